/*
 * Serves two lookups between UUIDs and object identifiers, both handed to the injected DAO. GET
 * resolves one uuid for an object type, and POST resolves a list of identifiers into their UUIDs.
 * Each method first turns the object-type text into an ElementTypeEnum through toElementType, so a
 * bad type fails before any DAO call. The POST result is kept in request order and written as JSON
 * with the injected ObjectMapper.
 */
package com.nokia.nrct.tapi.objectidentifier.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.objectidentifier.model.UuidIdentifierRequest;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidParameterException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RestController;

/**
 * Maps T-API UUIDs to the host's object identifiers and back, through the uuidIdentifier column of
 * the TAPI_*_UUID_FDN_MAPPER tables. An unknown uuid raises InvalidUuidException (404), an
 * object-type outside the documented list InvalidParameterException (400).
 */
@RestController("tapi-object-identifier")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ObjectIdentifierRestServiceImpl implements ObjectIdentifierRestService {

  /**
   * Object types accepted by both endpoints. This order is the order toElementType tries them and
   * the order their names appear in its error message.
   */
  private static final List<ElementTypeEnum> OBJECT_TYPES = Arrays.asList(ElementTypeEnum.NODE, ElementTypeEnum.LINK,
      ElementTypeEnum.CONNECTION, ElementTypeEnum.CONNECTIVITY_SERVICE, ElementTypeEnum.NODE_EDGE_POINT,
      ElementTypeEnum.SERVICE_INTERFACE_POINT, ElementTypeEnum.CONNECTION_END_POINT, ElementTypeEnum.LOWERCONNECTION,
      ElementTypeEnum.DEVICE, ElementTypeEnum.EQUIPMENT_HOLDER, ElementTypeEnum.EQUIPMENT, ElementTypeEnum.ACCESS_PORT);

  @Autowired
  private TapiUuidFdnMapperDao tapiUuidFdnMapperDao;

  @Autowired
  private ObjectMapper objectMapper;

  @Override
  @SyncInterceptor
  public ResponseEntity<String> getUuidIdentifier(String uuid, String objectType) {
    log.info("Method : GET /data/objectIdentifier?uuid={}&object-type={}", uuid, objectType);
    // The DAO's String goes back unchanged as the body with status 200. toElementType runs first,
    // so an invalid object-type fails before any lookup.
    return new ResponseEntity<>(tapiUuidFdnMapperDao.getObjectIdentifier(uuid, toElementType(objectType)), HttpStatus.OK);
  }

  /**
   * Answers a JSON object with one entry per requested object identifier: the list of UUIDs
   * stored against it (empty when none).
   */
  @Override
  @SyncInterceptor
  public ResponseEntity<String> getUuid(String objectType, UuidIdentifierRequest identifierRequest) {
    log.info("Method : POST /data/uuid?object-type={} {}", objectType, identifierRequest);
    // The type is checked before the body, so a request with both a bad type and an empty list
    // reports the type error.
    ElementTypeEnum lElementType = toElementType(objectType);
    if (identifierRequest == null || identifierRequest.getUuidIdentifier() == null || identifierRequest.getUuidIdentifier().isEmpty()) {
      throw new InvalidParameterException("The request body must list the ObjectIdentifier values.");
    }
    // LinkedHashMap keeps the request order in the JSON. A repeated identifier is looked up again
    // and overwrites its entry in place, so ["A","B","A"] yields the keys A, B.
    Map<String, List<String>> lUuids = new LinkedHashMap<>();
    for (String lIdentifier : identifierRequest.getUuidIdentifier()) {
      lUuids.put(lIdentifier, tapiUuidFdnMapperDao.getUuidFromUuidIdentifier(lIdentifier, lElementType));
    }
    try {
      // A failure to write the map is wrapped as an unchecked exception rather than answered as a
      // 400.
      return new ResponseEntity<>(objectMapper.writeValueAsString(lUuids), HttpStatus.OK);
    } catch (JsonProcessingException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Linear scan comparing each allowed name while ignoring case, so "node" and "Node" both give
   * NODE. A null objectType matches nothing and reaches the exception, which lists every allowed
   * name. An ElementTypeEnum constant that is missing from OBJECT_TYPES is rejected too.
   */
  private static ElementTypeEnum toElementType(String objectType) {
    for (ElementTypeEnum lType : OBJECT_TYPES) {
      if (lType.name().equalsIgnoreCase(objectType)) {
        return lType;
      }
    }
    throw new InvalidParameterException(String.format("Invalid object-type (%s). Allowed values are %s.", objectType,
        OBJECT_TYPES.stream().map(ElementTypeEnum::name).collect(Collectors.joining(", "))));
  }
}

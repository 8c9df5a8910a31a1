/*
 * Declares two HTTP endpoints that translate between identifiers and object types. A GET takes one
 * uuid and an object type as query parameters and answers in plain text. A POST takes an object
 * type plus a JSON body of identifiers and answers in yang-data JSON. Spring binds the parameters
 * and the body, implementing classes supply the lookups, and both methods are timed through the
 * metrics annotation.
 */
package com.nokia.nrct.tapi.objectidentifier.service;

import com.codahale.metrics.annotation.Timed;
import com.nokia.nrct.tapi.objectidentifier.model.UuidIdentifierRequest;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Tag(name = "vendor-api", description = "the data API")
public interface ObjectIdentifierRestService {
  /**
   * Interface fields are implicitly public static final, so every implementing class shares this
   * one logger.
   */
  static Logger log = LoggerFactory.getLogger(ObjectIdentifierRestService.class);

  /**
   * Both query parameters are required, so Spring rejects a request missing either one before the
   * implementation runs. The object type is a free string whose allowed values appear only in the
   * documentation text.
   */
  @Operation(summary = "returns ObjectIdentifier", operationId = "GetObjectIdentifier", description = "This API will retrieve the ObjectIdentifier for the given T-API UUID.", tags={ "vendor-api" })
  @ApiResponses(value = { 
      @ApiResponse(responseCode = "200", description = "OK"),
      @ApiResponse(responseCode = "400", description = "Request invalid"),
      @ApiResponse(responseCode = "404", description = "Not Found"),
      @ApiResponse(responseCode = "500", description = "Internal server error") })
  @RequestMapping(value = "/data/objectIdentifier", produces = {"text/plain" }, method = RequestMethod.GET)
  @Timed
  ResponseEntity<String> getUuidIdentifier(
      @Parameter(description = "ID of uuid", required=true) @RequestParam(value="uuid") String uuid,
      @Parameter(description = "Object type - Allowed values are NODE, LINK, CONNECTION, CONNECTIVITY_SERVICE, NODE_EDGE_POINT, SERVICE_INTERFACE_POINT, CONNECTION_END_POINT, LOWERCONNECTION, DEVICE, EQUIPMENT_HOLDER, EQUIPMENT, ACCESS_PORT", required=true) @RequestParam(value="object-type") String objectType);

  
  @Operation(summary = "returns UUID", operationId = "GetUuid", description = "This API will retrieve the list of T-API UUIDs available against the given list of ObjectIdentifiers.", tags={ "vendor-api" })
  @ApiResponses(value = { 
      @ApiResponse(responseCode = "200", description = "OK"),
      @ApiResponse(responseCode = "400", description = "Request invalid"),
      @ApiResponse(responseCode = "500", description = "Internal server error") })
  @RequestMapping(value = "/data/uuid", produces = {"application/yang-data+json" }, consumes = { "application/yang-data+json" }, method = RequestMethod.POST)
  @Timed
  ResponseEntity<String> getUuid(
      @Parameter(description = "Object type - Allowed values are NODE, LINK, CONNECTION, CONNECTIVITY_SERVICE, NODE_EDGE_POINT, SERVICE_INTERFACE_POINT, CONNECTION_END_POINT, LOWERCONNECTION, DEVICE, EQUIPMENT_HOLDER, EQUIPMENT, ACCESS_PORT", required=true) @RequestParam(value="object-type") String objectType,
      @Parameter(description = "List of ObjectIdentifiers comma-separated.", required=true) @Valid @RequestBody UuidIdentifierRequest identifierRequest);
}

/*
 * Spring component that merges connectivity-service objects by reflection and builds a few derived
 * strings. overrideEndpointClientConfigurableAttributes copies client-supplied values onto
 * matching endpoints, and overrideClientConfigurableAttributes restores stored values onto a
 * retrieved service. Both rely on the ClientConfigurable and ClientConfigurableParent annotations
 * or on the injected attribute map, and setClientConfigurableAttributes does the recursive copying
 * for nested and list fields. buildCSEPFDN and getLayerRate derive strings from raw rate and slot
 * values, and updateCsModifyPayload stores a modified payload through the DAO.
 */
package com.nokia.wsrc.tapi.v2.connectivity.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.connectivity.service.impl.ConnectivityProvServiceImpl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurableParent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The bean exists only when the property tapiVersion equals Tapi251 or is not set.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiConnectivityServiceUtil {

	private static final Logger logger = LoggerFactory.getLogger(TapiConnectivityServiceUtil.class);

	/**
	 * Only the keys of this map are read: each key is a connectivity-service field name whose
	 * value is taken from the stored payload in overrideClientConfigurableAttributes.
	 */
	@Resource
	@Qualifier("ccaSupportedAttributeForCSV2")
	private Map<String, String> ccaSupportedAttributeForCS;

	@Qualifier("tapiUuidFdnMapperDaoImpl")
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	@Autowired
	ConnectivityProvServiceImpl connectivityProvServiceImpl;
	private ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * tapiConnectivityService must not be null, because its endpoint list is read without a check.
	 * An empty or null endPoints list, or a payload with no endpoints, returns with nothing
	 * changed.
	 */
	public void overrideEndpointClientConfigurableAttributes(
			TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
			List<TapiConnectivityConnectivityServiceEndPoint> endPoints) {

		logger.info("Overriding client configurable attributes from tapiConnectivityServiceObject:{} for endpoints:{}",
				tapiConnectivityService, endPoints);

		if (endPoints == null || endPoints.isEmpty() || tapiConnectivityService.getEndPoint() == null
				|| tapiConnectivityService.getEndPoint().isEmpty()) {
			return;
		}

		for (TapiConnectivityConnectivityServiceEndPoint epPayload : tapiConnectivityService.getEndPoint()) {
			for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
				// A pair is skipped unless the payload SIP uuid is non-null and equal to the
				// endpoint's SIP uuid. If several endpoints share one uuid, each of them is
				// updated from the same payload endpoint.
				if (epPayload.getServiceInterfacePoint() == null
						|| epPayload.getServiceInterfacePoint().getServiceInterfacePointUuid() == null
						|| endPoint.getServiceInterfacePoint() == null
						|| !epPayload.getServiceInterfacePoint().getServiceInterfacePointUuid()
								.equals(endPoint.getServiceInterfacePoint().getServiceInterfacePointUuid())) {
					continue;
				}

				logger.debug("SIP of endpoint found in payload:{}",
						endPoint.getServiceInterfacePoint().getServiceInterfacePointUuid());
				Class<?> endPointClass = endPoint.getClass();

				// getFieldsListWithAnnotation also returns inherited annotated fields, so fields
				// declared on superclasses are copied too.
				List<Field> clientConfigurableFields = FieldUtils.getFieldsListWithAnnotation(endPointClass,
						ClientConfigurable.class);
				Object value;
				for (Field f : clientConfigurableFields) {
					// SIP reference fields are skipped so the uuid used for matching is never
					// overwritten.
					if (f.getType() == TapiCommonServiceInterfacePointRef.class) {
						continue;
					}
					try {
						// Only non-null payload values override, so a field the client left out
						// keeps the endpoint's value. A failure on one field is logged and the
						// loop moves on to the next field.
						value = FieldUtils.readField(f, epPayload, true);
						if (value != null) {
							logger.debug("Client Configurable annotation present for field:{} with value : {}",
									f.getName(), value);
							FieldUtils.writeField(endPoint, f.getName(), value, true);
						}
					} catch (Exception e) {
						logger.error("Exception occurred:{}", e);
					}

				}
				List<Field> clientConfigurableParentFields = FieldUtils.getFieldsListWithAnnotation(endPointClass,
						ClientConfigurableParent.class);
				for (Field f : clientConfigurableParentFields) {
					if (f.getType() == TapiCommonServiceInterfacePointRef.class) {
						continue;
					}
					// endPoint is non-null here, so the recursion writes into it in place. The
					// result is that same endpoint, or null when nothing was copied or an error
					// occurred.
					TapiConnectivityConnectivityServiceEndPoint endPointCopy = (TapiConnectivityConnectivityServiceEndPoint) setClientConfigurableAttributes(
							epPayload, endPoint, f, endPointClass);
					if (endPointCopy != null) {
						endPoint = endPointCopy;
					}
				}
			}
		}
	}

	/**
	 * The server endpoints are indexed by SIP uuid before any overwrite. If the endpoint list
	 * itself is a CCA key, the stored list replaces it, and the map still lets the server's
	 * connection endpoints and states be put back. For duplicate uuids the later endpoint wins,
	 * since HashMap.put replaces the value.
	 */
	public void overrideClientConfigurableAttributes(
			TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
			TapiConnectivityConnectivitycontextConnectivityService dbPayload) {

		logger.info("Overriding client configurable attributes from tapiConnectivityServiceObject:{} ",
				tapiConnectivityService);
		List<TapiConnectivityConnectivityServiceEndPoint> cseps = tapiConnectivityService != null
				? tapiConnectivityService.getEndPoint()
				: null;
		Map<String, TapiConnectivityConnectivityServiceEndPoint> serverCsepMap = new HashMap<>();
		if (cseps != null && !cseps.isEmpty()) {
			for (TapiConnectivityConnectivityServiceEndPoint csep : cseps) {
				if (csep.getServiceInterfacePoint() != null
						&& csep.getServiceInterfacePoint().getServiceInterfacePointUuid() != null)
					serverCsepMap.put(csep.getServiceInterfacePoint().getServiceInterfacePointUuid(), csep);
			}
		}
		Set<String> ccaSupportList = ccaSupportedAttributeForCS.keySet();
		if (tapiConnectivityService != null) {
			// getAllFieldsList includes inherited fields, so a CCA key declared on a superclass is
			// also restored.
			for (Field f : FieldUtils.getAllFieldsList(tapiConnectivityService.getClass())) {
				String attributeName = f.getName();
				if (ccaSupportList.contains(attributeName)) {
					Object csAttributeValueFromDbPayload = null;
					try {
						csAttributeValueFromDbPayload = FieldUtils.readField(f, dbPayload, true);
						Object csAttributeValueFromServer = FieldUtils.readField(f, tapiConnectivityService, true);
						// The stored value is written even when it is null, so a null in dbPayload
						// clears the server value. This differs from the endpoint override, which
						// skips nulls.
						FieldUtils.writeField(f, tapiConnectivityService, csAttributeValueFromDbPayload, true);
						logger.debug("Updated CCA attribute : {} server value : {} with dbPayloadAttribute :{}",
								attributeName, csAttributeValueFromServer, csAttributeValueFromDbPayload);
					} catch (IllegalAccessException e) {
						logger.error("Error setting CCA attribute value from payload in retrieval ,exception : {}", e);
					}
				}
			}
			// The endpoints handled here are the possibly replaced list; only connection endpoint,
			// operational state and lifecycle state come from the matching server endpoint.
			if (tapiConnectivityService.getEndPoint() != null && !tapiConnectivityService.getEndPoint().isEmpty()) {
				for (TapiConnectivityConnectivityServiceEndPoint retrievalCsep : tapiConnectivityService
						.getEndPoint()) {
					if (retrievalCsep.getServiceInterfacePoint() != null
							&& retrievalCsep.getServiceInterfacePoint().getServiceInterfacePointUuid() != null) {
						TapiConnectivityConnectivityServiceEndPoint serverCsep = serverCsepMap
								.get(retrievalCsep.getServiceInterfacePoint().getServiceInterfacePointUuid());
						if (serverCsep != null) {
							retrievalCsep.setConnectionEndPoint(serverCsep.getConnectionEndPoint());
							retrievalCsep.setOperationalState(serverCsep.getOperationalState());
							retrievalCsep.setLifecycleState(serverCsep.getLifecycleState());
						}
					}
				}
			}
		}
	}

	/**
	 * Copies the value of field f from setObject onto toBeSet, recursing into
	 * list elements and client configurable parents. Returns the updated object,
	 * or null when nothing was copied or an error occurred.
	 */
	@SuppressWarnings("unchecked")
	private Object setClientConfigurableAttributes(Object setObject, Object toBeSet, Field f, Class<?> setObjectClass) {
		logger.debug(
				"Setting client configurable attributes on object: {} from object: {} for field of type: {} and class: {}",
				toBeSet, setObject, f.getType(), setObjectClass.getName());
		try {
			// Only a field declared exactly as List takes this branch. Its value must be an
			// ArrayList, or the cast fails and the method returns null.
			if (f.getType() == List.class) {
				f.setAccessible(true);
				ArrayList<?> csAttributeValues = (ArrayList<?>) FieldUtils.readField(setObject, f.getName(), true);
				ArrayList<Object> toBeSetAttrValues = null;
				if (csAttributeValues != null) {
					// With no target, a new instance of setObjectClass is built with its no-arg
					// constructor, and the payload's list object is assigned to it.
					if (toBeSet == null) {
						logger.debug("Object to be set is null. Hence instantiating it using class:{}", setObjectClass);
						toBeSet = setObjectClass.getDeclaredConstructor().newInstance();
						FieldUtils.writeField(toBeSet, f.getName(), csAttributeValues, true);
						return toBeSet;
					} else {
						toBeSetAttrValues = (ArrayList<Object>) FieldUtils.readField(toBeSet, f.getName(), true);
						// A null or empty target list is replaced wholesale by the payload list.
						if (toBeSetAttrValues == null || (toBeSetAttrValues != null && toBeSetAttrValues.isEmpty())) {
							logger.debug("Attribute values to be set for array object of type:{} is null or empty",
									f.getType().getName());
							FieldUtils.writeField(toBeSet, f.getName(), csAttributeValues, true);
							return toBeSet;
						}
						// Elements are not matched by key: every payload element is paired with
						// every target element. With 2 payload and 3 target elements there are 6
						// pairings, so each target element ends up holding the last non-null value
						// among the payload elements.
						for (Object attr : csAttributeValues) {
							logger.trace("List object:{} of type:{}", attr, attr.getClass());
							for (Object toBeSetAttr : toBeSetAttrValues) {
								Class<?> clientAttributeClass = attr.getClass();
								Class<?> serverAttributeClass = toBeSetAttr.getClass();
								List<Field> clientConfigurableFields = FieldUtils
										.getFieldsListWithAnnotation(clientAttributeClass, ClientConfigurable.class);
								Object clientComputedValue;
								Object serverComputedValue;
								if (clientConfigurableFields != null) {
									for (Field attrClassField : clientConfigurableFields) {
										String fieldName = attrClassField.getName();
										clientComputedValue = FieldUtils.readField(attr, fieldName, true);
										serverComputedValue = FieldUtils.readField(toBeSetAttr, fieldName, true);
										logger.trace("Attribute field name : {} with value: {}", attrClassField.getName(),
												clientComputedValue);
										// For most element classes a non-null client value is
										// enough to copy. Layer protocol constraints are copied
										// only when both elements are constraints and the target
										// already has a non-null value, so an unset constraint
										// field is never filled.
										if ((!clientAttributeClass
												.equals(TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.class)
												&& clientComputedValue != null) || (clientAttributeClass.equals(
														TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.class)
														&& serverAttributeClass.equals(
																TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.class)
														&& clientComputedValue != null
														&& serverComputedValue != null)) {
											// The return value is ignored because toBeSetAttr is
											// non-null, so the copy happens in place.
											setClientConfigurableAttributes(attr, toBeSetAttr, attrClassField,
													clientAttributeClass);
										}
									}
								}
								List<Field> clientConfigurableParentFields = FieldUtils.getFieldsListWithAnnotation(
										clientAttributeClass, ClientConfigurableParent.class);
								if (clientConfigurableParentFields != null) {
									for (Field attrClassField : clientConfigurableParentFields) {
										String fieldName = attrClassField.getName();
										clientComputedValue = FieldUtils.readField(attr, fieldName, true);
										serverComputedValue = FieldUtils.readField(toBeSetAttr, fieldName, true);
										logger.debug("Attribute field name : {} with value: {}",
												attrClassField.getName(), clientComputedValue);
										if ((!clientAttributeClass
												.equals(TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.class)
												&& clientComputedValue != null) || (clientAttributeClass.equals(
														TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.class)
														&& serverAttributeClass.equals(
																TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint.class)
														&& clientComputedValue != null
														&& serverComputedValue != null)) {
											setClientConfigurableAttributes(attr, toBeSetAttr, attrClassField,
													clientAttributeClass);
										}
									}
								}
							}
						}
						logger.debug("Returning list value:{}", toBeSet);
					}
					return toBeSet;
				} else {
					return null;
				}
			} else if (f.isAnnotationPresent(ClientConfigurableParent.class)) {
				// This branch handles a nested object whose own annotated fields are copied one
				// level down.
				Object epPayloadAttributeValue = FieldUtils.readField(setObject, f.getName(), true);
				Object toBeSetValue = FieldUtils.readField(toBeSet, f.getName(), true);

				if (epPayloadAttributeValue != null) {
					Class<?> attributeClass = f.getType();
					Object attrValue;

					List<Field> subClientConfigurableFields = FieldUtils.getFieldsListWithAnnotation(attributeClass,
							ClientConfigurable.class);
					for (Field subClientConfigurableField : subClientConfigurableFields) {
						attrValue = FieldUtils.readField(epPayloadAttributeValue, subClientConfigurableField.getName(),
								true);
						if (attrValue != null) {
							// The nested target is created lazily with a public no-arg
							// constructor, and only once a non-null sub-value exists. Each write
							// re-attaches it to toBeSet.
							if (toBeSetValue == null) {
								toBeSetValue = attributeClass.getConstructor().newInstance();
							}
							FieldUtils.writeField(subClientConfigurableField, toBeSetValue, attrValue, true);
							FieldUtils.writeField(f, toBeSet, toBeSetValue, true);
						}
					}

					List<Field> subClientConfigurableParentFields = FieldUtils
							.getFieldsListWithAnnotation(attributeClass, ClientConfigurableParent.class);
					for (Field subClientConfigurableParentField : subClientConfigurableParentFields) {
						Object toBetSetValueCopy = setClientConfigurableAttributes(epPayloadAttributeValue,
								toBeSetValue, subClientConfigurableParentField, attributeClass);
						// A non-null result is written to f on toBeSet, which attaches a nested
						// object that the recursion had to create.
						if (toBetSetValueCopy != null) {
							FieldUtils.writeField(f, toBeSet, toBetSetValueCopy, true);
						}
					}
					logger.debug("Returning client configurable parent value:{}", toBeSet);
					return toBeSet;
				}
				// A null nested value in the payload means nothing is copied.
				return null;

			} else {
				Object epPayloadAttributeValue = FieldUtils.readField(setObject, f.getName(), true);
				logger.debug("Payload Attribute value:{}", epPayloadAttributeValue);

				if (epPayloadAttributeValue != null) {
					// With no target, a new instance is built with the declared no-arg
					// constructor, so the caller must use the returned object.
					if (toBeSet == null) {
						toBeSet = setObjectClass.getDeclaredConstructor().newInstance();
					}
					FieldUtils.writeField(f, toBeSet, epPayloadAttributeValue, true);
					logger.debug("Returning client configurable value:{}", toBeSet);
					return toBeSet;
				} else {
					return null;
				}
			}
		} catch (Exception e) {
			// Any exception yields null, the same as "nothing copied". Writes made before the
			// failure stay in place.
			logger.error("Exception occurred:{}", e);
			return null;
		}
	}

	/**
	 * Example: neid "12", tpslotinfo "1/3", otsiList "", tpnativename "ODU-1-3-7" and layerrate
	 * "ODU" give "sipn12:ODU:shelf-1:slot-3:card:port-7". A tpslotinfo without "/" fails at index
	 * 1 and makes the method return null.
	 */
	public String buildCSEPFDN(String neid, String tpslotinfo, String otsiList, String tpnativename, String layerrate) {
		try {
			if (tpslotinfo == null) {
				return null;
			}
			StringBuilder sipfdn = new StringBuilder();
			sipfdn.append("sipn");
			sipfdn.append(neid);
			sipfdn.append(":" + layerrate);
			sipfdn.append(":shelf-");
			// The limit of 2 splits only at the first "/", so "1/3/2" gives shelf "1" and slot
			// "3/2".
			sipfdn.append(tpslotinfo.split("/", 2)[0]);
			sipfdn.append(":slot-");
			sipfdn.append(tpslotinfo.split("/", 2)[1]);
			sipfdn.append(":card:port-");
			String port = "";
			// Without an otsi list, the port is the text after the last "-" of the native name. If
			// the native name is null or blank, the port stays empty.
			if (!StringUtils.hasText(otsiList)) {
				if (StringUtils.hasText(tpslotinfo) && StringUtils.hasText(tpnativename)) {
					port = tpnativename.substring(tpnativename.lastIndexOf("-") + 1);
				}
			} else {
				// For a list such as "5&6" only the first entry, "5", is used.
				if (otsiList.contains("&")) {
					port = otsiList.split("&")[0];
				} else {
					port = otsiList;
				}
			}

			sipfdn.append(port);

			return sipfdn.toString();
		} catch (Exception e) {
			logger.error("Unable to buildCSEPFDN : {}", e);
			return null;
		}

	}

	/**
	 * Checks run in order and the first match wins. Example: effectiveRate "OCHT" with
	 * connectionEffectiverate "ODU4" gives "ODU", but with connectionRate "230" the earlier check
	 * returns "DSR" first. connectionEffectiverate and connectionRate must be non-null once their
	 * checks are reached. A blank effectiveRate gives "DSR".
	 */
	public String getLayerRate(String effectiveRate, String connectionEffectiverate, String connectionRate) {
		// 230 refers to DSR Client
		if (StringUtils.hasText(effectiveRate)) {
			if (effectiveRate.toUpperCase(Locale.ENGLISH).startsWith("ODU")) {
				return "ODU";
			} else if (effectiveRate.toUpperCase(Locale.ENGLISH).startsWith("OTU")
					|| effectiveRate.toUpperCase(Locale.ENGLISH).equals("OCH")
					|| connectionEffectiverate.toUpperCase(Locale.ENGLISH).equals("OCH")) {
				return "PHOTONIC_MEDIA";
			} else if (effectiveRate.toUpperCase(Locale.ENGLISH).equals("OTSIGTUNNEL")) {
				return "DIGITAL_OTN";
			} else if (connectionRate.equals("230")) {
				if (effectiveRate.toUpperCase(Locale.ENGLISH).startsWith("ODU")) {
					return "ODU";
				}
				return "DSR";
			} else if ("OCHT".equals(effectiveRate)
					&& connectionEffectiverate.toUpperCase(Locale.ENGLISH).startsWith("ODU")) {
				return "ODU";
			}
		}

		return "DSR";

	}

	public void updateCsModifyPayload(TapiConnectivityConnectivitycontextConnectivityService modifyConnectivityService,
			String uuid) {
		String dbPayloadString = null;
		// The provisioning service supplies the stored payload string, FDN and identifier for this
		// uuid.
		Map<String, String> connectivityServiceMap = connectivityProvServiceImpl
				.getModifyDbPayloadString(modifyConnectivityService, uuid);
		// A null or empty map, or one without a dbPayloadString value, leaves the store untouched.
		if (connectivityServiceMap != null && !connectivityServiceMap.isEmpty()) {
			dbPayloadString = connectivityServiceMap.getOrDefault("dbPayloadString", null);
			if (dbPayloadString != null) {
				TapiConnectivityServiceUuidFdnMapper csObject = new TapiConnectivityServiceUuidFdnMapper();
				// The key read is "fdn", because the English-locale lowercasing turns "FDN" into
				// "fdn".
				csObject.setFdn(connectivityServiceMap.get("FDN".toLowerCase(Locale.ENGLISH)));
				csObject.setUuid(uuid);
				csObject.setIdentifier(connectivityServiceMap.get("identifier"));
				csObject.setPayload(dbPayloadString);
				// The record is marked as inserted by provisioning before it is passed to
				// updateOrCreateRecord.
				csObject.setInsertedby(InsertedByEnum.PROVISIONING.name());
				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(csObject);
			}

		}
	}
}

package com.nokia.wsrc.tapi.v2.connectivity.service.impl;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurableParent;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.Constraints;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.PreconfiguredConstraints;

import jakarta.annotation.Resource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.reflect.FieldUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * This bean is active when tapiVersion is Tapi251 or the property is absent.
 */
@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService implements I_ConnectivityProvService {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);

	@Autowired
	ConnectivityReterivalDao connectivityReterivalDao;
	
	@Autowired
	NfmtServiceUtility nfmtServiceUtility;
	
    @Qualifier("tapiUuidFdnMapperDaoImpl")
    @Autowired
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    
    /**
     * Only the keys are used, as the names of the supported attributes.
     */
    @Resource
	@Qualifier("ccaSupportedAttributeForCSV2")
	private Map<String, String> ccaSupportedAttributeForCS;
		
	/**
	 * Builds a lighter JSON payload of the connectivity service.
	 * On reroute, constraint fields are taken from the modify payload; when path restoration is
	 * modified, preconfigured constraints are taken from the modify payload; all attributes that are
	 * not client configurable are set to their empty values.
	 */
	private String getLighterPayload(TapiConnectivityConnectivitycontextConnectivityService connectivityService, 
			boolean isReroutePerformed, boolean isPathRestorationModified, TapiConnectivityConnectivitycontextConnectivityService modifyPayload) {
		// The passed connectivity service is changed in place and also returned as JSON, so the
		// caller's object ends up lightened even when this method returns null after an exception.
		TapiConnectivityConnectivitycontextConnectivityService lightCSObj = connectivityService;
		Class<?> lightCsPayloadClass = lightCSObj.getClass();
		TapiConnectivityConnectivitycontextConnectivityService emptyCSObj = new TapiConnectivityConnectivitycontextConnectivityService();
		try {
			// getDeclaredFields covers only this class's own fields, while the nested loops below
			// use getAllFieldsList, which includes superclass fields.
			for (Field f : lightCsPayloadClass.getDeclaredFields()) {
				// Branch order matters: on reroute, a ClientConfigurableParent field is handled
				// only here and is never emptied by the later branches.
				if(isReroutePerformed && f.isAnnotationPresent(ClientConfigurableParent.class)) {
					// modifyPayload must be non-null whenever isReroutePerformed or
					// isPathRestorationModified is true; otherwise reading an instance field
					// throws, and the method returns null.
					Object payloadAttrFieldValueFromTapiClient = FieldUtils.readField(f, modifyPayload, true);
					Object payloadAttrFieldValueFromDB= FieldUtils.readField(f, lightCSObj, true);
					if(f.isAnnotationPresent(ClientConfigurableParent.class) && f.getType() != List.class) {
						// Capture field having Constraints annotations
						List<Field> fieldsWithConstraintsForConnectivityOrRoutingConstraintObject = FieldUtils.getFieldsListWithAnnotation(f.getType(), Constraints.class);
						if(!CollectionUtils.isEmpty(fieldsWithConstraintsForConnectivityOrRoutingConstraintObject)) {
							if(payloadAttrFieldValueFromTapiClient == null) {
								// A client that omits this constraint object clears the stored one
								// as well.
								FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromTapiClient, true);
							} else {
								if(payloadAttrFieldValueFromDB == null) {
									// Creates an empty holder through the no-argument constructor
									// so the client's constraint fields have somewhere to land.
									payloadAttrFieldValueFromDB = f.getType().getDeclaredConstructor().newInstance();
								}
								// Only Constraints fields are copied; every other field of the
								// nested object keeps its stored value.
								for (Field fieldWithConstraint : fieldsWithConstraintsForConnectivityOrRoutingConstraintObject) {
									Object payLoadFieldWithConstraintValue= null;
									payLoadFieldWithConstraintValue = FieldUtils.readField(fieldWithConstraint, payloadAttrFieldValueFromTapiClient, true);
									FieldUtils.writeField(fieldWithConstraint, payloadAttrFieldValueFromDB, payLoadFieldWithConstraintValue, true);
								}
								FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromDB, true);
							}
						}
					} else if (f.isAnnotationPresent(ClientConfigurableParent.class) && f.getType() == List.class) {
						// Take the whole list from the modify payload if its element type has Constraints fields
						Type genericType = f.getGenericType();
						if (genericType instanceof ParameterizedType) {
							ParameterizedType parameterizedType = (ParameterizedType) genericType;
							Type[] typeArguments = parameterizedType.getActualTypeArguments();
							for (Type typeArgument : typeArguments) {
								if (typeArgument instanceof Class<?>) {
									Class<?> elementType = (Class<?>) typeArgument;
									List<Field> fieldsWithConstraintsForTopologyConstraintClass = FieldUtils.getFieldsListWithAnnotation(elementType, Constraints.class);
									if(!CollectionUtils.isEmpty(fieldsWithConstraintsForTopologyConstraintClass)) {
										// The whole list is replaced by the client's list,
										// including null, and the first qualifying type argument
										// ends the search.
										FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromTapiClient, true);
										break;
									}
								}
							}
						}
					}
				} else if (isPathRestorationModified && f.isAnnotationPresent(PreconfiguredConstraints.class)) {
	              Object payloadAttrFieldValue= FieldUtils.readField(f, modifyPayload, true);
	              FieldUtils.writeField(lightCSObj, f.getName(), payloadAttrFieldValue, true);
				} else if (!f.isAnnotationPresent(ClientConfigurable.class) 
				        && !f.isAnnotationPresent(ClientConfigurableParent.class)) {
					// The field is reset to whatever a fresh instance holds, which is not always
					// null.
					lightCSObj = (TapiConnectivityConnectivitycontextConnectivityService)setNonClientConfigurableAttributesAsEmpty(lightCSObj, f, lightCsPayloadClass, emptyCSObj);
				} else if (f.isAnnotationPresent(ClientConfigurableParent.class)) {
					// Checking nested object
					Object csAttributeValue = FieldUtils.readField(f, lightCSObj, true);
					if (f.getType() == List.class && csAttributeValue != null) {
						// List elements are emptied in place; reassigning attr only keeps the same
						// reference.
						for (Object attr : (ArrayList<Object>)csAttributeValue) {
							Class<?> attributeClass = attr.getClass();
							Object emptyCopyObject = attributeClass.getDeclaredConstructor().newInstance();
							for (Field attrClassField : FieldUtils.getAllFieldsList(attributeClass)) {
								attr = setNonClientConfigurableAttributesAsEmpty(attr, attrClassField, attributeClass, emptyCopyObject);
							}
						}
					} else {
					    if (csAttributeValue != null) {
							Class<?> attributeClass = csAttributeValue.getClass();
							Object emptyCopyObject = attributeClass.getDeclaredConstructor().newInstance();
							for (Field attrClassField : FieldUtils.getAllFieldsList(attributeClass)) {
									csAttributeValue = setNonClientConfigurableAttributesAsEmpty(csAttributeValue, attrClassField, attributeClass, emptyCopyObject);
							}
						}						
					}
				}
			}
			if(lightCSObj == null) {
				return null;
			}
			logger.debug("Lighter payload object:{}",lightCSObj);
			return (new ObjectMapper()).writeValueAsString(lightCSObj);
		} catch (Exception e) {
			logger.error("Exception occurred while generating and persisting lighter payload:{}",e);
		}
		return null;		
	}
	
	
    /**
     * Builds a lighter JSON payload using the CCA supported attributes.
     * Without a stored payload or without a modify payload, all unsupported attributes are cleared;
     * with both, the supported attributes set in the modify payload are copied onto the stored one.
     */
	public String getLighterPayloadFromFile(TapiConnectivityConnectivitycontextConnectivityService connectivityService,TapiConnectivityConnectivitycontextConnectivityService modifyPayload) {

		Set<String> ccaSupportList = ccaSupportedAttributeForCS.keySet();
		try {
			TapiConnectivityConnectivitycontextConnectivityService lightCSObj = null;
			Class<?> lightCsPayloadClass = null;
			boolean createFirstTimePayload = true;
			if(connectivityService != null && modifyPayload == null) {
				/* This is the POST use case */
				lightCSObj = connectivityService;
				lightCsPayloadClass = lightCSObj.getClass();
				createFirstTimePayload = true;
				logger.debug("POST payload : {}",connectivityService);
			} else if (connectivityService != null && modifyPayload != null) {
				/* This is the PUT use case */
				lightCSObj = connectivityService;
				lightCsPayloadClass = lightCSObj.getClass();
				createFirstTimePayload = false;
				logger.debug("Db payload : {} , PUT payload : {}",connectivityService, modifyPayload);
			} else if (connectivityService == null && modifyPayload != null) {
				lightCSObj = modifyPayload;
				lightCsPayloadClass = lightCSObj.getClass();
				createFirstTimePayload = true;
				logger.debug("DB payload null , PUT payload : {}",modifyPayload);
			}
			// With both payloads null the class is null, getAllFieldsList rejects it, and the
			// catch makes the method return null.
			for (Field f : FieldUtils.getAllFieldsList(lightCsPayloadClass)) {
				String attributeName = f.getName();
				// First-time payload: any attribute not named in the CCA map is set to null, and
				// supported ones are kept as they are.
				if(createFirstTimePayload && !ccaSupportList.contains(attributeName)) {
					Object csAttributeValue = FieldUtils.readField(f, lightCSObj, true);
					if(csAttributeValue !=null) {
						FieldUtils.writeField(f, lightCSObj, null, true);
					}
				} else if (!createFirstTimePayload && ccaSupportList.contains(attributeName)) {
					Object payloadAttrFieldValueFromTapiClientModify = FieldUtils.readField(f, modifyPayload, true);
					if(payloadAttrFieldValueFromTapiClientModify != null) {
						// Sending one constraint drops any stored topology or connectivity
						// constraint that the modify payload leaves out, so stale constraints are
						// not kept next to new ones.
						if(f.isAnnotationPresent(Constraints.class)) {
						    if(modifyPayload.getTopologyConstraint() == null) {
								lightCSObj.setTopologyConstraint(null);
							} 
							if(modifyPayload.getConnectivityConstraint() == null) {
								lightCSObj.setConnectivityConstraint(null);
							}
						}
						FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromTapiClientModify, true);
					}
				}
			}
			if(lightCSObj == null) {
				return null;
			}
			logger.debug("Lighter payload object:{}",lightCSObj);
			return (new ObjectMapper()).writeValueAsString(lightCSObj);
		} catch (Exception e) {
			logger.error("Exception occurred while generating and persisting lighter payload:{}",e);
		}
		return null;		
	}

	
	/**
	 * Reads the stored payload of the connectivity service and merges the modify payload into it.
	 * The result is put into the returned map under "dbPayloadString".
	 *
	 * @param modifyConnectivityService
	 * @param uuid
	 * @return the stored fields of the connectivity service, or null if none are found
	 */
	public Map<String, String> getModifyDbPayloadString(
			TapiConnectivityConnectivitycontextConnectivityService modifyConnectivityService, String uuid) {
				
		String dbPayloadString = null;
		Map<String, String> connectivityServiceMap = tapiUuidFdnMapperDaoImpl.getTapiObjectForSpecificField(ElementTypeEnum.CONNECTIVITY_SERVICE, "payload", "uuid", uuid);

		if(connectivityServiceMap != null) {
			dbPayloadString = connectivityServiceMap.get("payload");    
	        TapiConnectivityConnectivitycontextConnectivityService dbPayload = null;
	        ObjectMapper objMapper = new ObjectMapper();
	        try {
	        	// Falls back to a live retrieval at default depth, lightened as a first-time
	        	// payload; the result stays null if the retrieval finds nothing.
	        	if(dbPayloadString == null) {
		    		// No stored payload: build one from the retrieved connectivity service
		    		TapiConnectivityConnectivitycontextConnectivityService serverCsRetrieval = connectivityReterivalDao.getTapiConnectivityConnectivityService(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT);
		    		String manualPayloadOfCsRetrieval = this.getLighterPayloadFromFile(serverCsRetrieval,null);
		    		dbPayloadString = manualPayloadOfCsRetrieval;
	            }
	        	if(dbPayloadString != null) {
	        		dbPayload = objMapper.readValue(dbPayloadString, TapiConnectivityConnectivitycontextConnectivityService.class);
	        		// With a null modify payload this only strips unsupported attributes again.
	        		dbPayloadString = this.getLighterPayloadFromFile(dbPayload,modifyConnectivityService);   
	        	}   
			} catch (JsonProcessingException e) {
				logger.debug("Not able to create lighter payload for {}",modifyConnectivityService);
			}
		// The DAO must return a mutable map, because the merged payload is added to it.
		connectivityServiceMap.put("dbPayloadString",dbPayloadString);
		}

		return connectivityServiceMap;
	}




	private Object setNonClientConfigurableAttributesAsEmpty(Object obj, Field f, Class<?> c, Object emptyObj) {
		try {
			Method setterMethod = null;
			// This repeats the callers' check, so nested loops can pass every field and
			// configurable fields stay untouched.
			if (!f.isAnnotationPresent(ClientConfigurable.class) && !f.isAnnotationPresent(ClientConfigurableParent.class)) {

				logger.debug("Setting non client configurable attributes as empty for object:{}, fieldName:{}, fieldClass:{}", obj, f.getName(), c.getName());
					Object attrClassFieldValue = FieldUtils.readField(obj, f.getName(), true);
					Object emptyAttrClassFieldValue = FieldUtils.readField(emptyObj, f.getName(), true);
					// Null values are left alone; the parameter c is used only in the log line.
					if(attrClassFieldValue != null) {
						FieldUtils.writeField(f, obj, emptyAttrClassFieldValue, true);
					}
			}
		} catch (Exception e) {
			logger.error("Exception occurred while generating and persisting lighter payload:{}",e);
		}
		return obj;
	}

	private String capitalizeFieldName(String name) {
		if(name == null) {
			return name;
		}
		// For example, "topologyConstraint" becomes "TopologyConstraint". A fixed locale keeps the
		// result independent of the default locale, and an empty name throws.
		return name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1);
	}

	private void cleanupUUIDIfConnectionNotPresentinNFMT(String connectionName, String uuid) {
		try {
			// Deletes only an existing record; a SQL failure is logged and not rethrown.
			if (tapiUuidFdnMapperDaoImpl.isUuidExist(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE)) {
				tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE);
			}
		} catch (SQLException e) {
			logger.error(
					"cleanupUUID by UUID, deletion failed for uuid : {}, connectioName : {}, exception : {} ",
					uuid, connectionName, e.toString());
		}
	}

	private long handleModifyService(String uuid,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {

		long serviceConnId = nfmtServiceUtility.getConnectionIdFromServiceUUID(uuid);
        Map<String, String> serviceDetails = connectivityReterivalDao.getServiceNameByConnectionId(serviceConnId);          
        // This assumes the DAO always returns a map, possibly without the name.
        String connectionName=serviceDetails.get("connectionName");  
        if (connectionName != null) {
            String inputConnectionName=connInfo.getConnectionName();
            // A different non-empty name flags a rename and keeps the old name, an equal name
            // changes nothing, and a missing or empty name inherits the stored one.
            if (inputConnectionName != null && !inputConnectionName.isEmpty()) {
                if (!connectionName.equals(inputConnectionName)) {
                	connInfo.setModifyServiceName(true);
                	connInfo.setOldConnectionName(connectionName);
                }
            }
            else {
            	connInfo.setConnectionName(connectionName);
            }
        } else {
            logger.warn("Connection name not found for serviceConnId {}", serviceConnId);
        }
        return serviceConnId;
	}
}

package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonSupportedLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifServiceInterfacePointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

/**
 * Shared helpers for OMS connection notifications. They cover SIP creation notifications for both
 * ends of a connectivity service, connectivity-service attributes written either to the object or
 * as changed attributes, and requested capacity for DSR and ODUFLEX.
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

    @Autowired
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Autowired
    private TapiNotifServiceInterfacePointUtil tapiNotifServiceInterfacePointUtil;

    /**
     * A single mapper with default settings is shared by all serialization in this handler.
     */
    private ObjectMapper objectMapper = new ObjectMapper();

    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;

    /**
     * Method to generate SIP object creation event notifications for both
     * end points of a Connectivity service object operation.
     *
     * @param aInNotification
     * @param lNotification
     * @param lNotificationMsgList
     */

    private void generateSipForCS(NotificationMessage aInNotification,
            TapiNotificationNotificationcontextEventNotification lNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

        try {
            String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
            String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());
            String aPortName = getAttrValue("a1PortName", aInNotification.getCometMsg());
            String zPortName = getAttrValue("z1PortName", aInNotification.getCometMsg());
            String a1NeName = getAttrValue("a1NeName", aInNotification.getCometMsg());
            String z1NeName = getAttrValue("z1NeName", aInNotification.getCometMsg());

            // Runs for the A end first and then the Z end. An exception on the A end skips the Z
            // end, because both calls share one try.
            generateSIPForConnectivityService(aInNotification, lNotification, lNotificationMsgList, aPortId, aPortName,
                    a1NeName);
            generateSIPForConnectivityService(aInNotification, lNotification, lNotificationMsgList, zPortId, zPortName,
                    z1NeName);

        } catch (Exception e) {
            logger.error("Exception occurred in generateSipForCS: {}", e.toString());
        }
    }

    private void generateSIPForConnectivityService(NotificationMessage aInNotification,
            TapiNotificationNotificationcontextEventNotification lNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String portId,
            String portName, String neName) {
        List<Map<String, String>> sipList = null;

        logger.info("Generating SIP for connectivity-service :{}. TPID: {}, TPName: {},  NEName: {}", lNotification.getTargetObjectIdentifier(), portId, portName, neName);
        // The SIP lookup runs only when both the port id and the NE name have text. Otherwise
        // sipList stays null and only a debug line is written.
        if (StringUtils.hasText(portId) && StringUtils.hasText(neName)) {
            sipList = dbTaskManager.getServiceInterfacePointDetailList(getQueryParamForSIP(portId));
        }

        if( sipList != null && !sipList.isEmpty() ){
            generateSipNotificationForCS(aInNotification, sipList, portId, portName, neName, lNotificationMsgList);
        }else if (logger.isDebugEnabled()){
            logger.debug("No SIPs retrieved from the database for the port:{}", portId);
        }
    }

    /**
     * Builds a SIP creation notification for every SIP of the port that has
     * no UUID mapped to its FDN yet, and adds it to the notification list.
     * 
     * @param aInNotificationMsg
     * @param sipList
     * @param portId
     * @param portName
     * @param neName
     * @param lNotificationMsgList
     */
    private void generateSipNotificationForCS(NotificationMessage aInNotificationMsg,
            List<Map<String, String>> sipList, String portId, String portName, String neName,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        if (logger.isDebugEnabled()) {
            logger.debug(
                    "Inside generateSipNotificationForCS...NotificationType:{}, portId:{}, portName: {}, neName:{}",
                    TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION, portId, portName, neName);
        }

        String lTargetUuid = null;

        Iterator<Map<String, String>> lSipList = sipList.iterator();

        while (lSipList.hasNext()) {
            Map<String, String> lSipMap = lSipList.next();
            String sipFdn = lSipMap.get("SERVICE_INTERFACE_POINT_FDN");
            String sipLayerProtocolQualifier = lSipMap.get("LAYERPROTOCOLQUALIFIER");
            // SIPs whose FDN already has a UUID are skipped. Only unmapped SIPs get a creation
            // notification. lTargetUuid is reassigned on every pass, so no value carries over
            // between SIPs.
            lTargetUuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(sipFdn,
                    ElementTypeEnum.SERVICE_INTERFACE_POINT);
            if (StringUtils.hasText(lTargetUuid)) {
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "Service Interface Point already available for the supported layer rate. Hence no "
                                    + "create notification generated for FDN({}) against notification",
                            sipFdn);
                }
                // No Operation
            } else {
                // Obtains the UUID for the new SIP from its FDN, port and layer protocol
                // qualifier. The same value becomes both the notification target and the SIP uuid.
                lTargetUuid = tapiUuidFdnMapperDaoImpl.getPersistedUuidForSip(sipFdn, portId,
                        ElementTypeEnum.SERVICE_INTERFACE_POINT, sipLayerProtocolQualifier, portId);

                String sipName = lSipMap.get("TPNAME");
                String sipSupportedLayerProtocol;
                sipSupportedLayerProtocol = lSipMap.get("INPUTRATE");
                String adminState;
                adminState = lSipMap.get("ADMIN_STATE");
                String effectiverate = lSipMap.get("EFFECTIVERATE");
                String tpid = lSipMap.get("TPID");
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "SIP_FDN:({}),SIP_NAME:({}),SIP_SUPPORTED_LAYER_PROTOCOL:({}), ADMIN_STATE:({}), EFFECTIVERATE:({})",
                            sipFdn,
                            sipName, sipSupportedLayerProtocol, adminState, effectiverate);
                }
                TapiNotificationNotificationcontextEventNotification lNotification = null;

                // Each SIP gets its own copy of the incoming notification. Per-SIP changes to
                // uuid, names, additional info and target therefore never leak into the input or
                // into the other SIP notifications. A failure here is outside the inner try, so it
                // ends the loop for all remaining SIPs.
                lNotification = createDeepCopy(aInNotificationMsg.getNotification());
                try {
                    TapiCommonServiceInterfacePoint sip = new TapiCommonServiceInterfacePoint();
                    lNotification.setUuid(Uuid.generateUuid());
                    lNotification.setTargetObjectName(setTargetObjName(neName, portName));
                    lNotification.setEventTimeStamp(generateEventTimeStamp());

                    // The order of these checks matters. An FDN containing "ODU" maps to
                    // DIGITAL_OTN even if it also contains the DSR rate token. Anything matching
                    // none of the checks falls back to PHOTONIC_MEDIA.
                    if (sipFdn.contains("ODU")) {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                    } else if (sipFdn.contains(CometUtil.DSR_LAYER_RATE)) {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
                    } else if (sipFdn.contains(CometUtil.DIGITAL_OTN)) {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
                    } else {
                        lNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                    }
                    sip.setLayerProtocolName(lNotification.getLayerProtocolName());
                    lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.SERVICE_INTERFACE_POINT.toString()));
                    lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
                    // Clears additional info inherited from the copied notification. After this,
                    // the ObjectIdentifier and SIGNAL_TYPE entries added below are the only ones
                    // present.
                    lNotification.setAdditionalInfo(null);
                    EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
                    // A SIP row with no ADMIN_STATE is mapped as if it were "OOS-AUMA". The
                    // operational state below is also derived from the same admin-state string,
                    // not from a separate column.
                    sip.setAdministrativeState(adminState == null ? TapiCommonAdministrativeState.fromValue(
                            enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").name())
                            : TapiCommonAdministrativeState.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).name()));
                    enumValueMapper = new TapiOperationalStateMapper();
                    sip.setOperationalState(adminState == null
                            ? TapiCommonOperationalState.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, "OOS-AUMA").name())
                            : TapiCommonOperationalState.fromValue(enumValueMapper
                                    .getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).name()));

                    if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION) {
                        sip.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
                    }
                    populateAdditionalInfo(lNotification, "ObjectIdentifier", tpid);
                    if (StringUtils.hasText(sipSupportedLayerProtocol)) {
                        List<String> layerProtocolQualifier = new ArrayList<String>();
                        // The comma-separated INPUTRATE becomes the qualifier list; for example
                        // "A,B" gives ["A","B"]. Arrays.asList returns a fixed-size list, so it
                        // cannot be appended to later.
                        layerProtocolQualifier = Arrays.asList(sipSupportedLayerProtocol.split(","));
                        lNotification.setLayerProtocolQualifier(layerProtocolQualifier);
                        List<TapiCommonSupportedLayerProtocolQualifier> supportedLayerProtocolQualifiersList = tapiNotifServiceInterfacePointUtil
                                .getSupportedLayerProtocolQualifier(sipSupportedLayerProtocol);
                        if (!supportedLayerProtocolQualifiersList.isEmpty()) {
                            sip.setSupportedCepLayerProtocolQualifierInstances(
                                    supportedLayerProtocolQualifiersList);
                        }
                    }
                    populateAdditionalInfo(lNotification, "SIGNAL_TYPE", effectiverate);
                    lNotification.setServiceInterfacePoint(sip);
                    lNotification.setTargetObjectIdentifier(lTargetUuid);
                    sip.setUuid(lTargetUuid);
                    if (lNotification.getEventNotificationType()
                            .equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)
                            || lNotification.getEventNotificationType()
                                    .equals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION)) {
                        tapiNotificationCommonUtil.prepareDriInformation(lNotification, null,
                                ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    }
                    lNotification.setServiceInterfacePoint(sip);
                    // A sequence number is taken only for notifications that reach this point.
                    // SIPs that fail or are skipped consume none.
                    lNotification.setSequenceNumber(getNextSequenceNumber());
                    if (lNotification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION
                            || lNotification
                                    .getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION) {
                        // A creation notification must not carry an attribute-value-change
                        // inherited from the copied input.
                        lNotification.setAttributeValueChange(null);
                    }
                    logger.debug("SIP notification ready:{}", lNotification);
                    lNotificationMsgList.add(lNotification);

                } catch (Exception e) {
                    if (logger.isWarnEnabled()) {
                        logger.warn(
                                "Exception while creating FDN-UUID database map for notification uuid ({}), "
                                        + "target object name ({}). Error message: {}",
                                lNotification.getUuid(), lNotification.getTargetObjectName(), e);
                    }
                }
            }
        }
    }

    /**
     * Builds the query parameters for looking up the SIPs of a port.
     * 
     * @param portId id of the port
     * @return query parameter map
     */
    private Map<String, Object> getQueryParamForSIP(String portId) {

        Map<String, Object> mapParams = new HashMap<String, Object>();
        // The SIP query is keyed only by the port's TP id, under the parameter name "tpid".
        mapParams.put("tpid", portId);
        return mapParams;
    }

    /**
     * Builds a single SIP_NAME entry of the form "neName:portName"; for example "ne-1" and "1-1-3"
     * give "ne-1:1-1-3". A null part is written as the text "null".
     */
    private List<TapiCommonNameAndValue> setTargetObjName(String lTargetName, String lPortName) {
        // Set TargetObjectName
        List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
        TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
        lTargetNameList.add(lTargetNameAndValue);
        lTargetNameAndValue.setValueName("SIP_NAME");
        lTargetNameAndValue.setValue(lTargetName + ":" + lPortName);
        populateInventoryId(lTargetName, lPortName, lTargetNameList);
        return lTargetNameList;
    }

    /**
     * With the flag set, the direction is reported only as a REPLACE changed attribute. Otherwise
     * it is written onto the connectivity service, if one is present. A null direction does
     * nothing.
     */
    private void populateConnectivityDirectionForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonForwardingDirection connectivityDirection,
            boolean isDirectionFlag) {
        if (connectivityDirection != null) {
            if (isDirectionFlag) {
                populateChangedAttributeInfo(lNotification, "direction", connectivityDirection.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setDirection(connectivityDirection);
                }
            }
        }
    }

    /**
     * With islifeCycleFlag set, the state is reported only as a changed attribute. Otherwise it is
     * set on the connectivity service, and is also reported as changed when avcFlag is set. A null
     * state does nothing.
     */
    private void populateLifeCycleStateForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonLifecycleState lifecycleState,
            boolean avcFlag,
            boolean islifeCycleFlag) {
        if (lifecycleState != null) {
            if (islifeCycleFlag) {
                populateChangedAttributeInfo(lNotification, "lifecycle-state", lifecycleState.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setLifecycleState(lifecycleState);
                }
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "lifecycle-state", lifecycleState.name(), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * Follows the same rules as the lifecycle state: the flag selects changed-attribute only, and
     * otherwise the value is set on the service and, with avcFlag, also reported.
     */
    private void populateOperationalStateForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonOperationalState operationalState,
            boolean avcFlag,
            boolean isOperatonalStateFlag) {
        if (operationalState != null) {
            if (isOperatonalStateFlag) {
                populateChangedAttributeInfo(lNotification, "operational-state", operationalState.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setOperationalState(operationalState);
                }
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "operational-state", operationalState.name(), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * Follows the same rules as the lifecycle state for the administrative state.
     */
    private void populateAdminStateForConnectivityService(
            TapiNotificationNotificationcontextEventNotification lNotification,
            TapiCommonAdministrativeState administrativeState,
            boolean avcFlag,
            boolean isAdminStateFlag) {
        if (administrativeState != null) {
            if (isAdminStateFlag) {
                populateChangedAttributeInfo(lNotification, "administrative-state", administrativeState.name(), ChangedOperationType.REPLACE);
            } else {
                if (lNotification.getConnectivityService() != null) {
                    lNotification.getConnectivityService().setAdministrativeState(administrativeState);
                }
                if (avcFlag) {
                    populateChangedAttributeInfo(lNotification, "administrative-state", administrativeState.name(), ChangedOperationType.REPLACE);
                }
            }
        }
    }

    /**
     * With isNameFlag set, each name entry not in the excluded set becomes one REPLACE change
     * serialized as a JSON string, and the list replaces any existing attribute-value-change.
     * Otherwise the whole name list replaces the additional info.
     */
    private void populateConnectivityServiceName(TapiNotificationNotificationcontextEventNotification lNotification,
                                                 List<TapiCommonNameAndValue> name,
                                                 boolean isNameFlag) {
        if(isNameFlag) {
            TapiNotificationAttributeValueChange attributeValueChange = new TapiNotificationAttributeValueChange();
            List<String> changedAttributesList = new ArrayList<String>();

            for(TapiCommonNameAndValue lTapiCommonNameAndValue : name) {
                // excluding service-name, latency-status, latency-timestamp, actual-latency-protection and actual-latency-work
                if (!"SERVICE_NAME".equals(lTapiCommonNameAndValue.getValueName())
                    && !"LATENCY_STATUS".equals(lTapiCommonNameAndValue.getValueName())
                    && !"LATENCY_TIMESTAMP".equals(lTapiCommonNameAndValue.getValueName())
                    && !"ACTUAL_LATENCY_PROTECTION".equals(lTapiCommonNameAndValue.getValueName())
                    && !"ACTUAL_LATENCY_WORK".equals(lTapiCommonNameAndValue.getValueName())) {

                    TapiNotificationChangedAttributesModel lTapiNotificationNameAndValueChange =  new TapiNotificationChangedAttributesModel();
                    lTapiNotificationNameAndValueChange.setOperation(ChangedOperationType.REPLACE);
                    lTapiNotificationNameAndValueChange.setPath(lTapiCommonNameAndValue.getValueName());
                    lTapiNotificationNameAndValueChange.addValueItem(lTapiCommonNameAndValue.getValue());
                    String changeAttribute = null;
                    try {
                        changeAttribute = objectMapper.writeValueAsString(lTapiNotificationNameAndValueChange);
                    } catch (JsonProcessingException e) {
                        logger.debug("Exception converting model attribute to change attribute :{} exception :{}", changeAttribute,
                                e.toString());
                    }
                    // If serialization fails, changeAttribute is still null here, and a null entry
                    // is added to the list.
                    changedAttributesList.add(changeAttribute);
                }
            }
            attributeValueChange.setChangedAttributes(changedAttributesList);
            lNotification.setAttributeValueChange(attributeValueChange);
        } else {
            lNotification.setAdditionalInfo(name);
        }
    }

    private void populateRequestedCapacityForDsrOduFlex( TapiNotificationNotificationcontextEventNotification lNotification, HashMap aInMessage, String connectionid) {
        try {
            String layerRate = getAttrValue("layerRate", aInMessage);
            String tsCount = getAttrValue("tsCount", aInMessage);
            // Both values need text, and the layer rate must be DSR or ODUFLEX in any letter case.
            // Locale.ENGLISH keeps the upper-casing the same whatever the default locale is. Other
            // rates leave the notification untouched.
            if (StringUtils.hasText(tsCount) && StringUtils.hasText(layerRate)
                    && ("DSR".equals(layerRate.toUpperCase(Locale.ENGLISH))|| "ODUFLEX".equals(layerRate.toUpperCase(Locale.ENGLISH)))) {
                TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
                TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
                Map<String,String> params = new HashMap<>();
                params.put("connectionid",connectionid);
                String query = "select * from connectionparameters where connectionparametername = 'is5gtributarysize' and connectionid = :connectionid";
                // If no connectionparameters row matches, Spring's queryForObject throws rather
                // than returning null. The outer catch then logs the error, and no
                // requested-capacity or odu-csep-common-pac entries are added.
                String isTributarySize = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
                int slotSize = 1250000;
                // Only the exact string "true" selects the 5G tributary slot size. Any other
                // value, or no text, keeps 1250000.
                if(StringUtils.hasText(isTributarySize)&&isTributarySize.equals("true")){
                    slotSize = 5000000;
                }
                // The product is computed in int before it reaches BigDecimal, so the value is
                // right only while tsCount stays at or below 1717 with the default slot size, or
                // 429 with the 5G slot size. For example, tsCount 8 gives 8 × 1250000 = 10000000
                // kbps, or 8 × 5000000 = 40000000 kbps when the 5G flag is set.
                capcityValue.setValue((new BigDecimal(Integer.parseInt(tsCount)*slotSize)));
                capcityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
                tapiCommonCapacity.setTotalSize(capcityValue);
                String ltapiCommonCapacity = null;
                ltapiCommonCapacity = objectMapper.writeValueAsString(tapiCommonCapacity);
                populateAdditionalInfo(lNotification, "requested-capacity", ltapiCommonCapacity);
                populateChangedAttributeInfo(lNotification, "requested-capacity", ltapiCommonCapacity, ChangedOperationType.REPLACE);

                if ("ODUFLEX".equals(layerRate.toUpperCase(Locale.ENGLISH))) {
                    TapiDigitalOtnOduCsepCommonPac oduOduCsepCommonPac = new TapiDigitalOtnOduCsepCommonPac();
                    // For ODUFLEX the odu-rate is the same tsCount × slotSize number used for the
                    // total size. It is therefore bound by the same int range.
                    oduOduCsepCommonPac.setOduRate(Integer.parseInt(tsCount)*slotSize);
                    String loduConnectivityServiceEndPointSpec = objectMapper.writeValueAsString(oduOduCsepCommonPac);
                    populateAdditionalInfo(lNotification, "odu-csep-common-pac", loduConnectivityServiceEndPointSpec);
                    populateChangedAttributeInfo(lNotification, "odu-csep-common-pac", loduConnectivityServiceEndPointSpec, ChangedOperationType.REPLACE);
                }
            }
        } catch (Exception e) {
            logger.error("Exception occurred while populating requested capacity for DSR ODUFlex connectionID :{}. Exception:{}",connectionid, e);
        }
    }

    /**
     * Returns the TP id to NE id map of the given connection.
     * 
     */
    private Map<String, String> getTpIdNeIdMapFromLcc(String connectionid) {
        return dbTaskManager.getTpIdNeIdMapFromLcc(connectionid);
    }

    /**
     * Method to handle Connection Reroute scenario
     * 
     */
    private void changeNotificationTypeForRerouteConnection(TapiNotificationNotificationcontextEventNotification lNotification,
            NotificationMessage aInNotification) {
        /* change notification type to attribute value change for reroute connectivity */
        if (CometUtil.NOTIF_CREATE.equals(getAttrValue("type", aInNotification.getCometMsg()))
                && "OT_REARRANGE".equals(getAttrValue("orderType", aInNotification.getCometMsg()))) {
            // Both conditions are required. Creates with any other order type keep their original
            // notification type.
            lNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        }
    }
}

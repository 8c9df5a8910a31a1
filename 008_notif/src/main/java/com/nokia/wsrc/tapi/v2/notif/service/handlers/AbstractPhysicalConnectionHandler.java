/*
 * Turns one physical-connection notification (a notification plus its comet attribute map) into a
 * list of TAPI event notifications, picking the work by notification type. On creation with
 * eventType CET_ADD it adds service interface points and then node edge points, and adds link and
 * connection conformance messages unless ENENEPCREATION has text. On attribute change it adds link
 * and connection AVC messages; on deletion it delegates to the delete utility. The comet map is
 * shared, mutable state: keys such as LINK_LAYER_RATE, CONNECTION_LAYER_RATE and DELETE_LINK_SIP
 * are put into it before the inherited or injected calls that receive the same map. The two key
 * methods at the end build string keys from the same kind of map, appending invariantConnId when
 * it has text.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifServiceInterfacePointUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * Abstract Spring-wired base; attribute lookup and the NEP, conformance and clog helpers it calls
 * come from AbstractOmsConnectionHandler, so subclasses only choose the concrete bean.
 */
public abstract class AbstractPhysicalConnectionHandler extends AbstractOmsConnectionHandler {
    private static final Logger logger = LoggerFactory
        .getLogger(AbstractPhysicalConnectionHandler.class.getName());
    /**
     * Attribute name whose value is the cache key for every message that is not a delete with a
     * type and id.
     */
    private static final String CACHE_KEY = "key";
    @Autowired
    private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
    
    /**
     * Package-private, unlike its neighbours; used here only to ask whether the connection id
     * belongs to an internal OTS link.
     */
    @Autowired
    NotificationDbTaskManager dbTaskManager;
        
    @Autowired
    private TapiNotifServiceInterfacePointUtil tapiNotifServiceInterfacePointUtil;

    /**
     * Builds a new list on every call, so results never leak between messages; other notification
     * types, and creations whose eventType is not CET_ADD, return it empty.
     */
    @Override
    public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification ) {
        List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
        TapiNotificationNotificationcontextEventNotification lNotification=null;
        // Read once up front: layerRate steers the OTS-only steps below, and eventType gates the
        // creation branch.
        String layerRate = getAttrValue("layerRate", aInNotification.getCometMsg() );
        String lEventType = getAttrValue("eventType", aInNotification.getCometMsg() );
        String targetObjectIdentifier = aInNotification.getNotification().getTargetObjectIdentifier();

        logger.info("Processing physical connection for {} having layer rate {} , eventype {}  ", targetObjectIdentifier,layerRate, lEventType);
        switch(aInNotification.getNotification().getEventNotificationType() ) {
            case NOTIFICATION_TYPE_OBJECT_CREATION:
                if ("CET_ADD".equals(lEventType)) {
                    // Read before any output is built; when it has text only SIPs and NEPs are
                    // produced and the conformance and connection steps are skipped.
                    String eneNepCreationFlag =  getAttrValue("ENENEPCREATION", aInNotification.getCometMsg());
                    /* Service interface points for the new link */
                    tapiNotifServiceInterfacePointUtil.populateServiceInterfacePointForLink(lNotificationMsgList, aInNotification);
                    // The db lookup result is computed once and reused both for NEP generation and
                    // for the OTS client-link check below, so the two decisions always agree.
                    String  connectionId = getAttrValue("id", aInNotification.getCometMsg());
                    boolean isInternalOtsLink  =dbTaskManager.isInternalOTSLink(connectionId);
                    generateNodeEdgePointForLink(aInNotification, lNotificationMsgList, layerRate, isInternalOtsLink);
                    // hasText treats null, empty and whitespace-only alike, so any of these counts
                    // as the flag being absent.
                    if (!StringUtils.hasText(eneNepCreationFlag)) {
                        /* Generating Link Conformance and Connection Notification Opitcal Layer Rate*/
                        aInNotification.getCometMsg().put("LINK_LAYER_RATE","OTS".toLowerCase());
                        // Each helper gets its own new HashMap, so nothing passes between the
                        // link, client-link and connection calls through that argument; a null
                        // link result is dropped rather than added.
                        lNotification = generateTapiConformanceMessageForLink(aInNotification, ElementTypeEnum.LINK, new HashMap<>());
                        if (lNotification != null) {
                            lNotificationMsgList.add(lNotification);
                        }
                        // Example: layerRate "OTS" on a non-internal link adds a second
                        // conformance message for the client link; "OMS", or an internal OTS link,
                        // skips it.
                        if ("OTS".equals(layerRate) && !isInternalOtsLink) {
                            prepareTapiConformanceMessage(aInNotification, lNotificationMsgList, layerRate, new HashMap<>());
                            // LINK_UUID is read back from the map after the conformance call only
                            // to log it.
                            String linkUuid = getAttrValue("LINK_UUID", aInNotification.getCometMsg());
                            logger.debug("Model client link for OTS connection, Client LinkUuid: {} ",linkUuid);
                        }
                        // "OTS".toLowerCase() is "ots", matching the value set for
                        // LINK_LAYER_RATE, and is put before the connection call that receives the
                        // map.
                        aInNotification.getCometMsg().put("CONNECTION_LAYER_RATE","OTS".toLowerCase());
                        populateTapiNotificationMessageForConnection(lNotificationMsgList, aInNotification, new HashMap<>());
                    }
                }
                break;
            case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                // Target-name attributes are filled into the map before either AVC call, and LINK
                // is always emitted before CONNECTION in the list.
                populateChangedAttributeForTargetName(aInNotification.getCometMsg());
                 generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.LINK);
                 generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTION);
                 // The clog entry uses the target name after the map has been updated above.
                 invokeClogService("Modify Connectivity Service",getTargetName(aInNotification.getCometMsg()));
                break;
            case NOTIFICATION_TYPE_OBJECT_DELETION:
                //for deleting LINK and connection,server and Client Connectivity Service
                    aInNotification.getCometMsg().put("DELETE_LINK_SIP", "true");
                tapiNotificationCommonDeleteUtil.populateDeleteNotificationForLinkConnectionConnService(lNotificationMsgList ,aInNotification);
                break;
            default:
                break;
        }
        return lNotificationMsgList;
    }

    /**
     * Appends NEP notifications in a fixed order: OTS then generic NEPs for A1 and Z1, then OTS
     * and generic for A2 and Z2 when present, then OMS NEPs for a non-internal OTS link. Empty
     * results log a warning and add nothing; empty OMS results are silent.
     */
    public void  generateNodeEdgePointForLink(NotificationMessage aInNotification,List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
        String layerRate, boolean isInternalOtsLink) {
        String a1NeName = getAttrValue("a1NeName", aInNotification.getCometMsg());
        String z1NeName = getAttrValue("z1NeName", aInNotification.getCometMsg());

        String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
        String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());

        // First-endpoint port names come from dedicated getters, while the second-endpoint names
        // below are read straight from the map.
        String a1PortName = getA1PortName(aInNotification.getCometMsg());
        String z1PortName = getZ1PortName(aInNotification.getCometMsg());

        String a2NeName = getAttrValue("a2NeName", aInNotification.getCometMsg());
        String z2NeName = getAttrValue("z2NeName", aInNotification.getCometMsg());

        String a2PortId = getAttrValue("a2PortId", aInNotification.getCometMsg());
        String z2PortId = getAttrValue("z2PortId", aInNotification.getCometMsg());

        String a2PortName = getAttrValue("a2PortName", aInNotification.getCometMsg());
        String z2PortName = getAttrValue("z2PortName", aInNotification.getCometMsg());
        // Second-endpoint names are often absent, so null is printed as "NA"; first-endpoint names
        // are printed as they are.
        logger.info("Creating OTS NEP for OTS Link Ne {} , {}  , port name {},{},{},{}",a1NeName,z1NeName,a1PortName,z1PortName,a2PortName != null ?a2PortName:"NA",z2PortName != null?z2PortName:"NA");
        // The last argument is the attribute name of the port id, passed alongside its value.
        List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA1portForOts = generateNEPForOTSLink(
            aInNotification, a1PortName, a1NeName, aPortId,"aPortId");
        if(!lNotificationListForA1portForOts.isEmpty()) {
            lNotificationMsgList.addAll(lNotificationListForA1portForOts);
        } else if (logger.isWarnEnabled()){
            logger.warn("No Node Edge Point details retrieved from NFMT for ({})", a1PortName);
        }
        List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ1portForOts = generateNEPForOTSLink(
            aInNotification, z1PortName, z1NeName, zPortId,"zPortId");
        if(!lNotificationListForZ1portForOts.isEmpty()) {
            lNotificationMsgList.addAll(lNotificationListForZ1portForOts);
        } else if (logger.isWarnEnabled()){
            logger.warn("No Node Edge Point details retrieved from NFMT for ({})", z1PortName);
        }

        
        List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA1port = generateNEPForLink(aInNotification, a1PortName, a1NeName,aPortId,"aPortId");
        if(!lNotificationListForA1port.isEmpty()) {
            lNotificationMsgList.addAll(lNotificationListForA1port);
        } else if (logger.isWarnEnabled()){
            logger.warn("No Node Edge Point details retrieved from NFMT for ({})", a1PortName);
        }
        
        List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ1port = generateNEPForLink(aInNotification, z1PortName, z1NeName,zPortId,"zPortId");
        if(!lNotificationListForZ1port.isEmpty()) {
            lNotificationMsgList.addAll(lNotificationListForZ1port);
        } else if (logger.isWarnEnabled()){
            logger.warn("No Node Edge Point details retrieved from NFMT for ({})", z1PortName);
        }

        // Both name and id must have text; example: a2PortName "p1" with an empty a2PortId skips
        // both A2 NEP calls.
        if (StringUtils.hasText(a2PortName) && StringUtils.hasText(a2PortId)) {
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA2portForOts = generateNEPForOTSLink(aInNotification, a2PortName, a2NeName, a2PortId,"a2PortId");
            if(!lNotificationListForA2portForOts.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForA2portForOts);
            } else if (logger.isWarnEnabled()){
                logger.warn("No Node Edge Point details retrieved from NFMT for ({})", a2PortName);
            }
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA2port = generateNEPForLink(aInNotification, a2PortName, a2NeName,a2PortId,"a2PortId");
            if(!lNotificationListForA2port.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForA2port);
            } else if (logger.isWarnEnabled()){
                logger.warn("No Node Edge Point details retrieved from NFMT for ({})", a2PortName);
            }
        }
        
        if (StringUtils.hasText(z2PortName) && StringUtils.hasText(z2PortId)) {
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ2portForOts = generateNEPForOTSLink(aInNotification, z2PortName, z2NeName, z2PortId,"z2PortId");
            if(!lNotificationListForZ2portForOts.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForZ2portForOts);
            } else if (logger.isWarnEnabled()){
                logger.warn("No Node Edge Point details retrieved from NFMT for ({})", z2PortName);
            }
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ2port = generateNEPForLink(aInNotification, z2PortName, z2NeName,z2PortId,"z2PortId");
            if(!lNotificationListForZ2port.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForZ2port);
            } else if (logger.isWarnEnabled()){
                logger.warn("No Node Edge Point details retrieved from NFMT for ({})", z2PortName);
            }
        }
        
        // Same condition as the client-link conformance step in tapiMsgPostProcess, so on creation
        // OMS NEPs and that message are produced together.
        if ("OTS".equals(layerRate) && !isInternalOtsLink) {
            logger.info("Creating OMS NEPs for  OTS client link for ne {} {} and port name {} {} and port id {} {}",a1NeName,z1NeName,a1PortName,z1PortName,aPortId,zPortId);
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA1portForOms = generateNEPForOMSLink(aInNotification, a1PortName, a1NeName, aPortId,"aPortId");
            if(!lNotificationListForA1portForOms.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForA1portForOms);
            }
            List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ1portForOms = generateNEPForOMSLink(aInNotification, z1PortName, z1NeName,zPortId,"zPortId");
            if(!lNotificationListForZ1portForOms.isEmpty()) {
                lNotificationMsgList.addAll(lNotificationListForZ1portForOms);
            }
            
            // The second endpoints follow the same both-must-have-text rule as the OTS and generic
            // NEPs above.
            if (StringUtils.hasText(a2PortName) && StringUtils.hasText(a2PortId)) {
                List<TapiNotificationNotificationcontextEventNotification> lNotificationListForA2portForOms = generateNEPForOMSLink(aInNotification, a2PortName, a2NeName, a2PortId,"a2PortId");
                if(!lNotificationListForA2portForOms.isEmpty()) {
                    lNotificationMsgList.addAll(lNotificationListForA2portForOms);
                }
            }
            
            if (StringUtils.hasText(z2PortName) && StringUtils.hasText(z2PortId)) {
                List<TapiNotificationNotificationcontextEventNotification> lNotificationListForZ2portForOms = generateNEPForOMSLink(aInNotification, z2PortName, z2NeName, z2PortId,"z2PortId");
                if(!lNotificationListForZ2portForOms.isEmpty()) {
                    lNotificationMsgList.addAll(lNotificationListForZ2portForOms);
                }
            }
            
            
        }
    }
    
    @Override
    protected String getCacheKeyForMessage( HashMap aInMessage ) {
        String type = getAttrValue( "type", aInMessage);
        String id = getAttrValue( "id", aInMessage);

        if( StringUtils.hasText(type) &&
                StringUtils.hasText(id) &&
            CometUtil.NOTIF_DELETE.equals(type) ) {

            String invariantId = getAttrValue( "invariantConnId", aInMessage);
            // concat is reached only after hasText has confirmed that type and id are non-null.
            String duplicateKey = type.concat( "-").concat(id);

            if( StringUtils.hasText(invariantId) ) {
                return duplicateKey.concat( "-").concat(invariantId);
            } else {
                return duplicateKey;
            }
        }

        return getAttrValue( CACHE_KEY, aInMessage );
    }

    @Override
    protected String getDeleteTargetId( HashMap aInMessage ) {
        String targetId = getAttrValue( "id", aInMessage);
        String invariantId = getAttrValue( "invariantConnId", aInMessage);

        if( StringUtils.hasText(invariantId) && StringUtils.hasText(targetId) ) {
            return targetId + "-" + invariantId;
        } else {
            return targetId;
        }

    }

}

/*
 * Turns incoming OMS span messages on the photonic-media layer into T-API event notifications.
 * tapiMsgPostProcess sorts each message by layer and notification type. Deletions go to the shared
 * delete utility. Creations and attribute changes go through
 * generateTapiConformanceMessageForOmsSpan, which copies the notification, gives it a fresh UUID
 * and resolves the span identifier to a T-API UUID through persistOmsSpan; a creation stores a new
 * mapping when none exists. It then adds a timestamp and name, and either the changed attributes
 * or the end-point and connection additional info. A null at any of these steps drops the message,
 * so the returned list can be empty.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNotificationChangedAttributesModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

public abstract class AbstractOtnOmsSpanChannelHandler extends AbstractOmsConnectionHandler{


    private static final Logger logger = LoggerFactory.getLogger(AbstractOtnOmsSpanChannelHandler.class.getName());

    /**
     * DAO that stores the new identifier-to-UUID mapping for a span; persistOmsSpan uses it only
     * on creation.
     */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
  
    /**
     * Supplies the connections that run over a span, by span identifier, for the "connection"
     * additional info.
     */
    @Autowired
    NotificationDbTaskManager dbTaskManager;

    @Autowired
    private TapiNotificationCommonDeleteUtil                  tapiNotificationCommonDeleteUtil;

    /**
     * An explicit non-blank "key" entry wins; otherwise the key is channel, a dash and the target
     * id, e.g. channel "c1" and target "42" give "c1-42".
     */
    @Override
    public String getKeyForDecodeMessage(final HashMap aInMessage, String channel) {
        String key = (String) aInMessage.get("key");
        if (StringUtils.hasText(key)) return key;
        return channel+"-"+getTargetId(aInMessage);
    }
    /**
     * Same precedence as getKeyForDecodeMessage, but without the channel prefix, so a keyless
     * message is cached under its bare target id.
     */
    @Override
    protected String getCacheKeyForMessage(HashMap aInMessage) {
        String key = (String)aInMessage.get("key");
        if(StringUtils.hasText(key)) return key;
        return getTargetId(aInMessage);
    }

    
    @Override
    public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification) {
        List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        TapiNotificationNotificationcontextEventNotification lNotification = null;
        TapiNotificationType lNotifType = aInNotification.getNotification().getEventNotificationType();
        // With no layer name there is nothing to route, so an empty list is returned rather than
        // letting the switch fail on null.
        if(aInNotification.getNotification().getLayerProtocolName() == null) return lNotificationMsgList;
        
        switch(aInNotification.getNotification().getLayerProtocolName()){
        case PHOTONIC_MEDIA:
            switch(lNotifType){
            case NOTIFICATION_TYPE_OBJECT_CREATION:
                lNotification = generateTapiConformanceMessageForOmsSpan(aInNotification,ElementTypeEnum.OMS_SPAN);
                if(lNotification != null){
                    lNotificationMsgList.add(lNotification);
                }
                break;
            // Deletions skip the conformance builder; the delete utility adds its own entries
            // straight into the result list.
            case NOTIFICATION_TYPE_OBJECT_DELETION:
                tapiNotificationCommonDeleteUtil.populateDeleteNotificationForOmsSpan(lNotificationMsgList,
                                                                                              aInNotification,ElementTypeEnum.OMS_SPAN);
                break;
            // Handled like creation, but persistOmsSpan only looks up an existing mapping for this
            // type and never creates one.
            case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
                lNotification = generateTapiConformanceMessageForOmsSpan(aInNotification,ElementTypeEnum.OMS_SPAN);
                if(lNotification != null){
                    lNotificationMsgList.add(lNotification);
                }
                break;
            default:
                break;
            }
            break;
        default:break;
        }
        return lNotificationMsgList;
    
    }
    protected TapiNotificationNotificationcontextEventNotification generateTapiConformanceMessageForOmsSpan(
                                                                                                                    NotificationMessage aInNotification,
                                                                                                                    ElementTypeEnum aInElementType) {
        logger.info("Inside generateTapiConformanceMessageForOmsSpan. Processing notification for :{}",
                        aInNotification.getCometMsg(),aInElementType);
       
        // The copy is changed from here on, so the notification held in aInNotification is not
        // edited in place.
        TapiNotificationNotificationcontextEventNotification lNotification = createShallowCopy(aInNotification.getNotification());
       
        lNotification.setUuid(Uuid.generateUuid());
       
        // Passes the original source identifier; the returned value is the mapped T-API UUID that
        // replaces it below.
        String lTargetObject = persistOmsSpan(lNotification,aInElementType,aInNotification.getNotification().getTargetObjectIdentifier());
       
        // A missing mapping, a failed insert or a blank identifier all end here, and so does the
        // literal text "null", so the message is dropped.
        if(lTargetObject == null || lTargetObject.equals("null")) {
            if (logger.isInfoEnabled()) {
                logger.info("Received comet message is not supported for T-API notification. Drop it.({})",aInNotification.getCometMsg());
            }
            return null;
        }
        lNotification.setTargetObjectIdentifier(lTargetObject);
        if(logger.isDebugEnabled()){
            logger.debug("T-API object persisted - {} : {}.",aInElementType,lNotification.getTargetObjectIdentifier());
        }
        
        lNotification.setEventTimeStamp(generateEventTimeStamp());
       
        // The name is read from the raw message for every type except deletion; a blank name
        // leaves targetObjectName unset.
        if (!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION.equals(lNotification.getEventNotificationType())){
            String targetName = getTargetName(aInNotification.getCometMsg());
            if (StringUtils.hasText(targetName)) lNotification.setTargetObjectName(createTargetObjectName(targetName));
        }
        // Attribute changes get changed-attribute content instead of end-point and connection
        // info; a null from that step means the changed attribute is not one this handler reports.
        if(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(lNotification.getEventNotificationType())){
            lNotification =  populateChangedAttributeFoOmsSpan(lNotification, aInNotification.getCometMsg());
            if(lNotification == null){
                if (logger.isInfoEnabled()) {
                    logger.info("Received comet message is not supported for T-API notification. Drop it.({})",aInNotification.getCometMsg());
                }
                return null;
            }
           
        }else{
            populateAdditionalInfo(lNotification,aInNotification);
        }
        return lNotification;
    }
    /**
     * Populate additional info for an OMS span element
     * @param lNotification
     * @param aInNotification
     */
    private void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification lNotification,
                                        NotificationMessage aInNotification) {
        populateAdditionalInfoForEndPoints(lNotification,aInNotification.getCometMsg());
        populateConnectionUuidForOmsSpan(lNotification,aInNotification.getNotification().getTargetObjectIdentifier());
        
    }
    /**
     * Looks up the connections by the source span identifier, not the T-API UUID, and adds them as
     * a JSON array under "connection". An empty or null list adds nothing, and lookup or
     * serialization errors are only logged.
     */
    private void populateConnectionUuidForOmsSpan(TapiNotificationNotificationcontextEventNotification lNotification,
                                                         String omsSpanId) {
        logger.info("Populate Connection UUID for OMS Span ID:{}",omsSpanId);
        if(StringUtils.hasText(omsSpanId)){
            try{
                List<String> lListConn = dbTaskManager.getConnectionList(omsSpanId);
                if(lListConn != null && !lListConn.isEmpty()){
                    populateCommonAdditionalInformation(lNotification,"connection",(new ObjectMapper()).writeValueAsString(lListConn));
                }
            }catch(Exception e){
                logger.warn("Exception while parsing OMs Span Connection details {} ",e);
            }
         }
        
    }
    /**
     * Populate additional info for an end-point of OMS span
     * @param lNotification
     * @param aInMessage
     */
    private void populateAdditionalInfoForEndPoints(
                                                 TapiNotificationNotificationcontextEventNotification lNotification,
                                                 HashMap aInMessage) {
        try{
            logger.info("Populate additional info for endpoints using message:{}",aInMessage);
            List<TapiCommonNameAndValue> lTapiCommonNameAndValue = new ArrayList<>();
            // Up to four end-points are read as node/port pairs; e.g. a1NodeName "NE1" and
            // a1PortName "P2" give value "NE1:P2" named "a1-port".
            populateEndPointForOmsSpan(getAttrValue("a1NodeName", aInMessage), getAttrValue("a1PortName", aInMessage),"a1-port",lTapiCommonNameAndValue);
            populateEndPointForOmsSpan(getAttrValue("z1NodeName", aInMessage), getAttrValue("z1PortName", aInMessage),"z1-port",lTapiCommonNameAndValue);
            populateEndPointForOmsSpan(getAttrValue("a2NodeName", aInMessage), getAttrValue("a2PortName", aInMessage),"a2-port",lTapiCommonNameAndValue);
            populateEndPointForOmsSpan(getAttrValue("z2NodeName", aInMessage), getAttrValue("z2PortName", aInMessage),"z2-port",lTapiCommonNameAndValue);
            // If no pair was complete, no "end-point" entry is added at all, so an empty array
            // never appears.
            if(lTapiCommonNameAndValue != null && !lTapiCommonNameAndValue.isEmpty()){
                populateCommonAdditionalInformation(lNotification,"end-point",(new ObjectMapper()).writeValueAsString(lTapiCommonNameAndValue));
            }
        }catch(Exception e){
            logger.warn("Exception while parsing OMS Span Endpoint details {} ",e);
        }
        
    }
    /**
     * Adds an entry only when both node and port have text; a pair with either half missing is
     * skipped without notice.
     */
    private void populateEndPointForOmsSpan(String nodeName, String portName,String valueName,
                                            List<TapiCommonNameAndValue> lTapiCommonNameAndValue) {
        logger.info("Populate endpoint for OMS span using node-name:{}, portName:{}",nodeName,portName);
        if(StringUtils.hasText(nodeName) && StringUtils.hasText(portName)){
            TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
            commonNameAndValue.setValue(nodeName+":"+portName);
            commonNameAndValue.setValueName(valueName);
            lTapiCommonNameAndValue.add(commonNameAndValue);
        }
    }
    /**
     * Wraps the display name in a one-item list under the value name "name", the form
     * targetObjectName expects.
     */
    protected List<TapiCommonNameAndValue> createTargetObjectName(String targetValue) {
        List<TapiCommonNameAndValue> lList = new ArrayList<TapiCommonNameAndValue>();
        TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
        commonNameAndValue.setValue(targetValue);
        commonNameAndValue.setValueName("name");
        lList.add(commonNameAndValue);
        return lList;
    }
    @Override
    public TapiCommonLayerProtocolName getLayerProtocolName(
                    TapiNotificationNotificationcontextEventNotification aInNotification) {
        // Returns null for every notification; the layer is taken from the message itself in
        // tapiMsgPostProcess.
        return null;
    }
    /**
     * Returns the T-API UUID for a source identifier, or null when none can be given. Only
     * creation may write: an existing mapping is reused, so a repeated creation keeps the same
     * UUID. Otherwise a new mapper with a fresh UUID is stored. If storing reports false, the
     * lookup result, null at that point, is returned and the message is dropped. Any exception
     * also yields null.
     */
    protected String persistOmsSpan(
                                          TapiNotificationNotificationcontextEventNotification lNotification,
                                          ElementTypeEnum aInElementType, String identifier) {
        logger.info("Persist OMS span for ID:{}",identifier);
        if(!StringUtils.hasText(identifier)) return null;
        try{
            String targetObjectIdentifier = tapiEquipmentDao.getUuidMappedToIdentifier(identifier, aInElementType);
            // For attribute changes and other non-creation types, the result of the lookup is
            // returned as is, even when it is null.
            if(!TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(lNotification.getEventNotificationType()))
                return targetObjectIdentifier;
            if (targetObjectIdentifier != null)  return targetObjectIdentifier;
            TapiOmsSpanUuidMapper tapiOmsSpanUuidMapper = new TapiOmsSpanUuidMapper();
            tapiOmsSpanUuidMapper.setIdentifier(identifier);
            tapiOmsSpanUuidMapper.setInsertedBy(getInsertedByNotifEnum());
            tapiOmsSpanUuidMapper.setUuid(Uuid.generateUuid());
            if (!tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiOmsSpanUuidMapper)) return targetObjectIdentifier;
            return tapiOmsSpanUuidMapper.getUuid();
        }catch(Exception e){
            logger.warn("Exception while persisting Oms Span Object: {}",e);
            return null;
        }
    }
    @Override
    protected boolean isMessageSupported(HashMap aInMessage) {
        // Every message is accepted here; unsupported content is filtered later by the null
        // returns in the builder.
        return true;
    }
    /**
     * Decides from the "changedAttribute" entry of additionalInfo. A guiLabel change is rewritten
     * as one REPLACE on path "name" with the new label, and additional info is cleared. An
     * operationalState change keeps the notification unchanged. Anything else, or missing
     * additionalInfo, returns null and the message is dropped.
     */
    private TapiNotificationNotificationcontextEventNotification populateChangedAttributeFoOmsSpan(
                                                      TapiNotificationNotificationcontextEventNotification lNotification,
                                                      HashMap cometMsg) {
        logger.debug("Populate Changed attributes for OMS Span using message:{}",cometMsg);
       
        try{
            HashMap addnlInfo = (HashMap)(cometMsg.get("additionalInfo"));
            if(addnlInfo == null || addnlInfo.isEmpty()) return null;
            // Arrays.asList wraps the single value in a one-element list, so the first element
            // below is the whole "changedAttribute" value. If that value is null, the toString
            // call throws, and the catch returns null.
            List<Object> changedAttrList = Arrays.asList(addnlInfo.get("changedAttribute"));
           
            if(changedAttrList == null || changedAttrList.isEmpty()) return null;
            Object attr;
            
            if(changedAttrList.iterator().hasNext()) attr = changedAttrList.iterator().next(); else return null;
            if(logger.isDebugEnabled()) logger.debug("Attribute name : {}", attr.toString());
            // Matches by substring of the value's text, so a value listing several attributes
            // counts as a label change if "guiLabel" appears anywhere, and that branch is checked
            // first.
            if(attr.toString().contains("guiLabel")){
            lNotification.setAttributeValueChange(null);
            lNotification.setAdditionalInfo(null);
            List<String> nvChange = new ArrayList<>();
            TapiNotificationChangedAttributesModel changedAttr= new TapiNotificationChangedAttributesModel();
            changedAttr.setOperation(ChangedOperationType.REPLACE);
            changedAttr.setPath("name");
            changedAttr.setValue(Arrays.asList(getAttrValue("guiLabel",cometMsg)));
            // Each changed attribute is stored as a JSON string in the list given to
            // setChangedAttributes.
            nvChange.add((new ObjectMapper()).writeValueAsString(changedAttr));
            lNotification.setAttributeValueChange(new  TapiNotificationAttributeValueChange());
            lNotification.getAttributeValueChange().setChangedAttributes(nvChange);
                return lNotification;
            } else if (attr.toString().contains("operationalState")) {
                // We can keep additional info.No need of modification
                }
            else {
                return null;
            }
            
              return lNotification;
        } catch (Exception e) {
            logger.warn("Exception occurred while populating changed attribute for Oms Span : {}",e);
            return null;
        }

    }
}

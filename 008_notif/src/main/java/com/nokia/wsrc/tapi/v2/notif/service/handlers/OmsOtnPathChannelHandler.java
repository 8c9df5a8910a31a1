/*
 * Handles OTN path events: each becomes a path notification whose layer protocol comes from the
 * message's layerRate, with filtered attributes added as additional info. When a creation
 * notification carries an OT_ADD order in CST_IN_EFFECT state and stored PM data exists for the
 * target name, bulk PM modify requests are posted to the OMS REST endpoint. Requests go first for
 * each higher-order ODU server connection returned for single-step provisioning, then for the path
 * itself. Default PM values come from the pmDefaultMappings bean, checked once at startup. An
 * invalid value sets skipPMBulkApi, which makes requests use built-in defaults and drops the path
 * request when no PM data is configured.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.BulkPMRequest;
import com.nokia.oms.restclient.models.ServiceOrder;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component(value="OmsOtnPathChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnPathChannelHandler extends AbstractOmsConnectionHandler {
    @Resource(name = "pmDefaultMappings")
    private Map<String, String> pmDefaultMappings;
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Autowired
    NotificationDbTaskManager dbTaskManager;

    /**
     * The logger is created under AbstractOmsMessageBaseHandler's name, so this class's log lines
     * appear in that category.
     */
    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsMessageBaseHandler.class.getName());
    /**
     * Set to true only by validatePMDefaultMappings and never reset, so one bad default mapping
     * affects every later request.
     */
    private boolean skipPMBulkApi = false;
    @Autowired
    StatefulRestTemplate omsRestTemplate;

    @Override
    public String getEventChannelName(){
        return "/oms1350/events/otn/path";
    }

    @Override
    protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
        return TapiObjectType.PATH_COMPUTATION_OBJECT_TYPE_PATH;
    }

    @Override
    protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
        // The ODU test ignores case, e.g. "odu2" gives DIGITAL_OTN, while a null or "10GE" rate
        // gives DSR.
        String lLayerRate = getAttrValue("layerRate", aInMessage);

        if((lLayerRate != null) && lLayerRate.toUpperCase().contains("ODU"))
        return TapiCommonLayerProtocolName.DIGITAL_OTN;
        return TapiCommonLayerProtocolName.DSR;
    }

    /**
     * prepares layerprotocol name from given layerRateString.
     * layer Rate of following ranges map into "PHOTONIC"
     * 1. OTU*, OTSiG, OTSiA, OTSi
     * layer Rate of following ranges map into "DIGITAL"
     * 1. ODU*
     * layer Rate of following ranges map into "DSR"
     *
     * @param value
     * @return
     */
    public TapiCommonLayerProtocolName prepareLayerProtocol(String value) {
        if (StringUtils.hasText(value)) {
            value = value.toUpperCase();
            // The OTSI test alone also matches OTSIG and OTSIA values. These checks run before the
            // ODU check, so a rate containing both OTU and ODU maps to PHOTONIC_MEDIA.
            if (value.contains("OTU") || value.toUpperCase().contains("OTSIG") || value.toUpperCase().contains("OTSIA") || value.toUpperCase().contains("OTSI"))
                return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
            if (value.contains("ODU")) {
                return TapiCommonLayerProtocolName.DIGITAL_OTN;
            }
            if (value.contains(CometUtil.DSR_LAYER_RATE))
                return TapiCommonLayerProtocolName.DSR;
        }
        // Blank values and rates matching none of the checks also end up as DSR.
        return TapiCommonLayerProtocolName.DSR;
    }


    @Override
    protected void populateAdditionalInfo(TapiNotificationNotificationcontextEventNotification aInOutNotification, HashMap aInMessage) {

        Set<String> lAttributeList =  TapiMsgNotifFilterTypes.includeAdditionalInfoList;
        // PM provisioning runs as a side effect before additional info is built, and its outcome
        // does not change the notification.
        if(isCommisioned(aInOutNotification,aInMessage)){
            preparePMRequestIfRequired(aInMessage);
        }

        List<TapiCommonNameAndValue> lAdditionalInfo = createNameAndValueList(lAttributeList,aInMessage, aInOutNotification);
        // New entries are appended to any existing additional info; the list is created only when
        // absent, and a null result leaves the notification untouched.
        if(lAdditionalInfo != null)
        {
            List<TapiCommonNameAndValue> additionalInfo = aInOutNotification.getAdditionalInfo();
            if(additionalInfo==null){
                additionalInfo = new ArrayList<TapiCommonNameAndValue>();
                aInOutNotification.setAdditionalInfo(additionalInfo);
            }
            additionalInfo.addAll(lAdditionalInfo);
        }
    }

    private void preparePMRequestIfRequired(HashMap aInMessage) {
        TapiConnectivityServicePMdata pmData = null;
        // Only services with a stored PM data record are provisioned. Integer.parseInt throws
        // NumberFormatException if the target id is not numeric.
        if((pmData = isServiceProvisionedFromTAPI(aInMessage))!=null){
            String targetId = getTargetId(aInMessage);
            int connid = Integer.parseInt(targetId);
            String targetName = getTargetName(aInMessage);

            List<Map<String,String>> singleStep = null;

            // With stored 15-minute or 24-hour values, both the server connections and the path
            // get those values. Without them, requests go out only while the defaults are valid,
            // and the path request passes nulls so buildPMRequest keeps its defaults.
            if(isPMDataConfigured(pmData)){
                if((singleStep = isSingleStep(targetId))!=null){
                    sendPMRequestToServerConnection(pmData, singleStep);
                }
                buildNFMTRequest(buildPMRequest(connid , targetName , pmData.getPm15m() , pmData.getPm15MonitoringPorts() , pmData.getPm24h() , pmData.getPm24MonitoringPorts()));
            }else if(!skipPMBulkApi) {
                if ((singleStep = isSingleStep(targetId)) != null) {
                    sendPMRequestToServerConnection(pmData, singleStep);
                }
                buildNFMTRequest(buildPMRequest(connid, targetName, null, null, null, null));
            }
        }
    }

    /**
     * Each map must hold a numeric "connectionid" and a "connectionname". Each server connection
     * gets its own POST carrying the same stored PM values.
     */
    private void sendPMRequestToServerConnection(TapiConnectivityServicePMdata pmData, List<Map<String, String>> singleStepList) {
            Map<String,String> singleStep;
            Iterator<Map<String, String>> itr = singleStepList.iterator();
            while(itr.hasNext()) {
                singleStep = itr.next();
                int serverId = Integer.parseInt(singleStep.get("connectionid"));
                String connectionName = singleStep.get("connectionname");
                buildNFMTRequest(buildPMRequest(serverId, connectionName , pmData.getPm15m() , pmData.getPm15MonitoringPorts() , pmData.getPm24h() , pmData.getPm24MonitoringPorts()));
            }
    }

    /**
     * True only for an OBJECT_CREATION notification whose orderType contains OT_ADD and orderStep
     * contains CST_IN_EFFECT, ignoring case; a null notification gives false.
     */
    private boolean isCommisioned(TapiNotificationNotificationcontextEventNotification aInOutNotification, HashMap aInMessage) {
        if(aInOutNotification==null) {
            return false;
        }

        if(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals(aInOutNotification.getEventNotificationType())) {
            String orderStep = getAttrValue("orderStep", aInMessage);
            String orderType = getAttrValue("orderType", aInMessage);

            if (StringUtils.hasText(orderType) && StringUtils.hasText(orderStep) && orderType.toUpperCase().contains("OT_ADD") && orderStep.toUpperCase().contains("CST_IN_EFFECT")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null result skips the server-connection requests, and an empty list sends none.
     */
    private List<Map<String,String>> isSingleStep(String targetId) {
        return dbTaskManager.getHigherOrderODUForSingleStepProvisioning(targetId);
    }

    /**
     * Returns the PM record stored under the event's target name, or null when the name is null or
     * empty or no record exists.
     */
    private TapiConnectivityServicePMdata isServiceProvisionedFromTAPI(HashMap aInEventMessage) {
        String targetName = getTargetName(aInEventMessage);
        if(targetName != null && !targetName.isEmpty()) {
            TapiConnectivityServicePMdata pmData= tapiUuidFdnMapperDaoImpl.retrievePMData(targetName);
            if (pmData != null) {
               return pmData;
            }
        }
        return null;
    }

    /**
     * Trims each value and checks it: pm15min and pm24hr must be "true" or "false", tpmonitor15
     * and tpmonitor24 must be "0", "1" or "2". Other keys are ignored. The loop stops at the first
     * invalid entry, e.g. tpmonitor15=" 3" sets skipPMBulkApi and logs one warning.
     */
    @PostConstruct
    private void validatePMDefaultMappings() {
        for (Map.Entry<String, String> mappings : pmDefaultMappings.entrySet()) {
            switch (mappings.getKey()) {
                case "pm15min":
                    if (!mappings.getValue().trim().equals("true") && !mappings.getValue().trim().equals("false"))
                        skipPMBulkApi = true;
                    break;
                case "tpmonitor15":
                    if (!mappings.getValue().trim().equals("0") && !mappings.getValue().trim().equals("1") && !mappings.getValue().trim().equals("2"))
                        skipPMBulkApi = true;
                    break;
                case "pm24hr":
                    if (!mappings.getValue().trim().equals("true") && !mappings.getValue().trim().equals("false"))
                        skipPMBulkApi = true;
                    break;
                case "tpmonitor24":
                    if (!mappings.getValue().trim().equals("0") && !mappings.getValue().trim().equals("1") && !mappings.getValue().trim().equals("2"))
                        skipPMBulkApi = true;
                    break;
                default:
                    break;
            }
            if (skipPMBulkApi) {
                logger.warn("Invalid PM data Configured");
                break;
            }
        }
    }

    /**
     * Monitoring ports are not checked here, so a record with only pm15m set still counts as
     * configured.
     */
    private boolean isPMDataConfigured(TapiConnectivityServicePMdata pmData){
        if(pmData.getPm15m()!=null || pmData.getPm24h()!=null)
            return true;
        else
            return false;
    }

    /**
     * Posts to the OMS URL prefix plus the bulk PM path; the JSON response is only logged at trace
     * level.
     */
    private void buildNFMTRequest(BulkPMRequest pmRequest) {
        String connCreatUrl = omsRestTemplate.getUrlPrefix()+"/data/otn/Connection/bulkpm";
        JsonNode resp =omsRestTemplate.postForObject(connCreatUrl, pmRequest, JsonNode.class);
        if (resp != null && logger.isTraceEnabled())
            logger.trace(resp.asText());
    }

    /**
     * Fills defaults first: mapped values while they are valid and present, otherwise tpmonitor
     * "2" and pm flags "true". A stored pair overrides them only when both its flag and ports are
     * non-null. For example, pm15m "false" with ports "1" gives pm15min false and tpmonitor15 1,
     * while pm15m "false" with null ports keeps the defaults.
     */
    private BulkPMRequest buildPMRequest(int connId,String conname,String pM15Configured,String pm15MonitoringPorts,String pM24Configured,String pm24MonitoringPorts){
        BulkPMRequest request=new BulkPMRequest();
        request.setOperation("Bulk Modify PM");
        request.setPmdata15("0");
        request.setDirection15("0");
        request.setReportinfo15("1");
        request.setTpmonitor15((!skipPMBulkApi && pmDefaultMappings.get("tpmonitor15") != null)?pmDefaultMappings.get("tpmonitor15"):"2");
        request.setPm15min((!skipPMBulkApi && pmDefaultMappings.get("pm15min") != null)?pmDefaultMappings.get("pm15min"):"true");
        request.setPmdata24("0");
        request.setDirection24("0");
        request.setReportinfo24("0");
        request.setTpmonitor24((!skipPMBulkApi && pmDefaultMappings.get("tpmonitor24") != null)?pmDefaultMappings.get("tpmonitor24"):"2");
        request.setPm24hr((!skipPMBulkApi && pmDefaultMappings.get("pm24hr") != null)?pmDefaultMappings.get("pm24hr"):"true");
        prepareOrderDetails(request,connId);
        request.setConnectionName(conname);

        if((pM15Configured !=null) && (pm15MonitoringPorts!=null)) {
            request.setPm15min(pM15Configured);
            request.setTpmonitor15(pm15MonitoringPorts);
        }
        if((pM24Configured !=null) && (pm24MonitoringPorts!=null)) {
            request.setPm24hr(pM24Configured);
            request.setTpmonitor24(pm24MonitoringPorts);
        }
        return request;
    }

    private void prepareOrderDetails(BulkPMRequest pmData, int connId) {
        // Only the first service order is used. With no orders, the connection id and order fields
        // stay unset on the request.
        List<ServiceOrder> serviceOrders = dbTaskManager.getServiceOrderDetails(connId);
        if (!serviceOrders.isEmpty()) {
            ServiceOrder so = serviceOrders.get(0);
            pmData.setConnectionid(String.valueOf(connId));
            pmData.setOrderid(String.valueOf(so.getOrderId()));
            pmData.setOrdernumber(String.valueOf(so.getOrderNumber()));
        }
    }
}

package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.BulkPMRequest;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.models.ServiceOrder;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import jakarta.servlet.http.HttpServletRequest;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The bean is active when tapiVersion is Tapi251 or when the property is absent.
 */
@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService implements I_ConnectivityProvService{
    private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);

    @Autowired
    private ConnectionService connService;

    @Autowired
    StatefulRestTemplate omsRestTemplate;

    @Qualifier("tapiUuidFdnMapperDaoImpl")
    @Autowired
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    @Autowired
    private ClogRestService clogRestService;

    @Autowired
    private TapiConnCacheService connCache;

    private ExecutorService executor;
    
    @Autowired
    private TapiKakfaProducer tapiKakfaProducer;

    private Map<String, Object> getDetailForControlPlane(long connectionId) {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(
                " SELECT NC.CONNECTIONCATEGORY as CONNECTIONCATEGORY, ASON_CONNEC.CONNECTID as LOCK_LINK_ID, ASON_CONNEC.USERLABEL as ASON_CONNETION_NAME, "
                        + " max(decode(conparm.CONNECTIONPARAMETERNAME,'sbnConnParam_ASONConnectionType',conparm.CONNECTIONPARAMETERVALUE)) ASON_CONNECTIONTYPE ");
        queryBuilder.append(
                " FROM NETWORKCONNECTION NC LEFT JOIN ASON_CONNEC "
                        + "ASON_CONNEC on (NC.SDHCONNECTIONID =ASON_CONNEC.TUNNELTRAILID ) ");
        queryBuilder.append(
                " LEFT join CONNECTIONPARAMETERS conparm on (NC.connectionid =conparm.connectionid ) ");
        queryBuilder.append(" WHERE NC.CONNECTIONID = :connectionId group by CONNECTIONCATEGORY, ASON_CONNEC.CONNECTID, ASON_CONNEC.USERLABEL ");
        String query = String.valueOf(queryBuilder);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connectionId", connectionId);
        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Map<String, Object>>() {

            public Map<String, Object> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, Object> lResult = new HashMap<String, Object>();
                // Only the first row is read. An unknown connection id gives an empty map. Because
                // the joins are LEFT joins, a connection with no ASON link still returns a row,
                // and getInt then reports the missing LOCK_LINK_ID as 0.
                if (rs.next()) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("getServiceNameByConnectionId, "
                                        + "SERVICE_NAME : {}",
                                rs.getString("ASON_CONNETION_NAME"));
                    }
                    lResult.put("connectionCategory", rs.getInt("CONNECTIONCATEGORY"));
                    lResult.put("lockedLinkId", rs.getInt("LOCK_LINK_ID"));
                    lResult.put("asonConnectionName", rs.getString("ASON_CONNETION_NAME"));
                    lResult.put("asonConnectionType", rs.getString("ASON_CONNECTIONTYPE"));
                }
                return lResult;
            }
        });
    }

    private int getDetailsForConserverrelation(String serverconnid) throws SQLException {
        String query = "select count(*) from connserverrelation where serverconnid = :serverconnid";
        Map<String, String> params = new HashMap<>();
        params.put("serverconnid", serverconnid);
        // When no count is returned, 1 is reported instead of 0.
        Integer count = namedParameterJdbcTemplate.queryForObject(query, params, Integer.class);
        if (count != null) {
            return count;
        }
        logger.info("Unable to reterive the data from DB for connectionId :{}", serverconnid);
        return 1;
    }

    /**
     * Every failure while deleting the mapping is logged and swallowed, so callers go on
     * regardless.
     */
    private void removeDBEntry(String uuid) {
        try {
            if (logger.isInfoEnabled()) {
                logger.info("Delete connectivity service FDN entry when it is not in NFMT");
            }
            tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE);
        } catch (SQLException e) {
            logger.warn("SQL Exception when deleteing connectivity service FDN-UUID map : {}", e.getMessage());
        } catch (Exception e) {
            logger.warn("Exception when deleteing connectivity service FDN-UUID map : {}", e.getMessage());
        }
    }

    private void buildNFMTRequest(BulkPMRequest pmRequest) {
        String connCreatUrl = omsRestTemplate.getUrlPrefix() +  "/data/otn/Connection/bulkpm";
        HttpHeaders headers = new HttpHeaders();
        headers.add("NBICLIENTAPP", "WSRC T-API");
        HttpEntity<BulkPMRequest> pmReq = new HttpEntity<>(pmRequest, headers);
        // The response is only trace-logged and never checked for errors.
        JsonNode resp = omsRestTemplate.postForObject(connCreatUrl, pmReq, JsonNode.class);
        if (resp != null) {
            if (logger.isTraceEnabled()) {
            logger.trace(resp.asText());
            }
        }
    }

    private BulkPMRequest buildPMRequest(long connId, String conname, String pM15Configured, String pm15MonitoringPorts, String pM24Configured, String  pm24MonitoringPorts) {
        BulkPMRequest request = new BulkPMRequest();
        request.setOperation("Bulk Modify PM");
        prepareOrderDetails(request, connId);
        request.setConnectionName(conname);
        Map<String, String> existingPmValues = getExisitngPMvalues(connId);
        // Caller PM values are used only when both the collection type and the monitoring ports
        // are given. Otherwise stored values are copied, and any missing key yields null. With no
        // stored values at all, both fields stay unset.
        if (pM15Configured != null && pm15MonitoringPorts != null) {
            request.setPm15min(pM15Configured);
            request.setTpmonitor15(pm15MonitoringPorts);
        } else if (existingPmValues != null && !existingPmValues.isEmpty()) {
            request.setPm15min(existingPmValues.get("pm15MinuteCollectionType"));
            request.setTpmonitor15(existingPmValues.get("pm15MinuteTPMonitoring"));

        }
        // The PM data and direction fields are always "0". The 15-minute report flag is "1", while
        // the 24-hour one below is "0".
        request.setPmdata15("0");
        request.setDirection15("0");
        request.setReportinfo15("1");

        if (pM24Configured != null && pm24MonitoringPorts != null) {
            request.setPm24hr(pM24Configured);
            request.setTpmonitor24(pm24MonitoringPorts);
        } else if (existingPmValues != null && !existingPmValues.isEmpty()) {
            request.setPm24hr(existingPmValues.get("pm24HourCollectionType"));
            request.setTpmonitor24(existingPmValues.get("pm24HourTPMonitoring"));

        }
        request.setPmdata24("0");
        request.setDirection24("0");
        request.setReportinfo24("0");
        return request;
    }


    private Map<String, String> getExisitngPMvalues(long connId) {
        return (Map<String, String>)namedParameterJdbcTemplate.query("select CONNECTIONPARAMETERNAME,CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS " +
                "where CONNECTIONPARAMETERNAME in ('pm15MinuteCollectionType','pm15MinuteTPMonitoring','pm24HourCollectionType','pm24HourTPMonitoring') and connectionid =" + connId, new ResultSetExtractor<Map<String, String>>() {
            // This map belongs to a fresh extractor on every call. Each of the four parameter
            // names appears at most once as a key, and a later row with the same name overwrites
            // the earlier one.
            Map<String, String> pm = new HashMap<String, String>();

            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                while (rs.next()) {
                    pm.put(rs.getString("CONNECTIONPARAMETERNAME"), rs.getString("CONNECTIONPARAMETERVALUE"));
                }
                return pm;
            }

        });
    }

    private Map<String, String> getExistingConnectionParameter(long connId, String paramName){
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("select conpm.connectionid , conpm.connectionparametername,conpm.connectionparametervalue,nc.displayprotectiontype ");
        queryBuilder.append(" from connectionparameters conpm join networkconnection nc on nc.connectionid=conpm.connectionid ");
        queryBuilder.append(" where conpm.connectionid=:connId and conpm.connectionparametername=:paramName ");

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connId", connId);
        parameters.put("paramName", paramName);
        return (Map<String, String>)namedParameterJdbcTemplate.query(queryBuilder.toString(), parameters, new ResultSetExtractor<Map<String, String>>() {
            // This map belongs to a fresh extractor on every call, so calls do not share state. If
            // several rows match, CONNECTIONID and displayProtectionType hold the values from the
            // last row read.
            Map<String, String> regenParam = new HashMap<>();
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                while (rs.next()) {
                    regenParam.put(rs.getString("CONNECTIONPARAMETERNAME"), rs.getString("CONNECTIONPARAMETERVALUE"));
                    regenParam.put("CONNECTIONID", rs.getString("CONNECTIONID"));
                    regenParam.put("displayProtectionType", rs.getString("displayProtectionType"));
                }
                return regenParam;
            }
        });
    }

    private void prepareOrderDetails(BulkPMRequest pmData, long connId) {
        List<ServiceOrder> serviceOrders = namedParameterJdbcTemplate.query("select * from serviceorder where connectionid = " + connId +
                " order by orderid desc ", (rs, i) -> {
            ServiceOrder so1 = new ServiceOrder();

            so1.setConnectionId(rs.getLong("connectionid"));
            so1.setOrderId(rs.getLong("orderid"));
            so1.setOrderNumber(rs.getString("ordernumber"));
            so1.setOrderType(rs.getInt("ordertype"));
            so1.setOrderState(rs.getInt("orderstate"));
            so1.setOrderStackId(rs.getLong("orderstackid"));
            so1.setReceivedDate(rs.getLong("receiveddate"));
            return so1;
        });

        // Orders are sorted by orderid descending, so the newest order is used. With no orders,
        // the connection id, order id and order number are left unset on the request.
        if (!serviceOrders.isEmpty()) {
            ServiceOrder so = serviceOrders.get(0);
            pmData.setConnectionid(String.valueOf(connId));
            pmData.setOrderid(String.valueOf(so.getOrderId()));
            pmData.setOrdernumber(String.valueOf(so.getOrderNumber()));
        }
    }

protected void handlePostCreate(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, String uuid, TapiCommonLayerProtocolName layerProtocol, List<TapiCommonNameAndValue> names) {
	 // PM data from the names is applied to every layer except DSR created from a service
	 // template. For example, DSR with a template is skipped, DSR without one is handled, and ODU
	 // is always handled.
	 if ((layerProtocol.equals(TapiCommonLayerProtocolName.DSR) && !connCrInfo.getUseServiceTemplate())
     		|| !layerProtocol.equals(TapiCommonLayerProtocolName.DSR)) {
     	isProvisioningRequestContainsPMData(names, connectionrequest.getConnectionname());
     }
}

    private void sendRequst2Nfmt(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, String uuid,
    		TapiCommonLayerProtocolName layerProtocol, List<TapiCommonNameAndValue> names) {
        String lResult = null;
        try {
        	lResult = connService.PostConnectivityServiceRequest(omsRestTemplate, connectionrequest, true);
		} catch (Exception e) {

			if (logger.isInfoEnabled()) {
				logger.info("createConnectivityService NFMT failure, please check NFMT log: exception {}",
						e.getMessage());
			}
            // Failure order: close the connection's CLOG entry, then drop its UUID mapping. When a
            // service UUID is set, the enclosing service gets the same CLOG, AVC and cleanup
            // steps. Otherwise the AVC is sent for the connection itself.
            invokeClogService("Create Connectivity Service".concat(connectionrequest.getConnectionname()), RequestStatus.Failed, e.getMessage());

			cleanupUUIDIfConnectionNotPresentinNFMT(connectionrequest.getConnectionname(), uuid);
			if (StringUtils.hasText(connCrInfo.getServiceUuid())) {
				invokeClogService("Create Connectivity Service".concat(connCrInfo.getServiceConnName()),
						RequestStatus.Failed, e.getMessage());
				sendAvc(connCrInfo.getServiceConnName(), e.getMessage(), connCrInfo.getServiceUuid());
				cleanupUUIDIfConnectionNotPresentinNFMT(connCrInfo.getServiceConnName(), connCrInfo.getServiceUuid());
				logger.warn("createConnectivityService cleanup DSR service  {}, uuid : {}",
						connCrInfo.getServiceConnName(), connCrInfo.getServiceUuid());
			}else {
				sendAvc(connectionrequest.getConnectionname(), e.getMessage(), uuid);
			}
			return;
		}

        // A null result means NFMT accepted the request. A non-null result carries NFMT's error
        // text, which is used as the CLOG and AVC message below.
        if (lResult == null) {
        	if (logger.isInfoEnabled()) {
                logger.info("ConnectivityService create deploy successful");
            }
        	handlePostCreate(connCrInfo, connectionrequest, uuid, layerProtocol, names);
        } else {
        	if (logger.isInfoEnabled()) {
                logger.info(
                        "createConnectivityService NFMT response failure, please check NFMT log: exception {}",
                        lResult);
            }
			// NFMT rejected legacy Y-cable protection, so the request is switched to standard mode
			// and sent again. The outcome is then handled by a DeployTask on the executor, which
			// runs sendRequst2Nfmt again with the same arguments, so success and failure handling
			// happen there and not on the caller's thread.
			if (connCrInfo.getHasYCable().equalsIgnoreCase("Yes")
					&& lResult.contains("Legacy Y-Cable Protection is not supported")) {
				connCrInfo.setYCableMode("standard");
				if (logger.isInfoEnabled()) {
					logger.info("Y-Cable Legacy mode not support, re-try with standard mode");
				}
				connService.createServiceConnection(omsRestTemplate, connCrInfo, connectionrequest, true, false, false, false);
				scheduleCallback(connCrInfo, connectionrequest, layerProtocol, uuid, names);
			} else {
				invokeClogService("Create Connectivity Service".concat(connectionrequest.getConnectionname()),
						RequestStatus.Failed, lResult);
				cleanupUUIDIfConnectionNotPresentinNFMT(connectionrequest.getConnectionname(), uuid);
				if (StringUtils.hasText(connCrInfo.getServiceUuid())) {
					invokeClogService("Create Connectivity Service".concat(connCrInfo.getServiceConnName()),
							RequestStatus.Failed, lResult);
					sendAvc(connCrInfo.getServiceConnName(), lResult, connCrInfo.getServiceUuid());
					cleanupUUIDIfConnectionNotPresentinNFMT(connCrInfo.getServiceConnName(),
							connCrInfo.getServiceUuid());
					logger.warn("createConnectivityService cleanup DSR service  {}, uuid : {}",
							connCrInfo.getServiceConnName(), connCrInfo.getServiceUuid());
				} else {
					sendAvc(connectionrequest.getConnectionname(), lResult, uuid);
				}
			}
        }
    }

    /**
     * AVC payload: CONNECTION_ID is always 0, the target id and key are empty, and the connection
     * name is used as className. It is published to the internal events channel.
     */
    private void sendAvc(String connectionName, String errorMsg, String uuid) {
        HashMap<String, Object> map1 = new HashMap<>();
        HashMap lAttributes = new HashMap();
        HashMap lData = new HashMap();
        HashMap lTargetObject = new HashMap();

        lAttributes.put("msg", errorMsg);
        lAttributes.put("CONNECTION_ID", 0);
        lAttributes.put("uuid", uuid);
        lAttributes.put("CONNECTION_NAME", connectionName);

        lTargetObject.put("className", connectionName);
        lTargetObject.put("id", "");
        lTargetObject.put("key", "");

        lData.put("type", "CONNECTION_EVENT");
        lData.put("targetObj", lTargetObject);
        lData.put("attributes", lAttributes);
        map1.put("data", lData);
        map1.put("channel", "/mcp/wsrc/internal/events");

        tapiKakfaProducer.publish(map1);

    }

    private void scheduleCallback(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, TapiCommonLayerProtocolName layerProtocol, String uuid, List<TapiCommonNameAndValue> names) {
        if (logger.isDebugEnabled()) {
            logger.debug("Create Callback thread and start it.");
        }
        DeployTask task = new DeployTask(connCrInfo, connectionrequest, layerProtocol, uuid, names);
        executor.submit(task);
    }

    /**
     * Holds the arguments of one create attempt so it can be replayed on the executor.
     */
    private class DeployTask implements Runnable
    {
        private String uuid;
        private OtnConnectionRequest connectionrequest;
        private CreateConnectionInfo connCrInfo;
        private List<TapiCommonNameAndValue> names;
        TapiCommonLayerProtocolName layerProtocol;

        public DeployTask(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, TapiCommonLayerProtocolName layerProtocol, String uuid, List<TapiCommonNameAndValue> names) {
            this.uuid = uuid;
            this.connectionrequest = connectionrequest;
            this.connCrInfo = connCrInfo;
            this.layerProtocol = layerProtocol;
            this.names = names;

        }

        public void run() {
			sendRequst2Nfmt(connCrInfo, connectionrequest, uuid, layerProtocol, names);
        }
    }

    /**
     * Returns null when no request is bound to the current thread, because
     * currentRequestAttributes throws in that case and the exception is only logged.
     */
    protected HttpServletRequest getRequest() {
        HttpServletRequest request = null;
        try {
            ServletRequestAttributes attr = (ServletRequestAttributes)
                    RequestContextHolder.currentRequestAttributes();
            request = attr.getRequest();
        } catch (Exception e) {

            logger.info("Ignoring the exception : {}", e.getMessage());
            logger.info("And proceeding futher...");
        }

        return request;

    }

    public void invokeClogService(String key, RequestStatus status, String message){
        NbiClogMessageWrapper msgWrapper = (NbiClogMessageWrapper) connCache.getIfPresent(key);
        if (msgWrapper != null) {
            if(message != null){
                NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(msgWrapper.getSessionId(), msgWrapper.getRequestId(), message);
                clogRestService.postIntermediateOpMessage(clogIntMsg);
            }
            // An intermediate message is posted only when message is non-null. Any status other
            // than Executing ends the CLOG operation and evicts the cache entry, so later calls
            // with the same key only log and do nothing. Keys are "Create Connectivity Service"
            // with the name appended and no separator.
            if (!RequestStatus.Executing.equals(status)) {
                NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(msgWrapper.getSessionId(), msgWrapper.getRequestId(), status);
                clogRestService.postStopOpMessage(clogMsg);
                connCache.remove(key);
            }
        } else {
            logger.debug("Object unavailable in cache. Hence skipping CLOG invocation");
        }
    }
    
/* Replaces the last '-' of the given FDN with '_'. */
		public static String sipFdnForZR(final String fdn) {
			// For example, "A-B-1" becomes "A-B_1". Only the last '-' changes.
			int index = fdn.lastIndexOf("-");
			char[] arr = fdn.toCharArray();
			arr[index] = '_';
			return new String(arr);
		}
}

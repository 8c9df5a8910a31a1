/*
 * Handles administrative-lock events from the ASON link channel and, when a connectivity-service
 * delete is waiting in the cache, carries out that delete. convert keeps only modify events whose
 * asonAdmState is AdminState_locked, wrapping them with an empty TAPI notification; every other
 * event yields null. tapiMsgPostProcess resolves the link's service record from the database,
 * records the lock in the command log, and looks for a cached delete request keyed by operation
 * label plus connection name. Its returned list always holds one empty notification, whatever
 * happened before.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.connectivity.service.impl.ConnectivityProvServiceImpl;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component("NPALinkHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NPALinkHandler extends AbstractOmsMessageBaseHandler {
	private static final Logger logger = LoggerFactory.getLogger(NPALinkHandler.class.getName());

	/**
	 * connectivityProvService writes command-log entries, connService with omsRestTemplate issues
	 * the delete, and connCache holds pending requests looked up by label and name.
	 */
	@Autowired
	private ConnectivityProvServiceImpl connectivityProvService;

	@Autowired
	private ConnectionService connService;

	@Autowired
	StatefulRestTemplate omsRestTemplate;

	@Autowired
	private TapiConnCacheService connCache;

	@Override
	public String getEventChannelName() {
		logger.info("NPALinkHandler : convert : getEventChannelName : {}", "/oms1350/events/npr/LinkAson");
		return "/oms1350/events/npr/LinkAson";
	}

	@Override
	protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
		// This type is fixed for every event on this channel, while the layer protocol below is
		// always null.
		return TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE;
	}

	@Override
	protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
		return null;
	}

	@Override
	public NotificationMessage convert(HashMap lConvertedHashMap) {
		if (logger.isInfoEnabled()) {
			logger.info("NPALinkHandler : convert : lConvertedHashMap : {}", lConvertedHashMap);
		}
		String lType = (String) lConvertedHashMap.get("type");
		LinkedHashMap<String, String> lAttributes = (LinkedHashMap<String, String>) lConvertedHashMap.get("attributes");
		// The attributes map must be present, and only its asonAdmState entry decides whether the
		// event is kept.
		String lockValue = lAttributes.get("asonAdmState");

		if (logger.isInfoEnabled()) {
			logger.info("NPALinkHandler : convert : lType : {} , lockValue : {}", lType, lockValue);
		}

		if (CometUtil.NOTIF_MODIFY.equals(lType) && "AdminState_locked".equals(lockValue)) {
			return new NotificationMessage(new TapiNotificationNotificationcontextEventNotification(), lConvertedHashMap);
		}

		return null;
	}

	@Override
	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification) {

		if (null != aInNotification) {
			HashMap<String, Object> cometMsg = aInNotification.getCometMsg();
			LinkedHashMap<String, String> lAttributes = (LinkedHashMap<String, String>) cometMsg.get("attributes");
			// The identifier must be numeric because it is parsed with Long.valueOf. A null
			// service record skips logging and deleting but still returns the placeholder list.
			String lId = getTargetId(lAttributes);
			Map<String, Object> serviceDetails = dbTaskManager.getConnectivityServiceDetail(Long.valueOf(lId));
			if (null != serviceDetails) {
				// connectionId must be stored as an Integer, since it is unboxed here.
				int connectionId = (Integer) serviceDetails.get("connectionId");
				String connectionName = (String) serviceDetails.get("connectionName");
				String asonConnectionName = (String) serviceDetails.get("asonConnectionName");

				// The label and the name are joined without a separator, and the cache key below
				// is built the same way.
				connectivityProvService.invokeClogService("Admin State change - Lock Link".concat(asonConnectionName), RequestStatus.Success,
						"NPA link locked successfully");
				// Example: for connection name "svc1" the key looked up is "Delete Connectivity
				// Servicesvc1". With no cached entry no delete is attempted, and the wrapper is
				// only tested for presence, never read.
				NbiClogMessageWrapper msgWrapper = (NbiClogMessageWrapper) connCache
						.getIfPresent("Delete Connectivity Service".concat(connectionName));
				if (logger.isInfoEnabled()) {
					logger.info("NPALinkHandler :: msgWrapper {}", msgWrapper);
				}
				if (null != msgWrapper) {
					String lResult = connService.deleteServiceConnection(omsRestTemplate, connectionId, connectionName);
					// A null result from deleteServiceConnection means success. Any other string
					// is the failure text and is copied into the failed command-log entry.
					if (lResult == null) {
						if (logger.isInfoEnabled()) {
							logger.info("ConnectivityService delete deploy successful");
						}
						connectivityProvService.invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Success, null);
					} else {
						if (logger.isInfoEnabled()) {
							logger.info("ConnectivityService NFMT response failure, please check NFMT log: exception {}", lResult);
						}
						connectivityProvService.invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Failed,
								lResult);
					}
				}
			}
		}

		List<TapiNotificationNotificationcontextEventNotification> tapiNotificationList = new ArrayList<>();
		TapiNotificationNotificationcontextEventNotification taNotification = new TapiNotificationNotificationcontextEventNotification();
		tapiNotificationList.add(taNotification);
		return tapiNotificationList;
	}

}

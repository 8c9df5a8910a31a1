/*
 * Turns protection-switch events for a connection, received as comet or Kafka maps, into TAPI
 * attribute-value-change notifications. convert builds a notification message and drops it if it
 * is a duplicate. It then fills the message from the channel data and stores it in the shared
 * message cache of TapiNotificationCacheService, keyed by connection id and switch reason.
 * tapiMsgPostProcess later adds the layer rate and connection name read through the database task
 * manager, targets the connection id, and adds switch-control details. It can also invoke the clog
 * service for the connection itself or, on a switch, for the client connection of a
 * server-protected connection.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.belvevan.oms1350.wdm.rest.model.ConnectionObject;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSourceIndicator;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationCacheService;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cometd.bayeux.Message;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

public abstract class AbstractConnectionProtectionHandler extends AbstractOmsConnectionHandler{
	private static final Logger logger = LoggerFactory.getLogger(AbstractConnectionProtectionHandler.class.getName());

	/**
	 * Gives the connection name and layer rate for a connection id during post-processing.
	 */
	@Autowired
	NotificationDbTaskManager dbTaskManager;

	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	/**
	 * Looks up the client connection of a server connection when a switch reason arrives.
	 */
	@Autowired
	NfmtServiceUtility nfmtServiceUtility;

	/**
	 * Builds the notification for the connection; messages without a connection id yield an empty list.
	 */
	@Override
	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification) {
		List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<TapiNotificationNotificationcontextEventNotification>();

		TapiNotificationNotificationcontextEventNotification lNotification = null;
		String connectionId = getAttrValue("ConnectionId",aInNotification.getCometMsg());
		if (StringUtils.hasText(connectionId)) {
			String connectionName = dbTaskManager.getConnectionNameFromConnId(connectionId);
			String layerRate = dbTaskManager.getLayerRateForConnection(connectionId);
			// The layer rate goes into the comet map before the conformance message is generated,
			// because generation receives this same NotificationMessage; a blank rate is not
			// written.
			if (StringUtils.hasText(layerRate)) {
				aInNotification.getCometMsg().put("layerRate",layerRate);
			}
			aInNotification.getNotification().setTargetObjectIdentifier(connectionId);
			lNotification = generateTapiConformanceMessageForConnection(aInNotification, ElementTypeEnum.CONNECTION);
			// A null result leaves the list empty, the same outcome as a missing connection id.
			if (lNotification != null) {
				prepareTapiSwitchControlAndReRouteList(lNotification, aInNotification.getCometMsg(),false);
				if (StringUtils.hasText(connectionName)) {
					// A target name already set during generation is kept; the connection name is
					// only added when none exists.
					if (lNotification.getTargetObjectName() == null) {
						List<TapiCommonNameAndValue> lTargetNameList = new ArrayList<TapiCommonNameAndValue>();
						TapiCommonNameAndValue lTargetNameAndValue = new TapiCommonNameAndValue();
						lTargetNameAndValue.setValueName(ElementTypeEnum.CONNECTION.name() + "_NAME");
						lTargetNameAndValue.setValue(connectionName);
						lTargetNameList.add(lTargetNameAndValue);
						lNotification.setTargetObjectName(lTargetNameList);
					}
					// At most one clog call is made: a cached "Modify Connectivity Service" entry
					// for this connection wins, otherwise a switch reason triggers the call for
					// the client connection instead.
					if (isKeyPresentInClogCache("Modify Connectivity Service", connectionName)) {
						invokeClogService("Modify Connectivity Service", connectionName);
					} else if (StringUtils.hasText(getAttrValue("switchReason", aInNotification.getCometMsg()))) {

						String clientConnectionName = getClientConnectionNameForServerProtectedConnection(connectionId);
						if (clientConnectionName != null) {
							logger.debug("Event received for server protected connection :{} , invoking clog message for client connection :{}", connectionName, clientConnectionName);		
							invokeClogService("Modify Connectivity Service", clientConnectionName);
						}

					}
				}
				// The notification is returned even when no connection name was found; only the
				// naming and clog steps are skipped then.
				lNotificationMsgList.add(lNotification);
			}
		}
		return lNotificationMsgList;
	}

	@Override
	protected String getCacheKeyForMessage(HashMap aInMessage) {
		// For ConnectionId 42 and switchReason "X" the key is "42-X"; without a reason it is "42",
		// and without an id it is null.
		String switchReason = getAttrValues("switchReason",aInMessage);
		String connectionId = getAttrValues("ConnectionId",aInMessage);
		// The switch reason is part of the cache key so that a notification with a switch reason
		// and one without it are not treated as duplicates of each other.
		if(connectionId!=null && switchReason!=null){
			return connectionId.concat("-").concat(switchReason);
		}
		return connectionId;
	}

	@Override
	public List<HashMap> convertKafkaMessage(HashMap lCometMsg, String lTopic) {
		return CometUtil.convertKafkaMessageDataForProtectedConnection(lCometMsg, lTopic);
	}

	@Override
	protected String getTargetId(HashMap aInMessage){
		return getAttrValues("ConnectionId",aInMessage);
	}

	@Override
	public NotificationMessage convert(HashMap lConvertedHashMap) {
		// The implementation in this class always returns a message, so the null branch only runs
		// when an override returns null.
		NotificationMessage lNotificationMessage = convertCometMessageForChangedAttribute(lConvertedHashMap); 

		if(lNotificationMessage == null){
			if(logger.isDebugEnabled()){
				logger.debug("NMF-T event message received on comet channel ({}) is dropped.", getAttrValue("channel", lConvertedHashMap));
			}
			return null;
		}
		else if (isDuplicateMessage(lNotificationMessage,lConvertedHashMap)){
			if(logger.isDebugEnabled()){
				logger.debug("Comet message received on channel ({}) is deemed a duplicate message. Drop it. Message: {}", getAttrValue("channel", lConvertedHashMap),lConvertedHashMap);
			}
			return null;
		}

		convertCometChannelMessage(lConvertedHashMap, lNotificationMessage);
		// A message without a ConnectionId has no cache key, so it is dropped here even though it
		// has already been filled from the channel data.
		if (getCacheKeyForMessage(lConvertedHashMap)==null){
			return null;
		}
		TapiNotificationCacheService.getMessageCache().put(getCacheKeyForMessage(lConvertedHashMap), lNotificationMessage);

		return lNotificationMessage;
	}

	/**
	 * Returns null only for an absent or null value; any other value goes through String.valueOf,
	 * so a numeric 42 becomes "42".
	 */
	private String getAttrValues(String aInAttrName, HashMap aInMessage){
		Object lAttrValue = aInMessage.get(aInAttrName);
		if (lAttrValue == null){
			return null;
		}
		return String.valueOf(lAttrValue);
	}

	@Override
	public List<HashMap> convertCometMessage(Message aInMessage) {
		return CometUtil.convertMessageDataForProtectedConnection(aInMessage); 
	}

	@Override
	public NotificationMessage convertCometMessageForChangedAttribute(HashMap aInMessage) {
		// Every message gets the same source indicator and type, whatever the map holds.
		TapiNotificationNotificationcontextEventNotification lTapiNotification =  new TapiNotificationNotificationcontextEventNotification();
		lTapiNotification.setSourceIndicator(TapiNotificationSourceIndicator.MANAGEMENT_OPERATION);
		lTapiNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);

		return new NotificationMessage(lTapiNotification, aInMessage);
	}

	@Override
	public String getKeyForDecodeMessage (HashMap aInMessage, String channel) {
		// Channel "c" with id 42 gives "c-42"; a missing id gives "c-null" through string
		// concatenation.
		return channel + "-" + getAttrValues("ConnectionId",aInMessage);
	}

	/**
	 * Returns the client connection's GUI label only when its display protection type contains
	 * SERVER_PROTECTED, and null otherwise.
	 */
	private String getClientConnectionNameForServerProtectedConnection(String connectionId) {
		String clientConnectionName = null;

		try {
			// A non-numeric connection id makes parseInt throw, which the catch below turns into a
			// null result.
			ConnectionObject clientConnection = nfmtServiceUtility.getClientConnection(Integer.parseInt(connectionId));
			if (clientConnection != null) {
				String displayProtectionType = clientConnection.getDisplayProtectionType();
				String connectionName = clientConnection.getGuiLabel();				
				String clientConnectionId = clientConnection.getId();
				logger.debug("For server connection id : {}, this is client connection detail :{}", connectionId, clientConnection);
				if (StringUtils.hasText(displayProtectionType) && displayProtectionType.contains("SERVER_PROTECTED")) {
					logger.debug("Server protected Connection {} id {} found for server connection id {}", connectionName, clientConnectionId, connectionId);
					clientConnectionName = connectionName;
				}

			}

		} catch (Exception ex) {
			// Any failure, including the lookup itself, is logged and treated as having no client
			// connection.
			logger.error("exception occurred :{}", ex);
		}

		return clientConnectionName;
	}

}

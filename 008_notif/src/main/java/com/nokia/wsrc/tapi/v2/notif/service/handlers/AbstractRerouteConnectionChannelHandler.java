/*
 * Turns photonic-media reroute and resilience events into TAPI notifications for a connectivity
 * service, its connection and, when default rerouting changes, its link. tapiMsgPostProcess drives
 * the work. It looks up a '|'-separated record for the target, copies the record's layer rate into
 * the raw comet message, then picks a branch from the attributes the comet message reports as
 * changed. Each branch calls one or both populate helpers, which point the shared
 * NotificationMessage at the record's identifier, build a notification, name it and append it to
 * the list. Every attribute-value-change notification in the list then has its name attributes
 * merged.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.util.StringUtils;

public abstract class AbstractRerouteConnectionChannelHandler extends AbstractOmsConnectionHandler {
	private static final Logger logger = LoggerFactory.getLogger(AbstractRerouteConnectionChannelHandler.class.getName());
	/**
	 * Both rate maps are injected by bean qualifier, and only their keys are read, to tell ODU
	 * rates from DSR rates in populateLayerRateForCS.
	 */
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> oduRates;
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> dsrRates;

	@Override
	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(NotificationMessage aInNotification) {
		// The list stays empty in several cases: the layer is not photonic media, the object type
		// is null or not handled, the record lookup returns no text, or the UI-only flag is set.
		List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList = new ArrayList<>();
		TapiNotificationNotificationcontextEventNotification lNotification = null;
		TapiObjectType lObjectType = aInNotification.getNotification().getTargetObjectType();
		logger.info("Processing notification from comet msg:{}", aInNotification.getCometMsg());
		// This reads the comet message's own changedAttribute list, not the TAPI notification, so
		// clearing the notification's changed attributes below does not alter this check or the
		// later ones.
		boolean isDefaultReroutingChanged = isChangedAttrValuePresent("defaultRerouting", aInNotification.getCometMsg());
		if (null != lObjectType) {
			switch (aInNotification.getNotification().getLayerProtocolName()) {
			case PHOTONIC_MEDIA:
				switch (lObjectType) {
				case CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE:
					// The record is read by position. Field 0 becomes the target identifier, field
					// 1 the layer rate and field 2 the service or connection name, so the record
					// must hold at least three '|'-separated fields.
					String connServiceInfo = dbTaskManager.populateConnDetailsForCp(aInNotification.getNotification().getTargetObjectIdentifier());
					if (StringUtils.hasText(connServiceInfo)) {
						populateLayerRateForCS(connServiceInfo, aInNotification);
						if (aInNotification.getNotification().getAttributeValueChange() != null
								&& aInNotification.getNotification().getAttributeValueChange().getChangedAttributes() != null
								&& !aInNotification.getNotification().getAttributeValueChange().getChangedAttributes().isEmpty()) {
							// The list is emptied rather than nulled, so the checks further down
							// still see a non-null list and then drop the whole
							// attribute-value-change object.
							aInNotification.getNotification().getAttributeValueChange().getChangedAttributes().clear();
						}

						logger.debug("trailWrkSt is present? :{}", isChangedAttrValuePresent("trailWrkSt", aInNotification.getCometMsg()));
						logger.debug("sncpSwitchSt is present? :{}", isChangedAttrValuePresent("sncpSwitchSt", aInNotification.getCometMsg()));

						// This is tested first, so a UI-only event is dropped even when it also
						// carries switch-state or default-attribute changes.
						if (isSendOnlyToUIComet(aInNotification.getCometMsg())) {
							logger.info("Notification has SendOnlyToUIComet flag set. Dropping the notification for trail ID: {}",
									aInNotification.getNotification().getTargetObjectIdentifier());
							return lNotificationMsgList;
						} else if ((null != aInNotification.getCometMsg() && isChangedAttrValuePresent("trailWrkSt", aInNotification.getCometMsg())
								&& isChangedAttrValuePresent("sncpSwitchSt", aInNotification.getCometMsg()))) {
							aInNotification.getNotification().setAttributeValueChange(null);
							populateCPDetailsForConnection(aInNotification, lNotificationMsgList, connServiceInfo);

						} else if (!isDefaultReroutingChanged && !isChangedAttrValuePresent("defaultReversionMode", aInNotification.getCometMsg())
								&& !isChangedAttrValuePresent("defaultPriority", aInNotification.getCometMsg())) {
							// This branch is reached only when none of defaultRerouting,
							// defaultReversionMode or defaultPriority changed. If routingSt is
							// blank and trailWrkSt is blank or equals TrsWrkState_switchManaging,
							// nothing is added.
							if (StringUtils.hasText(getAttrValue("routingSt", aInNotification.getCometMsg()))) {
								if (aInNotification.getNotification().getAdditionalInfo() != null) {
									aInNotification.getNotification().getAdditionalInfo().clear();
								}
								if (aInNotification.getNotification().getAttributeValueChange() != null
										&& aInNotification.getNotification().getAttributeValueChange().getChangedAttributes() != null) {
									aInNotification.getNotification().setAttributeValueChange(null);
								}
								// Here the service notification is added before the connection
								// one. The trailWrkSt branch below reverses that order, which sets
								// the order of the returned list.
								populateCPDetailsForConnectivityService(aInNotification, lNotificationMsgList, connServiceInfo);
								populateCPDetailsForConnection(aInNotification, lNotificationMsgList, connServiceInfo);
							} else if (StringUtils.hasText(getAttrValue("trailWrkSt", aInNotification.getCometMsg()))
									&& !getAttrValue("trailWrkSt", aInNotification.getCometMsg()).equalsIgnoreCase("TrsWrkState_switchManaging")) {
								// populate cp details for connection
								populateCPDetailsForConnection(aInNotification, lNotificationMsgList, connServiceInfo);
								populateCPDetailsForConnectivityService(aInNotification, lNotificationMsgList, connServiceInfo);
							}

						} else {

							// Any change to defaultRerouting, defaultReversionMode or
							// defaultPriority lands here. routingSt is stripped from the comet
							// message first, before any notification in this branch is generated.
							HashMap cometMsg = removeAttrValue("routingSt", aInNotification.getCometMsg());
							aInNotification.setCometMsg(cometMsg);
							if (aInNotification.getNotification().getAdditionalInfo() != null) {
								aInNotification.getNotification().getAdditionalInfo().clear();
							}

							if (aInNotification.getNotification().getAttributeValueChange() != null
									&& aInNotification.getNotification().getAttributeValueChange().getChangedAttributes() != null) {
								aInNotification.getNotification().setAttributeValueChange(null);
							}

							// The resilience-type marker stays in the comet message, so it is
							// still present when the service notification is built at the end of
							// this branch.
							aInNotification.getCometMsg().put("resilience-type", "true");
							aInNotification.getNotification().setTargetObjectIdentifier(connServiceInfo.split("\\|")[0]);
							// Example: if only defaultRerouting changed, AVCs are requested for
							// the link and then the connection, followed by the service
							// notification. If only defaultPriority changed, the link request is
							// skipped.
							if (isDefaultReroutingChanged) {
								//AVC for TAPI link object
								generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.LINK);
							}
							//AVC for TAPI connection object
							generateTapiConformanceMessageForAvc(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTION);

							populateCPDetailsForConnectivityService(aInNotification, lNotificationMsgList, connServiceInfo);
						}
					}
					break;
				case CONNECTIVITY_OBJECT_TYPE_CONNECTION: {
					// A connection-type event is reported as a link notification built from an
					// empty map, and a null result is simply not added.
					lNotification = generateTapiConformanceMessageForLink(aInNotification, ElementTypeEnum.LINK, new HashMap<String, String>());
					if (lNotification != null) {
						lNotificationMsgList.add(lNotification);
					}
					break;
				}
				default:
					break;
				}
				break;

			default:
				break;
			}
		}

		/* Merging the name attributes into one AVC element*/
		for (TapiNotificationNotificationcontextEventNotification notif : lNotificationMsgList) {
			// This covers the notifications from every branch, including those appended by
			// generateTapiConformanceMessageForAvc.
			if (TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.equals(notif.getEventNotificationType())) {
				logger.debug("Merge name attribute for notif :{}", notif);
				tapiNotificationCommonUtil.mergeNameAttributesInOneAVCElement(notif);
			}
		}

		return lNotificationMsgList;
	}

	/**
	 * Returns true only when additionalInfo exists and its changedAttribute list contains the
	 * exact name. A missing map, a missing list or a null name gives false, but the message itself
	 * must not be null.
	 */
	private boolean isChangedAttrValuePresent(String aInAttrName, HashMap aInMessage) {
		HashMap lData = (HashMap) aInMessage.get("additionalInfo");
		ArrayList<String> changeAttributeList = null;
		if (null != lData) {
			changeAttributeList = (ArrayList<String>) lData.get("changedAttribute");
		}
		if (changeAttributeList != null && aInAttrName != null && changeAttributeList.contains(aInAttrName)) {
			return true;
		}
		return false;
	}

	/**
	 * Only a real Boolean true under additionalInfo.sendOnlyToUIComet counts. A null or empty
	 * message, an empty map, or a value of another type such as the string "true" gives false.
	 */
	private boolean isSendOnlyToUIComet(HashMap aInMessage) {
		if (aInMessage != null && !aInMessage.isEmpty()) {
			HashMap lData = (HashMap) aInMessage.get("additionalInfo");
			boolean sendOnlyToUI = false;
			if (lData != null && !lData.isEmpty()) {
				Object sendOnlyToUIObject = lData.get("sendOnlyToUIComet");
				sendOnlyToUI = (sendOnlyToUIObject instanceof Boolean) ? (boolean) sendOnlyToUIObject : false;
				return sendOnlyToUI;
			}
		}
		return false;
	}

	/**
	 * The checks run in a fixed order. A key of oduRates is stored lower-cased, and a key of
	 * dsrRates becomes "dsr". A rate starting with OTU in any case becomes "MC" and also sets
	 * CONNECTION_LAYER_RATE to "oms". Anything else is stored lower-cased, and a blank field
	 * changes nothing. Example: otu4, if it is in neither map, gives "MC".
	 */
	private void populateLayerRateForCS(String connServiceInfo, NotificationMessage aInNotification) {
		String layerRate = connServiceInfo.split("\\|")[1];
		logger.debug("Populate layer rate for CS:{}", layerRate);
		if (StringUtils.hasText(layerRate)) {
			if (oduRates.containsKey(layerRate)) {
				aInNotification.getCometMsg().put("layerRate", layerRate.toLowerCase());// Replace oduRate with layer rate
			} else if (dsrRates.containsKey(layerRate)) {
				aInNotification.getCometMsg().put("layerRate", "dsr");// Replace dsrRate with layer rate
			} else if (layerRate.toUpperCase().startsWith("OTU")) {
				aInNotification.getCometMsg().put("layerRate", "MC");// Map OTU rate to MC layer rate
				aInNotification.getCometMsg().put("CONNECTION_LAYER_RATE", "OMS".toLowerCase());
			} else {
				aInNotification.getCometMsg().put("layerRate", layerRate.toLowerCase());// Replace Layer rate
			}
		}
	}

	/**
	 * The shared notification is retargeted to field 0 before generation, so the identifier stays
	 * changed for any later step. The result is named from field 2, a modify entry is logged, and
	 * removeCCAAttributeFromCSAvc runs only when CS_PAYLOAD_PRESENT is true; a missing flag counts
	 * as false.
	 */
	private void populateCPDetailsForConnectivityService(NotificationMessage aInNotification,
			List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String connServiceInfo) {
		logger.info("Populate CP details for CS using:{}", connServiceInfo);
		aInNotification.getNotification().setTargetObjectIdentifier(connServiceInfo.split("\\|")[0]);
		TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = generateTapiConformanceMessage(aInNotification,
				ElementTypeEnum.CONNECTIVITY_SERVICE);
		if (tapiNotificationNotification != null) {
			tapiNotificationNotification.setTargetObjectName(createTargetObjectName(connServiceInfo.split("\\|")[2], "SERVICE_NAME"));
			invokeClogService("Modify Connectivity Service", connServiceInfo.split("\\|")[2]);
			removeUnwantedResilienceAttribute(tapiNotificationNotification);
			boolean payloadPresentInDb = (boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);
			logger.debug("Db payload present : {} CCA for notification {}", payloadPresentInDb, tapiNotificationNotification);
			if (payloadPresentInDb) {
				tapiNotificationCommonUtil.removeCCAAttributeFromCSAvc(tapiNotificationNotification);
			}

			lNotificationMsgList.add(tapiNotificationNotification);
		} else if (logger.isWarnEnabled()) {
			logger.warn("Failed to fetch connectivity service info for trail ID:{}",
					aInNotification.getNotification().getTargetObjectIdentifier());
		}
	}

	/**
	 * A null record only produces a warning. ConnectionId is put into the comet message only for
	 * events from the Trail channel, and the lower-connection list is prepared only for non-AVC
	 * events. routingSt and trailWrkSt are removed from the built notification after the
	 * switch-control and reroute data have been prepared.
	 */
	private void populateCPDetailsForConnection(NotificationMessage aInNotification,
			List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList, String connServiceInfo) {
		logger.info("Populate CP details for connection using:{}", connServiceInfo);
		if (connServiceInfo != null) {
			aInNotification.getNotification().setTargetObjectIdentifier(connServiceInfo.split("\\|")[0]);
			String channel = getAttrValue("channel", aInNotification.getCometMsg());
			if (StringUtils.hasText(channel) && channel.equals("/oms1350/events/npr/Trail")) {
				aInNotification.getCometMsg().put("ConnectionId", aInNotification.getNotification().getTargetObjectIdentifier());
			}

			TapiNotificationNotificationcontextEventNotification tapiNotification = generateTapiConformanceMessageForConnection(
					aInNotification, ElementTypeEnum.CONNECTION);
			if (tapiNotification != null) {
				tapiNotification.setTargetObjectName(createTargetObjectName(connServiceInfo.split("\\|")[2], "CONNECTION_NAME"));
				prepareTapiSwitchControlAndReRouteList(tapiNotification, aInNotification.getCometMsg(), false);
				if (!TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE
						.equals(aInNotification.getNotification().getEventNotificationType())) {
					prepareLowerConnectionList(tapiNotification, aInNotification.getCometMsg());
				}
				invokeClogService("Modify Connectivity Service", connServiceInfo.split("\\|")[2]);

				removeAttributeFromAdditionalAttributes(tapiNotification, "routingSt");
				removeAttributeFromChangedAttributes(tapiNotification, "routingSt");

				removeAttributeFromAdditionalAttributes(tapiNotification, "trailWrkSt");
				removeAttributeFromChangedAttributes(tapiNotification, "trailWrkSt");

				lNotificationMsgList.add(tapiNotification);

			} else {
				logger.info("Dropping the Notification for Reroute : {}", aInNotification.getCometMsg());
			}
		} else if (logger.isWarnEnabled()) {
			logger.warn("Failed to fetch connectivity service info for trail ID:{}",
					aInNotification.getNotification().getTargetObjectIdentifier());
		}
	}

}

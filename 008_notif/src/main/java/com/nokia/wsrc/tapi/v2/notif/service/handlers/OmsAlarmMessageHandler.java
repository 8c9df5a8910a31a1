/*
 * Maps alarm events from any channel under /server/events/alarmEvent/ to TAPI object types, always
 * on the photonic-media layer, and keys message decoding by the network element id from the
 * elementId attribute.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component("OmsAlarmMessageHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsAlarmMessageHandler extends AbstractAlarmMessageHandler {

	/**
	 * The logger is per instance, unlike the static loggers of the other handlers.
	 */
	private Logger logger = LoggerFactory.getLogger(OmsAlarmMessageHandler.class);

	@Override
	public String getEventChannelName() {
		return "/server/events/alarmEvent/**";
	}

	@Override
	protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
		// The message's "tapi-ref" value is the key of the alarm map, whose commonData.sourceType
		// picks the type: 1 is device, 2 is equipment, and 3 to 5 are connection end point. Any
		// other number gives null. So does a null sourceType or a missing or mistyped map, because
		// the exception is logged and swallowed.
		TapiObjectType type = null;
		try {
			HashMap<String, Object> alarmMap = (HashMap<String, Object>) aInMessage.get(aInMessage.get("tapi-ref"));

			HashMap<String, Object> commonData = (HashMap<String, Object>) alarmMap.get("commonData");

			Integer sourceType = (Integer) commonData.get("sourceType");

			logger.info("Preparing notification object type using sourceType:{} for alarmMap:{}", sourceType, alarmMap);

			switch (sourceType) {
			case 1:
				return TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE;

			case 2:
				return TapiObjectType.EQUIPMENT_OBJECT_TYPE_EQUIPMENT;

			case 3:
			case 4:
			case 5:
				type = TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT;
				break;

			}
		} catch (Exception e) {
			logger.error("Exception occurred:{}", e);
		}

		return type;
	}

	@Override
	protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
		return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;// TODO as of now defaulted to PHOTONIC
	}

	/**
	 * Derive ne id from alarm notification.
	 */
	@Override
	public String getKeyForDecodeMessage(HashMap aInMessage, String channel) {
		logger.info("Deriving decode key from :{}", aInMessage);
		String neId = getAttrValue("elementId", aInMessage);
		return neId;
	}
}

/*
 * Handles routing-display TP events on this channel, always in the photonic media layer. Each
 * event is classed as a service interface point or a node edge point from its type and state
 * attributes.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component(value="AbstractOtnRoutingDisplayTpEventChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnRoutingDisplayTpEventChannelHandler extends AbstractOtnRoutingDisplayTpEventsHandler {

	private static final Logger logger = LoggerFactory.getLogger(OmsOtnRoutingDisplayTpEventChannelHandler.class.getName());
	
	@Override
	public String getEventChannelName() {
		return "/oms1350/events/otn/routingDisplay/tpEvent";
	}

	@Override
	protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
		String primaryState = getAttrValue("primaryState", aInMessage);
		String signalRate = getAttrValue("signalType", aInMessage);
		String lType = (String) aInMessage.get("type");
		String modulePrimaryState = getAttrValue("modulePrimaryState", aInMessage);
		String tpConstraint = getAttrValue("TPconstraint", aInMessage);
		logger.debug("Identify object type based on primaryState:{}, signalRate:{}, lType:{}, modulePrimaryState:{}, tpConstraint:{}", primaryState, signalRate, lType, modulePrimaryState, tpConstraint);

		// state or constraint modifications lacking primary state or signal type are treated as SIP changes
		if( CometUtil.NOTIF_MODIFY.equals(lType) && ( StringUtils.hasText(primaryState)|| StringUtils.hasText(modulePrimaryState)|| StringUtils.hasText(tpConstraint))
				&& (!StringUtils.hasText(primaryState) || !StringUtils.hasText(signalRate))){
			return TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT;
		}
		return TapiObjectType.TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT;
	}

	@Override
	protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
		return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
	}
	
}

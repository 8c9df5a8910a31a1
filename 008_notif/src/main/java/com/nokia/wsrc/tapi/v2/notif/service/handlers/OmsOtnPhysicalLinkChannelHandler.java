/*
 * Filters OTN physical link events and reports accepted ones as topology links in the photonic
 * media layer. Delete messages always pass. For ENE nodes only creations pass, tagged with
 * ENENEPCREATION. For other messages a missing layerRate is filled from the database, and internal
 * links are rejected when both ends are pure photonic cards on the same NE or a Y-cable is
 * involved. The remaining messages are accepted when their upper-cased layer rate is in the
 * include list or the link is an internal OTS link.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiMsgNotifFilterTypes;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component(value = "OmsOtnPhysicalLinkChannelHandler")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsOtnPhysicalLinkChannelHandler  extends AbstractPhysicalConnectionHandler {
	
	private static final Logger logger = LoggerFactory.getLogger(OmsOtnPhysicalLinkChannelHandler.class);
	
	@Resource
	@Qualifier(value = "cardType")
	private Map<String, String> cardTypeInfo;


	@Override
	public String getEventChannelName() {
		return "/oms1350/events/otn/physicalLink";
	}

	@Override
	protected TapiObjectType getNotificationObjectType(HashMap aInMessage) {
		return TapiObjectType.TOPOLOGY_OBJECT_TYPE_LINK;
	}

	@Override
	protected TapiCommonLayerProtocolName getLayerProtocolName(HashMap aInMessage) {
		return TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
	}

	@Override
	protected boolean isMessageSupported(HashMap aInMessage) {

		String lType = (String) aInMessage.get("type");
		// delete messages are always supported
		if (CometUtil.NOTIF_DELETE.equals(lType)) {
			return true;
		}
		if (isValidEneNode(aInMessage)) {
			if (CometUtil.NOTIF_CREATE.equals(lType)) {
				// The flag is written into the message map itself before the message is accepted.
				aInMessage.put("ENENEPCREATION", "TRUE");
				return true;
			} else {
				return false;
			}
		} else {
			// The layer rate is read before the database lookup. A fetched rate goes into the
			// message and is also used by the filter below.
			String lLayerRate = getAttrValue("layerRate", aInMessage);
			if (!CometUtil.NOTIF_DELETE.equals(lType)) {
				if (!StringUtils.hasText(lLayerRate)) {
					// The fetched rate, possibly null, replaces the message's layerRate attribute.
					lLayerRate = dbTaskManager.getLayerRateForConnection(getAttrValue("id", aInMessage));
					aInMessage.put("layerRate", lLayerRate);
				}
			}
			if (!isValidInternalLink(aInMessage)) {
				return false;
			}

			// Checking layer rate for Mapping help in handling the notifications like edit
			if (lLayerRate != null && TapiMsgNotifFilterTypes.includeLinkLayerRate.contains(lLayerRate.toUpperCase())
					|| dbTaskManager.isInternalOTSLink(getAttrValue("id", aInMessage))) {
				// Because && binds before ||, an internal OTS link is accepted even when the layer
				// rate is null or not in the list.
				return true;
			}
		}

		return false;
	}

	/**
	 * Method to identify if this needs to be handled. We filter out the Pass through cases here.
	 * 
	 * @param aInMessage
	 *            the notification message.
	 * @return true if we need to handle this. False otherwise.
	 */
	private boolean isValidInternalLink(HashMap aInMessage) {
		// Deletes and messages missing either port id skip the card check and are accepted. Each
		// database row holds the card type first and comma-separated card categories second.
		String lType = (String) aInMessage.get("type");
		final String lA1PortID = getAttrValue("aPortId", aInMessage);
		final String lZ1PortID = getAttrValue("zPortId", aInMessage);
		final String lA1NEID = getAttrValue("aNodeId", aInMessage);
		final String lZ1NEID = getAttrValue("zNodeId", aInMessage);


		if (!CometUtil.NOTIF_DELETE.equals(lType)) {
			if (StringUtils.hasText(lZ1PortID) && StringUtils.hasText(lA1PortID)) {

				List<List<String>> cardDetailList = dbTaskManager.isSupportedForInternalLink(lA1PortID, lZ1PortID);
				logger.debug("card details fetch from db for tpids :{} {} are : {}", lA1PortID, lZ1PortID, cardDetailList);
				List<String> lListCard = new ArrayList<String>();
				if (cardDetailList != null) {
					for (List<String> list : cardDetailList) {
						lListCard.add(list.get(0));
					}

					// Two rows are checked below; a single Y-cable row also rejects the link.
					if (lListCard.size() == 2) {
						boolean firstElement = isPurePhotonicCard(cardDetailList.get(0));
						boolean secondElement = isPurePhotonicCard(cardDetailList.get(1));
						logger.debug("first element : {} second element:{} and tpids: {},{} listcard : {}", firstElement, secondElement, lA1PortID,
								lZ1PortID, lListCard.toArray());
						// For example, aNodeId and zNodeId both "12" with each card categorised
						// only as PHOTONIC_CARD is rejected; different node ids pass this test.
						if (lZ1NEID != null && lZ1NEID.equals(lA1NEID) && firstElement && secondElement) {

							logger.debug("message not supported as both end are same photonic node of same ne");
							return false;
						}
						if ((lListCard.size() == 2 && "YCABLE".equals(lListCard.get(1).toUpperCase(Locale.ENGLISH))
								|| "YCABLE".equals(lListCard.get(0).toUpperCase(Locale.ENGLISH)))
								|| (lListCard.size() == 1 && "YCABLE".equals(lListCard.get(0).toUpperCase(Locale.ENGLISH)))) {
							return false;
						}
					} else if (lListCard.size() == 1 && "YCABLE".equals(lListCard.get(0).toUpperCase(Locale.ENGLISH))) {
						return false;
					}
				}
			}
		}

		return true;
	}

	/**
	 * True only when the deduplicated category set is exactly PHOTONIC_CARD, compared
	 * case-sensitively. For example, "PHOTONIC_CARD,AMP" gives two entries and returns false.
	 */
	private boolean isPurePhotonicCard(List<String> cardDetail) {
		// A repeated category, e.g. "PHOTONIC_CARD,PHOTONIC_CARD", counts once.
		Set<String> cardCategories = new HashSet<String>(Arrays.asList(cardDetail.get(1).split(",")));

		if (cardCategories.size() > 1)
			return false;
		if (cardCategories.size() == 1) {
			for (String cardCategory : cardCategories) {
				if (cardCategory.equals("PHOTONIC_CARD")) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

}

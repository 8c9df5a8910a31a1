/*
 * Contract for an event handler. Its methods turn a CometD message, or a Kafka event with its
 * topic name, into a list of HashMaps. They also turn a HashMap into a NotificationMessage, and a
 * NotificationMessage into a list of TAPI event notifications.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;

import java.util.HashMap;
import java.util.List;

import org.cometd.bayeux.Message;

public interface IOmsEventMsgHandler {
	public String getEventChannelName();

	/**
	 * Raw HashMap types give no compile-time check of keys or values, so implementations must
	 * agree on the layout of the map.
	 */
	public NotificationMessage convert(HashMap hashMsgData);

	public List<TapiNotificationNotificationcontextEventNotification> tapiMsgPostProcess(
			NotificationMessage notificationMsg);

	public int getCurrentSequenceNumber();

	public NotificationMessage convertCometChannelMessage(HashMap hashMsgData,
			NotificationMessage commonEventTruckRollMsg); 
			
	public List<HashMap> convertCometMessage(Message msg);
		
	public String getKeyForDecodeMessage(HashMap eventMessage, String topicNm);

	public List<HashMap> convertKafkaMessage(HashMap eventMessage,String topicNm);
	
}

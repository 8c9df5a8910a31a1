/*
 * Wraps one converted OMS message and its channel as a runnable queue item; running it fetches the
 * TapiNotificationManager bean by name and passes both to its processOmsMessage.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.pelsalio.oms.infra.thread_pool.FQItem;
import com.nokia.wsrc.tapi.v2.common.applicationcontext.NrctApplicationContext;

import java.util.HashMap;

public class OMSMessageTask implements  FQItem, Runnable
{
	protected HashMap convertMsg; 
	private String channel;
	
	public OMSMessageTask(HashMap convertMsg, String channel)
	{
		this.convertMsg = convertMsg;
		
		this.channel = channel;
	}

	@Override
	public void run() 
	{
		// The manager bean is looked up on every run rather than held by the task.
		TapiNotificationManager tapiNotificationManager = (TapiNotificationManager) NrctApplicationContext.getBean("TapiNotificationManager");
		tapiNotificationManager.processOmsMessage(convertMsg, channel);		
	}

	/**
	 * The channel given at construction serves as this item's key.
	 */
	public String getKey() 
	{
		return channel;
	}

}

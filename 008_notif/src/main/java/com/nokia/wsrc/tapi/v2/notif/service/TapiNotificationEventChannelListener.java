/*
 * Subscribes to the notification manager's supported event channels through the comet client of
 * the stateful REST template, and hands every received message to the notification manager.
 * Registering as a client state handler lets it follow the connection: channels are unsubscribed
 * when the connection fails or closes and subscribed again when it becomes ready. The isRegistered
 * flag is shared by these callbacks and by init, and every method that changes or reads it is
 * synchronized. Nothing is subscribed or tracked until init has been called.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.comet.IClientStateHandler;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.common.JSONContext;
import org.cometd.common.JacksonJSONContextClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(
    name = "tapiVersion",
    havingValue = "Tapi251",
    matchIfMissing = true)
public class TapiNotificationEventChannelListener implements ClientSessionChannel.MessageListener, IClientStateHandler
{
	private final static Logger logger = LoggerFactory.getLogger(TapiNotificationEventChannelListener.class.getName());

	@Autowired
	private StatefulRestTemplate restTemplate;

	@Autowired
	TapiNotificationManager notificationManager; 

	private JSONContext.Client jsonContextClient = new JacksonJSONContextClient();

	/**
	 * True while the supported channels are subscribed; the state callbacks use it so each
	 * subscribe or unsubscribe pass runs once per connection change.
	 */
	private boolean isRegistered = false;

	private synchronized boolean isRegistered()
	{
		return isRegistered;
	}

	private synchronized void setRegistered()
	{
		isRegistered = true;
	}

	private synchronized void setUnRegistered()
	{
		isRegistered = false;
	}

	/**
	 * The handler is registered before the connection check, so a client that is not yet connected
	 * still reaches connectionReady later and subscribes there. Both paths return true.
	 */
	public synchronized boolean init()
	{
		restTemplate.registerClientStateHandler(this);
		if (logger.isInfoEnabled())
		{
			logger.info("T-API notification service: registered for client connection state changes.");
		}
		if (!restTemplate.isCometClientConnected())
		{
		    if (logger.isInfoEnabled())
		    {
		        logger.info("Comet client is not connected yet.");
		    }
			return true;
		}

		if (logger.isInfoEnabled())
		{
			logger.info("Comet client is in CONNECTED state. Subscribe event channels for T-API notification service:");
		}
		// Each supported channel is subscribed with this listener, so its messages arrive in
		// onMessage.
		for (String lEventChannel : notificationManager.getSupportedEventChannels())
		{
			if (logger.isInfoEnabled())
			{
				logger.info("Subscribe to event channel: {}", lEventChannel);
			}
			restTemplate.subscribe(lEventChannel, this, notificationManager);
		}
		setRegistered();
		if (logger.isInfoEnabled())
		{
			logger.info("T-API notification service event listener is initialized.");
		}
		return true;
	}

	@Override
	public void onMessage(ClientSessionChannel clientSessionChannel, Message message)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("NMFT comet message received {}", jsonContextClient.getGenerator().generate(message));
		}
		notificationManager.submit(message);
	}

	@Override
	public synchronized void connectionFailed(String aInURLPrefix)
	{
		if (logger.isInfoEnabled())
		{
			logger.info("Client connection to {} is failed.", aInURLPrefix);
		}
		// With no current subscription there is nothing to drop, so a repeated failure notice does
		// nothing beyond logging.
		if (!isRegistered())
		{
			return;
		}

		for (String lEventChannel : notificationManager.getSupportedEventChannels())
		{
			if (logger.isInfoEnabled())
			{
				logger.info("Unsubscribe from event channel: {}", lEventChannel);
			}
			restTemplate.unSubscribe(lEventChannel);
		}
		setUnRegistered();
	}

	@Override
	public synchronized void connectionReady(String aInURLPrefix)
	{
		if (logger.isInfoEnabled())
		{
			logger.info("Client connection to {} is ready.", aInURLPrefix);
		}
		// When init has already subscribed on a connected client, a later ready notice returns
		// here instead of subscribing the channels a second time.
		if (isRegistered())
		{
			return;
		}

		for (String lEventChannel : notificationManager.getSupportedEventChannels())
		{
			if (logger.isInfoEnabled())
			{
				logger.info("Subscribe to event channel: {}", lEventChannel);
			}
			restTemplate.subscribe(lEventChannel, this, notificationManager);
		}
		setRegistered();
	}

	@Override
	public synchronized void connectionClosed(String aInURLPrefix)
	{
		if (logger.isInfoEnabled())
		{
			logger.info("Client connect to {} is closed.", aInURLPrefix);
		}
		// Handled the same way as a failed connection: unsubscribe once, then clear the flag so
		// the next ready notice subscribes again.
		if (!isRegistered())
		{
			return;
		}
		for (String lEventChannel : notificationManager.getSupportedEventChannels())
		{
			if (logger.isInfoEnabled())
			{
				logger.info("Unsubscribe from event channel: {}", lEventChannel);
			}
			restTemplate.unSubscribe(lEventChannel);
		}
		setUnRegistered();
	}
}

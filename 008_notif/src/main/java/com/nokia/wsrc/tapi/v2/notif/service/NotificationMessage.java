package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;

import java.util.HashMap;
import java.util.List;

/**
 * Pairs a T-API notification with the Comet map it was built from, plus a per-message key/value
 * cache that is created on first write.
 */
public class NotificationMessage
{
    // The notification object of Java type TapiNotificationNotificationcontextEventNotification.
    private TapiNotificationNotificationcontextEventNotification notification;
    
    // Hash map of the notification message in Comet format.
    private HashMap cometMsg;

    /**
     * Null until the first setCacheValue call.
     */
    private HashMap<String, Object> context;
    
    /**
     * Null until setListSipUuid is called.
     */
    private List<String> listSipUuid;
    
    /**
     * Initialize a notification message object for the specified TAPI notification object
     * and the associated OMS message.
     *
     * @param aInNotification T-API notification object of Java type
     * TapiNotificationNotificationcontextEventNotification.
     *
     * @param aInCometMsg hash map of the notification message in Comet format.
     * This specific Comet message corresponds to the OMS event, used for generating the specific
     * TAPI notification message.
     */
    public NotificationMessage(final TapiNotificationNotificationcontextEventNotification aInNotification, final HashMap aInCometMsg)
    {
        // Both references are stored as given; later changes to the map by the caller are visible
        // through getCometMsg.
        notification = aInNotification;
        cometMsg = aInCometMsg;
    }
    
    
    /**
     * Returns the notification object of Java type TapiNotificationNotificationcontextEventNotification.
     *
     * @return notification object of Java type TapiNotificationNotificationcontextEventNotification.
     */
    public TapiNotificationNotificationcontextEventNotification getNotification()
    {
        return notification;
    }
    
    
    /**
     * Returns the hash map corresponding to the Comet format of the notification message.
     *
     * @return A Java hash map corresponding to the Comet format of the notification message.
     * The hash map is constructed from the OMS message and will be used to retrieve certain
     * information required for processing the notification.
     */
    public HashMap getCometMsg()
    {
        return cometMsg;
    }
    
    
    /**
     * Gets the cache object in the context attribute of this message.
     * {@code aInKey} is the key used to identify the input object in the context attribute.
     * @param aInKey -key String
     * @return Object obtained from the context attribute identified by {@code aInKey}.
     */
    public Object getCacheValue(final String aInKey)
    {
        // A read before any write returns null without creating the map. null is also returned for
        // an absent key or a stored null value.
        if (context == null)
        {
            return null;
        }
        
        return context.get(aInKey);
    }
    
    
    /**
     * Sets a cache object to be place in the context attribute of this message.
     * The input {@code aInKey} is a key String used to identify the input object in the context attribute.
     *
     * @param aInKey -key String
     * @param aInValue -value Object
     */
    public void setCacheValue(final String aInKey, final Object aInValue)
    {
        if (context == null)
        {
            context = new HashMap<String, Object>();
        }
        
        // A second put with the same key replaces the earlier value; HashMap accepts null keys and
        // values.
        context.put(aInKey, aInValue);
    }


	/**
	 * @param notification the notification to set
	 */
	public void setNotification(
			TapiNotificationNotificationcontextEventNotification notification) {
		this.notification = notification;
	}


	/**
	 * @return the listSipUuid
	 */
	public List<String> getListSipUuid()
	{
		return listSipUuid;
	}


	/**
	 * @param listSipUuid the listSipUuid to set
	 */
	public void setListSipUuid(List<String> listSipUuid)
	{
		this.listSipUuid = listSipUuid;
	}


	/**
	 * @param aInCometMsg the cometMsg to set
	 */
	public void setCometMsg(HashMap aInCometMsg)
	{
		this.cometMsg = aInCometMsg;
	}
}

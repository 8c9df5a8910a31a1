/*
 * Answers queries for stored notifications, either unscoped or on behalf of a subscription. A
 * scoped query first checks that the subscription exists and takes its filter list from
 * TapiNotificationManager. It then retrieves the notification by UUID from KafkaConsumerManager
 * and applies TapiNotificationFilter, so a subscriber sees only notifications its filter would
 * deliver. Starting initializes and starts the Kafka consumer manager before the base service is
 * started, and a failed initialization leaves the service stopped.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;

import java.util.List;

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
public class TapiNotificationQueryManager extends AbstractBaseService
{
	private final static Logger logger = LoggerFactory.getLogger(TapiNotificationQueryManager.class.getName());

	@Autowired
	TapiNotificationManager subscriptionManager;

	@Autowired
	TapiNotificationFilter filter;
	
	@Autowired
	private KafkaConsumerManager kafkaConsumerManager;

	public TapiNotificationQueryManager()
	{}

	/**
	 * Failure of the consumer manager's init is reported as false, and start then returns without
	 * starting anything.
	 */
	public boolean initialize()
	{
        if (!kafkaConsumerManager.init())
        {
            if (logger.isErrorEnabled())
            {
                logger.error("Kafka consumer manager initialisation failed!");
            }
            return false;
        }
        if (logger.isInfoEnabled())
        {
            logger.info("T-API notification service query manager is initialized.");
        }
		return true;
	}

	@Override
	public void start()
	{
		// An already running service returns at once, so the consumer manager is not initialized
		// or started twice.
		if (isRunning())
		{
			return;
		}

		if (!initialize())
        {
            if (logger.isWarnEnabled())
            {
                logger.warn("T-API notification service query manager failed to start.");
            }
            return;
        }


        // The consumer manager is started only after a successful initialize, and before the base
        // service start.
        kafkaConsumerManager.start();
		super.start();
		if (logger.isInfoEnabled())
		{
			logger.info("T-API notification service query manager is started successfully.");
		}
	}

	@Override
	public void stop()
	{
		super.stop();
		if (logger.isInfoEnabled())
		{
			logger.info("T-API notification service query manager is terminated.");
		}
	}

	/**
	 * Fetch a T-API notification object from the Kafka consumer manager. Return null if the
	 * subscription service is unknown, the notification object does not exist or it does not
	 * match the subscription filter.
	 * @param aInSubscriptionId a subscription service id.
	 * @param aInNotificationId a UUID of a T-API notification object.
	 * @return a matched {@link TapiNotificationNotificationcontextEventNotification} object,
	 * or null if the specified notification object doe not exist.
	 */
	public TapiNotificationNotificationcontextEventNotification notificationGet(String aInSubscriptionId, String aInNotificationId)
	{
		// A null subscription id means an unscoped query: the filter list stays null, which the
		// filter accepts, so any stored notification is returned. An unknown id returns null
		// before Kafka is queried.
		if (aInSubscriptionId != null && !subscriptionManager.hasSubscriptionService(aInSubscriptionId))
		{
			return null;
		}
		List<TapiNotificationSubscriptionFilter> lFilter = null;
		if (aInSubscriptionId != null)
		{
			lFilter = subscriptionManager.getSubscriptionFilter(aInSubscriptionId);
		}

	    TapiNotificationNotificationcontextEventNotification lNotification = kafkaConsumerManager.retrieve(aInNotificationId);

		// A notification the subscriber's filter rejects is returned as null, so it looks the same
		// as a missing one.
		if ((lNotification != null) && (!filter.apply(lNotification, lFilter)))
		{
			lNotification = null;
		}

		if (logger.isInfoEnabled())
		{
			logger.info("T-API query of notification uuid ({}){}: {}.",
					aInNotificationId,
					(aInSubscriptionId != null) ? (" for subscription service (" + aInSubscriptionId + ")") : "",
					(lNotification != null) ? "object is fetched" : "object is not found");
		}

		return lNotification;
	}

	/**
	 * Selects the part of a notification that notificationQueryDateGet reads.
	 */
	public enum QueryGetDataTypeEnum
	{
		NAME,
		ADDITIONAL_INFO,
		CHANGED_ATTRIBUTES,
		TARGET_OBJECT
	}

	/**
	 * Fetch a named additional-info or target-object entry, or the attribute-value-change object,
	 * of a T-API notification. Return null if name data is requested, or the subscription service,
	 * the notification object or the requested data does not exist.
	 * @param aInSubscriptionId a subscription service id, or null.
	 * @param aInNotificationId a UUID of a T-API notification object.
	 * @param aInValueName the value name of the entry to fetch.
	 * @param aInQueryGetDataTypeEnum the kind of data to fetch.
	 * @return the matched data, or null if it is not found.
	 */
	public <T> T notificationQueryDateGet(
	            String aInSubscriptionId,
	            String aInNotificationId,
	            String aInValueName,
	            QueryGetDataTypeEnum aInQueryGetDataTypeEnum)
	{
	    // Name data is answered with null before any subscription or Kafka lookup takes place.
	    if (aInQueryGetDataTypeEnum == QueryGetDataTypeEnum.NAME)
	    {
	        if (logger.isInfoEnabled())
	        {
	            String lMsg = String.format("T-API notification service: WSRC no longer populates name(s) in any T-API notification messages. So, by-pass getting name value of (%s) from %s.",
	                    aInValueName,
	                    (aInSubscriptionId != null) ? "notification (" + aInNotificationId + ") for subscription (" + aInSubscriptionId + ")" : "notification (" + aInNotificationId + ")");
	            logger.info(lMsg);
	        }
	        return null;
	    }

	    if ((aInSubscriptionId != null) && !subscriptionManager.hasSubscriptionService(aInSubscriptionId))
	    {
	        return null;
	    }

	    List<TapiNotificationSubscriptionFilter> lFilter = null;
	    if (aInSubscriptionId != null)
	    {
	        lFilter = subscriptionManager.getSubscriptionFilter(aInSubscriptionId);
	    }

	    TapiNotificationNotificationcontextEventNotification lNotification = kafkaConsumerManager.retrieve(aInNotificationId);
	    logger.debug("retrieved Notification : {}", lNotification);

	    // T is chosen by the caller, and the casts below are unchecked. A mismatched T shows up as
	    // a ClassCastException where the caller assigns the result.
	    T lResult = null;
	    if (lNotification != null)
	    {
	        if (!filter.apply(lNotification, lFilter))
	        {
	            lNotification = null;
	        }
	        else
	        {
	            List<?> lDataList = null;
	            T lDataAvc = null;
	            // Additional info and target object read lists of name-and-value entries, while
	            // changed attributes read the single attribute-value-change object.
	            switch(aInQueryGetDataTypeEnum)
	            {
	            case NAME:
	                lDataList = lNotification.getName();
	                break;

	            case ADDITIONAL_INFO:
	                lDataList = lNotification.getAdditionalInfo();
	                break;

	            case CHANGED_ATTRIBUTES:
	                lDataAvc = (T) lNotification.getAttributeValueChange();
	                logger.debug("avc : {}", lDataAvc );
	                break;

	            case TARGET_OBJECT:
	                lDataList = lNotification.getTargetObjectName();
	                break;

	            default:
	                return lResult;
	            }

	            // Changed attributes need a non-null object, and the list kinds need a non-empty
	            // list. Otherwise the result stays null.
	            if ((QueryGetDataTypeEnum.CHANGED_ATTRIBUTES.equals(aInQueryGetDataTypeEnum) && (lDataAvc != null) || (!QueryGetDataTypeEnum.CHANGED_ATTRIBUTES.equals(aInQueryGetDataTypeEnum) && ((lDataList != null) && !lDataList.isEmpty()))))
	            {
	                if (!QueryGetDataTypeEnum.CHANGED_ATTRIBUTES.equals(aInQueryGetDataTypeEnum))
	                {
	                    // The first entry whose value name equals aInValueName is returned. For
	                    // example, with entries a, b and a, a query for a returns the first one.
	                    // aInValueName must be non-null for the list kinds.
	                    for (T lData : (List<T>)lDataList)
	                    {
	                        switch (aInQueryGetDataTypeEnum)
	                        {
	                        case NAME:
	                        case ADDITIONAL_INFO:
	                        case TARGET_OBJECT:
	                            if (aInValueName.equals(((TapiCommonNameAndValue)lData).getValueName()))
	                            {
	                                lResult = lData;
	                            }
	                            break;

	                        default:
	                            break;
	                        }
	                        if (lResult != null)
	                        {
	                            break;
	                        }
	                    }
	                }
	                else // For Fetching Attribute Value change objects
	                {
	                    // aInValueName plays no part here: the whole attribute-value-change object
	                    // is returned.
	                    lResult = lDataAvc;
	                    logger.debug("Found Attribute value change data {}", lResult);
	                }
	            }
	        }
	    }

	    if (logger.isInfoEnabled())
	    {
	        logger.info("T-API query of notification uuid ({}){} for {} ({}): {}.",
	                aInNotificationId,
	                (aInSubscriptionId != null) ? (" for subscription service (" + aInSubscriptionId + ")") : "",
	                        aInQueryGetDataTypeEnum,
	                        aInValueName,
	                        (lResult != null) ? "object is fetched" : "object is not found");
	    }

	    return lResult;
	}
}

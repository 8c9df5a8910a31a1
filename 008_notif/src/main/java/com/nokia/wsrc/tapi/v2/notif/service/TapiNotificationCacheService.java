package com.nokia.wsrc.tapi.v2.notif.service;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 *
 * This class provides a cache to store the T-API Notification messages
 * and a cache used to detect duplicate WSRC notifications.
 *
 */
@Component
@ConditionalOnProperty(name = "tapiVersion",havingValue="Tapi251",matchIfMissing=true)
public class TapiNotificationCacheService {
	
	/**
	 * Source of the duplicate-expiry value, looked up by the key injected below.
	 */
	private Map<String,String> cacheMap = DefaultProp.map; 
	@Value("${duplicate.notification.cache.timeout}")
	private String wsrcDuplicateCacheExpire;
	@Value("${duplicate.notification.cache.timeout.default.val}")
	private String wsrcDuplicateCacheExpireDefaulVal;
	
	private static final Logger logger = LoggerFactory.getLogger(TapiNotificationCacheService.class.getName());
	
	private static final String CACHE_MAXIMUM_SIZE = "nrct.tapi.notification.cache.maxsize";			// No. of entries in the cache
	private static final String CACHE_EXPIRE_AFTER_NON_ACCESS_SECONDS = "nrct.tapi.notification.cache.expire";	// After last time access in number of seconds
	/**
	 * Used whenever the looked-up duplicate expiry is missing, non-numeric or below 1.
	 */
	private static final int CACHE_EXPIRE_AFTER_NON_ACCESS_SECONDS_DUPLICATE_NOTIF = 5;	// After last time access in number of seconds	
	private int wsrcDuplicateCacheExpireTimeout = CACHE_EXPIRE_AFTER_NON_ACCESS_SECONDS_DUPLICATE_NOTIF;

	// --------------------------------------------------------------------------------------------------------------------

	private static Cache<String,NotificationMessage> messageCache = null;
	/**
	 * Cache of WSRC notifications, used to detect a notification
	 * repeated within the expiry time window as a duplicate.
	 */
	private static Cache<String,String> duplicateWSRCNotifCache = null;
		
	int cacheServiceMaxEntries;
	int cacheExpireTimePeriod;

	@Autowired
	private Environment environment;


	/**
	 * Initializes the cache service for T-API Notifications.
	 */
	public void init(){

		// Checked again inside the lock, so only one caller builds the cache.
		if(messageCache != null){
			if(logger.isInfoEnabled()){
				logger.info("T-API Notification Cache Service is already initialized.");;
			}
			return;
		}

		// Defaults are 20000 entries and 20 seconds after last access.
		cacheServiceMaxEntries  = environment.getProperty(CACHE_MAXIMUM_SIZE, Integer.class, 20000);
		cacheExpireTimePeriod = environment.getProperty(CACHE_EXPIRE_AFTER_NON_ACCESS_SECONDS, Integer.class, 20);

		
		synchronized (TapiNotificationCacheService.class) {
			if(messageCache != null){
				if(logger.isInfoEnabled()){
					logger.info("T-API Notification Cache Service is already initialized.");;
				}
				return;
			}

			messageCache = CacheBuilder.newBuilder().maximumSize(cacheServiceMaxEntries)
					.expireAfterAccess(cacheExpireTimePeriod, TimeUnit.SECONDS).build();
			if(logger.isInfoEnabled()){
				logger.info("T-API Notification Cache Service is initialized with MAXIMUM_SIZE ({}) for {} seconds", cacheServiceMaxEntries , cacheExpireTimePeriod);
			}
		}
	}


	/**
	 * 
	 * Initializes the WSRC Dup Cache
	 */
	 public synchronized  void initWSRCNotifCache() {
		// Later calls return without reading configuration again, so a changed expiry needs a
		// restart.
		if (duplicateWSRCNotifCache != null) {
			if (logger.isInfoEnabled()) {
				logger.info("T-API Duplicate Notification Cache Service is already initialized.");
			}
			return;
		}
		wsrcDuplicateCacheExpireTimeout = getWsrcDuplicateCacheExpireTimeout();
		// The same size property as the message cache, so both hold up to 20000 entries by
		// default.
		cacheServiceMaxEntries = environment.getProperty(CACHE_MAXIMUM_SIZE, Integer.class, 20000);
		duplicateWSRCNotifCache = CacheBuilder.newBuilder().maximumSize(cacheServiceMaxEntries)
				.expireAfterAccess(wsrcDuplicateCacheExpireTimeout, TimeUnit.SECONDS).build();
		if (logger.isInfoEnabled()) {
			logger.info("T-API Notification Cache Service is initialized with MAXIMUM_SIZE ({}) for {} seconds",
					cacheServiceMaxEntries, wsrcDuplicateCacheExpireTimeout);
		}

	}

	/**
	 * Returns the cache that is used to store notification messages.
	 * @return the cache used in Notification service
	 */
	public static Cache<String,NotificationMessage> getMessageCache(){
		return messageCache;
	}

	/**
	 * Get WSRC Duplicate Cache for WSRC notifications
	 * @return the duplicate notification cache, or null if not initialized
	 */
	public static Cache<String,String> getWSRCDuplicateNotifCache(){
		return duplicateWSRCNotifCache;
	}
	
	private int getWsrcDuplicateCacheExpireTimeout() {
		String wsrcCacheExpired = wsrcDuplicateCacheExpireDefaulVal;
		
		try {
			// A null lookup result replaces the injected default, so a missing key falls through
			// to the 5-second constant.
			wsrcCacheExpired= cacheMap.get(wsrcDuplicateCacheExpire);
			logger.info("WSRC Duplicate from system prefrence {}",wsrcCacheExpired);			
		} catch (Exception e) {
			logger.error("Error retrieving {} dynamic value from sys preference, using default value {}",wsrcCacheExpired,e.getMessage());
		}
		
		Integer wsrcCacheExpiredInt = null;
		// validate if value is proper, otherwise use default
		if (wsrcCacheExpired != null && !wsrcCacheExpired.isEmpty() && StringUtils.isNumeric(wsrcCacheExpired)) {
			wsrcCacheExpiredInt = Integer.parseInt(wsrcCacheExpired);			
			logger.debug("Duplicate Cache expire value from system prefrence after parsing {}",wsrcCacheExpiredInt);
			if (wsrcCacheExpiredInt < 1) // Validating entry
				wsrcCacheExpiredInt = null;
		}

		if (wsrcCacheExpiredInt == null) {
			if (wsrcCacheExpired != null && logger.isInfoEnabled()) {
				logger.info("WSRC duplicate notification cache , Invalid Configuration ({}) for \"{}\". Default value shall be used instead.", wsrcCacheExpired, wsrcDuplicateCacheExpire);
			}
			// Using default value
			wsrcCacheExpiredInt = CACHE_EXPIRE_AFTER_NON_ACCESS_SECONDS_DUPLICATE_NOTIF;
			logger.info("Default Duplicate cache expire value is {}",wsrcCacheExpiredInt);
		}
			
		
		return wsrcCacheExpiredInt;
	}

	public void setWsrcDuplicateCacheExpireTimeout(int wsrcDuplicateCacheExpireTimeout) {
		this.wsrcDuplicateCacheExpireTimeout = wsrcDuplicateCacheExpireTimeout;
	}

}

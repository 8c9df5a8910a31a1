package com.nokia.wsrc.tapi.v2.common.service;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import jakarta.annotation.PostConstruct;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Keeps recently built T-API objects (and other costly results such as the YANG schema) for a
 * while, so that repeated reads of the same object are answered without the database. Entries
 * expire nrct.tapi.cache.service.expire.timeout seconds after they were written (default 60, 10
 * to 3600); at most nrct.tapi.cache.service.max.entries are kept (default 20000, 2000 to
 * 200000). nrct.tapi.cache.service.enabled=false turns caching off: nothing is kept then.
 */
@Component
public class TapiCacheService {
	private static final Logger logger = LoggerFactory.getLogger(TapiCacheService.class);

	private static final String TAPI_CACHE_SERVICE_ENABLED = "nrct.tapi.cache.service.enabled";
	private static final String TAPI_CACHE_SERVICE_MAX_ENTRIES = "nrct.tapi.cache.service.max.entries";
	private static final String TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT = "nrct.tapi.cache.service.expire.timeout";

	private static final int CACHE_MAXIMUM_SIZE = 20000;
	private static final int CACHE_MAXIMUM_SIZE_MIN = 2000;
	private static final int CACHE_MAXIMUM_SIZE_MAX = 200000;
	private static final int CACHE_EXPIRE_SECONDS = 60;
	private static final int CACHE_EXPIRE_SECONDS_MIN = 10;
	private static final int CACHE_EXPIRE_SECONDS_MAX = 3600;

	/** Separates the parts of a key made by TapiQueryResourceRegistryService.getRegistrationKey. */
	static final String KEY_SEPARATOR = "|";

	@Autowired
	private Environment environment;

	private boolean cacheServiceEnabled = true;

	private Cache<String, Object> cache;

	@PostConstruct
	public void initialize() {
		cacheServiceEnabled = environment.getProperty(TAPI_CACHE_SERVICE_ENABLED, Boolean.class, Boolean.TRUE);
		int lMaxEntries = environment.getProperty(TAPI_CACHE_SERVICE_MAX_ENTRIES, Integer.class, CACHE_MAXIMUM_SIZE);
		if (lMaxEntries < CACHE_MAXIMUM_SIZE_MIN || lMaxEntries > CACHE_MAXIMUM_SIZE_MAX) {
			logger.warn("{} ({}) is out of range [{}, {}]. Default value ({}) is used instead.", TAPI_CACHE_SERVICE_MAX_ENTRIES,
					lMaxEntries, CACHE_MAXIMUM_SIZE_MIN, CACHE_MAXIMUM_SIZE_MAX, CACHE_MAXIMUM_SIZE);
			lMaxEntries = CACHE_MAXIMUM_SIZE;
		}
		int lExpire = environment.getProperty(TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT, Integer.class, CACHE_EXPIRE_SECONDS);
		if (lExpire < CACHE_EXPIRE_SECONDS_MIN || lExpire > CACHE_EXPIRE_SECONDS_MAX) {
			logger.warn("{} ({}) is out of range [{}, {}]. Default value ({}) is used instead.", TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT,
					lExpire, CACHE_EXPIRE_SECONDS_MIN, CACHE_EXPIRE_SECONDS_MAX, CACHE_EXPIRE_SECONDS);
			lExpire = CACHE_EXPIRE_SECONDS;
		}
		cache = Caffeine.newBuilder().maximumSize(lMaxEntries).expireAfterWrite(lExpire, TimeUnit.SECONDS).build();
		logger.info("T-API Cache Service is {} with MAXIMUM_SIZE ({}) for {} seconds", cacheServiceEnabled ? "enabled" : "disabled",
				lMaxEntries, lExpire);
	}

	public boolean isCacheServiceEnabled() {
		return cacheServiceEnabled;
	}

	/**
	 * Keeps aInValue under aInKey; a null key or value and a disabled cache keep nothing.
	 */
	public void put(String aInKey, Object aInValue) {
		if (!cacheServiceEnabled || aInKey == null || aInValue == null) {
			return;
		}
		cache.put(aInKey, aInValue);
	}

	/**
	 * The value kept under aInKey when it is of type aInType, else null.
	 */
	public <T> T getIfPresent(String aInKey, Class<T> aInType) {
		if (!cacheServiceEnabled || aInKey == null) {
			return null;
		}
		final Object lValue = cache.getIfPresent(aInKey);
		return aInType.isInstance(lValue) ? aInType.cast(lValue) : null;
	}

	/**
	 * Drops the values of type aInType kept for the object aInKey: under aInKey itself and under
	 * every registration key made from it (one per depth and fields).
	 */
	public void remove(String aInKey, Class<?> aInType) {
		if (aInKey == null) {
			return;
		}
		final String lPrefix = aInKey + KEY_SEPARATOR;
		cache.asMap().entrySet().removeIf(e -> (e.getKey().equals(aInKey) || e.getKey().startsWith(lPrefix))
				&& aInType.isInstance(e.getValue()));
	}
}

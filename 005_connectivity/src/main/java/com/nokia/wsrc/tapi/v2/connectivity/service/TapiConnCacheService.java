/*
 * Keeps operation message objects in one Caffeine cache, held in a static field, keyed by a
 * caller-chosen string. start reads the size limit and expiry time from the Environment and checks
 * each against its allowed range. It then builds the cache under a class lock, but only if none
 * exists. stop shuts down the scheduler, empties the cache and clears the field. Between those
 * calls, put, remove and getIfPresent act directly on the cache. A single daemon thread drives
 * expiry, and the removal listener posts the timeout messages through ClogRestService.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service;

import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.RemovalCause;
import com.github.benmanes.caffeine.cache.Scheduler;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/*
  This service class is for Caching the TAPI Active Operational Message.
  Expired entries are reported as timed out to the clog service.
*/
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiConnCacheService extends AbstractBaseService {
	private static final Logger logger = LoggerFactory.getLogger(TapiConnCacheService.class.getName());

	/**
	 * Name of the property that stores the maximum number of entries to
	 * be cached.
	 */
	private static final String TAPI_CACHE_SERVICE_MAX_ENTRIES = "nrct.tapi.conn.cache.service.max.entries";

	/**
	 * Name of the property that stores expire after write timeout value
	 */
	private static final String TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT = "nrct.tapi.conn.cache.service.expire.timeout";

	/**
	 * Default maximum number of cache entries
	 */
	private static final int CACHE_MAXIMUM_SIZE = 20000;

	/**
	 * Minimum number of cache entries
	 */
	private static final int CACHE_MAXIMUM_SIZE_MIN = 2000;

	/**
	 * Maximum number of cache entries
	 */
	private static final int CACHE_MAXIMUM_SIZE_MAX = 200000;

	/**
	 * Default cache entry timeout in seconds
	 */
	private static final int CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS = 60;

	/**
	 * Min Cache entry timeout in seconds
	 */
	private static final int CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MIN = 10;

	/**
	 * Max Cache entry timeout in seconds
	 */
	private static final int CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MAX = 3600;

	/**
	 * Static, so all instances share one cache; it is null before start and after stop, and put,
	 * remove and getIfPresent need it built.
	 */
	private static Cache<String, Object> tapiConnCache = null;

	@Autowired
	private Environment environment;

	@Autowired
	private ClogRestService clogRestService;

	private int cacheServiceMaxEntries = CACHE_MAXIMUM_SIZE;

	private int cacheServiceExpireTimeOut = CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS;

	/**
	 * One daemon thread, so it never keeps the JVM alive; Caffeine uses it to expire entries on
	 * time rather than only during later cache calls, so timeout reports go out even while the
	 * cache is idle.
	 */
	private ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "TapiConnCacheServiceScheduler");
			t.setDaemon(true);
			return t;
		}
	});

	private void initialize() {

		cacheServiceMaxEntries = environment.getProperty(TapiConnCacheService.TAPI_CACHE_SERVICE_MAX_ENTRIES,
				Integer.class, CACHE_MAXIMUM_SIZE);

		// Out-of-range values fall back to the default, not the nearest bound: a setting of 1000
		// entries gives 20000, not 2000.
		if (cacheServiceMaxEntries < CACHE_MAXIMUM_SIZE_MIN || cacheServiceMaxEntries > CACHE_MAXIMUM_SIZE_MAX) {

			if (logger.isInfoEnabled()) {
				logger.info(
						"{} ({}) is not configured properly. The expected range is [{}, {}]. Default value ({}) is used instead.",
						TapiConnCacheService.TAPI_CACHE_SERVICE_MAX_ENTRIES, cacheServiceMaxEntries,
						CACHE_MAXIMUM_SIZE_MIN, CACHE_MAXIMUM_SIZE_MAX, CACHE_MAXIMUM_SIZE);
			}
			cacheServiceMaxEntries = CACHE_MAXIMUM_SIZE;
		}

		cacheServiceExpireTimeOut = environment.getProperty(TapiConnCacheService.TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT,
				Integer.class, CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS);

		// Same fallback for the timeout: 5 seconds gives 60, not 10, and 4000 gives 60, not 3600.
		if (cacheServiceExpireTimeOut < CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MIN
				|| cacheServiceExpireTimeOut > CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MAX) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"{} ({}) is not configured properly. The expected range is [{}, {}]. Default value ({}) is used instead.",
						TapiConnCacheService.TAPI_CACHE_SERVICE_EXPIRE_TIMEOUT, cacheServiceExpireTimeOut,
						CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MIN,
						CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS_MAX,
						CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS);
			}
			cacheServiceExpireTimeOut = CACHE_EXPIRE_AFTER_MOST_RECENT_WRITE_SECONDS;
		}

		// The class lock makes the null check and the build atomic, so concurrent starts create
		// one cache; if a cache already exists, the values just read are logged but not applied.
		synchronized (TapiConnCacheService.class) {
			if (tapiConnCache == null) {
				// After stop the executor is shut down and accepts no tasks, so a restart makes a
				// new one with the same thread factory.
				if (scheduler.isShutdown()) {
					scheduler = new ScheduledThreadPoolExecutor(1, scheduler.getThreadFactory());
				}
				Scheduler sc = Scheduler.forScheduledExecutorService(scheduler);

				// Entries expire a fixed time after their last write: with 60 seconds, a key put
				// at 0 s and put again at 30 s expires at 90 s. Going past the size limit evicts
				// entries with cause SIZE, which the listener ignores.
				tapiConnCache = Caffeine.newBuilder().maximumSize(cacheServiceMaxEntries)
						.expireAfterWrite(cacheServiceExpireTimeOut, TimeUnit.SECONDS).scheduler(sc)
						.removalListener((key, value, cause) -> {

							logger.trace("Inside removalListener()... ");
							// Only expiry triggers reporting; invalidate, invalidateAll,
							// replacement and size eviction pass silently. Cached values must be
							// NbiClogMessageWrapper for the cast below.
							if (cause == RemovalCause.EXPIRED) {
								NbiClogMessageWrapper msg = (NbiClogMessageWrapper) value;

								// Report the expired request as timed out, then stop it
								NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
										msg.getSessionId(), msg.getRequestId(), "Response timeout");

								clogRestService.postIntermediateOpMessage(clogIntMsg);

								NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(
										msg.getSessionId(), msg.getRequestId(),
										RequestStatus.FailedForTimeout);
								// The intermediate message is always posted, but the stop message
								// is posted only when the builder returned one.
								if (msgWrapper != null) {
									clogRestService.postStopOpMessage(msgWrapper);
								}
							}
						}).build();
			}
			if (logger.isInfoEnabled()) {
				logger.info("T-API Connection Cache Service is initialized with MAXIMUM_SIZE ({}) for {} seconds",
						cacheServiceMaxEntries, cacheServiceExpireTimeOut);
			}
		}
	}

	@Override
	public void start() {
		if (isRunning()) {
			return;
		}
		initialize();
		super.start();
	}

	@Override
	public void stop() {
		// invalidateAll removes entries with an explicit cause, so pending requests are dropped
		// without timeout reports.
		scheduler.shutdown();
		tapiConnCache.invalidateAll();
		tapiConnCache = null;
		super.stop();
	}

	public void put(String aInKey, Object aInValue) {
		logger.trace("Inside put(). Key:{}, Value:{}", aInKey, aInValue);
		tapiConnCache.put(aInKey, aInValue);
	}

	public <T> void remove(String aInKey) {
		logger.trace("Inside remove(). Key:{}", aInKey);
		tapiConnCache.invalidate(aInKey);
	}

	public Object getIfPresent(String aInKey) {
		logger.trace("Inside getIfPresent(). Key:{}", aInKey);
		return tapiConnCache.getIfPresent(aInKey);
	}

}

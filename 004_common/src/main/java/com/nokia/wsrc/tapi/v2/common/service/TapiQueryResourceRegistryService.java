package com.nokia.wsrc.tapi.v2.common.service;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Lets threads that build the same costly result (same object or context, depth and fields) share
 * one build. The first thread that registers a key builds the result and publishes it
 * (setResultAndNotifyAll), which also keeps it in TapiCacheService; a thread that registers the
 * key while it is being built is told to wait (shouldWaitForResult) and gets that result from
 * waitForResult. Each thread unregisters in a finally block; when the builder unregisters without
 * a result, its waiters get null. Registrations are kept per thread; a build that registers
 * another key while it runs (a nested build) works on that key until it unregisters it.
 */
@Component
public class TapiQueryResourceRegistryService {
	private static final Logger logger = LoggerFactory.getLogger(TapiQueryResourceRegistryService.class);

	@Autowired
	private TapiCacheService tapiCacheService;

	/** Longest wait for another thread's result; the waiter then goes on without it. */
	private static final long MAX_WAIT_MILLIS = 10L * 60L * 1000L;

	/** The results being built, by key. */
	private final Map<String, Build> builds = new ConcurrentHashMap<>();

	/** The registrations of the current thread, the latest on top. */
	private final ThreadLocal<Deque<Registration>> registrations = ThreadLocal.withInitial(ArrayDeque::new);

	private static final class Build {
		private boolean done;
		private Object result;
	}

	private static final class Registration {
		private final String key;
		private final Build build;
		private final boolean owner;

		private Registration(String aInKey, Build aInBuild, boolean aInOwner) {
			this.key = aInKey;
			this.build = aInBuild;
			this.owner = aInOwner;
		}
	}

	public TapiCacheService getTapiCacheService() {
		return tapiCacheService;
	}

	/**
	 * The key of a result: the object or context key, the depth and, when given, the fields key.
	 */
	public String getRegistrationKey(String aInKey, TapiObjectDepthEnumType aInDepthEnum, String aInFieldsKey) {
		final StringBuilder lKey = new StringBuilder(String.valueOf(aInKey)).append(TapiCacheService.KEY_SEPARATOR)
				.append(aInDepthEnum == null ? TapiObjectDepthEnumType.DEPTH_DEFAULT.name() : aInDepthEnum.name());
		if (aInFieldsKey != null) {
			lKey.append(TapiCacheService.KEY_SEPARATOR).append(aInFieldsKey);
		}
		return lKey.toString();
	}

	public <T> T getCachedResultIfPresent(String aInKey, Class<T> aInType) {
		return tapiCacheService.getIfPresent(aInKey, aInType);
	}

	/**
	 * Registers the current thread for aInKey: as its builder when nobody builds it, else as a
	 * waiter. False (nothing registered) when the cache service is disabled or the thread already
	 * builds this key.
	 */
	public boolean register(String aInKey) {
		if (!tapiCacheService.isCacheServiceEnabled() || aInKey == null
				|| registrations.get().stream().anyMatch(r -> r.key.equals(aInKey))) {
			return false;
		}
		final Build lNew = new Build();
		final Build lExisting = builds.putIfAbsent(aInKey, lNew);
		registrations.get().push(lExisting == null ? new Registration(aInKey, lNew, true) : new Registration(aInKey, lExisting, false));
		return true;
	}

	/**
	 * True when another thread builds the result the current thread registered for.
	 */
	public boolean shouldWaitForResult() {
		final Registration lRegistration = registrations.get().peek();
		return lRegistration != null && !lRegistration.owner;
	}

	/**
	 * Waits (at most ten minutes) until the builder of the registered key publishes its result or
	 * gives up, and returns the result when it is of type aInType (else null).
	 */
	public <T> T waitForResult(Class<T> aInType) {
		final Registration lRegistration = registrations.get().peek();
		if (lRegistration == null) {
			return null;
		}
		final Build lBuild = lRegistration.build;
		final long lDeadline = System.currentTimeMillis() + MAX_WAIT_MILLIS;
		synchronized (lBuild) {
			while (!lBuild.done) {
				final long lLeft = lDeadline - System.currentTimeMillis();
				if (lLeft <= 0) {
					logger.warn("No result for ({}) within {} ms.", lRegistration.key, MAX_WAIT_MILLIS);
					return null;
				}
				try {
					lBuild.wait(lLeft);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					logger.warn("Interrupted while waiting for the result of ({}).", lRegistration.key);
					return null;
				}
			}
			return aInType.isInstance(lBuild.result) ? aInType.cast(lBuild.result) : null;
		}
	}

	/**
	 * Publishes the result of the current thread's build: it is cached and handed to the threads
	 * waiting for it. Only the builder publishes.
	 */
	public void setResultAndNotifyAll(Object aInResult) {
		final Registration lRegistration = registrations.get().peek();
		if (lRegistration == null || !lRegistration.owner) {
			return;
		}
		tapiCacheService.put(lRegistration.key, aInResult);
		finish(lRegistration.build, aInResult);
	}

	/**
	 * Ends the current thread's registration. When the builder ends it, the key is free again
	 * and threads still waiting are released (with null when nothing was published).
	 */
	public void unregister() {
		final Registration lRegistration = registrations.get().poll();
		if (lRegistration == null || !lRegistration.owner) {
			return;
		}
		builds.remove(lRegistration.key, lRegistration.build);
		synchronized (lRegistration.build) {
			if (!lRegistration.build.done) {
				finish(lRegistration.build, null);
			}
		}
	}

	private static void finish(Build aInBuild, Object aInResult) {
		synchronized (aInBuild) {
			aInBuild.result = aInResult;
			aInBuild.done = true;
			aInBuild.notifyAll();
		}
	}
}

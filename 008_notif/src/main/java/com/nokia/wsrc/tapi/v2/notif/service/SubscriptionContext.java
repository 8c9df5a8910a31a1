package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionState;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.RestconfNotificationFilter;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * One T-API notification subscription service, or one RESTCONF event stream, kept by
 * TapiNotificationManager under its UUID. The uuid, name, state and subscription filters are
 * what is written to the database as JSON (and read back at start); the stream flag, the RESTCONF
 * filter, the SSE emitter and the send counters live in memory only.
 * <p>
 * Notifications and heartbeats are sent only while an SSE emitter is set. When the emitter
 * completes, times out or fails, it is dropped; a stream context then unregisters itself, since it
 * exists only for its connection.
 */
@JsonAutoDetect(fieldVisibility = Visibility.NONE, getterVisibility = Visibility.NONE,
		isGetterVisibility = Visibility.NONE, setterVisibility = Visibility.NONE)
public class SubscriptionContext {

	private static final Logger logger = LoggerFactory.getLogger(SubscriptionContext.class.getName());

	@JsonProperty("uuid")
	private String subscriptionUuid;

	@JsonProperty("name")
	private List<TapiCommonNameAndValue> name;

	@JsonProperty("subscription-state")
	private TapiNotificationSubscriptionState subscriptionState;

	@JsonProperty("subscription-filter")
	private List<TapiNotificationSubscriptionFilter> notificationFilter;

	private RestconfNotificationFilter restconfFilter;

	private boolean isStreamService = false;

	private TapiNotificationManager notificationManager;

	private SseEmitter sseEmitter;

	private long sseCreationTime;

	private long totalMsgSent;

	private long totalHeartbeatSent;

	private long lastSent;

	/**
	 * Used when a stored context is read back from the database.
	 */
	private SubscriptionContext() {
	}

	public SubscriptionContext(String aInSubscriptionUuid) {
		this.subscriptionUuid = aInSubscriptionUuid;
	}

	public SubscriptionContext(String aInSubscriptionUuid, TapiNotificationSubscriptionState aInSubscriptionState,
			List<TapiCommonNameAndValue> aInName, RestconfNotificationFilter aInRestconfFilter) {
		this.subscriptionUuid = aInSubscriptionUuid;
		this.subscriptionState = aInSubscriptionState;
		this.name = aInName;
		this.restconfFilter = aInRestconfFilter;
	}

	public String getSubscriptionUuid() {
		return subscriptionUuid;
	}

	public synchronized List<TapiCommonNameAndValue> getName() {
		return name;
	}

	public synchronized void setName(List<TapiCommonNameAndValue> aInName) {
		this.name = aInName;
	}

	public synchronized TapiNotificationSubscriptionState getSubscriptionState() {
		return subscriptionState;
	}

	public synchronized void setSubscriptionState(TapiNotificationSubscriptionState aInSubscriptionState) {
		this.subscriptionState = aInSubscriptionState;
	}

	public synchronized List<TapiNotificationSubscriptionFilter> getNotificationFilter() {
		return notificationFilter;
	}

	public synchronized void setNotificationFilter(List<TapiNotificationSubscriptionFilter> aInNotificationFilter) {
		this.notificationFilter = aInNotificationFilter;
	}

	public synchronized void addNotificationFilter(TapiNotificationSubscriptionFilter aInFilter) {
		List<TapiNotificationSubscriptionFilter> lFilters = new ArrayList<>();
		if (this.notificationFilter != null) {
			lFilters.addAll(this.notificationFilter);
		}
		lFilters.add(aInFilter);
		this.notificationFilter = lFilters;
	}

	public RestconfNotificationFilter getRestconfFilter() {
		return restconfFilter;
	}

	public boolean isStreamService() {
		return isStreamService;
	}

	public void setIsStreamService() {
		this.isStreamService = true;
	}

	public void setNotificationManager(TapiNotificationManager aInNotificationManager) {
		this.notificationManager = aInNotificationManager;
	}

	/**
	 * A new emitter replaces (and completes) the one of an earlier connection. The counters start
	 * again with each connection.
	 */
	public void setSseEmitter(SseEmitter aInSseEmitter) {
		SseEmitter lOldEmitter;
		synchronized (this) {
			lOldEmitter = this.sseEmitter;
			this.sseEmitter = aInSseEmitter;
			this.sseCreationTime = System.currentTimeMillis();
			this.lastSent = this.sseCreationTime;
			this.totalMsgSent = 0;
			this.totalHeartbeatSent = 0;
		}
		if (lOldEmitter != null && lOldEmitter != aInSseEmitter) {
			lOldEmitter.complete();
		}
		if (aInSseEmitter != null) {
			aInSseEmitter.onCompletion(() -> connectionClosed(aInSseEmitter));
			aInSseEmitter.onTimeout(() -> connectionClosed(aInSseEmitter));
			aInSseEmitter.onError(e -> connectionClosed(aInSseEmitter));
		}
	}

	public synchronized SseEmitter getSseEmitter() {
		return sseEmitter;
	}

	public synchronized boolean isSseConnected() {
		return sseEmitter != null;
	}

	/**
	 * A connected subscription receives notifications unless it is suspended.
	 */
	public synchronized boolean isReadyToReceiveNotifications() {
		return sseEmitter != null && subscriptionState != TapiNotificationSubscriptionState.SUSPENDED;
	}

	/**
	 * Time since the current SSE connection was made, as an ISO-8601 duration (e.g. "PT1M30S"), or
	 * null when not connected.
	 */
	public synchronized String getSseTimeSinceCreation() {
		if (sseEmitter == null) {
			return null;
		}
		return Duration.ofMillis(System.currentTimeMillis() - sseCreationTime).toString();
	}

	public synchronized long getTotalMsgSent() {
		return totalMsgSent;
	}

	public synchronized long getTotalHeartbeatSent() {
		return totalHeartbeatSent;
	}

	/**
	 * Time (epoch ms) of the last message or heartbeat sent, or of the connection when nothing was
	 * sent yet.
	 */
	public synchronized long getLastSent() {
		return lastSent;
	}

	public void sendMessage(String aInMessage) {
		if (send(SseEmitter.event().data(aInMessage))) {
			synchronized (this) {
				totalMsgSent++;
			}
		}
	}

	public void sendHeartbeatMessage() {
		if (send(SseEmitter.event().comment("heartbeat"))) {
			synchronized (this) {
				totalHeartbeatSent++;
			}
		}
	}

	/**
	 * A failed send closes the connection with the error.
	 */
	private boolean send(SseEmitter.SseEventBuilder aInEvent) {
		SseEmitter lEmitter = getSseEmitter();
		if (lEmitter == null) {
			return false;
		}
		try {
			synchronized (lEmitter) {
				lEmitter.send(aInEvent);
			}
			synchronized (this) {
				lastSent = System.currentTimeMillis();
			}
			return true;
		} catch (IOException | IllegalStateException e) {
			if (logger.isInfoEnabled()) {
				logger.info("SSE connection of T-API notification subscription service ({}) is lost: {}", subscriptionUuid, e.getMessage());
			}
			lEmitter.completeWithError(e);
			connectionClosed(lEmitter);
			return false;
		}
	}

	/**
	 * Closes the SSE connection, if any. The context itself stays registered.
	 */
	public void shutdown() {
		SseEmitter lEmitter;
		synchronized (this) {
			lEmitter = this.sseEmitter;
			this.sseEmitter = null;
		}
		if (lEmitter != null) {
			lEmitter.complete();
		}
	}

	private void connectionClosed(SseEmitter aInEmitter) {
		synchronized (this) {
			if (this.sseEmitter == aInEmitter) {
				this.sseEmitter = null;
			}
		}
		if (isStreamService && notificationManager != null) {
			notificationManager.unRegisterSubscriptionContext(subscriptionUuid);
		}
	}

	public synchronized HttpStatus subscriptionSvcCreateNameAndValue(TapiCommonNameAndValue aInNameAndValue) {
		if (findNameAndValue(name, aInNameAndValue.getValueName()) != null) {
			return HttpStatus.CONFLICT;
		}
		name = addNameAndValue(name, aInNameAndValue);
		return HttpStatus.OK;
	}

	/**
	 * Replaces the entry named aInValueName: CREATED when it was there, NOT_FOUND (and no change)
	 * when it was not.
	 */
	public synchronized HttpStatus subscriptionSvcUpdateNameAndValue(String aInValueName, TapiCommonNameAndValue aInNameAndValue) {
		TapiCommonNameAndValue lOld = findNameAndValue(name, aInValueName);
		if (lOld == null) {
			return HttpStatus.NOT_FOUND;
		}
		name = new ArrayList<>(name);
		name.set(name.indexOf(lOld), aInNameAndValue);
		return HttpStatus.CREATED;
	}

	public synchronized HttpStatus subscriptionSvcDeleteNameAndValue(String aInValueName) {
		TapiCommonNameAndValue lOld = findNameAndValue(name, aInValueName);
		if (lOld == null) {
			return HttpStatus.NOT_FOUND;
		}
		name = new ArrayList<>(name);
		name.remove(lOld);
		return HttpStatus.OK;
	}

	public synchronized TapiCommonNameAndValue subscriptionSvcGetNameAndValue(String aInValueName) {
		return findNameAndValue(name, aInValueName);
	}

	/**
	 * Sets the filter: CREATED when there was none, ACCEPTED when it replaces the existing ones.
	 */
	public synchronized HttpStatus subscriptionServiceUpdateFilter(TapiNotificationSubscriptionFilter aInFilter) {
		HttpStatus lStatus = (notificationFilter == null || notificationFilter.isEmpty()) ? HttpStatus.CREATED : HttpStatus.ACCEPTED;
		List<TapiNotificationSubscriptionFilter> lFilters = new ArrayList<>();
		lFilters.add(aInFilter);
		notificationFilter = lFilters;
		return lStatus;
	}

	/**
	 * Adds a name to the first subscription filter: NOT_FOUND without a filter, CONFLICT when a
	 * filter already has that value-name.
	 */
	public synchronized HttpStatus subscriptionSvcFilterCreateNameAndValue(TapiCommonNameAndValue aInNameAndValue) {
		if (notificationFilter == null || notificationFilter.isEmpty()) {
			return HttpStatus.NOT_FOUND;
		}
		if (subscriptionSvcFilterGetNameAndValue(aInNameAndValue.getValueName()) != null) {
			return HttpStatus.CONFLICT;
		}
		TapiNotificationSubscriptionFilter lFilter = notificationFilter.get(0);
		lFilter.setName(addNameAndValue(lFilter.getName(), aInNameAndValue));
		return HttpStatus.CREATED;
	}

	public synchronized HttpStatus subscriptionSvcFilterDeleteNameAndValue(String aInValueName) {
		if (notificationFilter != null) {
			for (TapiNotificationSubscriptionFilter lFilter : notificationFilter) {
				TapiCommonNameAndValue lOld = findNameAndValue(lFilter.getName(), aInValueName);
				if (lOld != null) {
					List<TapiCommonNameAndValue> lNames = new ArrayList<>(lFilter.getName());
					lNames.remove(lOld);
					lFilter.setName(lNames);
					return HttpStatus.NO_CONTENT;
				}
			}
		}
		return HttpStatus.NOT_FOUND;
	}

	public synchronized TapiCommonNameAndValue subscriptionSvcFilterGetNameAndValue(String aInValueName) {
		if (notificationFilter != null) {
			for (TapiNotificationSubscriptionFilter lFilter : notificationFilter) {
				TapiCommonNameAndValue lNameAndValue = findNameAndValue(lFilter.getName(), aInValueName);
				if (lNameAndValue != null) {
					return lNameAndValue;
				}
			}
		}
		return null;
	}

	/**
	 * Replaces the filter name with the same value-name: ACCEPTED, or NOT_FOUND when no filter has
	 * it.
	 */
	public synchronized HttpStatus subscriptionSvcFilterUpdateNameAndValue(TapiCommonNameAndValue aInNameAndValue) {
		if (notificationFilter != null) {
			for (TapiNotificationSubscriptionFilter lFilter : notificationFilter) {
				TapiCommonNameAndValue lOld = findNameAndValue(lFilter.getName(), aInNameAndValue.getValueName());
				if (lOld != null) {
					List<TapiCommonNameAndValue> lNames = new ArrayList<>(lFilter.getName());
					lNames.set(lNames.indexOf(lOld), aInNameAndValue);
					lFilter.setName(lNames);
					return HttpStatus.ACCEPTED;
				}
			}
		}
		return HttpStatus.NOT_FOUND;
	}

	private static TapiCommonNameAndValue findNameAndValue(List<TapiCommonNameAndValue> aInNames, String aInValueName) {
		if (aInNames == null || aInValueName == null) {
			return null;
		}
		for (TapiCommonNameAndValue lNameAndValue : aInNames) {
			if (lNameAndValue != null && aInValueName.equals(lNameAndValue.getValueName())) {
				return lNameAndValue;
			}
		}
		return null;
	}

	private static List<TapiCommonNameAndValue> addNameAndValue(List<TapiCommonNameAndValue> aInNames, TapiCommonNameAndValue aInNameAndValue) {
		List<TapiCommonNameAndValue> lNames = new ArrayList<>();
		if (aInNames != null) {
			lNames.addAll(aInNames);
		}
		lNames.add(aInNameAndValue);
		return lNames;
	}
}

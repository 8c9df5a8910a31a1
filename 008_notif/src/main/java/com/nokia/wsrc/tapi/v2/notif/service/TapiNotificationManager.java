/*
 * Bridges incoming network event messages to T-API notification subscribers and manages those
 * subscriptions. Messages from a CometD channel, a Spring event or a Kafka topic are matched to a
 * per-channel handler by channel name. A single dispatch thread spreads them over keyed
 * single-thread workers, so messages with the same decode key are handled in order. Each resulting
 * notification is filtered, de-duplicated and numbered, then queued to the broker publisher and
 * pushed over SSE to every matching subscription context. REST-facing methods create, change and
 * delete those contexts in a shared map guarded by its own monitor, persist each change as JSON
 * through the DB task manager, and post start/intermediate/stop operation-log records. HA
 * transitions reload the contexts from the DB or drop them and their SSE connections.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.cache.Cache;
import com.pelsalio.oms.infra.thread_pool.FileQueue;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.threadpoolexecutor.PausableThreadPoolExecutor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.HaStateException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidParameterException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.utils.CustomSpringEvent;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.utils.HaStateInfo;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationSubscriptionService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotificationWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionState;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.SseConnectionInfo;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.SseConnectionSnapshot;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.RestconfNotificationFilter;

import jakarta.servlet.http.HttpServletRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.cometd.bayeux.Message;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.common.JSONContext;
import org.cometd.common.JacksonJSONContextClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * Loaded only when the tapiVersion property is Tapi251 or absent. It receives raw messages as a
 * CometD listener and as a Spring listener for CustomSpringEvent, and its lifecycle comes from
 * AbstractBaseService start/stop.
 */
@Component("TapiNotificationManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotificationManager extends AbstractBaseService implements ClientSession.MessageListener,ApplicationListener<CustomSpringEvent> {
	
	/**
	 * Fallback for the subscription limit when the configured value is missing, non-numeric or
	 * below 1.
	 */
	private static final int DEFAULT_NOTIF_SVC_SUBSCRIPTION_MAX		= 20;
	/**
	 * Bounds for the configured heartbeat interval. Values outside 5000..60000 ms are clamped
	 * before the scheduler is created.
	 */
	private final static int SSE_SESSION_HEART_BEAT_INTERVAL_MIN_MS = 5000;
	private final static int SSE_SESSION_HEART_BEAT_INTERVAL_MAX_MS = 60000;
	/**
	 * Delay before the first heartbeat sweep, independent of the configured interval.
	 */
	private final static int SSE_SESSION_HEART_BEAT_INITIAL_DELAY_MS = 10000;
	
	
	/**
	 * Period of the heartbeat sweep and idle threshold per context. tapiSseHeartBeatInit may
	 * overwrite it with the clamped value.
	 */
	@Value("${nrct.tapi.sse.heartbeat.interval.ms:10000}")
	private int sseHeartBeatIntervalMS;

	/**
	 * Heartbeat scheduler. It stays null until tapiSseHeartBeatInit runs, and the null check there
	 * stops a second start from creating another scheduler.
	 */
	private ScheduledExecutorService executorService				= null;
	
	
	private static final Logger contextLogger = LoggerFactory.getLogger(
			TapiNotificationManager.class.getName() + ".subscriptionContext");
	private static final Logger managerLogger = LoggerFactory.getLogger(TapiNotificationManager.class.getName()
			+ ".manager");
	
	private static final Logger eventMsgLogger = LoggerFactory.getLogger(TapiNotificationManager.class.getName()
			+ ".eventMsg");
	/**
	 * Lookup tables from enum constant name to constant, filled by initSupportedNotificationTypes.
	 */
	private HashMap<String, TapiObjectType> supportedObjectTypes	= null;
	private HashMap<String, TapiNotificationType> supportedNotificationTypes	= null;
	/**
	 * Every live subscription context, keyed by subscription UUID, both REST-created and
	 * stream-service ones. Every read and write in this class synchronizes on this map, so code
	 * iterating it must hold the same monitor or copy the keys first.
	 */
	private final HashMap<String, SubscriptionContext> notificationSvcContextMap = new HashMap<>();
	/**
	 * Limit on non-stream subscriptions, also used as the SSE connection limit. It is replaced
	 * from configuration during initialize.
	 */
	private int subscriptionMax									= DEFAULT_NOTIF_SVC_SUBSCRIPTION_MAX;
	@Autowired
	private List<IOmsEventMsgHandler> eventChannelHandlers;
	/**
	 * Handlers keyed by their event-channel name, built from eventChannelHandlers. Lookups for
	 * comet channels and Kafka topics both go through this map after the name is normalized.
	 */
	private HashMap<String,IOmsEventMsgHandler> eventChannelHandlerMap;
	
	@Autowired
	private TapiNotificationBrokerPublisher tapiNotificationBrokerPublisher;
	
	@Autowired
	private NotificationDbTaskManager dbTaskManager;
	
	@Autowired
	private TapiNotificationFilter filter;
	
	@Autowired
	private TapiSyncUtil tapiSyncUtil;
	
	private ObjectMapper objectMapper;
	private JSONContext.Client jsonContext;
	/**
	 * Single-thread executor with a bounded queue. It moves comet messages off the caller's thread
	 * before they are split and routed to workers.
	 */
	private ExecutorService executorForDispatchCometMessage;
	/**
	 * Worker executors indexed by generateWorkerThreadIndex. Each has one thread, so tasks routed
	 * to the same index run one at a time in submission order.
	 */
	private List<ExecutorService> executorMapForNotifWorkerThread = new ArrayList<>();
	@Autowired
	private TapiNotificationSequenceNumber sequenceNumber;
	
	
	@Autowired
	private Environment environment;
	
	@Autowired
	private TapiNotificationEventChannelListener cometChannelListener;
	
	private volatile boolean testFlag = false;
	/**
	 * Number of worker executors. It is read from configuration in createExecutorsForNotification
	 * and is also the modulus for routing keys.
	 */
	private int numWorkerThread;

	@Autowired
	private TapiNotificationCacheService tapiNotificationCacheService;
	
	@Autowired
	private ClogRestService clogRestService;
	
	@Autowired
	private NrctHaStateMonitor haStateMonitor;
	
	@Value("${wsrc.tapi.version.v2:2.5.1}")
	private String tapiVersion;
	
	/**
	 * Dynamic preference map; notificationSubscriptionMax is the key looked up in it for the
	 * subscription limit.
	 */
	private Map<String,String> cacheMap = DefaultProp.map;
	
	/**
	 * Name of the preference key that holds the subscription limit, not the limit itself.
	 */
	@Value("${notification.subscription.max}")
	private String notificationSubscriptionMax;
	
	/**
	 * Initial candidate for the limit. It is used only if the preference-map lookup throws.
	 */
	@Value("${notification.subscription.max.default.val}")
	private String notificationSubscriptionMaxVal;
	
	/**
	 * When true, the CometD channel listener is not initialized and messages are expected through
	 * processKafkaMessage.
	 */
	@Value("${nrct-kafa-enabled:true}")
	private boolean nrctKafkaEnabled;
	
	public boolean isForTesting() {
		return testFlag;
	}
	
	/**
	 * Indexes the injected handlers by channel name. Two handlers reporting the same name leave
	 * only the later one in the map.
	 */
	private void initHandlers() {
		this.eventChannelHandlerMap = new HashMap<>();
		for(IOmsEventMsgHandler lHandler : this.eventChannelHandlers) {
			managerLogger.info("Putting channel:{} in handler :{}", lHandler.getEventChannelName(), lHandler.getClass());
			this.eventChannelHandlerMap.put(lHandler.getEventChannelName(), lHandler);
		}
	}
	
	/**
	 * Returns a fresh list of the registered channel names, so callers cannot alter the handler
	 * map through it.
	 */
	public List<String> getSupportedEventChannels() {
		List<String> lChannels = new ArrayList<String>(eventChannelHandlerMap.keySet());
		return(lChannels);
	}
	/**
	 * Builds name-to-constant maps for every TapiObjectType and TapiNotificationType value.
	 */
	private void initSupportedNotificationTypes() {
		this.supportedObjectTypes = new HashMap<>();
		for(TapiObjectType lObjectType : TapiObjectType.values()) {
			this.supportedObjectTypes.put(lObjectType.name(), lObjectType);
		}
		this.supportedNotificationTypes = new HashMap<>();
		for(TapiNotificationType lNotificationType : TapiNotificationType.values()) {
			this.supportedNotificationTypes.put(lNotificationType.name(), lNotificationType);
		}
	}
	
	@Override
	public void start() {
		if(isRunning()) {
			return;
		}
		
		
		if(!initialize()) {
			if(managerLogger.isWarnEnabled()) {
				managerLogger.warn("T-API notification service manager failed to start.");
			}
			return;
		}
		if(!this.tapiNotificationBrokerPublisher.start()) {
			if(managerLogger.isWarnEnabled()) {
				managerLogger.warn("T-API notification service manager failed to start.");
			}
			return;
		}
		if(!this.dbTaskManager.start()) {
			if(managerLogger.isWarnEnabled()) {
				managerLogger.warn("T-API notification service db task manager failed to start.");
			}
			return;
		}
		createExecutorsForNotification();
		
		// The running flag is set only here, so submit and the heartbeat sweep drop work until
		// every earlier step has succeeded.
		super.start();
		
		if (this.isRunning()) {
			managerLogger.info("T-API is initialized.");
		} else {
			managerLogger.info("T-API is not initialized.");
		}
		
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("T-API notification service manager is started successfully.");
		}
		
	}
	
	/**
	 * Order matters here. The sequence number is read from the DB before any notification can be
	 * numbered, and handlers and type tables exist before contexts or messages are used.
	 * Subscription contexts are loaded from the DB unless this node is in standby. Returns false
	 * on the first collaborator that fails to initialize; the steps after that are skipped.
	 */
	private boolean initialize() {
		this.objectMapper = new ObjectMapper();
		this.jsonContext = new JacksonJSONContextClient();
		initSequenceNumber();
		initHandlers();
		initSupportedNotificationTypes();
		initNotifSubscriptionContexts();
		
		if(!this.tapiNotificationBrokerPublisher.init()) {
			if(managerLogger.isWarnEnabled()) {
				managerLogger.warn("Failed to initialize T-API notification service broker publisher.");
			}
			return false;
		}
		
		if(!this.dbTaskManager.init()) {
			if(managerLogger.isWarnEnabled()) {
				managerLogger.warn("Failed to initialize T-API notification service db task manager.");
			}
			return false;
		}
		
		// The CometD listener is needed only when Kafka delivery is disabled.
		if(!nrctKafkaEnabled) {
			if(!this.cometChannelListener.init()) {
				if(managerLogger.isWarnEnabled()) {
					managerLogger.warn("Failed to initialize T-API notification service event listener.");
				}
				return false;
			}
		}
		
		// See getTapiNotificationSvcSubscriptionMax for how invalid configuration falls back to
		// 20.
		this.subscriptionMax = getTapiNotificationSvcSubscriptionMax();
		if(managerLogger.isInfoEnabled()) {
				managerLogger.info("Max ({}) subscription {} supported for T-API notification service.", 
						this.subscriptionMax, this.subscriptionMax==1?"session is":"sessions are");
		}
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("T-API notification service manager is initialized.");
		}
		tapiNotificationCacheService.init();
		tapiNotificationCacheService.initWSRCNotifCache();
		// Clears leftover file-queue data before createExecutorsForNotification opens new
		// FileQueues in the same directory.
		deleteFileQueueData();
		tapiSseHeartBeatInit();
		return(true);
    }
	
	@Override
	public void stop() {
		/* Write back Sequence Number to DB */
		saveSequenceNumber();
		
		this.tapiNotificationBrokerPublisher.stop();
		this.dbTaskManager.stop();
		shutDownAllExecutors();
		shutdownSseConnections();
		super.stop();
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("T-API notification service manager is terminated.");
		}
	}

	
	/**
	 * Applies only the fields present in the body: filter list, state and name. The merged context
	 * is then persisted with updateOrCreateNotifSubscriptionContext, which returns NO_CONTENT or
	 * INTERNAL_SERVER_ERROR. An unknown UUID returns NOT_FOUND before any operation-log record is
	 * posted. The in-memory context keeps the changes even when serialization fails.
	 */
	public HttpStatus updateSubscriptionService(String aInSubscriptionUuid, TapiNotificationNotificationSubscriptionService bodyParam) {
		SubscriptionContext lContext = getSubscriptionContext(aInSubscriptionUuid);
		if(lContext == null) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("Unable to update T-API notification subscription service ({}). Reason: subscription context is not found.", aInSubscriptionUuid);
			}
			return(HttpStatus.NOT_FOUND);
		}
		// The operation-log entry is labelled with the first name value of the request body, or an
		// empty string when the body has no names.
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				bodyParam.toString(), RequestMethod.PUT, 
				(bodyParam.getName() == null || bodyParam.getName().isEmpty()) ? "" :bodyParam.getName().get(0).getValue(),  
				"Modify notification subscription" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		List<TapiNotificationSubscriptionFilter> lFilters = bodyParam.getSubscriptionFilter();
		if(lFilters != null) {
			lContext.setNotificationFilter(lFilters);
		}
		if(bodyParam.getSubscriptionState() != null) {
			lContext.setSubscriptionState(bodyParam.getSubscriptionState());
		}
		if (bodyParam.getName()!=null) {
			lContext.setName(bodyParam.getName());
		}
		HttpStatus httpStatus =updateOrCreateNotifSubscriptionContext(lContext);
		if(httpStatus.equals(HttpStatus.NO_CONTENT) && managerLogger.isInfoEnabled() ) {
			managerLogger.info("T-API notification subscription service ({}) is updated.", aInSubscriptionUuid);
		}
		if(httpStatus.equals(HttpStatus.NO_CONTENT)){
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
			clogRestService.postStopOpMessage(clogMsg);
		}else{
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"T-API notification subscription update failed due to JSON parse error");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
		}
		return(httpStatus);
	}
	
	/**
	 * Counts only non-stream contexts against subscriptionMax. With the default of 20, the
	 * twentieth REST subscription already makes this return true.
	 */
	public boolean isMaxSubscriptionServicesReached() {
		int lCount = 0;
		synchronized(this.notificationSvcContextMap) {
			for(SubscriptionContext lContext : notificationSvcContextMap.values()) {
				if(!lContext.isStreamService()) {
					lCount++;
				}
			}
		}
		return(lCount >= this.subscriptionMax);
	}
	
	/**
	 * Counts contexts that currently hold a connected SSE session, stream ones included, and
	 * compares the count with the same limit as subscriptions.
	 */
	public boolean isMaxSseConnectionsReached() {
		int lCount = 0;
		
		synchronized(this.notificationSvcContextMap) {
			for(SubscriptionContext lContext : notificationSvcContextMap.values()) {
				if(lContext.isSseConnected()) {
					lCount++;
				}
			}
		}

		return(lCount >= getSseConnectionsMax());
	}

	/**
	 * A null or empty UUID gets a generated one. The context is registered in the map immediately,
	 * before anything is persisted.
	 */
	private SubscriptionContext createSubscriptionContext(String aInSubscriptionUuid) {
		String lSubscriptionUuid = aInSubscriptionUuid;
		if(lSubscriptionUuid == null || lSubscriptionUuid.isEmpty()) {
			lSubscriptionUuid = Uuid.generateUuid();
		}
		SubscriptionContext lContext = new SubscriptionContext(lSubscriptionUuid);
		synchronized(this.notificationSvcContextMap) {
			this.notificationSvcContextMap.put(lSubscriptionUuid, lContext);
		}
		return(lContext);
	}

	/**
	 * The context is removed under the lock first, so concurrent lookups and notification fan-out
	 * stop seeing it. If the DB delete fails it is put back and the result is
	 * INTERNAL_SERVER_ERROR. The context is shut down in both outcomes. An unknown UUID returns
	 * NOT_FOUND without an operation-log record.
	 */
	public HttpStatus deleteSubscriptionService(String aInSubscriptionUuid) {
		SubscriptionContext lContext = null;
		synchronized (this.notificationSvcContextMap) {
			lContext = this.notificationSvcContextMap.remove(aInSubscriptionUuid);
		}
		if(lContext != null) {
			
			HttpStatus lStatus = HttpStatus.NO_CONTENT;
			NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				 "", RequestMethod.DELETE, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),
				"Delete notification subscription" );
			clogRestService.postStartOpMessage(clogMessageWrapper);

			//delete the db context and update the internal sub context
			if(!this.dbTaskManager.deleteNotifSubscriptionService(lContext)) {
				
				synchronized (this.notificationSvcContextMap) {
					this.notificationSvcContextMap.put(lContext.getSubscriptionUuid(), lContext);
				}
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
				clogRestService.postStopOpMessage(clogMsg);
				
				lStatus = HttpStatus.INTERNAL_SERVER_ERROR;
			} else {
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);
			}
			
			lContext.shutdown();
			if(managerLogger.isInfoEnabled()) {
				if(lStatus == HttpStatus.NO_CONTENT) {
					managerLogger.info("T-API notification subscription service ({}) is deleted.", aInSubscriptionUuid);
				} else {
					managerLogger.info("T-API notification subscription service ({}) is not deleted.", aInSubscriptionUuid);
				}
			}
			return(lStatus);
		}
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("Unable to delete T-API notification subscription service ({}). Reason: subscription context is not found.", aInSubscriptionUuid);
		}
		return(HttpStatus.NOT_FOUND);
	}

	/**
	 * Entry point for raw CometD messages, including those wrapped in CustomSpringEvent. Messages
	 * are dropped silently while not running or while the HA monitor reports standby or hot
	 * standby. Otherwise processing moves to the dispatch thread.
	 */
	public void submit(Message aInMessage) {
		if(!isRunning()) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info( "T-API notification service is not initialized yet. The received comet message from event channel \"{}\" is dropped.", aInMessage.getChannel());
			}
			return;
		}
		if(this.haStateMonitor.isHaStateStandby() || this.haStateMonitor.isHaStateHotStandby()) {
			return;
		}
		
		try {
			// A full dispatch queue makes execute throw RejectedExecutionException. It is caught
			// below and only logged, so that message is lost.
			this.executorForDispatchCometMessage.execute(new Runnable() {
				@Override
				public void run() {
					processCometMessage(aInMessage);
				}
			});
		} catch (Exception e) {
			managerLogger.error("Could not submit Comet message due to an Exception  : {}", e.getMessage());
		}		
	}
	
	/**
	 * Runs on the dispatch thread. The channel is normalized, its handler is found, and the
	 * handler splits the message into converted maps. Each map goes to the worker chosen from its
	 * decode key, so messages about the same object stay in order. An unknown channel or an empty
	 * conversion drops the message.
	 */
	public void processCometMessage(Message aInMessage) {
		String lChannel = getChannel(aInMessage);
		IOmsEventMsgHandler lHandler = this.eventChannelHandlerMap.get(lChannel);
		if(lHandler == null) {
			if(eventMsgLogger.isDebugEnabled()) {
				eventMsgLogger.debug("NMF-T comet event channel ({}) is not supported in this NRC-T release.", lChannel);
			}
			return;
		}
		List<HashMap> lCometMsgList = lHandler.convertCometMessage(aInMessage);
		if(lCometMsgList == null || lCometMsgList.isEmpty()) {
			if(eventMsgLogger.isDebugEnabled()) {
				String lMsgJson = this.jsonContext.getGenerator().generate(aInMessage);
				eventMsgLogger.debug(
						"Received comet message on channel ({}) is not supported for T-API notification. Drop it. Message: {}", aInMessage.getChannel(), lMsgJson);
			}
			return;
		}else{
			// Processing Messages
			eventMsgLogger.debug("Comet Msg List:{}", lCometMsgList);
			for (HashMap lCometMsg : lCometMsgList) {
				String lDecodeKeyForCometMsg = lHandler.getKeyForDecodeMessage(lCometMsg,lChannel);
				// A message without a decode key returns from the whole method, so the remaining
				// entries of this list are not routed either.
				if(!StringUtils.hasText(lDecodeKeyForCometMsg)){
					if(eventMsgLogger.isDebugEnabled()) {
						String lMsgJson = this.jsonContext.getGenerator().generate(aInMessage);
						eventMsgLogger.debug(
							"Decode Key is not found for received comet message on channel ({}). Drop it. Message: {}", aInMessage.getChannel(), lMsgJson);
					}
					return;
				}
				if(eventMsgLogger.isDebugEnabled()) {
					eventMsgLogger.debug("NFMT comet message processed to thread : {}",lCometMsg);
				}
				
				try {
					executorMapForNotifWorkerThread.get(generateWorkerThreadIndex(lDecodeKeyForCometMsg)).execute(new OMSMessageTask(lCometMsg, lChannel));
				} catch (Exception e) {
					managerLogger.error("Exception occured in Worker Thread : {}", e.getMessage());
				}
		
			}
		}
	}

	/**
	 * Collapses per-instance channels under the job-event and map-node prefixes into their
	 * wildcard forms, the keys under which those handlers are registered. Any other channel is
	 * returned unchanged.
	 */
	private String getChannel(Message aInMessage) {
		String lChannel = aInMessage.getChannel();
		if(lChannel.startsWith("/oms1350/events/otn/prov/jobEvent/")) {
			lChannel = "/oms1350/events/otn/prov/jobEvent/**";
			
		}
		else if(lChannel.startsWith("/oms1350/events/map/node/")) {
			lChannel = "/oms1350/events/map/node/**";
			
		}
		return lChannel;
	}

	/**
	 * Turns one converted map into T-API notifications with the channel's handler and publishes
	 * each one. The handler is looked up again here by the normalized channel that routed the
	 * task. A null conversion drops the message.
	 */
	public void processOmsMessage(HashMap aConvertedMessage, String lChannel) {
		IOmsEventMsgHandler lHandler = this.eventChannelHandlerMap.get(lChannel);
		
		NotificationMessage lNotification = lHandler.convert(aConvertedMessage);
		if(lNotification == null){
			if(eventMsgLogger.isDebugEnabled()) {
				eventMsgLogger.debug("WS-NOC event message received on kafka topic ({}) is dropped.", lChannel);
			}
			return;
		}
		if(eventMsgLogger.isDebugEnabled()) {
			eventMsgLogger.debug("WSNOC kafka message processed to WSRC : {}",aConvertedMessage);
		}
		List<TapiNotificationNotificationcontextEventNotification> lNotificationList = lHandler.tapiMsgPostProcess(lNotification);
        // Shared de-duplication cache, keyed by target object identifier, read and updated by
        // removedDuplicateNotification for every message.
        final Cache<String,String> duplicateNotifCach = TapiNotificationCacheService.getWSRCDuplicateNotifCache();
      	for(TapiNotificationNotificationcontextEventNotification lMessage : lNotificationList) {
			if(eventMsgLogger.isDebugEnabled()) {
				try {
					eventMsgLogger.debug("TAPI message processed ({}) otn message {}", 
						this.objectMapper.writeValueAsString(lMessage),aConvertedMessage );
				} catch (JsonProcessingException e) {
					e.printStackTrace();
				}
			}
			if (null == lMessage) {
				continue;
			}
			TapiNotificationType notificationType = lMessage.getEventNotificationType();
			TapiNotificationAttributeValueChange avc = lMessage.getAttributeValueChange();
			// An attribute-value-change with no changed attributes is kept only if it carries a
			// name entry whose value-name is "additional-text". Otherwise it carries nothing to
			// report and is skipped.
			if (notificationType.equals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE)) {
				if ((null == avc || null == avc.getChangedAttributes() || avc.getChangedAttributes().isEmpty()) &&
						(null == lMessage.getName() || !(lMessage.getName().stream().anyMatch(x->x.getValueName().equals("additional-text"))))) {
					continue;
				}
			}
			final boolean result = this.removedDuplicateNotification(duplicateNotifCach,lMessage);
			if (result) {
				continue;
			}
			// The sequence number is taken only after all filtering, so skipped messages use no
			// numbers. The broker queue and the SSE clients receive the same numbered object.
			lMessage.setSequenceNumber(getNextSequenceNumber());
			this.tapiNotificationBrokerPublisher.enQueue(lMessage);
			sendNotificationToClients(lMessage);	
		}       	
    }

    /**
     * Checks the message against the duplicate notification cache and records it there.
     * 
     * @return true if the message repeats the cached notification of its target object
     */

    private boolean removedDuplicateNotification(Cache<String, String> duplicateNotifCach, 
        		TapiNotificationNotificationcontextEventNotification lMessage) {

        // First check: for attribute-value-change content, the cache maps target id to the change
        // list's toString. An equal (case-insensitive) value means a duplicate. Otherwise the
        // value is recorded and the method returns false. Example: two successive messages for
        // target "A" with identical change lists cause the second to return true.
        TapiNotificationAttributeValueChange changeAttributeList = lMessage.getAttributeValueChange();
        if (null != changeAttributeList) {
            String targetObjectId = lMessage.getTargetObjectIdentifier();
            if (null != targetObjectId) {
                String changeAttributeString = changeAttributeList.toString();
                if (null != duplicateNotifCach) {
                	// When the cache is empty, the entry is stored without a comparison and
                	// control continues to the object-creation check below instead of returning.
                	if(duplicateNotifCach.size() != 0) {
                        String value = duplicateNotifCach.getIfPresent(targetObjectId);
                        if (null != value && value.equalsIgnoreCase(changeAttributeString)) {
                        	/* Duplicate Notification */
                            return true;
                        }
                        duplicateNotifCach.put(targetObjectId, changeAttributeString);
                        return false;
                    } else {
                    	/* Cache is empty, first time loading */
                    	duplicateNotifCach.put(targetObjectId, changeAttributeString);
                    }
                }
            }
        }
        // Second check, for object-creation messages: the cache maps target id to the object type
        // name. The same type again for the same id counts as a duplicate. Because both checks
        // share one key space, a later entry for a target replaces the earlier one whichever kind
        // wrote it.
        if ( TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION.equals((lMessage.getEventNotificationType()))) {
			if (null != duplicateNotifCach) {
				if (duplicateNotifCach.size() == 0) {
					duplicateNotifCach.put(lMessage.getTargetObjectIdentifier(), lMessage.getTargetObjectType().name());
				} else if (StringUtils.hasText(lMessage.getTargetObjectIdentifier())) {
					String value = duplicateNotifCach.getIfPresent(lMessage.getTargetObjectIdentifier());
					if (null != value && value.equalsIgnoreCase(lMessage.getTargetObjectType().name())) {
						/* Duplicate Notification */
						return true;
					}
					duplicateNotifCach.put(lMessage.getTargetObjectIdentifier(), lMessage.getTargetObjectType().name());
				}
			}
		}
        return false;
    }
	
	/**
	 * True when a context with this UUID is in the map, whether REST-created or stream.
	 */
	public boolean hasSubscriptionService(String aInSubscriptionId) {
		if(getSubscriptionContext(aInSubscriptionId) != null) {
			return(true);
		}
		return(false);
	}
	 
	
	/**
	 * Attaches the emitter to an existing context; an unknown UUID is only logged.
	 */
	public void setSseEmitter(String aInUuid, SseEmitter aInSseEmitter) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext != null) {
			lContext.setSseEmitter(aInSseEmitter);
			return;
		}
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("Unable to set SSE emitter for T-API notification subscription service ({}). Reason: subscription context is not found.", aInUuid);
		}
	}

	/**
	 * Returns the UUID of the new subscription, the string "CONFLICT" when the UUID is already in
	 * use, or null when serialization for persistence fails. The path UUID takes precedence over
	 * the one in the body, and a blank UUID is generated later. A non-blank UUID that is not in
	 * 8-4-4-4-12 hex form throws InvalidUuidException after the failure is logged.
	 */
	public String createSubscriptionService(String aInUuid, TapiNotificationNotificationSubscriptionService aInSubscriptionService) {
		if(aInSubscriptionService == null) {
			return null;
		}
		// These read-only fields are cleared before the body is logged and copied, so they never
		// end up in the stored context.
		aInSubscriptionService.setNotification(null);
		aInSubscriptionService.setEventNotification(null);
		aInSubscriptionService.setNotificationChannel(null);
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInSubscriptionService.toString(), RequestMethod.POST, 
				(aInSubscriptionService.getName() == null || aInSubscriptionService.getName().isEmpty()) ? "" : aInSubscriptionService.getName().get(0).getValue(),
				"Create notification subscription" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		String lUuid = aInUuid;
		if(lUuid == null) {
			lUuid = aInSubscriptionService.getUuid();
		}
	
		if(!org.apache.commons.lang3.StringUtils.isBlank(lUuid) && !validUuid(lUuid)) {
			contextLogger.info("UUID:{} invalid or missing or unsupported,", lUuid);
			
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"UUID invalid or missing or unsupported");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
			throw new InvalidUuidException ("Notification subscription UUID provided in payload invalid or missing or unsupported : " + lUuid);
		}
		if (lUuid !=null && !lUuid.isEmpty() && getSubscriptionContext(lUuid) !=null) {
			if(contextLogger.isInfoEnabled()) {
				contextLogger.info("T-API notification subscription service ({}) is already created.", lUuid);
			}
			
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"T-API notification subscription service is already created.");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);

			return HttpStatus.CONFLICT.name();
		}
		
		// The context is in the map before it is persisted, so a null return from the persistence
		// step still leaves it registered in memory.
		SubscriptionContext lSubscriptionContext = createSubscriptionContext(lUuid);
		
		if(aInSubscriptionService.getName() != null) {
			lSubscriptionContext.setName(aInSubscriptionService.getName());
		}
		// An empty filter list is treated like no filter, so getNotificationFilter stays null.
		if(aInSubscriptionService.getSubscriptionFilter() != null && !aInSubscriptionService.getSubscriptionFilter().isEmpty()) {
			lSubscriptionContext.setNotificationFilter(aInSubscriptionService.getSubscriptionFilter());
		}
		if(aInSubscriptionService.getSubscriptionState() != null) { 
			lSubscriptionContext.setSubscriptionState(aInSubscriptionService.getSubscriptionState());
		}
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("T-API notification subscription service ({}) is created.", lSubscriptionContext.getSubscriptionUuid());
		}
		String uuid = createNotifSubscriptionContextService(lSubscriptionContext);
		
		if(uuid == null){
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"T-API notification subscription failed due to JSON parse error");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
		}else{
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
			clogRestService.postStopOpMessage(clogMsg);
		}
	
		return uuid;
	}

	/**
	 * Copies the keys under the lock, so callers can iterate while contexts are added or removed.
	 * Each id may be gone by the time it is looked up again.
	 */
	private List<String> getSubscriptionIdList() {
		List<String> lSubscriptionIdList = null;
		synchronized(this.notificationSvcContextMap) {
			Set<String> lKeySet = this.notificationSvcContextMap.keySet();
			lSubscriptionIdList = new ArrayList<>(lKeySet);
		}
		return(lSubscriptionIdList);
	}
	
	/**
	 * Every miss is logged at info level, including misses from the periodic heartbeat sweep and
	 * the notification fan-out.
	 */
	private SubscriptionContext getSubscriptionContext(String aInSubscriptionUuid) {
		SubscriptionContext lContext = null;
		synchronized(this.notificationSvcContextMap) {
			lContext = this.notificationSvcContextMap.get(aInSubscriptionUuid);
		}
		if(lContext == null && managerLogger.isInfoEnabled()) {
			managerLogger.info("T-API notification subscription service ({}) is not created yet.", aInSubscriptionUuid);
		}
		return(lContext);
	}
	
	/**
	 * The first entry is always a capability descriptor with a name only and no UUID. Non-stream
	 * subscriptions follow, and stream-service contexts are appended at the end.
	 */
	public TapiNotificationNotificationContext getTapiNotificationSvcContexts() {
		TapiNotificationNotificationContext lTapiNotificationContext = new TapiNotificationNotificationContext();
		List<TapiNotificationNotificationSubscriptionService> lSubsriptionSvcList = new ArrayList<>();
		lSubsriptionSvcList.add(getNotificationSupportedCapability());
		List<TapiNotificationNotificationSubscriptionService> lEventStreamSvcList = new ArrayList<>();
		synchronized(this.notificationSvcContextMap) {
			for(SubscriptionContext lContext : notificationSvcContextMap.values()) {
				TapiNotificationNotificationSubscriptionService lSubscriptionService = new TapiNotificationNotificationSubscriptionService();
				lSubscriptionService.setUuid(lContext.getSubscriptionUuid());
				lSubscriptionService.setName(lContext.getName());
				lSubscriptionService.setSubscriptionState(lContext.getSubscriptionState());
				if(lContext.getNotificationFilter() != null) {
					lSubscriptionService.setSubscriptionFilter(lContext.getNotificationFilter());
				}
				if(lContext.isStreamService()) {
					lEventStreamSvcList.add(lSubscriptionService);
				} else {
					lSubsriptionSvcList.add(lSubscriptionService);
				}
			}
		}
		if(!lEventStreamSvcList.isEmpty()) {
			lSubsriptionSvcList.addAll(lEventStreamSvcList);
		}
		lTapiNotificationContext.setNotifSubscription(lSubsriptionSvcList);
		return(lTapiNotificationContext);
	}

	/**
	 * Serializes the wrapped notification at most once and only when some context passes the
	 * filter, then sends that one JSON string to every matching context. Contexts not ready to
	 * receive are skipped. A serialization failure is logged and retried for the next matching
	 * context.
	 */
	public void sendNotificationToClients(TapiNotificationNotificationcontextEventNotification aInMessage) {
		List<String> lSubscriptionUuidList = getSubscriptionIdList();
		if(lSubscriptionUuidList.isEmpty()) {
			//No subscription created
			return;
		}
		
		String lMsgToSend = null;
		for(String lSubscriptionUuid : lSubscriptionUuidList) {
			// The context is looked up again because it may have been deleted since the id
			// snapshot was taken.
			SubscriptionContext lContext = getSubscriptionContext(lSubscriptionUuid);
			if(lContext == null) {
				continue;
			}			
			if(!lContext.isReadyToReceiveNotifications()) {
				continue;
			}
			boolean lFilteringResult = this.filter.apply(aInMessage, lContext);
			if(lFilteringResult) {
				try {
					if(lMsgToSend == null) {
						TapiNotificationNotificationcontextEventNotificationWrapper eventNotificationWrapper = 
							new TapiNotificationNotificationcontextEventNotificationWrapper();
						eventNotificationWrapper.setEventNotification(aInMessage);
						lMsgToSend = this.objectMapper.writeValueAsString(eventNotificationWrapper);
					}					
					if(eventMsgLogger.isDebugEnabled()) {
						eventMsgLogger.debug("Publishing TAPI message to SSE =>Subscription Id : {}, message : {} ",lContext.getSubscriptionUuid(),lMsgToSend);
					}
					lContext.sendMessage(lMsgToSend);
				} catch (JsonProcessingException e) {
					if(eventMsgLogger.isWarnEnabled()) {
						eventMsgLogger.warn("Unable to convert the T-API notification message to JSON. Cause: {}, Error Message: {}.", e.getCause(), e.getMessage());
					}
					continue;
				}				
			}
			continue;
		}
	}

	/**
	 * Iterates a copy of the values because shutdown may call back into this manager and change
	 * the map. The lock is held throughout, so those callbacks run on the same thread and re-enter
	 * the monitor.
	 */
	private void shutdownSseConnections() {
		synchronized(this.notificationSvcContextMap) {
			for(SubscriptionContext lContext : new ArrayList<>(notificationSvcContextMap.values())) {
				lContext.shutdown();
			}
		}
	}

	/**
	 * Synthetic entry advertising the service and the configured T-API version. It is not stored
	 * in the context map.
	 */
	private TapiNotificationNotificationSubscriptionService getNotificationSupportedCapability() {
		TapiNotificationNotificationSubscriptionService lSubscriptionService = new TapiNotificationNotificationSubscriptionService();
		List<TapiCommonNameAndValue> lNameList = new ArrayList<>();
		TapiCommonNameAndValue lName = new TapiCommonNameAndValue();
		lName.setValueName("WS-RC T-API notification service");
		lName.setValue("T-API " + this.tapiVersion + " notification service");
		lNameList.add(lName);
		
		lSubscriptionService.setName(lNameList);
		return(lSubscriptionService);
	}

	/**
	 * Deletes each subscription through deleteSubscriptionService, so each one also posts its own
	 * operation-log records under one outer record. Results: OK when none exist,
	 * INTERNAL_SERVER_ERROR if any delete failed, otherwise NO_CONTENT. NOT_FOUND results from
	 * concurrent removals are counted as neither success nor failure.
	 */
	public HttpStatus deleteSubscriptionServices() {
		List<String> lSubscriptionIdList = getSubscriptionIdList();
		if(lSubscriptionIdList.isEmpty()) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("There is no notification subscription service created yet.");
			}
			return(HttpStatus.OK);
		}
		int lCount =0;
		int lFailCount =0;
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				"", RequestMethod.POST, "notification-context", "Delete notification context" );

		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		for(String lSubscriptionUuid : lSubscriptionIdList) {
			HttpStatus lStatus = deleteSubscriptionService(lSubscriptionUuid);
			if(lStatus == HttpStatus.NO_CONTENT) {
				lCount++;
			} else if(lStatus == HttpStatus.INTERNAL_SERVER_ERROR) {
				lFailCount++;
			}
		}
		if(managerLogger.isInfoEnabled()) {
			String lLogMessage = String.format("Totally %s notification subscription %s deleted.", lCount, (lCount>1?"services are":"service is"));
			managerLogger.info(lLogMessage);
		}
		HttpStatus lFinalStatus = HttpStatus.NO_CONTENT;
		if(lFailCount > 0) {
			if(managerLogger.isInfoEnabled()) {
				String lLogMessage = String.format("Totally %s notification subscription %s failed to delete.", lFailCount, (lFailCount>1?"services are":"service is"));
				managerLogger.info(lLogMessage);
			}
			lFinalStatus = HttpStatus.INTERNAL_SERVER_ERROR;
			
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"Subscription deletion failed due to internal server error");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);

		}else{
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
			clogRestService.postStopOpMessage(clogMsg);

		}
		return(lFinalStatus);
	}

	/**
	 * Builds a fresh DTO from the context; the filter is set only when one exists.
	 */
	public TapiNotificationNotificationSubscriptionService getSubscriptionService(String aInSubscriptionUuid) {
		SubscriptionContext lContext = getSubscriptionContext(aInSubscriptionUuid);
		if(lContext == null) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("T-API notification subscription service ({}) is not found.", aInSubscriptionUuid);
			}
			return(null);
		}
		TapiNotificationNotificationSubscriptionService lSubscriptionService = new TapiNotificationNotificationSubscriptionService();
		lSubscriptionService.setUuid(lContext.getSubscriptionUuid());
		lSubscriptionService.setName(lContext.getName());
		lSubscriptionService.setSubscriptionState(lContext.getSubscriptionState());
		if (lContext.getNotificationFilter()!= null) {
			lSubscriptionService.setSubscriptionFilter(lContext.getNotificationFilter());
		}
		return(lSubscriptionService);
	}

	/**
	 * The context returns OK when the name pair is added. Only then is the context persisted, and
	 * the result is CREATED or INTERNAL_SERVER_ERROR. Any other status from the context is
	 * returned as is and logged as a failure.
	 */
	public HttpStatus subscriptionServiceCreateNameAndValue(String aInUuid,	TapiCommonNameAndValue aInNameAndValue) {
		if(aInNameAndValue == null) {
			throw new RequestValidationException("Name value in the payload is empty/invalid");
		}
		
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		
		if(lContext == null) {
			return HttpStatus.NOT_FOUND;
		}
		
		// Unlike the other handlers, an unnamed context is labelled with the value being added
		// rather than an empty string.
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInNameAndValue.toString(), RequestMethod.POST, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? aInNameAndValue.getValue() : lContext.getName().get(0).getValue(), 
				"Add notification subscription name" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		HttpStatus httpStatus = lContext.subscriptionSvcCreateNameAndValue(aInNameAndValue);
		
		if(httpStatus.equals(HttpStatus.OK)) {
			//Update and create notification context in db
			HttpStatus lHttpStatus = updateOrCreateNotifSubscriptionContextForCreate(aInUuid,lContext);
			if(lHttpStatus != HttpStatus.CREATED) {
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
					"T-API notification subscription create/update failed due to JSON parse error.");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
			}
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(),
				lHttpStatus == HttpStatus.CREATED ? RequestStatus.Success : RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
			return lHttpStatus;
		}
		
		NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
			"Name and Value is already created. Hence creation failed.");
		clogRestService.postIntermediateOpMessage(clogIntMsg);
		
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
		clogRestService.postStopOpMessage(clogMsg);	
		
		return httpStatus;
	}

	/**
	 * The context reports NOT_FOUND or CREATED for the cases that change stored data, and the
	 * persistence helper returns CREATED or INTERNAL_SERVER_ERROR. Only CREATED matches, so a
	 * NOT_FOUND from the context with successful persistence falls through and returns NOT_FOUND
	 * with a success log. Other context statuses skip persistence and are returned as logged
	 * successes.
	 */
	public HttpStatus subscriptionServiceUpdateNameAndValue(String aInUuid,
			String valueName, TapiCommonNameAndValue aInNameAndValue) {
		
		if(aInNameAndValue == null) {
			throw new RequestValidationException("Name value in the payload is empty/invalid");
		}
		
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		
		if(lContext == null) {
			return HttpStatus.NOT_FOUND;
		}
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInNameAndValue.toString(), RequestMethod.PUT, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? aInNameAndValue.getValue() : lContext.getName().get(0).getValue(),
				"Modify notification subscription name" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		HttpStatus httpStatus = lContext.subscriptionSvcUpdateNameAndValue(valueName, aInNameAndValue);
		
		if(httpStatus.equals(HttpStatus.NOT_FOUND) || httpStatus.equals(HttpStatus.CREATED)) {
			HttpStatus lHttpStatus = updateOrCreateNotifSubscriptionContextForCreate(aInUuid,lContext);
			if(lHttpStatus.equals(httpStatus)) {
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);	
				return lHttpStatus;
			}
			else if(lHttpStatus.equals(HttpStatus.INTERNAL_SERVER_ERROR)) {
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
					"T-API notification subscription create/update failed due to JSON parse error.");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
				
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
				clogRestService.postStopOpMessage(clogMsg);	
				
				return lHttpStatus;
			}
		}
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
		clogRestService.postStopOpMessage(clogMsg);
		return httpStatus;
	}

	/**
	 * A name pair removed from the context (OK) is persisted, and the result is NO_CONTENT or
	 * INTERNAL_SERVER_ERROR. Any other status is returned and logged as failed.
	 */
	public HttpStatus subscriptionServiceDeleteNameAndValue(String aInUuid,
			String aInValueName) {
			SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		
		if(lContext == null) {
			return HttpStatus.NOT_FOUND;
		}
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				"", RequestMethod.DELETE, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),
				"Delete notification subscription name" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		HttpStatus httpStatus = lContext.subscriptionSvcDeleteNameAndValue(aInValueName);
		
		if(httpStatus.equals(HttpStatus.OK)) {
			HttpStatus lHttpStatus = updateOrCreateNotifSubscriptionContextForDelete(aInUuid, lContext);
			if(lHttpStatus == HttpStatus.INTERNAL_SERVER_ERROR) {
				
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
					"T-API notification subscription delete failed due to JSON parse error.");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
				
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
				clogRestService.postStopOpMessage(clogMsg);
				
			}
			else{
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);
				
			}
			return lHttpStatus;
		}

		NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), "T-API notification ValueName is not created for the service.");
		clogRestService.postIntermediateOpMessage(clogIntMsg);
		
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
		clogRestService.postStopOpMessage(clogMsg);
	
		return httpStatus;
	}

	/**
	 * Returns null both for an unknown subscription and for a name the context does not hold.
	 */
	public TapiCommonNameAndValue subscriptionServiceGetNameAndValue(
			String aInUuid, String aInValueName) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		
		if(lContext == null) {
			return null;
		}
		
		return lContext.subscriptionSvcGetNameAndValue(aInValueName);
	}

	/**
	 * Without a filter the result is NOT_FOUND and no operation-log record is posted. Otherwise
	 * the filter is cleared in memory before persisting, so it stays cleared even when persistence
	 * fails.
	 */
	public HttpStatus deleteSubscriptionFilter(String aInUuid) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext == null) {
			return HttpStatus.NOT_FOUND;
		}
		if(lContext.getNotificationFilter() == null) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("For T-API notification subscription service ({}), filter is not created yet.", lContext.getSubscriptionUuid());
			}
			return(HttpStatus.NOT_FOUND);
		} 
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				"", RequestMethod.DELETE, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),
				"Delete notification subscription filter" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		 
		lContext.setNotificationFilter(null); 
		HttpStatus httpstatus = updateOrCreateNotifSubscriptionContextForDelete(lContext.getSubscriptionUuid(), lContext);
		if(httpstatus.equals(HttpStatus.NO_CONTENT)) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("Filter is deleted from T-API notification subscription service ({}).", lContext.getSubscriptionUuid());
			}
		}

		if(httpstatus.equals(HttpStatus.NO_CONTENT)){
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
			clogRestService.postStopOpMessage(clogMsg);		
		}else{
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(),
				"T-API notification subscription delete failed due to JSON parse error.");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
		}
		return httpstatus;
	}
	
	public List<TapiNotificationSubscriptionFilter> getSubscriptionFilter(String aInUuid) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext == null) {
			return(null);
		} 
		return(lContext.getNotificationFilter());
	}

	/**
	 * Only one filter is allowed per context; an existing one yields CONFLICT. The new filter is
	 * added in memory before persisting, and the result is CREATED or INTERNAL_SERVER_ERROR.
	 */
	public HttpStatus subscriptionServiceCreateFilter(String aInUuid, TapiNotificationSubscriptionFilter aInFilter) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext == null) {
			return(HttpStatus.NOT_FOUND);
		}
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInFilter.toString(), RequestMethod.POST, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(), 
				"Create notification subscription filter" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		if(lContext.getNotificationFilter() != null) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("Filter is already created of T-API notification subscription service ({}).", aInUuid);
			}
			
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"Filter is already created for T-API notification subscription.");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
			
			return(HttpStatus.CONFLICT);
		} 
		lContext.addNotificationFilter(aInFilter);
		HttpStatus httpStatus = updateOrCreateNotifSubscriptionContextForCreate(lContext.getSubscriptionUuid(), lContext);
		if(httpStatus.equals(HttpStatus.CREATED)) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("Filter is created for T-API notification subscription service ({}).", aInUuid);
			}
		}
		
		if(httpStatus.equals(HttpStatus.CREATED)){
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
			clogRestService.postStopOpMessage(clogMsg);	
		}else{
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(),
				"T-API notification subscription create/update failed due to JSON parse error.");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
		}

		return(httpStatus);
	}

	/**
	 * The context reports CREATED or ACCEPTED when it changes, and persistence reports CREATED or
	 * INTERNAL_SERVER_ERROR. An ACCEPTED update that persists successfully falls through and
	 * returns ACCEPTED. Other statuses from the context are returned without persisting and logged
	 * as successful.
	 */
	public HttpStatus subscriptionServiceUpdateFilter(String aInUuid,
			TapiNotificationSubscriptionFilter aInFilter) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		
		if(lContext == null) {
			return HttpStatus.NOT_FOUND;
		}
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInFilter.toString(), RequestMethod.PUT, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),  
				"Modify notification subscription filter" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		HttpStatus httpStatus = lContext.subscriptionServiceUpdateFilter(aInFilter);
		
		if(httpStatus.equals(HttpStatus.CREATED)||
				httpStatus.equals(HttpStatus.ACCEPTED)) {
			HttpStatus lHttpStatus = updateOrCreateNotifSubscriptionContextForCreate(aInUuid,lContext);
			if(lHttpStatus.equals(httpStatus)) {
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);
				return lHttpStatus;
			}
			else if(lHttpStatus.equals(HttpStatus.INTERNAL_SERVER_ERROR)) {
				
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(),
					"T-API notification subscription create/update failed due to JSON parse error.");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
				
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
				clogRestService.postStopOpMessage(clogMsg);
				
				return lHttpStatus;
			}
		}
		
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
		clogRestService.postStopOpMessage(clogMsg);
		
		return(httpStatus);
	}

	/**
	 * The success stop record is posted before persisting, so a later serialization failure is not
	 * reflected in the operation log. The persistence result is returned instead of the context's
	 * CREATED.
	 */
	public HttpStatus subscriptionServiceFilterCreateNameAndValue(String aInUuid,
			TapiCommonNameAndValue aInNameAndValue) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext == null) {
			return(HttpStatus.NOT_FOUND);
		}
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInNameAndValue.toString(), RequestMethod.POST, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),  
				"Add subscription filter name" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		HttpStatus httpstatus = lContext.subscriptionSvcFilterCreateNameAndValue(aInNameAndValue);
		
		if(httpstatus.equals(HttpStatus.CREATED)){
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
			clogRestService.postStopOpMessage(clogMsg);
			//Update and create Notification Context in the DB if filter name value pair is created else create
			return updateOrCreateNotifSubscriptionContextForCreate(lContext.getSubscriptionUuid(),lContext);
		}
		
		NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
			"T-API notification subscription filter update failed due either of these reasons - filter not yet created OR filter with same NameValue already exists");
		clogRestService.postIntermediateOpMessage(clogIntMsg);
		
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
		clogRestService.postStopOpMessage(clogMsg);
		
		return(httpstatus);
	}

	/**
	 * The context reports NO_CONTENT when the name pair was removed. Only that case is persisted,
	 * and the result is NO_CONTENT or INTERNAL_SERVER_ERROR.
	 */
	public HttpStatus subscriptionServiceFilterDeleteNameAndValue(String aInUuid,
			String aInValueName) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext == null) {
			return(HttpStatus.NOT_FOUND);
		}
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				"", RequestMethod.DELETE, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),  
				"Delete notification subscription filter name" );
		clogRestService.postStartOpMessage(clogMessageWrapper);

		HttpStatus status = lContext.subscriptionSvcFilterDeleteNameAndValue(aInValueName);
		if (status.equals(HttpStatus.NO_CONTENT)) {
			HttpStatus lHttpStatus = updateOrCreateNotifSubscriptionContextForDelete(lContext.getSubscriptionUuid(), lContext);
			if(lHttpStatus == HttpStatus.INTERNAL_SERVER_ERROR) {
				
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
					"T-API notification subscription delete failed due to JSON parse error.");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
				
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
				clogRestService.postStopOpMessage(clogMsg);
				
			}
			else{
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);
				
			}
			return lHttpStatus;
		}

		NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(),
			"T-API notification subscription delete failed due to either of the reasons - subscription filter not created OR subscription filter NameValue does not exist. Please recheck.");
		clogRestService.postIntermediateOpMessage(clogIntMsg);
		
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
		clogRestService.postStopOpMessage(clogMsg);
		
		return status;
	}

	public TapiCommonNameAndValue subscriptionServiceFilterGetNameAndValue(
			String aInUuid, String aInValueName) {
		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		if(lContext == null) {
			return(null);
		}
		return lContext.subscriptionSvcFilterGetNameAndValue(aInValueName);
	}

	/**
	 * Works as an upsert on the filter's name pairs. A value name not yet present is created and
	 * persisted (CREATED). An existing one is updated and persisted through
	 * updateOrCreateNotifSubscriptionContext (NO_CONTENT). A context without a filter returns
	 * NOT_FOUND before any operation-log record.
	 */
	public HttpStatus subscriptionServiceFilterUpdateNameAndValue(String aInUuid,
			TapiCommonNameAndValue aInNameAndValue) {
		if(aInNameAndValue == null) {
			throw new RequestValidationException("Name value in the payload is empty/invalid");
		}

		SubscriptionContext lContext = getSubscriptionContext(aInUuid);
		HttpStatus lHttpStatus = null;
		if(lContext == null) {
			return(HttpStatus.NOT_FOUND);
		}
		if(lContext.getNotificationFilter() == null) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("For T-API notification subscription service ({}), filter is not created yet.", lContext.getSubscriptionUuid());
			}
			return(HttpStatus.NOT_FOUND);
		} 
		
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				aInNameAndValue.toString(), RequestMethod.PUT, 
				(lContext.getName() == null || lContext.getName().isEmpty()) ? "" : lContext.getName().get(0).getValue(),
				"Modify notification subscription filter" );
		clogRestService.postStartOpMessage(clogMessageWrapper);
		
		// Check if same NameValue exists previously
		if(lContext.subscriptionSvcFilterGetNameAndValue(aInNameAndValue.getValueName()) ==null) {
			HttpStatus httpStatus = lContext.subscriptionSvcFilterCreateNameAndValue(aInNameAndValue);
			if(httpStatus.equals(HttpStatus.CREATED)){
				//Update the created NameValue in the same notification context
				lHttpStatus =	updateOrCreateNotifSubscriptionContextForCreate(aInUuid,lContext);
				if(lHttpStatus == HttpStatus.CREATED){
					NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
						clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
					clogRestService.postStopOpMessage(clogMsg);
				}else{
					NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
						clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
						"T-API notification subscription update failed due to JSON parse error.");
					clogRestService.postIntermediateOpMessage(clogIntMsg);
					
					NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
						clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
					clogRestService.postStopOpMessage(clogMsg);
				}
				return lHttpStatus;
			}
			
			NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
				"T-API notification subscription update failed due either of the reason - filter not created OR filter NameValue already exists.");
			clogRestService.postIntermediateOpMessage(clogIntMsg);
			
			NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
				clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
			clogRestService.postStopOpMessage(clogMsg);
			
			return(httpStatus);
		}
		HttpStatus httpStatus = lContext.subscriptionSvcFilterUpdateNameAndValue(aInNameAndValue);
		if(httpStatus.equals(HttpStatus.ACCEPTED)) {
			lHttpStatus =	updateOrCreateNotifSubscriptionContext(lContext);
			if(lHttpStatus==HttpStatus.NO_CONTENT) {
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
				clogRestService.postStopOpMessage(clogMsg);
			}
			else{ 
				NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
					"T-API notification subscription update failed due to JSON parse error.");
				clogRestService.postIntermediateOpMessage(clogIntMsg);
				
				NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
					clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
				clogRestService.postStopOpMessage(clogMsg);
				
			}
			return lHttpStatus;
		}
		
		NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), 
			"T-API notification subscription update failed as subscription filter is not created");
		clogRestService.postIntermediateOpMessage(clogIntMsg);
		
		NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(
			clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
		clogRestService.postStopOpMessage(clogMsg);
		
		return(httpStatus);
	}

	/**
	 * CometD subscription reply callback; it only logs whether registering on the channel named in
	 * the reply's "subscription" field succeeded.
	 */
	public void onMessage(Message message) {
		if(message.isSuccessful()) {
			if(eventMsgLogger.isInfoEnabled()) {
				eventMsgLogger.info("Successfully registered with server. Event channel: {}", message.get("subscription"));
			}
		} else {
			if(eventMsgLogger.isWarnEnabled()) {
				eventMsgLogger.warn("Failed to register with server. Event channel: {}", message.get("subscription"));
			}
		}
	}
	/**
	 * Looks the key named by notificationSubscriptionMax up in the preference map. A missing entry
	 * falls back to 20 silently, while an invalid one is logged first. Examples: "35" gives 35;
	 * "0" parses but is below 1, so 20; "-5" and "abc" fail the isNumeric check, so 20.
	 */
	public int getTapiNotificationSvcSubscriptionMax() {
		String lSubMaxConfig = this.notificationSubscriptionMaxVal;
		try {
			lSubMaxConfig = this.cacheMap.get(this.notificationSubscriptionMax);
		} catch(Exception e) {
			eventMsgLogger.info("Error retrieving {} dynamic value from sys preference, using default value {}",
					this.notificationSubscriptionMax,e.getMessage());
		}
		Integer lMax = null;
		if(lSubMaxConfig != null && !lSubMaxConfig.isEmpty() && org.apache.commons.lang3.StringUtils.isNumeric(lSubMaxConfig)) {
			lMax = Integer.parseInt(lSubMaxConfig);
			if(lMax.intValue() < 1) {
				lMax = null;
			}
		}
		if(lMax == null && lSubMaxConfig != null) {
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info("T-API notification service, invalid configuration ({}) for \"{}\". Default value shall be used instead.", 
						lSubMaxConfig, this.notificationSubscriptionMax);
			}
		}
		if(lMax == null) {
			lMax = Integer.valueOf(DEFAULT_NOTIF_SVC_SUBSCRIPTION_MAX);
		}
		return(lMax.intValue());
	}

    /**
     * Skipped in standby and hot standby, so only an active node holds contexts. A null list from
     * the DB leaves the map as it is. Loaded entries overwrite any existing context with the same
     * UUID.
     */
    private void initNotifSubscriptionContexts() {
		if(this.haStateMonitor.isHaStateStandby() || this.haStateMonitor.isHaStateHotStandby()) {
			return;
		}
        List<SubscriptionContext> lDbContextList = this.dbTaskManager.getNotifSubscriptionContexts();
        if(lDbContextList == null) {
            return;
        }
        synchronized(this.notificationSvcContextMap) {
            for(SubscriptionContext lContext : lDbContextList) {
                this.notificationSvcContextMap.put(lContext.getSubscriptionUuid(), lContext);
            }
        }        
	}

	/**
	 * Persists the whole context as JSON under its own UUID. Only a serialization failure is
	 * mapped to INTERNAL_SERVER_ERROR; success maps to NO_CONTENT.
	 */
	private HttpStatus updateOrCreateNotifSubscriptionContextForDelete(String subscriptionUuid, SubscriptionContext lContext) {
		try {
			this.dbTaskManager.updateORCreateNotifSubscriptionContext(lContext.getSubscriptionUuid(),
					objectMapper.writeValueAsString(lContext));
		} catch (JsonProcessingException e) {
			contextLogger.error("T-API Delete Notification Subscription Service is failed while parsing Json Object");
			return HttpStatus.INTERNAL_SERVER_ERROR;
		}
		return HttpStatus.NO_CONTENT;
	}
	
	/**
	 * Same persistence as the delete variant, but success maps to CREATED, the status the create
	 * and filter handlers compare against.
	 */
	private HttpStatus updateOrCreateNotifSubscriptionContextForCreate(String subscriptionUuid, SubscriptionContext lContext) {
		try {
			this.dbTaskManager.updateORCreateNotifSubscriptionContext(lContext.getSubscriptionUuid(),
					objectMapper.writeValueAsString(lContext));
		} catch (JsonProcessingException e) {
			contextLogger.error("T-API Create or Update Notification Subscription Service is failed while parsing Json Object");
			return HttpStatus.INTERNAL_SERVER_ERROR;
		}
		return HttpStatus.CREATED;
	}
	
	/**
	 * Uses submitNotifSubscriptionContext instead of the update-or-create call. It returns the
	 * UUID on success and null on a serialization failure.
	 */
	private String createNotifSubscriptionContextService(SubscriptionContext lSubscriptionContext) {
		try {
			this.dbTaskManager.submitNotifSubscriptionContext(lSubscriptionContext.getSubscriptionUuid(),objectMapper.writeValueAsString(lSubscriptionContext));
		} catch (JsonProcessingException e) {
			contextLogger.error("T-API create subscription is failed while parsing Json Object");
			return null;
		}
		return lSubscriptionContext.getSubscriptionUuid();
	}

	/**
	 * Same persistence again, with NO_CONTENT on success, used by full updates and filter name
	 * updates.
	 */
	private HttpStatus updateOrCreateNotifSubscriptionContext(SubscriptionContext lContext) {
		try {
			this.dbTaskManager.updateORCreateNotifSubscriptionContext(lContext.getSubscriptionUuid(), 
					objectMapper.writeValueAsString(lContext));
		} catch (JsonProcessingException e) {
			contextLogger.error("T-API Create or Update Notification Subscription Service is failed while parsing Json Object");
			return HttpStatus.INTERNAL_SERVER_ERROR;
		}
		return HttpStatus.NO_CONTENT;
	}
	
	/**
	 * Whole-string match of the canonical 8-4-4-4-12 hex form. For example
	 * "123e4567-e89b-12d3-a456-426614174000" passes, while braces or missing hyphens fail.
	 */
	private boolean validUuid(String lUuid) {
		return Pattern.matches(	
				"[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", lUuid);
	}
	
	/**
	 * Creates one dispatch executor and numWorkerThread worker executors, default 10. Each worker
	 * has one thread and its own FileQueue, named CMWT plus its index, with capacity, size and
	 * directory taken from properties. Each worker is also registered as a listener with
	 * tapiSyncUtil. The list is cleared first, so a restart replaces the workers instead of adding
	 * more.
	 */
	private void createExecutorsForNotification() {
		numWorkerThread = environment.getProperty("nrct.tapi.notification.threadsize", Integer.class , 10);
		// The dispatch queue holds up to 200000 tasks by default; submissions beyond that are
		// rejected.
		executorForDispatchCometMessage= new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(environment.getProperty
				("nrct.notification.dispatcherqueuesize", Integer.class, 200000)), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable runnable) {
						return new Thread(runnable, "tapi-notification-manager-dispatchThread");
					}
				});
		
		executorMapForNotifWorkerThread.clear();
		for(int n=0;n<this.numWorkerThread;n++) {
			final int lNum =n;
			ExecutorService executor =  new PausableThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
					new FileQueue("CMWT"+lNum,environment.getProperty("nrct.tapi.notification.queuecapacity", Integer.class, 1000)
							, environment.getProperty("nrct.tapi.notification.portqueuesize", Integer.class, 10000)
							, environment.getProperty("nrct.notification.filequeuepath")), new ThreadFactory() {
								@Override
								public Thread newThread(Runnable runnable) {
									return new Thread(runnable, "tapi-notification-manager-worker-thread"+lNum);
								}
							});
			executorMapForNotifWorkerThread.add(executor);
			this.tapiSyncUtil.addListener((PausableThreadPoolExecutor) executor);
		}
	}
	 
	public int getCurrentSequenceNumber() {
		return sequenceNumber.getCurrent();
	}
	
	protected int getNextSequenceNumber() {
		return sequenceNumber.getNext();
	}

	/**
	 * Stops the dispatcher, each worker and the heartbeat scheduler immediately; shutdownNow
	 * discards tasks still waiting in their queues.
	 */
	private void shutDownAllExecutors() {
		this.executorForDispatchCometMessage.shutdownNow();
		for(int n =0;n<this.numWorkerThread;n++) {
			executorMapForNotifWorkerThread.get(n).shutdownNow();
		}
		if(null != executorService) {
			this.executorService.shutdownNow();
		}
		
		
	}
	/**
	 * Clearing the sign bit keeps the result in 0..numWorkerThread-1 even for negative hash codes.
	 * Example: a hash of -7 becomes 2147483641, and 2147483641 % 10 = 1. The same key always maps
	 * to the same worker.
	 */
	public Integer generateWorkerThreadIndex(String lKeyForComet) {
		return(((lKeyForComet.hashCode()&0x7FFFFFFF)%this.numWorkerThread));
	}
	
	@Override
	public void onApplicationEvent(CustomSpringEvent msg) {
		submit(msg.getMessage());
	}

	/**
	 * Catches everything so that an error during an HA transition does not propagate to the Spring
	 * event publisher.
	 */
	@EventListener
	public void haStateEventHandler(HaStateInfo aInHaStateInfo) {
		try {
			handleHaStateEvent(aInHaStateInfo);
		} catch (Exception e) {
			if(managerLogger.isWarnEnabled()) {
				managerLogger.warn("Exception occurred when handling HA state transition for T-API notification: ", e);
			}
		}
	}

	/**
	 * Returns null when called outside a web request thread, because currentRequestAttributes
	 * throws IllegalStateException there. The null is then passed on to the operation-log call.
	 */
	private HttpServletRequest getRequest(){
        HttpServletRequest request = null;
        try{
            ServletRequestAttributes attr =  (ServletRequestAttributes)
                     RequestContextHolder.currentRequestAttributes();
			 request = attr.getRequest();
        }
        catch(Exception e){
            contextLogger.info("Ignoring the exception : ", e);
            contextLogger.info("And proceeding futher..."); 
        }
		return request;
	}
			
	/**
	 * Deletes the files directly inside the configured file-queue directory. Nothing is done when
	 * the path is not a directory.
	 */
	private void deleteFileQueueData() {
		File file = new File(environment.getProperty("nrct.notification.filequeuepath"));
		if (file.isDirectory()) {
			if (managerLogger.isDebugEnabled()) {
				managerLogger.debug("Deleting all File Queue files if its present");
			}
			Arrays.stream(file.listFiles()).forEach(File::delete); 
		}
		
	}
	
	/**
	 * Restores the counter from the DB, so numbering continues across restarts and HA switchovers.
	 */
	private void initSequenceNumber() {
		int seqNumber = dbTaskManager.fetchSequenceNumber();
		managerLogger.info("Fetching Sequence Number({}) From DB...", seqNumber);
		sequenceNumber.init(seqNumber);
	}
	
	private void saveSequenceNumber() {
		int seqNumber = getCurrentSequenceNumber();
		managerLogger.info("Save Sequence Number({}) in DB...", seqNumber);
		dbTaskManager.updateSequenceNumber(seqNumber);
	}

	/**
	 * Acts only on real transitions. Standby or hot standby to active or stand-alone reloads state
	 * from the DB. Active or stand-alone to standby or hot standby drops all contexts. Every other
	 * pair of states is only logged.
	 */
	private void handleHaStateEvent(HaStateInfo aInHaStateInfo) {
		if(!aInHaStateInfo.isHaStateTransitioned()) {
			return;
		}
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info(aInHaStateInfo.getStateTransitionReason());
		}

		switch(aInHaStateInfo.getPreviousHaState()) {
		case HA_STATE_STANDBY:
		case HA_STATE_HOT_STANDBY:
			switch(aInHaStateInfo.getHaState()) {
			case HA_STATE_ACTIVE:
			case HA_STATE_STAND_ALONE:
				handleTransitionToHaActive();
				break;
			default:
				break;
			}
			break;

		case HA_STATE_ACTIVE:
		case HA_STATE_STAND_ALONE:
			switch(aInHaStateInfo.getHaState()) {
			case HA_STATE_STANDBY:
			case HA_STATE_HOT_STANDBY:
				handleTransitionToHaStandby();
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("HA state transition event is handled.");
			managerLogger.info("T-API notification service is now running in {} mode.", aInHaStateInfo.getHaState());
		}
	}

	/**
	 * Existing SSE sessions are closed and the map is emptied before reloading, so contexts
	 * deleted by the previous active node do not survive. The sequence number is re-read so
	 * numbering follows what was last saved to the DB.
	 */
	private void handleTransitionToHaActive() {

		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("Re-initialize subscription contexts from db ...");
		}
		shutdownSseConnections();
		synchronized(this.notificationSvcContextMap) {
			this.notificationSvcContextMap.clear();
		}
        initNotifSubscriptionContexts();
		initSequenceNumber();
	}

	/**
	 * Contexts are only dropped from memory, not deleted from the DB, so the node that becomes
	 * active can reload them.
	 */
	private void handleTransitionToHaStandby() {

		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("Shutting down all existing SSE connections ...");
		}
		shutdownSseConnections();

		if(managerLogger.isInfoEnabled()) {
			managerLogger.info("Withdraw all SSE contexts.");
		}
		synchronized(this.notificationSvcContextMap) {
			this.notificationSvcContextMap.clear();
		}
    }
    /**
     * Creates an in-memory-only context for a stream service. It starts SUSPENDED, gets a random
     * UUID, and has one "stream-name" name entry that getStreamSvcStreamName reads back. It is
     * never persisted, so HA reloads do not restore it.
     */
    public SubscriptionContext createStreamSvcSubscriptionContext(String aInStreamName,RestconfNotificationFilter aInFilter) {
		TapiCommonNameAndValue lNameAndValue = new TapiCommonNameAndValue();
		lNameAndValue.setValueName("stream-name");
		lNameAndValue.setValue(aInStreamName);
		List<TapiCommonNameAndValue> lNameList = new ArrayList<>();
		lNameList.add(lNameAndValue);
		String lUuid = UUID.randomUUID().toString();
		SubscriptionContext lContext = new SubscriptionContext(lUuid
																, TapiNotificationSubscriptionState.SUSPENDED
																, lNameList
																, aInFilter);
		synchronized(this.notificationSvcContextMap) {
			this.notificationSvcContextMap.put(lUuid, lContext);
		}
		lContext.setIsStreamService();
		lContext.setNotificationManager(this);
		return(lContext);
    }

	/**
	 * Removes a stream-service context only after its SSE emitter is gone. REST subscriptions and
	 * contexts that still have an emitter are left in place. All checks and the removal happen
	 * under the map lock.
	 */
	public void unRegisterSubscriptionContext(String aInSubscriptionUuid) {
		synchronized(this.notificationSvcContextMap) {
			SubscriptionContext lContext = this.notificationSvcContextMap.get(aInSubscriptionUuid);
			if(lContext == null) {
				return;
			}
			if(!lContext.isStreamService()) {
				if(managerLogger.isWarnEnabled()) {
					managerLogger.warn("Unable to unregister subscription context ({}). It is not for the stream service.", aInSubscriptionUuid);
				}
				return;
			}
			if(lContext.getSseEmitter() != null) {
				if(managerLogger.isWarnEnabled()) {
					managerLogger.warn("Unable to unregister subscription context ({}). It still has valid SSE Emitter.", aInSubscriptionUuid);
				}
				return;
			}
			this.notificationSvcContextMap.remove(aInSubscriptionUuid);
		}
	}

	public boolean isStreamService(String aInSubscriptionId) {
		SubscriptionContext lContext = getSubscriptionContext(aInSubscriptionId);
		if(lContext == null) {
			return(false);
		}
		return(lContext.isStreamService());
	}
	
	/**
	 * Returns the first name value, which for stream contexts is the stream name set at creation.
	 */
	public String getStreamSvcStreamName(String aInSubscriptionId) {
		SubscriptionContext lContext = getSubscriptionContext(aInSubscriptionId);
		if((lContext != null) && lContext.isStreamService()) {
			return lContext.getName().get(0).getValue();
		}
		return(null);
	}

	public int getSseConnectionsMax() {
		return(this.subscriptionMax);
	}

	/**
	 * Reports only contexts with a connected SSE session, split into subscription-service and
	 * stream lists. Restconf filter details are added only when present.
	 */
	public SseConnectionSnapshot getSseConnectionSnapshot() {
		List<SseConnectionInfo> lSseSubscriptionConnectionList	= new ArrayList<>();
		List<SseConnectionInfo> lSseStreamConnectionList		= new ArrayList<>();

		synchronized(this.notificationSvcContextMap) {
			for(SubscriptionContext lContext : notificationSvcContextMap.values()) {
				if(!lContext.isSseConnected()) {
					continue;
				}
				SseConnectionInfo lConnectionInfo = new SseConnectionInfo();
				lConnectionInfo.setName(lContext.getName());
				lConnectionInfo.setSubscriptionUuid(lContext.getSubscriptionUuid());
				lConnectionInfo.setSubscriptionState(lContext.getSubscriptionState());
				lConnectionInfo.setIsStreamService(lContext.isStreamService());
				lConnectionInfo.setSseConnectionTime(lContext.getSseTimeSinceCreation());
				lConnectionInfo.setNotificationFilter(lContext.getNotificationFilter());
				if(lContext.getRestconfFilter() != null) {
					lConnectionInfo.setRestconfFilterInput(lContext.getRestconfFilter().getInput());
					lConnectionInfo.setRestconfFilter(lContext.getRestconfFilter().getFilter());
				}
				if(lContext.isStreamService()) {
					lSseStreamConnectionList.add(lConnectionInfo);
				} else {
					lSseSubscriptionConnectionList.add(lConnectionInfo);
				}

				//set heart beat info
				lConnectionInfo.setTotalMsgSent(lContext.getTotalMsgSent());
				lConnectionInfo.setTotalHeartbeatSent(lContext.getTotalHeartbeatSent());
				lConnectionInfo.setLastSent(lContext.getLastSent());
			}
		}

		SseConnectionSnapshot lSseConnections = new SseConnectionSnapshot();
		lSseConnections.setSseSubscriptionSvcConnections(lSseSubscriptionConnectionList);
		lSseConnections.setSseStreamConnections(lSseStreamConnectionList);
		return(lSseConnections);
	}
	
	public void setSubscriptionMax(int subscriptionMax) {
		this.subscriptionMax = subscriptionMax;
	}
	
	public int getSubscriptionMax() {
		return subscriptionMax;
	}
	
	/**
	 * Kafka counterpart of processCometMessage. It runs on the caller's thread, with no dispatch
	 * executor and no running or HA check. The topic is mapped to a handler channel, converted,
	 * and each entry is routed to a worker by its decode key. An entry without a key returns from
	 * the whole method, dropping the rest of the list.
	 */
	public void processKafkaMessage(HashMap aInMessage, String topics) {
		
		//Get NFMT Topic
		String lTopic = getChannelDetailsFromTopics(topics);
		if(eventMsgLogger.isDebugEnabled()) {
			eventMsgLogger.debug("WSNOC Kafka message : {}. Kafka topic:{}", aInMessage,lTopic);
		}
		if(lTopic==null){
			if(eventMsgLogger.isDebugEnabled()) {
				eventMsgLogger.debug("WS-NOC Kafka Topic ({}) is not supported in this WSRC release.", topics);
			}
			return;
		}
		IOmsEventMsgHandler lHandler = this.eventChannelHandlerMap.get(lTopic);
		if(lHandler == null) {
			if(eventMsgLogger.isDebugEnabled()) {
				eventMsgLogger.debug("WS-NOC Kafka Topic ({}) is not supported in this WSRC release.", lTopic);
			}
			return;
		}
		
		List<HashMap> lKafkaMsgList = lHandler.convertKafkaMessage(aInMessage,populateLTopic(lTopic,topics));
		if(lKafkaMsgList == null || lKafkaMsgList.isEmpty()) {
			if(eventMsgLogger.isDebugEnabled()) {
				String lMsgJson = this.jsonContext.getGenerator().generate(aInMessage);
				eventMsgLogger.debug("Received Kafka message on topic ({}) is not supported for WSRC notification. Drop it. Message: {}", topics, lMsgJson);
			}
			return;
		}else{
			// Processing Messages
			for (HashMap lKafkaMsg : lKafkaMsgList) {
				String lDecodeKeyForKafkaMsg = lHandler.getKeyForDecodeMessage(lKafkaMsg,lTopic);
				if(!StringUtils.hasText(lDecodeKeyForKafkaMsg)){
					if(eventMsgLogger.isDebugEnabled()) {
						String lMsgJson = this.jsonContext.getGenerator().generate(aInMessage);
						eventMsgLogger.debug(
							"Decode Key is not found for received kafka message on topic ({}). Drop it. Message: {}", topics, lMsgJson);
					}
					return;
				}
				if(eventMsgLogger.isDebugEnabled()) {
					eventMsgLogger.debug("WSNOC Kafka message processed to thread : {}",lKafkaMsg);
				}
				
				try {
					executorMapForNotifWorkerThread.get(generateWorkerThreadIndex(lDecodeKeyForKafkaMsg)).execute(new OMSMessageTask(lKafkaMsg, lTopic));
				} catch (Exception e) {
					managerLogger.error("Exception occured in Worker Thread : {}", e.getMessage());
				}
		
			}
		}
	}
	
	/**
	 * The map-node handler receives the original topic string instead of the wildcard channel;
	 * every other handler receives the normalized channel.
	 */
	private String populateLTopic(String lTopic,String lOriginal) {
		if("/oms1350/events/map/node/**".equalsIgnoreCase(lTopic)){
			return lOriginal;
		}
		return lTopic;
	}
	
	/**
	 * Turns a dotted topic into a slash path. Example: "a.b.c" becomes "/a/b/c".
	 * "fm.events.alarms" is mapped to the alarm-event wildcard channel, and the job-event and
	 * map-node paths collapse to their wildcard forms. A blank topic gives null.
	 */
	public String getChannelDetailsFromTopics(String topics) {
		if(StringUtils.hasText(topics)) {
			String lTopic = "/"+topics.replace(".", "/");
			
			if("fm.events.alarms".equals(topics)) {
				lTopic = "/server/events/alarmEvent/**";
			}
			
			if(lTopic.startsWith("/oms1350/events/otn/prov/jobEvent")){
				lTopic = "/oms1350/events/otn/prov/jobEvent/**";
			}else if(lTopic.startsWith("/oms1350/events/map/node")){
				lTopic = "/oms1350/events/map/node/**";
			}
			return lTopic;
		}
		return null;
	}
	/**
	 * Throws HaStateException on a standby node. Otherwise every context's SSE session is shut
	 * down, while the contexts themselves stay registered.
	 */
	public boolean deleteAllSseConnections() {
		validateHaState();
		shutdownSseConnections();
		return(true);
	}

	/**
	 * Throws InvalidParameterException for a blank UUID or an unknown context; otherwise shuts
	 * down that context's SSE session.
	 */
	public void deleteSseConnection(String aInUUID) {
		validateHaState();
		if(org.apache.commons.lang3.StringUtils.isBlank(aInUUID)) {
			String lErrorMsg = "Invalid UUID (" + aInUUID + ")";
			throw new InvalidParameterException(lErrorMsg);
		}
		SubscriptionContext lContext = getSubscriptionContext(aInUUID);
		if(lContext == null) {
			String lErrorMsg = "Invalid UUID (" + aInUUID + "), context not found.";
			throw new InvalidParameterException(lErrorMsg);
		}
		lContext.shutdown();
	}

	/**
	 * Throws on standby and hot standby, so SSE management requests only act on the active node.
	 */
	private void validateHaState() {
		if(this.haStateMonitor.isHaStateStandby() || this.haStateMonitor.isHaStateHotStandby()) {
			String lErrorMsg = "WSRC T-API is running in " + this.haStateMonitor.getCurrentHaState() + " mode. Please retry on the ACTIVE machine";
			if(managerLogger.isInfoEnabled()) {
				managerLogger.info(lErrorMsg);
			}
			throw(new HaStateException(lErrorMsg));
		}
	}
	
	public String getTapiVersion() {
		return(this.tapiVersion);
	}

	/**
	 * Clamps the interval into 5000..60000 ms; for example 3000 becomes 5000 and 90000 becomes
	 * 60000. The sweep starts 10 s after scheduling and repeats every interval. The null check
	 * makes repeated initialization a no-op.
	 */
	private void tapiSseHeartBeatInit() {
		if (executorService == null) {
			if (sseHeartBeatIntervalMS < SSE_SESSION_HEART_BEAT_INTERVAL_MIN_MS) {
				if (managerLogger.isInfoEnabled()) {
					managerLogger.info("SSE session heart-beat interval ({}) is configured too small. Use {} ms instead.", sseHeartBeatIntervalMS, SSE_SESSION_HEART_BEAT_INTERVAL_MIN_MS);
				}
				sseHeartBeatIntervalMS = SSE_SESSION_HEART_BEAT_INTERVAL_MIN_MS;
			} else if (sseHeartBeatIntervalMS > SSE_SESSION_HEART_BEAT_INTERVAL_MAX_MS) {
				if (managerLogger.isInfoEnabled()) {
					managerLogger.info("SSE session heart-beat interval ({}) is configured too big. Use {} ms instead.", sseHeartBeatIntervalMS, SSE_SESSION_HEART_BEAT_INTERVAL_MAX_MS);
				}
				sseHeartBeatIntervalMS = SSE_SESSION_HEART_BEAT_INTERVAL_MAX_MS;
			} else {
				if (managerLogger.isInfoEnabled()) {
					managerLogger.info("SSE session heart-beat interval is configured ({}) ms.", sseHeartBeatIntervalMS);
				}
			}
			executorService = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					return new Thread(r, "TapiNotifSseHeartBeatSchedulerThread");
				}
			});
			executorService.scheduleAtFixedRate(new Runnable() {
				@Override
				public void run() {
					// Skips sweeps until start has set the running flag, because the scheduler is
					// created during initialize.
					if (!isRunning()) {
						return;
					}
					try {
						List<String> lSubIdList = getSubscriptionIdList();
						SubscriptionContext lContext;
						for (String lId : lSubIdList) {
							lContext = getSubscriptionContext(lId);
							// A heartbeat is sent only to a ready context that has been silent for
							// longer than the interval. Example: with 10000 ms, a context last
							// sent 12 s ago gets one, and one sent 4 s ago does not. Regular
							// notifications therefore delay heartbeats.
							if (lContext != null
								&& lContext.isReadyToReceiveNotifications()
								&& (System.currentTimeMillis() - lContext.getLastSent()) > sseHeartBeatIntervalMS) {
								lContext.sendHeartbeatMessage();
							}
						}
					} catch (Exception e) {
						// Catching here keeps the task scheduled, because scheduleAtFixedRate
						// cancels all later runs once a run throws.
						managerLogger.info("Exception occurred: ", e);
					}
				}
			}, SSE_SESSION_HEART_BEAT_INITIAL_DELAY_MS, sseHeartBeatIntervalMS, TimeUnit.MILLISECONDS);
		}
	}

}

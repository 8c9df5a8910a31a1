/*
 * Runs a T-API synchronization as a background task and reports how it went. startTapiSyncProcess
 * checks the HA state and opens an operation log entry. It then starts a task that sets the shared
 * sync flags, resets the stored sync parameters and pauses notification processing. The task then
 * runs either every context sync (full sync) or the one requested type. Progress and errors travel
 * through stored parameters (tapiSyncState, tapiSyncCompletion, syncErrorReason, tapiSyncType),
 * which the sub-syncs write and getTapiSyncStatus reads back. Whether syncErrorReason is still
 * null at the end decides between COMPLETED and FAILED, which is published as a sync notification
 * and a stop log message.
 */
package com.nokia.wsrc.tapi.v2.sync.service.helper;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.service.impl.TapiSyncForServiceInterfacePointServiceImpl;
import com.nokia.wsrc.tapi.v2.common.userexceptions.HaStateException;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityReterivalService;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.wsrc.tapi.v2.fm.service.TapiAlarmSyncService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncStates;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncStatus;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncType;
import com.nokia.wsrc.tapi.v2.notif.service.TapiSyncNotificationPublisher;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import com.nokia.wsrc.tapi.v2.oms.span.service.I_TapiOmsSpanService;
import com.nokia.wsrc.tapi.v2.topology.sync.service.helper.TapiTopologySyncHelper;

import jakarta.servlet.http.HttpServletRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.lang.StringEscapeUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Spring creates this bean only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSyncHelper {
    @Autowired
    private TapiSyncUtil tapiSyncUtil;

    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Autowired
    private I_ConnectivityReterivalService connectivityRetrievalService;

    @Autowired
    private TapiEquipmentSyncService tapiEquipmentSyncService;

    @Autowired
    private TapiSyncForServiceInterfacePointServiceImpl tapiSyncForServiceInterfacePointImpl;

    @Autowired
    private TapiSyncNotificationPublisher tapiSyncNotificationPublisher;

    @Autowired
    private TapiTopologySyncHelper tapiTopologySyncHelper;

    @Autowired
    private ClogRestService clogRestService;
    
    @Autowired
    private I_TapiOmsSpanService  tapiOmsSpanService;

    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    @Autowired
	private TapiNotificationCommonUtil tapiNotificationCommonUtil;
    
    @Autowired
    private TapiAlarmSyncService tapiFmSyncServiceImpl;
    
    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    /**
     * Holds the in-progress and enabled flags, which are set at the start of each background run
     * and cleared in its finally block.
     */
    private TapiSyncChecker tapiSyncChecker = TapiSyncChecker.getInstance();

    /**
     * Set by the background task before any sync step runs, and read later by performTapiFullSync
     * to decide whether alarm tables get their TAPI references.
     */
    private boolean isAlarmSync;

    private static final Logger log = LoggerFactory.getLogger(TapiSyncHelper.class);

    /**
     * Returns as soon as the task is scheduled, so the returned text never reflects the sync
     * outcome. A null tapiSyncType means full sync. On a standby or hot-standby node, a
     * startup-driven call returns the error text, while an API-driven call throws
     * HaStateException.
     */
    public String startTapiSyncProcess(boolean isApiDrivenSync, String tapiSyncType, HttpServletRequest request) {
        if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby()) {
            final NbiClogMessageWrapper clogMessageWrapper;
            // For a full sync, only an API-driven call opens a log entry. A startup full sync
            // leaves the wrapper null, so every later intermediate and stop log message is
            // skipped.
            if (tapiSyncType == null) {
                if (isApiDrivenSync) {
                    clogMessageWrapper = TapiClogService.submitStartClogRequest(
                            request, "", RequestMethod.POST, "context", "T-API Synchronize Full");
                } else {
                    clogMessageWrapper = null;
                }
                if (clogMessageWrapper != null) {
                    clogRestService.postStartOpMessage(clogMessageWrapper);
                }
            } else {
                // When a type is named, a start log message is requested whether or not the sync
                // is API-driven. Its action label comes from getSyncAction.
                TapiSyncType tapiSyncTypeEnum = TapiSyncType.fromValue(tapiSyncType);
                clogMessageWrapper = TapiClogService.submitStartClogRequest(
                        request, "", RequestMethod.POST, tapiSyncType, getSyncAction(tapiSyncTypeEnum));
                if (clogMessageWrapper != null) {
                    clogRestService.postStartOpMessage(clogMessageWrapper);
                }
            }

            // supplyAsync without an executor runs on the common ForkJoinPool. The future is never
            // awaited, so exceptions must be handled inside the lambda.
            CompletableFuture.supplyAsync(() -> {
                try {
                    // Flags and stored parameters are reset before notifications are paused and
                    // before the INPROGRESS notification, which reports a fixed "0" completion.
                    enableTapiSyncFlag(isApiDrivenSync);
                    resetTapiSyncParameters();
                    // Evaluated once per run, before any objects are synced.
                    isAlarmSync = isAlarmSyncTapiRefToBeDone();
                    tapiSyncUtil.pauseTapiNotificationProcessing();
                    sendTapiSyncNotification(tapiSyncType, TapiSyncStates.INPROGRESS,null,"0");
                    if (tapiSyncType == null) {
                        if (log.isInfoEnabled()) {
                            log.info("Tapi full sync for is getting triggered ");
                        }
                        tapiParameterDao.updateTapiParameter("tapiSyncType","full-sync");
                        performTapiFullSync();
                    } else {
                        TapiSyncType tapiSyncTypeEnum = TapiSyncType.fromValue(tapiSyncType);
                        log.info("Tapi Sync for {} is getting triggered : ", tapiSyncTypeEnum);
                        // valueOf(name()) yields the same constant, so the stored tapiSyncType is
                        // that constant's toString text.
                        tapiParameterDao.updateTapiParameter("tapiSyncType",TapiSyncType.valueOf(tapiSyncTypeEnum.name()).toString());
                        performContextBasedTapiSync(tapiSyncTypeEnum);
                    }
                    if (log.isInfoEnabled()) {
                        log.info("T-API sync has been completed");
                    }
                    // Sub-syncs record failures by appending to syncErrorReason instead of
                    // throwing. Any appended text therefore makes the run FAILED here even though
                    // no exception reached this task.
                    String syncError=(tapiParameterDao.getTapiParameter("syncErrorReason")).getParameterValue();
                    if(syncError==null)
                    {
                        tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.COMPLETED.name());
                        if (clogMessageWrapper != null) {
                            NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(
                                    clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Success);
                            if (msgWrapper != null) {
                                clogRestService.postStopOpMessage(msgWrapper);
                            }
                        }
                        sendTapiSyncNotification(tapiSyncType, TapiSyncStates.COMPLETED,null,"100");
                    }
                    else 
                    {
                        // The failure notification carries the stored completion. For example, a
                        // full sync whose physical-context future failed stops at 80.
                        tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.FAILED.name());
                        if (clogMessageWrapper != null) {
                            NbiClogMessageWrapper clogIntMsg= TapiClogService.submitIntermediateClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), syncError );
                            clogRestService.postIntermediateOpMessage(clogIntMsg);
                            NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(
                                    clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
                            if (msgWrapper != null) {
                                clogRestService.postStopOpMessage(msgWrapper);
                            }
                        }
                        sendTapiSyncNotification(tapiSyncType, TapiSyncStates.FAILED,syncError,tapiParameterDao.getTapiParameter("tapiSyncCompletion").getParameterValue());
                    }
                } catch (Exception e) {
                    // Reached when an exception escapes the sync, such as a connection-end-point
                    // failure in a full sync. A generic error line is appended to any reasons
                    // already recorded.
                    log.error("Error occured while performing T-API sync. : {}", e);
                    tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.FAILED.name());
                    TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
                    TapiParameter tapiSyncCompletionRate = tapiParameterDao.getTapiParameter("tapiSyncCompletion");
                    String syncErrors= tapiSyncErrorReason.getParameterValue()!=null?tapiSyncErrorReason.getParameterValue():"";
                    syncErrors=syncErrors.concat("\r\n ERROR: Unable to sync T-API Objects. ");
                    tapiParameterDao.updateTapiParameter("syncErrorReason",syncErrors);
                    if (clogMessageWrapper != null) {
                        NbiClogMessageWrapper clogIntMsg= TapiClogService.submitIntermediateClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), syncErrors);
                        clogRestService.postIntermediateOpMessage(clogIntMsg);
                        NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(
                                clogMessageWrapper.getSessionId(), clogMessageWrapper.getRequestId(), RequestStatus.Failed);
                        if (msgWrapper != null) {
                            clogRestService.postStopOpMessage(msgWrapper);
                        }
                    }
                    sendTapiSyncNotification(tapiSyncType, TapiSyncStates.FAILED,syncErrors,tapiSyncCompletionRate.getParameterValue());
                }finally {
                    // Runs on every outcome, so notification processing resumes and both flags are
                    // cleared even after a failure.
                    tapiSyncUtil.resumeTapiNotiticationProcessing();
                    disableTapiSyncFlag();
                }
                return true;
            });
            return "T-API sync has been triggered successfully";
        } else {
            // Standby branch: no log entry is opened and no task is started.
            final NrctHaState lNrctHaState = haStateMonitor.getCurrentHaState();
            final String errMsg = new StringBuilder("WSRC T-API is running in ").append(lNrctHaState).append(" mode. Please retry on the ACTIVE machine").toString();
            if (!isApiDrivenSync) {
                log.debug("skipped TAPI sync during startup for {} ...", lNrctHaState);
                return errMsg;
            }
            log.debug("skipped TAPI sync as it is ApiDrivenSync for {} ....", lNrctHaState);
            throw new HaStateException(errMsg);
        }
    }

    private boolean isAlarmSyncTapiRefToBeDone() {
    	return tapiCommonUtil.isTempAlarmTapiRefAvailable();
	}

	/**
	 * Builds an attribute-value-change event with three or four name/value pairs: state,
	 * completion with "%" appended (for example "40" becomes "40%"), type ("full-sync" when null),
	 * and the error reason only when one is given. completionRate must be non-null because concat
	 * is called on it.
	 */
	private void sendTapiSyncNotification(String tapiSyncType,TapiSyncStates tapiSyncState,String syncError,String completionRate) {
		TapiNotificationNotificationcontextEventNotification notifMessage = new  TapiNotificationNotificationcontextEventNotification();
		notifMessage.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
		notifMessage.setEventTimeStamp(generateEventTimeStamp());
		notifMessage.setUuid(Uuid.generateUuid());
		prepareAdditionalText(notifMessage,tapiSyncState);
		List<TapiCommonNameAndValue> syncMessges=new ArrayList<TapiCommonNameAndValue>();
		syncMessges.add(prepareSyncMessages("tapi-sync-state",tapiSyncState.name()));
		syncMessges.add(prepareSyncMessages("tapi-objects-sync-completion", completionRate.concat("%")));
		syncMessges.add(prepareSyncMessages("tapi-sync-type", tapiSyncType==null?"full-sync":tapiSyncType));
		if (syncError!=null) {
			syncMessges.add(prepareSyncMessages("sync-error-reason", syncError));
		}
		notifMessage.additionalInfo(syncMessges);
        tapiSyncNotificationPublisher.publishTapiSyncNotification(notifMessage);
	}

	/**
	 * Chooses the additional text by state. Any state other than these three leaves the text
	 * unset.
	 */
	private void prepareAdditionalText(
			TapiNotificationNotificationcontextEventNotification notifMessage, TapiSyncStates tapiSyncState) {
		if(TapiSyncStates.COMPLETED.equals(tapiSyncState)) {
			tapiNotificationCommonUtil.prepareAdditionalText(notifMessage, "T-API sync has been completed");
		} else if (TapiSyncStates.INPROGRESS.equals(tapiSyncState))
		{
			tapiNotificationCommonUtil.prepareAdditionalText(notifMessage, "T-API sync has been started");
		} else if (TapiSyncStates.FAILED.equals(tapiSyncState))
		{
			tapiNotificationCommonUtil.prepareAdditionalText(notifMessage, "T-API sync has been failed");
		}
	}

	/**
	 * Wraps one name/value pair for the notification's additionalInfo list.
	 */
	private TapiCommonNameAndValue prepareSyncMessages(String Name,String Value) {
		TapiCommonNameAndValue syncMessge=new TapiCommonNameAndValue();
		syncMessge.setValueName(Name);
		syncMessge.setValue(Value);
		return syncMessge;
	}

    /**
     * FAULT_MANAGEMENT runs the active condition sync. With no error recorded, the run is
     * reported COMPLETED.
     */
    private void performContextBasedTapiSync(TapiSyncType tapiSyncTypeEnum) {
        // Each case passes the non-null type, so the sub-sync writes its own completion values.
        // The default case runs nothing, so such a run ends COMPLETED unless an error was
        // recorded.
        switch (tapiSyncTypeEnum) {
            case PHYSICAL_CONTEXT:
                triggerPhysicalContextSync(tapiSyncTypeEnum);
                break;
            case COMMON_CONTEXT:
                triggerCommonContextSync(tapiSyncTypeEnum);
                break;
            case TOPOLOGY_CONTEXT:
                triggerTopologyContextSync(tapiSyncTypeEnum);
                break;
            case CONNECTIVITY_CONTEXT:
                triggerConnectivityContextSync(tapiSyncTypeEnum, null);
                break;
            case OMS_SPAN:
                triggerOmsSpanSync(tapiSyncTypeEnum);
                break;
            case FAULT_MANAGEMENT:
                triggerAlarmSync(tapiSyncTypeEnum);
                break;
            default:
                break;
        }
    }

    /**
     * Three tasks run on a pool of three threads: physical context, common context, and
     * connectivity services plus connections. Meanwhile topology, connection end points and OMS
     * span run on the calling thread. Five milestones add 20 each, so a fully successful run
     * reaches 100. OMS span and the alarm sync pass a null type and add nothing.
     */
    private void performTapiFullSync() {
        long start = System.currentTimeMillis();
        // All three pool threads share the same name, so log lines cannot tell them apart by
        // thread name.
        ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        	@Override
        	public Thread newThread(Runnable r) {
        		return new Thread(r, "performTapiFullSyncThread");
        	}
        });

        try {
            CompletableFuture<Void> physicalContextFuture = CompletableFuture.runAsync(() ->
                    triggerPhysicalContextSync(null), executor);

            CompletableFuture<Void> commonContextFuture = CompletableFuture.runAsync(() ->
                    triggerCommonContextSync(null), executor);

            CompletableFuture<Void> connectivityServiceAndAllConnectionsFuture = CompletableFuture.runAsync(() ->
                    triggerConnectivityContextSync(null, ElementTypeEnum.CONNECTIVITY_SERVICE), executor);

            int progressCounter = 0;
            // Topology runs on the calling thread while the pool tasks proceed. It is the first
            // 20% milestone.
            triggerTopologyContextSync(null);
            progressCounter = progressCounter + 20;
            tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));
            
            // Connection end points are synced here because the pooled connectivity task was given
            // CONNECTIVITY_SERVICE, which skips them. An exception here is not caught, so it ends
            // the whole run through the caller's catch.
            triggerConnectivityContextSync(null, ElementTypeEnum.CONNECTION_END_POINT);
            progressCounter = progressCounter + 20;
            tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));
            
            triggerOmsSpanSync(null);
            
            // A failed future is only logged and its 20 is skipped. For example, if the common
            // context fails, completion ends at 80. This wait adds no error reason, so the outcome
            // depends on what the sub-sync itself recorded.
            try {
            	connectivityServiceAndAllConnectionsFuture.get();
                progressCounter = progressCounter + 20;
                tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("Error : Tapi connectivity-context sync failed");
                }
            }
            
            try {
            	physicalContextFuture.get();
                progressCounter = progressCounter + 20;
                tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("Error : Tapi physical-context sync failed");
                }
            }
            
            try {
            	commonContextFuture.get();
                progressCounter = progressCounter + 20;
                tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("Error : Tapi common-context sync failed");
                }
            }
            
            // The alarms get their TAPI references from the objects synced above before the alarm
            // sync reads them.
            if (isAlarmSync) {
                tapiSyncUtil.syncTapiRefInAlarmTables();
            }
            // Runs even when earlier steps failed. It is given a null type, so it never changes
            // the completion value.
            triggerAlarmSync(null);
            if (log.isInfoEnabled()) {
                log.info("time taken for Full Sync: {}", (System.currentTimeMillis() - start));
            }
        } finally {
            // shutdownNow interrupts any pool task still running. That happens only if an
            // exception escaped before all three futures were awaited.
            executor.shutdownNow();
            log.info("performTapiFullSync Executor has shutdown");
        }
    }

    /**
     * Delegates with the given type, which is null during a full sync.
     */
    private void triggerPhysicalContextSync(TapiSyncType tapiSyncType) {
        tapiEquipmentSyncService.performTapiEquipmentSync(tapiSyncType, null);
    }

    /**
     * With a named type, success sets completion to 100. On failure an error line is appended. The
     * exception is rethrown only in a full sync (null type), where it completes the pooled future
     * exceptionally. For a single common-context sync it is swallowed, and the appended reason
     * makes the run FAILED.
     */
    private void triggerCommonContextSync(TapiSyncType tapiSyncType) {
        try {
            tapiSyncForServiceInterfacePointImpl.startServiceInterfacePointSync(null);
            tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? "100" : null);
        } catch (Exception e) {
        	TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
        	String tapiSyncError= tapiSyncErrorReason.getParameterValue()!=null?tapiSyncErrorReason.getParameterValue():"";
            tapiParameterDao.updateTapiParameter("syncErrorReason",tapiSyncError.concat("\r\n ERROR: Unable to sync T-API service-interface-point. "));
            if (tapiSyncType == null) {
                throw e;
            }
        }
    }

    private void triggerTopologyContextSync(TapiSyncType tapiSyncType) {
        tapiTopologySyncHelper.performTapiTopologySync(tapiSyncType, null);
    }

    /**
     * A null elementType syncs the whole context: services, connections and end points on a
     * three-thread pool, plus lower connections on the calling thread. CONNECTIVITY_SERVICE does
     * the same without end points. CONNECTION_END_POINT syncs only end points, directly on the
     * calling thread. With a named type, each successful step adds 25, so all four steps give 100.
     */
    private void triggerConnectivityContextSync(TapiSyncType tapiSyncType, ElementTypeEnum elementType) {
        if (elementType == null || ElementTypeEnum.CONNECTIVITY_SERVICE.equals(elementType)) {
            ExecutorService connExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
            	@Override
            	public Thread newThread(Runnable r) {
            		return new Thread(r, "triggerConnectivityContextSync");
            	}
            });

            try {
                CompletableFuture<Void> connectivityServiceFuture = CompletableFuture.runAsync(() ->
                        connectivityRetrievalService.TapiSyncForConnectivityService(), connExecutor);

                CompletableFuture<Void> connectionFuture = CompletableFuture.runAsync(() ->
                		connectivityRetrievalService.TapiSyncForConnection(), connExecutor);

                // Stays null unless the whole context is synced. The later wait is guarded by the
                // same elementType check.
                CompletableFuture<Void> connectionEndPointFuture = null;
                if (elementType == null) {
                    connectionEndPointFuture = CompletableFuture.runAsync(() ->
                    connectivityRetrievalService.TapiSyncForConnectionEndPoint(), connExecutor);
                }

                int progressCounter = 0;
                
                // A failed wait is only logged: its 25 is skipped and no error reason is added.
                // For example, a failed connection task leaves a named-type sync at 75.
                try {
                    connectionFuture.get();
                    progressCounter = progressCounter + 25;
                    tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? String.valueOf(progressCounter) : null);
                } catch (Exception e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error : Tapi connection sync failed");
                    }
                }
                
                // Lower connections run on this thread only after connections were awaited. If
                // this throws, the error is added to syncErrorReason and the remaining waits
                // continue.
                try {
                    // Runs only after connections were awaited, on the calling thread.
                    connectivityRetrievalService.TapiSyncForLowerConnection();
                    progressCounter = progressCounter + 25;
                    tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? String.valueOf(progressCounter) : null);
                } catch (Exception e) {
                    log.error("Error : Tapi lower connection sync failed");
                    tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API lower connections. ");
                }
                
                try {
                	// The service task was started first but is awaited after connections and
                	// lower connections. Progress counts completed waits in this order, not in
                	// start order.
                	connectivityServiceFuture.get();
                    progressCounter = progressCounter + 25;
                    tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? String.valueOf(progressCounter) : null);
                } catch (Exception e) {
                    if (log.isErrorEnabled()) {
                        log.error("Error : Tapi connectivity service sync failed");
                    }
                }
                
                if (elementType == null) {
	                try {
	                	// Non-null here because elementType is null, the same condition that
	                	// created the future.
	                	connectionEndPointFuture.get();
	                    progressCounter = progressCounter + 25;
	                    tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? String.valueOf(progressCounter) : null);
	                } catch (Exception e) {
	                    if (log.isErrorEnabled()) {
	                        log.error("Error : Tapi connectivity service sync failed");
	                    }
	                }
                }
            } catch (Exception e) {
            	// Reached only for exceptions outside the individual waits, such as a task that
            	// cannot be submitted. Unlike those waits, this path appends a
            	// connectivity-context error reason.
            	if (log.isErrorEnabled()) {
                    log.error("Error : Tapi connectivity Context sync failed");
                }
                tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API connectivity-context. ");
            } finally {
                connExecutor.shutdownNow();
                log.info("triggerConnectivityContextSync Executor has shutdown ");
            }
        }
        if (ElementTypeEnum.CONNECTION_END_POINT.equals(elementType)) {
            // Outside any try block, so a failure propagates to the caller.
            connectivityRetrievalService.TapiSyncForConnectionEndPoint();
        }
    }

    /**
     * The enabled flag is true only for a startup-driven sync, while in-progress is set for both
     * kinds.
     */
    private void enableTapiSyncFlag(boolean isApiDrivenSync) {
        tapiSyncChecker.setTapiSyncInprogress(true);
        tapiSyncChecker.setTapiSyncEnabled(!isApiDrivenSync);
    }

    private void disableTapiSyncFlag() {
        tapiSyncChecker.setTapiSyncInprogress(false);
        tapiSyncChecker.setTapiSyncEnabled(false);
    }

    /**
     * Completion restarts at "0", and syncErrorReason is cleared to null. That null is the value
     * the run later tests to decide success.
     */
    private void resetTapiSyncParameters() {
        tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.INPROGRESS.name());
        tapiParameterDao.updateTapiParameter("tapiSyncCompletion", "0");
        tapiParameterDao.updateTapiParameter("syncErrorReason", null);
    }

    /**
     * Reads the four sync parameters in one call and matches them by name, so their order in the
     * list does not matter. The state must be a TapiSyncStates constant name, because valueOf
     * throws IllegalArgumentException otherwise. The completion value must be non-null, because
     * concat is called on it.
     */
    public TapiSyncStatus getTapiSyncStatus() {
        final String tapiSyncParams[] = {"tapiSyncState", "syncErrorReason", "tapiSyncCompletion","tapiSyncType"};
        List<TapiParameter> tapisyncparametes = tapiParameterDao.getTapiParameters(tapiSyncParams);
        TapiSyncStatus tapiSyncStatus = new TapiSyncStatus();
        for (TapiParameter tapiParameter : tapisyncparametes) {
            if ("tapiSyncState".equals(tapiParameter.getParameterName())) {
                tapiSyncStatus.setTapiSyncState(TapiSyncStates.valueOf(tapiParameter.getParameterValue()));
                if(!tapiSyncStatus.getTapiSyncState().equals(TapiSyncStates.INPROGRESS))
                {
                // "SSS" always prints milliseconds with three digits: 7 ms prints "007" and
                // 123 ms prints "123".
                final SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // The pattern's trailing Z is a literal, so the zone must be set to UTC for the
                // suffix to be correct. The time used is when the state parameter was last
                // written, that is, when COMPLETED or FAILED was stored.
                lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                final Date lDate = new Date(tapiParameter.getUpdatedTime().getTime());
                tapiSyncStatus.setLastSyncCompletedAt(lSimpleDateFormat.format(lDate));
                }
            } else if("tapiSyncCompletion".equals(tapiParameter.getParameterName()))
            {
                tapiSyncStatus.setTapiObjectsSyncCompletion(tapiParameter.getParameterValue().concat("%"));
            } else if("syncErrorReason".equals(tapiParameter.getParameterName()))
            {
                // unescapeJava turns backslash escape sequences stored as plain characters, such
                // as a backslash followed by n, into the characters they stand for.
                tapiSyncStatus.setSyncErrorReason(StringEscapeUtils.unescapeJava(tapiParameter.getParameterValue()));
            } else if("tapiSyncType".equals(tapiParameter.getParameterName()))
            {
                tapiSyncStatus.setTapiSyncType(tapiParameter.getParameterValue());
            }
        }
        return tapiSyncStatus;
    }

	/**
	 * Uses the same UTC pattern as getTapiSyncStatus. A new SimpleDateFormat is made per call
	 * because that class is not thread-safe, and notifications are sent from the background task.
	 */
	protected String generateEventTimeStamp() {
        final SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        final Date lDate = new Date();
        return lSimpleDateFormat.format(lDate);
    }

    /**
     * Produces the action label for the start log message. The default branch is reached only by
     * constants not listed here.
     */
    private String getSyncAction(TapiSyncType tapiSyncTypeEnum) {
        switch (tapiSyncTypeEnum) {
            case PHYSICAL_CONTEXT:
                return "T-API Synchronize Physical Context";
            case COMMON_CONTEXT:
                return "T-API Synchronize Common Context";
            case TOPOLOGY_CONTEXT:
                return "T-API Synchronize Topology Context";
            case CONNECTIVITY_CONTEXT:
                return "T-API Synchronize Connectivity Context";
                case OMS_SPAN:
                    return "T-API Synchronize OMS Span";
            case FAULT_MANAGEMENT:
                return "T-API Active Condition Sync";
            default:
                return "T-API Synchronize Full";
        }
    }
    
    /**
     * The single-thread pool is awaited immediately, so the caller blocks as if the call were
     * direct. Failures are logged and appended to syncErrorReason.
     */
    private void triggerOmsSpanSync(TapiSyncType tapiSyncType) {
        ExecutorService executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "triggerOmsSpanSync");
            }
        });

        try {
            CompletableFuture<Void> omsSpanFuture = CompletableFuture.runAsync(() ->
            tapiOmsSpanService.tapiSyncForOmsSpan(), executor);
            try {
                omsSpanFuture.get();
                // Reached only after the span sync finished. A named type sets 100, while a full
                // sync passes null.
                tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? "100" : null);
            } catch (Exception e) {
                if (log.isErrorEnabled()) {
                    log.error("Error : Tapi Oms Span sync failed");
                }
                tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API OMS span. ");
            }
        } catch (Exception e) {
            // Reached only if submitting the task throws. It records the same error reason as a
            // failed wait.
            if (log.isErrorEnabled()) {
                log.error("Error : Tapi Oms Span sync failed");
            }
            tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API OMS span. ");
        } finally {
            executor.shutdownNow();
            log.info("triggerOmsSpanSync Executor has shutdown ");
        }
    }
    
    /**
     * Full sync passes a null type, so it writes no completion; the fault-management sync sets
     * 100. A failure is recorded as a sync error, so the run ends FAILED.
     */
    private void triggerAlarmSync(TapiSyncType tapiSyncType) {
    	ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                    return new Thread(r, "triggerAlarmSync");
            }
        });
        try {
            CompletableFuture<Void> alarmSyncFuture = CompletableFuture.runAsync(() ->
                    tapiFmSyncServiceImpl.performTapiActiveConditionSync(), executor);
            try {
                alarmSyncFuture.get();
                // The wait blocks the calling thread until the active-condition sync finishes.
                tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType != null) ? "100" : null);
            } catch (Exception e) {
                log.error("Error : Tapi Active condition sync failed :{}",e);
                tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API active conditions. ");
            }
        } catch (Exception e) {
            // Reached only if submitting the task throws. Unlike the inner catch, this path
            // appends no error reason.
            log.error("Error : Active condition sync failed:{}",e);
        } finally {
            executor.shutdownNow();
            log.info("triggerOmsSpanSync Executor has shutdown ");
        }
    } 
}

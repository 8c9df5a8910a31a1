/*
 * Runs TAPI synchronization in the background and reports its progress and result.
 * startTapiSyncProcess refuses to run on a standby HA state and may open a clog operation. It then
 * hands the work to an async task that resets the stored sync parameters, pauses notification
 * processing, and runs either a full sync or a single-context sync. The shared state is four
 * TapiParameter rows (tapiSyncState, tapiSyncCompletion, syncErrorReason and tapiSyncType): sync
 * steps write and append to them, the end of the task reads them to choose COMPLETED or FAILED,
 * and getTapiSyncStatus reads them back for callers. TapiSyncChecker flags are set before the work
 * and cleared in a finally block.
 */
package com.nokia.nrct.tapi.sync.service.helper;

import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.service.TapiClogService;
import com.nokia.nrct.tapi.common.service.impl.TapiSyncForServiceInterfacePointServiceImpl;
import com.nokia.nrct.tapi.common.userexceptions.HaStateException;
import com.nokia.nrct.tapi.common.utils.NrctHaState;
import com.nokia.nrct.tapi.common.utils.TapiCommonUtil;
import com.nokia.nrct.tapi.common.utils.TapiSyncChecker;
import com.nokia.nrct.tapi.common.utils.TapiSyncUtil;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.Uuid;
import com.nokia.nrct.tapi.connectivity.service.I_ConnectivityReterivalService;
import com.nokia.nrct.tapi.equipment.sync.service.TapiEquipmentSyncService;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotification;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationType;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncStates;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncStatus;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;
import com.nokia.nrct.tapi.notif.service.TapiSyncNotificationPublisher;
import com.nokia.nrct.tapi.oms.span.service.I_TapiOmsSpanService;
import com.nokia.nrct.tapi.topology.sync.service.helper.TapiTopologySyncHelper;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;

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
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The bean exists only when the property tapiVersion equals Tapi213; if the property is missing,
 * no bean is created.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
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
	private Environment environment;
	
	@Autowired
	private I_TapiOmsSpanService tapiOmsSpanService;

	@Autowired
	private NrctHaStateMonitor haStateMonitor;
	
	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	/**
	 * Obtained through getInstance(); enableTapiSyncFlag and disableTapiSyncFlag write its
	 * in-progress and enabled flags.
	 */
	private TapiSyncChecker tapiSyncChecker = TapiSyncChecker.getInstance();
	
	/**
	 * Written by each async run before any sync step starts, and read only on the full-sync path
	 * to decide whether alarm-table TAPI references are synced afterwards.
	 */
	private boolean isAlarmSync;



	private static final Logger log = LoggerFactory.getLogger(TapiSyncHelper.class);

	/**
	 * Returns as soon as the async task is submitted, so the caller never waits for the sync. A
	 * null tapiSyncType means a full sync; any other value must map through
	 * TapiSyncType.fromValue. On a standby or hot-standby node nothing is started: a startup sync
	 * gets the error text back as the return value, while an API-driven sync gets a
	 * HaStateException.
	 */
	public String startTapiSyncProcess(boolean isApiDrivenSync, String tapiSyncType, HttpServletRequest request){
		if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
			NrctHaState lNrctHaState = haStateMonitor.getCurrentHaState();
			String errMsg = new StringBuilder().append("WSRC T-API is running in ").append(lNrctHaState).append(
					" mode. Please retry on the ACTIVE machine").toString();
			if (!isApiDrivenSync) {
				log.debug("skipped TAPI sync during startup for {} ...", lNrctHaState);
				return errMsg;
			}
			else {
				log.debug("skipped TAPI sync as it is ApiDrivenSync for {} ....", lNrctHaState);
				throw new HaStateException(errMsg);
			}
		}
		// Final so the async lambda can capture it. It stays null when no clog operation was
		// opened, and each later clog call checks for that.
		final NbiClogMessageWrapper clogMessageWrapper;
		if (tapiSyncType == null) {
			// A full sync opens a clog operation only when it is API-driven, so a full sync at
			// startup posts nothing to clog.
			if (isApiDrivenSync) {
				clogMessageWrapper = TapiClogService.submitStartClogRequest(request,"", RequestMethod.POST,"context","T-API Synchronize Full");
			} else {
				clogMessageWrapper = null;
			}

			if (clogMessageWrapper != null) {
				clogRestService.postStartOpMessage(clogMessageWrapper);
			}
		}
		else 
		{
			// The clog action text comes from getSyncAction, so OMS_SPAN, for example, is logged
			// as "T-API Synchronize OMS Span".
			TapiSyncType tapiSyncTypeEnum = TapiSyncType.fromValue(tapiSyncType);
			clogMessageWrapper = TapiClogService.submitStartClogRequest(request,"", RequestMethod.POST,tapiSyncType,getSyncAction(tapiSyncTypeEnum));
			if (clogMessageWrapper != null) {
				clogRestService.postStartOpMessage(clogMessageWrapper);
			}
		}
		// supplyAsync is given no executor, so the task runs on the common ForkJoinPool. The
		// future is discarded and its true result is never read, so the outcome is reported only
		// through the parameters, clog and notifications.
		CompletableFuture.supplyAsync(() -> {
			try {
				// The order matters: the parameters must be reset (state INPROGRESS, completion 0,
				// error null) before any step appends an error, and the start notification is
				// published only after processing is paused.
				enableTapiSyncFlag(isApiDrivenSync);
				resetTapiSyncParameters();
				// Evaluated once, before any sync step runs.
				isAlarmSync = isAlarmSyncTapiRefToBeDone();
				tapiSyncUtil.pauseTapiNotificationProcessing();
				sendTapiSyncNotification(tapiSyncType,TapiSyncStates.INPROGRESS,null,"0");
				
				if(tapiSyncType==null)
				{
					if(log.isInfoEnabled()){
						log.info("Tapi full sync for is getting triggered ");
					}
					// Stores "full-sync", the same label sendTapiSyncNotification uses for a null
					// type.
					tapiParameterDao.updateTapiParameter("tapiSyncType", "full-sync");
					performTapiFullSync();
					// Alarm-table references are synced only after a full sync, and only if
					// temporary references were available when the run started.
					if(isAlarmSync) {
					tapiSyncUtil.syncTapiRefInAlarmTables();
					}
				}
				else
				{
					TapiSyncType tapiSyncTypeEnum = TapiSyncType.fromValue(tapiSyncType);
					 log.info("Tapi Sync for {} is getting triggered : ", tapiSyncTypeEnum);
					 // valueOf(name()) returns the same constant, so the stored value is simply
					 // the enum's toString.
					 tapiParameterDao.updateTapiParameter("tapiSyncType", TapiSyncType.valueOf(tapiSyncTypeEnum.name()).toString());
					 performContextBasedTapiSync(tapiSyncTypeEnum);
				}
				if(log.isInfoEnabled()){
					log.info("T-API sync has been completed");
				}
				// Steps report failure by appending to syncErrorReason instead of throwing.
				// Because the value was reset to null at the start, null here means that no step
				// recorded an error.
				String syncError = tapiParameterDao.getTapiParameter("syncErrorReason").getParameterValue();
				if(syncError==null) {
					tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.COMPLETED.name());
					if (clogMessageWrapper != null) {
						NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), RequestStatus.Success);
						if (msgWrapper != null) {
							clogRestService.postStopOpMessage(msgWrapper);
						}
					}
					sendTapiSyncNotification(tapiSyncType,TapiSyncStates.COMPLETED,null,"100");
				}else {
					// On failure the accumulated error text goes to clog as an intermediate
					// message before the stop message with status Failed. The notification carries
					// whatever completion percentage was last stored.
					tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.FAILED.name());
					if (clogMessageWrapper != null) {
						NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), syncError);
						clogRestService.postIntermediateOpMessage(clogIntMsg);
						NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), RequestStatus.Failed);
						if (msgWrapper != null) {
							clogRestService.postStopOpMessage(msgWrapper);
						}
					}
					sendTapiSyncNotification(tapiSyncType,TapiSyncStates.FAILED,syncError,tapiParameterDao.getTapiParameter("tapiSyncCompletion").getParameterValue());
				}

			} catch (Exception e) {
				// Reached when an exception escapes the steps, for example from topology sync on
				// the calling thread. The generic message is added to any earlier errors: stored
				// text "X" becomes "X\r\n ERROR: Unable to sync T-API Objects. ".
				log.error("Error occured while performing T-API sync.", e);
				tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.FAILED.name());
				TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
				TapiParameter tapiSyncCompletionRate = tapiParameterDao.getTapiParameter("tapiSyncCompletion");
				String syncErrors = tapiSyncErrorReason.getParameterValue()!=null?tapiSyncErrorReason.getParameterValue():"";
				syncErrors = syncErrors.concat("\r\n ERROR: Unable to sync T-API Objects. ");

				tapiParameterDao.updateTapiParameter("syncErrorReason",syncErrors);
				if (clogMessageWrapper != null) {
					NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), syncErrors);
					clogRestService.postIntermediateOpMessage(clogIntMsg);
					NbiClogMessageWrapper msgWrapper = TapiClogService.submitStopClogRequest(clogMessageWrapper.getSessionId(),clogMessageWrapper.getRequestId(), RequestStatus.Failed);
					if (msgWrapper != null) {
						clogRestService.postStopOpMessage(msgWrapper);
					}
				}
				sendTapiSyncNotification(tapiSyncType,TapiSyncStates.FAILED,syncErrors,tapiSyncCompletionRate.getParameterValue());
			}
			finally {
				// Runs on success, on a recorded failure and on an exception, so notification
				// processing is always resumed and both checker flags are cleared.
				tapiSyncUtil.resumeTapiNotiticationProcessing();
				disableTapiSyncFlag();
			}

			return true;

		});
		// This text means only that the task was submitted; the actual result is read later
		// through getTapiSyncStatus or the notifications.
		return ("T-API sync has been triggered successfully");
	}


	private boolean isAlarmSyncTapiRefToBeDone() {
		return tapiCommonUtil.isTempAlarmTapiRefAvailable();
	}


	/**
	 * Builds an ATTRIBUTE_VALUE_CHANGE notification with a fresh uuid and a UTC timestamp.
	 * additionalInfo holds the state, the completion with "%" appended ("40" becomes "40%"), the
	 * type (null becomes "full-sync"), and the error only when it is non-null.
	 */
	private void sendTapiSyncNotification(String tapiSyncType, TapiSyncStates tapiSyncState, String syncError, String completionRate) {

		TapiNotificationNotification notifMessage = new TapiNotificationNotification();
		notifMessage.setNotificationType(TapiNotificationNotificationType.ATTRIBUTE_VALUE_CHANGE);
		notifMessage.setEventTimeStamp(generateEventTimeStamp());
		notifMessage.setUuid(Uuid.generateUuid());
		prepareAdditionalText(notifMessage,tapiSyncState);
		List<TapiCommonNameAndValue> syncMessges = new ArrayList<>();
		syncMessges.add(prepareSyncMessages("tapi-sync-state",tapiSyncState.name()));
		syncMessges.add(prepareSyncMessages("tapi-objects-sync-completion",completionRate.concat("%")));
		syncMessges.add(prepareSyncMessages("tapi-sync-type",tapiSyncType==null?"full-sync":tapiSyncType));
		if(syncError!=null) {
			syncMessges.add(prepareSyncMessages("sync-error-reason",syncError));
		}
		notifMessage.additionalInfo(syncMessges);
		tapiSyncNotificationPublisher.publishTapiSyncNotification(notifMessage);
	}

	/**
	 * Any state other than these three leaves the additional text unset.
	 */
	private void prepareAdditionalText(TapiNotificationNotification notifMessage, TapiSyncStates tapiSyncState) {

		if(TapiSyncStates.COMPLETED.equals(tapiSyncState)) {
			notifMessage.setAdditionalText("T-API sync has been completed");

		}
		else if(TapiSyncStates.INPROGRESS.equals(tapiSyncState)) {
			notifMessage.setAdditionalText("T-API sync has been started");
		}
		else if(TapiSyncStates.FAILED.equals(tapiSyncState)) {
			notifMessage.setAdditionalText("T-API sync has been failed");
		}
	}


	private TapiCommonNameAndValue prepareSyncMessages(String name,String value) {
		TapiCommonNameAndValue syncMessge = new TapiCommonNameAndValue();
		syncMessge.setValueName(name);
		syncMessge.setValue(value);

		return syncMessge;
	}

	/**
	 * Each context runs alone and writes its own completion value. The default branch runs no
	 * step.
	 */
	private void performContextBasedTapiSync(TapiSyncType tapiSyncTypeEnum) {

		switch(tapiSyncTypeEnum)
		{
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
			//it will sync lower connection, connection, connectivity service and connection end point
			triggerConnectivityContextSync(tapiSyncTypeEnum,null);
			break;
			
		case OMS_SPAN:
			triggerOmsSpanSync(tapiSyncTypeEnum);
			break;


		default:
			break;	
		}
	}

	/**
	 * Three pool threads run the physical, common and connectivity-service-plus-connections syncs
	 * while the calling thread runs topology, connection end points and OMS span in order.
	 * Completion rises by 20 for each of five steps that succeeds. A failed future is logged and
	 * its points are skipped, so a failed physical sync with the rest succeeding ends at "80". If
	 * topology or end-point sync throws, the remaining steps are skipped and the exception leaves
	 * through finally.
	 */
	private void performTapiFullSync() {
		long start = System.currentTimeMillis();
		// A new pool is created on every run; all three of its threads carry the same name.
		ExecutorService executor = Executors.newFixedThreadPool(3,new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, "performTapiFullSyncThread");
			}
		});
		try {
			// Start the physical context sync, common context, connectivity service + connections concurrently	
			CompletableFuture<Void> physicalContextFuture = CompletableFuture.runAsync(() -> triggerPhysicalContextSync(null),executor);
			CompletableFuture<Void> commonContextFuture = CompletableFuture.runAsync(() -> triggerCommonContextSync(null),executor);
			// Passing CONNECTIVITY_SERVICE leaves connection end points out of this future,
			// because the calling thread syncs them separately below.
			CompletableFuture<Void> connectivityServiceAndAllConnectionsFuture = CompletableFuture.runAsync(() -> triggerConnectivityContextSync(null,ElementTypeEnum.CONNECTIVITY_SERVICE),executor);

			// Topology, connection end point and oms span sync run on the calling thread in sequence
			int progressCounter = 0;
			// A null sync type tells each delegate that it is part of a full sync.
			triggerTopologyContextSync(null);
			progressCounter+=20;
			tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));

			triggerConnectivityContextSync(null,ElementTypeEnum.CONNECTION_END_POINT);
			progressCounter+=20;
			tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));
			
			// OMS span sync catches its own errors and adds no progress points.
			triggerOmsSpanSync(null);

			// Once all the sync finish then increment the count 
			try {
				// get blocks until the future ends. A failure inside it arrives wrapped in an
				// exception that is caught here, so the remaining waits still happen in the same
				// fixed order.
				connectivityServiceAndAllConnectionsFuture.get();
				progressCounter+=20;
				tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));		
			}
			catch (Exception e) {
				if(log.isErrorEnabled()){
					log.error("Error : Tapi connectivity-context sync failed");
				}
			}

			try {
				physicalContextFuture.get();
				progressCounter+=20;
				tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));		
			}
			catch (Exception e) {
				if(log.isErrorEnabled()){
					log.error("Error : Tapi physical-context sync failed");
				}	
			}

			try {    
				commonContextFuture.get();
				progressCounter+=20;
				tapiSyncUtil.updateTapiSyncCompletion(String.valueOf(progressCounter));		

			}
			catch (Exception e) {
				if(log.isErrorEnabled()){
					log.error("Error : Tapi common-context sync failed");
				}
			}
			if(log.isInfoEnabled()){
				log.info("time taken for Full Sync: {}" , (System.currentTimeMillis() - start));
			}
			
		}
		finally {
		// On an early exit, shutdownNow interrupts any futures still running. On the normal path
		// all three futures have already been awaited.
		executor.shutdownNow();
		log.info("performTapiFullSync Executor has shutdown");
		}
	}

	private void triggerPhysicalContextSync(TapiSyncType tapiSyncType)
	{
		tapiEquipmentSyncService.performTapiEquipmentSync(tapiSyncType,null);

	}

	/**
	 * On success it passes "100" for a single-context sync and null for a full sync, where
	 * performTapiFullSync tracks the progress itself. On failure it appends the
	 * service-interface-point error. It rethrows only in a full sync, which fails that future so
	 * its 20 points are skipped; in a context sync the recorded error alone makes the run FAILED.
	 */
	private void triggerCommonContextSync(TapiSyncType tapiSyncType)
	{
		try {
			tapiSyncForServiceInterfacePointImpl.startServiceInterfacePointSync(null);
			tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType!=null?"100":null);	
		}
		catch (Exception e) {
			TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
			String tapiSyncError = tapiSyncErrorReason.getParameterValue()!=null?tapiSyncErrorReason.getParameterValue():"";
			tapiParameterDao.updateTapiParameter("syncErrorReason",tapiSyncError.concat("\r\n ERROR: Unable to sync T-API service-interface-point. "));
			if(tapiSyncType==null) {
				// This compiles although e is typed Exception because of Java's precise rethrow: e
				// is effectively final, and the try block can throw only unchecked exceptions.
				throw e;
			}		
		}
	}

	private void triggerTopologyContextSync(TapiSyncType tapiSyncType)
	{
		tapiTopologySyncHelper.performTapiTopologySync(tapiSyncType,null);
	}

	/**
	 * With a null element type, connections, lower connections, connectivity services and end
	 * points add 25 points each, up to 100. CONNECTIVITY_SERVICE does the same without end points.
	 * CONNECTION_END_POINT runs only the end-point sync, on the calling thread.
	 */
	private void triggerConnectivityContextSync(TapiSyncType tapiSyncType,ElementTypeEnum elementType)
	{
		// Sync Lower connection,connection,connectivity service	
		if(elementType==null || ElementTypeEnum.CONNECTIVITY_SERVICE.equals(elementType))
		{
			// Three threads match the three futures that can run here at the same time.
			ExecutorService connExecutor = Executors.newFixedThreadPool(3,new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					return new Thread(r, "triggerConnectivityContextSync");
				}
			});
			try {
				// Start the connection and connectivity service sync concurrently	
				CompletableFuture<Void> connectivityServiceFuture = CompletableFuture.runAsync(() -> connectivityRetrievalService.TapiSyncForConnectivityService(),connExecutor);
				CompletableFuture<Void> connectionFuture = CompletableFuture.runAsync(() -> connectivityRetrievalService.TapiSyncForConnection(),connExecutor);

				int progressCounter = 0;
				// Stays null unless elementType is null; the matching check further down guards
				// the get on it.
				CompletableFuture<Void> connectionEndPointFuture = null;
				if(elementType==null)
				{		
					// for context based sync element type is null
					connectionEndPointFuture = CompletableFuture.runAsync(() -> connectivityRetrievalService.TapiSyncForConnectionEndPoint(),connExecutor);	
				}
				// Once all connection sync finish then increment the count 

				try {
					// A running count is written only for a context sync: after connections and
					// lower connections succeed the stored value is "50", and a failed step skips
					// its 25.
					connectionFuture.get();
					progressCounter+=25;
					tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType!=null?String.valueOf(progressCounter):null);		
				}
				catch (Exception e) {
					if(log.isErrorEnabled()){
						log.error("Error : Tapi connection sync failed");
					}
				}

				// Lower connections are synced on the calling thread only after the connection
				// future has finished or failed. If this call throws, the error is added to
				// syncErrorReason and the later steps still run.
				try {
					connectivityRetrievalService.TapiSyncForLowerConnection();
					progressCounter+=25;
					tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType!=null?String.valueOf(progressCounter):null);	
				}
				catch (Exception e) {
					log.error("Error : Tapi lower connection sync failed");
					appendSyncErrorReason("\r\n ERROR: Unable to sync T-API lower connections. ");
				}

				try {
					// A failure of this future is only logged; nothing is appended to
					// syncErrorReason at this level.
					connectivityServiceFuture.get();
					progressCounter+=25;
					tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType!=null?String.valueOf(progressCounter):null);	
				}
				catch (Exception e) {
					if(log.isErrorEnabled()){
						log.error("Error : Tapi connectivity service sync failed");
					}	
				}

				if(elementType==null)
				{
					try {
						connectionEndPointFuture.get();
						progressCounter+=25;
						tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType!=null?String.valueOf(progressCounter):null);	
					}
					catch (Exception e) {
						if(log.isErrorEnabled()){
							log.error("Error : Tapi connectivity service sync failed");
						}
					}
				}

			}
			catch (Exception e) {
				// Reached only by failures outside the per-step try blocks, for example if
				// runAsync rejects a task.
				if(log.isErrorEnabled()){
					log.error("Error : Tapi connectivity Context sync failed");
				}
				appendSyncErrorReason("\r\n ERROR: Unable to sync T-API connectivity-context. ");
			}
			finally {
				// Interrupts any pool thread still running and releases the per-call pool.
				connExecutor.shutdownNow();
				log.info("triggerConnectivityContextSync Executor has shutdown ");
			}

		}

		// Exceptions from this call are not caught here and propagate to performTapiFullSync.
		if (ElementTypeEnum.CONNECTION_END_POINT.equals(elementType))
		{
			connectivityRetrievalService.TapiSyncForConnectionEndPoint();	
		}
	}

	/**
	 * In-progress is true for both kinds of sync; enabled is true only for a startup (non-API)
	 * sync.
	 */
	private void enableTapiSyncFlag(boolean isApiDriven) {
		tapiSyncChecker.setTapiSyncInprogress(true);
		tapiSyncChecker.setTapiSyncEnabled(!(isApiDriven));
	}

	private void disableTapiSyncFlag() {
		tapiSyncChecker.setTapiSyncInprogress(false);
		tapiSyncChecker.setTapiSyncEnabled(false);
	}

	/**
	 * Setting the error to null is what lets the end of startTapiSyncProcess treat a null value as
	 * success.
	 */
	private void resetTapiSyncParameters() {

		tapiParameterDao.updateTapiParameter("tapiSyncState",TapiSyncStates.INPROGRESS.name());
		tapiParameterDao.updateTapiParameter("tapiSyncCompletion","0");
		tapiParameterDao.updateTapiParameter("syncErrorReason",null);

	}

	/**
	 * Reads the current text, treats null as empty, and writes it back with the new error
	 * appended, so null plus "E" gives "E".
	 */
	private void appendSyncErrorReason(String error) {
		TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
		String tapiSyncError = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";
		tapiParameterDao.updateTapiParameter("syncErrorReason", tapiSyncError.concat(error));
	}

	/**
	 * Maps each row by its name, so the order of the returned rows does not matter. The completion
	 * gets "%" appended, and unescapeJava turns escape sequences such as a literal
	 * backslash-r-backslash-n into real control characters.
	 */
	public TapiSyncStatus getTapiSyncStatus() {

		String[] tapiSyncParams = { "tapiSyncState", "syncErrorReason", "tapiSyncCompletion", "tapiSyncType" };
		List<TapiParameter> tapisyncparametes = tapiParameterDao.getTapiParameters(tapiSyncParams);

		log.info("TAPI Sync parameter size:{}", tapisyncparametes != null ? tapisyncparametes.size() : "0");
		TapiSyncStatus tapiSyncStatus = new TapiSyncStatus();
		
		for (TapiParameter tapiParameter : tapisyncparametes) {
			log.info("TAPI Sync parameter:{} and TAPI parameter value:{}", tapiParameter.getParameterName(),tapiParameter.getParameterValue());
			if ("tapiSyncState".equals(tapiParameter.getParameterName())) {
				// valueOf needs the stored text to be an exact constant name; this class always
				// stores it with name().
				tapiSyncStatus.setTapiSyncState(TapiSyncStates.valueOf(tapiParameter.getParameterValue()));
				if(!tapiSyncStatus.getTapiSyncState().equals(TapiSyncStates.INPROGRESS)) {
					// "SSS" pads milliseconds to three digits. 5 ms prints as ".005", and 123
					// ms prints as ".123". 'Z' is a literal, so the UTC zone must be set.
					SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
					lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					// The last-completed time is the update time of the tapiSyncState row, and it
					// is reported only when the state is not INPROGRESS.
					Date lDate = new Date(tapiParameter.getUpdatedTime().getTime());
					tapiSyncStatus.setLastSyncCompletedAt(lSimpleDateFormat.format(lDate));
				}
			} else if ("tapiSyncCompletion".equals(tapiParameter.getParameterName())) {
				tapiSyncStatus.setTapiObjectsSyncCompletion(tapiParameter.getParameterValue().concat("%"));
			}
			else if ("syncErrorReason".equals(tapiParameter.getParameterName())) {
				tapiSyncStatus.setSyncErrorReason(StringEscapeUtils.unescapeJava(tapiParameter.getParameterValue()));
			}
			else if ("tapiSyncType".equals(tapiParameter.getParameterName())) {
				tapiSyncStatus.setTapiSyncType(tapiParameter.getParameterValue());
			}
		}
		return tapiSyncStatus;
	}
	
	/**
	 * "SSS" pads milliseconds to three digits and 'Z' is a literal, hence the explicit UTC zone.
	 * Because a new formatter is made per call, no SimpleDateFormat instance, which is not
	 * thread-safe, is shared between threads.
	 */
	protected String generateEventTimeStamp()
	{
		SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date lDate = new Date();
		return lSimpleDateFormat.format(lDate);
	}

	/**
	 * Any constant not listed falls back to the full-sync label.
	 */
	private String getSyncAction(TapiSyncType tapiSyncTypeEnum) {

		switch(tapiSyncTypeEnum)
		{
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

		default:
			return "T-API Synchronize Full";
		}

	}
	
	/**
	 * The span sync runs on its own single thread, but the caller waits for it, so it behaves
	 * synchronously. Failures are logged and appended to syncErrorReason. Completion is written
	 * only for a context sync.
	 */
	private void triggerOmsSpanSync(TapiSyncType tapiSyncType)
	{
		
		ExecutorService executor = Executors.newFixedThreadPool(1,new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, "triggerOmsSpanSync");
			}
		});
		try {
		// Start the oms span sync	
		CompletableFuture<Void> omsSpanFuture = CompletableFuture.runAsync(() -> tapiOmsSpanService.tapiSyncForOmsSpan(),executor);
		
		// Catches failures from get, including the wrapped failure of the span sync and
		// interruption of the waiting thread.
		try {
			omsSpanFuture.get();
			// "100" is written only for a single-context sync; a full sync passes null.
			tapiSyncUtil.updateTapiSyncCompletion(tapiSyncType!=null?"100":null);		
		}
		catch (Exception e) {
			if(log.isErrorEnabled()){
				log.error("Error : Tapi Oms Span sync failed");
			}
			appendSyncErrorReason("\r\n ERROR: Unable to sync T-API OMS span. ");
		}
		}
		catch (Exception e) {
			// Reached only by failures outside the inner try, such as a rejected task; it records
			// the same error text.
			if(log.isErrorEnabled()){
				log.error("Error : Tapi Oms Span sync failed");
			}
			appendSyncErrorReason("\r\n ERROR: Unable to sync T-API OMS span. ");
		}
		finally {
		// Runs after get has returned or failed, so on the normal path the single thread has
		// already finished.
		executor.shutdownNow();
		log.info("triggerOmsSpanSync Executor has shutdown ");
		}
	}
}

/*
 * Runs one topology sync pass. Node sync and then node-edge-point sync run on the calling thread,
 * while link sync runs at the same time on a single-thread executor made for this call, and the
 * link result is awaited last. Each stage that succeeds adds 30, 40 or 30 to the progress value.
 * That value is passed as text when a sync type is given, and null is passed otherwise. A failed
 * stage is logged, and for a full sync is also recorded as an error reason, without stopping later
 * stages.
 */
package com.nokia.wsrc.tapi.v2.topology.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncType;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * T-API v.2.5 Topology  sync implementation 
 *
 */

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251" , matchIfMissing = true)
public class TapiTopologySyncHelper {
	
	private static final Logger log = LoggerFactory.getLogger(TapiTopologySyncHelper.class);

	@Autowired
	TapiNodeSyncHelper tapiNodeSyncHelper;
	@Autowired
	TapiLinkSyncHelper tapiLinkSyncHelper;
	@Autowired
	TapiNodeEdgePointSyncHelper tapiNodeEdgePointSyncHelper;
	@Autowired
	TapiParameterDao tapiParameterDao;
	@Autowired
	TapiSyncUtil tapiSyncUtil;

	/**
	 * Performs topology sync: nodes and node-edge-points in the calling thread,
	 * links in parallel on a dedicated executor thread.
	 * @param tapiSyncType Type of Sync
	 * @param neId NeId 
	 */
	public void performTapiTopologySync(TapiSyncType tapiSyncType, String neId){
		
		long start = System.currentTimeMillis();
		if (log.isInfoEnabled()) {
			if (StringUtils.isEmpty(neId)) {
				log.info("Started T-API topology sync..");				
			} else {
				log.info("Started T-API topology sync for NE : {}", neId);
			}
		}
		
		// A new one-thread pool with a named thread is created per call and shut down in the
		// finally block on every exit path.
		ExecutorService topologySyncExecutor = Executors.newFixedThreadPool(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "TopologySyncExecutorThread");
            }
        });
		  try {
			
			// Link sync is submitted before node sync so that it overlaps both calling-thread
			// stages.
			CompletableFuture<Void> tapiLinkSyncTask = CompletableFuture.runAsync(() -> {
					tapiLinkSyncHelper.performLinkSync(neId);											}, topologySyncExecutor);
	    
		    
			// The counter only grows for stages that succeed, so if node sync fails and the others
			// pass, the reported values are 40 then 70, never 100.
			int progressCounter = 0;
			try {
				tapiNodeSyncHelper.performTapiNodeSync(neId);
				progressCounter += 30;
				tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType !=null)? String.valueOf(progressCounter): null); 
			} catch (Exception e) {
				log.error("Exception while fetching T-API node sync : {}", e.getMessage());
				// An error reason is added only when neId is null; an empty neId counts as a
				// per-NE sync here, although the log messages treat it as a full sync.
				if(neId == null) {
					tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API Node. ");

				}
			}
			try {
				tapiNodeEdgePointSyncHelper.performTapiNepSync(neId);
				progressCounter += 40;
				tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType !=null)? String.valueOf(progressCounter): null); 
			} catch (Exception e) {
				log.error("Exception while fetching T-API node-edge-point sync : {}", e.getMessage());
				if(neId == null) {
					tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API Node-Edge-Point. ");

				}
			}
			
			try {
				// get() blocks until link sync ends; a link failure arrives wrapped in an
				// ExecutionException and is caught below like the other stages.
				tapiLinkSyncTask.get();
				progressCounter += 30;
				tapiSyncUtil.updateTapiSyncCompletion((tapiSyncType !=null)? String.valueOf(progressCounter): null); 
			} catch (Exception e) {
				log.error("Exception while fetching T-API Link sync : {}", e.getMessage());
				if(neId == null) {
					tapiSyncUtil.updateSyncErrorReasion("\r\n ERROR: Unable to sync T-API Link. ");

				}
			}
			
			if (log.isInfoEnabled()) {
				if (StringUtils.isEmpty(neId)) {
					log.info("T-API topology sync completed successfully..");
				} else {
					log.info("T-API topology sync for NE : {} has beed completed successfully" ,neId);					
				}
			}
			
		  }catch(Exception e) {
			  // The stage failures are already caught, so this handles any other exception: a
			  // per-NE sync logs it and rethrows, while a full sync only logs it.
			  if (!StringUtils.isEmpty(neId)) {
				  log.error("Error : Error occurred on T-API topology sync for NE {} : {} " , neId , e);
			  throw e;
			  }
			log.error("Error : Error occurred on T-API topology sync : {}" ,e);
		}finally {
			topologySyncExecutor.shutdownNow();
			log.info("TopologySyncExecutorThread has shutdown ");
		}
		
		if (log.isInfoEnabled()) { 
			// Elapsed milliseconds since method entry, including executor shutdown.
			log.info("time taken for Topology Sync: " + (System.currentTimeMillis()-start));	
		}
	}

}

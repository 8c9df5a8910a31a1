/*
 * Synchronizes T-API node records with network data. Three DB queries for different node kinds run
 * in parallel on a three-thread pool, and their results are merged by key. New nodes and nodes
 * needing migration are persisted in batches, and stored node FDNs missing from the merged result
 * are deleted. A null neId means a full sync; otherwise the transponder query switches to its
 * notification form, and the stale delete is narrowed by an FDN pattern built from the id. The
 * pool is created on every call and shut down in finally, and any failure surfaces as
 * TapiSyncException.
 */
package com.nokia.wsrc.tapi.v2.topology.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeModel;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologySyncDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologySyncQueries;
import com.nokia.wsrc.tapi.v2.topology.service.util.TapiTopologySyncUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNodeSyncHelper {
	private static final Logger log = LoggerFactory.getLogger(TapiNodeSyncHelper.class);
	@Autowired
	private TapiTopologySyncDao tapiTopologySyncDao;

	@Autowired
	private TapiTopologySyncUtil tapiTopologySyncUtil;
	@Autowired
	private Environment env;

	public void performTapiNodeSync(String neId) {
		long start = System.currentTimeMillis();
		if (log.isInfoEnabled()) {
			if (StringUtils.isEmpty(neId)) {
				log.info("Started T-API Node sync..");
			} else {
				log.info("Started T-API Node sync for NE : {}", neId);
			}
		}
		// Unlike link sync, a pool is created even for a single NE, since all three queries always
		// run on it.
		ExecutorService nodeSyncExec = intializeExecutor();
		try {
			Map<String, TapiNodeModel> nodeDetails = getAllValidNodeRecords(neId, nodeSyncExec);
			if (nodeDetails != null) {
				prepareAndPersistNodeInventory(nodeDetails);
				// For NE id 7 this yields n7-%, passed as the partial FDN to the stale delete; a
				// null id stays null.
				neId = (neId == null) ? neId : "n".concat(neId).concat("-%");
				// The merged map's keys serve as the valid identifiers, matched with the lowercase
				// filter name fdn.
				tapiTopologySyncUtil.removeStaleEntries(new ArrayList<>(nodeDetails.keySet()), ElementTypeEnum.NODE, neId, "FDN".toLowerCase());
			} else {
				log.info("No Node present in the NFMT DB");
			}
			log.info("Node sync has been completed successfully");
		} catch (Exception e) {
			// Failures from fetching, persisting or deleting all end up here, and are logged and
			// rethrown as TapiSyncException.
			log.error("Exception in Tapi Sync work flow for Node :  {}", e);
			throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Node. ");
		} finally {
			// Runs on success and on failure; shutdown lets queries that were already submitted
			// finish.
			nodeSyncExec.shutdown();
			log.info("NodeSyncExecutorThread has shutdown");
		}
		if (log.isInfoEnabled()) {
			log.info("time taken for NODE Sync: " + (System.currentTimeMillis() - start));
		}
	}

	/*
	 * Prepares the batch for persisting the new inventory
	 */
	private void prepareAndPersistNodeInventory(Map<String, TapiNodeModel> NodeIdentifiers) {
		if (log.isTraceEnabled()) {
			log.trace("prepare and persist {} Inventory....", ElementTypeEnum.NODE);
		}
		// The batch size comes from nrct.sync.batchSize, or 5000 if unset, and the list is sized
		// to it so a full batch never grows the list.
		final int batchSize = env.getProperty("nrct.sync.batchSize" ,Integer.class,5000); 
		final List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
		List<Object> nodeInventoryList = new ArrayList<>(batchSize);
		NodeIdentifiers.forEach((fdn, tapiNodeModel) -> {
			// Nodes with a UUID that need no migration are skipped; every other node, new or
			// migrating, is queued for persist.
			if (tapiNodeModel.getUuid() != null && !tapiNodeModel.doesNodeNeedsMigration()) {
				//do nothing.. Node already exists in the Schema
			} else { // New nodes or nodes needing migration
				// Adds one entry per new node; later code checks only whether the list is empty.
				if (tapiNodeModel.getUuid() == null) {
					isAnyNewInventoryAvailable.add(true);
				}
				// Only nodes without a UUID get a fresh UUID and SYNC as inserter; migrating nodes
				// keep their stored UUID and inserter.
				if (tapiNodeModel.getUuid() == null) {
					tapiNodeModel.setUuid(Uuid.generateUuid());
					tapiNodeModel.setInsertedBy(InsertedByEnum.SYNC.name());
				}
				nodeInventoryList.add(tapiNodeModel);
				if (nodeInventoryList.size() == batchSize) {
					tapiTopologySyncDao.persistTopologyObjects(nodeInventoryList, ElementTypeEnum.NODE, null, null, null);
					nodeInventoryList.clear();
				}
			}

		});
		// Migrating nodes that are still queued also take the else branch, so they are flushed and
		// logged as persisted even when no new node was seen.
		if (isAnyNewInventoryAvailable.isEmpty() && nodeInventoryList.isEmpty()) {
			if (log.isInfoEnabled()) {
				log.info("No new Node object : {} is found in the DB", ElementTypeEnum.NODE);
			}
		} else {
			if (!nodeInventoryList.isEmpty()) {
				tapiTopologySyncDao.persistTopologyObjects(nodeInventoryList, ElementTypeEnum.NODE, null, null, null);
			}
			if (log.isInfoEnabled()) {
				log.info("Successfully persisted all new {}.", ElementTypeEnum.NODE);
			}
		}
	}

	/*
	 * Method return all the node records needed for sync
	 */
	private Map<String, TapiNodeModel> getAllValidNodeRecords(String neId, ExecutorService tapiNodeSyncExecutor)
			throws Exception {
		// All three queries are submitted before any result is awaited, so they run concurrently
		// on the pool's three threads.
		Map<String, TapiNodeModel> validNodeRecordsMap = new HashMap<>();
		
		// A null neId uses the full-sync transponder query; any non-null neId uses the
		// notification variant.
		String l1TransponderQuery = (neId == null) ? TapiTopologySyncQueries.getL1TransponderNodeSyncQuery() : TapiTopologySyncQueries.getL1TransponderNodeSyncQueryForNotification();

		//Asynchronously fetch DB records based on entityTypes for Node object
		CompletableFuture<Map<String, TapiNodeModel>> getAllTransponderAndOpsaAndAlienCardsNEP = CompletableFuture.supplyAsync(
				() -> tapiTopologySyncDao.getAllNodeDetails(neId, l1TransponderQuery), tapiNodeSyncExecutor);
		CompletableFuture<Map<String, TapiNodeModel>> getAllPhotonicNode = CompletableFuture.supplyAsync(
				() -> tapiTopologySyncDao.getAllNodeDetails(neId, TapiTopologySyncQueries.getPhotonicNodeQuery()), tapiNodeSyncExecutor);
		CompletableFuture<Map<String, TapiNodeModel>> getAllOCSPHNNode = CompletableFuture.supplyAsync(
				() -> tapiTopologySyncDao.getAllNodeDetails(neId, TapiTopologySyncQueries.getL1ElectricalNodeQuery()), tapiNodeSyncExecutor);

		try {
			// Results are merged photonic, then electrical, then transponder, so a key found in
			// more than one result keeps the value from the later map.
			validNodeRecordsMap.putAll(getAllPhotonicNode.get());
		} catch (Exception e) {
			// Each get waits for its query; a failure, which get wraps in an ExecutionException,
			// is logged and rethrown, and the remaining queries are not awaited.
			log.error(
					"Error: Exception occurred in sync while fetching T-API NODE for all photonic cared : {} " + e);
			throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Node. ");
		}
		try {
			validNodeRecordsMap.putAll(getAllOCSPHNNode.get());
		} catch (Exception e) {
			log.error(
					"Error: Exception occurred in sync while fetching T-API NODE for all OCS/PHN shelf : {} ", e);
			throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Node. ");
		}
		try {
			validNodeRecordsMap.putAll(getAllTransponderAndOpsaAndAlienCardsNEP.get());
		} catch (Exception e) {
			log.error(
					"Error: Exception occurred in sync while fetching T-API NODE for all transponders, protection and client cards : {}",
					e);
			throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Node. ");
		}
		return validNodeRecordsMap;

	}

	private ExecutorService intializeExecutor() {
		// Three threads, one per query, each named NodeSyncExecutorThread.
		ExecutorService topologyNodeSyncExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, "NodeSyncExecutorThread");
			}
		});
		return topologyNodeSyncExecutor;
	}
}

/*
 * Synchronizes T-API link records with network data. An NE cache is loaded, the sync DAO returns
 * every current link (optionally limited to one NE), new and changed links are written back in
 * batches, and stored links whose identifiers were not returned are deleted. A full sync, with no
 * NE id, creates a two-thread pool that is handed to the DAO and shut down in the finally block; a
 * single-NE sync passes null instead. The DAO also fills a shared list with the FDNs of DSR pool
 * port links, and that list decides whether a link missing from the link cache is still written.
 */
package com.nokia.wsrc.tapi.v2.topology.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologySyncDao;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TopologyReterivalDaoImpl;
import com.nokia.wsrc.tapi.v2.topology.service.util.TapiTopologySyncUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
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
public class TapiLinkSyncHelper {
	
	private static final Logger log = LoggerFactory.getLogger(TapiLinkSyncHelper.class);
	
	@Autowired
	private TapiTopologySyncDao tapiTopologySyncDao;
	
	@Autowired
	private TapiTopologySyncUtil tapiTopologySyncUtil;

	@Autowired
	private Environment env;
	
	@Autowired
	TopologyReterivalDaoImpl topologyReterivalDaoImpl;
	
	public void performLinkSync(String neId) {
		long start=System.currentTimeMillis();
		if (log.isInfoEnabled()) {
        	if(StringUtils.isEmpty(neId)) {
           	 log.info("Started T-API Link sync..");
           }else {
           	 log.info("Started T-API Link sync for NE : {}",neId);
           }
        }

		// Only a full sync (null or empty neId) creates a pool; a per-NE sync passes null to the
		// DAO.
		ExecutorService linkSyncExec = StringUtils.isEmpty(neId) ? intializeExecutor() : null;
		try {
			Map<String,Map<String,String>> eneCache= topologyReterivalDaoImpl.prepareLinkEneCache();
				// Filled by getAllLinkDetails and read later to decide which uncached links are
				// written.
				List<String> dsrPoolPortLc = new ArrayList<String>();
				Map<String, TapiLinkUuidFdnMapper> linkDetailsMap = tapiTopologySyncDao.getAllLinkDetails(neId,eneCache,linkSyncExec,dsrPoolPortLc);
				if (linkDetailsMap != null) {
					prepareAndPersistLinkInventory(linkDetailsMap, dsrPoolPortLc);
					List<String> validLinkIdentifierList=new ArrayList<String>();
					// Every returned link counts as valid, whether or not it was written above, so
					// only links absent from this sync are deleted.
					linkDetailsMap.values().forEach(link -> validLinkIdentifierList.add(link.getIdentifier()));
					// neId is passed as the partial FDN used to select the stored identifiers that
					// are compared.
					tapiTopologySyncUtil.removeStaleEntries(validLinkIdentifierList,ElementTypeEnum.LINK,neId,"identifier");
				} else {
					if (log.isInfoEnabled()) {
						log.info("No Link present in the NFMT DB");
					}
				}
				if (log.isInfoEnabled()) {
					log.info("Link sync has been completed successfully");
				}
		} catch (Exception e) {
			// Any failure, including one from the stale delete, is logged and rethrown as
			// TapiSyncException; the finally block still shuts down the pool.
			log.error("Exception in Tapi Sync work flow for Link : {} " , e);
			throw new TapiSyncException("\r\n ERROR: Unable to sync T-API Link. ");
		} finally {
			if(linkSyncExec!= null) {
				// shutdown refuses new tasks but lets submitted ones finish, and it does not wait
				// for them.
				linkSyncExec.shutdown();
			}
		}
		if (log.isInfoEnabled()) {
			log.info("time taken for LINK Sync: " + (System.currentTimeMillis() - start));
		}
	}
	
	/**
	 * Links without a UUID get a new UUID and SYNC as inserter, and are persisted in batches of
	 * nrct.sync.batchSize (5000 by default). A link with a UUID that is in the link cache is
	 * updated only when a stored field is empty or an endpoint id differs. A link with a UUID that
	 * is not cached is updated only if its FDN is a DSR pool port link. Updates are flushed every
	 * 2000, and both lists flush their leftovers after the loop.
	 */
	private void prepareAndPersistLinkInventory(Map<String, TapiLinkUuidFdnMapper> linkIdentifiers,
			List<String> dsrPoolPortLcFdns) {
		if (log.isDebugEnabled()) {
			log.debug("prepare and persist {} Inventory....", ElementTypeEnum.LINK);
		}
		
		final int batchSize = env.getProperty("nrct.sync.batchSize" ,Integer.class,5000); 
		// A list acts as a mutable flag because locals captured by the lambda must be effectively
		// final; it holds at most one element.
		final List<Boolean> isAnyNewInventoryAvailable = new ArrayList<>();
		List<Object> linkInventoryList = new ArrayList<>(2000);
		List<Object> linkUpdateInventoryList = new ArrayList<>(2000);
		
		final HashMap<String, TapiLinkUuidFdnMapper> linkCache = tapiTopologySyncDao.prepareLinkCache();
		linkIdentifiers.forEach((fdn, uuidAndParentRefMap) -> {
			if (uuidAndParentRefMap.getUuid() != null && !uuidAndParentRefMap.getUuid().isEmpty()) {
				if (!linkCache.isEmpty() && linkCache.containsKey(uuidAndParentRefMap.getFdn())) {

					TapiLinkUuidFdnMapper link = linkCache.get(uuidAndParentRefMap.getFdn());
					// Any empty stored field, or a changed A, Z, A1 or Z1 endpoint id, triggers an
					// update; a cached link with all fields set and equal endpoints is left as is.
					if (StringUtils.isEmpty(link.getInsertedby()) || StringUtils.isEmpty(link.getAtpid())
							|| StringUtils.isEmpty(link.getZtpid()) 
							|| StringUtils.isEmpty(link.getUuidIdentifier())
							|| StringUtils.isEmpty(link.getLayerrate()) 
							|| !Objects.equals(uuidAndParentRefMap.getAtpid(), link.getAtpid())
							|| !Objects.equals(uuidAndParentRefMap.getZtpid(), link.getZtpid())
							|| !Objects.equals(uuidAndParentRefMap.getA1tpid(), link.getA1tpid())
							|| !Objects.equals(uuidAndParentRefMap.getZ1tpid(), link.getZ1tpid())) {
						if (log.isDebugEnabled()) {
							log.debug("Updating record for FDN:{}. Link Object:{}", uuidAndParentRefMap.getFdn(),
									uuidAndParentRefMap.toString());
						}
						// retain insertedby value
						if (StringUtils.isEmpty(link.getInsertedby())) {
							// A stored record that has no inserter is marked as inserted by sync.
							uuidAndParentRefMap.setInsertedby(InsertedByEnum.SYNC.name());
						} else {
							uuidAndParentRefMap.setInsertedby(link.getInsertedby());
						}
						linkUpdateInventoryList.add(uuidAndParentRefMap);
						// For example, the 2000th queued update triggers a flush, and the list is
						// cleared for the next 2000.
						if (linkUpdateInventoryList.size() == 2000) {
							tapiTopologySyncDao.updateTopologyObjects(linkUpdateInventoryList, ElementTypeEnum.LINK);
							linkUpdateInventoryList.clear();
						}
					}
				}else if(dsrPoolPortLcFdns.contains(uuidAndParentRefMap.getFdn())) {//Adding only dsrPoolPort Links
					// These links keep their existing UUID and take the update path rather than
					// the persist path.
					uuidAndParentRefMap.setInsertedby(InsertedByEnum.SYNC.name());
					log.info("Db insertion : {} ",uuidAndParentRefMap.getFdn());
					linkUpdateInventoryList.add(uuidAndParentRefMap);
					if(linkUpdateInventoryList.size()==2000) {
						tapiTopologySyncDao.updateTopologyObjects(linkUpdateInventoryList, ElementTypeEnum.LINK);
						linkUpdateInventoryList.clear();
					}
				}
			} else {// New Links
				// Set only once, so the final log can tell whether any new link was seen.
				if (isAnyNewInventoryAvailable.isEmpty()) {
					isAnyNewInventoryAvailable.add(true);
				}
				uuidAndParentRefMap.setInsertedby(InsertedByEnum.SYNC.name());
				uuidAndParentRefMap.setUuid(Uuid.generateUuid());
				linkInventoryList.add(uuidAndParentRefMap);
				if (linkInventoryList.size() == batchSize) {
					tapiTopologySyncDao.persistTopologyObjects(linkInventoryList, ElementTypeEnum.LINK, null, null, null);
					linkInventoryList.clear();
				}
			}
		});

		// Flushes the last partial batch; with the default size of 5000, for example, 1200 new
		// links are all written here.
		if (!linkInventoryList.isEmpty()) {
			tapiTopologySyncDao.persistTopologyObjects(linkInventoryList, ElementTypeEnum.LINK, null, null, null);
		}
		if (!linkUpdateInventoryList.isEmpty()) {
			tapiTopologySyncDao.updateTopologyObjects(linkUpdateInventoryList,ElementTypeEnum.LINK);
		}
		if (isAnyNewInventoryAvailable.isEmpty()) {
			if (log.isInfoEnabled()) {
				log.info("No new link object : {} is found in the DB",ElementTypeEnum.LINK);
			}
		} else {
			if (log.isInfoEnabled()) {
				log.info("Successfully persisted all new {}.",ElementTypeEnum.LINK);
			}
		}
	}

	private ExecutorService intializeExecutor() {
		// A fixed pool of two threads, each given the same name, LinkSyncExecutorThread.
		ExecutorService LinkSyncExecutor = Executors.newFixedThreadPool(2, new ThreadFactory() {
	        @Override
	        public Thread newThread(Runnable r) {
	            return new Thread(r, "LinkSyncExecutorThread");
	        }
	    });
		return LinkSyncExecutor;
	}
}

/*
 * Synchronizes the stored node-edge-point (NEP) mapper rows with current termination-point data,
 * either for one network element or, when the id is null, for all of them. performTapiNepSync
 * drives the run. It first deletes mapper rows whose TP is gone or in state 2, then loads the
 * remaining rows into an availability map with every FDN set to false. getAllValidNEPRecords then
 * runs six category queries in parallel on a six-thread pool. Each row extractor marks existing
 * NEPs true, builds mappers with fresh UUIDs for new ones, and fills the shared lookup cache. New
 * mappers are persisted in batches, and FDNs still false at the end are deleted as stale.
 */
package com.nokia.wsrc.tapi.v2.topology.sync.service.helper;

import com.nokia.wsrc.tapi.v2.common.cardFilter.NepPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.utils.CacheIdentifierUuidForTapiObjects;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonCardUtils;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiCacheObjectModel;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologySyncDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyNodeEdgePointSyncQueries;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Registered as a bean only when the tapiVersion property equals Tapi251 or is not set at all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNodeEdgePointSyncHelper {

    private static final Logger log = LoggerFactory.getLogger(TapiNodeEdgePointSyncHelper.class);

    /**
     * DAO used only to persist the batches of new NEP mappers in prepareAndPersistInventory.
     */
    @Autowired
    private TapiTopologySyncDao tapiTopologySyncDao;

    /**
     * Runs every query in this class that binds named parameters such as :neid and :p_nprneid.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Used only for the unparameterised node count that sizes the result map in
     * getAllValidNEPRecords.
     */
    @Qualifier("primaryJdbcTemplate")
    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private TapiCommonCardUtils tapiCommonCardUtils;

    /**
     * Read only for the ALIEN_WAVE_LENGTH_CARDS entry. That value is matched with String.contains,
     * so a card name that is a substring of the configured text also matches.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardTypeInfo;

    /**
     * DAO used for the chunked stale deletes and the final updateNepUuidIdentifier call in
     * performTapiNepSync.
     */
    @Autowired
    private TapiTopologySyncDao tapiSyncDaoImpl;

    @Autowired
    private Environment env;

    /**
     * Lookup cache shared by all six worker tasks. It is cleared on a full sync, and an entry
     * keyed by TP id is added for every NEP that passes the filters, whether new or already
     * stored.
     */
    @Autowired
    private CacheIdentifierUuidForTapiObjects tapiNEPLookCache;

    /**
     * Read for the CARDFILTER entry in portPredicateFilterForNEP. The local variables named
     * cardType in mapnepInfoArray and prepareOduNep shadow this field.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    /**
     * Its filterRate call narrows the supported layer protocols held in the NepPredicateWrapper
     * passed to it.
     */
    @Autowired
    private TpEligiblePortPredicates tpEligiblePortPredicates;
    
    /**
     * Category keys that getNepQuery maps to one query each, and that getTapiNepModel uses to pick
     * per-category row rules.
     */
    private static final String PHOTONIC_NEP = "PHOTONIC_NEP";
    private static final String OCS_NEP = "OCS_NEP";
    private static final String PHN_NEP = "PHN_NEP";
    /**
     * Not a query key. It is compared with the NepType column (array index 6) to limit which
     * transponder-category TPs may produce a new NEP.
     */
    private static final String TRANSPONDER_PROTECTION_ALIEN_NEP = "TRANSPONDER_PROTECTION_ALIEN_NEP";
    private static final String TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_CLIENT = "TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_CLIENT";
    private static final String TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_LINE = "TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_LINE";
    private static final String CLIENT_PROTECTION_NEP = "CLIENT_PROTECTION_NEP";
    
    /**
     * performs node edge point sync
     * 
     * @param neId
     */

    public void performTapiNepSync(String neId) {

        // Captured before any work so that the final log reports the duration of the whole sync,
        // stale deletes included.
        final long start = System.currentTimeMillis();
        if (log.isInfoEnabled()) {
            if (StringUtils.isEmpty(neId)) {
                log.info("Started T-API NEP sync..");
            } else {
                log.info("Started T-API NEP sync for NE : {}", neId);
            }
            log.info("Start time taken for NEP Sync: " + (start));
        }
		
			  // Created outside the try so that the finally block can always shut it down. Each
			  // call gets its own pool, which is discarded at the end.
			  ExecutorService nepSyncExec = intializeExecutor();		 
		      
		   try  { 
			
	          // Runs before the count and load queries, so rows removed here never enter
	          // availableNepList and are not counted twice as stale.
	          deleteNEPsForStaleTP(neId);
	          
	          //Get the total available nepList from nfm-t db.
	           
	          Map<String, String> params = new HashMap<>();
	          // A null neid makes the CASE yield 1 for every row, so the whole table is counted.
	          // Otherwise an FDN must start with "nepn", the id and a colon: neId "12" matches
	          // "nepn12:OMS:x" but not "nepn123:OMS:x".
	          params.put("neid", neId);
	          // The count only presizes the maps below. A null result skips the entire sync,
	          // including stale deletion of loaded rows.
	          Integer nepCount = namedParameterJdbcTemplate.queryForObject(
	                  "select count(1) from tapi_node_edge_point_uuid_fdn_mapper where case when :neid is null then 1 "
	                          + "when :neid is not null and fdn like 'nepn'||:neid||':%' then 1 else 0 end=1",
	                  params, Integer.class);
	          if (nepCount != null) {
	              // The virtual map and the availability map are synchronized because the six pool
	              // threads write to them concurrently. The model map stays a plain HashMap
	              // because it is filled here before the tasks start and is only read afterwards.
	              Map<String, TapiNodeEdgePointUuidFdnMapper> virtualNepDetaislMap = Collections.synchronizedMap(new HashMap<>(5000));
	              final Map<String, Boolean> availableNepList = Collections.synchronizedMap(new HashMap<>(nepCount));
	              final Map<String, TapiNodeEdgePointModel> availableNepModelList = new HashMap<>(nepCount);
	              final Map<String, String> yCableTpid = new HashMap<>(500);
	              
	              // The row mapper is used only for its side effects, and the list of empty
	              // strings it returns is discarded. Every stored FDN starts as false, meaning not
	              // yet confirmed by current TP data.
	              namedParameterJdbcTemplate.query(
	                      "select distinct fdn,uuid,layerrate from tapi_node_edge_point_uuid_fdn_mapper where case when :neid is null then 1 "
	                              + "when :neid is not null and fdn like 'nepn'||:neid||':%' then 1 else 0 end=1",
	                      params, new RowMapper<String>() {
	                          @Override
	                          public String mapRow(ResultSet rs, int rownum) throws SQLException {
	                              String fdn = rs.getString("FDN");
	                              TapiNodeEdgePointModel tapiNodeEdgePointModel = new TapiNodeEdgePointModel();
	                              tapiNodeEdgePointModel.setFdn(fdn);
	                              tapiNodeEdgePointModel.setUuid(rs.getString("uuid"));
	                              tapiNodeEdgePointModel.setLayerrate(rs.getString("layerrate"));
	                              availableNepModelList.put(fdn, tapiNodeEdgePointModel);
	                              availableNepList.put(rs.getString("FDN"), false);
	                              return "";
	                          }
	                      });
	              // Blocks until all six category tasks have finished or one has failed.
	              Map<String, TapiNodeEdgePointUuidFdnMapper> physicalNepDetailsMap = getAllValidNEPRecords(neId, nepSyncExec, virtualNepDetaislMap, availableNepList, availableNepModelList);
	              if (log.isDebugEnabled()) {
	                  log.debug("Size of nepmap without virtual NEP: {}", physicalNepDetailsMap.size());
	              }
	              // Virtual NEPs are merged only under FDNs that are not already keys, so a
	              // physical entry for the same FDN wins.
	              addVirtualNEPToPhysicalNepDetails(virtualNepDetaislMap,physicalNepDetailsMap);
	              // Runs after all tasks have completed, so yCableTpid is complete before it is
	              // handed to the persistence layer.
	              addYCableTpid(yCableTpid, availableNepList );
	              if (log.isDebugEnabled()) {
	                  log.debug("Size of nepmap with virtual NEP : {}", physicalNepDetailsMap.size());
	              }
	              if (physicalNepDetailsMap != null) {
	                  // Taken before the nulls are removed, so the debug log lists existing NEPs
	                  // as well as new ones.
	                  List<String> validNEPList = physicalNepDetailsMap.keySet().stream().collect(Collectors.toList());
	                  if (log.isDebugEnabled()) {
	                      log.debug("Current valid NEP list : {} ", validNEPList.toString());
	                  }
	                  // A null value marks an NEP that already exists in the mapper table.
	                  // Dropping those entries leaves only newly built mappers to persist.
	                  physicalNepDetailsMap.values().removeIf(Objects::isNull);
	                  if (physicalNepDetailsMap != null && !physicalNepDetailsMap.isEmpty()) {
	                      // The availability map and the Y-cable map are passed along with the new
	                      // mappers for each batch.
	                      prepareAndPersistInventory(physicalNepDetailsMap,availableNepModelList,availableNepList,yCableTpid);
	                  } else {
	                      log.info("No new NEP present in the NFMT DB");
	                  }
	                  // Any FDN still false was not confirmed by any category query. Stale FDNs
	                  // are deleted in chunks of 500, so 1200 stale FDNs give three DAO calls of
	                  // 500, 500 and 200.
	                  if (availableNepList.containsValue(false)) {
	                      List<List<String>> nepInventoryLists = ListUtils.partition(collectStaleList(availableNepList), 500);
	                      for (List<String> nepInventorySubLists : nepInventoryLists) {
	                          if (log.isDebugEnabled()) {
	                              log.debug("Deleting stale NEPs : {}", nepInventorySubLists);
	                          }
	                          tapiSyncDaoImpl.deleteTapiStaleRecordsList(nepInventorySubLists);
	                      }
	                  }
	                  // Runs once per completed sync, after persistence and stale deletion.
	                  tapiSyncDaoImpl.updateNepUuidIdentifier();
	              } else {
	                  log.info("No NEP present in the NFMT DB");
	              }
	              log.info("NEP sync has been completed successfully");
	          } else {
	              log.debug("Skipping NEP sync:unable to retrieve data from the database,nepCount is null");
	          }
	      } catch (Exception e) {
	          // Any failure, including a TapiSyncException thrown by the helpers, is logged and
	          // rethrown as a new TapiSyncException with a fixed message.
	          log.error("Exception in Tapi Sync work flow for Node-edge-point. Exception : {} ", e);
	          throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
	      }
	      finally {
	    	  // shutdownNow also interrupts tasks still running, for example when one future
	    	  // failed and the others were never awaited.
	    	  nepSyncExec.shutdownNow();	
	    	  log.info("NodeEdgePointSyncExecutorThread shutdown ");
	      }
      
        if (log.isInfoEnabled()) {
            log.info("time taken for NEP Sync: " + (System.currentTimeMillis() - start));
        }
    }

    /**
     * fetch all y-cable tpid
     * @param yCableTpid
     * @param availableNepList
     */
    private void addYCableTpid(final Map<String, String> yCableTpid, final Map<String, Boolean> availableNepList) {
        // For every TP on a card named YCABLE that belongs to a network-connection component with
        // connection rate 20, the query yields the TP at the other end as YTPID. The left join
        // adds the OMS NEP whose identifier equals the component's source TP, so FDN can be null.
        String query ="WITH TPID_YCABLE AS (select tp.tpid from tp tp where tp.tpcardname='YCABLE')\r\n" + 
          		"select case when nc.sinktpid=tps.tpid then nc.srctpid\r\n" + 
          		"when nc.srctpid=tps.tpid then nc.sinktpid end YTPID,nep.fdn as FDN\r\n" + 
          		"from nccomponent nc\r\n" + 
          		"join TPID_YCABLE tps on nc.srctpid=tps.tpid or nc.sinktpid=tps.tpid\r\n" + 
          		"join networkconnection netcon on netcon.connectionrate=20 and nc.connectionid=netcon.connectionid\r\n" + 
          		"left join tapi_node_edge_point_uuid_fdn_mapper nep on nep.layerrate='OMS' and (nep.identifier=nc.srctpid)";
        
        // Each row maps the far-end TP id to the OMS NEP FDN and records that FDN as unconfirmed
        // in the availability map.
        namedParameterJdbcTemplate.query(query, new RowMapper<String>() {
            @Override
            public String mapRow(ResultSet rs, int rownum) throws SQLException {
            	yCableTpid.put(rs.getString("YTPID"), rs.getString("FDN"));
                availableNepList.put(rs.getString("FDN"), false);
                return "";
            }
        });
    }

	/**
	 * A mapper row is stale when its identifier has no matching tp row or the tp has state 2.
	 * TO_NUMBER requires every identifier in scope to be numeric text.
	 */
	private void deleteNEPsForStaleTP(String neId) {
		Map<String, String> params = new HashMap<>();
		params.put("neid", neId);
		String query = "select distinct tnep.identifier from tapi_node_edge_point_uuid_fdn_mapper tnep "
				+ "left join tp t on t.tpid = TO_NUMBER(tnep.identifier) where (t.tpid is null or t.tpstate =2) and (case when :neid is null then 1 when :neid is not null and tnep.fdn like 'nepn'||:neid||':%' "
				+ "then 1 else 0 end=1)";
		// The select only decides whether to delete and provides the ids for the log. The delete
		// below repeats the same subquery, so both see the same filter, including the neid
		// scoping.
		List<String> staleTps = namedParameterJdbcTemplate.queryForList(query, params, String.class);
		if ((staleTps != null) && !staleTps.isEmpty()) {
			if (log.isInfoEnabled()) {
				log.info("Deleting NEP's for the stale TP's present in DB : {}", staleTps);
			}
		    query = "delete from tapi_node_edge_point_uuid_fdn_mapper where identifier in (select distinct "
				+ "tnep.identifier from tapi_node_edge_point_uuid_fdn_mapper tnep "
				+ "left join tp t on t.tpid = TO_NUMBER(tnep.identifier) where (t.tpid is null or t.tpstate =2) and (case when :neid is null then 1 when :neid is not null and tnep.fdn like 'nepn'||:neid||':%' "
				+ "then 1 else 0 end=1))";
			// Returns the number of rows removed. A zero count only skips the success log.
			int deletionStatus = namedParameterJdbcTemplate.update(query, params);
			if (deletionStatus != 0) {
				log.info("Successfully deleted NEP's for the stale TP's present in DB");
			}
		} else {
			log.info("No NEP with Stale tp is present in DB");
		}

	}
    
    /**
     * Copies virtual entries into the physical map without overwriting existing keys. If either
     * map is null, nothing happens.
     */
    private void addVirtualNEPToPhysicalNepDetails(Map<String, TapiNodeEdgePointUuidFdnMapper> virtualNepDetailsMap, 
    		                                                    Map<String, TapiNodeEdgePointUuidFdnMapper> physicalNepDetailsMap) {
    	if ((virtualNepDetailsMap != null) && (physicalNepDetailsMap != null)) {
    		virtualNepDetailsMap.forEach((k,v)-> {
    			if(!physicalNepDetailsMap.containsKey(k)) {
    				physicalNepDetailsMap.put(k, v);
    			}
    		});
    	}
    }
    
    /**
     * prepare Node Edge Point list and persist in DB
     * 
     * @param nepDetailsMap
     * @param availableNepModelList 
     */
    private void prepareAndPersistInventory(Map<String, TapiNodeEdgePointUuidFdnMapper> nepDetailsMap, final Map<String, TapiNodeEdgePointModel> availableNepModelList, Map<String, Boolean> availableNepList, final Map<String, String> yCableTpid) {
        if (log.isInfoEnabled()) {
            log.info("prepare and persist {} Inventory....", ElementTypeEnum.NODE_EDGE_POINT);
        }

        // get all NEP objects from map values
        List<Object> totalInventoryList = new ArrayList<>(nepDetailsMap.values().size());
        // The values reaching here are only the non-null new mappers, because the caller removed
        // the null placeholders first.
        totalInventoryList = nepDetailsMap.values().stream().collect(Collectors.toList());
        
        // Batch size comes from nrct.sync.batchSize and defaults to 5000. For example, 12000
        // mappers give batches of 5000, 5000 and 2000.
        int batchSize = env.getProperty("nrct.sync.batchSize", Integer.class, 5000);
        final List<List<Object>> nepInventorySubLists = ListUtils.partition(totalInventoryList, batchSize);
        nepInventorySubLists.forEach(nepListToPersist -> tapiTopologySyncDao.persistTopologyObjects(nepListToPersist,
                ElementTypeEnum.NODE_EDGE_POINT, availableNepModelList, availableNepList, yCableTpid));

        // An empty input yields no partitions, so the DAO is never called and only this branch
        // logs.
        if (nepInventorySubLists.isEmpty()) {
            if (log.isInfoEnabled()) {
                log.info("No new node-edge-point object : {} is found in the DB", ElementTypeEnum.NODE_EDGE_POINT);
            }
            return;
        }
        if (log.isInfoEnabled()) {
            log.info("Successfully persisted all new {}.", ElementTypeEnum.NODE_EDGE_POINT);
        }
    }

    /**
     * To get all Node Edge Point valid records available in NFM-T database
     * 
     * @param neId
     * @param tapiNepSyncExecutor
     * @param virtualNepMap
     * @param availableNepList
     * @param availableNepModelList 
     * @return
     * @throws Exception
     */
    private Map<String, TapiNodeEdgePointUuidFdnMapper> getAllValidNEPRecords(String neId, ExecutorService tapiNepSyncExecutor,
            Map<String, TapiNodeEdgePointUuidFdnMapper> virtualNepMap, Map<String, Boolean> availableNepList, Map<String, TapiNodeEdgePointModel> availableNepModelList) throws Exception {
        // With more than 16 nodes the map capacity becomes nodeCount × 40 × 90 / 10, which is
        // nodeCount × 360. For example, 100 nodes give 36000. With 16 or fewer nodes, the default
        // capacity of 16 is kept.
        int nodeCount = jdbcTemplate.queryForObject("select count(1) from node", Integer.class);
        int mapSize = 16;
        if (nodeCount > mapSize) {
            mapSize = ((nodeCount * 40) * 90) / 10;
        }
        Map<String, TapiNodeEdgePointUuidFdnMapper> validNepRecordsMap = new HashMap<String, TapiNodeEdgePointUuidFdnMapper>(mapSize);

        CompletableFuture<Map<String, TapiNodeEdgePointUuidFdnMapper>> getAllTransponderAndOpsaAndAlienCardsNEPForClientPort = null;
        CompletableFuture<Map<String, TapiNodeEdgePointUuidFdnMapper>> getAllTransponderAndOpsaAndAlienCardsNEPForLinePort = null;

        // A full sync clears every cached NEP entry before the tasks repopulate it. A per-NE sync
        // leaves the other elements' entries in place.
        if(neId == null) {
        	tapiNEPLookCache.clearCache(ElementTypeEnum.NODE_EDGE_POINT);
        }

        // All six tasks go to the six-thread pool, so they can run at once. They share
        // virtualNepMap, availableNepList, the read-only model map and the lookup cache.
        getAllTransponderAndOpsaAndAlienCardsNEPForClientPort = CompletableFuture
                .supplyAsync(() -> getTapiNepRecord(neId, TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_CLIENT, virtualNepMap,
                        availableNepList, availableNepModelList), tapiNepSyncExecutor);
        getAllTransponderAndOpsaAndAlienCardsNEPForLinePort = CompletableFuture
                .supplyAsync(() -> getTapiNepRecord(neId, TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_LINE, virtualNepMap,
                        availableNepList, availableNepModelList), tapiNepSyncExecutor);

        CompletableFuture<Map<String, TapiNodeEdgePointUuidFdnMapper>> getAllPhotonicNeps = CompletableFuture
                .supplyAsync(() -> getTapiNepRecord(neId, PHOTONIC_NEP, virtualNepMap,
                        availableNepList, availableNepModelList),
                        tapiNepSyncExecutor);
        CompletableFuture<Map<String, TapiNodeEdgePointUuidFdnMapper>> getAllOCSNeps = CompletableFuture
                .supplyAsync(() -> getTapiNepRecord(neId, OCS_NEP, virtualNepMap,
                        availableNepList, availableNepModelList),
                        tapiNepSyncExecutor);
        CompletableFuture<Map<String, TapiNodeEdgePointUuidFdnMapper>> getAllPhnShelfNeps = CompletableFuture
                .supplyAsync(() -> getTapiNepRecord(neId, PHN_NEP, virtualNepMap,
                        availableNepList, availableNepModelList),
                        tapiNepSyncExecutor);
        
        CompletableFuture<Map<String, TapiNodeEdgePointUuidFdnMapper>> getAllClientProtectionNeps = CompletableFuture
                .supplyAsync(() -> getTapiNepRecord(neId, CLIENT_PROTECTION_NEP, virtualNepMap,
                        availableNepList, availableNepModelList),
                        tapiNepSyncExecutor);

        // Results are merged in a fixed order: OCS, client protection, PHN, photonic, line, then
        // client. Because putAll overwrites, a later category wins for a duplicate FDN. The first
        // failure throws, and later futures are left unread.
        try {
            if (null != getAllOCSNeps) {
                validNepRecordsMap.putAll(getAllOCSNeps.get());
            } else {
                log.debug("getAllOCSNeps : {} ", getAllOCSNeps);
            }
        } catch (Exception e) {
            log.error("Error: Exception occurred in sync while fetching T-API NEPs for all ocs shelf : {} ", e);
            throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
        }
        
        try {
            if (null != getAllClientProtectionNeps) {
                validNepRecordsMap.putAll(getAllClientProtectionNeps.get());
            } else {
                log.debug("getAllClientProtectionNeps : {} ", getAllClientProtectionNeps);
            }
        } catch (Exception e) {
            log.error("Error: Exception occurred in sync while fetching T-API NEPs for all OPSB/OPSB5 protection cards : {}", e);
            throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
        }

        try {
            if (null != getAllPhnShelfNeps) {
                validNepRecordsMap.putAll(getAllPhnShelfNeps.get());
            } else {
                log.debug("getAllPhnShelfNeps : {} ", getAllPhnShelfNeps);
            }
        } catch (Exception e) {
            log.error("Error: Exception occurred in sync while fetching T-API NEPs for all phn shelf : {} ", e);
            throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
        }

        try {
            if (null != getAllPhotonicNeps) {
                validNepRecordsMap.putAll(getAllPhotonicNeps.get());
            } else {
                log.debug("getAllPhotonicNeps : {} ", getAllPhotonicNeps);
            }
        } catch (Exception e) {
            log.error("Error: Exception occurred in sync while fetching T-API NEPs for all photonic card : {} ", e);
            throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
        }

        try {
            if (null != getAllTransponderAndOpsaAndAlienCardsNEPForLinePort) {
                validNepRecordsMap.putAll(getAllTransponderAndOpsaAndAlienCardsNEPForLinePort.get());
            } else {
                log.debug("getAllTransponderAndOpsaAndAlienCardsNEPForLinePort : {} ",
                        getAllTransponderAndOpsaAndAlienCardsNEPForLinePort);
            }
        } catch (Exception e) {
            log.error(
                    "Error: Exception occurred in sync while fetching T-API Line DSR, OCH, OTU NEPs for all transponders, protection and client cards : {}",
                    e);
            throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
        }

        try {
            if (null != getAllTransponderAndOpsaAndAlienCardsNEPForClientPort) {
                validNepRecordsMap.putAll(getAllTransponderAndOpsaAndAlienCardsNEPForClientPort.get());
            } else {
                log.debug("getAllTransponderAndOpsaAndAlienCardsNEPForClientPort : {} ",
                        getAllTransponderAndOpsaAndAlienCardsNEPForClientPort);
            }
        } catch (Exception e) {
            log.error(
                    "Error: Exception occurred in sync while fetching T-API Client DSR, OCH, OTU  NEPs for all transponders, protection and client cards : {}",
                    e);
            throw new TapiSyncException("\r\n" + " ERROR: Unable to sync T-API Node-Edge-Point. ");
        }
        return validNepRecordsMap;
    }

    /**
     * To get NEP from NFM-T database and build in TapiNodeEdgePointUuidFdnMapper model
     * 
     * @param neId
     * @param nepType
     * @param virtualNepMap
     * @param availableNepList
     * @param availableNepModelList 
     * @return
     */
    private Map<String, TapiNodeEdgePointUuidFdnMapper> getTapiNepRecord(String neId, String nepType, 
            Map<String, TapiNodeEdgePointUuidFdnMapper> virtualNepMap, Map<String, Boolean> availableNepList, Map<String, TapiNodeEdgePointModel> availableNepModelList ) {
        // Each category query receives the element id as p_nprneid, even when it is null for a
        // full sync. The extractor decides the result for each row.
        String query = getNepQuery(nepType, neId);
        Map<String, String> params = new HashMap<>();
        params.put("p_nprneid", neId);

        @SuppressWarnings("unchecked")
        Map<String, TapiNodeEdgePointUuidFdnMapper> result = namedParameterJdbcTemplate.query(query, params,
                getTapiNepModel(virtualNepMap, availableNepList, availableNepModelList, nepType));

        return result;
    }
    
    /**
     * Maps a category key to its query text. A key matching none of the six branches returns null.
     */
    private String getNepQuery(String nepType, String neId) {
        String query = null;
        if (nepType.equals(TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_CLIENT)) {
            query = TapiTopologyNodeEdgePointSyncQueries.getTransponderClientNEPQuery();
        } else if(nepType.equals(TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_LINE)) {
        	query =TapiTopologyNodeEdgePointSyncQueries.getTransponderLineNEPQuery();
        }
        else if(nepType.equals("PHN_NEP")) {
        	query= TapiTopologyNodeEdgePointSyncQueries.getPHNNEPQuery();
        }
        else if (nepType.equals("OCS_NEP")) {
            query = TapiTopologyNodeEdgePointSyncQueries.getOCSNEPQuery();
        }
        else if (nepType.equals(PHOTONIC_NEP)) {
            query = TapiTopologyNodeEdgePointSyncQueries.getPhotonicNEPQuery();
        } else if (nepType.equals( CLIENT_PROTECTION_NEP)) {
            query = TapiTopologyNodeEdgePointSyncQueries.getClientProtectionNEPQuery();
        }
        return query;
    }

    /**
     * Six threads match the six category tasks. All threads share one name, so log lines do not
     * tell them apart.
     */
    private ExecutorService intializeExecutor() {
        ExecutorService topologyNEPSyncExecutor = Executors.newFixedThreadPool(6, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "NodeEdgePointSyncExecutorThread");
            }
        });
        return topologyNEPSyncExecutor;
    }

    /**
     * Builds a fresh extractor per category. Its result maps FDN to a new mapper, or to null when
     * the NEP already exists, while virtual NEPs go into the shared virtualNepMap instead.
     */
    private ResultSetExtractor<Map<String, TapiNodeEdgePointUuidFdnMapper>> getTapiNepModel(
            Map<String, TapiNodeEdgePointUuidFdnMapper> virtualNepMap, Map<String, Boolean> nepsAvailableInDb, Map<String, TapiNodeEdgePointModel> availableNepModelList,
            final String nepType) {
        return new ResultSetExtractor<Map<String, TapiNodeEdgePointUuidFdnMapper>>() {

            @Override
            public Map<String, TapiNodeEdgePointUuidFdnMapper> extractData(final ResultSet rs) throws SQLException {
                // Local to this extraction, so each task returns its own map and only the shared
                // maps need synchronization.
                final Map<String, TapiNodeEdgePointUuidFdnMapper> lTapiNodeONepResulttMap = new HashMap<String, TapiNodeEdgePointUuidFdnMapper>(
                        5000);
                while (rs.next()) {
                    // The fixed array positions used by every helper are: 0 node uuid, 1 NEP uuid,
                    // 2 FDN, 3 layer rate, 4 card name, 5 TP id, 6 NepType, 7 connection rate, 8
                    // TP type, 9 TP state, 10 card mode, 11 TP native name, 12 CEP layer rate
                    // names.
                    String[] nepInfoArray = { rs.getString("NODE_UUID"), rs.getString("NODE_EDGE_POINT_UUID"),
                            rs.getString("NODE_EDGE_POINT_FDN"), rs.getString("LAYERRATENAME"),
                            rs.getString("CARDNAME"), rs.getString("TPID"), rs.getString("NepType"),
                            rs.getString("CONNECTIONRATE"), rs.getString("TP_TYPE"), rs.getString("TP_STATE"),
                                    rs.getString("CARDMODE"),rs.getString("TPNATIVENAME"), rs.getString("CEPLAYERRATENAME")};
                    // Only the two transponder categories read MODEL and EFFECTIVERATE. When the
                    // model contains the checked literal and the effective rate contains OTU, rows
                    // whose layer rate contains DSR are skipped entirely.
                    if(nepType.equals(TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_CLIENT) || nepType.equals(TRANSPONDER_PROTECTION_ALIEN_NEP_FOR_LINE)) {
						String model = rs.getString("MODEL");
						String effectiveRate = rs.getString("EFFECTIVERATE");
						if (model != null && effectiveRate != null) {
							if (model.contains("1830ONE") && (effectiveRate.contains("OTU"))) {
								if (nepInfoArray[3].contains("DSR")) {
									continue;
								}
							}
						}
					}
                    // Rows with TP state 2 produce no NEP of any kind, so their stored FDNs stay
                    // false and are later deleted as stale.
                    if (isValidTP(nepInfoArray)) {
                        // The connection rate is compared case-insensitively. "os" also yields a
                        // virtual OTS NEP and "oms" also yields a virtual OCH NEP, in addition to
                        // the physical handling below.
                        if (nepInfoArray[7] != null) {
                            if ("os".equals(nepInfoArray[7].toLowerCase(Locale.ENGLISH))) {
                                virtualNepMap.putAll(mapnepInfoArray(nepInfoArray, "VIRTUAL_OTS_NEP", nepsAvailableInDb, availableNepModelList));
                            } else if ("oms".equals(nepInfoArray[7].toLowerCase(Locale.ENGLISH))) {
                                virtualNepMap.putAll(mapnepInfoArray(nepInfoArray, "VIRTUAL_OCH_NEP", nepsAvailableInDb, availableNepModelList));
                            }
                        }
                        // The test is on the FDN (index 2), not on the layer rate. Matching rows
                        // go through prepareOduNep, which may split one TP into two NEPs.
                        if (String.valueOf(nepInfoArray[2]).contains("ODU")) {
                            lTapiNodeONepResulttMap
                                    .putAll(prepareOduNep(nepInfoArray, "PHYSICAL_NEP", nepsAvailableInDb));
                        } else {
                            lTapiNodeONepResulttMap.putAll(mapnepInfoArray(nepInfoArray, "PHYSICAL_NEP", nepsAvailableInDb, availableNepModelList));
                        }
                    }
                }
                return lTapiNodeONepResulttMap;
            }

            private boolean isValidTP(String[] nepInfoArray) {
                boolean isValidTP = true;

                // String.valueOf turns a null state into the text "null", which makes
                // Integer.valueOf throw NumberFormatException and fails the whole category task.
                if (Integer.valueOf(String.valueOf(nepInfoArray[9])) == 2) {
                    isValidTP = false;
                }
                return isValidTP;
            }
        };
    }

    /**
     * map NEPs to TapiNodeEdgePointUuidFdnMapper model
     * 
     * @param nepInfoArray
     * @param nepType
     * @param nepsAvailableInDb
     * @param nepDetailsList
     * @return
     */
    private Map<String, TapiNodeEdgePointUuidFdnMapper> mapnepInfoArray(String[] nepInfoArray, final String nepType,
            Map<String, Boolean> nepsAvailableInDb, Map<String, TapiNodeEdgePointModel> nepDetailsList) {
        // Holds at most one entry: the FDN mapped to a new mapper, or to null when the NEP already
        // exists.
        Map<String, TapiNodeEdgePointUuidFdnMapper> nepDetailsMap = new HashMap<>();
        
        // Apply port predicate rules to check if TP is eligible to be persisted as NEP.
        Map<String, TapiNodeEdgePointUuidFdnMapper> nepDetails = portPredicateFilterForNEP(nepInfoArray, nepDetailsMap);
        // The filter hands back this same empty map when the TP is ineligible and null when it is
        // eligible, so a non-null empty result means reject.
        if ((nepDetails != null) && nepDetails.isEmpty()) {
            return nepDetailsMap;
        }
        // Besides answering, isNepUuidEmpty marks existing NEPs as confirmed in the availability
        // map, so rejected-new and existing paths differ in side effects.
        if (isNepUuidEmpty(nepInfoArray, nepType, nepsAvailableInDb)) {
            // A new NEP in this category is created only for OT or PROTECTED card types, cards
            // listed as alien wavelength, or FDNs containing "fslot" or "slot-71". Everything else
            // is dropped.
            if (TRANSPONDER_PROTECTION_ALIEN_NEP.equals(nepInfoArray[6])) {
                String cardType = tapiCommonCardUtils.getCardType(nepInfoArray[4]);
                if (!"OT".equals(cardType) && !"PROTECTED".equals(cardType)
                        && !cardTypeInfo.get("ALIEN_WAVE_LENGTH_CARDS").contains(nepInfoArray[4])
                        && !nepInfoArray[2].contains("fslot") && !nepInfoArray[2].contains("slot-71")) {
                    return nepDetailsMap;
                }
            }
            TapiNodeEdgePointUuidFdnMapper mapper = new TapiNodeEdgePointUuidFdnMapper();
            prepareFdnAndLayerrate(nepInfoArray, mapper, nepType);
            mapper.setIdentifier(nepInfoArray[5]);
            mapper.setParentuuid(nepInfoArray[0]);
            // Every new NEP gets a freshly generated UUID. The cache entry is keyed by the TP id,
            // so it uses the same key as existing NEPs.
            mapper.setUuid(Uuid.generateUuid());
            mapper.setInsertedby(InsertedByEnum.SYNC.name());
            mapper.setUuidIdentifier(nepInfoArray[5]);
            nepDetailsMap.put(mapper.getFdn(), mapper);
            tapiNEPLookCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, mapper.getIdentifier(),
                    new TapiCacheObjectModel(mapper.getFdn(), mapper.getUuid(), mapper.getIdentifier(), mapper.getParentuuid()));
        } else if(nepType.equals("VIRTUAL_OTS_NEP") || nepType.equals("VIRTUAL_OCH_NEP")) {
        	nepDetailsMap.put(getVirtualNEPFdn(nepInfoArray[2], nepType), null);
            String uuid = nepDetailsList.get(getVirtualNEPFdn(nepInfoArray[2], nepType)).getUuid();
            tapiNEPLookCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, nepInfoArray[5],
                    new TapiCacheObjectModel(getVirtualNEPFdn(nepInfoArray[2], nepType),
                            uuid, nepInfoArray[5], nepInfoArray[0]));
        	
        } else {
        	// The NEP already exists: the null value keeps it out of persistence, and the cache
        	// takes its UUID from the query row.
        	nepDetailsMap.put(nepInfoArray[2], null);
            tapiNEPLookCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, nepInfoArray[5],
                    new TapiCacheObjectModel(nepInfoArray[2], nepInfoArray[1], nepInfoArray[5], nepInfoArray[0]));
        }
        return nepDetailsMap;
    }

    /**
     * Handles ODU FDNs. An existing NEP is confirmed as is, while a new one may be split into a
     * higher-order NEP and a lower-order NEP.
     */
    private Map<String, TapiNodeEdgePointUuidFdnMapper> prepareOduNep(String[] nepInfoArray, String nepType,
            Map<String, Boolean> nepsAvailableInDb) {
        Map<String, TapiNodeEdgePointUuidFdnMapper> nepDetailsMap = new HashMap<>();
        // Apply port predicate rules to check if TP is eligible to be persisted as NEP.
        Map<String, TapiNodeEdgePointUuidFdnMapper> nepDetails = portPredicateFilterForNEP(nepInfoArray, nepDetailsMap);
        if ((nepDetails != null) && nepDetails.isEmpty()) {
            return nepDetailsMap;
        }
        // A non-null NEP UUID means the row is already stored. It is marked confirmed, not split,
        // and cached with its existing UUID.
        if (nepInfoArray[1] != null) {
            nepsAvailableInDb.put(String.valueOf(nepInfoArray[2]), true);
            nepDetailsMap.put(String.valueOf(nepInfoArray[2]), null);
            tapiNEPLookCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, nepInfoArray[5],
                    new TapiCacheObjectModel(nepInfoArray[2], nepInfoArray[1], nepInfoArray[5], nepInfoArray[0]));
        } else {
            // The layer rate is a comma list. ODU2 with ODU2E, and ODU3 with ODU3E2, are each
            // merged into one pipe-joined entry, so "ODU0,ODU2,ODU2E" becomes [ODU0, ODU2|ODU2E].
            String oduRate = String.valueOf(nepInfoArray[3]);
            List<String> oduRatesList = new ArrayList<>(Arrays.asList(oduRate.split(",")));
            if (oduRatesList.contains("ODU2") && oduRatesList.contains("ODU2E")) {
                if (oduRatesList.remove("ODU2") && oduRatesList.remove("ODU2E")) {
                    oduRatesList.add("ODU2|ODU2E");
                }
            }
            if (oduRatesList.contains("ODU3") && oduRatesList.contains("ODU3E2")) {
                if (oduRatesList.remove("ODU3") && oduRatesList.remove("ODU3E2")) {
                    oduRatesList.add("ODU3|ODU3E2");
                }
            }
            // After sorting, the last entry is taken as the higher-order rate. In the example
            // above, ODU0 sorts before ODU2|ODU2E, giving oduRateArray ["ODU2|ODU2E", "ODU0"].
            Collections.sort(oduRatesList, new CustomOduSorting());
            oduRate = oduRatesList.get(oduRatesList.size() - 1);
            String[] oduRateArray = null;
            // The second element joins all the remaining rates with commas into one string, so
            // every lower-order rate ends up in a single NEP.
            if (oduRatesList.size() > 1) {
                oduRateArray = new String[] { oduRate,
                        String.join(",", oduRatesList.subList(0, oduRatesList.size() - 1)) };
            } else {
                oduRateArray = new String[] { oduRate };
            }

            for (String rate : oduRateArray) {
                String fdn = nepInfoArray[2];
                boolean ishigherOrderODu = false;
                // An entry is treated as higher order when it equals the first array element,
                // which is the rate picked as last after sorting.
                if (oduRateArray[0].equals(rate)) {
                    ishigherOrderODu = true;
                }
                if (ishigherOrderODu) {
                    // The second colon field of the FDN is replaced by the rate, or by its first
                    // pipe part. For example, "nepn12:ODU:x" with "ODU2|ODU2E" becomes
                    // "nepn12:ODU2:x", while the lower-order NEP keeps the original FDN.
                    String fdnRate = fdn.split(":")[1].concat(":");
                    fdn = rate.contains("|") ? fdn.replace(fdnRate, rate.split("\\|")[0].concat(":"))
                            : fdn.replace(fdnRate, rate.concat(":"));
                }
                // Only FDNs not already in the availability map are built. Those that are present
                // are neither rebuilt nor marked confirmed here.
                if (!nepsAvailableInDb.containsKey(String.valueOf(fdn))) {
                    if (TRANSPONDER_PROTECTION_ALIEN_NEP.equals(nepInfoArray[6])) {
                        String cardType = tapiCommonCardUtils.getCardType(nepInfoArray[4]);
                        if (!"OT".equals(cardType) && !"PROTECTED".equals(cardType)
                                && !cardTypeInfo.get("ALIEN_WAVE_LENGTH_CARDS").contains(nepInfoArray[4])
                                && !nepInfoArray[2].contains("fslot") && !nepInfoArray[2].contains("slot-71")) {
                            continue;
                        }
                    }
                    TapiNodeEdgePointUuidFdnMapper mapper = new TapiNodeEdgePointUuidFdnMapper();
                    mapper.setFdn(fdn);
                    // Pipe-joined pairs are stored comma-separated, so "ODU2|ODU2E" is persisted
                    // as "ODU2,ODU2E".
                    mapper.setLayerrate(rate.replace("|", ","));
                    mapper.setIdentifier(nepInfoArray[5]);
                    mapper.setParentuuid(nepInfoArray[0]);
                    mapper.setUuid(Uuid.generateUuid());
                    mapper.setInsertedby(InsertedByEnum.SYNC.name());
                    mapper.setUuidIdentifier(nepInfoArray[5]);
                    nepDetailsMap.put(mapper.getFdn(), mapper);
                    tapiNEPLookCache.AddEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, mapper.getIdentifier(),
                            new TapiCacheObjectModel(mapper.getFdn(), mapper.getUuid(), mapper.getIdentifier(),
                                    mapper.getParentuuid()));
                }
            }

        }
        return nepDetailsMap;
    }

    /**
     * Apply port predicate rules to check if TP is eligible to be persisted as NEP.
     * @param nepInfoArray
     * @param nepDetailsMap
     * @return the given empty map if the TP is not eligible, otherwise null
     */
    private Map<String, TapiNodeEdgePointUuidFdnMapper> portPredicateFilterForNEP(String[] nepInfoArray, Map<String, TapiNodeEdgePointUuidFdnMapper> nepDetailsMap) {

        // Reads CEP layer rates, card mode, native name, card name and TP id from their fixed
        // array positions.
        String cepLayerRateName = nepInfoArray[12];
        String cardMode = nepInfoArray[10];
        String tpNativeName = nepInfoArray[11];
        String cardName = nepInfoArray[4];
        String tpId = nepInfoArray[5];
        Set<String> supportedCtpRates = new HashSet<>();
        
        // The CEP rate names form a comma-separated set. A null or empty value leaves the set
        // empty.
        if ((cepLayerRateName != null) && !cepLayerRateName.isEmpty()) {
            supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
        }

        /*
         * If the card name is listed in the CARDFILTER property, filter the supported
         * layer protocols through the port predicates and stop when none eligible remain.
         */

        if (!StringUtils.isEmpty(cardName) && (cardType != null) && (cardType.get("CARDFILTER") != null)
                && cardType.get("CARDFILTER").contains(cardName)) {

            log.debug("Getting node edge point details for TPID in portpredicate cardName: {} and tpId :{} ", cardName,
                    tpId);

            NepPredicateWrapper predicateData = new NepPredicateWrapper();
            predicateData.setCardName(cardName);
            predicateData.setSupportedLayerProtocol(supportedCtpRates);
            predicateData.setTpName(tpNativeName);
            predicateData.setCardMode(cardMode);

            // The narrowed protocol set is read back from the wrapper after this call.
            tpEligiblePortPredicates.filterRate(predicateData);

            supportedCtpRates = predicateData.getSupportedLayerProtocol();

            // Stop if no supported layer protocol.
            if ((supportedCtpRates == null) || supportedCtpRates.isEmpty()) {
                return nepDetailsMap;
            }
            // Stop if DSR is the only supported layer protocol.
            if ((supportedCtpRates.size() == 1) && supportedCtpRates.contains("DSR")) {
                return nepDetailsMap;
            }
        }
        // Outside the card-filter rejections, the only ineligible case is a card named 20AN80
        // (case-insensitive) with no CEP layer rates. Such a TP gets the empty map back, and every
        // other TP gets null.
        if (((supportedCtpRates != null) && !supportedCtpRates.isEmpty()) || !"20AN80".equalsIgnoreCase(cardName)) {
            return null;
        }

        return nepDetailsMap;
    }

    /**
     * Returns true when the NEP is new: its virtual FDN is absent from the availability map, or a
     * physical row has no NEP UUID. Otherwise it marks the FDN confirmed and returns false.
     */
    private boolean isNepUuidEmpty(String[] nepInfoArray, String nepType, Map<String, Boolean> nepsAvailableInDb) {
        if(nepType.equals("VIRTUAL_OTS_NEP") || nepType.equals("VIRTUAL_OCH_NEP") ){
            // Tests for a missing key, not a false value, so a stored-but-unconfirmed virtual NEP
            // counts as existing and is flipped to true.
            if(nepsAvailableInDb.get(getVirtualNEPFdn(nepInfoArray[2], nepType)) == null) {
            	return true;
            }else {
            	nepsAvailableInDb.put(getVirtualNEPFdn(nepInfoArray[2], nepType), true);
            }
        } else if(nepType.equals("PHYSICAL_NEP")) {
            if(nepInfoArray[1] == null) {
            	return true;
            }else {
        		nepsAvailableInDb.put(nepInfoArray[2], true);
        	}
        }
		return false;
	}

	/**
	 * Physical NEPs keep the row's FDN and layer rate. Virtual ones get the rewritten FDN and a
	 * fixed OTS or OCH rate.
	 */
	private void prepareFdnAndLayerrate(String[] nepInfoArray, TapiNodeEdgePointUuidFdnMapper mapper, String nepType) {
		String fdn = nepInfoArray[2];
		String layerRate = nepInfoArray[3];
        if(nepType != null) {
            if(nepType.equals("VIRTUAL_OTS_NEP")) {
                fdn = getVirtualNEPFdn(fdn, nepType);
                layerRate = "OTS";
            } else if(nepType.equals("VIRTUAL_OCH_NEP")) {
                fdn = getVirtualNEPFdn(fdn, nepType);
    	    	layerRate = "OCH";
    	    }
        }
		mapper.setFdn(fdn);
		mapper.setLayerrate(layerRate);	
	}
	/**
	 * Replaces the FDN's second colon field with OTS or OCH. For example, "nepn12:OMS:r1" becomes
	 * "nepn12:OTS:r1". String.replace changes every occurrence of that field's text, and any other
	 * type returns the FDN unchanged.
	 */
	private String getVirtualNEPFdn(String fdn, String nepType) {
        if(nepType.contains("VIRTUAL_OTS_NEP")) {
     	   String fdnInfo[] = fdn.split(":");
     	   fdn = fdn.replace(fdnInfo[1], "OTS");
        } else if(nepType.contains("VIRTUAL_OCH_NEP")) {
     	   String fdnInfo[] = fdn.split(":");
     	   fdn = fdn.replace(fdnInfo[1], "OCH");
        }
        return fdn;
    }

    /**
     * Returns the FDNs still marked false, meaning no category query confirmed them. The initial
     * capacity assumes about a tenth of the entries are stale.
     */
    private List<String> collectStaleList(Map<String, Boolean> availableList) {
        if (log.isTraceEnabled()) {
            log.trace("Available NEP List : {}", availableList);
        }
        List<String> staleList = new ArrayList<>(availableList.size() / 10);
        for (Map.Entry<String, Boolean> entry : availableList.entrySet()) {
            if (entry.getValue().equals(false)) {
                staleList.add(entry.getKey());
            }
        }
        return staleList;
    }

    /**
     * Orders ODU rate names so that the last element is taken as the higher-order rate. Names
     * containing ODUFLEX or ending in F get special results.
     */
    static class CustomOduSorting implements Comparator<String> {

        @Override
        public int compare(String o1, String o2) {
            // A flex name that is not smaller than the other returns -1, and the reverse case
            // returns 0. For example, compare("ODUFLEX","ODU2") gives -1 and
            // compare("ODU2","ODUFLEX") gives 0, while plain names use natural string order.
            if ((o1.contains("ODUFLEX") || o1.endsWith("F")) && o1.compareTo(o2) >= 0) {
                return -1;
            } else if ((o2.contains("ODUFLEX") || o2.endsWith("F")) && o2.compareTo(o1) >= 0) {
                return 0;
            } else {
                return o1.compareTo(o2);
            }
        }
    }

}

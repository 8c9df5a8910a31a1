/*
 * Builds T-API topology-context and root-topology responses from database data and streams them to
 * REST callers through ResponseBodyEmitter, either whole or split into chunks of node and link
 * ids. Requests enter through getChunkedTapiTopologyContext or getChunkedTapiTopologyById. Each
 * first checks for a short path: an empty field match, a shallow depth or UUID-only fields.
 * Otherwise it runs the full build, which reads equipment rows per NE, turns them into T-API nodes
 * on two thread pools, fetches links in parallel and joins both into one topology. The root
 * topology UUID is read from the tapi_parameter table, created there when absent on an active or
 * standalone HA instance, cached in an inner holder and refreshed on HA transitions. start must
 * succeed before any full build, because the parallel steps submit to the executors it creates.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.utils.HaStateInfo;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonCardUtils;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.FieldsFilter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields.TapiContextEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopology;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologycontextTopologyWrapper;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyRetrievalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiNepRowMapper;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiTopologySubNodeRowMapper;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.event.EventListener;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * This class is defined to hold the utility methods
 * for TapiTopologyContext and TapiTopology classes, so that these methods can be called at other places.
 *
 */
@Lazy
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologyContextUtils {

	private static final Logger logger = LoggerFactory.getLogger(TapiTopologyContextUtils.class);

	/**
	 * Supplies the network topology service whose UUID becomes the topology UUID in context
	 * responses; it is always asked for one depth level below the request depth.
	 */
	@Autowired
	@Lazy
	private TopologyReterivalDao topologyReterivalDao;

	@Autowired
	@Lazy
	private TopologyReterivalDaoImpl topologyReterivalDaoImpl;

	/**
	 * Default template used for the bulk reads in this class: all subnodes, all equipment rows and
	 * the Wavelite variant rows.
	 */
	@Autowired
	private JdbcTemplate jdbcTemplate;

	/**
	 * Named-parameter template for the node-UUID and NEP-UUID mapper tables, which are read per
	 * call rather than cached here.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Small-query template that performs the single insert of a newly generated root topology
	 * UUID.
	 */
	@Qualifier("jdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private JdbcTemplate jdbcTemplateForSmallQuery;

	/**
	 * Small-query named template that reads the stored root topology UUID by its FDN key.
	 */
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private TapiTopologyNodeUtils tapiTopologyNodeUtils;

	/**
	 * Card-type settings; validateSubNodeName splits the EXCLUDE_OTN_CARDS entry on commas without
	 * a null check, so that key must be present whenever a card name reaches the exclusion step.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardTypeInfo;

	@Autowired
	private TapiCommonCardUtils tapiCommonCardUtils;

	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	@Autowired
	private TapiTopologySubNodeRowMapper tapiTopologySubNodeRowMapper;

	/**
	 * Used only when nepsPerTapiNode is false, to fetch the NEPs of all requested nodes in one
	 * bulk call instead of per node.
	 */
	@Autowired
	private I_TapiGetNodeEdgePointDetailsService tapiGetNodeEdgePointDetailsService;

	/**
	 * Source of the complete node and link id lists, and of the per-chunk equipment maps and link
	 * lists built from id sublists.
	 */
	@Autowired
	private TapiTopologyTransaction tapiTopologyTransaction;

	/**
	 * Five-thread pool for per-NE tasks and for the node gathering in the subnode path; stays null
	 * until start succeeds.
	 */
	private ExecutorService topologyContextExecutor;
	/**
	 * Twenty-thread pool for per-node builds, the bulk NEP fetch and the link fetch. Keeping these
	 * off the NE pool means NE tasks blocked in join do not occupy the threads their node tasks
	 * need.
	 */
	private ExecutorService topologyContextWorkerExecutor;

	/**
	 * Coordinates concurrent non-chunked requests for the same topology: a finished result is
	 * stored under a key, and registered threads receive it through setResultAndNotifyAll.
	 */
	@Autowired
	private TapiQueryResourceRegistryService resourceRegistry;

	/**
	 * Chooses the subnode path over the equipment path in prepareTapiFlatRootTopology. It starts
	 * false and is only read in this class.
	 */
	private boolean useSubNodeForTapi = false;
	/**
	 * When true, each equipment row is marked so its node build gathers its own NEPs, and the bulk
	 * NEP fetch plus merge in the equipment path is skipped.
	 */
	private boolean nepsPerTapiNode = true;

	@Autowired
	private FieldsFilter fieldsFilter;

	@Autowired
	private TapiContextApiScalabilityControl scalabilityControl;

	/**
	 * Holder that caches the root topology UUID across requests; its methods are synchronized, so
	 * lookups and HA refreshes do not interleave.
	 */
	private TapiRootTopologyUUID tapiRootTopologyUUID = new TapiRootTopologyUUID();

	/**
	 * Builds the SAPI/DAPI map that is handed unchanged to every node build of one topology
	 * computation.
	 */
	@Autowired
	private TapiSapiDapiCacheBuilder tapiSapiDapiCacheBuilder;

	/**
	 * HA role source; only active or standalone instances may create the root topology UUID, and
	 * only they require it at start.
	 */
	@Autowired
	private NrctHaStateMonitor haStateMonitor;

	@Autowired
	private TapiNepRowMapper tapiNepRowMapper;

	/**
	 * Returns false without creating any pool when this instance is active or standalone but no
	 * root UUID can be read or created. A standby instance skips that check and always gets its
	 * pools.
	 */
	public boolean start() {

		if ((haStateMonitor.isHaStateActive() || haStateMonitor.isHaStateStandAlone())
				&& getTapiRootTopologyUUID(logger) == null) {
			if (logger.isWarnEnabled()) {
				logger.warn("T-API root topology UUID is not configured.");
			}
			return false;
		}

		// Core and maximum size are both 5 and the queue is an unbounded LinkedBlockingQueue, so
		// submissions are not rejected while the pool runs; surplus tasks wait in the queue. Every
		// thread gets the same name, which keeps log lines short but does not tell threads apart.
		topologyContextExecutor = new ThreadPoolExecutor(5, 5, 0L,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "TopologyContextExecutorThread");
					}
				});

		// Same fixed-size, unbounded-queue setup as the NE pool, with 20 threads for the
		// finer-grained node, NEP and link tasks.
		topologyContextWorkerExecutor = new ThreadPoolExecutor(20, 20, 0L,
				TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						return new Thread(r, "TopoContextWorkerExecutorThread");
					}
				});

		return true;
	}

	public boolean stop() {
		// shutdownNow interrupts running tasks and discards queued ones; the null checks cover a
		// start that returned false before creating the pools.
		if (topologyContextExecutor != null) {
			topologyContextExecutor.shutdownNow();
		}

		if (topologyContextWorkerExecutor != null) {
			topologyContextWorkerExecutor.shutdownNow();
		}

		return true;
	}

	public boolean useSubNodeForTapi() {
		return useSubNodeForTapi;
	}

	/**
	 * Returns null until start has succeeded; callers that pass the result to supplyAsync fail in
	 * that case.
	 */
	public Executor getTopologyContextExecutor() {
		return topologyContextExecutor;
	}

	public Executor getTopologyContextWorkerExecutor() {
		return topologyContextWorkerExecutor;
	}

	/** Method to prepare the TAPI Topology Context
	 * @param nodeSubList
	 * @param linkSubList
	 * @param aInDepthEnum
	 * @param aInFields
	 *
	 * @return TapiTopologyTopologyContext Object
	 */
	public TapiTopologyTopologyContext prepareTapiTopologyContext(final List<String> nodeSubList,
																	final List<String> linkSubList,
																	TapiObjectDepthEnumType aInDepthEnum,
																	final String aInFields) {
		TapiTopologyTopologyContext lTopologyContext = new TapiTopologyTopologyContext();
		TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_TOPO);
		TapiTopologyNetworkTopologyService lNwTopologyService = null;

		List<TapiTopologyTopology> lTapiTopologyList = new ArrayList<>();
		// Only depths above DEPTH_1 fetch the service and the topology, both one level shallower
		// than requested. At DEPTH_1 the context gets an empty service object and an empty
		// topology list.
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			lNwTopologyService = topologyReterivalDao.getTapiTopologyService(aInDepthEnum.decrement());

			if (lFields.queryTapiTopoTopology()) {
				// Passes true for aInIsContextQuery so the root UUID check is skipped; the
				// service's own UUID is used as the topology UUID, which may be null if the DAO
				// returns a service without one.
				lTapiTopologyList.add(prepareTapiFlatRootTopology(
											lNwTopologyService.getUuid(), nodeSubList, linkSubList, true,
											aInDepthEnum.decrement(), lFields));
			} else {
				logger.info("User specified fields \"" + lFields.getFields()
							+ "\" does not match topology component of T-API topology context. "
							+ "Skip the topology component.");
			}
		} else {
			// The placeholder service keeps the JSON shape of the context stable for shallow
			// requests.
			lNwTopologyService = new TapiTopologyNetworkTopologyService();
		}

		lTopologyContext.setNwTopologyService(lNwTopologyService);
		lTopologyContext.setTopology(lTapiTopologyList);

		return lTopologyContext;
	}

	public TapiTopologyTopologyContext prepareTopologyContext(final List<String> nodeIdsList, final List<String> linkIdsList,
			TapiObjectDepthEnumType aInDepthEnum,final String aInFields) {
		final TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_TOPO);
		TapiTopologyTopology lTapiTopologyTopology = null;
		List<TapiTopologyTopology> lTapiTopologyList = new ArrayList<>();
		TapiTopologyNetworkTopologyService lNwTopologyService = null;
		// The DAO result may be null; the empty string then stands in as the UUID part of the
		// registry key.
		lNwTopologyService = topologyReterivalDao.getTapiTopologyService(aInDepthEnum.decrement());
		String aInTopologyUuid="";
		
		if(null!=lNwTopologyService) {
			aInTopologyUuid=lNwTopologyService.getUuid();
		}
		
		// The key combines topology UUID, depth and the field selection, so requests that differ
		// in any of these never share a cached result.
		final String lResourceKey = resourceRegistry.getRegistrationKey(aInTopologyUuid, aInDepthEnum,
				lFields.generateCacheKey(TapiContextEnumType.TAPI_CONTEXT_TOPO_TOPOLOGY));
		lTapiTopologyTopology = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiTopologyTopology.class);
		TapiTopologyTopologyContext lTopologyContext = new TapiTopologyTopologyContext();
		// A cache hit returns a context holding the topology and the network topology service.
		if (lTapiTopologyTopology != null) {
			logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.", Thread.currentThread().getName(),
					Thread.currentThread().getId(), "TapiTopologyTopology", lResourceKey);
			lTapiTopologyList.add(lTapiTopologyTopology);

			lTopologyContext.setNwTopologyService(lNwTopologyService);
			lTopologyContext.setTopology(lTapiTopologyList);
			return lTopologyContext;
		}
		boolean lResourceRegistered = false;
		try {
			// Registration lets a thread either be told to wait for a result being built by
			// another thread or take on the build itself; the finally block below always
			// unregisters a successful registration.
			lResourceRegistered = resourceRegistry.register(lResourceKey);
			if (lResourceRegistered) {
				if (resourceRegistry.shouldWaitForResult()) {
					logger.info("Thread ({}/{}) is waiting for result of type ({}) on UUID ({}).",
							Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiTopologyTopology", lResourceKey);
					lTapiTopologyTopology = resourceRegistry.waitForResult(TapiTopologyTopology.class);
					if (lTapiTopologyTopology != null) {
						logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
								Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiTopologyTopology", lResourceKey);
					} else {
						logger.info("PrepareTapiFlatRootTopology: thread ({}/{}) has got cached result (null) for UUID ({}).",
								Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceKey);
					}
				}
				logger.info("PrepareTapiFlatRootTopology: thread ({}/{}) is computing the flat topology.",
							Thread.currentThread().getName(), Thread.currentThread().getId());
			}

			// The context is built with the full node and link id lists, so a stored result covers
			// the whole topology for this key.
			lTopologyContext = prepareTapiTopologyContext(nodeIdsList, linkIdsList, aInDepthEnum, aInFields);

			if (null != lTopologyContext && null != lTopologyContext.getTopology()) {
				// The first topology in the context is what gets published to the registry. That
				// list holds the root topology when the depth is above DEPTH_1 and topology fields
				// are requested.
				lTapiTopologyTopology = lTopologyContext.getTopology().get(0);
			}

			// Waiting threads receive this topology, which may be null if the context held none.
			if (lResourceRegistered) {
				resourceRegistry.setResultAndNotifyAll(lTapiTopologyTopology);
			}

		} catch (Exception e) {
			// If the build throws, the empty context created above is returned, so the caller
			// still gets a context object but without a topology.
			logger.warn("Error occurred while preparing the topology context : {}", e.toString());
		}
		  finally {
			if (lResourceRegistered) {
				resourceRegistry.unregister();
			}
		}

		return lTopologyContext;
	}
	
	/** Method to prepare the TAPI Node of NE with unique node UUID
	 * @param aInNeId - NE ID
	 * @param aInSubNodeListOfGivenNE - list of SubNodeData of given NE
	 * @param isSubNodeModelling - subnode modelling
	 * @param aInWaveliteModeDetails - Wavelite mode details
	 * @return List of TAPI Topology Node
	 */
	private List<TapiTopologyNode> prepareTapiTopologyNodesForGivenNE(final String aInNeId, final List<SubNodeData> aInSubNodeListOfGivenNE,
			boolean isSubNodeModelling, Map<String, WaveliteNe> aInWaveliteModeDetails, Map<String, TapiSapiDapiModel> sapiDapi) {
		// Subnode counterpart of the per-NE node builder: each subnode that passes
		// validateSubNodeName gets one asynchronous node build on the worker pool, and the results
		// are joined in submission order. The NE id is used only in log lines.
		long startTime = System.currentTimeMillis();
		
		List<CompletableFuture<TapiTopologyNode>> lNodeResults = new LinkedList<>();
		List<TapiTopologyNode> lTapiTopologyNodeList = new LinkedList<>();
		
		// A null subnode list yields an empty, non-null list, so the caller can addAll it without
		// a check.
		if (aInSubNodeListOfGivenNE == null) {
			return lTapiTopologyNodeList;
		}
		
		for (SubNodeData lSubNodeData : aInSubNodeListOfGivenNE) {
			String lSubNodeName = lSubNodeData.getSubNodeName();
			String model = lSubNodeData.getModel();
			try {
				// A subnode rejected by name is skipped silently here; validateSubNodeName logs
				// the reason. An exception for one subnode is caught below, so the loop still
				// submits the rest.
				if (!validateSubNodeName(lSubNodeName,model)) {
					continue;
				}
				
				boolean lSkipONepRetrieval = false;
				if (lSubNodeName.contains("SHELF")) {
					lSkipONepRetrieval = false;
				} else if (lSubNodeName.contains("PHOTONIC")) {
					lSkipONepRetrieval = false;
				} else if (lSubNodeName.contains("CARDCLUSTER")) {
					lSkipONepRetrieval = false;
				}
				
				// Only submits the task; the node is not ready until the join below.
				prepareTapiTopologyNode(lSubNodeData, lNodeResults, lSkipONepRetrieval, aInWaveliteModeDetails, sapiDapi);

			} catch (Exception e) {
				logger.warn("Error occurred while processing subnode ({}) : {}", lSubNodeName, e.toString());
			}
		} 

		//Parallel processing
		CompletableFuture<Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>>> lNepResultForOTsMapAsync = null;
		
		// join waits for each node in turn. A task that failed is logged with the NE id and mapped
		// to null, then filtered out, so one bad subnode removes only its own node from the NE's
		// list.
		lTapiTopologyNodeList
		    .addAll(lNodeResults.stream()
						  .map(nodeObject -> {
						       try {
						    	   return nodeObject.join();
						       } catch (Exception e) {
						    	   logger.warn("Error occurred while processing T-API nodes parallelly for NE ({}). {}", aInNeId, e.toString());
						       }
						       return null;}) 
						  .filter(x -> x != null) 
						  .collect(Collectors.toList()));
		
		Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> lNepResultForOTsMap = null;
		try {
		    if (lNepResultForOTsMapAsync != null) {
				lNepResultForOTsMap = lNepResultForOTsMapAsync.get();
			}
		} catch (Exception e) {
			logger.warn("Error occurred while waiting for async call to complete for OTs' NEPs of NE ({}). {}", aInNeId, e.toString());
		}
		
		//Merge the NEPs into the T-API nodes based on T-API node uuid
		if (lNepResultForOTsMap != null && !lNepResultForOTsMap.isEmpty()) {
			for (TapiTopologyNode lNode1 : lTapiTopologyNodeList) {
				List<TapiTopologyNodeOwnedNodeEdgePoint> lNepList = lNepResultForOTsMap.get(lNode1.getUuid());
				if (lNepList != null && !lNepList.isEmpty()) {
					lNode1.setOwnedNodeEdgePoint(lNepList);
				}
			}
		}
		
		if (logger.isInfoEnabled()) {
			logger.info("Time Taken to process all inner nodes for NE ({}): {} ms", aInNeId, (System.currentTimeMillis() - startTime));
		}
		
		return lTapiTopologyNodeList;
	}

	/** Method to prepare the TAPI Node with unique node UUID asynchronously
	 * @param aInSubNodeData - SubNodeData Object
	 * @param aOutNodeResults - list the async node result is added to
	 * @param aInSkipONepRetrieval - flag to skip the NEP(OTS and non-OTS) retrieval
	 * @param aInWaveliteModeDetails - Wavelite mode details
	 */
	private void prepareTapiTopologyNode(final SubNodeData aInSubNodeData,
											 List<CompletableFuture<TapiTopologyNode>> aOutNodeResults, 
											 boolean aInSkipONepRetrieval,
											 Map<String, WaveliteNe> aInWaveliteModeDetails, 
											 Map<String, TapiSapiDapiModel> sapiDapi) {
		
		// Runs on the worker pool and returns at once; the future is appended to the caller's
		// list, which the caller joins.
		CompletableFuture<TapiTopologyNode> lNode = CompletableFuture.supplyAsync(
								() -> tapiTopologyNodeUtils.prepareTapiTopologyNode(aInSubNodeData, aInSkipONepRetrieval, aInWaveliteModeDetails, sapiDapi, true), 
								topologyContextWorkerExecutor);
		aOutNodeResults.add(lNode);
	}
	
	/**
	 * The method is defined to validate the sub node Name
	 * @param aInSubNodeName
	 * @param model model name
	 * @return boolean
	 */
	public boolean validateSubNodeName(String aInSubNodeName,String model) {
		// Name checks run before card checks. A name containing SHELF, PHOTONIC, CARDCLUSTER or
		// CHASSIS anywhere is accepted without consulting the card rules. Any other name must pass
		// validateCard and must not start with an excluded card prefix. Example: with an excluded
		// entry ABC, the name ABC-1-2 is rejected while X-ABC is accepted, because exclusion uses
		// startsWith but the container test uses contains. A null name throws here; both callers
		// catch that per item.
		if (aInSubNodeName.contains("SHELF")) {
			return true;
		}
		else if (aInSubNodeName.contains("PHOTONIC")) {
			return true;
		} else if (aInSubNodeName.contains("CARDCLUSTER")) {
			return true;
		} else if (aInSubNodeName.contains("CHASSIS")) {
			return true;		
		} else if (!tapiCommonCardUtils.validateCard(aInSubNodeName,model)) {
			if (logger.isInfoEnabled()) {
				logger.info("Skip processing of ({}) as a T-API node. Reason: invalid card name.", aInSubNodeName);
			}
			return false;
		} else { 
			// The excluded set tested is the shared card-type set from TapiCommonGetCardTypes
			// together with the comma-separated EXCLUDE_OTN_CARDS entries from the cardType map.
			Set<String> lExcludeCardTypes = TapiCommonGetCardTypes.getExcludedCardList;
			lExcludeCardTypes.addAll(Arrays.asList(cardTypeInfo.get("EXCLUDE_OTN_CARDS").split(",")));
			
			boolean isExcluded= lExcludeCardTypes.stream()
	            .anyMatch(excludeCardName -> aInSubNodeName.startsWith(excludeCardName));
			
			if (isExcluded) {
				if (logger.isInfoEnabled()) {
					logger.info("Skip processing of ({}) as a T-API node. Reason: excluded card.", aInSubNodeName);
				}
				return false;
			}
		}
		
		return true;
	}

	/**
	 * The method is defined to retrive the T-API Root Topology UUID
	 * @param aInLogger 
	 * @return {@link String} Object
	 */
	private String getTapiRootTopologyUUIDFromDb(Logger aInLogger) {
		// Reads first and creates only when no row exists. Any exception, including one raised
		// during creation, is logged and yields null, so callers see a failed lookup as a missing
		// UUID rather than an error.
		String lUuid = null;
		try {
			lUuid = fetchRootTopologyUUID();

			if (lUuid == null) {
				lUuid = generateTopologyUuidAndSaveToDb(aInLogger);
			}
		} catch (Exception e) {
			if (aInLogger != null && aInLogger.isErrorEnabled()) {
				aInLogger.warn("Failed to access database for T-API root topology UUID. "
								+ "Cause: {}, Message: {}, StackTrace: {}",
								e.getCause(), e.getMessage(), e.getStackTrace());
			}
		}
		return lUuid;
	}

	/**
	 * The method is defined to build the T-API Root Topology name list
	 * @param aInDepthEnum 
	 * 
	 * @return {@link List<TapiCommonNameAndValue>} Object
	 */
	private List<TapiCommonNameAndValue> getTapiRootTopologyName(TapiObjectDepthEnumType aInDepthEnum) {
		// Name entries appear only above DEPTH_1. At DEPTH_1 the list is empty; an invalid depth
		// gives null, which then becomes the topology's name value.
		if (aInDepthEnum.isInvalid()) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid depth is detected. Please check the code.");
			}
			return null;
		}

		List<TapiCommonNameAndValue> lNameList = new LinkedList<>();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiCommonNameAndValue lTopologyName = new TapiCommonNameAndValue();
			lTopologyName.setValueName("TOPOLOGY_NAME");
			// Uses the same string as getTapiRootTopologyFdn, so the topology name matches the key
			// under which its UUID is stored.
			lTopologyName.setValue("topo:root");
			lNameList.add(lTopologyName);

			// Insertion order is kept, so DOMAIN_NAME always follows TOPOLOGY_NAME and precedes
			// VENDOR_NAME in the output.
			Map<String, String> lNameValuePairMap = new LinkedHashMap<>(); // Sequence
			lNameValuePairMap.put("DOMAIN_NAME", "WS-NOC_01");
			lNameValuePairMap.put("VENDOR_NAME", "ExampleVendor");

			for (Map.Entry<String, String> lMapEntry : lNameValuePairMap.entrySet()) {
				TapiCommonNameAndValue lNameAndValue = new TapiCommonNameAndValue();

				lNameAndValue.setValueName(lMapEntry.getKey());
				lNameAndValue.setValue(lMapEntry.getValue());

				lNameList.add(lNameAndValue);
			}
		}

		return lNameList;
	}

	/**
	 * This method is used to validate the {@link InvalidUuidException}
	 * @param aInUuid
	 * @param aInLogger
	 * @throws InvalidUuidException
	 */
	public void validateTapiRootTopologyUUID(String aInUuid, Logger aInLogger) throws InvalidUuidException {
		String lErrorMsg = null;
		// May trigger a database read, or even UUID creation, on the first call after startup or
		// after a failed lookup.
		String lTopologyUuid = getTapiRootTopologyUUID(aInLogger);
		// Two failures share one exception type: no UUID available at all, or a caller UUID that
		// differs from the stored one. The comparison is exact and case-sensitive, and a null
		// aInUuid always counts as a mismatch.
		if (lTopologyUuid == null) {
			lErrorMsg = "Unable to retrieve T-API root topology UUID from database.";
		} else if (!lTopologyUuid.equals(aInUuid)) {
			lErrorMsg = String.format("Invalid T-API topology UUID (%s). Expected UUID (%s).",
					aInUuid, lTopologyUuid);
		}

		if (lErrorMsg != null) {
			if (aInLogger != null && aInLogger.isInfoEnabled()) {
				aInLogger.info(lErrorMsg);
			}
			throw new InvalidUuidException(lErrorMsg);
		}
	}

	/**
	 * The method is defined to prepare the  T-API Topology
	 * @param aInTopologyUuid
	 * @param aInIsContextQuery
	 * @param aInDepthEnum
	 * @param aInFields
	 * @throws InvalidUuidException
	 * @return {@link TapiTopologyTopology} Object
	 */
	public TapiTopologyTopology prepareTapiFlatRootTopology(String aInTopologyUuid, final List<String> nodeSubList,
            final List<String> linkSubList, boolean aInIsContextQuery,
			TapiObjectDepthEnumType aInDepthEnum, TapiRestFields aInFields) throws InvalidUuidException {
		// Context queries skip the check because they take the UUID from the network topology
		// service; by-UUID queries must match the stored root UUID, otherwise InvalidUuidException
		// reaches the caller.
		if (!aInIsContextQuery) {
			validateTapiRootTopologyUUID(aInTopologyUuid, logger);
		}

		if (aInDepthEnum.isInvalid()) {
			logger.info("Invalid depth detected. Please check the code.");
			return null;
		}
		TapiTopologyTopology lTapiTopologyTopology = null;
		long lStartTime = System.currentTimeMillis();

		Map<String, List<SubNodeData>> lSubNodesDetailsMap = null;
		Map<String, List<EquipmentData>> lEqmDataDetailsMap = null;

		try {
			// The Wavelite variants and the SAPI/DAPI map are built fresh on every call, so
			// chunked requests rebuild them once per chunk.
			Map<String, WaveliteNe> lWaveliteModeDetails = prepareWaveliteVariantDetails();
			Map<String, TapiSapiDapiModel> sapiDapi=tapiSapiDapiCacheBuilder.buildSapiDapiCache(null);
			if (useSubNodeForTapi) {

				lSubNodesDetailsMap = getAllSubNodesDetails();

				lTapiTopologyTopology = getTapiFlatTopology(aInTopologyUuid, lSubNodesDetailsMap, true,
															aInDepthEnum, aInFields, lWaveliteModeDetails, sapiDapi, linkSubList);
			} else {
				// Equipment rows are read only for the current node id sublist, and only when node
				// fields are requested. Otherwise an empty map leaves the topology with no nodes
				// while links are still built.
				if(aInFields.queryTapiTopoTopologyNodes()&& (null != nodeSubList && !nodeSubList.isEmpty())) {
					lEqmDataDetailsMap = tapiTopologyTransaction.getChunkedNodeList(nodeSubList);
				} else {
					lEqmDataDetailsMap = new HashMap<>();
				}
				lTapiTopologyTopology = getTapiFlatTopology(aInTopologyUuid, lEqmDataDetailsMap, 
															aInDepthEnum, aInFields, lWaveliteModeDetails, sapiDapi, nodeSubList, linkSubList);
			}
		} catch (Exception e) {
			// Any failure here is logged and leaves the topology null, which the chunked callers
			// skip and the non-chunked callers pass on to the field filter.
			logger.warn("Error occurred while preparing the topology context : {}", e.toString());
		}

		// Counts NEs as the number of map keys, and the count is used only in the timing log.
		int lTotalNeCount = 0;
		if (useSubNodeForTapi) {
			if (lSubNodesDetailsMap != null) {
				lTotalNeCount = lSubNodesDetailsMap.size();
			}
		} else {
			if (lEqmDataDetailsMap != null) {
				lTotalNeCount = lEqmDataDetailsMap.size();
			}
		}

		if (logger.isInfoEnabled() && lTapiTopologyTopology != null) {
			long lDuration = System.currentTimeMillis() - lStartTime;
			long lMinutes = TimeUnit.MILLISECONDS.toMinutes(lDuration);
			// Splits the duration into whole minutes and leftover seconds: 125000 ms gives 2
			// minutes, then 125 seconds minus 120, so 5 seconds.
			long lSeconds = TimeUnit.MILLISECONDS.toSeconds(lDuration) - (lMinutes * 60);
			logger.info("\nTotal time spent on computing the T-API flat root topology ({}) of " + "({}) NEs: {} min and {} sec. "
					+ "\nThis root topology contains: ({}) T-API nodes and ({}) T-API links.", 
					aInTopologyUuid, lTotalNeCount, lMinutes, lSeconds,
						(lTapiTopologyTopology.getNode() != null ? lTapiTopologyTopology.getNode().size() : null),
						(lTapiTopologyTopology.getLink() != null ? lTapiTopologyTopology.getLink().size() : null));
		}

		// After the topology is built the per-NE subnode lists are emptied and the map cleared,
		// releasing the raw rows before the response is serialised.
		if (useSubNodeForTapi && (lSubNodesDetailsMap != null)) {
			for (Map.Entry<String, List<SubNodeData>> lList : lSubNodesDetailsMap.entrySet()) {
				lList.getValue().clear();
			}
			lSubNodesDetailsMap.clear();
		}

		return lTapiTopologyTopology;
	}

	/**
	 * The method is defined to get all TAPI nodes
	 * @param aInSubNodesDetailsMap
	 * @param isSubNodeModelling
	 * @param aInWaveliteModeDetails
	 * @return {@link List<TapiTopologyNode>} Object
	 */
	private List<TapiTopologyNode> getAllTapiNodesForFlatRootTopology(Map<String, List<SubNodeData>> aInSubNodesDetailsMap,
			boolean isSubNodeModelling, Map<String, WaveliteNe> aInWaveliteModeDetails, Map<String, TapiSapiDapiModel> sapiDapi) {

		// Fans out one task per NE on the NE pool, each of which fans out per-node tasks on the
		// worker pool. Results are joined NE by NE in map iteration order.
		List<CompletableFuture<List<TapiTopologyNode>>> lTopologyNodeListAsync = new LinkedList<>();
		long lStartTime = System.currentTimeMillis();

		for (Map.Entry<String, List<SubNodeData>> lNeEntry : aInSubNodesDetailsMap.entrySet()) {
			final String lNeId = lNeEntry.getKey();
			final List<SubNodeData> lSubNodeListOfGivenNE = lNeEntry.getValue();

			lTopologyNodeListAsync.add(
					CompletableFuture.supplyAsync(() -> prepareTapiTopologyNodesForGivenNE(lNeId, lSubNodeListOfGivenNE, 
															true, aInWaveliteModeDetails, sapiDapi),
														topologyContextExecutor)
					);
		}

		List<TapiTopologyNode> lTapiTopologyNodeList = new LinkedList<>();

		// A failed NE is logged and contributes no nodes; the other NEs are still added.
		for (CompletableFuture<List<TapiTopologyNode>> lTempNodeList : lTopologyNodeListAsync) {
			try {
				lTapiTopologyNodeList.addAll(lTempNodeList.join());
			} catch(Exception e) {
				logger.warn("Error occurred while wait for async list of TAPI nodes. "
							+ "Cause: {}, Message: {}, StackTrace: {}",
							e.getCause(), e.getMessage(), e.getStackTrace());
			}
		} 
		
		if (logger.isInfoEnabled()) {
			logger.info("Total time spent on computing ({}) T-API nodes for ({}) NEs: {} ms.", 
						lTapiTopologyNodeList.size(), aInSubNodesDetailsMap.size(), (System.currentTimeMillis() - lStartTime));
		}

		return lTapiTopologyNodeList;
	}

	/**
	 * Method to prepare the TAPI Topology with unique UUID
	 *
	 * @param aInTopologyUuid
	 * @param aInSubNodesDetailsMap
	 * @param isSubNodeModelling - To check if this method is called by subnode modelling
	 * @param aInDepthEnum
	 * @param aInFields
	 * @param aInWaveliteModeDetails
	 * @return TapiTopologyTopology Object
	 * @throws InvalidUuidException
	 */
	private TapiTopologyTopology getTapiFlatTopology(String aInTopologyUuid, 
											Map<String, List<SubNodeData>> aInSubNodesDetailsMap,
											boolean isSubNodeModelling,
											TapiObjectDepthEnumType aInDepthEnum,
											TapiRestFields aInFields,
											Map<String, WaveliteNe> aInWaveliteModeDetails, 
											Map<String, TapiSapiDapiModel> sapiDapi, 
											List<String> linkSubList) throws InvalidUuidException {
		
		// Subnode-path builder: node gathering runs asynchronously on the NE pool while links are
		// fetched on the calling thread, then the two are joined.
		TapiTopologyTopology lTopology = new TapiTopologyTopology();

		lTopology.setUuid(aInTopologyUuid);

		// The name list here uses one depth level less than the equipment-path builder, which
		// passes the depth unchanged.
		lTopology.setName(getTapiRootTopologyName(aInDepthEnum.decrement()));

		CompletableFuture<List<TapiTopologyNode>> lTapiTopologyNodeListAsync = null;

		lTapiTopologyNodeListAsync = CompletableFuture.supplyAsync(
														() -> getAllTapiNodesForFlatRootTopology(
																								aInSubNodesDetailsMap, 
																								isSubNodeModelling, 
																								aInWaveliteModeDetails, 
																								sapiDapi),
														topologyContextExecutor );	

		// Links are computed on the calling thread and overlap with the node task started just
		// above.
		lTopology.setLink(getTapiFlatTopologyLinks(aInTopologyUuid, aInDepthEnum, aInFields, linkSubList));

		try {
			// If the join fails the node field is left unset, but the topology is still returned
			// with its links and layer protocols.
			List<TapiTopologyNode> lTapiTopologyNodeList = lTapiTopologyNodeListAsync.join();
			// Removes every null element, not just the first one, in case any node came back null.
			lTapiTopologyNodeList.removeAll(Collections.singleton(null));
			lTopology.setNode(lTapiTopologyNodeList);
		} catch (Exception e) {
			logger.warn("Error occurred while waiting for async list of T-API nodes.");
		}
	
		// The layer-protocol list is fixed (DSR, DIGITAL_OTN, PHOTONIC_MEDIA) and does not depend
		// on which nodes or links were found.
		List<TapiCommonLayerProtocolName> layerProtocolEnumValues = Arrays.asList(TapiCommonLayerProtocolName.DSR,
				TapiCommonLayerProtocolName.DIGITAL_OTN,TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
		
        lTopology.setLayerProtocolName(layerProtocolEnumValues);
        
        return lTopology;
	}

	/**
	 * The method is defined to get all TAPI links
	 *
	 * @param aInTopologyUuid
	 * @param aInDepthEnum
	 * @param aInFields
	 * @param linkSubList
	 * @return List<TapiTopologyLink> Object
	 */
	public List<TapiTopologyLink> getTapiFlatTopologyLinks(String aInTopologyUuid, TapiObjectDepthEnumType aInDepthEnum, 
														TapiRestFields aInFields, List<String> linkSubList) {

		// Three outcomes: invalid depth gives null, a shallow depth or no link field gives an
		// empty list, and otherwise the chunk's links come from tapiTopologyTransaction.
		if (aInDepthEnum.isInvalid()) {
			logger.info("Invalid depth is detected. Please check the code.");
			return null;
		}

		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)
				&& aInFields.queryTapiTopoTopologyLinks()) {

			long lStartTime = System.currentTimeMillis();

			List<TapiTopologyLink> lLinkList = null;
			
			// With a null or empty linkSubList no links are fetched, and the method returns null
			// instead of an empty list; the caller stores that null as the topology's link value.
			if (aInFields.queryTapiTopoTopologyLinks()&& (null != linkSubList && !linkSubList.isEmpty())) {
				lLinkList = tapiTopologyTransaction.getChunkedLinkList(aInTopologyUuid, aInDepthEnum, linkSubList);
			}

			if(lLinkList != null) {
				// Drops every null entry the transaction produced before counting and returning
				// the list.
				lLinkList.removeAll(Collections.singleton(null));

				if (logger.isInfoEnabled()) {
					logger.info("Total time spent on computing ({}) T-API links: {} ms.", lLinkList.size(), (System.currentTimeMillis() - lStartTime));
				}
			}
			
			return lLinkList;
		} else {
			if (!aInFields.queryTapiTopoTopologyLinks()) {
				logger.info("User specified fields \"" + aInFields.getFields() + "\" does not match topology link. Skip links.");
			}

			return new ArrayList<>();
		}
	}

	/**
	 * The method is defined to get the FDN for TAPI root topology
	 * @return {@link String} Object
	 */
	public String getTapiRootTopologyFdn() {
		// The same constant serves as the tapi_parameter key for the root UUID and as the
		// TOPOLOGY_NAME value.
		return "topo:root";
	}

	/**
	 * Local method to fetch root topology UUID
	 * @return
	 */
	private  String fetchRootTopologyUUID() {
		String lQuery = "select parameter_value from tapi_parameter where parameter_name = :name";
		Map<String, String> lParameters = new HashMap<String, String>();
		lParameters.put("name", getTapiRootTopologyFdn());

		// Only the first matching row is read; with no row the extractor returns null, which
		// signals that the UUID still has to be created.
		return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {
				String lParameterValue = null;
				if (rs.next()) {
					lParameterValue = rs.getString("parameter_value");
				}
				return lParameterValue;
			}});
	}

	/**
	 * The method is defined to generate UUID and Save topology to DB
	 * @param aInLogger
	 * @return {@link String} Object
	 */
	private synchronized String generateTopologyUuidAndSaveToDb(Logger aInLogger) {
		// Synchronized and re-reading first, so two threads that both saw no UUID do not each
		// insert one; the second finds the first thread's row.
		String lUuid = fetchRootTopologyUUID();
		if (lUuid != null) {
			return lUuid;
		}

		if (aInLogger != null && aInLogger.isInfoEnabled()) {
			aInLogger.info("T-API root topology UUID is not configured yet.");
		}
		// Only active or standalone instances generate and insert. A standby instance falls
		// through to the re-read and returns whatever exists, possibly null.
		if (haStateMonitor.isHaStateActive() || haStateMonitor.isHaStateStandAlone()) {
			lUuid = UUID.randomUUID().toString();
			saveRootTopologyUUIDToDb(lUuid);
		}
		
		// The value returned is always what the table holds after the insert, not the generated
		// string itself.
		lUuid = fetchRootTopologyUUID();
		if (lUuid != null && aInLogger != null && aInLogger.isInfoEnabled()) {
			aInLogger.info("UUID ({}) is generated and stored in database table.", lUuid);
		}
		return lUuid;
	}

	/**
	 * Save topology to DB
	 * @param aInTopologyUUID
	 */
	private void saveRootTopologyUUIDToDb(String aInTopologyUUID) {
		final String lStatement = "insert into tapi_parameter (parameter_name, parameter_value) values (?, ?)";

		// Stores the FDN key and the UUID as a new row; an insert failure propagates to
		// getTapiRootTopologyUUIDFromDb, which logs it and returns null.
		jdbcTemplateForSmallQuery.update(lStatement,
								new Object[] { getTapiRootTopologyFdn(), aInTopologyUUID });
	}

	/**
	 * The method is defined to retrive the sub nodes details
	 * @return {@link Map<String, List<SubNodeData>>} Object
	 */
	private Map<String, List<SubNodeData>> getAllSubNodesDetails() {
		final String lQuery = TapiTopologyRetrievalQueries.getTapiTopologySubNodesQuery();
		// The extractor returns a map keyed by NE id with that NE's subnodes, which the subnode
		// path iterates per NE.
		return jdbcTemplate.query(lQuery, tapiTopologySubNodeRowMapper.getAllSubNodesDetailsExtractor());
	}

	/**
	 * The method is defined to retrive the eqminents details
	 * @return {@link Map<String, List<EquipmentData>>} Object
	 */
	private Map<String, List<EquipmentData>> getAllEquipmentDataDetails() {
		final String lQuery = TapiTopologyRetrievalQueries.getTapiTopologyEqmDataQuery();
		return jdbcTemplate.query(lQuery, tapiTopologySubNodeRowMapper.getAllEqmDataDetailsExtractor());
	}

	/**
	 * The method is defined to retrive all TAPI nodes details
	 * @param aInEqmDataDetailsMap
	 * @param aInDepthEnum
	 * @param aInFields
	 * @param aInWaveliteModeDetails
	 * @return {@link List<TapiTopologyNode>} Object
	 */
	private List<TapiTopologyNode> getAllTapiNodesForFlatRootTopology(Map<String, List<EquipmentData>> aInEqmDataDetailsMap,
																TapiObjectDepthEnumType aInDepthEnum, TapiRestFields aInFields,
																Map<String, WaveliteNe> aInWaveliteModeDetails, Map<String, TapiSapiDapiModel> sapiDapi) {

		// Equipment-path node gathering: one NE task per map entry on the NE pool, each joined in
		// map order. An invalid depth gives null, and a shallow depth or no node field gives an
		// empty list.
		if (aInDepthEnum.isInvalid()) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid depth detected. Please check the code.");
			}
			return null;
		}

		List<CompletableFuture<List<TapiTopologyNode>>> lTopologyNodeListAsync = new LinkedList<>();

		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)
				&& aInFields.queryTapiTopoTopologyNodes()) {
			for (Map.Entry<String, List<EquipmentData>> lNeEntry : aInEqmDataDetailsMap.entrySet()) {
				final String lNeId = lNeEntry.getKey();
				final List<EquipmentData> lEqmDataListOfGivenNE = lNeEntry.getValue();

				// The depth argument selects the equipment overload of
				// prepareTapiTopologyNodesForGivenNE; passing a boolean would select the subnode
				// overload instead.
				lTopologyNodeListAsync
					.add(CompletableFuture.supplyAsync(
								() -> prepareTapiTopologyNodesForGivenNE(lNeId, lEqmDataListOfGivenNE, 
																		aInDepthEnum, aInWaveliteModeDetails, sapiDapi),
									topologyContextExecutor)
					);
			}

			List<TapiTopologyNode> lTapiTopologyNodeList = new LinkedList<>();

			for (CompletableFuture<List<TapiTopologyNode>> lTempNodeList : lTopologyNodeListAsync) {
				try {
					// A failed NE is logged and skipped, so the returned list may lack that NE's
					// nodes without any error reaching the caller.
					lTapiTopologyNodeList.addAll(lTempNodeList.join());
				} catch(Exception e) {
					logger.warn("Error occurred while wait for async list of TAPI nodes. "
								+ "Cause: {}, Message: {}, StackTrace: {}",
								e.getCause(), e.getMessage(), e.getStackTrace());
				}
			}

			return lTapiTopologyNodeList;

		} else {
			if (!aInFields.queryTapiTopoTopologyNodes() && logger.isInfoEnabled()) {
				logger.info("User specified fields \"" + aInFields.getFields() + "\" does not match topology node. Skip nodes.");
			}

			return new ArrayList<>();
		}
	}

	/**
	 * Method to prepare the TAPI Topology with unique UUID
	 *
	 * @param aInTopologyUuid
	 * @param aInEqmDataDetailsMap
	 * @param aInDepthEnum
	 * @param aInFields
	 * @param aInWaveliteModeDetails
	 *
	 * @return TapiTopologyTopology Object
	 *
	 * @throws InvalidUuidException
	 */
	private TapiTopologyTopology getTapiFlatTopology(final String aInTopologyUuid,
													final Map<String, List<EquipmentData>> aInEqmDataDetailsMap, 
													final TapiObjectDepthEnumType aInDepthEnum,
													final TapiRestFields aInFields,
													final Map<String, WaveliteNe> aInWaveliteModeDetails, 
													final Map<String, TapiSapiDapiModel> sapiDapi,
													final List<String> nodeSubList, final List<String> linkSubList) throws InvalidUuidException {
		// Equipment-path builder used by every request in the equipment mode. The bulk NEPs and
		// the links run on the worker pool while nodes are gathered on the calling thread, then
		// NEPs are merged and links attached.
		if (aInDepthEnum.isInvalid()) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid depth detected. Please check the code.");
			}
			return null;
		}

		TapiTopologyTopology lTopology = new TapiTopologyTopology();

		lTopology.setUuid(aInTopologyUuid);

		lTopology.setName(getTapiRootTopologyName(aInDepthEnum));

		// At DEPTH_1 or below the topology has only UUID and name, with empty node, link and
		// layer-protocol lists.
		if (!(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
			lTopology.setNode(new ArrayList<>());

			lTopology.setLayerProtocolName(new ArrayList<>());

			lTopology.setLink(new ArrayList<>());
			return lTopology;
		}

		CompletableFuture<Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>>> lNodeEdgePointsMapAsync = null;

		// The bulk NEP fetch is two depth levels below the topology depth, one level below the
		// depth used for the nodes themselves.
		if (!nepsPerTapiNode) {
			lNodeEdgePointsMapAsync =
					CompletableFuture
						.supplyAsync(
									() -> tapiGetNodeEdgePointDetailsService
										.getAllNodeEdgePointsDetails(nodeSubList, aInDepthEnum.decrement().decrement(), aInWaveliteModeDetails, sapiDapi),
										topologyContextWorkerExecutor);
		}
				
		CompletableFuture<List<TapiTopologyLink>> lTapiTopologyLinkListAsync = CompletableFuture.supplyAsync(
				() -> getTapiFlatTopologyLinks(aInTopologyUuid, aInDepthEnum, aInFields, linkSubList),
				topologyContextWorkerExecutor );
		
		// This call blocks until every NE of the chunk is done, so its duration sets most of the
		// chunk latency.
		List<TapiTopologyNode> lTapiTopologyNodeList = getAllTapiNodesForFlatRootTopology(aInEqmDataDetailsMap, aInDepthEnum,
																						aInFields, aInWaveliteModeDetails, sapiDapi);
				
		if (lTapiTopologyNodeList != null) {
			// May be null only for an invalid depth, which was already rejected above.
			lTapiTopologyNodeList.removeAll(Collections.singleton(null));
		}

		lTopology.setNode(lTapiTopologyNodeList);
		
		if (!nepsPerTapiNode) {
			// NEPs must be merged after the node list is set, because the merge walks the
			// topology's node list.
			processNepsForTopology(lTopology, lNodeEdgePointsMapAsync);
		}
		
		// Links are attached last; a failure in the link task leaves the link field unset but
		// keeps the nodes.
		processLinksForTapiTopology(lTopology, lTapiTopologyLinkListAsync);
		
		List<TapiCommonLayerProtocolName> layerProtocolEnumValues = Arrays.asList(TapiCommonLayerProtocolName.DSR,
				TapiCommonLayerProtocolName.DIGITAL_OTN,TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
		
		lTopology.setLayerProtocolName(layerProtocolEnumValues);
       
        return lTopology;
	}
	
	/** Method to prepare the TAPI Node of NE with unique node UUID
	 * @param aInNeId - NE ID
	 * @param aInEqmDataListOfGivenNE - list of EquipmentData of given NE
	 * @param aInDepthEnum - depth param
	 * @param aInWaveliteModeDetails - Wavelite mode details
	 * @return List of TAPI Topology Node
	 */
	private List<TapiTopologyNode> prepareTapiTopologyNodesForGivenNE(final String aInNeId, 
																	final List<EquipmentData> aInEqmDataListOfGivenNE, 
																	TapiObjectDepthEnumType aInDepthEnum, 
																	Map<String, WaveliteNe> aInWaveliteModeDetails, 
																	Map<String, TapiSapiDapiModel> sapiDapi) {
		// Equipment-based node builder for one NE: one worker-pool task per accepted equipment
		// row, each at one depth level less than the given depth, joined in submission order.
		if (aInDepthEnum.isInvalid()) {
			if (logger.isInfoEnabled()) {
				logger.info("Invalid depth detected. Please check the code.");
			}
			return null;
		}

		long startTime = System.currentTimeMillis();
		
		List<CompletableFuture<TapiTopologyNode>> lNodeResults = new LinkedList<>();
		CompletableFuture<TapiTopologyNode> lNode;
		List<TapiTopologyNode> lTapiTopologyNodeList = new LinkedList<>();
		
		// A null row list and a shallow depth both give an empty, non-null list, so the caller's
		// addAll needs no null check.
		if (aInEqmDataListOfGivenNE == null) {
			return lTapiTopologyNodeList;
		}
		
		if (!(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))) {
            return lTapiTopologyNodeList;
		}

		for (EquipmentData lEqmData : aInEqmDataListOfGivenNE) {
			String lEqmName = lEqmData.getEqmName();
			String model = lEqmData.getNodeModel();
			try {
				if (!validateSubNodeName(lEqmName, model)) {
					continue;
				}
				// Marks the row so the node build knows whether to gather its own NEPs; this must
				// run before the task is submitted, because the task reads the row.
				lEqmData.setNepsPerNode(nepsPerTapiNode);
				// The lambda reads the loop variable, which is effectively final for each pass, so
				// every task builds its own row.
				lNode = CompletableFuture.supplyAsync(
						() -> tapiTopologyNodeUtils.prepareTapiTopologyNode(lEqmData, aInDepthEnum.decrement(), 
																			aInWaveliteModeDetails, sapiDapi, true), 
						topologyContextWorkerExecutor);
				lNodeResults.add(lNode);
			} catch (Exception e) {
				logger.warn("Error occurred while processing subnode ({}) : {}", lEqmName, e.toString());
			}
		} 
		
		// Failed tasks become null and are filtered out, so one bad equipment row removes only its
		// own node.
		lTapiTopologyNodeList
	    .addAll(lNodeResults.stream()
					  .map(nodeObject -> {
					       try {
					    	   return nodeObject.join();
					       } catch (Exception e) {
					    	   logger.warn("Error occurred while processing T-API nodes parallelly for NE ({}). {}", aInNeId, e.toString());
					       }
					       return null;}) 
					  .filter(x -> x != null) 
					  .collect(Collectors.toList()));
		
		if (logger.isInfoEnabled()) {
			logger.info("Time Taken to process all ({}) inner nodes for NE ({}): {} ms", 
						lTapiTopologyNodeList.size(), aInNeId, (System.currentTimeMillis() - startTime));
		}
		
		return lTapiTopologyNodeList;
	}
	
	private boolean processNepsForTopology(TapiTopologyTopology aOutTapiTopology,
            CompletableFuture<Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>>> aInNodeEdgePointsMapAsync) {
		// Returns false without touching the nodes when no bulk fetch was started.
		if (aInNodeEdgePointsMapAsync == null) {
			if (logger.isInfoEnabled()) {
				logger.info("Input NodeEdgePointsMapAsync is null.");
			}
			return false;
		}
		Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> lNodeEdgePointsMap = null;
		try {
			// Blocks until the bulk NEP map is ready; a failure leaves every node without NEPs and
			// returns false.
			lNodeEdgePointsMap = aInNodeEdgePointsMapAsync.get();
		} catch (Exception e) {
			if (logger.isInfoEnabled()) {
				logger.info("Error occurred while waiting for async call of computing NEPs to complete. "
							+ "Message: {}, Cause: {}, StackTrace: {}.",
							e.getMessage(), e.getCause(), e.getStackTrace());
			}
			return false;
		}
		for (TapiTopologyNode lTapiNode: aOutTapiTopology.getNode()) {
			// Matches NEPs to nodes by node UUID; a node with no entry in the map gets null as its
			// NEP list.
			lTapiNode.setOwnedNodeEdgePoint(lNodeEdgePointsMap.get(lTapiNode.getUuid()));
		}
		return true;
	}
	
	private boolean processLinksForTapiTopology(TapiTopologyTopology aOutTapiTopology,
            CompletableFuture<List<TapiTopologyLink>> aInTapiTopologyLinkListAsync) {
        if (aInTapiTopologyLinkListAsync == null) {
            if (logger.isInfoEnabled()) {
                logger.info("Input TapiTopologyLinkListAsync is null.");
            }
            return false;
        }
        List<TapiTopologyLink> lTapiLinkList = null;
        try {
            // Blocks until the link task finishes. A failure is logged and the link field stays
            // unset, but the exception does not propagate.
            lTapiLinkList = aInTapiTopologyLinkListAsync.get();
            aOutTapiTopology.setLink(lTapiLinkList);
            return true;
        } catch (Exception e) {
            if (logger.isInfoEnabled()) {
                logger.info("Error occurred while waiting for async call of computing T-API links to complete. "
                            + "Message: {}, Cause: {}, StackTrace: {}.",
                            e.getMessage(), e.getCause(), e);
            }
        }
        return false;
    }
	
	/**
	 * The method is defined retrive the Wavelite variant details
	 *
	 * @return {@link Map<String, WaveliteNe>} Object
	 */
	private Map<String, WaveliteNe> prepareWaveliteVariantDetails() {
		final String lQuery = TapiTopologyRetrievalQueries.getTapiTopologyWaveliteModeQuery();
		// Builds a map keyed by NE name from every row of the Wavelite query; if two rows share a
		// name, the later row wins.
		return jdbcTemplate.query(lQuery, new ResultSetExtractor<Map<String, WaveliteNe>>() {
			@Override
			public Map<String, WaveliteNe> extractData(ResultSet rs) throws SQLException {
				Map<String, WaveliteNe> wavliteVariantCache = new HashMap<>();
				while (rs.next()){
					final String lNeName = rs.getString("NENAME");
					wavliteVariantCache.put(lNeName, new WaveliteNe(lNeName, rs.getString("VERSION"),rs.getString("ATTRIBUTEVALUE")));
				}
				return wavliteVariantCache;
			}
		});
	}
	
	/**
	 * The method is defined to take care of HA STATE
	 *
	 * @param aInHaStateInfo
	 */
	@EventListener
	public void haStateEventHandler(HaStateInfo aInHaStateInfo) {
		try {
			// Only real transitions trigger a refresh; other HA events are ignored. Exceptions are
			// logged so the event publisher is not disturbed.
			if (aInHaStateInfo.isHaStateTransitioned()) {
				if (logger.isInfoEnabled()) {
					logger.info(aInHaStateInfo.getStateTransitionReason());
					logger.info("Refresh T-API Root Topology UUID from database.");
				}
				// Re-reads the UUID so that an instance that just became active sees, or creates,
				// the UUID in the database it now serves.
				tapiRootTopologyUUID.refreshTapiRootTopologyUUID();
			}
		} catch (Exception e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Exception occurred when handling HA state transition: ", e);
			}
		}
	}

	/**
	 * The method is defined to retrives the parent Topology UUID
	 *
	 * @param aInLogger
	 * @return String Value
	 */
	public String getTapiRootTopologyUUID(Logger aInLogger) {
		// Delegates to the cached holder; the database is touched only while no UUID is cached.
		return tapiRootTopologyUUID.getTopologyUUID(aInLogger);
	}
	
	/**
	 * The Inner class is defined to hold all the operations related to
	 * TAPI Root Topology UUID
	 */
	private class TapiRootTopologyUUID{
		/**
		 * Cached root UUID; null means not yet read, or not obtainable on the last attempt.
		 */
		private  String topologyUUID = null;
		private synchronized String getTopologyUUID(Logger aInLogger) {
			// A null result is not cached, so every later call retries the database until a UUID
			// is found.
			if (topologyUUID == null) {
				topologyUUID = getTapiRootTopologyUUIDFromDb(aInLogger);
			}
			return topologyUUID;
		}

		private synchronized String refreshTapiRootTopologyUUID() {
			// A failed refresh keeps the old cached value; a changed value replaces it and is
			// logged with both UUIDs.
			String lTopologyUUID = getTapiRootTopologyUUIDFromDb(logger);
			if (lTopologyUUID == null) {
				logger.warn("Failed to refresh T-API ROOT Topology UUID");
			} else if (!lTopologyUUID.equals(topologyUUID)) {
				logger.warn("T-API ROOT Topology UUID is changed, ({}) --> ({}).", topologyUUID, lTopologyUUID);
				topologyUUID = lTopologyUUID;
			}
			return topologyUUID;
		}
	}

	/**
	 * Method is defined to get nodeuuid
	 * @return
	 */
	private List<String> getTopologyNodeUuid() {
		List<String> ListOfNodeUuid = new LinkedList<>();
		Map<String,Object> mapParams = new HashMap<>();
		// Collects every node UUID from the mapper table in result order, with no filter.
		namedParameterJdbcTemplate.query("SELECT UUID FROM TAPI_NODE_UUID_FDN_MAPPER",mapParams, (RowCallbackHandler)(rs) -> {
			ListOfNodeUuid.add(rs.getString("uuid"));
		});
		return ListOfNodeUuid;
	}

	/**
	 * Method is defined to get TapiTopologyNode object with OwnedNodeEdgePoint uuid from DB
	 * @param node uuid
	 * @return TapiTopologyNode
	 */
	public TapiTopologyNode getTopologyNodeWithOwnedNodeEdgePointUuids(String nodeUuid) {
		final TapiTopologyNode tapiTopologyNode = new TapiTopologyNode();
        List<TapiTopologyNodeOwnedNodeEdgePoint> tapiTopologyNodeEdgePoints = null;
		Map<String, String> params = new HashMap<>();
        params.put("uuid", nodeUuid);

		// Reads only the NEP UUIDs whose PARENTUUID equals the given node UUID and wraps each in
		// an otherwise empty NEP object.
		tapiTopologyNodeEdgePoints = namedParameterJdbcTemplate.query("SELECT UUID FROM TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER" +
						" where PARENTUUID = :uuid", params,
				new ResultSetExtractor<List<TapiTopologyNodeOwnedNodeEdgePoint>>() {
                    @Override
					public List<TapiTopologyNodeOwnedNodeEdgePoint> extractData(ResultSet rs)
							throws SQLException {
                        List<TapiTopologyNodeOwnedNodeEdgePoint> topologyNodeEdgePoints = new LinkedList<>();
						while (rs.next()) {
                            TapiTopologyNodeOwnedNodeEdgePoint topologyOwnedNodeEdgePoints = new TapiTopologyNodeOwnedNodeEdgePoint();

							final String nepuuid = rs.getString("uuid");
							topologyOwnedNodeEdgePoints.setUuid(nepuuid);

                            topologyNodeEdgePoints.add(topologyOwnedNodeEdgePoints);
						}

                        return topologyNodeEdgePoints;

					}
				});
        // A null or empty result becomes an empty list, so the node always carries a non-null NEP
        // list.
        if (null == tapiTopologyNodeEdgePoints || tapiTopologyNodeEdgePoints.isEmpty()) {
            tapiTopologyNodeEdgePoints = new LinkedList<>();
		}
        tapiTopologyNode.setOwnedNodeEdgePoint(tapiTopologyNodeEdgePoints);
		return tapiTopologyNode;
	}
	
	/**
	 * Method to return ResponseBodyEmitter object for GET request
	 *
	 * @param aInDepthEnum
	 * @param aInFields
	 * @return ResponseBodyEmitter object
	 */
	public ResponseBodyEmitter getChunkedTapiTopologyContext(TapiObjectDepthEnumType aInDepthEnum, 
			                                                      String aInFields, boolean chunked){
		
		// Entry point for the topology-context request. The order of checks is: no matching
		// fields, then depth 1 or 2, then UUID-only fields, and finally a full build, chunked or
		// whole.
		TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_TOPO);
		ResponseBodyEmitter responseBodyEmitter = new ResponseBodyEmitter();
		
		// With no matching fields an empty context is sent and the emitter completed right away,
		// before any database work.
		if (lFields.noTapiTopoContextComponents()) {
			if (logger.isInfoEnabled()) {
				logger.info("User specified fields \"" + lFields.getFields()
						+ "\" does not match any components of T-API topology context. "
						+ "Return an empty T-API topology context.");
			}
			TapiTopologyTopologyContextWrapper topoContextWrapper = new TapiTopologyTopologyContextWrapper();
			try {
				topoContextWrapper.setTapiTopologytopologyContext(new TapiTopologyTopologyContext());
				responseBodyEmitter.send(topoContextWrapper);
				responseBodyEmitter.complete();
			} catch (Exception e) {
				logger.warn("Exception while populating TopologyContext : {}", e.getMessage());
				responseBodyEmitter.completeWithError(e);
			}
			return responseBodyEmitter;
		}
	
		// The full node and link id lists are read before the depth check, even though the shallow
		// paths below do not use them.
		final List<String> nodeIdsList = tapiTopologyTransaction.getNodeIdsList();
		final List<String> linkIdsList = tapiTopologyTransaction.getLinkIdsList();
		TapiTopologyTopologyContext lTopologyContext = null;
		List<TapiTopologyTopology> lTapiTopologyList = new ArrayList<>();
		TapiTopologyTopology lTapiTopologyTopology = null;
		TapiTopologyNetworkTopologyService lNwTopologyService = null;

		lNwTopologyService = topologyReterivalDao.getTapiTopologyService(aInDepthEnum.decrement());
		String aInTopologyUuid="";
		if(null!=lNwTopologyService) {
			aInTopologyUuid=lNwTopologyService.getUuid();
		}
	    // Depths 1 and 2 never build nodes or links; they are answered from the service object
	    // alone.
	    if(aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_1)|| aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2)) {			
	    	return getTopologyContextDepth(lNwTopologyService,aInFields,aInDepthEnum,chunked);
		}

		Queue<List<String>> nodeIdQueue = null;
		Queue<List<String>> linkIdQueue = null;
		// Grouped as (nodes requested and a node or NEP UUID field) or (links requested and a link
		// UUID field). A match tries the UUID-only response first.
		if (lFields.queryTapiTopoTopologyNodes()&& (lFields.isTapiContext_with_UUIDField("owned-node-edge-point") || lFields.isTapiContext_with_UUIDField("node")) || (lFields.queryTapiTopoTopologyLinks() && lFields.isTapiContext_with_UUIDField("link"))) {
			// User specified UUID fields only; return UUID lists for nodes, NEPs or links

			if (chunked) {
				// The chunked queues are built only when chunking, because
				// getTopologyContextUuidFields reads them only then.
				nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
				linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
			}
			boolean isTopologyUuidField = getTopologyContextUuidFields(lFields, aInDepthEnum, chunked, nodeIdQueue, nodeIdsList,
					               linkIdQueue, linkIdsList, responseBodyEmitter, true);
			// A false result means the UUID fields did not match a branch there, so the full build
			// below still runs on the same emitter.
			if(isTopologyUuidField) {
				return responseBodyEmitter;
			}
		}

		try{   
			if(chunked) {
				logger.info("Inside topology context with chunking true..");
				// With neither nodes nor links requested, one context holding only the service and
				// an empty topology is sent and marked as the last chunk. chunkCount stays 0 and
				// the loop below does not run.
				if(!lFields.queryTapiTopoTopologyLinks() && !lFields.queryTapiTopoTopologyNodes()) {	
					logger.info("nw-topology-service scenario ..................");
					lTopologyContext = prepareTapiTopologyContext(new ArrayList<String>(), new ArrayList<String>(), aInDepthEnum, aInFields);
					if(null != lTopologyContext) {
						lTopologyContext = fieldsFilter.apply(lTopologyContext, aInFields);
						lTopologyContext.setIsLastChunk(true);
						TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
						wrapper.setTapiTopologytopologyContext(lTopologyContext);	
						responseBodyEmitter.send(wrapper);
					}
				} 
				int chunkCount=0;
				int counter=0;
				// Queues are rebuilt here even if the UUID step above built them, so chunking
				// always starts from complete lists.
				if(lFields.queryTapiTopoTopologyLinks() && lFields.queryTapiTopoTopologyNodes()) {
					nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
					linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
					// The number of chunks is the longer queue's size. With 3 node chunks and 5
					// link chunks there are 5 messages, the last two with an empty node sublist
					// and only links.
					chunkCount =nodeIdQueue.size()>=linkIdQueue.size()?nodeIdQueue.size():linkIdQueue.size();
				}else if(lFields.queryTapiTopoTopologyLinks()) {
					linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
					chunkCount =linkIdQueue.size();
				}else if(lFields.queryTapiTopoTopologyNodes()) {
					nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
					chunkCount =nodeIdQueue.size();
				}


				// Each pass takes at most one node chunk and one link chunk and builds a whole
				// context for them. The service is fetched again on every chunk.
				while ((null != nodeIdQueue && !nodeIdQueue.isEmpty()) || (null != linkIdQueue && !linkIdQueue.isEmpty())) {
					lTopologyContext = new TapiTopologyTopologyContext();
					List<String> nodeSubList = new ArrayList<>();
					List<String> linkSubList = new ArrayList<>();
					if (null != nodeIdQueue && !nodeIdQueue.isEmpty()) {
						nodeSubList = nodeIdQueue.poll();
					}

					if (null != linkIdQueue && !linkIdQueue.isEmpty()) {
						linkSubList = linkIdQueue.poll();
					}
					lTopologyContext = prepareTapiTopologyContext(nodeSubList, linkSubList, aInDepthEnum, aInFields);

					if(null != lTopologyContext) {
						lTopologyContext = fieldsFilter.apply(lTopologyContext, aInFields);
						counter++;
						// The last-chunk flag is set by counting sent messages. A pass whose
						// context is null is not counted, and then no message carries the flag.
						if(counter==chunkCount) {
							lTopologyContext.setIsLastChunk(true);
						}else {
							lTopologyContext.setIsLastChunk(false);
						}
						TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
						wrapper.setTapiTopologytopologyContext(lTopologyContext);
						responseBodyEmitter.send(wrapper);
					}
				}

			}else {
				try{
					logger.info("Inside topology context with chunking false..");
					// Non-chunked requests go through the registry-backed path, so concurrent
					// identical requests can share one computed topology.
					lTopologyContext = prepareTopologyContext(nodeIdsList,linkIdsList,aInDepthEnum,aInFields);
					lTopologyContext = fieldsFilter.apply(lTopologyContext, aInFields);
					TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
					wrapper.setTapiTopologytopologyContext(lTopologyContext);
					responseBodyEmitter.send(wrapper);
				}catch(Exception e) {
					logger.warn("Error occurred while preparing the topology context : {}", e.toString());
					responseBodyEmitter.completeWithError(e);
				} 
			}
			// Closes the stream after all chunks or the single message have been sent.
			responseBodyEmitter.complete();
		}catch(Exception e){
			logger.warn("Exception while populating topologyContext : {0}", e);
			responseBodyEmitter.completeWithError(e);
		}
		return responseBodyEmitter;
	}


	/**
	 * Method to return ResponseBodyEmitter for  GET request
	 *
	 * @param aInTopologyUuid
	 * @param aInDepthEnum
	 * @param aInFields
	 * @param chunked
	 * @return ResponseBodyEmitter object
	 */
	public ResponseBodyEmitter getChunkedTapiTopologyById(String aInTopologyUuid, TapiObjectDepthEnumType aInDepthEnum, 
			                                                 String aInFields, boolean chunked) {
		
		// Entry point for a topology-by-UUID request. The order of checks is: shallow or invalid
		// depth, then UUID-only fields, then a chunked build or a whole build through the
		// registry.
		final List<String> nodeIdsList = tapiTopologyTransaction.getNodeIdsList();
		final List<String> linkIdsList = tapiTopologyTransaction.getLinkIdsList();
		ResponseBodyEmitter responseBodyEmitter = new ResponseBodyEmitter();
		TapiTopologyTopologycontextTopologyWrapper wrapper = null;
		TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_TOPO_TOPOLOGY);
		TapiTopologyTopology lTapiTopologyTopology = null;

	    // Invalid depth and DEPTH_1 both get the skeleton topology, after validating the UUID.
	    if(aInDepthEnum.isInvalid() || aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_1)) {			
	    	return getTopologyUuidDepth(aInTopologyUuid,aInFields,aInDepthEnum,chunked);
		}
	    
	    // The UUID is validated before any UUID list is sent; a mismatch completes the stream with
	    // InvalidUuidException and nothing is sent.
	    if ((lFields.queryTapiTopoTopologyNodes()&& (lFields.isTapiContext_with_UUIDField("owned-node-edge-point") || lFields.isTapiContext_with_UUIDField("node"))) || 
	    		(lFields.queryTapiTopoTopologyLinks() && lFields.isTapiContext_with_UUIDField("link"))) {
			try {
				validateTapiRootTopologyUUID(aInTopologyUuid, logger);
			} catch (InvalidUuidException e) {
				responseBodyEmitter.completeWithError(e);
				return responseBodyEmitter;
			}
			return getTopologyUuidWithUuidFields(lFields, aInDepthEnum, chunked, nodeIdsList, linkIdsList);
		}

		try{   
			if(chunked) {
				logger.info("Inside topology uuid with chunking true..");
				Queue<List<String>> nodeIdQueue = null;
				Queue<List<String>> linkIdQueue = null;
				int chunkCount=0;
				int counter=0;
				// Same chunk-count rule as the context path: the longer queue sets the count, and
				// the shorter one runs out early.
				if(lFields.queryTapiTopoTopologyLinks() && lFields.queryTapiTopoTopologyNodes()) {
					nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
					linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
					chunkCount =nodeIdQueue.size()>=linkIdQueue.size()?nodeIdQueue.size():linkIdQueue.size();
				}else if(lFields.queryTapiTopoTopologyLinks()) {
					linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
					chunkCount =linkIdQueue.size();
				}else if(lFields.queryTapiTopoTopologyNodes()) {
					nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
					chunkCount =nodeIdQueue.size();
				}

				while ((null != nodeIdQueue && !nodeIdQueue.isEmpty()) || (null != linkIdQueue && !linkIdQueue.isEmpty())) {
					wrapper = new TapiTopologyTopologycontextTopologyWrapper();
					lTapiTopologyTopology = new TapiTopologyTopology();
					List<String> nodeSubList = new ArrayList<>();
					List<String> linkSubList = new ArrayList<>();
					if (null != nodeIdQueue && !nodeIdQueue.isEmpty()) {
						nodeSubList = nodeIdQueue.poll();
					}

					if (null != linkIdQueue && !linkIdQueue.isEmpty()) {
						linkSubList = linkIdQueue.poll();
					}
					// Passes false for aInIsContextQuery, so the root UUID is checked again for
					// every chunk.
					lTapiTopologyTopology = prepareTapiFlatRootTopology(aInTopologyUuid, nodeSubList, linkSubList, false, aInDepthEnum, lFields);

					if(null != lTapiTopologyTopology) {
						lTapiTopologyTopology = fieldsFilter.apply(lTapiTopologyTopology, aInFields);
						wrapper.setTopology(lTapiTopologyTopology);
						counter++;
						// The flag is counted only for topologies that were not null, so a failed
						// chunk keeps the last sent chunk from being marked last.
						if(counter==chunkCount) {
							wrapper.setIsLastChunk(true);
						}else {
							wrapper.setIsLastChunk(false);
						}
						responseBodyEmitter.send(wrapper);
					}
				}

			}else {
				logger.info("Inside topology uuid with chunking false..");
				// Same registry key scheme as prepareTopologyContext, so a by-UUID request and a
				// context request for the same UUID, depth and fields can share one stored
				// topology.
				final String lResourceKey = resourceRegistry.getRegistrationKey(aInTopologyUuid, aInDepthEnum,
						lFields.generateCacheKey(TapiContextEnumType.TAPI_CONTEXT_TOPO_TOPOLOGY));
				lTapiTopologyTopology = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiTopologyTopology.class);
				// A cache hit is sent and completed at once without rebuilding or revalidating the
				// UUID.
				if (lTapiTopologyTopology != null) {
					logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.", 
									Thread.currentThread().getName(),Thread.currentThread().getId() , "TapiTopologyTopology", lResourceKey);
					wrapper = new TapiTopologyTopologycontextTopologyWrapper();
					wrapper.setTopology(lTapiTopologyTopology);
					responseBodyEmitter.send(wrapper);
					responseBodyEmitter.complete();
					return responseBodyEmitter;
				}
				boolean lResourceRegistered = false;
				try {
					lResourceRegistered = resourceRegistry.register(lResourceKey);
					if (lResourceRegistered) {
						if (resourceRegistry.shouldWaitForResult()) {
							logger.info("Thread ({}/{}) is waiting for result of type ({}) on UUID ({}).",
									Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiTopologyTopology", lResourceKey);
							lTapiTopologyTopology = resourceRegistry.waitForResult(TapiTopologyTopology.class);
							if (lTapiTopologyTopology != null) {
								logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
										Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiTopologyTopology", lResourceKey);
							} else {
								logger.info("PrepareTapiFlatRootTopology: thread ({}/{}) has got cached result (null) for UUID ({}).",
											Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceKey);
							}
						}
						logger.info("PrepareTapiFlatRootTopology: thread ({}/{}) is computing the flat topology.",
									Thread.currentThread().getName(), Thread.currentThread().getId());
					}

					// The stored result has already been field-filtered, unlike the one stored by
					// prepareTopologyContext, which is stored before filtering.
					lTapiTopologyTopology = prepareTapiFlatRootTopology(aInTopologyUuid, nodeIdsList, linkIdsList, false, aInDepthEnum, lFields);
					lTapiTopologyTopology = fieldsFilter.apply(lTapiTopologyTopology, aInFields);
					wrapper = new TapiTopologyTopologycontextTopologyWrapper();
					wrapper.setTopology(lTapiTopologyTopology);
					if (lResourceRegistered) {
						resourceRegistry.setResultAndNotifyAll(lTapiTopologyTopology);
					}
					responseBodyEmitter.send(wrapper);
				} catch (Exception e) {
					logger.warn("Error occurred while preparing the topology by Uuid : {}", e.toString());
					responseBodyEmitter.completeWithError(e);
				} finally {
					if (lResourceRegistered) {
						// Unregisters even when the build or the send fails, so a registration
						// does not stay held after this request.
						resourceRegistry.unregister();
					}
				}
			}
			responseBodyEmitter.complete();
		}catch(Exception e){
			logger.warn("Exception while populating topology details by UUID : {0}", e);
			responseBodyEmitter.completeWithError(e);
		}
		return responseBodyEmitter;
	}

	/**
	 * The method is defined for TAPI Node filed
	 *
	 * @param nodeSubList
	 * @return {@link TapiTopologyTopology} Object
	 */
	public TapiTopologyTopology getTopologyforNode(final List<String> nodeSubList){
		// Builds a topology whose nodes carry only their UUIDs, one per input id; null or empty
		// input gives an empty node list.
		TapiTopologyTopology lTapiTopologyTopology = new TapiTopologyTopology();
		List<TapiTopologyNode> nodeList = new LinkedList<>();
		if (null != nodeSubList && !nodeSubList.isEmpty()) {
			for (String uuid : nodeSubList) {
				TapiTopologyNode nodeObj = new TapiTopologyNode();
				nodeObj.setUuid(uuid);
				nodeList.add(nodeObj);
			}
		}

		lTapiTopologyTopology.setNode(nodeList);
		return lTapiTopologyTopology;
	}

	/**
	 * The method is defined for TAPI Link filed
	 *
	 * @param linkSubList
	 * @return {@link TapiTopologyTopology} Object
	 */
	public TapiTopologyTopology getTopologyforLink(final List<String> linkSubList){
		// Builds a topology whose links carry only their UUIDs, one per input id; null or empty
		// input gives an empty link list.
		TapiTopologyTopology lTapiTopologyTopology = new TapiTopologyTopology();
		List<TapiTopologyLink> linkList = new LinkedList<>();
		if (null != linkSubList && !linkSubList.isEmpty()) {
			for (String uuid : linkSubList) {
				TapiTopologyLink linkObj = new TapiTopologyLink();
				linkObj.setUuid(uuid);
				linkList.add(linkObj);
			}
		}
		lTapiTopologyTopology.setLink(linkList);
		return lTapiTopologyTopology;
	}
	
	/**
	 * The method is defined for TAPI owned node edge point filed
	 *
	 * @param nodeSubList
	 * @return {@link TapiTopologyTopology} Object
	 */
	public TapiTopologyTopology getTopologyforONEP(final List<String> nodeSubList){
		// Runs one NEP-UUID query per node id, so the cost grows with the number of ids in the
		// sublist.
		TapiTopologyTopology lTapiTopologyTopology = new TapiTopologyTopology();
		List<TapiTopologyNode> lTapiTopologyNodeList = new LinkedList<>();
		if (null != nodeSubList && !nodeSubList.isEmpty()) {
			for (String uuid : nodeSubList) {
				TapiTopologyNode tapiTopologyNode = getTopologyNodeWithOwnedNodeEdgePointUuids(uuid);
				lTapiTopologyNodeList.add(tapiTopologyNode);
			}
		}
		lTapiTopologyTopology.setNode(lTapiTopologyNodeList);
		return lTapiTopologyTopology;
	}
	
	public boolean getTopologyContextUuidFields(TapiRestFields lFields, TapiObjectDepthEnumType aInDepthEnum, boolean chunked, 
            Queue<List<String>> nodeIdQueue, List<String> nodeIdsList, Queue<List<String>> linkIdQueue,
            							List<String> linkIdsList, ResponseBodyEmitter responseBodyEmitter, boolean isIndividual) {
		// Returns true once it has completed the response, normally or with an error. False means nothing was
		// completed and the caller must build the full response. When chunked, the queue for the
		// selected kind must be non-null. isIndividual selects the topology-context wrapper;
		// otherwise each message is wrapped in a common context.
		logger.info("Inside topology  context uuid filter..");
		TapiTopologyTopologyContext lTopologyContext = null;
		TapiTopologyTopology lTapiTopologyTopology = null;
		try{   
			if (lFields.queryTapiTopoTopologyNodes()) {
				// The NEP branch needs the depth to stay above DEPTH_1 after one decrement and an
				// owned-node-edge-point field. Otherwise a node UUID field selects the node
				// branch.
				if(aInDepthEnum.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) &&  
										lFields.isTapiContext_with_UUIDField("owned-node-edge-point")) { 
					if(chunked) {
						int counter=0;
						// The chunk count is fixed before polling starts, so the last-chunk flag
						// lands on the final poll.
						int chunkCount=nodeIdQueue.size();
						while (!nodeIdQueue.isEmpty()) {
							List<TapiTopologyTopology> tapiTopologyList = new ArrayList<TapiTopologyTopology>();
							List<String> nodeSubList = nodeIdQueue.poll();
							lTapiTopologyTopology = getTopologyforONEP(nodeSubList);
							tapiTopologyList.add(lTapiTopologyTopology);
							lTopologyContext=new TapiTopologyTopologyContext();
							lTopologyContext.setTopology(tapiTopologyList);
							counter++;
							if(isIndividual) {
								if(counter==chunkCount) {
									lTopologyContext.setIsLastChunk(true);
								}else {
									lTopologyContext.setIsLastChunk(false);
								}
								TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
								wrapper.setTapiTopologytopologyContext(lTopologyContext);	
								responseBodyEmitter.send(wrapper);
							}else {
								TapiCommonContext tapiCommonTapiContextWithChunk = new TapiCommonContext();
								if(counter==chunkCount) {
									tapiCommonTapiContextWithChunk.setIsLastChunk(true);
								}else {
									tapiCommonTapiContextWithChunk.setIsLastChunk(false);
								}
								tapiCommonTapiContextWithChunk.setTopologyContext(lTopologyContext);
								TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
								wrapper.setTapiCommoncontext(tapiCommonTapiContextWithChunk);
								responseBodyEmitter.send(wrapper);
							}
						}
					} else {
						List<TapiTopologyTopology> tapiTopologyList = new ArrayList<TapiTopologyTopology>();
						lTapiTopologyTopology = getTopologyforONEP(nodeIdsList);
						tapiTopologyList.add(lTapiTopologyTopology);
						lTopologyContext = new TapiTopologyTopologyContext();
						lTopologyContext.setTopology(tapiTopologyList);
						if(isIndividual) {
							TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
							wrapper.setTapiTopologytopologyContext(lTopologyContext);	
							responseBodyEmitter.send(wrapper);
						}else {
							TapiCommonContext tapiCommonTapiContextWithoutChunk = new TapiCommonContext();
							tapiCommonTapiContextWithoutChunk.setTopologyContext(lTopologyContext);
							TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
							wrapper.setTapiCommoncontext(tapiCommonTapiContextWithoutChunk);
							responseBodyEmitter.send(wrapper);
						}
					}
					// Completing here ends the response; the caller must not send anything else
					// once this returns true.
					responseBodyEmitter.complete();
					return true;
				} else if (lFields.isTapiContext_with_UUIDField("node")){
					if(chunked) {
						int counter=0;
						int chunkCount=nodeIdQueue.size();
						while (!nodeIdQueue.isEmpty()) {
							List<TapiTopologyTopology> tapiTopologyList = new ArrayList<TapiTopologyTopology>();
							List<String> nodeSubList = nodeIdQueue.poll();
							lTapiTopologyTopology = getTopologyforNode(nodeSubList);
							tapiTopologyList.add(lTapiTopologyTopology);
							lTopologyContext=new TapiTopologyTopologyContext();
							lTopologyContext.setTopology(tapiTopologyList);
							counter++;
							if(isIndividual) {
								if(counter==chunkCount) {
									lTopologyContext.setIsLastChunk(true);
								}else {
									lTopologyContext.setIsLastChunk(false);
								}
								TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
								wrapper.setTapiTopologytopologyContext(lTopologyContext);	
								responseBodyEmitter.send(wrapper);
							}else {
								TapiCommonContext tapiCommonTapiContextWithChunk = new TapiCommonContext();
								if(counter==chunkCount) {
									tapiCommonTapiContextWithChunk.setIsLastChunk(true);
								}else {
									tapiCommonTapiContextWithChunk.setIsLastChunk(false);
								}
								tapiCommonTapiContextWithChunk.setTopologyContext(lTopologyContext);
								TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
								wrapper.setTapiCommoncontext(tapiCommonTapiContextWithChunk);
								responseBodyEmitter.send(wrapper);
							}
						}
					} else {
						List<TapiTopologyTopology> tapiTopologyList = new ArrayList<TapiTopologyTopology>();
						lTapiTopologyTopology = getTopologyforNode(nodeIdsList);
						tapiTopologyList.add(lTapiTopologyTopology);
						lTopologyContext = new TapiTopologyTopologyContext();
						lTopologyContext.setTopology(tapiTopologyList);
						if(isIndividual) {
							TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
							wrapper.setTapiTopologytopologyContext(lTopologyContext);
							responseBodyEmitter.send(wrapper);	
						}else {
							TapiCommonContext tapiCommonTapiContextWithoutChunk = new TapiCommonContext();
							tapiCommonTapiContextWithoutChunk.setTopologyContext(lTopologyContext);
							TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
							wrapper.setTapiCommoncontext(tapiCommonTapiContextWithoutChunk);
							responseBodyEmitter.send(wrapper);
							}
					}
					responseBodyEmitter.complete();
					return true;
				} 
			}
			// Reached only when no node branch completed above: either nodes were not requested or
			// neither node UUID field was present.
			if (lFields.queryTapiTopoTopologyLinks() && lFields.isTapiContext_with_UUIDField("link")) {
				if(chunked) {
					int counter=0;
					int chunkCount=linkIdQueue.size();
					while (!linkIdQueue.isEmpty()) {
						List<TapiTopologyTopology> tapiTopologyList = new ArrayList<TapiTopologyTopology>();
						List<String> linkSubList = linkIdQueue.poll();
						lTapiTopologyTopology = getTopologyforLink(linkSubList);
						tapiTopologyList.add(lTapiTopologyTopology);
						lTopologyContext=new TapiTopologyTopologyContext();
						lTopologyContext.setTopology(tapiTopologyList);
						counter++;
						if(isIndividual) {
							if(counter==chunkCount) {
								lTopologyContext.setIsLastChunk(true);
							}else {
								lTopologyContext.setIsLastChunk(false);
							}
							TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
							wrapper.setTapiTopologytopologyContext(lTopologyContext);	
							responseBodyEmitter.send(wrapper);
						}else {
							TapiCommonContext tapiCommonTapiContextWithChunk = new TapiCommonContext();
							if(counter==chunkCount) {
								tapiCommonTapiContextWithChunk.setIsLastChunk(true);
							}else {
								tapiCommonTapiContextWithChunk.setIsLastChunk(false);
							}
							tapiCommonTapiContextWithChunk.setTopologyContext(lTopologyContext);
							TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
							wrapper.setTapiCommoncontext(tapiCommonTapiContextWithChunk);
							responseBodyEmitter.send(wrapper);
						}
					}
				} else {
					List<TapiTopologyTopology> tapiTopologyList = new ArrayList<TapiTopologyTopology>();
					lTapiTopologyTopology = getTopologyforLink(linkIdsList);
					tapiTopologyList.add(lTapiTopologyTopology);
					lTopologyContext = new TapiTopologyTopologyContext();
					lTopologyContext.setTopology(tapiTopologyList);
					if(isIndividual) {
						TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
						wrapper.setTapiTopologytopologyContext(lTopologyContext);	
						responseBodyEmitter.send(wrapper);
					}else {
						TapiCommonContext tapiCommonTapiContextWithoutChunk = new TapiCommonContext();
						tapiCommonTapiContextWithoutChunk.setTopologyContext(lTopologyContext);
						TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
						wrapper.setTapiCommoncontext(tapiCommonTapiContextWithoutChunk);
						responseBodyEmitter.send(wrapper);
					}
				}
				responseBodyEmitter.complete();
				return true;
			}
		}catch(Exception e){
			// The error completes the emitter, so true is returned to stop the caller from going
			// on to the full build.
			logger.warn("Error occurred while preparing the topology context for uuid filter getTopologyContextUuidFields : {0}", e);
			responseBodyEmitter.completeWithError(e);
			return true;
		}
		// Nothing was sent or completed; the emitter is still open for the caller.
		return false;
	}

	
	/**
	 * Answers depth 1 and 2 context requests without node or link work. DEPTH_1 sends a context
	 * with an empty service object; DEPTH_2 sends the given service plus a skeleton topology.
	 */
	public ResponseBodyEmitter getTopologyContextDepth(TapiTopologyNetworkTopologyService lNwTopologyService,
				String aInFields, TapiObjectDepthEnumType aInDepthEnum,boolean chunked) {		
		ResponseBodyEmitter responseBodyEmitter = new ResponseBodyEmitter();
		TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiContextEnumType.TAPI_CONTEXT_TOPO_TOPOLOGY);
		TapiTopologyTopologyContext lTopologyContext = null;
		List<TapiTopologyTopology> lTapiTopologyList = new ArrayList<>();
		TapiTopologyTopology lTapiTopologyTopology = null;
		if(aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_1)) {
			if ((aInDepthEnum.isInvalid()))  {
				logger.info("Invalid depth detected. Please check the code.");
			}
			
			if (lFields.noTapiTopoContextComponents()) {
				logger.info("User specified fields \"" + lFields.getFields()
						+ "\" does not match any components of T-API topology context. "
						+ "Return an empty T-API topology context.");
			}
			
			// Always true inside the DEPTH_1 branch, so a DEPTH_1 request returns here with the
			// empty service, ignoring the service passed in.
			if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lTopologyContext = new TapiTopologyTopologyContext();
				lNwTopologyService = new TapiTopologyNetworkTopologyService();
				lTopologyContext.setNwTopologyService(lNwTopologyService);
				if(chunked) {
					lTopologyContext.setIsLastChunk(true);
				}
				TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
				wrapper.setTapiTopologytopologyContext(lTopologyContext);	
				try {
					responseBodyEmitter.send(wrapper);
					responseBodyEmitter.complete();
				} catch (Exception e) {
					logger.warn("Exception while populating topologyContext depth_1 : {0}", e);
					responseBodyEmitter.completeWithError(e);
				}

				return responseBodyEmitter;
			}
		}

		String aInTopologyUuid="";
		if(null!=lNwTopologyService) {
			aInTopologyUuid = lNwTopologyService.getUuid();
		}
		
		try {
			// The skeleton topology carries only the service UUID and empty name, layer-protocol,
			// node and link lists, then goes through the field filter like a full result.
			if(aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_2)) {		
				lTopologyContext = new TapiTopologyTopologyContext();
				lTapiTopologyTopology = new TapiTopologyTopology();
				lTapiTopologyTopology.setUuid(aInTopologyUuid);
				lTapiTopologyTopology.setName(new ArrayList<>());
				lTapiTopologyTopology.setLayerProtocolName(new ArrayList<>());
				lTapiTopologyTopology.setNode(new ArrayList<>());
				lTapiTopologyTopology.setLink(new ArrayList<>());
				TapiTopologyTopologyContextWrapper wrapper = new TapiTopologyTopologyContextWrapper();
				
				lTapiTopologyList.add(lTapiTopologyTopology);
				lTopologyContext.setTopology(lTapiTopologyList);
				lTopologyContext.setNwTopologyService(lNwTopologyService);
				lTopologyContext = fieldsFilter.apply(lTopologyContext, aInFields);
				if(chunked) {
					lTopologyContext.setIsLastChunk(true);
				}
				wrapper.setTapiTopologytopologyContext(lTopologyContext);
				responseBodyEmitter.send(wrapper);
				responseBodyEmitter.complete();
				return responseBodyEmitter;
			}
		} catch(Exception e) {
			logger.warn("Error occurred while preparing the topology context depth : {0}", e);
			responseBodyEmitter.completeWithError(e);
		} 
		return responseBodyEmitter;
	}
	
	/**
	 * Answers shallow by-UUID requests with a skeleton topology carrying the requested UUID and
	 * empty lists. It is sent only after the UUID passes validation; a mismatch completes the
	 * stream with the error.
	 */
	public ResponseBodyEmitter getTopologyUuidDepth(String aInTopologyUuid,String aInFields, TapiObjectDepthEnumType aInDepthEnum,boolean chunked) {
		ResponseBodyEmitter responseBodyEmitter = new ResponseBodyEmitter();
		TapiTopologyTopologycontextTopologyWrapper wrapper = null;
		TapiTopologyTopology lTapiTopologyTopology = null;
		if((aInDepthEnum.isInvalid() || aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_1))) {
			if ((aInDepthEnum.isInvalid()))  {
				logger.info("Invalid depth detected. Please check the code.");
			}
			if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				lTapiTopologyTopology = new TapiTopologyTopology();
				lTapiTopologyTopology.setUuid(aInTopologyUuid);
				lTapiTopologyTopology.setName(new ArrayList<>());
				lTapiTopologyTopology.setLayerProtocolName(new ArrayList<>());
				lTapiTopologyTopology.setNode(new ArrayList<>());
				lTapiTopologyTopology.setLink(new ArrayList<>());
				wrapper = new TapiTopologyTopologycontextTopologyWrapper();
				lTapiTopologyTopology = fieldsFilter.apply(lTapiTopologyTopology, aInFields);
				wrapper.setTopology(lTapiTopologyTopology);
				if(chunked) {
					wrapper.setIsLastChunk(true);
				}
				try {
					// Validation comes after the wrapper is built but before the send, so nothing
					// is sent for a wrong UUID.
					validateTapiRootTopologyUUID(aInTopologyUuid, logger);
					responseBodyEmitter.send(wrapper);
					responseBodyEmitter.complete();
				} catch (Exception e) {
					logger.warn("Exception while populating topology by uuid depth_1 : {}", e.getMessage());
					responseBodyEmitter.completeWithError(e);
				}
				return responseBodyEmitter;
			}
		}
		return responseBodyEmitter;
	}
	
	/**
	 * By-UUID version of the UUID-only response: same branch order as
	 * getTopologyContextUuidFields, but it builds its own queues and sends topology wrappers
	 * without a context around them.
	 */
	public ResponseBodyEmitter getTopologyUuidWithUuidFields(TapiRestFields lFields, TapiObjectDepthEnumType aInDepthEnum, 
           											boolean chunked,List<String> nodeIdsList, List<String> linkIdsList) {
		ResponseBodyEmitter responseBodyEmitter = new ResponseBodyEmitter();
		TapiTopologyTopologycontextTopologyWrapper wrapper = null;
		TapiTopologyTopology lTapiTopologyTopology = null;
		logger.info("Inside topology uuid with uuid fields..");
		try {
			if (lFields.queryTapiTopoTopologyNodes()) {
				// The NEP branch requires the depth to stay above DEPTH_1 after one decrement.
				// Otherwise a node UUID field selects the node branch, and a link UUID field is
				// tried next.
				if(aInDepthEnum.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && 
						lFields.isTapiContext_with_UUIDField("owned-node-edge-point")) { 
					if(chunked) {
						Queue<List<String>> nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
						int counter=0;
						int chunkCount=nodeIdQueue.size();
						while (!nodeIdQueue.isEmpty()) {
							List<String> nodeSubList = nodeIdQueue.poll();
							lTapiTopologyTopology = getTopologyforONEP(nodeSubList);
							wrapper = new TapiTopologyTopologycontextTopologyWrapper();
							wrapper.setTopology(lTapiTopologyTopology);
							counter++;
							if(counter==chunkCount) {
								wrapper.setIsLastChunk(true);
							}else {
								wrapper.setIsLastChunk(false);
							}
							responseBodyEmitter.send(wrapper);
						}
					} else {
						lTapiTopologyTopology = getTopologyforONEP(nodeIdsList);
						wrapper = new TapiTopologyTopologycontextTopologyWrapper();
						wrapper.setTopology(lTapiTopologyTopology);
						responseBodyEmitter.send(wrapper);	
					}
					responseBodyEmitter.complete();
					return responseBodyEmitter;
				} else if (lFields.isTapiContext_with_UUIDField("node")){
					if(chunked) {
						Queue<List<String>> nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList, "node");
						int counter=0;
						int chunkCount=nodeIdQueue.size();
						while (!nodeIdQueue.isEmpty()) {
							List<String> nodeSubList = nodeIdQueue.poll();
							lTapiTopologyTopology = getTopologyforNode(nodeSubList);
							wrapper = new TapiTopologyTopologycontextTopologyWrapper();
							wrapper.setTopology(lTapiTopologyTopology);
							counter++;
							if(counter==chunkCount) {
								wrapper.setIsLastChunk(true);
							}else {
								wrapper.setIsLastChunk(false);
							}
							responseBodyEmitter.send(wrapper);
						}
					} else {
						lTapiTopologyTopology = getTopologyforNode(nodeIdsList);
						wrapper = new TapiTopologyTopologycontextTopologyWrapper();
						wrapper.setTopology(lTapiTopologyTopology);
						responseBodyEmitter.send(wrapper);
					}
					responseBodyEmitter.complete();
					return responseBodyEmitter;
				} 
			} 
			if (lFields.queryTapiTopoTopologyLinks() && lFields.isTapiContext_with_UUIDField("link")) {
				if(chunked) {
					Queue<List<String>> linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList, "link");
					int counter=0;
					int chunkCount=linkIdQueue.size();
					while (!linkIdQueue.isEmpty()) {
						List<String> linkSubList = linkIdQueue.poll();
						lTapiTopologyTopology = getTopologyforLink(linkSubList);
						wrapper = new TapiTopologyTopologycontextTopologyWrapper();
						wrapper.setTopology(lTapiTopologyTopology);
						counter++;
						if(counter==chunkCount) {
							wrapper.setIsLastChunk(true);
						} else {
							wrapper.setIsLastChunk(false);
						}
						responseBodyEmitter.send(wrapper);
					}
				} else {
					lTapiTopologyTopology = getTopologyforLink(linkIdsList);
					wrapper = new TapiTopologyTopologycontextTopologyWrapper();
					wrapper.setTopology(lTapiTopologyTopology);
					responseBodyEmitter.send(wrapper);
				}
				responseBodyEmitter.complete();
				return responseBodyEmitter;
			}
			// When no UUID branch matched, one empty topology is sent, marked last when chunked,
			// so the stream is always completed.
			wrapper = new TapiTopologyTopologycontextTopologyWrapper();
			wrapper.setTopology(new TapiTopologyTopology());
			if(chunked) {
				wrapper.setIsLastChunk(true);
			}
			responseBodyEmitter.send(wrapper);
			responseBodyEmitter.complete();
		}catch(Exception e){
			logger.warn("Error occurred while preparing the topology fields with uuid by topology uuid : {0}", e);
			responseBodyEmitter.completeWithError(e);
		}
		return responseBodyEmitter;	
	}
}

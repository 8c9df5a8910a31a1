/*
 * Serves T-API topology reads for a single node, for one of a node's owned node edge points
 * (NEPs), and for a NEP's inter-domain plug id. Each public getter first checks the UUID format
 * and that the topology is the root topology, then resolves UUIDs to FDNs or mapper records
 * through the UUID/FDN mapper DAO. A node lookup can read a cached result, then registers its key
 * with the query resource registry. A registered thread that must wait takes another thread's
 * published result; otherwise the thread computes the node from the database. For default depth,
 * the node's NEPs are then cached asynchronously. A plug-id lookup tests whether the NEP's
 * termination point reaches an External Network element before it delegates to the NEP details
 * service.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyNodeReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyNodeRetrievalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiTopologySubNodeRowMapper;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The bean is created only when the tapiVersion property is Tapi251 or is not set at all.
 */
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@Repository("topologyNodeReterivalDao")
public class TopologyNodeReterivalDaoImpl implements TopologyNodeReterivalDao {

    private static final Logger logger = LoggerFactory.getLogger(TopologyNodeReterivalDaoImpl.class);

    public static ThreadLocal<Map<String, String>> refUuids = new ThreadLocal<>();
    /**
     * The CTE keeps only ason_ne rows whose product name is 'External Network', so every nnetype
     * it yields is 2. The outer join matches an nccomponent whose source or sink NE is such an
     * element and whose source or sink TP equals :tpid. Callers only test whether at least one row
     * comes back.
     */
    private static final String NEPOTHERENDQUERY="With ENES as (select wdmnodehandle as handle, (case productname  when 'External Network' then 2 else 1 end) "
    		+ "as nnetype from ason_ne where productname = 'External Network') "
    		+ "select nnetype from  ENES otherend join nccomponent ncc1 on (otherend.handle = ncc1.srcneid or otherend.handle = ncc1.sinkneid)"
    		+ "and (ncc1.srctpid = :tpid  or  ncc1.sinktpid = :tpid)";

    public static  ThreadLocal<Map<String,String>> tempPreparedNodeEdgePointsMap=new ThreadLocal<>();

    /**
     * Each thread starts with an empty string instead of null, so get() returns "" until a value
     * is set on that thread.
     */
    public static  ThreadLocal<String> parentUuid=new ThreadLocal<String>() {
    	protected String initialValue() {
    		return "";
    	}
    };

    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;


    /**
     * Every query in this class runs through this template; the primary template is not used by
     * the methods shown here.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    @Autowired
    private TapiTopologySubNodeRowMapper tapiTopologySubNodeRowMapper;

    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Lazy injection puts a proxy here, so the real utility bean is resolved on the first
     * prepareTapiTopologyNode call.
     */
    @Lazy
    @Autowired
    private TapiTopologyNodeUtils tapiTopologyNodeUtils;

    @Autowired
    StatefulRestTemplate omsRestTemplate ;

    @Autowired
    private TapiTopologyContextUtils topologyContextUtils;

    @Autowired
    private I_TapiGetNodeEdgePointDetailsService tapiGetNodeEdgePointDetailsService;

    @Autowired
    private TapiQueryResourceRegistryService resourceRegistry;

    @Autowired
    private TapiCacheService cacheService;

    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    /**
     * Builds the per-NE SAPI/DAPI map that is handed to node preparation together with the
     * Wavelite details.
     */
    @Autowired
    private TapiSapiDapiCacheBuilder tapiSapiDapiCacheBuilder;

    /**
     * Defaults to true when the property is absent, so both getters skip cache reads. Cache writes
     * still happen: the node getter caches NEPs asynchronously, and the NEP getter puts each
     * computed result.
     */
    @Value("${nrct.tapi.cache.individual.byPass:true}")
    private boolean isBypassCache;

    /**
     * Static, so one value is shared by every instance and thread; the node and NEP getters
     * overwrite it with the caller's topology UUID before building their result.
     */
    public static String topologyUuid;
    /**
     * Resolves the node UUID to its mapper record and FDN, then serves the node from the cache or
     * from another thread's result, or builds it from either sub-node data or equipment data.
     * Failures while computing are wrapped in IllegalStateException. A null return means the
     * database had no data for the node.
     */
    @Override
    public TapiTopologyNode getTapiTopologyNode(final String aInTopologyUuid,
                                                final String aInNodeUuid, final TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
        if (logger.isTraceEnabled()) {
            logger.trace(
                    "Layer: Repository, class: TopologyNodeReterivalDaoImpl, method: getTopologyNode, param: "
                            + "topologyUuid: {} nodeUuid:{} ",
                    aInTopologyUuid, aInNodeUuid);
        }

        // Accepts only the hyphenated 8-4-4-4-12 hex form in either letter case; a UUID without
        // hyphens is rejected before any database or registry work.
        if(!Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", aInNodeUuid)) {
            throw new InvalidUuidException("Invalid T-API node UUID (" + aInNodeUuid + ").");
        }
        
        // Validate that we are calling the node getter on the root topology
        topologyContextUtils.validateTapiRootTopologyUUID(aInTopologyUuid, logger);

        // The mapper is looked up by exact UUID equality; when several records match, only the
        // first is used.
        List<TapiNodeUuidFdnMapper> mapperList = (List<TapiNodeUuidFdnMapper>) tapiUuidFdnMapperDaoImpl.fetchRecordsWithEq("uuid", aInNodeUuid , ElementTypeEnum.NODE);
        if(mapperList == null || mapperList.isEmpty()){
            throw new InvalidUuidException("Invalid T-API node UUID (" + aInNodeUuid + ").");
        }

        TapiNodeUuidFdnMapper mapper = mapperList.get(0);

        final String lNodeFdn = mapper.getFdn();
        TapiTopologyNode node = null;

        // Check if details for the given node UUID is present in the cache.
        String lResourceKey = resourceRegistry.getRegistrationKey(aInNodeUuid, aInDepthEnum, null);
        if(!isBypassCache)
        	node = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiTopologyNode.class);
        if(node != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                    Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiTopologyNode", lResourceKey);
            }

            return node;
        }

        boolean lResourceRegistered = false;

        //retrieve wavelite details
        final Map<String, WaveliteNe> lWaveliteModeDetails = prepareWaveliteVariantDetails(aInNodeUuid);
        topologyUuid = aInTopologyUuid;

        final Map<String,TapiSapiDapiModel> sapiDapi = tapiSapiDapiCacheBuilder.buildSapiDapiCache(String.valueOf(mapper.getNeid()));

        try {
            // Per the log messages, a registered thread either waits for the thread computing this
            // key and returns that result, which may be null, or computes the node itself.
            lResourceRegistered = resourceRegistry.register(lResourceKey);

            if(lResourceRegistered) {
                if(resourceRegistry.shouldWaitForResult()) {
                    // get the result from the cache
                    if (logger.isInfoEnabled()) {
                        logger.info("Thread ({}/{}) is waiting for result of type ({}) on UUID ({}).",
                                Thread.currentThread().getName(), Thread.currentThread().getId(),
                                "TapiTopologyNode", lResourceKey);
                    }

                    node = resourceRegistry.waitForResult(TapiTopologyNode.class);
                    if(node != null) {
                        if (logger.isInfoEnabled()) {
                            logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                                    Thread.currentThread().getName(), Thread.currentThread().getId(),
                                    "TapiTopologyNode", lResourceKey);
                        }
                    } else {
                        if (logger.isInfoEnabled()) {
                            logger.info("getTapiTopologyNode: thread ({}/{}) has got cached result (null) for UUID ({}).",
                                    Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceKey);
                        }
                    }

                    return node;
                } else {
                    if (logger.isInfoEnabled()) {
                        logger.info("getTapiTopologyNode: thread ({}/{}) is computing topology node for UUID ({}).",
                            Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceKey);
                    }
                }
            }

            // The configuration chooses the source: the sub-node query family, or the
            // equipment-data family, which also honours the requested depth.
            if (topologyContextUtils.useSubNodeForTapi()) {
                final SubNodeData lSubNodeData = retrieveSubNodeDataFromDb(
                        aInNodeUuid, lNodeFdn);
                if (lSubNodeData == null) {
                    if (logger.isInfoEnabled()) {
                        logger.info(
                                "Unable to retrieve data from DB for topology ({}) / node ({}).",
                                aInTopologyUuid, aInNodeUuid);
                    }
                    // An early return inside the try still runs the finally block, so the key is
                    // unregistered; asynchronous NEP caching is skipped.
                    return null;
                }

                node = tapiTopologyNodeUtils.prepareTapiTopologyNode(lSubNodeData, false, lWaveliteModeDetails, sapiDapi, false);
            } else {
                final EquipmentData lEquipmentData = retrieveEqmDataFromDb(
                        aInNodeUuid, lNodeFdn);
                if (lEquipmentData == null) {
                    if (logger.isInfoEnabled()) {
                        logger.info(
                                "Unable to retrieve data from DB for topology ({}) / node ({}).",
                                aInTopologyUuid, aInNodeUuid);
                    }
                    return null;
                }

                // The flag is set before preparation so that the node utility sees it when
                // building the node.
                lEquipmentData.setNepsPerNode(true);

                node =  tapiTopologyNodeUtils.prepareTapiTopologyNode(lEquipmentData, aInDepthEnum, lWaveliteModeDetails, sapiDapi, false);
            }

            if(lResourceRegistered) {
                // Only a thread that registered the key publishes its result to the waiters.
                resourceRegistry.setResultAndNotifyAll(node);
            }
        } catch(Exception e) {
            if (logger.isWarnEnabled()) {
                logger.warn("Error occurred during computing the T-API node ({}) for UUID ({}).",
                    lNodeFdn, aInNodeUuid, e);
            }
            // Every exception in the try, including a runtime one from the row mappers, surfaces
            // as IllegalStateException carrying the node FDN and the original cause.
            throw new IllegalStateException("Error occurred during computing the T-API node (" + lNodeFdn + ").", e);
        } finally {
            // Unregistering in finally releases the key after success, a null result or an
            // exception alike.
            if(lResourceRegistered) {
                resourceRegistry.unregister();
            }
        }



        // Only default-depth results seed the NEP cache, since other depths may carry different
        // NEP detail.
        if(aInDepthEnum == TapiObjectDepthEnumType.DEPTH_DEFAULT)
            cacheTapiTopologyNodeDetailsAsync(node);

        return node;
    }

    /**
     * Puts each owned NEP into the cache service under its bare UUID, which is not a depth-based
     * registration key. The work runs through runAsync with no executor, so it uses the common
     * ForkJoin pool. The future is not awaited, so the caller returns before caching ends and any
     * exception in the task is not reported to it.
     */
    private void cacheTapiTopologyNodeDetailsAsync(final TapiTopologyNode aInNode) {
        if(!resourceRegistry.getTapiCacheService().isCacheServiceEnabled()) {
            if (logger.isDebugEnabled()) {
                logger.debug("T-API Cache Service is disabled.");
            }
            return;
        }

        // A null node or a null NEP list gives nothing to cache; an empty list still starts the
        // task, which puts nothing.
        if(aInNode == null || aInNode.getOwnedNodeEdgePoint() == null) {
            return;
        }

        final TapiCacheService lTapiCacheService = resourceRegistry.getTapiCacheService();
        final TapiTopologyNode lNodeData = aInNode;

        CompletableFuture.runAsync(new Runnable() {
            @Override
            public void run() {

                for(TapiTopologyNodeOwnedNodeEdgePoint lNEP : lNodeData.getOwnedNodeEdgePoint()) {
                    lTapiCacheService.put(lNEP.getUuid(), lNEP);
                }

                if (logger.isInfoEnabled()) {
                    logger.info("Thread ({}/{}) has populated ({}) NEPs of node ({}) to cache service.",
                            Thread.currentThread().getName(), Thread.currentThread().getId(),
                            lNodeData.getOwnedNodeEdgePoint().size(), lNodeData.getUuid());
                }
            }
        });
    }

    /**
     * Validates both UUIDs and the root topology. It then requires the NEP's parent, derived from
     * the NEP's FDN, to equal the given node UUID. The NEP is served from the cache when bypass is
     * off; otherwise it is built by the NEP details service.
     */
    @Override
    public TapiTopologyNodeOwnedNodeEdgePoint getTapiTopologyOwnedNodeEdgePoint(
            String aInTopoUuid, String aInNodeUuid,
            String aInOwnedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum) {

        if (logger.isDebugEnabled()) {
            logger.debug(
                    "Layer: Repository, class: TopologyNodeReterivalDaoImpl, method: getOwnedNodeEdgePoints"
                            + ", param: uuid:{}, nodeUuid:{}, ownedNodeEdgePointUuid:{} ",
                    aInTopoUuid, aInNodeUuid, aInOwnedNodeEdgePointUuid);
        }
        checkIfUuidisValid(aInNodeUuid);
        checkIfUuidisValid(aInOwnedNodeEdgePointUuid);

        topologyContextUtils.validateTapiRootTopologyUUID(aInTopoUuid, logger);

        String lOwnedNodeEdgePointFdn = tapiUuidFdnMapperDaoImpl.getFdn(aInOwnedNodeEdgePointUuid, ElementTypeEnum.NODE_EDGE_POINT);

        // A NEP UUID that exists under another node is rejected here, before any cache or detail
        // lookup.
        if (!aInNodeUuid.equals(tapiUuidFdnMapperDaoImpl.getParentUuid(lOwnedNodeEdgePointFdn, ElementTypeEnum.NODE_EDGE_POINT))) {
            throw new InvalidUuidException(
                    "Invalid T-API node uuid (" + aInNodeUuid + ") for NEP UUID (" + aInOwnedNodeEdgePointUuid +").");
        }

        // Check if details for the given port UUID is present in the cache.
        String lResourceKey = resourceRegistry.getRegistrationKey(aInOwnedNodeEdgePointUuid, aInDepthEnum, null);
        TapiTopologyNodeOwnedNodeEdgePoint lNodeEdgePoint = null;
        if(!isBypassCache)
        	lNodeEdgePoint = cacheService.getIfPresent(lResourceKey, TapiTopologyNodeOwnedNodeEdgePoint.class);
        if(lNodeEdgePoint != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                    Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiTopologyNodeEdgePoint", lResourceKey);
            }

            return lNodeEdgePoint;
        }
        topologyUuid = aInTopoUuid;
        lNodeEdgePoint = tapiGetNodeEdgePointDetailsService.getNodeEdgePointDetails(aInOwnedNodeEdgePointUuid, aInDepthEnum);
        // Only non-null results are cached, so a NEP with no details is looked up again on every
        // call.
        if(lNodeEdgePoint != null)
            cacheService.put(lResourceKey, lNodeEdgePoint);

        return lNodeEdgePoint;
    }

    /**
     * Applies the same UUID pattern as the node getter, but also logs the rejected value at error
     * level.
     */
    private void checkIfUuidisValid(String uuid) throws InvalidUuidException{

        if(!Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}",uuid)) {
            logger.error("Invalid uuid Structure: {} ",uuid);
            throw new InvalidUuidException("Invalid uuid Structure "+ uuid);
        }
    }

    /**
     * Picks the single-node query from substrings of the FDN, checked in order: SHELF first, then
     * PHOTONIC, then the card query for anything without CARDCLUSTER. For example, an FDN that
     * contains both SHELF and PHOTONIC gets the shelf query. The row mapper's extractor turns the
     * rows for the :uuid parameter into one SubNodeData.
     */
    public SubNodeData retrieveSubNodeDataFromDb(final String aInNodeUuid, final String aInNodeFdn){
        String lQuery = null;
        if (aInNodeFdn.contains("SHELF")) {
            lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSingleShelfSubNodeQuery();
        } else if (aInNodeFdn.contains("PHOTONIC")) {
            lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSinglePhotonicSubNodeQuery();
        } else if (!aInNodeFdn.contains("CARDCLUSTER")) {
            lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSingleCardSubNodeQuery();
        }

        Map<String, String> lParameterMap = new HashMap<>();
        lParameterMap.put("uuid", aInNodeUuid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameterMap,
                tapiTopologySubNodeRowMapper.getSingleSubNodeDetailsExtractor());
    }

    /**
     * Uses the same FDN-based query selection as the sub-node variant, but with the equipment-data
     * queries and extractor.
     */
    public EquipmentData retrieveEqmDataFromDb(final String aInNodeUuid, final String aInNodeFdn){
        String lQuery = null;
        if (aInNodeFdn.contains("SHELF")) {
            lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSingleShelfEqmDataQuery();
        } else if (aInNodeFdn.contains("PHOTONIC")) {
            lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSinglePhotonicEqmDataeQuery();
        } else if (!aInNodeFdn.contains("CARDCLUSTER")) {
            lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSingleCardEqmDataQuery();
        }

        Map<String, String> lParameterMap = new HashMap<>();
        lParameterMap.put("uuid", aInNodeUuid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameterMap,
                tapiTopologySubNodeRowMapper.getSingleEqmDataDetailsExtractor());
    }

    /**
     * Returns a map from NE name to its Wavelite version and attribute value for the given node,
     * or an empty map when the query yields no row.
     */
    private Map<String, WaveliteNe> prepareWaveliteVariantDetails(final String aInNodeUUId) {

        final String lQuery = TapiTopologyNodeRetrievalQueries.getRetrieveSingleWaveliteModeQuery();
        final Map<String, String> params = new HashMap<>();
        params.put("node_uuid", aInNodeUUId);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, params,
                new ResultSetExtractor<Map<String, WaveliteNe>>() {

                    @Override
                    public Map<String, WaveliteNe> extractData(final ResultSet rs)
                            throws SQLException {

                        final Map<String, WaveliteNe> wavliteVariantCache = new HashMap<>();

                        // Only the first row is read, so the map holds at most one entry even if
                        // the query returns more rows.
                        if (rs.next()) {
                            final String lNeName = rs.getString("NENAME");
                            wavliteVariantCache.put(lNeName, new WaveliteNe(lNeName, rs.getString("VERSION"),
                                rs.getString("ATTRIBUTEVALUE")));
                        }
                        return wavliteVariantCache;
                    }
                });
    }

	/**
	 * Validates both UUIDs and the root topology, then loads the NEP mapper record and checks that
	 * its parent UUID is the given node. The plug id is computed by the NEP details service from
	 * the NEP identifier, the layer rate and an NE type code.
	 */
	@Override
	public TapiTopologyInterDomainPlugIdPac getInterDomainPlugId(String aInTopoUuid, String aInNodeUuid,
			String aInOwnedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum) {
	        checkIfUuidisValid(aInNodeUuid);
	        checkIfUuidisValid(aInOwnedNodeEdgePointUuid);
	        topologyContextUtils.validateTapiRootTopologyUUID(aInTopoUuid, logger);

	        // An unknown NEP UUID is reported as an invalid UUID rather than returned as null.
	        TapiNodeEdgePointUuidFdnMapper nep = tapiUuidFdnMapperDaoImpl.fetchSingleRecord("uuid", aInOwnedNodeEdgePointUuid, ElementTypeEnum.NODE_EDGE_POINT);
	        if (nep == null) {
	            throw new InvalidUuidException("Invalid uuid : " + aInOwnedNodeEdgePointUuid);
	        }
	        if (!aInNodeUuid.equals(nep.getParentuuid())) {
	            throw new InvalidUuidException(
	                    "Invalid T-API node uuid (" + aInNodeUuid + ") for NEP UUID (" + nep.getFdn() +").");
	        }
	        
	        // The layer rate is the second colon-separated field of the NEP FDN; for example,
	        // "x:ODU4:y" gives "ODU4". An FDN without a colon throws
	        // ArrayIndexOutOfBoundsException here.
	        String layerrate=nep.getFdn().split(":")[1];
	        
        	Map<String,String> params=new HashMap<>();
        	params.put("tpid", nep.getIdentifier());
        	// The extractor returns true when any row matches, meaning the termination point
        	// connects to an External Network element. That case maps to type code "2", and no
        	// match maps to "1".
        	Boolean isEne=namedParameterJdbcTemplateForSmallQuery.query(NEPOTHERENDQUERY,params,rs ->{
        		if(rs.next()) {
        			return true;
        		}
        		return false;
        	});
        	if(isEne!=null) {
            	return tapiGetNodeEdgePointDetailsService.getInterDomainPlugId(nep.getIdentifier(),layerrate,isEne?"2":"1");

        	}else {
            	String nepIdentifier = nep.getIdentifier();
            	logger.debug("Unable to retrieve data from DB for NEP: {},", nepIdentifier);
            	return null;
        	}
	}
}

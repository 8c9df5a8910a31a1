/*
 * Builds the connectivity part of a topology API context, meaning connections and connectivity
 * services, from bulk database queries and streams it through a ResponseBodyEmitter, either whole
 * or in chunks. getChunkedTapiConnectivityTapiContextDetails either answers early with an empty or
 * UUID-only context, or creates two thread pools and starts the bulk queries as CompletableFutures
 * kept in string-keyed maps. getTapiConnectivityTapiContextDetails then joins those futures for
 * each id chunk. It merges route, switch, lower-connection and server-connection data into the
 * connection objects and trims every object to the requested depth with the getLayered copiers.
 * Producers and consumers share the map keys, so both sides must change together.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.FieldsFilter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityRouteUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionSpecReference;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionReason;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitch;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Spring creates this bean only when the property tapiVersion equals Tapi251 or is not set at all,
 * because matchIfMissing is true.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityContextRetrieval {
	
	/**
	 * Turns bulk row sets into model objects. Every result handler below delegates to it, and
	 * handleRouteForOsConnection uses it to build route names.
	 */
	@Autowired
	ConnectionDetailsBulkMapper connectionDetailsBulkMapper;
    /**
     * Runs every bulk query in this class except the service-interface-point FDN to UUID lookup,
     * which goes through the plain JdbcTemplate field.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    
    /**
     * Used by assembleConnectionObjects to derive resilience route data from a connection's routes
     * and its assembled switch controls.
     */
    @Autowired
    private TapiConnectivityRouteUtil routeUtil;
    
    /**
     * Supplies nrct.cip.coreThreads, the fixed pool size used by getNewExecutor.
     */
    @Autowired
    private Environment environment;
    
    /**
     * Holds the per-request result key. getTapiConnectivityContextDetails uses it to find a cached
     * result, register itself, optionally wait, publish its result and unregister.
     */
    @Autowired
    private TapiQueryResourceRegistryService resourceRegistry;
    
    /**
     * Parses the fields query parameter into TapiRestFields, which decides which parts are
     * queried, and prunes each assembled context before it is sent.
     */
    @Autowired
    private FieldsFilter fieldsFilter;
    
    
    @Resource
    @Qualifier("signalTypePhotonicMediaProperties")
    private Map<String, String> signalTypePhotonicMediaProperties;
    
    /**
     * Named like its type. In executeConnectivityEndPointsQueriesAsync the expression
     * JdbcTemplate.query resolves to this field, because Java prefers a variable over a type of
     * the same name.
     */
    @Qualifier("primaryJdbcTemplate")
    @Autowired
    private JdbcTemplate JdbcTemplate;
    
    /**
     * Splits id lists into a queue of sub-lists, one per chunk, for the chunked response paths.
     */
    @Autowired
    private TapiCommonUtil tapiCommonUtil;
    
    private final static Logger logger = LoggerFactory.getLogger(ConnectivityContextRetrieval.class);

    /**
     * Prefix of the registry key. getTapiConnectivityContextDetails appends "_common" for
     * common-context retrievals so the two kinds never share a cached result.
     */
    private static final String KEY_CONNECTIVITY_CONTEXT_DETAILS = "resource_key_connectivity_context_details";
    /**
     * This constant and the ones after it are the keys under which
     * executeConnectionDetailsQueriesAsync stores its futures. assembleConnectionObjects and
     * getTapiConnectivityTapiContextDetails read the same maps with equal string literals, so a
     * value changed here must also change there.
     */
    private static final String serverConnection = "serverConnection";
    private static final String route = "route";
    private static final String switchControl = "switchControl";
    private static final String switchObjects = "switchObjects";
    private static final String lowerConnection = "lowerConnection";
    /**
     * Key of the future from assembleSwitchAndSwitchControl, which merges switches into the raw
     * switch controls. assembleConnectionObjects reads this key rather than the raw switchControl
     * one.
     */
    private static final String assembledSwitchControl = "assembledSwitchControl";
    private static final String eneConnection = "eneConnection";
    private static final String nmlUsedLowerConnection = "nmlUsedLowerConnection";
    /**
     * The endpoint keys match the literals that executeConnectivityEndPointsQueriesAsync writes
     * and that getTapiConnectivityTapiContextDetails reads back.
     */
    private static final String otsiEndPoints = "otsiEndPoints";
    private static final String mcEndPoints = "mcEndPoints";
    private static final String mcEneEndPoints = "mcEneEndPoints";
    private static final String sipFdnUuidCache = "sipFdnUuidCache";
    /**
     * Holds the future from prepareNameAndValuePMDetails. Its value is a map from connection id to
     * PM name and value pairs, or null if that task failed.
     */
    private static final String pmData = "pmData";
    private static final String switchObjectsCp = "switchObjectsCp";
    

    
    /**
     * Builds one connectivity context for the given connection ids and service ids, which is
     * either one chunk or the full lists. Connections are assembled asynchronously on
     * queryExecutor while services are built on the calling thread, and the two are joined before
     * return. The futures in queries, connectivityQueriesResult and endPointqueries must already
     * have been started by the caller. queries is read only when connections are requested,
     * because it is null otherwise. On an exception the method logs it and returns the context
     * object as far as it was filled.
     */
    public TapiConnectivityContextConnectivityContext getTapiConnectivityTapiContextDetails(List<String> connectionIdList,List<String> connectivityServiceIdList,CompletableFuture<Map<String, Map<String, String>>> connectionParameterData,
    		Map<String, CompletableFuture<Object>> queries,Map<String, CompletableFuture> connectivityQueriesResult, TapiObjectDepthEnumType aInDepthEnum, String aInFields, boolean isCommonContextRetrieval, Map<String,CompletableFuture<Object>> endPointqueries, ExecutorService queryExecutor) {
    	// Fields are parsed again here so the method behaves the same whether it is called per
    	// chunk or through the cached wrapper.
    	final TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_CONN);
        TapiConnectivityContextConnectivityContext lConnContext = null;
        long start = System.currentTimeMillis();
        boolean lResourceRegistered = false;
        try {
        	lConnContext = new TapiConnectivityContextConnectivityContext();
        	Map<String, Map<String, Map<String, String>>> map = new HashMap<String, Map<String, Map<String, String>>>();
        	Map<String, Object>  lEndPointQueries = null;
        	// Put in the map by the entry point in every case. It holds a null future only when
        	// neither connections nor services are requested, and then neither branch below reads
        	// it.
        	final CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask = connectivityQueriesResult.get("cepTask");
        	 try {
                 CompletableFuture<List<TapiConnectivityConnection>> connectionList=null;
                 Map<String, TapiConnectivityConnection> chunkedlowerConnectionList = null;
                 List<TapiConnectivityConnection> lowerConnectionList = new ArrayList<>();
                        //If no connection is provided in fields then no connections should be returned 
                        if (lFields.queryTapiConnConnections() && connectionIdList!=null &&!connectionIdList.isEmpty()) {
                        	// This replaces the context created just above. Nothing has been set
                        	// on that earlier object yet, so nothing is lost.
                        	lConnContext = new TapiConnectivityContextConnectivityContext();
                        	if (connectionIdList != null) {
                        		// Blocks until the PM name and value task is done. The map may be
                        		// null if that task failed, and it is handed on unchanged.
                        		Map<String, List<TapiCommonNameAndValue>> pmDataMap = (Map<String, List<TapiCommonNameAndValue>>) queries.get("pmData").get();
                                 // Returns the connection objects for just these ids. Its keys are
                                 // the ids that assembleConnectionObjects uses to look up routes,
                                 // switch controls and related connections.
                                 Map<String, TapiConnectivityConnection> chunkedconnectionList = tapiConnectivityTransaction.getChunkedConnectionList(cepTask.get(),connectionIdList,pmDataMap,
                                		 aInDepthEnum);
                                 // Assembly runs on the per-request query pool in parallel with
                                 // the service work below. connectionList.get() further down waits
                                 // for it.
                                 connectionList = CompletableFuture.supplyAsync(() -> 
                                	 assembleConnectionObjects(queries, aInDepthEnum, chunkedconnectionList),queryExecutor);
                                 // Lower connections are added only to a plain
                                 // connectivity-context request that does not ask for services.
                                 // The entry point applies the same condition when it appends
                                 // lower connection ids to the id list.
                                 if ((!lFields.queryTapiConnServices() && !isCommonContextRetrieval)) {
                                	 chunkedlowerConnectionList = tapiConnectivityTransaction.getChunkedLowerConnectionList(cepTask.get(), connectionIdList, aInDepthEnum);
                                	 if (null != chunkedlowerConnectionList && !chunkedlowerConnectionList.isEmpty()) {
                                		 for(Map.Entry<String, TapiConnectivityConnection> lwrConnDetail: chunkedlowerConnectionList.entrySet()) {
                                			 TapiConnectivityConnection lowerConnDetail = lwrConnDetail.getValue();
                                			 // Each lower connection is trimmed at the request
                                			 // depth itself. The main connections are trimmed one
                                			 // level shallower inside assembleConnectionObjects.
                                			 lowerConnectionList.add(getLayeredTapiConnConnection(lowerConnDetail, aInDepthEnum));
                                		 }
                                		 
                                	 }
                                 }
                        	}
                        }
                        else {
                        	// The isInfoEnabled guard avoids building the concatenated message
                        	// when info logging is off.
                        	if (logger.isInfoEnabled()) {
                        		logger.info("User specified fields \""+lFields.getFields()+ 
                        				"\" does not match connection. Skip the connectivity connections.");
                        	}
                        	
                        }
                        
                        List<TapiConnectivityConnectivitycontextConnectivityService> connServicelist = null;
                        if (lFields.queryTapiConnServices() && connectivityServiceIdList!=null &&!connectivityServiceIdList.isEmpty()) {
                        	// These futures exist only when services are requested, because the
                        	// entry point puts them in that case only. This branch needs the same
                        	// condition.
                        	final CompletableFuture<Map<String, Map<String, String>>> tpTask = connectivityQueriesResult.get("tpTask");
                        	final CompletableFuture<Map<String, String>> tpLayerRateTask =connectivityQueriesResult.get("tpLayerRateTask");
                        	final CompletableFuture<Set<String>> asonConnectionIdsTask = connectivityQueriesResult.get("asonConnectionIdsTask");
                        	final CompletableFuture<Map<String, HashMap<String, String>>> lineModeProfileDataTask = 	connectivityQueriesResult.get("lineModeProfileDataTask");
                        	final CompletableFuture<Map<String, String>> selfConnectionDataTask = connectivityQueriesResult.get("selfConnectionDataTask");
                            try {
                                // If one endpoint future failed, get throws, the catch below logs
                                // it, and the map keeps only the entries put before the failure.
                                // The handlers return empty maps on mapping errors, but a failed
                                // query makes its future fail.
                                if( endPointqueries != null ) {
                                	lEndPointQueries = new HashMap<String, Object>();
                                	lEndPointQueries.put("otsiEndPoints", endPointqueries.get("otsiEndPoints").get());
                                	lEndPointQueries.put("mcEndPoints", endPointqueries.get("mcEndPoints").get());	
                                	lEndPointQueries.put("mcEneEndPoints", endPointqueries.get("mcEneEndPoints").get());
                                	lEndPointQueries.put("sipFdnUuidCache", endPointqueries.get("sipFdnUuidCache").get());
                                }
                            }catch (InterruptedException | ExecutionException e) {
                            	logger.warn("Exception while populating connectivity service details list :{} ", e.getMessage());
                            }
                           
                        	// If there is no CEP future, an empty map is used instead so that
                        	// getConnServiceList always receives a map.
                        	final Map<String,  TapiCepRefWrapper> cepCache =(cepTask != null)? cepTask.get() : new HashMap<String, TapiCepRefWrapper>();
                        	final Map<String, Object> lEndPointQueriesFinal = lEndPointQueries;
                        	// Service list elements are built one depth level below the context
                        	// itself.
                        	final TapiObjectDepthEnumType lListElementDepthEnum = aInDepthEnum.decrement();
                        	connServicelist = tapiConnectivityTransaction.getConnServiceList(map, tpTask, connectionParameterData, tpLayerRateTask, asonConnectionIdsTask, lineModeProfileDataTask, selfConnectionDataTask, cepCache, lEndPointQueriesFinal, lListElementDepthEnum, connectivityServiceIdList);
                        	logger.debug("count of conn-service {}", connServicelist.stream().count());
                        	
                        }
                        else {
                        	 if (logger.isInfoEnabled()) {
                             		logger.info("User specified fields \""+lFields.getFields()+ 
                             				"\" does not match connectivity-service. Skip the connectivity services.");
                             	}
                        	// An empty list lets the null-or-list decision below treat both
                        	// branches the same way.
                        	connServicelist = new ArrayList<TapiConnectivityConnectivitycontextConnectivityService>();
                        }
                        // An empty service list is stored as null. Connections, in contrast, are
                        // stored as an empty list when absent.
                        if(connServicelist.isEmpty()) {
                        	lConnContext.setConnectivityService(null);
                        }else {
                        	lConnContext.setConnectivityService(connServicelist);
                        }
                        if(connectionList!=null) {
	             			// Waits for the asynchronous assembly. assembleConnectionObjects
	             			// returns a LinkedList, so the lower connections can be appended to it
	             			// directly.
	             			List<TapiConnectivityConnection> finalNetworkConnectionList = connectionList.get();
	             			if (null != lowerConnectionList && !lowerConnectionList.isEmpty()) {
	             				finalNetworkConnectionList.addAll(lowerConnectionList);
	             			}
	             			lConnContext.setConnection(finalNetworkConnectionList);
                        }else {
                        	lConnContext.setConnection(new ArrayList<TapiConnectivityConnection>());
                        }
                        
                        // Logs the counts, or "0" for a list that is null, such as the service
                        // list stored as null above.
                        logger.info("T-API Connectivity Context: retrieved ({}) connectivity-services and ({}) connections",
                        			(lConnContext.getConnectivityService()!=null)?lConnContext.getConnectivityService().size():"0",
                        			(lConnContext.getConnection()!=null)?lConnContext.getConnection().size():"0");
                        lEndPointQueries = null;
                        return lConnContext;
        }catch (Exception e) {
        	logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
        	lEndPointQueries = null;
        }
        
		}catch (Exception e) {
			logger.error("Exception while populating connectivityContext : {}", e);
		} finally {
            if (lResourceRegistered) {
                resourceRegistry.unregister();
            }
            logger.info("time taken connectivity context : {}", (System.currentTimeMillis()-start));
		}
        return lConnContext;
    }
    
    
    /**
     * Cached entry used by the non-chunked path. It derives a registry key from the retrieval
     * kind, depth and fields, and returns a cached context if one exists. Otherwise it registers
     * the key, waits when the registry asks for that, builds the context with
     * getTapiConnectivityTapiContextDetails and publishes it. On an exception it returns whatever
     * lContext holds, which is null if the failure came after an empty cache lookup.
     */
    public TapiConnectivityContextConnectivityContext getTapiConnectivityContextDetails(List<String> connectionIdsList,List<String> connectivityIdsList,
    CompletableFuture<Map<String, Map<String, String>>> connectionParameterData,
			Map<String, CompletableFuture<Object>> queries,
			Map<String, CompletableFuture> connectivityQueriesResult, TapiObjectDepthEnumType aInDepthEnum,
			String aInFields, boolean isCommonContextRetrieval, Map<String, CompletableFuture<Object>> endPointqueries,
			ExecutorService queryExecutor) {
    	boolean lResourceRegistered = false;
    	TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_CONN);
        TapiConnectivityContextConnectivityContext lContext = new TapiConnectivityContextConnectivityContext();
        try {
            // The key combines depth, fields and the kind of retrieval, so requests that differ in
            // any of them do not share a result.
            String lResourceKey = resourceRegistry.getRegistrationKey(KEY_CONNECTIVITY_CONTEXT_DETAILS + (isCommonContextRetrieval ? "_common" : ""), aInDepthEnum,lFields.generateCacheKey(TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_CONN));
            // A hit returns at once without touching any of the futures passed in.
            lContext = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiConnectivityContextConnectivityContext.class);
            if (lContext != null) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.", Thread.currentThread().getName(),Thread.currentThread().getId(),
                		"TapiConnectivityConnectivityContext", lResourceKey);
                return lContext;
            }
            // Registering makes this thread the one that publishes for the key. If registration
            // fails, the context is still built but is not published.
            lResourceRegistered = resourceRegistry.register(lResourceKey);
            if (lResourceRegistered && resourceRegistry.shouldWaitForResult()) {
                resourceRegistry.waitForResult(TapiConnectivityContextConnectivityContext.class);
            }
            lContext = getTapiConnectivityTapiContextDetails(connectionIdsList,connectivityIdsList,connectionParameterData, queries,connectivityQueriesResult,aInDepthEnum,aInFields,isCommonContextRetrieval,endPointqueries,queryExecutor);
            // Only the registering thread publishes the result and wakes waiting threads.
            if(lResourceRegistered)
            	resourceRegistry.setResultAndNotifyAll(lContext);
            return lContext;
        }catch (Exception e) {
            logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
        } finally {
            // The key is released even when building fails, so it does not stay registered after
            // this request.
            if (lResourceRegistered) {
                resourceRegistry.unregister();
            }
        }
        return lContext;
	}
    /**
     * Supplies the full id lists and builds connection and service objects for a given sub-list of
     * ids.
     */
    @Autowired
    private TapiConnectivityTransaction  tapiConnectivityTransaction;
    
    /**
     * Starts the connection parameter query on the given executor. The future never fails: an
     * exception becomes an empty map. PM details, switch control mapping and service building all
     * wait on this one result.
     */
    public CompletableFuture<Map<String, Map<String, String>>> getConnectionParametersData(ExecutorService resultHandlerExecutor) {
    	return CompletableFuture.supplyAsync(() -> {
    			try{
    				return populateConnectionParametersData();
    			} catch (Exception e) {
    				logger.warn("Exception while populating connectionParametersCache : {}", e.getMessage());
    			}
    			return  new HashMap<String, Map<String, String>>();
    		},resultHandlerExecutor);
    }
    
    /**
     * Same pattern as getConnectionParametersData, for the TP parameter map from
     * populateTpParametersData. It is used only for service building.
     */
    public CompletableFuture<Map<String, Map<String, String>>> getTpParametersData(ExecutorService resultHandlerExecutor) {
    	return CompletableFuture.supplyAsync(() -> {
			try{
				return populateTpParametersData();
			} catch (Exception e) {
				logger.warn("Exception while populating TpParametersCache : {}", e.getMessage());
			}
			return  new HashMap<String, Map<String, String>>();
		},resultHandlerExecutor);
    }
    
    /**
     * Runs the server-protected connection query. On failure it logs the full exception and yields
     * an empty map, so switch object mapping can still go ahead.
     */
    public CompletableFuture<Map<String, String>> getServerProtectedConnectionList(ExecutorService resultHandlerExecutor) {
    	return CompletableFuture.supplyAsync(() -> {
			try{
				return getServerProtectedConnectionList();
			} catch (Exception e) {
				logger.warn("Exception while populating getServerProtectedConnectionList : {}", e);
			}
			return  new HashMap<String, String>();
		},resultHandlerExecutor);
    }

    /**
     * Completes each chunk connection with bulk data keyed by its id and returns a trimmed copy of
     * each. If depth is not above DEPTH_1 it returns an empty list without waiting on any future.
     * If an awaited future fails, the catch returns the connections assembled before the failure.
     */
    private List<TapiConnectivityConnection> assembleConnectionObjects(final Map<String, CompletableFuture<Object>> queries, final TapiObjectDepthEnumType aInDepthEnum, 
    		final  Map<String, TapiConnectivityConnection> connections){
    	List<TapiConnectivityConnection> allConnections = new LinkedList<>();
    	if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) ) {
    		return allConnections;
    	}
    	// Connections sit one level below the context, so every copy and every depth check below
    	// uses this decremented depth.
    	TapiObjectDepthEnumType lConnDepthEnum = aInDepthEnum.decrement();
        try {
        	 // Waits for five bulk futures. Each handler turns mapping errors into an empty map,
        	 // but a failed query makes get throw, and the catch at the end of the method handles
        	 // that.
        	 Map<String, List<TapiConnectivityRoute>> routes = (Map<String, List<TapiConnectivityRoute>>) queries
        			 .get("route").get();
      		  Map<String, List<TapiConnectivitySwitchControl>> switchControlMap = (Map<String, List<TapiConnectivitySwitchControl>>) queries
      				.get("assembledSwitchControl").get();
        		  Map<String, List<TapiConnectivityConnectionRef>> lowerConnections = (Map<String, List<TapiConnectivityConnectionRef>>)queries.get("lowerConnection").get();
        		Map<String, List<TapiConnectivityConnectionRef>> serverConnections = (Map<String, List<TapiConnectivityConnectionRef>>)queries.get("serverConnection").get();
        		  Map<String, List<TapiConnectivityConnectionRef>> nmlUsedLowerConnections = (Map<String, List<TapiConnectivityConnectionRef>>)queries.get("nmlUsedLowerConnection").get();
        		 for (Map.Entry<String, TapiConnectivityConnection> connection : connections.entrySet()) {
        			String connectionId=connection.getKey();
        			TapiConnectivityConnection conn = connection.getValue();
        			/*Route object preparation*/
        			if (null != routes && !routes.isEmpty() ) {
        				List<TapiConnectivityRoute> connectivityRoute = routes.get(connectionId) ;
        				// Route CEP references are deduplicated before they are attached.
        				handleDuplicateRouteConnectionEndPoints(connectivityRoute);
        				conn.setRoute(connectivityRoute);
        			}
        			// Creates the default "work" route only for a connection that still has no
        			// route, for example one whose id had no route rows. DEPTH_DEFAULT is passed
        			// so the route is built in full; trimming happens later.
        			handleRouteForOsConnection(conn, TapiObjectDepthEnumType.DEPTH_DEFAULT);
        		
        		// Switch controls already on the connection are kept. The assembled ones are used
        		// only when the connection has none.
        		List<TapiConnectivitySwitchControl> existingSwitchControlObj = conn.getSwitchControl();
        				
        		/*switch control data preparation*/
                List<TapiConnectivitySwitchControl> updatedSwitchControlValue = new ArrayList<>();
                if (null != switchControlMap) {
                	updatedSwitchControlValue = switchControlMap.get(connectionId);
                }
                if((null == existingSwitchControlObj || existingSwitchControlObj.isEmpty()))
                    conn.setSwitchControl(updatedSwitchControlValue);
                // Resilience route data is always derived from the assembled switch controls. That
                // value is null when the map has no entry for this id.
                routeUtil.prepareResilienceRoutePacForRoutes(conn.getRoute(),updatedSwitchControlValue,TapiObjectDepthEnumType.DEPTH_DEFAULT);
                
            	//added lowerConnection
            	
                if ((null != lowerConnections && !lowerConnections.isEmpty()) && (lowerConnections.get(connectionId) != null) ) {
                	if (lConnDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                		if (conn.getLowerConnection() != null && !conn.getLowerConnection().isEmpty()) {
                			List<TapiConnectivityConnectionRef> lowerConns = conn.getLowerConnection();
                			lowerConns.addAll(lowerConnections.get(connectionId));
                			conn.setLowerConnection(lowerConns.stream().distinct().collect(Collectors.toList()));
                		}else {
                			conn.lowerConnection(lowerConnections.get(connectionId));
                		}

                	}else {
                		// At too shallow a depth, an empty list replaces any lower connections the
                		// object already had.
                		conn.lowerConnection(new ArrayList<>());
                	}
                }
              //added nml used lowerConnection
                if ((null != nmlUsedLowerConnections && !nmlUsedLowerConnections.isEmpty()) && (nmlUsedLowerConnections.get(connectionId) != null) ) {
                	if (lConnDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                		if (conn.getLowerConnection() != null && !conn.getLowerConnection().isEmpty()) {
                			List<TapiConnectivityConnectionRef> lowerConns = conn.getLowerConnection();
                			lowerConns.addAll(nmlUsedLowerConnections.get(connectionId));
                			conn.setLowerConnection(lowerConns.stream().distinct().collect(Collectors.toList()));
                		}else {
                			conn.lowerConnection(nmlUsedLowerConnections.get(connectionId));
                		}
                	}else {
                		conn.lowerConnection(new ArrayList<>());
                	}
                }
                if (conn.getLowerConnection() == null) {
                	conn.lowerConnection(null);
                }
              //added serverConnection
                if ((null != serverConnections && !serverConnections.isEmpty()) && (serverConnections.get(connectionId) != null) ) {
                	if (lConnDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                		conn.setServerConnection(serverConnections.get(connectionId));

                	}else {
                		conn.setServerConnection(new ArrayList<>());
                	}
                }else {
                	conn.setServerConnection(null);
                }
                
                // The trimmed copy, not conn itself, goes into the result, so fields the copier
                // does not carry are dropped.
                allConnections.add(getLayeredTapiConnConnection(conn, lConnDepthEnum));
                } 
        } catch (Exception e) {
        	logger.warn("Exception while populating assembleConnectionObjects : {} ", e);
        }
        
    	return allConnections;
    }
    
    /**
     * This method handles the Route object details for OS connections.
     * @param conn
     * @param aInDepthEnum
     */
	protected void handleRouteForOsConnection(TapiConnectivityConnection conn, TapiObjectDepthEnumType aInDepthEnum) {
		if (conn.getRoute() == null) {
			// Runs only when the connection has no route list. At depth DEPTH_1 or less it sets an
			// empty list, so later code sees a list either way.
			List<TapiConnectivityRoute> route = new ArrayList<>();
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            	TapiConnectivityRoute workingRouteObj = new TapiConnectivityRoute();
            	// End points are copied only above DEPTH_2. Between the two depth limits an empty
            	// list is set instead. With no end points, the route's end point field stays
            	// unset.
            	if (conn.getConnectionEndPoint() != null) {
            		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2))
            			workingRouteObj.setConnectionEndPoint(conn.getConnectionEndPoint());
            		else
            			workingRouteObj.setConnectionEndPoint(new ArrayList<>());
            	}
            	workingRouteObj.setLocalId("work");
            	// The route name is a single name and value built from "ROUTE_NAME" and "work" one
            	// level below the route depth.
            	workingRouteObj.setName(connectionDetailsBulkMapper.getTapiCommonNameAndValueList("ROUTE_NAME","work",aInDepthEnum.decrement()));
            	route.add(workingRouteObj);
            }
            conn.setRoute(route);
        }
	}
  
    /**
     * Waits for the raw switch control, switch object and control-plane switch futures on
     * queryExecutor. It attaches the switches to each switch control keyed by the same id and sets
     * isLockOut. The controls are changed in place, and the same map object is returned. It must
     * be called after those three futures are in queries: a missing key is skipped, and that data
     * is left out.
     */
    private CompletableFuture<Object> assembleSwitchAndSwitchControl(Executor queryExecutor, final Map<String,CompletableFuture<Object>> queries) {
		return CompletableFuture.supplyAsync(() -> {
			Map<String, List<TapiConnectivitySwitchControl>> switchControplMap = null;
			Map<String, List<TapiConnectivitySwitch>> switchMap = null;
			Map<String, List<TapiConnectivitySwitch>> cpSwitchMap = null;
			try {
				// Each source is optional. A failed future leaves its map null and is only logged.
				if(queries.get("switchControl") != null){
					switchControplMap = (Map<String, List<TapiConnectivitySwitchControl>>)queries.get("switchControl").get();
				}
				if(queries.get("switchObjects") != null){
					switchMap = (Map<String, List<TapiConnectivitySwitch>>)queries.get("switchObjects").get();
				}
				if(queries.get("switchObjectsCp") != null){
					cpSwitchMap = (Map<String, List<TapiConnectivitySwitch>>)queries.get("switchObjectsCp").get();
				}
			} catch (InterruptedException | ExecutionException e) {
				logger.warn("Exception while populating assembleSwitchAndSwitchControl : {} ", e);
			}
			
			List<TapiConnectivitySwitch> switchobj = null;
			List<TapiConnectivitySwitch> cpSwitchobj = null;
			if (switchControplMap != null) {
	        	for (Map.Entry<String, List<TapiConnectivitySwitchControl>> list : switchControplMap.entrySet()) {
        			for(TapiConnectivitySwitchControl switchControl: list.getValue()) {
        				TapiConnectivityResilienceConstraint ctrlParameters = switchControl.getControlParameters();
        				if(ctrlParameters==null)
        					ctrlParameters= new TapiConnectivityResilienceConstraint();
        				// Every control gets control parameters, which getLayeredSwitchControl
        				// later reads without a null check. isLockOut starts as false and becomes
        				// true only when a LOCKOUT switch is found below.
        				ctrlParameters.setIsLockOut(false);
        				switchControl.setControlParameters(ctrlParameters);
        				// Control-plane switches are merged, and lock-out is detected, only when
        				// the switch object map is present. Without it, controls keep isLockOut
        				// false.
        				if(switchMap!=null) {
            				logger.info("Fetching switch objects for Switch control Key:{}",list.getKey());
            				if((switchobj = switchMap.get(list.getKey())) != null)
            					switchControl.setSwitch(new ArrayList<>(switchobj));
            				
            				// Control-plane switches are appended to the switches already taken
            				// from switchMap. When there were none, they become the switch list.
            				// addAll extends this switch control's own copy of that list.
            				if(cpSwitchMap != null && (cpSwitchobj = cpSwitchMap.get(list.getKey())) != null) {
            				    if(switchControl.getSwitch() != null && !switchControl.getSwitch().isEmpty())
            				        switchControl.getSwitch().addAll(cpSwitchobj);
            				    else switchControl.setSwitch(cpSwitchobj);
            				}
            				
            				if (switchControl != null && switchControl.getSwitch() != null) {
        						for (TapiConnectivitySwitch lSwitchObj : switchControl.getSwitch()) {
        							// Stops at the first switch whose selection reason is LOCKOUT.
        							// For example, with reasons [null, LOCKOUT, X] it sets true at
        							// the second switch and does not look at the third.
        							if (lSwitchObj != null && lSwitchObj.getSelectionReason() != null && lSwitchObj.getSelectionReason() == TapiConnectivitySelectionReason.LOCKOUT) {
        								ctrlParameters.setIsLockOut(true);
        								switchControl.setControlParameters(ctrlParameters);
        								break;
        							}
        						}
        					}
            			}
    				}
	        	}    				
			}
			return switchControplMap;
		},queryExecutor);
		
	}
	
	 /**
	  * Loads the CEP hierarchy map on the given executor and logs how long it took. On an
	  * exception the future completes with null rather than an empty map. Route, switch and
	  * connection mapping, and service building, all wait on this task.
	  */
	 public CompletableFuture<Map<String, TapiCepRefWrapper>> getCEPData(ExecutorService resultHandlerExecutor) {
		 final  CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask = CompletableFuture.supplyAsync(() -> {
	         Map<String, TapiCepRefWrapper> map = null;
	         try {
	        	 long start = System.currentTimeMillis();
	        	 map = connectionDetailsBulkMapper.getBulkCEPHierarchymapRow();
	        	 logger.info("time taken CEP: {}", (System.currentTimeMillis()-start));
	         } catch (Exception e) {
	             logger.warn("Exception while processing getCEPCache : {}", e.getMessage());
	         }
	         return map;
	     },resultHandlerExecutor);
        return cepTask;
	 }
    
   /**
    * Starts the bulk connection queries and returns their futures keyed by the class constants.
    * Some handlers wait on other tasks: route on CEP and ENE, switch objects on CEP and
    * server-protected connections, switch control on connection parameters, and control-plane
    * switches on CEP. The PM future passed in is stored under pmData unchanged.
    */
   public  Map<String, CompletableFuture<Object>> executeConnectionDetailsQueriesAsync(Executor queryExecutor,Executor resultHandlerExecutor, final CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask, CompletableFuture<Map<String, Map<String, String>>> connectionParametersTask,
   		CompletableFuture<Object> pmCompletableData, CompletableFuture<Map<String, String>> serverProtectedConnectionList) {
    	
        // Bulk data is mapped at full depth. The depth of each request is applied later by the
        // getLayered copiers.
        final TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.DEPTH_DEFAULT;

        final Map<String, CompletableFuture<Object>> queryResults = new HashMap<>();
        // The bulk queries take no named parameters, so one empty parameter map is shared by all
        // of them.
        HashMap<String, Object> paramSource = new HashMap<>();
     
        CompletableFuture<Object> eneConnectionTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getEneBulkQuery(), paramSource,eneConnection,
                (rs) -> handleEneConnectionObjectsResults(rs),queryExecutor,resultHandlerExecutor);
        
        CompletableFuture<Object> serverConnectionTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getImmediateServerConnectionsBulk(), paramSource,serverConnection,
                (rs) -> handleServerConnectionObjectsResults(rs, lDepthEnum),queryExecutor,resultHandlerExecutor);
        
        CompletableFuture<Object> routeTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getRouteBulkQuery(), paramSource,route,
                (rs) -> handleRouteResults(cepTask,eneConnectionTask, rs, lDepthEnum),queryExecutor,resultHandlerExecutor);
        
        CompletableFuture<Object> switchObjectsTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getSwitchObjects(),paramSource,switchObjects,
                (rs) -> handleSwitchObjectsResults(rs,cepTask, lDepthEnum, serverProtectedConnectionList),queryExecutor,resultHandlerExecutor);
        
        CompletableFuture<Object> switchControlTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getSwitchControlinBulk(), paramSource,switchControl,
                (rs) -> handleSwitchControlObjectsResults(connectionParametersTask, rs, lDepthEnum),queryExecutor,resultHandlerExecutor);
        
        CompletableFuture<Object> lowerConnectionTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getLowerConnectionsBulk(), paramSource,lowerConnection,
                (rs) -> handleLowerConnectionObjectsResults(rs,lDepthEnum),queryExecutor,resultHandlerExecutor);
        CompletableFuture<Object> nmlUsedLowerConnectionTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getNmlUsedLowerConnectionsBulk(), paramSource,nmlUsedLowerConnection,
                (rs) -> handleLowerConnectionObjectsResults(rs,lDepthEnum),queryExecutor,resultHandlerExecutor);
        CompletableFuture<Object> cpSwitchObjectsTask = submitQueryTaskAsync(ConnectionDetailsBulkRetrievalQueries.getSwitchObjectsForCp(),paramSource,switchObjectsCp,
                (rs) -> handleCpSwitchObjectsResults(rs,cepTask, lDepthEnum),queryExecutor,resultHandlerExecutor);

        
        queryResults.put(eneConnection, eneConnectionTask);
        queryResults.put(route, routeTask);
        queryResults.put(switchObjects, switchObjectsTask);
        queryResults.put(switchObjectsCp, cpSwitchObjectsTask);
        queryResults.put(switchControl, switchControlTask);
        queryResults.put(lowerConnection, lowerConnectionTask);
        // The switch and switch control futures are already in the map at this point, which
        // assembleSwitchAndSwitchControl needs, because it reads them from this same map.
        queryResults.put(assembledSwitchControl, assembleSwitchAndSwitchControl(queryExecutor,queryResults));
        queryResults.put(nmlUsedLowerConnection, nmlUsedLowerConnectionTask);
        queryResults.put(pmData, pmCompletableData);
        queryResults.put(serverConnection, serverConnectionTask);
        
        return queryResults;
    }
    
  
    /**
     * Maps the ENE connection rows. handleRouteResults waits on this result and uses it as a raw
     * Map. A SQLException gives an empty map.
     */
    private Object handleEneConnectionObjectsResults(final ResultSetWrappingSqlRowSet rs) {

        try {
            return connectionDetailsBulkMapper.prepareManagedCEPForENE(rs);
        }
        catch (SQLException e) {
            logger.warn("Exception while processing handleEneConnectionObjectsResults : {}", e.getMessage());
        }
        return new HashMap<String, TapiCepRefWrapper>();
    }
    
   
    /**
     * Two stages: the query runs on queryExecutor and returns a disconnected row set, then the
     * handler maps it on resultHandlerExecutor. If the query throws, the future fails and the
     * handler never runs. obj is used only as the label in the timing log.
     */
    private CompletableFuture<Object> submitQueryTaskAsync(final String query,final Map<String,Object> paramSource,String obj, Function<ResultSetWrappingSqlRowSet,Object> handler, Executor queryExecutor ,Executor resultHandlerExecutor) {
        CompletableFuture<Object> result = CompletableFuture
                .supplyAsync(() -> {
                		long start = System.currentTimeMillis();
                		// Spring's queryForRowSet returns a ResultSetWrappingSqlRowSet by default.
                		// That is the type this cast expects, and each handler takes it as its
                		// input.
                		ResultSetWrappingSqlRowSet wrappedResultSet = (ResultSetWrappingSqlRowSet) namedParameterJdbcTemplate.queryForRowSet(query,paramSource);
                		logger.info("time taken : "+obj+" : "+(System.currentTimeMillis()-start));
                		return wrappedResultSet;
                    } ,queryExecutor)
                .thenApplyAsync(handler, resultHandlerExecutor);
        return result;
    }

  
     /**
      * Blocks on the CEP and server-protected connection futures before mapping the switch
      * objects. Any failure, including one of those futures, gives an empty map.
      */
     @SuppressWarnings("unchecked")
     private Object handleSwitchObjectsResults(final ResultSetWrappingSqlRowSet rs,final CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask, final TapiObjectDepthEnumType aInDepthEnum, CompletableFuture<Map<String, String>> serverProtectedConnectionList) {

        try {
        	return  connectionDetailsBulkMapper.prepareSwitchObjectsBulk(rs,cepTask.get(),serverProtectedConnectionList.get(), aInDepthEnum);     
        } 
        catch (Exception e) {
            logger.warn("Exception while processing handleSwitchObjectsResults : {}", e);
        }
        return new HashMap<String, List<TapiConnectivitySwitch>>();
    }
    
    /**
     * Shared by the lower-connection and the second lower-connection query. Only a SQLException is
     * caught; other exceptions fail the future.
     */
    private Object handleLowerConnectionObjectsResults(final ResultSetWrappingSqlRowSet rs, final TapiObjectDepthEnumType aInDepthEnum) {

        try {
        	return connectionDetailsBulkMapper.prepareLowerConnectionObjectsBulk(rs, aInDepthEnum);
        }
        catch (SQLException e) {
            logger.warn("Exception while processing handleLowerConnectionObjectsResults : {} ", e.getMessage());
        
        }
        return new HashMap<String, List<TapiConnectivityConnectionRef>>();
    }
    
    /**
     * Maps server connection references per connection id at full depth. A SQLException gives an
     * empty map.
     */
    private Object handleServerConnectionObjectsResults(final ResultSetWrappingSqlRowSet rs, final TapiObjectDepthEnumType aInDepthEnum) {

        try {
        	return connectionDetailsBulkMapper.prepareServerConnectionObjectsBulk(rs, aInDepthEnum);
        }
        catch (SQLException e) {
            logger.warn("Exception while processing handleServerConnectionObjectsResults : {} ", e.getMessage());
        
        }
        return new HashMap<String, List<TapiConnectivityConnectionRef>>();
    }
    
    /**
     * Needs the connection parameter map, so it blocks on that future first. Any exception gives
     * an empty map.
     */
    @SuppressWarnings("unchecked")
    private Object handleSwitchControlObjectsResults( CompletableFuture<Map<String, Map<String, String>>> cacheTask, final ResultSetWrappingSqlRowSet rs, final TapiObjectDepthEnumType aInDepthEnum) {
        try {
        	return connectionDetailsBulkMapper.prepareSwitchControlObjectsBulk(rs, cacheTask.get(), aInDepthEnum);
        }catch (Exception e) {
            logger.warn("Exception while processing handleSwitchControlObjectsResults : {} ", e.getMessage());

        }
        return new HashMap<String, List<TapiConnectivitySwitchControl>>();
    }
    
    @SuppressWarnings("unchecked")
    private Object handleRouteResults(CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask, CompletableFuture<Object> eneConnectionTask,final ResultSetWrappingSqlRowSet rs, final TapiObjectDepthEnumType aInDepthEnum) {
        try {
            // The ENE result is passed as a raw Map because submitQueryTaskAsync types every
            // result as Object.
            return connectionDetailsBulkMapper.mapRouteObjects(rs, cepTask.get(),(Map)eneConnectionTask.get(), aInDepthEnum);
        }
        catch (Exception e) {
            logger.warn("Exception while processing handleRouteResults : {}", e.getMessage());
        }
        return new HashMap<String, List<TapiConnectivityRoute>>();
    }
    
    /**
     * Maps connection rows with the CEP map and the PM pairs per connection. On any exception it
     * logs at error level and returns an empty map.
     */
    @SuppressWarnings("unchecked")
    Map<String, TapiConnectivityConnection> handleConnectionResults( final Map<String, TapiCepRefWrapper> cepRef, CompletableFuture<Object> eneConnectionTask,final ResultSet rs, final TapiObjectDepthEnumType aInDepthEnum, Map<String, List<TapiCommonNameAndValue>> pmDataMap) {

        try {
            return connectionDetailsBulkMapper.mapConnections(rs, cepRef, aInDepthEnum, pmDataMap);
        }
        catch (Exception e) {
            logger.error("Exception while processing handleConnectionResults : {}", e.getMessage());
        }
        return new HashMap<String, TapiConnectivityConnection>();
    }
    
    
    /**
     * Public wrapper around the lower connection detail mapping. On any exception it logs the full
     * exception and returns an empty map.
     */
    public Map<String, TapiConnectivityConnection> handleLowerConnectionDetails(Map<String, TapiCepRefWrapper> cepTask,final ResultSet rs, final TapiObjectDepthEnumType aInDepthEnum) {

        try {
            return connectionDetailsBulkMapper.prepareLowerConnectionDetailsBulk(rs, cepTask, aInDepthEnum);
        }
        catch (Exception e) {
            logger.error("Exception while processing handleLowerConnectionDetails : {}", e);
        }
        return new HashMap<String, TapiConnectivityConnection>();
    }
    
    /**
     * Groups parameter rows into a map from connection id to a map of parameter name and value.
     * The loop closes a group whenever connectionid changes, so it relies on ORDER BY
     * connectionid. For example, rows (1,a,x), (1,b,y), (2,a,z) give {1:{a:x,b:y}, 2:{a:z}}. The
     * last group is stored after the loop. The first row is read before the do-while, so the loop
     * starts on it.
     */
    private Map<String, Map<String, String>> populateConnectionParametersData() {
        // The join keeps only parameter names listed in TAPI_CONNECTIONPARAMETERS.
        String queryStr = "select conparam.connectionid, conparam.connectionparametername,conparam.connectionparametervalue from connectionparameters conparam join TAPI_CONNECTIONPARAMETERS params1 on params1.CONNECTIONPARAMETERNAME = conparam.connectionparametername  "
        		+ " order by conparam.connectionid ";
        
        Map<String, Map<String, String>> map = namedParameterJdbcTemplate.query(queryStr,new ResultSetExtractor<Map<String, Map<String, String>>>(){

			@Override
			public Map<String, Map<String, String>> extractData(ResultSet rs) throws SQLException, DataAccessException {
				rs.next();
				 String previous = rs.getString("connectionid");
		         Map<String, Map<String, String>> cacheMap = new HashMap<>(5000);
		         Map<String, String> connectionMap = new HashMap<>();
	        	 do {  
		        	if(rs.getString("connectionid").equals(previous)) {
		     			connectionMap.put(rs.getString("connectionparametername"), rs.getString("connectionparametervalue"));
		     		  
		     		 } else {
		     			cacheMap.put(previous, connectionMap);
		     			 previous = rs.getString("connectionid"); 
		     			 connectionMap = new HashMap<>();
		     			connectionMap.put(rs.getString("connectionparametername"), rs.getString("connectionparametervalue"));
		     		 }   
		     		}while (rs.next());
	        	 cacheMap.put(previous, connectionMap);
	             return cacheMap;

			}
		});
        
        return map;
        
    }
    
    
    
    /**
     * Same grouping as populateConnectionParametersData, but each group maps TPID to
     * "parametername:USERPARAMETERVALUE". The query fixes one parameter name, so every value has
     * the same prefix. Rows with connection id -1 are excluded. A repeated TPID within one
     * connection keeps the last value.
     */
    private Map<String, Map<String, String>> populateTpParametersData() {
        String queryStr = "select tp.connectionid, tp.tpid, tp.parametername, tp.USERPARAMETERVALUE from tpparameters tp join tapi_tpparameters params1 on params1.parametername = tp.parametername and tp.parametername=421 and tp.connectionid != -1 "
        		+ " order by tp.connectionid ";
        
        Map<String, Map<String, String>> map = namedParameterJdbcTemplate.query(queryStr,new ResultSetExtractor<Map<String, Map<String, String>>>(){

			@Override
			public  Map<String, Map<String, String>> extractData(ResultSet rs) throws SQLException, DataAccessException {
				rs.next();
				 String previous = rs.getString("connectionid");
		         Map<String, Map<String, String>> cacheMap = new HashMap<>(5000);
		         Map<String, String> connectionMap = new HashMap<>();
	        	 do {  
		        	if(rs.getString("connectionid").equals(previous)) {
		     			connectionMap.put(rs.getString("TPID"), rs.getString("parametername")+":"+rs.getString("USERPARAMETERVALUE"));
		     		  
		     		 } else {
		     			cacheMap.put(previous, connectionMap);
		     			 previous = rs.getString("connectionid"); 
		     			 connectionMap = new HashMap<>();
		     			connectionMap.put(rs.getString("TPID"), rs.getString("parametername")+":"+rs.getString("USERPARAMETERVALUE"));
		     		 }   
		     		}while (rs.next());
	        	 cacheMap.put(previous, connectionMap);
	             return cacheMap;

			}
		});
        
        return map;
        
    }
    
    /**
     * Builds a map from server connection id to connection id for the protection and relationship
     * codes in the query. If one server connection serves several connections, the last row read
     * wins. Rows with an empty connection id are skipped.
     */
    private Map<String, String> getServerProtectedConnectionList() {
        String queryStr = "select distinct nc.connectionid, cns.serverconnid from networkconnection nc join connserverrelation cns on nc.connectionid = cns.connectionid where nc.displayprotectiontype =9 and cns.serverrelationship = 0 "
        		+ " ";
        
        Map<String, String> map = namedParameterJdbcTemplate.query(queryStr,new ResultSetExtractor<Map<String, String>>(){

			@Override
			public  Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
		         Map<String, String> cacheMap = new HashMap<>(5000);
	        	 while (rs.next()) {  
	        		 String serverConnId = rs.getString("serverconnid");
	        		 String connectionId = rs.getString("CONNECTIONID".toLowerCase(Locale.ENGLISH));
	        		 if (!StringUtils.isEmpty(connectionId))
	        			 cacheMap.put(serverConnId, connectionId);
		     	}
	             return cacheMap;

			}
		});
        
        return map;
        
    }
    
    
    /**
     * Waits for the connection parameter task and then builds the PM pairs on queryExecutor. If
     * the wait is interrupted or fails, the future completes with null, and consumers receive that
     * null as the PM map.
     */
    public CompletableFuture<Object> prepareNameAndValuePMDetails(Executor queryExecutor,  final CompletableFuture<Map<String, Map<String, String>>> cacheTask) {
    	 return CompletableFuture.supplyAsync(() -> {
             try {
				return getPMNameValuesAsync(cacheTask.get());
			} catch (InterruptedException | ExecutionException e) {
				 logger.warn("Exception while populating prepareNameAndValuePMDetails : {}", e.getMessage());
			}
			return null;
    	 },queryExecutor) ;
    }
    
    
    /**
     * Turns each connection's PM parameters into up to four name and value pairs. For example,
     * pm15MinuteCollectionType "enabled" with pm15MinuteTPMonitoring "EndpointsOnly" gives
     * PM_15M_ENABLE=Enabled and PM_15M_MONITORING_PORTS="End-points only". An enable value other
     * than Enabled or Disabled, ignoring case, adds nothing for that period. A monitoring value
     * other than EndpointsOnly or All still adds the monitoring pair, but with no value.
     */
    protected Map<String,List<TapiCommonNameAndValue>> getPMNameValuesAsync(final Map<String, Map<String, String>> connectionParametersCache) {
        Map<String, String> map = null;
        String pm15MinEnabled = null;
        String pm15MinMonitor = null;
        String pm24HourEnabled = null;
        String pm24HourMonitor = null;
        List<TapiCommonNameAndValue> names = new ArrayList<>(4);
        Map<String, List<TapiCommonNameAndValue>> pmMaps = new HashMap<>(1000);
        for (Map.Entry<String, Map<String,String>> params : connectionParametersCache.entrySet()) {
        	map = params.getValue();
            if(map != null) {
            	pm15MinEnabled = map.get("pm15MinuteCollectionType");
                pm15MinMonitor = map.get("pm15MinuteTPMonitoring");
                pm24HourEnabled = map.get("pm24HourCollectionType");
                pm24HourMonitor = map.get("pm24HourTPMonitoring");
    
            }
            if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Enabled") && pm15MinMonitor != null) {
                TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
                pm15MinEn.setValueName("PM_15M_ENABLE");
                pm15MinEn.setValue("Enabled");
                names.add(pm15MinEn);
                TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
                pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
                if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                    pm15MinMonitoring.setValue("End-points only");
                }
                else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                    pm15MinMonitoring.setValue("All");
                }
                names.add(pm15MinMonitoring);
            }
            else if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Disabled") && pm15MinMonitor!=null) {
                TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
                pm15MinEn.setValueName("PM_15M_ENABLE");
                pm15MinEn.setValue("Disabled");
                names.add(pm15MinEn);
                TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
                pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
                if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                    pm15MinMonitoring.setValue("End-points only");
                }
                else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                    pm15MinMonitoring.setValue("All");
                }
                names.add(pm15MinMonitoring);
            }

            if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Enabled") && pm24HourMonitor != null) {
                TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
                pm24HourEn.setValueName("PM_24H_ENABLE");
                pm24HourEn.setValue("Enabled");
                names.add(pm24HourEn);
                TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
                pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
                if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                    pm24HourMonitoring.setValue("End-points only");
                }
                else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                    pm24HourMonitoring.setValue("All");
                }
                names.add(pm24HourMonitoring);
            }
            else if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Disabled") && pm24HourMonitor!=null) {
                TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
                pm24HourEn.setValueName("PM_24H_ENABLE");
                pm24HourEn.setValue("Disabled");
                names.add(pm24HourEn);
                TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
                pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
                if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                    pm24HourMonitoring.setValue("End-points only");
                }
                else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                    pm24HourMonitoring.setValue("All");
                }
                names.add(pm24HourMonitoring);
            }
            // Connections with no pairs are left out of the map. The list is replaced only after
            // it has been stored, so an unused empty list is reused for the next connection.
            if(names.size() > 0) {
                pmMaps.put(params.getKey(), names);
                names = new ArrayList<>(4);
            }
        }
        
        return pmMaps;
    }


/**
 * Creates a fixed pool whose size comes from nrct.cip.coreThreads, default 5, with an unbounded
 * queue, so extra tasks wait instead of being rejected. All threads share the given name. The
 * caller owns the pool and must shut it down, as getChunkedTapiConnectivityTapiContextDetails does
 * in its finally block.
 */
public ExecutorService getNewExecutor(final String executorName) {
    final int threads = environment.getProperty("nrct.cip.coreThreads", Integer.class, 5);
    logger.info("ExecutorService : {}  created with threads : {} ",executorName,threads);
    return new ThreadPoolExecutor(threads, threads, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue(),
            new ThreadFactory() {
                @Override
                public Thread newThread(final Runnable r) {
                    return new Thread(r,executorName);
                }
            });
    }

/**
 * Starts the four endpoint lookups that service building needs. The OTSi and MC queries go through
 * submitQueryTaskAsync, and the two MC queries share one handler. The SIP FDN to UUID map is read
 * directly on resultHandlerExecutor without a catch, so a failure there fails its future. The
 * literal keys must match those that getTapiConnectivityTapiContextDetails reads.
 */
public Map<String, CompletableFuture<Object>> executeConnectivityEndPointsQueriesAsync(Executor queryExecutor,Executor resultHandlerExecutor) {
	final Map<String, CompletableFuture<Object>> queryResults = new HashMap<>();
    HashMap<String, Object> paramSource = new HashMap<>();
	CompletableFuture<Object> otsiEndPointsTask = submitQueryTaskAsync( TapiPhotonicMediaConnectivityServiceEndPointHandler.getFrequencyCalculationConnectivityQuery(), paramSource,"otsiEndPoints",
       (rs) -> fetchEndPointsForOTSi(rs),queryExecutor,resultHandlerExecutor);
	
	CompletableFuture<Object> mcEndPointsTask = submitQueryTaskAsync( TapiMcConnectivityServiceEndPointCacheHandler.getFrequencyCalculationConnectivityQuery(), paramSource,"mcEndPoints",
	       (rs) -> fetchEndPointsForMC(rs),queryExecutor,resultHandlerExecutor);
	
	CompletableFuture<Object> mcEneEndPointsTask = submitQueryTaskAsync( TapiMcConnectivityServiceEndPointCacheHandler.getEneFrequencyCalculationQuery(), paramSource,"mcEneEndPoints",
	       (rs) -> fetchEndPointsForMC(rs),queryExecutor,resultHandlerExecutor);
	
	CompletableFuture<Object> sipFdnUuuidCache  =  CompletableFuture
            .supplyAsync(() -> {
                    return JdbcTemplate.query("select fdn,uuid from tapi_service_interface_point_uuid_fdn_mapper",
                                (ResultSetExtractor<Object>)(rs) -> {
                                        HashMap<String, String> results = new HashMap<String, String>();
                                        // Maps fdn to uuid. A repeated fdn keeps the last uuid
                                        // read.
                                        while (rs.next()) {
                                                results.put(rs.getString("fdn"), rs.getString("uuid"));
                                        }
                                        return results;
                                }
                    );
            } ,resultHandlerExecutor);
	
	queryResults.put("otsiEndPoints", otsiEndPointsTask);
	queryResults.put("mcEndPoints", mcEndPointsTask);
	queryResults.put("mcEneEndPoints", mcEneEndPointsTask);
	queryResults.put("sipFdnUuidCache", sipFdnUuuidCache);
	return queryResults;
	
}
@Autowired
private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;

/**
 * Any exception from the handler becomes an empty map, so only a failed query makes this endpoint
 * future fail.
 */
private Object fetchEndPointsForOTSi(final ResultSetWrappingSqlRowSet rs) {
	try {
		return  tapiPhotonicMediaConnectivityServiceEndPointHandler.populateTapiPhotonicMediaConnectivityServiceEndPointCache(rs);
	}catch (Exception e) {
		logger.warn("Exception while feching Connectivity Service End Point For OTSi : {}",e.getMessage() );
	}
	return  new HashMap<>();
}

@Autowired
private TapiMcConnectivityServiceEndPointCacheHandler tapiMcConnectivityServiceEndPointCacheHandler;

/**
 * Used for both the MC and the MC ENE endpoint queries. Errors are handled the same way as in
 * fetchEndPointsForOTSi.
 */
private Object fetchEndPointsForMC(ResultSetWrappingSqlRowSet rs) {
	try {
		return  tapiMcConnectivityServiceEndPointCacheHandler.populateTapiPhotonicMediaConnectivityServiceEndPointCache(rs);
	}catch (Exception e) {
		logger.warn("Exception while feching Connectivity Service End Point For MC : {}",e.getMessage() );
	}
	return new HashMap<>();
	
}

/**
 * Returns a new connection with the fields chosen by depth. A collection that is present is copied
 * when depth is above DEPTH_1 and otherwise becomes an empty list. A null collection stays null,
 * and scalar fields are always copied. Switch controls and routes are rebuilt one level deeper
 * through their own copiers.
 */
private TapiConnectivityConnection getLayeredTapiConnConnection(final TapiConnectivityConnection aInTapiConnection, final TapiObjectDepthEnumType aInDepthEnum){
	final TapiConnectivityConnection lConnection = new TapiConnectivityConnection();
	if(aInTapiConnection.getName() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnection.setName(aInTapiConnection.getName());
		else
			lConnection.setName(new ArrayList<>());
			
	}
	
	lConnection.setUuid(aInTapiConnection.getUuid());
	lConnection.setOperationalState(aInTapiConnection.getOperationalState());
	lConnection.setLifecycleState(aInTapiConnection.getLifecycleState());
	
	if(aInTapiConnection.getSupportedClientLink() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnection.setSupportedClientLink(aInTapiConnection.getSupportedClientLink());
		else
			lConnection.setSupportedClientLink(new ArrayList<>());
	}
	
	if(aInTapiConnection.getLowerConnection() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnection.setLowerConnection(aInTapiConnection.getLowerConnection());
		else
			lConnection.setLowerConnection(new ArrayList<>());
	}
	
	if(aInTapiConnection.getServerConnection() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnection.setServerConnection(aInTapiConnection.getServerConnection());
		else
			lConnection.setServerConnection(new ArrayList<>());
	}
	
	if(aInTapiConnection.getSwitchControl() != null) {
		List<TapiConnectivitySwitchControl> lSwitchControlList = new ArrayList<>();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			final TapiObjectDepthEnumType lSwitchControlDepthEnum = aInDepthEnum.decrement();
			for(final TapiConnectivitySwitchControl lSwitchControl : aInTapiConnection.getSwitchControl()) {
				lSwitchControlList.add(getLayeredSwitchControl(lSwitchControl, lSwitchControlDepthEnum));
			}
		}
		// The list is never null. It is set only when non-empty, so at shallow depth switchControl
		// stays null, while route below becomes an empty list.
		if(lSwitchControlList != null && !lSwitchControlList.isEmpty())
			lConnection.setSwitchControl(lSwitchControlList);
	}
	
	if(aInTapiConnection.getRoute() != null) {
		List<TapiConnectivityRoute> lRouteList = new ArrayList<>();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			final TapiObjectDepthEnumType lRouteDepthEnum = aInDepthEnum.decrement();
			for(final TapiConnectivityRoute lRoute : aInTapiConnection.getRoute()) {
				lRouteList.add(getLayeredConnectionRoute(lRoute, lRouteDepthEnum));
			}
		}
		lConnection.setRoute(lRouteList);
	}
	
	// At shallow depth the spec reference becomes an empty object instead of an empty list,
	// because it is a single value.
	if(aInTapiConnection.getConnectionSpecReference() != null) { 
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnection.setConnectionSpecReference(aInTapiConnection.getConnectionSpecReference());
		else
			lConnection.setConnectionSpecReference(new TapiConnectivityConnectionSpecReference());
	}
	lConnection.setLayerProtocolName(aInTapiConnection.getLayerProtocolName());
	lConnection.setLayerProtocolQualifier(aInTapiConnection.getLayerProtocolQualifier());
	
	if(aInTapiConnection.getConnectionEndPoint() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnection.setConnectionEndPoint(aInTapiConnection.getConnectionEndPoint());
		else
			lConnection.setConnectionEndPoint(new ArrayList<>());
	}
	lConnection.setDirection(aInTapiConnection.getDirection());
	return lConnection;
}

/**
 * Copies a switch control with fresh control parameters, trimming name, resilience type, preferred
 * restoration layer, sub switch controls and switches by depth. It reads the source control
 * parameters without a null check. Controls that went through assembleSwitchAndSwitchControl
 * always have them set.
 */
private TapiConnectivitySwitchControl getLayeredSwitchControl(final TapiConnectivitySwitchControl aInTapiSwitchControl, final TapiObjectDepthEnumType aInDepthEnum){
	final TapiConnectivitySwitchControl lSwitchControl = new TapiConnectivitySwitchControl();
	final TapiConnectivityResilienceConstraint aInctrlParameters = aInTapiSwitchControl.getControlParameters();
	TapiConnectivityResilienceConstraint lctrlParameters = new TapiConnectivityResilienceConstraint();
	
	if(aInTapiSwitchControl.getName() != null){
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lSwitchControl.setName(aInTapiSwitchControl.getName());
		else
			lSwitchControl.setName(new ArrayList<>());
	}
	
	lSwitchControl.setUuid(aInTapiSwitchControl.getUuid());
	lctrlParameters.setIsLockOut(aInctrlParameters.isIsLockOut());
	lctrlParameters.setMaxSwitchTimes(aInctrlParameters.getMaxSwitchTimes());
	lctrlParameters.setRestorationCoordinateType(aInctrlParameters.getRestorationCoordinateType());
	lctrlParameters.setIsCoordinatedSwitchingBothEnds(aInctrlParameters.isIsCoordinatedSwitchingBothEnds());
	
	// Hold-off time is copied only when a protection type is present and is not NO_PROTECTION. In
	// all other cases it stays unset on the copy.
	if(aInctrlParameters.getResilienceType()!=null && aInctrlParameters.getResilienceType().getProtectionType()!=null
			&& !(aInctrlParameters.getResilienceType().getProtectionType().equals(TapiTopologyProtectionType.NO_PROTECTION)) )
		lctrlParameters.setHoldOffTime(aInctrlParameters.getHoldOffTime());
	
	lctrlParameters.setIsFrozen(aInctrlParameters.isIsFrozen());
	lctrlParameters.setWaitToRevertTime(aInctrlParameters.getWaitToRevertTime());
	
	// At shallow depth the resilience type becomes an empty object rather than being dropped.
	if(aInctrlParameters.getResilienceType() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lctrlParameters.setResilienceType(aInctrlParameters.getResilienceType());
		else
			lctrlParameters.setResilienceType(new TapiTopologyResilienceType());
	}
	
	if(aInctrlParameters.getPreferredRestorationLayer() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lctrlParameters.setPreferredRestorationLayer(aInctrlParameters.getPreferredRestorationLayer());
		else
			lctrlParameters.setPreferredRestorationLayer(new ArrayList<>());
	}
	
	lctrlParameters.setRestorePriority(aInctrlParameters.getRestorePriority()); 
	lctrlParameters.setReversionMode(aInctrlParameters.getReversionMode());
	lctrlParameters.setSelectionControl(aInctrlParameters.getSelectionControl());
	
	if(aInTapiSwitchControl.getSubSwitchControl() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lSwitchControl.setSubSwitchControl(aInTapiSwitchControl.getSubSwitchControl());
		else
			lSwitchControl.setSubSwitchControl(new ArrayList<>());
	}
	
	// Switches are copied one level deeper. At shallow depth an empty list is set, so the switch
	// field is present but empty.
	if(aInTapiSwitchControl.getSwitch() != null) {
		List<TapiConnectivitySwitch> lSwitchList = new ArrayList<>();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			final TapiObjectDepthEnumType lConnSwitchDepthEnum = aInDepthEnum.decrement();
			for(final TapiConnectivitySwitch lConnectivitySwitch : aInTapiSwitchControl.getSwitch()) {
				lSwitchList.add(getLayeredConnectivitySwitch(lConnectivitySwitch, lConnSwitchDepthEnum));
			}
		}
		lSwitchControl.setSwitch(lSwitchList);
	}
	lSwitchControl.setControlParameters(lctrlParameters);
	return lSwitchControl;
}

/**
 * Copies a switch, emptying name, selected end points and selected routes at shallow depth.
 * Selection reason, local id and direction are always kept.
 */
private TapiConnectivitySwitch getLayeredConnectivitySwitch(final TapiConnectivitySwitch aInTapiConnectivitySwitch, final TapiObjectDepthEnumType aInDepthEnum){
	final TapiConnectivitySwitch lConnectivitySwitch = new TapiConnectivitySwitch();
	if(aInTapiConnectivitySwitch.getName() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnectivitySwitch.setName(aInTapiConnectivitySwitch.getName());
		else
			lConnectivitySwitch.setName(new ArrayList<>());
	}
	lConnectivitySwitch.setLocalId(aInTapiConnectivitySwitch.getLocalId());
	
	if(aInTapiConnectivitySwitch.getSelectedConnectionEndPoint() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnectivitySwitch.setSelectedConnectionEndPoint(aInTapiConnectivitySwitch.getSelectedConnectionEndPoint());
		else
			lConnectivitySwitch.setSelectedConnectionEndPoint(new ArrayList<>());
	}
	
	if(aInTapiConnectivitySwitch.getSelectedRoute() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnectivitySwitch.setSelectedRoute(aInTapiConnectivitySwitch.getSelectedRoute());
		else
			lConnectivitySwitch.setSelectedRoute(new ArrayList<>());
	}
	
	lConnectivitySwitch.setSelectionReason(aInTapiConnectivitySwitch.getSelectionReason());
	lConnectivitySwitch.setSwitchDirection(aInTapiConnectivitySwitch.getSwitchDirection());
	return lConnectivitySwitch;
}

/**
 * Copies a route. The resilience route is reduced to priority and route state one level deeper, or
 * to an empty object at shallow depth.
 */
private TapiConnectivityRoute getLayeredConnectionRoute(final TapiConnectivityRoute aInTapiConnectivityRoute, final TapiObjectDepthEnumType aInDepthEnum){
	final TapiConnectivityRoute lConnectivityRoute = new TapiConnectivityRoute();
	if(aInTapiConnectivityRoute.getName() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnectivityRoute.setName(aInTapiConnectivityRoute.getName());
		else
			lConnectivityRoute.setName(new ArrayList<>());
	}
	lConnectivityRoute.setLocalId(aInTapiConnectivityRoute.getLocalId());
	
	if(aInTapiConnectivityRoute.getConnectionEndPoint() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnectivityRoute.setConnectionEndPoint(aInTapiConnectivityRoute.getConnectionEndPoint());
		else
			lConnectivityRoute.setConnectionEndPoint(new ArrayList<>());
	}
	
	if(aInTapiConnectivityRoute.getResilienceRoute() != null) {
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			lConnectivityRoute.setResilienceRoute(getLayeredResilienceRoute(aInTapiConnectivityRoute.getResilienceRoute(), aInDepthEnum.decrement()));
		else
			lConnectivityRoute.setResilienceRoute(new TapiConnectivityResilienceRoute());
	}
	return lConnectivityRoute;
}

/**
 * Only priority and route state are carried over. Every other resilience route field is dropped
 * whatever the depth.
 */
private TapiConnectivityResilienceRoute getLayeredResilienceRoute(final TapiConnectivityResilienceRoute aInTapiResilienceRoute, final TapiObjectDepthEnumType aInDepthEnum){
	final TapiConnectivityResilienceRoute lResilienceRoute = new TapiConnectivityResilienceRoute();
	lResilienceRoute.setPriority(aInTapiResilienceRoute.getPriority());
	lResilienceRoute.setRouteState(aInTapiResilienceRoute.getRouteState());
	return lResilienceRoute;
}

 /**
  * Maps TPID to EFFECTIVERATE for endpoint layer qualifiers. A repeated TPID keeps the last row
  * read.
  */
 private Map<String, String> populateTPLayerRateData() {
     
     Map<String, String> map = namedParameterJdbcTemplate.query(ConnectionDetailsBulkRetrievalQueries.getLayerProtocolQualifierForEndPoints(),new ResultSetExtractor<Map<String, String>>(){

		@Override
		public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
			Map<String, String> tpLayerRateMap = new HashMap<>(500);
			while (rs.next()) {
				tpLayerRateMap.put(rs.getString("TPID"), rs.getString("EFFECTIVERATE"));
			}
			return tpLayerRateMap;
		}
	});
     return map;
     
 }

/**
 * Collects connection ids from DSR_CONN. Null, empty and whitespace-only values are skipped,
 * because hasText needs at least one non-whitespace character.
 */
private Set<String> populateASONConnectionIdsData() {
    
    Set<String> set = namedParameterJdbcTemplate.query(ConnectionDetailsBulkRetrievalQueries.getASONConnectionIds(),new ResultSetExtractor<Set<String>>(){

		@Override
		public Set<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
            Set<String> asonConnectionIdSet = new HashSet<>();
            while (rs.next()) {
                String dsrConn = rs.getString("DSR_CONN");
                if (StringUtils.hasText(dsrConn)) {
                    asonConnectionIdSet.add(dsrConn);
                }
            }
			return asonConnectionIdSet;
		}
	});
    return set;
    
}
 
 /**
  * Async wrapper for service building. Failures become an empty map.
  */
 public CompletableFuture<Map<String, String>> getLayerRateQualifierForTp(ExecutorService resultHandlerExecutor) {
 	return CompletableFuture.supplyAsync(() -> {
			try{
				return populateTPLayerRateData();
			} catch (Exception e) {
				logger.warn("Exception while populating populateTPLayerRateCache : {}", e.getMessage());
			}
			return  new HashMap<String, String>();
		},resultHandlerExecutor);
 }

 /**
  * Async wrapper around the connection id set. Failures become an empty set.
  */
 public CompletableFuture<Set<String>> getASONConnectionIdsData(ExecutorService resultHandlerExecutor) {
 	return CompletableFuture.supplyAsync(() -> {
			try{
				return populateASONConnectionIdsData();
			} catch (Exception e) {
				logger.warn("Exception while populating populateASONConnectionIdsCache : {}", e.getMessage());
			}
			return  new HashSet<String>();
		},resultHandlerExecutor);
 }

 public CompletableFuture<Map<String, HashMap<String, String>>> getLineModeProfileDataMap(ExecutorService resultHandlerExecutor) {
    return CompletableFuture.supplyAsync(() -> {
        try {
            return populateLineModeProfileData();
        } catch (Exception e) {
            logger.error("Exception while populating populateLineModeProfileDataCache " + e.getMessage());
        }
        return new  HashMap<String, HashMap<String, String>>();
    }, resultHandlerExecutor);
}

    /**
     * Maps I_PROFILE_ID to five profile columns. PROFILE_ID is stored under the key
     * BASE_PROFILE_ID. A repeated I_PROFILE_ID keeps the last row read. The cast to HashMap always
     * holds because the inner map is created as a HashMap.
     */
    private Map<String, HashMap<String, String>> populateLineModeProfileData() {

       Map<String, HashMap<String, String>> map = namedParameterJdbcTemplate.query(ConnectionDetailsBulkRetrievalQueries.getLineModeProfileData(), 
               new ResultSetExtractor<Map<String, HashMap<String, String>>>() {
            @Override
            public Map<String, HashMap<String, String>> extractData(
                    ResultSet rs) throws SQLException,DataAccessException {
                Map<String, HashMap<String, String>> cacheMap = new HashMap<>(500);
                while (rs.next()) {
                    Map<String, String> innerMap = new HashMap<>(500);
                    innerMap.put("PROFILE_PHASE_ENCODING", rs.getString("PROFILE_PHASE_ENCODING"));
                    innerMap.put("BAUD_RATE", rs.getString("BAUD_RATE"));
                    innerMap.put("BASE_PROFILE_ID", rs.getString("PROFILE_ID"));
                    innerMap.put("LINE_MODE_PROFILE_ID", rs.getString("LINE_MODE_PROFILE_ID"));
                    innerMap.put("FECTYPE", rs.getString("FECTYPE"));
                    cacheMap.put(rs.getString("I_PROFILE_ID"), (HashMap<String, String>) innerMap);
                }
                return cacheMap;
            }
        });
       return map;

   }
    
    /**
     * Async wrapper around populateSelfConnection. Failures are logged at error level and become
     * an empty map.
     */
    public CompletableFuture<Map<String, String>> getSelfConnectionData(ExecutorService resultHandlerExecutor) {
    	return CompletableFuture.supplyAsync(() -> {
    			try{
    				   return populateSelfConnection();            
    			} catch (Exception e) {
    				logger.error("Exception while populating pulateUncommisionedConnectionCache " + e.getMessage());
    			}
    			return  new HashMap<String, String>();
    		},resultHandlerExecutor);
    }

    /**
     * Maps each network connection id to the UUID joined from the connection UUID mapper table.
     * Connections without a mapper row are not in the map.
     */
    private Map<String, String> populateSelfConnection() {
        Map<String, String> map = namedParameterJdbcTemplate.query(getSelfConnectionData(),new ResultSetExtractor<Map<String, String>>(){

               @Override
               public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                       Map<String, String> selfConnectionMap = new HashMap<>(5000);
            while (rs.next()) {
                selfConnectionMap.put(rs.getString("CONNECTIONID"), rs.getString("UUID"));
            }
            return selfConnectionMap;
               }
       });
        return map;
    }

    /**
     * Builds the SQL for populateSelfConnection. It shares its name with the executor-taking
     * overload above, which returns a future instead.
     */
    public String getSelfConnectionData() {
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT NC.CONNECTIONID AS CONNECTIONID, ");
        queryBuilder.append("CONN.UUID AS UUID ");
        queryBuilder.append("FROM NETWORKCONNECTION NC ");
        queryBuilder.append("JOIN TAPI_CONNECTION_UUID_FDN_MAPPER CONN ON (CONN.IDENTIFIER = NC.CONNECTIONID) ");

        String unCommissionConnectionDataQuery = queryBuilder.toString();
        return unCommissionConnectionDataQuery;

    }
    
    /**
     * Removes duplicate end point references in each route while keeping first-seen order, using
     * the references' equals and hashCode. For example, [a,b,a,c] becomes [a,b,c]. Routes with no
     * end points are left as they are.
     */
    private void handleDuplicateRouteConnectionEndPoints(final List<TapiConnectivityRoute> connectivityRoute){
    			if(connectivityRoute!=null) {
    				for (TapiConnectivityRoute tapiConnectivityRoute : connectivityRoute) {
    					if(tapiConnectivityRoute.getConnectionEndPoint()!=null) {
    						final Set<TapiConnectivityConnectionEndPointRef> cepRef = new LinkedHashSet<>();
    						cepRef.addAll(tapiConnectivityRoute.getConnectionEndPoint());
    						tapiConnectivityRoute.setConnectionEndPoint(new ArrayList<>(cepRef));
    					}
    				}
    			}
    }
    
    /**
     * Control-plane switches are mapped one level below DEPTH_DEFAULT, unlike the other switch
     * objects, which use DEPTH_DEFAULT itself.
     */
    private Object handleCpSwitchObjectsResults( final ResultSetWrappingSqlRowSet rs, final CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask, final TapiObjectDepthEnumType aInDepthEnum) {
        try {
            return connectionDetailsBulkMapper.prepareCpSwitchObjectsBulk(rs,cepTask.get(), aInDepthEnum.decrement());
        }
        catch (Exception e) {
            logger.warn("Exception while processing handleSwitchObjectsResults : {}", e.getMessage());
        }
        return new HashMap<String, List<TapiConnectivitySwitch>>();
    }

    
    //Chunked Connectivity Context
    public ResponseBodyEmitter getChunkedTapiConnectivityTapiContextDetails(TapiObjectDepthEnumType aInDepthEnum, String aInFields,boolean isCommonContextRetrieval, boolean chunked) {
    	// Entry point that always returns the emitter and completes it on every path. Invalid
    	// depth or fields give one empty context, DEPTH_1 gives empty lists, and UUID-only fields
    	// send bare UUIDs without running any bulk query. Otherwise it starts the bulk futures and
    	// builds the context per chunk or in one cached call.
    	final TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_CONN);
    	final ResponseBodyEmitter responseBodyEmitter = new ResponseBodyEmitter();
        // Either condition sends a context with nothing set, and the emitter is completed right
        // away.
        if (aInDepthEnum.isInvalid() || lFields.noTapiConnContextComponents()) {
        	if (aInDepthEnum.isInvalid() && logger.isInfoEnabled()) {
            	logger.info("Invalid depth detected. Please check the code.");
            }
            if (lFields.noTapiConnContextComponents() && logger.isInfoEnabled()) {
            	logger.info("User specified fields \""+lFields.getFields()+ "\" does not match any components of T-API connectivity context. " +
            			"Return an empty T-API connectivity context.");
            }
            final TapiConnectivityContextConnectivityContext lConnContext = new TapiConnectivityContextConnectivityContext();
            final TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
            connectivityContextWrapper.setTapiConnectivityconnectivityContext(lConnContext);
            try {
            	responseBodyEmitter.send(connectivityContextWrapper);
	            responseBodyEmitter.complete();
            } catch (Exception e) {
            	logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
            	responseBodyEmitter.completeWithError(e);
            }
            return responseBodyEmitter;
        } if (aInDepthEnum.equals(TapiObjectDepthEnumType.DEPTH_1)) {
        	final TapiConnectivityContextConnectivityContext lConnContext = new TapiConnectivityContextConnectivityContext();
        	lConnContext.setConnectivityService(new ArrayList<>());
        	lConnContext.setConnection(new ArrayList<>());
        	if (chunked) {
        		lConnContext.setIsLastChunk(true); 
        	}
        	final TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
        	connectivityContextWrapper.setTapiConnectivityconnectivityContext(lConnContext);
        	try {
        		responseBodyEmitter.send(connectivityContextWrapper);
	            responseBodyEmitter.complete();
            } catch (Exception e) {
            	logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
            	responseBodyEmitter.completeWithError(e);
            }
        	return responseBodyEmitter;
        }
        
        List<String> connectionIdsList = tapiConnectivityTransaction.getConnectionIdsList();
        List<String> connectivityIdsList = tapiConnectivityTransaction.getConnectivityServiceIdsList();
        // Lower connection ids are appended under the same condition that
        // getTapiConnectivityTapiContextDetails uses when it adds lower connections. The list
        // returned by getConnectionIdsList must therefore be modifiable.
        if ((!lFields.queryTapiConnServices() && !isCommonContextRetrieval)) {
        	List<String> lowerConnectionIdsList = tapiConnectivityTransaction.getLowerConnectionIdsList();
        	connectionIdsList.addAll(lowerConnectionIdsList);
        }
        TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
        ExecutorService queryExecutor = null;
        ExecutorService resultHandlerExecutor = null;
        try {
        	Queue<List<String>> connectionIdQueue = null;  
        	Queue<List<String>> connectivityServiceIdQueue = null;
        	// The UUID-only paths run no queries and create no executors. When both UUID fields
        	// are asked for, connections are sent and services are not.
        	if (lFields.queryTapiConnConnections() && lFields.isTapiContext_with_UUIDField("connection")) {
        		if (chunked) {
        			connectionIdQueue = tapiCommonUtil.getChunkedQueue(connectionIdsList, "connectivity-context");
        		}
        		populateConnectivityContextUuidDetails(lFields, chunked, connectionIdQueue, connectionIdsList, connectivityServiceIdQueue, connectivityIdsList, responseBodyEmitter,true);
				return responseBodyEmitter;
        	 }else if (lFields.queryTapiConnServices() && lFields.isTapiContext_with_UUIDField("connectivity-service")) {
        		 if (chunked) {
            		connectivityServiceIdQueue = tapiCommonUtil.getChunkedQueue(connectivityIdsList, "connectivity-context");
        		}
        		 populateConnectivityContextUuidDetails(lFields, chunked, connectionIdQueue, connectionIdsList, connectivityServiceIdQueue, connectivityIdsList, responseBodyEmitter,true);
        		 return responseBodyEmitter;
        	}else {
        		// Two pools per request: one runs the queries and the other maps the results. Both
        		// are shut down in the finally block below.
        		queryExecutor = getNewExecutor("Connectivity-Context-QueryExecutor");
                resultHandlerExecutor = getNewExecutor("Connectivity-Context-ResultExecutor");
                
                // CEP data is loaded only when at least one part is requested. Otherwise the
                // future stays null.
                final CompletableFuture<Map<String, TapiCepRefWrapper>> cepTask = (lFields.queryTapiConnConnections() ||  lFields.queryTapiConnServices())? getCEPData(resultHandlerExecutor) : null;

                final CompletableFuture<Map<String, Map<String, String>>> connectionParameterData=getConnectionParametersData(resultHandlerExecutor);
                final CompletableFuture<Map<String, String>> serverProtectedConnectionList = getServerProtectedConnectionList(resultHandlerExecutor);
                Map<String, CompletableFuture<Object>>  queries= null;
                 // Connection queries, and the PM task they need, start only when connections are
                 // requested. Otherwise queries stays null and is never read.
                 if (lFields.queryTapiConnConnections()) {
               	  CompletableFuture<Object> pmCompletableData = prepareNameAndValuePMDetails(queryExecutor, 
               			  connectionParameterData);
                   queries = executeConnectionDetailsQueriesAsync(queryExecutor,resultHandlerExecutor,cepTask,connectionParameterData, pmCompletableData, serverProtectedConnectionList);
                 }


                 Map<String,CompletableFuture> connectivityQueriesResult  = new HashMap<>();
                 Map<String,CompletableFuture<Object>> endPointqueries =  new HashMap<>();
                 // Service lookups and endpoint queries start only when services are requested.
                 // Otherwise both maps stay empty.
                 if (lFields.queryTapiConnServices()) {
                 	final CompletableFuture<Map<String, Map<String, String>>> tpTask = getTpParametersData(resultHandlerExecutor);
                     final CompletableFuture<Map<String, String>> tpLayerRateTask = getLayerRateQualifierForTp(resultHandlerExecutor);
                     final CompletableFuture<Set<String>> asonConnectionIdsTask = getASONConnectionIdsData(resultHandlerExecutor);
                     final CompletableFuture<Map<String, HashMap<String, String>>> lineModeProfileDataTask = getLineModeProfileDataMap(resultHandlerExecutor);
                     final CompletableFuture<Map<String, String>> selfConnectionDataTask = getSelfConnectionData(resultHandlerExecutor) ;
                     connectivityQueriesResult.put("tpTask",tpTask);
                     connectivityQueriesResult.put("tpLayerRateTask",tpLayerRateTask);
                     connectivityQueriesResult.put("asonConnectionIdsTask",asonConnectionIdsTask);
                     connectivityQueriesResult.put("lineModeProfileDataTask",lineModeProfileDataTask);
                     connectivityQueriesResult.put("selfConnectionDataTask",selfConnectionDataTask);
                     endPointqueries = executeConnectivityEndPointsQueriesAsync(queryExecutor,resultHandlerExecutor);
                  }
                 connectivityQueriesResult.put("cepTask",cepTask);
                // chunkCount is the longer of the two queues. For example, 3 connection chunks and
                // 2 service chunks give chunkCount 3. The third iteration then takes a connection
                // chunk with an empty service sub-list.
                if (chunked) {
                	int chunkCount = 0;
                	if (lFields.queryTapiConnConnections() && lFields.queryTapiConnServices()) {
                		connectionIdQueue = tapiCommonUtil.getChunkedQueue(connectionIdsList, "connectivity-context");
                		connectivityServiceIdQueue = tapiCommonUtil.getChunkedQueue(connectivityIdsList, "connectivity-context");
                		chunkCount = (connectionIdQueue.size() >= connectivityServiceIdQueue.size())? connectionIdQueue.size() : connectivityServiceIdQueue.size();
					}else if (lFields.queryTapiConnConnections()) {
						connectionIdQueue = tapiCommonUtil.getChunkedQueue(connectionIdsList, "connectivity-context");
                		chunkCount = connectionIdQueue.size();
					}else if (lFields.queryTapiConnServices()) {
						connectivityServiceIdQueue = tapiCommonUtil.getChunkedQueue(connectivityIdsList, "connectivity-context");
						chunkCount = connectivityServiceIdQueue.size();
					} 
                	int counter = 0;
                	while((null != connectionIdQueue && !connectionIdQueue.isEmpty()) || 
                			null != connectivityServiceIdQueue && !connectivityServiceIdQueue.isEmpty()) {
                		List<String> connectionIdSubList = new ArrayList<>();
                		List<String> connectivityServiceIdSubList = new ArrayList<>();
                		if (null != connectionIdQueue && !connectionIdQueue.isEmpty()) {
                			connectionIdSubList = connectionIdQueue.poll();
						}if (null != connectivityServiceIdQueue && !connectivityServiceIdQueue.isEmpty()) {
							connectivityServiceIdSubList = connectivityServiceIdQueue.poll();
						}
                		connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
                		// Each chunk goes through the uncached builder, reusing the bulk futures
                		// started once above for every chunk.
                		TapiConnectivityContextConnectivityContext lContext = getTapiConnectivityTapiContextDetails(connectionIdSubList,connectivityServiceIdSubList, connectionParameterData, queries, connectivityQueriesResult, aInDepthEnum, aInFields, isCommonContextRetrieval, endPointqueries, queryExecutor);
                		counter++;
                		if (null != lContext && (counter == chunkCount || (null != lContext.getConnection() && !lContext.getConnection().isEmpty()) || 
								(null != lContext.getConnectivityService() && !lContext.getConnectivityService().isEmpty()))) {
							// Contexts with no connections and no services are filtered and sent
							// only when they are the last chunk.
							lContext = fieldsFilter.apply(lContext, aInFields);
							// counter advances for every polled chunk. isLastChunk is set on the
							// chunk whose count equals chunkCount.
							if (counter == chunkCount) {
								lContext.setIsLastChunk(true);			
							}else {
								lContext.setIsLastChunk(false);
							}
							connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
							// Sends each non-empty chunk as soon as it is built, so the client
							// receives data before later chunks are queried.
							responseBodyEmitter.send(connectivityContextWrapper);
						}
                	}
                }else {
                	// The non-chunked path uses the cached wrapper. A context with no connections
                	// and no services is not sent at all, and the emitter is then completed
                	// without a body.
                	try {
                		TapiConnectivityContextConnectivityContext lContext = new TapiConnectivityContextConnectivityContext();
                        connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
                		lContext = getTapiConnectivityContextDetails(connectionIdsList, connectivityIdsList, connectionParameterData, queries, connectivityQueriesResult, aInDepthEnum, aInFields, isCommonContextRetrieval, endPointqueries, queryExecutor);
                		if (null != lContext && ((null != lContext.getConnection() && !lContext.getConnection().isEmpty()) || 
                				(null != lContext.getConnectivityService() && !lContext.getConnectivityService().isEmpty()))) {
                			lContext = fieldsFilter.apply(lContext, aInFields);
                			connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
                			responseBodyEmitter.send(connectivityContextWrapper);
    					}
                	}catch (Exception e) {
                		logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
                		responseBodyEmitter.completeWithError(e);
                	}
                }
                // Completes the emitter after the last chunk or the single context has been sent.
                responseBodyEmitter.complete();
        	}
        } catch (Exception e) {
            logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
            responseBodyEmitter.completeWithError(e);
		} finally {
			// shutdown lets queued tasks finish and does not wait for them. Both pools are null on
			// the early and UUID-only paths.
			if (null != queryExecutor) {
				queryExecutor.shutdown();
			}
			if (null != resultHandlerExecutor) {
				resultHandlerExecutor.shutdown();
			}
			logger.info("getChunkedTapiConnectivityTapiContextDetails() Executors shutdown.");
		}
        return responseBodyEmitter;
     }

	/**
	 * Builds a context whose services carry only their UUIDs. The ids in the sub-list are used as
	 * the UUID values.
	 */
	public TapiConnectivityContextConnectivityContext getConnectivityServiceUuid(
			List<String> connectivityServiceIdSubList) {

		List<TapiConnectivityConnectivitycontextConnectivityService> connectivityServiceList = new ArrayList<>();
		for (String uuid : connectivityServiceIdSubList) {
			TapiConnectivityConnectivitycontextConnectivityService connectivityServiceUuidObj = new TapiConnectivityConnectivitycontextConnectivityService();
			connectivityServiceUuidObj.setUuid(uuid);
			connectivityServiceList.add(connectivityServiceUuidObj);
		}
		TapiConnectivityContextConnectivityContext lContext = new TapiConnectivityContextConnectivityContext();
		lContext.setConnectivityService(connectivityServiceList);
		return lContext;
	}

	/**
	 * Same as getConnectivityServiceUuid, for connections: each id becomes the UUID of an
	 * otherwise empty connection.
	 */
	public TapiConnectivityContextConnectivityContext getConnectionUuids(List<String> connectionIdSubList) {
		List<TapiConnectivityConnection> ncconnectionList = new ArrayList<>();
		for(String uuid : connectionIdSubList) {
			TapiConnectivityConnection tcc = new TapiConnectivityConnection();
			tcc.setUuid(uuid);
			ncconnectionList.add(tcc);
		}
		TapiConnectivityContextConnectivityContext lContext = new TapiConnectivityContextConnectivityContext();
		lContext.setConnection(ncconnectionList);
		return lContext;
	}

	/**
	 * Sends UUID-only connections or services, completes the emitter, and returns true. It returns
	 * false without sending when neither UUID field applies, and also after an error that
	 * completes the emitter with that error. isIndividual picks the connectivity-context wrapper
	 * over the common-context wrapper. When chunked, the matching queue must already be built,
	 * because it is read without a null check.
	 */
	public boolean populateConnectivityContextUuidDetails(TapiRestFields lFields, boolean chunked,
			Queue<List<String>> connectionIdQueue, List<String> connectionIdsList,
			Queue<List<String>> connectivityServiceIdQueue, List<String> connectivityIdsList,
			ResponseBodyEmitter responseBodyEmitter, boolean isIndividual) {
		try {
			if (lFields.queryTapiConnConnections() && lFields.isTapiContext_with_UUIDField("connection")) {
				if (chunked) {
					// chunkCount is taken before polling. With 3 chunks the flags sent are false,
					// false and true.
					int chunkCount = connectionIdQueue.size();
					int counter = 0;
					while (!connectionIdQueue.isEmpty()) {
						List<String> connectionIdSubList = connectionIdQueue.poll();
						final TapiConnectivityContextConnectivityContext lContext = getConnectionUuids(connectionIdSubList);
						counter++;
						if (isIndividual) {
							final TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
							if (counter == chunkCount) {
								lContext.setIsLastChunk(true);
							} else {
								lContext.setIsLastChunk(false);
							}
							connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
							responseBodyEmitter.send(connectivityContextWrapper);
						}else {
							TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
							TapiCommonContext tapiCommonTapiContext = new TapiCommonContext();
							if (counter == chunkCount) {
								tapiCommonTapiContext.setIsLastChunk(true);
							} else {
								tapiCommonTapiContext.setIsLastChunk(false);
							}
							tapiCommonTapiContext.setConnectivityContext(lContext);
							wrapper.setTapiCommoncontext(tapiCommonTapiContext);
							responseBodyEmitter.send(wrapper);
						}
					}
				} else {
					// Without chunking, the whole id list goes into one context, and no
					// isLastChunk flag is set.
					final TapiConnectivityContextConnectivityContext lContext = getConnectionUuids(connectionIdsList);
					if (isIndividual) {
						final TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
						connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
						responseBodyEmitter.send(connectivityContextWrapper);
					}else {
						TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
						TapiCommonContext tapiCommonTapiContext = new TapiCommonContext();
						tapiCommonTapiContext.setConnectivityContext(lContext);
						wrapper.setTapiCommoncontext(tapiCommonTapiContext);
						responseBodyEmitter.send(wrapper);
					}
				}
				responseBodyEmitter.complete();
				return true;
			} else if (lFields.queryTapiConnServices()
					&& lFields.isTapiContext_with_UUIDField("connectivity-service")) {
				if (chunked) {
					int chunkCount = connectivityServiceIdQueue.size();
					int counter = 0;
					while (!connectivityServiceIdQueue.isEmpty()) {
						List<String> connectivityServiceIdSubList = connectivityServiceIdQueue.poll();
						final TapiConnectivityContextConnectivityContext lContext = getConnectivityServiceUuid(
								connectivityServiceIdSubList);
						counter++;
						if (isIndividual) {
							final TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
							if (counter == chunkCount) {
								lContext.setIsLastChunk(true);
							} else {
								lContext.setIsLastChunk(false);
							}
							connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
							responseBodyEmitter.send(connectivityContextWrapper);
						}else {
							TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
							TapiCommonContext tapiCommonTapiContext = new TapiCommonContext();
							if (counter == chunkCount) {
								tapiCommonTapiContext.setIsLastChunk(true);
							} else {
								tapiCommonTapiContext.setIsLastChunk(false);
							}
							tapiCommonTapiContext.setConnectivityContext(lContext);
							wrapper.setTapiCommoncontext(tapiCommonTapiContext);
							responseBodyEmitter.send(wrapper);
						}
					}
				} else {
					final TapiConnectivityContextConnectivityContext lContext = getConnectivityServiceUuid(connectivityIdsList);
					if (isIndividual) {
						final TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
						connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
						responseBodyEmitter.send(connectivityContextWrapper);
					}else {
						TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
						TapiCommonContext tapiCommonTapiContext = new TapiCommonContext();
						tapiCommonTapiContext.setConnectivityContext(lContext);
						wrapper.setTapiCommoncontext(tapiCommonTapiContext);
						responseBodyEmitter.send(wrapper);
					}
				}
				responseBodyEmitter.complete();
				return true;
			}
			return false;
		} catch (Exception e) {
			logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
			responseBodyEmitter.completeWithError(e);
			return false;
		}
	}
    
}

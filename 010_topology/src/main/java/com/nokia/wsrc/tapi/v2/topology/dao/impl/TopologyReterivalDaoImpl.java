/*
 * Serves TAPI topology reads: it builds the network topology service and topology context
 * reference in memory, passes chunked context and topology requests to TapiTopologyContextUtils,
 * and checks and loads the CEP list of one owned node edge point. Several methods also load whole
 * lookup tables into HashMaps through the primary JDBC template, for NEP, external NE, link and
 * profile data, and return them to the caller. The per-request lookups (one connection's profile,
 * CEP retrieval, parent NEP uuid) use the small-query template instead. No cache is held in a
 * field here: each prepare call runs its query again and returns a new map.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.FieldsFilter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopology;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyRef;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyCepNepRetrievalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TopologyQueryBuilder;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Implementation class for topology retrieval data access operations
 * on Context, Topology and Node object.
 *
 */
@Repository("topologyReterivalDao")
@ConditionalOnProperty(name = "tapiVersion", havingValue="Tapi251", matchIfMissing = true)
public class TopologyReterivalDaoImpl implements TopologyReterivalDao {

    /**
     * Logger
     */
    protected static final Logger logger = LoggerFactory
                                                 .getLogger(TopologyReterivalDaoImpl.class);

    /**
     * Runs the full-table queries behind prepareNepCache, prepareEneCache, prepareProfileCache()
     * and prepareLinkEneCache.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Runs the parameterised lookups for a single entity: one connection's profile, the NEP
     * reference check, CEP details and getNepUuid.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    @Autowired
    StatefulRestTemplate omsRestTemplate;

    @Autowired
    private TopologyQueryBuilder topologyQueryBuilder;

    @Autowired
    private TapiTopologyContextUtils tapiTopologyContextUtils;

    @Autowired
    private FieldsFilter fieldsFilter;

    @Autowired
    @Lazy
    private TapiCepNepRowMapper tapiCepNepRowMapper;

    /**
     * Each row's key is identifier joined to the second colon-separated field of fdn, and its
     * value is uuid#parentuuid; for example identifier T1 with fdn a:OCH:x gives key T1OCH.
     */
    private static String NEP_CACHE_QUERY =
            "select (identifier || regexp_substr(fdn, '[^:]+', 1, 2)) as key,uuid||'#'||parentuuid as uuid_parent from tapi_node_edge_point_uuid_fdn_mapper ";

    /**
     * Uses the same second-fdn-field extraction as NEP_CACHE_QUERY, so a tpid and layer rate pair
     * matches the row that the cache key identifier+layerrate would name.
     */
    private static String GET_PARENT_NEP_QUERY = " select uuid||'#'||parentuuid as uuid_parent from tapi_node_edge_point_uuid_fdn_mapper where identifier = :tpid and regexp_substr(fdn, '[^:]+', 1, 2) = :layerrate ";

    /**
     * Getting a Tapi NwTopology Service object
     *
     * @param aInDepthEnum
     *            - TapiObjectDepthEnumType depth
     *
     * @return NwTopologyService - Network Topology Service object
     *
     */
    @Override
    public TapiTopologyNetworkTopologyService getTapiTopologyService(
                                                                      TapiObjectDepthEnumType aInDepthEnum) {

        //It is just for guard code , No expectation
        if(aInDepthEnum.isInvalid()) {
            // An invalid depth gives null instead of an exception, so callers must allow for a
            // null service.
            if (logger.isInfoEnabled()) {
                logger.info("Invalid depth detected. Please check the code.");
            }
            return null;
        }

        TapiTopologyNetworkTopologyService lNwTopologyService =
                                                                      new TapiTopologyNetworkTopologyService();
        // The one root uuid is used both as the service uuid and as the only topology reference
        // below.
        String lRootTopoUuid = tapiTopologyContextUtils
                .getTapiRootTopologyUUID(logger);

        lNwTopologyService.setUuid(lRootTopoUuid);

        List<TapiCommonNameAndValue> lNameList = new ArrayList<>();

        // A name entry is added only above DEPTH_1; at DEPTH_1 the list stays empty.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiCommonNameAndValue lNameAndValue = new TapiCommonNameAndValue();
            lNameAndValue.setValueName("TOPOLOGY_NAME");
            lNameAndValue.setValue("root");
            lNameList.add(lNameAndValue);
        }

        // The list is set even when empty, so a shallow request returns empty name and topology
        // arrays, not nulls.
        lNwTopologyService.setName(lNameList);

        List<TapiTopologyTopologyRef> lTopologyRefList = new ArrayList<>();

        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiTopologyTopologyRef lTopologyRef = new TapiTopologyTopologyRef();
            lTopologyRef.setTopologyUuid(lRootTopoUuid);
            lTopologyRefList.add(lTopologyRef);
        }

        lNwTopologyService.setTopology(lTopologyRefList);

        return lNwTopologyService;
    }

    /**
     * Gets Tapi Topology context object based on depth specified
     * 
     * @param aInDepthEnum
     *            - TapiObjectDepthEnumType depth
     *
     * @return ResponseBodyEmitter - emitter for the topology context response
     *
     */
    @Override
    public ResponseBodyEmitter getTapiTopologyContext(
    		                                         TapiObjectDepthEnumType aInDepthEnum,
                                                     String aInFields,
                                                     boolean chunked) {

        // Depth, field filter and chunked flag pass through unchanged; all traversal and emitting
        // happen in the utils class.
        return tapiTopologyContextUtils.getChunkedTapiTopologyContext(aInDepthEnum, aInFields, chunked);
    }


    /**
     * Gets Tapi Topology reference object 
     *
     * @return TapiTopologyTopologyContext - Topology context object
     */
    @Override
    public  TapiTopologyTopologyContext getTapiTopologyContextRef() {

        TapiTopologyTopologyContext ref = new  TapiTopologyTopologyContext();;
        //Retrieve the network topology service object
        TapiTopologyNetworkTopologyService   nwTopologyService=  getTapiTopologyService(TapiObjectDepthEnumType.DEPTH_1);
        ref.setNwTopologyService(nwTopologyService);

        //Retrieve uuid list of each supported topology
        TapiTopologyTopology topology = new TapiTopologyTopology();

        // The single topology entry carries only the root uuid, the same one the service holds.
        topology.setUuid(nwTopologyService.getUuid());
        List<TapiTopologyTopology>  topoList = new ArrayList<>();

        topoList.add(topology);
        ref.setTopology(topoList);

        return ref;
    }

    /**
     * Retrieve Topology by topology Uuid
     *
     * @param aInTopologyUuid
     *            - String Topology UUID
     *
     * @param aInDepthEnum
     *            - TapiObjectDepthEnumType depth
     *            
     * @return ResponseBodyEmitter - emitter for the topology response
     *
     * @throws InvalidUuidException
     */
    @Override
    public  ResponseBodyEmitter getTapiTopologyById(String aInTopologyUuid,
            TapiObjectDepthEnumType aInDepthEnum, String aInFields, boolean chunked)
            throws InvalidUuidException {

        // Checking the uuid and emitting the response happen inside the utils class, which is
        // where InvalidUuidException can come from.
        return tapiTopologyContextUtils.getChunkedTapiTopologyById(aInTopologyUuid, aInDepthEnum, aInFields, chunked);
   
    }

    /**
     * Loads the whole mapper table into a key to uuid#parentuuid map. When two rows share a key,
     * the later row overwrites the earlier one.
     */
    protected Map<String, String> prepareNepCache() {
        int lCapacity = 5714285;
        final Map<String, String> nepCache = new HashMap<String, String>(lCapacity);
        // The RowMapper only fills nepCache as a side effect; the list the query returns is thrown
        // away.
        namedParameterJdbcTemplate.query(NEP_CACHE_QUERY, new HashMap(), new RowMapper<Object>() {

            @Override
            public Object mapRow(ResultSet rs, int rownum) {
                try {
                    nepCache.put(rs.getString("key"), rs.getString("uuid_parent"));
                } catch (SQLException e) {
                    // A row whose columns cannot be read is logged and skipped, and the query goes
                    // on with the next row.
                    logger.warn("SQLException occurred while preparing NEP cache:{}", e);
                }
                return nepCache;
            }
        });
        return nepCache;
    }

    /**
     * Maps each external NE TP (ENEPTP) to its managed TP (MANAGEDPTP) with the query from
     * TopologyQueryBuilder; if an ENEPTP appears twice, the last row wins.
     */
    public Map<String, String> prepareEneCache() {

        int lCapacity = 2857142;
        final Map<String, String> nepCache = new HashMap<String, String>(lCapacity);
        namedParameterJdbcTemplate.query(topologyQueryBuilder.getNEPForExternalNE(),
                new HashMap(),
                new RowMapper<Object>() {

                    @Override
                    public Object mapRow(ResultSet rs, int rownum) {
                        try {
                            nepCache.put(rs.getString("ENEPTP"), rs.getString("MANAGEDPTP"));
                        } catch (SQLException e) {
                            logger.warn("SQLException occurred while preparing ENE cache:{}", e);
                        }
                        return nepCache;
                    }
                });
        return nepCache;
    }

    /**
     * Maps each connectionid to its own small map of otsig_count and noOfCarrier, both stored as
     * strings.
     */
    public Map<String, Map<String, String>> prepareProfileCache() {

        int lCapacity = 1428571;
        final Map<String, Map<String, String>> profileCache = new HashMap<String, Map<String, String>>(lCapacity);
        namedParameterJdbcTemplate.query(topologyQueryBuilder.getProfileData(),
                new HashMap(),
                new RowMapper<Object>() {

                    @Override
                    public Object mapRow(ResultSet rs, int rownum) {
                        try {
                            Map<String, String> profileMap = new HashMap();
                            // getInt returns 0 for SQL NULL, so a missing count is stored as "0",
                            // while a missing noOfCarrier is stored as null.
                            profileMap.put("otsig_count", String.valueOf(rs.getInt("otsig_count")));
                            profileMap.put("noOfCarrier", rs.getString("noOfCarrier"));
                            profileCache.put(rs.getString("connectionid"), profileMap);
                        } catch (SQLException e) {
                            logger.warn("SQLException occurred while preparing profile cache:{}", e);
                        }
                        return profileCache;
                    }
                });
        return profileCache;
    }

    /**
     * Profile lookup for one connection, bound to :connId on the small-query template; it returns
     * an empty map when no row matches.
     */
    public Map<String, Map<String, String>> prepareProfileCache(String connId) {
        final Map<String, Map<String, String>> profileCache = new HashMap<String, Map<String, String>>();
        // profileMap is created once outside the mapper, so every row writes into this one inner
        // map, and every connectionid key points to it.
        final Map<String, String> profileMap = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        params.put("connId", connId);
        namedParameterJdbcTemplateForSmallQuery.query(topologyQueryBuilder.getProfileDataForConn(),
                params,
                new RowMapper<Object>() {
                    @Override
                    public Object mapRow(ResultSet rs, int rownum) {
                        try {
                            profileMap.put("otsig_count", String.valueOf(rs.getInt("otsig_count")));
                            profileMap.put("noOfCarrier", rs.getString("noOfCarrier"));
                            profileCache.put(rs.getString("connectionid"), profileMap);
                        } catch (SQLException e) {
                            logger.warn("SQLException occurred while preparing profile cache: {}", e);
                        }
                        return profileCache;
                    }
                });
        return profileCache;
    }

  
    /**
     * Builds ENEPTP to (MANAGEDPTP to comma-joined LAYERRATENAME) from the link query.
     */
    public Map<String, Map<String, String>> prepareLinkEneCache() {
        int lCapacity = 2857142;
        final Map<String, Map<String, String>> nepCache = new HashMap<String, Map<String, String>>(lCapacity);
        namedParameterJdbcTemplate.query(topologyQueryBuilder.getLinkNEPForExternalNE(),
                new HashMap(),
                new RowMapper<Object>() {

                    @Override
                    public Object mapRow(ResultSet rs, int rownum) {
                        try {
                            Map<String, String> lMap = nepCache.get(rs.getString("ENEPTP"));
                            // Trace: rows (E1,M1,L1) then (E1,M2,L2). The first row creates
                            // {M1:L1}. The second appends L2 to every existing value, giving
                            // {M1:"L1,L2"}, and M2 itself is not added.
                            if (lMap != null && !lMap.isEmpty()) {
                                for (Map.Entry<String, String> lSet : lMap.entrySet()) {
                                    // Replacing the value of a key that already exists is not a
                                    // structural change, so this put inside the entrySet loop does
                                    // not throw ConcurrentModificationException.
                                    lMap.put(lSet.getKey(),
                                             lSet.getValue() + "," + rs.getString("LAYERRATENAME"));
                                }
                            } else {
                                lMap = new HashMap<String, String>();
                                lMap.put(rs.getString("MANAGEDPTP"), rs.getString("LAYERRATENAME"));
                            }

                            nepCache.put(rs.getString("ENEPTP"), lMap);
                        } catch (SQLException e) {
                            logger.warn("SQLException occurred while preparing ENE cache:{}", e);
                        }
                        return nepCache;
                    }
                });
        return nepCache;
    }

    /**
     * Retrieve all details of connection end points 
     * based on the input NEP UUID.
     *
     * @param topoUuid
     *            - topology Uuid
     *            
     * @param nodeUuid
     *            -  Node Uuid
     *             
     * @param aInOwnedNodeEdgePointUuid
     *            - owned node edge point Uuid
     *              
     * @param aInDepthEnum
     *            - TapiObjectDepthEnumType depth
     *            
     * @return TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList
     *         List of associated CEP objects
     */
    @Override
    public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList getTapiConnectivityConnectionEndPointsByNEP(
    		String topoUuid, String nodeUuid, String aInOwnedNodeEdgePointUuid,
    		TapiObjectDepthEnumType aInDepthEnum) {

        // At DEPTH_1 or below, an empty CEP list is returned without any database access.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList lNodeOwnednodeedgepointCepList =
                    new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList();
            lNodeOwnednodeedgepointCepList.setConnectionEndPoint(new ArrayList<TapiConnectivityCeplistConnectionEndPoint>());
            return lNodeOwnednodeedgepointCepList;
        }
    	
    	TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList lTapiConnectivityCepList = null;
    	
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("nepUuid", aInOwnedNodeEdgePointUuid);
    	
    	// Filled by the GET_NEP_REF rows; if several rows come back, the last one's values remain.
    	Map<String,String> nepRef = new HashMap<>(1);
        logger.trace("validating ONEP ref uuids...");
    	
        namedParameterJdbcTemplateForSmallQuery.query(TapiTopologyCepNepRetrievalQueries.GET_NEP_REF,
        		                                      params,
							        new RowMapper<Object>() {
							        	    @Override
							        	    public Object mapRow(ResultSet rs, int rowNum)
							        	            throws SQLException {
											nepRef.put("topoUuid", rs.getString("topouuid"));
											nepRef.put("nodeUuid", rs.getString("nodeuuid"));
											nepRef.put("nepUuid", rs.getString("nepuuid"));
 					                        return nepRef;
							        	    }
									}
        	                                      );

        // When no row matched, nepRef is empty and get returns null, so this check fails. The
        // checks run NEP first, then node, then topology, and the first mismatch names the uuid in
        // the exception.
        if(!aInOwnedNodeEdgePointUuid.equals(nepRef.get("nepUuid"))) {
            logger.error("Invalid ONEP UUID : {} ",aInOwnedNodeEdgePointUuid);
        	throw new InvalidUuidException("Invalid uuid : " + aInOwnedNodeEdgePointUuid);
        }
        
        if(!nodeUuid.equals(nepRef.get("nodeUuid"))) {
            logger.error("Invalid Node UUID : {} ",nodeUuid);
            throw new InvalidUuidException("Invalid uuid : " + nodeUuid);
        }
        
        if(!topoUuid.equals(nepRef.get("topoUuid"))) {
            logger.error("Invalid Topology UUID : {} ",topoUuid);
            throw new InvalidUuidException("Invalid uuid : " + topoUuid);
        }
    	
        logger.debug("Retrieving cep-list details for ONEP : {}", aInOwnedNodeEdgePointUuid);

        // Nested CEP objects are mapped one level shallower than the request.
        final TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum
                .decrement();

        // The same nepUuid parameter map that was checked above selects the CEPs; the row mapper
        // gets null as its first argument and the topology uuid as its second.
        List<TapiConnectivityCeplistConnectionEndPoint> lTapiConnectivityConnectionEndPoints =
                namedParameterJdbcTemplateForSmallQuery
                        .query(TapiTopologyCepNepRetrievalQueries
                                .getAllConnectionEndPointDetailsQuery(),
                        		params,
                                       tapiCepNepRowMapper
                                                          .getTapiConnectivityConnectionEndPointByIdRowMapper(
                                                        		  null,
                                                        		  topoUuid,
                                                                lEndPointDepthEnum));
        
        lTapiConnectivityCepList = new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList();
        
    	// An empty result leaves connectionEndPoint at the model's default, unlike the shallow
    	// branch, which sets an empty list.
    	if (!lTapiConnectivityConnectionEndPoints.isEmpty()) {
    		lTapiConnectivityCepList.setConnectionEndPoint(lTapiConnectivityConnectionEndPoints);
    	}
        
    	if(lTapiConnectivityCepList.getConnectionEndPoint() != null) {
    		
    	}

    	return lTapiConnectivityCepList;
    }
    
    /**
     * Returns the uuid#parentuuid string for a TP id at a given layer rate, or null.
     */
    public String getNepUuid(String tpid, String layerrate){
		HashMap<String, String> params = new HashMap<String, String>();
		logger.info("Fetching NEP uuid based on TPID:{} and layerrate:{}",tpid, layerrate);
		try {
			params.put("tpid", tpid);
			params.put("layerrate", layerrate);
			return namedParameterJdbcTemplateForSmallQuery.query(GET_PARENT_NEP_QUERY, params, new ResultSetExtractor<String>() {
				@Override
				public String extractData(ResultSet rs) throws SQLException, DataAccessException {
					// Only the first matching row is read; any further rows are ignored.
					if (rs.next()) {
						if (logger.isDebugEnabled()) {
							logger.debug("getNepUuid, NEPUUID : {}", rs.getString("uuid_parent"));
						}
						return (rs.getString("uuid_parent"));
					}
					return null;
				}
			});
		} catch (Exception e) {		
			// Every exception is logged and turned into null, so a null result can mean either no
			// match or a failed query.
			logger.error("Exception occurred:{}",e);
			return null;
		}		
    }

}

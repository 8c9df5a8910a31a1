/*
 * Reads and maintains TAPI-facing connection and card data through one NamedParameterJdbcTemplate,
 * mostly as SQL held in fields and bound by name. Connection lookups map network connection ids to
 * UUIDs through the UUID mapper table, and trim include and exclude reference lists by shared
 * endpoints or shared membership. The card methods bring TAPI_CARD_TYPES and TAPI_CARD_CLASSIFIER
 * in line with the injected configuration maps and the static catalogs of TapiCommonGetCardTypes:
 * they insert missing rows, fill empty ones and delete stale classifier rows. The ASON edge-link
 * path runs two grouped queries for a route's end-to-end trail, writes the UUIDs onto the route
 * object, and may then narrow them by NC group.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.nfmt.capability.model.CardInfo;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiAsonCurrentServer;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCardClassifierModel;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.ObjectUtils;
import org.springframework.util.StringUtils;

/**
 * Registered as a repository bean only when the tapiVersion property equals the annotation's value
 * or is not set at all.
 */
@Repository("ConnectionDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectionDaoImpl {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionDaoImpl.class);

    /**
     * Qualified template; every query and update in this class goes through it, so they all share
     * its data source.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Configuration map whose values are comma-separated card-name strings. The code reads the
     * keys ExcludeL2Cards, ALIEN_WAVE_LENGTH_CARDS, LINE_PROTECTION_CARD and
     * CLIENT_PROTECTION_CARD. Membership tests on insert use String.contains on these strings, so
     * a name that is a substring of a listed name also matches.
     */
    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;
    
    /**
     * Read only for the keys electrical_shelf_types and phn_shelf_types, whose values are copied
     * into TAPI_CARD_TYPES.
     */
    @Resource
    @Qualifier("electricalShelfIdentifier")
    private Map<String, String> electricalShelfIdentifier;
    
    /**
     * Supplies, per service id, the connection UUIDs that must be left out of the ASON edge-link
     * groups.
     */
    @Autowired
    private TapiAsonCurrentRouteCacheHandler tapiAsonCurrentRouteCacheHandler;
    
    /**
     * Starts from the connection bound to :CONNECTIONID plus its direct server connections. It
     * then takes current-route rows whose end-to-end trail is in that set and that have a mapper,
     * and adds one more level where a first-level mapper is itself an end-to-end trail. Only these
     * two levels are followed. The union drops duplicate rows, and the result is sorted by
     * transport network descending, then by trail id.
     */
    private static StringBuilder notificationQuery = new StringBuilder()
            .append("             with Connections as (select serverconnid connectionid from connserverrelation  where  connectionid = :CONNECTIONID  ")
            .append(" \t\t\t union  ")
            .append(" \t\t\t select to_number(:CONNECTIONID) connectionid from dual ), ")
            .append("              recursiveConnections as ( ")
            .append("              select distinct ENTOENDOTNTRAILID,OTNMAPPER,trail.transportntw , nc.effectiverate from ason_currentroute_view currentroute  ")
            .append(" \t\t\t join Connections on Connections.connectionid = currentroute.ENTOENDOTNTRAILID  ")
            .append(" \t\t\t join networkconnection nc on nc.connectionid = currentroute.otnmapper  ")
            .append(" \t\t\t join ason_trail trail on trail.trailid = currentroute.trailid where  ")
            .append("              currentroute.otnmapper is not null), ")
            .append("              recursiveConnections2 as( ")
            .append("              select distinct currentroute.ENTOENDOTNTRAILID,currentroute.OTNMAPPER,trail.transportntw , nc.effectiverate from ason_currentroute_view currentroute  ")
            .append(" \t\t\t join recursiveConnections on recursiveConnections.otnmapper = currentroute.ENTOENDOTNTRAILID ")
            .append(" \t\t\t join networkconnection nc on nc.connectionid = currentroute.otnmapper  ")
            .append(" \t\t\t join ason_trail trail on trail.trailid = currentroute.trailid where  ")
            .append("              currentroute.otnmapper is not null) ")
            .append("              select * from (select * from recursiveConnections2 union select * from recursiveConnections) order by transportntw desc, ENTOENDOTNTRAILID ");


    /**
     * Server connections of :CONNECTIONID whose connection rate equals :CONNECTIONRATE, each with
     * its mapper UUID; the inner join drops connections that have no mapper row.
     */
    private static StringBuilder excludeConnections = new StringBuilder()
            .append(" select distinct nc.connectionid, mapper.uuid from connserverrelation cs join networkconnection nc ")
            .append(" on cs.serverconnid = nc.connectionid ")
            .append(" join tapi_connection_uuid_fdn_mapper mapper on mapper.identifier = nc.connectionid ")
            .append(" where cs.connectionid =:CONNECTIONID and nc.connectionrate = :CONNECTIONRATE ");

    /**
     * Endpoint nodes per connection UUID; the template expands :uuid into an IN list, which is why
     * callers send it in batches.
     */
    private static StringBuilder srcAndSinkNodeQuery = new StringBuilder()
            .append(" select ncc.connectionid, ncc.srcneid, ncc.sinkneid,mapper.uuid from nccomponent ncc join tapi_connection_uuid_fdn_mapper mapper ")
            .append(" on mapper.identifier = ncc.connectionid ").append(" where mapper.uuid in (:uuid) ");
    
    /**
     * Builds the edge links of one ASON trail. The CTEs take the trail's server connections of the
     * category in the query, then unite two sets. The first is, for each such server, the other
     * servers of clients that use it with relationship 0, leaving out the rate in the query; the
     * second is the servers of those connections themselves. Every row's serviceid is the bound
     * trail id. Server UUIDs come from a left join and may be null, and rows are ordered by
     * serviceid descending for grouping.
     */
    private String includeAsonEdgeLinks = new StringBuilder().append("with ason_connections as(    ")               
            .append("     select distinct ENTOENDOTNTRAILID connectionid from ason_currentroute_view where ENTOENDOTNTRAILID = :connectionid    ")
            .append("), ason_physical as (    ")
            .append("    select distinct cs.connectionid,serverconnid from connserverrelation cs     ")
            .append("    join  ason_connections ason on cs.connectionid = ason.connectionid    ")
            .append("    join networkconnection physicalconn on physicalconn.connectionid = cs.serverconnid     ")
            .append("    and physicalconn.CONNECTIONCATEGORY = 12   ")
            .append("), clients_and_servers as (   ")
            .append("    select distinct ason.connectionid serviceid, csse.serverconnid as connectionid,cs.serverconnid    ")
            .append("    from connserverrelation cs join ason_physical ason on  (cs.serverconnid = ason.serverconnid and cs.serverrelationship=0)    ")
            .append("    join connserverrelation csse on csse.connectionid = cs.connectionid    ")
            .append("    join networkconnection nc on nc.connectionid=csse.serverconnid and nc.connectionrate<>30    ")
            .append("union   ")
            .append("    select ason.connectionid serviceid, cs.connectionid, cs.serverconnid   ")
            .append("    from connserverrelation cs join ason_physical ason on cs.connectionid = ason.serverconnid   ")
            .append(")    ")
            .append("select distinct cs.serviceid,cs.connectionid, cs.serverconnid, conns.uuid connectionuuid, servers.uuid serveruuid, conns.layerrate    ")
            .append("from clients_and_servers cs     ")
            .append("join tapi_connection_uuid_fdn_mapper conns on conns.identifier = cs.connectionid    ")
            .append("left join tapi_connection_uuid_fdn_mapper servers on servers.identifier = cs.serverconnid   ") 
            .append("order by serviceid desc   ")
            .toString();
    
    
    /**
     * Client-side variant of the edge-link query. Its first branch lists every client relation
     * that uses one of the trail's server connections of the filtered category. The other two
     * branches walk from the trail's server connections with the category and rate in the query to
     * client connections whose layer-rate names start with ot. The last branch goes on to
     * odu-named connections in the same NC group on a node of the model in the query. Each branch
     * sets serviceid to the bound trail id.
     */
    private String includeAsonEdgeClientLinks = new StringBuilder().append("with ason_connections as(    ")            
            .append("     select distinct ENTOENDOTNTRAILID connectionid from ason_currentroute_view where ENTOENDOTNTRAILID = :connectionid    ")
            .append("), ason_physical as (    ")
            .append("    select distinct cs.connectionid,serverconnid from connserverrelation cs     ")
            .append("    join  ason_connections ason on cs.connectionid = ason.connectionid    ")
            .append("    join networkconnection physicalconn on physicalconn.connectionid = cs.serverconnid     ")
            .append("    and physicalconn.CONNECTIONCATEGORY = 12   ")
            .append("), clients_and_servers as (   ")
            .append("    select ason.connectionid serviceid,cs.connectionid, cs.serverconnid    ")
            .append("    from connserverrelation cs    ")
            .append("    join ason_physical ason on  cs.serverconnid = ason.serverconnid   ")
            .append("union     ")
            .append("    select cs.connectionid serviceid,nc1.connectionid,nc.connectionid as serverconnid     ")
            .append("    from connserverrelation cs     ")
            .append("    join networkconnection nc on nc.connectionid = cs.serverconnid and nc.connectioncategory = 0 and cs.connectionid = :connectionid and nc.connectionrate =20     ")
            .append("    join connserverrelation cs1 on cs1.serverconnid = nc.connectionid    ")
            .append("    join networkconnection nc1 on nc1.connectionid = cs1.connectionid and nc1.connectioncategory in (1,11)     ")
            .append("    join layerratemap lmap on lmap.layerratevalue = nc1.connectionrate and lmap.layerratename like 'ot%'     ")
            .append("union     ")
            .append("    select cs.connectionid serviceid,nc2.connectionid,nc1.connectionid as serverconnid     ")
            .append("    from connserverrelation cs     ")
            .append("    join networkconnection nc on nc.connectionid = cs.serverconnid and nc.connectioncategory = 0 and cs.connectionid = :connectionid  and nc.connectionrate =20     ")
            .append("    join connserverrelation cs1 on cs1.serverconnid = nc.connectionid      ")
            .append("    join networkconnection nc1 on nc1.connectionid = cs1.connectionid and nc1.connectioncategory = 1     ")
            .append("    join layerratemap lmap on lmap.layerratevalue = nc1.connectionrate and lmap.layerratename like 'ot%'   ")
            .append("    join connserverrelation cs2 on cs2.serverconnid = cs1.connectionid      ")
            .append("    join networkconnection nc2 on nc2.connectionid = cs2.connectionid and nc2.connectioncategory = 1  and nc1.ncgroupid = nc2.ncgroupid   ")
            .append("    join layerratemap lmap1 on lmap1.layerratevalue = nc2.connectionrate and lmap1.layerratename like 'odu%'   ")
            .append("    join node n on n.handle in (cs2.srcneid , cs2.sinkneid) and n.model = '1830PSD'   ")
            .append(")    ")
            .append("select distinct cs.serviceid,cs.connectionid, cs.serverconnid, conns.uuid connectionuuid, servers.uuid serveruuid, conns.layerrate    ")
            .append("from clients_and_servers cs     ")
            .append("join tapi_connection_uuid_fdn_mapper conns on conns.identifier = cs.connectionid    ")
            .append("left join tapi_connection_uuid_fdn_mapper servers on servers.identifier = cs.serverconnid   ") 
            .append("order by serviceid desc   ")
            .toString();
    
    
  /**
   * Splits the comma-joined :allAsonEdgeLinkUUID into one row per token with regexp_substr and
   * CONNECT BY LEVEL. It then returns the id, NC group, name, UUID and layer rate of each matching
   * connection.
   */
  private String  updateAsonEdgeLinks = new StringBuilder()             
    .append("")
    .append("\t\t select bn.CONNECTIONID, bn.NCGROUPID,bn.CONNECTIONNAME,tcufm.UUID, tcufm.LAYERRATE\t")
    .append("\t\t from tapi_connection_uuid_fdn_mapper tcufm inner join base_networkconnection bn\t")
    .append("\t\t on tcufm.IDENTIFIER = bn.CONNECTIONID\t")
    .append("\t\t where tcufm.UUID in (\t")
    .append("\t\t (select regexp_substr(:allAsonEdgeLinkUUID ,'[^,]+', 1, level) from dual\t")
    .append("\t\t connect by regexp_substr(:allAsonEdgeLinkUUID , '[^,]+', 1, level) is not null)\t")
    .append("\t\t )\t")
    .toString();
  
  /**
   * Used when a classifier row has neither capacity nor class; the other statement sets capacity
   * alone.
   */
  private String updateTapiCardCapacityAndClassQuery ="UPDATE TAPI_CARD_CLASSIFIER SET CARDCAPACITY = :cardcapacity, CARDCLASS = :cardclass where CARDNAME = :cardname";
  
  private String updateTapiCardCapacityQuery ="UPDATE TAPI_CARD_CLASSIFIER SET CARDCAPACITY = :cardcapacity where CARDNAME = :cardname";
  
	/**
	 * Maps UUIDs to connection ids, keeping only connections whose category is one of the listed
	 * values; unknown UUIDs yield no row.
	 */
	private static StringBuilder includeMPConnection = new StringBuilder()
	          .append("select cuuid.uuid,nc.connectionid from tapi_connection_uuid_fdn_mapper  cuuid ")
	          .append("join networkconnection nc on cuuid.identifier=nc.connectionid ")
	          .append("where uuid in (:uuid) and nc.connectioncategory in (1,3,4,6) ");

    /**
     * Method for getting the connection-reference for the tapi connectivity
     * service.
     *
     * @param connectionId connection identifier for the corresponding
     *                     connectivity-service.
     * @param aInDepthEnum requested depth; below DEPTH_2 an empty list is returned.
     * @return list of TapiConnectivityConnectionRef.
     */
    public List<TapiConnectivityConnectionRef> getConnectionsRefForConnectivityService(final int connectionId, final TapiObjectDepthEnumType aInDepthEnum) {
        // Unless the depth is greater than DEPTH_1, a new empty list comes back and the mapper
        // lookup never runs.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            return new ArrayList<>();
        }
        List<TapiConnectivityConnectionRef> connectionList = new ArrayList<>();
        // The service's own connection is the only reference returned, so the list holds zero or
        // one element. A null or empty UUID means no mapper row and gives an empty list.
        String uuid = getSelfConnetion(connectionId);
        if (!ObjectUtils.isEmpty(uuid)) {
            TapiConnectivityConnectionRef tapiConnectivityConnectionRef = new TapiConnectivityConnectionRef();
            tapiConnectivityConnectionRef.setConnectionUuid(uuid);
            connectionList.add(tapiConnectivityConnectionRef);
        }
        return connectionList;
    }

    /**
     * Resolves the UUID of one network connection through the mapper table. Returns null when the
     * join finds no row, and the first UUID when several come back.
     */
    private String getSelfConnetion(final int connectionId) {


        if (logger.isDebugEnabled()) {
            logger.debug("getUncommisionedStateConnetion :connectionId:{} ", connectionId);
        }
        // The id is bound as its decimal string.
        String CONNECTIONID = String.valueOf(connectionId);
        String query = "SELECT CONN.UUID AS UUID FROM NETWORKCONNECTION NC JOIN TAPI_CONNECTION_UUID_FDN_MAPPER CONN ON (CONN.IDENTIFIER = NC.CONNECTIONID) WHERE NC.CONNECTIONID = :CONNECTIONID";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTIONID", CONNECTIONID);

        List<String> connectionList = namedParameterJdbcTemplate.queryForList(query, parameters, String.class);

        if (connectionList.isEmpty())
            return null;

        return connectionList.get(0);
    }

    // include list should have only single connection. Exclude list can have
    // multiple connections.
    // Find the srcNode and sinkNode of the include connection.
    // If any connection in exclude list doesn't belong to the same srcNode and sinkNode, remove those connections from exclude list.
    private void checkOsconnectionsBelongtoSameSrcAndSinkNode(TapiConnectivityConnectionRef ref, List<TapiConnectivityConnectionRef> excludeList) {
        // Collects the exclude UUIDs so their nodes can be fetched in one batched lookup,
        // alongside the single include UUID.
        List<String> excludeUuids = excludeList.stream().map(connection -> connection.getConnectionUuid()).collect(Collectors.toList());
        List<String> includeUuids = new ArrayList<>();
        includeUuids.add(ref.getConnectionUuid());
        // Both maps come from the same batched lookup. A failed batch leaves its UUIDs out, so
        // those exclude entries are never compared and stay in the list.
        Map<String, Map<String, String>> includeNodesMap = getSrcAndSinkNodes(includeUuids);
        Map<String, Map<String, String>> excludeNodesMap = getSrcAndSinkNodes(excludeUuids);

        String includeSrc = null;
        String includeSink = null;

        // The include map holds one entry with the source as key and the sink as value, so the
        // loop just reads that pair. If the include UUID has no nodes, both stay null and the
        // exclude list is left as it is.
        if (includeNodesMap != null && !includeNodesMap.isEmpty()) {
            Map<String, String> srcAndSink = includeNodesMap.get(ref.getConnectionUuid());
            for (Map.Entry<String, String> entry : srcAndSink.entrySet()) {
                includeSrc = entry.getKey();
                includeSink = entry.getValue();
            }

        }

        // Removal happens only when both include endpoints are known and at least one exclude UUID
        // resolved to nodes.
        if (Objects.nonNull(includeSrc) && Objects.nonNull(includeSink) && excludeNodesMap != null && !excludeNodesMap.isEmpty()) {
            for (Map.Entry<String, Map<String, String>> entry : excludeNodesMap.entrySet()) {
                for (Map.Entry<String, String> srcSink : entry.getValue().entrySet()) {
                    if (Objects.nonNull(srcSink)) {
                        // Both ends must match in the same direction. Example: the include runs
                        // from node 7 to node 9; an exclude from 7 to 9 stays, while one from 9 to
                        // 7 or from 7 to 8 has the equal reference for its UUID removed.
                        if (!includeSrc.equals(srcSink.getKey()) || !includeSink.equals(srcSink.getValue())) {
                            excludeList.remove(new TapiConnectivityConnectionRef().connectionUuid(entry.getKey()));
                        }
                    }
                }
            }
        }

    }

    // get src and sink node per connection uuid, queried in batches of 500.
    private Map<String, Map<String, String>> getSrcAndSinkNodes(List<String> uuids) {
        Map<String, Map<String, String>> srcAndSinkNodesMap = new HashMap<>();
        if (uuids != null && !uuids.isEmpty()) {
            // Splits the UUIDs into batches of at most 500 so each IN list stays bounded; 1,200
            // UUIDs run as 500, 500 and 200.
            for (List<String> subList : Lists.partition(uuids, 500)) {
                if (!subList.isEmpty()) {
                    ImmutableMap<String, ?> params = ImmutableMap.of("uuid", subList);
                    // A failing batch is logged and skipped, so the result can be partial and no
                    // exception reaches the caller.
                    try {
                        srcAndSinkNodesMap.putAll(getSrcAndSinkNodesWithSubLists(params));
                    } catch (Exception e) {
                        logger.error("Error Occurred : getSrcAndSinkNodes {} ", e);
                    }
                }
            }
        }
        return srcAndSinkNodesMap;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Map<String, String>> getSrcAndSinkNodesWithSubLists(ImmutableMap<String, ?> params) {
        // The extractor builds its own map for each batch, and the caller merges it with putAll.
        return namedParameterJdbcTemplate.query(srcAndSinkNodeQuery.toString(), params, rs -> {
            Map<String, Map<String, String>> map = new HashMap<>();
            while (rs.next()) {
                Map<String, String> entry = new HashMap<>();
                // Each UUID maps to a one-entry map from source node id to sink node id; a later
                // row for the same UUID replaces the earlier entry.
                entry.put(rs.getString("srcneid"), rs.getString("sinkneid"));
                map.put(rs.getString("uuid"), entry);

            }
            return map;
        });

    }

    // remove from the exclude list the connections that are also in the include list
    private void checkCommonConnectionsinExcludeandIncludeLists(List<TapiConnectivityConnectionRef> includeList, List<TapiConnectivityConnectionRef> excludeList) {
        if (excludeList != null && includeList != null) {
            // The intersection compares elements by equality. Every shared element is then dropped
            // from the exclude list in place, and the include list is left unchanged. If either
            // list is null, the step is skipped.
            List<TapiConnectivityConnectionRef> commonConnections = (List<TapiConnectivityConnectionRef>) CollectionUtils.intersection(includeList, excludeList);
            excludeList.removeAll(commonConnections);
        }
    }

    // server connections of the given connection that have the given connection rate
    private List<TapiConnectivityConnectionRef> getConnectionsForGivenRate(String connectionId, String connectionRate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTIONID", connectionId);
        parameters.put("CONNECTIONRATE", connectionRate);

        // Collecting into a set drops duplicate references before the list is returned; the order
        // of the returned list is not defined.
        Set<TapiConnectivityConnectionRef> clientsRef = namedParameterJdbcTemplate.query(excludeConnections.toString(), parameters, rs -> {
            Set<TapiConnectivityConnectionRef> clients = new HashSet<>();
            while (rs.next()) {
                String uuid = String.valueOf(rs.getString("UUID"));
                // Rows with an empty UUID string are not added.
                if (uuid != null && !uuid.equals("")) {
                    clients.add(new TapiConnectivityConnectionRef().connectionUuid(uuid));
                }
            }

            return clients;
        });

        return new ArrayList<>(clientsRef);
    }

    private TapiConnectivityConnectionRef getConnectionRef(String connectionId) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CONNECTIONID", connectionId);

        // Returns a reference for the first row whose UUID is non-empty, or null when no row
        // qualifies.
        TapiConnectivityConnectionRef ref = namedParameterJdbcTemplate.query("select uuid from tapi_connection_uuid_fdn_mapper where identifier =:CONNECTIONID ", parameter, rs1 -> {
            while (rs1.next()) {
                String uuid = String.valueOf(rs1.getString("UUID"));
                if (uuid != null && !uuid.equals("")) {
                    return new TapiConnectivityConnectionRef().connectionUuid(uuid);
                }
            }
            return null;
        });
        return ref;
    }

    /**
     * Brings TAPI_CARD_TYPES in line with configuration. The stored key/value pairs are read first
     * and then compared with the merged configured values; keys found only in the table are kept.
     */
    public void updateTapiCardTypes() {
    	Map<String, String> results = namedParameterJdbcTemplate.query(
				"SELECT * FROM TAPI_CARD_TYPES", new ResultSetExtractor<Map>() {
					@Override
					public Map<String, String> extractData(ResultSet rs)
							throws SQLException, DataAccessException {
						HashMap<String, String> mapRet = new HashMap<String, String>();
						while (rs.next()) {
							mapRet.put(rs.getString("CARD_KEY"),
									rs.getString("CARD_VALUE"));
						}
						return mapRet;
					}
	});
    	
    	// Merge order matters: configured cardType entries go in first, and the fixed keys put
    	// afterwards overwrite any configured key with the same name.
    	Map<String, String> consolidateCardTypes = new HashMap<>();
    	
    	consolidateCardTypes.putAll(cardType);
    	// A missing shelf key puts a null value. That null is inserted for a new key but never
    	// written over an existing one.
    	consolidateCardTypes.put("ELECTRICAL_SHELF_LIST", electricalShelfIdentifier.get("electrical_shelf_types"));
    	consolidateCardTypes.put("PHN_SHELF_LIST", electricalShelfIdentifier.get("phn_shelf_types"));
    	
    	// Catalog lists are stored as comma-joined strings, so [A, B, C] becomes "A,B,C"; an empty
    	// list gives an empty string.
    	consolidateCardTypes.put("OPTICAL_TRANSPONDER_CARD_LIST", TapiCommonGetCardTypes.getOTCardList.stream().collect(Collectors.joining(",")));
    	consolidateCardTypes.put("PHOTONIC_CARD_LIST", TapiCommonGetCardTypes.getPhnCardList.stream().collect(Collectors.joining(",")));
    	consolidateCardTypes.put("Electric_shelf_cards", TapiCommonGetCardTypes.getOcsCardList.stream().collect(Collectors.joining(",")));
   
    	
        // Each key is handled on its own: absent keys are inserted, differing values are updated,
        // and equal values are left as they are.
        consolidateCardTypes.entrySet().stream().forEach(entry ->
        
        	{ 
				// results holds the table contents read at the start, so keys inserted during this
				// loop are not checked again; each key occurs only once in the map.
				if (!results.containsKey(entry.getKey())) {
					Map<String, Object> paramMap = new HashMap<>();
					paramMap.put("key", entry.getKey());
					paramMap.put("value", consolidateCardTypes.get(entry.getKey()));
					
					namedParameterJdbcTemplate.update(
							"INSERT INTO TAPI_CARD_TYPES (CARD_KEY, CARD_VALUE) VALUES (:key, :value)",
							paramMap);
					logger.info("Card Type Properties Inserted {} : {} ",
							entry.getKey(), entry.getValue());
				} else if (!Objects.equals(results.get(entry.getKey()), entry.getValue())) {
					// Example: the table has K=old and configuration has K=new, so the row becomes
					// new. If configuration had K with blank text, the row would keep old.
					Map<String, String> paramMap = new HashMap<>();
					paramMap.put("key", entry.getKey());
					String lValue = consolidateCardTypes.get(entry.getKey());
					// Blank or null configured values never overwrite a stored value.
					if (StringUtils.hasText(lValue)) {
						paramMap.put("value", lValue);
						namedParameterJdbcTemplate.update(
								"UPDATE TAPI_CARD_TYPES SET CARD_VALUE = :value WHERE CARD_KEY = :key",
								paramMap);
						logger.info(
								"Card Type Properties configured {} ",
								consolidateCardTypes.get(entry.getKey()));
					}
				}
	
        	});

    }
    
    /**
     * Reads TAPI_CARD_CLASSIFIER once into a map keyed by card name. It then adds or fills rows
     * for known cards and deletes rows for unknown ones, both against that same snapshot. The
     * startup flag only decides whether the three catalog lists are processed.
     */
    public void updateTapiCardClassifier(boolean invokedOnApplicationStartup) {
                
    	Map<String, TapiCardClassifierModel> results = new HashMap<>();
		Map<String, String> paramMap = new HashMap<>();
		String getCardClassifierquery = "SELECT * FROM TAPI_CARD_CLASSIFIER";
		
		// If a card name appears in several rows, the last one read is kept.
		results = namedParameterJdbcTemplate.query(
				getCardClassifierquery, new ResultSetExtractor<Map>() {
					@Override
					public Map<String, TapiCardClassifierModel> extractData(ResultSet rs)
							throws SQLException, DataAccessException {
						HashMap<String, TapiCardClassifierModel> mapRet = new HashMap<String, TapiCardClassifierModel>();
						while (rs.next()) {	
							TapiCardClassifierModel tccm = new TapiCardClassifierModel();
							
							tccm.setCardCapacity(rs.getString("CARDCAPACITY"));
							tccm.setCardCategory(rs.getString("CARDCATEGORY"));
							tccm.setCardClass(rs.getString("CARDCLASS"));
							tccm.setCardName(rs.getString("CARDNAME"));
							
							mapRet.put(rs.getString("CARDNAME"),
									tccm);
						}
						return mapRet;
					}
				});
		
		// Insertion runs before deletion. Both receive the same params map, and each statement
		// overwrites only the keys it binds.
		updateNewPacksInTapiCardClassifier(results, paramMap, invokedOnApplicationStartup);
		removeStalePacksInTapiCardClassifier(results, paramMap, invokedOnApplicationStartup);
    }

	/**
	 * Inserts missing cards with category, class and capacity taken from the catalog's capacity
	 * map, and repairs rows whose capacity is still null. Every card name processed must be
	 * present in TapiCommonGetCardTypes.cardCapacityMap, because the class is read from it without
	 * a null check.
	 */
	private void updateNewPacksInTapiCardClassifier(
			Map<String, TapiCardClassifierModel> results, Map<String, String> params, boolean invokedOnApplicationStartup) {
		if (results != null) {
			// Catalog OT, photonic and electrical cards are handled only at startup;
			// alien-wavelength and protection cards are handled on every call.
			if (invokedOnApplicationStartup) {
				for (String otCardName : TapiCommonGetCardTypes.getOTCardList) {
					if (!results.containsKey(otCardName)) {
						params.put("cardname", otCardName);
						// The category is ExcludeL2Cards when the name occurs in that configured
						// string, otherwise the list's own category. Capacity is stored as text or
						// as null.
						params.put("cardcategory", cardType.get("ExcludeL2Cards").contains(otCardName) ? "ExcludeL2Cards" : "OPTICAL_TRANSPONDER_CARD");
						params.put("cardcapacity", TapiCommonGetCardTypes.cardCapacityMap.get(otCardName).getCardCapacity() != null ? TapiCommonGetCardTypes.cardCapacityMap.get(otCardName).getCardCapacity().toString() : null);
						params.put("cardclass", TapiCommonGetCardTypes.cardCapacityMap.get(otCardName).getCardClass().name());
						namedParameterJdbcTemplate.update(
								"INSERT INTO TAPI_CARD_CLASSIFIER (CARDNAME, CARDCATEGORY, CARDCLASS, CARDCAPACITY) VALUES (:cardname, :cardcategory, :cardclass, :cardcapacity)",
								params);
						logger.debug(
								"Inserted new OT Card in TAPI_CARD_CLASSIFIER for card {} ",
								otCardName);			
					} else {
						// Repair of an existing row: if both capacity and class are null, both are
						// written; if only capacity is null and the catalog has one, capacity
						// alone is written. A row with a null capacity and a class, whose catalog
						// capacity is also null, is left unchanged.
						if (results.get(otCardName).getCardCapacity() == null && results.get(otCardName).getCardClass() == null) {
							updateCardClassAndCardCapacityInTapiCardClassifier(params, otCardName, true);
						} else if (results.get(otCardName).getCardCapacity() == null && TapiCommonGetCardTypes.cardCapacityMap.get(otCardName).getCardCapacity() != null) {
							updateCardClassAndCardCapacityInTapiCardClassifier(params, otCardName, false);							
						}
					}

				}
				// Photonic cards get no capacity column, and existing photonic rows are never
				// repaired here.
				for (String photonicCardName : TapiCommonGetCardTypes.getPhnCardList) {
					if (!results.containsKey(photonicCardName)) {
						params.put("cardname", photonicCardName);
						params.put("cardcategory", cardType.get("ExcludeL2Cards").contains(photonicCardName) ? "ExcludeL2Cards" : "PHOTONIC_CARD");
						params.put("cardclass", TapiCommonGetCardTypes.cardCapacityMap.get(photonicCardName).getCardClass().name());
						namedParameterJdbcTemplate.update(
								"INSERT INTO TAPI_CARD_CLASSIFIER (CARDNAME, CARDCATEGORY, CARDCLASS) VALUES (:cardname, :cardcategory, :cardclass)",
								params);
						logger.debug(
								"Inserted new photonic Card in TAPI_CARD_CLASSIFIER for card {} ",
								photonicCardName);						
					}

				}
				
				// Same insert-or-repair rule as the OT list, with Electric_shelf_cards as the
				// default category.
				for (String electricalCardName : TapiCommonGetCardTypes.getOcsCardList) {
					if (!results.containsKey(electricalCardName)) {
						params.put("cardname", electricalCardName);
						params.put("cardcategory", cardType.get("ExcludeL2Cards").contains(electricalCardName) ? "ExcludeL2Cards" : "Electric_shelf_cards");
						params.put("cardcapacity", TapiCommonGetCardTypes.cardCapacityMap.get(electricalCardName).getCardCapacity() != null ? TapiCommonGetCardTypes.cardCapacityMap.get(electricalCardName).getCardCapacity().toString() : null);
						params.put("cardclass", TapiCommonGetCardTypes.cardCapacityMap.get(electricalCardName).getCardClass().name());
						namedParameterJdbcTemplate.update(
								"INSERT INTO TAPI_CARD_CLASSIFIER (CARDNAME, CARDCATEGORY, CARDCLASS, CARDCAPACITY) VALUES (:cardname, :cardcategory, :cardclass, :cardcapacity)",
								params);
						logger.debug(
								"Inserted new electrical Card in TAPI_CARD_CLASSIFIER for card {} ",
								electricalCardName);
					} else {
						if (results.get(electricalCardName).getCardCapacity() == null && results.get(electricalCardName).getCardClass() == null) {
							updateCardClassAndCardCapacityInTapiCardClassifier(params, electricalCardName, true);
						} else if (results.get(electricalCardName).getCardCapacity() == null && TapiCommonGetCardTypes.cardCapacityMap.get(electricalCardName).getCardCapacity() != null) {
							updateCardClassAndCardCapacityInTapiCardClassifier(params, electricalCardName, false);							
						}
					}

				}
			}
			
			// ALIEN_WAVE_LENGTH_CARDS must be configured here. Its value is split on commas
			// without trimming, so spaces around names become part of the card name.
			for (String alienCards : cardType.get("ALIEN_WAVE_LENGTH_CARDS").split(",")) {
				if (!results.containsKey(alienCards)) {
					params.put("cardname", alienCards);
					params.put("cardcategory", cardType.get("ExcludeL2Cards").contains(alienCards) ? "ExcludeL2Cards" : "ALIEN_WAVE_LENGTH_CARD");
					params.put("cardcapacity", TapiCommonGetCardTypes.cardCapacityMap.get(alienCards).getCardCapacity() != null ? TapiCommonGetCardTypes.cardCapacityMap.get(alienCards).getCardCapacity().toString() : null);
					params.put("cardclass", TapiCommonGetCardTypes.cardCapacityMap.get(alienCards).getCardClass().name());
					namedParameterJdbcTemplate.update(
							"INSERT INTO TAPI_CARD_CLASSIFIER (CARDNAME, CARDCATEGORY, CARDCLASS, CARDCAPACITY) VALUES (:cardname, :cardcategory, :cardclass, :cardcapacity)",
							params);
					logger.debug(
							"Inserted new Alien wavelength Card in TAPI_CARD_CLASSIFIER for card {} ",
							alienCards);					
				} else {
					if (results.get(alienCards).getCardCapacity() == null && results.get(alienCards).getCardClass() == null) {
						updateCardClassAndCardCapacityInTapiCardClassifier(params, alienCards, true);
					} else if (results.get(alienCards).getCardCapacity() == null && TapiCommonGetCardTypes.cardCapacityMap.get(alienCards).getCardCapacity() != null) {
						updateCardClassAndCardCapacityInTapiCardClassifier(params, alienCards, false);							
					}
				}
			        
			}
			
			// A missing protection card is inserted only when its name occurs in the line or
			// client protection string. Existing rows get the same capacity repair as the other
			// cards.
			for (String protecttionCards : TapiCommonGetCardTypes.getProtectionCardList) {
				if (!results.containsKey(protecttionCards)) {
					String lineProtectionCards = cardType.get("LINE_PROTECTION_CARD");
					String clientProtectionCards = cardType.get("CLIENT_PROTECTION_CARD");
					if (lineProtectionCards.contains(protecttionCards)
							|| clientProtectionCards.contains(protecttionCards)) {
						
						params.put("cardname", protecttionCards);
						// Line wins when a name occurs in both. Example: with LINE_PROTECTION_CARD
						// "P1,P2" and CLIENT_PROTECTION_CARD "P3", a new P2 gets
						// LINE_PROTECTION_CARD and P3 gets CLIENT_PROTECTION_CARD.
						params.put("cardcategory", cardType.get("LINE_PROTECTION_CARD").contains(protecttionCards) ? "LINE_PROTECTION_CARD" : "CLIENT_PROTECTION_CARD");
						params.put("cardcapacity", TapiCommonGetCardTypes.cardCapacityMap.get(protecttionCards).getCardCapacity() != null ? TapiCommonGetCardTypes.cardCapacityMap.get(protecttionCards).getCardCapacity().toString() : null);
						params.put("cardclass", TapiCommonGetCardTypes.cardCapacityMap.get(protecttionCards).getCardClass().name());
						namedParameterJdbcTemplate.update(
								"INSERT INTO TAPI_CARD_CLASSIFIER (CARDNAME, CARDCATEGORY, CARDCLASS, CARDCAPACITY) VALUES (:cardname, :cardcategory, :cardclass, :cardcapacity)",
								params);
						logger.debug(
								"Inserted new  protection Card in TAPI_CARD_CLASSIFIER for card {} ",
								protecttionCards);
					}
					
				} else {
					if (results.get(protecttionCards).getCardCapacity() == null && results.get(protecttionCards).getCardClass() == null) {
						updateCardClassAndCardCapacityInTapiCardClassifier(params, protecttionCards, true);
					} else if (results.get(protecttionCards).getCardCapacity() == null && TapiCommonGetCardTypes.cardCapacityMap.get(protecttionCards).getCardCapacity() != null) {
						updateCardClassAndCardCapacityInTapiCardClassifier(params, protecttionCards, false);							
					}
				}
			        
			}
		}
	}
	
	/**
	 * Deletes classifier rows whose card name is in none of the known lists: the three catalog
	 * lists and the alien and protection config.
	 */
	private void removeStalePacksInTapiCardClassifier(
			Map<String, TapiCardClassifierModel> results, Map<String, String> params, boolean invokedOnApplicationStartup) {
		// Keeps a row when its name is in any catalog list or in any of the three configured comma
		// strings. These checks compare whole names, unlike the substring tests used when
		// inserting.
		Set<String> aggregatedCardSet = new HashSet<>();
		aggregatedCardSet.addAll(TapiCommonGetCardTypes.getPhnCardList);
		aggregatedCardSet.addAll(TapiCommonGetCardTypes.getOcsCardList);
		aggregatedCardSet.addAll(TapiCommonGetCardTypes.getOTCardList);
		
		// Each configured key is optional here; a missing one simply contributes no names.
		if (cardType.get("ALIEN_WAVE_LENGTH_CARDS") != null) {
			aggregatedCardSet.addAll(Arrays.asList(cardType.get("ALIEN_WAVE_LENGTH_CARDS").split(",")));
		}
		
		if (cardType.get("LINE_PROTECTION_CARD") != null) {
			aggregatedCardSet.addAll(Arrays.asList(cardType.get("LINE_PROTECTION_CARD").split(",")));
		}
				
		if (cardType.get("CLIENT_PROTECTION_CARD") != null) {
			aggregatedCardSet.addAll(Arrays.asList(cardType.get("CLIENT_PROTECTION_CARD").split(",")));
		}
		
		if (results != null) {
			// Only names from the snapshot read before insertion are considered, so rows inserted
			// in this same call are never candidates. Example: a table row X that is absent from
			// every list is deleted.
			Set<String> staleCards = results.keySet().stream().filter(u -> !aggregatedCardSet.contains(u))
					.collect(Collectors.toSet());
			
			// Deletes one name at a time using the upper-case CARDNAME key, which the insertion
			// path does not use.
			staleCards.stream().forEach(staleCard -> {
				params.put("CARDNAME", staleCard);
				namedParameterJdbcTemplate.update("DELETE from TAPI_CARD_CLASSIFIER where cardname = :CARDNAME",
						params);
				logger.debug("Successfully removed stale card {} in tapi_card_classifier table", staleCard);
			});
		}
	}
    
	/**
	 * Fills both edge-link fields of the route: the first query sets asonEdgeLinks and the second
	 * sets asonEdgeLinksClient. The invalid-link cache is fetched once and applied to both result
	 * sets.
	 */
	private void includeAsonEdgeLinks(TapiAsonCurrentServer currentRoute){
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("connectionid", currentRoute.getEndToEndOtnTrailId());
		// Cache keys are service ids, and each value lists the connection UUIDs to skip for that
		// service.
		Map<String, List<String>> asonEdgeInvalidClientLinksCache = tapiAsonCurrentRouteCacheHandler.populateAsonEdgeInvalidClientLinksCache(currentRoute.getEndToEndOtnTrailId());
		namedParameterJdbcTemplate.query(includeAsonEdgeLinks, parameters, new ResultSetExtractor<Void>() {
        	@Override
			public Void extractData(ResultSet rs) throws SQLException, DataAccessException {
        		populateAsonEdgeClientAndServerConnectoins(rs,currentRoute,asonEdgeInvalidClientLinksCache,false);
        		return null;
        	}
        });
		// Runs after the first query, so any narrowing that updateAsonEdgeLinks made to
		// asonEdgeLinks is already in place, and this client pass does not touch it.
		namedParameterJdbcTemplate.query(includeAsonEdgeClientLinks, parameters, new ResultSetExtractor<Void>() {
        	@Override
			public Void extractData(ResultSet rs) throws SQLException, DataAccessException {
        		populateAsonEdgeClientAndServerConnectoins(rs,currentRoute,asonEdgeInvalidClientLinksCache,true);
        		return null;
        	}
        });
	}
	
	/**
	 * Groups rows by serviceid in the order the query returns them. The current group is written
	 * to the route whenever the serviceid changes and once more at the end, so the last group
	 * written wins. SQL errors are logged as warnings and swallowed, leaving whatever was already
	 * set on the route.
	 */
	private void populateAsonEdgeClientAndServerConnectoins(ResultSet rs,TapiAsonCurrentServer currentRoute,Map<String, List<String>> asonEdgeInvalidClientLinksCache,Boolean isInvokedOnlyForAsonClientConnections) {
		try {
			// An empty result leaves the route fields untouched.
			boolean isPresent = rs.next();
			int dsrCount = 0;
			if(isPresent){
				// The grouping key starts as the first row's service id. Both queries give every
				// row the bound trail id, so all rows fall into one group.
				String previous = rs.getString("serviceid");
				Set<TapiConnectivityConnectionRef> connectionRef = new HashSet<>();
				String serverUUID = "";
				String connectionUUID = "";
				String layerRate="";
				String connectionId ="";
				ArrayList<String> connectionuuidList = new ArrayList<String>();
				do {
					serverUUID = rs.getString("SERVERUUID");
					connectionId = rs.getString("CONNECTIONID");
					connectionUUID = rs.getString("CONNECTIONUUID");
					layerRate = rs.getString("LAYERRATE");
					// A row listed in the invalid cache for the current group's service id is
					// skipped entirely, along with its server UUID and its dsr count.
					if(asonEdgeInvalidClientLinksCache.get(previous)==null || !(asonEdgeInvalidClientLinksCache.get(previous).contains(connectionUUID))) {
					if(rs.getString("serviceid").equals(previous)){
						// dsrCount counts dsr-rate rows in the same-group branch; more than one
						// such row triggers the NC-group narrowing after the loop.
						if("dsr".equals(layerRate)) {
							dsrCount+=1;
						}
							// The set holds the connection and, when present, its server.
							// connectionuuidList keeps every UUID in order, duplicates included,
							// across all groups.
							connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(connectionUUID));
							connectionuuidList.add(connectionUUID);
							if(null != serverUUID && StringUtils.hasText(serverUUID)) {
								connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(serverUUID));
								connectionuuidList.add(serverUUID);
							}
						}else {
							// On a service id change, the finished group is written to the field
							// this pass owns, and a new group starts with the current row.
							if(Boolean.TRUE.equals(isInvokedOnlyForAsonClientConnections)) {
								currentRoute.setAsonEdgeLinksClient(new ArrayList<>(connectionRef));
							}else {
								currentRoute.setAsonEdgeLinks(new ArrayList<>(connectionRef));
							}
							previous = rs.getString("serviceid");
							connectionRef = new HashSet<>();
							connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(connectionUUID));
							connectionuuidList.add(connectionUUID);
							if(null != serverUUID && StringUtils.hasText(serverUUID)) {
								connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(serverUUID));
								connectionuuidList.add(serverUUID);
							}
						}
					}
				} while (rs.next());
				// Writes the final group. Example: rows (A, server B, dsr) and (C, no server, dsr)
				// for one service give asonEdgeLinks {A, B, C} and dsrCount 2, so
				// updateAsonEdgeLinks runs with [A, B, C].
				if(Boolean.TRUE.equals(isInvokedOnlyForAsonClientConnections)) {
					currentRoute.setAsonEdgeLinksClient(new ArrayList<>(connectionRef));
				}else {
					currentRoute.setAsonEdgeLinks(new ArrayList<>(connectionRef));
					// Narrowing applies only to the non-client pass.
					if(dsrCount>1) {
						updateAsonEdgeLinks(currentRoute,connectionuuidList);
					}
				}
			}
		} catch (Exception e) {
			logger.warn("Exception in includeAsonEdgeLinks : {}", e.getMessage());
		}
	}
	
	/**
	 * Reloads the collected UUIDs with their NC groups and rebuilds asonEdgeLinks. Every
	 * connection in an NC group that holds a dsr connection, other than the trail's own group, is
	 * dropped. Errors are logged as warnings, and the field keeps its previous value.
	 */
	private void updateAsonEdgeLinks(TapiAsonCurrentServer currentRoute, ArrayList<String> connectionuuidList) {
		Map<String, Object> parameters = new HashMap<>();
		String endToEndOtnTrailId = currentRoute.getEndToEndOtnTrailId();
		// The UUIDs are joined with commas because the query splits that single string back into
		// rows.
		String connUUIDList = org.apache.commons.lang3.StringUtils.join(connectionuuidList, ',');
        parameters.put("allAsonEdgeLinkUUID", connUUIDList);
        logger.info("updateAsonEdgeLinks endToEndOtnTrailId : {} connUUIDList : {} ",endToEndOtnTrailId,connUUIDList);
        namedParameterJdbcTemplate.query(updateAsonEdgeLinks, parameters, new ResultSetExtractor<Void>() {
        	@Override
			public Void extractData(ResultSet rs) throws SQLException, DataAccessException {
        		try {
        			boolean isPresent = rs.next();
        			
        			if(isPresent){
        				Set<TapiConnectivityConnectionRef> connectionRef = new HashSet<>();
        				HashMap<String,ArrayList<String>> connectionDataMap = new HashMap<String,ArrayList<String>>();
        				ArrayList<String> dsrNcgroupIdList = new ArrayList<String>();
        				String includeNcgroupId = "";
        				String connectionUUID = "";
        				String connectionID = "";
        				String ncgroupid = "";
        				String layerRate="";


							// Each row is recorded by UUID as [connection id, NC group, UUID,
							// layer rate]; a repeated UUID keeps the last row.
							do {
								connectionID = rs.getString("CONNECTIONID");
								ncgroupid = rs.getString("NCGROUPID");
								connectionUUID = rs.getString("UUID");
								layerRate = rs.getString("LAYERRATE");
								ArrayList<String> individualConnDataList = new ArrayList<String>();
								individualConnDataList.add(connectionID);
								individualConnDataList.add(ncgroupid);
								individualConnDataList.add(connectionUUID);
								individualConnDataList.add(layerRate);
								connectionDataMap.put(connectionUUID,individualConnDataList);
								// Remembers the trail's own NC group; if the trail's row is
								// absent, this stays an empty string.
								if (endToEndOtnTrailId.equals(connectionID)) {
									includeNcgroupId = ncgroupid;
								}
								if ("dsr".equals(layerRate)) {
									dsrNcgroupIdList.add(ncgroupid);

								}



        				} while (rs.next());
        				// Removes one occurrence of the trail's group from the dsr groups.
        				// Example: the trail is a dsr connection in G1 and another dsr connection
        				// is in G2, so the list [G1, G2] becomes [G2].
        				dsrNcgroupIdList.remove(includeNcgroupId);

						// Connections whose NC group is still in the list are dropped. In the
						// example above, every G2 connection goes and the G1 connections stay. The
						// set is written even when it ends up empty.
						for (Map.Entry<String,ArrayList<String>> connUUID : connectionDataMap.entrySet()){

							ArrayList<String> connectionData = connUUID.getValue();
							// Index 1 is the NC group stored above.
							if (dsrNcgroupIdList.contains(connectionData.get(1))) continue;
							connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(connUUID.getKey()));
						}
        				currentRoute.setAsonEdgeLinks(new ArrayList<>(connectionRef));
        			}
        		} catch (Exception e) {
        			logger.warn("Exception in updateAsonEdgeLinks : {}", e.getMessage());
        		}
        		return null;
        	}
        });
	}
	
	/**
	 * Writes the catalog capacity, and the class when requested, for one card; the flag picks
	 * between the two update statements. The card must be in cardCapacityMap. The params map keeps
	 * these keys for later statements.
	 */
	private void updateCardClassAndCardCapacityInTapiCardClassifier(Map<String, String> params,
			String cardName, boolean doUpdateBothClassAndCapacity) {
		
		params.put("cardname", cardName);		
		params.put("cardcapacity", TapiCommonGetCardTypes.cardCapacityMap.get(cardName).getCardCapacity() != null
				? TapiCommonGetCardTypes.cardCapacityMap.get(cardName).getCardCapacity().toString()
				: null);
		params.put("cardclass",
				TapiCommonGetCardTypes.cardCapacityMap.get(cardName).getCardClass().name());
		// The capacity-only statement ignores the cardclass parameter that is still bound.
		String updateQuery = doUpdateBothClassAndCapacity ? updateTapiCardCapacityAndClassQuery
				: updateTapiCardCapacityQuery;
		namedParameterJdbcTemplate.update(updateQuery, params);
		logger.debug("Updated cardclass, cardcapacity for card :{} ",
				cardName);
	}
	
	
	
    // connection ids of the given connections whose category is 1, 3, 4 or 6
    private List<String> getMPConnection(final List<TapiConnectivityConnectionRef> lExcludeConnlist) {
    	// Null or empty input returns null rather than an empty list, so callers must handle null.
    	if(lExcludeConnlist != null && !lExcludeConnlist.isEmpty()) {
    		List<String> list = new ArrayList<String>();
    		for (TapiConnectivityConnectionRef lTapiConnectivityConnectionRef : lExcludeConnlist) {
        		list.add(lTapiConnectivityConnectionRef.getConnectionUuid());
			}
    		Map<String, Object> parameters = new HashMap<>();
    		parameters.put("uuid",list);
    		// A UUID returns an id only when its connection has one of the listed categories; the
    		// others drop out silently.
    		return namedParameterJdbcTemplate.query(includeMPConnection.toString(),parameters, rs -> {
        		List<String> lList = new ArrayList<String>();
            	while (rs.next()) {
                	lList.add(rs.getString("connectionid"));
            	}

            	return lList;
        	});
    	}
    	
    	return null;
    }

}

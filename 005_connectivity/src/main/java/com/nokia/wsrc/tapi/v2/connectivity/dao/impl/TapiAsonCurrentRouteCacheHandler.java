/*
 * Fills the ASON current-route cache, a map of TapiAsonCurrentServer entries keyed by service id,
 * with connection references read from the database through the shared NamedParameterJdbcTemplate.
 * The public entry includeAsonEdgeLinks first builds a map of client uuids to skip per trail, then
 * runs two bulk queries whose rows come back sorted by serviceid. populateAsonClientAndServers
 * walks each result set, groups consecutive rows per service and writes them as edge links or
 * client edge links on the matching cache entry. When a group holds more than one dsr row,
 * updateAsonEdgeLinks re-queries those uuids and narrows the edge links. Other helpers build
 * include or exclude reference lists either from SQL or from a caller-supplied map of
 * TapiCommonConnServiceConnectionListModel lists keyed by connection id.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiAsonCurrentServer;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonConnServiceConnectionListModel;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * Class which builds and update cache of current only route information for ason.
 *
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiAsonCurrentRouteCacheHandler {

    /**
     * Injected template through which every query in the class runs; the class holds no other
     * mutable state, so each call works only on the maps passed to it.
     */
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    
    
    /**
     * Lists the server connections of one client (:CONNECTIONID) that have rate :CONNECTIONRATE,
     * with their mapped uuid; kept as a static builder and turned into a String on each use.
     */
    private static StringBuilder excludeConnections = new StringBuilder()
            .append(" select distinct nc.connectionid, mapper.uuid from connserverrelation cs join networkconnection nc ")
            .append(" on cs.serverconnid = nc.connectionid ")
            .append(" join tapi_connection_uuid_fdn_mapper mapper on mapper.identifier = nc.connectionid ")
            .append(" where cs.connectionid =:CONNECTIONID and nc.connectionrate = :CONNECTIONRATE ");
    
    /**
     * Fetches source and sink node ids per mapped uuid; the :uuid collection is expanded by the
     * named-parameter template into an IN list, which is why callers pass at most 500 uuids per
     * call.
     */
    private static StringBuilder srcAndSinkNodeQuery = new StringBuilder()
            .append(" select ncc.connectionid, ncc.srcneid, ncc.sinkneid,mapper.uuid from nccomponent ncc join tapi_connection_uuid_fdn_mapper mapper ")
            .append(" on mapper.identifier = ncc.connectionid ")
            .append(" where mapper.uuid in (:uuid) ");
    
    /**
     * Three steps build the rows. ason_connections holds every trail id in the current-route view.
     * ason_physical holds the servers of those trails that have CONNECTIONCATEGORY 12.
     * clients_and_servers unions two sets tagged with the trail as serviceid: other servers (rate
     * not 30) of clients that ride a physical server with serverrelationship 0, and the physical
     * server's own servers. Both ids are then mapped to uuids. The order by serviceid is required
     * because populateAsonClientAndServers groups consecutive rows.
     */
    private String includeAsonEdgeLinksBulk= new StringBuilder()
			.append("with ason_connections as(     ")
			.append("   select distinct ENTOENDOTNTRAILID connectionid from ason_currentroute_view    ")
			.append("),  ason_physical as ( select distinct cs.connectionid,serverconnid from connserverrelation cs      ")
			.append("   join  ason_connections ason on cs.connectionid = ason.connectionid     ")
			.append("   join networkconnection physicalconn on physicalconn.connectionid = cs.serverconnid      ")
			.append("   and physicalconn.CONNECTIONCATEGORY = 12    ")
			.append("), clients_and_servers as (    ")
			.append("  select distinct ason.connectionid serviceid, csse.serverconnid as connectionid,cs.serverconnid     ")
			.append("   from connserverrelation cs join ason_physical ason on  (cs.serverconnid = ason.serverconnid and cs.serverrelationship=0    ")
			.append("   )     ")
			.append("   join connserverrelation csse on csse.connectionid = cs.connectionid     ")
			.append("   join networkconnection nc on nc.connectionid=csse.serverconnid and nc.connectionrate<>30     ")
			.append("union all     ")
			.append("   select ason.connectionid serviceid, cs.connectionid, cs.serverconnid    ")
			.append("   from connserverrelation cs join ason_physical ason on cs.connectionid = ason.serverconnid     ")
			.append(")       ")
			.append("select distinct cs.serviceid,cs.connectionid, cs.serverconnid, conns.uuid connectionuuid, servers.uuid serveruuid,  conns.layerrate            ")
			.append("from clients_and_servers cs      ")
			.append("join tapi_connection_uuid_fdn_mapper conns on conns.identifier = cs.connectionid     ")
			.append("join tapi_connection_uuid_fdn_mapper servers on servers.identifier = cs.serverconnid    ")
			.append("order by serviceid  ")
			.toString();
    
    /**
     * Same physical-server step as the bulk query above, but the union collects client-side rows
     * per trail: every client of each physical server, ot-layer clients (category 1 or 11) of the
     * trail's category 0 rate 20 servers, and odu-layer clients one level up that share the
     * ncgroupid and touch a node of the named model. Rows are again sorted by serviceid for the
     * grouping done by the caller.
     */
    private String includeAsonEdgeLinksClientBulk= new StringBuilder()
            .append("with ason_connections as(     ")
            .append("   select distinct ENTOENDOTNTRAILID connectionid from ason_currentroute_view    ")
            .append("), ason_physical as (   ")
            .append("   select distinct cs.connectionid,serverconnid from connserverrelation cs      ")
            .append("   join  ason_connections ason on cs.connectionid = ason.connectionid     ")
            .append("   join networkconnection physicalconn on physicalconn.connectionid = cs.serverconnid and physicalconn.CONNECTIONCATEGORY = 12    ")
            .append("), clients_and_servers as (    ")
            .append("   select ason.connectionid serviceid,cs.connectionid, cs.serverconnid        ")
            .append("   from connserverrelation cs join ason_physical ason on cs.serverconnid = ason.serverconnid  ")
            .append("union all      ")
            .append("   select cs.connectionid serviceid,nc1.connectionid,nc.connectionid as serverconnid      ")
            .append("   from connserverrelation cs      ")
            .append("   join ason_physical ason on cs.connectionid = ason.connectionid     ")
            .append("   join networkconnection nc on nc.connectionid = cs.serverconnid and nc.connectioncategory = 0 and nc.connectionrate =20       ")
            .append("    join connserverrelation cs1 on cs1.serverconnid = nc.connectionid     ")
            .append("   join networkconnection nc1 on nc1.connectionid = cs1.connectionid and nc1.connectioncategory in (1,11)         ")
            .append("    join layerratemap lmap on lmap.layerratevalue = nc1.connectionrate and lmap.layerratename like 'ot%'     ")
            .append("union all    ")
            .append("   select  cs.connectionid serviceid,nc2.connectionid,nc1.connectionid as serverconnid       ")
            .append("   from connserverrelation cs      ")
            .append("   join ason_physical ason on cs.connectionid = ason.connectionid     ")
            .append("   join networkconnection nc on nc.connectionid = cs.serverconnid and nc.connectioncategory = 0 and nc.connectionrate =20       ")
            .append("   join connserverrelation cs1 on cs1.serverconnid = nc.connectionid     ")
            .append("   join networkconnection nc1 on nc1.connectionid = cs1.connectionid and nc1.connectioncategory = 1         ")
            .append("    join layerratemap lmap on lmap.layerratevalue = nc1.connectionrate and lmap.layerratename like 'ot%'     ")
            .append("   join connserverrelation cs2 on cs2.serverconnid = cs1.connectionid          ")
            .append("    join networkconnection nc2 on nc2.connectionid = cs2.connectionid and nc2.connectioncategory = 1  and nc1.ncgroupid = nc2.ncgroupid       ")
            .append("    join layerratemap lmap1 on lmap1.layerratevalue = nc2.connectionrate and lmap1.layerratename like 'odu%'           ")
            .append("    join node n on n.handle in (cs2.srcneid , cs2.sinkneid) and n.model = '1830PSD'   ")
            .append(")       ")
            .append("select distinct cs.serviceid,cs.connectionid, cs.serverconnid, conns.uuid connectionuuid, servers.uuid serveruuid,  conns.layerrate            ")
            .append("from clients_and_servers cs      ")
            .append("join tapi_connection_uuid_fdn_mapper conns on conns.identifier = cs.connectionid     ")
            .append("join tapi_connection_uuid_fdn_mapper servers on servers.identifier =    cs.serverconnid    ")
            .append("order by serviceid     ")
            .toString();
    
	/**
	 * Returns each client of an ASON trail with the client's uuid. With a null :connectionid the
	 * CASE compares the trail id with itself, so all rows with a non-null trail id match;
	 * otherwise TO_NUMBER limits the result to that one trail.
	 */
	private String getClientNotAssociatedToAsonEdgeLink=new StringBuilder()
			.append("select distinct conserv.serverconnid, conserv.connectionid, conns.uuid from connserverrelation conserv ")
			.append("join ason_currentroute_view on ENTOENDOTNTRAILID = conserv.serverconnid ")
			.append("join tapi_connection_uuid_fdn_mapper conns on conns.identifier = conserv.connectionid where ENTOENDOTNTRAILID = case when :connectionid is null then ENTOENDOTNTRAILID else TO_NUMBER(:connectionid) end ")
			.toString();
			
    /**
     * Takes a single comma-joined string and splits it into rows with regexp_substr and CONNECT BY
     * LEVEL, so any number of uuids binds as one parameter; returns id, group id, name, uuid and
     * layer rate for each matching connection.
     */
    private String updateAsonEdgeLinks= new StringBuilder()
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
     * Checks common connections in excludeList list and includeList list, if found remove it from excludeList
     * @param includeList
     * @param excludeList
     */
    private void checkCommonConnectionsinExcludeandIncludeLists(List<TapiConnectivityConnectionRef> includeList, List<TapiConnectivityConnectionRef> excludeList) {
        // Does nothing if either list is null; removeAll drops every entry of excludeList equal to
        // one found in both lists, so a connection present in both ends up only in the include
        // list.
        if(excludeList!=null && includeList!=null) {
            List<TapiConnectivityConnectionRef> commonConnections = (List<TapiConnectivityConnectionRef>) CollectionUtils.intersection(includeList, excludeList);
            excludeList.removeAll(commonConnections);
        }
    }

    /**
     * if both l0 and l1 are rerouted on the same path then make sure excludeList and includeList of L0 and L1 are merged
     * 
     * @param currentRouteCache
     * @param lowerOrderToHigherOrder
     */
    private void checkL1L0BothRerouted(Map<String, TapiAsonCurrentServer> currentRouteCache, Map<String, String> lowerOrderToHigherOrder) {

        // Each pair maps a lower-order service id to a higher-order one. Only when both have a
        // cache entry, the lower entry's exclude and include lists gain all entries of the higher
        // entry; the higher entry is left unchanged, and the setters hand back the same lists.
        for (Map.Entry<String, String> entry : lowerOrderToHigherOrder.entrySet()) {
            String lowerOrder = entry.getKey();
            String higherOrder = entry.getValue();
            TapiAsonCurrentServer lowerOrderRoute = currentRouteCache.get(lowerOrder);
            TapiAsonCurrentServer higherOrderRoute = currentRouteCache.get(higherOrder);
            if (lowerOrderRoute != null && higherOrderRoute != null) {
                lowerOrderRoute.getExcludeListList().addAll(higherOrderRoute.getExcludeListList());
                lowerOrderRoute.setExcludeListList(lowerOrderRoute.getExcludeListList());
                lowerOrderRoute.getIncludeList().addAll(higherOrderRoute.getIncludeList());
                lowerOrderRoute.setIncludeList(lowerOrderRoute.getIncludeList());
            }
        }
    }
	
	/**
     * For the input server connection return all its clients.
     * 
     * @param serverId - server connection id.
     * @return set of client ids.
     */
    private Set<String> getClientsOfServer(String serverId) {
        Map<String, Object> parameters = new HashMap<>();
        Set<String> clients=new HashSet<>();
        parameters.put("CONNECTIONID",serverId);
        // The result set is drained into the set created above, so a server with no clients yields
        // an empty set, not null.
        return namedParameterJdbcTemplate.query(" select distinct connectionid from connserverrelation where serverconnid = :CONNECTIONID ", parameters, rs -> {
            while (rs.next()) {
                clients.add(rs.getString("connectionid"));
            }
            return clients;
        });

    }

    /**
     * method to get include list for a given uuid
     *
     * @param connectionId
     * @param connserviceConnectionListCache
     * @return List<TapiConnectivityConnectionRef>
     */
    public List<TapiConnectivityConnectionRef> getNominalRouteConnections(String connectionId, Map<String, List<TapiCommonConnServiceConnectionListModel>> connserviceConnectionListCache) {
        // The map lookup doubles as the presence check; a missing key gives an empty list, and one
        // reference is added per cached model in list order.
        List<TapiConnectivityConnectionRef> connectionRefList = new ArrayList<>();
        if (connserviceConnectionListCache.get(connectionId) != null) {
            connserviceConnectionListCache.get(connectionId).stream().forEach(p ->
                    connectionRefList.add(new TapiConnectivityConnectionRef().connectionUuid(p.getConnectionUuid())));
        }
        return connectionRefList;
    }

    /**
     * method to get the uuids for a given connection id in
     * TapiCommonConnServiceConnectionListModel for a given rate
     *
     * @param connectionId
     * @param connectionRate
     * @param connserviceConnectionListCache
     * @return List of TapiConnectivityConnectionRef for all the connections of the given rate
     */
    private List<TapiConnectivityConnectionRef> getConnectionsForGivenRate(String connectionId, String connectionRate, Map<String, List<TapiCommonConnServiceConnectionListModel>> connserviceConnectionListCache) {
        // Keeps only cached models whose rate string equals connectionRate exactly; a missing key
        // gives an empty list.
        List<TapiConnectivityConnectionRef> connectionRefList = new ArrayList<>();
        if (connserviceConnectionListCache.get(connectionId) != null) {
            connserviceConnectionListCache.get(connectionId).stream().forEach(p -> {
                if (p.getConnectionRate().equals(connectionRate)) {
                    connectionRefList.add(new TapiConnectivityConnectionRef().connectionUuid(p.getConnectionUuid()));
                }
            });
        }
        return connectionRefList;
    }

    /**
     * build and return  include list
     * @param connectionId
     * @return connection refs of the connectivity service, or null if the function returned nothing
     */
    private List<TapiConnectivityConnectionRef> getNominalRouteConnections(int connectionId) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTIONID", connectionId);
        // Execute the query in the DB
        return namedParameterJdbcTemplate.query("select TAPI_ConnectionList_in_ConnectivityService(:CONNECTIONID) connectionlist from dual", parameters, new ResultSetExtractor<List<TapiConnectivityConnectionRef>>() {

            @Override
            public List<TapiConnectivityConnectionRef> extractData(ResultSet rs) throws SQLException, DataAccessException {
                while (rs.next()) {
                    Array functionResult = rs.getArray(1);
                    if (functionResult != null) {
                        Object[] connRecords = (Object[]) functionResult.getArray();
                        List<TapiConnectivityConnectionRef> list = new ArrayList<>();
                        for (Object connuuid : connRecords) {
                            String uuid = String.valueOf(connuuid);
                            if (uuid != null && !uuid.equals("")) {
                                list.add(new TapiConnectivityConnectionRef().connectionUuid(uuid));
                            }
                        }
                        return list;
                    }
                }
                return null;
            }

        });
    }

    /**
     * build and return  exclude list
     * @param connectionId
     * @param connectionRate
     * @return server connections of the given rate
     */
    private List<TapiConnectivityConnectionRef> getConnectionsForGivenRate(String connectionId, String connectionRate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTIONID", connectionId);
        parameters.put("CONNECTIONRATE", connectionRate);
        // Execute the query in the DB
        Set<TapiConnectivityConnectionRef> clientsRef= namedParameterJdbcTemplate.query(excludeConnections.toString(), parameters,
                rs -> {
                    Set<TapiConnectivityConnectionRef> clients = new HashSet<>();
                    while (rs.next()) {
                        String uuid = String.valueOf(rs.getString("UUID"));
                        if (uuid != null && !uuid.equals("")) {
                            clients.add(new TapiConnectivityConnectionRef().connectionUuid(uuid));
                        }
                    }
                    return clients;
                }
        );
        List<TapiConnectivityConnectionRef> clients=new ArrayList<>(clientsRef);
        return clients;
    }

    /**
     * Looks up the connection ref of the given connection id.
     * @param connectionId
     * @return the connection ref, or null if none is mapped
     */
    private TapiConnectivityConnectionRef getConnectionRef(String connectionId) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CONNECTIONID", connectionId);
        // Returns on the first row with a non-empty uuid, so when several mappings exist only one
        // is used; no row gives null.
        return namedParameterJdbcTemplate.query("select uuid from tapi_connection_uuid_fdn_mapper where identifier =:CONNECTIONID ", parameter
                , rs1 -> {
                    while (rs1.next()) {
                        String uuid = String.valueOf(rs1.getString("UUID"));
                        if (uuid != null && !uuid.equals("")) {
                            return new TapiConnectivityConnectionRef().connectionUuid(uuid);
                        }
                    }
                    return null;
                }
        );
    }

    /**
     * Looks up the connection ref of the given connection id in the cache.
     * @param connectionId
     * @param connserviceConnectionListCache
     * @return the connection ref, or null if not found
     */
    private TapiConnectivityConnectionRef getConnectionRef(String connectionId, Map<String, List<TapiCommonConnServiceConnectionListModel>> connserviceConnectionListCache) {
        // Looks in the list stored under connectionId for the model whose server connection id is
        // that same connectionId, and returns its uuid as a reference.
        if (connserviceConnectionListCache.get(connectionId) != null) {
            TapiCommonConnServiceConnectionListModel connserviceConnectionModel = connserviceConnectionListCache.get(connectionId).stream().filter(p -> p.getServerConnid().equals(connectionId)).findFirst().orElse(null);
            if (connserviceConnectionModel != null) {
                return new TapiConnectivityConnectionRef().
                        connectionUuid(connserviceConnectionModel.getConnectionUuid());
            }
            return null;
        }
        return null;
    }

    /**
     * Keeps in excludeList only the connections that run between the same source and sink nodes as
     * ref. Both sides are resolved through getSrcAndSinkNodes; if ref's nodes cannot be found
     * nothing is removed. Example: ref runs A to B, exclude X runs A to B and Y runs A to C, so Y
     * is removed and X stays.
     */
    private void checkOsconnectionsBelongtoSameSrcAndSinkNode(TapiConnectivityConnectionRef ref, List<TapiConnectivityConnectionRef> excludeList) {
        List<String> excludeUuids = excludeList.stream().map(connection -> connection.getConnectionUuid()).collect(Collectors.toList());
        List<String> includeUuids = new ArrayList<>();
        includeUuids.add(ref.getConnectionUuid());
        Map<String, Map<String, String>> includeNodesMap = getSrcAndSinkNodes(includeUuids);
        Map<String, Map<String, String>> excludeNodesMap = getSrcAndSinkNodes(excludeUuids);

        String includeSrc = null;
        String includeSink = null;

        if (includeNodesMap != null && !includeNodesMap.isEmpty()) {
            Map<String, String> srcAndSink = includeNodesMap.get(ref.getConnectionUuid());
            // Each inner map holds a single source to sink entry, so this loop just reads that one
            // pair.
            for (Entry<String, String> entry : srcAndSink.entrySet()) {
                includeSrc = entry.getKey();
                includeSink = entry.getValue();
            }
        }

        if (Objects.nonNull(includeSrc) && Objects.nonNull(includeSink) && excludeNodesMap != null && !excludeNodesMap.isEmpty()) {
            for (Entry<String, Map<String, String>> entry : excludeNodesMap.entrySet()) {
                for (Entry<String, String> srcSink : entry.getValue().entrySet()) {
                    // Removal relies on reference equality by uuid, since a fresh reference is
                    // built from the map key instead of using the list element.
                    if (Objects.nonNull(srcSink) && (!includeSrc.equals(srcSink.getKey()) || !includeSink.equals(srcSink.getValue()))) {
                        excludeList.remove(new TapiConnectivityConnectionRef().connectionUuid(entry.getKey()));
                    }
                }
            }
        }
    }

    /**
     * Splits the uuids into chunks of 500 so each IN list stays bounded. A chunk that throws is
     * logged and skipped, so the result may miss uuids. Null or empty input returns an empty map.
     */
    private Map<String, Map<String, String>> getSrcAndSinkNodes(List<String> uuids) {
        Map<String, Map<String, String>> srcAndSinkNodesMap = new HashMap<>();
        ImmutableMap<String, ?> params;

        if (uuids != null && !uuids.isEmpty()) {
            for (List<String> subList : Lists.partition(uuids, 500)) {
                if (!subList.isEmpty()) {
                    params = ImmutableMap.of("uuid", subList);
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

    private Map<String, Map<String, String>> getSrcAndSinkNodesWithSubLists(ImmutableMap<String, ?> params) {
        // Each row becomes uuid mapped to a one-entry map of source to sink; a later row for the
        // same uuid replaces the earlier one.
        return namedParameterJdbcTemplate.query(srcAndSinkNodeQuery.toString(), params, rs -> {
            Map<String, Map<String, String>> map = new HashMap<>();

            while (rs.next()) {
                Map<String, String> entry = new HashMap<>();
                entry.put(rs.getString("srcneid"), rs.getString("sinkneid"));
                map.put(rs.getString("uuid"), entry);
            }
            return map;
        });
    }
    
    /**
     * Declared after its first use in the source, which is legal because static fields are
     * initialised before any instance method runs.
     */
    private final static Logger logger = LoggerFactory.getLogger(TapiAsonCurrentRouteCacheHandler.class);

    /**
     * Method to add Ason Edge links to the provided current route cache. It gives clients of edge links as well.
     *
     */
    @SuppressWarnings("unchecked")
    public void includeAsonEdgeLinks(Map<String, TapiAsonCurrentServer> currentRouteCache) {
        // Both bulk queries have no placeholders, so the same empty parameter map serves both.
        Map<String, Object> parameters = new HashMap<>();
        //Fetching clients not associated to ason edge links
        Map<String, List<String>> asonEdgeInvalidClientLinksCache = populateAsonEdgeInvalidClientLinksCache(null);
        // The first pass fills asonEdgeLinks (possibly narrowed by updateAsonEdgeLinks), the
        // second fills asonEdgeLinksClient; they write different fields, and both need the skip
        // map built above.
        namedParameterJdbcTemplate.query(includeAsonEdgeLinksBulk,parameters, new ResultSetExtractor<Void>() {

            @Override
            public Void extractData(ResultSet rs) throws SQLException, DataAccessException {
                populateAsonClientAndServers(rs, currentRouteCache,asonEdgeInvalidClientLinksCache,false);
                return null;
            }
        });

        //Client Links to update in the AsonEdgeLinksClient
        namedParameterJdbcTemplate.query(includeAsonEdgeLinksClientBulk,parameters, new ResultSetExtractor<Void>() {

            @Override
            public Void extractData(ResultSet rs) throws SQLException, DataAccessException {
                populateAsonClientAndServers(rs, currentRouteCache,asonEdgeInvalidClientLinksCache,true);
                return null;
            }
        });
    }

    /**
     * populateAsonClientAndServers is used to update the AsonEdgeLinks and AsonEdgeLinksClient for asonService.
     * For AsonEdgeLinksClient boolean flag is passed as True.
     * asonEdgeInvalidClientLinksCache are not populated in current route cache.
     * @param rs
     * @param currentRouteCache
     * @param asonEdgeInvalidClientLinksCache
     * @param isInvokedOnlyForAsonClientConnections
     */
    private void populateAsonClientAndServers(ResultSet rs, Map<String, TapiAsonCurrentServer> currentRouteCache, Map<String,List<String>> asonEdgeInvalidClientLinksCache,Boolean  isInvokedOnlyForAsonClientConnections){
        // Groups consecutive rows with the same serviceid, which works only because both queries
        // sort by serviceid. When the id changes, the collected references are written to the
        // cache entry of the previous id and a new group starts; the last group is written after
        // the loop. Example: rows S1, S1, S2 write four uuids (fewer if repeated) to S1 during the
        // loop and two to S2 afterwards. Any exception is logged and stops processing, leaving
        // groups already written in place.
        try {
            boolean isPresent = rs.next();
            if (isPresent) {
                String previous = rs.getString("serviceid");
                Set<TapiConnectivityConnectionRef> connectionRef = new HashSet<>();
                String serverUUID = "";
                String connectionUUID = "";
                String layerRate = "";
                String connectionId = "";
                // Counts rows of the current group whose connection-side layer rate is dsr; more
                // than one triggers the narrowing pass.
                int dsrCount = 0;
                // Unlike the reference set this list keeps duplicates and order; it is what
                // updateAsonEdgeLinks receives.
                ArrayList<String> connectionuuidList = new ArrayList<>();

                do {
                    serverUUID = rs.getString("SERVERUUID");
                    connectionId = rs.getString("CONNECTIONID");
                    connectionUUID = rs.getString("CONNECTIONUUID");
                    layerRate = rs.getString("LAYERRATE");

                    // Rows whose connection uuid is listed in the invalid-client cache under
                    // the row's own serviceid are skipped entirely: they are neither counted nor added.
                    if (asonEdgeInvalidClientLinksCache.get(rs.getString("serviceid")) == null ||
                            !asonEdgeInvalidClientLinksCache.get(rs.getString("serviceid")).contains(connectionUUID)) {
                        // A skipped row never triggers a flush, so the group switches only on the
                        // first kept row of a new serviceid.
                        if (rs.getString("serviceid").equals(previous)) {
                            if("dsr".equals(layerRate)) {
                                dsrCount++;
                            }
                            connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(connectionUUID));
                            connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(serverUUID));
                            connectionuuidList.add(connectionUUID);
                            connectionuuidList.add(serverUUID);
                        } else {
                            // Services with no cache entry are still grouped but their references
                            // are discarded.
                            TapiAsonCurrentServer asonServers = currentRouteCache.get(previous);
                            if (asonServers != null) {
                                if (isInvokedOnlyForAsonClientConnections) {
                                    asonServers.setAsonEdgeLinksClient(new ArrayList<>(connectionRef));
                                }else {
                                    asonServers.setAsonEdgeLinks(new ArrayList<>(connectionRef));
                                    if(dsrCount > 1) {
                                        // Called after setAsonEdgeLinks, so its result overwrites
                                        // the list just stored whenever its query returns rows.
                                        updateAsonEdgeLinks(asonServers, connectionuuidList);
                                    }
                                }
                            }
                            // Resets the counters and starts the new group with the current row,
                            // so that row is not lost.
                            previous = rs.getString("serviceid");
                            connectionRef = new HashSet<>();
                            dsrCount = 0;
                            connectionuuidList = new ArrayList<>();
                            connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(connectionUUID));
                            connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(serverUUID));
                            connectionuuidList.add(connectionUUID);
                            connectionuuidList.add(serverUUID);
                        }
                    }
                } while (rs.next());
                TapiAsonCurrentServer asonServers = currentRouteCache.get(previous);
                if (asonServers != null) {
                    if (Boolean.TRUE.equals(isInvokedOnlyForAsonClientConnections)) {
                        asonServers.setAsonEdgeLinksClient(new ArrayList<>(connectionRef));
                    } else {
                        asonServers.setAsonEdgeLinks(new ArrayList<>(connectionRef));
                        if(dsrCount > 1) {
                            updateAsonEdgeLinks(asonServers, connectionuuidList);
                        }
                    }
                }
            }
        }catch (Exception e){
            logger.warn("Exception in includeAsonEdgeLinks : {}", e);
        }
    }

    @SuppressWarnings("unchecked")
	 private void updateAsonEdgeLinks(TapiAsonCurrentServer currentRoute, ArrayList<String> connectionuuidList) {
	     Map<String, Object> parameters = new HashMap<>();
	     String endToEndOtnTrailId = currentRoute.getEndToEndOtnTrailId();
	     String connUUIDList = StringUtils.join(connectionuuidList, ',');
	     parameters.put("allAsonEdgeLinkUUID", connUUIDList);
	     logger.debug("updateAsonEdgeLinks updateAsonEdgeLinks : {} connUUIDList : {} " ,endToEndOtnTrailId, connUUIDList);
	     
	     namedParameterJdbcTemplate.query(updateAsonEdgeLinks,parameters, new ResultSetExtractor<Void>() {
	         @Override
	         public Void extractData(ResultSet rs) throws SQLException, DataAccessException {
	         	// Errors are logged with their message only and swallowed, so the cache entry
	         	// keeps whatever links it had before.
	         	try {
						boolean isPresent = rs.next();
						if (isPresent) {
					     	Set<TapiConnectivityConnectionRef> connectionRef = new HashSet<>();
					     	HashMap<String,ArrayList<String>> connectionDataMap=new HashMap<String,ArrayList<String>>();
					     	ArrayList<String> dsrNcgroupIdList = new ArrayList<>();
						    String includeNcgroupId = "";
					         String connectionUUID = "";
					         String connectionID = "";
					         String ncgroupid = "";
					         String layerRate = "";
					        
					         do {
					         	connectionID = rs.getString("CONNECTIONID");
					         	ncgroupid = rs.getString("NCGROUPID");
					         	connectionUUID = rs.getString("UUID");
					         	layerRate = rs.getString("LAYERRATE");
					         	
					         	ArrayList<String> individualConnDataList = new ArrayList<>();
					         	individualConnDataList.add(connectionID);
					         	individualConnDataList.add(ncgroupid);
					         	individualConnDataList.add(connectionUUID);
					         	individualConnDataList.add(layerRate);
					         	// Keyed by uuid, so repeated uuids in the input collapse and the
					         	// last row wins; entries are positional: id, ncgroupid, uuid,
					         	// layer rate.
					         	connectionDataMap.put(connectionUUID, individualConnDataList);
					         	
					         	// Only the row whose connection id equals the trail id sets the
					         	// group to keep; if none matches it stays empty and the removeAll
					         	// below removes nothing but empty ids.
					         	if(endToEndOtnTrailId.equals(connectionID)) 
					         		includeNcgroupId = ncgroupid;
					         	
					         	if("dsr".equals(layerRate))
					         		dsrNcgroupIdList.add(ncgroupid);
					         
					         } while (rs.next());
					         // removeAll with a singleton list removes every occurrence of the
					         // trail's group, not just the first.
					         dsrNcgroupIdList.removeAll(Collections.singletonList(includeNcgroupId));
					         
					         for (Map.Entry<String,ArrayList<String>> connUUID : connectionDataMap.entrySet()) {
					         	 ArrayList<String> connectionData = connUUID.getValue();
					         	 // Index 1 is the ncgroupid stored above.
					         	 if(dsrNcgroupIdList.contains(connectionData.get(1)))
					         		continue;
					         	 connectionRef.add(new TapiConnectivityConnectionRef().connectionUuid(connUUID.getKey()));
					         }
					         // Iteration follows HashMap order, so the resulting list order is
					         // unspecified.
					         currentRoute.setAsonEdgeLinks(new ArrayList<>(connectionRef));
						}
					}catch (Exception e){
					    logger.warn("Exception in updateAsonEdgeLinks : {}", e.getMessage());
					}
					 return null;
	         } });
	 }
    

    /**
     * Builds a map from trail id (serverconnid) to the uuids of that trail's clients. A null
     * argument covers all trails, otherwise only the given one. A row that throws is logged and
     * skipped while the remaining rows are still read; no rows give an empty map.
     */
    public Map<String, List<String>> populateAsonEdgeInvalidClientLinksCache(String connectionid) {
        Map<String, List<String>> asonEdgeInvalidClientLinksCache = new HashMap<>();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connectionid", connectionid);


        return namedParameterJdbcTemplate.query(getClientNotAssociatedToAsonEdgeLink, parameters,
            	rs -> {
	                while (rs.next()) {
	                    try {
							// Appends to an existing list for a server id or creates one, so
							// several clients of the same trail share one list.
							if (asonEdgeInvalidClientLinksCache.get(rs.getString("serverconnid")) != null) {
							    asonEdgeInvalidClientLinksCache.get(rs.getString("serverconnid")).add(rs.getString("uuid"));
							} else {
							    List<String> asonEdgeInvalidClientConnectionUuidCache = new ArrayList<>();
							    asonEdgeInvalidClientConnectionUuidCache.add((rs.getString("uuid")));
							    asonEdgeInvalidClientLinksCache.put((rs.getString("serverconnid")), asonEdgeInvalidClientConnectionUuidCache);
							}
						} catch (Exception e) {
							logger.warn("Error while populating asonEdgeInvalidClientLinksCache : {} ", e);
						}
	                }
	                return asonEdgeInvalidClientLinksCache;
            });
    }

}

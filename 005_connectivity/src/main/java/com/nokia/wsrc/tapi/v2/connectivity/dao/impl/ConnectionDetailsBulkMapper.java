/*
 * Turns JDBC result sets from connectivity queries into connection model objects and
 * per-connection lookup maps: connections, routes, switches, switch controls, lower and server
 * connection references, and ENE-managed TP handlers. Several bulk methods walk rows that arrive
 * grouped by connectionid, collect each group into a list, and flush it into a HashMap when the id
 * changes and once more after the last row. Endpoint references are resolved through a CEP lookup
 * map keyed by TP identifier; getBulkCEPHierarchymapRow builds that map and fills the inherited
 * topoUuid when it is null. Routes are sorted per connection into working and protecting sets, and
 * ASON client routes get their server connections' route CEPs spliced in after every connection's
 * routes exist. At or below DEPTH_1, endpoint lists are left empty.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiAsonRouteHandler;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiEneHandler;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRouteRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitch;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring creates this bean, named connectionDetailsBulkMapper, only when the property tapiVersion
 * equals Tapi251 or is not set. The JDBC template, topoUuid and helpers such as
 * getCepRefFromWrapperMap come from AbstractConnectionDetailsExtractor.
 */
@Component("connectionDetailsBulkMapper")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectionDetailsBulkMapper extends AbstractConnectionDetailsExtractor {

    private static final Logger logger = LoggerFactory.getLogger(ConnectionDetailsBulkMapper.class);

    private static final String KEY_BULK_CEP_HIERARCHY_MAP_ROW = "resource_key_bulk_cep_hierarchy_map_row";

    /**
     * Used in this class only to resolve the root topology UUID when topoUuid is still null.
     */
    @Autowired
    private TapiTopologyContextUtils topologyContextUtils;

    @Autowired
    private TapiCacheService cacheService;

    /**
     * ACTIVE column values that make populateCpDetailsForBulk select the protect route; any other
     * value, or a blank one, selects work.
     */
    String[] spareActiveUnit= {"2","6","10","14"};

    /**
     * Lookup form of spareActiveUnit with each string mapped to itself, so membership is tested by
     * a non-null get. Collectors.toMap would throw at construction if the array held a duplicate.
     */
    Map<String,Object> spareActiveUnitMap =Stream.of(spareActiveUnit).map(Function.identity()).map(str -> str)
            .collect(Collectors.toMap(Function.identity(),str -> str));

    /**
     * Builds one connection per row. The depth flag controls both the name list and whether
     * endpoints are filled, and cepRef must already hold every TP id the rows reference, or those
     * endpoints are dropped.
     */
    public Map<String, TapiConnectivityConnection> mapConnections(ResultSet rs, Map<String, TapiCepRefWrapper> cepRef, TapiObjectDepthEnumType aInDepthEnum, Map<String, List<TapiCommonNameAndValue>> pmParametersMap) throws SQLException {

        // Keyed by the connectionid column rather than the UUID; a repeated connectionid replaces
        // the earlier object.
        Map<String, TapiConnectivityConnection> connectionDetails = new HashMap<>(5000);
        try {
            long start = System.currentTimeMillis();
            // An invalid depth skips every row and returns the empty map.
            if (!aInDepthEnum.isInvalid())
            {
                while (rs.next()) {
                    TapiConnectivityConnection tapiConnectivityConnection = new TapiConnectivityConnection();

                    tapiConnectivityConnection.setUuid(rs.getString("CONNECTION_UUID"));
                    // Base names come from preparenameForConnection, and PM name/value pairs for
                    // the same connection are then appended to that same list.
                    tapiConnectivityConnection.setName(preparePMForConnection(rs,pmParametersMap,preparenameForConnection(rs,aInDepthEnum),aInDepthEnum));
                    prepareLayerProtocolName(rs, tapiConnectivityConnection);
                    prepareLayerProtocolQualifier(rs, tapiConnectivityConnection);
                    prepareCEPForConnection(rs, tapiConnectivityConnection,cepRef,aInDepthEnum);
                    prepareAttributesStates(rs, tapiConnectivityConnection, true);
                    // topoUuid is the inherited field that getBulkCEPHierarchymapRow fills when
                    // null, so the supported client link gets a topology UUID only after that
                    // lookup has run on this instance.
                    tapiConnectivityConnection.setSupportedClientLink(prepareSupportedClientLink(topoUuid,
                            rs.getString("supported_client_link"), aInDepthEnum));
                    connectionDetails.put(rs.getString("connectionid"), tapiConnectivityConnection);

                }
            }
            logger.info("time taken mapConnections : {} ", (System.currentTimeMillis() - start));
        } catch (Exception e) {
            // Any failure ends the whole row loop. The error is only logged, and the connections
            // mapped before it are still returned.
            logger.warn("Exception while populating mapConnectionObjects : {} ", e.getMessage());
        }
        return connectionDetails;
    }

    /**
     * Appends the connection's PM entries to the list it is given and returns that same list.
     * Nothing is appended at depth DEPTH_1 or lower, or when any condition below fails. Failures
     * are logged, and the list is returned as it stands.
     */
    private List<TapiCommonNameAndValue> preparePMForConnection(ResultSet rs, Map<String, List<TapiCommonNameAndValue>> pmParametersMap,
                                                           List<TapiCommonNameAndValue> preparenameForConnection, TapiObjectDepthEnumType aInDepthEnum) {

        try {
            if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                String layerRateName = rs.getString("LAYERRATENAME");
                String connectionId = rs.getString("CONNECTIONID");
                List<TapiCommonNameAndValue> names = pmParametersMap.get(connectionId);
                // Appends only when both the PM list from pmParametersMap and the base name list
                // are non-empty; a connection with no base names gets no PM entries.
                if (names != null && names.size() > 0 && StringUtils.hasText(connectionId) && preparenameForConnection!= null && preparenameForConnection.size()>0) {
                    // Rows whose LAYERRATENAME is blank or equals OMS in any case are left without
                    // PM entries, e.g. "oms" skips and "ODU2" appends.
                    if (StringUtils.hasText(layerRateName) && !"OMS".equalsIgnoreCase(layerRateName)) {
                        preparenameForConnection.addAll(names);
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while populating PmConnectionObjects : {} ", e.getMessage());
        }
        return preparenameForConnection;
    }

    /**
     * Builds a minimal connection per row: UUID, a fixed PHOTONIC_MEDIA layer protocol and
     * endpoints, with no name or state. Results are keyed by connectionid.
     */
    public Map<String, TapiConnectivityConnection> mapMcConnections(
            ResultSetWrappingSqlRowSet rsw, Map<String, TapiCepRefWrapper> cepRef, Map<String, List<TapiEneHandler>> eneHandlerMap,
            TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();

        Map<String, TapiConnectivityConnection> connectionDetails = new HashMap<>(5000);
        // There is no catch here, unlike mapConnections, so an SQLException from any row aborts
        // the call and nothing is returned.
        while (rs.next()) {

            TapiConnectivityConnection tapiConnectivityConnection = new TapiConnectivityConnection();

            tapiConnectivityConnection.setUuid(rs.getString("CONNECTION_UUID"));
            tapiConnectivityConnection.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);

            prepareCEPForMcConnection(rs, tapiConnectivityConnection,cepRef,aInDepthEnum);

            connectionDetails.put(rs.getString("connectionid"), tapiConnectivityConnection);

        }
        logger.info("time taken mapMcConnections : {} ", (System.currentTimeMillis() - start));
        return connectionDetails;
    }


    /**
     * Fills the connection's endpoint list from up to four TP id columns. It merges with any
     * endpoints the connection already holds, which lets prepareLowerConnectionDetailsBulk call it
     * once per row for the same connection.
     */
    private void prepareCEPForConnection(ResultSet rs, TapiConnectivityConnection tapiConnectivityConnection, Map<String, TapiCepRefWrapper> cepRef,
                                         TapiObjectDepthEnumType aInDepthEnum) {
        // At DEPTH_1 or lower the endpoint list is replaced with an empty one, discarding any
        // endpoints already set.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
        {
            tapiConnectivityConnection.setConnectionEndPoint(new ArrayList<>());
            return;
        }
        Set<TapiConnectivityConnectionEndPointRef> connectionEndPoint = null;
        // Seeding the LinkedHashSet with the existing endpoints keeps their order first and skips
        // re-adding references the set sees as equal.
        List<TapiConnectivityConnectionEndPointRef> cepReference = tapiConnectivityConnection.getConnectionEndPoint();
        if(cepReference!=null && !cepReference.isEmpty())
        { connectionEndPoint = new LinkedHashSet<>(cepReference);}
        else
        { connectionEndPoint = new LinkedHashSet<>();}
        try {
            /*
             * Below code adds connection endpoint info to TapiConnectivityConnection object
             */
            String connectionRate = rs.getString("connectionrate");

            // Each column may hold one TP id or a comma-separated list. A null column is skipped,
            // and the order src1, sink1, src2, sink2 sets the endpoint order.
            if (rs.getString("SRCTP1_TPID".toLowerCase()) != null) {
                getListConnection(rs.getString("SRCTP1_TPID".toLowerCase()), connectionRate, cepRef, connectionEndPoint);
            }
            if (rs.getString("SINKTP1_TPID".toLowerCase()) != null) {
                getListConnection(rs.getString("SINKTP1_TPID".toLowerCase()), connectionRate, cepRef, connectionEndPoint);
            }
            if (rs.getString("SRCTP2_TPID".toLowerCase()) != null) {
                getListConnection(rs.getString("SRCTP2_TPID".toLowerCase()), connectionRate, cepRef, connectionEndPoint);
            }
            if (rs.getString("SINKTP2_TPID".toLowerCase()) != null) {
                getListConnection(rs.getString("SINKTP2_TPID".toLowerCase()), connectionRate, cepRef, connectionEndPoint);
            }

        } catch (Exception e) {
            logger.warn("Exception while populating connectivityContext : {}", e);
        }
        // getCepRefFromWrapperMap results are added unchecked, so null is removed before the set
        // becomes the connection's list.
        connectionEndPoint.remove(null);
        tapiConnectivityConnection.setConnectionEndPoint(new ArrayList<>(connectionEndPoint));
    }

    /**
     * Splits tpidList on commas and adds one CEP reference per id to the caller's set, resolving
     * each with the connection rate. The set may receive null for ids missing from cepRef, so
     * callers remove null afterwards.
     */
    public void getListConnection(String tpidList, String connectionRate, Map<String, TapiCepRefWrapper> cepRef, Set<TapiConnectivityConnectionEndPointRef> connectionEndPoint) {

        if (tpidList != null) {
            // String.split drops trailing empty strings, so "t1,t2," yields two ids, while
            // "t1,,t2" passes an empty id to the lookup.
            String[] list = tpidList.split(",");
            // With no comma the whole string is looked up, which is the same value as list[0].
            if (list.length == 1) {
                connectionEndPoint.add(getCepRefFromWrapperMap(tpidList, connectionRate, cepRef));
            } else {
                for (String tpid : list) {
                    connectionEndPoint.add(getCepRefFromWrapperMap(tpid, connectionRate, cepRef));
                }
            }
        }
    }


    /**
     * Same shape as prepareCEPForConnection but for media-channel rows: A1 and Z1 are always
     * resolved, A2 and Z2 only when present, all with the fixed rate string "230". Endpoints are
     * not merged with earlier ones.
     */
    private void prepareCEPForMcConnection(ResultSet rs, TapiConnectivityConnection tapiConnectivityConnection,
                                           Map<String, TapiCepRefWrapper> cepRef, TapiObjectDepthEnumType aInDepthEnum) {

        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
        {
            tapiConnectivityConnection.setConnectionEndPoint(new ArrayList<>());
            return;
        }
        Set<TapiConnectivityConnectionEndPointRef> connectionEndPoint = new LinkedHashSet<>();
        try {
            /*
             * Below code adds connection endpoint info to TapiConnectivityConnection object
             */

            TapiConnectivityConnectionEndPointRef ref1=getCepRefFromWrapperMap(rs.getString("A1TPID"),"230",cepRef);
            TapiConnectivityConnectionEndPointRef ref2=getCepRefFromWrapperMap(rs.getString("Z1TPID"),"230",cepRef);
            TapiConnectivityConnectionEndPointRef ref3=null;
            // The optional second endpoints stay null when their column is null, and the null
            // checks below keep them out of the set.
            if(rs.getString("A2TPID")!=null)
            { ref3=getCepRefFromWrapperMap(rs.getString("A2TPID"),"230",cepRef);}
            TapiConnectivityConnectionEndPointRef ref4=null;
            if(rs.getString("Z2TPID")!=null)
            { ref4=getCepRefFromWrapperMap(rs.getString("Z2TPID"),"230",cepRef);}

            // Insertion order A1, Z1, A2, Z2 becomes the endpoint order; a lookup miss for A1 or
            // Z1 adds null, which is removed before the list is set.
            connectionEndPoint.add(ref1);
            connectionEndPoint.add(ref2);
            if(ref3!=null)
                connectionEndPoint.add(ref3);
            if(ref4!=null)
                connectionEndPoint.add(ref4);

        } catch (SQLException e) {
            logger.warn("Exception while populating connectivityContext : {}", e.getMessage());
        }
        connectionEndPoint.remove(null);
        tapiConnectivityConnection.setConnectionEndPoint(new ArrayList<>(connectionEndPoint));

    }

    /**
     * Returns routes per connectionid, or null when the result set is empty. Rows must come
     * grouped by connectionid: the current group's working and protecting CEP sets are filled row
     * by row, then turned into routes when the id changes and once more after the last row. ASON
     * server CEPs are spliced into client routes only at the end, so this map must be complete
     * first.
     */
    protected Map<String, List<TapiConnectivityRoute>> mapRouteObjects(ResultSetWrappingSqlRowSet rsw, Map<String, TapiCepRefWrapper> cepRef,
                                                                       Map<String, List<TapiEneHandler>> eneHandlerMap, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        long start = System.currentTimeMillis();
        // Holds at most the two entries workingRoute and protectingRoute, hence capacity 3 with
        // load factor 1.0.
        Map<String, TapiConnectivityRoute> routeMap = new HashMap<>(3, 1.0f);
        Set<TapiConnectivityConnectionEndPointRef> protectingRoute = new LinkedHashSet<>();
        Set<TapiConnectivityConnectionEndPointRef> workingRoute = new LinkedHashSet<>();
        List<TapiConnectivityRoute> connectionRoute = null;
        boolean isProtected = false, isAsonConnection = false;
        ResultSet rs = rsw.getResultSet();
        String connectionUuid = null;
        String connFdn = null;
        Map<String, List<TapiConnectivityRoute>> cacheMap = null;
        // ASON route roles seen in the current connection's rows; reset at each new connection.
        Set<String> rteRoles = new HashSet<>();
        // The first next() both tests for rows and positions the cursor, so the do-while processes
        // that row before advancing again.
        boolean isExist = rs.next();
        if (isExist) {
            String previous = rs.getString("connectionid");
            Map<String, Map<String, TapiAsonRouteHandler>> asonProtected = new HashMap<>();
            cacheMap = new HashMap<>(5000);
            // Routes are built one depth level lower than the connection, via decrement.
            TapiObjectDepthEnumType lRouteDepthEnum = aInDepthEnum.decrement();
            do {
                try {
                    // Same connection as the previous row: the row's CEPs are only added to the
                    // running sets.
                    if (previous.equals(rs.getString("connectionid"))) {

                        String asonRteRole = rs.getString("asonrterole");
                        boolean isAsonRteRole = (asonRteRole != null);
                        // Once roles "0" and "1" have both appeared for this connection, the flag
                        // stays true for the rest of its rows.
                        isAsonConnection = isAsonProtected(isAsonConnection, rteRoles, asonRteRole, isAsonRteRole);

                        String connectionrate = rs.getString("CONNECTIONRATE");
                        // Rows with connection rate "101" are never recorded as ASON client/server
                        // links.
                        if (!"101".equals(connectionrate)) {
                            handleAsonRoute(rs, previous, asonProtected);
                        }
                        // The row's own role presence is passed as the ASON flag, so role-less
                        // rows of an ASON connection are still sorted by protection type alone.
                        if (processRoute(protectingRoute, workingRoute, false, isAsonRteRole, rs, connectionUuid, connFdn, cepRef, eneHandlerMap)) {
                            isProtected = true;
                        }
                    } else {
                        // New connection id: the finished connection's sets become route objects
                        // before any state is reset.
                        populateRouteMap(routeMap, protectingRoute, workingRoute, lRouteDepthEnum);
                        // No routes gives null. A connection that is neither protected nor ASON
                        // gets only its working route; otherwise every built route is kept, e.g.
                        // protect and work.
                        connectionRoute = routeMap.size() > 0 ? (!isProtected && !isAsonConnection) ?
                                Arrays.asList(routeMap.get("workingRoute")) : new ArrayList<>(routeMap.values()) : null;
                        // Below DEPTH_2 the connection still gets an entry, but with an empty
                        // route list.
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                            cacheMap.put(previous, connectionRoute);
                        } else {
                            cacheMap.put(previous, new ArrayList<>());
                        }
                        // A LinkedHashMap keeps populateRouteMap's insertion order,
                        // protectingRoute then workingRoute, which handleAsonCEPinRoutes reads as
                        // index 0 and 1.
                        routeMap = new LinkedHashMap<>(3, 1.0f);
                        isProtected = false;
                        isAsonConnection = false;
                        // The current row opens the new group, so it is handled here exactly like
                        // a same-id row.
                        previous = rs.getString("connectionid");
                        protectingRoute = new LinkedHashSet<>();
                        workingRoute = new LinkedHashSet<>();

                        // rteRoles is replaced before it is used, so the new connection starts
                        // with no roles.
                        String asonRteRole = rs.getString("asonrterole");
                        rteRoles = new HashSet<>();
                        boolean isAsonRteRole = (asonRteRole != null);
                        isAsonConnection = isAsonProtected(isAsonConnection, rteRoles, asonRteRole, isAsonRteRole);
                        String connectionrate = rs.getString("CONNECTIONRATE");
                        if (!"101".equals(connectionrate)) {
                            handleAsonRoute(rs, previous, asonProtected);
                        }
                        if (processRoute(protectingRoute, workingRoute, false, isAsonRteRole, rs, connectionUuid, connFdn, cepRef, eneHandlerMap)) {
                            isProtected = true;
                        }
                    }
                } catch (Exception e) {
                    logger.warn("mapRouteObjects, exception : {}", e);
                }
            } while (rs.next());
            // Flush for the last connection, which has no following id change to trigger it.
            try {
                populateRouteMap(routeMap, protectingRoute, workingRoute, lRouteDepthEnum);
                connectionRoute = routeMap.size() > 0 ? (!isProtected && !isAsonConnection) ? Arrays.asList(routeMap.get("workingRoute")) : new ArrayList<>(routeMap.values()) : null;
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    cacheMap.put(previous, connectionRoute);
                } else {
                    cacheMap.put(previous, new ArrayList<>());
                }
                // Runs only after every connection's routes are in cacheMap, because a client
                // route may need a server connection that appeared later in the rows.
                handleAsonCEPinRoutes(asonProtected, cacheMap, cepRef);
            } catch (Exception e) {
                logger.warn("problematic route for connection : {}, exception : {}", rs.getString("connectionid"), e.getMessage());
            }
        }
        logger.info("time taken mapRouteObjects : {}", (System.currentTimeMillis() - start));
        // null, not an empty map, when the result set had no rows.
        return cacheMap;
    }

    /**
     * Adds the row's role to rteRoles and returns true once the set holds both "0" and "1". A true
     * passed in is returned unchanged, and a null role leaves the set and the flag alone. Example:
     * roles "0", then "0", then "1" give false, false, true.
     */
    private boolean isAsonProtected(boolean isAsonConnection, Set<String> rteRoles, String asonRteRole, boolean isAsonRteRole) {
        if (isAsonRteRole) {
            rteRoles.add(asonRteRole);
            if (rteRoles.size() > 1 && rteRoles.contains("0") && rteRoles.contains("1"))
                isAsonConnection = true;
        }
        return isAsonConnection;
    }

    /**
     * Records a client-to-server ASON link for one route row, keyed first by the client connection
     * id and then by the server id. It is recorded only when the row names a server other than the
     * connection itself and the server rate equals the connection rate.
     */
    protected void handleAsonRoute(ResultSet rs, String connectionId, Map<String, Map<String, TapiAsonRouteHandler>> asonProtected) throws SQLException {

        String asonserverid = rs.getString("asonserverid");
        String asonRate = rs.getString("asonserverrate");
        String connectionRate = rs.getString("connectionrate");

        // A null server id, or one equal to the connection id, records nothing.
        if (asonserverid != null && !asonserverid.equals(connectionId)) {
            if (asonRate != null && asonRate.equals(connectionRate)) {
                TapiAsonRouteHandler asonRoute = new TapiAsonRouteHandler();
                String isAsonConnection = rs.getString("asonrterole");
                String protectionType = rs.getString("routeprotectiontype");
                // Sets the derived role: no row role with protection type "1" gives "2"; with a
                // role present, type "2" gives "0" and type "3" gives "1"; otherwise the row role
                // "0" or "1" is copied. Any other combination leaves the role unset.
                if (!StringUtils.hasText(isAsonConnection) && protectionType.equals("1")) {
                    asonRoute.setAsonrterole("2");
                } else if (StringUtils.hasText(isAsonConnection) && protectionType.equals("2")) {
                    asonRoute.setAsonrterole("0");
                } else if (StringUtils.hasText(isAsonConnection) && protectionType.equals("3")) {
                    asonRoute.setAsonrterole("1");
                } else if (StringUtils.hasText(isAsonConnection) && isAsonConnection.equals("0")) {
                    asonRoute.setAsonrterole("0");
                } else if (StringUtils.hasText(isAsonConnection) && isAsonConnection.equals("1")) {
                    asonRoute.setAsonrterole("1");
                }

                asonRoute.setAsonServerId(asonserverid);
                asonRoute.setaEndid(rs.getString("srcctpid"));
                asonRoute.setzEndid(rs.getString("sinkctpid"));
                asonRoute.setConnectionId(connectionId);
                asonRoute.setConnectionRate(connectionRate);
                // A second row for the same server id replaces the earlier handler, so only the
                // last one per pair is kept.
                Map<String, TapiAsonRouteHandler> lTapiAsonMap = asonProtected.get(connectionId);
                if (lTapiAsonMap != null && !lTapiAsonMap.isEmpty()) {
                    lTapiAsonMap.put(asonserverid, asonRoute);
                    asonProtected.put(connectionId, lTapiAsonMap);
                } else {
                    Map<String, TapiAsonRouteHandler> lTapiAsonRouteMap = new HashMap<>();
                    lTapiAsonRouteMap.put(asonserverid, asonRoute);
                    asonProtected.put(connectionId, lTapiAsonRouteMap);
                }
            }
        }
    }

    /**
     * For each recorded ASON link, inserts the server connection's route CEPs into the client
     * connection's route, right after the client CEP that matches the link's A-end. Which client
     * route receives them depends on the role and on how many routes each side has. It works on
     * the lists held in cacheMap, so results show up in the returned map. Failures are logged per
     * link and the other links still run.
     */
    private void handleAsonCEPinRoutes(Map<String, Map<String, TapiAsonRouteHandler>> asonProtected,
                                       Map<String, List<TapiConnectivityRoute>> cacheMap, Map<String, TapiCepRefWrapper> cepRef) {
        for (Map.Entry<String, Map<String, TapiAsonRouteHandler>> asonEntry : asonProtected.entrySet()) {
            // Links whose client or server has no routes, or a null route list, are skipped.
            List<TapiConnectivityRoute> clientRoute = cacheMap.get(asonEntry.getKey());
            for (Map.Entry<String, TapiAsonRouteHandler> asonEntryMap : asonEntry.getValue().entrySet()) {
                try {
                    List<TapiConnectivityRoute> serverRoute = cacheMap.get(asonEntryMap.getValue().getAsonServerId());
                    TapiAsonRouteHandler routeHandler = asonEntryMap.getValue();
                    if (clientRoute != null && serverRoute != null && clientRoute.size() > 0
                            && serverRoute.size() > 0) {
                        int index = 0;
                        List<TapiConnectivityConnectionEndPointRef> workRoute = null;
                        List<TapiConnectivityConnectionEndPointRef> protectRoute = null;
                        boolean isworkRoute = false, isProtectedRoute = false;
                        // Role "0" or "2" marks the client's working route as the target and "1"
                        // the protecting route; a null role targets neither when the client has
                        // two routes.
                        if (routeHandler.getAsonrterole() != null) {
                            if (routeHandler.getAsonrterole().equals("0") || routeHandler.getAsonrterole().equals("2")) {
                                isworkRoute = true;
                            } else if (routeHandler.getAsonrterole().equals("1") || routeHandler.getAsonrterole().equals("2")) {
                                isProtectedRoute = true;
                            }
                        }
                        // A server with two routes supplies index 1, its working route in
                        // LinkedHashMap order, for the client's working route and index 0 for the
                        // protecting route.
                        if (serverRoute.size() > 1) {
                            // Client with two routes: index 1 is working and index 0 protecting,
                            // the order populateRouteMap inserts them.
                            if (clientRoute.size() > 1) {
                                workRoute = clientRoute.get(1).getConnectionEndPoint();
                                protectRoute = clientRoute.get(0).getConnectionEndPoint();
                                if (isworkRoute) {
                                    // Example: work route [A, B, C], A-end resolves to B's UUID,
                                    // so index is 2 and the server CEPs go between B and C; no
                                    // match inserts them at the front.
                                    index = getAsonRouteStartingIndex(workRoute, getCepRefFromWrapperMap(routeHandler.getaEndid(), routeHandler.getConnectionRate(),
                                            cepRef));
                                    workRoute.addAll(index, serverRoute.get(1).getConnectionEndPoint());
                                }
                                if (isProtectedRoute) {
                                    index = getAsonRouteStartingIndex(protectRoute, getCepRefFromWrapperMap(routeHandler.getaEndid(), routeHandler.getConnectionRate(),
                                            cepRef));
                                    protectRoute.addAll(index, serverRoute.get(0).getConnectionEndPoint());
                                }
                            } else {
                                // A client with one route always gets the server's working route,
                                // whatever the role.
                                workRoute = clientRoute.get(0).getConnectionEndPoint();
                                index = getAsonRouteStartingIndex(workRoute, getCepRefFromWrapperMap(routeHandler.getaEndid(), routeHandler.getConnectionRate(),
                                        cepRef));
                                workRoute.addAll(index, serverRoute.get(1).getConnectionEndPoint());
                                // After this the client route keeps its own list, which now holds
                                // the spliced server CEPs.
                                clientRoute.get(0).setConnectionEndPoint(workRoute);
                            }
                        } else {
                            // A server with a single route supplies that route to whichever client
                            // routes the role selects.
                            if (clientRoute.size() > 1) {
                                workRoute = clientRoute.get(1).getConnectionEndPoint();
                                protectRoute = clientRoute.get(0).getConnectionEndPoint();
                                if (isworkRoute) {
                                    index = getAsonRouteStartingIndex(workRoute, getCepRefFromWrapperMap(routeHandler.getaEndid(), routeHandler.getConnectionRate(),
                                            cepRef));
                                    workRoute.addAll(index, serverRoute.get(0).getConnectionEndPoint());
                                }
                                if (isProtectedRoute) {
                                    index = getAsonRouteStartingIndex(protectRoute, getCepRefFromWrapperMap(routeHandler.getaEndid(), routeHandler.getConnectionRate(),
                                            cepRef));
                                    protectRoute.addAll(index, serverRoute.get(0).getConnectionEndPoint());
                                }
                            } else {
                                // Single client route and single server route: the server CEPs are
                                // inserted regardless of role.
                                workRoute = clientRoute.get(0).getConnectionEndPoint();
                                index = getAsonRouteStartingIndex(workRoute, getCepRefFromWrapperMap(routeHandler.getaEndid(), routeHandler.getConnectionRate(),
                                        cepRef));
                                workRoute.addAll(index, serverRoute.get(0).getConnectionEndPoint());
                            }
                        }
                    }
                } catch (Exception e) {
                    logger.warn("Exception in handleAsonCEPinRoutes : {} for connection : {} ", e.getMessage(), asonEntry.getKey());
                }
            }
        }
    }

    // Index right after the matching CEP in the list, or 0 when not found
    private int getAsonRouteStartingIndex(List<TapiConnectivityConnectionEndPointRef> connectionEndPointList, TapiConnectivityConnectionEndPointRef cepRef) {
        // A null reference, e.g. an A-end id missing from the CEP map, puts the insertion at the
        // front.
        if (cepRef == null) {
            return 0;
        }
        int size = connectionEndPointList.size();
        for (int i = 0; i < size; i++) {
            if (connectionEndPointList.get(i).getConnectionEndPointUuid().equals(cepRef.getConnectionEndPointUuid())) {
                // Pre-increment returns the position just after the match, e.g. a match at i = 0
                // returns 1.
                return ++i;
            }
        }
        return 0;
    }

    /**
     * Turns the collected CEP sets into at most two routes, stored under protectingRoute then
     * workingRoute. Empty sets add nothing, so a connection with no CEPs ends up with an empty
     * routeMap.
     */
    private void populateRouteMap(Map<String, TapiConnectivityRoute> routeMap,
                                  Set<TapiConnectivityConnectionEndPointRef> protectingRoute, Set<TapiConnectivityConnectionEndPointRef> workingRoute,
                                  TapiObjectDepthEnumType aInDepthEnum) {
        // An invalid depth adds no routes, which makes the caller store null for that connection.
        if (aInDepthEnum.isInvalid()) {
            return;
        }
        if (protectingRoute.size() > 0) {
            TapiConnectivityRoute protectingRouteObj = new TapiConnectivityRoute();
            // Removes null references left by failed CEP lookups. The size check above runs before
            // the removal, so a set holding only null still yields a route with an empty list.
            protectingRoute.remove(null);
            // Below DEPTH_2 the route keeps its local id and name but lists no endpoints.
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                protectingRouteObj.setConnectionEndPoint(new ArrayList<>(protectingRoute));
            } else {
                protectingRouteObj.setConnectionEndPoint(new ArrayList<>());
            }
            protectingRouteObj.setLocalId("protect");
            protectingRouteObj.setName(getTapiCommonNameAndValueList("ROUTE_NAME", "protect", aInDepthEnum));
            // The local ids protect and work set here are the values the switch code's selected
            // route refers to.
            routeMap.put("protectingRoute", protectingRouteObj);
            logger.trace("getRouteEndpoints, protectingRoute response = {}", protectingRoute);
        }

        if (workingRoute.size() > 0) {
            TapiConnectivityRoute workingRouteObj = new TapiConnectivityRoute();
            workingRoute.remove(null);
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                workingRouteObj.setConnectionEndPoint(new ArrayList<>(workingRoute));
            } else {
                workingRouteObj.setConnectionEndPoint(new ArrayList<>());
            }
            workingRouteObj.setLocalId("work");
            workingRouteObj.setName(getTapiCommonNameAndValueList("ROUTE_NAME", "work", aInDepthEnum));
            routeMap.put("workingRoute", workingRouteObj);
            logger.trace("getRouteEndpoints, workingRoute response = {}", workingRoute);
        }
    }

    /**
     * Resolves the row's source and sink CEPs and adds them to the working and/or protecting set.
     * Returns true when the row marks the connection as protected.
     */
    protected boolean processRoute(Set<TapiConnectivityConnectionEndPointRef> protectingRoute, Set<TapiConnectivityConnectionEndPointRef> workingRoute,
                                   boolean isProtected, boolean isAsonConnection, ResultSet rs, String connectionUuid, String connFdn,
                                   Map<String, TapiCepRefWrapper> cepRef, Map<String, List<TapiEneHandler>> eneHandlerMap) throws SQLException {
        String protectionType = rs.getString("routeprotectiontype");
        String asonrterole = rs.getString("asonrterole");
        int SRC_NODE_NETYPE = rs.getInt("srcnode1_nnetype");
        int SINK_NODE_NETYPE = rs.getInt("sinknode1_nnetype");
        String SRC_CTP_ID = rs.getString("srcctpid");
        String SINK_CTP_ID = rs.getString("sinkctpid");
        String CEP1_CARD_NAME = rs.getString("CEP1CARDNAME");
        String CEP2_CARD_NAME = rs.getString("CEP2CARDNAME");
        String srcPtpId = rs.getString("srcptpid");
        String sinkPtpId = rs.getString("sinkptpid");
        String srcEffectiverate = rs.getString("srcEffectiverate");
        String sinkEffectiverate = rs.getString("sinkEffectiverate");
        String connectionRate = rs.getString("connectionrate");
        // Default references come from the CTP ids; a node of NE type 2 on either end replaces
        // them below.
        TapiConnectivityConnectionEndPointRef srcCEP = getCepRefFromWrapperMap(SRC_CTP_ID, connectionRate, cepRef);
        TapiConnectivityConnectionEndPointRef sinkCEP = getCepRefFromWrapperMap(SINK_CTP_ID, connectionRate, cepRef);
        // For an ENE node the CTP id, or the PTP id when the CTP is null, keys the ENE handler map
        // from prepareManagedCEPForENE.
        if (SRC_NODE_NETYPE == 2) {
            srcCEP = getManagedCEPForENEConnection(eneHandlerMap, srcEffectiverate,
                    (SRC_CTP_ID != null ? SRC_CTP_ID : srcPtpId), cepRef, connectionRate);
        }
        if (SINK_NODE_NETYPE == 2) {
            sinkCEP = getManagedCEPForENEConnection(eneHandlerMap, sinkEffectiverate,
                    (SINK_CTP_ID != null ? SINK_CTP_ID : sinkPtpId), cepRef, connectionRate);
        }

        // A CEP on a card named YCABLE (any case) is never placed in a route.
        boolean iscard1Ycable = CEP1_CARD_NAME != null ? CEP1_CARD_NAME.equalsIgnoreCase("YCABLE") : false;
        boolean iscard2Ycable = CEP2_CARD_NAME != null ? CEP2_CARD_NAME.equalsIgnoreCase("YCABLE") : false;

        // Both inclusion flags are always true from this caller, so only the Y-cable checks can
        // exclude a CEP.
        isProtected = filterEligibleCEPsInRoute(protectingRoute, workingRoute, isProtected, isAsonConnection, protectionType,
                asonrterole, iscard1Ycable, iscard2Ycable, true, true, srcCEP, sinkCEP);

        return isProtected;

    }

    /**
     * Resolves the ENE handlers stored under tpid into a CEP reference at the connection's rate,
     * and returns null when tpid has no handlers.
     */
    private TapiConnectivityConnectionEndPointRef getManagedCEPForENEConnection(Map<String, List<TapiEneHandler>> eneHandlerMap, String srcEffectiverate, String tpid, Map<String, TapiCepRefWrapper> cepRef, String connectionRate) {
        List<TapiEneHandler> tps = eneHandlerMap.get(tpid);
        TapiConnectivityConnectionEndPointRef cep = null;
        TapiEneHandler closelyMatchedLayer = null;
        if (tps != null) {
            for (TapiEneHandler eneHandler : tps) {
                cep = getCepRefFromWrapperMap(eneHandler.getTpid(), connectionRate, cepRef);
            }
        }
        return cep;
    }

    private boolean filterEligibleCEPsInRoute(Set<TapiConnectivityConnectionEndPointRef> protectingRoute, Set<TapiConnectivityConnectionEndPointRef> workingRoute,
                                              boolean isProtected, boolean isAsonConnection, String protectionType, String asonrterole, boolean iscard1Ycable,
                                              boolean iscard2Ycable, boolean isCEP1Included, boolean isCEP2Included,
                                              TapiConnectivityConnectionEndPointRef srcCEP,
                                              TapiConnectivityConnectionEndPointRef sinkCEP
    )
            throws SQLException {
        // Sorts the CEPs into the working and protecting route by protection type and ASON role;
        // protection type 1 puts them in both routes.
        if (!isAsonConnection && protectionType.equals("1")) {
            reliablePointInRoute(protectingRoute, workingRoute, iscard1Ycable, iscard2Ycable, isCEP1Included, isCEP2Included, srcCEP, sinkCEP);
        } else if (!isAsonConnection && protectionType.equals("2")) {
            addCEPToRoute(workingRoute, isCEP1Included, isCEP2Included, iscard1Ycable, iscard2Ycable, srcCEP, sinkCEP);
        } else if (!isAsonConnection && (isProtected = protectionType.equals("3"))) {
            addCEPToRoute(protectingRoute, isCEP1Included, isCEP2Included, iscard1Ycable, iscard2Ycable, srcCEP, sinkCEP);
        } else if (isAsonConnection && asonrterole.equals("0") && protectionType.equals("2")) {
            addCEPToRoute(workingRoute, isCEP1Included, isCEP2Included, iscard1Ycable, iscard2Ycable, srcCEP, sinkCEP);
        } else if (isAsonConnection && asonrterole.equals("0") && protectionType.equals("3")) {
            isProtected = true;
            addCEPToRoute(protectingRoute, isCEP1Included, isCEP2Included, iscard1Ycable, iscard2Ycable, srcCEP, sinkCEP);
        } else if (isAsonConnection && asonrterole.equals("1") && protectionType.equals("3")) {
            isProtected = true;
            addCEPToRoute(protectingRoute, isCEP1Included, isCEP2Included, iscard1Ycable, iscard2Ycable, srcCEP, sinkCEP);
        } else if (isAsonConnection && asonrterole.equals("1") && protectionType.equals("2")) {
            addCEPToRoute(workingRoute, isCEP1Included, isCEP2Included, iscard1Ycable, iscard2Ycable, srcCEP, sinkCEP);
        }
        return isProtected;
    }

    /**
     * Adds the included, non-Y-cable CEPs to the given set, which is the protecting set for some
     * callers despite the parameter name. A null reference is added as is and removed later in
     * populateRouteMap.
     */
    protected void addCEPToRoute(Set<TapiConnectivityConnectionEndPointRef> workingRoute, boolean isCEP1Included, boolean isCEP2Included,
                                 boolean iscard1Ycable, boolean iscard2Ycable, TapiConnectivityConnectionEndPointRef srcCEP,
                                 TapiConnectivityConnectionEndPointRef sinkCEP) throws SQLException {

        if (isCEP1Included && !iscard1Ycable) {
            workingRoute.add(srcCEP);
        }
        if (isCEP2Included && !iscard2Ycable) {
            workingRoute.add(sinkCEP);
        }
    }

    /**
     * Puts each included, non-Y-cable CEP into both sets, so a protection type "1" segment shows
     * on both routes. Null references are skipped here.
     */
    private void reliablePointInRoute(Set<TapiConnectivityConnectionEndPointRef> protectingRoute, Set<TapiConnectivityConnectionEndPointRef> workingRoute,
                                      boolean iscard1Ycable, boolean iscard2Ycable, boolean isCEP1Included, boolean isCEP2Included,
                                      TapiConnectivityConnectionEndPointRef srcCEP,
                                      TapiConnectivityConnectionEndPointRef sinkCEP) throws SQLException {

        if (isCEP1Included && !iscard1Ycable) {
            if(srcCEP != null) {
                protectingRoute.add(srcCEP);
                workingRoute.add(srcCEP);
            }
        }
        if (isCEP2Included && !iscard2Ycable) {
            if(sinkCEP != null) {
                protectingRoute.add(sinkCEP);
                workingRoute.add(sinkCEP);
            }
        }
    }

    /**
     * Builds a CEP reference from four ids. getBulkCEPHierarchymapRow passes the parent NEP UUID
     * column as nepFdn.
     */
    TapiConnectivityConnectionEndPointRef prepareTapiConnectivityConnectionEndPointRef(String cepUuid, String nepFdn, String nodeUuid, String topologyUuid) {
        TapiConnectivityConnectionEndPointRef ref = new TapiConnectivityConnectionEndPointRef();
        ref.setConnectionEndPointUuid(cepUuid);
        ref.setNodeEdgePointUuid(nepFdn);
        ref.setNodeUuid(nodeUuid);
        ref.setTopologyUuid(topologyUuid);

        return ref;
    }

    /**
     * Picks the wait-to-restore value from the connection parameters by display protection type:
     * "3" or "5" read wtrTime, "18" clientWtrTime, "17" networkWtrTime and "4" opsawaittorestore.
     * Other types, or null parameters, give null.
     */
    private String getWtrFromCache(Map<String, String> connectionParameters, String displayProtectionType) {

        String wtrTime = null;
        if (connectionParameters != null) {

            if (displayProtectionType.equals("3") || displayProtectionType.equals("5")) {
                wtrTime = connectionParameters.get("wtrTime");
            } else if (displayProtectionType.equals("18")) {
                wtrTime = connectionParameters.get("clientWtrTime");
            } else if (displayProtectionType.equals("17")) {
                wtrTime = connectionParameters.get("networkWtrTime");
            } else if (displayProtectionType.equals("4")) {
                wtrTime = connectionParameters.get("opsawaittorestore");
            }
        }

        return wtrTime;
    }

    /**
     * Chooses the hold-off time from the keys that contain HoldOffTime.
     */
    private String getHoldOffFromCache(Map<String, String> connectionParameters) {

        String holdOfftime = null;
        if (connectionParameters != null) {
            // Matching is by substring, so both clientHoldOffTime and networkHoldOffTime are
            // counted.
            long count = connectionParameters.keySet().stream().filter(holdOff -> holdOff.contains("HoldOffTime")).count();
            // Two such keys give the client one, e.g. {clientHoldOffTime=5, networkHoldOffTime=10}
            // returns 5. One key gives the client value, or else the network value. Zero or more
            // than two give null.
            if (count == 2) {
                Optional<Map.Entry<String, String>> ht = connectionParameters.entrySet().stream()
                        .filter(entry -> (entry.getKey().contains("clientHoldOffTime"))).findAny();
                holdOfftime = ht.isPresent() ? ht.get().getValue() : null;
            } else if (count == 1) {
                holdOfftime = connectionParameters.get("clientHoldOffTime");
                if (holdOfftime == null) {
                    holdOfftime = connectionParameters.get("networkHoldOffTime");
                }
            }
        }
        return holdOfftime;
    }


    /**
     * Same type-to-key mapping as getWtrFromCache, but for reversion modes: reversionMode,
     * clientReversionMode, networkReversionMode or opsarevertivemode.
     */
    private String getReversionFromCache(Map<String, String> connectionParameters, String displayProtectionType) {

        String reversionMode = null;
        if (connectionParameters != null) {

            if (displayProtectionType.equals("3") || displayProtectionType.equals("5")) {
                reversionMode = connectionParameters.get("reversionMode");
            } else if (displayProtectionType.equals("18")) {
                reversionMode = connectionParameters.get("clientReversionMode");
            } else if (displayProtectionType.equals("17")) {
                reversionMode = connectionParameters.get("networkReversionMode");
            } else if (displayProtectionType.equals("4")) {
                reversionMode = connectionParameters.get("opsarevertivemode");
            }

        }

        return reversionMode;
    }


    /**
     * Groups switches by connectionid; rows must arrive grouped by that id. Each group's list is
     * also stored under the id that serverProtectedConnectionList maps the connection to, so both
     * keys share one list instance.
     */
    protected Map<String, List<TapiConnectivitySwitch>> prepareSwitchObjectsBulk(ResultSetWrappingSqlRowSet rsw,
                                                                                 Map<String, TapiCepRefWrapper> cepCache, Map<String, String> serverProtectedConnectionList,
                                                                                 TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        logger.info("Preparing switchObjects in bulk using serverProtectedConnectionList:{}", serverProtectedConnectionList);
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();
        // The first next() positions on the first row before the do-while, which then advances.
        boolean isPresent = rs.next();
        if (isPresent) {
            String previous = rs.getString("connectionid");
            Map<String, List<TapiConnectivitySwitch>> cacheMap = new HashMap<>(500);
            List<TapiConnectivitySwitch> switchList = new ArrayList<>();
            do {

                // mapSwitchObject appends to switchList and resolves CEPs at one depth level
                // lower.
                if (rs.getString("connectionid").equals(previous)) {
                    mapSwitchObject(rs, switchList, cepCache, aInDepthEnum.decrement());
                } else {
                    cacheMap.put(previous, switchList);
                    // Example: with {c1=s9}, the list built for c1 is stored under c1 and s9. If
                    // s9 also has rows of its own, whichever put runs later wins.
                    if (serverProtectedConnectionList != null && !serverProtectedConnectionList.isEmpty() && serverProtectedConnectionList.get(previous) != null) {
                        cacheMap.put(serverProtectedConnectionList.get(previous), switchList);
                    }
                    previous = rs.getString("connectionid");
                    switchList = new ArrayList<>();
                    mapSwitchObject(rs, switchList, cepCache, aInDepthEnum.decrement());
                }

            } while (rs.next());
            // The last group is flushed here because no id change follows it.
            cacheMap.put(previous, switchList);
            if (serverProtectedConnectionList != null && !serverProtectedConnectionList.isEmpty() && serverProtectedConnectionList.get(previous) != null) {
                cacheMap.put(serverProtectedConnectionList.get(previous), switchList);
            }
            logger.info("time taken prepareSwitchObjectsBulk : {} ", (System.currentTimeMillis() - start));
            String cacheMapCopy = cacheMap.toString();
            logger.info("Switch List object prepared:{}", cacheMapCopy);
            return cacheMap;

        }
        // No rows returns a new empty map, so callers never get null from this method.
        return new HashMap<>();
    }


    /**
     * Maps connectionid to references built from each row's CONNECTION_UUID. Below DEPTH_2 each
     * connection still gets a key, but with an empty list.
     */
    protected Map<String, List<TapiConnectivityConnectionRef>> prepareLowerConnectionObjectsBulk(
            ResultSetWrappingSqlRowSet rsw, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();
        boolean isPresent = rs.next();
        if (isPresent) {
            String previous = rs.getString("connectionid");
            Map<String, List<TapiConnectivityConnectionRef>> cacheMap = new HashMap<>(500);
            List<TapiConnectivityConnectionRef> connectionRef = new ArrayList<>();
            do {

                if (rs.getString("connectionid").equals(previous)) {
                    // Depth only decides whether references are added; the grouping still runs so
                    // every id gets a key.
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
                        connectionRef.add(mapConnectionRef(rs.getString("CONNECTION_UUID")));
                } else {
                    cacheMap.put(previous, connectionRef);
                    previous = rs.getString("connectionid");
                    connectionRef = new ArrayList<>();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
                        connectionRef.add(mapConnectionRef(rs.getString("CONNECTION_UUID")));
                }

            } while (rs.next());
            cacheMap.put(previous, connectionRef);
            return cacheMap;
        }
        logger.info("time taken prepareLowerConnectionObjectsBulk : {} ", (System.currentTimeMillis() - start));
        return new HashMap<>();
    }

    private TapiConnectivityConnectionRef mapConnectionRef(String refUuid) {
        return new TapiConnectivityConnectionRef().connectionUuid(refUuid);
    }

    /**
     * Builds switch-control lists per connectionid, passing each connection's parameter map from
     * map, which may be null for an id. map itself must not be null.
     */
    protected Map<String, List<TapiConnectivitySwitchControl>> prepareSwitchControlObjectsBulk(ResultSetWrappingSqlRowSet rsw,
                                                                                               Map<String, Map<String, String>> map, TapiObjectDepthEnumType aInDepthEnum)
            throws SQLException {
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();
        boolean isPresent = rs.next();
        if (isPresent) {
            String previous = rs.getString("connectionid");
            Map<String, List<TapiConnectivitySwitchControl>> cacheMap = new HashMap<>(500);
            List<TapiConnectivitySwitchControl> switchList = new ArrayList<>();
            TapiObjectDepthEnumType lSwitchControlDepthEnum = aInDepthEnum.decrement();
            do {
                if (rs.getString("connectionid").equals(previous)) {
                    // Each row yields at most one switch control; rows that produce no control
                    // value add nothing.
                    mapSwitchControlObject(rs, switchList, map.get(previous), lSwitchControlDepthEnum);
                } else {
                    cacheMap.put(previous, switchList);
                    previous = rs.getString("connectionid");
                    switchList = new ArrayList<>();
                    mapSwitchControlObject(rs, switchList, map.get(previous), lSwitchControlDepthEnum);
                }

            } while (rs.next());
            cacheMap.put(previous, switchList);
            long currentTimeMillisCopy = (System.currentTimeMillis() - start);
            logger.info("time taken prepareSwitchControlObjectsBulk : {} ", currentTimeMillisCopy);
            logger.info("Switch Control List:{}", cacheMap);
            return cacheMap;
        }
        return new HashMap<>();
    }

    /**
     * Builds one switch control from a row, filling the resilience constraint from ASON
     * attributes, restore priority and the connection parameters. The control is added only when
     * at least one constraint value ends up set.
     */
    private void mapSwitchControlObject(ResultSet rs, List<TapiConnectivitySwitchControl> swithcList, Map<String, String> map,
                                        TapiObjectDepthEnumType aInDepthEnum) {
        if (aInDepthEnum.isInvalid()) {
            return;
        }

        try {
            TapiTopologyResilienceType cacheTopologyResilienceType = new TapiTopologyResilienceType();
            TapiConnectivitySwitchControl switchControl = new TapiConnectivitySwitchControl();
            TapiConnectivityResilienceConstraint ctrlParameters = new TapiConnectivityResilienceConstraint();
            updateAsonAttributes(rs, aInDepthEnum, cacheTopologyResilienceType, ctrlParameters);
            // A non-numeric priority throws NumberFormatException, which the SQLException catch
            // below does not handle, so it propagates to the caller.
            ctrlParameters.setRestorePriority((rs.getString("priority") != null) ? Integer.valueOf(rs.getString("priority")) : null);
            setSwitchControlParameters(rs, map, cacheTopologyResilienceType, ctrlParameters);

            // A row with none of these values set adds no entry, e.g. an unprotected row with no
            // priority and no selection.
            if ((switchControl.getSwitch() != null && !switchControl.getSwitch().isEmpty())
                    || (ctrlParameters.getResilienceType() != null)
                    || (ctrlParameters.getRestorePriority() != null)
                    || (ctrlParameters.getReversionMode() != null)
                    || (ctrlParameters.getHoldOffTime() != null)
                    || (ctrlParameters.getWaitToRevertTime() != null)
                    || (ctrlParameters.getSelectionControl() != null)) {
                switchControl.setControlParameters(ctrlParameters);
                swithcList.add(switchControl);
            }
        } catch (SQLException e) {
            logger.warn("Exception while populating mapSwitchControlObject : {}", e.getMessage());
        }

    }

    /**
     * SwitchMode takes precedence over networkSwitchMode. An exact "Bidirectional" sets
     * coordinated switching to true and any value containing "Unidirectional" sets false; other
     * values leave it unset.
     */
    private void setCoordinatorSwitchingFromConnParamCache(Map<String, String> connectionParameters, TapiConnectivityResilienceConstraint ctrlParameters) {

        String switchMode = connectionParameters.get("SwitchMode") == null ? connectionParameters.get("networkSwitchMode") : connectionParameters.get("SwitchMode");

        if (StringUtils.hasText(switchMode) && switchMode.equals("Bidirectional")) {
            ctrlParameters.setIsCoordinatedSwitchingBothEnds(Boolean.TRUE);
        } else if (StringUtils.hasText(switchMode) && switchMode.contains("Unidirectional")) {
            ctrlParameters.setIsCoordinatedSwitchingBothEnds(Boolean.FALSE);
        }

    }

    /**
     * Fills selection control, hold-off, reversion mode, wait-to-revert and coordinated switching.
     * Hold-off depends on the protection type already set, and wait-to-revert on the reversion
     * mode set here, so this order of steps matters.
     */
    private void setSwitchControlParameters(ResultSet resultSet, Map<String, String> connectionParameters,
                                            TapiTopologyResilienceType cacheResilienceType, TapiConnectivityResilienceConstraint ctrlParameters) throws SQLException {
        String selectionControl = "";
        // ACTIVECMD wins when present; only a null ACTIVECMD falls back to SWITCHREASON together
        // with the active unit.
        selectionControl = resultSet.getString("ACTIVECMD");
        if(selectionControl!=null){
            ctrlParameters.setSelectionControl(populateSelectionControl(selectionControl));
        }else{
            selectionControl = resultSet.getString("SWITCHREASON");
            String activeUnit=resultSet.getString("activeunit");
            if (selectionControl != null) {
                ctrlParameters.setSelectionControl(prepareSelectionControl(selectionControl, activeUnit));
            }
        }

        String holdOffTime = getHoldOffFromCache(connectionParameters);
        String displayProtectionType = resultSet.getString("PROTECTIONTYPE");        // Holdoff-Time
        // Hold-off is set only when a protection type other than NO_PROTECTION is already present;
        // a non-numeric value throws NumberFormatException.
        if (ctrlParameters != null && ctrlParameters.getResilienceType() != null &&
                ctrlParameters.getResilienceType().getProtectionType() != null &&
                !ctrlParameters.getResilienceType().getProtectionType().equals(TapiTopologyProtectionType.NO_PROTECTION)
                && holdOffTime != null) {
            ctrlParameters.setHoldOffTime(Long.valueOf(holdOffTime));

        }

        // Revertive and non revertive level
        if (isControlPlaneManaged(cacheResilienceType)) {
            // Control-plane managed: only DEFAULTREVERSIONMODE counts, "1" giving non-revertive
            // and "2" or "3" revertive; the parameter cache is not consulted.
            String reversion = resultSet.getString("DEFAULTREVERSIONMODE");
            if (reversion != null && reversion.equals("1")) {
                ctrlParameters.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
            } else if (reversion != null && (reversion.equals("2") || reversion.equals("3"))) {
                ctrlParameters.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
            }
        } else {
            // Otherwise the database value is tried first, and the cached mode is read only when
            // it gives no mode.
            String sncReversion = resultSet.getString("DEFAULTREVERSIONMODE");
            if (sncReversion != null) {
                if (sncReversion != null && sncReversion.equals("1")) {
                    ctrlParameters.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
                } else if (sncReversion != null && (sncReversion.equals("2") || sncReversion.equals("3"))) {
                    ctrlParameters.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
                }
            }
            // Cache fallback: ENABLE or ENABLED in any case gives revertive, DISABLE or DISABLED
            // non-revertive, anything else leaves the mode null.
            if (ctrlParameters.getReversionMode() == null) {
                String reversionMode = getReversionFromCache(connectionParameters, displayProtectionType);
                if (reversionMode != null && (reversionMode.equalsIgnoreCase("ENABLE") || reversionMode.equalsIgnoreCase("ENABLED"))) {
                    ctrlParameters.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
                } else if (reversionMode != null
                        && (reversionMode.equalsIgnoreCase("DISABLE") || reversionMode.equalsIgnoreCase("DISABLED"))) {
                    ctrlParameters.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
                }
            }


        }

        // Wtr time attribute

        String wtrTime = getWtrFromCache(connectionParameters, displayProtectionType);
        // Wait-to-revert is set in minutes and only for revertive modes, e.g. wtrTime "5" with
        // REVERTIVE gives 5 MINUTES.
        if (wtrTime != null && ctrlParameters != null && ctrlParameters.getReversionMode() != null
                && ctrlParameters.getReversionMode().equals(TapiConnectivityReversionMode.REVERTIVE)) {
            TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
            tapiCommonTimePeriod.setValue(Long.valueOf(wtrTime));
            tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
            ctrlParameters.setWaitToRevertTime(tapiCommonTimePeriod);

        }
        // Coordinator/Switching
        if (null != connectionParameters && !connectionParameters.isEmpty()) {
            // A null or empty parameter map leaves coordinated switching unset.
            setCoordinatorSwitchingFromConnParamCache(connectionParameters, ctrlParameters);
        }
    }

    /**
     * Groups ENE handlers by the eneptp column; rows must arrive grouped by it. processRoute later
     * looks this map up by CTP or PTP id through getManagedCEPForENEConnection.
     */
    protected Map<String, List<TapiEneHandler>> prepareManagedCEPForENE(ResultSetWrappingSqlRowSet rsw) throws SQLException {
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();
        boolean isPresent = rs.next();
        if (isPresent) {
            String previous = rs.getString("eneptp");
            Map<String, List<TapiEneHandler>> cacheMap = new HashMap<>(500);
            List<TapiEneHandler> connectionRef = new ArrayList<>();
            do {

                // A null eneptp on any later row throws NullPointerException here, which ends the
                // call.
                if (rs.getString("eneptp").equals(previous)) {
                    connectionRef.add(mapTapiEneHandler(rs));
                } else {
                    cacheMap.put(previous, connectionRef);
                    previous = rs.getString("eneptp");
                    connectionRef = new ArrayList<>();
                    connectionRef.add(mapTapiEneHandler(rs));
                }

            } while (rs.next());
            cacheMap.put(previous, connectionRef);
            return cacheMap;
        }
        logger.info("time taken prepareManagedCEPForENE : {} ", (System.currentTimeMillis() - start));
        return new HashMap<>();
    }

    /**
     * Copies one row into a handler. On SQLException the stack trace is printed and the partly
     * filled handler is still returned.
     */
    protected TapiEneHandler mapTapiEneHandler(ResultSet rs) {
        TapiEneHandler eneHandler = new TapiEneHandler();
        try {
            eneHandler.setEnePtpId(rs.getString("eneptp"));
            eneHandler.setPtpId(rs.getString("managedptp"));
            eneHandler.setTpEffectiverate(rs.getString("effectiverate"));
            eneHandler.setTpid(rs.getString("tpid"));
            eneHandler.setTpType(rs.getString("tptype"));

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return eneHandler;

    }


    /**
     * Loads every CEP with its parent NEP and node into a map keyed by identifier, holding up to
     * two layers per identifier. This is the lookup map that every other method here passes as
     * cepRef or cepCache.
     */
    protected Map<String, TapiCepRefWrapper> getBulkCEPHierarchymapRow() {

        Map<String, TapiCepRefWrapper> cepCacheMap = new HashMap<>(10000);
        // topoUuid is resolved once and reused; each reference built below carries it as topology
        // UUID.
        if(topoUuid == null) {
            topoUuid = topologyContextUtils.getTapiRootTopologyUUID(logger);
        }

        // The left join keeps CEPs without a matching NEP row, leaving nodeuuid null in their
        // references.
        return namedParameterJdbcTemplate.query(
                " select cep.identifier identifier, cep.LAYERRATE layerrate, cep.uuid cepuuid, cep.parentuuid nepuuid, nep.parentuuid nodeuuid from tapi_connection_endpoint_uuid_fdn_mapper cep left join  tapi_node_edge_point_uuid_fdn_mapper nep on cep.parentuuid = nep.uuid",
                new ResultSetExtractor<Map<String, TapiCepRefWrapper>>() {
                    @Override
                    public Map<String, TapiCepRefWrapper> extractData(ResultSet rs) throws SQLException, DataAccessException {
                        long start = System.currentTimeMillis();
                        // A failure while reading rows is logged and the partly built map is still
                        // returned.
                        try {
                            while (rs.next()) {
                                prepareTapiCepRefWrapper(rs,cepCacheMap);
                            }
                        } catch (SQLException e) {
                            logger.warn("Exception while populating getBulkCEPHierarchymapRow : {} ", e.getMessage());
                        }
                        logger.info("time taken getBulkCEPHierarchymapRow : {} ", (System.currentTimeMillis() - start));
                        return cepCacheMap;
                    }
                });
    }

    /**
     * Adds one CEP layer to the wrapper for its identifier. A third row for the same identifier
     * overwrites slot 1 again, and the fresh wrapper built for a duplicate is dropped.
     */
    private void prepareTapiCepRefWrapper(ResultSet rs, Map<String, TapiCepRefWrapper> cepWrapperCache)
            throws SQLException {
        String identifier = rs.getString("identifier");
        TapiCepRefWrapper ref = null;
        TapiConnectivityConnectionEndPointRef cepRef =
                prepareTapiConnectivityConnectionEndPointRef(rs.getString("cepuuid"),
                        rs.getString("nepuuid"), rs.getString("nodeuuid"), topoUuid);

        TapiCepRefWrapper.CepLayer cepWrapper = new TapiCepRefWrapper.CepLayer(rs.getString("layerrate"), cepRef);
        // First layer of an identifier goes to slot 0, a second one to slot 1
        TapiCepRefWrapper obj = new TapiCepRefWrapper();
        obj.getCeps()[0] = cepWrapper;
        // putIfAbsent returns the wrapper already stored, so the new layer goes into that one's
        // second slot.
        if ((ref = cepWrapperCache.putIfAbsent(identifier, obj)) != null) {
            ref.getCeps()[1] = cepWrapper;
        }
    }

    /**
     * Builds control-plane switches per connectionid; rows must arrive grouped by that id. Each
     * group's rows are first collected as TPID to row fields, TPIDs that appear as a PTPID for the
     * same connection are removed, and the rest become one switch per end type.
     */
    protected Map<String, List<TapiConnectivitySwitch>> prepareCpSwitchObjectsBulk(ResultSetWrappingSqlRowSet rsw,
                                                                                   Map<String, TapiCepRefWrapper> cepCache, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();
        boolean isPresent = rs.next();
        if (isPresent) {
            String previous = rs.getString("connectionid");
            // PTP ids per connection id, used to remove those TPs from the switch candidates.
            Map<String, HashSet<String>> tpMap = new HashMap<>(500);
            // Per connection, TPID to its SNCID, ACTIVE, ENDTYPE and ACTIVECMD values, in
            // first-seen row order.
            Map<String, LinkedHashMap<String, HashMap<String, String>>> cpMap = new HashMap<>(500);
            LinkedHashMap<String, HashMap<String, String>> lMap = new LinkedHashMap<>();
            Map<String, List<TapiConnectivitySwitch>> lSwitchCpMap = new HashMap<>(500);
            do {

                if (rs.getString("connectionid").equals(previous)) {
                    populateCpDetails(rs, lMap, tpMap, previous);
                } else {
                    cpMap.put(previous, lMap);
                    previous = rs.getString("connectionid");
                    lMap = new LinkedHashMap<>();
                    populateCpDetails(rs, lMap, tpMap, previous);
                }

            } while (rs.next());
            cpMap.put(previous, lMap);
            if (!cpMap.isEmpty()) {
                for (Map.Entry<String, LinkedHashMap<String, HashMap<String, String>>> lSet : cpMap.entrySet()) {
                    String connectionId = lSet.getKey();
                    HashMap<String, HashMap<String, String>> lMapForCp = lSet.getValue();
                    HashSet<String> lTpSet = tpMap.get(connectionId);
                    // Example: TPIDs {t1, p1, t2} and PTP set {p1} leave t1 and t2 to build
                    // switches.
                    if (lTpSet != null)
                        lMapForCp.keySet().removeAll(lTpSet);
                    HashMap<String, TapiConnectivitySwitch> lSwMap = new HashMap<>();
                    // Switches are keyed by ENDTYPE, so TPs sharing an end type end up in one
                    // switch.
                    lMapForCp.forEach((tpid, cpMaps) -> populateSwitchObjectCp(tpid, cpMaps, lSwMap, cepCache, aInDepthEnum));
                    List<TapiConnectivitySwitch> lCSList = new ArrayList<>();
                    // The list order follows HashMap iteration over end types, not row order.
                    if (lSwMap != null && !lSwMap.isEmpty())
                        lSwMap.forEach((sncid, mapCp) -> lCSList.add(mapCp));
                    lSwitchCpMap.put(connectionId, lCSList);
                }
            }
            return lSwitchCpMap;
        }

        logger.info("time taken prepareSwitchObjectsBulk : {} ", (System.currentTimeMillis() - start));
        return new HashMap<>();
    }

    /**
     * Adds a TP to the switch for its ENDTYPE, or creates that switch. Example: t1 and t2 with end
     * type A and t3 with Z give switch A selecting the CEPs of t1 and t2, and switch Z selecting
     * t3's.
     */
    private void populateSwitchObjectCp(String tpid, HashMap<String, String> lMap, HashMap<String, TapiConnectivitySwitch> lSwMap,
                                        Map<String, TapiCepRefWrapper>  cepCache, TapiObjectDepthEnumType aInDepthEnum) {

        if (lSwMap.isEmpty()) {
            populateCpDetailsForBulk(tpid, lMap, lSwMap, cepCache, aInDepthEnum);
        } else {
            // A new end type has no switch yet, so it falls through to creating one.
            TapiConnectivitySwitch lConnectivitySwitch = lSwMap.get(lMap.get("ENDTYPE"));
            if (lConnectivitySwitch != null) {
                // Below DEPTH_2 an existing switch gets no more CEPs, and TPs with no CEP in the
                // map are not appended.
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    List<TapiConnectivityConnectionEndPointRef> lCepList = lConnectivitySwitch.getSelectedConnectionEndPoint();
                    if (lCepList != null) {
                        TapiConnectivityConnectionEndPointRef lTapiConnectivityConnectionEndPointRef = getCepRefFromWrapperMap(tpid, null, cepCache);
                        if (lTapiConnectivityConnectionEndPointRef != null) {
                            lCepList.add(getCepRefFromWrapperMap(tpid, null, cepCache));
                            lConnectivitySwitch.setSelectedConnectionEndPoint(lCepList);
                        }
                    } else {
                        TapiConnectivityConnectionEndPointRef lTapiConnectivityConnectionEndPointRef = getCepRefFromWrapperMap(tpid, null, cepCache);
                        if (lTapiConnectivityConnectionEndPointRef != null) {
                            lCepList = new ArrayList<>();
                            lCepList.add(lTapiConnectivityConnectionEndPointRef);
                            lConnectivitySwitch.setSelectedConnectionEndPoint(lCepList);
                        }
                    }
                }
                lSwMap.put(lMap.get("ENDTYPE"), lConnectivitySwitch);
            } else {
                populateCpDetailsForBulk(tpid, lMap, lSwMap, cepCache, aInDepthEnum);
            }
        }

    }

    /**
     * Creates the switch for a new end type from its first TP; SNCID becomes the local id, and
     * ACTIVE picks the selected route.
     */
    private void populateCpDetailsForBulk(String tpid, HashMap<String, String> lMap, HashMap<String, TapiConnectivitySwitch> lSwMap,
                                          Map<String, TapiCepRefWrapper> cepCache, TapiObjectDepthEnumType aInDepthEnum) {
        TapiConnectivitySwitch lConnectivitySwitch;
        lConnectivitySwitch = new TapiConnectivitySwitch();
        lConnectivitySwitch.setLocalId(lMap.get("SNCID"));
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiConnectivityConnectionEndPointRef lTapiConnectivityConnectionEndPointRef = getCepRefFromWrapperMap(tpid, null, cepCache);
            if (lTapiConnectivityConnectionEndPointRef != null) {
                List<TapiConnectivityConnectionEndPointRef> selectedConnectionEndPoint = new ArrayList<>();
                selectedConnectionEndPoint.add(lTapiConnectivityConnectionEndPointRef);
                lConnectivitySwitch.setSelectedConnectionEndPoint(selectedConnectionEndPoint);
            }
            String activeUnit = lMap.get("ACTIVE");
            // Example: an ACTIVE value that is a key of spareActiveUnitMap selects protect; a
            // blank or other value selects work.
            if (StringUtils.hasText(activeUnit) && spareActiveUnitMap.get(activeUnit) != null) {
                populateSelectRoute(lConnectivitySwitch, "protect");
            } else {
                populateSelectRoute(lConnectivitySwitch, "work");
            }
        }
        lSwMap.put(lMap.get("ENDTYPE"), lConnectivitySwitch);

    }

    /**
     * Maps ACTIVECMD codes "0" to "5" onto selection controls; any other or blank value gives
     * null, so the control stays unset.
     */
    private TapiConnectivitySelectionControl populateSelectionControl(String activeCmd) {
        if (StringUtils.hasText(activeCmd)) {
            switch (activeCmd) {
                case "0":
                    return TapiConnectivitySelectionControl.NORMAL;
                case "1":
                    return TapiConnectivitySelectionControl.LOCK_OUT;
                case "2":
                    return TapiConnectivitySelectionControl.FORCED_TO_WORK;
                case "3":
                    return TapiConnectivitySelectionControl.FORCED;
                case "4":
                    return TapiConnectivitySelectionControl.MANUAL_TO_WORK;
                case "5":
                    return TapiConnectivitySelectionControl.MANUAL;
            }
        }
        return null;
    }

    /**
     * Records one control-plane row. Its PTPID joins the connection's PTP set, and its TPID maps
     * to the row's fields, so a repeated TPID keeps only the last row.
     */
    private void populateCpDetails(ResultSet rs, HashMap<String, HashMap<String, String>> lMap, Map<String, HashSet<String>> tpMap,
                                   String previous) throws SQLException {
        String ptpid = rs.getString("PTPID");
        // A blank PTPID adds nothing to the PTP set, but the row is still recorded below.
        if (StringUtils.hasText(ptpid)) {
            HashSet<String> lTpSet = tpMap.get(previous);
            if (lTpSet == null || lTpSet.isEmpty())
                lTpSet = new HashSet<>();
            lTpSet.add(ptpid);
            tpMap.put(previous, lTpSet);
        }
        HashMap<String, String> lCpMap = new HashMap<>();
        lCpMap.put("SNCID", rs.getString("SNCID"));
        lCpMap.put("ACTIVE", rs.getString("ACTIVE"));
        lCpMap.put("ENDTYPE", rs.getString("ENDTYPE"));
        lCpMap.put("ACTIVECMD", rs.getString("ACTIVECMD"));
        // A null TPID is stored under the null key, which LinkedHashMap allows.
        lMap.put(rs.getString("TPID"), lCpMap);
    }

    /**
     * Sets a one-element selected-route list naming work or protect, the local ids
     * populateRouteMap gives routes.
     */
    private void populateSelectRoute(TapiConnectivitySwitch connectivitySwitch, String routeLocalId) {
        List<TapiConnectivityRouteRef> lList = new ArrayList<>();
        TapiConnectivityRouteRef connectivityRouteRef = new TapiConnectivityRouteRef();
        connectivityRouteRef.setRouteLocalId(routeLocalId);
        lList.add(connectivityRouteRef);
        connectivitySwitch.selectedRoute(lList);
    }

    /**
     * Builds lower-order connections keyed by CONNECTION_UUID, merging rows that repeat a UUID.
     * Later rows only add endpoints; name and layer data come from the first row.
     */
    public Map<String, TapiConnectivityConnection> prepareLowerConnectionDetailsBulk(ResultSet rs,
                                                                                     Map<String, TapiCepRefWrapper> cepRef, TapiObjectDepthEnumType aInDepthEnum) {
        Map<String, TapiConnectivityConnection> connectionDetails = new HashMap<>(5000);
        try {
            long start = System.currentTimeMillis();
            // An invalid depth skips every row and returns an empty map.
            if (!aInDepthEnum.isInvalid()) {

                while (rs.next()) {

                    TapiConnectivityConnection tapiConnectivityConnection= null;
                    if(connectionDetails.get(rs.getString("CONNECTION_UUID")) == null ) {
                         tapiConnectivityConnection = new TapiConnectivityConnection();
                    }else {
                         tapiConnectivityConnection = connectionDetails.get(rs.getString("CONNECTION_UUID"));
                    }
                    String connectionUuid = rs.getString("CONNECTION_UUID");
                    logger.debug("Fetching lower connection details for UUID:{}", connectionUuid);
                    // For a repeat UUID, endpoints are merged through prepareCEPForConnection,
                    // which seeds its set with the endpoints already present.
                    if(connectionDetails.get(connectionUuid) != null) {
                        logger.debug("Object already exists for UUID:{}. Setting endpoints...", connectionUuid);
                        tapiConnectivityConnection = connectionDetails.get(connectionUuid);

                        prepareCEPForConnection(rs, tapiConnectivityConnection, cepRef, aInDepthEnum);

                    } else {
                        tapiConnectivityConnection.setUuid(connectionUuid);
                        tapiConnectivityConnection.setName(getTapiCommonNameAndValueList("CONNECTION_NAME", rs.getString("CONNECTIONNAME"), aInDepthEnum));
                        prepareLayerProtocolName(rs, tapiConnectivityConnection);
                        prepareLayerProtocolQualifier(rs, tapiConnectivityConnection);
                        prepareCEPForConnection(rs, tapiConnectivityConnection, cepRef, aInDepthEnum);
                    }

                    // State is refreshed from every row; false is passed where mapConnections
                    // passes true.
                    prepareAttributesStates(rs, tapiConnectivityConnection, false);

                    connectionDetails.put(rs.getString("CONNECTION_UUID"), tapiConnectivityConnection);
                }
            }
            logger.info("time taken prepareLowerConnectionDetailsBulk : {} ", (System.currentTimeMillis() - start));
        } catch (Exception e) {
            logger.warn("Exception while populating prepareLowerConnectionDetailsBulk : {} ", e);
        }
        return connectionDetails;
    }


    /**
     * Returns a Map from connectionid to server connection references, declared as Object, so
     * callers must cast. Rows must arrive grouped by connectionid.
     */
    public Object prepareServerConnectionObjectsBulk(ResultSetWrappingSqlRowSet rsw,
                                                                     TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        long start = System.currentTimeMillis();
        ResultSet rs = rsw.getResultSet();
        boolean isPresent = rs.next();
        if (isPresent) {
            String previous = rs.getString("connectionid");
            Map<String, List<TapiConnectivityConnectionRef>> cacheMap = new HashMap<>(500);
            List<TapiConnectivityConnectionRef> connectionRef = new ArrayList<>();
            do {

                if (rs.getString("connectionid").equals(previous)) {
                    // Each row's whole uuidlist value becomes one reference UUID, without
                    // splitting; below DEPTH_2 lists stay empty but keys remain.
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
                        connectionRef.add(mapConnectionRef(rs.getString("uuidlist")));
                } else {
                    cacheMap.put(previous, connectionRef);
                    previous = rs.getString("connectionid");
                    connectionRef = new ArrayList<>();
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
                        connectionRef.add(mapConnectionRef(rs.getString("uuidlist")));
                }

            } while (rs.next());
            cacheMap.put(previous, connectionRef);
            logger.info("time taken prepareServerConnectionObjectsBulk : {}. Object size:{} ", (System.currentTimeMillis() - start), cacheMap.size());
            return cacheMap;
        }
        return new HashMap<>();
    }

}

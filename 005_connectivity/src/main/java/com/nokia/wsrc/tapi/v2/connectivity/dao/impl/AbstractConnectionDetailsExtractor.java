/*
 * Abstract base that turns JDBC result-set rows for network connections into TAPI connectivity
 * model parts: names, direction and states, layer protocol name and qualifier, resilience
 * attributes, protection switches and connection end point (CEP) refs. Callers pass the current
 * row together with a depth enum, and most helpers add detail only when that depth is greater than
 * DEPTH_1. CEP refs come either from a caller-supplied cache of TapiCepRefWrapper entries or from
 * queries on the CEP and NEP mapper tables by TP id, where a rate of "200" selects the DSR layer
 * and any other rate selects the non-DSR layer. Connections whose switch row yields no selected
 * CEP fall back to Y-cable port parameters. Order matters: CEPs must be set before
 * prepareAttributesStates runs, and the layer protocol name must be set before
 * prepareLayerProtocolQualifier runs.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiDirection;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRouteRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionReason;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitch;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.PhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.util.StringUtils;

public abstract class AbstractConnectionDetailsExtractor {
    /**
     * Package-visible constants: result-set column labels, named-parameter keys and literal
     * strings that are matched against column values, such as switch reasons and layer-rate
     * prefixes.
     */
    static final String CONNECTIONID = "connectionid";
    static final String CONNECTION_UUID = "CONNECTION_UUID";
    static final String SWITCHREASON = "SWITCHREASON";
    static final String ACTIVEUNIT = "activeunit";
    static final String NODE_EDGE_POINT = "NODE_EDGE_POINT";
    static final String LIFECYCLE_STATE = "LIFECYCLE_STATE";
    static final String CONNECTION_ID = "CONNECTION_ID";
    static final String PARAMETERVALUE = "parametervalue";
    static final String CONNECTIONPARAMETERNAME = "connectionparametername";
    static final String CONNECTIONPARAMETERVALUE = "connectionparametervalue";

    static final String LAYERRATENAME = "LAYERRATENAME";
    static final String CONNECTION_SNC = "connection-snc";
    static final String OPERATIONAL_STATE = "OPERATIONAL_STATE";
    static final String LOCKOUT = "LOCKOUT";
    static final String MANUAL = "MANUAL";
    static final String FORCED = "FORCED";
    static final String SR_RESTORED = "SR_RESTORED";
    static final String SR_SIGNAL_FAIL = "SR_SIGNAL_FAIL";
    static final String SR_AUTOMATIC_SWITCH = "SR_AUTOMATIC_SWITCH";
    static final String SR_NO_REQUEST = "SR_NO_REQUEST";
    static final String CONNECTION_STATE = "connectionstate";
    static final String CONNECTION_FDN = "CONNECTION_FDN";
    static final String OCH = "OCH";
    static final String DIGITAL_OTN = "DIGITAL_OTN";
    static final String OTU = "OTU";
    static final String OTSi = "OTSi";
    static final String OTSiMC = "OTSiMC";
    static final String OTSiMCA = "OTSiMCA";


    static final String CONNECTION_ENDPOINT1 = "CONNECTION_ENDPOINT1";
    static final String CONNECTION_ENDPOINT2 = "CONNECTION_ENDPOINT2";
    static final String CONNECTION_ENDPOINT3 = "CONNECTION_ENDPOINT3";
    static final String CONNECTION_ENDPOINT4 = "CONNECTION_ENDPOINT4";
    static final String A1TPID ="A1TPID";
    static final String Z1TPID ="Z1TPID";
    static final String A2TPID ="A2TPID";
    static final String Z2TPID ="Z2TPID";
    static final String LAYER_PROTOCOL_QUALIFIER = "LAYER_PROTOCOL_QUALIFIER";
    static final String PARENTUUID = "parentuuid";
    /**
     * Named query for mapper rows whose uuid equals :CONNECTION_UUID; the parameter name is the
     * same text as the CONNECTION_UUID constant.
     */
    static final String CONNECTION_QUERY = " select * from tapi_connection_uuid_fdn_mapper connMapper where uuid = :CONNECTION_UUID ";
    static final String SUPPORTED_CLIENT_LINK = "supported_client_link";
    static final String POSITION = "POSITION";
    static final String UUIDLIST = "uuidlist";
    static final String OS = "os";
    static final String OTS = "ots";

    /**
     * For connection :connid, and only when its networkconnection row has displayprotectiontype 3,
     * this returns one row for each of the four working or protection port parameters that are
     * present. Each row holds the port TP id, any child CTP of that port with the same
     * effectiverate (left join, so CTPID can be null), the parameter name as POSITION, and the
     * connection rate. A port with several matching CTPs produces several rows.
     */
    private static String YCABLE_CTPS_FOR_CONN= new StringBuilder()
            .append(" select t.tpid PTPID, ctp.tpid CTPID,")
            .append(" conparam.Connectionparametername POSITION,")
            .append(" nc.connectionrate CONNECTIONRATE")
            .append(" from connectionparameters conparam")
            .append(" join networkconnection nc")
            .append(" on (nc.connectionid = conparam.connectionid ")
            .append(" and nc.displayprotectiontype = 3 ")
            .append(" ) join tp t on conparam.CONNECTIONPARAMETERVALUE = t.tpid")
            .append(" left join tp ctp on(t.tpid = ctp.ptpid and ctp.effectiverate = t.effectiverate)")
            .append("where  conparam.Connectionparametername")
            .append(" in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort')")
            .append(" and nc.connectionid = :connid ")
            .toString();

    static final Logger logger = LoggerFactory.getLogger(AbstractConnectionDetailsExtractor.class);
    /**
     * Static, so it is shared by every instance. prepareSupportedClientLink sets it on its first
     * call, and nothing in this class clears it.
     */
    static String topoUuid = null;
    @Autowired
    TapiConnectionUtil tapiConnectionUtil;

    /**
     * Primary template, used here for the CEP-ref lookups and the Y-cable query.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Separate template, used in this class only by the single-value lookup in
     * prepareCEPForExternalNE.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;


    @Autowired
    TapiUuidFdnMapperDao tapiUuidFdnMapperDao;


    /**
     * These three maps, keyed by effective rate (or by an FDN suffix or a fixed key such as OMS,
     * OTS or OTSiMC), give the layer protocol qualifier text used in
     * prepareLayerProtocolQualifier.
     */
    @Resource
    @Qualifier("signalTypeDsrProperties")
    Map<String, String> signalTypeDsrProperties;
    @Resource
    @Qualifier("signalTypeOduProperties")
    Map<String, String> signalTypeOduProperties;
    @Resource
    @Qualifier("signalTypePhotonicMediaProperties")
    Map<String, String> signalTypePhotonicMediaProperties;
    /**
     * Provides the root topology UUID that prepareSupportedClientLink caches in topoUuid.
     */
    @Autowired
    private TapiTopologyContextUtils topologyContextUtils;

    /**
     * Builds one switch from the current row and appends it to the caller's switchList. It reads
     * PARAMETERVALUE for the direction, SWITCHREASON for the selection reason, SNCID for the local
     * id, ACTIVEUNIT for the route, and the CEP columns through prepareSelectedConnectionEndPoint.
     */
    protected void mapSwitchObject(ResultSet resultSet, List<TapiConnectivitySwitch> switchList, Map<String, TapiCepRefWrapper> cepCache, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        // An invalid depth appends nothing, so the caller's list is left unchanged for that row.
        if(aInDepthEnum.isInvalid()){
            return;
        }
        TapiConnectivitySwitch switchObj = new TapiConnectivitySwitch();
        switchObj.setSwitchDirection(prepareSwitchDirection(resultSet.getString(PARAMETERVALUE)));
        switchObj.setSelectionReason(prepareSelectionReason(resultSet.getString(SWITCHREASON)));
        switchObj.setLocalId(resultSet.getString("SNCID"));
        // This call can issue database queries: one per TP when the cache is small, plus the
        // Y-cable query when no CEP is found.
        switchObj.selectedConnectionEndPoint(prepareSelectedConnectionEndPoint(cepCache, resultSet, aInDepthEnum));
        List<TapiConnectivityRouteRef> listRouteRef = new ArrayList<>();
        // At DEPTH_1 or lower the switch still gets an empty route list rather than null.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiConnectivityRouteRef routeRef = new TapiConnectivityRouteRef();
            String routeLocalId = resultSet.getString("ACTIVEUNIT");
            // Matches are case-insensitive. For example, a null ACTIVEUNIT, "WORKING" or
            // "mainroute" all give "work", while "Protecting" or any other text gives "protect".
            if (routeLocalId == null || routeLocalId.equalsIgnoreCase("Working") || routeLocalId.equalsIgnoreCase("MainRoute")) {
                routeRef.setRouteLocalId("work");
            } else {
                routeRef.setRouteLocalId("protect");
            }
            listRouteRef.add(routeRef);
        }
        switchObj.selectedRoute(listRouteRef);
        switchList.add(switchObj);
    }

    /**
     * Collects the reliable TP's CEP and the selected CEP, in that order. It resolves them from
     * the cache when the cache is usable, or by querying otherwise, and drops any that cannot be
     * resolved. When the result is empty it tries the Y-cable port parameters instead.
     */
    private List<TapiConnectivityConnectionEndPointRef> prepareSelectedConnectionEndPoint(Map<String,TapiCepRefWrapper> cepCache, ResultSet resultSet, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        String reliableTp = resultSet.getString("OTNRELIABLETPID");
        String selectedCep = resultSet.getString("SELECTEDCEP");
        List<TapiConnectivityConnectionEndPointRef> selectedConnectionEndPoint = new ArrayList<TapiConnectivityConnectionEndPointRef>();
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // The cache is used only when it holds at least two entries. A null, empty or
            // single-entry cache falls back to one query per TP.
            if(cepCache != null && cepCache.size()>1) {
                // resolve the CEP refs from the cached CEP wrappers
                selectedConnectionEndPoint.add(getCepRefFromWrapperMap(reliableTp, null, cepCache));
                selectedConnectionEndPoint.add(getCepRefFromWrapperMap(selectedCep, null, cepCache));
            }
            else {
                // The single-argument lookup returns null when the TP has no CEP row or the query
                // fails, so each slot may be null here.
                selectedConnectionEndPoint.add(prepareTapiConnectivityConnectionEndPointRef(reliableTp));
                selectedConnectionEndPoint.add(prepareTapiConnectivityConnectionEndPointRef(selectedCep));
            }

            // Removes every null, so the list ends with zero, one or two refs and no gaps.
            selectedConnectionEndPoint.removeAll(Collections.singleton(null));
        }

        // At DEPTH_1 or lower nothing is added above, so this branch runs for every row at that
        // depth.
        if(selectedConnectionEndPoint.isEmpty()) {
            // if no cep set for a conn then the conn can be considered as YCable conn, if applicable
            String connId = resultSet.getString(CONNECTIONID.toUpperCase());
            logger.info("SelectedConnectionEndPoint is empty for connection ID {},"
                    + " hence checking for Ycable CEPs if applicable", connId);
            // POSITION in the switch row chooses which end (AEND or ZEND) of the Y-cable ports is
            // used.
            String position = resultSet.getString(POSITION);
            Map<String, List<String>> yCableCeps = getYCableCEPs(connId);
            // if yCableCeps is empty, we may skip below logic.
            if(yCableCeps != null && !yCableCeps.isEmpty()) {
                handleYcableCEPs(selectedConnectionEndPoint, yCableCeps, position);
            }
        }
        return selectedConnectionEndPoint;
    }

    /**
     * Runs the Y-cable query for one connection id. It returns a map from port parameter name to a
     * two-element list: the CTP id (or the port TP id when there is no CTP) at index 0 and the
     * connection rate at index 1. It returns an empty map when no rows match.
     */
    private Map<String, List<String>> getYCableCEPs(String connId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("connid", connId);
        return namedParameterJdbcTemplate.query(YCABLE_CTPS_FOR_CONN, params,
                rs -> {
                    // checking for existence of record, if not return empty map.
                    boolean isPresent = rs.next();
                    if(isPresent) {
                        Map<String, List<String>> yCableCeps = new HashMap<String, List<String>>(4);
                        do {
                            String ctpid = rs.getString("CTPID");
                            String ptpid = rs.getString("PTPID");
                            String position = rs.getString("POSITION");
                            String connectionrate = rs.getString("CONNECTIONRATE");
                            List<String> paramList = new ArrayList<String>();
                            //if CTP is present take it else rather take parent TP.
                            paramList.add(ctpid != null ? ctpid : ptpid);
                            paramList.add(connectionrate);
                            // Keyed by POSITION, so when a port has several CTP rows, the last row
                            // read replaces the earlier ones.
                            yCableCeps.put(position,paramList);
                        } while (rs.next());

                        return yCableCeps;
                    }
                    return new HashMap<String, List<String>>();
                });
    }

    /**
     * Handle the YCableCEPs for NCs
     */
    private void handleYcableCEPs(List<TapiConnectivityConnectionEndPointRef> selectedConnectionEndPoint, Map<String, List<String>> endPoints, String position) {
        try {
            // AEND adds the from-ports and ZEND the to-ports, working before protection. Any other
            // or null position adds nothing. An end whose two ports are not both present in the
            // map adds nothing.
            if (position!=null && "AEND".equalsIgnoreCase(position)
                    && endPoints.get("fromWorkingPort") != null && endPoints.get("fromProtectionPort") != null){
                // Index 0 is the TP id and index 1 is the rate, as built in getYCableCEPs. The
                // rate lets the two-argument lookup choose between the DSR and non-DSR layers.
                selectedConnectionEndPoint.add(prepareTapiConnectivityConnectionEndPointRef(endPoints.get("fromWorkingPort").get(0),endPoints.get("fromWorkingPort").get(1)));
                selectedConnectionEndPoint.add(prepareTapiConnectivityConnectionEndPointRef(endPoints.get("fromProtectionPort").get(0),endPoints.get("fromProtectionPort").get(1)));
            }
            else if(position!=null && "ZEND".equalsIgnoreCase(position)
                    && endPoints.get("toWorkingPort") != null && endPoints.get("toProtectionPort") != null){
                selectedConnectionEndPoint.add(prepareTapiConnectivityConnectionEndPointRef(endPoints.get("toWorkingPort").get(0),endPoints.get("toWorkingPort").get(1)));
                selectedConnectionEndPoint.add(prepareTapiConnectivityConnectionEndPointRef(endPoints.get("toProtectionPort").get(0),endPoints.get("toProtectionPort").get(1)));
            }
        }catch(SQLException se){
            // Only SQLException from the lookups is caught here. Refs that were added before the
            // failure stay in the list.
            logger.error("SQLException occurred in handleYcableCEPs:{}", se);
        }
    }


    /**
     * Starts from CONNECTION_NAME, which is present only above DEPTH_1, so at lower depths it
     * returns an empty list with no other entries.
     */
    protected List<TapiCommonNameAndValue> preparenameForConnection(ResultSet rs, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
        List<TapiCommonNameAndValue> name = getTapiCommonNameAndValueList("CONNECTION_NAME", rs.getString("CONNECTIONNAME"), aInDepthEnum);
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // tapiConnectionUtil adds its own name/value entries to the same list, before the
            // state and slice entries below.
            tapiConnectionUtil.prepareConnectionIdAndConnectionType(rs, name);
            String opState = rs.getString(OPERATIONAL_STATE);
            // Only the exact string "2" in OPERATIONAL_STATE adds the OperationalState=Degraded
            // entry. Null or any other value adds nothing.
            if (opState != null && opState.equals("2")) {
                TapiCommonNameAndValue operationalState = new TapiCommonNameAndValue();
                operationalState.setValueName("OperationalState");
                operationalState.setValue("Degraded");
                name.add(operationalState);
            }
            // SLICE_ID is added only when the column is non-null, with its value copied as-is.
            String ncConnectionSliceId = rs.getString("SLICE_ID");
            if (ncConnectionSliceId != null) {
                TapiCommonNameAndValue ncConnectionSliceIdNameAndValue = new TapiCommonNameAndValue();
                ncConnectionSliceIdNameAndValue.setValueName("SLICE_ID");
                ncConnectionSliceIdNameAndValue.setValue(ncConnectionSliceId);
                name.add(ncConnectionSliceIdNameAndValue);
            }
        }
        return name;
    }

    /**
     * Returns true only for ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION, DYNAMIC_RESTORATION
     * and PRE_COMPUTED_RESTORATION. Any other type, including plain ONE_PLUS_ONE_PROTECTION,
     * returns false, as do a null resilience type or a null protection type.
     */
    public boolean isControlPlaneManaged(TapiTopologyResilienceType resilienceType){
        if(resilienceType != null && resilienceType.getProtectionType() != null) {
            logger.debug("ResilienceType :{} ", resilienceType.getProtectionType());
            return resilienceType.getProtectionType().equals(TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION) ||
                    resilienceType.getProtectionType().equals(TapiTopologyProtectionType.DYNAMIC_RESTORATION) ||
                    resilienceType.getProtectionType().equals(TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION);
        }
        return false;
    }

    /**
     * Finds the TP at the far end of an lcc link from ptpid, resolves that TP's CEP at
     * connectionRate, and adds it to connEndPointlist. If no single far end is found, the set is
     * left unchanged.
     */
    protected void prepareCEPForExternalNE(String ptpid, String uuid, String connectionRate, Set<TapiConnectivityConnectionEndPointRef> connEndPointlist) throws SQLException {
        // The CASE returns whichever end of the link is not ptpid. Rows with lcrate 200 are
        // excluded.
        String query = "select case when srctp=:tpid then sinktp else srctp end ETPID from lcc where (srctp=:tpid or sinktp=:tpid) and lcrate<>200";
        Map<String, String> params = new HashMap<>();
        params.put("tpid", ptpid);
        String eneTpid = null;
        try {
            // queryForObject throws when zero or more than one row matches. Both cases are caught
            // and logged, and eneTpid stays null.
            eneTpid = namedParameterJdbcTemplateForSmallQuery.queryForObject(
                    query, params, String.class);
        } catch (Exception e) {
            logger.warn("getEneEndPoint, couldn't find Ene id : {}", ptpid);
        }
        if (logger.isTraceEnabled()) {
            logger.trace("getEneEndPoint, Ene Tpid = {}", eneTpid);
        }
        // hasText also skips an empty or blank result, not only null.
        if(StringUtils.hasText(eneTpid)) {
            connEndPointlist.add(prepareTapiConnectivityConnectionEndPointRef(eneTpid, connectionRate));
       }
	}

    /**
     * Resolves a TP id to a CEP ref with no rate-based choice: it takes the first row the query
     * returns. The query has no ORDER BY, so when a TP has CEPs at several layers, which one is
     * returned is up to the database. An empty result makes get(0) throw, which is caught and
     * turned into null.
     */
    TapiConnectivityConnectionEndPointRef prepareTapiConnectivityConnectionEndPointRef(String tpid) throws SQLException {
        String query = getQueryForCepRef();
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("tpid", tpid);
        TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef=null;
        try{
            tapiConnectivityConnectionEndPointRef= namedParameterJdbcTemplate.query(query,paramMap, cepRefRowMapper()).get(0);

            return tapiConnectivityConnectionEndPointRef;
        }
        catch(Exception e) {
            logger.error("Exception Occured for fetching cepRef object. Exception:{}",e);
            return null;
        }
    }

    /**
     * Maps one row of getQueryForCepRef into a CEP ref. If reading a column fails, it returns the
     * ref filled only up to that column instead of failing the whole query.
     */
    public RowMapper<TapiConnectivityConnectionEndPointRef> cepRefRowMapper() {
        return new RowMapper<TapiConnectivityConnectionEndPointRef>() {
            @Override
            public TapiConnectivityConnectionEndPointRef mapRow(ResultSet rs, int rownum) throws SQLException {
                TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
                try{
                    tapiConnectivityConnectionEndPointRef.setConnectionEndPointUuid(rs.getString("CEP_UUID"));
                    tapiConnectivityConnectionEndPointRef.setNodeEdgePointUuid(rs.getString("NEP_UUID"));
                    tapiConnectivityConnectionEndPointRef.setNodeUuid(rs.getString("NODE_UUID"));
                    tapiConnectivityConnectionEndPointRef.setTopologyUuid(rs.getString("TOPOLOGY_UUID"));
                    return tapiConnectivityConnectionEndPointRef;
                }
                catch(Exception e) {
                    logger.error("Exception occred on fetching TapiConnectivityConnectionEndPointRef :{}",e);
                    e.printStackTrace();
                    return tapiConnectivityConnectionEndPointRef;
                }
            }
        };
    }

    /**
     * Same column mapping as cepRefRowMapper, but it pairs the ref with the row's layerrate so
     * that callers can choose between layers. If reading fails, it returns null.
     */
    public RowMapper<TapiCepRefWrapper.CepLayer> cepWrapperRefRowMapper() {
        return new RowMapper<TapiCepRefWrapper.CepLayer>() {
            @Override
            public TapiCepRefWrapper.CepLayer mapRow(ResultSet rs, int rownum) throws SQLException {
                TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
                TapiCepRefWrapper.CepLayer cepWrapper = null;
                try{
                    tapiConnectivityConnectionEndPointRef.setConnectionEndPointUuid(rs.getString("CEP_UUID"));
                    tapiConnectivityConnectionEndPointRef.setNodeEdgePointUuid(rs.getString("NEP_UUID"));
                    tapiConnectivityConnectionEndPointRef.setNodeUuid(rs.getString("NODE_UUID"));
                    tapiConnectivityConnectionEndPointRef.setTopologyUuid(rs.getString("TOPOLOGY_UUID"));
                    cepWrapper = new TapiCepRefWrapper.CepLayer(rs.getString("layerrate"), tapiConnectivityConnectionEndPointRef);

                    return cepWrapper;
                }
                catch(Exception e) {
                    logger.error("Exception occurred on fetching TapiConnectivityConnectionEndPointRef : {}",e);
                    return  cepWrapper;
                }
            }
        };
    }

    /**
     * Query keyed by :tpid. Each CEP mapper row whose identifier equals the TP id is joined to its
     * parent NEP mapper row. The NEP's parentuuid supplies the node UUID.
     */
    public String getQueryForCepRef() {
        String query = "";
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(" \tselect cep.identifier, cep.layerrate, cep.uuid as CEP_UUID,  ");
        queryBuilder.append("   nep.uuid as NEP_UUID, ");
        queryBuilder.append("   nep.parentuuid as NODE_UUID, ");
        queryBuilder.append("   topo.parameter_value as TOPOLOGY_UUID ");
        queryBuilder.append("   from  Tapi_Connection_Endpoint_Uuid_Fdn_Mapper cep ");
        queryBuilder.append("   join Tapi_Node_Edge_Point_Uuid_Fdn_Mapper nep on (nep.uuid = cep.PARENTUUID) ");
        // This join has no link to cep or nep. It takes the topology UUID from the tapi_parameter
        // row named 'topo:root' and repeats it on every result row.
        queryBuilder.append("   join tapi_parameter topo on (topo.parameter_name = 'topo:root')  ");
        queryBuilder.append("   where cep.identifier = :tpid ");
        query = String.valueOf(queryBuilder);
        return query;
    }

    /**
     * Sets direction, operational state and lifecycle state. It reads getConnectionEndPoint, so
     * the CEP list must already be set on the connection for the bidirectional upgrade below to
     * apply.
     */
    protected void prepareAttributesStates(ResultSet rs, TapiConnectivityConnection tapiConnectivityConnection, boolean isNC) throws SQLException {
        EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
        TapiDirection tapiDirectionState = (TapiDirection) enumValueMapper.getMappedValue(TapiEntity.CONNECTION, rs.getString("CONNECTIONDIRECTION"));

        // valueOf needs the mapped state's text to match a TapiCommonForwardingDirection constant
        // name exactly. Otherwise it throws IllegalArgumentException, which propagates to the
        // caller.
        tapiConnectivityConnection.setDirection(TapiCommonForwardingDirection.valueOf(tapiDirectionState.getState().toString()));
        //If Direction is UNIDIRECTIONAL and number of connection endpoint are more than 2 then the direction will be BIDIRECTIONAL.
        if (tapiConnectivityConnection.getDirection().equals(TapiCommonForwardingDirection.UNIDIRECTIONAL) && tapiConnectivityConnection.getConnectionEndPoint() != null && tapiConnectivityConnection.getConnectionEndPoint().size() > 2) {
            tapiConnectivityConnection.setDirection(TapiCommonForwardingDirection.BIDIRECTIONAL);
        }

        // Only network connections (isNC) read their states from the row. Any other connection is
        // reported as ENABLED and INSTALLED.
        if(isNC) {
            String operationalStatus = getOperationalStatusCode(rs);
            enumValueMapper = new TapiOperationalStateMapper();
            TapiOperationalState tapiOperationalState = (TapiOperationalState) enumValueMapper.getMappedValue(TapiEntity.CONNECTION, operationalStatus);
            tapiConnectivityConnection.setOperationalState(TapiCommonOperationalState.valueOf(tapiOperationalState.toString()));

            enumValueMapper = new TapiLifecycleStateMapper();
            TapiLifecycleState tapiLifecycleState = (TapiLifecycleState) enumValueMapper.getMappedValue(TapiEntity.CONNECTION, rs.getString(LIFECYCLE_STATE));
            tapiConnectivityConnection.setLifecycleState(TapiCommonLifecycleState.valueOf(tapiLifecycleState.getState().toString()));
        }
        else {
            tapiConnectivityConnection.setOperationalState(TapiCommonOperationalState.ENABLED);
            tapiConnectivityConnection.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
        }
    }

    /**
     * Reads LAYERRATENAME, normalises it through mapLayerrateNameToProtocolName, and reports any
     * name that matches a PhotonicLayerQualifier constant as PHOTONIC_MEDIA.
     */
    protected void prepareLayerProtocolName(ResultSet rs, TapiConnectivityConnection tapiConnectivityConnection) throws SQLException {
        String protocolName = rs.getString(LAYERRATENAME);
        protocolName = mapLayerrateNameToProtocolName(protocolName);
        boolean isPhotonicLayer = false;

        // The comparison is an exact, case-sensitive match on the constant name.
        for (PhotonicLayerQualifier qualifier : PhotonicLayerQualifier.values())
            if (qualifier.name().equals(protocolName))
            {
                isPhotonicLayer = true;
                break;
            }

        // A name that is neither photonic nor a TapiCommonLayerProtocolName constant makes valueOf
        // throw IllegalArgumentException to the caller.
        TapiCommonLayerProtocolName layerProtocolEnumValues = TapiCommonLayerProtocolName.valueOf(isPhotonicLayer ? "PHOTONIC_MEDIA" : protocolName);
        tapiConnectivityConnection.setLayerProtocolName(layerProtocolEnumValues);
    }

    /**
     * The checks run in order, and the first match wins. For example, "OCH-P" gives OTSi, "ODU2"
     * gives DIGITAL_OTN, "OTU4" or "otsig" gives OTSiMC, and anything else, such as "DSR", is
     * returned unchanged. Only the OTSIG test ignores case.
     */
    private String mapLayerrateNameToProtocolName(String protocolName) {
        if (protocolName.startsWith(OCH))
            return OTSi;
        else if (protocolName.startsWith("ODU") || protocolName.contains("OTSiA"))
            return DIGITAL_OTN;
        else if (protocolName.startsWith(OTU) || protocolName.equalsIgnoreCase("OTSIG"))
            return OTSiMC;
        else
            return protocolName;
    }

    /**
     * Sets the qualifier from EFFECTIVERATE according to the layer protocol name already on the
     * connection. It only ever sets the qualifier and never clears one. Any exception, including a
     * layer protocol name that has not been set yet, is logged as a warning and leaves the
     * connection as it was.
     */
    protected void prepareLayerProtocolQualifier(ResultSet rs, TapiConnectivityConnection tapiConnectivityConnection) throws SQLException {
        String effectiverate = "";
        try {
            effectiverate = rs.getString("EFFECTIVERATE");
            logger.debug("prepareLayerProtocolQualifier Effectiverate :{}", effectiverate);

            if(effectiverate != null) {
                // DSR: an FE rate gets no qualifier. Other rates are looked up in the DSR map. If
                // there is no entry, the third part of a three-part CONNECTION_FDN, upper-cased,
                // is tried as the key instead.
                if (tapiConnectivityConnection.getLayerProtocolName().name().equalsIgnoreCase("dsr")) {
                    if (!"FE".equalsIgnoreCase(effectiverate)) {
                        String dsrRate = signalTypeDsrProperties.get(effectiverate);
                        if(null != dsrRate){
                            tapiConnectivityConnection.setLayerProtocolQualifier(dsrRate);
                        }
                        if (tapiConnectivityConnection.getLayerProtocolQualifier() == null) {
                            // For example, an FDN of "x-y-10gbe" splits into three parts, so
                            // "10GBE" becomes the key. An FDN with two or four dash-separated
                            // parts skips this fallback.
                            if (rs.getString("CONNECTION_FDN") != null && rs.getString("CONNECTION_FDN").split("-").length == 3) {
                                dsrRate = signalTypeDsrProperties.get(rs.getString("CONNECTION_FDN").split("-")[2].toUpperCase());
                                if(null != dsrRate){
                                    tapiConnectivityConnection.setLayerProtocolQualifier(dsrRate);
                                }
                            }
                        }
                    }
                } else if (tapiConnectivityConnection.getLayerProtocolName().name().equalsIgnoreCase(DIGITAL_OTN) &&
                    effectiverate.contains("OTSIGTunnel")) {
                    // DIGITAL_OTN with an effective rate containing "OTSIGTunnel" (case-sensitive)
                    // is looked up in the photonic map. This check comes before the ODU branch, so
                    // such rates never reach the ODU map.
                    String photonicRate = signalTypePhotonicMediaProperties.get(effectiverate);
                    if(null != photonicRate) {
                        tapiConnectivityConnection.setLayerProtocolQualifier(photonicRate);
                    }
                } else if (tapiConnectivityConnection.getLayerProtocolName().name().equalsIgnoreCase(DIGITAL_OTN)) {
                    // Other DIGITAL_OTN rates use the ODU map, with the same three-part FDN suffix
                    // fallback as the DSR branch.
                    String oduRate = signalTypeOduProperties.get(effectiverate);
                    if(null != oduRate){
                        tapiConnectivityConnection.setLayerProtocolQualifier(oduRate);
                    }
                    if (tapiConnectivityConnection.getLayerProtocolQualifier() == null) {
                        if (rs.getString("CONNECTION_FDN") != null && rs.getString("CONNECTION_FDN").split("-").length == 3) {
                            oduRate = signalTypeOduProperties.get(rs.getString("CONNECTION_FDN").split("-")[2].toUpperCase());
                            if (null != oduRate) {
                                tapiConnectivityConnection.setLayerProtocolQualifier(oduRate);
                            }
                        }
                    }
                } else if (tapiConnectivityConnection.getLayerProtocolName().name().equalsIgnoreCase("PHOTONIC_MEDIA")) {
                    // For PHOTONIC_MEDIA the connection rate comes first: "40" uses the OMS entry,
                    // "20" or "30" uses the OTS entry, and only other rates consult the effective
                    // rate.
                    String connectionRate = rs.getString("connectionrate");
                    if ("40".equals(connectionRate)) {
                        tapiConnectivityConnection.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get("OMS"));
                    } else if ("20".equals(connectionRate) || "30".equals(connectionRate)) {
                        tapiConnectivityConnection.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get("OTS"));
                    } else {
                        String ctpRate = signalTypePhotonicMediaProperties.get(effectiverate);
                        if(ctpRate != null){
                            tapiConnectivityConnection.setLayerProtocolQualifier(ctpRate);
                        }
                        else {
                            // This is the last resort for photonic rates with no map entry. A rate
                            // starting with "OTU" or containing "OTSI" or "OS" (case-insensitive)
                            // uses the OTSiMC entry. Any other rate leaves the qualifier unset.
                            if(effectiverate.startsWith(OTU) || effectiverate.toUpperCase().contains("OTSI") || effectiverate.toUpperCase().contains("OS")) {
                                tapiConnectivityConnection.setLayerProtocolQualifier(signalTypePhotonicMediaProperties.get(OTSiMC));
                            }
                        }
                    }
                } else if (tapiConnectivityConnection.getLayerProtocolQualifier() == null) {
                    // Any other layer protocol name takes the raw effective rate as its qualifier,
                    // but only when no qualifier was already set.
                    tapiConnectivityConnection.setLayerProtocolQualifier(effectiverate);
                }
            }
        } catch (Exception e) {
            logger.warn("Error in prepareLayerProtocolQualifier, LPQ : {}, Error : {}",effectiverate, e);
        }
    }

    /**
     * Returns a new mutable list that holds the single key/value pair above DEPTH_1 and is empty
     * otherwise, so callers can append further entries either way.
     */
    public List<TapiCommonNameAndValue> getTapiCommonNameAndValueList(String key, String value, TapiObjectDepthEnumType aInDepthEnum) {
        List<TapiCommonNameAndValue> name=new ArrayList<TapiCommonNameAndValue>();
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            name.add(getTapiCommonNameAndValue(key, value));
        }
        return name;

    }

    protected TapiCommonNameAndValue getTapiCommonNameAndValue(String key, String value) {
        TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
        tapiCommonNameAndValue.setValueName(key);
        tapiCommonNameAndValue.setValue(value);
        return tapiCommonNameAndValue;
    }

    /**
     * Returns the code passed to the operational state mapper. When connectionstate is "8" or "9",
     * the code is "0" if OPERATIONAL_STATE is null, "0" or "2", and "1" otherwise. Any other
     * connectionstate gives "1". For example, connectionstate "9" with OPERATIONAL_STATE "2" gives
     * "0".
     */
    private String getOperationalStatusCode(ResultSet rs) throws SQLException {
        String operationalState = null;
        String connectionState = rs.getString(CONNECTION_STATE);
        if (connectionState.equals("8") || connectionState.equals("9")) {
            String opState = rs.getString(OPERATIONAL_STATE);
            if (opState != null && !opState.equals("0") && !opState.equals("2")) {
                operationalState = "1";
            } else {
                operationalState = "0";
            }
        } else {
            operationalState = "1";
        }
        return operationalState;
    }

    /**
     * The substring checks run in order, and the first hit wins, so "LOCKOUT" beats "MANUAL" and
     * "FORCED". For example, "SR_SIGNAL_FAIL" contains "SIGNAL_FAIL" and gives SIGNAL_FAIL before
     * the NORMAL group is reached. Text that matches nothing gives null, as does null input.
     */
    public static TapiConnectivitySelectionReason prepareSelectionReason(String switchReason) {
        if (switchReason == null) {
            return null;
        }
        TapiConnectivitySelectionReason reasonEnum = null;
        if (switchReason.contains(LOCKOUT)) {
            reasonEnum = TapiConnectivitySelectionReason.LOCKOUT;
        } else if (switchReason.contains(MANUAL)) {
            reasonEnum = TapiConnectivitySelectionReason.MANUAL;
        } else if (switchReason.contains(FORCED)) {
            reasonEnum = TapiConnectivitySelectionReason.FORCED;
        } else if (switchReason.contains("SIGNAL_DEGRADE")) {
            reasonEnum = TapiConnectivitySelectionReason.SIGNAL_DEGRADE;
        } else if( switchReason.contains("SIGNAL_FAIL")) {
            reasonEnum = TapiConnectivitySelectionReason.SIGNAL_FAIL;
        } else if (switchReason.contains(SR_RESTORED) || switchReason.contains(SR_AUTOMATIC_SWITCH) || switchReason.contains(SR_NO_REQUEST)) {
            reasonEnum = TapiConnectivitySelectionReason.NORMAL;
        }
        return reasonEnum;
    }

    /**
     * Like prepareSelectionReason, but it maps to a control value and uses the active unit to tell
     * switches to work from other switches. For example, ("MANUAL_SWITCH", "Working") gives
     * MANUAL_TO_WORK, ("MANUAL_SWITCH", null) gives MANUAL, and "SR_SIGNAL_FAIL" gives NORMAL
     * here. A reason containing only "SIGNAL_DEGRADE" gives null.
     */
    public static TapiConnectivitySelectionControl prepareSelectionControl(String switchReason, String activeUnit) {
        if (switchReason == null) {
            return null;
        }
        TapiConnectivitySelectionControl reasonEnum = null;
        // The match ignores case, so "WorkingUnit" and "WORK" both count as the working path. A
        // null active unit does not.
        boolean isWorkingPath = activeUnit != null && activeUnit.toLowerCase().contains("work");

        if (switchReason.contains(LOCKOUT)) {
            reasonEnum = TapiConnectivitySelectionControl.LOCK_OUT;
        } else if (switchReason.contains(MANUAL)) {
            if (isWorkingPath) {
                reasonEnum = TapiConnectivitySelectionControl.MANUAL_TO_WORK;
            } else {
                reasonEnum = TapiConnectivitySelectionControl.MANUAL;
            }
        } else if (switchReason.contains(FORCED)) {
            if (isWorkingPath) {
                reasonEnum = TapiConnectivitySelectionControl.FORCED_TO_WORK;
            } else {
                reasonEnum = TapiConnectivitySelectionControl.FORCED;
            }
        } else if (switchReason.contains(SR_SIGNAL_FAIL) || switchReason.contains(SR_RESTORED) || switchReason.contains(SR_AUTOMATIC_SWITCH) || switchReason.contains(SR_NO_REQUEST)) {
            reasonEnum = TapiConnectivitySelectionControl.NORMAL;
        }
        return reasonEnum;
    }

    /**
     * Only the exact string "2" gives BIDIRECTIONAL. Null or any other value gives SINK.
     */
    private TapiCommonDirection prepareSwitchDirection(String direction) {
        if (direction == null) {
            return TapiCommonDirection.SINK;
        }
        TapiCommonDirection directionEnum = null;

        if (direction.equals("2")) {
            directionEnum = TapiCommonDirection.BIDIRECTIONAL;
        } else {
            directionEnum = TapiCommonDirection.SINK;
        }
        return directionEnum;
    }

    /**
     * Appends up to four entries to the given list and returns that same list. For each of the
     * 15-minute and 24-hour periods, it adds an ENABLE entry and a MONITORING_PORTS entry. This
     * happens only when the enable flag is "Enabled" or "Disabled" (case-insensitive), the layer
     * rate is not exactly "OMS", and the monitoring value is non-null.
     */
    protected List<TapiCommonNameAndValue> prepareNameAndValuePMDetailConnection(ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException {

        String pm15MinEnabled = rs.getString("PM_15M_ENABLE");
        String pm15MinMonitor = rs.getString("PM_15M_MONITORING_PORTS");
        String layerRateName = rs.getString(LAYERRATENAME);

        // The enable value is written in a fixed spelling, so a stored "ENABLED" is reported as
        // "Enabled".
        if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Enabled")
                &&  !layerRateName.equals("OMS") && pm15MinMonitor != null) {
            TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
            pm15MinEn.setValueName("PM_15M_ENABLE");
            pm15MinEn.setValue("Enabled");
            names.add(pm15MinEn);

            TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
            pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
            // "EndpointsOnly" becomes "End-points only" and "All" stays "All". Any other
            // monitoring value still adds the entry, but with its value unset.
            if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm15MinMonitoring.setValue("End-points only");
            } else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                pm15MinMonitoring.setValue("All");
            }
            names.add(pm15MinMonitoring);

        } else if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Disabled")
                && !layerRateName.equals("OMS") && pm15MinMonitor != null ) {
            TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
            pm15MinEn.setValueName("PM_15M_ENABLE");
            pm15MinEn.setValue("Disabled");
            names.add(pm15MinEn);

            TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
            pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
            if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm15MinMonitoring.setValue("End-points only");
            } else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                pm15MinMonitoring.setValue("All");
            }
            names.add(pm15MinMonitoring);
        }

        // The 24-hour pair follows the same rules as the 15-minute pair and is independent of it,
        // so a connection can report either pair, both or neither.
        String pm24HourEnabled = rs.getString("PM_24H_ENABLE");
        String pm24HourMonitor = rs.getString("PM_24H_MONITORING_PORTS");

        if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Enabled")
                && !layerRateName.equals("OMS") && pm24HourMonitor != null ) {
            TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
            pm24HourEn.setValueName("PM_24H_ENABLE");
            pm24HourEn.setValue("Enabled");
            names.add(pm24HourEn);

            TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
            pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
            if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm24HourMonitoring.setValue("End-points only");
            } else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                pm24HourMonitoring.setValue("All");
            }
            names.add(pm24HourMonitoring);
        } else if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Disabled")
                && !layerRateName.equals("OMS") && pm24HourMonitor != null) {
            TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
            pm24HourEn.setValueName("PM_24H_ENABLE");
            pm24HourEn.setValue("Disabled");
            names.add(pm24HourEn);

            TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
            pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
            if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm24HourMonitoring.setValue("End-points only");
            } else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                pm24HourMonitoring.setValue("All");
            }
            names.add(pm24HourMonitoring);
        }

        return names;
    }


    /**
     * Derives a protection type from DEFAULTREROUTING and PROTECTIONTYPE. It writes the type to
     * cacheTopologyResilienceType, and writes a new resilience type to ctrlParameters. If neither
     * column yields a type, neither object is changed.
     */
    protected void updateAsonAttributes(ResultSet rs, TapiObjectDepthEnumType aInDepthEnum, TapiTopologyResilienceType cacheTopologyResilienceType, TapiConnectivityResilienceConstraint ctrlParameters) throws SQLException {
        String defaultrerouting = rs.getString("DEFAULTREROUTING");
        // Only "1", "2" and "0" are recognised. Null or any other value sets none of the three
        // flags.
        boolean isDynamicRestoration = (defaultrerouting != null && defaultrerouting.equals("1"));
        boolean isPrecomputedRestoration = (defaultrerouting != null && defaultrerouting.equals("2"));
        boolean isNoRestoration = (defaultrerouting != null && defaultrerouting.equals("0"));

        String nfmtProtection = rs.getString("PROTECTIONTYPE");
        // Protection counts as enabled for any non-null value other than "0" or "1".
        boolean isNfmtProtectionEnabled = (nfmtProtection != null && !nfmtProtection.equals("0") && !nfmtProtection.equals("1"));

        logger.trace("updateAsonAttributes, defaultrerouting = {}", defaultrerouting);
        TapiTopologyProtectionType protectionType = null;
        // The first matching combination wins. For example, DEFAULTREROUTING "1" with
        // PROTECTIONTYPE "3" gives ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION, and
        // DEFAULTREROUTING null with PROTECTIONTYPE "2" gives ONE_PLUS_ONE_PROTECTION.
        if(isDynamicRestoration  && isNfmtProtectionEnabled)
                protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
        else if(isPrecomputedRestoration  && isNfmtProtectionEnabled)
                protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
        else if(isDynamicRestoration )
                protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
        else  if(isNfmtProtectionEnabled)
                 protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
        else if(isPrecomputedRestoration)
                protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;

        if(protectionType != null) {
            TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
            // The cache object is updated at every depth. The values copied to ctrlParameters
            // depend on depth.
            cacheTopologyResilienceType.setProtectionType(protectionType);
                // At DEPTH_1 or lower, ctrlParameters still receives a resilience type, but one
                // with no protection type or policy set.
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    tapiTopologyResilienceType.setProtectionType(protectionType);
                    // Restoration types map to PER_DOMAIN_RESTORATION and plain protection maps to
                    // NA. A null DEFAULTREROUTING always gives NA.
                    if (defaultrerouting != null) {
                        switch (protectionType) {
                            case NO_PROTECTION:
                            case ONE_PLUS_ONE_PROTECTION:
                                tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                                break;
                            case DYNAMIC_RESTORATION:
                            case PRE_COMPUTED_RESTORATION:
                            case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION:
                            case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION:
                                tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
                                break;
                            default:
                                tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                                break;
                        }
                    } else {
                        tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                    }
                }
                ctrlParameters.setResilienceType(tapiTopologyResilienceType);
        }

        // With DEFAULTREROUTING "0" and protection enabled, the block above has already set
        // ONE_PLUS_ONE_PROTECTION. This block then sets the same values again on the cache and
        // replaces ctrlParameters' resilience type with a new object. Without protection, the type
        // becomes NO_PROTECTION.
        if (isNoRestoration) {
            TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();

            if(isNfmtProtectionEnabled)
                cacheTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION);
            else
                cacheTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

                    if(isNfmtProtectionEnabled)
                        tapiTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION);
                    else
                        tapiTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);

                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
                }
                ctrlParameters.setResilienceType(tapiTopologyResilienceType);
            }

    }


    /**
     * Returns null, not an empty list, when linkUuid is null. Otherwise it returns a list that
     * holds one link ref above DEPTH_1 and is empty at lower depths.
     */
    protected List<TapiTopologyLinkRef> prepareSupportedClientLink(String topologyUuid, String linkUuid, TapiObjectDepthEnumType aInDepthEnum) {
        if (linkUuid == null) {
            return null;
        }
        // Runs only while the static topoUuid is unset. On that call the looked-up root topology
        // UUID replaces the topologyUuid argument. Later calls, from any instance, skip the lookup
        // and use the argument as passed.
        if(topoUuid == null){
            topoUuid = topologyContextUtils.getTapiRootTopologyUUID(logger);
            topologyUuid=topoUuid ;
        }
        List<TapiTopologyLinkRef> links=new ArrayList<>();
        if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiTopologyLinkRef link=new TapiTopologyLinkRef();
            link.setLinkUuid(linkUuid);
            link.setTopologyUuid(topologyUuid);
            links.add(link);
        }
        return links;
    }

    /**
     * Cache-based counterpart of the two-argument prepareTapiConnectivityConnectionEndPointRef. It
     * returns null when the TP is not in the cache. When the wrapper holds one layer, it returns
     * that layer. When it holds two, the rate chooses between the DSR and non-DSR layers.
     */
    public TapiConnectivityConnectionEndPointRef getCepRefFromWrapperMap(String tpid, String connectionrate, Map<String, TapiCepRefWrapper> cepWrapperCache){
        TapiCepRefWrapper wrapper = cepWrapperCache.get(tpid);
        TapiConnectivityConnectionEndPointRef cep = null;
        if(wrapper != null) {
            TapiCepRefWrapper.CepLayer[] ceps = wrapper.getCeps();
            // Index 1 being null means the wrapper holds a single layer, so that layer is returned
            // whatever the rate.
            if (wrapper.getCeps()[1] == null) {
                cep = ceps[0].getValue();
            }
            else {
                // For example, with layers ("dsr", A) and ("odu", B): rate "200" returns A, and
                // any other or null rate returns B. The result is the same whichever index holds
                // the DSR layer. The "dsr" test ignores case.
                if ("200".equals(connectionrate)){
                    cep =  ceps[0].getKey().equalsIgnoreCase("dsr") ? ceps[0].getValue() : ceps[1].getValue();
                }
                else {
                    cep =  ceps[0].getKey().equalsIgnoreCase("dsr") ? ceps[1].getValue() : ceps[0].getValue();
                }
            }
        }
        return cep;
    }

    /**
     * Queries the CEPs for a TP and chooses among them with the same rule as
     * getCepRefFromWrapperMap. It returns null when there are no rows or when any exception
     * occurs.
     */
    public TapiConnectivityConnectionEndPointRef prepareTapiConnectivityConnectionEndPointRef(String tpid, String connectionRate) throws SQLException {
        logger.debug("Deriving CEP for TPID:{} and connection rate:{}", tpid, connectionRate);
        String query = getQueryForCepRef();
        Map<String,String> paramMap = new HashMap<>();
        paramMap.put("tpid", tpid);
        TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef=null;
        try{
            List<TapiCepRefWrapper.CepLayer> list= namedParameterJdbcTemplate.query(query,paramMap, cepWrapperRefRowMapper());

            // A single row is returned whatever the rate. With two or more rows, only the first
            // two are considered. For example, rows [("odu", B), ("dsr", A)] give A for rate "200"
            // and B otherwise.
            if (list != null && !list.isEmpty()) {
                if (list.size() > 1) {
                    if ("200".equals(connectionRate))
                        tapiConnectivityConnectionEndPointRef =  list.get(0).getKey().equalsIgnoreCase("dsr") ? list.get(0).getValue() : list.get(1).getValue();
                    else
                        tapiConnectivityConnectionEndPointRef =  list.get(0).getKey().equalsIgnoreCase("dsr") ? list.get(1).getValue() : list.get(0).getValue();
                } else
                    tapiConnectivityConnectionEndPointRef = list.get(0).getValue();
            }

            if(tapiConnectivityConnectionEndPointRef != null) {
                logger.debug("Derived CEP:{}", tapiConnectivityConnectionEndPointRef.getConnectionEndPointUuid());
            }
            return tapiConnectivityConnectionEndPointRef;
        }
        catch(Exception e) {
            logger.error("Exception Occured for fetching cepRef object : {}",e);
            return null;
        }
    }
}

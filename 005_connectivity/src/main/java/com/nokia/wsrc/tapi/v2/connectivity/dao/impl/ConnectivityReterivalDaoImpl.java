/*
 * Reads connectivity data from the network-management database through Spring JDBC and keeps the
 * T-API uuid/FDN mapper tables in step with it. The single-object getters for connection,
 * connection-end-point and connectivity service first consult the resource registry's cache unless
 * isBypassCache is set. On a miss they resolve the uuid through a mapper table, pick a query by
 * the form of the resulting FDN, and put the built object back into the cache. Each of the four
 * sync methods loads a mapper table into a map of TapiValidRecordHandler, runs a bulk query whose
 * row mapper receives that map and other lookups, then deletes the entries whose visited flag is
 * still unset. Lookups keyed by one id, name or uuid use namedParameterJdbcTemplateForSmallQuery,
 * while bulk reads use namedParameterJdbcTemplate or jdbcTemplate. State crosses method boundaries
 * through two thread-locals and through the isFirstTimeSync, topoRoot and csecache fields.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiFdnTablesEnum;
import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtConstraintData;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiEneEndPointDetails;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiEneHandler;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiStaleRecordIdentifier;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiValidRecordHandler;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityRowMappers;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityServiceDetailsMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationRoutingConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeEdgePointRef;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * This class is used to perform all the database related computations for the connectivity module. The following are
 * some of the functions handled by this class
 * - Getting service details of connection
 * - Getting service details of connectivity service
 * - Getting connection details based on uuid
 * - Getting connection-end-point details based on uuid
 * - Getting tapi-context information related to connectivity
 */

@Repository("connectivityReterivalDao")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityReterivalDaoImpl implements ConnectivityReterivalDao {

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityReterivalDaoImpl.class);

    /**
     * Used for the bulk sync queries, the cache loaders and the list queries; single-object
     * lookups go through namedParameterJdbcTemplateForSmallQuery instead.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Plain template used for the parameterless uuid reference lists, read row by row through a
     * RowCallbackHandler, and for the connection-parameter and MC connection loaders.
     */
    @Qualifier("primaryJdbcTemplate")
    @Autowired
    private JdbcTemplate jdbcTemplate;

    /**
     * Serves the lookups keyed by one connection id, name, NE id or uuid, kept apart from the
     * template that runs the large sync and list queries.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    @Autowired
    private ConnectivityRowMappers connectivityRowMappers;

    @Autowired
    private TapiCepNepRowMapper tapiCepNepRowMapper;

    @Autowired
    private ConnectionDetailsExtractor connectionDetailsExtractor;

    @Autowired
    private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

    /**
     * Topology root parameter, reloaded for every CEP row that has an identifier during a
     * first-time CEP sync and used as the first part of each CEP's tapi-ref path.
     */
    private TapiParameter topoRoot;

    @Autowired
    private Environment environment;

    @Autowired
    private ConnectionDetailsBulkMapper connectionDetailsBulkMapper;

    @Autowired
    private TapiConnectivityContextSyncRowMapper tapiConnectivityContextSyncRowMapper;

    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Autowired
    private TapiCommonUtil tapiCommonUtil;

    /**
     * Defaults to true. It only stops the single-object getters from reading the cache; they still
     * put freshly loaded objects into it. getConnectivityContextRef reads its cache entry whatever
     * this flag says.
     */
    @Value("${nrct.tapi.cache.individual.byPass:true}")
    private boolean isBypassCache;

    /**
     * Per-thread flag that is false unless getNcConnectionDetails has set it. That method removes
     * it in a finally block, so a pooled thread does not carry true into its next task even when
     * the query throws.
     */
    public static ThreadLocal<Boolean> isNcConnection =  new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };

    /**
     * Per-thread uuid, null by default. getNcConnectionDetails removes it after its query, so a
     * value set on the thread while that query runs does not outlive the call.
     */
    public static ThreadLocal<String> McConnectionUuid =  new ThreadLocal<String>() {
        @Override
        protected String initialValue() {
            return null;
        }
    };

    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    @Autowired
    private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;
    
    @Autowired 
    ConnectivityContextRetrieval connectivityContextRetrieval;

    @Autowired
    private TapiQueryResourceRegistryService resourceRegistry;

    /**
     * Fixed cache and registry key for the connectivity-context reference list, so every caller of
     * getConnectivityContextRef shares the same cached entry.
     */
    private static final String RESOURCE_KEY_CONN_SERVICES_REF = "resource_key_conn_services_ref";

    /**
     * Maps a CEP identifier to its mapper record. It is filled by prepareCacheForMapperTables only
     * during a first-time CEP sync and handed to the CEP row mapper. Nothing in this class clears
     * it, so its entries remain across sync runs.
     */
    Map<String, TapiConnectionEndpointUuidFdnMapper> csecache = new HashMap<>();

    /**
     * Lists connection uuids whose mapper identifier matches a networkconnection id; the inner
     * join leaves out mapper rows that have no such connection.
     */
    private static String CONNECTION_REFLIST_QUERY = " select mapper.uuid from tapi_connection_uuid_fdn_mapper mapper join networkconnection nc on nc.connectionid = mapper.identifier ";

    /**
     * Matches the connectivity-service mapper identifier against invariantconnid rather than
     * connectionid, so each service is listed through its invariant id.
     */
    private static String CONNECTIVITY_REFLIST_QUERY = " select mapper.uuid from tapi_connectivity_service_uuid_fdn_mapper mapper join networkconnection nc on nc.invariantconnid = mapper.identifier ";

    /**
     * Builds each NEP key by appending the second colon-separated FDN field to the identifier:
     * identifier 17 with FDN a:b:c gives the key 17b. prepareNepCache also reads parentuuid to map
     * each NEP to its node.
     */
    private static String NEP_CACHE_QUERY = " select (identifier || regexp_substr(fdn, '[^:]+', 1, 2)) key, uuid , parentuuid from tapi_node_edge_point_uuid_fdn_mapper ";

    /**
     * Selects parentuuid, layerrate and insertedby besides the common columns because the
     * first-time branch of prepareCacheForMapperTables copies them into csecache.
     */
    private static String CEP_CACHE_QUERY = " select identifier , uuid, fdn, uuididentifier, parentuuid , layerrate ,insertedby from tapi_connection_endpoint_uuid_fdn_mapper ";

    /**
     * Has no fdn column, so it can only be used with fdnNeeded false in
     * prepareCacheForMapperTables.
     */
    private static String CONNECTION_CACHE_QUERY = " select identifier , uuid, uuididentifier from tapi_connection_uuid_fdn_mapper ";
    /**
     * Handles of the NEs whose product name is 'External Network'; prepareExternalNeMap turns them
     * into a lookup map.
     */
    private static String ENE_NODES_MAP = " select wdmnodehandle as handle from ason_ne where productname = 'External Network' ";

    /**
     * Returns the topology root parameter alongside the NEP's parent node uuid and its own uuid,
     * the three parts needed for a NEP reference.
     */
    private static String GET_NEP_REF = "select (select parameter_value from tapi_parameter where parameter_name = 'topo:root') as topoUuid, nepMapper.parentuuid as nodeUuid, nepMapper.uuid as nepUuid from tapi_node_edge_point_uuid_fdn_mapper nepMapper  where nepMapper.uuid = :nepUuid";

    /**
     * TapiSyncForConnectivityService keys its cache on the fdn column, so this query must select
     * it.
     */
    private static String CS_CACHE_QUERY = " select fdn,uuid,uuididentifier  from TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER ";

    /**
     * Aliases identifier as uuididentifier so the generic loader can read the same column names
     * from this table as from the other mapper tables.
     */
    private static String LOWERCONNECTION_CACHE_QUERY = " select identifier, uuid, fdn, identifier as uuididentifier from Tapi_Lowerconnection_Uuid_Fdn_Mapper ";

    /**
     * The CTE collects the physical port of every TP on an External Network NE, using the TP
     * itself when its PTPID is null. The outer select pairs each CTP on one of those ports with
     * that port.
     */
    private static String ENE_CTPS_MAP = new StringBuilder()
                .append(" WITH ENEPHYSICALPORTS AS (select DISTINCT (CASE WHEN ENETPS.PTPID IS NULL THEN ENETPS.TPID ELSE " +
                        " ENETPS.PTPID END) PTPID from  ")
                .append(" ASON_NE ENENODES join TP ENETPS on ENENODES.WDMNODEHANDLE = ENETPS.NEID where "
                        + "ENENODES.PRODUCTNAME = 'External Network') ")
                .append(" SELECT  CTP.TPID ENECTPID, PTPS.PTPID ENEPTPID FROM TP CTP JOIN ENEPHYSICALPORTS PTPS ON CTP"
                        + ".PTPID = PTPS.PTPID ").toString();

    /**
     * For each connection with displayprotectiontype 3, gives one row per Y-cable port parameter:
     * the port named by the parameter value and, through the left join, any CTP on that port at
     * the same effective rate, else a null CTPID. It is ordered by connectionid because
     * prepareCEPforYCableBulk groups consecutive rows.
     */
    private static String YCABLE_CTPS = new StringBuilder()
            .append("select conparam.connectionid, t.tpid PTPID, ctp.tpid CTPID, conparam.Connectionparametername POSITION ")
            .append("from connectionparameters conparam join networkconnection nc on (nc.connectionid = conparam.connectionid  and nc.displayprotectiontype = 3  ) ")
            .append("join tp t on conparam.CONNECTIONPARAMETERVALUE = t.tpid left join tp ctp on(t.tpid = ctp.ptpid and ctp.effectiverate = t.effectiverate) ")
            .append("where  conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort') order by conparam.connectionid").toString() ;

    /**
     * Canonical 8-4-4-4-12 hexadecimal UUID layout. Pattern.matches tests the whole string, so
     * leading or trailing spaces fail, and upper or lower case hex digits both pass.
     */
    private static  String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

    /**
     * The nvl prefers the lower-connection mapper and falls back to the connection mapper.
     * Selecting from dual yields exactly one row, whose fdn is null when the uuid is in neither
     * table.
     */
    private static String CONNECTIONTYPEQUERY ="select nvl((select fdn from  tapi_lowerconnection_uuid_fdn_mapper where uuid = :uuid),(select fdn from  tapi_connection_uuid_fdn_mapper where uuid = :uuid)) as fdn from dual";

    /**
     * CEP retrieval query to check the port type (i.e. ctp or ptp).
     */
    private String preparetptypeForCepQuery = "select  tptype from tp t  \r\n" +
            "\t\t\tjoin SNCCOMPONENT sc on t.tpid = sc.srctp or t.tpid = sc.sinktp \r\n" +
            "            join ason_ne n on n.wdmnodehandle = t.neid where n.neid =:nprNeid and effectiverate = :layerrate \r\n" +
            "            and  t.tpnativename like '%'||'-'||:shelf||'-'||:slot||case when :isFakePort = 'true' then '/_' else '-' end||:port escape '/'\r\n" +
            "\t\t\tunion  \r\n" +
            "\t\t\tselect tptype from tp t  \r\n" +
            "\t\t\tjoin NCCOMPONENT sc on t.tpid = sc.srctpid or t.tpid = sc.sinktpid\r\n" +
            "            join ason_ne n on n.wdmnodehandle = t.neid where n.neid =:nprNeid and effectiverate = :layerrate \r\n" +
            "            and  t.tpnativename like '%'||'-'||:shelf||'-'||:slot||case when :isFakePort = 'true' then '/_' else '-' end||:port escape '/'";

    /**
     * Stale connectivity services are removed by FDN, which matches the FDN case of
     * filterRecordsToDelete used by the connectivity-service sync.
     */
    private static String connectivityServiceDeleteQuery = "delete from Tapi_Connectivity_Service_Uuid_Fdn_Mapper " +
            "where fdn in (:items) ";
    /**
     * Removes connection mapper rows by identifier, the key the connection cache is built on.
     */
    private static String connectionDeleteQuery = "delete from Tapi_Connection_Uuid_Fdn_Mapper " +
            "where identifier in (:items) ";

    /**
     * Takes uuids, the UUID case of filterRecordsToDelete, although the lower-connection cache
     * itself is keyed by identifier.
     */
    private static String lowerConnectionDeleteQuery = "delete from Tapi_Lowerconnection_Uuid_Fdn_Mapper where uuid " +
            "in (:items) ";

    /**
     * Besides the listed identifiers, the trailing condition also removes every row with a null
     * identifier whenever this statement runs.
     */
    private static String cepDeleteQuery = "delete from Tapi_Connection_Endpoint_Uuid_Fdn_Mapper where identifier " +
            "in (:items) or identifier is null";

    /**
     * Removes PM rows by FDN; the list comes from the stalePMData query.
     */
    private static String connectivityServicePMDataDeleteQuery = "delete from tapi_connectivity_service_pm_data " +
            "where fdn in (:items) ";

    /**
     * Selects PM rows whose FDN has no connectivity-service mapper row; the left join leaves uuid
     * null for exactly those rows.
     */
    private static String stalePMData = " select pm.fdn from tapi_connectivity_service_pm_data pm left join \r\n" +
            " tapi_connectivity_service_uuid_fdn_mapper mapper on mapper.fdn = pm.fdn \r\n" +
            " where uuid is null ";

    /**
     * Column name used both as the cache key for connection, lower-connection and CEP caches and
     * to read a CEP row's identifier.
     */
    private static String IDENTIFIER = "identifier";
    /**
     * Set at the start of each CEP sync and read inside prepareCacheForMapperTables, so it has to
     * be computed before the CEP cache is loaded.
     */
    private Boolean isFirstTimeSync = false;
    /**
     * This method retrieves the service details for the specific connection id
     */
    @Override
    public Map<String, String> getServiceNameByConnectionId(long connectionId) {

        String query = "select CONNECTIONNAME, EFFECTIVERATE from NETWORKCONNECTION where CONNECTIONID=:connectionId";
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("connectionId", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Map<String,
                String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<String, String>();
                // Only the first row is read; with no matching connection the map stays empty
                // rather than being null.
                if (rs.next()) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("getServiceNameByConnectionId, SERVICE_NAME : {}", rs.getString(
                                "CONNECTIONNAME"));
                    }
                    lResult.put("connectionName", rs.getString("CONNECTIONNAME"));
                    lResult.put("rate", rs.getString("EFFECTIVERATE"));
                }
                return lResult;
            }
        });
    }

    /**
     * This method retrieves the threer id for the specific node uuid
     */
    @Override
    public String getTeLink(String routeUuid) {
        // Joins the node's NEPs to TPs and to the three-R ports of the same ASON node, matching
        // the port display label against the TP native name; distinct folds repeated matches into
        // one id.
        String query = "select distinct threer.threerid from tapi_node_uuid_fdn_mapper tn\r\n" +
                "join tapi_node_edge_point_uuid_fdn_mapper tnep on tnep.parentuuid = tn.uuid and tn.uuid = :node_uuid\r\n" +
                "join ason_node n on n.neid = tn.neid\r\n" +
                "join ason_threer threer on threer.nodeid = n.nodeid\r\n" +
                "join ason_prt asontp on (asontp.portid in (threer.aportid,threer.zportid))\r\n" +
                "join tp otntp on (tnep.identifier = otntp.tpid and asontp.displaylabel = otntp.tpnativename)";
        Map<String, String> parameters = new HashMap<>();

        parameters.put("node_uuid", routeUuid);
        try {
            // queryForObject needs exactly one row, so both no match and several distinct three-R
            // ids end in the catch below.
            return namedParameterJdbcTemplateForSmallQuery.queryForObject(query, parameters, String.class);
        } catch (Exception e) {
            // Any failure, a database error included, is reported as this validation error naming
            // the node uuid.
            throw new RequestValidationException("Unable to find the corresponding ThreeR for the given node  : " +
                    routeUuid);
        }
    }

    /**
     * This method checks if this is a lband connection.
     */
    @Override
    public boolean isLBandConnection(long connectionId) {
        String query = "select CONNECTIONPARAMETERNAME, CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS where " +
                "CONNECTIONID= :connectionId";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connectionId", connectionId);

        Boolean result = namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Boolean>() {
            @Override
            public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {
                Boolean result = false;
                while (rs.next()) {
                    // Returns true at the first BandSelection parameter whose value is L, both
                    // compared without case; no rows or no such parameter leaves false.
                    if (rs.getString("CONNECTIONPARAMETERNAME").equalsIgnoreCase("BandSelection") && rs.getString(
                            "CONNECTIONPARAMETERVALUE").equalsIgnoreCase("L")) {
                        result = true;
                        break;
                    }
                }
                return result;
            }
        });
        // Guards against unboxing a null Boolean from the extractor.
        return result != null ? result : false;
    }

    /**
     * This method retrieves nprneid (npr inventory id) from the ne name passed
     */
    @Override
    public String getNprNeidFromNeName(String neName) {

        String query = "select NEID as NPRCOMPONENTNEID from ason_ne where USERLABEL= :neName";

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("neName", neName);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                // When user labels repeat, only the first matching NE is used; null is returned
                // when none matches.
                if (rs.next()) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("getNprNeidFromNeName, NPRCOMPONENTNEID : {}", rs.getString("NPRCOMPONENTNEID"));
                    }
                    return rs.getString("NPRCOMPONENTNEID");
                }
                return null;
            }
        });
    }

    /**
     * This method retrieves the NE name (user label) of the NE with the given NPR NE id, the
     * reverse of getNprNeidFromNeName. Returns null when no NE matches.
     */
    @Override
    public String getNeNameFromNprNeid(Long neId) {

        String query = "select USERLABEL from ason_ne where NEID = :neId";

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("neId", neId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                if (rs.next()) {
                    return rs.getString("USERLABEL");
                }
                return null;
            }
        });
    }

    /**
     * This method retrieves ason related details for the specific connection id
     */
    @Override
    public Map<String, Map<String, String>> getASONDetailByConnectionId(long connectionId) {
        // Fetches only the three listed ASON parameters of one connection, each row also carrying
        // that connection's category.
        String query = "select conparam1.connectionparametername, conparam1.connectionparametervalue, " +
                "nc.connectioncategory  from " +
                "networkconnection nc inner join connectionparameters conparam1 on (nc.connectionid = conparam1" +
                ".connectionid ) where conparam1" +
                ".connectionparametername in  ('sbnConnParam_ASONConnectionType' , 'sbnConnParam_ASONprotection', " +
                "'sbnConnParam_OpenSNCP') and " +
                "nc.connectionid =:connectionId";
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("connectionId", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Map<String,
                Map<String, String>>>() {
            @Override
            public Map<String, Map<String, String>> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, Map<String, String>> lResult = new HashMap<>();
                Map<String, String> innerMap = new HashMap<>();
                String category = null;
                while (rs.next()) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("getASONDetailByConnectionId, SERVICE_NAME : {}", rs.getString(
                                "CONNECTIONCATEGORY"));
                    }
                    // A parameter name that appears twice keeps its last value.
                    innerMap.put(rs.getString("CONNECTIONPARAMETERNAME"), rs.getString("CONNECTIONPARAMETERVALUE"));
                    category = rs.getString("CONNECTIONCATEGORY");
                }
                // All rows share one category because the query covers a single connection, so the
                // result holds one entry; with no rows it maps a null key to an empty map.
                lResult.put(category, innerMap);
                return lResult;
            }
        });
    }


    /**
     * This method retrieves the details of a connection from db
     */
    @Override
    public TapiConnectivityConnectivitycontextConnection getConnectionById(String connectionUuid,
                                                                           TapiObjectDepthEnumType aInDepthEnum) {

        // The registration key is derived from the uuid and the requested depth, so results at
        // different depths are cached apart.
        String lResourceKey = resourceRegistry.getRegistrationKey(connectionUuid, aInDepthEnum, null);

        TapiConnectivityConnectivitycontextConnection lConnection = null;

        // The cache is read only when bypass is off, while the put near the end runs either way
        // for a found connection.
        if (!isBypassCache)
            lConnection = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiConnectivityConnectivitycontextConnection.class);
        if (lConnection != null) {
            if (logger.isInfoEnabled())
                logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        TapiConnectivityConnection.class.getSimpleName(), lResourceKey);
            return lConnection;
        }

        logger.trace("getConnectionById, connectionUuid = {}", connectionUuid);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("uuid", connectionUuid);
        // The query returns one row in every case, so get(0) is reached; its value is null when
        // the uuid is unknown.
        List<String> connectionFdnList = namedParameterJdbcTemplateForSmallQuery.queryForList(CONNECTIONTYPEQUERY, paramMap, String.class);

        if (connectionFdnList != null && connectionFdnList.get(0) == null) {
            throw new InvalidUuidException("Invalid uuid : " + connectionUuid);
        } else if (connectionFdnList != null && connectionFdnList.get(0) != null) {
            String connectionFdn = connectionFdnList.get(0);
            // The FDN form picks the query: one containing -nc is a network connection and one
            // containing -snc a lower connection. Any other form leaves the result null, and
            // nothing is cached.
            if ( connectionFdn.contains("-nc")) {
                lConnection = getNcConnectionDetails(connectionUuid,connectionFdn,aInDepthEnum);
            } else if ( connectionFdn.contains("-snc")) {
                lConnection = getSncConnectionDetails(connectionUuid,connectionFdn,aInDepthEnum);
            }
        }
        // Only found connections are cached, so an FDN of another form is looked up in the
        // database again on the next call.
        if (lConnection != null)
            resourceRegistry.getTapiCacheService().put(lResourceKey, lConnection);

        return lConnection;
    }

    /**
     * Loads a lower connection by its FDN and uuid, passing the snc number taken from the FDN as
     * SNCID and using the lower-connection extractor built for the requested depth.
     */
    private TapiConnectivityConnectivitycontextConnection getSncConnectionDetails(String sncConnectionUuid, String sncConnectionFdn,TapiObjectDepthEnumType aInDepthEnum) {

        // The snc id is taken from the second dash-separated field of the FDN
        String[] inputConn = sncConnectionFdn.split("-",3);
        // For an FDN such as x-snc42-y the split with limit 3 gives [x, snc42, y] and the id is
        // 42; if anything other than digits remains after removing snc, parseInt throws
        // NumberFormatException.
        int snc_Id = Integer.parseInt(inputConn[1].replace("snc",""));

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTION_FDN", sncConnectionFdn);
        parameters.put("CONNECTION_UUID", sncConnectionUuid);
        parameters.put("SNCID", snc_Id);

        return namedParameterJdbcTemplateForSmallQuery.query(ConnectionRetrievalQueries.getSncConnectionDetailsQuery(),
                parameters, connectionDetailsExtractor.getTapiConnectivityLowerConnectionExtractor(sncConnectionUuid,aInDepthEnum));
    }

    /**
     * Loads a network connection by the numeric id in its FDN, with isNcConnection set to true on
     * the current thread for the duration of the query.
     */
    private TapiConnectivityConnectivitycontextConnection getNcConnectionDetails(String connectionUuid,String connectionFdn,TapiObjectDepthEnumType aInDepthEnum) {
        // The connection id is taken from the second dash-separated field of the FDN
        String[] inputConn = connectionFdn.split("-",3);
        // For x-nc7-y the id is 7; replace removes every occurrence of nc in the field, not only a
        // leading one.
        int conn_Id = Integer.parseInt(inputConn[1].replace("nc",""));

        Map<String, Object> mapParams = new HashMap<String, Object>();
        mapParams.put("conn_id", conn_Id);
        TapiConnectivityConnectivitycontextConnection lConnection;
        // Set before the query so code running on this thread during extraction sees it; the
        // finally block resets both thread-locals even when the query throws.
        isNcConnection.set(true);

        try {
            lConnection = namedParameterJdbcTemplateForSmallQuery.query(ConnectionRetrievalQueries.getNcConnectionQuery(), mapParams, connectionDetailsExtractor.getTapiConnectivityNcConnectionExtractor(aInDepthEnum));
        } finally {
            isNcConnection.remove();
            McConnectionUuid.remove();
        }
        return lConnection;
    }

    /**
     * This method retrieves the links for which constraints must be applied
     */
    @Override
    public NfmtConstraintData getLinkForConstraints(Integer linkId) {
        // Aggregates the user labels of the NEs at either end of the connection's components into
        // one comma list. The left joins keep a connection without components, whose NENAMES is
        // then null.
        String query = "select distinct nc.CONNECTIONID, nc.CONNECTIONNAME, nc.EFFECTIVERATE, nc.GRIDTYPE, \r\n" +
                "LISTAGG(NODE.USERLABEL, ',') WITHIN GROUP (ORDER BY NODE.USERLABEL) AS NENAMES\r\n" +
                "from networkconnection nc \r\n" +
                "left outer join nccomponent ncc on NCC.CONNECTIONID = nc.CONNECTIONID\r\n" +
                "left outer join ason_ne node on (ncc.SRCNEID = node.wdmnodehandle or ncc.SINKNEID = node" +
                ".wdmnodehandle)\r\n" +
                "where nc.connectionid =:CONNECTION_ID \r\n" +
                "group by nc.CONNECTIONID, nc.CONNECTIONNAME, nc.EFFECTIVERATE, nc.GRIDTYPE";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTION_ID", linkId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<NfmtConstraintData>() {
            @Override
            public NfmtConstraintData extractData(ResultSet rs) throws SQLException, DataAccessException {
                if (rs.next()) {
                    NfmtConstraintData link = new NfmtConstraintData();

                    String neNamesValue = rs.getString("NENAMES");
                    // A null list becomes one empty name; the set drops repeats so each NE counts
                    // once.
                    Set<String> neNames = new HashSet<>(Arrays.asList((neNamesValue != null ? neNamesValue : "").split(",")));
                    logger.trace("getLinksForConstraints, neNames = {}", neNames);

                    Iterator<String> iterator = neNames.iterator();
                    // HashSet iteration order, not the alphabetical LISTAGG order, decides which
                    // name is A and which is Z; with one distinct name, both ends receive it.
                    link.setaNeName(iterator.next());

                    // A name containing #OCS is cut at its first #, so NE1#OCS becomes NE1; the Z
                    // name is treated the same way below.
                    if(link.getaNeName().contains("#OCS")) {
                    	link.setaNeName(link.getaNeName().substring(0, link.getaNeName().indexOf("#")));
                    }
                    
                    if (neNames.size() > 1) {
                        link.setzNeName(iterator.next());
                    } else {
                        link.setzNeName(link.getaNeName());
                    }
                    
                    if(link.getzNeName().contains("#OCS")) {
                    	link.setzNeName(link.getzNeName().substring(0, link.getzNeName().indexOf("#")));
                    }
                    	

                    link.setLayerRate(rs.getString("EFFECTIVERATE"));
                    link.setLinkId(rs.getInt("CONNECTIONID"));
                    link.setLinkName(rs.getString("CONNECTIONNAME"));
                    link.setGridType(rs.getString("GRIDTYPE"));

                    if (logger.isDebugEnabled()) {
                        logger.debug("getLinksForConstraints, link = {}", link);
                    }

                    return link;
                }
                return null;
            }
        });
    }

    /**
     * This method retrieves service details for the specific service name
     */
    @Override
    public Map<String, String> getServiceDetailByServiceName(String name) {
        String query = "select INVARIANTCONNID, CONNECTIONSTATE from networkconnection where " +
                "connectionname=:CONENCTIONNAME";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONENCTIONNAME", name);
        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Map<String,
                String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<>();
                // When several connections share the name, the first row wins; an empty map means
                // no connection has that name.
                if (rs.next()) {
                    lResult.put("INVARIANTCONNID", rs.getString("INVARIANTCONNID"));
                    lResult.put("CONNECTIONSTATE", rs.getString("CONNECTIONSTATE"));
                }
                return lResult;
            }
        });
    }

    /**
     * This method retrieves connection id from db for the specific service name passed
     */
    @Override
    public int getConnectionIdFromName(String name) {
        String query = "select CONNECTIONID from networkconnection where connectionname = :CONENCTIONNAME";

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("CONENCTIONNAME", name);

        Integer result = namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                // getInt yields 0 for a NULL id, while -1 marks that no row matched.
                if (rs.next()) {
                    return rs.getInt("CONNECTIONID");
                }
                return -1;
            }
        });
        // Guards against a null from the extractor before unboxing to int.
        return result != null ? result : -1;
    }

    /**
     * This method retrieves ason type from db for the specific node id
     */
    @Override
    public Integer getAsonTypeFromNodeId(Integer neId) {
        String query = "select  ASONCTRPLANETYPE from ASON_NE where NEID=:neId";

        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("neId", neId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                // 0 is returned both when no NE matches and when the column is NULL, since getInt
                // maps NULL to 0.
                Integer lType = 0;
                if (rs.next()) {
                    lType = rs.getInt("ASONCTRPLANETYPE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getAsonTypeFromNodeId, nodeId : {}", neId);
                }
                return lType;
            }
        });
    }

    /**
     * This method retrieves the display protection type of the connection with the given name
     *
     * @return the display protection type if found, -1 otherwise
     */
    @Override
    public int getDisplayProtectionTypeByConnectionName(String name) {
        final String query = "SELECT DISPLAYPROTECTIONTYPE FROM NETWORKCONNECTION WHERE CONNECTIONNAME = :connectionName";

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connectionName", name);
        Integer result = namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                if (rs.next())
                    return rs.getInt("DISPLAYPROTECTIONTYPE");
                return -1;
            }
        });
        // The extractor returns -1 itself for no row, so this null check only covers a null result
        // from the template.
        if (result != null) {
            return result;
        }
        logger.debug("Unable to retrieve data from DB for connection = {}", name);
        return -1;
    }

    /**
     * This method retrieves the connection-end-point details for the specific uuid passed
     */
    @Override
    public TapiConnectivityCeplistConnectionEndPoint getTapiConnectivityConnectionEndPointById(String uuid,
                                                                                               String nodeUuid,
                                                                                               String ownedNodeEdgePointUuid,
                                                                                               String connectionEndPointUuid,
                                                                                               boolean isRetrieval,
                                                                                               TapiObjectDepthEnumType aInDepthEnum) {

        // The key is built from the CEP uuid and depth only; the topology, node and NEP uuids are
        // not part of it.
        String lResourceKey = resourceRegistry.getRegistrationKey(connectionEndPointUuid, aInDepthEnum, null);

        TapiConnectivityCeplistConnectionEndPoint lTapiConnectivityConnectionEndPointByID = null;

        if (!isBypassCache)
            lTapiConnectivityConnectionEndPointByID = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiConnectivityCeplistConnectionEndPoint.class);

        // The cache key holds only the CEP uuid and depth, so a cached CEP can be requested under
        // other parent uuids. The parent refs stored in the cached copy are compared with the
        // caller's, and a null on either side skips its check.
        if (lTapiConnectivityConnectionEndPointByID != null) {
            // Some CEPs do not expose their parent node edge point, so the parent refs are validated only when present
            TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRef = lTapiConnectivityConnectionEndPointByID.getParentNodeEdgePoint();
            if (null != tapiTopologyNodeEdgePointRef) {
                if (ownedNodeEdgePointUuid != null && tapiTopologyNodeEdgePointRef.getNodeEdgePointUuid() != null && !ownedNodeEdgePointUuid.equals(tapiTopologyNodeEdgePointRef.getNodeEdgePointUuid())) {
                    throw new InvalidUuidException("Invalid nep uuid : " + ownedNodeEdgePointUuid);
                }
                if (nodeUuid != null && tapiTopologyNodeEdgePointRef.getNodeUuid() != null && !nodeUuid.equals(tapiTopologyNodeEdgePointRef.getNodeUuid())) {
                    throw new InvalidUuidException("Invalid node uuid : " + nodeUuid);
                }
                if (uuid != null && tapiTopologyNodeEdgePointRef.getTopologyUuid() != null && !uuid.equals(tapiTopologyNodeEdgePointRef.getTopologyUuid())) {
                    throw new InvalidUuidException("Invalid topology uuid : " + uuid);
                }
            }
            if (logger.isInfoEnabled())
                logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        lTapiConnectivityConnectionEndPointByID.getClass().getSimpleName(), lResourceKey);
            return lTapiConnectivityConnectionEndPointByID;
        }
        // On a miss the database path runs, receiving the still-null object as its starting value.
        lTapiConnectivityConnectionEndPointByID = getTapiConnectivityConnectionEndPointByUuid(uuid, nodeUuid, ownedNodeEdgePointUuid, connectionEndPointUuid, isRetrieval, aInDepthEnum, lTapiConnectivityConnectionEndPointByID);

        // A null result, which the database path returns on any lookup failure after validation,
        // is not cached.
        if (lTapiConnectivityConnectionEndPointByID != null) {
            resourceRegistry.getTapiCacheService().put(lResourceKey, lTapiConnectivityConnectionEndPointByID);
        }

        return lTapiConnectivityConnectionEndPointByID;

    }


    /**
     * This method is used for validating the input for cep.
     *
     * @throws InvalidUuidException if a uuid is malformed or does not belong to the given parent
     */
    private void isvalidCEPInput(String uuid, String nodeUuid, String ownedNodeEdgePointUuid,
                                 String connectionEndPointUuid) {
        // Holds the inputs by role only so the error messages below can name the uuid that failed.
        Map<String, String> refUuidMap = new HashMap<>();
        refUuidMap.put("uuid", uuid);
        refUuidMap.put("nodeUuid", nodeUuid);
        refUuidMap.put("ownedNodeEdgePointUuid", ownedNodeEdgePointUuid);
        refUuidMap.put("connectionEndPointUuid", connectionEndPointUuid);

        // Malformed uuids fail here before any database read; a null uuid makes Pattern.matches
        // throw NullPointerException.
        checkIfUuidisValid(uuid, "topology");
        checkIfUuidisValid(nodeUuid, "node");
        checkIfUuidisValid(ownedNodeEdgePointUuid, "owned-node-edge-point");
        checkIfUuidisValid(connectionEndPointUuid, "connection-end-point");


        // Each uuid is resolved to its own FDN, and each FDN then to the uuid of its stored
        // parent, covering CEP to NEP, NEP to node and node to topology.
        String nodeUuidFdn = tapiUuidFdnMapperDaoImpl.getFdn(nodeUuid, ElementTypeEnum.NODE);
        String ownedNodeEdgePointUuidFdn = tapiUuidFdnMapperDaoImpl.getFdn(ownedNodeEdgePointUuid, ElementTypeEnum.NODE_EDGE_POINT);
        String connectionEndPointUuidFdn = tapiUuidFdnMapperDaoImpl.getFdn(connectionEndPointUuid, ElementTypeEnum.CONNECTION_END_POINT);

        String nepuuid = tapiUuidFdnMapperDaoImpl.getParentUuid(connectionEndPointUuidFdn, ElementTypeEnum.CONNECTION_END_POINT);
        String nodeuuid = tapiUuidFdnMapperDaoImpl.getParentUuid(ownedNodeEdgePointUuidFdn, ElementTypeEnum.NODE_EDGE_POINT);
        String topouuid = tapiUuidFdnMapperDaoImpl.getParentUuid(nodeUuidFdn, ElementTypeEnum.NODE);

        // A parent that cannot be resolved skips its check, so only a known parent that differs
        // from the caller's uuid is rejected.
        if (nepuuid != null && !nepuuid.equals(refUuidMap.get("ownedNodeEdgePointUuid")))
            throw new InvalidUuidException("Invalid uuid : " + refUuidMap.get("ownedNodeEdgePointUuid"));
        if (nodeuuid != null && !nodeuuid.equals(refUuidMap.get("nodeUuid")))
            throw new InvalidUuidException("Invalid uuid : " + refUuidMap.get("nodeUuid"));
        if (topouuid != null && !topouuid.equals(refUuidMap.get("uuid")))
            throw new InvalidUuidException("Invalid uuid : " + refUuidMap.get("uuid"));

    }

    /**
     * Checks that the given uuid matches the UUID pattern
     *
     * @throws InvalidUuidException if the uuid does not match the pattern
     */
    private void checkIfUuidisValid(String uuid, String name) throws InvalidUuidException {

        // The whole string must match the UUID pattern; the error names which kind of uuid was
        // wrong.
        if (!Pattern.matches(pattern, uuid)) {
            logger.error("Invalid uuid Structure: {} ",uuid);
            throw new InvalidUuidException("Invalid " + name + " UUID : " + uuid);
        }
    }


    /**
     * This method retrieves the uuid of all connectivity-service for all networkconnections from db
     */
    @Override
    public List<TapiConnectivityConnectivityServiceRef> getTapiConnectivityConnectivityServiceRef() {
        // The list query comes from the builder, and each row becomes a service reference through
        // the row mapper; the result is not cached.
        String query = connectivityServiceQueryBuilder.getConnectivityServiceListQuery();
        logger.trace("ConnectivityReterivalDaoImpl " +
                "getTapiConnectivityConnectivityServiceRef() Start Processing ConnectivityService");

        List<TapiConnectivityConnectivityServiceRef> allConnectivityServiceList =
                namedParameterJdbcTemplate.query(query,
                        connectivityRowMappers.getTapiConnectivityConnectivityServiceRefRowMapper());
        logger.trace("ConnectivityReterivalDaoImpl " +
                "getTapiConnectivityConnectivityServiceRef() End of ConnectivityService");

        return allConnectivityServiceList;
    }

    /**
     * This method retrieves the connectivity service details for the given uuid
     *
     * @throws InvalidUuidException if the uuid is malformed or unknown
     */
    @Override
    public TapiConnectivityConnectivitycontextConnectivityService getTapiConnectivityConnectivityService(String connectivityServiceId , TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {

        String lConnServiceUUID = connectivityServiceId;
        Map<String, String> connServiceData = new HashMap<>();
        // Cached per uuid and depth, and the cache is read only when bypass is off.
        String lResourceKey = resourceRegistry.getRegistrationKey(lConnServiceUUID, aInDepthEnum, null);

        TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService = null;
        if (!isBypassCache)
            lTapiConnectivityService = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiConnectivityConnectivitycontextConnectivityService.class);
        if (lTapiConnectivityService != null) {
            if (logger.isInfoEnabled())
                logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        lTapiConnectivityService.getClass().getSimpleName(), lResourceKey);
            return lTapiConnectivityService;
        }

        Map<String, Object> parameters = new HashMap<String, Object>();
        // Only well-formed uuids reach the mapper lookup; anything else falls to the else branch
        // and is rejected.
        if (Pattern.matches(pattern, connectivityServiceId)) {
            // Fetches the mapper data for the uuid; the map is read below for its fdn and payload
            // entries, and an empty map means the uuid is unknown.
            connServiceData = tapiUuidFdnMapperDaoImpl.getTapiObjectForSpecificField(ElementTypeEnum.CONNECTIVITY_SERVICE, "payload", "uuid", lConnServiceUUID);
            if (connServiceData.isEmpty()) {
                throw new InvalidUuidException("Connectivity service object with UUID : " + lConnServiceUUID + " not " +
                        "found");
            }
            // The map is keyed in lower case, so this reads the fdn entry.
            connectivityServiceId = connServiceData.get("FDN".toLowerCase(Locale.ENGLISH));
            if (connectivityServiceId == null) {
                logger.warn("Connectivity service object not found. Connectivity service ID not found in connServiceData:{}", connServiceData);
                // Returns null without an exception when the mapper row has no FDN; nothing is
                // cached.
                return lTapiConnectivityService;
            }
            // An FDN that does not start with connservice- is reported as details not yet
            // available, asking the caller to retry later.
            if (connectivityServiceId != null && !(connectivityServiceId.startsWith("connservice-"))) {
                throw new NfmtErrorHandlerException("Details not available for the connectivity service with UUID " + lConnServiceUUID + " yet. please try again later.");
            } else {
                // For connservice-1234 the second dash field, 1234, becomes INVARIANTCONNID; any
                // later fields are ignored.
                String[] connId = connectivityServiceId.split("-");
                String connectionId = connId[1];
    
                parameters.put("INVARIANTCONNID", connectionId);
                if (logger.isDebugEnabled()) {
                    logger.debug("ConnectivitySevice Fdn {} , CONNECTIONID {} ", connectivityServiceId, connectionId);
                }
            }
        } else {
            throw new InvalidUuidException("Invalid uuid : " + connectivityServiceId);
        }

        String query = connectivityServiceQueryBuilder.getConnectivityServiceDetailQuery();

        if (logger.isDebugEnabled()) {
            logger.debug("ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService() Start Processing" +
                    " ConnectivityServiceDetails");
        }
        try {
            // queryForObject requires exactly one row: no row becomes InvalidUuidException below,
            // while more than one row propagates as a data access error.
            lTapiConnectivityService = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, parameters,
                    connectivityRowMappers.getTapiConnectivityConnectivityServiceRowMapper(aInDepthEnum, lConnServiceUUID, connServiceData.get("payload")));
        } catch (EmptyResultDataAccessException e) {
            throw new InvalidUuidException("Invalid uuid : " + lConnServiceUUID);
        }
        if (lTapiConnectivityService != null) {
            resourceRegistry.getTapiCacheService().put(lResourceKey, lTapiConnectivityService);
        }
        return lTapiConnectivityService;
    }

    /**
     * This method retrieves the details corresponding to the invariant id
     *
     * @throws InvalidUuidException if no connectivity service exists for the invariant id
     */
    @Override
    public TapiConnectivityConnectivitycontextConnectivityService getTapiConnectivityConnectivityServiceObjectForNotification(
            String connectivityServiceId) {
        Map<String, Integer> parameters = new HashMap<String, Integer>();
        // Integer.valueOf throws NumberFormatException for a non-numeric id before any query runs.
        parameters.put("INVARIANTCONNID", Integer.valueOf(connectivityServiceId));

        String query = connectivityServiceQueryBuilder.getConnectivityServiceDetailQuery();

        if (logger.isDebugEnabled()) {
            logger.debug("ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService() Start Processing " +
                    "ConnectivityServiceDetails for notification");
        }
        try {
            // Uses the notification row mapper, and the result is neither read from nor written to
            // the cache.
            TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService = namedParameterJdbcTemplateForSmallQuery.queryForObject(query, parameters,
                    connectivityRowMappers.getTapiConnectivityConnectivityServiceForNotification());
            return lTapiConnectivityService;
        } catch (EmptyResultDataAccessException e) {
            throw new InvalidUuidException("Invalid Connectivity Service Invariant Id : " + connectivityServiceId);
        }
    }
    
    /**
     * Returns the context holding only connectivity-service and connection uuids, cached under one
     * fixed key and coordinated through the resource registry so concurrent callers can share one
     * load.
     */
    @Override
    public TapiConnectivityContextConnectivityContext getConnectivityContextRef() {
    	TapiConnectivityContextConnectivityContext lContext = null;
    	
    	// This cache read happens whatever isBypassCache says.
    	lContext = resourceRegistry.getCachedResultIfPresent(RESOURCE_KEY_CONN_SERVICES_REF, TapiConnectivityContextConnectivityContext.class);
    	
    	if (lContext != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        "TapiConnectivityConnectivityContextRef", RESOURCE_KEY_CONN_SERVICES_REF);
            }
            return lContext;
        }

        boolean lResourceRegistered = false;

        try {
            // When the registry accepts the key and reports a result to wait for, waitForResult
            // supplies the context and no query runs on this thread.
            lResourceRegistered = resourceRegistry.register(RESOURCE_KEY_CONN_SERVICES_REF);

            if (lResourceRegistered) {
                

                if (resourceRegistry.shouldWaitForResult()) {
                    return resourceRegistry.waitForResult(TapiConnectivityContextConnectivityContext.class);
                }
            }

          //Retrieving from database
            
            lContext = new TapiConnectivityContextConnectivityContext();         
            
            // Both reference lists carry uuids only, taken from the two join queries above.
            lContext.setConnectivityService(getConnectivityServiceRefList());
           
            lContext.setConnection(getConnectionRefList());
            
            

            if (lResourceRegistered) {
                // The result is published to the registry only when this thread registered the
                // key; the finally block unregisters it even when a query throws.
                resourceRegistry.setResultAndNotifyAll(lContext);
            }
            
        } finally {
            if (lResourceRegistered) {
                resourceRegistry.unregister();
            }
        }
    	return lContext;
    }
    
    /**
     * Builds a list of connectivity-service objects that carry only a uuid, one per mapper row
     * matched to a network connection by invariant id.
     */
    @Override
	public List<TapiConnectivityConnectivitycontextConnectivityService> getConnectivityServiceRefList() {
    	// Rows are added as the callback receives them, so the list keeps the query's row order;
    	// 5000 is only the starting capacity.
    	List<TapiConnectivityConnectivitycontextConnectivityService> connectivityServiceList = new ArrayList<>(5000);
		jdbcTemplate.query(CONNECTIVITY_REFLIST_QUERY, (RowCallbackHandler)(rs -> {
			TapiConnectivityConnectivitycontextConnectivityService connService = new TapiConnectivityConnectivitycontextConnectivityService();
			connService.setUuid(rs.getString("uuid"));
			connectivityServiceList.add(connService);
		}));
		
		return connectivityServiceList;
	}
    
    /**
     * Builds a list of connection objects that carry only a uuid, one per mapper row matched to a
     * network connection id.
     */
    @Override
	public List<TapiConnectivityConnection> getConnectionRefList() {
    	List<TapiConnectivityConnection> connectionList = new ArrayList<>(5000);
		jdbcTemplate.query(CONNECTION_REFLIST_QUERY, (RowCallbackHandler)(rs -> {
			TapiConnectivityConnection conn = new TapiConnectivityConnection();
			conn.setUuid(rs.getString("uuid"));
			connectionList.add(conn);
		}));
		
		return connectionList;
	}

    /**
     * This method retrieves the tapi connectivity details
     */
    @Deprecated
    @Override
    public TapiConnectivityContextConnectivityContext getTapiConnectivityTapiContext() {
        // Fills only the connectivity-service list, with uuid and empty constraints, unlike
        // getConnectivityContextRef which also adds connections.
        final TapiConnectivityContextConnectivityContext tapiConnectivityContext = new TapiConnectivityContextConnectivityContext();

        String query = connectivityServiceQueryBuilder.getConnectivityServiceListQuery();
        logger.trace("ConnectivityReterivalDaoImpl getTapiConnectivityTapiContext() Start Processing ConnectivityService");

        final MapSqlParameterSource paramSource = new MapSqlParameterSource();
        ExecutorService connectionExecutor = Executors.newFixedThreadPool(environment.getProperty("nrct.cip.coreThreads", Integer.class, 5), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "ConnectivityConnectionExecutorThread");
            }
        });

        // processCIPAsync walks the ResultSet underlying this row set rather than the row set
        // itself.
        ResultSetWrappingSqlRowSet wrappedResultSet = (ResultSetWrappingSqlRowSet) namedParameterJdbcTemplate.queryForRowSet(query, paramSource);

        logger.trace("ConnectivityReterivalDaoImpl getTapiConnectivityTapiContext() End of ConnectivityService");

        tapiConnectivityContext.setConnectivityService(processCIPAsync(wrappedResultSet));
        connectionExecutor.shutdown();

        return tapiConnectivityContext;
    }

    /**
     * Turns each row with a non-null CONNECTIVITY_SERVICE_UUID into a connectivity-service entry
     * with that uuid and empty resilience and routing constraints; rows without a uuid are
     * skipped.
     */
    private List<TapiConnectivityConnectivitycontextConnectivityService> processCIPAsync(ResultSetWrappingSqlRowSet wrappedRs) {
        ResultSet rs = wrappedRs.getResultSet();
        List<TapiConnectivityConnectivitycontextConnectivityService> cipAvailable = new ArrayList<>();
        List<CompletableFuture<TapiConnectivityConnectivitycontextConnectivityService>> cipTobeInserted = new
                ArrayList<>();
        try {
            while (rs.next()) {
                String fdn = null;
                fdn = rs.getString("CONNECTIVITY_SERVICE_FDN");
                String uuid = rs.getString("CONNECTIVITY_SERVICE_UUID");



                if (uuid != null) {

                	TapiConnectivityConnectivitycontextConnectivityService cipRef = new TapiConnectivityConnectivitycontextConnectivityService();
                	TapiPathComputationRoutingConstraint pathComputationRoutingConstraint = new TapiPathComputationRoutingConstraint();
                    TapiConnectivityResilienceConstraint connectivityResilienceConstraint = new TapiConnectivityResilienceConstraint();

                    cipRef.setUuid(uuid);

                    // The flags are set to null explicitly so the constraint objects carry no
                    // values.
                    connectivityResilienceConstraint.setIsCoordinatedSwitchingBothEnds(null);
                    pathComputationRoutingConstraint.setIsExclusive(null);		
                    connectivityResilienceConstraint.setIsLockOut(null);
                    connectivityResilienceConstraint.setIsFrozen(null);

                    cipRef.setResilienceConstraint(connectivityResilienceConstraint);
                    cipRef.setRoutingConstraint(pathComputationRoutingConstraint);
                    cipAvailable.add(cipRef);
                }
            }
        } catch (SQLException e) {
            // A SQL error stops the scan, but the entries built so far are still returned.
            logger.error("SQLException in CipRowMapper: {}", e);

        }

        List<TapiConnectivityConnectivitycontextConnectivityService> result2 = cipTobeInserted.stream().map(cip -> {
            try {
                return cip.join();
            } catch (Exception ex) {
                logger.error("error in CipRowMapper : {}", ex);
                return null;
            }
        }).collect(Collectors.toList());
        cipAvailable.addAll(result2);
        return cipAvailable;
    }


    /**
     * This method retrieves the tapi connectivity details through the chunked context retrieval
     */
    @Override
    public ResponseBodyEmitter getTapiConnectivityTapiContextDetails(TapiObjectDepthEnumType aInDepthEnum, String aInFields, boolean isCommonContextRetrieval, boolean chunked) {
    	
    	// Delegates to connectivityContextRetrieval with the same depth, field filter and flags.
    	return connectivityContextRetrieval.getChunkedTapiConnectivityTapiContextDetails(aInDepthEnum, aInFields, isCommonContextRetrieval, chunked);
    }

    private RowMapper<List<NfmtConstraintData>> omsLinks = new RowMapper<List<NfmtConstraintData>>() {
        @Override
        public List<NfmtConstraintData> mapRow(final ResultSet rs, final int rowNum) throws SQLException {
            // Maps the single column of the function's row, an SQL array of structs, into a list
            // of links; each struct's attributes are read by position.
            final Array functionResult = (Array) rs.getObject(1);
            final Object[] connectivityServiceRecords = (Object[]) functionResult.getArray();

            // a set is used to drop duplicate records returned by the function
            final Set<NfmtConstraintData> results = new HashSet<>();
            for (final Object connectivityServiceRecord : connectivityServiceRecords) {
                final Struct connectivityService = (Struct) connectivityServiceRecord;
                results.add(mapAttributes(connectivityService.getAttributes()));
            }
            // Set order, not the function's order, decides the list order; records count as
            // duplicates when NfmtConstraintData's equals treats them as equal.
            return new ArrayList<>(results);
        }

        // Positions 0 to 9 hold protection type, link name, link id and layer rate, then the A-end
        // NE id, name and NPR NE id and the same three for the Z end; numeric attributes arrive as
        // strings and are parsed with Integer.valueOf.
        private NfmtConstraintData mapAttributes(final Object[] attributes) {
            final NfmtConstraintData link = new NfmtConstraintData();
            link.setaNeid(Integer.valueOf((String) attributes[4]));
            link.setaNeName((String) attributes[5]);
            link.setaNprneid(Integer.valueOf((String) attributes[6]));
            link.setzNeid(Integer.valueOf((String) attributes[7]));
            link.setzNeName((String) attributes[8]);
            link.setzNprneid(Integer.valueOf((String) attributes[9]));
            link.setLayerRate((String) attributes[3]);
            link.setLinkId(Integer.valueOf((String) attributes[2]));
            link.setLinkName((String) attributes[1]);
            final String protectionType = (String) attributes[0];
            // WORK and UNPROTECTED both map to the WORK role; any other protection type becomes
            // PROTECT.
            if (protectionType.equals("WORK") || protectionType.equals("UNPROTECTED")) {
                link.setRole(TapiConnectivityProtectionRole.WORK.toString());
            } else {
                link.setRole(TapiConnectivityProtectionRole.PROTECT.toString());
            }
            if (logger.isDebugEnabled()) {
                logger.debug("omsLinks, link = {}", link);
            }
            return link;
        }
    };

    /**
     * This method retrieves oms links information for the specific connectionId passed
     */
    @Override
    public List<NfmtConstraintData> getPhysicalLinksFromConnId(final int connId) {
        final Map<String, String> params = new HashMap<>();
        // The id is bound as a string; calling the function from dual yields one row, whose list
        // get(0) returns.
        params.put("connId", Integer.toString(connId));
        final List<List<NfmtConstraintData>> list = namedParameterJdbcTemplateForSmallQuery.query("select TAPI_CoRoute_InclusionExclusion_Function(:connId) from dual", params, omsLinks);
        return list.get(0);
    }

    /**
     * This method finds the co-routed tunnel for a given connection ID
     */
    @Override
    public NfmtConstraintData getCoRoutedTunnelByConnId(final int connId) {
        // Several component rows can match; ROWNUM keeps the first one the database returns, and
        // its source and sink NEs become the A and Z ends.
        final String query = "SELECT * FROM (" +
                "SELECT nc.CONNECTIONID, nc.CONNECTIONNAME, nc.EFFECTIVERATE, a.USERLABEL AS A_NENAME, z.USERLABEL AS Z_NENAME " +
                "FROM networkconnection nc " +
                "JOIN nccomponent ncc ON ncc.CONNECTIONID = nc.CONNECTIONID " +
                "JOIN ason_ne a ON a.WDMNODEHANDLE = ncc.SRCNEID " +
                "JOIN ason_ne z ON z.WDMNODEHANDLE = ncc.SINKNEID " +
                "WHERE nc.CONNECTIONID = :connId" +
                ") WHERE ROWNUM <= 1";
        final Map<String, Object> params = new HashMap<>();
        params.put("connId", connId);
        return namedParameterJdbcTemplateForSmallQuery.query(query, params, new ResultSetExtractor<NfmtConstraintData>() {
            @Override
            public NfmtConstraintData extractData(final ResultSet rs) throws SQLException, DataAccessException {
                if (rs.next()) {
                    final NfmtConstraintData tunnel = new NfmtConstraintData();
                    tunnel.setLinkId(rs.getInt("CONNECTIONID"));
                    final String connectionName = rs.getString("CONNECTIONNAME");
                    tunnel.setLinkName(connectionName != null ? connectionName : "");
                    final String effectiverate = rs.getString("EFFECTIVERATE");
                    // A blank or missing rate falls back to OTSIGTunnel, while a present one is
                    // trimmed.
                    if (StringUtils.hasText(effectiverate)) {
                        tunnel.setLayerRate(effectiverate.trim());
                    } else {
                        tunnel.setLayerRate("OTSIGTunnel");
                    }

                    // Type and role are fixed values here, not read from the database.
                    tunnel.setType("Trail");
                    tunnel.setRole(TapiConnectivityProtectionRole.WORK.toString());

                    String aNeName = rs.getString("A_NENAME");
                    String zNeName = rs.getString("Z_NENAME");

                    // A missing name becomes an empty string, and a name containing #OCS is cut at
                    // its first #, so NE7#OCS-2 becomes NE7.
                    if (StringUtils.hasText(aNeName)) {
                        if(aNeName.contains("#OCS")) {
                        	aNeName = aNeName.substring(0, aNeName.indexOf("#"));
                        }
                        tunnel.setaNeName(aNeName);
                    } else {
                        tunnel.setaNeName("");
                    }

                    if (StringUtils.hasText(zNeName)) {
                        if(zNeName.contains("#OCS")) {
                        	zNeName = zNeName.substring(0, zNeName.indexOf("#"));
                        }
                        tunnel.setzNeName(zNeName);
                    } else {
                        tunnel.setzNeName("");
                    }
                    return tunnel;
                } else {
                    return null;
                }
            }
        });
    }

    public ConnectivityServiceDetailsMapper getConnectivityServiceDetailsMapper() {
        return connectivityServiceDetailsMapper;
    }

    public void setConnectivityServiceDetailsMapper(ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper) {
        this.connectivityServiceDetailsMapper = connectivityServiceDetailsMapper;
    }

    /**
     * Groups the connection parameters whose names appear in TAPI_CONNECTIONPARAMETERS into a map
     * from connection id to parameter name and value.
     */
    private Map<String, Map<String, String>> populateConnectionParametersCache() {
        return jdbcTemplate.query("select conparam.connectionid, conparam.connectionparametername," +
                        "conparam.connectionparametervalue from connectionparameters conparam " +
                        "join TAPI_CONNECTIONPARAMETERS params1 on params1.CONNECTIONPARAMETERNAME = " +
                        "conparam.connectionparametername " +
                        "  order by conparam.connectionid ",
                new ResultSetExtractor<Map<String, Map<String, String>>>() {
                    @Override
                    public Map<String, Map<String, String>> extractData(ResultSet rs)
                            throws SQLException, DataAccessException {
                        rs.next();
                        String previous = rs.getString("connectionid");
                        Map<String, Map<String, String>> cacheMap = new HashMap<>(5000);
                        Map<String, String> connectionMap = new HashMap<>();
                        // Relies on the ORDER BY so that rows for one connection are contiguous
                        // and a change of id closes the previous group; ids 1, 1, 2 with
                        // parameters p, q, r give {1={p, q}, 2={r}}.
                        do {
                            if (rs.getString("connectionid").equals(previous)) {
                                connectionMap.put(rs.getString("connectionparametername"),
                                        rs.getString("connectionparametervalue"));
                            } else {
                                cacheMap.put(previous, connectionMap);
                                previous = rs.getString("connectionid");
                                connectionMap = new HashMap<>();
                                connectionMap.put(rs.getString("connectionparametername"),
                                        rs.getString("connectionparametervalue"));
                            }
                        } while (rs.next());
                        // The last group is stored after the loop because no id change follows it.
                        cacheMap.put(previous, connectionMap);
                        return cacheMap;
                    }

                });
    }

    /**
     * Reconciles the connectivity-service mapper table with the network connections: the sync row
     * mapper receives the FDN-keyed cache and the ENE id set, then unvisited services are deleted
     * by FDN, followed by PM data left without a mapper row.
     */
    @Override
    public void TapiSyncForConnectivityService() {
        long start = System.currentTimeMillis();
        if (logger.isInfoEnabled())
            logger.info("Tapi Sync For Connectivity Service started..!");

        try {
            // fdnNeeded is true because the cache is keyed on fdn and stale entries are later
            // deleted by FDN.
            Map<String, TapiValidRecordHandler> csCache =
                    prepareCacheForMapperTables(TapiFdnTablesEnum.TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER
                            , CS_CACHE_QUERY, "fdn", true, null);

            // Invariant ids of connections that end on an External Network NE, filtered as
            // described at prepareCacheForENE.
            Set<String> eneCache = prepareCacheForENE();

            String query = connectivityServiceQueryBuilder.getSyncQueryForConnectivityService();

            namedParameterJdbcTemplate.query(query,
                    tapiConnectivityContextSyncRowMapper.syncForConnectvityServiceRowMapper(csCache
                            , eneCache));

            // Runs after the sync query, so every entry the row mapper marked as visited survives
            // the delete.
            tapiConnectivityContextSyncRowMapper.deleteRecords(filterRecordsToDelete(csCache, TapiStaleRecordIdentifier.FDN),
                    connectivityServiceDeleteQuery, ElementTypeEnum.CONNECTIVITY_SERVICE);

            // Queried after the mapper delete, so PM rows of services removed a moment ago are
            // included.
            List<String> stalePMDataToBeDeleted = namedParameterJdbcTemplate.queryForList(stalePMData, new HashMap<>(), String.class);

            tapiConnectivityContextSyncRowMapper.deleteRecords(stalePMDataToBeDeleted,
                    connectivityServicePMDataDeleteQuery, ElementTypeEnum.CONNECTIVITY_SERVICE_PM_DATA);
            if (logger.isInfoEnabled())
                logger.info("Tapi Sync For Connectivity Service completed..! : {}", System.currentTimeMillis() - start);
        } catch (Exception e) {
            // Failures are not rethrown; a line is appended to the syncErrorReason parameter,
            // keeping the text already stored there.
            logger.warn("Exception occured in the Tapi Sync for Connectivity Service : {}", e);
            //Error Incident logging
            final TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
            final String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";

            tapiParameterDao.updateTapiParameter("syncErrorReason",
                    exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API connectivity-service. "));
        }

    }

    /**
     * Reconciles the connection mapper table: the cache is keyed by identifier without FDNs, and
     * the ENE and Y-cable lookups are built before the sync query that receives them.
     */
    @Override
    public void TapiSyncForConnection() {
        final long start = System.currentTimeMillis();
        if (logger.isInfoEnabled())
            logger.info("Tapi Sync For Connection started..");

        try {
            Map<String, TapiValidRecordHandler> connectionCache =
                    prepareCacheForMapperTables(TapiFdnTablesEnum.TAPI_CONNECTION_UUID_FDN_MAPPER, CONNECTION_CACHE_QUERY,
                            IDENTIFIER, false, null);

            Map<String, Boolean> externalNE = prepareExternalNeMap();

            // When no External Network NE exists, both ENE lookups are replaced by empty
            // collections and their queries do not run.
            Set<String> eneCache = externalNE != null && !externalNE.isEmpty() ?  prepareCacheForENE() : new HashSet<>();

            Map<String, TapiEneEndPointDetails> eneHandler = externalNE != null && !externalNE.isEmpty() ? prepareCEPDetailsForENE() : new HashMap<>();

            Map<String, String> tpYCableMap = getEndPointForYCable();

            String query = connectivityServiceQueryBuilder.getSyncQueryForConnection();


            // prepareCEPforYCableBulk runs while the arguments are built, before the sync query;
            // any SQLException it raises lands in the catch below.
            namedParameterJdbcTemplate.query(query,
                    tapiConnectivityContextSyncRowMapper.syncForConnectionRowMapper(connectionCache, externalNE, eneHandler,
                            prepareCEPforYCableBulk(), tpYCableMap, eneCache));
            // Unvisited connections are removed by identifier, the key of connectionCache.
            tapiConnectivityContextSyncRowMapper.deleteRecords(filterRecordsToDelete(connectionCache,
                            TapiStaleRecordIdentifier.IDENTIFIER), connectionDeleteQuery,
                    ElementTypeEnum.CONNECTION);
        } catch (Exception e) {
            logger.warn("Exception occured in the Tapi Sync for Connection : {}", e);
            //Error Incident logging
            final TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
            final String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";

            tapiParameterDao.updateTapiParameter("syncErrorReason",
                    exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API connection. "));
        }
        // Sits outside the try, so the completion time is logged after a failure too.
        if (logger.isInfoEnabled())
            logger.info("Tapi Sync For Connection completed..! : {}", System.currentTimeMillis() - start);
    }

    /**
     * Reconciles the lower-connection mapper table; its cache is keyed by identifier, but stale
     * rows are removed by uuid.
     */
    @Override
    public void TapiSyncForLowerConnection() {
        final long start = System.currentTimeMillis();
        if (logger.isInfoEnabled())
            logger.info("Tapi Sync For LowerConnection started..");

        try {
            Map<String, TapiValidRecordHandler> lowerConnectionCache = prepareCacheForMapperTables(TapiFdnTablesEnum.TAPI_LOWERCONNECTION_UUID_FDN_MAPPER,
                    LOWERCONNECTION_CACHE_QUERY, IDENTIFIER, true, null);

            String query = connectivityServiceQueryBuilder.getSyncQueryForLowerConnection();

            namedParameterJdbcTemplate.query(query,
                    tapiConnectivityContextSyncRowMapper.syncForLowerConnectionRowMapper(lowerConnectionCache));

            tapiConnectivityContextSyncRowMapper.deleteRecords(filterRecordsToDelete(lowerConnectionCache,
                            TapiStaleRecordIdentifier.UUID), lowerConnectionDeleteQuery,
                    ElementTypeEnum.LOWERCONNECTION);
            if (logger.isInfoEnabled())
                logger.info("Tapi Sync For Lower connection completed..! : {}", System.currentTimeMillis() - start);
        } catch (Exception e) {
            logger.warn("Exception occured in the Tapi Sync for LowerConnection : {}", e);
            //Error Incident logging
            final TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
            final String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";

            tapiParameterDao.updateTapiParameter("syncErrorReason",
                    exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API lower connection. "));
        }
    }

    /**
     * Reconciles the CEP mapper table in a fixed order: NEP caches, the first-time flag, the CEP
     * cache that reads the flag, four queries that collect CEPs to persist, the first-time update,
     * the stale delete and the final persist.
     */
    @Override
    public void TapiSyncForConnectionEndPoint() {
        final long start = System.currentTimeMillis();
        if (logger.isInfoEnabled())
            logger.info("Tapi Sync For ConnectionEndPoint started..");
        try {
            Map<String, String> nodeNepCache = new HashMap<>();

            // Also fills nodeNepCache with NEP uuid to node uuid, which the row mapper and the CEP
            // cache loader both receive.
            Map<String, String> nepCache = prepareNepCache(nodeNepCache);

            tapiConnectivityContextSyncRowMapper.setNepNodeCache(nodeNepCache);
            List<String> tpCacheForComponentSnc = prepareCacheForComponentSncTpDetails();
            // Must run before the CEP cache is loaded below, since rows are copied into csecache
            // only when this flag is set.
            isFirstTimeSync = computeFirstTimeSync();

            // fdnNeeded is true and nodeNepCache is passed so the first-time branch can build
            // tapi-ref paths.
            Map<String, TapiValidRecordHandler> cepCache = prepareCacheForMapperTables(TapiFdnTablesEnum.TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER
                    , CEP_CACHE_QUERY, IDENTIFIER, true, nodeNepCache);

            Map<String, Object> mapConnectionEndPointToPersist = new HashMap<>(1000);
            Map<String, Map<String, String>> connIdTpIdNeIdLccMap = this.connIdTpIdNeIdLccMap();
            Map<String, TapiConnectionEndpointUuidFdnMapper> updateCEPList = null;
            // Allocated only on a first-time sync; in every other run the row mapper receives
            // null.
            if (isFirstTimeSync)
                updateCEPList = new HashMap<String, TapiConnectionEndpointUuidFdnMapper>(1000);
            String cepNcQuery = connectivityServiceQueryBuilder
                    .getSyncQueryForConnectionEndPointForNetworkConnection();
            // Network-connection, lower-connection, Y-cable and ENE CEPs all go into the same
            // mapConnectionEndPointToPersist, which is written only at the end.
            namedParameterJdbcTemplate.query(cepNcQuery,
                    tapiConnectivityContextSyncRowMapper.getSyncRowMapperForCep(mapConnectionEndPointToPersist
                            , nepCache, cepCache, connIdTpIdNeIdLccMap, updateCEPList, csecache));

            String cepSncQuery = connectivityServiceQueryBuilder
                    .getSyncQueryForConnectionEndPointForLowerConnection();
            namedParameterJdbcTemplate.query(cepSncQuery,
                    tapiConnectivityContextSyncRowMapper.getSyncRowMapperForLowerCep(mapConnectionEndPointToPersist
                            , nepCache, cepCache, tpCacheForComponentSnc));

            String cepForYcable = connectivityServiceQueryBuilder
                    .getSyncQueryForConnectionEndPointForYcable();
            namedParameterJdbcTemplate.query(cepForYcable,
                    tapiConnectivityContextSyncRowMapper.getSyncQueryForConnectionEndPointForYcableRowMapper(
                            mapConnectionEndPointToPersist, nepCache, cepCache));


            String cepForENE = connectivityServiceQueryBuilder
                    .getSyncQueryForConnectionEndPointForENE();
            namedParameterJdbcTemplate.query(cepForENE,
                    tapiConnectivityContextSyncRowMapper.getSyncQueryForConnectionEndPointForENERowMapper(
                            mapConnectionEndPointToPersist, nepCache, cepCache))                ;
            
            // The flag parameter is deleted after the update, so the next run gets false from
            // computeFirstTimeSync.
            if (isFirstTimeSync) {
                if(updateCEPList != null && !updateCEPList.isEmpty()) {
                    logger.info("Updating CEP-NEP association for first time starts");
                    tapiConnectivityContextSyncRowMapper.updateConnectionEndPoints(updateCEPList);
                    logger.info("Updating CEP-NEP association for first time completed ");
                }

                boolean deleted = tapiParameterDao.deleteParameter("firstTimeUpdateCEP");
                if(deleted)    
                    logger.info("TapiParameter {} is deleted", "firstTimeUpdateCEP");
                 else
                     logger.info("TapiParameter {} is not deleted", "firstTimeUpdateCEP");

            }
            // Stale mapper rows are removed before the collected CEPs are persisted; this delete
            // also drops rows with a null identifier.
            tapiConnectivityContextSyncRowMapper.deleteRecords(filterRecordsToDelete(cepCache,
                            TapiStaleRecordIdentifier.IDENTIFIER), cepDeleteQuery,
                    ElementTypeEnum.CONNECTION_END_POINT);

            tapiConnectivityContextSyncRowMapper.persistConnectionEndPoints(mapConnectionEndPointToPersist);

        } catch (Exception e) {
            logger.warn("Exception occured in the Tapi Sync for Connection End Point : {}", e);

            //Error Incident logging
            final TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
            final String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "";

            tapiParameterDao.updateTapiParameter("syncErrorReason",
                    exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API connection-end-point. "));
        }
        if (logger.isInfoEnabled())
            logger.info("Tapi Sync For ConnectionEndPoint completed..! : {}", System.currentTimeMillis() - start);
    }

    /**
     * True only when the firstTimeUpdateCEP parameter exists and its value is TRUE in any case; a
     * missing parameter gives false.
     */
    private Boolean computeFirstTimeSync() {
        TapiParameter tapiParameter  = tapiParameterDao.getTapiParameter("firstTimeUpdateCEP");
        return tapiParameter != null && tapiParameter.getParameterValue().equalsIgnoreCase("TRUE");
    }

    /**
     * Caches, keyed by FDN, the MC-rate connection mapper rows whose network connection rate is
     * not 230, each with uuid and uuididentifier.
     */
    private Map<String, TapiValidRecordHandler> getVirtualMcConnectionCache() {
        String query = "select fdn,uuid,con.uuididentifier from tapi_connection_uuid_fdn_mapper con\n" +
                "join networkconnection nc on con.identifier = nc.connectionid\n" +
                "where con.layerrate = 'MC' and nc.connectionrate != 230";
        Map<String, TapiValidRecordHandler> virtualMcConnectionCache = new HashMap<>();
        jdbcTemplate.query(query, (RowCallbackHandler) (resultSet -> {
            TapiValidRecordHandler tapiRecord = new TapiValidRecordHandler(resultSet.getString("uuid"), resultSet.getString("FDN"));
            tapiRecord.setUuidIdentifier(resultSet.getString("uuididentifier"));
            virtualMcConnectionCache.put(tapiRecord.getFdn(), tapiRecord);
        }));
        return virtualMcConnectionCache;
    }

    /**
     * Fills two maps in one pass: the returned one maps the composed NEP key to the NEP uuid, and
     * nodeNepCache maps each NEP uuid to its parent node uuid.
     */
    private Map<String, String> prepareNepCache(Map<String, String> nodeNepCache) {
        // Presized from the mapper table's row count to limit rehashing.
        Map<String, String> nepCache = new HashMap<>(tapiCommonUtil.getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER.name()));
        return namedParameterJdbcTemplate.query(NEP_CACHE_QUERY, (ResultSet rs) -> {
            while (rs.next()) {
                nepCache.put(rs.getString("key"), rs.getString("uuid"));
                nodeNepCache.put(rs.getString("uuid"), rs.getString("parentuuid"));
            }
            return nepCache;
        });
    }

    /**
     * Loads a mapper table into a map keyed by the given column; each value is a record with uuid
     * and uuididentifier, plus fdn when fdnNeeded is set, and the sync passes later read these
     * records.
     */
    private Map<String, TapiValidRecordHandler> prepareCacheForMapperTables(TapiFdnTablesEnum table, String query, String key, boolean fdnNeeded, Map<String, String> nodeNepCache) {
        Map<String, TapiValidRecordHandler> cache = new HashMap<>(tapiCommonUtil.getRecordCountOfFdnTable(table.name()));
        return namedParameterJdbcTemplate.query(query, (ResultSet rs) -> {
            if (fdnNeeded) {
                while (rs.next()) {
                    TapiValidRecordHandler tapiRecord = new TapiValidRecordHandler(rs.getString("uuid"), rs.getString("fdn"));
                    tapiRecord.setUuidIdentifier(rs.getString("uuididentifier"));
                    TapiValidRecordHandler existingTapiRecord;
                    // A duplicate key keeps the first record in the map and passes the newer one
                    // to it through setList.
                    if((existingTapiRecord = cache.putIfAbsent(rs.getString(key), tapiRecord)) != null) {
                        List<TapiValidRecordHandler> linkedList = new LinkedList<>();
                        linkedList.add(tapiRecord);
                        existingTapiRecord.setList(linkedList);
                    }
                    // Only during a first-time CEP sync are rows that have an identifier also
                    // copied into csecache, with a tapi-ref path when the NEP's node is known.
                    if(isFirstTimeSync && table.equals(TapiFdnTablesEnum.TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER)) {
                        String identifier = rs.getString(IDENTIFIER);
                        TapiConnectionEndpointUuidFdnMapper cseFdnMapper = new TapiConnectionEndpointUuidFdnMapper();
                        if(null != identifier) {
                            cseFdnMapper.setFdn(rs.getString("FDN"));
                            cseFdnMapper.setIdentifier(rs.getString(IDENTIFIER));
                            cseFdnMapper.setUuid(rs.getString("uuid"));
                            cseFdnMapper.setUuidIdentifier(rs.getString("uuididentifier"));
                            cseFdnMapper.setParentuuid(rs.getString("PARENTUUID"));
                            cseFdnMapper.setLayerRate(rs.getString("layerrate"));
                            cseFdnMapper.setInsertedby(rs.getString("INSERTEDBY"));
                            // Reloaded for every such row.
                            topoRoot = tapiParameterDao.getTapiParameter("topo:root");
    
                            String nepuuid = cseFdnMapper.getParentuuid();
                            if (nodeNepCache != null && !nodeNepCache.isEmpty()
                                    && StringUtils.hasText(nepuuid)) {
                                String nodeUuid = nodeNepCache.getOrDefault(nepuuid, null);
                                // The path names topology root, node, owned NEP and CEP uuid in
                                // turn; the node comes from nodeNepCache by the CEP's parent NEP
                                // uuid.
                                String tapiRef = "tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology=" + topoRoot.getParameterValue() +
                                        "/node=" + nodeUuid +
                                        "/owned-node-edge-point=" + nepuuid +
                                        "/tapi-connectivity:cep-list/connection-end-point=" + cseFdnMapper.getUuid();
                                cseFdnMapper.setTapiRef(tapiRef);
                            }
                            csecache.put(identifier, cseFdnMapper);
                        }
                    }
                }
            } else {
                // Without FDNs a duplicate key overwrites, so the last row for a key wins.
                while (rs.next()) {
                    TapiValidRecordHandler tapiRecord = new TapiValidRecordHandler(rs.getString("uuid"));
                    tapiRecord.setUuidIdentifier(rs.getString("uuididentifier"));
                    cache.put(rs.getString(key), tapiRecord);
                }
            }
            return cache;
        });
    }

    /**
     * Returns the key, FDN or uuid of every entry whose visited flag is unset; a null cache or an
     * unmatched key type yields an empty list.
     */
    private List<String> filterRecordsToDelete(Map<String, TapiValidRecordHandler> cache, TapiStaleRecordIdentifier key) {
        List<String> toBeDeleted = new ArrayList<>();
        if (cache != null) {
            switch (key) {
                case IDENTIFIER:
                    toBeDeleted = cache.entrySet().parallelStream().filter(predicate -> !predicate.getValue().isVisited())
                            .map(mapper -> mapper.getKey()).collect(Collectors.toList());
                    break;
                case FDN:
                    toBeDeleted = cache.entrySet().parallelStream().filter(predicate -> !predicate.getValue().isVisited())
                            .map(mapper -> mapper.getValue().getFdn()).collect(Collectors.toList());
                    break;
                case UUID:
                    toBeDeleted = cache.entrySet().parallelStream().filter(predicate -> !predicate.getValue().isVisited())
                            .map(mapper -> mapper.getValue().getUuid()).collect(Collectors.toList());
                    break;
                default:
                    break;
            }
        }
        return toBeDeleted;
    }

    /**
     * Maps each External Network NE handle to TRUE; an empty result tells TapiSyncForConnection to
     * skip its ENE lookups.
     */
    private Map<String, Boolean> prepareExternalNeMap() {
        Map<String, Boolean> cache = new HashMap<>();

        return namedParameterJdbcTemplate.query(ENE_NODES_MAP,(ResultSet rs) -> {
            while (rs.next()) {
                cache.put(rs.getString("handle"), Boolean.TRUE);
            }
            return cache;
        });
    }


    /**
     * Groups the YCABLE_CTPS rows by connection id into a list of endpoint TP ids, using the CTP
     * when one exists and the PTP otherwise; rows (5, ptp 10, no ctp) and (5, ptp 11, ctp 21) give
     * connection 5 the list [10, 21].
     */
    private Map<String, List<String>> prepareCEPforYCableBulk() throws SQLException {
        return namedParameterJdbcTemplate.query(YCABLE_CTPS, (ResultSet rs) -> {
            long start = System.currentTimeMillis();
            boolean isPresent = rs.next();
            if (isPresent) {
                String previous = rs.getString("connectionid");
                Map<String, List<String>> cacheMap = new HashMap<>(100);
                List<String> yCableCeps = new ArrayList<>(4);
                do {
                    if (rs.getString("connectionid").equals(previous)) {
                        yCableCeps.add(rs.getString("CTPID") != null ? rs.getString("CTPID") : rs.getString("PTPID"));
                    } else {
                        cacheMap.put(previous, yCableCeps);
                        previous = rs.getString("connectionid");
                        yCableCeps = new ArrayList<>(4);
                        yCableCeps.add(rs.getString("CTPID") != null ? rs.getString("CTPID") : rs.getString("PTPID"));
                    }
                } while (rs.next());
                // The last group is added after the loop; an empty result gives an empty map.
                cacheMap.put(previous, yCableCeps);
                return cacheMap;
            } else {
                logger.info("time taken prepareCEPforYCableBulk : {}", System.currentTimeMillis() - start);
                return new HashMap<>();
            }
        });
    }

    /**
     * Groups the ENE bulk query rows by eneptp, turning each row into a TapiEneHandler. Only
     * consecutive rows with the same eneptp are merged, so a value that appears again later
     * replaces its earlier group in the map.
     */
    private Map<String, List<TapiEneHandler>> prepareManagedCEPForENE() throws SQLException {
        return namedParameterJdbcTemplate.query(ConnectionDetailsBulkRetrievalQueries.getEneBulkQuery(), (ResultSet rs) -> {
                    long start = System.currentTimeMillis();
                    boolean isPresent = rs.next();
                    if (isPresent) {
                        String previous = rs.getString("eneptp");
                        Map<String, List<TapiEneHandler>> cacheMap = new HashMap<>(500);
                        List<TapiEneHandler> connectionRef = new ArrayList<>();
                        do {
                            if (rs.getString("eneptp").equals(previous)) {
                                connectionRef.add(connectionDetailsBulkMapper.mapTapiEneHandler(rs));
                            } else {
                                cacheMap.put(previous, connectionRef);
                                previous = rs.getString("eneptp");
                                connectionRef = new ArrayList<>();
                                connectionRef.add(connectionDetailsBulkMapper.mapTapiEneHandler(rs));
                            }
                        } while (rs.next());
                        cacheMap.put(previous, connectionRef);
                        return cacheMap;
                    } else {
                        logger.info("time taken prepareManagedCEPForENE : {}", System.currentTimeMillis() - start);
                        return new HashMap<>();
                    }
                }
        );
    }
    
    /**
     * Puts each CEP of a non-empty list into the cache under its own uuid on CompletableFuture's
     * default asynchronous executor; the caller does not wait, and a null or empty list or a
     * disabled cache service returns at once.
     */
    private void cacheTapiConnCepListDataAsync(
			TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList aInTapiConnectivityCepList) {
		if ((aInTapiConnectivityCepList == null) || (aInTapiConnectivityCepList.getConnectionEndPoint() == null)) {
			return;
		}
		
		if (aInTapiConnectivityCepList.getConnectionEndPoint().isEmpty()) {
			return;
		}     	

    	if (!resourceRegistry.getTapiCacheService().isCacheServiceEnabled()) {
    		if (logger.isDebugEnabled())
    			logger.debug("T-API Cache Service is disabled.");
    		return;
    	}
    	
    	CompletableFuture.runAsync(new Runnable() {

			@Override
			public void run() {				
	    		TapiCacheService lCacheService =  resourceRegistry.getTapiCacheService();
	    		aInTapiConnectivityCepList.getConnectionEndPoint().forEach((TapiConnectivityCeplistConnectionEndPoint tapiCEP) -> {
						lCacheService.put(tapiCEP.getUuid(), tapiCEP);
					});
			}
    	});
    }

    /**
     * This method get the SDH connection-id for the specified asonRouted connection.
     *
     * @return the SDH connection-id if found, '-1' otherwise.
     */
    @Override
    public Integer getSdhConnectionId(long connectionId) {
        // The not-null filter makes a connection without an SDH id return -1, the same as a
        // missing connection.
        final String query = "select SDHCONNECTIONID from networkconnection where connectionid = :CONNECTIONID and SDHCONNECTIONID is not null";
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTIONID", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                if (rs.next()) {
                    logger.debug("isConnectionAsonRouted, SDHCONNECTIONID = {}", rs.getInt("SDHCONNECTIONID"));
                    return rs.getInt("SDHCONNECTIONID");
                }
                return -1;
            }
        });
    }

    /**
     * This method get the connection details from db based on the connection id
     *
     * @return SERVICESTATE if the connection is found else return -1
     */
    @Override
    public Integer getAdminState(long connectionId) {
        // -1 means no connection matched; a NULL state reads as 0 through getInt.
        final String query = "select SERVICESTATE from networkconnection where connectionid = :CONNECTIONID";
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("CONNECTIONID", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                if (rs.next()) {
                    logger.debug("SERVICESTATE = {}", rs.getInt("SERVICESTATE"));
                    return rs.getInt("SERVICESTATE");
                }
                return -1;
            }
        });
    }

    /**
     * This method gets the internal connintopid values from the switch_view table in db
     * based on the input parameters passed
     *
     * @return the set of ids, or null if the query fails
     */
    @Override
    public Set<String> getAsonConnintopid(long sdhConnectionId,String directionType) {
        // The set is filled by the extractor and returned; null is returned only when the query
        // throws.
        Set<String> lSetConnId = new HashSet<>();
        try {

            final String query = "select connintopid as CONNID from switch_view where endtype=:endtype and belongtrailid=:trailid and switchdirection='internal'";

            final Map<String, Object> parameters = new HashMap<>();
            parameters.put("trailid", sdhConnectionId);
            parameters.put("endtype", directionType);
            return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Set<String>>() {
                @Override
                public Set<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                    while (rs.next()) {
                        logger.debug("getAsonConnToId, CONNECTIONID = {}", rs.getString("CONNID"));
                        lSetConnId.add(rs.getString("CONNID"));
                    }
                    return lSetConnId;
                }
            });
        } catch (Exception e) {
            logger.error("Excetpion while fetching ason-connintoid from DB {}", e.getMessage());
        }
        return null;
    }
    
    /**
     * Loads a CEP from the database in four steps: optional parent validation, the CEP mapper row
     * for its TP id and layer rate, the detail query with DSR and ODU fallbacks, and finally the
     * parent references.
     */
    @Override
    public TapiConnectivityCeplistConnectionEndPoint getTapiConnectivityConnectionEndPointByUuid(String uuid, String nodeUuid,
			String ownedNodeEdgePointUuid, String connectionEndPointUuid, boolean isRetrieval,
			TapiObjectDepthEnumType aInDepthEnum, TapiConnectivityCeplistConnectionEndPoint lTapiConnectivityConnectionEndPointByID) {
    	
    	// Validation runs only for retrievals; its exceptions are logged and rethrown, unlike the
    	// failures in the block below, which end in null.
    	if (isRetrieval) {
			try {
				isvalidCEPInput(uuid, nodeUuid, ownedNodeEdgePointUuid, connectionEndPointUuid);
			} catch (InvalidUuidException e) {
				logger.error("Exception while fetching UUID: Topology: {} , Node: {}, NEP: {}, CEP: {}. Error:{} ", uuid,
						nodeUuid, ownedNodeEdgePointUuid, connectionEndPointUuid, e);
				throw e;
			} catch (Exception e) {
				logger.error("Exception while fetching UUID: Topology: {} , Node: {}, NEP: {}, CEP: {}. Error:{} ", uuid,
						nodeUuid, ownedNodeEdgePointUuid, connectionEndPointUuid, e);
				throw e;
			}
		}
    	
    	try {
			if (logger.isDebugEnabled())
				logger.debug(
						"Layer: Repository, class: TopologyNodeReterivalDaoImpl, method: getConnectionEndPointById, param: ownedNodeEdgePointUuid:{} connectionEndPointUuid:{} ",
						ownedNodeEdgePointUuid, connectionEndPointUuid);

			Map<String, Object> mapParams = null;

			// A missing mapper row raises an exception at the next line, which the outer catch
			// turns into a null result.
			TapiConnectionEndpointUuidFdnMapper mapper = (TapiConnectionEndpointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("uuid",
					connectionEndPointUuid, ElementTypeEnum.CONNECTION_END_POINT);
			String tpId = mapper.getIdentifier();

			mapParams = new HashMap<String, Object>();
			mapParams.put("tpId", tpId);

			// The layer rate is the second colon field of the FDN, or the part after its first |
			// when one is present: for x:A|B:y it is B.
			String[] splitValues = mapper.getFdn().split(":", 7);
			String layerRateName = splitValues[1].contains("|") ? splitValues[1].split("\\|")[1] : splitValues[1];

			// OTSIGTunnel is tested first because it also contains OTSIG; it maps to OTSiMCA, and
			// other OTSIG rates map to OTSiMC.
			if(layerRateName.contains("OTSIGTunnel")) {
				layerRateName = "OTSiMCA";
			}else if(layerRateName.contains("OTSIG")) {
				layerRateName = "OTSiMC";
			}
			
			try {
				List<TapiConnectivityCeplistConnectionEndPoint> lTapiConnectivityConnectionEndPoints = namedParameterJdbcTemplateForSmallQuery
						.query(ConnectionRetrievalQueries.getConnectionEndPointDetailsQuery(), mapParams, connectivityRowMappers.getTapiConnectivityConnectionEndPointByIdRowMapper(layerRateName, uuid, aInDepthEnum));
				
				// The first row is used; when there is none, a DSR rate falls back to the logical
				// DSR query and a rate containing ODU to the logical ODU query.
				if(lTapiConnectivityConnectionEndPoints != null && !lTapiConnectivityConnectionEndPoints.isEmpty())
					lTapiConnectivityConnectionEndPointByID =  lTapiConnectivityConnectionEndPoints.get(0);
				else if (layerRateName.equalsIgnoreCase("dsr")) {
					lTapiConnectivityConnectionEndPointByID = namedParameterJdbcTemplateForSmallQuery
							.queryForObject(ConnectionRetrievalQueries.getLogicalDSRConectionEndPointDetails(),
									mapParams, tapiCepNepRowMapper
											.getTapiConnectivityConnectionEndPointByIdRowMapper(layerRateName, uuid, aInDepthEnum));
				
				} else if (layerRateName.contains("ODU")) {
					// A failed logical ODU lookup is only logged and leaves the result null.
					try {
					lTapiConnectivityConnectionEndPointByID = namedParameterJdbcTemplateForSmallQuery
							.queryForObject(ConnectionRetrievalQueries.getLogicalODUConectionEndPointDetails(),
									mapParams, tapiCepNepRowMapper
											.getTapiConnectivityConnectionEndPointByIdRowMapper(layerRateName, uuid, aInDepthEnum));
					} catch (Exception ex) {
						logger.warn("Logical ODU is not applicable for the ONEP : {}. Error:{} ",ownedNodeEdgePointUuid, ex);
					}
				}
				
			} catch (EmptyResultDataAccessException e) {
				// The same DSR and ODU fallbacks run when the lookups above throw
				// EmptyResultDataAccessException.
				if (layerRateName.equalsIgnoreCase("dsr")) {
					lTapiConnectivityConnectionEndPointByID = namedParameterJdbcTemplateForSmallQuery
							.queryForObject(ConnectionRetrievalQueries.getLogicalDSRConectionEndPointDetails(),
									mapParams, tapiCepNepRowMapper
											.getTapiConnectivityConnectionEndPointByIdRowMapper(layerRateName, uuid, aInDepthEnum));
				
				} else if (layerRateName.contains("ODU")) {
					try {
						lTapiConnectivityConnectionEndPointByID = namedParameterJdbcTemplateForSmallQuery
								.queryForObject(ConnectionRetrievalQueries.getLogicalODUConectionEndPointDetails(),
										mapParams, tapiCepNepRowMapper
												.getTapiConnectivityConnectionEndPointByIdRowMapper(layerRateName, uuid, aInDepthEnum));
						} catch (Exception ex) {
							logger.warn("Logical ODU is not applicable for the ONEP : {}. Error:{} ",ownedNodeEdgePointUuid, ex);
						}
				}
			}

			if (lTapiConnectivityConnectionEndPointByID != null) {
				// The requested CEP uuid replaces whatever the row mapper set.
				lTapiConnectivityConnectionEndPointByID.setUuid(connectionEndPointUuid);
				TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRef = new TapiTopologyNodeEdgePointRef();
				// Parent uuids are filled only above DEPTH_1; at lower depths an empty reference
				// is still attached, so the parent checks on the cached path in
				// getTapiConnectivityConnectionEndPointById skip it.
				if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
					tapiTopologyNodeEdgePointRef.setNodeEdgePointUuid(ownedNodeEdgePointUuid);
					tapiTopologyNodeEdgePointRef.setTopologyUuid(uuid);
					tapiTopologyNodeEdgePointRef.setNodeUuid(nodeUuid);
				}
				lTapiConnectivityConnectionEndPointByID.setParentNodeEdgePoint(tapiTopologyNodeEdgePointRef);
				if (null != mapper && StringUtils.hasText(mapper.getParentuuids())) {
					List<TapiTopologyNodeEdgePointRef> tapiTopologyNodeEdgePointRefList = new ArrayList<>();
					// Each comma-separated parent uuid becomes one reference under the same
					// topology and node.
					String[] ptpNodeEdgePointArr = mapper.getParentuuids().split(",");
					
					
		    		for (String nodeEdgePointUuid : ptpNodeEdgePointArr) {
						TapiTopologyNodeEdgePointRef tapiTopologyNodeEdgePointRefPtp = new TapiTopologyNodeEdgePointRef();
						tapiTopologyNodeEdgePointRefPtp.setNodeEdgePointUuid(nodeEdgePointUuid);
						tapiTopologyNodeEdgePointRefPtp.setTopologyUuid(uuid);
						tapiTopologyNodeEdgePointRefPtp.setNodeUuid(nodeUuid);
						tapiTopologyNodeEdgePointRefList.add(tapiTopologyNodeEdgePointRefPtp);
					}
					lTapiConnectivityConnectionEndPointByID.setParentNodeEdgePoints(tapiTopologyNodeEdgePointRefList);
				}
			}
			if (logger.isDebugEnabled())
				logger.debug("ConnectionEndPoint:{}",lTapiConnectivityConnectionEndPointByID);
			return lTapiConnectivityConnectionEndPointByID;
		} catch (Exception e) {
			logger.error("Exception while fetchin CEP: {}. Error:{} ", connectionEndPointUuid,e);
			return null;
		}
    }
        
        /**
         * Maps the TP ids on YCABLE cards to their card name, so every value in the map is YCABLE.
         */
        public Map<String, String> getEndPointForYCable() {
            String query = "select tp.tpid as TPID,tp.tpcardname as CARDNAME from tp tp where tp.tpcardname='YCABLE'";
            Map<String, String> tpYCableCache = new HashMap<>();

            return namedParameterJdbcTemplate.query(query,(ResultSet rs) -> {
                while (rs.next()) {
                    tpYCableCache.put(rs.getString("TPID"),rs.getString("CARDNAME"));
                }
                return tpYCableCache;
            });
        }
        /**
         * Collects invariant connection ids of connections with an External Network NE end whose
         * connection rate is not 20, leaving out those whose external-side TP is an end of an lcc
         * row with lcrate other than 200.
         */
        private Set<String> prepareCacheForENE() {
            Set<String> cacheENE = new HashSet<>(500);

            // filteredTp puts the TP at the external NE in ETPID and the opposite end in ATPID,
            // chosen by comparing the NE handle with the component's source NE.
            final String query = "with filteredTp as(select case when node.wdmnodehandle=nc.srcneid then nc.srctpid else nc.sinktpid end ETPID,\r\n" +
                    "case when node.wdmnodehandle=nc.srcneid then nc.sinktpid else nc.srctpid end " +
                    "ATPID,ncc.invariantconnid,nc.connectionid from ason_ne node join\r\n" +
                    "nccomponent nc on node.productname = 'External Network' and (node.wdmnodehandle in (nc.srcneid,nc" +
                    ".sinkneid))\r\n" +
                    "join networkconnection ncc on ncc.connectionid=nc.connectionid and ncc.connectionrate<>20),\r\n" +
                    "filterConnection as(select enetp.invariantconnid from filteredTp enetp join \r\n" +
                    "lcc lc on enetp.etpid in (lc.srctp,lc.sinktp) and lc.lcrate<>200)\r\n" +
                    "select tp.invariantconnid as ID from filteredTp tp where " +
                    "tp.invariantconnid not in (select invariantconnid from filterConnection)";

            return namedParameterJdbcTemplate.query(query,(ResultSet rs) -> {
                while (rs.next()) {
                    cacheENE.add(rs.getString("ID"));
                }
                return cacheENE;
            });
        }

        /**
         * Builds, per connection, the TP ids on both sides of the external NE: ATPID is the
         * component end away from the External Network NE, and ETPID is the other end of the lcc
         * row that touches the external-side TP.
         */
        private Map<String,TapiEneEndPointDetails> prepareCEPDetailsForENE() throws SQLException {
            final String query = "with filteredTP as (select case when node.wdmnodehandle=nc.srcneid then nc.srctpid else nc.sinktpid end ETPID,\r\n" +
                    "case when node.wdmnodehandle=nc.srcneid then nc.sinktpid else nc.srctpid end" +
                    " ATPID,nc.connectionid,nc.nccomponenttype,ncc.connectionrate from ason_ne node\r\n" +
                    "join nccomponent nc on node.productname = 'External Network' and (node.wdmnodehandle in (nc.srcneid,nc.sinkneid))\r\n" +
                    "join networkconnection ncc on ncc.connectionid=nc.connectionid\r\n" +
                    ")\r\n" +
                    "select distinct ftp.atpid ,case when ftp.etpid=lc.srctp then lc.sinktp else lc.srctp end ETPID,ftp.connectionid\r\n" +
                    "from filteredTP ftp join lcc lc on (ftp.etpid in (lc.srctp,lc.sinktp)) and lc.lcrate <> 200 ORDER BY ftp.atpid";
            return namedParameterJdbcTemplate.query(query,(ResultSet rs) -> {
                long start = System.currentTimeMillis();
              Map<String,TapiEneEndPointDetails> cacheMap = new HashMap<>(500);
                while (rs.next()) {
                    String connectionid = rs.getString("connectionid");
                    TapiEneEndPointDetails lTapiEneEndPointDetails = cacheMap.get(connectionid);
                    if(lTapiEneEndPointDetails != null) {
                        // Rows are ordered by ATPID. For rows (10, 20), (10, 21), (11, 30) of one
                        // connection, the first sets A1=10 and Z1=20, the second matches A1 and
                        // sets A2=21, and the third sets Z2=30 since A2 is set and Z2 is empty; a
                        // row matching none of these overwrites A1.
                        if(rs.getString("ATPID").equals(lTapiEneEndPointDetails.getA1TpId()))
                            lTapiEneEndPointDetails.setA2TpId(rs.getString("ETPID"));
                        else {
                            if(lTapiEneEndPointDetails.getA2TpId() != null && lTapiEneEndPointDetails.getZ2TpId() == null)
                                lTapiEneEndPointDetails.setZ2TpId(rs.getString("ETPID"));
                            else
                                lTapiEneEndPointDetails.setA1TpId(rs.getString("ETPID"));
                        }
                            cacheMap.put(connectionid,lTapiEneEndPointDetails);
                    } else {
                        lTapiEneEndPointDetails = new TapiEneEndPointDetails();
                        lTapiEneEndPointDetails.setA1TpId(rs.getString("ATPID"));
                        lTapiEneEndPointDetails.setZ1TpId(rs.getString("ETPID"));
                        cacheMap.put(connectionid,lTapiEneEndPointDetails);
                    }
                }
                logger.info("time taken prepareManagedCEPForENE : {}", System.currentTimeMillis() - start);
                return cacheMap;
            });
        }
        /**
         * Lists the source and sink TP ids of csnccrte rows whose SNC component has no route
         * component; the list can hold repeats.
         */
        private List<String> prepareCacheForComponentSncTpDetails() {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select cs.srctpid,cs.sinktpid,rcom.routecomponentid as routeId from csnccrte cs ");
            queryBuilder.append("join snccomponent snc on cs.elementid=snc.snccomponentid ");
            queryBuilder.append("left join routecomponent rcom on rcom.snccomponentid=snc.snccomponentid");
            String cepDetailsQuery = queryBuilder.toString();
            List<String> tpCache = new ArrayList<>();
            return namedParameterJdbcTemplate.query(cepDetailsQuery, (ResultSet rs) -> {
                while (rs.next()) {
                    String routeId = rs.getString("routeId");
                    if (routeId == null) {
                        tpCache.add(rs.getString("srctpid"));
                        tpCache.add(rs.getString("sinktpid"));
                    }      
                }
                return tpCache;
            });
        }
        
        /**
         * Builds a map from connection id to a map keyed neId#ptpId, such as 12#345, whose value
         * is the TP native name. Only consecutive rows with the same CONNECTIONID are grouped, so
         * the row order of the builder's query matters.
         */
        public Map<String, Map<String, String>> connIdTpIdNeIdLccMap() {

            String lccQueryForPtpId = connectivityServiceQueryBuilder.connIdTpIdNeIdLccMap();
            return namedParameterJdbcTemplate.query(lccQueryForPtpId, (ResultSet rs) -> {
                Map<String, Map<String, String>> connIdTpIdNeIdLccMap = new HashMap<>();
                Map<String, String> tpIdNeIdLccMap = new HashMap<>();
                String previousConnectionId = null;
                String neId = null;
                String ptpId = null;
                String tpNativeName = null;
                while (rs.next()) {
                    String currentConnectionIdId = rs.getString("CONNECTIONID");
                    neId = rs.getString("NEID");
                    ptpId = rs.getString("PTPID");
                    tpNativeName = rs.getString("TPNATIVENAME");
                    // On an id change the finished map is stored and a new one is started with the
                    // current row.
                    if (previousConnectionId != null && !previousConnectionId.equals(currentConnectionIdId)) {
                        connIdTpIdNeIdLccMap.put(previousConnectionId, tpIdNeIdLccMap);
                        tpIdNeIdLccMap = new HashMap<>();
                        tpIdNeIdLccMap.put(neId + "#" + ptpId, tpNativeName);
                        previousConnectionId = currentConnectionIdId;
                        continue;
                    }
                    tpIdNeIdLccMap.put(neId + "#" + ptpId, tpNativeName);
                    previousConnectionId = currentConnectionIdId;
                }
                // Stores the last group; with no rows this puts a null key mapped to an empty map.
                connIdTpIdNeIdLccMap.put(previousConnectionId, tpIdNeIdLccMap);

                return connIdTpIdNeIdLccMap;
            });
        }
    }

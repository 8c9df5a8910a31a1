/*
 * Reads connection, port and network-element data for the connectivity layer. Every method except
 * getNfmtTemplate builds a map of named parameters and runs one SQL statement through the shared
 * NamedParameterJdbcTemplate. An anonymous ResultSetExtractor then turns the ResultSet into a
 * plain value. Most single-answer lookups read only the first row and fall back to an empty
 * string, zero, false, an empty map or an unfilled object when no row matches, while list and
 * multi-entry map lookups walk every row. getNfmtTemplate runs no SQL; it builds a key for one of
 * two template tables. Spring registers the bean only when the property tapiVersion is Tapi251 or
 * is not set, and apart from the injected template and the logger the class holds no state, so its
 * methods can be called in any order.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.oms.restclient.models.LowerContainer;
import com.nokia.wsrc.tapi.v2.connectivity.dao.NfmtReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtNeNode;
import com.nokia.wsrc.tapi.v2.connectivity.utils.InfraTrailTemplateTable;
import com.nokia.wsrc.tapi.v2.connectivity.utils.MultiLayerServiceTemplateTable;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Implementation of {@link NfmtReterivalDao}.
 */
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@Repository("nfmtReterivalDao")
public class NfmtReterivalDaoImpl implements NfmtReterivalDao {
    private static final Logger logger = LoggerFactory.getLogger(NfmtReterivalDaoImpl.class);

    /**
     * Every query in this class runs through this one injected template, chosen by its qualifier.
     * Values are bound through named placeholders such as :tpid and :connid rather than written
     * into the SQL text.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

   
    
    /**
     * @see NfmtReterivalDao
     */
    @Override
    public Map<String, String> getNfmtTemplate(String rate, boolean protectedConnection,
        final String queryProtection, final boolean asonRestored, TapiCommonLayerProtocolName layerProtocol, boolean useServiceTemplate) {
        final String lQueryKey;
        Map<String, String> tmpMap;
        
        // DSR services, and any rate whose text contains AlienWave, use the multi-layer service
        // table; every other layer protocol uses the infrastructure trail table. The two keys are
        // built differently. The multi-layer key takes the literal Protected or Unprotected and
        // passes queryProtection as a separate part. The infrastructure key puts queryProtection
        // itself where Protected would go and has no separate protection part. For example,
        // protectedConnection true with queryProtection X gives (Protected, rate, asonRestored, X)
        // in the first branch but (X, rate, asonRestored) in the second.
        if (layerProtocol.equals(TapiCommonLayerProtocolName.DSR) || rate.contains("AlienWave")) {
            lQueryKey = MultiLayerServiceTemplateTable
                .buildqueryKey(protectedConnection ? "Protected" : "Unprotected", rate, asonRestored, queryProtection);

            if (logger.isInfoEnabled()) {
                logger.info("Template query key {}", lQueryKey);
            }            
            tmpMap = MultiLayerServiceTemplateTable.getEntry(lQueryKey, !useServiceTemplate);
            
        } else {
            lQueryKey = InfraTrailTemplateTable
                .buildqueryKey(protectedConnection ? queryProtection : "Unprotected", rate, asonRestored);

            if (logger.isInfoEnabled()) {
                logger.info("Template query key {}", lQueryKey);
            }
            tmpMap = InfraTrailTemplateTable.getEntry(lQueryKey);
        }

                      
        return tmpMap;
    }

    /**
     * @see NfmtReterivalDao
     */
    @Override
    public String getCardNameFromPtpid(int ptpId) {
        // Looks up the card name stored on the TP row with the given id. Only the first row is
        // read, and when no row matches, the extractor keeps its starting value, so the method
        // returns an empty string.
        final String query = 
              "select tp.TPCARDNAME as CARDNAME from \n"
            + "TP tp\n"
            + "where tp.tpid = :TPID";
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("TPID", ptpId);
        return
            namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    String cardName = "";
                    if (rs.next()) {
                        cardName = rs.getString("CARDNAME");
                        logger.trace("getCardNameFromPtpid, cardName = {}", cardName);
                    }
                    return cardName;
                }
            });
    }

    /**
    * @see NfmtReterivalDao
    */
    @Override
    public NfmtNeNode getNfmtNeDetails(int nprNeId) {
        // Joins the ASON_NE row for the given NEID to its node through ASSOCIATEDNODEID, so an NE
        // without a matching node row yields no row at all. The aliases let the extractor read the
        // NE id, its wdmnodehandle as OTNNEID, the node id and both user labels by name.
        final String query = 
              "select ason_ne.NEID NPRNEID, ason_ne.wdmnodehandle OTNNEID, ason_ne.ASSOCIATEDNODEID NPRNODEID, ason_ne.USERLABEL NENAME, ason_node.USERLABEL NODENAME\n"
            + "from  ASON_NE ason_ne \n"
            + "inner join ason_node on ason_ne.ASSOCIATEDNODEID = ason_node.NODEID\n"
            + "where ason_ne.NEID=:NEID";
        final Map<String, Object> parameters = new HashMap<>();
        parameters.put("NEID", nprNeId);
        return
            namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<NfmtNeNode>() {
                @Override
                public NfmtNeNode extractData(ResultSet rs) throws SQLException, DataAccessException {
                    // The node object is created before the row check, so a missing NE returns an
                    // NfmtNeNode on which no setter was called, never null; callers have to
                    // recognise that case from its fields.
                    NfmtNeNode neNode = new NfmtNeNode();
                    if (rs.next()) {
                        neNode.setNeName(rs.getString("NENAME"));
                        neNode.setNodeName(rs.getString("NODENAME"));
                        neNode.setNprNeId(rs.getInt("NPRNEID"));
                        neNode.setNprNodeId(rs.getInt("NPRNODEID"));
                        neNode.setOtnNeId(rs.getInt("OTNNEID"));
                        logger.trace("getNfmtNeDetails, neNode = {}", neNode);
                    }
                    return neNode;
                }
            });
    }

    /**
     *  @see NfmtReterivalDao
     */
    @Override
    public int getConnectedPortId(final Integer tpid) {
        // Finds an NCCOMPONENT that has the given TP at either end and returns the TP at the other
        // end.
        final String lQuery = "SELECT SRCTPID, SINKTPID from NCCOMPONENT where SRCTPID = :tpid or SINKTPID = :tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        Integer result = namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {
                int connectedTp = 0;
                if (rs.next()) {
                    // The Integer tpid is unboxed and compared with the source column. If they
                    // match, the sink is the partner; otherwise the given TP must be the sink, and
                    // the source is returned. For example, a row SRCTPID=5, SINKTPID=9 gives 9 for
                    // tpid 5 and 5 for tpid 9. Only the first matching row is used, and 0 means no
                    // component was found.
                    if (tpid == rs.getInt("SRCTPID")) {
                        connectedTp = rs.getInt("SINKTPID");
                    } else {
                        connectedTp = rs.getInt("SRCTPID");
                    }
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getConnectedPortId, connectedTp : {}", connectedTp);
                }
                return connectedTp;
            }
        });

        // A null from the template is reported as 0, the same value the extractor uses for no
        // match, so callers see a single not-found value.
        if (result != null) {
            return result;
        } else {
            logger.debug("Unable to retrieve data from DB for tpId = {}", tpid);
            return 0;
        }
    }

    /**
     * Runs the same query as getConnectedPortId but reads every component touching the TP, adding
     * one partner TP per row in result order. For rows (5,9) and (7,5) with tpid 5 the list is [9,
     * 7]. An empty list means the TP is in no component.
     */
    @Override
    public List<Integer> getConnectedPortPairId(final Integer tpid) {
        final String lQuery = "SELECT SRCTPID, SINKTPID from NCCOMPONENT where SRCTPID = :tpid or SINKTPID = :tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<List<Integer>>() {
            @Override
            public List<Integer> extractData(ResultSet rs) throws SQLException, DataAccessException {
                List<Integer> connectedTp = new LinkedList<>();
                while (rs.next()) {
                    if (tpid == rs.getInt("SRCTPID")) {
                        connectedTp.add(rs.getInt("SINKTPID"));
                    } else {
                        connectedTp.add(rs.getInt("SRCTPID"));
                    }
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getConnectedPortPairId, connectedTp : {}", connectedTp);
                }
                return connectedTp;
            }
        });
    }

    @Override
    public String getPortSignalType(final Integer tpid) {
        // Reads SIGNALTYPE from TPPARAMS_VIEW for the TP; an empty string stands for a TP with no
        // row in the view. getPortDetails reads the same column together with two more.
        final String lQuery = "SELECT SIGNALTYPE from TPPARAMS_VIEW where TPID = :tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String lType = "";
                if (rs.next()) {
                    lType = rs.getString("SIGNALTYPE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getPortSignalType, signal type : {}", lType);
                }
                return lType;
            }
        });
    }

    @Override
    public String getPortParameterName(String paraName) {
        // Translates a parameter's string name into its PARAMENUMNAME through TPPARAMNAMEMAP. Only
        // the first match is used, an unmapped name gives an empty string, and nothing is logged.
        final String lQuery = "select PARAMENUMNAME from TPPARAMNAMEMAP where PARAMSTRINGNAME=:paraName";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("paraName", paraName);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String paraName4Mode = "";
                if (rs.next()) {
                    paraName4Mode = rs.getString("PARAMENUMNAME");
                }
                return paraName4Mode;
            }
        });
    }

    @Override
    public String getPortParameterFromName(final Integer tpid, String paraName) {
        // Reads the NETWORKPARAMETERVALUE of one named parameter on one TP. Both tpid and paraName
        // must match; the first matching row wins, and an empty string is returned when none does.
        final String lQuery = "select NETWORKPARAMETERVALUE from TPPARAMETERS where TPID= :tpid and PARAMETERNAME=:paraName";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);
        lParameters.put("paraName", paraName);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String lType = "";
                if (rs.next()) {
                    lType = rs.getString("NETWORKPARAMETERVALUE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getPortManagementModee, port management mode : {}", lType);
                }
                return lType;
            }
        });
    }

    @Override
    public List<LowerContainer> getLowerODUDetails(final Integer connectionId, boolean isDSR) {
        final String lQuery;
        
        // The flag only picks the source view: PATH_AND_CONTAINER for DSR, TRAIL_AND_SERVERS
        // otherwise. Both queries select the same four columns under the same names, so the single
        // extractor below serves either one.
        if (isDSR) {
            lQuery = "SELECT SERVERID, SERVERERATE, SERVERNAME, SCATEGORY from PATH_AND_CONTAINER where CLIENTID = :clientid";
        } else {
            lQuery = "SELECT SERVERID, SERVERERATE, SERVERNAME, SCATEGORY from TRAIL_AND_SERVERS where CLIENTID = :clientid";
        }
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("clientid", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<List<LowerContainer>>() {
            @Override
            public List<LowerContainer> extractData(ResultSet rs) throws SQLException, DataAccessException {
                List<LowerContainer> lResult = new LinkedList<>();   
                // Each server row becomes one LowerContainer with all four values read as strings,
                // in result order. A client id with no servers gives an empty list.
                while (rs.next()) {
                    LowerContainer lc = new LowerContainer();
                    lc.setServername(rs.getString("SERVERNAME"));
                    lc.setServerid(rs.getString("SERVERID"));
                    lc.setScategory(rs.getString("SCATEGORY"));
                    lc.setServerrate(rs.getString("SERVERERATE"));
                    lResult.add(lc);
                }
                return lResult;
            }
        });
    }

    @Override
    public Map<String, String> getAssociatedPortsFromConnection(final Integer connectionId) {
        // Collects the end TPs of a connection's components into a map with fixed keys rather than
        // a list.
        final String lQuery = "SELECT SRCTPID, SINKTPID from NCCOMPONENT where CONNECTIONID = :connectionId";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("connectionId", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<>();
                while (rs.next()) {
                    // The first row fills srctpid and sinktpid, and each later row writes srctpid2
                    // and sinktpid2, so a third row overwrites the second and the map keeps only
                    // the first and last rows. For rows (11,12) then (13,14) the map is
                    // srctpid=11, sinktpid=12, srctpid2=13, sinktpid2=14. The query has no ORDER
                    // BY, so the database decides which row counts as first. A NULL column value
                    // leaves its first key empty, and the next row fills it.
                    if (lResult.get("srctpid") == null) {
                        lResult.put("srctpid", rs.getString("SRCTPID"));
                    } else {
                        lResult.put("srctpid2", rs.getString("SRCTPID"));
                    }
                    if (lResult.get("sinktpid") == null) {
                        lResult.put("sinktpid", rs.getString("SINKTPID"));
                    } else {
                        lResult.put("sinktpid2", rs.getString("SINKTPID"));
                    }
                }
                return lResult;
            }
        });
    }

    @Override
    public Map<String, String> getConnectionOrders(final Integer connectionId) {
        // Maps ORDERID to ORDERNUMBER for the connection. Only the first SERVICEORDER row is read,
        // so the map has at most one entry even when the connection has several orders, and it is
        // empty when there are none.
        final String lQuery = "SELECT ORDERID, ORDERNUMBER from SERVICEORDER where CONNECTIONID = :connid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("connid", connectionId);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<>();
                if (rs.next()) {
                    lResult.put(rs.getString("ORDERID"), rs.getString("ORDERNUMBER"));
                }
                return lResult;
            }
        });
    }

    @Override
    public Map<String, String> getNeModelVersionFromPtpid(final Integer ptpId) {
        // Finds the NE that owns the TP by matching ASON_NE.WDMNODEHANDLE to TP.NEID. The tpid
        // filter sits in the ON clause, which for an inner join filters the same way a WHERE
        // clause would.
        final String lQuery = "SELECT MODEL, SOFTWAREVERSION  from ASON_NE INNER JOIN TP ON "
                            + "ASON_NE.WDMNODEHANDLE = TP.NEID and TP.tpid = :TPID";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("TPID", ptpId);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                // The map is keyed by the column names MODEL and SOFTWAREVERSION. With no matching
                // row it stays empty, so both keys then return null.
                Map<String, String> lResult = new HashMap<>();
                if (rs.next()) {
                    lResult.put("MODEL", rs.getString("MODEL"));
                    lResult.put("SOFTWAREVERSION", rs.getString("SOFTWAREVERSION"));
                }
                return lResult;
            }
        });
    }

    @Override
    public Map<String, String> getPortDetails(final Integer tpid) {
        final String lQuery = "SELECT SIGNALTYPE, TRANSMISSIONMODE, FREQUENCY from TPPARAMS_VIEW where TPID = :tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        Map<String, String> result =
                namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<>();
                // The keys are SignalType, 3RMode and Frequency, and 3RMode is taken from
                // TRANSMISSIONMODE. When the TP has no row, all three keys are still put with
                // empty strings, so a missing TP never leaves a key absent. A SQL NULL in an
                // existing row still comes back as null.
                if (rs.next()) {
                    lResult.put("SignalType", rs.getString("SIGNALTYPE"));
                    lResult.put("3RMode", rs.getString("TRANSMISSIONMODE"));
                    lResult.put("Frequency", rs.getString("FREQUENCY"));
               } else {
                    lResult.put("SignalType", "");
                    lResult.put("3RMode", "");
                    lResult.put("Frequency", "");
                }
                return lResult;
            }
        });

        return result;
    }

    @Override
    public String getPortRate(final Integer tpid) {
        // Returns the TP's EFFECTIVERATE as text, or an empty string when no TP has that id.
        // getPortFromTpidAndRate matches its rate argument against this same column.
        final String lQuery = "SELECT EFFECTIVERATE from TP where TPID = :tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String lTpName = "";
                if (rs.next()) {
                    lTpName = rs.getString("EFFECTIVERATE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getPortRate, rate : {}", lTpName);
                }
                return lTpName;
            }
        });
    }

    @Override
    public String getPortNameFromTpid(final Integer tpid) {
        // Reads TPNATIVENAME, or an empty string when the TP is absent.
        // getPortTpidFromPortNameNeId and getPortFromTpidAndRate work with the NBINTERFACENAME
        // column instead, so a name from this method is compared with a different column there.
        final String lQuery = "SELECT TPNATIVENAME from TP where TPID = :tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String lTpName = "";
                if (rs.next()) {
                    lTpName = rs.getString("TPNATIVENAME");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getPortNameFromTpid, TpName : {}", lTpName);
                }
                return lTpName;
            }
        });
    }

    @Override
    public Map<String, String> getPortFromTpidAndRate(final Integer ptpid, final String rate) {
        // Lists the TPs whose PTPID is the given id and whose EFFECTIVERATE equals rate exactly,
        // keyed by TPID with NBINTERFACENAME as the value. Every row is read, and an empty map
        // means no TP at that rate.
        final String lQuery = "SELECT TPID, NBINTERFACENAME from TP where PTPID = :ptpid and EFFECTIVERATE = :effectiverate";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("ptpid", ptpid);
        lParameters.put("effectiverate", rate);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<>();
                while (rs.next()) {
                    lResult.put(rs.getString("TPID"), rs.getString("NBINTERFACENAME"));
                }
                return lResult;
            }
        });
    }

    @Override
    public int getPortTpidFromPortNameNeId(final Integer neid, final String portName) {
        // Resolves a port name on one NE to its TPID through NBINTERFACENAME. The first match
        // wins, and 0 means not found, both from the extractor and from the null check after it.
        final String lQuery = "SELECT  TPID from TP where NEID =:NEID and NBINTERFACENAME =:NBINTERFACENAME";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("NEID", neid);
        lParameters.put("NBINTERFACENAME", portName);

        Integer result =
                namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {

                Integer lPort = 0;
                if (rs.next()) {
                    lPort = rs.getInt("TPID");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getPortTpidFromPortNameNeId, Tpid : {}", lPort);
                }

                return lPort;
            }
        });

        if (result != null) {
            return result;
        } else {
            logger.debug("Unable to retrieve the data from DB for neId and portName :{},{}", neid, portName);
            return 0;
        }
    }

    @Override
    public String get3RConstraintidFromPortNameNeId(final Integer neid, final String portName) {
        logger.info("get3RConstraintidFromPortNameNeId: neid : {},  portName : {}  ", neid, portName);

        // THREE_R_PORTS_ENH pairs two port names per NE. This method looks the name up in PORT1
        // and returns PORT2, while get3RConstraintidFromPortNameNeIdByPort2 does the reverse, so a
        // caller that does not know which column holds a port can try both. An empty string means
        // no pair exists on that NE.
        final String lQuery = "SELECT PORT2 from THREE_R_PORTS_ENH where NEID =:NEID and PORT1 =:PORT1";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("NEID", neid);
        lParameters.put("PORT1", portName);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {

                String found = "";
                if (rs.next()) {
                    found = rs.getString("PORT2");
                }

                return found;
            }
        });
    }

    @Override
    public String get3RConstraintidFromPortNameNeIdByPort2(final Integer neid, final String portName) {
        logger.info("get3RConstraintidFromPortNameNeIdByPort2: neid : {},  portName : {}", neid, portName);
        // Mirrors the PORT1 lookup: it matches the name in PORT2 and returns PORT1 from the first
        // match, or an empty string when there is no pair.
        final String lQuery = "SELECT PORT1 from THREE_R_PORTS_ENH where NEID =:NEID and PORT2 =:PORT2";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("NEID", neid);
        lParameters.put("PORT2", portName);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String found = "";
                if (rs.next()) {
                    found = rs.getString("PORT1");
                }
                logger.debug("get3RConstraintidFromPortNameNeIdByPort2: found : {}", found);
                return found;
            }
        });
    }

    @Override
    public String get3RConstraintPairRate(final Integer neid, final String portName1, final String portName2) {
        // All three values must match, and the order of the two names counts: swapped names match
        // only if the table also holds the swapped row. The FORCONNECTION value of the first match
        // is returned, or an empty string.
        final String lQuery = "SELECT FORCONNECTION from THREE_R_PORTS_ENH where NEID =:NEID and PORT1 =:PORT1 and PORT2 =:PORT2";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("NEID", neid);
        lParameters.put("PORT1", portName1);
        lParameters.put("PORT2", portName2);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String found = "";
                if (rs.next()) {
                    found = rs.getString("FORCONNECTION");
                }
                return found;
            }
        });
    }

    @Override
    public boolean isConnectvityServiceInfra(final Long connid) {
        // Returns true if Infrastructure or False if E2E.
        final String lQuery = "SELECT SERVICECONNECTION from NETWORKCONNECTION where CONNECTIONID = :connid";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("connid", connid);

        Boolean result =
                namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Boolean>() {
            @Override
            public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {

                boolean lResult = false;
                if (rs.next()) {
                    // A SERVICECONNECTION of 0 gives true, and any other value gives false. A
                    // connection id with no row also gives false, the same as a non-zero value, so
                    // false does not show that the connection exists.
                    lResult = rs.getInt("SERVICECONNECTION") == 0;
                }

                if (logger.isDebugEnabled()) {
                    logger.debug("isConnectvityServiceInfra : {}", lResult);
                }
                return lResult;
            }
        });

        if (result != null) {
            return result;
        } else {
            return false;
        }
    }

    @Override
    public boolean isCSAdminStateUnlocked(final Long connid) {
        final String lQuery = "SELECT SERVICESTATE from NETWORKCONNECTION where CONNECTIONID = :connid";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("connid", connid);

        Boolean result =
                namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Boolean>() {
            @Override
            public Boolean extractData(ResultSet rs) throws SQLException, DataAccessException {

                boolean lResult = false;
                if (rs.next()) {
                    // Only a SERVICESTATE of exactly 1 counts as unlocked. Any other state, and a
                    // connection id with no row, gives false.
                    lResult = rs.getInt("SERVICESTATE") == 1;
                }
                logger.debug("isCSAdminStateUnlocked : {}", lResult);
                return lResult;
            }
        });
        if (result != null) {
            return result;
        } else {
            return false;
        }
    }

    @Override
    public Map<String, String> getNprneidFromTpid(final Integer tpid) {
        // Joins the TP to its NE through WDMNODEHANDLE, as getNeModelVersionFromPtpid does, but
        // returns the NE's own NEID and a flag derived from its MODEL.
        final String lQuery = "SELECT MODEL, ASON_NE.NEID AS NPRCOMPONENTNEID from ASON_NE INNER JOIN TP ON "
                          + "ASON_NE.WDMNODEHANDLE = TP.NEID where TPID=:tpid";
        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", tpid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> lResult = new HashMap<>();
                if (rs.next()) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("getConnectedPortId, connectedNode : {}", rs.getString("MODEL"));
                    }
                    // ExtNode is Yes when MODEL contains BBOX_NE anywhere, otherwise No; NprNeId
                    // is the NE id as text. With no row the keys still get No and an empty string,
                    // so both keys are present either way.
                    lResult.put("ExtNode", rs.getString("MODEL").contains("BBOX_NE") ? "Yes" : "No");
                    lResult.put("NprNeId", rs.getString("NPRCOMPONENTNEID"));
                } else {
                    lResult.put("ExtNode", "No");
                    lResult.put("NprNeId", "");
                }
                return lResult;
            }
        });

    }

    @Override
    public String getServiceTimeSlot(final String port, final Long connid) {
        // The port argument is used as the CONNECTIONPARAMETERNAME to look up, not as a TP id.
        // getCurrentBandwidth and getOtuType read the same table the same way with their own name
        // argument, and the first value is returned as text, or an empty string.
        final String lQuery = "select CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS where CONNECTIONPARAMETERNAME = :port and CONNECTIONID= :connid";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("port", port);
        lParameters.put("connid", connid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String timeslot = "";
                if (rs.next()) {
                    timeslot = rs.getString("CONNECTIONPARAMETERVALUE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getServiceTimeSlot, timeslot : {}", timeslot);
                }
                return timeslot;
            }
        });
    }

    @Override
    public Integer getCurrentBandwidth(final Long connid, final String bw) {

        // bw is the parameter name to read, not a bandwidth value; the text stored under that name
        // is what gets converted.
        final String lQuery = "select CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS where CONNECTIONPARAMETERNAME = :bandwidth and CONNECTIONID= :connid";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("bandwidth", bw);
        lParameters.put("connid", connid);

        Integer result =
                namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {

                String bandwidth = "";
                if (rs.next()) {
                    bandwidth = rs.getString("CONNECTIONPARAMETERVALUE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getCurrentBandwidth, bandwidth : {}", bandwidth);
                }

                // A missing row gives 0. Otherwise the text is parsed as a float and scaled by one
                // million before the cast truncates it to int, so 2.5 becomes 2500000. Text that
                // is not a number makes Float.parseFloat throw NumberFormatException. Results
                // above Integer.MAX_VALUE, roughly above 2147 Mbit/s, are clamped to it by the
                // cast.
                if (!bandwidth.isEmpty()) {
                    // convert from Mbit/s to bit/s
                    Float current = Float.parseFloat(bandwidth);
                    return (int) (current * 1000000);

                } else {
                    return 0;
                }
            }
        });
        return result;

    }

    @Override
    public int getConnidFromPtpid(final int ptpid) {
        // Get the connectionId from TPID
        final String lQuery = 
            "select nc.connectionid \n"
            + "from nccomponent ncc \n"
            + "inner join networkconnection nc on nc.connectionid = ncc.connectionid \n"
            + "where ncc.srctpid = :tpid or sinktpid = :tpid ";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("tpid", ptpid);

        Integer result =
                namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Integer>() {
            @Override
            public Integer extractData(ResultSet rs) throws SQLException, DataAccessException {

                // The inner join keeps only components whose connection has a NETWORKCONNECTION
                // row, and the TP may be at either end. The first such connection id is returned,
                // or 0 when the TP is in none. getConnectedPortId matches NCCOMPONENT the same way
                // but without the join.
                int connectionid = 0;
                if (rs.next()) {
                    connectionid = rs.getInt("connectionid");
                    if (logger.isDebugEnabled()) {
                        logger.debug("getConnidFromPtpid, ptpid : {}, connectionid : {}", ptpid, connectionid);
                    }
                }

                return connectionid;
            }
        });

        if (result != null) {
            return result;
        } else {
            logger.debug("Unable to retrieve data from DB for ptpId = {}", ptpid);
            return 0;
        }
    }

    @Override
    public Map<String,String> getLcNumberAndLayerrate(final int connectionid, final String frequency) {
        // Get the 'LCNUMBER' and layer rate for a specific connection and frequency.
        final String lQuery = 
            "select lc.lcrate as layerrate, lc.unit as lcnumber\n"
            + "from lc lc\n"
            + "where lc.frequency = :frequency\n"
            + "and lc.ncid = :connectionid";    

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("frequency", frequency);
        lParameters.put("connectionid", connectionid);

        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<Map<String, String>>() {
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, String> result = new HashMap<String, String>();
                // The aliases layerrate and lcnumber become the map keys, holding lc.lcrate and
                // lc.unit. Frequency is compared as an exact string, and only the first LC of the
                // connection at that frequency is read. No match gives an empty map, so both keys
                // then return null.
                if (rs.next()) {
                    result.put("layerrate", rs.getString("layerrate"));
                    result.put("lcnumber", rs.getString("lcnumber"));
                    if (logger.isDebugEnabled()) {
                        logger.debug("getLcNumberAndLayerrate, result = {}", result);
                    }
                }
                return result;
            }
        });
    }

    @Override
    public String getOtuType(final Long connid, final String otutype) {
        // otutype is the parameter name to read, not an OTU type itself. The value stored under
        // that name for the connection is returned, first row only, or an empty string when there
        // is none.
        final String lQuery = "select CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS where CONNECTIONPARAMETERNAME = :otutype and CONNECTIONID= :connid";

        Map<String, Object> lParameters = new HashMap<>();
        lParameters.put("otutype", otutype);
        lParameters.put("connid", connid);
        return namedParameterJdbcTemplateForSmallQuery.query(lQuery, lParameters, new ResultSetExtractor<String>() {
            @Override
            public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                String otuType = "";
                if (rs.next()) {
                    otuType = rs.getString("CONNECTIONPARAMETERVALUE");
                }
                if (logger.isDebugEnabled()) {
                    logger.debug("getOtuType, otuType : {}", otuType);
                }
                return otuType;
            }
        });
    }

}

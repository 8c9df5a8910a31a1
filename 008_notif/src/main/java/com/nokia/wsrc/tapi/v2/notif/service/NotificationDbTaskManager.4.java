package com.nokia.wsrc.tapi.v2.notif.service;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidFdnException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionRetrievalQueries;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;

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
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The bean is created when tapiVersion is Tapi251 or when the property is not set at all, so any
 * other value leaves it out of the context.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion",
                havingValue = "Tapi251",
                matchIfMissing = true)
public class NotificationDbTaskManager {

    private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Every query in this class runs on the secondary data source that this template is bound to.
     */
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

    /**
     * Returns one map per row, an empty list when no row matches, and null when the query fails,
     * so callers must handle both empty and null.
     */
    public List<HashMap<String, String>> getClientLinkForConnections(final String connectionId) {
        logger.info("Get Client Links for Connection ID:{}", connectionId);
        Map<String, String> params = new HashMap<>();
        params.put("connectionid", connectionId);
        final List<HashMap<String, String>> lList = new ArrayList<>();
        try {
            namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getClientLinkDetailsForConnection(),
                            params, new RowMapper<Object>() {

                                @Override
                                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                    final HashMap<String, String> lListMc = new HashMap<>();
                                    // The column label is upper-cased here, so the map key stays
                                    // "layerRate" while the column read is LAYERRATE.
                                    lListMc.put("layerRate", rs.getString("layerRate".toUpperCase()));
                                    lListMc.put("ATPID", rs.getString("ATPID"));
                                    lListMc.put("ZTPID", rs.getString("ZTPID"));
                                    String cardMode = rs.getString("CARDMODE");
                                    // CARDMODE is left out of the map when it is null or blank, so
                                    // readers must treat a missing key as no card mode.
                                    if (StringUtils.hasText(cardMode)) {
                                        lListMc.put("CARDMODE", cardMode);
                                    }
                                    lList.add(lListMc);
                                    return lList;

                                }

                            });
            return lList;
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }
    }

    public String getEmlDomId(final String tpid) {
        logger.info("Get EML DOM ID for TPID:{}", tpid);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tpId", tpid);
        try {
            // Only the first row is read; further rows are ignored, and null means either no row
            // or a failed query.
            return namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getEmlDomId(), parameters,
                            new ResultSetExtractor<String>() {
                                @Override
                                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                                    if (rs.next()) {
                                        return rs.getString("EMLDOMID");
                                    }
                                    return null;
                                }

                            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }

    }

    public String getNeNameFromId(String id) {

        logger.info("Get NE Name from NEID:{}", id);
        String neId = null;

        String query = "select userlabel from ason_ne where neid =:id";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        try {
            // queryForObject throws when no row or more than one row matches, so both cases end in
            // the catch and return null. The value returned is the userlabel column.
            neId = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
            return neId;
        } catch (Exception e) {
            logger.warn("Could not find the NE Name for NE ID : {} due to exception:{}", id, e);
            return null;
        }
    }

    public HashMap<String, String> getMCConnectiondetails(final String tpid, final String connectionId,
                    final boolean isOpsa) {

        logger.info("GetMCConnection details based on TPID:{} or connectionID:{} and isOpsa:{}", tpid, connectionId,
                        isOpsa);
        // A blank tpid returns null without touching the database.
        if (StringUtils.hasText(tpid)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            final HashMap<String, String> lListMcConn = new HashMap<>();
            try {
                String query = TapiCommonRetrievalQueries.getMCConnectionDetails();
                // The OPSA query binds only tpid, so connectionId is put into the parameters only
                // for the other query.
                if (isOpsa) {
                    query = TapiCommonRetrievalQueries.getMCConnectionDetailsForOPSAPortectedAsonImplicitServer();
                } else {
                    params.put("connectionId", connectionId);
                }
                // All rows write into the same map, so with several rows the last row's values
                // win; no rows gives an empty map, not null.
                namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        lListMcConn.put("NEP_UUID", rs.getString("NEP_UUID"));
                        lListMcConn.put("NODE_UUID", rs.getString("NODE_UUID"));
                        lListMcConn.put("CEP_FDN", rs.getString("CEP_FDN"));
                        lListMcConn.put("TPID", rs.getString("TPID"));
                        return lListMcConn;
                    }
                });
                return lListMcConn;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }

        }
        return null;
    }

    public Map<String, String> getOtsConnectionDetails(final String id, final String connName) {

        logger.info("Get OTS connection details based on connection ID:{} and connection name:{}", id, connName);
        try {
            // The FDN is built from the id, for example id 123 gives "link-nc123-ots"; a null id
            // gives "link-ncnull-ots" rather than an error.
            TapiLinkUuidFdnMapper linkUuidFdnMapper = (TapiLinkUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                            .fetchSingleRecord("fdn", "link-nc" + id + "-ots", ElementTypeEnum.LINK);
            // No mapper record means no OTS connection details, reported as null like a failure.
            if (linkUuidFdnMapper == null) {
                return null;
            }
            final Map<String, String> lOmsConnMap = new HashMap<>();
            lOmsConnMap.put("UUID", linkUuidFdnMapper.getUuid());
            lOmsConnMap.put("CONNECTIONNAME", connName);
            lOmsConnMap.put("CONNECTIONID", id);
            lOmsConnMap.put("FDN", linkUuidFdnMapper.getFdn());
            return lOmsConnMap;

        } catch (Exception ex) {
            logger.warn("Exception when fetching OTS connection details  : {}", ex);
            return null;
        }
    }

    /**
     * Looks up the card name that blocks deletion of the given port.
     *
     * @param tpid the given port id
     * @return the first card name found, or null if none is found or the lookup fails
     */
    public String validatePortDeletion(final String tpid) throws InvalidFdnException {
        logger.info("Check if port is valid for deletion for TPID:{}", tpid);
        try {
            String query = TapiCommonRetrievalQueries.validatePortForDeletion();
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("tpid", tpid);
            List<String> cardNameList = namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
            if (cardNameList == null || cardNameList.isEmpty()) {
                return null;
            }
            // Which card is first depends on the order the query returns.
            return cardNameList.get(0);
        } catch (Exception e) {
            logger.error("Exception while validating Port deleteion : {}", e);
        }
        return null;
    }

    /**
     * Same contract as validatePortDeletion but with the photonic card query: first card name
     * found, or null when none is found or the lookup fails.
     */
    public String validatePortDeletionForPhotonicCard(final String tpid) {
        logger.info("Check if port is valid for deletion for TPID:{}", tpid);

        try {
            String query = TapiCommonRetrievalQueries.validatePortForDeletionOfPhotonicCard();
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("tpid", tpid);
            List<String> cardNameList = namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
            if (cardNameList == null || cardNameList.isEmpty()) {
                return null;
            }
            return cardNameList.get(0);
        } catch (Exception e) {
            logger.error("Exception while validating Port deleteion : {}", e);
        }
        return null;
    }

    public List<HashMap<String, String>> getMCConnectiondetailsForOTSIG(final String connectionid) {
        logger.info("Get MC connection details for OTSIG connection ID:{}", connectionid);
        // A blank connection id returns null without a query; no rows gives an empty list.
        if (StringUtils.hasText(connectionid)) {
            Map<String, String> params = new HashMap<>();
            params.put("connectionid", connectionid);
            final List<HashMap<String, String>> lListMcConn = new ArrayList<HashMap<String, String>>();
            try {
                namedParameterJdbcTemplate.query(connectivityServiceQueryBuilder
                                .getMcConnectionsAndCepQueryForOtsigConnectionsForNotification(), params, new RowMapper<Object>() {
                                    @Override
                                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                        HashMap<String, String> lListMcCon = new HashMap<String, String>();
                                        lListMcCon.put("NEP_UUID", rs.getString("NEP_UUID"));
                                        lListMcCon.put("NODE_UUID", rs.getString("NODE_UUID"));
                                        lListMcCon.put("CEP_FDN", rs.getString("CEP_FDN"));
                                        // The ctpid column is stored under the key TPID so these
                                        // maps use the same keys as getMCConnectiondetails.
                                        lListMcCon.put("TPID", rs.getString("ctpid"));
                                        lListMcConn.add(lListMcCon);
                                        return lListMcConn;
                                    }
                                });
                return lListMcConn;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Maps each TPID to a two-element list of CEP_FDN then PTPID. Returns null on failure and an
     * empty map when nothing matches.
     */
    public HashMap<String, List<String>> getSncCepDetails(final String rate, final List<String> list) {
        // The ids are bound as one comma-joined string, for example ["11","12"] becomes "11,12",
        // not as a list parameter.
        String tpList = org.apache.commons.lang3.StringUtils.join(list, ',');

        final HashMap<String, List<String>> cepFdn = new HashMap<String, List<String>>();
        logger.info("Inside getSncCepDetails. Rate : {}, TPIDs : {}", rate, tpList);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("rate", rate);
            params.put("tpid", tpList);

            return (HashMap) namedParameterJdbcTemplate
                            .query(ConnectionRetrievalQueries.getSncConnectionEndPointQuery(), params,
                                            new ResultSetExtractor<HashMap<String, List<String>>>() {

                                                @Override
                                                public HashMap<String, List<String>> extractData(ResultSet rs)
                                                                throws SQLException, DataAccessException {
                                                    while (rs.next()) {
                                                        List<String> cepDetails = new ArrayList<String>();

                                                        cepDetails.add(rs.getString("CEP_FDN"));
                                                        cepDetails.add(rs.getString("PTPID"));
                                                        // A TPID that appears in several rows keeps only the
                                                        // values of its last row.
                                                        cepFdn.put(rs.getString("TPID"), cepDetails);
                                                    }
                                                    return cepFdn;
                                                }
                                            });
        } catch (Exception e) {
            logger.error("Exception occurred while fetch CEP FDNs for IDs : {}. Exception : {}", tpList, e);
        }

        return null;
    }

    /**
     * The query runs with an empty parameter map, so it must carry no named parameters, and it
     * must return a column named uuid.
     */
    public List<String> getUuid(final String query) {
        final List<String> lListuuid = new ArrayList<String>();

        try {
            namedParameterJdbcTemplate.query(query, new HashMap(), new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    lListuuid.add(rs.getString("uuid"));
                    return lListuuid;
                }
            });
            return lListuuid;
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }

    }

    /**
     * Both tpid and displayname must have text, otherwise null is returned without a query.
     */
    public HashMap<String, String> getEquipIdForEquipment(final String tpid, final String displayname) {
        logger.info("Get Equip ID for equipment based on TPID:{} and TP name:{}", tpid, displayname);
        if (StringUtils.hasText(tpid) && StringUtils.hasText(displayname)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            params.put("displayname", displayname);
            final HashMap<String, String> lListEquip = new HashMap<String, String>();
            try {
                namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getEquipIdForEquipment(), params,
                                new RowMapper<Object>() {

                                    // All rows write into the same map, so with several rows the
                                    // last row's values win.
                                    @Override
                                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                        lListEquip.put("EQUIPID", rs.getString("EQUIPID"));
                                        // The key stays "neId" while the column read is NEID.
                                        lListEquip.put("neId", rs.getString("neId".toUpperCase()));
                                        lListEquip.put("uuididentifier", rs.getString("uuididentifier"));
                                        lListEquip.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
                                        lListEquip.put("DEVICEUUID", rs.getString("DEVICEUUID"));
                                        return lListEquip;
                                    }
                                });
                return lListEquip;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }

        }
        return null;
    }

    /**
     * Sets parentuuid only for lower connections whose existingparentuuid is null or empty;
     * connections that already have a parent are left untouched.
     */
    public void updateLowerConnection(String lTargetObject) {

        logger.info("Update Lower connection for connectionID:{}", lTargetObject);
        final List<Map<String, String>> sncMap = new ArrayList<Map<String, String>>();
        Map<String, String> params = new HashMap<>();
            params.put("connUuid", lTargetObject);
            try {
                  namedParameterJdbcTemplate.query(
                                  ConnectionRetrievalQueries.getLowerConnectionForNotification(), params,
                                  new RowMapper<Object>() {
                                      @Override
                                      public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                          // Rows are collected first and updated afterwards, so no
                                          // update runs while the result set is still being read.
                                          if (rs.getString("existingparentuuid") == null
                                                          || StringUtils.isEmpty(rs.getString("existingparentuuid"))) {
                                              Map<String, String> sncParent = new HashMap<String, String>();
                                              sncParent.put("CONNECTION_UUID", rs.getString("CONNECTION_UUID"));
                                              sncParent.put("PARENTUUID", rs.getString("PARENTUUID"));
                                          sncMap.add(sncParent);
                                          }
                                          return sncMap;
                                      }
                                  });

                  if (sncMap.size() > 0) {
                      int isRecordUpdated = 0;
                      // The map keys must match the named parameters :PARENTUUID and
                      // :CONNECTION_UUID in the update.
                      for (Map param : sncMap) {
                          // If one update throws, the remaining entries are skipped; updates
                          // already done are not undone by this method.
                          isRecordUpdated = namedParameterJdbcTemplate.update(
                                          "update tapi_lowerconnection_uuid_fdn_mapper set parentuuid=:PARENTUUID where uuid=:CONNECTION_UUID ",
                                          param);
                          logger.info("Record updated :{} for Connection UUID:{} and parent UUID:{}", isRecordUpdated,
                                          param.get("CONNECTION_UUID"), param.get("PARENTUUID"));

                      }
                  } else {
                      if (logger.isTraceEnabled()) {
                          logger.trace("No Lower connections retrieved against connection UUID : {} to be updated.",
                                          lTargetObject);
                      }
                  }
              } catch (Exception e) {
                  logger.warn("Error occurred while fetching SNC details: {}", e);
              }
    }
    
    /**
     * The caller-supplied query must use the named parameter :identifier and return EQUIPID and
     * DISPLAYNAME columns. A blank query or identifier returns null.
     */
    public List<HashMap<String, String>> getEquipmentHolderForEquipment(final String query, final String identifier) {
        logger.info("Get Equipment Holder for equipment:{}", identifier);
        if (StringUtils.hasText(identifier) && StringUtils.hasText(query)) {
            Map<String, String> params = new HashMap<>();
            params.put("identifier", identifier);
            final List<HashMap<String, String>> lListEquipmentHolder = new ArrayList<HashMap<String, String>>();
            try {
                namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        final HashMap<String, String> lListHolder = new HashMap<String, String>();
                        lListHolder.put("EQUIPID", rs.getString("EQUIPID"));
                        lListHolder.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
                        lListEquipmentHolder.add(lListHolder);
                        return lListEquipmentHolder;
                    }
                });
                return lListEquipmentHolder;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    public HashMap<String, String> getSRGDetailsForLink(String connectionId) {
        logger.info("Get SRG details for connection:{}", connectionId);
        if (StringUtils.hasText(connectionId)) {
            Map<String, String> params = new HashMap<>();
            params.put("OTSCONNID", connectionId);
            final StringBuilder queryBuilder = new StringBuilder();
            // xmlagg joins every SRG userlabel with a trailing comma and rtrim drops the last one,
            // for example labels A and B give "A,B".
            queryBuilder.append(
                            " select  rtrim (xmlagg (xmlelement (e, asonsrg.userlabel || ',')).extract ('//text()').getclobval(), ',') as riskCharacteristic, ");
            queryBuilder.append(" \t\t\tasonconnec1.ALLPATHCOST as ALLPATHCOST  ");
            queryBuilder.append("              from ASON_PCSRG srg   ");
            queryBuilder.append("              inner join ASON_SRG asonsrg on srg.srgid = asonsrg.srgid    ");
            queryBuilder.append(
                            "              inner join TOPOLOGICALLINK tlink on tlink.NPRTLID = srg.CONNECTID    ");
            queryBuilder.append(
                            "              inner join networkconnection pnc on pnc.connectionid = tlink.ncid and pnc.connectionrate in (40,30,20)   ");
            queryBuilder.append(
                            "             left join ason_connec asonconnec1 on (pnc.connectionname = asonconnec1.userlabel)  ");
            queryBuilder.append("              where :OTSCONNID =  pnc.connectionid  ");
            // Grouping by ALLPATHCOST can yield several rows; they all write into one map, so the
            // last row's values win.
            queryBuilder.append("              group by  asonconnec1.ALLPATHCOST   ");
            final HashMap<String, String> lSrgList = new HashMap<String, String>();
            try {
                namedParameterJdbcTemplate.query(queryBuilder.toString(), params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        lSrgList.put("riskCharacteristic", rs.getString("riskCharacteristic"));
                        lSrgList.put("ALLPATHCOST", rs.getString("ALLPATHCOST"));
                        return lSrgList;
                    }
                });
                return lSrgList;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    public List<String> getMatrixPortNodeUuid(final String connectionId, final String tpid) {
        logger.info("Get Matrix port Node for TPID:{} involved in connection:{}", tpid, connectionId);

        // Only connectionId is checked for text, but only tpid is bound into the query.
        if (StringUtils.hasText(connectionId)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            // The optimizer hints name indexes on tapi_node_uuid_fdn_mapper; they only steer the
            // plan and do not change the result. distinct keeps each node UUID once.
            String query = " select /*+ INDEX(tnode TAPI_NODE_UUID_FDN_MAPPER_NEID_INDEX) INDEX(tnode NODE_SLOTINFO_INDEX) */  distinct tnode.uuid as NODE_UUID\r\n" +
                            "    from virtualserverassoc vassoc\r\n" +
                            "    join nccomponent nc on nc.connectionid = vassoc.associatedconnectionid\r\n" +
                            "    join routecomponent rcomp on rcomp.nccomponentid = nc.nccomponentid\r\n" +
                            "    join snccomponent snccomp on snccomp.snccomponentid = rcomp.snccomponentid\r\n" +
                            "    join tp t on t.tpid in (snccomp.srctp, snccomp.sinktp)\r\n" +
                            "    join ason_ne n on n.wdmnodehandle = t.neid\r\n" +
                            "    join tapi_node_uuid_fdn_mapper tnode on tnode.tpslotinfo = t.slotinfo and n.neid = tnode.neid\r\n" +
                            "    left join tp tp on tp.tpid in (snccomp.srctp, snccomp.sinktp) and (tp.slotinfo like '%/71' or tp.slotinfo like '%/72') where tp.tpid =:tpid";

            final List<String> lList = new ArrayList<String>();
            try {
                namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        lList.add(rs.getString("NODE_UUID"));
                        return lList;
                    }
                });
                return lList;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the upper-cased layer rate name for the connection, or null for an empty id, a
     * failed lookup or an empty rate.
     */
    public String getLayerRateForConnection(String connId) {

        logger.info("Get layerrate for connection ID:{}", connId);
        if (!StringUtils.isEmpty(connId)) {
            /* Fetch the Connection Rate for Given Connection */
            String query = "select upper(lmp.layerratename) as connectionratename from layerratemap lmp join networkconnection nc on lmp.layerratevalue=nc.connectionrate where nc.connectionid=:connId";
            Map<String, String> params = new HashMap<>();
            params.put("connId", connId);
            String connectionRate;
            try {
                // No matching row or more than one row makes queryForObject throw, which is caught
                // and turned into null.
                connectionRate = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
            } catch (Exception e) {
                logger.warn("getLayerRateForConnection, couldn't find connection name for conn id : {} due to exception:{}", connId, e);
                return null;
            }

            if (connectionRate != null && !StringUtils.isEmpty(connectionRate)) {
                if (logger.isTraceEnabled()) {
                    logger.trace("getLayerRateForConnection, connectionRate = {} for connectionID = {}",
                                    connectionRate, connId);
                }
                return connectionRate;

            }
        }

        return null;
    }

}

/*
 * Builds a per-PTP map of inter-domain ids read from TP parameters '2' and '3' of connections that
 * touch a node whose product is 'External Network'. buildSapiDapiCache picks a network-wide or
 * single-NE SQL query, and executeQuery runs it through a ResultSetExtractor. populateCache then
 * folds consecutive rows with the same PTPID into one TapiSapiDapiModel, whose hex values are
 * converted to ASCII to set local and remote ids. The bean exists when the tapiVersion property is
 * Tapi251 or unset.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.belvevan.oms1350.wdm.appserver.helpers.connections.tx.NeTxTTIParameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)

public class TapiSapiDapiCacheBuilder
{

    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * SQL strings built on first request and kept, so each is assembled once per bean.
     */
    private String sapiDapiBulkQuery;

    private String sapiDapiBulkQueryForNode;

    private String sapiDapiBulkQueryForNEP;


    /**
     * For each NCCOMPONENT touching an external node, the managed CTP is the end not on that node:
     * the sink TP when the external node is the source, else the source TP. Only parameters with
     * no user value and a network value other than '00' are kept. ORDER BY PTPID makes the rows of
     * one PTP adjacent, which populateCache depends on.
     */
    public String getSapiDapiBulkQuery()
    {
        if (sapiDapiBulkQuery == null)
        {
            StringBuilder builder = new StringBuilder();
            builder.append( " WITH ENENODES AS(SELECT WDMNODEHANDLE AS HANDLE " ).append( "FROM ASON_NE WHERE PRODUCTNAME = 'External Network'), " )
                    .append( " MANAGEDCTPS AS (SELECT NCC.CONNECTIONID ncid,  " )
                    .append( " CASE WHEN ENENODE.HANDLE =NCC.SRCNEID THEN NCC.SINKTPID  ").append( " ELSE NCC.SRCTPID END MANAGEDCTP " )
                    .append( " FROM ENENODES ENENODE JOIN NCCOMPONENT NCC  ")
                    .append( " ON ENENODE.HANDLE =NCC.SRCNEID OR ENENODE.HANDLE = NCC.SINKNEID) " )
                    .append( " SELECT NCID,MANAGEDCTP,PTP.PTPID PTPID, PARAMETERNAME,NETWORKPARAMETERVALUE " )
                    .append( " FROM MANAGEDCTPS CTP JOIN TP PTP ON CTP.MANAGEDCTP = PTP.TPID ")
                    .append( " JOIN TPPARAMETERS PARAMS ON PARAMS.TPID = CTP.MANAGEDCTP  " )
                    .append( " AND PARAMS.PARAMETERNAME IN ('2','3'/**,'802','803'**/) " )
                    .append( " AND PARAMS.USERPARAMETERVALUE IS NULL AND PARAMS.NETWORKPARAMETERVALUE <> '00' " )
                    .append( " AND PTP.PTPID IS NOT NULL ORDER BY PTP.PTPID " );
            sapiDapiBulkQuery = builder.toString();
        }
        return sapiDapiBulkQuery;
    }


    /**
     * Gives the same columns as the bulk query. Connections are restricted first to those touching
     * the node whose NEID is bound to :NEID, then to those that also touch an external node.
     */
    public String getSapiDapiBulkQueryForNode()
    {
        if (sapiDapiBulkQueryForNode == null)
        {
            StringBuilder builder = new StringBuilder();
            builder.append( " WITH ENENODES AS(SELECT WDMNODEHANDLE AS HANDLE " )
                    .append( "FROM ASON_NE WHERE PRODUCTNAME = 'External Network'), " )
                    .append( " NODES AS(SELECT WDMNODEHANDLE AS HANDLE FROM ASON_NE WHERE NEID =:NEID), " )
                    .append( " ENECONNECTIONS AS (SELECT * FROM NCCOMPONENT JOIN NODES N ON SRCNEID = N.HANDLE OR SINKNEID = N.HANDLE), " )
                    .append( " MANAGEDCTPS AS (SELECT CONNECTIONID NCID,  " )
                    .append( " CASE WHEN ENE.HANDLE = SRCNEID THEN SINKTPID  " )
                    .append( " ELSE SRCTPID END MANAGEDCTP FROM ENECONNECTIONS " )
                    .append( "JOIN ENENODES ENE ON SRCNEID = ENE.HANDLE OR " )
                    .append( " SINKNEID = ENE.HANDLE) " )
                    .append( " SELECT NCID,MANAGEDCTP,PTP.PTPID PTPID, PARAMETERNAME,NETWORKPARAMETERVALUE " )
                    .append( " FROM MANAGEDCTPS CTP JOIN TP PTP ON CTP.MANAGEDCTP = PTP.TPID " )
                    .append( " JOIN TPPARAMETERS PARAMS ON PARAMS.TPID = CTP.MANAGEDCTP  " )
                    .append( " AND PARAMS.PARAMETERNAME IN ('2','3'/**,'802','803'**/) " )
                    .append( " AND PARAMS.USERPARAMETERVALUE IS NULL AND PARAMS.NETWORKPARAMETERVALUE <> '00' " )
                    .append( " AND PTP.PTPID IS NOT NULL ORDER BY PTP.PTPID " );
            sapiDapiBulkQueryForNode = builder.toString();
        }
        return sapiDapiBulkQueryForNode;
    }


    /**
     * Starts from connections whose source or sink TP equals :TPID and takes the end away from the
     * external node as the managed PTP. It then returns every CTP under that PTP with its
     * parameters.
     */
    public String getSapiDapiBulkQueryForNEP()
    {
        if (sapiDapiBulkQueryForNEP == null)
        {
            StringBuilder builder = new StringBuilder();
            builder.append( " WITH ENENODES AS(SELECT WDMNODEHANDLE AS HANDLE " )
                    .append( "FROM ASON_NE WHERE PRODUCTNAME = 'External Network'), " )
                    .append( " ENECONNECTIONS AS (SELECT * FROM NCCOMPONENT WHERE SRCTPID = :TPID OR SINKTPID = :TPID), " )
                    .append( " MANAGEDPTPS AS (SELECT CONNECTIONID NCID,  "  )
                    .append( " CASE WHEN HANDLE = SRCNEID THEN SINKTPID  " )
                    .append( " ELSE SRCTPID END MANAGEDPTP FROM ENECONNECTIONS " )
                    .append( "JOIN ENENODES ON SRCNEID = HANDLE OR " )
                    .append( " SINKNEID = HANDLE) " )
                    .append( " SELECT NCID,CTP.TPID MANAGEDcTP,MANAGEDPTP PTPID, PARAMETERNAME,NETWORKPARAMETERVALUE " )
                    .append(  " FROM MANAGEDPTPS PTP JOIN TP CTP ON CTP.PTPID = PTP.MANAGEDPTP " )
                    .append( " JOIN TPPARAMETERS PARAMS ON PARAMS.TPID = CTP.TPID  " )
                    .append( " AND PARAMS.PARAMETERNAME IN ('2','3'/**,'802','803'**/) " )
                    .append( " AND PARAMS.USERPARAMETERVALUE IS NULL AND PARAMS.NETWORKPARAMETERVALUE <> '00' ") ;
            sapiDapiBulkQueryForNEP = builder.toString();
        }
        return sapiDapiBulkQueryForNEP;
    }

    private NeTxTTIParameter neTxTTIParameter = new NeTxTTIParameter();

    /**
     * Parameter-name keys as stored in PARAMETERNAME; only '2' and '3' are read back when the ids
     * are set.
     */
    public static final String TrailTraceExpectedRx = "2";

    public static final String TrailTraceActualTx = "3";

    public static final String TrailTraceActualDestTx = "802";

    public static final String TrailTraceExpectedDestRx = "803";


    /**
     * Returns a new map on each call. A null or empty neId selects the network-wide query with no
     * parameters; otherwise NEID is bound into the per-node query.
     */
    public Map<String, TapiSapiDapiModel> buildSapiDapiCache(final String neId)
    {
        Map<String, TapiSapiDapiModel> cache = new HashMap<>();
        String query = getSapiDapiBulkQueryForNode();
        Map<String, String> paramMap = new HashMap<>();
        if (neId != null && !"".equals(neId))
            paramMap.put("NEID", neId);
        else
            query = getSapiDapiBulkQuery();
        executeQuery(cache, query, paramMap);
        return cache;
    }


    /**
     * Fills the caller's map as a side effect, and the extractor's return value is discarded; an
     * empty result leaves the map unchanged.
     */
    public void executeQuery(Map<String, TapiSapiDapiModel> cache, String query,
            Map<String, String> paramMap)
    {
        namedParameterJdbcTemplate.query(query, paramMap, (ResultSetExtractor<
                Map<String, TapiSapiDapiModel>>) rs -> {
                    // Moves to the first row here because populateCache reads the current row
                    // before its own call to next().
                    boolean isExist = rs.next();
                    if (isExist) {
                        populateCache(cache, rs);
                    }
                    return cache;
                });
    }



    /**
     * Populates TAPI Node/NEP cache by building TapiSapiDapiModel from the resulset
     * 
     * @param cache
     * @param rs
     * @throws SQLException
     */
    private void populateCache(final Map<String, TapiSapiDapiModel> cache, ResultSet rs)
            throws SQLException
    {
        // Example: rows (P1,'2'), (P1,'3'), (P2,'2') give a P1 model with both parameters, stored
        // when P2 first appears, and a P2 model stored after the loop. Connection id and managed
        // CTP come from the first row of each group. Rows with the same PTPID that are not
        // adjacent build a later model that replaces the earlier one.
        String previous = rs.getString("PTPID");
        TapiSapiDapiModel model = createTapiSapiDapiModelFromResultset(rs);

        do {
            // The first pass always takes this branch, so the first row's parameter is recorded
            // too.
            if (previous.equals(rs.getString("PTPID"))) {
                populateparameterValuesMap(rs.getString("PARAMETERNAME"),
                        rs.getString("NETWORKPARAMETERVALUE"), model);
            } else {
                convertHexaToStringValuesAndSetInterDomainIds(model);
                cache.put(previous, model);
                previous = rs.getString("PTPID");
                model = createTapiSapiDapiModelFromResultset(rs);
                populateparameterValuesMap(rs.getString("PARAMETERNAME"),
                        rs.getString("NETWORKPARAMETERVALUE"), model);
            }
        } while (rs.next());

        // model is never null at this point, so the last group is always stored.
        if (!cache.isEmpty() || model != null) {
            convertHexaToStringValuesAndSetInterDomainIds(model);
            cache.put(previous, model);
        }
    }


    /**
     * Parameter '3' becomes the local id and '2' the remote id. A missing parameter converts to an
     * empty string, and an empty or blank result is stored as null. With no parameters the ids are
     * left untouched.
     */
    private void convertHexaToStringValuesAndSetInterDomainIds(TapiSapiDapiModel model)
    {
        Map<String, String> params = model.getParameterValuesMap();
        if (params != null && !params.isEmpty()) {
            String trailTraceActualTx =
                    convertHexatoAscii(params.get(TapiSapiDapiCacheBuilder.TrailTraceActualTx));
            String trailTraceExpectRx =
                    convertHexatoAscii(params.get(TapiSapiDapiCacheBuilder.TrailTraceExpectedRx));
            String localId = trailTraceActualTx;
            localId = StringUtils.hasText(trailTraceActualTx) ? localId : null;

            String remoteId = trailTraceExpectRx;
            remoteId = StringUtils.hasText(trailTraceExpectRx) ? remoteId : null;

            model.setInterDomainLocalId(localId);
            model.setInterDomainRemoteId(remoteId);
        }
    }


    public String convertHexatoAscii(String paramValue)
    {
        // Null maps to an empty string; any other value is passed to
        // NeTxTTIParameter.convertToASCII.
        return paramValue != null ? neTxTTIParameter.convertToASCII(paramValue) : "";
    }


    /**
     * populates ParameterValuesMap of tapiSapiDapiModel with parameterName as key and parameterValue as value
     *
     * @param parameterName
     * @param parameterValue
     * @param model
     */
    private void populateparameterValuesMap(final String parameterName,
            final String parameterValue, TapiSapiDapiModel model)
    {
        // A repeated parameter name for the same PTP overwrites the earlier value; the model's map
        // must already exist.
        model.getParameterValuesMap().put(parameterName, parameterValue);
    }


    /**
     * Copies only the row's identifying columns; parameters are added separately.
     */
    private TapiSapiDapiModel createTapiSapiDapiModelFromResultset(ResultSet rs)
            throws SQLException
    {
        TapiSapiDapiModel model = new TapiSapiDapiModel();
        model.setConnectionId(rs.getString("NCID"));
        model.setManagedctp(rs.getString("MANAGEDCTP"));
        model.setPtpid(rs.getString("PTPID"));
        return model;
    }
}

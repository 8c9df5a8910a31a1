/*
 * Coordinates side tasks of a TAPI sync: pausing and resuming notification processing, recording
 * progress and errors as TAPI parameters, and copying TAPI references into alarm tables. Executors
 * register through addListener, and the pause and resume calls go to each registered listener in
 * registration order. syncTapiRefInAlarmTables gathers alarmid-to-tapi_ref maps for four object
 * types, writes device, equipment and CEP entries to EALARMS and connection entries to CORR_ALARM,
 * and then drops the temporary reference table.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.listener.TapiSyncListener;
import com.nokia.wsrc.tapi.v2.common.threadpoolexecutor.PausableThreadPoolExecutor;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDaoImpl;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)

public class TapiSyncUtil {

    /**
     * Plain ArrayList with no synchronization. Entries are only ever added, so a listener
     * registered twice is paused and resumed twice.
     */
    private List<TapiSyncListener> listeners = new ArrayList<TapiSyncListener>();


    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;

    @Autowired
    private TapiUuidFdnMapperDaoImpl tapiUuidFdnMapperDaoImpl;

    private static final Logger log = LoggerFactory.getLogger(TapiSyncUtil.class);

    /**
     * Stores the executor as a TapiSyncListener, which requires the executor type to be one.
     */
    public void addListener(PausableThreadPoolExecutor listener) {
        this.listeners.add(listener);
    }

    public void resumeTapiNotiticationProcessing() {

        for (TapiSyncListener tapiSyncListener : listeners) {
            tapiSyncListener.resumeTapiNotificationProcessing();
        }

    }

    public void pauseTapiNotificationProcessing() {

        for (TapiSyncListener tapiSyncListener : listeners) {
            tapiSyncListener.pauseTapiNotificationProcessing();
        }

    }

    /**
     * A null value is ignored and the stored completion value stays as it was; any other string,
     * including an empty one, overwrites tapiSyncCompletion.
     */
    public void updateTapiSyncCompletion(String percentage) {

        if (percentage != null) {
            tapiParameterDao.updateTapiParameter("tapiSyncCompletion", percentage);
        }

    }

    /**
     * Appends the object name directly to the stored syncErrorReason with no separator, so a
     * stored A1 plus B2 is saved as A1B2; a null stored value counts as empty.
     */
    public void updateSyncErrorReasion(String tapiObjectName) {

        TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
        String exisitingSyncErrors =
                (tapiSyncErrorReason.getParameterValue() != null ? tapiSyncErrorReason.getParameterValue() : "");
        tapiParameterDao.updateTapiParameter("syncErrorReason", exisitingSyncErrors.concat(tapiObjectName));

    }

    public void syncTapiRefInAlarmTables() {


        Map<String, String> lDeviceRefMap = getTapiRefForAlarmedObject("DEVICE");
        Map<String, String> lEquipRefMap = getTapiRefForAlarmedObject("EQUIPMENT");
        Map<String, String> lCepRefMap = getTapiRefForAlarmedObject("CONNECTION_END_POINT");
        Map<String, String> lConnectionRefMap = getTapiRefForAlarmedObject("CONNECTION");

        // Device, equipment and CEP alarms share one map keyed by alarmid. If the same alarmid
        // appears in more than one result, the later putAll wins: CEP over equipment over device.
        Map<String, String> ealarms = new HashMap<String, String>();
        Map<String, String> correlatedAlarms = new HashMap<String, String>();


        if (lDeviceRefMap != null && !lDeviceRefMap.isEmpty()) {
            ealarms.putAll(lDeviceRefMap);
        }

        if (lEquipRefMap != null && !lEquipRefMap.isEmpty()) {
            ealarms.putAll(lEquipRefMap);
        }

        if (lCepRefMap != null && !lCepRefMap.isEmpty()) {
            ealarms.putAll(lCepRefMap);
        }

        if (lConnectionRefMap != null && !lConnectionRefMap.isEmpty()) {
            correlatedAlarms.putAll(lConnectionRefMap);
        }

        // The DAO update is skipped for an empty map, but the temporary table is dropped after
        // both checks whether or not either update ran.
        if (!ealarms.isEmpty()) {
            tapiUuidFdnMapperDaoImpl.updateFmAlarmObjects(ealarms, "EALARMS");

        }

        if (!correlatedAlarms.isEmpty()) {
            tapiUuidFdnMapperDaoImpl.updateFmAlarmObjects(correlatedAlarms, "CORR_ALARM");

        }

        tapiUuidFdnMapperDaoImpl.dropTempAlarmTapiRefTable();

    }

    /**
     * Runs the reference query for objectType and returns a map from alarmid to tapi_ref. The type
     * is matched case-insensitively by upper-casing with Locale.ENGLISH, so the result does not
     * depend on the default locale. An unknown type leaves the query empty and yields an empty
     * map; a query failure is logged, not thrown, and the map keeps any rows read before it.
     */
    private Map<String, String> getTapiRefForAlarmedObject(String objectType) {

        final Map<String, String> lTapiRefMap = new HashMap<String, String>();
        String query = "";
        switch (objectType.toUpperCase(Locale.ENGLISH)) {

            case "DEVICE":
                query = TapiCommonRetrievalQueries.getDeviceRefList();
                break;

            case "EQUIPMENT":
                query = TapiCommonRetrievalQueries.getEquipmentRefList();
                break;

            case "CONNECTION_END_POINT":
                query = TapiCommonRetrievalQueries.getCepRefList();
                break;

            case "CONNECTION":
                query = TapiCommonRetrievalQueries.getConnectionRefList();
                break;

            default:
                break;
        }

        if (!query.isEmpty()) {

            try {
                // The extractor fills lTapiRefMap, which is captured from the enclosing method, so
                // the value returned by query is not needed. If an alarmid repeats, the tapi_ref
                // of its last row is kept.
                namedParameterJdbcTemplatePrimaryForSmallQuery.query(query,
                        new ResultSetExtractor<Map<String, String>>() {

                            @Override
                            public Map<String, String> extractData(ResultSet rs)
                                    throws SQLException, DataAccessException {
                                while (rs.next()) {
                                    lTapiRefMap.put(rs.getString("alarmid"), rs.getString("tapi_ref"));
                                }
                                log.info(
                                        "Inside syncTapiRefInAlarmTables. Returning lDeviceRefMap Map :{}",
                                        lTapiRefMap);
                                return lTapiRefMap;
                            }
                        });
            } catch (Exception e) {
                log.error("Exception occurred while identifying tapiSyncRef for alarms : ", e);

            }
        }

        return lTapiRefMap;
    }
}

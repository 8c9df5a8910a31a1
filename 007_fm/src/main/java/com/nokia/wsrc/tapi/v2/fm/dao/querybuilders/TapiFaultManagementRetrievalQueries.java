/*
 * Holds the SQL text for reading and deleting detected fault conditions. Three constants delete
 * condition rows by identifier or list their identifiers, optionally for one network element. Two
 * lazily built queries sit alongside them. The retrieval query starts from alarms that carry a
 * tapi_ref and joins them to condition rows. It then resolves each target object's uuid and name
 * through the device, equipment and connection-endpoint mapper tables, joined by UNION. Both built
 * queries are assembled on the first getter call and cached in static fields, so later calls
 * return the same string.
 */
package com.nokia.wsrc.tapi.v2.fm.dao.querybuilders;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiFaultManagementRetrievalQueries {
    /**
     * :items is bound to a collection of condition identifiers; only rows whose identifier appears
     * in it are removed.
     */
    public static final String DELETE_QUERY = "delete from tapi_fm_detected_condition where identifier in (:items)  ";

    public static final String ACTIVE_CONDITION_QUERY = "select identifier from tapi_fm_detected_condition";

    /**
     * With :NEID null the CASE yields 1 for every row, so all conditions that have a matching
     * ealarms row are returned. Otherwise TO_NUMBER(:NEID) is non-null and only alarms of that
     * element match, e.g. '12' keeps rows where e.neid = 12.
     */
    public static final String ACTIVE_CONDITION_NE_BASED_QUERY = "select f.identifier from tapi_fm_detected_condition f join ealarms e on e.ealarmid = f.identifier where case when :NEID is null then 1 when coalesce(TO_NUMBER(:NEID),e.neid) = e.neid then 1 else 0 end=1";
    /**
     * Null until the matching getter first runs.
     */
    private static String faultManagementRetrievalQuery = null;
    private static String lpnLpqQueryForCEP = null;

    public static String getFaultManagementRetrievalQuery() {
        if (faultManagementRetrievalQuery == null) {
            final StringBuilder query = new StringBuilder();
            query.append("           WITH elementary_fm AS (    ");
            query.append("           SELECT    ");
            query.append("           ea.NOTIFIEDSA,    ");
            query.append("           ea.ealarmid AS identifier,    ");
            query.append("           ea.FIRSTOCCURANCETIME AS CREATIONTIME,    ");
            query.append("           ea.ADDITIONALTEXT AS NATIVE_NAME,    ");
            query.append("           ea.SEVERITY,    ");
            query.append("           ea.ADDITIONALINFO,    ");
            query.append("           ea.tapi_ref    ");
            query.append("           FROM    ");
            query.append("           ealarms ea    ");
            query.append("           WHERE    ");
            // Only alarms with a tapi_ref can be resolved through the mapper tables below.
            query.append("           ea.tapi_ref IS NOT NULL    ");
            query.append("           ),    ");
            query.append("           fm_info AS (    ");
            query.append("           SELECT    ");
            query.append("           ef.NOTIFIEDSA,    ");
            query.append("           ef.identifier,    ");
            query.append("           ef.CREATIONTIME,    ");
            query.append("           ef.NATIVE_NAME,    ");
            query.append("           ef.SEVERITY,    ");
            query.append("           ef.ADDITIONALINFO,    ");
            query.append("           ef.tapi_ref,    ");
            query.append("           fm.uuid,    ");
            query.append("           fm.targetobjecttype,    ");
            query.append("           fm.alr_identity    ");
            query.append("           FROM    ");
            query.append("           elementary_fm ef    ");
            query.append("           JOIN tapi_fm_detected_condition fm ON fm.identifier = ef.identifier    ");
            query.append("           WHERE    ");
            // A null :uuid makes NVL return fm.uuid, so every condition passes. A given uuid keeps
            // only that condition. Rows whose fm.uuid is null fail both cases.
            query.append("           NVL(:uuid, fm.uuid) = fm.uuid    ");
            query.append("           )    ");
            query.append("            select fminfo.*, device_mapper.uuid as target_object_uuid, ne.userlabel as target_object_name from fm_info fminfo     ");
            query.append("           join tapi_device_uuid_fdn_mapper device_mapper on fminfo.tapi_ref = device_mapper.tapi_ref     ");
            query.append("           join ason_ne ne on ne.neid=device_mapper.identifier     ");
            // UNION drops duplicate rows. A condition whose tapi_ref matches several mapper tables
            // still yields one row per distinct target.
            query.append("           UNION    ");
            query.append("           select fminfo.*, equip_mapper.uuid as target_object_uuid, eq.displayname as target_object_name from fm_info fminfo     ");
            query.append("           join tapi_equipment_uuid_fdn_mapper equip_mapper on fminfo.tapi_ref = equip_mapper.tapi_ref     ");
            query.append("           join sna_equipment eq on equip_mapper.identifier = eq.equipid     ");
            query.append("           UNION    ");
            query.append("           select fminfo.*, cep_mapper.uuid as target_object_uuid, tp.tpnativename as target_object_name from fm_info fminfo     ");
            query.append("           join tapi_connection_endpoint_uuid_fdn_mapper cep_mapper on fminfo.tapi_ref = cep_mapper.tapi_ref    ");
            query.append("           join tp on tp.tpid = cep_mapper.identifier     ");
            faultManagementRetrievalQuery = query.toString();
        }
        return faultManagementRetrievalQuery;
    }

    public static String getLPNLPQQueryForCEP() {
        if (lpnLpqQueryForCEP == null) {
            final StringBuilder query = new StringBuilder();
            // The order of the WHEN tests matters: 'OTSIGTU4' also matches 'OTSI%', so it must be
            // tested first to become 'OTSiMCA' rather than 'OTSiMC'. 'OTU2' becomes 'OTSiMC'.
            query.append("select mapper.fdn, (case when upper(t.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  when upper(t.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA' when upper(t.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'");
            // For DSR endpoints the rate comes from a network connection with CONNECTIONRATE 200
            // whose route component uses this tp as source or sink. If no such connection exists,
            // the subquery yields null.
            query.append(" when upper(t.EFFECTIVERATE) like 'DSR' then ( SELECT DISTINCT NC.EFFECTIVERATE FROM ROUTECOMPONENT RC JOIN NCCOMPONENT NCC ON  NCC.NCCOMPONENTID = RC.NCCOMPONENTID JOIN NETWORKCONNECTION NC ON NCC.CONNECTIONID = NC.CONNECTIONID WHERE t.tpid in (RC.SRCTPID, RC.SINKTPID) AND NC.CONNECTIONRATE = 200  ) ");
            // Any other rate passes through unchanged; :uuid picks the single endpoint mapper row.
            query.append("else t.EFFECTIVERATE end) EFFECTIVERATE from tapi_connection_endpoint_uuid_fdn_mapper mapper join tp t on t.tpid = mapper.identifier where mapper.uuid = :uuid");
            lpnLpqQueryForCEP = query.toString();
        }
        return lpnLpqQueryForCEP;
    }
}

/*
 * Builds, once and caches in a static field, the SQL that lists alarms for syncing active
 * conditions with any existing condition uuid. The first branch returns ealarms rows with a
 * tapi_ref, optionally limited to one :NEID, labelled EALARMS. The second returns correlated path
 * alarms linked through ptalm to those elementary alarms, labelled CORR_ALARM. Left joins keep
 * alarms that have no condition row yet, with a null uuid.
 */
package com.nokia.wsrc.tapi.v2.fm.dao.querybuilders;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiFmActiveConditionSyncQueries {

    private static String getActiveConditions = null;

    public static String getActiveConditionDetailsQuery() {
        if (getActiveConditions == null) {
            final StringBuilder query = new StringBuilder();
            query.append("       with elementary_fm as(select ea.NATIVEPROBCAUSE as PROBCAUSE,  ");
            query.append("       ea.ealarmid as identifier, ea.sourcetype as sourcetype, ea.tapi_ref from ealarms ea    ");
            // A null :NEID keeps every alarm; otherwise only alarms whose neid equals it.
            query.append("       where case when :NEID is null then 1 when :NEID is not null and ea.neid = :NEID then 1 else 0 end=1)  ");
            query.append("       select ef.PROBCAUSE, ef.identifier, ef.sourcetype, 'EALARMS' as alarmtype, fm.uuid  ");
            query.append("        from elementary_fm ef  ");
            query.append("        left join tapi_fm_detected_condition fm on fm.identifier=ef.identifier     ");
            query.append("        where ef.tapi_ref is not null   ");
            query.append("        union    ");
            query.append("       select distinct ef.PROBCAUSE, ca.objalmid as identifier, ca.objtype as sourcetype,  ");
            query.append("       'CORR_ALARM' as alarmtype,fm.uuid from pathal ca   ");
            query.append("       join ptalm pt on pt.objalmid = ca.objalmid   ");
            query.append("       join elementary_fm ef on pt.tnalmid = ef.identifier          ");
            query.append("       left join tapi_fm_detected_condition fm on fm.identifier=ca.objalmid   ");
            // The correlated branch is included only when :NEID is null, so a query for one
            // element returns elementary alarms alone.
            query.append("       where ca.tapi_ref is not null and case when :NEID is null then 1 else 0 end = 1 ");
            getActiveConditions = query.toString();
        }
        return getActiveConditions;
    }
}

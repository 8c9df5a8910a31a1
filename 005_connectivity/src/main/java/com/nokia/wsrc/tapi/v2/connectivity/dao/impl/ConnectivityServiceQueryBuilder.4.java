package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Spring creates this bean when the property tapiVersion is "Tapi251", and also when the property
 * is not set at all.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceQueryBuilder {

    /**
     * Caches the SQL text so it is assembled once and then reused. It stays null until the first
     * call to the getter.
     */
    private String syncQueryForConnectionEndPointForLowerConnection;

    /**
     * Builds the SQL text on the first call and returns the same String on every later call. The
     * text never depends on input, so the cached value never needs rebuilding.
     */
    public String getSyncQueryForConnectionEndPointForLowerConnection() {
        if (syncQueryForConnectionEndPointForLowerConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // The ftps CTE holds the tptype 2 rows. Each tp's ptpid is joined to it to find a
            // parent rate that can prefix the tp's own rate.
            queryBuilder.append("\t\t  with ftps as (select tpid, effectiverate from tp where tptype = 2),    ");
            queryBuilder.append("\t\t\ttapi_connection as (    ");
            queryBuilder.append("\t\t\t select     ");
            // Each CEP_FDN has the form 'cepn' + neid + ':' + rate + ':tptype-' + tptype +
            // ':shelf-' + shelf + ':slot-' + slot + ':card' + ':lport-' or ':port-' + port. The
            // FDN2, FDN3 and FDN4 blocks repeat this pattern for the other endpoints, so a format
            // change has to be made in all four.
            queryBuilder.append("\t\t\t 'cepn'||srcnode1.neid||':'||    ");
            // A tptype 1 endpoint whose parent is in ftps gets the rate "parent|own". For example,
            // a parent rate of A and its own rate of B give 'A|B'. If the layer rate name is null,
            // the <> test is unknown, and the later branches decide the rate.
            queryBuilder.append("\t\t\t\t case when (srctp1.tptype =1 and (ftp1.effectiverate is not null)) then ( (ftp1.effectiverate )||'|'|| srctp1.effectiverate)    ");
            queryBuilder.append("\t\t\t\t when upper(Lmap.Layerratename) <> srctp1.EFFECTIVERATE     ");
            queryBuilder.append("\t\t\t\t then     ");
            queryBuilder.append("\t\t\t\t\t case     ");
            // In LIKE, '_' is a wildcard for one character, so '%_OC%' matches OC anywhere after
            // the first character.
            queryBuilder.append("\t\t\t\t\t\t when upper(srctp1.effectiverate) like '%_OC%' or upper(srctp1.effectiverate) like '%STM%' or upper(srctp1.effectiverate) like '%GBE%' or upper(srctp1.effectiverate) like '%FC%' or upper(srctp1.effectiverate) like '%OC-%'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'DSR'      ");
            queryBuilder.append("\t\t\t\t\t\t when upper(srctp1.effectiverate) like 'OCH'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'MC' ");
            queryBuilder.append("\t\t\t\t\t\twhen upper(srctp1.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp1.tpid)  ");
            queryBuilder.append("\t\t\t\t\t\t else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t\t end   when upper(srctp1.effectiverate) like 'OCH' then 'MC'  ");
            queryBuilder.append("\t\t\t\t\t when upper(srctp1.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp1.tpid)  ");
            queryBuilder.append("\t\t\t\t else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t end    ");
            // Shelf is the slotinfo text before '/' and slot is the text after it, so '1/3' gives
            // shelf-1 and slot-3. If there is no '/', instr returns 0. The shelf substring then
            // has length -1 and comes out empty, and slot takes the whole slotinfo.
            queryBuilder.append("\t\t\t\t||':tptype-'||srctp1.tptype||':shelf-' ||substr(srctp1.slotinfo,1, instr(srctp1.slotinfo, '/')-1) || ':slot-' ||    ");
            // Only tptype 2 endpoints get ':lport-'. All other types get ':port-'.
            queryBuilder.append("\t\t\t\t substr(srctp1.slotinfo,instr(srctp1.slotinfo, '/')+1) ||':card' || case when srctp1.tptype =2 then ':lport-' else ':port-' end ||    ");
            // ESCAPE '/' makes '/_' a literal underscore. This branch therefore matches ODUP names
            // that contain an underscore, and it keeps the text after the last separator. For
            // example, 'ODUP1_5' becomes 'ODUP1-5', which gives '5'.
            queryBuilder.append("\t\t\t\tcase when srctp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
            queryBuilder.append("\t\t\t\tsubstr(REPLACE(srctp1.tpnativename,'_','-'),instr(REPLACE(srctp1.tpnativename,'_','-'),'-',-1)+1)");
            queryBuilder.append("\t\t\t\telse");
            // This finds the last '-shelf-slot-' inside the native name and skips past it. The +2
            // covers the two dashes, and slotinfo keeps its length because '/' becomes '-'. For
            // example, name 'X-1-3-7' with slotinfo '1/3' finds the pattern at position 2 and
            // starts at 2+3+2=7, giving '7'. If the pattern is absent, instr returns 0 and the
            // text starts at length(slotinfo)+2.
            queryBuilder.append("\t\t\t\tsubstr(srctp1.tpnativename,instr(srctp1.tpnativename,'-' || REPLACE(srctp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp1.slotinfo)+2)    ");
            queryBuilder.append("\t\t\t\tend as CEP_FDN1,    ");
            queryBuilder.append("\t\t\t 'cepn'||sinknode1.neid||':'||    ");
            queryBuilder.append("\t\t\t\t case when (sinktp1.tptype =1 and (ftp2.effectiverate is not null)) then ( (ftp2.effectiverate )||'|'|| sinktp1.effectiverate)    ");
            queryBuilder.append("\t\t\t\t when upper(Lmap.Layerratename) <> sinktp1.EFFECTIVERATE     ");
            queryBuilder.append("\t\t\t\t then     ");
            queryBuilder.append("\t\t\t\t\t case     ");
            queryBuilder.append("\t\t\t\t\t\t when upper(sinktp1.effectiverate) like '%_OC%' or upper(sinktp1.effectiverate) like '%STM%' or upper(sinktp1.effectiverate) like '%GBE%' or upper(sinktp1.effectiverate) like '%FC%' or upper(sinktp1.effectiverate) like '%OC-%'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'DSR'      ");
            queryBuilder.append("\t\t\t\t\t\t when upper(sinktp1.effectiverate) like '%OCH%'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'MC' ");
            queryBuilder.append("\t\t\t\t\t\t when upper(sinktp1.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(sinktp1.tpid)                             ");
            queryBuilder.append("\t\t\t\t\t\t else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t\t   end ");
            queryBuilder.append("\t\t\t\t\t\twhen upper(sinktp1.effectiverate) like 'OCH' then 'MC'  ");
            queryBuilder.append("\t\t\t\t\t\twhen upper(sinktp1.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(sinktp1.tpid)  ");
            queryBuilder.append("\t\t\t\t\t\telse upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t end    ");
            queryBuilder.append("\t\t\t\t ||':tptype-'||sinktp1.tptype||':shelf-' || substr(sinktp1.slotinfo,1, instr(sinktp1.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("\t\t\t\t substr(sinktp1.slotinfo,instr(sinktp1.slotinfo, '/')+1) ||':card' || case when sinktp1.tptype =2 then ':lport-' else ':port-' end ||    ");
            queryBuilder.append("\t\t\t\tcase when sinktp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
            queryBuilder.append("\t\t\t\t\tsubstr(REPLACE(sinktp1.tpnativename,'_','-'),instr(REPLACE(sinktp1.tpnativename,'_','-'),'-',-1)+1)");
            queryBuilder.append("\t\t\t\t\telse");
            queryBuilder.append("\t\t\t\tsubstr(sinktp1.tpnativename,instr(sinktp1.tpnativename,'-' || REPLACE(sinktp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(sinktp1.slotinfo)+2)    ");
            queryBuilder.append("\t\t\t\tend as CEP_FDN2,    ");
            // CEP_FDN3 and CEP_FDN4 come from the shape type 2 component and are null when that
            // component has no such endpoint.
            queryBuilder.append("\t\t\t\t  case when srctp2.tpid is null then null else   ");
            queryBuilder.append("\t\t\t\t  'cepn'||srcnode2.neid||':'||    ");
            queryBuilder.append("\t\t\t\t\t  case when (srctp2.tptype =1 and (ftp3.effectiverate is not null)) then ( (ftp3.effectiverate )||'|'|| srctp2.effectiverate)    ");
            queryBuilder.append("\t\t\t\t\t  when upper(Lmap.Layerratename) <> srctp2.EFFECTIVERATE     ");
            queryBuilder.append("\t\t\t\t\t  then     ");
            queryBuilder.append("\t\t\t\t\t\t  case     ");
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(srctp2.effectiverate) like '%_OC%' or upper(srctp2.effectiverate) like '%STM%' or upper(srctp2.effectiverate) like '%GBE%' or upper(srctp2.effectiverate) like '%FC%' or upper(srctp2.effectiverate) like '%OC-%'     ");
            queryBuilder.append("\t\t\t\t\t\t\t  then 'DSR'      ");
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(srctp2.effectiverate) like 'OCH'     ");
            queryBuilder.append("\t\t\t\t\t\t\t  then 'MC' ");
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(srctp2.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp2.tpid)\t\t\t\t\t\t\t\t\t\t\t   ");
            queryBuilder.append("\t\t\t\t\t\t\t  else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t\t\t  end  when upper(srctp2.effectiverate) like 'OCH' then 'MC'  ");
            queryBuilder.append("\t\t\t\t\t when upper(srctp2.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp2.tpid)  ");
            queryBuilder.append("\t\t\t\t else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t\t  end    ");
            queryBuilder.append("\t\t\t\t\t ||':tptype-'||srctp2.tptype||':shelf-' ||substr(srctp2.slotinfo,1, instr(srctp2.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("\t\t\t\t\t substr(srctp2.slotinfo,instr(srctp2.slotinfo, '/')+1) ||':card' || case when srctp2.tptype =2 then ':lport-' else ':port-' end ||    ");
            queryBuilder.append("\t\t\t\t\tcase when srctp2.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
            queryBuilder.append("\t\t\t\t  substr(REPLACE(srctp2.tpnativename,'_','-'),instr(REPLACE(srctp2.tpnativename,'_','-'),'-',-1)+1)");
            queryBuilder.append("\t\t\t\t   else");
            queryBuilder.append("\t\t\t\t\tsubstr(srctp2.tpnativename,instr(srctp2.tpnativename,'-' || REPLACE(srctp2.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp2.slotinfo)+2) end   ");
            queryBuilder.append("\t\t\t\t\tend as CEP_FDN3,    ");
            queryBuilder.append("\t\t\t\t\t   case when sinktp2.tpid is null then null else   ");
            queryBuilder.append("\t\t\t\t  'cepn'||sinknode2.neid||':'||    ");
            queryBuilder.append("\t\t\t\t\t  case when (sinktp2.tptype =1 and (ftp4.effectiverate is not null)) then ( (ftp4.effectiverate )||'|'|| sinktp2.effectiverate)    ");
            queryBuilder.append("\t\t\t\t\t  when upper(Lmap.Layerratename) <> sinktp2.EFFECTIVERATE     ");
            queryBuilder.append("\t\t\t\t\t  then     ");
            queryBuilder.append("\t\t\t\t\t\t  case     ");
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(sinktp2.effectiverate) like '%_OC%' or upper(sinktp2.effectiverate) like '%STM%' or upper(sinktp2.effectiverate) like '%GBE%' or upper(sinktp2.effectiverate) like '%FC%' or upper(sinktp2.effectiverate) like '%OC-%'     ");
            queryBuilder.append("\t\t\t\t\t\t\t  then 'DSR'      ");
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(sinktp2.effectiverate) like '%OCH%'     ");
            queryBuilder.append("\t\t\t\t\t\t\t  then 'MC' ");
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(sinktp2.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(sinktp2.tpid)\t\t\t\t\t\t\t\t\t\t\t   ");
            queryBuilder.append("\t\t\t\t\t\t\t  else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t\t\t  end ");
            queryBuilder.append("\t\t\t\t\t\twhen upper(sinktp2.effectiverate) like 'OCH' then 'MC'  ");
            queryBuilder.append("\t\t\t\t\t\twhen upper(sinktp2.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(sinktp2.tpid)  ");
            queryBuilder.append("\t\t\t\t\t\telse upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t\t  end    ");
            queryBuilder.append("\t\t\t\t\t  ||':tptype-'||sinktp2.tptype||':shelf-' ||substr(sinktp2.slotinfo,1, instr(sinktp2.slotinfo, '/')-1) || ':slot-' ||    ");
            queryBuilder.append("\t\t\t\t substr(sinktp2.slotinfo,instr(sinktp2.slotinfo, '/')+1) ||':card' || case when sinktp2.tptype =2 then ':lport-' else ':port-' end ||    ");
            queryBuilder.append("\t\t\t\tcase when sinktp2.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
            queryBuilder.append("\t\t\t\t\tsubstr(REPLACE(sinktp2.tpnativename,'_','-'),instr(REPLACE(sinktp2.tpnativename,'_','-'),'-',-1)+1)");
            queryBuilder.append("\t\t\t\t\telse");
            queryBuilder.append("\t\t\t\tsubstr(sinktp2.tpnativename,instr(sinktp2.tpnativename,'-' || REPLACE(sinktp2.slotinfo,  '/',  '-' ) || '-',-1 )+length(sinktp2.slotinfo)+2) end    ");
            queryBuilder.append("\t\t\t  end as CEP_FDN4,    ");
            // Besides the four FDNs, the raw tp ids are returned so that each FDN can be tied back
            // to its tp rows.
            queryBuilder.append("\t\t\t srctp1.tpid as srctp1_tpid, sinktp1.tpid as sinktp1_tpid, srctp2.tpid as srctp2_tpid, sinktp2.tpid as sinktp2_tpid,   ");
            // A tp with no parent reports its own tpid here, so these columns are null only when
            // the tp itself is missing.
            queryBuilder.append("\t\t\t case when srctp1.ptpid is null then srctp1.tpid else srctp1.ptpid end srctp1_ptpid,  ");
            queryBuilder.append("\t\t\t case when sinktp1.ptpid is null then sinktp1.tpid else sinktp1.ptpid end sinktp1_ptpid,  ");
            queryBuilder.append("\t\t\t case when srctp2.ptpid is null then srctp2.tpid else srctp2.ptpid end srctp2_ptpid,  ");
            queryBuilder.append("\t\t\t case when sinktp2.ptpid is null then sinktp2.tpid else sinktp2.ptpid end sinktp2_ptpid  ");
            // Every join is a left join, and the query has no DISTINCT. A connection therefore
            // yields one row for each combination of matching components, route components and
            // csnccrte rows.
            queryBuilder.append("\t\t\t from snc snc    ");
            // sncc1 takes shape component types 0, 1, 5 and 6 and supplies endpoints 1 and 2.
            // sncc2 takes type 2 and supplies endpoints 3 and 4.
            queryBuilder.append("\t\t\t left join Snccomponent sncc1 on (SNCC1.SNCID = SNC.SNCID  AND SNCC1.SHAPECOMPONENTTYPE in (0,1,5,6))    ");
            queryBuilder.append("\t\t\t left join SNCCOMPONENT SNCC2 on (SNCC2.SNCID = SNC.SNCID and SNCC2.SHAPECOMPONENTTYPE = 2 )   ");
            queryBuilder.append("\t\t\t left join ROUTECOMPONENT rcomp on (rcomp.snccomponentid = sncc1.snccomponentid OR rcomp.snccomponentid = SNCC2.snccomponentid) and rcomp.ROUTECOMPONENTTYPE in (1,16)   ");
            queryBuilder.append("\t\t\t left join csnccrte cs on (cs.elementid=sncc1.snccomponentid OR cs.elementid=SNCC2.snccomponentid)   ");
            // Converts the numeric snc layer rate into the name that the rate branches compare
            // against and fall back to.
            queryBuilder.append("\t\t\t left join Layerratemap lmap on (Snc.Layerrate = Lmap.Layerratevalue)    ");
            queryBuilder.append("\t\t\t left join tp srctp1 on (srctp1.tpid = sncc1.SRCTP)    ");
            queryBuilder.append("\t\t\t left join tp sinktp1 on (sinktp1.tpid = sncc1.SINKTP)   ");
            queryBuilder.append("\t\t\t left join tp srctp2 on (srctp2.tpid = sncc2.SRCTP)    ");
            queryBuilder.append("\t\t\t left join tp sinktp2 on (sinktp2.tpid = sncc2.SINKTP)   ");
            // The neid placed in each FDN comes from ason_ne matched on wdmnodehandle, not from
            // the tp's own neid.
            queryBuilder.append("\t\t\t left join ason_ne srcnode1 on srcnode1.wdmnodehandle = srctp1.neid       ");
            queryBuilder.append("\t\t\t left join ason_ne sinknode1 on sinknode1.wdmnodehandle = sinktp1.neid    ");
            queryBuilder.append("\t\t\t left join ason_ne srcnode2 on srcnode2.wdmnodehandle = srctp2.neid       ");
            queryBuilder.append("\t\t\t left join ason_ne sinknode2 on sinknode2.wdmnodehandle = sinktp2.neid   ");
            queryBuilder.append("\t\t\t left join ftps ftp1 on (ftp1.tpid = srctp1.ptpid)     ");
            queryBuilder.append("\t\t\t left join ftps ftp2 on ftp2.tpid = sinktp1.ptpid     ");
            queryBuilder.append("\t\t\t left join ftps ftp3 on (ftp3.tpid = srctp2.ptpid)     ");
            queryBuilder.append("\t\t\t left join ftps ftp4 on ftp4.tpid = sinktp2.ptpid   ");
            queryBuilder.append("            where (snc.sncdomain = 1 AND snc.sncstate = 0) OR (snc.sncdomain <> 1 AND snc.sncstate = 3) and case when cs.elementid is not null and rcomp.snccomponentid is null then 0 else 1 end=1    ");
            queryBuilder.append("\t\t\t )    ");
            queryBuilder.append("\t\t\t select CEP_FDN1, CEP_FDN2, CEP_FDN3, CEP_FDN4,   ");
            queryBuilder.append("\t\t\t srctp1_tpid, sinktp1_tpid, srctp2_tpid, sinktp2_tpid,  ");
            queryBuilder.append("\t\t\t  srctp1_ptpid, sinktp1_ptpid, srctp2_ptpid, sinktp2_ptpid  ");
            queryBuilder.append("\t\t\t from tapi_connection     ");

            // The text is stored before it is returned, so later calls skip the build.
            syncQueryForConnectionEndPointForLowerConnection = queryBuilder.toString();
        }
        return syncQueryForConnectionEndPointForLowerConnection;
    }
}

package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

// Builds and caches the SQL query that reads connection end points for network connections.
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceQueryBuilder {
    
    /**
     * Holds the finished query text once it has been built. It stays null until the first call to
     * the getter.
     */
    private String syncQueryForConnectionEndPointForNetworkConnection;
    
    /**
     * Returns the query that lists, for each network connection, up to four connection end point
     * names together with their TP ids and parent TP ids.
     */
    public String getSyncQueryForConnectionEndPointForNetworkConnection() {
        // The query text never varies, so it is built only on the first call. If two threads both
        // reach this point before the field is set, each builds an equal string.
        if (syncQueryForConnectionEndPointForNetworkConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // Each CEP_FDNn is built as 'cepn' + node neid + ':' + a layer token +
            // ':tptype-N:shelf-S:slot-L:card' + ':lport-' when tptype is 2, otherwise ':port-',
            // followed by a port suffix. The layer token is chosen in this order: a tptype 1 TP
            // whose parent is in ftps gets "parentRate|ownRate"; a matching path_and_container row
            // gives 'DSR'; layer 'os' gives 'OTS' and 'och' gives 'MC'; any other layer name is
            // upper-cased.
            queryBuilder.append("   \t\t   with ftps as (select tpid, effectiverate from tp where tptype = 2),    " +
                                "\t\t\t\t\t\t tapi_connection as (        " +
                                "\t\t\t\t\t\t\t select     " +
                                "\t\t\t\t\t\t\t nc.protectiontype, nc.connectionid connid,       " +
                                "\t\t\t\t\t\t\t srctp1.tpid srctp1_tpid,    " +
                                "\t\t\t\t\t\t\t sinktp1.tpid sinktp1_tpid,    " +
                                "\t\t\t\t\t\t\t srctp2.tpid srctp2_tpid,    " +
                                "\t\t\t\t\t\t\t sinktp2.tpid sinktp2_tpid,  " +
                                "\t\t\t\t\t\t\t  case when srctp1.ptpid is null then srctp1.tpid else srctp1.ptpid end srctp1_ptpid,   " +
                                "\t\t\t\t\t\t\t  case when sinktp1.ptpid is null then sinktp1.tpid else sinktp1.ptpid end sinktp1_ptpid,   " +
                                "\t\t\t\t\t\t\t  case when srctp2.ptpid is null then srctp2.tpid else srctp2.ptpid end srctp2_ptpid,   " +
                                "\t\t\t\t\t\t\t  case when sinktp2.ptpid is null then sinktp2.tpid else sinktp2.ptpid end sinktp2_ptpid,   " +
                                "\t\t\t\t\t\t\t   " +
                                "\t\t\t\t\t\t\t 'cepn'||srcnode1.neid||':'||   " +
                                "\t\t\t\t\t\t\t case    " +
                                "\t\t\t\t\t\t\t\t when (srctp1.tptype =1 and (ftp1.effectiverate is not null))    " +
                                "\t\t\t\t\t\t\t\t then ( (ftp1.effectiverate )||'|'|| srctp1.effectiverate)    " +
                                "\t\t\t\t\t\t\t\t when pac.serverid is not null     " +
                                "\t\t\t\t\t\t\t\t then 'DSR'  " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'os' then 'OTS' " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'och' then 'MC' " +
                                "\t\t\t\t\t\t\t\t else upper(lrm.LAYERRATENAME)    " +
                                "\t\t\t\t\t\t\t\t end   " +
                                "\t\t\t\t\t\t\t\t ||':tptype-'||srctp1.tptype||':shelf-' ||substr(srctp1.slotinfo,1, instr(srctp1.slotinfo, '/')-1) || ':slot-' ||    " +
                                "\t\t\t\t\t\t\t\t substr(srctp1.slotinfo,instr(srctp1.slotinfo, '/')+1) ||':card' || case when srctp1.tptype =2 then ':lport-' else ':port-' end ||    " +
                                "\t\t\t\t\t\t\t\tcase when srctp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then" +
                                "                                substr(REPLACE(srctp1.tpnativename,'_','-'),instr(REPLACE(srctp1.tpnativename,'_','-'),'-',-1)+1)" +
                                "                                else substr(srctp1.tpnativename,instr(srctp1.tpnativename,'-' || REPLACE(srctp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp1.slotinfo)+2)    " +
                                "\t\t\t\t\t\t\t\tend as CEP_FDN1,      " +
                                "\t\t\t\t\t\t\t 'cepn'||sinknode1.neid||':'||   " +
                                "\t\t\t\t\t\t\t case    " +
                                "\t\t\t\t\t\t\t\t when (sinktp1.tptype =1 and (ftp2.effectiverate is not null))    " +
                                "\t\t\t\t\t\t\t\t then ( (ftp2.effectiverate )||'|'|| sinktp1.effectiverate)      " +
                                "\t\t\t\t\t\t\t\t when pac.serverid is not null     " +
                                "\t\t\t\t\t\t\t\t then 'DSR' " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'os' then 'OTS'\t\t\t\t\t\t\t\t  " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'och' then 'MC' " +
                                "\t\t\t\t\t\t\t\t else upper(lrm.LAYERRATENAME)    " +
                                "\t\t\t\t\t\t\t\t end   " +
                                "\t\t\t\t\t\t\t\t ||':tptype-'||sinktp1.tptype||':shelf-' ||substr(sinktp1.slotinfo,1, instr(sinktp1.slotinfo, '/')-1) || ':slot-' ||    " +
                                "\t\t\t\t\t\t\t\t substr(sinktp1.slotinfo,instr(sinktp1.slotinfo, '/')+1) ||':card' || case when sinktp1.tptype =2 then ':lport-' else ':port-' end ||    " +
                                "\t\t\t\t\t\t\t\tcase when sinktp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then" +
                                "                                    substr(REPLACE(sinktp1.tpnativename,'_','-'),instr(REPLACE(sinktp1.tpnativename,'_','-'),'-',-1)+1)" +
                                "                                    else" +
                                "                                substr(sinktp1.tpnativename,instr(sinktp1.tpnativename,'-' || REPLACE(sinktp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(sinktp1.slotinfo)+2)    " +
                                "\t\t\t\t\t\t\t\tend as CEP_FDN2,   " +
                                "\t\t\t\t\t\t\t case when srctp2.tpid is null then null else  " +
                                "\t\t\t\t\t\t\t  'cepn'||srcnode2.neid||':'||   " +
                                "\t\t\t\t\t\t\t case    " +
                                "\t\t\t\t\t\t\t\t when (srctp2.tptype =1 and (ftp3.effectiverate is not null))    " +
                                "\t\t\t\t\t\t\t\t then ( (ftp3.effectiverate )||'|'|| srctp2.effectiverate)   " +
                                "\t\t\t\t\t\t\t\t when pac.serverid is not null   " +
                                "\t\t\t\t\t\t\t\t then 'DSR' " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'os' then 'OTS'\t\t\t\t\t\t\t\t  " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'och' then 'MC' " +
                                "\t\t\t\t\t\t\t\t else upper(lrm.LAYERRATENAME)    " +
                                "\t\t\t\t\t\t\t\t end   " +
                                "\t\t\t\t\t\t\t\t ||':tptype-'||srctp2.tptype||':shelf-' ||substr(srctp2.slotinfo,1, instr(srctp2.slotinfo, '/')-1) || ':slot-' ||    " +
                                "\t\t\t\t\t\t\t\t substr(srctp2.slotinfo,instr(srctp2.slotinfo, '/')+1) ||':card' || case when srctp2.tptype =2 then ':lport-' else ':port-' end ||    " +
                                "\t\t\t\t\t\t\t\tcase when srctp2.tpnativename like 'ODUP%/_%' ESCAPE '/' then" +
                                "                                substr(REPLACE(srctp2.tpnativename,'_','-'),instr(REPLACE(srctp2.tpnativename,'_','-'),'-',-1)+1)" +
                                "                                else" +
                                "                                substr(srctp2.tpnativename,instr(srctp2.tpnativename,'-' || REPLACE(srctp2.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp2.slotinfo)+2) end   " +
                                "                                end as CEP_FDN3,  " +
                                "\t\t\t\t\t\t\t  case when sinktp2.tpid is null then null else  " +
                                "\t\t\t\t\t\t\t 'cepn'||sinknode2.neid||':'||   " +
                                "\t\t\t\t\t\t\t case    " +
                                "\t\t\t\t\t\t\t\t when (sinktp2.tptype =1 and (ftp4.effectiverate is not null))    " +
                                "\t\t\t\t\t\t\t\t then ( (ftp4.effectiverate )||'|'|| sinktp2.effectiverate)       " +
                                "\t\t\t\t\t\t\t\t when pac.serverid is not null  then 'DSR' " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'os' then 'OTS' " +
                                "\t\t\t\t\t\t\t\t when lrm.LAYERRATENAME = 'och' then 'MC' " +
                                "\t\t\t\t\t\t\t\t else upper(lrm.LAYERRATENAME)    " +
                                "\t\t\t\t\t\t\t\t end   " +
                                "\t\t\t\t\t\t\t\t ||':tptype-'||sinktp2.tptype||':shelf-' ||substr(sinktp2.slotinfo,1, instr(sinktp2.slotinfo, '/')-1) || ':slot-' ||    " +
                                "\t\t\t\t\t\t\t\t substr(sinktp2.slotinfo,instr(sinktp2.slotinfo, '/')+1) ||':card' || case when sinktp2.tptype =2 then ':lport-' else ':port-' end ||    " +
                                "\t\t\t\t\t\t\t\tcase when sinktp2.tpnativename like 'ODUP%/_%' ESCAPE '/' then" +
                                "                                    substr(REPLACE(sinktp2.tpnativename,'_','-'),instr(REPLACE(sinktp2.tpnativename,'_','-'),'-',-1)+1)" +
                                "                                    else" +
                                "                                substr(sinktp2.tpnativename,instr(sinktp2.tpnativename,'-' || REPLACE(sinktp2.slotinfo,  '/',  '-' ) || '-',-1 )+length(sinktp2.slotinfo)+2) end    " +
                                "\t\t\t\t\t\t\t  end as CEP_FDN4   " +
                                "\t\t\t\t\t\t\t from NETWORKCONNECTION nc            " +
                                "\t\t\t\t\t\t\t inner join layerratemap lrm on lrm.LAYERRATEVALUE = nc.CONNECTIONRATE     " +
                                "\t\t\t\t\t\t\t   and (lrm.layerratename like 'os%'   " +
                                "\t\t\t\t\t\t\t\tor lrm.layerratename like 'odu%'   " +
                                "\t\t\t\t\t\t\t\tor lrm.layerratename like 'otu%'  " +
                                "\t\t\t\t\t\t\t\tor lrm.layerratename like 'dsr%'  " +
                                "\t\t\t\t\t\t\t\tor lrm.layerratename like 'oms%'   " +
                                "\t\t\t\t\t\t\t\tor lrm.layerratename like 'och'   " +
                                "\t\t\t\t\t\t\t\tor lrm.layerratename like 'otsi%' or lrm.layerratename like 'ots')    " +
                                "\t\t\t\t\t\t\t  left join path_and_container pac on pac.serverid = nc.connectionid and upper(pac.clienterate) = upper(pac.servererate)    " +
                                "\t\t\t\t\t\t\t  left join NCCOMPONENT ncc1 on (ncc1.connectionid = nc.connectionid AND NCC1.NCCOMPONENTTYPE = 1)           " +
                                "\t\t\t\t\t\t\t  left join NCCOMPONENT ncc2 on (ncc2.connectionid = nc.connectionid AND NCC2.NCCOMPONENTTYPE != 1)           " +
                                "\t\t\t\t\t\t\t  left join tp srctp1 on ncc1.srctpid=srctp1.tpid            " +
                                "\t\t\t\t\t\t\t  left join tp sinktp1 on ncc1.sinktpid=sinktp1.tpid            " +
                                "\t\t\t\t\t\t\t  left join tp srctp2 on ncc2.srctpid=srctp2.tpid            " +
                                "\t\t\t\t\t\t\t  left join tp sinktp2 on ncc2.sinktpid=sinktp2.tpid    " +
                                "\t\t\t\t\t\t\t  left join ftps ftp1 on (ftp1.tpid = srctp1.ptpid)    " +
                                "\t\t\t\t\t\t\t  left join ftps ftp2 on ftp2.tpid = sinktp1.ptpid     " +
                                "\t\t\t\t\t\t\t  left join ftps ftp3 on ftp3.tpid = srctp2.ptpid     " +
                                "\t\t\t\t\t\t\t  left join ftps ftp4 on ftp4.tpid = sinktp2.ptpid\t\t\t\t\t    " +
                                "\t\t\t\t\t\t\t  left join ason_ne srcnode1 on srcnode1.wdmnodehandle = srctp1.neid         " +
                                "\t\t\t\t\t\t\t  left join ason_ne srcnode2 on srcnode2.wdmnodehandle = srctp2.neid         " +
                                "\t\t\t\t\t\t\t  left join ason_ne sinknode1 on sinknode1.wdmnodehandle = sinktp1.neid         " +
                                "\t\t\t\t\t\t\t  left join ason_ne sinknode2 on sinknode2.wdmnodehandle = sinktp2.neid                " +
                                "\t\t\t\t\t\t\t  where nc.displayprotectiontype not in (3) AND nc.connectiontype <> 4  )  " +
                                "\t\t\t\t\t\t\t select     " +
                                "\t\t\t\t\t\t\t connid,CEP_FDN1, CEP_FDN2, CEP_FDN3, CEP_FDN4,   " +
                                "\t\t\t\t\t\t\t srctp1_ptpid, sinktp1_ptpid, srctp2_ptpid, sinktp2_ptpid,   " +
                                "\t\t\t\t\t\t\t srctp1_tpid, sinktp1_tpid, srctp2_tpid, sinktp2_tpid  " +
                                "\t\t\t\t\t\t\t from tapi_connection     ");
            // String.valueOf on the builder yields its current contents, which is the full query.
            syncQueryForConnectionEndPointForNetworkConnection = String.valueOf(queryBuilder);
        }
        // Every call after the first returns the same cached string.
        return syncQueryForConnectionEndPointForNetworkConnection;
    }
    
}

package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * The bean is created when the property tapiVersion is Tapi251 or is not set at all. Any other
 * value leaves this builder out of the context.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceQueryBuilder {
    /**
     * Holds the finished query text. It stays null until the first call to
     * getConnectivityServiceDetailQuery.
     */
    private String connectivityServiceDetail;

    /**
     * Builds, once and cached, the SQL query text that returns connectivity service details.
     */
    public String getConnectivityServiceDetailQuery() {
        // The text is built on the first call only. Later calls return the same String instance
        // without rebuilding it.
        if (connectivityServiceDetail == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // The text is Oracle SQL. It relies on decode, instr with a negative start position,
            // and fetch first row only.
            queryBuilder.append("\t\t  with CONNECTIVITY_SERVICE as ( select nc.ncgroupid,nc.connectionname, nc.connectiontype,                     " +
                    "\t\t\t'connservice'||'-'||nc.INVARIANTCONNID as Connectivity_service_uuid,  upper(layermap.LAYERRATENAME) as LAYERRATENAME,                   " +
                    "\t\t\t(case when (layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'och') then 'PHOTONIC_MEDIA'                       " +
                    " \t\t\twhen layermap.LAYERRATENAME like 'otsig%' then 'DIGITAL_OTN'     " +
                    "\t\t\twhen layermap.LAYERRATENAME like 'odu%' then 'ODU'                       " +
                    "\t\t\twhen layermap.LAYERRATENAME like 'dsr%' then 'DSR'                       " +
                    "\t\t\telse upper(layermap.LAYERRATENAME)                      " +
                    "\t\t\tEND) as LAYERPROTOCOL,                     " +
                    "\t\t\tnc.connectionrate, nc.connectionid,nc.INVARIANTCONNID, nc.EFFECTIVERATE, nc.serviceconnection,  nc.connectionstate,                      " +
                    "\t\t\tNCC1.SRCNEID SRCNEID1,NCC1.SINKNEID SINKNEID1,NCC1.SRCTPID SRCTPID1,NCC1.SINKTPID SINKTPID1,                      " +
                    "\t\t\tNCC2.SRCNEID SRCNEID2,NCC2.SINKNEID SINKNEID2,NCC2.SRCTPID SRCTPID2,NCC2.SINKTPID SINKTPID2,                      " +
                    "\t\t\tsrcnode1.NEID as srcNodeid1, sinknode1.NEID as sinkNodeid1,                       " +
                    "\t\t\tsrcnode2.NEID as srcNodeid2, sinknode2.NEID as sinkNodeid2,                 " +
                    "\t\t\tsrcnode1.productname as srcProductName1, sinknode1.productname as sinkProductName1,\t\t" +
                    "\t\t\tsrcnode2.productname as srcProductName2, sinknode2.productname as sinkProductName2,\t\t" +
                    "\t\t\tcase when (upper(srctp1.EFFECTIVERATE) in ('DSR') and srctp1.tptype = 1)    " +
                    "\t\t\tthen (select ptp.effectiverate from tp ptp where ptp.tpid =  srctp1.ptpid)  " +
                    "\t\t\telse srctp1.EFFECTIVERATE end as src1EFFECTIVERATE,   " +
                    "\t\t\tcase when (upper(sinktp1.EFFECTIVERATE) in ('DSR') and sinktp1.tptype = 1)    " +
                    "\t\t\tthen (select ptp.effectiverate from tp ptp where ptp.tpid = sinktp1.ptpid)  " +
                    "\t\t\telse sinktp1.EFFECTIVERATE end  as sink1EFFECTIVERATE,                 " +
                    "\t\t\tcase when (upper(srctp2.EFFECTIVERATE) in ('DSR') and srctp2.tptype = 1)    " +
                    "\t\t\tthen (select ptp.effectiverate from tp ptp where ptp.tpid = srctp2.ptpid)  " +
                    "\t\t\telse srctp2.EFFECTIVERATE end as src2EFFECTIVERATE,   " +
                    "\t\t\tcase when (upper(sinktp2.EFFECTIVERATE) in ('DSR') and sinktp2.tptype = 1)    " +
                    "\t\t\tthen (select ptp.effectiverate from tp ptp where ptp.tpid = sinktp2.ptpid)  " +
                    "\t\t\telse sinktp2.EFFECTIVERATE end as sink2EFFECTIVERATE,   " +
                    "\t\t\tsrctp1.TPDIRECTION as src1Tpdirection, sinktp1.TPDIRECTION as sink1Tpdirection,                 " +
                    "\t\t\tsrctp2.TPDIRECTION as src2Tpdirection, sinktp2.TPDIRECTION as sink2Tpdirection,                 " +
                    "\t\t\tsrctp1portrole.NETWORKPARAMETERVALUE as src1_portrole, sinktp1portrole.NETWORKPARAMETERVALUE as sink1_portrole,                " +
                    "\t\t\tsrctp2portrole.NETWORKPARAMETERVALUE as src2_portrole, sinktp2portrole.NETWORKPARAMETERVALUE as sink2_portrole,                " +
                    "\t\t\tsrc1tpparams.NETWORKPARAMETERVALUE as src1_admin_state, sink1tpparams.NETWORKPARAMETERVALUE as sink1_admin_state,                " +
                    "\t\t\tsrc2tpparams.NETWORKPARAMETERVALUE as src2_admin_state, sink2tpparams.NETWORKPARAMETERVALUE as sink2_admin_state,                " +
                    "\t\t\tsrctp1.TPSTATE as srctp1TPSTATE, sinktp1.TPSTATE as sinktp1TPSTATE,                " +
                    "\t\t\tsrctp2.TPSTATE as srctp2TPSTATE, sinktp2.TPSTATE as sinktp2TPSTATE,     " +
                    "\t\t\tPOTSRC1.SUBNEID AS SRCSUBNEID1,POTSINK1.SUBNEID as SINKSUBNEID1,                       " +
                    "\t\t\tPOTSRC2.SUBNEID AS SRCSUBNEID2,POTSINK2.SUBNEID as SINKSUBNEID2,                 " +
                    "\t\t\tnc.SERVICESTATE as ADMIN_STATE,              " +
                    "\t\t\t(case              " +
                    "\t\t\twhen so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9              " +
                    "\t\t\tthen '3'              " +
                    "\t\t\twhen so.nextorderid =0 and so.ordertype = 3              " +
                    "\t\t\tthen '5'              " +
                    "\t\t\twhen nc.connectionstate in (8,14)              " +
                    "\t\t\tthen '3'              " +
                    "\t\t\twhen nc.connectionstate in (2,3,4,5,6,7,12,13)              " +
                    "\t\t\tthen '2'              " +
                    "\t\t\twhen nc.connectionstate in (1,11,0,10)               " +
                    "\t\t\tthen '1'              " +
                    "\t\t\telse '4'              " +
                    "\t\t\tend) as LIFECYCLE_STATE,       " +
                    "\t\t\tso.orderid,       " +
                    "\t\t\tnc.CONNECTIONDIRECTION,                       " +
                    "\t\t\tconalinfo.OPERATIONALSTATE OPERATIONAL_STATE,                     " +
                    "\t\t\tasontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY,                  " +
                    "\t\t\tasontrail.PATHALARMMOVEMAXATTEMPTS, asontrail.PATHALARMMOVEHOLDOFFTIME,                   " +
                    "\t\t\tasontrail.TRANSPORTNTW, asontrail.WDMTRAILLAYER,                   " +
                    "\t\t\tasonconnec.ASONADMSTATE, asonsnc.PRIORITY ,             " +
                    "\t\t\tcase   " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (3,5,4)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'reversionMode',conparm.CONNECTIONPARAMETERVALUE))   " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (18)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'clientReversionMode',conparm.CONNECTIONPARAMETERVALUE))   " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (17)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'networkReversionMode',conparm.CONNECTIONPARAMETERVALUE)) " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (9)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'opsarevertivemode',conparm.CONNECTIONPARAMETERVALUE)) " +
                    "\t\t\tend   " +
                    "\t\t\tas REVERSIONMODE ,            " +
                    "\t\t\t(case when srctp1.tptype = 1 then srctp1.ptpid else srctp1.tpid end) as src1ptpid,     " +
                    "\t\t\t(case when sinktp1.tptype = 1 then sinktp1.ptpid else sinktp1.tpid end) as sink1ptpid,      " +
                    "\t\t\t(case when srctp2.tptype = 1 then srctp2.ptpid else srctp2.tpid end) as src2ptpid,      " +
                    "\t\t\t(case when sinktp2.tptype = 1 then sinktp2.ptpid else sinktp2.tpid end) as sink2ptpid,                 " +
                    "\t\t\ttp1.tpnativename as src1ptpnativename,      " +
                    "\t\t\ttp2.tpnativename as sink1ptpnativename,                 " +
                    "\t\t\ttp3.tpnativename as src2ptpnativename,     " +
                    "\t\t\ttp4.tpnativename as sink2ptpnativename,                " +
                    "\t\t\ttp1.slotinfo  as src1slotinfo,     " +
                    "\t\t\ttp2.slotinfo  as sink1slotinfo,      " +
                    "\t\t\ttp3.slotinfo  as src2slotinfo,      " +
                    "\t\t\ttp4.slotinfo  as sink2slotinfo," +
                    "\t\t\tmax(decode(            " +
                    "\t\t\t(select count(*)as count from CONNECTIONPARAMETERS cpm where cpm.connectionid =conparm.connectionid and Connectionparametername in ('clientHoldOffTime','networkHoldOffTime','HoldOffTime') ),     " +
                    "\t\t\t2,(decode(conparm.Connectionparametername,'clientHoldOffTime',(select cpm.CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS cpm where  cpm.connectionid =conparm.connectionid and Connectionparametername like '%clientHoldOffTime%'))),     " +
                    "\t\t\t1, decode(conparm.CONNECTIONPARAMETERNAME,'clientHoldOffTime',conparm.CONNECTIONPARAMETERVALUE,'networkHoldOffTime',conparm.CONNECTIONPARAMETERVALUE,            " +
                    "\t\t\t'HoldOffTime',conparm.CONNECTIONPARAMETERVALUE))            " +
                    "\t\t\t) HOLDOFFTIME,       " +
                    "\t\t\tcase   " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (3,5,4)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'wtrTime',conparm.CONNECTIONPARAMETERVALUE))   " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (18)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'clientWtrTime',conparm.CONNECTIONPARAMETERVALUE))   " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (17)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'networkWtrTime',conparm.CONNECTIONPARAMETERVALUE)) " +
                    "\t\t\twhen  nc.DISPLAYPROTECTIONTYPE in (9)   " +
                    "\t\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'opsawaittorestore',conparm.CONNECTIONPARAMETERVALUE)) " +
                    "\t\t\tend   " +
                    "\t\t\tas WAITTOREVERTTIME,       " +
                    "\t\t\tnc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE,                 " +
                    "\t\t\tsrcnode1.userlabel srcnode1userlabel, sinknode1.userlabel sinknode1userlabel,                " +
                    "\t\t\tsrcnode2.userlabel srcnode2userlabel, sinknode2.userlabel sinknode2userlabel,                " +
                    "\t\t\tnc.CONNECTIONCATEGORY,              " +
                    "\t\t\tsrctp1.tptype src1tptype, sinktp1.tptype sink1tptype, srctp2.tptype src2tptype, sinktp2.tptype sink2tptype,           " +
                    "\t\t\tcase srcnode1.productname when 'External Network' then 2 else 1 end srcnode1Nnetype, case sinknode1.productname when 'External Network' then 2 else 1 end sinknode1Nnetype,            " +
                    "\t\t\tcase when srcnode2.productname='External Network' then 2 when srcnode2.productname is null then null else 1 end srcnode2Nnetype,        " +
                    "\t\t\tcase when sinknode2.productname='External Network' then 2 when sinknode2.productname is null then null else 1 end sinknode2Nnetype,        " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'A1_Timeslot_Map',conparm.CONNECTIONPARAMETERVALUE)) SRC1_TIME_SLOT,         " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'Z1_Timeslot_Map',conparm.CONNECTIONPARAMETERVALUE)) SINK1_TIME_SLOT,         " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'A2_Timeslot_Map',conparm.CONNECTIONPARAMETERVALUE)) SRC2_TIME_SLOT,         " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'Z2_Timeslot_Map',conparm.CONNECTIONPARAMETERVALUE)) SINK2_TIME_SLOT,     " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'pm15MinuteCollectionType',conparm.CONNECTIONPARAMETERVALUE)) PM_15M_ENABLE,     " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'pm15MinuteTPMonitoring',conparm.CONNECTIONPARAMETERVALUE)) PM_15M_MONITORING_PORTS,     " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'pm24HourCollectionType',conparm.CONNECTIONPARAMETERVALUE)) PM_24H_ENABLE,     " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'pm24HourTPMonitoring',conparm.CONNECTIONPARAMETERVALUE)) PM_24H_MONITORING_PORTS,    " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'ProfileId',conparm.CONNECTIONPARAMETERVALUE)) LINE_MODE_PROFILEID,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'wavekeyConfiguration',conparm.CONNECTIONPARAMETERVALUE)) WAVE_KEY,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'wavekeyType',conparm.CONNECTIONPARAMETERVALUE)) WAVE_KEY_TYPE,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'Subsea 1.25GHZ',conparm.CONNECTIONPARAMETERVALUE)) Subsea,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'dmValue',conparm.CONNECTIONPARAMETERVALUE)) ACTUAL_LATENCY_WORK,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'dmValueProtection',conparm.CONNECTIONPARAMETERVALUE)) ACTUAL_LATENCY_PROTECTION,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'dmStatus',conparm.CONNECTIONPARAMETERVALUE)) LATENCY_STATUS,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'dmTimestamp',conparm.CONNECTIONPARAMETERVALUE)) LATENCY_TIMESTAMP,  \t\t\t " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'noOfCarrier',conparm.CONNECTIONPARAMETERVALUE)) NO_OF_CARRIER,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'otutype',conparm.CONNECTIONPARAMETERVALUE)) OTU_TYPE,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'SwitchMode',conparm.CONNECTIONPARAMETERVALUE)) SWITCH_MODE,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'networkSwitchMode',conparm.CONNECTIONPARAMETERVALUE)) NETWORK_SWITCH_MODE,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'sbnConnParam_ASONprotection',conparm.CONNECTIONPARAMETERVALUE)) ASON_PROTECTION,   " +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'sbnConnParam_OpenSNCP',conparm.CONNECTIONPARAMETERVALUE)) OPEN_SNCP," +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'sbnConnParam_ASONConnectionType',conparm.CONNECTIONPARAMETERVALUE)) ASON_CONNECTIONTYPE," +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'allowAsonResources',conparm.CONNECTIONPARAMETERVALUE)) ALLOW_ASON," +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'BandSelection',conparm.CONNECTIONPARAMETERVALUE)) L_BAND," +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'is5gtributarysize',conparm.CONNECTIONPARAMETERVALUE)) IS_TRIBUTARY_SIZE," +
                    "\t\t\tmax(decode(conparm.CONNECTIONPARAMETERNAME,'isAlarmProfileEnabled',conparm.CONNECTIONPARAMETERVALUE)) IS_ALARM_ENABLE," +
                    "\t\t\tsliceobj.ENTITYID, " +
                    "\t\t\tsrctp1.relativetimeslot as src1relativetimeslot, sinktp1.relativetimeslot as sink1relativetimeslot,  " +
                    "\t\t\tsrctp2.relativetimeslot as src2relativetimeslot, sinktp2.relativetimeslot as sink2relativetimeslot,nc.tscount," +
                    "\t\t\ttp1.otsilist as src1otsilist,      " +
                    "\t\t\ttp2.otsilist as sink1otsilist,                 " +
                    "\t\t\ttp3.otsilist as src2otsilist,     " +
                    "\t\t\ttp4.otsilist as sink2otsilist, " +
                    "\t\t\tlmp.baudRate as BAUD_RATE,                 " +
                    "\t\t\tlmp.baseProfileId as BASE_PROFILE_ID,     " +
                    "\t\t\tlmp.linemodeprofileid as I_PROFILE_ID,asontrail.BACKUPROUTE,\t\t" +
                    "\t\t\taEndFec.USERPARAMETERVALUE as A_FEC_TYPE,\t\t" +
                    "\t\t\tzEndFec.USERPARAMETERVALUE as Z_FEC_TYPE,\t\t" +
                    "\t\t\tlmp.FECTYPE as TUNNEL_FEC_TYPE\t\t" +
                    "\t\t\tfrom                        " +
                    "\t\t\tnetworkconnection nc                        " +
                    "\t\t\tleft join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = nc.connectionid)                      " +
                    "\t\t\tleft join NCCOMPONENT ncc1 on (ncc1.connectionid = nc.connectionid AND NCC1.NCCOMPONENTTYPE = 1)                      " +
                    "\t\t\tleft join NCCOMPONENT ncc2 on (ncc2.connectionid = nc.connectionid AND NCC2.NCCOMPONENTTYPE != 1)                      " +
                    "\t\t\tleft join SERVICEORDER so on so.connectionid = nc.connectionid                      " +
                    "\t\t\tleft join tp srctp1 on ncc1.srctpid=srctp1.tpid                       " +
                    "\t\t\tleft join tp sinktp1 on ncc1.sinktpid=sinktp1.tpid                       " +
                    "\t\t\tleft join tp srctp2 on ncc2.srctpid=srctp2.tpid                       " +
                    "\t\t\tleft join tp sinktp2 on ncc2.sinktpid=sinktp2.tpid " +
                    "\t\t\tleft join tp tp1 on tp1.tpid=case when srctp1.ptpid is not null then srctp1.ptpid else srctp1.tpid end                      " +
                    "\t\t\tleft join tp tp2 on tp2.tpid=case when sinktp1.ptpid is not null then sinktp1.ptpid else sinktp1.tpid end                       " +
                    "\t\t\tleft join tp tp3 on tp3.tpid=case when srctp2.ptpid is not null then srctp2.ptpid else srctp2.tpid end                       " +
                    "\t\t\tleft join tp tp4 on tp4.tpid=case when sinktp2.ptpid is not null then sinktp2.ptpid else sinktp2.tpid end" +
                    "\t\t\tleft join ason_ne srcnode1 on (ncc1.srcneid = srcnode1.wdmnodehandle)                       " +
                    "\t\t\tleft join ason_ne sinknode1 on (ncc1.sinkneid = sinknode1.wdmnodehandle)                       " +
                    "\t\t\tleft join ason_ne srcnode2 on (ncc2.srcneid = srcnode2.wdmnodehandle)                      " +
                    "\t\t\tleft join ason_ne sinknode2 on (ncc2.sinkneid = sinknode2.wdmnodehandle)                      " +
                    "\t\t\tleft join POTENTIALCTPIDS potsrc1 on (nc.connectionrate = potsrc1.CTPRATE and srctp1.ptpid = POTSRC1.SERVERTPID)                       " +
                    "\t\t\tleft join POTENTIALCTPIDS potsink1 on (nc.connectionrate = potsink1.CTPRATE and sinktp1.ptpid = potsink1.SERVERTPID)                      " +
                    "\t\t\tleft join POTENTIALCTPIDS potsrc2 on (nc.connectionrate = potsrc2.CTPRATE and srctp2.ptpid = POTSRC2.SERVERTPID)                      " +
                    "\t\t\tleft join POTENTIALCTPIDS potsink2 on (nc.connectionrate = potsink2.CTPRATE and sinktp2.ptpid = potsink2.SERVERTPID)                      " +
                    "\t\t\tleft join CONNECTIONALARMINFO conalinfo on (conalinfo.connectionid = nc.connectionid)             " +
                    "\t\t\tleft join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)                     " +
                    "\t\t\tleft outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid                   " +
                    "\t\t\tleft join ASON_SNC asonsnc on (asonsnc.BELONGTRAILID = nc.SDHCONNECTIONID)                  " +
                    "\t\t\tleft join ASON_CONNEC asonconnec on (asonconnec.CONNECTID = nc.SDHCONNECTIONID)                " +
                    "\t\t\tLEFT join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid )         " +
                    "\t\t\tLEFT join CONNECTIONPARAMETERS conparam1 on (nc.connectionid = conparam1.connectionid ) and conparam1.CONNECTIONPARAMETERNAME = 'iProfileId'         " +
                    "\t\t\tLEFT join LINE_MODE_PROFILES lmp on (conparam1.CONNECTIONPARAMETERVALUE = lmp.IPROFILEID)         " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS src1tpparams on ((case when srctp1.tptype = 1 then srctp1.ptpid else srctp1.tpid end) = src1tpparams.TPID AND src1tpparams.PARAMETERNAME in(426))                 " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS sink1tpparams on ((case when sinktp1.tptype = 1 then sinktp1.ptpid else sinktp1.tpid end) = sink1tpparams.TPID AND sink1tpparams.PARAMETERNAME in(426))                 " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS src2tpparams on ((case when srctp2.tptype = 1 then srctp2.ptpid else srctp2.tpid end) = src2tpparams.TPID AND src2tpparams.PARAMETERNAME in(426))                 " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS sink2tpparams on ((case when sinktp2.tptype = 1 then sinktp2.ptpid else sinktp2.tpid end) = sink2tpparams.TPID AND sink2tpparams.PARAMETERNAME in(426))     " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS aEndFec on (srctp1.tpid = aEndFec.TPID AND aEndFec.PARAMETERNAME in(421)   and aEndFec.connectionid != -1 )\t" +
                    "\t\t\tLEFT OUTER join TPPARAMETERS zEndFec on (sinktp1.tpid = zEndFec.TPID AND zEndFec.PARAMETERNAME in(421)  and zEndFec.connectionid != -1 )\t" +
                    "\t\t\tLEFT OUTER join TPPARAMETERS srctp1PortRole on ((case when srctp1.tptype = 1 then srctp1.ptpid else srctp1.tpid end) = srctp1PortRole.TPID AND srctp1PortRole.PARAMETERNAME in(1639))                 " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS sinktp1PortRole on ((case when sinktp1.tptype = 1 then sinktp1.ptpid else sinktp1.tpid end) = sinktp1PortRole.TPID AND sinktp1PortRole.PARAMETERNAME in(1639))                 " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS srctp2PortRole on ((case when srctp2.tptype = 1 then srctp2.ptpid else srctp2.tpid end) = srctp2PortRole.TPID AND srctp2PortRole.PARAMETERNAME in(1639))                 " +
                    "\t\t\tLEFT OUTER join TPPARAMETERS sinktp2PortRole on ((case when sinktp2.tptype = 1 then sinktp2.ptpid else sinktp2.tpid end) = sinktp2PortRole.TPID AND sinktp2PortRole.PARAMETERNAME in(1639))     " +
                    "\t\t\twhere   nc.INVARIANTCONNID = :INVARIANTCONNID   and              " +
                    "\t\t\tcase when ( layermap.LAYERRATENAME like 'och' or layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'otsig%') then 1                      " +
                    "\t\t\telse 0                      " +
                    "\t\t\tend = 1            " +
                    "\t\t\tgroup by                  " +
                    "\t\t\tnc.ncgroupid,nc.connectionname, nc.connectiontype,                     " +
                    "\t\t\tlayermap.LAYERRATENAME,                   " +
                    "\t\t\tnc.connectionrate, nc.connectionid,nc.INVARIANTCONNID, nc.EFFECTIVERATE, nc.serviceconnection,  nc.connectionstate,                      " +
                    "\t\t\tNCC1.SRCNEID ,NCC1.SINKNEID, NCC1.SRCTPID ,NCC1.SINKTPID ,                      " +
                    "\t\t\tNCC2.SRCNEID ,NCC2.SINKNEID, NCC2.SRCTPID ,NCC2.SINKTPID ,                      " +
                    "\t\t\tsrcnode1.NEID, sinknode1.NEID,                       " +
                    "\t\t\tsrcnode2.NEID, sinknode2.NEID,                 " +
                    "\t\t\tsrcnode1.productname, sinknode1.productname,                 " +
                    "\t\t\tsrcnode2.productname, sinknode2.productname,                 " +
                    "\t\t\tsrctp1.EFFECTIVERATE, sinktp1.EFFECTIVERATE,                " +
                    "\t\t\tsrctp2.EFFECTIVERATE, sinktp2.EFFECTIVERATE," +
                    "\t\t\tsrctp1.TPDIRECTION, sinktp1.TPDIRECTION,                 " +
                    "\t\t\tsrctp2.TPDIRECTION, sinktp2.TPDIRECTION,                 " +
                    "\t\t\tsrctp1PortRole.NETWORKPARAMETERVALUE, sinktp1PortRole.NETWORKPARAMETERVALUE,                " +
                    "\t\t\tsrctp2PortRole.NETWORKPARAMETERVALUE, sinktp2PortRole.NETWORKPARAMETERVALUE,                " +
                    "\t\t\tsrc1tpparams.NETWORKPARAMETERVALUE, sink1tpparams.NETWORKPARAMETERVALUE,                " +
                    "\t\t\tsrc2tpparams.NETWORKPARAMETERVALUE, sink2tpparams.NETWORKPARAMETERVALUE,                " +
                    "\t\t\tsrctp1.TPSTATE, sinktp1.TPSTATE,                " +
                    "\t\t\tsrctp2.TPSTATE, sinktp2.TPSTATE,     " +
                    "\t\t\tPOTSRC1.SUBNEID, POTSINK1.SUBNEID,                       " +
                    "\t\t\tPOTSRC2.SUBNEID,POTSINK2.SUBNEID,                 " +
                    "\t\t\tnc.SERVICESTATE,               " +
                    "\t\t\tso.nextorderid, so.ordertype,        " +
                    "\t\t\tso.orderid,\t\t\t\t\t\t\t       " +
                    "\t\t\tnc.CONNECTIONDIRECTION,                       " +
                    "\t\t\tconalinfo.OPERATIONALSTATE,                     " +
                    "\t\t\tasontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY,                  " +
                    "\t\t\tasontrail.PATHALARMMOVEMAXATTEMPTS, asontrail.PATHALARMMOVEHOLDOFFTIME,                   " +
                    "\t\t\tasontrail.TRANSPORTNTW, asontrail.WDMTRAILLAYER,                   " +
                    "\t\t\tasonconnec.ASONADMSTATE, asonsnc.PRIORITY ,                 " +
                    "\t\t\tsrctp1.tpid, srctp1.ptpid,  sinktp1.tpid, sinktp1.ptpid,     " +
                    "\t\t\tsrctp2.tpid, srctp2.ptpid,  sinktp2.tpid, sinktp2.ptpid,                 " +
                    "\t\t\ttp1.tpnativename, tp2.tpnativename,                 " +
                    "\t\t\ttp3.tpnativename, tp4.tpnativename," +
                    "\t\t\ttp1.slotinfo, tp2.slotinfo,                " +
                    "\t\t\ttp3.slotinfo, tp4.slotinfo," +
                    "\t\t\tnc.DISPLAYPROTECTIONTYPE,                 " +
                    "\t\t\tsrcnode1.userlabel, sinknode1.userlabel,                " +
                    "\t\t\tsrcnode2.userlabel, sinknode2.userlabel,                " +
                    "\t\t\tnc.CONNECTIONCATEGORY,              " +
                    "\t\t\tsrctp1.tptype, sinktp1.tptype, srctp2.tptype, sinktp2.tptype,           " +
                    " \t\t\t(case srcnode1.productname when 'External Network' then 2 else 1 end), " +
                    " \t\t\t(case sinknode1.productname when 'External Network' then 2 else 1 end), " +
                    " \t\t\t(case when srcnode2.productname='External Network' then 2 when srcnode2.productname is null then null else 1 end), " +
                    " \t\t\t(case when sinknode2.productname='External Network' then 2 when sinknode2.productname is null then null else 1 end),   " +
                    "\t\t\tsliceobj.ENTITYID, " +
                    "\t\t\tsrctp1.relativetimeslot, sinktp1.relativetimeslot,  " +
                    "\t\t\tsrctp2.relativetimeslot, sinktp2.relativetimeslot,nc.tscount,tp1.otsilist, tp2.otsilist,  " +
                    "\t\t\ttp3.otsilist, tp4.otsilist, lmp.baudRate ,lmp.baseProfileId ,lmp.linemodeprofileid,asontrail.BACKUPROUTE, aEndFec.USERPARAMETERVALUE, zEndFec.USERPARAMETERVALUE, lmp.FECTYPE\t\t" +
                    "\t\t),                  " +
                    "\t\tCONNECTIVITY_SERVICE2 AS (\t\t\t\t\t\t\t\t          " +
                    "\t\t\tselect distinct cs1.ncgroupid,cs1.connectionname, cs1.connectiontype, cs1.LAYERRATENAME, cs1.LAYERPROTOCOL, cs1.Connectivity_service_uuid,                  " +
                    "\t\t\tcase                   " +
                    "\t\t\twhen (cs1.LAYERPROTOCOL = 'DSR') THEN 'ODU'                   " +
                    "\t\t\tWHEN (cs1.LAYERPROTOCOL = 'ODU') THEN 'PHOTONIC_MEDIA'                  " +
                    "\t\t\tend as pref_transport_layer,                  " +
                    "\t\t\tcs1.connectionrate, cs1.connectionid, cs1.INVARIANTCONNID, cs1.EFFECTIVERATE, cs1.serviceconnection, cs1.connectionstate,                       " +
                    "\t\t\tcs1.SRCNEID1,cs1.SINKNEID1,cs1.SRCTPID1,cs1.SINKTPID1,                      " +
                    "\t\t\tcs1.SRCNEID2,cs1.SINKNEID2,cs1.SRCTPID2,cs1.SINKTPID2,                      " +
                    "\t\t\tcs1.srcNodeid1, cs1.sinkNodeid1, cs1.srcNodeid2, cs1.sinkNodeid2,                  " +
                    "\t\t\tcs1.srcProductName1, cs1.sinkProductName1, cs1.srcProductName2, cs1.sinkProductName2,                  " +
                    "\t\t\tcase when (cs1.LAYERPROTOCOL = 'DSR' and src1EFFECTIVERATE is not null)  then cs1.EFFECTIVERATE else src1EFFECTIVERATE end as src1EFFECTIVERATE,   " +
                    "\t\t\tcase when (cs1.LAYERPROTOCOL = 'DSR' and sink1EFFECTIVERATE is not null) then cs1.EFFECTIVERATE else sink1EFFECTIVERATE end as sink1EFFECTIVERATE,   " +
                    "\t\t\tcase when (cs1.LAYERPROTOCOL = 'DSR' and src2EFFECTIVERATE is not null) then cs1.EFFECTIVERATE else src2EFFECTIVERATE end as src2EFFECTIVERATE,   " +
                    "\t\t\tcase when (cs1.LAYERPROTOCOL = 'DSR' and sink2EFFECTIVERATE is not null) then cs1.EFFECTIVERATE else sink2EFFECTIVERATE end as sink2EFFECTIVERATE,   " +
                    "\t\t\tsrc1Tpdirection, sink1Tpdirection, src2Tpdirection, sink2Tpdirection,                 " +
                    "\t\t\tsrc1_portrole, sink1_portrole, src2_portrole, sink2_portrole, " +
                    "\t\t\tsrc1_admin_state, sink1_admin_state, src2_admin_state, sink2_admin_state,                " +
                    "\t\t\tcs1.SRCSUBNEID1,cs1.SINKSUBNEID1, cs1.SRCSUBNEID2,cs1.SINKSUBNEID2,                      " +
                    "\t\t\tcs1.ADMIN_STATE, cs1.LIFECYCLE_STATE, cs1.CONNECTIONDIRECTION, cs1.OPERATIONAL_STATE,                  " +
                    "\t\t\tcs1.DEFAULTREROUTING, cs1.DEFAULTREVERSIONMODE, cs1.DEFAULTPRIORITY ,                  " +
                    "\t\t\tcs1.PATHALARMMOVEMAXATTEMPTS, cs1.PATHALARMMOVEHOLDOFFTIME,                   " +
                    "\t\t\tcs1.TRANSPORTNTW, cs1.WDMTRAILLAYER,                   " +
                    "\t\t\tcs1.ASONADMSTATE, cs1.PRIORITY , cs1.REVERSIONMODE,                  " +
                    "\t\t\t(case           " +
                    "\t\t\twhen ((cs1.src1ptpid is not null) and (cs1.src1EFFECTIVERATE like 'ODU%'))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid1||':'||'ODU'|| ':shelf-' || substr(cs1.src1slotinfo,1, instr(cs1.src1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src1slotinfo,instr(cs1.src1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tCASE WHEN cs1.src1ptpnativename like 'ODUP%/_%' escape '/' THEN substr(cs1.src1ptpnativename,instr(cs1.src1ptpnativename, '-',-1 )+1) else  " +
                    "\t\t\tsubstr(cs1.src1ptpnativename,instr(cs1.src1ptpnativename,'-' || REPLACE(cs1.src1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src1slotinfo)+2) end             " +
                    "\t\t\twhen (cs1.src1ptpid is not null) and (cs1.src1EFFECTIVERATE like 'OTSIGTunnel%' OR cs1.src1EFFECTIVERATE like 'OTU%' or cs1.src1EFFECTIVERATE ='OCH' or upper(cs1.src1EFFECTIVERATE) like 'OTSI%')          " +
                    "\t\t\tthen (case when (cs1.src1EFFECTIVERATE like 'OTSIGTunnel%')   " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid1||':'||'DIGITAL_OTN'          " +
                    "\t\t\twhen ((cs1.src1EFFECTIVERATE like 'OTU%' or cs1.src1EFFECTIVERATE ='OCH' or upper(cs1.src1EFFECTIVERATE) like 'OTSI%'))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid1||':'||'PHOTONIC_MEDIA'     end)       " +
                    "\t\t\t|| ':shelf-' || substr(cs1.src1slotinfo,1, instr(cs1.src1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src1slotinfo,instr(cs1.src1slotinfo, '/')+1) ||':card' || ':port-' || " +
                    "\t\t\tcase when cs1.connectionrate=101 and cs1.src1otsilist is not null then" +
                    "\t\t\tcase when instr(cs1.src1otsilist,'&',1) <> 0 then substr(cs1.src1otsilist,0,instr(cs1.src1otsilist,'&',1)-1) else cs1.src1otsilist end" +
                    "\t\t\telse" +
                    "\t\t\tsubstr(cs1.src1ptpnativename,instr(cs1.src1ptpnativename,'-' || REPLACE(cs1.src1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src1slotinfo)+2) end         " +
                    "\t\t\twhen ((cs1.src1ptpid is not null) and (cs1.connectionrate=230))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid1||':'||'PHOTONIC_MEDIA'|| ':shelf-' || substr(cs1.src1slotinfo,1, instr(cs1.src1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src1slotinfo,instr(cs1.src1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.src1ptpnativename,instr(cs1.src1ptpnativename,'-' || REPLACE(cs1.src1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src1slotinfo)+2)          " +
                    "\t\t\twhen ((cs1.src1ptpid is not null) and (cs1.src1EFFECTIVERATE like 'OCHT'))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid1||':'||   " +
                    "\t\t\tcase when cs1.EFFECTIVERATE like 'ODU%' then 'ODU'   " +
                    "\t\t\telse 'DSR' end   " +
                    "\t\t\t|| ':shelf-' || substr(cs1.src1slotinfo,1, instr(cs1.src1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src1slotinfo,instr(cs1.src1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.src1ptpnativename,instr(cs1.src1ptpnativename,'-' || REPLACE(cs1.src1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src1slotinfo)+2)          " +
                    "\t\t\telse 'sipn'||cs1.srcNodeid1||':'||'DSR'|| ':shelf-' || substr(cs1.src1slotinfo,1, instr(cs1.src1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src1slotinfo,instr(cs1.src1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.src1ptpnativename,instr(cs1.src1ptpnativename,'-' || REPLACE(cs1.src1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src1slotinfo)+2)                       " +
                    "\t\t\tend) as SERVICEINTERFACEPOINT1,                  " +
                    "\t\t\t(case          " +
                    "\t\t\twhen ((cs1.sink1ptpid is not null) and (cs1.sink1EFFECTIVERATE like 'ODU%'))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid1||':'||'ODU'||':shelf-' || substr(cs1.sink1slotinfo,1, instr(cs1.sink1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink1slotinfo,instr(cs1.sink1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    " \t\t\tCASE WHEN cs1.sink1ptpnativename like 'ODUP%/_%' escape '/' THEN substr(cs1.sink1ptpnativename,instr(cs1.sink1ptpnativename, '-',-1 )+1) else " +
                    "\t\t\tsubstr(cs1.sink1ptpnativename,instr(cs1.sink1ptpnativename,'-' || REPLACE(cs1.sink1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink1slotinfo)+2) end            " +
                    "\t\t\twhen (cs1.sink1ptpid is not null) AND (cs1.sink1EFFECTIVERATE like 'OTSIGTunnel%' OR cs1.sink1EFFECTIVERATE like 'OTU%' or cs1.sink1EFFECTIVERATE ='OCH' or upper(cs1.sink1EFFECTIVERATE) like 'OTSI%') " +
                    "\t\t\tthen (case when (cs1.sink1EFFECTIVERATE like 'OTSIGTunnel%')   " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid1||':'||'DIGITAL_OTN'          " +
                    "\t\t\twhen ((cs1.sink1EFFECTIVERATE like 'OTU%' or cs1.sink1EFFECTIVERATE ='OCH' or upper(cs1.sink1EFFECTIVERATE) like 'OTSI%'))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid1||':'||'PHOTONIC_MEDIA'     end)       " +
                    "\t\t\t|| ':shelf-' || substr(cs1.sink1slotinfo,1, instr(cs1.sink1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink1slotinfo,instr(cs1.sink1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tcase when cs1.connectionrate=101 and cs1.sink1otsilist is not null then" +
                    "\t\t\tcase when instr(cs1.sink1otsilist,'&',1) <> 0 then substr(cs1.sink1otsilist,0,instr(cs1.sink1otsilist,'&',1)-1) else cs1.sink1otsilist end" +
                    "\t\t\telse" +
                    "\t\t\tsubstr(cs1.sink1ptpnativename,instr(cs1.sink1ptpnativename,'-' || REPLACE(cs1.sink1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink1slotinfo)+2) end" +
                    "\t\t\twhen ((cs1.sink1ptpid is not null) and (cs1.connectionrate=230))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid1||':'||'PHOTONIC_MEDIA'||':shelf-' || substr(cs1.sink1slotinfo,1, instr(cs1.sink1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink1slotinfo,instr(cs1.sink1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.sink1ptpnativename,instr(cs1.sink1ptpnativename,'-' || REPLACE(cs1.sink1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink1slotinfo)+2)          " +
                    "\t\t\twhen ((cs1.sink1ptpid is not null) and (cs1.sink1EFFECTIVERATE like 'OCHT'))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid1||':'||   " +
                    "\t\t\tcase when cs1.EFFECTIVERATE like 'ODU%' then 'ODU'   " +
                    "\t\t\telse 'DSR' end   " +
                    "\t\t\t||':shelf-' || substr(cs1.sink1slotinfo,1, instr(cs1.sink1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink1slotinfo,instr(cs1.sink1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.sink1ptpnativename,instr(cs1.sink1ptpnativename,'-' || REPLACE(cs1.sink1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink1slotinfo)+2)          " +
                    "\t\t\telse 'sipn'||cs1.sinkNodeid1||':'||'DSR'||':shelf-' || substr(cs1.sink1slotinfo,1, instr(cs1.sink1slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink1slotinfo,instr(cs1.sink1slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.sink1ptpnativename,instr(cs1.sink1ptpnativename,'-' || REPLACE(cs1.sink1slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink1slotinfo)+2)                       " +
                    "\t\t\tend) as SERVICEINTERFACEPOINT2,                  " +
                    "\t\t\t(case              " +
                    "\t\t\twhen ((cs1.src2ptpid is not null) and (cs1.src2EFFECTIVERATE like 'ODU%'))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid2||':'||'ODU'||':shelf-' || substr(cs1.src2slotinfo,1, instr(cs1.src2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src2slotinfo,instr(cs1.src2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tCASE WHEN cs1.src2ptpnativename like 'ODUP%/_%' escape '/' THEN substr(cs1.src2ptpnativename,instr(cs1.src2ptpnativename, '-',-1 )+1) else  " +
                    "\t\t\tsubstr(cs1.src2ptpnativename,instr(cs1.src2ptpnativename,'-' || REPLACE(cs1.src2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src2slotinfo)+2) end              " +
                    "\t\t\twhen (cs1.src2ptpid is not null) AND (cs1.src2EFFECTIVERATE like 'OTSIGTunnel%' OR cs1.src2EFFECTIVERATE like 'OTU%' or cs1.src2EFFECTIVERATE ='OCH' or upper(cs1.src2EFFECTIVERATE) like 'OTSI%')     " +
                    "\t\t\tthen (case when (cs1.src2EFFECTIVERATE like 'OTSIGTunnel%')   " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid2||':'||'DIGITAL_OTN'          " +
                    "\t\t\twhen ((cs1.src2EFFECTIVERATE like 'OTU%' or cs1.src2EFFECTIVERATE ='OCH' or upper(cs1.src2EFFECTIVERATE) like 'OTSI%'))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid2||':'||'PHOTONIC_MEDIA'     end)       " +
                    "\t\t\t|| ':shelf-' || substr(cs1.src2slotinfo,1, instr(cs1.src2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src2slotinfo,instr(cs1.src2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tcase when cs1.connectionrate=101 and cs1.src2otsilist is not null then" +
                    "\t\t\tcase when instr(cs1.src2otsilist,'&',1) <> 0 then substr(cs1.src2otsilist,0,instr(cs1.src2otsilist,'&',1)-1) else cs1.src2otsilist end" +
                    "\t\t\telse" +
                    "\t\t\tsubstr(cs1.src2ptpnativename,instr(cs1.src2ptpnativename,'-' || REPLACE(cs1.src2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src2slotinfo)+2) end" +
                    "\t\t\twhen ((cs1.src2ptpid is not null) and (cs1.connectionrate=230))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid2||':'||'PHOTONIC_MEDIA'||':shelf-' || substr(cs1.src2slotinfo,1, instr(cs1.src2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src2slotinfo,instr(cs1.src2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.src2ptpnativename,instr(cs1.src2ptpnativename,'-' || REPLACE(cs1.src2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src2slotinfo)+2)          " +
                    "\t\t\twhen ((cs1.src2ptpid is not null) and (cs1.src2EFFECTIVERATE like 'OCHT'))            " +
                    "\t\t\tthen 'sipn'||cs1.srcNodeid2||':'||   " +
                    "\t\t\tcase when cs1.EFFECTIVERATE like 'ODU%' then 'ODU'   " +
                    "\t\t\telse 'DSR' end   " +
                    "\t\t\t||':shelf-' || substr(cs1.src2slotinfo,1, instr(cs1.src2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src2slotinfo,instr(cs1.src2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.src2ptpnativename,instr(cs1.src2ptpnativename,'-' || REPLACE(cs1.src2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src2slotinfo)+2)         " +
                    "\t\t\telse 'sipn'||cs1.srcNodeid2||':'||'DSR'||':shelf-' || substr(cs1.src2slotinfo,1, instr(cs1.src2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.src2slotinfo,instr(cs1.src2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.src2ptpnativename,instr(cs1.src2ptpnativename,'-' || REPLACE(cs1.src2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.src2slotinfo)+2)             " +
                    "\t\t\tend) as SERVICEINTERFACEPOINT3,                  " +
                    "\t\t\t(case              " +
                    "\t\t\twhen ((cs1.sink2ptpid is not null) and (cs1.sink2EFFECTIVERATE like 'ODU%'))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid2||':'||'ODU'||':shelf-' || substr(cs1.sink2slotinfo,1, instr(cs1.sink2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink2slotinfo,instr(cs1.sink2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tCASE WHEN cs1.sink2ptpnativename like 'ODUP%/_%' escape '/' THEN substr(cs1.sink2ptpnativename,instr(cs1.sink2ptpnativename, '-',-1 )+1) else " +
                    "\t\t\tsubstr(cs1.sink2ptpnativename,instr(cs1.sink2ptpnativename,'-' || REPLACE(cs1.sink2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink2slotinfo)+2) end              " +
                    "\t\t\twhen (cs1.sink2ptpid is not null) AND (cs1.sink2EFFECTIVERATE like 'OTSIGTunnel%' OR  cs1.sink2EFFECTIVERATE like 'OTU%' or cs1.sink2EFFECTIVERATE ='OCH' or upper(cs1.sink2EFFECTIVERATE) like 'OTSI%')  " +
                    "\t\t\tthen (case when (cs1.sink2EFFECTIVERATE like 'OTSIGTunnel%')   " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid2||':'||'DIGITAL_OTN'          " +
                    "\t\t\twhen ((cs1.sink2EFFECTIVERATE like 'OTU%' or cs1.sink2EFFECTIVERATE ='OCH' or upper(cs1.sink2EFFECTIVERATE) like 'OTSI%'))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid2||':'||'PHOTONIC_MEDIA'     end)       " +
                    "\t\t\t|| ':shelf-' || substr(cs1.sink2slotinfo,1, instr(cs1.sink2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink2slotinfo,instr(cs1.sink2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tcase when cs1.connectionrate=101 and cs1.sink2otsilist is not null then" +
                    "\t\t\tcase when instr(cs1.sink2otsilist,'&',1) <> 0 then substr(cs1.sink2otsilist,0,instr(cs1.sink2otsilist,'&',1)-1) else cs1.sink2otsilist end" +
                    "\t\t\telse" +
                    "\t\t\tsubstr(cs1.sink2ptpnativename,instr(cs1.sink2ptpnativename,'-' || REPLACE(cs1.sink2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink2slotinfo)+2) end" +
                    "\t\t\twhen ((cs1.sink2ptpid is not null) and (cs1.connectionrate=230))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid2||':'||'PHOTONIC_MEDIA'||':shelf-' || substr(cs1.sink2slotinfo,1, instr(cs1.sink2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink2slotinfo,instr(cs1.sink2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.sink2ptpnativename,instr(cs1.sink2ptpnativename,'-' || REPLACE(cs1.sink2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink2slotinfo)+2)          " +
                    "\t\t\twhen ((cs1.sink2ptpid is not null) and (cs1.sink2EFFECTIVERATE like 'OCHT'))            " +
                    "\t\t\tthen 'sipn'||cs1.sinkNodeid2||':'||   " +
                    "\t\t\tcase when cs1.EFFECTIVERATE like 'ODU%' then 'ODU'   " +
                    "\t\t\telse 'DSR' end   " +
                    "\t\t\t||':shelf-' || substr(cs1.sink2slotinfo,1, instr(cs1.sink2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink2slotinfo,instr(cs1.sink2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.sink2ptpnativename,instr(cs1.sink2ptpnativename,'-' || REPLACE(cs1.sink2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink2slotinfo)+2)          " +
                    "\t\t\telse 'sipn'||cs1.sinkNodeid2||':'||'DSR'||':shelf-' || substr(cs1.sink2slotinfo,1, instr(cs1.sink2slotinfo, '/')-1) || ':slot-' ||    " +
                    "\t\t\tsubstr(cs1.sink2slotinfo,instr(cs1.sink2slotinfo, '/')+1) ||':card' || ':port-' ||    " +
                    "\t\t\tsubstr(cs1.sink2ptpnativename,instr(cs1.sink2ptpnativename,'-' || REPLACE(cs1.sink2slotinfo,  '/',  '-' ) || '-',-1 )+length(cs1.sink2slotinfo)+2)                       " +
                    "\t\t\tend) as SERVICEINTERFACEPOINT4  ,                " +
                    "\t\t\tcs1.src1ptpid, cs1.sink1ptpid, cs1.src2ptpid, cs1.sink2ptpid,                " +
                    "\t\t\tcs1.src1ptpnativename, cs1.sink1ptpnativename, cs1.src2ptpnativename, cs1.sink2ptpnativename,                " +
                    "\t\t\tcs1.src1slotinfo, cs1.sink1slotinfo, cs1.src2slotinfo, cs1.sink2slotinfo,\t\t\t" +
                    "\t\t\tHOLDOFFTIME, WAITTOREVERTTIME, PROTECTIONTYPE ,                " +
                    "\t\t\tsrcnode1userlabel, sinknode1userlabel, srcnode2userlabel, sinknode2userlabel, CONNECTIONCATEGORY ,              " +
                    "\t\t\tcs1.src1tptype, cs1.sink1tptype,  cs1.src2tptype,  cs1.sink2tptype,           " +
                    "\t\t\tsrcnode1Nnetype, sinknode1Nnetype, srcnode2Nnetype, sinknode2Nnetype,        " +
                    "\t\t\tSRC1_TIME_SLOT,SINK1_TIME_SLOT,SRC2_TIME_SLOT,SINK2_TIME_SLOT,      " +
                    "\t\t\tPM_15M_ENABLE, PM_15M_MONITORING_PORTS, PM_24H_ENABLE, PM_24H_MONITORING_PORTS, LINE_MODE_PROFILEID, WAVE_KEY, WAVE_KEY_TYPE, Subsea, ACTUAL_LATENCY_WORK, ACTUAL_LATENCY_PROTECTION, LATENCY_STATUS, LATENCY_TIMESTAMP,NO_OF_CARRIER,OTU_TYPE,SWITCH_MODE,NETWORK_SWITCH_MODE,ASON_PROTECTION,OPEN_SNCP, " +
                    "\t\t\tASON_CONNECTIONTYPE,ALLOW_ASON,L_BAND,cs1.src1relativetimeslot, cs1.sink1relativetimeslot, cs1.src2relativetimeslot, cs1.sink2relativetimeslot,cs1.tscount," +
                    "\t\t\tBAUD_RATE, BASE_PROFILE_ID, I_PROFILE_ID,cs1.backuproute, IS_TRIBUTARY_SIZE, IS_ALARM_ENABLE, TUNNEL_FEC_TYPE, A_FEC_TYPE, Z_FEC_TYPE\t\t " +
                    "\t\t\tfrom CONNECTIVITY_SERVICE cs1                " +
                    "\t\t\twhere cs1.INVARIANTCONNID = :INVARIANTCONNID        " +
                    "\t\t\torder by cs1.orderid desc       " +
                    "\t\t\tfetch first row only         " +
                    "\t\t)        " +
                    "\t\tselect distinct cs2.ncgroupid,cs2.connectionname, cs2.connectiontype, cs2.LAYERRATENAME, cs2.LAYERPROTOCOL, cs2.Connectivity_service_uuid,                  " +
                    "\t\tcs2.pref_transport_layer,                  " +
                    "\t\tcs2.connectionrate, cs2.connectionid, cs2.INVARIANTCONNID, cs2.EFFECTIVERATE, cs2.serviceconnection, cs2.connectionstate,                       " +
                    "\t\tcs2.SRCNEID1,cs2.SINKNEID1,cs2.SRCTPID1,cs2.SINKTPID1,                      " +
                    "\t\tcs2.SRCNEID2,cs2.SINKNEID2,cs2.SRCTPID2,cs2.SINKTPID2,                      " +
                    "\t\tcs2.srcNodeid1, cs2.sinkNodeid1, cs2.srcNodeid2, cs2.sinkNodeid2,                  " +
                    "\t\tcs2.srcProductName1, cs2.sinkProductName1, cs2.srcProductName2, cs2.sinkProductName2,                  " +
                    "\t\tcs2.src1EFFECTIVERATE, cs2.sink1EFFECTIVERATE, cs2.src2EFFECTIVERATE, cs2.sink2EFFECTIVERATE,                " +
                    "\t\tcs2.src1Tpdirection, cs2.sink1Tpdirection, cs2.src2Tpdirection, cs2.sink2Tpdirection,                 " +
                    "\t\tcs2.src1_portrole, cs2.sink1_portrole, cs2.src2_portrole, cs2.sink2_portrole, " +
                    "\t\tcs2.src1_admin_state, cs2.sink1_admin_state, cs2.src2_admin_state, cs2.sink2_admin_state,                " +
                    "\t\tcs2.SRCSUBNEID1,cs2.SINKSUBNEID1, cs2.SRCSUBNEID2,cs2.SINKSUBNEID2,                      " +
                    "\t\tcs2.ADMIN_STATE, cs2.LIFECYCLE_STATE, cs2.CONNECTIONDIRECTION, cs2.OPERATIONAL_STATE,                  " +
                    "\t\tcs2.DEFAULTREROUTING, cs2.DEFAULTREVERSIONMODE, cs2.DEFAULTPRIORITY ,                  " +
                    "\t\tcs2.PATHALARMMOVEMAXATTEMPTS, cs2.PATHALARMMOVEHOLDOFFTIME,                   " +
                    "\t\tcs2.TRANSPORTNTW, cs2.WDMTRAILLAYER,                   " +
                    "\t\tcs2.ASONADMSTATE, cs2.PRIORITY , cs2.REVERSIONMODE,                  " +
                    "\t\tcs2.SERVICEINTERFACEPOINT1,                  " +
                    "\t\tcs2.SERVICEINTERFACEPOINT2,                  " +
                    "\t\tcs2.SERVICEINTERFACEPOINT3,                  " +
                    "\t\tcs2.SERVICEINTERFACEPOINT4,        " +
                    "\t\ttapiServ1.uuid SERVICEINTERFACEPOINT1_UUID,        " +
                    "\t\ttapiServ2.uuid SERVICEINTERFACEPOINT2_UUID,        " +
                    "\t\ttapiServ3.uuid SERVICEINTERFACEPOINT3_UUID,        " +
                    "\t\ttapiServ4.uuid SERVICEINTERFACEPOINT4_UUID,        " +
                    "\t\tcs2.src1ptpid, cs2.sink1ptpid, cs2.src2ptpid, cs2.sink2ptpid,                " +
                    "\t\tcs2.src1ptpnativename, cs2.sink1ptpnativename, cs2.src2ptpnativename, cs2.sink2ptpnativename,                " +
                    "\t\tcs2.src1slotinfo, cs2.sink1slotinfo, cs2.src2slotinfo, cs2.sink2slotinfo,\t\t\t" +
                    "\t\tcs2.HOLDOFFTIME, cs2.WAITTOREVERTTIME, cs2.PROTECTIONTYPE ,                " +
                    "\t\tcs2.srcnode1userlabel, cs2.sinknode1userlabel, cs2.srcnode2userlabel, cs2.sinknode2userlabel, cs2.CONNECTIONCATEGORY ,              " +
                    "\t\tcs2.src1tptype, cs2.sink1tptype,  cs2.src2tptype,  cs2.sink2tptype,           " +
                    "\t\tcs2.srcnode1Nnetype, cs2.sinknode1Nnetype, cs2.srcnode2Nnetype, cs2.sinknode2Nnetype,          " +
                    "\t\tcs2.SRC1_TIME_SLOT, cs2.SINK1_TIME_SLOT, cs2.SRC2_TIME_SLOT, cs2.SINK2_TIME_SLOT,      " +
                    "\t\tcs2.PM_15M_ENABLE, cs2.PM_15M_MONITORING_PORTS, cs2.PM_24H_ENABLE, cs2.PM_24H_MONITORING_PORTS ,  cs2.LINE_MODE_PROFILEID, cs2.WAVE_KEY, cs2.WAVE_KEY_TYPE,  sliceobj.SLICEID   as SLICE_ID , Subsea, ACTUAL_LATENCY_WORK, ACTUAL_LATENCY_PROTECTION, LATENCY_STATUS, LATENCY_TIMESTAMP,NO_OF_CARRIER,OTU_TYPE,SWITCH_MODE,NETWORK_SWITCH_MODE,ASON_PROTECTION,OPEN_SNCP, " +
                    "\t\tASON_CONNECTIONTYPE,ALLOW_ASON,L_BAND,cs2.src1relativetimeslot, cs2.sink1relativetimeslot, cs2.src2relativetimeslot, cs2.sink2relativetimeslot,cs2.tscount,   " +
                    "\t\tcs2.BAUD_RATE, cs2.BASE_PROFILE_ID, cs2.I_PROFILE_ID, cs2.BACKUPROUTE, IS_TRIBUTARY_SIZE, IS_ALARM_ENABLE, TUNNEL_FEC_TYPE, A_FEC_TYPE, Z_FEC_TYPE    " +
                    "\t\tfrom CONNECTIVITY_SERVICE2 cs2        " +
                    "\t\tleft join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ1 on (tapiServ1.fdn = cs2.SERVICEINTERFACEPOINT1)        " +
                    "\t\tleft join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ2 on (tapiServ2.fdn = cs2.SERVICEINTERFACEPOINT2)        " +
                    "\t\tleft join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ3 on (tapiServ3.fdn = cs2.SERVICEINTERFACEPOINT3)        " +
                    "\t\tleft join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ4 on (tapiServ4.fdn = cs2.SERVICEINTERFACEPOINT4)        " +
                    "\t\tleft join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = cs2.connectionid)\t\t\t\t");
            // Caching the result is what lets the null check skip the whole build on every later
            // call.
            connectivityServiceDetail = String.valueOf(queryBuilder);
        }
        // Callers get the same text every time, with :INVARIANTCONNID still unbound.
        return connectivityServiceDetail;
    }
}

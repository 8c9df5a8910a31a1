/*
 * Supplies Oracle-dialect SQL text through a Spring bean that is registered when the tapiVersion
 * property is Tapi251 or missing. Each getter checks its own String field and builds the text only
 * while that field is null, and no getter depends on another having run first;
 * connIdTpIdNeIdLccMap instead builds fresh text on every call. The queries read network
 * connections, their components, termination points (tp) and nodes (ason_ne). Several of them
 * build FDN strings of the form prefix + NE id + ':' + layer + ':shelf-…:slot-…:card:port-…' and
 * then look up uuids in the Tapi_*_Uuid_Fdn_Mapper tables. Callers bind the named parameters that
 * some queries carry, such as :INVARIANTCONNID, :CONNECTIONID and :connectionid.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Builds the SQL queries for connectivity services, connection references and
 * ASON SNC details, caching each query after it is first built. It also builds the queries for
 * connectivity service notifications, ENE connection end points, Y-cable end points and the
 * connection-to-TP-to-NE lookup.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceQueryBuilder {

    /**
     * Nothing in the class resets these fields. Once a getter has stored its text, that text is
     * returned for the life of the bean, so an edited query takes effect only in a new bean
     * instance.
     */
    private String asonSncDetails;
    private String connectivityServiceDetail;

    private String connectivityServiceConnectionRefist;

    private String connectivityServiceList;
    private String syncQueryForConnectivityService;
    private String syncQueryForConnection;
    private String syncQueryForLowerConnection;
    private String syncQueryForConnectionEndPointForNetworkConnection;
    private String syncQueryForConnectionEndPointForLowerConnection;
    private String syncQueryForConnectionEndPointForYcable;
    private String mcConnectionsAndCepQuery;
    private String mcConnectionsAndCepQueryForOtsigConnections;
    private String getMcConnectionsAndCepQueryForOtsigConnectionsForNotification;
    private String getConnectivityServiceDetailsForNotification;
    private String syncQueryForConnectionEndPointForENE;
    private String yCableForConnectivityServiceEndPoint;

    /**
     * Lists connectivity services with no bind parameters. It returns one row for each distinct
     * combination of service fdn, layer label and mapper uuid, drawn from network connections of
     * types 0 and 3 on the selected layers.
     */
    public String getConnectivityServiceListQuery() {
        if (connectivityServiceList == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // distinct is needed because the left joins to VIRTUALSERVERASSOC and nccomponent can
            // return several rows for one connection. Without it, a connection with three
            // components would be listed three times.
            queryBuilder.append(" select distinct  ");
            // The fdn is the connection name only when the matched mapper row already stores that
            // name; both other branches give 'connservice-' + invariant id. For example, a
            // connection named NC_A with invariant id 42 yields 'NC_A' when the mapper holds
            // 'NC_A', and 'connservice-42' when no mapper row matched.
            queryBuilder.append("     case  when tapiCon.fdn = nc.connectionname then nc.connectionname ");
            queryBuilder.append("     when tapiCon.fdn = 'connservice'||'-'||nc.invariantconnid then 'connservice'||'-'||nc.invariantconnid ");
            queryBuilder.append("     else 'connservice'||'-'||nc.invariantconnid end as  Connectivity_service_fdn,   ");
            // Maps the stored layer name to a protocol label by prefix, and the first match wins.
            // 'odu2' gives 'ODU' and 'otu4' gives 'PHOTONIC_MEDIA'. 'otsigtu1' does not start with
            // 'otu', so it reaches its own branch and gives 'OTSiA'. 'och' matches no prefix and
            // falls to the else branch as 'OCH'.
            queryBuilder.append(" \t(case when layermap.LAYERRATENAME like 'otu%' then 'PHOTONIC_MEDIA'  ");
            queryBuilder.append(" \twhen layermap.LAYERRATENAME like 'odu%' then 'ODU'  ");
            queryBuilder.append(" \twhen layermap.LAYERRATENAME like 'dsr%' then 'DSR'  ");
            queryBuilder.append(" \twhen layermap.LAYERRATENAME like 'otsigtu%' then 'OTSiA'  ");
            queryBuilder.append(" \telse upper(layermap.LAYERRATENAME)  ");
            queryBuilder.append(" \tEND) as LAYERRATENAME ,  ");
            // Null when the left join found no mapper row, so a service without a stored mapping
            // still appears, with a null uuid.
            queryBuilder.append(" \ttapiCon.uuid as Connectivity_service_uuid  ");
            queryBuilder.append(" \tfrom networkconnection nc  ");
            // The join condition uses tapiCon.fdn on both sides. In effect it accepts a mapper row
            // whose fdn equals either the connection name or 'connservice-' + invariant id. Any
            // other fdn makes the case null, and that mapper row does not match.
            queryBuilder.append(" \tleft join Tapi_Connectivity_Service_Uuid_Fdn_Mapper tapiCon on tapiCon.fdn = ( ");
            queryBuilder.append("         case  when tapiCon.fdn = nc.connectionname then nc.connectionname ");
            queryBuilder.append("         when tapiCon.fdn = 'connservice'||'-'||nc.invariantconnid then 'connservice'||'-'||nc.invariantconnid ");
            queryBuilder.append("     end)  ");
            // This is a left join, but the where clause tests LAYERRATENAME with LIKE, which is
            // not true for null. Connections whose rate has no layerratemap entry are therefore
            // dropped.
            queryBuilder.append(" \tleft join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)  ");
            // Read only by the case in the where clause. A row here whose ASSOCIATEDCONNECTIONID
            // equals this connection id excludes the connection.
            queryBuilder.append(" \tleft join VIRTUALSERVERASSOC vassoc on vassoc.ASSOCIATEDCONNECTIONID = nc.connectionid  ");
            queryBuilder.append(" \tleft join nccomponent nccomp on nccomp.connectionid = nc.connectionid  ");
            // 'och' is tested with LIKE but has no wildcard, so only that exact name matches. The
            // other names are prefix matches, so 'odu4' and 'dsr10ge' pass while 'oms' does not.
            queryBuilder.append(" \twhere nc.connectiontype  in (0,3) and (layermap.LAYERRATENAME like 'och' or layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'otsigtu%')  ");
            queryBuilder.append(" \tand   ");
            // The case yields 1 only when no VIRTUALSERVERASSOC row matched and the invariant id
            // is set. A connection with invariant id 42 and no association row passes. The same
            // connection with an association row yields 0 and is filtered out, and so does any
            // connection with a null invariant id.
            queryBuilder.append(" \tcase  ");
            queryBuilder.append(" \twhen vassoc.ASSOCIATEDCONNECTIONID = nc.CONNECTIONID then 0  ");
            queryBuilder.append(" \twhen nc.invariantconnid is null then 0  ");
            queryBuilder.append(" \telse 1   ");
            queryBuilder.append(" \tend = 1   ");
            // String.valueOf on the builder gives the same text as toString. The builder is not
            // kept after this assignment.
            connectivityServiceList = String.valueOf(queryBuilder);
        }
        return connectivityServiceList;
    }

    /**
     * Lists connection references with no bind parameters. Each row holds an fdn, a layer label
     * and the uuid from the connection mapper, for connection types 0 and 3.
     */
    public String getConnectivityServiceConnectionRefListQuery() {
        if (connectivityServiceConnectionRefist == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // Connection 7 at layer 'odu2' becomes 'connection-nc7-odu2'. The same expression
            // appears again in the mapper join below, and the two must stay identical or no uuid
            // will be found.
            queryBuilder.append("select distinct 'connection'||'-nc'||nc.connectionid  || '-' || layermap.LAYERRATENAME as Connection_fdn, ");
            // Unlike getConnectivityServiceListQuery, an otu layer is labelled 'OCH' here rather
            // than 'PHOTONIC_MEDIA'. 'oms' falls to the else branch and becomes 'OMS'.
            queryBuilder.append("(case when layermap.LAYERRATENAME like 'otu%' then 'OCH' ");
            queryBuilder.append("when layermap.LAYERRATENAME like 'odu%' then 'ODU' ");
            queryBuilder.append("when layermap.LAYERRATENAME like 'dsr%' then 'DSR' ");
            queryBuilder.append("else upper(layermap.LAYERRATENAME) ");
            queryBuilder.append("END) as LAYERRATENAME , ");
            queryBuilder.append("tapiCon.uuid as Connection_uuid ");
            queryBuilder.append("from networkconnection nc ");
            queryBuilder.append("left join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue) ");
            // The uuid is found only by an exact fdn match. A connection whose fdn was never
            // written to TAPI_CONNECTION_UUID_FDN_MAPPER is still listed, with a null uuid.
            queryBuilder.append("left join TAPI_CONNECTION_UUID_FDN_MAPPER tapiCon on (tapiCon.fdn = 'connection'||'-nc'||nc.connectionid  || '-' || layermap.LAYERRATENAME) ");
            queryBuilder.append("left join nccomponent nccomp on nccomp.connectionid = nc.connectionid ");
            // Accepts the odu, dsr and otu prefixes plus the exact name 'oms'. 'och' is not in
            // this list, so och connections are absent here although the service list includes
            // them. A rate with no layerratemap row fails every one of these LIKE tests.
            queryBuilder.append("where nc.connectiontype  in (0,3) and (layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' ");
            queryBuilder.append("or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'oms') ");
            // Stored once. The text has no bind parameters, so the same string serves every
            // caller.
            connectivityServiceConnectionRefist = String.valueOf(queryBuilder);
        }

        return connectivityServiceConnectionRefist;
    }
    
    /**
     * Reads the ASON trail defaults for the one connection bound through :CONNECTIONID.
     */
    public String getAsonSncDetailsQuery() {
        if (asonSncDetails == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // REVERSIONMODE is a string literal, not a column. In
            // getConnectivityServiceDetailQuery, by contrast, it is picked from connection
            // parameters according to the protection type.
            queryBuilder.append(" select asontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY, nc.DISPLAYPROTECTIONTYPE AS PROTECTIONTYPE, '' as REVERSIONMODE, asontrail.backuproute as BACKUPROUTE");
            queryBuilder.append(" from networkconnection nc ");
            // This is an inner join. A connection with no ason_trail row whose ENDTOENDOTNTRAILID
            // equals its id returns no row, and one with several such trail rows returns several.
            queryBuilder.append(" join ason_trail asontrail on asontrail.ENDTOENDOTNTRAILID = nc.CONNECTIONID");
            queryBuilder.append(" where nc.CONNECTIONID = :CONNECTIONID");
            asonSncDetails = String.valueOf(queryBuilder);
        }
        return asonSncDetails;
    }

    /**
     * Builds, once and cached, the SQL query text that returns connectivity service details.
     */
    public String getConnectivityServiceDetailQuery() {
        // The query binds :INVARIANTCONNID in both CTEs, and both places must get the same value.
        // In CONNECTIVITY_SERVICE2 each SIP layer comes from that end's own rate, and the first
        // match wins. ODU% gives ODU. OTSIGTunnel% gives DIGITAL_OTN. OTU%, exactly OCH, or OTSI%
        // in upper case give PHOTONIC_MEDIA. Connection rate 230 gives PHOTONIC_MEDIA. OCHT gives
        // ODU or DSR, depending on the connection's rate. Anything else gives DSR, including an
        // end with no port. In the OTU/OTSI branch at connection rate 101 with an otsilist, the
        // port part is the list up to its first '&', so '2&3' gives '2'.
        if (connectivityServiceDetail == null) {
            // For a type-1 tp whose effective rate is DSR, CONNECTIVITY_SERVICE reports the parent
            // port's rate instead. CONNECTIVITY_SERVICE2 then replaces each non-null end rate with
            // the connection's EFFECTIVERATE when the service is DSR. The SIP expressions read
            // cs1.src1EFFECTIVERATE and its siblings, which are the values from before that
            // replacement. pref_transport_layer is ODU for DSR services, PHOTONIC_MEDIA for ODU
            // services, and null otherwise.
            StringBuilder queryBuilder = new StringBuilder();
            // CONNECTIVITY_SERVICE joins the connection to its type-1 component (A1/Z1) and to
            // other components (A2/Z2). It adds their tps and the parent ports tp1..tp4, which are
            // the ptpid when set and otherwise the tp itself. Nodes, potential CTPs, alarm info,
            // ASON tables, the line mode profile and the TP parameters are joined as well. Every
            // plain column is grouped so that connection parameters pivot through max(decode(name,
            // 'X', value)): on rows named otherwise decode gives null, which max ignores.
            // ProfileId 'p7' therefore becomes LINE_MODE_PROFILEID 'p7'.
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
            // The port part is the native name after its last '-<shelf>-<slot>-'. With slotinfo
            // '1/5' and name 'XX-1-5-3', instr finds '-1-5-' at 3, and substr starts at 3 +
            // length('1/5') + 2 = 8, which gives '3'. Node 12 at an ODU rate then yields
            // 'sipn12:ODU:shelf-1:slot-5:card:port-3'. An ODUP name containing '_' uses the text
            // after its last '-' instead.
            connectivityServiceDetail = String.valueOf(queryBuilder);
        }
        // LIFECYCLE_STATE is decided in this order. An order with nextorderid 0 and ordertype 5,
        // on a connection whose state is not 9, gives '3'. nextorderid 0 with ordertype 3 gives
        // '5'. Next, states 8 and 14 give '3'; states 2–7, 12 and 13 give '2'; and states 0, 1, 10
        // and 11 give '1'. Anything else gives '4'. For example, state 12 with no order row gives
        // '2'. Because so.orderid is grouped, each service order has its own row, and
        // CONNECTIVITY_SERVICE2 keeps the highest orderid through order by desc and fetch first
        // row only.
        return connectivityServiceDetail;
    }
    
    /**
     * Builds CEP fdns and tp ids for network connections, except display protection type 3 and
     * connection type 4; there are no bind parameters. Type 3 connections are read instead by
     * getSyncQueryForConnectionEndPointForYcable, which selects exactly that type.
     */
    public String getSyncQueryForConnectionEndPointForNetworkConnection() {
        if (syncQueryForConnectionEndPointForNetworkConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // The ftps CTE keeps type-2 tps with their rate and is joined on each end's parent
            // ptpid, so ftpN.effectiverate is set only when that parent is a type-2 tp. The
            // literal pieces carry their own surrounding whitespace. Where a piece ends in 'then'
            // or 'else' and the next starts with spaces, that whitespace separates the SQL tokens,
            // so trimming either edge would fuse them.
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
            // Each CEP layer is chosen in order. A type-1 tp under a type-2 parent gives parent
            // rate + '|' + own rate, such as 'OTU4|ODU4'. A path_and_container row whose serverid
            // is this connection, with client and server rates equal ignoring case, gives 'DSR'.
            // Layer 'os' gives 'OTS' and 'och' gives 'MC'; otherwise the layer name is
            // upper-cased. Then come ':tptype-' + type, shelf and slot, and ':lport-' for type-2
            // tps or ':port-' for the rest.
            syncQueryForConnectionEndPointForNetworkConnection = String.valueOf(queryBuilder);
        }
        // For an ODUP name containing '_', the underscores become '-' and the text after the last
        // '-' is kept, so 'ODUP1_2' gives '2'. Other names keep the text after their last
        // '-<shelf>-<slot>-'. CEP_FDN3 and CEP_FDN4 are null when the second component has no such
        // tp. Each *_ptpid falls back to the tp id when the tp has no parent.
        return syncQueryForConnectionEndPointForNetworkConnection;
    }

    /**
     * Builds CEP fdns for SNC end points, with no bind parameters. The layer comes from the SNC's
     * own layer rate rather than from a network connection.
     */
    public String getSyncQueryForConnectionEndPointForLowerConnection() {
        if (syncQueryForConnectionEndPointForLowerConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            // Unlike the network-connection query, nothing here filters by display protection type
            // or connection type. Every SNC that passes the where clause contributes a row.
            queryBuilder.append("\t\t  with ftps as (select tpid, effectiverate from tp where tptype = 2),    ");
            queryBuilder.append("\t\t\ttapi_connection as (    ");
            queryBuilder.append("\t\t\t select     ");
            // CEP_FDN1 takes its layer in this order: the parent-FTP pair; then a rate-based
            // choice when the upper-cased SNC layer name differs from the tp's rate; then OCH
            // gives MC and OCHT gives the result of TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS for the
            // tp; otherwise the upper-cased layer name. CEP_FDN2 to CEP_FDN4 repeat this ladder,
            // and the four copies must be changed together.
            queryBuilder.append("\t\t\t 'cepn'||srcnode1.neid||':'||    ");
            queryBuilder.append("\t\t\t\t case when (srctp1.tptype =1 and (ftp1.effectiverate is not null)) then ( (ftp1.effectiverate )||'|'|| srctp1.effectiverate)    ");
            // Only the layer name is upper-cased, so SNC layer 'odu2' against tp rate 'odu2' still
            // counts as different. With no layerratemap row the comparison is unknown, so this
            // branch is skipped and the outer OCH and OCHT tests and the else branch apply.
            queryBuilder.append("\t\t\t\t when upper(Lmap.Layerratename) <> srctp1.EFFECTIVERATE     ");
            queryBuilder.append("\t\t\t\t then     ");
            queryBuilder.append("\t\t\t\t\t case     ");
            // In LIKE, '_' matches any single character, so '%_OC%' matches any rate with OC after
            // its first character. Rates containing STM, GBE, FC or OC- are labelled 'DSR' as
            // well; for instance, 'STM64' gives 'DSR'.
            queryBuilder.append("\t\t\t\t\t\t when upper(srctp1.effectiverate) like '%_OC%' or upper(srctp1.effectiverate) like '%STM%' or upper(srctp1.effectiverate) like '%GBE%' or upper(srctp1.effectiverate) like '%FC%' or upper(srctp1.effectiverate) like '%OC-%'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'DSR'      ");
            queryBuilder.append("\t\t\t\t\t\t when upper(srctp1.effectiverate) like 'OCH'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'MC' ");
            // For an OCHT tp, the layer text is whatever the database function
            // TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS returns for that tp id.
            queryBuilder.append("\t\t\t\t\t\twhen upper(srctp1.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp1.tpid)  ");
            queryBuilder.append("\t\t\t\t\t\t else upper(Lmap.Layerratename)    ");
            // These outer tests catch OCH and OCHT tps whose rate equals the layer name, or whose
            // SNC has no layer mapping. MC and the function result therefore apply in either case.
            queryBuilder.append("\t\t\t\t\t end   when upper(srctp1.effectiverate) like 'OCH' then 'MC'  ");
            queryBuilder.append("\t\t\t\t\t when upper(srctp1.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp1.tpid)  ");
            queryBuilder.append("\t\t\t\t else upper(Lmap.Layerratename)    ");
            queryBuilder.append("\t\t\t\t end    ");
            // Shelf and slot come from slotinfo split at the first '/', so '2/11' gives
            // ':shelf-2:slot-11'. A slotinfo without '/' makes instr return 0. substr with length
            // -1 then yields null, which leaves nothing after ':shelf-', and the slot part becomes
            // the whole value.
            queryBuilder.append("\t\t\t\t||':tptype-'||srctp1.tptype||':shelf-' ||substr(srctp1.slotinfo,1, instr(srctp1.slotinfo, '/')-1) || ':slot-' ||    ");
            // Type-2 tps get ':lport-' and every other type gets ':port-'. The same port number on
            // a type-2 tp and on a type-1 tp therefore yields different fdns.
            queryBuilder.append("\t\t\t\t substr(srctp1.slotinfo,instr(srctp1.slotinfo, '/')+1) ||':card' || case when srctp1.tptype =2 then ':lport-' else ':port-' end ||    ");
            queryBuilder.append("\t\t\t\tcase when srctp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
            queryBuilder.append("\t\t\t\tsubstr(REPLACE(srctp1.tpnativename,'_','-'),instr(REPLACE(srctp1.tpnativename,'_','-'),'-',-1)+1)");
            queryBuilder.append("\t\t\t\telse");
            // The search runs from the end (start -1), so the last '-<shelf>-<slot>-' in the name
            // counts. With slotinfo '1/5' and name 'P-1-5-1-5-7', the last match is at 6, the
            // start is 6 + 3 + 2 = 11, and the port is '7'.
            queryBuilder.append("\t\t\t\tsubstr(srctp1.tpnativename,instr(srctp1.tpnativename,'-' || REPLACE(srctp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp1.slotinfo)+2)    ");
            queryBuilder.append("\t\t\t\tend as CEP_FDN1,    ");
            queryBuilder.append("\t\t\t 'cepn'||sinknode1.neid||':'||    ");
            queryBuilder.append("\t\t\t\t case when (sinktp1.tptype =1 and (ftp2.effectiverate is not null)) then ( (ftp2.effectiverate )||'|'|| sinktp1.effectiverate)    ");
            queryBuilder.append("\t\t\t\t when upper(Lmap.Layerratename) <> sinktp1.EFFECTIVERATE     ");
            queryBuilder.append("\t\t\t\t then     ");
            queryBuilder.append("\t\t\t\t\t case     ");
            queryBuilder.append("\t\t\t\t\t\t when upper(sinktp1.effectiverate) like '%_OC%' or upper(sinktp1.effectiverate) like '%STM%' or upper(sinktp1.effectiverate) like '%GBE%' or upper(sinktp1.effectiverate) like '%FC%' or upper(sinktp1.effectiverate) like '%OC-%'     ");
            queryBuilder.append("\t\t\t\t\t\t then 'DSR'      ");
            queryBuilder.append("\t\t\t\t\t\t when upper(sinktp1.effectiverate) like 'OCH'     ");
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
            // CEP_FDN3 is null when the SNC has no shape component of type 2, or when that
            // component has no source tp. A single-component SNC therefore returns two fdns.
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
            queryBuilder.append("\t\t\t\t\t\t\t  when upper(sinktp2.effectiverate) like 'OCH'     ");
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
            queryBuilder.append("\t\t\t srctp1.tpid as srctp1_tpid, sinktp1.tpid as sinktp1_tpid, srctp2.tpid as srctp2_tpid, sinktp2.tpid as sinktp2_tpid,   ");
            // The ptpid columns fall back to the tp id, so a tp that is its own port reports the
            // same value in *_tpid and *_ptpid. Both are null when that end has no tp.
            queryBuilder.append("\t\t\t case when srctp1.ptpid is null then srctp1.tpid else srctp1.ptpid end srctp1_ptpid,  ");
            queryBuilder.append("\t\t\t case when sinktp1.ptpid is null then sinktp1.tpid else sinktp1.ptpid end sinktp1_ptpid,  ");
            queryBuilder.append("\t\t\t case when srctp2.ptpid is null then srctp2.tpid else srctp2.ptpid end srctp2_ptpid,  ");
            queryBuilder.append("\t\t\t case when sinktp2.ptpid is null then sinktp2.tpid else sinktp2.ptpid end sinktp2_ptpid  ");
            queryBuilder.append("\t\t\t from snc snc    ");
            // sncc1 takes shape component types 0, 1, 5 and 6, and sncc2 takes type 2. An SNC with
            // several matching components yields one row per combination.
            queryBuilder.append("\t\t\t left join Snccomponent sncc1 on (SNCC1.SNCID = SNC.SNCID  AND SNCC1.SHAPECOMPONENTTYPE in (0,1,5,6))    ");
            queryBuilder.append("\t\t\t left join SNCCOMPONENT SNCC2 on (SNCC2.SNCID = SNC.SNCID and SNCC2.SHAPECOMPONENTTYPE = 2 )   ");
            // ROUTECOMPONENT (types 1 and 16) and csnccrte are joined only so the where clause can
            // test them. Several matches can produce more than one row for the same SNC.
            queryBuilder.append("\t\t\t left join ROUTECOMPONENT rcomp on (rcomp.snccomponentid = sncc1.snccomponentid OR rcomp.snccomponentid = SNCC2.snccomponentid) and rcomp.ROUTECOMPONENTTYPE in (1,16)   ");
            queryBuilder.append("\t\t\t left join csnccrte cs on (cs.elementid=sncc1.snccomponentid OR cs.elementid=SNCC2.snccomponentid)   ");
            // The layer used in every CEP label comes from the SNC's layerrate through this join.
            queryBuilder.append("\t\t\t left join Layerratemap lmap on (Snc.Layerrate = Lmap.Layerratevalue)    ");
            queryBuilder.append("\t\t\t left join tp srctp1 on (srctp1.tpid = sncc1.SRCTP)    ");
            queryBuilder.append("\t\t\t left join tp sinktp1 on (sinktp1.tpid = sncc1.SINKTP)   ");
            queryBuilder.append("\t\t\t left join tp srctp2 on (srctp2.tpid = sncc2.SRCTP)    ");
            queryBuilder.append("\t\t\t left join tp sinktp2 on (sinktp2.tpid = sncc2.SINKTP)   ");
            queryBuilder.append("\t\t\t left join ason_ne srcnode1 on srcnode1.wdmnodehandle = srctp1.neid       ");
            queryBuilder.append("\t\t\t left join ason_ne sinknode1 on sinknode1.wdmnodehandle = sinktp1.neid    ");
            queryBuilder.append("\t\t\t left join ason_ne srcnode2 on srcnode2.wdmnodehandle = srctp2.neid       ");
            queryBuilder.append("\t\t\t left join ason_ne sinknode2 on sinknode2.wdmnodehandle = sinktp2.neid   ");
            // ftpN joins on the end's parent ptpid, and ftps holds only type-2 tps. A parent of
            // any other type leaves ftpN null, and the first layer branch does not apply.
            queryBuilder.append("\t\t\t left join ftps ftp1 on (ftp1.tpid = srctp1.ptpid)     ");
            queryBuilder.append("\t\t\t left join ftps ftp2 on ftp2.tpid = sinktp1.ptpid     ");
            queryBuilder.append("\t\t\t left join ftps ftp3 on (ftp3.tpid = srctp2.ptpid)     ");
            queryBuilder.append("\t\t\t left join ftps ftp4 on ftp4.tpid = sinktp2.ptpid   ");
            queryBuilder.append("            where (snc.sncdomain = 1 AND snc.sncstate = 0) OR (snc.sncdomain <> 1 AND snc.sncstate = 3) and case when cs.elementid is not null and rcomp.snccomponentid is null then 0 else 1 end=1    ");
            queryBuilder.append("\t\t\t )    ");
            // The outer select returns the CTE columns in a fixed order: the fdns first, then the
            // tp ids, then the port ids.
            queryBuilder.append("\t\t\t select CEP_FDN1, CEP_FDN2, CEP_FDN3, CEP_FDN4,   ");
            queryBuilder.append("\t\t\t srctp1_tpid, sinktp1_tpid, srctp2_tpid, sinktp2_tpid,  ");
            queryBuilder.append("\t\t\t  srctp1_ptpid, sinktp1_ptpid, srctp2_ptpid, sinktp2_ptpid  ");
            queryBuilder.append("\t\t\t from tapi_connection     ");

            // toString gives the same text as the String.valueOf calls in the other getters.
            syncQueryForConnectionEndPointForLowerConnection = queryBuilder.toString();
        }
        return syncQueryForConnectionEndPointForLowerConnection;
    }

	/**
	 * Reads the ASON and protection settings of one connection of a service, bound by
	 * :INVARIANTCONNID and :connectionid. Both values must match the same network connection row,
	 * or nothing is returned.
	 */
	public String getConnectivityServiceDetailsForNotification() {
		if (this.getConnectivityServiceDetailsForNotification == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// These columns are computed by copies of the expressions in
			// getConnectivityServiceDetailQuery. The two queries give matching values only while
			// those copies are kept identical.
			queryBuilder.append(" \t select distinct nc.connectionname,upper(layermap.LAYERRATENAME) as LAYERRATENAME,                  ");
			queryBuilder.append("\t \t nc.connectionid,nc.INVARIANTCONNID, nc.EFFECTIVERATE, ");
			queryBuilder.append("\t \tasontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY,                 ");
			queryBuilder.append("\t \tasonconnec.ASONADMSTATE, asonsnc.PRIORITY ,            ");
			queryBuilder.append("\t \tcase  ");
			// The protection type decides which parameter is read. Types 3, 4 and 5 read
			// 'reversionMode', 18 reads 'clientReversionMode', 17 reads 'networkReversionMode' and
			// 9 reads 'opsarevertivemode'; any other type gives null. Take type 18 with
			// clientReversionMode 'R' and reversionMode 'N': only the clientReversionMode decode
			// is non-null, so max returns 'R'.
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (3,5,4)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'reversionMode',conparm.CONNECTIONPARAMETERVALUE))  ");
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (18)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'clientReversionMode',conparm.CONNECTIONPARAMETERVALUE))  ");
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (17)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'networkReversionMode',conparm.CONNECTIONPARAMETERVALUE))  ");
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (9)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'opsarevertivemode',conparm.CONNECTIONPARAMETERVALUE)) ");
			queryBuilder.append("                                                end  ");
			queryBuilder.append("\t\tas REVERSIONMODE ,                          ");
			// HOLDOFFTIME counts the connection's clientHoldOffTime, networkHoldOffTime and
			// HoldOffTime parameters. A count of 2 returns the clientHoldOffTime value, and a
			// count of 1 returns whichever one exists. Any other count gives null, because the
			// outer decode has no default. For example, clientHoldOffTime '100' with
			// networkHoldOffTime '200' gives a count of 2 and '100', while HoldOffTime '50' alone
			// gives '50'.
			queryBuilder.append("\t    max(decode(           ");
			queryBuilder.append("\t \t\t\t (select count(*)as count from CONNECTIONPARAMETERS cpm where cpm.connectionid =conparm.connectionid and Connectionparametername in ('clientHoldOffTime','networkHoldOffTime','HoldOffTime') ),    ");
			queryBuilder.append("\t \t\t\t  2,(decode(conparm.Connectionparametername,'clientHoldOffTime',(select cpm.CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS cpm where  cpm.connectionid =conparm.connectionid and Connectionparametername like '%clientHoldOffTime%'))),    ");
			queryBuilder.append("\t \t\t\t 1, decode(conparm.CONNECTIONPARAMETERNAME,'clientHoldOffTime',conparm.CONNECTIONPARAMETERVALUE,'networkHoldOffTime',conparm.CONNECTIONPARAMETERVALUE,           ");
			queryBuilder.append("\t \t\t\t\t\t\t\t'HoldOffTime',conparm.CONNECTIONPARAMETERVALUE))           ");
			queryBuilder.append("\t \t\t\t ) HOLDOFFTIME,      ");
			// Uses the same type mapping as REVERSIONMODE: types 3, 4 and 5 read 'wtrTime', 18
			// reads 'clientWtrTime', 17 reads 'networkWtrTime' and 9 reads 'opsawaittorestore'.
			queryBuilder.append("\t \t case  ");
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (3,5,4)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'wtrTime',conparm.CONNECTIONPARAMETERVALUE))  ");
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (18)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'clientWtrTime',conparm.CONNECTIONPARAMETERVALUE))  ");
			queryBuilder.append("\t\twhen  nc.DISPLAYPROTECTIONTYPE in (17)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'networkWtrTime',conparm.CONNECTIONPARAMETERVALUE))");
			queryBuilder.append("                                                when  nc.DISPLAYPROTECTIONTYPE in (9)  ");
			queryBuilder.append("\t\tthen max(decode(conparm.CONNECTIONPARAMETERNAME,'opsawaittorestore',conparm.CONNECTIONPARAMETERVALUE))");
			queryBuilder.append("\t\tend  ");
			queryBuilder.append("\t\tas WAITTOREVERTTIME,      ");
			// BACKUPROUTE comes from the left-joined ASON trail, so it is null for a connection
			// with no trail row.
			queryBuilder.append("\t \t nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, asontrail.backuproute as BACKUPROUTE                ");
			queryBuilder.append("\t \tfrom                       ");
			queryBuilder.append("\t \tnetworkconnection nc                       ");
			queryBuilder.append("\t \tleft join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)                    ");
			queryBuilder.append("\t \tleft outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid                  ");
			queryBuilder.append("\t \tleft join ASON_SNC asonsnc on (asonsnc.BELONGTRAILID = nc.SDHCONNECTIONID)                 ");
			queryBuilder.append("\t \tleft join ASON_CONNEC asonconnec on (asonconnec.CONNECTID = nc.SDHCONNECTIONID)               ");
			queryBuilder.append("\t \tLEFT join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid )        ");
			// The layer test matches the detail query's: 'och' exactly, or the odu, dsr, otu and
			// otsig prefixes. A connection on any other layer returns no row even when both ids
			// match.
			queryBuilder.append("\t\t\t\t      \t\t\t\t\t\t \twhere   nc.INVARIANTCONNID = :INVARIANTCONNID and nc.connectionid=:connectionid  and             ");
			queryBuilder.append("\t \t\t\t\tcase when ( layermap.LAYERRATENAME like 'och' or layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'otsig%') then 1                     ");
			queryBuilder.append("\t \t\t\t\telse 0                     ");
			queryBuilder.append("\t \t\t\t\tend = 1           ");
			// Every non-aggregated column is grouped. This lets the max(decode(...)) expressions
			// collapse the one-row-per-parameter join into one row per connection and ASON
			// combination.
			queryBuilder.append("\t\t\t\t                                            group by                 ");
			queryBuilder.append("\t \t\t\t   nc.connectionname,                    ");
			queryBuilder.append("\t \t\t\t   layermap.LAYERRATENAME,                  ");
			queryBuilder.append("\t \t\t\t\t nc.connectionid,nc.INVARIANTCONNID, nc.EFFECTIVERATE, ");
			queryBuilder.append("\t \t\t\t   asontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY,                 ");
			queryBuilder.append("\t \t\t\t   asonconnec.ASONADMSTATE, asonsnc.PRIORITY ,                         ");
			queryBuilder.append("\t \t\t\t   nc.DISPLAYPROTECTIONTYPE, asontrail.backuproute");
			this.getConnectivityServiceDetailsForNotification = queryBuilder.toString();
		}
		return this.getConnectivityServiceDetailsForNotification;

	}

	/**
	 * Builds CEP fdns, with no bind parameters, for the managed-side tps that face External
	 * Network nodes through lcc rows.
	 */
	public String getSyncQueryForConnectionEndPointForENE() {
		if (this.syncQueryForConnectionEndPointForENE == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// For each nccomponent with an 'External Network' node at either end, filteredtp takes
			// the tp at that node's end. That is the source tp when the node is the source, and
			// the sink tp otherwise. distinct folds together components that share a tp.
			queryBuilder.append("                                                   with filteredtp as (select distinct case when node.wdmnodehandle=nc.srcneid then nc.srctpid else nc.sinktpid end TPID from ason_ne node");
			queryBuilder.append(" \t\t\t                                        join nccomponent nc on node.productname = 'External Network' and node.wdmnodehandle in (nc.srcneid,nc.sinkneid)),");
			// filteredManagedtp follows lcc rows, except those of rate 200, from each such tp to
			// the tp at the other end, and keeps the lcc rate. For example, external tp 10 and an
			// lcc with srctp 10, sinktp 20 and rate 50 give TPID 20 with lcrate 50.
			queryBuilder.append(" \t\t\t                                        filteredManagedtp as (select case when ftp.tpid=lc.srctp then lc.sinktp else lc.srctp end TPID,lc.lcrate from filteredtp ftp join lcc lc on lc.lcrate <> 200 and ftp.tpid in (lc.srctp,lc.sinktp))");
			// managedENEDetail adds the managed tp's port (its ptpid, or the tp itself), its rate
			// and its node id. These inner joins drop any managed tp that has no tp row or no
			// ason_ne row.
			queryBuilder.append(" \t\t\t                                        , managedENEDetail as (select ftp.tpid as ETPID,ftp.lcrate,case when tp.ptpid is not null then tp.ptpid else tp.tpid end as PTPID,tp.effectiverate,node.neid as nprcomponentneid from filteredManagedtp ftp join ");
			queryBuilder.append(" \t\t\t                                        tp tp on tp.tpid=ftp.tpid join ason_ne node on node.wdmnodehandle=tp.neid)");
			queryBuilder.append(" \t\t\t                                        select     ");
			// The fdn uses the managed node's id. The layer ladder matches the lower-connection
			// query's, with one difference: rates containing FLEX also map to 'DSR'.
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t 'cepn'||managedtp.nprcomponentneid||':'||    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t case when (srctp.tptype =1 and (ftp.effectiverate is not null)) then ( (ftp.effectiverate )||'|'|| srctp.effectiverate)    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t when upper(Lmap.Layerratename) <> srctp.EFFECTIVERATE     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t then     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t case     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t when upper(srctp.effectiverate) like '%_OC%' or upper(srctp.effectiverate) like '%STM%' or upper(srctp.effectiverate) like '%GBE%' or upper(srctp.effectiverate) like '%FC%' or upper(srctp.effectiverate) like '%OC-%' or upper(srctp.effectiverate) like '%FLEX%'    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t then 'DSR'      ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t when upper(srctp.effectiverate) like 'OCH'     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t then 'MC' ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t\t\t\t\t\t\t\twhen upper(srctp.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp.tpid)  ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t else upper(Lmap.Layerratename)    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t end   when upper(srctp.effectiverate) like 'OCH' then 'MC'  ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t\t\t\t\t\t\t when upper(srctp.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp.tpid)  ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t else upper(Lmap.Layerratename)    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t end    ");
			// The port part comes from the database function getFDNforPorts, given node id, tp id
			// and tp type, instead of from string slicing as in the network-connection query.
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t||':tptype-'||srctp.tptype||(select getFDNforPorts(managedtp.nprcomponentneid,srctp.tpid,srctp.tptype) from dual)     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t as CEP_FDN1, ");
			queryBuilder.append(" \t\t\t                                             srctp.tpid as srctp_tpid,    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t    case when srctp.ptpid is null then srctp.tpid else srctp.ptpid end srctp_ptpid");
			queryBuilder.append(" \t\t\t                                           from managedENEDetail  managedtp ");
			// The layer name comes from the lcc rate. When that rate has no layerratemap row, a
			// label can come only from the parent-FTP, OCH and OCHT branches; otherwise the layer
			// is null.
			queryBuilder.append(" \t\t\t                                           left join Layerratemap lmap on (managedtp.lcrate = Lmap.Layerratevalue)");
			queryBuilder.append(" \t\t\t                                           left join tp srctp on (srctp.tpid = managedtp.etpid)");
			// The tptype=2 test sits in the join condition, so a parent of another type leaves ftp
			// null but keeps the row. Moving the test into a where clause would drop those rows.
			queryBuilder.append(" \t\t\t                                           left join tp ftp on (ftp.tpid = managedtp.ptpid) and ftp.tptype=2");
			this.syncQueryForConnectionEndPointForENE = String.valueOf(queryBuilder);
		}
		return this.syncQueryForConnectionEndPointForENE;
	}

	/**
	 * Lists the end points of the Y-cable ports of one connection, bound by :CONNECTIONID, with
	 * their SIP fdn, uuid and FEC type.
	 */
	public String getYCableForConnectivityServiceEndPoint() {
		if (this.yCableForConnectivityServiceEndPoint == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(" with CONNECTIVITY_SERVICE_END_POINT as(   ");
			queryBuilder.append("  select distinct  ");
			// A child tp whose parent is the port and whose rate equals the port's replaces the
			// port's id. Port 500 with a same-rate child 501 reports 501; a port with no such
			// child reports 500.
			queryBuilder.append("  case when ctp.tpid is null then tp.tpid ");
			queryBuilder.append(" \t  else ctp.tpid  ");
			queryBuilder.append(" \t  end as tpid,  ");
			queryBuilder.append("  tp.tpdirection as TPDIRECTION, tp.effectiverate, tp.tpnativename as ptpnativename, node.userlabel ,   ");
			// adminState and TPPORTROLE read parameters 426 and 1639 of the port itself, not of
			// its child. The FEC type below, by contrast, reads the child when one exists.
			queryBuilder.append("  tpparams.NETWORKPARAMETERVALUE as adminState, tpparams1.NETWORKPARAMETERVALUE as TPPORTROLE,  ");
			queryBuilder.append("  case        ");
			// ODU% and OTU% rates both give 'ODU', with type 0 passed to getFDNforPorts. Other
			// rates give 'DSR', with the tp's own type passed. Port 500 at rate 'OTU4' on node 12
			// therefore gives an fdn that starts 'sipn12:ODU'.
			queryBuilder.append(" \t when (tp.effectiverate like 'ODU%')      ");
			queryBuilder.append(" \t then 'sipn'||node.neid||':'||'ODU'||(select getFDNforPorts(node.neid, tp.tpid, 0) from dual )        ");
			queryBuilder.append(" \t when (tp.effectiverate like 'OTU%')       ");
			queryBuilder.append(" \t then 'sipn'||node.neid||':'||'ODU'||(select getFDNforPorts(node.neid, tp.tpid, 0) from dual )  ");
			queryBuilder.append(" \t else 'sipn'||node.neid||':'||'DSR'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual)                 ");
			queryBuilder.append("    end as serviceIntefacePointFdn, EndFec.USERPARAMETERVALUE as FEC_TYPE    ");
			queryBuilder.append("  from connectionparameters conparam  ");
			// Parameter values are compared with tp ids, so only parameters whose value equals an
			// existing tp id produce rows.
			queryBuilder.append("  join tp tp on conparam.CONNECTIONPARAMETERVALUE = tp.tpid  ");
			queryBuilder.append("  left join tp ctp on(tp.tpid = ctp.ptpid and ctp.effectiverate = tp.effectiverate)  ");
			// An inner join: a port whose node has no ason_ne row is dropped.
			queryBuilder.append("  join ason_ne node on (node.wdmnodehandle = tp.neid)  ");
			queryBuilder.append("  LEFT OUTER join TPPARAMETERS tpparams on (tp.tpid = tpparams.TPID AND tpparams.PARAMETERNAME in(426))  ");
			queryBuilder.append("  LEFT OUTER join TPPARAMETERS tpparams1 on (tp.tpid = tpparams1.TPID AND tpparams1.PARAMETERNAME in(1639))  ");
			// The FEC type is parameter 421, read from the child when there is one and from the
			// port otherwise, through COALESCE. Rows with connectionid -1 are excluded.
			queryBuilder.append("  LEFT OUTER join TPPARAMETERS EndFec on (EndFec.TPID = COALESCE(ctp.tpid, tp.tpid)  AND EndFec.PARAMETERNAME in(421)   and EndFec.connectionid != -1 )   ");
			queryBuilder.append("  where  ");
			queryBuilder.append("  conparam.Connectionid = :CONNECTIONID and  ");
			// Only these four named port parameters count, so a connection without them returns no
			// rows.
			queryBuilder.append("  conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort')  ");
			queryBuilder.append("  )  ");
			queryBuilder.append("  select distinct   ");
			queryBuilder.append("  tpid, TPDIRECTION,effectiverate, ptpnativename, userlabel ,   ");
			queryBuilder.append("  adminState, TPPORTROLE, serviceIntefacePointFdn, tapiServ.uuid serviceIntefacePointUUID, FEC_TYPE ");
			queryBuilder.append("  from CONNECTIVITY_SERVICE_END_POINT cs1  ");
			// The uuid is matched by the built fdn, so it stays null until that fdn is stored in
			// the SIP mapper.
			queryBuilder.append("  left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ on (tapiServ.fdn = serviceIntefacePointFdn)   ");
			this.yCableForConnectivityServiceEndPoint = String.valueOf(queryBuilder);
		}
		return this.yCableForConnectivityServiceEndPoint;
	}

	/**
	 * This text is rebuilt on every call and never stored. For each lcc in use by a connection on
	 * an 'OT%' layer, it lists the server ports of the potential CTPs on that lcc's tps, with NE
	 * id, tp native name and connection id, ordered by connection id.
	 */
	public String connIdTpIdNeIdLccMap(){
		StringBuilder queryBuilder = new StringBuilder();
		// distinct applies to the whole select row; the parentheses around ctp.servertpid do not
		// limit it to that one column.
		queryBuilder.append("     select distinct(ctp.servertpid) as ptpid, asonne.neid, t.tpnativename, nc.connectionid from lcc l ");
		queryBuilder.append("     join networkconnection nc on nc.connectionid = l.inuseconnectionid ");
		// The upper-cased LIKE 'OT%' admits every layer name that starts with ot, so otu, ots and
		// otsi names all pass.
		queryBuilder.append("     join layerratemap lrm on lrm.layerratevalue = nc.connectionrate and upper(LAYERRATENAME) like 'OT%' ");
		// Each lcc contributes its source tp and its sink tp, so one lcc gives up to two rows
		// before distinct.
		queryBuilder.append("     join tp t on t.tpid in (l.srctp,l.sinktp) ");
		queryBuilder.append("     join ason_ne asonne on t.neid = asonne.wdmnodehandle ");
		// Potential CTPs are matched on the tp's parent port, or on the tp itself when it has no
		// parent.
		queryBuilder.append("     join potentialctpids ctp on ctp.servertpid=COALESCE(t.ptpid,t.tpid) ");
		// Keeps only subnodes whose layer is not 'L0'. A null layer also fails the != test and is
		// dropped.
		queryBuilder.append("     join subnode sn on sn.subnodeid = ctp.subneid ");
		queryBuilder.append("     where sn.layer != 'L0' order by nc.connectionid ");
		
		return queryBuilder.toString();
	}


    /**
     * One row per connectivity service (connection types 0 and 3, the layers of
     * getConnectivityServiceListQuery). IDENTIFIER is the invariant connection id, the key the
     * mapper table and the ENE cache use; existing_fdn is the fdn already stored for that
     * identifier, compared by the sync with the current fdn.
     */
    public String getSyncQueryForConnectivityService() {
        if (syncQueryForConnectivityService == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select distinct  ");
            // There are only two outcomes. The fdn is the connection name when the matched mapper
            // fdn equals it, and 'connservice-' + invariant id otherwise; invariant id 9 with no
            // mapper row gives 'connservice-9'.
            queryBuilder.append("     case  when tapiCon.fdn = nc.connectionname then nc.connectionname ");
            queryBuilder.append("     else 'connservice'||'-'||nc.invariantconnid end as CONNECTIVITY_SERVICE_FDN,   ");
            queryBuilder.append("     tapiCon.uuid as CONNECTIVITY_SERVICE_UUID,  ");
            queryBuilder.append("     nc.invariantconnid as IDENTIFIER,  ");
            queryBuilder.append("     existing.fdn as existing_fdn  ");
            queryBuilder.append(" from networkconnection nc  ");
            // Matched as in getConnectivityServiceListQuery: a mapper row whose fdn is the
            // connection name or 'connservice-' + invariant id supplies CONNECTIVITY_SERVICE_UUID.
            queryBuilder.append(" left join Tapi_Connectivity_Service_Uuid_Fdn_Mapper tapiCon on tapiCon.fdn = ( ");
            queryBuilder.append("         case  when tapiCon.fdn = nc.connectionname then nc.connectionname ");
            queryBuilder.append("         when tapiCon.fdn = 'connservice'||'-'||nc.invariantconnid then 'connservice'||'-'||nc.invariantconnid ");
            queryBuilder.append("     end)  ");
            // This second mapper join, by identifier, is independent of the first. existing_fdn
            // differs from CONNECTIVITY_SERVICE_FDN when the stored row for this invariant id
            // holds the other fdn form. It is null when nothing is stored for that id.
            queryBuilder.append(" left join Tapi_Connectivity_Service_Uuid_Fdn_Mapper existing on existing.identifier = nc.invariantconnid  ");
            queryBuilder.append(" left join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)  ");
            queryBuilder.append(" left join VIRTUALSERVERASSOC vassoc on vassoc.ASSOCIATEDCONNECTIONID = nc.connectionid  ");
            // Connections that share an invariant id and produce identical columns collapse into
            // one row through distinct.
            queryBuilder.append(" where nc.connectiontype  in (0,3) and (layermap.LAYERRATENAME like 'och' or layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'otsigtu%')  ");
            // This is equivalent to the case test in getConnectivityServiceListQuery: a
            // VIRTUALSERVERASSOC match or a null invariant id excludes the connection, so both
            // queries select the same connections.
            queryBuilder.append(" and vassoc.ASSOCIATEDCONNECTIONID is null and nc.invariantconnid is not null  ");
            syncQueryForConnectivityService = String.valueOf(queryBuilder);
        }
        return syncQueryForConnectivityService;
    }

    /**
     * One row per network connection and pair of components: component type 1 gives the A1/Z1
     * ends, any other type the A2/Z2 ends. The fdn is 'connection-nc' + connection id + '-' +
     * layer name, and 'connection-nc' + id + '-mc' for och, whose layer rate is stored as MC.
     * uuididentifier is the invariant connection id of the connectivity service the connection
     * serves; MAPPERA1TPID is the A1 end already stored.
     */
    public String getSyncQueryForConnection() {
        if (syncQueryForConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select  ");
            // Connection 15 at layer 'odu4' gives 'connection-nc15-odu4', and at 'och' it gives
            // 'connection-nc15-mc'. Other names keep their stored case.
            queryBuilder.append("     'connection'||'-nc'||nc.connectionid||'-'||case when lrm.LAYERRATENAME = 'och' then 'mc' else lrm.LAYERRATENAME end as CONNECTION_FDN,  ");
            queryBuilder.append("     nc.connectionid as IDENTIFIER, nc.invariantconnid as uuididentifier,  ");
            // layerrate is 'MC' for och and the stored name unchanged otherwise, such as 'otu4'.
            queryBuilder.append("     case when lrm.LAYERRATENAME = 'och' then 'MC' else lrm.LAYERRATENAME end as layerrate,  ");
            queryBuilder.append("     nc.DISPLAYPROTECTIONTYPE as DISPLAYPROTECTIONTYPE,  ");
            // A connection with two components of types other than 1 produces two rows that differ
            // only in their A2/Z2 values. With no such component, A2/Z2 are null and one row
            // remains.
            queryBuilder.append("     ncc1.srctpid as A1TPID, ncc1.sinktpid as Z1TPID, ncc2.srctpid as A2TPID, ncc2.sinktpid as Z2TPID,  ");
            queryBuilder.append("     ncc1.srcneid as A1NEID, ncc1.sinkneid as Z1NEID, ncc2.srcneid as A2NEID, ncc2.sinkneid as Z2NEID,  ");
            // MAPPERA1TPID is null when Tapi_Connection_Uuid_Fdn_Mapper has no row with this
            // connection id as its identifier.
            queryBuilder.append("     mapper.A1TPID as MAPPERA1TPID  ");
            queryBuilder.append(" from NETWORKCONNECTION nc  ");
            // This inner join carries the layer filter, so connections are dropped when their rate
            // has no layerratemap row or their layer falls outside these patterns. 'ots' is listed
            // separately because it does not start with 'os'.
            queryBuilder.append(" inner join layerratemap lrm on lrm.LAYERRATEVALUE = nc.CONNECTIONRATE  ");
            queryBuilder.append("   and (lrm.layerratename like 'os%' or lrm.layerratename like 'odu%' or lrm.layerratename like 'otu%'  ");
            queryBuilder.append("   or lrm.layerratename like 'dsr%' or lrm.layerratename like 'oms%' or lrm.layerratename like 'och'  ");
            queryBuilder.append("   or lrm.layerratename like 'otsi%' or lrm.layerratename like 'ots')  ");
            queryBuilder.append(" left join NCCOMPONENT ncc1 on (ncc1.connectionid = nc.connectionid AND ncc1.NCCOMPONENTTYPE = 1)  ");
            queryBuilder.append(" left join NCCOMPONENT ncc2 on (ncc2.connectionid = nc.connectionid AND ncc2.NCCOMPONENTTYPE != 1)  ");
            queryBuilder.append(" left join Tapi_Connection_Uuid_Fdn_Mapper mapper on mapper.identifier = nc.connectionid  ");
            // Only connection type 4 is excluded. Unlike the service queries, types other than 0
            // and 3 are included here.
            queryBuilder.append(" where nc.connectiontype <> 4  ");
            syncQueryForConnection = String.valueOf(queryBuilder);
        }
        return syncQueryForConnection;
    }

    /**
     * One row per SNC used in a connection's route (route component types 1 and 16), and per SNC
     * grouped under such an SNC, with the uuid of that connection as PARENTUUID. The fdn is
     * 'connection-snc' + snc id + '-' + upper-cased layer name, with OCH given as MC.
     * existingparentuuid is the parent already stored for the lower connection.
     */
    public String getSyncQueryForLowerConnection() {
        if (syncQueryForLowerConnection == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" with route_sncs as ( ");
            // The first branch takes SNCs referenced directly by route components of types 1 and
            // 16, each paired with the connection of the route's nccomponent.
            queryBuilder.append("     select snc.sncid, snc.layerrate, ncc.connectionid from ROUTECOMPONENT rcomp  ");
            queryBuilder.append("     inner join SNCCOMPONENT sncc on rcomp.SNCCOMPONENTID = sncc.SNCCOMPONENTID  ");
            queryBuilder.append("     inner join snc snc on snc.sncid = sncc.SNCID  ");
            queryBuilder.append("     inner join NCCOMPONENT ncc on ncc.NCCOMPONENTID = rcomp.NCCOMPONENTID  ");
            queryBuilder.append("     where rcomp.ROUTECOMPONENTTYPE in (1,16)  ");
            // UNION rather than UNION ALL, so an SNC reached by both branches for the same
            // connection appears once.
            queryBuilder.append("     union  ");
            queryBuilder.append("     select snc.sncid, snc.layerrate, ncc.connectionid from ROUTECOMPONENT rcomp  ");
            queryBuilder.append("     inner join SNCCOMPONENT sncc on rcomp.SNCCOMPONENTID = sncc.SNCCOMPONENTID  ");
            // The second branch takes member SNCs whose sncgroupid is the id of a routed SNC. Rows
            // with sncgroupid 0 or below never match.
            queryBuilder.append("     inner join SNCCOMPONENT nml on nml.sncgroupid = sncc.SNCID and nml.sncgroupid > 0  ");
            queryBuilder.append("     inner join snc snc on snc.sncid = nml.SNCID  ");
            queryBuilder.append("     inner join NCCOMPONENT ncc on ncc.NCCOMPONENTID = rcomp.NCCOMPONENTID  ");
            queryBuilder.append("     where rcomp.ROUTECOMPONENTTYPE in (1,16) ) ");
            queryBuilder.append(" select distinct  ");
            // SNC 88 at layer 'och' gives 'connection-snc88-MC', and at 'odu2' it gives
            // 'connection-snc88-ODU2'.
            queryBuilder.append("     'connection'||'-snc'||rs.sncid||'-'||case when upper(lrmap.layerratename) = 'OCH' then 'MC' else upper(lrmap.layerratename) end as CONNECTION_FDN,  ");
            queryBuilder.append("     Tapi_Lower.uuid as CONNECTION_UUID, tapi_conn.uuid as PARENTUUID,  ");
            queryBuilder.append("     Tapi_Lower.parentuuid existingparentuuid, rs.sncid as IDENTIFIER  ");
            queryBuilder.append(" from route_sncs rs  ");
            queryBuilder.append(" inner join layerratemap lrmap on lrmap.layerratevalue = rs.LAYERRATE  ");
            // An inner join: SNCs whose connection has no mapper row are dropped. The case also
            // excludes och SNCs under connections whose stored layerrate starts with 'otu' or
            // 'ots'. For example, an och SNC routed in an 'otu4' connection returns no row for
            // that parent.
            queryBuilder.append(" inner join Tapi_Connection_Uuid_Fdn_Mapper tapi_conn on (tapi_conn.identifier = rs.connectionid  ");
            queryBuilder.append("     and (case when tapi_conn.layerrate like 'otu%' and lrmap.layerratename like 'och%' then 0  ");
            queryBuilder.append("     when tapi_conn.layerrate like 'ots%' and lrmap.layerratename like 'och%' then 0 else 1 end =1))  ");
            // CONNECTION_UUID and existingparentuuid are null while the SNC has no
            // lower-connection mapper row.
            queryBuilder.append(" left join Tapi_Lowerconnection_Uuid_Fdn_Mapper tapi_lower on (Tapi_Lower.identifier = rs.sncid)  ");
            syncQueryForLowerConnection = String.valueOf(queryBuilder);
        }
        return syncQueryForLowerConnection;
    }

    /**
     * One row per Y-cable end point: the four port parameters of each connection with display
     * protection type 3, a child CTP of the same rate taking the port's place. CEP_FDN follows
     * getSyncQueryForConnectionEndPointForENE; PTPID is the port the CEP sits on.
     */
    public String getSyncQueryForConnectionEndPointForYcable() {
        if (syncQueryForConnectionEndPointForYcable == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" with ycable_tp as (select distinct  ");
            // Port 500 with a same-rate child 501 gives TPID 501 and PTPID 500. Port 500 with no
            // such child but with parent 400 gives TPID 500 and PTPID 400. With neither, both are
            // 500.
            queryBuilder.append("     case when ctp.tpid is null then t.tpid else ctp.tpid end as TPID,  ");
            queryBuilder.append("     case when ctp.tpid is not null then t.tpid when t.ptpid is null then t.tpid else t.ptpid end as PTPID,  ");
            // The connection's rate is carried so that the layer label below comes from the
            // Y-cable connection rather than from the tp.
            queryBuilder.append("     nc.connectionrate  ");
            queryBuilder.append("     from connectionparameters conparam  ");
            queryBuilder.append("     join networkconnection nc on (nc.connectionid = conparam.connectionid and nc.displayprotectiontype = 3)  ");
            queryBuilder.append("     join tp t on conparam.CONNECTIONPARAMETERVALUE = t.tpid  ");
            // Uses the same child test as getYCableForConnectivityServiceEndPoint, so both queries
            // resolve a port to the same tp.
            queryBuilder.append("     left join tp ctp on (t.tpid = ctp.ptpid and ctp.effectiverate = t.effectiverate)  ");
            queryBuilder.append("     where conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort'))  ");
            queryBuilder.append(" select  ");
            queryBuilder.append("     'cepn'||node.neid||':'||  ");
            // A type-1 tp whose PTPID is a type-2 tp reports parent rate + '|' + own rate. For a
            // child CTP, PTPID is the port itself, so the port's type decides this branch.
            queryBuilder.append("     case when (srctp.tptype =1 and (ftp.effectiverate is not null)) then ( (ftp.effectiverate )||'|'|| srctp.effectiverate)  ");
            queryBuilder.append("     when upper(Lmap.Layerratename) <> srctp.EFFECTIVERATE  ");
            queryBuilder.append("     then  ");
            queryBuilder.append("         case  ");
            // As in the ENE query, FLEX rates also map to 'DSR'; the lower-connection query has no
            // such test.
            queryBuilder.append("         when upper(srctp.effectiverate) like '%_OC%' or upper(srctp.effectiverate) like '%STM%' or upper(srctp.effectiverate) like '%GBE%' or upper(srctp.effectiverate) like '%FC%' or upper(srctp.effectiverate) like '%OC-%' or upper(srctp.effectiverate) like '%FLEX%'  ");
            queryBuilder.append("         then 'DSR'  ");
            queryBuilder.append("         when upper(srctp.effectiverate) like 'OCH'  ");
            queryBuilder.append("         then 'MC' ");
            queryBuilder.append("         when upper(srctp.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp.tpid)  ");
            queryBuilder.append("         else upper(Lmap.Layerratename)  ");
            queryBuilder.append("         end   when upper(srctp.effectiverate) like 'OCH' then 'MC'  ");
            queryBuilder.append("     when upper(srctp.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp.tpid)  ");
            queryBuilder.append("     else upper(Lmap.Layerratename)  ");
            queryBuilder.append("     end  ");
            // getFDNforPorts receives the node id, the resolved tp id and its type, and supplies
            // everything after the type.
            queryBuilder.append("     ||':tptype-'||srctp.tptype||(select getFDNforPorts(node.neid,srctp.tpid,srctp.tptype) from dual)  ");
            queryBuilder.append("     as CEP_FDN,  ");
            queryBuilder.append("     ytp.TPID as TPID, ytp.PTPID as PTPID  ");
            queryBuilder.append(" from ycable_tp ytp  ");
            // Inner joins: a resolved tp with no tp row or no ason_ne row returns no fdn.
            queryBuilder.append(" join tp srctp on (srctp.tpid = ytp.TPID)  ");
            queryBuilder.append(" join ason_ne node on (node.wdmnodehandle = srctp.neid)  ");
            queryBuilder.append(" left join Layerratemap lmap on (ytp.connectionrate = Lmap.Layerratevalue)  ");
            // The tptype=2 test is in the join condition, so a non-type-2 port leaves ftp null
            // without dropping the row.
            queryBuilder.append(" left join tp ftp on (ftp.tpid = ytp.PTPID) and ftp.tptype=2  ");
            syncQueryForConnectionEndPointForYcable = String.valueOf(queryBuilder);
        }
        return syncQueryForConnectionEndPointForYcable;
    }

    /**
     * MC connection end points of the OTSIG connection :connectionid: the TPs of the lcc rows it
     * uses, with the OCH node edge point each sits on. CEP_FDN is built as in
     * TapiCommonRetrievalQueries.getMCConnectionDetails.
     */
    public String getMcConnectionsAndCepQueryForOtsigConnectionsForNotification() {
        if (getMcConnectionsAndCepQueryForOtsigConnectionsForNotification == null) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(" select distinct tp.tpid as ctpid, nep.uuid as NEP_UUID, nep.parentuuid as NODE_UUID,  ");
            // The layer is fixed at MC. For example, node 12, tp type 1, slotinfo '1/5' and native
            // name 'X-1-5-2' give 'cepn12:MC:tptype-1:shelf-1:slot-5:card:port-2'.
            queryBuilder.append("     'cepn'||node.neid ||':'|| 'MC'||':tptype-'||tp.tptype||  ");
            queryBuilder.append("     ':shelf-' ||substr(tp.slotinfo,1, instr(tp.slotinfo, '/')-1) || ':slot-' ||  ");
            queryBuilder.append("     substr(tp.slotinfo,instr(tp.slotinfo, '/')+1) ||':card' || case when tp.tptype =2 then ':lport-' else ':port-' end ||  ");
            queryBuilder.append("     substr(tp.tpnativename,instr(tp.tpnativename,'-' || REPLACE(tp.slotinfo,  '/',  '-' ) || '-',-1 )+length(tp.slotinfo)+2) CEP_FDN  ");
            queryBuilder.append(" from lcc lcc  ");
            // Both ends of each lcc row in use by the connection are read, so a connection with
            // two lcc rows yields up to four tps.
            queryBuilder.append(" join tp tp on (lcc.srctp = tp.tpid or lcc.sinktp = tp.tpid)  ");
            queryBuilder.append(" join ason_ne node on tp.neid = node.wdmnodehandle  ");
            // The NEP is matched on the tp's parent or on the tp itself, and only against mapper
            // rows with layerrate 'OCH'. A tp that matches neither is dropped by this inner join.
            queryBuilder.append(" join tapi_node_edge_point_uuid_fdn_mapper nep on ((tp.ptpid = nep.identifier and nep.layerrate = 'OCH') or (tp.tpid = nep.identifier and nep.layerrate = 'OCH'))  ");
            // Bound through :connectionid in lower case, unlike the :CONNECTIONID used by the ASON
            // and Y-cable end point queries.
            queryBuilder.append(" where lcc.inuseconnectionid = :connectionid  ");
            getMcConnectionsAndCepQueryForOtsigConnectionsForNotification = String.valueOf(queryBuilder);
        }
        return getMcConnectionsAndCepQueryForOtsigConnectionsForNotification;
    }
}

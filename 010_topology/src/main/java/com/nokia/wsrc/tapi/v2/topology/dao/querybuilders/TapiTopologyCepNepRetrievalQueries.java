/*
 * Holds the SQL text used to read connection end point (CEP) and node edge point (NEP) details.
 * Each query is a string with named bind parameters that the DAO layer binds and runs. Most
 * getters build their string once, keep it in a private static field, and return that same string
 * on later calls. The queries share the tp, tpparameters, nccomponent, lcc and tapi mapper tables.
 * Many of them resolve a termination point to its parent with the rule "ptpid if set, else tpid".
 * No getter needs another to be called first.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

public class TapiTopologyCepNepRetrievalQueries {

    /**
     * Lazy caches for the getters below: each starts null and is filled on the first call of its
     * getter, which then returns that string on every later call.
     */
    private static String connectionEndPointsDetailsQuery;
    private static String occupiedSpectrumQueryForMCCepFromLcc;
    private static String occupiedSpectrumQueryForMCCep;
    private static String adjustmentGranularityQuery;
    private static String clientNepQuery;
    private static String connectionEndPointTributaryDetailsQuery;
    /**
     * Public and not final, so callers read it directly and could reassign it. regexp_substr with
     * pattern '[^:]+' and occurrence 2 returns the second colon-separated token of the fdn:
     * "a:b:c" yields "b", and an fdn with no colon yields null.
     */
    public static String nepQueryWithPtpIdentifier
            = " select regexp_substr(fdn, '[^:]+', 1, 2) fdnlayerrate, uuid, parentuuid,layerrate from tapi_node_edge_point_uuid_fdn_mapper  where identifier = :ptpId ";
    private static String powerParamQuery;
    private static String powerParamQueryForEne;
    private static String lineModeProfileQuery;
    /**
     * Returns topology root, node and NEP uuids for one :nepUuid. The root uuid comes from a
     * scalar subquery on tapi_parameter, so it repeats on every row and is null when there is no
     * 'topo:root' row.
     */
    public static String GET_NEP_REF = "select (select parameter_value from tapi_parameter where parameter_name = 'topo:root') as topoUuid, "
            + "nepMapper.parentuuid as nodeUuid, nepMapper.uuid as nepUuid "
            + "from tapi_node_edge_point_uuid_fdn_mapper nepMapper "
            + " where nepMapper.uuid = :nepUuid";
    /**
     * Public, non-final cache read by getOduRateForConnectionEndPointQuery, which builds the text
     * only while this is null; a value assigned from outside is returned instead.
     * tributoryListQuery below behaves the same way with getTributoryListQuery.
     */
    public static String oduRateConnetionEndPointQuery;
    public static String tributoryListQuery;
    private static String count3RQuery;
    private static String clientNepQueryFor3R;
    private static String protectionDetailQueryForCep;
    private static String cepProtectionRoleQueryForOLP;
    private static String cepProtectionRoleQuery;
    private static String eneEndPointQuery;

    /**
     * Returns one row per CEP whose mapper links it to the NEP bound as :nepUuid. The NEP matches
     * when its uuid equals the CEP's parentuuid, or when it occurs anywhere inside parentuuids via
     * LIKE, so a CEP listed under several NEPs is returned for each. Admin state (parameter 426)
     * and port role (parameter 1639) are read from the parent PTP when ptpid is set. DISTINCT
     * removes repeats produced by the one-to-many parameter and tunnel joins. :nepUuid occurs
     * twice, in the CTE and the final where, and one named binding fills both.
     */
    public static String getAllConnectionEndPointDetailsQuery() {

        // The EFFECTIVERATE CASE is tested top-down, so order matters. 'OTSIGTUNNEL' matches
        // 'OTSIGTU%' and becomes OTSiMCA before the broader 'OTSI%' branch can map it to OTSiMC.
        // 'OTU4' and 'OTU4X' both become OTSiMC. 'DSR' is replaced by the rate of a network
        // connection with connectionrate 200 that uses this tp, or null if none exists. As a
        // scalar subquery, it raises an error if it returns more than one distinct value. Any
        // other rate passes through, and the raw value stays available as actualeffectiverate.
        if (connectionEndPointsDetailsQuery == null) {

            // lifecycle_state worked cases. With no signaltype, a tptype 2 rate 'ODU2' tp with
            // TPSTATE 2 gives '5', and with TPSTATE 1 gives '4'. The same holds when only its
            // parent is tptype 2. Otherwise the result is '2', which includes a null
            // effectiverate, since "!= 'OS'" on null is not true. With a signaltype, TPSTATE 2
            // gives '5' and any other state gives '4'. connectioneffectiverate is filled only for
            // OCHT tps, from the same route lookup without the rate-200 filter.
            StringBuilder queryBuilder = new StringBuilder();

            // The otisig_detail CTE picks otsigtunnel connections that have an iProfileId
            // parameter and an end point under the NEP. "connparam.connectionid is not null" turns
            // the left join into a filter. FEC_TYPE prefers the tunnel's line mode profile FEC
            // type and falls back to tp parameter 421 taken from a real connection (connectionid
            // not -1). If the profile lookup finds nothing, the fallback is used.
            queryBuilder.append(" with otisig_detail as ( ")
                    .append(" select tapiconn.identifier as CONNECTIONID, lmp.fectype as FEC_TYPE, ")
                    .append(" tapiconn.a1tpid as A1TPID, tapiconn.z1tpid Z1TPID, tapiconn.a2tpid as A2TPID, tapiconn.z2tpid Z2TPID ")
                    .append(" from tapi_connection_uuid_fdn_mapper tapiconn ")
                    .append(" left join connectionparameters connparam on (connparam.connectionid = TO_NUMBER(tapiconn.identifier) and connparam.connectionparametername = 'iProfileId') ")
                    .append(" left join line_mode_profiles lmp on (connparam.CONNECTIONPARAMETERVALUE = lmp.IPROFILEID) ")
                    .append(" join tapi_connection_endpoint_uuid_fdn_mapper cepmapper on cepmapper.identifier in(tapiconn.a1tpid, tapiconn.z1tpid, tapiconn.a2tpid, tapiconn.z2tpid) ")
                    .append(" where cepmapper.parentuuid =:nepUuid and tapiconn.layerrate = 'otsigtunnel' and  connparam.connectionid is not null) ")
                    .append("select distinct t.tpid,t.TPNATIVENAME, ptp.TPNATIVENAME as PTPNATIVENAME, t.relativetimeslot, ")
                    .append("(case  ")
                    .append("when upper(t.EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ")
                    .append("when upper(t.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ")
                    .append("when upper(t.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ")
                    .append("when upper(t.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC' ")
                    .append("when upper(t.EFFECTIVERATE) like 'DSR' then ( ")
                    .append("SELECT DISTINCT NC.EFFECTIVERATE FROM ROUTECOMPONENT RC ")
                    .append("JOIN NCCOMPONENT NCC ON  NCC.NCCOMPONENTID = RC.NCCOMPONENTID  ")
                    .append("JOIN NETWORKCONNECTION NC ON NCC.CONNECTIONID = NC.CONNECTIONID WHERE (RC.SRCTPID = t.tpid OR RC.SINKTPID =  t.tpid) AND NC.CONNECTIONRATE = 200  ) ")
                    .append("else t.EFFECTIVERATE end) EFFECTIVERATE, ")
                    .append("t.TPDIRECTION, tparams1.NETWORKPARAMETERVALUE as admin_state,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE, ")
                    .append("(case when t.ptpid is null then t.tpcardname else (select tpcardname from tp where tpid = t.ptpid) end) CEPCARDNAME,   ")
                    .append("  (case when upper(t.EFFECTIVERATE) ='OCHT' then (SELECT DISTINCT NC.EFFECTIVERATE FROM ROUTECOMPONENT RC JOIN NCCOMPONENT NCC ON  NCC.NCCOMPONENTID = RC.NCCOMPONENTID JOIN NETWORKCONNECTION NC ON NCC.CONNECTIONID = NC.CONNECTIONID WHERE (RC.SRCTPID = t.tpid OR RC.SINKTPID =  t.tpid)   ) else null end) connectioneffectiverate , ")
                    .append("(case when t.ptpid is null  then t.TPID else t.ptpid end) ptpid, ")
                    .append("(case when ptpv.signaltype is null then  ")
                    .append("    case when (t.tptype = 2  and t.effectiverate != 'OS' and t.TPSTATE = 2) then '5'   ")
                    .append("         when (t.tptype = 2  and t.effectiverate != 'OS' and t.TPSTATE <> 2) then '4'  ")
                    .append("         when (t.ptpid is not null and (select distinct tptype from tp where tpid = t.ptpid and tptype = 2) is not null  and t.effectiverate != 'OS' and t.TPSTATE = 2) then '5'   ")
                    .append("         when (t.ptpid is not null and (select distinct tptype from tp where tpid = t.ptpid and tptype = 2) is not null  and t.effectiverate != 'OS' and t.TPSTATE <> 2) then '4'  ")
                    .append("         else '2' end    ")
                    .append("    when t.TPSTATE = 2 then '5'   ")
                    .append("    when ptpv.signaltype is not null and t.TPSTATE <> 2 then '4'   ")
                    .append("end ) lifecycle_state, t.EFFECTIVERATE actualeffectiverate,  ")
                    .append(" (case when tunneldetail.FEC_TYPE is not null then tunneldetail.FEC_TYPE else  tparams2.USERPARAMETERVALUE end) FEC_TYPE, ")
                    .append("ason_ne.model as neType, nepmapper.layerrate as layerrate, conmapper.uuid as connUuid, conmapper.parentuuid as nepUuid, nepmapper.parentUuid as nodeUuid, conmapper.parentUuids as parentuuids, (select parameter_value from tapi_parameter where parameter_name = 'topo:root') as topoUuid ")
                    .append(" from tp t ")
                    .append("  join tp ptp on ptp.tpid = COALESCE(t.ptpid,t.TPID)   ")
                    .append("join tapi_connection_endpoint_uuid_fdn_mapper conmapper on conmapper.identifier = t.tpid ")
                    .append("join tapi_node_edge_point_uuid_fdn_mapper nepmapper on (nepmapper.uuid =conmapper.parentuuid or conmapper.parentuuids like '%'||nepmapper.uuid||'%') ")
                    .append("left join tpparams_view ptpv on ((case when t.ptpid is null then t.TPID else t.ptpid end) = ptpv.tpid) ")
                    .append("inner join ason_ne on(ason_ne.wdmnodehandle=t.neid) ")
                    .append("left join layerratemap lrmap on upper(t.effectiverate) = upper(lrmap.layerratename) ")
                    .append("left outer join TPPARAMETERS tparams1 on ")
                    .append("((case when t.ptpid is null  then t.TPID else t.ptpid end) = tparams1.TPID AND tparams1.PARAMETERNAME in(426)) ")
                    .append("left outer join TPPARAMETERS tparams3 on ")
                    .append("((case when t.ptpid is null  then t.TPID else t.ptpid end) = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) ")
                    .append(" left join otisig_detail tunneldetail on t.tpid in (tunneldetail.a1tpid, tunneldetail.a2tpid, tunneldetail.z1tpid, tunneldetail.z2tpid ) ")
                    .append(" left outer join TPPARAMETERS tparams2 on ")
                    .append(" (t.tpid = tparams2.TPID AND tparams2.PARAMETERNAME in(421) AND tparams2.CONNECTIONID != -1) ")
                    .append("where nepmapper.uuid = :nepUuid ");

            // Cached after the first build; later calls skip the whole builder chain.
            connectionEndPointsDetailsQuery = queryBuilder.toString();
        }

        return connectionEndPointsDetailsQuery;
    }

    /**
     * Lists the spectrum used by every lcc routed through a network connection component that
     * starts or ends at :tpid, with each band's lower and upper edge.
     */
    public static String getOccupiedSpectrumQueryForMCCEPFromLcc() {

        if (occupiedSpectrumQueryForMCCepFromLcc == null) {

            StringBuilder queryBuilder = new StringBuilder();

            // DISTINCT collapses lcc rows reached through several route components into one row
            // per frequency/width pair.
            queryBuilder.append("select distinct l.frequency,l.inusespectrumwidth as spectrumwidth, ");
            // Worked example: frequency '9350' and inusespectrumwidth 50000000 give
            // (10000+9350)/100 = 193.5 and 50000000/1000000/2 = 25. The lower edge is (193.5 - 25)
            // * 1000000 = 168500000. to_number fails if frequency is not numeric.
            queryBuilder.append("case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 - (l.inusespectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz, ");
            // Same arithmetic with the half width added: (193.5 + 25) * 1000000 = 218500000 for
            // the example above; a null frequency yields null for both edges.
            queryBuilder.append("case when l.frequency is null then null else ((10000+to_number(l.frequency))/100 + (l.inusespectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz ");
            queryBuilder.append("from tp t  ");
            queryBuilder.append("inner join nccomponent ncc on t.tpid in (ncc.srctpid,ncc.sinktpid)  ");
            queryBuilder.append("inner join routecomponent rt on rt.nccomponentid = ncc.nccomponentid ");
            queryBuilder.append("inner join lcc l  on rt.lccomponentid = l.lccomponentid  ");
            // The tp is matched as either the source or the sink of the component by the IN list
            // on the inner join.
            queryBuilder.append("where t.tpid = :tpid  ");
            occupiedSpectrumQueryForMCCepFromLcc = queryBuilder.toString();
        }
        return occupiedSpectrumQueryForMCCepFromLcc;

    }
    /**
     * Lists spectrum for every SNC that has :tpid as a source or sink, using the SNC's spectrum
     * width and the tp's own frequency when it is usable.
     */
    public static String getOccupiedSpectrumQueryForMCCEP() {

        if (occupiedSpectrumQueryForMCCep == null) {

            StringBuilder queryBuilder = new StringBuilder();

            // The union of srctp and sinktp rows turns each snccomponent into one row per end, so
            // the SNC is found from either side, and UNION drops duplicate pairs. The CASE uses
            // snc.frequency whenever the tp frequency contains a letter or a space, since
            // to_number cannot parse those. The edges use the same (10000+f)/100 ± width/2000000
            // formula, scaled by 1000000.
            queryBuilder.append(" select snc.sncid,snc.spectrumwidth,ochctp.tpid,ochctp.tpnativename,ochctp.effectiverate,     ")
                    .append("           case when ( ochctp.frequency is null or regexp_like(ochctp.frequency,'.*[A-Z a-z].*')) then snc.frequency else ochctp.frequency end frequency,")
                    .append(" \t\t\tcase when ( ochctp.frequency is null or regexp_like(ochctp.frequency,'.*[A-Z a-z].*')) then ")
                    .append("           ((10000+to_number(snc.frequency))/100 - (snc.spectrumwidth/1000000)/2) * 1000000 else        ")
                    .append(" \t\t\t((10000+to_number(ochctp.frequency))/100 - (snc.spectrumwidth/1000000)/2) * 1000000 end lowerFreqInMhz,       ")
                    .append(" \t\t\tcase when (ochctp.frequency is null or regexp_like(ochctp.frequency,'.*[A-Z a-z].*')) then      ")
                    .append(" \t\t\t((10000+to_number(snc.frequency))/100 + (snc.spectrumwidth/1000000)/2) * 1000000     ")
                    .append(" \t\t\telse ((10000+to_number(ochctp.frequency))/100 + (snc.spectrumwidth/1000000)/2) * 1000000 end upperFreqInMhz     ")
                    .append(" \t\t\tfrom snc snc    ")
                    .append(" \t\t\tinner join (select srctp tpid,sncid from snccomponent union select sinktp tpid,sncid from snccomponent) tpc     ")
                    .append(" \t\t\ton (snc.sncid=tpc.sncid) inner join tp ochctp on (tpc.tpid=ochctp.tpid)     ")
                    .append(" \t\t\twhere ochctp.frequency is not null and ochctp.tpid= :tpid   ");

            occupiedSpectrumQueryForMCCep = queryBuilder.toString();

        }

        return occupiedSpectrumQueryForMCCep;

    }

    /**
     * Returns flex-grid granularity data for the PTP that owns :tpid. The result is a row per
     * matching granularity parameter (1351, 1345 or 1448), paired with each connection of its
     * rate-40 child CTPs.
     */
    public static String getAdjustmentGranularityQuery() {

        StringBuilder query = new StringBuilder();
        if (adjustmentGranularityQuery == null) {
            // The ptp CTE maps :tpid to its parent, or to itself when it has none. The main query
            // keeps it only if that PTP is tptype 0 with primary rate 30; otherwise the result is
            // empty. The rest are left joins, so missing parameters, child CTPs or connections
            // leave null columns instead of dropping the row. The 'FlexGridEnabled' test sits
            // inside the join condition, so connections without it still appear with flexgrid
            // null.
            query.append(" with ptp as (select case when ptpid is null then tpid else ptpid end  ptpid from tp where tpid = :tpid)  ")
                  .append(" \t\t\t select tp.tpid,tp.tpnativename, tpp.parametername,tpp.networkparametervalue granularity, ")
                  .append("              params.CONNECTIONPARAMETERVALUE flexgrid,ncc.connectionid ")
                  .append(" \t\t\t from tp  ")
                  .append(" \t\t\t inner join ptp ptp on tp.tpid =ptp.ptpid and tp.tptype=0 and tp.tpprimaryrate= 30 ")
                  .append(" \t\t\t left join tpparameters tpp on (tp.tpid=tpp.tpid and tpp.parametername in (1351,1345,1448)) ")
                  .append("              left join tp omsctp on omsctp.ptpid = ptp.ptpid and omsctp.tpprimaryrate=40 ")
                  .append("              left join nccomponent ncc on ncc.srctpid =omsctp.tpid  or  ncc.sinktpid =omsctp.tpid  ")
                  .append("              left join connectionparameters params on params.connectionid = ncc.connectionid  ")
                  .append("              and params.connectionparametername ='FlexGridEnabled'   ");

            adjustmentGranularityQuery = query.toString();
        }
        return adjustmentGranularityQuery;
    }

    /**
     * Same as getClientNepQuery but restricted to client PTPs whose native name contains
     * :tpnativename.
     */
    public static String getClientNepQueryFor3R() {

        if (clientNepQueryFor3R == null) {
            StringBuilder query = new StringBuilder();

            // The temp subquery takes each link connection of a network connection component at
            // :ctpid, excluding connection type 3. From it, it picks the lcc end on the same NE
            // and side as :ctpid. Rows where neither side matches get a null clientcep, which
            // joins no tp and is dropped. The rate label comes from the lc effective rate only for
            // rate 230 on a card not classified PHOTONIC_CARD. A card with no classifier row makes
            // the test null, so the layer rate map name is used.
            query.append(" select distinct case when tp.ptpid is null then tp.tpid else tp.ptpid end ptpid , ")
                    .append("     case when tcc.cardcategory <> 'PHOTONIC_CARD' and temp.lcrate = 230 then  ")
                    .append("     case when lower(temp.effectiverate) ='dsr' then 'DSR'        ")
                    .append("     when lower(temp.effectiverate) ='otsigtunnel' then 'OTSiMCA' ")
                    .append("     when lower(temp.effectiverate) like 'otsi%' then 'OTSiMC' ")
                    .append("     when upper(temp.effectiverate) like 'OTU%X%' then 'OTSiMC' ")
                    .append("     when upper(temp.effectiverate) like 'OTU%' then 'OTSiMC' ")
                    .append("     else upper(temp.effectiverate) end ")
                    .append("   when temp.layerratename ='dsr' then 'DSR' ")
                    .append("     when temp.layerratename ='otsigtunnel' then 'OTSiMCA' ")
                    .append("     when temp.layerratename like 'otsi%' then 'OTSiMC' ")
                    .append("     when upper(temp.layerratename) like 'OTU%X%' then 'OTSiMC' ")
                    .append("     when upper(temp.layerratename) like 'OTU%' then 'OTSiMC' ")
                    .append("     else upper(temp.layerratename) end layerratename ")
                    .append("  from tp  ")
                    .append(" join (select case when ncc.srctpid = :ctpid  and ncc.srcneid = lcc.srcneid then lcc.srctp  ")
                    .append(" when ncc.sinktpid = :ctpid  and ncc.sinkneid = lcc.sinkneid then lcc.sinktp end  clientcep, lcc.lcrate, lr.layerratename , l.effectiverate ")
                    .append(" from nccomponent ncc  join lcc lcc on ncc.connectionid = lcc.ncid ")
                    .append(" join networkconnection nc on nc.connectionid = ncc.connectionid ")
                    .append(" join lc l on l.lcid = lcc.lcid    ")
                    .append(" join layerratemap lr on lr.layerratevalue = lcc.lcrate ")
                    .append(" where (ncc.srctpid =:ctpid or ncc.sinktpid = :ctpid) and nc.connectiontype<>3) temp ")
                    .append(" on temp.clientcep = tp.tpid ")
                    .append(" join tp ptp on ptp.tpid = coalesce(tp.ptpid, tp.tpid) ")
                    .append(" left join tapi_card_classifier tcc on tcc.cardname = tp.tpcardname ")
                    .append(" where ptp.tpnativename like '%'||:tpnativename||'%'  ");

            clientNepQueryFor3R = query.toString();
        }
        return clientNepQueryFor3R;
    }

    /**
     * Lists the unit of every lcc at rate 252 or 253 that shares its network connection and in-use
     * connection with an lcc touching :tpid, in ascending unit order.
     */
    public static String getConnectionEndPointTributaryDetails() {

        if (connectionEndPointTributaryDetailsQuery == null) {

            StringBuilder queryBuilder = new StringBuilder();

            // The "inuseconnectionid <> -1" check on lc2 keeps unused link connections from
            // pairing with each other through the shared -1 value.
            queryBuilder.append(" select lc1.unit from lcc lc1   ")
                    .append(" join lcc lc2 on lc2.inuseconnectionid <> -1 and ")
                    .append(" lc1.lcrate in ( 252, 253) and lc1.ncid = lc2.ncid and  ")
                    .append(" lc1.inuseconnectionid = lc2.inuseconnectionid and  ")
                    .append(" ( lc2.srctp = :tpid or lc2.sinktp = :tpid ) ")
                    .append(" order by lc1.unit ");

            connectionEndPointTributaryDetailsQuery = queryBuilder.toString();
        }
        return connectionEndPointTributaryDetailsQuery;
    }

    /**
     * Finds the rate parameter (690) of the tptype 0 PTP paired by native name with an ODUFLEX
     * tptype 2 CTP given as :tpid.
     */
    public static String getOduRateForConnectionEndPointQuery() {

        if (oduRateConnetionEndPointQuery == null) {

            StringBuilder queryBuilder = new StringBuilder();

            queryBuilder.append(" select  ");
            queryBuilder.append(" ftp.tpid tpid, ftp.tpnativename ftp_tpnativename, ptp.tpnativename ptp_tpnativename, tpp.networkparametervalue   ");
            queryBuilder.append(" from tp ftp  ");
            // The pairing compares names after the first '-': 'X-1-2' and 'Y-1-2' both reduce to
            // '1-2' and match on the same NE. A name without '-' has instr 0, so substr starts at
            // 1 and the whole name is compared.
            queryBuilder.append(" inner join tp ptp on ((substr(ftp.TPNATIVENAME, instr(ftp.TPNATIVENAME, '-') + 1) =     ");
            queryBuilder.append(" \t\t\t\t   substr(ptp.TPNATIVENAME, instr(ptp.TPNATIVENAME, '-') + 1)) and ftp.neid = ptp.neid and ptp.tptype = 0)  ");
            // Inner join with a not-null value test: a PTP without parameter 690 removes the row
            // entirely.
            queryBuilder.append(" inner join tpparameters tpp on (ptp.tpid=tpp.tpid and tpp.parametername=690 and tpp.networkparametervalue is not null ) ");
            queryBuilder.append(" where  ");
            queryBuilder.append(" ftp.effectiverate like '%ODUFLEX%' and ftp.tptype=2 and ftp.tpid = :tpid ");

            oduRateConnetionEndPointQuery = queryBuilder.toString();

        }
        return oduRateConnetionEndPointQuery;

    }

    /**
     * Returns the timeslot maps stored on the connection of a component at :tpid. A1/Z1 maps are
     * read for component type 1 and A2/Z2 maps for type 2, source-side for A and sink-side for Z.
     * UNION merges the four branches and drops duplicate values.
     */
    public static String getTributoryListQuery() {
        if (tributoryListQuery == null) {

            // The embedded CR/LF pairs only separate SQL tokens and are treated as whitespace by
            // the database.
            tributoryListQuery = "select cparam.connectionparametervalue as TPLIST from connectionparameters cparam join\r\n"
                    + "nccomponent nc on nc.connectionid=cparam.connectionid and nc.srctpid=:tpid\r\n"
                    + "and cparam.connectionparametername='A1_Timeslot_Map' and nc.nccomponenttype=1 \r\n"
                    + "union\r\n"
                    + "select cparam.connectionparametervalue from connectionparameters cparam join\r\n"
                    + "nccomponent nc on nc.connectionid=cparam.connectionid and nc.sinktpid=:tpid\r\n"
                    + "and cparam.connectionparametername='Z1_Timeslot_Map' and nc.nccomponenttype=1 \r\n"
                    + "union\r\n"
                    + "select cparam.connectionparametervalue from connectionparameters cparam join\r\n"
                    + "nccomponent nc on nc.connectionid=cparam.connectionid and nc.srctpid=:tpid\r\n"
                    + "and cparam.connectionparametername='A2_Timeslot_Map' and nc.nccomponenttype=2 \r\n"
                    + "union\r\n"
                    + "select cparam.connectionparametervalue from connectionparameters cparam join\r\n"
                    + "nccomponent nc on nc.connectionid=cparam.connectionid and nc.sinktpid=:tpid\r\n"
                    + "and cparam.connectionparametername='Z2_Timeslot_Map' and nc.nccomponenttype=2";
        }

        return tributoryListQuery;
    }
    /**
     * Not cached: the field is reassigned on every call with the same constant text. The query
     * returns how many parameters of :ctpid hold the value 'regen', 0 when there are none.
     */
    public static String getCountFor3RDetailQuery() {

        count3RQuery = " select count(*) from tpparameters where networkparametervalue = 'regen' and tpid = :ctpid ";
        return count3RQuery;
    }
    /**
     * Reads power parameter 770 for :tpid from its parent PTP, or from the tp itself when it has
     * no parent.
     */
    public static String getPowerParamQuery(){

        if (powerParamQuery == null) {

            StringBuilder queryBuilder = new StringBuilder();

            queryBuilder.append("     SELECT tpparams.networkparametervalue AS powerparam     ");
            queryBuilder.append("     FROM TPPARAMETERS tpparams     ");
            // COALESCE(t.ptpid, t.tpid) applies the parent-or-self rule inside the join, so one
            // bind value covers both CTPs and PTPs.
            queryBuilder.append("     JOIN tp t ON tpparams.tpid = COALESCE(t.ptpid, t.tpid)     ");
            queryBuilder.append("     WHERE tpparams.PARAMETERNAME = 770      ");
            queryBuilder.append("     AND t.tpid = :tpid     ");

            powerParamQuery = queryBuilder.toString();
        }

        return powerParamQuery;
    }
    /**
     * Reads power parameter 770 from the far-end PTP of an external network element connected to
     * :tpid.
     */
    public static String getPowerParamQueryForEne(){

        if (powerParamQueryForEne == null) {

            StringBuilder queryBuilder = new StringBuilder();

            // enedetails lists, for each lcc touching :tpid, the opposite end tp and NE; :tpid is
            // bound at all four places by name.
            queryBuilder.append("     WITH enedetails AS (     ");
            queryBuilder.append("         SELECT     ");
            queryBuilder.append("             CASE WHEN srctp = :tpid THEN sinktp ELSE srctp END AS enetpid,     ");
            queryBuilder.append("             CASE WHEN srctp = :tpid THEN sinkneid ELSE srcneid END AS enedNeId     ");
            queryBuilder.append("         FROM lcc     ");
            queryBuilder.append("         WHERE srctp = :tpid OR sinktp = :tpid     ");
            queryBuilder.append("     ),     ");
            // enetp follows each far-end tp through network connection components to the PTP on
            // the other side of the component. It keeps only tps on nodes whose product name is
            // 'External Network'. DISTINCT removes repeats from several components.
            queryBuilder.append("     enetp AS (SELECT DISTINCT     ");
            queryBuilder.append("         CASE     ");
            queryBuilder.append("             WHEN n.srctpid = ed.enetpid THEN n.sinkptpid     ");
            queryBuilder.append("             ELSE n.srcptpid     ");
            queryBuilder.append("         \tEND AS eneptpid     ");
            queryBuilder.append("     FROM NCCOMPONENT n     ");
            queryBuilder.append("     JOIN enedetails ed ON n.srctpid = ed.enetpid OR n.sinktpid = ed.enetpid     ");
            queryBuilder.append("     JOIN tp ON tp.tpid = ed.enetpid     ");
            queryBuilder.append("     JOIN ason_ne node ON tp.neid = node.wdmnodehandle     ");
            queryBuilder.append("     WHERE node.productname = 'External Network' )     ");
            // Returns one row per parameter 770 found on those PTPs; no external far end gives an
            // empty result.
            queryBuilder.append("     SELECT tpparams.networkparametervalue AS powerparam FROM tpparameters tpparams     ");
            queryBuilder.append("     JOIN enetp ON tpparams.tpid = enetp.eneptpid  WHERE tpparams.PARAMETERNAME = 770     ");

            powerParamQueryForEne = queryBuilder.toString();
        }

        return powerParamQueryForEne;
    }

    /**
     * Returns the 'ProfileId' parameter of a tapi connection that has :tpid as any of its four end
     * points. MAX over DECODE collapses all matching parameter rows into one value. The query has
     * no GROUP BY, so it always returns exactly one row, whose value is null when nothing matches.
     * With several matching connections, the greatest value wins.
     */
    public static String getLineModeProfileId() {

        if (lineModeProfileQuery == null) {

            StringBuilder queryBuilder = new StringBuilder();

            queryBuilder.append("   select max(decode(conparams.CONNECTIONPARAMETERNAME,'ProfileId',conparams.CONNECTIONPARAMETERVALUE)) as lineModeProfileId     ");
            queryBuilder.append("   From connectionparameters conparams    ");
            queryBuilder.append("   Join tapi_connection_uuid_fdn_mapper tapiconn on conparams.connectionid = tapiconn.identifier    ");
            queryBuilder.append("   Where :tpid in (tapiconn.a1tpid, tapiconn.z1tpid, tapiconn.a2tpid, tapiconn.z2tpid)      ");

            lineModeProfileQuery = queryBuilder.toString();
        }
        return lineModeProfileQuery;
    }
    /**
     * Returns each client PTP (or the tp itself when it has no parent) linked through link
     * connections to the CTP :ctpid, together with a normalized layer rate label. The rules match
     * getClientNepQueryFor3R without its native-name filter.
     */
    public static String getClientNepQuery() {

        if(clientNepQuery == null){

            StringBuilder query = new StringBuilder();

            // For non-photonic cards at lcc rate 230, the lc effective rate decides the label, for
            // example 'otu4' gives OTSiMC and 'otsigtunnel' gives OTSiMCA. Otherwise the layer
            // rate map name decides, and unmatched names are only upper-cased.
            query.append(" select distinct case when tp.ptpid is null then tp.tpid else tp.ptpid end ptpid , ")
            .append("     case when tcc.cardcategory <> 'PHOTONIC_CARD' and temp.lcrate = 230 then  ")
            .append("     case when lower(temp.effectiverate) ='dsr' then 'DSR'        ")
            .append("     when lower(temp.effectiverate) ='otsigtunnel' then 'OTSiMCA' ")
            .append("     when lower(temp.effectiverate) like 'otsi%' then 'OTSiMC' ")
            .append("     when upper(temp.effectiverate) like 'OTU%X%' then 'OTSiMC' ")
            .append("     when upper(temp.effectiverate) like 'OTU%' then 'OTSiMC' ")
            .append("     else upper(temp.effectiverate) end ")
            .append("   when temp.layerratename ='dsr' then 'DSR' ")
            .append("     when temp.layerratename ='otsigtunnel' then 'OTSiMCA' ")
            .append("     when temp.layerratename like 'otsi%' then 'OTSiMC' ")
            .append("     when upper(temp.layerratename) like 'OTU%X%' then 'OTSiMC' ")
            .append("     when upper(temp.layerratename) like 'OTU%' then 'OTSiMC' ")
            .append("     else upper(temp.layerratename) end layerratename ")
            .append("  from tp  ")
            .append(" join (select case when ncc.srctpid = :ctpid  and ncc.srcneid = lcc.srcneid then lcc.srctp  ")
            .append(" when ncc.sinktpid = :ctpid  and ncc.sinkneid = lcc.sinkneid then lcc.sinktp end  clientcep, lcc.lcrate, lr.layerratename , l.effectiverate ")
            .append(" from nccomponent ncc  join lcc lcc on ncc.connectionid = lcc.ncid ")
            .append(" join networkconnection nc on nc.connectionid = ncc.connectionid ")
            .append(" join lc l on l.lcid = lcc.lcid    ")
            .append(" join layerratemap lr on lr.layerratevalue = lcc.lcrate ")
            .append(" where (ncc.srctpid =:ctpid or ncc.sinktpid = :ctpid) and nc.connectiontype<>3) temp ")
            .append(" on temp.clientcep = tp.tpid ")
            .append(" left join tapi_card_classifier tcc on tcc.cardname = tp.tpcardname ");

            clientNepQuery = query.toString();
        }
        return clientNepQuery;
    }

        /**
         * Lists protection type, id and rate of every network connection with a component starting
         * or ending at :TPID.
         */
        public static String getProtectionDetailQueryForCep() {

        if (protectionDetailQueryForCep == null) {
            StringBuilder queryBuilder = new StringBuilder();

            queryBuilder.append("\tselect nc.displayprotectiontype , nc.connectionid , nc.connectionrate ");
            queryBuilder.append("    from NCCOMPONENT ncc ");
            queryBuilder.append("    join networkconnection nc on(nc.CONNECTIONID = ncc.CONNECTIONID)");
            // This filter is inside the ON clause of an inner join, so it limits rows exactly as a
            // WHERE would; a connection with several components at the tp is listed once per
            // component.
            queryBuilder.append("    and (ncc.srctpid = :TPID or ncc.sinktpid = :TPID)    ");
            protectionDetailQueryForCep = queryBuilder.toString();
        }
        return protectionDetailQueryForCep;
    }

    /**
     * Lists the distinct route protection types of route components that use :serverId.
     */
    public static String getCepProtectionRoleQueryForCepOlp(){

        if(cepProtectionRoleQueryForOLP == null){
            cepProtectionRoleQueryForOLP = "select distinct rcomp.ROUTEPROTECTIONTYPE from  ROUTECOMPONENT rcomp where serverid=:serverId ";
        }
        return cepProtectionRoleQueryForOLP;
    }

    /**
     * Lists the distinct route protection types of route components whose source or sink tp is
     * :TPID.
     */
    public static String getCepProtectionRoleQueryForCep(){

        if(cepProtectionRoleQuery == null){
            cepProtectionRoleQuery = " select distinct rcomp.ROUTEPROTECTIONTYPE from  ROUTECOMPONENT rcomp where (:TPID = rcomp.Srctpid or :TPID = rcomp.Sinktpid) ";
        }
        return cepProtectionRoleQuery;
    }

    /**
     * Returns the opposite end tp of every link connection touching :tpid, skipping lcc rate 200;
     * a self-looped lcc returns its sink.
     */
    public static String getEneEndPointQuery() {
        if (eneEndPointQuery == null) {

            eneEndPointQuery = " select case when srctp=:tpid then sinktp else srctp end ETPID from lcc where (srctp=:tpid or sinktp=:tpid) and lcrate<>200 ";

        }

        return eneEndPointQuery;
    }

}

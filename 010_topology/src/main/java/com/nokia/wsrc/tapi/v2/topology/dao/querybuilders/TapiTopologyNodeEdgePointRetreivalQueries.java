/*
 * Supplies the SQL text for reading node edge point (NEP) and connection end point data, with one
 * public method per query. Each method assembles its statement with a StringBuilder and returns
 * the string. Callers bind the named parameters (:uuid, :nep_uuid or :node_uuid) and run the query
 * elsewhere. Most strings are cached in static fields, so once built they are shared by every
 * instance. The three NEP detail queries share one shape: an inner filterNEP aggregate per edge
 * point, then an outer pass that narrows the CEP layer-rate list using capconstrainedtp.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Spring registers this bean only when the property tapiVersion equals Tapi251 or is absent
 * (matchIfMissing). Any other value leaves the class out of the context, so injection points that
 * need it will fail to resolve.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologyNodeEdgePointRetreivalQueries {

    // Query strings, built lazily and cached for reuse
    private static String getNEPDetails, getNepDetailsForNode, getNepDetailsForTopology, getCepDetailsForNode, getCepDetailsForNep;

    /**
     * Backing fields for the three static builders further down. Only getWaveliteModeQuery checks
     * its field before rebuilding; the other two assign a new string on every call.
     */
    private  static String getWaveliteModeQuery, getNepOtsiMcFrequency, getNepOCHFrequencyQueryFromConnection;

    /**
     * Returns one row per CEP owned by any NEP of the node bound to :uuid, with the owning NEP
     * uuid and the CEP's parentuuids. The string is built on the first call and the cached copy is
     * returned afterwards.
     */
    public  String getCepDetailsForNode() {
        if (null == getCepDetailsForNode) {
            StringBuilder queryBuilder = new StringBuilder();
            // distinct collapses duplicate CEP rows, which can arise if the mapper tables hold
            // repeated links.
            queryBuilder.append("select distinct nep.uuid as nep_uuid, cep.uuid, cep.parentuuids parentuuids from tapi_connection_endpoint_uuid_fdn_mapper cep ");
            // The path runs CEP to NEP through cep.parentuuid, then NEP to node through
            // nep.parentuuid. The :uuid filter therefore applies to the node, not to the NEP.
            queryBuilder.append("join tapi_node_edge_point_uuid_fdn_mapper nep on (nep.uuid = cep.parentuuid ) ");
            queryBuilder.append("join tapi_node_uuid_fdn_mapper node on node.uuid = nep.parentuuid ");
            queryBuilder.append("where node.uuid = :uuid ");
            getCepDetailsForNode = queryBuilder.toString();
        }

        return getCepDetailsForNode;
    }

    /**
     * Same columns as getCepDetailsForNode, but scoped to a single NEP. Here :uuid is the NEP's
     * own uuid, so the node mapper table is not joined.
     */
    public String getCepDetailsForNep() {
        if (null == getCepDetailsForNep) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select distinct nep.uuid as nep_uuid, cep.uuid,cep.parentuuids parentuuids from tapi_connection_endpoint_uuid_fdn_mapper cep ");
            queryBuilder.append("join tapi_node_edge_point_uuid_fdn_mapper nep on nep.uuid = cep.parentuuid ");
            // An unknown uuid simply yields an empty result rather than an error.
            queryBuilder.append("where nep.uuid = :uuid ");
            getCepDetailsForNep = queryBuilder.toString();
        }

        return getCepDetailsForNep;
    }


    /**
     * Builds the detail query for the single NEP bound to :nep_uuid. The filterNEP CTE gathers tp,
     * NE, access port, parameter and connection data, aggregated per NEP. The outer select then
     * rewrites the CEP layer-rate list against capconstrainedtp. A NEP can produce several rows
     * when grouped columns such as nnetype, connectionid or granularity take more than one value.
     */
    public String getNepDetails() {

        if (null == getNEPDetails) {

            StringBuilder queryBuilder = new StringBuilder();
            // ENES keeps only ason_ne rows whose productname is 'External Network'. Because of
            // that filter, the CASE yields 2 for every row. The value later marks NEPs whose
            // connections touch such an NE.
            queryBuilder.append("\t\t\tWith ENES as (select wdmnodehandle as handle, (case productname when 'External Network' then 2 else 1 end) as nnetype from ason_ne where productname = 'External Network') ,");
            queryBuilder.append("\t\t\tfilterNEP as(");
            // nnetype is 2 when some connection of this NEP has an ENES node at either end;
            // otherwise it is null.
            queryBuilder.append("\t\t\tselect distinct node.uuid as nodeuuid,otherend.nnetype, ");
            queryBuilder.append("\t\t\tnep.uuid as NODE_EDGE_POINT_UUID, nep.fdn as NODE_EDGE_POINT_FDN, ");
            queryBuilder.append("\t\t\taccessport.uuid as access_port_uuid, accessport.parentuuid as deviceuuid, ");
            queryBuilder.append("\t\t\tn.userlabel as nename,tp.effectiverate, tp.tpnativename,tp.frequency, tp.tpdirection,nep.identifier as tpid, tp.slotinfo, ");
            queryBuilder.append("\t\t\tlistagg(distinct    ");

            // For each joined row, the CASE prefers the tparams3 triple
            // (parametername|value|connectionid) when its value is set, falls back to the tparams1
            // triple, and otherwise gives null. listagg distinct then comma-joins the non-null
            // entries, ordered by the same expression. Example: tparams3 value null and tparams1
            // value 'x' with connectionid 5 gives the tparams1 name followed by '|x|5'.
            queryBuilder.append("\t\t\tcase when tparams3.NETWORKPARAMETERVALUE IS not null   ");
            queryBuilder.append("\t\t\tthen tparams3.parametername||'|'||tparams3.NETWORKPARAMETERVALUE||'|'|| tparams3.connectionid     ");
            queryBuilder.append("\t\t\twhen tparams1.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("\t\t\tthen tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid else null end , ',')     ");
            queryBuilder.append("\t\t\twithin group (order by  case when tparams3.NETWORKPARAMETERVALUE IS not null   ");
            queryBuilder.append("\t\t\tthen tparams3.parametername||'|'||tparams3.NETWORKPARAMETERVALUE||'|'|| tparams3.connectionid     ");
            queryBuilder.append("\t\t\twhen tparams1.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("\t\t\tthen tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid else null end) as admin_state,  ");

            // Any NEP whose fdn contains ':ODU:' reports the layer rate 'ODU'; all others keep
            // nep.layerrate.
            queryBuilder.append("\t\t\tcase when nep.fdn like '%:ODU:%' then 'ODU' else nep.layerrate end as layerratename,case when");
            // The CEP rates come from CEP_ELIGIBLE_PORTS only if a pots server row matched or the
            // port has ifctps=0, and the regex finds a hit. The pattern ',OS|2,' is an
            // alternation, so it matches either ',OS' or '2,' inside the comma-wrapped,
            // upper-cased PTPERATE. Example: 'os4' becomes ',OS4,', which matches, and the
            // distinct input rates are comma-joined. Otherwise the value is nep.layerrate.
            queryBuilder.append("\t\t\t(pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0 ) then LISTAGG(distinct cep_port.INPUTCONNERATE, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)");
            queryBuilder.append("\t\t\telse nep.layerrate end as CEPLAYERRATENAME, ");


            // encapsulation and TPPORTROLE are single values from parameter-name joins. Both are
            // in the GROUP BY, so differing values split the NEP into separate rows.
            queryBuilder.append("\t\t\ttparams2.NETWORKPARAMETERVALUE as encapsulation,tparams7.NETWORKPARAMETERVALUE as TPPORTROLE,      ");
            queryBuilder.append("\t\t\tcase when nep.layerrate = 'OCH' and tparams4.tpid is not null then ");

                    queryBuilder.append("\t\t\tlistagg(distinct tparams4.PARAMETERNAME ||'='|| tparams4.NETWORKPARAMETERVALUE /** ||'='||((10000+to_number(tparams4.NETWORKPARAMETERVALUE))/100) * 1000000 **/ , ',') ");

            queryBuilder.append("\t\t\twithin group (order by tparams4.tpid) else null end as FREQUENCYPARAM,n.model, tparams5.NETWORKPARAMETERVALUE as psdmode, params.CONNECTIONPARAMETERVALUE flexgrid,ncc.connectionid, tparams6.networkparametervalue granularity,tp.tpcardname as CARDNAME  ");
            queryBuilder.append("\t\t\tfrom tapi_node_edge_point_uuid_fdn_mapper nep join ");
            // The :nep_uuid bind sits in the join condition, so it restricts the whole CTE to one
            // NEP.
            queryBuilder.append("\t\t\ttp tp on tp.tpid=nep.identifier and nep.uuid = :nep_uuid");
            queryBuilder.append("\t\t\tjoin ason_ne n on n.wdmnodehandle = tp.neid ");
            queryBuilder.append("\t\t\tjoin tapi_node_uuid_fdn_mapper node on node.uuid = nep.parentuuid ");
            // For tptype 2 tps with OTSIGID > 0, OTSIGTP finds the tp on the same NE and slot
            // whose PORTDESIGNATOR equals OTSIGID and whose primary rate is 100. Its otsilist is a
            // fallback source for the ptp match pattern below.
            queryBuilder.append("            LEFT JOIN tp OTSIGTP ON (tp.tptype=2 AND tp.OTSIGID>0 AND tp.SLOTINFO IS NOT NULL AND  OTSIGTP.SLOTINFO IS NOT NULL AND    ");
            queryBuilder.append("            \t\ttp.OTSIGID = OTSIGTP.PORTDESIGNATOR AND OTSIGTP.TPPRIMARYRATE = 100 AND tp.SLOTINFO = OTSIGTP.SLOTINFO AND tp.NEID = OTSIGTP.neid)     ");
            // For tptype other than 2, ptp is the tp itself. For tptype 2, ptp is a tptype 0 tp on
            // the same NE and slot, matched by a native-name pattern. Slots ending in 71 or 72,
            // native names containing PTF, and names like 'ODUP…_…' are excluded. ESCAPE '/' makes
            // '/_' a literal underscore.
            queryBuilder.append("            \t\tLEFT JOIN tp ptp ON tp.neid = ptp.neid AND tp.slotinfo = ptp.slotinfo AND ((tp.tptype!=2 AND tp.tpid=ptp.tpid)  OR      ");
            queryBuilder.append("            \t\t(tp.tptype = 2  AND tp.slotinfo IS NOT NULL AND      ");
            queryBuilder.append("            \t\t tp.slotinfo NOT LIKE '%71' AND tp.slotinfo NOT LIKE '%72' AND tp.tpnativename NOT LIKE 'ODUP%/_%' ESCAPE '/'  and tp.TPNATIVENAME not like '%PTF%'      ");
            queryBuilder.append("            \t\t AND ptp.tptype = 0 AND ptp.tpnativename LIKE      ");
            // The pattern is '%-' + slotinfo before '/' + '-' + slotinfo after '/' + '-' + a
            // suffix. The suffix is chosen in this order: tp.otsilist up to its first '&', all of
            // tp.otsilist, OTSIGTP.otsilist up to '&', then all of OTSIGTP.otsilist. Example:
            // slotinfo '1/4' with otsilist '3&5' gives '%-1-4-3'; Oracle treats the substr start
            // position 0 as 1.
            queryBuilder.append("            \t\tCASE   WHEN ( tp.otsilist IS NOT NULL AND (instr(tp.otsilist,'&',1) <> 0))  ");
            queryBuilder.append("            \t \t\tTHEN ( '%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || substr(tp.otsilist,0,instr(tp.otsilist,'&',1)-1))     ");
            queryBuilder.append("            \t\tWHEN ( tp.otsilist IS NOT NULL ) THEN ('%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || tp.otsilist)     ");
            queryBuilder.append("            \t\tWHEN ( tp.OTSIGID>0 AND OTSIGTP.otsilist IS NOT NULL AND ( instr(OTSIGTP.otsilist, '&',1) <> 0 ))      ");
            queryBuilder.append("            \t\t\tTHEN '%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || substr(OTSIGTP.otsilist,0,instr(OTSIGTP.otsilist,'&',1)-1)     ");
            queryBuilder.append("            \t\tWHEN ( tp.OTSIGID>0 AND OTSIGTP.otsilist IS NOT NULL ) THEN ('%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || OTSIGTP.otsilist)     ");
            // Fallback suffix: the text after the last '-' of tp.tpnativename. Example:
            // 'ABC-1-4-2' with no otsilist and OTSIGID 0 gives the pattern '%-1-4-2'.
            queryBuilder.append("            \t\tELSE (  '%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || substr(tp.tpnativename,instr(tp.tpnativename,'-',-1 )+ 1))     ");
            queryBuilder.append("            \t\tEND))     ");
            // The access port is looked up by ptp.tpid, so it exists only where ptp matched. The
            // left join keeps the NEP, with null access_port_uuid and deviceuuid, when it does
            // not.
            queryBuilder.append("\t\t\tleft join tapi_access_port_uuid_fdn_mapper accessport on accessport.identifier = ptp.tpid ");
            // Eligible CEP ports are considered only for DSR NEPs, matched on card type and
            // limited to input rates 200, 406 and 9999.
            queryBuilder.append("\t\t\tleft join CEP_ELIGIBLE_PORTS  cep_port on  tp.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE  in (200,406,9999) and nep.layerrate = 'DSR' ");
            // A pots row is required only for ports with ifctps=1. Ports with ifctps=0 pass the
            // CEPLAYERRATENAME test without one.
            queryBuilder.append("\t\t\tleft join potentialctpids pots on pots.servertpid=tp.tpid and pots.ctprate=200 and cep_port.ifctps=1");
            // Unlike the node query, these two joins do not filter null values. The admin_state
            // CASE skips nulls instead.
            queryBuilder.append("\t\t\tleft join TPPARAMETERS tparams1 on (tp.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426)) ");
            queryBuilder.append("\t\t\tleft join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1294)) ");
            queryBuilder.append("\t\t\tleft join TPPARAMETERS tparams2 on (tp.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null) ");
            // Only parameter values other than '0' are joined. The result feeds FREQUENCYPARAM,
            // which is non-null only for OCH NEPs.
            queryBuilder.append("\t\t\tleft join tpparameters tparams4 on (tp.TPID = tparams4.TPID and (tparams4.PARAMETERNAME = 1551 or tparams4.PARAMETERNAME between 1403 and 1410)) and tparams4.NETWORKPARAMETERVALUE <> '0' ");
            queryBuilder.append("\t\t\tleft join TPPARAMETERS tparams5 on (tp.TPID = tparams5.TPID AND tparams5.PARAMETERNAME in(797)) ");
            queryBuilder.append("\t\t\tleft join TPPARAMETERS tparams7 on (tp.TPID = tparams7.TPID AND tparams7.PARAMETERNAME in(1639)) ");
            // Finds any connection component where this NEP's tp is the source or the sink. It is
            // used only to detect an ENES node at the other end.
            queryBuilder.append("\t\t\tleft join nccomponent ncc1 on ncc1.srctpid = nep.identifier  or  ncc1.sinktpid = nep.identifier ");
            // nnetype is a grouped column, so a NEP with connections both to ENES nodes and to
            // other nodes can yield two rows: one with 2 and one with null.
            queryBuilder.append("\t\t\tleft join ENES otherend on (otherend.handle = ncc1.srcneid or otherend.handle = ncc1.sinkneid) ");
            // omsctp rows are child tps of the NEP's tp (ptpid) with primary rate 40, joined only
            // for OCH NEPs. The flexgrid, connectionid and granularity columns depend on them.
            queryBuilder.append("\t\t\t  left join tp omsctp on omsctp.ptpid =  nep.identifier and omsctp.tpprimaryrate = 40 and nep.layerrate ='OCH' ");
            queryBuilder.append("\t\t\t  left join nccomponent ncc on ncc.srctpid =omsctp.tpid  or  ncc.sinktpid =omsctp.tpid  ");
            // The FlexGridEnabled parameter of the connection through omsctp becomes the flexgrid
            // column. The condition on the parameter name continues on the next appended line.
            queryBuilder.append("\t\t\t  left join connectionparameters params on params.connectionid = ncc.connectionid  ");
            queryBuilder.append("\t\t\t  and params.connectionparametername ='FlexGridEnabled'   \t");

            // omsctp.ptpid equals the NEP's identifier, so granularity comes from the NEP's own tp
            // parameters, but only when an omsctp row exists. More than one matching parameter
            // gives more than one row.
            queryBuilder.append("\t\t\t  left join tpparameters tparams6 on (omsctp.ptpid = tparams6.TPID and tparams6.PARAMETERNAME  in (1351,1345,1448)) ");
            // Every non-aggregated select column must appear in this GROUP BY, or Oracle rejects
            // the statement. Any column added above must also be added here.
            queryBuilder.append("\t\t\tgroup by nep.uuid,nep.fdn,n.userlabel,tp.effectiverate, tp.slotinfo, tparams4.tpid, tp.tpnativename,tp.frequency, tp.tpdirection, nep.layerrate, cep_port.cardType, ");
            queryBuilder.append("\t\t\ttparams3.NETWORKPARAMETERVALUE, tparams1.NETWORKPARAMETERVALUE, tparams2.NETWORKPARAMETERVALUE, accessport.uuid, accessport.parentuuid, node.uuid, nep.identifier,n.model, tparams5.NETWORKPARAMETERVALUE, params.CONNECTIONPARAMETERVALUE ");
            queryBuilder.append("\t\t\t,ncc.connectionid ,tparams6.networkparametervalue,tparams7.networkparametervalue,tp.tpcardname,otherend.nnetype,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE)");
            // The outer select reads filterNEP. It replaces CEPLAYERRATENAME with a
            // capability-checked list and passes the other columns through unchanged.
            queryBuilder.append("\t\t\tselect fNEP.nodeuuid,fNEP.nnetype,fNEP.frequency, ");
            queryBuilder.append("\t\t\tfNEP.NODE_EDGE_POINT_UUID, fNEP.NODE_EDGE_POINT_FDN, ");
            queryBuilder.append("\t\t\tfNEP.access_port_uuid,fNEP.deviceuuid, ");
            queryBuilder.append("\t\t\tfNEP.nename,fNEP.effectiverate, fNEP.tpnativename,fNEP.frequency, fNEP.tpdirection,fNEP.tpid, fNEP.slotinfo, ");
            queryBuilder.append("\t\t\tfNEP.admin_state,  ");
            queryBuilder.append("\t\t\tfNEP.layerratename,LISTAGG(distinct ");


            // The WHEN branches are tried in order. With a capability row on a DSR NEP whose
            // signaltype is a whole comma token of the list (case-insensitive), that signaltype is
            // kept. For example, '200,406' with signaltype '406' keeps '406'. Otherwise
            // 'FlexClientRate' is kept when the list contains it.
            queryBuilder.append("\t\t\tCASE when  caps_tp.availability is not null AND fNEP.layerratename = 'DSR' and regexp_like(','||fNEP.CEPLAYERRATENAME||',' , ','|| caps_tp.signaltype ||',','i') ");
            queryBuilder.append("\t\t\tTHEN caps_tp.signaltype ");
            queryBuilder.append("\t\t\twhen caps_tp.availability is not NULL AND fNEP.layerratename = 'DSR' AND regexp_like(fNEP.CEPLAYERRATENAME, 'FlexClientRate', 'i')  THEN 'FlexClientRate' ");
            // With no capability row, or for a non-DSR NEP, the whole inner list is passed
            // through. A DSR NEP whose capability rows match neither test gets the empty literal.
            queryBuilder.append("\t\t\twhen caps_tp.availability is null then fNEP.CEPLAYERRATENAME ");
            queryBuilder.append("\t\t\tWHEN fNEP.layerratename <> 'DSR' THEN fNEP.CEPLAYERRATENAME ");
            queryBuilder.append("\t\t\tELSE ");
            queryBuilder.append("\t\t\t'' END, ");
            // listagg distinct merges the values chosen for each capability row of the same NEP
            // into one comma list.
            queryBuilder.append("\t\t\t',') WITHIN GROUP (ORDER BY fNEP.CEPLAYERRATENAME) as CEPLAYERRATENAME, ");


            queryBuilder.append("\t\t\tfNEP.encapsulation, fNEP.tpportrole, ");
            queryBuilder.append("\t\t\tfNEP.FREQUENCYPARAM,fNEP.model, fNEP.psdmode, fNEP.flexgrid,fNEP.connectionid, fNEP.granularity,fNEP.CARDNAME  ");
            queryBuilder.append("\t\t\tfrom filterNEP fNEP");
            // Several capconstrainedtp rows per tp multiply the rows here. The outer GROUP BY
            // folds them back into one row per NEP.
            queryBuilder.append("\t\t\tleft join capconstrainedtp caps_tp on caps_tp.tpid = fNEP.tpid ");
            // Drops NEPs whose inner CEPLAYERRATENAME fell back to the plain 'DSR' layer rate.
            // Rows where that value is null are dropped as well, since a comparison with null is
            // not true.
            queryBuilder.append("\t\t\twhere fNEP.CEPLAYERRATENAME <> 'DSR'");
            queryBuilder.append("\t\t\tgroup by fNEP.nodeuuid,fNEP.nnetype, ");
            queryBuilder.append("\t\t\tfNEP.NODE_EDGE_POINT_UUID, fNEP.NODE_EDGE_POINT_FDN, ");
            queryBuilder.append("\t\t\tfNEP.access_port_uuid,fNEP.deviceuuid, ");
                    queryBuilder.append("\t\t\tfNEP.nename,fNEP.effectiverate, fNEP.tpnativename,fNEP.frequency, fNEP.tpdirection,fNEP.tpid, fNEP.slotinfo, ");
            queryBuilder.append("\t\t\tfNEP.admin_state,  ");
            queryBuilder.append("\t\t\tfNEP.layerratename, ");
            queryBuilder.append("\t\t\tfNEP.encapsulation, fNEP.tpportrole, ");
            queryBuilder.append("\t\t\tfNEP.FREQUENCYPARAM,fNEP.model, fNEP.psdmode, fNEP.flexgrid,fNEP.connectionid, fNEP.granularity,fNEP.CARDNAME");

            // String.valueOf on the builder gives the same text as toString. The result is cached
            // for later calls.
            getNEPDetails = String.valueOf(queryBuilder);
        }

        return getNEPDetails;
    }


    /**
     * Builds the NEP detail query for every NEP of the node bound to :node_uuid. It has the same
     * two-stage shape as getNepDetails, without the ENES CTE and the nnetype column.
     */
    public  String getNepDetailsForNode() {
        if (null == getNepDetailsForNode) {
            StringBuilder queryBuilder = new StringBuilder();

            queryBuilder.append("            with filterNEP as(");
            queryBuilder.append("            select distinct node.uuid as nodeuuid,      ");
            queryBuilder.append("            nep.uuid as NODE_EDGE_POINT_UUID, nep.fdn as NODE_EDGE_POINT_FDN,       ");
            queryBuilder.append("            accessport.uuid as access_port_uuid, accessport.parentuuid as deviceuuid,       ");
            queryBuilder.append("            n.userlabel as nename,tp.effectiverate, tp.tpnativename,tp.frequency, tp.tpdirection,nep.identifier as tpid, tp.slotinfo,         ");
            queryBuilder.append("            listagg(distinct    ");
            queryBuilder.append("            case when tparams3.NETWORKPARAMETERVALUE IS not null   ");
            queryBuilder.append("            then tparams3.parametername||'|'||tparams3.NETWORKPARAMETERVALUE||'|'|| tparams3.connectionid     ");
            queryBuilder.append("            when tparams1.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("            then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid else null end , ',')     ");
            queryBuilder.append("            within group (order by  case when tparams3.NETWORKPARAMETERVALUE IS not null   ");
            queryBuilder.append("            then tparams3.parametername||'|'||tparams3.NETWORKPARAMETERVALUE||'|'|| tparams3.connectionid  ");
            queryBuilder.append("            when tparams1.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("            then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid else null end) as admin_state,  ");
            queryBuilder.append("            case when nep.fdn like '%:ODU:%' then 'ODU' else nep.layerrate end as layerratename,     ");
            queryBuilder.append("            case when");
            queryBuilder.append("            (pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0 ) then LISTAGG(distinct cep_port.INPUTCONNERATE, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)");
            queryBuilder.append("            else nep.layerrate end as CEPLAYERRATENAME,      ");
            queryBuilder.append("            tparams2.NETWORKPARAMETERVALUE as encapsulation, tparams7.NETWORKPARAMETERVALUE as TPPORTROLE,          ");
            queryBuilder.append("            case when nep.layerrate = 'OCH' and tparams4.tpid is not null then     ");
            queryBuilder.append("            listagg(distinct tparams4.PARAMETERNAME ||'='|| tparams4.NETWORKPARAMETERVALUE /** ||'='||((10000+to_number(tparams4.NETWORKPARAMETERVALUE))/100) * 1000000 **/, ',')     ");
            queryBuilder.append("            within group (order by tparams4.tpid) else null end as FREQUENCYPARAM,n.model, tparams5.NETWORKPARAMETERVALUE  as psdmode,  params.CONNECTIONPARAMETERVALUE flexgrid,ncc.connectionid ,tparams6.networkparametervalue granularity,tp.tpcardname as CARDNAME     ");
            queryBuilder.append("            from ason_ne n    ");
            // The query starts from ason_ne and reaches the node through neid. It then takes each
            // NEP whose parentuuid is that node, so an unknown uuid returns no rows.
            queryBuilder.append("            join tapi_node_uuid_fdn_mapper node on n.neid = node.neid and node.uuid = :node_uuid      ");
            queryBuilder.append("            join tapi_node_edge_point_uuid_fdn_mapper nep on nep.parentuuid = node.uuid     ");
            queryBuilder.append("            join tp tp on tp.tpid = nep.identifier      ");
            queryBuilder.append("            LEFT JOIN tp OTSIGTP ON (tp.tptype=2 AND tp.OTSIGID>0 AND tp.SLOTINFO IS NOT NULL AND  OTSIGTP.SLOTINFO IS NOT NULL AND    ");
            queryBuilder.append("            \t\ttp.OTSIGID = OTSIGTP.PORTDESIGNATOR AND OTSIGTP.TPPRIMARYRATE = 100 AND tp.SLOTINFO = OTSIGTP.SLOTINFO AND tp.NEID = OTSIGTP.neid)     ");
            queryBuilder.append("            \t\tLEFT JOIN tp ptp ON tp.neid = ptp.neid AND tp.slotinfo = ptp.slotinfo AND ((tp.tptype!=2 AND tp.tpid=ptp.tpid)  OR      ");
            queryBuilder.append("            \t\t(tp.tptype = 2  AND tp.slotinfo IS NOT NULL AND      ");
            queryBuilder.append("            \t\t tp.slotinfo NOT LIKE '%71' AND tp.slotinfo NOT LIKE '%72' AND tp.tpnativename NOT LIKE 'ODUP%/_%' ESCAPE '/'  and tp.TPNATIVENAME not like '%PTF%'      ");
            queryBuilder.append("            \t\t AND ptp.tptype = 0 AND ptp.tpnativename LIKE      ");
            queryBuilder.append("            \t\tCASE   WHEN ( tp.otsilist IS NOT NULL AND (instr(tp.otsilist,'&',1) <> 0))  ");
            queryBuilder.append("            \t \t\tTHEN ( '%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || substr(tp.otsilist,0,instr(tp.otsilist,'&',1)-1))     ");
            queryBuilder.append("            \t\tWHEN ( tp.otsilist IS NOT NULL ) THEN ('%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || tp.otsilist)     ");
            queryBuilder.append("            \t\tWHEN ( tp.OTSIGID>0 AND OTSIGTP.otsilist IS NOT NULL AND ( instr(OTSIGTP.otsilist, '&',1) <> 0 ))      ");
            queryBuilder.append("            \t\t\tTHEN '%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || substr(OTSIGTP.otsilist,0,instr(OTSIGTP.otsilist,'&',1)-1)     ");
            queryBuilder.append("            \t\tWHEN ( tp.OTSIGID>0 AND OTSIGTP.otsilist IS NOT NULL ) THEN ('%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || OTSIGTP.otsilist)     ");
            queryBuilder.append("            \t\tELSE (  '%-' || substr(tp.slotinfo,1,\tinstr(tp.SLOTINFO,\t'/')-1) || '-' || substr(tp.SLOTINFO,instr(tp.SLOTINFO,'/')+ 1) || '-' || substr(tp.tpnativename,instr(tp.tpnativename,'-',-1 )+ 1))     ");
            queryBuilder.append("            \t\tEND))     ");
            queryBuilder.append("            left join tapi_access_port_uuid_fdn_mapper accessport on accessport.identifier = ptp.tpid        ");
            queryBuilder.append("            left join CEP_ELIGIBLE_PORTS  cep_port on  tp.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE  in (200, 406,9999) and nep.layerrate = 'DSR' ");
            queryBuilder.append("            left join potentialctpids pots on pots.servertpid=tp.tpid and pots.ctprate=200 and cep_port.ifctps=1");
            // Putting 'is not null' in the ON clause makes a parameter row with a null value act
            // as missing. The left join still keeps the NEP.
            queryBuilder.append("            left join TPPARAMETERS tparams1 on (tp.TPID = tparams1.TPID AND tparams1.PARAMETERNAME = 426 and tparams1.NETWORKPARAMETERVALUE is not null)      ");
            queryBuilder.append("            left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME = 1294 and tparams3.NETWORKPARAMETERVALUE is not null)      ");
            queryBuilder.append("            left join TPPARAMETERS tparams2 on (tp.TPID = tparams2.TPID AND tparams2.PARAMETERNAME = 117 and tparams2.NETWORKPARAMETERVALUE is not null)      ");
            queryBuilder.append("            left join tpparameters tparams4 on (tp.TPID = tparams4.TPID and (tparams4.PARAMETERNAME = 1551 or tparams4.PARAMETERNAME between 1403 and 1410 )) and tparams4.NETWORKPARAMETERVALUE <> '0'        ");
            queryBuilder.append("            and tparams4.NETWORKPARAMETERVALUE is not null    ");
            queryBuilder.append("            left join tpparameters tparams5 on (tp.TPID = tparams5.TPID and tparams5.PARAMETERNAME = 797 and tparams5.NETWORKPARAMETERVALUE is not null)      ");
            queryBuilder.append("            left join tpparameters tparams7 on (tp.TPID = tparams7.TPID and tparams7.PARAMETERNAME = 1639)      ");
            queryBuilder.append("            left join tp omsctp on omsctp.ptpid =  nep.identifier and omsctp.tpprimaryrate = 40 and nep.layerrate ='OCH'     ");
            // The IN form matches omsctp as either the source or the sink tp of the component, the
            // same as an OR of two equalities.
            queryBuilder.append("            left join nccomponent ncc on  omsctp.tpid in (ncc.srctpid, ncc.sinktpid)    ");
            queryBuilder.append("            left join connectionparameters params on params.connectionid = ncc.connectionid  and params.connectionparametername ='FlexGridEnabled'       ");

            queryBuilder.append("            left join tpparameters tparams6 on (omsctp.ptpid = tparams6.TPID and tparams6.PARAMETERNAME  in (1351,1345,1448) and    ");
            queryBuilder.append("            tparams6.NETWORKPARAMETERVALUE is not null)     ");
            // tparams4.tpid is grouped, so FREQUENCYPARAM aggregates per NEP. Any new select
            // column must be added to this list.
            queryBuilder.append("            group by nep.uuid,nep.fdn,n.userlabel,tp.effectiverate, tp.slotinfo, tp.tpnativename,tp.frequency, tp.tpdirection, nep.layerrate, cep_port.cardType,      ");
            queryBuilder.append("            tparams3.NETWORKPARAMETERVALUE, tparams1.NETWORKPARAMETERVALUE, tparams4.tpid, tparams2.NETWORKPARAMETERVALUE, accessport.uuid,    ");
            queryBuilder.append("            accessport.parentuuid, node.uuid,nep.identifier,n.model, tparams5.NETWORKPARAMETERVALUE,    ");
            queryBuilder.append("            params.CONNECTIONPARAMETERVALUE ,ncc.connectionid,tparams6.networkparametervalue,tparams7.networkparametervalue,tp.tpcardname,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE)");
            queryBuilder.append("            select fNEP.nodeuuid,      ");
            queryBuilder.append("            fNEP.NODE_EDGE_POINT_UUID, fNEP.NODE_EDGE_POINT_FDN,       ");
            queryBuilder.append("            fNEP.access_port_uuid, fNEP.deviceuuid,       ");
            queryBuilder.append("            fNEP.nename,fNEP.effectiverate, fNEP.tpnativename,fNEP.frequency, fNEP.tpdirection,fNEP.tpid, fNEP.slotinfo,         ");
            queryBuilder.append("            fNEP.admin_state,  ");
            queryBuilder.append("            fNEP.layerratename,     ");
            queryBuilder.append("            LISTAGG(distinct ");
            
            queryBuilder.append("\t\t     CASE when caps_tp.availability is not null AND fNEP.layerratename = 'DSR' and regexp_like(','||fNEP.CEPLAYERRATENAME||',' , ','|| caps_tp.signaltype ||',','i') ");
            queryBuilder.append("\t         THEN caps_tp.signaltype ");
            queryBuilder.append("\t\t     when caps_tp.availability is not NULL AND fNEP.layerratename = 'DSR' AND regexp_like(fNEP.CEPLAYERRATENAME, 'FlexClientRate', 'i')  THEN 'FlexClientRate' ");
            queryBuilder.append("\t         when caps_tp.availability is NULL then fNEP.CEPLAYERRATENAME ");
            queryBuilder.append("\t         WHEN fNEP.layerratename <> 'DSR' THEN fNEP.CEPLAYERRATENAME ");
            queryBuilder.append("\t         ELSE ");
            queryBuilder.append("\t         '' END, ");            
            queryBuilder.append("            ',') WITHIN GROUP (ORDER BY fNEP.CEPLAYERRATENAME) as CEPLAYERRATENAME,      ");

            queryBuilder.append("            fNEP.encapsulation, fNEP.tpportrole,     ");
            queryBuilder.append("            fNEP.FREQUENCYPARAM,fNEP.model,fNEP.psdmode, fNEP.flexgrid,fNEP.connectionid ,fNEP.granularity,fNEP.CARDNAME from filterNEP fNEP");
            queryBuilder.append("            left join capconstrainedtp caps_tp on caps_tp.tpid = fNEP.tpid ");
            queryBuilder.append("            where fNEP.CEPLAYERRATENAME <> 'DSR'");
            queryBuilder.append("            group by fNEP.nodeuuid,      ");
            queryBuilder.append("            fNEP.NODE_EDGE_POINT_UUID, fNEP.NODE_EDGE_POINT_FDN,       ");
            queryBuilder.append("            fNEP.access_port_uuid, fNEP.deviceuuid,       ");
            queryBuilder.append("            fNEP.nename,fNEP.effectiverate, fNEP.tpnativename,fNEP.frequency, fNEP.tpdirection,fNEP.tpid, fNEP.slotinfo,         ");
            queryBuilder.append("            fNEP.admin_state,  ");
            queryBuilder.append("            fNEP.layerratename,      ");
            queryBuilder.append("            fNEP.encapsulation, fNEP.tpportrole,     ");
            queryBuilder.append("            fNEP.FREQUENCYPARAM,fNEP.model,fNEP.psdmode, fNEP.flexgrid,fNEP.connectionid ,fNEP.granularity,fNEP.CARDNAME");

            getNepDetailsForNode = String.valueOf(queryBuilder);
        }
        return getNepDetailsForNode;
    }



    /**
     * Builds the NEP detail query for every node listed in top_temp_string, with no bind
     * parameters. FREQUENCYPARAM is a constant null, and the flexgrid, connectionid and
     * granularity columns are absent.
     */
    public String getNepDetailsForTopology() {

        if (null == getNepDetailsForTopology) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("\t\twith filterNEP as( select distinct node.uuid as nodeuuid, ");
            queryBuilder.append("\t\tnep.uuid as NODE_EDGE_POINT_UUID, nep.fdn as NODE_EDGE_POINT_FDN,  ");
            queryBuilder.append("\t\taccessport.uuid as access_port_uuid, accessport.parentuuid as deviceuuid,  ");
            queryBuilder.append("\t\tn.userlabel as nename,tp.effectiverate, tp.tpnativename,tp.frequency, tp.tpdirection,nep.identifier as tpid, tp.slotinfo, ");
            queryBuilder.append("\t\tlistagg(distinct    ");
            queryBuilder.append("\t\tcase when tparams3.NETWORKPARAMETERVALUE IS not null   ");
            queryBuilder.append("\t\tthen tparams3.parametername||'|'||tparams3.NETWORKPARAMETERVALUE||'|'|| tparams3.connectionid");
            queryBuilder.append("\t\twhen tparams1.NETWORKPARAMETERVALUE is not null ");
            queryBuilder.append("\t\tthen tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid");
            queryBuilder.append("\t\telse null");
            queryBuilder.append("\t\tend , ',')     ");
            queryBuilder.append("\t\twithin group (order by  case when tparams3.NETWORKPARAMETERVALUE IS not null   ");
            queryBuilder.append("\t\tthen tparams3.parametername||'|'||tparams3.NETWORKPARAMETERVALUE||'|'|| tparams3.connectionid     ");
            queryBuilder.append("\t\twhen tparams1.NETWORKPARAMETERVALUE is not null");
            queryBuilder.append("\t\tthen tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid else null end) as admin_state,  ");
            queryBuilder.append("\t\tcase when nep.fdn like '%:ODU:%' then 'ODU' else nep.layerrate end as layerratename, case when");
            queryBuilder.append("\t\t(pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0 ) then LISTAGG(distinct cep_port.INPUTCONNERATE, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)");
            queryBuilder.append("\t\telse nep.layerrate end as CEPLAYERRATENAME, ");
            // Here the alias tparams6 holds the port-role parameter that tparams7 holds in the
            // other two detail queries.
            queryBuilder.append("\t\ttparams2.NETWORKPARAMETERVALUE as encapsulation, tparams6.NETWORKPARAMETERVALUE as TPPORTROLE, ");
            queryBuilder.append("\t\tnull as FREQUENCYPARAM,n.model, tparams5.NETWORKPARAMETERVALUE as psdmode,tp.tpcardname as CARDNAME ");
            queryBuilder.append("\t\tfrom tp tp  ");
            queryBuilder.append("\t\tjoin ason_ne n on n.wdmnodehandle = tp.neid ");
            queryBuilder.append("\t\tjoin tapi_node_edge_point_uuid_fdn_mapper nep on nep.identifier = tp.tpid ");
            // Only NEPs whose parent node uuid appears as a name in top_temp_string are returned.
            // That table must hold the wanted node uuids before the query runs, and an empty table
            // gives an empty result.
            queryBuilder.append("\t\tjoin top_temp_string tts ON tts.name=nep.parentuuid ");
            queryBuilder.append("\t\tjoin tapi_node_uuid_fdn_mapper node on node.uuid = nep.parentuuid AND tts.name=node.uuid ");
            // The access port is matched directly on the NEP identifier. There is no OTSIGTP or
            // ptp pattern join in this query.
            queryBuilder.append("\t\tleft join tapi_access_port_uuid_fdn_mapper accessport on accessport.identifier = nep.identifier ");
            // CEP rows can multiply NEP rows. distinct and the GROUP BY collapse them, since no
            // CEP column is selected.
            queryBuilder.append("\t\tleft join tapi_connection_endpoint_uuid_fdn_mapper cep on cep.parentuuid = nep.uuid ");
            queryBuilder.append("\t\tleft join CEP_ELIGIBLE_PORTS  cep_port on  tp.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE  in (200,406, 9999) and nep.layerrate = 'DSR' ");
            queryBuilder.append("\t\tleft join potentialctpids pots on pots.servertpid=tp.tpid and pots.ctprate=200 and cep_port.ifctps=1");
            queryBuilder.append("\t\tleft join TPPARAMETERS tparams1 on (tp.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426)) ");
            queryBuilder.append("\t\tleft join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1294)) ");
            queryBuilder.append("\t\tleft join TPPARAMETERS tparams2 on (tp.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null) ");
            queryBuilder.append("\t\tleft join tpparameters tparams5 on (tp.TPID = tparams5.TPID and tparams5.PARAMETERNAME = 797) ");
            queryBuilder.append("\t\tleft join tpparameters tparams6 on (tp.TPID = tparams6.TPID and tparams6.PARAMETERNAME = 1639) ");
            queryBuilder.append("\t\tgroup by nep.uuid,nep.fdn,n.userlabel,tp.effectiverate, tp.slotinfo, tp.tpnativename,tp.frequency, tp.tpdirection, nep.layerrate, cep_port.cardType, ");
            queryBuilder.append("\t\ttparams3.NETWORKPARAMETERVALUE, tparams1.NETWORKPARAMETERVALUE, tparams2.NETWORKPARAMETERVALUE, accessport.uuid, accessport.parentuuid, node.uuid, nep.identifier,n.model,");
            queryBuilder.append("\t\ttparams5.NETWORKPARAMETERVALUE,tparams6.NETWORKPARAMETERVALUE,tp.tpcardname,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE )");
            queryBuilder.append("\t\tselect fNEP.nodeuuid, ");
            queryBuilder.append("\t\tfNEP.NODE_EDGE_POINT_UUID, fNEP.NODE_EDGE_POINT_FDN,  ");
            queryBuilder.append("\t\tfNEP.access_port_uuid,fNEP.deviceuuid,  ");
            queryBuilder.append("\t\tfNEP.nename,fNEP.effectiverate,fNEP.tpnativename,fNEP.frequency, fNEP.tpdirection,fNEP.tpid,fNEP.slotinfo, ");
            queryBuilder.append("\t\tfNEP.admin_state,  ");
            queryBuilder.append("\t\tfNEP.layerratename,LISTAGG(distinct CASE when caps_tp.availability is not null AND fNEP.layerratename = 'DSR' and regexp_like(','||fNEP.CEPLAYERRATENAME||',' , ','|| caps_tp.signaltype ||',','i') ");
            queryBuilder.append("\t\tTHEN caps_tp.signaltype ");
            queryBuilder.append("\t\twhen caps_tp.availability is not NULL AND fNEP.layerratename = 'DSR' AND regexp_like(fNEP.CEPLAYERRATENAME, 'FlexClientRate', 'i')  THEN 'FlexClientRate' ");
            queryBuilder.append("\t\twhen caps_tp.availability is NULL then fNEP.CEPLAYERRATENAME ");
            queryBuilder.append("\t\tWHEN fNEP.layerratename <> 'DSR' THEN fNEP.CEPLAYERRATENAME ");
            queryBuilder.append("\t\tELSE ");
            queryBuilder.append("\t\t'' END, ',') WITHIN GROUP (ORDER BY fNEP.CEPLAYERRATENAME) as CEPLAYERRATENAME, ");
            queryBuilder.append("\t\tfNEP.encapsulation, fNEP.TPPORTROLE, ");
            queryBuilder.append("\t\tfNEP.FREQUENCYPARAM,fNEP.model,fNEP.psdmode,fNEP.CARDNAME from filterNEP fNEP");
            queryBuilder.append("\t\tleft join capconstrainedtp caps_tp on caps_tp.tpid = fNEP.tpid ");
            // Same filter as the other detail queries: NEPs whose rate list fell back to 'DSR' or
            // is null are excluded.
            queryBuilder.append("\t\twhere fNEP.CEPLAYERRATENAME <> 'DSR'");
            queryBuilder.append("\t\tgroup by  fNEP.nodeuuid, ");
            queryBuilder.append("\t\tfNEP.NODE_EDGE_POINT_UUID, fNEP.NODE_EDGE_POINT_FDN,  ");
            queryBuilder.append("\t\tfNEP.access_port_uuid,fNEP.deviceuuid,  ");
            queryBuilder.append("\t\tfNEP.nename,fNEP.effectiverate,fNEP.tpnativename,fNEP.frequency, fNEP.tpdirection,fNEP.tpid,fNEP.slotinfo, ");
            queryBuilder.append("\t\tfNEP.admin_state,  ");
            queryBuilder.append("\t\tfNEP.layerratename, ");
            queryBuilder.append("\t\tfNEP.encapsulation, fNEP.TPPORTROLE, ");
            queryBuilder.append("\t\tfNEP.FREQUENCYPARAM,fNEP.model,fNEP.psdmode,fNEP.CARDNAME");

            getNepDetailsForTopology = String.valueOf(queryBuilder);
        }
        return getNepDetailsForTopology;
    }

    /**
     * Static builder, callable without the bean. It returns the NE name, software version and the
     * slmSysMode attribute value for Wavelite NEs whose type-'2' equipment backs the node that
     * owns the NEP bound to :nep_uuid.
     */
    public static String getWaveliteModeQuery(){
    	if(null == getWaveliteModeQuery) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("\tselect n.userlabel as neName,  n.softwareversion as version, sequip.attributevalue from ason_ne n\t");
            queryBuilder.append("\tjoin sna_equipment seq on seq.neid = n.neid\t");
            queryBuilder.append("\tjoin sna_equipattribute sequip on sequip.equipid = seq.equipid\t");
            queryBuilder.append("\tjoin tapi_node_uuid_fdn_mapper tn on tn.equipid = seq.equipid\t");
            // The :nep_uuid filter is in the join condition. The later 'tn.uuid = nep.parentuuid'
            // condition ties the node to that NEP's parent.
            queryBuilder.append("\tjoin tapi_node_edge_point_uuid_fdn_mapper nep on nep.uuid = :nep_uuid\t");
            // All three conditions must hold: model 'Wavelite', equiptype '2' and attribute name
            // 'slmSysMode'. If any fails, the result is empty.
            queryBuilder.append("\twhere n.model = 'Wavelite' and seq.equiptype = '2' and sequip.attributename = 'slmSysMode'\t");
            queryBuilder.append("\tand tn.uuid = nep.parentuuid\t");
    		getWaveliteModeQuery = queryBuilder.toString();
    		}
    	
    	return getWaveliteModeQuery;
    }
    
    /**
     * Builds the string on every call, with no null check, and stores it in the static field
     * before returning it. The query yields connection spectrum and shape data for the NEP bound
     * to :uuid, provided its layer rate contains OTSIMC.
     */
    public static String getNepOtsiMcFrequency(){
    	 StringBuilder queryBuilder = new StringBuilder();
         // filteredNep holds at most the one NEP whose upper-cased layerRate contains 'OTSIMC'.
         // Any other NEP makes the whole query return nothing.
         queryBuilder.append("     with filteredNep as (select uuid,identifier,layerRate from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:uuid and regexp_like(upper(layerRate),'OTSIMC')),  ");
         queryBuilder.append("      filteredtp as (select nep.identifier as tpid,nep.uuid,nep.layerRate,tp.effectiverate,  ");
         // Collects the NEP's own tp parameters of the listed names as name=value pairs, skipping
         // null and 'UNDEFINED' values. Grouping gives one aggregated row per NEP.
         queryBuilder.append("    LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam    ");
         queryBuilder.append("    from filteredNep nep  ");
         queryBuilder.append("    join tp tp on tp.tpid=nep.identifier  ");
         queryBuilder.append("    left join tpparameters tparam on nep.identifier=tparam.tpid   ");
         queryBuilder.append("    and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null  ");
         queryBuilder.append("    and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED'   ");
         queryBuilder.append("    group by nep.identifier,nep.uuid,nep.layerRate,tp.effectiverate)  ");
         queryBuilder.append("    select distinct tpp.uuid,tpp.layerRate,tpp.tpparam,ncc.spectrumwidth,  ");
         queryBuilder.append("    connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,       ");
         queryBuilder.append("    connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET  ");
         queryBuilder.append("    from filteredtp tpp join   ");
         // Matches the NEP's own tp, or any child tp (ptpid), that has the same effective rate.
         // The connections of any of these tps are reported.
         queryBuilder.append("    tp tp on tpp.tpid in (tp.tpid,tp.ptpid)  and tp.effectiverate=tpp.effectiverate  ");
         queryBuilder.append("    join nccomponent nc on tp.tpid in (nc.srctpid,nc.sinktpid)  ");
         // Connections with connectionrate 20 are left out. The waveShape and phaseEncoding
         // parameters below are optional, so missing ones give null columns.
         queryBuilder.append("    join networkconnection ncc on ncc.connectionid=nc.connectionid and connectionrate <> 20 and tp.effectiverate=tpp.effectiverate  ");
         queryBuilder.append("    left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'       ");
         queryBuilder.append("    left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'  ");
         
         // Assigns a fresh string to the static field on each call, then returns it.
         getNepOtsiMcFrequency = queryBuilder.toString();
    	return getNepOtsiMcFrequency;
    }
    
    /**
     * Static builder, rebuilt on every call. It returns, for the NEP bound to :uuid, the spectrum
     * width, wave shape, phase encoding and frequency offset of each network connection in use on
     * one of its child tps, plus its own tp parameters.
     */
    public static String getNepOCHFrequencyQueryFromConnection() {
        StringBuilder queryBuilder = new StringBuilder();

        queryBuilder.append("            select distinct nep.uuid,nep.layerrate,tp.effectiverate,");
        queryBuilder.append("\t\t\tncc.spectrumwidth, ");
        queryBuilder.append("                       connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE,     ");
        queryBuilder.append("                       connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING,ncc.connectionid,ncc.FREQOFFSET,");
        queryBuilder.append("\t\t\t\t\t   ");
        queryBuilder.append("\t\t\t\t\t   LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group (order by tparam.tpid ) as tpparam ");
        queryBuilder.append("\t\t\t\t\t   ");
        queryBuilder.append("                        from tapi_node_edge_point_uuid_fdn_mapper nep join ");
        // Only NEPs whose upper-cased layer rate contains 'OTU' or 'OCH' and no 'X' qualify. For
        // example, 'OCH' passes, while a rate containing X such as 'OTUX' is excluded. tp here is
        // a child of the NEP's tp.
        queryBuilder.append("                       tp tp on tp.ptpid=nep.identifier and nep.uuid=:uuid and regexp_like(upper(nep.layerrate),'OTU|OCH') and upper(nep.layerrate) not like '%X%' ");
        // The child tp must be the source or sink of an lcc link with a rate other than 200. The
        // link's in-use connection leads to the component and then to the network connection.
        queryBuilder.append("                       join lcc lcc on tp.tpid in (lcc.srctp,lcc.sinktp) and lcc.lcrate <> 200 ");
        queryBuilder.append("                       join nccomponent nc on nc.connectionid=lcc.inuseconnectionid ");
        queryBuilder.append("                       join networkconnection ncc on ncc.connectionid=nc.connectionid ");
        // The parameters are read from the NEP's own tp, not from the child. Null and 'UNDEFINED'
        // values are skipped, as in getNepOtsiMcFrequency.
        queryBuilder.append("                       left join tpparameters tparam on tparam.tpid = nep.identifier ");
        queryBuilder.append("                       and tparam.PARAMETERNAME in (1336,1553,19,774) and tparam.NETWORKPARAMETERVALUE is not null ");
        queryBuilder.append("                       and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED' ");

        queryBuilder.append("                       left join  CONNECTIONPARAMETERS connparam on connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'     ");
        queryBuilder.append("                       left join  CONNECTIONPARAMETERS connparam1 on connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding' ");
        // Grouping by connection and its optional parameters gives one row per distinct
        // connection, with the parameter pairs folded into tpparam. A column added to the select
        // must be added here as well.
        queryBuilder.append("                       group by nep.uuid,ncc.spectrumwidth, ");
        queryBuilder.append("                       connparam.CONNECTIONPARAMETERVALUE ,     ");
        queryBuilder.append("                       connparam1.CONNECTIONPARAMETERVALUE,ncc.connectionid,tp.effectiverate,ncc.FREQOFFSET,nep.layerrate,tp.effectiverate  ");

        // Overwrites the static field with the new string and returns it.
        getNepOCHFrequencyQueryFromConnection = queryBuilder.toString();
    	return getNepOCHFrequencyQueryFromConnection;
    }
}

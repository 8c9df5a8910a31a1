/*
 * Builds the SQL text that lists node-edge-point rows for one termination point, plus one query
 * that finds the port tied to a given FTP. Each public getter assembles its string with a
 * StringBuilder on the first call and stores it in a static field. Later calls return the stored
 * string while that field is non-null. The SQL uses Oracle features such as dual, CONNECT BY level
 * and LISTAGG, and the caller must bind :tpid, or :ftpid for the FTP query. Most queries follow
 * one plan: CTEs narrow table tp to the requested point and gather its layer rates and parameters,
 * then UNIONed SELECTs emit one row per layer with a built FDN and UUIDs taken from the TAPI
 * mapper tables.
 */
package com.nokia.wsrc.tapi.v2.common.dao.impl;

public class TapiCommonNodeEdgePointRetrievalQueries {

	/**
	 * Cache for the string built by getNodeEdgePointRetrievalForPhotonicCardPort. It stays null
	 * until that getter runs, and the getter rebuilds the text whenever it finds null here. The
	 * other public fields below follow the same rule for their own getters.
	 */
	public static String nodeEdgePointRetrievalForPhotonicCardPort;
	public static String nodeEdgePointRetrievalForOcsCardPort;
	public static String nodeEdgePointRetrievalForPhnCardPort;
	public static String opsaOTNodeEdgePointRetrievelQuery;
	public static String ptpRetrievalForFTPQuery;
	/**
	 * Cache for getTransponderNodeEdgePointRetrievalPortQuery, filled on its first call. Unlike
	 * the other caches, it can be reached only through that getter.
	 */
	private static String transponderNodeEdgePointRetrievalPortQuery;


	/**
	 * Returns the query for a port reached through potential CTPs. tps_with_links finds the rows
	 * linked to :tpid, and the two output SELECTs turn them into node-edge-point rows keyed by the
	 * node mapped as 'n' + NE id + '-PHOTONIC'. The result columns include NODE_UUID,
	 * NODE_EDGE_POINT_UUID, NODE_EDGE_POINT_FDN, admin_state, encapsulation and TPPORTROLE.
	 */
	public static String getNodeEdgePointRetrievalForPhotonicCardPort(){
		if (nodeEdgePointRetrievalForPhotonicCardPort == null){
			StringBuilder queryBuilder=new StringBuilder();
			// photonic_tps keeps :tpid only when it is the server TP of a potential CTP whose
			// subneid equals the TP's neid. With DISTINCT on tpid it holds at most one row, so
			// later tests against it amount to checks for :tpid itself.
			queryBuilder.append("\t\t    with photonic_tps as (      ");
			queryBuilder.append("\t\t\tselect distinct tpid from tp t      ");
			queryBuilder.append("\t\t\tjoin potentialctpids ptp on ptp.servertpid = t.tpid and ptp.subneid = t.neid WHERE  t.tpid=:tpid )           ");
			// tps_with_links unions three ways of reaching the port. For each hit it reports the
			// connection and component ids, a rate tag, the NE id as nprcomponentneid, the NE user
			// label and the WDM node handle as handle.
			queryBuilder.append("\t\t    , tps_with_links as (      ");
			// In this first branch the reported id is the parent PTP when the row has one, so a
			// hit on a child TP is folded onto its PTP.
			queryBuilder.append("\t\t\tSELECT distinct case      ");
			queryBuilder.append("\t\t\twhen tp.ptpid is not null then tp.ptpid else tp.tpid end tpid ");
			queryBuilder.append(",nc.connectionname, nccomp.NCCOMPONENTID, nccomp.srctpid, nccomp.sinktpid,    ");
			queryBuilder.append("\t\t\tcase     ");
			// connectionrate carries the layer-rate name only when that name is 'oms'; for any
			// other name it is NULL.
			queryBuilder.append("\t\t\twhen lmap.layerratename ='oms' then lmap.layerratename     ");
			queryBuilder.append("\t\t\telse null end as connectionrate,n.neid as nprcomponentneid,n.userlabel,n.wdmnodehandle as handle    ");
			queryBuilder.append("\t\t\tfrom tp TP      ");
			queryBuilder.append("\t\t\tjoin ason_ne n on n.wdmnodehandle = tp.neid      ");
			// A component matches when its source or sink is the TP or the TP's PTP, so links
			// recorded on either level are found.
			queryBuilder.append("\t\t\tjoin nccomponent nccomp on (nccomp.srctpid IN (tp.tpid, tp.ptpid) or nccomp.sinktpid IN (tp.tpid, tp.ptpid))     ");
			queryBuilder.append("\t\t\tjoin networkconnection nc on nccomp.connectionid = nc.connectionid    ");
			queryBuilder.append("\t\t\tinner join layerratemap lmap on lmap.layerratevalue = nc.connectionrate\t    ");
			// The rate-40 filter limits this branch to those connections. The :tpid IN test
			// accepts rows where the requested id is either the TP or its PTP, and rows with
			// tpstate 2 are dropped.
			queryBuilder.append("\t\t\twhere :tpid IN (tp.tpid, tp.ptpid) AND   nc.connectionrate =40 and tp.tpstate != 2    ");
			queryBuilder.append("\t\t    union      ");
			// Second branch: the TP itself, of type 0, tied through tp_connection to a connection
			// of rate 20 or 30. Its card's classifier category must not be 'ExcludeL2Cards'. The
			// tag here is 'os' only for that layer name.
			queryBuilder.append("\t\t\tselect distinct tp.tpid, nc.connectionname,nccomp.NCCOMPONENTID, nccomp.srctpid, nccomp.sinktpid,     ");
			queryBuilder.append("\t\t\tcase when lmap.layerratename = 'os' then lmap.layerratename else null end as connectionrate,n.neid as nprcomponentneid,n.userlabel,n.wdmnodehandle as handle   ");
			queryBuilder.append("\t\t\tfrom tp tp      ");
			queryBuilder.append("\t\t\tinner join tp_connection tpc on (tp.tpid=tpc.tpid)      ");
			queryBuilder.append("\t\t\tinner join ason_ne n on (n.wdmnodehandle = tp.neid)      ");
			queryBuilder.append("\t\t\tinner join networkconnection nc on (tpc.ncid=nc.connectionid)    ");
			queryBuilder.append("\t\t\tinner join layerratemap lmap on lmap.layerratevalue = nc.connectionrate\t    ");
			queryBuilder.append("\t\t\tinner join nccomponent nccomp on nc.connectionid = nccomp.connectionid      ");
			queryBuilder.append("\t\t\tleft join POTENTIALCTPIDS pctp on pctp.SERVERTPID = tp.tpid ");
			// Being an inner join, this also drops ports whose card has no classifier row at all,
			// not only those in the excluded category.
			queryBuilder.append("        join tapi_card_classifier tcc on tp.tpcardname=tcc.cardname and tcc.cardcategory not in ('ExcludeL2Cards')");
			queryBuilder.append("\t\t\twhere tp.tptype=0  AND tp.tpid = :tpid    ");
			queryBuilder.append("\t\t\tand nc.connectionrate in (20,30) and     ");
			// The CASE returns 0, and so drops the component, when both its source and sink appear
			// in photonic_tps and both ends are on one NE. Since photonic_tps holds at most :tpid,
			// only a component from :tpid back to :tpid on one NE is skipped. For example, src =
			// sink = :tpid with srcneid = sinkneid = 5 gives 0, while src = :tpid with any other
			// sink gives 1 and the component stays.
			queryBuilder.append("\t\t\tcase      ");
			queryBuilder.append("\t\t\twhen      ");
			queryBuilder.append("\t\t\t((select count(tpid) from photonic_tps photonic_tps where photonic_tps.tpid = nccomp.srctpid)  != 0 )      ");
			queryBuilder.append("\t\t\tand ((select count(tpid) from photonic_tps photonic_tps where photonic_tps.tpid = nccomp.sinktpid)  != 0 and     ");
			queryBuilder.append("\t\t\tnccomp.srcneid = nccomp.sinkneid)      ");
			queryBuilder.append("\t\t\tthen 0        ");
			queryBuilder.append("\t\t\telse 1     ");
			queryBuilder.append("\t\t\tend = 1");
			
			// Third branch: no connection is needed. The port qualifies through a potential CTP of
			// rate 230 and an eligible-port row for its card, and the tag is the fixed text 'och'.
			// All three branches return the same nine columns, so the UNION lines up.
			queryBuilder.append("                       union");
			queryBuilder.append("                       SELECT distinct tp.tpid,");
			queryBuilder.append("                              null as connectionname,");
			queryBuilder.append("                              null as NCCOMPONENTID,");
			queryBuilder.append("                              null as srctpid,");
			queryBuilder.append("                              null as sinktpid,");
			queryBuilder.append("                              'och' as connectionrate,");
			queryBuilder.append("                              node.neid as nprcomponentneid,");
			queryBuilder.append("                              node.userlabel,");
			queryBuilder.append("                              node.wdmnodehandle as handle");
			queryBuilder.append("                              from tp tp inner join potentialctpids ptp on tp.tpid=ptp.servertpid ");
			
			// The comma wrapping turns INSTR into a whole-item test on the PTPERATE list. With
			// PTPERATE 'a,bc' and EFFECTIVERATE 'BC', the text ',A,BC,' contains ',BC,' and
			// matches; EFFECTIVERATE 'B' looks for ',B,' and does not match. An effective rate of
			// 'OTS' is rejected before the list check.
			queryBuilder.append("              join cep_eligible_ports cep on (CEP.CARDTYPE=tp.tpcardname) and  ptp.ctprate=cep.ctprate and tp.EFFECTIVERATE != 'OTS' and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(tp.EFFECTIVERATE)||',') >0 )");
			queryBuilder.append("                              inner join ason_ne node on node.wdmnodehandle=tp.neid");
			
			// The closing parenthesis ends tps_with_links. :tpid is bound in all three of its
			// branches as well as in photonic_tps.
			queryBuilder.append("                              where ptp.ctprate =230 and tp.tpid=:tpid)");

			// tapi_tpparams pulls parameters 117, 426 and 1639, but only for the TP in
			// photonic_tps. The output SELECTs read them as encapsulation, admin_state and
			// TPPORTROLE respectively.
			queryBuilder.append("\t\t\t, tapi_tpparams as (     ");
			queryBuilder.append("\t\t\tselect t.tpid, parametername, networkparametervalue, connectionid from tpparameters tparams  ");
			queryBuilder.append("\t\t\tjoin photonic_tps t on t.tpid = tparams.tpid ");
			queryBuilder.append("\t\t\twhere parametername in (117, 426, 1639) )");

			// First output SELECT: one row per linked TP and potential-CTP rate, with
			// lifecycle_state fixed to 'INSTALLED' and cardmode NULL. The join to POTENTIALCTPIDS
			// is inner, so a linked TP without any potential CTP yields no row.
			queryBuilder.append("\t\t\tSELECT nodeFdnMap.uuid as NODE_UUID,t.tpid,t.TPNATIVENAME as CEP_NAME,      ");
			queryBuilder.append("\t\t\tt.tptype,t.tpprimaryrate,leyrmap.LAYERRATENAME as CEPLAYERRATENAME,tparams3.networkparametervalue as TPPORTROLE,t.TPDIRECTION as TPDIRECTION,t.effectiverate,t.tpnativename,t.FREQUENCY,tpl.userlabel,tpl.handle,      ");
			queryBuilder.append("\t\t\tpots.ctprate,      ");
			queryBuilder.append("\t\t\tnepfdnmap.uuid as NODE_EDGE_POINT_UUID,      ");
			// The FDN is 'nepn' + NE id + ':' + rate + the text that getFDNforPorts returns for
			// that NE and TP. Rates whose upper-case name starts with OCH collapse to 'OCH'. For
			// example, NE 12 with layer name 'och_x' gives 'nepn12:OCH' followed by the port text,
			// while 'oms' gives 'nepn12:OMS' followed by the port text.
			queryBuilder.append("\t\t\t'nepn'||tpl.NPRCOMPONENTNEID||':'|| case when upper(leyrmap.LAYERRATENAME) like 'OCH%' then 'OCH' else upper(leyrmap.LAYERRATENAME) end ||(select getFDNforPorts(tpl.NPRCOMPONENTNEID,t.tpid) from dual ) NODE_EDGE_POINT_FDN,      ");
			queryBuilder.append("\t\t\t(select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) as LAYERRATENAME, \t    ");
			queryBuilder.append("\t\t\ttparams1.NETWORKPARAMETERVALUE as admin_state,      ");
			queryBuilder.append("\t\t\t'INSTALLED' as lifecycle_state, tparams2.NETWORKPARAMETERVALUE as encapsulation    ");
			queryBuilder.append("\t\t\t,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER, nepfdnmap.identifier, null as cardmode    ");
			queryBuilder.append("\t\t\tfrom ");
			queryBuilder.append("\t\t\ttps_with_links tpl join");
			queryBuilder.append("\t\t\ttp t on t.tpid=tpl.tpid    ");
			// The node UUID is looked up by FDN text; for nprcomponentneid 12 the key is
			// 'n12-PHOTONIC'. Because the join is inner, rows whose NE has no such mapper entry
			// are dropped.
			queryBuilder.append("\t\t\tjoin TAPI_NODE_UUID_FDN_MAPPER nodeFdnMap on nodeFdnMap.fdn =    ");
			queryBuilder.append("\t\t\t'n'||tpl.nprcomponentneid||'-PHOTONIC'\t   ");
			queryBuilder.append("\t\t\tjoin POTENTIALCTPIDS pots on (t.tpid = pots.servertpid)    ");
			queryBuilder.append("\t\t\tleft join layerrateMap leyrmap on pots.CTPRATE=leyrmap.LAYERRATEVALUE      ");
			// The NEP mapper is matched on the same expression as NODE_EDGE_POINT_FDN, so the two
			// must be changed together. As a left join, it still returns an unmapped port, with a
			// NULL UUID, qualifier and identifier.
			queryBuilder.append("\t\t\tleft join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.fdn = ('nepn'||tpl.NPRCOMPONENTNEID||':'||case when upper(leyrmap.LAYERRATENAME) like 'OCH%' then 'OCH' else upper(leyrmap.LAYERRATENAME) end ||(select getFDNforPorts(tpl.NPRCOMPONENTNEID,t.tpid) from dual ))            ");
			// Each parameter is joined under its own alias. If tpparameters holds several rows for
			// one TP and parameter, the output row is repeated once per combination. Parameter 117
			// is taken only when its value is non-null.
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))      ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null)      ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))       ");
			// Because leyrmap is left-joined, a TP whose CTP rate has no layerratemap entry gives
			// NULL here. The != 'OTS' test is not true for NULL, so such rows are dropped along
			// with the OTS ones. Names containing '-VA', '-BP' or '-DCM' are excluded.
			queryBuilder.append("\t\t\twhere t.tptype = 0 and  upper(leyrmap.LAYERRATENAME) != 'OTS' and      ");
			queryBuilder.append("\t\t\tt.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%'     ");
			
			// Second output SELECT: the same columns, joins and filters as the first, plus the
			// '-G' name test below. UNION merges duplicate rows across the two SELECTs.
			queryBuilder.append("\t\tunion      ");
			queryBuilder.append("\t\t\tSELECT nodeFdnMap.uuid as NODE_UUID,t.tpid,      ");
			queryBuilder.append("\t\t\tt.TPNATIVENAME as CEP_NAME,      ");
			queryBuilder.append("\t\t\tt.tptype,t.tpprimaryrate,leyrmap.LAYERRATENAME as CEPLAYERRATENAME,tparams3.networkparametervalue as TPPORTROLE,t.TPDIRECTION as TPDIRECTION,t.effectiverate,t.tpnativename,t.FREQUENCY,tpl.userlabel,tpl.handle,      ");
			queryBuilder.append("\t\t\tpots.ctprate,      ");
			queryBuilder.append("\t\t\tnepfdnmap.uuid as NODE_EDGE_POINT_UUID,      ");
			queryBuilder.append("\t\t\t'nepn'||tpl.NPRCOMPONENTNEID||':'|| case when upper(leyrmap.LAYERRATENAME) like 'OCH%' then 'OCH' else upper(leyrmap.LAYERRATENAME) end ||(select getFDNforPorts(tpl.NPRCOMPONENTNEID,t.tpid) from dual ) NODE_EDGE_POINT_FDN,      ");
			queryBuilder.append("\t\t\t(select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) as LAYERRATENAME,     ");
			queryBuilder.append("\t\t\ttparams1.NETWORKPARAMETERVALUE as admin_state,      ");
			queryBuilder.append("\t\t\t'INSTALLED' as lifecycle_state, tparams2.NETWORKPARAMETERVALUE as encapsulation      ");
			queryBuilder.append("\t\t\t,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,    ");
			queryBuilder.append("\t\t\t nepfdnmap.identifier, null as cardmode    ");
			queryBuilder.append("\t\t\tfrom tps_with_links tpl join");
			queryBuilder.append("\t\t\ttp t on t.tpid=tpl.tpid    ");
			queryBuilder.append("\t\t\tjoin TAPI_NODE_UUID_FDN_MAPPER nodeFdnMap on nodeFdnMap.fdn =    ");
			queryBuilder.append("\t\t\t'n'||tpl.nprcomponentneid||'-PHOTONIC'\t   ");
			queryBuilder.append("\t\t\tjoin POTENTIALCTPIDS pots on t.tpid = pots.servertpid     ");
			queryBuilder.append("\t\t\tleft join layerrateMap leyrmap on pots.CTPRATE=leyrmap.LAYERRATEVALUE      ");
			queryBuilder.append("\t\t\tleft join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.fdn = ('nepn'||tpl.NPRCOMPONENTNEID||':'||case when upper(leyrmap.LAYERRATENAME) like 'OCH%' then 'OCH' else upper(leyrmap.LAYERRATENAME) end ||(select getFDNforPorts(tpl.NPRCOMPONENTNEID,t.tpid) from dual ))      ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))      ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null)      ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))    ");
			queryBuilder.append("\t\t\twhere t.tptype = 0 and  upper(leyrmap.LAYERRATENAME) != 'OTS' and      ");
			queryBuilder.append("\t\t\tt.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%'      ");
			queryBuilder.append("\t\t\tand     ");
			//Exclude GL ports from association
			queryBuilder.append("\t\t\tcase    ");
			queryBuilder.append("\t\t\twhen t.tpnativename not like '%-GL%' and t.tpnativename like '%-G%' then 1      ");
			queryBuilder.append("\t\t\telse 0 end = 1      ");

			// Stores the built text so later calls skip the rebuild.
			nodeEdgePointRetrievalForPhotonicCardPort=queryBuilder.toString();
		}
		return nodeEdgePointRetrievalForPhotonicCardPort;
	}



	/**
	 * Returns the query for a port in state 1 with type 0 or 2. owned_node_edge_points decides
	 * which roles the port qualifies for, and the rate CTEs split its layer rates into ODU and
	 * other groups. Three SELECTs then emit per-rate, DSR and ODU rows, with node UUIDs taken from
	 * the mapper by NE id and shelf.
	 */
	public static String getNodeEdgePointRetrievalForOcsCardPortQuery(){
		if (nodeEdgePointRetrievalForOcsCardPort == null){
			StringBuilder queryBuilder=new StringBuilder();

			// tp_filtered keeps the :tpid rows only in state 1 with type 0 or 2. Every later CTE
			// builds on it, so any other state or type gives an empty result.
			queryBuilder.append("           with tp_filtered as(");
			queryBuilder.append("           select distinct t.tpid,t.neid, t.ptpid,t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid,t.tpcardname, t.tpstate, t.tpnativename,t.frequency, t.tpdirection from tp t       ");
			queryBuilder.append("           where t.tpid=:tpid and t.tptype in (0,2) and t.tpstate=1");
			queryBuilder.append("           ),");
			queryBuilder.append("           filtered_tp as (      ");
			queryBuilder.append("            select distinct t.tpid,t.neid, t.ptpid,t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid,t.tpcardname, t.tpstate, t.tpnativename,t.frequency, t.tpdirection ");
			// shelfinfo is the slot text before the first '/', and sinfo is the text after it; for
			// slotinfo '1/5' they are '1' and '5'.
			queryBuilder.append("            ,substr(t.slotinfo,1, instr(t.slotinfo, '/')-1) shelfinfo,substr(t.slotinfo,instr(t.slotinfo, '/')+1) sinfo,");
			// For ODUP names containing an underscore, portinfo is the part after the last '-'
			// once underscores become '-': 'ODUP-1-5_2' gives '2'. Otherwise it is the text after
			// the last '-shelf-slot-' occurrence. For example, 'AB-1-5-3' with slotinfo '1/5'
			// finds '-1-5-' at position 3, adds length 3 and 2 to reach 8, and returns '3'.
			queryBuilder.append("            case when t.TPNATIVENAME like 'ODUP%/_%' ESCAPE '/' then  substr(REPLACE(t.TPNATIVENAME,'_','-'),instr(REPLACE(t.TPNATIVENAME,'_','-'),'-',-1)+1) ");
			queryBuilder.append("            else  substr(t.tpnativename,instr(t.tpnativename,'-' || REPLACE(t.slotinfo,  '/',  '-' ) || '-',-1 )+length(t.slotinfo)+2) end portinfo,ason_ne.neid as nprcomponentneid,ason_ne.userlabel as name,ason_ne.model as model");
			queryBuilder.append("            from tp_filtered t join ason_ne on ason_ne.wdmnodehandle=t.neid");
			// owned_node_edge_points decides which roles the port has. Each of the three branches
			// returns the same 19 columns, and UNION removes repeats. Branch one: a type-0 port on
			// an eligible 'Path' card whose PTPERATE equals its effective rate, ignoring case.
			queryBuilder.append("            ) ,owned_node_edge_points as (     ");
			queryBuilder.append("              select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection    ");
			queryBuilder.append("              ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname,ptp.model");
			queryBuilder.append("              from           ");
			queryBuilder.append("              filtered_tp ptp");
			queryBuilder.append("              inner join cep_eligible_ports cep on (cep.cardtype=ptp.tpcardname) and ptp.tptype=0 ");
			queryBuilder.append("              join tapi_card_classifier tcc on ptp.tpcardname=tcc.cardname");
			queryBuilder.append("              where           ");
			queryBuilder.append("              cep.condition='Path' and UPPER(CEP.PTPERATE)=UPPER(PTP.EFFECTIVERATE)            ");
			// These tests remove ports whose native name contains any of the listed segments, such
			// as 'X-L1' or 'X-UPLINK2'. The '%-L%' test drops every name with '-L' anywhere.
			queryBuilder.append("              and ptp.tpnativename not like '%-L%' and ptp.tpnativename not like '%-UPLINK%' and ptp.tpnativename not like '%-NETWORK%' and ptp.tpnativename not like '%-BP%' and ptp.tpnativename not like '%-VA%' and ptp.tpnativename not like '%-DCM%'           ");
			queryBuilder.append("              and tcc.cardcategory not in ('ExcludeL2Cards')           ");
			// Branch two: a type-0 port tied through tp_connection to a connection of rate 20 or
			// 30, on a card not classed 'ExcludeL2Cards'. No eligible-port row is needed.
			queryBuilder.append("            union           ");
			queryBuilder.append("              select tp.neid,tp.tpid,tp.ptpid,tp.tptype, tp.slotinfo,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpstate, tp.tpnativename, tp.frequency, tp.tpdirection    ");
			queryBuilder.append("              ,tp.shelfinfo,tp.sinfo,tp.portinfo,tp.nprcomponentneid,tp.name,tp.tpcardname,tp.model");
			queryBuilder.append("              from filtered_tp tp        ");
			queryBuilder.append("              inner join tp_connection tpc on (tp.tpid=tpc.tpid)           ");
			queryBuilder.append("              inner join networkconnection nc on (tpc.ncid=nc.connectionid)           ");
			queryBuilder.append("              join tapi_card_classifier tcc on tp.tpcardname=tcc.cardname");
			queryBuilder.append("              where tp.tptype=0 and tcc.cardcategory not in ('ExcludeL2Cards')");
			queryBuilder.append("              and nc.connectionrate in (20,30)            ");
			// Branch three: a type-2 port whose 'Trail' eligibility lists its effective rate as
			// one of PTPERATE's comma items.
			queryBuilder.append("            union           ");
			queryBuilder.append("              select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection      ");
			queryBuilder.append("              ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname,ptp.model");
			queryBuilder.append("              from           ");
			queryBuilder.append("             filtered_tp ptp");
			queryBuilder.append("             inner join cep_eligible_ports cep on (cep.cardtype=ptp.tpcardname) and ptp.tptype=2          ");
			queryBuilder.append("              where           ");
			queryBuilder.append("              cep.condition='Trail' and INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',')>0       ");
			queryBuilder.append("              and       ");
			// The slot test holds whenever slotinfo contains a '/', because shelfinfo and sinfo
			// rebuild it: '1/5' becomes '1' + '/' + '5'. Beyond that, names with an underscore
			// pass only if they start with 'ODU', so 'ODU2_1' passes and 'X_1' does not. Names
			// without an underscore pass.
			queryBuilder.append("              case      ");
			queryBuilder.append("                when (PTP.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' and ptp.slotinfo = ptp.shelfinfo || '/' || ptp.sinfo) then 1       ");
			queryBuilder.append("                when PTP.TPNATIVENAME not like '%/_%' ESCAPE '/' and ptp.slotinfo = ptp.shelfinfo || '/' || ptp.sinfo then 1     ");
			queryBuilder.append("                else 0 end =1     ");
			// Parameters 117, 426 and 1639 for the owned port, read later as encapsulation,
			// admin_state and TPPORTROLE.
			queryBuilder.append("            ),tapi_tpparams as (     ");
			queryBuilder.append("            select t.tpid, parametername, networkparametervalue, connectionid from tpparameters tparams  ");
			queryBuilder.append("            join owned_node_edge_points t on t.tpid = tparams.tpid ");
			queryBuilder.append("            where parametername in (117, 426, 1639) ");
			// Collects all layer-rate names for the port, from its potential CTP rates and its
			// primary rate. The left join keeps a port without CTPs; its primary rate alone then
			// matches layerratemap.
			queryBuilder.append("        ),tp_with_distinct_rate as(         ");
			queryBuilder.append("            select distinct t.tpid, lmap.layerratename, t.tpnativename, t.slotinfo, t.effectiverate from tp t         ");
			queryBuilder.append("            join owned_node_edge_points onep on t.tpid = onep.tpid         ");
			queryBuilder.append("            left join potentialctpids pots on t.tpid = pots.servertpid         ");
			queryBuilder.append("            join layerratemap lmap on lmap.layerratevalue in (pots.ctprate,t.tpprimaryrate)      ");
			// Numbers the ODU rates of each TP. oduflex, odu2e and odu3e2 sort as '2', '3' and
			// '4', and other names sort as themselves, in descending text order, so names starting
			// with a letter come first. For example, odu4, odu2, odu2e and oduflex sort as 'odu4',
			// 'odu2', '3' and '2', and get rows 1 to 4.
			queryBuilder.append("        ),split_tp_odu_rate as (         ");
			queryBuilder.append("            select t.tpid, t.layerratename,         ");
			queryBuilder.append("            ROW_NUMBER() OVER (PARTITION BY  t.tpid ORDER BY          ");
			queryBuilder.append("            case when t.layerratename = 'oduflex' then '2'          ");
			queryBuilder.append("            when t.layerratename = 'odu2e' then '3'          ");
			queryBuilder.append("            when t.layerratename = 'odu3e2' then '4'          ");
			queryBuilder.append("            else t.layerratename end  desc) AS rownumber, t.tpnativename, t.slotinfo, t.effectiverate    from tp_with_distinct_rate t      ");
			queryBuilder.append("            where t.layerratename like 'odu%'     ");
			queryBuilder.append("            order by t.tpid, case when t.layerratename = 'oduflex' then '2'          ");
			queryBuilder.append("            when t.layerratename = 'odu2e' then '3'          ");
			queryBuilder.append("            when t.layerratename = 'odu3e2' then '4'          ");
			queryBuilder.append("            else t.layerratename end  desc         ");
			// Row 1 becomes its own NEP, with fdnrate set to its upper-case name. When that row is
			// odu2 and the TP also has odu2e, the reported rate list is 'odu2,odu2e'; odu3 with
			// odu3e2 gives 'odu3,odu3e2'. In the example, row 1 gives rate 'odu4' and fdnrate
			// 'ODU4'.
			queryBuilder.append("        ), tp_with_odu_nep_rates as (     ");
			queryBuilder.append("             select t.tpid, LISTAGG(     ");
			queryBuilder.append("                   case when t.layerratename = 'odu2' and  (select count(1) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu2e') > 0 then 'odu2,odu2e'     ");
			queryBuilder.append("                   when t.layerratename = 'odu3' and  (select count(1) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu3e2') > 0 then 'odu3,odu3e2' else     ");
			queryBuilder.append("                   t.layerratename end     ");
			queryBuilder.append("                 , ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,     ");
			queryBuilder.append("                 upper(t.layerratename) as fdnrate, t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("             from split_tp_odu_rate t     ");
			queryBuilder.append("             where t.rownumber  = 1     ");
			queryBuilder.append("             group by t.tpid, t.layerratename, t.tpnativename, t.slotinfo, t.effectiverate     ");
			// Rows after the first collapse into one 'ODU' NEP per TP, their names joined by
			// commas in sorted order. odu2e stays only if odu2 is also past row 1, and odu3e2 only
			// if odu3 is. The example gives 'odu2,odu2e,oduflex'.
			queryBuilder.append("        union     ");
			queryBuilder.append("             select t.tpid, LISTAGG(t.layerratename, ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,  'ODU' as fdnrate     ");
			queryBuilder.append("            , t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("             from split_tp_odu_rate t     ");
			queryBuilder.append("             where t.rownumber > 1 and case     ");
			queryBuilder.append("             when t.layerratename = 'odu2e' then     ");
			queryBuilder.append("             case when (select count(1) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename = 'odu2') > 0 then 1 else 0 end     ");
			queryBuilder.append("             when t.layerratename = 'odu3e2' then     ");
			queryBuilder.append("             case when (select count(1) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename = 'odu3') > 0 then 1 else 0 end     ");
			queryBuilder.append("             else 1 end = 1     ");
			queryBuilder.append("             group by t.tpid, t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("             order by tpid asc, layerratename desc     ");
			queryBuilder.append("         )     ");
			// First output SELECT: one row per non-ODU layer rate of the port, excluding OCH, OS
			// and 'not_applicable'. GROUP BY lets LISTAGG fold several eligible-port and
			// capability rows into one value.
			queryBuilder.append("              SELECT nodemapper.uuid as NODE_UUID,t.tpid,t.tptype,           ");
			// CEPLAYERRATENAME is 'OTSiMC' for names like 'otu%x%'. For names matching the OC,
			// STM, GBE, FC or DSR patterns, but not OCH, it is a list of client signal types.
			// Otherwise it is whatever get_tapi_layerrate_v2 returns for the name.
			queryBuilder.append("              case when leyrmap.LAYERRATENAME like 'otu%x%' then 'OTSiMC'           ");
			queryBuilder.append("              when (upper(leyrmap.layerratename) like '%_OC%' or upper(leyrmap.layerratename)  like '%STM%' or upper(leyrmap.layerratename)  like '%GBE%'           ");
			queryBuilder.append("              or upper(leyrmap.layerratename)  like '%FC%' or upper(leyrmap.layerratename)  like '%DSR%') and upper(leyrmap.layerratename) not like '%OCH%' then           ");
			// For each eligible-port row, LISTAGG picks one of three values. It takes the TP's
			// capability signal type when capconstrainedtp has availability and that type is one
			// item of INPUTCONNERATE, compared case-insensitively: ',100GBE,OTU4,' matches
			// ',otu4,'. It takes the whole INPUTCONNERATE when availability exists and PTPERATE is
			// 'FlexClientRate', or when availability is NULL. DISTINCT drops repeated values.
			queryBuilder.append("              LISTAGG(distinct CASE when  caps_tp.availability is not null and regexp_like(','||cep_port.INPUTCONNERATE||',' , ','|| caps_tp.signaltype ||',','i')  ");
			queryBuilder.append("              THEN caps_tp.signaltype  ");
			queryBuilder.append("\t\t \t   when caps_tp.availability is not NULL AND cep_port.ptperate='FlexClientRate' THEN cep_port.INPUTCONNERATE   ");
			queryBuilder.append("              when caps_tp.availability is NULL then cep_port.INPUTCONNERATE  ");
			queryBuilder.append("              ELSE  ");
			queryBuilder.append("              '' END, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)           ");
			queryBuilder.append("              else (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) end as CEPLAYERRATENAME,t.effectiverate,t.tpnativename,           ");
			queryBuilder.append("              nepfdnmap.uuid as NODE_EDGE_POINT_UUID,           ");
			// FDN example: NE 7, shelf '1', sinfo '5', type 0 and portinfo '3' give 'nepn7:' +
			// rate + ':shelf-1:slot-5:card:port-3'. An ODU name with an underscore in slot 71 or
			// 72 uses ':fslot-' instead of ':slot-', and type-2 ports use ':lport-' instead of
			// ':port-'.
			queryBuilder.append("              'nepn'||t.NPRCOMPONENTNEID||':'|| (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) ||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("                case when t.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' AND (t.slotinfo like '%/71' or t.slotinfo like '%/72') then ':fslot-' || ");
			queryBuilder.append("                t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("                t.portinfo") ;
			queryBuilder.append("                else ':slot-'||    ");
			queryBuilder.append("                t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("                t.portinfo end NODE_EDGE_POINT_FDN,     ");
			queryBuilder.append("              (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) as LAYERRATENAME,      ");
			queryBuilder.append("               tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as encapsulation,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION        ");
			queryBuilder.append("              ,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER, nepfdnmap.identifier , null as cardmode      ");
			queryBuilder.append("              from owned_node_edge_points t       ");
			// leyrmap here is the port's own rate list from tp_with_distinct_rate, restricted to
			// non-null, non-ODU names. The ODU names are reported by the third SELECT.
			queryBuilder.append("              join tp_with_distinct_rate leyrmap on leyrmap.tpid = t.tpid and leyrmap.layerratename is not null  and leyrmap.layerratename not like 'odu%'\t       ");
			queryBuilder.append("              left join POTENTIALCTPIDS pots on (t.tpid = pots.servertpid)        ");
			// The node UUID comes from the mapper row for this NE and shelf; the inner join drops
			// the port when no such row exists.
			queryBuilder.append("              join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.NPRCOMPONENTNEID and nodemapper.tpslotinfo =    ");
			queryBuilder.append("              t.shelfinfo\t     ");
			// Eligible-port rows for the card with input rate 200 or 9999 and condition 'Path'
			// feed the LISTAGG. The left join keeps the port when there are none.
			queryBuilder.append("              left join CEP_ELIGIBLE_PORTS cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path'        ");
			// The NEP UUID is matched on the PTP id when the row has one, else on the TP id,
			// together with the rate text. An unmatched port still returns, with a NULL UUID.
			queryBuilder.append("              left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end     ");
			queryBuilder.append("              and nepfdnmap.layerrate = (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual)\t     ");
			queryBuilder.append("              left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))           ");
			queryBuilder.append("              left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)           ");
			queryBuilder.append("\t\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) \t\t\t\t\t");
			// capconstrainedtp supplies availability and signaltype for the LISTAGG choice above.
			queryBuilder.append("              left join capconstrainedtp caps_tp on caps_tp.tpid = t.tpid           ");
			queryBuilder.append("              where upper(leyrmap.LAYERRATENAME) != 'OCH' and upper(leyrmap.LAYERRATENAME) != 'OS' and           ");
			// The regex requires one alphanumeric token, then '-1-', then shelf, slot and port.
			// For shelf '1', sinfo '5' and portinfo '3' it accepts 'AB-1-1-5-3' and rejects
			// 'AB-1-5-3'.
			queryBuilder.append("              case when regexp_like(t.tpnativename, '^[a-zA-Z0-9]+' || '-1-' || t.shelfinfo || '-' || t.sinfo || '-' || t.portinfo || '$')           ");
			queryBuilder.append("              then 1           ");
			queryBuilder.append("              else 0           ");
			queryBuilder.append("              end=1 and leyrmap.LAYERRATENAME != 'not_applicable'  and           ");
			queryBuilder.append("              t.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%' and upper(leyrmap.LAYERRATENAME) not like 'ODU%'          ");
			// Every non-aggregated column used in the output appears here, as LISTAGG requires.
			queryBuilder.append("              group by nepfdnmap.identifier,nodemapper.uuid,t.tpid,           ");
			queryBuilder.append("              t.tptype,leyrmap.layerratename,t.effectiverate,t.tpnativename,           ");
			queryBuilder.append("              nepfdnmap.uuid,t.NPRCOMPONENTNEID,           ");
			queryBuilder.append("              tparams1.NETWORKPARAMETERVALUE,tparams2.NETWORKPARAMETERVALUE,tparams3.NETWORKPARAMETERVALUE, t.tpdirection,nepfdnmap.layerrate ,t.shelfinfo,t.sinfo,t.portinfo,t.slotinfo    ");
			// Second output SELECT: a single DSR NEP for a type-0 port whose card has 'Path'
			// eligibility with input rate 200 or 9999. In this SELECT, CEPLAYERRATENAME is the
			// LISTAGG list and the FDN uses ':slot-'.
			queryBuilder.append("        union           ");
			queryBuilder.append("              SELECT nodemapper.uuid as NODE_UUID,t.tpid,             ");
			queryBuilder.append("              t.tptype,           ");
			queryBuilder.append("              LISTAGG(distinct CASE when  caps_tp.availability is not null and regexp_like(','||cep_port.INPUTCONNERATE||',' , ','|| caps_tp.signaltype ||',','i') ");
			queryBuilder.append("              THEN caps_tp.signaltype ");
			queryBuilder.append("\t\t       when caps_tp.availability is not NULL AND cep_port.ptperate='FlexClientRate' THEN cep_port.INPUTCONNERATE   ");
			queryBuilder.append("              when caps_tp.availability is NULL then cep_port.INPUTCONNERATE ");
			queryBuilder.append("              ELSE ");
			queryBuilder.append("              '' END, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE) as CEPLAYERRATENAME           ");
			queryBuilder.append("              ,t.effectiverate,t.tpnativename,           ");
			queryBuilder.append("              nepfdnmap.uuid as NODE_EDGE_POINT_UUID,           ");
			queryBuilder.append("              'nepn'||t.NPRCOMPONENTNEID||':'|| 'DSR'||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("                ':slot-'|| t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||") ;
			queryBuilder.append("                 t.portinfo as NODE_EDGE_POINT_FDN,           ");
			queryBuilder.append("              'DSR' as LAYERRATENAME,           ");
			queryBuilder.append("              tparams1.NETWORKPARAMETERVALUE as admin_state,           ");
			queryBuilder.append("              tparams2.NETWORKPARAMETERVALUE as encapsulation,        ");
			queryBuilder.append("\t\t\t\ttparams3.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION ");
			queryBuilder.append("              ,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,       ");
			queryBuilder.append("              nepfdnmap.identifier, null as cardmode       ");
			queryBuilder.append("              from owned_node_edge_points t           ");
			// The LIKE built from '%' + effectiverate + '%' is a substring test, so rate 'X'
			// matches a PTPERATE such as 'AX,B'.
			queryBuilder.append("              join CEP_ELIGIBLE_PORTS cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path' and cep_port.ptperate like '%'||t.effectiverate||'%'           ");
			queryBuilder.append("              left join ason_ne n on (n.wdmnodehandle = t.neid )       ");
			queryBuilder.append("              join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.NPRCOMPONENTNEID and nodemapper.tpslotinfo =    ");
			queryBuilder.append("                t.shelfinfo\t           ");
			queryBuilder.append("              left join NCCOMPONENT ncc on (t.tpid = ncc.srctpid or t.tpid = ncc.sinktpid)           ");
			queryBuilder.append("              left join networkconnection nc on (ncc.connectionid = nc.connectionid)           ");
			queryBuilder.append("              left join layerrateMap leyrmap on t.tpprimaryrate=leyrmap.LAYERRATEVALUE                  ");
			queryBuilder.append("              left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end      ");
			queryBuilder.append("              and nepfdnmap.layerrate = 'DSR'           ");
			queryBuilder.append("              left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))           ");
			queryBuilder.append("              left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)           ");
			queryBuilder.append("\t\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) \t\t\t\t\t");
			queryBuilder.append("              left join capconstrainedtp caps_tp on caps_tp.tpid = t.tpid           ");
			queryBuilder.append("              where           ");
			// A port that already has a potential CTP at a rate named 'dsr...' is left out of this
			// branch.
			queryBuilder.append("              t.tpid not in (select servertpid from POTENTIALCTPIDS  where           ");
			queryBuilder.append("              ctprate in  (select layerratevalue from layerratemap where layerratename like 'dsr%'))           ");
			// The test is on the port's effectiverate text. In '%_OC%' the '_' is a LIKE wildcard,
			// so 'XOC48' is excluded while 'OC48' at the very start is not.
			queryBuilder.append("              and (upper(t.effectiverate) not like '%_OC%' and upper(t.effectiverate) not           ");
			queryBuilder.append("              like '%STM%' and upper(t.effectiverate) not like '%GBE%' and upper(t.effectiverate) not like '%FC%' and upper(t.effectiverate) not like '%OCH%')           ");
			// leyrmap here is the primary-rate layer name. Because it is left-joined, a primary
			// rate with no layerratemap row gives NULL, and the != 'OCH' test then removes the
			// port.
			queryBuilder.append("              and t.tptype = 0  and upper(leyrmap.LAYERRATENAME) != 'OCH'           ");
			queryBuilder.append("              and leyrmap.LAYERRATENAME != 'not_applicable' and           ");
			queryBuilder.append("              case when regexp_like(t.tpnativename, '^[a-zA-Z0-9]+' || '-1-' || t.shelfinfo || '-' || t.sinfo || '-' || t.portinfo || '$')           ");
			queryBuilder.append("              then 1           ");
			queryBuilder.append("              else 0           ");
			queryBuilder.append("              end=1 and           ");
			queryBuilder.append("              t.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%' and upper(leyrmap.LAYERRATENAME) not like 'ODU%'          ");
			queryBuilder.append("              group by nepfdnmap.identifier,nodemapper.uuid, t.tpid,t.tptype,t.effectiverate,t.tpnativename,           ");
			queryBuilder.append("              nepfdnmap.uuid,leyrmap.LAYERRATENAME,t.NPRCOMPONENTNEID,tparams1.NETWORKPARAMETERVALUE,nepfdnmap.layerrate,");
			queryBuilder.append("              tparams2.NETWORKPARAMETERVALUE,tparams3.NETWORKPARAMETERVALUE, t.tpdirection,t.shelfinfo,t.sinfo,t.portinfo           ");
			// Third output SELECT: one row per entry of tp_with_odu_nep_rates. LAYERRATENAME is
			// fixed to 'ODU', and CEPLAYERRATENAME is the comma list built in that CTE.
			queryBuilder.append("        union         ");
			queryBuilder.append("              SELECT nodemapper.uuid as NODE_UUID,t.tpid,t.tptype,           ");
			queryBuilder.append("              tonr.layerratename as CEPLAYERRATENAME,           ");
			queryBuilder.append("              t.effectiverate,t.tpnativename,           ");
			queryBuilder.append("              nepfdnmap.uuid as NODE_EDGE_POINT_UUID,           ");
			queryBuilder.append("              'nepn'||t.NPRCOMPONENTNEID||':'||           ");
			// For the grouped 'ODU' entry of a port named 'ODU...' but not 'ODUPOOL...', in a slot
			// ending in 71 or 72, the rate part becomes effectiverate + '|' + 'ODU', for example
			// 'X|ODU'. Otherwise it is the fdnrate itself, such as 'ODU4'.
			queryBuilder.append("               case      ");
			queryBuilder.append("               when (tonr.fdnrate = 'ODU' and t.tpnativename like 'ODU%' and t.tpnativename not like 'ODUPOOL%' and (tonr.slotinfo like '%71' or tonr.slotinfo like '%72'))     ");
			queryBuilder.append("              then tonr.effectiverate || '|' || tonr.fdnrate      ");
			queryBuilder.append("              else tonr.fdnrate end          ");
			queryBuilder.append("              ||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("                case when t.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' AND (t.slotinfo like '%/71' or t.slotinfo like '%/72') then ':fslot-' || ");
			queryBuilder.append("                t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("                t.portinfo") ;
			queryBuilder.append("                else ':slot-'||    ");
			queryBuilder.append("                t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("                t.portinfo end NODE_EDGE_POINT_FDN,           ");
			queryBuilder.append("              'ODU' as LAYERRATENAME,           ");
			queryBuilder.append("             tparams1.NETWORKPARAMETERVALUE as admin_state,           ");
			queryBuilder.append("              tparams2.NETWORKPARAMETERVALUE as encapsulation,        ");
			queryBuilder.append("\t\t\t\ttparams3.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION ");
			queryBuilder.append("              ,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,       ");
			queryBuilder.append("              nepfdnmap.identifier , null as cardmode      ");
			queryBuilder.append("              from tp_with_odu_nep_rates  tonr         ");
			queryBuilder.append("              join owned_node_edge_points t on t.tpid = tonr.tpid         ");
			queryBuilder.append("              join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.NPRCOMPONENTNEID and nodemapper.tpslotinfo =    ");
			queryBuilder.append("                t.shelfinfo\t     ");
			// Here the NEP mapper is keyed by an FDN ending in getFDNforPorts(NE, TP, type), built
			// from the same rate part as the visible FDN.
			queryBuilder.append("              left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.fdn = ('nepn'||t.NPRCOMPONENTNEID||':'||           ");
			queryBuilder.append("              case      ");
			queryBuilder.append("              when (tonr.fdnrate = 'ODU' and t.tpnativename like 'ODU%' and t.tpnativename not like 'ODUPOOL%' and (tonr.slotinfo like '%71' or tonr.slotinfo like '%72'))     ");
			queryBuilder.append("              then tonr.effectiverate || '|' || tonr.fdnrate      ");
			queryBuilder.append("              else tonr.fdnrate end           ");
			queryBuilder.append("              ||(select getFDNforPorts(t.NPRCOMPONENTNEID,t.tpid,t.tptype) from dual ))             ");
			queryBuilder.append("                left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))           ");
			queryBuilder.append("              left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)           ");
			queryBuilder.append("\t\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) \t\t\t\t\t");


			// A port passes either through the strict name pattern or, when sinfo is 71 or 72,
			// when slotinfo is shelf + '/' + sinfo. For example, '1/71' passes with any name.
			queryBuilder.append("              where t.tpid in (select tpid from owned_node_edge_points)           ");
			queryBuilder.append("              and           ");
			queryBuilder.append("              case when regexp_like(t.tpnativename, '^[a-zA-Z0-9]+' || '-1-' || t.shelfinfo || '-' || t.sinfo || '-' || t.portinfo || '$')           ");
			queryBuilder.append("              then 1     ");
			queryBuilder.append("              when t.sinfo in (71,72) and t.slotinfo like t.shelfinfo || '/' || t.sinfo      ");
			queryBuilder.append("              then 1     ");
			queryBuilder.append("              else 0           ");
			queryBuilder.append("              end=1 and           ");
			queryBuilder.append("              t.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%'  ");


			// Stores the text for reuse.
			nodeEdgePointRetrievalForOcsCardPort=queryBuilder.toString();
		}
		return nodeEdgePointRetrievalForOcsCardPort;
	}
	
	/**
	 * Returns the query for a port of type 0 or 2. tp_filtered admits it by state and
	 * owned_node_edge_points by role, while two CTEs expand card lists from TAPI_CARD_TYPES. Three
	 * SELECTs then emit per-rate, DSR and ODU rows, each also returning the NE model. Parameter
	 * 1273 limits some rows to electrical-shelf cards.
	 */
	public static String getNodeEdgePointRetrievalForPhnCardPortQuery(){
		if (nodeEdgePointRetrievalForPhnCardPort == null){
			StringBuilder queryBuilder=new StringBuilder();
			// tp_filtered admits :tpid of type 0 or 2 when its state is 1. In state 0 it is
			// admitted when it belongs to a group of type 14, or when, as a type-2 TP, it appears
			// in an NC component or an SNC component.
			queryBuilder.append("with tp_filtered as(");
			queryBuilder.append("       select distinct t.tpid,t.neid, t.ptpid,t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate,t.tpcardname, t.tpnativename,t.frequency, t.tpdirection from tp t       ");
			queryBuilder.append("       left join tpgroup tpg on tpg.tpgroupid = t.tpgroupid and tpg.grouptype=14   ");
			// tpforptp finds a state-1 child of type 1 whose ptpid is this TP, but only when this
			// TP is type 2 in state 0. It lets the NC-component join below match components that
			// reference the child.
			queryBuilder.append("\t\tleft join tp tpforptp on tpforptp.ptpid =t.tpid and (tpforptp.tptype=1 and tpforptp.tpstate=1 and t.tpstate=0 and t.tptype=2)  ");
			// A component matches when it references this state-0, type-2 TP directly or
			// references its state-1 child. Either way, nccomp.CONNECTIONID is set for the state
			// test below.
			queryBuilder.append("\t    LEFT JOIN NCCOMPONENT nccomp ON (((t.TPID=nccomp.SRCTPID OR t.TPID=nccomp.SINKTPID) AND t.tpstate=0 AND t.tptype=2) ");
			queryBuilder.append("       or (tpforptp.TPID in (nccomp.SRCTPID,nccomp.SINKTPID) AND tpforptp.tptype=1)) ");
			queryBuilder.append("       LEFT JOIN BASE_NETWORKCONNECTION bn ON bn.CONNECTIONID = nccomp.CONNECTIONID AND bn.CONNECTIONSTATE IN (2,3,4,5,6,7) ");
			queryBuilder.append("  \t\tLEFT JOIN SNCCOMPONENT snccomp ON (t.TPID = snccomp.SRCTP OR t.TPID =snccomp.SINKTP) AND t.tpstate=0 AND t.tptype=2");
			queryBuilder.append("   \tLEFT JOIN SNC snc ON snc.SNCID =snccomp.SNCID AND snc.sncstate IN (0,1,3)");
			// Other states make the CASE yield 0 and drop the row. With :tpid in state 2, for
			// example, the whole query returns nothing.
			queryBuilder.append("  \t\twhere t.tpid=:tpid and t.tptype in (0,2) and case when t.tpstate=1 then 1 ");
			queryBuilder.append("  \t\twhen t.tpstate = 0 then ");
			queryBuilder.append("       case when tpg.grouptype is not null then 1");
			queryBuilder.append("     \tWHEN t.tpid IS NOT NULL AND (t.tptype=2 AND (nccomp.CONNECTIONID IS NOT NULL OR snccomp.SNCID IS NOT NULL)) THEN 1 ELSE 0 END");
			queryBuilder.append("       else 0");
			queryBuilder.append("       end = 1");
			queryBuilder.append("       ),");
			queryBuilder.append("       filtered_tp as (      ");
			queryBuilder.append("        select distinct t.tpid,t.neid, t.ptpid,t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate, t.tpnativename,t.tpcardname, t.frequency, t.tpdirection ");
			queryBuilder.append("        ,substr(t.slotinfo,1, instr(t.slotinfo, '/')-1) shelfinfo,substr(t.slotinfo,instr(t.slotinfo, '/')+1) sinfo,");
			queryBuilder.append("        case when t.TPNATIVENAME like 'ODUP%/_%' ESCAPE '/' then  substr(REPLACE(t.TPNATIVENAME,'_','-'),instr(REPLACE(t.TPNATIVENAME,'_','-'),'-',-1)+1) ");
			queryBuilder.append("        else  substr(t.tpnativename,instr(t.tpnativename,'-' || REPLACE(t.slotinfo,  '/',  '-' ) || '-',-1 )+length(t.slotinfo)+2) end portinfo,ason_ne.neid as nprcomponentneid,ason_ne.userlabel as name,ason_ne.model as model");
			queryBuilder.append("        from tp_filtered t join ason_ne on ason_ne.wdmnodehandle=t.neid");
			// electrical_shelf_cards splits the comma list stored under key 'Electric_shelf_cards'
			// into one card name per row. LISTAGG joins all matching CARD_VALUE rows, then CONNECT
			// BY level walks regexp_substr until it returns NULL. Values 'A,B' and 'C' therefore
			// yield rows A, B and C.
			queryBuilder.append("       ) ,electrical_shelf_cards as (     ");
			queryBuilder.append("        select regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY)  FROM TAPI_CARD_TYPES         ");
			queryBuilder.append("        WHERE CARD_KEY LIKE 'Electric_shelf_cards') ,'[^,]+', 1, level) AS cardname from dual          ");
			queryBuilder.append("        connect by regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES         ");
			queryBuilder.append("        WHERE CARD_KEY LIKE 'Electric_shelf_cards') , '[^,]+', 1, level) is not null     ");
			// PHN_MATRICS_PACKS does the same for key 'PHN_MATRICS_PACKS', giving the card names
			// used by the fourth owned branch and by the ODU card filter.
			queryBuilder.append("    ),PHN_MATRICS_PACKS as (");
			queryBuilder.append("        select regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY)  FROM TAPI_CARD_TYPES     ");
			queryBuilder.append("        WHERE CARD_KEY LIKE 'PHN_MATRICS_PACKS') ,'[^,]+', 1, level) AS phnMatrixPacks from dual      ");
			queryBuilder.append("        connect by regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES     ");
			queryBuilder.append("        WHERE CARD_KEY LIKE 'PHN_MATRICS_PACKS') , '[^,]+', 1, level) is not null");
			// The first three branches follow the rules of the query above: exact 'Path' rate for
			// type 0, connection rate 20 or 30, and a 'Trail' list match for type 2. Here they use
			// base_networkconnection, and the card column is renamed cardname for the later
			// filters.
			queryBuilder.append("    ), owned_node_edge_points as (     ");
			queryBuilder.append("        select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection ");
			queryBuilder.append("        ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname as cardname,ptp.model");
			queryBuilder.append("        from");
			queryBuilder.append("        filtered_tp ptp");
			queryBuilder.append("        inner join cep_eligible_ports cep on (cep.cardtype=ptp.tpcardname) and ptp.tptype=0");
			queryBuilder.append("        join tapi_card_classifier tcc on ptp.tpcardname=tcc.cardname");
			queryBuilder.append("        where     ");
			queryBuilder.append("        cep.condition='Path' and UPPER(CEP.PTPERATE)=UPPER(PTP.EFFECTIVERATE)    ");
			queryBuilder.append("        and (ptp.tpnativename not like '%-L%' and ptp.tpnativename not like '%-UPLINK%' and ptp.tpnativename not like '%-NETWORK%' and ptp.tpnativename not like '%-BP%' and ptp.tpnativename not like '%-VA%' and ptp.tpnativename not like '%-DCM%')     ");
			queryBuilder.append("        and tcc.cardcategory not in ('ExcludeL2Cards')      ");
			queryBuilder.append("    union     ");
			queryBuilder.append("        select tp.neid,tp.tpid,tp.ptpid,tp.tptype, tp.slotinfo,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpstate, tp.tpnativename, tp.frequency, tp.tpdirection    ");
			queryBuilder.append("        ,tp.shelfinfo,tp.sinfo,tp.portinfo,tp.nprcomponentneid,tp.name,tp.tpcardname,tp.model");
			queryBuilder.append("        from filtered_tp tp     ");
			queryBuilder.append("        inner join tp_connection tpc on (tp.tpid=tpc.tpid)     ");
			queryBuilder.append("        inner join base_networkconnection nc on (tpc.ncid=nc.connectionid)     ");
			queryBuilder.append("        join tapi_card_classifier tcc on tp.tpcardname=tcc.cardname");
			queryBuilder.append("        where tp.tptype=0 and tcc.cardcategory not in ('ExcludeL2Cards') and nc.connectionrate in (20,30)       ");
			queryBuilder.append("    union     ");
			queryBuilder.append("        select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection      ");
			queryBuilder.append("        ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname as cardname,ptp.model");
			queryBuilder.append("        from     ");
			queryBuilder.append("        filtered_tp ptp");
			queryBuilder.append("        inner join cep_eligible_ports cep on (cep.cardtype=ptp.tpcardname) and ptp.tptype=2    ");
			queryBuilder.append("        where     ");
			queryBuilder.append("        cep.condition='Trail'     ");
			queryBuilder.append("        and INSTR(','||UPPER(CEP.PTPERATE)||',',           ");
			queryBuilder.append("        ','||UPPER(PTP.EFFECTIVERATE)||',')>0 and      ");
			queryBuilder.append("        case when (PTP.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' and ptp.slotinfo = ptp.shelfinfo || '/' || ptp.sinfo) then 1       ");
			queryBuilder.append("        when PTP.TPNATIVENAME not like '%/_%' ESCAPE '/' and ptp.slotinfo = ptp.shelfinfo || '/' || ptp.sinfo then 1     ");
			queryBuilder.append("        else 0 end =1   ");
			// Fourth branch: a type-2 port on a card listed in PHN_MATRICS_PACKS. It must be in
			// slot shelf/71 or shelf/72, or have a name of the form token-shelf-rest; for shelf
			// '2', 'AB-2-7-1' is accepted.
			queryBuilder.append("    union");
			queryBuilder.append("        select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection      ");
			queryBuilder.append("        ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname as cardname,ptp.model");
			queryBuilder.append("        from     ");
			queryBuilder.append("        filtered_tp ptp");
			queryBuilder.append("        where ptp.tpcardname in (select phnMatrixPacks as cardname from PHN_MATRICS_PACKS) ");
			queryBuilder.append("        and  ptp.tptype = 2 and (ptp.slotinfo in (ptp.shelfinfo || '/71',ptp.shelfinfo || '/72')");
			queryBuilder.append("        OR regexp_like(ptp.tpnativename, '^[a-zA-Z0-9]+' || '-' || SUBSTR(ptp.slotinfo, 1, INSTR(ptp.slotinfo, '/')-1) || '-' || '[a-zA-Z_0-9-]+$'))     ");
			// Adds parameter 1273 to the usual three; it is read only as tparams3, to limit which
			// cards pass.
			queryBuilder.append("    ),tapi_tpparams as (     ");
			queryBuilder.append("            select t.tpid, parametername, networkparametervalue, connectionid from tpparameters tparams  ");
			queryBuilder.append("            join owned_node_edge_points t on t.tpid = tparams.tpid ");
			queryBuilder.append("            where parametername in (117, 426, 1273, 1639) ");
			queryBuilder.append("    ), tp_with_distinct_rate as(       ");
			queryBuilder.append("        select distinct t.tpid, lmap.layerratename, t.tpnativename, t.slotinfo, t.effectiverate from owned_node_edge_points t       ");
			queryBuilder.append("        left join potentialctpids pots on t.tpid = pots.servertpid       ");
			queryBuilder.append("        join layerratemap lmap on lmap.layerratevalue in (pots.ctprate,t.tpprimaryrate)      ");
			queryBuilder.append("    ), split_tp_odu_rate as (       ");
			queryBuilder.append("        select t.tpid, t.layerratename,       ");
			queryBuilder.append("        ROW_NUMBER() OVER (PARTITION BY  t.tpid ORDER BY        ");
			queryBuilder.append("        case when t.layerratename = 'oduflex' then '2'        ");
			queryBuilder.append("        when t.layerratename = 'odu2e' then '3'        ");
			queryBuilder.append("        when t.layerratename = 'odu3e2' then '4'        ");
			queryBuilder.append("        else t.layerratename end  desc) AS rownumber, t.tpnativename, t.slotinfo, t.effectiverate    from tp_with_distinct_rate t      ");
			queryBuilder.append("        where t.layerratename like 'odu%'     ");
			queryBuilder.append("        order by t.tpid, case when t.layerratename = 'oduflex' then '2'        ");
			queryBuilder.append("        when t.layerratename = 'odu2e' then '3'        ");
			queryBuilder.append("        when t.layerratename = 'odu3e2' then '4'        ");
			queryBuilder.append("        else t.layerratename end  desc       ");
			queryBuilder.append("    ), tp_with_odu_nep_rates as (     ");
			queryBuilder.append("         select t.tpid, LISTAGG(     ");
			queryBuilder.append("               case when t.layerratename = 'odu2' and  (select count(*) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu2e') > 0 then 'odu2,odu2e'     ");
			queryBuilder.append("               when t.layerratename = 'odu3' and  (select count(*) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu3e2') > 0 then 'odu3,odu3e2' else     ");
			queryBuilder.append("               t.layerratename end     ");
			queryBuilder.append("             , ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,     ");
			queryBuilder.append("             upper(t.layerratename) as fdnrate, t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("         from split_tp_odu_rate t     ");
			queryBuilder.append("         where t.rownumber  = 1     ");
			queryBuilder.append("         group by t.tpid, t.layerratename, t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("         union     ");
			queryBuilder.append("         select t.tpid, LISTAGG(t.layerratename, ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,  'ODU' as fdnrate, t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("         from split_tp_odu_rate t     ");
			queryBuilder.append("         where t.rownumber > 1 and case     ");
			queryBuilder.append("         when t.layerratename = 'odu2e' then     ");
			queryBuilder.append("         case when (select count(*) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename = 'odu2') > 0 then 1 else 0 end     ");
			queryBuilder.append("         when t.layerratename = 'odu3e2' then     ");
			queryBuilder.append("         case when (select count(*) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename = 'odu3') > 0 then 1 else 0 end     ");
			queryBuilder.append("         else 1 end = 1     ");
			queryBuilder.append("         group by t.tpid, t.tpnativename, t.slotinfo, t.effectiverate     ");
			queryBuilder.append("         order by tpid asc, layerratename desc     ");
			queryBuilder.append("     )     ");
			// First output SELECT: one row per layer rate of a port that has a potential CTP,
			// since that join is inner. ODU, OCH and OS names are excluded, and so are odu2e and
			// odu3e2. It also returns t.model.
			queryBuilder.append("        SELECT nodemapper.uuid as NODE_UUID,t.tpid,t.tptype,     ");
			queryBuilder.append("        case when leyrmap.LAYERRATENAME like 'otu%x%' then 'OTSiMC'     ");
			queryBuilder.append("        when (upper(leyrmap.layerratename) like '%_OC%' or upper(leyrmap.layerratename)  like '%STM%' or upper(leyrmap.layerratename)  like '%GBE%'     ");
			// Besides the name test, the list branch needs either a potential CTP or an
			// eligible-port row with ifctps 0, plus a regular-expression test on PTPERATE.
			// Otherwise the name goes through get_tapi_layerrate_v2.
			queryBuilder.append("        or upper(leyrmap.layerratename)  like '%FC%' or upper(leyrmap.layerratename)  like '%DSR%') and upper(leyrmap.layerratename) not like '%OCH%' and (pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0)  then     ");
			queryBuilder.append("        LISTAGG( distinct CASE when  caps_tp.availability is not null and regexp_like(','||cep_port.INPUTCONNERATE||',' , ','|| caps_tp.signaltype ||',','i') ");
			queryBuilder.append("        THEN caps_tp.signaltype ");
			queryBuilder.append("\t\t when caps_tp.availability is not NULL AND cep_port.ptperate='FlexClientRate' THEN cep_port.INPUTCONNERATE   ");
			queryBuilder.append("        when caps_tp.availability is NULL then cep_port.INPUTCONNERATE ");
			queryBuilder.append("        ELSE ");
			queryBuilder.append("        '' END, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)     ");
			queryBuilder.append("        else (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) end as CEPLAYERRATENAME,t.effectiverate,t.tpnativename,nepfdnmap.uuid as NODE_EDGE_POINT_UUID,     ");
			// An OTSIG layer keeps the upper-case name 'OTSIG' in the FDN, where other rates use
			// the function's result.
			queryBuilder.append("        'nepn'||t.NPRCOMPONENTNEID||':'|| case when upper(leyrmap.LAYERRATENAME) = 'OTSIG' then upper(leyrmap.LAYERRATENAME) else (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) end ||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("        case when t.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' AND (t.slotinfo like '%/71' or t.slotinfo like '%/72') then ':fslot-' || ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo") ;
			queryBuilder.append("        else ':slot-'||    ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo end NODE_EDGE_POINT_FDN,     ");
			queryBuilder.append("        (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) as LAYERRATENAME,           ");
			queryBuilder.append("        tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as encapsulation,tparams4.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION, nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,     ");
			queryBuilder.append("        nepfdnmap.identifier, t.model, null as cardmode     ");
			queryBuilder.append("        from owned_node_edge_points t         ");
			queryBuilder.append("        join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.nprcomponentneid and nodemapper.tpslotinfo =    ");
			queryBuilder.append("        t.shelfinfo  ");
			queryBuilder.append("        left join CEP_ELIGIBLE_PORTS cep_port on  t.cardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path'     ");
			// This is an inner join, so ports without potential CTPs give no per-rate rows.
			queryBuilder.append("        join POTENTIALCTPIDS pots on (t.tpid = pots.servertpid)      ");
			queryBuilder.append("        join tp_with_distinct_rate leyrmap on leyrmap.tpid = t.tpid and leyrmap.layerratename is not null  and leyrmap.layerratename not like 'odu%'      ");
			queryBuilder.append("        and upper(leyrmap.LAYERRATENAME) != 'OCH' and upper(leyrmap.LAYERRATENAME) != 'OS'     ");
			queryBuilder.append("        left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on      ");
			queryBuilder.append("        nepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end     ");
			queryBuilder.append("        and nepfdnmap.layerrate = (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual)\t     ");
			queryBuilder.append("        left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))     ");
			queryBuilder.append("        left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null)     ");
			// tparams3 is set only when parameter 1273 holds 'UNV16II' or 'UNV16ll' with
			// connectionid -1.
			queryBuilder.append("        left join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1273) and tparams3.NETWORKPARAMETERVALUE in ('UNV16II','UNV16ll') and tparams3.connectionid = -1)          ");
			queryBuilder.append("\t\t left join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))");
			queryBuilder.append("        left join capconstrainedtp caps_tp on caps_tp.tpid = t.tpid   ");
			// When that parameter is present, the IN list holds the card name only if it is an
			// electrical-shelf card, and NULL otherwise. IN (NULL) is never true, so card 'X' with
			// the parameter and absent from electrical_shelf_cards is dropped. Without the
			// parameter, any card passes.
			queryBuilder.append("        where t.cardname in (case when tparams3.networkparametervalue is not null then          ");
			queryBuilder.append("        case when (select count(e.cardname) from electrical_shelf_cards e where e.cardname = t.cardname) >= 1 then t.cardname else null end else         ");
			queryBuilder.append("        t.cardname end)           ");
			queryBuilder.append("        and upper(leyrmap.LAYERRATENAME) != 'OCH' and leyrmap.LAYERRATENAME not in ('odu3e2','odu2e') and     ");
			// For card '20P200' the pattern becomes the literal 'null', so that card's '-BP' ports
			// are kept; other cards drop names containing '-BP'.
			queryBuilder.append("        t.tpnativename not like '%-VA%' and t.tpnativename not like case when t.cardname = '20P200' then 'null' else '%-BP%' end and t.tpnativename not like '%-DCM%' and upper(leyrmap.LAYERRATENAME) not like 'ODU%'              ");
			queryBuilder.append("        group by nepfdnmap.identifier,t.tpid,nodemapper.uuid,   ");
			queryBuilder.append("        t.TPNATIVENAME,t.tptype,t.tpprimaryrate,     ");
			queryBuilder.append("        leyrmap.layerratename,t.TPDIRECTION,t.effectiverate,t.tpnativename,t.FREQUENCY,     ");
			queryBuilder.append("        pots.ctprate,nepfdnmap.uuid,t.NPRCOMPONENTNEID,     ");
			queryBuilder.append("        tparams1.NETWORKPARAMETERVALUE,t.TPSTATE, tparams2.NETWORKPARAMETERVALUE,tparams4.NETWORKPARAMETERVALUE,t.tpdirection,nepfdnmap.layerrate,t.shelfinfo,t.sinfo,t.portinfo,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE, t.model,t.slotinfo");
			// Second output SELECT: one DSR row for a type-0 port with a 'Path' eligible-port row
			// of input rate 200 or 9999. The potential-CTP join is a left join here, so ports
			// without CTPs are included.
			queryBuilder.append("    union     ");
			queryBuilder.append("        SELECT nodemapper.uuid as NODE_UUID,t.tpid, t.tptype,     ");
			queryBuilder.append("       case when ");
			queryBuilder.append("        (pots.servertpid is not null or cep_port.ifctps=0) and (REGEXP_INSTR(','||UPPER(cep_port.PTPERATE)||',',','|| 'OS|2' ||',') >0)then ");
			queryBuilder.append("        LISTAGG( distinct CASE when  caps_tp.availability is not null and regexp_like(','||cep_port.INPUTCONNERATE||',' , ','|| caps_tp.signaltype ||',','i') ");
			queryBuilder.append("        THEN caps_tp.signaltype ");
			queryBuilder.append("\t\t when caps_tp.availability is not NULL AND cep_port.ptperate='FlexClientRate' THEN cep_port.INPUTCONNERATE   ");
			queryBuilder.append("        when caps_tp.availability is NULL then cep_port.INPUTCONNERATE ");
			queryBuilder.append("        ELSE ");
			// When neither a potential CTP nor ifctps 0 applies, or the PTPERATE test fails,
			// CEPLAYERRATENAME is the text 'DSR' rather than a list.
			queryBuilder.append("        '' END, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE) else 'DSR' end as CEPLAYERRATENAME,t.effectiverate,t.tpnativename,     ");
			queryBuilder.append("        nepfdnmap.uuid as NODE_EDGE_POINT_UUID,     ");
			queryBuilder.append("        'nepn'||t.NPRCOMPONENTNEID||':'||'DSR'||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("        ':slot-'|| t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||") ;
			queryBuilder.append("         t.portinfo as NODE_EDGE_POINT_FDN,     ");
			queryBuilder.append("        'DSR' as LAYERRATENAME,tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as encapsulation, tparams4.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION      ");
			queryBuilder.append("        ,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,nepfdnmap.identifier , t.model, null as cardmode     ");
			queryBuilder.append("        from owned_node_edge_points t     ");
			queryBuilder.append("        join CEP_ELIGIBLE_PORTS  cep_port on  t.cardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path'");
			queryBuilder.append("        left join potentialctpids pots on pots.servertpid=t.tpid");
			queryBuilder.append("        join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.nprcomponentneid and nodemapper.tpslotinfo =    ");
			queryBuilder.append("        t.shelfinfo   ");
			queryBuilder.append("        left join layerrateMap leyrmap on t.tpprimaryrate=leyrmap.LAYERRATEVALUE     ");
			queryBuilder.append("        left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end      ");
			queryBuilder.append("        and nepfdnmap.layerrate = 'DSR'          ");
			queryBuilder.append("        left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))     ");
			queryBuilder.append("        left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null)           ");
			queryBuilder.append("        left join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1273) and tparams3.NETWORKPARAMETERVALUE in ('UNV16II','UNV16ll') and tparams3.connectionid = -1)          ");
			queryBuilder.append("\t\t left join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))");
			queryBuilder.append("        left join capconstrainedtp caps_tp on caps_tp.tpid = t.tpid     ");
			// Name segments '-L', '-UPLINK' and '-NETWORK' are excluded here, as in the owned
			// branches. leyrmap is the primary-rate name, and a missing mapping removes the port.
			queryBuilder.append("        where t.tpnativename not like '%-L%' and t.tpnativename not like '%-UPLINK%' and t.tpnativename not like '%-NETWORK%' and t.tptype = 0  and upper(leyrmap.LAYERRATENAME) != 'OCH'     ");
			queryBuilder.append("        and leyrmap.LAYERRATENAME != 'not_applicable' and     ");
			queryBuilder.append("        t.cardname in (case when tparams3.networkparametervalue is not null then          ");
			queryBuilder.append("        case when (select count(e.cardname) from electrical_shelf_cards e where e.cardname = t.cardname) >= 1 then t.cardname else null end else         ");
			queryBuilder.append("        t.cardname end) and           ");
			// Ports that already have a potential CTP at a 'dsr...' rate are skipped.
			queryBuilder.append("        t.tpid not in (select servertpid from POTENTIALCTPIDS  where     ");
			queryBuilder.append("        ctprate in  (select layerratevalue from layerratemap where layerratename like 'dsr%'))     ");
			queryBuilder.append("        and     ");
			queryBuilder.append("        t.tpnativename not like '%-VA%' and t.tpnativename not like case when t.cardname = '20P200' then 'null' else '%-BP%' end and t.tpnativename not like '%-DCM%' and upper(leyrmap.LAYERRATENAME) not like 'ODU%'              ");
			queryBuilder.append("        group by nepfdnmap.identifier,t.tpid,nodemapper.uuid,t.tptype,t.effectiverate,t.tpnativename, nepfdnmap.uuid,t.NPRCOMPONENTNEID,     ");
			queryBuilder.append("        tparams1.NETWORKPARAMETERVALUE,tparams2.NETWORKPARAMETERVALUE,tparams4.NETWORKPARAMETERVALUE,t.tpdirection,nepfdnmap.layerrate,t.shelfinfo,t.sinfo,t.portinfo,pots.servertpid,cep_port.ifctps,cep_port.PTPERATE, t.model    ");
			// Third output SELECT: ODU rows from tp_with_odu_nep_rates, using the same FDN rate
			// part and slot/fslot rule as the query above.
			queryBuilder.append("    union       ");
			queryBuilder.append("            SELECT nodemapper.uuid as NODE_UUID,t.tpid,t.tptype, tonr.layerratename as CEPLAYERRATENAME, t.effectiverate,t.tpnativename, nepfdnmap.uuid as NODE_EDGE_POINT_UUID,         ");
			queryBuilder.append("            'nepn'||t.NPRCOMPONENTNEID||':'||         ");
			queryBuilder.append("            case      ");
			queryBuilder.append("            when (tonr.fdnrate = 'ODU' and t.tpnativename like 'ODU%' and t.tpnativename not like 'ODUPOOL%' and (tonr.slotinfo like '%71' or tonr.slotinfo like '%72'))     ");
			queryBuilder.append("            then tonr.effectiverate || '|' || tonr.fdnrate      ");
			queryBuilder.append("            else tonr.fdnrate end        ");
			queryBuilder.append("            ||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("        case when t.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' AND (t.slotinfo like '%/71' or t.slotinfo like '%/72') then ':fslot-' || ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo") ;
			queryBuilder.append("        else ':slot-'||    ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo end NODE_EDGE_POINT_FDN,         ");
			queryBuilder.append("            'ODU' as LAYERRATENAME,          ");
			queryBuilder.append("            tparams1.NETWORKPARAMETERVALUE as admin_state,         ");
			queryBuilder.append("            tparams2.NETWORKPARAMETERVALUE as encapsulation,tparams4.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION,      ");
			queryBuilder.append("            nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,nepfdnmap.identifier, t.model, null as cardMode      ");
			queryBuilder.append("            from tp_with_odu_nep_rates  tonr       ");
			queryBuilder.append("            join owned_node_edge_points t on t.tpid = tonr.tpid              ");
			queryBuilder.append("            join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.nprcomponentneid and nodemapper.tpslotinfo =    ");
			queryBuilder.append("            t.shelfinfo   ");
			// Here the NEP UUID is matched on the TP id and the upper-cased rate list, such as
			// 'ODU2,ODU2E', rather than on an FDN.
			queryBuilder.append("            left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.identifier = tonr.tpid       ");
			queryBuilder.append("            and nepfdnmap.layerrate = upper(tonr.layerratename)           ");
			queryBuilder.append("            left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))     ");
			queryBuilder.append("            left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.NETWORKPARAMETERVALUE is not null)           ");
			queryBuilder.append("            left join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1273) and tparams3.NETWORKPARAMETERVALUE in ('UNV16II','UNV16ll') and tparams3.connectionid = -1)            ");
			queryBuilder.append("\t\t \tleft join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))");
			// Same 1273 rule as above, except that matrix-pack cards also pass when the parameter
			// is present.
			queryBuilder.append("            where t.tpid in (select tpid from owned_node_edge_points) and t.cardname in (case when tparams3.networkparametervalue is not null then          ");
			queryBuilder.append("            case when (select count(e.cardname) from electrical_shelf_cards e where e.cardname = t.cardname) >= 1 then t.cardname         ");
			queryBuilder.append("            WHEN (select count(e.phnMatrixPacks) from PHN_MATRICS_PACKS e where e.phnMatrixPacks = t.cardname) >= 1 then t.cardname else NULL end           ");
			queryBuilder.append("            else           ");
			queryBuilder.append("            t.cardname end)           ");
			queryBuilder.append("            and");
			// This pattern has no '-1-' token: shelf '1', sinfo '5' and portinfo '3' accept
			// 'AB-1-5-3'. Ports in slot 71 or 72 pass without it.
			queryBuilder.append("            case when regexp_like(t.tpnativename, '^[a-zA-Z0-9]+' || '-' || t.shelfinfo || '-' || t.sinfo || '-' || t.portinfo || '$')     ");
			queryBuilder.append("            then 1     ");
			queryBuilder.append("            when t.sinfo in (71,72) and t.slotinfo like t.shelfinfo || '/' || t.sinfo     ");
			queryBuilder.append("            then 1  ");
			queryBuilder.append("            else 0     ");
			queryBuilder.append("            end=1  and     ");
			queryBuilder.append("            t.tpnativename not like '%-VA%' and t.tpnativename not like case when t.cardname = '20P200' then 'null' else '%-BP%' end and t.tpnativename not like '%-DCM%'");

			// Stores the text for reuse.
			nodeEdgePointRetrievalForPhnCardPort=queryBuilder.toString();

		}
		return nodeEdgePointRetrievalForPhnCardPort;
	}

	/**
	 * Returns the query for a port on cards other than 'OPSA'. owned_node_edge_points selects the
	 * port, and split_tp_odu_rate derives ODU rates from the card's eligible input rates. Three
	 * UNION ALL SELECTs then emit per-CTP-rate, DSR and ODU rows. Every output branch requires
	 * parameter 1066 with a value other than 'OLP' or 'OMSP'.
	 */
	public static String getOpsaOTNodeEdgePointRetrievelQuery(){
		if (opsaOTNodeEdgePointRetrievelQuery == null){
			StringBuilder queryBuilder=new StringBuilder();
			// filtered_tp admits :tpid as type 0 in any state, or as type 2 in state 1.
			queryBuilder.append("\t\t\t\twith filtered_tp as (     ");
			queryBuilder.append("\t\t\t\t\tselect distinct t.tpid,t.neid, t.ptpid,t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid,t.tpcardname, t.tpstate, t.tpnativename,t.frequency, t.tpdirection from tp t       ");
			queryBuilder.append("\t\t\t\t\twhere t.tpid=:tpid and ((t.tptype=0) or (t.tptype=2 and t.tpstate=1))      ");
			// A port qualifies in one of two ways. As type 0, it is tied to a rate-20 or rate-30
			// connection on a card not classed 'ExcludeL2Cards'. Otherwise its card name starts
			// with 'OPSB' and its name contains '-SIG'.
			queryBuilder.append("\t\t\t\t), owned_node_edge_points as (         ");
			queryBuilder.append("\t\t\t\t\tselect tp.tpid,tp.equipid,tp.tpcardname, null as connectionrate         ");
			queryBuilder.append("\t\t\t\t\tfrom filtered_tp tp         ");
			queryBuilder.append("\t\t\t\t\tinner join tp_connection tpc on (tp.tpid=tpc.tpid)         ");
			queryBuilder.append("\t\t\t\t\tinner join networkconnection nc on (tpc.ncid=nc.connectionid)         ");
			queryBuilder.append("\t\t\t\t\tjoin tapi_card_classifier tcc on tp.tpcardname=tcc.cardname and tcc.cardcategory not in ('ExcludeL2Cards')");
			queryBuilder.append("\t\t\t\t\twhere tp.tptype=0 and nc.connectionrate in (20,30)         ");
			queryBuilder.append("\t\t\t\tunion         ");
			queryBuilder.append("\t\t\t\t\tselect t.tpid,t.equipid,t.tpcardname, null as connectionrate         ");
			queryBuilder.append("\t\t\t\t\tfrom filtered_tp t         ");
			queryBuilder.append("\t\t\t\t\twhere t.tpcardname like 'OPSB%' and t.tpnativename like '%-SIG%'     ");
			// Fetches parameters 117, 426, 1066 and 1639 together with their layerrate, which the
			// WHERE clauses compare with the port's primary rate.
			queryBuilder.append("\t\t\t\t),tapi_tpparams as (      ");
			queryBuilder.append("\t\t\t\t\tselect t.tpid, parametername, networkparametervalue, layerrate from tpparameters tparams   ");
			queryBuilder.append("\t\t\t\t\tjoin owned_node_edge_points t on t.tpid = tparams.tpid  ");
			queryBuilder.append("\t\t\t\t\twhere parametername in (117, 426,1066,1639)   ");
			// ODU rates here come from the card's eligible-port input rates mapped through
			// layerratemap, for 'OPSB...' cards only, not from the port's CTPs. Only oduflex is
			// re-keyed, to '2', before the descending sort.
			queryBuilder.append("\t\t\t\t),split_tp_odu_rate as (       ");
			queryBuilder.append("\t\t\t\t\tselect pots.servertpid as tpid, lmap.layerratename, t.connectionrate,       ");
			queryBuilder.append("\t\t\t\t\tROW_NUMBER() OVER (PARTITION BY  pots.servertpid ORDER BY case when layerratename = 'oduflex' then '2'        ");
			queryBuilder.append("\t\t\t\t\telse layerratename end  desc) AS rownumber           ");
			queryBuilder.append("\t\t\t\t\tfrom owned_node_edge_points t        ");
			// Rows are keyed by pots.servertpid, so a port without any potential CTP gives rows
			// with a NULL tpid. These match no tp row in the ODU SELECT.
			queryBuilder.append("\t\t\t\t\tleft join potentialctpids pots on t.tpid = pots.servertpid       ");
			queryBuilder.append("\t\t\t\t\tleft join cep_eligible_ports cep on cep.cardtype = t.tpcardname       ");
			queryBuilder.append("\t\t\t\t\tjoin layerratemap lmap on (cep.INPUTCONNRATE = lmap.layerratevalue) and lmap.layerratename like 'odu%' and cep.cardtype like 'OPSB%'       ");
			queryBuilder.append("\t\t\t\t\torder by t.tpid, case when layerratename = 'oduflex' then '2' else layerratename end   desc       ");
			// Same two-way split as in the other queries: row 1 becomes its own NEP, with its
			// upper-case name as fdnrate, and the rest merge into one 'ODU' NEP. For example, odu4
			// and odu2 give 'ODU4' plus a separate 'odu2' entry under 'ODU'.
			queryBuilder.append("\t\t\t\t),tp_with_odu_nep_rates as (     ");
			queryBuilder.append("\t\t\t\t\tselect t.tpid, LISTAGG(     ");
			queryBuilder.append("\t\t\t\t\tcase when t.layerratename = 'odu2' and  (select count(1) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu2e') > 0 then 'odu2,odu2e'     ");
			queryBuilder.append("\t\t\t\t\twhen t.layerratename = 'odu3' and  (select count(1) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu3e2') > 0 then 'odu3,odu3e2' else     ");
			queryBuilder.append("\t\t\t\t\tt.layerratename end     ");
			queryBuilder.append("\t\t\t\t\t, ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,     ");
			queryBuilder.append("\t\t\t\t\tupper(t.layerratename) as fdnrate     ");
			queryBuilder.append("\t\t\t\t\tfrom split_tp_odu_rate t     ");
			queryBuilder.append("\t\t\t\t\twhere t.rownumber  = 1     ");
			queryBuilder.append("\t\t\t\t\tgroup by t.tpid, t.layerratename     ");
			queryBuilder.append("\t\t\t\tunion     ");
			queryBuilder.append("\t\t\t\t\tselect t.tpid, LISTAGG(t.layerratename, ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,  'ODU' as fdnrate     ");
			queryBuilder.append("\t\t\t\t\tfrom split_tp_odu_rate t     ");
			queryBuilder.append("\t\t\t\t\twhere t.rownumber > 1 and case     ");
			queryBuilder.append("\t\t\t\t\twhen t.layerratename in ('odu2e') then     ");
			queryBuilder.append("\t\t\t\t\tcase when (select count(1) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename in ('odu2')) > 0 then 1 else 0 end     ");
			queryBuilder.append("\t\t\t\t\twhen t.layerratename in ('odu3e2') then     ");
			queryBuilder.append("\t\t\t\t\tcase when (select count(1) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename in ('odu3')) > 0 then 1 else 0 end     ");
			queryBuilder.append("\t\t\t\t\telse 1 end = 1     ");
			queryBuilder.append("\t\t\t\t\tgroup by t.tpid     ");
			queryBuilder.append("\t\t\t\t\torder by tpid asc, layerratename desc     ");
			queryBuilder.append("\t\t\t\t)     ");
			// First output SELECT: one row per potential-CTP rate of a type-0 port. TO_CLOB
			// matches the CLOB that the DSR branch builds through getclobval, so the UNION ALL
			// columns share one type.
			queryBuilder.append("\t\t\t\t\tSELECT nodemapper.uuid as NODE_UUID,t.tpid,t.tptype,         ");
			queryBuilder.append("\t\t\t\t\tTO_CLOB(leyrmap.LAYERRATENAME) as CEPLAYERRATENAME,t.effectiverate,t.tpnativename,         ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.uuid as NODE_EDGE_POINT_UUID,         ");
			// The FDN here is 'nepn' + NE id + ':' + the function's rate text + getFDNforPorts(NE,
			// TP, type).
			queryBuilder.append("\t\t\t\t\t'nepn'||n.NEID||':'|| (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) ||(select getFDNforPorts(n.NEID,t.tpid,t.tptype)  from dual ) NODE_EDGE_POINT_FDN,     ");
			queryBuilder.append("\t\t\t\t\t(select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) as LAYERRATENAME,      ");
			queryBuilder.append("\t\t\t\t\ttparams2.NETWORKPARAMETERVALUE as admin_state,         ");
			queryBuilder.append("\t\t\t\t\ttparams3.NETWORKPARAMETERVALUE as encapsulation,      ");
			queryBuilder.append("\t\t\t\t\ttparams4.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION  ");
			queryBuilder.append("\t\t\t\t\t,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,nepfdnmap.identifier, null as cardmode     ");
			queryBuilder.append("\t\t\t\t\tfrom ");
			queryBuilder.append("\t\t\t\t\towned_node_edge_points otp join");
			queryBuilder.append("\t\t\t\t\ttp t on t.tpid=otp.tpid         ");
			queryBuilder.append("\t\t\t\t\tjoin potentialctpids pots on pots.servertpid = t.tpid         ");
			queryBuilder.append("\t\t\t\t\tjoin ason_ne n on (n.wdmnodehandle = t.neid )         ");
			// The node mapper is matched on the full slotinfo, such as '1/5', not on the shelf
			// alone.
			queryBuilder.append("\t\t\t\t\tjoin TAPI_NODE_UUID_FDN_MAPPER nodemapper on (nodemapper.neid = n.NEID and nodemapper.tpslotinfo = t.slotinfo)     ");
			queryBuilder.append("\t\t\t\t\tleft join CEP_ELIGIBLE_PORTS cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path'         ");
			queryBuilder.append("\t\t\t\t\tleft join layerrateMap leyrmap on pots.ctprate=leyrmap.LAYERRATEVALUE             ");
			queryBuilder.append("\t\t\t\t\tleft join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on      ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end     ");
			queryBuilder.append("\t\t\t\t\tand nepfdnmap.layerrate = (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual)\t        ");
			// The inner join on parameter 1066 drops ports that lack it or whose value is 'OLP' or
			// 'OMSP'.
			queryBuilder.append("\t\t\t\t\tinner join tapi_tpparams tparams1 on (t.tpid = tparams1.tpid and tparams1.PARAMETERNAME in(1066) and tparams1.Networkparametervalue not in ('OLP','OMSP'))         ");
			queryBuilder.append("\t\t\t\t\tleft join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(426))         ");
			queryBuilder.append("\t\t\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(117) and tparams3.networkparametervalue is not null)         ");
			queryBuilder.append("\t\t \t\t\tleft join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))");
			queryBuilder.append("\t\t\t\t\twhere         ");
			// tparams2 is left-joined, but this test needs its layerrate to equal the primary
			// rate. Ports lacking parameter 426 at that rate are therefore dropped.
			queryBuilder.append("\t\t\t\t\tt.tpcardName != 'OPSA'and t.tptype = 0 and  tparams2.layerrate = t.tpprimaryrate                 ");
			queryBuilder.append("\t\t\t\t\tgroup by nepfdnmap.identifier,nodemapper.uuid,t.tpid,t.tptype         ");
			queryBuilder.append("\t\t\t\t\t,leyrmap.layerratename,t.effectiverate,t.tpnativename,         ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.uuid,n.NEID,         ");
			queryBuilder.append("\t\t\t\t\ttparams2.NETWORKPARAMETERVALUE,tparams3.NETWORKPARAMETERVALUE,tparams4.NETWORKPARAMETERVALUE, t.tpdirection,nepfdnmap.layerrate         ");
			// UNION ALL keeps duplicates across the three SELECTs, unlike the UNION used in the
			// other queries.
			queryBuilder.append("\t\t\t\tunion  all         ");
			queryBuilder.append("\t\t\t\t\tSELECT nodemapper.uuid as NODE_UUID,t.tpid,         ");
			queryBuilder.append("\t\t\t\t\tt.tptype,         ");
			// xmlagg emits each eligible input rate followed by a comma, and rtrim strips the
			// trailing commas. Rates 'A' and 'B' give 'A,B,' and then 'A,B'.
			queryBuilder.append("\t\t\t\t\trtrim(xmlagg(xmlelement(e, cep_port.INPUTCONNERATE, ',')).extract('//text()').getclobval(), ',') as CEPLAYERRATENAME,         ");
			queryBuilder.append("\t\t\t\t\tt.effectiverate,t.tpnativename,         ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.uuid as NODE_EDGE_POINT_UUID,         ");
			// The DSR FDN uses the two-argument getFDNforPorts, and the NEP mapper below is
			// matched on that same text.
			queryBuilder.append("\t\t\t\t\t'nepn'||n.NEID||':'||'DSR'||(select getFDNforPorts(n.NEID,t.tpid)  from dual ) NODE_EDGE_POINT_FDN,         ");
			queryBuilder.append("\t\t\t\t\t'DSR' as LAYERRATENAME,         ");
			queryBuilder.append("\t\t\t\t\ttparams2.NETWORKPARAMETERVALUE as admin_state,         ");
			queryBuilder.append("\t\t\t\t\ttparams3.NETWORKPARAMETERVALUE as encapsulation,       ");
			queryBuilder.append("\t\t\t\t\ttparams4.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION  ");
			queryBuilder.append("\t\t\t\t\t,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,     ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.identifier , null as cardmode    ");
			queryBuilder.append("\t\t\t\t\tfrom owned_node_edge_points otp join");
			queryBuilder.append("\t\t\t\t\ttp t on t.tpid=otp.tpid         ");
			// 'Path' eligible-port rows with input rate 200 or 9999 are required. When there are
			// several, xmlagg concatenates them within the group.
			queryBuilder.append("\t\t\t\t\tjoin CEP_ELIGIBLE_PORTS  cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path' and t.tpcardName != 'OPSA'        ");
			queryBuilder.append("\t\t\t\t\tjoin ason_ne n on (n.wdmnodehandle = t.neid )         ");
			queryBuilder.append("\t\t\t\t\tjoin TAPI_NODE_UUID_FDN_MAPPER nodemapper on (nodemapper.neid = n.NEID and nodemapper.tpslotinfo = t.slotinfo)     ");
			queryBuilder.append("\t\t\t\t\tleft join layerrateMap leyrmap on t.tpprimaryrate=leyrmap.LAYERRATEVALUE          ");
			queryBuilder.append("\t\t\t\t\tleft join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.fdn = ('nepn'||n.NEID||':'||'DSR'||(select getFDNforPorts(n.NEID,t.tpid) from dual ))         ");
			queryBuilder.append("\t\t\t\t\tinner join tapi_tpparams tparams1 on (t.tpid = tparams1.tpid and tparams1.PARAMETERNAME in(1066) and tparams1.Networkparametervalue not in ('OLP','OMSP'))         ");
			queryBuilder.append("\t\t\t\t\tleft join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(426))         ");
			queryBuilder.append("\t\t\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(117) and tparams3.networkparametervalue is not null)         ");
			queryBuilder.append("\t\t \t\t\tleft join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))");
			queryBuilder.append("\t\t\t\t\twhere t.tpnativename not like '%-L%' and t.tpnativename not like '%-UPLINK%' and t.tpnativename not like '%-NETWORK%' and         ");
			// Ports with a potential CTP at a 'dsr...' rate are skipped, and the 426 layerrate
			// test applies as in the first SELECT.
			queryBuilder.append("\t\t\t\t\tt.tpid not in (select servertpid from POTENTIALCTPIDS  where         ");
			queryBuilder.append("\t\t\t\t\tctprate in  (select layerratevalue from layerratemap where layerratename like 'dsr%')) and t.tptype = 0  and  tparams2.layerrate = t.tpprimaryrate                  ");
			queryBuilder.append("\t\t\t\t\tgroup by   nepfdnmap.identifier,nodemapper.uuid,      ");
			queryBuilder.append("\t\t\t\t\tt.tpid,t.tptype,t.effectiverate,t.tpnativename,         ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.uuid,n.NEID,tparams2.NETWORKPARAMETERVALUE, tparams3.NETWORKPARAMETERVALUE,tparams4.NETWORKPARAMETERVALUE, t.tpdirection,nepfdnmap.layerrate         ");
			// Third output SELECT: ODU rows from tp_with_odu_nep_rates. The FDN is 'nepn' + NE id
			// + ':' + fdnrate + getFDNforPorts(NE, TP), for example 'nepn7:ODU4' followed by the
			// port text.
			queryBuilder.append("\t\t\t\tunion all       ");
			queryBuilder.append("\t\t\t\t\tSELECT nodemapper.uuid as NODE_UUID,t.tpid,         ");
			queryBuilder.append("\t\t\t\t\tt.tptype,         ");
			queryBuilder.append("\t\t\t\t\tTO_CLOB(tonr.layerratename) as CEPLAYERRATENAME,         ");
			queryBuilder.append("\t\t\t\t\tt.effectiverate,t.tpnativename,         ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.uuid as NODE_EDGE_POINT_UUID,         ");
			queryBuilder.append("\t\t\t\t\t'nepn'||n.NEID||':'|| tonr.fdnrate ||(select getFDNforPorts(n.NEID,t.tpid)  from dual ) NODE_EDGE_POINT_FDN,         ");
			queryBuilder.append("\t\t\t\t\t'ODU' as LAYERRATENAME,         ");
			queryBuilder.append("\t\t\t\t\ttparams2.NETWORKPARAMETERVALUE as admin_state,         ");
			queryBuilder.append("\t\t\t\t\ttparams3.NETWORKPARAMETERVALUE as encapsulation,      ");
			queryBuilder.append("\t\t\t\t\ttparams4.NETWORKPARAMETERVALUE as TPPORTROLE, t.tpdirection as TPDIRECTION  ");
			queryBuilder.append("\t\t\t\t\t,nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,     ");
			queryBuilder.append("\t\t\t\t\tnepfdnmap.identifier, null as cardmode     ");
			queryBuilder.append("\t\t\t\t\tfrom tp_with_odu_nep_rates  tonr       ");
			queryBuilder.append("\t\t\t\t\tjoin tp t on t.tpid = tonr.tpid         ");
			// The NE and node mapper are left-joined here, so an ODU row can come back with a NULL
			// NODE_UUID.
			queryBuilder.append("\t\t\t\t\tleft join ason_ne n on (n.wdmnodehandle = t.neid )       ");
			queryBuilder.append("\t\t\t\t\tleft join TAPI_NODE_UUID_FDN_MAPPER nodemapper on (nodemapper.neid = n.NEID and nodemapper.tpslotinfo = t.slotinfo)     ");
			queryBuilder.append("\t\t\t\t\tleft join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.fdn = ('nepn'||n.NEID||':'|| tonr.fdnrate ||(select getFDNforPorts(n.NEID,t.tpid) from dual ))         ");
			queryBuilder.append("\t\t\t\t\tinner join tapi_tpparams tparams1 on (t.tpid = tparams1.tpid and tparams1.PARAMETERNAME in(1066) and tparams1.Networkparametervalue not in ('OLP','OMSP'))             ");
			queryBuilder.append("\t\t\t\t\tleft join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(426))         ");
			queryBuilder.append("\t\t\t\t\tleft join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(117) and tparams3.networkparametervalue is not null)         ");
			queryBuilder.append("\t\t \t\t\tleft join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))");
			queryBuilder.append("\t\t\t\t\twhere         ");
			// The card must start with 'OPSB'. The 426 layerrate test of the other two SELECTs is
			// absent from this branch.
			queryBuilder.append("\t\t\t\t\tt.tpcardName != 'OPSA' and t.tptype = 0 and t.tpcardname like 'OPSB%'        ");
			queryBuilder.append("\t\t\t\t\tgroup by nepfdnmap.identifier,nodemapper.uuid,t.tpid,t.tptype,tonr.layerratename,t.effectiverate,t.tpnativename,nepfdnmap.uuid,n.NEID,tonr.fdnrate,tparams2.NETWORKPARAMETERVALUE,tparams3.NETWORKPARAMETERVALUE,tparams4.NETWORKPARAMETERVALUE, t.tpdirection,nepfdnmap.layerrate   ");
			// Stores the text for reuse.
			opsaOTNodeEdgePointRetrievelQuery=queryBuilder.toString();
		}
		return opsaOTNodeEdgePointRetrievelQuery;
	}

	/**
	 * Returns a query that, given :ftpid, yields associatedptpid. That is a type-0 port on the
	 * same NE and slot whose native name ends with the shelf-slot pair plus a suffix, taken from
	 * an OTSi list or from the FTP's own name.
	 */
	public static String getPtpRetrievalForFtpQuery(){
		if (ptpRetrievalForFTPQuery == null){
			StringBuilder queryBuilder=new StringBuilder();
			// filter_ftp reads the FTP and builds shelfslotname as '%-' + shelf + '-' + slot, such
			// as '%-2-7' for slotinfo '2/7'. This is the start of the LIKE pattern below.
			queryBuilder.append("\t\t\t\t\tWITH filter_ftp AS (         ");
			queryBuilder.append("\t\t\t\t\tSELECT         ");
			queryBuilder.append("\t\t\t\t\t\tstp.neid,stp.tpnativename ,stp.tpid,stp.otsilist,stp.otsigid,stp.tptype,stp.slotinfo,         ");
			queryBuilder.append("\t\t\t\t\t\t('%-' || substr(stp.slotinfo,1,\tinstr(stp.SLOTINFO,\t'/')-1) || '-' || substr(stp.SLOTINFO,instr(stp.SLOTINFO,'/')+ 1)) AS shelfslotname         ");
			// A NULL slotinfo leaves filter_ftp empty, and the query then returns no rows.
			queryBuilder.append("\t\t\t\t\tFROM tp stp WHERE tpid =:ftpid AND stp.slotinfo IS NOT NULL)\t\t\t\t\t\t          ");
			// Both joins are left joins, so an FTP with a slot yields at least one row, with
			// associatedptpid NULL when no port matches. Several matching ports give several rows.
			queryBuilder.append("\t\t\t\t\tSELECT \tptp.tpid AS associatedptpid FROM filter_ftp ftp         ");
			// OTSIGTP is the TP on the same NE and slot whose PORTDESIGNATOR equals the FTP's
			// positive OTSIGID and whose primary rate is 100. It supplies an otsilist when the FTP
			// has none.
			queryBuilder.append("\t\t\t\t\tLEFT JOIN tp OTSIGTP ON         ");
			queryBuilder.append("\t\t\t\t\t\t(ftp.OTSIGID>0         ");
			queryBuilder.append("\t\t\t\t\t\t\tAND ftp.OTSIGID = OTSIGTP.PORTDESIGNATOR         ");
			queryBuilder.append("\t\t\t\t\t\t\tAND OTSIGTP.TPPRIMARYRATE = 100         ");
			queryBuilder.append("\t\t\t\t\t\t\tAND OTSIGTP.SLOTINFO IS NOT NULL         ");
			queryBuilder.append("\t\t\t\t\t\t\tAND ftp.SLOTINFO = OTSIGTP.SLOTINFO         ");
			queryBuilder.append("\t\t\t\t\t\t\tAND ftp.NEID = OTSIGTP.neid)         ");
			// Only an FTP of type 2 can match, and the candidates are type-0 ports that have a
			// slot.
			queryBuilder.append("\t\t\t\t\tLEFT JOIN tp ptp ON         ");
			queryBuilder.append("\t\t\t\t\t\tftp.neid = ptp.neid         ");
			queryBuilder.append("\t\t\t\t\t\tAND ptp.SLOTINFO IS NOT NULL         ");
			queryBuilder.append("\t\t\t\t\t\tAND ftp.slotinfo = ptp.slotinfo         ");
			queryBuilder.append("\t\t\t\t\t\tAND ftp.tptype = 2         ");
			queryBuilder.append("\t\t\t\t\t\tAND ptp.tptype = 0         ");
			// The suffix comes from the FTP's otsilist, else from the OTSIG TP's list, else from
			// the text after the last '-' of the FTP's name. A list containing '&' contributes the
			// part before the first '&'. Otsilist '3&4' with slot '2/7' gives '%-2-7-3', and '3'
			// alone gives the same pattern.
			queryBuilder.append("\t\t\t\t\t\tAND ptp.tpnativename LIKE          ");
			queryBuilder.append("\t\t\t\t\t\tCASE WHEN (ftp.otsilist IS NOT NULL AND (instr(ftp.otsilist,'&',1) <> 0))          ");
			queryBuilder.append("\t\t\t\t\t \t\tTHEN ( ftp.shelfslotname || '-' || substr(ftp.otsilist,0,instr(ftp.otsilist,'&',1)-1))         ");
			queryBuilder.append("\t\t\t\t\t\tWHEN (ftp.otsilist IS NOT NULL) THEN (ftp.shelfslotname || '-' || ftp.otsilist)         ");
			queryBuilder.append("\t\t\t\t\t\tWHEN ( ftp.OTSIGID>0 AND OTSIGTP.otsilist IS NOT NULL AND ( instr(OTSIGTP.otsilist, '&',1) <> 0 ))          ");
			queryBuilder.append("\t\t\t\t\t\t\tTHEN ftp.shelfslotname || '-' || substr(OTSIGTP.otsilist,0,instr(OTSIGTP.otsilist,'&',1)-1)         ");
			queryBuilder.append("\t\t\t\t\t\tWHEN ( ftp.OTSIGID>0 AND OTSIGTP.otsilist IS NOT NULL) THEN (ftp.shelfslotname || '-' || OTSIGTP.otsilist)         ");
			// Fallback example: an FTP named 'F-2-7-5' gives '%-2-7-5'.
			queryBuilder.append("\t\t\t\t\t\tELSE ( ftp.shelfslotname || '-' || substr(ftp.tpnativename,instr(ftp.tpnativename,'-',-1 )+ 1))         ");
			queryBuilder.append("\t\t\t\t\t\tEND         ");
			ptpRetrievalForFTPQuery=queryBuilder.toString();
		}

		return ptpRetrievalForFTPQuery;
	}


	/**
	 * Returns the query for a port of type 0 or 2 whose name lacks a set of excluded segments.
	 * owned_node_edge_points checks five ways the port can qualify, and the rate CTEs add
	 * component rates from tpcomponent. Three SELECTs then emit non-ODU, DSR and ODU rows with the
	 * NE model and a cardmode taken from parameter 797.
	 */
	public static String getTransponderNodeEdgePointRetrievalPortQuery(){

		if (transponderNodeEdgePointRetrievalPortQuery == null){
			StringBuilder queryBuilder=new StringBuilder();
			// tp_filtered admits :tpid in state 1. In state 0 it is admitted when grouped under
			// type 14, when as type 2 it has an NC or SNC component, or when it has a state-1
			// child of type 1.
			queryBuilder.append("     with tp_filtered as(");
			queryBuilder.append("       select distinct t.tpid,t.tpcardname, t.neid, t.ptpid,t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate, t.tpnativename,t.frequency, t.tpdirection from tp t       ");
			queryBuilder.append("       left join tpgroup tpg on tpg.tpgroupid = t.tpgroupid and tpg.grouptype=14   ");
			queryBuilder.append("       left join tp tpforptp on tpforptp.ptpid =t.tpid and (tpforptp.tptype=1 and tpforptp.tpstate=1 and t.tpstate=0 and t.tptype=2) ");
			queryBuilder.append("       LEFT JOIN NCCOMPONENT nccomp ON (((t.TPID=nccomp.SRCTPID OR t.TPID=nccomp.SINKTPID) AND t.tpstate=0 AND t.tptype=2) ");
			queryBuilder.append("\t\tor (tpforptp.TPID in (nccomp.SRCTPID,nccomp.SINKTPID) AND tpforptp.tptype=1)) ");
			queryBuilder.append("       LEFT JOIN BASE_NETWORKCONNECTION bn ON bn.CONNECTIONID = nccomp.CONNECTIONID AND bn.CONNECTIONSTATE IN (2,3,4,5,6,7) ");
			queryBuilder.append("       LEFT JOIN SNCCOMPONENT snccomp ON (t.TPID = snccomp.SRCTP OR t.TPID =snccomp.SINKTP) AND t.tpstate=0 AND t.tptype=2 ");
			queryBuilder.append("       LEFT JOIN SNC snc ON snc.SNCID =snccomp.SNCID AND snc.sncstate IN (0,1,3) ");
			// The regular expression rejects names containing any of '-VA', '-DCM', '-FAN',
			// '-ETH', '-CRAFT', '-MNG', '-PSU' or '-GL', together with the state test.
			queryBuilder.append("       where t.tpid=:tpid and t.tptype in (0,2) and not regexp_like(t.tpnativename,'-VA|-DCM|-FAN|-ETH|-CRAFT|-MNG|-PSU|-GL') and case when t.tpstate=1 then 1 ");
			queryBuilder.append("       when t.tpstate = 0 then ");
			queryBuilder.append("       case when tpg.grouptype is not null then 1 ");
			queryBuilder.append("       WHEN t.tpid IS NOT NULL AND (t.tptype=2 AND (nccomp.CONNECTIONID IS NOT NULL OR snccomp.SNCID IS NOT NULL)) THEN 1 ");
			queryBuilder.append("\t\twhen tpforptp.tpid is not null and tpforptp.tptype=1 and tpforptp.tpstate=1 THEN 1 ELSE 0 END ");
			queryBuilder.append("       else 0");
			queryBuilder.append("       end = 1");
			queryBuilder.append("       ),");
			// filtered_tp derives shelfinfo, sinfo and portinfo as in the other queries: slotinfo
			// '1/5' and name 'AB-1-5-3' give '1', '5' and '3'.
			queryBuilder.append("       filtered_tp as (      ");
			queryBuilder.append("        select distinct t.tpid,t.neid, t.ptpid,t.tpcardname, t.tptype, t.slotinfo,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate, t.tpnativename,t.frequency, t.tpdirection ");
			queryBuilder.append("        ,substr(t.slotinfo,1, instr(t.slotinfo, '/')-1) shelfinfo,substr(t.slotinfo,instr(t.slotinfo, '/')+1) sinfo,");
			queryBuilder.append("        case when t.TPNATIVENAME like 'ODUP%/_%' ESCAPE '/' then  substr(REPLACE(t.TPNATIVENAME,'_','-'),instr(REPLACE(t.TPNATIVENAME,'_','-'),'-',-1)+1) ");
			queryBuilder.append("        else  substr(t.tpnativename,instr(t.tpnativename,'-' || REPLACE(t.slotinfo,  '/',  '-' ) || '-',-1 )+length(t.slotinfo)+2) end portinfo,ason_ne.neid as nprcomponentneid,ason_ne.userlabel as name,ason_ne.model");
			queryBuilder.append("        from tp_filtered t join ason_ne on ason_ne.wdmnodehandle=t.neid");
			// Branch one: a type-0 port whose effective rate is one comma item of a 'Path'
			// PTPERATE, rather than the exact match used in the OCS and PHN queries. It also
			// excludes a longer list of name segments.
			queryBuilder.append("    )  , owned_node_edge_points as (        ");
			queryBuilder.append("        select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection      ");
			queryBuilder.append("        ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname,ptp.model");
			queryBuilder.append("        from ");
			queryBuilder.append("        filtered_tp ptp ");
			queryBuilder.append("        inner join cep_eligible_ports cep on (cep.cardtype=ptp.tpcardname) and ptp.tptype=0 ");
			queryBuilder.append("        join tapi_card_classifier tcc on ptp.tpcardname=tcc.cardname");
			queryBuilder.append("        where            ");
			queryBuilder.append("\t\t\t\tcep.condition='Path' and INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',')>0       ");
			queryBuilder.append("\t\t\t\tand ptp.tpnativename not like '%-L%' and ptp.tpnativename not like '%-UPLINK%' and ptp.tpnativename not like '%-NETWORK%' and ptp.tpnativename not like '%-BP%' and ptp.tpnativename not like '%-VA%' and ptp.tpnativename not like '%-DCM%'            ");
			queryBuilder.append("\t\t\t\tand ptp.tpnativename not like '%-FAN%' and ptp.tpnativename not like '%-CRAFT%' and ptp.tpnativename not like '%-ETH%' and ptp.tpnativename not like '%-MNG%' and ptp.tpnativename not like '%-PSU%'           ");
			queryBuilder.append("        and tcc.cardcategory not in ('ExcludeL2Cards')           ");
			// Branch two: a type-0 port tied to a base network connection of rate 20 or 30.
			queryBuilder.append("    union            ");
			queryBuilder.append("        select tp.neid,tp.tpid,tp.ptpid,tp.tptype, tp.slotinfo,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpstate, tp.tpnativename, tp.frequency, tp.tpdirection    ");
			queryBuilder.append("        ,tp.shelfinfo,tp.sinfo,tp.portinfo,tp.nprcomponentneid,tp.name,tp.tpcardname,tp.model");
			queryBuilder.append("        from filtered_tp tp            ");
			queryBuilder.append("        inner join tp_connection tpc on (tp.tpid=tpc.tpid)            ");
			queryBuilder.append("        inner join base_networkconnection nc on (tpc.ncid=nc.connectionid)           ");
			queryBuilder.append("        join tapi_card_classifier tcc on tp.tpcardname=tcc.cardname");
			queryBuilder.append("        where tp.tptype=0 and tcc.cardcategory not in ('ExcludeL2Cards') and nc.connectionrate in (20,30)    ");
			// Branch three: a type-2 'Trail' port. Names with an underscore pass when they start
			// with 'ODU' or 'OTU'.
			queryBuilder.append("    union      ");
			queryBuilder.append("        select distinct ptp.neid,ptp.tpid,ptp.ptpid,ptp.tptype, ptp.slotinfo,ptp.effectiverate,ptp.tpprimaryrate, ptp.equipid, ptp.tpstate, ptp.tpnativename, ptp.frequency, ptp.tpdirection      ");
			queryBuilder.append("        ,ptp.shelfinfo,ptp.sinfo,ptp.portinfo,ptp.nprcomponentneid,ptp.name,ptp.tpcardname,ptp.model");
			queryBuilder.append("        from            ");
			queryBuilder.append("        filtered_tp ptp ");
			queryBuilder.append("        inner join cep_eligible_ports cep on (cep.cardtype=ptp.tpcardname) and ptp.tptype=2   ");
			queryBuilder.append("        where  cep.condition='Trail'          ");
			queryBuilder.append("        and INSTR(','||UPPER(CEP.PTPERATE)||',',         ");
			queryBuilder.append("        ','||UPPER(PTP.EFFECTIVERATE)||',')>0         ");
			queryBuilder.append("        and        ");
			queryBuilder.append("        case when ((PTP.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' or PTP.TPNATIVENAME like 'OTU%/_%' ESCAPE '/') and ptp.slotinfo = ptp.shelfinfo || '/' || ptp.sinfo) then 1        ");
			queryBuilder.append("        when PTP.TPNATIVENAME not like '%/_%' ESCAPE '/' and ptp.slotinfo = ptp.shelfinfo || '/' || ptp.sinfo then 1      ");
			queryBuilder.append("        else 0 end =1      ");
			// Branch four: any type-0 or type-2 port whose name contains '-G' but not '-GL'. Every
			// join in it is a left join, so its WHERE clause alone decides which rows it keeps.
			queryBuilder.append("    union        ");
			queryBuilder.append("        /**Handling to show client ports of ALIEN wave length packs **/        ");
			queryBuilder.append("        select tp.neid,tp.tpid,tp.ptpid,tp.tptype, tp.slotinfo,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpstate, tp.tpnativename, tp.frequency, tp.tpdirection    ");
			queryBuilder.append("        ,tp.shelfinfo,tp.sinfo,tp.portinfo,tp.nprcomponentneid,tp.name,tp.tpcardname,tp.model");
			queryBuilder.append("        from        ");
			queryBuilder.append("        filtered_tp tp        ");
			queryBuilder.append("        left join tapi_card_classifier tcc on tp.tpcardname=tcc.cardname");
			queryBuilder.append("        left join tp_connection tpc on (tp.tpid=tpc.tpid)        ");
			queryBuilder.append("        left join base_networkconnection nc on (tpc.ncid=nc.connectionid)        ");
			queryBuilder.append("        left join layerratemap lmap on lmap.layerratevalue = nc.connectionrate        ");
			queryBuilder.append("        and tcc.cardcategory in ('LINE_PROTECTION_CARD','ALIEN_WAVE_LENGTH_CARD')       ");
			queryBuilder.append("        where tp.tpnativename not like '%-GL%' and tp.tpnativename like '%-G%' and tp.tptype in (0,2)        ");
			// Branch five: a port on a 'LINE_PROTECTION_CARD' card that has a potential CTP whose
			// rate, or the port's own primary rate, exists in layerratemap.
			queryBuilder.append("     \t union       ");
			queryBuilder.append("\t\tselect tp.neid,tp.tpid,tp.ptpid,tp.tptype, tp.slotinfo,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpstate, tp.tpnativename, tp.frequency, tp.tpdirection  ");
			queryBuilder.append("\t\t,tp.shelfinfo,tp.sinfo,tp.portinfo,tp.nprcomponentneid,tp.name,tp.tpcardname,tp.model   ");
			queryBuilder.append("\t\tfrom filtered_tp tp ");
			queryBuilder.append("\t\tjoin tapi_card_classifier tcc on tp.tpcardname = tcc.cardname and cardcategory in ('LINE_PROTECTION_CARD')  ");
			queryBuilder.append("\t\tjoin potentialctpids pots on tp.tpid = pots.servertpid  ");
			queryBuilder.append("\t\tjoin layerratemap lmap on lmap.layerratevalue in (pots.ctprate, tp.tpprimaryrate) ");
			queryBuilder.append("    )");
			// tpcrates lists tpcomponent rates per TP, keyed by the PTP id when the owned row has
			// one. tp_with_distinct_odu_rate reads them as extra ODU rates.
			queryBuilder.append("    , tpcrates as (        ");
			queryBuilder.append("       select distinct case when t.ptpid is null then t.tpid else t.ptpid end as tpid, tpc.componentrate from owned_node_edge_points t         ");
			queryBuilder.append("       join tpcomponent tpc on tpc.tpid = t.tpid        ");
			// Parameter 797 joins the usual set; the DSR and ODU SELECTs report it as cardmode.
			queryBuilder.append("    ) ,tapi_tpparams as (     ");
			queryBuilder.append("        select t.tpid,parametername, networkparametervalue from tpparameters tparams  ");
			queryBuilder.append("        join owned_node_edge_points t on t.tpid = tparams.tpid ");
			queryBuilder.append("        where parametername in (117, 426, 797, 1639) ");
			// The materialize hint asks Oracle to materialize this CTE. It holds every layer name
			// from the port's CTP rates and its primary rate.
			queryBuilder.append("    ), tp_with_distinct_rate as(      ");
			queryBuilder.append("        select  /*+ materialize */ distinct t.tpid, lmap.layerratename from tp t      ");
			queryBuilder.append("        join owned_node_edge_points onep on t.tpid = onep.tpid      ");
			queryBuilder.append("        left join tpcrates tpr on tpr.tpid = t.tpid      ");
			queryBuilder.append("        left join potentialctpids pots on t.tpid = pots.servertpid      ");
			queryBuilder.append("        join layerratemap lmap on lmap.layerratevalue in (pots.ctprate, t.tpprimaryrate)      ");
			// tp_with_other_nep_rates keeps the non-ODU names, which drive the first output
			// SELECT.
			queryBuilder.append("    ), tp_with_other_nep_rates as(      ");
			queryBuilder.append("        select * from tp_with_distinct_rate       ");
			queryBuilder.append("        where layerratename not like 'odu%'      ");
			// ODU names here also come from tpcomponent rates, so a port can get ODU NEPs from its
			// components even without matching CTPs. shelfinfo is carried along for the sort
			// below.
			queryBuilder.append("    ), tp_with_distinct_odu_rate as(        ");
			queryBuilder.append("        select distinct t.tpid, lmap.layerratename,t.shelfinfo,t.sinfo,t.portinfo from owned_node_edge_points t        ");
			queryBuilder.append("        left join tpcrates tpr on tpr.tpid = t.tpid        ");
			queryBuilder.append("        left join potentialctpids pots on t.tpid = pots.servertpid        ");
			queryBuilder.append("        join layerratemap lmap on lmap.layerratevalue in (pots.ctprate, t.tpprimaryrate, tpr.componentrate)         ");
			queryBuilder.append("        where lmap.layerratename like 'odu%'        ");
			// oduflex sorts by the shelf text rather than by '2', so it still comes after names
			// starting with a letter. Against odu2e ('3') and odu3e2 ('4') its place depends on
			// the shelf: shelf '1' sorts after both, shelf '9' before them.
			queryBuilder.append("    ), split_tp_odu_rate as (          ");
			queryBuilder.append("        select t.tpid, t.layerratename,          ");
			queryBuilder.append("        ROW_NUMBER() OVER (PARTITION BY  t.tpid ORDER BY           ");
			queryBuilder.append("        case when t.layerratename = 'oduflex' then t.shelfinfo           ");
			queryBuilder.append("        when t.layerratename = 'odu2e' then '3'           ");
			queryBuilder.append("        when t.layerratename = 'odu3e2' then '4'           ");
			queryBuilder.append("        else t.layerratename end  desc) AS rownumber    from tp_with_distinct_odu_rate t           ");
			queryBuilder.append("        order by t.tpid, case when t.layerratename = 'oduflex' then t.shelfinfo           ");
			queryBuilder.append("        when t.layerratename = 'odu2e' then '3'           ");
			queryBuilder.append("        when t.layerratename = 'odu3e2' then '4'           ");
			queryBuilder.append("        else t.layerratename end  desc          ");
			// Same split as in the other queries: row 1 is its own NEP, and the others merge into
			// one 'ODU' NEP.
			queryBuilder.append("    ), tp_with_odu_nep_rates as (        ");
			queryBuilder.append("         select t.tpid, LISTAGG(        ");
			queryBuilder.append("           case when t.layerratename = 'odu2' and  (select count(*) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu2e') > 0 then 'odu2,odu2e'        ");
			queryBuilder.append("           when t.layerratename = 'odu3' and  (select count(*) from split_tp_odu_rate sp where sp.tpid = t.tpid and sp.layerratename = 'odu3e2') > 0 then 'odu3,odu3e2' else        ");
			queryBuilder.append("           t.layerratename end        ");
			queryBuilder.append("         , ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,        ");
			queryBuilder.append("         upper(t.layerratename) as fdnrate        ");
			queryBuilder.append("         from split_tp_odu_rate t        ");
			queryBuilder.append("         where t.rownumber  = 1        ");
			queryBuilder.append("         group by t.tpid, t.layerratename        ");
			queryBuilder.append("    union        ");
			queryBuilder.append("         select t.tpid, LISTAGG(t.layerratename, ',') WITHIN GROUP (ORDER BY t.layerratename) as layerratename,  'ODU' as fdnrate        ");
			queryBuilder.append("         from split_tp_odu_rate t        ");
			queryBuilder.append("         where t.rownumber > 1 and case        ");
			queryBuilder.append("         when t.layerratename = 'odu2e' then        ");
			queryBuilder.append("         case when (select count(*) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename = 'odu2') > 0 then 1 else 0 end        ");
			queryBuilder.append("         when t.layerratename = 'odu3e2' then        ");
			queryBuilder.append("         case when (select count(*) from split_tp_odu_rate sp where rownumber > 1 and t.tpid = sp.tpid and sp.layerratename = 'odu3') > 0 then 1 else 0 end        ");
			queryBuilder.append("         else 1 end = 1        ");
			queryBuilder.append("         group by t.tpid        ");
			queryBuilder.append("         order by tpid asc, layerratename desc        ");
			queryBuilder.append("    )        ");
			// First output SELECT: one row per non-ODU layer name. CEPLAYERRATENAME is the client
			// LISTAGG for client-like names and the function's rate otherwise, and the FDN keeps
			// 'OTSIG' in upper case.
			queryBuilder.append("        SELECT nodemapper.uuid as NODE_UUID,t.tpid, t.tptype,            ");
			queryBuilder.append("        case       ");
			queryBuilder.append("\t\t\t\twhen  (upper(leyrmap.layerratename) like '%_OC%' or upper(leyrmap.layerratename)  like '%STM%' or upper(leyrmap.layerratename)  like '%GBE%'      or upper(leyrmap.layerratename)  like '%FC%' or upper(leyrmap.layerratename)  like '%DSR%') and upper(leyrmap.layerratename) not like '%OCH%' then            ");
			queryBuilder.append("\t\t\t\tLISTAGG(distinct CASE when  caps_tp.availability is not null and regexp_like(','||cep_port.INPUTCONNERATE||',' , ','|| caps_tp.signaltype ||',','i')      ");
			queryBuilder.append("\t\t THEN caps_tp.signaltype      ");
			queryBuilder.append("\t\t when caps_tp.availability is not NULL AND cep_port.ptperate='FlexClientRate' THEN cep_port.INPUTCONNERATE   ");
			queryBuilder.append("\t\t when caps_tp.availability is NULL then cep_port.INPUTCONNERATE      ");
			queryBuilder.append("\t\t ELSE      ");
			queryBuilder.append("\t\t '' END, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE)            ");
			queryBuilder.append("        else (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) end as CEPLAYERRATENAME,tparams3.networkparametervalue as TPPORTROLE,t.TPDIRECTION as TPDIRECTION,      ");
			queryBuilder.append("        t.effectiverate,t.tpnativename, nepfdnmap.uuid as NODE_EDGE_POINT_UUID,            ");
			queryBuilder.append("        'nepn'||t.NPRCOMPONENTNEID||':'|| case when upper(leyrmap.LAYERRATENAME) = 'OTSIG' then upper(leyrmap.LAYERRATENAME) else  (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) end  ||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("        case when t.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' AND (t.slotinfo like '%/71' or t.slotinfo like '%/72') then ':fslot-' || ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo") ;
			queryBuilder.append("        else ':slot-'||    ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo end NODE_EDGE_POINT_FDN,       ");
			queryBuilder.append("        (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual) as LAYERRATENAME,            ");
			queryBuilder.append("         tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as encapsulation, nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,nepfdnmap.identifier,t.model, null as cardmode        ");
			queryBuilder.append("        from owned_node_edge_points t      ");
			queryBuilder.append("        join tp_with_other_nep_rates leyrmap on leyrmap.tpid = t.tpid and leyrmap.layerratename is not null                   ");
			// The node mapper is matched on the full slotinfo here, as in the OPSA query.
			queryBuilder.append("        join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.NPRCOMPONENTNEID and nodemapper.tpslotinfo = t.slotinfo   ");
			queryBuilder.append("\t\t\t\tleft join CEP_ELIGIBLE_PORTS cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path'                       ");
			queryBuilder.append("        left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on       ");
			queryBuilder.append("        nepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end      ");
			queryBuilder.append("        and nepfdnmap.layerrate = (select get_tapi_layerrate_v2(leyrmap.LAYERRATENAME) from dual)                 ");
			queryBuilder.append("        left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))            ");
			queryBuilder.append("        left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)           ");
			queryBuilder.append("\t\t left join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))       ");
			queryBuilder.append("        left join capconstrainedtp caps_tp on caps_tp.tpid = t.tpid            ");
			// For cards 'SVAC', 'MVAC', 'MVAC8B' and 'MVACF' the comparison is against the text
			// 'null', so their OCH names are kept; other cards drop OCH. OTS, OS,
			// 'not_applicable', card 'YCABLE' and names containing 'PTF' are dropped for all
			// cards.
			queryBuilder.append("        where upper(leyrmap.LAYERRATENAME) != 'OTS' and upper(leyrmap.LAYERRATENAME) != case when t.tpcardname in ('SVAC','MVAC','MVAC8B','MVACF') then 'null' else 'OCH'end and upper(leyrmap.LAYERRATENAME) != 'OS' and            ");
			queryBuilder.append("        leyrmap.LAYERRATENAME != 'not_applicable' and t.tpcardname not like 'YCABLE' and         ");
			queryBuilder.append("\t\t\t\tt.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%'            ");
			queryBuilder.append("\t\t\t\tand t.tpnativename not like '%-FAN%' and t.tpnativename not like '%-CRAFT%' and t.tpnativename not like '%-ETH%' and t.tpnativename not like '%-MNG%' and t.tpnativename not like '%-PSU%' and t.tpnativename not like '%PTF%'          ");
			queryBuilder.append("\t\t\t\tand upper(leyrmap.LAYERRATENAME) not like 'ODU%'          ");
			queryBuilder.append("\t\t\t\tgroup by nepfdnmap.identifier,nodemapper.uuid,t.tpid,t.tptype,leyrmap.layerratename, tparams3.NETWORKPARAMETERVALUE, t.tpdirection, t.effectiverate,t.tpnativename, nepfdnmap.uuid,t.NPRCOMPONENTNEID, tparams1.NETWORKPARAMETERVALUE,t.tpstate, tparams2.NETWORKPARAMETERVALUE,nepfdnmap.layerrate,t.model,t.shelfinfo,t.sinfo,t.portinfo,t.slotinfo      ");
			// Second output SELECT: one DSR row per type-0 port with 'Path' eligibility, returning
			// cardmode from parameter 797.
			queryBuilder.append("    union            ");
			queryBuilder.append("        SELECT nodemapper.uuid as NODE_UUID,t.tpid, t.tptype,");
			queryBuilder.append("\t\t LISTAGG(distinct CASE when  caps_tp.availability is not null and regexp_like(','||cep_port.INPUTCONNERATE||',' , ','|| caps_tp.signaltype ||',','i')   ");
			queryBuilder.append("\t\t THEN caps_tp.signaltype   ");
			queryBuilder.append("\t\t when caps_tp.availability is not NULL AND cep_port.ptperate='FlexClientRate' THEN cep_port.INPUTCONNERATE   ");
			queryBuilder.append("\t\t when caps_tp.availability is NULL then cep_port.INPUTCONNERATE   ");
			queryBuilder.append("\t\t ELSE   ");
			queryBuilder.append("\t\t '' END, ',') WITHIN GROUP (ORDER BY cep_port.INPUTCONNERATE) as CEPLAYERRATENAME,tparams4.networkparametervalue as TPPORTROLE,t.TPDIRECTION as TPDIRECTION,t.effectiverate,t.tpnativename,          ");
			queryBuilder.append("        nepfdnmap.uuid as NODE_EDGE_POINT_UUID,            ");
			queryBuilder.append("        'nepn'||t.NPRCOMPONENTNEID||':'||'DSR'||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("        ':slot-'|| t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||") ;
			queryBuilder.append("         t.portinfo as NODE_EDGE_POINT_FDN,            ");
			queryBuilder.append("        'DSR' as LAYERRATENAME, tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as encapsulation, nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,nepfdnmap.identifier,t.model , tparams3.NETWORKPARAMETERVALUE as cardmode       ");
			queryBuilder.append("        from owned_node_edge_points t            ");
			queryBuilder.append("\t\t\t\tjoin CEP_ELIGIBLE_PORTS  cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE in (200, 9999) and condition = 'Path'            ");
			queryBuilder.append("        join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.NPRCOMPONENTNEID and nodemapper.tpslotinfo = t.slotinfo              ");
			queryBuilder.append("        left join NCCOMPONENT ncc on (t.tpid = ncc.srctpid or t.tpid = ncc.sinktpid)            ");
			queryBuilder.append("        left join base_networkconnection nc on (ncc.connectionid = nc.connectionid)            ");
			queryBuilder.append("        left join layerrateMap leyrmap on t.tpprimaryrate=leyrmap.LAYERRATEVALUE                 ");
			queryBuilder.append("        left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on ");
			queryBuilder.append("        nepfdnmap.identifier = case when t.ptpid is null then t.tpid else t.ptpid end      ");
			queryBuilder.append("        and nepfdnmap.layerrate = 'DSR'           ");
			queryBuilder.append("        left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))            ");
			queryBuilder.append("        left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)            ");
			// cardmode is filled only when parameter 797 is 'Client-Hairpin' or 'otu2Demux'; other
			// values leave it NULL.
			queryBuilder.append("        left join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(797) and tparams3.networkparametervalue in('Client-Hairpin','otu2Demux'))    ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))       ");
			queryBuilder.append("        left join capconstrainedtp caps_tp on caps_tp.tpid = t.tpid            ");
			queryBuilder.append("\t\t\t\twhere   t.tpnativename not like '%-L%' and t.tpnativename not like '%-UPLINK%' "
					+ " and t.tpnativename not like '%-NETWORK%' and     ");
			// '%-WORK' and '%-PROT' have no trailing wildcard, so only names ending with those
			// segments are dropped: 'X-WORK' goes, while 'X-WORK1' stays.
			queryBuilder.append("\t\t\t\tt.tpnativename not like '%-WORK' "
					+ " and t.tpnativename not like '%-PROT' and t.tptype = 0             ");
			queryBuilder.append("\t\t\t\tand upper(leyrmap.LAYERRATENAME) != 'OTS' and upper(leyrmap.LAYERRATENAME) != case when t.tpcardname in ('SVAC','MVAC','MVAC8B','MVACF') then 'null' else 'OCH' end            ");
			queryBuilder.append("        and t.tpid not in (select servertpid from POTENTIALCTPIDS  where            ");
			queryBuilder.append("        ctprate in  (select layerratevalue from layerratemap where layerratename like 'dsr%'))            ");
			queryBuilder.append("        and leyrmap.LAYERRATENAME != 'not_applicable' and       ");
			queryBuilder.append("\t\t\t\tt.tpnativename not like '%-VA%' and t.tpnativename not like '%-BP%' and t.tpnativename not like '%-DCM%'            ");
			queryBuilder.append("\t\t\tand t.tpnativename not like '%-FAN%' and t.tpnativename not like '%-CRAFT%' and t.tpnativename not like '%-ETH%' and t.tpnativename not like '%-MNG%' and t.tpnativename not like '%-PSU%'           ");
			queryBuilder.append("\t\t\t\tand t.tpcardname not like 'YCABLE' and upper(leyrmap.LAYERRATENAME) not like 'ODU%'           ");
			queryBuilder.append("        group by nepfdnmap.identifier,nodemapper.uuid,t.tpid,t.tptype,nepfdnmap.uuid,            ");
			queryBuilder.append("        t.NPRCOMPONENTNEID,            ");
			queryBuilder.append("        leyrmap.LAYERRATENAME,tparams4.networkparametervalue,t.tpdirection, t.effectiverate,t.tpnativename,            ");
			queryBuilder.append("\t\t\t\ttparams1.NETWORKPARAMETERVALUE,t.TPSTATE,tparams2.NETWORKPARAMETERVALUE,nepfdnmap.layerrate,t.model,t.shelfinfo,t.sinfo,t.portinfo, tparams3.networkparametervalue          ");
			// Third output SELECT: ODU rows, with the FDN built from fdnrate using the slot/fslot
			// rule. cardmode here is any non-null parameter-797 value.
			queryBuilder.append("    union          ");
			queryBuilder.append("        SELECT nodemapper.uuid as NODE_UUID,t.tpid,t.tptype,            ");
			queryBuilder.append("        tonr.layerratename as CEPLAYERRATENAME,tparams4.networkparametervalue as TPPORTROLE,t.TPDIRECTION as TPDIRECTION,            ");
			queryBuilder.append("        t.effectiverate,t.tpnativename,            ");
			queryBuilder.append("        nepfdnmap.uuid as NODE_EDGE_POINT_UUID,            ");
			queryBuilder.append("        'nepn'||t.NPRCOMPONENTNEID||':'|| tonr.fdnrate||':shelf-' || t.shelfinfo ||    ");
			queryBuilder.append("        case when t.TPNATIVENAME like 'ODU%/_%' ESCAPE '/' AND (t.slotinfo like '%/71' or t.slotinfo like '%/72') then ':fslot-' || ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo") ;
			queryBuilder.append("        else ':slot-'||    ");
			queryBuilder.append("        t.sinfo ||':card'|| case when t.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("        t.portinfo end NODE_EDGE_POINT_FDN,            ");
			queryBuilder.append("        'ODU' as LAYERRATENAME, tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as encapsulation,         ");
			queryBuilder.append("         nepfdnmap.layerrate as TAPI_NEP_QUALIFIER,nepfdnmap.identifier,t.model ,tparams3.NETWORKPARAMETERVALUE as cardmode        ");
			queryBuilder.append("        from tp_with_odu_nep_rates  tonr          ");
			queryBuilder.append("        join owned_node_edge_points t on t.tpid = tonr.tpid          ");
			// Left join: an ODU row whose NE and slot have no mapper row still returns, with a
			// NULL NODE_UUID.
			queryBuilder.append("        left join TAPI_NODE_UUID_FDN_MAPPER nodemapper on nodemapper.neid = t.NPRCOMPONENTNEID and ");
			queryBuilder.append("        nodemapper.tpslotinfo =t.slotinfo   ");
			queryBuilder.append("        left join TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER  nepfdnmap on nepfdnmap.identifier = tonr.tpid       ");
			queryBuilder.append("        and nepfdnmap.layerrate = upper(tonr.layerratename)      ");
			queryBuilder.append("        left join tapi_tpparams tparams2 on (t.TPID = tparams2.TPID AND tparams2.PARAMETERNAME in(117) and tparams2.networkparametervalue is not null)      ");
			queryBuilder.append("        left join tapi_tpparams tparams1 on (t.TPID = tparams1.TPID AND tparams1.PARAMETERNAME in(426))         ");
			queryBuilder.append("        left join tapi_tpparams tparams3 on (t.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(797) and tparams3.networkparametervalue is not null)\t\t ");
			queryBuilder.append("\t\t\tleft join tapi_tpparams tparams4 on (t.TPID = tparams4.TPID AND tparams4.PARAMETERNAME in(1639))       ");
			// The '-BP', '-L' and 'YCABLE' tests of the other two SELECTs do not apply to ODU
			// rows.
			queryBuilder.append("\t\t\t\twhere                                 ");
			queryBuilder.append("\t\t\t\tt.tpnativename not like '%-VA%' and t.tpnativename not like '%-DCM%'            ");
			queryBuilder.append("\t\t\t\tand t.tpnativename not like '%-FAN%' and t.tpnativename not like '%-CRAFT%' and t.tpnativename not like '%-ETH%' and t.tpnativename not like '%-MNG%' and t.tpnativename not like '%-PSU%' ");
			// Stores the text for reuse.
			transponderNodeEdgePointRetrievalPortQuery=queryBuilder.toString();
		}

		return transponderNodeEdgePointRetrievalPortQuery;
	}
}

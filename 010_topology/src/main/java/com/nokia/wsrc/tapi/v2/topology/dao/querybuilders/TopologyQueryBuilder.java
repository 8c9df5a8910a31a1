/*
 * Supplies the SQL text for the topology link and node-edge-point reads as a Spring bean. Each
 * public getter builds one query string with a StringBuilder on its first call, stores it in its
 * own field and returns that cached string on every later call. Nothing is executed here: callers
 * pass the string to a database layer and bind the named parameters it contains (:nprNeId,
 * :condition, :ExcludedCardType, :connId, :linkFdn). The getters share no state beyond their own
 * cache fields, so they can be called in any order. The bulk link query does read rows from
 * top_temp_string, so that table has to hold the wanted link uuids before the query runs. The
 * queries join the same connection, component, termination point, node and layer-rate tables in
 * different shapes and use constructs such as dual, CONNECT BY LEVEL, LISTAGG, xmlagg and FETCH
 * FIRST.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Spring registers this bean only when the property tapiVersion equals Tapi251 or is not set at
 * all (matchIfMissing = true). With any other value, no instance of this class is created, so
 * nothing can receive these queries from it.
 */
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",matchIfMissing = true)
@Component
public class TopologyQueryBuilder{
	
	/**
	 * Each of the eight fields caches one generated SQL string. A field stays null until its
	 * getter first runs and is never cleared afterwards, so edited SQL text takes effect only for
	 * a newly created bean. This one backs getNEPForExternalNE.
	 */
	private String nepForExternalNE;
	/**
	 * Backs getLinksRetrievelQueryWithoutNodeId, even though the names differ.
	 */
	private String linkRetrievelQuery;
	private String tapiTopologyOuterLinksRetrievalQuery;
	/**
	 * Backs getTopologyLinkDetailsRetrievalQuery.
	 */
	private String tapiLinkDetailsRetrievalQuery; 
	private String tapiTopologyLinksRetrievalQuery;
	private String profileData;
	private String profileDataForConn;
	/**
	 * Backs getLinkNEPForExternalNE, not getNEPForExternalNE, even though the names are close.
	 */
	private String nepForLinkExternalNE;

	/**
	 * Builds the link query for one network element. The TAPI_LINKS subquery collects connection
	 * components that touch :nprNeId and pass the :condition filter. The outer select then turns
	 * each of the four endpoints into a node edge point identifier, preferring a uuid already
	 * stored in Tapi_Aggr_Node_edge_point_uuid_fdn_mapper. Callers bind :nprNeId and :condition. A
	 * condition other than ROOT or NODE returns no rows.
	 */
	@Deprecated
	public String getLinksRetrievelQueryWithoutNodeId() {
		// A null field means the text has not been built yet. Once built, the same text comes back
		// on every call, so anything that varies per request has to go through named parameters
		// rather than string concatenation.
		if(linkRetrievelQuery == null) {
			
			// Every appended fragment ends in spaces so that consecutive pieces do not run
			// together. A new fragment without surrounding whitespace would glue two SQL tokens
			// into one and break the statement only at execution time.
			StringBuilder queryBuilder = new StringBuilder();
	    	
	    	// TAPI_LINKS exposes the raw per-endpoint values (node NEIDs, TP types, rates, layer
	    	// names and mapper uuid and fdn) under aliases. The outer select can refer to them
	    	// only through these names.
	    	queryBuilder.append(" with TAPI_LINKS as(  ");
	    	queryBuilder.append("           select aggrsrc1id.uuid as aggrsrc1id_uuid,aggrsink1id.uuid as aggrsink1id_uuid,aggrsrc2id.uuid as aggrsrc2id_uuid,aggrsink2id.uuid as aggrsink2id_uuid,  ");
	    	queryBuilder.append("           aggrsrc1id.fdn as aggrsrc1id_fdn,aggrsink1id.fdn as aggrsink1id_fdn,aggrsrc2id.fdn as aggrsrc2id_fdn,aggrsink2id.fdn as aggrsink2id_fdn,  ");
	    	queryBuilder.append("            ptpsrc1.tptype ptpsrc1tptype,ptpsink1.tptype ptpsink1tptype,ptpsrc2.tptype ptpsrc2tptype,ptpsink2.tptype ptpsink2tptype,  ");
	    	queryBuilder.append("           srcnode1.NEID as srcNodeNeid1,sinknode1.NEID as sinkNodeNeid1,  ");
	    	queryBuilder.append("           srcnode2.NEID as srcNodeNeid2,sinknode2.NEID as sinkNodeNeid2,  ");
	    	// Layer rate names are upper-cased once here. The outer select's tests against
	    	// upper-case literals such as 'OS' and 'OTU%' therefore see a consistent case.
	    	queryBuilder.append("           upper(layermap1.layerratename) src1_layerratename,upper(layermap2.layerratename) sink1_layerratename,upper(layermap3.layerratename) src2_layerratename,upper(layermap4.layerratename) sink2_layerratename,  ");
	    	queryBuilder.append("           ptpsrc1.EFFECTIVERATE src1_EFFECTIVERATE,ptpsink1.EFFECTIVERATE sink1_EFFECTIVERATE,ptpsrc2.EFFECTIVERATE src2_EFFECTIVERATE,ptpsink2.EFFECTIVERATE sink2_EFFECTIVERATE,  ");
	    	// Gives the endpoint TP id: a TP of type 1 contributes its ptpid, and any other
	    	// matched TP contributes its own tpid. The first comparison always holds once the TP
	    	// join found a row, so the result is null only when no TP row matched. Example:
	    	// SRCTPID 40 matching a type-1 TP with ptpid 12 gives 12, while a TP of another type
	    	// with tpid 40 gives 40.
	    	queryBuilder.append("           (  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid and ptpsrc1.tptype=1 then ptpsrc1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid then ptpsrc1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end ) as srcptpid1,  ");
	    	queryBuilder.append("           (  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid and ptpsink1.tptype=1 then ptpsink1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid then ptpsink1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end) as sinkptpid1,  ");
	    	queryBuilder.append("           (  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid and ptpsrc2.tptype=1 then ptpsrc2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid then ptpsrc2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end ) as srcptpid2,  ");
	    	queryBuilder.append("           (  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid and ptpsink2.tptype=1 then ptpsink2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid then ptpsink2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end) as sinkptpid2  ");
	    	// Every row starts from a network connection. All further tables are left-joined, so a
	    	// connection missing components, nodes or TPs keeps null columns instead of
	    	// disappearing before the WHERE filter.
	    	queryBuilder.append("           from  ");
	    	queryBuilder.append("           networkconnection nc  ");
	    	// Each connection is split into its component of type 1 (ncc1) and any component of
	    	// another type (ncc2). A connection with several non-type-1 components yields one row
	    	// per such component. A connection with none keeps its ncc2 columns null.
	    	queryBuilder.append("           left join NCCOMPONENT ncc1 on (nc.connectionid = ncc1.connectionid and ncc1.NCCOMPONENTTYPE=1)  ");
	    	queryBuilder.append("           left join NCCOMPONENT ncc2 on (nc.connectionid = ncc2.connectionid and ncc2.NCCOMPONENTTYPE!=1)  ");
	    	// Nodes are matched on wdmnodehandle, but the query returns and filters on their NEID.
	    	queryBuilder.append("           left join ason_ne srcnode1 on (ncc1.srcneid = srcnode1.wdmnodehandle)  ");
	    	queryBuilder.append("           left join ason_ne sinknode1 on (ncc1.sinkneid = sinknode1.wdmnodehandle)  ");
	    	queryBuilder.append("           left join ason_ne srcnode2 on (ncc2.srcneid = srcnode2.wdmnodehandle)  ");
	    	queryBuilder.append("           left join ason_ne sinknode2 on (ncc2.sinkneid = sinknode2.wdmnodehandle)  ");
	    	queryBuilder.append("           left join TP ptpsrc1 on (NCC1.SRCTPID=ptpsrc1.tpid)  ");
	    	queryBuilder.append("           left join TP ptpsink1 on ( NCC1.SINKTPID=ptpsink1.tpid)  ");
	    	queryBuilder.append("           left join TP ptpsrc2 on (NCC2.SRCTPID=ptpsrc2.tpid)  ");
	    	queryBuilder.append("           left join TP ptpsink2 on ( NCC2.SINKTPID=ptpsink2.tpid)  ");
	    	// In this query, endpoint layer names come from each TP's primary rate. The
	    	// outer-links query instead matches layer names against the TP's effective rate text.
	    	queryBuilder.append("           left join layerratemap layermap1 on (ptpsrc1.tpprimaryrate = layermap1.layerratevalue)  ");
	    	queryBuilder.append("           left join layerratemap layermap2 on (ptpsink1.tpprimaryrate = layermap2.layerratevalue)  ");
	    	queryBuilder.append("           left join layerratemap layermap3 on (ptpsrc2.tpprimaryrate = layermap3.layerratevalue)  ");
	    	queryBuilder.append("           left join layerratemap layermap4 on (ptpsink2.tpprimaryrate = layermap4.layerratevalue)  ");
	    	// The join key repeats the identifier expression that the outer select builds again as
	    	// a fallback. A column alias from this select list cannot be used in its own join
	    	// conditions. Any change to the naming rule has to be made in both places so that the
	    	// mapper lookup and the fallback name agree.
	    	queryBuilder.append("           left join Tapi_Aggr_Node_edge_point_uuid_fdn_mapper aggrsrc1id on aggrsrc1id.fdn =  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid and ptpsrc1.tptype=1 then ptpsrc1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid then ptpsrc1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	// The name is 'anepn', the node NEID, a colon, a layer label and the text returned by
	    	// getFDNforPorts. Example: NEID NE7 with layer name OS and effective rate OTU4 fails
	    	// the OC, STM, DSR, GBE and FC tests, fails 'OTU%X%' and matches 'OTU%'. The result is
	    	// 'anepnNE7:OTSiMC' followed by the function's result.
	    	queryBuilder.append("           end is not NULL then 'anepn'||srcnode1.NEID||':'||  ");
	    	// The 'OS' pattern has no wildcard, so it acts as an exact match. Only then does the
	    	// label come from the TP's effective rate. Any other layer name is classified itself
	    	// by the same list of tests.
	    	queryBuilder.append("           (case when  upper(layermap1.layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	// In LIKE, an underscore matches any single character. '%_OC%' therefore matches any
	    	// value containing OC after at least one leading character, not only values with a
	    	// literal underscore.
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like '%_OC%' or upper(ptpsrc1.EFFECTIVERATE) like '%STM%' or upper(ptpsrc1.EFFECTIVERATE) like '%DSR%' or upper(ptpsrc1.EFFECTIVERATE) like '%GBE%' or upper(ptpsrc1.EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	// The OTSIGTU test must stay ahead of the broader OTSI% test. OTSIGTU values also
	    	// match OTSI% and would then be labelled OTSiMC instead of OTSiMCA. The OTU%X% line
	    	// gives the same label as OTU%, so its position does not change the outcome.
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	// Values matching none of the tests fall through upper-cased. For example, ODU4 stays
	    	// ODU4, while ODU2E becomes ODU2 and ODU3E2 becomes ODU3.
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(ptpsrc1.EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(ptpsrc1.EFFECTIVERATE) end)  ");
	    	queryBuilder.append("           else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like '%_OC%' or upper(layermap1.layerratename) like '%STM%' or upper(layermap1.layerratename) like '%DSR%' or upper(layermap1.layerratename) like '%GBE%' or upper(layermap1.layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(layermap1.layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(layermap1.layerratename) end)  ");
	    	queryBuilder.append("           end)  ");
	    	// For a TP of type 2, getFDNforPorts is called with the TP type as a third argument;
	    	// every other type uses the two-argument form. Each call is wrapped as a scalar
	    	// subquery over dual so it can sit inside the concatenation.
	    	queryBuilder.append("           ||case when ptpsrc1.tptype = 2 then(select getFDNforPorts(srcnode1.NEID,  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid and ptpsrc1.tptype=1 then ptpsrc1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid then ptpsrc1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end,ptpsrc1.tptype) from dual) else (select getFDNforPorts(srcnode1.NEID,case  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid and ptpsrc1.tptype=1 then ptpsrc1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SRCTPID=ptpsrc1.tpid then ptpsrc1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end)  ");
	    	// This sink of the type-1 component, and the source and sink of the other component
	    	// below, repeat the same naming rule with their own node, TP and layer aliases. An
	    	// edit to one block has to be copied to all four here and to the four fallback blocks
	    	// in the outer select.
	    	queryBuilder.append("           left join Tapi_Aggr_Node_edge_point_uuid_fdn_mapper aggrsink1id on aggrsink1id.fdn =  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when case  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid and ptpsink1.tptype=1 then ptpsink1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid then ptpsink1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end is not NULL then 'anepn'||sinknode1.NEID||':'||  ");
	    	queryBuilder.append("           (case when upper(layermap2.layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like '%_OC%' or upper(ptpsink1.EFFECTIVERATE) like '%STM%' or upper(ptpsink1.EFFECTIVERATE) like '%DSR%' or upper(ptpsink1.EFFECTIVERATE) like '%GBE%' or upper(ptpsink1.EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(ptpsink1.EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(ptpsink1.EFFECTIVERATE) end)  else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like '%_OC%' or upper(layermap2.layerratename) like '%STM%' or upper(layermap2.layerratename) like '%DSR%' or upper(layermap2.layerratename) like '%GBE%' or upper(layermap2.layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(layermap2.layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(layermap2.layerratename) end)  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           ||case when ptpsink1.tptype = 2 then (select getFDNforPorts(sinknode1.NEID,case  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid and ptpsink1.tptype=1 then ptpsink1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid then ptpsink1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end,ptpsink1.tptype) from dual)  else (select getFDNforPorts(sinknode1.NEID,case  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid and ptpsink1.tptype=1 then ptpsink1.ptpid  ");
	    	queryBuilder.append("           when NCC1.SINKTPID=ptpsink1.tpid then ptpsink1.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           left join Tapi_Aggr_Node_edge_point_uuid_fdn_mapper aggrsrc2id on aggrsrc2id.fdn =  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when case  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid and ptpsrc2.tptype=1 then ptpsrc2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid then ptpsrc2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end is not NULL then 'anepn'||srcnode2.NEID||':'||  ");
	    	queryBuilder.append("           (case when upper(layermap3.layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like '%_OC%' or upper(ptpsrc2.EFFECTIVERATE) like '%STM%' or upper(ptpsrc2.EFFECTIVERATE) like '%DSR%' or upper(ptpsrc2.EFFECTIVERATE) like '%GBE%' or upper(ptpsrc2.EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(ptpsrc2.EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(ptpsrc2.EFFECTIVERATE) end) else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like '%_OC%' or upper(layermap3.layerratename) like '%STM%' or upper(layermap3.layerratename) like '%DSR%' or upper(layermap3.layerratename) like '%GBE%' or upper(layermap3.layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(layermap3.layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(layermap3.layerratename) end)  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           ||case when ptpsrc2.tptype = 2 then(select getFDNforPorts(srcnode2.NEID,case  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid and ptpsrc2.tptype=1 then ptpsrc2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid then ptpsrc2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end,ptpsrc2.tptype) from dual) else (select getFDNforPorts(srcnode2.NEID,case  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid and ptpsrc2.tptype=1 then ptpsrc2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SRCTPID=ptpsrc2.tpid then ptpsrc2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           left join Tapi_Aggr_Node_edge_point_uuid_fdn_mapper aggrsink2id on aggrsink2id.fdn =  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when case  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid and ptpsink2.tptype=1 then ptpsink2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid then ptpsink2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end is not NULL then 'anepn'||sinknode2.NEID||':'||  ");
	    	queryBuilder.append("           (case when upper(layermap4.layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like '%_OC%' or upper(ptpsink2.EFFECTIVERATE) like '%STM%' or upper(ptpsink2.EFFECTIVERATE) like '%DSR%' or upper(ptpsink2.EFFECTIVERATE) like '%GBE%' or upper(ptpsink2.EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(ptpsink2.EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(ptpsink2.EFFECTIVERATE) end) else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like '%_OC%' or upper(layermap4.layerratename) like '%STM%' or upper(layermap4.layerratename) like '%DSR%' or upper(layermap4.layerratename) like '%GBE%' or upper(layermap4.layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(layermap4.layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(layermap4.layerratename) end)  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           ||case when ptpsink2.tptype = 2 then (select getFDNforPorts(sinknode2.NEID,case  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid and ptpsink2.tptype=1 then ptpsink2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid then ptpsink2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end,ptpsink2.tptype) from dual)  else (select getFDNforPorts(sinknode2.NEID,case  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid and ptpsink2.tptype=1 then ptpsink2.ptpid  ");
	    	queryBuilder.append("           when NCC2.SINKTPID=ptpsink2.tpid then ptpsink2.tpid  ");
	    	queryBuilder.append("           else null  ");
	    	queryBuilder.append("           end) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end)  ");
	    	// Only connections of type 0 or 3 are considered, and at least one of the four
	    	// endpoint nodes must carry the :nprNeId NEID. The parameter is bound once by name but
	    	// is used in four places here and four more in the outer select.
	    	queryBuilder.append("           where  nc.connectiontype in (0,3) and  ");
	    	queryBuilder.append("           (srcnode1.NEID = :nprNeId or sinknode1.NEID =:nprNeId or srcnode2.NEID = :nprNeId or sinknode2.NEID =:nprNeId) and  ");
	    	queryBuilder.append("           case  ");
	    	// :condition is upper-cased, so root, Root and ROOT behave alike. With ROOT, a row is
	    	// kept when either component joins two different NEIDs and the connection's effective
	    	// rate is OMS or starts with OTU, ODU, OTSIGTU, OTSI or OS. A null NEID makes the
	    	// inequality unknown, so that branch is skipped rather than matched.
	    	queryBuilder.append("           when UPPER(:condition) = 'ROOT' then  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when ( srcnode1.neid != sinknode1.neid  ");
	    	queryBuilder.append("           AND (nc.effectiveRate = 'OMS' OR (nc.effectiveRate like 'OTU%') OR ( nc.EFFECTIVERATE like 'ODU%') OR (nc.effectiveRate like 'OTSIGTU%') OR (nc.effectiveRate like 'OTSI%') OR (nc.EFFECTIVERATE like 'OS%'))) then 1  ");
	    	queryBuilder.append("           when ( srcnode2.neid != sinknode2.neid  ");
	    	queryBuilder.append("           AND (nc.effectiveRate = 'OMS' OR (nc.effectiveRate like 'OTU%') OR ( nc.EFFECTIVERATE like 'ODU%') OR (nc.effectiveRate like 'OTSIGTU%') OR (nc.effectiveRate like 'OTSI%') OR (nc.EFFECTIVERATE like 'OS%'))) then 1  ");
	    	queryBuilder.append("           else 0  ");
	    	queryBuilder.append("           end  ");
	    	// With NODE, a row is kept when SERVICECONNECTION is not 1 and both ends of a
	    	// component share an associatednodeid. Any other :condition value reaches else 0 and
	    	// removes every row.
	    	queryBuilder.append("           when UPPER(:condition) = 'NODE' then  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when (NC.SERVICECONNECTION !=1 and srcnode1.associatednodeid = sinknode1.associatednodeid) then 1  ");
	    	queryBuilder.append("           when (NC.SERVICECONNECTION !=1 and srcnode2.associatednodeid = sinknode2.associatednodeid) then 1  ");
	    	queryBuilder.append("           else 0  ");
	    	queryBuilder.append("           end  ");
	    	queryBuilder.append("           else 0  ");
	    	queryBuilder.append("           end = 1 )  ");
	    	// The outer select reads only TAPI_LINKS. It returns the four endpoint NEIDs and TP
	    	// ids plus one node edge point identifier per endpoint, in the order src1, sink1,
	    	// src2, sink2.
	    	queryBuilder.append("           select   ");
	    	queryBuilder.append("           srcNodeNeid1,sinkNodeNeid1,  ");
	    	queryBuilder.append("           srcNodeNeid2,sinkNodeNeid2,  ");
	    	queryBuilder.append("           srcptpid1,sinkptpid1,srcptpid2,sinkptpid2,  ");
	    	queryBuilder.append("           case  ");
	    	// A mapper uuid is rejected when its fdn does not start with 'anepn' plus the
	    	// requested NEID, giving null for that endpoint. Example: with :nprNeId NE7, an fdn
	    	// 'anepnNE9:ODU2...' yields null. When there is no mapper row, the fdn is null, the
	    	// NOT LIKE test is unknown and evaluation moves on to the next branch.
	    	queryBuilder.append("           when (aggrsrc1id_fdn not like 'anepn'||:nprNeId||'%') then null  ");
	    	// Otherwise a stored uuid wins. Without one, the endpoint name is rebuilt from the
	    	// subquery aliases using the same rule as the join.
	    	queryBuilder.append("           when aggrsrc1id_uuid is not null then aggrsrc1id_uuid else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when srcptpid1 is not NULL then 'anepn'||srcNodeNeid1||':'||  ");
	    	queryBuilder.append("           ( case when upper(src1_layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like '%_OC%' or upper(src1_EFFECTIVERATE) like '%STM%' or upper(src1_EFFECTIVERATE) like '%DSR%' or upper(src1_EFFECTIVERATE) like '%GBE%' or upper(src1_EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(src1_EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(src1_EFFECTIVERATE) end) else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like '%_OC%' or upper(src1_layerratename) like '%STM%' or upper(src1_layerratename) like '%DSR%' or upper(src1_layerratename) like '%GBE%' or upper(src1_layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(src1_layerratename) like 'ODU3%' then 'ODU3'  ");
	    	// The layer name is returned here without another upper(). That is enough because
	    	// TAPI_LINKS already upper-cased it.
	    	queryBuilder.append("           else src1_layerratename end)  ");
	    	queryBuilder.append("           end)  ");
	    	// Here the TP type comes through the ptpsrc1tptype alias, because the outer select
	    	// cannot see the ptpsrc1 table alias.
	    	queryBuilder.append("           ||case when ptpsrc1tptype = 2 then(select getFDNforPorts(srcNodeNeid1,srcptpid1,ptpsrc1tptype) from dual) else (select getFDNforPorts(srcNodeNeid1,srcptpid1) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end)end  as NODE_EDGE_POINT1,  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when (aggrsink1id_fdn not like 'anepn'||:nprNeId||'%') then null  ");
	    	queryBuilder.append("           when aggrsink1id_uuid is not null then aggrsink1id_uuid else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when sinkptpid1 is not NULL then 'anepn'||sinkNodeNeid1||':'||  ");
	    	queryBuilder.append("           (case when upper(sink1_layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like '%_OC%' or upper(sink1_EFFECTIVERATE) like '%STM%' or upper(sink1_EFFECTIVERATE) like '%DSR%' or upper(sink1_EFFECTIVERATE) like '%GBE%' or upper(sink1_EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(sink1_EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(sink1_EFFECTIVERATE) end) else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like '%_OC%' or upper(sink1_layerratename) like '%STM%' or upper(sink1_layerratename) like '%DSR%' or upper(sink1_layerratename) like '%GBE%' or upper(sink1_layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(sink1_layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else sink1_layerratename end)  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           ||case when ptpsink1tptype = 2 then (select getFDNforPorts(sinkNodeNeid1,sinkptpid1,ptpsink1tptype) from dual)  else (select getFDNforPorts(sinkNodeNeid1,sinkptpid1) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end) end as NODE_EDGE_POINT2,  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when (aggrsrc2id_fdn not like 'anepn'||:nprNeId||'%') then null  ");
	    	queryBuilder.append("           when aggrsrc2id_uuid is not null then aggrsrc2id_uuid else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when srcptpid2 is not NULL then 'anepn'||srcNodeNeid2||':'||  ");
	    	queryBuilder.append("           (case when upper(src2_layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like '%_OC%' or upper(src2_EFFECTIVERATE) like '%STM%' or upper(src2_EFFECTIVERATE) like '%DSR%' or upper(src2_EFFECTIVERATE) like '%GBE%' or upper(src2_EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(src2_EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(src2_EFFECTIVERATE) end)  else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like '%_OC%' or upper(src2_layerratename) like '%STM%' or upper(src2_layerratename) like '%DSR%' or upper(src2_layerratename) like '%GBE%' or upper(src2_layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(src2_layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else src2_layerratename end)  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           ||case when ptpsrc2tptype = 2 then(select getFDNforPorts(srcNodeNeid2,srcptpid2,ptpsrc2tptype) from dual) else (select getFDNforPorts(srcNodeNeid2,srcptpid2) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end) end  as NODE_EDGE_POINT3,  ");
	    	queryBuilder.append("           case  ");
	    	queryBuilder.append("           when (aggrsink2id_fdn not like 'anepn'||:nprNeId||'%') then null  ");
	    	queryBuilder.append("           when aggrsink2id_uuid is not null then aggrsink2id_uuid else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when sinkptpid2 is not NULL then 'anepn'||sinkNodeNeid2||':'||  ");
	    	queryBuilder.append("           (case when upper(sink2_layerratename) like 'OS' then  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like '%_OC%' or upper(sink2_EFFECTIVERATE) like '%STM%' or upper(sink2_EFFECTIVERATE) like '%DSR%' or upper(sink2_EFFECTIVERATE) like '%GBE%' or upper(sink2_EFFECTIVERATE) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(sink2_EFFECTIVERATE) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else upper(sink2_EFFECTIVERATE) end)  else  ");
	    	queryBuilder.append("           (case  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like '%_OC%' or upper(sink2_layerratename) like '%STM%' or upper(sink2_layerratename) like '%DSR%' or upper(sink2_layerratename) like '%GBE%' or upper(sink2_layerratename) like '%FC%' then 'DSR'  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like 'OTU%X%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like 'OTU%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like 'OTSIGTU%' then 'OTSiMCA'  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like 'OTSI%' then 'OTSiMC'  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like 'ODU2%' then 'ODU2'  ");
	    	queryBuilder.append("           when upper(sink2_layerratename) like 'ODU3%' then 'ODU3'  ");
	    	queryBuilder.append("           else sink2_layerratename end)  ");
	    	queryBuilder.append("           end)  ");
	    	queryBuilder.append("           ||case when ptpsink2tptype = 2 then (select getFDNforPorts(sinkNodeNeid2,sinkptpid2,ptpsink2tptype) from dual)  else (select getFDNforPorts(sinkNodeNeid2,sinkptpid2) from dual) end  ");
	    	queryBuilder.append("           else ''  ");
	    	queryBuilder.append("           end) end as NODE_EDGE_POINT4  from TAPI_LINKS  ");
				
			// String.valueOf stores the builder's text in the field. Later calls skip the whole
			// build and return this same string.
			linkRetrievelQuery = String.valueOf(queryBuilder);
		}
		return linkRetrievelQuery;
	}

	
	/**
	 * Builds the bulk outer-link query. TAPI_LINKS gathers every qualifying connection with its
	 * four endpoints, states and service orders. Further subqueries supply excluded cards, path
	 * costs and shared risk group labels. The final select groups the service-order rows into one
	 * row per link and attaches node edge point uuids. The only bind parameter is
	 * :ExcludedCardType, used twice.
	 */
	@SuppressWarnings("squid:S138")
	@Deprecated
	public String getTapiTopologyOuterLinksRetrievalQuery() {
		if(tapiTopologyOuterLinksRetrievalQuery == null) {

			StringBuilder queryBuilder = new StringBuilder();
	    	
	    	queryBuilder.append("with TAPI_LINKS as(       ");
	    	// Latency is returned as text with a unit suffix. For example, OTNLATENCY 1200 gives
	    	// '1200 microsec'.
	    	queryBuilder.append("            select nc.ncgroupid,nc.connectionname,        nc.OTNLATENCY||' microsec' as LATENCY  ,  ");
	    	// The link id is 'link-nc', the connection id, a dash and the raw layer name. For
	    	// example, connection 512 at layer otu4 gives 'link-nc512-otu4'. This text is later
	    	// inner-joined to TAPI_LINK_UUID_FDN_MAPPER.fdn, so a link without a mapper row of
	    	// exactly this form is dropped.
	    	queryBuilder.append("               ('link'||'-'||'nc'||nc.connectionid||'-'||layermap.LAYERRATENAME) as LINK_UUID,      ");
	    	// The patterns are lower case and are compared against the stored layer name
	    	// unchanged. Names matching none of them come back upper-cased. otsigtu must be tested
	    	// before otsi, or the OTSiA label would never be reached.
	    	queryBuilder.append("               (case when layermap.LAYERRATENAME like 'otu%' then 'OCH'        ");
	    	queryBuilder.append("               when layermap.LAYERRATENAME like 'odu%' then 'ODU'        ");
	    	queryBuilder.append("               when layermap.LAYERRATENAME like 'dsr%' then 'DSR'        ");
	    	queryBuilder.append("               when layermap.LAYERRATENAME like 'otsigtu%' then 'OTSiA'        ");
	    	queryBuilder.append("               when layermap.LAYERRATENAME like 'otsi%' then 'OTSi'        ");
	    	queryBuilder.append("               else upper(layermap.LAYERRATENAME)       ");
	    	queryBuilder.append("               END) as LAYERRATENAME,      ");
	    	queryBuilder.append("               ptpsrc1.tptype tptype1,  ptpsink1.tptype tptype2, ptpsrc2.tptype tptype3, ptpsink2.tptype tptype4,   ");
	    	queryBuilder.append("               ptpsrc1.equipid equipid1,  ptpsink1.equipid equipid2, ptpsrc2.equipid equipid3, ptpsink2.equipid equipid4,     ");
	    	queryBuilder.append("               nc.connectionrate, nc.connectionid, nc.EFFECTIVERATE, nc.serviceconnection,   nc.connectionstate,     ");
	    	queryBuilder.append("               nc.SERVICESTATE as ADMIN_STATE, nc.DISPLAYPROTECTIONTYPE protectiontype,   ");
	    	// Each service order row gives one code, tested in order. nextorderid 0 with ordertype
	    	// 5 and a connection state other than 9 gives '3'. nextorderid 0 with ordertype 3
	    	// gives '5'. ordertype 1 with connection state 1 to 4, 6 or 7 gives '1'. Anything else
	    	// gives '4'. A connection with no order still gets '4', because its null order columns
	    	// fail every test.
	    	queryBuilder.append("               (case    ");
	    	queryBuilder.append("                   when so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9    ");
	    	queryBuilder.append("                   then '3'   ");
	    	queryBuilder.append("                   when so.nextorderid =0 and so.ordertype = 3    ");
	    	queryBuilder.append("                   then '5'    ");
	    	queryBuilder.append("                   when so.ordertype= 1 and nc.connectionstate in (1,2,3,4,6,7)     ");
	    	queryBuilder.append("                   then '1'    ");
	    	queryBuilder.append("                   else '4'    ");
	    	queryBuilder.append("               end) as LIFECYCLE_STATE, nc.CONNECTIONDIRECTION,           ");
	    	queryBuilder.append("               NCC1.SRCNEID SRCNEID1, NCC1.SINKNEID SINKNEID1,NCC1.SRCTPID SRCTPID1,NCC1.SINKTPID SINKTPID1,       ");
	    	queryBuilder.append("               NCC2.SRCNEID SRCNEID2, NCC2.SINKNEID SINKNEID2,NCC2.SRCTPID SRCTPID2,NCC2.SINKTPID SINKTPID2,       ");
	    	queryBuilder.append("               srcnode1.NEID as srcNodeNeid1,sinknode1.NEID as sinkNodeNeid1,        ");
	    	queryBuilder.append("               srcnode2.NEID as srcNodeNeid2,sinknode2.NEID as sinkNodeNeid2,       ");
	    	queryBuilder.append("               ptpsrc1.EFFECTIVERATE src1_EFFECTIVERATE,ptpsink1.EFFECTIVERATE sink1_EFFECTIVERATE,ptpsrc2.EFFECTIVERATE src2_EFFECTIVERATE,ptpsink2.EFFECTIVERATE sink2_EFFECTIVERATE,       ");
	    	queryBuilder.append("               ptpsrc1.tpnativename src1_tpnativename,ptpsink1.tpnativename sink1_tpnativename,ptpsrc2.tpnativename src2_tpnativename,ptpsink2.tpnativename sink2_tpnativename,       ");
	    	queryBuilder.append("               upper(layermap1.layerratename) src1_layerratename,upper(layermap2.layerratename) sink1_layerratename,upper(layermap3.layerratename) src2_layerratename,upper(layermap4.layerratename) sink2_layerratename,    ");
	    	queryBuilder.append("               (         ");
	    	queryBuilder.append("               case         ");
	    	queryBuilder.append("                 when NCC1.SRCTPID=ptpsrc1.tpid and ptpsrc1.tptype=1 then ptpsrc1.ptpid         ");
	    	queryBuilder.append("                 when NCC1.SRCTPID=ptpsrc1.tpid then ptpsrc1.tpid         ");
	    	queryBuilder.append("                 else null         ");
	    	queryBuilder.append("               end ) as srcptpid1,       ");
	    	queryBuilder.append("               (         ");
	    	queryBuilder.append("               case         ");
	    	queryBuilder.append("                 when NCC1.SINKTPID=ptpsink1.tpid and ptpsink1.tptype=1 then ptpsink1.ptpid         ");
	    	queryBuilder.append("                 when NCC1.SINKTPID=ptpsink1.tpid then ptpsink1.tpid         ");
	    	queryBuilder.append("                 else null         ");
	    	queryBuilder.append("               end) as sinkptpid1,        ");
	    	queryBuilder.append("               (         ");
	    	queryBuilder.append("               case         ");
	    	queryBuilder.append("                 when NCC2.SRCTPID=ptpsrc2.tpid and ptpsrc2.tptype=1 then ptpsrc2.ptpid         ");
	    	queryBuilder.append("                 when NCC2.SRCTPID=ptpsrc2.tpid then ptpsrc2.tpid         ");
	    	queryBuilder.append("                 else null         ");
	    	queryBuilder.append("               end ) as srcptpid2,       ");
	    	queryBuilder.append("                (         ");
	    	queryBuilder.append("               case         ");
	    	queryBuilder.append("                 when NCC2.SINKTPID=ptpsink2.tpid and ptpsink2.tptype=1 then ptpsink2.ptpid         ");
	    	queryBuilder.append("                 when NCC2.SINKTPID=ptpsink2.tpid then ptpsink2.tpid         ");
	    	queryBuilder.append("                 else null         ");
	    	queryBuilder.append("               end) as sinkptpid2,        ");
	    	// The ASON connection state wins when present and is inverted: 1 becomes 0 and 0
	    	// becomes 1. Any other value gives null, because the inner CASE has no ELSE. Only when
	    	// there is no ASON state does the alarm table's OPERATIONALSTATE apply.
	    	queryBuilder.append("               (case when asonconnec.OPERATIONALSTATE is null then conalinfo.OPERATIONALSTATE  else (case when asonconnec.OPERATIONALSTATE = 1 then 0 when asonconnec.OPERATIONALSTATE = 0 then 1 end) end ) as OPERATIONAL_STATE,       ");
	    	queryBuilder.append("               so.ORDERID ,sliceobj.SLICEID as SLICE_ID         ");
	    	queryBuilder.append("               from         ");
	    	queryBuilder.append("               networkconnection nc         ");
	    	// The ASON connection is reached through the topological link that references this
	    	// connection. A connection with several topological links produces one row per link at
	    	// this point.
	    	queryBuilder.append("               left join topologicallink tl on (tl.ncid = nc.connectionid)       ");
	    	queryBuilder.append("               left join ason_connec asonconnec on (tl.nprtlid = asonconnec.connectid)       ");
	    	queryBuilder.append("               left join NCCOMPONENT ncc1 on (nc.connectionid = ncc1.connectionid and ncc1.NCCOMPONENTTYPE=1)        ");
	    	queryBuilder.append("               left join NCCOMPONENT ncc2 on (nc.connectionid = ncc2.connectionid and ncc2.NCCOMPONENTTYPE!=1)       ");
	    	queryBuilder.append("               left join ason_ne srcnode1 on (ncc1.srcneid = srcnode1.wdmnodehandle)         ");
	    	queryBuilder.append("               left join ason_ne sinknode1 on (ncc1.sinkneid = sinknode1.wdmnodehandle)        ");
	    	queryBuilder.append("               left join ason_ne srcnode2 on (ncc2.srcneid = srcnode2.wdmnodehandle)         ");
	    	queryBuilder.append("               left join ason_ne sinknode2 on (ncc2.sinkneid = sinknode2.wdmnodehandle)       ");
	    	queryBuilder.append("               left join TP ptpsrc1 on (NCC1.SRCTPID=ptpsrc1.tpid )         ");
	    	queryBuilder.append("               left join TP ptpsink1 on ( NCC1.SINKTPID=ptpsink1.tpid)        ");
	    	queryBuilder.append("               left join TP ptpsrc2 on (NCC2.SRCTPID=ptpsrc2.tpid )         ");
	    	queryBuilder.append("               left join TP ptpsink2 on ( NCC2.SINKTPID=ptpsink2.tpid)       ");
	    	queryBuilder.append("               left join CONNECTIONALARMINFO conalinfo on (conalinfo.connectionid = nc.connectionid)         ");
	    	// The link-level layer comes from the connection rate. The four endpoint layers below
	    	// are found by matching each TP's effective rate against layer names with LIKE,
	    	// case-insensitively. A layer name containing % or _ therefore acts as a pattern, and
	    	// an effective rate that matches several names yields several rows.
	    	queryBuilder.append("               left join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)      ");
	    	queryBuilder.append("               left join layerratemap layermap1 on (upper(ptpsrc1.effectiverate) like upper(layermap1.layerratename) )    ");
	    	queryBuilder.append("               left join layerratemap layermap2 on (upper(ptpsink1.effectiverate) like upper(layermap2.layerratename) )    ");
	    	queryBuilder.append("               left join layerratemap layermap3 on (upper(ptpsrc2.effectiverate) like upper(layermap3.layerratename) )    ");
	    	queryBuilder.append("               left join layerratemap layermap4 on (upper(ptpsink2.effectiverate) like upper(layermap4.layerratename) )    ");
	    	// Each service order of the connection adds a row. These rows are folded back into one
	    	// per link by the GROUP BY and LISTAGG in the outer select.
	    	queryBuilder.append("               left join SERVICEORDER so on so.connectionid = nc.connectionid    ");
	    	queryBuilder.append("               left join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = nc.connectionid)    ");
	    	// Only connection types 0 and 3 are considered. The CASE must yield 1 for a row to
	    	// stay.
	    	queryBuilder.append("               where     nc.connectiontype in (0,3) and       ");
	    	queryBuilder.append("               case        ");
	    	// A connection is removed when any endpoint is on a node whose productname is External
	    	// Network. This test comes first, so the rate tests below cannot keep such a
	    	// connection.
	    	queryBuilder.append("               when(srcnode1.productname = 'External Network' or sinknode1.productname = 'External Network' or srcnode2.productname = 'External Network' or sinknode2.productname = 'External Network') then 0     ");
	    	queryBuilder.append("               when ( srcnode1.neid != sinknode1.neid         ");
	    	// Otherwise a connection is kept when one of its components spans two different NEIDs
	    	// and its effective rate is OMS or starts with OTU, ODU, OTS or OS. The prefix OTS
	    	// also covers OTSI and OTSIGTU here.
	    	queryBuilder.append("                AND ((nc.effectiveRate = 'OMS') OR (nc.effectiveRate like 'OTU%') OR ( nc.EFFECTIVERATE like 'ODU%') OR (nc.EFFECTIVERATE like 'OTS%') OR (nc.EFFECTIVERATE like 'OS%'))) then 1       ");
	    	queryBuilder.append("               when ( srcnode2.neid != sinknode2.neid        ");
	    	queryBuilder.append("                AND ((nc.effectiveRate = 'OMS') OR (nc.effectiveRate like 'OTU%') OR ( nc.EFFECTIVERATE like 'ODU%') OR (nc.EFFECTIVERATE like 'OTS%') OR (nc.EFFECTIVERATE like 'OS%'))) then 1       ");
	    	queryBuilder.append("               else 0         ");
	    	queryBuilder.append("               end = 1        ");
	    	// The ORDER BY inside TAPI_LINKS sorts the subquery rows by service order stack id.
	    	// The lifecycle list later sets its own order through WITHIN GROUP.
	    	queryBuilder.append("            order by so.orderstackid) ,   exclude_cards as     ");
	    	queryBuilder.append("               ");
	    	queryBuilder.append("            (select equipid from tp where tpcardname in    ");
	    	// The comma-separated :ExcludedCardType is split into one row per card name, with
	    	// regexp_substr taking the LEVEL-th non-comma run. Example: 'CardA,CardB' gives
	    	// 'CardA' at LEVEL 1 and 'CardB' at LEVEL 2. LEVEL 3 returns null, which ends the
	    	// CONNECT BY recursion. exclude_cards then holds the equipids of TPs on those cards.
	    	queryBuilder.append("            (select regexp_substr(:ExcludedCardType ,'[^,]+', 1, level)     ");
	    	queryBuilder.append("            from dual connect by regexp_substr(:ExcludedCardType , '[^,]+', 1, level) is not null)),    ");
	    	// Maps each client connection to the ALLPATHCOST of its server connections. A server
	    	// is matched by its connection name equalling an ASON_CONNEC userlabel. DISTINCT
	    	// removes repeated pairs, but a client whose servers have different costs keeps one
	    	// row per cost.
	    	queryBuilder.append("            SRLJ_Latency as   ");
	    	queryBuilder.append("           (select distinct conserrel.connectionid,asn_connec.ALLPATHCOST   ");
	    	queryBuilder.append("           from  networkconnection nc   ");
	    	queryBuilder.append("           join ASON_CONNEC asn_connec on asn_connec.userlabel = nc.connectionname   ");
	    	queryBuilder.append("           join CONNSERVERRELATION conserrel on conserrel.serverconnid = nc.connectionid),   ");
	    	// Gives the ALLPATHCOST of the connection itself, again matched by connection name
	    	// against ASON_CONNEC userlabel.
	    	queryBuilder.append("            SRLJ_Latency2 as   ");
	    	queryBuilder.append("           (select distinct nc.connectionid,asn_connec.ALLPATHCOST   ");
	    	queryBuilder.append("           from  networkconnection nc   ");
	    	queryBuilder.append("           join ASON_CONNEC asn_connec on asn_connec.userlabel = nc.connectionname ),   ");
	    	// Lists the shared risk group user labels for each connection as a comma-separated
	    	// string in SRGID order. The key is the connection itself when its rate is 20, and the
	    	// client connection from CONNSERVERRELATION otherwise. Because that relation is an
	    	// inner join, a connection without a CONNSERVERRELATION server row contributes
	    	// nothing, even at rate 20.
	    	queryBuilder.append("             SRLG_Value as   ");
	    	queryBuilder.append("               (select distinct   ");
	    	queryBuilder.append("                       LISTAGG( asonsrg.userlabel, ',') WITHIN GROUP (ORDER BY srg.SRGID)  ");
            queryBuilder.append("            as riskCharacteristic,case when pnc.connectionrate = 20 then pnc.connectionid else consrv.connectionid end as connectionid   ");
            queryBuilder.append("            from ASON_PCSRG srg   ");
            queryBuilder.append("                         inner join ASON_SRG asonsrg on srg.srgid = asonsrg.srgid");
            queryBuilder.append("            inner join TOPOLOGICALLINK tlink on tlink.NPRTLID = srg.CONNECTID  ");
            queryBuilder.append("            inner join networkconnection pnc on pnc.connectionid = tlink.ncid  ");
            queryBuilder.append("            inner join CONNSERVERRELATION consrv on consrv.SERVERCONNID = pnc.connectionid  ");
            queryBuilder.append("            group by case when pnc.connectionrate = 20 then pnc.connectionid else consrv.connectionid end )  ");             
	    	queryBuilder.append("               ");
	    	// Path cost comes from SRLJ_Latency2 for rate 20 and from SRLJ_Latency otherwise. Each
	    	// of these is joined only for its own rate (20 and 40 respectively), so every other
	    	// rate ends up with a null cost.
	    	queryBuilder.append("            select case when connectionrate=20 then s2.allpathcost else sl.ALLPATHCOST end as allpathcost, sv.RISKCHARACTERISTIC, links.*, nep1.uuid nep_uuid1, nep1.parentuuid nep_parentuuid1,    ");
	    	queryBuilder.append("            nep2.uuid nep_uuid2, nep2.parentuuid nep_parentuuid2,    ");
	    	queryBuilder.append("            nep3.uuid nep_uuid3, nep3.parentuuid nep_parentuuid3,    ");
	    	queryBuilder.append("            nep4.uuid nep_uuid4, nep4.parentuuid nep_parentuuid4 from     ");
	    	// The links subquery collapses the per-service-order rows of TAPI_LINKS into one row
	    	// per link. It also computes the four node edge point names that the outer joins look
	    	// up.
	    	queryBuilder.append("            ( select latency,ncgroupid,connectionname,LINK_UUID,LAYERRATENAME,   ");
	    	queryBuilder.append("            connectionrate,connectionid,EFFECTIVERATE,serviceconnection,       ");
	    	queryBuilder.append("            ADMIN_STATE,   ");
	    	// Codes are joined newest order first, because connectionid is constant within a
	    	// group. Example: orders 12 and 9 classified '1' and '4' give '1,4'.
	    	queryBuilder.append("            LISTAGG(LIFECYCLE_STATE,',') WITHIN GROUP (ORDER BY connectionid, ORDERID desc) AS LIFECYCLE_STATE,   ");
	    	queryBuilder.append("            CONNECTIONDIRECTION,  connectionstate,     ");
	    	queryBuilder.append("            SRCNEID1,SINKNEID1,SRCTPID1,SINKTPID1,       ");
	    	queryBuilder.append("            SRCNEID2,SINKNEID2,SRCTPID2,SINKTPID2,       ");
	    	queryBuilder.append("            srcNodeNeid1,sinkNodeNeid1,       ");
	    	queryBuilder.append("            srcNodeNeid2,sinkNodeNeid2,       ");
	    	queryBuilder.append("            srcptpid1,sinkptpid1,srcptpid2,sinkptpid2,OPERATIONAL_STATE,protectiontype,       ");
			queryBuilder.append("               ");
			// Names here start with 'nepn', not the 'anepn' used by the aggregated mapper, and are
			// looked up in tapi_node_edge_point_uuid_fdn_mapper. In this query, getFDNforPorts
			// always receives the TP type as a third argument.
			queryBuilder.append("            (case         ");
			queryBuilder.append("               when srcptpid1 is not NULL then 'nepn'||srcNodeNeid1||':'||   ");
			// For rate-20 connections, every endpoint is labelled OMS before any other test.
			// Otherwise DSR comes from the effective rate and the OTU and OTSI labels from the
			// layer name. Example: rate 40 with effective rate ODU2E fails the DSR, OTU and OTSI
			// tests and fails 'ODU3E2%', then matches 'ODU2E%', giving ODU2.
			queryBuilder.append("               (case when connectionrate = 20 then 'OMS'   ");
			queryBuilder.append("               when upper(src1_EFFECTIVERATE) like '%_OC%' or upper(src1_EFFECTIVERATE) like '%STM%' or upper(src1_EFFECTIVERATE) like '%GBE%' or upper(src1_EFFECTIVERATE) like '%FC%' then 'DSR'     ");
			queryBuilder.append("               when src1_layerratename like 'OTU%X%' then 'OTSiMC' when src1_layerratename like 'OTU%' then 'OTSiMC'  when upper(src1_layerratename) like 'OTSIGTU%' then 'OTSiMCA' when upper(src1_layerratename) like 'OTSI%' then 'OTSiMC'  when  src1_EFFECTIVERATE like upper('odu3e2%') then 'ODU3' when src1_EFFECTIVERATE like upper('odu2e%') then 'ODU2'   ");
			queryBuilder.append("               else src1_layerratename end)   ");
			queryBuilder.append("               ||(select getFDNforPorts(srcNodeNeid1,srcptpid1,tptype1) from dual)    ");
			queryBuilder.append("                                               else ''        ");
			queryBuilder.append("                                           end) as NODE_EDGE_POINT1,        ");
			queryBuilder.append("                                            (case         ");
			queryBuilder.append("               when sinkptpid1 is not NULL then 'nepn'||sinkNodeNeid1||':'||   ");
			queryBuilder.append("               (case  when connectionrate = 20 then 'OMS'  ");
			queryBuilder.append("               when upper(sink1_EFFECTIVERATE) like '%_OC%' or upper(sink1_EFFECTIVERATE) like '%STM%' or upper(sink1_EFFECTIVERATE) like '%GBE%' or upper(sink1_EFFECTIVERATE) like '%FC%' then 'DSR'     ");
			queryBuilder.append("               when sink1_layerratename like 'OTU%X%' then 'OTSiMC' when sink1_layerratename like 'OTU%' then 'OTSiMC'  when upper(sink1_layerratename) like 'OTSIGTU%' then 'OTSiMCA' when upper(sink1_layerratename) like 'OTSI%' then 'OTSiMC'  when sink1_EFFECTIVERATE like upper('odu3e2%') then 'ODU3' when sink1_EFFECTIVERATE like upper('odu2e%') then 'ODU2'   ");
			queryBuilder.append("               else sink1_layerratename end)    ");
			queryBuilder.append("               ||(select getFDNforPorts(sinkNodeNeid1,sinkptpid1,tptype2) from dual)   ");
			queryBuilder.append("                                               else ''        ");
			queryBuilder.append("                                           end) as NODE_EDGE_POINT2,        ");
			queryBuilder.append("                                            (case         ");
			queryBuilder.append("               when srcptpid2 is not NULL then 'nepn'||srcNodeNeid2||':'||   ");
			queryBuilder.append("               (case when connectionrate = 20 then 'OMS'   ");
			queryBuilder.append("               when upper(src2_EFFECTIVERATE) like '%_OC%' or upper(src2_EFFECTIVERATE) like '%STM%' or upper(src2_EFFECTIVERATE) like '%GBE%' or upper(src2_EFFECTIVERATE) like '%FC%' then 'DSR'     ");
			queryBuilder.append("               when src2_layerratename like 'OTU%X%' then 'OTSiMC' when src2_layerratename like 'OTU%' then 'OTSiMC'  when upper(src2_layerratename) like 'OTSIGTU%' then 'OTSiMCA' when upper(src2_layerratename) like 'OTSI%' then 'OTSiMC'  when src2_EFFECTIVERATE like upper('odu3e2%') then 'ODU3' when src2_EFFECTIVERATE like upper('odu2e%') then 'ODU2'    ");
			queryBuilder.append("               else src2_layerratename end)   ");
			queryBuilder.append("               ||(select getFDNforPorts(srcNodeNeid2,srcptpid2,tptype3) from dual)    ");
			queryBuilder.append("                                               else ''        ");
			queryBuilder.append("                                           end) as NODE_EDGE_POINT3,        ");
			queryBuilder.append("                                            (case         ");
			queryBuilder.append("               when sinkptpid2 is not NULL then 'nepn'||sinkNodeNeid2||':'||   ");
			queryBuilder.append("               (case  when connectionrate = 20 then 'OMS'  ");
			queryBuilder.append("               when upper(sink2_EFFECTIVERATE) like '%_OC%' or upper(sink2_EFFECTIVERATE) like '%STM%' or upper(sink2_EFFECTIVERATE) like '%GBE%' or upper(sink2_EFFECTIVERATE) like '%FC%' then 'DSR'     ");
			// This fourth endpoint uses the same precedence as the other three; each block has its
			// own aliases and has to be checked when the rule changes.
			queryBuilder.append("               when sink2_layerratename like 'OTU%X%' then 'OTSiMC' when sink2_layerratename like 'OTU%' then 'OTSiMC' when upper(sink2_layerratename) like 'OTSIGTU%' then 'OTSiMCA' when upper(sink2_layerratename) like 'OTSI%' then 'OTSiMC'  when  sink2_layerratename like upper('odu3e2%') then 'ODU3' when sink2_layerratename like upper('odu2e%') then 'ODU2'     ");
			queryBuilder.append("               else sink2_layerratename end)    ");
			queryBuilder.append("               ||(select getFDNforPorts(sinkNodeNeid2,sinkptpid2,tptype4) from dual)   ");
			queryBuilder.append("                                               else ''        ");
			queryBuilder.append("                                           end) as NODE_EDGE_POINT4,     ");
			// The trail defaults come from ASON_TRAIL matched on its end-to-end OTN trail id.
			// Links without a trail keep these columns null.
			queryBuilder.append("               ASONTRAIL.DEFAULTREROUTING, ASONTRAIL.DEFAULTREVERSIONMODE, ASONTRAIL.DEFAULTPRIORITY, linkMapper.uuid as Mapped_uuid,sliceobj.SLICEID as SLICE_ID    ");
			queryBuilder.append("               from TAPI_LINKS    ");
			queryBuilder.append("               left join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = TAPI_LINKS.connectionid)   ");
			queryBuilder.append("               left outer join ASON_TRAIL asontrail on ASONTRAIL.ENDTOENDOTNTRAILID = TAPI_LINKS.connectionid   ");
			// This is an inner join, so only links whose generated LINK_UUID already exists as an
			// fdn in TAPI_LINK_UUID_FDN_MAPPER are returned, each with the mapped uuid.
			queryBuilder.append("               inner join TAPI_LINK_UUID_FDN_MAPPER linkMapper on TAPI_LINKS.LINK_UUID = linkMapper.fdn    ");
			// The scalar subquery returns 0 when any of the four endpoint equipids belongs to an
			// excluded card, and returns no row, read as null, otherwise. A 0 maps to 0 and
			// removes the link. A null fails '= 0', reaches else 1 and keeps the link.
			queryBuilder.append("               where  case    ");
			queryBuilder.append("               when ( select 0 from dual where exists(select 0 from exclude_cards where equipid in (equipid1,equipid2,equipid3,equipid4))) = 0 then 0    ");
			queryBuilder.append("               ");
			queryBuilder.append("               else 1    ");
			queryBuilder.append("               end = 1    ");
			// The GROUP BY lists every non-aggregated column, including the per-endpoint rate,
			// layer and type columns. The node edge point expressions are built from those columns
			// and are only valid in a grouped select because of this. A new selected column has to
			// be added here too.
			queryBuilder.append("               group by   ");
	    	queryBuilder.append("               ncgroupid,connectionname,LINK_UUID,LAYERRATENAME,   ");
	    	queryBuilder.append("               connectionrate,connectionid,EFFECTIVERATE,serviceconnection,       ");
	    	queryBuilder.append("               ADMIN_STATE,   ");
	    	queryBuilder.append("               CONNECTIONDIRECTION,  connectionstate,     ");
	    	queryBuilder.append("               SRCNEID1,SINKNEID1,SRCTPID1,SINKTPID1,       ");
	    	queryBuilder.append("               SRCNEID2,SINKNEID2,SRCTPID2,SINKTPID2,       ");
	    	queryBuilder.append("               srcNodeNeid1,sinkNodeNeid1,       ");
	    	queryBuilder.append("               srcNodeNeid2,sinkNodeNeid2,       ");
			queryBuilder.append("               srcptpid1,sinkptpid1,srcptpid2,sinkptpid2,OPERATIONAL_STATE,protectiontype,     ");
			queryBuilder.append("               src1_EFFECTIVERATE,src1_layerratename,tptype1,   ");
			queryBuilder.append("               sink1_EFFECTIVERATE,sink1_layerratename,tptype2,   ");
			queryBuilder.append("               src2_EFFECTIVERATE,src2_layerratename,tptype3,   ");
			queryBuilder.append("               sink2_EFFECTIVERATE,sink2_layerratename,tptype4,   ");
			queryBuilder.append("               ASONTRAIL.DEFAULTREROUTING, ASONTRAIL.DEFAULTREVERSIONMODE, ASONTRAIL.DEFAULTPRIORITY, linkMapper.uuid ,sliceobj.SLICEID,latency   ");
			queryBuilder.append("               )links   ");
			// Each endpoint name is resolved to a uuid and parent uuid. Left joins keep the link
			// when a name has no mapper row, leaving those columns null.
			queryBuilder.append("               left join tapi_node_edge_point_uuid_fdn_mapper nep1 on nep1.fdn = links.node_edge_point1    ");
			queryBuilder.append("               left join tapi_node_edge_point_uuid_fdn_mapper nep2 on nep2.fdn = links.node_edge_point2    ");
			queryBuilder.append("               left join tapi_node_edge_point_uuid_fdn_mapper nep3 on nep3.fdn = links.node_edge_point3    ");
			queryBuilder.append("               left join tapi_node_edge_point_uuid_fdn_mapper nep4 on nep4.fdn = links.node_edge_point4    ");
			// The cost and risk subqueries are joined only for the listed connection rates. For
			// rates 40 and 20, a connection with several matching rows in one of them repeats the
			// link row.
			queryBuilder.append("              left join SRLJ_Latency sl on sl.connectionid=links.connectionid and links.connectionrate = 40   ");
			queryBuilder.append("               left join SRLJ_Latency2 s2 on s2.connectionid=links.connectionid and links.connectionrate = 20  ");
			queryBuilder.append("              left join SRLG_Value sv on sv.connectionid=links.connectionid and (links.connectionrate = 40 or links.connectionrate = 20)  ");
			// Rate-30 connections are removed only here, after all joins have been made.
			queryBuilder.append("              left join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = links.connectionid) where connectionrate != 30  ");
			
		    tapiTopologyOuterLinksRetrievalQuery = String.valueOf(queryBuilder);
		}
		return tapiTopologyOuterLinksRetrievalQuery;
	}


	/**
	 * Builds the detail query for one link: the row of tapi_link_uuid_fdn_mapper whose fdn equals
	 * :linkFdn, enriched with its network connection, endpoint node types, trail defaults, slice,
	 * risk groups, path cost, latest lifecycle state, operational state, utilisation and
	 * tributary-size parameter. Callers bind :linkFdn and :connId. The risk and cost subqueries
	 * are filtered by :connId and then joined on the link's own connection id, so they fill in
	 * only when :connId is that link's identifier.
	 */
	public String getTopologyLinkDetailsRetrievalQuery() {
		if (tapiLinkDetailsRetrievalQuery == null) {

			StringBuilder queryBuilder = new StringBuilder();

			queryBuilder.append("with SRLG_Value as       ");
			queryBuilder.append(
					"( select  rtrim (xmlagg (xmlelement (e, asonsrg.userlabel || ',')).extract ('//text()').getclobval(), ',') as riskCharacteristic,   ");
			queryBuilder.append(" pnc.connectionid AS connectionid from ASON_PCSRG srg inner join ASON_SRG asonsrg on srg.srgid = asonsrg.srgid ");
			queryBuilder.append("   inner join TOPOLOGICALLINK tlink on tlink.NPRTLID = srg.CONNECTID   ");
			queryBuilder.append(
					"   inner join networkconnection pnc on pnc.connectionid = tlink.ncid and pnc.connectionrate in (30,20)   ");
			queryBuilder.append("   where :connId = pnc.connectionid group by pnc.connectionid), ");
			queryBuilder.append("SRLJ_Latency as     ");
			queryBuilder.append("(select distinct conserrel.connectionid,asn_connec.ALLPATHCOST     ");
			queryBuilder.append("from  networkconnection nc     ");
			queryBuilder.append("join ASON_CONNEC asn_connec on asn_connec.userlabel = nc.connectionname     ");
			queryBuilder.append(
					"join CONNSERVERRELATION conserrel on conserrel.serverconnid = nc.connectionid where conserrel.connectionid = :connId     ");
			// Of all server costs for :connId, only the single highest ALLPATHCOST row is kept, by
			// sorting in descending order and fetching the first row.
			queryBuilder.append("order by asn_connec.ALLPATHCOST desc fetch first row only),     ");
			// Gives the ALLPATHCOST of the :connId connection itself, matched by its name against
			// ASON_CONNEC userlabel.
			queryBuilder.append("SRLJ_Latency2 as     ");
			queryBuilder.append("(select distinct nc.connectionid,asn_connec.ALLPATHCOST     ");
			queryBuilder.append("from  networkconnection nc     ");
			queryBuilder.append(
					"join ASON_CONNEC asn_connec on asn_connec.userlabel = nc.connectionname where nc.connectionid = :connId)     ");
			queryBuilder.append(
					"select  link_details.fdn as LINK_UUID,link_details.uuid as Mapped_uuid,      ");
			queryBuilder.append("link_details.identifier as connectionid,     ");
			queryBuilder.append("upper(link_details.layerrate) as LAYERRATENAME,        ");
			queryBuilder.append(
					"link_details.atpid as tpid1,link_details.ztpid as tpid2,link_details.a1tpid as tpid3,link_details.z1tpid as tpid4,       ");
			// Links whose layer starts with och get ' MC' appended to the connection name. For
			// example, 'TrailA' becomes 'TrailA MC'. For other layers the suffix is null, which
			// Oracle concatenation treats as empty, so the name is unchanged.
			queryBuilder.append(
					"nc.ncgroupid, nc.connectionname || (case when link_details.layerrate like 'och%' then ' MC' else null end) as connectionname, nc.connectionrate,     ");
			queryBuilder.append(
					"nc.serviceconnection, nc.connectionstate, upper(lmp.layerratename) as connectionratename,        ");
			queryBuilder.append(
					"nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, nc.EFFECTIVERATE as EFFECTIVERATE,       ");
			queryBuilder.append(
					"nc.CONNECTIONDIRECTION as CONNECTIONDIRECTION,nc.OTNLATENCY||' microsec' as LATENCY,     ");
			// The first two endpoint types use a simple CASE, so a missing node (null productname)
			// falls to else and is reported as 1. The third and fourth map a missing node to null
			// explicitly. Example: a link with no second component returns nnetype3 and nnetype4
			// as null, not 1.
			queryBuilder.append(
					"(case srcnode1.productname when 'External Network' then 2 else 1 end) as nnetype1, (case sinknode1.productname when 'External Network' then 2 else 1 end) as nnetype2,       ");
			queryBuilder.append(
					"(case when srcnode2.productname='External Network' then 2 when srcnode2.productname is null then null else 1 end) as nnetype3,  ");
			queryBuilder.append(
					"(case when sinknode2.productname='External Network' then 2 when sinknode2.productname is null then null else 1 end) as nnetype4,     ");
			queryBuilder.append(
					"asontrail.DEFAULTREROUTING as DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE as DEFAULTREVERSIONMODE,      ");

			queryBuilder.append(
					"asontrail.DEFAULTPRIORITY as DEFAULTPRIORITY, sliceobj.sliceid as SLICE_ID,      ");
			// Rates 20 and 30 take the cost of the connection itself. Every other rate reads
			// SRLJ_Latency, which is joined only for rate 40, so rates outside 20, 30 and 40 get a
			// null cost.
			queryBuilder.append(
					"sv.RISKCHARACTERISTIC as RISKCHARACTERISTIC, case when connectionrate in (20,30) then s2.allpathcost else sl.ALLPATHCOST end as ALLPATHCOST,     ");			
			queryBuilder.append(
					"nc.servicestate as ADMIN_STATE,      ");
			queryBuilder.append("nc.tscount as TSCOUNT,\t\t");
			queryBuilder.append(
					"conparm.CONNECTIONPARAMETERVALUE as IS_TRIBUTARY_SIZE,\t\t");

			// Unlike the bulk outer-link query, only the newest service order counts here. Orders
			// are sorted by orderid descending and the first one is classified with the same
			// codes. With no service order, the subquery returns no row and LIFECYCLE_STATE is
			// null rather than '4'.
			queryBuilder.append("( select (case       ");
			queryBuilder.append("when so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9         ");
			queryBuilder.append("then '3'        ");
			queryBuilder.append("when so.nextorderid =0 and so.ordertype = 3         ");
			queryBuilder.append("then '5'         ");
			queryBuilder.append("when so.ordertype= 1 and nc.connectionstate in (1,2,3,4,6,7)          ");
			queryBuilder.append("then '1'         ");
			queryBuilder.append("else '4'         ");
			queryBuilder.append("end) lifecyclestate from  serviceorder so where so.connectionid =nc.connectionid order by orderid desc fetch first row only) as LIFECYCLE_STATE,     ");
			// Uses the same rule as the outer-link query: the ASON state, inverted, wins;
			// otherwise the alarm table's state is used.
			queryBuilder.append(
					"(case when asonconnec.OPERATIONALSTATE is null then conalinfo.OPERATIONALSTATE       ");
			queryBuilder.append(
					"else (case when asonconnec.OPERATIONALSTATE = 1 then 0 when asonconnec.OPERATIONALSTATE = 0 then 1 end)           ");
			queryBuilder.append(
					"end ) as OPERATIONAL_STATE, lu.availablecapacity as availablecapacity, nc.connectiontype as connectiontype   ");
			queryBuilder.append(
					"from tapi_link_uuid_fdn_mapper link_details      ");
			// An inner join, so a mapper row whose identifier has no network connection returns no
			// row at all.
			queryBuilder.append(
					"inner join networkconnection nc on nc.connectionid=link_details.identifier       ");
			// The four endpoint TPs come from the mapper's atpid, ztpid, a1tpid and z1tpid
			// columns, not from connection components as in the deprecated queries.
			queryBuilder.append("left join tp srctp on srctp.tpid = link_details.atpid    ");
			queryBuilder.append("left join tp sinktp on sinktp.tpid = link_details.ztpid      ");
			queryBuilder.append("left join tp src1tp on src1tp.tpid = link_details.a1tpid     ");
			queryBuilder.append("left join tp sink1tp on sink1tp.tpid = link_details.z1tpid       ");
			queryBuilder.append(
					"left join ason_ne srcnode1 on (srctp.neid = srcnode1.wdmnodehandle)          ");
			queryBuilder.append(
					"left join ason_ne sinknode1 on (sinktp.neid = sinknode1.wdmnodehandle)       ");
			queryBuilder.append(
					"left join ason_ne srcnode2 on (src1tp.neid = srcnode2.wdmnodehandle)         ");
			queryBuilder.append(
					"left join ason_ne sinknode2 on (sink1tp.neid = sinknode2.wdmnodehandle)      ");
			queryBuilder.append(
					"left outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid       ");
			queryBuilder.append(
					"left join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = nc.connectionid)       ");
			// The risk labels attach only when the link's identifier matches the SRLG_Value row
			// and the connection rate is 40, 30 or 20.
			queryBuilder.append(
					"left join SRLG_Value sv on sv.connectionid = link_details.identifier and nc.connectionrate in (40,30,20)    ");
			queryBuilder.append(
					"left join SRLJ_Latency sl on sl.connectionid=nc.connectionid and nc.connectionrate = 40     ");
			queryBuilder.append(
					"left join SRLJ_Latency2 s2 on s2.connectionid=nc.connectionid and nc.connectionrate in (20,30)     ");

			// DISTINCT on ncid and nprtlid collapses duplicate topological link rows. A connection
			// with several different nprtlid values still yields one result row per value.
			queryBuilder.append(
					"left join (select distinct ncid, nprtlid from topologicallink) tl on (tl.ncid = nc.connectionid)         ");

			queryBuilder.append("left join ason_connec asonconnec on (tl.nprtlid = asonconnec.connectid)      ");
			queryBuilder.append(
					"left join CONNECTIONALARMINFO conalinfo on (conalinfo.connectionid = nc.connectionid)    ");
			// Utilisation is read from rows of objecttype 2 keyed by the connection id.
			queryBuilder.append(
					"left join link_utilization lu on (lu.objectid=nc.connectionid and lu.objecttype=2)       ");
			queryBuilder.append("left join layerratemap lmp on lmp.layerratevalue=nc.connectionrate       ");

			// Only the is5gtributarysize parameter is joined, so IS_TRIBUTARY_SIZE is null when
			// the connection lacks it.
			queryBuilder.append(
					"left join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid and conparm.CONNECTIONPARAMETERNAME='is5gtributarysize')\t\t");

			// The fdn is the link id string stored in the mapper, such as 'link-nc512-otu4'. A fdn
			// that is not in the mapper returns no rows.
			queryBuilder.append("where link_details.fdn = :linkFdn  ");

			tapiLinkDetailsRetrievalQuery = String.valueOf(queryBuilder);
		}
		return tapiLinkDetailsRetrievalQuery;
	}
	
	/**
	 * Builds a query pairing each port of an external node (NODE.NNETYPE 2) with the port at the
	 * other end of a rate-20 or rate-30 connection component that uses it. It needs no bind
	 * parameters and returns ENEPTP and MANAGEDPTP.
	 */
	public String getNEPForExternalNE() {
		if(nepForExternalNE == null) {
			
			StringBuilder queryBuilder = new StringBuilder();
			
	    	// A TP with a PTPID contributes that id, otherwise its own TPID. DISTINCT folds
	    	// duplicates, so each external port appears once.
	    	queryBuilder.append("   WITH ENEPHYSICALPORTS AS (select DISTINCT (CASE WHEN ENETPS.PTPID IS NULL THEN ENETPS.TPID ELSE  ENETPS.PTPID END)  ");
	    	queryBuilder.append("   PTPID from   ");
	    	queryBuilder.append("   NODE ENENODES join TP ENETPS on ENENODES.HANDLE = ENETPS.NEID where ENENODES.NNETYPE =2)    ");
	    	// MANAGEDPTP is whichever end of the component is not the external port. Example: a
	    	// component with source 101 and sink 205 and external port 101 gives MANAGEDPTP 205.
	    	// If both ends are external ports, the component joins twice, once per port, and each
	    	// row names the other end.
	    	queryBuilder.append("   Select ENE.PTPID ENEPTP, (CASE WHEN NCC.SRCTPID = ENE.PTPID THEN NCC.SINKTPID   ");
	    	queryBuilder.append("   ELSE NCC.SRCTPID END) MANAGEDPTP FROM  NCCOMPONENT NCC JOIN NETWORKCONNECTION NC ON (NC.CONNECTIONID = NCC.CONNECTIONID     ");
	    	queryBuilder.append("   AND NC.CONNECTIONRATE IN (20,30)) JOIN ENEPHYSICALPORTS ENE ON NCC.SRCTPID = ENE.PTPID OR NCC.SINKTPID =  ENE.PTPID ");
			nepForExternalNE = String.valueOf(queryBuilder);
		}
		return nepForExternalNE;
	}
	
	/**
	 * Builds the bulk link query. It reads links from tapi_link_uuid_fdn_mapper, limited to those
	 * whose uuid is listed in top_temp_string. It returns the same column aliases as
	 * getTopologyLinkDetailsRetrievalQuery and uses no bind parameters.
	 */
	@SuppressWarnings("squid:S138")
	public String getTapiTopologyLinksRetrievalQuery() {
		if(tapiTopologyLinksRetrievalQuery == null) {
			
			StringBuilder queryBuilder = new StringBuilder();
	    	    	    	    	  
	    	// Builds the same risk label list as the detail query, but for every rate-30 and
	    	// rate-20 connection instead of a single :connId. Here it is joined without any rate
	    	// check.
	    	queryBuilder.append("with SRLG_Value as  (     ");
            queryBuilder.append("   select  rtrim (xmlagg (xmlelement (e, asonsrg.userlabel || ',')).extract ('//text()').getclobval(), ',') as riskCharacteristic,   ");
            queryBuilder.append("   pnc.connectionid AS connectionid  from ASON_PCSRG srg inner join ASON_SRG asonsrg on srg.srgid = asonsrg.srgid ");
            queryBuilder.append("   inner join TOPOLOGICALLINK tlink on tlink.NPRTLID = srg.CONNECTID   ");
            queryBuilder.append("   inner join networkconnection pnc on pnc.connectionid = tlink.ncid and pnc.connectionrate in (30,20)   ");
            queryBuilder.append("   group by pnc.connectionid  ");
	    	// Path cost here is keyed by the connection itself rather than through
	    	// CONNSERVERRELATION. It is reduced to the maximum ALLPATHCOST per connection with
	    	// GROUP BY, so each connection has at most one row.
	    	queryBuilder.append("), SRLJ_Latency as     ");
	    	queryBuilder.append("(select distinct nc.connectionid,max(asn_connec.ALLPATHCOST) as ALLPATHCOST ");
	    	queryBuilder.append("from  networkconnection nc      ");
	    	queryBuilder.append("join ASON_CONNEC asn_connec on asn_connec.userlabel = nc.connectionname      ");
			queryBuilder.append("group by nc.connectionid), ");
			// Costs only rate-20 connections by their own name. A name matching ASON_CONNEC rows
			// with different costs keeps one row per cost and so repeats the link in the result.
			queryBuilder.append("SRLJ_Latency2 as       ( ");
			queryBuilder.append("    select distinct nc.connectionid,asn_connec.ALLPATHCOST         from  networkconnection nc       ");
			queryBuilder.append("    join ASON_CONNEC asn_connec on asn_connec.userlabel = nc.connectionname and nc.connectionrate = 20 ");
			queryBuilder.append(")        ");
			queryBuilder.append("select  link_details.fdn as LINK_UUID,link_details.uuid as Mapped_uuid,      link_details.identifier as connectionid,     ");
			queryBuilder.append("upper(link_details.layerrate) as LAYERRATENAME,        link_details.atpid as tpid1,link_details.ztpid as tpid2,link_details.a1tpid as tpid3, ");
			queryBuilder.append("link_details.z1tpid as tpid4,    nc.ncgroupid, nc.connectionname || (case when link_details.layerrate like 'och%' then ' MC' else null end)  ");
			queryBuilder.append("as connectionname, nc.connectionrate,    nc.serviceconnection, nc.connectionstate, upper(lmp.layerratename) as connectionratename,        ");
			queryBuilder.append("nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, nc.EFFECTIVERATE as EFFECTIVERATE,       nc.CONNECTIONDIRECTION as CONNECTIONDIRECTION, ");
			queryBuilder.append("nc.OTNLATENCY||' microsec' as LATENCY,      (case srcnode1.productname when 'External Network' then 2 else 1 end) as nnetype1, (case sinknode1.productname when 'External Network' then 2 else 1 end) as nnetype2,   ");
			queryBuilder.append("(case when srcnode2.productname='External Network' then 2 when srcnode2.productname is null then null else 1 end) as nnetype3,  ");
			queryBuilder.append("(case when sinknode2.productname='External Network' then 2 when sinknode2.productname is null then null else 1 end) as nnetype4,   ");
			queryBuilder.append("asontrail.DEFAULTREROUTING as DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE as DEFAULTREVERSIONMODE,       ");
			queryBuilder.append("asontrail.DEFAULTPRIORITY as DEFAULTPRIORITY, sliceobj.sliceid as SLICE_ID,      sv.RISKCHARACTERISTIC as RISKCHARACTERISTIC,  ");
			// Rate 20 takes the SRLJ_Latency2 cost. Every other rate takes the per-connection
			// maximum from SRLJ_Latency.
			queryBuilder.append("case when connectionrate=20 then s2.allpathcost else sl.ALLPATHCOST end as ALLPATHCOST,      nc.servicestate as ADMIN_STATE,     ");
			queryBuilder.append("nc.tscount as TSCOUNT,  conparm.CONNECTIONPARAMETERVALUE as IS_TRIBUTARY_SIZE,   ");
			queryBuilder.append("  ( \t\t");
			queryBuilder.append("select (case         when so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9         then '3'         ");
			queryBuilder.append("when so.nextorderid =0 and so.ordertype = 3         then '5'         when so.ordertype= 1 and nc.connectionstate in (1,2,3,4,6,7)          then '1' ");
			queryBuilder.append("else '4'         end) lifecyclestate from  serviceorder so where so.connectionid =nc.connectionid order by orderid desc fetch first row only) as  ");
			queryBuilder.append("LIFECYCLE_STATE,     (case when asonconnec.OPERATIONALSTATE is null then conalinfo.OPERATIONALSTATE       ");
			queryBuilder.append("else (case when asonconnec.OPERATIONALSTATE = 1 then 0 when asonconnec.OPERATIONALSTATE = 0 then 1 end)           end ) as OPERATIONAL_STATE,  ");
			queryBuilder.append("lu.availablecapacity as availablecapacity, nc.connectiontype as connectiontype    ");
			queryBuilder.append("from tapi_link_uuid_fdn_mapper link_details       ");
			// Only links whose uuid appears as a name in top_temp_string are returned. That table
			// therefore decides which links this query covers.
			queryBuilder.append("inner join top_temp_string tts ON tts.name=link_details.uuid       ");
			// Rows are kept only when reservedby is known and differs from 1. A null reservedby
			// makes the comparison unknown and drops the link.
			queryBuilder.append("inner join networkconnection nc on nc.connectionid=link_details.identifier and nc.reservedby <> 1  ");
			// An inner join, unlike the detail query's left join. Connections whose rate has no
			// layerratemap entry are dropped instead of returned with a null rate name.
			queryBuilder.append("join layerratemap lmp on lmp.layerratevalue=nc.connectionrate ");
			queryBuilder.append("left join tp srctp on srctp.tpid = link_details.atpid     ");
			queryBuilder.append("left join tp sinktp on sinktp.tpid = link_details.ztpid       ");
			queryBuilder.append("left join tp src1tp on src1tp.tpid = link_details.a1tpid      ");
			queryBuilder.append("left join tp sink1tp on sink1tp.tpid = link_details.z1tpid        ");
			queryBuilder.append("left join ason_ne srcnode1 on (srctp.neid = srcnode1.wdmnodehandle)           ");
			queryBuilder.append("left join ason_ne sinknode1 on (sinktp.neid = sinknode1.wdmnodehandle)        ");
			queryBuilder.append("left join ason_ne srcnode2 on (src1tp.neid = srcnode2.wdmnodehandle)          ");
			queryBuilder.append("left join ason_ne sinknode2 on (sink1tp.neid = sinknode2.wdmnodehandle) ");
			queryBuilder.append("left outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid        ");
			queryBuilder.append("left join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = nc.connectionid)        ");
			queryBuilder.append("left join SRLJ_Latency sl on sl.connectionid=nc.connectionid       ");
			queryBuilder.append("left join SRLJ_Latency2 s2 on s2.connectionid=nc.connectionid       ");
			// The risk join has no rate condition here. Rates other than 20 and 30 get null simply
			// because SRLG_Value holds no rows for them.
			queryBuilder.append("left join SRLG_Value sv on sv.connectionid = link_details.identifier      ");
			queryBuilder.append("left join (select distinct ncid, nprtlid from topologicallink) tl on (tl.ncid = nc.connectionid)            ");
			queryBuilder.append("left join ason_connec asonconnec on (tl.nprtlid = asonconnec.connectid)       ");
			queryBuilder.append("left join CONNECTIONALARMINFO conalinfo on (conalinfo.connectionid = nc.connectionid)     ");
			queryBuilder.append("left join link_utilization lu on (lu.objectid=nc.connectionid and lu.objecttype=2) ");
			queryBuilder.append("left join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid and conparm.CONNECTIONPARAMETERNAME='is5gtributarysize')\t ");
			

			tapiTopologyLinksRetrievalQuery = String.valueOf(queryBuilder);
		}
		return tapiTopologyLinksRetrievalQuery;
	}
	
	/**
	 * Builds a parameterless query listing, per connection, the OTSiG count and carrier count from
	 * its line mode profile.
	 */
	public String getProfileData() {
		if(profileData == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// otsig_count is the profile payload rate divided by 100; for example, payloadrate 400
			// gives 4. noOfCarrier is returned as the stored parameter value.
			queryBuilder.append("   select nc.connectionid as connectionid,(lmp.payloadrate/100) as otsig_count,connparam1.connectionparametervalue as noOfCarrier from line_mode_profiles lmp ");
			// The profile is found through the connection's ProfileId parameter, whose value must
			// equal the line mode profile id.
			queryBuilder.append("   join connectionparameters connparam on connparam.connectionparametername='ProfileId' and connparam.connectionparametervalue=lmp.linemodeprofileid ");
			queryBuilder.append("   join networkconnection nc on nc.connectionid=connparam.connectionid ");
			// An inner join, so a connection with a ProfileId but no noOfCarrier parameter is left
			// out entirely.
			queryBuilder.append("   join connectionparameters connparam1 on connparam1.connectionid=nc.connectionid and connparam1.connectionparametername='noOfCarrier' ");
			profileData = String.valueOf(queryBuilder);
		}
		return profileData;
	}
	
	
	/**
	 * Builds the same profile query restricted to the connection bound as :connId. It returns no
	 * rows when that connection lacks either parameter.
	 */
	public String getProfileDataForConn() {
		if(profileDataForConn == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("   select nc.connectionid as connectionid,(lmp.payloadrate/100) as otsig_count,connparam1.connectionparametervalue as noOfCarrier from line_mode_profiles lmp ");
			queryBuilder.append("   join connectionparameters connparam on connparam.connectionparametername='ProfileId' and connparam.connectionparametervalue=lmp.linemodeprofileid ");
			queryBuilder.append("   join networkconnection nc on nc.connectionid=connparam.connectionid ");
			queryBuilder.append("   join connectionparameters connparam1 on connparam1.connectionid=nc.connectionid and connparam1.connectionparametername='noOfCarrier' ");
			queryBuilder.append("   where nc.connectionid=:connId ");
			profileDataForConn = String.valueOf(queryBuilder);
		}
		return profileDataForConn;
	}
	
	/**
	 * Builds the external-port pairing from getNEPForExternalNE and extends it with the layer
	 * names of the potential CTPs on each managed port. It needs no bind parameters.
	 */
	public String getLinkNEPForExternalNE() {
		if(nepForLinkExternalNE == null) {
			
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("                WITH ENEPHYSICALPORTS AS (select DISTINCT (CASE WHEN ENETPS.PTPID IS NULL THEN ENETPS.TPID ELSE  ENETPS.PTPID END) ");
			queryBuilder.append("               PTPID from   ");
	    	queryBuilder.append("               NODE ENENODES join TP ENETPS on ENENODES.HANDLE = ENETPS.NEID where ENENODES.NNETYPE =2),");
	    	// MANAGEDTP has the same ENEPTP and MANAGEDPTP pairs as the external-NE query, so that
	    	// the select below can join on the managed port.
	    	queryBuilder.append("                MANAGEDTP AS(");
			queryBuilder.append("               Select ENE.PTPID ENEPTP, (CASE WHEN NCC.SRCTPID = ENE.PTPID THEN NCC.SINKTPID   ");
			queryBuilder.append("               ELSE NCC.SRCTPID END) MANAGEDPTP FROM  NCCOMPONENT NCC JOIN NETWORKCONNECTION NC ON (NC.CONNECTIONID = NCC.CONNECTIONID     ");
			queryBuilder.append("               AND NC.CONNECTIONRATE IN (20,30)) JOIN ENEPHYSICALPORTS ENE ON NCC.SRCTPID = ENE.PTPID OR NCC.SINKTPID =  ENE.PTPID )");
			// Returns one row per potential CTP rate on a managed port, each with its layer rate
			// name. Managed ports with no potentialctpids row, or with a rate missing from
			// layerratemap, drop out because both joins are inner joins.
			queryBuilder.append("                select MDP.*,layer.layerratename from MANAGEDTP MDP");
			queryBuilder.append("                join potentialctpids pot on pot.servertpid=MDP.MANAGEDPTP");
			queryBuilder.append("                join layerratemap layer on layer.layerratevalue=pot.ctprate");
			nepForLinkExternalNE = String.valueOf(queryBuilder);
		}
		return nepForLinkExternalNE;
	}
	
}

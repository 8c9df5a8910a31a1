/*
 * Builds and caches the SQL text used to sync topology links and nodes, written in Oracle syntax
 * (LISTAGG, CONNECT BY over dual, regexp_substr, optimizer hints). Each public static getter
 * builds its query into a StringBuilder on first call, stores the text in its own static field,
 * and returns that same cached string on every later call, so no call order is needed. Link
 * queries read network connections, link connections and termination points and left-join the link
 * UUID mapper. Node queries read equipment, its attributes and the node UUID mapper, and they flag
 * mapper rows that need migration. Several queries take a named :neid parameter.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Spring registers the bean only when property tapiVersion equals Tapi251 or is absent; the
 * getters are static and work the same whether or not the bean exists.
 */
@Component
@ConditionalOnProperty(name="tapiVersion",havingValue="Tapi251",matchIfMissing=true)
public class TapiTopologySyncQueries {
	
	/**
	 * Each static field caches one query's text; null means the query has not been built yet, and
	 * the matching getter fills it exactly once.
	 */
	private static String innerlinkSyncQuery;
	private static String outerLinkSyncPerNeQuery ;
	private static String dsrVirtualPortinkQuery ;
	private static String l1ElectricalshelfSyncQuery ;
	private static String l1TransponderNodeSyncQuery ;
	private static String photonicNodeSyncQuery ;
	private static String l1TransponderNodeSyncQueryForNotification;
	private static String lcInfoForouterLinkSyncQuery;
	private static String ncInfoForouterLinkSyncQuery;
	
	
	/**
	 * Returns the union of two selects over network connections whose endpoints are both
	 * non-external NEs, with one link row per connection layer, sorted by identifier and then
	 * layerrate.
	 */
	public static String  getInnerLinkSyncQuery() {
		
		if (innerlinkSyncQuery == null) {

			StringBuilder queryBuilder = new StringBuilder();

			// When no mapper row matches, the fdn is synthesised as 'link-nc' + connectionid + '-'
			// + layer name; for example, connection 42 at layer X gives 'link-nc42-X'.
			queryBuilder.append("                select case when linkmap.fdn is not null then linkmap.fdn else 	");
						queryBuilder.append("				'link-nc'||nc.connectionid||'-'||lmap.layerratename end 	");
            queryBuilder.append(
                "				as fdn, linkmap.uuid as uuid, linkmap.atpid as atpid, linkmap.ztpid as ztpid, 	");
            queryBuilder.append(
                "				nc.connectionid as identifier, nc.invariantconnid as INVARIANTCONNID,	");
            queryBuilder.append(
                "				case when lmap.layerratename in ('os') then 'ots' else lmap.layerratename end as layerrate, ");
            // Each end reports the parent TP id (ptpid) when one is set, and otherwise the TP's
            // own id.
            queryBuilder.append(
                "				case when srctp.ptpid is null then srctp.tpid else srctp.ptpid end as SRCTPID, ");
            queryBuilder.append(
                "				case when sinktp.ptpid is null then sinktp.tpid else sinktp.ptpid end as SINKTPID, 	");
            queryBuilder.append(
                "				null as SRC1_TPID, null as SINK1_TPID from networkconnection nc		");
						queryBuilder.append(
								"				join nccomponent nccomp on nccomp.connectionid = nc.connectionid  	");
            // Inner joins drop the whole connection when either end TP sits on a card named
            // YCABLE.
            queryBuilder.append(
                "				join tp srctp on srctp.tpid = nccomp.srctpid and srctp.tpcardname <> 'YCABLE' ");
            queryBuilder.append(
                "				join tp sinktp on sinktp.tpid = nccomp.sinktpid  and sinktp.tpcardname <> 'YCABLE' ");
            // Both source and sink must resolve to an NE whose product is not 'External Network';
            // a connection touching an external NE yields no row here.
            queryBuilder.append(
                "				join ason_ne n on (n.wdmnodehandle = nccomp.srcneid and n.productname != 'External Network') 	");
            queryBuilder.append(
                "				join ason_ne n1 on (n1.wdmnodehandle = nccomp.sinkneid and n1.productname != 'External Network') 	");
            queryBuilder.append(
                "				join layerratemap lmap on lmap.layerratevalue = nc.connectionrate  	");
            // The mapper is matched on connection id and on an fdn ending in this row's layer
            // name, so for a connection with several mapped layers only the same-layer entry
            // joins.
            queryBuilder.append(
                    "				left join tapi_link_uuid_fdn_mapper linkmap on linkmap.identifier = nc.connectionid  	");
            queryBuilder.append(
                    "				and linkmap.fdn like '%'||lmap.layerratename  ");
            // If :neid is null, every connection passes. Otherwise a connection passes only when
            // its source and sink NE handles are equal and that NE has the given id, so inter-NE
            // connections are left out of a per-NE run.
            queryBuilder.append(
                    "				where case when :neid is null then 1  	");
						queryBuilder.append(
                "				when nccomp.srcneid=nccomp.sinkneid and  n.neid = :neid  then 1  	");
						queryBuilder.append(
                "				else 0 end = 1	");
            // Only rates 20 and 30 are kept. Rate 30 additionally needs physicallink = 1, while
            // for rate 20 the column is compared with itself. Example: rate 30 with physicallink 0
            // fails (0 = 1); rate 20 with physicallink 5 passes (5 = 5), but a null physicallink
            // fails in both cases.
            queryBuilder.append(
                "				and nc.connectionrate in (20,30) and nc.physicallink = (case when nc.connectionrate=30 then 1 else nc.physicallink end) 	");
						// UNION (not UNION ALL) removes rows that both branches produce
						// identically.
						queryBuilder.append(
								"				union 	");
						// The second branch emits an 'och' link for rate-20 connections of
						// linktype 2. It reports raw component TP ids without the ptpid
						// substitution and without the YCABLE filter.
						queryBuilder.append("				select case when linkmap.fdn is not null then linkmap.fdn else 	");
						queryBuilder.append("				'link-nc'||nc.connectionid||'-och' end as fdn,  	");
						queryBuilder.append("				linkmap.uuid as uuid, linkmap.atpid as atpid, linkmap.ztpid as ztpid, nc.connectionid as identifier, ");
						queryBuilder.append("				nc.invariantconnid as INVARIANTCONNID, 'och' as layerrate, 	");
						queryBuilder.append("				nccomp.srctpid as SRCTPID, nccomp.sinktpid as SINKTPID, null as SRC1_TPID, null as SINK1_TPID from networkconnection nc 	");
                         queryBuilder.append("				join nccomponent nccomp on nccomp.connectionid = nc.connectionid  	");
                        queryBuilder.append("				join ason_ne n on (n.wdmnodehandle = nccomp.srcneid and n.productname != 'External Network') 	");
                        queryBuilder.append("				join ason_ne n1 on (n1.wdmnodehandle = nccomp.sinkneid and n1.productname != 'External Network') 	");
                        queryBuilder.append("				left join tapi_link_uuid_fdn_mapper linkmap on linkmap.identifier = nc.connectionid and 	");
                        queryBuilder.append("				linkmap.fdn like '%och' where case when :neid is null then 1  	");
                        queryBuilder.append(
                                "				when nccomp.srcneid=nccomp.sinkneid and  n.neid = :neid  then 1 else 0 end = 1	");
						// This ORDER BY sorts the whole union, not just the second branch.
						queryBuilder.append("				and nc.connectionrate = 20 and nc.linktype=2 order by identifier, layerrate	");

			// The built text is cached, so the StringBuilder work runs only on the first call.
			innerlinkSyncQuery= String.valueOf(queryBuilder);
		}
		 return innerlinkSyncQuery;

	}
	

	/**
	 * Returns inter-node link rows for the selected NEs in two branches: one row per link
	 * connection for higher-order connections, and one row per connection for the otu, otsig, os
	 * and oms layers.
	 */
	public static String getOuterLinkSyncPerNeQuery() {
		
		if(outerLinkSyncPerNeQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			
			// LCRATE gathers, per connection, the sorted comma list of distinct layer names of its
			// link connections; for example, link connections at layers odu2 and otu2 give
			// 'odu2,otu2'.
			queryBuilder.append("with LCRATE as	    ");
						queryBuilder.append("(    ");
						queryBuilder.append("    select distinct l.ncid as connectionid,   	 	    ");
						queryBuilder.append("	LISTAGG( lmp.layerratename,',' ) WITHIN GROUP (ORDER BY lmp.layerratename) as layerrate  	    ");
						queryBuilder.append("	from (select distinct lcrate,ncid from lc) l    	    ");
						queryBuilder.append("	inner join layerratemap lmp on lmp.layerratevalue=l.lcrate   	    ");
						queryBuilder.append("	inner join networkconnection nc on nc.connectionid=l.ncid     ");
						queryBuilder.append("	group by l.ncid    ");
						queryBuilder.append("), temp_node as (    ");
						// With a null :neid the filter becomes neid = neid, which keeps every NE
						// that has a non-null id; otherwise :neid is converted to a number and
						// only that NE is kept. nnetype is 2 for 'External Network' products and 1
						// otherwise.
						queryBuilder.append("    select wdmnodehandle as handle,neid as nprcomponentneid,(case productname when 'External Network' then 2 else 1 end) as nnetype from ason_ne where neid = case when :neid is null then neid else to_number(:neid) end    ");
						queryBuilder.append(")    ");
						// DISTINCT collapses repeats that come from the several lcc and tp joins
						// below.
						queryBuilder.append("	select DISTINCT nc.connectionid as identifier, nc.invariantconnid as INVARIANTCONNID, nc.connectiontype, nc.connectionrate,  	    ");
						queryBuilder.append("	case when srctp.ptpid is null then srctp.tpid else srctp.ptpid end as SRCTPID, 	    ");
						queryBuilder.append("	case when sinktp.ptpid is null then sinktp.tpid else sinktp.ptpid end AS SINKTPID,   ");
						queryBuilder.append("	case when src1tp.ptpid is null then src1tp.tpid else src1tp.ptpid end as SRC1_TPID, 	  ");
						queryBuilder.append("	case when sink1tp.ptpid is null then sink1tp.tpid else sink1tp.ptpid end AS SINK1_TPID,		  ");
						// The NNETYPE columns use the same 2/1 rule as temp_node; an NE that does
						// not resolve through the left join gets 1, because a null productname
						// falls into the else branch.
						queryBuilder.append("	(case srcne.productname when 'External Network' then 2 else 1 end)as SRC_NNETYPE,");
						queryBuilder.append("   (case sinkne.productname when 'External Network' then 2 else 1 end)as SINK_NNETYPE,		    ");
						queryBuilder.append("	case when linkmap.fdn is not null then linkmap.fdn 	    ");
						queryBuilder.append("	else 'link-nc'||l.ncid||'-'||	    ");
						// Every odu-family layer collapses to 'odu' in the synthesised fdn; for
						// example, connection 7 at layer odu4 becomes 'link-nc7-odu'.
						queryBuilder.append("	case when lmp.layerratename like 'odu%' then 'odu' 	    ");
						queryBuilder.append("	else lmp.layerratename 	    ");
						queryBuilder.append("	end end AS fdn,	    ");
						queryBuilder.append("	linkmap.uuid as uuid, linkmap.atpid as atpid, linkmap.ztpid as ztpid, 	    ");
						// The layerrate column carries LCRATE's aggregated list for the whole
						// connection, not the single layer of this row.
						queryBuilder.append("	lr.layerrate 	    ");
						queryBuilder.append("	AS layerrate   	    ");
						queryBuilder.append("	from lc l    ");
			            queryBuilder.append("    inner join layerratemap lmp on lmp.layerratevalue=l.lcrate     ");
		  queryBuilder.append(
		      "	inner join networkconnection nc on nc.connectionid=l.ncid and nc.connectiontype<>3 and nc.connectionrate not in (20,30)      ");
						queryBuilder.append("    join nccomponent nccomp on nccomp.connectionid = nc.connectionid     ");
						// A connection qualifies when either its source or its sink NE is among
						// the selected nodes.
						queryBuilder.append("    join temp_node tn on tn.handle in (nccomp.srcneid, nccomp.sinkneid)     ");
						queryBuilder.append("	left join lcc lcomp on (lcomp.lcid=l.lcid )   ");
						// lcomp1 matches only components with directioncomponenttype 1 and
						// shapecomponenttype 2; it supplies the SRC1/SINK1 TP columns, which stay
						// null when no such component exists.
						queryBuilder.append(
								"	left join lcc lcomp1 on (lcomp1.lcid=l.lcid and lcomp1.directioncomponenttype=1 and lcomp1.shapecomponenttype = 2) 		  ");
						queryBuilder.append("   left join ason_ne srcne on srcne.wdmnodehandle = lcomp.srcneid   	    ");
						queryBuilder.append("	left join ason_ne sinkne on sinkne.wdmnodehandle = lcomp.sinkneid     ");
						queryBuilder.append("	left join tp srctp on srctp.tpid = lcomp.srctp 	    ");
						queryBuilder.append("	left join tp sinktp on sinktp.tpid = lcomp.sinktp  ");
						queryBuilder.append("	left join tp src1tp on src1tp.tpid = lcomp1.srctp 	  ");
						queryBuilder.append("	left join tp sink1tp on sink1tp.tpid = lcomp1.sinktp 	  ");
						queryBuilder.append(" 	left join LCRATE lr on lr.connectionid = nc.connectionid 	    ");
						queryBuilder.append("	left join tapi_link_uuid_fdn_mapper linkmap on (linkmap.identifier = nc.connectionid and	     ");
						// The mapper fdn pattern follows the same odu collapse as the synthesised
						// fdn, so an odu4 row matches a mapper fdn ending in 'odu'.
						queryBuilder.append("	linkmap.fdn like (case when lmp.layerratename like 'odu%' then '%odu' else '%'||lmp.layerratename end))	    ");
						// UNION matches columns by position, so the second branch lists the same
						// fifteen columns in the same order, with null SRC1/SINK1.
						queryBuilder.append("union	    ");
						queryBuilder.append("	select nc.connectionid as identifier, nc.invariantconnid as INVARIANTCONNID, nc.connectiontype, nc.connectionrate, 	    ");
						queryBuilder.append("	case when srctp.ptpid is null then srctp.tpid else srctp.ptpid end as SRCTPID, 	    ");
						queryBuilder.append("	case when sinktp.ptpid is null then sinktp.tpid else sinktp.ptpid end as SINKTPID,  ");
						queryBuilder.append("	null as SRC1_TPID, null as SINK1_TPID, 		  ");
			queryBuilder.append(
			    "	(case srcne.productname when 'External Network' then 2 else 1 end)as SRC_NNETYPE,");
			queryBuilder.append(
				"   (case sinkne.productname when 'External Network' then 2 else 1 end)as SINK_NNETYPE,		    ");
						queryBuilder.append("	case when linkmap.fdn is not null then linkmap.fdn else 		    ");
						queryBuilder.append("	'link-nc'||nc.connectionid||'-'||lmp.layerratename end 		    ");
						queryBuilder.append("	as fdn, linkmap.uuid as uuid, linkmap.atpid as atpid, linkmap.ztpid as ztpid, 		    ");
						queryBuilder.append("	case when lmp.layerratename in ('os') then 'ots' else lmp.layerratename end as layerrate from networkconnection nc  	    ");
						queryBuilder.append("    join layerratemap lmp on lmp.layerratevalue = nc.connectionrate     ");
						queryBuilder.append("	join nccomponent nccomp on nccomp.connectionid = nc.connectionid     ");
						queryBuilder.append("    join temp_node tn on tn.handle in (nccomp.srcneid, nccomp.sinkneid)     ");
						queryBuilder.append("	left join ason_ne srcne on srcne.wdmnodehandle = nccomp.srcneid  	    ");
						queryBuilder.append("	left join ason_ne sinkne on sinkne.wdmnodehandle = nccomp.sinkneid 	    ");
						// Unlike the TP joins in the first branch, these are inner joins, so a
						// connection whose component TPs are missing from tp yields no row.
						queryBuilder.append("	join tp srctp on srctp.tpid = nccomp.srctpid   		    ");
						queryBuilder.append("	join tp sinktp on sinktp.tpid = nccomp.sinktpid  				    ");
						queryBuilder.append("	left join tapi_link_uuid_fdn_mapper linkmap on (linkmap.identifier = nc.connectionid  and linkmap.fdn like '%'||lmp.layerratename)   	    ");
						// LIKE without wildcards acts as equality for 'otsig', 'os' and 'oms'.
						// Only otu*, otsig and oms pass unconditionally. 'os' passes only between
						// different NEs; for example, an os connection whose source and sink
						// handles are equal evaluates to 0 and is dropped.
						queryBuilder.append("	where    ");
            queryBuilder.append("    case when lmp.layerratename like 'otu%' then 1    ");
						queryBuilder.append("    when lmp.layerratename like 'otsig' then 1    ");
			      queryBuilder.append("	 when lmp.layerratename like 'os' then	");
			      queryBuilder.append("	 case when nccomp.srcneid=nccomp.sinkneid then 0 else 1 end  ");
						queryBuilder.append("    when lmp.layerratename like 'oms' then 1 else 0 end =1  ");
						
						outerLinkSyncPerNeQuery =String.valueOf(queryBuilder);
		}	
		return outerLinkSyncPerNeQuery;		
	}
	
	/**
	 * Returns links between a virtual port and its client port for rate-200 link components,
	 * oriented by which end of the link component is the real TP.
	 */
	public static String getDsrVirtualPortinkQuery() {
		if(dsrVirtualPortinkQuery  == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// clienttp pairs each rate-200 lcc row, one of whose TPs has slotinfo containing
			// '/71', with the snccomponent that touches that TP. The other snc end becomes
			// clienttpid, and the lc end not on the snc becomes validtpid.
			queryBuilder.append("    with clienttp as (  ");
						   queryBuilder.append("			 	select lc.ncid,  ");
						   queryBuilder.append("			 	case when snc.srctp=tp.tpid then snc.sinktp else snc.srctp end as clienttpid,  ");
						   queryBuilder.append("			 	case when snc.srctp=tp.tpid then snc.srctp else snc.sinktp end as virtualtpid,  ");
						   queryBuilder.append("			 	case when lc.srctp IN (snc.srctp,snc.sinktp) then lc.sinktp else lc.srctp end as validtpid, ");
						   queryBuilder.append("				lc.srctp as srctp ");
						   queryBuilder.append("			 	from lcc lc join tp tp on tp.tpid in (lc.srctp,lc.sinktp) and lc.lcrate =200 and tp.slotinfo like '%/71%' join snccomponent snc   ");
						   queryBuilder.append("			 	on tp.tpid IN (snc.srctp,snc.sinktp)  ");
						   queryBuilder.append("			 	)  ");
						   queryBuilder.append("			 	select   ");
                           queryBuilder.append(
                               "			 			 		case when validtp.tpid=cltp.srctp then");
						   queryBuilder.append("									case when validtp.ptpid is null then validtp.tpid else validtp.ptpid end ");
		              queryBuilder.append(
		                  "								else case when clienttp.ptpid is null then clienttp.tpid else clienttp.ptpid end ");
						   queryBuilder.append("								end as srctpid,  ");
                           queryBuilder.append(
                               "			 			 		case when validtp.tpid=cltp.srctp then ");
						   queryBuilder.append("									case when clienttp.ptpid is null then clienttp.tpid else clienttp.ptpid end ");
						   queryBuilder.append("								else case when validtp.ptpid is null then validtp.tpid else validtp.ptpid end ");
						   queryBuilder.append("								end as sinktpid, ");
						   // The fdn comes from the mapper when one exists; otherwise it is built
						   // from ncid with the odu collapse, for example 'link-nc9-odu' when the
						   // rate-200 layer name starts with odu.
						   queryBuilder.append("			 		case when linkmap.fdn is not null then linkmap.fdn else 'link-nc'||cltp.ncid||'-'||	      ");
						   queryBuilder.append("			 			case when lmp.layerratename like 'odu%' then 'odu' else lmp.layerratename end end AS fdn  ");
						   queryBuilder.append("			 	from clienttp cltp  ");
						   queryBuilder.append("			 	left join tp clienttp on clienttp.tpid =cltp.clienttpid  ");
						   queryBuilder.append("			 	left join tp validtp on validtp.tpid=cltp.validtpid	  ");
						   // The mapper is matched on identifier alone, so each mapper row for the
						   // connection yields its own output row.
						   queryBuilder.append("			 	left join tapi_link_uuid_fdn_mapper linkmap on linkmap.identifier=cltp.ncid  ");
						   // The inner join fixes the layer to the name mapped from rate 200;
						   // without such a layerratemap row the query returns nothing.
						   queryBuilder.append("			 	inner join layerratemap lmp on lmp.layerratevalue=200   ");
						   queryBuilder.append(" ");
			dsrVirtualPortinkQuery = String.valueOf(queryBuilder);	
		}
		return dsrVirtualPortinkQuery;	
	}
	
	/**
	 * Returns one node row per electrical shelf with its fdn, mapped UUID and a migration flag,
	 * optionally limited to one NE.
	 */
	public static String getL1ElectricalNodeQuery() {
		if(l1ElectricalshelfSyncQuery  == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("            with electricalShelfList as ( ");
			// The CARD_VALUE strings under ELECTRICAL_SHELF_LIST are joined with commas and then
			// split into one row per entry by stepping level until regexp_substr returns null; for
			// example, 'A,B' gives rows A and B. MATERIALIZE asks Oracle to evaluate this list
			// once.
			queryBuilder.append("				select /*+ MATERIALIZE */ regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES      ");
			queryBuilder.append("				WHERE CARD_KEY LIKE 'ELECTRICAL_SHELF_LIST') ,'[^,]+', 1, level) AS cardList from dual       ");
			queryBuilder.append("				connect by regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES      ");
			queryBuilder.append("				WHERE CARD_KEY LIKE 'ELECTRICAL_SHELF_LIST') , '[^,]+', 1, level) is not null ");
			queryBuilder.append("			), TEMP AS ( ");
			queryBuilder.append("				SELECT EQ.EQUIPID, EQ.NEID, EQ.DISPLAYNAME      ");
			queryBuilder.append("				FROM sna_EQUIPMENT EQ ");
			// Only equipment of type 2 whose cpktype equals the upper-cased list entry is kept.
			queryBuilder.append("				WHERE EQ.EQUIPTYPE IN (2) and EQ.cpktype in (select upper(cardList) from electricalShelfList) ");
			queryBuilder.append("			) ");
			// The fdn is 'n' + neid + '-' + displayname; for example, NE 5 with shelf 'SHELF-1'
			// gives 'n5-SHELF-1'.
			queryBuilder.append("			SELECT fl.equipid, 'n'|| ane.neid || '-' || fl.displayname as fdn , tnm.uuid, ane.neid, fl.displayname, ");
			queryBuilder.append("			case when  ");
			queryBuilder.append("			tnm.uuid is not null and ");
			// A mapped node needs migration when its four bookkeeping columns are all null, its
			// uuididentifier is null, or it records a different equipid. A null tnm.equipid makes
			// the != test unknown, so that case alone leaves the flag 'false'.
			queryBuilder.append("			((tnm.equipid is null and tnm.insertedby is null and tnm.neid is null and tnm.tpslotinfo is null) or tnm.uuididentifier is null or fl.equipid != tnm.equipid) then 'true'  ");
			queryBuilder.append("			else 'false' end as doesNodeNeedsMigration, tnm.insertedBy, ane.emldomid||'-'||fl.equipid as uuididentifier,tnm.tpslotinfo,ane.model  ");
			queryBuilder.append("			FROM temp fl ");
			queryBuilder.append("			join ason_ne ane on ane.neid = fl.neid ");
			// NEs of model BBOX_NE produce no nodes.
			queryBuilder.append("			and ane.model <> 'BBOX_NE' ");
			queryBuilder.append("			left join Tapi_node_uuid_fdn_mapper tnm on tnm.fdn = 'n'|| ane.neid || '-' || fl.displayname ");
			queryBuilder.append("			where  ");
			// A null :neid keeps all NEs; otherwise only the NE with that id.
			queryBuilder.append("			case when :neid is null then 1 ");
			queryBuilder.append("			when ane.neid = :neid then 1  ");
			queryBuilder.append("			else 0 end=1");
			
			l1ElectricalshelfSyncQuery = String.valueOf(queryBuilder);
		}
		
		return l1ElectricalshelfSyncQuery;
	}
	
	/**
	 * Returns transponder-type node rows for every NE with migration flags; it has no :neid
	 * parameter.
	 */
	public static String getL1TransponderNodeSyncQuery() {
		if(l1TransponderNodeSyncQuery == null ) {
			StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("with validL1CardList as (  ");
            // The card list merges four TAPI_CARD_TYPES keys into one comma list and splits it
            // into rows, in the same way as the electrical shelf list.
            queryBuilder.append("    select /*+ MATERIALIZE */ regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY)  FROM TAPI_CARD_TYPES       ");
            queryBuilder.append(
                "    WHERE CARD_KEY in ('ALIEN_WAVE_LENGTH_CARDS', 'LINE_PROTECTION_CARD', 'CLIENT_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD_LIST')) ,'[^,]+', 1, level) AS cardList from dual        ");
            queryBuilder.append("    connect by regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES       ");
            queryBuilder.append(
                "    WHERE CARD_KEY in ('ALIEN_WAVE_LENGTH_CARDS', 'LINE_PROTECTION_CARD', 'CLIENT_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD_LIST')) , '[^,]+', 1, level) is not null  ");
            queryBuilder.append("),  TEMP AS (  ");
            queryBuilder.append("    SELECT EQ.EQUIPID, EQ.NEID, EQ.EQUIPAID, EQ.EQUIPTYPE,  ");
            queryBuilder.append("    EQ.DISPLAYNAME       ");
            queryBuilder.append("    FROM sna_EQUIPMENT EQ  ");
            // Type-4 equipment is kept unless its EQUIPAID starts with YCAB, MDL, FAN, PF or EC;
            // the union also adds type-2 chassis and 1830ONE shelves.
            queryBuilder.append("    WHERE EQ.EQUIPTYPE = 4  ");
            queryBuilder.append(
                "    AND EQ.EQUIPAID NOT LIKE 'YCAB%'and EQ.EQUIPAID not like 'MDL%' and EQ.EQUIPAID not like 'FAN%'  ");
            queryBuilder.append("    and EQ.EQUIPAID not like 'PF%' and EQ.EQUIPAID not like 'EC%'  ");
            queryBuilder.append("    union  ");
            queryBuilder.append("    SELECT EQ.EQUIPID, EQ.NEID, EQ.EQUIPAID, EQ.EQUIPTYPE,  ");
            queryBuilder.append("    EQ.DISPLAYNAME       ");
            queryBuilder.append("    FROM sna_EQUIPMENT EQ  ");
            queryBuilder.append("    WHERE EQ.EQUIPTYPE = 2 and (eq.displayname like 'CHASSIS%'  or   eq.displayname like '1830ONE%')");            
            queryBuilder.append("),FILTERED AS (  ");
            queryBuilder.append("    SELECT EQ.EQUIPID, EQ.NEID, EQ.EQUIPAID, EQAT.ATTRIBUTEVALUE, EQ.DISPLAYNAME FROM TEMP EQ  ");
            queryBuilder.append("	 JOIN ason_ne ane on ane.neid = EQ.neid	");
            queryBuilder.append(
                "    JOIN sna_EQUIPATTRIBUTE EQAT ON EQ.EQUIPID = EQAT.EQUIPID and EQAT.ATTRIBUTENAME =   ");
            // The attribute compared with the card list depends on the row: tnSfpPortUnitPartNum
            // for CHASSIS, provisionedtype when the NE's master shelf type starts with 1830ONE,
            // and expectedEquipmentType otherwise. Matching is exact, with no upper-casing.
            queryBuilder.append(
                    "case when eq.displayname like 'CHASSIS%' then 'tnSfpPortUnitPartNum' when ane.mastershelftype like '1830ONE%' then  'provisionedtype' else 'expectedEquipmentType' end");
            queryBuilder.append(
                "    JOIN  validL1CardList  L1Cards on EQAT.ATTRIBUTEVALUE = L1Cards.cardList  ");
            queryBuilder.append(")  ");
            queryBuilder.append("SELECT fl.equipid,   ");
            queryBuilder.append(
                "case when fl.displayname like 'CHASSIS%' then   ");
            // A chassis node is named after its attribute value with a '-0-0' suffix; for example,
            // NE 5 with value X gives 'n5-X-0-0'. Other equipment uses its display name.
            queryBuilder.append(
                "'n'|| ane.neid || '-' || fl.attributevalue || '-0-0'  ");
            queryBuilder.append(
                "else  'n'|| ane.neid || '-' || fl.displayname end as fdn , tnm.uuid,  fl.displayname,  ");
            queryBuilder.append(
                "case when tnm.uuid is not null and ((tnm.equipid is null and tnm.insertedby is null and tnm.neid is null and tnm.tpslotinfo is null)  ");
            queryBuilder.append(
                "    or (tnm.uuididentifier is null or fl.equipid != tnm.equipid ))  then 'true'  ");
            // Chassis and PSD rows also need migration when the mapper row found by the pattern
            // below has an fdn other than the computed one; for example, mapper 'n5-Y-0-0' against
            // computed 'n5-X-0-0' gives 'true'.
            queryBuilder.append(
                    "    when fl.displayname like 'CHASSIS%' and tnm.fdn <> ('n'|| ane.neid || '-' || fl.attributevalue || '-0-0')  then 'true'  ");
            queryBuilder.append(
                    "    when fl.displayname like 'PSD%' and tnm.fdn <> ('n'|| ane.neid || '-' || fl.displayname)  then 'true'  ");
            queryBuilder.append(
                "else 'false' end as doesNodeNeedsMigration, ane.neid, tnm.insertedBy,  ");
            queryBuilder.append(
                "ane.emldomid||'-'||fl.equipid as uuididentifier,tnm.tpslotinfo,ane.model FROM FILTERED fl	 ");
            queryBuilder.append(
                "join ason_ne ane on ane.neid = fl.neid  ");
            queryBuilder.append(
                "and ane.model <> 'BBOX_NE'  ");
            // The mapper join uses LIKE. For chassis, any 'n<neid>-...-0-0' entry on the NE
            // matches. For PSD, any 'n<neid>-...-1-1' entry matches. Other rows match the
            // display-name fdn.
            queryBuilder.append(
                "left join Tapi_node_uuid_fdn_mapper tnm on tnm.fdn like   ");
            queryBuilder.append(
                "case when fl.displayname like 'CHASSIS%' then   'n'|| ane.neid || '-' ||  '%-0-0'  ");
            queryBuilder.append(
                    "when fl.displayname like 'PSD%' then 'n'|| ane.neid || '-' ||  '%-1-1' ");
            queryBuilder.append(
                "else  'n'|| ane.neid || '-' || fl.displayname  ");
            queryBuilder.append("end  ");

			
			l1TransponderNodeSyncQuery = String.valueOf(queryBuilder);
		}
		
		return l1TransponderNodeSyncQuery;
	}
	
	
	
      /**
       * Returns one photonic node per NE that has at least one photonic card, with a fixed fdn 'n'
       * + neid + '-PHOTONIC' and display name 'photonic'.
       */
      public static String  getPhotonicNodeQuery() {
		
		if (photonicNodeSyncQuery == null) {

			StringBuilder queryBuilder = new StringBuilder();

			queryBuilder.append("            with photonicCardList as ( ");
						queryBuilder.append("				select regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY)  FROM TAPI_CARD_TYPES      ");
						queryBuilder.append("				WHERE CARD_KEY LIKE 'PHOTONIC_CARD_LIST') ,'[^,]+', 1, level) AS cardList from dual       ");
						queryBuilder.append("				connect by regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES      ");
						queryBuilder.append("				WHERE CARD_KEY LIKE 'PHOTONIC_CARD_LIST') , '[^,]+', 1, level) is not null ");
						queryBuilder.append("			),  TEMP AS ( ");
            queryBuilder.append("SELECT EQ.EQUIPID, EQ.NEID, EQ.DISPLAYNAME ");
            queryBuilder.append("FROM sna_EQUIPMENT EQ ");
            // The attribute and equipment type depend on the display name: tnSfpPortUnitPartNum
            // with type 2 for CHASSIS, and expectedEquipmentType with type 4 otherwise.
            queryBuilder.append("JOIN sna_EQUIPATTRIBUTE EQAT ON EQ.EQUIPID = EQAT.EQUIPID and EQAT.ATTRIBUTENAME = case when eq.displayname like 'CHASSIS%' then 'tnSfpPortUnitPartNum' else 'expectedEquipmentType' end ");
            queryBuilder.append(
                "WHERE EQ.EQUIPTYPE IN (case when eq.displayname like 'CHASSIS%' then 2 else 4 end) and EQAT.attributevalue in (select cardList from photonicCardList) ");
			queryBuilder.append("			) ");
			// DISTINCT folds the many photonic cards of one NE into a single row, because equipid
			// is output as null.
			queryBuilder.append("			SELECT distinct null as equipid, ane.neid, ");
			queryBuilder.append("			'n'|| ane.neid || '-PHOTONIC' as fdn , tnm.uuid, 'photonic' DISPLAYNAME, ");
			queryBuilder.append("			case when  ");
			queryBuilder.append("			tnm.uuid is not null and ");
			// The migration test has no equipid comparison, since the node is not tied to one
			// piece of equipment; uuididentifier is emldomid + '-' + neid.
			queryBuilder.append("			((tnm.equipid is null and tnm.insertedby is null and tnm.neid is null and tnm.tpslotinfo is null) or tnm.uuididentifier is null) then 'true' ");
			queryBuilder.append("			else 'false' end as doesNodeNeedsMigration, tnm.insertedBy, null as equipid, ane.emldomid||'-'||ane.neid as uuididentifier, tnm.tpslotinfo, ane.model  ");
			queryBuilder.append("			FROM temp fl ");
			queryBuilder.append("			join ason_ne ane on ane.neid = fl.neid ");
			queryBuilder.append("			and ane.model <> 'BBOX_NE' ");
			queryBuilder.append("			left join Tapi_node_uuid_fdn_mapper tnm on tnm.fdn = 'n'|| ane.neid || '-PHOTONIC' ");
			queryBuilder.append("			where  ");
						// A null :neid keeps all NEs; otherwise only the NE with that id.
						queryBuilder.append("			case when :neid is null then 1 ");
						queryBuilder.append("			when ane.neid = :neid then 1  ");
						queryBuilder.append("			else 0 end=1");
			
			photonicNodeSyncQuery = String.valueOf(queryBuilder);
		}	
		return photonicNodeSyncQuery;
	}   
	
	/**
	 * Same node rows as getL1TransponderNodeSyncQuery, but restricted to one NE for notification
	 * handling.
	 */
	public static String  getL1TransponderNodeSyncQueryForNotification() {
		
		if (l1TransponderNodeSyncQueryForNotification == null) {

			StringBuilder queryBuilder = new StringBuilder();

			queryBuilder.append("with validL1CardList as ( ");
						queryBuilder.append("				select /*+ MATERIALIZE */ regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY)  FROM TAPI_CARD_TYPES      ");
						queryBuilder.append("				WHERE CARD_KEY in ('ALIEN_WAVE_LENGTH_CARDS', 'LINE_PROTECTION_CARD', 'CLIENT_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD_LIST')) ,'[^,]+', 1, level) AS cardList from dual       ");
						queryBuilder.append("				connect by regexp_substr((SELECT  LISTAGG(CARD_VALUE, ',') WITHIN GROUP (ORDER BY CARD_KEY) FROM TAPI_CARD_TYPES      ");
						queryBuilder.append("				WHERE CARD_KEY in ('ALIEN_WAVE_LENGTH_CARDS', 'LINE_PROTECTION_CARD', 'CLIENT_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD_LIST')) , '[^,]+', 1, level) is not null ");
						queryBuilder.append("			),  TEMP AS ( ");
						queryBuilder.append("				SELECT EQ.EQUIPID, EQ.NEID, EQ.EQUIPAID, EQ.EQUIPTYPE, ");
						queryBuilder.append("				EQ.DISPLAYNAME      ");
						queryBuilder.append("				FROM sna_EQUIPMENT EQ ");
						// Both TEMP branches filter on EQ.NEID = :neid with no null fallback, so a
						// null binding matches no equipment.
						queryBuilder.append("				WHERE EQ.NEID = :neid AND EQ.EQUIPTYPE = 4 ");
						queryBuilder.append("				AND EQ.EQUIPAID NOT LIKE 'YCAB%'and EQ.EQUIPAID not like 'MDL%' and EQ.EQUIPAID not like 'FAN%' ");
						queryBuilder.append("				and EQ.EQUIPAID not like 'PF%' and EQ.EQUIPAID not like 'EC%' ");
						queryBuilder.append("				union ");
						queryBuilder.append("				SELECT EQ.EQUIPID, EQ.NEID, EQ.EQUIPAID, EQ.EQUIPTYPE, ");
						queryBuilder.append("				EQ.DISPLAYNAME      ");
						queryBuilder.append("				FROM sna_EQUIPMENT EQ ");
						queryBuilder.append("				WHERE EQ.NEID = :neid AND EQ.EQUIPTYPE = 2 and (eq.displayname like 'CHASSIS%'  or   eq.displayname like '1830ONE%') ");
						queryBuilder.append("			),FILTERED AS ( ");
						queryBuilder.append("				SELECT EQ.EQUIPID, EQ.NEID, EQ.EQUIPAID, EQAT.ATTRIBUTEVALUE, EQ.DISPLAYNAME FROM TEMP EQ ");
						queryBuilder.append("	 			JOIN ason_ne ane on ane.neid = EQ.neid	");
						queryBuilder.append("				JOIN sna_EQUIPATTRIBUTE EQAT ON EQ.EQUIPID = EQAT.EQUIPID and EQAT.ATTRIBUTENAME =  ");
		      queryBuilder.append(
		          "				case when eq.displayname like 'CHASSIS%' then 'tnSfpPortUnitPartNum' when ane.mastershelftype like '1830ONE%' then  'provisionedtype' else 'expectedEquipmentType' end");
						queryBuilder.append("				JOIN  validL1CardList  L1Cards on EQAT.ATTRIBUTEVALUE = L1Cards.cardList ");
						queryBuilder.append("			) ");
						queryBuilder.append("			SELECT fl.equipid,  ");
						queryBuilder.append("			case when fl.displayname like 'CHASSIS%' then  ");
						queryBuilder.append("			'n'|| ane.neid || '-' || fl.attributevalue || '-0-0' ");
						queryBuilder.append("			else  ");
						queryBuilder.append("			'n'|| ane.neid || '-' || fl.displayname end as fdn , tnm.uuid,  ");
						queryBuilder.append("			fl.displayname, case when  ");
						queryBuilder.append("			tnm.uuid is not null and ");
						queryBuilder.append(
								"			((tnm.equipid is null and tnm.insertedby is null and tnm.neid is null and tnm.tpslotinfo is null) ");
						// Unlike the full sync query, there are no extra chassis or PSD
						// fdn-mismatch cases in this flag.
						queryBuilder.append("				or tnm.uuididentifier is null or fl.equipid != tnm.equipid ) then 'true' ");
						queryBuilder.append("			else 'false' end as doesNodeNeedsMigration, ane.neid, tnm.insertedBy, ");
						queryBuilder.append("			ane.emldomid||'-'||fl.equipid as uuididentifier,tnm.tpslotinfo,ane.model FROM FILTERED fl	");
						queryBuilder.append("			join ason_ne ane on ane.neid = fl.neid ");
						queryBuilder.append("			and ane.model <> 'BBOX_NE' ");
						// The mapper is matched by exact fdn equality here, not by the LIKE
						// patterns used in the full sync query.
						queryBuilder.append("			left join Tapi_node_uuid_fdn_mapper tnm on tnm.fdn =  ");
						queryBuilder.append("			case when fl.displayname like 'CHASSIS%' then  ");
						queryBuilder.append("			'n'|| ane.neid || '-' || fl.attributevalue || '-0-0' ");
						queryBuilder.append("			else  ");
						queryBuilder.append("			'n'|| ane.neid || '-' || fl.displayname ");
						queryBuilder.append("			end ");

			l1TransponderNodeSyncQueryForNotification = String.valueOf(queryBuilder);
		}	
		return l1TransponderNodeSyncQueryForNotification;
	}
	
	
	/**
	 * Returns link rows built from link connections for all NEs, grouping a connection's layers
	 * that share endpoints and fdn into one row.
	 */
	public static String getLcInfoForouterLinkSyncQuery() {
		if(lcInfoForouterLinkSyncQuery  == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("with LCRATE as( ");
			// LCRATE keeps link connections of base connections with type other than 3 and rate
			// other than 20; rate 30 is not excluded here.
			queryBuilder.append(
					    "    select  distinct l.ncid, l.lcrate,l.lcid, lmp.layerratename,nc.connectionid,nc.invariantconnid as INVARIANTCONNID, nc.connectiontype, nc.connectionrate, ");
			// link_fdn applies the odu collapse, so odu2 and odu4 link connections of connection 7
			// both become 'link-nc7-odu'.
			queryBuilder.append(
					    "    'link-nc'||l.ncid||'-'|| case when lmp.layerratename like 'odu%' then 'odu' else lmp.layerratename end as link_fdn ");
			queryBuilder.append("    from base_networkconnection nc ");
			queryBuilder.append("    inner join (select distinct ncid, lcrate,lcid  from lc) l on l.ncid = nc.connectionid ");
			queryBuilder.append("    inner join layerratemap lmp on lmp.layerratevalue=l.lcrate ");
			queryBuilder.append("    where  nc.connectiontype<>3 and nc.connectionrate <> 20	 ");
			queryBuilder.append(") ");
					queryBuilder.append(
					    "    select  ");
				 	queryBuilder.append(
				 		"    l.connectionid as identifier, l.invariantconnid as INVARIANTCONNID, l.connectiontype, l.connectionrate,  	 ");
				 	queryBuilder.append(
	                        "    COALESCE(srctp.ptpid, srctp.tpid) AS SRCTPID,	 ");
                queryBuilder.append(
                        "    COALESCE(sinktp.ptpid, sinktp.tpid) AS SINKTPID, ");
				 	queryBuilder.append(
                    "    case srcne.productname when 'External Network' then 2 else 1 end as SRC_NNETYPE, case sinkne.productname when 'External Network' then 2 else 1 end as SINK_NNETYPE, 	 ");
				 	queryBuilder.append(
					    "    l.link_fdn AS fdn, linkmap.uuid as uuid, linkmap.atpid as atpid, linkmap.ztpid as ztpid, ");
					queryBuilder.append(
				
						"    LISTAGG(distinct l.layerratename,',' ) WITHIN GROUP (ORDER BY l.layerratename) AS layerrate ");
					queryBuilder.append("    from LCRATE l	 ");
				queryBuilder.append("    left join baselccomponent lcomp on (lcomp.lcid=l.lcid)  ");
				queryBuilder.append("    left join ason_ne srcne on srcne.wdmnodehandle = lcomp.srcneid  	 ");
				queryBuilder.append("    left join ason_ne sinkne on sinkne.wdmnodehandle = lcomp.sinkneid 	 ");
				queryBuilder.append("    left join tp srctp on srctp.tpid = lcomp.srctp 	 ");
				queryBuilder.append("    left join tp sinktp on sinktp.tpid = lcomp.sinktp 	 ");
				// The mapper must match both the connection id and the exact computed link_fdn.
				queryBuilder.append("    left join tapi_link_uuid_fdn_mapper linkmap on (linkmap.identifier = l.connectionid and	linkmap.fdn = l.link_fdn) ");
				// The group keys mirror the non-aggregated select columns, so rows differ only
				// when endpoints, NE types, mapper data or fdn differ.
				queryBuilder.append("    group by l.connectionid,l.invariantconnid,l.connectiontype, l.connectionrate,  	 ");
				queryBuilder.append("    COALESCE(srctp.ptpid, srctp.tpid),  ");
                queryBuilder.append(
                        "    COALESCE(sinktp.ptpid, sinktp.tpid),  ");
				queryBuilder.append("    case srcne.productname when 'External Network' then 2 else 1 end, ");
				queryBuilder.append("    case sinkne.productname when 'External Network' then 2 else 1 end, ");
				queryBuilder.append("    linkmap.fdn,linkmap.uuid, linkmap.atpid, linkmap.ztpid,l.link_fdn ");

			lcInfoForouterLinkSyncQuery = String.valueOf(queryBuilder);
		}
		return lcInfoForouterLinkSyncQuery;
	}
	
	
	/**
	 * Returns connection-level link rows for the otu, otsig and ots layers across all NEs, without
	 * any NE filter or same-NE check.
	 */
	public static String getNcInfoForouterLinkSyncQuery() {
		if(ncInfoForouterLinkSyncQuery  == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("select nc.connectionid as identifier, nc.invariantconnid as INVARIANTCONNID, nc.connectiontype, nc.connectionrate, 	 ");
            queryBuilder.append(
                    "case when srctp.ptpid is null then srctp.tpid else srctp.ptpid end as SRCTPID, ");
                queryBuilder.append(
                        "case when sinktp.ptpid is null then sinktp.tpid else sinktp.ptpid end as SINKTPID, 		 ");
                // The SRC1/SINK1 TP and NNETYPE columns are always null here.
                queryBuilder.append(
                        "null as SRC1_TPID, null as SINK1_TPID, (case srcne.productname when 'External Network' then 2 else 1 end) as SRC_NNETYPE,  ");
                queryBuilder.append(
                        "case sinkne.productname when 'External Network' then 2 else 1 end as SINK_NNETYPE, 	 ");
			queryBuilder.append(
                "null as SRC1_NNETYPE, null as SINK1_NNETYPE, 	 ");
            // The fdn is always synthesised from connection id and layer name; the mapper's own
            // fdn is not consulted.
            queryBuilder.append(
                "'link-nc'||nc.connectionid||'-'||lmp.layerratename as fdn, linkmap.uuid as uuid,linkmap.atpid as atpid, linkmap.ztpid as ztpid, ");
            queryBuilder.append(
				"lmp.layerratename as layerrate  ");
			queryBuilder.append("from base_networkconnection nc   ");
            // LIKE 'otu%' matches every otu rate; 'otsig' and 'ots' are exact names.
            queryBuilder.append(
                    "join layerratemap lmp on lmp.layerratevalue = nc.connectionrate and (lmp.layerratename like 'otu%' or lmp.layerratename like 'otsig' or lmp.layerratename like 'ots') ");
			queryBuilder.append("join nccomponent ncomp on ncomp.connectionid = nc.connectionid ");
            queryBuilder.append(
				    "left join ason_ne srcne on srcne.wdmnodehandle = ncomp.srcneid  	 ");
            queryBuilder.append(
				    "left join ason_ne sinkne on sinkne.wdmnodehandle = ncomp.sinkneid  ");
            // The TPs are left-joined, so a connection whose component TPs are missing from tp
            // still appears, with null SRCTPID or SINKTPID.
            queryBuilder.append(
				    "left join tp srctp on srctp.tpid = ncomp.srctpid   		 ");
            queryBuilder.append(
				    "left join tp sinktp on sinktp.tpid = ncomp.sinktpid	 ");
			// The mapper is matched on connection id and on its layerrate column equal to the
			// layer name, not on an fdn pattern.
			queryBuilder.append(
				    "left join tapi_link_uuid_fdn_mapper linkmap on (linkmap.identifier = nc.connectionid  and linkmap.layerrate = lmp.layerratename) ");

			ncInfoForouterLinkSyncQuery = String.valueOf(queryBuilder);
		}
		return ncInfoForouterLinkSyncQuery;
	}
}

/*
 * Supplies the text of read-only Oracle SQL queries over network connections, their route and SNC
 * components, termination points (TPs), switch and protection data, and the tapi uuid/FDN mapper
 * tables. Each public getter checks its own static field, builds the SQL with a StringBuilder only
 * while that field is null, stores the result and returns that same String on every later call.
 * The getters share no state and never call one another. None of them runs a query: the caller
 * must bind the named parameters each text contains, such as :CONNECTION_ID, :connid, :tpId or
 * :nepUuid, before executing it.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

/**
 * Every member is static, so each cached query string is shared by all callers for as long as the
 * class is loaded. Nothing resets a field once a getter has filled it.
 */
public class ConnectionRetrievalQueries {

	/**
	 * The static String fields below hold the finished SQL for the getters that assign them; a
	 * null value tells the getter that the text has not been built yet.
	 */
	private static String routeQuery;

	private static String lowerConnectionQuery;

	private static String connectionRefListQuery;
	
	private static String sncConnectionDetailsQuery;
	
	private static String ncConnectionDetailsQuery;

	private static String ncConnectionSwitchControlQuery;

	private static String ncConnectionSwitchQuery;

	private static String logicalDSRConnectionEndPointDetailsQuery;

	private static String logicalODUConnectionEndPointDetailsQuery;

	private static String connectionEndPointTributaryDetailsQuery;

	private static String connectionEndPointTributaryDetailsForWaveliteQuery;

	private static String connectionEndPointsForYCable;

	/**
	 * Filled by getAllConnectionEndPointDetailsQuery(). getConnectionEndPointDetailsQuery() caches
	 * into the lowercase connectionEndPointDetailsQuery field instead.
	 */
	private static String ConnectionEndPointsDetailsQuery;

	/**
	 * Despite its method-like name, this is the cache field that getNcConnectionForNotification()
	 * fills and returns.
	 */
	private static String getNcConnectionForNotification;

	private static String sncConnectionEndPointQuery;

	private static String lowerConnectionForNotification;

	private static String switchObjectForCp;

	private static String connectionDetailFromCSUuid;

	private static String immediateServerConnectionList;

	private static String connectionEndPointDetailsQuery;

	private static String protectedConnectionIdQuery;
	
	

	/**
	 * Builds the route listing for the one network connection bound as :CONNECTION_ID. It returns
	 * one row per route component of the listed types, with its two end TPs, node edge points,
	 * card names and rate. ASON routing role and server data are added where present, and rows are
	 * ordered hop by hop within each NC component.
	 */
	public static String getRouteQuery() {
		if(routeQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// The routes CTE joins connection, NC components, route components, source and sink
			// TPs and their nodes. The inner joins drop any route component whose TP or node row
			// is missing.
			queryBuilder.append("WITH routes AS (	");
			queryBuilder.append("	SELECT rcomp.asontccomponentid, RCOMP.srctpid CONNECTION_ENDPOINT1, RCOMP.SINKTPID CONNECTION_ENDPOINT2,	");
			// A type-1 TP reports its parent (ptpid) as the node edge point, and any other TP
			// reports itself. E.g. tpid 901 with tptype 1 and ptpid 900 gives 900, while tptype 0
			// gives 901. A type-1 TP with a null ptpid yields null. The SRCTPID = srcctp.tpid test
			// always holds here, because the join is made on that equality.
			queryBuilder.append("	CASE WHEN RCOMP.SRCTPID = srcctp.tpid AND srcctp.tptype = 1 THEN srcctp.ptpid ELSE srcctp.tpid END AS Node_Edge_point1,	");
			queryBuilder.append("	CASE WHEN RCOMP.SINKTPID = sinkctp.tpid AND sinkctp.tptype = 1 THEN sinkctp.ptpid ELSE sinkctp.tpid END AS Node_Edge_point2,	");
			// Nodes whose productname is 'External Network' get 2 and every other node gets 1; a
			// null productname also falls to 1.
			queryBuilder.append("	CASE srcnode.productname WHEN 'External Network' THEN 2 ELSE 1 END srcnode1_nnetype,	");
			queryBuilder.append("	CASE sinknode.productname WHEN 'External Network' THEN 2 ELSE 1 END sinknode1_nnetype,	");
			queryBuilder.append("	srcctp.tpid srcctpid, sinkctp.tpid sinkctpid, ncc.connectionid, nc.connectionrate, nc.sdhconnectionid,	");
			// Prefers the parent TP's card name. When the parent's tpcardname is null, or no
			// parent row joined, the TP's own card name is used.
			queryBuilder.append("	COALESCE(srcptp.tpcardname, srcctp.tpcardname) AS CEP1CARDNAME,	");
			queryBuilder.append("	COALESCE(sinkptp.tpcardname, sinkctp.tpcardname) AS CEP2CARDNAME,	");
			queryBuilder.append("	rcomp.lccomponentid, rcomp.serverid, rcomp.nccomponentid, rcomp.routecomponentid, rcomp.routeprotectiontype,	");
			// The two CTP effective rates are carried along only so that the final WHERE clause
			// can filter on them.
			queryBuilder.append("	rcomp.ROUTESEQUENCE, srcctp.effectiverate SRCCTP_EFFECTIVERATE, sinkctp.effectiverate SINKCTP_EFFECTIVERATE		");
			queryBuilder.append("	FROM networkconnection nc	");
			queryBuilder.append("	INNER JOIN nccomponent ncc ON nc.connectionid = ncc.connectionid ");
			queryBuilder.append("	INNER JOIN routecomponent rcomp ON rcomp.NCCOMPONENTID = ncc.NCCOMPONENTID	");
			queryBuilder.append("	INNER JOIN tp srcctp ON srcctp.tpid = RCOMP.SRCTPID	");
			queryBuilder.append("	INNER JOIN tp sinkctp ON sinkctp.tpid = RCOMP.SINKTPID	");
			queryBuilder.append("	INNER JOIN ason_ne srcnode ON srcnode.wdmnodehandle = srcctp.neid	");
			queryBuilder.append("	INNER JOIN ason_ne sinknode ON sinknode.wdmnodehandle = sinkctp.neid	");
			// COALESCE(ptpid, tpid) makes a TP with no parent join to its own row. The parent-side
			// card name is therefore still found when ptpid is null.
			queryBuilder.append("	LEFT JOIN tp srcptp ON srcptp.tpid = COALESCE(srcctp.ptpid, srcctp.tpid)	");
			queryBuilder.append("	LEFT JOIN tp sinkptp ON sinkptp.tpid = COALESCE(sinkctp.ptpid, sinkctp.tpid)	");
			// Only route component types 1, 2, 10, 11, 12, 15 and 16 are kept. :CONNECTION_ID
			// limits the whole query to one connection, because every later part reads only from
			// routes.
			queryBuilder.append("	WHERE rcomp.ROUTECOMPONENTTYPE IN (1,2,10,11,12,15,16) AND nc.connectionid=:CONNECTION_ID),	");
			queryBuilder.append("ason_routes AS (	");
			// ason_routes attaches ASON routing data to each route row through asontccomponentid.
			// For asonservertype 2 the server is looked up so that its connectionid is reported;
			// for any other type asonserverid is returned unchanged.
			queryBuilder.append("	SELECT CASE WHEN acc.asonservertype = 2 THEN asonserver.connectionid ELSE acc.asonserverid END AS server_connectionid,	");
			queryBuilder.append("	r.connectionid, acc.asonrterole, acc.asonservertype, acc.asonserverrate, r.routeprotectiontype	");
			queryBuilder.append("	FROM routes r	");
			queryBuilder.append("	LEFT JOIN asontccrte acc ON acc.asontccid = r.asontccomponentid	");
			// The join key is acc.asonserverid only when asonservertype is 2. For other types the
			// key is the constant -2, and the CASE above ignores the joined connectionid for those
			// types anyway.
			queryBuilder.append("	LEFT JOIN networkconnection asonserver ON asonserver.sdhconnectionid = CASE WHEN acc.asonservertype = 2 THEN acc.asonserverid ELSE -2 END ");
			// Testing asonrterole discards routes without a matching asontccrte row, so
			// ason_routes keeps only routes that carry a routing role.
			queryBuilder.append("	WHERE acc.asonrterole IS NOT NULL)	");
			// The final select joins ason_routes back by connectionid only, not by route
			// component. Each route row is therefore paired with every ASON row of the same
			// connection. With no ASON rows, the ASON columns are null and the route row is still
			// returned.
			queryBuilder.append("SELECT rt.connectionid, rt.routecomponentid, rt.nccomponentid, ason.asonrterole, ason.asonserverrate, ason.server_connectionid asonserverid, rt.CONNECTION_ENDPOINT1, rt.CONNECTION_ENDPOINT2,	");
			queryBuilder.append("rt.Node_Edge_point1, rt.Node_Edge_point2, ");
			// The ASON-side protection type is used when the route's own value is null or when the
			// ASON server type is 2. E.g. a route value of 1 with asonservertype 2 and an
			// ASON-side value of 3 reports 3.
			queryBuilder.append("CASE WHEN (rt.routeprotectiontype IS NULL OR ason.asonservertype = 2)	");
			queryBuilder.append("THEN ason.routeprotectiontype ELSE rt.routeprotectiontype END AS routeprotectiontype,	");
			queryBuilder.append("rt.srcnode1_nnetype,rt.sinknode1_nnetype,rt.srcctpid,rt.sinkctpid,rt.CEP1CARDNAME,rt.CEP2CARDNAME,rt.lccomponentid,rt.asontccomponentid,rt.connectionrate	");
			queryBuilder.append("FROM routes rt	");
			queryBuilder.append("LEFT JOIN ason_routes ason ON ason.connectionid = rt.connectionid AND ason.asonrterole IS NOT NULL	");
			// Drops rows of connectionrate 100 whose two CTP effective rates pair an 'OCH…' value
			// with exactly 'OTSI', in either direction. E.g. 'OCH' to 'OTSI' is removed, while
			// 'OTSI' to 'OTSI', or the same pair on a connection of another rate, stays.
			queryBuilder.append("WHERE NOT (rt.connectionrate = 100 AND ( ( SRCCTP_EFFECTIVERATE LIKE 'OCH%' AND SINKCTP_EFFECTIVERATE = 'OTSI' ) OR ");
			queryBuilder.append("( SRCCTP_EFFECTIVERATE = 'OTSI' AND SINKCTP_EFFECTIVERATE LIKE 'OCH%' )))  ");
			// Sorting by NC component and then by ROUTESEQUENCE returns the hops of each component
			// in route order.
			queryBuilder.append("ORDER BY rt.nccomponentid, rt.ROUTESEQUENCE	");

			routeQuery = queryBuilder.toString();
		}

		return routeQuery;
	}

	/**
	 * Returns the distinct tapi lower-connection uuids under the parent connection whose uuid is
	 * bound as :parentuuid. Both halves of the UNION walk from the parent mapper row to NC
	 * components, route components and SNC components. They differ only in how the SNC is matched
	 * to a lower-connection mapper row.
	 */
	public static String getLowerConnectionsQuery() {
		if(lowerConnectionQuery == null) {
			StringBuilder query = new StringBuilder();
			// nml_sncs lists SNC ids that belong to a group (sncgroupid > 0). The first half
			// treats the route's SNC as the group and reports the lower connections of its member
			// SNCs.
			query.append("       with nml_sncs as (select s.sncid,s.sncgroupid from snccomponent s where s.sncgroupid > 0) ");
			query.append("       select distinct lc.uuid connection_uuid   ");
			query.append("       from tapi_connection_uuid_fdn_mapper cn  ");
			// :parentuuid appears again in the second half, and both places must receive the same
			// value.
			query.append("       join nccomponent ncc on ncc.connectionid = cn.identifier and cn.uuid = :parentuuid");
			query.append("       join routecomponent rcc on rcc.nccomponentid = ncc.nccomponentid   ");
			query.append("       join snccomponent snc on snc.snccomponentid = rcc.snccomponentid  ");
			query.append("       join nml_sncs n on n.sncgroupid = snc.sncid ");
			query.append("       join tapi_lowerconnection_uuid_fdn_mapper lc on n.sncid = lc.identifier  ");
			// The lower connection's FDN must match a pattern chosen from the parent's layer rate.
			// OCH, OTSIG and any OTU… layer require an FDN ending in '-MC'. Any other layer
			// requires '-' followed by the upper-cased layer anywhere in the FDN. E.g. 'otu4'
			// gives '%-MC', while 'odu2' gives '%-ODU2%', which also accepts an FDN containing
			// '-ODU2E'.
			query.append("       and lc.fdn like case when (upper(cn.layerrate) = 'OCH') then '%-'||'MC' ");
			query.append(" 		 when (upper(cn.layerrate) = 'OTSIG') then '%-'||'MC' ");
			query.append(" 		 when (upper(cn.layerrate) like 'OTU%') then '%-'||'MC' ");
			query.append("		 else  '%-'||upper(cn.layerrate)||'%' end");
			// UNION, unlike UNION ALL, also removes uuids found by both halves, on top of each
			// half's own DISTINCT.
			query.append("       union     ");
			query.append("       select distinct lc.uuid connection_uuid from tapi_connection_uuid_fdn_mapper cn ");
			query.append("       join nccomponent ncc on ncc.connectionid = cn.identifier and cn.uuid = :parentuuid");
			query.append("       join routecomponent rcc on rcc.nccomponentid = ncc.nccomponentid   ");
			query.append("       join snccomponent snc on snc.snccomponentid = rcc.snccomponentid  ");
			// Here the route's own SNC is matched directly to the mapper, with no group expansion.
			query.append("       join tapi_lowerconnection_uuid_fdn_mapper lc on snc.sncid = lc.identifier ");
			// The layer-to-FDN rule repeats the first half's text exactly, so the halves agree
			// only while both copies are edited together.
			query.append("and lc.fdn like case when (upper(cn.layerrate) = 'OCH') then '%-'||'MC' ");
			query.append(" when (upper(cn.layerrate) = 'OTSIG') then '%-'||'MC' ");
			query.append(" when (upper(cn.layerrate) like 'OTU%') then '%-'||'MC' ");
			query.append(" else  '%-'||upper(cn.layerrate)||'%' end");
			lowerConnectionQuery = query.toString();
		}
		return lowerConnectionQuery;
	}

	/**
	 * Takes no parameters and lists every network connection of connectiontype 0 whose layer name
	 * starts with otu, odu, dsr or oms. There is one row per pairing of its type-1 NC component
	 * with each of its other NC components.
	 */
	public static String getConnectionRefListQuery() {
		if(connectionRefListQuery == null) {
			StringBuilder query = new StringBuilder();
			// CONNECTION_UUID here is a derived text, not a mapper uuid: connection 42 at layer
			// 'odu2' yields 'connection-nc42-odu2'. LAYERPROTOCOL maps otu to OCH, odu to ODU, dsr
			// to DSR and oms to OMS. Because the WHERE clause keeps only those four prefixes,
			// LAYERPROTOCOL is never null. A connection that lacks either kind of component still
			// appears, with null TP and NE columns for the missing side.
			query.append("select ('connection-nc'||nc.connectionid||'-'||lrm.LAYERRATENAME) as CONNECTION_UUID,  ")
					.append("lrm.LAYERRATENAME, ncc1.SRCTPID SRCTPID_1, ncc1.SINKTPID SINKTPID_1, ncc2.SRCTPID SRCTPID_2, ncc2.SINKTPID SINKTPID_2,  ")
					.append("(case when lrm.LAYERRATENAME like 'otu%' then 'OCH'  ")
					.append("when lrm.LAYERRATENAME like 'odu%' then 'ODU'  ")
					.append("when lrm.LAYERRATENAME like 'dsr%' then 'DSR'  ")
					.append("when lrm.LAYERRATENAME like 'oms%' then 'OMS'  ")
					.append("END) as LAYERPROTOCOL,  ")
					.append("nc.ncgroupid,nc.connectionname, nc.connectionrate, nc.connectionid, nc.EFFECTIVERATE, nc.serviceconnection,  ")
					.append("NCC1.SRCNEID SRCNEID_1, NCC1.SINKNEID SINKNEID_1,NCC2.SRCNEID SRCNEID_2, NCC2.SINKNEID SINKNEID_2,  ")
					.append("NCC1.NCCOMPONENTTYPE NCCOMPONENTTYPE_1, NCC2.NCCOMPONENTTYPE NCCOMPONENTTYPE_2  ")
					.append("from NETWORKCONNECTION nc  ")
					.append("inner join layerratemap lrm on lrm.LAYERRATEVALUE = nc.CONNECTIONRATE  ")
					.append("left join NCCOMPONENT ncc1 on (nc.CONNECTIONID = ncc1.connectionid  AND NCC1.NCCOMPONENTTYPE = 1)  ")
					.append("LEFT JOIN NCCOMPONENT NCC2 ON (NC.CONNECTIONID=NCC2.CONNECTIONID AND NCC2.NCCOMPONENTTYPE != 1)  ")
					.append("where (lrm.LAYERRATENAME like 'otu%' or lrm.LAYERRATENAME like 'odu%' or lrm.LAYERRATENAME like 'dsr%' or lrm.LAYERRATENAME like 'oms%')")
					.append("and nc.connectiontype = 0");

			connectionRefListQuery = query.toString();
		}
		return connectionRefListQuery;
	}
	
	
	/**
	 * Describes the one SNC bound as :SNCID in connection form. :CONNECTION_FDN is echoed back
	 * unchanged. :CONNECTION_UUID only selects the lower-connection mapper row whose uuid is
	 * returned; that join does not involve the SNC, so the uuid is null whenever no mapper row has
	 * that uuid.
	 */
	public static String getSncConnectionDetailsQuery(){
		if(sncConnectionDetailsQuery == null) {
			StringBuilder query = new StringBuilder();

			// LAYERRATENAME tests 'OTSIGTU%' before 'OTSI%' because every OTSIGTU name also
			// matches OTSI%; swapping them would turn 'OTSiA' into 'OTSi'. Unmatched names come
			// back upper-cased, e.g. 'oms' becomes 'OMS'. SNCC1 takes shape component types 0, 1,
			// 5 and 6, and SNCC2 takes type 2. Either may be missing (null TP columns) or
			// repeated, giving one row per combination.
			query.append("  select  :CONNECTION_FDN as CONNECTION_FDN,  mapper.uuid as CONNECTION_UUID,    ")
					.append(" 								(case when lrm.LAYERRATENAME like 'otu%' then 'OCH'       ")
					.append(" 																	  when lrm.LAYERRATENAME like 'odu%' then 'ODU'       ")
					.append(" 																	  when lrm.LAYERRATENAME like 'dsr%' then 'DSR'      ")
					.append(" 																	  when upper(lrm.LAYERRATENAME) like 'OTSIGTU%' then 'OTSiA'       ")
					.append(" 																	  when upper(lrm.LAYERRATENAME) like 'OTSI%' then 'OTSi'       ")
					.append(" 																	  else upper(lrm.LAYERRATENAME) 					   ")
					.append(" 																	END) as LAYERRATENAME,    ")
					.append(" 								   SNC.SNCNAME as CONNECTIONNAME, upper(lrm.layerratename) AS EFFECTIVERATE, snc.layerrate AS connectionrate,   ")
					.append(" 								   srctp1.tpid srctp1_tpid, srctp1.tpnativename srctp1_tpnativename,    ")
					.append(" 								   sinktp1.tpid sinktp1_tpid, sinktp1.tpnativename sinktp1_tpnativename,      ")
					.append(" 								   srctp2.tpid srctp2_tpid, srctp2.tpnativename srctp2_tpnativename,      ")
					.append(" 								   sinktp2.tpid sinktp2_tpid, sinktp2.tpnativename sinktp2_tpnativename,      ")
					.append("                                     SNC.DIRECTIONALITY CONNECTIONDIRECTION    ")
					.append(" 							from SNC SNC    ")
					.append(" 							left outer join SNCCOMPONENT SNCC1 on SNCC1.SNCID = SNC.SNCID  and SNCC1.SHAPECOMPONENTTYPE in (0,1,5,6)   ")
					.append(" 							left outer join SNCCOMPONENT SNCC2 on ( SNCC2.SNCID = SNC.SNCID and SNCC2.SHAPECOMPONENTTYPE = 2 )    ")
					.append(" 							inner join LAYERRATEMAP lrm on lrm.layerratevalue = SNC.LAYERRATE    ")
					.append(" 							left join tp srctp1 on sncc1.srctp=srctp1.tpid       ")
					.append(" 							left join tp sinktp1 on sncc1.sinktp=sinktp1.tpid       ")
					.append(" 							left join tp srctp2 on sncc2.srctp=srctp2.tpid       ")
					.append(" 							left join tp sinktp2 on sncc2.sinktp=sinktp2.tpid      ")
					.append(" 			               left join TAPI_LOWERCONNECTION_UUID_FDN_MAPPER mapper on mapper.uuid = :CONNECTION_UUID  ")
					.append(" 							where SNC.SNCID = :SNCID ");
			sncConnectionDetailsQuery = query.toString();
		}
		return sncConnectionDetailsQuery;
	}


	
	/**
	 * Builds the full tapi view of the one network connection bound as :conn_id. This covers its
	 * mapper uuid, derived FDN and layer, the four end TPs stored on the mapper row, lifecycle and
	 * operational state, protection type, slice id, supported client link, and the PM and wave-key
	 * parameters.
	 */
	public static String getNcConnectionQuery() {
		// The mapper row must have fdn 'connection-nc<id>-<layer name>', built like
		// CONNECTION_FDN, so only the mapper row for the connection's own rate is used. The link
		// mapper joins only where its layerrate differs from the connection mapper's layerrate.
		if(ncConnectionDetailsQuery == null) {
			// OPERATIONAL_STATE inverts an ASON value (1 becomes 0, 0 becomes 1, any other value
			// null). It falls back to the CONNECTIONALARMINFO value only when no ASON value is
			// joined. Each PM_… and WAVE_KEY_TYPE column pivots name/value rows: DECODE yields the
			// value only for the matching parameter name and null otherwise, and MAX keeps the
			// non-null one per group.
			StringBuilder queryBuilder = new StringBuilder();

			// LIFECYCLE_STATE is decided in order. A service order with nextorderid 0 and
			// ordertype 5 on a connection whose state is not 9 gives '3'. nextorderid 0 with
			// ordertype 3 gives '5'. Otherwise connection state 8 or 14 gives '3'; states 2 to 7,
			// 12 and 13 give '2'; states 0, 1, 10 and 11 give '1'; anything else, including null,
			// gives '4'. A connection with no service order goes straight to the state tests.
			queryBuilder.append("                with tapi_connection as (      ")
					.append(" 			 			 		select  ('connection-nc'||nc.connectionid||'-'||lrm.LAYERRATENAME) as CONNECTION_FDN, mapper.uuid as CONNECTION_UUID,        ")
					.append(" 			 				 (case when lrm.LAYERRATENAME like 'otu%' then 'OCH'          ")
					.append(" 			 						  									 when lrm.LAYERRATENAME like 'odu%' then 'ODU'          ")
					.append(" 			 						  									 when lrm.LAYERRATENAME like 'dsr%' then 'DSR'          ")
					.append(" 			 						  									 when upper(lrm.LAYERRATENAME) like 'OTSIGTU%' then 'OTSiA'          ")
					.append(" 			 						  									 when upper(lrm.LAYERRATENAME) like 'OTSI%' then 'OTSi'          ")
					.append(" 			 						  									 else upper(lrm.LAYERRATENAME)         ")
					.append(" 			 						  										END) as LAYERRATENAME, sliceobj.SLICEID,        ")
					.append(" 			 						  								      ")
					.append(" 			 						  								 mapper.a1tpid srctp1_tpid,         ")
					.append(" 			 						  								 mapper.z1tpid sinktp1_tpid,          ")
					.append(" 			 						  								 mapper.a2tpid srctp2_tpid,         ")
					.append(" 			 						  								 mapper.z2tpid sinktp2_tpid,         ")
					.append(" 			 						  								     ")
					.append(" 			 						  								 (case when lrm.LAYERRATENAME like 'otu%' then 'OCH'          ")
					.append(" 														when lrm.LAYERRATENAME like 'odu%' then 'ODU'          ")
					.append(" 															   when lrm.LAYERRATENAME like 'dsr%' then 'DSR'          ")
					.append(" 			 						  								 END) as LAYERPROTOCOL,          ")
					.append(" 			 							 (case      ")
					.append(" 			 								when so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9      ")
					.append(" 			  								 then '3'     ")
					.append(" 			  								 when so.nextorderid =0 and so.ordertype = 3      ")
					.append(" 			   								then '5'      ")
					.append(" 			   								when nc.connectionstate in (8,14)      ")
					.append(" 			   								then '3'      ")
					.append(" 			   								when nc.connectionstate in (2,3,4,5,6,7,12,13)       ")
					.append(" 			   								then '2'      ")
					.append(" 			   								when nc.connectionstate in (1,11,0,10)      ")
					.append(" 			   								then '1'      ")
					.append(" 			   								else '4'      ")									
					.append(" 			   								end) as LIFECYCLE_STATE, (case when asonconnec.OPERATIONALSTATE is null then conalinfo.OPERATIONALSTATE else (case when asonconnec.OPERATIONALSTATE = 1 then 0 when asonconnec.OPERATIONALSTATE = 0 then 1 end) end ) as OPERATIONAL_STATE, ")									
					.append(" 				       				 nc.CONNECTIONDIRECTION,nc.connectionstate,nc.ncgroupid,nc.connectionname, nc.connectionrate, nc.connectionid, nc.EFFECTIVERATE, nc.serviceconnection,  ")
					.append(" 								nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE,     ")
					.append(" 	 						 		so.ORDERID, sliceobj.SLICEID as SLICE_ID, link.uuid supported_client_link,       ")
					.append(" 									max(decode(conparm.CONNECTIONPARAMETERNAME,'pm15MinuteCollectionType',conparm.CONNECTIONPARAMETERVALUE)) PM_15M_ENABLE,   ")			
					.append(" 									max(decode(conparm.CONNECTIONPARAMETERNAME,'pm15MinuteTPMonitoring',conparm.CONNECTIONPARAMETERVALUE)) PM_15M_MONITORING_PORTS,   ")
					.append(" 									max(decode(conparm.CONNECTIONPARAMETERNAME,'pm24HourCollectionType',conparm.CONNECTIONPARAMETERVALUE)) PM_24H_ENABLE,   ")				
					.append(" 									max(decode(conparm.CONNECTIONPARAMETERNAME,'pm24HourTPMonitoring',conparm.CONNECTIONPARAMETERVALUE)) PM_24H_MONITORING_PORTS,   ")
					.append(" 									max(decode(conparm.CONNECTIONPARAMETERNAME,'wavekeyType',conparm.CONNECTIONPARAMETERVALUE)) WAVE_KEY_TYPE   ")			
					.append(" 								from  ")
					.append("                                 ")
					.append("                                 NETWORKCONNECTION nc   ")
					.append("                                 inner join TAPI_CONNECTION_UUID_FDN_MAPPER mapper  ")
					.append("                                 on mapper.identifier = nc.connectionid and nc.connectionid = :conn_id ")
					.append("                                 inner join layerratemap lrm on lrm.LAYERRATEVALUE = nc.CONNECTIONRATE  and mapper.fdn = ('connection-nc'||nc.connectionid||'-'||lrm.LAYERRATENAME)   ")
					.append("                                 left join tapi_link_uuid_fdn_mapper link on (link.identifier = mapper.identifier and  mapper.layerrate != link.layerrate  ")
					.append("                                 ) ")
					.append("                                 left join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = nc.connectionid) ")
					.append("                                 left join topologicallink tl on (tl.ncid = nc.connectionid)       ")
					.append("                                     left join ason_connec asonconnec on (tl.nprtlid = asonconnec.connectid)       ")
					.append(" 			 							left join CONNECTIONALARMINFO conalinfo on (conalinfo.connectionid = nc.connectionid)      ")
					.append(" 			 							left join SERVICEORDER so on so.connectionid = nc.connectionid      ")
					.append(" 			 							left join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid ) 	   ")
					.append(" 									 group by    ")
					.append(" 									nc.connectionid,   ")
					.append(" 									 lrm.LAYERRATENAME,    ")
					.append(" 									mapper.uuid, link.uuid ,              ")
					.append(" 									so.nextorderid, so.ordertype,    ")
					.append(" 									(case when asonconnec.OPERATIONALSTATE is null then conalinfo.OPERATIONALSTATE else (case when asonconnec.OPERATIONALSTATE = 1 then 0 when asonconnec.OPERATIONALSTATE = 0 then 1 end) end ) , nc.CONNECTIONDIRECTION, nc.connectionstate,        ")
					.append(" 						    		 nc.ncgroupid, nc.connectionname, nc.connectionrate, nc.EFFECTIVERATE, nc.serviceconnection,      ")
					.append(" 									nc.DISPLAYPROTECTIONTYPE,     ")
					.append(" 									so.ORDERID,  sliceobj.SLICEID,  ")
					.append("                                     mapper.a1tpid ,  mapper.z1tpid ,  mapper.a2tpid , mapper.z2tpid )         ")
					.append(" 			 								    ")
					.append(" 								select  CONNECTION_FDN,  supported_client_link,    ")
					.append(" 								 CONNECTION_UUID, LAYERRATENAME,          ")
					.append(" 				 								  srctp1_tpid,sinktp1_tpid, srctp2_tpid,  sinktp2_tpid,   LAYERPROTOCOL,         ")
					.append(" 								 LISTAGG(LIFECYCLE_STATE,',') WITHIN GROUP (ORDER BY connectionid, ORDERID desc) AS LIFECYCLE_STATE,      ")
					.append(" 			 						 			 OPERATIONAL_STATE, CONNECTIONDIRECTION, connectionstate,ncgroupid,connectionname, connectionrate, connectionid, EFFECTIVERATE, serviceconnection,  PROTECTIONTYPE,   ")
					.append(" 									 PM_15M_ENABLE, PM_15M_MONITORING_PORTS, PM_24H_ENABLE, PM_24H_MONITORING_PORTS, WAVE_KEY_TYPE, SLICE_ID    ")
					.append(" 				 				from tapi_connection     ")
					.append(" 			 						 group by     ")
					.append(" 									 CONNECTION_FDN, supported_client_link, CONNECTION_UUID, LAYERRATENAME,      ")
					.append(" 									srctp1_tpid,    sinktp1_tpid,  srctp2_tpid, sinktp2_tpid,  LAYERPROTOCOL,          ")
					.append(" 				 									OPERATIONAL_STATE, CONNECTIONDIRECTION, connectionstate,ncgroupid,connectionname, connectionrate, connectionid, EFFECTIVERATE, serviceconnection, PROTECTIONTYPE,   ")
					.append(" 									PM_15M_ENABLE, PM_15M_MONITORING_PORTS, PM_24H_ENABLE, PM_24H_MONITORING_PORTS, WAVE_KEY_TYPE, SLICE_ID ");

			// The inner query groups per service order, since ORDERID is in its GROUP BY, so
			// several orders yield several tapi_connection rows. The outer query folds them into
			// one LIFECYCLE_STATE list, highest ORDERID first: orders 11 giving '3' and 10 giving
			// '2' produce '3,2'. Several client links or slice ids still give separate result
			// rows, because the outer GROUP BY keeps those columns.
			ncConnectionDetailsQuery = queryBuilder.toString();
		}

		return ncConnectionDetailsQuery;
	}
	

	/**
	 * Gathers protection-switch control settings for the one connection bound as :connid. These
	 * are ASON rerouting, priority and reversion defaults, PSE switch reason and active unit, the
	 * active switch command, and reversion, hold-off, switch-mode and wait-to-restore values from
	 * CONNECTIONPARAMETERS.
	 */
	public static String getNcConnectionSwitchControlQuery() {
		// The GROUP BY lists every non-aggregated column. Several PSE or switch_view rows for one
		// connection therefore give several rows, each carrying the same pivoted parameter values
		// because all parameter rows join to every group.
		if(ncConnectionSwitchControlQuery == null) {
			StringBuilder query = new StringBuilder();
			// REVERSIONMODE and WAITTOREVERTTIME read a parameter name chosen by
			// DISPLAYPROTECTIONTYPE: 3 or 5 read 'reversionMode'/'wtrTime', 18 the 'client…'
			// names, 17 the 'network…' names and 4 the 'opsa…' names. Any other type gives null.
			// E.g. type 17 with a 'networkWtrTime' row of 300 returns 300. HOLDOFFTIME and both
			// switch-mode columns are read for every type. Only switch_view rows in the listed
			// active states join; without one, ACTIVECMD is null.
			query.append("select   distinct nc.connectionid, asontrail.DEFAULTREROUTING, asonsnc.PRIORITY,   ")
					.append("nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, asontrail.DEFAULTREVERSIONMODE, pse.SWITCHREASON,pse.activeunit, sv.ACTIVECMD,   ")
					.append("case   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (3,5)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'reversionMode',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (18)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'clientReversionMode',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (17)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'networkReversionMode',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (4)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'opsarevertivemode',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("end   ")
					.append("as REVERSIONMODE ,   ")
					.append("max(decode(conparams.CONNECTIONPARAMETERNAME,'networkHoldOffTime',conparams.CONNECTIONPARAMETERVALUE)) HOLDOFFTIME,   ")
					.append("max(decode(conparams.CONNECTIONPARAMETERNAME,'SwitchMode',conparams.CONNECTIONPARAMETERVALUE)) SWITCH_MODE,  ")
					.append("max(decode(conparams.CONNECTIONPARAMETERNAME,'networkSwitchMode',conparams.CONNECTIONPARAMETERVALUE)) NETWORK_SWITCH_MODE,   ")
					.append("case   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (3,5)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'wtrTime',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (18)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'clientWtrTime',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (17)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'networkWtrTime',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("when  nc.DISPLAYPROTECTIONTYPE in (4)   ")
					.append("then max(decode(conparams.CONNECTIONPARAMETERNAME,'opsawaittorestore',conparams.CONNECTIONPARAMETERVALUE))   ")
					.append("end   ")
					.append("as WAITTOREVERTTIME   ")
					.append("from networkconnection nc   ")
					.append("left join connectionparameters conparams on conparams.connectionid = nc.connectionid   ")
					.append("left join ASON_SNC asonsnc on (asonsnc.BELONGTRAILID = nc.SDHCONNECTIONID)   ")
					.append("left join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid   ")
					.append("left join OTNPSEDATA pse on (pse.OTNNCID=nc.CONNECTIONID) ")
					.append("left join SWITCH_VIEW sv on sv.belongtrailid=asontrail.trailid and sv.active in (1,2,3,4,6,7,9,10,13,14)  ")
					.append("where nc.connectionid =:connid   ")
					.append("group by nc.connectionid,   ")
					.append("asontrail.DEFAULTREROUTING, asonsnc.PRIORITY,   ")
					.append("nc.DISPLAYPROTECTIONTYPE, asontrail.DEFAULTREVERSIONMODE,pse.SWITCHREASON,pse.activeunit,sv.ACTIVECMD   ");
			ncConnectionSwitchControlQuery = query.toString();
		}
		return ncConnectionSwitchControlQuery;
	}

	/**
	 * Lists, for the connection bound as :connid, each PSE record with the SNC whose component has
	 * the PSE's reliable TP at either end. It also returns that SNC's parameter row named 25 when
	 * present, and the TP the PSE currently selects (selectedcep).
	 */
	public static String getNcConnectionSwitchQuery() {
		if(ncConnectionSwitchQuery == null) {
			StringBuilder query = new StringBuilder();
			// selectedcep is the TP on the PSE's node whose native name and interface name both
			// match the working side when ACTIVEUNIT is null, 'MainRoute' or 'Working', and the
			// protection side for any other value. Because this join is inner, a PSE with no
			// matching TP gives no row. :connid is bound twice, for the PSE and for the NC
			// component, so both must belong to the same connection.
			query.append("     	select distinct  NCC.CONNECTIONID connectionid ,PSE.SWITCHREASON, SNCCOMP.sncid, PSE.WORKINGPTPNAME,PSE.PROTECTIONPTPNAME,     ")
					.append(" 							 		sncparams.parametername, sncparams.parametervalue, PSE.ACTIVEUNIT,   ")
					.append(" 					                   tp.tpid selectedcep, pse.otnreliabletpid, pse.position   ")
					.append(" 					                   from OTNPSEDATA PSE       ")

					.append(" 							 	    inner join SNCCOMPONENT SNCCOMP on (pse.otnreliabletpid = SNCCOMP.srctp or  pse.otnreliabletpid = SNCCOMP.sinktp)      ")
					.append(" 							 	    inner join ROUTECOMPONENT RCC on RCC.SNCCOMPONENTID = SNCCOMP.SNCCOMPONENTID ")
					.append(" 							 	    inner join NCCOMPONENT NCC on NCC.NCCOMPONENTID = RCC.NCCOMPONENTID ")
					.append(" 									left join  SNCPARAMETERS sncPARAMS  on (SNCCOMP.sncid = sncPARAMS.sncid and sncPARAMS.parametername in(25))    ")
					.append(" 					                   inner join ason_ne n on n.neid = pse.nprcomponentneid  ")
					.append(" 				                        inner join tp tp on n.wdmnodehandle = tp.neid and (tp.tpnativename =    ")
					.append(" 					                   (case when PSE.ACTIVEUNIT is null or PSE.ACTIVEUNIT = 'MainRoute' or PSE.ACTIVEUNIT = 'Working' then PSE.workingtpnativename else PSE.PROTECTIONTPNATIVENAME end )   ")
					.append(" 									 and tp.interfacename =   ")
					.append(" 					                   (case when PSE.ACTIVEUNIT is null or PSE.ACTIVEUNIT = 'MainRoute' or PSE.ACTIVEUNIT = 'Working' then PSE.WORKINGTPINTERFACENAME else PSE.PROTECTIONTPINTERFACENAME end))    ")
					.append(" 								  where pse.otnncid =:connid  and NCC.CONNECTIONID =:connid  ");
			ncConnectionSwitchQuery = query.toString();
		}
		return ncConnectionSwitchQuery;
	}

	/**
	 * Finds DSR-layer end-point candidates on one node. It selects physical TPs (tptype 0) of the
	 * NE bound as :nprNeid whose native name ends with '-<shelf>-<slot>-<port>'. Their card type
	 * must be listed in CEP_ELIGIBLE_PORTS for input rate 200 with condition 'Path', and YCABLE
	 * cards are excluded. E.g. shelf 1, slot 3, port 5 gives the pattern '%-1-3-5'.
	 */
	public static String getLogicalDSRConectionEndPointDetails(){
		if(logicalDSRConnectionEndPointDetailsQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// EFFECTIVERATE and LAYERPROTOCOL are the constant 'DSR', not the TP's own rate.
			// admin_state and TPPORTROLE come from the TP parameters with names 426 and 1639, read
			// on the parent TP when there is one.
			queryBuilder.append("select distinct t.tpid,t.TPNATIVENAME, 'DSR' as EFFECTIVERATE,t.relativetimeslot, t.TPDIRECTION, tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as TPPORTROLE,");
			queryBuilder.append("  t.tpcardname CEPCARDNAME,  ");
			// connectioneffectiverate is the effective rate of the network connection whose NC
			// component starts or ends at this TP. For an OPSB… card, the TP looked up is the
			// child whose ptpid is this TP. The value is null when no component uses the TP.
			queryBuilder.append("  (select effectiverate  from networkconnection where connectionid = (select connectionid from nccomponent where srctpid = ( case when t.tpcardname like 'OPSB%' then (select tpid from tp where ptpid = t.tpid)  else t.tpid end) or sinktpid = ( case when t.tpcardname like 'OPSB%' then (select tpid from tp where ptpid = t.tpid)  else t.tpid end) )) connectioneffectiverate ,");
			queryBuilder.append("( case ");
			// lifecycle_state: a missing signal type in tpparams_view gives '2', and this wins
			// even when TPSTATE is 2. Otherwise TPSTATE 2 gives '5', any other non-null TPSTATE
			// gives '4', and a null TPSTATE gives null.
			queryBuilder.append("when ptpv.signaltype is null then '2' ");
			queryBuilder.append("when t.TPSTATE = 2 then '5' ");
			queryBuilder.append("when ptpv.signaltype is not null and t.TPSTATE <> 2 then '4' ");
			queryBuilder.append("end ) lifecycle_state, ");
			queryBuilder.append("'DSR' LAYERPROTOCOL from tp t ");
			// The signal type is read from the parent TP when ptpid is set, otherwise from the TP
			// itself.
			queryBuilder.append("left join tpparams_view ptpv on ((case when t.ptpid is null then t.TPID else t.ptpid end) = ptpv.tpid) ");
			queryBuilder.append("inner join ason_ne on(ason_ne.wdmnodehandle=t.neid) ");
			queryBuilder.append("inner join layerratemap lrmap on t.tpprimaryrate = lrmap.layerratevalue ");
			// A card with several eligible entries repeats the row; DISTINCT collapses the copies
			// when all selected values agree.
			queryBuilder.append("join CEP_ELIGIBLE_PORTS  cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNRATE = 200 and condition = 'Path' ");
			queryBuilder.append("left outer join TPPARAMETERS tparams1 on ");
			queryBuilder.append("(tparams1.TPID = COALESCE(t.ptpid,t.TPID) AND tparams1.PARAMETERNAME in(426)) ");
			queryBuilder.append("left outer join TPPARAMETERS tparams2 on ");
			queryBuilder.append("((case when t.ptpid is null  then t.TPID else t.ptpid end) = tparams2.TPID AND tparams2.PARAMETERNAME in(1639)) ");
			// The four bound values are concatenated into the LIKE pattern, so any '%' or '_'
			// inside them acts as a wildcard.
			queryBuilder.append("where t.tpnativename like '%'||'-'||:shelf||'-'||:slot||'-'||:port and ason_ne.NEID= :nprNeid and tptype = 0 and t.tpcardname != 'YCABLE' ");
			logicalDSRConnectionEndPointDetailsQuery = queryBuilder.toString();
		}
		return logicalDSRConnectionEndPointDetailsQuery;
	}

	/**
	 * Runs the same end-point search as the DSR variant, but for ODU. Only OPSB… cards qualify,
	 * and their eligibility entry must have an INPUTCONNERATE starting with 'ODU'. EFFECTIVERATE
	 * is taken from that entry, and LAYERPROTOCOL is the constant 'ODU'.
	 */
	public static String getLogicalODUConectionEndPointDetails() {
		if(logicalODUConnectionEndPointDetailsQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("select distinct t.tpid,t.TPNATIVENAME, t.relativetimeslot, cep_port.INPUTCONNERATE as EFFECTIVERATE, t.TPDIRECTION, tparams1.NETWORKPARAMETERVALUE as admin_state, tparams2.NETWORKPARAMETERVALUE as TPPORTROLE,   ");
			queryBuilder.append(" t.tpcardname CEPCARDNAME,  ");
			// Here the NC component lookup uses this TP itself for every card.
			queryBuilder.append("  (select effectiverate  from networkconnection where connectionid = (select connectionid from nccomponent where srctpid = t.tpid or sinktpid = t.tpid)) connectioneffectiverate ,");
			queryBuilder.append("( case  ");
			queryBuilder.append("when ptpv.signaltype is null then '2'  ");
			queryBuilder.append("when t.TPSTATE = 2 then '5'  ");
			queryBuilder.append("when ptpv.signaltype is not null and t.TPSTATE <> 2 then '4'  ");
			queryBuilder.append("end ) lifecycle_state,  ");
			queryBuilder.append("'ODU' LAYERPROTOCOL from tp t  ");
			queryBuilder.append("left join tpparams_view ptpv on ((case when t.ptpid is null then t.TPID else t.ptpid end) = ptpv.tpid)  ");
			queryBuilder.append("inner join ason_ne on(ason_ne.wdmnodehandle=t.neid)  ");
			queryBuilder.append("inner join layerratemap lrmap on t.tpprimaryrate = lrmap.layerratevalue  ");
			queryBuilder.append("join CEP_ELIGIBLE_PORTS  cep_port on  t.tpcardname = cep_port.cardtype and cep_port.INPUTCONNERATE like 'ODU%' and condition = 'Path'  ");
			queryBuilder.append("left outer join TPPARAMETERS tparams1 on  ");
			queryBuilder.append("((case when t.ptpid is null  then t.TPID else t.ptpid end) = tparams1.TPID AND tparams1.PARAMETERNAME in(426))  ");
			queryBuilder.append("left outer join TPPARAMETERS tparams2 on  ");
			queryBuilder.append("((case when t.ptpid is null  then t.TPID else t.ptpid end) = tparams2.TPID AND tparams2.PARAMETERNAME in(1639))  ");
			queryBuilder.append("where t.tpnativename like '%'||'-'||:shelf||'-'||:slot||'-'||:port and ason_ne.NEID= :nprNeid and tptype = 0 and t.tpcardname like 'OPSB%' ");
			// Combined with the 'ODU%' test in the join, a :layerrate that does not start with
			// 'ODU' returns no rows. E.g. 'ODU2' returns only entries whose INPUTCONNERATE is
			// exactly 'ODU2'.
			queryBuilder.append("and cep_port.INPUTCONNERATE = :layerrate ");
			logicalODUConnectionEndPointDetailsQuery = queryBuilder.toString();
		}
		return logicalODUConnectionEndPointDetailsQuery;
	}

	/**
	 * Returns the tributary slots for the connection that has an NC component starting or ending
	 * at the TP bound as :tpid, which is used twice. Each row also carries the relative time slot
	 * of that connection's LCC source TP.
	 */
	public static String getConnectionEndPointTributaryDetailsForWavelite() {
		if(connectionEndPointTributaryDetailsForWaveliteQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// lc_tp holds the srctp of each lcc row whose inuseconnectionid is that connection.
			queryBuilder.append("with lc_tp as (select srctp from lcc where inuseconnectionid = (    ");
			queryBuilder.append("select connectionid from nccomponent where srctpid = :tpid or sinktpid = :tpid)),    ");
			// The CTE named ptpid holds the parent TP id and relative time slot of the LCC source
			// TP.
			queryBuilder.append("ptpid as (select ptpid,relativetimeslot from tp where tpid = (select srctp from lc_tp)),    ");
			// odu_tp holds TPs under that same parent whose primary rate is 236.
			queryBuilder.append("odu_tp as (select tpid from tp where ptpid in (select ptpid from ptpid) and tpprimaryrate in (236))    ");
			// Keeps the distinct time slots of TPs under the same parent with primary rate 252,
			// provided the slot appears as TPRESOURCETS in TPMUXTIMESLOTMAP. Those map rows must
			// belong to TPs served by odu_tp, and their TPUSEDNETWORKTS must equal the LCC source
			// TP's time slot. The second column repeats that time slot on every row.
			queryBuilder.append("SELECT distinct relativeTimeslot as tributaryslot, (select distinct relativetimeslot from ptpid) FROM TP WHERE PTPID IN (SELECT PTPID FROM TP WHERE TPID in(select srctp from lc_tp))     ");
			queryBuilder.append("and RELATIVETIMESLOT in(select TPRESOURCETS from TPMUXTIMESLOTMAP WHERE TPSERVERID in (    ");
			queryBuilder.append("select tpid from tp where TPSERVERID = (select tpid from odu_tp))    ");
			queryBuilder.append("AND TPUSEDNETWORKTS= (select distinct relativetimeslot from ptpid)) and TPPRIMARYRATE=252    ");
			// Slots come back in ascending order, e.g. 1, 2, 5.
			queryBuilder.append("order by relativetimeslot ");
			connectionEndPointTributaryDetailsForWaveliteQuery=queryBuilder.toString();
		}
		return connectionEndPointTributaryDetailsForWaveliteQuery;
	}

	/**
	 * For the connection bound as :CONNECTIONID, reads the four Y-cable port parameters, whose
	 * values are TP ids. Each resulting end point is returned with its CEP and NEP FDNs and the
	 * uuids their mapper rows hold; a uuid is null when no mapper row has that FDN.
	 */
	public static String getconnectionEndPointsForYCable() {
		// A port TP is replaced by its child TP of the same effective rate when one exists. That
		// chosen TP's id and type build the CEP FDN, while the NEP FDN always uses the port TP
		// itself.
		if (connectionEndPointsForYCable == null) {
			StringBuilder query = new StringBuilder();

			// FDNs are 'cepn' or 'nepn' plus neid, ':', a layer token, then (CEP only) ':tptype-'
			// and the type, then the text the database function getFDNforPorts returns. Token
			// order: ODU2… gives 'ODU2', ODU3… gives 'ODU3', other ODU… gives the rate itself,
			// exact OTU1/OTU2/OTU3/OTU4/OTU2E/OTU3E2 give the matching ODU name, and anything else
			// gives 'DSR'. E.g. neid 7, rate 'OTU4', tptype 2 starts 'cepn7:ODU4:tptype-2'. The
			// ODU2 and ODU3 tests must precede 'ODU%'.
			query.append(" with CONNECTION_END_POINT as(     ")
					.append(" 		   select distinct    case when ctp.tpid is null then tp.tpid  else ctp.tpid end as tpid,  ")
					.append(" 		   ")
					.append(" 		  	     ")
					.append(" 		   tp.effectiverate, tp.tpnativename as ptpnativename, node.userlabel ,     ")
					.append(" 		   case          ")
					.append(" 		  	 when (tp.effectiverate like 'ODU2%')        ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU2'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )          ")
					.append(" 		  	 when (tp.effectiverate like 'ODU3%')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU3'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )          ")
					.append(" 		  	 when (tp.effectiverate like 'ODU%')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||tp.effectiverate||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )     ")
					.append(" 		  	 when (tp.effectiverate like 'OTU1')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU1'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid,case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )      ")
					.append(" 		  	 when (tp.effectiverate like 'OTU2')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU2'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU3')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU3'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid,case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU4')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU4'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid,case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU2E')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU2'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU3E2')         ")
					.append(" 		  	 then 'cepn'||node.neid||':'||'ODU3'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual )    ")
					.append(" 		  	 else 'cepn'||node.neid||':'||'DSR'||':tptype-'||case  when ctp.tpid is null then tp.tptype else ctp.tptype end ||(select getFDNforPorts(node.neid, case  when ctp.tpid is null then tp.tpid else ctp.tpid end , case  when ctp.tpid is null then tp.tptype else ctp.tptype end ) from dual)                   ")
					.append(" 		     end as CEPFDN, ")
					.append("                 ")
					.append("               case          ")
					.append(" 		  	 when (tp.effectiverate like 'ODU2%')        ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU2'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )          ")
					.append(" 		  	 when (tp.effectiverate like 'ODU3%')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU3'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )          ")
					.append(" 		  	 when (tp.effectiverate like 'ODU%')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||tp.effectiverate||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )     ")
					.append(" 		  	 when (tp.effectiverate like 'OTU1')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU1'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )      ")
					.append(" 		  	 when (tp.effectiverate like 'OTU2')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU2'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU3')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU3'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU4')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU4'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU2E')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU2'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )    ")
					.append(" 		  	 when (tp.effectiverate like 'OTU3E2')         ")
					.append(" 		  	 then 'nepn'||node.neid||':'||'ODU3'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual )    ")
					.append(" 		  	 else 'nepn'||node.neid||':'||'DSR'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual)                   ")
					.append(" 		     end as node_edge_point  ")
					.append(" 		    ")
					.append(" 		   from connectionparameters conparam    ")
					.append(" 		   join tp tp on conparam.CONNECTIONPARAMETERVALUE = tp.tpid    ")
					.append(" 		   left join tp ctp on(tp.tpid = ctp.ptpid and ctp.effectiverate = tp.effectiverate)    ")
					.append(" 		   join ason_ne node on (node.wdmnodehandle = tp.neid)    ")
					.append(" 		    ")
					.append(" 		   where    ")
					.append(" 		   conparam.Connectionid = :CONNECTIONID and    ")
					.append(" 		   conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort')    ")
					.append(" 		   )    ")
					.append(" 		   select distinct    ")
					.append(" 		   tpid, effectiverate, ptpnativename, userlabel ,    ")
					.append(" 		    CEPFDN,node_edge_point, tapiCep.uuid cepUUID , nep.uuid nepuuid  ")
					.append(" 		   from CONNECTION_END_POINT cs1    ")
					.append(" 		   left join tapi_connection_endpoint_uuid_fdn_mapper tapiCep on (tapiCep.fdn = CEPFDN)     ")
					.append("            left join tapi_node_edge_point_uuid_fdn_mapper nep on nep.fdn = node_edge_point ");

			connectionEndPointsForYCable = query.toString();

		}

		return connectionEndPointsForYCable;
	}

	/**
	 * Lists every connection end point whose mapper row names the node edge point bound as
	 * :nepUuid, either as its parentuuid or inside its parentuuids text. It returns rate,
	 * direction, admin state, port role, card, parent TP, lifecycle, FEC type and NE model. It
	 * also returns the connection, NEP, node and topology-root uuids, the last read from
	 * tapi_parameter 'topo:root'.
	 */
	public static String getAllConnectionEndPointDetailsQuery() {
		// The otisig_detail CTE picks 'otsigtunnel' connections that have an 'iProfileId'
		// parameter and at least one end TP whose CEP mapper has :nepUuid as parentuuid. Their FEC
		// type comes from the line mode profile that parameter names, and it overrides the TP's
		// own parameter 421 value.
		if(ConnectionEndPointsDetailsQuery == null) {
			// EFFECTIVERATE is reshaped: OTU… becomes 'OTSiMC', OTSIGTU… becomes 'OTSiMCA' (tested
			// before OTSI…, which would also match it), and other OTSI… becomes 'OTSiMC'. A 'DSR'
			// TP takes the effective rate of the rate-200 network connection routed through it.
			// Other rates pass unchanged, and actualeffectiverate keeps the raw value. E.g. 'otu4'
			// gives 'OTSiMC'.
			StringBuilder queryBuilder = new StringBuilder();

			// lifecycle_state with no signal type: a TP of tptype 2, or one whose parent has
			// tptype 2, with a rate other than 'OS' gives '5' for TPSTATE 2 and '4' for another
			// non-null state. Anything else gives '2'. With a signal type, TPSTATE 2 gives '5' and
			// another non-null state gives '4'. E.g. tptype 2, rate 'ODU2', TPSTATE 1 and no
			// signal type gives '4'.
			queryBuilder.append(" with otisig_detail as ( ")
					.append(" select tapiconn.identifier as CONNECTIONID, lmp.fectype as FEC_TYPE, ")
					.append(" tapiconn.a1tpid as A1TPID, tapiconn.z1tpid Z1TPID, tapiconn.a2tpid as A2TPID, tapiconn.z2tpid Z2TPID ")
					.append(" from tapi_connection_uuid_fdn_mapper tapiconn ")
					.append(" left join connectionparameters connparam on (connparam.connectionid = TO_NUMBER(tapiconn.identifier) and connparam.connectionparametername = 'iProfileId') ")
					.append(" left join line_mode_profiles lmp on (connparam.CONNECTIONPARAMETERVALUE = lmp.IPROFILEID) ")
					.append(" join tapi_connection_endpoint_uuid_fdn_mapper cepmapper on cepmapper.identifier in(tapiconn.a1tpid, tapiconn.z1tpid, tapiconn.a2tpid, tapiconn.z2tpid) ")
					.append(" where cepmapper.parentuuid =:nepUuid and tapiconn.layerrate = 'otsigtunnel' and  connparam.connectionid is not null) ")
					.append("select distinct t.tpid,t.TPNATIVENAME,t.relativetimeslot, ")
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
					.append("(case  ")
					.append("when t.ptpid is null then t.tpcardname  ")
					.append("else (select tpcardname from tp where tpid = t.ptpid) end) CEPCARDNAME,   ")
					.append("null as connectioneffectiverate , ")
					.append("(case when t.ptpid is null  then t.TPID else t.ptpid end) ptpid, ")
					.append("(case when ptpv.signaltype is null then  ")
					.append("    case when (t.tptype = 2  and t.effectiverate != 'OS' and t.TPSTATE = 2) then '5'   ")
					.append("      when (t.tptype = 2  and t.effectiverate != 'OS' and t.TPSTATE <> 2) then '4'  ")
					.append("      when (t.ptpid is not null and (select distinct tptype from tp where tpid = t.ptpid and tptype = 2) is not null  and t.effectiverate != 'OS' and t.TPSTATE = 2) then '5'   ")
					.append("      when (t.ptpid is not null and (select distinct tptype from tp where tpid = t.ptpid and tptype = 2) is not null  and t.effectiverate != 'OS' and t.TPSTATE <> 2) then '4'  ")
					.append("else '2' end    ")
					.append("when t.TPSTATE = 2 then '5'   ")
					.append("when ptpv.signaltype is not null and t.TPSTATE <> 2 then '4'   ")
					.append("end ) lifecycle_state, t.EFFECTIVERATE actualeffectiverate,  ")
					.append(" (case when tunneldetail.FEC_TYPE is not null then tunneldetail.FEC_TYPE else  tparams2.USERPARAMETERVALUE end) FEC_TYPE, ")
					.append("ason_ne.model as neType, nepmapper.layerrate as layerrate, conmapper.uuid as connUuid, conmapper.parentuuid as nepUuid, nepmapper.parentUuid as nodeUuid, conmapper.parentuuids as parentuuids, (select parameter_value from tapi_parameter where parameter_name = 'topo:root') as topoUuid  from tp t ")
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
			// The NEP join accepts a substring match of the NEP uuid inside parentuuids, so one
			// CEP can match several NEP rows. The final WHERE keeps only the NEP equal to
			// :nepUuid, and DISTINCT removes repeats.
			ConnectionEndPointsDetailsQuery = queryBuilder.toString();
		}

		return ConnectionEndPointsDetailsQuery;
	}

	/**
	 * Produces, for the network connection bound as :connid, the four CEP FDNs of its two NC
	 * components, with their TP ids, parent TP ids and the first component's NE ids.
	 */
	public static String getNcConnectionForNotification() {
		if(getNcConnectionForNotification == null) {
			StringBuilder queryBuilder = new StringBuilder();

			// ftps holds the TPs of tptype 2 with their effective rate. It is joined on each end
			// TP's ptpid, so that a type-1 TP under a type-2 parent can report both rates.
			queryBuilder.append("		  with ftps as (select tpid, effectiverate from tp where tptype = 2),    ");
			queryBuilder.append("		 	tapi_connection as (        ");
			queryBuilder.append("		 select     ");
			queryBuilder.append("		 nc.protectiontype,   ");
			queryBuilder.append("		 srctp1.tpid srctp1_tpid,    ");
			queryBuilder.append("		 sinktp1.tpid sinktp1_tpid,    ");
			queryBuilder.append("		 srctp2.tpid srctp2_tpid,    ");
			queryBuilder.append("		 sinktp2.tpid sinktp2_tpid,  ");
			queryBuilder.append("		 srctp1.neid srcneid,    ");
			queryBuilder.append("		 sinktp1.neid sinkneid,  ");
			// Each parent id falls back to the TP's own id when the TP has no parent.
			queryBuilder.append("		  case when srctp1.ptpid is null then srctp1.tpid else srctp1.ptpid end srctp1_ptpid,   ");
			queryBuilder.append("		  case when sinktp1.ptpid is null then sinktp1.tpid else sinktp1.ptpid end sinktp1_ptpid,   ");
			queryBuilder.append("		  case when srctp2.ptpid is null then srctp2.tpid else srctp2.ptpid end srctp2_ptpid,   ");
			queryBuilder.append("		  case when sinktp2.ptpid is null then sinktp2.tpid else sinktp2.ptpid end sinktp2_ptpid,   ");
			// Each CEP FDN is 'cepn' + neid + ':' + layer token + ':tptype-' + type + ':shelf-' +
			// slotinfo before '/' + ':slot-' + slotinfo after '/' + ':card' + ':lport-' (tptype 2)
			// or ':port-' + port text. E.g. neid 7, token 'ODU2', tptype 1, slotinfo '1/3' and
			// name 'X-1-3-5' give 'cepn7:ODU2:tptype-1:shelf-1:slot-3:card:port-5'.
			queryBuilder.append("		 'cepn'||srcnode1.neid||':'||   ");
			queryBuilder.append("		 case    ");
			// Layer token order: a type-1 TP whose parent is in ftps gives '<parent rate>|<own
			// rate>', e.g. 'ODU4|ODU2'. Next, a path_and_container row with this connection as
			// server gives 'DSR'. Then layer 'os' or 'ots' gives 'OTS', 'och' gives 'MC', and any
			// other layer its upper-cased name.
			queryBuilder.append("		  when (srctp1.tptype =1 and (ftp1.effectiverate is not null))    ");
			queryBuilder.append("		  then ( (ftp1.effectiverate )||'|'|| srctp1.effectiverate)    ");
			queryBuilder.append("		  when pac.serverid is not null     ");
			queryBuilder.append("		  then 'DSR'  ");
			queryBuilder.append("		when lrm.LAYERRATENAME in ('os','ots') then 'OTS'");
			queryBuilder.append("			  when lrm.LAYERRATENAME = 'och' then 'MC'");
			queryBuilder.append("		  else upper(lrm.LAYERRATENAME)    ");
			queryBuilder.append("		  end   ");
			// If slotinfo has no '/', INSTR returns 0, so the shelf part is null and the slot part
			// is the whole slotinfo.
			queryBuilder.append("		  ||':tptype-'||srctp1.tptype||':shelf-' ||substr(srctp1.slotinfo,1, instr(srctp1.slotinfo, '/')-1) || ':slot-' ||    ");
			queryBuilder.append("		  substr(srctp1.slotinfo,instr(srctp1.slotinfo, '/')+1) ||':card' || case when srctp1.tptype =2 then ':lport-' else ':port-' end ||    ");
			// A name starting with 'ODUP' that contains a literal underscore (ESCAPE '/' makes
			// '/_' mean '_') takes the text after its last '-' once underscores become dashes.
			// E.g. 'ODUP-1-3_2' gives '2'.
			queryBuilder.append("		case when srctp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
			queryBuilder.append("		substr(REPLACE(srctp1.tpnativename,'_','-'),instr(REPLACE(srctp1.tpnativename,'_','-'),'-',-1)+1)");
			queryBuilder.append("		else");
			// Otherwise the port is the text after the last '-<shelf>-<slot>-' in the native name.
			// INSTR with -1 searches from the end, and adding length(slotinfo)+2 skips the marker.
			// For 'X-1-3-5' with slotinfo '1/3' the marker starts at position 2, so the text from
			// position 7, '5', is used.
			queryBuilder.append("		substr(srctp1.tpnativename,instr(srctp1.tpnativename,'-' || REPLACE(srctp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp1.slotinfo)+2) end    ");
			queryBuilder.append("		 as CEP_FDN1,      ");
			// The sink end of the first component follows the same token, slot and port rules,
			// with ftp2 supplying the parent rate.
			queryBuilder.append("		 'cepn'||sinknode1.neid||':'||   ");
			queryBuilder.append("		 case    ");
			queryBuilder.append("		  when (sinktp1.tptype =1 and (ftp2.effectiverate is not null))    ");
			queryBuilder.append("		  then ( (ftp2.effectiverate )||'|'|| sinktp1.effectiverate)      ");
			queryBuilder.append("		  when pac.serverid is not null     ");
			queryBuilder.append("		  then 'DSR' ");
			queryBuilder.append("		when lrm.LAYERRATENAME in ('os','ots') then 'OTS'");
			queryBuilder.append("		  when lrm.LAYERRATENAME = 'och' then 'MC'");
			queryBuilder.append("		  else upper(lrm.LAYERRATENAME)    ");
			queryBuilder.append("		  end   ");
			queryBuilder.append("		  ||':tptype-'||sinktp1.tptype||':shelf-' ||substr(sinktp1.slotinfo,1, instr(sinktp1.slotinfo, '/')-1) || ':slot-' ||    ");
			queryBuilder.append("		  substr(sinktp1.slotinfo,instr(sinktp1.slotinfo, '/')+1) ||':card' || case when sinktp1.tptype =2 then ':lport-' else ':port-' end ||");
			queryBuilder.append("		  case when sinktp1.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
			queryBuilder.append("		substr(REPLACE(sinktp1.tpnativename,'_','-'),instr(REPLACE(sinktp1.tpnativename,'_','-'),'-',-1)+1)");
			queryBuilder.append("		else");
			queryBuilder.append("		substr(sinktp1.tpnativename,instr(sinktp1.tpnativename,'-' || REPLACE(sinktp1.slotinfo,  '/',  '-' ) || '-',-1 )+length(sinktp1.slotinfo)+2) end   ");
			queryBuilder.append("		 as CEP_FDN2,   ");
			// Returning null when the second component has no source TP matters because Oracle's
			// || treats null as empty. Without it, the FDN would be a partial string such as
			// 'cepn:…:tptype-:shelf-…' instead of null.
			queryBuilder.append("		 case when srctp2.tpid is null then null else  ");
			queryBuilder.append("		  'cepn'||srcnode2.neid||':'||   ");
			queryBuilder.append("		 case    ");
			queryBuilder.append("		  when (srctp2.tptype =1 and (ftp3.effectiverate is not null))    ");
			queryBuilder.append("		  then ( (ftp3.effectiverate )||'|'|| srctp2.effectiverate)   ");
			queryBuilder.append("		  when pac.serverid is not null   ");
			queryBuilder.append("		  then 'DSR' ");
			queryBuilder.append("	when lrm.LAYERRATENAME in ('os','ots') then 'OTS'");
			queryBuilder.append("						                  when lrm.LAYERRATENAME = 'och' then 'MC'");
			queryBuilder.append("		  else upper(lrm.LAYERRATENAME)    ");
			queryBuilder.append("		  end   ");
			queryBuilder.append("		  ||':tptype-'||srctp2.tptype||':shelf-' ||substr(srctp2.slotinfo,1, instr(srctp2.slotinfo, '/')-1) || ':slot-' ||   ");
			queryBuilder.append("		  substr(srctp2.slotinfo,instr(srctp2.slotinfo, '/')+1) ||':card' || case when srctp2.tptype =2 then ':lport-' else ':port-' end ||  ");
			queryBuilder.append("		  case when srctp2.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
			queryBuilder.append("		substr(REPLACE(srctp2.tpnativename,'_','-'),instr(REPLACE(srctp2.tpnativename,'_','-'),'-',-1)+1)");
			queryBuilder.append("		else");
			queryBuilder.append("		substr(srctp2.tpnativename,instr(srctp2.tpnativename,'-' || REPLACE(srctp2.slotinfo,  '/',  '-' ) || '-',-1 )+length(srctp2.slotinfo)+2) end end  ");
			queryBuilder.append("		 as CEP_FDN3,  ");
			// The same null guard applies to the second component's sink TP.
			queryBuilder.append("		  case when sinktp2.tpid is null then null else  ");
			queryBuilder.append("		 'cepn'||sinknode2.neid||':'||   ");
			queryBuilder.append("		 case    ");
			queryBuilder.append("		  when (sinktp2.tptype =1 and (ftp4.effectiverate is not null))    ");
			queryBuilder.append("		  then ( (ftp4.effectiverate )||'|'|| sinktp2.effectiverate)       ");
			queryBuilder.append("		  when pac.serverid is not null  then 'DSR' ");
			queryBuilder.append("		when lrm.LAYERRATENAME in ('os','ots') then 'OTS'");
			queryBuilder.append("		  when lrm.LAYERRATENAME = 'och' then 'MC'");
			queryBuilder.append("		  else upper(lrm.LAYERRATENAME)    ");
			queryBuilder.append("		  end   ");
			queryBuilder.append("		  ||':tptype-'||sinktp2.tptype||':shelf-' ||substr(sinktp2.slotinfo,1, instr(sinktp2.slotinfo, '/')-1) || ':slot-' ||    ");
			queryBuilder.append("		  substr(sinktp2.slotinfo,instr(sinktp2.slotinfo, '/')+1) ||':card' || case when sinktp2.tptype =2 then ':lport-' else ':port-' end || ");
			queryBuilder.append("		  case when sinktp2.tpnativename like 'ODUP%/_%' ESCAPE '/' then");
			queryBuilder.append("		substr(REPLACE(sinktp2.tpnativename,'_','-'),instr(REPLACE(sinktp2.tpnativename,'_','-'),'-',-1)+1)");
			queryBuilder.append("		else");
			queryBuilder.append("		substr(sinktp2.tpnativename,instr(sinktp2.tpnativename,'-' || REPLACE(sinktp2.slotinfo,  '/',  '-' ) || '-',-1 )+length(sinktp2.slotinfo)+2) end end    ");
			queryBuilder.append("		 as CEP_FDN4   ");
			queryBuilder.append("		 from NETWORKCONNECTION nc            ");
			// The :connid filter sits inside the inner layerratemap join, which still limits the
			// query to that single connection.
			queryBuilder.append("		 inner join layerratemap lrm on lrm.LAYERRATEVALUE = nc.CONNECTIONRATE  and nc.connectionid = :connid   ");
			// Only path_and_container rows whose client and server rates are equal, ignoring case,
			// turn the layer token into 'DSR'.
			queryBuilder.append("		  left join path_and_container pac on pac.serverid = nc.connectionid and upper(pac.clienterate) = upper(pac.servererate)    ");
			// NCC1 is the type-1 component and NCC2 any other; several non-type-1 components give
			// one row each.
			queryBuilder.append("		  left join NCCOMPONENT ncc1 on (ncc1.connectionid = nc.connectionid AND NCC1.NCCOMPONENTTYPE = 1)           ");
			queryBuilder.append("		  left join NCCOMPONENT ncc2 on (ncc2.connectionid = nc.connectionid AND NCC2.NCCOMPONENTTYPE != 1)           ");
			queryBuilder.append("		  left join tp srctp1 on ncc1.srctpid=srctp1.tpid            ");
			queryBuilder.append("		  left join tp sinktp1 on ncc1.sinktpid=sinktp1.tpid            ");
			queryBuilder.append("		  left join tp srctp2 on ncc2.srctpid=srctp2.tpid            ");
			queryBuilder.append("		  left join tp sinktp2 on ncc2.sinktpid=sinktp2.tpid    ");
			queryBuilder.append("		  left join ftps ftp1 on (ftp1.tpid = srctp1.ptpid)    ");
			queryBuilder.append("		  left join ftps ftp2 on ftp2.tpid = sinktp1.ptpid     ");
			queryBuilder.append("		  left join ftps ftp3 on ftp3.tpid = srctp2.ptpid     ");
			queryBuilder.append("		  left join ftps ftp4 on ftp4.tpid = sinktp2.ptpid					    ");
			queryBuilder.append("		  left join ason_ne srcnode1 on srcnode1.wdmnodehandle = srctp1.neid         ");
			queryBuilder.append("		  left join ason_ne srcnode2 on srcnode2.wdmnodehandle = srctp2.neid         ");
			queryBuilder.append("		  left join ason_ne sinknode1 on sinknode1.wdmnodehandle = sinktp1.neid         ");
			queryBuilder.append("		  left join ason_ne sinknode2 on sinknode2.wdmnodehandle = sinktp2.neid                ");
			// Connections with displayprotectiontype 3 return no row. A null displayprotectiontype
			// also fails NOT IN and is excluded.
			queryBuilder.append("		  where nc.displayprotectiontype not in (3)  )  ");
			queryBuilder.append("		 select     ");
			queryBuilder.append("		 CEP_FDN1, CEP_FDN2, CEP_FDN3, CEP_FDN4,   ");
			queryBuilder.append("		 srctp1_ptpid, sinktp1_ptpid, srctp2_ptpid, sinktp2_ptpid,   ");
			queryBuilder.append("		 srctp1_tpid, sinktp1_tpid, srctp2_tpid, sinktp2_tpid, srcneid,sinkneid  ");
			queryBuilder.append("		 from tapi_connection ");

			getNcConnectionForNotification = queryBuilder.toString();
		}

		return getNcConnectionForNotification;
	}

	/**
	 * Builds a CEP FDN for each TP id in the comma-separated :tpid list, using the layer rate
	 * value bound as :rate. Each row also returns the TP id and its parent id, or its own id when
	 * it has no parent.
	 */
	public static String getSncConnectionEndPointQuery(){
		if(sncConnectionEndPointQuery == null) {
			// :tpid is split by REGEXP_SUBSTR with CONNECT BY LEVEL into one row per
			// comma-separated item, e.g. '101,102' gives '101' and '102'. Empty items between
			// commas are skipped, because '[^,]+' only matches non-empty runs.
			StringBuilder queryBuilder = new StringBuilder();

			// Layer token: a type-1 TP under a tptype-2 parent gives '<parent rate>|<own rate>'.
			// Otherwise, when the upper-cased :rate layer name differs from the TP's effective
			// rate, rates matching the STM, GBE, FC, OC- or '%_OC%' patterns give 'DSR'. 'OCH'
			// gives 'MC', and 'OCHT' gives the result of TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS
			// for the TP. Anything else gives the upper-cased layer name. When the names are
			// equal, the same OCH/OCHT rules apply without the DSR test.
			queryBuilder.append("                                select 'cepn'||n.neid||':'||    	")
					.append("										case when (t.tptype =1 and (ftp.effectiverate is not null)) 	")
					.append("										then ( (ftp.effectiverate )||'|'|| t.effectiverate)    	")
					.append("										when upper(Lmap.Layerratename) <> t.EFFECTIVERATE then     	")
					.append("										case when upper(t.effectiverate) like '%_OC%' or upper(t.effectiverate) like '%STM%' 	")
					.append("										or upper(t.effectiverate) like '%GBE%' or 	")
					.append("										upper(t.effectiverate) like '%FC%' or upper(t.effectiverate) like '%OC-%' then 'DSR'      	")
					.append("										when upper(t.effectiverate) like 'OCH' then 'MC' 	")
					.append("     									when upper(t.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(t.tpid)  	")
					.append("  										else upper(Lmap.Layerratename) end 	")
					.append("  										when upper(t.effectiverate) like 'OCH' then 'MC'  	")
					.append("  										when upper(t.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(t.tpid)  	")
					.append("  										else upper(Lmap.Layerratename) end  ||':tptype-'||t.tptype||	")
					.append("   										':shelf-' ||substr(t.slotinfo,1, instr(t.slotinfo, '/')-1) || ':slot-' ||    ")
					.append("                    						substr(t.slotinfo,instr(t.slotinfo, '/')+1) ||':card' || case when t.tptype =2 then ':lport-' else ':port-' end || ")
					.append("                                case when t.tpnativename like 'ODUP%/_%' ESCAPE '/' then")
					.append("                                substr(REPLACE(t.tpnativename,'_','-'),instr(REPLACE(t.tpnativename,'_','-'),'-',-1)+1)")
					.append("                                else")
					.append("   										substr(t.tpnativename,instr(t.tpnativename,'-' || REPLACE(t.slotinfo,  '/',  '-' ) || '-',-1 )+length(t.slotinfo)+2) end as CEP_FDN, t.tpid as TPID, 	")
					.append(" 															case when t.ptpid is null then t.tpid else t.ptpid end as PTPID  	")
					.append(" 															from tp t  	")
					.append(" 															left join ason_ne n on n.wdmnodehandle = t.neid 	")
					.append(" 							left join tp ftp on (ftp.tpid = t.ptpid and ftp.tptype=2) 	")
					.append(" 							left join layerratemap lmap on lmap.layerratevalue=:rate 	")
					.append(" 							where t.tpid in (select regexp_substr(:tpid ,'[^,]+', 1, level) from dual  	")
					.append(" 							connect by regexp_substr(:tpid , '[^,]+', 1, level) is not null)  	");
			// Shelf, slot and port text follow the same slotinfo and native-name rules as
			// getNcConnectionForNotification(). The layerratemap row for :rate is joined to every
			// TP, independent of the TP itself.
			sncConnectionEndPointQuery = queryBuilder.toString();
		}
		return sncConnectionEndPointQuery;
	}

	/**
	 * Lists the lower connections of the parent connection whose tapi uuid is bound as :connUuid,
	 * meaning SNCs reached through route components of type 1 or 16. Each row gives the lower
	 * connection uuid, the parent uuid, the parent uuid already stored on the lower mapper row,
	 * and the SNC id.
	 */
	public static String getLowerConnectionForNotification() {
		if(lowerConnectionForNotification == null) {
			StringBuilder queryBuilder = new StringBuilder();

			// The parent mapper row is rejected when the parent layer starts with 'otu' or 'ots'
			// while the SNC layer starts with 'och'; every other pairing makes the CASE yield 1
			// and passes. Because the WHERE clause tests tapi_conn.uuid, the left joins towards
			// the parent behave as inner joins. A missing lower mapper row leaves CONNECTION_UUID
			// null.
			queryBuilder.append("	select Tapi_Lower.uuid as CONNECTION_UUID,tapi_conn.uuid as PARENTUUID, 	")
					.append("	Tapi_Lower.parentuuid existingparentuuid, snc.sncid as IDENTIFIER 	")
					.append("	from ROUTECOMPONENT rcomp 	")
					.append("	inner join SNCCOMPONENT sncc on rcomp.SNCCOMPONENTID = sncc.SNCCOMPONENTID 	")
					.append("	inner join snc snc on snc.sncid = SNCC.SNCID 	")
					.append("	inner join layerratemap lrmap on lrmap.layerratevalue = SNC.LAYERRATE	")
					.append("	left join NCCOMPONENT ncc on ncc.NCCOMPONENTID = rcomp.NCCOMPONENTID 	")
					.append("	left join networkconnection nc on (nc.connectionid = ncc.connectionid) 	")
					.append("	join layerratemap lr on lr.layerratevalue = nc.connectionrate 	")
					.append("	left join Tapi_Lowerconnection_Uuid_Fdn_Mapper tapi_lower on (Tapi_Lower.identifier = snc.sncid) 	")
					.append("	left join Tapi_Connection_Uuid_Fdn_Mapper tapi_conn on (tapi_conn.identifier = nc.connectionid 	")
					.append("	and (case when tapi_conn.layerrate like 'otu%' and lrmap.layerratename like 'och%' then 0 	")
					.append("	when tapi_conn.layerrate like 'ots%' and lrmap.layerratename like 'och%' then 0 else 1 end =1)) 	")
					.append("	where rcomp.ROUTECOMPONENTTYPE in (1,16) and tapi_conn.uuid=:connUuid 	");

			lowerConnectionForNotification = queryBuilder.toString();
		}
		return lowerConnectionForNotification;
	}

	/**
	 * Selects the ASON trail whose end-to-end OTN trail id is bound as :connid. For each
	 * switch_view entry of that trail in one of the listed active states, it lists the TPs the
	 * entry touches, with end type, its SNCID, and its active state and command. Results are
	 * ordered by SNCID.
	 */
	public static String getSwitchObjectForCp(){
		if(switchObjectForCp == null) {
			StringBuilder queryBuilder = new StringBuilder();

			// A TP matches by native name or relative name against the reliable TP and one more
			// TP. That TP is the spare TP when active is 2, 6, 10 or 14, and the main TP
			// otherwise; e.g. active 6 matches reliabletp or sparetp, while active 1 matches
			// reliabletp or maintp. Nodes link through ason_ne.associatednodeid.
			queryBuilder.append("select distinct tp.tpid,tp.ptpid,tp.tptype,sv.endtype,sv.connintopid as SNCID,asv.ENDTOENDOTNTRAILID as connectionid,sv.active,sv.activecmd from ASON_TRAIL asv  ")
					.append(" join switch_view sv on sv.belongtrailid=asv.trailid and sv.active in (1,2,3,4,6,7,9,10,13,14)")
					.append(" join ason_ne ne on ne.associatednodeid=sv.nodeid")
					.append(" join tp tp on tp.neid=ne.wdmnodehandle and ( tp.tpnativename in (sv.reliabletp,case when sv.active in (2,6,10,14) then sv.sparetp else sv.maintp end)")
					.append(" or tp.relativetpname in (sv.reliabletp,case when sv.active in (2,6,10,14) then sv.sparetp else sv.maintp end))")
					.append(" where asv.ENDTOENDOTNTRAILID =:connid order by asv.ENDTOENDOTNTRAILID, sv.connintopid asc");

			switchObjectForCp = queryBuilder.toString();
		}
		return switchObjectForCp;
	}

	/**
	 * Takes the connectivity-service mapper uuid bound as :uuid. It finds every network connection
	 * whose invariantconnid equals that mapper row's identifier and returns the connection's tapi
	 * uuid, name and lifecycle state.
	 */
	public static String getConnectionDetailFromCSUuid(){
		if(connectionDetailFromCSUuid == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("	select tapi_con.uuid,nc.connectionname,");
			// Lifecycle codes follow the same order of tests as getNcConnectionQuery(). Here there
			// is no aggregation, so a connection with several service orders yields one row per
			// order.
			queryBuilder.append("	(case      ");
			queryBuilder.append("	when so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9      ");
			queryBuilder.append("	then '3'     ");
			queryBuilder.append("	when so.nextorderid =0 and so.ordertype = 3      ");
			queryBuilder.append("	then '5'      ");
			queryBuilder.append("	when nc.connectionstate IN (8,14)      ");
			queryBuilder.append("	then '3'      ");
			queryBuilder.append("	when nc.connectionstate in (2,3,4,5,6,7,12,13)       ");
			queryBuilder.append("	then '2'      ");
			queryBuilder.append("	when nc.connectionstate IN (0,1,10,11)      ");
			queryBuilder.append("	then '1'      ");
			queryBuilder.append("	else '4'      ");
			queryBuilder.append("	end) as LIFECYCLE_STATE");
			queryBuilder.append("	from tapi_connection_uuid_fdn_mapper tapi_con inner join networkconnection nc ");
			queryBuilder.append("	on nc.connectionid=tapi_con.identifier ");
			// The left join keeps connections without any service order; their state alone then
			// decides the lifecycle code.
			queryBuilder.append("	left join SERVICEORDER so on so.connectionid = nc.connectionid");
			queryBuilder.append("	join tapi_connectivity_service_uuid_fdn_mapper tapi_cs ");
			queryBuilder.append("	on tapi_cs.identifier=nc.invariantconnid where tapi_cs.uuid=:uuid");

			connectionDetailFromCSUuid = queryBuilder.toString();

		}
		return connectionDetailFromCSUuid;
	}

	/**
	 * For the connection bound as :connectionid, returns one row with its name, layer name, rate,
	 * state and type. The row also holds a comma-separated list of the distinct tapi uuids of its
	 * servers. Servers come from connserverrelation rows with serverrelationship 0 in which the
	 * connection is either the aggregate trail or the client.
	 */
	public static String getImmediateServerConnections() {
		if (immediateServerConnectionList == null) {
			StringBuilder queryBuilder = new StringBuilder();

			// omsptrails maps rate-40 connections that carry a positive omsptrailid to that trail
			// id. When a server is such a connection, the trail's mapper uuids are added as well:
			// e.g. server 500 with omsptrailid 600 contributes every uuid mapped to 500 or to 600.
			queryBuilder.append("	with omsptrails as (select connectionid, omsptrailid from networkconnection where omsptrailid is not null and omsptrailid > 0 AND connectionrate=40) ");
			// LISTAGG with DISTINCT joins each uuid once, separated by commas, ordered by the
			// relation's connectionid.
			queryBuilder.append("	select LISTAGG(distinct cu.uuid, ',') within group (order by cr.connectionid) uuidlist, ");
			queryBuilder.append("	nc.connectionid, nc.connectionname, lmp.layerratename, nc.connectionrate, nc.connectionstate, nc.connectiontype ");
			queryBuilder.append("	from networkconnection nc ");
			queryBuilder.append("	join connserverrelation cr on nc.connectionid IN (cr.AGGREGATETRAILID,cr.connectionid) and cr.serverrelationship=0 ");
			queryBuilder.append("	join layerratemap lmp on lmp.layerratevalue = nc.connectionrate ");
			queryBuilder.append("	left join omsptrails o ON o.connectionid = cr.serverconnid ");
			// The inner mapper join means a server with no mapper row adds nothing. If no server
			// has one, the connection returns no row at all.
			queryBuilder.append("	join tapi_connection_uuid_fdn_mapper cu on cu.identifier IN (cr.serverconnid,o.omsptrailid) ");
			queryBuilder.append("	where nc.connectionid = :connectionid ");
			// Grouping on all the connection's own columns folds every server row into the single
			// result row.
			queryBuilder.append("	group by nc.connectionid, nc.connectionname, lmp.layerratename, nc.connectionrate, nc.connectionstate, nc.connectiontype ");
			queryBuilder.append("	order by connectionid ");

			immediateServerConnectionList = queryBuilder.toString();
		}
		return immediateServerConnectionList;
	}

	/**
	 * Describes the single TP bound as :tpId, which is used in both the tunnel CTE and the final
	 * WHERE. It applies the same effective-rate, lifecycle and FEC rules as
	 * getAllConnectionEndPointDetailsQuery(), but returns no mapper uuids. It adds the parent TP's
	 * native name and, for an 'OCHT' TP, the effective rate of the network connection routed
	 * through it.
	 */
	public static String getConnectionEndPointDetailsQuery() {
		if (connectionEndPointDetailsQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// This tunnel CTE needs no node edge point. It keeps 'otsigtunnel' connections with an
			// 'iProfileId' parameter whose a1, z1, a2 or z2 TP equals :tpId.
			queryBuilder.append(" with otsig_detail as ( ")
					.append(" select tapiconn.identifier as CONNECTIONID, lmp.fectype as FEC_TYPE, ")
					.append(" tapiconn.a1tpid as A1TPID, tapiconn.z1tpid AS Z1TPID, tapiconn.a2tpid as A2TPID, tapiconn.z2tpid AS Z2TPID ")
					.append(" from tapi_connection_uuid_fdn_mapper tapiconn ")
					.append(" left join connectionparameters connparam on (connparam.connectionid = TO_NUMBER(tapiconn.identifier) and connparam.connectionparametername = 'iProfileId') ")
					.append(" left join line_mode_profiles lmp on (connparam.CONNECTIONPARAMETERVALUE = lmp.IPROFILEID) ")
					.append(" where tapiconn.layerrate = 'otsigtunnel' and  connparam.connectionid is not null ")
					.append(" and :tpId in (tapiconn.a1tpid, tapiconn.z1tpid, tapiconn.a2tpid, tapiconn.z2tpid)  ) ")
					.append(" select distinct t.tpid,t.TPNATIVENAME, ptp.TPNATIVENAME as PTPNATIVENAME, t.relativetimeslot, (case when upper(t.EFFECTIVERATE) like 'OTU%X%' then 'OTSiMC' when upper(t.EFFECTIVERATE) like 'OTU%' then 'OTSiMC'  when upper(t.EFFECTIVERATE) like 'OTSIGTU%' then 'OTSiMCA' when upper(t.EFFECTIVERATE) like 'OTSI%' then 'OTSiMC'  ")
					.append(" 			 when upper(t.EFFECTIVERATE) like 'DSR' then ( SELECT DISTINCT NC.EFFECTIVERATE FROM ROUTECOMPONENT RC JOIN NCCOMPONENT NCC ON  NCC.NCCOMPONENTID = RC.NCCOMPONENTID JOIN NETWORKCONNECTION NC ON NCC.CONNECTIONID = NC.CONNECTIONID WHERE (RC.SRCTPID = t.tpid OR RC.SINKTPID =  t.tpid) AND NC.CONNECTIONRATE = 200  )  ")
					.append(" 			else t.EFFECTIVERATE end) EFFECTIVERATE, t.TPDIRECTION, tparams1.NETWORKPARAMETERVALUE as admin_state,  t.EFFECTIVERATE actualeffectiverate, tparams3.NETWORKPARAMETERVALUE as TPPORTROLE, ")
					.append(" 			 (select tpcardname from tp where tpid = COALESCE(t.ptpid,t.tpid)) AS CEPCARDNAME,   ")
					.append("  (case when upper(t.EFFECTIVERATE) ='OCHT' then (SELECT DISTINCT NC.EFFECTIVERATE FROM ROUTECOMPONENT RC JOIN NCCOMPONENT NCC ON  NCC.NCCOMPONENTID = RC.NCCOMPONENTID JOIN NETWORKCONNECTION NC ON NCC.CONNECTIONID = NC.CONNECTIONID WHERE (RC.SRCTPID = t.tpid OR RC.SINKTPID =  t.tpid)   ) else null end) connectioneffectiverate , ")
					.append(" COALESCE(tunneldetail.FEC_TYPE,tparams2.USERPARAMETERVALUE) AS FEC_TYPE, ")
					.append(" 			 COALESCE(t.ptpid, t.TPID) AS ptpid, ")
					.append(" 			(  case when ptpv.signaltype is null then case when (t.tptype = 2  and t.effectiverate != 'OS' and t.TPSTATE = 2) then '5'  when (t.tptype = 2  and t.effectiverate != 'OS' and t.TPSTATE <> 2) then '4' when (t.ptpid is not null and (select distinct tptype from tp where tpid = t.ptpid and tptype = 2) is not null  and t.effectiverate != 'OS' and t.TPSTATE = 2) then '5'  when (t.ptpid is not null and (select distinct tptype from tp where tpid = t.ptpid and tptype = 2) is not null  and t.effectiverate != 'OS' and t.TPSTATE <> 2) then '4' else '2' end    ")
					.append(" 			when t.TPSTATE = 2 then '5'   ")
					.append(" 			when ptpv.signaltype is not null and t.TPSTATE <> 2 then '4'   ")
					.append(" 			end ) lifecycle_state,   ")
					.append("             ason_ne.model as neType from tp t  ")
					.append("           join tp ptp on ptp.tpid = COALESCE(t.ptpid,t.TPID)   ")
					.append(" 			left join tpparams_view ptpv on (COALESCE(t.ptpid, t.TPID) = ptpv.tpid)  ")
					.append(" 			inner join ason_ne on(ason_ne.wdmnodehandle=t.neid)  ")
					.append(" 			left join layerratemap lrmap on upper(t.effectiverate) = upper(lrmap.layerratename)  ")
					.append(" 			left outer join TPPARAMETERS tparams1 on  ")
					.append(" 			((COALESCE(t.ptpid,t.TPID)) = tparams1.TPID AND tparams1.PARAMETERNAME in(426))  ")
					.append(" left join otsig_detail tunneldetail on t.tpid in (tunneldetail.a1tpid, tunneldetail.a2tpid, tunneldetail.z1tpid, tunneldetail.z2tpid ) ")
					.append(" left outer join TPPARAMETERS tparams2 on ")
					.append(" (t.tpid = tparams2.TPID AND tparams2.PARAMETERNAME in(421) AND tparams2.CONNECTIONID != -1) ")
					.append(" 			left outer join TPPARAMETERS tparams3 on  ")
					.append(" 			((case when t.ptpid is null  then t.TPID else t.ptpid end) = tparams3.TPID AND tparams3.PARAMETERNAME in(1639))  ")
					.append(" 			where t.tpid = :tpId ");
			// ptp is inner-joined on COALESCE(ptpid, tpid), so a TP without a parent still returns
			// a row joined to itself, while a ptpid with no tp row returns nothing. FEC_TYPE takes
			// the tunnel's FEC type when present. Otherwise it uses the TP's own parameter 421
			// value from a row whose CONNECTIONID is not -1.
			connectionEndPointDetailsQuery = queryBuilder.toString();
		}

		return connectionEndPointDetailsQuery;
	}

	/**
	 * Method to get the query for the first server connection id of a connection
	 * 
	 * @return protectedConnectionIdQuery
	 */
	public static String getProtectedConnectionId() {
		// Selects the serverconnid of a connserverrelation row with serverrelationship 0 for the
		// connection bound as :connid. The result is empty when the connection has no such
		// relation.
		if (protectedConnectionIdQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// FETCH FIRST 1 ROWS ONLY caps the result at one row even when several relations
			// exist.
			queryBuilder.append("select serverconnid from connserverrelation   ")
					.append("            where serverrelationship = 0 and connectionid=:connid ")
					.append("            fetch first 1 rows only ");
			protectedConnectionIdQuery = queryBuilder.toString();
		}
		return protectedConnectionIdQuery;
	}

}

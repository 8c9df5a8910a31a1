/*
 * Holds the SQL text for the bulk reads that assemble connection details: connection rows, routes,
 * switch and protection data, lower and server connections, external-network edge points, endpoint
 * rate qualifiers, line-mode profiles and ASON groupings. Each query lives in a private static
 * field. Every getter except the MC one builds its string the first time it is called and returns
 * that same string on later calls. The MC query is set once in the static block. Two queries only
 * return uuids listed in top_temp_string, so that table must hold the wanted uuids before they
 * run.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

public class ConnectionDetailsBulkRetrievalQueries {
	/**
	 * Cached query text; stays null until its getter first runs, and is never reset afterwards.
	 */
	private static String networkConnectionsBulkQuery;
	private static String routeBulkQuery;
	private static String switchControlinBulk;
	private static String switchObjects;
	private static String lowerConnectionsBulk;
	private static String eneBulkQuery;
	private static String mcBulkConnectionsQuery;
	private static String layerProtocolQualifierForEndPoints;
	private static String asonConnectionIds;
	private static String lineModeProfileDataQuery; 
	private static String mpConnectionDataQuery;
	private static String switchObjectsForCp;
	private static String immediateServerConnectionsBulk;
	private static String nmlUsedLowerConnectionsBulk;
	private static String lowerConnectionDetailsBulk;

	static {
		// Built eagerly here rather than lazily, so getMcBulkConnectionsQuery needs no null check
		// and never returns null.
		mcBulkConnectionsQuery = " select uuid connection_uuid, identifier connectionid, a1tpid, z1tpid, A2TPID, Z2TPID from tapi_connection_uuid_fdn_mapper"
				+ " where layerrate = 'MC' ";
	}
	/**
	 * Builds a CTE that resolves each mapped network connection to one row of TAPI-facing values,
	 * then selects only the output columns from it. The join to top_temp_string limits rows to
	 * connections whose uuid is listed there.
	 */
	public static String getNetworkConnectionsBulkQuery() {
		if(networkConnectionsBulkQuery == null) {
			StringBuilder query = new StringBuilder();

			// The LAYERRATENAME CASE is checked in order, so the prefix tests decide the result.
			// For example 'otu4' becomes 'OCH' and 'odu2' becomes 'ODU'. An upper-cased 'OTSIGTU…'
			// name becomes 'OTSiA' only because that test comes before 'OTSI%', which it would
			// also match. The otu/odu/dsr tests compare case-sensitively, while the OTSi tests
			// upper-case first. LAYERPROTOCOL has no ELSE, so rates outside otu/odu/dsr yield
			// null.
			query.append(" with  tapi_connection as (       ")
					.append(" \t\t\t \tselect  ('connection-nc'||nc.connectionid||'-'||lrm.LAYERRATENAME) as CONNECTION_FDN, mapper.uuid as CONNECTION_UUID,         ")
					.append("               (case when lrm.LAYERRATENAME like 'otu%' then 'OCH'           ")
					.append(" \t\t\t \twhen lrm.LAYERRATENAME like 'odu%' then 'ODU'         \t\t\t\t\t\t\t\t\t\t\t ")
					.append("               when lrm.LAYERRATENAME like 'dsr%' then 'DSR'           ")
					.append("               when upper(lrm.LAYERRATENAME) like 'OTSIGTU%' then 'OTSiA'           ")
					.append("               when upper(lrm.LAYERRATENAME) like 'OTSI%' then 'OTSi'           ")
					.append("               else upper(lrm.LAYERRATENAME)          ")
					.append("               END) as LAYERRATENAME, sliceobj.SLICEID,         ")
					.append("               (case when lrm.LAYERRATENAME like 'otu%' then 'OCH'           ")
					.append(" \t\t\t \twhen lrm.LAYERRATENAME like 'odu%' then 'ODU'           ")
					.append(" \t\t\t \twhen lrm.LAYERRATENAME like 'dsr%' then 'DSR'           ")
					.append(" \t\t\t \tEND) as LAYERPROTOCOL,           ").append(" \t\t\t \t( select (case       ")
					.append(" \t\t\t \twhen so.nextorderid =0 and so.ordertype = 5 and nc.connectionstate != 9       ")
					.append(" \t\t\t \tthen '3'      ")
					.append(" \t\t\t \twhen so.nextorderid =0 and so.ordertype = 3       ")
					.append(" \t\t\t \tthen '5'       ").append(" \t\t\t \twhen nc.connectionstate in (8,14)       ")
					.append(" \t\t\t \tthen '3'       ")
					.append(" \t\t\t \twhen nc.connectionstate in (2,3,4,5,6,7,12,13)        ")
					.append(" \t\t\t \tthen '2'       ")
					.append(" \t\t\t \twhen nc.connectionstate in (0,1,10,11)       ")
					.append(" \t\t\t \tthen '1'       ").append(" \t\t\t \telse '4'       ")
					.append(" \t\t\t \tend) lifecyclestate from  serviceorder so where so.connectionid =nc.connectionid order by orderid desc fetch first row only) as LIFECYCLE_STATE, (case when asonconnec.OPERATIONALSTATE is null then conalinfo.OPERATIONALSTATE else (case when asonconnec.OPERATIONALSTATE = 1 then 0 when asonconnec.OPERATIONALSTATE = 0 then 1 end) end ) as OPERATIONAL_STATE, nc.CONNECTIONDIRECTION, nc.connectionstate,         ")
					.append(" \t\t\t \tnc.connectionname, nc.connectionrate, nc.connectionid, nc.EFFECTIVERATE, nc.serviceconnection,          ")
					.append(" \t\t\t \tnc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, link.uuid supported_client_link,     ")
					.append(" \t\t\t \tsliceobj.SLICEID as SLICE_ID, asontrail.DEFAULTREROUTING, asonsnc.PRIORITY, asontrail.DEFAULTREVERSIONMODE,      ")
					.append(" \t\t\t    mapper.a1tpid srctp1_tpid, mapper.z1tpid sinktp1_tpid, mapper.a2tpid srctp2_tpid, mapper.z2tpid sinktp2_tpid        ")
					.append("               from TAPI_CONNECTION_UUID_FDN_MAPPER mapper   ")
					.append("               join top_temp_string temp on temp.name = mapper.uuid   ")
					.append("               inner join  NETWORKCONNECTION nc  on nc.connectionid = mapper.identifier and nc.reservedby <> 1 ")
					.append("               inner join layerratemap lrm on lrm.LAYERRATEVALUE = nc.CONNECTIONRATE   ")
					.append("               and mapper.fdn = ('connection-nc'||nc.connectionid||'-'||lrm.LAYERRATENAME) ")
					.append("               left join tapi_link_uuid_fdn_mapper link on (link.identifier = mapper.identifier and case when mapper.layerrate = link.layerrate then 0 else 1 end =1) ")
					.append("               left join ASON_SNC asonsnc on (asonsnc.BELONGTRAILID = nc.SDHCONNECTIONID)      ")
					.append("               left join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid    ")
					.append(" \t\t\t \tleft join SliceIdAssignedObjects sliceobj on (sliceobj.ENTITYID = nc.connectionid)          ")
					.append("               left join topologicallink tl on (tl.ncid = nc.connectionid)       ")
					.append("                   left join ason_connec asonconnec on (tl.nprtlid = asonconnec.connectid)       ")
					.append(" \t\t\t \t    left join CONNECTIONALARMINFO conalinfo on (conalinfo.connectionid = nc.connectionid)   )             ")
					.append("               select  CONNECTION_FDN,supported_client_link,   ")
					.append(" \t\t\t \tCONNECTION_UUID, LAYERRATENAME,LAYERPROTOCOL,                              ")
					.append(" \t\t\t \tOPERATIONAL_STATE, CONNECTIONDIRECTION, connectionstate,connectionname, connectionrate, connectionid, EFFECTIVERATE, serviceconnection,   PROTECTIONTYPE,    ")
					.append(" \t\t\t    SLICE_ID, LIFECYCLE_STATE,  srctp1_tpid,  sinktp1_tpid,  srctp2_tpid,  sinktp2_tpid    ")
					.append(" \t\t\t \tfrom tapi_connection   ");

			// Cached so the long builder chain runs once; callers must not expect a fresh string
			// per call.
			networkConnectionsBulkQuery = query.toString();
		}
		return networkConnectionsBulkQuery;
	}

	/**
	 * The routes CTE expands each connection into route components with resolved endpoints and
	 * node types. ason_routes adds ASON role and server data for components that have an
	 * asontccrte row. The final select merges the two per connection. Only route component types
	 * 1, 2, 10, 11, 12, 15 and 16 are kept.
	 */
	public static String getRouteBulkQuery() {
		if(routeBulkQuery == null) {
			StringBuilder query = new StringBuilder();
			query.append("WITH routes AS (\t");
			query.append("\tSELECT rcomp.asontccomponentid, RCOMP.srctpid CONNECTION_ENDPOINT1, RCOMP.SINKTPID CONNECTION_ENDPOINT2,\t");
			// srcctp is joined on this same SRCTPID, so the first test always holds and the choice
			// rests on tptype: tptype 1 reports the parent ptpid, and anything else reports the tp
			// itself.
			query.append("\tCASE WHEN RCOMP.SRCTPID = srcctp.tpid AND srcctp.tptype = 1 THEN srcctp.ptpid ELSE srcctp.tpid END AS Node_Edge_point1,\t");
			query.append("\tCASE WHEN RCOMP.SINKTPID = sinkctp.tpid AND sinkctp.tptype = 1 THEN sinkctp.ptpid ELSE sinkctp.tpid END AS Node_Edge_point2,\t");
			// An end node whose productname is exactly 'External Network' is reported as type 2;
			// all others are type 1.
			query.append("\tCASE srcnode.productname WHEN 'External Network' THEN 2 ELSE 1 END srcnode1_nnetype,\t");
			query.append("\tCASE sinknode.productname WHEN 'External Network' THEN 2 ELSE 1 END sinknode1_nnetype,\t");
			query.append("\tsrcctp.tpid srcctpid, sinkctp.tpid sinkctpid, ncc.connectionid, nc.connectionrate, nc.sdhconnectionid,\t");
			// Prefers the card name of the parent PTP and falls back to the CTP's own card name
			// when the parent has none.
			query.append("\tCOALESCE(srcptp.tpcardname, srcctp.tpcardname) AS CEP1CARDNAME,\t");
			query.append("\tCOALESCE(sinkptp.tpcardname, sinkctp.tpcardname) AS CEP2CARDNAME,\t");
			query.append("\trcomp.lccomponentid, rcomp.serverid, rcomp.nccomponentid, rcomp.routecomponentid, rcomp.routeprotectiontype,\t");
			query.append("\trcomp.ROUTESEQUENCE, srcctp.effectiverate SRCCTP_EFFECTIVERATE, sinkctp.effectiverate SINKCTP_EFFECTIVERATE,\t");
			query.append("   srcctp.ptpid as srcptpid,sinkctp.ptpid as sinkptpid\t");
			query.append("\tFROM networkconnection nc\t");
			query.append("\tINNER JOIN nccomponent ncc ON nc.connectionid = ncc.connectionid ");
			query.append("\tINNER JOIN routecomponent rcomp ON rcomp.NCCOMPONENTID = ncc.NCCOMPONENTID\t");
			query.append("\tINNER JOIN tp srcctp ON srcctp.tpid = RCOMP.SRCTPID\t");
			query.append("\tINNER JOIN tp sinkctp ON sinkctp.tpid = RCOMP.SINKTPID\t");
			query.append("\tINNER JOIN ason_ne srcnode ON srcnode.wdmnodehandle = srcctp.neid\t");
			query.append("\tINNER JOIN ason_ne sinknode ON sinknode.wdmnodehandle = sinkctp.neid\t");
			// COALESCE lets a tp with no parent ptpid join to itself, so srcptp is found whenever
			// srcctp exists.
			query.append("\tLEFT JOIN tp srcptp ON srcptp.tpid = COALESCE(srcctp.ptpid, srcctp.tpid)\t");
			query.append("\tLEFT JOIN tp sinkptp ON sinkptp.tpid = COALESCE(sinkctp.ptpid, sinkctp.tpid)\t");
			query.append("\tWHERE rcomp.ROUTECOMPONENTTYPE IN (1,2,10,11,12,15,16)),\t");

			query.append("ason_routes AS (\t");
			// For server type 2 the server id refers to a networkconnection's sdhconnectionid, so
			// it is translated to that connection's connectionid. For other types asonserverid is
			// used as is.
			query.append("\tSELECT CASE WHEN acc.asonservertype = 2 THEN asonserver.connectionid ELSE acc.asonserverid END AS server_connectionid,\t");
			query.append("\tr.connectionid, acc.asonrterole, acc.asonservertype, acc.asonserverrate, r.routeprotectiontype\t");
			query.append("\tFROM routes r\t");
			query.append("\tLEFT JOIN asontccrte acc ON acc.asontccid = r.asontccomponentid\t");
			// For types other than 2 the join key becomes -2, so asonserver is only consulted for
			// type-2 servers.
			query.append("\tLEFT JOIN networkconnection asonserver ON asonserver.sdhconnectionid = CASE WHEN acc.asonservertype = 2 THEN acc.asonserverid ELSE -2 END ");
			// Requiring a non-null role drops routes with no asontccrte match, so this left join
			// acts like an inner join.
			query.append("\tWHERE acc.asonrterole IS NOT NULL)\t");

			query.append("SELECT rt.connectionid, rt.routecomponentid, rt.nccomponentid, ason.asonrterole, ason.asonserverrate, ason.server_connectionid asonserverid, rt.CONNECTION_ENDPOINT1,\t");
			query.append("rt.CONNECTION_ENDPOINT2,rt.Node_Edge_point1, rt.Node_Edge_point2, ");
			// The route's own protection type wins unless it is null or the ASON server is type 2,
			// in which case the ASON value is used.
			query.append("CASE WHEN (rt.routeprotectiontype IS NULL OR ason.asonservertype = 2)\t");
			query.append("THEN ason.routeprotectiontype ELSE rt.routeprotectiontype END AS routeprotectiontype,\t");
			query.append("rt.srcnode1_nnetype,rt.sinknode1_nnetype,rt.srcctpid,rt.sinkctpid,rt.CEP1CARDNAME,rt.CEP2CARDNAME,rt.lccomponentid,rt.asontccomponentid,\t");
			query.append("rt.connectionrate,rt.srcptpid,rt.sinkptpid, SRCCTP_EFFECTIVERATE as srcEffectiverate, SINKCTP_EFFECTIVERATE as sinkEffectiverate  ");

			query.append("FROM routes rt\t");
			// Matches on connectionid alone, so a connection with two ason_routes rows returns
			// each of its route rows twice, once per ASON row.
			query.append("LEFT JOIN ason_routes ason ON ason.connectionid = rt.connectionid AND ason.asonrterole IS NOT NULL\t");
			// Drops rate-100 route rows whose endpoints pair an OCH-prefixed rate with 'OTSI' in
			// either direction. For example an 'OCH…'→'OTSI' hop on a rate-100 connection is
			// excluded, while the same hop on another rate is kept.
			query.append("WHERE NOT (rt.connectionrate = 100 AND ( ( SRCCTP_EFFECTIVERATE LIKE 'OCH%' AND SINKCTP_EFFECTIVERATE = 'OTSI' ) OR ");
			query.append("( SRCCTP_EFFECTIVERATE = 'OTSI' AND SINKCTP_EFFECTIVERATE LIKE 'OCH%' ))) ");
			// Ordering by component and then ROUTESEQUENCE lets a reader consume each component's
			// hops in route order.
			query.append("ORDER BY rt.nccomponentid, rt.ROUTESEQUENCE\t");

			routeBulkQuery = query.toString();
		}

		return routeBulkQuery;
	}

	/**
	 * Returns one row per distinct combination of connection, reroute/reversion settings,
	 * protection-switch state and active switch command. Every networkconnection appears, because
	 * all joins are left joins. Output is ordered by connectionid so rows for one connection are
	 * adjacent.
	 */
	public static String getSwitchControlinBulk(){
		if(switchControlinBulk == null) {
			StringBuilder query = new StringBuilder();
			
			query.append("  select distinct nc.connectionid, asontrail.DEFAULTREROUTING, asonsnc.PRIORITY,    ")
					.append(" \t\t\tnc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, asontrail.DEFAULTREVERSIONMODE, pse.SWITCHREASON,pse.activeunit, sv.ACTIVECMD  ")
					.append(" \t\t\tfrom networkconnection nc left join ASON_SNC asonsnc on (asonsnc.BELONGTRAILID = nc.SDHCONNECTIONID)    ")
					.append("             left join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid  ")
					.append(" \t\t\tleft join ASON_SNC asonsnc2 on (asonsnc2.BELONGTRAILID = nc.SDHCONNECTIONID) ")
					.append("\t\t\tleft JOIN OTNPSEDATA pse ON (pse.OTNNCID=nc.CONNECTIONID) ")
					.append("\t\t\tleft JOIN SWITCH_VIEW sv ON sv.belongtrailid=asontrail.trailid and sv.active in (1,2,3,4,6,7,9,10,13,14)  ")
					.append("\t\t\torder  by nc.connectionid  ");

			switchControlinBulk = query.toString();
		}

		return switchControlinBulk;
	}
	
	/**
	 * Links protection-switch data to the connections whose route components use an SNC touching
	 * the PSE's reliable tp. It then picks the tp currently carrying traffic as the selected CEP.
	 */
	public static String getSwitchObjects(){
		if(switchObjects == null){
			StringBuilder query = new StringBuilder();
			query.append("    \t\t\tselect distinct  ncc.connectionid connectionid ,PSE.SWITCHREASON, SNCCOMP.sncid, PSE.WORKINGPTPNAME,PSE.PROTECTIONPTPNAME,    ")
					.append(" \t\t\t \t\t\t \t\tsncparams.parametername, sncparams.parametervalue, PSE.ACTIVEUNIT,  ")
					.append(" \t\t\t                   tp.tpid selectedcep, pse.otnreliabletpid, pse.position  ")
					.append(" \t\t\t                   from OTNPSEDATA PSE      ")
					.append(" \t\t\t \t\t\t \t    inner join SNCCOMPONENT SNCCOMP on (pse.otnreliabletpid = SNCCOMP.srctp or  pse.otnreliabletpid = SNCCOMP.sinktp)     ")
					.append("                               inner join routecomponent rc on rc.snccomponentid = snccomp.snccomponentid      ")
					.append("                               inner join nccomponent ncc on ncc.nccomponentid = rc.nccomponentid ")
					.append(" \t\t\t \t\t\t \t\tleft join  SNCPARAMETERS sncPARAMS  on (SNCCOMP.sncid = sncPARAMS.sncid and sncPARAMS.parametername in(25))   ")
					.append(" \t\t\t                   inner join ason_ne n on n.neid = pse.nprcomponentneid ")
					.append("                                inner join tp tp on n.wdmnodehandle = tp.neid and (tp.tpnativename =   ")
					.append(" \t\t\t                   (case when PSE.ACTIVEUNIT is null or PSE.ACTIVEUNIT = 'MainRoute' or PSE.ACTIVEUNIT = 'Working' then PSE.workingtpnativename else PSE.PROTECTIONTPNATIVENAME end )  ")
					.append(" \t\t\t                    and tp.interfacename =  ")
					.append(" \t\t\t                   (case when PSE.ACTIVEUNIT is null or PSE.ACTIVEUNIT = 'MainRoute' or PSE.ACTIVEUNIT = 'Working' then PSE.WORKINGTPINTERFACENAME else PSE.PROTECTIONTPINTERFACENAME end))   ")
					.append(" \t\t\t \t\t\t\t  where PSE.OTNNCID = ncc.connectionid order by ncc.connectionid");

			switchObjects = query.toString();
		}
		return switchObjects;
	}
	
	/**
	 * Maps each mapped connection, through its nccomponents, route components and SNC components,
	 * to the lower-connection uuids of those SNCs. Results are ordered by connectionid.
	 */
	public static String getLowerConnectionsBulk() {
		if(lowerConnectionsBulk == null) {
			StringBuilder query = new StringBuilder();
			query.append(" select distinct cn.identifier connectionid, lc.uuid CONNECTION_UUID   ").
			append(" from tapi_connection_uuid_fdn_mapper cn  ").
			append(" join nccomponent ncc on ncc.connectionid = cn.identifier ").
			append(" join routecomponent rcc on rcc.nccomponentid = ncc.nccomponentid   ").
			append(" join snccomponent snc on rcc.snccomponentid = snc.snccomponentid  ").
			append(" join tapi_lowerconnection_uuid_fdn_mapper lc on snc.sncid = lc.identifier  ").
			append(" and lc.fdn like case when (upper(cn.layerrate) = 'OCH') then '%-'||'MC'  ").
			append(" when (upper(cn.layerrate) = 'OTSIG') then '%-'||'MC'   ").
			append(" when (upper(cn.layerrate) like 'OTU%') then '%-'||'MC'     ").
			append(" else  '%-'||upper(cn.layerrate)||'%' end order by connectionid      ");
			lowerConnectionsBulk=query.toString();
		}
		return lowerConnectionsBulk;
	}
	
	/**
	 * Finds, for each connection, the uuids of its server connections where serverrelationship is
	 * 0. The connection may sit on either side of the relation, as AGGREGATETRAILID or as
	 * connectionid.
	 */
	public static String getImmediateServerConnectionsBulk() {
		if(immediateServerConnectionsBulk == null) {
			StringBuilder query = new StringBuilder();
			// Collects rate-40 connections with a positive OMSP trail id, so a server of that kind
			// also contributes its OMSP trail's uuid.
			query.append("\twith omsptrails as (select connectionid, omsptrailid from networkconnection where omsptrailid is not null and omsptrailid > 0 AND connectionrate=40) ");
			query.append("\tselect distinct cu.uuid uuidlist, ");
			query.append("\tnc.connectionid, nc.connectionname, lmp.layerratename, nc.connectionrate, nc.connectionstate, nc.connectiontype ");
			query.append("\tfrom networkconnection nc ");
			query.append("\tjoin connserverrelation cr on nc.connectionid IN (cr.AGGREGATETRAILID,cr.connectionid) and cr.serverrelationship=0 ");
			query.append("\tjoin layerratemap lmp on lmp.layerratevalue = nc.connectionrate ");
			query.append("\tleft JOIN omsptrails o ON o.connectionid = cr.serverconnid ");
			// When the server has no omsptrails row, o.omsptrailid is null and only serverconnid
			// can match. Otherwise both the server and its OMSP trail produce a uuid row.
			query.append("\tjoin tapi_connection_uuid_fdn_mapper cu on cu.identifier IN (cr.serverconnid,o.omsptrailid) ");
			query.append("\torder by nc.connectionid ");
			immediateServerConnectionsBulk = query.toString();
		}
		return immediateServerConnectionsBulk;
	}
	
	/**
	 * Finds edge points facing external-network nodes and resolves the managed tp at the far end
	 * of each link-connection touching them.
	 */
	public static String getEneBulkQuery() {
		if(eneBulkQuery == null) {
			StringBuilder query = new StringBuilder();
			// Takes the tp on the external side of the nccomponent. If both ends are external
			// nodes, the CASE picks the source tp.
			query.append("            with filteredTp as (select case when node.wdmnodehandle=nc.srcneid then nc.srctpid else nc.sinktpid end TPID from ason_ne node join");
			query.append("\t\t\tnccomponent nc on node.productname = 'External Network' and node.wdmnodehandle in (nc.srcneid,nc.sinkneid)),");
			// For each lcc touching that tp, other than rate 200, reports the opposite end.
			// DISTINCT removes repeats when several components share an edge tp.
			query.append("\t\t\tmanagedtp as (select distinct case when ftp.tpid=lc.srctp then lc.sinktp else lc.srctp end ETPID,TPID from filteredTp ftp join");
			query.append("\t\t\tlcc lc on ftp.tpid in (lc.srctp,lc.sinktp) and lc.lcrate<>200)");
			// MANAGEDPTP is the far tp's parent PTP, or the tp itself when it has no parent.
			query.append("\t\t\tselect mtp.TPID as ENEPTP,case when tp.ptpid is not null then tp.ptpid else tp.tpid end MANAGEDPTP,tp.tpid,tp.effectiverate,tp.tptype from managedtp mtp join");
			query.append("\t\t\ttp tp on tp.tpid=mtp.ETPID");
			eneBulkQuery = query.toString();
		}
		return eneBulkQuery;
	}
	
	public static String getMcBulkConnectionsQuery(){
		return mcBulkConnectionsQuery;
	}
	
	/**
	 * Produces a tp-to-rate mapping from two sources, merged with UNION, which also drops
	 * duplicate pairs. FlexClientRate PTPs of type 0 take their rate from tpparameters 690 when
	 * that row has a connection. Endpoints of rate-200 connections with a DSR or FlexClientRate
	 * rate take the rate of their parent PTP.
	 */
	public static String getLayerProtocolQualifierForEndPoints() {
		if(layerProtocolQualifierForEndPoints == null) {
			StringBuilder query = new StringBuilder();
			query.append("with ptps as(select tpid, effectiverate from tp where tptype =0 and effectiverate ='FlexClientRate') ");
			query.append("select ptp.tpid as TPID,tparam.networkparametervalue as EFFECTIVERATE from ptps ptp  ");
			query.append("join tpparameters tparam on ptp.tpid = tparam.tpid and tparam.parametername=690 and tparam.connectionid is not null ");
			query.append("union ");
			query.append("select tp.tpid as TPID, ptp.effectiverate as EFFECTIVERATE from networkconnection nc join ");
			query.append("nccomponent ncc on nc.connectionid = ncc.connectionid and nc.connectionrate =200 ");
			query.append("join tp tp on tp.tpid in (ncc.srctpid,ncc.sinktpid) and tp.effectiverate in ('DSR','FlexClientRate') ");
			// Inner join, so an endpoint with a null ptpid is left out of the second half.
			query.append("join tp ptp on tp.ptpid = ptp.tpid ");
			layerProtocolQualifierForEndPoints = query.toString();
		}
		return layerProtocolQualifierForEndPoints;
	}
	
	/**
	 * Returns category-1 rate-200 connections that share an ncgroupid with an ODU connection of
	 * another rate in categories 2 to 6. There is no DISTINCT on the outer select, so a DSR
	 * connection appears once per matching ODU group member.
	 */
	public static String getASONConnectionIds(){
		if(asonConnectionIds == null) {
			StringBuilder query = new StringBuilder();
			query.append("with filterdsrConnection as( ");
			query.append("select distinct ncgroupid, connectionid  from networkconnection nc where connectionrate=200 and ");
			query.append("connectioncategory=1 and ncgroupid is not null ) select conn.connectionid as DSR_CONN from filterdsrConnection conn ");
			query.append("join networkconnection nc on nc.ncgroupid=conn.ncgroupid and connectionrate <> 200 ");
			query.append("AND nc.effectiverate like 'ODU%' and nc.connectioncategory in (2,3,4,5,6)");
			asonConnectionIds = query.toString();
		}
		return asonConnectionIds;
    }
	
	/**
	 * Reads every row of LINE_MODE_PROFILES with no filter, aliasing columns to the names the
	 * result reader uses.
	 */
	public static String getLineModeProfileData(){
		if(lineModeProfileDataQuery == null) {
			StringBuilder query = new StringBuilder();
			query.append("select baseprofileid as PROFILE_ID , phaseencoding as PROFILE_PHASE_ENCODING, baudrate as BAUD_RATE, iprofileid as I_PROFILE_ID, linemodeprofileid as LINE_MODE_PROFILE_ID, FECTYPE  from LINE_MODE_PROFILES");
			lineModeProfileDataQuery = query.toString();
		}
		return lineModeProfileDataQuery;
	}
	
	/**
	 * Pairs each mapper uuid with its network connection id, limited to connection categories 1,
	 * 3, 4 and 6.
	 */
	public static String getMpConnectionData(){
		if(mpConnectionDataQuery == null) {
			StringBuilder query = new StringBuilder();
			query.append("select cuuid.uuid,nc.connectionid from tapi_connection_uuid_fdn_mapper  cuuid join networkconnection nc on cuuid.identifier=nc.connectionid and nc.connectioncategory in (1,3,4,6)");
			mpConnectionDataQuery = query.toString();
		}
		return mpConnectionDataQuery;
	}
	
	/**
	 * Resolves the tps involved in active switches of ASON trails. For each switch_view row in the
	 * listed active states, it returns the reliable tp and either the spare or main tp on that
	 * node. A tp matches by native name or relative name. Ordering by trail and then SNC groups
	 * each connection's switch rows together.
	 */
	public static String getSwitchObjectsForCp(){
		if(switchObjectsForCp == null) {
			StringBuilder query = new StringBuilder();
			query.append("             select distinct tp.tpid,tp.ptpid,tp.tptype,sv.endtype,sv.connintopid as SNCID,asv.ENDTOENDOTNTRAILID as connectionid,sv.active,sv.activecmd from ASON_TRAIL asv  ")
					.append("\t\t\t join switch_view sv on sv.belongtrailid=asv.trailid and sv.active in (1,2,3,4,6,7,9,10,13,14)")
					.append("\t\t\t join ason_ne ne on ne.associatednodeid=sv.nodeid")
					.append("\t\t\t join tp tp on tp.neid=ne.wdmnodehandle and (tp.tpnativename in (sv.reliabletp,case when sv.active in (2,6,10,14) then sv.sparetp else  sv.maintp end) ")
					.append("\t\t\t or tp.relativetpname in (sv.reliabletp,case when sv.active in (2,6,10,14) then sv.sparetp else  sv.maintp end)) order by asv.ENDTOENDOTNTRAILID, sv.connintopid asc");
			switchObjectsForCp = query.toString();
		}
		return switchObjectsForCp;
	}
	
	/**
	 * Returns detail rows for lower connections (SNCs) whose mapper uuid is listed in
	 * TOP_TEMP_STRING. Layer names are mapped with the same prefix rules as the network connection
	 * query, and the raw layer value is returned as connectionrate.
	 */
	public static String getLowerConnectionDetailsBulk(){
		if(lowerConnectionDetailsBulk == null) {
			StringBuilder query = new StringBuilder();
			query.append("  select  mapper.fdn as CONNECTION_FDN,  mapper.uuid as CONNECTION_UUID,    ")
					.append(" \t\t\t\t\t\t\t\t(case when lrm.LAYERRATENAME like 'otu%' then 'OCH'       ")
					.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t  when lrm.LAYERRATENAME like 'odu%' then 'ODU'       ")
					.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t  when lrm.LAYERRATENAME like 'dsr%' then 'DSR'      ")
					.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t  when upper(lrm.LAYERRATENAME) like 'OTSIGTU%' then 'OTSiA'       ")
					.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t  when upper(lrm.LAYERRATENAME) like 'OTSI%' then 'OTSi'       ")
					.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t  else upper(lrm.LAYERRATENAME) \t\t\t\t\t   ")
					.append(" \t\t\t\t\t\t\t\t\t\t\t\t\tEND) as LAYERRATENAME, upper(lrm.layerratename) AS EFFECTIVERATE, snc.layerrate AS connectionrate,    ")
					.append(" \t\t\t\t\t\t\t\t   SNC.SNCNAME as CONNECTIONNAME,    ")
					.append(" \t\t\t\t\t\t\t\t   srctp1.tpid srctp1_tpid, srctp1.tpnativename srctp1_tpnativename,    ")
					.append(" \t\t\t\t\t\t\t\t   sinktp1.tpid sinktp1_tpid, sinktp1.tpnativename sinktp1_tpnativename,      ")
					.append(" \t\t\t\t\t\t\t\t   srctp2.tpid srctp2_tpid, srctp2.tpnativename srctp2_tpnativename,      ")
					.append(" \t\t\t\t\t\t\t\t   sinktp2.tpid sinktp2_tpid, sinktp2.tpnativename sinktp2_tpnativename,      ")
					.append("                                     SNC.DIRECTIONALITY CONNECTIONDIRECTION    ")
					.append(" \t\t\t               from TAPI_LOWERCONNECTION_UUID_FDN_MAPPER mapper   ")
					.append(" \t\t\t                join TOP_TEMP_STRING temp on temp.name = mapper.uuid   ")
					.append(" \t\t\t\t\t\t\tjoin SNC SNC on mapper.identifier = snc.sncid   ")
					.append(" \t\t\t\t\t\t\tleft outer join SNCCOMPONENT SNCC1 on SNCC1.SNCID = SNC.SNCID  and SNCC1.SHAPECOMPONENTTYPE in (0,1,5,6)   ")
					.append(" \t\t\t\t\t\t\tleft outer join SNCCOMPONENT SNCC2 on ( SNCC2.SNCID = SNC.SNCID and SNCC2.SHAPECOMPONENTTYPE = 2 )    ")
					.append(" \t\t\t\t\t\t\tinner join LAYERRATEMAP lrm on lrm.layerratevalue = SNC.LAYERRATE    ")
					.append(" \t\t\t\t\t\t\tleft join tp srctp1 on sncc1.srctp=srctp1.tpid       ")
					.append(" \t\t\t\t\t\t\tleft join tp sinktp1 on sncc1.sinktp=sinktp1.tpid       ")
					.append(" \t\t\t\t\t\t\tleft join tp srctp2 on sncc2.srctp=srctp2.tpid       ")
					.append(" \t\t\t\t\t\t\tleft join tp sinktp2 on sncc2.sinktp=sinktp2.tpid      ");
			lowerConnectionDetailsBulk = query.toString();
		}

		return lowerConnectionDetailsBulk;
	}	
	
	/**
	 * Like the lower-connections query, but reaches lower connections through SNC groups. An SNC
	 * in use by the connection acts as a group id, and its member SNCs, those with a positive
	 * sncgroupid equal to it, are mapped to lower-connection uuids. The same layer-rate fdn
	 * pattern applies, for example '%-MC' for an OCH connection.
	 */
	public static String getNmlUsedLowerConnectionsBulk() {
		if(nmlUsedLowerConnectionsBulk == null) {
			StringBuilder query = new StringBuilder();
			query.append(" with nml_sncs as (select s.sncid,s.sncgroupid from snccomponent s where s.sncgroupid > 0) ").
			append(" select distinct cn.identifier connectionid, lc.uuid CONNECTION_UUID   ").
			append(" from tapi_connection_uuid_fdn_mapper cn  ").
			append(" join snccomponent snc on cn.identifier = snc.inuseconnectionid   ").
			append(" join nml_sncs n on n.sncgroupid = snc.sncid ").
			append(" join tapi_lowerconnection_uuid_fdn_mapper lc on n.sncid = lc.identifier  ").
			append(" and lc.fdn like case when (upper(cn.layerrate) = 'OCH') then '%-'||'MC'  ").
			append(" when (upper(cn.layerrate) = 'OTSIG') then '%-'||'MC'   ").
			append(" when (upper(cn.layerrate) like 'OTU%') then '%-'||'MC'     ").
			append(" else  '%-'||upper(cn.layerrate)||'%' end order by connectionid       ");
			nmlUsedLowerConnectionsBulk=query.toString();
		}

		return nmlUsedLowerConnectionsBulk;
	}
}

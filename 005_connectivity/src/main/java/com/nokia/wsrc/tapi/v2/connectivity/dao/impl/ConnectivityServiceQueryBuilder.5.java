package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * Builds the SQL query strings for connectivity service notifications, ENE
 * connection end points, Y-cable end points and the connection-to-TP-to-NE
 * lookup. The first three are built once and cached.
 */
@Component
@ConditionalOnProperty(name="tapiVersion",havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceQueryBuilder {

	/**
	 * Each cached query starts as null and is built on its first getter call. The getters are not
	 * synchronized, so concurrent first calls may each build the same text; the last assignment is
	 * kept.
	 */
	private String getConnectivityServiceDetailsForNotification;
	private String syncQueryForConnectionEndPointForENE;
	private String yCableForConnectivityServiceEndPoint;

	public String getConnectivityServiceDetailsForNotification() {
		if (this.getConnectivityServiceDetailsForNotification == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(" \t select distinct nc.connectionname,upper(layermap.LAYERRATENAME) as LAYERRATENAME,                  ");
			queryBuilder.append("\t \t nc.connectionid,nc.INVARIANTCONNID, nc.EFFECTIVERATE, ");
			queryBuilder.append("\t \tasontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE, asontrail.DEFAULTPRIORITY,                 ");
			queryBuilder.append("\t \tasonconnec.ASONADMSTATE, asonsnc.PRIORITY ,            ");
			// The parameter name read for REVERSIONMODE depends on DISPLAYPROTECTIONTYPE, and any
			// type not listed gives null. decode without a default is null on rows for other
			// parameters, so max() returns the single matching value.
			queryBuilder.append("\t \tcase  ");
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
			queryBuilder.append("\t    max(decode(           ");
			// HOLDOFFTIME depends on how many of the three hold-off parameters the connection has.
			// With 2 it takes clientHoldOffTime; with 1 it takes whichever of the three names this
			// row carries; with 0 or 3 the decode has no default and yields null. max() then keeps
			// the one non-null value across the grouped parameter rows.
			queryBuilder.append("\t \t\t\t (select count(*)as count from CONNECTIONPARAMETERS cpm where cpm.connectionid =conparm.connectionid and Connectionparametername in ('clientHoldOffTime','networkHoldOffTime','HoldOffTime') ),    ");
			// This scalar subquery must find at most one row whose name contains
			// clientHoldOffTime, otherwise the whole query raises an error.
			queryBuilder.append("\t \t\t\t  2,(decode(conparm.Connectionparametername,'clientHoldOffTime',(select cpm.CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS cpm where  cpm.connectionid =conparm.connectionid and Connectionparametername like '%clientHoldOffTime%'))),    ");
			queryBuilder.append("\t \t\t\t 1, decode(conparm.CONNECTIONPARAMETERNAME,'clientHoldOffTime',conparm.CONNECTIONPARAMETERVALUE,'networkHoldOffTime',conparm.CONNECTIONPARAMETERVALUE,           ");
			queryBuilder.append("\t \t\t\t\t\t\t\t'HoldOffTime',conparm.CONNECTIONPARAMETERVALUE))           ");
			queryBuilder.append("\t \t\t\t ) HOLDOFFTIME,      ");
			// This follows the same per-type selection as REVERSIONMODE, here for the
			// wait-to-restore parameter.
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
			queryBuilder.append("\t \t nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE, asontrail.backuproute as BACKUPROUTE                ");
			queryBuilder.append("\t \tfrom                       ");
			queryBuilder.append("\t \tnetworkconnection nc                       ");
			queryBuilder.append("\t \tleft join layerratemap layermap on (nc.CONNECTIONRATE = layermap.layerratevalue)                    ");
			queryBuilder.append("\t \tleft outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid                  ");
			queryBuilder.append("\t \tleft join ASON_SNC asonsnc on (asonsnc.BELONGTRAILID = nc.SDHCONNECTIONID)                 ");
			queryBuilder.append("\t \tleft join ASON_CONNEC asonconnec on (asonconnec.CONNECTID = nc.SDHCONNECTIONID)               ");
			queryBuilder.append("\t \tLEFT join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid )        ");
			// The caller must bind both :INVARIANTCONNID and :connectionid.
			queryBuilder.append("\t\t\t\t      \t\t\t\t\t\t \twhere   nc.INVARIANTCONNID = :INVARIANTCONNID and nc.connectionid=:connectionid  and             ");
			// LIKE is case-sensitive here. 'och' must match exactly, while the other names match
			// as prefixes. A connection with no layerratemap row gets null, falls to 0 and is
			// dropped, so that left join keeps no unmatched rows.
			queryBuilder.append("\t \t\t\t\tcase when ( layermap.LAYERRATENAME like 'och' or layermap.LAYERRATENAME like 'odu%' or layermap.LAYERRATENAME like 'dsr%' or layermap.LAYERRATENAME like 'otu%' or layermap.LAYERRATENAME like 'otsig%') then 1                     ");
			queryBuilder.append("\t \t\t\t\telse 0                     ");
			queryBuilder.append("\t \t\t\t\tend = 1           ");
			// Every non-aggregated select column must appear here. A column added to the select
			// list needs adding to this list too.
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

	public String getSyncQueryForConnectionEndPointForENE() {
		if (this.syncQueryForConnectionEndPointForENE == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// filteredtp keeps, for each nccomponent touching an 'External Network' node, the TP
			// on that node's side (the source TP when the node is the source, else the sink TP).
			queryBuilder.append("                                                   with filteredtp as (select distinct case when node.wdmnodehandle=nc.srcneid then nc.srctpid else nc.sinktpid end TPID from ason_ne node");
			queryBuilder.append(" \t\t\t                                        join nccomponent nc on node.productname = 'External Network' and node.wdmnodehandle in (nc.srcneid,nc.sinkneid)),");
			// The query follows each lcc from that TP to its opposite end and skips links with
			// lcrate 200.
			queryBuilder.append(" \t\t\t                                        filteredManagedtp as (select case when ftp.tpid=lc.srctp then lc.sinktp else lc.srctp end TPID,lc.lcrate from filteredtp ftp join lcc lc on lc.lcrate <> 200 and ftp.tpid in (lc.srctp,lc.sinktp))");
			// PTPID falls back to the TP's own id when it has no parent.
			queryBuilder.append(" \t\t\t                                        , managedENEDetail as (select ftp.tpid as ETPID,ftp.lcrate,case when tp.ptpid is not null then tp.ptpid else tp.tpid end as PTPID,tp.effectiverate,node.neid as nprcomponentneid from filteredManagedtp ftp join ");
			queryBuilder.append(" \t\t\t                                        tp tp on tp.tpid=ftp.tpid join ason_ne node on node.wdmnodehandle=tp.neid)");
			queryBuilder.append(" \t\t\t                                        select     ");
			// CEP_FDN1 is 'cepn' + NE id + ':' + rate + ':tptype-' + tptype + the getFDNforPorts
			// result. For example, NE 7 with tptype 3 gives 'cepn7:<rate>:tptype-3<port fdn>'.
			// Oracle treats a null part of || as empty, so a null rate still yields a string.
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t 'cepn'||managedtp.nprcomponentneid||':'||    ");
			// The branches are tried in order. A tptype-1 TP with a tptype-2 parent rate gets
			// 'parentRate|ownRate' before any layer-rate mapping applies.
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t case when (srctp.tptype =1 and (ftp.effectiverate is not null)) then ( (ftp.effectiverate )||'|'|| srctp.effectiverate)    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t when upper(Lmap.Layerratename) <> srctp.EFFECTIVERATE     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t then     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t case     ");
			// In LIKE, '_' matches any single character, so '%_OC%' needs one character before OC.
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t when upper(srctp.effectiverate) like '%_OC%' or upper(srctp.effectiverate) like '%STM%' or upper(srctp.effectiverate) like '%GBE%' or upper(srctp.effectiverate) like '%FC%' or upper(srctp.effectiverate) like '%OC-%' or upper(srctp.effectiverate) like '%FLEX%'    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t then 'DSR'      ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t when upper(srctp.effectiverate) like 'OCH'     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t then 'MC' ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t\t\t\t\t\t\t\twhen upper(srctp.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp.tpid)  ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t\t else upper(Lmap.Layerratename)    ");
			// The query reaches these outer branches when the mapped name equals the TP rate or
			// the comparison is null.
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t\t end   when upper(srctp.effectiverate) like 'OCH' then 'MC'  ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t\t\t\t\t\t\t when upper(srctp.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(srctp.tpid)  ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t else upper(Lmap.Layerratename)    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t end    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t||':tptype-'||srctp.tptype||(select getFDNforPorts(managedtp.nprcomponentneid,srctp.tpid,srctp.tptype) from dual)     ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t\t as CEP_FDN1, ");
			queryBuilder.append(" \t\t\t                                             srctp.tpid as srctp_tpid,    ");
			queryBuilder.append(" \t\t\t\t\t\t \t\t\t \t\t\t \t    case when srctp.ptpid is null then srctp.tpid else srctp.ptpid end srctp_ptpid");
			queryBuilder.append(" \t\t\t                                           from managedENEDetail  managedtp ");
			queryBuilder.append(" \t\t\t                                           left join Layerratemap lmap on (managedtp.lcrate = Lmap.Layerratevalue)");
			queryBuilder.append(" \t\t\t                                           left join tp srctp on (srctp.tpid = managedtp.etpid)");
			// Only a tptype-2 parent joins here. For other parents the ftp columns stay null.
			queryBuilder.append(" \t\t\t                                           left join tp ftp on (ftp.tpid = managedtp.ptpid) and ftp.tptype=2");
			this.syncQueryForConnectionEndPointForENE = String.valueOf(queryBuilder);
		}
		return this.syncQueryForConnectionEndPointForENE;
	}

	public String getYCableForConnectivityServiceEndPoint() {
		if (this.yCableForConnectivityServiceEndPoint == null) {
			StringBuilder queryBuilder = new StringBuilder();
			// Each of the four port parameter values is a TP id. A child CTP with the same
			// effective rate replaces the port's own id, and several matching children give one
			// row each.
			queryBuilder.append(" with CONNECTIVITY_SERVICE_END_POINT as(   ");
			queryBuilder.append("  select distinct  ");
			queryBuilder.append("  case when ctp.tpid is null then tp.tpid ");
			queryBuilder.append(" \t  else ctp.tpid  ");
			queryBuilder.append(" \t  end as tpid,  ");
			queryBuilder.append("  tp.tpdirection as TPDIRECTION, tp.effectiverate, tp.tpnativename as ptpnativename, node.userlabel ,   ");
			queryBuilder.append("  tpparams.NETWORKPARAMETERVALUE as adminState, tpparams1.NETWORKPARAMETERVALUE as TPPORTROLE,  ");
			queryBuilder.append("  case        ");
			// ODU and OTU rates both produce ':ODU' with tptype 0. For example, NE 5 with rate
			// 'OTU4' gives 'sipn5:ODU' + getFDNforPorts(5, tpid, 0). Other rates use 'DSR' and the
			// TP's own tptype.
			queryBuilder.append(" \t when (tp.effectiverate like 'ODU%')      ");
			queryBuilder.append(" \t then 'sipn'||node.neid||':'||'ODU'||(select getFDNforPorts(node.neid, tp.tpid, 0) from dual )        ");
			queryBuilder.append(" \t when (tp.effectiverate like 'OTU%')       ");
			queryBuilder.append(" \t then 'sipn'||node.neid||':'||'ODU'||(select getFDNforPorts(node.neid, tp.tpid, 0) from dual )  ");
			queryBuilder.append(" \t else 'sipn'||node.neid||':'||'DSR'||(select getFDNforPorts(node.neid, tp.tpid, tp.tptype) from dual)                 ");
			queryBuilder.append("    end as serviceIntefacePointFdn, EndFec.USERPARAMETERVALUE as FEC_TYPE    ");
			queryBuilder.append("  from connectionparameters conparam  ");
			queryBuilder.append("  join tp tp on conparam.CONNECTIONPARAMETERVALUE = tp.tpid  ");
			queryBuilder.append("  left join tp ctp on(tp.tpid = ctp.ptpid and ctp.effectiverate = tp.effectiverate)  ");
			queryBuilder.append("  join ason_ne node on (node.wdmnodehandle = tp.neid)  ");
			queryBuilder.append("  LEFT OUTER join TPPARAMETERS tpparams on (tp.tpid = tpparams.TPID AND tpparams.PARAMETERNAME in(426))  ");
			queryBuilder.append("  LEFT OUTER join TPPARAMETERS tpparams1 on (tp.tpid = tpparams1.TPID AND tpparams1.PARAMETERNAME in(1639))  ");
			// FEC is read from the CTP when one exists, else from the port TP, and rows with
			// connectionid -1 are skipped.
			queryBuilder.append("  LEFT OUTER join TPPARAMETERS EndFec on (EndFec.TPID = COALESCE(ctp.tpid, tp.tpid)  AND EndFec.PARAMETERNAME in(421)   and EndFec.connectionid != -1 )   ");
			queryBuilder.append("  where  ");
			queryBuilder.append("  conparam.Connectionid = :CONNECTIONID and  ");
			// A connection with none of these four parameters returns no rows.
			queryBuilder.append("  conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort')  ");
			queryBuilder.append("  )  ");
			queryBuilder.append("  select distinct   ");
			queryBuilder.append("  tpid, TPDIRECTION,effectiverate, ptpnativename, userlabel ,   ");
			queryBuilder.append("  adminState, TPPORTROLE, serviceIntefacePointFdn, tapiServ.uuid serviceIntefacePointUUID, FEC_TYPE ");
			queryBuilder.append("  from CONNECTIVITY_SERVICE_END_POINT cs1  ");
			// When no mapper row matches the FDN, the UUID is null and the endpoint is still
			// returned.
			queryBuilder.append("  left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper tapiServ on (tapiServ.fdn = serviceIntefacePointFdn)   ");
			this.yCableForConnectivityServiceEndPoint = String.valueOf(queryBuilder);
		}
		return this.yCableForConnectivityServiceEndPoint;
	}

	/**
	 * This query is not cached and is rebuilt on every call. Rows are sorted by connectionid so
	 * each connection's rows are adjacent.
	 */
	public String connIdTpIdNeIdLccMap(){
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("     select distinct(ctp.servertpid) as ptpid, asonne.neid, t.tpnativename, nc.connectionid from lcc l ");
		queryBuilder.append("     join networkconnection nc on nc.connectionid = l.inuseconnectionid ");
		queryBuilder.append("     join layerratemap lrm on lrm.layerratevalue = nc.connectionrate and upper(LAYERRATENAME) like 'OT%' ");
		queryBuilder.append("     join tp t on t.tpid in (l.srctp,l.sinktp) ");
		queryBuilder.append("     join ason_ne asonne on t.neid = asonne.wdmnodehandle ");
		// The server TP is matched on the TP's parent id, or on its own id when it has no parent.
		queryBuilder.append("     join potentialctpids ctp on ctp.servertpid=COALESCE(t.ptpid,t.tpid) ");
		queryBuilder.append("     join subnode sn on sn.subnodeid = ctp.subneid ");
		// A subnode whose layer is null also fails this comparison and is excluded.
		queryBuilder.append("     where sn.layer != 'L0' order by nc.connectionid ");
		
		return queryBuilder.toString();
	}
	
}

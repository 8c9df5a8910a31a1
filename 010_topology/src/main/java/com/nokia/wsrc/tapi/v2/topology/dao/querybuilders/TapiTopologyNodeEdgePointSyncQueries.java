package com.nokia.wsrc.tapi.v2.topology.dao.querybuilders;

/**
 * Node edge point sync queries, one per NEP family, read by TapiNodeEdgePointSyncHelper. Each
 * query returns one row per candidate NEP of the termination points (tp) of the NE bound to
 * :p_nprneid, or of every NE when it is null, with the columns NODE_UUID, NODE_EDGE_POINT_UUID
 * (null when the FDN is not yet in the mapper table), NODE_EDGE_POINT_FDN, LAYERRATENAME,
 * CARDNAME, TPID, NepType, CONNECTIONRATE, TP_TYPE, TP_STATE, CARDMODE, TPNATIVENAME,
 * CEPLAYERRATENAME, MODEL and EFFECTIVERATE.
 *
 * The FDNs and node joins are the ones the NEP retrieval queries use, so a NEP written by the sync
 * is found again by them: photonic ports hang under the node 'n'||neid||'-PHOTONIC', shelf ports
 * (OCS, PHN) under the node of their shelf, card ports (transponder, protection) under the node of
 * their shelf/slot. An ODU row carries the generic 'ODU' FDN and the comma list of its ODU rates;
 * the helper splits it into the higher and lower order NEPs.
 */
public class TapiTopologyNodeEdgePointSyncQueries {

	private static String transponderClientNEPQuery;
	private static String transponderLineNEPQuery;
	private static String phnNEPQuery;
	private static String ocsNEPQuery;
	private static String photonicNEPQuery;
	private static String clientProtectionNEPQuery;

	private static final String TRANSPONDER_NEP_TYPE = "TRANSPONDER_PROTECTION_ALIEN_NEP";

	/** Cards whose ports have a node of their own (card or photonic node), not the shelf node. */
	private static final String CARD_NODE_LISTS = "'OPTICAL_TRANSPONDER_CARD_LIST','ALIEN_WAVE_LENGTH_CARDS','LINE_PROTECTION_CARD',"
			+ "'CLIENT_PROTECTION_CARD','PHOTONIC_CARD_LIST','WAVELITE_L0_CARDS'";

	/** Line side of a card: logical ports and the line, network and uplink ports. */
	private static final String LINE_PORT = "(c.tptype = 2 or c.tpnativename like '%-L%' or c.tpnativename like '%-NETWORK%' or c.tpnativename like '%-UPLINK%')";

	private static final String OCS_PORT = "(regexp_like(c.tpnativename, '^[a-zA-Z0-9]+-1-' || c.shelfinfo || '-' || c.sinfo || '-' || c.portinfo || '$') or c.sinfo in ('71','72'))";

	private static final String PHN_PORT = "(regexp_like(c.tpnativename, '^[a-zA-Z0-9]+-' || c.shelfinfo || '-' || c.sinfo || '-' || c.portinfo || '$') and c.sinfo not in ('71','72'))";

	/**
	 * Client ports of transponder, alien wavelength and line protection cards.
	 */
	public static String getTransponderClientNEPQuery() {
		if (transponderClientNEPQuery == null) {
			transponderClientNEPQuery = electricalNepQuery(
					cardIn("'OPTICAL_TRANSPONDER_CARD_LIST','ALIEN_WAVE_LENGTH_CARDS','LINE_PROTECTION_CARD'") + " and not " + LINE_PORT,
					"c.slotinfo", TRANSPONDER_NEP_TYPE, false);
		}
		return transponderClientNEPQuery;
	}

	/**
	 * Line and logical ports of transponder, alien wavelength and line protection cards.
	 */
	public static String getTransponderLineNEPQuery() {
		if (transponderLineNEPQuery == null) {
			transponderLineNEPQuery = electricalNepQuery(
					cardIn("'OPTICAL_TRANSPONDER_CARD_LIST','ALIEN_WAVE_LENGTH_CARDS','LINE_PROTECTION_CARD'") + " and " + LINE_PORT,
					"c.slotinfo", TRANSPONDER_NEP_TYPE, false);
		}
		return transponderLineNEPQuery;
	}

	/**
	 * Ports of the electrical shelves whose native name is type-shelf-slot-port (cards of the
	 * transponder, protection and photonic lists excepted).
	 */
	public static String getPHNNEPQuery() {
		if (phnNEPQuery == null) {
			phnNEPQuery = electricalNepQuery(PHN_PORT + " and not " + cardIn(CARD_NODE_LISTS), "c.shelfinfo", "PHN_NEP", false);
		}
		return phnNEPQuery;
	}

	/**
	 * Ports of the electrical shelves whose native name is type-1-shelf-slot-port, and the ports of
	 * the slots 71 and 72 (cards of the transponder, protection and photonic lists excepted).
	 */
	public static String getOCSNEPQuery() {
		if (ocsNEPQuery == null) {
			ocsNEPQuery = electricalNepQuery(OCS_PORT + " and not " + cardIn(CARD_NODE_LISTS), "c.shelfinfo", "OCS_NEP", false);
		}
		return ocsNEPQuery;
	}

	/**
	 * Client protection cards (OPSB and the like): one NEP per rate of the port, FDN from
	 * getFDNforPorts.
	 */
	public static String getClientProtectionNEPQuery() {
		if (clientProtectionNEPQuery == null) {
			clientProtectionNEPQuery = electricalNepQuery(cardIn("'CLIENT_PROTECTION_CARD'"), "c.slotinfo",
					"CLIENT_PROTECTION_NEP", true);
		}
		return clientProtectionNEPQuery;
	}

	/**
	 * Photonic card ports that carry an OMS (rate 40) or OS (rates 20, 30) connection or an OCH
	 * potential CTP (rate 230). CONNECTIONRATE is 'oms', 'os' or 'och'; the helper adds a virtual
	 * OCH NEP for 'oms' and a virtual OTS NEP for 'os'.
	 */
	public static String getPhotonicNEPQuery() {
		if (photonicNEPQuery == null) {
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(neTps());
			queryBuilder.append(", cand as ( select c.* from ne_tps c where c.tptype = 0 and ");
			queryBuilder.append(cardIn("'PHOTONIC_CARD_LIST','WAVELITE_L0_CARDS'")).append(" ) ");
			queryBuilder.append(", tps_with_links as ( ");
			queryBuilder.append(" select distinct case when t.ptpid is not null then t.ptpid else t.tpid end as tpid, ");
			queryBuilder.append(" case when lmap.layerratename = 'oms' then lmap.layerratename else null end as connectionrate ");
			queryBuilder.append(" from tp t join nccomponent nccomp on (nccomp.srctpid in (t.tpid, t.ptpid) or nccomp.sinktpid in (t.tpid, t.ptpid)) ");
			queryBuilder.append(" join networkconnection nc on nc.connectionid = nccomp.connectionid ");
			queryBuilder.append(" join layerratemap lmap on lmap.layerratevalue = nc.connectionrate ");
			queryBuilder.append(" where nc.connectionrate = 40 and t.tpstate <> 2 ");
			queryBuilder.append(" and (t.tpid in (select tpid from cand) or t.ptpid in (select tpid from cand)) ");
			queryBuilder.append(" union ");
			queryBuilder.append(" select distinct tpc.tpid, case when lmap.layerratename = 'os' then lmap.layerratename else null end as connectionrate ");
			queryBuilder.append(" from tp_connection tpc join networkconnection nc on nc.connectionid = tpc.ncid ");
			queryBuilder.append(" join layerratemap lmap on lmap.layerratevalue = nc.connectionrate ");
			queryBuilder.append(" where nc.connectionrate in (20, 30) and tpc.tpid in (select tpid from cand) ");
			queryBuilder.append(" union ");
			queryBuilder.append(" select distinct pots.servertpid as tpid, 'och' as connectionrate from potentialctpids pots ");
			queryBuilder.append(" where pots.ctprate = 230 and pots.servertpid in (select tpid from cand) ");
			queryBuilder.append(" ), nep_rows as ( ");
			queryBuilder.append(" select distinct c.tpid, c.tptype, c.tpstate, c.tpcardname, c.tpnativename, c.effectiverate, c.model, c.cardmode, ");
			queryBuilder.append(" c.nprcomponentneid, l.connectionrate, ");
			queryBuilder.append(" (select get_tapi_layerrate_v2(lmap.layerratename) from dual) as layerratename, ");
			queryBuilder.append(" 'nepn' || c.nprcomponentneid || ':' || case when upper(lmap.layerratename) like 'OCH%' then 'OCH' else upper(lmap.layerratename) end ");
			queryBuilder.append(" || (select getFDNforPorts(c.nprcomponentneid, c.tpid) from dual) as fdn ");
			queryBuilder.append(" from cand c join tps_with_links l on l.tpid = c.tpid ");
			queryBuilder.append(" join potentialctpids pots on pots.servertpid = c.tpid ");
			queryBuilder.append(" join layerratemap lmap on lmap.layerratevalue = pots.ctprate ");
			queryBuilder.append(" where upper(lmap.layerratename) <> 'OTS' ");
			queryBuilder.append(" ) ");
			queryBuilder.append(" select nodemapper.uuid as NODE_UUID, nepmap.uuid as NODE_EDGE_POINT_UUID, r.fdn as NODE_EDGE_POINT_FDN, ");
			queryBuilder.append(" r.layerratename as LAYERRATENAME, r.tpcardname as CARDNAME, r.tpid as TPID, 'PHOTONIC_NEP' as NepType, ");
			queryBuilder.append(" r.connectionrate as CONNECTIONRATE, r.tptype as TP_TYPE, r.tpstate as TP_STATE, r.cardmode as CARDMODE, ");
			queryBuilder.append(" r.tpnativename as TPNATIVENAME, r.layerratename as CEPLAYERRATENAME, r.model as MODEL, r.effectiverate as EFFECTIVERATE ");
			queryBuilder.append(" from nep_rows r ");
			queryBuilder.append(" join tapi_node_uuid_fdn_mapper nodemapper on nodemapper.fdn = 'n' || r.nprcomponentneid || '-PHOTONIC' ");
			queryBuilder.append(" left join tapi_node_edge_point_uuid_fdn_mapper nepmap on nepmap.fdn = r.fdn ");
			photonicNEPQuery = queryBuilder.toString();
		}
		return photonicNEPQuery;
	}

	/**
	 * The tps of the NE bound to :p_nprneid (every NE when null) with their shelf, slot and port
	 * parts: slotinfo '1/5' gives shelfinfo '1' and sinfo '5', and the port is what follows
	 * '-1-5-' in the native name ('X-1-5-3' gives '3'). Craft, management and similar ports,
	 * Y-cables and unassigned ports outside a group are left out.
	 */
	private static String neTps() {
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("with ne_tps as ( ");
		queryBuilder.append(" select t.tpid, t.ptpid, t.tptype, t.tpstate, t.tpcardname, t.tpnativename, t.slotinfo, t.effectiverate, t.tpprimaryrate, ");
		queryBuilder.append(" n.neid as nprcomponentneid, n.model, ");
		queryBuilder.append(" (select max(p.networkparametervalue) from tpparameters p where p.tpid = t.tpid and p.parametername = 797) as cardmode, ");
		queryBuilder.append(" substr(t.slotinfo, 1, instr(t.slotinfo, '/') - 1) as shelfinfo, substr(t.slotinfo, instr(t.slotinfo, '/') + 1) as sinfo, ");
		queryBuilder.append(" case when t.tpnativename like 'ODUP%/_%' escape '/' then substr(replace(t.tpnativename, '_', '-'), instr(replace(t.tpnativename, '_', '-'), '-', -1) + 1) ");
		queryBuilder.append(" else substr(t.tpnativename, instr(t.tpnativename, '-' || replace(t.slotinfo, '/', '-') || '-', -1) + length(t.slotinfo) + 2) end as portinfo ");
		queryBuilder.append(" from tp t join ason_ne n on n.wdmnodehandle = t.neid and n.model <> 'BBOX_NE' ");
		queryBuilder.append(" where t.tptype in (0, 2) and t.slotinfo is not null and t.tpcardname <> 'YCABLE' ");
		queryBuilder.append(" and not regexp_like(t.tpnativename, '-VA|-DCM|-BP|-FAN|-ETH|-CRAFT|-MNG|-PSU|PTF') ");
		queryBuilder.append(" and (t.tpstate <> 0 or exists (select 1 from tpgroup tpg where tpg.tpgroupid = t.tpgroupid and tpg.grouptype = 14)) ");
		queryBuilder.append(" and case when :p_nprneid is null then 1 when n.neid = :p_nprneid then 1 else 0 end = 1 ");
		queryBuilder.append(") ");
		return queryBuilder.toString();
	}

	/**
	 * True when the tp's card is in one of the TAPI_CARD_TYPES lists named by the keys.
	 */
	private static String cardIn(String cardKeys) {
		return "instr(',' || (select listagg(k.card_value, ',') within group (order by k.card_key) from tapi_card_types k where k.card_key in ("
				+ cardKeys + ")) || ',', ',' || c.tpcardname || ',') > 0";
	}

	/**
	 * NEPs of electrical ports: one row per non-ODU rate of the port (its potential CTP rates and
	 * primary rate), a DSR row for a client port without a DSR potential CTP whose card has
	 * eligible client rates, and one ODU row listing all ODU rates. The port must be eligible: an
	 * eligible-port row for its card ('Path' for a physical, 'Trail' for a logical port) or a
	 * rate 20 or 30 connection. Cards classified 'ExcludeL2Cards' are left out.
	 *
	 * @param familyPredicate which ports of ne_tps (alias c) belong to the family
	 * @param nodeSlot the column matched with the node's tpslotinfo
	 * @param nepType the NepType column value
	 * @param getFdnForPorts true to build the FDN with getFDNforPorts, false with shelf/slot/port
	 */
	private static String electricalNepQuery(String familyPredicate, String nodeSlot, String nepType,
			boolean getFdnForPorts) {
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append(neTps());
		queryBuilder.append(", cand as ( select c.* from ne_tps c where ").append(familyPredicate);
		queryBuilder.append(" and not exists (select 1 from tapi_card_classifier tcc where tcc.cardname = c.tpcardname and tcc.cardcategory = 'ExcludeL2Cards') ");
		queryBuilder.append(" and (exists (select 1 from cep_eligible_ports cep where cep.cardtype = c.tpcardname ");
		queryBuilder.append(" and cep.condition = case when c.tptype = 2 then 'Trail' else 'Path' end) ");
		queryBuilder.append(" or exists (select 1 from tp_connection tpc join base_networkconnection nc on nc.connectionid = tpc.ncid ");
		queryBuilder.append(" where tpc.tpid = c.tpid and nc.connectionrate in (20, 30))) ");
		queryBuilder.append("), tp_rates as ( ");
		queryBuilder.append(" select pots.servertpid as tpid, lmap.layerratename from potentialctpids pots ");
		queryBuilder.append(" join layerratemap lmap on lmap.layerratevalue = pots.ctprate where pots.servertpid in (select tpid from cand) ");
		queryBuilder.append(" union select c.tpid, lmap.layerratename from cand c join layerratemap lmap on lmap.layerratevalue = c.tpprimaryrate ");
		queryBuilder.append("), odu_rates as ( ");
		queryBuilder.append(" select r.tpid, listagg(distinct upper(r.layerratename), ',') within group (order by upper(r.layerratename)) as odurates from ( ");
		queryBuilder.append(" select tpid, layerratename from tp_rates ");
		queryBuilder.append(" union select tpc.tpid, lmap.layerratename from tpcomponent tpc join layerratemap lmap on lmap.layerratevalue = tpc.componentrate ");
		queryBuilder.append(" where tpc.tpid in (select tpid from cand) ");
		queryBuilder.append(" ) r where r.layerratename like 'odu%' group by r.tpid ");
		queryBuilder.append("), nep_rates as ( ");
		// Other layers, e.g. OTU4 or OTSiA, each under its own FDN.
		queryBuilder.append(" select distinct r.tpid, ");
		queryBuilder.append(" case when upper(r.layerratename) = 'OTSIG' then 'OTSIG' else (select get_tapi_layerrate_v2(r.layerratename) from dual) end as fdnrate, ");
		queryBuilder.append(" (select get_tapi_layerrate_v2(r.layerratename) from dual) as layerratename, ");
		queryBuilder.append(" (select get_tapi_layerrate_v2(r.layerratename) from dual) as ceplayerratename ");
		queryBuilder.append(" from tp_rates r where r.layerratename not like 'odu%' and upper(r.layerratename) not in ('OTS', 'OS', 'OCH') ");
		queryBuilder.append(" and r.layerratename <> 'not_applicable' ");
		queryBuilder.append(" union ");
		// DSR of a client port that has no DSR potential CTP.
		queryBuilder.append(" select c.tpid, 'DSR' as fdnrate, 'DSR' as layerratename, ");
		queryBuilder.append(" (select listagg(distinct cep.inputconnerate, ',') within group (order by cep.inputconnerate) from cep_eligible_ports cep ");
		queryBuilder.append(" where cep.cardtype = c.tpcardname and cep.inputconnrate in (200, 9999) and cep.condition = 'Path') as ceplayerratename ");
		queryBuilder.append(" from cand c where c.tptype = 0 and not ").append(LINE_PORT);
		queryBuilder.append(" and exists (select 1 from cep_eligible_ports cep where cep.cardtype = c.tpcardname and cep.inputconnrate in (200, 9999) and cep.condition = 'Path') ");
		queryBuilder.append(" and c.tpid not in (select pots.servertpid from potentialctpids pots where pots.ctprate in ");
		queryBuilder.append(" (select layerratevalue from layerratemap where layerratename like 'dsr%')) ");
		queryBuilder.append(" union ");
		// All ODU rates in one row under the generic ODU FDN.
		queryBuilder.append(" select o.tpid, 'ODU' as fdnrate, o.odurates as layerratename, o.odurates as ceplayerratename from odu_rates o ");
		queryBuilder.append("), nep_rows as ( ");
		queryBuilder.append(" select c.tpid, c.tptype, c.tpstate, c.tpcardname, c.tpnativename, c.effectiverate, c.model, c.cardmode, c.nprcomponentneid, ");
		queryBuilder.append(" c.slotinfo, c.shelfinfo, nr.layerratename, nr.ceplayerratename, ");
		if (getFdnForPorts) {
			queryBuilder.append(" 'nepn' || c.nprcomponentneid || ':' || nr.fdnrate || case when nr.fdnrate in ('DSR', 'ODU') ");
			queryBuilder.append(" then (select getFDNforPorts(c.nprcomponentneid, c.tpid) from dual) ");
			queryBuilder.append(" else (select getFDNforPorts(c.nprcomponentneid, c.tpid, c.tptype) from dual) end as fdn ");
		} else {
			queryBuilder.append(" 'nepn' || c.nprcomponentneid || ':' || nr.fdnrate || ':shelf-' || c.shelfinfo || ");
			queryBuilder.append(" case when c.tpnativename like 'ODU%/_%' escape '/' and (c.slotinfo like '%/71' or c.slotinfo like '%/72') then ':fslot-' else ':slot-' end ");
			queryBuilder.append(" || c.sinfo || ':card' || case when c.tptype = 2 then ':lport-' else ':port-' end || c.portinfo as fdn ");
		}
		queryBuilder.append(" from cand c join nep_rates nr on nr.tpid = c.tpid ");
		queryBuilder.append(") ");
		queryBuilder.append("select nodemapper.uuid as NODE_UUID, nepmap.uuid as NODE_EDGE_POINT_UUID, coalesce(nepmap.fdn, r.fdn) as NODE_EDGE_POINT_FDN, ");
		queryBuilder.append(" r.layerratename as LAYERRATENAME, r.tpcardname as CARDNAME, r.tpid as TPID, '").append(nepType).append("' as NepType, ");
		queryBuilder.append(" cast(null as varchar(20)) as CONNECTIONRATE, r.tptype as TP_TYPE, r.tpstate as TP_STATE, r.cardmode as CARDMODE, ");
		queryBuilder.append(" r.tpnativename as TPNATIVENAME, r.ceplayerratename as CEPLAYERRATENAME, r.model as MODEL, r.effectiverate as EFFECTIVERATE ");
		queryBuilder.append("from nep_rows r ");
		queryBuilder.append("join tapi_node_uuid_fdn_mapper nodemapper on nodemapper.neid = r.nprcomponentneid and nodemapper.tpslotinfo = ")
				.append(nodeSlot.replace("c.", "r.")).append(' ');
		// An ODU row stands for the NEPs the helper split it into ('nepnN:ODU4:...', 'nepnN:ODU:...'): one row per
		// stored one, under its own FDN, so that the helper keeps them.
		queryBuilder.append("left join tapi_node_edge_point_uuid_fdn_mapper nepmap on nepmap.fdn = r.fdn or (r.fdn like 'nepn%:ODU:%' ");
		queryBuilder.append(" and nepmap.identifier = to_char(r.tpid) and nepmap.fdn like 'nepn' || r.nprcomponentneid || ':ODU%') ");
		return queryBuilder.toString();
	}
}

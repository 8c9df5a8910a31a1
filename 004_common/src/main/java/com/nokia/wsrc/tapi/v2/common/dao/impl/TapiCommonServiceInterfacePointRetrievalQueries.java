/*
 * Supplies four SQL query strings that describe service interface points (SIPs) built from
 * terminating points (TPs) of network elements. Each getter builds its string on the first call
 * and caches it in a static field, so later calls return the same String. Two queries read SIPs
 * already stored in the UUID/FDN mapper table: one for a set of UUIDs staged in top_temp_string,
 * and one for a single :uuid. The other two start from a :tpid. They derive SIP candidates through
 * chains of WITH clauses, compute each candidate's FDN and join the mapper by that FDN to fetch
 * its UUID. Callers bind the named parameters and run the strings; no method here touches a
 * database.
 */
package com.nokia.wsrc.tapi.v2.common.dao.impl;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class TapiCommonServiceInterfacePointRetrievalQueries {

	/**
	 * Cache for the list query; it stays null until the first getter call builds it. Because the
	 * field is public, code that assigns null here forces the next call to rebuild the string, and
	 * any other value is returned as is.
	 */
	public static String serviceInterfacePointWithDetailsInList;
	/**
	 * Cache for the single-UUID detail query, filled lazily by
	 * getServiceInterfacePointDetailQuery. It is public, so the same rules as the list cache
	 * apply.
	 */
	public static String serviceInterfacePointDetail;
	/**
	 * Cache for the TP-based query; despite its name, getFilteredServiceInterfacePointListQuery is
	 * the getter that fills it.
	 */
	public static String serviceInterfacePointListForNotification;
	private static String ftpServiceInterfacePointForNotification;
	/**
	 * Cache for getServiceInterfacePointListQueryForCapability; it is private, so only that getter
	 * sets it.
	 */
	private static String serviceInterfacePointCapabilityListForNotification;
	
	/**
	 * Builds, on the first call only, a query for many SIPs at once: each mapper row whose uuid
	 * appears as a name in top_temp_string, joined to its TP, its network element and selected TP
	 * parameters. The string has no bind variables, so the UUID set is whatever top_temp_string
	 * holds when the caller runs it.
	 */
	public static String getServiceInterfacePointWithDetailsInList() {
		if (serviceInterfacePointWithDetailsInList == null) {
			final StringBuilder queryBuilder = new StringBuilder();
			// DISTINCT together with the GROUP BY below yields one row per combination of the
			// grouped columns, while the admin_state aggregate folds the parameter rows of tparams
			// and tparams1 within each group.
			queryBuilder.append("       SELECT distinct tp.TPID,ne.userlabel as NENAME,tp.tpnativename as TPNAME, tp.EFFECTIVERATE,tp.slotinfo, ");
				queryBuilder.append("         sip.layerprotocolqualifier as LAYERPROTOCOLQUALIFIER,");
				// Concatenates, per group, each distinct parametername|value|connectionid text,
				// comma separated. On a joined row the 1294 parameter (tparams1) wins over the 426
				// one (tparams) when both have values, and a row with neither adds nothing. For
				// example, a 1294 row with value 2 and connection 9 contributes 1294|2|9.
				queryBuilder.append("         listagg(distinct   ");
				queryBuilder.append("        case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
					queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid       ");
					queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
					queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end , ',')       ");
				// The ordering expression repeats the aggregated one, so the triples come out
				// sorted by their own text.
				queryBuilder.append("        within group (order by  case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
					queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid");
					queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
					queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end) as admin_state,    ");
				// The layer protocol is taken from the first name found in the qualifier, so the
				// order matters. OTSIGTunnel is tested before OTS, which it contains, so
				// 'OTSIGTunnel' maps to DIGITAL_OTN. 'OMS' maps to PHOTONIC_MEDIA, 'ODU2' maps to
				// ODU, and a qualifier matching none of these maps to DSR.
				queryBuilder.append("         CASE WHEN (REGEXP_INSTR(sip.layerprotocolqualifier,'OTSIGTunnel')!=0) then 'DIGITAL_OTN'       ");
					queryBuilder.append("		  when (REGEXP_INSTR(sip.layerprotocolqualifier,'OTU')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'ODU')!=0) then 'ODU'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OCH')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OTS')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OMS')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         else 'DSR'       ");
				queryBuilder.append("         END LAYERPROTOCOL,sip.uuid as SERVICE_INTERFACE_POINT_UUID,");
				queryBuilder.append("         sip.fdn as SERVICE_INTERFACE_POINT_FDN,");
				queryBuilder.append("         tparams2.NETWORKPARAMETERVALUE as PSD_MODE,");
				queryBuilder.append("         ne.model as NE_TYPE,tp.capability,tp.tpcardname as cardname,tp.frequency, tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE");
      			queryBuilder.append("         from tapi_service_interface_point_uuid_fdn_mapper sip ");
      			// The inner join limits output to UUIDs staged there. A UUID listed twice
      			// duplicates the joined rows, but the grouping folds identical groups back into
      			// one.
      			queryBuilder.append("         join top_temp_string temp on temp.name = sip.uuid ");
				// This is an inner join, so a mapper row whose identifier matches no tp.tpid is
				// dropped. The network element is a left join, so NENAME and NE_TYPE are null when
				// no ason_ne row matches.
				queryBuilder.append("         join tp tp on sip.identifier=tp.tpid");
				queryBuilder.append("         left join ason_ne ne on (tp.neid = ne.wdmnodehandle)     ");
				// tparams and tparams1 take only parameter rows recorded at the TP's primary rate
				// and feed the admin_state aggregate. tparams2 (797, output as PSD_MODE) and
				// tparams3 (1639, output as TPPORTROLE) ignore the rate and are grouped columns. A
				// TP with several such rows therefore yields one output row per value.
				queryBuilder.append("         LEFT OUTER join TPPARAMETERS tparams on ((tp.tpid = tparams.TPID AND tparams.PARAMETERNAME in(426))  and tparams.layerrate = tp.tpprimaryrate)     ");
				queryBuilder.append("         LEFT OUTER join TPPARAMETERS tparams1 on ((tp.tpid = tparams1.TPID AND tparams1.PARAMETERNAME in(1294))  and tparams1.layerrate = tp.tpprimaryrate)  ");
				queryBuilder.append("         LEFT OUTER join tpparameters tparams2 on (tp.TPID = tparams2.TPID and tparams2.PARAMETERNAME = 797) ");
				queryBuilder.append("         left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) ");
				// Every selected column outside the LISTAGG must appear here, so a column added to
				// the select list needs the same addition to this GROUP BY.
				queryBuilder.append("        group by tp.TPID,ne.userlabel,tp.tpnativename, tp.EFFECTIVERATE,tp.slotinfo,sip.layerprotocolqualifier, sip.uuid ,sip.fdn,tparams2.NETWORKPARAMETERVALUE ,ne.model,tp.capability,tp.tpcardname,tp.frequency, tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE");
			// String.valueOf calls the builder's toString, so the cache holds a fixed String from
			// here on.
			serviceInterfacePointWithDetailsInList = String.valueOf(queryBuilder);
		}
		return serviceInterfacePointWithDetailsInList;
	}

	/**
	 * Uses the same projection as the list query but selects one SIP: instead of the
	 * top_temp_string join it filters on the bind variable :uuid, which the caller must supply.
	 * The string is built once and cached like the others.
	 */
	public static String getServiceInterfacePointDetailQuery() {
		if (serviceInterfacePointDetail == null) {
			final StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("        SELECT distinct tp.TPID,ne.userlabel as NENAME,tp.tpnativename as TPNAME, tp.EFFECTIVERATE,tp.slotinfo, ");
				queryBuilder.append("         sip.layerprotocolqualifier as LAYERPROTOCOLQUALIFIER,");
				queryBuilder.append("         listagg(distinct   ");
				queryBuilder.append("        case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
					queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid  ");
					queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
					queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end , ',')       ");
				queryBuilder.append("        within group (order by  case when tparams1.NETWORKPARAMETERVALUE IS not null     ");
					queryBuilder.append("        then tparams1.parametername||'|'||tparams1.NETWORKPARAMETERVALUE||'|'|| tparams1.connectionid ");
					queryBuilder.append("        when tparams.NETWORKPARAMETERVALUE is not null");
					queryBuilder.append("        then tparams.parametername||'|'||tparams.NETWORKPARAMETERVALUE||'|'|| tparams.connectionid else null end) as admin_state,    ");
				// Keep this mapping in step with the list query; the two queries differ only in
				// how the SIP rows are selected.
				queryBuilder.append("         CASE WHEN(REGEXP_INSTR(sip.layerprotocolqualifier,'OTSIGTunnel')!=0) then 'DIGITAL_OTN'       ");
					queryBuilder.append("		  when (REGEXP_INSTR(sip.layerprotocolqualifier,'OTU')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'ODU')!=0) then 'ODU'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OCH')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OTS')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         when (REGEXP_INSTR(sip.layerprotocolqualifier,'OMS')!=0) then 'PHOTONIC_MEDIA'       ");
					queryBuilder.append("         else 'DSR'       ");
				queryBuilder.append("         END LAYERPROTOCOL,sip.uuid as SERVICE_INTERFACE_POINT_UUID,");
				queryBuilder.append("         sip.fdn as SERVICE_INTERFACE_POINT_FDN,");
				queryBuilder.append("         tparams2.NETWORKPARAMETERVALUE as PSD_MODE,");
				queryBuilder.append("         ne.model as NE_TYPE,tp.capability,tp.tpcardname as cardname,tp.frequency, tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE as TPPORTROLE");
				queryBuilder.append("         from tapi_service_interface_point_uuid_fdn_mapper sip ");
				queryBuilder.append("         join tp tp on sip.identifier=tp.tpid");
				queryBuilder.append("         left join ason_ne ne on (tp.neid = ne.wdmnodehandle)     ");
				queryBuilder.append("          LEFT OUTER join TPPARAMETERS tparams on ((tp.tpid = tparams.TPID AND tparams.PARAMETERNAME in(426))  and tparams.layerrate = tp.tpprimaryrate)     ");
				queryBuilder.append("          LEFT OUTER join TPPARAMETERS tparams1 on ((tp.tpid = tparams1.TPID AND tparams1.PARAMETERNAME in(1294))  and tparams1.layerrate = tp.tpprimaryrate)  ");
				queryBuilder.append("         LEFT OUTER join tpparameters tparams2 on (tp.TPID = tparams2.TPID and tparams2.PARAMETERNAME = 797) ");
				queryBuilder.append("         left join TPPARAMETERS tparams3 on (tp.TPID = tparams3.TPID AND tparams3.PARAMETERNAME in(1639)) ");
				// Only the mapper row with this UUID is read, so the result is a single row unless
				// the 797 or 1639 parameter joins fan it out as in the list query.
				queryBuilder.append("         where sip.uuid=:uuid");
				queryBuilder.append("         group by tp.TPID,ne.userlabel,tp.tpnativename, tp.EFFECTIVERATE,tp.slotinfo,sip.layerprotocolqualifier, sip.uuid ,sip.fdn,tparams2.NETWORKPARAMETERVALUE ,ne.model,tp.capability,tp.tpcardname,tp.frequency,tp.TPDIRECTION,tparams3.NETWORKPARAMETERVALUE");
			serviceInterfacePointDetail = String.valueOf(queryBuilder);
		}
		return serviceInterfacePointDetail;
	}

	/**
	 * Builds a query that starts from one bound :tpid and finds every TP on the same network
	 * element sharing its shelf, slot and port suffix. Three alternative rules expand these TPs
	 * into SIP candidates with input rates. The query then derives each candidate's FDN and joins
	 * the UUID mapper by it. Output rows carry a comma-separated INPUTRATE list, and rows whose
	 * list ends up null are dropped.
	 */
	public static String getFilteredServiceInterfacePointListQuery() {
		if (serviceInterfacePointListForNotification == null) {
			final StringBuilder queryBuilder = new StringBuilder();

		// splittp keeps :tpid only if its tptype is 0 or 2 and it either has a tpgroup of
		// grouptype 14 or has tpstate 1. Without a match every later CTE is empty and the query
		// returns no rows.
		queryBuilder.append("           with splittp as (");
		queryBuilder.append("            select t.neid,slotinfo,tpnativename");
		queryBuilder.append("            from tp t  ");
		queryBuilder.append("            left join tpgroup tpg on tpg.tpgroupid = t.tpgroupid and tpg.grouptype=14 where t.tpid=:tpid and t.tptype in (0,2)  and    ");
		queryBuilder.append("            case when tpg.grouptype is not null then 1");
		queryBuilder.append("                 when t.tpstate=1 then 1");
		queryBuilder.append("                 else 0");
		queryBuilder.append("                 end =1 ");
		queryBuilder.append("            ),");
		queryBuilder.append("            split_tp as(");
		// Splits slotinfo at its first '/' and the native name at its last '-'. With slotinfo
		// '1/3' and name 'X-1-3-5', shelfinfo is '1', slinfo is '3' and portinfo is '5'.
		queryBuilder.append("            select t.neid,substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) as shelfinfo,substr(SLOTINFO,instr(SLOTINFO, '/')+1) as slinfo,substr(tpnativename,instr(tpnativename, '-',-1 )+1) as portinfo,");
		// ftpinfo is the name text after '-shelf-slot-'. Slotinfo '1/3' becomes '-1-3-', which is
		// found at position 2 of 'X-1-3-5'; 2 plus its length 5 gives position 7, so ftpinfo is
		// '5'. For the name 'X-1-3-5-2' it would be '5-2'.
		queryBuilder.append("            SUBSTR(t.tpnativename,INSTR(t.tpnativename,'-'|| REPLACE(t.slotinfo, '/', '-') || '-') + LENGTH('-'|| REPLACE(t.slotinfo, '/', '-') || '-')) as ftpinfo,tpnativename");
		queryBuilder.append("            from splittp t ");
		// filtered_tp pulls every TP of the same network element whose name ends with
		// '-shelf-slot-ftpinfo', such as any name ending in '-1-3-5', so sibling TPs of the bound
		// one take part. Null iscapconstrainedport and capability become 0, so later comparisons
		// see a number.
		queryBuilder.append("            )  , filtered_tp as ( select t.tpid,t.neid, t.ptpid,t.tptype,t.effectiverate,t.tpprimaryrate, t.equipid,t.tpcardname, t.tpstate, t.tpnativename,t.CLASSIFICATION, ");
		queryBuilder.append("            t.tpdirection,case when t.iscapconstrainedport is null then 0 else t.iscapconstrainedport end iscapconstrainedport,stp.shelfinfo,stp.slinfo,stp.portinfo,t.slotinfo,t.frequency, case when t.capability is null then 0 else t.capability end capability from tp t join");
		queryBuilder.append("            split_tp stp on t.neid=stp.neid AND     ");
		queryBuilder.append("            t.tpnativename LIKE '%-' || stp.shelfinfo || '-' || stp.slinfo || '-' || stp.ftpinfo          ");
		// Only TPs with no otsiList pass, and they must be tptype 0, or tptype 2 with tpstate 1.
		queryBuilder.append("            and t.otsiList is null");
		queryBuilder.append("            and (t.tptype=0 or (t.tptype=2 and t.tpstate=1)) )");
		// SERVICE_INTERFACE_POINTS unions three branches with the same column layout. UNION ALL
		// keeps duplicates across branches, and each branch is DISTINCT only within itself.
		queryBuilder.append("            ,SERVICE_INTERFACE_POINTS AS(               ");
		queryBuilder.append("            SELECT distinct tp.tpcardname as cardtype,ne.neid as nprneid, ptp.TPID,     ");
		queryBuilder.append("            ptp.tpnativename as TPNAME, ptp.CLASSIFICATION, cep.inputconnerate INPUTRATE ,ptp.tptype  , ptp.TPPRIMARYRATE ,        ");
		queryBuilder.append("            ne.userlabel as NENAME,ne.productname as PRODUCTNAME,     ");
		queryBuilder.append("            ptp.TPSTATE , ptp.tpdirection, ");
		queryBuilder.append("            ptp.effectiverate,ptp.iscapconstrainedport,ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.frequency,ptp.capability ");
		queryBuilder.append("            from             ");
		queryBuilder.append("            filtered_tp PTP             ");
		queryBuilder.append("            join ason_ne ne on (ptp.neid = ne.wdmnodehandle)         ");
		// Joining tp on equipid, then CEP_ELIGIBLE_PORTS on that tp's card name, lets a port pick
		// up eligibility rows for any card name found on its equipment. Each matching CEP row
		// becomes one candidate with its own INPUTRATE, and the join condition limits this branch
		// to tptype 0.
		queryBuilder.append("            inner join tp on (PTP.EQUIPID=tp.equipid)             ");
		queryBuilder.append("            inner join CEP_ELIGIBLE_PORTS CEP on (CEP.CARDTYPE=tp.tpcardname)and  ptp.tptype=0    ");
		queryBuilder.append("            left join POTENTIALCTPIDS POTS ON (POTS.SERVERTPID=PTP.TPID)   ");
		// The classifier row matches only for the listed categories or the UplinkCard class. For
		// any other card its columns stay null, which the exclusion test below treats as
		// unclassified.
		queryBuilder.append("            left join tapi_card_classifier tcc on tcc.cardname=tp.tpcardname AND   ");
		queryBuilder.append("                    ( tcc.cardcategory in ('ExcludeL2Cards','ALIEN_WAVE_LENGTH_CARD', 'LINE_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD') OR tcc.cardclass ='UplinkCard')   ");
		queryBuilder.append("            LEFT join tp_connection tpc on (ptp.tpid=tpc.tpid)   ");
		// Only network connections of rate 20 or 30 are joined, so nc.connectionrate IS NULL below
		// means the port has none of those.
		queryBuilder.append("            LEFT join base_networkconnection nc on (tpc.ncid=nc.connectionid) and nc.connectionrate in (20, 30)   ");
		queryBuilder.append("            where");
		// A row is dropped when the equipment's card name is YCABLE or its category is
		// ExcludeL2Cards. It is also dropped when it has no such connection, is classified, and is
		// one of these: an uplink-named port of a listed category, a LINE-classified TP, a port of
		// an UplinkCard, or a NetconfNE port with '_L' in its name. In that last pattern the '/'
		// escape makes the underscore literal.
		queryBuilder.append("            tp.tpcardname != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards'   ");
		// uplink ports without such a connection are excluded
		queryBuilder.append("            OR ( nc.connectionrate IS NULL  \t");
		queryBuilder.append("			 AND 	");
		queryBuilder.append("			 (tcc.cardcategory IS NOT NULL 	");
		queryBuilder.append("			 AND 	");
		queryBuilder.append("			 ((tcc.cardcategory IN ('ALIEN_WAVE_LENGTH_CARD', 'LINE_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD') 	");
		queryBuilder.append("			 AND ptp.tpnativename like '%-UPLINK%')		");
		queryBuilder.append("        	 /**The WANIF port will use the upfront SIP model if the TP classification is set to 'CLIENT'**/   ");
		queryBuilder.append("			 OR ptp.classification='LINE' 	");
		queryBuilder.append("			 OR tcc.cardclass = 'UplinkCard' 	");
		queryBuilder.append("			 OR (ne.model = 'NetconfNE' AND ptp.tpnativename LIKE '%/_L%' ESCAPE '/')))\t\t");
		queryBuilder.append("            )  then 0 else 1 END =1 and    ");
		// Rate filter: names with '-L' whose potential CTP rate is 200 are dropped. With a
		// potential CTP, a row passes if its CTP rate equals the CEP's or is 235 and its effective
		// rate is in the CEP's PTP rate list; otherwise it can pass the Path test, which here also
		// needs INPUTCONNRATE 200 or 9999. Without a potential CTP only the Path test applies.
		// That test needs ifctps 0, condition Path and no -L, -UPLINK or -NETWORK in the name. It
		// then accepts a listed rate, or rate OS against input rate FlexClientRate.
		queryBuilder.append("            case when ptp.tpnativename like '%-L%'  and pots.ctprate = 200 then 0 ");
		queryBuilder.append("            when POTS.SERVERTPID is not null then ");
		// Wrapping both sides in commas makes INSTR match whole list items, and UPPER makes the
		// match case-insensitive. List '10GE,OTU2' becomes ',10GE,OTU2,', which contains ',OTU2,'
		// at position 6 (kept) but not ',OTU,' (0, rejected).
		queryBuilder.append("            case when (POTS.ctprate=cep.ctprate or POTS.CTPRATE=235) and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1");
		queryBuilder.append("            when CEP.INPUTCONNRATE in (200,9999) and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(ptp.tpnativename,'-L|-UPLINK|-NETWORK') then ");
			queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
			queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end ");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end");
		queryBuilder.append("            when POTS.SERVERTPID is null and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(ptp.tpnativename,'-L|-UPLINK|-NETWORK') then ");
			queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
			queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end ");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end=1                                             ");
		// Second branch: takes tptype 2 TPs, except names starting ODUP with a later underscore or
		// containing PTF. Each may be replaced by a tptype 0 TP on the same element whose name
		// matches after the first '-'.
		queryBuilder.append("            UNION ALL           ");
		// nvl prefers the tptype 0 sibling's id and name when one was found. INPUTRATE falls back
		// to the TP's own effective rate when no CEP row matched.
		queryBuilder.append("            select distinct tp.tpcardname as cardtype, ne.neid as nprneid, nvl(tp2.tpid,ptp.tpid) as TPID,         ");
		queryBuilder.append("            nvl(tp2.tpnativename,ptp.tpnativename) as TPNAME,ptp.CLASSIFICATION,case when Cep.Inputconnerate is null then ptp.EFFECTIVERATE else Cep.Inputconnerate end as INPUTRATE,          ");
		queryBuilder.append("            ptp.tptype ,ptp.TPPRIMARYRATE,                  ");
		queryBuilder.append("            ne.userlabel as NENAME,ne.productname as PRODUCTNAME,    ");
		queryBuilder.append("            ptp.TPSTATE, ptp.tpdirection, ");
		queryBuilder.append("            case when tp2.EFFECTIVERATE is not null  ");
		queryBuilder.append("            then tp2.EFFECTIVERATE  ");
		queryBuilder.append("            else ptp.EFFECTIVERATE   ");
		queryBuilder.append("            end as EFFECTIVERATE ,nvl(tp2.iscapconstrainedport,ptp.iscapconstrainedport),ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.frequency,ptp.capability");
		queryBuilder.append("            from           ");
		queryBuilder.append("            filtered_tp ptp");
		queryBuilder.append("            inner join tp on (tp.equipid=ptp.equipid) and (ptp.tptype=2) and PTP.TPNATIVENAME not like 'ODUP%/_%' ESCAPE '/'           ");
		queryBuilder.append("            and PTP.TPNATIVENAME not like '%PTF%'    ");
		queryBuilder.append("            inner join ason_ne ne on (ptp.neid = ne.wdmnodehandle)                 ");
		queryBuilder.append("            left join cep_eligible_ports cep on cep.cardtype=tp.tpcardname      ");
		// The CEP join here needs a non-null effective rate and condition Trail or LogicalLink. A
		// Trail row whose input rate equals the effective rate qualifies, as does any row whose
		// PTP rate list holds the effective rate as a whole item.
		queryBuilder.append("            and ptp.EFFECTIVERATE is not null and (cep.condition='Trail' or cep.condition='LogicalLink') and      ");
		queryBuilder.append("			 case when (cep.condition='Trail' and PTP.EFFECTIVERATE=cep.Inputconnerate      ");
		queryBuilder.append("			 and (INSTR(','||UPPER(CEP.Inputconnerate)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>=0 )) then 1  ");
		queryBuilder.append("			 when (INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>0 ) then 1   ");
		queryBuilder.append("			 else 0  ");
		queryBuilder.append("			 end =1    ");
		// The sibling match compares the text after the first '-': names 'A-1-3-5' and 'B-1-3-5'
		// both give '1-3-5' and pair up.
		queryBuilder.append("            left join tp tp2 on ( ptp.neid = tp2.neid and tp2.tptype = 0 and (substr(ptp.TPNATIVENAME, instr(ptp.TPNATIVENAME, '-') + 1) =         ");
		queryBuilder.append("            substr(tp2.TPNATIVENAME, instr(tp2.TPNATIVENAME, '-') + 1)))           ");
		// Drops -BP names. A row with a sibling is kept. One without a sibling is kept only if its
		// slotinfo contains '/71' or '/72' or a CEP input rate was found; otherwise the CASE
		// yields null, which fails the = 1 test.
		queryBuilder.append("            where case when ptp.tpnativename like '%-BP%' then 0 else 1 end = 1    ");
		queryBuilder.append(" 			 and case when tp2.tpid is null and (ptp.slotinfo like '%/71%'  or ptp.slotinfo like '%/72%' or cep.Inputconnerate is not null) then 1   ");
		queryBuilder.append("            when tp2.tpid is not null then 1  ");
		queryBuilder.append("            end = 1   ");
		queryBuilder.append("            UNION ALL ");
		// Third branch: takes tptype 2 TPs whose slot ends in 71 or 72 or whose name has -BP. They
		// are used only when they are the source or sink of a network connection component.
		queryBuilder.append("            select distinct  ");
		queryBuilder.append("            tp.tpcardname as cardtype, ne.neid as nprneid, ftp.tpid as TPID,           ");
		queryBuilder.append("            ftp.tpnativename as TPNAME,ftp.CLASSIFICATION, ");
		// the TP's own effective rate serves as the input rate here
		queryBuilder.append("            ftp.EFFECTIVERATE   ");
		queryBuilder.append("            as INPUTRATE,  ");
		queryBuilder.append("            ftp.tptype  , ftp.TPPRIMARYRATE ,  ");
		queryBuilder.append("            ne.userlabel as NENAME,ne.productname as PRODUCTNAME, ");
		queryBuilder.append("            ftp.TPSTATE, ftp.tpdirection,  ");
	    queryBuilder.append("            ftp.EFFECTIVERATE ,ftp.iscapconstrainedport "
	    		+ "              ,ftp.neid,ftp.shelfinfo,ftp.slinfo,ftp.portinfo,ftp.slotinfo ,ftp.frequency,ftp.capability");
		queryBuilder.append("            from  filtered_tp ftp       ");
		// This join tests the slot suffix with LIKE '%71', unlike the '%/71%' containment used in
		// the second branch. So '1/71' matches both, but '1/710' matches only the second branch's
		// test.
		queryBuilder.append("            inner join Nccomponent ncc on (ftp.slotinfo like '%71' or ftp.slotinfo like '%72' or ftp.tpnativename like '%-BP%') ");
		queryBuilder.append("            and ftp.tpid in (ncc.Srctpid,ncc.sinktpid) and ftp.tptype=2 ");              
		queryBuilder.append("            inner join tp on (tp.equipid=ftp.equipid)           ");
		queryBuilder.append("            inner join ason_ne ne on (ftp.neid = ne.wdmnodehandle)");
		// The inner join drops components whose connection row is missing or has connectiontype 4.
		queryBuilder.append("            join base_networkconnection nc on nc.connectionid=ncc.connectionid and nc.connectiontype <> 4");
		queryBuilder.append("            ),         ");
		// SIP1 derives the layer protocol from the candidate's INPUTRATE using the same
		// first-match order as the mapper queries. It discards names matching the listed patterns,
		// and -BP names only when tptype is 0, so tptype 2 -BP rows from the third branch survive.
		queryBuilder.append("            SERVICE_INTERFACE_POINT1 AS (               ");
		queryBuilder.append("            SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE , TPTYPE ,TPPRIMARYRATE ,         ");
		queryBuilder.append("            CASE WHEN(REGEXP_INSTR(INPUTRATE,'OTSIGTunnel')!=0) then 'DIGITAL_OTN'                    ");
		queryBuilder.append("			 when (REGEXP_INSTR(INPUTRATE,'OTU')!=0) then 'PHOTONIC_MEDIA'                  ");
		queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'ODU')!=0) then 'ODU'                    ");
		queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OCH')!=0) then 'PHOTONIC_MEDIA'                  ");
		queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OTS')!=0) then 'PHOTONIC_MEDIA'                  ");
		queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OMS')!=0) then 'PHOTONIC_MEDIA'          ");
		queryBuilder.append("            else 'DSR'                  ");
		queryBuilder.append("            END LAYERPROTOCOL,      ");
		queryBuilder.append("            NENAME,PRODUCTNAME,  ");
		queryBuilder.append("            TPSTATE, tpdirection, EFFECTIVERATE ,iscapconstrainedport,NEID,shelfinfo,slinfo,portinfo,slotinfo,frequency,capability   ");
		queryBuilder.append("            FROM SERVICE_INTERFACE_POINTS    ");
		queryBuilder.append("            where              ");
		queryBuilder.append("            case when TPNAME like '%-VA%' or TPNAME like '%-CRAFT%' or TPNAME like '%-ETH%' or TPNAME like '%-MNG%' or TPNAME like '%-PSU%'  or TPNAME like 'MDL-%' then 0    ");                
		queryBuilder.append("            when TPNAME like '%-BP%' and TPTYPE = 0 then 0               ");
		queryBuilder.append("            when TPNAME like '%-FAN' then 0     when TPNAME like '%-GL%' then 0         ");
		queryBuilder.append("            else 1             ");
		queryBuilder.append("            end =1             ");
		queryBuilder.append("            ) ,              ");
		// SIP2 builds the FDN that must equal the mapper's fdn column for a UUID to be found. NE
		// id 7, layer DSR, shelf 1, slot 3 and port 5 give 'sipn7:DSR:shelf-1:slot-3:card:port-5'.
		// Any change to this format breaks the mapper join in SIP3.
		queryBuilder.append("            SERVICE_INTERFACE_POINT2 AS (               ");
		queryBuilder.append("            SELECT sip.CARDTYPE, sip.NPRNEID, sip.TPID, sip.INPUTRATE, sip.TPTYPE, sip.TPPRIMARYRATE, sip.TPNAME, sip.LAYERPROTOCOL,         ");
		queryBuilder.append("            'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL||':shelf-' || shelfinfo || ':slot-'");
		queryBuilder.append("            || slinfo || ':card:port-'|| portinfo   ");
		queryBuilder.append("            as SERVICE_INTERFACE_POINT_FDN,      ");
		queryBuilder.append("            sip.NENAME,sip.PRODUCTNAME, sip.TPSTATE, sip.tpdirection, sip.EFFECTIVERATE ,sip.iscapconstrainedport,sip.neid,sip.slotinfo,sip.frequency,sip.capability    ");
		queryBuilder.append("            FROM SERVICE_INTERFACE_POINT1 sip             ");
		queryBuilder.append("            ) ,   ");
		// SIP3 groups candidates per SIP and aggregates their input rates. The mapper, classifier,
		// capability, CEP and parameter joins are all left joins, so a SIP without a stored UUID
		// still appears, with a null SERVICE_INTERFACE_POINT_UUID.
		queryBuilder.append("            SERVICE_INTERFACE_POINT3 AS(  ");
		queryBuilder.append("            select distinct sip2.NENAME,sip2.PRODUCTNAME,sip2.TPID,sip2.EFFECTIVERATE, sip2.TPNAME, sip2.LAYERPROTOCOL,  sipfdnmapper.layerprotocolqualifier LAYERPROTOCOLQUALIFIERINDB,              ");
		queryBuilder.append("            LISTAGG(distinct     ");
		// Rate selection per row: a tptype 2 TP in tpstate 1 always contributes its rate. A TP
		// listed in capconstrainedtp contributes only when its availability is not DISALLOWED and
		// its rate matches a CEP input rate as a whole item, ignoring case. A TP not listed
		// contributes unless it is capability-constrained.
		queryBuilder.append("            case when sip2.tptype=2 and sip2.tpstate=1 then sip2.INPUTRATE");
		queryBuilder.append("            when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE");
		queryBuilder.append("            when caps_tp.availability is NULL AND sip2.iscapconstrainedport=1 then '' ");// capability-constrained ports without a capconstrainedtp entry yield no rate
		queryBuilder.append("            when caps_tp.availability is null then sip2.INPUTRATE");
		queryBuilder.append("            else '' end,',')");
		queryBuilder.append("            WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS INPUTRATE,    ");
		queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID,sip2.iscapconstrainedport,sip2.neid");
		// Capability 0, which filtered_tp also uses for null, is turned back into null in the
		// output.
		queryBuilder.append("            ,sip2.cardtype as cardname,sip2.slotinfo,sip2.frequency, case when sip2.capability = 0 then null else sip2.capability end as capability , param.networkparametervalue as cardmode, param1.networkparametervalue as ADMIN_STATE, param2.networkparametervalue as TPPORTROLE, sip2.tpdirection as TPDIRECTION    ");
		queryBuilder.append("            from SERVICE_INTERFACE_POINT2 sip2              ");
		queryBuilder.append("            left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)");
		queryBuilder.append("            left join tapi_card_classifier tcc on sip2.cardtype = tcc.cardname ");
		queryBuilder.append("            left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid");
		// CEP rows join only for TPs listed in capconstrainedtp, on the same card, whose PTP rate
		// list holds the TP's signaltype as a whole item; input rate OS is excluded. Several
		// matches give several rows, which the LISTAGG folds together.
		queryBuilder.append("            left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
		queryBuilder.append("            regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
		// Parameter 797 is taken only for the four listed values and surfaces as cardmode, 426
		// surfaces as ADMIN_STATE and 1639 as TPPORTROLE. Each is a grouped column, so several
		// rows for one TP split the SIP into several output rows.
		queryBuilder.append("            left join tpparameters param on param.tpid=sip2.tpid and parametername=797 and networkparametervalue in ('Client-Hairpin','otu2demux','admA','admB')");
		queryBuilder.append("			 left join tpparameters param1 on param1.tpid = sip2.tpid and param1.parametername=426 ");
		queryBuilder.append("			 left join tpparameters param2 on param2.tpid = sip2.tpid and param2.parametername=1639 ");
		queryBuilder.append("            where            ");
		// Repeats the YCABLE and ExcludeL2Cards exclusion on the candidate's own card name, which
		// also covers rows from the second and third branches that never passed that test.
		queryBuilder.append("            (sip2.CARDTYPE != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards' then 0");
		queryBuilder.append("            else 1");
		// The grouping must list every non-aggregated select column, including the capability CASE
		// expression written exactly as in the select list.
		queryBuilder.append("            end=1)  group by sip2.NENAME,sip2.PRODUCTNAME,sip2.TPID,sip2.EFFECTIVERATE,sip2.TPNAME, sip2.LAYERPROTOCOL,                     ");
		queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid,sipfdnMapper.layerprotocolqualifier, sip2.iscapconstrainedport,sip2.neid,sip2.cardtype,sip2.slotinfo,sip2.frequency,case when sip2.capability = 0 then null else sip2.capability end, param.networkparametervalue, param1.networkparametervalue, param2.networkparametervalue, sip2.tpdirection)  ");
		// LISTAGG returns null when no row in a group contributed a rate, so this drops SIPs left
		// with no usable input rate.
		queryBuilder.append("            select * from SERVICE_INTERFACE_POINT3 sip where inputrate is not null  ");

			// Once set, this field makes every later call skip the building above.
			serviceInterfacePointListForNotification = String.valueOf(queryBuilder);
		}

		return serviceInterfacePointListForNotification;
	}	

	// SIP list for a single in-service PTP, bound by :tpid
	public static String getServiceInterfacePointListQueryForCapability() {
		// Unlike the query above, this one does not look for sibling TPs: filtered_tp holds just
		// :tpid itself when its tptype is 0 and its tpstate is 1. Shelf, slot and port are split
		// the same way. Null iscapconstrainedport becomes 0, but capability is passed through
		// uncoalesced.
		if (serviceInterfacePointCapabilityListForNotification == null) {
		final StringBuilder queryBuilder = new StringBuilder();

		queryBuilder.append("            with filtered_tp as (select t.tpid,t.neid, t.ptpid,t.tptype,t.effectiverate,t.tpprimaryrate, t.equipid,t.tpcardname, t.tpstate, t.tpnativename, ");
		queryBuilder.append("            t.tpdirection,case when t.iscapconstrainedport is null then 0 else t.iscapconstrainedport end iscapconstrainedport,substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) as shelfinfo,");
		queryBuilder.append("            substr(SLOTINFO,instr(SLOTINFO, '/')+1) as slinfo,substr(tpnativename,instr(tpnativename, '-',-1 )+1) as portinfo,t.slotinfo,t.frequency,t.capability  from tp t where t.tpid =:tpid and t.tptype=0 and t.tpstate=1)");
		queryBuilder.append("            ,SERVICE_INTERFACE_POINTS AS(               ");
		queryBuilder.append("            SELECT distinct ptp.tpcardname as cardtype,ptp.equipid, ne.neid as nprneid, ptp.TPID,     ");
		queryBuilder.append("            ptp.tpnativename as TPNAME, cep.inputconnerate INPUTRATE ,ptp.tptype  , ptp.TPPRIMARYRATE ,        ");
		queryBuilder.append("            ne.userlabel as NENAME,     ");
		queryBuilder.append("            ptp.TPSTATE , ptp.tpdirection,  ");
		queryBuilder.append("            ptp.effectiverate,ptp.iscapconstrainedport,ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.frequency,ptp.capability ");
		queryBuilder.append("            from             ");
		queryBuilder.append("            filtered_tp PTP             ");
		queryBuilder.append("            join ason_ne ne on (ptp.neid = ne.wdmnodehandle)         ");
		// CEP rows are matched on this port's own card name rather than on any card name of its
		// equipment. The same potential-CTP rate filter as in the previous query decides which CEP
		// rows become candidates.
		queryBuilder.append("            inner join CEP_ELIGIBLE_PORTS CEP on (CEP.CARDTYPE=ptp.tpcardname) and ptp.tptype=0    ");
		queryBuilder.append("            left join POTENTIALCTPIDS POTS ON (POTS.SERVERTPID=PTP.TPID)   ");
		queryBuilder.append("            where");
		queryBuilder.append("            case when ptp.tpnativename like '%-L%'  and pots.ctprate = 200 then 0 ");
		queryBuilder.append("            when POTS.SERVERTPID is not null then ");
		queryBuilder.append("            case when (POTS.ctprate=cep.ctprate or POTS.CTPRATE=235) and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1");
		queryBuilder.append("            when CEP.INPUTCONNRATE in (200,9999) and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(tpnativename,'-L|-UPLINK|-NETWORK') then ");
			queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
			queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end ");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end");
		queryBuilder.append("            when POTS.SERVERTPID is null and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(tpnativename,'-L|-UPLINK|-NETWORK') then ");
			queryBuilder.append("            case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
			queryBuilder.append("            when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end ");
			queryBuilder.append("            else 0");
			queryBuilder.append("            end=1                                             ");
		queryBuilder.append("            ),         ");
		queryBuilder.append("            SERVICE_INTERFACE_POINT1 AS (               ");
		queryBuilder.append("            SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE , TPTYPE ,TPPRIMARYRATE ,         ");
		// ODU is tested before OTU here, the reverse of the other queries, so a rate containing
		// both strings maps to ODU in this query but to PHOTONIC_MEDIA in the others.
		queryBuilder.append("            CASE WHEN(REGEXP_INSTR(INPUTRATE,'OTSIGTunnel')!=0) then 'DIGITAL_OTN'    ");
		queryBuilder.append("     		 when (REGEXP_INSTR(INPUTRATE,'ODU')!=0) then 'ODU' ");
		queryBuilder.append("   		 when (REGEXP_INSTR(INPUTRATE,'OTU')!=0) then 'PHOTONIC_MEDIA'          ");
		queryBuilder.append("    		 when (REGEXP_INSTR(INPUTRATE,'OCH')!=0) then 'PHOTONIC_MEDIA'       ");
		queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OTS')!=0) then 'PHOTONIC_MEDIA'  ");
		queryBuilder.append("            when (REGEXP_INSTR(INPUTRATE,'OMS')!=0) then 'PHOTONIC_MEDIA'  ");
		queryBuilder.append("            else 'DSR'   ");
		queryBuilder.append("            END LAYERPROTOCOL,  ");
		queryBuilder.append("            NENAME,  ");
		queryBuilder.append("            TPSTATE, tpdirection, EFFECTIVERATE ,iscapconstrainedport,NEID,shelfinfo,slinfo,portinfo,slotinfo,frequency,capability,equipid   ");
		queryBuilder.append("            FROM SERVICE_INTERFACE_POINTS    ");
		// A single pattern list replaces the CASE filter of the other query. -BP is excluded for
		// every TP type, while -CRAFT and names starting MDL- are not excluded.
		queryBuilder.append("            where  not regexp_like(TPNAME,'-BP|-VA|-ETH|-MNG|-PSU|-FAN|-GL')                       ");
		queryBuilder.append("            ) ,              ");
		queryBuilder.append("            SERVICE_INTERFACE_POINT2 AS (               ");
		// equipid is carried through to the output here. The FDN format must stay identical to the
		// other query so both resolve the same mapper UUID.
		queryBuilder.append("            SELECT sip.CARDTYPE, sip.equipid, sip.NPRNEID, sip.TPID, sip.INPUTRATE, sip.TPTYPE, sip.TPPRIMARYRATE, sip.TPNAME, sip.LAYERPROTOCOL,         ");
		queryBuilder.append("            'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL||':shelf-' || shelfinfo || ':slot-'");
		queryBuilder.append("            || slinfo || ':card:port-'|| portinfo   ");
		queryBuilder.append("            as SERVICE_INTERFACE_POINT_FDN,      ");
		queryBuilder.append("            sip.NENAME, sip.TPSTATE, sip.tpdirection, sip.EFFECTIVERATE ,sip.iscapconstrainedport,sip.neid,sip.slotinfo,sip.frequency ,sip.capability   ");
		queryBuilder.append("            FROM SERVICE_INTERFACE_POINT1 sip             ");
		queryBuilder.append("            ) ,   ");
		queryBuilder.append("            SERVICE_INTERFACE_POINT3 AS(  ");
		queryBuilder.append("            select distinct sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE, sip2.TPNAME, sip2.LAYERPROTOCOL,                ");
		queryBuilder.append("            LISTAGG(distinct     ");
		// This aggregate lacks the capability-constrained case of the other query, so a TP flagged
		// as constrained but missing from capconstrainedtp still contributes its rate here.
		queryBuilder.append("            case when sip2.tptype=2 and sip2.tpstate=1 then sip2.INPUTRATE");
		queryBuilder.append("            when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE");
		queryBuilder.append("            when caps_tp.availability is null then sip2.INPUTRATE");
		queryBuilder.append("            else '' end,',')");
		queryBuilder.append("            WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS INPUTRATE,    ");
		queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID,sip2.iscapconstrainedport,sip2.neid");
		// TPPORTROLE comes from parameter 1639, and the stored layer protocol qualifier is
		// returned as LAYERPROTOCOLQUALIFIER rather than as LAYERPROTOCOLQUALIFIERINDB.
		queryBuilder.append("            ,sip2.cardtype as cardname,sip2.equipid,sip2.slotinfo,sip2.frequency, tpparams.NETWORKPARAMETERVALUE as TPPORTROLE, sip2.tpdirection as TPDIRECTION, sipfdnMapper.LAYERPROTOCOLQUALIFIER,case when sip2.capability = 0 then null else sip2.capability end as capability   ");
		queryBuilder.append("            from SERVICE_INTERFACE_POINT2 sip2              ");
		queryBuilder.append("            left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)");
		queryBuilder.append("            left join tapi_card_classifier tcc on sip2.cardtype = tcc.cardname ");
		queryBuilder.append("            left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid");
		queryBuilder.append("            left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
		queryBuilder.append("            regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
		queryBuilder.append("			 left join tpparameters tpparams on sip2.tpid = tpparams.tpid and tpparams.parametername = 1639         ");
		queryBuilder.append("            where            ");
		queryBuilder.append("            (sip2.CARDTYPE != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards' then 0");
		queryBuilder.append("            else 1");
		queryBuilder.append("            end=1)  group by sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE,sip2.TPNAME, sip2.LAYERPROTOCOL,                     ");
		queryBuilder.append("            sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid,tpparams.NETWORKPARAMETERVALUE, sip2.tpdirection, sip2.iscapconstrainedport,sip2.neid,sip2.cardtype,sip2.equipid,sip2.slotinfo,sip2.frequency,sipfdnMapper.LAYERPROTOCOLQUALIFIER,case when sip2.capability = 0 then null else sip2.capability end)  ");
		// As in the previous query, SIPs whose aggregated rate list is null are filtered out.
		queryBuilder.append("            select * from SERVICE_INTERFACE_POINT3 sip where inputrate is not null  ");

		// Cached so every later call returns this same string without rebuilding it.
		serviceInterfacePointCapabilityListForNotification = String.valueOf(queryBuilder);
	}
	return serviceInterfacePointCapabilityListForNotification;
}

}

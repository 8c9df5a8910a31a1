/*
 * Builds and caches one Oracle SQL query that lists service interface points: ports on network
 * elements that pass card, name, state and rate filters, each with a generated FDN, a layer
 * protocol, a comma-joined rate qualifier and any UUID already stored for that FDN. The single
 * static method assembles the text on its first call and keeps it in the static field, so later
 * calls return the same string. The query runs through a chain of CTEs: filtered TP sets, a union
 * of eligible ports, layer protocol classification, FDN construction, then a grouped select joined
 * to stored mapper, capacity and card-mode rows. The caller must bind the named parameter :neid,
 * either null to cover all network elements or one neid to restrict every TP set to that element.
 */
package com.nokia.wsrc.tapi.v2.common.dao.impl;

public class TapiServiceIntefacePointSyncQueries {
	/**
	 * Holds the finished query text; it stays null until the first call to the getter and is
	 * returned as is after that.
	 */
	public static String serviceInterfacePointSync;
	
	 /**
	  * Returns the query, building it only when the cached field is still null; the text has no
	  * inputs, so each build yields the same string.
	  */
	 public static String getSrviceInterfacePointSyncQuery(){
		 if (null==serviceInterfacePointSync) {
				StringBuilder queryBuilder1 = new StringBuilder();
				queryBuilder1.append(" WITH tp_with_filtered_dsr as(");
				queryBuilder1.append("             select servertpid  from layerratemap rate join");
				queryBuilder1.append("             POTENTIALCTPIDS POTS on POTS.ctprate=rate.layerratevalue and rate.layerratename like 'dsr%'");
				// Port-level TPs: only rows of tptype 0 with slot info. A null capability or
				// iscapconstrainedport is turned into 0 here, and the final select turns
				// capability 0 back into null.
				queryBuilder1.append("        ) , filteredtp as(");
				queryBuilder1.append("        select tp.tpid,tp.tptype,tp.tpnativename,tp.classification,tp.effectiverate,tp.tpprimaryrate,tp.slotinfo,node.neid as nprcomponentneid,tp.tpcardname as cardname,tp.neid,case when tp.capability is null then 0 else tp.capability end capability, case when tp.iscapconstrainedport is null then 0 else tp.iscapconstrainedport end iscapconstrainedport ");
				queryBuilder1.append("        from ason_ne node join ");
				queryBuilder1.append("        tp tp on tp.neid=node.wdmnodehandle and tp.tptype =0 and tp.slotinfo is not null ");
				// The tpgroup join is used only as a presence test: for a TP in state 0 the row is
				// kept only when it belongs to a group of type 14.
				queryBuilder1.append("       left join tpgroup tpg on tpg.tpgroupid = tp.tpgroupid and tpg.grouptype=14  ");
				// This join brings in a classifier row only for the listed card categories or
				// uplink cards, so a null tcc.cardcategory below means the card is in none of
				// them.
				queryBuilder1.append("        left join tapi_card_classifier tcc on tcc.cardname=tp.tpcardname and ");
				queryBuilder1.append("        ( tcc.cardcategory in ('ExcludeL2Cards','ALIEN_WAVE_LENGTH_CARD', 'LINE_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD') OR tcc.cardclass ='UplinkCard') ");
				// Parameter 797 of the TP supplies the mode value tested for '-CLIENT2' names.
				queryBuilder1.append("        left join tpparameters tpparam on tpparam.tpid=tp.tpid and tpparam.parametername=797 ");
				queryBuilder1.append("\t\t LEFT join tp_connection tpc on (tp.tpid=tpc.tpid)  ");
				// Only connections with rate 20 or 30 join, so nc.connectionrate is null when the
				// TP carries no such connection; the exclusion rule below depends on that null.
				queryBuilder1.append("\t\t LEFT join base_networkconnection nc on (tpc.ncid=nc.connectionid) and nc.connectionrate in (20, 30)  ");
			
				queryBuilder1.append("        where            ");
				// State filter: a state 1 TP passes unless its name rule yields 0, a state 0 TP
				// passes only as a member of a type 14 group, and any other state is dropped.
				queryBuilder1.append("      case when tp.tpstate = 1 then ");
				queryBuilder1.append("           case");
				queryBuilder1.append("           when regexp_like(tp.tpnativename,'-VA|-CRAFT|-ETH|-MNG|-PSU|-BP|-FAN|-GL|MDL-') then 0");
				queryBuilder1.append("           when tp.tpnativename like '%-CLIENT' then 0");
				// Branch order matters: a '-CLIENT2' name passes only when parameter 797 holds one
				// of the three listed modes; otherwise the next branch drops it.
				queryBuilder1.append("           when tp.tpnativename like '%-CLIENT2'  and tpparam.networkparametervalue IS NOT NULL ");
				queryBuilder1.append("           AND tpparam.networkparametervalue in ('otnnid2x1gbeor10gbeclientotu2oduflexnetworkmode','otnNid2x10GbeClientOtu2eNetworkMode','otnNid2x1GbEClientOtu2Odu0NetworkMode') then 1 ");
				queryBuilder1.append("           when tp.tpnativename like '%-CLIENT2' then 0 ");
				queryBuilder1.append("           else 1");
				queryBuilder1.append("           end");
				queryBuilder1.append("      when tp.tpstate = 0 then ");
				queryBuilder1.append("           case when tpg.grouptype is not null then 1 else 0 end");
				queryBuilder1.append("      else 0");
				queryBuilder1.append("      end = 1 and ");
				queryBuilder1.append("        tp.tpcardname != 'YCABLE' AND         ");			
			    // Card exclusion: a TP is dropped when its card is 'ExcludeL2Cards', or when it
			    // has no rate 20/30 connection and its card is classified and either an uplink
			    // port on one of the three listed categories, a 'LINE' classification, an
			    // 'UplinkCard', or a NetconfNE name containing '_L'.
			    queryBuilder1.append("        case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards'   ");
			    queryBuilder1.append("        OR ( nc.connectionrate IS NULL   ");
				queryBuilder1.append("        AND       ");
				queryBuilder1.append("        (tcc.cardcategory IS NOT NULL   ");
				queryBuilder1.append("        AND    "); 
				queryBuilder1.append("        ((tcc.cardcategory IN ('ALIEN_WAVE_LENGTH_CARD', 'LINE_PROTECTION_CARD', 'OPTICAL_TRANSPONDER_CARD')    ");
				queryBuilder1.append("        AND tp.tpnativename like '%-UPLINK%')   ");
				queryBuilder1.append("        /**The WANIF port will use the upfront SIP model if the TP classification is set to 'CLIENT'**/   ");
				queryBuilder1.append("        OR tp.classification='LINE'   ");
				queryBuilder1.append("        OR tcc.cardclass = 'UplinkCard'   ");
				// ESCAPE '/' makes '_' literal, so '%/_L%' matches names containing the text '_L'
				// instead of any character followed by 'L'.
				queryBuilder1.append("        OR (node.model = 'NetconfNE' AND tp.tpnativename LIKE '%/_L%' ESCAPE '/')))   ");
				queryBuilder1.append("        )  then 0   ");
				queryBuilder1.append("        else 1");
				queryBuilder1.append("        end=1 and");
				queryBuilder1.append("        case  ");
				// The same :neid test is repeated in every TP set: a null bind lets all nodes
				// through, a value keeps only the node whose neid equals it.
				queryBuilder1.append("        when :neid is null then 1  ");
				queryBuilder1.append("        when :neid is not null and node.neid = :neid then 1   ");
				queryBuilder1.append("        else 0  ");
				queryBuilder1.append("        end = 1");
				// Second TP set: tptype 2 rows in state 1 with slot info, minus the same name
				// patterns as above and any card in the 'ExcludeL2Cards' category.
				queryBuilder1.append("        ), filteredftp as(");
				queryBuilder1.append("        select tp.tpid,tp.tptype,tp.tpnativename,tp.effectiverate,tp.tpprimaryrate,tp.slotinfo,node.neid as nprcomponentneid,tp.tpcardname as cardname,tp.neid,tp.capability, case when tp.iscapconstrainedport is null then 0 else tp.iscapconstrainedport end iscapconstrainedport ");
				queryBuilder1.append("        from ason_ne node join ");
				queryBuilder1.append("        tp tp on tp.neid=node.wdmnodehandle and tp.tptype =2 and tp.tpstate=1 and tp.slotinfo is not null and ");
				queryBuilder1.append("        case");
				queryBuilder1.append("        when regexp_like(tp.tpnativename,'-VA|-CRAFT|-ETH|-MNG|-PSU|-BP|-FAN|-GL|MDL-') then 0");
				queryBuilder1.append("        when tp.tpnativename like '%-CLIENT' then 0");
				queryBuilder1.append("        else 1");
				queryBuilder1.append("        end=1");
				queryBuilder1.append("        left join tapi_card_classifier tcc on tcc.cardname=tp.tpcardname and tcc.cardcategory ='ExcludeL2Cards' ");
				queryBuilder1.append("        left join tpparameters tpparam on tp.tpid=tpparam.tpid and tpparam.parametername=797            ");
				queryBuilder1.append("        where            ");
				queryBuilder1.append("        tp.tpcardname != 'YCABLE' AND         ");
				queryBuilder1.append("        case when tcc.cardcategory is not null then 0");
				queryBuilder1.append("        else 1");
				queryBuilder1.append("        end=1 and");
				queryBuilder1.append("        case  ");
				queryBuilder1.append("        when :neid is null then 1  ");
				queryBuilder1.append("        when :neid is not null and node.neid = :neid then 1   ");
				queryBuilder1.append("        else 0  ");
				queryBuilder1.append("        end = 1");
				// Same '-CLIENT2' mode test as for port TPs; in addition any TP with a non-null
				// otsilist is dropped.
				queryBuilder1.append("        and CASE WHEN tp.tpnativename like '%-CLIENT2'");
				queryBuilder1.append("        and tpparam.networkparametervalue IS NOT NULL");
				queryBuilder1.append("        AND tpparam.networkparametervalue in ('otnnid2x1gbeor10gbeclientotu2oduflexnetworkmode','otnNid2x10GbeClientOtu2eNetworkMode','otnNid2x1GbEClientOtu2Odu0NetworkMode') THEN 1");
				queryBuilder1.append("        WHEN tp.tpnativename like '%-CLIENT2' THEN 0");
				queryBuilder1.append("\t\t WHEN tp.otsilist is not null then 0");
				queryBuilder1.append("        else 1");
				queryBuilder1.append("        end = 1");
				queryBuilder1.append("        ), ");
				// Third TP set: tptype 2 TPs whose name contains '-BP' and that are the source or
				// sink of a connection component. These are the names dropped from the second set
				// by its '-BP' pattern.
				queryBuilder1.append("        filteredftpinconnection as( ");
				queryBuilder1.append("        select tp.tpid,tp.tptype,tp.tpnativename,tp.effectiverate,tp.tpprimaryrate,tp.slotinfo,node.neid as nprcomponentneid,tp.tpcardname as cardname,tp.neid,tp.capability, case when tp.iscapconstrainedport is null then 0 else tp.iscapconstrainedport end iscapconstrainedport  ");
				queryBuilder1.append("        from ason_ne node join ");
				queryBuilder1.append("        tp tp on tp.neid=node.wdmnodehandle and tp.tptype =2 and tp.tpstate=1 and tp.slotinfo is not null and tp.tpnativename like '%-BP%' ");
				queryBuilder1.append("        join nccomponent ncc on tp.tpid in (ncc.srctpid,ncc.sinktpid) ");
				queryBuilder1.append("        left join tapi_card_classifier tcc on tcc.cardname=tp.tpcardname and tcc.cardcategory ='ExcludeL2Cards' ");
				queryBuilder1.append("        where                  ");
				queryBuilder1.append("        case when tcc.cardcategory is not null then 0  ");
				queryBuilder1.append("        else 1   ");
				queryBuilder1.append("        end=1 and  ");
				queryBuilder1.append("        case       ");
				queryBuilder1.append("        when :neid is null then 1  ");
				queryBuilder1.append("        when :neid is not null and node.neid = :neid then 1   ");
				queryBuilder1.append("        else 0  ");
				queryBuilder1.append("        end = 1 ) ");
				// Candidate points come from four UNION ALL branches; DISTINCT works within each
				// branch only, and repeats across branches collapse in the final GROUP BY.
				queryBuilder1.append("        , SERVICE_INTERFACE_POINTS AS(    ");
				queryBuilder1.append("        SELECT distinct ptp.TPID, ptp.cardname as cardtype,ptp.nprcomponentneid as nprneid,    ");
				queryBuilder1.append("        ptp.tpnativename as TPNAME, cep.inputconnerate INPUTRATE,ptp.slotinfo,ptp.tptype,ptp.effectiverate,ptp.capability,ptp.ISCAPCONSTRAINEDPORT   ");
				queryBuilder1.append("        from  filteredtp ptp     ");
				// Port TPs are kept only for card types listed in CEP_ELIGIBLE_PORTS, and each
				// matching CEP row gives its input rate.
				queryBuilder1.append("        inner join CEP_ELIGIBLE_PORTS CEP on (CEP.CARDTYPE=ptp.CARDNAME)   ");
				queryBuilder1.append("       left join POTENTIALCTPIDS POTS ON (POTS.SERVERTPID=PTP.TPID)   ");
				queryBuilder1.append("        where");
				// A name containing '-L' with a potential CTP rate of 200 is always excluded,
				// whatever the CEP row says.
				queryBuilder1.append("        case when ptp.tpnativename like '%-L%'  and pots.ctprate = 200 then 0 ");
				queryBuilder1.append("        when POTS.SERVERTPID is not null then ");
				// The commas around both sides make INSTR match whole list entries: PTPERATE
				// 'OTU2,10GE' gives ',OTU2,10GE,', which contains ',10GE,' for effective rate
				// '10ge', while rate 'GE' would not match.
				queryBuilder1.append("        case when (POTS.ctprate=cep.ctprate or POTS.CTPRATE=235) and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1");
				// A TP with a potential CTP that fails the rate match is still kept through a
				// 'Path' CEP row with input rate 200 or 9999, no CTPs and a non-line name, if its
				// effective rate is in PTPERATE or it is 'OS' against 'FlexClientRate'.
				queryBuilder1.append("        when CEP.INPUTCONNRATE in (200,9999) and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(tpnativename,'-L|-UPLINK|-NETWORK') then ");
				queryBuilder1.append("        case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
				queryBuilder1.append("        when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
				queryBuilder1.append("        else 0");
				queryBuilder1.append("        end ");
				queryBuilder1.append("        else 0");
				queryBuilder1.append("        end");
				// A TP with no potential CTP can only pass through the same 'Path' rule.
				queryBuilder1.append("        when POTS.SERVERTPID is null and CEP.ifctps=0 and cep.condition='Path' and not regexp_like(tpnativename,'-L|-UPLINK|-NETWORK') then ");
				queryBuilder1.append("        case when INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',')>0  then 1");
				queryBuilder1.append("        when UPPER(PTP.EFFECTIVERATE)='OS' and cep.inputconnerate = 'FlexClientRate' then 1");
				queryBuilder1.append("        else 0");
				queryBuilder1.append("        end ");
				queryBuilder1.append("        else 0");
				queryBuilder1.append("        end=1     ");
				queryBuilder1.append("        UNION ALL    ");
				// Second branch: tptype 2 TPs, shown through a matching port TP when one exists;
				// nvl falls back to the tptype 2 TP's own id and name.
				queryBuilder1.append("        select distinct nvl(tp2.tpid,ptp.tpid),ptp.cardname as cardtype, ptp.nprcomponentneid as nprneid,              ");
				queryBuilder1.append("        nvl(tp2.tpnativename,ptp.tpnativename) as TPNAME,       ");
				queryBuilder1.append("        case when Cep.Inputconnerate is null then ptp.effectiverate else Cep.Inputconnerate end as INPUTRATE,ptp.slotinfo,ptp.tptype,");
				queryBuilder1.append("        case when tp2.effectiverate is not null then tp2.effectiverate");
				queryBuilder1.append("        else ptp.effectiverate end,ptp.capability, ptp.ISCAPCONSTRAINEDPORT ");
				queryBuilder1.append("        from             ");
				queryBuilder1.append("        filteredftp ptp              ");
				// Only 'Trail' or 'LogicalLink' CEP rows for the card join; a 'Trail' row needs
				// the input rate equal to the effective rate, other rows need the effective rate
				// in the PTPERATE list.
				queryBuilder1.append("        left join cep_eligible_ports cep on cep.cardtype=ptp.cardname and              ");
				queryBuilder1.append("        (cep.condition='Trail' or cep.condition='LogicalLink' )           ");
				queryBuilder1.append("                and ");
				queryBuilder1.append("       case when (cep.condition='Trail' and PTP.EFFECTIVERATE=cep.Inputconnerate ");
				queryBuilder1.append("  \t\tand (INSTR(','||UPPER(CEP.Inputconnerate)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>=0 )) then 1 ");
				queryBuilder1.append("   \twhen (INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>0 ) then 1  ");
				queryBuilder1.append("   \telse 0  ");
				queryBuilder1.append("    \t end=1  ");
				// Pairs the TP with a port TP on the same element whose name matches after the
				// first '-': 'X-1-C3' and 'Y-1-C3' both give '1-C3'.
				queryBuilder1.append("        left join  filteredtp tp2 on (ptp.neid = tp2.neid and tp2.tptype = 0 and (substr(ptp.TPNATIVENAME, instr(ptp.TPNATIVENAME, '-') + 1) =       ");
				queryBuilder1.append("        substr(tp2.TPNATIVENAME, instr(tp2.TPNATIVENAME, '-') + 1)) )        ");
				queryBuilder1.append("        where           ");
				queryBuilder1.append("                PTP.TPNATIVENAME not like 'ODUP%/_%' ESCAPE '/'             ");
				queryBuilder1.append("        and PTP.TPNATIVENAME not like '%PTF%'    ");
				// With no paired port TP the row stays only for slots containing '/71' or '/72' or
				// when a CEP rate matched; the CASE has no ELSE, so other rows yield null and fail
				// the test.
				queryBuilder1.append(" \t\t\t and case when tp2.tpid is null and (ptp.slotinfo like '%/71%'  or ptp.slotinfo like '%/72%' or cep.Inputconnerate is not null) then 1   ");
				queryBuilder1.append("            when tp2.tpid is not null then 1  ");
				queryBuilder1.append("            end = 1   ");
				queryBuilder1.append("    union all   ");
				// Third branch: tptype 2 TPs in slots ending '/71' or '/72' that sit in a
				// connection of a type other than 4, using their effective rate as input rate.
				queryBuilder1.append("        select distinct ftp.tpid,    ");
				queryBuilder1.append("        ftp.cardname as cardtype, ftp.nprcomponentneid as nprneid,              ");
				queryBuilder1.append("        ftp.tpnativename as TPNAME,   ");
				queryBuilder1.append("        Ftp.Effectiverate as INPUTRATE,ftp.slotinfo,ftp.tptype,ftp.effectiverate,ftp.capability,ftp.ISCAPCONSTRAINEDPORT   ");
				queryBuilder1.append("        from filteredftp ftp");
				queryBuilder1.append("        inner join Nccomponent ncc on (ftp.slotinfo like '%/71' or ftp.slotinfo like '%/72') ");
				queryBuilder1.append("        and ftp.tpid in (ncc.Srctpid,ncc.sinktpid) and ftp.tptype=2    ");
				queryBuilder1.append("        join base_networkconnection nc on nc.connectionid=ncc.connectionid and nc.connectiontype <> 4          ");
				queryBuilder1.append("        UNION ALL ");
				// Fourth branch adds the '-BP' TPs found in connections, again with their
				// effective rate as input rate.
				queryBuilder1.append("        select distinct ffc.tpid,    ");
				queryBuilder1.append("        ffc.cardname as cardtype, ffc.nprcomponentneid as nprneid,    ");
				queryBuilder1.append("        ffc.tpnativename as TPNAME,   ");
				queryBuilder1.append("        ffc.Effectiverate as INPUTRATE,ffc.slotinfo,ffc.tptype,ffc.effectiverate,ffc.capability,ffc.ISCAPCONSTRAINEDPORT   ");
				queryBuilder1.append("        from filteredftpinconnection ffc \t");
				queryBuilder1.append("    ) ,");
				// Layer protocol comes from the first match in this order, so 'ODU2' gives 'ODU',
				// 'OTU4' gives 'PHOTONIC_MEDIA' and '10GE' falls through to 'DSR'.
				queryBuilder1.append("    SERVICE_INTERFACE_POINT1 AS (                 ");
				queryBuilder1.append("        SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE ,             ");
				queryBuilder1.append("        CASE WHEN (REGEXP_INSTR(INPUTRATE,'ODU')!=0) then 'ODU' ");
				queryBuilder1.append(" \t\t when (REGEXP_INSTR(INPUTRATE,'OTSIGTunnel')!=0) then 'DIGITAL_OTN'  ");
				queryBuilder1.append("        When (REGEXP_INSTR(INPUTRATE,'OTU')!=0) then 'PHOTONIC_MEDIA'                                            ");
				queryBuilder1.append("        when (REGEXP_INSTR(INPUTRATE,'OCH')!=0) then 'PHOTONIC_MEDIA'                      ");
				queryBuilder1.append("        when (REGEXP_INSTR(INPUTRATE,'OTS')!=0) then 'PHOTONIC_MEDIA'                      ");
				queryBuilder1.append("        when (REGEXP_INSTR(INPUTRATE,'OMS')!=0) then 'PHOTONIC_MEDIA'                      ");
				queryBuilder1.append("        else 'DSR'                      ");
				queryBuilder1.append("        END LAYERPROTOCOL,slotinfo,tptype,effectiverate,capability,ISCAPCONSTRAINEDPORT       ");
				queryBuilder1.append("        FROM SERVICE_INTERFACE_POINTS                ");
				queryBuilder1.append("    ");
				queryBuilder1.append("    ),    ");
				// Builds the FDN from the element, layer protocol, both halves of SLOTINFO and the
				// text after the last '-' of the name.
				queryBuilder1.append("    SERVICE_INTERFACE_POINT2 AS (                 ");
				queryBuilder1.append("        SELECT sip.CARDTYPE, sip.NPRNEID, sip.TPID, sip.INPUTRATE,  sip.TPNAME, sip.LAYERPROTOCOL,                           ");
				// Example: NPRNEID 5, layer 'ODU', slot '1/3' and name 'X-L1' give
				// 'sipn5:ODU:shelf-1:slot-3:card:port-L1'.
				queryBuilder1.append("        'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL|| ':shelf-' || substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) || ':slot-'");
				queryBuilder1.append("       || substr(SLOTINFO,instr(SLOTINFO, '/')+1) || ':card:port-'|| ");
				queryBuilder1.append("           substr(TPNAME,instr(TPNAME, '-',-1 )+1)      ");
				queryBuilder1.append("       as SERVICE_INTERFACE_POINT_FDN,sip.tptype,sip.effectiverate,sip.capability,sip.iscapconstrainedport       ");
				queryBuilder1.append("       FROM SERVICE_INTERFACE_POINT1 sip                 ");
				queryBuilder1.append("    ) \tselect  sip2. TPNAME,  sip2.TPID,       ");
				// LISTAGG joins the distinct chosen rates with commas per point; Oracle treats ''
				// as null and LISTAGG skips nulls, so every '' branch just leaves that rate out.
				queryBuilder1.append("        LISTAGG(distinct     ");
				// A tptype 2 TP always keeps its input rate; for others a capacity row must not be
				// 'DISALLOWED' and must carry a CEP rate that is a whole entry of the input rate
				// list.
				queryBuilder1.append("        case when sip2.tptype=2 then sip2.INPUTRATE");
				queryBuilder1.append("        when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE          ");
				// A capacity-constrained port with no capacity row contributes no rate; any other
				// TP without one keeps its input rate.
				queryBuilder1.append("        when  caps_tp.availability is null AND sip2.iscapconstrainedport=1 then ''");
				queryBuilder1.append("        when  caps_tp.availability is null then sip2.INPUTRATE");
				queryBuilder1.append("        else '' end,',') WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS LAYERPROTOCOLQUALIFIER,                ");
				queryBuilder1.append("        sip2.LAYERPROTOCOL, sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID , sip2.CARDTYPE ,  sipfdnMapper.layerprotocolqualifier layer_protocol_in_db, sipfdnMapper.uuididentifier as uuididentifier_in_db  ,sipfdnMapper.identifier as identifier_in_db,sip2.tpid as uuididentifier,sip2.effectiverate ,case when sip2.capability = 0 then null else sip2.capability end as capability, param.networkparametervalue as CARDMODE  ");
				queryBuilder1.append("        from SERVICE_INTERFACE_POINT2 sip2                ");
				// The mapper join finds the UUID and stored values already held for this FDN; they
				// are null when the FDN is new.
				queryBuilder1.append("        left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)                                                           ");
			   // Associating capacity TP, getting capabilities info of the TPs.
				queryBuilder1.append("         left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid   ");
				// CEP rows join only when a capacity row exists, the card matches and its signal
				// type is a whole entry of the CEP PTPERATE list, compared without case; 'OS'
				// input rates are left out.
				queryBuilder1.append("        left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
				queryBuilder1.append("        regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
				// Card mode is taken only from parameter 797 values in the four listed modes;
				// other values leave CARDMODE null.
				queryBuilder1.append("        left join tpparameters param on param.tpid=sip2.tpid and param.parametername=797 and param.networkparametervalue in ('Client-Hairpin','otu2demux','admA','admB')");
				// The grouping list repeats every non-aggregated column, including the capability
				// expression, so one row comes out per point and mapping.
				queryBuilder1.append("        group by        ");
				queryBuilder1.append("        sip2. TPNAME, sip2.TPID, sip2.LAYERPROTOCOL, sip2.SERVICE_INTERFACE_POINT_FDN,        ");
				queryBuilder1.append("        sipfdnMapper.uuid,sip2.CARDTYPE,  sipfdnMapper.layerprotocolqualifier, sipfdnMapper.uuididentifier, sipfdnMapper.identifier, sip2.effectiverate,case when sip2.capability = 0 then null else sip2.capability end, param.networkparametervalue   ");

				serviceInterfacePointSync = queryBuilder1.toString();
			}
	    	return serviceInterfacePointSync;
	    }
	 
	
}

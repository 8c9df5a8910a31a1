package com.nokia.wsrc.tapi.v2.notif.service;
import com.nokia.wsrc.tapi.v2.common.cardFilter.SipPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * This bean is active when tapiVersion is Tapi251 or not set.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {
    private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * The query and the mapper deletes go through the secondary data source.
     */
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Autowired
    private TpEligiblePortPredicates tpEligiblePortPredicates;

    @Resource
    @Qualifier("cardType")
    private Map<String, String> cardType;

    @Autowired
    private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;

    /**
     * Looks up the ports that share shelf, slot and port with TPs named like the given one, and
     * returns one map per port with a usable rate. Each map holds TPNAME,
     * SERVICE_INTERFACE_POINT_FDN, SERVICE_INTERFACE_POINT_UUID, LAYERPROTOCOLQUALIFIER,
     * LAYERPROTOCOLQUALIFIERINDB, INPUTRATE, EFFECTIVERATE and TPID. params must already hold neid
     * and tname, and "tpid" is added to the caller's map. Ports left with no rate have their SIP
     * deleted, and a notification is appended to lNotificationList.
     */
    public List<Map<String, String>> getPortDetailsForSip(String tpid, Map<String, String> params, NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationList) {
        logger.info("Get Port details for SIP based on TPID:{}", tpid);
        List<Map<String, String>> lListSip = new ArrayList<>();
        // A blank tpid skips the query and yields an empty list, with no notifications or
        // deletions.
        if (StringUtils.hasText(tpid)) {
            params.put("tpid", tpid);
            StringBuilder queryBuilder = new StringBuilder();
            // Candidates are active tptype 0 TPs on the same NE whose name contains "-<tname>-"
            // and that have a capconstrainedtp row. The TP passed in is excluded.
            queryBuilder.append("            with splittp as (select distinct tp.tpid,tp.neid, tp.ptpid,tp.tptype,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpnativename,tp.slotinfo,tp.capability from tp tp join capconstrainedtp captp on tp.neid=:neid and tp.tptype=0 and tp.tpstate=1 and ");
            queryBuilder.append("              tp.tpnativename like '%'  || '-' || :tname || '-' || '%' and tp.tpid=captp.tpid and tp.tpid <> :tpid),");
            queryBuilder.append("               split_tp as(");
            queryBuilder.append("                   select t.neid,substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) as shelfinfo,substr(SLOTINFO,instr(SLOTINFO, '/')+1) as slinfo,");
            queryBuilder.append("                          substr(tpnativename,instr(tpnativename, '-',-1 )+1) as portinfo,tpnativename");
            queryBuilder.append("                   from splittp t ");
            queryBuilder.append("                   )  , filtered_tp as ( select t.tpid, t.tpcardname, t.neid, t.ptpid,t.tptype,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate, t.tpnativename, ");
            queryBuilder.append("                   t.tpdirection,case when t.iscapconstrainedport is null then 0 else t.iscapconstrainedport end iscapconstrainedport,stp.shelfinfo,stp.slinfo,stp.portinfo,t.slotinfo,t.capability from tp t join");
            // A TP is kept only if its native name ends with the shelf, slot and port of a splittp
            // row. For example SLOTINFO "1/2/3" gives shelf "1" and slot "2/3", and name
            // "X-1-2-3-C1" gives port "C1". The pattern then becomes '%-1-2-3-C1'.
            queryBuilder.append("                         split_tp stp on t.neid=stp.neid and t.tpnativename like '%-'|| stp.shelfinfo ||'-'|| REPLACE(stp.slinfo,  '/',  '-' ) ||'-'|| stp.portinfo");
            queryBuilder.append("                   and (t.tptype=0 or (t.tptype=2 and t.tpstate=1)) )");
            queryBuilder.append("                   ,SERVICE_INTERFACE_POINTS AS(               ");
            queryBuilder.append("                   SELECT distinct ptp.tpcardname as cardtype,ne.neid as nprneid, ptp.TPID,     ");
            queryBuilder.append("                     ptp.tpnativename as TPNAME, cep.inputconnerate INPUTRATE ,ptp.tptype  , ptp.TPPRIMARYRATE ,        ");
            queryBuilder.append("                     ne.userlabel as NENAME,     ");
            queryBuilder.append("                     ptp.TPSTATE , ");
            queryBuilder.append("                     ptp.effectiverate,ptp.iscapconstrainedport,ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.capability ");
            queryBuilder.append("                     from             ");
            queryBuilder.append("                     filtered_tp PTP             ");
            queryBuilder.append("                      join ason_ne ne on (ptp.neid = ne.wdmnodehandle)         ");
            queryBuilder.append("                         inner join CEP_ELIGIBLE_PORTS CEP on (CEP.CARDTYPE=ptp.TPCARDNAME)and ptp.tptype=0   ");
            queryBuilder.append("                   left join POTENTIALCTPIDS POTS ON (POTS.SERVERTPID=PTP.TPID)   ");
            queryBuilder.append("                   where       ");
            queryBuilder.append("                   (  ");
            queryBuilder.append("                     case");
            // Both sides are wrapped in commas so a rate matches only a whole entry of the
            // comma-separated PTPERATE list. For example ",OTU4,100GBE," contains ",100GBE," but
            // not ",GBE,".
            queryBuilder.append("                         when ( CEP.CTPRATE=POTS.CTPRATE   and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 )) then 1  ");
            queryBuilder.append("                         when ( POTS.SERVERTPID is null and CEP.Condition='Path' and UPPER(CEP.PTPERATE)=UPPER(PTP.EFFECTIVERATE)) then 1");
            queryBuilder.append("                         when  (POTS.CTPRATE=235 and INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1 ");
            queryBuilder.append("                         when ( CEP.INPUTCONNRATE in (200,9999) and CEP.condition = 'Path' and PTP.tpnativename not like '%-L%'  and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) ");
            queryBuilder.append("                         AND ptp.tpid not in (select servertpid from POTENTIALCTPIDS  where ctprate in         ");
            queryBuilder.append("                      (select layerratevalue from layerratemap where layerratename like 'dsr%'))   ");
            queryBuilder.append("                         and   ");
            queryBuilder.append("                         case ");
            // An effective rate of 'OS' passes. Client-type rates (matching FLEXCLIENTRATE, OC-,
            // _OC, STM, GBE or FC, but not OCH) pass only when the primary rate is not itself one
            // of those client layer rates. Any other effective rate fails this branch.
            queryBuilder.append("                           when ptp.effectiverate = 'OS' then 1");
            queryBuilder.append("                           when  regexp_like(upper(ptp.effectiverate),'FLEXCLIENTRATE|OC-|_OC|STM|GBE|FC') and upper(ptp.effectiverate) not like '%OCH%'    ");
            queryBuilder.append("                           then    ");
            queryBuilder.append("                           case    ");
            queryBuilder.append("                           when ptp.tpprimaryrate in (select layerratevalue from layerratemap where (upper(layerratename)  like '%_OC%' or upper(layerratename)  like '%STM%' or upper(layerratename)  like '%GBE%' or upper(layerratename)  like '%FC%') and upper(layerratename) not  like '%OCH%')    ");
            queryBuilder.append("                           then 0    ");
            queryBuilder.append("                           else 1    ");
            queryBuilder.append("                                end  ");
            queryBuilder.append("                                else 0   ");
            queryBuilder.append("                                end =1   ");
            queryBuilder.append("                                )then 1");
            queryBuilder.append("                                else 0");
            queryBuilder.append("                                end=1");
            queryBuilder.append("                         )        ");
            queryBuilder.append("                   UNION ALL           ");
            // A tptype 2 row takes its id, name, rate and cap-constrained flag from a tptype 0 TP
            // on the same NE whose name matches after the first '-', as "A-1-2-C1" matches
            // "B-1-2-C1". With no such TP the row keeps its own values.
            queryBuilder.append("                   select distinct ptp.tpcardname as cardtype, ne.neid as nprneid, nvl(tp2.tpid,ptp.tpid) as TPID,         ");
            // When no Trail or LogicalLink entry matches, INPUTRATE falls back to the effective
            // rate.
            queryBuilder.append("                   nvl(tp2.tpnativename,ptp.tpnativename) as TPNAME,case when Cep.Inputconnerate is null then ptp.EFFECTIVERATE else Cep.Inputconnerate end as INPUTRATE,     ");
            queryBuilder.append("                   ptp.tptype ,ptp.TPPRIMARYRATE,      ");
            queryBuilder.append("                   ne.userlabel as NENAME,    ");
            queryBuilder.append("                   ptp.TPSTATE, ");
            queryBuilder.append("                   case when tp2.EFFECTIVERATE is not null  ");
            queryBuilder.append("                   then tp2.EFFECTIVERATE  ");
            queryBuilder.append("                   else ptp.EFFECTIVERATE   ");
            queryBuilder.append("                   end as EFFECTIVERATE ,nvl(tp2.iscapconstrainedport,ptp.iscapconstrainedport),ptp.neid,ptp.shelfinfo,ptp.slinfo,ptp.portinfo,ptp.slotinfo,ptp.capability");
            queryBuilder.append("                   from           ");
            queryBuilder.append("                   filtered_tp ptp");
            queryBuilder.append("                   inner join ason_ne ne on (ptp.neid = ne.wdmnodehandle)                 ");
            queryBuilder.append("                   left join cep_eligible_ports cep on cep.cardtype=ptp.tpcardname      ");
            queryBuilder.append("                         and ptp.EFFECTIVERATE is not null and (cep.condition='Trail' or cep.condition='LogicalLink') and ");
            queryBuilder.append("                          (INSTR(','||UPPER(CEP.PTPERATE)||',', ','||UPPER(PTP.EFFECTIVERATE)||',' )>0 )");
            queryBuilder.append("                   left join tp tp2 on ( ptp.neid = tp2.neid and tp2.tptype = 0 and (substr(ptp.TPNATIVENAME, instr(ptp.TPNATIVENAME, '-') + 1) =      ");
            queryBuilder.append("                   substr(tp2.TPNATIVENAME, instr(tp2.TPNATIVENAME, '-') + 1)))        ");
            // ESCAPE '/' makes the '_' literal, so only ODUP names containing an underscore are
            // dropped.
            queryBuilder.append("                   where ptp.tptype=2 and PTP.TPNATIVENAME not like 'ODUP%/_%' ESCAPE '/'           ");
            queryBuilder.append("                   ),         ");
            queryBuilder.append("                   SERVICE_INTERFACE_POINT1 AS (               ");
            queryBuilder.append("                   SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE , TPTYPE ,TPPRIMARYRATE ,         ");
            // WHEN order matters: a rate containing both "OTU" and "ODU" maps to PHOTONIC_MEDIA.
            // Only PHOTONIC_MEDIA, ODU and DSR are produced, and these feed
            // TapiCommonLayerProtocolName.fromValue below.
            queryBuilder.append("                   CASE WHEN (REGEXP_INSTR(INPUTRATE,'OTU')!=0) then 'PHOTONIC_MEDIA'                  ");
            queryBuilder.append("                   when (REGEXP_INSTR(INPUTRATE,'ODU')!=0) then 'ODU'                    ");
            queryBuilder.append("                   when (REGEXP_INSTR(INPUTRATE,'OCH')!=0) then 'PHOTONIC_MEDIA'                  ");
            queryBuilder.append("                   when (REGEXP_INSTR(INPUTRATE,'OTS')!=0) then 'PHOTONIC_MEDIA'                  ");
            queryBuilder.append("                   when (REGEXP_INSTR(INPUTRATE,'OMS')!=0) then 'PHOTONIC_MEDIA'          ");
            queryBuilder.append("                   else 'DSR'                  ");
            queryBuilder.append("                   END LAYERPROTOCOL,      ");
            queryBuilder.append("                   NENAME,  ");
            queryBuilder.append("                   TPSTATE, EFFECTIVERATE ,iscapconstrainedport,NEID,shelfinfo,slinfo,portinfo,slotinfo,capability   ");
            queryBuilder.append("                   FROM SERVICE_INTERFACE_POINTS    ");
            queryBuilder.append("                   where              ");
            // '%-FAN' has no trailing wildcard, so it matches only names ending in "-FAN".
            queryBuilder.append("                   case when TPNAME like '%-VA%' or TPNAME like '%-CRAFT%' or TPNAME like '%-ETH%' or TPNAME like '%-MNG%' or TPNAME like '%-PSU%' then 0    ");
            queryBuilder.append("                   when TPNAME like '%-BP%' then 0          ");
            queryBuilder.append("                   when TPNAME like '%-PSU%' then 0             ");
            queryBuilder.append("                   when TPNAME like '%-FAN' then 0     when TPNAME like '%-GL%' then 0         ");
            queryBuilder.append("                   else 1             ");
            queryBuilder.append("                   end =1             ");
            queryBuilder.append("                   ) ,              ");
            queryBuilder.append("                   SERVICE_INTERFACE_POINT2 AS (               ");
            queryBuilder.append("                   SELECT sip.CARDTYPE, sip.NPRNEID, sip.TPID, sip.INPUTRATE, sip.TPTYPE, sip.TPPRIMARYRATE, sip.TPNAME, sip.LAYERPROTOCOL,         ");
            // The FDN is the key into the UUID mapper table, so its format must match the stored
            // FDNs. For example NE 5, ODU, shelf 1, slot "2/3" and port C1 give
            // "sipn5:ODU:shelf-1:slot-2/3:card:port-C1". The slot keeps its '/' here, unlike in
            // the name match above.
            queryBuilder.append("                   'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL||':shelf-' || shelfinfo || ':slot-'");
            queryBuilder.append("                   || slinfo || ':card:port-'|| portinfo   ");
            queryBuilder.append("                   as SERVICE_INTERFACE_POINT_FDN,      ");
            queryBuilder.append("                   sip.NENAME, sip.TPSTATE, sip.EFFECTIVERATE ,sip.iscapconstrainedport,sip.neid,sip.slotinfo,sip.capability    ");
            queryBuilder.append("                   FROM SERVICE_INTERFACE_POINT1 sip             ");
            queryBuilder.append("              ) ");
            queryBuilder.append("                   select distinct sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE, sip2.TPNAME, sip2.LAYERPROTOCOL,                ");
            queryBuilder.append("                   LISTAGG(distinct     ");
            // Active tptype 2 rows always contribute their rate. A row with a capconstrainedtp
            // entry contributes only if it is not DISALLOWED and its rates include the matched CEP
            // input rate. A row without such an entry always contributes. If nothing contributes,
            // INPUTRATE comes back empty and the SIP is deleted in the row mapper.
            queryBuilder.append("                   case when sip2.tptype=2 and sip2.tpstate=1 then sip2.INPUTRATE");
            queryBuilder.append("                         when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE          ");
            queryBuilder.append("                         when caps_tp.availability is null then sip2.INPUTRATE");
            queryBuilder.append("                         else '' end,',')");
            queryBuilder.append("                     WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS INPUTRATE,    ");
            queryBuilder.append("                   sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID,sip2.iscapconstrainedport,sip2.neid");
            // This capability expression must match the GROUP BY one exactly; a capability of 0 is
            // reported as null.
            queryBuilder.append("                   ,sip2.cardtype as cardname,sip2.slotinfo ,sipfdnMapper.layerprotocolqualifier,case when sip2.capability = 0 then null else sip2.capability end as capability   ");
            queryBuilder.append("                   from SERVICE_INTERFACE_POINT2 sip2              ");
            queryBuilder.append("                   left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)");
            queryBuilder.append("                   left join tapi_card_classifier tcc on sip2.cardtype = tcc.cardname ");
            queryBuilder.append("                   left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid");
            // The CEP entry is joined only for cap-constrained TPs whose signal type is a whole,
            // case-insensitive entry of the card's PTPERATE list. 'OS' input rates are skipped.
            queryBuilder.append("                   left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
            queryBuilder.append("                   regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
            queryBuilder.append("                   where            ");
            // YCABLE cards and cards classified ExcludeL2Cards never yield SIPs.
            queryBuilder.append("                   (sip2.CARDTYPE != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards' then 0");
            queryBuilder.append("                   else 1");
            queryBuilder.append("                   end=1)  group by sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE,sip2.TPNAME, sip2.LAYERPROTOCOL,                ");
            queryBuilder.append("                   sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid,sip2.iscapconstrainedport,sip2.neid,sip2.cardtype,sip2.slotinfo,sipfdnMapper.layerprotocolqualifier,case when sip2.capability = 0 then null else sip2.capability end");
            String sipQuery = String.valueOf(queryBuilder);
            try {
                // The list returned by query() is discarded. Results reach the caller only through
                // lListSip and lNotificationList, and deletions happen row by row while the result
                // set is still open.
                this.namedParameterJdbcTemplate.query(sipQuery, params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                        String inputConnRate = rs.getString("INPUTRATE");
                        if (StringUtils.hasText(inputConnRate)) {
                            String cardName = rs.getString("cardname");
                            Set<String> supportedCtpRates = new HashSet<>(Arrays.asList(rs.getString("INPUTRATE").split(",")));
                            String sipLayerProtocolQualifier = null;
                            // The card name is matched as a substring of the CARDFILTER entry.
                            // Only such cards have their rates narrowed by the eligibility
                            // predicates.
                            if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
                                    && cardType.get("CARDFILTER").contains(cardName)) {
                                SipPredicateWrapper predicateData = new SipPredicateWrapper();
                                predicateData.setCardName(cardName);
                                predicateData.setSupportedLayerProtocol(supportedCtpRates);
                                predicateData.setTpName(rs.getString("TPNAME"));
                                predicateData.setTpCapability(rs.getString("capability"));
                                // filterRate works on the wrapper in place, and the narrowed set
                                // is read back from it.
                                tpEligiblePortPredicates.filterRate(predicateData);
                                supportedCtpRates = predicateData.getSupportedLayerProtocol();
                                if (supportedCtpRates != null && !supportedCtpRates.isEmpty()) {
                                    sipLayerProtocolQualifier = String.join(",", supportedCtpRates);
                                } else {
                                    sipLayerProtocolQualifier = rs.getString("INPUTRATE");
                                }
                            } else {
                                sipLayerProtocolQualifier = rs.getString("INPUTRATE");
                            }
                            Map<String, String> lSipMap = new HashMap<>();
                            lSipMap.put("TPNAME", rs.getString("TPNAME"));
                            lSipMap.put("SERVICE_INTERFACE_POINT_FDN", rs.getString("SERVICE_INTERFACE_POINT_FDN"));
                            lSipMap.put("SERVICE_INTERFACE_POINT_UUID", rs.getString("SERVICE_INTERFACE_POINT_UUID"));
                            // LAYERPROTOCOLQUALIFIER holds every remaining rate, while INPUTRATE
                            // below holds only what getSupportedQualifier keeps for the layer
                            // protocol.
                            lSipMap.put("LAYERPROTOCOLQUALIFIER", String.join(",", supportedCtpRates));
                            TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName
                                    .fromValue(rs.getString("LAYERPROTOCOL"));
                            String layerProtocol = tapiCommonLayerProtocolName.name();
                            String sipLayerQualifierDb = rs.getString("layerprotocolqualifier");
                            String layerprotocolQualifiersInDBCommaSeparated = "";
                            // With no mapper row or no stored qualifier,
                            // LAYERPROTOCOLQUALIFIERINDB is left empty.
                            if (sipLayerQualifierDb != null) {
                                List<String> listlayerProtocolQualifiersInDB = Arrays.asList(sipLayerQualifierDb.split(
                                        ","));
                                Set<String> layerProtocolQualifiersInDB = new HashSet<>(listlayerProtocolQualifiersInDB);
                                layerprotocolQualifiersInDBCommaSeparated = getSupportedQualifier(layerProtocolQualifiersInDB, layerProtocol);
                            }
                            lSipMap.put("LAYERPROTOCOLQUALIFIERINDB", layerprotocolQualifiersInDBCommaSeparated);
                            String ctpRatesCommaSeperated = getSupportedQualifier(supportedCtpRates, layerProtocol);
                            List<String> ctpRatesList = Arrays.asList(ctpRatesCommaSeperated.split(","));
                            // Duplicates are dropped through a HashSet, so the order of the joined
                            // INPUTRATE is not fixed.
                            Set<String> ctpRatesSet = new HashSet<>(ctpRatesList);
                            List<String> listLayerProtocolQualifier = new ArrayList<>();
                            listLayerProtocolQualifier.addAll(ctpRatesSet);
                            lSipMap.put("INPUTRATE", String.join(",", listLayerProtocolQualifier));
                            lSipMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
                            lSipMap.put("TPID", rs.getString("TPID"));
                            lListSip.add(lSipMap);
                        } else {
                            String sipUuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
                            String tpid = rs.getString("TPID");
                            logger.debug("sipUuid :{} and tpid : {}", sipUuid, tpid);
                            if (StringUtils.hasText(sipUuid)) {
                                // The notification is built from sipUuid before the mapper rows
                                // are deleted, so it still carries the UUID of the removed SIP.
                                lNotificationList.add(tapiNotificationCommonDeleteUtil.populateNotification(
                                        aInNotification, sipUuid, null, TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
                                tapiUuidFdnMapperDaoImpl.deleteTapiObjects(sipUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                // This is a fresh map, so the caller's query parameters stay
                                // untouched while the outer query is still reading rows.
                                Map<String, Object> params = new HashMap<>();
                                params.put("uuid", sipUuid);
                                String query = "delete from tapi_service_interface_point_uuid_fdn_mapper where uuid =:uuid";
                                namedParameterJdbcTemplate.update(query, params);
                            }
                        }
                        // The return value is not used.
                        return true;
                    }
                });
            } catch (Exception e) {
                logger.warn("Exception while fetching SIP details from Db:{}", e);
            }
        }
        return lListSip;
    }

}

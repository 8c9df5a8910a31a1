package com.nokia.wsrc.tapi.v2.notif.service;
import com.nokia.wsrc.tapi.v2.common.cardFilter.SipPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonServiceInterfacePointRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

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
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 
 * Class to get details from DB
 *
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {

	private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;
	
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;

	/**
	 * 
	 * Method to get Spec list based on OTU or OCH and tpid
	 * 
	 */
	public HashMap<String, Map<String, String>> getOTSiOrMcSpecDetailsForSIP(List<String> lParam, String layerrate) {
		String lParamName = "";
		if (lParam != null && !lParam.isEmpty()) {
			lParamName = lParam.toString();
		}
		logger.info("Get OTSI or MC Spec details for TPID:{} and layerrate:{}", lParamName, layerrate);
		HashMap<String, Map<String, String>> lSIPMap = new HashMap<>();
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("tpid", lParam);
		StringBuilder queryBuilder = new StringBuilder();
		if ("OCH".equalsIgnoreCase(layerrate)) {
			queryBuilder.append(
					"    with filteredsip as (select tp.tpid,sip.uuid,sip.identifier,node.userlabel as name from tapi_service_interface_point_uuid_fdn_mapper sip");
			queryBuilder.append(
					"    join tp tp on  tp.tpid in (:tpid) and sip.identifier = case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
			// LIKE without a wildcard is an exact match on OCH, unlike the 'OTU%' prefix match in
			// the other branch.
			queryBuilder.append("    and sip.layerprotocolqualifier like 'OCH'");
			queryBuilder.append("    join ason_ne node on tp.neid=node.wdmnodehandle)");
			queryBuilder.append(
					"    select distinct fsip.uuid,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group "
							+ "(order by tparam.tpid )");
			// WAVESHAPE and PHASEENCODING are selected as null so the row mapper can read the same
			// columns for both layer rates.
			queryBuilder.append(
					"    as tpparam ," + "tp.tpnativename,tp.slotinfo, fsip.name,null as WAVESHAPE,null as PHASEENCODING"
							+ " from filteredsip fsip ");
			queryBuilder.append("    left join  tpparameters tparam on fsip.identifier=tparam.tpid ");
			// Only this fixed parameter set is aggregated, and null or 'UNDEFINED' values are
			// skipped. With no matching parameter, the left join leaves tpparam empty for that
			// SIP.
			queryBuilder.append(
					"    and tparam.PARAMETERNAME in (1553,19,774) and "
							+ "tparam.NETWORKPARAMETERVALUE is not null and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED'");
			queryBuilder.append("    join tp tp on tp.tpid=fsip.identifier");
			queryBuilder.append("    group by fsip.uuid,tp.tpnativename,fsip.name,null,null,tp.slotinfo");
		} else {
			queryBuilder.append(
					"        with filteredsip as (select tp.tpid,sip.uuid,sip.identifier,node.userlabel as name from tapi_service_interface_point_uuid_fdn_mapper sip");
			queryBuilder.append(
					"        join tp tp on tp.tpid in (:tpid) and sip.identifier = case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
			queryBuilder.append("        and sip.layerprotocolqualifier like 'OTU%'");
			queryBuilder.append("        join ason_ne node on tp.neid=node.wdmnodehandle),");
			queryBuilder.append("        filteredtp as(");
			queryBuilder.append(
					"        select distinct fsip.tpid as tpid,fsip.uuid,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group "
							+ "(order by tparam.tpid )");
			queryBuilder.append("        as tpparam ,tp.tpnativename, tp.slotinfo ,fsip.name from filteredsip fsip ");
			queryBuilder.append("        left join  tpparameters tparam on fsip.identifier=tparam.tpid ");
			queryBuilder.append(
					"        and tparam.PARAMETERNAME in (1336,1553,19,774) and "
							+ "tparam.NETWORKPARAMETERVALUE is not null and tparam.NETWORKPARAMETERVALUE <> 'UNDEFINED'");
			queryBuilder.append("        join tp tp on tp.tpid=fsip.identifier");
			queryBuilder.append("        group by tparam.tpid,fsip.tpid,fsip.uuid,tp.tpnativename,fsip.name,tp.slotinfo )");
			queryBuilder.append(
					"        select distinct filteredtp.uuid,filteredtp.tpparam," + "filteredtp.tpnativename"
							+ ",filteredtp.slotinfo,filteredtp.name,connparam.CONNECTIONPARAMETERVALUE as WAVESHAPE");
			queryBuilder.append(
					"        ,connparam1.CONNECTIONPARAMETERVALUE as PHASEENCODING from filteredtp filteredtp");
			// This inner join drops OTU SIPs with no connection component. A tp that is the source
			// or sink of several connections yields several rows for one uuid.
			queryBuilder.append("        join nccomponent ncc on filteredtp.tpid in (ncc.srctpid,ncc.sinktpid)");
			queryBuilder.append(
					"        left join  CONNECTIONPARAMETERS connparam on "
							+ "connparam.connectionid=ncc.connectionid and connparam.CONNECTIONPARAMETERNAME='waveShape'    ");
			queryBuilder.append(
					"        left join  CONNECTIONPARAMETERS connparam1 on "
							+ "connparam1.connectionid=ncc.connectionid and connparam1.CONNECTIONPARAMETERNAME='phaseEncoding'          ");
		}
		String sipQuery = String.valueOf(queryBuilder);
		try {
			namedParameterJdbcTemplate.query(sipQuery, paramMap, new RowMapper<Object>() {
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					Map<String, String> lMap = new HashMap<>();
					lMap.put("TPPARAM", rs.getString("tpparam"));
					lMap.put("PORT_NAME", rs.getString("tpnativename"));
					lMap.put("NODE_NAME", rs.getString("name"));
					lMap.put("WAVESHAPE", rs.getString("WAVESHAPE"));
					lMap.put("PHASEENCODING", rs.getString("PHASEENCODING"));
					lMap.put("SLOTINFO", rs.getString("SLOTINFO"));
					// Keyed by UUID, so when one uuid has several rows, the last row read wins.
					lSIPMap.put(rs.getString("UUID"), lMap);
					return lSIPMap;
				}
			});
		} catch (Exception e) {
			logger.warn("Exception while fetching Sip Spec Value from Db:{}", e);
			// Null signals a query failure, whereas an empty map means no matching SIP.
			return null;
		}
		return lSIPMap;
	}

	public Set<HashMap<String, String>> getOTSiOrMcSpecDetailsForConnDelete(Set<String> lTpList) {
		logger.info("Get OTSI or MC Spec details for TPID list:{}", lTpList);
		Set<HashMap<String, String>> lSIPMap = new HashSet<>();
		Map<String, List<String>> paramMap = new HashMap<>();
		// An empty set would expand to an empty IN list, so the query is skipped and an empty set
		// is returned.
		if (!lTpList.isEmpty()) {
			paramMap.put("tpid", new ArrayList<String>(lTpList));
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(
					" select sip.uuid,ptp.tpnativename,node.userlabel as name,ptp.frequency from tapi_service_interface_point_uuid_fdn_mapper sip");
			// The match is case-insensitive and finds OTU or OCH anywhere in the qualifier.
			queryBuilder.append(
					" join tp tp on tp.tpid in (:tpid) and sip.identifier="
							+ " case when tp.ptpid is not null then tp.ptpid else tp.tpid end and "
							+ "regexp_like(upper(sip.layerprotocolqualifier),'OTU|OCH')");
			// The second tp alias is the SIP's own port, so PORT_NAME and FREQUENCY come from the
			// parent port when the input tp is a child.
			queryBuilder.append(
					" join ason_ne node on node.wdmnodehandle=tp.neid join tp ptp on ptp.tpid=sip.identifier");
			String sipQuery = String.valueOf(queryBuilder);
			try {
				namedParameterJdbcTemplate.query(sipQuery, paramMap, new RowMapper<Object>() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						HashMap<String, String> lMap = new HashMap<>();
						lMap.put("UUID", rs.getString("UUID"));
						lMap.put("PORT_NAME", rs.getString("TPNATIVENAME"));
						lMap.put("NODE_NAME", rs.getString("name"));
						lMap.put("FREQUENCY", rs.getString("FREQUENCY"));
						lSIPMap.add(lMap);
						return lSIPMap;
					}
				});
			} catch (Exception e) {
				logger.warn("Exception while fetching Sip Spec Value from Db", e);
				return null;
			}
		}
		return lSIPMap;
	}

	/**
	 * Looks up route components for the SNC's components listed in csnccrte. Any query error is
	 * logged and answered with false.
	 */
	public boolean isSncCompoundSnc(String targetId) {
		logger.info("Check if SNC is compound SNC for SNC ID:{}", targetId);
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("sncid", targetId);
		String componentSncQuery = "select route.routecomponentid from snccomponent snc\r\n"
				+ "join csnccrte csn on csn.elementid=snc.snccomponentid and snc.sncid=:sncid\r\n"
				+ "left join routecomponent route on route.snccomponentid=snc.snccomponentid";
		try {
			namedParameterJdbcTemplate.query(componentSncQuery, paramMap, new RowMapper<Object>() {
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					String routecomponentid = rs.getString("routecomponentid");
					// A null id comes from the left join and means the component has no route
					// component.
					if (routecomponentid == null) {
						return false;
					}
					return true;
				}
			});
		} catch (Exception e) {
			logger.warn("Exception while fetching compound Snc Value from Db:{}", e);
			return false;
		}
		return true;
	}

	/**
	 * Builds one map per SIP row for the given tpid, limited to cards in CARDFILTER. Any exception
	 * is logged and returns null instead of a partial list.
	 */
	public List<Map<String, String>> getServiceInterfacePointDetailListForCapabilityPort(String tpid) {
		logger.info("Get SIP details based on port capability for TPID:{}", tpid);
		try {
			List<Map<String, String>> lSipList = new ArrayList<>();
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("tpid", tpid);

			namedParameterJdbcTemplate.query(
					TapiCommonServiceInterfacePointRetrievalQueries.getServiceInterfacePointListQueryForCapability(),
					parameters, new RowMapper<Object>() {
						@Override
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
							Map<String, String> lSipMap = new HashMap<>();
							lSipMap.put("TPNAME", rs.getString("TPNAME"));
							lSipMap.put("SERVICE_INTERFACE_POINT_FDN", rs.getString("SERVICE_INTERFACE_POINT_FDN"));
							lSipMap.put("SERVICE_INTERFACE_POINT_UUID", rs.getString("SERVICE_INTERFACE_POINT_UUID"));
							// A null INPUTRATE makes split() throw. The outer catch then turns the
							// whole call into null, not just this row.
							Set<String> supportedCtpRates = new HashSet<>(
									Arrays.asList(rs.getString("INPUTRATE").split(",")));

							String cardName = rs.getString("CARDNAME");

							if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null && 
									cardType.get("CARDFILTER").contains(cardName)) {

								SipPredicateWrapper predicateData = new SipPredicateWrapper();
								predicateData.setCardName(cardName);
								predicateData.setSupportedLayerProtocol(supportedCtpRates);
								predicateData.setTpName(rs.getString("TPNAME"));
								predicateData.setTpCapability(rs.getString("capability"));

								tpEligiblePortPredicates.filterRate(predicateData);

								// Read the rate set back from the wrapper after filterRate, since
								// the narrowed set is what decides the branch below.
								supportedCtpRates = predicateData.getSupportedLayerProtocol();

								if (supportedCtpRates != null && !supportedCtpRates.isEmpty()) {

									// LAYERPROTOCOLQUALIFIER holds the filtered rates, while
									// SIP_LAYERPROTOCOLQUALIFIER keeps the raw value stored for
									// the SIP.
									lSipMap.put("LAYERPROTOCOLQUALIFIER", String.join(",", supportedCtpRates));
									lSipMap.put("SIP_LAYERPROTOCOLQUALIFIER", rs.getString("LAYERPROTOCOLQUALIFIER"));
									EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
									String sipdirection = null;
									// TPPORTROLE takes precedence, and TPDIRECTION is used only
									// when the port role is null. Both go through the same
									// termination direction mapper.
									if (rs.getString("TPPORTROLE") != null) {
										TapiCommonDirection tapiCommonPortDirection = TapiCommonDirection
												.fromValue(enumValueMapper
														.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
																rs.getString("TPPORTROLE"))
														.toString());
										sipdirection = tapiCommonPortDirection.name();
									} else {
										TapiCommonDirection tapiCommonPortDirection = TapiCommonDirection
												.fromValue(enumValueMapper
														.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
																rs.getString("TPDIRECTION"))
														.toString());
										sipdirection = tapiCommonPortDirection.name();
									}
									TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName
											.fromValue(rs.getString("LAYERPROTOCOL"));
									String layerProtocol = tapiCommonLayerProtocolName.name();

									String ctpRatesCommaSeperated = getSupportedQualifier(supportedCtpRates,
											layerProtocol);

									// Splitting into a HashSet removes duplicate rates, so
									// INPUTRATE keeps no particular order. For example,
									// "ODU2,ODU4,ODU2" may come out as "ODU4,ODU2".
									List<String> ctpRatesList = Arrays.asList(ctpRatesCommaSeperated.split(","));
									Set<String> ctpRatesSet = new HashSet<>(ctpRatesList);

									List<String> listLayerProtocolQualifier = new ArrayList<>();
									listLayerProtocolQualifier.addAll(ctpRatesSet);

									lSipMap.put("INPUTRATE", String.join(",", listLayerProtocolQualifier));
									lSipMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
									lSipMap.put("TPID", rs.getString("TPID"));
									lSipMap.put("TPDIRECTION", sipdirection);
									lSipMap.put("cardName", cardName);

									if ( (supportedCtpRates == null || supportedCtpRates.isEmpty()) && 
										 ("20AN80".equals(cardName) || cardName.startsWith("DFM6")) 
									   ) {
										return null;
									}
									// The parameters map also carries values across rows. Once any
									// row reports "1", later rows cannot reset
									// ISCAPCONSTRAINEDPORT. TPNEID and SLOTINFO keep whatever the
									// last matching row set.
									Object constraintValue = parameters.get("ISCAPCONSTRAINEDPORT");
									String newConstraint = rs.getString("iscapconstrainedport");
									if (constraintValue != null) {
										// set to 1 if either of the port is constrained
										if ("1".equals(newConstraint)) {
											parameters.put("ISCAPCONSTRAINEDPORT", newConstraint);
										}
									} else {
										parameters.put("ISCAPCONSTRAINEDPORT", newConstraint);
									}
									parameters.put("TPNEID", rs.getString("neid"));
									parameters.put("SLOTINFO", rs.getString("SLOTINFO"));
									
									String frequency = rs.getString("frequency");
									if (StringUtils.hasText(frequency)) {
										lSipMap.put("frequency", frequency);
									}
									
									// mapRow's return value is not kept by the template; results
									// reach the caller only through lSipList.
									return lSipList.add(lSipMap);
								} else {
									// A filtered card whose rates were all removed is still
									// listed, with a null LAYERPROTOCOLQUALIFIER and none of the
									// direction or rate fields.
									lSipMap.put("LAYERPROTOCOLQUALIFIER", null);
									return lSipList.add(lSipMap);
								}
							}
							return null;
						}
					});
			return lSipList;
		} catch (Exception e) {
			logger.warn("Exception while fetching SIP Details:{}", e);
			return null;
		}
	}

	public String getFrequencyFromLcc(String connectionid) {
		logger.info("Get frequency from LCC:{}", connectionid);
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("connectionid", connectionid);

		try {

			StringBuilder queryBuilder = new StringBuilder();

			queryBuilder.append(
					"            with netconnid as (select connectionid,sdhconnectionid from networkconnection ncc ");
			queryBuilder.append(
					"            where connectionid=:connectionid and regexp_like(upper(effectiverate),'OTU|OCH') and upper(effectiverate) "
					+ "not like '%X%' and connectionrate <> 20)");
			// The frequency from ason_lc takes precedence over the lcc frequency.
			queryBuilder.append(
					"            select distinct connid.connectionid,case when lcc.wdmfrequency is not null then lcc.wdmfrequency else lc.frequency end as FREQUENCY from netconnid connid");
			queryBuilder.append(
					"            left join lcc lc on lc.inuseconnectionid=connid.connectionid  and lc.lcrate <> 200");
			queryBuilder.append(
					"            left join ason_lc lcc on lcc.belongtrailid=connid.sdhconnectionid and lcc.width is not null ");
			// At least one frequency source must be present, so connections with neither give no
			// row.
			queryBuilder.append(
					"            where (lcc.wdmfrequency is not null or lc.frequency is not null)");

			String query = queryBuilder.toString();

			return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {

				@Override
				public String extractData(ResultSet rs) throws SQLException, DataAccessException {
					// Only the first row is used, and the query sets no order, so with several
					// frequencies the choice is not fixed. No row gives null.
					if (rs.next()) {
						return rs.getString("FREQUENCY");
					}
					return null;
				}
			});

		} catch (Exception e) {
			logger.warn("Exception while fetching lcc details:{}", e);
			return null;
		}

	}

	/**
	 * Returns null unless both neid and displayname have text. When several equipment rows match,
	 * each key holds the value of the last row read.
	 */
	public HashMap<String, String> getEquipIdForEquipmentAndHolder(String neid, String displayname) {
		logger.info("Get Equip ID for EquipmentHolder of NEID:{} and displayname:{}", neid, displayname);
		if (StringUtils.hasText(neid) && StringUtils.hasText(displayname)) {
			Map<String, String> params = new HashMap<>();
			params.put("neid", neid);
			params.put("displayname", displayname);
			HashMap<String, String> lListEquip = new HashMap<>();
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(
					"           select equip.identifier as EQUIPID ,equip.uuid as EQUIPMENTUUID,equipholder.uuid as EQUIPHOLDERUUID,");
			queryBuilder.append(
					"           equipholder.uuididentifier, dev.uuid as DEVICEUUID from tapi_device_uuid_fdn_mapper dev join");
			queryBuilder.append(
					"           tapi_equipment_uuid_fdn_mapper equip on equip.parentuuid=dev.uuid");
			// Left join, so EQUIPHOLDERUUID and uuididentifier are null when the equipment has no
			// holder.
			queryBuilder.append(
					"           left join tapi_equipment_holder_uuid_fdn_mapper equipholder on equipholder.identifier=equip.identifier");
			queryBuilder.append(
					"           where dev.identifier=:neid and equip.equipname=:displayname");

			String query = queryBuilder.toString();
			try {
				namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						lListEquip.put("EQUIPID", rs.getString("EQUIPID"));
						lListEquip.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
						lListEquip.put("EQUIPHOLDERUUID", rs.getString("EQUIPHOLDERUUID"));
						lListEquip.put("uuididentifier", rs.getString("uuididentifier"));
						lListEquip.put("DEVICEUUID", rs.getString("DEVICEUUID"));
						return lListEquip;
					}
				});
			} catch (Exception e) {
				logger.warn("Exception while fetching equipment details for neid {} due to exception : {}", neid, e);
				return null;
			}
			return lListEquip;
		}
		return null;
	}

	/**
	 * Returns null for a blank connection id or a query failure, and an empty map when the
	 * connection is not found.
	 */
	public HashMap<String, String> getResilienceTypeForLink(String connectionId) {
		logger.info("Get resilience type for connection:{}", connectionId);
		if (StringUtils.hasText(connectionId)) {
			Map<String, String> params = new HashMap<>();
			params.put("connectionid", connectionId);
			HashMap<String, String> lListLink = new HashMap<String, String>();
			try {
				StringBuilder queryBuilder = new StringBuilder();
				queryBuilder.append(
						" select nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE,asontrail.DEFAULTREROUTING as DEFAULTREROUTING,nc.connectionid from networkconnection nc ");
				// Left outer join, so DEFAULTREROUTING is null when no ASON trail exists for the
				// connection.
				queryBuilder.append(
						" left outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid ");
				queryBuilder.append(" where nc.connectionid=:connectionid ");
				String query = queryBuilder.toString();
				namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
					@Override
					public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
						lListLink.put("DEFAULTREROUTING", rs.getString("DEFAULTREROUTING"));
						lListLink.put("PROTECTIONTYPE", rs.getString("PROTECTIONTYPE"));
						return lListLink;
					}
				});
			} catch (Exception e) {
				logger.warn("Exception while fetching Link details for connectionid {} due to exception :{}",
						connectionId, e);
				return null;
			}
			return lListLink;
		}
		return null;
	}

	/**
	 * Returns one comma-joined layer rate string per server tpid. The list keeps no link to which
	 * tpid each entry belongs to. An empty set expands to an empty IN list; the resulting error is
	 * logged and null is returned.
	 */
	public List<String> validateEneEndPoint(Set<String> lTpidSet) {
		logger.info("Validate ENE End point for TPID:{}", lTpidSet);
		Map<String, Object> params = new HashMap<>();
		params.put("tpid", lTpidSet);
		String query = "select pot.servertpid,LISTAGG(layer.layerratename, ',') WITHIN GROUP (ORDER BY pot.servertpid) as layerrate from potentialctpids pot join \r\n"
				+ " layerratemap layer on pot.ctprate=layer.layerratevalue\r\n"
				+ " where pot.servertpid in (:tpid)\r\n" + " group by pot.servertpid";

		List<String> lSet = new ArrayList<>();
		try {
			namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lSet.add(rs.getString("LAYERRATE"));
					return lSet;
				}
			});
		} catch (Exception e) {
			logger.warn("Exception while validating ENE endpoints : {}", e);
			return null;
		}
		return lSet;
	}

}

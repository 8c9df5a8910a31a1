package com.nokia.wsrc.tapi.v2.notif.service;

import com.google.common.collect.Sets;
import com.nokia.wsrc.tapi.v2.common.cardFilter.SipPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.TpEligiblePortPredicates;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonServiceInterfacePointRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TopologyQueryBuilder;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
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
 * Created only when the tapiVersion property is Tapi251 or is not set at all.
 */
@Component(value = "NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {

	private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

	/**
	 * Takes the named parameters neid, shelfNumber, slotNumber and portNumber. For neid 12, shelf
	 * 1, slot 3 and port 2 the pattern is "sipn12:%:shelf-1:slot-3:card:port-2". It has no
	 * trailing wildcard, so port-2 does not also match port-20.
	 */
	private static final String SERVICE_INTERFACE_POINTS_QUERY = "select fdn from tapi_service_interface_point_uuid_fdn_mapper where fdn like 'sipn' || :neid || ':%' || ':shelf' || '-' || :shelfNumber  || ':slot' || '-' || :slotNumber || ':card:port-' || :portNumber ";
	private static final String UPDATE_LYR_PROTOCOL = "update tapi_service_interface_point_uuid_fdn_mapper set layerprotocolqualifier = :layerprotocol where uuid = :uuid";
	private static final String LPQ_SERVICE_INTERFACE_POINTS_QUERY = "select layerprotocolqualifier from tapi_service_interface_point_uuid_fdn_mapper where uuid = :uuid";

	@Resource(name = "psdModeBasedDSRMapping")
	private Map<String, String> psdModeBasedDSRMapping;
	
	@Resource(name = "psdModeBasedODUMapping")
	private Map<String, String> psdModeBasedODUMapping;

	/**
	 * Returns the value from the last matching row, or an empty string when no row matches. It
	 * never returns null from the extractor itself.
	 */
	private String getPsdMode(int ptpid) {
		logger.info("Get PSD mode for TPID:{}", ptpid);

		String query = "select NETWORKPARAMETERVALUE as PSDMODE  from TPPARAMETERS  where TPID =:ptpid and PARAMETERNAME = 797";

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("ptpid", ptpid);

		return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {
				String mode = "";
				while (rs.next()) {
					mode = rs.getString("PSDMODE");
				}
				return mode;
			}

		});

	}

	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;
	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;
	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;
	@Autowired
	private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;
	@Autowired
	private TopologyQueryBuilder topologyQueryBuilder;
	@Autowired
	private TapiTopologyContextUtils topologyContextUtils;
	@Resource
	@Qualifier(value = "cardType")
	private Map<String, String> cardType;
	@Autowired
	private TapiNotificationManager notificationManager;
	@Autowired
	private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
	@Autowired
	private TapiNotificationCommonUtil tapiNotificationCommonUtil;

	public boolean init() {
		if (logger.isInfoEnabled()) {
			logger.info("T-API notification service db task manager is initialized.");
		}
		return true;
	}

	public boolean start() {
		if (logger.isInfoEnabled()) {
			logger.info("T-API notification service db task manager is started successfully.");
		}

		return true;
	}

	public void stop() {
		if (logger.isInfoEnabled()) {
			logger.info("T-API notification service db task manager is shutdown.");
		}
	}

	/**
	 * Only the deletion result is checked. Creation and update only log, and other notification
	 * types are ignored.
	 */
	public void processDbTask(TapiNotificationNotificationcontextEventNotification aInMessage) {
		TapiNotificationType tapiNotificationType = aInMessage.getEventNotificationType();

		switch (tapiNotificationType) {
		case NOTIFICATION_TYPE_OBJECT_DELETION:
			if (!this.processDeletionDbTask(aInMessage)) {
				if (logger.isInfoEnabled()) {
					logger.info("Failed to process db deletion task for notification ({}).", aInMessage.getUuid());
				}

			}
			break;
		case NOTIFICATION_TYPE_OBJECT_CREATION:
			this.processCreationDbTask(aInMessage);
			break;
		case NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE:
			this.processUpdateDbTask(aInMessage);
			break;
		default:
			break;
		}
	}

	private boolean processCreationDbTask(TapiNotificationNotificationcontextEventNotification aInMessage) {
		if (logger.isInfoEnabled()) {
			logger.info("T-API notification creation DB task is called for notification ({}).", aInMessage.getUuid());
		}

		return true;
	}

	private boolean processUpdateDbTask(TapiNotificationNotificationcontextEventNotification aInMessage) {
		if (logger.isInfoEnabled()) {
			logger.info("T-API notification update DB task is called for notification ({}).", aInMessage.getUuid());
		}

		return true;
	}

	private boolean processDeletionDbTask(TapiNotificationNotificationcontextEventNotification aInMessage) {

		logger.debug("T-API notification deletion DB task is called for notification ({}).", aInMessage.getUuid());
		try {
			// Deletions of node edge points, links, connections and connectivity services leave
			// the uuid-fdn mapper untouched. Every other object type has its mapper row removed by
			// uuid.
			if (!(aInMessage.getTargetObjectType().equals(TapiObjectType.TOPOLOGY_OBJECT_TYPE_NODE_EDGE_POINT)
					|| aInMessage.getTargetObjectType().equals(TapiObjectType.TOPOLOGY_OBJECT_TYPE_LINK)
					|| aInMessage.getTargetObjectType().equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION)
					|| aInMessage.getTargetObjectType()
							.equals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE))) {
				tapiUuidFdnMapperDaoImpl.deleteNotifRecordByUuid(aInMessage.getTargetObjectIdentifier(),
						ElementTypeEnum.fromValue(aInMessage.getTargetObjectType().toString()));
			}
			return true;
		} catch (SQLException e) {
			logger.warn("SQL Exception when deleteing UUID  : {}",
					e.getMessage());
			// Returning false only makes the caller log the failure. The notification is not
			// retried here.
			return false;

		}
	}

	// fetch ne_name from database
	public String getNenameFromNprNeid(String id) {

		logger.info("Get NE Name from NPR NEID:{}", id);

		try {

			String query = "select ason_ne.USERLABEL from  ASON_NE ason_ne where ason_ne.NEID=:NEID";

			Map<String, Object> parameters = new HashMap<>();
			parameters.put("NEID", id);

			// Only the first row is read. Null covers both "no such NE" and any failure, so
			// callers cannot tell them apart.
			return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, parameters,
					new ResultSetExtractor<String>() {
						@Override
						public String extractData(ResultSet rs) throws SQLException, DataAccessException {
							if (rs.next()) {
								logger.debug("getNenameFromNprNeid, USERLABEL : {}", rs.getString("USERLABEL"));
								return rs.getString("USERLABEL");
							} else {
								return null;
							}
						}
					});

		} catch (Exception e) {
			logger.error("Exception occurred:{}", e);
			return null;
		}
	}

	// update layer protocol qualifier for service interface points
	public boolean updateLayerProtocolQualifier(String layerprotocol, String uuid) {

		logger.info("Update Layer Protocol Qualifier:{} for UUID:{}", layerprotocol, uuid);

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("layerprotocol", layerprotocol);
		parameters.put("uuid", uuid);

		int success = namedParameterJdbcTemplate.update(UPDATE_LYR_PROTOCOL, parameters);

		// False when no row has this uuid. The update does not insert a row.
		return (success > 0);
	}
	//fetches the service interface point details from database for given filters.
	public List<Map<String, String>> getServiceInterfacePointDetailList(Map<String, Object> parameters) {

		logger.info("Get Service Interface Point Detail List for : {}", parameters);
		try {

			List<Map<String, String>> lSipList = new ArrayList<>();
			// The RowMapper is used only for its side effects. The list the query returns is
			// ignored, and a row counts only if it is added to lSipList. Returning null drops the
			// row.
			namedParameterJdbcTemplate.query(TapiCommonServiceInterfacePointRetrievalQueries
					.getFilteredServiceInterfacePointListQuery(), parameters, new RowMapper<Object>() {
						@Override
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
							Map<String, String> lSipMap = new HashMap<>();
							lSipMap.put("TPNAME", rs.getString("TPNAME"));
							lSipMap.put("SERVICE_INTERFACE_POINT_FDN", rs.getString("SERVICE_INTERFACE_POINT_FDN"));
							Set<String> supportedCtpRates = new HashSet<>(Arrays.asList(rs.getString("INPUTRATE").split(",")));
							String cardName = rs.getString("CARDNAME");
							// Cards listed under CARDFILTER have their rates narrowed by the port
							// predicates. A port left with no rates, or with DSR alone, is
							// dropped.
							if (org.springframework.util.StringUtils.hasText(cardName)
									&& null != cardType.get("CARDFILTER") && cardType.get("CARDFILTER").contains(cardName)) {
								SipPredicateWrapper predicateData = new SipPredicateWrapper();
								predicateData.setCardName(cardName);
								predicateData.setSupportedLayerProtocol(supportedCtpRates);
								predicateData.setTpName(rs.getString("TPNAME"));
								predicateData.setTpCapability(rs.getString("capability"));
								predicateData.setCardMode(rs.getString("CARDMODE"));
								tpEligiblePortPredicates.filterRate(predicateData);
								supportedCtpRates = predicateData.getSupportedLayerProtocol();
								if (null == supportedCtpRates || supportedCtpRates.isEmpty()) {
									return null;
								}
								if (supportedCtpRates.size() == 1 && supportedCtpRates.contains("DSR")) {
									return null;
								}
								lSipMap.put("LAYERPROTOCOLQUALIFIER", String.join(",", supportedCtpRates));

							} else {
								lSipMap.put("LAYERPROTOCOLQUALIFIER", rs.getString("INPUTRATE"));
							}
							EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
							String sipdirection = null;
							// The port role takes precedence over the termination direction when
							// both are present.
							if (rs.getString("TPPORTROLE") != null) {
								TapiCommonDirection tapiCommonPortDirection = TapiCommonDirection.fromValue(
										enumValueMapper
												.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
														rs.getString("TPPORTROLE"))
												.toString());

								sipdirection = tapiCommonPortDirection.name();

							} else {
								TapiCommonDirection tapiCommonPortDirection = TapiCommonDirection.fromValue(
										enumValueMapper
												.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS,
														rs.getString("TPDIRECTION"))
												.toString());

								sipdirection = tapiCommonPortDirection.name();
							}

							TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName
									.fromValue(rs.getString("LAYERPROTOCOL"));
							String layerProtocol = tapiCommonLayerProtocolName.name();
							String layerprotocolQualifiersInDBCommaSeparated = "";

							if (rs.getString("LAYERPROTOCOLQUALIFIERINDB") != null) {
								List<String> listlayerProtocolQualifiersInDB = Arrays
										.asList(rs.getString("LAYERPROTOCOLQUALIFIERINDB").split(","));
								Set<String> layerProtocolQualifiersInDB = new HashSet<>(listlayerProtocolQualifiersInDB);
								layerprotocolQualifiersInDBCommaSeparated = getSupportedQualifier(layerProtocolQualifiersInDB, layerProtocol);
							}
							lSipMap.put("LAYERPROTOCOLQUALIFIERINDB", layerprotocolQualifiersInDBCommaSeparated);

							String productName = rs.getString("PRODUCTNAME");
							logger.debug("Before supportedCtpRates are : {}", supportedCtpRates);
							// For PSD products, the rates come from the port's PSD mode instead of
							// the INPUTRATE column.
							if (productName.contains("PSD")) {                            
								supportedCtpRates = getSupportedCtpRatesForPSD(layerProtocol, rs.getInt("TPID"));
							}
							logger.debug("After supportedCtpRates are : {}", supportedCtpRates);
							String ctpRatesCommaSeperated = getSupportedQualifier(supportedCtpRates, layerProtocol);

							// The values are deduplicated through a set, so the joined order in
							// INPUTRATE is not stable between calls.
							List<String> ctpRatesList = Arrays.asList(ctpRatesCommaSeperated.split(","));
							Set<String> ctpRatesSet = new HashSet<>(ctpRatesList);
							List<String> listLayerProtocolQualifier = new ArrayList<>();
							listLayerProtocolQualifier.addAll(ctpRatesSet);

							lSipMap.put("INPUTRATE", String.join(",", listLayerProtocolQualifier));
							lSipMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
							lSipMap.put("TPID", rs.getString("TPID"));
							lSipMap.put("cardName", cardName);
							lSipMap.put("ADMIN_STATE", rs.getString("ADMIN_STATE"));
							lSipMap.put("TPDIRECTION", sipdirection);
							// A row is kept when it has rates, or when its card is neither 20AN80
							// nor a DFM6 card. Those two card kinds need at least one rate.
							if (((null != supportedCtpRates && !supportedCtpRates.isEmpty()))
									|| (!"20AN80".equals(cardName) && !cardName.startsWith("DFM6"))) {
								Object constraintValue = parameters.get("ISCAPCONSTRAINEDPORT");
								String newConstraint = rs.getString("iscapconstrainedport");
								// Once any accepted row sets the flag to "1", later rows cannot
								// clear it. Before the flag is set, the first accepted row sets it
								// to whatever that row holds.
								if (constraintValue != null) {
									if ("1".equals(newConstraint)) {
										parameters.put("ISCAPCONSTRAINEDPORT", newConstraint);
									}
								} else {
									parameters.put("ISCAPCONSTRAINEDPORT", newConstraint);

								}
								// TPNEID and SLOTINFO end up holding the values of the last
								// accepted row.
								parameters.put("TPNEID", rs.getString("neid"));
								lSipMap.put("NENAME", rs.getString("NENAME"));
								parameters.put("SLOTINFO", rs.getString("SLOTINFO"));

								String frequency = rs.getString("frequency");
								if (org.springframework.util.StringUtils.hasText(frequency)) {
									lSipMap.put("frequency", frequency);
								}
								return lSipList.add(lSipMap);
							} else {
								return null;
							}
						}

					});
			return lSipList;
		} catch (Exception e) {
			logger.warn("Exception while fetching SIP Details:{}", e);

			return null;
		}
	}
	//fetches the layerprotocol qualifier from db for a given SIP.
	public List<String> getLayerProtocolQualifierForSIP(String uuid, String layerProtocolName) {
		List<String> listlayerProtocolQualifiers = new ArrayList<>();
		HashMap<String, String> params = new HashMap<>();
		params.put("uuid", uuid);

		String layerProtocolQualifier = namedParameterJdbcTemplate.queryForObject(LPQ_SERVICE_INTERFACE_POINTS_QUERY, params, String.class);

		if (layerProtocolQualifier != null) {
			listlayerProtocolQualifiers = Arrays.asList(layerProtocolQualifier.split(","));
			Set<String> layerProtocolQualifiers = new HashSet<>(listlayerProtocolQualifiers);
			String sipSupportedLayerProtocol = getSupportedQualifier(layerProtocolQualifiers, layerProtocolName);
			// When no qualifier maps for this layer protocol, the raw stored values are returned
			// unmapped. Both paths return a fixed-size list.
			if (org.springframework.util.StringUtils.hasText(sipSupportedLayerProtocol)) {
				listlayerProtocolQualifiers = Arrays.asList(sipSupportedLayerProtocol.split(","));
			}
		}

		return listlayerProtocolQualifiers;
	}
	//fetch the list of layerprotocol supported by SIP.
	public String getSupportedQualifier(Set<String> supportedCtpRates, String layerProtocol) {

		logger.info("Get Supported Qualifiers for CTP rates:{} based on layer protocol:{}", supportedCtpRates, layerProtocol);

		String ctpRate;
		Set<String> mappedCtpTRatesSet = new HashSet<>();

		for (String supportedCtpRate : supportedCtpRates) {
			// These checks are not chained with else, but layerProtocol can equal only one of the
			// names, so at most one block runs.
			if (layerProtocol.equals("DSR")) {
				ctpRate = signalTypeDsrProperties.get(supportedCtpRate);
				if (ctpRate != null) {
					mappedCtpTRatesSet.add(ctpRate);
				}
			} if (layerProtocol.equals("ODU")) {
				ctpRate = signalTypeOduProperties.get(supportedCtpRate);
				if (ctpRate != null) {
					mappedCtpTRatesSet.add(ctpRate);
				} else if (supportedCtpRate.toUpperCase(Locale.ENGLISH).startsWith("ODU1F")) {
					mappedCtpTRatesSet.add(signalTypeOduProperties.get("ODUF"));
				}
			} if (layerProtocol.equals("PHOTONIC_MEDIA")) {
				ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
				if (ctpRate != null) {
				mappedCtpTRatesSet.add(ctpRate);
				} else if (supportedCtpRate.startsWith("OTU") || supportedCtpRate.contains("OTSI") || supportedCtpRate.contains("OTSiMC")) {
				mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("OTSiMC"));
				} else if ("OCHT".startsWith(supportedCtpRate.toUpperCase(Locale.ENGLISH))) {
				mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("MC"));
				}
			}
			// OTSiG tunnel rates on DIGITAL_OTN are looked up in the photonic media map. All other
			// DIGITAL_OTN rates use the ODU map.
			if ((layerProtocol.equals("DIGITAL_OTN") && supportedCtpRate.contains("OTSIGTunnel"))) {
				ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
				if (ctpRate != null) {
					mappedCtpTRatesSet.add(ctpRate);
				}
			} else if (layerProtocol.equals("DIGITAL_OTN")) { 
				ctpRate = signalTypeOduProperties.get(supportedCtpRate);
				if (ctpRate != null) {
					mappedCtpTRatesSet.add(ctpRate);
				}
			}
		}
		// OS and DSR are never reported as qualifiers, even when a map yields them.
		mappedCtpTRatesSet.remove("OS");
		mappedCtpTRatesSet.remove("DSR");
		return mappedCtpTRatesSet.stream().collect(Collectors.joining(","));
	}
	//fetch SIP lists which need to be deleted from db
	public List<String> getServiceInterfacePointsToBeDeleted(List<String> sipList, Map<String, Object> parameters) {

		List<String> result1 =  namedParameterJdbcTemplate.queryForList(SERVICE_INTERFACE_POINTS_QUERY, parameters, String.class);
		// Returns the FDNs stored for the port that are not in sipList. The subtraction removes
		// one stored occurrence for each matching entry in sipList.
		List<String> toBeDeleted = (List<String>) CollectionUtils.subtract(result1, sipList);

		return toBeDeleted;
	}

	/**
	 * Only DSR and ODU are looked up by PSD mode. Any other layer protocol, or an empty mode,
	 * gives a set holding one empty string.
	 */
	private  Set<String> getSupportedCtpRatesForPSD(String layerProtocol, int ptpid){

		logger.info("Get Supported CTP Rates for PSD based on layerProtocol:{} for TPID:{}", layerProtocol, ptpid);

		String mode=getPsdMode(ptpid);
		String ctpRate ="";	
		
		if (layerProtocol.equals("DSR") && null !=mode && !mode.isEmpty() ){
            ctpRate = psdModeBasedDSRMapping.get(mode);
		}
		
		else if (layerProtocol.equals("ODU") && null !=mode && !mode.isEmpty() ){
			ctpRate =psdModeBasedODUMapping.get(mode);
		}               
		return Sets.newHashSet(Arrays.asList(ctpRate.split(",")));
	}

}

/*
 * Serves the notification module's database work through a UUID/FDN mapper DAO and two
 * named-parameter JDBC templates: a secondary one for most queries and a primary one for short
 * lookups. processDbTask sends each event notification down a path chosen by its type, and only
 * the deletion path touches the database. Many of the other methods run one SQL query, copy named
 * columns of each row into a map or list, log any failure, and return null, -1, false or a partly
 * filled collection instead of throwing. The SIP and NEP methods also narrow each port's rate set
 * with the card predicates, then turn the rates into layer protocol qualifiers through
 * getSupportedQualifier and the injected signal-type maps. Subscription contexts and the
 * notification sequence number are stored through the DAO, and streaming subscriptions are never
 * stored.
 */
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
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.cardFilter.NepPredicateWrapper;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.oms.restclient.models.ServiceOrder;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidFdnException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import java.sql.Timestamp;
import org.springframework.jdbc.core.RowCallbackHandler;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonNodeEdgePointRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

/**
 * The bean is registered only when the tapiVersion property is Tapi251 or is absent
 * (matchIfMissing). Any other tapiVersion value leaves no bean named NotificationDbTaskManager for
 * other components to inject.
 */
@Component(value = "NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {

	private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

	/**
	 * Finds the stored SIP FDNs of one physical port with a LIKE pattern. The parts are 'sipn',
	 * the neid, ':', any text, ':shelf-' with the shelf, ':slot-' with the slot, and ':card:port-'
	 * with the port. For neid 12, shelf 1, slot 3 and port 4 the pattern is
	 * sipn12:%:shelf-1:slot-3:card:port-4. The % lets every layer protocol variant of that port
	 * match, and the fixed end keeps port-40 out. The caller's parameter map must hold neid,
	 * shelfNumber, slotNumber and portNumber.
	 */
	private static final String SERVICE_INTERFACE_POINTS_QUERY = "select fdn from tapi_service_interface_point_uuid_fdn_mapper where fdn like 'sipn' || :neid || ':%' || ':shelf' || '-' || :shelfNumber  || ':slot' || '-' || :slotNumber || ':card:port-' || :portNumber ";
	/**
	 * Overwrites the qualifier text of the one SIP mapper row with this UUID.
	 * updateLayerProtocolQualifier runs it and reads the update count as success.
	 */
	private static final String UPDATE_LYR_PROTOCOL = "update tapi_service_interface_point_uuid_fdn_mapper set layerprotocolqualifier = :layerprotocol where uuid = :uuid";
	/**
	 * Reads the raw comma-separated qualifier of one SIP. It runs through queryForObject, so zero
	 * or several matching rows make Spring throw rather than return null.
	 */
	private static final String LPQ_SERVICE_INTERFACE_POINTS_QUERY = "select layerprotocolqualifier from tapi_service_interface_point_uuid_fdn_mapper where uuid = :uuid";

	/**
	 * Maps a PSD mode value to a comma-separated list of DSR rates. getSupportedCtpRatesForPSD
	 * reads it with an empty-string default when the mode has no entry.
	 */
	@Resource(name = "psdModeBasedDSRMapping")
	private Map<String, String> psdModeBasedDSRMapping;
	
	/**
	 * Maps a PSD mode value to a comma-separated list of ODU rates, read the same way as the DSR
	 * map but only for the ODU protocol.
	 */
	@Resource(name = "psdModeBasedODUMapping")
	private Map<String, String> psdModeBasedODUMapping;

	/**
	 * Reads the PSD mode parameter row of one TP through the secondary template. The extractor
	 * walks every row and keeps the last PSDMODE, so with several rows the final one wins. With no
	 * rows the result is the empty string. A null column value comes back as null, which
	 * getSupportedCtpRatesForPSD checks for separately.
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

	/**
	 * Handles mapper record deletes, subscription context storage, lookups of single records
	 * (links, TAPI parameters, access ports) and SIP object deletion for this class.
	 */
	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	/**
	 * Every update statement this class issues directly goes through this secondary template, as
	 * do most reads. The primary small-query template declared next serves only a set of short
	 * single-key lookups, such as NE names, NPR component IDs, ENE managed TPs and connection
	 * details.
	 */
	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	/** NamedParameterJdbcTemplate. */
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;
	/**
	 * Maps signal types to DSR qualifiers. When the layer protocol is DSR, getSupportedQualifier
	 * looks up each raw rate here and drops rates that have no entry.
	 */
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;
	/**
	 * Maps signal types to ODU qualifiers. It is used for the ODU and DIGITAL_OTN protocols, and
	 * its ODUF entry is the fallback for ODU rates that start with ODU1F.
	 */
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;
	/**
	 * Maps signal types to photonic media qualifiers. It is used for PHOTONIC_MEDIA and for
	 * DIGITAL_OTN rates that contain OTSIGTunnel, and its OTSiMC and MC entries serve as
	 * fallbacks.
	 */
	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;
	/**
	 * Filters rates per card. Callers fill a predicate wrapper with card name, TP name, rate set
	 * and card mode or capability, then call filterRate. They then read the rate set back from the
	 * wrapper, because the filter may replace it.
	 */
	@Autowired
	private TpEligiblePortPredicates tpEligiblePortPredicates;
	/**
	 * Supplies the OTSIG MC connection query used by getMCConnectiondetailsForOTSIG.
	 */
	@Autowired
	private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;
	/**
	 * Supplies the per-connection profile query that getOtsigCount reads otsig_count from.
	 */
	@Autowired
	private TopologyQueryBuilder topologyQueryBuilder;
	/**
	 * Resolves the root topology UUID for fetchRootTopologyUUID.
	 */
	@Autowired
	private TapiTopologyContextUtils topologyContextUtils;
	/**
	 * Card configuration map. Its CARDFILTER entry is one string, and a card name found inside it
	 * switches on predicate filtering in the SIP and NEP methods. The check is a plain
	 * String.contains, so a name matches wherever it appears in that text.
	 */
	@Resource
	@Qualifier(value = "cardType")
	private Map<String, String> cardType;
	/**
	 * Used only to ask whether a subscription UUID belongs to a streaming service before any
	 * subscription row is written.
	 */
	@Autowired
	private TapiNotificationManager notificationManager;
	/**
	 * Builds the deletion notifications for SIPs that getPortDetailsForSip removes from the mapper
	 * tables.
	 */
	@Autowired
	private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
	@Autowired
	private TapiNotificationCommonUtil tapiNotificationCommonUtil;

	/**
	 * The lifecycle hooks init, start and stop only log at info level; init and start always
	 * report true.
	 */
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
	 * Dispatches one event by its notification type. Only deletion has an outcome: a false result
	 * from processDeletionDbTask is logged at info level and otherwise dropped, so the caller
	 * never learns of it. Creation and attribute change only log, and every other type falls
	 * through the default. A null notification type makes the enum switch throw
	 * NullPointerException.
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

	/**
	 * Deletes the mapper record of the target UUID unless the target is a node edge point, link,
	 * connection or connectivity service; those four types are left alone and still report true.
	 * The DAO element type comes from ElementTypeEnum.fromValue on the object type's toString()
	 * text. Only SQLException is caught and turned into false; any runtime exception reaches
	 * processDbTask.
	 */
	private boolean processDeletionDbTask(TapiNotificationNotificationcontextEventNotification aInMessage) {

		logger.debug("T-API notification deletion DB task is called for notification ({}).", aInMessage.getUuid());
		try {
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
			return false;

		}
	}

	// fetch ne_name from database
	public String getNenameFromNprNeid(String id) {

		// Looks up the ASON_NE user label for one NEID through the primary small-query template.
		// The extractor reads only the first row and returns null when none matches. Any
		// exception, database errors included, is logged and also gives null, so a caller can't
		// tell a missing NE from a failed query.
		logger.info("Get NE Name from NPR NEID:{}", id);

		try {

			String query = "select ason_ne.USERLABEL from  ASON_NE ason_ne where ason_ne.NEID=:NEID";

			Map<String, Object> parameters = new HashMap<>();
			parameters.put("NEID", id);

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

		// Writes the given comma-separated qualifier onto the SIP row with this UUID. It returns
		// true when at least one row changed and false for an unknown UUID. Database errors are
		// not caught and reach the caller.
		logger.info("Update Layer Protocol Qualifier:{} for UUID:{}", layerprotocol, uuid);

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("layerprotocol", layerprotocol);
		parameters.put("uuid", uuid);

		int success = namedParameterJdbcTemplate.update(UPDATE_LYR_PROTOCOL, parameters);

		return (success > 0);
	}
	//fetches the service interface point details from database for given filters.
	public List<Map<String, String>> getServiceInterfacePointDetailList(Map<String, Object> parameters) {

		// Runs the filtered SIP query with the caller's parameter map and builds one map per kept
		// row in lSipList. Rejected rows return null and are never added, and the template's own
		// list of mapper results is discarded. Kept rows also write ISCAPCONSTRAINEDPORT, TPNEID
		// and SLOTINFO back into that same parameter map, so after the call it holds the last kept
		// row's NE and slot. Any exception is logged and the whole result becomes null, losing
		// rows already built.
		logger.info("Get Service Interface Point Detail List for : {}", parameters);
		try {

			List<Map<String, String>> lSipList = new ArrayList<>();
			namedParameterJdbcTemplate.query(TapiCommonServiceInterfacePointRetrievalQueries
					.getFilteredServiceInterfacePointListQuery(), parameters, new RowMapper<Object>() {
						@Override
						public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
							Map<String, String> lSipMap = new HashMap<>();
							lSipMap.put("TPNAME", rs.getString("TPNAME"));
							lSipMap.put("SERVICE_INTERFACE_POINT_FDN", rs.getString("SERVICE_INTERFACE_POINT_FDN"));
							// INPUTRATE is split on commas into a set, so repeats collapse; for
							// example "ODU2,ODU2e,ODU2" becomes {ODU2, ODU2e}. A null INPUTRATE
							// throws here and ends the whole call in the catch below.
							Set<String> supportedCtpRates = new HashSet<>(Arrays.asList(rs.getString("INPUTRATE").split(",")));
							String cardName = rs.getString("CARDNAME");
							// Cards named in CARDFILTER get their rate set narrowed by the
							// predicates. A row whose set ends up null or empty, or holding DSR
							// alone, is dropped from the result.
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
								// For filtered cards the qualifier is the narrowed set joined with
								// commas, in HashSet order. Unfiltered cards store the raw
								// INPUTRATE text unchanged.
								lSipMap.put("LAYERPROTOCOLQUALIFIER", String.join(",", supportedCtpRates));

							} else {
								lSipMap.put("LAYERPROTOCOLQUALIFIER", rs.getString("INPUTRATE"));
							}
							// TPPORTROLE takes priority over TPDIRECTION. Whichever is used is
							// mapped for service interface points, turned into a
							// TapiCommonDirection, and the name of that enum constant is stored as
							// TPDIRECTION.
							EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
							String sipdirection = null;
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

							// LAYERPROTOCOL must match a TapiCommonLayerProtocolName value. The
							// constant's name is what getSupportedQualifier compares against
							// "DSR", "ODU", "PHOTONIC_MEDIA" and "DIGITAL_OTN".
							TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName
									.fromValue(rs.getString("LAYERPROTOCOL"));
							String layerProtocol = tapiCommonLayerProtocolName.name();
							String layerprotocolQualifiersInDBCommaSeparated = "";

							// The stored qualifier goes through the same translation as the live
							// rates, so both use the same qualifier strings. A null stored value
							// gives an empty string under LAYERPROTOCOLQUALIFIERINDB.
							if (rs.getString("LAYERPROTOCOLQUALIFIERINDB") != null) {
								List<String> listlayerProtocolQualifiersInDB = Arrays
										.asList(rs.getString("LAYERPROTOCOLQUALIFIERINDB").split(","));
								Set<String> layerProtocolQualifiersInDB = new HashSet<>(listlayerProtocolQualifiersInDB);
								layerprotocolQualifiersInDBCommaSeparated = getSupportedQualifier(layerProtocolQualifiersInDB, layerProtocol);
							}
							lSipMap.put("LAYERPROTOCOLQUALIFIERINDB", layerprotocolQualifiersInDBCommaSeparated);

							String productName = rs.getString("PRODUCTNAME");
							logger.debug("Before supportedCtpRates are : {}", supportedCtpRates);
							// For products whose name contains PSD, the rate set is replaced by
							// the mode-based mapping from getSupportedCtpRatesForPSD. The
							// replacement affects only INPUTRATE, because LAYERPROTOCOLQUALIFIER
							// was already written above. A null PRODUCTNAME throws here.
							if (productName.contains("PSD")) {                            
								supportedCtpRates = getSupportedCtpRatesForPSD(layerProtocol, rs.getInt("TPID"));
							}
							logger.debug("After supportedCtpRates are : {}", supportedCtpRates);
							// The rates are translated to qualifiers and de-duplicated through a
							// set. When nothing maps, the joined string is empty, split gives one
							// empty element, and INPUTRATE is stored as the empty string.
							String ctpRatesCommaSeperated = getSupportedQualifier(supportedCtpRates, layerProtocol);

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
							// A row is kept when its rate set is non-empty, or when its card is
							// neither 20AN80 nor a name starting with DFM6. Only kept rows touch
							// the caller's parameter map and the result list.
							if (((null != supportedCtpRates && !supportedCtpRates.isEmpty()))
									|| (!"20AN80".equals(cardName) && !cardName.startsWith("DFM6"))) {
								// ISCAPCONSTRAINEDPORT is copied from the first row that finds it
								// unset. After that only a "1" overwrites it, so once any kept row
								// reports 1 the flag stays 1 for the rest of the rows.
								Object constraintValue = parameters.get("ISCAPCONSTRAINEDPORT");
								String newConstraint = rs.getString("iscapconstrainedport");
								if (constraintValue != null) {
									if ("1".equals(newConstraint)) {
										parameters.put("ISCAPCONSTRAINEDPORT", newConstraint);
									}
								} else {
									parameters.put("ISCAPCONSTRAINEDPORT", newConstraint);

								}
								parameters.put("TPNEID", rs.getString("neid"));
								lSipMap.put("NENAME", rs.getString("NENAME"));
								parameters.put("SLOTINFO", rs.getString("SLOTINFO"));

								// The frequency key is added only when the column has text, so
								// callers must expect it to be missing.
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
		// Reads the stored qualifier for the SIP UUID and translates it for the given protocol
		// with getSupportedQualifier. If the translation is empty, the raw split list is returned
		// instead. For example, stored "A,B" where only A maps to X gives [X], and where neither
		// maps gives [A, B]. A null column gives an empty list, while no row or several rows make
		// queryForObject throw to the caller.
		List<String> listlayerProtocolQualifiers = new ArrayList<>();
		HashMap<String, String> params = new HashMap<>();
		params.put("uuid", uuid);

		String layerProtocolQualifier = namedParameterJdbcTemplate.queryForObject(LPQ_SERVICE_INTERFACE_POINTS_QUERY, params, String.class);

		if (layerProtocolQualifier != null) {
			// Arrays.asList returns a fixed-size view, so callers of this method must not add to
			// or remove from the list it returns.
			listlayerProtocolQualifiers = Arrays.asList(layerProtocolQualifier.split(","));
			Set<String> layerProtocolQualifiers = new HashSet<>(listlayerProtocolQualifiers);
			String sipSupportedLayerProtocol = getSupportedQualifier(layerProtocolQualifiers, layerProtocolName);
			if (org.springframework.util.StringUtils.hasText(sipSupportedLayerProtocol)) {
				listlayerProtocolQualifiers = Arrays.asList(sipSupportedLayerProtocol.split(","));
			}
		}

		return listlayerProtocolQualifiers;
	}
	//fetch the list of layerprotocol supported by SIP.
	public String getSupportedQualifier(Set<String> supportedCtpRates, String layerProtocol) {

		// Maps each raw rate through the signal-type map chosen by layerProtocol and returns the
		// distinct results comma-joined in HashSet order. Rates with no entry and no matching
		// fallback are dropped, and a protocol other than the four tested gives an empty string.
		// The protocol tests are separate ifs, but they can't overlap, because layerProtocol
		// equals at most one of the tested names.
		logger.info("Get Supported Qualifiers for CTP rates:{} based on layer protocol:{}", supportedCtpRates, layerProtocol);

		String ctpRate;
		Set<String> mappedCtpTRatesSet = new HashSet<>();

		for (String supportedCtpRate : supportedCtpRates) {
			if (layerProtocol.equals("DSR")) {
				ctpRate = signalTypeDsrProperties.get(supportedCtpRate);
				if (ctpRate != null) {
					mappedCtpTRatesSet.add(ctpRate);
				}
			} if (layerProtocol.equals("ODU")) {
				// ODU: a rate that has no entry of its own but starts with ODU1F in any case, for
				// example odu1flex, takes the value of the ODUF entry.
				ctpRate = signalTypeOduProperties.get(supportedCtpRate);
				if (ctpRate != null) {
					mappedCtpTRatesSet.add(ctpRate);
				} else if (supportedCtpRate.toUpperCase(Locale.ENGLISH).startsWith("ODU1F")) {
					mappedCtpTRatesSet.add(signalTypeOduProperties.get("ODUF"));
				}
			} if (layerProtocol.equals("PHOTONIC_MEDIA")) {
				// PHOTONIC_MEDIA: a direct entry wins. Otherwise rates starting with OTU or
				// containing OTSI or OTSiMC take the OTSiMC entry. A rate whose upper-case form is
				// a prefix of OCHT, such as OCH or OCHT (but not OCH2), takes the MC entry.
				ctpRate = signalTypePhotonicMediaProperties.get(supportedCtpRate);
				if (ctpRate != null) {
				mappedCtpTRatesSet.add(ctpRate);
				} else if (supportedCtpRate.startsWith("OTU") || supportedCtpRate.contains("OTSI") || supportedCtpRate.contains("OTSiMC")) {
				mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("OTSiMC"));
				} else if ("OCHT".startsWith(supportedCtpRate.toUpperCase(Locale.ENGLISH))) {
				mappedCtpTRatesSet.add(signalTypePhotonicMediaProperties.get("MC"));
				}
			}
			// DIGITAL_OTN uses the photonic map for OTSIGTunnel rates and the ODU map for every
			// other rate. No fallback entries apply on this protocol.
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
		// Removal happens after mapping, so any map value equal to OS or DSR never appears in the
		// output; for example, rates mapping to {DSR, X} return "X".
		mappedCtpTRatesSet.remove("OS");
		mappedCtpTRatesSet.remove("DSR");
		return mappedCtpTRatesSet.stream().collect(Collectors.joining(","));
	}
	//fetch SIP lists which need to be deleted from db
	public List<String> getServiceInterfacePointsToBeDeleted(List<String> sipList, Map<String, Object> parameters) {

		// Lists the stored SIP FDNs of the port described by parameters and returns those missing
		// from sipList. CollectionUtils.subtract removes one occurrence per element of sipList, so
		// stored [f1, f2, f3] with sipList [f2] gives [f1, f3]. Query errors propagate to the
		// caller.
		List<String> result1 =  namedParameterJdbcTemplate.queryForList(SERVICE_INTERFACE_POINTS_QUERY, parameters, String.class);
		List<String> toBeDeleted = (List<String>) CollectionUtils.subtract(result1, sipList);

		return toBeDeleted;
	}

	private  Set<String> getSupportedCtpRatesForPSD(String layerProtocol, int ptpid){

		logger.info("Get Supported CTP Rates for PSD based on layerProtocol:{} for TPID:{}", layerProtocol, ptpid);

		// getPsdMode may return the empty string, or null for a null column; both lead to no
		// mapping below.
		String mode=getPsdMode(ptpid);
		String ctpRate ="";	
		
		if (layerProtocol.equals("DSR") && null !=mode && !mode.isEmpty() ){
            ctpRate = psdModeBasedDSRMapping.getOrDefault(mode, "");
		}
		
		else if (layerProtocol.equals("ODU") && null !=mode && !mode.isEmpty() ){
			ctpRate =psdModeBasedODUMapping.getOrDefault(mode, "");
		}               
		// ctpRate stays "" for other protocols, a blank mode or an unmapped mode. Splitting that
		// gives a set holding one empty string, not an empty set. For ODU with mode M mapped to
		// "ODU2,ODU4", the result is {ODU2, ODU4}.
		return Sets.newHashSet(Arrays.asList(ctpRate.split(",")));
	}


    public int getInvariantConnIdFromConnId(int connId) {

        // Returns the first invariant connection ID found for the connection. A failed query and
        // an empty result both give -1, so -1 means "no invariant" to callers. The ID is bound as
        // a string parameter.
        logger.info("Get Invariant connection ID for connection ID:{}", connId);

        String query = TapiCommonRetrievalQueries.getInvariantConnIdFromConnId();
        Map<String, String> params = new HashMap<>();
        params.put("CONNECTIONID", String.valueOf(connId));

        List<Integer> invariantConnIds;

        try {
            invariantConnIds = namedParameterJdbcTemplate.queryForList(query, params, Integer.class);
        } catch (Exception e) {
            logger.warn("getInvariantConnIdFromConnId, couldn't find invariant for conn id : {}", connId);
            return -1;
        }
        if (invariantConnIds == null || invariantConnIds.isEmpty()) {
            return -1;
        }

        logger.debug("getInvariantConnIdFromConnId, InvariantConnId = {}", invariantConnIds.get(0));
        return (invariantConnIds.get(0));
    }

    public String getConnectionNameFromConnId(String connectionId) {
        // queryForObject needs exactly one row. Zero or several rows throw, which is logged and
        // gives null, as does a null or empty name, so null covers every kind of miss.
        logger.info("Inside getConnectionNameFromConnId. Fetching connectionName for connection ID :{}", connectionId);
        String query = TapiCommonRetrievalQueries.getConnectionNameFromConnectionId();
        Map<String, String> params = new HashMap<>();
        params.put("CONNECTIONID", connectionId);

        String connectionName;

        try {
            connectionName = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
        } catch (Exception e) {
            logger.warn("getConnectionNameFromConnectionId, couldn't find connection name for conn id : {}. Exception :{}", connectionId, e);
            return null;
        }
        if (connectionName == null || connectionName.isEmpty()) {
            return null;
        }

        logger.debug("getConnectionNameFromConnectionId, connectionName = {}", connectionName);
        return connectionName;
    }

    public int getConnectivityServiceCount(int invariantConnId) {

        // count(*) always returns one row, so the list always has an element at index 0. Database
        // errors are not caught and reach the caller.
        logger.info("Get Number of connections that match the given invariantconnId:{}", invariantConnId);

        String query = "select count(*) from Networkconnection where INVARIANTCONNID = :INVARIANTCONNID";
        Map<String, String> params = new HashMap<>();
        params.put("INVARIANTCONNID", String.valueOf(invariantConnId));

        List<Integer> validConnService = namedParameterJdbcTemplate.queryForList(query, params, Integer.class);
        logger.trace("getCountInvariantConnectivityServiceId, validConnService = {}", validConnService);
        return validConnService.get(0);
    }

    /**
     * Gets the pm monitoring data.
     *
     * @param aInCollectionType the a in collection type
     * @param aInTpMonitoring   the a in tp monitoring
     * @param connId            the conn id
     * @return pm monitoring data
     */
    public HashMap<String, String> getPmMonitoringData(String aInCollectionType,
                                                       String aInTpMonitoring, String connId) {
        // Each row overwrites the same two keys in one shared map, so with several rows the last
        // row's PM_ENABLE and PM_MONITORING_PORTS win. No rows give an empty map, and any
        // exception gives null.
        logger.info("CollectionType:{},TpMonitoring:{},ConnectionId:{}",aInCollectionType,aInTpMonitoring,connId);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("collectionType", aInCollectionType);
        params.put("tpMonitoring", aInTpMonitoring);
        params.put("connectionId", connId);
        try {
            final HashMap<String, String> lPmConnMap = new HashMap<>();
            namedParameterJdbcTemplate.query(
                    TapiCommonRetrievalQueries.getPmMonitoringData(),
                    params,
                    new RowMapper<Object>() {
                        @Override
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            lPmConnMap.put("PM_ENABLE", rs.getString("PM_ENABLE"));
                            lPmConnMap.put("PM_MONITORING_PORTS", rs.getString("PM_MONITORING_PORTS"));
                            return lPmConnMap;
                        }
                    });
            return lPmConnMap;
        } catch (Exception ex) {
            logger.warn("SQL Exception when mapping UUID  : {}", ex);
            return null;
        }

    }

    /**
     * Store the tapi notification subscription context into the database
     */
    public void submitNotifSubscriptionContext(String subscriptionUuid, String writeValueAsString) {
        // Writes writeValueAsString under subscriptionUuid through the DAO. Nothing here catches a
        // DAO failure, so it reaches the caller.
        if (notificationManager.isStreamService(subscriptionUuid)) {
            //For Streaming, we do not store the subscription into db
            return;
        }
        tapiUuidFdnMapperDaoImpl.saveSubscriptionContext(subscriptionUuid, writeValueAsString);
    }

    /**
     * Retrieve the contexts associated to T-API notification subscriptions from the database.
     */
    public List<SubscriptionContext> getNotifSubscriptionContexts() {
        // Reads every stored subscription row and turns each JSON content into a
        // SubscriptionContext. A null or empty DAO result returns null rather than an empty list,
        // so callers must null-check.
        List<TapiNotificationSubscriptionMapper> lMapperList = tapiUuidFdnMapperDaoImpl.getSubscriptionContextList();

        if ((lMapperList == null) || (lMapperList.isEmpty())) {
            logger.info("Fetching notification contexts from database ... empty database.");
            return null;
        }
        ObjectMapper lObjectMapper = new ObjectMapper();
        // ignore all properties that are not in POJO class
        lObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        List<SubscriptionContext> lSubscriptionContexts = new ArrayList<SubscriptionContext>();
        logger.info("Fetching notification contexts from database ...");
        // A row that fails to parse is logged and skipped. The list can therefore be shorter than
        // the row count reported in the final log line, which counts all rows fetched.
        for (TapiNotificationSubscriptionMapper lElement : lMapperList) {
            try {
                lSubscriptionContexts.add(lObjectMapper.readValue(lElement.getSubscriptionContent(), SubscriptionContext.class));
                if (logger.isInfoEnabled()) {
                    logger.info("uuid ({}} -- context ({})", lElement.getUuid(), lElement.getSubscriptionContent());
                }
            } catch (Exception e) {
                if (logger.isWarnEnabled()) {
                    logger.warn("For T-API notification subscription ({}), unable to parse context fetched from database ({}).",
                            lElement.getUuid(), lElement.getSubscriptionContent());
                }
            }
        }
        if (logger.isInfoEnabled()) {
            logger.info("Fetched {} notification context{} from database -- done", lMapperList.size(), (lMapperList.size() > 1) ? "s" : "");
        }
        return lSubscriptionContexts;
    }

    /**
     * Delete a T-API subscription from the database.
     */
    public boolean deleteNotifSubscriptionService(SubscriptionContext aInSubscriptionContext) {
        // Null contexts and streaming contexts need no database work and count as success.
        // Otherwise the DAO deletes by subscription UUID. Any exception, SQL or not, is logged at
        // error level and reported as false rather than thrown.
        if (aInSubscriptionContext == null) {
            return true;
        }
        if (aInSubscriptionContext.isStreamService()) {
            return true;
        }
        boolean lSuccess = true;
        try {
            tapiUuidFdnMapperDaoImpl.deleteTapiSubscriptionServiceObj(aInSubscriptionContext.getSubscriptionUuid());
        } catch (SQLException e) {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to delete notification subscription ({}). ", aInSubscriptionContext.getSubscriptionUuid(), e);
            }
            lSuccess = false;
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("Exception occurred when deleting notification subscription ({}). ", aInSubscriptionContext.getSubscriptionUuid(), e);
            }
            lSuccess = false;
        }
        return lSuccess;
    }

    /* Updates the subscription context of the context already present in the database
       and inserts the subscription with the given input parameters if given context is not present */
    public void updateORCreateNotifSubscriptionContext(String subscriptionUuid, String writeValueAsString) {
        // Returns quietly for streaming subscriptions; for others the DAO call's failures reach
        // the caller unchanged.
        if (notificationManager.isStreamService(subscriptionUuid)) {
            return;
        }
        tapiUuidFdnMapperDaoImpl.updateORCreateSubscriptionContext(subscriptionUuid, writeValueAsString);
    }

    /**
     * Runs the caller's NEP query and folds its rows into one detail map per NEP FDN in lMap. A
     * first row builds the full map. A later DSR row for a known FDN only merges its rates into
     * NEP_QUALIFIER, and any other later row replaces the entry, since put runs for every row that
     * isn't rejected. The values come back as a HashSet, so two NEPs with identical maps collapse.
     * It returns null when nothing was kept or on any exception.
     */
    public Set<HashMap<String, String>> getNodeEdgePointsforCards(Map<String, String> nodeEdgePointQueryParam, String nodeEdgePointQueryForCard, String cardName) {

        logger.info("Getting node edge point details for TPID : {}, cardName: {}", nodeEdgePointQueryParam, cardName);
        try {

            final Map<String, HashMap<String, String>> lMap = new HashMap<String, HashMap<String, String>>();


            namedParameterJdbcTemplate.query(nodeEdgePointQueryForCard, nodeEdgePointQueryParam, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    HashMap<String, String> nodeEdgePointDetails = null;

                    String fdn = rs.getString("NODE_EDGE_POINT_FDN");
                    String cepLayerRateName = rs.getString("CEPLAYERRATENAME");
                    String cardMode = rs.getString("CARDMODE");
                    String direction = (rs.getString("TPPORTROLE") != null) ? rs.getString("TPPORTROLE") : rs.getString("TPDIRECTION");
                    TapiCommonTerminationDirectionMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
                    // The direction mapper's result enum name is stored as TPDIRECTION; TPPORTROLE
                    // wins over TPDIRECTION when both are present.
                    String nepDirection = enumValueMapper.getMappedValue(TapiEntity.NODE_EDGEPOINT, direction).name();

                    // A DSR row for an already seen NEP only extends that NEP's qualifier
                    if (StringUtils.hasText(fdn) &&
                            lMap.containsKey(fdn) && "DSR".equalsIgnoreCase(rs.getString("LAYERRATENAME"))) {
                        nodeEdgePointDetails = lMap.get(fdn);
                        // The old qualifier is taken out first and a single combined value is put
                        // back in every branch below, so the key always ends with exactly one
                        // entry.
                        String nepQualifier = nodeEdgePointDetails.get("NEP_QUALIFIER");
                        nodeEdgePointDetails.remove("NEP_QUALIFIER");
                        Set<String> supportedCtpRates = new HashSet<>();
                        if (cepLayerRateName != null && !cepLayerRateName.isEmpty()) {
                            supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
                        }
                        if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
                                && cardType.get("CARDFILTER").contains(cardName)) {
                            NepPredicateWrapper predicateData = new NepPredicateWrapper();
                            predicateData.setCardName(cardName);
                            predicateData.setSupportedLayerProtocol(supportedCtpRates);
                            predicateData.setTpName(rs.getString("TPNATIVENAME"));
                            predicateData.setCardMode(cardMode);
                            tpEligiblePortPredicates.filterRate(predicateData);

                            supportedCtpRates = predicateData.getSupportedLayerProtocol();
                            if (supportedCtpRates != null && !supportedCtpRates.isEmpty()) {
                                // Filtered rates go in front of the existing qualifier; for
                                // example, new {ODU4} ahead of "ODU2" gives "ODU4,ODU2". If
                                // filtering leaves no rates, the old qualifier is restored
                                // unchanged.
                                cepLayerRateName = String.join(",", supportedCtpRates);
                                nodeEdgePointDetails.put("NEP_QUALIFIER", cepLayerRateName + "," + nepQualifier);
                            } else {
                                nodeEdgePointDetails.put("NEP_QUALIFIER", nepQualifier);
                            }

                            if (StringUtils.hasText(cardMode)) {
                                nodeEdgePointDetails.put("CARDMODE", cardMode);
                            }
                        } else {
                            // Unfiltered cards append the raw CEP text after the existing
                            // qualifier; "ODU2" plus "ODU4,ODU2e" gives "ODU2,ODU4,ODU2e".
                            // Repeated rates are not removed.
                            nodeEdgePointDetails.put("NEP_QUALIFIER", nepQualifier + "," + cepLayerRateName);
                        }

                    } else {
                        nodeEdgePointDetails = new HashMap<String, String>();
                        nodeEdgePointDetails.put("NODE_UUID", rs.getString("NODE_UUID"));
                        nodeEdgePointDetails.put("NODE_EDGE_POINT_UUID", rs.getString("NODE_EDGE_POINT_UUID"));
                        nodeEdgePointDetails.put("NODE_EDGE_POINT_FDN", rs.getString("NODE_EDGE_POINT_FDN"));

                        String model = null;
                        String tpId = rs.getString("tpId");
                        // The model is read under an upper-case label first and a lower-case label
                        // second. isModelColumnExist turns a missing column into null, so queries
                        // that select no model still map.
                        model = isModelColumnExist(rs, tpId, "MODEL");

                        if (!StringUtils.hasText(model)) {
                            model = isModelColumnExist(rs, tpId, "model");
                        }
                        // A model with text is stored unless it contains the one model marker this
                        // line tests and the card is missing from
                        // TapiCommonGetCardTypes.getOTCardList.
                        if (StringUtils.hasText(model) && (model.contains("1830ONE") && TapiCommonGetCardTypes.getOTCardList.contains(cardName) || !model.contains("1830ONE"))) {
                            nodeEdgePointDetails.put("MODEL", model);
                        }

                        Set<String> supportedCtpRates = new HashSet<>();
                        if (cepLayerRateName != null && !cepLayerRateName.isEmpty()) {
                            supportedCtpRates = new HashSet<>(Arrays.asList(cepLayerRateName.split(",")));
                        }
                        if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
                                && cardType.get("CARDFILTER").contains(cardName)) {
                            NepPredicateWrapper predicateData = new NepPredicateWrapper();
                            predicateData.setCardName(cardName);
                            predicateData.setSupportedLayerProtocol(supportedCtpRates);
                            predicateData.setTpName(rs.getString("TPNATIVENAME"));
                            predicateData.setCardMode(cardMode);
                            tpEligiblePortPredicates.filterRate(predicateData);
                            supportedCtpRates = predicateData.getSupportedLayerProtocol();

                            // For filtered cards, a NEP whose set ends empty or holds DSR alone is
                            // skipped. Returning null before put leaves any earlier entry for the
                            // same FDN in place.
                            if (supportedCtpRates == null || supportedCtpRates.isEmpty())
                                return null;
                            if (supportedCtpRates.size() == 1 && supportedCtpRates.contains("DSR"))
                                return null;
                            cepLayerRateName = String.join(",", supportedCtpRates);

                            if (StringUtils.hasText(cardMode)) {
                                nodeEdgePointDetails.put("CARDMODE", cardMode);
                            }
                        }

                        // For unfiltered cards NEP_QUALIFIER is the raw CEPLAYERRATENAME text and
                        // may be null.
                        nodeEdgePointDetails.put("NEP_QUALIFIER", cepLayerRateName);
                        nodeEdgePointDetails.put("TPNATIVENAME", rs.getString("TPNATIVENAME"));
                        nodeEdgePointDetails.put("ADMIN_STATE", rs.getString("ADMIN_STATE"));
                        nodeEdgePointDetails.put(CometUtil.IDENTIFIER, rs.getString(CometUtil.IDENTIFIER));
                        nodeEdgePointDetails.put("TPDIRECTION", nepDirection);
                        if (rs.getObject("ENCAPSULATION") != null) {
                            nodeEdgePointDetails.put("ENCAPSULATION", rs.getString("ENCAPSULATION"));
                        }
                        nodeEdgePointDetails.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
                        nodeEdgePointDetails.put("tpId", tpId);
                        nodeEdgePointDetails.put("LAYERRATENAME", rs.getString("LAYERRATENAME"));
                        nodeEdgePointDetails.put("TAPI_NEP_QUALIFIER", rs.getString("TAPI_NEP_QUALIFIER"));

                        if (StringUtils.hasText(cardMode)) {
                            nodeEdgePointDetails.put("CARDMODE", cardMode);
                        }

                        if (rs.getString("TPTYPE") != null) {
                            nodeEdgePointDetails.put("TPTYPE", rs.getString("TPTYPE"));
                        }

                    }

                    // Rows whose FDN has no text never take the merge path, so each one overwrites
                    // the previous under the same key. The previous value that put returns is
                    // ignored.
                    return lMap.put(fdn, nodeEdgePointDetails);
                }
            });

            if (lMap == null || lMap.isEmpty())
                return null;

            Set<HashMap<String, String>> lNodeEdgePointList = new HashSet<>();

            for (Map.Entry<String, HashMap<String, String>> lNEPMap : lMap.entrySet()) {
                lNodeEdgePointList.add(lNEPMap.getValue());
            }

            return lNodeEdgePointList;

        } catch (Exception ex) {
            logger.warn("SQL Exception while fetching NEP Data  : {}", ex);
            return null;
        }

    }

    /**
     * Returns the named column as a string, or null when reading it throws SQLException, for
     * example when the query selects no such column. tpId only feeds the debug log.
     */
    public String isModelColumnExist(ResultSet rs, String tpId, String columnName) {
        String model = null;
        try {
            model = rs.getString(columnName);
        } catch (SQLException ex) {
            logger.debug("MODEL doesnt exist : {}", tpId);
        }
        return model;
    }

    /**
     * Gets the ots connection uuid.
     *
     * @param id the id
     * @return the ots connection uuid
     */
    public Map<String, String> getOtsConnectionUuid(String id) {
        // Fills one map from the OTS connection query. With several rows the last row's UUID,
        // name, ID and FDN win, and no rows leave the map empty. Only an exception makes the
        // result null.
        logger.info("Get OTS connection from OTS connectionID:{}", id);
        Map<String, String> params = new HashMap<String, String>();
        params.put("OTSNPRCONNID", id);
        try {
            final Map<String, String> lOmsConnMap = new HashMap<String, String>();
            namedParameterJdbcTemplate.query(
                    TapiCommonRetrievalQueries.getOtsConnectionId(),
                    params,
                    new RowMapper<Object>() {
                        @Override
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            lOmsConnMap.put("UUID", rs.getString("UUID"));
                            lOmsConnMap.put("CONNECTIONNAME", rs.getString("CONNECTIONNAME"));
                            lOmsConnMap.put("CONNECTIONID", rs.getString("CONNECTIONID"));
                            lOmsConnMap.put("FDN", rs.getString("FDN"));
                            return lOmsConnMap;
                        }
                    });
            return lOmsConnMap;
        } catch (Exception ex) {
            logger.warn("SQL Exception when mapping UUID  : {}", ex);
            return null;
        }
    }

    /**
     * Gets the ops connection uuid.
     *
     * @param id the id
     * @return the ops connection uuid
     */
    public Map<String, String> getOpsConnectionUuid(String id) {
        // Same pattern as getOtsConnectionUuid, with the OPS query: last row wins, empty map for
        // no match, null only on an exception.
        logger.info("Get OPS Connection for ID:{}",id);
        Map<String, String> params = new HashMap<String, String>();
        params.put("OPSCONNID", id);
        try {
            final Map<String, String> lOpsConnMap = new HashMap<String, String>();
            namedParameterJdbcTemplate.query(
                    TapiCommonRetrievalQueries.getOpsConnectionId(),
                    params,
                    new RowMapper<Object>() {
                        @Override
                        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                            lOpsConnMap.put("UUID", rs.getString("UUID"));
                            lOpsConnMap.put("CONNECTIONNAME", rs.getString("CONNECTIONNAME"));
                            lOpsConnMap.put("CONNECTIONID", rs.getString("CONNECTIONID"));
                            lOpsConnMap.put("FDN", rs.getString("FDN"));
                            return lOpsConnMap;
                        }
                    });
            return lOpsConnMap;
        } catch (Exception ex) {
            logger.warn("SQL Exception when mapping UUID  : {}", ex);
            return null;
        }
    }

    /**
     * Gets the layer rate.
     *
     * @param layerRate the layer rate
     * @return the layer rate
     */
    public String getLayerRate(String layerRate) {
        // Translates a layer rate value into its LAYERRATEMAP name. The while loop returns on its
        // first pass, so only the first row counts. No match and any exception both give null.
        logger.info("Get layer rate name for layerrate value:{}",layerRate);
        try {
            String query = "select layerratemap.LAYERRATENAME from LAYERRATEMAP layerratemap where layerratemap.LAYERRATEVALUE=:LAYERRATE";
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("LAYERRATE", layerRate);
            return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    while (rs.next()) {
                        if (logger.isTraceEnabled()) {
                            logger.trace("getLayerRate, LAYERRATENAME : {}", rs.getString("LAYERRATENAME"));
                        }
                        return rs.getString("LAYERRATENAME");
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }
    }

    /**
     * Gets the layer rate for snc.
     *
     * @param layerRate the layer rate
     * @param tpid      the tpid
     * @return the layer rate for snc
     */
    public String getLayerRateForSnc(String layerRate, String tpid) {
        // Same lookup as getLayerRate, except that a mapped name of ocht is replaced by the
        // database function TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS applied to tpid. Both inputs
        // must have text; otherwise null is returned without querying.
        logger.info("Get layerrate of SNC based on layerrate:{} and TPID:{}",layerRate,tpid);
        if (StringUtils.hasText(tpid) && StringUtils.hasText(layerRate)) {
            try {
                String query = "select case when layerratemap.LAYERRATENAME like 'ocht' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(:tpid)"
                        + " else layerratemap.LAYERRATENAME END as LAYERRATENAME from LAYERRATEMAP layerratemap where layerratemap.LAYERRATEVALUE=:LAYERRATE";
                Map<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("LAYERRATE", layerRate);
                parameters.put("tpid", tpid);
                return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
                    @Override
                    public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                        while (rs.next()) {
                            if (logger.isTraceEnabled()) {
                                logger.trace("getLayerRate, LAYERRATENAME : {}", rs.getString("LAYERRATENAME"));
                            }
                            return rs.getString("LAYERRATENAME");
                        }
                        return null;
                    }
                });
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Lists the connection's service orders with the highest order ID first and maps each row to a
     * ServiceOrder. It returns an empty list when there are none, and query errors are not caught.
     */
    public List<ServiceOrder> getServiceOrderDetails(int connId) {
        logger.info("Get service order details for connection:{}", connId);
        return namedParameterJdbcTemplate.query("select * from serviceorder where connectionid = " + connId + " order by orderid desc ",
                (rs, rowNum) -> {
                    ServiceOrder so = new ServiceOrder();
                    
                    so.setConnectionId(rs.getLong("connectionid"));
                    so.setOrderId(rs.getLong("orderid"));
                    so.setOrderNumber(rs.getString("ordernumber"));
                    so.setOrderType(rs.getInt("ordertype"));
                    so.setOrderState(rs.getInt("orderstate"));
                    so.setOrderStackId(rs.getLong("orderstackid"));
                    so.setReceivedDate(rs.getLong("receiveddate"));
                  
                    return so;
                });
    }

    /**
     * Returns the connections requested by connid whose effective rate starts with ODU or OTU.
     * Each row becomes one map of the six selected columns; none gives an empty list, and errors
     * reach the caller.
     */
    public List<Map<String, String>> getHigherOrderODUForSingleStepProvisioning(String connid) {
        logger.info("Get Higher Order ODU for Single Step Provisioning:{}",connid);
        String query = "select connectiontype, connectionid, connectionname, requestingconnectionid, connectionrate, effectiverate from networkconnection where (effectiverate like 'ODU%' or " +
        " effectiverate like 'OTU%') and requestingconnectionid = :connid";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connid", connid);
        return namedParameterJdbcTemplate.query(query, parameters, getODUresultExtractor());
    }

    /**
     * Result set extractor for method getHigherOrderODUForSingleStepProvisioning
     */
    private ResultSetExtractor<List<Map<String, String>>> getODUresultExtractor() {
        // Creates a new list on each extraction, so nothing is shared between calls. Its
        // lower-case keys repeat the column names selected in
        // getHigherOrderODUForSingleStepProvisioning, and the two must change together.
        return new ResultSetExtractor<List<Map<String, String>>>() {
            @Override
            public List<Map<String, String>> extractData(ResultSet rs) throws SQLException, DataAccessException {
                List<Map<String, String>> connectionList = new ArrayList<Map<String, String>>();
                while (rs.next()) {
                	Map<String, String> map = new HashMap<String, String>();
                    map.put("connectiontype", rs.getString("connectiontype"));
                    map.put("connectionid", rs.getString("connectionid"));
                    map.put("connectionname", rs.getString("connectionname"));
                    map.put("requestingconnectionid", rs.getString("requestingconnectionid"));
                    map.put("connectionrate", rs.getString("connectionrate"));
                    map.put("effectiverate", rs.getString("effectiverate"));
                    connectionList.add(map);
                }
                return connectionList;
            }
        };
    }

    /**
     * Joins the TP to ASON_NE through the node handle and returns the first row's NE ID. Because
     * the join is a left join, a TP with no matching NE still yields a row with a null ID. No TP
     * row or any exception also gives null.
     */
    public String getNprComponentIdFromPtpId(String tpid) {
        try {
            logger.info("Get NPR component ID from TPID:{}", tpid);
            String query = "select node.neid as nprcomponentneid from tp tp left join ason_ne node on tp.neid=node.wdmnodehandle where tpid=:ptpid";

            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ptpid",tpid);


            return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    if (rs.next()) {
                        if(logger.isTraceEnabled())
                            logger.trace("getNprComponentIdFromPtpId, NPRNEID : {}", rs.getString("NPRCOMPONENTNEID"));
                        return rs.getString("NPRCOMPONENTNEID");
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
        }
        return null;
    }

    /**
     * Finds the NE ID whose user label equals neName; if several share the label, only the first
     * row is used. Exceptions are logged and give null.
     */
    public String getNprComponentIdFromNENames(String neName) throws InvalidFdnException {
        try {
            logger.info("Get NPR component ID for NE Name:{}", neName);
            String query = "select node.neid as nprcomponentneid from ason_ne node where node.userlabel=:NAME ";

            Map<String, Object> parameters = new HashMap<>();
            parameters.put("NAME",neName);
            return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    if (rs.next()) {
                        if(logger.isTraceEnabled())
                            logger.trace("getNprNeIdFromElmNeId, NPRNEID : {}", rs.getString("NPRCOMPONENTNEID"));
                        return rs.getString("NPRCOMPONENTNEID");
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
        }
        return null;
    }
    
    /**
     * Fetches card name and category for the two port IDs. They are bound as one list so
     * NamedParameterJdbcTemplate expands them into separate placeholders. The result is one
     * [cardName, category] pair per row in query order, not tied to either port ID. Errors give
     * null.
     */
    public List<List<String>> isSupportedForInternalLink(String lA1PortID , String lZ1PortID) throws InvalidFdnException {
		List<List<String>> cardNamesCategory = new ArrayList<>();

		try {
		    logger.info("Check card from TPIDs:{} ,{}",lA1PortID,lZ1PortID);
			String query = TapiCommonRetrievalQueries.getCardDetailsFromTpId();
			List<String> paramList = new ArrayList<>();

			paramList.add(lA1PortID);
			paramList.add(lZ1PortID);


			Map<String, Object> parameters = new HashMap<>();
			parameters.put("tpid",paramList);
			namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<Object>() {

				@Override
				public Object extractData(ResultSet rs) throws SQLException, DataAccessException {

					while (rs.next()) {
						List<String> list = new ArrayList<>();
						String cardName = rs.getString("CARDNAME");
						String cardCategory = rs.getString("CARDCATEGORY");
						if (logger.isTraceEnabled())
							logger.trace("getCardFromTpId, CARDNAME : {}", cardName);
						list.add(0, cardName);
						list.add(1, cardCategory);
						cardNamesCategory.add(list);
					}

					return cardNamesCategory;
				}

			});

			return cardNamesCategory;

		} catch (Exception ex) {
			logger.warn("SQL Exception while getting CardName details from tpID : {}", ex);
		}
		return null;
	}

	/**
	 * Collects the NE names that have text and returns those whose ASON_NE product name is
	 * External Network, in database order. All four blank gives null without a query. A name
	 * missing from the result is either not that type or unknown. Errors give null.
	 */
	public List<String> getNeTypeFromNeName(String aNeName, String zNeName, String a2NeName, String z2NeName) {
		List<String> paramList = new ArrayList<>();
		if (StringUtils.hasText(aNeName))
			paramList.add(aNeName);
		if (StringUtils.hasText(zNeName))
			paramList.add(zNeName);
		if (StringUtils.hasText(a2NeName))
			paramList.add(a2NeName);
		if (StringUtils.hasText(z2NeName))
			paramList.add(z2NeName);

		logger.info("Get NE Type from NE Names:{}",paramList);

		if (paramList.isEmpty())
			return null;

		Map<String, Object> params = new HashMap<>();
		params.put("name", paramList);

		String query = "SELECT USERLABEL AS NAME FROM ASON_NE WHERE PRODUCTNAME ='External Network' and USERLABEL in (:name)";
		List<String> lNeTypeList = new ArrayList<>();
		try {

			namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, params, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

					// Rows with a null name are skipped; the boolean from add is thrown away along
					// with the mapper's result list.
					return (rs.getString("NAME") != null) ? lNeTypeList.add(rs.getString("NAME")) : null;
				}

			});

			return lNeTypeList;
		} catch (Exception ex) {
			logger.warn("Exception when getting NE Type from NE Name  : {}", ex);
		}
		return null;

	}

    public String getEffectiveRateFromConnId(String connectionId) {
        // A null connection ID skips the query and gives null. Otherwise queryForObject needs
        // exactly one row; any exception is logged and also gives null.
        logger.info("Get effective rate for connection ID:{}",connectionId);
        String effectiveRate;
        if (connectionId != null) {
            String query = TapiCommonRetrievalQueries.getEffectivRateFromConnectionId();
            Map<String, String> params = new HashMap<>();
            params.put("CONNECTIONID", connectionId);
            try {
                effectiveRate = namedParameterJdbcTemplate.queryForObject(query, params,
                        String.class);
            } catch (Exception e) {
                logger.warn("getEffectiveRateFromConnId, couldn't find connection name for conn id : {} due to exception:{}", connectionId, e);
                return null;
            }
            if (logger.isTraceEnabled())
                logger.trace("getEffectiveRateFromConnId, connectionName = {}", effectiveRate);

            return effectiveRate;

        }
        return null;
    }
	

    public String getCardNameFromTpId(String tpid) throws InvalidFdnException {
    	// Returns the first card name for the TP, or null when the query returns none. Query
    	// errors are not caught.
    	logger.info("Get Card Name From TPID:{}",tpid);
        String query = TapiCommonRetrievalQueries.getCardNameFromTpid();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tpid",tpid);
        List<String> cardNameList =  namedParameterJdbcTemplate.queryForList(query,parameters, String.class);
        if(cardNameList != null && !cardNameList.isEmpty()) {
        	return cardNameList.get(0);
        }
        return null;
    }
    
	public String getPtpIdFromCtpId(String ctpid)
	{
	    // Returns the TP row's ptpid. This is null both when no row exists and when the TP has no
	    // parent, so callers can't tell the two apart. Errors reach the caller.
	    logger.info("Get PTPID from CTPID :{}",ctpid);
		String query = "select ptpid from TP where tpid =:tpid \n";		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("tpid", ctpid);

		return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {

			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {
				String ptpId=null;
				if(rs.next()) {
					ptpId = rs.getString("ptpid");      

				}
				return ptpId;
			}

		});				
		
	}
	
	public String getLineModeProfileIdForPower(String connectionId)
	{
	    // Pivots the ProfileId connection parameter with max(decode(...)). An aggregate without
	    // GROUP BY always returns one row, so an unknown connection yields a null value rather
	    // than no row.
	    logger.info("Get lineModeProfileId from connectionId :{}",connectionId);
		String query = "  select max(decode(conparams.CONNECTIONPARAMETERNAME,'ProfileId',conparams.CONNECTIONPARAMETERVALUE)) LINE_MODE_PROFILEID   \r\n"
				+ "  from connectionparameters conparams\r\n"
				+ "  join tapi_connection_uuid_fdn_mapper tapiconn on conparams.connectionid = tapiconn.identifier\r\n"
				+ "  where tapiconn.identifier =:connectionId \n";		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("connectionId", connectionId);

		return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, parameters, new ResultSetExtractor<String>() {

			@Override
			public String extractData(ResultSet rs) throws SQLException, DataAccessException {
				String lineModeProfileId = null;
				if(rs.next()) {
					lineModeProfileId = rs.getString("LINE_MODE_PROFILEID");      

				}
				return lineModeProfileId;
			}

		});				
		
	}
	
	public String getNeIdFromNeName(String neName) {
	    // queryForObject needs exactly one row. Zero rows, several rows or any other error are
	    // logged and give null.
	    logger.info("Get NEID from NE Name:{}",neName);
        String neId;

        String query = TapiCommonRetrievalQueries.getNeIdFromNeNameQuery();
        Map<String, String> params = new HashMap<>();
        params.put("neName", neName);

        try {
            neId = namedParameterJdbcTemplate.queryForObject(query, params,
                    String.class);
        } catch (Exception e) {
            logger.warn("Could not find the T-API node and the topology uuid for NE : {} due to exception:{}", neName, e);
            return null;
        }
        return neId;
    }



    /**
     * Get Termination Point TP Type
     *
     * @param tpId TP ID
     * @return TP Type
     */
    public String getTpType(String tpId) {
        // Returns the first TPTYPE for the TP ID; no row and any exception both give null.
        try {
            logger.info("Get TP Type for TPID:{}",tpId);
            String query = "select tptype from tp where tpid=:tpId";
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("tpId",tpId);

            return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    if (rs.next()) {
                        if(logger.isTraceEnabled())
                            logger.trace("getTpType, TP TYPE : {}", rs.getString("tptype"));
                        return rs.getString("tptype");
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
        }
        return null;
    }

   public String fetchRootTopologyUUID(){
    	// Delegates to the topology utilities, passing this class's logger for their messages.
    	return topologyContextUtils.getTapiRootTopologyUUID(logger);
    }

    public HashMap<String, String> getNEPDetailsForOMSLink(String tpid, HashMap<String, String> lListNep) {
        // Fills the caller's map in place with seven columns from the OMS/OTS NEP query and
        // returns that same map. Several rows overwrite one another, so the last wins; no rows
        // return the map unchanged. An exception returns null without logging, and columns written
        // before it stay in the caller's map.
        logger.info("Get NEP Details for OMS link:{}",tpid);
        String query;
        Map<String, String> params = new HashMap<>();
        params.put("tpid",tpid);
        try {

            query = TapiCommonRetrievalQueries.getOmsOtsNEPDetails();

            namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                    lListNep.put("TPID", rs.getString("TPID"));
                    lListNep.put("cardName", rs.getString("cardName"));
                    lListNep.put("ADMIN_STATE", rs.getString("ADMIN_STATE"));
                    lListNep.put("ENCAPSULATION", rs.getString("ENCAPSULATION"));
                    lListNep.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
                    lListNep.put("neId", rs.getString("NEID"));
                    lListNep.put("MODEL", rs.getString("MODEL"));
                    return lListNep;
                }
            });

            return lListNep;

        } catch (Exception e) {
            return null;
        }
    }

    public HashMap<String, String> getNEPDetailsForOTSLink(String tpid,
			HashMap<String, String> lListNep) {
		// Same query and in-place fill as getNEPDetailsForOMSLink, plus TPDIRECTION mapped for
		// node edge points from TPPORTROLE, or from TPDIRECTION when TPPORTROLE is null.
		// Exceptions are logged here and give null.
		String query;
		Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		try {

			query = TapiCommonRetrievalQueries.getOmsOtsNEPDetails();

			namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

					String direction = rs.getString("TPPORTROLE") != null ?
							rs.getString("TPPORTROLE") : rs.getString("TPDIRECTION");
					TapiCommonTerminationDirectionMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
					String nepDirection = enumValueMapper.getMappedValue(TapiEntity.NODE_EDGEPOINT, direction).name();

					lListNep.put("TPID", rs.getString("TPID"));
					lListNep.put("cardName", rs.getString("cardName"));
					lListNep.put("ADMIN_STATE", rs.getString("ADMIN_STATE"));
					lListNep.put("ENCAPSULATION", rs.getString("ENCAPSULATION"));
					lListNep.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
					lListNep.put("neId", rs.getString("NEID"));
					lListNep.put("MODEL", rs.getString("MODEL"));
					lListNep.put("TPDIRECTION", nepDirection);

					return lListNep;
				}
			});

			return lListNep;

		} catch (Exception e) {
			logger.warn("Exception occurred:{}", e);
		}
		return null;
	}

    public String getCardNameForPort(String tpid, String displayname) {
        // Returns DISPLAYNAME from the first row of the display-name query for this TP and display
        // name. No row and any exception both give null.
        logger.info("Get card name for port ID:{} and port name:{}", tpid, displayname);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tpId",tpid);
        parameters.put("displayname",displayname);
        try {
            return namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getDisplayNameForNode(), parameters, new ResultSetExtractor<String>() {

                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    if (rs.next()) return rs.getString("DISPLAYNAME");
                    return null;
                }
            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
        }
        return null;
    }

    public HashMap<String, String> getNEPDetailsForLink(String tpid) {
    	// Returns a new map holding the last row's seven NEP columns. It is empty when the TP is
    	// unknown. Exceptions are logged at error level and give null.
    	logger.info("Get NEP details for TPID:{}",tpid);
        String query;
        Map<String, String> params = new HashMap<>();
        params.put("tpid",tpid);

        HashMap<String, String> lListNep = new HashMap<>();
        try {

            query = TapiCommonRetrievalQueries.getNEPDetails();

            namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                    lListNep.put("TPID", rs.getString("TPID"));
                    lListNep.put("cardName", rs.getString("cardName"));
                    lListNep.put("neId", rs.getString("NEID"));
                    lListNep.put("neName", rs.getString("NENAME"));
                    lListNep.put("SLOTINFO", rs.getString("SLOTINFO"));
                    lListNep.put("NETWORKVALUE", rs.getString("NETWORKVALUE"));
                    lListNep.put("MODEL", rs.getString("MODEL"));
                    return lListNep;
                }
            });

            return lListNep;

        } catch (Exception e) {
            logger.error("getNEPDetailsForLink failed for TPID:{} due to exception:{}", tpid,e);
            return null;
        }

    }

	public Map<String,String> getEquipIdForCardOrShelF(String tpid , String displayname) {
		// Stores EQUIPID, and uuididentifier under the key ObjectIdentifier. The last row wins, no
		// match gives an empty map, and an exception gives null.
		logger.info("Get EquipID for Card or Shelf based on TPID:{} and TP name:{}", tpid, displayname);
		Map<String, Object> parameters = new HashMap<>();
		Map<String, String> equip = new HashMap<>();
		parameters.put("tpid", tpid);
		parameters.put("displayname", displayname);
		try {
			namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getEquipIdForCardorShelf(), parameters, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException, DataAccessException {

					equip.put("EQUIPID", rs.getString("EQUIPID"));
					equip.put("ObjectIdentifier", rs.getString("uuididentifier"));
					return equip;
				}
			});

			return equip;
		} catch (Exception e) {
			logger.warn("Exception occurred:{}", e);
		}
		return null;
	}
	
	public Map<String,String> getTpid(String tpidList, String aPortId, String zPortId, String a2PortId, String z2PortId)
	{
		// Resolves each listed TP to its parent TP ID, or to itself when it has none, and files
		// the result under a role key found by matching the input ID. With tpidList "11,22",
		// aPortId "11", zPortId "22", TP 11 having ptpid 5 and TP 22 none, the result is {ATPID=5,
		// ZTPID=22}. a2PortId fills A1TPID and z2PortId fills Z1TPID. Errors give null.
		Map<String,String> tpIdMapping = new HashMap<>();
		
		try
		{
			
			// tpidList is one comma-separated string, split inside SQL with regexp_substr and
			// connect by level, so individual IDs must not contain commas.
			String query="select case when ptpid is null then tpid else ptpid end as TPID, tpid as INPUTTPID from tp tp where tpid in (select regexp_substr(:tpid ,'[^,]+', 1, level)"
					+ "from dual connect by regexp_substr(:tpid , '[^,]+', 1, level) is not null)";	
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("tpid",tpidList);
			
			namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<Object>() {

				@Override
				public Object extractData(ResultSet rs) throws SQLException, DataAccessException {
					
					while (rs.next()) {
		            	
		                String inputTpId = rs.getString("INPUTTPID");
		                String ptpId = rs.getString("TPID");
		                if (StringUtils.hasText(inputTpId) && StringUtils.hasText(ptpId)) {
		                    // The first matching role wins: an ID equal to both aPortId and
		                    // a2PortId fills only ATPID. IDs matching no role, and rows with blank
		                    // IDs, are ignored.
		                    if (inputTpId.equals(aPortId)) {
		                        tpIdMapping.put("ATPID", ptpId);
		                    } else if (inputTpId.equals(zPortId)) {
		                        tpIdMapping.put("ZTPID", ptpId);
		                    } else if (inputTpId.equals(a2PortId)) {
		                        tpIdMapping.put("A1TPID", ptpId);
		                    } else if (inputTpId.equals(z2PortId)) {
		                        tpIdMapping.put("Z1TPID", ptpId);
		                    }
		                }
		            }
					return tpIdMapping;
				}

			});

			return tpIdMapping;
		} 
		catch (Exception ex) {
			logger.warn("Exception while getting TPIDs from tpID list : {}", ex);
		}
		return null;
	}

    public List<HashMap<String, String>> getClientLinkForConnections(final String connectionId) {
        // Builds one map per client-link row with layer rate, both TP IDs, and CARDMODE only when
        // it has text. An exception gives null and discards rows already read.
        logger.info("Get Client Links for Connection ID:{}", connectionId);
        Map<String, String> params = new HashMap<>();
        params.put("connectionid", connectionId);
        final List<HashMap<String, String>> lList = new ArrayList<>();
        try {
            namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getClientLinkDetailsForConnection(),
                            params, new RowMapper<Object>() {

                                @Override
                                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                    final HashMap<String, String> lListMc = new HashMap<>();
                                    // The column label is upper-cased, LAYERRATE, but the map key
                                    // stays layerRate.
                                    lListMc.put("layerRate", rs.getString("layerRate".toUpperCase()));
                                    lListMc.put("ATPID", rs.getString("ATPID"));
                                    lListMc.put("ZTPID", rs.getString("ZTPID"));
                                    String cardMode = rs.getString("CARDMODE");
                                    if (StringUtils.hasText(cardMode)) {
                                        lListMc.put("CARDMODE", cardMode);
                                    }
                                    lList.add(lListMc);
                                    return lList;

                                }

                            });
            return lList;
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }
    }

    public String getEmlDomId(final String tpid) {
        // Returns the first EMLDOMID for the TP; no row and any exception both give null.
        logger.info("Get EML DOM ID for TPID:{}", tpid);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tpId", tpid);
        try {
            return namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getEmlDomId(), parameters,
                            new ResultSetExtractor<String>() {
                                @Override
                                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                                    if (rs.next()) {
                                        return rs.getString("EMLDOMID");
                                    }
                                    return null;
                                }

                            });
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }

    }

    public String getNeNameFromId(String id) {

        // Returns the NE user label for the ID. queryForObject needs exactly one row; otherwise,
        // or on any exception, the result is null.
        logger.info("Get NE Name from NEID:{}", id);
        String neId = null;

        String query = "select userlabel from ason_ne where neid =:id";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        try {
            neId = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
            return neId;
        } catch (Exception e) {
            logger.warn("Could not find the NE Name for NE ID : {} due to exception:{}", id, e);
            return null;
        }
    }

    public HashMap<String, String> getMCConnectiondetails(final String tpid, final String connectionId,
                    final boolean isOpsa) {

        // Needs a tpid with text, otherwise null. When isOpsa is set, a different query is used
        // and only tpid is bound; otherwise connectionId is bound as well. Rows overwrite the same
        // four keys, so the last row wins. Exceptions give null.
        logger.info("GetMCConnection details based on TPID:{} or connectionID:{} and isOpsa:{}", tpid, connectionId,
                        isOpsa);
        if (StringUtils.hasText(tpid)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            final HashMap<String, String> lListMcConn = new HashMap<>();
            try {
                String query = TapiCommonRetrievalQueries.getMCConnectionDetails();
                if (isOpsa) {
                    query = TapiCommonRetrievalQueries.getMCConnectionDetailsForOPSAPortectedAsonImplicitServer();
                } else {
                    params.put("connectionId", connectionId);
                }
                namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        lListMcConn.put("NEP_UUID", rs.getString("NEP_UUID"));
                        lListMcConn.put("NODE_UUID", rs.getString("NODE_UUID"));
                        lListMcConn.put("CEP_FDN", rs.getString("CEP_FDN"));
                        lListMcConn.put("TPID", rs.getString("TPID"));
                        return lListMcConn;
                    }
                });
                return lListMcConn;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }

        }
        return null;
    }

    public Map<String, String> getOtsConnectionDetails(final String id, final String connName) {

        // Builds the OTS link FDN as "link-nc" + id + "-ots"; id 42 gives link-nc42-ots. It
        // fetches that link record from the DAO and returns its UUID and FDN with the given name
        // and ID. A missing link or any exception gives null.
        logger.info("Get OTS connection details based on connection ID:{} and connection name:{}", id, connName);
        try {
            TapiLinkUuidFdnMapper linkUuidFdnMapper = (TapiLinkUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                            .fetchSingleRecord("fdn", "link-nc" + id + "-ots", ElementTypeEnum.LINK);
            if (linkUuidFdnMapper == null) {
                return null;
            }
            final Map<String, String> lOmsConnMap = new HashMap<>();
            lOmsConnMap.put("UUID", linkUuidFdnMapper.getUuid());
            lOmsConnMap.put("CONNECTIONNAME", connName);
            lOmsConnMap.put("CONNECTIONID", id);
            lOmsConnMap.put("FDN", linkUuidFdnMapper.getFdn());
            return lOmsConnMap;

        } catch (Exception ex) {
            logger.warn("Exception when fetching OTS connection details  : {}", ex);
            return null;
        }
    }

    /**
     * Looks up the card name that blocks deletion of the given port.
     *
     * @param tpid the given port id
     * @return the first card name found, or null if none is found or the lookup fails
     */
    public String validatePortDeletion(final String tpid) throws InvalidFdnException {
        // Exceptions are logged at error level and also end in null, so a failed lookup looks the
        // same as finding no blocking card.
        logger.info("Check if port is valid for deletion for TPID:{}", tpid);
        try {
            String query = TapiCommonRetrievalQueries.validatePortForDeletion();
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("tpid", tpid);
            List<String> cardNameList = namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
            if (cardNameList == null || cardNameList.isEmpty()) {
                return null;
            }
            return cardNameList.get(0);
        } catch (Exception e) {
            logger.error("Exception while validating Port deleteion : {}", e);
        }
        return null;
    }

    public String validatePortDeletionForPhotonicCard(final String tpid) {
        // Same pattern as validatePortDeletion with the photonic-card query: the first card name,
        // or null for no match or any exception.
        logger.info("Check if port is valid for deletion for TPID:{}", tpid);

        try {
            String query = TapiCommonRetrievalQueries.validatePortForDeletionOfPhotonicCard();
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("tpid", tpid);
            List<String> cardNameList = namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
            if (cardNameList == null || cardNameList.isEmpty()) {
                return null;
            }
            return cardNameList.get(0);
        } catch (Exception e) {
            logger.error("Exception while validating Port deleteion : {}", e);
        }
        return null;
    }

    public List<HashMap<String, String>> getMCConnectiondetailsForOTSIG(final String connectionid) {
        // Needs a connection ID with text, otherwise null. Each row becomes its own map, with the
        // ctpid column stored under TPID. Exceptions give null.
        logger.info("Get MC connection details for OTSIG connection ID:{}", connectionid);
        if (StringUtils.hasText(connectionid)) {
            Map<String, String> params = new HashMap<>();
            params.put("connectionid", connectionid);
            final List<HashMap<String, String>> lListMcConn = new ArrayList<HashMap<String, String>>();
            try {
                namedParameterJdbcTemplate.query(connectivityServiceQueryBuilder
                                .getMcConnectionsAndCepQueryForOtsigConnectionsForNotification(), params, new RowMapper<Object>() {
                                    @Override
                                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                        HashMap<String, String> lListMcCon = new HashMap<String, String>();
                                        lListMcCon.put("NEP_UUID", rs.getString("NEP_UUID"));
                                        lListMcCon.put("NODE_UUID", rs.getString("NODE_UUID"));
                                        lListMcCon.put("CEP_FDN", rs.getString("CEP_FDN"));
                                        lListMcCon.put("TPID", rs.getString("ctpid"));
                                        lListMcConn.add(lListMcCon);
                                        return lListMcConn;
                                    }
                                });
                return lListMcConn;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    public HashMap<String, List<String>> getSncCepDetails(final String rate, final List<String> list) {
        // Joins the TP IDs into one comma string, so [7, 9] becomes "7,9". The result maps each
        // returned TPID to [CEP_FDN, PTPID] for the given rate. A TPID that appears in several
        // rows keeps its last pair. Exceptions give null.
        String tpList = org.apache.commons.lang3.StringUtils.join(list, ',');

        final HashMap<String, List<String>> cepFdn = new HashMap<String, List<String>>();
        logger.info("Inside getSncCepDetails. Rate : {}, TPIDs : {}", rate, tpList);
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("rate", rate);
            params.put("tpid", tpList);

            return (HashMap) namedParameterJdbcTemplate
                            .query(ConnectionRetrievalQueries.getSncConnectionEndPointQuery(), params,
                                            new ResultSetExtractor<HashMap<String, List<String>>>() {

                                                @Override
                                                public HashMap<String, List<String>> extractData(ResultSet rs)
                                                                throws SQLException, DataAccessException {
                                                    while (rs.next()) {
                                                        List<String> cepDetails = new ArrayList<String>();

                                                        cepDetails.add(rs.getString("CEP_FDN"));
                                                        cepDetails.add(rs.getString("PTPID"));
                                                        cepFdn.put(rs.getString("TPID"), cepDetails);
                                                    }
                                                    return cepFdn;
                                                }
                                            });
        } catch (Exception e) {
            logger.error("Exception occurred while fetch CEP FDNs for IDs : {}. Exception : {}", tpList, e);
        }

        return null;
    }

    public List<String> getUuid(final String query) {
        // Runs a caller-supplied query with no parameters and collects its uuid column. The SQL
        // must therefore select a column labelled uuid and contain no named placeholders.
        // Exceptions give null.
        final List<String> lListuuid = new ArrayList<String>();

        try {
            namedParameterJdbcTemplate.query(query, new HashMap(), new RowMapper<Object>() {
                @Override
                public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                    lListuuid.add(rs.getString("uuid"));
                    return lListuuid;
                }
            });
            return lListuuid;
        } catch (Exception e) {
            logger.warn("Exception occurred:{}", e);
            return null;
        }

    }

    public HashMap<String, String> getEquipIdForEquipment(final String tpid, final String displayname) {
        // Both tpid and displayname need text, otherwise null. The last row's five columns win,
        // with neId read from the NEID column. Exceptions give null.
        logger.info("Get Equip ID for equipment based on TPID:{} and TP name:{}", tpid, displayname);
        if (StringUtils.hasText(tpid) && StringUtils.hasText(displayname)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            params.put("displayname", displayname);
            final HashMap<String, String> lListEquip = new HashMap<String, String>();
            try {
                namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getEquipIdForEquipment(), params,
                                new RowMapper<Object>() {

                                    @Override
                                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                        lListEquip.put("EQUIPID", rs.getString("EQUIPID"));
                                        lListEquip.put("neId", rs.getString("neId".toUpperCase()));
                                        lListEquip.put("uuididentifier", rs.getString("uuididentifier"));
                                        lListEquip.put("EQUIPMENTUUID", rs.getString("EQUIPMENTUUID"));
                                        lListEquip.put("DEVICEUUID", rs.getString("DEVICEUUID"));
                                        return lListEquip;
                                    }
                                });
                return lListEquip;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }

        }
        return null;
    }

    public void updateLowerConnection(String lTargetObject) {

        // Finds the lower connections under the connection UUID. For each one whose existing
        // parent UUID is null or empty, it sets parentuuid on that lower connection's mapper row;
        // rows that already have a parent are left alone.
        logger.info("Update Lower connection for connectionID:{}", lTargetObject);
        final List<Map<String, String>> sncMap = new ArrayList<Map<String, String>>();
        Map<String, String> params = new HashMap<>();
            params.put("connUuid", lTargetObject);
            try {
                  namedParameterJdbcTemplate.query(
                                  ConnectionRetrievalQueries.getLowerConnectionForNotification(), params,
                                  new RowMapper<Object>() {
                                      @Override
                                      public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                                          if (rs.getString("existingparentuuid") == null
                                                          || StringUtils.isEmpty(rs.getString("existingparentuuid"))) {
                                              Map<String, String> sncParent = new HashMap<String, String>();
                                              sncParent.put("CONNECTION_UUID", rs.getString("CONNECTION_UUID"));
                                              sncParent.put("PARENTUUID", rs.getString("PARENTUUID"));
                                          sncMap.add(sncParent);
                                          }
                                          return sncMap;
                                      }
                                  });

                  // The updates run one by one after the query has finished. An exception skips
                  // the remaining updates and is only logged.
                  if (sncMap.size() > 0) {
                      int isRecordUpdated = 0;
                      for (Map param : sncMap) {
                          isRecordUpdated = namedParameterJdbcTemplate.update(
                                          "update tapi_lowerconnection_uuid_fdn_mapper set parentuuid=:PARENTUUID where uuid=:CONNECTION_UUID ",
                                          param);
                          logger.info("Record updated :{} for Connection UUID:{} and parent UUID:{}", isRecordUpdated,
                                          param.get("CONNECTION_UUID"), param.get("PARENTUUID"));

                      }
                  } else {
                      if (logger.isTraceEnabled()) {
                          logger.trace("No Lower connections retrieved against connection UUID : {} to be updated.",
                                          lTargetObject);
                      }
                  }
              } catch (Exception e) {
                  logger.warn("Error occurred while fetching SNC details: {}", e);
              }
    }
    
    public List<HashMap<String, String>> getEquipmentHolderForEquipment(final String query, final String identifier) {
        // Runs a caller-supplied query that must bind :identifier and select EQUIPID and
        // DISPLAYNAME. Each row becomes one map. Blank identifier or query gives null, and
        // exceptions also give null.
        logger.info("Get Equipment Holder for equipment:{}", identifier);
        if (StringUtils.hasText(identifier) && StringUtils.hasText(query)) {
            Map<String, String> params = new HashMap<>();
            params.put("identifier", identifier);
            final List<HashMap<String, String>> lListEquipmentHolder = new ArrayList<HashMap<String, String>>();
            try {
                namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        final HashMap<String, String> lListHolder = new HashMap<String, String>();
                        lListHolder.put("EQUIPID", rs.getString("EQUIPID"));
                        lListHolder.put("DISPLAYNAME", rs.getString("DISPLAYNAME"));
                        lListEquipmentHolder.add(lListHolder);
                        return lListEquipmentHolder;
                    }
                });
                return lListEquipmentHolder;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    public HashMap<String, String> getSRGDetailsForLink(String connectionId) {
        // Joins the user labels of the SRGs on the OTS connection's topological links into one
        // riskCharacteristic with xmlagg, then strips the trailing comma, so labels A and B give
        // "A,B". Only connections with rate 40, 30 or 20 qualify. Results are grouped by
        // ALLPATHCOST; with several groups the last row's pair is kept. Blank ID or any exception
        // gives null.
        logger.info("Get SRG details for connection:{}", connectionId);
        if (StringUtils.hasText(connectionId)) {
            Map<String, String> params = new HashMap<>();
            params.put("OTSCONNID", connectionId);
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append(
                            " select  rtrim (xmlagg (xmlelement (e, asonsrg.userlabel || ',')).extract ('//text()').getclobval(), ',') as riskCharacteristic, ");
            queryBuilder.append(" \t\t\tasonconnec1.ALLPATHCOST as ALLPATHCOST  ");
            queryBuilder.append("              from ASON_PCSRG srg   ");
            queryBuilder.append("              inner join ASON_SRG asonsrg on srg.srgid = asonsrg.srgid    ");
            queryBuilder.append(
                            "              inner join TOPOLOGICALLINK tlink on tlink.NPRTLID = srg.CONNECTID    ");
            queryBuilder.append(
                            "              inner join networkconnection pnc on pnc.connectionid = tlink.ncid and pnc.connectionrate in (40,30,20)   ");
            queryBuilder.append(
                            "             left join ason_connec asonconnec1 on (pnc.connectionname = asonconnec1.userlabel)  ");
            queryBuilder.append("              where :OTSCONNID =  pnc.connectionid  ");
            queryBuilder.append("              group by  asonconnec1.ALLPATHCOST   ");
            final HashMap<String, String> lSrgList = new HashMap<String, String>();
            try {
                namedParameterJdbcTemplate.query(queryBuilder.toString(), params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        lSrgList.put("riskCharacteristic", rs.getString("riskCharacteristic"));
                        lSrgList.put("ALLPATHCOST", rs.getString("ALLPATHCOST"));
                        return lSrgList;
                    }
                });
                return lSrgList;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    public List<String> getMatrixPortNodeUuid(final String connectionId, final String tpid) {
        // Only tpid is bound into the query; connectionId just decides whether the query runs at
        // all.
        logger.info("Get Matrix port Node for TPID:{} involved in connection:{}", tpid, connectionId);

        if (StringUtils.hasText(connectionId)) {
            Map<String, String> params = new HashMap<>();
            params.put("tpid", tpid);
            // The WHERE on the last left-joined TP keeps only rows where that TP matched. Only SNC
            // components whose source or sink is this tpid on a slot ending /71 or /72 yield node
            // UUIDs.
            String query = " select /*+ INDEX(tnode TAPI_NODE_UUID_FDN_MAPPER_NEID_INDEX) INDEX(tnode NODE_SLOTINFO_INDEX) */  distinct tnode.uuid as NODE_UUID\r\n" +
                            "    from virtualserverassoc vassoc\r\n" +
                            "    join nccomponent nc on nc.connectionid = vassoc.associatedconnectionid\r\n" +
                            "    join routecomponent rcomp on rcomp.nccomponentid = nc.nccomponentid\r\n" +
                            "    join snccomponent snccomp on snccomp.snccomponentid = rcomp.snccomponentid\r\n" +
                            "    join tp t on t.tpid in (snccomp.srctp, snccomp.sinktp)\r\n" +
                            "    join ason_ne n on n.wdmnodehandle = t.neid\r\n" +
                            "    join tapi_node_uuid_fdn_mapper tnode on tnode.tpslotinfo = t.slotinfo and n.neid = tnode.neid\r\n" +
                            "    left join tp tp on tp.tpid in (snccomp.srctp, snccomp.sinktp) and (tp.slotinfo like '%/71' or tp.slotinfo like '%/72') where tp.tpid =:tpid";

            final List<String> lList = new ArrayList<String>();
            try {
                namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(final ResultSet rs, final int rowNum) throws SQLException {
                        lList.add(rs.getString("NODE_UUID"));
                        return lList;
                    }
                });
                return lList;
            } catch (Exception e) {
                logger.warn("Exception occurred:{}", e);
                return null;
            }
        }
        return null;
    }

    public String getLayerRateForConnection(String connId) {

        // Returns the upper-cased LAYERRATEMAP name of the connection's rate. A blank ID, zero or
        // several rows, an exception or an empty name all give null.
        logger.info("Get layerrate for connection ID:{}", connId);
        if (!StringUtils.isEmpty(connId)) {
            /* Fetch the Connection Rate for Given Connection */
            String query = "select upper(lmp.layerratename) as connectionratename from layerratemap lmp join networkconnection nc on lmp.layerratevalue=nc.connectionrate where nc.connectionid=:connId";
            Map<String, String> params = new HashMap<>();
            params.put("connId", connId);
            String connectionRate;
            try {
                connectionRate = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
            } catch (Exception e) {
                logger.warn("getLayerRateForConnection, couldn't find connection name for conn id : {} due to exception:{}", connId, e);
                return null;
            }

            if (connectionRate != null && !StringUtils.isEmpty(connectionRate)) {
                if (logger.isTraceEnabled()) {
                    logger.trace("getLayerRateForConnection, connectionRate = {} for connectionID = {}",
                                    connectionRate, connId);
                }
                return connectionRate;

            }
        }

        return null;
    }

	public Map<String, String> getDetailsForAvailableCapacityForLink(String connectionid){
		// Reads the rate name, TS count, effective rate and the is5gtributarysize parameter, which
		// is null when the parameter is absent because of the left join. The last row wins.
		// Exceptions are logged, and an empty or partly filled map is returned rather than null.
		logger.info("Get available capacity for Link, connection ID:{}",connectionid);
		Map<String,String> lLinkMap = new HashMap<>();
		try {
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("connId",connectionid);
			StringBuilder queryBuilder =new StringBuilder();
			queryBuilder.append("\t\tselect upper(lmp.layerratename) as connectionratename,\t");
			queryBuilder.append("\t\tnc.tscount as TSCOUNT, nc.effectiverate as EFFECTIVERATE, conparm.CONNECTIONPARAMETERVALUE as IS_TRIBUTARY_SIZE\t\t");
			queryBuilder.append("\t\tfrom layerratemap lmp \t");
			queryBuilder.append("\t\tjoin networkconnection nc on lmp.layerratevalue=nc.connectionrate\t");
			queryBuilder.append("\t\tleft join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid and conparm.CONNECTIONPARAMETERNAME='is5gtributarysize')\t ");
			queryBuilder.append("\t\twhere nc.connectionid=:connId\t");
			namedParameterJdbcTemplate.query(queryBuilder.toString(), parameters, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lLinkMap.put("connectionratename", rs.getString("connectionratename"));
					lLinkMap.put("TSCOUNT", rs.getString("TSCOUNT"));
					lLinkMap.put("IS_TRIBUTARY_SIZE", rs.getString("IS_TRIBUTARY_SIZE"));
					lLinkMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
					return lLinkMap;
				}
			});
		} catch (Exception e) {
		logger.error("Exception while getting capacity details for Link, Error : {}",e);
		}
		return lLinkMap;
	}

	public boolean isTpValidForCep(String tpid) {
		// Counts the TP's occurrences among NC component ends and among the four TP columns of the
		// connection mapper. UNION merges equal counts, so the list has one or two values: counts
		// 0 and 3 give true, both 0 give false. An empty list or an exception gives false, and a
		// tpid without text returns true without querying.
		logger.info("Verify if TPID:{} is valid for CEP",tpid);
		if(StringUtils.hasText(tpid)){
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append("select distinct count(*) from nccomponent where sinktpid=:tpid or srctpid=:tpid ");
			queryBuilder.append("union ");
			queryBuilder.append("select distinct count(*)  from tapi_connection_uuid_fdn_mapper where ");
			queryBuilder.append(":tpid in (a1tpid, z1tpid, a2tpid, z2tpid) ");
			Map<String, String> params = new HashMap<String, String>();
			params.put("tpid", tpid);
			try{
			List<Integer> checkValidCEPs = namedParameterJdbcTemplate.queryForList(queryBuilder.toString(), params, Integer.class);
			if(checkValidCEPs != null && !checkValidCEPs.isEmpty()){
				for(int counter: checkValidCEPs) {
					if(counter > 0){
						return true;
					}
				}
			} else {
				return false;
			}
			}catch(Exception e){
				logger.warn("Exception while fetching tpid from connection : {} due to exception : {}",tpid,e);
				return false;
			}
		} else {
			return true;
		}
		
		return false;
	}

	public HashMap<String, String> getConnectivityServiceDetails(String connectionId) {
		// Pivots the connection's parameters into columns with max(decode(...)). REVERSIONMODE
		// comes from reversionMode, clientReversionMode or networkReversionMode for protection
		// types 3, 4 or 5, 18 and 17 respectively, and is null for other types. The ASON_TRAIL
		// defaults arrive through an outer join. With several grouped rows the last wins. A blank
		// ID or any exception gives null.
		logger.info("Get Connectivity service details for connection ID:{}",connectionId);
		if(StringUtils.hasText(connectionId)) {
		Map<String, String> params = new HashMap<>();
		params.put("connectionid", connectionId);
		String query = "select max(decode(conparm.CONNECTIONPARAMETERNAME,'ProfileId',conparm.CONNECTIONPARAMETERVALUE)) LINE_MODE_PROFILEID,   \r\n" + 
				"max(decode(conparm.CONNECTIONPARAMETERNAME,'wavekeyConfiguration',conparm.CONNECTIONPARAMETERVALUE)) WAVE_KEY,   \r\n" + 
				"max(decode(conparm.CONNECTIONPARAMETERNAME,'wavekeyType',conparm.CONNECTIONPARAMETERVALUE)) WAVE_KEY_TYPE,\r\n" +
				"case   \r\n" + 
				"when  nc.DISPLAYPROTECTIONTYPE in (3,5,4)   \r\n" + 
				"then max(decode(conparm.CONNECTIONPARAMETERNAME,'reversionMode',conparm.CONNECTIONPARAMETERVALUE))   \r\n" + 
				"when  nc.DISPLAYPROTECTIONTYPE in (18)   \r\n" + 
				"then max(decode(conparm.CONNECTIONPARAMETERNAME,'clientReversionMode',conparm.CONNECTIONPARAMETERVALUE))   \r\n" + 
				"when  nc.DISPLAYPROTECTIONTYPE in (17)   \r\n" + 
				"then max(decode(conparm.CONNECTIONPARAMETERNAME,'networkReversionMode',conparm.CONNECTIONPARAMETERVALUE))   \r\n" + 
				"end   \r\n" + 
				"as REVERSIONMODE,asontrail.DEFAULTREROUTING as DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE as DEFAULTREVERSIONMODE,nc.displayprotectiontype as PROTECTIONTYPE\r\n" + 
				"from \r\n" + 
				"networkconnection nc\r\n" + 
				"left join CONNECTIONPARAMETERS conparm  on conparm.connectionid=nc.connectionid\r\n" + 
				"left outer join ASON_TRAIL asontrail on asontrail.ENDTOENDOTNTRAILID = nc.connectionid \r\n" + 
				"where nc.connectionid=:connectionid\r\n" + 
				"GROUP by nc.DISPLAYPROTECTIONTYPE,asontrail.DEFAULTREROUTING, asontrail.DEFAULTREVERSIONMODE";
		HashMap<String,String> lMap = new HashMap<String,String>();
		try {
			namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lMap.put("LINE_MODE_PROFILEID", rs.getString("LINE_MODE_PROFILEID"));
					lMap.put("WAVE_KEY", rs.getString("WAVE_KEY"));
					lMap.put("WAVE_KEY_TYPE", rs.getString("WAVE_KEY_TYPE"));
					lMap.put("REVERSIONMODE", rs.getString("REVERSIONMODE"));
					lMap.put("DEFAULTREROUTING", rs.getString("DEFAULTREROUTING"));
					lMap.put("DEFAULTREVERSIONMODE", rs.getString("DEFAULTREVERSIONMODE"));
					lMap.put("PROTECTIONTYPE", rs.getString("PROTECTIONTYPE"));
					return lMap;
				}
			});
			return lMap;
			} catch (Exception e) {
				logger.warn("Exception occurred:{}", e);
				return null;
			}
		}
		return null;
	}
	


	public Boolean isInternalOTSLink(String connectionid) {
		// Counts connections with this ID, rate 30 and physicallink 1. It returns false only for a
		// count of "0" or a blank ID. An exception is logged and treated as true, as is a null
		// count.
		logger.info("Check if OTS connection:{} is valid",connectionid);
		String otsCount = null;
		if(StringUtils.hasText(connectionid)) {
		try{
			String query = "select count(*) from networkconnection where connectionrate=30 and physicallink=1 and connectionid=:connectionid";
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("connectionid",connectionid); 
			otsCount = namedParameterJdbcTemplate.queryForObject(query, parameters, String.class);
			if(otsCount != null && !otsCount.isEmpty() && "0".equals(otsCount)) {
				return false;
			}
			}catch(Exception e){
				logger.warn("Exception while validating internal OTS : {}",e);
			}
			return true;
		}
		return false;
	}

	public Integer getOtsigCount(String connId){
		// Stores otsig_count from the profile query under the connection ID; the last row wins. No
		// row returns null. A NULL column reads as 0 through getInt. Errors reading a column are
		// logged per row and leave the key unset, while query errors propagate.
		logger.info("Get OTSIG count for connectionID:{}",connId);
		Map<String,String> params = new HashMap<String,String>();
		Map<String, Integer> otsigCount = new HashMap<>();
		params.put("connId", connId);
		namedParameterJdbcTemplate.query(topologyQueryBuilder.getProfileDataForConn(),params, new RowMapper<Object>(){
			@Override
			public Object mapRow(ResultSet rs, int rownum){
				try {
					otsigCount.put(connId, rs.getInt("otsig_count"));
				} catch (Exception ex) {
					logger.warn("Exception occurred while preparing OTSIG count: {}", ex);
				}
				return otsigCount.get(connId);
			}
		});
		return otsigCount.get(connId);
	}

	public Map<String, String> getManagedTpidForEne(String tpid){
		// Resolves the ENE TP to its parent, or itself, and finds NC components of rate-20 or
		// rate-30 connections that touch it. The opposite end is the managed TP: with source 5 and
		// sink 8, ENE TP 5 gives 8. It returns that TP's ID, port name and node name. With several
		// managed TPs the last row wins, and exceptions give null.
		logger.info("Get Managed TPID for ENE:{}",tpid);
		Map<String, Object> params = new HashMap<>();
		params.put("tpid",tpid);
		String query = "WITH ENETPID as (select case when tp.ptpid is not null then tp.ptpid else tp.tpid end as TPID from tp tp join ason_ne node on    \r\n" + 
				"               node.wdmnodehandle=tp.neid where tp.tpid in (:tpid)),   \r\n" + 
				"               MANAGEDTPID as (Select (CASE WHEN NCC.SRCTPID = ENE.TPID THEN NCC.SINKTPID         \r\n" + 
				"               ELSE NCC.SRCTPID END) MANAGEDPTP FROM  ENETPID ENE JOIN \r\n" + 
				"               NCCOMPONENT NCC ON NCC.SRCTPID =ENE.TPID OR NCC.SINKTPID =ENE.TPID \r\n" + 
				"               JOIN NETWORKCONNECTION NC ON (NC.CONNECTIONID = NCC.CONNECTIONID       \r\n" + 
				"               AND NC.CONNECTIONRATE IN (20,30))) \r\n" + 
				"                select tp.tpid as TPID,tp.tpnativename as PORT_NAME,node.userlabel as NODE_NAME from MANAGEDTPID mtp JOIN  \r\n" + 
				"               tp tp ON mtp.managedptp=tp.tpid JOIN ason_ne node ON tp.neid=node.wdmnodehandle";
		Map<String,String> lMap = new HashMap<>();
		try {
			namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, params, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lMap.put("TPID", rs.getString("TPID"));
					lMap.put("PORT_NAME", rs.getString("PORT_NAME"));
					lMap.put("NODE_NAME", rs.getString("NODE_NAME"));
					return lMap;
				}
			});
			return lMap;
		}catch(Exception e){
			logger.warn("Exception while fetching managed tp for ENE Node : {}",e);
			return null;
		}
	}

	/**
	 * Reads the NotifSequenceNumber parameter. If it is absent, it is created with value 0 and 0
	 * is returned. A non-numeric stored value or any DAO error is logged and also returns 0, so
	 * callers can't tell a fresh start from a failure.
	 */
	public int fetchSequenceNumber() {
		try {
			TapiParameter tapiParameter = (TapiParameter) tapiUuidFdnMapperDaoImpl
					.fetchSingleRecord("parameterName", "NotifSequenceNumber", ElementTypeEnum.TAPI_PARAMETER);
			if(tapiParameter==null) {
				tapiParameter= new TapiParameter();
				tapiParameter.setCreatedTime(new Timestamp(System.currentTimeMillis()));
				tapiParameter.setParameterName("NotifSequenceNumber");
				tapiParameter.setParameterValue("0");
				tapiParameter.setUpdatedTime(new Timestamp(System.currentTimeMillis()));
				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiParameter);
			}
			return Integer.valueOf(tapiParameter.getParameterValue());
		}catch(Exception e) {
			logger.warn("Exception while fetching Sequence Number in DB:{}",e);
			return 0;
		}
	}

	/**
	 * Stores seqNumber under NotifSequenceNumber with a fresh update time. When no record exists,
	 * this call creates it with value 0 and does not write seqNumber. DAO errors are logged and
	 * swallowed.
	 */
	public void updateSequenceNumber(int seqNumber) {
		try {
			TapiParameter tapiParameter = (TapiParameter) tapiUuidFdnMapperDaoImpl
					.fetchSingleRecord("parameterName", "NotifSequenceNumber", ElementTypeEnum.TAPI_PARAMETER);
			if(tapiParameter==null) { 
				tapiParameter= new TapiParameter();
				tapiParameter.setCreatedTime(new Timestamp(System.currentTimeMillis()));
				tapiParameter.setParameterName("NotifSequenceNumber");
				tapiParameter.setParameterValue("0");
				tapiParameter.setUpdatedTime(new Timestamp(System.currentTimeMillis()));
				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiParameter);
			}else {
				tapiParameter.setParameterValue(String.valueOf(seqNumber));
				tapiParameter.setUpdatedTime(new Timestamp(System.currentTimeMillis()));
				tapiUuidFdnMapperDaoImpl.updateOrCreateRecord(tapiParameter);
			}
			
		}catch(Exception e) {
			logger.warn("Exception while Updating Sequence Number in DB:{}",e);
		}
	}

	public List<HashMap<String,String>> getGeographicalLocationDetailsForEquipment(String neId) {
		// Builds one map per equipment under the NE's device: device and equipment UUIDs,
		// equipment name, and the NE's latitude and longitude, which repeat on every row. A blank
		// neId gives null, and query errors propagate.
		logger.info("Get geographical location details for NEID:{}",neId);
		if(StringUtils.hasText(neId)){
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("       select deviceuuid.uuid as deviceuuid,equipuuid.uuid as equipuuid,equipuuid.equipname as equipname,node.latitude,node.longitude from ason_ne node join ");
		queryBuilder.append("       tapi_device_uuid_fdn_mapper deviceuuid on node.neid=deviceuuid.identifier ");
		queryBuilder.append("       join tapi_equipment_uuid_fdn_mapper equipuuid on deviceuuid.uuid=equipuuid.parentuuid ");
		queryBuilder.append("       where node.neid=:id");
		String query=queryBuilder.toString();
		List<HashMap<String,String>> equipDetailList = new ArrayList<HashMap<String,String>>();
		Map<String ,Object>mapParams = new HashMap<>();
		mapParams.put("id", neId);
		namedParameterJdbcTemplate.query(query,mapParams,new RowMapper<Object>(){
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {	
				HashMap<String,String> equipmentDetail = new HashMap<>();
				equipmentDetail.put("device-uuid", rs.getString("deviceuuid")); 
				equipmentDetail.put("equipment-uuid", rs.getString("equipuuid")); 
				equipmentDetail.put("EQUIPMENT_NAME", rs.getString("equipname")); 
				equipmentDetail.put("longitude", rs.getString("longitude"));
				equipmentDetail.put("latitude", rs.getString("latitude"));
				equipDetailList.add(equipmentDetail);
				return equipDetailList;
			}
		});
		return equipDetailList;
		}
		return null;
	}
	
	public Map<String,TapiNodeEdgePointModel> getNEPDetailsFromIdentifier(String identifier){
		// Builds one model per row, keyed by NEP UUID, so a repeated UUID keeps its last row. A
		// RowCallbackHandler is used, so rows are consumed without building a result list. Errors
		// reach the caller.
		logger.info("Get NEP details for TPID:{}",identifier);
		Map<String, Object>parameters=new HashMap<>();
		Map<String, TapiNodeEdgePointModel> map = new HashMap<>();
		parameters.put("tpid",identifier);
		namedParameterJdbcTemplate.query(TapiCommonRetrievalQueries.getNepDetailsForIdentifier(), parameters,(RowCallbackHandler) rs ->{
			TapiNodeEdgePointModel nep = new TapiNodeEdgePointModel();
			nep.setUuid(rs.getString("UUID".toString()));
			nep.setNodeUuid(rs.getString("PARENTUUID".toString()));
			nep.setLayerrate(rs.getString("layerRate".toString()));
			nep.setLayerRateQualifier(rs.getString("CEPLAYERRATENAME".toString()));
			nep.setCardname(rs.getString("cardname"));
			nep.setModel(rs.getString("model"));
			nep.setPsdMode(rs.getString("PSDMODE"));
			nep.setEffectiveRate(rs.getString("effectiveRate"));
			nep.setPortName(rs.getString("PORT_NAME"));
			map.put(nep.getUuid(), nep);
		});
		
		return map;
	}

	public void getDetailsForAvailableCapacityForLinkNepSipNotif(List<Map<String,String>> lLinkList,String connectionid){
		// Appends to the caller's list one map per NEP endpoint of the link, matched against the
		// four A/Z identifiers. The NEP and TP joins are left joins, so a link with no matching
		// NEPs still adds one row with those fields null, and ports whose tptype is not 0 or 2
		// have null port fields. Nothing is returned, and errors propagate.
		logger.info("Get available capacity for connection ID:{}",connectionid);
		String query="select node.userlabel as NODE_NAME,nc.connectionname as LINK_NAME, \r\n" + 
				" \t\t\tnc.tscount as TSCOUNT, nc.effectiverate as EFFECTIVERATE, conparm.CONNECTIONPARAMETERVALUE as IS_TRIBUTARY_SIZE, \r\n" + 
				"\t\t\t\tlink.uuid as LINK_UUID,link.fdn as LINK_FDN,nep.fdn as NEP_FDN,nep.uuid as NEP_UUID,nep.parentuuid as NEP_PARENTUUID,tp.tpnativename as PORT_NAME, \r\n" + 
				"               nep.layerrate as NEP_LAYERRATE,link.layerrate as LINK_LAYERRATE,upper(lmp.layerratename) as CONN_RATE,tp.slotinfo as SLOTINFO ,tp.tpid as identifier \r\n" + 
				"               from networkconnection nc join  \r\n" + 
				"               tapi_link_uuid_fdn_mapper link on link.identifier=nc.connectionid and nc.connectionid=:connectionid  \r\n" + 
				"               left join tapi_node_edge_point_uuid_fdn_mapper nep on nep.identifier in (link.a1tpid,link.atpid,link.z1tpid,link.ztpid)  \r\n" + 
				"               left join tp tp on tp.tpid=nep.identifier and tp.tptype in (0,2)\r\n" + 
				"                left join ason_ne node on tp.neid=node.wdmnodehandle \r\n" + 
				"\t\t\t\t  left join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid and conparm.CONNECTIONPARAMETERNAME='is5gtributarysize')\t \r\n" + 
				"               join layerratemap lmp on nc.connectionrate = lmp.layerratevalue";
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("connectionid",connectionid);
		namedParameterJdbcTemplate.query(query, parameters, new RowMapper<Object>(){
			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Map<String,String> lLinkMap = new HashMap<String,String>();
				lLinkMap.put("LINK_NAME",rs.getString("LINK_NAME"));
				lLinkMap.put("LINK_UUID",rs.getString("LINK_UUID"));
				lLinkMap.put("LINK_FDN",rs.getString("LINK_FDN"));
				lLinkMap.put("NEP_FDN",rs.getString("NEP_FDN"));
				lLinkMap.put("NEP_UUID",rs.getString("NEP_UUID"));
				lLinkMap.put("PORT_NAME",rs.getString("PORT_NAME"));
				lLinkMap.put("NEP_LAYERRATE",rs.getString("NEP_LAYERRATE"));
				lLinkMap.put("LINK_LAYERRATE",rs.getString("LINK_LAYERRATE"));
				lLinkMap.put("CONN_RATE",rs.getString("CONN_RATE"));
				lLinkMap.put("NEP_PARENTUUID",rs.getString("NEP_PARENTUUID"));
				lLinkMap.put("NODE_NAME",rs.getString("NODE_NAME"));
				lLinkMap.put("SLOTINFO",rs.getString("SLOTINFO"));
				lLinkMap.put("identifier",rs.getString("identifier"));
				lLinkMap.put("TSCOUNT", rs.getString("TSCOUNT"));
				lLinkMap.put("IS_TRIBUTARY_SIZE", rs.getString("IS_TRIBUTARY_SIZE"));
				lLinkMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
				lLinkList.add(lLinkMap);
				return lLinkList;
			}
		});
	}

    /**
	 * Gets the profile id from connection id.
	 *
	 * @param connectionid
	 *            the connectionid
	 * @return map holding the otsig count and the number of carriers
	 */
	public Map<String, String> getProfileIdFromConnId(String connectionid) {
		// Only connections with rate 101 that carry both a ProfileId and a noOfCarrier parameter
		// match. otsig_count is the profile's payloadrate divided by 100 and read as int, so
		// payloadrate 400 gives "4". Column read errors are logged, query errors propagate, and no
		// match gives an empty map.
		logger.info("Get Profile ID from Connection ID:{}", connectionid);
		final Map<String, String> profileMap = new HashMap<>();
		final String query = "select (lmp.payloadrate/100) as otsig_count,connparam1.connectionparametervalue as noOfCarrier from \r\n"
		    + "    networkconnection nc join connectionparameters connparam on nc.connectionid=connparam.connectionid and nc.connectionid=:connectionid and nc.connectionrate=101" + "\r\n"
		    + "    join  connectionparameters connparam1 on connparam1.connectionid=nc.connectionid and connparam1.connectionparametername='noOfCarrier' " + "\r\n"
		    + "     join line_mode_profiles lmp on connparam.connectionparametername='ProfileId' and connparam.connectionparametervalue=lmp.linemodeprofileid";
		final Map<String, String> params = new HashMap<>();
		params.put("connectionid", connectionid);
		namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
			@Override
			public Object mapRow(ResultSet rs, int rownum) {
				try {
					profileMap.put("otsig_count", String.valueOf((rs.getInt("otsig_count"))));
					profileMap.put("noOfCarrier", rs.getString("noOfCarrier"));

				} catch (SQLException e) {
					logger.warn("Couldn't find Otsig Count for conn id : {}", connectionid);
				}
				if ((profileMap.size() > 0) && logger.isTraceEnabled()) {
					logger.trace("Otsig Count for conn id {} is = {}", connectionid, profileMap.get("otsig_count"));
				}
				return profileMap;
			}
		});
		return profileMap;
	}

	/**
	 * to check if connection is Ll or real Infra.
	 *
	 * @param connectionid
	 *            the String
	 * @return the Boolean
	 */
	public Boolean isRealInfraOrLogicalConnection(String connectionid) {
		// Returns true when the connection exists with connectiontype 0 or 3. The count comes back
		// as text and is compared with "0". No match or any exception gives false.
		logger.info("Check if connection is real infra or LL for connection ID:{}", connectionid);
		try {
			String query = "select count(*) as COUNT from networkconnection where connectiontype in (0,3) and connectionid=:connectionid";
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("connectionid", connectionid);
			List<String> connectionList = this.namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
			if ((connectionList != null) && !connectionList.isEmpty() && !"0".equals(connectionList.get(0))) {
				return true;
			}
		} catch (Exception e) {
			logger.warn("Exception while fetching connection type :{} ", e);
		}
		return false;
	}

	public HashMap<String, String> getPortDetails(String tpid) {

		// Returns the node name and port name of the TP; the last row wins. An unknown TP gives an
		// empty map, and an exception gives null.
		logger.info("Get Port details for TPID:{}", tpid);
		final Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		final HashMap<String, String> lListNEP = new HashMap<String, String>();
		String sipQuery = "select node.userlabel as NODE_NAME,tp.tpnativename as PORT_NAME from tp tp join\r\n"
		    + "ason_ne node on tp.tpid =:tpid  and tp.neid=node.wdmnodehandle";
		try {
			this.namedParameterJdbcTemplate.query(sipQuery, params, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lListNEP.put("NODE_NAME", rs.getString("NODE_NAME"));
					lListNEP.put("PORT_NAME", rs.getString("PORT_NAME"));
					return lListNEP;
				}
			});

			return lListNEP;
		} catch (Exception e) {
			logger.warn("Exception occurred:{}", e);
		}
		return null;

	}

	/**
	 * Gets the connection UUIDs mapped to the span, ordered by sequence number.
	 *
	 * @param identifier
	 *            the span id
	 * @return the connection list
	 */
	public List<String> getConnectionList(String identifier) {
		// An unknown span gives an empty list. Exceptions are logged at info level and give null.
		logger.info("Get Connection list for connection ID:{}", identifier);
		Map<String, String> params = new HashMap<>();
		params.put("identifier", identifier);
		List<String> lListConn = new ArrayList<>();
		String query = "select conn.uuid as CONN_UUID from oms_span_map smap join \r\n"
		    + "tapi_connection_uuid_fdn_mapper conn on conn.identifier=smap.otn_oms_id and smap.spanid=:identifier\r\norder by smap.sequence_num";
		try {
			this.namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lListConn.add(rs.getString("CONN_UUID"));
					return lListConn;
				}
			});
			return lListConn;
		} catch (Exception e) {
			logger.info("Exception while fetching connection List {}", e);
		}
		return null;
	}

	public Map<String, String> getFtpDetailsForEndPoint(TapiLinkUuidFdnMapper lTapiLinkUuidFdnMapper) {
		// Collects the link's four endpoint TP IDs, skipping blanks and "0"; atpid "12", a1tpid
		// "0", ztpid "34" and z1tpid null give [12, 34]. It maps each NEP UUID to its node UUID
		// for those TPs with tptype 2 and tpstate 0 or 2. A repeated NEP UUID keeps the last node
		// UUID. Exceptions give null.
		List<String> paramList = new ArrayList<String>();
		String aTpid = lTapiLinkUuidFdnMapper.getAtpid();

		String a1Tpid = lTapiLinkUuidFdnMapper.getA1tpid();

		String zTpid = lTapiLinkUuidFdnMapper.getZtpid();

		String z1Tpid = lTapiLinkUuidFdnMapper.getZ1tpid();
		String paramName = "";

		if (StringUtils.hasText(aTpid) && !"0".equals(aTpid)) {
			paramList.add(aTpid);
		}
		if (StringUtils.hasText(a1Tpid) && !"0".equals(a1Tpid)) {
			paramList.add(a1Tpid);
		}
		if (StringUtils.hasText(zTpid) && !"0".equals(zTpid)) {
			paramList.add(zTpid);
		}
		if (StringUtils.hasText(z1Tpid) && !"0".equals(z1Tpid)) {
			paramList.add(z1Tpid);
		}
		if (paramList != null && !paramList.isEmpty()) {
			paramName = paramList.toString();
		}
		logger.info("Get FTP details for endpoint of link endpoints:{}", paramName);

		Map<String, Object> params = new HashMap<>();
		params.put("tpid", paramList);
		String query = "select uuid as NEP_UUID , parentUuid as NODE_UUID from tapi_node_edge_point_uuid_fdn_mapper where identifier in \r\n"
		    + "(select tpid from tp where tpid in (:tpid) and tptype=2 and tpstate in (0,2))";
		Map<String, String> lMap = new HashMap<String, String>();
		try {
			this.namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lMap.put(rs.getString("NEP_UUID"), rs.getString("NODE_UUID"));
					return lMap;
				}
			});
			return lMap;
		} catch (Exception e) {
			logger.warn("Exception while fetching node edge point details from TAPI table : {}", e);
		}
		return null;
	}

	public Boolean isSncValidForCreate(String sncid) {
		logger.info("Check if SNC is created for sncid:{}", sncid);
		try {
			String query = "select count(*) from snc where sncid=:sncid and sncdomain=1";
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("sncid", sncid);
			List<String> sncList = this.namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
			if ((sncList != null) && !sncList.isEmpty() && !"0".equals(sncList.get(0))) {
				return true;
			}
		} catch (Exception e) {
			logger.warn("Exception while fetching Snc Domain Id : {}", e);
		}
		return false;
	}

	/**
	 * Maps each TP id to its CEP FDN and parent TP id.
	 */
	public HashMap<String, List<String>> getEneCepDetails(List<String> list) {
		// The list is joined into one comma string that the SQL splits back with regexp_substr, so
		// IDs must not contain commas. A TPID that appears in several rows keeps its last pair,
		// and exceptions give null.
		String tpList = org.apache.commons.lang3.StringUtils.join(list, ',');
        logger.info("Get ENE CEP details for TPID list:{}", tpList);
		final HashMap<String, List<String>> cepFdn = new HashMap<String, List<String>>();
		// CEP_FDN is built as 'cepn' + NE ID + ':' + rate segment + ':tptype-' + type + ':shelf-'
		// + text before '/' in slotinfo + ':slot-' + text after it + ':card' + ':lport-' for type
		// 2 or ':port-' otherwise + the port suffix of the native name. Slotinfo "1/3" gives
		// ":shelf-1:slot-3". For type 1 with a type-2 parent that has an effective rate, the rate
		// segment is parentRate|ownRate.
		String query = ""
				+ "                                    select 'cepn'||n.neid||':'||       \r\n"
				+ "                                 case when (t.tptype =1 and (ftp.effectiverate is not null))      \r\n"
				+ "                                 then ( (ftp.effectiverate )||'|'|| t.effectiverate)      \r\n"
				+ "                                 when upper(lmap.Layerratename) <> t.EFFECTIVERATE then       \r\n"
				+ "                                 case when upper(t.effectiverate) like '%_OC%' or upper(t.effectiverate) like '%STM%'     \r\n"
				+ "                                 or upper(t.effectiverate) like '%GBE%' or    \r\n"
				+ "                                 upper(t.effectiverate) like '%FC%' or upper(t.effectiverate) like '%OC-%' or upper(t.effectiverate) like '%FLEX%' then 'DSR'         \r\n"
				+ "                                 when upper(t.effectiverate) like 'OCH' then 'MC'     \r\n"
				+ "                                 when upper(t.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(t.tpid)      \r\n"
				+ "                                 else upper(lmap.Layerratename) end   \r\n"
				+ "                                 when upper(t.effectiverate) like 'OCH' then 'MC'     \r\n"
				+ "                                 when upper(t.effectiverate) like 'OCHT' then TAPI_GET_LAYERRATE_FOR_PROTECTED_CARDS(t.tpid)      \r\n"
				+ "                                 else upper(lmap.Layerratename) end  ||':tptype-'||t.tptype||     \r\n"
				+ "                                 ':shelf-' ||substr(t.slotinfo,1, instr(t.slotinfo, '/')-1) || ':slot-' ||    \r\n"
				+ "                                  substr(t.slotinfo,instr(t.slotinfo, '/')+1) ||':card' || case when t.tptype =2 then ':lport-' else ':port-' end ||    \r\n"
				+ "                                 substr(t.tpnativename,instr(t.tpnativename,'-' || REPLACE(t.slotinfo,  '/',  '-' ) || '-',-1 )+length(t.slotinfo)+2) as CEP_FDN, t.tpid as TPID,     \r\n"
				+ "                                 case when t.ptpid is null then t.tpid else t.ptpid end as PTPID      \r\n"
				+ "                                 from tp t    \r\n"
				+ "                                 join ason_ne n on n.wdmnodehandle = t.neid   \r\n"
				+ "                                 left join tp ftp on (ftp.tpid = t.ptpid and ftp.tptype=2)    \r\n"
				+ "                                 left join layerratemap lmap on lmap.layerratevalue=t.tpprimaryrate   \r\n"
				+ "                                 where t.tpid in (select regexp_substr(:tpid ,'[^,]+', 1, level) from dual    \r\n"
				+ "                                 connect by regexp_substr(:tpid , '[^,]+', 1, level) is not null)";
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("tpid", tpList);

			return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, params, new ResultSetExtractor<HashMap<String, List<String>>>() {

				@Override
				public HashMap<String, List<String>> extractData(ResultSet rs) throws SQLException, DataAccessException {

					while (rs.next()) {
						List<String> cepDetails = new ArrayList<String>();
						cepDetails.add(rs.getString("CEP_FDN"));
						cepDetails.add(rs.getString("PTPID"));
						cepFdn.put(rs.getString("TPID"), cepDetails);
					}
					return cepFdn;
				}
			});

		} catch (Exception e) {
			logger.error("Exception occurred while fetch CEP FDNs for IDs : {}. Exception : {}", tpList, e);
		}
		return null;

	}

	public String getManagedTpFromEne(String tpid) {
		// For an External Network TP, resolved to its parent, returns the opposite end of the NC
		// component touching it. queryForObject needs exactly one row, so a TP on several
		// components or on none gives null after logging.
		logger.info("Get Managed TPID from ENE TPID:{}", tpid);
		String query = "with  filteredtp as (select case when tp.ptpid is not null then tp.ptpid else tp.tpid end TPID from tp tp join \r\n"
		    + "ason_ne node on tp.tpid=:tpid and tp.neid=node.wdmnodehandle and node.productname = 'External Network')\r\n"
		    + "select case when nc.srctpid=ftp.tpid then nc.sinktpid else nc.srctpid end TPID  from filteredtp ftp join\r\n"
		    + "nccomponent nc on nc.srctpid=ftp.tpid or nc.sinktpid=ftp.tpid";
		final Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		String eneTpid = null;
		try {
			eneTpid = this.namedParameterJdbcTemplatePrimaryForSmallQuery.queryForObject(query, params, String.class);
		} catch (Exception e) {
			logger.warn("getEneEndPoint, couldn't find Ene id : {} due to exception :{}", tpid, e);

			return null;
		}
		if (logger.isTraceEnabled()) {
			logger.trace("getEneEndPoint, Ene Tpid = {}", eneTpid);
		}
		return eneTpid;
	}

	public Map<String, String> getCardNameAndNodeModelFromTpId(String tpid) {
		// Returns cardName, MODEL and CLASSIFICATION from the last row, an empty map for an
		// unknown TP, and null on an exception.
		logger.info("Get card name and node model from TPID:{}", tpid);
		final Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		final Map<String, String> lCardNameAndNodeModelMap = new HashMap<String, String>();
		try {
			this.namedParameterJdbcTemplatePrimaryForSmallQuery.query(TapiCommonRetrievalQueries.getCardNameAndNodeModelFromTpId(), params, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					lCardNameAndNodeModelMap.put("cardName", rs.getString("cardName"));
					lCardNameAndNodeModelMap.put("MODEL", rs.getString("MODEL"));
					lCardNameAndNodeModelMap.put("CLASSIFICATION", rs.getString("CLASSIFICATION"));
					return lCardNameAndNodeModelMap;
				}
			});
			return lCardNameAndNodeModelMap;
		} catch (Exception e) {
			logger.warn("Exception when mapping CardNameAndModel  from TPID : Cause: {}, Message: {}, StackTrace: {}", e.getCause(), e.getMessage(), e);
		}
		return null;
	}

    public List<Map<String, String>> getPortDetailsForSip(String tpid, Map<String, String> params, NotificationMessage aInNotification, List<TapiNotificationNotificationcontextEventNotification> lNotificationList) {
        // Finds sibling SIPs of a capacity-constrained port and either reports or removes them.
        // The caller's params must hold neid and tname and gain tpid in place. The query takes
        // other type-0, state-1 ports on the NE whose native name contains -tname- and which are
        // in capconstrainedtp. It builds SIP FDNs as sipn + NE ID + ':' + protocol + ':shelf-' +
        // shelf + ':slot-' + slot + ':card:port-' + port, and LISTAGGs the allowed rates per SIP.
        // A blank tpid returns an empty list.
        logger.info("Get Port details for SIP based on TPID:{}", tpid);
        List<Map<String, String>> lListSip = new ArrayList<>();
        if (StringUtils.hasText(tpid)) {
            params.put("tpid", tpid);
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("            with splittp as (select distinct tp.tpid,tp.neid, tp.ptpid,tp.tptype,tp.effectiverate,tp.tpprimaryrate, tp.equipid, tp.tpnativename,tp.slotinfo,tp.capability from tp tp join capconstrainedtp captp on tp.neid=:neid and tp.tptype=0 and tp.tpstate=1 and ");
            queryBuilder.append("              tp.tpnativename like '%'  || '-' || :tname || '-' || '%' and tp.tpid=captp.tpid and tp.tpid <> :tpid),");
            queryBuilder.append("               split_tp as(");
            queryBuilder.append("                   select t.neid,substr(SLOTINFO,1, instr(SLOTINFO, '/')-1) as shelfinfo,substr(SLOTINFO,instr(SLOTINFO, '/')+1) as slinfo,");
            queryBuilder.append("                          substr(tpnativename,instr(tpnativename, '-',-1 )+1) as portinfo,tpnativename");
            queryBuilder.append("                   from splittp t ");
            queryBuilder.append("                   )  , filtered_tp as ( select t.tpid, t.tpcardname, t.neid, t.ptpid,t.tptype,t.effectiverate,t.tpprimaryrate, t.equipid, t.tpstate, t.tpnativename, ");
            queryBuilder.append("                   t.tpdirection,case when t.iscapconstrainedport is null then 0 else t.iscapconstrainedport end iscapconstrainedport,stp.shelfinfo,stp.slinfo,stp.portinfo,t.slotinfo,t.capability from tp t join");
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
            queryBuilder.append("                         when ( CEP.CTPRATE=POTS.CTPRATE   and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 )) then 1  ");
            queryBuilder.append("                         when ( POTS.SERVERTPID is null and CEP.Condition='Path' and UPPER(CEP.PTPERATE)=UPPER(PTP.EFFECTIVERATE)) then 1");
            queryBuilder.append("                         when  (POTS.CTPRATE=235 and INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) then 1 ");
            queryBuilder.append("                         when ( CEP.INPUTCONNRATE in (200,9999) and CEP.condition = 'Path' and PTP.tpnativename not like '%-L%'  and (INSTR(','||UPPER(CEP.PTPERATE)||',',','||UPPER(PTP.EFFECTIVERATE)||',') >0 ) ");
            queryBuilder.append("                         AND ptp.tpid not in (select servertpid from POTENTIALCTPIDS  where ctprate in         ");
            queryBuilder.append("                      (select layerratevalue from layerratemap where layerratename like 'dsr%'))   ");
            queryBuilder.append("                         and   ");
            queryBuilder.append("                         case ");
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
            queryBuilder.append("                   select distinct ptp.tpcardname as cardtype, ne.neid as nprneid, nvl(tp2.tpid,ptp.tpid) as TPID,         ");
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
            queryBuilder.append("                   where ptp.tptype=2 and PTP.TPNATIVENAME not like 'ODUP%/_%' ESCAPE '/'           ");
            queryBuilder.append("                   ),         ");
            queryBuilder.append("                   SERVICE_INTERFACE_POINT1 AS (               ");
            queryBuilder.append("                   SELECT CARDTYPE, NPRNEID, TPID, TPNAME, INPUTRATE , TPTYPE ,TPPRIMARYRATE ,         ");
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
            queryBuilder.append("                   case when TPNAME like '%-VA%' or TPNAME like '%-CRAFT%' or TPNAME like '%-ETH%' or TPNAME like '%-MNG%' or TPNAME like '%-PSU%' then 0    ");
            queryBuilder.append("                   when TPNAME like '%-BP%' then 0          ");
            queryBuilder.append("                   when TPNAME like '%-PSU%' then 0             ");
            queryBuilder.append("                   when TPNAME like '%-FAN' then 0     when TPNAME like '%-GL%' then 0         ");
            queryBuilder.append("                   else 1             ");
            queryBuilder.append("                   end =1             ");
            queryBuilder.append("                   ) ,              ");
            queryBuilder.append("                   SERVICE_INTERFACE_POINT2 AS (               ");
            queryBuilder.append("                   SELECT sip.CARDTYPE, sip.NPRNEID, sip.TPID, sip.INPUTRATE, sip.TPTYPE, sip.TPPRIMARYRATE, sip.TPNAME, sip.LAYERPROTOCOL,         ");
            queryBuilder.append("                   'sipn'||sip.NPRNEID||':'||sip.LAYERPROTOCOL||':shelf-' || shelfinfo || ':slot-'");
            queryBuilder.append("                   || slinfo || ':card:port-'|| portinfo   ");
            queryBuilder.append("                   as SERVICE_INTERFACE_POINT_FDN,      ");
            queryBuilder.append("                   sip.NENAME, sip.TPSTATE, sip.EFFECTIVERATE ,sip.iscapconstrainedport,sip.neid,sip.slotinfo,sip.capability    ");
            queryBuilder.append("                   FROM SERVICE_INTERFACE_POINT1 sip             ");
            queryBuilder.append("              ) ");
            queryBuilder.append("                   select distinct sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE, sip2.TPNAME, sip2.LAYERPROTOCOL,                ");
            queryBuilder.append("                   LISTAGG(distinct     ");
            queryBuilder.append("                   case when sip2.tptype=2 and sip2.tpstate=1 then sip2.INPUTRATE");
            // The CASE keeps a rate when the row's tptype is 2 with tpstate 1, when the port has
            // no capconstrainedtp row, or when the port's availability is set, not DISALLOWED, and
            // the rate matches the eligible input rate. Every other rate becomes '' and
            // contributes nothing to INPUTRATE.
            queryBuilder.append("                         when  caps_tp.availability is not null and caps_tp.availability != 'DISALLOWED' and regexp_like(','||sip2.INPUTRATE||',' , ','|| cep.inputconnerate ||',','i') then sip2.INPUTRATE          ");
            queryBuilder.append("                         when caps_tp.availability is null then sip2.INPUTRATE");
            queryBuilder.append("                         else '' end,',')");
            queryBuilder.append("                     WITHIN GROUP (ORDER BY sip2.LAYERPROTOCOL, sip2.TPNAME ) AS INPUTRATE,    ");
            queryBuilder.append("                   sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid as SERVICE_INTERFACE_POINT_UUID,sip2.iscapconstrainedport,sip2.neid");
            queryBuilder.append("                   ,sip2.cardtype as cardname,sip2.slotinfo ,sipfdnMapper.layerprotocolqualifier,case when sip2.capability = 0 then null else sip2.capability end as capability   ");
            queryBuilder.append("                   from SERVICE_INTERFACE_POINT2 sip2              ");
            queryBuilder.append("                   left join Tapi_Service_Interface_Point_Uuid_Fdn_Mapper sipfdnMapper on (sip2.SERVICE_INTERFACE_POINT_FDN=sipfdnMapper.fdn)");
            queryBuilder.append("                   left join tapi_card_classifier tcc on sip2.cardtype = tcc.cardname ");
            queryBuilder.append("                   left join capconstrainedtp caps_tp on caps_tp.tpid = sip2.tpid");
            queryBuilder.append("                   left join cep_eligible_ports cep on caps_tp.tpid is not null  and sip2.CARDTYPE = cep.cardtype and     ");
            queryBuilder.append("                   regexp_like(','||cep.ptperate||',' , ','|| caps_tp.signaltype ||',','i') and cep.inputconnerate <> 'OS'");
            queryBuilder.append("                   where            ");
            queryBuilder.append("                   (sip2.CARDTYPE != 'YCABLE' AND case when tcc.cardcategory is not null and tcc.cardcategory ='ExcludeL2Cards' then 0");
            queryBuilder.append("                   else 1");
            queryBuilder.append("                   end=1)  group by sip2.NENAME,sip2.TPID,sip2.EFFECTIVERATE,sip2.TPNAME, sip2.LAYERPROTOCOL,                ");
            queryBuilder.append("                   sip2.SERVICE_INTERFACE_POINT_FDN, sipfdnMapper.uuid,sip2.iscapconstrainedport,sip2.neid,sip2.cardtype,sip2.slotinfo,sipfdnMapper.layerprotocolqualifier,case when sip2.capability = 0 then null else sip2.capability end");
            String sipQuery = String.valueOf(queryBuilder);
            try {
                this.namedParameterJdbcTemplate.query(sipQuery, params, new RowMapper<Object>() {
                    @Override
                    public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                        String inputConnRate = rs.getString("INPUTRATE");
                        // Rows with aggregated rates become result maps; a row with none is
                        // treated as a SIP to remove.
                        if (StringUtils.hasText(inputConnRate)) {
                            String cardName = rs.getString("cardname");
                            Set<String> supportedCtpRates = new HashSet<>(Arrays.asList(rs.getString("INPUTRATE").split(",")));
                            String sipLayerProtocolQualifier = null;
                            // Unlike getServiceInterfacePointDetailList, a filtered set that ends
                            // empty does not drop the row here. LAYERPROTOCOLQUALIFIER is joined
                            // from supportedCtpRates as the filter left it.
                            if (StringUtils.hasText(cardName) && cardType.get("CARDFILTER") != null
                                    && cardType.get("CARDFILTER").contains(cardName)) {
                                SipPredicateWrapper predicateData = new SipPredicateWrapper();
                                predicateData.setCardName(cardName);
                                predicateData.setSupportedLayerProtocol(supportedCtpRates);
                                predicateData.setTpName(rs.getString("TPNAME"));
                                predicateData.setTpCapability(rs.getString("capability"));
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
                            lSipMap.put("LAYERPROTOCOLQUALIFIER", String.join(",", supportedCtpRates));
                            TapiCommonLayerProtocolName tapiCommonLayerProtocolName = TapiCommonLayerProtocolName
                                    .fromValue(rs.getString("LAYERPROTOCOL"));
                            String layerProtocol = tapiCommonLayerProtocolName.name();
                            String sipLayerQualifierDb = rs.getString("layerprotocolqualifier");
                            String layerprotocolQualifiersInDBCommaSeparated = "";
                            if (sipLayerQualifierDb != null) {
                                List<String> listlayerProtocolQualifiersInDB = Arrays.asList(sipLayerQualifierDb.split(
                                        ","));
                                Set<String> layerProtocolQualifiersInDB = new HashSet<>(listlayerProtocolQualifiersInDB);
                                layerprotocolQualifiersInDBCommaSeparated = getSupportedQualifier(layerProtocolQualifiersInDB, layerProtocol);
                            }
                            lSipMap.put("LAYERPROTOCOLQUALIFIERINDB", layerprotocolQualifiersInDBCommaSeparated);
                            String ctpRatesCommaSeperated = getSupportedQualifier(supportedCtpRates, layerProtocol);
                            List<String> ctpRatesList = Arrays.asList(ctpRatesCommaSeperated.split(","));
                            Set<String> ctpRatesSet = new HashSet<>(ctpRatesList);
                            List<String> listLayerProtocolQualifier = new ArrayList<>();
                            listLayerProtocolQualifier.addAll(ctpRatesSet);
                            lSipMap.put("INPUTRATE", String.join(",", listLayerProtocolQualifier));
                            lSipMap.put("EFFECTIVERATE", rs.getString("EFFECTIVERATE"));
                            lSipMap.put("TPID", rs.getString("TPID"));
                            lListSip.add(lSipMap);
                        } else {
                            // Removal runs in this order: the deletion notification is added
                            // first, the DAO removes the SIP objects, then the mapper row is
                            // deleted directly. A blank UUID means the left join found no mapper
                            // row, so nothing is deleted or notified.
                            String sipUuid = rs.getString("SERVICE_INTERFACE_POINT_UUID");
                            String tpid = rs.getString("TPID");
                            logger.debug("sipUuid :{} and tpid : {}", sipUuid, tpid);
                            if (StringUtils.hasText(sipUuid)) {
                                lNotificationList.add(tapiNotificationCommonDeleteUtil.populateNotification(
                                        aInNotification, sipUuid, null, TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
                                tapiUuidFdnMapperDaoImpl.deleteTapiObjects(sipUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                // This local map shadows the method's params argument, which keeps
                                // its own values.
                                Map<String, Object> params = new HashMap<>();
                                params.put("uuid", sipUuid);
                                String query = "delete from tapi_service_interface_point_uuid_fdn_mapper where uuid =:uuid";
                                namedParameterJdbcTemplate.update(query, params);
                            }
                        }
                        return true;
                    }
                });
            } catch (Exception e) {
                // Exceptions are logged and the list built so far is returned. Deletions and
                // notifications done before the failure are not undone here.
                logger.warn("Exception while fetching SIP details from Db:{}", e);
            }
        }
        return lListSip;
    }

	/**
	 * 
	 * Method to get Spec list based on OTU or OCH and tpid
	 * 
	 */
	public HashMap<String, Map<String, String>> getOTSiOrMcSpecDetailsForSIP(List<String> lParam, String layerrate) {
		// Resolves each TP to its parent before matching the SIP identifier and keys the result by
		// SIP UUID; the last row per UUID wins. TPPARAM is a list of name=value pairs such as
		// "19=X,774=Y", skipping null and UNDEFINED values. An exception gives null.
		String lParamName = "";
		if (lParam != null && !lParam.isEmpty()) {
			lParamName = lParam.toString();
		}
		logger.info("Get OTSI or MC Spec details for TPID:{} and layerrate:{}", lParamName, layerrate);
		HashMap<String, Map<String, String>> lSIPMap = new HashMap<>();
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("tpid", lParam);
		StringBuilder queryBuilder = new StringBuilder();
		// OCH selects SIPs with an OCH qualifier and aggregates parameters 1553, 19 and 774, with
		// WAVESHAPE and PHASEENCODING always null. Any other layerrate selects SIPs whose
		// qualifier starts with OTU, adds parameter 1336, and inner-joins nccomponent to take
		// waveShape and phaseEncoding from the connections touching the TP. On that path a TP with
		// no components yields no row.
		if ("OCH".equalsIgnoreCase(layerrate)) {
			queryBuilder.append(
					"    with filteredsip as (select tp.tpid,sip.uuid,sip.identifier,node.userlabel as name from tapi_service_interface_point_uuid_fdn_mapper sip");
			queryBuilder.append(
					"    join tp tp on  tp.tpid in (:tpid) and sip.identifier = case when tp.ptpid is not null then tp.ptpid else tp.tpid end");
			queryBuilder.append("    and sip.layerprotocolqualifier like 'OCH'");
			queryBuilder.append("    join ason_ne node on tp.neid=node.wdmnodehandle)");
			queryBuilder.append(
					"    select distinct fsip.uuid,LISTAGG(tparam.PARAMETERNAME ||'='||tparam.NETWORKPARAMETERVALUE,',') within group "
							+ "(order by tparam.tpid )");
			queryBuilder.append(
					"    as tpparam ," + "tp.tpnativename,tp.slotinfo, fsip.name,null as WAVESHAPE,null as PHASEENCODING"
							+ " from filteredsip fsip ");
			queryBuilder.append("    left join  tpparameters tparam on fsip.identifier=tparam.tpid ");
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
					lSIPMap.put(rs.getString("UUID"), lMap);
					return lSIPMap;
				}
			});
		} catch (Exception e) {
			logger.warn("Exception while fetching Sip Spec Value from Db:{}", e);
			return null;
		}
		return lSIPMap;
	}

	public Set<HashMap<String, String>> getOTSiOrMcSpecDetailsForConnDelete(Set<String> lTpList) {
		// For each TP, resolved to its parent, finds the SIP whose qualifier contains OTU or OCH
		// in any case, and returns UUID, port name, node name and frequency. The HashSet merges
		// identical maps. An empty input set returns an empty set without querying, and exceptions
		// give null.
		logger.info("Get OTSI or MC Spec details for TPID list:{}", lTpList);
		Set<HashMap<String, String>> lSIPMap = new HashSet<>();
		Map<String, List<String>> paramMap = new HashMap<>();
		if (!lTpList.isEmpty()) {
			paramMap.put("tpid", new ArrayList<String>(lTpList));
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(
					" select sip.uuid,ptp.tpnativename,node.userlabel as name,ptp.frequency from tapi_service_interface_point_uuid_fdn_mapper sip");
			queryBuilder.append(
					" join tp tp on tp.tpid in (:tpid) and sip.identifier="
							+ " case when tp.ptpid is not null then tp.ptpid else tp.tpid end and "
							+ "regexp_like(upper(sip.layerprotocolqualifier),'OTU|OCH')");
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

	public boolean isSncCompoundSnc(String targetId) {
		// An SNC counts as compound when at least one of its components is listed in csnccrte and
		// has a route component. Components without a route map to false. No rows or any exception
		// give false.
		logger.info("Check if SNC is compound SNC for SNC ID:{}", targetId);
		HashMap<String, Object> paramMap = new HashMap<>();
		paramMap.put("sncid", targetId);
		String componentSncQuery = "select route.routecomponentid from snccomponent snc\r\n"
				+ "join csnccrte csn on csn.elementid=snc.snccomponentid and snc.sncid=:sncid\r\n"
				+ "left join routecomponent route on route.snccomponentid=snc.snccomponentid";
		List<Object> verdicts = new ArrayList<>();
		try {
			verdicts = namedParameterJdbcTemplate.query(componentSncQuery, paramMap, new RowMapper<Object>() {
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
					String routecomponentid = rs.getString("routecomponentid");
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
		return verdicts.contains(Boolean.TRUE);
	}

	public List<Map<String, String>> getServiceInterfacePointDetailListForCapabilityPort(String tpid) {
		// Unlike getServiceInterfacePointDetailList, only cards named in CARDFILTER are returned;
		// other rows map to null and are skipped. Filtered cards with rates left carry both
		// qualifiers, direction, translated INPUTRATE and optional frequency, and they update
		// ISCAPCONSTRAINEDPORT, TPNEID and SLOTINFO in the caller's map. Exceptions give null.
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

								supportedCtpRates = predicateData.getSupportedLayerProtocol();

								if (supportedCtpRates != null && !supportedCtpRates.isEmpty()) {

									lSipMap.put("LAYERPROTOCOLQUALIFIER", String.join(",", supportedCtpRates));
									lSipMap.put("SIP_LAYERPROTOCOLQUALIFIER", rs.getString("LAYERPROTOCOLQUALIFIER"));
									EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
									String sipdirection = null;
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
									
									return lSipList.add(lSipMap);
								} else {
									// A filtered card with no rates left is still returned, but
									// only with TPNAME, FDN, UUID and a null qualifier, and it
									// does not touch the parameter map.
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
		// Only connections whose effective rate matches OTU or OCH, has no X, and whose rate is
		// not 20 qualify. The frequency comes from ason_lc's wdmfrequency when set (linked via
		// sdhconnectionid, with a width), otherwise from lcc.frequency for lcrate other than 200.
		// The first row wins; none or an exception gives null.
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
			queryBuilder.append(
					"            select distinct connid.connectionid,case when lcc.wdmfrequency is not null then lcc.wdmfrequency else lc.frequency end as FREQUENCY from netconnid connid");
			queryBuilder.append(
					"            left join lcc lc on lc.inuseconnectionid=connid.connectionid  and lc.lcrate <> 200");
			queryBuilder.append(
					"            left join ason_lc lcc on lcc.belongtrailid=connid.sdhconnectionid and lcc.width is not null ");
			queryBuilder.append(
					"            where (lcc.wdmfrequency is not null or lc.frequency is not null)");

			String query = queryBuilder.toString();

			return namedParameterJdbcTemplate.query(query, parameters, new ResultSetExtractor<String>() {

				@Override
				public String extractData(ResultSet rs) throws SQLException, DataAccessException {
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

	public HashMap<String, String> getEquipIdForEquipmentAndHolder(String neid, String displayname) {
		// Both neid and displayname need text, otherwise null. The holder fields are null when the
		// equipment has no holder, because of the left join. The last row wins, and exceptions
		// give null.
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

	public HashMap<String, String> getResilienceTypeForLink(String connectionId) {
		// Returns PROTECTIONTYPE and DEFAULTREROUTING; the latter is null when no ASON_TRAIL row
		// joins. The last row wins, a blank ID gives null, and exceptions give null.
		logger.info("Get resilience type for connection:{}", connectionId);
		if (StringUtils.hasText(connectionId)) {
			Map<String, String> params = new HashMap<>();
			params.put("connectionid", connectionId);
			HashMap<String, String> lListLink = new HashMap<String, String>();
			try {
				StringBuilder queryBuilder = new StringBuilder();
				queryBuilder.append(
						" select nc.DISPLAYPROTECTIONTYPE as PROTECTIONTYPE,asontrail.DEFAULTREROUTING as DEFAULTREROUTING,nc.connectionid from networkconnection nc ");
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

	public List<String> validateEneEndPoint(Set<String> lTpidSet) {
		// For each server TP in the set, aggregates the names of its potential CTP rates into one
		// comma string. The list holds one string per TP found, in no fixed order and without the
		// TP it belongs to. TPs with no potential CTPs are absent, and exceptions give null.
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
    
	public Map<String,String> getSipUuidForENEEndPoint(String tpid) {
		// From an External Network TP, resolved to its parent, follows each NC component to the
		// opposite TP and returns the UUID of an OCH-qualified SIP on it. With several matches the
		// last wins. No match and any exception both return a map, empty in those cases, never
		// null.
		logger.info("Get SIP UUID for ENE Endpoint TPID:{}",tpid);
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("tpid",tpid);
        Map<String,String> lMap = new HashMap<String,String>();
        StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("        with filtertp as (select case when ptp.ptpid is not null then ptp.ptpid else ptp.tpid end tpid");
		queryBuilder.append("        from tp ptp join ason_ne ason on ptp.neid =ason.wdmnodehandle and ason.productname='External Network' ");
		queryBuilder.append("        where ptp.tpid =:tpid), managedtpid as ");
		queryBuilder.append("        (select case when ncc.srctpid =tp.tpid then ncc.sinktpid else ncc.srctpid end managedtpid");
		queryBuilder.append("        from filtertp tp join nccomponent ncc on tp.tpid in (ncc.srctpid,ncc.sinktpid))");
		queryBuilder.append("        select sip.uuid from managedtpid mtp ");
		queryBuilder.append("        join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier=mtp.managedtpid and upper(sip.layerprotocolqualifier)='OCH' ");
		
		try{
			namedParameterJdbcTemplate.query(queryBuilder.toString(), params, new RowMapper<Object>() {

	            @Override
	            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
	                        String uuid = rs.getString("UUID");
	                        lMap.put("UUID", uuid);
	                        logger.info("rs.getString uuid : {}",uuid);
	                return lMap;
	            }
	        });
		    return lMap;
		}catch (Exception e) {
			logger.warn("Exception while fetching UUID details for ENE endpoint: {}",e);
		    return lMap;
		}
				
	}
	
	public Map<String,String> getSipUuidForPowerParameter(String tpid){
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("tpid",tpid);
        // Resolves the TP to its parent, or itself, and returns the UUID of the OCH-qualified SIP
        // on it. As in getSipUuidForENEEndPoint, no match and any exception both return the
        // possibly empty map.
        logger.info("getSipUuidForPowerParameter tpid : {}",tpid);
        StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("        select sip.uuid as UUID from tapi_service_interface_point_uuid_fdn_mapper sip join tp ptp on    ");
		queryBuilder.append("        sip.identifier= case when ptp.ptpid is not null then ptp.ptpid else ptp.tpid end    ");
		queryBuilder.append("        where ptp.tpid=:tpid and upper(layerprotocolqualifier)='OCH'    ");
		Map<String, String> lMap = new HashMap<String, String>();
		try{
			namedParameterJdbcTemplate.query(queryBuilder.toString(), params, new RowMapper<Object>() {

	            @Override
	            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
	                    String uuid = rs.getString("UUID");
	                    lMap.put("UUID", uuid);
	                    logger.info("rs.getString uuid : {}",uuid);
	                    return lMap;
	            }
	        });
		return lMap;
		}catch (Exception e) {
			logger.warn("Exception while fetching UUID details for power parameter : {}",e);
		    return lMap;
		}
	}

	public Map<String, String> populateConnectivityServiceUUIDDbPayLoadAndConnectionName(String connectionId) {
        // Joins the connection to its connectivity service mapper through invariantconnid. It
        // returns the connection name as guiLabel, the service UUID as connectionUuid, and the
        // stored payload. The last row wins, no match gives an empty map, and an exception gives
        // null.
        logger.info("Populate connectivity service for connection ID:{}",connectionId);
    		Map<String,Object> params = new HashMap<String,Object>();
    		params.put("connectionid",connectionId);
    		String query = "select nc.connectionname, cs.uuid,cs.payload from networkconnection nc join tapi_connectivity_service_uuid_fdn_mapper cs on " + 
    	    		"nc.invariantconnid=cs.identifier where nc.connectionid=:connectionid";
    		Map<String,String> lMap = new HashMap<String,String>();
    		try{
    			namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

		            @Override
		            public Object mapRow(ResultSet rs, int rowNum) throws SQLException {		                  
		                    lMap.put("guiLabel",rs.getString("connectionname"));
		                    lMap.put("connectionUuid",rs.getString("uuid"));
		                    lMap.put("payload",rs.getString("payload"));
		                    logger.debug("populateConnectivityServiceUUIDAndConnectionName {} ",lMap.toString());
		                    return lMap;
		            }
		        });
    		   return lMap;
    		}catch (Exception e) {
    			logger.warn("Exception while populating connectivity service from connection ID : {}",e);
    		    return null;
    		}
    }
	
	  public int getInvariantConnIdFromConnName(String connName) {
	    	// Returns the first invariant ID found for the connection name, or -1 when the query
	    	// fails or finds none, matching getInvariantConnIdFromConnId.
	    	logger.info("Get Invariant Connection ID from connection name:{}",connName);
		    String query = TapiCommonRetrievalQueries.getInvariantConnIdFromConnName();	    	
	        Map<String,String> params = new HashMap<String,String>();
	        params.put("CONNECTIONNAME", connName);
	        List<Integer> invariantConnIds;
			try {
				invariantConnIds = namedParameterJdbcTemplate.queryForList(query, params, Integer.class);
			}catch (Exception e) {
		       logger.warn("getInvariantConnIdFromConnName, couldn't find invariant for connection name : {} due to exception : {}",connName, e);
		       return -1;
		 	}
	        if(invariantConnIds == null || invariantConnIds.isEmpty()) {			
	            return -1;
			}
	        logger.debug("getInvariantConnIdFromConnName, InvariantConnId = {}", invariantConnIds.get(0));
	       return invariantConnIds.get(0);
	    }
	
    public String getTpidFromNodeIdAndPortName(String portName, String nodeId) {
    	// Finds the type-2 TP with this native name on the NE whose associatednodeid matches.
    	// queryForObject needs exactly one row; zero, several, any exception, or an empty ID give
    	// null.
    	logger.info("Inside getTpidFromNodeIdAndPortName. Fetching TPID for portName:{} and NodeId: {}",portName,nodeId);
        String query = "select t.tpid from tp t join ason_ne ne on t.neid = ne.wdmnodehandle where t.tpnativename=:portName and ne.associatednodeid=:nodeid and tptype=2";
        Map<String,String> params = new HashMap<String,String>();
        params.put("portName", portName);
        params.put("nodeid", nodeId);
        String tpid;
        try {
        	tpid = namedParameterJdbcTemplate.queryForObject(query, params, String.class);
        }catch (Exception e) {
        	logger.warn("getTpidFromNodeIdAndPortName, couldn't find TPID for port : {} due to exception : {}",portName, e);
        	return null;
        }
        if(tpid == null || tpid.isEmpty()) {
        	return null;
        }
        logger.debug("getTpidFromNodeIdAndPortName, TPID = {} for portName = {}", tpid, portName);
        return tpid;
    	
    }
	
	public Map<String,String> getTpIdNeIdMapFromLcc(String connectionid) {
    	// A repeated key keeps the last native name. No rows give an empty map, and errors reach
    	// the caller.
    	logger.info("Inside getTpIdNeIdMap. Fetching TpIdNeId Map for connection ID :{}",connectionid);
		String query= TapiCommonRetrievalQueries.getTpIdNeIdFromLcc();
    	Map<String, String> params = new HashMap<String, String>();
		params.put("connectionid", connectionid);
    	final Map<String, String> tpIdNeIdMap = new HashMap<String, String>();
    	return namedParameterJdbcTemplate.query(query, params, new ResultSetExtractor<Map<String,String>>() {
    			public Map<String, String> extractData(ResultSet rs) throws SQLException,
    					DataAccessException {
    				// Key is "NEID#PTPID", value is the TP native name
    				while (rs.next()) {
    					String neId = rs.getString("NEID");
    					String ptpId = rs.getString("PTPID");
    					String tpNativeName = rs.getString("TPNATIVENAME");
    					tpIdNeIdMap.put(neId+"#"+ptpId, tpNativeName);
    				}
    				logger.info("Inside getTpIdNeIdMap. Returnning TpIdNeId Map :{}",tpIdNeIdMap);
    				return tpIdNeIdMap;
    			}
    		});
    }
	
	public String getHandleFromNeName(String userlabel)
	{
		// Unlike getNeIdFromNeName, nothing is caught here: no row, several rows or a database
		// error all reach the caller as exceptions from queryForObject.
		String query = TapiCommonRetrievalQueries.getNeIdFromNeName();
		String neId = namedParameterJdbcTemplate.queryForObject(query, new MapSqlParameterSource("userlabel",userlabel), String.class);
		logger.debug("neId : {} for NENAME {}",neId,userlabel);
		return neId;
	}
	
	public HashMap<String, String> getCEPInfo(final String tpid)
	{
		// Returns UUID, native name and TAPI_REF of the CEP mapped to the TP. With several CEP
		// rows the last wins, no row gives an empty map, and errors reach the caller.
		Map<String, Object> cepParameters = new HashMap<>();
		cepParameters.put("tpid", tpid);
		String query = "select cep.uuid, tp.tpnativename, cep.tapi_ref from tp tp "
				+ "join  tapi_connection_endpoint_uuid_fdn_mapper cep on (cep.identifier = tp.tpid) "
				+ " where tp.tpid = :tpid";
		return namedParameterJdbcTemplate.query(query,cepParameters,new ResultSetExtractor<HashMap<String, String>>() {
			public HashMap<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
				
				HashMap<String, String> cepMap = new HashMap<String, String>();
				while (rs.next()) 
				{
					cepMap.put("UUID".toString(), rs.getString("UUID".toString()));
					cepMap.put("TPNATIVENAME",rs.getString("TPNATIVENAME"));
					cepMap.put("TAPI_REF",rs.getString("TAPI_REF"));
				}
				return cepMap;
			}
		});	
		
	}
	
	public HashMap<String, String> getCEPInfoForConnectionIdAndPtpId(final String connectionid, final String ptpid)
	{
		// Given a connection and one of its end PTPs, picks the CTP on the matching side of each
		// NC component: the source CTP when ptpid is the source PTP, otherwise the sink CTP. It
		// returns that CEP's UUID, native name and TAPI_REF. The last distinct row wins, and no
		// match gives an empty map.
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("\t\t\tSELECT DISTINCT cep.uuid, tp.tpnativename, cep.tapi_ref   ");
		queryBuilder.append("\t\t\tFROM nccomponent nc   ");
		queryBuilder.append("\t\t\tJOIN tp tp   ");
		queryBuilder.append("\t\t\t  ON tp.tpid = CASE    ");
		queryBuilder.append("\t\t\t                 WHEN :tpid = nc.srcptpid THEN nc.srctpid   ");
		queryBuilder.append("\t\t\t                 WHEN :tpid = nc.sinkptpid THEN nc.sinktpid   ");
		queryBuilder.append("\t\t\t               END   ");
		queryBuilder.append("\t\t\tJOIN tapi_connection_endpoint_uuid_fdn_mapper cep   ");
		queryBuilder.append("\t\t\t  ON cep.identifier = tp.tpid   ");
		queryBuilder.append("\t\t\tWHERE nc.connectionid = :connectionid   ");
		queryBuilder.append("\t\t\t  AND (:tpid = nc.srcptpid OR :tpid = nc.sinkptpid )    ");
		Map<String, Object> cepParameters = new HashMap<>();
		cepParameters.put("tpid", ptpid);
		cepParameters.put("connectionid", connectionid);
		String query = queryBuilder.toString(); 
		return namedParameterJdbcTemplate.query(query,cepParameters,new ResultSetExtractor<HashMap<String, String>>() {
			public HashMap<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
				
				HashMap<String, String> cepMap = new HashMap<String, String>();
				while (rs.next()) 
				{
					cepMap.put("UUID".toString(), rs.getString("UUID".toString()));
					cepMap.put("TPNATIVENAME",rs.getString("TPNATIVENAME"));
					cepMap.put("TAPI_REF",rs.getString("TAPI_REF"));
				}
				return cepMap;
			}
		});	
	}
	
    public TapiAccessPortUuidFdnMapper updateAccessportEquipmentRef(String equipId, String tpid) {
		// Runs the access-port equipment-ref update for the TP, then reads the access port record
		// back by identifier. Callers get the stored state whether or not a row changed. Update
		// and DAO errors reach the caller.
		logger.info("Update Access port equipment ref for equipid:{}, tpid:{}",equipId,tpid);
        int n = 0;      
        Map<String,String> params = new HashMap<String,String>();
        params.put("tpId", tpid);
        params.put("equipid", equipId);        
        n = namedParameterJdbcTemplate.update(TapiCommonRetrievalQueries.updateAccessPortEquipmentRefUuid(), params);
        if (n > 0) {
            logger.debug("updated equipref for accessport {}", tpid);
        }
        return (TapiAccessPortUuidFdnMapper)tapiUuidFdnMapperDaoImpl.fetchSingleRecord("identifier", tpid, ElementTypeEnum.ACCESS_PORT);
    }
		
    public void updateEquipmentHolderIdentifier(String equipId, String uuid, String uuididentifier) {
		// Rewrites identifier and uuididentifier of the holder row with this UUID. Zero changed
		// rows only skips the debug log. Exceptions are logged and swallowed.
		logger.info("Update equipment holder identifier using equipid:{}, uuid:{}, uuididentifier:{}",equipId,uuid,uuididentifier);
		try {
        int n = 0;      
        Map<String,String> params = new HashMap<String,String>();        
        params.put("equipid", equipId);  
        params.put("uuid", uuid);  
        params.put("uuididentifier", uuididentifier); 
        String query = "update tapi_equipment_holder_uuid_fdn_mapper set identifier=:equipid ,uuididentifier=:uuididentifier where uuid=:uuid";
        n = namedParameterJdbcTemplate.update(query, params);
        if (n > 0) {
            logger.debug("updated identifier for Equipment {}", equipId);
        }        
		}catch (Exception e) {
			logger.warn("Exception while fetching the equipid for Equipment and Holder:{}",e);
		}
    }
	
	public Map<String, Object> getConnectivityServiceDetail(long connectionId) 
	{
		// The WHERE on ASON_CONNEC.CONNECTID keeps only rows where the left join matched, so
		// connectionId is compared with ASON_CONNEC's CONNECTID, not with NC.CONNECTIONID. Only
		// the first row is read, and no match gives an empty map.
		StringBuilder queryBuilder = new StringBuilder();
		
		queryBuilder.append(" SELECT NC.CONNECTIONID AS CONNECTIONID, NC.CONNECTIONNAME AS CONNECTIONNAME, ASON_CONNEC.USERLABEL as ASON_CONNETION_NAME  FROM NETWORKCONNECTION NC ");
		queryBuilder.append(" LEFT JOIN ASON_CONNEC ASON_CONNEC on (NC.SDHCONNECTIONID =ASON_CONNEC.TUNNELTRAILID ) ");
		queryBuilder.append(" WHERE ASON_CONNEC.CONNECTID = :connectionId ");
		
		String query = String.valueOf(queryBuilder);
	    Map<String, Object> parameters = new HashMap<>();
	    parameters.put("connectionId", connectionId);
        return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, parameters, new ResultSetExtractor<Map<String, Object>>() {
				public Map<String, Object> extractData(ResultSet rs) throws SQLException, DataAccessException {
				Map<String, Object> lResult = new HashMap<>();
				if(rs.next())
				{
					if (logger.isTraceEnabled())
						logger.trace("getServiceNameByConnectionId, SERVICE_NAME : {}", rs.getString("CONNECTIONNAME"));
					lResult.put("connectionId", rs.getInt("CONNECTIONID"));
					lResult.put("connectionName", rs.getString("CONNECTIONNAME"));
					lResult.put("asonConnectionName",rs.getString("ASON_CONNETION_NAME"));
				}
				return lResult;
			} 
		});	
		
	}

	public boolean isSkipOTUConnService(String layerRate, String connectionId)
	{
		// Non-OTU rates always return true. For OTU rates it counts rate-20 connections whose NC
		// components join the same parent-resolved source and sink TPs as this connection's
		// components. Exactly one such connection gives false; zero or several give true. A null
		// layerRate throws, and query errors reach the caller.
		logger.info("Check if skip OTU connectivity service for connection ID:{} and layerrate:{}",connectionId,layerRate);
		if (layerRate.startsWith("OTU"))
		{
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(" with ptp_filtered as(    ");
			queryBuilder.append(" SELECT case when t.ptpid is null then t.tpid else t.ptpid end as SRCTPID , ");
			queryBuilder.append(" case when t1.ptpid is null then t1.tpid else t1.ptpid end as SINKTPID FROM NCCOMPONENT ncc ");
			queryBuilder.append(" inner join tp t on t.tpid = ncc.srctpid    ");
			queryBuilder.append(" inner join tp t1 on t1.tpid = ncc.sinktpid  ");
			queryBuilder.append(" where ncc.CONNECTIONID = :connectionId)    ");
			queryBuilder.append(" select count(distinct(nc.connectionid)) AS count  from networkconnection nc    ");
			queryBuilder.append(" INNER join NCCOMPONENT ncc  on nc.connectionid = ncc.connectionid  and nc.CONNECTIONRATE = 20    ");
			queryBuilder.append(" INNER JOIN ptp_filtered ptp ON  ncc.srctpid = ptp.srctpid and ncc.sinktpid = ptp.sinktpid  ");
			String query = String.valueOf(queryBuilder);
		    Map<String, Object> parameters = new HashMap<>();
		    parameters.put("connectionId", connectionId);
			Integer count = namedParameterJdbcTemplatePrimaryForSmallQuery.queryForObject(query, parameters, Integer.class);
		    if (count != null && count == 1)
		    {
		    	return false;
		    }
		}
		return true;
	}
	
	public Map<String,String> getConnectionDetails(String targetUuidForCs) {
		// Returns uuid, CONNECTION_NAME and LIFECYCLE_STATE from the first row, or null when no
		// row matches. Errors reach the caller.
		Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("uuid",targetUuidForCs);

		Map<String,String> connectionDetail = namedParameterJdbcTemplatePrimaryForSmallQuery.query(ConnectionRetrievalQueries.getConnectionDetailFromCSUuid(), parameters, new ResultSetExtractor<Map<String,String>>() {

	            @Override
	            public Map<String,String> extractData(ResultSet rs) throws SQLException, DataAccessException {
	            	
	            	if (rs.next()) {
	                    Map<String,String> connectionDetails = new HashMap<String,String>();
	                    connectionDetails.put("uuid", rs.getString("uuid"));
	                    connectionDetails.put("CONNECTION_NAME", rs.getString("connectionname"));
	                    connectionDetails.put("LIFECYCLE_STATE", rs.getString("LIFECYCLE_STATE"));
		                return connectionDetails;
					}
	                return null;
	            }
	        });
		return connectionDetail;
	}
	
	public Map<String,String> getPTPInfoForFTP(final String ftpid)
	{
		// Returns ASSOCIATEDPTPID from the last row, or an empty map when none. Errors reach the
		// caller.
		Map<String, Object> tpParameters = new HashMap<>();
		tpParameters.put("ftpid", ftpid);
		
		return namedParameterJdbcTemplate.query(TapiCommonNodeEdgePointRetrievalQueries.getPtpRetrievalForFtpQuery(),tpParameters,new ResultSetExtractor<Map<String,String>>() {
			public Map<String,String> extractData(ResultSet rs) throws SQLException, DataAccessException {
				Map<String,String> ftpPtpMap = new HashMap<>();
				while (rs.next()) {
					ftpPtpMap.put("ASSOCIATEDPTPID", rs.getString("ASSOCIATEDPTPID"));
				}
				return ftpPtpMap;
			}
		});
		
	}
	
	public String getManagedTpFromEneForPtpId(String connectionid, final String tpid) {
		// Works in three SQL steps. First it finds the NE of the External Network TP. Then it
		// finds the CTP on that side of the connection's NC components. Finally it returns the
		// opposite end of the lcc row with lcrate other than 200. queryForObject needs exactly one
		// row; otherwise the result is null after logging.
		logger.info("Get Managed TPID from ENE PTPID:{}",tpid);
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("\t\t\tWITH ene AS (SELECT tp.neid  AS eneNeId FROM tp JOIN ason_ne node ON tp.tpid=:tpid and tp.neid=node.wdmnodehandle and node.productname = 'External Network'),\t\t\t");
		queryBuilder.append("\t\t\tctpidentifier AS (SELECT DISTINCT CASE WHEN n.srcptpid = :tpid THEN srctpid ELSE sinktpid END AS ctpid FROM NCCOMPONENT n JOIN ene ON ( ene.eneNeId in (n.srcNeId,n.sinkNeId))\t\t\t");
		queryBuilder.append("\t\t\tWHERE connectionid = :connectionid AND (n.SRCPTPID = :tpid OR n.SINKPTPID = :tpid))\t\t\t");
		queryBuilder.append("\t\t\tselect case when srctp=ctp.ctpid then sinktp else srctp end AS ETPID from lcc  JOIN ctpidentifier ctp\t\t\t");
		queryBuilder.append("\t\t\tON lcc.srctp = ctp.ctpid OR lcc.sinktp = ctp.ctpid WHERE lcrate<>200\t\t\t");
		
		String query = queryBuilder.toString(); 
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("tpid", tpid);
		params.put("connectionid", connectionid);
		String eneTpid;
		try {
			eneTpid = namedParameterJdbcTemplatePrimaryForSmallQuery.queryForObject(query, params, String.class);
		}catch (Exception e) {
			logger.warn("getManagedTpFromEneForPtpId, couldn't find Ene tpid for id : {} , connection : {} due to exception :{}",tpid,connectionid,e);
			return null;
		}
		logger.debug("getManagedTpFromEneForPtpId, Ene Tpid = {}", eneTpid);
		
		return eneTpid;
	}
	
	
	public String populateConnDetailsForCp(String targetObjectIdentifier) {
		// Looks up one value by trail ID through queryForObject. No row, several rows or a
		// database error reach the caller as exceptions.
		logger.info("Populate Connection details for CP using:{}",targetObjectIdentifier);
		Map<String,String> params = new HashMap<String,String>();
		params.put("trailId", targetObjectIdentifier);
		String query = TapiCommonRetrievalQueries.getConnectionInfoFromTrailId();
		return namedParameterJdbcTemplate.queryForObject(query, params, String.class);
	}

}

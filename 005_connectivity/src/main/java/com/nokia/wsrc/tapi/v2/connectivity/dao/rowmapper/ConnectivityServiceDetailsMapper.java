/*
 * Turns the output of a database function into TAPI connectivity-service objects; each result-set
 * row holds an SQL array of structs whose attributes are indexed by ConnectivityServiceColumns
 * ordinals. mapRow skips structs whose service FDN repeats and maps each remaining struct on a
 * fixed thread pool through mapAttributes, which fills states, capacity, end points, names,
 * resilience and connection references, with more detail at greater requested depth. The end-point
 * builders read one of four src/sink column groups, may resolve a missing SIP FDN and UUID through
 * caches, and write the resolved values back into the attribute array so later checks see them.
 * Every worker task receives the same cache instances, and some are written during mapping, such
 * as wave shape, phase encoding and an applicability flag added to connection parameters. Helper
 * methods derive name/value pairs, protection roles, ODU, OTU and photonic layer-protocol
 * constraints, and depth-trimmed copies of photonic specs.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiPhotonicMediaConnectivityServiceEndPointHandler;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiAsonCurrentServer;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnFecType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuCsepTtpPac;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityServiceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationTopologyConstraint;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardApplicationCodeRec;
import java.util.Optional;
import java.util.stream.Stream;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCnCsepTtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaCentralFrequency;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcFrequencyConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcSpectrumConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerManagementConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import java.util.Locale;

/**
 * Spring component, created only when the tapiVersion property is Tapi251 or is absent. Its own
 * fields are injected collaborators and constant lists; all per-run state comes in through the
 * cache arguments of mapRow.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

	/**
	 * Maps a connection effective rate to a capacity string of the form value_unit, which
	 * prepareCapacity splits on "_". A rate missing here falls through to the
	 * ODUFLEX/FlexClientRate calculation from the tributary slot count.
	 */
	@Resource
	@Qualifier("tapiCapacityRateProperties")
	private Map<String, String> tapiCapacityRateProperties;

	/**
	 * Used to trim spectrum bands of OTSi config pacs and to decide, from a line mode profile id,
	 * whether MC power values may be reported.
	 */
	@Autowired
	private TapiCepNepRowMapper tapiCepNepRowMapper;

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceDetailsMapper.class);

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	/**
	 * Looked up by prepareEndPointsList for effective rates that do not start with ODU, to get the
	 * end-point qualifier; a rate with no entry is used as the qualifier unchanged.
	 */
	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;
	/**
	 * Looked up by prepareEndPointsList for effective rates that start with ODU; a rate with no
	 * entry is used as the qualifier unchanged.
	 */
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;

	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Converts the "Encoding" connection parameter into a modulation value for OTSi termination
	 * config pacs in populateTapiPhontonicMediaOtsiConfig.
	 */
	@Autowired
	private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;

	/**
	 * Resolves the connection end point reference of an end point from cepCache, given a TP id
	 * string and the connection rate column.
	 */
	@Autowired
	private ConnectionDetailsExtractor abstractConnectionDetailsExtractor;

	/**
	 * Supplies nrct.cip.coreThreads, the size of the worker pool that mapRow creates, defaulting
	 * to 5.
	 */
	@Autowired
	private Environment environment;

	/**
	 * Builds SIP FDNs for end points marked "findsip", chooses the layer rate used in that FDN,
	 * and overlays client-configurable attributes from the stored JSON payload onto the mapped
	 * service.
	 */
	@Autowired
	private TapiConnectivityServiceUtil connServiceUtil;

	/**
	 * Returns the layer-protocol qualifier for an effective rate and a layer protocol name;
	 * callers set a qualifier only when the returned text is non-empty.
	 */
	@Autowired
	private TapiConnectionUtil tapiConnectionUtil;

	/**
	 * Protection type names for which an end point whose protection list contains "1" becomes
	 * PROTECTED when the service has exactly two end points; compared with String.valueOf of the
	 * service's TapiProtectionType.
	 */
	private List<String> getProtectionType = Arrays.asList("PROTECTED", "OPSA",
			"SNCP", "OMSP", "ESNCP", "SNC_I", "SNC_N", "SNC_NC", "SNCP_N",
			"OLP");

	/**
	 * Matches lower-case hexadecimal UUID text of versions 1 to 5 with the standard variant nibble
	 * 8, 9, a or b; upper-case letters do not match because matches requires the whole string.
	 */
	private Pattern uuidPattern = Pattern.compile(
			"[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}");

	/**
	 * An end point whose comma-separated protection list contains both "2" and "3" is PROTECTED; a
	 * list with only one of them gives WORK or PROTECT, see populateProtectionRoleForEndPoint.
	 */
	private List<String> protectionRoles = Arrays.asList("2", "3");

	/**
	 * Maps the result set to connectivity services. Column 1 of a row must be an SQL array of
	 * Structs. Null cache arguments are replaced with empty collections, but cachedMap must also
	 * hold connectionParametersCache and tpCache: without the former, every record throws inside
	 * mapAttributes and is dropped. lSelfConnectionDataCache is passed on as given, since
	 * prepareConnectionList accepts null. Records that fail are logged and left out of the result.
	 */
	public List<TapiConnectivityConnectivitycontextConnectivityService> mapRow(ResultSet rs,
																			   Map<String, Map<String, Map<String, String>>> cachedMap, Map<String, TapiAsonCurrentServer> asonRouteMap,
																			   Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
																			   Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
																			   Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
																			   TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lTpLayerRateMap, Map<String, HashMap<String, String>> lineModeProfileDataCache,
																			   Map<String, String> sipFdnUuidCache, Map<String, TapiCepRefWrapper> cepCache, Set<String> lAsonConnectionListSet,
																			   Map<String, String> lSelfConnectionDataCache) throws SQLException {
		// An invalid depth is only logged; mapping goes on with that depth value.
		if (aInDepthEnum.isInvalid()) {
			if (logger.isInfoEnabled())
				logger.info("Invalid depth parameter detected. Please check the code.");
		}
		// Null caches become empty collections so worker tasks can read and write them without
		// null checks; a fresh map here is private to this call, so nothing written to it reaches
		// the caller.
		cachedMap = cachedMap != null ? cachedMap : new HashMap<>();
		asonRouteMap = asonRouteMap != null ? asonRouteMap : new HashMap<>();
		photoMediaEndPointCacheMap = (photoMediaEndPointCacheMap != null ? photoMediaEndPointCacheMap
				: new HashMap<>());
		mcEndPointCacheMap = mcEndPointCacheMap != null ? mcEndPointCacheMap : new HashMap<>();
		mcEneEndPointCacheMap = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap : new HashMap<>();
		lTpLayerRateMap = lTpLayerRateMap != null ? lTpLayerRateMap : new HashMap<>();
		lAsonConnectionListSet = lAsonConnectionListSet != null ? lAsonConnectionListSet : new HashSet<>();
		lineModeProfileDataCache = lineModeProfileDataCache != null ? lineModeProfileDataCache : new HashMap<>();
		sipFdnUuidCache = sipFdnUuidCache != null ? sipFdnUuidCache : new HashMap<>();
		cepCache = cepCache != null ? cepCache : new HashMap<>();
		List<TapiConnectivityConnectivitycontextConnectivityService> results = new ArrayList<>();
		ExecutorService connExecutor = null;

		// A new pool is created on every call, sized by nrct.cip.coreThreads (default 5); every
		// thread gets the same name, and the pool is shut down in the finally blocks below so its
		// threads end with the call.
		connExecutor = Executors.newFixedThreadPool(
				environment.getProperty("nrct.cip.coreThreads", Integer.class, 5),
				new ThreadFactory() {
					@Override
					public Thread newThread(@NotNull Runnable r) {
						return new Thread(r, "getTapiConnectivityContextListThread");
					}
				});

		try {
		while (rs.next()) {
			// Lambdas may only capture effectively final variables, and the parameters were
			// reassigned above, so each cache is copied into a final local before any task is
			// created.
			final Map<String, Map<String, Map<String, String>>> finalCachedMap = cachedMap;
			final Map<String, TapiAsonCurrentServer> finalAsonRouteMap = asonRouteMap;
			final Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> finalPhotoMediaEndPointCacheMap = photoMediaEndPointCacheMap;
			final Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> finalMcEndPointCacheMap = mcEndPointCacheMap;
			final Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> finalMcEneEndPointCacheMap = mcEneEndPointCacheMap;
			final Map<String, String> finalLTpLayerRateMap = lTpLayerRateMap;
			final Map<String, HashMap<String, String>> finalLineModeProfileDataCache = lineModeProfileDataCache;
			final Map<String, String> finalSipFdnUuidCache = sipFdnUuidCache;
			final Map<String, TapiCepRefWrapper> finalCepCache = cepCache;
			final Set<String> finalLAsonConnectionListSet = lAsonConnectionListSet;

			// A null array creates no tasks; allOf over an empty array completes at once, so this
			// row yields an empty list.
			Array functionResult = (Array) rs.getObject(1);
			List<CompletableFuture<TapiConnectivityConnectivitycontextConnectivityService>> completableFutureList = new ArrayList();
			if (functionResult != null) {
				Object[] connectivityServiceRecords = (Object[]) functionResult.getArray();
				// Holds the service FDNs already seen in this array: Set.add returns false for a
				// repeat, so a service appearing in several structs is mapped once, from its first
				// struct.
				Set<String> connectivityServiceSet = new HashSet<>();

				for (Object connectivityServiceRecord : connectivityServiceRecords) {
					// getAttributes returns the column values in ConnectivityServiceColumns order;
					// the end-point builders later write resolved SIP FDNs and UUIDs back into
					// that array.
					Struct connectivityService = (Struct) connectivityServiceRecord;
					TapiConnectivityConnectivitycontextConnectivityService temp = null;
					if (connectivityServiceSet
							.add((String) connectivityService.getAttributes()[ConnectivityServiceColumns.Connectivity_service_fdn
									.ordinal()])) {
						// Each mapping runs on connExecutor. An exception escaping mapAttributes
						// is logged and the task yields null, because temp is never assigned; the
						// removeAll below drops those nulls.
						CompletableFuture<TapiConnectivityConnectivitycontextConnectivityService> connectivityServiceCompletableFuture = CompletableFuture
								.supplyAsync(() -> {
									try {
										return mapAttributes(connectivityService.getAttributes(), finalCachedMap,
												finalAsonRouteMap, finalPhotoMediaEndPointCacheMap,
												finalMcEndPointCacheMap, finalMcEneEndPointCacheMap, aInDepthEnum,
												finalLTpLayerRateMap, finalLineModeProfileDataCache, finalSipFdnUuidCache,
												finalCepCache, finalLAsonConnectionListSet,lSelfConnectionDataCache);
									} catch (Exception e) {
										logger.error("Exception while  mapping attributes: {} ", e);
										return temp;
									}
								}, connExecutor);
						completableFutureList.add(connectivityServiceCompletableFuture);

					}
				}

			}
			// allOf completes when every task has finished; thenApply then joins the futures in
			// submission order, so the results keep the array order, minus repeated FDNs and
			// failed records.
			CompletableFuture<Void> resultantCf = CompletableFuture
					.allOf(completableFutureList.toArray(new CompletableFuture[completableFutureList.size()]));

			CompletableFuture<List<TapiConnectivityConnectivitycontextConnectivityService>> allFutureResults = resultantCf
					.thenApply(t -> completableFutureList.stream().map(CompletableFuture::join)
							.collect(Collectors.toList()));

			// get blocks until all tasks are done; an interruption or execution failure is logged
			// and the loop carries on to the next row, if any.
			try {
				if (null != allFutureResults)
					results = allFutureResults.get();
				// Removes every null entry, that is records without a UUID and records whose
				// mapping threw.
				results.removeAll(Collections.singletonList(null));
				return results;
			} catch (Exception e) {
				logger.error("Exception while getting value futureresult : {}", e);
			} finally {
				connExecutor.shutdown();
			}

		}
		} finally {
			// The pool is shut down in both the inner and the outer finally;
			// ExecutorService.shutdown has no further effect once called, so the second call is
			// harmless.
			connExecutor.shutdown();
		}
		return results;

	}

	/**
	 * Builds one connectivity service from a struct's attribute array, or returns null when the
	 * UUID column is null or any step in the try throws. The order of steps matters:
	 * prepareServiceType counts the end points that prepareEndPointsList set, building names reads
	 * wave shape and phase encoding that end-point building may have stored in the connection
	 * parameters, and updateAsonAttributes reads the end points again to decide whether
	 * wait-to-revert survives.
	 */
	private TapiConnectivityConnectivitycontextConnectivityService mapAttributes(Object[] attributes,
			Map<String, Map<String, Map<String, String>>> cachedMap, Map<String, TapiAsonCurrentServer> asonRouteMap,
			Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
			Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
			Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
			TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lTpLayerRateMap,
			Map<String, HashMap<String, String>> lineModeProfileDataCache, Map<String, String> sipFdnUuidCache, Map<String, TapiCepRefWrapper> cepCache, Set<String> lAsonConnectionListSet, Map<String, String> lSelfConnectionDataCache) {

		// A service without a UUID is skipped; mapRow removes the resulting null.
		String uuid = (String) attributes[ConnectivityServiceColumns.Connectivity_service_uuid.ordinal()];
		if (uuid == null)
			return null;

		// The connection id, as a string, keys every per-connection cache lookup; for example
		// BigDecimal 1234 gives the key "1234".
		BigDecimal connection = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		String connectionrfs = String.valueOf(connection);
		// connectionid is required: a null value gives the key "null" above and then throws here,
		// outside the try, so the task in mapRow logs it and yields null for this record.
		connection.intValue();

		try {
			TapiConnectivityConnectivitycontextConnectivityService connectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
			TapiConnectivityConnectivitycontextConnectivityService dbPayload=null;
			TapiConnectivityConnectivityserviceTopologyConstraint topoConstraint = null;
			// PAYLOAD, when present, is the JSON form of a whole connectivity service; it is
			// applied only at the end, after all database columns have been mapped, through
			// overrideClientConfigurableAttributes.
			if (null!= attributes[ConnectivityServiceColumns.PAYLOAD.ordinal()]){
				ObjectMapper objMapper=new ObjectMapper();
				dbPayload = objMapper.readValue((String)attributes[ConnectivityServiceColumns.PAYLOAD.ordinal()], TapiConnectivityConnectivitycontextConnectivityService.class);
				logger.debug("Connectivity service object partially built from payload:{}",connectivityService);
			}

			// The resilience constraint is filled by several helpers below and is set on the
			// service by updateAsonAttributes and again after the hold-off check.
			TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();

			connectivityService.setUuid(uuid);

			// Admin, operational, lifecycle and direction states come first; an unmapped or null
			// state column throws here and the whole record is dropped.
			prepareStatesForConnectivityService(connectivityService, attributes);

			// prepareCapacity must run before prepareServiceType, because only a connectivity
			// constraint it creates or finds can receive the service type.
			prepareCapacity(connectivityService, attributes, aInDepthEnum, cachedMap.get("connectionParametersCache"));
			// End points are built before anything that reads them: prepareServiceType,
			// updateAsonAttributes and the depth check further down all use the list stored here.
			prepareEndPointsList(connectivityService, attributes, cachedMap.get("tpCache"),
					cachedMap.get("connectionParametersCache"), photoMediaEndPointCacheMap, mcEndPointCacheMap,
					mcEneEndPointCacheMap, aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);
			prepareServiceType(connectivityService);
			// PROTECTIONTYPE is a numeric string holding a TapiProtectionType ordinal;
			// prepareFaultConditionDetermination parses it, so a null or non-numeric value aborts
			// this record.
			String protectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
			prepareFaultConditionDetermination(resilienceConstraint, protectionType);

			String priority = (String) attributes[ConnectivityServiceColumns.PRIORITY.ordinal()];
			// Wait-to-revert and reversion mode are looked up in the connection-parameter cache
			// under keys chosen by the protection type; hold-off and switch mode are looked up by
			// parameter name only.
			String waitToRevertTime = getWtrFromCache(cachedMap, attributes);
			String layerProtocolName = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
			String holdOfTime = getHoldOffFromCache(cachedMap, attributes);
			String preTransportLayer = (String) attributes[ConnectivityServiceColumns.PREF_TRANSPORT_LAYER.ordinal()];
			String connEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

			String reversionMode = getReversionFromCache(cachedMap, attributes);


			// Names are built after the end points, so flags that the end-point builders put into
			// the connection parameters, such as waveAndphaseEncodingApplicable, already show up
			// here.
			connectivityService.setName(prepareNameListForConnectivityService(attributes,
					cachedMap.get("connectionParametersCache"), aInDepthEnum,lineModeProfileDataCache, lAsonConnectionListSet));

			// Sets explicitRoute on the first resiliency route constraint from BACKUPROUTE; a null
			// column leaves no route constraint at all.
			prepareBackupRoute(attributes, resilienceConstraint);

			// Integer.valueOf throws on a non-numeric priority, which the catch below turns into a
			// dropped record.
			if (priority != null) {
				resilienceConstraint.setRestorePriority(Integer.valueOf(priority));
			}
			// Wait-to-revert is set only when a reversion mode exists, is neither DISABLED nor
			// DISABLE in any case, and a WTR value exists; the value counts as minutes, so "5"
			// becomes 5 MINUTES. updateAsonAttributes can clear it again.
			if ((reversionMode != null) && !reversionMode.equalsIgnoreCase("DISABLED") && !reversionMode.equalsIgnoreCase("DISABLE") && null != waitToRevertTime) {
				TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
				tapiCommonTimePeriod.setValue(Long.valueOf(waitToRevertTime));
				tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
				resilienceConstraint.setWaitToRevertTime(tapiCommonTimePeriod);
			}

			// getTapiCommonLayerProtocolName throws on a null LAYERPROTOCOL, because it calls
			// startsWith once the DSR comparison fails.
			TapiCommonLayerProtocolName tapiCommonLayerProtocolName = getTapiCommonLayerProtocolName(layerProtocolName);
			connectivityService.setLayerProtocolName(tapiCommonLayerProtocolName);
			// The qualifier comes from the service effective rate and the mapped protocol name; an
			// empty result leaves the qualifier unset.
			String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(connEffectiveRate, tapiCommonLayerProtocolName.toString());
			if (StringUtils.hasText(supportedQualifier)) {
				connectivityService.setLayerProtocolQualifier(supportedQualifier);
			}

			// Hold-off must be a whole number string; "30" becomes 30L, and a missing value gives
			// null.
			resilienceConstraint.setHoldOffTime((holdOfTime != null) ? Long.valueOf(holdOfTime) : null);
			resilienceConstraint
					.setIsCoordinatedSwitchingBothEnds(getSwitchModeFromCache(cachedMap, attributes));

			// The preferred transport layer is filled only above depth 1. Any value starting with
			// ODU becomes DIGITAL_OTN; any other value must be the exact name of a
			// TapiCommonLayerProtocolName constant or valueOf throws. For example "ODU4" gives
			// DIGITAL_OTN and "PHOTONIC_MEDIA" stays as it is.
			if (preTransportLayer != null) {
				topoConstraint = new TapiConnectivityConnectivityserviceTopologyConstraint();
				if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
					if (preTransportLayer.startsWith("ODU"))
						preTransportLayer = "DIGITAL_OTN";
					topoConstraint.setPreferredTransportLayer((preTransportLayer != null
							? TapiCommonLayerProtocolName.valueOf(preTransportLayer) : null));
				} else {
					topoConstraint.setPreferredTransportLayer(null);
				}
			}
			// Connection references come only from lSelfConnectionDataCache, keyed by the
			// connection id string.
			connectivityService.setConnection(
					prepareConnectionList(uuid, asonRouteMap, connectionrfs, aInDepthEnum, lSelfConnectionDataCache));

			// Sets the resilience type and reversion mode from the rerouting and protection
			// columns; it can also clear the wait-to-revert time set above.
			updateAsonAttributes(connectivityService, attributes, aInDepthEnum, reversionMode, resilienceConstraint);
			// Hold-off is cleared when no resilience type exists or its protection type is
			// NO_PROTECTION. At depth 1 the resilience type carries a null protection type, so
			// neither test holds and the hold-off is kept.
			if (resilienceConstraint.getResilienceType() == null
					|| (resilienceConstraint.getResilienceType().getProtectionType() != null && resilienceConstraint
							.getResilienceType().getProtectionType().equals(TapiTopologyProtectionType.NO_PROTECTION))) {
				resilienceConstraint.setHoldOffTime(null);
			}
			// At depth 1 or below the end points were still built, because other steps read them,
			// but the service reports an empty list.
			if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				connectivityService.setEndPoint(new ArrayList<>());
			}

			connectivityService.setResilienceConstraint(resilienceConstraint);

			// If nothing earlier set a topology constraint list, a single-element list from
			// Arrays.asList is used, which is fixed-size.
			if (connectivityService.getTopologyConstraint() != null && topoConstraint != null) {
				connectivityService.getTopologyConstraint().add(topoConstraint);
			} else if (topoConstraint != null) {
				connectivityService.setTopologyConstraint(Arrays.asList(topoConstraint));
			}
			// The payload override runs last, so attributes taken from the stored payload replace
			// the values mapped from the columns.
			if (null!=dbPayload){
				connServiceUtil.overrideClientConfigurableAttributes(connectivityService,dbPayload);
			}
			return connectivityService;
		} catch (Exception e) {
			logger.error("Error while populating connectivityService uuid : {} , exception :  {}", uuid, e);
		}
		return null;
	}

	/**
	 * Returns at most one connection reference: the UUID that lSelfConnectionDataCache maps to the
	 * connection id string. At depth 1 or below, with a null or empty cache, or with no text for
	 * this id, the list is empty.
	 */
	private List<TapiConnectivityConnectionRef> prepareConnectionList(String connUuid,
			Map<String, TapiAsonCurrentServer> asonRouteMap, String connection, TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lSelfConnectionDataCache) {
		if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			return new ArrayList<>();

		String uuid = null;
		List<TapiConnectivityConnectionRef> connectionList = new ArrayList<>();
		if (null != lSelfConnectionDataCache && !lSelfConnectionDataCache.isEmpty()) {
			uuid = lSelfConnectionDataCache.get(connection);
			if (StringUtils.hasText(uuid)) {
				TapiConnectivityConnectionRef tapiConnectivityConnectionRef = new TapiConnectivityConnectionRef();
				tapiConnectivityConnectionRef.setConnectionUuid(uuid);
				connectionList.add(tapiConnectivityConnectionRef);
			}
		}

		return connectionList;
	}

	private boolean isUuid(String connection) {
		return uuidPattern.matcher(connection).matches();
	}

    /**
     * Builds up to four end points in the order src1, sink1, src2, sink2 and stores them on the
     * service after removing equal duplicates. End points are built one depth level lower than the
     * service. Services with OPSB protection or an ODUFLEX rate then get their qualifiers
     * overridden, and ODUFLEX ones also an ODU rate constraint; finally protection roles are
     * assigned.
     */
    private void prepareEndPointsList(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
                                      Object[] attributes,
                                      Map<String, Map<String, String>> tpCache,
                                      Map<String, Map<String, String>> connectionCache,
                                      Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                      Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                      Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                      TapiObjectDepthEnumType aInDepthEnum,
                                      Map<String, String> lTpLayerRateMap,
                                      Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                      Map<String, String> sipFdnUuidCache,
                                      Map<String, TapiCepRefWrapper> cepCache) {
        List<TapiConnectivityConnectivityServiceEndPoint> endPoints = new ArrayList<>();
        TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint
                connectivityserviceendpointLayerProtocolConstraint=null;
        // End points and their specs are reported one depth level below the service itself.
        TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();
        String serviceinterfacepointfdn1 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()];
        String serviceinterfacepointfdn2 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()];
        String serviceinterfacepointfdn3 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()];
        String serviceinterfacepointfdn4 = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()];
        BigDecimal srctpId1 = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()];
        BigDecimal sinktpId1 = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()];

        BigDecimal srctpId2 = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()];
        BigDecimal sinktpId2 = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()];

        // End points 1 and 2 are always attempted and run first, so any "findsip" FDN they resolve
        // is already written into attributes when the FDN tests for end points 3 and 4 compare
        // against it; the SIP FDN locals above were read before these calls, though.
        endPoints.add(prepareEndPoint(1, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        endPoints.add(prepareEndPoint(2, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        // End point 3 (src2) is added when SRCTPID2 is set and differs from the other three TP
        // ids, otherwise when SIP FDN 3 is set and differs from the other three FDNs. For example
        // srctp1=10, sinktp1=20, srctp2=10 fails the TP test, and the FDN test decides.
        if (srctpId2 != null && !(srctpId2).equals(srctpId1) && !srctpId2.equals(sinktpId1) && !srctpId2.equals(sinktpId2)) {
            endPoints.add(prepareEndPoint(3, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        } else if (serviceinterfacepointfdn3 != null && !serviceinterfacepointfdn3.equals(serviceinterfacepointfdn1) && !serviceinterfacepointfdn3.equals(serviceinterfacepointfdn2) && !serviceinterfacepointfdn3.equals(serviceinterfacepointfdn4)) {
            endPoints.add(prepareEndPoint(3, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        }
        // End point 4 (sink2) uses the same rule: a SINKTPID2 distinct from the other three TP
        // ids, or else a SIP FDN 4 distinct from FDNs 1 to 3.
        if (sinktpId2 != null && !(sinktpId2).equals(srctpId1) && !sinktpId2.equals(sinktpId1) && !sinktpId2.equals(srctpId2)) {
            endPoints.add(prepareEndPoint(4, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        } else if (serviceinterfacepointfdn4 != null && !serviceinterfacepointfdn4.equals(serviceinterfacepointfdn1) && !serviceinterfacepointfdn4.equals(serviceinterfacepointfdn2) && !serviceinterfacepointfdn4.equals(serviceinterfacepointfdn3)) {
            endPoints.add(prepareEndPoint(4, attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap,mcEneEndPointCacheMap, lEndPointDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache));
        }
        // prepareEndPoint returns null for a missing SIP or a caught error; those entries are
        // dropped here so the loops below can use every element.
        endPoints.removeAll(Collections.singletonList(null));
        String protectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
        // The protection type column is read as a TapiProtectionType ordinal; a null or
        // non-numeric value throws here and mapAttributes drops the record.
        TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(protectionType));

        // Rates starting with ODU use the ODU signal table and all others the DSR table, falling
        // back to the rate itself; a null effective rate throws at startsWith.
        String connEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];
        String signalRate = "";
        if (connEffectiveRate.startsWith("ODU")) {
            signalRate = signalTypeOduProperties.get(connEffectiveRate) != null ? signalTypeOduProperties.get(connEffectiveRate) : connEffectiveRate;
        } else {
            signalRate = signalTypeDsrProperties.get(connEffectiveRate) != null ? signalTypeDsrProperties.get(connEffectiveRate) : connEffectiveRate;
        }

        // Qualifiers are overridden only for OPSB protection or an ODUFLEX rate (any case); a
        // signal rate of "FE" becomes an empty qualifier.
        if (value.toString().equals("OPSB") || "ODUFLEX".equalsIgnoreCase(connEffectiveRate)){
            for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
                if("FE".equals(signalRate)){
                    endPoint.setLayerProtocolQualifier("");
                }else {
                    endPoint.setLayerProtocolQualifier(signalRate);
                }
                // ODUFLEX end points get an ODU rate derived from the tributary slot count
                if("ODUFLEX".equalsIgnoreCase(connEffectiveRate)){
                    List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<>();
                    TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec = new TapiDigitalOtnOduConnectivityServiceEndPointSpec();
                    // Uses the service depth, not the end-point depth: the ODU spec stays empty at
                    // depth 2 or below, gets an empty common pac at depth 3, and gets a rate only
                    // above depth 3 when tscount has text.
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        TapiDigitalOtnOduCsepCommonPac oduOduCsepCommonPac = new TapiDigitalOtnOduCsepCommonPac();
                        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_3)) {
                            // Rate = tscount × 1,250,000, or × 5,000,000 when is5gtributarysize is
                            // "true"; for example "8" gives 10,000,000 or 40,000,000. The product
                            // is an int, so a count above 1717 at the smaller size passes
                            // Integer.MAX_VALUE. connectionCache needs an entry for this
                            // connection or get throws.
                            String bandwidth = (String) attributes[(ConnectivityServiceColumns.tscount.ordinal())];
                            if (StringUtils.hasText(bandwidth)) {
                                BigDecimal connectionId = (BigDecimal) attributes[(ConnectivityServiceColumns.connectionid.ordinal())];
                                Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
                                String isTributarySize = connectionParameters.get("is5gtributarysize");
                                int slotSize = 1250000;
                                if(StringUtils.hasText(isTributarySize) && isTributarySize.equals("true")){
                                    slotSize = 5000000;
                                }
                                oduOduCsepCommonPac.setOduRate(Integer.parseInt(bandwidth) * slotSize);
                            }
                        }
                        oduConnectivityServiceEndPointSpec.setOduCsepCommonPac(oduOduCsepCommonPac);
                    }
                    // Each end point gets its own constraint; the ODU spec is never null here, so
                    // the check always passes and the end point's name and qualifier are copied
                    // into it.
                    connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
                    connectivityserviceendpointLayerProtocolConstraint.setOduConnectivityServiceEndPointSpec(oduConnectivityServiceEndPointSpec);
                    if(connectivityserviceendpointLayerProtocolConstraint.getOduConnectivityServiceEndPointSpec() != null) {
                        populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
                                connectivityserviceendpointLayerProtocolConstraintList, endPoint);
                    }
                }
            }
        }
        // Roles are assigned before deduplication, while the list still matches the TP id columns
        // one to one.
        populateConnectivityServiceEndPointProtectionRole(attributes, endPoints, value);
        // Passing the list through a HashSet removes end points that are equal under the model's
        // equals and leaves them in hash order, not src/sink order.
        tapiConnectivityService.setEndPoint(new ArrayList<TapiConnectivityConnectivityServiceEndPoint>(new HashSet<TapiConnectivityConnectivityServiceEndPoint>(endPoints)));
    }

    /**
     * Calls the builder for end point 1 to 4 (src1, sink1, src2, sink2); any other number returns
     * null. Exceptions from a builder are logged and give null, so one faulty end point does not
     * drop the whole service.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint(int endPointNumber, Object[] attributes,
                                                                        Map<String, Map<String, String>> tpCache,
                                                                        Map<String, Map<String, String>> connectionCache,
                                                                        Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                        Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                        Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                        TapiObjectDepthEnumType aInDepthEnum,
                                                                        Map<String, String> lTpLayerRateMap,
                                                                        Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                        Map<String, String> sipFdnUuidCache,
                                                                        Map<String, TapiCepRefWrapper> cepCache) {
        TapiConnectivityConnectivityServiceEndPoint endPoint = null;
        try{
            String spectrumWidth = (String) attributes[(ConnectivityServiceColumns.spectrumwidth.ordinal())];
            String connectionName = (String) attributes[(ConnectivityServiceColumns.connectionname.ordinal())];
            TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier=null;
            // The application identifier passed here is always null; each builder computes its own
            // from the connection parameters and the OTSi-A spec.
            if(endPointNumber==1){
                endPoint = prepareEndPoint1(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap, aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);

            }else if(endPointNumber==2){
                endPoint = prepareEndPoint2(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap,aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);

            } else if (endPointNumber==3) {
                endPoint = prepareEndPoint3(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap,aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);
            }else if(endPointNumber==4){
                endPoint = prepareEndPoint4(attributes, tpCache, connectionCache, photoMediaEndPointCacheMap, mcEndPointCacheMap, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCacheMap,aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);
            }
        }catch(Exception e){
            logger.error("Exception while fetching end points for Connectivity Service:{}",e);
        }
        return endPoint;

    }

    /**
     * Builds end point 4 from the sink2 columns and the Z2 time-slot map; otherwise it follows the
     * same steps as prepareEndPoint1.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint4(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String, String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4_UUID.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.sink2ptpnativename.ordinal()];
        String neid = (String) attributes[ConnectivityServiceColumns.sinkNodeid2.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.sink2tpOtsiList.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.sink2tpslotinfo.ordinal()];
        String effectiveRate = (String)attributes[ConnectivityServiceColumns.sink2EFFECTIVERATE.ordinal()];
        String connectionRate = (String)attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[(ConnectivityServiceColumns.EFFECTIVERATE.ordinal())];

        // A "findsip" UUID (any case) means the SIP is derived: an FDN built as empty clears
        // SERVICEINTERFACEPOINT4 and drops the end point, and an FDN unknown to sipFdnUuidCache
        // drops it while leaving the FDN written into attributes.
        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(neid, tpSlotinfo, otsilist, ptpnativename, connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate));
            if(!StringUtils.hasText(sipFDN)){
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()] = null;
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()] = sipFDN;
            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if(serviceIntefacePointUuid == null){
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4_UUID.ordinal()] = serviceIntefacePointUuid;
        }
        // The FDN is re-read from attributes because the block above may have replaced it.
        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT4.ordinal()];
        if (StringUtils.hasText(serviceIntefacePointFdn) && (!serviceIntefacePointFdn.equalsIgnoreCase("findsip"))) {
            String tpDirection = (String) attributes[ConnectivityServiceColumns.sink2Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.sink2_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINK2ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.sinknode2userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SINKNODE2NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SINK2PTPID.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.sink2_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[(ConnectivityServiceColumns.connectionid.ordinal())];
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SINK2_REL_TIME_SLOT.ordinal()];
            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // Time slots are read only for ODU services, and only from this connection's
            // Z2_Timeslot_Map entry.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("Z2_Timeslot_Map") : null;
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            if(effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                    tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }
            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters,tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,tapiPhotonicMediaApplicationIdentifier,connectionId,connectionCache,lineModeProfileDataCache);
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate, adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid, tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache, spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache, aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache, eneCtpId, lineModeProfileDataCache,connectionParameters);
        }
        return null;
    }

    /**
     * Prepares the connectivity service end point for src2 terminations.
     * If the SIP UUID is "findsip", the SIP FDN and UUID are resolved through the caches.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint3(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String, String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {

        // Reads the src2 columns; time slots come from A2_Timeslot_Map.
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3_UUID.ordinal()];
        String neid = (String) attributes[ConnectivityServiceColumns.srcNodeid2.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.src2tpslotinfo.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.src2tpOtsiList.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.src2ptpnativename.ordinal()];
        String effectiveRate = (String) attributes[ConnectivityServiceColumns.src2EFFECTIVERATE.ordinal()];
        String connectionRate = (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(
                    neid,
                    tpSlotinfo,
                    otsilist,
                    ptpnativename,
                    connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate));
            if (!StringUtils.hasText(sipFDN)) {
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()] = null;
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()] = sipFDN;

            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if (serviceIntefacePointUuid == null) {
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3_UUID.ordinal()] = serviceIntefacePointUuid;
        }

        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT3.ordinal()];

        if (StringUtils.hasText(serviceIntefacePointFdn) && !serviceIntefacePointFdn.equalsIgnoreCase("findsip")) {
            String tpDirection = (String) attributes[ConnectivityServiceColumns.src2Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.src2_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRC2ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.srcnode2userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SRCNODE2NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SRC2PTPID.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.src2_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));

            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // A null tributary slot plus an OTU type without OTUC means no ODU constraint is built
            // for this end point.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("A2_Timeslot_Map") : null;

            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SRC2_REL_TIME_SLOT.ordinal()];

            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            if (effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }

            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, tapiPhotonicMediaApplicationIdentifier, connectionId, connectionCache, lineModeProfileDataCache);
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;

            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate,
                    adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid,
                    tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache,
                    spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache,
                    aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache,
                    eneCtpId, lineModeProfileDataCache, connectionParameters);
        }
        return null;
    }

    /**
     * Prepares the connectivity service end point for sink1 terminations.
     * If the SIP UUID is "findsip", the SIP FDN and UUID are resolved through the caches.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint2(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String, String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {
        // Reads the sink1 columns; time slots come from Z1_Timeslot_Map.
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2_UUID.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.sink1ptpnativename.ordinal()];
        String neid = (String) attributes[ConnectivityServiceColumns.sinkNodeid1.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.sink1tpslotinfo.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.sink1tpOtsiList.ordinal()];
        String effectiveRate = (String) attributes[ConnectivityServiceColumns.sink1EFFECTIVERATE.ordinal()];
        String connectionRate = (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(
                    neid,
                    tpSlotinfo,
                    otsilist,
                    ptpnativename,
                    connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate));
            if (!StringUtils.hasText(sipFDN)) {
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()] = null;
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()] = sipFDN;

            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if (serviceIntefacePointUuid == null) {
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2_UUID.ordinal()] = serviceIntefacePointUuid;
        }

        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT2.ordinal()];

        if (StringUtils.hasText(serviceIntefacePointFdn) && !serviceIntefacePointFdn.equalsIgnoreCase("findsip")) {
            String tpDirection = (String) attributes[ConnectivityServiceColumns.sink1Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.sink1_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SINK1ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.sinknode1userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SINKNODE1NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SINK1PTPID.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.sink1_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];

            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SINK1_REL_TIME_SLOT.ordinal()];

            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // For any layer protocol other than ODU, tributarySlot stays null whatever the cache
            // holds.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("Z1_Timeslot_Map") : null;
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";

            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            if (effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }

            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, tapiPhotonicMediaApplicationIdentifier, connectionId, connectionCache, lineModeProfileDataCache);
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate,
                    adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid,
                    tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache,
                    spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache,
                    aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache,
                    eneCtpId, lineModeProfileDataCache, connectionParameters);
        }
        return null;
    }

    /**
     * Prepares the connectivity service end point for src1 terminations.
     * If the SIP UUID is "findsip", the SIP FDN and UUID are resolved through the caches.
     */
    private TapiConnectivityConnectivityServiceEndPoint prepareEndPoint1(Object[] attributes,
                                                                         Map<String, Map<String, String>> tpCache,
                                                                         Map<String, Map<String, String>> connectionCache,
                                                                         Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
                                                                         String spectrumWidth,
                                                                         TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
                                                                         String connectionName,
                                                                         Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
                                                                         TapiObjectDepthEnumType aInDepthEnum,
                                                                         Map<String,String> lTpLayerRateMap,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache,
                                                                         Map<String, String> sipFdnUuidCache,
                                                                         Map<String, TapiCepRefWrapper> cepCache) {

        // All values come from the src1 column group; the service-level connection rate and
        // effective rate are passed along to choose the layer rate for a derived FDN.
        String serviceIntefacePointUuid = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1_UUID.ordinal()];
        String ptpnativename = (String) attributes[ConnectivityServiceColumns.src1ptpnativename.ordinal()];
        String srcneid = (String) attributes[ConnectivityServiceColumns.srcNodeid1.ordinal()];
        String tpSlotinfo = (String) attributes[ConnectivityServiceColumns.src1tpslotinfo.ordinal()];
        String otsilist = (String) attributes[ConnectivityServiceColumns.src1tpOtsiList.ordinal()];
        String effectiveRate=(String)attributes[ConnectivityServiceColumns.src1EFFECTIVERATE.ordinal()];
        String connectionRate = (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
        String connectionEffectiverate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

        // A UUID of "findsip" (any case) means the SIP must be derived: its FDN is built from node
        // id, slot info, OTSi list, PTP native name and the layer rate that getLayerRate selects.
        if (serviceIntefacePointUuid != null && serviceIntefacePointUuid.equalsIgnoreCase("findsip")) {
            String sipFDN = connServiceUtil.buildCSEPFDN(
                    srcneid,
                    tpSlotinfo,
                    otsilist,
                    ptpnativename,
                    connServiceUtil.getLayerRate(effectiveRate, connectionEffectiverate, connectionRate)
            );
            // An empty FDN is written back as null, so the FDN comparisons in prepareEndPointsList
            // see no SIP for this end point.
            if (!StringUtils.hasText(sipFDN)) {
                attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()] = null;
                return null;
            }

            // The resolved FDN and UUID go into the attribute array that the other steps also
            // read. If sipFdnUuidCache has no UUID for the FDN, the FDN stays written but the end
            // point is dropped.
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()] = sipFDN;

            serviceIntefacePointUuid = sipFdnUuidCache.get(sipFDN);
            if (serviceIntefacePointUuid == null) {
                return null;
            }
            attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1_UUID.ordinal()] = serviceIntefacePointUuid;
        }

        String serviceIntefacePointFdn = (String) attributes[ConnectivityServiceColumns.SERVICEINTERFACEPOINT1.ordinal()];

        // No end point is built when the FDN is empty or is still the "findsip" marker.
        if (StringUtils.hasText(serviceIntefacePointFdn) && !serviceIntefacePointFdn.equalsIgnoreCase("findsip")) {

            String tpDirection = (String) attributes[ConnectivityServiceColumns.src1Tpdirection.ordinal()];
            String tpPortRole = (String) attributes[ConnectivityServiceColumns.src1_portrole.ordinal()];
            BigDecimal ctpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()];
            BigDecimal eneCtpId = (BigDecimal) attributes[ConnectivityServiceColumns.SRC1ENETPID.ordinal()];
            String userlabel = (String) attributes[ConnectivityServiceColumns.srcnode1userlabel.ordinal()];
            BigDecimal nnetype = (BigDecimal) attributes[ConnectivityServiceColumns.SRCNODE1NNETYPE.ordinal()];
            BigDecimal ptpid = (BigDecimal) attributes[ConnectivityServiceColumns.SRC1PTPID.ordinal()];
            String tributaryPortNumber = (String) attributes[ConnectivityServiceColumns.SRC1_REL_TIME_SLOT.ordinal()];
            String adminState = (String) attributes[ConnectivityServiceColumns.src1_admin_state.ordinal()];
            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];

            Map<String, String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
            String layerProtocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
            // A1_Timeslot_Map is this end point's entry; prepareEndPoint3, 2 and 4 read A2, Z1 and
            // Z2. Without connection parameters otuType is "", so no ODUCn pac can be built.
            String tributarySlot = "ODU".equals(layerProtocol) && connectionParameters != null ? connectionParameters.get("A1_Timeslot_Map") : null;
            String otuType = connectionParameters != null ? connectionParameters.get("otutype") : "";

            // The OTSi-A spec is looked up by the plain TP id, for example BigDecimal 1E+3 gives
            // "1000". An OTSIGTUNNEL end point with no cached spec still gets an empty one, so an
            // application identifier and OTSi config can be built; a null effectiveRate throws
            // here.
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = photoMediaEndPointCacheMap.get(ctpId.toPlainString());
            if (effectiveRate.equalsIgnoreCase("OTSIGTUNNEL") && null == tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec) {
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();
            }

            // May write waveShape, phaseEncoding and waveAndphaseEncodingApplicable into
            // connectionParameters; prepareWaveShapeAndPhaseEncoding reads them later when the
            // service names are built.
            tapiPhotonicMediaApplicationIdentifier = populateTapiPhotonicMediaApplicationIdentifier(connectionParameters, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, tapiPhotonicMediaApplicationIdentifier, connectionId, connectionCache, lineModeProfileDataCache);
            // The MC and ENE MC specs are also keyed by the CTP id, not by the ENE TP id.
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEndPointCache = mcEndPointCacheMap != null ? mcEndPointCacheMap.get(ctpId.toPlainString()) : null;
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec mcEneEndPointCache = mcEneEndPointCacheMap != null ? mcEneEndPointCacheMap.get(ctpId.toPlainString()) : null;
            return getServiceInterfacePoint(serviceIntefacePointFdn, tpDirection, tpPortRole, effectiveRate,
                    adminState, ctpId, ptpnativename, userlabel, nnetype, ptpid, serviceIntefacePointUuid,
                    tributarySlot, tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, mcEndPointCache,
                    spectrumWidth, tapiPhotonicMediaApplicationIdentifier, connectionName, mcEneEndPointCache,
                    aInDepthEnum, lTpLayerRateMap, attributes, tpCache, tributaryPortNumber, otuType, cepCache,
                    eneCtpId, lineModeProfileDataCache, connectionParameters);
        }

        return null;
    }

	/**
	 * Builds one end point from a resolved SIP, or returns null when the SIP UUID is null. It sets
	 * the SIP reference, local id, names, CEP reference, layer protocol, qualifier, direction and
	 * states, then adds layer-protocol constraints for the OTSi-A, MC, ENE MC and ODU specs in
	 * that order, each one appended to the same list.
	 */
	public TapiConnectivityConnectivityServiceEndPoint getServiceInterfacePoint(
			String serviceIntefacePointFdn, String tpDirection, String tpPortRole, String effectiveRate,
			String adminState, BigDecimal ctpId, String ptpnativename, String userlabel, BigDecimal nnetype,
			BigDecimal ptpid, String serviceIntefacePointUuid, String tributarySlot,
			TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,
			TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiPhotonicMediaMcaConnectivityServiceEndPointSpec,
			String spectrumWidth, TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
			String connectionName,
			TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiEneMcConnectivityServiceEndPointSpec,
			TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lTpLayerRateMap, Object[] attributes,
			Map<String, Map<String, String>> tpCache, String tributaryPortNumber, String otuType,
			Map<String, TapiCepRefWrapper> cepCache, BigDecimal eneCtpId,
			Map<String, HashMap<String, String>> lineModeProfileDataCache,
			Map<String, String> connectionParametersCache) {
		TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
		TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint = null;
		List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<>();
		TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		// This connection's tpCache entry maps plain TP ids to "code:value" strings, which
		// populateFecType reads.
		Map<String, String> map = tpCache.get(String.valueOf(connectionId));
		String lineModeProfileId = null;
		// ProfileId decides, through the topology row mapper, whether MC power values are copied.
		if (null != connectionParametersCache && !connectionParametersCache.isEmpty()) {
			lineModeProfileId = connectionParametersCache.get("ProfileId");
		}
		if (serviceIntefacePointUuid != null) {
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				tapiSipRef.serviceInterfacePointUuid(serviceIntefacePointUuid);
			}
			endPoint.setServiceInterfacePoint(tapiSipRef);
			// The local id is the plain CTP id; protection-role assignment matches it against the
			// TP id columns.
			endPoint.setLocalId(ctpId.toPlainString());
			String layerRateName = (String) attributes[ConnectivityServiceColumns.LAYERRATENAME.ordinal()];
			List<TapiCommonNameAndValue> listName = new ArrayList<>();
			// The FEC type is computed at every depth, because the OTU constraint below needs it
			// even when no FEC_TYPE name is produced.
			String fecType = populateFecType(ctpId, lineModeProfileDataCache, connectionParametersCache, map,
					layerRateName);
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
				tapiCommonNameAndValue.setValueName("CSEP_NAME");
				// CSEP_NAME is "userlabel:ptpnativename"; a null label or name throws in concat,
				// and prepareEndPoint then drops the end point.
				tapiCommonNameAndValue.setValue(userlabel.concat(":").concat(ptpnativename));
				listName.add(tapiCommonNameAndValue);
				// FEC_TYPE appears only when the layer rate name is exactly DSR, with USE_NE_VALUE
				// when no FEC type was found.
				if ("DSR".equals(layerRateName)) {
					TapiCommonNameAndValue tapiCommonNameAndValueFec = new TapiCommonNameAndValue();
					tapiCommonNameAndValueFec.setValueName("FEC_TYPE");
					if (!StringUtils.hasText(fecType)) {
						tapiCommonNameAndValueFec.setValue("USE_NE_VALUE");
					} else {
						tapiCommonNameAndValueFec.setValue(fecType);
					}
					listName.add(tapiCommonNameAndValueFec);
				}
			}
			endPoint.setName(listName);

			String cepTpId = ctpId.toString();
			// When the node's NNE type is 2 and an ENE TP id exists, the CEP is looked up by the
			// ENE TP id; for example ctpId 100 and eneCtpId 200 look up "200".
			if (nnetype != null && nnetype.intValue() == 2 && eneCtpId != null) {
				cepTpId = eneCtpId.toString();
			}
			List<TapiConnectivityConnectionEndPointRef> cepRefs = new ArrayList<>();
			// A CEP missing from cepCache leaves the end point with an empty reference list rather
			// than failing.
			TapiConnectivityConnectionEndPointRef cepRef = abstractConnectionDetailsExtractor
					.getCepRefFromWrapperMap(cepTpId, (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()], cepCache);
			if (cepRef != null) {
				cepRefs.add(cepRef);
			}
			endPoint.setConnectionEndPoint(cepRefs);
			// The FDN's second ':' field gives the layer: any ODU prefix maps to DIGITAL_OTN, and
			// any other value must be a TapiCommonLayerProtocolName constant or valueOf throws. An
			// FDN without ':' throws ArrayIndexOutOfBoundsException. For example "a:ODU2:b" gives
			// DIGITAL_OTN.
			String[] splipValues = serviceIntefacePointFdn.split(":");
			if (splipValues[1].startsWith("ODU")) {
				endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
			} else {
				endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
			}
			// Port role wins over TP direction when it is present; the mapped text must be a valid
			// TapiCommonDirection value or fromValue fails.
			EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
			if (tpPortRole != null) {
				endPoint.setDirection(TapiCommonDirection.fromValue(
						enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, tpPortRole).toString()));
			} else {
				endPoint
						.setDirection(TapiCommonDirection.fromValue(enumValueMapper
						.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, tpDirection).toString()));
			}

			String lCSLayerProtocolName = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
			String lEndPointEffectiveRate = effectiveRate;

			// A DSR service on a non-DSR end point takes the service's layer protocol and effective rate.
			if (lCSLayerProtocolName.equals("DSR") && !splipValues[1].equals("DSR")) {
				endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
				lEndPointEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];
			}

			// The qualifier uses the end point's layer protocol after any DSR override, so a DSR
			// service on an ODU end point gets a DSR qualifier.
			if (StringUtils.hasText(lEndPointEffectiveRate)) {
				String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
						endPoint.getLayerProtocolName().toString());
				if (StringUtils.hasText(supportedQualifier)) {
					endPoint.setLayerProtocolQualifier(supportedQualifier);
				}
			}

			// Both the administrative and the operational state are mapped from the same
			// adminState column of this end point.
			enumValueMapper = new TapiCommonAdminStateMapper();
			endPoint.setAdministrativeState(TapiCommonAdministrativeState.fromValue(
					enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).toString()));
			enumValueMapper = new TapiOperationalStateMapper();
			endPoint.setOperationalState(TapiCommonOperationalState.fromValue(
					enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).toString()));
			enumValueMapper = new TapiLifecycleStateMapper();
			// Lifecycle state and port role are fixed values, whatever the columns hold.
			endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
			endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
			// With an OTSi-A spec, the first one or two OTSi configs get the connection name and
			// application identifier; this changes the cached spec object itself. Two constraints
			// follow: the depth-trimmed OTSi-A spec and an OTU spec carrying the FEC type.
			if (tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec != null) {
				if (tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig() != null
						&& !tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().isEmpty()) {

					List<TapiCommonNameAndValue> lOtsiaSpecNameValueList = new ArrayList<TapiCommonNameAndValue>();
					lOtsiaSpecNameValueList.add(populateNameValue("OTSI_CONN_NAME", connectionName, aInDepthEnum));
					tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0)
							.setName(lOtsiaSpecNameValueList);
					tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0)
							.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);

					// Only configs 0 and 1 are named; a spec with three or more configs leaves the
					// rest as they were.
					if (tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().size() == 2) {
						lOtsiaSpecNameValueList = new ArrayList<TapiCommonNameAndValue>();
						lOtsiaSpecNameValueList.add(populateNameValue("OTSI_CONN_NAME", connectionName, aInDepthEnum));
						tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(1)
								.setName(lOtsiaSpecNameValueList);
						tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(1)
								.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);
					}
				}

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtsiaConnectivityServiceEndPointSpec(
						getLayeredOtsiaConnSrvEpSpec(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,
								aInDepthEnum));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtsiaConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}

				// The capacity comes from spectrumwidth; the MC blocks below set the same value
				// again when they apply.
				endPoint.setCapacity(populateCapacity(spectrumWidth, aInDepthEnum));

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				// populateOtuCsepSpec returns null at depth 1 or below, and then no OTU constraint
				// is added.
				connectivityserviceendpointLayerProtocolConstraint.setOtuConnectivityServiceEndPointSpec(
						populateOtuCsepSpec(fecType, aInDepthEnum));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtuConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}
			}
			// The MC name is built at DEPTH_DEFAULT rather than at the requested depth; depth
			// trimming of the spec happens in getLayeredMcaConnSrvEpSpec.
			if (tapiPhotonicMediaMcaConnectivityServiceEndPointSpec != null
					&& tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac() != null
					&& !tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac()
							.isEmpty()) {
				tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac().get(0)
						.setName(populateName("MCA_CONN_NAME", connectionName, TapiObjectDepthEnumType.DEPTH_DEFAULT));

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtsiMcgConnectivityServiceEndPointSpec(
						getLayeredMcaConnSrvEpSpec(tapiPhotonicMediaMcaConnectivityServiceEndPointSpec, aInDepthEnum,
								lineModeProfileId));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtsiMcgConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}

				endPoint.setCapacity(populateCapacity(spectrumWidth, aInDepthEnum));
			}
			// The ENE MC spec gets the same naming, trimming and capacity as the MC spec, as a
			// further constraint on the same list.
			if (tapiEneMcConnectivityServiceEndPointSpec != null
					&& tapiEneMcConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac() != null
					&& !tapiEneMcConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac().isEmpty()) {
				tapiEneMcConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac().get(0)
						.setName(populateName("MCA_CONN_NAME", connectionName, TapiObjectDepthEnumType.DEPTH_DEFAULT));

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtsiMcgConnectivityServiceEndPointSpec(
						getLayeredMcaConnSrvEpSpec(tapiEneMcConnectivityServiceEndPointSpec, aInDepthEnum, lineModeProfileId));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtsiMcgConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}

				endPoint.setCapacity(populateCapacity(spectrumWidth, aInDepthEnum));
			}
			// An ODU constraint is tried when time slots exist or an OTU type is known; the
			// builder can still return null, for example for an OTUCni type, and then nothing is
			// added.
			if (tributarySlot != null || StringUtils.hasText(otuType)) {
				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOduConnectivityServiceEndPointSpec(
						prepareTapiOduOduConnectivityServiceEndPointSpec(tributarySlot, tributaryPortNumber,
								otuType));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOduConnectivityServiceEndPointSpec() != null) {
					connectivityserviceendpointLayerProtocolConstraint
							.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
					// A spec holding only an ODUCn pac gets the qualifier for ODUC; otherwise the
					// end point's own qualifier is reused when one exists.
					if (isOduCnCsepTtpPac(connectivityserviceendpointLayerProtocolConstraint)) {
						String supportedQualifier = tapiConnectionUtil.getSupportedQualifier("ODUC", "DIGITAL_OTN");
						if (StringUtils.hasText(supportedQualifier)) {
							connectivityserviceendpointLayerProtocolConstraint
									.setLayerProtocolQualifier(supportedQualifier);
						}
					} else if (endPoint.getLayerProtocolQualifier() != null) {
						connectivityserviceendpointLayerProtocolConstraint
								.setLayerProtocolQualifier(endPoint.getLayerProtocolQualifier());
					}
					connectivityserviceendpointLayerProtocolConstraintList
							.add(connectivityserviceendpointLayerProtocolConstraint);
					endPoint.setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
				}
			}
		} else {
			return null;
		}
		return endPoint;
	}

	/**
	 * Returns an OTU spec whose proprietary FEC type is the given value, or USE_NE_VALUE for null
	 * or empty; at depth 1 or below it returns null.
	 */
	public TapiDigitalOtnOtuConnectivityServiceEndPointSpec populateOtuCsepSpec(String fecType,
			TapiObjectDepthEnumType aInDepthEnum) {
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuCsepSpec = new TapiDigitalOtnOtuConnectivityServiceEndPointSpec();
			TapiDigitalOtnOtuCsepTtpPac otuCsepTtpPac = new TapiDigitalOtnOtuCsepTtpPac();
			TapiDigitalOtnFecType otnFecType = new TapiDigitalOtnFecType();
			otnFecType.setProprietaryFecType(fecType == null || fecType.isEmpty() ? "USE_NE_VALUE" : fecType);
			otuCsepTtpPac.setFecType(otnFecType);
			otuCsepSpec.setOtuCsepTtpPac(otuCsepTtpPac);
			return otuCsepSpec;
		}
		return null;
	}

	/**
	 * Checks whether the ODU spec of the constraint carries an ODUCn TTP pac with a number of ODUC
	 * and no ODU CTP pac.
	 *
	 * @param lpc layer protocol constraint holding an ODU connectivity service end point spec
	 * @return boolean
	 */
	public boolean isOduCnCsepTtpPac(
			TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc) {
		// The ODU spec must be non-null; the only caller checks it before calling.
		return null != lpc.getOduConnectivityServiceEndPointSpec().getOduCnCsepTtpPac()
				&& null != lpc.getOduConnectivityServiceEndPointSpec().getOduCnCsepTtpPac().getNumberOfOduC()
				&& null == lpc.getOduConnectivityServiceEndPointSpec().getOduCsepCtpPac();
	}

	/**
	 * Returns the FEC type for a CTP. It first reads the tpCache entry under the plain CTP id:
	 * "421:ABC" gives "ABC", while "421:null", "421:" or "300:ABC" give "". For OTSIGTUNNEL layer
	 * rates the line mode profile's FECTYPE then replaces that value, and becomes null when the
	 * profile has no FECTYPE.
	 */
	private String populateFecType(BigDecimal ctpId, Map<String, HashMap<String, String>> lineModeProfileDataCache,
								 Map<String, String> connectionParametersCache, Map<String, String> map,
								 String layerRateName) {
		String fecType = "";
		if (null != map && !map.isEmpty()) {
			String tpidFecType = map.get(ctpId.toPlainString());
			if (StringUtils.hasText(tpidFecType)) {
				String[] arr = tpidFecType.split(":");
				if (null != arr && StringUtils.hasText(arr[0]) && arr[0].equals("421") && arr.length > 1
						&& StringUtils.hasText(arr[1]) && !"null".equals(arr[1])) {
					fecType = arr[1];
				}
			}
		}
		// The profile lookup is skipped without connection parameters, an iProfileId or a cached
		// profile, keeping the tpCache value.
		if ("OTSIGTUNNEL".equals(layerRateName) && connectionParametersCache != null) {
			String iProfileId = connectionParametersCache.get("iProfileId");
			if (lineModeProfileDataCache != null && iProfileId != null) {
				Map<String, String> innerMap = lineModeProfileDataCache.get(iProfileId);
				if (innerMap != null) {
					fecType = innerMap.get("FECTYPE");
				}
			}
		}
		return fecType;
	}

    /**
     * Builds the end-point capacity from spectrumwidth: null for empty or "0", an empty capacity
     * at depth 1, an empty total size at depth 2, and the width in MHz above depth 2, so "75"
     * gives 75 MHz. A non-numeric width throws NumberFormatException.
     */
    private TapiCommonCapacity populateCapacity(String spectrumWidth,
		    TapiObjectDepthEnumType depthEnum) {
	if (StringUtils.hasText(spectrumWidth) && !"0".equals(spectrumWidth)) {
	    TapiCommonCapacity capacity = new TapiCommonCapacity();
	    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
		TapiCommonCapacityValue totalSize = new TapiCommonCapacityValue();
		if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
		    totalSize.setUnit(TapiCapacityUnit.CAPACITY_UNIT_MHz);
		    totalSize.setValue(new BigDecimal(spectrumWidth));
		}
		capacity.setTotalSize(totalSize);
	    }
	    return capacity;
	} else {
	    return null;
	}
    }

    /**
     * Marks the service POINT_TO_POINT when it has two or more end points and a connectivity
     * constraint already exists; without one nothing is created. The end point list must be
     * non-null, which prepareEndPointsList ensures.
     */
    private void prepareServiceType(final TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService) {
	int connectionCount = tapiConnectivityService.getEndPoint().size();
	TapiConnectivityConnectivityConstraint connectivityConstraint = null;
	if (tapiConnectivityService.getConnectivityConstraint() != null) {
	    connectivityConstraint = tapiConnectivityService.getConnectivityConstraint();
	    if (connectionCount >= 2) {
		connectivityConstraint.setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);
	    }
	}
	tapiConnectivityService.setConnectivityConstraint(connectivityConstraint);
    }

    /**
     * Maps the protection type ordinal to a fault-condition string: SNC_I gives inherent, SNC_N
     * non-intrusive, SNC_NC non-intrusive client, and every other type null. A null or non-numeric
     * protectionType throws.
     */
    private void prepareFaultConditionDetermination(TapiConnectivityResilienceConstraint resilienceConstraint,
		    String protectionType) {
	TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(protectionType));
	String faultConditionDetermination = null;
	switch (value) {
	    case SNC_I:
		faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_INHERENT.toString();
		break;
	    case SNC_N:
		faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE.toString();
		break;
	    case SNC_NC:
		faultConditionDetermination = TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT.toString();
		break;
	    default:
		faultConditionDetermination = null;
		break;
	}
	resilienceConstraint.setFaultConditionDetermination(faultConditionDetermination);
    }

    /**
     * Chooses the TAPI protection type from DEFAULTREROUTING ("1" dynamic, "2" pre-computed
     * restoration) combined with PROTECTIONTYPE, and the reversion mode from DEFAULTREVERSIONMODE
     * ("1" non-revertive, "2" or "3" revertive). It then sets the resilience type, trimmed by
     * depth, and may clear wait-to-revert.
     */
    private void updateAsonAttributes(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
		    Object[] attributes, TapiObjectDepthEnumType depthEnum, String reversionMode,
		    TapiConnectivityResilienceConstraint resilienceConstraint) {
	String defaultrerouting = (String)attributes[ConnectivityServiceColumns.DEFAULTREROUTING.ordinal()];
	String nfmtProtection = (String)attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
	String reversion = (String)attributes[ConnectivityServiceColumns.DEFAULTREVERSIONMODE.ordinal()];
	boolean isDynamicRestoration = (defaultrerouting != null && defaultrerouting.equals("1"));
	boolean isPrecomputedRestoration = (defaultrerouting != null && defaultrerouting.equals("2"));
	boolean isNoRestoration = (defaultrerouting != null && defaultrerouting.equals("0"));
	// Any protection type other than null, "0" or "1" counts as protected in the combinations
	// below.
	boolean isNfmtProtectionEnabled = (nfmtProtection != null && !nfmtProtection.equals("0") && !nfmtProtection.equals("1"));
	logger.debug("updateAsonAttributes, defaultrerouting = {}", defaultrerouting);

	TapiTopologyProtectionType protectionType = null;

	// For example rerouting "1" with protection "5" gives
	// ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION, while rerouting "0" with protection "1"
	// matches no branch and ends as NO_PROTECTION.
	if (isDynamicRestoration && isNfmtProtectionEnabled) {
	    protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
	    // A non-revertive mode also clears any wait-to-revert set in mapAttributes; a revertive
	    // mode keeps it.
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else if (isDynamicRestoration) {
	    protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else if (isPrecomputedRestoration && isNfmtProtectionEnabled) {
	    protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else if (isPrecomputedRestoration) {
	    protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else {
	    // For plain 1+1 protection the column value is tried first; only when it left no mode does
	    // the cached reversion text decide: ENABLE/ENABLED gives revertive, DISABLE/DISABLED
	    // non-revertive with wait-to-revert cleared.
	    if(isNfmtProtectionEnabled){
		protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
		if(reversion != null && reversion.equals("1")){
		    resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		}else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		    resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		if(resilienceConstraint.getReversionMode() == null) {
		    if(reversionMode != null && (reversionMode.equalsIgnoreCase("ENABLE") || reversionMode.equalsIgnoreCase("ENABLED"))){
			resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		    }else if(reversionMode != null && (reversionMode.equalsIgnoreCase("DISABLE") || reversionMode.equalsIgnoreCase("DISABLED"))){
			resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			resilienceConstraint.setWaitToRevertTime(null);
		    }
		}
	    }
	}
	// Above depth 1 the protection type is set, with PER_DOMAIN_RESTORATION for the four
	// restoration variants and NA otherwise or when the rerouting column is null; at depth 1 the
	// resilience type stays empty.
	if(protectionType != null){
	    TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
	    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
	        tapiTopologyResilienceType.setProtectionType(protectionType);
	        if(defaultrerouting != null) {
	            switch (protectionType) {
	                case NO_PROTECTION:
	                case ONE_PLUS_ONE_PROTECTION:
	                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	                    break;
	                case DYNAMIC_RESTORATION:
	                case PRE_COMPUTED_RESTORATION:
	                case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION:
	                case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION:
	                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
	                    break;
	                default:
	                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	                    break;
	            }
	        } else {
	            tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	        }
	    }
	    resilienceConstraint.setResilienceType(tapiTopologyResilienceType);
	}else{
	    TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
	    if(depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
	        tapiTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
	        tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	    }
	    resilienceConstraint.setResilienceType(tapiTopologyResilienceType);
	}
	// Wait-to-revert is cleared when no reversion mode was set and any end point lacks a
	// protection role; with no end points it is kept.
	for (TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint : tapiConnectivityService.getEndPoint()) {
	    if (tapiConnectivityConnectivityServiceEndPoint.getProtectionRole() == null &&
                    resilienceConstraint.getReversionMode() == null) {
		resilienceConstraint.setWaitToRevertTime(null);
	    }
	}
	tapiConnectivityService.setResilienceConstraint(resilienceConstraint);
    }//updateAsonAttributes ends

    /**
     * Sets the requested capacity on the service's connectivity constraint, creating one if
     * needed. A rate found in tapiCapacityRateProperties gives value and unit; ODUFLEX and
     * FlexClientRate otherwise use the tributary slot count. A null effective rate leaves the
     * service without a connectivity constraint.
     */
    private void prepareCapacity(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
		    Object[] attributes,TapiObjectDepthEnumType depthEnum, Map<String,Map<String, String>> connectionCache) {

	TapiConnectivityConnectivityConstraint connectivityConstraint = tapiConnectivityService.getConnectivityConstraint() == null ? new TapiConnectivityConnectivityConstraint() : tapiConnectivityService.getConnectivityConstraint();

	String connEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];
	if (connEffectiveRate != null) {
	    String capacity = tapiCapacityRateProperties.get(connEffectiveRate);
	    if (capacity != null) {
		// For example a property "10_X" gives the value 10 and the unit that
		// TapiCapacityUnit.getEnumValue returns for "X"; above depth 2 a value without "_" throws
		// at splitValues[1].
		String[] splitValues = capacity.split("_");
		TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
		if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
		    TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
		    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
			capcityValue.setValue(new BigDecimal(splitValues[0]));
			capcityValue.setUnit(TapiCapacityUnit.getEnumValue(splitValues[1]));
		    }
		    tapiCommonCapacity.setTotalSize(capcityValue);
		}
		connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
	    } else {
		if ("ODUFLEX".equalsIgnoreCase(connEffectiveRate) || "FlexClientRate".equalsIgnoreCase(connEffectiveRate)) {
		    String bandwidth = (String) attributes[ConnectivityServiceColumns.tscount.ordinal()];
		    if (StringUtils.hasText(bandwidth)) {
			BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
			// Needs an entry for this connection in connectionCache, or get throws and the record
			// is dropped. The rate is in kbps: 1,250,000 per slot, or 5,000,000 when
			// is5gtributarysize is "true", so tscount "4" gives 5,000,000 or 20,000,000.
			Map<String,String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
			String isTributarySize = connectionParameters.get("is5gtributarysize");
			int slotSize = 1250000;
			if (StringUtils.hasText(isTributarySize) && isTributarySize.equals("true"))
			    slotSize = 5000000;
			TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
			if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			    TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
			    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
				capcityValue.setValue(new BigDecimal(Integer.parseInt(bandwidth) * slotSize));
				capcityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
			    }
			    tapiCommonCapacity.setTotalSize(capcityValue);
			}
			connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
		    }
		}
	    }
	    tapiConnectivityService.setConnectivityConstraint(connectivityConstraint);
	}
    }

    /**
     * Maps the admin, operational, lifecycle and direction columns to TAPI enums through the
     * mappers; each mapped value must match an enum constant name or valueOf throws and the record
     * is dropped.
     */
    private void prepareStatesForConnectivityService(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
		    Object[] attributes) {
	EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
	String adminState = (String) attributes[ConnectivityServiceColumns.ADMIN_STATE.ordinal()];
	tapiConnectivityService.setAdministrativeState(TapiCommonAdministrativeState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, adminState).toString()));
	String operationalStatus = getOperationalStatusCode(attributes);
	enumValueMapper = new TapiOperationalStateMapper();
	tapiConnectivityService.setOperationalState(TapiCommonOperationalState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, operationalStatus).toString()));
	enumValueMapper = new TapiLifecycleStateMapper();
	String lifeCycleState = (String) attributes[ConnectivityServiceColumns.LIFECYCLE_STATE.ordinal()];
	// A comma-separated lifecycle column uses its first entry, so "2,5" maps "2"; a single value
	// is mapped as it is; an empty column leaves the lifecycle unset.
	if (StringUtils.hasText(lifeCycleState)) {
	    List<String> lifeCycleStateList = Arrays.asList(lifeCycleState.split(","));
	    if (lifeCycleStateList != null && lifeCycleStateList.size() > 1 ) {
	        String lifeCyclevalue = lifeCycleStateList.get(0);
	        if (lifeCyclevalue != null) {
	            tapiConnectivityService.setLifecycleState(TapiCommonLifecycleState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, lifeCyclevalue).toString()));
            }
    	    } else {
	        tapiConnectivityService.setLifecycleState(TapiCommonLifecycleState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, lifeCycleState).toString()));
    	    }
	}
	// The direction column must map to a TapiCommonForwardingDirection constant name.
	String direction = (String) attributes[ConnectivityServiceColumns.CONNECTIONDIRECTION.ordinal()];
	enumValueMapper = new TapiDirectionMapper();
	tapiConnectivityService.setDirection(TapiCommonForwardingDirection.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, direction).toString()));
    }

    /**
     * Returns "0" or "1" for the operational-state mapper. For connection states "8" and "9",
     * OPERATIONAL_STATE decides: null, "0" or "2" give "0" and any other value "1". Every other
     * connection state gives "1", and a null connection state throws.
     */
    private String getOperationalStatusCode(Object[] attributes) {
	String operationalState = null;
	String connectionState = (String) attributes[ConnectivityServiceColumns.connectionstate.ordinal()];
	if (connectionState.equals("8") || connectionState.equals("9")) {
	    String opState = (String) attributes[ConnectivityServiceColumns.OPERATIONAL_STATE.ordinal()];
	    if (opState == null || opState.equals("0") || opState.equals("2")) {
		operationalState = "0";
	    } else {
		operationalState = "1";
	    }
	} else {
	    operationalState = "1";
	}
	return operationalState;
    }

    /**
     * Collects the service's name/value pairs, all only above depth 1, in the order of the calls
     * below. Pairs that depend on connection parameters are left out when the cache has no entry
     * for this connection.
     */
    private List<TapiCommonNameAndValue> prepareNameListForConnectivityService(final Object[] attributes,
                                                                               final Map<String, Map<String, String>> connectionParametersCache,
                                                                               final TapiObjectDepthEnumType aInDepthEnum,
                                                                               Map<String, HashMap<String, String>> lineModeProfileDataCache, final Set<String> lAsonConnectionListSet) {

        List<TapiCommonNameAndValue> names = new ArrayList<>();
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiCommonNameAndValue connectionName = new TapiCommonNameAndValue();
            connectionName.setValueName("SERVICE_NAME");
            connectionName.setValue((String) attributes[ConnectivityServiceColumns.connectionname.ordinal()]);
            names.add(connectionName);

            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
            // map is null when the connection has no cached parameters; each helper that reads it
            // checks for null first.
            Map<String, String> map = connectionParametersCache.get(String.valueOf(connectionId));

            prepareConnectionIdAndConnectionType(attributes, names, connectionId);

            preparePreferredProtectionType(attributes, names);

            prepareConnectionCategoryAndOperationalState(attributes, names);

            prepareNameAndValuePMDetails(names, map);
            prepareNameAndValueWaveKeyDetails(names, map);

            prepareNameAndValueBaudRateCustomProfileLineModeProfile(names, map, lineModeProfileDataCache);

            prepareNameAndValueSliceId(attributes, names);
            prepareWaveShapeAndPhaseEncoding(names, map);
            prepareComputeLatency(attributes, names, map, connectionId);
            prepareOtuType(names, map, connectionId);
            // The numeric path-alarm columns become plain strings, with "" for null, so the
            // helper's hasText checks treat missing values as absent.
            BigDecimal pathAlarmMoveMaxAttempts = (BigDecimal) attributes[ConnectivityServiceColumns.PATHALARMMOVEMAXATTEMPTS.ordinal()];
            BigDecimal pathAlarmMoveHoldOffTime = (BigDecimal) attributes[ConnectivityServiceColumns.PATHALARMMOVEHOLDOFFTIME.ordinal()];
            BigDecimal wdmTrailLayer = (BigDecimal) attributes[ConnectivityServiceColumns.WDMTRAILLAYER.ordinal()];
            BigDecimal transportNtw = (BigDecimal) attributes[ConnectivityServiceColumns.TRANSPORTNTW.ordinal()];
            String pathAlarmMoveMaxAttemptsVal = pathAlarmMoveMaxAttempts != null ? pathAlarmMoveMaxAttempts.toPlainString() : "";
            String pathAlarmMoveHoldOffTimeVal = pathAlarmMoveHoldOffTime != null ? pathAlarmMoveHoldOffTime.toPlainString() : "";
            String wdmTrailLayerVal = wdmTrailLayer != null ? wdmTrailLayer.toPlainString() : "";
            String transportNtwVal = transportNtw != null ? transportNtw.toPlainString() : "";
            prepareNameValueForPathAlarmBasedMovements(pathAlarmMoveMaxAttemptsVal, pathAlarmMoveHoldOffTimeVal, wdmTrailLayerVal, transportNtwVal, names);
            String layerprotocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];

            // These helpers read map without a null check, so they run only when the connection
            // has cached parameters.
            if (map != null) {
                prepareOpenSncp(names, map);

                prepareAsonRouted(names, map, attributes, layerprotocol, connectionId, lAsonConnectionListSet);

                prepareAllowAsonResources(names, map.get("allowAsonResources"));
                prepareLBand(names, map.get("BandSelection"));
                prepareAlarmProfileForCS(names, map.get("isAlarmProfileEnabled"));
            }
            logger.debug(" Inside prepareNameListForConnectivityService. Prepared name-value pair for connection : {}", connectionName.getValue());
        }
        return names;
    }


    /**
     * Adds the path alarm movement max attempts and hold-off time entries.
     */
    public void prepareNameValueForPathAlarmBasedMovements(String pathAlarmMoveMaxAttempts,
                                                           String pathAlarmMoveHoldOffTime, String wdmTrailLayer,
                                                           String transportNtw, List<TapiCommonNameAndValue> names) {
        String pathAlarmMoveMaxAttemptsDisabled = "0";
        // Pairs appear only when both transportNtw and wdmTrailLayer have text, transportNtw is
        // not "1", wdmTrailLayer is not "2" and max attempts has text; hold-off follows unless max
        // attempts is "0". For example attempts "3", hold-off "10", trail "1" and network "2" add
        // both pairs.
        if (StringUtils.hasText(transportNtw) && StringUtils.hasText(wdmTrailLayer)
                && !transportNtw.equals("1") && !wdmTrailLayer.equals("2")
                && StringUtils.hasText(pathAlarmMoveMaxAttempts)) {

            populateTapiCommonNameAndValue(names, pathAlarmMoveMaxAttempts, "PATH_ALARM_MOVEMENT_MAX_ATTEMPT");

            if (!pathAlarmMoveMaxAttempts.equals(pathAlarmMoveMaxAttemptsDisabled)
                    && StringUtils.hasText(pathAlarmMoveHoldOffTime)) {
                populateTapiCommonNameAndValue(names, pathAlarmMoveHoldOffTime, "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME");
            }
        }
    }

    /**
     * Adds the OPEN SNCP value when ASON protection is set.
     */
    private void prepareOpenSncp(final List<TapiCommonNameAndValue> names,
                                 Map<String, String> connmap) {
        String asonProtection = connmap.get("sbnConnParam_ASONprotection");
        // Skipped when ASON protection is empty or "None" in any case; the value is upper-cased,
        // so "yes" becomes "YES".
        if (StringUtils.hasText(asonProtection) && !asonProtection.equalsIgnoreCase("None")) {
            String openSncp = connmap.get("sbnConnParam_OpenSNCP");
            if (StringUtils.hasText(openSncp)) {
                TapiCommonNameAndValue opnSncpNameAndValue = new TapiCommonNameAndValue();
                opnSncpNameAndValue.setValueName("OPEN_SNCP");
                opnSncpNameAndValue.setValue(openSncp.toUpperCase());
                names.add(opnSncpNameAndValue);
            }
        }
    }

    /**
     * Adds PHASE_ENCODING and WAVE_SHAPE only when waveAndphaseEncodingApplicable has text;
     * populateTapiPhotonicMediaApplicationIdentifier may have set that flag to "Yes" while the end
     * points were built.
     */
    private void prepareWaveShapeAndPhaseEncoding(List<TapiCommonNameAndValue> names,
                                                  Map<String, String> map) {
        String waveShape = null;
        String phaseEncoding = null;
        String waveAndphaseEncodingApplicable = null;
        String subSea = null;

        if (map != null) {
            waveShape = map.get("waveShape");
            phaseEncoding = map.get("phaseEncoding");
            waveAndphaseEncodingApplicable = map.get("waveAndphaseEncodingApplicable");
            subSea = map.get("Subsea 1.25GHZ");
        }

        if (StringUtils.hasText(waveAndphaseEncodingApplicable)) {
            if (phaseEncoding != null) {
                populateTapiCommonNameAndValue(names, phaseEncoding, "PHASE_ENCODING");
            }
            if (waveShape != null) {
                populateTapiCommonNameAndValue(names, waveShape, "WAVE_SHAPE");
            }
        }

        // The subsea pair is added with the fixed value "Yes" when the cached value is yes in any
        // case.
        if (subSea != null && "Yes".equalsIgnoreCase(subSea)) {
            populateTapiCommonNameAndValue(names, "Yes", "Subsea 1.25GHZ");
        }
    }

    /**
     * Adds latency pairs for DSR services only; other layers and a connection without cached
     * parameters add nothing.
     */
    private void prepareComputeLatency(Object[] attributes,
                                       List<TapiCommonNameAndValue> names, Map<String, String> map,
                                       BigDecimal connectionId) {
        String layerProtocolName = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
        if (logger.isDebugEnabled()) {
            logger.debug(" prepareComputeLatency : Layer Protocol: {} ", layerProtocolName);
        }
        if (!layerProtocolName.equalsIgnoreCase("DSR")) {
            if (logger.isDebugEnabled()) {
                logger.debug(" Unsupported Layer Protocol for compute latency ...");
            }
            return;
        }

        String lProtectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
        String dmStatus = null;
        String dmValue = null;
        String dmValueProt = null;
        String dmTimeStamp = null;
        if (map != null) {
            dmStatus = map.get("dmStatus");
            dmValue = map.get("dmValue");
            dmValueProt = map.get("dmValueProtection");
            dmTimeStamp = map.get("dmTimestamp");
            if (logger.isDebugEnabled()) {
                logger.debug(" connectionId : {} , \n dmStatus : {}, " +
                                "\n dmValue : {},\n dmValueProt : {},\n dmTimestamp : {}, \n lProtectionType :{}",
                        connectionId, dmStatus, dmValue, dmValueProt, dmTimeStamp, lProtectionType);
            }

            // LATENCY_STATUS is the dmStatus text; the timestamp pair is added only for SUCCESS in
            // any case.
            if (StringUtils.hasText(dmStatus)) {
                populateTapiCommonNameAndValue(names, dmStatus, "LATENCY_STATUS");
                if (StringUtils.hasText(dmTimeStamp) && dmStatus.equalsIgnoreCase("SUCCESS")) {
                    // Convert the "dmTimestamp" value from unix seconds to a UTC date time
                    SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
                    lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // The timestamp is in seconds and Date takes milliseconds; "0" formats as
                    // 1970-01-01T00:00:00.00Z. A non-numeric value throws and drops the record.
                    Date lDate = new Date(Long.parseLong(dmTimeStamp) * 1000);
                    dmTimeStamp = lSimpleDateFormat.format(lDate);
                    populateTapiCommonNameAndValue(names, dmTimeStamp, "LATENCY_TIMESTAMP");
                }
            } else {
                // Populate "NOT COMPUTED" value for LATENCY_STATUS
                populateTapiCommonNameAndValue(names, "NOT COMPUTED", "LATENCY_STATUS");
            }
            if (StringUtils.hasText(dmValue)) {
                // The value gets a " microsec" suffix, so "250" becomes "250 microsec".
                dmValue = dmValue + " microsec";
                populateTapiCommonNameAndValue(names, dmValue, "ACTUAL_LATENCY_WORK");
            }

            // The protection latency is skipped when the protection type is "1"; a null protection
            // type throws here.
            if (!lProtectionType.equals("1")) {
                if (StringUtils.hasText(dmValueProt)) {
                    dmValueProt = dmValueProt + " microsec";
                    populateTapiCommonNameAndValue(names, dmValueProt, "ACTUAL_LATENCY_PROTECTION");
                }
            }
        }
    }

    /**
     * Adds OTU_TYPE from the cached otutype when it has text; the connection id is used only for
     * logging.
     */
    private void prepareOtuType(List<TapiCommonNameAndValue> names,
                                Map<String, String> map, BigDecimal connectionId) {
        if (logger.isDebugEnabled()) {
            logger.debug(" prepareOtuType : entered ");
        }
        String lOtuType = null;
        if (map != null) {
            lOtuType = map.get("otutype");
            if (StringUtils.hasText(lOtuType)) {
                populateTapiCommonNameAndValue(names, lOtuType, "OTU_TYPE");
            }
            if (logger.isDebugEnabled()) {
                logger.debug(" connectionId : {} , \n lOtuType : {}",
                        connectionId, lOtuType);
            }
        }
    }


    /**
     * Adds a pair only for a value with text, so callers may pass null or "" without checking.
     */
    private void populateTapiCommonNameAndValue(List<TapiCommonNameAndValue> names,
                                                String value, String valueName) {
        if (StringUtils.hasText(value)) {
            TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName(valueName);
            tapiCommonNameAndValue.setValue(value);
            names.add(tapiCommonNameAndValue);
        }

    }

    /**
     * Adds WAVE_KEY and possibly WAVE_KEY_TYPE. A configuration containing "UNKEY" (any case)
     * becomes "unkeyed", with type Automatic when it also contains "AUTO" and Manual otherwise; so
     * "AUTO_UNKEY" gives unkeyed/Automatic. Any other configuration is copied as it is.
     */
    private void prepareNameAndValueWaveKeyDetails(final List<TapiCommonNameAndValue> names, final Map<String, String> map) {
        String waveKey = null;
        String waveKeyType = null;
        TapiCommonNameAndValue wvKeyType = null;

        if (map != null) {
            waveKey = map.get("wavekeyConfiguration");
            waveKeyType = map.get("wavekeyType");
        }

        if (waveKey != null) {
            TapiCommonNameAndValue wvKey = new TapiCommonNameAndValue();
            wvKey.setValueName("WAVE_KEY");
            if (waveKey.toUpperCase().contains("UNKEY")) {
                wvKey.setValue("unkeyed");
                names.add(wvKey);

                wvKeyType = new TapiCommonNameAndValue();
                wvKeyType.setValueName("WAVE_KEY_TYPE");
                if (waveKey.toUpperCase().contains("AUTO")) {
                    wvKeyType.setValue("Automatic");
                } else {
                    wvKeyType.setValue("Manual");
                }
                names.add(wvKeyType);
            } else {
                wvKey.setValue(waveKey);
                names.add(wvKey);
            }
        }

        // The cached wavekeyType is used only when no type pair was derived from the
        // configuration.
        if (waveKeyType != null && wvKeyType == null) {
            wvKeyType = new TapiCommonNameAndValue();
            wvKeyType.setValueName("WAVE_KEY_TYPE");
            wvKeyType.setValue(waveKeyType);
            names.add(wvKeyType);
        }
    }

    /**
     * Reads the line mode profile of iProfileId. The base profile id is reported as
     * LINE_MODE_PROFILEID when the connection uses the base profile itself, or when the profile's
     * own id differs from its base, in which case CUSTOM_PROFILEID carries the own id. BAUD_RATE
     * is added whenever the profile has one.
     */
    private void prepareNameAndValueBaudRateCustomProfileLineModeProfile(final List<TapiCommonNameAndValue> names, final Map<String, String> map,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache) {
        String iProfileId = null;
        String baudRate = null;
        String baseProfileId = null;
        String lineModeProfileId = null;

        if (map != null) {
            iProfileId = map.get("iProfileId");
        }

        if (lineModeProfileDataCache != null && iProfileId != null) {
            Map<String, String> innerMap = lineModeProfileDataCache.get(iProfileId);
            if (innerMap != null) {
                baudRate = innerMap.get("BAUD_RATE");
                baseProfileId = innerMap.get("BASE_PROFILE_ID");
                lineModeProfileId = innerMap.get("LINE_MODE_PROFILE_ID");
            }
        }

        // For example iProfileId "7" with base "7" and own id "7" gives one LINE_MODE_PROFILEID
        // "7"; iProfileId "9" with base "7" and own id "9" gives LINE_MODE_PROFILEID "7" and
        // CUSTOM_PROFILEID "9".
        if (baseProfileId != null && iProfileId != null && baseProfileId.equals(iProfileId)) {
            TapiCommonNameAndValue profileId = new TapiCommonNameAndValue();
            profileId.setValueName("LINE_MODE_PROFILEID");
            profileId.setValue(baseProfileId);
            names.add(profileId);
        }

        if (baseProfileId != null && lineModeProfileId != null && !lineModeProfileId.equals(baseProfileId)) {
            TapiCommonNameAndValue profileId = new TapiCommonNameAndValue();
            profileId.setValueName("LINE_MODE_PROFILEID");
            profileId.setValue(baseProfileId);
            names.add(profileId);

            TapiCommonNameAndValue customProfileId = new TapiCommonNameAndValue();
            customProfileId.setValueName("CUSTOM_PROFILEID");
            customProfileId.setValue(lineModeProfileId);
            names.add(customProfileId);
        }

        if (baudRate != null) {
            TapiCommonNameAndValue baudRateId = new TapiCommonNameAndValue();
            baudRateId.setValueName("BAUD_RATE");
            baudRateId.setValue(baudRate);
            names.add(baudRateId);
        }
    }

    /**
     * SLICE_ID is added for any non-null value, including an empty string.
     */
    private void prepareNameAndValueSliceId(final Object[] attributes, final List<TapiCommonNameAndValue> names) {
        String sliceId = (String) attributes[ConnectivityServiceColumns.SLICE_ID.ordinal()];
        if (sliceId != null) {
            TapiCommonNameAndValue tapiCommonNameAndValueSLiceId = new TapiCommonNameAndValue();
            tapiCommonNameAndValueSLiceId.setValueName("SLICE_ID");
            tapiCommonNameAndValueSLiceId.setValue(sliceId);
            names.add(tapiCommonNameAndValueSLiceId);
        }
    }


    /**
     * Sets explicitRoute on the first resiliency route constraint: any non-zero integer text gives
     * true and "0" false. A null column changes nothing, and text that is not an integer throws.
     */
    private void prepareBackupRoute(Object[] attributes, TapiConnectivityResilienceConstraint resilienceConstraint) {
        String backUpRoute = attributes[ConnectivityServiceColumns.BACKUPROUTE.ordinal()] != null ?
                String.valueOf(attributes[ConnectivityServiceColumns.BACKUPROUTE.ordinal()]) : null;
        if (backUpRoute != null) {
            boolean isBackupRouteEnabled = (Integer.valueOf(backUpRoute) != 0);
            List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList = resilienceConstraint.getResiliencyRouteConstraint();
            TapiConnectivityResiliencyRouteConstraint resilienceRouteConstraint;
            // A new resilience constraint has no route list yet, so a one-element list is built;
            // an existing list only has its first entry updated.
            if (resilienceRouteConstraintList == null) {
                resilienceRouteConstraintList = new ArrayList<>();
                resilienceRouteConstraint = new TapiConnectivityResiliencyRouteConstraint();
                TapiPathComputationTopologyConstraint topologyConstraint = new TapiPathComputationTopologyConstraint();
                topologyConstraint.setExplicitRoute(isBackupRouteEnabled);
                resilienceRouteConstraint.setTopologyConstraint(topologyConstraint);
                resilienceRouteConstraintList.add(resilienceRouteConstraint);
            } else {
                resilienceRouteConstraint = resilienceRouteConstraintList.get(0);
                TapiPathComputationTopologyConstraint topologyConstraint = resilienceRouteConstraint.getTopologyConstraint() == null ?
                        new TapiPathComputationTopologyConstraint() :
                        resilienceRouteConstraint.getTopologyConstraint();
                topologyConstraint.setExplicitRoute(isBackupRouteEnabled);
                resilienceRouteConstraint.setTopologyConstraint(topologyConstraint);
            }
            resilienceConstraint.setResiliencyRouteConstraint(resilienceRouteConstraintList);
        }
    }


    // 15-Minute and 24-Hour PM
    private void prepareNameAndValuePMDetails(final List<TapiCommonNameAndValue> names, final Map<String, String> map) {
        // For each period, pairs appear only when the collection type is Enabled or Disabled (any
        // case) and a monitoring value exists. The monitoring pair is always added then, but gets
        // a value only for EndpointsOnly ("End-points only") or All, so any other monitoring value
        // gives a pair without a value.
        String pm15MinEnabled = null;
        String pm15MinMonitor = null;
        String pm24HourEnabled = null;
        String pm24HourMonitor = null;

        if (map != null) {
            pm15MinEnabled = map.get("pm15MinuteCollectionType");
            pm15MinMonitor = map.get("pm15MinuteTPMonitoring");

            pm24HourEnabled = map.get("pm24HourCollectionType");
            pm24HourMonitor = map.get("pm24HourTPMonitoring");
        }
        if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Enabled") && pm15MinMonitor != null) {
            TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
            pm15MinEn.setValueName("PM_15M_ENABLE");
            pm15MinEn.setValue("Enabled");
            names.add(pm15MinEn);

            TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
            pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");

            if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm15MinMonitoring.setValue("End-points only");
            } else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                pm15MinMonitoring.setValue("All");
            }
            names.add(pm15MinMonitoring);

        } else if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Disabled") && pm15MinMonitor != null) {
            TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
            pm15MinEn.setValueName("PM_15M_ENABLE");
            pm15MinEn.setValue("Disabled");
            names.add(pm15MinEn);

            TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
            pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");

            if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm15MinMonitoring.setValue("End-points only");
            } else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                pm15MinMonitoring.setValue("All");
            }
            names.add(pm15MinMonitoring);
        }

        if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Enabled") && pm24HourMonitor != null) {
            TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
            pm24HourEn.setValueName("PM_24H_ENABLE");
            pm24HourEn.setValue("Enabled");
            names.add(pm24HourEn);

            TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
            pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");

            if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm24HourMonitoring.setValue("End-points only");
            } else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                pm24HourMonitoring.setValue("All");
            }
            names.add(pm24HourMonitoring);

        } else if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Disabled") && pm24HourMonitor != null) {
            TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
            pm24HourEn.setValueName("PM_24H_ENABLE");
            pm24HourEn.setValue("Disabled");
            names.add(pm24HourEn);

            TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
            pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");

            if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm24HourMonitoring.setValue("End-points only");
            } else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                pm24HourMonitoring.setValue("All");
            }
            names.add(pm24HourMonitoring);

        }
    }

	/**
	 * Adds preferred-protection-type with the enum name of the protection type ordinal, except for
	 * NA and UN_PROTECTED; a null or non-numeric column throws.
	 */
	private void preparePreferredProtectionType(Object[] attributes, List<TapiCommonNameAndValue> names) {
		TapiCommonNameAndValue prefferedProtectionType = new TapiCommonNameAndValue();
		prefferedProtectionType.setValueName("preferred-protection-type");

		
		  String protectionType = (String)
		 attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
		  TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(protectionType));
		 if (!TapiProtectionType.NA.equals(value) && !TapiProtectionType.UN_PROTECTED.equals(value)) {
			 prefferedProtectionType.setValue(value.name());
			 names.add(prefferedProtectionType);
		 }
		 
	}

	private void prepareConnectionCategoryAndOperationalState(Object[] attributes, List<TapiCommonNameAndValue> names) {
		// only a degraded operational state is reported
		if ((String) attributes[ConnectivityServiceColumns.OPERATIONAL_STATE
				.ordinal()]
				!= null
				&& ((String) attributes[ConnectivityServiceColumns.OPERATIONAL_STATE.ordinal()])
				.equals("2")) {
			TapiCommonNameAndValue operationalState = new TapiCommonNameAndValue();
			operationalState.setValueName("OperationalState");
			operationalState.setValue("Degraded");// 2 for degraded
			names.add(operationalState);
		}
	}
	

	/**
	 * Layer rate names that make CONNECTION_TYPE "physicalLink".
	 */
	private static final String[] PHYSICAL_LINKS = {"OS","OTS","OPS"};

	/**
	 * Adds CONNECTION_ID, the id's string form or "null" when absent, and CONNECTION_TYPE: "path"
	 * when serviceconnection is "1", else "physicalLink" when connectionrate has text and the
	 * layer rate name is OS, OTS or OPS, else "trail".
	 */
	public void prepareConnectionIdAndConnectionType(Object[] attributes, List<TapiCommonNameAndValue> names, BigDecimal connectionId) {
		String connectionRate = (String)attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
		String layerrateName = (String)attributes[ConnectivityServiceColumns.LAYERRATENAME.ordinal()];

		String serviceConnection = (String)attributes[ConnectivityServiceColumns.serviceconnection.ordinal()];

		TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
		tapiCommonNameAndValue.setValueName("CONNECTION_ID");
		tapiCommonNameAndValue.setValue(String.valueOf(connectionId));
		names.add(tapiCommonNameAndValue);

		tapiCommonNameAndValue = new TapiCommonNameAndValue();
		tapiCommonNameAndValue.setValueName("CONNECTION_TYPE");

		if (StringUtils.hasText(serviceConnection) && "1".equals(serviceConnection)) {
			tapiCommonNameAndValue.setValue("path");
		} else if (StringUtils.hasText(connectionRate) &&
				Stream.of(PHYSICAL_LINKS).anyMatch(physicalLinkRate -> physicalLinkRate.equals(layerrateName))) {
			tapiCommonNameAndValue.setValue("physicalLink");
		} else {
			tapiCommonNameAndValue.setValue("trail");
		}
		names.add(tapiCommonNameAndValue);

	}

	public TapiUuidFdnMapperDao getTapiUuidFdnMapperDaoImpl() {
		return tapiUuidFdnMapperDaoImpl;
	}

	public void setTapiUuidFdnMapperDaoImpl(TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl) {
		this.tapiUuidFdnMapperDaoImpl = tapiUuidFdnMapperDaoImpl;
	}

	/**
	 * Picks the WTR key by protection type: "3", "4" and "5" read wtrTime, "18" clientWtrTime,
	 * "17" networkWtrTime, "9" opsawaittorestore; other types or no cached parameters give null.
	 * cachedMap must contain connectionParametersCache, otherwise a NullPointerException drops the
	 * record.
	 */
	private String getWtrFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		String displayProtectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		String wtrTime = null;
		if (connectionParameters != null) {
			if (displayProtectionType.equals("3") || displayProtectionType.equals("4")
					|| displayProtectionType.equals("5")) {
				wtrTime = connectionParameters.get("wtrTime");
			} else if (displayProtectionType.equals("18")) {
				wtrTime = connectionParameters.get("clientWtrTime");
			} else if (displayProtectionType.equals("17")) {
				wtrTime = connectionParameters.get("networkWtrTime");
			} else if (displayProtectionType.equals("9")) {
				wtrTime = connectionParameters.get("opsawaittorestore");
			}
		}
		return wtrTime;
	}

	/**
	 * Counts parameter keys containing "HoldOffTime": with two, the key containing
	 * clientHoldOffTime wins; with one, clientHoldOffTime, then networkHoldOffTime, then
	 * HoldOffTime is tried; any other count gives null. For example networkHoldOffTime=10 and
	 * clientHoldOffTime=20 give "20".
	 */
	private String getHoldOffFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		String holdOfftime = null;
		if (connectionParameters != null) {

			// The count is by substring, so keys such as clientHoldOffTime and networkHoldOffTime
			// both count.
			long count = connectionParameters.keySet().stream().filter(holdOff -> holdOff.contains("HoldOffTime")).count();
			if (count == 2) {
				Optional<Map.Entry<String, String>> ht = connectionParameters.entrySet().stream()
						.filter(entry -> entry.getKey().contains("clientHoldOffTime")).findAny();
				holdOfftime = ht.isPresent() ? ht.get().getValue() : null;
			} else if (count == 1) {
				holdOfftime = connectionParameters.getOrDefault("clientHoldOffTime",
						connectionParameters.getOrDefault("networkHoldOffTime",
								connectionParameters.getOrDefault("HoldOffTime", null)));
			}
		}
		return holdOfftime;
	}

	/**
	 * Picks the reversion key by protection type, the same way as getWtrFromCache: reversionMode,
	 * clientReversionMode, networkReversionMode or opsarevertivemode.
	 */
	private String getReversionFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		String displayProtectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		String reversionMode = null;
		if (connectionParameters != null) {
			if (displayProtectionType.equals("3") || displayProtectionType.equals("4")
					|| displayProtectionType.equals("5")) {
				reversionMode = connectionParameters.get("reversionMode");
			} else if (displayProtectionType.equals("18")) {
				reversionMode = connectionParameters.get("clientReversionMode");
			} else if (displayProtectionType.equals("17")) {
				reversionMode = connectionParameters.get("networkReversionMode");
			} else if (displayProtectionType.equals("9")) {
				reversionMode = connectionParameters.get("opsarevertivemode");
			}
		}
		return reversionMode;
	}

	/**
	 * SwitchMode wins over networkSwitchMode; null when neither exists or the connection has no
	 * cached parameters.
	 */
	private Boolean getSwitchModeFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		if (connectionParameters != null) {
			String switchMode = connectionParameters.get("SwitchMode") == null ? connectionParameters.get("networkSwitchMode") : connectionParameters.get("SwitchMode");
			if(switchMode!=null)
				return getIsCoordinatedSwitchingBothEnds(switchMode);
		}
		return null;
	}

	/**
	 * Exactly "Bidirectional" gives true, any text containing "Unidirectional" gives false, and
	 * anything else null; a null switchMode throws.
	 */
	public Boolean getIsCoordinatedSwitchingBothEnds(String switchMode) {
		Boolean isCoordinatedEndPointSwitching = null;
		if (switchMode.equals("Bidirectional"))
			isCoordinatedEndPointSwitching = Boolean.TRUE;
		else if (switchMode.contains("Unidirectional"))
			isCoordinatedEndPointSwitching = Boolean.FALSE;
		return isCoordinatedEndPointSwitching;
	}

	/**
	 * Builds "C04121", then "-" and the wave shape lower-cased with its first letter capitalised,
	 * then "-" and the phase encoding as given; wave shape "SQUARE" with encoding "X" gives
	 * "C04121-Square-X", and encoding "X" alone gives "C04121-X".
	 */
	private String populateApplicationCode(String waveShape, String phaseEncoding) {
		String applicationCode = "C04121";
		if(StringUtils.hasText(waveShape))
			applicationCode =  applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
		if(StringUtils.hasText(phaseEncoding)) 
			applicationCode = applicationCode.concat("-" + phaseEncoding);
		return applicationCode;
	}

	/**
	 * Returns a one-entry name list above depth 1 and an empty list otherwise.
	 */
	private List<TapiCommonNameAndValue> populateName(String name, String connectionName, TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiCommonNameAndValue> lListName = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

			TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
			commonNameAndValue.setValue(connectionName);
			commonNameAndValue.setValueName(name);
			lListName.add(commonNameAndValue);
		}
		return lListName;
	}

	/**
	 * Always returns a pair object; at depth 1 or below it has neither name nor value, and the
	 * caller still adds it.
	 */
	private TapiCommonNameAndValue populateNameValue(String name, String connectionName, TapiObjectDepthEnumType aInDepthEnum) {
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			commonNameAndValue.setValue(connectionName);
			commonNameAndValue.setValueName(name);
		}
		return commonNameAndValue;
	}

	/**
	 * Parses noOfCarrier; an empty or non-numeric value gives 1, so "2" gives 2 and "two" gives 1
	 * with a warning.
	 */
	private Integer populateNumberOfOtsi(String numOtsi) {
		if(StringUtils.hasText(numOtsi)) {
			try {
				return Integer.valueOf(numOtsi);
			} catch (NumberFormatException e) {
				logger.warn("Exception while calculating Number of OTSi for Connetivity Sevice end point");
			}
		}
		return 1;
	}
	
	/**
	 * Returns the OTSi application identifier for an end point and stores the wave shape and phase
	 * encoding it implies in the connection parameters. Returns null when there is no OTSi-A spec,
	 * no connection parameters, or neither an existing identifier nor a wave shape or phase
	 * encoding.
	 */
	private TapiPhotonicMediaApplicationIdentifier populateTapiPhotonicMediaApplicationIdentifier(Map<String, String> connectionParameters, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier, BigDecimal connectionId, Map<String, Map<String, String>> connectionCache, Map<String, HashMap<String,String>> lineModeProfileDataCache) {
		if(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec != null) {
			String waveShape = null;
			String phaseEncoding = null;
			String waveAndphaseEncodingApplicable = null;
			if(connectionParameters != null) {
				// numberOfOtsi is set on the spec object itself, which may be the cached one.
				tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setNumberOfOtsi(populateNumberOfOtsi(connectionParameters.get("noOfCarrier")));
				waveShape = connectionParameters.get("waveShape");
				phaseEncoding = connectionParameters.get("phaseEncoding");
				waveAndphaseEncodingApplicable = connectionParameters.get("waveAndphaseEncodingApplicable");
				// An identifier already on the first OTSi config wins: its code is split on "-",
				// so "A-B-C" stores waveShape "B" and phaseEncoding "C", and "A-B" stores only
				// waveShape "B".
				if(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig() != null && !tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().isEmpty()
						&& tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0).getApplicationIdentifier() != null) {
					String applicationCode = tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0).getApplicationIdentifier().getApplicationCode();
					if(StringUtils.hasText(applicationCode)) {
						String[] appCode = applicationCode.split("-");
						if(appCode.length == 3) {
							connectionParameters.put("waveShape", appCode[1]);
							connectionParameters.put("phaseEncoding", appCode[2]);
						} else if (appCode.length ==2) {
							connectionParameters.put("waveShape", appCode[1]);
						}
						connectionCache.put(String.valueOf(connectionId), connectionParameters);
						// Marks the wave shape and phase encoding as applicable unless the cache
						// already holds a value; prepareWaveShapeAndPhaseEncoding requires this
						// flag.
						if(!StringUtils.hasText(waveAndphaseEncodingApplicable))
							connectionParameters.put("waveAndphaseEncodingApplicable", "Yes");
					} 
					return tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0).getApplicationIdentifier();
				} else if(StringUtils.hasText(waveShape) || StringUtils.hasText(phaseEncoding)) {
					// A missing phase encoding is filled from the profile's
					// PROFILE_PHASE_ENCODING; a profile id missing from lineModeProfileDataCache
					// throws, and prepareEndPoint then drops the end point.
					if(!StringUtils.hasText(phaseEncoding)) {
						String lineModeProfileId = connectionParameters.get("iProfileId");
						if(StringUtils.hasText(lineModeProfileId)) {
							Map<String, String>  iProfileMap = lineModeProfileDataCache.get(lineModeProfileId);
							phaseEncoding = iProfileMap.get("PROFILE_PHASE_ENCODING");
							if(StringUtils.hasText(phaseEncoding)) {
								connectionParameters.put("phaseEncoding", phaseEncoding);
								connectionCache.put(String.valueOf(connectionId), connectionParameters);
							}
						}
					}
					if(!StringUtils.hasText(waveAndphaseEncodingApplicable))
						connectionParameters.put("waveAndphaseEncodingApplicable", "Yes");
					// A new PROPRIETARY identifier is built from these values, for example wave
					// shape "square" alone gives "C04121-Square", and is set on every OTSi config
					// of the spec.
					tapiPhotonicMediaApplicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
					tapiPhotonicMediaApplicationIdentifier.setApplicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
					tapiPhotonicMediaApplicationIdentifier.setApplicationCode(populateApplicationCode(waveShape, phaseEncoding));
					populateTapiPhontonicMediaOtsiConfig(connectionParameters,
							tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,
							tapiPhotonicMediaApplicationIdentifier);
					return tapiPhotonicMediaApplicationIdentifier;
				}
			}
		} 
		return null;
	}

	/**
	 * Finds each end point's protection column by matching its local id against the TP id columns
	 * in the order src1, sink1, src2, sink2, so a TP id shared by two columns uses the first. An
	 * empty protection value gives role NA; otherwise populateProtectionRoleForEndPoint decides.
	 */
	private void populateConnectivityServiceEndPointProtectionRole(Object[] attributes, List<TapiConnectivityConnectivityServiceEndPoint> endPoints, TapiProtectionType value) {
		int noOfEndPoints = 0;
		if(endPoints == null || (noOfEndPoints = endPoints.size()) == 0)
			return;
		Object srcTpId1 = attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()];
		Object srcTpId2 = attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()];
		Object sinkTpId1 = attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()];
		Object sinkTpId2 = attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()];
		logger.debug("populate protection-role srcTpId : {}  srcTpId2 : {} sinkTpId1 : {} sinkTpId2 : {}",srcTpId1, srcTpId2, sinkTpId1, sinkTpId2);
		for(int endPoint = 0 ; endPoint < noOfEndPoints ; endPoint++) {
			TapiConnectivityConnectivityServiceEndPoint csep = endPoints.get(endPoint);
			String localId = csep.getLocalId();
			int endPointOrdinalIndexForProtection = -1;
			// An end point whose local id matches no TP id column gets no role, only a warning.
			if(StringUtils.hasText(localId)) {
				if(srcTpId1!=null && localId.equals(srcTpId1.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SRC1PROTECTIONTYPE.ordinal();
				} else if (sinkTpId1!=null && localId.equals(sinkTpId1.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SINK1PROTECTIONTYPE.ordinal();
				} else if (srcTpId2!=null && localId.equals(srcTpId2.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SRC2PROTECTIONTYPE.ordinal();
				} else if (sinkTpId2!=null && localId.equals(sinkTpId2.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SINK2PROTECTIONTYPE.ordinal();
				}
			}
			if(endPointOrdinalIndexForProtection != -1) {
				String protectionType = (String)attributes[endPointOrdinalIndexForProtection];
				if(!StringUtils.hasText(protectionType)) {
					csep.setProtectionRole(TapiConnectivityProtectionRole.NA);
				} else {
					populateProtectionRoleForEndPoint(protectionType, csep, noOfEndPoints, value, endPoints, attributes);
				}
			} else {
				logger.warn("valid protection-type ordinal not found for csep : {}", localId);
			}
		}
	}

	/**
	 * Works only for exactly four end points with all four TP ids present, src1 different from
	 * src2 and sink1 different from sink2. The partner is src1↔src2 or sink1↔sink2, and the
	 * reference holds the service UUID and the partner's SIP UUID; for example local id "10" with
	 * src2 = 11 points at the end point with local id "11".
	 */
	private void setProtectingConnectivityServiceEndPoint(Object[] attributes, List<TapiConnectivityConnectivityServiceEndPoint> endPoints, TapiConnectivityConnectivityServiceEndPoint csep) {
		if(endPoints.size() == 4  &&
				attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()] != null &&
				attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()] != null &&
				attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()] != null &&
				attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()] != null &&
				!attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()].equals(attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()]) &&
				!attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()].equals(attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()])) {
			String localId = csep.getLocalId();
			String otherIndex = "";

			if (localId.equals(attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()].toString();
			} else if (localId.equals(attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()].toString();
			} else if (localId.equals(attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()].toString();
			} else if (localId.equals(attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()].toString();
			}

			String otherWorkOrProtectIndex = otherIndex;
			// Joining gives "" when no end point has the partner id, and joins the UUIDs of
			// several end points that share it.
			String uuid = endPoints.stream().filter(e -> e.getLocalId().equals(otherWorkOrProtectIndex)).map(e -> e.getServiceInterfacePoint().getServiceInterfacePointUuid()).collect(
					Collectors.joining());

			TapiConnectivityConnectivityServiceEndPointRef csepRef = new TapiConnectivityConnectivityServiceEndPointRef();
			csepRef.setConnectivityServiceUuid((String) attributes[ConnectivityServiceColumns.Connectivity_service_uuid.ordinal()]);
			csepRef.setConnectivityServiceEndPointLocalId(uuid);
			csep.setProtectingConnectivityServiceEndPoint(csepRef);
		}
	}

    /**
     * Splits the comma list: "2" and "3" together give PROTECTED, "2" alone WORK, "3" alone
     * PROTECT (both also get a protecting-end-point reference), "1" with a listed service
     * protection type and exactly two end points gives PROTECTED, and other text containing "1"
     * gives NA. So "1,2" gives WORK and "4" leaves the role unset.
     */
    private void populateProtectionRoleForEndPoint(String protectionType,
                                                   TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint, int noOfEndPoints,
                                                   TapiProtectionType value, List<TapiConnectivityConnectivityServiceEndPoint> endPoints, Object [] attributes) {
        List<String> protectionList = Stream.of(protectionType.split(",")).collect(Collectors.toList());
        protectionList.removeAll(Collections.singletonList(null));
        if (protectionList.containsAll(protectionRoles)) {
            //TAPI_PROTECTED
            tapiConnectivityConnectivityServiceEndPoint
                    .setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
        } else if (protectionList.contains("2")) {
            //TAPI_WORK
            tapiConnectivityConnectivityServiceEndPoint
                    .setProtectionRole(TapiConnectivityProtectionRole.WORK);
            setProtectingConnectivityServiceEndPoint(attributes,endPoints,tapiConnectivityConnectivityServiceEndPoint);
        } else if (protectionList.contains("3")) {
            //TAPI_PROTECT
            tapiConnectivityConnectivityServiceEndPoint
                    .setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
            setProtectingConnectivityServiceEndPoint(attributes,endPoints,tapiConnectivityConnectivityServiceEndPoint);
        } else if (getProtectionType.stream().anyMatch(protectionTypes -> String.valueOf(value).equals(protectionTypes)) &&
                noOfEndPoints == 2 && protectionList.contains("1")) {
            tapiConnectivityConnectivityServiceEndPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
        } else if (protectionType.contains("1")) {
            // This test is on the raw text, so values such as "10" or "21" also end as NA.
            tapiConnectivityConnectivityServiceEndPoint.setProtectionRole(TapiConnectivityProtectionRole.NA);
        }
    }

    /**
     * transform TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 according to depth
     * @param aInEndPointSpec
     * @param aInDepthEnum
     * @return TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 with numberOfOtsi and otsiConfigs
     */
    public TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 getLayeredOtsiaConnSrvEpSpec(
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 aInEndPointSpec,
            TapiObjectDepthEnumType aInDepthEnum) {

        TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 lLayeredSvcEpSpec
                = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();

        // At depth 1 or below an empty spec is returned. Above depth 1 numberOfOtsi is copied;
        // above depth 2 each OTSi config is copied two levels lower, while at depth 2 an existing
        // config list becomes an empty list.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsi(null);
        }

        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsi(aInEndPointSpec.getNumberOfOtsi());

            if (aInEndPointSpec.getOtsiConfig() != null) {

                List<TapiPhotonicMediaOtsiTerminationConfigPac> lOtsiConfigList = new ArrayList<>();

                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {

                        // For example depth 4 copies each config pac at depth 2.
                        TapiObjectDepthEnumType lConfigPacDepthEnum = aInDepthEnum.decrement().decrement();

                        for (TapiPhotonicMediaOtsiTerminationConfigPac lConfigPac : aInEndPointSpec.getOtsiConfig()) {
                            lOtsiConfigList.add(getLayeredOtsiTermConfigPac(lConfigPac,
                                    lConfigPacDepthEnum));
                        }

                    }

                lLayeredSvcEpSpec.setOtsiConfig(lOtsiConfigList);

            }
        }

        return lLayeredSvcEpSpec;
    }

    /**
     * Copies one OTSi termination config pac. Name, application identifier, transmit power and
     * spectrum (trimmed one level lower by the topology row mapper) are kept above depth 1 and
     * become empty objects otherwise; central frequency is also trimmed one level lower; local id,
     * modulation and power thresholds are always copied; absent fields stay absent.
     */
    private TapiPhotonicMediaOtsiTerminationConfigPac getLayeredOtsiTermConfigPac(
            TapiPhotonicMediaOtsiTerminationConfigPac aInConfigPac,
            TapiObjectDepthEnumType aInDepthEnum) {

        TapiPhotonicMediaOtsiTerminationConfigPac lConfigPac
                = new TapiPhotonicMediaOtsiTerminationConfigPac();

        lConfigPac.setLocalId(aInConfigPac.getLocalId());

        if (aInConfigPac.getName() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setName(aInConfigPac.getName());
            } else {
                lConfigPac.setName(new ArrayList<>());
            }
        }

        if (aInConfigPac.getApplicationIdentifier() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setApplicationIdentifier(aInConfigPac.getApplicationIdentifier());
            } else {
                lConfigPac.setApplicationIdentifier(new TapiPhotonicMediaApplicationIdentifier());
            }

        }

        if (aInConfigPac.getCentralFrequency() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setCentralFrequency(getLayeredCentralFrequency(aInConfigPac.getCentralFrequency(),
                        aInDepthEnum.decrement()));
            } else {
                lConfigPac.setCentralFrequency(new TapiPhotonicMediaCentralFrequency());
            }

        }

        // add unconditionally
        lConfigPac.setModulation(aInConfigPac.getModulation());


        if (aInConfigPac.getSpectrum() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setSpectrum(
                        tapiCepNepRowMapper.getLayeredSpectrumBandOtsi(aInConfigPac.getSpectrum(),
                                aInDepthEnum.decrement()));
            } else {
                lConfigPac.setSpectrum(new TapiPhotonicMediaSpectrumBand());
            }
        }


        // add unconditionally
        lConfigPac.setTotalPowerWarnThresholdLower(aInConfigPac.getTotalPowerWarnThresholdLower());
        lConfigPac.setTotalPowerWarnThresholdUpper(aInConfigPac.getTotalPowerWarnThresholdUpper());

        if (aInConfigPac.getTransmitPower() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setTransmitPower(aInConfigPac.getTransmitPower());
            } else {
                lConfigPac.setTransmitPower(new TapiPhotonicMediaPowerPropertiesPac());
            }
        }


        return lConfigPac;
    }

    /**
     * transform TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec according to depth
     * @param aInEndPointSpec
     * @param aInDepthEnum
     * @return TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec
     */
    public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec getLayeredMcaConnSrvEpSpec(
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec aInEndPointSpec,
            TapiObjectDepthEnumType aInDepthEnum,String lineModeProfileId) {

        TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec lLayeredSvcEpSpec
                = new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec();

        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsiMc(null);
        }

        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsiMc(aInEndPointSpec.getNumberOfOtsiMc());

            if (aInEndPointSpec.getOtsiMcFrequencyConfigPac() != null) {

                List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> lConfigPacList = new ArrayList<>();
                List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> mcSpectrumConfigPacList = new ArrayList<>();

                    // Above depth 2 every frequency and spectrum config pac is copied two levels
                    // lower; at depth 2 both lists are empty. The spectrum list must be non-null
                    // whenever the frequency list is, because only the frequency list is checked.
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {

                        TapiObjectDepthEnumType lConfigPacDepthEnum = aInDepthEnum.decrement().decrement();

                        for (TapiPhotonicMediaOtsiMcFrequencyConfigPac lConfigPac : aInEndPointSpec.getOtsiMcFrequencyConfigPac()) {
                            lConfigPacList.add(getLayeredMcaConfigPac(lConfigPac, lConfigPacDepthEnum,lineModeProfileId));
                        }
                        for (TapiPhotonicMediaOtsiMcSpectrumConfigPac lConfigPac : aInEndPointSpec.getOtsiMcSpectrumConfigPac()) {
                            mcSpectrumConfigPacList.add(getLayeredMcSpectrumConfigPac(lConfigPac, lConfigPacDepthEnum));
                        }
                    }

                    lLayeredSvcEpSpec.setOtsiMcFrequencyConfigPac(lConfigPacList);
                    lLayeredSvcEpSpec.setOtsiMcSpectrumConfigPac(mcSpectrumConfigPacList);

            }
        }

        return lLayeredSvcEpSpec;
    }

    /**
     * Returns a copy of TapiPhotonicMediaOtsiMcFrequencyConfigPac pac at the
     * requested level of depth.
     *
     * @param aInConfigPac TapiPhotonicMediaOtsiMcFrequencyConfigPac pac
     * @param aInDepthEnum Depth of the IE
     *
     * @return copy of TapiPhotonicMediaOtsiMcFrequencyConfigPac
     *
     */
    private TapiPhotonicMediaOtsiMcFrequencyConfigPac getLayeredMcaConfigPac(
            TapiPhotonicMediaOtsiMcFrequencyConfigPac aInConfigPac,
            TapiObjectDepthEnumType aInDepthEnum,String lineModeProfileId) {

        TapiPhotonicMediaOtsiMcFrequencyConfigPac lConfigPac
                = new TapiPhotonicMediaOtsiMcFrequencyConfigPac();

        // Power values are only copied when the topology row mapper accepts the line mode profile
        // for power; otherwise the copied pac has no power management pac.
        if (tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId)) {
            if (aInConfigPac.getPowerManagementConfigPac() != null) {

                TapiPhotonicMediaPowerManagementConfigPac mediaPowerManagementConfigPac = new TapiPhotonicMediaPowerManagementConfigPac();
                TapiPhotonicMediaPowerProperties lPhotonicMediaPowerPropertiesPac = new TapiPhotonicMediaPowerProperties();
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

                    if (aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower() != null &&
                            aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower().getTotalPower() != null) {
                        lPhotonicMediaPowerPropertiesPac.setTotalPower(aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower().getTotalPower());
                        mediaPowerManagementConfigPac.setMaxOutputPower(lPhotonicMediaPowerPropertiesPac);
                    }
                    if (aInConfigPac.getPowerManagementConfigPac().getMinOutputPower() != null &&
                            aInConfigPac.getPowerManagementConfigPac().getMinOutputPower().getTotalPower() != null) {
                        lPhotonicMediaPowerPropertiesPac.setTotalPower(aInConfigPac.getPowerManagementConfigPac().getMinOutputPower().getTotalPower());
                        mediaPowerManagementConfigPac.setMaxInputPower(lPhotonicMediaPowerPropertiesPac);
                    }
                }
                lConfigPac.setPowerManagementConfigPac(mediaPowerManagementConfigPac);
            }
        }
        lConfigPac.setLocalId(aInConfigPac.getLocalId());

        if (aInConfigPac.getName() != null ) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setName(aInConfigPac.getName());
            } else {
                lConfigPac.setName(new ArrayList<>());
            }

        }

        // Spectrum bandwidth and central frequency are copied at every depth.
        if (aInConfigPac.getSpectrumBandwidth() != null) {
            lConfigPac.setSpectrumBandwidth(aInConfigPac.getSpectrumBandwidth());
        }

        if (tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId)) {
            if (aInConfigPac.getPowerManagementConfigPac() != null) {

                TapiPhotonicMediaPowerManagementConfigPac lPowerManagementConfigPac = null;

                // Above depth 2 the source power pac object is reused as is; at depth 2 empty
                // placeholders only mark which of the four power values exist; at depth 1 the pac
                // is empty.
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                    lPowerManagementConfigPac = aInConfigPac.getPowerManagementConfigPac();
                } else {

                    lPowerManagementConfigPac = new TapiPhotonicMediaPowerManagementConfigPac();

                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

                        if (aInConfigPac.getPowerManagementConfigPac().getMinInputPower() != null) {
                        lPowerManagementConfigPac.setMinInputPower(new TapiPhotonicMediaPowerProperties());
                        }
                        if (aInConfigPac.getPowerManagementConfigPac().getMaxInputPower() != null) {
                        lPowerManagementConfigPac.setMaxInputPower(new TapiPhotonicMediaPowerProperties());
                        }
                        if (aInConfigPac.getPowerManagementConfigPac().getMinOutputPower() != null) {
                        lPowerManagementConfigPac.setMinOutputPower(new TapiPhotonicMediaPowerProperties());
                        }
                        if (aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower() != null) {
                        lPowerManagementConfigPac.setMaxOutputPower(new TapiPhotonicMediaPowerProperties());
                        }
                    }
                }

                lConfigPac.setPowerManagementConfigPac(lPowerManagementConfigPac);
            }
        }

        if (aInConfigPac.getCentralFrequency() != null ) {
            lConfigPac.setCentralFrequency(aInConfigPac.getCentralFrequency());
        }

        return lConfigPac;
    }


    /**
     * Copies lower and upper frequency above depth 1, leaving the spectrum out if the source has
     * none; at depth 1 or below the spectrum is an empty range.
     */
    private TapiPhotonicMediaOtsiMcSpectrumConfigPac getLayeredMcSpectrumConfigPac(
            TapiPhotonicMediaOtsiMcSpectrumConfigPac aInConfigPac,
            TapiObjectDepthEnumType aInDepthEnum) {

        TapiPhotonicMediaOtsiMcSpectrumConfigPac lConfigPac
                = new TapiPhotonicMediaOtsiMcSpectrumConfigPac();

        TapiPhotonicMediaFrequencyRange tapiPhotonicMediaFrequencyRange = new TapiPhotonicMediaFrequencyRange();

        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            if (aInConfigPac.getSpectrum() != null) {
                if (aInConfigPac.getSpectrum().getLowerFrequency() != null){
                    tapiPhotonicMediaFrequencyRange.setLowerFrequency(aInConfigPac.getSpectrum().getLowerFrequency());
                }
                if (aInConfigPac.getSpectrum().getUpperFrequency() != null){
                    tapiPhotonicMediaFrequencyRange.setUpperFrequency(aInConfigPac.getSpectrum().getUpperFrequency());
                }
                lConfigPac.setSpectrum(tapiPhotonicMediaFrequencyRange);
            }
        } else {
            lConfigPac.setSpectrum(new TapiPhotonicMediaFrequencyRange());
        }

        return lConfigPac;
    }


    /**
     * Returns null for a null input or an invalid depth, the same object above depth 1, and a new
     * object with only the central frequency and an empty constraint at depth 1 or below.
     */
    public TapiPhotonicMediaCentralFrequency getLayeredCentralFrequency(
            TapiPhotonicMediaCentralFrequency aInCentralFrequency, TapiObjectDepthEnumType aInDepthEnum) {


        if (aInCentralFrequency == null || aInDepthEnum.isInvalid()) {
            return null;
        }

        // only central frequency, with an empty constraint
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

            TapiPhotonicMediaCentralFrequency lCentralFrequency = new TapiPhotonicMediaCentralFrequency();
            lCentralFrequency.setCentralFrequency(aInCentralFrequency.getCentralFrequency());

            lCentralFrequency.setFrequencyConstraint(
                    new TapiPhotonicMediaFrequencyConstraint());

            return lCentralFrequency;

        }

        return aInCentralFrequency;
    }

    /**
     * prepare TapiDigitalOtnOduConnectivityServiceEndPointSpec from time slots and OTU type;
     * null for OTUCni types or when neither time slots nor an OTUC type are given
     *
     * @return TapiDigitalOtnOduConnectivityServiceEndPointSpec
     */
    public TapiDigitalOtnOduConnectivityServiceEndPointSpec prepareTapiOduOduConnectivityServiceEndPointSpec(String timeSlot, String tpRelativeTimeSlot, String otuType) {
        // Null for any OTUCni type (any case) and when there are no time slots and the OTU type
        // does not contain "OTUC" (case-sensitive). For example null slots with "OTUC4" give only
        // the ODUCn pac, and slots "1,2" with "OTU4" give only the CTP pac.
        if ((StringUtils.hasText(otuType) && otuType.toUpperCase().contains("OTUCNI")) ||
                (timeSlot == null && (!StringUtils.hasText(otuType) || (StringUtils.hasText(otuType) && !otuType.contains("OTUC"))))) {
          return null;  
        } else {
            TapiDigitalOtnOduConnectivityServiceEndPointSpec oduSpec = new TapiDigitalOtnOduConnectivityServiceEndPointSpec();
            if (StringUtils.hasText(otuType) && otuType.contains("OTUC")) {
                // Both pacs can be set: slots together with an OTUC type give an ODUCn pac and a
                // CTP pac.
                TapiDigitalOtnOduCnCsepTtpPac oduOduCsepCommonPac = new TapiDigitalOtnOduCnCsepTtpPac();
                // The ODU-C count is the last character of an otuType containing "OTUC", e.g. "OTUC4"
                // gives 4; a non-digit last character throws NumberFormatException.
                oduOduCsepCommonPac.setNumberOfOduC(Integer.valueOf(otuType.substring(otuType.length() - 1)));
                oduSpec.setOduCnCsepTtpPac(oduOduCsepCommonPac);
            }
            if (timeSlot != null) {
                TapiDigitalOtnOduCsepCtpPac ctpPac = new TapiDigitalOtnOduCsepCtpPac();
                // Slots are a comma list of integers, so "1,2,5" gives [1, 2, 5]; the relative
                // time slot must be an integer string or valueOf throws and the end point is
                // dropped.
                List<Integer> tributarySlotList = Stream.of(timeSlot.split(",")).map(mapper -> Integer.valueOf(mapper)).collect(Collectors.toList());
                ctpPac.setTributarySlotList(tributarySlotList);
                ctpPac.setTributaryPortNumber(Integer.valueOf(tpRelativeTimeSlot));
                oduSpec.setOduCsepCtpPac(ctpPac);
            }
            return oduSpec;
        }
    }

    /**
     * Reads the "Encoding" connection parameter and populates the OTSi config
     * settings of the end point spec, creating one config entry if none exists.
     *
     * @param connectionParameters
     * @param tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec
     * @param tapiPhotonicMediaApplicationIdentifier
     */
    private void populateTapiPhontonicMediaOtsiConfig(Map<String, String> connectionParameters,
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier) {

        List<TapiPhotonicMediaOtsiTerminationConfigPac> mediaOtsiTerminationConfigPacs =
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig();
        if (null != mediaOtsiTerminationConfigPacs && !mediaOtsiTerminationConfigPacs.isEmpty()) {
            // Every existing config gets the modulation, when Encoding has text, and the same
            // identifier object; the list is then set back on the spec.
            for (TapiPhotonicMediaOtsiTerminationConfigPac lTapiPhotonicMediaOtsiTerminationConfigPac : mediaOtsiTerminationConfigPacs) {
                String encoding = connectionParameters.get("Encoding");
                if (StringUtils.hasText(encoding)) {
                    lTapiPhotonicMediaOtsiTerminationConfigPac
                            .setModulation(tapiPhotonicMediaConnectivityServiceEndPointHandler.prepareModulationEnum(encoding));
                }
                lTapiPhotonicMediaOtsiTerminationConfigPac.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);
            }
            tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setOtsiConfig(mediaOtsiTerminationConfigPacs);
        } else {
            // With no configs, a single new config is created so the identifier and modulation
            // have somewhere to live.
            TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac =
                    new TapiPhotonicMediaOtsiTerminationConfigPac();
            String encoding = connectionParameters.get("Encoding");
            if (StringUtils.hasText(encoding)) {
                tapiPhotonicMediaOtsiTerminationConfigPac
                        .setModulation(tapiPhotonicMediaConnectivityServiceEndPointHandler.prepareModulationEnum(encoding));
            }
            tapiPhotonicMediaOtsiTerminationConfigPac.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);
            List<TapiPhotonicMediaOtsiTerminationConfigPac> mediaOtsiTerminationConfigPac = new ArrayList<>();
            mediaOtsiTerminationConfigPac.add(tapiPhotonicMediaOtsiTerminationConfigPac);
            tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setOtsiConfig(mediaOtsiTerminationConfigPac);
        }
    }
    
    /**
     * UNTERM_TUNNEL and TERM_TUNNEL add MRN_TUNNEL=TRUE, L0L1_OVERLAY=FALSE and ASON_TUNNEL_TYPE
     * (MRN_Unterminated or MRN_Terminated); L0-L1_OVERLAY_TUNNEL adds MRN_TUNNEL=FALSE and
     * L0L1_OVERLAY=TRUE; any other value adds nothing.
     */
    private void prepareAsonConnectionType(List<TapiCommonNameAndValue> names, String asonTunnelType) {
        if (StringUtils.hasText(asonTunnelType)) {
            TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
            lTapiCommonNameAndValue.setValueName("ASON_TUNNEL_TYPE");
            if (asonTunnelType.equals("UNTERM_TUNNEL")) {
                lTapiCommonNameAndValue.setValue("MRN_Unterminated");
                names.add(populateMRNTunnel("TRUE"));
                names.add(populateLOverlay("FALSE"));
                names.add(lTapiCommonNameAndValue);

            } else if (asonTunnelType.equals("TERM_TUNNEL")) {
                lTapiCommonNameAndValue.setValue("MRN_Terminated");
                names.add(populateMRNTunnel("TRUE"));
                names.add(populateLOverlay("FALSE"));
                names.add(lTapiCommonNameAndValue);


            } else if (asonTunnelType.equals("L0-L1_OVERLAY_TUNNEL")) {
                names.add(populateMRNTunnel("FALSE"));
                names.add(populateLOverlay("TRUE"));
            }
        }
    }
    
    private TapiCommonNameAndValue populateLOverlay(String lOveralay) {
        TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
        lTapiCommonNameAndValue.setValueName("L0L1_OVERLAY");
        lTapiCommonNameAndValue.setValue(lOveralay);
        return lTapiCommonNameAndValue;
    }
    
    private TapiCommonNameAndValue populateMRNTunnel(String mrnTunnelValue) {
        TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
        lTapiCommonNameAndValue.setValueName("MRN_TUNNEL");
        lTapiCommonNameAndValue.setValue(mrnTunnelValue);
        return lTapiCommonNameAndValue;
    }

    /**
     * Chooses the ASON evidence passed to prepareNameAndValueAsonRouted. CONNECTIONCATEGORY must
     * be an integer string or Integer.valueOf throws and the record is dropped.
     */
    private void prepareAsonRouted(List<TapiCommonNameAndValue> names, Map<String, String> connmap, Object[] attributes,
            String layerprotocol, BigDecimal connectionId, Set<String> lAsonConnectionListSet) {
        String connCategory = (String) attributes[ConnectivityServiceColumns.CONNECTIONCATEGORY.ordinal()];
        String sbnAsonProtection = connmap.get("sbnConnParam_ASONprotection");
        String asonTunnelType = connmap.get("sbnConnParam_ASONConnectionType");
        boolean isAsonConnId = false;

        // ODU services of category "1" ignore the cached ASON protection; DSR services count as
        // ASON only when their connection id is in lAsonConnectionListSet, and otherwise ignore it
        // too.
        if ("ODU".equalsIgnoreCase(layerprotocol) && "1".equals(connCategory)) {
            sbnAsonProtection = null;
        } else if ("DSR".equalsIgnoreCase(layerprotocol)) {
            if (null != lAsonConnectionListSet && lAsonConnectionListSet.contains(String.valueOf(connectionId))) {
                isAsonConnId = true;
            } else {
                sbnAsonProtection = null;
            }
        }
        prepareNameAndValueAsonRouted(names, Integer.valueOf(connCategory), sbnAsonProtection, asonTunnelType,
                isAsonConnId);
    }
    
    /**
     * Categories transformed to 1 get ASON_ROUTED=TRUE only with ASON evidence and nothing
     * otherwise; categories 17 and 18 get nothing; every other category gets TRUE. Tunnel-type
     * pairs follow only when ASON_ROUTED was added. For example category 5 becomes 2 and gives
     * TRUE.
     */
    public void prepareNameAndValueAsonRouted(List<TapiCommonNameAndValue> names, int connCategory, String sbnAsonProtection,
            String asonTunnelType, boolean isAsonConnId) {
        String asonRouted = "FALSE";
        int transformedConnCategory = getTransformedConnCategory(connCategory);
        if (isManagedPlaneConn(transformedConnCategory)) {
            if (isAsonConnId
                    || (StringUtils.hasText(sbnAsonProtection) && !sbnAsonProtection.equalsIgnoreCase("NONE"))) {
                asonRouted = "TRUE";
            } else {
                return;
            }
        } else if (isEdgeHo(transformedConnCategory)) {
            return;
        } else {
            asonRouted = "TRUE";
        }
        TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
        lTapiCommonNameAndValue.setValueName("ASON_ROUTED");
        lTapiCommonNameAndValue.setValue(asonRouted);
        names.add(lTapiCommonNameAndValue);
        prepareAsonConnectionType(names, asonTunnelType);

    }
    
    public boolean isManagedPlaneConn(int transformedConnCategory) {
        if (transformedConnCategory == 1) {
            return true;
        }
        return false;
    }
    
    public boolean isEdgeHo(int connCategory) {
        if (connCategory == 17 || connCategory == 18) {
            return true;
        }
        return false;
    }
    
    /**
     * Turns 5, 10, 14, 15, 19 and 20 into 2 and 6 into 4, keeps 17 and 18, and turns everything
     * else into 1.
     */
    public int getTransformedConnCategory(int connCategory) {
        int transformedConnCategory = 1;
        switch (connCategory) {
            case 5:
            case 10:
            case 14:
            case 15:
            case 19:
            case 20:
                transformedConnCategory = 2;
                break;
            case 6:
                transformedConnCategory = 4;
                break;
            case 17:
                transformedConnCategory = 17;
                break;
            case 18:
                transformedConnCategory = 18;
                break;
            default:
                break;
        }
        return transformedConnCategory;
    }

    /**
     * L_BAND=TRUE is added only for "L" in any case; other bands add nothing.
     */
    private void prepareLBand(List<TapiCommonNameAndValue> names, String lBand) {
        if (StringUtils.hasText(lBand)) {
            if ("L".equals(lBand.toUpperCase(Locale.ENGLISH))) {
                populateTapiCommonNameAndValue(names, "TRUE", "L_BAND");
            }
        }
    }

    /**
     * yes gives ENABLED, no gives DISABLED (any case), other text USE_NE_VALUE, and an empty value
     * adds nothing.
     */
    private void prepareAlarmProfileForCS(List<TapiCommonNameAndValue> names, String alarmProfile) {
        if (StringUtils.hasText(alarmProfile)) {
            if ("yes".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "ENABLED", "ALARM_PROFILE");
            } else if ("no".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "DISABLED", "ALARM_PROFILE");
            } else {
                populateTapiCommonNameAndValue(names, "USE_NE_VALUE", "ALARM_PROFILE");
            }
        }
    }

    /**
     * ALLOW_ASON=TRUE is added only when the value is true in any case; other values add nothing.
     */
    private void prepareAllowAsonResources(List<TapiCommonNameAndValue> names, String allowAson) {
        if (StringUtils.hasText(allowAson)) {
            if ("TRUE".equals(allowAson.toUpperCase(Locale.ENGLISH))) {
                populateTapiCommonNameAndValue(names, allowAson.toUpperCase(Locale.ENGLISH), "ALLOW_ASON");
            }
        }
    }

    /**
     * DSR must match exactly; values starting with DIGITAL_OTN or ODU give DIGITAL_OTN, so "ODU2e"
     * gives DIGITAL_OTN and "OTSi" gives PHOTONIC_MEDIA. A null value throws at startsWith.
     */
    protected TapiCommonLayerProtocolName getTapiCommonLayerProtocolName(String layerrate) {
        TapiCommonLayerProtocolName name = TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
        if ("DSR".equals(layerrate)) {
            name = TapiCommonLayerProtocolName.DSR;
        } else if (layerrate.startsWith("DIGITAL_OTN")) {
            name = TapiCommonLayerProtocolName.DIGITAL_OTN;
        } else if (layerrate.startsWith("ODU")) {
            name = TapiCommonLayerProtocolName.DIGITAL_OTN;
        }
        // photonic media is the default for all other layer rates
        return name;
    }

    /**
     * Copies the end point's layer protocol name and qualifier into the constraint, appends it to
     * the list and sets that list on the end point; callers pass one list per end point, so
     * constraints build up in it.
     */
    private void populateLayerProtocolConstraintAttribute(
            TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityConnectivityserviceendpointLayerProtocolConstraint,
            List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList,
            TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint) {
        connectivityConnectivityserviceendpointLayerProtocolConstraint
                .setLayerProtocolName(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolName());
        connectivityConnectivityserviceendpointLayerProtocolConstraint
                .setLayerProtocolQualifier(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolQualifier());
        connectivityserviceendpointLayerProtocolConstraintList.add(connectivityConnectivityserviceendpointLayerProtocolConstraint);
        tapiConnectivityConnectivityServiceEndPoint
                .setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);

    }

}

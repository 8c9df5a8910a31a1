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

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

	@Resource
	@Qualifier("tapiCapacityRateProperties")
	private Map<String, String> tapiCapacityRateProperties;

	@Autowired
	private TapiCepNepRowMapper tapiCepNepRowMapper;

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceDetailsMapper.class);

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Resource
	@Qualifier("signalTypeDsrProperties")
	private Map<String, String> signalTypeDsrProperties;
	@Resource
	@Qualifier("signalTypeOduProperties")
	private Map<String, String> signalTypeOduProperties;

	@Resource
	@Qualifier("signalTypePhotonicMediaProperties")
	private Map<String, String> signalTypePhotonicMediaProperties;

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;

	@Autowired
	private ConnectionDetailsExtractor abstractConnectionDetailsExtractor;

	@Autowired
	private Environment environment;

	@Autowired
	private TapiConnectivityServiceUtil connServiceUtil;

	@Autowired
	private TapiConnectionUtil tapiConnectionUtil;

	private List<String> getProtectionType = Arrays.asList("PROTECTED", "OPSA",
			"SNCP", "OMSP", "ESNCP", "SNC_I", "SNC_N", "SNC_NC", "SNCP_N",
			"OLP");

	private Pattern uuidPattern = Pattern.compile(
			"[0-9a-f]{8}-[0-9a-f]{4}-[1-5][0-9a-f]{3}-[89ab][0-9a-f]{3}-[0-9a-f]{12}");

	private List<String> protectionRoles = Arrays.asList("2", "3");

	public List<TapiConnectivityConnectivitycontextConnectivityService> mapRow(ResultSet rs,
																			   Map<String, Map<String, Map<String, String>>> cachedMap, Map<String, TapiAsonCurrentServer> asonRouteMap,
																			   Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
																			   Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
																			   Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
																			   TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lTpLayerRateMap, Map<String, HashMap<String, String>> lineModeProfileDataCache,
																			   Map<String, String> sipFdnUuidCache, Map<String, TapiCepRefWrapper> cepCache, Set<String> lAsonConnectionListSet,
																			   Map<String, String> lSelfConnectionDataCache) throws SQLException {
		// An invalid depth is only logged; mapping continues with it.
		if (aInDepthEnum.isInvalid()) {
			if (logger.isInfoEnabled())
				logger.info("Invalid depth parameter detected. Please check the code.");
		}
		// Null caches become fresh empty maps so tasks can use them without null checks; the
		// self-connection cache is left as given, and prepareConnectionList checks it for null.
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

		// Pool size comes from nrct.cip.coreThreads and defaults to 5; all threads share one name.
		connExecutor = Executors.newFixedThreadPool(
				environment.getProperty("nrct.cip.coreThreads", Integer.class, 5),
				new ThreadFactory() {
					@Override
					public Thread newThread(@NotNull Runnable r) {
						return new Thread(r, "getTapiConnectivityContextListThread");
					}
				});

		while (rs.next()) {
			// Lambdas can only capture effectively final variables, and the parameters were
			// reassigned above, so each cache is copied into a final local; every task gets the
			// same map instances.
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

			// Column 1 holds an SQL array of structs; a null array leaves no futures, and allOf
			// then completes with an empty list.
			Array functionResult = (Array) rs.getObject(1);
			List<CompletableFuture<TapiConnectivityConnectivitycontextConnectivityService>> completableFutureList = new ArrayList();
			if (functionResult != null) {
				Object[] connectivityServiceRecords = (Object[]) functionResult.getArray();
				Set<String> connectivityServiceSet = new HashSet<>();

				for (Object connectivityServiceRecord : connectivityServiceRecords) {
					Struct connectivityService = (Struct) connectivityServiceRecord;
					TapiConnectivityConnectivitycontextConnectivityService temp = null;
					// Records are keyed by their FDN: Set.add returns false for a repeat, so only
					// the first record with a given FDN is mapped and later duplicates are
					// skipped.
					if (connectivityServiceSet
							.add((String) connectivityService.getAttributes()[ConnectivityServiceColumns.Connectivity_service_fdn
									.ordinal()])) {
						CompletableFuture<TapiConnectivityConnectivitycontextConnectivityService> connectivityServiceCompletableFuture = CompletableFuture
								.supplyAsync(() -> {
									try {
										return mapAttributes(connectivityService.getAttributes(), finalCachedMap,
												finalAsonRouteMap, finalPhotoMediaEndPointCacheMap,
												finalMcEndPointCacheMap, finalMcEneEndPointCacheMap, aInDepthEnum,
												finalLTpLayerRateMap, finalLineModeProfileDataCache, finalSipFdnUuidCache,
												finalCepCache, finalLAsonConnectionListSet,lSelfConnectionDataCache);
									} catch (SQLException e) {
										logger.error("Exception while  mapping attributes: {} ", e);
										return temp;
									}
								}, connExecutor);
						completableFutureList.add(connectivityServiceCompletableFuture);

					}
				}

			}
			CompletableFuture<Void> resultantCf = CompletableFuture
					.allOf(completableFutureList.toArray(new CompletableFuture[completableFutureList.size()]));

			// Joining in list order keeps the results in record order, not completion order; allOf
			// has already completed, so join does not block.
			CompletableFuture<List<TapiConnectivityConnectivitycontextConnectivityService>> allFutureResults = resultantCf
					.thenApply(t -> completableFutureList.stream().map(CompletableFuture::join)
							.collect(Collectors.toList()));

			try {
				if (null != allFutureResults)
					results = allFutureResults.get();
				// Removes every null entry, which covers records with no uuid and records whose
				// mapping failed, since mapAttributes returns null in both cases.
				results.removeAll(Collections.singletonList(null));
				// On success this returns inside the loop, so only the array in the first row of
				// the result set is mapped and later rows are never read.
				return results;
			} catch (Exception e) {
				logger.error("Exception while getting value futureresult : {}", e);
			} finally {
				// The pool is created on every call, so it is shut down here whether or not
				// collecting the results failed.
				connExecutor.shutdown();
			}

		}
		return results;

	}

	private TapiConnectivityConnectivitycontextConnectivityService mapAttributes(Object[] attributes,
			Map<String, Map<String, Map<String, String>>> cachedMap, Map<String, TapiAsonCurrentServer> asonRouteMap,
			Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> photoMediaEndPointCacheMap,
			Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEndPointCacheMap,
			Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> mcEneEndPointCacheMap,
			TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lTpLayerRateMap,
			Map<String, HashMap<String, String>> lineModeProfileDataCache, Map<String, String> sipFdnUuidCache, Map<String, TapiCepRefWrapper> cepCache, Set<String> lAsonConnectionListSet, Map<String, String> lSelfConnectionDataCache) {

		String uuid = (String) attributes[ConnectivityServiceColumns.Connectivity_service_uuid.ordinal()];
		// A record without a uuid is skipped by returning null, which mapRow later filters out.
		if (uuid == null)
			return null;

		BigDecimal connection = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		// String form of the connection id, used as the key into the self-connection cache; an id
		// of 42 gives "42".
		String connectionrfs = String.valueOf(connection);
		// connectionid is required: a null value gives the key "null" above and then throws here,
		// outside the try, so this record's future fails instead of yielding null.
		connection.intValue();

		try {
			TapiConnectivityConnectivitycontextConnectivityService connectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
			TapiConnectivityConnectivitycontextConnectivityService dbPayload=null;
			TapiConnectivityConnectivityserviceTopologyConstraint topoConstraint = null;
			if (null!= attributes[ConnectivityServiceColumns.PAYLOAD.ordinal()]){
				// The payload column is JSON that deserializes into the same model type; it is
				// kept apart and only merged at the end.
				ObjectMapper objMapper=new ObjectMapper();
				dbPayload = objMapper.readValue((String)attributes[ConnectivityServiceColumns.PAYLOAD.ordinal()], TapiConnectivityConnectivitycontextConnectivityService.class);
				logger.debug("Connectivity service object partially built from payload:{}",connectivityService);
			}

			TapiConnectivityResilienceConstraint resilienceConstraint = new TapiConnectivityResilienceConstraint();

			connectivityService.setUuid(uuid);

			prepareStatesForConnectivityService(connectivityService, attributes);

			prepareCapacity(connectivityService, attributes, aInDepthEnum, cachedMap.get("connectionParametersCache"));
			prepareEndPointsList(connectivityService, attributes, cachedMap.get("tpCache"),
					cachedMap.get("connectionParametersCache"), photoMediaEndPointCacheMap, mcEndPointCacheMap,
					mcEneEndPointCacheMap, aInDepthEnum, lTpLayerRateMap, lineModeProfileDataCache, sipFdnUuidCache, cepCache);
			prepareServiceType(connectivityService);
			String protectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
			prepareFaultConditionDetermination(resilienceConstraint, protectionType);

			String priority = (String) attributes[ConnectivityServiceColumns.PRIORITY.ordinal()];
			String waitToRevertTime = getWtrFromCache(cachedMap, attributes);
			String layerProtocolName = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
			String holdOfTime = getHoldOffFromCache(cachedMap, attributes);
			String preTransportLayer = (String) attributes[ConnectivityServiceColumns.PREF_TRANSPORT_LAYER.ordinal()];
			String connEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];

			String reversionMode = getReversionFromCache(cachedMap, attributes);


			connectivityService.setName(prepareNameListForConnectivityService(attributes,
					cachedMap.get("connectionParametersCache"), aInDepthEnum,lineModeProfileDataCache, lAsonConnectionListSet));

			prepareBackupRoute(attributes, resilienceConstraint);

			if (priority != null) {
				// A non-numeric priority throws, and the outer catch drops the whole service.
				resilienceConstraint.setRestorePriority(Integer.valueOf(priority));
			}
			// A wait-to-revert time is set only when reversion is not DISABLED or DISABLE (any
			// case) and a WTR value exists; "5" becomes 5 MINUTES. A non-numeric value throws, and
			// the whole service is dropped.
			if ((reversionMode != null) && !reversionMode.equalsIgnoreCase("DISABLED") && !reversionMode.equalsIgnoreCase("DISABLE") && null != waitToRevertTime) {
				TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
				tapiCommonTimePeriod.setValue(Long.valueOf(waitToRevertTime));
				tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
				resilienceConstraint.setWaitToRevertTime(tapiCommonTimePeriod);
			}

			TapiCommonLayerProtocolName tapiCommonLayerProtocolName = getTapiCommonLayerProtocolName(layerProtocolName);
			connectivityService.setLayerProtocolName(tapiCommonLayerProtocolName);
			String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(connEffectiveRate, tapiCommonLayerProtocolName.toString());
			if (StringUtils.hasText(supportedQualifier)) {
				connectivityService.setLayerProtocolQualifier(supportedQualifier);
			}

			// Hold-off is taken from the cache here but may be cleared again below for unprotected
			// services.
			resilienceConstraint.setHoldOffTime((holdOfTime != null) ? Long.valueOf(holdOfTime) : null);
			resilienceConstraint
					.setIsCoordinatedSwitchingBothEnds(getSwitchModeFromCache(cachedMap, attributes));

			if (preTransportLayer != null) {
				topoConstraint = new TapiConnectivityConnectivityserviceTopologyConstraint();
				// ODU rates are reported as the DIGITAL_OTN layer; any other value must match a
				// TapiCommonLayerProtocolName constant exactly, or valueOf throws and the service
				// is dropped. At depth 1 or below, the constraint is still attached, with no
				// layer.
				if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
					if (preTransportLayer.startsWith("ODU"))
						preTransportLayer = "DIGITAL_OTN";
					topoConstraint.setPreferredTransportLayer((preTransportLayer != null
							? TapiCommonLayerProtocolName.valueOf(preTransportLayer) : null));
				} else {
					topoConstraint.setPreferredTransportLayer(null);
				}
			}
			connectivityService.setConnection(
					prepareConnectionList(uuid, asonRouteMap, connectionrfs, aInDepthEnum, lSelfConnectionDataCache));

			// Must run before the hold-off check below, because the resilience type tested there
			// may be set by this call; hold-off is kept only for a protected service.
			updateAsonAttributes(connectivityService, attributes, aInDepthEnum, reversionMode, resilienceConstraint);
			if (resilienceConstraint.getResilienceType() == null
					|| (resilienceConstraint.getResilienceType().getProtectionType() != null && resilienceConstraint
							.getResilienceType().getProtectionType().equals(TapiTopologyProtectionType.NO_PROTECTION))) {
				resilienceConstraint.setHoldOffTime(null);
			}
			// End points are cleared after being prepared, so at depth 1 or below the service
			// carries an empty end point list.
			if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				connectivityService.setEndPoint(new ArrayList<>());
			}

			connectivityService.setResilienceConstraint(resilienceConstraint);

			// Appends to a topology constraint list that an earlier step may already have set,
			// instead of replacing it.
			if (connectivityService.getTopologyConstraint() != null && topoConstraint != null) {
				connectivityService.getTopologyConstraint().add(topoConstraint);
			} else if (topoConstraint != null) {
				connectivityService.setTopologyConstraint(Arrays.asList(topoConstraint));
			}
			// Applied last so that client-configurable attributes stored in the JSON payload
			// override the values computed from the columns above.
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
	 * Returns at most one reference, found by the connection id string; depth 1 or below, an empty
	 * cache, or a blank match gives an empty list.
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

	/**
	 * The whole string must match: lowercase hex, version digit 1 to 5, variant 8, 9, a or b. A
	 * null argument throws.
	 */
	private boolean isUuid(String connection) {
		return uuidPattern.matcher(connection).matches();
	}

}

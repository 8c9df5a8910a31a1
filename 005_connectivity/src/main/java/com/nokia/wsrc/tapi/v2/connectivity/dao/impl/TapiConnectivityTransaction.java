/*
 * Runs the bulk database reads behind TAPI connection, lower connection and connectivity service
 * retrieval, and lists the UUIDs held in three mapper tables. Each bulk method first hands its id
 * chunk to TapiCommonUtil.insertIntoTopTempString. It then runs one query through the primary
 * NamedParameterJdbcTemplate and passes the ResultSet to a collaborator that builds the model
 * objects: ConnectivityContextRetrieval for connections and ConnectivityServiceDetailsMapper for
 * services. The bulk methods are @Transactional, so the insert and the query share one transaction
 * when called through the Spring proxy. The bean exists only when the tapiVersion property is
 * Tapi251 or absent.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiAsonCurrentServer;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityServiceDetailsMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * Injection points can select this bean by the name tapiConnTransaction.
 */
@Component("tapiConnTransaction")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiConnectivityTransaction {

	Map<String, CompletableFuture<Object>> queryResults = new HashMap<String, CompletableFuture<Object>>();
	HashMap<String, Object> paramSource = new HashMap<String, Object>();

	/**
	 * Every query in this class goes through this template.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;

	@Autowired
	ConnectivityContextRetrieval connectivityContextRetrieval;

	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	private static final Logger logger = LoggerFactory.getLogger(TapiConnectivityTransaction.class);

	/**
	 * The id chunk is written before the bulk query runs, and both steps stay in one transaction.
	 * Calling this method from inside this class bypasses the Spring proxy, and with it the
	 * annotation.
	 */
	@Transactional
	public Map<String, TapiConnectivityConnection> getChunkedConnectionList(
			Map<String, TapiCepRefWrapper> cepData, List<String> connectionIdList,
			Map<String, List<TapiCommonNameAndValue>> pmDataMap, TapiObjectDepthEnumType aInDepthEnum) {
		tapiCommonUtil.insertIntoTopTempString(connectionIdList);
		
		Map<String, TapiConnectivityConnection> conn = namedParameterJdbcTemplate.query(
				ConnectionDetailsBulkRetrievalQueries.getNetworkConnectionsBulkQuery(),
				new ResultSetExtractor<Map<String, TapiConnectivityConnection>>() {
					@Override
					public Map<String, TapiConnectivityConnection> extractData(ResultSet rs)
							throws SQLException, DataAccessException {
						// Passes null as the second argument and forwards the caller's CEP cache,
						// depth and PM data map. Whatever handleConnectionResults returns, keys
						// included, becomes the method's result.
						return connectivityContextRetrieval.handleConnectionResults(cepData, null, rs, aInDepthEnum, pmDataMap);
					}
				});
		return conn;
	}

	/**
	 * Follows the same two-step pattern as getChunkedConnectionList, but against the
	 * lower-connection bulk query and with no PM data map. handleLowerConnectionDetails builds the
	 * result from the CEP cache, the rows and the depth.
	 */
	@Transactional
	public Map<String, TapiConnectivityConnection> getChunkedLowerConnectionList(
			Map<String, TapiCepRefWrapper> cepData, List<String> connectionIdList,
			TapiObjectDepthEnumType aInDepthEnum) {
		tapiCommonUtil.insertIntoTopTempString(connectionIdList);
		Map<String, TapiConnectivityConnection> conn = namedParameterJdbcTemplate.query(
				ConnectionDetailsBulkRetrievalQueries.getLowerConnectionDetailsBulk(),
				new ResultSetExtractor<Map<String, TapiConnectivityConnection>>() {
					@Override
					public Map<String, TapiConnectivityConnection> extractData(ResultSet rs)
							throws SQLException, DataAccessException {
						return connectivityContextRetrieval.handleLowerConnectionDetails(cepData, rs,
								aInDepthEnum);
					}
				});
		return conn;
	}

	/**
	 * Builds connectivity service objects for the ids in connectivityIdList from one call to a
	 * database function. The row data is combined with the results of asynchronous tasks the
	 * caller has already started and with end point maps passed in lEndPointQueriesFinal. The
	 * futures are awaited only inside the extractor, after the query has run, so they keep working
	 * in parallel with the database call. The map argument is changed: its
	 * connectionParametersCache and tpCache entries are added or replaced.
	 */
	@Transactional
	public List<TapiConnectivityConnectivitycontextConnectivityService> getConnServiceList(
			final Map<String, Map<String, Map<String, String>>> map,
			CompletableFuture<Map<String, Map<String, String>>> tpTask, CompletableFuture<Map<String, Map<String, String>>> connectionParameterData, CompletableFuture<Map<String, String>> tpLayerRateTask, final CompletableFuture<Set<String>> asonConnectionIdsTask, final CompletableFuture<Map<String, HashMap<String, String>>> lineModeProfileDataTask, 
			final CompletableFuture<Map<String, String>> selfConnectionDataTask, final Map<String, TapiCepRefWrapper> cepCache, final Map<String, Object> lEndPointQueriesFinal, final TapiObjectDepthEnumType lListElementDepthEnum, List<String> connectivityIdList) {
		
		List<TapiConnectivityConnectivitycontextConnectivityService> list = new ArrayList<>();
		// An empty id list returns the empty ArrayList without touching the database or awaiting
		// any future.
		if (!connectivityIdList.isEmpty()) {

			tapiCommonUtil.insertIntoTopTempString(connectivityIdList);
			// Selecting from dual runs the function once as a single-row query. No parameters are
			// bound, so the chunk written just above is the only input this call supplies.
			list = namedParameterJdbcTemplate.query("select TAPI_Connectivity_Service_Details_Function_v2() from dual",
					new ResultSetExtractor<List<TapiConnectivityConnectivitycontextConnectivityService>>() {
						@Override
						public List<TapiConnectivityConnectivitycontextConnectivityService> extractData(ResultSet rs)
								throws SQLException, DataAccessException {
							Map<String, TapiAsonCurrentServer> asonRouteMap = null;
							Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecOliMap = null;
							Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpecOliMap = null;
							Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec> TapiPhotonicMediaOtsiMcgEneOliMap = null;
							Map<String, String > ltpLayerRateTaskMap = null;
							Set<String> lASONConnectionIdsTaskSet = null;
							Map<String, HashMap<String, String>> lineModeProfileData = null;
							Map<String, String> lSelfConnectionData = null;
							try {
								// Both cache entries reach mapRow through the same map argument
								// and overwrite any earlier values stored under those keys.
								map.put("connectionParametersCache", connectionParameterData.get());
								// The futures are awaited in this fixed order, so one failure
								// skips every later assignment. If asonConnectionIdsTask fails,
								// lineModeProfileData and lSelfConnectionData stay null even when
								// their tasks completed. The failure is logged and rethrown, so
								// no mapping is done with those nulls.
								map.put("tpCache", tpTask.get());
								ltpLayerRateTaskMap = tpLayerRateTask.get();
								lASONConnectionIdsTaskSet = asonConnectionIdsTask.get();
								lineModeProfileData = lineModeProfileDataTask.get();
								lSelfConnectionData = selfConnectionDataTask.get();
							} catch (InterruptedException | ExecutionException e) {
								// The InterruptedException is folded into the SQLException below,
								// so restoring the flag is what lets code further up see that the
								// thread was interrupted.
								if (e instanceof InterruptedException) {
									Thread.currentThread().interrupt();
								}
								logger.warn("Exception while populating connectivity service details list :{} ",
										e.getMessage());
								// extractData may throw only SQLException or DataAccessException,
								// so task failures are wrapped. The JdbcTemplate then translates
								// this SQLException into a DataAccessException for the caller.
								throw new SQLException("Exception while populating connectivity service details list", e);
							}
							// The end point maps are read by fixed keys with unchecked casts, and
							// a missing key gives null. A value that is not a Map throws
							// ClassCastException here, while wrong element types show up only
							// where the mapper uses the entries.
							TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecOliMap = (Map<String, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1>) lEndPointQueriesFinal.get("otsiEndPoints");
							TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpecOliMap = (Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec>) lEndPointQueriesFinal.get("mcEndPoints");
							TapiPhotonicMediaOtsiMcgEneOliMap = (Map<String, TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec>) lEndPointQueriesFinal.get("mcEneEndPoints");
							 Map<String , String> sipFdnUuid = (Map<String, String>) lEndPointQueriesFinal.get("sipFdnUuidCache");
							// mapRow receives the whole ResultSet and all gathered inputs in one
							// call and returns the complete list, so this extractor never advances
							// the rows itself.
							return connectivityServiceDetailsMapper.mapRow(rs, map, asonRouteMap,
									TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecOliMap,
									TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpecOliMap,
									TapiPhotonicMediaOtsiMcgEneOliMap,lListElementDepthEnum, ltpLayerRateTaskMap, lineModeProfileData,
									sipFdnUuid, cepCache, lASONConnectionIdsTaskSet, lSelfConnectionData);
						}
					});
		}
		return list;
	}

	public List<String> getConnectionIdsList() {
		return populateConnectionIdsList();
	}

	/**
	 * Reads every uuid from tapi_connection_uuid_fdn_mapper in the order the database returns,
	 * since the query has no ORDER BY. No rows yield an empty list, duplicates are kept, and a
	 * read failure is logged and rethrown, so no partial list is returned.
	 */
	private List<String> populateConnectionIdsList() {
		return namedParameterJdbcTemplate.query(" select uuid from tapi_connection_uuid_fdn_mapper ",
				new ResultSetExtractor<List<String>>() {
					@Override
					public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
						List<String> connectionIdsList = new ArrayList<String>();
						try {
							while (rs.next()) {
								connectionIdsList.add(rs.getString("uuid"));
							}
						} catch (SQLException e) {
							logger.warn("Exception while populating populateConnectionIdsList : {} ",
									e.getMessage());
							throw e;
						}
						return connectionIdsList;
					}
				});
	}

	public List<String> getLowerConnectionIdsList() {
		return populateLowerConnectionIdsList();
	}

	/**
	 * Same contract as populateConnectionIdsList: database row order, an empty list for no rows,
	 * and an exception if reading fails midway.
	 */
	private List<String> populateLowerConnectionIdsList() {
		return namedParameterJdbcTemplate.query(" select uuid from tapi_lowerconnection_uuid_fdn_mapper ",
				new ResultSetExtractor<List<String>>() {
					@Override
					public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
						List<String> connectionIdsList = new ArrayList<String>();
						try {
							while (rs.next()) {
								connectionIdsList.add(rs.getString("uuid"));
							}
						} catch (SQLException e) {
							logger.warn("Exception while populating populateConnectionIdsList : {} ",
									e.getMessage());
							throw e;
						}
						return connectionIdsList;
					}
				});
	}

	public List<String> getConnectivityServiceIdsList() {
		return populateConnectivityServiceIdsList();
	}

	/**
	 * Same contract as populateConnectionIdsList, but against
	 * tapi_connectivity_service_uuid_fdn_mapper.
	 */
	private List<String> populateConnectivityServiceIdsList() {
		return namedParameterJdbcTemplate.query(" select uuid from tapi_connectivity_service_uuid_fdn_mapper ",
				new ResultSetExtractor<List<String>>() {
					@Override
					public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
						List<String> connectivityServiceIdsList = new ArrayList<String>();
						try {
							while (rs.next()) {
								connectivityServiceIdsList.add(rs.getString("uuid"));
							}
						} catch (SQLException e) {
							logger.warn("Exception while populating populateConnectionIdsList : {} ",
									e.getMessage());
							throw e;
						}
						return connectivityServiceIdsList;
					}
				});
	}

}

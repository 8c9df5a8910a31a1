/*
 * Maps rows from the sync queries onto the UUID-to-FDN mapper tables for connectivity services,
 * connections, lower connections, MC connections and connection end points. Each public extractor
 * walks its rows and checks them against caches supplied by the caller. It marks matched records
 * as visited, queues unmatched ones under new random UUIDs, and flushes inserts and updates in
 * batches through TapiUuidFdnMapperDao. Building a CEP needs nepNodeCache and the topology root,
 * so setNepNodeCache must run before any extractor that persists CEPs. The service, connection and
 * lower-connection extractors append failures to the syncErrorReason parameter instead of
 * throwing.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiFdnTablesEnum;
import com.nokia.wsrc.tapi.v2.common.dao.rowmapper.CommonRowMappers;
import com.nokia.wsrc.tapi.v2.common.enums.MCConnectionAndCEP;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLowerConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiEneEndPointDetails;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiValidRecordHandler;

import java.sql.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Struct;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.ParameterizedPreparedStatementSetter;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/*
 * This class deals with handling ResultSet of connectivity-context related
 * query.
 * 
 */

@Repository("TapiConnectivityContextSyncRowMapper")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiConnectivityContextSyncRowMapper {

	private static final Logger logger = LoggerFactory.getLogger(CommonRowMappers.class);

	/**
	 * DAO behind almost every write in this class: persistGenericUuidList for inserts,
	 * updateTapiObject for updates, plus setUuid, persistConnectionEndPoints and
	 * handleBatchFailure.
	 */
	@Qualifier("tapiUuidFdnMapperDaoImpl")
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	/**
	 * Source of the per-extractor batch-size properties, each of which defaults to 2000 when
	 * unset.
	 */
	@Autowired
	private Environment environment;

	/**
	 * Runs the three cache queries, the connection batch update, the performance-data FDN rewrite
	 * and the partitioned deletes.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private TapiParameterDao tapiParameterDao;

	/**
	 * Maps a NEP UUID to its node UUID for the CEP tapi-ref path. It stays null until
	 * setNepNodeCache is called, and persistCEP dereferences it.
	 */
	private Map<String, String> nepNodeCache;

	/**
	 * Holds the topo:root parameter, loaded lazily by setNepNodeCache. Its value becomes the
	 * topology segment of every CEP tapi-ref.
	 */
	private TapiParameter topoRoot;

	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	/**
	 * Column labels read from the connection and OTSig MC result sets; the extractors read values
	 * by these names, not by position.
	 */
	private final String CONNECTIONID = "CONNECTIONID";
	private final String CONNECTIONFDN = "CONNECTIONFDN";
	private final String CONNECTION_ENDPOINT1 = "CONNECTION_ENDPOINT1";
	private final String CONNECTIONUUID = "CONNECTIONUUID";
	private final String MC = "MC";
	private final String A1TPID = "A1TPID";
	private final String Z1TPID = "Z1TPID";
	private final String A2TPID = "A2TPID";
	private final String Z2TPID = "Z2TPID";
	private final String A1NEID = "A1NEID";
	private final String Z1NEID = "Z1NEID";
	private final String A2NEID = "A2NEID";
	private final String Z2NEID = "Z2NEID";
	private final String DISPLAY_PROTECTIONTYPE = "DISPLAYPROTECTIONTYPE";
	private final String MAPPERA1TPID = "MAPPERA1TPID";

	/**
	 * Each of the three cache queries returns only mapper rows whose uuididentifier is still null,
	 * and the MC query also requires layerrate 'MC'. The prepare*Cache methods turn them into
	 * fdn-to-INSERTEDBY maps, so the update paths rewrite only rows that still lack an identifier.
	 */
	private String CONN_SVC_CACHE_QUERY = " select fdn,INSERTEDBY from tapi_connectivity_service_uuid_fdn_mapper where uuididentifier is null ";
	private String LOWER_CONN_CACHE_QUERY = " select fdn,INSERTEDBY from tapi_lowerconnection_uuid_fdn_mapper where uuididentifier is null ";
	private String MC_CONN_CACHE_QUERY = " select fdn,INSERTEDBY from tapi_connection_uuid_fdn_mapper where layerrate='MC' and uuididentifier is null ";

	/**
	 * Received NepNodeCache details
	 * 
	 * @param nepNodeCache type Map<String,String>
	 */
	public void setNepNodeCache(Map<String, String> nepNodeCache) {
		// The node cache is replaced on every call. The topology root is fetched only while
		// topoRoot is null, so later calls keep the first value that was loaded.
		this.nepNodeCache = nepNodeCache;
		if (topoRoot == null) {
			topoRoot = tapiParameterDao.getTapiParameter("topo:root");
		}
	}

	/**
	 * This API of extractor callback used to work with
	 * tapi_connectivity_service table entries and perform appropriate steps for
	 * UUIDS.
	 * 
	 * @param cache    type Map<String,TapiValidRecordHandler> cache of Records from
	 *                 tapi_connectivity_service table
	 * @param eneCache
	 * 
	 * @return boolean After operation performed over all records
	 */
	public ResultSetExtractor<Boolean> syncForConnectvityServiceRowMapper(final Map<String, TapiValidRecordHandler> cache, final Set<String> eneCache) {
		// The caller's cache is keyed by FDN here. Existing rows are marked visited, new FDNs are
		// inserted with a fresh UUID, and existing rows in the null-uuididentifier cache get their
		// identifier filled in.
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				logger.info("Connectivity Service extractor..! : {}",System.currentTimeMillis());
				long start = System.currentTimeMillis();
				// Applies only to the insert batch; the update batch below flushes at a fixed
				// 2000.
				int batchSize = environment.getProperty("nrct.connectivityService.batchSize",
						Integer.class, 2000);
				// Keyed by the FDN already stored in the mapper, with the row's UUID and current
				// FDN as the value. It is applied only after all rows have been read.
				Map<String, TapiValidRecordHandler> problematicConnectivitySerice = new HashMap<>();
				Map<String, Object> mapConnServiceToInsert = new HashMap<String, Object>(batchSize);
				List<Object> mapConnServiceToUpdate = new LinkedList<Object>();
				// Runs its own query on every extraction, sized from the mapper table's record
				// count.
				Map<String, String> connServiceCache = prepareConnServiceCache();
				int connectivityServiceLength = 0;
				logger.info("Tapi Sync For Connectivity Service Cache time..! : {}",(System.currentTimeMillis() - start));
				try {
					start = System.currentTimeMillis();
					while (rs.next()) {
						String connServicefdn = rs.getString("CONNECTIVITY_SERVICE_FDN");
						String uuid = rs.getString("CONNECTIVITY_SERVICE_UUID");
						String identifier = rs.getString("IDENTIFIER");
						String existingFdn = rs.getString("existing_fdn");
						// ENE services are left out entirely, so they are neither inserted nor
						// updated here.
						if (isENERecord(cache, eneCache, identifier, connServicefdn)) {
							continue;
						}
						// For an FDN that is already known, isNewRecord marks the cache entry
						// visited as a side effect.
						if (isNewRecord(cache, connServicefdn)) {
							String uuidToInsert = UUID.randomUUID().toString();
							TapiConnectivityServiceUuidFdnMapper connService = new TapiConnectivityServiceUuidFdnMapper();
							connService.setUuid(uuidToInsert);
							connService.setFdn(connServicefdn);
							connService.setIdentifier(identifier);
							connService.setUuidIdentifier(identifier);
							connService.setInsertedby(InsertedByEnum.SYNC.toString());
							// Keyed by FDN, so a repeated FDN replaces the queued object while the
							// counter still grows. A flushed batch can therefore hold fewer than
							// batchSize entries.
							mapConnServiceToInsert.put(connServicefdn,connService);
							connectivityServiceLength++;
							// With the default of 2000, the 2000th new row triggers a flush and a
							// fresh map. Row 2001 then starts the next batch, and the remainder is
							// flushed after the loop.
							if(connectivityServiceLength == batchSize) {
								tapiUuidFdnMapperDaoImpl
										.persistGenericUuidList(mapConnServiceToInsert);
								mapConnServiceToInsert = new HashMap<String, Object>(batchSize);
								connectivityServiceLength = 0;
							}
						} else {
							// A different existing_fdn means the same service is stored under
							// another FDN. This is recorded so that its UUID and performance data
							// can be moved to that FDN.
							if(existingFdn != null && !existingFdn.equals(connServicefdn)) {
								problematicConnectivitySerice.put(existingFdn, new TapiValidRecordHandler(uuid,connServicefdn));
							}
							// Only rows whose mapper entry still has a null uuididentifier are
							// updated. The stored INSERTEDBY value is carried over instead of
							// being overwritten with SYNC.
							if (!connServiceCache.isEmpty() && connServiceCache.containsKey(connServicefdn)) {
								logger.debug(" Updating the UUIDIdentifier for connectivity service object FDN:{}. UUIDIdentifier:{}",connServicefdn,identifier);
								TapiConnectivityServiceUuidFdnMapper connService = new TapiConnectivityServiceUuidFdnMapper();
								connService.setUuid(uuid);
								connService.setFdn(connServicefdn);
								connService.setIdentifier(identifier);
								connService.setUuidIdentifier(identifier);
								connService.setInsertedby(connServiceCache.get(connServicefdn));
								mapConnServiceToUpdate.add(connService);
								if (mapConnServiceToUpdate.size() == 2000) {
									tapiUuidFdnMapperDaoImpl
											.updateTapiObject(mapConnServiceToUpdate, ElementTypeEnum.CONNECTIVITY_SERVICE);
									mapConnServiceToUpdate.clear();
								}
							}
						}
					}
					// The order is: remaining updates, then the FDN reconciliation, then the
					// remaining inserts.
					if (!mapConnServiceToUpdate.isEmpty()) {
						tapiUuidFdnMapperDaoImpl.updateTapiObject(mapConnServiceToUpdate, ElementTypeEnum.CONNECTIVITY_SERVICE);
						mapConnServiceToUpdate.clear();
					}
					handleProblematicConnectivivityServiceRecords(problematicConnectivitySerice);
					tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapConnServiceToInsert);
					logger.debug("Tapi Sync For Connectivity Service Complete iteration time..! :{}",(System.currentTimeMillis() - start));
				} catch (Exception e) {
					// Any exception ends the loop. Batches already flushed stay written, and the
					// current row's FDN is logged before the failure note is appended to
					// syncErrorReason.
					logger.warn("Exception in Tapi Sync work flow for ConnectivityService: fdn {} : {} ",rs.getString("CONNECTIVITY_SERVICE_FDN"),e);
					TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
					// A null parameter value is treated as empty, so the first error message
					// becomes the whole value.
					String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null?tapiSyncErrorReason.getParameterValue():""; 
					tapiParameterDao.updateTapiParameter("syncErrorReason",exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API connectivity-service. "));
				}
				// Returns true even after a failure; failures show up only through the log and
				// syncErrorReason.
				return true;
			}
		};
	}
	
	/**
	 * For each entry, the row's UUID is written against the FDN already stored. The text after the
	 * first '-' of that FDN is passed as setUuid's third argument. Performance-data rows are then
	 * moved from the query's FDN to the stored FDN. An FDN without '-' throws, and the per-entry
	 * catch logs it and goes on.
	 */
	private void handleProblematicConnectivivityServiceRecords(
			Map<String, TapiValidRecordHandler> problematicConnectivitySerice) {
		for (Map.Entry<String, TapiValidRecordHandler> entry : problematicConnectivitySerice.entrySet()) {
			TapiValidRecordHandler record = entry.getValue();
			try {
				if (entry.getKey() != null) {
					tapiUuidFdnMapperDaoImpl
					.setUuid(record.getUuid(), entry.getKey(), 
					entry.getKey().split("-")[1], null, 
					ElementTypeEnum.CONNECTIVITY_SERVICE, InsertedByEnum.SYNC.toString());
					Map<String, Object> paramMap = new HashMap<String, Object>();
					paramMap.put("fdn", entry.getKey());
					paramMap.put("connName", record.getFdn());
					// Repoints performance-data rows recorded under the query's FDN (connName) to
					// the FDN already stored in the mapper.
					namedParameterJdbcTemplate.update("update tapi_connectivity_service_pm_data  set fdn = :fdn"
							+ " where  fdn = :connName ", paramMap);
					}
			} catch (Exception e) {
				// A failure on one entry does not stop the remaining entries.
				logger.warn("Exception in handleProblematicConnectivivityServiceRecords fdn {} : error {}", entry.getKey(),e.getMessage());
			}
		}
	}

	/**
	 * This API of extractor Extracts CONNECTION and its CONNECTION_ENDPOINT related
	 * information
	 *
	 * @param cache
	 * @param YcableMap
	 * @param tpYCableMap
	 * @return
	 *
	 */
	public ResultSetExtractor<Boolean> syncForConnectionRowMapper(final Map<String, TapiValidRecordHandler> cache,
			final Map<String, Boolean> externalNE, final Map<String, TapiEneEndPointDetails> eneHandler,
			final Map<String, List<String>> YcableMap, final Map<String, String> tpYCableMap, final Set<String> eneCache) {
		// Connections are keyed by identifier here. New rows are inserted with endpoints resolved
		// by getValidConnectionEndPoints, and existing rows are gathered for a single JDBC batch
		// update of endpoints, layer rate and uuididentifier.
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				Map<String, Object> mapConnectionsToInsert = new HashMap<String, Object>();
				int connectionLength = 0;
				int batchSize = environment.getProperty("nrct.connection.batchSize", Integer.class,
						2000);
				// Each element is the seven-value list from getValidConnectionEndPoints, in the
				// parameter order that batchUpdate binds.
				List<List<String>> batchUpdateRecords = new ArrayList<>();
				try {
					while (rs.next()) {
						String connfdn = rs.getString("CONNECTION_FDN");
						String identifier = rs.getString("identifier");
						// This ENE check tests the row's uuididentifier column, not the
						// identifier, against eneCache.
						if (isENEConnectionRecord(cache, eneCache, identifier, connfdn,rs.getString("uuididentifier"))) {
							continue;
						}

						// Known identifiers are marked visited here. The branches further down
						// undo that mark for rows they reject.
						if (isNewRecord(cache, identifier)) {
							TapiConnectionUuidFdnMapper connection = null;
							// Any exception while building the mapper skips just this row; for
							// example, an addAll on a missing Y-cable list throws.
							try {
								connection = prepareTapiConnectionUuidFdnMapperToPerisit(rs, externalNE, eneHandler,
										YcableMap, tpYCableMap);
							}catch(Exception e) {
								logger.debug("Skipping the Connection {} since the connection is not having proper data",identifier);
								continue;
							}
							// null means an os row that touches an ENE or a Y-cable TP, or an ENE
							// row without endpoint details. Such a row is neither inserted nor counted.
							if (connection != null) {
								mapConnectionsToInsert.put(connfdn,connection);
								connectionLength++;
							}
							// The counter changes only when a connection was queued, so rejected
							// rows never trigger a flush.
							if(connectionLength == batchSize) {
								tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapConnectionsToInsert);
								mapConnectionsToInsert = new HashMap<String, Object>(batchSize);
								connectionLength = 0;
							}
						} else if(!validateYCableConnection(rs,tpYCableMap) 
								&& !removeOTUAndPhysicalENEConnections(rs,externalNE,connfdn,identifier)) {
							// When the mapper already has an A1 TP and the cached record has a
							// uuidIdentifier, there is nothing to fill, so the row is skipped and
							// stays visited.
							if (rs.getString(MAPPERA1TPID)!= null && !isUuidIdentifierEmpty(cache, identifier)) {
								continue;
							}
							List<String> endPoints = getValidConnectionEndPoints(rs, externalNE, eneHandler, YcableMap, tpYCableMap);
							if(endPoints != null && endPoints.size() > 0) {
								batchUpdateRecords.add(endPoints);
							} else {
								// No usable endpoints: the visited mark set by isNewRecord is
								// reverted.
								cache.get(identifier).setVisited(false);
							}
						} else {
							// Y-cable os rows and ENE os/otu rows also have their visited mark
							// reverted.
							cache.get(identifier).setVisited(false);
						}
					}
					// Remaining inserts are written first, then one batch update covers every
					// collected existing record.
					tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapConnectionsToInsert);
					// batchUpdate returns null only after catching an exception, which is recorded
					// as a connection sync error.
					if (batchUpdate(batchUpdateRecords, batchSize) == null) {
						TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
						String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null?tapiSyncErrorReason.getParameterValue():""; 
						tapiParameterDao.updateTapiParameter("syncErrorReason",exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API connection. "));
					}
				} catch (Exception e) {
					// This catch covers failures that escape the per-row handling, such as an NPE
					// from a missing Y-cable entry on the update path.
					logger.warn("Exception in Tapi Sync work flow for Connection: fdn {} : {}",rs.getString("CONNECTION_FDN"),e);
					TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
					String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null?tapiSyncErrorReason.getParameterValue():""; 
					tapiParameterDao.updateTapiParameter("syncErrorReason",exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API connection. "));
				}
				return true;
			}
		};
	}

	/**
	 * Binds list indexes 0 to 6 to A1TPID, Z1TPID, A2TPID, Z2TPID, layerrate, uuididentifier and
	 * the FDN in the WHERE clause. Spring splits the records into chunks, so 4500 records at
	 * batchSize 2000 give count arrays for chunks of 2000, 2000 and 500. Any exception yields
	 * null.
	 */
	private int[][] batchUpdate(List<List<String>> records, int batchSize) {
		try {
			int[][] updateCounts = namedParameterJdbcTemplate.getJdbcOperations().batchUpdate("update  Tapi_Connection_Uuid_Fdn_Mapper set A1TPID = ?, Z1TPID = ?, A2TPID = ?, Z2TPID = ?, layerrate = ?, uuididentifier = ?  where FDN = ?", 
					records, batchSize,
					new ParameterizedPreparedStatementSetter<List<String>>() {
				@Override
				public void setValues(PreparedStatement ps, List<String> argument) throws SQLException {
					ps.setString(1, argument.get(0));
					ps.setString(2, argument.get(1));
					ps.setString(3, argument.get(2));
					ps.setString(4, argument.get(3));
					ps.setString(5, argument.get(4));
					ps.setString(6, argument.get(5));
					ps.setString(7, argument.get(6));
				}
			});
			return updateCounts;
		} catch(Exception e) {
			logger.warn("Exception in Tapi Sync work flow for Connection Update : {}",e);
			return null;
		}
	}

	/**
	 * Returns null when getValidConnectionEndPoints rejects the row. The layer rate comes from
	 * prepareLayerRateForConnection, so an os row is stored as "ots" and index 4 of the endpoint
	 * list ("oms") is not used on this path.
	 */
	private TapiConnectionUuidFdnMapper prepareTapiConnectionUuidFdnMapperToPerisit(ResultSet rs, 
			Map<String, Boolean> externalNE, Map<String, TapiEneEndPointDetails> eneHandler, Map<String, List<String>> ycableMap,
			Map<String, String> tpYCableMap) throws SQLException {
		List<String> endPoints = new ArrayList<>();
		// The initial empty list is always replaced by the call's result.
		if((endPoints = getValidConnectionEndPoints(rs, externalNE, eneHandler,ycableMap,tpYCableMap)) == null) {
			return null;
		}
		TapiConnectionUuidFdnMapper connection = new TapiConnectionUuidFdnMapper();
		connection.setFdn(rs.getString("CONNECTION_FDN"));
		connection.setUuid(UUID.randomUUID().toString());
		connection.setIdentifier(rs.getString("IDENTIFIER"));
		connection.setInsertedby(InsertedByEnum.SYNC.toString());
		connection.setLayerRate(prepareLayerRateForConnection(rs.getString("layerrate")));
		connection.setUuidIdentifier(rs.getString("uuididentifier"));
		// The tapi-ref ends with the UUID just generated, so it must be built after setUuid.
		connection.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection="+connection.getUuid());
		connection.setA1Tpid(endPoints.get(0));
		connection.setZ1Tpid(endPoints.get(1));
		connection.setA2Tpid(endPoints.get(2));
		connection.setZ2Tpid(endPoints.get(3));
		return connection;
	}

	/**
	 * Only the exact value "os" is renamed, to "ots"; every other value, including null, is
	 * returned unchanged.
	 */
	private String prepareLayerRateForConnection(String layerRate) {
		if("os".equals(layerRate)) {
			return "ots";
		} else {
			return layerRate;
		}
	}

	/**
	 * Returns [A1, Z1, A2, Z2, layerrate, uuididentifier, FDN], or null when the row must not be
	 * used. An end counts as ENE when its NE id is a key in externalNE. A TP counts as Y-cable
	 * when it is a key in tpYCableMap.
	 */
	private List<String> getValidConnectionEndPoints(ResultSet rs, Map<String, Boolean> externalNE, Map<String, 
			TapiEneEndPointDetails> eneHandler, Map<String, List<String>> ycableMap, Map<String, String> tpYCableMap) throws SQLException {

		List<String> endPoints = new ArrayList<>();
		boolean isA1ENE = externalNE.get(rs.getString(A1NEID)) != null;
		boolean isZ1ENE = externalNE.get(rs.getString(Z1NEID)) != null;
		boolean isA2ENE = externalNE.get(rs.getString(A2NEID)) != null;
		boolean isZ2ENE = externalNE.get(rs.getString(Z2NEID)) != null;

		boolean isA1TP = tpYCableMap.get(rs.getString(A1TPID)) != null;
		boolean isZ1TP = tpYCableMap.get(rs.getString(Z1TPID)) != null;
		boolean isA2TP = tpYCableMap.get(rs.getString(A2TPID)) != null;
		boolean isZ2TP = tpYCableMap.get(rs.getString(Z2TPID)) != null;
		String layerrate = rs.getString("layerrate");

		// An os row is rejected if any end is on an ENE or a Y-cable TP. Otherwise its raw TP ids
		// are used and the layer rate in the list becomes "oms".
		if("os".equals(layerrate)) {
			if(isA1ENE || isZ1ENE	 || isA2ENE || isZ2ENE || isA1TP || isZ1TP || isA2TP || isZ2TP) {
				return null;
			}
			endPoints.add(rs.getString(A1TPID));
			endPoints.add(rs.getString(Z1TPID));
			endPoints.add(rs.getString(A2TPID));
			endPoints.add(rs.getString(Z2TPID));
			layerrate = "oms";
		} else if("3".equals(rs.getString(DISPLAY_PROTECTIONTYPE))) {
			endPoints.addAll(ycableMap.get(rs.getString("identifier")));
		} else if(!isA1ENE && !isZ1ENE && !isA2ENE && !isZ2ENE) {
			endPoints.add(rs.getString(A1TPID));
			endPoints.add(rs.getString(Z1TPID));
			endPoints.add(rs.getString(A2TPID));
			endPoints.add(rs.getString(Z2TPID));
		} else {
			//Get the required TPs from eneHandler for connections associated to ENEs
			TapiEneEndPointDetails lTapiEneEndPointDetails = eneHandler.get(rs.getString("identifier"));
			// An ENE connection without prepared endpoint details in eneHandler is rejected.
			if(lTapiEneEndPointDetails != null) {
				endPoints.add(lTapiEneEndPointDetails.getA1TpId());
				endPoints.add(lTapiEneEndPointDetails.getZ1TpId());
				endPoints.add(lTapiEneEndPointDetails.getA2TpId());
				endPoints.add(lTapiEneEndPointDetails.getZ2TpId());
			} else {
				return null;
			}
		}

		// The list always ends with these three values, so any non-null result has at least three
		// elements.
		endPoints.add(layerrate);
		endPoints.add(rs.getString("uuididentifier"));
		endPoints.add(rs.getString("CONNECTION_FDN"));
		return endPoints;
	}

	/**
	 * This API of extractor Extracts lower CONNECTION related information
	 *
	 * @param cache
	 * @return
	 *
	 */
	public ResultSetExtractor<Boolean> syncForLowerConnectionRowMapper(final Map<String, TapiValidRecordHandler> cache) {
		// Lower connections are keyed by identifier. New ones are inserted under a generated UUID
		// with the row's PARENTUUID. Existing ones are updated when they are in the
		// null-uuididentifier cache or their parent changed.
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				Map<String, Object> mapLowerConnectionsToInsert = new HashMap<String, Object>();
				List<Object> lowerConnectionUpdate = new ArrayList<Object>();
				Map<String, String> lowerConnCache =  prepareLowerConnCache();
				int lowerConnectionLength = 0;
				int batchSize = environment.getProperty("nrct.lowerconnection.batchSize", Integer.class,
						2000);
				try {
					while (rs.next()) {
						String lowerConnfdn = rs.getString("CONNECTION_FDN");
						String uuid = rs.getString("CONNECTION_UUID");
						String parentuuid = rs.getString("PARENTUUID");
						String identifier = rs.getString("IDENTIFIER");
						String existingparentuuid = rs.getString("existingparentuuid");
						// The insert map is keyed by the generated UUID, not the FDN, so two rows
						// with the same FDN both get queued.
						if (isNewRecord(cache, identifier)) {
							String uuidToInsert = UUID.randomUUID().toString();
							TapiLowerConnectionUuidFdnMapper lowerConn = new TapiLowerConnectionUuidFdnMapper();
							lowerConn.setFdn(lowerConnfdn);
							lowerConn.setUuid(uuidToInsert);
							lowerConn.setParentuuid(parentuuid);
							lowerConn.setIdentifier(identifier);
							lowerConn.setUuidIdentifier(identifier);
							lowerConn.setInsertedby(InsertedByEnum.SYNC.toString());
							mapLowerConnectionsToInsert.put(uuidToInsert,lowerConn);
							lowerConnectionLength++;
							if(lowerConnectionLength == batchSize) {
								tapiUuidFdnMapperDaoImpl
								.persistGenericUuidList(mapLowerConnectionsToInsert);
								mapLowerConnectionsToInsert = new HashMap<String, Object>(batchSize);
								lowerConnectionLength = 0;
							}
						} else {
							// An existing record qualifies when its FDN still lacks an identifier,
							// or when checkLowerConnectionWithMultipleParentConnections sees a
							// parent that differs from the stored one.
							if (lowerConnCache.containsKey(lowerConnfdn) || checkLowerConnectionWithMultipleParentConnections(parentuuid,existingparentuuid,identifier,cache)) {
								TapiLowerConnectionUuidFdnMapper lowerConn = new TapiLowerConnectionUuidFdnMapper();
								lowerConn.setFdn(lowerConnfdn);
								lowerConn.setUuid(uuid);
								lowerConn.setParentuuid(parentuuid);
								lowerConn.setIdentifier(identifier);
								lowerConn.setUuidIdentifier(identifier);
								lowerConn.setInsertedby(lowerConnCache.get(lowerConnfdn));
								// When the row has no mapper UUID, the record is inserted under a
								// new UUID with INSERTEDBY set to SYNC instead of being updated.
								if(uuid == null) {
									lowerConn.setUuid(UUID.randomUUID().toString());
									lowerConn.setInsertedby(InsertedByEnum.SYNC.toString());
									mapLowerConnectionsToInsert.put(lowerConn.getUuid(),lowerConn);	
								} else {
									lowerConnectionUpdate.add(lowerConn);									
								}
								// Only the update list is checked against batchSize here. A failed
								// update batch is logged and dropped, and the loop continues.
								if (lowerConnectionUpdate.size() == batchSize) {
									try {
										logger.debug(" Updating the UUIDIdentifier for connectivity service object FDN:{}. UUIDIdentifier:{}",lowerConnfdn,identifier);
										tapiUuidFdnMapperDaoImpl
										.updateTapiObject(lowerConnectionUpdate, ElementTypeEnum.LOWERCONNECTION);
										lowerConnectionUpdate.clear();
									} catch(Exception e) {
										logger.error("Exception in Tapi Sync work flow Batch for Lower connection: {} ",e);
										lowerConnectionUpdate.clear();
									}
								}
							}
						}
					}
					// Leftover updates are written before the inserts.
					if (!lowerConnectionUpdate.isEmpty()) {
						tapiUuidFdnMapperDaoImpl.updateTapiObject(lowerConnectionUpdate, ElementTypeEnum.LOWERCONNECTION);
					}
					tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapLowerConnectionsToInsert);
				} catch (Exception e) {
					logger.warn("Exception in Tapi Sync work flow for Lower connection: {} ",e);
					TapiParameter tapiSyncErrorReason = tapiParameterDao.getTapiParameter("syncErrorReason");
					String exisitingSyncErrors = tapiSyncErrorReason.getParameterValue() != null?tapiSyncErrorReason.getParameterValue():""; 
					tapiParameterDao.updateTapiParameter("syncErrorReason",exisitingSyncErrors.concat("\r\n ERROR: Unable to sync T-API lower connection. "));
				}
				return true;
			}
		};
	}

	/**
	 * True only when the cached record exists with a null list and both parent UUIDs are non-null
	 * and differ. For example, "p2" against a stored "p1" gives true, while a null on either side
	 * gives false.
	 */
	private boolean checkLowerConnectionWithMultipleParentConnections(String parentuuid, String existingparentuuid,
			String identifier, Map<String, TapiValidRecordHandler> cache) {
		TapiValidRecordHandler record = cache.get(identifier);
		if(record != null && record.getList() == null) {
			return (parentuuid !=null && existingparentuuid!= null && !parentuuid.equals(existingparentuuid)) ? true : false;
		}
		return false;
	}

	/**
	 * This API of extractor Extracts Connection-end-point related information
	 *
	 * @param mapConnectionEndPointToPersist
	 * @return
	 *
	 */
	public ResultSetExtractor<Boolean> getSyncRowMapperForCep(final Map<String, Object> mapConnectionEndPointToPersist,
			final Map<String, String> nepCache, final Map<String, TapiValidRecordHandler> cepCache, final Map<String, Map<String, String>> connIdTpIdNeIdLccMap,
			final Map<String, TapiConnectionEndpointUuidFdnMapper> updateCEPList, final Map<String, TapiConnectionEndpointUuidFdnMapper> csecache) {
		// The "else if" branches below run only when updateCEPList is non-null. Otherwise existing
		// CEPs are just marked visited by isNewCEPRecord.
		Boolean isFirstTimeSync = updateCEPList != null;
		return new ResultSetExtractor<Boolean>() {
			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				// Each row can yield up to four CEPs: CEP_FDN1 with SRCTP1, CEP_FDN2 with SINKTP1,
				// CEP_FDN3 with SRCTP2 and CEP_FDN4 with SINKTP2. There is no catch, so an
				// exception leaves the extractor.
				while (rs.next()) {
					String connid = rs.getString("CONNID");
					if (isNewCEPRecord(cepCache, rs.getString("SRCTP1_TPID"), rs.getString("CEP_FDN1"))) {
						String parentUuids = null;
						// The CEP layer rate is the second ':'-separated field of the FDN. An FDN
						// without ':' throws ArrayIndexOutOfBoundsException.
						String cepFdnLayerRate = rs.getString("CEP_FDN1").split(":")[1];
						String nepCacheKeyLayerRate = getNepLayerRate(cepFdnLayerRate);
						// Layer rates starting with "OD" go through the ODU fallback chain. All
						// others use the single cache key PTP id plus NEP layer rate.
						String nepUuid = nepCacheKeyLayerRate.startsWith("OD")
								? handleODUCep(rs.getString("SRCTP1_PTPID"), cepFdnLayerRate, nepCacheKeyLayerRate,
										nepCache)
										: nepCache.get(rs.getString("SRCTP1_PTPID") + nepCacheKeyLayerRate);
								// Parent UUIDs are computed only for connections in
								// connIdTpIdNeIdLccMap; otherwise null is passed and persistCEP
								// leaves them unset.
								if (connIdTpIdNeIdLccMap.containsKey(connid)) {
									parentUuids = getParentUuids(rs, nepCacheKeyLayerRate,connIdTpIdNeIdLccMap, nepCache, "CEP_FDN1",nepUuid);
								}
								persistCEP(rs.getString("CEP_FDN1"), nepUuid, null, rs.getString("SRCTP1_TPID"),mapConnectionEndPointToPersist, parentUuids);
					} else if (isFirstTimeSync) {
						if (connIdTpIdNeIdLccMap.containsKey(connid)) {
							updateCEPRecord(rs, csecache, nepCache, updateCEPList, rs.getString("SRCTP1_TPID"),rs.getString("CEP_FDN1"),connIdTpIdNeIdLccMap, "CEP_FDN1");
						}
					}
					if (isNewCEPRecord(cepCache, rs.getString("SINKTP1_TPID"), rs.getString("CEP_FDN2"))) {
						String parentUuids = null;
						String cepFdnLayerRate = rs.getString("CEP_FDN2").split(":")[1];
						String nepCacheKeyLayerRate = getNepLayerRate(cepFdnLayerRate);
						String nepUuid = nepCacheKeyLayerRate.startsWith("OD")
								? handleODUCep(rs.getString("SINKTP1_PTPID"), cepFdnLayerRate, nepCacheKeyLayerRate,
										nepCache)
										: nepCache.get(rs.getString("SINKTP1_PTPID") + nepCacheKeyLayerRate);
								if (connIdTpIdNeIdLccMap.containsKey(connid)) {
									parentUuids = getParentUuids(rs, nepCacheKeyLayerRate,
											connIdTpIdNeIdLccMap, nepCache, "CEP_FDN2",nepUuid);
								}
								persistCEP(rs.getString("CEP_FDN2"), nepUuid, null, rs.getString("SINKTP1_TPID"),
										mapConnectionEndPointToPersist, parentUuids);
					} else if (isFirstTimeSync) {
						if (connIdTpIdNeIdLccMap.containsKey(connid)) {
							updateCEPRecord(rs, csecache, nepCache, updateCEPList, rs.getString("SINKTP1_TPID"),rs.getString("CEP_FDN2"),connIdTpIdNeIdLccMap, "CEP_FDN2");
						}
					}
					// The second source and sink pairs are optional and checked separately, so a
					// row can carry SRCTP2 without SINKTP2.
					if (rs.getString("SRCTP2_TPID") != null) {
						if (isNewCEPRecord(cepCache, rs.getString("SRCTP2_TPID"), rs.getString("CEP_FDN3"))) {
							String parentUuids = null;
							String cepFdnLayerRate = rs.getString("CEP_FDN3").split(":")[1];
							String nepCacheKeyLayerRate = getNepLayerRate(cepFdnLayerRate);
							String nepUuid = nepCacheKeyLayerRate.startsWith("OD")
									? handleODUCep(rs.getString("SRCTP2_PTPID"), cepFdnLayerRate,
											nepCacheKeyLayerRate, nepCache)
											: nepCache.get(rs.getString("SRCTP2_PTPID") + nepCacheKeyLayerRate);
									if (connIdTpIdNeIdLccMap.containsKey(connid)) {
										parentUuids = getParentUuids(rs, nepCacheKeyLayerRate,connIdTpIdNeIdLccMap, nepCache, "CEP_FDN3",nepUuid);
									}
									persistCEP(rs.getString("CEP_FDN3"), nepUuid, null, rs.getString("SRCTP2_TPID"),mapConnectionEndPointToPersist, parentUuids);
						} else if (isFirstTimeSync) {
							if (connIdTpIdNeIdLccMap.containsKey(connid)) {
								updateCEPRecord(rs, csecache, nepCache, updateCEPList, rs.getString("SRCTP2_TPID"),rs.getString("CEP_FDN3"),connIdTpIdNeIdLccMap, "CEP_FDN3");
							}
						}
					}
					if (rs.getString("SINKTP2_TPID") != null) {
						if (isNewCEPRecord(cepCache, rs.getString("SINKTP2_TPID"), rs.getString("CEP_FDN4"))) {
							String parentUuids = null;
							String cepFdnLayerRate = rs.getString("CEP_FDN4").split(":")[1];
							String nepCacheKeyLayerRate = getNepLayerRate(cepFdnLayerRate);
							String nepUuid = nepCacheKeyLayerRate.startsWith("OD")
									? handleODUCep(rs.getString("SINKTP2_PTPID"), cepFdnLayerRate,
											nepCacheKeyLayerRate, nepCache)
											: nepCache.get(rs.getString("SINKTP2_PTPID") + nepCacheKeyLayerRate);
									if (connIdTpIdNeIdLccMap.containsKey(connid)) {
										parentUuids = getParentUuids(rs, nepCacheKeyLayerRate,connIdTpIdNeIdLccMap, nepCache, "CEP_FDN4",nepUuid);
									}
									persistCEP(rs.getString("CEP_FDN4"), nepUuid, null, rs.getString("SINKTP2_TPID"),mapConnectionEndPointToPersist, parentUuids);
						} else if (isFirstTimeSync) {
							if (connIdTpIdNeIdLccMap.containsKey(connid)) {
								updateCEPRecord(rs, csecache, nepCache, updateCEPList, rs.getString("SINKTP2_TPID"),rs.getString("CEP_FDN4"),connIdTpIdNeIdLccMap, "CEP_FDN4");
							}
						}
					}
				}
				return true;
			}
		};

	}

	/**
	 * Looks up the existing mapper in csecache by TP id and recomputes its parentuuids. The
	 * mapper's own parentuuid is the NEP to exclude. The result goes into updateCEPList keyed by
	 * FDN, so a later row with the same FDN replaces it.
	 */
	private void updateCEPRecord(ResultSet rs, final Map<String, TapiConnectionEndpointUuidFdnMapper> csecache,
			final Map<String, String> nepCache, final Map<String, TapiConnectionEndpointUuidFdnMapper> updateCEPList,
			String tpIdType, String fdnValue, final Map<String, Map<String, String>> connIdTpIdNeIdLccMap,String fdn)
			throws SQLException {
		TapiConnectionEndpointUuidFdnMapper cepUuidFdnmapper = csecache.get(tpIdType);
		if (cepUuidFdnmapper != null) {
			String cepLayerRate = fdnValue.split(":")[1];
			String nepLayerRate = getNepLayerRate(cepLayerRate);
			String parentUuids = getParentUuids(rs, nepLayerRate,connIdTpIdNeIdLccMap, nepCache, fdn,cepUuidFdnmapper.getParentuuid());
			cepUuidFdnmapper.setParentuuids(parentUuids);
			updateCEPList.put(cepUuidFdnmapper.getFdn(), cepUuidFdnmapper);
		}
	}

	/**
	 * Collects, comma-separated, the NEP UUIDs of LCC ports on the same NE and shelf-slot as the
	 * CEP. For a CEP FDN with segments "..cepn12", x, y, "shelf-1", "slot-7", an entry "12#P9"
	 * whose native name contains "1-7" adds nepCache["P9"+ptpRate]. That UUID is added only if it
	 * has text and differs from nepUuid.
	 */
	private String getParentUuids(ResultSet rs, String nepLayerRate,final Map<String, Map<String, String>> connIdTpIdNeIdLccMap,
			final Map<String, String> nepCache,String fdn,String nepUuid) throws SQLException {
		String connid = rs.getString("CONNID");
		String cepFdn = rs.getString(fdn);
		StringBuilder parentUuids = new StringBuilder();
		// The PTP rate differs from the NEP rate for some inputs; for example, a rate whose part
		// after '|' starts with ODUC maps to "ODUC".
		String ptpRate = getNepLayerRateForPTP(nepLayerRate);
		if (StringUtils.hasLength(connid) && StringUtils.hasText(cepFdn)) {
			String[] fdnArr = cepFdn.split(":");
			// At least five ':' fields are needed, because the shelf and slot are read from fields
			// 3 and 4.
			if (fdnArr.length > 4) {
				Map<String, String> tpIdNeIdMapFromLcc = connIdTpIdNeIdLccMap.get(connid);
				String neId = fdnArr[0];
				neId = neId.substring(neId.indexOf("cepn")+4);
				String shelf = fdnArr[3];
				shelf = shelf.substring(shelf.indexOf("shelf-")+6);
				String slot = fdnArr[4];
				slot = slot.substring(slot.indexOf("slot-")+5);
				String shelfSlot = shelf +"-"+ slot;
				if(null != tpIdNeIdMapFromLcc && !tpIdNeIdMapFromLcc.isEmpty() && StringUtils.hasText(neId) && StringUtils.hasText(shelfSlot)) {
					// Map keys have the form "neId#ptpId". A key without '#' makes substring
					// throw.
					for (Map.Entry<String, String> entry : tpIdNeIdMapFromLcc.entrySet()) {
						String neIdTpId = entry.getKey();
						String neIdFromMap = neIdTpId.substring(0, neIdTpId.indexOf("#"));
						String tpNativeName = entry.getValue();
						if(neIdFromMap.equals(neId) && tpNativeName.contains(shelfSlot)) {
							String ptpId = neIdTpId.substring(neIdTpId.indexOf("#")+1);
							if(StringUtils.hasText(ptpId) && StringUtils.hasText(ptpRate)) {
								String parentUuid = nepCache.get(ptpId + ptpRate);
								// Two matching entries with UUIDs u1 and u2 produce "u1,u2".
								// Duplicates are not removed.
								if(StringUtils.hasText(parentUuid) && StringUtils.hasText(nepUuid) && !parentUuid.equalsIgnoreCase(nepUuid)) {
									if(parentUuids.length()==0) {
										parentUuids.append(parentUuid);
									} else {
										parentUuids.append(',').append(parentUuid);
									}
								}
							}
						}
					}
				}
			}	
		}
		// Returns an empty string when nothing matched; persistCEP sets parentuuids only when the
		// value has text.
		return parentUuids.toString();

	}

	/**
	 * Tries these cache keys in order: ptpid+nepLayerRate; the ODU2/ODU2E counterpart;
	 * ptpid+"ODU"; then, for '|' rates only, ptpid+part before '|'+"|ODU" and finally
	 * ptpid+"ODUC". Only the first non-null result is returned. For a CEP rate "OTUC4|ODUC4" whose
	 * exact key misses, the keys tried are "...ODU", "...OTUC4|ODU" and "...ODUC".
	 */
	private String handleODUCep(String ptpid, String cepLayerRate, String nepLayerRate,
			final Map<String, String> nepCache) {
		// Ex key to search in cache : RTY8781 OTSIMC, ODUC etc
		String uuid = nepCache.get(ptpid + nepLayerRate);
		if (uuid == null) {
			// Ex : Key is ODU2 and somewhere ODU2e with same tp id
			if ("ODU2E".equals(nepLayerRate)) {
				uuid = nepCache.get(ptpid + "ODU2");
			} else if ("ODU2".equals(nepLayerRate)) {
				uuid = nepCache.get(ptpid + "ODU2E");
			}
			if (uuid == null) {
				// fall back to the generic ODU entry
				uuid = nepCache.get(ptpid + "ODU");
			}
			/*
			 * Ex : COM_MRFLD_SPT_G8#/rack-1/shelf-1/slot-10/cep-1/subslot-1/OTUC4 |ODUC4 |
			 * CEP format with cep-* ignore | at NEP its NODEEDGEPOINT-RTY4749-ODUC4
			 */
			if (uuid == null && cepLayerRate.contains("|")) {
				String rate = cepLayerRate.split("\\|")[0]; // OTUC4
				uuid = nepCache.get(ptpid + rate + "|ODU");
				if (uuid == null) {
					// fall back to the generic ODUC entry
					uuid = nepCache.get(ptpid + "ODUC");
				}
			}
		}
		return uuid;
	}

	/**
	 * Derives the NEP cache suffix from a CEP layer rate. "otu4" becomes "OTSiMC", "OTSIG" stays
	 * "OTSIG", a rate starting OTSIGTU becomes "OTSiMCA", "mc" becomes "OCH", and "OTUC4|ODUC4"
	 * yields "ODUC4". Anything else, such as "ODU2", is returned unchanged. A null argument
	 * throws.
	 */
	public String getNepLayerRate(String layerrate) {
		String upperCaseLayerrate = layerrate.toUpperCase(Locale.ENGLISH);
		if (upperCaseLayerrate.contains("|")) {
			// The part after '|' keeps its original case; upper case is used only for the tests. A
			// rate ending in '|' has no second element and throws.
			String layerRate = layerrate.split("\\|")[1];
			if (layerRate.toUpperCase(Locale.ENGLISH).startsWith("OTSIGTU")) {
				return layerRate = "OTSiMCA";
			}
			return layerRate;
		} else if (upperCaseLayerrate.startsWith("OT")) {
			if (upperCaseLayerrate.startsWith("OTSIGTU")) {
				return "OTSiMCA";
			} else if (upperCaseLayerrate.equals("OTSIG")) {
				return "OTSIG";
			} else if (upperCaseLayerrate.startsWith("OTU") || upperCaseLayerrate.startsWith("OTSI")) {
				return "OTSiMC";
			}
		} else if (upperCaseLayerrate.startsWith("MC")) {
			return "OCH";
		}
		return layerrate;
	}

	/**
	 * Returns false for a known key and marks that record visited as a side effect, so callers
	 * that reject the row must reset the mark themselves.
	 */
	private boolean isNewRecord(Map<String, TapiValidRecordHandler> cache, String identifier) {
		TapiValidRecordHandler record = cache.get(identifier);
		if (record != null) {
			record.setVisited(true);
			return false;
		}
		return true;
	}


	/**
	 * False when no record exists, so it reports an empty identifier only for cached records.
	 */
	private boolean isUuidIdentifierEmpty(Map<String, TapiValidRecordHandler> cache, String identifier) {
		TapiValidRecordHandler record = cache.get(identifier);
		if (record != null && record.getUuidIdentifier() == null) {
			return true;
		}
		return false;
	}

	/**
	 * Keyed by TP id. A record with a list counts as existing whatever its FDN. A record without
	 * one counts only when the FDN matches. A mismatching FDN is treated as new and is not marked
	 * visited.
	 */
	private boolean isNewCEPRecord(Map<String, TapiValidRecordHandler> cache, String identifier, String fdn) {
		TapiValidRecordHandler record = cache.get(identifier);
		if (record != null) {
			if (record.getList() != null) {
				record.setVisited(true);
				return false;
			} else {
				if (record.getFdn().equals(fdn)) {
					record.setVisited(true);
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Y-cable CEPs use a single direct NEP lookup by PTPID plus NEP layer rate, with no ODU
	 * fallback and no parent UUIDs.
	 */
	public ResultSetExtractor<Boolean> getSyncQueryForConnectionEndPointForYcableRowMapper(
			final Map<String, Object> mapConnectionEndPointToPersist, final Map<String, String> nepCache,
			final Map<String, TapiValidRecordHandler> cepCache) {
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				while (rs.next()) {
					if (isNewCEPRecord(cepCache, rs.getString("TPID"), rs.getString("CEP_FDN"))) {
						String nepLayerRate = getNepLayerRate(rs.getString("CEP_FDN").split(":")[1]);
						String nepUuid = nepCache.get(rs.getString("PTPID") + nepLayerRate);
						persistCEP(rs.getString("CEP_FDN"), nepUuid, null, rs.getString("TPID"), mapConnectionEndPointToPersist, null);
					}
				}
				return true;
			}
		};
	}

	/**
	 * Skips the CEP when its FDN is already queued or no NEP UUID was found. A null layerrate
	 * falls back to the FDN's second ':' field. nepNodeCache and topoRoot must already be set, or
	 * this throws.
	 */
	private void persistCEP(String cepFdn, String nepUuid, String layerrate, String tpid,
			Map<String, Object> mapConnectionEndPointToPersist, String parentUuids) {
		if (!mapConnectionEndPointToPersist.containsKey(cepFdn) && nepUuid != null) {
			String uuidToInsert = UUID.randomUUID().toString();
			TapiConnectionEndpointUuidFdnMapper connEndPont = new TapiConnectionEndpointUuidFdnMapper();
			connEndPont.setLayerRate(layerrate == null ? cepFdn.split(":")[1] : layerrate);
			connEndPont.setFdn(cepFdn);
			connEndPont.setUuid(uuidToInsert);
			connEndPont.setParentuuid(nepUuid);
			connEndPont.setIdentifier(tpid);
			connEndPont.setInsertedby(InsertedByEnum.SYNC.toString());
			connEndPont.setUuidIdentifier(tpid);
			String nodeUuid = nepNodeCache.getOrDefault(nepUuid, null);
			String tapiRef = "tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology="
					+ topoRoot.getParameterValue() + "/node=" + nodeUuid + "/owned-node-edge-point=" + nepUuid
					+ "/tapi-connectivity:cep-list/connection-end-point=" + connEndPont.getUuid();
			connEndPont.setTapiRef(tapiRef);
			if(StringUtils.hasText(parentUuids)) {
				connEndPont.setParentuuids(parentUuids);
			}
			// Keyed by FDN, which is what the containsKey check above uses to drop repeats within
			// one sync.
			mapConnectionEndPointToPersist.put(cepFdn,connEndPont);
		}
	}

	/**
	 * On failure the whole map is handed to handleBatchFailure with the same contents.
	 */
	public void persistConnectionEndPoints(Map<String, Object> mapConnectionEndPointToInsert) {
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("Connection End Point Persistance Started.!");
			}
			tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapConnectionEndPointToInsert);
			if (logger.isDebugEnabled()) {
				logger.debug("Connection End Point Persistance Completed..!");
			}
		} catch (Exception e) {
			logger.warn("Exception in Tapi Sync work flow for Connection End Point : {}",e);
			tapiUuidFdnMapperDaoImpl.handleBatchFailure(mapConnectionEndPointToInsert);
		}
	}

	/**
	 * Deletes the given records in partitions using the given delete query.
	 *
	 * @param tobeDeleted
	 * @param deleteQuery
	 * @param value
	 *
	 */
	public void deleteRecords(List<String> tobeDeleted, String deleteQuery, ElementTypeEnum value) {
		// Runs the query once per chunk of up to 500 values bound as :items, so the query must use
		// that name. For example, 1200 values give chunks of 500, 500 and 200. An empty list gives
		// no chunks, and a failed chunk is logged while the rest continue.
		if (logger.isDebugEnabled()) {
			logger.debug("Execute deleteStaleEntries for {}...", value);
		}
		for(List<String> subList:Lists.partition(tobeDeleted, 500)) {
			ImmutableMap<String, ?> param = ImmutableMap.of("items", subList);
			if(subList.size() > 0) {
				try {
					logger.debug("Numbere of Entries deleted : {} ", tobeDeleted.size());
					namedParameterJdbcTemplate.update(deleteQuery, param);
				} catch(Exception e) {
					logger.warn("Error Occurred : Skipping the deletion of stale records for {} : {}", value,e);
				}
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Deleted the State records for {} object", value);
		}
	}

	/**
	 * This API of extractor Extracts McConnectionsAndCEP CONNECTION and its
	 * CONNECTION_ENDPOINT related information
	 *
	 * @param mapConnectionEndPointToPersist
	 * @param nepCache
	 * @param cepCache
	 * @param virtualMcConnectionCache 
	 * @return
	 *
	 */
	public RowMapper<Boolean> getMCConnectionsandCepRowMapper(final Map<String, Object> mapConnectionEndPointToPersist,
			final Map<String, String> nepCache, final Map<String, TapiValidRecordHandler> cepCache,
			final Map<String, TapiValidRecordHandler> virtualMcConnectionCache) {
		// Each row's first column is an SQL array of structs. New MC connections from one row are
		// persisted at the end of that row, while CEPs accumulate in the caller's map.
		return new RowMapper<Boolean>() {

			@Override
			public Boolean mapRow(ResultSet rs, int rownum) throws SQLException {
				Array functionResult = (Array) rs.getObject(1);
				Object oj[] = (Object[]) functionResult.getArray();
				Map<String, Object> mapConnectionsToPersist = new HashMap<String, Object>(2000);
				// looping the array of structure
				for (int i = 0; i < oj.length; i++) {
					Struct mc = (Struct) oj[i];
					if (mc != null) {
						// Copies the struct attributes into a String array indexed by
						// MCConnectionAndCEP ordinals. A non-String attribute raises
						// ArrayStoreException.
						String[] attributes = Arrays.copyOf(mc.getAttributes(), mc.getAttributes().length,
								String[].class);
						mapMcConnectionsAndCEP(attributes, mapConnectionsToPersist, mapConnectionEndPointToPersist, nepCache, cepCache, 
								virtualMcConnectionCache);
					}
				}
				tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapConnectionsToPersist);
				return true;
			}

		};
	}

	/**
	 * Handles one MC record. With no connection UUID it creates the connection and its CEPs.
	 * Otherwise it fills the identifier where the mapper lacks one, marks the virtual MC entry
	 * visited and adds missing CEPs. prepareMcConnCache runs its query on every call.
	 */
	private void mapMcConnectionsAndCEP(String[] mcAttributes, Map<String, Object> mapConnectionsToPersist,
			Map<String, Object> mapConnectionEndPointToPersist, Map<String, String> nepCache,
			Map<String, TapiValidRecordHandler> cepCache, Map<String, TapiValidRecordHandler> virtualMcConnectionCache) {
		Map<String, String> mcConnCache =  prepareMcConnCache();
		List<Object> mapMcConnToUpdate = new ArrayList<Object>();
		if (mcAttributes[MCConnectionAndCEP.connectionuuid.ordinal()] == null) {
			// create MC connection
			TapiConnectionUuidFdnMapper connectionMapper = new TapiConnectionUuidFdnMapper();
			connectionMapper.setFdn(mcAttributes[MCConnectionAndCEP.connectionfdn.ordinal()]);
			connectionMapper.setUuid(UUID.randomUUID().toString());
			connectionMapper.setIdentifier(mcAttributes[MCConnectionAndCEP.connectionid.ordinal()]);
			connectionMapper.setInsertedby(InsertedByEnum.SYNC.toString());
			connectionMapper.setA1Tpid(mcAttributes[MCConnectionAndCEP.A1CTP.ordinal()]);
			connectionMapper.setZ1Tpid(mcAttributes[MCConnectionAndCEP.Z1CTP.ordinal()]);
			connectionMapper.setLayerRate("MC");
			connectionMapper.setUuidIdentifier(mcAttributes[MCConnectionAndCEP.uuididentifier.ordinal()]);
			connectionMapper.setTapiRef(
					"tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" + connectionMapper.getUuid());

			//prepare A Z end CEP
			String a1fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT1.ordinal()];
			// MC end points attach to the NEP found under the PTP id plus "OCH".
			String a1nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.A1PTP.ordinal()] + "OCH");
			String a1ctp = mcAttributes[MCConnectionAndCEP.A1CTP.ordinal()];
			if (isNewCEPRecord(cepCache, a1ctp, a1fdn)) {
				persistCEP(a1fdn, a1nepUuid, "MC", a1ctp, mapConnectionEndPointToPersist, null);
			}
			String z1fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT2.ordinal()];
			String z1nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.Z1PTP.ordinal()] + "OCH");
			String z1ctp = mcAttributes[MCConnectionAndCEP.Z1CTP.ordinal()];
			if (isNewCEPRecord(cepCache, z1ctp, z1fdn)) {
				persistCEP(z1fdn, z1nepUuid, "MC", z1ctp, mapConnectionEndPointToPersist, null);
			}
			// The second pair is added only when A2CTP is present; Z2 is then taken together with
			// it.
			String a2Tpid = mcAttributes[MCConnectionAndCEP.A2CTP.ordinal()];
			if (a2Tpid != null) {
				String a2fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT3.ordinal()];
				String a2nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.A2PTP.ordinal()] + "OCH");
				if (isNewCEPRecord(cepCache, a2Tpid, a2fdn)) {
					persistCEP(a2fdn, a2nepUuid, "MC", a2Tpid, mapConnectionEndPointToPersist, null);
				}
				String z2fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT4.ordinal()];
				String z2nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.Z2PTP.ordinal()] + "OCH");
				String z2ctp = mcAttributes[MCConnectionAndCEP.Z2CTP.ordinal()];
				if (isNewCEPRecord(cepCache, z2ctp, z2fdn)) {
					persistCEP(z2fdn, z2nepUuid, "MC", z2ctp, mapConnectionEndPointToPersist, null);
				}
				connectionMapper.setA2Tpid(a2Tpid);
				connectionMapper.setZ2Tpid(z2ctp);

			}
			mapConnectionsToPersist.put(connectionMapper.getFdn(),connectionMapper);
		} else {
			// Only MC connections whose mapper row has a null uuididentifier are updated, keeping
			// their stored INSERTEDBY.
			if (!mcConnCache.isEmpty() && mcConnCache.containsKey(mcAttributes[MCConnectionAndCEP.connectionfdn.ordinal()])) {
				if (logger.isDebugEnabled()) {
					logger.debug(" Updating the UUIDIdentifier for MC connection object FDN:{}. UUIDIdentifier:{}",mcAttributes[MCConnectionAndCEP.connectionfdn.ordinal()],mcAttributes[MCConnectionAndCEP.uuididentifier.ordinal()]);
				}
				TapiConnectionUuidFdnMapper connectionMapper = new TapiConnectionUuidFdnMapper();
				connectionMapper.setFdn(mcAttributes[MCConnectionAndCEP.connectionfdn.ordinal()]);
				connectionMapper.setUuid(mcAttributes[MCConnectionAndCEP.connectionuuid.ordinal()]);
				connectionMapper.setIdentifier(mcAttributes[MCConnectionAndCEP.connectionid.ordinal()]);
				connectionMapper.setInsertedby(mcConnCache.get(mcAttributes[MCConnectionAndCEP.connectionfdn.ordinal()]));
				connectionMapper.setA1Tpid(mcAttributes[MCConnectionAndCEP.A1CTP.ordinal()]);			
				connectionMapper.setZ1Tpid(mcAttributes[MCConnectionAndCEP.Z1CTP.ordinal()]);
				connectionMapper.setLayerRate("MC");
				connectionMapper.setUuidIdentifier(mcAttributes[MCConnectionAndCEP.uuididentifier.ordinal()]);
				connectionMapper.setA2Tpid(mcAttributes[MCConnectionAndCEP.A2CTP.ordinal()]);
				connectionMapper.setZ2Tpid(mcAttributes[MCConnectionAndCEP.Z2CTP.ordinal()]);
				connectionMapper.setTapiRef(
						"tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" + connectionMapper.getUuid());
				mapMcConnToUpdate.add(connectionMapper);
				if (mapMcConnToUpdate.size() == 2000) {
					tapiUuidFdnMapperDaoImpl
					.updateTapiObject(mapMcConnToUpdate, ElementTypeEnum.CONNECTION);
					mapMcConnToUpdate.clear();
				}
			}
			// The virtual MC cache is keyed by connection FDN.
			TapiValidRecordHandler virtualMcConnection = virtualMcConnectionCache.get(mcAttributes[MCConnectionAndCEP.connectionfdn.ordinal()]);
			if(virtualMcConnection != null) {
				virtualMcConnection.setVisited(true);
			}

			handleCepForExistingMcConnections(mcAttributes,mapConnectionEndPointToPersist,nepCache,cepCache);
		}
		// The update list is local to this call, so it is flushed here.
		if (!mapMcConnToUpdate.isEmpty()) {
			tapiUuidFdnMapperDaoImpl.updateTapiObject(mapMcConnToUpdate, ElementTypeEnum.CONNECTION);
			mapMcConnToUpdate.clear();
		}
	}

	/**
	 * Unlike the creation path, Z2 is checked independently of A2 here.
	 */
	protected void handleCepForExistingMcConnections(String[] mcAttributes,
			Map<String, Object> mapConnectionEndPointToPersist, Map<String, String> nepCache,
			Map<String, TapiValidRecordHandler> cepCache) {
		String a1fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT1.ordinal()];
		String a1ctp = mcAttributes[MCConnectionAndCEP.A1CTP.ordinal()];
		String z1fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT2.ordinal()];
		String z1ctp = mcAttributes[MCConnectionAndCEP.Z1CTP.ordinal()];
		String a2Ctp = mcAttributes[MCConnectionAndCEP.A2CTP.ordinal()];
		String z2ctp = mcAttributes[MCConnectionAndCEP.Z2CTP.ordinal()];

		if (isNewCEPRecord(cepCache, a1ctp, a1fdn)) {
			String a1nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.A1PTP.ordinal()] + "OCH");
			persistCEP(a1fdn, a1nepUuid, "MC", a1ctp, mapConnectionEndPointToPersist, null);
		}

		if (isNewCEPRecord(cepCache, z1ctp, z1fdn)) {
			String z1nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.Z1PTP.ordinal()] + "OCH");
			persistCEP(z1fdn, z1nepUuid, "MC", z1ctp, mapConnectionEndPointToPersist, null);
		}

		if (a2Ctp != null) {
			String a2fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT3.ordinal()];
			if (isNewCEPRecord(cepCache, a2Ctp, a2fdn)) {
				String a2nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.A2PTP.ordinal()] + "OCH");
				persistCEP(a2fdn, a2nepUuid, "MC", a2Ctp, mapConnectionEndPointToPersist, null);
			}
		}

		if (z2ctp != null) {
			String z2fdn = mcAttributes[MCConnectionAndCEP.CONNECTION_ENDPOINT4.ordinal()];
			if (isNewCEPRecord(cepCache, z2ctp, z2fdn)) {
				String z2nepUuid = nepCache.get(mcAttributes[MCConnectionAndCEP.Z2PTP.ordinal()] + "OCH");
				persistCEP(z2fdn, z2nepUuid, "MC", z2ctp, mapConnectionEndPointToPersist, null);
			}
		}
	}

	/**
	 * Pairs consecutive rows of one CONNECTIONID into MC connections. The first row with a null
	 * CONNECTIONUUID holds the A end, and the next such row completes the pair. Rows with a UUID
	 * only add missing CEPs and mark the virtual MC connection visited. The rows must arrive
	 * grouped by CONNECTIONID.
	 */
	public ResultSetExtractor<Boolean> getMcConnectionsAndCepForOtsigConnectionsRowMapper(final Map<String, Object> mapConnectionEndPointToPersist,
			final Map<String, String> nepCache, final Map<String, TapiValidRecordHandler> cepCache,
			final Map<String, TapiValidRecordHandler> virtualMcConnectionCache) {
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				Map<String, Object> mapConnectionsToPersist = new HashMap<String, Object>(100);
				String a1tpid = null;
				String a1ptpid = null;
				String a1tpfdn = null;
				// The first row is fetched before the loop so that previous can be set from it; an
				// empty result set skips straight to the empty persist.
				boolean isExist = rs.next();
				try {
					// checking the result set is not empty.
					if (isExist) {
						String previous = rs.getString(CONNECTIONID);
						do {
							// Compares with the previous row's id to tell a continuing connection
							// from a new one.
							if (rs.getString(CONNECTIONID).equals(previous)) {
								// same connection
								if (rs.getString(CONNECTIONUUID) == null && a1tpid == null) {
									// A end
									a1tpid = rs.getString("ctpid");
									a1tpfdn = rs.getString(CONNECTION_ENDPOINT1);
									a1ptpid = rs.getString("L0tpid");
 								} else if (rs.getString(CONNECTIONUUID) == null && a1tpid != null) {
 									// If the FDN is already queued, this pair is the second one
 									// and fills A2/Z2. For example, four null-UUID rows of one
 									// connection give A1/Z1 from rows 1 and 2 and A2/Z2 from rows
 									// 3 and 4.
 									TapiConnectionUuidFdnMapper conn = (TapiConnectionUuidFdnMapper) mapConnectionsToPersist.get(rs.getString(CONNECTIONFDN));
 									if(conn == null) {
 										TapiConnectionUuidFdnMapper connectionMapper = new TapiConnectionUuidFdnMapper();
 										connectionMapper.setFdn(rs.getString(CONNECTIONFDN));
 										connectionMapper.setUuid(UUID.randomUUID().toString());
 										connectionMapper.setIdentifier(rs.getString(CONNECTIONID));
 										connectionMapper.setInsertedby(InsertedByEnum.SYNC.toString());
 										connectionMapper.setA1Tpid(a1tpid);
 										connectionMapper.setZ1Tpid(rs.getString("ctpid"));
 										connectionMapper.setLayerRate("MC");
 										connectionMapper.setUuidIdentifier(rs.getString("uuididentifier"));
 										connectionMapper.setTapiRef(
 												"tapi-ref=/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=" + connectionMapper.getUuid());
 										mapConnectionsToPersist.put(connectionMapper.getFdn(),connectionMapper);
 									} else {
 										conn.setA2Tpid(a1tpid);
 										conn.setZ2Tpid(rs.getString("ctpid"));
 									}
 									//prepare A Z end CEP
 									if (isNewCEPRecord(cepCache, a1tpid, a1tpfdn)) {
 										String nne;
 										if(a1tpfdn == null) {
 											nne = getNepLayerRate("");
 										} else {
 											nne = getNepLayerRate(a1tpfdn.split(":")[1]);
 										}
 										persistCEP(a1tpfdn, nepCache.get(a1ptpid + nne), "MC", a1tpid,
 												mapConnectionEndPointToPersist, null);
 									}
 									if(isNewCEPRecord(cepCache, rs.getString("ctpid"), rs.getString(CONNECTION_ENDPOINT1))) {
 										persistCEP(rs.getString(CONNECTION_ENDPOINT1),
 												nepCache.get(rs.getString("L0tpid")
 														+ getNepLayerRate(rs.getString(CONNECTION_ENDPOINT1).split(":")[1])), 
 														"MC", rs.getString("ctpid"), mapConnectionEndPointToPersist, null);
 									}
 									// Clears the pending A end so the next null-UUID row starts a
 									// new pair.
 									a1tpid = null;
 									a1tpfdn = null;
 									a1ptpid = null;
 								} else if (rs.getString(CONNECTIONUUID) != null) {
 									if(isNewCEPRecord(cepCache, rs.getString("ctpid"), rs.getString(CONNECTION_ENDPOINT1))) {
 										persistCEP(rs.getString(CONNECTION_ENDPOINT1),
 												nepCache.get(rs.getString("L0tpid")
 														+ getNepLayerRate(rs.getString(CONNECTION_ENDPOINT1).split(":")[1])), 
 														"MC", rs.getString("ctpid"), mapConnectionEndPointToPersist, null);
 									}
 									String conFdn = rs.getString(CONNECTIONFDN);
 									TapiValidRecordHandler virtualMcConnection = virtualMcConnectionCache.get(conFdn);
 									if(virtualMcConnection != null) {
 										virtualMcConnection.setVisited(true);
 									}
 								}
							} else {
								// Switches grouping to the new id before handling this row.
								previous = rs.getString(CONNECTIONID);
								// new connection
								if (rs.getString(CONNECTIONUUID) == null && a1tpid == null) {
									// A end
									a1tpid = rs.getString("ctpid");
									a1tpfdn = rs.getString(CONNECTION_ENDPOINT1);
									a1ptpid = rs.getString("L0tpid");
								} else if (rs.getString(CONNECTIONUUID) != null) {
									if (isNewCEPRecord(cepCache, rs.getString("ctpid"), rs.getString(CONNECTION_ENDPOINT1))) {
										persistCEP(rs.getString(CONNECTION_ENDPOINT1),
												nepCache.get(rs.getString("L0tpid")
														+ getNepLayerRate(rs.getString(CONNECTION_ENDPOINT1).split(":")[1])), 
														"MC", rs.getString("ctpid"), mapConnectionEndPointToPersist, null);
									}
									// visited the existing MC connection object
									String conFdn = rs.getString(CONNECTIONFDN);
									TapiValidRecordHandler virtualMcConnection = virtualMcConnectionCache.get(conFdn);
									if(virtualMcConnection != null) {
										virtualMcConnection.setVisited(true);
									}
								}
							}

						} while (rs.next());
					}
				} catch (Exception e) {
					// A failure stops the walk, but the connections already collected are still
					// persisted below.
					e.printStackTrace();
					logger.info("Exception occurred in OTSig MC sync, skipping deletion of stale OTSig MC connection ");
					// empty the cache to skip deletion
					virtualMcConnectionCache.clear();
				}

				// Runs on both the normal and the exception path.
				tapiUuidFdnMapperDaoImpl.persistGenericUuidList(mapConnectionsToPersist);
				return true;
			}

		};
	}

	/**
	 * Each cache map is presized from the mapper table's record count and filled from the
	 * null-uuididentifier query, giving FDN to INSERTEDBY.
	 */
	protected Map<String, String> prepareConnServiceCache() {
		Map<String, String> connSvcCache = new HashMap<String, String>(
				tapiCommonUtil.getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_CONNECTIVITY_SERVICE_UUID_FDN_MAPPER.name()));
				return namedParameterJdbcTemplate.query(CONN_SVC_CACHE_QUERY,(ResultSetExtractor<Map<String, String>>) rs -> {
					while (rs.next()) {
						connSvcCache.put(rs.getString("fdn"),rs.getString("INSERTEDBY"));
					}
					return connSvcCache;
				});	
	}

	/**
	 * Same pattern over the lower-connection mapper table.
	 */
	protected Map<String, String> prepareLowerConnCache() {
		Map<String, String> lwrConnCache = new HashMap<String, String>(
				tapiCommonUtil.getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_LOWERCONNECTION_UUID_FDN_MAPPER.name()));
				return namedParameterJdbcTemplate.query(LOWER_CONN_CACHE_QUERY,(ResultSetExtractor<Map<String, String>>) rs -> {
					while (rs.next()) {
						lwrConnCache.put(rs.getString("fdn"),rs.getString("INSERTEDBY"));
					}
					return lwrConnCache;
				});	
	}

	/**
	 * Same pattern restricted to MC-layer connection rows.
	 */
	protected Map<String, String> prepareMcConnCache() {
		Map<String, String> mcConnCache = new HashMap<String, String>(
				tapiCommonUtil.getRecordCountOfFdnTable(TapiFdnTablesEnum.TAPI_CONNECTION_UUID_FDN_MAPPER.name()));
				return namedParameterJdbcTemplate.query(MC_CONN_CACHE_QUERY,(ResultSetExtractor<Map<String, String>>) rs -> {
					while (rs.next()) {
						mcConnCache.put(rs.getString("fdn"),rs.getString("INSERTEDBY"));
					}
					return mcConnCache;
				});	
	}

	/**
	 * True only for an os row in which at least one TP is a key in tpYCableMap. An SQLException
	 * also yields false.
	 */
	private boolean validateYCableConnection(ResultSet rs,Map<String, String> tpYCableMap) {
		boolean isA1TP;
		boolean isZ1TP;
		boolean isA2TP;
		boolean isZ2TP;
		try {
			isA1TP = tpYCableMap.get(rs.getString(A1TPID)) != null;
			isZ1TP = tpYCableMap.get(rs.getString(Z1TPID)) != null;
			isA2TP = tpYCableMap.get(rs.getString(A2TPID)) != null;
			isZ2TP = tpYCableMap.get(rs.getString(Z2TPID)) != null;
			String layerrate = rs.getString("layerrate");

			if("os".equals(layerrate)) {
				if(isA1TP || isZ1TP  || isA2TP || isZ2TP) {
					return true;
				}
			}
			return false;
		} catch (SQLException e) {
			return false;
		}
	}

	/**
	 * True when any end's NE is in externalNE and the layer rate is "os" or starts with lowercase
	 * "otu". A null layer rate throws inside the try, which is logged and yields false.
	 */
	private boolean removeOTUAndPhysicalENEConnections(ResultSet rs,Map<String, Boolean> externalNE, String connfdn, String identifier) {
		try {
			boolean isA1ENE = externalNE.get(rs.getString(A1NEID)) != null;
			boolean isZ1ENE = externalNE.get(rs.getString(Z1NEID)) != null;
			boolean isA2ENE = externalNE.get(rs.getString(A2NEID)) != null;
			boolean isZ2ENE = externalNE.get(rs.getString(Z2NEID)) != null;
			String layerrate = rs.getString("layerrate");
			if(isA1ENE || isZ1ENE  || isA2ENE || isZ2ENE) {
				if ("os".equals(layerrate) || layerrate.startsWith("otu")) {
					return true;
				}
			}
		} catch (Exception e) {
			logger.error("Error While accessing resultset  for connection fdn: {} , identifier : {} ",connfdn,identifier);
		}
		return false;
	}

	/**
	 * Skips a service when its cached record's uuidIdentifier is in eneCache, resetting that
	 * record's visited mark, or when the row's identifier is in eneCache. A null or empty eneCache
	 * never skips.
	 */
	private boolean isENERecord(Map<String, TapiValidRecordHandler> cache, Set<String> eneCache, String identifier,
			String connServicefdn) {
		TapiValidRecordHandler lTapiValidRecordHandler = cache.get(connServicefdn);

		if(eneCache != null && !eneCache.isEmpty()) {
			if (lTapiValidRecordHandler != null && eneCache.contains(lTapiValidRecordHandler.getUuidIdentifier())) {
				lTapiValidRecordHandler.setVisited(false);
				return true;
			} else if (eneCache.contains(identifier)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Same as isENERecord, except that the fallback test uses the row's uuididentifier rather than
	 * its identifier.
	 */
	private boolean isENEConnectionRecord(Map<String, TapiValidRecordHandler> cache, Set<String> eneCache, String identifier,
			String connServicefdn,String uuidIdentifier) {
		TapiValidRecordHandler lTapiValidRecordHandler = cache.get(connServicefdn);

		if(eneCache != null && !eneCache.isEmpty()) {
			if (lTapiValidRecordHandler != null && eneCache.contains(lTapiValidRecordHandler.getUuidIdentifier())) {
				lTapiValidRecordHandler.setVisited(false);
				return true;
			} else if (eneCache.contains(uuidIdentifier)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the first source CEP of each ENE row (CEP_FDN1 with srctp_tpid) is created, using the
	 * same ODU fallback as the other CEP extractors.
	 */
	public ResultSetExtractor<Boolean> getSyncQueryForConnectionEndPointForENERowMapper(
			final Map<String, Object> mapConnectionEndPointToPersist, final Map<String, String> nepCache,
			final Map<String, TapiValidRecordHandler> cepCache) {
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				while (rs.next()) {
					if(isNewCEPRecord(cepCache, rs.getString("srctp_tpid"), rs.getString("CEP_FDN1"))){
						String cepLayerRate = rs.getString("CEP_FDN1").split(":")[1];
						String nepLayerRate = getNepLayerRate(cepLayerRate);
						String nepUuid = nepLayerRate.startsWith("OD")
								? handleODUCep(rs.getString("srctp_ptpid"), cepLayerRate, nepLayerRate, nepCache)
										: nepCache.get(rs.getString("srctp_ptpid") + nepLayerRate);
						persistCEP(rs.getString("CEP_FDN1"), nepUuid, null, rs.getString("srctp_tpid"), mapConnectionEndPointToPersist, null);
					}
				}
				return true;
			}
		};
	}

	/**
	 * Like the CEP extractor but without parent UUIDs or updates. Rows touching any TP in
	 * compSncTp are skipped completely.
	 */
	public ResultSetExtractor<Boolean> getSyncRowMapperForLowerCep(
			final Map<String, Object> mapConnectionEndPointToPersist, final Map<String, String> nepCache,
			final Map<String, TapiValidRecordHandler> cepCache, final List<String> compSncTp) {
		return new ResultSetExtractor<Boolean>() {

			@Override
			public Boolean extractData(ResultSet rs) throws SQLException {
				while (rs.next()) {
					if(validateComponentSncTp(rs.getString("SRCTP1_TPID"),
							rs.getString("SINKTP1_TPID"),
							rs.getString("SRCTP2_TPID"),
							rs.getString("SINKTP2_TPID"),
							compSncTp
							)) {
						if (isNewCEPRecord(cepCache, rs.getString("SRCTP1_TPID"), rs.getString("CEP_FDN1"))) {
							String cepLayerRate = rs.getString("CEP_FDN1").split(":")[1];
							String nepLayerRate = getNepLayerRate(cepLayerRate);
							String nepUuid = nepLayerRate.startsWith("OD")
									? handleODUCep(rs.getString("SRCTP1_PTPID"), cepLayerRate, nepLayerRate, nepCache)
											: nepCache.get(rs.getString("SRCTP1_PTPID") + nepLayerRate);
									persistCEP(rs.getString("CEP_FDN1"), nepUuid, null, rs.getString("SRCTP1_TPID"),mapConnectionEndPointToPersist, null);
						}
						if (isNewCEPRecord(cepCache, rs.getString("SINKTP1_TPID"), rs.getString("CEP_FDN2"))) {
							String cepLayerRate = rs.getString("CEP_FDN2").split(":")[1];
							String nepLayerRate = getNepLayerRate(cepLayerRate);
							String nepUuid = nepLayerRate.startsWith("OD") ? handleODUCep(rs.getString("SINKTP1_PTPID"),
									cepLayerRate, nepLayerRate, nepCache)
									: nepCache.get(rs.getString("SINKTP1_PTPID") + nepLayerRate);
									persistCEP(rs.getString("CEP_FDN2"), nepUuid, null, rs.getString("SINKTP1_TPID"),
											mapConnectionEndPointToPersist, null);
						}
						if (rs.getString("SRCTP2_TPID") != null) {
							if (isNewCEPRecord(cepCache, rs.getString("SRCTP2_TPID"), rs.getString("CEP_FDN3"))) {
								String cepLayerRate = rs.getString("CEP_FDN3").split(":")[1];
								String nepLayerRate = getNepLayerRate(cepLayerRate);
								String nepUuid = nepLayerRate.startsWith("OD")
										? handleODUCep(rs.getString("SRCTP2_PTPID"),
												cepLayerRate, nepLayerRate, nepCache)
										: nepCache.get(rs.getString("SRCTP2_PTPID") + nepLayerRate);
										persistCEP(rs.getString("CEP_FDN3"), nepUuid, null, rs.getString("SRCTP2_TPID"),
												mapConnectionEndPointToPersist, null);
							}
						}
						if (rs.getString("SINKTP2_TPID") != null) {
							if (isNewCEPRecord(cepCache, rs.getString("SINKTP2_TPID"), rs.getString("CEP_FDN4"))) {
								String cepLayerRate = rs.getString("CEP_FDN4").split(":")[1];
								String nepLayerRate = getNepLayerRate(cepLayerRate);
								String nepUuid = nepLayerRate.startsWith("OD")
										? handleODUCep(rs.getString("SINKTP2_PTPID"),
												cepLayerRate, nepLayerRate, nepCache)
										: nepCache.get(rs.getString("SINKTP2_PTPID") + nepLayerRate);
										persistCEP(rs.getString("CEP_FDN4"), nepUuid, null, rs.getString("SINKTP2_TPID"),
												mapConnectionEndPointToPersist, null);
							}
						}
					}
				}
				return true;
			}
		};
	}

	/**
	 * Returns false when any non-blank TP of the row appears in tpCache, and true otherwise,
	 * including for a null or empty list.
	 */
	private boolean validateComponentSncTp(String srcTp1, String sinkTp1, String srcTp2, String sinkTp2,
			List<String> tpCache) {
		if(tpCache != null && !tpCache.isEmpty()) {
			if((StringUtils.hasText(srcTp1) && tpCache.contains(srcTp1)) 
					|| (StringUtils.hasText(sinkTp1) && tpCache.contains(sinkTp1)) 
					|| (StringUtils.hasText(srcTp2) && tpCache.contains(srcTp2))
					|| (StringUtils.hasText(sinkTp2) && tpCache.contains(sinkTp2)) ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * This API updates the given connection end points
	 *
	 * @param updateCEPList
	 *
	 */
	public void updateConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> updateCEPList) {
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("Connection End Point Update Started.!");
			}
			tapiUuidFdnMapperDaoImpl.persistConnectionEndPoints(updateCEPList);
			if (logger.isDebugEnabled()) {
				logger.debug("Connection End Point Update Completed..!");
			}
		} catch (Exception e) {
			logger.warn("Exception in Tapi Sync work flow for Connection End Point update : {0}",e);
		}
	}

	/**
	 * Variant of getNepLayerRate used for the parent PTP lookup. A part after '|' starting with
	 * ODUC becomes "ODUC", so "OTUC4|ODUC4" gives "ODUC". With no special case for OTSIG, "OTSIG"
	 * gives "OTSiMC".
	 */
	public String getNepLayerRateForPTP(String layerrate) {
		String upperCaseLayerrate = layerrate.toUpperCase(Locale.ENGLISH);
		if (upperCaseLayerrate.contains("|")) {
			String layerRate = layerrate.split("\\|")[1];
			if (layerRate.toUpperCase(Locale.ENGLISH).startsWith("OTSIGTU")) {
				return layerRate = "OTSiMCA";
			}else if (layerRate.toUpperCase(Locale.ENGLISH).startsWith("ODUC")){
				return layerRate = "ODUC";
			}
			return layerRate;
		} else if (upperCaseLayerrate.startsWith("OT")) {
			if (upperCaseLayerrate.startsWith("OTSIGTU")) {
				return "OTSiMCA";
			}else if (upperCaseLayerrate.startsWith("OTU") || upperCaseLayerrate.startsWith("OTSI")) {
				return "OTSiMC";
			}
		} else if (upperCaseLayerrate.startsWith("MC")) {
			return "OCH";
		}
		return layerrate;
	}

}

/*
 * Reads topology equipment, links and owned node edge points in chunks, and lists every node and
 * link uuid. Each chunked method runs inside one transaction. It first writes its uuid sublist
 * through insertIntoTopTempString, then runs a fixed query with no bound parameters and hands the
 * result set to a row mapper or extractor. The two uuid list readers use the named-parameter
 * template, and the chunked methods use the plain JdbcTemplate.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyNodeEdgePointRetreivalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyRetrievalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TopologyQueryBuilder;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiNepRowMapper;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiTopologyRowMappers;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiTopologySubNodeRowMapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * TapiTopologyTransaction class provide chunked transaction
 * 
 *
 */
@Component("tapiTopoTransaction")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologyTransaction {
	
	Map<String, CompletableFuture<Object>> queryResults = new HashMap<>();
	HashMap<String, Object> paramSource = new HashMap<>();

	/**
	 * The qualifier picks the primary named-parameter template bean; in this class it is used only
	 * by the two uuid list readers.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;	
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
    private TapiTopologySubNodeRowMapper tapiTopologySubNodeRowMapper;
	@Autowired
	private TapiTopologyRowMappers tapiTopologyRowMappers;
	@Autowired
	private TopologyReterivalDaoImpl topologyReterivalDaoImpl;
	@Autowired
    private TopologyQueryBuilder topologyQueryBuilder;
	@Autowired
	private TapiNepRowMapper tapiNepRowMapper;
	@Autowired 
    private TapiCommonUtil tapiCommonUtil;
	@Autowired
	private TapiTopologyNodeEdgePointRetreivalQueries tapiTopologyNodeEdgePointRetreivalQueries;
	
	
	private static final Logger logger = LoggerFactory.getLogger(TapiTopologyTransaction.class);

	/**
	 * This method is used to get List of all the Equipment data details
	 */
	@Transactional
	public Map<String, List<EquipmentData>> getChunkedNodeList(List<String> nodeSubList) {
		// The sublist is not passed to the query itself, so it reaches the database only through
		// this insert, which must run first and inside the same transaction as the query.
		tapiCommonUtil.insertIntoTopTempString(nodeSubList);	
		String lQuery = TapiTopologyRetrievalQueries.getTapiTopologyEqmDataQuery();		
		return jdbcTemplate.query(lQuery, tapiTopologySubNodeRowMapper.getAllEqmDataDetailsExtractor());
	}

	/**
	 * This method used to get List of links for a topology
	 * @param aInTopologyUuid
	 * @param aInDepthEnum
	 * @param linkSubList
	 * @return
	 */

	@Transactional
	public List<TapiTopologyLink> getChunkedLinkList(String aInTopologyUuid,
			TapiObjectDepthEnumType aInDepthEnum, List<String> linkSubList) {

		tapiCommonUtil.insertIntoTopTempString(linkSubList);
		// This fresh, empty list is handed to the link row mapper and is not read again here after
		// the query returns.
		List<String> linkUuids = new ArrayList<>();
		String lQueryForLinks = topologyQueryBuilder.getTapiTopologyLinksRetrievalQuery();
		// The NEP, ENE and profile caches are rebuilt on every call, so each chunk pays for
		// preparing them again. The mapper receives a depth one step below the requested one.
		return jdbcTemplate.query(
				lQueryForLinks, tapiTopologyRowMappers.getLinkRowMapper(aInTopologyUuid,
						topologyReterivalDaoImpl.prepareNepCache(),
						topologyReterivalDaoImpl.prepareEneCache(),
						topologyReterivalDaoImpl.prepareProfileCache(),
						aInDepthEnum.decrement(), linkUuids));
	}

	/**
	 * Unlike the link path, this method takes its SIP, capacity and profile caches and its
	 * wavelite and SAPI/DAPI maps from the caller, so one prepared set can be reused across every
	 * chunk.
	 */
	@Transactional
	public Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> getChunkedOwnedNodeEdgePointList(List<String> nodeSubList,
			TapiObjectDepthEnumType aInDepthEnum,
			Map<String, WaveliteNe> aInWaveliteModeDetails,Map<String, TapiSapiDapiModel> sapiDapi,
			Map<String, String> capacityCache, Map<String, String> sipCache,Map<String, Map<String, String>> profileCache) {
		tapiCommonUtil.insertIntoTopTempString(nodeSubList);
		String  query = tapiTopologyNodeEdgePointRetreivalQueries.getNepDetailsForTopology();
			
		// The extractor's parameter order differs from this method's own, with sipCache before
		// capacityCache and the depth ahead of the wavelite and SAPI/DAPI maps, so keep the order
		// when editing either signature.
		return jdbcTemplate.query(query,tapiNepRowMapper.getExtractorForNepDetailsForTopology(
				sipCache,capacityCache, profileCache , aInDepthEnum,aInWaveliteModeDetails, sapiDapi));
	}
	
		public List<String> getNodeIdsList() {
			return populateNodeIdsList();
	}
		
		private List<String> populateNodeIdsList() {
			// The whole mapper table is read with no filter and no parameters, and an empty table
			// yields an empty list rather than null. Duplicate uuids in the table would appear in
			// the list as many times as they occur.
			return namedParameterJdbcTemplate.query(" select uuid from tapi_node_uuid_fdn_mapper ", new ResultSetExtractor<List<String>>(){
				@Override
				public List<String> extractData(ResultSet rs) throws SQLException,
				DataAccessException {
					List<String> tapiNodeIdsList = new ArrayList<>();
					// An SQLException while reading is logged and rethrown, so the caller gets an
					// error instead of the uuids read up to that point.
					try{
						while(rs.next()) {
							tapiNodeIdsList.add(rs.getString("uuid"));
						}
					}catch (SQLException e) {
						logger.warn("Exception while populating populateNodeIdsList : {} " , e.getMessage() );
						throw e;
					}
					return tapiNodeIdsList;
				}
			});
		}
		
				
				/**
				 * This is the link counterpart of getNodeIdsList, likewise without a transaction
				 * of its own.
				 */
				public List<String> getLinkIdsList() {
					return populateLinkIdsList();
				}
							
				private List<String> populateLinkIdsList() {
					// Every uuid in the link mapper table is returned in the order the database
					// yields the rows, and an empty table gives an empty list.
					return namedParameterJdbcTemplate.query(" select uuid from tapi_link_uuid_fdn_mapper ", new ResultSetExtractor<List<String>>(){
						@Override
						public List<String> extractData(ResultSet rs) throws SQLException,
						DataAccessException {
							List<String> tapiLinkIdsList = new ArrayList<>();
							// As with the node list, a read failure is logged and rethrown instead
							// of returning the partial list read so far.
							try{
								while(rs.next()) {
									tapiLinkIdsList.add(rs.getString("uuid"));
								}
							}catch (SQLException e) {
								logger.warn("Exception while populating LinkIdsList : {} " , e.getMessage() );
								throw e;
							}
							return tapiLinkIdsList;
						}
					});
				}
}

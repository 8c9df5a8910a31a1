/*
 * Builds owned node edge point models from named-parameter SQL queries. Each lookup first copies
 * capacity and profile caches from TapiNepRowMapper and SIP records from the uuid/FDN mapper dao.
 * It then runs its query and lets a TapiNepRowMapper extractor turn rows into models; the bulk
 * multi-node load is handed to TapiTopologyTransaction instead. SIP records are narrowed by a
 * partial FDN pattern built from the element's FDN, and CEP refs can be preloaded per parent edge
 * point.
 */
package com.nokia.wsrc.tapi.v2.topology.service.impl;

import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDaoImpl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiSapiDapiModel;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyTransaction;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TopologyNodeReterivalDaoImpl;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.WaveliteNe;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TapiTopologyNodeEdgePointRetreivalQueries;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiNepRowMapper;
import com.nokia.wsrc.tapi.v2.topology.model.TapiTopologyCepRef;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * This is the implementation Service class for Node edge point that contains
 * various functions used to retrieve Node Edge point related details using
 * different dao.
 *
 */
@Component
@ConditionalOnProperty(name="tapiVersion",havingValue = "Tapi251", matchIfMissing=true)
public class TapiGetNodeEdgePointDetailsServiceImpl implements I_TapiGetNodeEdgePointDetailsService {


	@Autowired
	private TapiNepRowMapper tapiNepRowMapper;

	/**
	 * Primary template, used for the per-node edge point query and the CEP queries.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	/**
	 * Used for the single edge point and wavelite lookups, each of which concerns one edge point.
	 */
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;	

	@Qualifier("primaryJdbcTemplate")
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private TapiUuidFdnMapperDaoImpl tapiUuidFdnMapperDao;
	
	@Autowired
	private TapiTopologyNodeEdgePointRetreivalQueries tapiTopologyNodeEdgePointRetreivalQueries;

	@Autowired
	TapiTopologyTransaction tapiTopologyTransaction;
	
	/**
	 * Copies the capacity list, every SIP record and the profile cache into fresh
	 * ConcurrentHashMap instances once per call. It passes the same three maps with the whole node
	 * list to the transaction bean. The depth is passed through without the checks the single-node
	 * method makes.
	 */
	@Override
	public Map<String, List<TapiTopologyNodeOwnedNodeEdgePoint>> getAllNodeEdgePointsDetails(List<String> nodeSubList,
			TapiObjectDepthEnumType aInDepthEnum,Map<String, WaveliteNe> aInWaveliteModeDetails,Map<String, TapiSapiDapiModel> sapiDapi) {
				
		Map<String, String> sipCache = new ConcurrentHashMap<>();		
		Map<String, String> capacityCache = new ConcurrentHashMap<>();
		Map<String, Map<String,String>> profileCache = new ConcurrentHashMap<>();
		
		capacityCache.putAll(tapiNepRowMapper.getCapacityList());
		sipCache.putAll(tapiUuidFdnMapperDao.getAllRecordsForSip());
		profileCache.putAll(tapiNepRowMapper.getProfileCache());
			
		return tapiTopologyTransaction.getChunkedOwnedNodeEdgePointList(nodeSubList,
				aInDepthEnum,aInWaveliteModeDetails,sapiDapi,capacityCache, sipCache,profileCache);
	}

	/**
	 * Returns null for an invalid depth and an empty list for DEPTH_1 or lower, so edge points are
	 * only built when the request reaches below the node. Otherwise it runs the per-node query
	 * bound to node_uuid, and the extractor gets the depth decremented by one for the nested
	 * objects.
	 */
	@Override
	public List<TapiTopologyNodeOwnedNodeEdgePoint> getAllNodeEdgePointsDetailsForNode(String uuid,
			TapiObjectDepthEnumType aInDepthEnum,Map<String, WaveliteNe> aInWaveliteModeDetails,Map<String, TapiSapiDapiModel> sapiDapi,boolean skipCepNepDetail) {
		
		
		if (aInDepthEnum.isInvalid()) {
			return null;
		}
		
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			return new ArrayList<>();
		}
		
		String query = tapiTopologyNodeEdgePointRetreivalQueries.getNepDetailsForNode();
		Map<String, String> params = new HashMap<>();
		
		params.put("node_uuid", uuid);
		
		Map<String, String> capacityCache = new ConcurrentHashMap<>();
		Map<String, Map<String,String>> profileCache = new ConcurrentHashMap<>();
		
		capacityCache.putAll(tapiNepRowMapper.getCapacityList());		
		profileCache.putAll(tapiNepRowMapper.getProfileCache());
		
		// SIP records are limited to the pattern from the node's FDN; for example, first FDN part
		// "a7" gives "sipn7:%".
		String partialFdn = preparePartialSipFDN(tapiUuidFdnMapperDao.getFdn(uuid,ElementTypeEnum.NODE),ElementTypeEnum.NODE);
		
		// When skipCepNepDetail is set, CEP refs for the whole node are fetched up front in one
		// query for the topology extractor. Otherwise the node extractor gets the shared topology
		// uuid, the node uuid and the flag.
		if(skipCepNepDetail) {
			return namedParameterJdbcTemplate.query(query, params,
					tapiNepRowMapper.getExtractorForNepDetailsForNodeTopology(
							tapiUuidFdnMapperDao.getAllRecordsForSip(partialFdn),
							capacityCache, getAllCEPList(uuid, true),
							profileCache, aInDepthEnum.decrement(),aInWaveliteModeDetails,sapiDapi));			
		}else { 					
			return namedParameterJdbcTemplate.query(query, params, 
					tapiNepRowMapper.getExtractorForNepDetailsForNode(
							tapiUuidFdnMapperDao.getAllRecordsForSip(partialFdn),
							capacityCache, TopologyNodeReterivalDaoImpl.topologyUuid, uuid, profileCache, aInDepthEnum.decrement(),aInWaveliteModeDetails,sapiDapi,skipCepNepDetail));
			}
	
	}
	
	/**
	 * Fetches one edge point through the small-query template; the depth is neither validated nor
	 * decremented, and wavelite details are looked up for this edge point.
	 */
	@Override
	public TapiTopologyNodeOwnedNodeEdgePoint getNodeEdgePointDetails(String aInUuid, TapiObjectDepthEnumType aInDepthEnum) {
   
		String query = tapiTopologyNodeEdgePointRetreivalQueries.getNepDetails();
		Map<String, String> params = new HashMap<>();
		Map<String, Map<String,String>> profileCache = new ConcurrentHashMap<>();
		params.put("nep_uuid", aInUuid);
		 
		String partialFdn = preparePartialSipFDN(tapiUuidFdnMapperDao.getFdn(aInUuid,ElementTypeEnum.NODE_EDGE_POINT),ElementTypeEnum.NODE_EDGE_POINT);
		profileCache.putAll(tapiNepRowMapper.getProfileCache());

		return namedParameterJdbcTemplateForSmallQuery.query(query, params,
				tapiNepRowMapper.getExtractorForSingleOneNEP(tapiUuidFdnMapperDao.getAllRecordsForSip(partialFdn),
						TopologyNodeReterivalDaoImpl.topologyUuid, profileCache, aInDepthEnum,prepareWaveliteModeDetails(aInUuid)));

	}
   
	/**
	 * Returns a map with at most one entry, keyed by the first row's NENAME; no rows give an empty
	 * map.
	 */
	@Override
	public Map<String, WaveliteNe> prepareWaveliteModeDetails(String nodeEdgePointuuid) {
		
		Map<String, String> params = new HashMap<>();
		params.put("nep_uuid", nodeEdgePointuuid);
		String query = TapiTopologyNodeEdgePointRetreivalQueries.getWaveliteModeQuery();
		return namedParameterJdbcTemplateForSmallQuery.query(query, params, new ResultSetExtractor<Map<String, WaveliteNe>>() {
			@Override
			public Map<String, WaveliteNe> extractData(ResultSet rs) throws SQLException {
				WaveliteNe waveliteNe;
				Map<String, WaveliteNe> wavliteVariantCache = new HashMap<>();
				// only the first row is used
				while (rs.next()) {
					String lNeName = rs.getString("NENAME");
					waveliteNe = new WaveliteNe(lNeName, rs.getString("VERSION"),
							rs.getString("ATTRIBUTEVALUE"));
					wavliteVariantCache.put(lNeName, waveliteNe);
					break;
				}
				return wavliteVariantCache;
			}
		});
	}
	

	/**
	 * Splits the FDN on ':' if it has one, else on '-', and keeps only digits of the first part. A
	 * six-part edge point FDN also keeps shelf and slot: "a7:b:s2:d-5:e:f" gives
	 * "sipn7:%shelf-2:slot-5:%", taking the fourth part's text after its first '-'. Other edge
	 * point FDNs and node FDNs give "sipn7:%", and any other element type gives an empty string.
	 */
	private String preparePartialSipFDN(String fdn,ElementTypeEnum elementType) {
		StringBuilder sb = new StringBuilder();
		String[] onepFdnArray = fdn.contains(":") ? fdn.split(":") : fdn.split("-");
		
		if(ElementTypeEnum.NODE_EDGE_POINT.name().equals(elementType.name())) {
			if (onepFdnArray.length == 6) {
				sb.append("sipn");
				sb.append(onepFdnArray[0].replaceAll("\\D+", ""));
				sb.append(":%shelf-");
				sb.append(onepFdnArray[2].replaceAll("\\D+", ""));
				sb.append(":slot-");
				sb.append(onepFdnArray[3].split("-")[1]);
				sb.append(":%");
			} else {
				sb.append("sipn");
				sb.append(onepFdnArray[0].replaceAll("\\D+", ""));
				sb.append(":%");
			}
		} else if(ElementTypeEnum.NODE.name().equals(elementType.name())) {
			sb.append("sipn");
			sb.append(onepFdnArray[0].replaceAll("\\D+", ""));
			sb.append(":%");
		}
		return sb.toString();
	}
	
	/**
	 * Maps each parent edge point uuid to its CEP refs, using the node query when isNode is set
	 * and the edge point query otherwise. The initial capacity is 285 for a node and 16 for an
	 * edge point. The RowMapper's returned list is discarded, and the rows fill cepDetailsForTp as
	 * a side effect.
	 */
	public Map<String,List<TapiTopologyCepRef>> getAllCEPList(String uuid, boolean isNode) {
		String query = null;		
		int lCapacity = 0;
		
		if(isNode) {
			lCapacity = 285;
			query = tapiTopologyNodeEdgePointRetreivalQueries.getCepDetailsForNode();
		} else {
			lCapacity = 16;
			query = tapiTopologyNodeEdgePointRetreivalQueries.getCepDetailsForNep();	
		}
		
		Map<String, String> params= new ConcurrentHashMap<>();		
		params.put("uuid", uuid);		
		Map<String,List<TapiTopologyCepRef>> cepDetailsForTp = new HashMap<>(lCapacity);		
		
		namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {

			@Override
			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				
				TapiTopologyCepRef ref =  new TapiTopologyCepRef();
				ref.setUuid(rs.getString("uuid"));
				
				String parentUuid = rs.getString("NEP_UUID");
				persistNepCepRefInMap(ref, parentUuid,cepDetailsForTp);
				
				// parentuuids is comma-separated: "p1,p2" also files the same ref object under p1
				// and p2. This is skipped when the list is null or equals NEP_UUID exactly.
				String parentUuids = rs.getString("parentuuids");
				if(parentUuids != null && !parentUuids.equals(parentUuid)) {
					String[] parentNeps = parentUuids.split(",");
					for (String parentNep : parentNeps) {
						persistNepCepRefInMap(ref, parentNep,cepDetailsForTp);
					}
				}
				
				return cepDetailsForTp;
			}
						
	});
	return cepDetailsForTp;
}

	/**
	 * Appends the ref to parentNep's list, creating a list with initial capacity 50 the first time
	 * that key appears.
	 */
	private void persistNepCepRefInMap(TapiTopologyCepRef ref,String parentNep,Map<String,List<TapiTopologyCepRef>> cepDetailsForTp) {
		if(cepDetailsForTp.get(parentNep) != null) {
			cepDetailsForTp.get(parentNep).add(ref);			
		} else {
			List<TapiTopologyCepRef> cepList = new ArrayList<>(50);
			cepList.add(ref);
			cepDetailsForTp.put(parentNep, cepList);
		}
	}

	/**
	 * The argument order flips to nneType, layerrate, tpid for populateSapiDapi. An SQLException
	 * is printed and null is returned.
	 */
	@Override
	public TapiTopologyInterDomainPlugIdPac getInterDomainPlugId(String tpid, String layerrate, String nneType) {
		try {
			return tapiNepRowMapper.populateSapiDapi(nneType, layerrate, tpid);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	
	}

}

package com.nokia.wsrc.tapi.v2.notif.service;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiNodeEdgePointModel;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TopologyQueryBuilder;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Runs database lookups for notification data, such as link capacity,
 * connectivity service details, OTS checks, sequence number handling and
 * equipment location.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {

	private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

	@Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;

	@Autowired
	private TopologyQueryBuilder topologyQueryBuilder;

	/**
	 * Errors are only logged, so callers get an empty map both for no match and for a failed
	 * query.
	 */
	public Map<String, String> getDetailsForAvailableCapacityForLink(String connectionid){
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
			// Left join keeps the row when the parameter is absent; IS_TRIBUTARY_SIZE is then
			// null.
			queryBuilder.append("\t\tleft join CONNECTIONPARAMETERS conparm on (nc.connectionid = conparm.connectionid and conparm.CONNECTIONPARAMETERNAME='is5gtributarysize')\t ");
			queryBuilder.append("\t\twhere nc.connectionid=:connId\t");
			// Every row writes into the same map, so if several rows match, the last row's values
			// win.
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

	/**
	 * Returns true when the tpid appears in either table, false on no match or on a query error.
	 */
	public boolean isTpValidForCep(String tpid) {
		logger.info("Verify if TPID:{} is valid for CEP",tpid);
		if(StringUtils.hasText(tpid)){
			StringBuilder queryBuilder = new StringBuilder();
			// The union yields one count per source table, but equal counts collapse into one row;
			// the loop only needs any value above zero.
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
			// A blank tpid is accepted as valid without querying.
			return true;
		}
		
		return false;
	}

	/**
	 * Returns null for a blank id or a query error, and an empty map when no row matches; with
	 * several grouped rows the last one wins.
	 */
	public HashMap<String, String> getConnectivityServiceDetails(String connectionId) {
		logger.info("Get Connectivity service details for connection ID:{}",connectionId);
		if(StringUtils.hasText(connectionId)) {
		Map<String, String> params = new HashMap<>();
		params.put("connectionid", connectionId);
		// Each max(decode(...)) turns one parameter row into a column; for example, a 'ProfileId'
		// row with value 7 becomes LINE_MODE_PROFILEID=7 and other rows contribute null to that
		// column.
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
	


	/**
	 * Blank id gives false, a count of "0" gives false, anything else gives true.
	 */
	public Boolean isInternalOTSLink(String connectionid) {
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
			// Reached both after a non-zero count and after a caught exception, so a failed query
			// reports the link as internal OTS.
			return true;
		}
		return false;
	}

	/**
	 * Query errors propagate to the caller; only a failure reading the column is logged. Returns
	 * null when no row matches, and the last row's count when several do.
	 */
	public Integer getOtsigCount(String connId){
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
		logger.info("Get Managed TPID for ENE:{}",tpid);
		Map<String, Object> params = new HashMap<>();
		params.put("tpid",tpid);
		// ENETPID takes the parent TP when one exists; MANAGEDTPID then picks the opposite end of
		// each connection component on rate 20 or 30 connections.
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
			// This lookup runs on the primary small-query template, unlike the other methods here,
			// which use the secondary template.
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
	 * Returns the stored notification sequence number, creating the record with value "0" on first
	 * use; any failure also returns 0.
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
			// A stored value that is not an integer makes Integer.valueOf throw, which is caught
			// below, so a corrupt value and a fresh start both yield 0.
			return Integer.valueOf(tapiParameter.getParameterValue());
		}catch(Exception e) {
			logger.warn("Exception while fetching Sequence Number in DB:{}",e);
			return 0;
		}
	}

	/**
	 * When no record exists, the record is created with "0" and seqNumber is ignored; the passed
	 * value is stored only when a record was already present.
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

	/**
	 * Blank id gives null; otherwise one map per equipment row, with device uuid repeated on each.
	 * Query errors propagate.
	 */
	public List<HashMap<String,String>> getGeographicalLocationDetailsForEquipment(String neId) {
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
	
	/**
	 * Entries are keyed by NEP uuid, so rows with the same uuid overwrite each other. Query errors
	 * propagate.
	 */
	public Map<String,TapiNodeEdgePointModel> getNEPDetailsFromIdentifier(String identifier){
		logger.info("Get NEP details for TPID:{}",identifier);
		Map<String, Object>parameters=new HashMap<>();
		Map<String, TapiNodeEdgePointModel> map = new HashMap<>();
		parameters.put("tpid",identifier);
		// The cast selects the RowCallbackHandler overload, since the lambda returns no value.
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

	/**
	 * Appends one map per matching row to the caller's list without clearing it; query errors
	 * propagate to the caller.
	 */
	public void getDetailsForAvailableCapacityForLinkNepSipNotif(List<Map<String,String>> lLinkList,String connectionid){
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
}

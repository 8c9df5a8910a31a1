package com.nokia.wsrc.tapi.v2.notif.service;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonNodeEdgePointRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionRetrievalQueries;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/*
 * Database lookup and update helpers used for notification handling, such as fetching
 * UUIDs, connection details, TPIDs and managed TPs.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = {"tapiVersion"}, havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {
        	
	private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());
			
    // The component is only created when tapiVersion is Tapi251 or unset, so these beans are only
    // needed in that configuration.
    @Autowired
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    
    // Most lookups use this secondary template. getConnectivityServiceDetail,
    // isSkipOTUConnService, getConnectionDetails and getManagedTpFromEneForPtpId use the primary
    // small-query template below.
    @Autowired
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;    
    
    @Autowired
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;
    
	public Map<String,String> getSipUuidForENEEndPoint(String tpid) {
		logger.info("Get SIP UUID for ENE Endpoint TPID:{}",tpid);
		Map<String, Object> params = new HashMap<String, Object>();
        params.put("tpid",tpid);
        Map<String,String> lMap = new HashMap<String,String>();
        StringBuilder queryBuilder = new StringBuilder();
		// filtertp maps the given TP to its parent PTP when ptpid is set, otherwise keeps the TP
		// itself. It only matches TPs on an NE whose productname is 'External Network'.
		queryBuilder.append("        with filtertp as (select case when ptp.ptpid is not null then ptp.ptpid else ptp.tpid end tpid");
		queryBuilder.append("        from tp ptp join ason_ne ason on ptp.neid =ason.wdmnodehandle and ason.productname='External Network' ");
		queryBuilder.append("        where ptp.tpid =:tpid), managedtpid as ");
		// For each nccomponent touching that TP, take the opposite end. The SIP UUID is then
		// looked up for that far end on the OCH layer.
		queryBuilder.append("        (select case when ncc.srctpid =tp.tpid then ncc.sinktpid else ncc.srctpid end managedtpid");
		queryBuilder.append("        from filtertp tp join nccomponent ncc on tp.tpid in (ncc.srctpid,ncc.sinktpid))");
		queryBuilder.append("        select sip.uuid from managedtpid mtp ");
		queryBuilder.append("        join tapi_service_interface_point_uuid_fdn_mapper sip on sip.identifier=mtp.managedtpid and upper(sip.layerprotocolqualifier)='OCH' ");
		
		try{
			// The RowMapper writes into lMap, and the list it builds is discarded. With several
			// matching rows, the last row's UUID wins. With no rows, or on an exception, the
			// caller gets an empty map, never null.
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
        logger.info("getSipUuidForPowerParameter tpid : {}",tpid);
        StringBuilder queryBuilder = new StringBuilder();
		// The mapper identifier is matched against the parent PTP when ptpid is set, otherwise
		// against the TP itself. Only OCH layer rows qualify.
		queryBuilder.append("        select sip.uuid as UUID from tapi_service_interface_point_uuid_fdn_mapper sip join tp ptp on    ");
		queryBuilder.append("        sip.identifier= case when ptp.ptpid is not null then ptp.ptpid else ptp.tpid end    ");
		queryBuilder.append("        where ptp.tpid=:tpid and upper(layerprotocolqualifier)='OCH'    ");
		Map<String, String> lMap = new HashMap<String, String>();
		try{
			// The result follows the same rules as getSipUuidForENEEndPoint: the last row wins,
			// and no row or an exception returns an empty map.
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

	// An exception returns null, but no matching row returns an empty map, so callers must handle
	// both. With several rows, the last row's values win.
	public Map<String, String> populateConnectivityServiceUUIDDbPayLoadAndConnectionName(String connectionId) {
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
	
	  // Returns -1 both when nothing matches and when the query fails. With several matches, only
	  // the first returned id is used.
	  public int getInvariantConnIdFromConnName(String connName) {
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
	
    // queryForObject throws on zero rows and on more than one row. Both cases, and any other
    // failure, return null. Only TPs with tptype 2 are considered.
    public String getTpidFromNodeIdAndPortName(String portName, String nodeId) {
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
	
	// Duplicate NEID#PTPID keys overwrite each other, so the last row wins. Exceptions are not
	// caught here and reach the caller.
	public Map<String,String> getTpIdNeIdMapFromLcc(String connectionid) {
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
    					// For example, NEID "12" and PTPID "345" give the key "12#345".
    					tpIdNeIdMap.put(neId+"#"+ptpId, tpNativeName);
    				}
    				logger.info("Inside getTpIdNeIdMap. Returnning TpIdNeId Map :{}",tpIdNeIdMap);
    				return tpIdNeIdMap;
    			}
    		});
    }
	
	// No catch: queryForObject throws when the NE name matches no row or more than one row.
	public String getHandleFromNeName(String userlabel)
	{
		String query = TapiCommonRetrievalQueries.getNeIdFromNeName();
		String neId = namedParameterJdbcTemplate.queryForObject(query, new MapSqlParameterSource("userlabel",userlabel), String.class);
		logger.debug("neId : {} for NENAME {}",neId,userlabel);
		return neId;
	}
	
	public HashMap<String, String> getCEPInfo(final String tpid)
	{
		Map<String, Object> cepParameters = new HashMap<>();
		cepParameters.put("tpid", tpid);
		String query = "select cep.uuid, tp.tpnativename, cep.tapi_ref from tp tp "
				+ "join  tapi_connection_endpoint_uuid_fdn_mapper cep on (cep.identifier = tp.tpid) "
				+ " where tp.tpid = :tpid";
		// The last matching row wins. No row gives an empty map.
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
	
	// ptpid is bound to the :tpid parameter. The CASE picks the CTP on whichever side of the
	// component has this PTP.
	public HashMap<String, String> getCEPInfoForConnectionIdAndPtpId(final String connectionid, final String ptpid)
	{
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
		// This filter repeats the CASE conditions, so every joined row has a non-null CASE result.
		// DISTINCT collapses components that resolve to the same CEP. With several rows, the last
		// one fills the map.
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
	
    // The record is re-read whatever the update count, so the caller always gets the current
    // stored state. Exceptions from the update are not caught.
    public TapiAccessPortUuidFdnMapper updateAccessportEquipmentRef(String equipId, String tpid) {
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
		
    // Any exception is logged and not rethrown, so callers cannot tell whether a row was changed.
    // Rows are selected by uuid, and identifier takes the equipId value.
    public void updateEquipmentHolderIdentifier(String equipId, String uuid, String uuididentifier) {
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
	
	// The WHERE clause filters on an ASON_CONNEC column, so rows without an ASON match are dropped
	// despite the LEFT JOIN. Only the first row is read. No row gives an empty map. This method
	// and the other small lookups use the primary small-query template.
	public Map<String, Object> getConnectivityServiceDetail(long connectionId) 
	{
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

	// Returns true unless layerRate starts with "OTU" and exactly one connection at CONNECTIONRATE
	// 20 shares the same endpoint pair. A count of 0 or 2 or more also returns true. A null
	// layerRate throws NullPointerException.
	public boolean isSkipOTUConnService(String layerRate, String connectionId)
	{
		logger.info("Check if skip OTU connectivity service for connection ID:{} and layerrate:{}",connectionId,layerRate);
		if (layerRate.startsWith("OTU"))
		{
			StringBuilder queryBuilder = new StringBuilder();
			queryBuilder.append(" with ptp_filtered as(    ");
			// Each component end is replaced by its parent PTP when ptpid is set. The outer join
			// compares these ids directly against other components' srctpid and sinktpid.
			queryBuilder.append(" SELECT case when t.ptpid is null then t.tpid else t.ptpid end as SRCTPID , ");
			queryBuilder.append(" case when t1.ptpid is null then t1.tpid else t1.ptpid end as SINKTPID FROM NCCOMPONENT ncc ");
			queryBuilder.append(" inner join tp t on t.tpid = ncc.srctpid    ");
			queryBuilder.append(" inner join tp t1 on t1.tpid = ncc.sinktpid  ");
			queryBuilder.append(" where ncc.CONNECTIONID = :connectionId)    ");
			// The connection being checked counts toward this total when its own rate is 20.
			queryBuilder.append(" select count(distinct(nc.connectionid)) AS count  from networkconnection nc    ");
			queryBuilder.append(" INNER join NCCOMPONENT ncc  on nc.connectionid = ncc.connectionid  and nc.CONNECTIONRATE = 20    ");
			queryBuilder.append(" INNER JOIN ptp_filtered ptp ON  ncc.srctpid = ptp.srctpid and ncc.sinktpid = ptp.sinktpid  ");
			String query = String.valueOf(queryBuilder);
		    Map<String, Object> parameters = new HashMap<>();
		    parameters.put("connectionId", connectionId);
			// Exceptions are not caught here.
			Integer count = namedParameterJdbcTemplatePrimaryForSmallQuery.queryForObject(query, parameters, Integer.class);
		    if (count != null && count == 1)
		    {
		    	return false;
		    }
		}
		return true;
	}
	
	// Returns null when no row matches. With several rows, only the first is used.
	public Map<String,String> getConnectionDetails(String targetUuidForCs) {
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
		Map<String, Object> tpParameters = new HashMap<>();
		tpParameters.put("ftpid", ftpid);
		
		// The last row's ASSOCIATEDPTPID wins. No row gives an empty map.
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
	
	// Steps: the ene step keeps the TP only if it sits on an 'External Network' NE. ctpidentifier
	// picks the CTP on the side of the component whose PTP is tpid. The final select returns the
	// opposite end of each lcc touching that CTP, excluding lcrate 200.
	public String getManagedTpFromEneForPtpId(String connectionid, final String tpid) {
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
			// Zero rows, more than one row, or any failure all return null.
			eneTpid = namedParameterJdbcTemplatePrimaryForSmallQuery.queryForObject(query, params, String.class);
		}catch (Exception e) {
			logger.warn("getManagedTpFromEneForPtpId, couldn't find Ene tpid for id : {} , connection : {} due to exception :{}",tpid,connectionid,e);
			return null;
		}
		logger.debug("getManagedTpFromEneForPtpId, Ene Tpid = {}", eneTpid);
		
		return eneTpid;
	}
	
	
	// No catch: zero or several matches make queryForObject throw to the caller.
	public String populateConnDetailsForCp(String targetObjectIdentifier) {
		logger.info("Populate Connection details for CP using:{}",targetObjectIdentifier);
		Map<String,String> params = new HashMap<String,String>();
		params.put("trailId", targetObjectIdentifier);
		String query = TapiCommonRetrievalQueries.getConnectionInfoFromTrailId();
		return namedParameterJdbcTemplate.queryForObject(query, params, String.class);
	} 
}

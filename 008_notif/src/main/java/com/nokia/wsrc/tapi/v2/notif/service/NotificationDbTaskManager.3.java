package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.oms.restclient.models.ServiceOrder;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidFdnException;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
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
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * The bean exists when tapiVersion is Tapi251 or the property is not set at all.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class NotificationDbTaskManager {
    private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());


    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;
    @Autowired
	private TapiTopologyContextUtils topologyContextUtils;

    public List<ServiceOrder> getServiceOrderDetails(int connId) {
        logger.info("Get service order details for connection:{}", connId);
        // Orders are returned highest orderid first. The list is empty when the connection has
        // none.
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
     * Only child connections requested by connid whose effective rate starts with ODU or OTU are
     * returned.
     */
    public List<Map<String, String>> getHigherOrderODUForSingleStepProvisioning(String connid) {
        logger.info("Get Higher Order ODU for Single Step Provisioning:{}",connid);
        String query = "select connectiontype, connectionid, connectionname, requestingconnectionid, connectionrate, effectiverate from networkconnection where (effectiverate like 'ODU%' or " +
        " effectiverate like 'OTU%') and requestingconnectionid = :connid";
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connid", connid);
        return (List<Map<String, String>>) namedParameterJdbcTemplate.query(query, parameters, getODUresultExtractor());
    }

    /**
     * Result set extractor for method getHigherOrderODUForSingleStepProvisioning
     */
    private ResultSetExtractor<List<Map<String, String>>> getODUresultExtractor() {
        // Each row becomes its own map of the six columns, all read as strings. The list is empty
        // when nothing matches.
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

    public String getNprComponentIdFromPtpId(String tpid) {
        try {
            logger.info("Get NPR component ID from TPID:{}", tpid);
            String query = "select node.neid as nprcomponentneid from tp tp left join ason_ne node on tp.neid=node.wdmnodehandle where tpid=:ptpid";

            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ptpid",tpid);


            // Only the first row is read. The result is null both when there is no row and when
            // the query fails.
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

    public String getNprComponentIdFromNENames(String neName) throws InvalidFdnException {
        try {
            logger.info("Get NPR component ID for NE Name:{}", neName);
            String query = "select node.neid as nprcomponentneid from ason_ne node where node.userlabel=:NAME ";

            Map<String, Object> parameters = new HashMap<>();
            parameters.put("NAME",neName);
            // First match on userlabel only. Null on no match or on any exception, so the declared
            // InvalidFdnException is never thrown from here.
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
     * Returns one [cardName, cardCategory] pair per row in query order. The list is empty when
     * nothing matches and null on any exception.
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
			// A collection value, which NamedParameterJdbcTemplate expands into one placeholder
			// per element.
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
						// Callers rely on the positions: index 0 is the card name and index 1 the
						// category.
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
	 * Null and blank names are dropped before the lookup.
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

		// Returns null when all four names are blank, so no query runs with an empty IN list.
		if (paramList.isEmpty())
			return null;

		Map<String, Object> params = new HashMap<>();
		params.put("name", paramList);

		// The result holds only those input names whose NE is an 'External Network' product. It is
		// empty when none match.
		String query = "SELECT USERLABEL AS NAME FROM ASON_NE WHERE PRODUCTNAME ='External Network' and USERLABEL in (:name)";
		List<String> lNeTypeList = new ArrayList<>();
		try {

			namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, params, new RowMapper<Object>() {

				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

					// The mapper is used only for its side effect of adding to lNeTypeList, and
					// the list the template builds is discarded. Rows with a null NAME are not
					// added.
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
        logger.info("Get effective rate for connection ID:{}",connectionId);
        String effectiveRate;
        if (connectionId != null) {
            String query = TapiCommonRetrievalQueries.getEffectivRateFromConnectionId();
            Map<String, String> params = new HashMap<>();
            params.put("CONNECTIONID", connectionId);
            try {
                // queryForObject throws when there is not exactly one row. That case is logged and
                // mapped to null like any other failure.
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
    	logger.info("Get Card Name From TPID:{}",tpid);
        String query = TapiCommonRetrievalQueries.getCardNameFromTpid();
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tpid",tpid);
        // Only the first card name is used when several rows match. Database errors are not caught
        // here and propagate.
        List<String> cardNameList =  namedParameterJdbcTemplate.queryForList(query,parameters, String.class);
        if(cardNameList != null && !cardNameList.isEmpty()) {
        	return cardNameList.get(0);
        }
        return null;
    }
    
	public String getPtpIdFromCtpId(String ctpid)
	{
	    logger.info("Get PTPID from CTPID :{}",ctpid);
		String query = "select ptpid from TP where tpid =:tpid \n";		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("tpid", ctpid);

		// Null when the tpid has no row or its ptpid is null. Database errors propagate.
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
	    logger.info("Get lineModeProfileId from connectionId :{}",connectionId);
		// decode keeps CONNECTIONPARAMETERVALUE only for 'ProfileId' rows, and max collapses them.
		// An aggregate without group by always returns exactly one row, so a connection with no
		// profile yields a null value rather than no row.
		String query = "  select max(decode(conparams.CONNECTIONPARAMETERNAME,'ProfileId',conparams.CONNECTIONPARAMETERVALUE)) LINE_MODE_PROFILEID   \r\n"
				+ "  from connectionparameters conparams\r\n"
				+ "  join tapi_connection_uuid_fdn_mapper tapiconn on conparams.connectionid = tapiconn.identifier\r\n"
				+ "  where tapiconn.identifier =:connectionId \n";		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("connectionId", connectionId);

		// No catch here, so database errors reach the caller.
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
	    logger.info("Get NEID from NE Name:{}",neName);
        String neId;

        String query = TapiCommonRetrievalQueries.getNeIdFromNeNameQuery();
        Map<String, String> params = new HashMap<>();
        params.put("neName", neName);

        try {
            // Not exactly one matching row, or any other error, gives null.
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
        try {
            logger.info("Get TP Type for TPID:{}",tpId);
            String query = "select tptype from tp where tpid=:tpId";
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("tpId",tpId);

            // Null when the tp row is missing or the query fails.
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

   /**
    * Passes this class's logger so messages are attributed here.
    */
   public String fetchRootTopologyUUID(){
    	return topologyContextUtils.getTapiRootTopologyUUID(logger);
    }

    public HashMap<String, String> getNEPDetailsForOMSLink(String tpid, HashMap<String, String> lListNep) {
        logger.info("Get NEP Details for OMS link:{}",tpid);
        String query;
        Map<String, String> params = new HashMap<>();
        params.put("tpid",tpid);
        try {

            query = TapiCommonRetrievalQueries.getOmsOtsNEPDetails();

            namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

                    // Every row writes the same keys into the caller's map, so with several rows
                    // the last one wins. Keys not listed here keep the caller's values. On an
                    // exception null is returned, and the caller's map may already be partly
                    // filled.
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
		String query;
		Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		try {

			query = TapiCommonRetrievalQueries.getOmsOtsNEPDetails();

			namedParameterJdbcTemplate.query(query, params, new RowMapper<Object>() {
				@Override
				public Object mapRow(ResultSet rs, int rowNum) throws SQLException {

					// TPPORTROLE takes precedence, and TPDIRECTION is used only when the port role
					// is null.
					String direction = rs.getString("TPPORTROLE") != null ?
							rs.getString("TPPORTROLE") : rs.getString("TPDIRECTION");
					TapiCommonTerminationDirectionMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
					// Any exception from the mapping, including a null mapped value, is caught
					// below and the method returns null.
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
        logger.info("Get card name for port ID:{} and port name:{}", tpid, displayname);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("tpId",tpid);
        parameters.put("displayname",displayname);
        try {
            // First row's DISPLAYNAME, or null when there is no row or an error occurs.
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

    /**
     * A fresh map per call. With several rows the last row's values win, and with no rows it is
     * returned empty.
     */
    public HashMap<String, String> getNEPDetailsForLink(String tpid) {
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

	/**
	 * Rows overwrite the same two keys, so the last row wins. The map is empty when nothing
	 * matches and null on an exception.
	 */
	public Map<String,String> getEquipIdForCardOrShelF(String tpid , String displayname) {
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
		Map<String,String> tpIdMapping = new HashMap<>();
		
		try
		{
			
			// The comma-separated tpidList is split into one row per element by the regexp_substr
			// / connect by level pair, so "11,12" yields rows "11" and "12". Both uses of :tpid
			// are bound from the single map entry. Each matching tp row reports its ptpid, or its
			// own tpid when ptpid is null, with the tpid it matched as INPUTTPID.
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
		                // Rows missing either id are skipped. The chain is else-if, so when two
		                // port arguments are equal only the first matching key is set. A port
		                // whose tpid has no row gets no key at all.
		                if (StringUtils.hasText(inputTpId) && StringUtils.hasText(ptpId)) {
		                    if (inputTpId.equals(aPortId)) {
		                        tpIdMapping.put("ATPID", ptpId);
		                    } else if (inputTpId.equals(zPortId)) {
		                        tpIdMapping.put("ZTPID", ptpId);
		                    } else if (inputTpId.equals(a2PortId)) {
		                        // The keys A1TPID and Z1TPID are filled from a2PortId and
		                        // z2PortId.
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
	
	

}

package com.nokia.wsrc.tapi.v2.notif.service;
import com.nokia.wsrc.tapi.v2.common.dao.impl.TapiCommonRetrievalQueries;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;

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
 * This bean exists only when tapiVersion is Tapi251 or the property is not set.
 */
@Component("NotificationDbTaskManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251",
		matchIfMissing = true)
public class NotificationDbTaskManager {

	private static final Logger logger = LoggerFactory.getLogger(NotificationDbTaskManager.class.getName());

	/** secondary NamedParameterJdbcTemplate. */
	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /** NamedParameterJdbcTemplate. */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplatePrimaryForSmallQuery;

    /**
	 * Gets the profile id from connection id.
	 *
	 * @param connectionid
	 *            the connectionid
	 * @return map holding the otsig count and the number of carriers
	 */
	public Map<String, String> getProfileIdFromConnId(String connectionid) {
		logger.info("Get Profile ID from Connection ID:{}", connectionid);
		final Map<String, String> profileMap = new HashMap<>();
		// otsig_count is payloadrate divided by 100, so a payloadrate of 400 gives "4".
		final String query = "select (lmp.payloadrate/100) as otsig_count,connparam1.connectionparametervalue as noOfCarrier from \r\n"
		    + "    networkconnection nc join connectionparameters connparam on nc.connectionid=connparam.connectionid and nc.connectionid=:connectionid and nc.connectionrate=101" + "\r\n"
		    + "    join  connectionparameters connparam1 on connparam1.connectionid=nc.connectionid and connparam1.connectionparametername='noOfCarrier' " + "\r\n"
		    + "     join line_mode_profiles lmp on connparam.connectionparametername='ProfileId' and connparam.connectionparametervalue=lmp.linemodeprofileid";
		final Map<String, String> params = new HashMap<>();
		params.put("connectionid", connectionid);
		// The mapper's return value is not used; rows are gathered into profileMap, so with
		// several rows the last one wins.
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
		// Empty when no row matches; query errors outside the mapper are not caught here.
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
		logger.info("Check if connection is real infra or LL for connection ID:{}", connectionid);
		try {
			String query = "select count(*) as COUNT from networkconnection where connectiontype in (0,3) and connectionid=:connectionid";
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("connectionid", connectionid);
			List<String> connectionList = this.namedParameterJdbcTemplate.queryForList(query, parameters, String.class);
			// The count is read as text; any value other than "0" means at least one matching
			// connection.
			if ((connectionList != null) && !connectionList.isEmpty() && !"0".equals(connectionList.get(0))) {
				return true;
			}
		} catch (Exception e) {
			logger.warn("Exception while fetching connection type :{} ", e);
		}
		// Reached on a zero count and on any exception, so callers cannot tell the two apart.
		return false;
	}

	public HashMap<String, String> getPortDetails(String tpid) {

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

			// Empty map when the TP has no node row, null only on exception; with several rows the
			// last one wins.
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
			// Empty when the span has no mapped connections, null when the query throws.
			return lListConn;
		} catch (Exception e) {
			logger.info("Exception while fetching connection List {}", e);
		}
		return null;
	}

	public Map<String, String> getFtpDetailsForEndPoint(TapiLinkUuidFdnMapper lTapiLinkUuidFdnMapper) {
		List<String> paramList = new ArrayList<String>();
		String aTpid = lTapiLinkUuidFdnMapper.getAtpid();

		String a1Tpid = lTapiLinkUuidFdnMapper.getA1tpid();

		String zTpid = lTapiLinkUuidFdnMapper.getZtpid();

		String z1Tpid = lTapiLinkUuidFdnMapper.getZ1tpid();
		String paramName = "";

		// Blank ids and "0" are left out of the IN list.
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
					// Maps NEP uuid to node uuid; a NEP that appears twice keeps its last node
					// uuid.
					lMap.put(rs.getString("NEP_UUID"), rs.getString("NODE_UUID"));
					return lMap;
				}
			});
			// Empty when nothing matches, null when the query throws.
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
			// Same rule as the connection check: a non-zero count means true, and errors give
			// false.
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
		// The ids travel as one comma-joined string that the query splits again with
		// regexp_substr, so an id holding a comma would be split in two.
		String tpList = org.apache.commons.lang3.StringUtils.join(list, ',');
        logger.info("Get ENE CEP details for TPID list:{}", tpList);
		final HashMap<String, List<String>> cepFdn = new HashMap<String, List<String>>();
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

			// Returns the filled map, empty when no id matches; any failure is logged and null
			// returned.
			return namedParameterJdbcTemplatePrimaryForSmallQuery.query(query, params, new ResultSetExtractor<HashMap<String, List<String>>>() {

				@Override
				public HashMap<String, List<String>> extractData(ResultSet rs) throws SQLException, DataAccessException {

					while (rs.next()) {
						List<String> cepDetails = new ArrayList<String>();
						cepDetails.add(rs.getString("CEP_FDN"));
						cepDetails.add(rs.getString("PTPID"));
						// Keyed by TPID, so a repeated id keeps only its last row; each value is
						// always [CEP_FDN, PTPID], and PTPID is the TP's own id when it has no
						// parent.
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
		logger.info("Get Managed TPID from ENE TPID:{}", tpid);
		// Uses the parent TP when there is one, and returns whichever end of the matching
		// nccomponent is not that TP.
		String query = "with  filteredtp as (select case when tp.ptpid is not null then tp.ptpid else tp.tpid end TPID from tp tp join \r\n"
		    + "ason_ne node on tp.tpid=:tpid and tp.neid=node.wdmnodehandle and node.productname = 'External Network')\r\n"
		    + "select case when nc.srctpid=ftp.tpid then nc.sinktpid else nc.srctpid end TPID  from filteredtp ftp join\r\n"
		    + "nccomponent nc on nc.srctpid=ftp.tpid or nc.sinktpid=ftp.tpid";
		final Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		String eneTpid = null;
		try {
			// queryForObject throws unless exactly one row comes back, so no match or several
			// matches both end in the catch and give null.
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
		logger.info("Get card name and node model from TPID:{}", tpid);
		final Map<String, String> params = new HashMap<>();
		params.put("tpid", tpid);
		final Map<String, String> lCardNameAndNodeModelMap = new HashMap<String, String>();
		try {
			// With several rows the last row's values win; an empty map means no match, null means
			// the query failed.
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

}

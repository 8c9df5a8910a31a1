package com.nokia.wsrc.tapi.v2.common.dao.impl;

import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.dao.rowmapper.CommonRowMappers;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.support.rowset.ResultSetWrappingSqlRowSet;
import org.springframework.jdbc.support.rowset.SqlRowSet;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

/**
 * Reads the T-API common context: its reference (uuid and name), its service interface points
 * (TapiCommonServiceInterfacePointRetrievalQueries, mapped by CommonRowMappers) and the node and
 * port facts the provisioning asks for. The context uuid is made once, by an active or stand-alone
 * server, and kept in TAPI_PARAMETER under "context:root", like the root topology's "topo:root".
 */
@Repository("commonRetrievalDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class CommonRetrievalDaoImpl implements I_CommonRetrievalDao {
	private static final Logger logger = LoggerFactory.getLogger(CommonRetrievalDaoImpl.class);

	static final String CONTEXT_ROOT = "context:root";

	private static final String CONTEXT_UUID_QUERY = "select parameter_value from tapi_parameter where parameter_name = :name";
	private static final String CONTEXT_UUID_INSERT = "insert into tapi_parameter (parameter_name, parameter_value) values (:name, :value)";
	private static final String SIP_UUIDS_QUERY = "select uuid from tapi_service_interface_point_uuid_fdn_mapper";
	private static final String NODE_OF_TP_QUERY = "select ne.model as MODEL, ne.neid as NEID, ne.userlabel as NENAME from tp t join ason_ne ne on ne.wdmnodehandle = t.neid where t.tpid = :tpid";
	private static final String TP_BY_NAME_QUERY = "select tpid from tp where neid = :neid and tpnativename = :name";
	private static final String TP_BY_SLOT_PORT_QUERY = "select tpid from tp where neid = :neid and slotinfo = :slotinfo and tpnativename like :port";
	private static final String OTU_CONNECTION_QUERY = "select count(*) from tp t join tp_connection tpc on tpc.tpid = t.tpid "
			+ "join base_networkconnection nc on nc.connectionid = tpc.ncid where t.neid = :neid and t.tpnativename = :name and upper(nc.effectiverate) like 'OTU%'";
	private static final String SERVER_CONNECTION_QUERY = "select count(*) from tp_connection a join tp ta on ta.tpid = a.tpid "
			+ "join tp_connection b on b.ncid = a.ncid join tp tb on tb.tpid = b.tpid where ta.neid = :neid1 and tb.neid = :neid2";
	private static final String PSD_MODE_QUERY = "select t.tpnativename as TPNAME, p.networkparametervalue as MODE from tp t "
			+ "join tpparameters p on p.tpid = t.tpid and p.parametername = 797 where t.neid = :neid";

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private CommonRowMappers commonRowMappers;

	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	@Autowired
	private NrctHaStateMonitor haStateMonitor;

	/**
	 * One service interface point with its details; an unknown uuid raises InvalidUuidException.
	 */
	@Override
	public TapiCommonContextServiceInterfacePoint getTapiCommonServiceInterfacePointDetail(String siepUuid,
			TapiObjectDepthEnumType listDepth) throws InvalidUuidException {
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("uuid", siepUuid);
		final List<TapiCommonContextServiceInterfacePoint> lSips = namedParameterJdbcTemplate.query(
				TapiCommonServiceInterfacePointRetrievalQueries.getServiceInterfacePointDetailQuery(), lParams,
				commonRowMappers.getTapiCommonServiceInterfacePointRowMapper(commonRowMappers.getProfileCache(), listDepth, siepUuid));
		if (lSips.isEmpty() || lSips.get(0) == null || lSips.get(0).getUuid() == null) {
			throw new InvalidUuidException("Invalid uuid : " + siepUuid);
		}
		return lSips.get(0);
	}

	/**
	 * A common context that holds the service interface points of these uuids, with their details.
	 */
	@Override
	@Transactional("primaryHibernateTransactionManager")
	public TapiCommonContext getTapiCommonTapiContextDetail(TapiObjectDepthEnumType listDepth, List<String> includeChildren) {
		if (includeChildren == null || includeChildren.isEmpty()) {
			final TapiCommonContext lContext = new TapiCommonContext();
			lContext.setServiceInterfacePoint(new ArrayList<>());
			return lContext;
		}
		tapiCommonUtil.insertIntoTopTempString(includeChildren);
		final SqlRowSet lRows = namedParameterJdbcTemplate.queryForRowSet(
				TapiCommonServiceInterfacePointRetrievalQueries.getServiceInterfacePointWithDetailsInList(), Collections.emptyMap());
		return commonRowMappers.processingSipDetailsAsync((ResultSetWrappingSqlRowSet) lRows, listDepth);
	}

	/**
	 * Every service interface point, by uuid only.
	 */
	@Override
	public List<TapiCommonContextServiceInterfacePoint> getServiceInterfacePointsRefList() {
		return namedParameterJdbcTemplate.query(SIP_UUIDS_QUERY, Collections.emptyMap(), (rs, row) -> {
			final TapiCommonContextServiceInterfacePoint lSip = new TapiCommonContextServiceInterfacePoint();
			lSip.setUuid(rs.getString("uuid"));
			return lSip;
		});
	}

	/**
	 * The context's uuid and name (CONTEXT_NAME and VENDOR_NAME).
	 */
	@Override
	public TapiCommonContext getTapiCommonTapiContextRef() {
		final TapiCommonContext lContext = new TapiCommonContext();
		lContext.setUuid(getContextUuid());
		final List<TapiCommonNameAndValue> lNames = new ArrayList<>();
		lNames.add(nameAndValue(NrctConstants.CONTEXT_NAME, NrctConstants.NRCT + " " + NrctConstants.TAPI));
		lNames.add(nameAndValue(NrctConstants.VENDOR_NAME, NrctConstants.NOKIA));
		lContext.setName(lNames);
		return lContext;
	}

	private static TapiCommonNameAndValue nameAndValue(String aInName, String aInValue) {
		final TapiCommonNameAndValue lNameAndValue = new TapiCommonNameAndValue();
		lNameAndValue.setValueName(aInName);
		lNameAndValue.setValue(aInValue);
		return lNameAndValue;
	}

	private String fetchContextUuid() {
		final List<String> lValues = namedParameterJdbcTemplateForSmallQuery.queryForList(CONTEXT_UUID_QUERY,
				Collections.singletonMap("name", CONTEXT_ROOT), String.class);
		return lValues.isEmpty() ? null : lValues.get(0);
	}

	/**
	 * The stored context uuid; made and stored first when there is none and this server may write
	 * (active or stand-alone).
	 */
	private synchronized String getContextUuid() {
		String lUuid = fetchContextUuid();
		if (lUuid == null && (haStateMonitor.isHaStateActive() || haStateMonitor.isHaStateStandAlone())) {
			final Map<String, Object> lParams = new HashMap<>();
			lParams.put("name", CONTEXT_ROOT);
			lParams.put("value", Uuid.generateUuid());
			namedParameterJdbcTemplateForSmallQuery.update(CONTEXT_UUID_INSERT, lParams);
			lUuid = fetchContextUuid();
			logger.info("T-API context UUID ({}) is generated and stored in database table.", lUuid);
		}
		return lUuid;
	}

	/**
	 * Model, NE id and NE name of the node that holds the port with this tp id; the values are
	 * empty when the port is unknown.
	 */
	@Override
	public Map<String, String> getNodeDetails(int nodeId) {
		final Map<String, String> lDetails = new HashMap<>();
		lDetails.put("Model", "");
		namedParameterJdbcTemplateForSmallQuery.query(NODE_OF_TP_QUERY, Collections.singletonMap("tpid", nodeId), rs -> {
			lDetails.put("Model", rs.getString("MODEL") == null ? "" : rs.getString("MODEL"));
			lDetails.put("NeId", rs.getString("NEID"));
			lDetails.put("NeName", rs.getString("NENAME"));
		});
		return lDetails;
	}

	@Override
	public String getFtpIDFromPtpName(int nodeID, String name) {
		return getTpIDFromPtpName(nodeID, name);
	}

	/**
	 * The tp id of the port with this native name on the NE, or null.
	 */
	@Override
	public String getTpIDFromPtpName(long nodeId, String destinationTp) {
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("neid", nodeId);
		lParams.put("name", destinationTp);
		final List<String> lTpIds = namedParameterJdbcTemplateForSmallQuery.queryForList(TP_BY_NAME_QUERY, lParams, String.class);
		return lTpIds.isEmpty() ? null : lTpIds.get(0);
	}

	/**
	 * True when a network connection of an OTU rate uses the named port of the NE.
	 */
	@Override
	public boolean isOTUConnectionPresent(int nodeId, String name) {
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("neid", nodeId);
		lParams.put("name", name);
		final Integer lCount = namedParameterJdbcTemplateForSmallQuery.queryForObject(OTU_CONNECTION_QUERY, lParams, Integer.class);
		return lCount != null && lCount > 0;
	}

	/**
	 * True when one network connection has end points on both NEs.
	 */
	@Override
	public boolean isImmediateServerConnection(int nodeId1, int nodeId2) {
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("neid1", nodeId1);
		lParams.put("neid2", nodeId2);
		final Integer lCount = namedParameterJdbcTemplateForSmallQuery.queryForObject(SERVER_CONNECTION_QUERY, lParams, Integer.class);
		return lCount != null && lCount > 0;
	}

	/**
	 * The card mode (PSD mode) of each port of the NE that has one, by port name.
	 */
	@Override
	public Map<String, String> getPsdModeOContainer(int nodeId) {
		final Map<String, String> lModes = new HashMap<>();
		namedParameterJdbcTemplateForSmallQuery.query(PSD_MODE_QUERY, Collections.singletonMap("neid", nodeId),
				rs -> {
					lModes.put(rs.getString("TPNAME"), rs.getString("MODE"));
				});
		return lModes;
	}

	/**
	 * The tp ids of the ports of the NE at this shelf, slot and port number.
	 */
	@Override
	public List<String> getFtpIDListFromShelfSlotPort(int nodeId, String shelfNo, String slotNo, String portNo) {
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("neid", nodeId);
		lParams.put("slotinfo", shelfNo + "/" + slotNo);
		lParams.put("port", "%-" + portNo);
		return namedParameterJdbcTemplateForSmallQuery.queryForList(TP_BY_SLOT_PORT_QUERY, lParams, String.class);
	}
}

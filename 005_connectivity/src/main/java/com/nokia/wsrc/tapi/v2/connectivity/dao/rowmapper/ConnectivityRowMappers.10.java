package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Active only when tapiVersion is Tapi251 or unset.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;

    @Autowired
    private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

    /**
     * Adds to listEndPoints the endpoints for one side of a notification row. The column names are
     * passed in so one body can serve all four source/sink column groups.
     */
    public void getServiceInterfacePointForNotification(ResultSet rs , String serviceIntefacePointFdn,String tpDirection,
    		String effectiveRate , String adminState , String ctpId, String ptpnativename,String userlabel, String nnetype,
    		String ptpid, String serviceIntefacePointUuid, String tpPortRole, List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints) throws SQLException {

    		String uuid = rs.getString(serviceIntefacePointUuid);
    		String type  = rs.getString(nnetype);

		// A null node type adds nothing. Type "2" builds endpoints from a second query and may add
		// several or none; any other type builds at most one endpoint from this row's own columns.
		if(type != null && type.equals("2")) {

			ResultSet rs1 = updateEndPointOfEne(rs.getString(ptpid), rs.getString(ctpId));
			if(rs1 != null) {
				while (rs1.next()) {
					TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
					TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();

					String sipFdn = rs1.getString("SERVICEINTEFACEPOINTFDN");
					uuid = rs1.getString("SERVICEINTEFACEPOINTUUID");

					if (uuid != null) {
						tapiSipRef.serviceInterfacePointUuid(uuid);
						endPoint.setServiceInterfacePoint(tapiSipRef);
						endPoint.setLocalId(rs1.getString("CTPID"));
						List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();

						TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
						tapiCommonNameAndValue.setValueName("CSEP_NAME");
						// The name is "USERLABEL:PTPNATIVENAME". A null USERLABEL throws here, and
						// a null PTPNATIVENAME throws inside concat.
						tapiCommonNameAndValue.setValue(rs1.getString("USERLABEL").concat(":")
								.concat(rs1.getString("PTPNATIVENAME")));

						listName.add(tapiCommonNameAndValue);

						endPoint.setName(listName);
						String[] splipValues = sipFdn.split(":");

						// The SIP FDN must contain at least one ':'. Its second field sets the
						// layer, so "a:ODU4" gives DIGITAL_OTN and "a:DSR" gives DSR. Any other
						// value must name a TapiCommonLayerProtocolName constant, or valueOf
						// throws.
						if (splipValues[1].startsWith("ODU")) {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
						} else {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
						}

						EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
						// Port role takes precedence over direction. Direction is used only when
						// the row has no port role.
						if(rs1.getString("TPPORTROLE") != null) {						
							endPoint.setDirection(TapiCommonDirection.fromValue(
									enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("TPPORTROLE")).toString()));

						}else {							
							endPoint.setDirection(TapiCommonDirection.fromValue(
									enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("TPDIRECTION")).toString()));

						}
						String lEndPointEffectiveRate = rs1.getString("EFFECTIVERATE");
						// LAYERPROTOCOL and EFFECTIVERATE here come from the outer service row,
						// not the endpoint row. A DSR service forces its endpoints to DSR and uses
						// the service's rate for the qualifier.
						String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
						if(lCsLayerProtocol.equalsIgnoreCase(TapiCommonLayerProtocolName.DSR.name()) && !splipValues[1].equals(TapiCommonLayerProtocolName.DSR.name())) {
							endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
							lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
						}
						// The qualifier is looked up after the DSR override, so it matches the
						// final layer and rate. It is set only when non-blank.
						String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
								endPoint.getLayerProtocolName().toString());
						if (StringUtils.hasText(supportedQualifier))
							endPoint.setLayerProtocolQualifier(supportedQualifier);

						enumValueMapper = new TapiCommonAdminStateMapper();
						endPoint.setAdministrativeState(TapiCommonAdministrativeState
								.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("ADMINSTATE")).toString()));

						enumValueMapper = new TapiOperationalStateMapper();
						endPoint.setOperationalState(TapiCommonOperationalState
								.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs1.getString("ADMINSTATE")).toString()));
						// Lifecycle and role are fixed for every endpoint built here, whatever the
						// row holds.
						endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
						endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
						listEndPoints.add(endPoint);
					}
				}
			}			
		}else if(type != null && !type.equals("2")) {
			TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
			TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
			String sipFdn = rs.getString(serviceIntefacePointFdn);
			// A row without a SIP UUID gives no endpoint, even though the node type is set.
			if (uuid != null) {
				tapiSipRef.serviceInterfacePointUuid(uuid);
				endPoint.setServiceInterfacePoint(tapiSipRef);
				endPoint.setLocalId(rs.getString(ctpId));
				List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();

				TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
				tapiCommonNameAndValue.setValueName("CSEP_NAME");
				tapiCommonNameAndValue.setValue(rs.getString(userlabel).concat(":")
						.concat(rs.getString(ptpnativename)));

				listName.add(tapiCommonNameAndValue);

				endPoint.setName(listName);
				String[] splipValues = sipFdn.split(":");

				if (splipValues[1].startsWith("ODU")) {
					endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
				} else {
					endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
				}

				EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
				if(rs.getString(tpPortRole) != null) {						
					endPoint.setDirection(TapiCommonDirection.fromValue(
							enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(tpPortRole)).toString()));

				}else {							
					endPoint.setDirection(TapiCommonDirection.fromValue(
							enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(tpDirection)).toString()));

				}
				String lEndPointEffectiveRate = rs.getString(effectiveRate);
				String lCsLayerProtocol = rs.getString("LAYERPROTOCOL");
				if(lCsLayerProtocol.equalsIgnoreCase(TapiCommonLayerProtocolName.DSR.name()) && !splipValues[1].equals(TapiCommonLayerProtocolName.DSR.name())) {
					endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
					// The override rate is read from the fixed EFFECTIVERATE column, not the
					// effectiveRate column passed in.
					lEndPointEffectiveRate = rs.getString("EFFECTIVERATE");
				}
				String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
						endPoint.getLayerProtocolName().toString());
				if (StringUtils.hasText(supportedQualifier))
					endPoint.setLayerProtocolQualifier(supportedQualifier);

				enumValueMapper = new TapiCommonAdminStateMapper();
				endPoint.setAdministrativeState(TapiCommonAdministrativeState
						.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(adminState)).toString()));

				enumValueMapper = new TapiOperationalStateMapper();
				endPoint.setOperationalState(TapiCommonOperationalState
						.fromValue(enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString(adminState)).toString()));
				endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
				endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
				listEndPoints.add(endPoint);
			}
		}
	}

    /**
     * Maps one notification row to its endpoints from four column groups: source 1, sink 1, source
     * 2, sink 2.
     */
    public List<TapiConnectivityConnectivityServiceEndPoint> getEndPointForNotif(ResultSet rs) throws SQLException {
	List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();

	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT1", "src1Tpdirection",
			"src1EFFECTIVERATE", "src1_admin_state", "SRCTPID1", "src1ptpnativename",
			"srcnode1userlabel", "SRCNODE1NNETYPE", "SRC1PTPID", "SERVICEINTERFACEPOINT1_UUID", "src1_portrole",
			listEndPoints);
	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT2", "sink1Tpdirection",
			"sink1EFFECTIVERATE", "sink1_admin_state", "SINKTPID1", "sink1ptpnativename",
			"sinknode1userlabel", "SINKNODE1NNETYPE", "SINK1PTPID", "SERVICEINTERFACEPOINT2_UUID", "sink1_portrole",
			listEndPoints);
	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT3", "src2Tpdirection",
			"src2EFFECTIVERATE", "src2_admin_state", "SRCTPID2", "src2ptpnativename",
			"srcnode2userlabel", "SRCNODE2NNETYPE", "SRC2PTPID", "SERVICEINTERFACEPOINT3_UUID", "src2_portrole",
			listEndPoints);
	getServiceInterfacePointForNotification(rs, "SERVICEINTERFACEPOINT4", "sink2Tpdirection",
			"sink2EFFECTIVERATE", "sink2_admin_state", "SINKTPID2", "sink2ptpnativename",
			"sinknode2userlabel", "SINKNODE2NNETYPE", "SINK2PTPID", "SERVICEINTERFACEPOINT4_UUID", "sink2_portrole",
			listEndPoints);

	listEndPoints.removeAll(Collections.singletonList(null)); 
	
	// Duplicates are removed through the endpoint model's equals/hashCode. The result order
	// follows the HashSet, not the order of the four calls.
	Set<TapiConnectivityConnectivityServiceEndPoint> setEndPoints = new HashSet<>(listEndPoints);
	List<TapiConnectivityConnectivityServiceEndPoint> list = new ArrayList<>(setEndPoints);
		
	return list;

	}
    
    /**
     * Builds Y-cable endpoints for one connection. Rows without a SIP UUID are skipped.
     */
    private List<TapiConnectivityConnectivityServiceEndPoint> updateEndPointsForYcableNotif(String connectionId, TapiObjectDepthEnumType aInDepthEnum) {

		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNECTIONID", connectionId);
		List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();
		// Endpoint details are filled one depth level below the requested depth.
		TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();

		return namedParameterJdbcTemplateForSmallQuery.query(connectivityServiceQueryBuilder.getYCableForConnectivityServiceEndPoint(),
				parameters,new ResultSetExtractor<List<TapiConnectivityConnectivityServiceEndPoint>>() {
					@Override
					public List<TapiConnectivityConnectivityServiceEndPoint> extractData(ResultSet rs)
							throws SQLException, DataAccessException {

						while (rs.next()) {

							TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();						
							TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
							String sipFdn = rs.getString("SERVICEINTEFACEPOINTFDN");
							String uuid = rs.getString("SERVICEINTEFACEPOINTUUID");							
							if (uuid != null) {
								populateYcableEndPointDetails(endPoint, uuid, sipFdn, tapiSipRef, rs, lEndPointDepthEnum);								
								listEndPoints.add(endPoint);
							}
							logger.debug("updateEndPointsForYcable, listEndPoints : {}", listEndPoints);
						}
						// The list is built in the enclosing method and returned by the extractor,
						// so each call gets a fresh list.
						listEndPoints.removeAll(Collections.singletonList(null));
						return listEndPoints;
					}
				});

	}
    
    /**
     * Returns true only when at least one matching connection exists in the group. It returns
     * false on a null count, a zero count, or any query exception, which is logged and not
     * rethrown.
     */
    private boolean isAsonConnectionId(int ncGroupid) {
    	String query = "select count(*) from networkconnection where ncgroupid = :ncGroupid and connectionrate <> 200 AND connectioncategory in (2,3,4,5,6) AND EFFECTIVERATE LIKE '%ODU%'";
		Map<String, String> params = new HashMap<>();
		// The group id is bound as a string.
		params.put("ncGroupid", String.valueOf(ncGroupid));	
		
		try {
			Integer count = namedParameterJdbcTemplateForSmallQuery.queryForObject(query,params, Integer.class);
			if(count == null) {
				logger.debug("Unable to retrieve the data from DB for ncGroupid :{} ",ncGroupid);
				return false;
			}				
			else if(count > 0)
				return true;
		}catch (Exception e) {
			logger.warn("Exception while checking ason connection for ncgroupid: {}",ncGroupid);
		}
		return false;
    }

  }

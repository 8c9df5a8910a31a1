package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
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
import java.util.Set;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * This bean exists only when tapiVersion is Tapi251 or is not set.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

	@Autowired
	private TapiConnectionUtil tapiConnectionUtil;

	/**
	 * Builds the endpoints for the row the cursor is on now; it never advances rs. Four column
	 * groups are read in turn: src1, sink1, src2, sink2. The result has no nulls and no duplicates
	 * (by the endpoint's equals), and its order does not follow that sequence.
	 */
	public List<TapiConnectivityConnectivityServiceEndPoint> getEndPoint(final ResultSet rs, String connectionName,
			final HashMap<String, String> cacheForAttribute, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {

		List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();

		// Endpoints are nested one level below the connection, so they are mapped with one less
		// depth than the caller asked for.
		TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();

		String connectionId = rs.getString("connectionid");
		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT1", "src1Tpdirection", "src1EFFECTIVERATE",
				"src1_admin_state", "src1_lifecycle_state", "SRCTPID1", "src1ptpnativename", "srcnode1userlabel",
				"SRCNODE1NNETYPE", "SRC1PTPID", "SERVICEINTERFACEPOINT1_UUID", "SRC1_TIME_SLOT", "src1relativetimeslot",
				"src1_portrole", "SRCNODEID1", "SRC1SLOTINFO", connectionId, connectionName, cacheForAttribute,
				lEndPointDepthEnum, listEndPoints);

		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT2", "sink1Tpdirection", "sink1EFFECTIVERATE",
				"sink1_admin_state", "sink1_lifecycle_state", "SINKTPID1", "sink1ptpnativename", "sinknode1userlabel",
				"SINKNODE1NNETYPE", "SINK1PTPID", "SERVICEINTERFACEPOINT2_UUID", "SINK1_TIME_SLOT",
				"sink1relativetimeslot", "sink1_portrole", "SINKNODEID1", "SINK1SLOTINFO", connectionId, connectionName,
				cacheForAttribute, lEndPointDepthEnum, listEndPoints);

		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT3", "src2Tpdirection", "src2EFFECTIVERATE",
				"src2_admin_state", "src2_lifecycle_state", "SRCTPID2", "src2ptpnativename", "srcnode2userlabel",
				"SRCNODE2NNETYPE", "SRC2PTPID", "SERVICEINTERFACEPOINT3_UUID", "SRC2_TIME_SLOT", "src2relativetimeslot",
				"src2_portrole", "SRCNODEID2", "SRC2SLOTINFO", connectionId, connectionName, cacheForAttribute,
				lEndPointDepthEnum, listEndPoints);

		getServiceInterfacePoint(rs, "SERVICEINTERFACEPOINT4", "sink2Tpdirection", "sink2EFFECTIVERATE",
				"sink2_admin_state", "sink2_lifecycle_state", "SINKTPID2", "sink2ptpnativename", "sinknode2userlabel",
				"SINKNODE2NNETYPE", "SINK2PTPID", "SERVICEINTERFACEPOINT4_UUID", "SINK2_TIME_SLOT",
				"sink2relativetimeslot", "sink2_portrole", "SINKNODEID2", "SINK2SLOTINFO", connectionId, connectionName,
				cacheForAttribute, lEndPointDepthEnum, listEndPoints);

		// remove any Null elements from the list
		listEndPoints.removeAll(Collections.singletonList(null));

		// Remove the duplicates from list
		Set<TapiConnectivityConnectivityServiceEndPoint> setEndPoints = new HashSet<TapiConnectivityConnectivityServiceEndPoint>(
				listEndPoints);
		// Copying back from the HashSet loses the src1, sink1, src2, sink2 order; callers must not
		// rely on position.
		List<TapiConnectivityConnectivityServiceEndPoint> list = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>(
				setEndPoints);
		return list;
	}

	/**
	 * Populate y-cable endpoint details.
	 *
	 * @param endPoint        the end point
	 * @param uuid            the uuid
	 * @param sipFdn          the sip fdn
	 * @param tapiSipRef      the tapi sip ref
	 * @param rs              the rs
	 * @param lEndPointDepthEnum the l end point depth enum
	 * @throws SQLException the SQL exception
	 */
	private void populateYcableEndPointDetails(TapiConnectivityConnectivityServiceEndPoint endPoint, String uuid,
			String sipFdn, TapiCommonServiceInterfacePointRef tapiSipRef, ResultSet rs,
			TapiObjectDepthEnumType lEndPointDepthEnum) throws SQLException {

		// At DEPTH_1 or below, the reference is still attached but carries no uuid.
		if (lEndPointDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiSipRef.serviceInterfacePointUuid(uuid);
		}
		endPoint.setServiceInterfacePoint(tapiSipRef);

		endPoint.setLocalId(rs.getString("TPID"));

		// sipFdn must contain at least one ':', or index 1 throws. For example, "X:ODU4" maps to
		// DIGITAL_OTN, and "X:DSR" goes through valueOf to DSR.
		String[] splipValues = sipFdn.split(":");
		if (splipValues[1].startsWith("ODU")) {
			endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
		} else {
			// Throws IllegalArgumentException when the second segment is not an exact constant
			// name of the enum.
			endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
		}

		List<TapiCommonNameAndValue> listName = new ArrayList<TapiCommonNameAndValue>();

		// Below DEPTH_2 the name list stays empty, not null.
		if (lEndPointDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
			tapiCommonNameAndValue.setValueName("CSEP_NAME");
			// USERLABEL and PTPNATIVENAME must both be non-null, since String.concat throws on
			// null.
			tapiCommonNameAndValue.setValue(rs.getString("USERLABEL").concat(":").concat(rs.getString("PTPNATIVENAME")));
			listName.add(tapiCommonNameAndValue);

			// add FEC_TYPE attribute to endpoint name when LPN is DSR
			if (TapiCommonLayerProtocolName.DSR.equals(endPoint.getLayerProtocolName())) {
				TapiCommonNameAndValue tapiCommonNameAndValue_fectype = new TapiCommonNameAndValue();
				String fecType = populateFecType_YCable(rs);
				tapiCommonNameAndValue_fectype.setValueName("FEC_TYPE");
				// A null or blank FEC type falls back to USE_NE_VALUE, so DSR endpoints always
				// carry a FEC_TYPE entry.
				if (!StringUtils.hasText(fecType)) {
					tapiCommonNameAndValue_fectype.setValue("USE_NE_VALUE");
				} else {
					tapiCommonNameAndValue_fectype.setValue(fecType);
				}
				listName.add(tapiCommonNameAndValue_fectype);
			}
		}
		endPoint.setName(listName);

		EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
		// Port role takes precedence, and TPDIRECTION is used only when TPPORTROLE is null.
		if (rs.getString("TPPORTROLE") != null) {
			endPoint.setDirection(TapiCommonDirection.fromValue(enumValueMapper
					.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPPORTROLE")).toString()));
		} else {
			endPoint.setDirection(TapiCommonDirection.fromValue(enumValueMapper
					.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("TPDIRECTION")).toString()));
		}

		// Get the LayerProtocolQualifier via the effectiveRate
		String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(rs.getString("EFFECTIVERATE"),
				endPoint.getLayerProtocolName().toString());
		// With no matching qualifier for the rate, the qualifier is left unset rather than blank.
		if (StringUtils.hasText(supportedQualifier)) {
			endPoint.setLayerProtocolQualifier(supportedQualifier);
		}

		enumValueMapper = new TapiCommonAdminStateMapper();
		endPoint.setAdministrativeState(TapiCommonAdministrativeState.fromValue(enumValueMapper
				.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("ADMINSTATE")).toString()));

		enumValueMapper = new TapiOperationalStateMapper();
		endPoint.setOperationalState(TapiCommonOperationalState.fromValue(enumValueMapper
				.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, rs.getString("ADMINSTATE")).toString()));

		// Lifecycle and role are fixed values and do not depend on the row.
		endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
		endPoint.setRole(TapiCommonPortRole.SYMMETRIC);

	}

}

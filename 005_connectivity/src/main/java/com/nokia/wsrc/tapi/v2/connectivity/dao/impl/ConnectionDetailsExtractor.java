/*
 * Builds connection objects, with their names, endpoints, states, lower and server connections,
 * routes and switch controls, from JDBC result sets. getTapiConnectivityNcConnectionExtractor
 * reads one connection row and calls the other builders in a fixed order. Most builders first
 * check that the requested depth is greater than DEPTH_1 and pass a decremented depth to nested
 * parts, so shallow requests get empty lists instead of nested detail. Switch data come from two
 * queries: one read by prepareSwitchObject, and a second merged in by prepareSwitchObjectForCp.
 * The JDBC templates, UUID/FDN mapper DAO and logger are inherited and shared by every method.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao.impl;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiDirection;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityRouteUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityRouteRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionReason;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitch;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintViolationException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Spring creates this bean, named connectionDetailsExtractor, only when the property tapiVersion
 * equals Tapi251 or is not set; any other value leaves the bean out of the context.
 */
@Repository("connectionDetailsExtractor")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectionDetailsExtractor extends AbstractConnectionDetailsExtractor {

	/**
	 * Used once, after routes and switch controls are both set, to add resilience data to the
	 * routes.
	 */
	@Autowired
	TapiConnectivityRouteUtil routeUtil;
	
	/**
	 * Called after the route is set, with DEPTH_DEFAULT whatever depth was requested.
	 */
	@Autowired
	ConnectivityContextRetrieval connectivityContextRetrieval;
	
    /**
     * ACTIVE unit codes that populateSwitchObjectForCp maps to the "protect" route; any other
     * value, empty text or null gives "work".
     */
    String spareActiveUnit[] = {"2","6","10","14"};
    
    /**
     * Each key maps to itself; only get(...) != null is ever checked, so the map acts as a lookup
     * set. A duplicate entry in the array would make toMap throw IllegalStateException while the
     * bean is built.
     */
    Map<String, Object> spareActiveUnitMap = Stream.of(spareActiveUnit).map(Function.identity())
            .collect(Collectors.toMap(Function.identity(), str -> str));
	
	/**
	 * Turns each switch-control row into one switch control. Depth at or below DEPTH_1 returns an
	 * empty list without reading a row; otherwise nested switches and ASON attributes get the
	 * decremented depth. A row is kept only when it yields switches or at least one of resilience
	 * type, restore priority, reversion mode, hold-off time or wait-to-restore time.
	 */
	private ResultSetExtractor<List<TapiConnectivitySwitchControl>> getTapiConnectivitySwitchControlRowMapper(
			String connectionUuid, String displayProtectionType, TapiObjectDepthEnumType aInDepthEnum) {
		return new ResultSetExtractor<List<TapiConnectivitySwitchControl>>() {

			@Override
			public List<TapiConnectivitySwitchControl> extractData(ResultSet resultSet)
					throws SQLException, DataAccessException {
				List<TapiConnectivitySwitchControl> listTapiSwitchControl = new ArrayList<>();
				// Checked before the first next(), so no rows are consumed for shallow requests.
				if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
					return listTapiSwitchControl;
				TapiObjectDepthEnumType lSwitchControlDepthEnum = aInDepthEnum.decrement();
				while (resultSet.next()) {
					TapiTopologyResilienceType cacheTopologyResilienceType = new TapiTopologyResilienceType();
					TapiConnectivitySwitchControl switchControl = new TapiConnectivitySwitchControl();
					TapiConnectivityResilienceConstraint ctrlParameters = new TapiConnectivityResilienceConstraint();
					// Starts false and becomes true at the first switch whose selection reason is
					// LOCKOUT.
					ctrlParameters.setIsLockOut(false);
					// True when all six switch-control columns of the row are null (see
					// isanyAttributeExistsInSwitchControl).
					boolean isNotExist = isanyAttributeExistsInSwitchControl(resultSet);
					String protectionType = resultSet.getString("PROTECTIONTYPE");
					// A non-null displayProtectionType overrides this row's PROTECTIONTYPE.
					// populateParameter then looks for the value "9", which swaps the lookup to
					// the protected connection id.
					List<TapiConnectivitySwitch> switchList = prepareSwitchObject(resultSet.getString("connectionid"), connectionUuid,
							displayProtectionType==null ? protectionType : displayProtectionType, lSwitchControlDepthEnum);
					// Whatever isNotExist holds, an empty list ends up null and a null list stays
					// null, so setSwitch only ever gets null or a non-empty list.
					if((isNotExist && (switchList==null||switchList.isEmpty()))||switchList!=null&&switchList.isEmpty()) {
					    switchList = null;
					}
					switchControl.setSwitch(switchList);
					if(switchList!=null){
						for (TapiConnectivitySwitch lSwitch : switchList) {
							if (lSwitch.getSelectionReason() != null && lSwitch.getSelectionReason()
									.equals(TapiConnectivitySelectionReason.LOCKOUT)) {
								ctrlParameters.setIsLockOut(true);
								break;
							}
						}
					}
					// setSwitchControlParameters reads the resilience type on ctrlParameters and
					// cacheTopologyResilienceType, so anything this call fills in must already be
					// there.
					updateAsonAttributes(resultSet, lSwitchControlDepthEnum, cacheTopologyResilienceType, ctrlParameters);
					// Priority text is parsed with Integer.valueOf; non-numeric text throws
					// NumberFormatException out of the extractor.
					ctrlParameters.setRestorePriority(resultSet.getString("priority") != null
							? Integer.valueOf(resultSet.getString("priority")) : null);
					setSwitchControlParameters(resultSet, cacheTopologyResilienceType, ctrlParameters);
					//checking for uni/bidirectional switching
					String switchMode = resultSet.getString("SWITCH_MODE")==null ? resultSet.getString("NETWORK_SWITCH_MODE"): resultSet.getString("SWITCH_MODE");
			        if(StringUtils.hasText(switchMode)){
			          // Only the exact text "Bidirectional" gives true. Any text containing
			          // "Unidirectional" gives false, and other text leaves the flag unset.
			          if(switchMode.equals("Bidirectional")){
			            ctrlParameters.setIsCoordinatedSwitchingBothEnds(Boolean.TRUE);
			          } else if(switchMode.contains("Unidirectional")){
			            ctrlParameters.setIsCoordinatedSwitchingBothEnds(Boolean.FALSE);
			          }
			        }
					// switchControl is never null here. A row with no switches and none of these
					// five values is dropped entirely.
					if ((switchControl!=null && switchControl.getSwitch()!=null&&!switchControl.getSwitch().isEmpty()) || ctrlParameters.getResilienceType() != null
							|| ctrlParameters.getRestorePriority() != null
							|| ctrlParameters.getReversionMode() != null
							|| ctrlParameters.getHoldOffTime() != null
							|| ctrlParameters.getWaitToRevertTime() != null) {
						switchControl.setControlParameters(ctrlParameters);
						listTapiSwitchControl.add(switchControl);
					}
				}
				return listTapiSwitchControl;
			}

		};
	}

	/**
	 * Calls mapSwitchObject for each row. mapSwitchObject appends to the caller's list, and that
	 * same list instance is returned, so the query result and the argument are one object.
	 */
	private ResultSetExtractor<List<TapiConnectivitySwitch>> getTapiConnectivitySwitchRowMapper(
			List<TapiConnectivitySwitch> switchList, String connectionUuid, TapiObjectDepthEnumType lSwitchControlDepthEnum) {

		return new ResultSetExtractor<List<TapiConnectivitySwitch>>() {
			@Override
			public List<TapiConnectivitySwitch> extractData(ResultSet resultSet)
					throws SQLException, DataAccessException {
				while (resultSet.next()) {
					mapSwitchObject(resultSet, switchList, null, lSwitchControlDepthEnum);
				}
				return switchList;
			}
		};
	}

	/**
	 * Selection control comes from ACTIVECMD through populateSelectionControl when that column is
	 * non-null. Otherwise it comes from SWITCHREASON with activeunit through
	 * prepareSelectionControl. Hold-off is set only for a real protection type.
	 * DEFAULTREVERSIONMODE "1" means NON_REVERTIVE and "2" or "3" means REVERTIVE. Without
	 * control-plane management, REVERSIONMODE text is the fallback. Wait-to-restore is set only
	 * for REVERTIVE.
	 */
	private void setSwitchControlParameters(ResultSet resultSet,
			TapiTopologyResilienceType cacheTopologyResilienceType, TapiConnectivityResilienceConstraint ctrlParameters)
			throws SQLException {

		String selectionControl = "";
		String activeUnit ;
        // A non-null ACTIVECMD outside "0" to "5" yields a null selection control, and in that
        // case SWITCHREASON is not consulted.
        selectionControl = resultSet.getString("ACTIVECMD");
        if(selectionControl!=null){
         ctrlParameters.setSelectionControl(populateSelectionControl(selectionControl));   
        }else {
        selectionControl = resultSet.getString("SWITCHREASON");
        activeUnit = resultSet.getString("activeunit");
        if (selectionControl != null)
			ctrlParameters.setSelectionControl(prepareSelectionControl(selectionControl, activeUnit));
    }
		// Parsed with Long.valueOf only in the else-if below, so non-numeric text throws only when
		// a protection type is present.
		String holdOffTime = resultSet.getString("HOLDOFFTIME");
		// The empty branch means no hold-off time when the resilience type, or its protection
		// type, is missing, or when it is NO_PROTECTION.
		if (ctrlParameters.getResilienceType() == null || ctrlParameters.getResilienceType().getProtectionType() == null
				|| ctrlParameters.getResilienceType().getProtectionType()
						.equals(TapiTopologyProtectionType.NO_PROTECTION)) {

		} else if (holdOffTime != null) {
			ctrlParameters.setHoldOffTime(Long.valueOf(holdOffTime));
		}
		// isControlPlaneManaged decides from cacheTopologyResilienceType. Both branches read
		// DEFAULTREVERSIONMODE the same way, and only the unmanaged branch adds the REVERSIONMODE
		// fallback.
		if (isControlPlaneManaged(cacheTopologyResilienceType)) {
			String reversion = resultSet.getString("DEFAULTREVERSIONMODE");
			if (reversion != null && reversion.equals("1")) {
				ctrlParameters.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			} else if (reversion != null && (reversion.equals("2") || reversion.equals("3"))) {
				ctrlParameters.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
			}
		} else {
			String sncReversion = resultSet.getString("DEFAULTREVERSIONMODE");
			if (sncReversion != null && sncReversion.equals("1")) {
				ctrlParameters.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			} else if (sncReversion != null && (sncReversion.equals("2") || sncReversion.equals("3"))) {
				ctrlParameters.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
			}
			// Reached only when DEFAULTREVERSIONMODE was null or not "1", "2" or "3". The match
			// ignores case and accepts ENABLE/ENABLED or DISABLE/DISABLED.
			if (ctrlParameters.getReversionMode() == null) {
				String reversionMode = resultSet.getString("REVERSIONMODE");
				if (reversionMode != null && (reversionMode.equalsIgnoreCase("ENABLE")||reversionMode.equalsIgnoreCase("ENABLED"))) {
					ctrlParameters.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
				} else if (reversionMode != null && (reversionMode.equalsIgnoreCase("DISABLE")||reversionMode.equalsIgnoreCase("DISABLED"))) {
					ctrlParameters.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
				}
			}

		}
		// Example: WAITTOREVERTTIME "5" with REVERTIVE gives a period of value 5 in MINUTES. With
		// NON_REVERTIVE or no mode, the column is ignored.
		String wtrTime = resultSet.getString("WAITTOREVERTTIME");
		if (wtrTime != null && null != ctrlParameters.getReversionMode()
				&& ctrlParameters.getReversionMode().equals(TapiConnectivityReversionMode.REVERTIVE)) {
			TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
			tapiCommonTimePeriod.setValue(Long.valueOf(wtrTime));
			tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
			ctrlParameters.setWaitToRevertTime(tapiCommonTimePeriod);
		}
	}

	/**
	 * Returns true only when all six columns are null, meaning the row carries none of these
	 * attributes.
	 */
	private boolean isanyAttributeExistsInSwitchControl(ResultSet resultSet) throws SQLException {
		boolean isNotExists = resultSet.getString("WAITTOREVERTTIME") == null
				&& resultSet.getString("HOLDOFFTIME") == null
				&& resultSet.getString("DEFAULTREVERSIONMODE") == null
				&& resultSet.getString("REVERSIONMODE") == null
				&& resultSet.getString("priority") == null
				&& resultSet.getString("DEFAULTREROUTING") == null;
		return isNotExists;
	}
	
	/**
	 * Returns an empty list when the depth is at or below DEPTH_1. Otherwise it runs the switch
	 * query and then appends control-plane switches through prepareSwitchObjectForCp, passing the
	 * depth already decremented here.
	 */
	public List<TapiConnectivitySwitch> prepareSwitchObject(String connectionId, String connectionUuid,
			String displayProtectionType, TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiConnectivitySwitch> switchList = new ArrayList<>();

		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
			return switchList;
		
		TapiObjectDepthEnumType lSwitchControlDepthEnum = aInDepthEnum.decrement();
		// The empty list is handed to the extractor, which fills and returns it, so the
		// reassignment keeps the same list.
		switchList = namedParameterJdbcTemplate.query(ConnectionRetrievalQueries.getNcConnectionSwitchQuery(),
				populateParameter(connectionId, displayProtectionType),
				getTapiConnectivitySwitchRowMapper(switchList, connectionUuid, lSwitchControlDepthEnum));
		
        // prepareSwitchObjectForCp builds its own parameters with a null display type, so the "9"
        // redirect never applies to that query.
        switchList = prepareSwitchObjectForCp(switchList,connectionId,lSwitchControlDepthEnum);
		return switchList;
	}

	/**
	 * The key is lower-cased with Locale.ENGLISH so it stays "connid" under locales whose
	 * lower-case rules change the letter I. Only the display type "9" triggers the extra lookup. A
	 * non-empty serverconnid found there replaces the connection id under the same key.
	 */
	private Map<String, Object> populateParameter(String connectionId, String displayProtectionType) {
		logger.info("Populating connection ID parameter using connectionID:{}, displayProtectionType:{}", connectionId, displayProtectionType);
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNID".toLowerCase(Locale.ENGLISH), connectionId);
		if (StringUtils.hasText(displayProtectionType) && "9".equals(displayProtectionType)) {
            String protectedConnectionId = namedParameterJdbcTemplate.query(ConnectionRetrievalQueries.getProtectedConnectionId(), parameters, 
                    new ResultSetExtractor<String>() {
                        @Override
                        public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                        	String serverConnId = "";
                            // Every row overwrites serverConnId, so the last row wins. With no row
                            // the value stays "" and the original id is kept.
                            while (rs.next()) {
                            	serverConnId = rs.getString("serverconnid");
                            }
                            return serverConnId;
                        }
                    });
            if (StringUtils.hasText(protectedConnectionId)) {
            	logger.info("Deriving switch object from protected connectionID:{} instead of server protected connection ID:{}", 
            			protectedConnectionId, connectionId);
            	parameters.put("CONNID".toLowerCase(Locale.ENGLISH), protectedConnectionId);
            }
		}
		
		return parameters;
	}

	/**
	 * Reads only the first row; no row gives null. The order of steps matters. Endpoints are set
	 * before an "os" route copies them. Route and switch control are both set before routeUtil
	 * uses them. Empty server, lower and switch-control lists are turned into null at the end.
	 */
	public ResultSetExtractor<TapiConnectivityConnectivitycontextConnection> getTapiConnectivityNcConnectionExtractor(
			TapiObjectDepthEnumType aInDepthEnum) {
		return new ResultSetExtractor<TapiConnectivityConnectivitycontextConnection>() {

			@Override
			public TapiConnectivityConnectivitycontextConnection extractData(ResultSet rs)
					throws SQLException {
				TapiConnectivityConnectivitycontextConnection lTapiConnectivityConnection = null;
				// Only the first row is read. With no row the result is null. A
				// ConstraintViolationException or SQLException is logged and rethrown.
				if (rs.next()) {
					try {
						// Chooses CONNECTION or LOWERCONNECTION as the element type for the UUID
						// fallback, and is also passed to prepareAttributesStates.
						boolean isNcConnection = ConnectivityReterivalDaoImpl.isNcConnection.get();
						// True for every layer rate except "os" and "ots" (case ignored), null
						// included; only then are server connections fetched.
						boolean isInfraServiceConnection = checkOtsOrInternalConnection(rs.getString("LAYERRATENAME"));
						lTapiConnectivityConnection = new TapiConnectivityConnectivitycontextConnection();
						String uuid = rs.getString("CONNECTION_UUID");
						// A null CONNECTION_UUID column is resolved from CONNECTION_FDN through
						// the mapper DAO.
						if(uuid==null)
							uuid = tapiUuidFdnMapperDao.getUuid(rs.getString("CONNECTION_FDN"),
									null, null, null, isNcConnection?ElementTypeEnum.CONNECTION:ElementTypeEnum.LOWERCONNECTION);
						if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
							lTapiConnectivityConnection.setName(
									prepareNameAndValuePMDetailConnection(rs,preparenameForConnection(rs, aInDepthEnum)));
						}else{
							lTapiConnectivityConnection.setName(new ArrayList<>());
						}
						prepareLayerProtocolName(rs, lTapiConnectivityConnection);
						prepareLayerProtocolQualifier(rs, lTapiConnectivityConnection);
						lTapiConnectivityConnection
								.setConnectionEndPoint(prepareTapiConnectivityConnectionEndPointRefList(rs, aInDepthEnum));
						lTapiConnectivityConnection.setUuid(uuid);
						prepareAttributesStates(rs, lTapiConnectivityConnection, isNcConnection);
						lTapiConnectivityConnection.setLowerConnection(getLowerConnections(rs.getString("CONNECTION_FDN"),
								uuid, aInDepthEnum));
						// An FDN containing "os" anywhere gets a single "work" route built from
						// the endpoints set above. Other FDNs query route rows through getRoute.
						lTapiConnectivityConnection.setRoute(rs.getString("CONNECTION_FDN").contains("os")
								? prepareRouteForOSConnection(lTapiConnectivityConnection,aInDepthEnum)
								: getRoute(rs.getString("CONNECTION_FDN"), lTapiConnectivityConnection.getUuid(), aInDepthEnum));
						connectivityContextRetrieval.handleRouteForOsConnection(lTapiConnectivityConnection, TapiObjectDepthEnumType.DEPTH_DEFAULT);
						// The row's PROTECTIONTYPE becomes displayProtectionType. In the
						// switch-control extractor it then overrides each switch row's own
						// protection type unless it is null.
						lTapiConnectivityConnection.setSwitchControl(prepareTapiConnectivitySwitchControlList(rs.getString("CONNECTION_FDN"), uuid, rs.getString("PROTECTIONTYPE"), aInDepthEnum));
						if(lTapiConnectivityConnection.getSwitchControl()!=null &&lTapiConnectivityConnection.getSwitchControl().isEmpty())
							lTapiConnectivityConnection.setSwitchControl(null);
						lTapiConnectivityConnection.setSupportedClientLink(prepareSupportedClientLink(topoUuid, rs.getString("supported_client_link"), aInDepthEnum));       
						// Must run after setRoute and setSwitchControl, since it takes both
						// results.
						routeUtil.prepareResilienceRoutePacForRoutes(lTapiConnectivityConnection.getRoute(), lTapiConnectivityConnection.getSwitchControl(), aInDepthEnum);
						if (isInfraServiceConnection) {
							lTapiConnectivityConnection.setServerConnection(getImmediateServerConnectionsList(rs.getString("connectionid")));
						}
						if(lTapiConnectivityConnection.getServerConnection()!=null && lTapiConnectivityConnection.getServerConnection().isEmpty())
							lTapiConnectivityConnection.setServerConnection(null);
						if(lTapiConnectivityConnection.getLowerConnection()!=null && lTapiConnectivityConnection.getLowerConnection().isEmpty())
							lTapiConnectivityConnection.setLowerConnection(null);
					} catch (ConstraintViolationException | SQLException e) {
						logger.error("error in ConnectionRowMapper: {} ", e);
						throw e;
					}
				}
				return lTapiConnectivityConnection;
			}
		};
	}

	/**
	 * Each row's uuidlist is split on commas into one reference per piece; for example "u1,u2"
	 * gives two references. Rows with null or blank text add nothing. Pieces are not trimmed, and
	 * order follows rows, then position in the text.
	 */
	public List<TapiConnectivityConnectionRef> getImmediateServerConnectionsList(String connectionId) {
		logger.info("Fetching immediate server connection list for connection:{}", connectionId);
		List<TapiConnectivityConnectionRef> connectionList = new ArrayList<>(10);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("connectionid", connectionId);
        // RowCallbackHandler is called once per row by the template itself, so no next() loop is
        // written here.
        namedParameterJdbcTemplateForSmallQuery.query(ConnectionRetrievalQueries.getImmediateServerConnections(), mapParams, (RowCallbackHandler) rs -> {
    		String connections = rs.getString("uuidlist");
    		if (StringUtils.hasText(connections)) {
    			String[] connectionsList = connections.split(",");
    			for (String conn : connectionsList) {
    				TapiConnectivityConnectionRef connRef = new TapiConnectivityConnectionRef();
    				connRef.setConnectionUuid(conn);
    				connectionList.add(connRef);
    			}
    		}
        });
        logger.info("Immediate server connection list size received: {} for connection:{}", connectionList.size(), connectionId);
        return connectionList;
	}

	/**
	 * Returns false only for "os" or "ots" in any letter case; null and every other rate give
	 * true.
	 */
	private boolean checkOtsOrInternalConnection(String layerrate) {
		if ("os".equalsIgnoreCase(layerrate) || "ots".equalsIgnoreCase(layerrate)) {
			return false;
		}
		return true;
	}

	// Adds the _MC suffix to the connection name.
	private TapiCommonNameAndValue addMcConnectionName(TapiCommonNameAndValue name) {
		return getTapiCommonNameAndValue("CONNECTION_NAME", name.getValue() + "_MC");
	}
	
	/**
	 * Collects the distinct non-empty values of the four tpid columns; more than two gives
	 * BIDIRECTIONAL. Otherwise CONNECTIONDIRECTION is mapped through TapiDirectionMapper and
	 * converted by enum name. Example: src1 "a", sink1 "b", src2 "a" gives a set of two, so the
	 * mapper path is taken. Any exception is logged as a warning and the direction stays as it
	 * was.
	 */
	protected void populateDirectionForMcConnection(ResultSet rs,
			TapiConnectivityConnection lTapiConnectivityConnection) {
		try {
			Set<String> lSet = new HashSet<>();
			String srctp1_tpid = rs.getString("srctp1_tpid");
			if(StringUtils.hasText(srctp1_tpid))
				lSet.add(srctp1_tpid);
			String sinktp1_tpid = rs.getString("sinktp1_tpid");
			if(StringUtils.hasText(sinktp1_tpid))
				lSet.add(sinktp1_tpid);
			String srctp2_tpid = rs.getString("srctp2_tpid");
			if(StringUtils.hasText(srctp2_tpid))
				lSet.add(srctp2_tpid);
			String sinktp2_tpid = rs.getString("sinktp2_tpid");
			if(StringUtils.hasText(sinktp2_tpid))
				lSet.add(sinktp2_tpid);
			if(!lSet.isEmpty() && lSet.size()>2)
				lTapiConnectivityConnection.setDirection(TapiCommonForwardingDirection.BIDIRECTIONAL);
			else {
				EnumValuesMapper enumValueMapper = new TapiDirectionMapper();
				TapiDirection tapiDirectionState = (TapiDirection) enumValueMapper.getMappedValue(TapiEntity.CONNECTION,rs.getString("CONNECTIONDIRECTION"));
				lTapiConnectivityConnection.setDirection(
						TapiCommonForwardingDirection.valueOf(tapiDirectionState.getState().toString()));
			}

		} catch (Exception e) {
			logger.warn("Exception : Not able to fetch the end points of the connection", e);
		}
	}

	/**
	 * Returns an empty list at depth DEPTH_1 or below. Otherwise A1/Z1 are always looked up, and
	 * A2/Z2 only when A2TPID is non-null. The LinkedHashSet keeps first-seen order and drops equal
	 * references, and nulls from failed lookups are removed afterwards.
	 */
	private List<TapiConnectivityConnectionEndPointRef> prepareConnectionEndPointsForMcConnection(String connectionUuid, TapiObjectDepthEnumType aInDepthEnum) {
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
			return new ArrayList<TapiConnectivityConnectionEndPointRef>();
		
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNECTION_UUID", connectionUuid);
		Set<TapiConnectivityConnectionEndPointRef> cepList = new LinkedHashSet<>();
		namedParameterJdbcTemplate.query(" select * from tapi_connection_uuid_fdn_mapper connMapper" +
										 " where uuid = :CONNECTION_UUID ",
				parameters,(RowCallbackHandler) rs -> {
							cepList.add(prepareTapiConnectivityConnectionEndPointRef(rs.getString("A1TPID")));
							cepList.add(prepareTapiConnectivityConnectionEndPointRef(rs.getString("Z1TPID")));
							String a2tpid = rs.getString("A2TPID");
							if (a2tpid != null) {
								cepList.add(prepareTapiConnectivityConnectionEndPointRef(rs.getString("A2TPID")));
								cepList.add(prepareTapiConnectivityConnectionEndPointRef(rs.getString("Z2TPID")));
							}
						});
		cepList.remove(null);
		return new ArrayList<>(cepList);
	}

	

	/**
	 * Builds exactly one route with local id "work". It carries the connection's endpoint list
	 * only when the decremented depth is still above DEPTH_1; an empty list when it is not; no
	 * list at all when the connection has none. At depth DEPTH_1 or below the result is an empty
	 * list.
	 */
	private List<TapiConnectivityRoute> prepareRouteForOSConnection(
			TapiConnectivityConnection tapiConnectivityConnection, TapiObjectDepthEnumType aInDepthEnum) {
				List<TapiConnectivityRoute> tapiConnectivityRouteList = new ArrayList<>();
				if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
					return tapiConnectivityRouteList;
				TapiObjectDepthEnumType lRouteDepthEnum = aInDepthEnum.decrement();
				TapiConnectivityRoute tapiRoute = new TapiConnectivityRoute();
				if (tapiConnectivityConnection.getConnectionEndPoint() != null) {
					if(lRouteDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
						tapiRoute.setConnectionEndPoint(tapiConnectivityConnection.getConnectionEndPoint());
					else
						tapiRoute.setConnectionEndPoint(new ArrayList<>());
				       }
				tapiRoute.setLocalId("work");
				tapiRoute.setName(getTapiCommonNameAndValueList("ROUTE_NAME", "work", lRouteDepthEnum));
				tapiConnectivityRouteList.add(tapiRoute);
				return tapiConnectivityRouteList;
			}
	
	/**
	 * The first row sets the UUID, name, layer protocol, states and qualifier. Each row then adds
	 * its endpoints to one HashSet, and the list is rebuilt from it each time, so endpoint order
	 * is not fixed. With no row the result is null.
	 */
	public ResultSetExtractor<TapiConnectivityConnectivitycontextConnection> getTapiConnectivityLowerConnectionExtractor(
			String sncUuid, TapiObjectDepthEnumType aInDepthEnum) {

		return new ResultSetExtractor<TapiConnectivityConnectivitycontextConnection>() {

			@Override
			public TapiConnectivityConnectivitycontextConnection extractData(ResultSet resultSet)
					throws SQLException {
				TapiConnectivityConnectivitycontextConnection lowerConnection = null;
				Set<TapiConnectivityConnectionEndPointRef> cepRef = new HashSet<>();
				while (resultSet.next()) {
				if (lowerConnection == null ) {
					lowerConnection = new TapiConnectivityConnectivitycontextConnection();
				
						lowerConnection.setUuid(sncUuid);
						lowerConnection.setName(
								getTapiCommonNameAndValueList("CONNECTION_NAME",resultSet.getString("CONNECTIONNAME"), aInDepthEnum));
						prepareLayerProtocolName(resultSet, lowerConnection);
						prepareAttributesStates(resultSet, lowerConnection, false);
						prepareLayerProtocolQualifier(resultSet, lowerConnection);
				}
					if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
						cepRef.addAll(prepareTapiConnectivityConnectionEndPointRefListForLowerConnection(resultSet));
						lowerConnection.setConnectionEndPoint(new ArrayList<>(cepRef));
					}else{
						lowerConnection.setConnectionEndPoint(new ArrayList<>());
					}
				}
				// A UNIDIRECTIONAL connection with more than two distinct endpoints is reported as
				// BIDIRECTIONAL; two or fewer leaves the direction as set.
				if (lowerConnection != null && lowerConnection.getDirection().equals(TapiCommonForwardingDirection.UNIDIRECTIONAL) && lowerConnection.getConnectionEndPoint()!=null && lowerConnection.getConnectionEndPoint().size()>2)
					lowerConnection.setDirection(TapiCommonForwardingDirection.BIDIRECTIONAL);
				return lowerConnection;

			}
		};
	}

	/**
	 * Looks up the four tpid columns in the order src1, sink1, src2, sink2. Each column may hold a
	 * comma-separated list. The LinkedHashSet keeps that order and drops repeats, and failed
	 * lookups are removed as null.
	 */
	private List<TapiConnectivityConnectionEndPointRef> prepareTapiConnectivityConnectionEndPointRefList(
			ResultSet rs, TapiObjectDepthEnumType aInDepthEnum) throws SQLException {
		
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
			return new ArrayList<>();
		String connectionRate = rs.getString("connectionrate");
			Set<TapiConnectivityConnectionEndPointRef> connEndPointlist = new LinkedHashSet<>();
			if (rs.getString("SRCTP1_TPID".toLowerCase()) != null) {
				getListConnection(rs.getString("SRCTP1_TPID".toLowerCase()),connectionRate, connEndPointlist);
			}
			if (rs.getString("SINKTP1_TPID".toLowerCase()) != null) {
				getListConnection(rs.getString("SINKTP1_TPID".toLowerCase()),connectionRate, connEndPointlist);
			}
			if (rs.getString("SRCTP2_TPID".toLowerCase()) != null) {
				getListConnection(rs.getString("SRCTP2_TPID".toLowerCase()),connectionRate, connEndPointlist);
			}
			if (rs.getString("SINKTP2_TPID".toLowerCase()) != null) {
				getListConnection(rs.getString("SINKTP2_TPID".toLowerCase()),connectionRate, connEndPointlist);
			}
			connEndPointlist.remove(null);

			return new ArrayList<>(connEndPointlist);
	}

	/**
	 * Splits on commas and resolves each piece with the connection rate. When the split gives one
	 * element, the original string is passed unchanged, so "t1" makes one lookup and "t1,t2" makes
	 * two.
	 */
	public void getListConnection(String tpidList, String connectionRate,
			Set<TapiConnectivityConnectionEndPointRef> connEndPointlist) throws SQLException {
		if (tpidList != null) {
			String[] list = tpidList.split(",");
			if (list.length == 1) {
				connEndPointlist.add(prepareTapiConnectivityConnectionEndPointRef(tpidList, connectionRate));

			} else {
				for (String tpid : list) {
					connEndPointlist.add(prepareTapiConnectivityConnectionEndPointRef(tpid, connectionRate));
				}
			}
		}

	}

	/**
	 * Runs the query from getQueryForCepRef with :tpid and keeps only the first row. No row, or
	 * any exception (logged), returns null, so callers drop null from their sets.
	 */
	@Override
	TapiConnectivityConnectionEndPointRef prepareTapiConnectivityConnectionEndPointRef(String tpid) throws SQLException {
		String query = getQueryForCepRef();
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("tpid", tpid);
		TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = null;
		try {
			List<TapiConnectivityConnectionEndPointRef> ref = namedParameterJdbcTemplate.query(query, paramMap,cepRefRowMapper());
			if (ref.size() > 0) {
				tapiConnectivityConnectionEndPointRef = ref.get(0);
			}
			return tapiConnectivityConnectionEndPointRef;
		} catch (Exception e) {
			logger.error("Exception Occured for fetching cepRef object : {}", e);
		}
		return null;
	}

	/**
	 * With a known node edge point UUID, it resolves the endpoint, node and topology UUIDs through
	 * the mapper DAO. Otherwise, only for a connection FDN containing "-nc" and ending in "och" or
	 * "oms", it derives them from the edge point FDN. In every other case it returns null.
	 */
	private TapiConnectivityConnectionEndPointRef prepareTapiConnectivityConnectionEndPointRefForRoute(
			String connectionEndPointFdn, String nodeEdgePointFdn, String connectionFdn) throws SQLException {
		TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = null;
		String nodeEdgePointUuid = tapiUuidFdnMapperDao.getUuidMappedToFdn(nodeEdgePointFdn,
				ElementTypeEnum.NODE_EDGE_POINT);
		if (nodeEdgePointUuid != null) {
			tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
			tapiConnectivityConnectionEndPointRef.setConnectionEndPointUuid(tapiUuidFdnMapperDao.getUuid(connectionEndPointFdn, nodeEdgePointUuid, null, null,
					ElementTypeEnum.CONNECTION_END_POINT));
			tapiConnectivityConnectionEndPointRef.setNodeEdgePointUuid(nodeEdgePointUuid);
			String nodeUuid = tapiUuidFdnMapperDao.getParentUuid(nodeEdgePointFdn, ElementTypeEnum.NODE_EDGE_POINT);
			tapiConnectivityConnectionEndPointRef.setNodeUuid(nodeUuid);
			String topologyUuid = tapiUuidFdnMapperDao
					.getParentUuid(tapiUuidFdnMapperDao.getFdn(nodeUuid, ElementTypeEnum.NODE), ElementTypeEnum.NODE);
			tapiConnectivityConnectionEndPointRef.setTopologyUuid(topologyUuid);
		} else if (connectionFdn != null && connectionFdn.contains("-nc") && (connectionFdn.endsWith("och")
				|| connectionFdn.endsWith("OMS".toLowerCase(Locale.ENGLISH)))) {
			//    "nepn600:1/3/1/1/0/1:0-224-17"
			String neid = nodeEdgePointFdn.substring(nodeEdgePointFdn.indexOf("nepn") + 4,
					nodeEdgePointFdn.indexOf(":"));
			// With the sample FDN, the text between "nepn" and the first ":" is "600", so the
			// topology FDN becomes "topo:N600" and the node FDN below becomes "n600-PHOTONIC".
			String topologyUuid = tapiUuidFdnMapperDao.getUuid("topo:N".concat(neid), null, null, null,ElementTypeEnum.TOPOLOGY);			
			String nodeUuid = tapiUuidFdnMapperDao.getUuid("n".concat(neid).concat("-").concat("PHOTONIC"), topologyUuid, null, null, ElementTypeEnum.NODE);
			String ownedNodeEdgePointUuid = tapiUuidFdnMapperDao.getUuid(nodeEdgePointFdn,nodeUuid, null, null, ElementTypeEnum.NODE_EDGE_POINT);
			String connectionEndPointUuid = tapiUuidFdnMapperDao.getUuid(connectionEndPointFdn,ownedNodeEdgePointUuid, null, null, ElementTypeEnum.CONNECTION_END_POINT);
			tapiConnectivityConnectionEndPointRef = new TapiConnectivityConnectionEndPointRef();
			tapiConnectivityConnectionEndPointRef.setConnectionEndPointUuid(connectionEndPointUuid);
			tapiConnectivityConnectionEndPointRef.setNodeEdgePointUuid(ownedNodeEdgePointUuid);
			tapiConnectivityConnectionEndPointRef.setNodeUuid(nodeUuid);
			tapiConnectivityConnectionEndPointRef.setTopologyUuid(topologyUuid);
		}
		return tapiConnectivityConnectionEndPointRef;
	}

	// sample CEP FTP FDN
	// "ctpn:1/1/1/13:2_Nejj600-00-ESMC-1/1/1/13:2_Nejj600-00-ESMC*Nejj600-00-ESMC-1/1/1/13:2_Nejj600-00-ESMC*Nejj600-00-ESMC"
	private boolean isFTPCEPSkipped(String connectionEndPointFdn) {
		// True only when the FDN contains both "|" and "_"; the sample above has "_" but no "|",
		// so it gives false.
		return connectionEndPointFdn.contains("|") && connectionEndPointFdn.contains("_");
	}

	/**
	 * A null FDN or UUID returns null. Low depth, or an FDN starting with "connection-snc",
	 * returns an empty list. Otherwise the id is the second dash-separated token minus its first
	 * two characters: "connection-ab42-och" gives "ab42" and then 42. Non-numeric text throws
	 * NumberFormatException.
	 */
	public List<TapiConnectivityRoute> getRoute(String connFdn, String connectionUuid,
			TapiObjectDepthEnumType aInDepthEnum) {
		if (connFdn != null && connectionUuid != null) {
			if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
				return new ArrayList<>();
			if (connFdn.startsWith("connection-snc")) {
				// special connection whose FDN starts with "connection-snc" gets no route here
				return new ArrayList<>();
			}
			TapiObjectDepthEnumType lRouteDepthEnum = aInDepthEnum.decrement();
			String[] splits = connFdn.split("-");
			int connId = Integer.parseInt(splits[1].substring(2, splits[1].length()));

			Map<String, Object> parameters = new HashMap<>();
			parameters.put("CONNECTION_ID", connId);

			return namedParameterJdbcTemplate.query(ConnectionRetrievalQueries.getRouteQuery(), parameters,new ResultSetExtractor<List<TapiConnectivityRoute>>() {

						@Override
						public List<TapiConnectivityRoute> extractData(ResultSet rs)
								throws SQLException, DataAccessException {
							Map<String, TapiConnectivityRoute> routeMap = new HashMap<>();
							Set<TapiConnectivityConnectionEndPointRef> protectingRoute = new LinkedHashSet<>();
							Set<TapiConnectivityConnectionEndPointRef> workingRoute = new LinkedHashSet<>();
							boolean isProtected = false;
							boolean isAsonConnectionProtected = false;
							Set<String> asonRteRoles = new HashSet<>();
							// Each row is sorted into the working set, the protecting set, both,
							// or neither, by routeprotectiontype and asonrterole; the sets persist
							// across rows.
							while (rs.next()) {

								String protectionType = rs.getString("routeprotectiontype");
								String asonrterole = rs.getString("asonrterole");

								boolean isAsonConnection = asonrterole != null;

								isAsonConnectionProtected = isAsonProtected(isAsonConnectionProtected, asonRteRoles,
										asonrterole, isAsonConnection);

								// getInt returns 0 for SQL NULL. A node type of 2 sends the
								// endpoint through prepareCEPForExternalNE instead of a single
								// lookup.
								int SRC_NODE_NETYPE = rs.getInt("srcnode1_nnetype");
								int SINK_NODE_NETYPE = rs.getInt("sinknode1_nnetype");
								String SRC_CTP_ID = rs.getString("srcctpid");
								String SINK_CTP_ID = rs.getString("sinkctpid");
								String CEP1_CARD_NAME = rs.getString("CEP1CARDNAME");
								String CEP2_CARD_NAME = rs.getString("CEP2CARDNAME");
								String connectionRate = rs.getString("connectionrate");
								// Both flags are always true here, so only a Y-cable card name
								// keeps a CEP out.
								boolean isCEP1Included = true;
								boolean isCEP2Included = true;

								boolean iscard1Ycable = (CEP1_CARD_NAME != null ? CEP1_CARD_NAME.equalsIgnoreCase("YCABLE")
												: false);
								boolean iscard2Ycable = (CEP2_CARD_NAME != null ? CEP2_CARD_NAME.equalsIgnoreCase("YCABLE")
												: false);

								// Values are stored as strings; addCEPToRoute parses the node
								// types back with Integer.parseInt.
								Map<String, String> filteredResultSet = new HashMap<>();
								filteredResultSet.put("SRC_NODE_NETYPE", String.valueOf(SRC_NODE_NETYPE));
								filteredResultSet.put("SRC_CTP_ID", SRC_CTP_ID);
								filteredResultSet.put("SINK_NODE_NETYPE", String.valueOf(SINK_NODE_NETYPE));
								filteredResultSet.put("SINK_CTP_ID", SINK_CTP_ID);
								// Any row with protection type "3" marks the whole result as
								// protected, which decides what the return statement yields.
								boolean isProtectedType = protectionType.equals("3");
								if (isProtectedType)
									isProtected = true;

								// Non-ASON type "1" puts each CEP in both working and protecting
								// sets; here null lookups are skipped, while addCEPToRoute adds
								// them and relies on later null removal.
								if (!isAsonConnection && protectionType.equals("1")) {
									if (isCEP1Included && !iscard1Ycable) {
										if (SRC_NODE_NETYPE != 2) {
											TapiConnectivityConnectionEndPointRef CEPRef = prepareTapiConnectivityConnectionEndPointRef(SRC_CTP_ID, connectionRate);
											if (CEPRef != null) {
												protectingRoute.add(CEPRef);
												workingRoute.add(CEPRef);
											}
										} else {
											Set<TapiConnectivityConnectionEndPointRef> ref = new HashSet<>();
											prepareCEPForExternalNE(SRC_CTP_ID, connectionUuid, connectionRate, ref);
											protectingRoute.addAll(ref);
											workingRoute.addAll(ref);
										}
									}
									if (isCEP2Included && !iscard2Ycable) {
										if (SINK_NODE_NETYPE != 2) {
											TapiConnectivityConnectionEndPointRef CEPRef = prepareTapiConnectivityConnectionEndPointRef(SINK_CTP_ID, connectionRate);
											if (CEPRef != null) {
												protectingRoute.add(CEPRef);
												workingRoute.add(CEPRef);
											}
										} else {
											Set<TapiConnectivityConnectionEndPointRef> ref = new HashSet<>();
											prepareCEPForExternalNE(SINK_CTP_ID, connectionUuid, connectionRate, ref);
											protectingRoute.addAll(ref);
											workingRoute.addAll(ref);
										}
									}
								} else if (!isAsonConnection && protectionType.equals("2")) {
									addCEPToRoute(connectionUuid, connFdn, filteredResultSet, workingRoute, isCEP1Included, isCEP2Included,
											iscard1Ycable, iscard2Ycable, connectionRate);
								} else if (!isAsonConnection && isProtectedType) {
									addCEPToRoute(connectionUuid, connFdn, filteredResultSet, protectingRoute, isCEP1Included, isCEP2Included,
											iscard1Ycable, iscard2Ycable, connectionRate);

								} else if (isAsonConnection && asonrterole.equals("0") && protectionType.equals("2")) {
									addCEPToRoute(connectionUuid, connFdn, filteredResultSet, workingRoute, isCEP1Included, isCEP2Included,
											iscard1Ycable, iscard2Ycable, connectionRate);
								} else if (isAsonConnection && asonrterole.equals("0") && protectionType.equals("3")) {
									addCEPToRoute(connectionUuid, connFdn, filteredResultSet, protectingRoute, isCEP1Included, isCEP2Included,
											iscard1Ycable, iscard2Ycable, connectionRate);
								} else if (isAsonConnection && asonrterole.equals("0")) {
									addCEPToRoute(connectionUuid, connFdn, filteredResultSet, workingRoute, isCEP1Included, isCEP2Included,
											iscard1Ycable, iscard2Ycable, connectionRate);
								} else if (isAsonConnection && asonrterole.equals("1")) {
									addCEPToRoute(connectionUuid, connFdn, filteredResultSet, protectingRoute, isCEP1Included, isCEP2Included,
											iscard1Ycable, iscard2Ycable, connectionRate);

								}
							}

							// A set holding only null still produces a route here; at deep enough
							// depth its endpoint list ends up empty after null removal.
							if (protectingRoute.size() > 0) {
								TapiConnectivityRoute protectingRouteObj = new TapiConnectivityRoute();
								if(lRouteDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
									protectingRoute.remove(null);
									protectingRouteObj.setConnectionEndPoint(new ArrayList<>(protectingRoute));
								}else{
									protectingRouteObj.setConnectionEndPoint(new ArrayList<>());
								}
								protectingRouteObj.setLocalId("protect");
								protectingRouteObj.setName(getTapiCommonNameAndValueList("ROUTE_NAME","protect", lRouteDepthEnum));
								routeMap.put("protectingRoute", protectingRouteObj);
								if (logger.isDebugEnabled())
									logger.debug("getRouteEndpoints, protectingRoute response = {}",protectingRoute);

							}
							// Local ids "work" and "protect" are the same ones populateSelectRoute
							// writes into switches.
							if (workingRoute.size() > 0) {
								TapiConnectivityRoute workingRouteObj = new TapiConnectivityRoute();
								if(lRouteDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
									workingRoute.remove(null);
									workingRouteObj.setConnectionEndPoint(new ArrayList<>(workingRoute));
								}else{
									workingRouteObj.setConnectionEndPoint(new ArrayList<>());
								}
								workingRouteObj.setLocalId("work");
								workingRouteObj.setName(getTapiCommonNameAndValueList("ROUTE_NAME","work", lRouteDepthEnum));
								routeMap.put("workingRoute", workingRouteObj);
								if (logger.isDebugEnabled())
									logger.debug("getRouteEndpoints, workingRoute response = {}",workingRoute);
							}
							// Every route is returned only when a row had protection type "3" or
							// ASON roles "0" and "1" were both seen, or when there is no working
							// route. Otherwise only the working route is returned. Values come
							// from a HashMap, so the order of
							// working and protecting is not fixed.
							return routeMap.size() > 0
									? (isProtected || isAsonConnectionProtected || !routeMap.containsKey("workingRoute") ? new ArrayList<TapiConnectivityRoute>(routeMap.values())
											: Arrays.asList(routeMap.get("workingRoute")))
									: null;
						}

						// Accumulates roles across rows. Once both "0" and "1" have been seen the
						// flag stays true, because the incoming value is returned unchanged
						// otherwise. Example: roles "0", "0", "1" make it true on the third row.
						private boolean isAsonProtected(boolean isAsonConnectionProtected, Set<String> asonRteRoles,
								String asonrterole, boolean isAsonConnection) {
							if (isAsonConnection) {
								asonRteRoles.add(asonrterole);
								if (asonRteRoles.size() > 1 && asonRteRoles.contains("0")
										&& asonRteRoles.contains("1")) {
									isAsonConnectionProtected = true;
								}
							}
							return isAsonConnectionProtected;
						}
					});
		}
		// Reached only for a null FDN or UUID; callers get null, not an empty list.
		return null;
	}

	/**
	 * The set named workingRoute receives either the working or the protecting set, depending on
	 * the caller. A null from the CEP lookup is added as is.
	 */
	protected void addCEPToRoute(String connectionUuid, String connectionFdn, Map resultSet,
			Set<TapiConnectivityConnectionEndPointRef> workingRoute, boolean isCEP1Included, boolean isCEP2Included,
			boolean iscard1Ycable, boolean iscard2Ycable, String connectionRate) throws SQLException {
		if (isCEP1Included && !iscard1Ycable) {
			// Parses the string stored in filteredResultSet; the node type came from getInt, so it
			// is always numeric.
			if (Integer.parseInt((String) resultSet.get("SRC_NODE_NETYPE")) != 2) {
				workingRoute.add(prepareTapiConnectivityConnectionEndPointRef((String) resultSet.get("SRC_CTP_ID"), connectionRate));

			} else {
				Set<TapiConnectivityConnectionEndPointRef> ref = new HashSet<>();
				prepareCEPForExternalNE((String) resultSet.get("SRC_CTP_ID"), connectionUuid, connectionRate, ref);
				workingRoute.addAll(ref);
			}
		}
		if (isCEP2Included && !iscard2Ycable) {
			if (Integer.parseInt((String) resultSet.get("SINK_NODE_NETYPE")) != 2) {
				workingRoute.add(prepareTapiConnectivityConnectionEndPointRef((String) resultSet.get("SINK_CTP_ID"), connectionRate));

			} else {
				Set<TapiConnectivityConnectionEndPointRef> ref = new HashSet<>();
				prepareCEPForExternalNE((String) resultSet.get("SINK_CTP_ID"), connectionUuid, connectionRate, ref);
				workingRoute.addAll(ref);
			}
		}
	}

	/**
	 * A null FDN or UUID gives null after logging. Low depth or a "connection-snc" FDN gives an
	 * empty list. Otherwise the query fills the list created above with one reference per row.
	 */
	public List<TapiConnectivityConnectionRef> getLowerConnections(String connFdn, String parentUuid,
			TapiObjectDepthEnumType aInDepthEnum) {
		logger.info("Getting lower connections for connection UUID:{} and fdn:{}", parentUuid, connFdn);
		List<TapiConnectivityConnectionRef> lowerConnections = new ArrayList<>();
		if (connFdn != null && parentUuid != null) {
			if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
				return lowerConnections;

			if (connFdn.startsWith("connection-snc")) {
				// special connection whose FDN starts with "connection-snc" gets no lower connections here
				return lowerConnections;
			}
			Map<String, Object> parameters = new HashMap<>();
			parameters.put("parentuuid", parentUuid);
			return namedParameterJdbcTemplate.query(ConnectionRetrievalQueries.getLowerConnectionsQuery(), parameters,
					new ResultSetExtractor<List<TapiConnectivityConnectionRef>>() {

						@Override
						public List<TapiConnectivityConnectionRef> extractData(ResultSet rs)
								throws SQLException, DataAccessException {
							while (rs.next()) {
								String connUuid = rs.getString("CONNECTION_UUID");
								if (logger.isDebugEnabled())
									logger.debug("getLowerConnections, connUuid = {}", connUuid);
								lowerConnections.add(new TapiConnectivityConnectionRef().connectionUuid(connUuid));
							}
							return lowerConnections;
						}
					});
		}
		return null;
	}
	
	/**
	 * Runs with an empty parameter map and returns one reference per row's CONNECTION_UUID, in row
	 * order.
	 */
	public List<TapiConnectivityConnectionRef> getConnectionRefList() {
		List<TapiConnectivityConnectionRef> connectionList = new ArrayList<>();;
		Map<String, Object> parameters = new HashMap<>();
		return namedParameterJdbcTemplate.query(ConnectionRetrievalQueries.getConnectionRefListQuery(), parameters,
				new ResultSetExtractor<List<TapiConnectivityConnectionRef>>() {

					@Override
					public List<TapiConnectivityConnectionRef> extractData(ResultSet rs)
							throws SQLException, DataAccessException {
						while (rs.next()) {
							connectionList.add(new TapiConnectivityConnectionRef().connectionUuid(rs.getString("CONNECTION_UUID")));
						}
						return connectionList;
					}
				});

	}

	/**
	 * A null FDN gives null. The FDN is split and its id parsed before the depth check, so an FDN
	 * with fewer than three dash tokens, or a non-numeric id, throws even for a shallow request.
	 */
	public List<TapiConnectivitySwitchControl> prepareTapiConnectivitySwitchControlList(String connectionFDN, String connectionUuid,
			String displayProtectionType, TapiObjectDepthEnumType aInDepthEnum) {
		if (connectionFDN == null) {
			return null;
		}
		String[] splits = connectionFDN.split("-");
		String connectionLayer = splits[2];
		int connId = Integer.parseInt(splits[1].substring(2, splits[1].length()));
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNID".toLowerCase(Locale.ENGLISH), connId);
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))					
			return new ArrayList<TapiConnectivitySwitchControl>();
		return namedParameterJdbcTemplateForSmallQuery.query(ConnectionRetrievalQueries.getNcConnectionSwitchControlQuery(), parameters,
				getTapiConnectivitySwitchControlRowMapper(connectionUuid, displayProtectionType, aInDepthEnum));
	}

	/**
	 * Looks up the four tpid columns without a connection rate. The HashSet drops repeats but
	 * gives no fixed order, and failed lookups are removed as null.
	 */
	private List<TapiConnectivityConnectionEndPointRef> prepareTapiConnectivityConnectionEndPointRefListForLowerConnection(
			ResultSet rs) throws SQLException {
		
		Set<TapiConnectivityConnectionEndPointRef> connEndPointlist = new HashSet<>();
		if (rs.getString("srctp1_tpid") != null) {
			connEndPointlist.add(
					prepareTapiConnectivityConnectionEndPointRef(rs.getString("srctp1_tpid")));
		}
		if (rs.getString("sinktp1_tpid") != null) {
			connEndPointlist.add(
					prepareTapiConnectivityConnectionEndPointRef(rs.getString("sinktp1_tpid")));
		}
		if (rs.getString("srctp2_tpid") != null) {
			connEndPointlist.add(
					prepareTapiConnectivityConnectionEndPointRef(rs.getString("srctp2_tpid")));
		}
		if (rs.getString("sinktp2_tpid") != null) {
			connEndPointlist.add(
					prepareTapiConnectivityConnectionEndPointRef(rs.getString("sinktp2_tpid")));
		}

		connEndPointlist.remove(null);
		return new ArrayList<>(connEndPointlist);

	}
	
	/**
	 * Appends control-plane switches to switchList and returns it. An invalid depth returns the
	 * list untouched. Rows are keyed by TPID, and any TPID listed as another row's PTPID (TPTYPE
	 * "1") is dropped. The rest become one switch per ENDTYPE. Any exception is logged, and the
	 * list is returned with whatever was added so far.
	 */
	public List<TapiConnectivitySwitch> prepareSwitchObjectForCp(List<TapiConnectivitySwitch> switchList, String connectionId,TapiObjectDepthEnumType aInDepthEnum) {
        try {
          if(aInDepthEnum.isInvalid())
            return switchList;
          HashSet<String> lTpId = new HashSet<>();
          // lTpId is filled by the extractor as a side effect, so it is read only after the query
          // returns.
          LinkedHashMap<String, HashMap<String, String>> lSwitchControlCpMap = namedParameterJdbcTemplate.query(ConnectionRetrievalQueries.getSwitchObjectForCp(),populateParameter(connectionId, null), getSwitchControlDetailsForCp(lTpId));
          if(lSwitchControlCpMap == null || lSwitchControlCpMap.isEmpty())
            return switchList;
          
          if(!lTpId.isEmpty()) {
            // Example: row TPID A with TPTYPE "1" and PTPID B, plus row TPID B, leaves only A.
            lSwitchControlCpMap.keySet().removeAll(lTpId);
          } 
          // A HashMap, so the order in which switches are appended is not fixed.
          HashMap<String, TapiConnectivitySwitch> lCpDetailMap = new HashMap<>();
          lSwitchControlCpMap.forEach((tpid, switchDetails) -> {
            populateSwitchObjectForCp(tpid, switchDetails, lCpDetailMap,aInDepthEnum);
          });
          
          if(!lCpDetailMap.isEmpty())
            for (Map.Entry<String, TapiConnectivitySwitch> LSwitchMap : lCpDetailMap.entrySet()) {
              switchList.add(LSwitchMap.getValue());  
            }
        } catch (Exception e) {
          logger.warn("Exception while fetching the Switch control object details from Db {} ", e);
        }
        return switchList;
       }

    /**
     * The first TPID seen for an ENDTYPE creates a switch with local id SNCID, a selected route
     * and its CEP. Later TPIDs for that ENDTYPE add their CEP to the switch's selected list, or
     * set the list if it is missing. At depth DEPTH_1 or below a new switch gets only its local id
     * and later ones are ignored. Exceptions are logged by message only.
     */
    private void populateSwitchObjectForCp(String tpid, HashMap<String, String> lMap, HashMap<String, TapiConnectivitySwitch> lCpDetailMap,TapiObjectDepthEnumType aInDepthEnum) {
      try {
		// A null ENDTYPE is a valid HashMap key, so every row without one shares a single switch.
		if (lCpDetailMap.containsKey(lMap.get("ENDTYPE"))) {
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiConnectivitySwitch lConnectivitySwitch = lCpDetailMap.get(lMap.get("ENDTYPE"));
				List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRef = lConnectivitySwitch
						.getSelectedConnectionEndPoint();
				if (lTapiConnectivityConnectionEndPointRef != null
						&& !lTapiConnectivityConnectionEndPointRef.isEmpty()) {
					TapiConnectivityConnectionEndPointRef lCepRef = populateCepDetails(tpid);
					if (lCepRef != null) {
						// Adds to the list taken from the switch, then sets it back on the switch.
						lTapiConnectivityConnectionEndPointRef.add(lCepRef);
						lConnectivitySwitch.setSelectedConnectionEndPoint(lTapiConnectivityConnectionEndPointRef);
					}
				} else
					populateCepRefForSwitchControl(tpid, lConnectivitySwitch);

				lCpDetailMap.put(lMap.get("ENDTYPE"), lConnectivitySwitch);
			}
		} else {
			TapiConnectivitySwitch connectivitySwitch = new TapiConnectivitySwitch();
			connectivitySwitch.setLocalId(lMap.get("SNCID"));
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				String activeUnit = lMap.get("ACTIVE");
				// Example: ACTIVE "6" selects "protect"; "3", empty text or null selects "work".
				if (StringUtils.hasText(activeUnit) && spareActiveUnitMap.get(activeUnit) != null)
					populateSelectRoute(connectivitySwitch, "protect");
				else
					populateSelectRoute(connectivitySwitch, "work");
			}
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
				populateCepRefForSwitchControl(tpid, connectivitySwitch);
			lCpDetailMap.put(lMap.get("ENDTYPE"), connectivitySwitch);
		}
      } catch (Exception e) {
        logger.warn("Exception while fetching the Switch control object details from Db {} ", e.getMessage());
      }
   }

  /**
   * Maps ACTIVECMD codes "0" to "5" to selection controls. Null, blank text or any other code
   * returns null.
   */
  private TapiConnectivitySelectionControl populateSelectionControl(String activeCmd) {
    if(StringUtils.hasText(activeCmd)){
      switch(activeCmd){
        case "0":
          // normal
          return TapiConnectivitySelectionControl.NORMAL;
        case "1":
          // lockout
          return TapiConnectivitySelectionControl.LOCK_OUT;
        case "2":
          // forced switch to work
          return TapiConnectivitySelectionControl.FORCED_TO_WORK;
        case "3":
          // forced switch to protect
          return TapiConnectivitySelectionControl.FORCED;
        case "4":
          // manual switch to work
          return TapiConnectivitySelectionControl.MANUAL_TO_WORK;
        case "5":
          // manual switch to protect
          return TapiConnectivitySelectionControl.MANUAL;
      }
    }
    return null;
  }

  /**
   * Replaces any earlier selection with a one-element list; a failed lookup leaves the switch
   * unchanged.
   */
  private void populateCepRefForSwitchControl(String lTpid, TapiConnectivitySwitch lConnectivitySwitch) throws SQLException {
        TapiConnectivityConnectionEndPointRef lTapiConnectivityConnectionEndPointRef = populateCepDetails(lTpid);
        if(lTapiConnectivityConnectionEndPointRef != null){
          List<TapiConnectivityConnectionEndPointRef> lTapiConnectivityConnectionEndPointRefList = new ArrayList<>();
          lTapiConnectivityConnectionEndPointRefList.add(lTapiConnectivityConnectionEndPointRef);
          lConnectivitySwitch.setSelectedConnectionEndPoint(lTapiConnectivityConnectionEndPointRefList);
        }
   }

  /**
   * Delegates to the single-argument lookup, which returns null on no row or on error.
   */
  private TapiConnectivityConnectionEndPointRef populateCepDetails(String tpid) throws SQLException {
    return prepareTapiConnectivityConnectionEndPointRef(tpid);
   }

  /**
   * Selects exactly one route by local id; the callers pass "work" or "protect".
   */
  private void populateSelectRoute(TapiConnectivitySwitch connectivitySwitch, String routeLocalId) {
        List<TapiConnectivityRouteRef> lList = new ArrayList<>();
        TapiConnectivityRouteRef connectivityRouteRef = new TapiConnectivityRouteRef();
        connectivityRouteRef.setRouteLocalId(routeLocalId);
        lList.add(connectivityRouteRef);
        connectivitySwitch.selectedRoute(lList);
    }

  /**
   * Builds a LinkedHashMap keyed by TPID in row order. A repeated TPID replaces the earlier
   * details but keeps the key's first position.
   */
  private ResultSetExtractor<LinkedHashMap<String, HashMap<String, String>>> getSwitchControlDetailsForCp(
      HashSet<String> lTpId) {
      return new ResultSetExtractor<LinkedHashMap<String, HashMap<String, String>>>() {
        @Override
        public LinkedHashMap<String, HashMap<String, String>> extractData(ResultSet resultSet) throws SQLException, DataAccessException {
        LinkedHashMap<String, HashMap<String, String>> lCpDetailsMap = new LinkedHashMap<>(20);
          while(resultSet.next()) {
          String tpType = resultSet.getString("TPTYPE");
          String ptpid = resultSet.getString("PTPID");
          // Only TPTYPE exactly "1" with a non-empty PTPID marks that PTPID for removal.
          if(StringUtils.hasText(tpType) && tpType.equals("1")){
            if(StringUtils.hasText(ptpid)){
              lTpId.add(ptpid);
            }
          }
          populateCpDetailsMap(resultSet,lCpDetailsMap);
          }
          return lCpDetailsMap;
      }
      };
  }
  /**
   * Keeps SNCID, ENDTYPE, ACTIVE and ACTIVECMD for each TPID; populateSwitchObjectForCp groups
   * these by ENDTYPE.
   */
  private void populateCpDetailsMap(ResultSet resultSet, HashMap<String, HashMap<String, String>> lCpDetailsMap) throws SQLException {
    HashMap<String, String> lMap = new HashMap<>();
    lMap.put("SNCID", resultSet.getString("SNCID"));
    lMap.put("ENDTYPE", resultSet.getString("ENDTYPE"));
    lMap.put("ACTIVE", resultSet.getString("ACTIVE"));
    lMap.put("ACTIVECMD", resultSet.getString("ACTIVECMD"));
    lCpDetailsMap.put(resultSet.getString("TPID"), lMap);
  }

}

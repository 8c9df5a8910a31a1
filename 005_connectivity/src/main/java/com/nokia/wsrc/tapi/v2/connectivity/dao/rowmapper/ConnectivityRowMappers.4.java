package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;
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
 * Helper methods that read connectivity service result rows and fill name/value pairs, latency,
 * performance monitoring settings and protection roles for end points.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;

	/**
	 * Entries are compared with the text of the service's TapiProtectionType value.
	 */
	private List<String> getProtectionType = Arrays.asList("PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP", "SNC_I",
			"SNC_N", "SNC_NC", "SNCP_N", "OLP");

	private String protectionForEndPointsQuery = null;

	/**
	 * This method populate the name value pair for subsea Connectivity service
	 * based on subsea connectivity service constraint.
	 * 
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */
	private void populateSubSeaNameValuePairForCS(final ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException {
		String subSea = rs.getString("subsea");
		// Only a case-insensitive "Yes" adds the subsea pair; null or any other value adds
		// nothing.
		if (subSea != null && "Yes".equalsIgnoreCase(subSea)) {
			populateTapiCommonNameAndValueForCs("Subsea 1.25GHZ", "Yes", names);
		}
	}

	/**
	 * This method populate OPEN_SNCP name value pair for Connectivity service.
	 * 
	 * @param rs
	 * @param names
	 */
	private void populateOpenSncpNameValuePairForCS(final ResultSet rs, List<TapiCommonNameAndValue> names) {
		try {
			String openSncp = rs.getString("OPEN_SNCP");
			String asonProtection = rs.getString("ASON_PROTECTION");

			boolean isAsonConnId = false;
			// OPEN_SNCP is added only when ASON_PROTECTION has text other than "None" and
			// OPEN_SNCP itself has text.
			if (StringUtils.hasText(asonProtection) && !asonProtection.equalsIgnoreCase("None")
					&& StringUtils.hasText(openSncp)) {
				populateTapiCommonNameAndValueForCs("OPEN_SNCP", openSncp.toUpperCase(), names);
			}

			String layerProtocol = rs.getString("LAYERPROTOCOL");
			Integer ncGroupId = rs.getInt("NCGROUPID");
			String connCategory = rs.getString("CONNECTIONCATEGORY");
			if (ncGroupId != null && layerProtocol != null) {
				boolean isAsonConn = isAsonConnectionId(ncGroupId);
				// For category "1" ODU connections the ASON protection is cleared before it is
				// passed on; OPEN_SNCP above has already been decided from the original value, so
				// these steps must stay in this order.
				if ("1".equals(connCategory)) {
					if (layerProtocol.equalsIgnoreCase("ODU")) {
						asonProtection = null;
					}
					if (isAsonConn && layerProtocol.equalsIgnoreCase("DSR")) {
						isAsonConnId = true;
					}
				}

			}
			// getInt returns 0 for a NULL CONNECTIONCATEGORY.
			connectivityServiceDetailsMapper.prepareNameAndValueAsonRouted(names, rs.getInt("CONNECTIONCATEGORY"), asonProtection,
					rs.getString("ASON_CONNECTIONTYPE"), isAsonConnId);
		} catch (Exception e) {
			logger.error("Exception while fetching connectivity service object: {}", e.getMessage());
		}
	}
	
	/**
	 * Sets the layer protocol qualifier and, for ODUFLEX, the ODU layer protocol
	 * constraint of the connectivity service end points.
	 * 
	 * @param value
	 * @param connEffectiveRate
	 * @param endPoints
	 * @param aInDepthEnum
	 * @param signalRate
	 * @param rs
	 */
	private void populateEndPointDetails(TapiProtectionType value, String connEffectiveRate,
			List<TapiConnectivityConnectivityServiceEndPoint> endPoints, TapiObjectDepthEnumType aInDepthEnum,
			String signalRate, ResultSet rs) {
		try {
			TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint=null;
			
			// Qualifiers and constraints are touched only for OPSB protection or an ODUFLEX
			// effective rate.
			if (value.toString().equals("OPSB") || "ODUFLEX".equalsIgnoreCase(connEffectiveRate)) {
				for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
					
					// "FE" is reported with an empty qualifier; any other rate, including null, is
					// copied as is.
					if ("FE".equals(signalRate)) {
						endPoint.setLayerProtocolQualifier("");
					} else {
						endPoint.setLayerProtocolQualifier(signalRate);
					}
					
					if ("ODUFLEX".equalsIgnoreCase(connEffectiveRate)) {
						// Each end point gets its own list and constraint, whose qualifier is
						// copied from the end point after it was set above.
						List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> 
						connectivityserviceendpointLayerProtocolConstraintList= 
								new ArrayList<>();
						TapiDigitalOtnOduConnectivityServiceEndPointSpec oduConnectivityServiceEndPointSpec
							= new TapiDigitalOtnOduConnectivityServiceEndPointSpec();
						
						// Above DEPTH_2 an empty common pac is attached; the rate is filled in
						// only above DEPTH_3 and when TSCOUNT has text.
						if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
							TapiDigitalOtnOduCsepCommonPac oduOduCsepCommonPac = new TapiDigitalOtnOduCsepCommonPac();
							if( aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_3)){
								String bandwidth = rs.getString("TSCOUNT");
					            if (StringUtils.hasText(bandwidth)) {
					            	String isTributarySize = rs.getString("IS_TRIBUTARY_SIZE");
					            	int slotSize = 1250000;
					            	if(StringUtils.hasText(isTributarySize) && isTributarySize.equals("true")) {
					            		slotSize = 5000000;
					            	}
					            	// Rate is TSCOUNT times the slot size, e.g. 4 slots give 4 *
					            	// 1250000 = 5000000, or 4 * 5000000 = 20000000 when
					            	// IS_TRIBUTARY_SIZE is "true".
					            	oduOduCsepCommonPac.setOduRate(Integer.parseInt(bandwidth) * slotSize);// transforms 1:slotSize bits
					            }
							}
							oduConnectivityServiceEndPointSpec.setOduCsepCommonPac(oduOduCsepCommonPac);
						}
						connectivityserviceendpointLayerProtocolConstraint= new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
						connectivityserviceendpointLayerProtocolConstraint.setOduConnectivityServiceEndPointSpec(oduConnectivityServiceEndPointSpec);
						if(connectivityserviceendpointLayerProtocolConstraint.getOduConnectivityServiceEndPointSpec()!=null) {
							connectivityserviceendpointLayerProtocolConstraint.setLayerProtocolName(endPoint.getLayerProtocolName());
							connectivityserviceendpointLayerProtocolConstraint.setLayerProtocolQualifier(endPoint.getLayerProtocolQualifier());
							connectivityserviceendpointLayerProtocolConstraintList.add(connectivityserviceendpointLayerProtocolConstraint);
							endPoint.setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
						}
					}
				}
			}
		}
		catch (Exception e) {
			// An exception, such as a non-numeric TSCOUNT, ends the loop; end points after it are
			// left unchanged.
			logger.warn("Exception while fetching Bandwidth information from DB : {}", e);
		}
	}

	/**
	 * This will prepare the Name value pairs for connection service based on COMPUTE LATENCY request.
	 * 
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */
	private void prepareNameAndValueComputeLatency(ResultSet rs, List<TapiCommonNameAndValue> names)
			throws SQLException {
		//Fetch the layer protocol
		String lLayerProtocol = rs.getString("LAYERPROTOCOL");
		if(logger.isDebugEnabled())
		{
			logger.debug(" prepareNameAndValueComputeLatency : Layer Protocol: {} ", lLayerProtocol);
		}
		// LAYERPROTOCOL must not be null here; only DSR services get latency pairs.
		if (!lLayerProtocol.equalsIgnoreCase("DSR")) {
			if(logger.isDebugEnabled())
			{
				logger.debug(" Unsupported Layer Protocol for compute latency ...");
			}
			return;
		}
		String latencyWork = rs.getString("ACTUAL_LATENCY_WORK");
		if (StringUtils.hasText(latencyWork)) {
			latencyWork = latencyWork + " microsec";
			populateTapiCommonNameAndValue(names,latencyWork,"ACTUAL_LATENCY_WORK");
		}
		String lProtectType = rs.getString("PROTECTIONTYPE");
		// PROTECTIONTYPE must not be null; protection latency is added for every value except "1".
		if(!lProtectType.equals("1")) {
			String latencyProt = rs.getString("ACTUAL_LATENCY_PROTECTION");
			if (StringUtils.hasText(latencyProt)) {
				latencyProt = latencyProt + " microsec";
				populateTapiCommonNameAndValue(names,latencyProt,"ACTUAL_LATENCY_PROTECTION");
			}
		}
		String latencyStatusValue = rs.getString("LATENCY_STATUS");
		if (StringUtils.hasText(latencyStatusValue)) {
			populateTapiCommonNameAndValue(names,latencyStatusValue,"LATENCY_STATUS");
			if(latencyStatusValue.equalsIgnoreCase("SUCCESS"))
			{
				String latencyTimeStampValue = rs.getString("LATENCY_TIMESTAMP");
				if(StringUtils.hasText(latencyTimeStampValue))
				{
					SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
					lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
					// LATENCY_TIMESTAMP holds epoch seconds; Date needs milliseconds, so the
					// millisecond field is always 0 and the "SS" part always prints ".00".
					Date lDate = new Date(Long.parseLong(latencyTimeStampValue) * 1000);
					latencyTimeStampValue=lSimpleDateFormat.format(lDate);
					populateTapiCommonNameAndValue(names,latencyTimeStampValue,"LATENCY_TIMESTAMP");
				}
			}
		}
		else {
			// A missing or blank status is reported as "NOT COMPUTED" and no timestamp is added.
			populateTapiCommonNameAndValue(names, "NOT COMPUTED", "LATENCY_STATUS");
		}
	}
	
	/**
	 * This method get and populate OTU_TYPE name value pairs.
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */
	private void prepareNameAndValueOtuType(ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException 
	{
		String lOtuType = rs.getString("OTU_TYPE");
		logger.debug(" lOtuType : {}",lOtuType);
		if (StringUtils.hasText(lOtuType)) {
			populateTapiCommonNameAndValue(names, lOtuType, "OTU_TYPE");
		}
	}
	
	/**
	 * This method used to add name value pairs into a list.
	 * @param names
	 * @param value
	 * @param valueName
	 */
	private void populateTapiCommonNameAndValue(List<TapiCommonNameAndValue> names, String value, String valueName)
	{
		// Null or blank values add no pair.
		if(StringUtils.hasText(value))
		{
			TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
			tapiCommonNameAndValue.setValueName(valueName);
			tapiCommonNameAndValue.setValue(value);
			names.add(tapiCommonNameAndValue);
		}
	}
	
	/**
	 * This Method is used to prepare name and value pair for 15Min and 24HR PM Detail
	 * @param rs
	 * @param names
	 * @throws SQLException
	 */

	private void prepareNameAndValuePMDetailConnService(ResultSet rs, List<TapiCommonNameAndValue> names) throws SQLException {

		String pm15MinEnabled = rs.getString("PM_15M_ENABLE");
		String pm15MinMonitor = rs.getString("PM_15M_MONITORING_PORTS");
		// The pair is written only for "Enabled" or "Disabled" with a non-null monitoring value;
		// any other enable value adds nothing.
		if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Enabled")
				&& pm15MinMonitor != null) {
			TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
			pm15MinEn.setValueName("PM_15M_ENABLE");
			pm15MinEn.setValue("Enabled");
			names.add(pm15MinEn);
			TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
			pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
			// "EndpointsOnly" is shown as "End-points only". A monitoring value other than this or
			// "All" still adds the pair, but with no value set.
			if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm15MinMonitoring.setValue("End-points only");
			} else if (pm15MinMonitor.equalsIgnoreCase("All")) {
				pm15MinMonitoring.setValue("All");
			}
			names.add(pm15MinMonitoring);
		} else if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Disabled")
				&& pm15MinMonitor != null) {
			TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
			pm15MinEn.setValueName("PM_15M_ENABLE");
			pm15MinEn.setValue("Disabled");
			names.add(pm15MinEn);
			TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
			pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");
			if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm15MinMonitoring.setValue("End-points only");
			} else if (pm15MinMonitor.equalsIgnoreCase("All")) {
				pm15MinMonitoring.setValue("All");
			}
			names.add(pm15MinMonitoring);
		}
		String pm24HourEnabled = rs.getString("PM_24H_ENABLE");
		String pm24HourMonitor = rs.getString("PM_24H_MONITORING_PORTS");
		// The 24-hour settings follow the same rules as the 15-minute ones above.
		if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Enabled")
				&& pm24HourMonitor != null) {
			TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
			pm24HourEn.setValueName("PM_24H_ENABLE");
			pm24HourEn.setValue("Enabled");
			names.add(pm24HourEn);
			TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
			pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
			if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm24HourMonitoring.setValue("End-points only");
			} else if (pm24HourMonitor.equalsIgnoreCase("All")) {
				pm24HourMonitoring.setValue("All");
			}
			names.add(pm24HourMonitoring);
		} else if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Disabled")
				&& pm24HourMonitor != null) {
			TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
			pm24HourEn.setValueName("PM_24H_ENABLE");
			pm24HourEn.setValue("Disabled");
			names.add(pm24HourEn);
			TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
			pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");
			if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
				pm24HourMonitoring.setValue("End-points only");
			} else if (pm24HourMonitor.equalsIgnoreCase("All")) {
				pm24HourMonitoring.setValue("All");
			}
			names.add(pm24HourMonitoring);
		}
	}
	
	/**
	 * This Method is used to set the protection roles of the end points from the route components
	 * @param endPoints
	 * @param rs
	 * @param uuid
	 * @throws SQLException
	 */
	private void protectionForEndPoints(List<TapiConnectivityConnectivityServiceEndPoint> endPoints, ResultSet rs,
			String uuid) throws SQLException {
		String connectionId = rs.getString("CONNECTIONID");
		logger.debug("Protection Role for end Points");
		// The query text is built on first use and kept on this bean, so later calls reuse the
		// same string.
		if (protectionForEndPointsQuery == null) {
			String query = "select distinct rcomp.ROUTEPROTECTIONTYPE, tp.tpid ,ncc.NCCOMPONENTID,\r\n"
					+ "case when tp.tpid=ncc.srctpid then 'TRUE' else 'FALSE' end as ISSOURCETP \r\n"
					+ "from ROUTECOMPONENT rcomp \r\n"
					+ "join NCCOMPONENT ncc on(ncc.NCCOMPONENTID = rcomp.NCCOMPONENTID)\r\n"
					+ "join networkconnection nc on(nc.CONNECTIONID = ncc.CONNECTIONID)\r\n"
					+ "join tp tp on (Ncc.Srctpid = tp.tpid or ncc.sinktpid = tp.tpid)\r\n"
					+ "where \r\n"
					+ "nc.CONNECTIONID = :CONNECTIONID";
			protectionForEndPointsQuery = query;
		}
		Map<String, Object> parameters = new HashMap<>();
		parameters.put("CONNECTIONID", connectionId);
		Map<String, List<String>> protectionMap = new HashMap<>();
		Map<String, Map<String, String>> workProtectMap = new HashMap<>();
		List<String> protectionRoles = new ArrayList<>();
		// The extractor fills protectionMap and workProtectMap as a side effect; its returned list
		// stays empty. A tpid seen on several rows collects every ROUTEPROTECTIONTYPE, but
		// workProtectMap keeps only the last row's values.
		namedParameterJdbcTemplateForSmallQuery.query(protectionForEndPointsQuery, parameters,
				new ResultSetExtractor<List<String>>() {

					@Override
					public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException {

						while (rs.next()) {
							String tpid = rs.getString("TPID");
							if (!protectionMap.containsKey(tpid)) {
								protectionMap.put(rs.getString("TPID"), new ArrayList<>());
							}
							protectionMap.get(tpid).add(rs.getString("ROUTEPROTECTIONTYPE"));
							Map<String, String> workProtectValueMap = new HashMap<>();
							workProtectValueMap.put("NCCOMPONENTID", rs.getString("NCCOMPONENTID"));
							workProtectValueMap.put("ISSOURCETP", rs.getString("ISSOURCETP"));
							workProtectMap.put(tpid, workProtectValueMap);
						}
						return protectionRoles;
					}
				});
		// PROTECTIONTYPE must be a numeric string; it is read as an ordinal of TapiProtectionType,
		// and a parse failure propagates to the caller.
		TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints) {
			String tpid = endPoint.getLocalId();
			List<String> type = Arrays.asList("2", "3");
			// The order of checks matters: a tpid carrying both "2" and "3" must become PROTECTED
			// before the single-type WORK or PROTECT branches can claim it.
			if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).containsAll(type)) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
			} else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("2")) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.WORK);
				setProtectingConnectivityServiceEndPointInfo(endPoints, protectionMap, workProtectMap, endPoint, tpid, uuid);
			} else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("3")) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
				setProtectingConnectivityServiceEndPointInfo(endPoints, protectionMap, workProtectMap, endPoint, tpid, uuid);
			} else if (getProtectionType.stream()
					.anyMatch(protectionType -> String.valueOf(value).equals(protectionType))
					&& endPoints.size() == 2 && protectionMap.containsKey(tpid)
					&& protectionMap.get(tpid).contains("1")) {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
			} else {
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.NA);
			}

		}
	}

	/**
	 * This Method is to set protection role for connectivity service end point, and
	 * protecting connectivity service end point for its corresponding protect or
	 * work
	 * 
	 * @param endPoints
	 * @param protectionMap
	 * @param workProtectMap
	 * @param endPoint
	 * @param tpid
	 * @param csUuid
	 */
	private void setProtectingConnectivityServiceEndPointInfo(List<TapiConnectivityConnectivityServiceEndPoint> endPoints,
			Map<String, List<String>> protectionMap, Map<String, Map<String, String>> workProtectMap,
			TapiConnectivityConnectivityServiceEndPoint endPoint, String tpid, String csUuid) {
		// A partner is linked only when there are four end points and four distinct tpids came
		// back from the route query.
		if (endPoints.size() == 4 && protectionMap.keySet().size() == 4) {
			String isSource = workProtectMap.get(tpid).get("ISSOURCETP");
			// Every key of protectionMap also has a workProtectMap entry, because both maps are
			// filled from the same row. The partner is the other tpid on the same side (same
			// ISSOURCETP) with a different list of route protection types; exactly one match is
			// expected, since matches are joined without a separator.
			String protectedTpId = protectionMap.entrySet().stream().filter(e -> !e.getKey().equals(tpid)
					&& !e.getValue().equals(protectionMap.get(tpid))
					&& workProtectMap.get(e.getKey()).get("ISSOURCETP").equals(isSource))
					.map(x -> x.getKey()).collect(Collectors.joining());
			for (TapiConnectivityConnectivityServiceEndPoint protectingCsep : endPoints) {
				if (protectingCsep.getLocalId().equals(protectedTpId)) {
					TapiConnectivityConnectivityServiceEndPointRef csepRef = new TapiConnectivityConnectivityServiceEndPointRef();
					csepRef.setConnectivityServiceUuid(csUuid);
					csepRef.setConnectivityServiceEndPointLocalId(protectingCsep.getServiceInterfacePoint().getServiceInterfacePointUuid());
					endPoint.setProtectingConnectivityServiceEndPoint(csepRef);
				}
			}
		}
	}

}

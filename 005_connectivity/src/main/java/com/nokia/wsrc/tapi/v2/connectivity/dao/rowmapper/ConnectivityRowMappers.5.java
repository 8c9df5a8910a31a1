package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.AbstractConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiPhotonicMediaConnectivityServiceEndPointHandler;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * This bean exists only when tapiVersion is Tapi251 or is not set.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers
{
	private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
	@Autowired
	AbstractConnectionDetailsExtractor connectionDetailsExtractor;
	/**
	 * These entries are matched as substrings of the protection type name.
	 */
	private List<String> getProtectionType = Arrays.asList(new String[]
	{ "PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP", "SNC_I", "SNC_N", "SNC_NC", "SNCP_N", "OLP" });
	private String protectionForEndPointsYcableQuery = null;

	@Autowired
	private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;

	@Autowired
	private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

	/**
	 * Derives protection type, restoration policy, reversion mode and restore priority from the
	 * current row and stores the constraint on the service.
	 */
	private void updateAsonAttributes(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
			ResultSet rs, TapiObjectDepthEnumType aInDepthEnum) throws SQLException
	{
		// An existing constraint is reused, so fields this method does not set keep their earlier
		// values.
		TapiConnectivityResilienceConstraint connectivityResilienceConstraint = tapiConnectivityService.getResilienceConstraint();
		if (connectivityResilienceConstraint == null)
			connectivityResilienceConstraint = new TapiConnectivityResilienceConstraint();
		String defaultrerouting = rs.getString("DEFAULTREROUTING");
		boolean isDynamicRestoration = (defaultrerouting != null && defaultrerouting.equals("1")) ? true
				: false;
		boolean isPrecomputedRestoration = (defaultrerouting != null && defaultrerouting.equals("2"))
				? true
				: false;
		String nfmtProtection = rs.getString("PROTECTIONTYPE");
		// Protection counts as enabled for any non-null PROTECTIONTYPE other than "0" and "1", so
		// an unlisted code such as "7" also enables it.
		boolean isNfmtProtectionEnabled = (nfmtProtection != null && !nfmtProtection.equals("0") && !nfmtProtection.equals("1"))
				? true
				: false;
		logger.debug("updateAsonAttributes, defaultrerouting = {}", defaultrerouting);
		TapiTopologyProtectionType protectionType = null;
		String reversion = rs.getString("DEFAULTREVERSIONMODE");
		String reversionMode=rs.getString("REVERSIONMODE");
		// The combined checks must come before the single ones, or a protected service with
		// restoration would be reported as restoration only. Dynamic and precomputed cannot both
		// hold, because DEFAULTREROUTING has a single value.
		if (isDynamicRestoration && isNfmtProtectionEnabled)
		{
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
			// DEFAULTREVERSIONMODE "1" means non-revertive, and "2" or "3" mean revertive. Any
			// other value, including null, leaves the reversion mode the existing constraint
			// already had.
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isDynamicRestoration)
		{
			protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isPrecomputedRestoration && isNfmtProtectionEnabled)
		{
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isPrecomputedRestoration)
		{
			protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		else if (isNfmtProtectionEnabled)
		{
			protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
			if(reversion != null && reversion.equals("1")){
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			}
			else if(reversion != null && (reversion.equals("2") || reversion.equals("3")))
				connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
			
			// Fall back to the textual reversion mode when the default one gave no answer
			if(connectivityResilienceConstraint.getReversionMode() == null) {
				// The textual REVERSIONMODE column is read only in this protection-only branch.
				// Its match ignores case and accepts both the short and the past-tense spelling.
				if(reversionMode!=null && (reversionMode.equalsIgnoreCase("ENABLE") || reversionMode.equalsIgnoreCase("ENABLED"))) {
					connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
				}else if(reversionMode!=null && (reversionMode.equalsIgnoreCase("DISABLE")|| reversionMode.equalsIgnoreCase("DISABLED"))) {
					connectivityResilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
				}
			}
		}
		// When no flag is set, the service is reported as NO_PROTECTION with restoration policy
		// NA.
		if (protectionType != null)
		{
			TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
			// At depth 1 or below, an empty resilience type is still attached, with no protection
			// type and no restoration policy.
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			{
				tapiTopologyResilienceType.setProtectionType(protectionType);
				// With DEFAULTREROUTING null, only ONE_PLUS_ONE_PROTECTION can reach here, so the
				// policy is NA either way.
				if (defaultrerouting != null)
				{
					switch (protectionType)
					{
						case NO_PROTECTION :
						case ONE_PLUS_ONE_PROTECTION :
							tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
							break;
						case DYNAMIC_RESTORATION :
						case PRE_COMPUTED_RESTORATION :
						case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION :
						case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION :
							tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
							break;
						default :
							tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
					}
				}
				else
				{
					tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
				}
			}
			connectivityResilienceConstraint.setResilienceType(tapiTopologyResilienceType);
		}
		else
		{
			TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
			{
				tapiTopologyResilienceType
						.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
				tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
			}
			connectivityResilienceConstraint.setResilienceType(tapiTopologyResilienceType);
		}
		// JDBC getInt returns 0 for SQL NULL, so a missing priority becomes 0.
		connectivityResilienceConstraint.setRestorePriority(rs.getInt("DEFAULTPRIORITY"));
		populateAsonBackUpRouteForCs(rs, connectivityResilienceConstraint);
		tapiConnectivityService.setResilienceConstraint(connectivityResilienceConstraint);
	}

	public RowMapper<TapiConnectivityConnectivitycontextConnectivityService> getTapiConnectivityConnectivityServiceAsonSncDetailsRowMapper(
			TapiObjectDepthEnumType aInDepthEnum)
	{
		return tapiConnectivityConnectivityServiceAsonSncRowMapper(aInDepthEnum);
	}

	public RowMapper<TapiConnectivityConnectivitycontextConnectivityService> getTapiConnectivityConnectivityServiceRowMapper(TapiObjectDepthEnumType aInDepthEnum,
			String uuid,
			String payload)
	{
		return tapiConnectivityConnectivityServiceRowMapper(aInDepthEnum, uuid, payload);
	}

	/**
	 * Sets each endpoint's protection role from the route protection types of the Y-cable ports of
	 * this connection. Work and protect ends also get a reference to their partner endpoint.
	 */
	private void protectionForEndPointsYcable(List<TapiConnectivityConnectivityServiceEndPoint> endPoints, ResultSet rs, String uuid) throws SQLException
	{
		String connectionId = rs.getString("CONNECTIONID");
		logger.debug("Protection Role for end Points of YCABLE");
		// The query text is built on first use and kept in the field for later calls.
		if (protectionForEndPointsYcableQuery == null)
		{
			String query = "select distinct rcomp.ROUTEPROTECTIONTYPE, tp.tpid, conparam.Connectionparametername from "
					+ " connectionparameters conparam" + "\r\n" + "join tp tp on "
					+ "conparam.CONNECTIONPARAMETERVALUE = (case when tp.tptype = 1 then tp.ptpid else tp.tpid end) "
					+ "\r\n" + "join ROUTECOMPONENT rcomp on (tp.tpid = Rcomp.Srctpid or tp.tpid = Rcomp.Sinktpid) "
					+ "\r\n" + "where" + "\r\n" + "conparam.Connectionid = :CONNECTIONID and" + "\r\n"
					+ "conparam.Connectionparametername in ('fromProtectionPort', 'fromWorkingPort', 'toProtectionPort', 'toWorkingPort')";
			protectionForEndPointsYcableQuery = query;
		}
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("CONNECTIONID", connectionId);
		final Map<String, List<String>> protectionMap = new HashMap<String, List<String>>();
		final Map<String, String> protectionWorkpairMap = new HashMap<String, String>();
		final List<String> protectionRoles = new ArrayList<String>();
		namedParameterJdbcTemplateForSmallQuery.query(protectionForEndPointsYcableQuery, parameters, new ResultSetExtractor<List<String>>()
		{
			@Override
			public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException
			{
				while (rs.next())
				{
					String tpid = rs.getString("TPID");
					// One TPID can appear on several route components, so all of its
					// ROUTEPROTECTIONTYPE values are collected. The parameter name kept is the
					// last one read for that TPID.
					if (!protectionMap.containsKey(tpid))
						protectionMap.put(rs.getString("TPID"), new ArrayList<>());
					protectionMap.get(tpid).add(rs.getString("ROUTEPROTECTIONTYPE"));
					protectionWorkpairMap.put(tpid, rs.getString("CONNECTIONPARAMETERNAME"));
				}
				// The extractor's result is not used; results reach the caller through the
				// captured maps.
				return protectionRoles;
			}
		});
		// Integer.valueOf throws NumberFormatException when PROTECTIONTYPE is null or not numeric.
		// That aborts the mapping of this row.
		final TapiProtectionType value = TapiProtectionType
				.fromOrdinal(Integer.valueOf(rs.getString("PROTECTIONTYPE")));
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : endPoints)
		{
			String tpid = endPoint.getLocalId();
			List<String> type = Arrays.asList(new String[]
			{ "2", "3" });
			// The "2" and "3" checks run after the both-present check. A port carrying both route
			// types must be PROTECTED, not WORK.
			if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).containsAll(type))
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
			else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("2"))
			{
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.WORK);
				setProtectingConnectivityServiceForYCable(tpid, endPoints, uuid, protectionWorkpairMap,
						endPoint, true);
			} else if (protectionMap.containsKey(tpid) && protectionMap.get(tpid).contains("3"))
			{
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
				setProtectingConnectivityServiceForYCable(tpid, endPoints, uuid, protectionWorkpairMap,
						endPoint, false);
			} else if (getProtectionType.stream().anyMatch(protectionType -> String.valueOf(value).contains(protectionType)) &&
					endPoints.size() == 2 && protectionMap.containsKey(tpid)
					&& protectionMap.get(tpid).contains("1"))
				endPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
		}
	}

	/**
	 * Links a work or protect endpoint to the endpoint on the opposite role of the same side.
	 */
	private void setProtectingConnectivityServiceForYCable(String tpid,
			List<TapiConnectivityConnectivityServiceEndPoint> endPoints,
			String uuid, final Map<String, String> protectionWorkpairMap,
			TapiConnectivityConnectivityServiceEndPoint endPoint, boolean isWork)
	{
		// Pairing is attempted only with exactly four endpoints and four distinct port TPIDs from
		// the query. In every other case the endpoint gets no protecting reference.
		if (endPoints.size() == 4 && protectionWorkpairMap.keySet().size() == 4)
		{
			final String fromOrToWork = protectionWorkpairMap.get(tpid);
			if (fromOrToWork != null)
			{
				String filteringFromOrToWork; 
				if(isWork) {
					// A port pairs with the opposite role on the same side. For example,
					// fromWorkingPort pairs with fromProtectionPort, and any non-"from" name falls
					// to the "to" side.
					filteringFromOrToWork = fromOrToWork.equals("fromWorkingPort") ? "fromProtectionPort"
							: "toProtectionPort";
					} else {
						filteringFromOrToWork = fromOrToWork.equals("fromProtectionPort") ? "fromWorkingPort"
								: "toWorkingPort";
					}
				// joining yields the single matching TPID when exactly one entry matches. Several
				// matches would be concatenated into one string.
				String workOrProtpId = protectionWorkpairMap.entrySet().stream()
						.filter(e -> e.getValue().equals(filteringFromOrToWork))
						.map(x -> x.getKey())
						.collect(Collectors.joining());
				String protectingServiceEndpointUuid = endPoints.stream()
						.filter(e -> e.getLocalId().equals(workOrProtpId))
						.map(e -> e.getServiceInterfacePoint().getServiceInterfacePointUuid())
						.collect(Collectors.joining());
				TapiConnectivityConnectivityServiceEndPointRef csepRef = new TapiConnectivityConnectivityServiceEndPointRef();
				csepRef.setConnectivityServiceUuid(uuid);
				// The partner endpoint's SIP UUID is stored here as the local id.
				csepRef.setConnectivityServiceEndPointLocalId(protectingServiceEndpointUuid);
				endPoint.setProtectingConnectivityServiceEndPoint(csepRef);
			}
		}
	}

	/**
	 * Builds one endpoint per Y-cable row that has a SIP UUID. Rows without one are skipped.
	 */
	private List<TapiConnectivityConnectivityServiceEndPoint> updateEndPointsForYcable(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
			String connectionId, HashMap<String, String> cacheForAttribute, String connName,
			TapiObjectDepthEnumType aInDepthEnum, String noOfCarrier, String connectionRate, String lineModeProfileId)
	{
		Map<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("CONNECTIONID", connectionId);
		List<TapiConnectivityConnectivityServiceEndPoint> listEndPoints = new ArrayList<TapiConnectivityConnectivityServiceEndPoint>();
		// Endpoints are filled one depth level below the service.
		TapiObjectDepthEnumType lEndPointDepthEnum = aInDepthEnum.decrement();
		return namedParameterJdbcTemplateForSmallQuery.query(connectivityServiceQueryBuilder.getYCableForConnectivityServiceEndPoint(),
				parameters, new ResultSetExtractor<List<TapiConnectivityConnectivityServiceEndPoint>>()
				{
					@Override
					public List<TapiConnectivityConnectivityServiceEndPoint> extractData(ResultSet rs) throws SQLException,
							DataAccessException
					{
						while (rs.next())
						{
							TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
							TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
							String sipFdn=rs.getString("SERVICEINTEFACEPOINTFDN");
							String uuid=rs.getString("SERVICEINTEFACEPOINTUUID");
							// Rows without a SIP UUID produce no endpoint.
							if(uuid!=null) {
								populateYcableEndPointDetails(endPoint, uuid,sipFdn, tapiSipRef,
										rs, lEndPointDepthEnum);
								if(TapiCommonLayerProtocolName.PHOTONIC_MEDIA.equals(endPoint.getLayerProtocolName()))
									tapiPhotonicMediaConnectivityServiceEndPointHandler.populateTapiPhotonicMediaConnectivityServiceEndPoint(endPoint,
										rs.getString("TPID"), cacheForAttribute, connectionId, connName, null, false,
										lEndPointDepthEnum, noOfCarrier, lineModeProfileId);
								List<TapiConnectivityConnectionEndPointRef> cepRef = new ArrayList<>();
								String cepCtpId = rs.getString("TPID");
								// A CEP reference is added only for a non-blank TPID and a
								// non-null prepared reference. Otherwise the endpoint gets an
								// empty list.
								if (StringUtils.hasText(cepCtpId)) {
									TapiConnectivityConnectionEndPointRef tapiConnectivityConnectionEndPointRef = connectionDetailsExtractor.prepareTapiConnectivityConnectionEndPointRef(cepCtpId, connectionRate);
									if(tapiConnectivityConnectionEndPointRef != null)
										cepRef.add(tapiConnectivityConnectionEndPointRef);
								}
								endPoint.connectionEndPoint(cepRef);
								listEndPoints.add(endPoint);
							}
							logger.debug("updateEndPointsForYcable, listEndPoints : {}", listEndPoints);
						}
						// Only non-null endpoints are ever added, so this removes nothing that the
						// loop put in.
						listEndPoints.removeAll(Collections.singletonList(null));
						return listEndPoints;
					}
				});
	}

}

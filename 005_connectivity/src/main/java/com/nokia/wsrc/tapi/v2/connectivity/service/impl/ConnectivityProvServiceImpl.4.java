package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.models.LowerContainer;
import com.nokia.oms.restclient.reqresp.models.TeLinkWrapper;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.NfmtReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.connectivity.utils.ConnectivityServiceValidator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchDirectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiBackupRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiRouteObjectType;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMethod;

@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService
		implements I_ConnectivityProvService {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);

	@Autowired
	private ConnectionService connService;

	@Autowired
	ConnectivityReterivalDao connectivityReterivalDao;

	@Autowired
	StatefulRestTemplate omsRestTemplate;

	@Autowired
	private NfmtReterivalDao nfmtReterivalDao;
	
	@Autowired
	ConnectivityServiceValidator tapiValidator;
	
	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private ClogRestService clogRestService;

	@Autowired
	private TapiConnCacheService connCache;

	/**
	 * Applies one modification per request. The flags below are checked in a fixed priority order,
	 * and the first branch that matches does the work and returns true. Any invalid input ends in
	 * RequestValidationException, usually after a Failed status is posted to the clog entry opened
	 * below.
	 */
	@Override
	public boolean modifyConnectivityService(final String uuid,
			final TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.debug("inputParams- uuid:{}, connectivityService = {}", uuid,
				connectivityService);
		final CreateConnectionInfo connInfo;
		boolean isTransparent = false;
		String pm15min = null;
		String pm24hr = null;
		String pm15monitoringports = null;
		String pm24hrmonitoringports = null;
		String computeLatency = null;
		String pathAlarmMoveMaxAttempt = null;
		String pathAlarmMoveHoldOffTime = null;
		String pathrestoration = null;
		String alarmProfile = null;
		String errMsg = "";
		// The uuid is validated against the body before the path uuid is written over the body's
		// own uuid.
		tapiValidator.validateCSPutUuid(uuid, connectivityService);
		connectivityService.setUuid(uuid);

		connInfo = new CreateConnectionInfo();
		// OpenSNCP starts as null, meaning "not given". Only TRUE or FALSE (any case) set it; any
		// other non-null value leaves it null without an error.
		connInfo.setOpenSNCP(null);
		if (connectivityService.getName() != null) {
			for (final TapiCommonNameAndValue nameAndValue : connectivityService.getName()) {
				switch (nameAndValue.getValueName()) {
				case "SERVICE_NAME":
					connInfo.setConnectionName(nameAndValue.getValue());
					break;
				case "PM_15M_ENABLE":
					pm15min = nameAndValue.getValue();
					break;
				case "PM_24H_ENABLE":
					pm24hr = nameAndValue.getValue();
					break;
				case "PM_15M_MONITORING_PORTS":
					pm15monitoringports = nameAndValue.getValue();
					break;
				case "PM_24H_MONITORING_PORTS":
					pm24hrmonitoringports = nameAndValue.getValue();
					break;
				case "COMPUTE_LATENCY":
					computeLatency = nameAndValue.getValue();
					break;
				case "PATH_ALARM_MOVEMENT_MAX_ATTEMPT":
					pathAlarmMoveMaxAttempt = nameAndValue.getValue();
					break;
				case "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME":
					pathAlarmMoveHoldOffTime = nameAndValue.getValue();
					break;
				case "OPEN_SNCP":
					final String sncp = nameAndValue.getValue();
					// A null OPEN_SNCP value is rejected, while other unknown values are ignored.
					if (sncp == null) {
						throw new RequestValidationException(
								"Connectivity service OPEN_SNCP invalid " + sncp);
					}
					if (sncp.equalsIgnoreCase("FALSE")) {
						connInfo.setOpenSNCP("false");
					} else if (sncp.equalsIgnoreCase("TRUE")) {
						connInfo.setOpenSNCP("true");
					}
					break;
				case "ALARM_PROFILE":
					alarmProfile = nameAndValue.getValue();
					connInfo.setAlarmProfile(alarmProfile);
					break;
				default:
					break;
				}
			}
		}
		// The stored connection id must be resolved before validate, which takes it as an
		// argument.
		final long serviceConnId = handleModifyService(uuid, connectivityService, connInfo);
		connInfo.setUseServiceTemplate(true);
		connInfo.setconnectionId(serviceConnId);

		// The layer protocol can later be switched to DSR for a transparent service, which is why
		// it is not final.
		TapiCommonLayerProtocolName layerProtocol = tapiValidator.validate(uuid,
				connectivityService, false, connInfo, serviceConnId);
		final boolean isAlarmProfileModified = isAlarmProfileModifySupported(alarmProfile);
		final boolean isFecModeModified = isFecModeModified(connectivityService);
		final boolean isLifecycleStateModified = isLifecycleStateModifySupported(connectivityService);
		final boolean isAdminStateModified = isAdminStateModifySupported(connectivityService);
		final Map<Integer, TeLinkWrapper> backUpRouteMap = new LinkedHashMap<>();
		final boolean isPmModified = isPMDataConfigured(pm15min, pm24hr, pm15monitoringports,
				pm24hrmonitoringports);
		// This is read from connInfo, not from the name list, so it must stay after the calls
		// above that receive connInfo.
		final boolean isNameModified = connInfo.getModifyServiceName();
		final boolean isPathRestorationModified = isPathRestorationModified(connectivityService);
		if (isPathRestorationModified) {
			// pathrestoration stays null unless this flag is true. The equalsIgnoreCase call on it
			// further down depends on the && checking the flag first.
			pathrestoration = getExplicitRoute(connectivityService);
			logger.debug("isPathRestorationModified : {}, pathrestoration : {}",
					isPathRestorationModified, pathrestoration);
		}
		final Integer sdhConnId = connectivityReterivalDao.getSdhConnectionId(serviceConnId);
		final boolean isAsonSncModified = areAsonParamsModifiedAndSupported(connectivityService,
				serviceConnId, sdhConnId, layerProtocol, isPathRestorationModified);
		final boolean isReroutePerformed = isRerouteEnabled(connectivityService);
		final boolean isLatencyModified = isLatencyModified(computeLatency);
		final boolean isPathAlarmParamsModified = isPathAlarmParamsModified(pathAlarmMoveMaxAttempt,
				pathAlarmMoveHoldOffTime);
		final boolean isProtectionSwitchModified = isProtectionSwitchModified(connectivityService);
		final boolean isProtectionDirectionModified = isProtectionDirectionModified(
				connectivityService);
		final boolean isWaitToRevertModified = isWaitToRevertModified(connectivityService);
		
              // Switch direction is only accepted together with protection-switch-control. This is
              // also why the direction flag is not passed to the multiple-modification check.
              if (isProtectionDirectionModified && !isProtectionSwitchModified) {
			throw new RequestValidationException(
					"Connectivity service switch-direction-control "
							+ TapiConnectivitySwitchDirectionControl.A_Z + " or "
							+ TapiConnectivitySwitchDirectionControl.Z_A
							+ " cannot be modified when protection-switch-control is not present in the modify request");
		}
		final boolean isProtectionControlModified = isProtectionControlModified(
				connectivityService);
		final boolean isRestorationControlModified = isRestorationControlModified(
				connectivityService);

		checkifMultipleModificationsPerformed(isPmModified, isNameModified, isAsonSncModified,
				isReroutePerformed, isLatencyModified, isPathAlarmParamsModified,
				isProtectionSwitchModified, isProtectionControlModified,
				isRestorationControlModified, isLifecycleStateModified, isAdminStateModified,
				isAlarmProfileModified, isFecModeModified, isWaitToRevertModified);

		// A non-empty resizing value on connInfo counts as a modification only in the final gate
		// below.
		final boolean isOduFlexResizing = !(connInfo.isOduFlexResizing().isEmpty());
		
		// A clog start entry is opened only for these six kinds of change. It is cached under
		// "Modify Connectivity Service" joined directly to the connection name, for example
		// "Modify Connectivity ServiceSVC1". Every later invokeClogService call must build exactly
		// the same key. For a rename, this key uses the new name.
		if (isPmModified || isNameModified || isAsonSncModified || isLatencyModified
				|| isPathAlarmParamsModified || isPathRestorationModified) {
			final NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(
					getRequest(), connectivityService.toString(), RequestMethod.PUT,
					connInfo.getConnectionName(), "Modify Connectivity Service");
			if (clogMessageWrapper != null) {
				clogRestService.postStartOpMessage(clogMessageWrapper);
				connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						clogMessageWrapper);
			}
		}
		// PM beats rename. Both return before any ASON or route work.
		if (isPmModified) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing, "PM Modification request has been submitted");
			buildNFMTRequest(buildPMRequest(serviceConnId, connInfo.getConnectionName(), pm15min,
					pm15monitoringports, pm24hr, pm24hrmonitoringports));
			logger.info("ConnectivityService modify PM successful");
			return true;
		} else if (isNameModified) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing,
					connInfo.getOldConnectionName().concat(" connection name being changed to new name:")
							.concat(connInfo.getConnectionName()));
			connService.modifyConnectionName(connInfo, omsRestTemplate);
			return true;
		} else if (isPathRestorationModified && pathrestoration.equalsIgnoreCase("ENABLED")) {
			boolean isConnectionPresent = false;
			if (connectivityService.getPreconfiguredBackupRoute() == null
					|| connectivityService.getPreconfiguredBackupRoute().isEmpty()) {
				errMsg = "preconfigured-backup-route is mandatory when explicit-route is set to true";
					invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
							RequestStatus.Failed, errMsg);
					throw new RequestValidationException(errMsg);
			}
			// This only proves that at least one CONNECTION entry exists. It stops at the first
			// one, so null entries after it are caught by the next loop.
			for (final TapiBackupRoute backupRoute : connectivityService
					.getPreconfiguredBackupRoute()) {
				if (backupRoute == null) {
					errMsg = "Connectivity service preconfigured-backup-route cannot be set when preconfigured-backup-route object is null in the modify request";
					invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
							RequestStatus.Failed, errMsg);
					throw new RequestValidationException(errMsg);
				}
				if (TapiRouteObjectType.CONNECTION.equals(backupRoute.getRouteObjectType())) {
					isConnectionPresent = true;
					break;
				}
			}
			if (!isConnectionPresent) {
				errMsg = "Connectivity service preconfigured-backup-route cannot be set when CONNECTION reference is not present in the modify request";
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, errMsg);
				throw new RequestValidationException(errMsg);
			}
			// Keys start at 1 and grow only when a link is resolved, so blank results leave no
			// gaps. The LinkedHashMap keeps request order. For example, node A resolved,
			// connection B blank, connection C resolved gives 1→A, 2→C.
			int sequence = 1;
			TeLinkWrapper tw;
			for (final TapiBackupRoute routePathVal : connectivityService
					.getPreconfiguredBackupRoute()) {
				if (routePathVal != null) {
					final String routeUuid = routePathVal.getUuid();
					// An entry with a null route object type is treated as a connection and goes
					// to the SQL lookup.
					if (routePathVal.getRouteObjectType() != null
							&& TapiRouteObjectType.NODE
								.equals(routePathVal.getRouteObjectType())) {
						try {
							// A blank ThreeR is skipped without error; only an exception from the
							// lookup rejects the request.
							final String threeR = connectivityReterivalDao.getTeLink(routeUuid);
							if (StringUtils.hasText(threeR)) {
								tw = new TeLinkWrapper();
								tw.setThreeR(threeR);
								tw.setRole(setRole(routePathVal.getRole()));
								backUpRouteMap.put(sequence, tw);
								sequence++;
							}
						} catch (Exception e) {
							errMsg = "Unable to find the corresponding ThreeR for the given node  : "
									+ routeUuid;
							invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
									RequestStatus.Failed, errMsg);
							throw new RequestValidationException(errMsg);
						}
					} else {
						try {
							String getTeLink = "select telinkid from ason_connec ascon join tapi_connection_uuid_fdn_mapper con "
									+ " on con.identifier = ascon.otnmapper where con.uuid = :connectionuuid";
							Map<String, Object> parameters = new HashMap<>();
							parameters.put("connectionuuid", routeUuid);
							// queryForObject throws when there is no row or more than one row. The
							// catch turns either case into a validation error naming the
							// connection uuid.
							final String teLink = namedParameterJdbcTemplateForSmallQuery.queryForObject(
									getTeLink, parameters, String.class);
							if (StringUtils.hasText(teLink)) {
								tw = new TeLinkWrapper();
								tw.setTelink(teLink);
								tw.setRole(setRole(routePathVal.getRole()));
								backUpRouteMap.put(sequence, tw);
								sequence++;
							}
						} catch (Exception e) {
							errMsg = "Unable to find the corresponding TeLink for the given connection  : "
									+ routeUuid;
							invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
									RequestStatus.Failed, errMsg);
							throw new RequestValidationException(errMsg);
						}
					}
				} else {
					errMsg = "Connectivity service preconfigured-backup-route cannot be set when preconfigured-backup-route object is null in the modify request";
					invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
							RequestStatus.Failed, errMsg);
					throw new RequestValidationException(errMsg);
				}
			}						
		}
		// This branch covers ASON changes, path alarm changes, and both enabling and disabling
		// restoration. When restoration is disabled, backUpRouteMap is empty.
		if (isAsonSncModified || isPathAlarmParamsModified || isPathRestorationModified) {
			try {
				buildModifyAsonSncRequest(connectivityService, serviceConnId, sdhConnId,
						connInfo.getConnectionName(), isAsonSncModified, isPathRestorationModified,
						pathAlarmMoveMaxAttempt, pathAlarmMoveHoldOffTime, pathrestoration,
						backUpRouteMap);
				return true;
			} catch (Exception e) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, e.getMessage());
				// The failure is recorded on the clog entry, then rethrown unchanged.
				throw e;
			}
		} else if (isLatencyModified) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing,
					"Latency modify request submitted for connection:".concat(connInfo.getConnectionName()));
			// Only "true" is accepted for latency. Any other value is rejected after the Executing
			// status was already posted.
			if (computeLatency != null && computeLatency.equalsIgnoreCase("true")) {
				connService.buildComputeLatencyRequest(connInfo, omsRestTemplate, computeLatency);
				logger.info("ComputeLatency request successful");
				return true;
			} else {
				throw new RequestValidationException("Invalid value for modify ");
			}
		} else {
			final Map<String, Map<String, String>> categoryMap = connectivityReterivalDao
					.getASONDetailByConnectionId(connInfo.getconnectionId());
			Map<String, String> connmap = new HashMap<>();
			String connectionCategory = null;
			// Only the last entry visited decides the category and its parameters.
			for (Map.Entry<String, Map<String, String>> lSet : categoryMap.entrySet()) {
				connectionCategory = lSet.getKey();
				connmap = lSet.getValue();
			}
			connmap = categoryMap.get(connectionCategory);
			final String sbnAsonProtection = connmap.get("sbnConnParam_ASONprotection");
			// The stored OpenSNCP replaces the request value only when ASON protection is set and
			// is not None.
			if (StringUtils.hasText(sbnAsonProtection)
					&& !sbnAsonProtection.equalsIgnoreCase("None")) {
				final String openSncp = connmap.get("sbnConnParam_OpenSNCP");
				if (StringUtils.hasText(openSncp)) {
					connInfo.setOpenSNCP(openSncp);
				}
			}
			populateConnectionCategory(connInfo, connectionCategory, sbnAsonProtection);

			// Reroute, ODU flex resizing and the protection flags are handled only inside this
			// gate.
			if (isPmModified || isNameModified || isAsonSncModified || isReroutePerformed
					|| isLatencyModified || isOduFlexResizing || isProtectionSwitchModified
					|| isProtectionControlModified || isProtectionDirectionModified
					|| isRestorationControlModified || isLifecycleStateModified
					|| isAdminStateModified || isAlarmProfileModified || isFecModeModified
					|| isWaitToRevertModified) {
				boolean lqueryResult = false;
				// The first lookup treats OTN and photonic connections as ODU.
				final boolean isOdu = layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)
						|| layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
				lqueryResult = connService.populateModifyRequestDetails(connInfo, omsRestTemplate,
						isOdu);
				// In this branch layerProtocol is DIGITAL_OTN, so the retry always passes false.
				// If the retry succeeds, the service is handled as transparent and as DSR from
				// here on.
				if (!lqueryResult && layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)) {
					lqueryResult = connService.populateModifyRequestDetails(connInfo, omsRestTemplate,
							layerProtocol.equals(TapiCommonLayerProtocolName.DSR));
					if (lqueryResult) {
						logger.info("This is transparent service OCS request name {}, rate= {}",
								connInfo.getConnectionName(), connInfo.getServiceRate());
						isTransparent = true;
						layerProtocol = TapiCommonLayerProtocolName.DSR;
					}
				}
				// From here the first matching flag wins and returns. Earlier checks shadow later
				// ones.
				if (isAlarmProfileModified) {
					try {
						modifyAlarmProfile(connInfo, connectivityService);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isLifecycleStateModified) {
					try {
						modifyLifecycleState(connInfo, connectivityService);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isAdminStateModified) {
					try {
						modifyAdminState(connInfo, connectivityService);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				// This must stay before the plain switch check, which would otherwise take
				// requests that also carry a direction.
				if (isProtectionDirectionModified && isProtectionSwitchModified) {
					try {
						modifyProtectionSwitchDirection(connInfo, connectivityService, sdhConnId);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isProtectionSwitchModified) {
					try {
						modifyProtectionSwitch(connInfo, connectivityService, sdhConnId);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isRestorationControlModified) {
					try {
						modifyRestorationControl(connInfo, connectivityService, sdhConnId);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				// Every protection-control value except ADD_PROTECTION is done here.
				// ADD_PROTECTION goes on to the routing-constraint check and handleModify.
				if (isProtectionControlModified && !(TapiConnectivityProtectionControl.ADD_PROTECTION.name()
						.equals(connectivityService.getProtectionControl().name()))) {
					try {
						modifyProtectionControl(connInfo, connectivityService, layerProtocol);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isProtectionControlModified && TapiConnectivityProtectionControl.ADD_PROTECTION
						.name().equals(connectivityService.getProtectionControl().name())) {
					// ADD_PROTECTION needs routing constraints: connection inclusion or exclusion,
					// or an include or exclude link. Only the first topology constraint is
					// checked.
					if (connectivityService.getTopologyConstraint() == null
							&& connectivityService.getConnectivityConstraint().getConnectionInclusion() == null
							&& connectivityService.getConnectivityConstraint().getConnectionExclusion() == null) {
						if (logger.isErrorEnabled()) {
							logger.error(
									"Not Allowed: {} operation attempted without passing "
											+ "connection constraints for connection :{}",
									connectivityService.getProtectionControl().name(),
									connectivityService.getUuid());
						}
						throw new RequestValidationException("Not Allowed: "
								+ connectivityService.getProtectionControl().name()
								+ " is attempted on connection without passing routing constraints");
					} else if (connectivityService.getTopologyConstraint() != null
							&& ((TapiConnectivityConnectivityserviceTopologyConstraint) connectivityService
									.getTopologyConstraint().get(0)).getIncludeLink() == null
							&& ((TapiConnectivityConnectivityserviceTopologyConstraint) connectivityService
									.getTopologyConstraint().get(0)).getExcludeLink() == null) {
						if (logger.isErrorEnabled()) {
							logger.error(
									"Not Allowed: {} operation attempted without passing "
											+ "connection constraints for connection :{}",
									connectivityService.getProtectionControl().name(),
									connectivityService.getUuid());
						}
						throw new RequestValidationException("Not Allowed: "
								+ connectivityService.getProtectionControl().name()
								+ " is attempted on connection without passing routing constraints");
					}
				}
				// The L-band flag must be set before any handleModify call below reads connInfo.
				final Boolean isLBand = connectivityReterivalDao.isLBandConnection(serviceConnId);
				if (Boolean.TRUE.equals(isLBand)) {
					connInfo.setLBand("true");
				}
				// FEC and wait-to-revert changes skip the low-order remap and use an empty role.
				if (isFecModeModified || isWaitToRevertModified) {
					try {
					    handleModify(connInfo, connectivityService, layerProtocol, isTransparent, false, "",
								isProtectionControlModified, isFecModeModified, isReroutePerformed,
								isWaitToRevertModified);
						return true;
					} catch (Exception e) {
						invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				boolean constraintRemap = false;
				boolean result = false;
				int index = 0;
				String role = "";
				// The remap to low-order ODUs applies only to MP connections that are a DSR path
				// or an OTN lopc/trail, and never to protection-control changes.
				if (!isProtectionControlModified) {
					final String connectionType = connInfo.getConnectionType();
					final boolean isPath = connectionType.equalsIgnoreCase("path")
							&& layerProtocol.equals(TapiCommonLayerProtocolName.DSR);
					final boolean isTrail = ((connectionType.equalsIgnoreCase("lopc")
							|| connectionType.equalsIgnoreCase("trail"))
							&& layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN));
					if ((isPath || isTrail) && connInfo.getCategory().equals("MP")) {
						final List<LowerContainer> serverDetails = nfmtReterivalDao
								.getLowerODUDetails((int) connInfo.getconnectionId(), isPath);
						// index counts every server entry, not only category "1" ones. The WORK
						// role therefore goes only to a category-"1" server listed first. For
						// example, servers [1, 1] get WORK then PROTECT, and [0, 1] gives PROTECT
						// to its only remapped server.
						for (final LowerContainer lc : serverDetails) {
							index++;
							final String scategory = lc.getScategory();
							// The server id must be numeric, or parseInt throws
							// NumberFormatException.
							final int loOduConnectionId = Integer.parseInt(lc.getServerid());
							if (scategory != null && scategory.equals("1")) {
								// Change DSR service to its low-order ODU
								connInfo.setconnectionId(loOduConnectionId);
								connInfo.setConnectionName(lc.getServername());
								connInfo.setTrailRate(lc.getServerrate());
								connInfo.setIsLoOdu(true);
								connService.populateModifyRequestDetails(connInfo, omsRestTemplate, true);
								logger.info("Change DSR service to its low-order ODU id = {}, name = {}",
										connInfo.getconnectionId(), connInfo.getConnectionName());
								constraintRemap = true;
								if (isReroutePerformed) {
									role = (index == 1 ? TapiConnectivityProtectionRole.WORK.toString()
											: TapiConnectivityProtectionRole.PROTECT.toString());
								}
								// Only the last remapped server's result is kept.
								result = handleModify(connInfo, connectivityService,
										layerProtocol, isTransparent, constraintRemap, role,
										isProtectionControlModified, isFecModeModified,
										isReroutePerformed, false);
							}
						}
					}
				} if (constraintRemap) {
					// After any remap, the service's own connection is not modified again.
					return result;
				}
				return handleModify(connInfo, connectivityService, layerProtocol, isTransparent,
						constraintRemap, role, isProtectionControlModified, isFecModeModified,
						isReroutePerformed, false);
			} else {
				// Reached when no modification flag is set.
				logger.error("No attribute modification is attempted or invalid values in the input");
				throw new RequestValidationException("No attribute modification is attempted");
			}
		}
	}
}

package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityProtectionService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchDirectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchOperation;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiBackupRouteRole;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Active only when the property tapiVersion is "Tapi251" or is not set at all, so another
 * implementation can replace this bean under a different version.
 */
@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService implements I_ConnectivityProvService {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);

	@Autowired
	private ConnectionService connService;

	@Autowired
	ConnectivityReterivalDao connectivityReterivalDao;

	@Autowired
	StatefulRestTemplate omsRestTemplate;
	
	@Autowired
	private ClogRestService clogRestService;

	@Autowired
	private TapiConnCacheService connCache;

	/**
	 * Maps a backup route role to a route label. A null role and any role other than
	 * WORK_AND_PROTECT or PROTECT both give "main".
	 */
	private String setRole(TapiBackupRouteRole role) {
		if (role == null) {
			return "main";
		} else if (role.equals(TapiBackupRouteRole.WORK_AND_PROTECT)) {
			return "main&spare";
		} else if (role.equals(TapiBackupRouteRole.PROTECT)) {
			return "spare";
		} else {
			return "main";
		}

	}

	/* FEC modification: a DSR service with a non-empty FEC_TYPE on any end point */
	private boolean isFecModeModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Only DSR services can report a FEC change. Any other layer protocol, or a missing or
		// empty end point list, gives false.
		if (TapiCommonLayerProtocolName.DSR.equals(connectivityService.getLayerProtocolName()) && !CollectionUtils.isEmpty(connectivityService.getEndPoint())) {
			for(TapiConnectivityConnectivityServiceEndPoint endPoint: connectivityService.getEndPoint()) {
				if(!CollectionUtils.isEmpty(endPoint.getName())) {
					for(TapiCommonNameAndValue nameValuePair : endPoint.getName()) {
						// Returns on the first end point that carries FEC_TYPE with non-blank
						// text. An entry with an empty or whitespace-only value does not count.
						if("FEC_TYPE".equals(nameValuePair.getValueName()) && StringUtils.hasText(nameValuePair.getValue()))
							return true;
					}
				}
			}
		}
		return false;
	}

	/*--- start : part of CS Modify ---*/

	private boolean isAlarmProfileModifySupported(String alarmProfile) {
		// Blank or null profiles are rejected, so a profile made only of spaces is not treated as
		// a modification.
		return StringUtils.hasText(alarmProfile);
	}

	private void modifyAlarmProfile(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.info("Inside modifyAlarmProfile... Connection Name:{}, Connection isAlarmProfie: {}",
				connInfo.getConnectionName(), connectivityService.getName());
		// The start message is cached under "Modify Connectivity Service" plus the connection
		// name. Every later invokeClogService call here builds the same key, so the prefix text
		// must stay identical in all of these places.
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Only the first ALARM_PROFILE entry is applied because of the break below. Later
		// duplicates are ignored.
		for (TapiCommonNameAndValue nameValue : connectivityService.getName()) {
			if (!"ALARM_PROFILE".equals(nameValue.getValueName()))
				continue;
			// Matching ignores case. Any value other than ENABLED or DISABLED, including an
			// unexpected word, falls through to USE_NE_VALUE.
			if ("ENABLED".equalsIgnoreCase(nameValue.getValue()))
				modifyAlarmProfileCS(connInfo, "ENABLED", "NtwConnManualEnableASAP", "Cmd_EnableAlarmProfile");
			else if ("DISABLED".equalsIgnoreCase(nameValue.getValue()))
				modifyAlarmProfileCS(connInfo, "DISABLED", "NtwConnManualDisableASAP", "Cmd_DisableAlarmReporting");
			else
				modifyAlarmProfileCS(connInfo, "USE_NE_VALUE", "NtwConnManualSysDefaultASAP",
						"Cmd_SysDefaultAlarmProfile");
			break;
		}
	}

	private void modifyAlarmProfileCS(CreateConnectionInfo connInfo, String alarmProfile, String typeNtwConn,
			String tag) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Alarm profile being modified to:".concat(alarmProfile));
		// A null result means success. Any non-null string is the error text, which is logged to
		// the clog as Failed and then thrown.
		String result = connService.performAlarmProfileModification(connInfo, omsRestTemplate, alarmProfile, typeNtwConn, tag);
		logger.info("modifyAlarmProfileCS, response = {}", result);
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private boolean isLifecycleStateModifySupported(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		return connectivityService.getLifecycleState() != null;
	}

	private void modifyLifecycleState(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.info("Inside modifyLifecycleState... Connection Name:{}, Connection Lifecycle State: {}",
				connInfo.getConnectionName(), connectivityService.getLifecycleState());
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Requires a non-null lifecycle state, or the switch throws NullPointerException. States
		// other than the three listed do nothing, although the start message has already been
		// posted.
		switch (connectivityService.getLifecycleState()) {
		case POTENTIAL_AVAILABLE:
			modifyLifecycleStateCS(connInfo, TapiCommonLifecycleState.POTENTIAL_AVAILABLE, "NtwConnAllocate",
					"Cmd_Allocate");
			break;
		case POTENTIAL_BUSY:
			modifyLifecycleStateCS(connInfo, TapiCommonLifecycleState.POTENTIAL_BUSY, "NtwConnImplement", "Cmd_Implement");
			break;
		case INSTALLED:
			modifyLifecycleStateCS(connInfo, TapiCommonLifecycleState.INSTALLED, "NtwConnCommission",
					"Cmd_CommissionInService");
			break;
		default:
			break;
		}
	}

	private void modifyLifecycleStateCS(CreateConnectionInfo connInfo,
			TapiCommonLifecycleState lifecycleState, String typeNtwConn, String tag) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Lifecycle State of the connection being moved to:".concat(lifecycleState.name()));
		String result = connService.performLifecycleStateModification(connInfo, omsRestTemplate, lifecycleState, typeNtwConn, tag);
		logger.info("modifyLifecycleStateCS, response = {}", result);
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private boolean isAdminStateModifySupported(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		return connectivityService.getAdministrativeState() != null;
	}

	private void modifyAdminState(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.info("Inside modifyAdminState... Connection Name:{}, Connection Admin State: {}",
				connInfo.getConnectionName(), connectivityService.getAdministrativeState());
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Requires a non-null administrative state. Values other than LOCKED and UNLOCKED are
		// ignored after the start message is posted.
		switch (connectivityService.getAdministrativeState()) {
		case LOCKED:
			modifyAdminStateCS(connInfo, TapiCommonAdministrativeState.LOCKED, "DisableServiceState", "Cmd_ServiceState_Disable");
			break;
		case UNLOCKED:
			modifyAdminStateCS(connInfo, TapiCommonAdministrativeState.UNLOCKED, "EnableServiceState", "Cmd_ServiceState_Enable");
			break;
		default:
			break;
		}
	}

	/**
	 * Same contract as the other CS helpers: a null result is success, and anything else fails the
	 * clog entry and is thrown.
	 */
	private void modifyAdminStateCS(CreateConnectionInfo connInfo,
			TapiCommonAdministrativeState adminState, String type, String tag) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Admin state of connection being moved to:".concat(adminState.name()));
		String result = connService.performAdminStateModification(connInfo, omsRestTemplate, adminState, type, tag);
		logger.info("modifyAdminStateCS, response = {}", result);
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private void modifyRestorationControl(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, Integer sdhConnId) {
		if (logger.isInfoEnabled()) {
			// The name() call here and the switch below both need a non-null restoration control.
			// Callers check isRestorationControlModified first.
			logger.info(
					"Inside modifyRestorationControl... Connection Name:{}, Connection Restoration Control: {}, Protection Type: {}, ASON Routed: {}",
					connInfo.getConnectionName(), connectivityService.getRestorationControl().name(),
					connInfo.getProtectionDetail(), connInfo.getAsonRouted());
		}
		String result = null;
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		if (connectivityService.getRestorationControl() != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing,
					"Connection restoration modification being done:".concat(connectivityService.getRestorationControl().name()));
		}
		switch (connectivityService.getRestorationControl()) {
		case SWITCH_TO_NOMINAL:
			// The plain and forced switch to nominal differ only in the operation tag they pass.
			result = connService.switchToNominal(connInfo, connectivityService, "F_POP_nominal", sdhConnId ,omsRestTemplate);
			break;
		case FORCE_SWITCH_TO_NOMINAL:
			result = connService.switchToNominal(connInfo, connectivityService, "F_POP_nominalForced", sdhConnId ,omsRestTemplate);
			break;
		case CONVERT_CURRENT_TO_NOMINAL:
			// A non-null result from converting the current route to nominal is an error. It is
			// logged as Failed and thrown.
			result = connService.switchCurrentToNominal(connInfo, connectivityService, sdhConnId, omsRestTemplate);
			logger.info("modifyRestorationControl, response = {}", result);
			if (result != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			break;
		default:
			break;
		}
	}

	private boolean isRestorationControlModified(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		return connectivityService.getRestorationControl() != null;
	}

	private void modifyProtectionSwitchDirection(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		TapiConnectivitySelectionControl operationType = null;
		TapiConnectivitySwitchDirectionControl switchDirectionControl = null;
		TapiConnectivityConnectivityProtectionService connectivityProtectionService = connectivityService.getConnectivityProtectionService();
		// A null protection service or a null switch operation list both become an empty list,
		// which leads to the warning branch.
		List<TapiConnectivitySwitchOperation> switchOperations = Optional.ofNullable(connectivityProtectionService)
				.map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
				.orElse(Collections.emptyList());
		// Only the first switch operation is used. Any others in the list are ignored.
		if (!switchOperations.isEmpty() && switchOperations.get(0) != null) {
			operationType = switchOperations.get(0).getOperationType();
			switchDirectionControl = switchOperations.get(0).getSwitchDirectionControl();
			// The operation type and direction are copied onto connInfo before validation, so
			// connInfo is already updated if the check below throws.
			connInfo.setOperationType(operationType);
			connInfo.setSwitchDirectionControl(switchDirectionControl);
			// Without an operation type there is no way to choose a switch command.
			if (operationType == null) {
				throw new RequestValidationException(
						"connectivity-service/connectivity-protection-service/switch-operation/operation-type is mandatory to modify switch-direction-control");
			}
			logger.info(
					"Inside modifyProtectionSwitchDirection... Connection Name:{}, Connection Switch Control: {}, Protection Type: {}, ASON Routed: {}, Connection Switch Direction Control: {}",
					connInfo.getConnectionName(), connInfo.getOperationType().name(), connInfo.getProtectionDetail(),
					connInfo.getAsonRouted(), connInfo.getSwitchDirectionControl());
			// The start message is posted only once the operation type has been validated. An
			// empty operation list therefore never opens a clog entry.
			NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
					connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
					"Modify Connectivity Service");
			if (clogMessageWrapper != null) {
				clogRestService.postStartOpMessage(clogMessageWrapper);
				connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
			}
			// end type "1" is used for the A_Z direction, "0" for Z_A
			switch (operationType) {
			case FORCED:
				// A null switch-direction-control makes this inner switch throw
				// NullPointerException. Directions other than A_Z and Z_A do nothing.
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedSpareAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedSpareZA", "0");
					break;
				default:
					break;
				}
				break;
			case FORCED_TO_WORK:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedMainAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedMainZA", "0");
					break;
				default:
					break;
				}
				break;
			case MANUAL:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualSpareAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualSpareZA", "0");
					break;
				default:
					break;
				}
				break;
			case MANUAL_TO_WORK:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualMainAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualMainZA", "0");
					break;
				default:
					break;
				}
				break;
			case NORMAL:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngReleaseAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngReleaseZA", "0");
					break;
				default:
					break;
				}
				break;
			default:
				// Operation types not listed above are rejected as a validation error, not
				// ignored.
				throw new RequestValidationException(
						"Wrong protection-switch-control value is selected. protection-switch-control : "
								+ connInfo.getOperationType());
			}
		} else {
			logger.warn("Invalid protection switch operation type for CS {}", connectivityService.getUuid());
		}
	}

	private void modifyProtectionDirection(CreateConnectionInfo connInfo, int sdhConnId, String dirSwitch, String endType) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Connection protection switch direction being modified to:".concat(dirSwitch));
		// Looks up the ids for this connection and end type ("1" or "0" as set by the caller).
		Set<String> lSet = connectivityReterivalDao.getAsonConnintopid(sdhConnId ,endType) ;
		// The switch is sent only for ASON-routed connections, meaning asonRouted is "true" in any
		// case, and only when at least one id was found. Otherwise the clog entry is failed and an
		// exception is thrown.
		if (StringUtils.hasText(connInfo.getAsonRouted()) && "true".equalsIgnoreCase(connInfo.getAsonRouted())
				&& lSet != null && !lSet.isEmpty()) {
			// Ids are sent as one comma-separated string, for example {"12","34"} gives "12,34".
			// The order follows the set's iteration order.
			String result = connService.performProtectionSwitchOperationPerDirection(connInfo, dirSwitch, omsRestTemplate, sdhConnId ,String.join(",", lSet));
			logger.info("modifyProtectionDirection, response = {}", result);
			// A non-null result is the error text from the switch request.
			if (result != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					"Failed to modify Switch Direction. Either connection is not ASON routed or Not able to find ASON SNC Switch objects for the conenction");
			throw new NfmtErrorHandlerException(
					"Failed to modify Switch Direction. Either connection is not ASON routed or Not able to find ASON SNC Switch objects for the conenction");
		}

	}

	/*--- End : part of CS Modify ---*/
}

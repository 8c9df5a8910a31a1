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
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityProtectionService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchOperation;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * The bean is created when tapiVersion is Tapi251 or the property is absent.
 */
@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService implements I_ConnectivityProvService {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);

	@Autowired
	private ConnectionService connService;

	@Autowired
	StatefulRestTemplate omsRestTemplate;

	@Autowired
	private ClogRestService clogRestService;

	@Autowired
	private TapiConnCacheService connCache;


	/**
	 * Applies the first requested protection switch operation of the connectivity service to the
	 * connection. It logs progress through the clog service, and each handler throws after posting
	 * Failed when a step returns a non-null result.
	 */
	private void modifyProtectionSwitch(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		TapiConnectivitySelectionControl operationType = null;
		TapiConnectivityConnectivityProtectionService connectivityProtectionService = connectivityService.getConnectivityProtectionService();
		List<TapiConnectivitySwitchOperation> switchOperations = Optional.ofNullable(connectivityProtectionService).map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
				.orElse(Collections.emptyList());
		// Only the first switch operation is used. An empty or missing list, or a null first
		// entry, returns before any clog message is started.
		if (switchOperations.isEmpty() || switchOperations.get(0) == null) {
			logger.warn("Invalid protection switch operation type for CS {}", connectivityService.getUuid());
			return;
		}
		operationType = switchOperations.get(0).getOperationType();
		connInfo.setOperationType(operationType);
		logger.info("Inside modifyProtectionSwitch... Connection Name:{}, Connection Switch Control: {}, Protection Type: {}, ASON Routed: {}, isOpenSNCP :{}",
				connInfo.getConnectionName(), operationType.name(), connInfo.getProtectionDetail(), connInfo.getAsonRouted(), connInfo.getOpenSNCP());
		Map<String, String> connectionParameter = null;
		// Existing parameters are read before the switch runs, and only for protected OCHP
		// connections. The check after the switch depends on connectionParameter staying null for
		// every other connection.
		if(connInfo.getProtectedService().equals("true") && connInfo.getProtectionDetail().equals("OCHP")) {
			connectionParameter = getExistingConnectionParameter(connInfo.getconnectionId(), "involvesRegen");
		}

		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(), "Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			// invokeClogService finds this wrapper by the key "Modify Connectivity Service" plus
			// the connection name, so every later call must build exactly the same key.
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Executing is posted through the cached key, so this relies on the start message having
		// been cached above.
		if (operationType != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
					"Connection protection modification being done:".concat(operationType.name()));
		}
		// For OpenSNCP the number of distinct ends is counted and stored, and the handlers below
		// take the two-ended CP plus MP path only when it is exactly 2. A second port counts only
		// when it is non-empty and differs from both primary ports. For example, from=A, from2=B,
		// to=C, to2="" gives 3, while from=A, from2=A, to=C, to2=C gives 2.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true")) {
			int endNum = 0;
			if(!connInfo.getFromPortId().isEmpty()) {
				endNum ++;
			}
			if(!connInfo.getFromPortId2().isEmpty() && !connInfo.getFromPortId().equals(connInfo.getFromPortId2()) 
					&& !connInfo.getToPortId().equals(connInfo.getFromPortId2())) {
				endNum ++;
			}
			if(!connInfo.getToPortId().isEmpty()) {
				endNum ++;
			}
			if(!connInfo.getToPortId2().isEmpty() && !connInfo.getFromPortId().equals(connInfo.getToPortId2())
					&& !connInfo.getToPortId().equals(connInfo.getToPortId2())) {
				endNum ++;
			}
			connInfo.setEndpointNum(endNum);
		}
		// Operation types not listed here fall to the default branch and do nothing, so no Failed
		// or Success is posted for them.
		switch (operationType) {
			case FORCED:
				modifyForceSwitchToProtection(connInfo, connectivityService, sdhConnId);
				break;
			case FORCED_TO_WORK:
				modifyForceSwitchToWorking(connInfo, connectivityService, sdhConnId);
				break;
			case MANUAL:
				modifyManualSwitchToProtection(connInfo, connectivityService, sdhConnId);
				break;
			case MANUAL_TO_WORK:
				modifyManualSwitchToWorking(connInfo, connectivityService, sdhConnId);
				break;
			case NORMAL:
				modifyProtectionRelease(connInfo, connectivityService, sdhConnId);
				break;
			case LOCK_OUT:
				modifyProtectionLockout(connInfo, connectivityService, sdhConnId);
				break;
			case SYNCHRONIZE_SWITCH_POSITION:
				modifySynchronizeSwitchPosition(connInfo, connectivityService, sdhConnId);
				break;
			case EXERCISE:
				modifyExercise(connInfo, connectivityService, sdhConnId);
				break;
			default:
				break;
		}
		// Success is posted here only for displayProtectionType "9" when the connection involves
		// regen or has the OTSIGTunnel rate. No other outcome of this method posts Success, apart
		// from the ASON branches in the handlers.
		if(connectionParameter != null && connectionParameter.getOrDefault("displayProtectionType", "NA").equals("9")) {
			if(connectionParameter.getOrDefault("involvesRegen", "false").equals("true")) {	// clog service only for 3R ocpp
				logger.info("Sending clog service to success OCHP 3R case");
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success,null);
			} else if(connInfo.getServiceRate().equals("OTSIGTunnel")) {
				logger.info("Sending clog service to success OCHP Otisig case");
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success,null);
			}
		}
	}

	/**
	 * Lockout never goes to the control plane. OpenSNCP and non-ASON connections both go to the
	 * managed plane only, whatever their endpoint count. ASON-routed connections with a usable
	 * sdhConnId are rejected.
	 */
	private void modifyProtectionLockout(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true")) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on OpenSNCP connection. Hence, triggering operation only on Managed plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			}
			// A null result means the operation succeeded, and any non-null value is the error
			// text passed on to the clog and the exception.
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPLockout", omsRestTemplate);
			logger.info("modifyProtectionLockout, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			if (logger.isWarnEnabled()) {
				logger.warn(
						"Switch operation {} being attempted on an ason routed connection which is not supported. Hence, skipping it",
						connInfo.getOperationType().name());
			}
			String result = "ERROR: " + connInfo.getOperationType().name() + " is not supported for given connectivity-service. Please check the request.";
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
			// This is a request validation error rather than an NFM-T error, and it is thrown
			// after Failed has been posted.
			throw new RequestValidationException(result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPLockout", omsRestTemplate);
			logger.info("modifyProtectionLockout, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	/**
	 * Follows the same three-way pattern as the other switch handlers. Two-ended OpenSNCP goes to
	 * CP and then MP, ASON-routed with sdhConnId not -1 goes to CP only, and everything else goes
	 * to MP only.
	 */
	private void modifySynchronizeSwitchPosition(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			} 

			// The control plane goes first. If it fails, the method throws before the
			// managed-plane call, so MP is never attempted after a CP failure.
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswSynchro", omsRestTemplate, sdhConnId);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "SynchronizeSwitch", omsRestTemplate);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if(connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswSynchro", omsRestTemplate, sdhConnId);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			// Only the CP-only branch posts Success here. The MP branches leave any final status
			// to the caller.
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "SynchronizeSwitch", omsRestTemplate);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	/**
	 * Manual switch back to working uses the "ManualMain" operations on both interfaces. Its
	 * branch order and failure handling match modifySynchronizeSwitchPosition.
	 */
	private void modifyManualSwitchToWorking(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			}
			// Only for 2 ended
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualMain", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			// This runs only when the CP step returned null, so a failure leaves the managed plane
			// untouched.
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualMain", omsRestTemplate);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if(connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualMain", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualMain", omsRestTemplate);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	/**
	 * Manual switch to protection uses the "ManualSpare" operations. It keeps the same
	 * CP-before-MP order and the same rule of posting Failed and then throwing on a non-null
	 * result.
	 */
	private void modifyManualSwitchToProtection(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			} 
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualSpare", omsRestTemplate);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if(connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualSpare", omsRestTemplate);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	/**
	 * Forced switch back to working uses the "ForcedMain" operation on CP and "ConnSNCPForceMain"
	 * on MP. The branching is the same as the other switch handlers.
	 */
	private void modifyForceSwitchToWorking(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			}
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngForcedMain", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPForceMain", omsRestTemplate);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngForcedMain", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPForceMain", omsRestTemplate);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

}

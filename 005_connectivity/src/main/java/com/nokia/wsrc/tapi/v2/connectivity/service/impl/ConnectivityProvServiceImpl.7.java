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
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityProtectionService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Bean is created only when tapiVersion is "Tapi251" or the property is absent; any other value
 * leaves this implementation out of the context.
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
	 * Applies a forced switch to protection. A null response from the connection service means
	 * success; any non-null string is the error text, which is recorded as a Failed CLOG entry and
	 * then thrown.
	 */
	private void modifyForceSwitchToProtection(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		String str = "";
    	// Two-ended OpenSNCP is tested first, so it takes priority over the ASON check, and this
    	// branch does not look at sdhConnId.
    	if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			// Two-ended OpenSNCP connection: switch on both control and managed plane
			if (logger.isInfoEnabled()) {
				logger.info("Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}", connInfo.getOperationType().name(), connInfo.getConnectionName());
			}	
			// Perform "ForcedSwitchtoProtection" on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswForcedSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				// The CLOG key is the operation name joined to the connection name with no
				// separator, e.g. "CONN1" gives "Modify Connectivity ServiceCONN1". It must match
				// the key cached in modifyProtectionControl.
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			// Perform "ForcedSwitchtoProtection" on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPForceSpare", omsRestTemplate);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			// ForcedSwitchtoProtection on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswForcedSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			// Only this branch records a Success CLOG entry; str is null here.
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, str);
		} else {
			// ForcedSwitchtoProtection on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPForceSpare", omsRestTemplate);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} 
	}
	
	/**
	 * Same plane selection and error handling as modifyForceSwitchToProtection, using the release
	 * commands instead.
	 */
	private void modifyProtectionRelease(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		String str = "";
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			// Two-ended OpenSNCP connection: release on both control and managed plane
			if (logger.isInfoEnabled()) {
				logger.info("Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}", connInfo.getOperationType().name(), connInfo.getConnectionName());
			}	
			// Perform "Release" on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswMngRelease", omsRestTemplate, sdhConnId);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			// Perform "Release" on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPRelease", omsRestTemplate);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			// Perform "Release" on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswMngRelease", omsRestTemplate, sdhConnId);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, str);
		} else {
			// Perform "Release" on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPRelease", omsRestTemplate);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		}
	}
	
	/**
	 * Exercise is only ever sent to the managed plane.
	 */
	private void modifyExercise(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		String str = "";
    	// Unlike the switch and release methods, any OpenSNCP connection matches here, whatever
    	// its endpoint count, so it never reaches the ASON rejection.
    	if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true")) {
			// OpenSNCP connection: exercise on managed plane only
			if (logger.isInfoEnabled()) {
				logger.info("Switch operation: {} being attempted on OpenSNCP connection. Hence, triggering operation only on Managed plane interface for connection : {}", connInfo.getOperationType().name(), connInfo.getConnectionName());
			}	
			// Perform "Exercise" on Managed Plane
			str = connService.performExerciseOperationOnMP (connInfo, "ConnSNCPExercise", "Cmd_Exercise", omsRestTemplate);
			logger.info("modifyExercise, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			if (logger.isWarnEnabled()) {
				logger.warn("Switch operation {} being attempted on an ason routed connection which is not supported. Hence, skipping it", connInfo.getOperationType().name());
			}	
			// Exercise is not supported on the control plane; reject the request
			str = "Exercise cannot be performed on the control plane connection.Please check the request.";
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
			throw new RequestValidationException(str);
		} else {
			// Perform "Exercise" on Managed Plane
			str = connService.performExerciseOperationOnMP (connInfo, "ConnSNCPExercise", "Cmd_Exercise", omsRestTemplate);
			logger.info("modifyExercise, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} 
	}
	
	/**
	 * Posts and caches the CLOG start entry, then dispatches on protection control. The helpers
	 * look up this cached entry by connection name when they report a failure.
	 */
	private void modifyProtectionControl(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			TapiCommonLayerProtocolName layerProtocol) {
		String protectionControl="";
		if (null != connectivityService.getProtectionControl()) {
			//Convert the enum to a string
			protectionControl = connectivityService.getProtectionControl().name();
		}
		logger.info("Inside modifyProtectionControl... Connection Name:{}, Connection Protection Control: {}, Protection Type: {}, ASON Routed: {}", connInfo.getConnectionName(), protectionControl, connInfo.getProtectionDetail(), connInfo.getAsonRouted());
		// Submit CLOG start operation request
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), 
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(), 
				"Modify Connectivity Service");
		// If no wrapper is returned, nothing is posted or cached.
		if (null != clogMessageWrapper) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			// Cache the CLOG message for this connection
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Needs a non-null protection control, because a switch on a null enum throws
		// NullPointerException; isProtectionControlModified is the matching check. The earlier
		// null guard only protects the log line.
		switch(connectivityService.getProtectionControl())  {
		//Protection Control Parameters are : 1. REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH
		//2. REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH 3. ADD_ASON_PROTECTION_SYSTEM_ROUTED
		//4. REMOVE_PROTECTION_RETAIN_WORK_PATH 5. REMOVE_PROTECTION_RETAIN_PROTECT_PATH 6. ADD_PROTECTION_SYSTEM_ROUTED
		//7. ADD_PROTECTION_OPENSNCP
		case  REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH:
			// Removing the protection leg keeps the work path, and removing the service leg keeps
			// the protect path. The type string names the leg to delete.
			modifyRemoveProtectionASON(connInfo, connectivityService, "protection", "Cmd_Auto_RemoveProtectionleg");
			break;

		case  REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH:  
			modifyRemoveProtectionASON(connInfo, connectivityService, "service", "Cmd_Auto_RemoveServiceleg");
			break;

		case  REMOVE_PROTECTION_RETAIN_WORK_PATH:
			modifyRemoveProtection(connInfo, connectivityService, layerProtocol, "protection", "Cmd_Managed_RemoveProtectionleg");
			break;
			
		case  REMOVE_PROTECTION_RETAIN_PROTECT_PATH:
			modifyRemoveProtection(connInfo, connectivityService, layerProtocol, "service", "Cmd_Managed_RemoveServiceleg");
			break;
			
		case  ADD_PROTECTION_SYSTEM_ROUTED:
			//ConnectionAddProtectionSystemRouted
			modifyAddProtectionSystemRouted(connInfo, connectivityService, "soft", false, "Cmd_Managed_AddProtection");
			break;
			
		case  ADD_PROTECTION_OPENSNCP:
			//OpenSNCPConnectionAddProtection
			modifyAddProtectionSystemRouted(connInfo, connectivityService, "soft", true, "Cmd_Managed_AddProtection_OpenSNCP");
			break;
			
		case  ADD_ASON_PROTECTION_SYSTEM_ROUTED:
			//ASONConnectionAddProtectionSystemRouted
			modifyAddProtectionSystemRoutedASON(connInfo, connectivityService, "hard", "Cmd_Auto_AddProtection");
			break;
		// Any other value returns after the start entry has been posted, with no backend call.
		default:
			break;
		}
	}
	
	/**
	 * Runs on the control plane only if the display protection type is in the supported set and
	 * the connection is ASON-routed.
	 */
	private void modifyRemoveProtectionASON(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			String type, String tag) {
		String str = "", protectionControl="";
		if (isProtectionTypeSupported(connInfo) && isAsonRouted(connInfo)) {
			str = connService.performRemoveProtectionOnCP(connInfo, type, tag, omsRestTemplate);
			logger.info("modifyRemoveProtectionASON, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			// When reached through modifyProtectionControl the control is always non-null, so this
			// branch always throws. With a null control it would return without doing anything.
			if (null != connectivityService.getProtectionControl()) {
				protectionControl = connectivityService.getProtectionControl().name();
				logger.warn("Remove protection {} is being attempted on unsupported protection type connection. Hence, skipping it", protectionControl);
				str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
				// Validation rejections are thrown without a Failed CLOG entry, unlike backend
				// errors.
				throw new RequestValidationException(str);
			}
		} 
	}
	
	/**
	 * Managed-plane counterpart of modifyRemoveProtectionASON. It checks only the protection type,
	 * not ASON routing, and layerProtocol is not used.
	 */
	private void modifyRemoveProtection(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			TapiCommonLayerProtocolName layerProtocol, String type, String tag) {
		String str = "", protectionControl="";
		if (isProtectionTypeSupported(connInfo)) {
			str = connService.performRemoveProtectionOnMP(connInfo, type, tag, omsRestTemplate);
			logger.info("modifyRemoveProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			if (null != connectivityService.getProtectionControl()) {
				protectionControl = connectivityService.getProtectionControl().name();
				logger.warn("Remove protection {} is being attempted on unsupported protection type connection. Hence, skipping it", protectionControl);
				str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
				throw new RequestValidationException(str);
			}
		} 
	}

	/**
	 * Adding protection is allowed only on a connection whose display protection type is 1.
	 */
	private void modifyAddProtectionSystemRouted(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			String type, boolean isOpenSNCP, String tag) {
		String str = "", protectionControl="";
		if (isUnProtectedConnection(connInfo)) {
			str = connService.performAddProtectionOnMP(connInfo, type, tag, isOpenSNCP, omsRestTemplate);
			logger.info("modifyAddProtectionSystemRouted, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			// Dereferenced without a null check; this relies on being called from the switch in
			// modifyProtectionControl.
			protectionControl = connectivityService.getProtectionControl().name();
			logger.warn("Add protection {} is being attempted on unsupported connection. Hence, skipping it", protectionControl);
			str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
			throw new RequestValidationException(str);
		}
	}
	
	/**
	 * Control-plane counterpart of modifyAddProtectionSystemRouted, with the same rule that the
	 * connection must be unprotected.
	 */
	private void modifyAddProtectionSystemRoutedASON(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			String type, String tag) {
		String str = "", protectionControl="";
		if (isUnProtectedConnection(connInfo)) {
			str = connService.performAddProtectionOnCP(connInfo, type, tag, omsRestTemplate);
			logger.info("modifyAddProtectionSystemRoutedCP, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			protectionControl = connectivityService.getProtectionControl().name();
			logger.warn("Add protection {} is being attempted on unsupported connection. Hence, skipping it", protectionControl);
			str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
			throw new RequestValidationException(str);
		}
	}
	
	/**
	 * Each call queries the DAO. The result is true only when the stored display protection type
	 * is one of the listed codes, so type 1 (unprotected) is never supported.
	 */
	private boolean isProtectionTypeSupported(CreateConnectionInfo connInfo) {
		boolean isProtectionTypeSupported = false;
		// Display protection types for which protection removal is supported
		List<Integer> supportedProtectionType = new ArrayList<Integer>(
				Arrays.asList(6, 8, 11, 12, 14, 15, 16, 17, 19));
		int displayProtectionType = connectivityReterivalDao.getDisplayProtectionTypeByConnectionName(connInfo.getConnectionName());
		if (supportedProtectionType.contains(displayProtectionType)) {
			isProtectionTypeSupported = true;
		}
		return isProtectionTypeSupported;
	}
	
	/**
	 * Queries the DAO on every call; only the value 1 counts as unprotected.
	 */
	private boolean isUnProtectedConnection(CreateConnectionInfo connInfo) {
		boolean isUnProtectedConnection = false;
		int displayProtectionType = connectivityReterivalDao.getDisplayProtectionTypeByConnectionName(connInfo.getConnectionName());
		// Display protection type 1 denotes an unprotected connection
		if (displayProtectionType == 1) {
			isUnProtectedConnection = true;
		}
		return isUnProtectedConnection;
	}
	
	/**
	 * True only when the first switch operation exists and has a non-null operation type. Later
	 * list entries are ignored, and a null from map makes the Optional empty.
	 */
	private boolean isProtectionSwitchModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
	    return Optional.ofNullable(connectivityService.getConnectivityProtectionService())
	            .map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
	            .filter(list -> !list.isEmpty() && list.get(0) != null)
	            .map(list -> list.get(0).getOperationType())
	            .isPresent();
	}
	
	/**
	 * Same rule as isProtectionSwitchModified, but tests the switch direction control of the first
	 * entry.
	 */
	private boolean isProtectionDirectionModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
	    return Optional.ofNullable(connectivityService.getConnectivityProtectionService())
	            .map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
	            .filter(list -> !list.isEmpty() && list.get(0) != null)
	            .map(list -> list.get(0).getSwitchDirectionControl())
	            .isPresent();
	}
	
	private boolean isProtectionControlModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
	    return connectivityService.getProtectionControl() != null;
	}
	
	/**
	 * Null-safe, case-insensitive match of the string "true"; null, empty or any other value
	 * counts as not ASON-routed.
	 */
	private boolean isAsonRouted(CreateConnectionInfo connInfo) {
		return (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() 
				&& "true".equalsIgnoreCase(connInfo.getAsonRouted())); 
	}

}

package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.reqresp.models.TeLinkWrapper;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityServiceDetailsMapper;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.connectivity.utils.ConnectivityServiceValidator;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import java.util.HashMap;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Connectivity provisioning service implementation, including the modify-connectivity logic:
 * building ASON/SNC and constraint updates, deploying changes to the network, and checking
 * for multiple simultaneous modifications.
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
    RouteConstraintHandler constraintHandler;
    
    @Autowired
    StatefulRestTemplate omsRestTemplate;

    @Autowired
    NfmtServiceUtility nfmtServiceUtility;
    
    @Autowired
    DeployInfoBuilder deployInfoBuilder;
    
    @Autowired
    ConnectivityServiceValidator tapiValidator;
    
    @Autowired
    private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;
    
    @Autowired
    private ClogRestService clogRestService;
    
    @Autowired
    private TapiConnCacheService connCache;


	private boolean handleModify(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, TapiCommonLayerProtocolName layerProtocol, boolean isTransparent, boolean constraintRemap, String role, boolean isProtectionControlModified, boolean isFecModeModified, boolean isReroutePerformed, boolean isWaitToRevertModified) {
		String modifyOperation = null;
		TapiConnectivityConnectivitycontextConnectivityService modifyRequest = new TapiConnectivityConnectivitycontextConnectivityService();
		Map<String, String> modifyAttributes = new HashMap<>();
		NbiClogMessageWrapper clogMessageWrapper = null;

		this.nfmtServiceUtility.populateModifyPortDetails(connInfo, layerProtocol);
		
		if(logger.isDebugEnabled()) {
			logger.debug("serviceRate: {}, serviceContainerRate {}", connInfo.getServiceRate(), connInfo.getContainer());
		}

		Map<String, Map<String, String>> categoryMap = this.connectivityReterivalDao.getASONDetailByConnectionId(connInfo.getconnectionId());
		Map<String, String> connmap = new HashMap<>();
		String connectionCategory = null;
		// Keeps the key and value of the last entry iterated; the key is the connection category
		// as a numeric string, and the value holds the sbnConnParam attributes.
		for (Map.Entry<String, Map<String, String>> lSet : categoryMap.entrySet()) {
			connectionCategory = lSet.getKey();
			connmap = lSet.getValue();
		}
		connmap = categoryMap.get(connectionCategory);
		String sbnAsonProtection = connmap.get("sbnConnParam_ASONprotection");
		String asonTunnelType = connmap.get("sbnConnParam_ASONConnectionType");
		
		// SNCP settings apply when the stored ASON protection is set and not "None", or when the
		// request adds protection and any protection value is stored. For example, a stored "None"
		// with ADD_PROTECTION still enters this block and sets the protection type to SNCP.
		if((StringUtils.hasText(sbnAsonProtection) && !sbnAsonProtection.equalsIgnoreCase("None")) || (isProtectionControlModified && TapiConnectivityProtectionControl.ADD_PROTECTION.equals(connectivityService.getProtectionControl()) && StringUtils.hasText(sbnAsonProtection))){
			String openSncp = connmap.get("sbnConnParam_OpenSNCP");
			
			if(StringUtils.hasText(openSncp)) {
				connInfo.setOpenSNCP(openSncp);
			}
			if(isProtectionControlModified && TapiConnectivityProtectionControl.ADD_PROTECTION.equals(connectivityService.getProtectionControl())){
				connInfo.setProtectionType("SNCP");
			}
		}
		
		populateConnectionCategory(connInfo, connectionCategory, sbnAsonProtection);
		
		// Maps the stored tunnel type to ASON and MRN tunnel settings. The "NONE" check ignores
		// case but the other matches are case-sensitive, and any other value leaves both fields
		// untouched.
		if(StringUtils.hasText(asonTunnelType) && !asonTunnelType.equalsIgnoreCase("NONE")) {
			if(asonTunnelType.equals("UNTERM_TUNNEL")) {
				connInfo.setAsonTunnel("UNTERMINATED");
				connInfo.setMrnTunnel("true");
			} else if(asonTunnelType.equals("TERM_TUNNEL")) {
				connInfo.setAsonTunnel("TERMINATED");
				connInfo.setMrnTunnel("true");
			} else if(asonTunnelType.equals("OVERLAY")) {
				connInfo.setAsonTunnel("OVERLAY");
				connInfo.setMrnTunnel("false");
			}
		}
		
		// The request is built first, then the constraint updates are written into connInfo, and
		// validation runs on the result before any clog record is posted or any network call is
		// made.
		deployInfoBuilder.buildCreateServiceRequest(connectivityService, connInfo, layerProtocol, false);
		
		this.constraintHandler.updateConnectionConstraints(connInfo, connectivityService, false, role);
		this.constraintHandler.updateNodeConstraints(connInfo, connectivityService, role);
		this.constraintHandler.updateLinkConstraints(connInfo, connectivityService, false, role);
		this.constraintHandler.updateCoRouteInclusion(connInfo, connectivityService, false, isTransparent);
		this.constraintHandler.updateDiversityExclusion(connInfo, connectivityService, false, isTransparent);
		this.nfmtServiceUtility.updateAsonDetails(connectivityService, connInfo);

		tapiValidator.validateModifyService(connInfo, connectivityService);

		if(logger.isInfoEnabled())
			logger.info("buildCreateConnRequest, connInfo = {}", connInfo);

		String lResult = null;
		try {
            OtnConnectionRequest connectionrequest = new OtnConnectionRequest();
            // DSR without a constraint remap deploys as a service connection. DIGITAL_OTN,
            // PHOTONIC_MEDIA or any remap deploys as an infra connection.
            if(layerProtocol.equals(TapiCommonLayerProtocolName.DSR) && !constraintRemap) {
            	clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), connectivityService.toString(), RequestMethod.PUT,  connInfo.getConnectionName(), "Modify Connectivity Service");
            	if (null != clogMessageWrapper) {
					clogRestService.postStartOpMessage(clogMessageWrapper);
					// Later status updates pass this same key ("Modify Connectivity Service"
					// followed by the connection name) to invokeClogService, so the key text must
					// match everywhere it is built.
					connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
				}
            	
            	lResult = this.connService.createServiceConnection(omsRestTemplate, connInfo, connectionrequest, false, isProtectionControlModified, isFecModeModified, isWaitToRevertModified);
            } else if (layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN) || layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA) || constraintRemap) {
            	// Only a non-remap deploy copies the service rate into the trail rate; a remap
            	// keeps the trail rate already in connInfo.
            	if(!constraintRemap){
        			connInfo.setTrailRate(connInfo.getServiceRate());
        		}
            	clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), connectivityService.toString(), RequestMethod.PUT,  connInfo.getConnectionName(), "Modify Connectivity Service");
            	if (null != clogMessageWrapper) {
					clogRestService.postStartOpMessage(clogMessageWrapper);
					connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
				}
            	lResult = this.connService.createInfraConnection(omsRestTemplate, connInfo, connectionrequest, false);
            }

            // The connection service returns null on success and failure text otherwise.
            if(lResult != null) {
                if(logger.isInfoEnabled())
                    logger.info("ConnectivityService NFMT response failure, please check NFMT log: exception {}", lResult);
                
                invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, lResult);
                throw new NfmtErrorHandlerException("Modify ConnectivityService WSNOC response failure, please check WSNOC log: " + lResult);
            }

            if(logger.isInfoEnabled())
                logger.info("ConnectivityService modify deploy successful");

        } catch (Exception e) {
            if(logger.isInfoEnabled())
                logger.info("modifyConnectivityService NFMT failure, please check NFMT log: exception {}", e);
            
            invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, e.getMessage());
            throw new NfmtErrorHandlerException("modifyConnectivityService WSNOC failure, please check WSNOC log: exception "+ e.getMessage());
        }
		
		// Reaching this line means lResult is null, since non-null results throw.
		return lResult == null;
	}
	
	/**
	 * Marks the connection as ASON-routed with category "CP". For managed-plane categories this
	 * needs ASON protection set and not "NONE"; for other categories it applies unless the
	 * category is edge HO. A null category leaves connInfo unchanged, and a non-numeric category
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	private void populateConnectionCategory(CreateConnectionInfo connInfo, String connectionCategory, String sbnAsonProtection) {
		if (null != connectionCategory) {
			int transformedConnCategory = this.connectivityServiceDetailsMapper
					.getTransformedConnCategory(Integer.parseInt(connectionCategory));
			if (this.connectivityServiceDetailsMapper.isManagedPlaneConn(transformedConnCategory)) {
				if (StringUtils.hasText(sbnAsonProtection) && !sbnAsonProtection.equalsIgnoreCase("NONE")) {
					connInfo.setAsonRouted("true");
					connInfo.setCategory("CP");
				}
			} else {
				if (!connectivityServiceDetailsMapper.isEdgeHo(transformedConnCategory)) {
					connInfo.setAsonRouted("true");
					connInfo.setCategory("CP");
				}
			}
		}
	}
	
	/**
	 * Counts as modified only when computeLatency has non-whitespace text.
	 */
	private boolean isLatencyModified(String computeLatency) {
		return StringUtils.hasText(computeLatency);
	}
	
	/**
	 * Any wait-to-revert time that is present counts as a change, including zero.
	 */
	private boolean isWaitToRevertModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		return connectivityService.getResilienceConstraint() != null && connectivityService.getResilienceConstraint().getWaitToRevertTime() != null ;
	}
	
	/**
	 * True when any resiliency route constraint sets explicitRoute, whether true or false. A
	 * missing constraint or list gives false.
	 */
	private boolean isPathRestorationModified(TapiConnectivityConnectivitycontextConnectivityService modifyRequest) {
		
		if ((modifyRequest.getResilienceConstraint() == null || modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint() == null)) {
				return false;
	    }
	    
		for (TapiConnectivityResiliencyRouteConstraint rrc: modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint()) {
			if (rrc.getTopologyConstraint() != null && rrc.getTopologyConstraint().isExplicitRoute() != null
					&& (Boolean.TRUE.equals(rrc.getTopologyConstraint().isExplicitRoute()) || Boolean.FALSE.equals(rrc.getTopologyConstraint().isExplicitRoute()))) {
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns "ENABLED" or "DISABLED" for the first explicitRoute flag found, for example false
	 * gives "DISABLED", and "" when none is set.
	 */
	private String getExplicitRoute(TapiConnectivityConnectivitycontextConnectivityService modifyRequest) {
		
		if ((modifyRequest.getResilienceConstraint() == null || modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint() == null)) {
			return "";
	    }
	    
		for (TapiConnectivityResiliencyRouteConstraint rrc: modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint()) {
			if (rrc.getTopologyConstraint() != null && rrc.getTopologyConstraint().isExplicitRoute() != null) {
				if (Boolean.TRUE.equals(rrc.getTopologyConstraint().isExplicitRoute())) {
					return "ENABLED";
				} else if(Boolean.FALSE.equals(rrc.getTopologyConstraint().isExplicitRoute())) {
					return "DISABLED";
				}
			}
		}
		return "";
	}
	
	/**
	 * Either path-alarm parameter with non-whitespace text counts as a change.
	 */
	private boolean isPathAlarmParamsModified(String pathAlarmMoveMaxAttempt, String pathAlarmMoveHoldOffTime) {
		return StringUtils.hasText(pathAlarmMoveMaxAttempt) || StringUtils.hasText(pathAlarmMoveHoldOffTime);
	}
	
	
	
	/**
	 * With isAsonSncModified set, it returns without any call unless a restoration or reversion
	 * mode can be derived. Without it, the modify call goes ahead with both modes null, carrying
	 * only the path-alarm and backup-route values.
	 */
	private void buildModifyAsonSncRequest(TapiConnectivityConnectivitycontextConnectivityService connectivityService, long serviceConnId, int sdhConnId, String connectionName, boolean isAsonSncModified, boolean isPathRestorationModified, String pathAlarmMoveMaxAttempt, String pathAlarmMoveHoldOffTime, String pathrestoration, Map<Integer, TeLinkWrapper> backUpRouteMap) {
		String restorationType = null;
		String reversionMode  = null;
		
		if(isAsonSncModified) {
	        if (connectivityService.getResilienceConstraint() != null) {
	        	if(connectivityService.getResilienceConstraint().getResilienceType() != null && connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() != null) {
	        		// Matches on a substring of the enum name, so any protection type whose name
	        		// contains the restoration name takes this branch.
	        		if(connectivityService.getResilienceConstraint().getResilienceType().getProtectionType().name().contains(TapiTopologyProtectionType.DYNAMIC_RESTORATION.name())) {
	        			restorationType = "RestorationMode_onTheFly";
	        			
	        		} else if (connectivityService.getResilienceConstraint().getResilienceType().getProtectionType().name().contains(TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION.name())) {
	        			restorationType = "RestorationMode_preCalculated";
	        			
	        		} else if (connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() == TapiTopologyProtectionType.NO_PROTECTION ||
	        				   connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() == TapiTopologyProtectionType.NO_PROTECTION ||
	        				   connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() == TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION) {
	        			restorationType = "RestorationMode_noRestoration";
	        			
	        		}
	        	}

	        	if(connectivityService.getResilienceConstraint().getReversionMode() != null) {
	        		if(connectivityService.getResilienceConstraint().getReversionMode() == TapiConnectivityReversionMode.NON_REVERTIVE) {
	        			reversionMode = "ReversionMode_manual";
	        		} else if(connectivityService.getResilienceConstraint().getReversionMode() == TapiConnectivityReversionMode.REVERTIVE) {
	        			reversionMode = "ReversionMode_automatic";
	        		}
	        	}
	        }
	        
			// Nothing is logged or sent when the resilience constraint yields neither mode.
			if(restorationType == null && reversionMode == null) {
				return;
			}
		}

		if(restorationType != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Restoration mode being applied on connection:".concat(restorationType));
    	}
		
		if(reversionMode != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Reversion mode being applied on connection:".concat(reversionMode));
    	}
		
		if(pathAlarmMoveMaxAttempt != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Path alarm move max attempt being set for connection:".concat(pathAlarmMoveMaxAttempt));
		}
		
		if(pathAlarmMoveHoldOffTime != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Path alarm move hold off time being set for connection:".concat(pathAlarmMoveHoldOffTime));
		}
		
		// The restoration value is matched ignoring case. Values other than ENABLED or DISABLED
		// add no clog line but are still passed to modifyAsonSNC.
		if ((pathrestoration !=null) && StringUtils.hasText(pathrestoration) &&  isPathRestorationModified) {
			switch(pathrestoration.toUpperCase()) {
				case "ENABLED":
					invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "configureBackupRoute request submitted for connection");
					break;
				
				case "DISABLED":
					invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "clearBackupRoute request submitted for connection");
					break;
			}
			
		}
		
    	String response = this.connService.modifyAsonSNC(reversionMode, restorationType, sdhConnId, omsRestTemplate, connectionName, pathAlarmMoveMaxAttempt,pathAlarmMoveHoldOffTime,pathrestoration,backUpRouteMap, connectivityService);
    	logger.info("modifyAsonSNC, response = {}", response);

		// A non-null response is the failure text; on success the clog status is posted with a
		// null message.
		if(response != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Failed, response);
            throw new NfmtErrorHandlerException(response);
        }
	
	    invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Success, response);
    }


	/**
	 * Counts the kinds of change in one request and rejects more than one. ASON SNC and path-alarm
	 * changes share a single count, so changing both together is allowed, while changing, say, the
	 * name and the admin state gives 2 and throws.
	 */
	private void checkifMultipleModificationsPerformed(boolean isPmModified, boolean isNameModified, boolean isAsonSncModified, boolean isReroutePerformed, boolean isLatencyModified, boolean isPathAlarmsModified, boolean isProtectionSwitchModified, boolean isProtectionControlModified, boolean isRestorationControlModified, boolean isLifecycleStateModified, boolean isAdminStateModified, boolean isAlarmProfileModified, boolean isFecModeModified, boolean isWaitToRevertModified) throws RequestValidationException {
		int counter = 0;
		if(isPmModified) {
			counter = counter + 1;
		}
		if(isNameModified) {
			counter = counter + 1;
		}
		if(isLifecycleStateModified) {
			counter = counter + 1;
		}
		if(isAdminStateModified) {
			counter = counter + 1;
		}
		if(isAsonSncModified || isPathAlarmsModified) {
			counter = counter + 1;
		}
		if(isReroutePerformed) {
			counter = counter + 1;
		}
		if(isLatencyModified) {
			counter = counter + 1;
		}
		if(isProtectionSwitchModified) {
			counter = counter + 1;
		}
		if(isRestorationControlModified) {
			counter = counter + 1;
		}
		if(isProtectionControlModified) {
			counter = counter + 1;
		}
		if(isAlarmProfileModified) {
			counter = counter + 1;
		}
		if(isFecModeModified) {
			counter = counter + 1;
		}
		if(isWaitToRevertModified) {
			counter = counter + 1;
		}
		if(counter > 1) {
			throw new RequestValidationException("Multiple modifications are not supported in a single request.");
		}
	}
}

package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.belvevan.oms1350.ason.common.AsonResponse;
import com.belvevan.oms1350.ason.common.NprResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityRowMappers;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionControl;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Active when tapiVersion is Tapi251 or the property is not set.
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
	NfmtServiceUtility nfmtServiceUtility;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;

	@Autowired
	private ConnectivityRowMappers connectivityRowMappers;

	@Autowired
	private ClogRestService clogRestService;

	@Autowired
	private TapiConnCacheService connCache;

	/**
	 * Decides whether a request carries reroute-relevant constraints. Adding protection or a
	 * path-restoration change always gives false. Otherwise the name entries, then the topology
	 * constraints, then the connectivity constraints, then the routing constraint are checked,
	 * with the later ones only when the earlier are absent.
	 */
	private boolean isRerouteEnabled(final TapiConnectivityConnectivitycontextConnectivityService connectivityService) {

		if ((connectivityService.getProtectionControl() != null) && 
				(TapiConnectivityProtectionControl.ADD_PROTECTION.name().equals(connectivityService.getProtectionControl().name()))) {
			return false;
		}
		if(isPathRestorationModified(connectivityService))
			return false;

		if (connectivityService.getName() != null ){
			for (TapiCommonNameAndValue nameAndValue: connectivityService.getName()){
				String name = nameAndValue.getValueName();
				if (name.equalsIgnoreCase("SLICE_ID_CONSTRAINT") || name.equalsIgnoreCase("CONSTRAINT_MODE")){ //first check for name attr
					return true;
				}
			}
		}

		if (connectivityService.getTopologyConstraint()!= null ){
			for (TapiConnectivityConnectivityserviceTopologyConstraint topoConstraint : connectivityService.getTopologyConstraint()) {
				if (((topoConstraint.getIncludeLink() != null) && !topoConstraint.getIncludeLink().isEmpty()) || 
						((topoConstraint.getExcludeLink() != null) && !topoConstraint.getExcludeLink().isEmpty())) {
					return true;
				}
				if (((topoConstraint.getIncludeNode() != null) && !topoConstraint.getIncludeNode().isEmpty()) || 
						((topoConstraint.getExcludeNode() != null) && !topoConstraint.getExcludeNode().isEmpty())) {
					return true;
				}
			}	
		} else if (connectivityService.getConnectivityConstraint() != null){ // check only if topo is null
			if(((connectivityService.getConnectivityConstraint().getConnectionInclusion() != null )&& (!connectivityService.getConnectivityConstraint().getConnectionInclusion().isEmpty()))  || 
					((connectivityService.getConnectivityConstraint().getConnectionExclusion() != null) && ((!connectivityService.getConnectivityConstraint().getConnectionExclusion().isEmpty())))){
				return true;     
			} else if ((connectivityService.getConnectivityConstraint().getDiversityExclusion() != null && (!connectivityService.getConnectivityConstraint().getDiversityExclusion().isEmpty()))  ||
					connectivityService.getConnectivityConstraint().getCorouteInclusion() != null ){
				return true;     		
			}
		} else if (connectivityService.getRoutingConstraint() != null) { // RoutingConstraint is checked only if topology and connectivity constraints are null
			if (connectivityService.getRoutingConstraint().getRouteObjectiveFunction() != null || connectivityService.getRoutingConstraint().getMaxAllowedDelay() != null) {
				return true;
			}
		}
		return false; 
	}

	/**
	 * A null or -1 sdhConnid marks a service without control-plane details. True means a
	 * protection-type or reversion-mode change may go ahead on the control-plane path. False means
	 * it does not apply. Unsupported or redundant changes throw.
	 */
	private boolean areAsonParamsModifiedAndSupported(final TapiConnectivityConnectivitycontextConnectivityService modifyRequest,
			final long connectionId, final Integer sdhConnid, final TapiCommonLayerProtocolName layerProtocol, final boolean isPathRestorationModified) 
					throws RequestValidationException {

		// Reversion mode on a service without control-plane details is declined before any
		// protection-type check.
		if(modifyRequest.getResilienceConstraint()!=null && modifyRequest.getResilienceConstraint().getReversionMode()!=null && (sdhConnid==null || sdhConnid == -1)){
			return false;
		}

		if (modifyRequest.getResilienceConstraint() != null && ((modifyRequest.getResilienceConstraint().getResilienceType() != null 
				&& modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null) || 
				modifyRequest.getResilienceConstraint().getReversionMode() != null) && 
				modifyRequest.getPreconfiguredBackupRoute() == null && !isPathRestorationModified) {
			// Reversion mode without a control-plane id already returned false above, so this
			// branch only sees a protection-type-only change. DSR is then quietly declined, while
			// other layers are rejected.
			if (layerProtocol == TapiCommonLayerProtocolName.DSR && (sdhConnid == null || sdhConnid == -1)) {
				return false;
			}
			if (sdhConnid == null || sdhConnid == -1) {
				logger.error("areAsonParamsModifiedAndSupported, Restoration and Reversion mode modification is supported only on control plane connectivity services");
				throw new RequestValidationException("Protection type and Reversion mode modification is supported only on control plane connectivity services");
			}

			/* If the modify operation is already applied, then an exception should be thrown. */
			final String query = connectivityServiceQueryBuilder.getAsonSncDetailsQuery();
			final Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("CONNECTIONID", connectionId);

			// Spring's queryForObject throws unless exactly one row is returned for the connection
			// id.
			TapiConnectivityConnectivitycontextConnectivityService currentParameters = (TapiConnectivityConnectivitycontextConnectivityService)
					namedParameterJdbcTemplateForSmallQuery.queryForObject(query, parameters, connectivityRowMappers.
							getTapiConnectivityConnectivityServiceAsonSncDetailsRowMapper(TapiObjectDepthEnumType.DEPTH_DEFAULT));

			// A request repeating the current reversion mode is rejected rather than sent as a
			// no-op.
			if (modifyRequest.getResilienceConstraint().getReversionMode() != null && currentParameters != null && 
					currentParameters.getResilienceConstraint() != null && 
					modifyRequest.getResilienceConstraint().getReversionMode() == currentParameters.getResilienceConstraint().getReversionMode()) {
				logger.error("areAsonParamsModifiedAndSupported, Reversion mode being modified is already set on the connectivity service.");
				throw new RequestValidationException("Reversion mode being modified is already set on the " + 
						"connectivity service.");
			} else if (modifyRequest.getResilienceConstraint().getResilienceType() != null && currentParameters != null && 
					currentParameters.getResilienceConstraint() != null) {
				if (modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() == 
						currentParameters.getResilienceConstraint().getResilienceType().getProtectionType()){
					logger.error("areAsonParamsModifiedAndSupported, Protection type being modified is already " + 
							"set on the connectivity service.");
					throw new RequestValidationException("Protection type being modified is already set on the " + 
							"connectivity service.");
				}
				// An identical type already threw above, so this only matches when the current
				// type merely contains ONE_PLUS_ONE_PROTECTION. It must return before the endsWith
				// check below, which would otherwise reject the request.
				if (currentParameters.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						currentParameters.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION") &&
						(modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().equals("ONE_PLUS_ONE_PROTECTION"))) {
					return true;
				}
				if (modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION") &&
						(currentParameters.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						!currentParameters.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION"))) {
					logger.error("areAsonParamsModifiedAndSupported 1, Modification of protection type on managed plane is not supported");
					throw new RequestValidationException("Modification of protection type on managed plane is not supported");
				}
				if (currentParameters.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						currentParameters.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION") &&
						(modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						!modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION"))) {
					logger.error("areAsonParamsModifiedAndSupported 2, Modification of protection type on managed plane is not supported");
					throw new RequestValidationException("Modification of protection type on managed plane is not supported");
				}
			}
			// Also reached when the current parameters or their resilience constraint are absent.
			// Any requested type ending in ONE_PROTECTION is then rejected.
			if (modifyRequest.getResilienceConstraint().getResilienceType() != null &&
					modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
					modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().endsWith("ONE_PROTECTION")) {
				// Changing protection type is not supported
				logger.error("areAsonParamsModifiedAndSupported 3, Modification of protection type on managed plane is not supported");
				throw new RequestValidationException("Modification of protection type on managed plane is not supported");
			}
			return true;
		}
		return false;
	}

	/**
	 * True when either the 15-minute or the 24-hour period has both a value and monitoring ports.
	 * hasText also needs a character other than whitespace.
	 */
	private boolean isPMDataConfigured(final String pm15min, final String pm24hr, final String pm15monitoringports, 
			final String pm24hrmonitoringports) {
		return ((StringUtils.hasText(pm15min) && StringUtils.hasText(pm15monitoringports)) || 
				(StringUtils.hasText(pm24hr) && StringUtils.hasText(pm24hrmonitoringports)));
	}
	
	@Override
	public boolean deleteConnectivityServiceById(final String uuid){

		String lResult = null;	

		if (logger.isDebugEnabled()) {
			logger.debug("Layer: Service, class: ConnectivityProvServiceImpl, method: deleteConnectivityServiceById, inputParams: uuid:{}", uuid);
		}

		// Checked before any lookup. For example, 0a1b2c3d-0000-4abc-8def-0123456789AB matches,
		// since hex digits in either case are accepted in the 8-4-4-4-12 groups.
		if(!Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", uuid)){	
			if (logger.isDebugEnabled()) {
				logger.debug("deleteConnectivityServiceById UUID:{} invalid or missing or unsupported,", uuid);
			}
			throw new InvalidUuidException("Connectivity service deleteConnectivityService UUID: invalid " + uuid);        
		}

		long serviceConnId = nfmtServiceUtility.getConnectionIdFromServiceUUID(uuid);
		// Looked up before the -1 check because the connection name is part of every clog key on
		// both paths.
		Map<String, String> serviceDetails = connectivityReterivalDao.getServiceNameByConnectionId(serviceConnId);
		String connectionName = serviceDetails.get("connectionName");

		if (logger.isInfoEnabled()) {
			logger.info("deleteConnectivityServiceById, service connid = {}, service name {}", serviceConnId, connectionName);
		}

		// -1 means no NFMT connection was found for the UUID, so only the database entry is
		// removed. That path then reports success.
		if (serviceConnId != -1) {
			try {
				NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest() , "", RequestMethod.DELETE, connectionName, 
						"Delete Connectivity Service");
				if (clogMessageWrapper != null) {
					clogRestService.postStartOpMessage(clogMessageWrapper);
					// The same concatenated key is passed to invokeClogService for the success and
					// failure outcomes, so the strings must stay identical.
					connCache.put(("Delete Connectivity Service".concat(connectionName)), clogMessageWrapper);
				}
				if (logger.isInfoEnabled()) {
					logger.info("Calling NFMT Delete {}", connectionName);
				}
				Map<String, Object> controlPlaneMap = getDetailForControlPlane(serviceConnId);
				if ( null != controlPlaneMap ) {
					int connectionCategory = (Integer) controlPlaneMap.get("connectionCategory");
					String asonConnectionType = (String) controlPlaneMap.get("asonConnectionType");
					// Categories 14 and 15, and category 5 with a TERM_TUNNEL or UNTERM_TUNNEL
					// type, are not deleted through NFMT. They are refused while any server
					// relation exists; otherwise the NPA link is locked.
					if (connectionCategory == 15 || connectionCategory == 14 ||
							(connectionCategory == 5 && ("TERM_TUNNEL".equals(asonConnectionType) 
									|| "UNTERM_TUNNEL".equals(asonConnectionType)))) {
						int count = getDetailsForConserverrelation(String.valueOf(serviceConnId));
						if (count > 0) {
							// Caught by the generic handler below, which reports the failure and
							// rethrows with a WSNOC prefix.
							throw new NfmtErrorHandlerException("Delete order operation cannot be performed on Connection : "+connectionName+", because "
									+"there is path riding on this connection");
						} else {
							// Returns from inside the try, so the success clog below is skipped.
							// Failures thrown here are caught below and reported under the delete
							// clog key.
							return lockedNPALink(controlPlaneMap);
						}
					}
				} 
				// A null result means NFMT accepted the delete; any other value is the error text.
				lResult = connService.deleteServiceConnection(omsRestTemplate, serviceConnId, connectionName);
				if (logger.isInfoEnabled()) {
					logger.info("ConnectivityService delete deploy sent to NFMT");
				}
				
			} catch (Exception e) {
				if (logger.isInfoEnabled()) {
					logger.info("deleteConnectivityService NFMT failure, please check NFMT log: exception {}", e.getMessage());
				}
				invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Failed, e.getMessage());
				throw new NfmtErrorHandlerException(
						"Delete ConnectivityService WSNOC failure, please check WSNOC log: exception " + e.getMessage());
			}
		} else {
			removeDBEntry(uuid);
		}
		if (lResult == null ) {
			if (logger.isInfoEnabled()) {
				logger.info("ConnectivityService delete deploy successful");
			}
			invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Success, null);
		} else {
			if (logger.isInfoEnabled()){
				logger.info("ConnectivityService NFMT response failure, please check NFMT log: exception {}", lResult);
			}
			invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Failed, lResult );
			throw new NfmtErrorHandlerException(
					"Delete ConnectivityService WSNOC response failure, please check WSNOC log: " + lResult);
		}
		// Always true when reached, because a non-null result has already thrown.
		return lResult == null;
	}
	
	/**
	 * Locks the NPA link of a control-plane connection instead of deleting it through NFMT.
	 * Returns true only on an OK response; every failure is reported to the clog and rethrown.
	 */
	private boolean lockedNPALink(Map<String, Object> controlPlaneMap) {
		int lockedLinkId = (Integer) controlPlaneMap.get("lockedLinkId");
		String asonConnectionName = (String) controlPlaneMap.get("asonConnectionName");
		String errorMsg = null;
		try {
			if (logger.isInfoEnabled()){
				logger.info("NPA link loked result asonConnectionName {}: ", asonConnectionName);
			}
			NbiClogMessageWrapper clogMessageWrapperLockedLink = TapiClogService.submitStartClogRequest(getRequest(), "",
					RequestMethod.POST, asonConnectionName, "Admin State change - Lock Link" );
			if (clogMessageWrapperLockedLink != null ) {
				clogRestService.postStartOpMessage(clogMessageWrapperLockedLink);
				// Must match the key used in the failure report in the catch below.
				connCache.put(("Admin State change - Lock Link".concat(asonConnectionName)), clogMessageWrapperLockedLink);
			}
			NprResponse unlockResp = connService.lockNPALink(omsRestTemplate, lockedLinkId);
			if (logger.isInfoEnabled()) {
				logger.info("NPA link locked result {}: ", unlockResp);
			}
			if (!unlockResp.isOk()) {
				ObjectMapper mapper = new ObjectMapper();
				List<Object> nobject = unlockResp.getResponseList();
				List<AsonResponse> responseList = null;
				// The raw response list is converted through a JSON tree into typed AsonResponse
				// entries. Only the first entry's message tag is kept.
				JsonNode jsonNode = mapper.valueToTree(nobject);	
				responseList = mapper.convertValue(jsonNode, new TypeReference<List<AsonResponse>>() {});
				// An empty list or a missing tag leaves errorMsg null.
				if (!responseList.isEmpty() && null != responseList.get(0).getMessagetag()) {
					errorMsg = responseList.get(0).getMessagetag();
				}
				throw new NfmtErrorHandlerException("NPA locked link get failed, "+errorMsg);
			} else {
				return true;
			}
		} catch (Exception e) {
			// errorMsg stays null when the failure happens before a response is parsed.
			invokeClogService("Admin State change - Lock Link".concat(asonConnectionName), RequestStatus.Failed, errorMsg);
			throw new NfmtErrorHandlerException("NPA locked link get failed due to "+errorMsg);
		}

	}

}

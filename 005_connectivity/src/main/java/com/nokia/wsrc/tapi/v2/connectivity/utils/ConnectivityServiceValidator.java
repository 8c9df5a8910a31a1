/*
 * Validates connectivity service create and modify requests before they reach the host, and
 * decides the layer the service is provisioned in. validate dispatches on isCreate. The create
 * path checks uniqueness, the layer and qualifier, the end point count and that each service
 * interface point is mapped, and it may switch DIGITAL_OTN to DSR. The modify path takes the layer
 * from the body or from the stored service, and copies the stored service's ports, protection and
 * connection type into connInfo. The only state it writes is the CreateConnectionInfo the caller
 * passes in.
 */
package com.nokia.wsrc.tapi.v2.connectivity.utils;

import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestObjectAlreadyExistsException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonCardUtils;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.NfmtReterivalDao;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Checks connectivity service requests (create body, modify body, uuids) before anything is sent
 * to the host, and works out the layer the service is provisioned in. Invalid input ends in
 * RequestValidationException (400), an unknown service in InvalidUuidException (404) and a create
 * over an existing service in RequestObjectAlreadyExistsException (409).
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceValidator {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceValidator.class);

	/**
	 * Uses matches(), so the whole string must be in the 8-4-4-4-12 hex form. Either letter case
	 * is accepted, but braces or surrounding spaces are not.
	 */
	private static final Pattern UUID_PATTERN = Pattern
			.compile("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}");

	/**
	 * Bounds on the end point count. Create needs 2 to 4 end points, while modify only enforces
	 * the upper bound.
	 */
	private static final int MIN_END_POINTS = 2;
	private static final int MAX_END_POINTS = 4;

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
	@Autowired
	private NfmtServiceUtility nfmtServiceUtility;
	@Autowired
	private NfmtReterivalDao nfmtReterivalDao;
	@Autowired
	private ConnectivityReterivalDao connectivityReterivalDao;
	@Autowired
	private TapiCommonCardUtils tapiCommonCardUtils;

	/**
	 * A create body must hold a connectivity context with at least one connectivity service.
	 */
	public boolean isValidConnectivityContextPayload(TapiConnectivityContextConnectivityContextWrapper bodyParam) {
		// Only the first service is checked for null; later entries in the list are not inspected
		// here.
		if (bodyParam == null || bodyParam.getTapiConnectivityconnectivityContext() == null
				|| bodyParam.getTapiConnectivityconnectivityContext().getConnectivityService() == null
				|| bodyParam.getTapiConnectivityconnectivityContext().getConnectivityService().isEmpty()
				|| bodyParam.getTapiConnectivityconnectivityContext().getConnectivityService().get(0) == null) {
			logger.debug("Connectivity context payload without connectivity service: {}", bodyParam);
			return false;
		}
		return true;
	}

	/**
	 * The uuid a new service is created under: the one in the body, or a new one when the body has
	 * none.
	 */
	public String validateUuid(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// A whitespace-only uuid counts as absent and is replaced. A given uuid is returned
		// without the format check the modify path applies.
		if (StringUtils.hasText(connectivityService.getUuid())) {
			return connectivityService.getUuid();
		}
		// The generated uuid is not written back into connectivityService, so callers must use the
		// returned value.
		String uuid = UUID.randomUUID().toString();
		logger.debug("Connectivity service without uuid, assigned uuid: {}", uuid);
		return uuid;
	}

	/**
	 * The path uuid of a modify must be well formed and name an existing service; a body uuid, if
	 * given, must be the same.
	 */
	public void validateCSPutUuid(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// A malformed uuid fails with 400 before the body or the mapper is consulted.
		if (uuid == null || !UUID_PATTERN.matcher(uuid).matches()) {
			throw new RequestValidationException("Connectivity service UUID invalid or missing : " + uuid);
		}
		if (connectivityService == null) {
			throw new RequestValidationException("Connectivity service missing in the request body");
		}
		// A body without a uuid is accepted; only a differing uuid is rejected.
		if (connectivityService.getUuid() != null && !uuid.equals(connectivityService.getUuid())) {
			throw new RequestValidationException("Connectivity service UUID provided in request and body is not matching, uuid in request : "
					+ uuid + ", body uuid: " + connectivityService.getUuid());
		}
		// Only a well-formed uuid that agrees with the body reaches the mapper, and an unmapped
		// one gives 404 rather than 400.
		if (!tapiUuidFdnMapperDaoImpl.isUuidExist(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE)) {
			throw new InvalidUuidException("Invalid uuid : " + uuid);
		}
	}

	/**
	 * Validates a create (isCreate) or modify request and returns the layer the service is
	 * provisioned in. On create that is the requested layer, or DSR for a DIGITAL_OTN request
	 * whose end points are transparent client ports. On modify it is the requested layer, or the
	 * stored one when the request names none; connInfo then gets the ports, protection and
	 * connection type of the stored service.
	 */
	public TapiCommonLayerProtocolName validate(String uuid,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, boolean isCreate,
			CreateConnectionInfo connInfo, long serviceConnId) {
		// serviceConnId is ignored on create. uuid is ignored on modify, which reports the body
		// uuid instead.
		if (isCreate) {
			return validateCreate(uuid, connectivityService, connInfo);
		}
		return validateModify(connectivityService, connInfo, serviceConnId);
	}

	/**
	 * The request built for a modify must still name its service and at most four end points.
	 */
	public void validateModifyService(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		if (!StringUtils.hasText(connInfo.getConnectionName())) {
			throw new RequestValidationException("Connectivity service name not found for modification of "
					+ connectivityService.getUuid());
		}
		// Only the upper bound applies here, so a modify with fewer than two end points passes
		// this check.
		if (connInfo.getEndpointNum() > MAX_END_POINTS) {
			throw new RequestValidationException("Connectivity service supports at most " + MAX_END_POINTS
					+ " end points, requested: " + connInfo.getEndpointNum());
		}
	}

	private TapiCommonLayerProtocolName validateCreate(String uuid,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {
		// The existence check comes first, so a create over an existing uuid gives 409 even when
		// the rest of the body is invalid.
		if (tapiUuidFdnMapperDaoImpl.isUuidExist(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE)) {
			throw new RequestObjectAlreadyExistsException("Connectivity service already exists : " + uuid);
		}
		TapiCommonLayerProtocolName layerProtocol = connectivityService.getLayerProtocolName();
		if (layerProtocol == null) {
			throw new RequestValidationException("Connectivity service layer-protocol-name is mandatory");
		}
		String layerProtocolQualifier = connectivityService.layerProtocolQualifierNameGet();
		if (!StringUtils.hasText(layerProtocolQualifier)) {
			throw new RequestValidationException("Connectivity service layer-protocol-qualifier is mandatory");
		}
		// validateLPQ runs only after both the layer and the qualifier are known to be present.
		nfmtServiceUtility.validateLPQ(layerProtocol, layerProtocolQualifier, "Connectivity service");

		// A null entry in the end point list is still rejected, by the loop below, as a missing
		// service interface point.
		int numberOfEndPoints = NfmtServiceUtility.getActualNumberOfCSEP(connectivityService);
		if (numberOfEndPoints < MIN_END_POINTS || numberOfEndPoints > MAX_END_POINTS) {
			throw new RequestValidationException("Connectivity service needs " + MIN_END_POINTS + " to "
					+ MAX_END_POINTS + " end points, received: " + numberOfEndPoints);
		}
		// Every end point must name a mapped service interface point. getEndPointServiceLayer
		// relies on this, since it reads the FDN of the same uuid without a null check.
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint()) {
			String sipUuid = (endPoint == null || endPoint.getServiceInterfacePoint() == null) ? null
					: endPoint.getServiceInterfacePoint().getServiceInterfacePointUuid();
			if (sipUuid == null) {
				throw new RequestValidationException("Connectivity service end-point service-interface-point is mandatory");
			}
			if (!tapiUuidFdnMapperDaoImpl.isUuidExist(sipUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT)) {
				throw new RequestValidationException("Connectivity service end-point service-interface-point not found : " + sipUuid);
			}
		}
		// Protection is stored as the string "true" or "false". For example, NO_PROTECTION or
		// DYNAMIC_RESTORATION gives "false".
		connInfo.setProtectedService(isProtectionRequested(connectivityService) ? "true" : "false");

		// The first end point whose port resolves to DSR switches the whole service to DSR, and
		// the end points after it are not examined. If none resolves to DSR, the requested layer
		// stands.
		if (TapiCommonLayerProtocolName.DIGITAL_OTN.equals(layerProtocol)) {
			for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint()) {
				TapiCommonLayerProtocolName endPointLayer = getEndPointServiceLayer(endPoint, connectivityService, connInfo);
				if (TapiCommonLayerProtocolName.DSR.equals(endPointLayer)) {
					logger.info("Transparent connectivity service {}: provisioned as DSR", uuid);
					return TapiCommonLayerProtocolName.DSR;
				}
			}
		}
		return layerProtocol;
	}

	private TapiCommonLayerProtocolName validateModify(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo,
			long serviceConnId) {
		// An id of zero or less means the stored service was not found. It gives 404 with the body
		// uuid, which may be null.
		if (serviceConnId <= 0) {
			throw new InvalidUuidException("Connectivity service not found : " + connectivityService.getUuid());
		}
		// A request without a layer falls back to the stored service's layer read from the
		// database.
		TapiCommonLayerProtocolName layerProtocol = connectivityService.getLayerProtocolName() != null
				? connectivityService.getLayerProtocolName()
				: nfmtServiceUtility.getServiceLayerFromDBQuery(serviceConnId);
		String layerProtocolQualifier = connectivityService.layerProtocolQualifierNameGet();
		// The qualifier is checked only when the request itself names a layer, so a stored layer
		// is never checked against a requested qualifier.
		if (connectivityService.getLayerProtocolName() != null && StringUtils.hasText(layerProtocolQualifier)) {
			nfmtServiceUtility.validateLPQ(layerProtocol, layerProtocolQualifier, "Connectivity service");
		}
		// Unlike create, modify does not check the service interface points here.
		if (NfmtServiceUtility.getActualNumberOfCSEP(connectivityService) > MAX_END_POINTS) {
			throw new RequestValidationException("Connectivity service supports at most " + MAX_END_POINTS + " end points");
		}

		// The ports of the stored service: the first component gives from/to, a second one
		// from2/to2.
		Map<String, String> ports = nfmtReterivalDao.getAssociatedPortsFromConnection((int) serviceConnId);
		// portId turns a missing key or a null map into "", so a single-component service gets ""
		// for both second ports.
		connInfo.setFromPortId(portId(ports, "srctpid"));
		connInfo.setToPortId(portId(ports, "sinktpid"));
		connInfo.setFromPortId2(portId(ports, "srctpid2"));
		connInfo.setToPortId2(portId(ports, "sinktpid2"));
		// Names are looked up after the ids are set because portName reads them back from
		// connInfo. An empty id gives an empty name without a query.
		connInfo.setFromPortName(portName(connInfo.getFromPortId()));
		connInfo.setToPortName(portName(connInfo.getToPortId()));
		connInfo.setFromPortName2(portName(connInfo.getFromPortId2()));
		connInfo.setToPortName2(portName(connInfo.getToPortId2()));

		// Display protection type 1 is an unprotected connection; -1 means none was found.
		int displayProtectionType = connectivityReterivalDao
				.getDisplayProtectionTypeByConnectionName(connInfo.getConnectionName());
		// Any value above 1 counts as protected, while both 1 and the not-found value -1 give
		// "false".
		connInfo.setProtectedService(displayProtectionType > 1 ? "true" : "false");
		// An infrastructure service is sent as a trail, and any other service as a path.
		connInfo.setConnectionType(nfmtReterivalDao.isConnectvityServiceInfra(serviceConnId) ? "trail" : "path");

		// Only a bandwidth resize sets the ODU flex rate.
		if (NfmtServiceUtility.isBandwidthResizing(connectivityService, layerProtocol)) {
			connInfo.setOduFlexResizing(String.valueOf(getRequestedOduRate(connectivityService)));
		}
		return layerProtocol;
	}

	/**
	 * Protection is requested by a resilience constraint whose protection type is a real
	 * protection (not none and not restoration only).
	 */
	private boolean isProtectionRequested(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// A missing resilience constraint or resilience type means unprotected.
		if (connectivityService.getResilienceConstraint() == null
				|| connectivityService.getResilienceConstraint().getResilienceType() == null) {
			return false;
		}
		TapiTopologyProtectionType protectionType = connectivityService.getResilienceConstraint().getResilienceType()
				.getProtectionType();
		// A null protection type also counts as unprotected.
		return protectionType != null && protectionType != TapiTopologyProtectionType.NO_PROTECTION
				&& protectionType != TapiTopologyProtectionType.DYNAMIC_RESTORATION
				&& protectionType != TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
	}

	private TapiCommonLayerProtocolName getEndPointServiceLayer(TapiConnectivityConnectivityServiceEndPoint endPoint,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {
		// The earlier loop in validateCreate ensures this end point and its service interface
		// point are present.
		String sipUuid = endPoint.getServiceInterfacePoint().getServiceInterfacePointUuid();
		String sipFdn = tapiUuidFdnMapperDaoImpl.getFdn(sipUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
		String identifier = tapiUuidFdnMapperDaoImpl.getObjectIdentifier(sipUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
		// getServiceLayerFromEndpoint reads the port from the sixth FDN field.
		if (sipFdn.split(":").length < 6) {
			// With fewer than six colon-separated fields, for example five, the port field is
			// absent and the requested layer is kept.
			return connectivityService.getLayerProtocolName();
		}
		String ptpId = tapiCommonCardUtils.getPtpIdFromIdentifier(identifier);
		String portRate = nfmtServiceUtility.getPortRate(endPoint, true, ptpId, connInfo, sipFdn,
				connectivityService.getLayerProtocolName(), connectivityService.layerProtocolQualifierNameGet());
		// Without a port rate, the requested layer is kept rather than derived.
		if (portRate == null) {
			return connectivityService.getLayerProtocolName();
		}
		return nfmtServiceUtility.getServiceLayerFromEndpoint(sipFdn, connectivityService.getLayerProtocolName(),
				portRate, identifier);
	}

	private Integer getRequestedOduRate(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Walks the end points and their layer constraints in order and returns the first ODU rate
		// found, or null if none carries one.
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint()) {
			if (endPoint.getLayerProtocolConstraint() == null) {
				continue;
			}
			for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint.getLayerProtocolConstraint()) {
				TapiDigitalOtnOduConnectivityServiceEndPointSpec oduSpec = lpc.getOduConnectivityServiceEndPointSpec();
				if (oduSpec != null && oduSpec.getOduCsepCommonPac() != null
						&& oduSpec.getOduCsepCommonPac().getOduRate() != null) {
					return oduSpec.getOduCsepCommonPac().getOduRate();
				}
			}
		}
		return null;
	}

	/**
	 * Never returns null, so the connInfo port setters always receive a string.
	 */
	private String portId(Map<String, String> ports, String key) {
		String value = ports == null ? null : ports.get(key);
		return value == null ? "" : value;
	}

	private String portName(String portId) {
		if (!StringUtils.hasText(portId)) {
			return "";
		}
		// A non-empty id must be numeric, or Integer.valueOf throws NumberFormatException. A port
		// without a name gives "".
		String name = nfmtReterivalDao.getPortNameFromTpid(Integer.valueOf(portId));
		return name == null ? "" : name;
	}
}

/*
 * Turns a TAPI connectivity-service request into the fields of a CreateConnectionInfo, which later
 * selects a provisioning template and describes each end of the connection.
 * buildCreateServiceRequest first sorts the endpoints into up to four roles (aPort, zPort, aPort2,
 * zPort2) according to the endpoint count, and rejects endpoints that share a service interface
 * point. It then resolves each role to an FDN and identifier through the uuid mapper DAO, copies
 * the name/value options and constraints into connCrInfo, and asks NfmtServiceUtility for per-port
 * details. processOtsiAndMcConfig, updateCentralFreqAndGrid and convertChannelWidth derive the
 * frequency and width settings, checkSSTEPSupport picks the template style, and the method fails
 * if no template matches. Everything is written into the one connCrInfo object, and later checks
 * read flags that earlier steps set, so the order of the steps matters.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonCardUtils;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtPortInfo;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCommonPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationRouteObjectiveFunction;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationValueOrPriority;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaCentralFrequency;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcFrequencyConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcSpectrumConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiCommonPreferredProtectionType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * Spring registers this bean as "deployInfoBuilder" only when the tapiVersion property is Tapi251
 * or is not set at all.
 */
@Service("deployInfoBuilder")
@ConditionalOnProperty(
        name = "tapiVersion",
        havingValue = "Tapi251",
        matchIfMissing = true)
public class DeployInfoBuilder
{
	/**
	 * Logger
	 */
	private static final Logger logger = LoggerFactory.getLogger (DeployInfoBuilder.class);

	/**
	 * Resolves a service interface point uuid to its FDN, to its object identifier, or to the
	 * whole mapper record used on the ZR path.
	 */
	@Qualifier ("tapiUuidFdnMapperDaoImpl")
	@Autowired
	TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Autowired
	TapiCommonCardUtils tapiCommonCardUtils;

	@Autowired
	NfmtServiceUtility nfmtServiceUtility;

	@Autowired
	private I_CommonRetrievalDao commonretrivalDao;

	/**
	 * Divided by an integer frequency value in convertCWDMCentralFrequency; the rounded quotient
	 * is matched against allowedCWDMnm.
	 */
	private final double light_speed = 299792458000.0;
	/**
	 * updateCentralFreqAndGrid parses a stored central-frequency string as a float, and any value
	 * below this sets the L-band flag to "true".
	 */
	private final int c_band_boundary = 9130;
	/**
	 * Largest absolute difference allowed between the input and light_speed divided by the matched
	 * list entry; a difference of this size or more rejects the CWDM match.
	 */
	private final int smallest_granularity =  1250;
	/**
	 * These eight values are the only results convertCWDMCentralFrequency can return. The list is
	 * static and mutable, so it is shared by all instances.
	 */
	static List<Integer> allowedCWDMnm = new ArrayList<> (Arrays.asList(1471, 1491, 1511, 1531, 1551, 1571, 1591, 1611));

	/**
	 * Builds the Create Service Request
	 * @param connectivityService - Connectivity Service Class
	 * @param connCrInfo - CreateConnectionInfo
	 * @param layerProtocol - TAPI Layer Protocol Name
	 * @param isCreate - create or modify service
	 * @throws NfmtErrorHandlerException
	 */
	public void buildCreateServiceRequest(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			CreateConnectionInfo connCrInfo,
			TapiCommonLayerProtocolName layerProtocol,
			boolean isCreate) throws NfmtErrorHandlerException{

		// aPort/zPort hold the first pair of endpoints and aPort2/zPort2 the second pair. Which
		// slot an endpoint lands in depends on numberofCsep and, for three or four endpoints, on
		// protection roles and peer references.
		TapiConnectivityConnectivityServiceEndPoint aPort = null;
		TapiConnectivityConnectivityServiceEndPoint zPort = null;
		TapiConnectivityConnectivityServiceEndPoint aPort2 = null;
		TapiConnectivityConnectivityServiceEndPoint zPort2 = null;
		// The service's layer protocol name must be non-null, because equals is called on it.
		boolean isDsr = connectivityService.getLayerProtocolName().equals(TapiCommonLayerProtocolName.DSR);
		// Every branch below keys on this computed count, not on the size of the endpoint list, so
		// the two can differ.
		int numberofCsep = NfmtServiceUtility.getActualNumberOfCSEP (connectivityService);
		String connectivityServiceValue = connectivityService.toString ();
		logger.info("Inside buildCreateServiceRequest... ConnectionName:{}, isCreate: {}, numberofCsep: {}, CS:{}", connCrInfo.getConnectionName(), isCreate, numberofCsep, connectivityServiceValue);
		if (connectivityService.getEndPoint() != null) {
			for (TapiConnectivityConnectivityServiceEndPoint anEnpoint : connectivityService.getEndPoint()) {
				boolean isOdu = false;
				// When a DSR service is modified, an endpoint with no layer protocol of its own
				// but with a DIGITAL_OTN constraint is skipped completely and takes no slot. Each
				// constraint's layer protocol name must be non-null for this scan.
				if (isDsr && !isCreate && anEnpoint.getLayerProtocolName() == null) {

					List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> lLayerProtocolConstraintList = anEnpoint.getLayerProtocolConstraint ();
					if (null != lLayerProtocolConstraintList && !lLayerProtocolConstraintList.isEmpty ()) {

						for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : lLayerProtocolConstraintList) {

							if (lpc.getLayerProtocolName ().equals (TapiCommonLayerProtocolName.DIGITAL_OTN)) {
								isOdu = true;
								break;
							}
						}
					}
					if (isOdu) {
						continue;
					}
				}
				// Two endpoints: the first becomes aPort, and each later one overwrites zPort. As
				// soon as both are set, a shared service interface point uuid rejects the request.
				if (numberofCsep == 2) {
					if (aPort == null) {
						aPort = anEnpoint;
					} else {
						zPort = anEnpoint;
					}

					if (aPort != null && zPort != null) {
						if ((compareWith2Endpoint(aPort, zPort))) {
							if (logger.isDebugEnabled()) {
								logger.debug("2 Endpoint must be different");
							}
							throw new RequestValidationException("Connectivity service 2 Endpoint must be different");
						}
					}
				} else if (numberofCsep == 3) {
					TapiConnectivityProtectionRole proRole = anEnpoint.getProtectionRole();

					if (proRole != null && (proRole.equals(TapiConnectivityProtectionRole.WORK) || proRole.equals(TapiConnectivityProtectionRole.PROTECT))) {
						if (zPort == null && proRole.equals(TapiConnectivityProtectionRole.WORK)) {
							zPort = anEnpoint;
						} else {
							zPort2 = anEnpoint;
						}
					} else { // unassigned case
						aPort = anEnpoint;
					}

					if (aPort != null && zPort != null && zPort2 != null) {
						if ((compareWith2Endpoint(aPort, zPort)) || (compareWith2Endpoint(zPort, zPort2)) || (compareWith2Endpoint(aPort, zPort2))) {
							if (logger.isDebugEnabled()) {
								logger.debug("3 Endpoint must be different");
							}
							throw new RequestValidationException("Connectivity service 3 Endpoint must be different");
						}
					}
				} else if (numberofCsep == 4) {

					if (aPort == null) {
						aPort = anEnpoint;
					} else {
						String peerCSEP = "";
						if (anEnpoint.getProtectingConnectivityServiceEndPoint() != null) {
							peerCSEP = anEnpoint.getProtectingConnectivityServiceEndPoint().getConnectivityServiceEndPointLocalId();
							if (aPort.getLocalId().equals(peerCSEP)) {
								aPort2 = anEnpoint;
							} else if (zPort == null) {
								zPort = anEnpoint;
							} else if (zPort != null && zPort.getLocalId().equals(peerCSEP)) {
								zPort2 = anEnpoint;
							}
						} else if (anEnpoint.getPeerFwdConnectivityServiceEndPoint() != null) {
							peerCSEP = anEnpoint.getPeerFwdConnectivityServiceEndPoint().getConnectivityServiceEndPointLocalId();
							if (aPort.getLocalId().equals(peerCSEP) && !aPort.getDirection().equals(anEnpoint.getDirection())) {
								zPort = anEnpoint;
							} else if (aPort2 == null) {
								aPort2 = anEnpoint;
							} else if ((aPort2 != null) && aPort2.getLocalId().equals(peerCSEP)) {
								zPort2 = anEnpoint;
							}
						}
					}
				}else if (numberofCsep == 1) {
					// Single endpoint: used only on modify. The first endpoint fills zPort2 and
					// raises the stored endpoint count by one (for example 2 becomes 3), and a
					// second endpoint fills aPort2.
					if(!isCreate) {
						if (zPort2 == null) {
							zPort2 = anEnpoint;
							int numOfEndPoint = connCrInfo.getEndpointNum();
							numOfEndPoint = numOfEndPoint+1;
							connCrInfo.setEndpointNum(numOfEndPoint);
							logger.debug("numberOfCsep is 1 and zPort2 is set to :{}", zPort2);
						} else if (aPort2 == null) {
							aPort2 = anEnpoint;
						}
					}
				}
			}
			// After the loop, a four-endpoint service must have all four slots set. Shared service
			// interface points are rejected only for a protected service, so an unprotected one
			// may reuse them.
			if (numberofCsep == 4) {
				if (aPort == null || zPort == null || aPort2 == null || zPort2 == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("4 Endpoint service, at least one endpoint is null");
					}
					throw new RequestValidationException("Connectivity service 4 Endpoint service, at least one endpoint is null");
				}
				if ((compareWith2Endpoint(aPort, zPort)) || (compareWith2Endpoint(aPort, aPort2)) || (compareWith2Endpoint(aPort2, zPort)) || (compareWith2Endpoint(aPort, zPort2)) || (compareWith2Endpoint(aPort2, zPort2)) || (compareWith2Endpoint(zPort2, zPort))) {
					if (connCrInfo.getProtectedService().equalsIgnoreCase("true")) {
						if (logger.isDebugEnabled()) {
							logger.debug("4 Endpoint must be different");
						}
						throw new RequestValidationException("Connectivity service protected service the 4 Endpoint must be different");
					} //unprotected service for create
				}
				TapiConnectivityConnectivityServiceEndPoint lTemp = null;
				// Protected service: the slots are reordered so that an endpoint whose role is
				// PROTECT sits in the second slot of its pair, by swapping aPort with aPort2 or
				// zPort with zPort2.
				if (connCrInfo.getProtectedService().equalsIgnoreCase("true")) {

					if ((aPort != null) && (null != aPort.getProtectionRole()) && (aPort.getProtectionRole().equals(TapiConnectivityProtectionRole.PROTECT))) {
						lTemp = aPort;
						aPort = aPort2;
						aPort2 = lTemp;
					}

					if ((zPort != null) && (null != zPort.getProtectionRole()) && (zPort.getProtectionRole().equals(TapiConnectivityProtectionRole.PROTECT))) {
						lTemp = zPort;
						zPort = zPort2;
						zPort2 = lTemp;
					}
				} else if (isCreate) {
					if ((aPort != null) && (null != aPort.getDirection()) && (aPort.getDirection().equals(TapiCommonDirection.SOURCE))) {
						lTemp = aPort;
						aPort = zPort;
						zPort = lTemp;
						connCrInfo.setFromPortDirection(TapiCommonDirection.SINK.toString());
						connCrInfo.setToPortDirection(TapiCommonDirection.SOURCE.toString());
					} else {
						connCrInfo.setFromPortDirection(TapiCommonDirection.SINK.toString());
						connCrInfo.setToPortDirection(TapiCommonDirection.SOURCE.toString());
					}

					if ((aPort2 != null) && (null != aPort2.getDirection()) && (aPort2.getDirection().equals(TapiCommonDirection.SOURCE))) {
						lTemp = aPort2;
						aPort2 = zPort2;
						zPort2 = lTemp;
					}
				}
			}else if (numberofCsep == 3) {
				// A three-endpoint service needs aPort, zPort and zPort2 all assigned; aPort2
				// plays no part in this case.
				if (aPort == null || zPort == null || zPort2 == null) {
					if (logger.isDebugEnabled()) {
						logger.debug("3 Endpoint service, at least one endpoint is null");
					}
					throw new RequestValidationException("Connectivity service 3 Endpoint service, at least one endpoint is null");
				}
			}
		}

		String aPortSIP = null;
		String zPortSIP = null;
		String aPort2SIP = null;
		String zPort2SIP = null;

		String aPortIdentifier = null;
		String zPortIdentifier = null;
		String a2PortIdentifier = null;
		String z2PortIdentifier = null;

		String fromPort1PluggableModule = null;
		String fromPort1PluggableSubType = null;
		String toPort1PluggableModule = null;
		String toPort1PluggableSubType = null;

		// Filled only on the ZR path. Their identifier later replaces the PTP id that would
		// otherwise be parsed from the object identifier.
		TapiServiceInterfacePointUuidFdnMapper zrAPort = null;
		TapiServiceInterfacePointUuidFdnMapper zrZPort = null;
		if (numberofCsep >= 1) {
			if (aPort != null) {
				// When ConnectivityProvServiceImpl.ZRServiceName holds a non-null value, the full
				// mapper record is fetched once and its FDN is used, leaving aPortIdentifier null.
				// Otherwise the FDN and the identifier come from two separate lookups.
				if(Objects.nonNull(ConnectivityProvServiceImpl.ZRServiceName.get())){
					zrAPort = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("uuid", aPort.getServiceInterfacePoint().getServiceInterfacePointUuid(), ElementTypeEnum.SERVICE_INTERFACE_POINT);
					aPortSIP = zrAPort.getFdn();
				}else{
					aPortSIP = tapiUuidFdnMapperDaoImpl.getFdn(aPort.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
					aPortIdentifier = tapiUuidFdnMapperDaoImpl.getObjectIdentifier(aPort.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
				}
				// Only the first pair carries pluggable module and subtype into connCrInfo.
				if(aPort.getPluggable() != null) {
					fromPort1PluggableModule = aPort.getPluggable().getPluggableModule();
					fromPort1PluggableSubType = aPort.getPluggable().getPluggableSubtype();
				}
			}

			if (zPort != null) {
				if(Objects.nonNull(ConnectivityProvServiceImpl.ZRServiceName.get())){
					zrZPort = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("uuid", zPort.getServiceInterfacePoint().getServiceInterfacePointUuid(), ElementTypeEnum.SERVICE_INTERFACE_POINT);
					zPortSIP = zrZPort.getFdn();
				}else{
					zPortSIP = tapiUuidFdnMapperDaoImpl.getFdn(zPort.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
					zPortIdentifier = tapiUuidFdnMapperDaoImpl.getObjectIdentifier(zPort.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
				}

				if(zPort.getPluggable() != null) {
					toPort1PluggableModule = zPort.getPluggable().getPluggableModule();
					toPort1PluggableSubType = zPort.getPluggable().getPluggableSubtype();
				}
			}
			// The second pair always uses the two plain lookups, even when the ZR path is active.
			if (aPort2 != null) {
				aPort2SIP = tapiUuidFdnMapperDaoImpl.getFdn(aPort2.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
				a2PortIdentifier = tapiUuidFdnMapperDaoImpl.getObjectIdentifier(aPort2.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
			}
			if (zPort2 != null) {
				zPort2SIP = tapiUuidFdnMapperDaoImpl.getFdn(zPort2.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
				z2PortIdentifier = tapiUuidFdnMapperDaoImpl.getObjectIdentifier(zPort2.getServiceInterfacePoint().getServiceInterfacePointUuid(),ElementTypeEnum.SERVICE_INTERFACE_POINT);
			}
		}

		String serviceName = null;
		String switchCriteria = null;
		String serviceRate = connCrInfo.getServiceRate();
		TapiTopologyResilienceType lResilienceType = (connectivityService.getResilienceConstraint () != null) ? connectivityService.getResilienceConstraint ().getResilienceType () : null;
		TapiTopologyProtectionType lProtectType = null;
		if (lResilienceType != null) {
			lProtectType= lResilienceType.getProtectionType();
		}

		// Only a real protection type counts as protected here. The two restoration-only types
		// stay unprotected in this flag and instead feed asonRestored near the end of the method.
		boolean protectionType = lResilienceType != null && lProtectType != null && lProtectType != TapiTopologyProtectionType.NO_PROTECTION
				&& lProtectType != TapiTopologyProtectionType.DYNAMIC_RESTORATION
				&& lProtectType != TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
		boolean asonRestored = false;

		// On modify with no resilience type given, the existing protectedService value decides,
		// and only the exact string "true" counts.
		if (!isCreate && (lResilienceType == null || lProtectType == null)) {
			protectionType = connCrInfo.getProtectedService().equals("true");
		}

		if (protectionType) {
			connCrInfo.setRequestProtectionType("true");
		} else {
			connCrInfo.setRequestProtectionType("false");
		}

		// These locals default to "false" and are passed to every port lookup below. logicalLink
		// keeps the raw option value, in whatever case the request used.
		String autoServerCreation = "false";
		String logicalLink = "false";

		 // Each name/value option sets its own field in connCrInfo, and unknown names are ignored.
		 // A null value name would make the string switch throw. ASON_TUNNEL_TYPE and L0L1_OVERLAY
		 // read tunnel values set by earlier entries, so the order of the list matters for them.
		 if (connectivityService.getName() != null) {
			for (TapiCommonNameAndValue nameAndValue : connectivityService.getName()) {
				String value = null;
				switch (nameAndValue.getValueName()) {
				case "SERVICE_NAME":
					serviceName = nameAndValue.getValue();
					break;
				// Create only: "TRUE" in any case stores "true", and any other value stores
				// "false".
				case "MRN_TUNNEL":
					if (isCreate) {
						String mrnTunnel = nameAndValue.getValue();
						if (mrnTunnel.equalsIgnoreCase("TRUE")) {
							connCrInfo.setMrnTunnel("true");
						} else {
							connCrInfo.setMrnTunnel("false");
						}
					}
					break;
				// Only TRUE or FALSE, in any case, is recorded. Any other value leaves the field
				// as it was, and checkSSTEPSupport later treats a null field as "use the
				// configured default".
				case "USE_SINGLE_STEP_TEMPLATE":
					String useSSTEP = nameAndValue.getValue();
					if (useSSTEP.equalsIgnoreCase("FALSE")) {
							connCrInfo.setUseSingleStepTemplate("false");
					} else if (useSSTEP.equalsIgnoreCase("TRUE")) {
							connCrInfo.setUseSingleStepTemplate("true");
					}
					break;
				case "preferred-protection-type":
					// OCHP anywhere in the raw value sets hasOpsa. The other tokens must match
					// exactly after the split on commas, so "OCHP, OPSB" with a space does not set
					// hasOpsb. "OCHP,YCABLE" sets both hasOpsa and hasYCable.
					String requestProtectionTypes[] = nameAndValue.getValue ().split (",");
					if ((requestProtectionTypes == null) || (requestProtectionTypes.length < 1)) {
						break;
					}

					if (nameAndValue.getValue ().contains (TapiCommonPreferredProtectionType.OCHP.toString ())) {
						connCrInfo.setHasOpsa ("Yes");
					}

					for (String lRequest : requestProtectionTypes) {
						if (lRequest.equals (TapiCommonPreferredProtectionType.OCHP.toString ())) {
                            continue;
                        }
						if (lRequest.equals (TapiCommonPreferredProtectionType.OPSB.toString ())) {
							connCrInfo.setHasOpsb ("Yes");
						} else if (lRequest.equals (TapiCommonPreferredProtectionType.YCABLE.toString ())) {
							connCrInfo.setHasYCable ("Yes");
						} else if (lRequest.equals (TapiCommonPreferredProtectionType.ESNCP.toString ())) {
							connCrInfo.setHasESncp ("Yes");
						}
					}

					break;
				case "PM_15M_ENABLE":
					// The match is case-sensitive after trimming: only "Enabled" gives "true".
					value = (nameAndValue.getValue().trim().equals("Enabled")) ? "true" : "false";
					connCrInfo.setPm15min(value);
					break;
				case "PM_15M_MONITORING_PORTS":
					// Only "All" maps to "1", and any other value maps to "2".
					value = (nameAndValue.getValue().trim().equals("All")) ? "1" : "2";
					connCrInfo.setTpmonitor15(value);
					break;
				case "PM_24H_ENABLE":
					value = (nameAndValue.getValue().trim().equals("Enabled")) ? "true" : "false";
					connCrInfo.setPm24hr(value);
					break;
				case "PM_24H_MONITORING_PORTS":
					value = (nameAndValue.getValue().trim().equals("All")) ? "1" : "2";
					connCrInfo.setTpmonitor24(value);
					break;
				case "LINE_MODE_PROFILEID":
					// This option is allowed only when the service rate is OTSiMCA or MC; for any
					// other rate the request is rejected.
					if (connCrInfo.getServiceRate().equals("OTSiMCA") || connCrInfo.getServiceRate().equals("MC"))
						connCrInfo.setLineModeProfileId((nameAndValue.getValue()));
					else
						throw new RequestValidationException("Connectivity service LINE_MODE_PROFILEID shall be applied to OTSig Tunnel or AlienWaveLength");
					break;
				case "OTU_TYPE":
					String otutype = nameAndValue.getValue().trim();
					connCrInfo.setOtuType(otutype);
					break;
				case "WAVE_KEY":
					connCrInfo.setKeyedService(nameAndValue.getValue());
					break;
				case "WAVE_KEY_TYPE":
					String wavekeyType = nameAndValue.getValue();
					// "AUTOMATIC" in any case is shortened to "auto", and other types pass through
					// unchanged. checkSSTEPSupport compares against "AUTO" without regard to case.
					if (wavekeyType.equalsIgnoreCase("AUTOMATIC")) {
						wavekeyType = "auto";
					}
					connCrInfo.setWaveKeyType(wavekeyType);
					break;
				case "L_BAND":
					connCrInfo.setLBand(nameAndValue.getValue());
					break;
				case "CONSTRAINT_MODE":
					// FULL in any case selects manual routing, and every other value selects auto.
					value = (nameAndValue.getValue().trim().equalsIgnoreCase("FULL")) ? "manual" : "auto";
					connCrInfo.setRouting(value);
					break;
				case "COMPUTE_LATENCY":
					String lComputeLatency = nameAndValue.getValue();
					if (lComputeLatency.equalsIgnoreCase("FALSE")) {
						connCrInfo.setLatency("false");
					} else if (lComputeLatency.equalsIgnoreCase("TRUE")) {
						connCrInfo.setLatency("true");
					}
					break;
				case "OPEN_SNCP":
					if (isCreate) {
						String sncp = nameAndValue.getValue();
						if (sncp.equalsIgnoreCase("FALSE")) {
							connCrInfo.setOpenSNCP("false");
						} else if (sncp.equalsIgnoreCase("TRUE")) {
							connCrInfo.setOpenSNCP("true");
						}
					}
					break;
				case "AUTO_SERVER_CREATE":
					String autoServer = nameAndValue.getValue();
					if (autoServer.equalsIgnoreCase("FALSE")) {
						connCrInfo.setAutoServerCreation("false");
					} else if (autoServer.equalsIgnoreCase("TRUE")) {
						// Only the TRUE case changes the local autoServerCreation that is passed
						// to the port lookups.
						autoServerCreation = "true";
						connCrInfo.setAutoServerCreation("true");
					}
					break;
				case "ASON_TUNNEL_TYPE":
					if (isCreate) {
						String asonTunnel = nameAndValue.getValue();
						// Accepted only while no ASON tunnel is stored yet and the MRN tunnel
						// value is not "false". An earlier MRN_TUNNEL=FALSE, a second
						// ASON_TUNNEL_TYPE, or an earlier L0L1_OVERLAY=TRUE therefore rejects the
						// request.
						if (connCrInfo.getAsonTunnel().isEmpty() && !connCrInfo.getMrnTunnel().equalsIgnoreCase("false")) {
							connCrInfo.setAsonTunnel(asonTunnel);
						} else {
							throw new RequestValidationException("Connectivity service: ASO_TUNNEL_TYPE, L0L1_OVERLAY and MRN_TUNNEL are inconstistent");
						}
					}
					break;
				case "L0L1_OVERLAY":
					if (isCreate) {
						String ovrlay = nameAndValue.getValue();
						// TRUE stores the tunnel type OVERLAY, but only while no ASON tunnel is
						// set and the MRN tunnel is not "true". Any other value does nothing.
						if (ovrlay.equalsIgnoreCase("TRUE")) {
							if (connCrInfo.getAsonTunnel().isEmpty() && !connCrInfo.getMrnTunnel().equalsIgnoreCase("true")) {
								connCrInfo.setAsonTunnel(("OVERLAY"));
							} else {
								throw new RequestValidationException("Connectivity service: ASO_TUNNEL_TYPE, L0L1_OVERLAY and MRN_TUNNEL are inconstistent");
							}
						}
					}
					break;
				case "ALLOW_ASON":
					String asonAllow = nameAndValue.getValue();
					connCrInfo.setAllowAson(asonAllow);
					break;
				case "LOGICAL_LINK":
					logicalLink = nameAndValue.getValue();
					if (logicalLink.equalsIgnoreCase("FALSE")) {
						connCrInfo.setLopc("false");
					} else if (logicalLink.equalsIgnoreCase("TRUE")) {
						connCrInfo.setLopc("true");
					}
					break;
				case "SLICE_ID_CONSTRAINT":
					connCrInfo.setNtwSliceId(nameAndValue.getValue());
					break;
				case "PATH_ALARM_MOVEMENT_MAX_ATTEMPT":
					connCrInfo.setPathAlarmMoveMaxAttempt(nameAndValue.getValue());
					break;
				case "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME":
					connCrInfo.setPathAlarmMoveHoldOffTime(nameAndValue.getValue());
					break;

				case "BAUD_RATE":
					connCrInfo.setBaudRate(nameAndValue.getValue());
					break;
					 
				case "ALARM_PROFILE":
                    connCrInfo.setAlarmProfile(nameAndValue.getValue());
                    break;					
				}
			}
		}

		// A maximum delay sets the policy maxTargetLatency and its value. A minimum-latency
		// objective then overrides the policy with minLatency but keeps any value already stored.
		if (connectivityService.getRoutingConstraint () != null) {

			TapiPathComputationValueOrPriority maxDelayValue = connectivityService.getRoutingConstraint ().getMaxAllowedDelay ();
			if(maxDelayValue != null && maxDelayValue.getValue() != null){
				connCrInfo.setLatencyConstraintPolicy("maxTargetLatency");
				connCrInfo.setLatencyValue(maxDelayValue.getValue().toString());
			}

			if(connectivityService.getRoutingConstraint().getRouteObjectiveFunction() == TapiPathComputationRouteObjectiveFunction.MIN_WORK_ROUTE_LATENCY
					|| connectivityService.getRoutingConstraint().getRouteObjectiveFunction() == TapiPathComputationRouteObjectiveFunction.MIN_SUM_OF_WORK_AND_PROTECTION_ROUTE_LATENCY ){
				connCrInfo.setLatencyConstraintPolicy("minLatency");
			}
        }

		if (connectivityService.getResilienceConstraint() != null) {
			switchCriteria = connectivityService.getResilienceConstraint().getFaultConditionDetermination();

			// A non-intrusive-client fault condition marks SNC-Nc, which is checked against OPSB
			// and YCABLE a few steps below.
			if (switchCriteria != null && switchCriteria.equals(TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT.toString())) {
				connCrInfo.setHasSncNc("Yes");
			}
			connCrInfo.setSwitchCriteria(switchCriteria);

			// A null switching flag leaves the switch mode untouched. When false, the mode becomes
			// uniAps if YCABLE was requested, which relies on the name loop having run first.
			Boolean switchMode = connectivityService.getResilienceConstraint().isIsCoordinatedSwitchingBothEnds();
			if (switchMode != null) {
				if (switchMode.booleanValue()) {
					connCrInfo.setSwitchMode("bi");
				} else {
					connCrInfo.setSwitchMode("uni");
					if (connCrInfo.getHasYCable().equalsIgnoreCase("Yes"))
						connCrInfo.setSwitchMode("uniAps");
				}
			}
		}
		// Create only: the connection name comes from SERVICE_NAME (null if it is absent) and the
		// endpoint count from numberofCsep. On modify the stored name is kept, and the count may
		// have been raised in the single-endpoint case.
		if(isCreate)
		{
			connCrInfo.setConnectionName(serviceName);
			connCrInfo.setEndpointNum(numberofCsep);
		}

		// The customer name is blanked on every call, and the service uuid is copied across.
		connCrInfo.setCustomerName("");
		connCrInfo.setUuid(connectivityService.getUuid());

		if (null != connectivityService.getLifecycleState()){
			connCrInfo.setLifecycleState(connectivityService.getLifecycleState().toString());
		}

		// The YCABLE, OPSB and ESNCP protections are accepted only when the layerProtocol argument
		// is DSR.
		if ((connCrInfo.getHasYCable().equalsIgnoreCase("Yes") || connCrInfo.getHasOpsb().equalsIgnoreCase("Yes") || connCrInfo.getHasESncp().equalsIgnoreCase("Yes"))
				&& !layerProtocol.equals(TapiCommonLayerProtocolName.DSR))
		{
			if (logger.isDebugEnabled()) {
				logger.debug("The protection type is only supported by DSR service");
			}
			throw new RequestValidationException("Connectivity service: The protection type is only supported by DSR service");
		}
		// OPSB requires exactly two endpoints, but only when an endpoint list is present.
		if (connCrInfo.getHasOpsb().equalsIgnoreCase("Yes") && connectivityService.getEndPoint() != null && numberofCsep != 2)
		{
			if (logger.isDebugEnabled()) {
				logger.debug("OPSB service, it must be 2 OPSB endpoints");
			}
			throw new RequestValidationException("Connectivity service: OPSB service, it must be 2 OPSB endpoints");
		}
		if ((connCrInfo.getHasOpsb().equalsIgnoreCase("Yes") || connCrInfo.getHasYCable().equalsIgnoreCase("Yes")) && connCrInfo.getHasSncNc().equalsIgnoreCase("Yes"))
		{
			if (logger.isDebugEnabled()) {
				logger.debug("SNC-Nc service can not work with OPSB or YCable together");
			}
			throw new RequestValidationException("Connectivity service: SNC-Nc service can not work with OPSB or YCable together");
		}

		// Any non-blank resizing marker counts as resizing, and it skips port resolution for
		// multi-endpoint services.
		boolean isOduFlexResizing = StringUtils.hasText( connCrInfo.isOduFlexResizing());
		boolean otsigInterworking = false;

		String layerProtocolQualifier = connectivityService.layerProtocolQualifierNameGet();
		// Port resolution runs for two or more endpoints unless resizing is marked, or for a
		// single endpoint when the request adds protection. Otherwise only the modify branch below
		// runs.
		if ( (numberofCsep >= 2 && !isOduFlexResizing)
				|| (numberofCsep == 1 && TapiConnectivityProtectionControl.ADD_PROTECTION.equals(connectivityService.getProtectionControl()))) {
			//for Open SNCP Adding new WorkingPath
			boolean ocsInvolved = false;

			NfmtPortInfo lAPortInfo = null;
			NfmtPortInfo lZPortInfo = null;

			if (aPortSIP != null || zPortSIP != null) {
				String aneId = tapiCommonCardUtils.getNeIdFromCsepFDN(aPortSIP);
				// The PTP id comes from the ZR record when one was fetched; otherwise it is parsed
				// from the object identifier.
				String aPtpid = (zrAPort != null) ? zrAPort.getIdentifier():tapiCommonCardUtils.getPtpIdFromIdentifier(aPortIdentifier);

				String aPortRate = nfmtServiceUtility.getPortRate (aPort, true, aPtpid, connCrInfo, aPortSIP, connectivityService.getLayerProtocolName(), connectivityService.layerProtocolQualifierNameGet());
				String zneId = tapiCommonCardUtils.getNeIdFromCsepFDN(zPortSIP);
				String zPtpid = (zrZPort != null) ? zrZPort.getIdentifier():tapiCommonCardUtils.getPtpIdFromIdentifier(zPortIdentifier);
				String zPortRate = nfmtServiceUtility.getPortRate (zPort, true, zPtpid, connCrInfo, zPortSIP, connectivityService.getLayerProtocolName(), connectivityService.layerProtocolQualifierNameGet());
				// If either port rate is OTSIGTunnel, or a line mode profile is set on a rate
				// other than MC, both rates are forced to OTSIGTunnel. otsigInterworking carries
				// this to the second pair and to the photonic flag set later.
				if (aPortRate.equalsIgnoreCase ("OTSIGTunnel") || zPortRate.equalsIgnoreCase ("OTSIGTunnel") || ( StringUtils.hasText(connCrInfo.getLineModeProfileId() ) && !connCrInfo.getServiceRate().equals("MC"))) {
					otsigInterworking = true;
					aPortRate = "OTSIGTunnel";
					zPortRate = "OTSIGTunnel";
				}
				// When both ends are FlexClientRate, neither is a WANIF port, and a total size is
				// requested, the rate becomes that size followed by "GbE". For example, 100 gives
				// "100GbE", while 100.0 gives "100.0GbE" because BigDecimal.toString keeps the
				// scale.
				if (aPortRate.equalsIgnoreCase ("FlexClientRate") && zPortRate.equalsIgnoreCase ("FlexClientRate")
						&& null != connectivityService.getConnectivityConstraint ().getRequestedCapacity ().getTotalSize () && !tapiCommonCardUtils.isWanifPort(aPtpid) && !tapiCommonCardUtils.isWanifPort(zPtpid)) {

					BigDecimal lValue = connectivityService.getConnectivityConstraint ().getRequestedCapacity ().getTotalSize ().getValue ();
					aPortRate = lValue.toString () + "GbE";
					zPortRate = lValue.toString () + "GbE";
				}

				// The A-end lookup fills every from-side field. handleOpsb receives true to mark
				// the A side, and the port type becomes "ocs" when OCS is involved or the port is
				// on an ENE.
				lAPortInfo = nfmtServiceUtility.getInputTpNameForConnectionCreation (connCrInfo, aPort, aneId, aPortRate, aPortSIP, aPtpid, layerProtocol, isCreate, autoServerCreation, logicalLink, layerProtocolQualifier);
				connCrInfo.setFromNodeName (lAPortInfo.getNeName ());
				connCrInfo.setFromPortName (lAPortInfo.getPortName ());
				connCrInfo.setAEndFec(nfmtServiceUtility.getEndPointFecConnectionCreation(connCrInfo, aPort, layerProtocol));

				connCrInfo.setFromPortTimeSlot (lAPortInfo.getTimslot ());
				connCrInfo.setFromPortRate (aPortRate);
				connCrInfo.setFromPortId (aPtpid);
				connCrInfo.setFromPortDetail (lAPortInfo.getPortDetail ());
				connCrInfo.setFromTrailId (lAPortInfo.getConnectinId());
				nfmtServiceUtility.handleOpsb (lAPortInfo, connCrInfo, aPortRate, true, (connCrInfo.getHasOpsb().equals("Yes")));

				ocsInvolved = nfmtServiceUtility.isOCS (connCrInfo, lAPortInfo);
				connCrInfo.setFromPortType1 ((ocsInvolved || lAPortInfo.getIsENE()) ? "ocs" : null);
				connCrInfo.setFromPortEne1(lAPortInfo.getIsENE());
				connCrInfo.setFromPort1PluggableModule(fromPort1PluggableModule);
				connCrInfo.setFromPort1PluggableSubType(fromPort1PluggableSubType);

				// Mirrors the A-end steps for the Z end, passing false to handleOpsb.
				lZPortInfo = nfmtServiceUtility.getInputTpNameForConnectionCreation (connCrInfo, zPort, zneId, zPortRate, zPortSIP, zPtpid, layerProtocol, isCreate, autoServerCreation, logicalLink, layerProtocolQualifier);
				connCrInfo.setToNodeName (lZPortInfo.getNeName ());
				connCrInfo.setToPortName (lZPortInfo.getPortName ());
				connCrInfo.setZEndFec(nfmtServiceUtility.getEndPointFecConnectionCreation(connCrInfo, zPort, layerProtocol));

				connCrInfo.setToPortTimeSlot (lZPortInfo.getTimslot ());
				connCrInfo.setToPortRate (zPortRate);
				connCrInfo.setToPortId (zPtpid);
				connCrInfo.setToPortDetail (lZPortInfo.getPortDetail ());
				connCrInfo.setToTrailId (lZPortInfo.getConnectinId());
				nfmtServiceUtility.handleOpsb (lZPortInfo, connCrInfo, zPortRate, false, (connCrInfo.getHasOpsb().equals("Yes")));

				ocsInvolved = nfmtServiceUtility.isOCS (connCrInfo, lZPortInfo);
				connCrInfo.setToPortType1 ((ocsInvolved || lZPortInfo.getIsENE()) ? "ocs" : null);
				connCrInfo.setToPortEne1(lZPortInfo.getIsENE());
				connCrInfo.setToPort1PluggableModule(toPort1PluggableModule);
				connCrInfo.setToPort1PluggableSubType(toPort1PluggableSubType);
			}

			// The second A endpoint takes the OTSIG override, and the flex-rate rule here checks
			// only its own port. The A-end FEC set below replaces the one taken from aPort.
			if (aPort2SIP != null) {
				String aneId2 = tapiCommonCardUtils.getNeIdFromCsepFDN(aPort2SIP);
				String aPtpid2 = tapiCommonCardUtils.getPtpIdFromIdentifier(a2PortIdentifier);

				String aPortRate2 = nfmtServiceUtility.getPortRate (aPort2, true, aPtpid2, connCrInfo, aPort2SIP, connectivityService.getLayerProtocolName(), connectivityService.layerProtocolQualifierNameGet());
				aPortRate2 = (otsigInterworking) ? "OTSIGTunnel" : aPortRate2;
				if (aPortRate2.equalsIgnoreCase ("FlexClientRate")
						&& null != connectivityService.getConnectivityConstraint ().getRequestedCapacity ().getTotalSize () && !tapiCommonCardUtils.isWanifPort(aPtpid2)) {
					BigDecimal lValue = connectivityService.getConnectivityConstraint ().getRequestedCapacity ().getTotalSize ().getValue ();
					aPortRate2 = lValue.toString () + "GbE";
				}

				NfmtPortInfo lAPortInfo2 = nfmtServiceUtility.getInputTpNameForConnectionCreation (connCrInfo, aPort2, aneId2, aPortRate2, aPort2SIP, aPtpid2, layerProtocol, isCreate, autoServerCreation, logicalLink, layerProtocolQualifier);
				connCrInfo.setFromNodeName2 (lAPortInfo2.getNeName ());
				connCrInfo.setFromPortName2 (lAPortInfo2.getPortName ());
				connCrInfo.setAEndFec(nfmtServiceUtility.getEndPointFecConnectionCreation(connCrInfo, aPort2, layerProtocol));

				connCrInfo.setFromPortTimeSlot2 (lAPortInfo2.getTimslot ());
				connCrInfo.setFromPortRate2 (aPortRate2);
				connCrInfo.setFromPortId2 (aPtpid2);
				connCrInfo.setFromPortDetail2 (lAPortInfo2.getPortDetail ());
				connCrInfo.setFromTrailId2 (lAPortInfo2.getConnectinId());

				ocsInvolved = nfmtServiceUtility.isOCS (connCrInfo, lAPortInfo2);
				connCrInfo.setFromPortType2 ((ocsInvolved || lAPortInfo2.getIsENE()) ? "ocs" : null);
				connCrInfo.setFromPortEne2(lAPortInfo2.getIsENE());

				// YCABLE and SNC-Nc handling pair the first and second A-end port info, with true
				// marking the A side.
				if (connCrInfo.getHasYCable().equals("Yes")) {
					nfmtServiceUtility.handleYcable (lAPortInfo, lAPortInfo2, connCrInfo, true);
				}

				if (connCrInfo.getHasSncNc().equals("Yes")) {
					nfmtServiceUtility.handleClientSNCNc(lAPortInfo, lAPortInfo2, connCrInfo, true);
				}
			}

			// Mirrors the second-A steps for zPort2; the Z-end FEC here replaces the value taken
			// from zPort.
			if (zPort2SIP != null) {
				String zneId2 = tapiCommonCardUtils.getNeIdFromCsepFDN(zPort2SIP);
				String zPtpid2 = tapiCommonCardUtils.getPtpIdFromIdentifier(z2PortIdentifier);

				String zPortRate2 = nfmtServiceUtility.getPortRate (zPort2, true, zPtpid2, connCrInfo, zPort2SIP, connectivityService.getLayerProtocolName(), connectivityService.layerProtocolQualifierNameGet());
				zPortRate2 = (otsigInterworking) ? "OTSIGTunnel" : zPortRate2;

				if (zPortRate2.equalsIgnoreCase ("FlexClientRate")
						&& null != connectivityService.getConnectivityConstraint ().getRequestedCapacity ().getTotalSize () && !tapiCommonCardUtils.isWanifPort(zPtpid2)) {
					BigDecimal lValue = connectivityService.getConnectivityConstraint ().getRequestedCapacity ().getTotalSize ().getValue ();
					zPortRate2 = lValue.toString () + "GbE";
				}

				NfmtPortInfo lZPortInfo2 = nfmtServiceUtility.getInputTpNameForConnectionCreation (connCrInfo, zPort2, zneId2, zPortRate2, zPort2SIP, zPtpid2, layerProtocol, isCreate, autoServerCreation, logicalLink, layerProtocolQualifier);
				connCrInfo.setToNodeName2 (lZPortInfo2.getNeName ());
				connCrInfo.setToPortName2 (lZPortInfo2.getPortName ());
				connCrInfo.setZEndFec(nfmtServiceUtility.getEndPointFecConnectionCreation(connCrInfo, zPort2, layerProtocol));

				connCrInfo.setToPortTimeSlot2 (lZPortInfo2.getTimslot ());
				connCrInfo.setToPortRate2 (zPortRate2);
				connCrInfo.setToPortId2 (zPtpid2);
				connCrInfo.setToPortDetail2 (lZPortInfo2.getPortDetail ());
				connCrInfo.setToTrailId2 (lZPortInfo2.getConnectinId());

				ocsInvolved = nfmtServiceUtility.isOCS (connCrInfo, lZPortInfo2);
				connCrInfo.setToPortType2 ((ocsInvolved || lZPortInfo2.getIsENE()) ? "ocs" : null);
				connCrInfo.setToPortEne2(lZPortInfo2.getIsENE());

				if (connCrInfo.getHasYCable().equals("Yes")) {
					nfmtServiceUtility.handleYcable (lZPortInfo, lZPortInfo2, connCrInfo, false);
				}

				if (connCrInfo.getHasSncNc().equals("Yes")) {
					nfmtServiceUtility.handleClientSNCNc(lZPortInfo, lZPortInfo2, connCrInfo, false);
				}
			}

			// ASON routing is first read from the category as left in connCrInfo by the calls
			// above. Frequency and width settings are derived only in this branch.
			asonRestored = connCrInfo.getCategory().equals("CP") ;
			processOtsiAndMcConfig (connectivityService, connCrInfo);
		} //for Close SNCP -> remove Working or Protection path

		else if((numberofCsep >= 0) && !isCreate && (connectivityService.getEndPoint() != null))
		{
			for(TapiConnectivityConnectivityServiceEndPoint endPoint: connectivityService.getEndPoint())
			{
				if(endPoint.getLayerProtocolConstraint() != null)
				{
					for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint.getLayerProtocolConstraint()) {
						TapiDigitalOtnOduConnectivityServiceEndPointSpec oduCsepPac = lpc.getOduConnectivityServiceEndPointSpec();
						if(oduCsepPac != null)
						{
							TapiDigitalOtnOduCsepCommonPac csepCommonPac = oduCsepPac.getOduCsepCommonPac();
							if(csepCommonPac != null)
							{
								Integer oduRate = csepCommonPac.getOduRate();
								if(oduRate != null)
									connCrInfo.setBandwidth(nfmtServiceUtility.convertBandwidth(oduRate));
							}
						}
					}
				}
			}
		}

		// On create, ASON_ROUTED overrides both the flag and the category (CP or MP). Because this
		// runs after port resolution, it wins over the category-derived value.
		if (isCreate && connectivityService.getName() != null)
		{
			for (TapiCommonNameAndValue nameAndValue : connectivityService.getName ()) {
				switch (nameAndValue.getValueName ())
				{
					case "ASON_ROUTED":
						asonRestored = nameAndValue.getValue().equalsIgnoreCase("true");

						if (asonRestored)
							connCrInfo.setCategory("CP");
						else
							connCrInfo.setCategory("MP");

						if (logger.isInfoEnabled()) {
							logger.info("ASON Routed override by input  : {}", asonRestored);
						}
						break;
				}
			}
		}
		// For DSR without a service template, PHOTONIC_MEDIA among the preferred restoration
		// layers marks the server layer as ASON routed.
		if (layerProtocol.equals(TapiCommonLayerProtocolName.DSR) && !connCrInfo.getUseServiceTemplate() && connectivityService.getResilienceConstraint() != null) {
			List<TapiCommonLayerProtocolName> lAsonLayers = connectivityService.getResilienceConstraint().getPreferredRestorationLayer();
			if (lAsonLayers != null) {

				for (TapiCommonLayerProtocolName lAsonLayer : lAsonLayers) {
					if (lAsonLayer.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA)) {
						connCrInfo.setServerAsonRouted("true");
						logger.info("TAPI set L0 ASON enabled");
					}
				}
			}
		}

		// If the flag is already true, or the server layer is ASON routed, the current flag is
		// kept, so server routing alone leaves a false flag false. Otherwise any of the four
		// restoration types sets it; for example, DYNAMIC_RESTORATION with no ASON_ROUTED option
		// gives true.
		asonRestored = (asonRestored || connCrInfo.getServerAsonRouted().equalsIgnoreCase("true")) ? asonRestored :
				lProtectType == TapiTopologyProtectionType.DYNAMIC_RESTORATION
				|| lProtectType == TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION
				|| lProtectType == TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION
				|| lProtectType == TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;

		// Only ever set to "true"; a false result leaves the stored value unchanged.
		if (asonRestored)
		{
			connCrInfo.setAsonRouted("true");
		}

		if (layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA) || (layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN) && connCrInfo.getServiceRate().contains("OTSiMCA")))
		{
			// A result of "OCHT" is not written back to connCrInfo, but it still becomes the rate
			// used for the template lookup below.
			serviceRate = nfmtServiceUtility.getServiceRateForPhotonic(connCrInfo);
			if (!serviceRate.equals("OCHT")) {
				connCrInfo.setServiceRate(serviceRate);
			}
			if (!otsigInterworking) {
				connCrInfo.setIsPhotonic(true);
			}
		}

		// Runs after the photonic steps so that the L-band and port-rate fields it tests are
		// already filled.
		if(isCreate) {
			checkSSTEPSupport(connectivityService, connCrInfo, layerProtocol, protectionType, numberofCsep);
		}
		String dsrRate = null;
		// A DSR rate is taken only when the qualifier is the unspecified one (compared without
		// regard to case) and a requested total size exists. It is the BigDecimal in string form.
		if ("tapi-common:LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED".equalsIgnoreCase(connectivityService.layerProtocolQualifierNameGet())
			&& connectivityService.getConnectivityConstraint() != null) {
			TapiConnectivityConnectivityConstraint constraint = connectivityService.getConnectivityConstraint();

			if (constraint != null && constraint.getRequestedCapacity() != null) {
				TapiCommonCapacity lCapacity = constraint.getRequestedCapacity();
				if (lCapacity != null && lCapacity.getTotalSize() != null) {
					TapiCommonCapacityValue lCapacityValue = lCapacity.getTotalSize();
					if (lCapacityValue != null && lCapacityValue.getValue() != null) {
						dsrRate = lCapacityValue.getValue().toString();
						logger.debug("Retrieved DSR rate from requested-capacity of payload, dsrRate : {}", dsrRate);
					}
				}
			}
		}
		String protectionDetailType = nfmtServiceUtility.getDetailProtectionType (connCrInfo, protectionType, switchCriteria, layerProtocol.equals(TapiCommonLayerProtocolName.DSR));

		Map<String, String> nfmtTemplate = new HashMap<> ();
		String queryRate = serviceRate;

		// Because && binds tighter than ||, a FlexClientRate service reaches the template lookup
		// only if a bandwidth was already recorded; every other rate is always looked up.
		if (connCrInfo.getBandwidth() != null && !connCrInfo.getBandwidth().isEmpty() || !(serviceRate.equalsIgnoreCase ("FlexClientRate"))) {
			nfmtTemplate = nfmtServiceUtility.locateNfmtTemplate (queryRate, protectionType, protectionDetailType, asonRestored, layerProtocol, connCrInfo, dsrRate);
		}
		else {
			throw new RequestValidationException("Connectivity service: FlexClientRate the bandwidth rate needs to be explicitly configured");
		}

		// An empty map means no template matches, and the FOLDERNAME and TEMPLATENAME entries are
		// copied into connCrInfo below.
		if (nfmtTemplate.isEmpty()) {
			if (logger.isDebugEnabled()) {
				logger.debug("The corresponding NFMT template can not be found, please check the request");
			}
			throw new RequestValidationException("Connectivity service: The corresponding WSNOC template can not be found, unsupported request");
		}


		if (logger.isInfoEnabled()) {
			logger.info("FOLDERNAME = {}, TEMPLATENAME = {}", nfmtTemplate.get ("FOLDERNAME"),  nfmtTemplate.get ("TEMPLATENAME"));
		}
		connCrInfo.setTemplatePath(nfmtTemplate.get("FOLDERNAME"));
		connCrInfo.setTemplateName(nfmtTemplate.get("TEMPLATENAME"));
		connCrInfo.setProtectionType((protectionType) ? "SNCP" : "unprotected");

        if (connectivityService.getResilienceConstraint() != null) {
            if (connectivityService.getResilienceConstraint().getWaitToRevertTime() != null) {
                // The wait-to-revert value is truncated to a long and stored as a string; the
                // hold-off time is stored the same way.
                connCrInfo.setWaitToRevertTime(Long.toString(connectivityService.getResilienceConstraint().getWaitToRevertTime().getValue().longValue()));
            }
            if( connectivityService.getResilienceConstraint().getHoldOffTime() != null) {
                connCrInfo.setHoldOffTime(Long.toString(connectivityService.getResilienceConstraint().getHoldOffTime().longValue()));
            }
        }
	}

	private void processOtsiAndMcConfig(TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : connectivityService.getEndPoint ()) {
			boolean isOdu = false;
			// For DSR services, endpoints that carry OTN, either through their own layer name or
			// through an OTN constraint, are skipped. Only the other endpoints supply frequency
			// and width, on create as well as on modify.
			if (connectivityService.getLayerProtocolName().equals(TapiCommonLayerProtocolName.DSR)) {
				if (endPoint.getLayerProtocolName() == null) {

					List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> lLayerProtocolConstraintList = endPoint.getLayerProtocolConstraint ();
					if (null != lLayerProtocolConstraintList && !lLayerProtocolConstraintList.isEmpty ()) {

						for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : lLayerProtocolConstraintList) {

							if (lpc.getLayerProtocolName ().equals (TapiCommonLayerProtocolName.DIGITAL_OTN)) {
								isOdu = true;
								break;
							}
						}
					}
					if (isOdu) {
						continue;
					}
				} else if (endPoint.getLayerProtocolName ().equals (TapiCommonLayerProtocolName.DIGITAL_OTN)) {
					continue;
				}
			}
			// A width from capacity is stored at once and blocks every later width derivation,
			// which tests for ZERO. A capacity whose value is null also leaves this variable
			// non-ZERO, so those derivations are skipped as well.
			BigDecimal spectrumWidthFromCapacity = BigDecimal.ZERO;
			TapiCommonCapacity lCapacity = endPoint.getCapacity();
			if (lCapacity != null) {
				TapiCommonCapacityValue lCapacityValue = lCapacity.getTotalSize ();
				if(lCapacityValue != null)
				{
					spectrumWidthFromCapacity = lCapacityValue.getValue ();
					if (spectrumWidthFromCapacity != null)
						connInfo.setChannelWidth(convertChannelWidth(spectrumWidthFromCapacity));
				}
			}
			if (endPoint.getLayerProtocolConstraint() != null) {
				for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint.getLayerProtocolConstraint ()) {
					// Each constraint may carry OTSi, OTU and MC data. The loop stops at the first
					// constraint that gives an OTSi list or an MC pac.
					TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 lOtsiaConnectivityServiceEndPointSpec = lpc.getOtsiaConnectivityServiceEndPointSpec ();
					List<TapiPhotonicMediaOtsiTerminationConfigPac> lOtsiList = null;
					TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuCsepSpec = lpc.getOtuConnectivityServiceEndPointSpec();
					if (lOtsiaConnectivityServiceEndPointSpec != null) {
						connInfo.setNoOfCarrier(String.valueOf(lOtsiaConnectivityServiceEndPointSpec.getNumberOfOtsi()));
						if (lOtsiaConnectivityServiceEndPointSpec != null && null != lOtsiaConnectivityServiceEndPointSpec.getOtsiConfig() && !lOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().isEmpty()) {
							lOtsiList = lOtsiaConnectivityServiceEndPointSpec.getOtsiConfig();
							int otsiSize = lOtsiList.size();
							// Only one or two OTSi entries are handled; a longer list skips every
							// OTSi-derived setting. The application id and the modulation come
							// from the first entry, or from the second when the first lacks them.
							if(otsiSize <= 2) {
								TapiPhotonicMediaApplicationIdentifier lApplicationId = null;
								if (lOtsiList.get(0).getApplicationIdentifier() != null) {
									lApplicationId = lOtsiList.get(0).getApplicationIdentifier();
								} else if (otsiSize == 2) {
									lApplicationId = lOtsiList.get(1).getApplicationIdentifier();
								}

								TapiPhotonicMediaCentralFrequency lFreq = null;
								TapiPhotonicMediaCentralFrequency lFreq1 = null;

								if (otsiSize <= 2) {
									lFreq = lOtsiList.get(0).getCentralFrequency();

									// The first carrier's frequency, divided by 1,000,000 and
									// truncated, becomes the primary value, and the second
									// carrier's becomes the secondary. For example, 193100000000
									// gives 193100.
									updateCentralFreqAndGrid(connInfo, (lFreq != null) ? Integer.valueOf((int) (lFreq.getCentralFrequency() / 1000000)) : null, Boolean.TRUE);
									if (otsiSize == 2) {
										lFreq1 = lOtsiList.get(1).getCentralFrequency();
										updateCentralFreqAndGrid(connInfo, ((lFreq1 != null) ? Integer.valueOf((int) (lFreq1.getCentralFrequency() / 1000000L)) : null), Boolean.FALSE);
									}
								}
								TapiPhotonicMediaSpectrumBand spectrum = null;
								TapiPhotonicMediaSpectrumBand spectrum1 = null;
								// The second carrier's spectrum is read only when the first
								// carrier has one.
								if (lOtsiList.get(0).getSpectrum() != null) {
									spectrum = lOtsiList.get(0).getSpectrum();
									if (otsiSize == 2) {
										spectrum1 = lOtsiList.get(1).getSpectrum();
									}
								}

								TapiPhotonicMediaStandardModulationTechnique lModulation = null;
								if (lOtsiList.get(0).getModulation() != null) {
									lModulation = lOtsiList.get(0).getModulation();
								} else if (otsiSize == 2) {
									lModulation = lOtsiList.get(1).getModulation();
								}

								if (lApplicationId != null) {
									String lApplicationCode = lApplicationId.getApplicationCode();
									if (lApplicationCode != null && !lApplicationCode.isEmpty() ) {
										// The wave shape is the second dash-separated part of the
										// application code, so "X-Y-Z" gives "Y". A code with no
										// dash sets nothing.
										String lCodes[] = lApplicationCode.split("-");
										if (lCodes.length > 1) {
											connInfo.setWaveShape(lCodes[1]);
										}
									}
								}
								if (lModulation != null) {
									connInfo.setModulation(lModulation.toString());
								}
								// The width is taken from the spectrum only when capacity gave
								// none. For example, a 75,000,000 gap between upper and lower
								// gives 75, which convertChannelWidth then maps.
								if (BigDecimal.ZERO.equals (spectrumWidthFromCapacity) && spectrum != null) {
									Long lower = spectrum.getLowerFrequency();
									Long upper = spectrum.getUpperFrequency();
									if(lower != null && upper != null) {
										Long channelWidth = (upper - lower) / (Long) 1000000L;
										connInfo.setChannelWidth(convertChannelWidth(BigDecimal.valueOf(channelWidth.longValue())));
									}
								}
								// Without an explicit first-carrier frequency, the spectrum
								// midpoint is used instead. Lower 193000000000 and upper
								// 193075000000 give 193037500000, which stores as 193037. The
								// second carrier gets a midpoint only on this path.
								if ((lFreq == null || (lFreq != null && lFreq.getCentralFrequency() == null)) && spectrum != null) {
									Long lower = spectrum.getLowerFrequency();
									Long upper = spectrum.getUpperFrequency();
									if (null != upper && null != lower) {
										Long centralFrequency = ((upper - lower) / 2) + lower;
										if (otsiSize <= 2) {
											updateCentralFreqAndGrid(connInfo, Integer.valueOf((int) (centralFrequency / 1000000L)),Boolean.TRUE);
											if (otsiSize == 2 && (lFreq1 == null || (lFreq1 != null && lFreq1.getCentralFrequency() == null)) && spectrum1 != null) {
												Long lower1 = spectrum1.getLowerFrequency();
												Long upper1 = spectrum1.getUpperFrequency();
												if (null != upper1 && null != lower1) {
													Long centralFrequency1 = ((upper1 - lower1) / 2) + lower1;
													TapiPhotonicMediaCentralFrequency tapiPhotonicMediaCentralFrequency1 = new TapiPhotonicMediaCentralFrequency();
													tapiPhotonicMediaCentralFrequency1.setCentralFrequency(centralFrequency1);
													updateCentralFreqAndGrid(connInfo, Integer.valueOf((int) (centralFrequency1 / 1000000L)), Boolean.FALSE);
												}
											}
										}

									}
								}
							}
						}
					}
					if(otuCsepSpec != null)
					{
						// A non-empty standard FEC type wins over the proprietary one. The OTU TTP
						// pac and its FEC type must be non-null.
						if(otuCsepSpec.getOtuCsepTtpPac().getFecType().getStandardFecType() != null && !otuCsepSpec.getOtuCsepTtpPac().getFecType().getStandardFecType().isEmpty()) {
							connInfo.setFec(otuCsepSpec.getOtuCsepTtpPac().getFecType().getStandardFecType());
						} else if (otuCsepSpec.getOtuCsepTtpPac().getFecType().getProprietaryFecType() != null && !otuCsepSpec.getOtuCsepTtpPac().getFecType().getProprietaryFecType().isEmpty()){
							connInfo.setFec(otuCsepSpec.getOtuCsepTtpPac().getFecType().getProprietaryFecType());
						}
					}

					// Only the first entry of each MC list is used, or null when the spec or the
					// list is missing or empty.
					TapiPhotonicMediaOtsiMcFrequencyConfigPac mcPac = (lpc.getOtsiMcgConnectivityServiceEndPointSpec () != null && lpc.getOtsiMcgConnectivityServiceEndPointSpec ().getOtsiMcFrequencyConfigPac () != null &&
							!lpc.getOtsiMcgConnectivityServiceEndPointSpec ().getOtsiMcFrequencyConfigPac ().isEmpty ()) ?
							lpc.getOtsiMcgConnectivityServiceEndPointSpec ().getOtsiMcFrequencyConfigPac ().get (0) : null;

					TapiPhotonicMediaOtsiMcSpectrumConfigPac mcSpectrumPac = (lpc.getOtsiMcgConnectivityServiceEndPointSpec () != null && lpc.getOtsiMcgConnectivityServiceEndPointSpec ().getOtsiMcSpectrumConfigPac () != null &&
							!lpc.getOtsiMcgConnectivityServiceEndPointSpec ().getOtsiMcSpectrumConfigPac ().isEmpty ()) ?
							lpc.getOtsiMcgConnectivityServiceEndPointSpec ().getOtsiMcSpectrumConfigPac ().get (0) : null;


					// Within one constraint the MC frequency is applied after the OTSi values, so
					// it overrides the primary frequency set above.
					if (mcPac != null) {
						Long lFreq = mcPac.getCentralFrequency ();
						Integer spectrumBandwidth = mcPac.getSpectrumBandwidth ();

						if (BigDecimal.ZERO.equals (spectrumWidthFromCapacity) && spectrumBandwidth != null) {
							connInfo.setChannelWidth (convertChannelWidth (BigDecimal.valueOf (spectrumBandwidth)));
						}

						if (null != lFreq) {
							updateCentralFreqAndGrid(connInfo, (int) (lFreq / 1000000L), Boolean.TRUE);
						}
					}

					TapiPhotonicMediaFrequencyRange spectrum = null;
					if (mcSpectrumPac != null) {
						spectrum = mcSpectrumPac.getSpectrum ();

						if (BigDecimal.ZERO.equals (spectrumWidthFromCapacity) && spectrum != null) {
							Long lower = spectrum.getLowerFrequency ();
							Long upper = spectrum.getUpperFrequency ();
							if (lower != null && upper != null) {
								Long channelWidth = (upper - lower) / 1000000L;
								connInfo.setChannelWidth(convertChannelWidth(BigDecimal.valueOf(channelWidth.longValue())));
								// When both carrier frequencies are set, the primary is recomputed
								// from the upper edge minus half the width, using integer
								// division. Upper 193100000000 and a width of 75 give 193100 - 37
								// = 193063.
								if (connInfo.getCentralFrequency() != null && connInfo.getCentralFrequency2() != null) {
									int centralFreq = (int) (upper / 1000000 - channelWidth / 2);
									updateCentralFreqAndGrid(connInfo, centralFreq, Boolean.TRUE);
								}
							}
						}
					}

					// A constraint with only OTU data does not stop the loop, so the FEC can still
					// come from a later constraint.
					if (lOtsiList != null || mcPac != null || mcSpectrumPac != null) {
						break; //leave loop not needed
					}
				}
			}
		}
	}

	/*
	 * This method updates the central frequency and flex grid values in CreateConnectionInfo object
	 * */
	private void updateCentralFreqAndGrid( CreateConnectionInfo connInfo, Integer lFreq, Boolean isNotDualCarrier )
	{   if(lFreq != null) {
			// Values off the flex grid are tried as CWDM values and stored as the matched list
			// entry; no match rejects the request. A null frequency changes nothing.
			if ( lFreq % NrctConstants.FLEX_GRID_DELTA != 0 ) {
				String convertedFreq = convertCWDMCentralFrequency(lFreq);
				if( !convertedFreq.isEmpty() ) {
					if (isNotDualCarrier) {
						connInfo.setCentralFrequency(convertedFreq);
					} else {
						connInfo.setCentralFrequency2(convertedFreq);
					}
				} else {
					throw new RequestValidationException("OTSI DWDM/FLEX central frequency has to be multiple of 6.25 GHz: "+lFreq);
				}
			} else {
				// Values on the grid must lie in either the L-band range or the C-band range from
				// NrctConstants, and the gap between the two ranges is rejected.
				if (lFreq < NrctConstants.L_BAND_MINIMUM_FREQUENCY
						|| (lFreq > NrctConstants.L_BAND_MAXIMUM_FREQUENCY && lFreq < NrctConstants.C_BAND_MINIMUM_FREQUENCY)
						|| lFreq > NrctConstants.C_BAND_MAXIMUM_FREQUENCY) {
					throw new RequestValidationException("OTSI central frequency is out of range: "+lFreq);
				}
				if (isNotDualCarrier) {
					connInfo.setCentralFrequency(nfmtServiceUtility.convertCentralFrequency(lFreq));
					// The stored string is parsed as a float, and a value below c_band_boundary
					// sets LBand to "true". Nothing here ever sets it back to "false".
					if (!connInfo.getCentralFrequency().isEmpty() && Float.valueOf(connInfo.getCentralFrequency()) < c_band_boundary) {
						connInfo.setLBand("true");
					}
				} else {
					connInfo.setCentralFrequency2(nfmtServiceUtility.convertCentralFrequency(lFreq));
					if (!connInfo.getCentralFrequency2().isEmpty() && Float.valueOf(connInfo.getCentralFrequency2()) < c_band_boundary) {
						connInfo.setLBand("true");
					}
				}
			}
		}
	}

	/**
	 * Returns the matching allowedCWDMnm entry as a string, or an empty string when the rounded
	 * quotient is not in the list, the back-check fails, or the input is zero. For example, 193290
	 * gives 299792458000/193290 ≈ 1551.0, which rounds to 1551, an entry in the list.
	 */
	private String convertCWDMCentralFrequency(Integer input) {
		Integer convert = 0;
		if (input != 0) {
			convert = (int) (Math.round(light_speed / input));
			if (allowedCWDMnm.contains(convert)) {
				// Continuing the example, 299792458000/1551 ≈ 193289.8 differs from 193290 by
				// under 1, which is below 1250, so "1551" is returned.
				if ((int) (Math.abs((light_speed / convert) - input)) < smallest_granularity) {
					return Integer.toString(convert);
				}
			}
		}
		return "";
	}

	// Helper function to convert channel width
	private String convertChannelWidth(BigDecimal spectrumWidthFromCapacity) {
		// BigDecimal.equals compares scale as well as value, so 75 and 75.0 are different keys
		// here. Any width that matches none of the constants falls back to spectrumwidth_500.
		return spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_62_5GHZ)) ? "spectrumwidth_625"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_75GHZ)) ? "spectrumwidth_750"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_37_5GHZ)) ? "spectrumwidth_375"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_87_5GHZ)) ? "spectrumwidth_875"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_100GHZ)) ? "spectrumwidth_1000"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_112_5GHZ)) ? "spectrumwidth_1125"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_125GHZ)) ? "spectrumwidth_1250"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_137_5GHZ)) ? "spectrumwidth_1375"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_150GHZ)) ? "spectrumwidth_1500"
			: spectrumWidthFromCapacity.equals (BigDecimal.valueOf (NrctConstants.SPECTRUM_WIDTH_162_5GHZ)) ? "spectrumwidth_1625"
			: "spectrumwidth_500";

	}

    /**
     * Two endpoints count as the same when their service interface point uuids are equal; both
     * endpoints must have a non-null service interface point.
     */
    private boolean compareWith2Endpoint(TapiConnectivityConnectivityServiceEndPoint aPort, TapiConnectivityConnectivityServiceEndPoint zPort) {
    	return (aPort.getServiceInterfacePoint().getServiceInterfacePointUuid().equals(zPort.getServiceInterfacePoint().getServiceInterfacePointUuid()) );
    }


	private void checkSSTEPSupport(TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connCrInfo, TapiCommonLayerProtocolName layerProtocol, boolean protectionType, int numberofCsep) {

		// For DSR without a service template, any one of these conditions forces the service
		// template: protection, MRN tunnel, three or more endpoints, different from/to rates, a
		// special node type, L band, a non-auto wave key type, or a keyed service other than
		// "keyed". The from port rate must already be set by port resolution.
		if (!connCrInfo.getUseServiceTemplate() && layerProtocol.equals(TapiCommonLayerProtocolName.DSR) && (protectionType
				|| connCrInfo.getMrnTunnel().equalsIgnoreCase("true")
				|| (numberofCsep >= 3)
				|| !(connCrInfo.getFromPortRate().equals(connCrInfo.getToPortRate()))
				|| !(connCrInfo.isWaveliteNode().isEmpty())
				|| !(connCrInfo.isPSDNode().isEmpty())
				|| !(connCrInfo.isONENode().isEmpty())
				|| connCrInfo.getLBand().equalsIgnoreCase("true")
				|| (!(connCrInfo.getWaveKeyType().isEmpty()) && !(connCrInfo.getWaveKeyType().equalsIgnoreCase("AUTO")))
				|| (!(connCrInfo.getKeyedService().isEmpty())) && !((connCrInfo.getKeyedService().equalsIgnoreCase("keyed"))))) {
			connCrInfo.setUseServiceTemplate(true);
		}
		// isSSTEPEnabled snapshots the result of the capability check and is used only for
		// warnings. The user option then decides: null defers to the configured default, where
		// false forces the service template. "false" forces the service template, and "true"
		// forces single step even for combinations the check above ruled out.
		String useSStepTemplateRest = connCrInfo.getUseSingleStepTemplate();
		boolean isSSTEPEnabled = !connCrInfo.getUseServiceTemplate();
		boolean useSStepTemplateDefault = nfmtServiceUtility.getUseSingleStepTemplate();
		if (useSStepTemplateRest == null) {
			if (!useSStepTemplateDefault) {
				logger.info("Don't use singel step template, disabled by configuration file, useSingleStepTemplate = {}", useSStepTemplateDefault);
				if (isSSTEPEnabled)
					logger.warn("Use of single Step template has been DISABLED by the configuration file, overriding system capability");
				connCrInfo.setUseServiceTemplate(true);
			}
		} else if (useSStepTemplateRest.equalsIgnoreCase("false")) {
			logger.info("Don't use singel step template, disabled by user REST API, useSingleStepTemplate = {}", useSStepTemplateRest);
			if (isSSTEPEnabled)
				logger.warn("Use of single Step template has been DISABLED by the user Rest API, overriding system capability");
			connCrInfo.setUseServiceTemplate(true);
		} else if (useSStepTemplateRest.equalsIgnoreCase("true")) {
			logger.info("Use single step template, enabled by the user REST API, useSingleStepTemplate = {}", useSStepTemplateRest);
			if (!isSSTEPEnabled)
				logger.warn("Use of single Step template has been ENABLED by the user Rest API, overriding system setting, Enabled for unsupported configuration");
			connCrInfo.setUseServiceTemplate(false);
		}
	}

	public I_CommonRetrievalDao getCommonretrivalDao() {
		return commonretrivalDao;
	}

	public void setCommonretrivalDao(I_CommonRetrievalDao commonretrivalDao) {
		this.commonretrivalDao = commonretrivalDao;
	}
}

package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonTerminationDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDetailsExtractor;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPortRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectionEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnFecType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOtuCsepTtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring bean built only when the tapiVersion property is Tapi251 or absent. It turns connectivity
 * service row data into TAPI connectivity service end points.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

	@Autowired
	private ConnectionDetailsExtractor abstractConnectionDetailsExtractor;

	@Autowired
	private TapiConnectionUtil tapiConnectionUtil;

	/**
	 * Returns null when serviceIntefacePointUuid is null. Otherwise ctpId must be non-null, and
	 * serviceIntefacePointFdn needs at least two ':'-separated fields. Each attributes value sits
	 * at its ConnectivityServiceColumns ordinal. The passed OTSiA and MC spec objects are changed
	 * in place.
	 */
	public TapiConnectivityConnectivityServiceEndPoint getServiceInterfacePoint(
			String serviceIntefacePointFdn, String tpDirection, String tpPortRole, String effectiveRate,
			String adminState, BigDecimal ctpId, String ptpnativename, String userlabel, BigDecimal nnetype,
			BigDecimal ptpid, String serviceIntefacePointUuid, String tributarySlot,
			TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,
			TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiPhotonicMediaMcaConnectivityServiceEndPointSpec,
			String spectrumWidth, TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier,
			String connectionName,
			TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec tapiEneMcConnectivityServiceEndPointSpec,
			TapiObjectDepthEnumType aInDepthEnum, Map<String, String> lTpLayerRateMap, Object[] attributes,
			Map<String, Map<String, String>> tpCache, String tributaryPortNumber, String otuType,
			Map<String, TapiCepRefWrapper> cepCache, BigDecimal eneCtpId,
			Map<String, HashMap<String, String>> lineModeProfileDataCache,
			Map<String, String> connectionParametersCache) {
		TapiConnectivityConnectivityServiceEndPoint endPoint = new TapiConnectivityConnectivityServiceEndPoint();
		TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityserviceendpointLayerProtocolConstraint = null;
		List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList = new ArrayList<>();
		TapiCommonServiceInterfacePointRef tapiSipRef = new TapiCommonServiceInterfacePointRef();
		// String.valueOf makes a null connection id the key "null", so a missing id is a cache
		// miss, not an exception.
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> map = tpCache.get(String.valueOf(connectionId));
		String lineModeProfileId = null;
		// "ProfileId" feeds the MC spec. populateFecType reads the separate "iProfileId" key.
		if (null != connectionParametersCache && !connectionParametersCache.isEmpty()) {
			lineModeProfileId = connectionParametersCache.get("ProfileId");
		}
		if (serviceIntefacePointUuid != null) {
			// Below depth 2 the SIP ref is still attached, but it carries no uuid.
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				tapiSipRef.serviceInterfacePointUuid(serviceIntefacePointUuid);
			}
			endPoint.setServiceInterfacePoint(tapiSipRef);
			endPoint.setLocalId(ctpId.toPlainString());
			String layerRateName = (String) attributes[ConnectivityServiceColumns.LAYERRATENAME.ordinal()];
			List<TapiCommonNameAndValue> listName = new ArrayList<>();
			// Worked out before the depth check because the OTU constraint further down reuses it.
			String fecType = populateFecType(ctpId, lineModeProfileDataCache, connectionParametersCache, map,
					layerRateName);
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
				tapiCommonNameAndValue.setValueName("CSEP_NAME");
				// userlabel and ptpnativename must be non-null here, or concat throws.
				tapiCommonNameAndValue.setValue(userlabel.concat(":").concat(ptpnativename));
				listName.add(tapiCommonNameAndValue);
				if ("DSR".equals(layerRateName)) {
					TapiCommonNameAndValue tapiCommonNameAndValueFec = new TapiCommonNameAndValue();
					tapiCommonNameAndValueFec.setValueName("FEC_TYPE");
					// hasText also covers the null that the OTSIGTUNNEL branch of populateFecType
					// can return.
					if (!StringUtils.hasText(fecType)) {
						tapiCommonNameAndValueFec.setValue("USE_NE_VALUE");
					} else {
						tapiCommonNameAndValueFec.setValue(fecType);
					}
					listName.add(tapiCommonNameAndValueFec);
				}
			}
			endPoint.setName(listName);

			// The CEP lookup key uses toString(), while localId and the FEC lookup use
			// toPlainString(). Keys in cepCache must match the toString() form.
			String cepTpId = ctpId.toString();
			// Only an nnetype of 2 with an eneCtpId switches the lookup to the ENE CTP id.
			if (nnetype != null && nnetype.intValue() == 2 && eneCtpId != null) {
				cepTpId = eneCtpId.toString();
			}
			List<TapiConnectivityConnectionEndPointRef> cepRefs = new ArrayList<>();
			TapiConnectivityConnectionEndPointRef cepRef = abstractConnectionDetailsExtractor
					.getCepRefFromWrapperMap(cepTpId, (String) attributes[ConnectivityServiceColumns.connectionrate.ordinal()], cepCache);
			// An unmatched CEP leaves an empty list, never null.
			if (cepRef != null) {
				cepRefs.add(cepRef);
			}
			endPoint.setConnectionEndPoint(cepRefs);
			// The second field is the layer name. "a:ODU4:b" gives DIGITAL_OTN. Anything not
			// starting with ODU must be an exact TapiCommonLayerProtocolName constant, or valueOf
			// throws IllegalArgumentException.
			String[] splipValues = serviceIntefacePointFdn.split(":");
			if (splipValues[1].startsWith("ODU")) {
				endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
			} else {
				endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.valueOf(splipValues[1]));
			}
			EnumValuesMapper enumValueMapper = new TapiCommonTerminationDirectionMapper();
			// A port role, when present, takes precedence over the termination direction.
			if (tpPortRole != null) {
				endPoint.setDirection(TapiCommonDirection.fromValue(
						enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, tpPortRole).toString()));
			} else {
				endPoint
						.setDirection(TapiCommonDirection.fromValue(enumValueMapper
						.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, tpDirection).toString()));
			}

			String lCSLayerProtocolName = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
			String lEndPointEffectiveRate = effectiveRate;

			// A DSR service on a non-DSR end point takes the service's layer protocol and effective rate.
			if (lCSLayerProtocolName.equals("DSR") && !splipValues[1].equals("DSR")) {
				endPoint.setLayerProtocolName(TapiCommonLayerProtocolName.DSR);
				lEndPointEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];
			}

			// Must run after the DSR override, since both the rate and the layer name may have
			// been replaced there.
			if (StringUtils.hasText(lEndPointEffectiveRate)) {
				String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(lEndPointEffectiveRate,
						endPoint.getLayerProtocolName().toString());
				if (StringUtils.hasText(supportedQualifier)) {
					endPoint.setLayerProtocolQualifier(supportedQualifier);
				}
			}

			enumValueMapper = new TapiCommonAdminStateMapper();
			endPoint.setAdministrativeState(TapiCommonAdministrativeState.fromValue(
					enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).toString()));
			enumValueMapper = new TapiOperationalStateMapper();
			endPoint.setOperationalState(TapiCommonOperationalState.fromValue(
					enumValueMapper.getMappedValue(TapiEntity.SERVICE_INTERFACE_POINTS, adminState).toString()));
			enumValueMapper = new TapiLifecycleStateMapper();
			endPoint.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
			endPoint.setRole(TapiCommonPortRole.SYMMETRIC);
			// Only the first OTSi config is named and given the application identifier. The second
			// gets the same only when there are exactly two. Further entries are left untouched.
			if (tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec != null) {
				if (tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig() != null
						&& !tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().isEmpty()) {

					List<TapiCommonNameAndValue> lOtsiaSpecNameValueList = new ArrayList<TapiCommonNameAndValue>();
					lOtsiaSpecNameValueList.add(populateNameValue("OTSI_CONN_NAME", connectionName, aInDepthEnum));
					tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0)
							.setName(lOtsiaSpecNameValueList);
					tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0)
							.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);

					if (tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().size() == 2) {
						lOtsiaSpecNameValueList = new ArrayList<TapiCommonNameAndValue>();
						lOtsiaSpecNameValueList.add(populateNameValue("OTSI_CONN_NAME", connectionName, aInDepthEnum));
						tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(1)
								.setName(lOtsiaSpecNameValueList);
						tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(1)
								.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);
					}
				}

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtsiaConnectivityServiceEndPointSpec(
						getLayeredOtsiaConnSrvEpSpec(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,
								aInDepthEnum));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtsiaConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}

				// The MCA and ENE MC branches below set capacity again from the same
				// spectrumWidth, so the last branch taken wins.
				endPoint.setCapacity(populateCapacity(spectrumWidth, aInDepthEnum));

				// populateOtuCsepSpec returns null below depth 2, so the OTU constraint is only
				// added at depth 2 or more.
				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtuConnectivityServiceEndPointSpec(
						populateOtuCsepSpec(fecType, aInDepthEnum));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtuConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}
			}
			if (tapiPhotonicMediaMcaConnectivityServiceEndPointSpec != null
					&& tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac() != null
					&& !tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac()
							.isEmpty()) {
				// Named at DEPTH_DEFAULT whatever depth was requested.
				tapiPhotonicMediaMcaConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac().get(0)
						.setName(populateName("MCA_CONN_NAME", connectionName, TapiObjectDepthEnumType.DEPTH_DEFAULT));

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtsiMcgConnectivityServiceEndPointSpec(
						getLayeredMcaConnSrvEpSpec(tapiPhotonicMediaMcaConnectivityServiceEndPointSpec, aInDepthEnum,
								lineModeProfileId));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtsiMcgConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}

				endPoint.setCapacity(populateCapacity(spectrumWidth, aInDepthEnum));
			}
			if (tapiEneMcConnectivityServiceEndPointSpec != null
					&& tapiEneMcConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac() != null
					&& !tapiEneMcConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac().isEmpty()) {
				tapiEneMcConnectivityServiceEndPointSpec.getOtsiMcFrequencyConfigPac().get(0)
						.setName(populateName("MCA_CONN_NAME", connectionName, TapiObjectDepthEnumType.DEPTH_DEFAULT));

				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOtsiMcgConnectivityServiceEndPointSpec(
						getLayeredMcaConnSrvEpSpec(tapiEneMcConnectivityServiceEndPointSpec, aInDepthEnum, lineModeProfileId));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOtsiMcgConnectivityServiceEndPointSpec() != null) {
					populateLayerProtocolConstraintAttribute(connectivityserviceendpointLayerProtocolConstraint,
							connectivityserviceendpointLayerProtocolConstraintList, endPoint);
				}

				endPoint.setCapacity(populateCapacity(spectrumWidth, aInDepthEnum));
			}
			// Constraints share one list, in this order: OTSiA, OTU, MCA, ENE MC, ODU.
			if (tributarySlot != null || StringUtils.hasText(otuType)) {
				connectivityserviceendpointLayerProtocolConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				connectivityserviceendpointLayerProtocolConstraint.setOduConnectivityServiceEndPointSpec(
						prepareTapiOduOduConnectivityServiceEndPointSpec(tributarySlot, tributaryPortNumber,
								otuType));
				if (connectivityserviceendpointLayerProtocolConstraint
						.getOduConnectivityServiceEndPointSpec() != null) {
					connectivityserviceendpointLayerProtocolConstraint
							.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
					// An ODUCn TTP pac gets the qualifier looked up for "ODUC". Any other ODU spec
					// inherits the end point's own qualifier, if one was set.
					if (isOduCnCsepTtpPac(connectivityserviceendpointLayerProtocolConstraint)) {
						String supportedQualifier = tapiConnectionUtil.getSupportedQualifier("ODUC", "DIGITAL_OTN");
						if (StringUtils.hasText(supportedQualifier)) {
							connectivityserviceendpointLayerProtocolConstraint
									.setLayerProtocolQualifier(supportedQualifier);
						}
					} else if (endPoint.getLayerProtocolQualifier() != null) {
						connectivityserviceendpointLayerProtocolConstraint
								.setLayerProtocolQualifier(endPoint.getLayerProtocolQualifier());
					}
					connectivityserviceendpointLayerProtocolConstraintList
							.add(connectivityserviceendpointLayerProtocolConstraint);
					// The ODU constraint is added here directly rather than through
					// populateLayerProtocolConstraintAttribute, so it keeps the DIGITAL_OTN name
					// and qualifier chosen above.
					endPoint.setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);
				}
			}
		} else {
			return null;
		}
		return endPoint;
	}

	/**
	 * Returns null below depth 2. A null or empty fecType becomes "USE_NE_VALUE".
	 */
	public TapiDigitalOtnOtuConnectivityServiceEndPointSpec populateOtuCsepSpec(String fecType,
			TapiObjectDepthEnumType aInDepthEnum) {
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiDigitalOtnOtuConnectivityServiceEndPointSpec otuCsepSpec = new TapiDigitalOtnOtuConnectivityServiceEndPointSpec();
			TapiDigitalOtnOtuCsepTtpPac otuCsepTtpPac = new TapiDigitalOtnOtuCsepTtpPac();
			TapiDigitalOtnFecType otnFecType = new TapiDigitalOtnFecType();
			otnFecType.setProprietaryFecType(fecType == null || fecType.isEmpty() ? "USE_NE_VALUE" : fecType);
			otuCsepTtpPac.setFecType(otnFecType);
			otuCsepSpec.setOtuCsepTtpPac(otuCsepTtpPac);
			return otuCsepSpec;
		}
		return null;
	}

	/**
	 * Checks whether the ODU spec of the constraint carries an ODUCn TTP pac with a number of ODUC
	 * and no ODU CTP pac.
	 *
	 * @param lpc layer protocol constraint holding an ODU connectivity service end point spec
	 * @return boolean
	 */
	public boolean isOduCnCsepTtpPac(
			TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc) {
		// getOduConnectivityServiceEndPointSpec() must be non-null, or this throws
		// NullPointerException.
		return null != lpc.getOduConnectivityServiceEndPointSpec().getOduCnCsepTtpPac()
				&& null != lpc.getOduConnectivityServiceEndPointSpec().getOduCnCsepTtpPac().getNumberOfOduC()
				&& null == lpc.getOduConnectivityServiceEndPointSpec().getOduCsepCtpPac();
	}

	/**
	 * Starts with the tpCache entry for the CTP, stored as "code:fec". Only code "421" with a real
	 * FEC counts: "421:RS" gives "RS", while "421:null" or "421:" leaves "". For an OTSIGTUNNEL
	 * layer, a line mode profile found through "iProfileId" overrides that result with its
	 * "FECTYPE" value, which may be null. Without a match the result is "".
	 */
	private String populateFecType(BigDecimal ctpId, Map<String, HashMap<String, String>> lineModeProfileDataCache,
								 Map<String, String> connectionParametersCache, Map<String, String> map,
								 String layerRateName) {
		String fecType = "";
		if (null != map && !map.isEmpty()) {
			String tpidFecType = map.get(ctpId.toPlainString());
			if (StringUtils.hasText(tpidFecType)) {
				String[] arr = tpidFecType.split(":");
				// split drops trailing empty strings, so "421:" yields one element; the length
				// check guards arr[1].
				if (null != arr && StringUtils.hasText(arr[0]) && arr[0].equals("421") && arr.length > 1
						&& StringUtils.hasText(arr[1]) && !"null".equals(arr[1])) {
					fecType = arr[1];
				}
			}
		}
		if ("OTSIGTUNNEL".equals(layerRateName) && connectionParametersCache != null) {
			String iProfileId = connectionParametersCache.get("iProfileId");
			if (lineModeProfileDataCache != null && iProfileId != null) {
				Map<String, String> innerMap = lineModeProfileDataCache.get(iProfileId);
				if (innerMap != null) {
					fecType = innerMap.get("FECTYPE");
				}
			}
		}
		return fecType;
	}
}

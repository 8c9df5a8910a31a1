package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardApplicationCodeRec;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
@ConditionalOnProperty(name = "tapiVersion",havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

	private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceDetailsMapper.class);

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	private void preparePreferredProtectionType(Object[] attributes, List<TapiCommonNameAndValue> names) {
		TapiCommonNameAndValue prefferedProtectionType = new TapiCommonNameAndValue();
		prefferedProtectionType.setValueName("preferred-protection-type");

		
		  String protectionType = (String)
		 attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
		  // The column holds the ordinal as decimal text. A null or non-numeric value makes
		  // Integer.valueOf throw. NA and UN_PROTECTED add no name entry.
		  TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(protectionType));
		 if (!TapiProtectionType.NA.equals(value) && !TapiProtectionType.UN_PROTECTED.equals(value)) {
			 prefferedProtectionType.setValue(value.name());
			 names.add(prefferedProtectionType);
		 }
		 
	}

	private void prepareConnectionCategoryAndOperationalState(Object[] attributes, List<TapiCommonNameAndValue> names) {
		// only a degraded operational state is reported
		if ((String) attributes[ConnectivityServiceColumns.OPERATIONAL_STATE
				.ordinal()]
				!= null
				&& ((String) attributes[ConnectivityServiceColumns.OPERATIONAL_STATE.ordinal()])
				.equals("2")) {
			TapiCommonNameAndValue operationalState = new TapiCommonNameAndValue();
			operationalState.setValueName("OperationalState");
			operationalState.setValue("Degraded");// 2 for degraded
			names.add(operationalState);
		}
	}
	

	private static final String[] PHYSICAL_LINKS = {"OS","OTS","OPS"};

	public void prepareConnectionIdAndConnectionType(Object[] attributes, List<TapiCommonNameAndValue> names, BigDecimal connectionId) {
		String connectionRate = (String)attributes[ConnectivityServiceColumns.connectionrate.ordinal()];
		String layerrateName = (String)attributes[ConnectivityServiceColumns.LAYERRATENAME.ordinal()];

		String serviceConnection = (String)attributes[ConnectivityServiceColumns.serviceconnection.ordinal()];

		TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
		tapiCommonNameAndValue.setValueName("CONNECTION_ID");
		// A null connection id is written as the text "null".
		tapiCommonNameAndValue.setValue(String.valueOf(connectionId));
		names.add(tapiCommonNameAndValue);

		tapiCommonNameAndValue = new TapiCommonNameAndValue();
		tapiCommonNameAndValue.setValueName("CONNECTION_TYPE");

		// A service connection of "1" makes the type "path", ahead of the physical-link check.
		if (StringUtils.hasText(serviceConnection) && "1".equals(serviceConnection)) {
			tapiCommonNameAndValue.setValue("path");
		} else if (StringUtils.hasText(connectionRate) &&
				Stream.of(PHYSICAL_LINKS).anyMatch(physicalLinkRate -> physicalLinkRate.equals(layerrateName))) {
			tapiCommonNameAndValue.setValue("physicalLink");
		} else {
			tapiCommonNameAndValue.setValue("trail");
		}
		names.add(tapiCommonNameAndValue);

	}

	public TapiUuidFdnMapperDao getTapiUuidFdnMapperDaoImpl() {
		return tapiUuidFdnMapperDaoImpl;
	}

	public void setTapiUuidFdnMapperDaoImpl(TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl) {
		this.tapiUuidFdnMapperDaoImpl = tapiUuidFdnMapperDaoImpl;
	}

	private String getWtrFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		String displayProtectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
		// cachedMap must hold "connectionParametersCache", whose entries are keyed by the
		// connection id as a string.
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		String wtrTime = null;
		if (connectionParameters != null) {
			// Each protection-type code reads its own parameter key: 3, 4 and 5 the generic key,
			// 18 the client key, 17 the network key, 9 the ops key. Other codes give null. The
			// PROTECTIONTYPE column must be non-null.
			if (displayProtectionType.equals("3") || displayProtectionType.equals("4")
					|| displayProtectionType.equals("5")) {
				wtrTime = connectionParameters.get("wtrTime");
			} else if (displayProtectionType.equals("18")) {
				wtrTime = connectionParameters.get("clientWtrTime");
			} else if (displayProtectionType.equals("17")) {
				wtrTime = connectionParameters.get("networkWtrTime");
			} else if (displayProtectionType.equals("9")) {
				wtrTime = connectionParameters.get("opsawaittorestore");
			}
		}
		return wtrTime;
	}

	private String getHoldOffFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		String holdOfftime = null;
		if (connectionParameters != null) {

			// Any key containing "HoldOffTime" counts, including the client and network variants.
			// With two such keys the client value wins. With one, whichever of client, network or
			// plain exists is used. With none or more than two, the result is null.
			long count = connectionParameters.keySet().stream().filter(holdOff -> holdOff.contains("HoldOffTime")).count();
			if (count == 2) {
				Optional<Map.Entry<String, String>> ht = connectionParameters.entrySet().stream()
						.filter(entry -> entry.getKey().contains("clientHoldOffTime")).findAny();
				holdOfftime = ht.isPresent() ? ht.get().getValue() : null;
			} else if (count == 1) {
				holdOfftime = connectionParameters.getOrDefault("clientHoldOffTime",
						connectionParameters.getOrDefault("networkHoldOffTime",
								connectionParameters.getOrDefault("HoldOffTime", null)));
			}
		}
		return holdOfftime;
	}

	private String getReversionFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		String displayProtectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		String reversionMode = null;
		if (connectionParameters != null) {
			if (displayProtectionType.equals("3") || displayProtectionType.equals("4")
					|| displayProtectionType.equals("5")) {
				reversionMode = connectionParameters.get("reversionMode");
			} else if (displayProtectionType.equals("18")) {
				reversionMode = connectionParameters.get("clientReversionMode");
			} else if (displayProtectionType.equals("17")) {
				reversionMode = connectionParameters.get("networkReversionMode");
			} else if (displayProtectionType.equals("9")) {
				reversionMode = connectionParameters.get("opsarevertivemode");
			}
		}
		return reversionMode;
	}

	private Boolean getSwitchModeFromCache(Map<String, Map<String, Map<String, String>>> cachedMap, Object[] attributes) {
		Map<String, Map<String, String>> connectionParametersMap = cachedMap.get("connectionParametersCache");
		BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
		Map<String, String> connectionParameters = connectionParametersMap.get(String.valueOf(connectionId));
		if (connectionParameters != null) {
			// SwitchMode takes precedence over networkSwitchMode.
			String switchMode = connectionParameters.get("SwitchMode") == null ? connectionParameters.get("networkSwitchMode") : connectionParameters.get("SwitchMode");
			if(switchMode!=null)
				return getIsCoordinatedSwitchingBothEnds(switchMode);
		}
		return null;
	}

	public Boolean getIsCoordinatedSwitchingBothEnds(String switchMode) {
		Boolean isCoordinatedEndPointSwitching = null;
		// Only the exact text "Bidirectional" gives true, while any text containing
		// "Unidirectional" gives false. Anything else gives null. switchMode must be non-null.
		if (switchMode.equals("Bidirectional"))
			isCoordinatedEndPointSwitching = Boolean.TRUE;
		else if (switchMode.contains("Unidirectional"))
			isCoordinatedEndPointSwitching = Boolean.FALSE;
		return isCoordinatedEndPointSwitching;
	}

	private String populateApplicationCode(String waveShape, String phaseEncoding) {
		// The wave shape is lower-cased and then capitalized, the phase encoding appended as
		// given. For example, "ABC" and "X" give "C04121-Abc-X", and "ABC" alone gives
		// "C04121-Abc".
		String applicationCode = "C04121";
		if(StringUtils.hasText(waveShape))
			applicationCode =  applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
		if(StringUtils.hasText(phaseEncoding)) 
			applicationCode = applicationCode.concat("-" + phaseEncoding);
		return applicationCode;
	}

	/**
	 * At DEPTH_1 or below the list is empty, so no name is reported.
	 */
	private List<TapiCommonNameAndValue> populateName(String name, String connectionName, TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiCommonNameAndValue> lListName = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

			TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
			commonNameAndValue.setValue(connectionName);
			commonNameAndValue.setValueName(name);
			lListName.add(commonNameAndValue);
		}
		return lListName;
	}

	/**
	 * At DEPTH_1 or below this returns an empty entry rather than null.
	 */
	private TapiCommonNameAndValue populateNameValue(String name, String connectionName, TapiObjectDepthEnumType aInDepthEnum) {
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			commonNameAndValue.setValue(connectionName);
			commonNameAndValue.setValueName(name);
		}
		return commonNameAndValue;
	}

	/**
	 * Blank or non-numeric input falls back to one OTSi. A parse failure is logged, not thrown.
	 */
	private Integer populateNumberOfOtsi(String numOtsi) {
		if(StringUtils.hasText(numOtsi)) {
			try {
				return Integer.valueOf(numOtsi);
			} catch (NumberFormatException e) {
				logger.warn("Exception while calculating Number of OTSi for Connetivity Sevice end point");
			}
		}
		return 1;
	}
	
	/**
	 * Returns null when the spec or the connection parameters are missing. If the first OTSi
	 * config already has an application identifier, that identifier is returned unchanged.
	 * Otherwise a proprietary one is built from waveShape and phaseEncoding. With neither, the
	 * result is null, though numberOfOtsi has still been set.
	 */
	private TapiPhotonicMediaApplicationIdentifier populateTapiPhotonicMediaApplicationIdentifier(Map<String, String> connectionParameters, TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier, BigDecimal connectionId, Map<String, Map<String, String>> connectionCache, Map<String, HashMap<String,String>> lineModeProfileDataCache) {
		if(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec != null) {
			String waveShape = null;
			String phaseEncoding = null;
			String waveAndphaseEncodingApplicable = null;
			if(connectionParameters != null) {
				tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setNumberOfOtsi(populateNumberOfOtsi(connectionParameters.get("noOfCarrier")));
				waveShape = connectionParameters.get("waveShape");
				phaseEncoding = connectionParameters.get("phaseEncoding");
				waveAndphaseEncodingApplicable = connectionParameters.get("waveAndphaseEncodingApplicable");
				if(tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig() != null && !tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().isEmpty()
						&& tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0).getApplicationIdentifier() != null) {
					String applicationCode = tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0).getApplicationIdentifier().getApplicationCode();
					if(StringUtils.hasText(applicationCode)) {
						// This reverses populateApplicationCode. "C04121-Abc-X" splits into three
						// parts, giving waveShape "Abc" and phaseEncoding "X". A two-part code
						// sets only waveShape. The parsed values overwrite whatever the parameters
						// held.
						String[] appCode = applicationCode.split("-");
						if(appCode.length == 3) {
							connectionParameters.put("waveShape", appCode[1]);
							connectionParameters.put("phaseEncoding", appCode[2]);
						} else if (appCode.length ==2) {
							connectionParameters.put("waveShape", appCode[1]);
						}
						// The cache stores this same map object, so the "Yes" flag added on the
						// next lines is also seen through the cache.
						connectionCache.put(String.valueOf(connectionId), connectionParameters);
						if(!StringUtils.hasText(waveAndphaseEncodingApplicable))
							connectionParameters.put("waveAndphaseEncodingApplicable", "Yes");
					} 
					return tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig().get(0).getApplicationIdentifier();
				} else if(StringUtils.hasText(waveShape) || StringUtils.hasText(phaseEncoding)) {
					// A missing phase encoding is taken from the line mode profile named by
					// iProfileId. That profile must be present in lineModeProfileDataCache, or the
					// get below fails on null.
					if(!StringUtils.hasText(phaseEncoding)) {
						String lineModeProfileId = connectionParameters.get("iProfileId");
						if(StringUtils.hasText(lineModeProfileId)) {
							Map<String, String>  iProfileMap = lineModeProfileDataCache.get(lineModeProfileId);
							phaseEncoding = iProfileMap.get("PROFILE_PHASE_ENCODING");
							if(StringUtils.hasText(phaseEncoding)) {
								connectionParameters.put("phaseEncoding", phaseEncoding);
								connectionCache.put(String.valueOf(connectionId), connectionParameters);
							}
						}
					}
					if(!StringUtils.hasText(waveAndphaseEncodingApplicable))
						connectionParameters.put("waveAndphaseEncodingApplicable", "Yes");
					tapiPhotonicMediaApplicationIdentifier = new TapiPhotonicMediaApplicationIdentifier();
					tapiPhotonicMediaApplicationIdentifier.setApplicationIdentifierType(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
					// This uses the local phaseEncoding, which may just have been filled from the
					// profile.
					tapiPhotonicMediaApplicationIdentifier.setApplicationCode(populateApplicationCode(waveShape, phaseEncoding));
					populateTapiPhontonicMediaOtsiConfig(connectionParameters,
							tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec,
							tapiPhotonicMediaApplicationIdentifier);
					return tapiPhotonicMediaApplicationIdentifier;
				}
			}
		} 
		return null;
	}

	/**
	 * Each endpoint is matched by local id against the TP id columns in the order src1, sink1,
	 * src2, sink2. If one id appears in two columns, the earlier one wins. A blank protection type
	 * gives role NA. An endpoint with no match is only logged, and its role is left as it was.
	 */
	private void populateConnectivityServiceEndPointProtectionRole(Object[] attributes, List<TapiConnectivityConnectivityServiceEndPoint> endPoints, TapiProtectionType value) {
		int noOfEndPoints = 0;
		if(endPoints == null || (noOfEndPoints = endPoints.size()) == 0)
			return;
		Object srcTpId1 = attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()];
		Object srcTpId2 = attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()];
		Object sinkTpId1 = attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()];
		Object sinkTpId2 = attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()];
		logger.debug("populate protection-role srcTpId : {}  srcTpId2 : {} sinkTpId1 : {} sinkTpId2 : {}",srcTpId1, srcTpId2, sinkTpId1, sinkTpId2);
		for(int endPoint = 0 ; endPoint < noOfEndPoints ; endPoint++) {
			TapiConnectivityConnectivityServiceEndPoint csep = endPoints.get(endPoint);
			String localId = csep.getLocalId();
			int endPointOrdinalIndexForProtection = -1;
			if(StringUtils.hasText(localId)) {
				if(srcTpId1!=null && localId.equals(srcTpId1.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SRC1PROTECTIONTYPE.ordinal();
				} else if (sinkTpId1!=null && localId.equals(sinkTpId1.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SINK1PROTECTIONTYPE.ordinal();
				} else if (srcTpId2!=null && localId.equals(srcTpId2.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SRC2PROTECTIONTYPE.ordinal();
				} else if (sinkTpId2!=null && localId.equals(sinkTpId2.toString())) {
					endPointOrdinalIndexForProtection = ConnectivityServiceColumns.SINK2PROTECTIONTYPE.ordinal();
				}
			}
			if(endPointOrdinalIndexForProtection != -1) {
				String protectionType = (String)attributes[endPointOrdinalIndexForProtection];
				if(!StringUtils.hasText(protectionType)) {
					csep.setProtectionRole(TapiConnectivityProtectionRole.NA);
				} else {
					populateProtectionRoleForEndPoint(protectionType, csep, noOfEndPoints, value, endPoints, attributes);
				}
			} else {
				logger.warn("valid protection-type ordinal not found for csep : {}", localId);
			}
		}
	}

	private void setProtectingConnectivityServiceEndPoint(Object[] attributes, List<TapiConnectivityConnectivityServiceEndPoint> endPoints, TapiConnectivityConnectivityServiceEndPoint csep) {
		// Linking applies only with exactly four endpoints, all four TP ids present, and distinct
		// ids on each side. An endpoint's partner is the other TP on the same side.
		if(endPoints.size() == 4  &&
				attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()] != null &&
				attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()] != null &&
				attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()] != null &&
				attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()] != null &&
				!attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()].equals(attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()]) &&
				!attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()].equals(attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()])) {
			String localId = csep.getLocalId();
			String otherIndex = "";

			if (localId.equals(attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()].toString();
			} else if (localId.equals(attributes[ConnectivityServiceColumns.SRCTPID2.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SRCTPID1.ordinal()].toString();
			} else if (localId.equals(attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()].toString();
			} else if (localId.equals(attributes[ConnectivityServiceColumns.SINKTPID2.ordinal()].toString())) {
				otherIndex = attributes[ConnectivityServiceColumns.SINKTPID1.ordinal()].toString();
			}

			String otherWorkOrProtectIndex = otherIndex;
			// The reference carries the partner's service interface point uuid, not its local id.
			// With no matching partner the joined result is the empty string. Every endpoint's
			// local id must be non-null here.
			String uuid = endPoints.stream().filter(e -> e.getLocalId().equals(otherWorkOrProtectIndex)).map(e -> e.getServiceInterfacePoint().getServiceInterfacePointUuid()).collect(
					Collectors.joining());

			TapiConnectivityConnectivityServiceEndPointRef csepRef = new TapiConnectivityConnectivityServiceEndPointRef();
			csepRef.setConnectivityServiceUuid((String) attributes[ConnectivityServiceColumns.Connectivity_service_uuid.ordinal()]);
			csepRef.setConnectivityServiceEndPointLocalId(uuid);
			csep.setProtectingConnectivityServiceEndPoint(csepRef);
		}
	}
}

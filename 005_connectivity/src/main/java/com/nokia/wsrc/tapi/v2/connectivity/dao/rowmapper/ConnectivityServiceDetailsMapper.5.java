package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityServiceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Active when tapiVersion is Tapi251 or not set.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {

    /**
     * Maps an effective-rate code to a "<number>_<unit>" capacity string.
     */
    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityServiceDetailsMapper.class);

    private TapiCommonCapacity populateCapacity(String spectrumWidth,
		    TapiObjectDepthEnumType depthEnum) {
	// Returns null for blank text or exactly "0". Depth above 1 adds an empty total size, and
	// depth above 2 fills it with the width in MHz.
	if (StringUtils.hasText(spectrumWidth) && !"0".equals(spectrumWidth)) {
	    TapiCommonCapacity capacity = new TapiCommonCapacity();
	    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
		TapiCommonCapacityValue totalSize = new TapiCommonCapacityValue();
		if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
		    totalSize.setUnit(TapiCapacityUnit.CAPACITY_UNIT_MHz);
		    totalSize.setValue(new BigDecimal(spectrumWidth));
		}
		capacity.setTotalSize(totalSize);
	    }
	    return capacity;
	} else {
	    return null;
	}
    }

    private void prepareServiceType(final TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService) {
	int connectionCount = tapiConnectivityService.getEndPoint().size();
	TapiConnectivityConnectivityConstraint connectivityConstraint = null;
	if (tapiConnectivityService.getConnectivityConstraint() != null) {
	    connectivityConstraint = tapiConnectivityService.getConnectivityConstraint();
	    // The service type is set to point-to-point only when a constraint already exists and
	    // there are at least two end points. Otherwise the constraint is left as it is.
	    if (connectionCount >= 2) {
		connectivityConstraint.setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);
	    }
	}
	tapiConnectivityService.setConnectivityConstraint(connectivityConstraint);
    }

    private void prepareFaultConditionDetermination(TapiConnectivityResilienceConstraint resilienceConstraint,
		    String protectionType) {
	// The protection type must be a decimal ordinal string. Unmapped types store null, which
	// overwrites any earlier fault-condition value.
	TapiProtectionType value = TapiProtectionType.fromOrdinal(Integer.valueOf(protectionType));
	String faultConditionDetermination = null;
	switch (value) {
	    case SNC_I:
		faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_INHERENT.toString();
		break;
	    case SNC_N:
		faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE.toString();
		break;
	    case SNC_NC:
		faultConditionDetermination = TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT.toString();
		break;
	    default:
		faultConditionDetermination = null;
		break;
	}
	resilienceConstraint.setFaultConditionDetermination(faultConditionDetermination);
    }

    private void updateAsonAttributes(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
		    Object[] attributes, TapiObjectDepthEnumType depthEnum, String reversionMode,
		    TapiConnectivityResilienceConstraint resilienceConstraint) {
	String defaultrerouting = (String)attributes[ConnectivityServiceColumns.DEFAULTREROUTING.ordinal()];
	String nfmtProtection = (String)attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
	String reversion = (String)attributes[ConnectivityServiceColumns.DEFAULTREVERSIONMODE.ordinal()];
	boolean isDynamicRestoration = (defaultrerouting != null && defaultrerouting.equals("1"));
	boolean isPrecomputedRestoration = (defaultrerouting != null && defaultrerouting.equals("2"));
	boolean isNoRestoration = (defaultrerouting != null && defaultrerouting.equals("0"));
	// Protection counts as enabled for any non-null code other than "0" and "1".
	boolean isNfmtProtectionEnabled = (nfmtProtection != null && !nfmtProtection.equals("0") && !nfmtProtection.equals("1"));
	logger.debug("updateAsonAttributes, defaultrerouting = {}", defaultrerouting);

	TapiTopologyProtectionType protectionType = null;

	// The order of these branches matters. The combined protection-plus-restoration cases must be
	// tested before the plain restoration cases, or a protected dynamic service would fall into
	// DYNAMIC_RESTORATION.
	if (isDynamicRestoration && isNfmtProtectionEnabled) {
	    protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION;
	    // Reversion code "1" means non-revertive and clears wait-to-revert. "2" or "3" means
	    // revertive. Any other value leaves the existing reversion mode untouched.
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else if (isDynamicRestoration) {
	    protectionType = TapiTopologyProtectionType.DYNAMIC_RESTORATION;
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else if (isPrecomputedRestoration && isNfmtProtectionEnabled) {
	    protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION;
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else if (isPrecomputedRestoration) {
	    protectionType = TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION;
	    if(reversion != null && reversion.equals("1")){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		resilienceConstraint.setWaitToRevertTime(null);
	    }else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
	    }
	} else {
	    if(isNfmtProtectionEnabled){
		protectionType = TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION;
		// Unlike the restoration branches, a non-revertive code here keeps the wait-to-revert
		// time.
		if(reversion != null && reversion.equals("1")){
		    resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
		}else if(reversion != null && (reversion.equals("2") || reversion.equals("3"))){
		    resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		}
		// The reversionMode argument is a fallback only for plain 1+1 protection, and only when
		// the column left the mode unset.
		if(resilienceConstraint.getReversionMode() == null) {
		    // Matching is case-insensitive. Null or any other text leaves the mode null.
		    if(reversionMode != null && (reversionMode.equalsIgnoreCase("ENABLE") || reversionMode.equalsIgnoreCase("ENABLED"))){
			resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.REVERTIVE);
		    }else if(reversionMode != null && (reversionMode.equalsIgnoreCase("DISABLE") || reversionMode.equalsIgnoreCase("DISABLED"))){
			resilienceConstraint.setReversionMode(TapiConnectivityReversionMode.NON_REVERTIVE);
			resilienceConstraint.setWaitToRevertTime(null);
		    }
		}
	    }
	}
	if(protectionType != null){
	    TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
	    // At depth 1 or lower, the resilience type is still attached, but it is empty.
	    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
	        tapiTopologyResilienceType.setProtectionType(protectionType);
	        // Every restoration variant gets per-domain restoration; everything else gets NA. A
	        // null rerouting code can only reach this point with ONE_PLUS_ONE_PROTECTION, so NA is
	        // used.
	        if(defaultrerouting != null) {
	            switch (protectionType) {
	                case NO_PROTECTION:
	                case ONE_PLUS_ONE_PROTECTION:
	                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	                    break;
	                case DYNAMIC_RESTORATION:
	                case PRE_COMPUTED_RESTORATION:
	                case ONE_PLUS_ONE_PROTECTION_WITH_DYNAMIC_RESTORATION:
	                case ONE_PLUS_ONE_PROTECTION_WITH_PRE_COMPUTED_RESTORATION:
	                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.PER_DOMAIN_RESTORATION);
	                    break;
	                default:
	                    tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	                    break;
	            }
	        } else {
	            tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	        }
	    }
	    resilienceConstraint.setResilienceType(tapiTopologyResilienceType);
	}else{
	    // With no recognised rerouting code and protection off, the service is reported as
	    // NO_PROTECTION with policy NA.
	    TapiTopologyResilienceType tapiTopologyResilienceType = new TapiTopologyResilienceType();
	    if(depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
	        tapiTopologyResilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
	        tapiTopologyResilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
	    }
	    resilienceConstraint.setResilienceType(tapiTopologyResilienceType);
	}
	// Wait-to-revert is cleared if any end point has no protection role while the reversion mode
	// is still null. An empty end point list leaves it as it is.
	for (TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint : tapiConnectivityService.getEndPoint()) {
	    if (tapiConnectivityConnectivityServiceEndPoint.getProtectionRole() == null &&
                    resilienceConstraint.getReversionMode() == null) {
		resilienceConstraint.setWaitToRevertTime(null);
	    }
	}
	tapiConnectivityService.setResilienceConstraint(resilienceConstraint);
    }//updateAsonAttributes ends

    private void prepareCapacity(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
		    Object[] attributes,TapiObjectDepthEnumType depthEnum, Map<String,Map<String, String>> connectionCache) {

	TapiConnectivityConnectivityConstraint connectivityConstraint = tapiConnectivityService.getConnectivityConstraint() == null ? new TapiConnectivityConnectivityConstraint() : tapiConnectivityService.getConnectivityConstraint();

	String connEffectiveRate = (String) attributes[ConnectivityServiceColumns.EFFECTIVERATE.ordinal()];
	// With a null effective rate, the constraint is never written back, so a constraint created
	// above is discarded. With any non-null rate it is written back, even if no capacity was set.
	if (connEffectiveRate != null) {
	    String capacity = tapiCapacityRateProperties.get(connEffectiveRate);
	    if (capacity != null) {
		// The property value has the form "<number>_<unit>". The part before the first underscore
		// becomes the BigDecimal value and the part after it is resolved through
		// TapiCapacityUnit.getEnumValue. Anything after a second underscore is ignored.
		String[] splitValues = capacity.split("_");
		TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
		if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
		    TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
		    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
			capcityValue.setValue(new BigDecimal(splitValues[0]));
			capcityValue.setUnit(TapiCapacityUnit.getEnumValue(splitValues[1]));
		    }
		    tapiCommonCapacity.setTotalSize(capcityValue);
		}
		connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
	    } else {
		// Only rates missing from the property map reach this point. ODUFLEX and FlexClientRate
		// are matched case-insensitively and sized from the time-slot count instead.
		if ("ODUFLEX".equalsIgnoreCase(connEffectiveRate) || "FlexClientRate".equalsIgnoreCase(connEffectiveRate)) {
		    String bandwidth = (String) attributes[ConnectivityServiceColumns.tscount.ordinal()];
		    if (StringUtils.hasText(bandwidth)) {
			BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
			Map<String,String> connectionParameters = connectionCache.get(String.valueOf(connectionId));
			String isTributarySize = connectionParameters.get("is5gtributarysize");
			// The slot size is 1250000 kbps unless the cached "is5gtributarysize" is exactly
			// "true" (case-sensitive), in which case it is 5000000.
			int slotSize = 1250000;
			if (StringUtils.hasText(isTributarySize) && isTributarySize.equals("true"))
			    slotSize = 5000000;
			TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
			if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			    TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
			    if (depthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
				// Capacity in kbps is time-slot count times slot size. For example, tscount "8"
				// with the default slot gives 8 * 1250000 = 10000000, and with 5G tributary slots
				// it gives 8 * 5000000 = 40000000.
				capcityValue.setValue(new BigDecimal(Integer.parseInt(bandwidth) * slotSize));
				capcityValue.setUnit(TapiCapacityUnit.CAPACITY_UNIT_KBPS);
			    }
			    tapiCommonCapacity.setTotalSize(capcityValue);
			}
			connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
		    }
		}
	    }
	    tapiConnectivityService.setConnectivityConstraint(connectivityConstraint);
	}
    }

    private void prepareStatesForConnectivityService(TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
		    Object[] attributes) {
	EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
	String adminState = (String) attributes[ConnectivityServiceColumns.ADMIN_STATE.ordinal()];
	// Each state is mapped and then resolved with valueOf, so the mapped value's text must equal a
	// constant name exactly, or valueOf throws IllegalArgumentException.
	tapiConnectivityService.setAdministrativeState(TapiCommonAdministrativeState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, adminState).toString()));
	String operationalStatus = getOperationalStatusCode(attributes);
	enumValueMapper = new TapiOperationalStateMapper();
	tapiConnectivityService.setOperationalState(TapiCommonOperationalState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, operationalStatus).toString()));
	enumValueMapper = new TapiLifecycleStateMapper();
	String lifeCycleState = (String) attributes[ConnectivityServiceColumns.LIFECYCLE_STATE.ordinal()];
	if (StringUtils.hasText(lifeCycleState)) {
	    // The lifecycle column may hold a comma-separated list. When it has more than one entry,
	    // only the first is mapped; otherwise the whole text is mapped.
	    List<String> lifeCycleStateList = Arrays.asList(lifeCycleState.split(","));
	    if (lifeCycleStateList != null && lifeCycleStateList.size() > 1 ) {
	        String lifeCyclevalue = lifeCycleStateList.get(0);
	        if (lifeCyclevalue != null) {
	            tapiConnectivityService.setLifecycleState(TapiCommonLifecycleState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, lifeCyclevalue).toString()));
            }
    	    } else {
	        tapiConnectivityService.setLifecycleState(TapiCommonLifecycleState.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, lifeCycleState).toString()));
    	    }
	}
	String direction = (String) attributes[ConnectivityServiceColumns.CONNECTIONDIRECTION.ordinal()];
	enumValueMapper = new TapiDirectionMapper();
	tapiConnectivityService.setDirection(TapiCommonForwardingDirection.valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE, direction).toString()));
    }

    /**
     * Only connection states "8" and "9" consult the operational-state column. There, null, "0" or
     * "2" give "0" and anything else gives "1". Every other connection state gives "1". The
     * connection state must be non-null.
     */
    private String getOperationalStatusCode(Object[] attributes) {
	String operationalState = null;
	String connectionState = (String) attributes[ConnectivityServiceColumns.connectionstate.ordinal()];
	if (connectionState.equals("8") || connectionState.equals("9")) {
	    String opState = (String) attributes[ConnectivityServiceColumns.OPERATIONAL_STATE.ordinal()];
	    if (opState == null || opState.equals("0") || opState.equals("2")) {
		operationalState = "0";
	    } else {
		operationalState = "1";
	    }
	} else {
	    operationalState = "1";
	}
	return operationalState;
    }
}

package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiDirectionMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.enums.TapiCapacityUnit;
import com.nokia.wsrc.tapi.v2.enums.TapiFaultConditionDetermination;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacityValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriod;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimeUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationTopologyConstraint;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Active only when tapiVersion is Tapi251 or not set.
 */
@Repository("connectivityRowMappers")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityRowMappers {

    /**
     * The keys are connection effective rates. Rates with no entry get no requested capacity from
     * this map.
     */
    @Resource
    @Qualifier("tapiCapacityRateProperties")
    private Map<String, String> tapiCapacityRateProperties;

    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;

    @Autowired
    private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;

    @Autowired
    TapiCepNepRowMapper tapiCepNepRowMapper;

    private static final Logger logger = LoggerFactory.getLogger(ConnectivityRowMappers.class);

    public void populateConnectivityServiceAttribute(
            TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService,
            ResultSet rs, String connEffectiveRate, TapiProtectionType value, TapiObjectDepthEnumType inDepthEnum)
            throws SQLException {
        TapiConnectivityResilienceConstraint connectivityResilienceConstraint = new TapiConnectivityResilienceConstraint();
        // An existing connectivity constraint is reused and updated. The resilience constraint is
        // always new and replaces any existing one at the end of this method.
        TapiConnectivityConnectivityConstraint connectivityConstraint = tapiConnectivityService
                .getConnectivityConstraint() == null ? new TapiConnectivityConnectivityConstraint()
                        : tapiConnectivityService.getConnectivityConstraint();
        TapiConnectivityConnectivityserviceTopologyConstraint connectivityTopologyConstraint = null;
        EnumValuesMapper enumValueMapper = new TapiCommonAdminStateMapper();
        tapiConnectivityService.setAdministrativeState(TapiCommonAdministrativeState
                .valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                        rs.getString("ADMIN_STATE")).toString()));
        String operationalStatus = getOperationalStatusCode(rs);
        enumValueMapper = new TapiOperationalStateMapper();
        tapiConnectivityService.setOperationalState(TapiCommonOperationalState
                .valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                        operationalStatus).toString()));
        enumValueMapper = new TapiLifecycleStateMapper();
        populateLifeCycleStateForCs(enumValueMapper, rs, tapiConnectivityService);
        enumValueMapper = new TapiDirectionMapper();
        tapiConnectivityService.setDirection(TapiCommonForwardingDirection
                .valueOf(enumValueMapper.getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                        rs.getString("CONNECTIONDIRECTION")).toString()));
        // PRIORITY is tested through getString because getInt returns 0 for SQL NULL. That would
        // be indistinguishable from a real priority of 0.
        if (rs.getString("PRIORITY") != null) {
            connectivityResilienceConstraint.setRestorePriority(rs.getInt("PRIORITY"));
        }
        String waitToRevertTime = rs.getString("WAITTOREVERTTIME");
        String reversionMode = rs.getString("REVERSIONMODE");
        // The wait-to-revert time is set only when both columns are present and the reversion mode
        // is not DISABLED or DISABLE, ignoring case. The value is taken as minutes and must parse
        // as a long.
        if (waitToRevertTime != null && reversionMode != null && !reversionMode.equalsIgnoreCase("DISABLED")
                && !reversionMode.equalsIgnoreCase("DISABLE")) {
            TapiCommonTimePeriod tapiCommonTimePeriod = new TapiCommonTimePeriod();
            tapiCommonTimePeriod.setValue(Long.valueOf(waitToRevertTime));
            tapiCommonTimePeriod.setUnit(TapiCommonTimeUnit.MINUTES);
            connectivityResilienceConstraint.setWaitToRevertTime(tapiCommonTimePeriod);
        }
        // SWITCH_MODE takes precedence over NETWORK_SWITCH_MODE. When both are null, coordinated
        // switching is left null instead of false.
        String switchMode = rs.getString("SWITCH_MODE") == null ? rs.getString("NETWORK_SWITCH_MODE")
                : rs.getString("SWITCH_MODE");
        connectivityResilienceConstraint
                .setIsCoordinatedSwitchingBothEnds(switchMode != null
                        ? connectivityServiceDetailsMapper.getIsCoordinatedSwitchingBothEnds(switchMode)
                        : null);

        String layerProtocolName = rs.getString("LAYERPROTOCOL");
        TapiCommonLayerProtocolName tapiCommonLayerProtocolName = tapiCepNepRowMapper
                .getTapiCommonLayerProtocolName(layerProtocolName);
        tapiConnectivityService.setLayerProtocolName(tapiCommonLayerProtocolName);

        String supportedQualifier = tapiConnectionUtil.getSupportedQualifier(connEffectiveRate,
                tapiCommonLayerProtocolName.toString());
        // The qualifier is set only when one with text is found. Otherwise any existing qualifier
        // is kept.
        if (StringUtils.hasText(supportedQualifier)) {
            tapiConnectivityService.setLayerProtocolQualifier(supportedQualifier);
        }
        String faultConditionDetermination = getFaultConditionDetermination(value);
        if (faultConditionDetermination != null) {
            connectivityResilienceConstraint.setFaultConditionDetermination(faultConditionDetermination);
        }
        String preTransportLayer = rs.getString("PREF_TRANSPORT_LAYER");
        if (preTransportLayer != null) {
            connectivityTopologyConstraint = new TapiConnectivityConnectivityserviceTopologyConstraint();
            // At DEPTH_1 or below, the topology constraint is still added, but with no preferred
            // layer.
            if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // Any value starting with ODU is reported as DIGITAL_OTN. Other values must match
                // a TapiCommonLayerProtocolName constant exactly, or valueOf throws
                // IllegalArgumentException.
                if (preTransportLayer.startsWith("ODU")) {
                    preTransportLayer = "DIGITAL_OTN";
                }
                TapiCommonLayerProtocolName preferedTransportLayer = TapiCommonLayerProtocolName.valueOf(preTransportLayer);
                connectivityTopologyConstraint.setPreferredTransportLayer(preferedTransportLayer);
            } else {
                connectivityTopologyConstraint.setPreferredTransportLayer(null);
            }
        }
        String holdOfTime = rs.getString("HOLDOFFTIME");
        if (holdOfTime != null) {
            // HOLDOFFTIME must parse as a long when present.
            connectivityResilienceConstraint.setHoldOffTime(Long.valueOf(holdOfTime));
        }

        if (connEffectiveRate != null) {
            String capacity = tapiCapacityRateProperties.get(connEffectiveRate);
            if (capacity != null) {
                // The property value must have the form value_unit. The part before the first
                // underscore must parse as a BigDecimal, and the part after it is the unit name.
                String[] splitValues = capacity.split("_");
                TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
                // Depth decides how much capacity is filled in. At DEPTH_1 or below an empty
                // capacity is set. Above DEPTH_1 an empty total size is added. Only above DEPTH_2
                // are the value and unit filled.
                if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                    TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();
                    if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                        capcityValue.setValue(new BigDecimal(splitValues[0]));
                        capcityValue.setUnit(TapiCapacityUnit.getEnumValue(splitValues[1]));
                    }
                    tapiCommonCapacity.setTotalSize(capcityValue);
                }
                connectivityConstraint.setRequestedCapacity(tapiCommonCapacity);
            }

            // For flex rates this block runs after the rate-property lookup, so a non-blank
            // TSCOUNT replaces any requested capacity set just above.
            if ("ODUFLEX".equalsIgnoreCase(connEffectiveRate) || "FlexClientRate".equalsIgnoreCase(connEffectiveRate)) {

                String bandwidth = rs.getString("TSCOUNT");
                if (StringUtils.hasText(bandwidth)) {
                    TapiCommonCapacity tapiCommonCapacity = new TapiCommonCapacity();
                    if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                        TapiCommonCapacityValue capcityValue = new TapiCommonCapacityValue();

                        if (inDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                            String isTributarySize = rs.getString("IS_TRIBUTARY_SIZE");
                            int slotSize = 1250000;
                            if (StringUtils.hasText(isTributarySize) && isTributarySize.equals("true")) {
                                slotSize = 5000000;

                            }
                            // Worked number: a TSCOUNT of "8" gives 8 * 1250000 = 10000000 kbps,
                            // or 8 * 5000000 = 40000000 kbps when IS_TRIBUTARY_SIZE is exactly
                            // "true". TSCOUNT must parse as an int.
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
        tapiConnectivityService.setResilienceConstraint(connectivityResilienceConstraint);
        List<TapiConnectivityConnectivityserviceTopologyConstraint> tapiConnectivityServicePayloadTopologyConstraintList = tapiConnectivityService
                .getTopologyConstraint();
        // An existing topology constraint list is appended to rather than replaced. A new
        // constraint is only created when PREF_TRANSPORT_LAYER is present.
        if (tapiConnectivityServicePayloadTopologyConstraintList != null && connectivityTopologyConstraint != null) {

            tapiConnectivityServicePayloadTopologyConstraintList.add(connectivityTopologyConstraint);

        } else if (connectivityTopologyConstraint != null) {

            // Arrays.asList returns a fixed-size list. Code that later adds to the topology
            // constraints must replace this list first.
            tapiConnectivityService.setTopologyConstraint(
                    Arrays.asList(connectivityTopologyConstraint));
        }
    }

    /**
     * The value must not be null, because a switch on null throws NullPointerException. Only
     * SNC_I, SNC_N and SNC_NC map to a value. Every other type returns null, so the caller leaves
     * the field unset.
     */
    private String getFaultConditionDetermination(TapiProtectionType value) {
        String faultConditionDetermination = null;
        switch (value) {
            case SNC_I:
                faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_INHERENT
                        .toString();
                break;
            case SNC_N:
                faultConditionDetermination = TapiFaultConditionDetermination.FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE
                        .toString();
                break;
            case SNC_NC:
                faultConditionDetermination = TapiFaultConditionDetermination.OTN_FAULT_CONDITION_DETERMINATION_NON_INTRUSIVE_CLIENT
                        .toString();
                break;
            default:
                faultConditionDetermination = null;
                break;
        }
        return faultConditionDetermination;
    }

    public void populateNameValuePairForCs(ResultSet rs, List<TapiCommonNameAndValue> names,
            TapiProtectionType value) {

        // The order of these calls is the order of the entries in names. Any exception stops the
        // remaining steps and is only logged with its message. Entries added before it stay in the
        // list, so the caller can get a partial list.
        try {
            populateOpenSncpNameValuePairForCS(rs, names);
            populateSubSeaNameValuePairForCS(rs, names);
            tapiConnectionUtil.prepareConnectionIdAndConnectionType(rs, names);
            populateProtectionAndSwitchCriteriaNameValuePairForCS(names, value);
            populateOperationStateForCs(rs, names);
            populateSliceIdForCs(rs, names);
            populateLineModeProfileId(rs, names);
            populateWaveKeyForCs(rs, names);
            prepareNameAndValuePMDetailConnService(rs, names);
            prepareNameAndValueOtuType(rs, names);
            connectivityServiceDetailsMapper.prepareNameValueForPathAlarmBasedMovements(
                    rs.getString("PATHALARMMOVEMAXATTEMPTS"),
                    rs.getString("PATHALARMMOVEHOLDOFFTIME"),
                    rs.getString("TRANSPORTNTW"),
                    rs.getString("WDMTRAILLAYER"),
                    names);
            populateAllowAsonForCs(rs, names);
            populateLBandForCs(rs, names);
            populateAlarmProfileForCS(rs, names);

        } catch (Exception e) {
            logger.error("Exception while fetching connectivity service object: {}",
                    e.getMessage());
        }
    }

    private void populateLifeCycleStateForCs(EnumValuesMapper enumValueMapper, ResultSet rs,
            TapiConnectivityConnectivitycontextConnectivityService tapiConnectivityService)
            throws SQLException {
        // LIFECYCLE_STATE must not be null, since split would throw. For a comma-separated list
        // only the first entry is mapped. A single value is mapped as the whole column.
        List<String> lifeCycleStateList = Arrays.asList(rs.getString("LIFECYCLE_STATE").split(","));
        if (lifeCycleStateList != null && lifeCycleStateList.size() > 1) {
            String lifeCyclevalue = lifeCycleStateList.get(0);
            if (lifeCyclevalue != null) {
                tapiConnectivityService.setLifecycleState(TapiCommonLifecycleState.valueOf(
                        enumValueMapper
                                .getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                                        lifeCyclevalue)
                                .toString()));
            }
        } else {
            tapiConnectivityService
                    .setLifecycleState(TapiCommonLifecycleState.valueOf(
                            enumValueMapper
                                    .getMappedValue(TapiEntity.CONNECTIVITY_SERVICE,
                                            rs.getString("LIFECYCLE_STATE"))
                                    .toString()));
        }
    }

    private void populateLBandForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String lBand = rs.getString("L_BAND");
        // Only L, in either case, adds the entry. Any other band value adds nothing.
        if (StringUtils.hasText(lBand) && "L".equalsIgnoreCase(lBand)) {
            populateTapiCommonNameAndValue(names, "TRUE", "L_BAND");
        }

    }

    private void populateAlarmProfileForCS(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String alarmProfile = rs.getString("IS_ALARM_ENABLE");
        if (StringUtils.hasText(alarmProfile)) {
            // The value yes maps to ENABLED and no maps to DISABLED, ignoring case. Any other
            // non-blank value maps to USE_NE_VALUE. A blank value adds nothing.
            if ("yes".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "ENABLED", "ALARM_PROFILE");
            } else if ("no".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "DISABLED", "ALARM_PROFILE");
            } else {
                populateTapiCommonNameAndValue(names, "USE_NE_VALUE", "ALARM_PROFILE");
            }

        }
    }

    private void populateAllowAsonForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String allowAson = rs.getString("ALLOW_ASON");
        // Only a value equal to true in any case adds an entry, and it is stored uppercased as
        // TRUE.
        if (StringUtils.hasText(allowAson)
                && "TRUE".equals(allowAson.toUpperCase(Locale.ENGLISH))) {
            populateTapiCommonNameAndValue(names, allowAson.toUpperCase(Locale.ENGLISH), "ALLOW_ASON");
        }

    }

    private void populateWaveKeyForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String waveKey = rs.getString("WAVE_KEY");
        TapiCommonNameAndValue wvKeyType = null;
        if (waveKey != null) {
            TapiCommonNameAndValue wvKey = new TapiCommonNameAndValue();
            wvKey.setValueName("WAVE_KEY");
            // A value containing UNKEY in any case is reported as "unkeyed", and its type is
            // derived from the same value: Automatic if it also contains AUTO, otherwise Manual.
            if (waveKey.toUpperCase().contains("UNKEY")) {
                wvKey.setValue("unkeyed");
                names.add(wvKey);
                wvKeyType = new TapiCommonNameAndValue();
                wvKeyType.setValueName("WAVE_KEY_TYPE");
                if (waveKey.toUpperCase().contains("AUTO")) {
                    wvKeyType.setValue("Automatic");
                } else {
                    wvKeyType.setValue("Manual");
                }
                names.add(wvKeyType);
            } else {
                wvKey.setValue(waveKey);
                names.add(wvKey);
            }
        }
        // The WAVE_KEY_TYPE column is used only when no type was derived from WAVE_KEY. This keeps
        // the type from being added twice.
        if (null == wvKeyType) {
            String waveKeyType = rs.getString("WAVE_KEY_TYPE");
            if (waveKeyType != null) {
                populateTapiCommonNameAndValueForCs("WAVE_KEY_TYPE", waveKeyType, names);
            }
        }
    }

    private void populateLineModeProfileId(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String baseProfileId = rs.getString("BASE_PROFILE_ID");
        String lineModeProfileId = rs.getString("LINE_MODE_PROFILEID");
        // Equal profile ids add only LINE_MODE_PROFILEID. Differing ids add both, with the
        // line-mode id as CUSTOM_PROFILEID. If either id is null, neither entry is added.
        if (baseProfileId != null && lineModeProfileId != null && baseProfileId.equals(lineModeProfileId)) {
            populateTapiCommonNameAndValueForCs("LINE_MODE_PROFILEID", baseProfileId, names);

        }
        if (baseProfileId != null && lineModeProfileId != null && !baseProfileId.equals(lineModeProfileId)) {
            populateTapiCommonNameAndValueForCs("LINE_MODE_PROFILEID", baseProfileId, names);
            populateTapiCommonNameAndValueForCs("CUSTOM_PROFILEID", lineModeProfileId, names);
        }
        String baudRate = rs.getString("BAUD_RATE");
        // BAUD_RATE does not depend on the profile ids.
        if (baudRate != null)
            populateTapiCommonNameAndValueForCs("BAUD_RATE", baudRate, names);
    }

    private void populateSliceIdForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String sliceIdValue = rs.getString("SLICE_ID");
        if (sliceIdValue != null) {
            populateTapiCommonNameAndValueForCs("SLICE_ID", sliceIdValue, names);
        }
    }

    private void populateAsonBackUpRouteForCs(ResultSet rs,
            TapiConnectivityResilienceConstraint connectivityResilienceConstraint)
            throws SQLException {
        String asonbackupRoute = rs.getString("BACKUPROUTE");
        if (asonbackupRoute != null) {
            List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList = connectivityResilienceConstraint
                    .getResiliencyRouteConstraint();
            TapiConnectivityResiliencyRouteConstraint resilienceRoute = new TapiConnectivityResiliencyRouteConstraint();
            if (resilienceRouteConstraintList == null || resilienceRouteConstraintList.isEmpty()) {
                resilienceRouteConstraintList = new ArrayList<>();
                resilienceRouteConstraintList.add(resilienceRoute);
            } else {
                // the first existing route is updated in place
                resilienceRoute = resilienceRouteConstraintList.get(0);
            }
            if (resilienceRoute.getTopologyConstraint() == null) {
                resilienceRoute.setTopologyConstraint(new TapiPathComputationTopologyConstraint());
            }
            if (asonbackupRoute.equals("0")) {
                resilienceRoute.getTopologyConstraint().setExplicitRoute(false);
            } else if (asonbackupRoute.equals("1")) {
                resilienceRoute.getTopologyConstraint().setExplicitRoute(true);
            }

            connectivityResilienceConstraint.setResiliencyRouteConstraint(resilienceRouteConstraintList);
        }
    }

    private void populateOperationStateForCs(ResultSet rs, List<TapiCommonNameAndValue> names)
            throws SQLException {
        String opState = rs.getString("OPERATIONAL_STATE");
        // Only the code "2" adds an entry. Every other operational state adds nothing here.
        if (opState != null && opState.equals("2")) {
            populateTapiCommonNameAndValueForCs("OperationalState", "Degraded", names);
        }
    }

    private void populateTapiCommonNameAndValueForCs(String name, String value,
            List<TapiCommonNameAndValue> names) {
        TapiCommonNameAndValue connectionName = new TapiCommonNameAndValue();
        connectionName.setValueName(name);
        connectionName.setValue(value);
        names.add(connectionName);
    }

    /**
     * Adds the preferred protection type name and value pair unless the service is unprotected.
     */
    private void populateProtectionAndSwitchCriteriaNameValuePairForCS(
            List<TapiCommonNameAndValue> names, TapiProtectionType value) {
        if (value != TapiProtectionType.NA && value != TapiProtectionType.UN_PROTECTED) {
            populateTapiCommonNameAndValueForCs("preferred-protection-type", value.name(), names);
        }
    }

}

package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPathComputationTopologyConstraint;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * This bean is active when tapiVersion is Tapi251 or when the property is not set.
 */
@Component
@ConditionalOnProperty(
        name = {"tapiVersion"},
        havingValue = "Tapi251",
        matchIfMissing = true
)
public class ConnectivityServiceDetailsMapper {

    private static final Logger logger = LoggerFactory.getLogger(
            ConnectivityServiceDetailsMapper.class);

    // Builds the name-value list for a connectivity service from a result row and the
    // per-connection caches; attributes is indexed by ConnectivityServiceColumns ordinals.
    private List<TapiCommonNameAndValue> prepareNameListForConnectivityService(final Object[] attributes,
                                                                               final Map<String, Map<String, String>> connectionParametersCache,
                                                                               final TapiObjectDepthEnumType aInDepthEnum,
                                                                               Map<String, HashMap<String, String>> lineModeProfileDataCache, final Set<String> lAsonConnectionListSet) {

        List<TapiCommonNameAndValue> names = new ArrayList<>();
        // At DEPTH_1 or shallower, an empty list is returned, never null.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            TapiCommonNameAndValue connectionName = new TapiCommonNameAndValue();
            connectionName.setValueName("SERVICE_NAME");
            connectionName.setValue((String) attributes[ConnectivityServiceColumns.connectionname.ordinal()]);
            names.add(connectionName);

            BigDecimal connectionId = (BigDecimal) attributes[ConnectivityServiceColumns.connectionid.ordinal()];
            // The cache is keyed by the String.valueOf form of the connection id, and the key must
            // match that text exactly. A missing entry leaves map null. The helpers above line 77
            // each accept a null map; the block at line 77 guards for it.
            Map<String, String> map = connectionParametersCache.get(String.valueOf(connectionId));

            // The helper calls run in a fixed order, and that order is the order of entries in the
            // returned list.
            prepareConnectionIdAndConnectionType(attributes, names, connectionId);

            preparePreferredProtectionType(attributes, names);

            prepareConnectionCategoryAndOperationalState(attributes, names);

            prepareNameAndValuePMDetails(names, map);
            prepareNameAndValueWaveKeyDetails(names, map);

            prepareNameAndValueBaudRateCustomProfileLineModeProfile(names, map, lineModeProfileDataCache);

            prepareNameAndValueSliceId(attributes, names);
            prepareWaveShapeAndPhaseEncoding(names, map);
            prepareComputeLatency(attributes, names, map, connectionId);
            prepareOtuType(names, map, connectionId);
            BigDecimal pathAlarmMoveMaxAttempts = (BigDecimal) attributes[ConnectivityServiceColumns.PATHALARMMOVEMAXATTEMPTS.ordinal()];
            BigDecimal pathAlarmMoveHoldOffTime = (BigDecimal) attributes[ConnectivityServiceColumns.PATHALARMMOVEHOLDOFFTIME.ordinal()];
            BigDecimal wdmTrailLayer = (BigDecimal) attributes[ConnectivityServiceColumns.WDMTRAILLAYER.ordinal()];
            BigDecimal transportNtw = (BigDecimal) attributes[ConnectivityServiceColumns.TRANSPORTNTW.ordinal()];
            // toPlainString avoids exponent notation, so BigDecimal 1E+2 is passed as "100" and
            // not "1E+2". Null becomes "" so that the hasText checks drop it.
            String pathAlarmMoveMaxAttemptsVal = pathAlarmMoveMaxAttempts != null ? pathAlarmMoveMaxAttempts.toPlainString() : "";
            String pathAlarmMoveHoldOffTimeVal = pathAlarmMoveHoldOffTime != null ? pathAlarmMoveHoldOffTime.toPlainString() : "";
            String wdmTrailLayerVal = wdmTrailLayer != null ? wdmTrailLayer.toPlainString() : "";
            String transportNtwVal = transportNtw != null ? transportNtw.toPlainString() : "";
            prepareNameValueForPathAlarmBasedMovements(pathAlarmMoveMaxAttemptsVal, pathAlarmMoveHoldOffTimeVal, wdmTrailLayerVal, transportNtwVal, names);
            String layerprotocol = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];

            if (map != null) {
                prepareOpenSncp(names, map);

                prepareAsonRouted(names, map, attributes, layerprotocol, connectionId, lAsonConnectionListSet);

                prepareAllowAsonResources(names, map.get("allowAsonResources"));
                prepareLBand(names, map.get("BandSelection"));
                prepareAlarmProfileForCS(names, map.get("isAlarmProfileEnabled"));
            }
            logger.debug(" Inside prepareNameListForConnectivityService. Prepared name-value pair for connection : {}", connectionName.getValue());
        }
        return names;
    }


    /**
     * Adds the path alarm movement max attempts and hold-off time entries.
     */
    public void prepareNameValueForPathAlarmBasedMovements(String pathAlarmMoveMaxAttempts,
                                                           String pathAlarmMoveHoldOffTime, String wdmTrailLayer,
                                                           String transportNtw, List<TapiCommonNameAndValue> names) {
        String pathAlarmMoveMaxAttemptsDisabled = "0";
        // Path alarm entries need transportNtw and wdmTrailLayer to be non-blank and not "1" and
        // "2" respectively, and max attempts to be non-blank. Null columns arrive as "", so they
        // suppress the entries.
        if (StringUtils.hasText(transportNtw) && StringUtils.hasText(wdmTrailLayer)
                && !transportNtw.equals("1") && !wdmTrailLayer.equals("2")
                && StringUtils.hasText(pathAlarmMoveMaxAttempts)) {

            populateTapiCommonNameAndValue(names, pathAlarmMoveMaxAttempts, "PATH_ALARM_MOVEMENT_MAX_ATTEMPT");

            // A max attempts of "0" marks the feature as disabled. In that case only the attempts
            // entry is added, without a hold-off time.
            if (!pathAlarmMoveMaxAttempts.equals(pathAlarmMoveMaxAttemptsDisabled)
                    && StringUtils.hasText(pathAlarmMoveHoldOffTime)) {
                populateTapiCommonNameAndValue(names, pathAlarmMoveHoldOffTime, "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME");
            }
        }
    }

    /**
     * Adds the OPEN SNCP value when ASON protection is set.
     */
    private void prepareOpenSncp(final List<TapiCommonNameAndValue> names,
                                 Map<String, String> connmap) {
        String asonProtection = connmap.get("sbnConnParam_ASONprotection");
        // OPEN_SNCP is added only when ASON protection is set to something other than "None" (any
        // case), and its value is upper-cased.
        if (StringUtils.hasText(asonProtection) && !asonProtection.equalsIgnoreCase("None")) {
            String openSncp = connmap.get("sbnConnParam_OpenSNCP");
            if (StringUtils.hasText(openSncp)) {
                TapiCommonNameAndValue opnSncpNameAndValue = new TapiCommonNameAndValue();
                opnSncpNameAndValue.setValueName("OPEN_SNCP");
                opnSncpNameAndValue.setValue(openSncp.toUpperCase());
                names.add(opnSncpNameAndValue);
            }
        }
    }

    private void prepareWaveShapeAndPhaseEncoding(List<TapiCommonNameAndValue> names,
                                                  Map<String, String> map) {
        String waveShape = null;
        String phaseEncoding = null;
        String waveAndphaseEncodingApplicable = null;
        String subSea = null;

        if (map != null) {
            waveShape = map.get("waveShape");
            phaseEncoding = map.get("phaseEncoding");
            waveAndphaseEncodingApplicable = map.get("waveAndphaseEncodingApplicable");
            subSea = map.get("Subsea 1.25GHZ");
        }

        // Any non-blank applicability value enables these two entries; its content is not
        // compared.
        if (StringUtils.hasText(waveAndphaseEncodingApplicable)) {
            if (phaseEncoding != null) {
                populateTapiCommonNameAndValue(names, phaseEncoding, "PHASE_ENCODING");
            }
            if (waveShape != null) {
                populateTapiCommonNameAndValue(names, waveShape, "WAVE_SHAPE");
            }
        }

        // The entry name repeats the map key, and the value is normalised to "Yes" whatever its
        // case in the map.
        if (subSea != null && "Yes".equalsIgnoreCase(subSea)) {
            populateTapiCommonNameAndValue(names, "Yes", "Subsea 1.25GHZ");
        }
    }

    private void prepareComputeLatency(Object[] attributes,
                                       List<TapiCommonNameAndValue> names, Map<String, String> map,
                                       BigDecimal connectionId) {
        String layerProtocolName = (String) attributes[ConnectivityServiceColumns.LAYERPROTOCOL.ordinal()];
        if (logger.isDebugEnabled()) {
            logger.debug(" prepareComputeLatency : Layer Protocol: {} ", layerProtocolName);
        }
        // Latency is reported only for the DSR layer protocol, compared case-insensitively.
        if (!layerProtocolName.equalsIgnoreCase("DSR")) {
            if (logger.isDebugEnabled()) {
                logger.debug(" Unsupported Layer Protocol for compute latency ...");
            }
            return;
        }

        String lProtectionType = (String) attributes[ConnectivityServiceColumns.PROTECTIONTYPE.ordinal()];
        String dmStatus = null;
        String dmValue = null;
        String dmValueProt = null;
        String dmTimeStamp = null;
        // Without a cache map, no latency entries are added at all, not even "NOT COMPUTED".
        if (map != null) {
            dmStatus = map.get("dmStatus");
            dmValue = map.get("dmValue");
            dmValueProt = map.get("dmValueProtection");
            dmTimeStamp = map.get("dmTimestamp");
            if (logger.isDebugEnabled()) {
                logger.debug(" connectionId : {} , \n dmStatus : {}, " +
                                "\n dmValue : {},\n dmValueProt : {},\n dmTimestamp : {}, \n lProtectionType :{}",
                        connectionId, dmStatus, dmValue, dmValueProt, dmTimeStamp, lProtectionType);
            }

            if (StringUtils.hasText(dmStatus)) {
                populateTapiCommonNameAndValue(names, dmStatus, "LATENCY_STATUS");
                if (StringUtils.hasText(dmTimeStamp) && dmStatus.equalsIgnoreCase("SUCCESS")) {
                    // Convert the "dmTimestamp" value from unix seconds to a UTC date time
                    SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'");
                    // The pattern appends a literal 'Z', so the formatter must be pinned to UTC;
                    // otherwise it would print the JVM's default zone while still labelling the
                    // result as UTC.
                    lSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // dmTimestamp holds unix seconds, while Date takes milliseconds, so it is
                    // scaled by 1000; for example "90" becomes 90000 ms, 90 seconds after the
                    // epoch. Text that is not a whole number makes Long.parseLong throw
                    // NumberFormatException, which is not caught here.
                    Date lDate = new Date(Long.parseLong(dmTimeStamp) * 1000);
                    dmTimeStamp = lSimpleDateFormat.format(lDate);
                    populateTapiCommonNameAndValue(names, dmTimeStamp, "LATENCY_TIMESTAMP");
                }
            } else {
                // Populate "NOT COMPUTED" value for LATENCY_STATUS
                populateTapiCommonNameAndValue(names, "NOT COMPUTED", "LATENCY_STATUS");
            }
            if (StringUtils.hasText(dmValue)) {
                // The unit is appended to the raw value, for example "1250" becomes "1250
                // microsec".
                dmValue = dmValue + " microsec";
                populateTapiCommonNameAndValue(names, dmValue, "ACTUAL_LATENCY_WORK");
            }

            // Protection-path latency is skipped when the protection type column is "1".
            if (!lProtectionType.equals("1")) {
                if (StringUtils.hasText(dmValueProt)) {
                    dmValueProt = dmValueProt + " microsec";
                    populateTapiCommonNameAndValue(names, dmValueProt, "ACTUAL_LATENCY_PROTECTION");
                }
            }
        }
    }

    private void prepareOtuType(List<TapiCommonNameAndValue> names,
                                Map<String, String> map, BigDecimal connectionId) {
        if (logger.isDebugEnabled()) {
            logger.debug(" prepareOtuType : entered ");
        }
        String lOtuType = null;
        if (map != null) {
            lOtuType = map.get("otutype");
            if (StringUtils.hasText(lOtuType)) {
                populateTapiCommonNameAndValue(names, lOtuType, "OTU_TYPE");
            }
            if (logger.isDebugEnabled()) {
                logger.debug(" connectionId : {} , \n lOtuType : {}",
                        connectionId, lOtuType);
            }
        }
    }


    // This skips null or blank values, so callers can pass map lookups straight in without
    // checking them first.
    private void populateTapiCommonNameAndValue(List<TapiCommonNameAndValue> names,
                                                String value, String valueName) {
        if (StringUtils.hasText(value)) {
            TapiCommonNameAndValue tapiCommonNameAndValue = new TapiCommonNameAndValue();
            tapiCommonNameAndValue.setValueName(valueName);
            tapiCommonNameAndValue.setValue(value);
            names.add(tapiCommonNameAndValue);
        }

    }

    private void prepareNameAndValueWaveKeyDetails(final List<TapiCommonNameAndValue> names, final Map<String, String> map) {
        String waveKey = null;
        String waveKeyType = null;
        TapiCommonNameAndValue wvKeyType = null;

        if (map != null) {
            waveKey = map.get("wavekeyConfiguration");
            waveKeyType = map.get("wavekeyType");
        }

        if (waveKey != null) {
            TapiCommonNameAndValue wvKey = new TapiCommonNameAndValue();
            wvKey.setValueName("WAVE_KEY");
            // The checks are case-insensitive substring matches. For example, "autoUnkey" gives
            // WAVE_KEY "unkeyed" and WAVE_KEY_TYPE "Automatic", while "Unkeyed" gives "unkeyed"
            // and "Manual".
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

        // The raw wavekeyType is used only when the unkeyed branch has not already added
        // WAVE_KEY_TYPE, so at most one WAVE_KEY_TYPE entry is added.
        if (waveKeyType != null && wvKeyType == null) {
            wvKeyType = new TapiCommonNameAndValue();
            wvKeyType.setValueName("WAVE_KEY_TYPE");
            wvKeyType.setValue(waveKeyType);
            names.add(wvKeyType);
        }
    }

    private void prepareNameAndValueBaudRateCustomProfileLineModeProfile(final List<TapiCommonNameAndValue> names, final Map<String, String> map,
                                                                         Map<String, HashMap<String, String>> lineModeProfileDataCache) {
        String iProfileId = null;
        String baudRate = null;
        String baseProfileId = null;
        String lineModeProfileId = null;

        if (map != null) {
            iProfileId = map.get("iProfileId");
        }

        // Profile data is looked up by the connection's iProfileId; without either the cache or
        // the id, no profile or baud rate entries are added.
        if (lineModeProfileDataCache != null && iProfileId != null) {
            Map<String, String> innerMap = lineModeProfileDataCache.get(iProfileId);
            if (innerMap != null) {
                baudRate = innerMap.get("BAUD_RATE");
                baseProfileId = innerMap.get("BASE_PROFILE_ID");
                lineModeProfileId = innerMap.get("LINE_MODE_PROFILE_ID");
            }
        }

        // When iProfileId equals the base profile, the base profile is reported as
        // LINE_MODE_PROFILEID.
        if (baseProfileId != null && iProfileId != null && baseProfileId.equals(iProfileId)) {
            TapiCommonNameAndValue profileId = new TapiCommonNameAndValue();
            profileId.setValueName("LINE_MODE_PROFILEID");
            profileId.setValue(baseProfileId);
            names.add(profileId);
        }

        // When the line mode profile differs from the base, both the base (LINE_MODE_PROFILEID)
        // and the line mode profile (CUSTOM_PROFILEID) are reported.
        if (baseProfileId != null && lineModeProfileId != null && !lineModeProfileId.equals(baseProfileId)) {
            TapiCommonNameAndValue profileId = new TapiCommonNameAndValue();
            profileId.setValueName("LINE_MODE_PROFILEID");
            profileId.setValue(baseProfileId);
            names.add(profileId);

            TapiCommonNameAndValue customProfileId = new TapiCommonNameAndValue();
            customProfileId.setValueName("CUSTOM_PROFILEID");
            customProfileId.setValue(lineModeProfileId);
            names.add(customProfileId);
        }

        if (baudRate != null) {
            TapiCommonNameAndValue baudRateId = new TapiCommonNameAndValue();
            baudRateId.setValueName("BAUD_RATE");
            baudRateId.setValue(baudRate);
            names.add(baudRateId);
        }
    }

    private void prepareNameAndValueSliceId(final Object[] attributes, final List<TapiCommonNameAndValue> names) {
        // Only a null slice id is skipped. An empty string is still added, because there is no
        // hasText check here.
        String sliceId = (String) attributes[ConnectivityServiceColumns.SLICE_ID.ordinal()];
        if (sliceId != null) {
            TapiCommonNameAndValue tapiCommonNameAndValueSLiceId = new TapiCommonNameAndValue();
            tapiCommonNameAndValueSLiceId.setValueName("SLICE_ID");
            tapiCommonNameAndValueSLiceId.setValue(sliceId);
            names.add(tapiCommonNameAndValueSLiceId);
        }
    }


    private void prepareBackupRoute(Object[] attributes, TapiConnectivityResilienceConstraint resilienceConstraint) {
        // String.valueOf accepts any column type, for example a BigDecimal 0 becomes "0".
        // Integer.valueOf then throws NumberFormatException for text that is not an integer.
        String backUpRoute = attributes[ConnectivityServiceColumns.BACKUPROUTE.ordinal()] != null ?
                String.valueOf(attributes[ConnectivityServiceColumns.BACKUPROUTE.ordinal()]) : null;
        if (backUpRoute != null) {
            // Any non-zero value enables the explicit route, so "0" gives false and "2" gives
            // true.
            boolean isBackupRouteEnabled = (Integer.valueOf(backUpRoute) != 0);
            List<TapiConnectivityResiliencyRouteConstraint> resilienceRouteConstraintList = resilienceConstraint.getResiliencyRouteConstraint();
            TapiConnectivityResiliencyRouteConstraint resilienceRouteConstraint;
            if (resilienceRouteConstraintList == null) {
                resilienceRouteConstraintList = new ArrayList<>();
                resilienceRouteConstraint = new TapiConnectivityResiliencyRouteConstraint();
                TapiPathComputationTopologyConstraint topologyConstraint = new TapiPathComputationTopologyConstraint();
                topologyConstraint.setExplicitRoute(isBackupRouteEnabled);
                resilienceRouteConstraint.setTopologyConstraint(topologyConstraint);
                resilienceRouteConstraintList.add(resilienceRouteConstraint);
            } else {
                // Only the first existing route constraint is updated. Its topology constraint is
                // reused when present so that its other fields are kept.
                resilienceRouteConstraint = resilienceRouteConstraintList.get(0);
                TapiPathComputationTopologyConstraint topologyConstraint = resilienceRouteConstraint.getTopologyConstraint() == null ?
                        new TapiPathComputationTopologyConstraint() :
                        resilienceRouteConstraint.getTopologyConstraint();
                topologyConstraint.setExplicitRoute(isBackupRouteEnabled);
                resilienceRouteConstraint.setTopologyConstraint(topologyConstraint);
            }
            resilienceConstraint.setResiliencyRouteConstraint(resilienceRouteConstraintList);
        }
    }


    // 15-Minute and 24-Hour PM
    private void prepareNameAndValuePMDetails(final List<TapiCommonNameAndValue> names, final Map<String, String> map) {
        String pm15MinEnabled = null;
        String pm15MinMonitor = null;
        String pm24HourEnabled = null;
        String pm24HourMonitor = null;

        if (map != null) {
            pm15MinEnabled = map.get("pm15MinuteCollectionType");
            pm15MinMonitor = map.get("pm15MinuteTPMonitoring");

            pm24HourEnabled = map.get("pm24HourCollectionType");
            pm24HourMonitor = map.get("pm24HourTPMonitoring");
        }
        // PM entries need both a collection type and a monitoring value. Only "Enabled" and
        // "Disabled" (any case) add entries. "EndpointsOnly" is shown as "End-points only".
        if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Enabled") && pm15MinMonitor != null) {
            TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
            pm15MinEn.setValueName("PM_15M_ENABLE");
            pm15MinEn.setValue("Enabled");
            names.add(pm15MinEn);

            TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
            pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");

            if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm15MinMonitoring.setValue("End-points only");
            } else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                pm15MinMonitoring.setValue("All");
            }
            names.add(pm15MinMonitoring);

        } else if (pm15MinEnabled != null && pm15MinEnabled.equalsIgnoreCase("Disabled") && pm15MinMonitor != null) {
            TapiCommonNameAndValue pm15MinEn = new TapiCommonNameAndValue();
            pm15MinEn.setValueName("PM_15M_ENABLE");
            pm15MinEn.setValue("Disabled");
            names.add(pm15MinEn);

            TapiCommonNameAndValue pm15MinMonitoring = new TapiCommonNameAndValue();
            pm15MinMonitoring.setValueName("PM_15M_MONITORING_PORTS");

            if (pm15MinMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm15MinMonitoring.setValue("End-points only");
            } else if (pm15MinMonitor.equalsIgnoreCase("All")) {
                pm15MinMonitoring.setValue("All");
            }
            names.add(pm15MinMonitoring);
        }

        if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Enabled") && pm24HourMonitor != null) {
            TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
            pm24HourEn.setValueName("PM_24H_ENABLE");
            pm24HourEn.setValue("Enabled");
            names.add(pm24HourEn);

            TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
            pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");

            if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm24HourMonitoring.setValue("End-points only");
            } else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                pm24HourMonitoring.setValue("All");
            }
            names.add(pm24HourMonitoring);

        } else if (pm24HourEnabled != null && pm24HourEnabled.equalsIgnoreCase("Disabled") && pm24HourMonitor != null) {
            TapiCommonNameAndValue pm24HourEn = new TapiCommonNameAndValue();
            pm24HourEn.setValueName("PM_24H_ENABLE");
            pm24HourEn.setValue("Disabled");
            names.add(pm24HourEn);

            TapiCommonNameAndValue pm24HourMonitoring = new TapiCommonNameAndValue();
            pm24HourMonitoring.setValueName("PM_24H_MONITORING_PORTS");

            if (pm24HourMonitor.equalsIgnoreCase("EndpointsOnly")) {
                pm24HourMonitoring.setValue("End-points only");
            } else if (pm24HourMonitor.equalsIgnoreCase("All")) {
                pm24HourMonitoring.setValue("All");
            }
            names.add(pm24HourMonitoring);

        }
    }
}

package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiProtectionType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCnCsepTtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiDigitalOtnOduCsepCtpPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaCentralFrequency;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcFrequencyConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcSpectrumConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerManagementConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPowerPropertiesPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiCepNepRowMapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Active only when tapiVersion is Tapi251 or unset; any other value leaves this bean out of the
 * context.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {
    @Autowired
    private TapiCepNepRowMapper tapiCepNepRowMapper;
    /**
     * Names matched against String.valueOf of the TapiProtectionType in
     * populateProtectionRoleForEndPoint.
     */
    private List<String> getProtectionType = Arrays.asList("PROTECTED", "OPSA", "SNCP", "OMSP", "ESNCP",
            "SNC_I", "SNC_N", "SNC_NC", "SNCP_N", "OLP");
    /**
     * Raw role codes: "2" alone marks a working end, "3" alone a protecting end, both together a
     * protected end.
     */
    private List<String> protectionRoles = Arrays.asList("2", "3");

    /**
     * Sets the end point's protection role from the comma-separated role codes in protectionType,
     * which must be non-null.
     */
    private void populateProtectionRoleForEndPoint(String protectionType,
                                                   TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint, int noOfEndPoints,
                                                   TapiProtectionType value, List<TapiConnectivityConnectivityServiceEndPoint> endPoints, Object [] attributes) {
        // Entries are compared as whole strings, so they must carry no spaces; " 3" does not match
        // "3".
        List<String> protectionList = Stream.of(protectionType.split(",")).collect(Collectors.toList());
        protectionList.removeAll(Collections.singletonList(null));
        // Order matters: roles "2" and "3" together mean PROTECTED, so this test must come before
        // the single-role tests, which would give WORK or PROTECT.
        if (protectionList.containsAll(protectionRoles)) {
            //TAPI_PROTECTED
            tapiConnectivityConnectivityServiceEndPoint
                    .setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
        } else if (protectionList.contains("2")) {
            //TAPI_WORK
            tapiConnectivityConnectivityServiceEndPoint
                    .setProtectionRole(TapiConnectivityProtectionRole.WORK);
            setProtectingConnectivityServiceEndPoint(attributes,endPoints,tapiConnectivityConnectivityServiceEndPoint);
        } else if (protectionList.contains("3")) {
            //TAPI_PROTECT
            tapiConnectivityConnectivityServiceEndPoint
                    .setProtectionRole(TapiConnectivityProtectionRole.PROTECT);
            setProtectingConnectivityServiceEndPoint(attributes,endPoints,tapiConnectivityConnectivityServiceEndPoint);
        } else if (getProtectionType.stream().anyMatch(protectionTypes -> String.valueOf(value).equals(protectionTypes)) &&
                noOfEndPoints == 2 && protectionList.contains("1")) {
            tapiConnectivityConnectivityServiceEndPoint.setProtectionRole(TapiConnectivityProtectionRole.PROTECTED);
        } else if (protectionType.contains("1")) {
            tapiConnectivityConnectivityServiceEndPoint.setProtectionRole(TapiConnectivityProtectionRole.NA);
        }
    }

    /**
     * transform TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 according to depth
     * @param aInEndPointSpec
     * @param aInDepthEnum
     * @return TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 with numberOfOtsi and otsiConfigs
     */
    public TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 getLayeredOtsiaConnSrvEpSpec(
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 aInEndPointSpec,
            TapiObjectDepthEnumType aInDepthEnum) {

        TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 lLayeredSvcEpSpec
                = new TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1();

        // At DEPTH_1 or below the result carries nothing from the input.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsi(null);
        }

        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsi(aInEndPointSpec.getNumberOfOtsi());

            if (aInEndPointSpec.getOtsiConfig() != null) {

                List<TapiPhotonicMediaOtsiTerminationConfigPac> lOtsiConfigList = new ArrayList<>();

                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {

                        // Two levels are spent above each pac, one for the spec and one for the
                        // list, so pacs are mapped only from DEPTH_3 upward.
                        TapiObjectDepthEnumType lConfigPacDepthEnum = aInDepthEnum.decrement().decrement();

                        for (TapiPhotonicMediaOtsiTerminationConfigPac lConfigPac : aInEndPointSpec.getOtsiConfig()) {
                            lOtsiConfigList.add(getLayeredOtsiTermConfigPac(lConfigPac,
                                    lConfigPacDepthEnum));
                        }

                    }

                // At DEPTH_2 an empty list is still set, showing that configs exist without their
                // content; when the source has none the field stays unset.
                lLayeredSvcEpSpec.setOtsiConfig(lOtsiConfigList);

            }
        }

        return lLayeredSvcEpSpec;
    }

    /**
     * Depth rule for each field present in the source: above DEPTH_1 it is copied or mapped one
     * level down, otherwise an empty placeholder of the same type is set. Fields absent in the
     * source stay unset.
     */
    private TapiPhotonicMediaOtsiTerminationConfigPac getLayeredOtsiTermConfigPac(
            TapiPhotonicMediaOtsiTerminationConfigPac aInConfigPac,
            TapiObjectDepthEnumType aInDepthEnum) {

        TapiPhotonicMediaOtsiTerminationConfigPac lConfigPac
                = new TapiPhotonicMediaOtsiTerminationConfigPac();

        lConfigPac.setLocalId(aInConfigPac.getLocalId());

        if (aInConfigPac.getName() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setName(aInConfigPac.getName());
            } else {
                lConfigPac.setName(new ArrayList<>());
            }
        }

        if (aInConfigPac.getApplicationIdentifier() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setApplicationIdentifier(aInConfigPac.getApplicationIdentifier());
            } else {
                lConfigPac.setApplicationIdentifier(new TapiPhotonicMediaApplicationIdentifier());
            }

        }

        if (aInConfigPac.getCentralFrequency() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // Central frequency and spectrum go one level down, so at DEPTH_2 here they take
                // their DEPTH_1 form.
                lConfigPac.setCentralFrequency(getLayeredCentralFrequency(aInConfigPac.getCentralFrequency(),
                        aInDepthEnum.decrement()));
            } else {
                lConfigPac.setCentralFrequency(new TapiPhotonicMediaCentralFrequency());
            }

        }

        // add unconditionally
        lConfigPac.setModulation(aInConfigPac.getModulation());


        if (aInConfigPac.getSpectrum() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setSpectrum(
                        tapiCepNepRowMapper.getLayeredSpectrumBandOtsi(aInConfigPac.getSpectrum(),
                                aInDepthEnum.decrement()));
            } else {
                lConfigPac.setSpectrum(new TapiPhotonicMediaSpectrumBand());
            }
        }


        // add unconditionally
        lConfigPac.setTotalPowerWarnThresholdLower(aInConfigPac.getTotalPowerWarnThresholdLower());
        lConfigPac.setTotalPowerWarnThresholdUpper(aInConfigPac.getTotalPowerWarnThresholdUpper());

        if (aInConfigPac.getTransmitPower() != null) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setTransmitPower(aInConfigPac.getTransmitPower());
            } else {
                lConfigPac.setTransmitPower(new TapiPhotonicMediaPowerPropertiesPac());
            }
        }


        return lConfigPac;
    }

    /**
     * transform TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec according to depth
     * @param aInEndPointSpec
     * @param aInDepthEnum
     * @return TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec
     */
    public TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec getLayeredMcaConnSrvEpSpec(
            TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec aInEndPointSpec,
            TapiObjectDepthEnumType aInDepthEnum,String lineModeProfileId) {

        TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec lLayeredSvcEpSpec
                = new TapiPhotonicMediaOtsiMcgConnectivityServiceEndPointSpec();

        // At DEPTH_1 or below the result carries nothing from the input.
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsiMc(null);
        }

        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            lLayeredSvcEpSpec.setNumberOfOtsiMc(aInEndPointSpec.getNumberOfOtsiMc());

            if (aInEndPointSpec.getOtsiMcFrequencyConfigPac() != null) {

                List<TapiPhotonicMediaOtsiMcFrequencyConfigPac> lConfigPacList = new ArrayList<>();
                List<TapiPhotonicMediaOtsiMcSpectrumConfigPac> mcSpectrumConfigPacList = new ArrayList<>();

                    // Both pac lists are filled only from DEPTH_3 upward, each pac two levels
                    // down; at DEPTH_2 both are set empty.
                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {

                        TapiObjectDepthEnumType lConfigPacDepthEnum = aInDepthEnum.decrement().decrement();

                        for (TapiPhotonicMediaOtsiMcFrequencyConfigPac lConfigPac : aInEndPointSpec.getOtsiMcFrequencyConfigPac()) {
                            // lineModeProfileId decides whether each frequency pac carries power
                            // management.
                            lConfigPacList.add(getLayeredMcaConfigPac(lConfigPac, lConfigPacDepthEnum,lineModeProfileId));
                        }
                        for (TapiPhotonicMediaOtsiMcSpectrumConfigPac lConfigPac : aInEndPointSpec.getOtsiMcSpectrumConfigPac()) {
                            mcSpectrumConfigPacList.add(getLayeredMcSpectrumConfigPac(lConfigPac, lConfigPacDepthEnum));
                        }
                    }

                    lLayeredSvcEpSpec.setOtsiMcFrequencyConfigPac(lConfigPacList);
                    lLayeredSvcEpSpec.setOtsiMcSpectrumConfigPac(mcSpectrumConfigPacList);

            }
        }

        return lLayeredSvcEpSpec;
    }

    /**
     * Returns a copy of TapiPhotonicMediaOtsiMcFrequencyConfigPac pac at the
     * requested level of depth.
     *
     * @param aInConfigPac TapiPhotonicMediaOtsiMcFrequencyConfigPac pac
     * @param aInDepthEnum Depth of the IE
     *
     * @return copy of TapiPhotonicMediaOtsiMcFrequencyConfigPac
     *
     */
    private TapiPhotonicMediaOtsiMcFrequencyConfigPac getLayeredMcaConfigPac(
            TapiPhotonicMediaOtsiMcFrequencyConfigPac aInConfigPac,
            TapiObjectDepthEnumType aInDepthEnum,String lineModeProfileId) {

        TapiPhotonicMediaOtsiMcFrequencyConfigPac lConfigPac
                = new TapiPhotonicMediaOtsiMcFrequencyConfigPac();

        if (tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId)) {
            if (aInConfigPac.getPowerManagementConfigPac() != null) {

                TapiPhotonicMediaPowerManagementConfigPac mediaPowerManagementConfigPac = new TapiPhotonicMediaPowerManagementConfigPac();
                TapiPhotonicMediaPowerProperties lPhotonicMediaPowerPropertiesPac = new TapiPhotonicMediaPowerProperties();
                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

                    if (aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower() != null &&
                            aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower().getTotalPower() != null) {
                        lPhotonicMediaPowerPropertiesPac.setTotalPower(aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower().getTotalPower());
                        mediaPowerManagementConfigPac.setMaxOutputPower(lPhotonicMediaPowerPropertiesPac);
                    }
                    if (aInConfigPac.getPowerManagementConfigPac().getMinOutputPower() != null &&
                            aInConfigPac.getPowerManagementConfigPac().getMinOutputPower().getTotalPower() != null) {
                        lPhotonicMediaPowerPropertiesPac.setTotalPower(aInConfigPac.getPowerManagementConfigPac().getMinOutputPower().getTotalPower());
                        mediaPowerManagementConfigPac.setMaxInputPower(lPhotonicMediaPowerPropertiesPac);
                    }
                }
                lConfigPac.setPowerManagementConfigPac(mediaPowerManagementConfigPac);
            }
        }
        lConfigPac.setLocalId(aInConfigPac.getLocalId());

        if (aInConfigPac.getName() != null ) {

            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                lConfigPac.setName(aInConfigPac.getName());
            } else {
                lConfigPac.setName(new ArrayList<>());
            }

        }

        // Spectrum bandwidth and central frequency are copied whenever present, regardless of
        // depth.
        if (aInConfigPac.getSpectrumBandwidth() != null) {
            lConfigPac.setSpectrumBandwidth(aInConfigPac.getSpectrumBandwidth());
        }

        // The power pac depends on depth: above DEPTH_2 the source pac is set as is; at DEPTH_2
        // each bound present in the source becomes an empty properties object; at DEPTH_1 or below
        // an empty pac is set. It appears only for a line mode profile the row mapper accepts for
        // power.
        if (tapiCepNepRowMapper.isLineModeProfileValidForPower(lineModeProfileId)) {
            if (aInConfigPac.getPowerManagementConfigPac() != null) {

                TapiPhotonicMediaPowerManagementConfigPac lPowerManagementConfigPac = null;

                if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_2)) {
                    lPowerManagementConfigPac = aInConfigPac.getPowerManagementConfigPac();
                } else {

                    lPowerManagementConfigPac = new TapiPhotonicMediaPowerManagementConfigPac();

                    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

                        if (aInConfigPac.getPowerManagementConfigPac().getMinInputPower() != null) {
                        lPowerManagementConfigPac.setMinInputPower(new TapiPhotonicMediaPowerProperties());
                        }
                        if (aInConfigPac.getPowerManagementConfigPac().getMaxInputPower() != null) {
                        lPowerManagementConfigPac.setMaxInputPower(new TapiPhotonicMediaPowerProperties());
                        }
                        if (aInConfigPac.getPowerManagementConfigPac().getMinOutputPower() != null) {
                        lPowerManagementConfigPac.setMinOutputPower(new TapiPhotonicMediaPowerProperties());
                        }
                        if (aInConfigPac.getPowerManagementConfigPac().getMaxOutputPower() != null) {
                        lPowerManagementConfigPac.setMaxOutputPower(new TapiPhotonicMediaPowerProperties());
                        }
                    }
                }

                lConfigPac.setPowerManagementConfigPac(lPowerManagementConfigPac);
            }
        }

        if (aInConfigPac.getCentralFrequency() != null ) {
            lConfigPac.setCentralFrequency(aInConfigPac.getCentralFrequency());
        }

        return lConfigPac;
    }


    private TapiPhotonicMediaOtsiMcSpectrumConfigPac getLayeredMcSpectrumConfigPac(
            TapiPhotonicMediaOtsiMcSpectrumConfigPac aInConfigPac,
            TapiObjectDepthEnumType aInDepthEnum) {

        TapiPhotonicMediaOtsiMcSpectrumConfigPac lConfigPac
                = new TapiPhotonicMediaOtsiMcSpectrumConfigPac();

        TapiPhotonicMediaFrequencyRange tapiPhotonicMediaFrequencyRange = new TapiPhotonicMediaFrequencyRange();

        // Above DEPTH_1 the bounds go into a new range, and an absent source spectrum leaves the
        // field unset. At DEPTH_1 or below an empty range is set even when the source has none.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            if (aInConfigPac.getSpectrum() != null) {
                if (aInConfigPac.getSpectrum().getLowerFrequency() != null){
                    tapiPhotonicMediaFrequencyRange.setLowerFrequency(aInConfigPac.getSpectrum().getLowerFrequency());
                }
                if (aInConfigPac.getSpectrum().getUpperFrequency() != null){
                    tapiPhotonicMediaFrequencyRange.setUpperFrequency(aInConfigPac.getSpectrum().getUpperFrequency());
                }
                lConfigPac.setSpectrum(tapiPhotonicMediaFrequencyRange);
            }
        } else {
            lConfigPac.setSpectrum(new TapiPhotonicMediaFrequencyRange());
        }

        return lConfigPac;
    }


    public TapiPhotonicMediaCentralFrequency getLayeredCentralFrequency(
            TapiPhotonicMediaCentralFrequency aInCentralFrequency, TapiObjectDepthEnumType aInDepthEnum) {


        // Null for a null frequency or an invalid depth, so callers may get null even for a
        // non-null input.
        if (aInCentralFrequency == null || aInDepthEnum.isInvalid()) {
            return null;
        }

        // only central frequency, with an empty constraint
        if (!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {

            TapiPhotonicMediaCentralFrequency lCentralFrequency = new TapiPhotonicMediaCentralFrequency();
            lCentralFrequency.setCentralFrequency(aInCentralFrequency.getCentralFrequency());

            lCentralFrequency.setFrequencyConstraint(
                    new TapiPhotonicMediaFrequencyConstraint());

            return lCentralFrequency;

        }

        // Above DEPTH_1 the input instance itself is returned, so changes to the result reach the
        // source object.
        return aInCentralFrequency;
    }

    /**
     * prepare TapiDigitalOtnOduConnectivityServiceEndPointSpec from time slots and OTU type;
     * null for OTUCni types or when neither time slots nor an OTUC type are given
     *
     * @return TapiDigitalOtnOduConnectivityServiceEndPointSpec
     */
    public TapiDigitalOtnOduConnectivityServiceEndPointSpec prepareTapiOduOduConnectivityServiceEndPointSpec(String timeSlot, String tpRelativeTimeSlot, String otuType) {
        // Returns null when otuType contains OTUCNI in any case, or when no time slot is given and
        // otuType lacks an upper-case "OTUC". So "otuc4" without time slots returns null, while
        // "OTUC4" without time slots yields a spec holding only the ODU-Cn pac.
        if ((StringUtils.hasText(otuType) && otuType.toUpperCase().contains("OTUCNI")) ||
                (timeSlot == null && (!StringUtils.hasText(otuType) || (StringUtils.hasText(otuType) && !otuType.contains("OTUC"))))) {
          return null;  
        } else {
            TapiDigitalOtnOduConnectivityServiceEndPointSpec oduSpec = new TapiDigitalOtnOduConnectivityServiceEndPointSpec();
            if (StringUtils.hasText(otuType)) {
                TapiDigitalOtnOduCnCsepTtpPac oduOduCsepCommonPac = new TapiDigitalOtnOduCnCsepTtpPac();
                // The ODU-C count is the last character of any non-blank otuType, e.g. "OTUC4"
                // gives 4; a non-digit last character throws NumberFormatException.
                oduOduCsepCommonPac.setNumberOfOduC(Integer.valueOf(otuType.substring(otuType.length() - 1)));
                oduSpec.setOduCnCsepTtpPac(oduOduCsepCommonPac);
            }
            if (timeSlot != null) {
                TapiDigitalOtnOduCsepCtpPac ctpPac = new TapiDigitalOtnOduCsepCtpPac();
                // Time slots are a comma list of plain integers, e.g. "1,2,3" gives [1, 2, 3]; a
                // blank or space-padded entry throws NumberFormatException.
                List<Integer> tributarySlotList = Stream.of(timeSlot.split(",")).map(mapper -> Integer.valueOf(mapper)).collect(Collectors.toList());
                ctpPac.setTributarySlotList(tributarySlotList);
                // Parsed only when timeSlot is present; a null or non-numeric tpRelativeTimeSlot
                // then throws NumberFormatException.
                ctpPac.setTributaryPortNumber(Integer.valueOf(tpRelativeTimeSlot));
                oduSpec.setOduCsepCtpPac(ctpPac);
            }
            return oduSpec;
        }
    }
}

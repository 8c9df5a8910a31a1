package com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.common.enums.ConnectivityServiceColumns;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiPhotonicMediaConnectivityServiceEndPointHandler;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaApplicationIdentifier;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiTerminationConfigPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Active only when tapiVersion is "Tapi251" or the property is absent.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityServiceDetailsMapper {
    
    
    @Autowired
    private TapiPhotonicMediaConnectivityServiceEndPointHandler tapiPhotonicMediaConnectivityServiceEndPointHandler;

    /**
     * Reads the "Encoding" connection parameter and populates the OTSi config
     * settings of the end point spec, creating one config entry if none exists.
     *
     * @param connectionParameters
     * @param tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec
     * @param tapiPhotonicMediaApplicationIdentifier
     */
    private void populateTapiPhontonicMediaOtsiConfig(Map<String, String> connectionParameters,
            TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec, TapiPhotonicMediaApplicationIdentifier tapiPhotonicMediaApplicationIdentifier) {

        List<TapiPhotonicMediaOtsiTerminationConfigPac> mediaOtsiTerminationConfigPacs =
                tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.getOtsiConfig();
        // Every existing OTSi config gets the same modulation and application identifier. With no
        // configs, exactly one new config is created.
        if (null != mediaOtsiTerminationConfigPacs && !mediaOtsiTerminationConfigPacs.isEmpty()) {
            for (TapiPhotonicMediaOtsiTerminationConfigPac lTapiPhotonicMediaOtsiTerminationConfigPac : mediaOtsiTerminationConfigPacs) {
                String encoding = connectionParameters.get("Encoding");
                // A blank or missing "Encoding" leaves any existing modulation untouched.
                if (StringUtils.hasText(encoding)) {
                    lTapiPhotonicMediaOtsiTerminationConfigPac
                            .setModulation(tapiPhotonicMediaConnectivityServiceEndPointHandler.prepareModulationEnum(encoding));
                }
                // The application identifier is always overwritten, even when the argument is
                // null.
                lTapiPhotonicMediaOtsiTerminationConfigPac.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);
            }
            tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setOtsiConfig(mediaOtsiTerminationConfigPacs);
        } else {
            TapiPhotonicMediaOtsiTerminationConfigPac tapiPhotonicMediaOtsiTerminationConfigPac =
                    new TapiPhotonicMediaOtsiTerminationConfigPac();
            String encoding = connectionParameters.get("Encoding");
            if (StringUtils.hasText(encoding)) {
                tapiPhotonicMediaOtsiTerminationConfigPac
                        .setModulation(tapiPhotonicMediaConnectivityServiceEndPointHandler.prepareModulationEnum(encoding));
            }
            tapiPhotonicMediaOtsiTerminationConfigPac.setApplicationIdentifier(tapiPhotonicMediaApplicationIdentifier);
            List<TapiPhotonicMediaOtsiTerminationConfigPac> mediaOtsiTerminationConfigPac = new ArrayList<>();
            mediaOtsiTerminationConfigPac.add(tapiPhotonicMediaOtsiTerminationConfigPac);
            tapiPhotonicMediaOtsiaConnectivityServiceEndPointSpec.setOtsiConfig(mediaOtsiTerminationConfigPac);
        }
    }
    
    private void prepareAsonConnectionType(List<TapiCommonNameAndValue> names, String asonTunnelType) {
        if (StringUtils.hasText(asonTunnelType)) {
            TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
            lTapiCommonNameAndValue.setValueName("ASON_TUNNEL_TYPE");
            // Matching is case-sensitive, and an unknown tunnel type adds nothing. Both MRN cases
            // add MRN_TUNNEL, then L0L1_OVERLAY, then ASON_TUNNEL_TYPE, in that order.
            if (asonTunnelType.equals("UNTERM_TUNNEL")) {
                lTapiCommonNameAndValue.setValue("MRN_Unterminated");
                names.add(populateMRNTunnel("TRUE"));
                names.add(populateLOverlay("FALSE"));
                names.add(lTapiCommonNameAndValue);

            } else if (asonTunnelType.equals("TERM_TUNNEL")) {
                lTapiCommonNameAndValue.setValue("MRN_Terminated");
                names.add(populateMRNTunnel("TRUE"));
                names.add(populateLOverlay("FALSE"));
                names.add(lTapiCommonNameAndValue);


            } else if (asonTunnelType.equals("L0-L1_OVERLAY_TUNNEL")) {
                // The overlay tunnel adds no ASON_TUNNEL_TYPE entry.
                names.add(populateMRNTunnel("FALSE"));
                names.add(populateLOverlay("TRUE"));
            }
        }
    }
    
    private TapiCommonNameAndValue populateLOverlay(String lOveralay) {
        TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
        lTapiCommonNameAndValue.setValueName("L0L1_OVERLAY");
        lTapiCommonNameAndValue.setValue(lOveralay);
        return lTapiCommonNameAndValue;
    }
    
    private TapiCommonNameAndValue populateMRNTunnel(String mrnTunnelValue) {
        TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
        lTapiCommonNameAndValue.setValueName("MRN_TUNNEL");
        lTapiCommonNameAndValue.setValue(mrnTunnelValue);
        return lTapiCommonNameAndValue;
    }

    private void prepareAsonRouted(List<TapiCommonNameAndValue> names, Map<String, String> connmap, Object[] attributes,
            String layerprotocol, BigDecimal connectionId, Set<String> lAsonConnectionListSet) {
        String connCategory = (String) attributes[ConnectivityServiceColumns.CONNECTIONCATEGORY.ordinal()];
        String sbnAsonProtection = connmap.get("sbnConnParam_ASONprotection");
        String asonTunnelType = connmap.get("sbnConnParam_ASONConnectionType");
        boolean isAsonConnId = false;

        // ODU connections of category "1" drop their protection. DSR connections keep it only when
        // their id is in the ASON connection set, and that membership alone makes them ASON
        // routed. Other layer protocols pass protection through unchanged.
        if ("ODU".equalsIgnoreCase(layerprotocol) && "1".equals(connCategory)) {
            sbnAsonProtection = null;
        } else if ("DSR".equalsIgnoreCase(layerprotocol)) {
            // BigDecimal.toString keeps the scale, so the key must match the set's text exactly:
            // an id of 12 gives "12", but 12.0 gives "12.0" and will not match "12".
            if (null != lAsonConnectionListSet && lAsonConnectionListSet.contains(String.valueOf(connectionId))) {
                isAsonConnId = true;
            } else {
                sbnAsonProtection = null;
            }
        }
        // The connection category column must hold integer text; a null or non-numeric value makes
        // Integer.valueOf throw NumberFormatException.
        prepareNameAndValueAsonRouted(names, Integer.valueOf(connCategory), sbnAsonProtection, asonTunnelType,
                isAsonConnId);
    }
    
    public void prepareNameAndValueAsonRouted(List<TapiCommonNameAndValue> names, int connCategory, String sbnAsonProtection,
            String asonTunnelType, boolean isAsonConnId) {
        String asonRouted = "FALSE";
        int transformedConnCategory = getTransformedConnCategory(connCategory);
        // A managed-plane connection gets ASON_ROUTED only when it is a listed ASON connection or
        // has a non-blank protection other than "NONE" (any case). Otherwise no ASON entries are
        // added at all.
        if (isManagedPlaneConn(transformedConnCategory)) {
            if (isAsonConnId
                    || (StringUtils.hasText(sbnAsonProtection) && !sbnAsonProtection.equalsIgnoreCase("NONE"))) {
                asonRouted = "TRUE";
            } else {
                return;
            }
        } else if (isEdgeHo(transformedConnCategory)) {
            // Edge HO categories (17, 18) never get ASON_ROUTED or tunnel entries.
            return;
        } else {
            // Every other category, such as transformed 2 or 4, is always ASON routed.
            asonRouted = "TRUE";
        }
        TapiCommonNameAndValue lTapiCommonNameAndValue = new TapiCommonNameAndValue();
        lTapiCommonNameAndValue.setValueName("ASON_ROUTED");
        lTapiCommonNameAndValue.setValue(asonRouted);
        names.add(lTapiCommonNameAndValue);
        // Tunnel type entries are only ever added after ASON_ROUTED, so they never appear alone.
        prepareAsonConnectionType(names, asonTunnelType);

    }
    
    public boolean isManagedPlaneConn(int transformedConnCategory) {
        if (transformedConnCategory == 1) {
            return true;
        }
        return false;
    }
    
    public boolean isEdgeHo(int connCategory) {
        if (connCategory == 17 || connCategory == 18) {
            return true;
        }
        return false;
    }
    
    public int getTransformedConnCategory(int connCategory) {
        // Unlisted categories, including 1, fall to 1 and count as managed plane. For example, 5
        // gives 2, 6 gives 4, 3 gives 1, and 17 stays 17.
        int transformedConnCategory = 1;
        switch (connCategory) {
            case 5:
            case 10:
            case 14:
            case 15:
            case 19:
            case 20:
                transformedConnCategory = 2;
                break;
            case 6:
                transformedConnCategory = 4;
                break;
            case 17:
                transformedConnCategory = 17;
                break;
            case 18:
                transformedConnCategory = 18;
                break;
            default:
                break;
        }
        return transformedConnCategory;
    }

    private void prepareLBand(List<TapiCommonNameAndValue> names, String lBand) {
        if (StringUtils.hasText(lBand)) {
            // Only "L" in either case adds L_BAND; other bands add nothing.
            if ("L".equals(lBand.toUpperCase(Locale.ENGLISH))) {
                populateTapiCommonNameAndValue(names, "TRUE", "L_BAND");
            }
        }
    }

    private void prepareAlarmProfileForCS(List<TapiCommonNameAndValue> names, String alarmProfile) {
        if (StringUtils.hasText(alarmProfile)) {
            if ("yes".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "ENABLED", "ALARM_PROFILE");
            } else if ("no".equalsIgnoreCase(alarmProfile)) {
                populateTapiCommonNameAndValue(names, "DISABLED", "ALARM_PROFILE");
            } else {
                // Any non-blank value other than yes or no (any case) maps to USE_NE_VALUE. A
                // blank value adds no entry.
                populateTapiCommonNameAndValue(names, "USE_NE_VALUE", "ALARM_PROFILE");
            }
        }
    }

    private void prepareAllowAsonResources(List<TapiCommonNameAndValue> names, String allowAson) {
        if (StringUtils.hasText(allowAson)) {
            // Only "true" in any case adds an entry, always written as "TRUE".
            if ("TRUE".equals(allowAson.toUpperCase(Locale.ENGLISH))) {
                populateTapiCommonNameAndValue(names, allowAson.toUpperCase(Locale.ENGLISH), "ALLOW_ASON");
            }
        }
    }

    protected TapiCommonLayerProtocolName getTapiCommonLayerProtocolName(String layerrate) {
        TapiCommonLayerProtocolName name = TapiCommonLayerProtocolName.PHOTONIC_MEDIA;
        // The "DSR" match is exact and case-sensitive. A null layer rate that is not "DSR" throws
        // NullPointerException on startsWith.
        if ("DSR".equals(layerrate)) {
            name = TapiCommonLayerProtocolName.DSR;
        } else if (layerrate.startsWith("DIGITAL_OTN")) {
            name = TapiCommonLayerProtocolName.DIGITAL_OTN;
        } else if (layerrate.startsWith("ODU")) {
            name = TapiCommonLayerProtocolName.DIGITAL_OTN;
        }
        // photonic media is the default for all other layer rates
        return name;
    }

    private void populateLayerProtocolConstraintAttribute(
            TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint connectivityConnectivityserviceendpointLayerProtocolConstraint,
            List<TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint> connectivityserviceendpointLayerProtocolConstraintList,
            TapiConnectivityConnectivityServiceEndPoint tapiConnectivityConnectivityServiceEndPoint) {
        // The constraint takes the end point's current name and qualifier, so those must be set on
        // the end point before this call.
        connectivityConnectivityserviceendpointLayerProtocolConstraint
                .setLayerProtocolName(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolName());
        connectivityConnectivityserviceendpointLayerProtocolConstraint
                .setLayerProtocolQualifier(tapiConnectivityConnectivityServiceEndPoint.getLayerProtocolQualifier());
        // The constraint is appended to the caller's list, which is then set on the end point.
        connectivityserviceendpointLayerProtocolConstraintList.add(connectivityConnectivityserviceendpointLayerProtocolConstraint);
        tapiConnectivityConnectivityServiceEndPoint
                .setLayerProtocolConstraint(connectivityserviceendpointLayerProtocolConstraintList);

    }

}

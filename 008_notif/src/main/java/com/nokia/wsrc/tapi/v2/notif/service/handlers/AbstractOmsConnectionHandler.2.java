package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.utils.TapiConnectionUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityReterivalDaoImpl;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardApplicationCodeRec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaStandardModulationTechnique;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaTransceiverStandard;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

/**
 * 
 * This class handle the incoming messages that are CS creation related. User can
 * extend this class to create a further more specific implementation of this
 * notification messages
 * 
 *
 */
public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

    private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

    @Autowired
    private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;

    @Autowired
    private TapiNotifAvailabelCapacityUtil tapiNotifAvailabelCapacityUtil;

    @Autowired
    private ConnectivityReterivalDaoImpl connectivityReterivalDaoImpl;

    @Autowired
    private TapiConnectionUtil tapiConnectionUtil;

    @Autowired
    protected TapiNotificationCommonUtil tapiNotificationCommonUtil;


    private Map<String, String> cacheMap = DefaultProp.map;

    private ObjectMapper objectMapper = new ObjectMapper();


    /**
     * This method is responsible to generate the "Creation" notification for CS
     * creation based on NE notification
     * 
     * @param aInNotification {@link NotificationMessage} having
     *        TapiNotificationNotificationcontextEventNotification and cometMsg
     * @param targetUuid The target Object identifier
     * @param lNotificationMsgList The receiver of the transformed
     *        notifications
     */
    protected void generateTapiConformanceMessageForCsDefinedState(final NotificationMessage aInNotification,
            final String targetUuid, final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        logger.info("Inside generateTapiConformanceMessage. Processing message for event :{}.",
                aInNotification.getCometMsg());
        // The copy is what gets emitted. The target object name below is still built from the
        // original incoming notification.
        TapiNotificationNotificationcontextEventNotification lNotification =
                createShallowCopy(aInNotification.getNotification());

        lNotification.setConnectivityService(new TapiConnectivityConnectivityService());
        lNotification
                .setTargetObjectName(createTargetObjectName(aInNotification.getNotification(),
                        ElementTypeEnum.CONNECTIVITY_SERVICE, getTargetName(aInNotification.getCometMsg())));
        lNotification.setTargetObjectIdentifier(targetUuid);
        lNotification.getConnectivityService().setUuid(targetUuid);
        // This has to run before line 96, which copies the layer protocol name set here onto the
        // connectivity service. Line 97 also calls name() on it.
        populateLayerProtocolName(getAttrValue("fdn", aInNotification.getCometMsg()), lNotification,
                getAttrValue("layerRate", aInNotification.getCometMsg()));
        lNotification.getConnectivityService().setLayerProtocolName(lNotification.getLayerProtocolName());
        String layerProtocolQualifier = tapiConnectionUtil
                .getSupportedQualifier(getAttrValue("effectiveRate", aInNotification.getCometMsg()),
                        lNotification.getLayerProtocolName().name());
        if (StringUtils.hasText(layerProtocolQualifier)) {
            // The qualifier string is split on commas for the notification's list but stored whole
            // on the connectivity service. For example, "A,B" becomes ["A","B"] on the
            // notification and stays "A,B" on the service.
            lNotification.setLayerProtocolQualifier(Arrays.asList(layerProtocolQualifier.split(",")));
            lNotification.getConnectivityService().setLayerProtocolQualifier(layerProtocolQualifier);
        }
        // Every generated notification gets a fresh uuid, so two runs on the same message give
        // different identifiers.
        lNotification.setUuid(Uuid.generateUuid());

        lNotification.setEventTimeStamp(generateEventTimeStamp());

        lNotification.setTargetObjectType(TapiObjectType.fromValue(ElementTypeEnum.CONNECTIVITY_SERVICE.toString()));
        lNotification.eventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION);
        tapiNotificationCommonUtil.prepareDriInformation(lNotification, cacheMap, ElementTypeEnum.CONNECTIVITY_SERVICE);
        populateAdditionalInfo(lNotification, aInNotification.getCometMsg());
        // This step gets the output list, so other notifications can be appended during it. The
        // creation notification is only added at the end, so it comes after anything appended
        // here.
        populateAdditionalInfoConnectivityServiceDefinedState(lNotification, aInNotification,
                lNotificationMsgList);

        // A message without CS_PAYLOAD_PRESENT counts as false, and the CCA attribute is kept.
        boolean dbPayloadPresent =
                (Boolean) aInNotification.getCometMsg().getOrDefault("CS_PAYLOAD_PRESENT", false);

        if (dbPayloadPresent) {
            tapiNotificationCommonUtil.removeCCAAttributeFromCSCreationNotif(lNotification);
        }

        if (lNotification != null)
            lNotificationMsgList.add(lNotification);
    }


    /**
     * This method populate the AdditionalInfo for the Connectivity Service
     * 
     * @param lNotification
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void populateAdditionalInfoConnectivityServiceDefinedState(
            final TapiNotificationNotificationcontextEventNotification lNotification,
            final NotificationMessage aInNotification,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        // Every failure in this enrichment is logged and swallowed. The creation notification is
        // still emitted with whatever fields were set before the failure.
        try {
            String invariantConnId = getAttrValue("invariantConnId", aInNotification.getCometMsg());
            if (StringUtils.hasText(invariantConnId)) {
                try {
                    logger.debug(
                            "ConnectivityReterivalDaoImpl getTapiConnectivityConnectivityService() Start Processing ConnectivityServiceDetails");
                    TapiConnectivityConnectivitycontextConnectivityService lTapiConnectivityService =
                            connectivityReterivalDaoImpl
                                    .getTapiConnectivityConnectivityServiceObjectForNotification(invariantConnId);
                    if (lTapiConnectivityService != null) {
                        // This runs only when a stored service is found. It drops the additional
                        // info written at line 111, so afterwards it holds ObjectIdentifier plus
                        // whatever the populate calls below add.
                        lNotification.getAdditionalInfo().clear();
                        // State values already in the notification win. Stored values only fill
                        // the ones still null.
                        if (lNotification.getConnectivityService().getAdministrativeState() == null)
                            lNotification.getConnectivityService().setAdministrativeState(
                                    lTapiConnectivityService.getAdministrativeState());
                        if (lNotification.getConnectivityService().getOperationalState() == null)
                            lNotification.getConnectivityService()
                                    .setOperationalState(lTapiConnectivityService.getOperationalState());
                        if (lNotification.getConnectivityService().getLifecycleState() == null)
                            lNotification.getConnectivityService()
                                    .setLifecycleState(lTapiConnectivityService.getLifecycleState());
                        // Direction and name are always taken from the stored service, even if the
                        // notification already had them.
                        lNotification.getConnectivityService().setDirection(lTapiConnectivityService.getDirection());

                        // populate Name
                        lNotification.getConnectivityService().setName(lTapiConnectivityService.getName());
                        // populate Endpoint
                        populateEndPointsForConnectivityService(aInNotification, lNotification,
                                lTapiConnectivityService.getEndPoint(), Boolean.FALSE, lNotificationMsgList);

                        // populate TopologyConstraints
                        if (lTapiConnectivityService.getTopologyConstraint() != null
                                && !lTapiConnectivityService.getTopologyConstraint().isEmpty())
                            populateTopologyConstraintForConnectivityService(lNotification,
                                    lTapiConnectivityService.getTopologyConstraint(), Boolean.FALSE);

                        // Topology constraints are applied only when the list is non-empty.
                        // Connectivity and resilience constraints are passed on unchecked, even if
                        // null.
                        populateConnectivityConstraintForConnectivityService(lNotification,
                                lTapiConnectivityService.getConnectivityConstraint(), Boolean.FALSE);

                        populateResilienceConstraintForConnectivityService(lNotification,
                                lTapiConnectivityService.getResilienceConstraint(), Boolean.FALSE);

                        populateAdditionalInfo(lNotification, "ObjectIdentifier", invariantConnId);
                    }
                } catch (Exception e) {
                    logger.warn("Exception while parsing Connectivity Service Object : {}", e);
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while fetching the Connectivity service object {} ", e);
        }
    }

    /**
     * 
     * This method will retrieve the SpecDetails for OTSi/MC and will populate
     * in the NOtification message
     * 
     * @param aInNotification
     * @param lNotificationMsgList
     * @param layerRate
     */
    private void populateOTSiOrMcSpecDetails(final NotificationMessage aInNotification,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            final String layerRate) {
        logger.info("Populate OTSi or MC Spec details for layerrate:{} using message:{}", layerRate,
                aInNotification.getCometMsg());
        // && binds tighter than ||, so this accepts OCH, or any rate starting with OTU that has no
        // X. For example, "otu4" and "och" pass, but "OTU4X" does not.
        if (StringUtils.hasText(layerRate) && (layerRate.equalsIgnoreCase("OCH")
                || layerRate.toUpperCase(Locale.ENGLISH).startsWith("OTU")
                        && !layerRate.toUpperCase(Locale.ENGLISH).contains("X"))) {
            // Port ids go in the order a, z, a2, z2. Blank ids are skipped, so the list can reach
            // the lookup empty.
            List<String> lList = new ArrayList<String>();
            String aPortId = getAttrValue("aPortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(aPortId)) {
                lList.add(aPortId);
            }
            String zPortId = getAttrValue("zPortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(zPortId)) {
                lList.add(zPortId);
            }
            String a2PortId = getAttrValue("a2PortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(a2PortId)) {
                lList.add(a2PortId);
            }
            String z2PortId = getAttrValue("z2PortId", aInNotification.getCometMsg());
            if (StringUtils.hasText(z2PortId)) {
                lList.add(z2PortId);
            }

            HashMap<String, Map<String, String>> lOTSiOrMCMap = dbTaskManager.getOTSiOrMcSpecDetailsForSIP(lList,
                    layerRate);
            if (lOTSiOrMCMap != null && !lOTSiOrMCMap.isEmpty()) {
                for (Map.Entry<String, Map<String, String>> lEntrySet : lOTSiOrMCMap.entrySet()) {
                    // Only OCH builds a media channel spec. Every other accepted rate (the OTU
                    // family) builds an OTSi spec, one per returned entry.
                    if ("OCH".equalsIgnoreCase(layerRate))
                        populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(lEntrySet.getKey(),
                                lEntrySet.getValue(), aInNotification, lNotificationMsgList);
                    else
                        populateTapiPhotonicMediaOtsiServiceInterfacePointSpec(lEntrySet.getKey(), lEntrySet.getValue(),
                                aInNotification, lNotificationMsgList);
                }
            }
        }
    }


    /**
     * This method will populate the data comed for OTSI
     * 
     * @param uuid
     * @param lMap
     * @param aInNotification
     * @param lNotificationMsgList
     */
    private void populateTapiPhotonicMediaOtsiServiceInterfacePointSpec(final String uuid,
            final Map<String, String> lMap, final NotificationMessage aInNotification,
            final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec =
                null;
        // Parsed once per entry from the message, so every SIP in one message gets the same
        // spectrum width.
        int spectrumWidth = populateSpectrum(getAttrValue("spectrumWidth", aInNotification.getCometMsg()));
        logger.debug("Populate Photonic Media OTSI Spec using spectrum width:{} and message :{}", spectrumWidth, lMap);
        if (lMap != null) {
            lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec =
                    new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
            String tpParam = lMap.get("TPPARAM");
            String waveShape = lMap.get("WAVESHAPE");
            String phaseEncoding = lMap.get("PHASEENCODING");
            String frequency = null;
            String dualFrequency = null;
            String gridtype = null;
            String modulation = null;
            if (StringUtils.hasText(tpParam)) {
                // TPPARAM is a comma-separated list of key=value pairs.
                String[] tpParamList = tpParam.split(",");
                for (String tParam : tpParamList) {
                    String[] lParam = tParam.split("=");
                    // A token without exactly one '=' is ignored, so "a=b=c" and "a" are skipped.
                    // If a key repeats, the last one wins: "19=x,19=y" leaves frequency as "y".
                    if (lParam != null && lParam.length == 2) {
                        if ("1553".equals(lParam[0])) {
                            gridtype = lParam[1];
                        }
                        if ("19".equals(lParam[0])) {
                            frequency = lParam[1];
                        }
                        if ("774".equals(lParam[0]))
                            dualFrequency = lParam[1];
                        if ("1336".equals(lParam[0]))
                            modulation = lParam[1];
                    }
                }
            }

            // Fallback order for the frequency: first the TPPARAM values, then the message's
            // frequency attribute, then a lookup by the target object identifier. The lookup runs
            // when the attribute is blank or contains no digit.
            if (!StringUtils.hasText(frequency) && !StringUtils.hasText(dualFrequency)) {
                frequency = getAttrValue("frequency", aInNotification.getCometMsg());
                if (!StringUtils.hasText(frequency) || !frequency.matches(".*\\d+.*")) {
                    frequency = dbTaskManager
                            .getFrequencyFromLcc(aInNotification.getNotification().getTargetObjectIdentifier());
                }
            }

            // Two different frequencies give two frequency details on the same spec. If both are
            // equal, only the single-frequency branch runs, so the detail is not added twice.
            if (StringUtils.hasText(frequency) && StringUtils.hasText(dualFrequency)
                    && !frequency.equals(dualFrequency)) {
                populateFrequencyDetailForOTsiSip(frequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateFrequencyDetailForOTsiSip(dualFrequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateModulationAndApplicationCodeIdentifer(
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, modulation, waveShape,
                        phaseEncoding);
            } else if (StringUtils.hasText(frequency)) {
                populateFrequencyDetailForOTsiSip(frequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateModulationAndApplicationCodeIdentifer(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec,
                        modulation, waveShape, phaseEncoding);
            } else if (StringUtils.hasText(dualFrequency)) {
                populateFrequencyDetailForOTsiSip(dualFrequency, gridtype,
                        lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, spectrumWidth);
                populateModulationAndApplicationCodeIdentifer(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec,
                        modulation, waveShape, phaseEncoding);
            }
        }
        // A SIP notification is emitted only if the spec ended up with a spectrum capability pac.
        // Otherwise this entry produces nothing.
        if (lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec != null
                && lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.getSpectrumCapabilityPac() != null) {
            TapiNotificationNotificationcontextEventNotification tapiNotificationNotification =
                    tapiNotificationCommonDeleteUtil.populateNotification(aInNotification, uuid, null,
                            ElementTypeEnum.SERVICE_INTERFACE_POINT);
            if (tapiNotificationNotification != null) {

                // If serialization fails, the notification is still added, just without the
                // changed-attribute entry.
                try {
                    populateChangedAttributeInfo(tapiNotificationNotification,
                            "tapi-photonic-media:photonic-media-service-interface-point-spec",
                            objectMapper.writeValueAsString(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec),
                            ChangedOperationType.REPLACE);
                } catch (JsonProcessingException e) {
                    logger.warn("Exception while fetching the OTSi Sip Spec value:{}", e);
                }

                String portName = lMap.get("PORT_NAME");
                String nodeName = lMap.get("NODE_NAME");
                String slottInfo = lMap.get("SLOTINFO");
                // The SIP's target name is built from the port, node and slot values of the
                // looked-up row. Any of them may be null.
                tapiNotificationNotification.setTargetObjectName(
                        tapiNotifAvailabelCapacityUtil.setTargetObjNameForSIP(portName, nodeName, slottInfo));

                tapiNotificationNotification
                        .setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);

                String layerProtocol =
                        tapiNotificationNotification.getLayerProtocolName().name();
                List<String> listlayerProtocolQualifiers =
                        dbTaskManager.getLayerProtocolQualifierForSIP(uuid, layerProtocol);
                // Layer protocol qualifiers are set only when the lookup returns some. Otherwise
                // the field stays as populateNotification left it.
                if (!listlayerProtocolQualifiers.isEmpty()) {
                    tapiNotificationNotification.setLayerProtocolQualifier(listlayerProtocolQualifiers);
                }
                // SIP updates are sent as attribute value changes, unlike the connectivity
                // service, which is sent as an object creation.
                tapiNotificationNotification.setEventNotificationType(
                        TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);

                lNotificationMsgList.add(tapiNotificationNotification);
            }
        }

    }

    /**
     * This method will set the modulation and ApplicationCodeIdentifer
     * 
     * @param lTapiPhotonicMe
     * @param modulation
     * @param waveShape
     * @param phaseEncoding
     */
    private void populateModulationAndApplicationCodeIdentifer(
            final TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMe,
            final String modulation, final String waveShape, final String phaseEncoding) {
        logger.debug("populateModulationAndApplicationCodeIdentifer with modulation:{}, waveshape:{}, phaseEncoding:{}",
                modulation, waveShape, phaseEncoding);
        // populate Modulation
        TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaOtsiCapabilit =
                lTapiPhotonicMe.getSpectrumCapabilityPac();
        // A new pac is created when none exists. It is attached to the spec only if a modulation,
        // wave shape or phase encoding has text, so with none of them the spec keeps no pac.
        if (lTapiPhotonicMediaOtsiCapabilit == null)
            lTapiPhotonicMediaOtsiCapabilit = new TapiPhotonicMediaSpectrumCapabilityPac();
        if (StringUtils.hasText(modulation)) {
            List<TapiPhotonicMediaStandardModulationTechnique> supportableModulation =
                    new ArrayList<TapiPhotonicMediaStandardModulationTechnique>();
            supportableModulation.add(prepareModulationEnum(modulation));
            lTapiPhotonicMe.setSpectrumCapabilityPac(lTapiPhotonicMediaOtsiCapabilit);
        }
        if (StringUtils.hasText(waveShape) || StringUtils.hasText(phaseEncoding)) {
            List<TapiPhotonicMediaTransceiverStandard> supportableApplicationIdentifier =
                    new ArrayList<TapiPhotonicMediaTransceiverStandard>();
            TapiPhotonicMediaTransceiverStandard applicationIdentifier =
                    new TapiPhotonicMediaTransceiverStandard();
            // The application code built below is always marked PROPRIETARY.
            applicationIdentifier.setApplicationCodeRec(TapiPhotonicMediaStandardApplicationCodeRec.PROPRIETARY);
            applicationIdentifier.setApplicationCode(populateWaveShapAndEncoding(waveShape, phaseEncoding));
            supportableApplicationIdentifier.add(applicationIdentifier);
            lTapiPhotonicMe.setSpectrumCapabilityPac(lTapiPhotonicMediaOtsiCapabilit);
        }
    }

    /**
     * This method returns the application Code
     * 
     * @param waveShape WaveShape parameter
     * @param phaseEncoding Phase Encoding parameter
     * @return String the string appcode
     */
    private String populateWaveShapAndEncoding(final String waveShape, final String phaseEncoding) {
        logger.debug("populateWaveShapAndEncoding with waveshape:{} and phase encoding:{}", waveShape, phaseEncoding);
        // Fixed prefix. Each non-blank part is appended after a dash, wave shape first and then
        // phase encoding.
        String applicationCode = "C04121";
        if (StringUtils.hasText(waveShape)) {
            // Wave shape is lower-cased and then capitalised, so waveShape "NRZ" with
            // phaseEncoding "X" gives "C04121-Nrz-X". Phase encoding is appended as given.
            applicationCode = applicationCode.concat("-").concat(StringUtils.capitalize(waveShape.toLowerCase()));
        }
        if (StringUtils.hasText(phaseEncoding)) {
            applicationCode = applicationCode.concat("-" + phaseEncoding);
        }
        return applicationCode;
    }

}

package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.enums.TapiAdjustmentGranularity;
import com.nokia.wsrc.tapi.v2.enums.TapiGridType;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonDeleteUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;

public abstract class AbstractOmsConnectionHandler extends AbstractEventNotifCommonChannelHandler {

	/**
	 * The static logger.
	 */
	private static final Logger logger = LoggerFactory.getLogger(AbstractOmsConnectionHandler.class.getName());

	@Autowired
	private TapiNotificationCommonDeleteUtil tapiNotificationCommonDeleteUtil;
	
	/**
	 * One mapper is kept per handler and used only to write the spec as JSON.
	 */
	private ObjectMapper objectMapper = new ObjectMapper();

	/**
	 * Builds the photonic media service interface point spec from the message and
	 * adds an attribute value change notification for it to the notification list.
	 * 
	 * @param uuid
	 *            the service interface point uuid.
	 * @param lMap
	 *            the object attributes (port, node and TP parameters).
	 * @param aInNotification
	 *            the incoming notification.
	 * @param lNotificationMsgList
	 *            the list the created notification is added to.
	 */
	
	private void populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec(final String uuid,
			Map<String, String> lMap, final NotificationMessage aInNotification,
			final List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {

		// The width is read from the message before the null check on the attribute map.
		int spectrumWidth = populateSpectrum(getAttrValue("spectrumWidth", aInNotification.getCometMsg()));
		logger.debug("populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpec for object:{}, spectrum width:{} using message:{}",uuid,spectrumWidth,lMap);
		if (lMap != null) {
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
			String portName = lMap.get("PORT_NAME");
			String nodeName = lMap.get("NODE_NAME");
			String tpParam = lMap.get("TPPARAM");
			String frequency = null;
			String dualFrequency = null;
			String gridtype = null;
			
			// TP parameters are comma separated code=value pairs: 1553 grid type, 19 frequency, 774 dual frequency
			if (StringUtils.hasText(tpParam)) {
				// Later occurrences of a code overwrite earlier ones. Pairs without exactly one
				// "=" are ignored.
				String[] tpParamList = tpParam.split(",");
				for (String tParam: tpParamList) {
					String[] lParam = tParam.split("=");
					if (lParam != null && lParam.length == 2) {
						if ("1553".equals(lParam[0])) {
							gridtype = lParam[1];
						}
						if ("19".equals(lParam[0])) {
							frequency = lParam[1];
						}
						if ("774".equals(lParam[0])) {
							dualFrequency = lParam[1];
						}
					}
				}
			}
			
			// The message attribute is used only when the TP parameters gave neither frequency. A
			// value with no digit at all is replaced by the database lookup.
			if (!StringUtils.hasText(frequency) && !StringUtils.hasText(dualFrequency)) {
				frequency = getAttrValue("frequency", aInNotification.getCometMsg());
				if (!StringUtils.hasText(frequency) || !frequency.matches(".*\\d+.*")) {
					frequency = dbTaskManager.getFrequencyFromLcc(aInNotification.getNotification().getTargetObjectIdentifier());
				}
			}
			
			boolean fixedFlag = isFixedPort(portName);
			
			// Two frequencies are handled separately only when they differ; equal values fall
			// through to the single-frequency branch.
			if(StringUtils.hasText(frequency) && StringUtils.hasText(dualFrequency) && (!frequency.equals(dualFrequency))){
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, frequency,
						gridtype, spectrumWidth, fixedFlag);
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, dualFrequency,
						gridtype, spectrumWidth, fixedFlag);
			} else if (StringUtils.hasText(frequency)) {
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, frequency,
						gridtype, spectrumWidth, fixedFlag);
			} else if (StringUtils.hasText(dualFrequency)) {
				populateFrequencyDetailForSip(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, dualFrequency,
						gridtype, spectrumWidth, fixedFlag);
			} else {
				// This result may be null, and the check below then adds no notification.
				lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency();
			}
			if (lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec != null) {
				final TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = tapiNotificationCommonDeleteUtil
						.populateNotification(aInNotification, uuid, null, ElementTypeEnum.SERVICE_INTERFACE_POINT);
				if (tapiNotificationNotification != null) {
					try {
						populateChangedAttributeInfo(tapiNotificationNotification,
								"tapi-photonic-media:photonic-media-service-interface-point-spec", objectMapper.writeValueAsString(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec),
								ChangedOperationType.REPLACE);
					} catch (JsonProcessingException e) {
						// A serialization failure still lets the notification be added, without
						// the changed attribute info.
						logger.warn("Exception while parsing the Media spec object for SIP:{}", e);
					}

					// Java string concatenation turns a missing node or port into the text "null".
					tapiNotificationNotification.setTargetObjectName(populateName("SIP_NAME", nodeName + ":" + portName));
					tapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
					String layerProtocol = tapiNotificationNotification.getLayerProtocolName().name();
					List<String> listlayerProtocolQualifiers = dbTaskManager.getLayerProtocolQualifierForSIP(uuid,layerProtocol);
					// Qualifiers are set only when the lookup returned some; otherwise the field
					// is left as populated.
					if(!listlayerProtocolQualifiers.isEmpty()){
						tapiNotificationNotification
								.setLayerProtocolQualifier(listlayerProtocolQualifiers);
					}
					tapiNotificationNotification
							.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
					lNotificationMsgList.add(tapiNotificationNotification);
				}
			}
		}
	}

	// A port is fixed when the last dash separated part of its name is a number
	private boolean isFixedPort(String portName) {
		logger.debug("Check if fixed port for :{}", portName);
		if (StringUtils.hasText(portName)) {
			String[] port = portName.split("-");
			// "1-2-3" is fixed and "1-2-L1" is not. Trailing empty parts are dropped by split, so
			// "ab-" is judged on "ab".
			return port[port.length - 1].matches("-?\\d+");
		}
		return false;
	}

	/**
	 * Returns 0 for blank or unreadable input, which makes every computed band zero-width.
	 */
	private int populateSpectrum(String spectrumwidth) {
		logger.debug("Populate spectrum width for :{}", spectrumwidth);
		try {
			if (!StringUtils.hasText(spectrumwidth)) {
				return 0;
			} else {
				String[] sp = spectrumwidth.split("_");
				if (sp.length == 2) {
					// A value like "w_500" uses the part after the underscore times 100, giving
					// 50000. A plain value like "37.5" is scaled by 1000, giving 37500. Any parse
					// failure yields 0.
					return Integer.parseInt(sp[1]) * 100;
				} else {
					return Math.round(Float.parseFloat(spectrumwidth) * 1000);
				}
			}
		} catch (Exception e) {
			logger.error("Exception occurred while computing spectrum width:{}",e.getMessage());
			return 0;
		}

	}

	private void populateFrequencyDetailForOTsiSip(String frequency, String gridType,
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec, int spectrumWidth) {
		logger.info("Populate Frequency details for OTSi SIP using frequency:{}, gridType:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac = lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.getSpectrumCapabilityPac();
		if (lCapabilityPac == null) {
			lCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
			// Same decimal-versus-integer split as for the SIP spec. Here only the supportable
			// spectrum is filled.
			if (frequency.contains(".")) {
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
				populateFrequencyForOtsiSpec(supportableSpectrum, frequency, gridType, spectrumWidth);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			} else {
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
				populateFixedFrequencyForOtsiSpec(supportableSpectrum, frequency);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			}
		} else {
			if (frequency.contains(".")) {
				// The existing list is appended to, so it must not be null.
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = lCapabilityPac.getSupportableSpectrum();
				populateFrequencyForOtsiSpec(supportableSpectrum, frequency, gridType, spectrumWidth);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			} else {
				List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = lCapabilityPac.getSupportableSpectrum();
				populateFixedFrequencyForOtsiSpec(supportableSpectrum, frequency);
				lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
			}
		}
		lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);

	}

	// The fixed frequency is a wavelength; the band spans 10 units either side of it
	private void populateFixedFrequencyForOtsiSpec(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum,
			String frequency) {
		logger.debug("Populate fixed frequency using frequency:{}", frequency);
		int input = Integer.parseInt(frequency);
		double light_speed = 299792.458 * 1000000;
		TapiPhotonicMediaSpectrumBand mediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();

		// Same wavelength conversion as the SIP fixed band: input 1550 gives bounds near 192174653
		// and 194670427, times 1000000, always on the CWDM grid.
		mediaSpectrumBand.setLowerFrequency(Math.round(light_speed / (input + 10)) * 1000000);
		mediaSpectrumBand.setUpperFrequency(
				Math.round(light_speed / (input - 10)) * 1000000);
		TapiPhotonicMediaFrequencyConstraint frequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		frequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
		mediaSpectrumBand.setFrequencyConstraint(frequencyConstraint);
		supportableSpectrum.add(mediaSpectrumBand);
	}

	
	private void populateFrequencyForOtsiSpec(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum, String frequency,
			String gridType, int spectrumWidth) {
		logger.debug("Populate Frequency for OTSI spec using frequency:{}, grid type:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		if (StringUtils.hasText(frequency)) {
			String regex = "[,/]";
			// The value may hold several frequencies separated by "," or "/", and each becomes its
			// own band.
			String[] frequencyArray = frequency.split(regex);
			for (String frequencyStr : frequencyArray) {
				float freq = Float.parseFloat(frequencyStr);
				// Same conversion as populateFrequency: "9350" with width 50000 gives bounds
				// 193475000 and 193525000, times 1000000.
				double value1 = (10000 + freq) / 100.0;
				double value2 = ((double) spectrumWidth / 1000000) / 2;
				Long lowerFreq = Math.round((value1 - value2) * 1000000);
				Long upperFreq = Math.round((value1 + value2) * 1000000);
				TapiPhotonicMediaSpectrumBand mediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
				mediaSpectrumBand.setLowerFrequency(lowerFreq * 1000000);
				mediaSpectrumBand.setUpperFrequency(upperFreq * 1000000);
				mediaSpectrumBand.setFrequencyConstraint(populateTapiPhotonicMediaFrequencyConstraint(gridType));
				supportableSpectrum.add(mediaSpectrumBand);
			}
		}
	}

	private void populateFrequencyDetailForSip(
			TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec,
			String frequency, String gridType, int spectrumWidth, boolean fixedFlag) {
		logger.debug("Populate Frequency details for SIP using frequency:{}, grid type:{}, spectrum width:{}, fixed flag:{}", frequency, gridType, spectrumWidth,fixedFlag);
		TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac = lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec
				.getSpectrumCapabilityPac();
		if (lCapabilityPac == null) {
			lCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
			// A "." marks a decimal grid frequency. Otherwise the value is read as an integer
			// wavelength and gets the fixed CWDM band.
			if (frequency.contains(".")) {
				// The pac is rebuilt with fresh lists, so a later call replaces the spectrum set
				// by an earlier one.
				lCapabilityPac = populateCapabilityPac(frequency, gridType, spectrumWidth, lCapabilityPac, fixedFlag);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			} else {
				lCapabilityPac = populateFixedCapabilityPac(frequency, spectrumWidth, lCapabilityPac);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			}
		} else {
			if (frequency.contains(".")) {
				lCapabilityPac = populateCapabilityPac(frequency, gridType, spectrumWidth, lCapabilityPac, fixedFlag);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			} else {
				lCapabilityPac = populateFixedCapabilityPac(frequency, spectrumWidth, lCapabilityPac);
				if (lCapabilityPac != null) {
					lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(lCapabilityPac);
				}
			}
		}
	}

	private TapiPhotonicMediaSpectrumCapabilityPac populateFixedCapabilityPac(String frequency, int spectrumWidth,
			TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac) {
		logger.debug("populateFixedCapabilityPac using frequency:{}, spectrum width:{}", frequency, spectrumWidth);
		List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
		List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList<>();
		populateFixedFrequency(supportableSpectrum, occupiedSpectrum, frequency);
		lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
		lCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
		return lCapabilityPac;
	}

	private TapiPhotonicMediaSpectrumCapabilityPac populateCapabilityPac(String frequency, String gridType,
			int spectrumWidth, TapiPhotonicMediaSpectrumCapabilityPac lCapabilityPac, boolean fixedFlag) {
		logger.debug("populateCapabilityPac using frequency:{}, gridType:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
		populateFrequency(lTapiPhotonicMediaSpectrumBand, frequency, gridType, spectrumWidth);
		List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
		List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum = new ArrayList<>();
		occupiedSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		// The occupied band always comes from the given frequency. A fixed port supports exactly
		// that band; otherwise the supportable band is looked up separately.
		if (fixedFlag) {
			supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		} else {
			lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrum(frequency, Boolean.TRUE);
			supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
		}
		lCapabilityPac.setSupportableSpectrum(supportableSpectrum);
		lCapabilityPac.setOccupiedSpectrum(occupiedSpectrum);
		return lCapabilityPac;
	}

	private void populateFixedFrequency(List<TapiPhotonicMediaSpectrumBand> supportableSpectrum,
			List<TapiPhotonicMediaSpectrumBand> occupiedSpectrum, String frequency) {
		logger.debug("populateFixedFrequency using frequency:{}", frequency);
		// The wavelength is divided into this constant. For input 1550, lower is round(c/1560) =
		// 192174653 and upper is round(c/1540) = 194670427, each times 1000000.
		double light_speed = 299792.458 * 1000000;
		// Callers reach this only when the value has no ".". A non-integer string throws
		// NumberFormatException to the caller.
		int input = Integer.parseInt(frequency);
		TapiPhotonicMediaSpectrumBand mediaSpectrumBand = new TapiPhotonicMediaSpectrumBand();
		// Adding 10 to the wavelength gives the lower frequency and subtracting gives the upper.
		// The band is always tagged CWDM and is shared by both lists.
		mediaSpectrumBand.setLowerFrequency(Math.round(light_speed / (input + 10)) * 1000000);
		mediaSpectrumBand.setUpperFrequency(
				Math.round(light_speed / (input - 10)) * 1000000);
		TapiPhotonicMediaFrequencyConstraint frequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		frequencyConstraint.setGridType(TapiGridType.GRID_TYPE_CWDM);
		mediaSpectrumBand.setFrequencyConstraint(frequencyConstraint);
		supportableSpectrum.add(mediaSpectrumBand);
		occupiedSpectrum.add(mediaSpectrumBand);
	}

	private void populateFrequency(TapiPhotonicMediaSpectrumBand mediaSpectrumBand, String frequency,
			String gridType, int spectrumWidth) {
		logger.debug("populateFrequency using frequency:{}, gridType:{}, spectrum width:{}", frequency, gridType, spectrumWidth);
		// Worked example: frequency "9350.0" gives 193.5. A width of 50000 gives a half-width of
		// 0.025, so the bounds become 193475000 and 193525000, each then times 1000000.
		float freq = Float.parseFloat(frequency);
		// The sum is computed in float before the division, so values carry float precision.
		// Rounding after the 1000000 scale-up keeps the result in whole units.
		double value1 = (10000 + freq) / 100.0;
		double value2 = ((double) spectrumWidth / 1000000) / 2;
		Long lowerFreq = Math.round((value1 - value2) * 1000000);
		Long upperFreq = Math.round((value1 + value2) * 1000000);
		mediaSpectrumBand.setLowerFrequency(lowerFreq * 1000000);
		mediaSpectrumBand.setUpperFrequency(upperFreq * 1000000);
		mediaSpectrumBand.setFrequencyConstraint(populateTapiPhotonicMediaFrequencyConstraint(gridType));
	}

	private TapiPhotonicMediaFrequencyConstraint populateTapiPhotonicMediaFrequencyConstraint(String gridType) {
		logger.debug("Populate frequency constraint for grid type:{}", gridType);
		TapiPhotonicMediaFrequencyConstraint frequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
		// Only "1.25" sets a granularity. Any other or null grid type yields an empty constraint.
		if ("1.25".equals(gridType)) {
			frequencyConstraint.setAdjustmentGranularity(TapiAdjustmentGranularity.ADJUSTMENT_GRANULARITY_G_1_25GHZ);
		}
		return frequencyConstraint;
	}

}

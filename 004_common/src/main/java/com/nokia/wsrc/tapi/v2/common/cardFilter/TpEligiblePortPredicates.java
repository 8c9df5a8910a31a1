package com.nokia.wsrc.tapi.v2.common.cardFilter;

import jakarta.annotation.Resource;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Narrows the CTP rates a port offers (the supported layer protocol set of the wrapper, changed in
 * place) to those its card can carry: blank entries go; when the card runs in a PSD mode
 * (cardMode) that the psd mode settings map to a DSR or ODU rate, only that DSR rate and that ODU
 * rate are kept of their layers.
 */
@Component
public class TpEligiblePortPredicates {

	@Resource(name = "psdModeBasedDSRMapping")
	private Map<String, String> psdModeBasedDSRMapping;

	@Resource(name = "psdModeBasedODUMapping")
	private Map<String, String> psdModeBasedODUMapping;

	public void filterRate(NepPredicateWrapper aInOutData) {
		aInOutData.setSupportedLayerProtocol(filter(aInOutData.getSupportedLayerProtocol(), aInOutData.getCardMode()));
	}

	public void filterRate(SipPredicateWrapper aInOutData) {
		aInOutData.setSupportedLayerProtocol(filter(aInOutData.getSupportedLayerProtocol(), aInOutData.getCardMode()));
	}

	private Set<String> filter(Set<String> aInRates, String aInCardMode) {
		if (aInRates == null) {
			return null;
		}
		final String lDsrRate = mapped(psdModeBasedDSRMapping, aInCardMode);
		final String lOduRate = mapped(psdModeBasedODUMapping, aInCardMode);
		final Set<String> lRates = new LinkedHashSet<>();
		for (String lRate : aInRates) {
			if (!StringUtils.hasText(lRate)) {
				continue;
			}
			final String lUpper = lRate.trim().toUpperCase(Locale.ENGLISH);
			if (lDsrRate != null && !lUpper.startsWith("ODU") && !lUpper.startsWith("OTU") && !lUpper.startsWith("OTS")
					&& !lUpper.startsWith("OMS") && !lUpper.startsWith("OCH") && !lRate.trim().equalsIgnoreCase(lDsrRate)) {
				continue;
			}
			if (lOduRate != null && lUpper.startsWith("ODU") && !lRate.trim().equalsIgnoreCase(lOduRate)) {
				continue;
			}
			lRates.add(lRate.trim());
		}
		return lRates;
	}

	private static String mapped(Map<String, String> aInMapping, String aInCardMode) {
		if (aInMapping == null || !StringUtils.hasText(aInCardMode)) {
			return null;
		}
		final String lRate = aInMapping.get(aInCardMode.trim());
		return StringUtils.hasText(lRate) ? lRate.trim() : null;
	}
}

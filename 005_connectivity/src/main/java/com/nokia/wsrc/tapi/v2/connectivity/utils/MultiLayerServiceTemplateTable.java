/*
 * Maps service query keys to the folder path and name of a multilayer or single-layer service
 * template. buildqueryKey normalises rate, protection and restoration into a key such as
 * "Protected-ESNCP-STM-R". getEntry looks that key up in a static map that is filled once from
 * every constant when the class loads. getEntry can also rewrite the folder to its non-multilayer
 * form, so the same table serves both kinds of service.
 */
package com.nokia.wsrc.tapi.v2.connectivity.utils;

import java.util.HashMap;
import java.util.Map;

public enum MultiLayerServiceTemplateTable {
	UnPODU("Unprotected-ODU", "/Best Practices/MultiLayer Service/Transparent/Unprotected", "ODUk"),
	PODU("Protected-ODU", "/Best Practices/MultiLayer Service/Transparent/Protected", "ODUk"),
	/**
	 * The alien-wavelength and 25GbE entries already sit under the Service folder, so the rewrite
	 * in getEntry leaves their paths unchanged.
	 */
	UnPAW("Unprotected-AlienWave", "/Best Practices/Service/Transparent/Unprotected", "Alien Wavelength (OCH)"),
	UnPAWUK("Unprotected-AlienWave-UnKeyed", "/Best Practices/Service/Transparent/Unprotected",
			"Alien Wavelength (unkeyed OCH)"),
	PAWOCH("Protected-AlienWave", "/Best Practices/Service/Transparent/Protected",
			"OCHP Protected Alien Wavelength (OCH)"),

	UnP1GbE("Unprotected-1GbE", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate", "Gigabit Ethernet"),
	UnPFE("Unprotected-FE", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate", "Fast Ethernet"),
	UnP10GbE("Unprotected-10GbE", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate", "10G Ethernet"),
	UnP40GbE("Unprotected-40GbE", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate", "40G Ethernet"),
	UnP100GbE("Unprotected-100GbE", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate",
			"100G Ethernet"),
	UnP400GbE("Unprotected-400GbE", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate",
			"400G Ethernet"),

	Un25GbE("Unprotected-25GbE", "/Best Practices/Service/Ethernet/Unprotected/Full Rate", "25G Ethernet"),
	P25GbE("Protected-25GbE", "/Best Practices/Service/Ethernet/Unprotected/Full Rate", "25G Ethernet"),

	P1GbE("Protected-1GbE", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate", "Gigabit Ethernet"),
	PFE("Protected-FE", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate", "Fast Ethernet"),
	P10GbE("Protected-10GbE", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate", "10G Ethernet"),
	P40GbE("Protected-40GbE", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate", "40G Ethernet"),
	P100GbE("Protected-100GbE", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate", "100G Ethernet"),
	P400GbE("Protected-400GbE", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate", "400G Ethernet"),

	UnPSTM("Unprotected-STM", "/Best Practices/MultiLayer Service/SDH/Unprotected", "STM-N"),
	PSTM("Protected-STM", "/Best Practices/MultiLayer Service/SDH/Unprotected", "STM-N"),
	ESNCPSTM("Protected-ESNCP-STM", "/Best Practices/MultiLayer Service/SDH/ESNCP Protected", "SNCP Protected STM-N"),
	PYSTM("Protected-Y-STM", "/Best Practices/MultiLayer Service/SDH/Y-cable Protected", "Y-cable Protected STM-N"),
	POPSBSTM("Protected-OPSB-STM", "/Best Practices/MultiLayer Service/SDH/OPSB Protected", "OPSB Protected STM-N"),
	PSNCNCSTM("Protected-SNC-NC-STM", "/Best Practices/MultiLayer Service/SDH/SNC-NC Protected",
			"STM-N with external 1+1 MSP Protection"),

	UnPOC("Unprotected-OC", "/Best Practices/MultiLayer Service/SONET/Unprotected", "OC-N"),
	POC("Protected-OC", "/Best Practices/MultiLayer Service/SONET/Unprotected", "OC-N"),
	ESNCPOC("Protected-ESNCP-OC", "/Best Practices/MultiLayer Service/SONET/ESNCP Protected", "SNCP Protected OC-N"),
	PYOC("Protected-Y-OC", "/Best Practices/MultiLayer Service/SONET/Y-cable Protected", "Y-cable Protected OC-N"),
	POPSBOC("Protected-OPSB-OC", "/Best Practices/MultiLayer Service/SONET/OPSB Protected", "OPSB Protected OC-N"),
	PSNCNCOC("Protected-SNC-NC-OC", "/Best Practices/MultiLayer Service/SONET/SNC-NC Protected",
			"OC-N with external 1+1 APS Protection"),

	UnPFC("Unprotected-FC", "/Best Practices/MultiLayer Service/Data/Unprotected", "Data service"),
	PFC("Protected-FC", "/Best Practices/MultiLayer Service/Data/Protected", "Data service"),

	// References to R templates.
	UnPODUR("Unprotected-ODU-R", "/Best Practices/MultiLayer Service/Transparent/Unprotected",
			"ODUk with OTN Restoration"),
	PODUR("Protected-ODU-R", "/Best Practices/MultiLayer Service/Transparent/Protected",
			"ODUk with OTN Restoration"),

	// Restoration for 10GE
	UnP10GbER("Unprotected-10GbE-R", "/Best Practices/MultiLayer Service/Ethernet/Unprotected/Full Rate",
			"10G Ethernet with LO-OTN Restoration"),
	P10GbER("Protected-10GbE-R", "/Best Practices/MultiLayer Service/Ethernet/Protected/Full Rate",
			"10G Ethernet with LO-OTN Restoration"),

	// Restoration for STM-N
	UnPSTMR("Unprotected-STM-R", "/Best Practices/MultiLayer Service/SDH/Unprotected", "STM-N with LO-OTN Restoration"),
	PSTMR("Protected-STM-R", "/Best Practices/MultiLayer Service/SDH/Unprotected", "STM-N with LO-OTN Restoration"),
	ESNCPSTMR("Protected-ESNCP-STM-R", "/Best Practices/MultiLayer Service/SDH/ESNCP Protected",
			"SNCP Protected STM-N with Restoration"),

	// Restoration for OC-N
	UnPOCR("Unprotected-OC-R", "/Best Practices/MultiLayer Service/SONET/Unprotected", "OC-N with LO-OTN Restoration"),
	POCR("Protected-OC-R", "/Best Practices/MultiLayer Service/SONET/Unprotected", "OC-N with LO-OTN Restoration"),
	ESNCPOCR("Protected-ESNCP-OC-R", "/Best Practices/MultiLayer Service/SONET/ESNCP Protected",
			"SNCP Protected OC-N with Restoration");

	MultiLayerServiceTemplateTable(String aInValue, String aInFolderName, String aInTemplateName) {
		key = aInValue;
		folderName = aInFolderName;
		templateName = aInTemplateName;
	}

	String key;
	String folderName;
	String templateName;

	/**
	 * The map is sized to the constant count with load factor 1, so all entries fit without a
	 * rehash. Each key is distinct, so every constant can be reached by its key.
	 */
	private static final HashMap<String, MultiLayerServiceTemplateTable> map = new HashMap<String, MultiLayerServiceTemplateTable>(
			MultiLayerServiceTemplateTable.values().length, 1);

	static {
		for (MultiLayerServiceTemplateTable cd : MultiLayerServiceTemplateTable.values()) {
			map.put(cd.key, cd);
		}
	}

	/**
	 * Rate and queryProtection must be non-null because both are dereferenced. An empty
	 * queryProtection drops the middle key segment.
	 */
	public static String buildqueryKey(String aInProtection, String aInRate, boolean asonRestored,
			String queryProtection) {

		if (asonRestored) {
			// Ethernet rates map to the 10GbE restoration template only when ASON restoration is requested.
			if (aInRate.contains("GbE") || aInRate.startsWith("FE")) {
				aInRate = "10GbE";
			}

			// The comparison ignores case. Example: ("Protected", "STM", true, "Y") keeps the rate
			// and clears the flag, which gives "Protected-Y-STM", the Y-cable entry without
			// restoration.
			if (queryProtection.equalsIgnoreCase("SNC-NC") || queryProtection.equalsIgnoreCase("Y")
					|| queryProtection.equalsIgnoreCase("OPSB")) {
				// No restoration template is used for these protection types.
				asonRestored = false;
			}
		}

		// Example: ("Unprotected", "ODU", true, "") returns "Unprotected-ODU-R" here and never
		// reaches the three-part form below.
		if (queryProtection.isEmpty()) {

			return aInProtection + "-" + aInRate + (asonRestored ? "-R" : "");
		}

		// Example: ("Protected", "STM", true, "ESNCP") gives "Protected-ESNCP-STM-R", which
		// matches ESNCPSTMR.
		return aInProtection + "-" + queryProtection + "-" + aInRate + (asonRestored ? "-R" : "");

	}

	/**
	 * isMultilayer changes only the folder; the template name is the same either way.
	 */
	public static Map<String, String> getEntry(String key, boolean isMultilayer) {

		Map<String, String> templateDetails = new HashMap<String, String>();

		// An unknown key returns an empty map, not null.
		MultiLayerServiceTemplateTable result = map.get(key);
		if (null != result) {
			if (isMultilayer) {
				templateDetails.put("FOLDERNAME", result.folderName);
			} else {

				// Each "MultiLayer Service" in the path is swapped for "Service". For example,
				// "/Best Practices/MultiLayer Service/SDH/Unprotected" becomes "/Best
				// Practices/Service/SDH/Unprotected", and paths already under Service stay as they
				// are.
				templateDetails.put("FOLDERNAME", result.folderName.replace("MultiLayer Service", "Service"));

			}
			templateDetails.put("TEMPLATENAME", result.templateName);
		}

		return templateDetails;

	}
}

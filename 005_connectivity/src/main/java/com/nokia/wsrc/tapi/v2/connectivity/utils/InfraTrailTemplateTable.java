/*
 * Maps a query key built from protection, rate and a restoration flag to the folder path and name
 * of an infrastructure-trail template. buildqueryKey forms the key, and getEntry looks it up in a
 * static map that is filled once from every constant when the class loads. getEntry returns the
 * two values under FOLDERNAME and TEMPLATENAME.
 */
package com.nokia.wsrc.tapi.v2.connectivity.utils;

import java.util.HashMap;
import java.util.Map;

public enum InfraTrailTemplateTable {
	UnPODU("Unprotected-ODU", "/Best Practices/Infrastructure Trail/Unprotected", "ODUk or OTSiG Tunnel"),
	OCHPODU("OCHP-ODU", "/Best Practices/Infrastructure Trail/OCHP Protected", "ODUk or OTSiG Tunnel"),
	SNCIODU("SNCI-ODU", "/Best Practices/Infrastructure Trail/SNC-I Protected", "SNC-I Protected Uplink ODUk"),

	SNCNODU("SNCN-ODU", "/Best Practices/Infrastructure Trail/SNC-N Protected", "SNC-N Protected Uplink ODUk"),
	UnPODUR("Unprotected-ODU-R", "/Best Practices/Infrastructure Trail/Unprotected",
			"ODUk or OTSiG Tunnel with L0 Restoration"),
	OCHPODUR("OCHP-ODU-R", "/Best Practices/Infrastructure Trail/OCHP Protected", "ODUk with L0 Restoration"),
	SNCIODUR("SNCI-ODU-R", "/Best Practices/Infrastructure Trail/SNC-I Protected",
			"SNC-I Protected Uplink ODUk with L0 Restoration"),
	SNCNODUR("SNCN-ODU-R", "/Best Practices/Infrastructure Trail/SNC-N Protected",
			"SNC-N Protected Uplink ODUk with L0 Restoration");

	InfraTrailTemplateTable(String aInValue, String aInFolderName, String aInTemplateName) {
		key = aInValue;
		folderName = aInFolderName;
		templateName = aInTemplateName;
	}

	String key;
	String folderName;
	String templateName;

	/**
	 * The map is sized to the constant count with load factor 1, so all eight entries fit without
	 * a rehash. Each key is distinct, so no constant overwrites another.
	 */
	private static final HashMap<String, InfraTrailTemplateTable> map = new HashMap<String, InfraTrailTemplateTable>(
			InfraTrailTemplateTable.values().length, 1);

	static {
		for (InfraTrailTemplateTable cd : InfraTrailTemplateTable.values()) {
			map.put(cd.key, cd);
		}
	}

	public static String buildqueryKey(String aInProtection, String aInRate, boolean asonRestored) {

		// An empty protection becomes "Unprotected", and a null one throws. Example: ("", "ODU",
		// true) gives "Unprotected-ODU-R", which matches UnPODUR, while ("OCHP", "ODU", false)
		// gives "OCHP-ODU".
		if (aInProtection.isEmpty()) {

			aInProtection = "Unprotected";
		}

		return aInProtection + "-" + aInRate + (asonRestored ? "-R" : "");

	}

	public static Map<String, String> getEntry(String key) {

		Map<String, String> templateDetails = new HashMap<String, String>();

		// An unknown key leaves the returned map empty rather than null, so callers must check
		// whether the two entries are present.
		InfraTrailTemplateTable result = map.get(key);
		if (null != result) {
			templateDetails.put("FOLDERNAME", result.folderName);
			templateDetails.put("TEMPLATENAME", result.templateName);
		}

		return templateDetails;

	}

}

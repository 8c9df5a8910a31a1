package com.nokia.wsrc.tapi.v2.common.enums;

/**
 * <h1>This is an enumeration which represents the
 * TAPI equivalents for SR connection type.</h1>
 * 
 * This enumeration provides information about the
 * TAPI equivalent values for SR connection type.
 */
public enum TapiProtectionType {
	NA,
	UN_PROTECTED,
	PROTECTED,
	YCABLE,
	OCHP,
	OPSB,
	SNCP,
	OMSP,
	SERVER_PROTECTED,
	SERVER_PROTECTED_OCHP,
	SERVER_PROTECTED_OMSP,
	SERVER_PROTECTED_SNC_N,
	SERVER_PROTECTED_SNC_I,
	SERVER_PROTECTED_SNC_NC,
	SERVER_PROTECTED_SNCP_N,
	ESNCP,
	SNC_I,
	SNC_N,
	SNC_NC,
	SNCP_N,
	OLP,
	SERVER_PROTECTED_OLP;
	
	/**
	 * Returns the constant at that declaration position, or NA when none matches, e.g. 2 gives
	 * PROTECTED while 22 or -1 give NA. Ordinal 0 is also NA, and reordering the constants changes
	 * this mapping.
	 */
	public static TapiProtectionType fromOrdinal(int ordinal) {
        for (TapiProtectionType tapiProtectionType : TapiProtectionType.values()) {
            if (tapiProtectionType.ordinal() == ordinal) {
                return tapiProtectionType;
            }
        }
        return NA;
    }
}

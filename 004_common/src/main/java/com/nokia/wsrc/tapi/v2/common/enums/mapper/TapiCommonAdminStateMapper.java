/*
 * Turns a raw state string into a LOCKED or UNLOCKED administrative state, with a separate rule
 * per entity kind chosen by a switch. Equipment and endpoints match status codes such as IS or
 * OOS-MA, while links, connections, services and devices match numeric strings. Unmatched inputs
 * fall back to UNLOCKED for every entity except DEVICE, which falls back to LOCKED. The static
 * getAdminStateValue works apart from the switch and yields the same two words as plain strings.
 */
package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>This is a class for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * This class on implementation when passed values, provides 
 * java enum which is inside TAPI plattform.
 */

public class TapiCommonAdminStateMapper implements EnumValuesMapper
{
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonAdminStateMapper.class);

	@Override
	public TapiCommonAdministrativeState getMappedValue(TapiEntity entity, String inputValue) {
		// Declared before the switch so that both the EQUIPMENT case and the shared endpoint case
		// can fill them with their own lists.
		List<String> enabledStates = null;
		List<String> disabledStates = null;
		switch (entity) {
		case NODE:
			return TapiCommonAdministrativeState.UNLOCKED;
		case EQUIPMENT:
			// AINS unlocks here but is absent from the endpoint list; an endpoint given AINS still
			// ends as UNLOCKED, but only through the fallback with a debug log.
			enabledStates = Arrays.asList("IS", "IS-NR", "OOS-AU", "AINS", "IS-ANR");
			disabledStates = Arrays.asList("OOS-MA", "OOS-AUMA");
			if (enabledStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.UNLOCKED;
			} else if (disabledStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.LOCKED;
			} else {
				logger.warn("EQUIPMENT Illegal Argument for Mapping : {}  inputValue : {}", entity, inputValue);
				return TapiCommonAdministrativeState.UNLOCKED;
			}
		case LINK:
			// Declared inside this case but reused by CONNECTIVITY_SERVICE and CONNECTION below,
			// because all cases share one switch scope; moving it would break those assignments.
			List<String> lockStates = Arrays.asList("0", "2", "3", "4");
			if (lockStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.LOCKED;
			} else if (("1".equals(inputValue))||("5".equals(inputValue))) {
				return TapiCommonAdministrativeState.UNLOCKED;
			} else {
				logger.warn("LINK Illegal Argument for Mapping : {}  inputValue : {}", entity, inputValue);
				return TapiCommonAdministrativeState.UNLOCKED;
			}
		// These empty cases fall through, so all four endpoint kinds share the status-list rule
		// below.
		case NODE_EDGEPOINT:
			
		case CONNECTIVITY_SERVICE_END_POINTS:

		case SERVICE_INTERFACE_POINTS:

		case CONNECTION_ENDPOINT:
			enabledStates = Arrays.asList("IS", "IS-NR", "OOS-AU", "IS-ANR");
			disabledStates = Arrays.asList("OOS-MA", "OOS-AUMA");
			if (enabledStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.UNLOCKED;
			} else if (disabledStates.contains(inputValue)) {
				return TapiCommonAdministrativeState.LOCKED;
			}else {
				logger.debug("NODE_EDGEPOINT/SERVICE_INTERFACE_POINTS/CONNECTIVITY_SERVICE_END_POINTS Illegal Argument for Mapping : {}  inputValue : {}", entity, inputValue);
				return TapiCommonAdministrativeState.UNLOCKED;
			}
		// Unlike LINK, any value outside the lock list, such as 5, 9 or null, gives UNLOCKED
		// without logging.
		case CONNECTIVITY_SERVICE:
			lockStates = Arrays.asList("0", "2", "3", "4");
			return lockStates.contains(inputValue) ? TapiCommonAdministrativeState.LOCKED : TapiCommonAdministrativeState.UNLOCKED;
		case CONNECTION:
			lockStates = Arrays.asList("0", "2", "3", "4");
			return lockStates.contains(inputValue) ? TapiCommonAdministrativeState.LOCKED : TapiCommonAdministrativeState.UNLOCKED;
		// Only the string 2 unlocks a device; null or any other value gives LOCKED.
		case DEVICE:
			if("2".equals(inputValue))
				return TapiCommonAdministrativeState.UNLOCKED;
			else 
				return TapiCommonAdministrativeState.LOCKED;
		default: 
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
	}

	/**
	 * Returns LOCKED unless the supervision code is 2 and the download code lies outside 1 to 4;
	 * for example (2, 0) gives UNLOCKED, (2, 3) gives LOCKED and (1, 0) gives LOCKED.
	 */
	public static String getAdminStateValue(String supervisionState, String downloadDisableState){
		List<String> supervised = Arrays.asList("2");
		List<String> downloadStateDisabled = Arrays.asList("1", "2", "3", "4");
		if(supervised.contains(supervisionState)) {
			if(downloadStateDisabled.contains(downloadDisableState) ) {
				return "LOCKED"; 
			}else {
				return "UNLOCKED";
			}
		} else {
			return "LOCKED";
		}
	}

}

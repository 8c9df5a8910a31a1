/*
 * Turns a state string into ENABLED or DISABLED per entity kind. EQUIPMENT and both endpoint kinds
 * share one rule: OOS, OOS-MA, OOS-AUMA or OOS-AU disables, and anything else, including null,
 * enables. LINK, CONNECTIVITY_SERVICE and CONNECTION read 0 as ENABLED and every other value as
 * DISABLED. NODE is the one case that can return null.
 */
package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;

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

public class TapiCommonOperationalStateMapper implements EnumValuesMapper
{
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonOperationalStateMapper.class);

	@Override
	public TapiCommonOperationalState getMappedValue(TapiEntity entity,String inputValue) throws IllegalArgumentException {
		switch(entity) {
		case NODE:
			// Only codes 0 to 3 are known; any other node code, including null, logs a warning and
			// returns null rather than a state.
			if("0".equals(inputValue)||"1".equals(inputValue)) {
				return TapiCommonOperationalState.ENABLED;
			}else if("2".equals(inputValue)||"3".equals(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			}else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return null;
			}
		case EQUIPMENT:
			// Declared here and reassigned in the endpoint cases below, since all cases share the
			// switch scope.
			List<String> adminStates = Arrays.asList("OOS","OOS-MA","OOS-AUMA","OOS-AU");
			if(adminStates.contains(inputValue)){
				return TapiCommonOperationalState.DISABLED;
			} else{  
				return TapiCommonOperationalState.ENABLED;
			}
		case LINK:
			// Codes 1, 2 and any unmatched value all give DISABLED; only the unmatched path also
			// logs a warning.
			if("0".equals(inputValue)){
				return TapiCommonOperationalState.ENABLED;
			}else if("1".equals(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			}else if("2".equals(inputValue)){
				return TapiCommonOperationalState.DISABLED;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonOperationalState.DISABLED;
			}
		case CONNECTION_ENDPOINT:
			adminStates = Arrays.asList("OOS","OOS-MA","OOS-AUMA","OOS-AU");
			if(adminStates.contains(inputValue)){
				return TapiCommonOperationalState.DISABLED;
			} else{  
				return TapiCommonOperationalState.ENABLED;
			}
		case NODE_EDGEPOINT:
			adminStates = Arrays.asList("OOS","OOS-MA","OOS-AUMA","OOS-AU");
			if(adminStates.contains(inputValue)){
				return TapiCommonOperationalState.DISABLED;
			} else{  
				return TapiCommonOperationalState.ENABLED;
			}
		case SERVICE_INTERFACE_POINTS:
			// The input is ignored, so every call for this entity gives DISABLED.
			return TapiCommonOperationalState.DISABLED;
		case CONNECTIVITY_SERVICE:
			if("0".equals(inputValue)){
				return TapiCommonOperationalState.ENABLED;
			}else if("1".equals(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			}else if("2".equals(inputValue)){
				return TapiCommonOperationalState.DISABLED;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonOperationalState.DISABLED;
			}
		case CONNECTION:
			if("0".equals(inputValue)){
				return TapiCommonOperationalState.ENABLED;
			}else if("1".equals(inputValue)) {
				return TapiCommonOperationalState.DISABLED;
			}else if("2".equals(inputValue)){
				return TapiCommonOperationalState.DISABLED;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonOperationalState.DISABLED;
			}
		// DEVICE, CONNECTIVITY_SERVICE_END_POINTS, DIRECTION and OMS_SPAN have no case and reach
		// this throw; a null entity fails earlier at the switch with NullPointerException.
		default: 
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}	
	}
}

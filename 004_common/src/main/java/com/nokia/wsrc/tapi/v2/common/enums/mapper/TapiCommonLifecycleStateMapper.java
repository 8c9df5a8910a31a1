/*
 * Translates a numeric lifecycle code string into a lifecycle state, with a separate code table
 * per entity kind chosen by a switch. The same digit means different things per entity: 2 is
 * INSTALLED for NODE, POTENTIAL_BUSY for EQUIPMENT and POTENTIAL_AVAILABLE for LINK. Unmatched
 * codes fall back to PENDING_REMOVAL for NODE and EQUIPMENT, and to INSTALLED for LINK, CONNECTION
 * and CONNECTIVITY_SERVICE. The endpoint and interface-point cases instead break out of the switch
 * and return null.
 */
package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>This is a class for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * This class on implementation when passed values, provides 
 * java enum which is inside TAPI plattform.
 */

public class TapiCommonLifecycleStateMapper implements EnumValuesMapper 
{
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonLifecycleStateMapper.class);
	@Override
	public TapiCommonLifecycleState getMappedValue(TapiEntity entity,String inputValue) throws IllegalArgumentException {
		logger.trace("entity:{}  inputValue:{}",entity,inputValue);
		switch(entity) {
		case NODE:
			// Codes 0, 1 and 4 all give PLANNED for a node, so the table is not one-to-one.
			if("0".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("3".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("5".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("6".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			}else if(inputValue == null) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonLifecycleState.PENDING_REMOVAL;	
			}
		case EQUIPMENT:
			if("0".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("1".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			}else if("3".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else if(inputValue == null) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonLifecycleState.PENDING_REMOVAL;	
			}
		// This table starts at 1, so 0 or null is unmatched and gives INSTALLED with a warning;
		// CONNECTIVITY_SERVICE and CONNECTION repeat it exactly.
		case LINK:
			if("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("3".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			}else if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonLifecycleState.INSTALLED;	
			}
		// Only 2, 4 and 5 are recognised; any other code, including null, breaks out and the
		// method returns null without logging.
		case CONNECTION_ENDPOINT:
			if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("5".equals(inputValue)){
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}
			break;
		case NODE_EDGEPOINT:
			if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("5".equals(inputValue)){
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}
			break;
		// Only code 0 maps, to INSTALLED; every other value breaks out to the null return.
		case SERVICE_INTERFACE_POINTS:
			if("0".equals(inputValue)) 
				return TapiCommonLifecycleState.INSTALLED;
			break;
		case CONNECTIVITY_SERVICE:
			if("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("3".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			}else if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonLifecycleState.INSTALLED;	
			}
		case CONNECTION:
			if("1".equals(inputValue)) {
				return TapiCommonLifecycleState.PLANNED;
			}else if("2".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_AVAILABLE;
			}else if("3".equals(inputValue)) {
				return TapiCommonLifecycleState.POTENTIAL_BUSY;
			}else if("4".equals(inputValue)) {
				return TapiCommonLifecycleState.INSTALLED;
			}else if("5".equals(inputValue)) {
				return TapiCommonLifecycleState.PENDING_REMOVAL;
			}else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}",entity,inputValue);
				return TapiCommonLifecycleState.INSTALLED;	
			}
		// DEVICE, CONNECTIVITY_SERVICE_END_POINTS, DIRECTION and OMS_SPAN have no case and throw
		// here.
		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
		// Reached only from the CONNECTION_ENDPOINT, NODE_EDGEPOINT and SERVICE_INTERFACE_POINTS
		// cases on an unmatched code; every other case returns or throws inside the switch.
		return null;
	}
}

package com.nokia.wsrc.tapi.v2.common.enums;

/**
 * <h1>This is an interface for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * This interface on implementation when passed values, provides 
 * java enum which is inside TAPI plattform.
 */

public interface EnumValuesMapper {
	/**
	 * Returns the platform enum value for inputValue as read for the given entity. The
	 * implementations shown throw IllegalArgumentException for entities they do not map.
	 */
	Enum<?> getMappedValue(TapiEntity entity,String inputValue) throws IllegalArgumentException;
}

package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;

import java.util.Arrays;
import java.util.List;

/**
 * <h1>This is a class for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * Gives the platform operational state as {@link TapiOperationalState}. For service interface
 * points and connectivity service end points the input is the port's admin state, and an out of
 * service state disables them. A device maps as a node; the other entities follow
 * {@link TapiCommonOperationalStateMapper}.
 */
public class TapiOperationalStateMapper implements EnumValuesMapper
{
	private static final List<String> OUT_OF_SERVICE_STATES = Arrays.asList("OOS", "OOS-MA", "OOS-AUMA", "OOS-AU");

	@Override
	public TapiOperationalState getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {
		switch (entity) {
		case SERVICE_INTERFACE_POINTS:
		case CONNECTIVITY_SERVICE_END_POINTS:
			return OUT_OF_SERVICE_STATES.contains(inputValue) ? TapiOperationalState.DISABLED : TapiOperationalState.ENABLED;
		case DEVICE:
			// A device is an NE: its communication state maps as a node's.
			return getMappedValue(TapiEntity.NODE, inputValue);
		default:
			TapiCommonOperationalState lState = new TapiCommonOperationalStateMapper().getMappedValue(entity, inputValue);
			return lState == null ? null : TapiOperationalState.valueOf(lState.name());
		}
	}
}

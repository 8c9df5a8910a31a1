package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>This is a class for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * Gives the platform lifecycle state as {@link TapiLifecycleState}. Links, connections,
 * connectivity services, their end points and service interface points share one scale, 1 to 5
 * from PLANNED to PENDING_REMOVAL, with INSTALLED for anything else. A device maps as a node; the
 * other entities follow
 * {@link TapiCommonLifecycleStateMapper}.
 */
public class TapiLifecycleStateMapper implements EnumValuesMapper
{
	private static final Logger logger = LoggerFactory.getLogger(TapiLifecycleStateMapper.class);

	@Override
	public TapiLifecycleState getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {
		switch (entity) {
		case LINK:
		case CONNECTION:
		case CONNECTIVITY_SERVICE:
		case CONNECTIVITY_SERVICE_END_POINTS:
		case SERVICE_INTERFACE_POINTS:
			if ("1".equals(inputValue)) {
				return TapiLifecycleState.PLANNED;
			} else if ("2".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_AVAILABLE;
			} else if ("3".equals(inputValue)) {
				return TapiLifecycleState.POTENTIAL_BUSY;
			} else if ("4".equals(inputValue)) {
				return TapiLifecycleState.INSTALLED;
			} else if ("5".equals(inputValue)) {
				return TapiLifecycleState.PENDING_REMOVAL;
			} else {
				logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
				return TapiLifecycleState.INSTALLED;
			}
		case DEVICE:
			// A device is an NE: its supervision state maps as a node's.
			return getMappedValue(TapiEntity.NODE, inputValue);
		default:
			TapiCommonLifecycleState lState = new TapiCommonLifecycleStateMapper().getMappedValue(entity, inputValue);
			return lState == null ? null : TapiLifecycleState.valueOf(lState.name());
		}
	}
}

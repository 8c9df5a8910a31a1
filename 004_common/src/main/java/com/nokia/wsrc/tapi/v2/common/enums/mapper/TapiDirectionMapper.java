package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiDirection;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h1>This is a class for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * Maps the numeric direction of a link, connection or connectivity service (0 one way, 1 both
 * ways) to {@link TapiDirection}. For DIRECTION and SERVICE_INTERFACE_POINTS, the numeric tp direction is
 * mapped: 1 both ways, 2 source (OUTPUT), 3 sink (INPUT).
 */
public class TapiDirectionMapper implements EnumValuesMapper
{
	private static final Logger logger = LoggerFactory.getLogger(TapiDirectionMapper.class);

	@Override
	public TapiDirection getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {
		switch (entity) {
		case LINK:
		case CONNECTION:
		case CONNECTIVITY_SERVICE:
			if ("0".equals(inputValue)) {
				return TapiDirection.UNIDIRECTIONAL;
			} else if ("1".equals(inputValue)) {
				return TapiDirection.BIDIRECTIONAL;
			}
			break;
		case DIRECTION:
		case SERVICE_INTERFACE_POINTS:
			if ("1".equals(inputValue)) {
				return TapiDirection.BIDIRECTIONAL;
			} else if ("2".equals(inputValue)) {
				return TapiDirection.OUTPUT;
			} else if ("3".equals(inputValue)) {
				return TapiDirection.INPUT;
			}
			break;
		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
		logger.warn(" Illegal Argument for Mapping {}  inputValue:{}", entity, inputValue);
		return TapiDirection.UNDEFINED_OR_UNKNOWN;
	}
}

package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonDirection;

import java.util.Locale;

/**
 * <h1>This is a class for mapping SR 
 * enum values into TAPI plattform values.</h1>
 * 
 * Maps the termination direction of a port to {@link TapiCommonDirection}. The input is either the
 * numeric tp direction (1 both ways, 2 source, 3 sink) or the port role text; a role that names
 * a receiving side (input, rx, sink, ingress) is SINK, a sending side (output, tx, source,
 * egress) is SOURCE, and any other role, such as Line or Client, is BIDIRECTIONAL. A null or
 * blank input is UNDEFINED_OR_UNKNOWN.
 */
public class TapiCommonTerminationDirectionMapper implements EnumValuesMapper
{
	@Override
	public TapiCommonDirection getMappedValue(TapiEntity entity, String inputValue) throws IllegalArgumentException {
		switch (entity) {
		case NODE_EDGEPOINT:
		case CONNECTION_ENDPOINT:
		case SERVICE_INTERFACE_POINTS:
		case CONNECTIVITY_SERVICE_END_POINTS:
			break;
		default:
			throw new IllegalArgumentException("Illegal Entity for Mapping");
		}
		if (inputValue == null || inputValue.trim().isEmpty()) {
			return TapiCommonDirection.UNDEFINED_OR_UNKNOWN;
		}
		String lValue = inputValue.trim().toLowerCase(Locale.ENGLISH);
		switch (lValue) {
		case "1":
			return TapiCommonDirection.BIDIRECTIONAL;
		case "2":
			return TapiCommonDirection.SOURCE;
		case "3":
			return TapiCommonDirection.SINK;
		default:
			break;
		}
		if (lValue.chars().allMatch(Character::isDigit)) {
			return TapiCommonDirection.UNDEFINED_OR_UNKNOWN;
		}
		if (lValue.contains("input") || lValue.equals("rx") || lValue.contains("sink") || lValue.contains("ingress")) {
			return TapiCommonDirection.SINK;
		}
		if (lValue.contains("output") || lValue.equals("tx") || lValue.contains("source") || lValue.contains("egress")) {
			return TapiCommonDirection.SOURCE;
		}
		return TapiCommonDirection.BIDIRECTIONAL;
	}
}

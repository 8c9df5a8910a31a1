package com.nokia.wsrc.tapi.v2.common.utils;

import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSourceUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Helpers shared by the T-API parts: chunking of uuid lists for chunked responses, the
 * TOP_TEMP_STRING id list that bulk queries join, and the reading of host attribute strings.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiCommonUtil {
	private static final Logger logger = LoggerFactory.getLogger(TapiCommonUtil.class);

	/** Placeholders the host writes for an equipment attribute that has no value. */
	private static final List<String> NO_VALUE = List.of("UNKNOWN", "UNPLUGGED", "NOTAPP", "EMPTY", "NULL", "N/A");

	private static final String DELETE_TOP_TEMP_STRING = "delete from top_temp_string";
	private static final String INSERT_TOP_TEMP_STRING = "insert into top_temp_string (name) values (:name)";
	private static final String ELECTRICAL_SHELVES_OF_NE = "select cpktype from sna_equipment where neid = :neid and equiptype = 2";

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Resource
	@Qualifier("electricalShelfIdentifier")
	private Map<String, String> electricalShelfIdentifier;

	/**
	 * Splits the uuids into chunks of the size configured for the kind of object (node, link,
	 * connectivity-context, physical-context, common-context for service interface points, anything
	 * else the general chunk size), in list order. An empty or null list gives an empty queue.
	 */
	public Queue<List<String>> getChunkedQueue(List<String> aInIds, String aInType) {
		final Queue<List<String>> lQueue = new LinkedList<>();
		if (aInIds == null || aInIds.isEmpty()) {
			return lQueue;
		}
		final int lChunkSize = getChunkSize(aInType);
		for (int i = 0; i < aInIds.size(); i += lChunkSize) {
			lQueue.add(new ArrayList<>(aInIds.subList(i, Math.min(i + lChunkSize, aInIds.size()))));
		}
		return lQueue;
	}

	private static int getChunkSize(String aInType) {
		final String lKey;
		switch (aInType == null ? "" : aInType) {
		case "node":
			lKey = "WSRC_NODE_CHUNK_SIZE";
			break;
		case "link":
			lKey = "WSRC_LINK_CHUNK_SIZE";
			break;
		case "connectivity-context":
			lKey = "WSRC_CONNECTIVITY_CHUNK_SIZE";
			break;
		case "physical-context":
			lKey = "WSRC_DEVICE_CHUNK_SIZE";
			break;
		case "common-context":
			lKey = "WSRC_SIP_CHUNK_SIZE";
			break;
		default:
			lKey = "NRCT_TAPI_CHUNK_SIZE";
		}
		try {
			final int lSize = Integer.parseInt(DefaultProp.map.get(lKey).trim());
			return lSize > 0 ? lSize : Integer.MAX_VALUE;
		} catch (Exception e) {
			logger.warn("Chunk size {} is not a number ({}); no chunking.", lKey, DefaultProp.map.get(lKey));
			return Integer.MAX_VALUE;
		}
	}

	/**
	 * Replaces the ids in TOP_TEMP_STRING (a temporary table of the session) with aInIds, for the
	 * bulk queries that join it. Must run in the transaction of those queries.
	 */
	public void insertIntoTopTempString(List<String> aInIds) {
		namedParameterJdbcTemplate.update(DELETE_TOP_TEMP_STRING, Collections.emptyMap());
		if (aInIds == null || aInIds.isEmpty()) {
			return;
		}
		final List<Map<String, String>> lRows = new ArrayList<>(aInIds.size());
		for (String lId : aInIds) {
			lRows.add(Collections.singletonMap("name", lId));
		}
		final SqlParameterSource[] lBatch = SqlParameterSourceUtils.createBatch(lRows.toArray());
		namedParameterJdbcTemplate.batchUpdate(INSERT_TOP_TEMP_STRING, lBatch);
	}

	/**
	 * Number of rows of one of the project's mapper tables (TapiFdnTablesEnum name), used to size
	 * caches (at least 16).
	 */
	public int getRecordCountOfFdnTable(String aInTableName) {
		final Integer lCount = namedParameterJdbcTemplateForSmallQuery.queryForObject("select count(*) from " + aInTableName,
				Collections.emptyMap(), Integer.class);
		return Math.max(16, lCount);
	}

	/**
	 * Fills aInOutValueMap from an equipment attribute list "name=value,name=value" (the
	 * EQUIPATTRIBUTE column). A part without "=" belongs to the value before it (a value that holds
	 * a comma).
	 */
	public void populateEquipmentValueMap(String aInEquipAttribute, Map<String, String> aInOutValueMap) {
		if (!StringUtils.hasText(aInEquipAttribute) || aInOutValueMap == null) {
			return;
		}
		String lLastKey = null;
		for (String lPart : aInEquipAttribute.split(",")) {
			final int lEq = lPart.indexOf('=');
			if (lEq > 0) {
				lLastKey = lPart.substring(0, lEq).trim();
				aInOutValueMap.put(lLastKey, lPart.substring(lEq + 1).trim());
			} else if (lLastKey != null) {
				aInOutValueMap.put(lLastKey, aInOutValueMap.get(lLastKey) + "," + lPart);
			}
		}
	}

	/**
	 * The value of aInKey when it is a real value: null for a missing, blank or placeholder value
	 * (UNKNOWN, UNPLUGGED, NOTAPP, EMPTY, NULL, N/A).
	 */
	public String getValidValue(Map<String, String> aInValueMap, String aInKey) {
		if (aInValueMap == null || aInKey == null) {
			return null;
		}
		final String lValue = aInValueMap.get(aInKey);
		if (!StringUtils.hasText(lValue) || NO_VALUE.contains(lValue.trim().toUpperCase(Locale.ENGLISH))) {
			return null;
		}
		return lValue.trim();
	}

	/**
	 * True when the NE has a shelf of an electrical shelf type (setting electrical_shelf_types, a
	 * comma separated list of shelf type prefixes), i.e. it is an OCS node.
	 */
	public Boolean isNeBelongToOCS(String aInNeId) {
		if (!StringUtils.hasText(aInNeId) || electricalShelfIdentifier == null
				|| !StringUtils.hasText(electricalShelfIdentifier.get("electrical_shelf_types"))) {
			return Boolean.FALSE;
		}
		final List<String> lPrefixes = new ArrayList<>();
		for (String lType : electricalShelfIdentifier.get("electrical_shelf_types").split(",")) {
			if (StringUtils.hasText(lType)) {
				lPrefixes.add(lType.trim().toUpperCase(Locale.ENGLISH));
			}
		}
		final Map<String, Object> lParams = new HashMap<>();
		lParams.put("neid", aInNeId);
		try {
			final List<String> lShelfTypes = namedParameterJdbcTemplateForSmallQuery.queryForList(ELECTRICAL_SHELVES_OF_NE, lParams, String.class);
			for (String lShelfType : lShelfTypes) {
				if (lShelfType != null) {
					final String lUpper = lShelfType.toUpperCase(Locale.ENGLISH);
					if (lPrefixes.stream().anyMatch(lUpper::startsWith)) {
						return Boolean.TRUE;
					}
				}
			}
		} catch (Exception e) {
			logger.warn("Unable to read the shelves of NE {}: {}", aInNeId, e.getMessage());
		}
		return Boolean.FALSE;
	}

	/**
	 * The admin state of a port from its parameter list "parameter|value|connection,..." (one entry
	 * per connection using the port): the value of the entry without connection when there is one,
	 * else of the first entry. A plain value is returned as it is; null stays null.
	 */
	public String prepareAdminstate(String aInAdminState) {
		if (!StringUtils.hasText(aInAdminState)) {
			return null;
		}
		if (aInAdminState.indexOf('|') < 0) {
			return aInAdminState.trim();
		}
		String lFirst = null;
		for (String lEntry : aInAdminState.split(",")) {
			final String[] lParts = lEntry.split("\\|", -1);
			if (lParts.length < 2 || !StringUtils.hasText(lParts[1])) {
				continue;
			}
			if (lParts.length < 3 || !StringUtils.hasText(lParts[2])) {
				return lParts[1].trim();
			}
			if (lFirst == null) {
				lFirst = lParts[1].trim();
			}
		}
		return lFirst;
	}

	/**
	 * Inventory id of a port: "/ne=NE/sh=shelf/sl=slot[/s_sl=subslot]/p=port", the shelf, slot and
	 * sub-slot from the slot info "shelf/slot[/subslot]" and the port from the end of the port's
	 * native name (after its last '-'). Null without NE name; the parts that are not known are left
	 * out.
	 */
	public String prepareInventoryID(String aInTpNativeName, String aInNeName, String aInSlotInfo) {
		if (!StringUtils.hasText(aInNeName)) {
			return null;
		}
		final StringBuilder lId = new StringBuilder(NrctConstants.I_NE).append(aInNeName);
		if (StringUtils.hasText(aInSlotInfo)) {
			final String[] lSlot = aInSlotInfo.trim().split("/");
			lId.append(NrctConstants.I_SHELF).append(lSlot[0]);
			if (lSlot.length > 1) {
				lId.append(NrctConstants.I_SLOT).append(lSlot[1]);
			}
			if (lSlot.length > 2) {
				lId.append(NrctConstants.I_SUB_SLOT).append(lSlot[2]);
			}
		}
		if (StringUtils.hasText(aInTpNativeName)) {
			lId.append(NrctConstants.I_PORT).append(aInTpNativeName.substring(aInTpNativeName.lastIndexOf('-') + 1));
		}
		return lId.toString();
	}

	/**
	 * As above; for NEs of model NetconfNE, whose port names end in "_port", the port is the text
	 * after the last '_'.
	 */
	public String prepareInventoryID(String aInTpNativeName, String aInNeName, String aInSlotInfo, String aInNeModel) {
		if ("NetconfNE".equals(aInNeModel) && aInTpNativeName != null && aInTpNativeName.indexOf('_') >= 0) {
			return prepareInventoryID(aInTpNativeName.substring(aInTpNativeName.lastIndexOf('_') + 1), aInNeName, aInSlotInfo);
		}
		return prepareInventoryID(aInTpNativeName, aInNeName, aInSlotInfo);
	}

	/**
	 * True when the TEMP_ALARM_TAPI_REF table (alarm ids whose tapi_ref is still to be written) is
	 * there.
	 */
	public boolean isTempAlarmTapiRefAvailable() {
		try {
			namedParameterJdbcTemplateForSmallQuery.queryForObject("select count(*) from TEMP_ALARM_TAPI_REF", Collections.emptyMap(), Integer.class);
			return true;
		} catch (Exception e) {
			logger.debug("TEMP_ALARM_TAPI_REF is not available: {}", e.getMessage());
			return false;
		}
	}
}

/*
 * Builds equipment model objects (devices, equipment, holders and access ports) from JDBC rows and
 * from string maps keyed by column names. populateTapiEquipmentDevice is the widest entry point:
 * it fans out to the access port list, the equipment list and the device names. Each equipment
 * goes through populateTapiEquipment, which derives an internal type from the display name and
 * fills an attribute map from EQUIPATTRIBUTE. It then lets isExpectedActualMismatch attach actual
 * and expected equipment built from that map. A depth value drops by one at each nesting level,
 * and most builders leave their parts empty once it is no longer above DEPTH_1. The notification
 * methods build the same pieces from single maps at DEPTH_DEFAULT.
 */
package com.nokia.wsrc.tapi.v2.equipment.mapper;

import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.equipment.util.TapiEquipmentUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentActualEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentActualHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentCommonActualProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentCommonEquipmentProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentCommonHolderProperties;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentConnectorPinAddress;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipmentRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentExpectedEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentExpectedHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentHolder;

import jakarta.annotation.Resource;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

/**
 * Maps Equipment data into POJO objects.
 */
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@Repository("tapiEquipmentRowMappers")
public class TapiEquipmentRowMappers {
	private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentRowMappers.class);

	/**
	 * Category labels are looked up by the keys HOLDER_CATEGORY_SLOT, RACK, CIRCUIT_PACK and
	 * SMALL_FORMFACTOR_PLUGGABLE. A key missing from the injected map makes the matching category
	 * or holder category null.
	 */
	@Resource
	@Qualifier("categoryEquipmentProperties")
	Map<String, String> categoryEquipmentProperties;

	/**
	 * Shared helper used here for three things: filling the attribute map from EQUIPATTRIBUTE,
	 * telling whether an NE id belongs to OCS, and reading values through getValidValue.
	 */
	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	/**
	 * The extractor maps only the first row of the result, ignores any further rows, and returns
	 * null for an empty result. The uuid becomes the equipment uuid of the connector pin, and
	 * accessPortUuid becomes the port's own uuid.
	 */
	public ResultSetExtractor<TapiEquipmentAccessPort> getEquipmentAccessPortExtractor(final String uuid,
			final String accessPortUuid, final TapiObjectDepthEnumType aInDepthEnum) {
		
		return new ResultSetExtractor<TapiEquipmentAccessPort>() {
			@Override
			public TapiEquipmentAccessPort extractData(ResultSet rs) throws SQLException, DataAccessException {
				if (rs.next()) {
					return prepareEquipmentAccessPort(rs, uuid, accessPortUuid, aInDepthEnum);
				}
				return null;
			}
		};

	}

	/**
	 * Reads the columns tpnativename, cardname, Wavelite_Type, Wavelite_Mode and GROUPTYPE from
	 * the current row, so the caller must already have moved the cursor with next().
	 */
	private TapiEquipmentAccessPort prepareEquipmentAccessPort(ResultSet rs, String uuid, String accessPortUuid,
			TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentAccessPort tapiEquipmentAccessPort = new TapiEquipmentAccessPort();
		try {
			String tpNativeName = rs.getString("tpnativename");
			tapiEquipmentAccessPort.setName(populateName("PORT_NAME", tpNativeName, aInDepthEnum));
			tapiEquipmentAccessPort.setConnectorPin(populateConnectorPin(rs.getString("cardname"), tpNativeName, uuid,
					aInDepthEnum, rs.getString("Wavelite_Type"), rs.getString("Wavelite_Mode"), rs.getString("GROUPTYPE")));
			// uuid is set last. An SQLException on any column is logged and rethrown as a data
			// access failure, so no partly filled port is returned.
			tapiEquipmentAccessPort.setUuid(accessPortUuid);
		} catch (SQLException e) {
			logger.warn("Exception while fetching Access Port: {}", e.getMessage());
			throw new DataRetrievalFailureException("Exception while fetching Access Port", e);
		}
		return tapiEquipmentAccessPort;
	}

	/**
	 * Returns null when cardName has no text and an empty list when the depth is not above
	 * DEPTH_1. Otherwise it returns one pin address whose identification comes from
	 * generateConnectorIdentificationForAccessPort. Callers can therefore receive null, an empty
	 * list or a one-element list.
	 */
	public List<TapiEquipmentConnectorPinAddress> populateConnectorPin(String cardName, String tpNativeName, String uuid,
			TapiObjectDepthEnumType aInDepthEnum, String waveliteType, String waveliteMode, String groupType) {

		if (StringUtils.hasText(cardName)) {

			List<TapiEquipmentConnectorPinAddress> lListequipmentConnectorPinAddresses = new ArrayList<>();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiEquipmentConnectorPinAddress tapiEquipmentConnectorPinAddress = new TapiEquipmentConnectorPinAddress();
				tapiEquipmentConnectorPinAddress.setConnectorIdentification(
						generateConnectorIdentificationForAccessPort(cardName, tpNativeName, waveliteType, waveliteMode, groupType));
				tapiEquipmentConnectorPinAddress.setEquipmentUuid(uuid);
				lListequipmentConnectorPinAddresses.add(tapiEquipmentConnectorPinAddress);
			}
			return lListequipmentConnectorPinAddresses;

		}
		return null;
	}

	/**
	 * Derives a readable label from the last "-" token of the port name and a card type. The
	 * checks run in order and the first match wins: group type "14", then BP, CH, line, client,
	 * and finally a photonic or generic label. For example, "1-2-C3" on a card whose type text is
	 * X gives "Client Port of X". tpNativeName must not be null, and a name made only of dashes
	 * leaves no token, so get() throws.
	 */
	public String generateConnectorIdentificationForAccessPort(String cardName, String tpNativeName, String waveliteType, 
			String waveliteMode, String groupType) {

		// reduce keeps the last element: "1-4-L1" splits into [1, 4, L1] and yields "L1", while a
		// name without dashes yields itself.
		String portIdentifier = Stream.of(tpNativeName.split("-")).reduce((first, last) -> last).get();
		// The wavelite type and mode take priority. Only when they give no card type is the static
		// card map looked up by card name, and that lookup can also give null, which ends in the
		// plain port name.
		String cardType = populateCardIdentifierForWavelite(waveliteType, waveliteMode, tpNativeName);
		if(!StringUtils.hasText(cardType)){
			cardType = TapiCommonGetCardTypes.getAllCardsMap.get(cardName);
		}
		if(StringUtils.hasText(portIdentifier) && StringUtils.hasText(cardType)){
			
			// The group type test comes before every prefix test, so a "14" group labels a port
			// WANIF whatever its name.
			if("14".equals(groupType)){
				return "WANIF Port of "+cardType;
			} else if ((portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("BP")) 
					) {
				
				return "Backplane Port of "+cardType;
				
			} else if (portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("CH")) {
				
				return "Channel Port of "+cardType;
				
			} else if ((portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("NETWORK") || 
					portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("L") 
					|| (cardName.equalsIgnoreCase("QSFP-DD") && portIdentifier.toUpperCase(Locale.ENGLISH).contains("_L")
					|| cardType.equalsIgnoreCase("IOCard") || cardType.equalsIgnoreCase("UplinkCard"))) && !(portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("LOOPBACK"))) {
				 
				// Reached when the token starts with NETWORK or L, or the card is QSFP-DD and the
				// token contains "_L", or the card type is IOCard or UplinkCard; in every case the
				// token must not start with LOOPBACK. So on an IOCard any port not caught by the
				// BP or CH tests becomes a line port, while "LOOPBACK1" drops through to the later
				// tests.
				return "Line Port of "+cardType;
				
			} else if (portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("C") && 
					!portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("CRAFT") && !portIdentifier.toUpperCase(Locale.ENGLISH).startsWith("CUSTLAN") || cardType.equalsIgnoreCase("ClientCard")) {
				
				// Reached when the token starts with C but not CRAFT or CUSTLAN, or when the card
				// type is ClientCard. CH tokens never get here because the channel test ran first,
				// and a token such as "CRAFT1" on another card type falls through to the labels
				// below.
				return "Client Port of "+cardType;				
				
			} else {
				
				// A wavelite type with text keeps the full port name in the label. Otherwise the
				// six listed photonic types get the fixed photonic label, and all other types
				// repeat the full port name; for example, "1-3-OSC" on type Y gives "1-3-OSC Port
				// of Y".
				if(StringUtils.hasText(waveliteType)) {
					return tpNativeName + " Port of "+cardType;
				} else if(cardType.equalsIgnoreCase("LineAmplifier") || cardType.equalsIgnoreCase("Filter") || cardType.equalsIgnoreCase("WaveRouter") 
						|| cardType.equalsIgnoreCase("Mesh") || cardType.equalsIgnoreCase("AARAmplifier") || cardType.equalsIgnoreCase("FilterAmplifier")) {
					return "Photonic Port of "+cardType;
				} else {
					return tpNativeName + " Port of "+cardType;

				}
				
			}
		} else {
			// With no port token or no card type, the raw port name itself serves as the label.
			return tpNativeName;
		}
	}
	
	/**
	 * An ILAMUX type (matched ignoring case) with a port name gives LineAmplifier when the name
	 * contains "AMP" and Multiplexer otherwise. Any other case with both type and mode uses the
	 * mode text, testing "Transponder" before "Muxponder", so a mode holding both words gives
	 * Transponder. Returns null when neither branch applies, which sends the caller to the card
	 * map.
	 */
	private String populateCardIdentifierForWavelite(String waveliteType, String waveliteMode,
			String tpNativeName) {
		if( StringUtils.hasText(waveliteType)  && "WAVELITE-ILAMUX".equalsIgnoreCase(waveliteType) &&
				StringUtils.hasText(tpNativeName)) {
			if(tpNativeName.contains("AMP")) {
				return "LineAmplifier";
			} else {
				return "Multiplexer";
			}
		} else if(StringUtils.hasText(waveliteMode) && StringUtils.hasText(waveliteType)) {
			if (waveliteMode.contains("Transponder")) {
				return "Transponder";
			} else if (waveliteMode.contains("Muxponder")) {
				return "Muxponder";
			} else {
				return "Transponder and Muxponder";
			}
		}
		return null;
	}

	/**
	 * Returns null for a blank name and an empty list when the depth is not above DEPTH_1.
	 * Otherwise it returns one name/value pair whose value may itself be null.
	 */
	public List<TapiCommonNameAndValue> populateName(String name, String value, TapiObjectDepthEnumType aInDepthEnum) {

		if (StringUtils.hasText(name)) {
			List<TapiCommonNameAndValue> lListTapiCommonName = new ArrayList<>();
			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
				commonNameAndValue.setValueName(name);
				commonNameAndValue.setValue(value);
				lListTapiCommonName.add(commonNameAndValue);
			}
			return lListTapiCommonName;
		}
		return null;
	}

	/**
	 * Builds the expected side as a one-element list. Both the expected holder and the common
	 * properties get the depth lowered once. Boolean.TRUE tells populateEquipmentTypeName to read
	 * the provisioned-type keys.
	 */
	private List<TapiEquipmentExpectedEquipment> populateExpectedEquipment(HashMap<String, String> equipmentValueMap,
			String equipmentType, HashMap<String, String> equipNameDetails, String equipIdentification, TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiEquipmentExpectedEquipment> equipmentExpectedEquipmentsList = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiEquipmentExpectedEquipment tapiEquipmentExpectedEquipment = new TapiEquipmentExpectedEquipment();
			tapiEquipmentExpectedEquipment.setExpectedHolder(populateExpectedHolder(equipmentValueMap, equipmentType,
					equipNameDetails, equipIdentification, aInDepthEnum.decrement()));
			tapiEquipmentExpectedEquipment.setCommonEquipmentProperties(populateCommonEquipmentProperties(equipmentValueMap, equipmentType, equipIdentification, Boolean.TRUE, aInDepthEnum.decrement()));
			equipmentExpectedEquipmentsList.add(tapiEquipmentExpectedEquipment);

		}
		return equipmentExpectedEquipmentsList;
	}

	/**
	 * The expected holder's location comes from the positions derived from the display name, not
	 * from the attribute map.
	 */
	private List<TapiEquipmentExpectedHolder> populateExpectedHolder(HashMap<String, String> equipmentValueMap,
			String equipmentType, HashMap<String, String> equipNameDetails, String equipIdentification, TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiEquipmentExpectedHolder> tapiEquipmentExpectedHoldersList = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiEquipmentExpectedHolder tapiEquipmentExpectedHolder = new TapiEquipmentExpectedHolder();
			tapiEquipmentExpectedHolder.setCommonHolderProperties(populateCommonHolderProperties(equipmentType, equipNameDetails, equipIdentification, aInDepthEnum.decrement()));
			tapiEquipmentExpectedHoldersList.add(tapiEquipmentExpectedHolder);
		}
		return tapiEquipmentExpectedHoldersList;
	}

	/**
	 * At or below the depth threshold, isGuided is explicitly cleared and nothing else is set.
	 * Above it, the holder gets the slot category, a location such as "3-0", and isGuided TRUE.
	 */
	private TapiEquipmentCommonHolderProperties populateCommonHolderProperties(String equipmentType,
			HashMap<String, String> equipNameDetails, String equipIdentification, TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentCommonHolderProperties tapiEquipmentCommonEquipmentProperties = new TapiEquipmentCommonHolderProperties();
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiEquipmentCommonEquipmentProperties.setIsGuided(null);
		}
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiEquipmentCommonEquipmentProperties.setHolderCategory(categoryEquipmentProperties.get("HOLDER_CATEGORY_SLOT"));
			tapiEquipmentCommonEquipmentProperties.setHolderLocation(populateHolderLocation(equipNameDetails, equipmentType));
			tapiEquipmentCommonEquipmentProperties.setIsGuided(Boolean.TRUE);
		}
		return tapiEquipmentCommonEquipmentProperties;

	}

	/**
	 * The location is the position for the type's level plus "-0": shelf types use ShelfPosition,
	 * cards use SlotPosition and ports use SubSlotPosition, so SlotPosition "5" gives "5-0". A
	 * type not listed returns null, and a position absent from the map concatenates as "null-0".
	 */
	private String populateHolderLocation( HashMap<String, String> equipNameDetails,String equipmentType) {
		switch (equipmentType) {
		case "PHNSHELF":
		case "OCSSHELF":
		case "PSDSHELF":
		case "CHASSIS":
			return equipNameDetails.get("ShelfPosition")+"-0";
		case "PHNCARD":
		case "OCSCARD":
			return equipNameDetails.get("SlotPosition")+"-0";
		case "PHNPORT":
		case "OCSPORT":
			return equipNameDetails.get("SubSlotPosition")+"-0";
		case "WLPORT":
			return equipNameDetails.get("SubSlotPosition")+"-0";
			
		}
		return null;
	}

	/**
	 * Returns the mismatch flag and, as a side effect, attaches actual and/or expected equipment
	 * to lTapiEquipmentEquipment. A null type, which occurs when no display name was given or the
	 * name matched no pattern, skips everything and gives FALSE. Unlisted types also give FALSE
	 * and attach nothing.
	 */
	private Boolean isExpectedActualMismatch(HashMap<String, String> equipmentValueMap, String equipmentType,
			HashMap<String, String> equipNameDetails, TapiEquipmentEquipment lTapiEquipmentEquipment,String equipIdentification, 
			TapiObjectDepthEnumType aInDepthEnum) {

		if (equipmentType == null) {
			return Boolean.FALSE;
		}
		switch (equipmentType) {
		case "CHASSIS":
		case "PHNCARD":
		case "PHNSHELF":
		case "PHNPORT":
		case "WLPORT":
		case "PSDSHELF": {
			// For these types the installedObjectType and expectedEquipmentType keys win. The
			// actualtype and provisionedtype keys are used only when the first key is absent, not
			// when it is blank.
			String actualType = equipmentValueMap.get("installedObjectType");
			if(actualType == null) {
				actualType = equipmentValueMap.get("actualtype");
			}
			String provisionType = equipmentValueMap.get("expectedEquipmentType");
			if(provisionType == null) {
				provisionType = equipmentValueMap.get("provisionedtype");
			}
			// With both sides present, both are attached and the types are compared after
			// trimming, ignoring case, so "ABC " against "abc" matches and ends in FALSE. With
			// only one side present, only that side is attached and a mismatch is reported. With
			// neither side present, nothing is attached.
			if (StringUtils.hasText(actualType) && StringUtils.hasText(provisionType)) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				lTapiEquipmentEquipment.setExpectedEquipment(populateExpectedEquipment(equipmentValueMap, equipmentType,
						equipNameDetails, equipIdentification, aInDepthEnum));
				if (!actualType.trim().equalsIgnoreCase(provisionType.trim())) {
					return Boolean.TRUE;
				}
			} else if (StringUtils.hasText(actualType)) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			} else if (StringUtils.hasText(provisionType)) {
				lTapiEquipmentEquipment.setExpectedEquipment(populateExpectedEquipment(equipmentValueMap, equipmentType,
						equipNameDetails, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			} 

			break;
		}
		case "OCSSHELF":
		case "OCSCARD":
		case "OCSPORT": {
			String actualType = equipmentValueMap.get("actualtype");
			String provisionType = equipmentValueMap.get("provisionedtype");
			// OCS types read only the plain keys. An actual type of exactly "UNPLUGGED" or a
			// provisioned type of exactly "NOTAPPL" counts as absent, so an unplugged slot with a
			// provisioned card attaches only the expected side and reports a mismatch. These
			// sentinel tests are case-sensitive, unlike the type comparison.
			if (StringUtils.hasText(actualType) && !actualType.equals("UNPLUGGED")
					&& StringUtils.hasText(provisionType) && !provisionType.equals("NOTAPPL")) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				lTapiEquipmentEquipment.setExpectedEquipment(populateExpectedEquipment(equipmentValueMap, equipmentType,
						equipNameDetails, equipIdentification, aInDepthEnum));
				if (!actualType.trim().equalsIgnoreCase(provisionType.trim())) {
					return Boolean.TRUE;
				}
			} else if (StringUtils.hasText(actualType) && !actualType.equals("UNPLUGGED")) {
				lTapiEquipmentEquipment.setActualEquipment(
						prepareActualEquipment(equipmentValueMap, equipmentType, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			} else if (StringUtils.hasText(provisionType) && !provisionType.equals("NOTAPPL")) {
				lTapiEquipmentEquipment.setExpectedEquipment(populateExpectedEquipment(equipmentValueMap, equipmentType,
						equipNameDetails, equipIdentification, aInDepthEnum));
				return Boolean.TRUE;
			}

			break;
		}

		default:
			break;
		}

		return Boolean.FALSE;
	}

	/**
	 * Both the common actual properties and the common equipment properties are built one depth
	 * lower. Boolean.FALSE makes populateEquipmentTypeName read the actual-side keys rather than
	 * the provisioned ones.
	 */
	private TapiEquipmentActualEquipment prepareActualEquipment(HashMap<String, String> equipmentValueMap,
			String equipmentType, String equipIdentification, TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentActualEquipment tapiEquipmentActualEquipment = new TapiEquipmentActualEquipment();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiEquipmentActualEquipment
					.setCommonActualProperties(populateCommonActualProperties(equipmentValueMap, equipmentType, aInDepthEnum.decrement()));
			tapiEquipmentActualEquipment.setCommonEquipmentProperties(populateCommonEquipmentProperties(equipmentValueMap, equipmentType, equipIdentification, Boolean.FALSE, aInDepthEnum.decrement()));
			

		}
		return tapiEquipmentActualEquipment;
	}

	/**
	 * equipIdentification is the raw EQUIPTYPE code, so it drives both the description and the
	 * mnemonic choice for the type name. The type identifier reuses the asset instance identifier
	 * lookup, so both fields carry the same part number. The manufacturer identifier is fixed
	 * text, and the manufacturer name is trimmed or left unset when it has no text.
	 */
	private TapiEquipmentCommonEquipmentProperties populateCommonEquipmentProperties(HashMap<String, String> equipmentValueMap,
			String equipmentType,String equipIdentification, Boolean isExpectedEquipmentType,TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentCommonEquipmentProperties tapiEquipmentCommonEquipmentProperties = new TapiEquipmentCommonEquipmentProperties();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeDescription(populateEquipmentTypeDescription(equipIdentification));
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeIdentifier(populateAssetInstanceIdentifier(equipmentValueMap, equipmentType));
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeName(populateEquipmentTypeName(equipIdentification, equipmentValueMap, isExpectedEquipmentType));
			tapiEquipmentCommonEquipmentProperties.setEquipmentTypeVersion(populateEquipmentTypeVersion(equipmentValueMap, equipmentType));
			tapiEquipmentCommonEquipmentProperties.setManufacturerIdentifier("Nokia");
			String manufacturerName = populateManufacturerName(equipmentValueMap,equipmentType);
			if(StringUtils.hasText(manufacturerName)) {
				tapiEquipmentCommonEquipmentProperties.setManufacturerName(manufacturerName.trim());
			}
			
		
		}
		return tapiEquipmentCommonEquipmentProperties;

	}


	/**
	 * PHNCARD and PSDSHELF have no break after their own keys. When neither the card software part
	 * number nor clei has text, they continue into the shelf software part number and a second
	 * clei check before breaking to null. PHNPORT and WLPORT accept the firmware revision with
	 * hasLength, so a whitespace-only value is returned there.
	 */
	private String populateEquipmentTypeVersion(HashMap<String, String> equipmentValueMap, String equipmentType) {

		switch (equipmentType) {
		case "PHNCARD":
		case "PSDSHELF":
			if (StringUtils.hasText(equipmentValueMap.get(TapiEquipmentUtil.tnCardSWPartNum))) {
				return equipmentValueMap.get(TapiEquipmentUtil.tnCardSWPartNum);
			}
			if (StringUtils.hasText(equipmentValueMap.get("clei"))) {
				return equipmentValueMap.get("clei");
			}
		case "PHNSHELF":
		case "OCSSHELF":
		case "CHASSIS":
		case "OCSCARD":
			if (StringUtils.hasText(equipmentValueMap.get(TapiEquipmentUtil.tnShelfRiSWPartNum))) {
				return equipmentValueMap.get(TapiEquipmentUtil.tnShelfRiSWPartNum);
			}
			if (StringUtils.hasText(equipmentValueMap.get("clei"))) {
				return equipmentValueMap.get("clei");
			}
			break;
		case "PHNPORT":
		case "WLPORT":
			String tnSfpPortSWPartNum = equipmentValueMap.get(TapiEquipmentUtil.tnSfpPortSWPartNum);
			String slEntPhysicalFirmwareRev = equipmentValueMap.get("slEntPhysicalFirmwareRev");
			if (StringUtils.hasText(tnSfpPortSWPartNum)) {
				return tnSfpPortSWPartNum;
			} else if (StringUtils.hasLength(slEntPhysicalFirmwareRev)) {
				return slEntPhysicalFirmwareRev;
			} else {
				return null;
			}
		case "OCSPORT":
			return equipmentValueMap.get(TapiEquipmentUtil.swpartnum);

		default:
			return null;

		}
		return null;
	}

	/**
	 * Each type has its own manufacturer source with a vendor fallback. For cards and shelves the
	 * vendor value is returned even when blank or absent, and the caller then leaves the name
	 * unset.
	 */
	private String populateManufacturerName(HashMap<String, String> equipmentValueMap, String equipmentType) {

		switch (equipmentType) {
		case "PHNCARD":
		case "PSDSHELF":
			if (StringUtils.hasText(equipmentValueMap.get("tnCardCompanyID"))) {
				return equipmentValueMap.get("tnCardCompanyID");
			} else {
				return equipmentValueMap.get("vendor");
			}
		case "CHASSIS":
		case "PHNSHELF":
		case "OCSSHELF":
		case "OCSCARD":
			if (StringUtils.hasText(equipmentValueMap.get("tnShelfRiCompanyID"))) {
				return equipmentValueMap.get("tnShelfRiCompanyID");
			} else {
				return equipmentValueMap.get("vendor");
			}
		case "PHNPORT":
		case "WLPORT":
			String tnSfpPortModuleVendor = equipmentValueMap.get("tnSfpPortModuleVendor");
			String sfpConfigVendorName = equipmentValueMap.get("sfpConfigVendorName");
			String vendor = equipmentValueMap.get("vendor");
			if (StringUtils.hasText(tnSfpPortModuleVendor)) {
				return tnSfpPortModuleVendor;
			} else if (StringUtils.hasText(sfpConfigVendorName)) {
				return sfpConfigVendorName;
			} else if (StringUtils.hasText(vendor)) {
				return vendor;
			} else {
				return null;
			}   

		case "OCSPORT":
			return equipmentValueMap.get("vendor");

		default:
			return null;

		}
	}
	
	/**
	 * Above the depth threshold this fills the asset identifier, power flag, manufacture date,
	 * serial number and temperature; otherwise it explicitly clears isPowered. The date is stored
	 * only when the raw date has text, and a date that fails to parse is stored as null.
	 */
	private TapiEquipmentCommonActualProperties populateCommonActualProperties(HashMap<String, String> equipmentValueMap,
			String equipmentType, TapiObjectDepthEnumType aInDepthEnum) {
		TapiEquipmentCommonActualProperties equipmentCommonActualProperties = new TapiEquipmentCommonActualProperties();
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			equipmentCommonActualProperties.setIsPowered(null);
		}
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			equipmentCommonActualProperties.setAssetInstanceIdentifier(populateAssetInstanceIdentifier(equipmentValueMap, equipmentType));
			equipmentCommonActualProperties.setIsPowered(isPowered(equipmentValueMap, equipmentType));
			String manufactureDate = populateManufactureDate(equipmentValueMap,equipmentType);
			if(StringUtils.hasText(manufactureDate)) {
				equipmentCommonActualProperties.setManufactureDate(getTapiFormatDateAndTime(manufactureDate));
			}
			String serialNumber = populateSerialNumber(equipmentValueMap,equipmentType);
			equipmentCommonActualProperties.setSerialNumber(serialNumber!=null?serialNumber.trim():null);
			equipmentCommonActualProperties.setTemperature(populateTemperature(equipmentValueMap,equipmentType));
		}
		return equipmentCommonActualProperties;

	}
	
	/**
	 * Reads a six-digit year, month and day text in UTC and writes the same day at midnight as
	 * fourteen digits followed by ".0+0000". SimpleDateFormat resolves the two-digit year relative
	 * to the current date. A new formatter is built on each call, so no formatter state is shared
	 * between calls.
	 */
	private String getTapiFormatDateAndTime(String dateAndTime) {
		SimpleDateFormat nfmtDateFormat = new SimpleDateFormat("yyMMdd");
		nfmtDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = null;
		try {
			date = nfmtDateFormat.parse(dateAndTime);
			// The same formatter is reused for output, so the result stays in UTC and the offset
			// always prints as "+0000". HH is the 24-hour field, and the S after the dot prints
			// the milliseconds.
			nfmtDateFormat.applyPattern("yyyyMMddHHmmss.SZ");
			return nfmtDateFormat.format(date);
		} catch (ParseException parseException) {
			// Text that does not match the six-digit pattern is logged and gives null instead of
			// an exception.
			logger.warn("Exception ocuured during parsing NFMT date format {} : ", parseException.getMessage());
			return null;
		}
	}
	
	/**
	 * Cards and shelves try tnCardTemperature, then tnCardTemperatureTolerance. Ports try the
	 * maximum case temperature, then the diagnostic module temperature. OCSPORT and unlisted types
	 * leave the switch and return null. Values are parsed as BigDecimal with DECIMAL64 precision,
	 * so " 42.5 " gives 42.5.
	 */
	private BigDecimal populateTemperature(HashMap<String, String> equipmentValueMap,
			String equipmentType) {
		String tnSfpPortMaximumCaseTemperature = null;
		String sfpDiagModuleTemperatureCelsius = null;
		String tnCardTemperature = null;
		String tnCardTemperatureTolerance = null;
		try {
			switch (equipmentType) {
			case "PHNCARD":
			case "PHNSHELF":
			case "OCSSHELF":
			case "PSDSHELF":
			case "CHASSIS":
			case "OCSCARD":
				tnCardTemperature = equipmentValueMap.get("tnCardTemperature");
				tnCardTemperatureTolerance = equipmentValueMap.get("tnCardTemperatureTolerance") ;
				if (StringUtils.hasText(tnCardTemperature)) {
					return new BigDecimal(tnCardTemperature.trim(),MathContext.DECIMAL64);
				} else if (StringUtils.hasText(tnCardTemperatureTolerance)) {
					return new BigDecimal(tnCardTemperatureTolerance.trim(),MathContext.DECIMAL64);
				} else {
					return null;
				}

			case "PHNPORT":
			case "WLPORT":
				tnSfpPortMaximumCaseTemperature = equipmentValueMap.get("tnSfpPortMaximumCaseTemperature");
				sfpDiagModuleTemperatureCelsius = equipmentValueMap.get("sfpDiagModuleTemperatureCelsius");
				if (StringUtils.hasText(tnSfpPortMaximumCaseTemperature)) {
					return new BigDecimal(tnSfpPortMaximumCaseTemperature.trim(),MathContext.DECIMAL64); 
				} else if (StringUtils.hasText(sfpDiagModuleTemperatureCelsius)) { 
					return new BigDecimal(sfpDiagModuleTemperatureCelsius.trim(),MathContext.DECIMAL64); 
				} else {
					return null;
				} 
			}
		} catch (NumberFormatException e) {
			logger.debug("tnSfpPortMaximumCaseTemperature : {}, sfpDiagModuleTemperatureCelsius : {},tnCardTemperature : {}, tnCardTemperatureTolerance : {} :", 
					tnSfpPortMaximumCaseTemperature, sfpDiagModuleTemperatureCelsius, tnCardTemperature, tnCardTemperatureTolerance);
			logger.warn("NumberFormatException while converting temperature data {} :", e);
			try {
				// Retry with the leading token only, e.g. a value carrying a unit suffix
				String tnValue = null;
				// The retry takes the first non-null of the four values, in port-then-card order.
				// Only the pair read by the current case can be non-null, but the chosen value may
				// be one that was skipped for lacking text rather than the one that failed. If the
				// retry also fails, null is returned.
				if(tnSfpPortMaximumCaseTemperature!=null) {
					tnValue = tnSfpPortMaximumCaseTemperature;
				}else if(sfpDiagModuleTemperatureCelsius!=null) {
					tnValue = sfpDiagModuleTemperatureCelsius;
				}
				else if(tnCardTemperature!=null) {
					tnValue = tnCardTemperature;
				}else if(tnCardTemperatureTolerance!=null) {
					tnValue = tnCardTemperatureTolerance;
				}
				if(tnValue ==null) {
					return null;
				}				
				String[] splitValue = tnValue.split(" ");
				return new BigDecimal(splitValue[0],MathContext.DECIMAL64);

			} catch (Exception ex) {
				logger.warn("Exception ocuured during parsing temperature data {} : ", ex);
				return null;
			}
		} catch (Exception e) {
			// Any other failure, such as a null type reaching the switch, is logged and gives
			// null.
			logger.warn("Exception while converting temperature data  {} : ",e);
			return null;
		}

		return null;
	}

	/**
	 * PHNCARD has no break, so after its two keys it continues into the shelf keys, where
	 * installedPartNumber is checked a second time before partnum. CHASSIS shares the port branch
	 * and reads only the pluggable unit part number key.
	 */
	private String populateAssetInstanceIdentifier(HashMap<String, String> equipmentValueMap, String equipmentType) {

		switch (equipmentType) {
		case "PHNCARD":
			if(StringUtils.hasText(equipmentValueMap.get("tnCardManufacturingPartNumber"))) {
				return equipmentValueMap.get("tnCardManufacturingPartNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("installedPartNumber"))){
				return equipmentValueMap.get("installedPartNumber");
			}
			
		case "PHNSHELF":
		case "OCSSHELF":
		case "OCSCARD":
		case "PSDSHELF":
			if(StringUtils.hasText(equipmentValueMap.get("tnShelfRiManufacturingPartNumber"))){
				return equipmentValueMap.get("tnShelfRiManufacturingPartNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("installedPartNumber"))){
				return equipmentValueMap.get("installedPartNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("partnum"))){
				return equipmentValueMap.get("partnum");
			}
			break;
		case "CHASSIS":
		case "PHNPORT":
		case "WLPORT":
			return equipmentValueMap.get("tnSfpPortUnitPartNum");
		case "OCSPORT":
			return equipmentValueMap.get("partnum");
		default:
			return null;
		}
		return null;
	}
	
	/**
	 * populateEquipmentTypeName
	 * 
	 * @param equipType - equipment type of the EQUIPTYPE(Equipment Model).
	 * @param equipmentValueMap
	 * @param isExpectedEquipmentType true if expectedequipment else false
	 * @return string of equipment type name
	 */
	private String populateEquipmentTypeName(String equipType, Map<String, String> equipmentValueMap,
			Boolean isExpectedEquipmentType) {
		logger.debug("populateEquipmentTypeName for equip type:{}, equipmentValueMap: {}, isExpectedEquipmentType: {}",
				equipType, equipmentValueMap, isExpectedEquipmentType);
		if (equipmentValueMap == null) {
			return null;
		}
		// The OCS test reads the NEID entry, so callers must put NEID into the map before
		// isExpectedActualMismatch runs. Without that entry, every NE is treated as non-OCS.
		boolean isOCSShelfCardPort = isOCSEquipmentTypeName(equipmentValueMap);
		logger.debug("isOCSEquipmentTypeName: {}", isOCSShelfCardPort);
		// The expected side never looks at the equipment type code: it returns the
		// provisioned-type key for OCS and the expected-type key otherwise.
		if (Boolean.TRUE.equals(isExpectedEquipmentType)) {
			final String key = isOCSShelfCardPort ? "provisionedtype" : "expectedEquipmentType";
			return tapiCommonUtil.getValidValue(equipmentValueMap, key);
		}
		if (isOCSShelfCardPort) {
			return tapiCommonUtil.getValidValue(equipmentValueMap, "actualtype");
		}

		if (!StringUtils.hasText(equipType)) {
			return null;
		}
		/*
		 * setting the value of the MNEMONIC(<equipmentModel>)
		 */
		final String mnemonicKey = switch (equipType) {
			/*
			 * Equipment type 6 indicates SMALL_FORMFACTOR_PLUGGABLE
			 */
			case "6" -> "tnSfpPortModuleType";
			/*
			 * Equipment types 3 and 4 indicate CIRCUIT_PACK
			 */
			case "4", "3" -> "tnCardMnemonic";
			/*
			 * Equipment type 2 indicates RACK
			 */
			case "2" -> "tnShelfRiMnemonic";
			default -> null;
		};
		/*
		 * getting the non-null equipmentModelType
		 */
		if (StringUtils.hasText(mnemonicKey)) {
			// For example, EQUIPTYPE "4" reads tnCardMnemonic. If that value has no text, or the
			// code has no mnemonic key, the installed object type is used instead.
			final String mnemonicValue = tapiCommonUtil.getValidValue(equipmentValueMap, mnemonicKey);
			if (StringUtils.hasText(mnemonicValue)) {
				return mnemonicValue;
			}
		}
		/*
		 * Fallback
		 */
		return tapiCommonUtil.getValidValue(equipmentValueMap, "installedObjectType");
	}

	/**
	 * @param equipmentValueMap - equipmentValueMap(Assumes it is non-null)
	 * @return true if NEID attribute of the equipment bellongs to OCS else false.
	 */
	private boolean isOCSEquipmentTypeName(Map<String, String> equipmentValueMap) {
		// A blank NEID gives false without calling the OCS lookup.
		final String neId = equipmentValueMap.get("NEID");
		return (StringUtils.hasText(neId) && tapiCommonUtil.isNeBelongToOCS(neId));
	}

	/**
	 * Cards and PSD shelves are powered only when tnCardCapacity equals "ON", ignoring case.
	 * Shelves and chassis are powered when capacity minus remaining capacity is positive (600 and
	 * 450 leave 150) or when the actual power draw is above zero. Those values must be numeric
	 * text, because a NumberFormatException is not caught here. Ports are unpowered if any of the
	 * four diagnostic readings is exactly "0" and powered otherwise, even when all four are
	 * missing.
	 */
	private Boolean isPowered(HashMap<String, String> equipmentValueMap, String equipmentType) {

		switch (equipmentType) { 
		case "PHNCARD":
		case "PSDSHELF":
		case "OCSCARD":
			
				if(equipmentValueMap.get("tnCardCapacity") != null) {
					return equipmentValueMap.get("tnCardCapacity").equalsIgnoreCase("ON") ? Boolean.TRUE : Boolean.FALSE;
				}else {
					return Boolean.FALSE;
				}
		case "PHNSHELF":
		case "OCSSHELF":
		case "CHASSIS":
			String shelfPowerCapacity = equipmentValueMap.get("shelfPowerCapacity");
			String shelfRemainingPowerCapacity = equipmentValueMap.get("shelfRemainingPowerCapacity");
			String actualPowerDraw = equipmentValueMap.get("actualPowerDraw");
			if ((StringUtils.hasText(shelfPowerCapacity) && StringUtils.hasText(shelfRemainingPowerCapacity)
					&& Integer.valueOf(shelfPowerCapacity) - Integer.valueOf(shelfRemainingPowerCapacity) > 0)
					|| (StringUtils.hasText(actualPowerDraw)
							&& new BigDecimal(actualPowerDraw).compareTo(BigDecimal.ZERO) > 0)) {
				return Boolean.TRUE;
			}
			break;
		case "PHNPORT":
		case "WLPORT":
			String sfpDiagRxInputPower = equipmentValueMap.get("sfpDiagRxInputPower");
			String sfpDiagTxOutputPower = equipmentValueMap.get("sfpDiagTxOutputPower");
			String sfpDiagHighRxPowerAlmThreshold = equipmentValueMap.get("sfpDiagHighRxPowerAlmThreshold");
			String sfpDiagLowRxPowerAlmThreshold = equipmentValueMap.get("sfpDiagLowRxPowerAlmThreshold");
			if ((StringUtils.hasText(sfpDiagRxInputPower) && sfpDiagRxInputPower.equals("0"))
					|| (StringUtils.hasText(sfpDiagTxOutputPower) && sfpDiagTxOutputPower.equals("0"))
					|| (StringUtils.hasText(sfpDiagHighRxPowerAlmThreshold)
							&& sfpDiagHighRxPowerAlmThreshold.equals("0"))
					|| (StringUtils.hasText(sfpDiagLowRxPowerAlmThreshold) && sfpDiagLowRxPowerAlmThreshold.equals("0"))) {
				return Boolean.FALSE;
			} else {
				return Boolean.TRUE;
			}

		case "OCSPORT":
			break;

		default:
			break;
		}

		// OCSPORT, unlisted types and shelves that pass neither power test end here as not
		// powered.
		return Boolean.FALSE;
	}

	/**
	 * When neither tnCardDate nor date has text, cards continue into the shelf keys, trying
	 * tnShelfRiDate and then date once more before ending in null. CHASSIS returns date as it is,
	 * possibly blank, and the caller then skips it. OCSPORT gives null.
	 */
	private String populateManufactureDate(HashMap<String, String> equipmentValueMap, String equipmentType) {

		switch (equipmentType) {
		case "PHNCARD":
		case "PSDSHELF":
		case "OCSCARD":
			if (StringUtils.hasText(equipmentValueMap.get("tnCardDate"))) {
				return equipmentValueMap.get("tnCardDate");
			} else if (StringUtils.hasText(equipmentValueMap.get("date"))) {
				return equipmentValueMap.get("date");
			} 

		case "PHNSHELF":
		case "OCSSHELF":
			if (StringUtils.hasText(equipmentValueMap.get("tnShelfRiDate"))) {
				return equipmentValueMap.get("tnShelfRiDate");
			} else if (StringUtils.hasText(equipmentValueMap.get("date"))) {
				return equipmentValueMap.get("date");
			} 
			break;
		case "CHASSIS":
			return equipmentValueMap.get("date");
		case "PHNPORT":
		case "WLPORT":
			String tnSfpPortDate = equipmentValueMap.get("tnSfpPortDate");
			String slEntPhysicalProductionDate = equipmentValueMap.get("slEntPhysicalProductionDate");
			if (StringUtils.hasText(tnSfpPortDate)) {
				return tnSfpPortDate;
			} else if (StringUtils.hasText(slEntPhysicalProductionDate)) { 
				return slEntPhysicalProductionDate;
			} else { 
				return null;
			}
	
		case "OCSPORT":
			break;

		default:
			return null;
		}
		return null;
	}

	/**
	 * CHASSIS, WLPORT and PSDSHELF read only installedSerialNumber, and PHNPORT reads only its two
	 * pluggable keys. The shelf group tries five keys in order and then continues into default,
	 * giving null. The caller trims any non-null result.
	 */
	private String populateSerialNumber(HashMap<String, String> equipmentValueMap, String equipmentType) {

		switch (equipmentType) {
		case "CHASSIS":
		case "WLPORT":
		case "PSDSHELF":
			return equipmentValueMap.get("installedSerialNumber");
		case "PHNCARD":
			if(StringUtils.hasText(equipmentValueMap.get("tnCardSerialNumber"))) {
				return equipmentValueMap.get("tnCardSerialNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("installedSerialNumber"))){
				return equipmentValueMap.get("installedSerialNumber");
			}
			return equipmentValueMap.get("serial");
			
		case "PHNPORT":
			String tnSfpPortModuleVendorSerNo = equipmentValueMap.get("tnSfpPortModuleVendorSerNo");
			String slEntPhysicalSerialNum = equipmentValueMap.get("slEntPhysicalSerialNum");
			if (StringUtils.hasText(tnSfpPortModuleVendorSerNo)) {
				return tnSfpPortModuleVendorSerNo;
			} else if (StringUtils.hasText(slEntPhysicalSerialNum)) {
				return slEntPhysicalSerialNum;
			} else {
				return null;
			}
		case "OCSPORT":
			return equipmentValueMap.get("serial");
		case "PHNSHELF":
		case "OCSSHELF":
		case "OCSCARD":
			if(StringUtils.hasText(equipmentValueMap.get("tnShelfSerialNumber"))){
				return equipmentValueMap.get("tnShelfSerialNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("tnShelfRiSerialNumber"))) {
				return equipmentValueMap.get("tnShelfRiSerialNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("installedShelfSerialNumber"))) {
				return equipmentValueMap.get("installedShelfSerialNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("installedSerialNumber"))) {
				return equipmentValueMap.get("installedSerialNumber");
			}
			if(StringUtils.hasText(equipmentValueMap.get("serial"))) {
				return equipmentValueMap.get("serial");
			}
			

		default:
			return null;
		}
	}
	
	/**
	 * This overload is used for contained and notification holders. It receives a position that is
	 * already formatted, such as "12-0", and stores it unchanged as the location.
	 */
	private TapiEquipmentExpectedHolder populateExpectedHolder(String position, 
			String equipmentType, TapiObjectDepthEnumType aInDepthEnum) {
		
		TapiEquipmentExpectedHolder expectedHolder = new TapiEquipmentExpectedHolder();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			expectedHolder.setCommonHolderProperties(populateTapiEquipmentCommonHolderProperties(position, equipmentType, aInDepthEnum.decrement()));
		}
		return expectedHolder;
	}

	/**
	 * Follows the same depth rules as populateCommonHolderProperties but takes the location
	 * ready-made instead of deriving it from name details.
	 */
	private TapiEquipmentCommonHolderProperties populateTapiEquipmentCommonHolderProperties(String position, String equipmentType,
			TapiObjectDepthEnumType aInDepthEnum) {
		
		TapiEquipmentCommonHolderProperties commonHolderProperties = new TapiEquipmentCommonHolderProperties();
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			commonHolderProperties.setIsGuided(null);
		}
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
			commonHolderProperties.setHolderCategory(categoryEquipmentProperties.get("HOLDER_CATEGORY_SLOT"));
			commonHolderProperties.setHolderLocation(position);
			commonHolderProperties.setIsGuided(Boolean.TRUE);
		}
		
		return commonHolderProperties;
	}

	private TapiEquipmentActualHolder populateActualHolder(String position, String equipmentType,TapiObjectDepthEnumType aInDepthEnum) {
		
		TapiEquipmentActualHolder actualHolder = new TapiEquipmentActualHolder();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			actualHolder.setCommonHolderProperties(populateTapiEquipmentCommonHolderProperties(position, equipmentType, aInDepthEnum.decrement()));
		}
		return actualHolder;
	}

	/**
	 * A null depth counts as deep enough, so both uuids are set. At or below DEPTH_1 the reference
	 * is returned empty.
	 */
	private TapiEquipmentEquipmentRef populateOccupyingFru(String uuid, String equipmentUuid,
			TapiObjectDepthEnumType aInDepthEnum) {

		TapiEquipmentEquipmentRef equipmentEquipmentRef = new TapiEquipmentEquipmentRef();
		if(aInDepthEnum == null || aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			equipmentEquipmentRef.setDeviceUuid(uuid);
			equipmentEquipmentRef.setEquipmentUuid(equipmentUuid);
		}
		return equipmentEquipmentRef;
	}

	/**
	 * Codes "2" and "4" are split by name prefix: SHELF, CHASSIS and 1830ONE names are racks, and
	 * other names are circuit packs. Every other code, including "3", maps to the small form
	 * factor pluggable category, unlike populateCategory.
	 */
	private String populateEquipmentCategory(String equipmentName, String equipType) {

		if (equipType.equals("2") || equipType.equals("4")) {
			if (equipmentName.startsWith("SHELF") || equipmentName.startsWith("CHASSIS") || equipmentName.startsWith("1830ONE") ) {
				return categoryEquipmentProperties.get("RACK");
			} else {
				return categoryEquipmentProperties.get("CIRCUIT_PACK");
			}
		} else {
			return categoryEquipmentProperties.get("SMALL_FORMFACTOR_PLUGGABLE");
			
		}
	}

	/**
	 * Builds the contained holders from the HOLDERUUID entry, a comma separated list of
	 * "uuid=name" or "uuid=name=occupyingEquipmentUuid" items.
	 */
	private List<TapiEquipmentHolder> prepareContainedHolder(HashMap<String, String> tapiEquipmentDetailMap,
			HashMap<String, String> equipNameDetails, String deviceUuid, String equipmentUuid, String contentHolderName,
			TapiObjectDepthEnumType aInDepthEnum) {

		
		List<TapiEquipmentHolder> listTapiEquipmentHolder = new ArrayList<>();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			
			String holderUuid = tapiEquipmentDetailMap.get("HOLDERUUID");
			String EquipmentType = tapiEquipmentDetailMap.get("EQUIPTYPE");
			if(StringUtils.hasText(holderUuid)) {
				// For example, "u1=SLOT-1-3,u2=SLOT-1-4=e9" gives two holders named SLOT-1-3 and
				// SLOT-1-4 with positions "3-0" and "4-0". Only the second gets an occupying
				// reference, built from deviceUuid and e9. Items without "=" are skipped, and an
				// item with four or more parts gets no occupying reference.
				for(String holderMap : holderUuid.split(",")){
					String[] holderList = holderMap.split("=");
					TapiEquipmentHolder equipmentHolder = new TapiEquipmentHolder();
					if(holderList.length > 1){
						equipmentHolder.setName(populateName("HOLDER_NAME", holderList[1], aInDepthEnum.decrement()));
						equipmentHolder.setUuid(holderList[0]);
						// A rack (EQUIPTYPE "2") passes the circuit-pack code "3" as the holder
						// type, and anything else passes the pluggable code "6". The position and
						// depth are the same on both paths.
						if(EquipmentType.equals("2")){
							equipmentHolder.setActualHolder(populateActualHolder(populatePosition(holderList[1]), "3", aInDepthEnum.decrement()));
							equipmentHolder.setExpectedHolder(populateExpectedHolder(populatePosition(holderList[1]), "3", aInDepthEnum.decrement()));
						}else{
							equipmentHolder.setActualHolder(populateActualHolder(populatePosition(holderList[1]), "6", aInDepthEnum.decrement()));
							equipmentHolder.setExpectedHolder(populateExpectedHolder(populatePosition(holderList[1]), "6", aInDepthEnum.decrement()));
						}
						if(holderList.length == 3){
							equipmentHolder.setOccupyingFru(populateOccupyingFru(deviceUuid, holderList[2],
									aInDepthEnum.decrement()));
						}
						
						listTapiEquipmentHolder.add(equipmentHolder);
					}
						
				}
			}
			
		}
		return listTapiEquipmentHolder;
	}

	/**
	 * Splits the equipment display name into shelf, slot and subslot positions and
	 * derives the internal equipment type (PHNSHELF, OCSCARD, PHNPORT, ...).
	 */
	private HashMap<String, String> getEquipmentNameDetails(String equipName, String equipType, String neId) {
		HashMap<String, String> lEquipNameDetialsMap = new HashMap<>();
		if (StringUtils.hasText(equipName)) {

			// The name is split on "-". "SHELF-1" has two parts and becomes PHNSHELF at position
			// 1, while a longer SHELF name takes its third part and becomes OCSSHELF. PSD names
			// get a type only with exactly three parts. Remaining names are cards: three parts
			// give PHNCARD, so "X-1-5" is shelf 1 slot 5, and longer names use the third and
			// fourth parts as OCSCARD.
			if ((equipType.equals("2") || equipType.equals("4")) ) {
				String[] lEquipNameList = equipName.split("-");
				if (equipName.startsWith("SHELF") ) {
					if (lEquipNameList.length == 2) {
						lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
						lEquipNameDetialsMap.put("Type", "PHNSHELF");
					} else {
						lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[2]);
						lEquipNameDetialsMap.put("Type", "OCSSHELF");
					}
				} else if ( equipName.startsWith("CHASSIS") ) {
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
					lEquipNameDetialsMap.put("Type", "CHASSIS");
				} else if (equipName.startsWith("1830ONE")){
					lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
					lEquipNameDetialsMap.put("Type", "PHNSHELF");
				} else if(equipName.startsWith("PSD")) {
					if (lEquipNameList.length == 3) {
						lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
						lEquipNameDetialsMap.put("Type", "PSDSHELF");
					} 
				}else {

					if (lEquipNameList.length == 3) {
						lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[1]);
						lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[2]);
						lEquipNameDetialsMap.put("Type", "PHNCARD");
					} else {
						lEquipNameDetialsMap.put("ShelfPosition", lEquipNameList[2]);
						lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[3]);
						lEquipNameDetialsMap.put("Type", "OCSCARD");
					}
				} 
			} else if (equipType.equals("6")) {

				// With more than four parts on an OCS NE, parts four and five become slot and
				// subslot; on other NEs the last two parts are used. Exactly four parts use the
				// third and fourth, typed WLPORT when the name starts with WL, so "WL-1-4-2" is
				// slot 4 subslot 2. Fewer parts leave the map empty.
				String[] lEquipNameList = equipName.split("-");
				Boolean isOCSNode = tapiCommonUtil.isNeBelongToOCS(neId);
				if ((lEquipNameList.length > 4) && StringUtils.hasText(neId) && Boolean.TRUE.equals(isOCSNode)) {

					lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[3]);
					lEquipNameDetialsMap.put("SubSlotPosition", lEquipNameList[4]);
					lEquipNameDetialsMap.put("Type", "OCSPORT");

				} else if (lEquipNameList.length > 4) {

					lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[lEquipNameList.length - 2]);
					lEquipNameDetialsMap.put("SubSlotPosition", lEquipNameList[lEquipNameList.length - 1]);
					lEquipNameDetialsMap.put("Type", "PHNPORT");

				} else if (lEquipNameList.length == 4) {

					lEquipNameDetialsMap.put("SlotPosition", lEquipNameList[2]);
					lEquipNameDetialsMap.put("SubSlotPosition", lEquipNameList[3]);
					if(equipName.startsWith("WL")){
						lEquipNameDetialsMap.put("Type", "WLPORT");
					}else{
						lEquipNameDetialsMap.put("Type", "PHNPORT");
					}

				}

			}

		}
		// Blank names and codes other than "2", "4" and "6", such as "3", return an empty map, so
		// the derived type stays null.
		return lEquipNameDetialsMap;
	}
	
	/**
	 * This notification variant runs at DEPTH_DEFAULT. It sets the category via populateCategory,
	 * the location and the mismatch flag, but no uuid, name or holders. The mismatch flag is set
	 * only when the attribute map came out non-empty, so it stays unset for equipment without
	 * attributes.
	 */
	public TapiEquipmentEquipment populateTapiEquipmentDetailForNotification(HashMap<String, String> tapiEquipmentDetailMap) {
		TapiEquipmentEquipment lTapiEquipmentEquipment = new TapiEquipmentEquipment();
		String equipmentName = tapiEquipmentDetailMap.get("DISPLAYNAME");
		HashMap<String, String> equipmentValueMap = new HashMap<>();
		HashMap<String, String> equipNameDetails = getEquipmentNameDetails(equipmentName,
				tapiEquipmentDetailMap.get("EQUIPTYPE"),
			tapiEquipmentDetailMap.get("NEID"));
		String equipType = equipNameDetails.get("Type");
		lTapiEquipmentEquipment.setCategory(populateCategory(tapiEquipmentDetailMap.get("EQUIPTYPE")));
		lTapiEquipmentEquipment.setEquipmentLocation(tapiEquipmentDetailMap.get("IPADDRESS"));
		lTapiEquipmentEquipment.setGeographicalLocation(populateGeographicalLocation(tapiEquipmentDetailMap.get("longitude"),
			tapiEquipmentDetailMap.get("latitude")));
		tapiCommonUtil.populateEquipmentValueMap(tapiEquipmentDetailMap.get("EQUIPATTRIBUTE"), equipmentValueMap);
		if (equipmentValueMap != null && !equipmentValueMap.isEmpty()) {
			if (StringUtils.hasText(tapiEquipmentDetailMap.get("NEID"))) {
				equipmentValueMap.put("NEID", tapiEquipmentDetailMap.get("NEID"));
			}
			lTapiEquipmentEquipment.setIsExpectedActualMismatch(isExpectedActualMismatch(equipmentValueMap, equipType,
					equipNameDetails, lTapiEquipmentEquipment, tapiEquipmentDetailMap.get("EQUIPTYPE"),TapiObjectDepthEnumType.DEPTH_DEFAULT));
			
		} 
		
		return lTapiEquipmentEquipment;
	}

	/**
	 * Blank values on both sides give null, and a null side becomes "0", so longitude "10.5" alone
	 * gives "LONGITUDE=10.5,LATITUDE=0". An empty but non-null side stays empty, as in
	 * "LONGITUDE=,LATITUDE=3".
	 */
	private String populateGeographicalLocation(String longitude, String Latitude) {
		if(!StringUtils.hasText(longitude) && !StringUtils.hasText(Latitude)) {
			return null;
		}
		if(longitude == null) {
			longitude = "0";
		}
		if(Latitude == null) {
			Latitude = "0";
		}
		return "LONGITUDE=" + longitude +",LATITUDE="+Latitude;
	}
	
	/**
	 * Actual and expected holders share the position derived from DISPLAYNAME, and the occupying
	 * reference uses DEVICEUUID and EQUIPMENTUUID.
	 */
	public TapiEquipmentHolder getTapiEquipmentHolderDetailMapForNotification(HashMap<String, String> equipholderDetailMap ) {
		String equipmentType = equipholderDetailMap.get("EQUIPTYPE");
		TapiEquipmentHolder equipmentHolder =  new TapiEquipmentHolder();
		equipmentHolder.setOccupyingFru(
				populateOccupyingFru(equipholderDetailMap.get("DEVICEUUID"), equipholderDetailMap.get("EQUIPMENTUUID"), TapiObjectDepthEnumType.DEPTH_DEFAULT));
		
		equipmentHolder.setActualHolder(populateActualHolder(populatePosition(equipholderDetailMap.get("DISPLAYNAME")), equipmentType, TapiObjectDepthEnumType.DEPTH_DEFAULT));
		equipmentHolder.setExpectedHolder(populateExpectedHolder(populatePosition(equipholderDetailMap.get("DISPLAYNAME")), equipmentType, TapiObjectDepthEnumType.DEPTH_DEFAULT));
		return equipmentHolder;
	}

	/**
	 * Takes the last "-" separated token of the display name and appends "-0".
	 */
	private String populatePosition(String displayname) {
		// For example, "SLOT-1-12" gives "12-0". A blank name gives null, which leaves the holder
		// location null.
		if(StringUtils.hasText(displayname)) {
			return Stream.of(displayname.split("-")).reduce((first, last) -> last).get().concat("-0");
		}
		return null;
	}

	/**
	 * Only a Wavelite_Name of exactly "Wavelite" passes the wavelite type and mode on; otherwise
	 * both are null, so the card type must come from the card map. The map key read is
	 * Wavelite_type. TPNATIVENAME must be present, because label generation splits it.
	 */
	public TapiEquipmentConnectorPinAddress getTapiEquipmentAccessPortDetailMapForNotification(HashMap<String, String> tapiEquipAccessPortMap) {
		TapiEquipmentConnectorPinAddress tapiEquipmentConnectorPinAddress = new TapiEquipmentConnectorPinAddress();
		String waveliteNames = tapiEquipAccessPortMap.get("Wavelite_Name");
		if(StringUtils.hasText(waveliteNames) && ("Wavelite").equals(waveliteNames)) {
			tapiEquipmentConnectorPinAddress.setConnectorIdentification(
					generateConnectorIdentificationForAccessPort(tapiEquipAccessPortMap.get("CARDNAME"), tapiEquipAccessPortMap.get("TPNATIVENAME"), tapiEquipAccessPortMap.get("Wavelite_type"), tapiEquipAccessPortMap.get("Wavelite_Mode"), tapiEquipAccessPortMap.get("GROUPTYPE")));
		} else {
			tapiEquipmentConnectorPinAddress.setConnectorIdentification(
					generateConnectorIdentificationForAccessPort(tapiEquipAccessPortMap.get("CARDNAME"), tapiEquipAccessPortMap.get("TPNATIVENAME"), null, null, tapiEquipAccessPortMap.get("GROUPTYPE")));
		}
		tapiEquipmentConnectorPinAddress.setEquipmentUuid(tapiEquipAccessPortMap.get("EQUIPMENTUUID"));
			
		return tapiEquipmentConnectorPinAddress;
	}

	/**
	 * Without a display name, no name details or category are derived, the internal type stays
	 * null and the mismatch check attaches nothing. The uuid and the two location fields are set
	 * at any depth, while the name and contained holders follow the depth rules. NEID is copied
	 * into the attribute map before the mismatch check so the OCS type-name lookup can see it.
	 */
	public TapiEquipmentEquipment populateTapiEquipment(HashMap<String, String> tapiEquipmentDetailMap, String deviceUuid,
			String equipmentUuid, TapiObjectDepthEnumType aInDepthEnum){

		TapiEquipmentEquipment lTapiEquipmentEquipment = new TapiEquipmentEquipment();
		HashMap<String, String> equipNameDetails = null;
		HashMap<String, String> equipmentValueMap = new HashMap<>();

		String equipmentName = tapiEquipmentDetailMap.get("DISPLAYNAME");
		if (StringUtils.hasText(equipmentName)) {
			equipNameDetails = getEquipmentNameDetails(equipmentName, tapiEquipmentDetailMap.get("EQUIPTYPE"),
					tapiEquipmentDetailMap.get("NEID"));
			lTapiEquipmentEquipment.setCategory(populateEquipmentCategory(equipmentName, tapiEquipmentDetailMap.get("EQUIPTYPE")));
		}

		String equipType = null;
		if(equipNameDetails!=null) {
			equipType = equipNameDetails.get("Type");
		}
		lTapiEquipmentEquipment.setUuid(equipmentUuid);

		lTapiEquipmentEquipment.setEquipmentLocation(tapiEquipmentDetailMap.get("IPADDRESS"));
		lTapiEquipmentEquipment.setGeographicalLocation(populateGeographicalLocation(tapiEquipmentDetailMap.get("longitude"),
				tapiEquipmentDetailMap.get("latitude")));
		tapiCommonUtil.populateEquipmentValueMap(tapiEquipmentDetailMap.get("EQUIPATTRIBUTE"), equipmentValueMap);
		if (StringUtils.hasText(tapiEquipmentDetailMap.get("NEID"))) {
			equipmentValueMap.put("NEID", tapiEquipmentDetailMap.get("NEID"));
		}
		lTapiEquipmentEquipment.setIsExpectedActualMismatch(isExpectedActualMismatch(equipmentValueMap, equipType,
				equipNameDetails, lTapiEquipmentEquipment, tapiEquipmentDetailMap.get("EQUIPTYPE"),aInDepthEnum));
		lTapiEquipmentEquipment.setName(populateName("EQUIPMENT_NAME", equipmentName, aInDepthEnum));
		lTapiEquipmentEquipment.setContainedHolder(prepareContainedHolder(tapiEquipmentDetailMap, equipNameDetails,
				deviceUuid, equipmentUuid, equipmentName, aInDepthEnum));
		
		return lTapiEquipmentEquipment;
	}
	

	/**
	 * Both the access port list and the equipment list lower the depth once more inside their
	 * builders. The device uuid is handed to every equipment as the device reference for its
	 * occupying holders.
	 */
	public TapiEquipmentDevice populateTapiEquipmentDevice(String uuid,
			HashMap<String, String> deviceNeDetailMap,List<HashMap<String, String>> equipmentDetailForDevice,
			List<HashMap<String, String>> accessPortDetailForDevice,TapiObjectDepthEnumType aInDepthEnum) {
		
		TapiEquipmentDevice tapiEquipmentDevice = new TapiEquipmentDevice();
		tapiEquipmentDevice.setAccessPort(populateAccessPortList(accessPortDetailForDevice, aInDepthEnum));
		tapiEquipmentDevice.setEquipment(populateEquipmentList(uuid, equipmentDetailForDevice, aInDepthEnum));
		tapiEquipmentDevice.setName(populateDeviceName(deviceNeDetailMap, aInDepthEnum));
		tapiEquipmentDevice.setUuid(uuid);

		
		return tapiEquipmentDevice;  
	}

	/**
	 * populateCommonName returns null for a blank value, and that null is still added. Above the
	 * threshold the list therefore always has eight entries in this fixed order, some possibly
	 * null. NE_ID reads the NEID key.
	 */
	private List<TapiCommonNameAndValue> populateDeviceName(HashMap<String, String> deviceNeDetailMap,TapiObjectDepthEnumType aInDepthEnum) {
		List<TapiCommonNameAndValue> deviceNameList = new ArrayList<>();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			deviceNameList.add(populateCommonName("NE_NAME", deviceNeDetailMap.get("NE_NAME")));
			deviceNameList.add(populateCommonName("NE_ID", deviceNeDetailMap.get("NEID")));
			deviceNameList.add(populateCommonName("NE_TYPE", deviceNeDetailMap.get("NE_TYPE")));
			deviceNameList.add(populateCommonName("IP", deviceNeDetailMap.get("IP")));
			deviceNameList.add(populateCommonName("CREATION_TIME", deviceNeDetailMap.get("CREATION_TIME")));
			deviceNameList.add(populateCommonName("administrative-state", deviceNeDetailMap.get("administrative-state")));
			deviceNameList.add(populateCommonName("operational-state", deviceNeDetailMap.get("operational-state")));
			deviceNameList.add(populateCommonName("lifecycle-state", deviceNeDetailMap.get("lifecycle-state")));
	
		}
		return deviceNameList;
	}

	/**
	 * Each equipment map supplies its own EQUIPMENTUUID. At or below DEPTH_1 an empty list is
	 * returned without reading the input; otherwise the input list must be non-null.
	 */
	private List<TapiEquipmentEquipment> populateEquipmentList(String deviceUuid,
			List<HashMap<String, String>> equipmentDetailForDevice,TapiObjectDepthEnumType aInDepthEnum) {
		
		List<TapiEquipmentEquipment> tapiEquipmentEquipmentsList = new ArrayList<>();
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			for (HashMap<String, String> equipmentDetailForDeviceMap : equipmentDetailForDevice) {
				tapiEquipmentEquipmentsList.add(populateTapiEquipment(equipmentDetailForDeviceMap, deviceUuid,
						equipmentDetailForDeviceMap.get("EQUIPMENTUUID"), aInDepthEnum.decrement()));
			}
		}
		return tapiEquipmentEquipmentsList;
	}

	/**
	 * Map-based counterpart of the row extractor. The port name comes from DISPLAYNAME and the
	 * card name from the lowercase cardname key. ACCESSPORTUUID becomes the port uuid, and
	 * EQUIPMENTUUID becomes the pin's equipment uuid.
	 */
	private List<TapiEquipmentAccessPort> populateAccessPortList(List<HashMap<String, String>> accessPortDetailForDevice,
			TapiObjectDepthEnumType aInDepthEnum) {

		List<TapiEquipmentAccessPort> tapiEquipmentAccessPortsList = new ArrayList<>();
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			for (HashMap<String, String> accessPortDetailForDeviceMap : accessPortDetailForDevice) {
				TapiEquipmentAccessPort tapiEquipmentAccessPort = new TapiEquipmentAccessPort();
				String tpNativeName = accessPortDetailForDeviceMap.get("DISPLAYNAME");
				tapiEquipmentAccessPort.setName(populateName("PORT_NAME", tpNativeName, aInDepthEnum.decrement()));
				tapiEquipmentAccessPort.setConnectorPin(
						populateConnectorPin(accessPortDetailForDeviceMap.get("cardname"), tpNativeName,
								accessPortDetailForDeviceMap.get("EQUIPMENTUUID"), aInDepthEnum.decrement(), accessPortDetailForDeviceMap.get("Wavelite_type"), 
								accessPortDetailForDeviceMap.get("Wavelite_Mode"), accessPortDetailForDeviceMap.get("GROUPTYPE")));
				tapiEquipmentAccessPort.setUuid(accessPortDetailForDeviceMap.get("ACCESSPORTUUID"));
				tapiEquipmentAccessPortsList.add(tapiEquipmentAccessPort);
			}
		}
		return tapiEquipmentAccessPortsList;
	}

	private TapiCommonNameAndValue populateCommonName(String name, String value) {
		if(StringUtils.hasText(value)) {
		TapiCommonNameAndValue commonNameAndValue = new TapiCommonNameAndValue();
		commonNameAndValue.setValueName(name);
		commonNameAndValue.setValue(value);
		return commonNameAndValue;
		}
		return null;
	}
	
	/**
	 * Maps the EQUIPTYPE code directly to a category, so "3" and "4" are circuit packs regardless
	 * of name. Unknown or blank codes give null.
	 */
	public String populateCategory(String equiptype) {
		if(StringUtils.hasText(equiptype)) {
			switch (equiptype) {
			case "2":
				return categoryEquipmentProperties.get("RACK");

			case "3":
			case "4":
				return categoryEquipmentProperties.get("CIRCUIT_PACK");
			case "6":
				return categoryEquipmentProperties.get("SMALL_FORMFACTOR_PLUGGABLE");
			}
		}
		return null;
	}

	/**
	 * Gives a fixed description for each EQUIPTYPE code and null for any other code. It receives
	 * the raw code, not the internal type derived from the name.
	 */
	private String populateEquipmentTypeDescription(String equiptype) {
		if(StringUtils.hasText(equiptype)) {
			switch (equiptype) {
			case "2":
				return "SHELF";

			case "3":
			case "4":
				return "CARD";
			case "6":
				return "SMALL_FORMFACTOR_PLUGGABLE";
			}
		}
		return null;
		
	}

}

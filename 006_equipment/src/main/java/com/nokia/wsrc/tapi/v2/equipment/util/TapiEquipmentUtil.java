/*
 * Holds string constants shared by the equipment code: column and map keys, attribute names read
 * from network elements, display-name prefixes, equipment type codes and date settings. Nothing is
 * computed here; every member is a public static final field, read without creating an instance.
 * Several constants share one value, so they can be used interchangeably. Some pairs differ only
 * in letter case and match only under a case-insensitive comparison.
 */
package com.nokia.wsrc.tapi.v2.equipment.util;

public class TapiEquipmentUtil {
	
	public static final String RACK = "RACK";
	public static final String UUID = "UUID";
	public static final String DISPLAYNAME = "DISPLAYNAME";
	/**
	 * Lower-case; TPNATIVE_NAME holds the upper-case form of this value and CARD_NE that of
	 * CARDNAME, so each pair matches only when case is ignored.
	 */
	public static final String TPNATIVENAME = "tpnativename";
	public static final String CARDNAME = "cardname";
	public static final String PORT_NAME = "PORT_NAME";
	public static final String CARD_NAME = "CARD_NAME";
	/**
	 * The port prefixes here end in a space, so a name appended directly reads as a phrase:
	 * LINEPORT plus a card name X gives "Line Port of X".
	 */
	public static final String LINEPORT = "Line Port of ";
	public static final String PORTOF = "Port of ";
	public static final String CLIENTPORT = "Client Port of ";
	public static final String BPPORTOF = "Backplane Port of ";
	/**
	 * Starts with a space, the reverse of the prefixes above, so it reads correctly after a name:
	 * "1" plus CARDS gives "1 Card".
	 */
	public static final String CARDS = " Card";
	/**
	 * Same value as DISPLAYNAME, so the two constants are interchangeable.
	 */
	public static final String DISPLAY_NAME = "DISPLAYNAME";
	public static final String SHELF = "SHELF";
	public static final String CIRCUIT_PACK = "CIRCUIT_PACK";
	public static final String SMALL_FORMFACTOR_PLUGGABLE = "SMALL_FORMFACTOR_PLUGGABLE";
	public static final String EQUIPMENT_NAME= "EQUIPMENT_NAME";
	/**
	 * Holds "IPADDRESS", the same value as IPADDRESS further down, not a location text.
	 */
	public static final String LOCATION = "IPADDRESS";
	public static final String OCSSHELF = "OCSSHELF";
	public static final String PHNSHELF="PHNSHELF";
	public static final String CHASSIS = "CHASSIS";
	public static final String ONE_SHELF = "1830ONE";
	public static final String CARD = "CARD";
	/**
	 * Same value as CIRCUIT_PACK.
	 */
	public static final String CIRCUITPACK="CIRCUIT_PACK";
	
	/**
	 * The names below follow the spelling and case of their values, unlike the upper-case names
	 * above.
	 */
	public static final String installedStringType = "installedStringType";
	public static final String expectedEquipmentType = "expectedEquipmentType";
	public static final String actualtype = "actualtype";
	public static final String actualtypeStatus = "UNPLUGGED";
	public static final String provisionedtype = "provisionedtype";
	public static final String provisionedtypeStatus = "NOTAPPL";
	public static final String Nokia = "Nokia";
	public static final String clei ="clei";
	public static final String tnCardCLEI = "tnCardCLEI";
	public static final String tnShelfRiCLEI = "tnShelfRiCLEI";
	public static final String vendor ="vendor";
	public static final String tnSfpPortModuleVendor = "tnSfpPortModuleVendor";
	public static final String tnSfpPortFactoryID = "tnSfpPortFactoryID";
	public static final String sfpConfigVendorName = "sfpConfigVendorName";
	public static final String tnCardCompanyID = "tnCardCompanyID";
	public static final String tnShelfRiCompanyID = "tnShelfRiCompanyID";
	public static final String tnCardTemperature ="tnCardTemperature";
	public static final String tnSfpPortMaximumCaseTemperature = "tnSfpPortMaximumCaseTemperature";
	public static final String sfpDiagModuleTemperatureCelsius = "sfpDiagModuleTemperatureCelsius";
	public static final String tnSfpPortUnitPartNum = "tnSfpPortUnitPartNum";
	public static final String tnCardManufacturingPartNumber = "tnCardManufacturingPartNumber";
	public static final String tnShelfRiManufacturingPartNumber = "tnShelfRiManufacturingPartNumber";
	public static final String tnSfpPortModuleVendorSerNo = "tnSfpPortModuleVendorSerNo";
	public static final String partnum = "partnum";
	public static final String slEntPhysicalFirmwareRev = "slEntPhysicalFirmwareRev";
	/**
	 * The name is capitalised but the value starts lower-case, as with
	 * ShelfRemainingPowerCapacity; any lookup sees only the value.
	 */
	public static final String ShelfPowerCapacity = "shelfPowerCapacity";
	public static final String actualPowerDraw = "actualPowerDraw";
	public static final String ShelfRemainingPowerCapacity = "shelfRemainingPowerCapacity";
	public static final String tnShelfRiDate = "tnShelfRiDate";
	public static final String installedSerialNumber = "installedSerialNumber";
	public static final String slEntPhysicalSerialNum = "slEntPhysicalSerialNum";
	public static final String tnCardSerialNumber = "tnCardSerialNumber";
	public static final String tnShelfSerialNumber = "tnShelfSerialNumber";
	public static final String tnShelfRiSerialNumber = "tnShelfRiSerialNumber";
	public static final String EQUIPATTRIBUTE = "EQUIPATTRIBUTE";
	public static final String HOLDER_NAME = "HOLDER_NAME";
	public static final String tnCardDate = "tnCardDate";
	/**
	 * Same value as CHASSIS_DATE below.
	 */
	public static final String date = "date";
	public static final String tnSfpPortDate = "tnSfpPortDate";
	public static final String slEntPhysicalProductionDate = "slEntPhysicalProductionDate";
	public static final String serial = "serial";
	public static final String installedObjectType = "installedObjectType";
	public static final String IDENTIFIER = "IDENTIFIER";
	public static final String TPNATIVE_NAME = "TPNATIVENAME";
	public static final String CARD_NE = "CARDNAME";
	public static final String EQUIPMENTUUID = "EQUIPMENTUUID";
	public static final String DEVICEUUID = "DEVICEUUID";
	public static final String ACCESSPORTUUID = "ACCESSPORTUUID";
	public static final String IPADDRESS = "IPADDRESS";
	public static final String EQUIPID = "EQUIPID";
	public static final String HOLDERUUID = "HOLDERUUID";
	public static final String CONTENTHOLDER = "CONTENTHOLDER";
	public static final String EQUIPMENT = "EQUIPMENT";
	public static final String SHELFPOSITION = "ShelfPosition";
	public static final String SLOTPOSITION  = "SlotPosition";
	public static final String SUBSLOTPOSITION  = "SubSlotPosition";
	public static final String TYPE = "Type";
	public static final String PHNCARD = "PHNCARD";
	public static final String OCSCARD = "OCSCARD";
	public static final String PHNPORT = "PHNPORT";
	public static final String OCSPORT = "OCSPORT";
	public static final String installedPartNumber = "installedPartNumber";
	public static final String tnCardCapacity = "tnCardCapacity";
	public static final String sfpDiagRxInputPower = "sfpDiagRxInputPower";
	public static final String sfpDiagTxOutputPower = "sfpDiagTxOutputPower";
	public static final String sfpDiagHighRxPowerAlmThreshold = "sfpDiagHighRxPowerAlmThreshold";
	public static final String sfpDiagLowRxPowerAlmThreshold = "sfpDiagLowRxPowerAlmThreshold";
	public static final String ON = "ON";
	public static final String installedShelfSerialNumber = "installedShelfSerialNumber";
	/**
	 * These four are typed Object, not String, so they work with equals or as map keys but need a
	 * cast wherever a String is required.
	 */
	public static final Object tnShelfRiSWPartNum = "tnShelfRiSWPartNum";
	public static final Object tnCardSWPartNum = "tnCardSWPartNum";
	public static final Object tnSfpPortSWPartNum = "tnSfpPortSWPartNum";
	public static final Object swpartnum = "swpartnum";
	/**
	 * PHOTONICPORT, CHPORTOF and WANIFPORT also end in a space, like the port prefixes above.
	 */
	public static final String PHOTONICPORT = "Photonic Port of ";

	public static final String LineAmplifier = "LineAmplifier";
	public static final String Filter = "Filter";
	/**
	 * L, C, BP and CH are short port markers; NETCONF_LPORT differs from LPORT only by a leading
	 * underscore.
	 */
	public static final String LPORT = "L";
	public static final String NETCONF_LPORT = "_L";
	public static final String CPORT = "C";
	public static final String BPPORT = "BP";
	public static final String IOCard = "IOCard";
	public static final String UPLINKCARD = "UplinkCard";
	public static final String ClientCard = "ClientCard";
	public static final String WaveRouter = "WaveRouter";

	public static final String Mesh = "Mesh";
	public static final String AARAmplifier = "AARAmplifier";
	public static final String FilterAmplifier = "FilterAmplifier";
	
	//NETCONF - ATTRIBUTES
	
	//Equipment
	public static final String EQUIPMENTATTRIBUTE = "EQUIPMENTATTRIBUTE";
	/**
	 * Holds "date", the same value as the date constant above.
	 */
	public static final String CHASSIS_DATE = "date";
	
	//EquipementHolder
	public static final String EQUIPTYPE = "EQUIPTYPE";
		
	//AccessPort
	public static final String PARENTUUID = "parentuuid";
	public static final String EQUIPMENTREF = "equipmentref";
	public static final String NEID = "NEID";
	public static final String NE_TYPE = "NE_TYPE";
	public static final String IP = "IP";
	public static final String CREATION_TIME ="CREATION_TIME"; 
	
	/**
	 * Lower-case, so it is not equal to EQUIPMENT ("EQUIPMENT"); the hyphenated values in this
	 * group are lower-case as well.
	 */
	public static final String EQUIPMENTS = "equipment";
	public static final String EXPECTED_HOLDER = "expected-holder";
	public static final String ACTUAL_HOLDER = "actual-holder";
	public static final String OCCUPYING_FRU = "occupying-fru";
	public static final String CONNECTOR_PIN = "connector-pin";
	public static final String DEVICE_UUID = "device-uuid";
	public static final String CATEGORY = "category";
	public static final String EQUIPLOCATION="equipment-location";
	public static final String EXPECTEDEQUIP="expected-equipment";
	public static final String GLOCATION="geographical-location";
	public static final String ISEXPECT="is-expected-actual-mismatch";
	public static final String ACTUALEQUIP="actual-equipment";
	public static final String tnCardTemperatureTolerance ="tnCardTemperatureTolerance";
	public static final String COMMONCARD="commonCard";
	public static final String LOCALIZATION="LOCALIZATION";
	/**
	 * In java.text.SimpleDateFormat letters this is a two-digit year, month and day with no
	 * separators, six characters in all.
	 */
	public static final String NFMT_DATE_FORMAT = "yyMMdd";
	/**
	 * In SimpleDateFormat letters this runs from a four-digit year through seconds, then a dot,
	 * milliseconds (S) and an RFC 822 offset such as +0000 (Z); a single S is not zero-padded, so
	 * 5 ms prints as ".5" and the part after the dot has one to three digits.
	 */
	public static final String TAPI_DATE_FORMAT = "yyyyMMddHHmmss.SZ";
	/**
	 * If used as a formatter's zone, the Z offset in TAPI_DATE_FORMAT prints as +0000.
	 */
	public static final String TIME_ZONE = "UTC";
	public static final String PARENTID = "PARENTID";
	public static final String EQUIPMENT_UUID = "equipment-uuid";
	public static final String CPKTYPE = "CPKTYPE";
	public static final String HOLDER_CATEGORY_SLOT = "HOLDER_CATEGORY_SLOT";
	public static final String CHPORT = "CH";
	public static final String CHPORTOF = "Channel Port of ";
	public static final String NETWORK = "NETWORK";
	public static final String LOOPBACK = "LOOPBACK";
	public static final String CRAFT = "CRAFT";
	public static final String CUSTLAN = "CUSTLAN";
	public static final String Wavelite_Name = "Wavelite_Name";
	/**
	 * The value has a lower-case "type" while the constant name does not; Wavelite_Name and
	 * Wavelite_Mode keep the case of their names.
	 */
	public static final String Wavelite_Type = "Wavelite_type";
	public static final String Wavelite_Mode = "Wavelite_Mode";
	/**
	 * The value uses underscores that the constant name lacks, as does XFPEQUIPMENTHOLDERUUID.
	 */
	public static final String EQUIPMENTHOLDERUUID = "EQUIPMENT_HOLDER_UUID";
	public static final String XFPEQUIPMENTHOLDERUUID = "XFP_EQUIPMENT_HOLDER_UUID";
	public static final String WANIFPORT = "WANIF Port of ";
	public static final String GROUPTYPE = "GROUPTYPE";
	public static final String LATITUDE ="latitude";
	public static final String LONGITUDE ="longitude";
	public static final String WAVELIGHT ="WL";
	public static final String WAVELIGHTPORT ="WLPORT";
	public static final String PSD = "PSD";
	public static final String PSDSHELF = "PSDSHELF";
	public static final String tnShelfRiMnemonic = "tnShelfRiMnemonic";
	public static final String tnCardMnemonic = "tnCardMnemonic";
	public static final String tnSfpPortModuleType = "tnSfpPortModuleType";
	
	/**
	 * Type codes are kept as strings, so they must be compared with equals against text, not
	 * against ints; codes 3 and 4 are both named as card types.
	 */
	public static final String EQUIPTYPE_SHELF = "2";
	public static final String EQUIPTYPE_CARD_3 = "3";
	public static final String EQUIPTYPE_CARD_4 = "4";
	public static final String EQUIPTYPE_PLUGGABLE = "6";
	
	/**
	 * The first two values equal the ElementTypeEnum constant names EQUIPMENT and EQUIPMENT_HOLDER
	 * used by the sync service, so an enum's name() compares equal to them; EQUIPTYPE_EQUIPMENT
	 * also equals EQUIPMENT above.
	 */
	public static final String EQUIPTYPE_EQUIPMENT = "EQUIPMENT";
	public static final String EQUIPTYPE_EQUIPMENT_HOLDER = "EQUIPMENT_HOLDER";
	public static final String EQUIPTYPE_EQUIPMENT_PORT_HOLDER = "EQUIPMENT_PORT_HOLDER";
}

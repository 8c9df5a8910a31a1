/*
 * Holds the shared vocabulary of the T-API code as implicitly public static final interface
 * fields: map and attribute keys, enum-like values, user-facing message texts, REST path
 * fragments, JSON text fragments, SQL query strings, regular expressions and numeric band and
 * width limits. There are no methods and no mutable state, so values are only read by name. The
 * String fields are compile-time constants, so the compiler copies their values into every class
 * that uses them, and changing one means recompiling those classes. The Integer fields are boxed
 * objects created when the interface initializes, so they are not copied that way. Several fields
 * are built by concatenating others, so editing a base field also changes each field derived from
 * it.
 */
package com.nokia.wsrc.tapi.v2.common.constants;

/**
 * Interface defines all the constants used in T-API module.
 */
public interface NrctConstants {

    // Node related parameters
    String SEPARATOR = ":";
    /**
     * Plain marker strings. Callers can join or split names with them, but nothing on this line
     * ties HASH to a particular format.
     */
    String HASH = "#";
    String NAME = "name";
    String LABEL = "label";
    String NODE = "node";
    //link related parameters
    String LINK = "link";
    //connection related parameters
    String TAPI_CONNECTION = "connection";

    /**
     * The hyphenated lower-case form of the object name; CONNECTIVITY_SERVICE_CONST further down
     * holds "CONNECTIVITY_SERVICE", and case-sensitive comparisons treat the two as different
     * strings.
     */
    String CONNECTIVITY_SERVICE = "connectivity-service";
    //device related parameters
    String DEVICE = "device";

    String TAPI_EQUIPMENT = "equipment";
    String TAPI_ACCESS_PORT = "access-port";
    String CONTAINED_HOLDER = "contained-holder";
    //service-interface-point related parameters
    String SERVICE_INTERFACE_POINT = "service-interface-point";
    String TOPOLOGY = "topology";
    /**
     * Hyphenated lower-case names that match the spelling of the object names in the REST paths
     * further down, such as "/owned-node-edge-point=".
     */
    String OWNEDNODEEDGEPOINT = "owned-node-edge-point";
    String CONNECTIONENDPOINT = "connection-end-point";
    /**
     * Uses underscores where CONNECTIONENDPOINT on the line above uses hyphens, so
     * "connection_end_point" and "connection-end-point" never compare equal; choose the spelling
     * the other side of the comparison uses.
     */
    String CONNECTION_END_POINT = "connection_end_point";
    String TOPO_FDN_STARTSWITH = "topo:";
    /**
     * Built at compile time from the prefix above: "topo:" + "N" gives "topo:N". Editing
     * TOPO_FDN_STARTSWITH changes this value and ROOT_TOPOLOGY_NAME together.
     */
    String TAPI_TOPOLOGY_FDN_PREFIX = TOPO_FDN_STARTSWITH + "N";
    String ROOT = "root";
    /**
     * Evaluates to "topo:" + "root" = "topo:root". It starts with TOPO_FDN_STARTSWITH, like
     * "topo:N", so a startsWith check on that prefix alone cannot tell the root name from other
     * topology names.
     */
    String ROOT_TOPOLOGY_NAME = TOPO_FDN_STARTSWITH + ROOT;
    /**
     * One comma-joined string, not a list. Splitting it on COMMA gives four entries: "OCH", "ODU",
     * "ETH" and "MPLS-TP". Any new entry must keep that separator, with no spaces, or the pieces
     * will not equal the other constants exactly.
     */
    String SUPPORTED_LAYER_PROTOCOLS = "OCH,ODU,ETH,MPLS-TP";
    //filter properties
    String TP = "tp";
    String UNITNUM = "unitNum";
    String AVAILSTR = "availStr";
    //link related query properties
    String TP_CAPABILITY = "capability";
    //REST wrapper related constants
    String REST_PATH_DETAILS = "PATH_DETAILS";
    String REST_TRAIL_DETAILS = "TRAIL_DETAILS";
    String REST_CONNECTION_ID_KEY ="connectionId";
    //Nokia related constants
    String SHELF = "SHELF";
    String NOKIA = "Nokia";
    String OPTICAL_RATE_ODU = "ODU";

    String OPTICAL_RATE_OTU = "OTU";
    String OPTICAL_RATE_OTSI = "OTSI";
    String OPTICAL_RATE_OTSIG = "OTSIG";
    String OTSiA = "OTSiA";
    /**
     * "OTSIGTunnel" on this line and OTSIG_TUNNEL's "OTSIGTUNNEL" on the next differ only in
     * letter case. equals treats them as different and equalsIgnoreCase treats them as the same.
     */
    String OTSIGTUNNEL = "OTSIGTunnel";
    String OTSIG_TUNNEL = "OTSIGTUNNEL";
    String CO_ROUTE = "Co-Route";
    String CHM7 = "CHM7";
    String CHMQ6 = "CHMQ6";
    String OPTICAL_RATE_OMS = "OMS";
    /**
     * Lower-case "och", while OCH on the next line is "OCH". The two differ under equals, so match
     * the case of the data being compared.
     */
    String OPTICAL_RATE_OCH = "och";
    String OCH = "OCH";
    String OCHT = "OCHT";
    String CONNECTION_RATE_230 = "230";
    String LINK_NAME = "LINK_NAME";
    String NODE_NAME = "NODE_NAME";
    String IP_ADDRESS = "IP_ADDRESS";
    String NEP_NAME = "NEP_NAME";
    String CONNECTION_NAME = "CONNECTION_NAME";
    String CONNECTIONNAME = "CONNECTIONNAME";
    String CEP_NAME = "CEP_NAME";
    String DIGITAL_OTN ="DIGITAL_OTN";
    String CEP_LIST = "CEPLIST";
    String TOPOLOGY_NAME = "TOPOLOGY_NAME";
    String NFMT = "NFMT";
    String DOMAIN_NFMT_01 = "WS-NOC_01";



    /**
     * Matches the 8-4-4-4-12 grouping of hexadecimal digits in either case, 36 characters in all
     * with the hyphens. It has no ^ or $ anchors: with String.matches the whole input must fit,
     * but with Matcher.find it also succeeds on a UUID inside a longer string.
     */
    String UUID_PATTERN = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
    /**
     * Anchored from start to end. The input must be two colon-separated name fields, then "shelf-"
     * with digits, "slot-" with upper-case letters, digits or slashes, the word "card", and a
     * final "port-" part. For example "ne1:x_1:shelf-1:slot-2/3:card:port-5" matches. Each repeat
     * is *, so empty parts such as "shelf-" with no digits also match.
     */
    String PORTS_FDN_PATTERN = "^[a-zA-Z0-9]*:[a-zA-Z_0-9]*:shelf-[0-9]*:slot-[A-Z0-9/]*:card:port-[a-zA-Z_0-9-\\.0-9]*$";
    /**
     * Identical to the pattern above except that the last part must begin with "lport-" instead of
     * "port-", so no input matches both patterns.
     */
    String FTP_PORTS_FDN_PATTERN = "^[a-zA-Z0-9]*:[a-zA-Z_0-9]*:shelf-[0-9]*:slot-[A-Z0-9/]*:card:lport-[a-zA-Z_0-9-\\.0-9]*$";
    String SIP_PATH = "seppn";
    String SIP_TRAIL = "septn";
    String SIP_LOGICAL_LINK = "sepln";
    String SUPERVISIONSTATE = "SUPERVISIONSTATE";

    //URL'S
    String EQUIPMENT_FILTERED_VIEW_URL = "/eqm/Equipment/FilteredView/";
    String EQUIPMENT_NE_URL = "/eqm/Graphical/NE/";
    String CARD_TP_INFO_URL = "/eqm/Tp/AdditionalInfo/";
    String OCS = "OCS";
    String PHOTONIC = "PHOTONIC";
    String CARD_CLUSTER = "CARDCLUSTER";
    String CHASSIS = "CHASSIS";
    String PROTECTED = "PROTECTED";

    String OT ="OT";
    String OPS ="OPS";
    String OPSA ="OPSA";
    String OPSB ="OPSB";
    String OPSFLEX ="OPSFLEX";
    String TN_OPS_CARD_PROTECTION_MODE = "TNOPSCARDPROTECTIONMODE";
    String IN_SERVICE = "IS";
    String OOS_AUMA = "OOS-AUMA";
    String LINE_AMPLIFIER = "LineAmplifier";
    //Wavelite Constants
    String WAVELITE_OT = "WAVELITE_OT";
    String WAVELITE_PHOTONIC = "WAVELITE_PHOTONIC";
    /**
     * Equal in value to CHASSIS followed by the default shelf-slot suffix on the next line:
     * "CHASSIS" + "-0-0" gives "CHASSIS-0-0". It is written as a literal, so changing either part
     * alone does not update it.
     */
    String WAVELITE_SHELFNAME = "CHASSIS-0-0";
    String WAVELITE_DEFAULT_SHELF_SLOT = "-0-0";
    String WAVELITE = "wavelite";
    String ROUTING = "routing";
    String CONSTRAINTS = "/data/otn/Connection/";
    String EXCLUDED_CARD_TYPE = "ExcludedCardType";
    String ALIEN_AND_LINE_PROTECTION_CARDS = "alienAndLineCard";
    String EXCLUDEL2CARDS = "ExcludeL2Cards";
    String ASONROUTED = "ASONRouted";
    String ASON_SUB_NTWK_PRT_TYPE = "asonsubntwkprttype";
    String ADD4_PORT_PREFIX = "PORT";
    String NOKIA_OUI_CODE = "C04121";
    String NE_MODEL = "model";
    String PSD_MODE = "PSDMODE";
    String FLEXGRID = "FLEXGRID";
    String GRANULARITY = "GRANULARITY";
    String FLEXCLIENTRATE = "FlexClientRate";
    String NAME_VALUE_PAIR_SERVICE_NAME = "SERVICE_NAME";
    String NAME_VALUE_PAIR_TRIBUTARY_PORT_NUMBER = "TRIBUTARY_PORT_NUMBER";
    String NAME_VALUE_PAIR_TRIBUTARY_SLOT_LIST = "TRIBUTARY_SLOT_LIST";
    String NAME_VALUE_PAIR_SERVER_CONTAINER = "MAPPING_TYPE";
    String NAME_VALUE_PAIR_SIGNAL_TYPE = "SIGNAL_TYPE";
    String NAME_VALUE_PAIR_MRN_TUNNEL = "MRN_TUNNEL";
    String NAME_VALUE_PAIR_PREFERRED_PROTECTION_TYPE = "preferred-protection-type";
    String NAME_VALUE_PAIR_CSEP_NAME ="CSEP_NAME";
    String NAME_VALUE_PAIR_LABEL = "LABEL";
    String NAME_VALUE_PAIR_LINE_MODE_PROFILEID = "LINE_MODE_PROFILEID";
    String NAME_VALUE_PAIR_OTU_TYPE = "OTU_TYPE";
    String	NAME_VALUE_PAIR_KEYED_SERVICE = "WAVE_KEY";
    String NAME_VALUE_PAIR_WAVEKEY_TYPE="WAVE_KEY_TYPE";
    String NAME_VALUE_PAIR_L_BAND = "L_BAND";
    String NAME_VALUE_PAIR_CONSTRAINT_MODE = "CONSTRAINT_MODE";
    String NAME_VALUE_PAIR_OPEN_SNCP = "OPEN_SNCP";
    String NAME_VALUE_PAIR_AUTO_SERVER_CREATE="AUTO_SERVER_CREATE";
    String NAME_VALUE_PAIR_ASON_ROUTED="ASON_ROUTED";
    String NAME_VALUE_PAIR_ALLOW_ASON="ALLOW_ASON";
    String NAME_VALUE_PAIR_ASON_TUNNEL="ASON_TUNNEL_TYPE";
    String NAME_VALUE_PAIR_ASON_OVERLAY="L0L1_OVERLAY";
    String ASON_TUNNEL_MRN_TERMINATED="TERMINATED";
    String ASON_TUNNEL_MRN_UNTERMINATED="UNTERMINATED";
    String ASON_TUNNEL_OVERLAY_TUNNEL="OVERLAY";
    String UNKEY = "UNKEY";
    String UNKEYED = "unkeyed";
    String WAVE_KEY_AUTO = "AUTO";
    String IS_PHOTONIC_NODE_PRESENT = "isPhotonicCardPresent";
    String IS_PHOTONIC_NODE_IN_SERVICE = "isPhotonicNodeInService";
    String ALIEN_WAVE_LENGTH_CARDS = "ALIEN_WAVE_LENGTH_CARDS";
    String LINE_PROTECTION_CARD = "LINE_PROTECTION_CARD";
    String WAVELITE_L0_CARDS = "WAVELITE_L0_CARDS";
    String SVAC = "SVAC";
    String MVAC = "MVAC";
    String PM_15M_ENABLE = "PM_15M_ENABLE";
    String PM_15M_MONITORING_PORTS = "PM_15M_MONITORING_PORTS";
    String PM_24H_ENABLE = "PM_24H_ENABLE";
    String PM_24H_MONITORING_PORTS = "PM_24H_MONITORING_PORTS";
    String YCABLE = "YCABLE";
    String USE_SINGLE_STEP_TEMPLATE = "USE_SINGLE_STEP_TEMPLATE";
    String NAME_VALUE_PAIR_COMPUTE_LATENCY = "COMPUTE_LATENCY";
    String NAME_VALUE_PAIR_FEC_TYPE="FEC_TYPE";

    String NAME_VALUE_PAIR_ALARM_PROFILE = "ALARM_PROFILE";
    String CONNSVC_FDN_PREFIX = "connservice-";
    String ALLOCATION_COST = "Allocation Cost";
    String 	EXCLUDE_OTN_CARDS = "EXCLUDE_OTN_CARDS";
    String SINGLE_STEP_NOT_SUPPORTED_CARDS = "SINGLE_STEP_NOT_SUPPORTED_CARDS";
    String TAPI_TOPOLOGY_RISKCHARACTERISTIC_NAME = "SRLG";
    String NODE_EDGE_POINT_UUID = "NODE_EDGE_POINT_UUID";
    String NODE_UUID="node-uuid";
    String CONNECTIONID = "CONNECTIONID";
    String CONN_ID_PARAM = "connId";
    String CONNECTION_ID="CONNECTION_ID";
    String CONNECTION_TYPE = "CONNECTION_TYPE";
    String CONNECTIONRATE = "CONNECTIONRATE";
    String OTSIG_TUNNEL_CONNECTION_RATE = "101";
    String SERVICECONNECTION="SERVICECONNECTION";
    String LAYERRATENAME="LAYERRATENAME";
    String PATH ="path";
    String TRAIL ="trail";
    String TRAIL_TYPE ="Trail";
    String PHYSICALLINK ="physicalLink";

    String PHN_UP_LINK_CARD = "PHNUplink";
    String PHN_CLIENT_IO_CARD = "PHNClientIO";

    /**
     * Integer objects, not int. Integer.valueOf only guarantees shared instances for -128..127,
     * and every Integer field here lies outside that range, so compare them with equals or after
     * unboxing, never with ==. The C range spans 196052500 - 191297500 = 4755000 units.
     */
    Integer C_BAND_MINIMUM_FREQUENCY = 191297500;
    Integer C_BAND_MAXIMUM_FREQUENCY = 196052500;
    /**
     * The L range spans 190850000 - 186100000 = 4750000 units, exactly 760 steps of
     * FLEX_GRID_DELTA (6250). Its maximum, 190850000, is below the C minimum of 191297500, so a
     * value such as 191000000 falls in neither range.
     */
    Integer L_BAND_MINIMUM_FREQUENCY = 186100000;
    Integer L_BAND_MAXIMUM_FREQUENCY = 190850000;
    /**
     * The step used against the ranges above. The 1.25G step on the next line, 1250, is one fifth
     * of it: 6250 / 1250 = 5.
     */
    Integer FLEX_GRID_DELTA = 6250;
    Integer FLEX_GRID_DELTA_1_25G = 1250;
    /**
     * This range contains both the L and C ranges: 186091000 is below 186100000, and 203801800 is
     * above 196052500. A value can therefore pass this check while failing both band checks.
     */
    Integer MINIMUM_FREQUENCY_CWDM = 186091000;
    Integer MAXIMUM_FREQUENCY_CWDM = 203801800;

    /**
     * Eleven widths rise from 37500 to 162500 in steps of 12500, which is two FLEX_GRID_DELTA
     * steps. Each is a whole multiple of 6250, from 37500 / 6250 = 6 up to 162500 / 6250 = 26.
     */
    Integer SPECTRUM_WIDTH_37_5GHZ = 37500;
    Integer SPECTRUM_WIDTH_50GHZ = 50000;
    Integer SPECTRUM_WIDTH_62_5GHZ = 62500;
    Integer SPECTRUM_WIDTH_75GHZ = 75000;
    Integer SPECTRUM_WIDTH_87_5GHZ = 87500;
    Integer SPECTRUM_WIDTH_100GHZ = 100000;
    Integer SPECTRUM_WIDTH_112_5GHZ = 112500;
    Integer SPECTRUM_WIDTH_125GHZ = 125000;
    Integer SPECTRUM_WIDTH_137_5GHZ = 137500;
    Integer SPECTRUM_WIDTH_150GHZ = 150000;
    Integer SPECTRUM_WIDTH_162_5GHZ = 162500;
    /**
     * Integer bounds where the maximum is 80 times the minimum: 100000000 / 1250000 = 80. Like the
     * other Integer fields, they need equals or unboxing for comparison.
     */
    Integer MINIMUM_ETH_BANDWIDTH = 1250000;
    Integer MAXIMUM_ETH_BANDWIDTH = 100000000;

    /**
     * Grid-type values compared as text. "standard" and "1.25GHz" are case-sensitive literals, so
     * "Standard" would not match under equals.
     */
    String GRID_TYPE_VALUE_STANDARD = "standard";
    String GRID_TYPE_VALUE_1_25G = "1.25GHz";
    String NODE_EDGE_POINT_FDN = "NODE_EDGE_POINT_FDN";
    String CEPLAYERRATENAME="CEPLAYERRATENAME";
    String EFFECTIVERATE="EFFECTIVERATE";
    String A_NENAME="A_NENAME";
    String Z_NENAME="Z_NENAME";
    String TSCOUNT = "TSCOUNT";
    String IS_TRIBUTARY_SIZE="IS_TRIBUTARY_SIZE";
    /**
     * Lower-case "true". NAME_VALUE_PAIR_TRUE is "TRUE" and BOOLEAN_TRUE is "Boolean_true", which
     * are different strings under equals. Boolean.parseBoolean ignores case, so it gives true for
     * the first two and false for "Boolean_true".
     */
    String TRUE_CONST="true";
    String SIPUUID = "sipuuid";
    String TPNATIVENAME="TPNATIVENAME";
    String ADMIN_STATE="admin_state";
    String ROOT_TOPO_UUID="rootTopoUuid";
    String TPDIRECTION = "TPDIRECTION";
    String TPPORTROLE = "TPPORTROLE";
    String LIFECYCLE_STATE = "lifecycle_state";
    String NODEUUID = "nodeUuid";
    String LONGITUDE ="LONGITUDE";
    String LATITUDE ="LATITUDE";
    String SIGNAL_TYPE ="SIGNAL_TYPE";
    String UNASSIGNED ="UNASSIGNED";
    String ENCAPSULATION_TYPE="ENCAPSULATION";
    String ENCAPSULATED_DSR_TYPE="ENCAPSULATED_DSR_TYPE";
    /**
     * Two spellings of each rate appear in this block. "ODU_2", "ODU_2E", "ODU_3" and "ODU_3E2"
     * have an underscore, while ODU2_RATE, ODU3_RATE and the others below have none. "ODU_2" and
     * "ODU2" never compare equal, so pick the family the data uses.
     */
    String ODU2 = "ODU_2";
    String ODU2E = "ODU_2E";
    String ODU3 = "ODU_3";
    String ODU3E2 = "ODU_3E2";
    String ODU4 = "ODU4";
    String ODUTC4 = "ODUTC4";
    String ODUTC8 = "ODUTC8";
    String ODUTC1 = "ODUTC1";
    String ODU3E2_RATE="ODU3E2";
    String ODU2_RATE="ODU2";
    String ODU2E_RATE="ODU2E";
    String ODU3_RATE="ODU3";
    String ODU1="ODU1";
    String ODU0="ODU0";
    String ODUF="ODUf";
    String ODU5G="ODU5G";
    String ODUFLEX="ODUFLEX";
    String ODUC="ODUC";
    String LAYERPROTOCOLQUALIFIER="LAYERPROTOCOLQUALIFIER";
    String SIP_NAME = "SIP_NAME";
    String NENAME = "NENAME";
    String TPNAME = "TPNAME";
    String SERVICE_INTERFACE_POINT_FDN = "SERVICE_INTERFACE_POINT_FDN";
    String SERVICE_INTERFACE_POINT_UUID = "SERVICE_INTERFACE_POINT_UUID";
    String LAYERPROTOCOL="LAYERPROTOCOL";
    String CONNECTION_PREFIX = "-nc";
    String AVAILABLE_TAPI_NODES="available_tapi_nodes";
    String TAPI_NODES_FDN_UUID_MAP="tapi_nodes_fdn_uuid_map";
    String TAPI_NODES_UUID_FDN_MAP="tapi_nodes_uuid_fdn_map";
    String EQUIPMENT_DETAILS_MAP="equipment_details_map";
    String CARDTYPE = "CARDTYPE";
    String LAYER_PROTOCOL_IN_DB = "layer_protocol_in_db";
    String UUID="uuid";
    String OPERATIONAL_STATE = "operational-state";
    String TERMINATION_DIRECTION = "termination-direction";
    String TERMINATION_STATE="termination-state";
    String CONNECTION_PORT_ROLE="connection-port-role";
    String LAYER_PROTOCOL_NAME ="layer-protocol-name";
    String PARENT_NODE_EDGE_POINT ="parent-node-edge-point";
    String CONNECTION_PORT_DIRECTION ="connection-port-direction";

    String ODU_CONNECTION_END_POINT_SPEC="tapi-digital-otn:odu-connection-end-point-spec";
    String OTSI_CONNECTION_END_POINT_SPEC="tapi-photonic-media:otsi-connection-end-point-spec";
    String OTSI_MC_CONNECTION_END_POINT_SPEC="tapi-photonic-media:otsi-mc-connection-end-point-spec";
    String MEDIA_CHANNEL_CONNECTION_END_POINT_SPEC="tapi-photonic-media:media-channel-connection-end-point-spec";
    String OTS="OTS";
    String SLICE_ID="SLICE_ID";
    String NODE_TYPE="NODE_TYPE";
    String PRODUCTNAME="PRODUCTNAME";
    String MAX_TARGET_LATENCY="maxTargetLatency";
    String MIN_LATENCY="minLatency";
    String LATENCY="LATENCY";
    String SLICE_ID_CONSTRAINT="SLICE_ID_CONSTRAINT";
    String WAVE_KEY_AUTOMATIC="Automatic";
    String WAVE_KEY_MANUAL="Manual";
    String LOOK_UP_SIP_CACHE="LOOK_UP_SIP_CACHE";
    String SIP_PREFIX = "sipn";
    /**
     * The SQL LIKE wildcard. Appending it to a value bound to ":fdn" in the queries below makes
     * the LIKE a prefix match; for example "ne1:%" matches every fdn that starts with "ne1:".
     * PERCENTAGE further down holds the same character.
     */
    String PARTIAL_IDENTIFIER = "%";
    /**
     * Reads three columns from the mapping table with no filter, so the whole table is returned.
     * The count query on the next line gives the row total for the same table.
     */
    String GET_ALL_SIP_RECORDS = "select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER";
    String GET_SIP_RECORD_COUNT = "select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER";
    /**
     * Both filtered queries use the named parameter ":fdn" with LIKE, so a caller must bind a
     * value for that name. Without a wildcard, LIKE acts as an exact match on the text apart from
     * any "_" characters, which LIKE also treats as a wildcard.
     */
    String GET_SIP_RECORD_COUNT_FOR_GIVEN_FDN = "select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn";
    String GET_SIP_RECORDS_FOR_GIVEN_PARTIAL_FDN = "select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn";
    /**
     * Full sentences meant to be shown to a client as they are. Changing their wording changes
     * what API users see.
     */
    String TAPI_SYNC_ALREADY_INPROGRESS = "T-API sync is already in-progress. Please wait for the outstanding sync request to complete";
    String TAPI_SYNC_INPROGRESS = "T-API sync is in-progress. Please wait for the outstanding sync request to complete";
    String BLOCK_POST_PUT_DELETE_OPER_MESSAGE = "POST, PUT and DELETE operations are not supported when sync is in-progress. Please wait for the outstanding sync request to complete";
    String TAPI_SYNC_TRIGGERED = "T-API sync has been triggered successfully";
    /**
     * The standby and hot-standby texts differ only in the state name they quote. Both ask the
     * client to retry on the active machine.
     */
    String TAPI_STANDBY_DB_DOWN = "WS-RC T-API is running in HA_STATE_STANDBY mode. Please retry on the ACTIVE machine";
    String TAPI_HOT_STANDBY_DB_DOWN = "WS-RC T-API is running in HA_STATE_HOT_STANDBY mode. Please retry on the ACTIVE machine";
    String TAPI_SYNC_STATE="tapiSyncState";
    String TAPI_SYNC_COMPLETION_RATE="tapiSyncCompletion";
    String TAPI_SYNC_TYPE="tapiSyncType";
    String TAPI_FULL_SYNC="full-sync";
    String SYNC_ERROR_REASON="syncErrorReason";
    String PERCENTAGE="%";
    String CARDFILTER="CARDFILTER";
    String TPID="TPID";
    String TP_ID="tpid";
    String DSR="DSR";
    String PHOTONIC_MEDIA="PHOTONIC_MEDIA";
    String OS="OS";
    String OTSi="OTSi";
    String OTSIMCA="OTSiMCA";
    String OTSIMC="OTSiMC";
    /**
     * A dotted key string rather than a value, so it selects a setting by name. The batch size
     * itself is not held here.
     */
    String BATCH_SIZE="nrct.sip.batchSize";
    /**
     * Every sync error text begins with "\r\n" and ends with ". ". Appending one to earlier text
     * starts a new line, and a reason appended after it reads as a continuation.
     */
    String TAPI_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API Objects. ";
    String TAPI_EQUIPMENT_OBJECT_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API equipment objects. ";
    String TAPI_NODE_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API Node. ";
    String TAPI_NODE_EDGE_POINT_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API Node-Edge-Point. ";
    String TAPI_LINK_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API Link. ";
    String TAPI_DEVICE_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API device. ";
    String TAPI_ACCESS_PORT_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API access-port. ";
    String TAPI_EQUIPMENT_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API equipment. ";
    String TAPI_EQUIPMENT_HOLDER_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API contained-holder. ";
    String TAPI_SIP_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API service-interface-point. ";
    String TAPI_CONNECTIVITY_SERVICE_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API connectivity-service. ";
    String TAPI_CONNECTION_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API connection. ";
    String TAPI_CONNECTION_OTU_MC_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API  MC connection (OTSi). ";
    String TAPI_CONNECTION_OTSIG_MC_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API MC connection (OTSig). ";
    String TAPI_LOWER_CONNECTION_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API lower connection. ";
    String TAPI_CONNECTION_END_POINT_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync T-API lower connection. ";
    /**
     * Names the request parameter 'syncType' inside the text, so renaming that parameter elsewhere
     * leaves this message pointing at the old name.
     */
    String TAPI_INVALID_SYNC_TYPE_ERROR_MESSAGE="Error : Invalid value found for param 'syncType'. Please provide a valid parameter value";
    String TAPI_SYNC_STARTED="T-API sync has been started";
    String TAPI_SYNC_COMPLETED="T-API sync has been completed";
    String TAPI_SYNC_FAILED="T-API sync has been failed";
    String FDN="FDN";
    String DEVICE_UUID="DEVICEUUID";
    String ACCESS_PORT_UUID="ACCESS_PORT_UUID";
    String UNSPECIFIED_QUALIFIER="tapi-common:LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED";
    String IDENTIFIER="identifier";
    String PARENT_UUID="parent_uuid";
    String EQUIPMENT_REF = "equip_ref";
    String PREV_EQUIPMENT_REF = "prev_equip_ref";
    String NE_NAME="NE_NAME";
    String NE_ID ="NE_ID";
    String NEID ="NEID";
    String SUBNODEID ="SUBNODEID";
    String INSERTEDBY ="INSERTEDBY";
    String NE_TYPE="NE_TYPE";
    String NETYPE="NETYPE";
    String IP ="IP";
    String CREATION_TIME ="CREATION_TIME";
    String CREATIONTIME ="CREATIONTIME";
    String LAYERRATE ="layerrate";
    String SUBNODE_ID = "subnodeid";
    String SUBNODE_NEID = "neid";
    String SUBNODE_LAYER_NAMES = "layer";
    String SUBNODE_SHELF_SLOT = "shelfslot";
    String SPECTRUMWIDTH="spectrumwidth";
    String FREQUENCY="frequency";
    String LOWERFREQUENCY="lowerFreqInMhz";
    String UPPERFREQUENCY="upperFreqInMhz";
    /**
     * Frequency key names keep mixed case in their values. "CbandHighestFrequencyGHzIn" has a
     * lower-case b unlike the other three C keys, so a lookup must use this exact spelling.
     */
    String CBandLowestFrequencyGHzOut="CBandLowestFrequencyGHzOut";
    String CBandHighestFrequencyGHzOut="CBandHighestFrequencyGHzOut";
    String CBandLowestFrequencyGHzIn="CBandLowestFrequencyGHzIn";
    String CbandHighestFrequencyGHzIn="CbandHighestFrequencyGHzIn";
    String LBandLowestFrequencyGHzOut="LBandLowestFrequencyGHzOut";
    String LBandHighestFrequencyGHzOut="LBandHighestFrequencyGHzOut";
    String LBandLowestFrequencyGHzIn="LBandLowestFrequencyGHzIn";
    String LBandHighestFrequencyGHzIn="LBandHighestFrequencyGHzIn";
    String FREQUENCYPARAM ="FREQUENCYPARAM";
    String VIRTUAL_OMS_NEP = "VIRTUAL_OMS_NEP";
    String VIRTUAL_OTS_NEP = "VIRTUAL_OTS_NEP";
    String VIRTUAL_OCH_NEP = "VIRTUAL_OCH_NEP";
    String PHYSICAL_NEP = "PHYSICAL_NEP";
    String EQUIPID = "equipid";
    String DISPLAYNAME = "displayname";

    String TPSLOTINFO = "tpslotinfo";
    String SLOTINFO = "SLOTINFO";
    String NNETYPE = "nnetype";
    String DOES_NODE_NEED_MIGRATION = "doesNodeNeedsMigration";

    /**
     * Path segments that each end in "=", so a value is appended directly. For example "/ne=" +
     * "A" + "/sh=" + "1" + "/sl=" + "3" gives "/ne=A/sh=1/sl=3".
     */
    String I_NE = "/ne=";
    String I_RACK = "/r=";
    String I_SHELF = "/sh=";
    String I_SUB_SHELF = "/s_sh=";
    String I_SLOT = "/sl=";
    String I_SUB_SLOT = "/s_sl=";
    String I_PORT = "/p=";
    String INVENTORY_ID="INVENTORY_ID";
    String SRCTPID = "SRCTPID";
    String SINKTPID = "SINKTPID";
    String SRC1_TPID = "SRC1_TPID";
    String SINK1_TPID = "SINK1_TPID";
    String ATPID = "ATPID";
    String ZTPID = "ZTPID";
    String A1TPID = "A1TPID";
    String Z1TPID = "Z1TPID";
    String MC = "MC";
    String AVAILABLECAPACITY = "availablecapacity";
    String CONNECTIONRATENAME = "connectionratename";
    String INVARIANTCONNID = "INVARIANTCONNID";
    String UUIDIDENTIFIER = "uuididentifier";
    String UUIDIDENTIFIER_IN_DB = "uuididentifier_in_db";
    String IDENTIFIER_IN_DB = "identifier_in_db";

    /**
     * OPERATIONALSTATE on the next line and OPERATIONAL_STATE earlier both hold
     * "operational-state", so the two names produce equal strings and match each other.
     */
    String ADMINISTRATIVESTATE = "administrative-state";
    String OPERATIONALSTATE = "operational-state";
    String LIFECYCLESTATE ="lifecycle-state";
    String COMMSTATE="COMMUNICATIONSTATE";
    String DOWNLOADDISABLESTATE="DOWNLOADDISABLESTATE";

    /**
     * The parts of a bulk inventory attribute key. PRETEXT + SEPARATOR + CONTEXT + SEPARATOR +
     * STATUS gives "bulkinventory:context:status", the value of BULK_INV_ATTR_CONTEXT_STATUS
     * below. The four context-specific status keys follow the same pattern with "common-context",
     * "connectivity-context", "topology-context" and "physical-context".
     */
    String BULK_INV_ATTR_PRETEXT ="bulkinventory";
    String BULK_INV_ATTR_SEPARATOR =":";
    String BULK_INV_ATTR_PROGRESS ="progress";
    String BULK_INV_ATTR_STATUS ="status";
    String BULK_INV_ATTR_ERR_REASON ="errorreason";
    /**
     * Written as literals rather than joined from the parts above, so changing the pretext or
     * separator does not update these keys.
     */
    String BULK_INV_ATTR_CONTEXT_STATUS = "bulkinventory:context:status";
    String BULK_INV_ATTR_COMMON_CONTEXT_STATUS = "bulkinventory:common-context:status";
    String BULK_INV_ATTR_CONNECTIVITY_CONTEXT_STATUS = "bulkinventory:connectivity-context:status";
    String BULK_INV_ATTR_TOPOLOGY_CONTEXT_STATUS = "bulkinventory:topology-context:status";
    String BULK_INV_ATTR_PHYSICAL_CONTEXT_STATUS = "bulkinventory:physical-context:status";
    /**
     * Includes the leading dot, so a base name plus this gives a file name such as "context.json".
     */
    String BULK_ENV_FILE_EXT =".json";
    /**
     * This text and the file-creation error below end in "for ", so the name of the item is
     * appended directly after them.
     */
    String BULK_INV_ALREADY_ACTIVE_ERROR = "A bulk inventory generation request is already in progress for ";
    String BULK_INV_INVALID_INPUT_ERROR = "Invalid input for context-type, please provide a valid context-type.";
    String BULK_INV_DIR_CREATE_ERROR = "Error creating required directory for bulk inventory data.";
    String BULK_INV_FILE_CREATE_ERROR = "Error creating bulk inventory data json file for ";
    String CONNECTION_UUID = "CONNECTION_UUID";
    String PARENTUUID = "PARENTUUID";
    String NEP_UUID = "NEP_UUID";
    String CONTEXT_NAME = "CONTEXT_NAME";
    String VENDOR_NAME = "VENDOR_NAME";
    String NRCT = "WSRC";
    String TAPI = "T-API";
    String SRC_NNETYPE ="SRC_NNETYPE";
    String SINK_NNETYPE ="SINK_NNETYPE";
    String SRC1_NNETYPE ="SRC1_NNETYPE";
    String SINK1_NNETYPE ="SINK1_NNETYPE";
    String NBICLIENTAPP="NBICLIENTAPP";
    String NRCT_TAPI="WSRC T-API";
    String CLI="CLI";
    String ADMIN="admin";
    String PHASE_ENCODING = "PHASE_ENCODING";
    String WAVE_SHAPE = "WAVE_SHAPE";
    String OTSI_CONN_NAME="OTSI_CONN_NAME";
    String MCA_CONN_NAME="MCA_CONN_NAME";
    String LATENCY_STATUS="LATENCY_STATUS";
    String LATENCY_STATUS_NC="NOT COMPUTED";
    String ACTUAL_LATENCY_WORK="ACTUAL_LATENCY_WORK";
    String ACTUAL_LATENCY_PROTECTION="ACTUAL_LATENCY_PROTECTION";
    String LATENCY_TIMESTAMP="LATENCY_TIMESTAMP";
    /**
     * Starts with a space so it can be appended to a number: 120 + UNIT_MICROSEC gives "120
     * microsec".
     */
    String UNIT_MICROSEC = " microsec";
    String SUBSEA = "Subsea 1.25GHZ";
    String VERSION = "VERSION";
    String ATTRIBUTEVALUE="ATTRIBUTEVALUE";
    String NO_OF_CARRIER="NO_OF_CARRIER";
    String CLIENT_PROTECTION_CARD="CLIENT_PROTECTION_CARD";
    String ISSOURCETP="ISSOURCETP";
    String NCCOMPONENTID = "NCCOMPONENTID";
    String ROUTEPROTECTIONTYPE = "ROUTEPROTECTIONTYPE";
    String WAVELITE_NE_STATIC_DETAILS_ERR="Unable to fetch Wavelite NE static details from NFMT REST interface ";
    String DEPTH_DESC = "Depth of the response tree. Supported values: 1 \u2013 65535, unbounded";
    String FIELD_DESC = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040";
    String CARDNAME = "CARDNAME";
    String INTER_DOMAIN_LOCALID="plug-id-inter-domain-local-id";
    String INTER_DOMAIN_REMOTEID="plug-id-inter-domain-remote-id";
    /**
     * Holds "2", the same text as INT_2, INT_EQUIPMENT_2, OUT_INT, FTP_TP_TYPE,
     * WDM_TRAIL_LAYER_OCH and PROTECTED_PROTECTION_TYPE. The string "2" alone cannot show which of
     * these is meant.
     */
    String ENE = "2";
    String OTU_TYPE = "otutype";
    String NOOFCARRIER = "noOfCarrier";
    String OTU_TYPE_KEY = "OTU_TYPE";
    String OTSIG_COUNT = "otsig_count";
    String TAPI_OMS_SPAN_SYNC_ERROR_MESSAGE="\r\n ERROR: Unable to sync OMS Span.";
    String NAME_VALUE_PAIR_FALSE="FALSE";
    String NAME_VALUE_PAIR_TRUE="TRUE";
    /**
     * Primitive int compile-time constants. The twelve values 1, 2, 4, 5, 6, 10, 14, 15, 17, 18,
     * 19 and 20 are all distinct, so they can be used together as case labels in one switch, and
     * two names never match the same number.
     */
    int _CC_ASON_MRN_LOGICAL_LINK = 14;
    int _CC_ASON_MRN_TERM_LINK = 15;
    int _CC_GMRE_CONNECTION = 5;
    int _CC_ASON_PRIVATE_TUNNEL = 19;
    int _CC_MANAGED_PLANE = 1;
    int _CC_ASON_EDGE_HO_TRAIL = 18;
    int _CC_EDGE_HO_TRAIL = 17;
    int _CC_GMRE_AND_MANAGED_PLANE = 6;
    int _CC_MIXED_PLANE = 4;
    int _CC_CONTROLLED_PLANE = 2;
    int _CC_ASON_L0_L1_OVERLAY = 20;
    int _CC_ASON_IMPLICIT_SERVER = 10;
    String CC_ASON_LOGICAL_LINK = "CC_ASON_LOGICAL_LINK";
    String EQUIPTYPE = "EQUIPTYPE";
    String NRCT_LICENSE_POINT_DIVIDEND = "nrct.licensepointconsumption.licensePointDividendFactor";
    String NAME_VALUE_PAIR_LOGICAL_LINK = "LOGICAL_LINK";

    String NAME_VALUE_PAIR_PATH_ALARM_MOVEMENT_HOLD_OFF_TIME = "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME";
    String NAME_VALUE_PAIR_PATH_ALARM_MOVEMENT_MAX_ATTEMPT = "PATH_ALARM_MOVEMENT_MAX_ATTEMPT";
    String PATH_ALARM_MOVEMENT_HOLD_OFF_TIME = "PATHALARMMOVEHOLDOFFTIME";
    String PATH_ALARM_MOVEMENT_MAX_ATTEMPT = "PATHALARMMOVEMAXATTEMPTS";
    String TRANSPORTNTW ="TRANSPORTNTW";
    String WDMTRAILLAYER = "WDMTRAILLAYER";
    /**
     * String forms of numbers. Comparing them with an int needs parsing first, and "2" here equals
     * every other "2" constant in this interface.
     */
    String WDM_TRAIL_LAYER_OCH = "2";
    String TRANSPORT_NTW_TYPE_ELECTRIC="1";
    /**
     * "0" as text, the same value as NUMBER_ZERO further down.
     */
    String PATH_ALARM_MOVE_MAX_ATTEMPTS_DISABLED = "0";

    String NAME_VALUE_PAIR_BAUD_RATE = "BAUD_RATE";
    String NAME_VALUE_PAIR_BASE_PROFILE_ID = "BASE_PROFILE_ID";
    String NAME_VALUE_PAIR_I_PROFILE_ID = "I_PROFILE_ID";
    String NAME_VALUE_PAIR_CUSTOM_PROFILEID = "CUSTOM_PROFILEID";
    String ENABLED = "ENABLED";
    String DISABLED = "DISABLED";
    String USE_NE_VALUE = "USE_NE_VALUE";
    String SNCID = "SNCID";
    String ENDTYPE = "ENDTYPE";
    String TPTYPE = "TPTYPE";
    String PTPID = "PTPID";
    String ACTIVE = "ACTIVE";
    String SPARETP = "SPARETP";
    String MAINTP = "MAINTP";
    String ACTIVECMD = "ACTIVECMD";
    String	CONNID = "CONNID";
    /**
     * Command names beginning "Cmd_" and the matching type names beginning "Ntw" or ending
     * "ServiceState" come in pairs, such as enable alarm profile and NtwConnManualEnableASAP. Only
     * the string values are held here.
     */
    String CMD_ENABLED_ALARM_PROFILE = "Cmd_EnableAlarmProfile";
    String CMD_DISABLE_ALARM_REPORTING = "Cmd_DisableAlarmReporting";
    String CMD_SYSTEM_DEFAULT_ALARM_REPORTING = "Cmd_SysDefaultAlarmProfile";
    String TYPE_NTW_CONN_MANUAL_ENABLE_ASAP = "NtwConnManualEnableASAP";
    String TYPE_NTW_CONN_MANUAL_DISABLE_ASAP = "NtwConnManualDisableASAP";
    String TYPE_NTW_CONN_MANUAL_SYS_DEFAULT_ASAP = "NtwConnManualSysDefaultASAP";
    String CMD_ALLOCATE = "Cmd_Allocate";
    String CMD_IMPLEMENT = "Cmd_Implement";
    String CMD_COMMISSIONINSERVICE = "Cmd_CommissionInService";
    String TYPE_NTW_CONN_ALLOCATE ="NtwConnAllocate";
    String TYPE_NTW_CONN_IMPLEMENT ="NtwConnImplement";
    String TYPE_NTW_CONN_COMMISSION ="NtwConnCommission";
    String CMD_SERVICESTATE_DISABLED= "Cmd_ServiceState_Disable";
    String CMD_SERVICESTATE_ENABLE= "Cmd_ServiceState_Enable";
    String TYPE_DISABLE_SERVICE_STATE="DisableServiceState";
    String TYPE_ENABLE_SERVICE_STATE = "EnableServiceState";
    String CONNSNCPEXERCISE = "ConnSNCPExercise";
    String CONNSNCPLOCKOUT = "ConnSNCPLockout";
    String SYNCHRONIZE_SWITCH = "SynchronizeSwitch";
    String CONNSNCPMANUALMAIN = "ConnSNCPManualMain";
    String CONNSNCPMANUALSPARE = "ConnSNCPManualSpare";
    String CONNSNCPFORCEMAIN = "ConnSNCPForceMain";
    String CONNSNCPFORCESPARE = "ConnSNCPForceSpare";
    String CONNSNCPRELEASE = "ConnSNCPRelease";
    String F_POP_TRANSPSWSYNCHRO = "F_POP_TranspswSynchro";
    String F_POP_TRANSPSWMNGMANUALMAIN = "F_POP_TranspswMngManualMain";
    String F_POP_TRANSPSWMNGMANUALSPARE = "F_POP_TranspswMngManualSpare";
    String F_POP_TRANSPSWMNGFORCEDMAIN = "F_POP_TranspswMngForcedMain";
    String F_POP_TRANSPSWFORCEDSPARE = "F_POP_TranspswForcedSpare";
    String F_POP_TRANSPSWMNGRELEASE = "F_POP_TranspswMngRelease";
    /**
     * The force, manual and release switch names each come in an AZ and a ZA form that differ only
     * in the last two letters, so a direction-specific lookup must pick the right suffix.
     */
    String F_POP_SWMNG_FORCE_MAIN_AZ = "F_POP_swMngForcedMainAZ";
    String F_POP_SWMNG_FORCE_MAIN_ZA = "F_POP_swMngForcedMainZA";
    String F_POP_SWMNG_FORCE_SPARE_AZ = "F_POP_swMngForcedSpareAZ";
    String F_POP_SWMNG_FORCE_SPARE_ZA = "F_POP_swMngForcedSpareZA";
    String F_POP_SWMNG_MANUAL_MAIN_AZ = "F_POP_swMngManualMainAZ";
    String F_POP_SWMNG_MANUAL_MAIN_ZA = "F_POP_swMngManualMainZA";
    String F_POP_SWMNG_MANUAL_SPARE_AZ = "F_POP_swMngManualSpareAZ";
    String F_POP_SWMNG_MANUAL_SPARE_ZA = "F_POP_swMngManualSpareZA";
    String F_POP_SWMNG_RELEASE_AZ = "F_POP_swMngReleaseAZ";
    String F_POP_SWMNG_RELEASE_ZA = "F_POP_swMngReleaseZA";
    String F_POP_NOMINAL = "F_POP_nominal";
    String F_POP_NOMINALFORCED = "F_POP_nominalForced";
    String CMD_AUTO_REMOVEPROTECTIONLEG = "Cmd_Auto_RemoveProtectionleg";
    String CMD_AUTO_REMOVESERVICELEG = "Cmd_Auto_RemoveServiceleg";
    String CMD_MANAGED_REMOVEPROTECTIONLEG = "Cmd_Managed_RemoveProtectionleg";
    String CMD_MANAGED_REMOVESERVICELEG = "Cmd_Managed_RemoveServiceleg";
    String PROTECTION = "protection";
    String SERVICE = "service";
    String CMD_EXERCISE = "Cmd_Exercise";
    String CMD_MANAGED_ADDPROTECTION_OPENSNCP = "Cmd_Managed_AddProtection_OpenSNCP";
    String CMD_MANAGED_ADDPROTECTION = "Cmd_Managed_AddProtection";
    String CMD_AUTO_ADDPROTECTION = "Cmd_Auto_AddProtection";
    String SOFT = "soft";
    String HARD = "hard";
    String CONNECTIVITY_CONTEXT = "connectivity-context";
    String TOPOLOGY_CONTEXT = "topology-context";
    String COMMON_CONTEXT = "common-context";
    String PHYSICAL_CONTEXT = "physical-context";
    String CONTEXT = "context";
    /**
     * Closes one JSON object with a line break before and after. It pairs with the physical and
     * connectivity context openers below, which each open a single "{".
     */
    String CONNECTIVITY_PHYSICAL_CONTEXT_END_CONSTANT = "\r\n  }\r\n";
    /**
     * Closes, in order, an object, an array and an outer object: "} ]" then "}". This balances the
     * topology context opener, which adds "{", followed by TOPO_CONSTANT, which adds "[ {".
     */
    String TOPOLOGY_CONTEXT_END_CONSTANT = "} ]\r\n }\r\n";
    String COMMON_CONSTANT = "\r\n";
    String COMMA = ",";
    String CLOSING_BRACKET = "}";
    /**
     * Member names with the JSON quotes already included, so they can be written into output text
     * unchanged. CONNECTION is "\"connection\"", not the bare word.
     */
    String CONNECTION="\"connection\"";
    String SERVICE_INTERFACE_POINT_CONSTANT="\"service-interface-point\"";
    String NODE_CONSTANT="\"node\"";
    String PHYSICAL_CONTEXT_CONSTANT="\"tapi-equipment:physical-context\" : {";
    String DEVICE_CONSTANT="\"device\"";
    String TOPOLOGY_CONTEXT_CONSTANT="\"tapi-topology:topology-context\" : {";
    /**
     * Separator and array opener. A quoted name plus this forms a start constant. For example
     * NODE_CONSTANT + " : [ " equals NODE_START_CONSTANT, "\"node\" : [ ", and the same holds for
     * the device, connection and service-interface-point names.
     */
    String OPENING_BRACKET_CONSTANT = " : [ ";
    String CONNECTIVITY_SERVICE_START_CONSTANT="\"connectivity-service\" : [ ";
    String LINK_START_CONSTANT="\"link\" : [ ";
    String SIP_START_CONSTANT="\"service-interface-point\" : [ ";
    String DEVICE_START_CONSTANT="\"device\" : [ ";
    String NODE_START_CONSTANT = "\"node\" : [ ";
    String CONNECTION_START_CONSTANT="\"connection\" : [ ";
    String CONNECTIVITY_CONTEXT_CONSTANT="\"tapi-connectivity:connectivity-context\" : {";
    String OPENING_CURLY_BRACKET="{";
    String NAME_CONSTANT="\"name\" : ";
    String UUID_CONSTANT="\"uuid\" : ";
    String NW_TOPO_SERVICE="\"nw-topology-service\" :";
    /**
     * Opens the topology array together with its first object. The matching "} ]" comes from
     * TOPOLOGY_CONTEXT_END_CONSTANT.
     */
    String TOPO_CONSTANT="\"topology\" : [ {";
    String LAYER_PROTOCOL_CONSTANT="\"layer-protocol-name\" : ";
    /**
     * The same member name as TOPOLOGY_CONTEXT_CONSTANT without the trailing " {", for output that
     * supplies its own value.
     */
    String TOPOLOGY_CONTEXT_CONSTANT_WO_BRACKET="\"tapi-topology:topology-context\" :";
    String CONNECTIONPARAMETERNAME="CONNECTIONPARAMETERNAME";
    String CONNECTIONPARAMETERVALUE="CONNECTIONPARAMETERVALUE";
    String DISPLAYPROTECTIONTYPE = "displayProtectionType";
    String INVOLVES_REGEN = "involvesRegen";
    String PSD_OTNNID1GBEOR10GBECLIENTOTU2ODUFLEXNETWORKMODE="otnNid1GbEor10GbEClientOtu2OduFlexNetworkMode";
    String TERM_TUNNEL="TERM_TUNNEL";
    String UNTERM_TUNNEL="UNTERM_TUNNEL";
    String SSTATE_COMPLETED = "SSTATE_COMPLETED";
    String CST_PLANNED = "CST_PLANNED";
    String CST_IMPLEMENTATION = "CST_IMPLEMENTATION";
    String TPPARAM="TPPARAM";
    String WAVESHAPE="WAVESHAPE";
    String PHASEENCODING="PHASEENCODING";
    String PORT_NAME="PORT_NAME";
    String RS_CONNECTION_ID = "connectionid";
    String RS_ASON_RTEROLE = "asonrterole";
    String DIRECTION = "direction";
    String DBM = "dBm";
    String INCLUDENODE = "IncludeNode";
    String EXCLUDENODE = "ExcludeNode";
    String INCLUDELINK="IncludeLink";
    String EXCLUDELINK="ExcludeLink";
    String CONNECTIONINCLUSION="ConnectionInclusion";
    String CONNECTIONEXCLUSION="ConnectionExclusion";
    /**
     * Layer-rate codes stored as text: "20", "30", "40". DISPLAY_PROTECTION_TYPE_OLP is also "20",
     * so an equal string does not show which of them it came from.
     */
    String LAYERRATE_OS="20";
    String LAYERRATE_OTS="30";
    String LAYERRATE_OMS="40";
    String DISPLAY_PROTECTION_TYPE_OLP = "20";
    String DRI = "DRI";
    String RESTCONF = "/restconf";
    /**
     * Base path ending in "/" that the longer prefixes repeat. The service-interface-point path is
     * this base plus "service-interface-point=", and the topology path is this base plus
     * "tapi-topology:topology-context/topology=".
     */
    String DRI_PREFIX = "/restconf/data/tapi-common:context/";
    /**
     * Ends in "device=", so a device key is appended next. EQUIPMENT, ACCESS_PORT and HOLDER begin
     * with "/", so they can follow the key, as in ".../device=" + d + "/equipment=" + e.
     */
    String DEVICE_PREFIX = "/restconf/data/tapi-common:context/tapi-equipment:physical-context/device=";
    String EQUIPMENT = "/equipment=";
    String ACCESS_PORT = "/access-port=";
    String SIP_DRI ="/restconf/data/tapi-common:context/service-interface-point=";
    String HOLDER = "/holder=";
    /**
     * Segments join in order. For example TOPOLOGY_PREFIX + t + NODE_PREFIX + n +
     * OWNED_NODE_EDGE_POINT + p gives ".../topology=t/node=n/owned-node-edge-point=p", and
     * LINK_PREFIX can follow the topology key instead of a node.
     */
    String TOPOLOGY_PREFIX = "/restconf/data/tapi-common:context/tapi-topology:topology-context/topology=";
    String NODE_PREFIX = "/node=";
    String LINK_PREFIX = "/link=";
    String CONNECTIVITY_CONTEXT_PREFIX = "tapi-connectivity:connectivity-context/";
    /**
     * Equals the base path + CONNECTIVITY_CONTEXT_PREFIX + "connectivity-service=".
     * CONNECTION_STRING on the next line is the same base with "connection=" at the end.
     */
    String CONNECTIVITY_PREFIX = "/restconf/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=";
    String CONNECTION_STRING = "/restconf/data/tapi-common:context/tapi-connectivity:connectivity-context/connection=";
    String OWNED_NODE_EDGE_POINT = "/owned-node-edge-point=";
    /**
     * Added after a key that ends a path, for example an owned node edge point key, to reach one
     * connection end point under it.
     */
    String CEP_LIST_CONNECTION_END_POINT = "/tapi-connectivity:cep-list/connection-end-point=";
    String TAPI_CONTEXT_COMPLETED = "COMPLETED";
    /**
     * The two parts around an API name: "TAPI context retrieval for API :" + name + " is
     * completed." The second part starts with a space, so the pieces join without extra spacing.
     */
    String TAPI_CONTEXT_RETRIEVAL_1 = "TAPI context retrieval for API :";
    String TAPI_CONTEXT_RETRIEVAL_2 = " is completed.";
    String BIDIRECTIONAL = "Bidirectional";
    String UNIDIRECTIONAL = "Unidirectional";
    String SWITCH_MODE = "SwitchMode";
    String NETWORK_SWITCH_MODE = "networkSwitchMode";
    String GBPS="GBPS";
    String MBPS="MBPS";
    String SNCP="SNCP";
    /**
     * Numeric codes stored as text, next to their word forms: "1" goes with Bidirectional, "2"
     * with OUT and "3" with IN. Converting between the forms is left to callers.
     */
    String BIDIRECTIONAL_INT = "1";
    String OUT_INT = "2";
    String IN_INT = "3";
    String OUT="OUT";
    String IN="IN";
    String OTSIGTU="OTSIGTU";
    String OTC_APP="OTC_APP";
    String OTC_TUNE_PWR="OTC_TUNE_PWR";
    String PROFILE_ID = "ProfileId";
    String TAPI_VERSION = "tapiVersion";
    /**
     * Version tag values compared as strings. Only these two literals are defined here.
     */
    String TAPI_213 = "Tapi213";
    String TAPI_251 = "Tapi251";
    String SRC_TP1="srctp1";
    String SINK_TP1="sinktp1";
    String SRC_NE1="srcne1";
    String SINK_NE1="sinkne1";
    String CTP_SRC1="ctpsrc1";
    String CTP_SINK1="ctpsink1";
    String INUSE_CONNECTION_ID="inuseconnectionid";
    String SRC_TP2="srctp2";
    String SINK_TP2="sinktp2";
    String CTP_SRC2="ctpsrc2";
    String CTP_SINK2="ctpsink2";
    String TP_IDS="tpids";
    String CTP_IDS="ctpids";
    String SRC_NE_ID="srcneid";
    String SINK_NE_ID="sinkneid";
    String MAIN="main";
    String SPARE="spare";
    String MAIN_AND_SPARE="main&spare";
    String UNKNOWN="unknown";
    String GBE="GbE";
    String NA="N/A";
    String OSFP_DD="QSFP-DD";
    String CTP="CTP";
    String SRCTP1_TPID = "SRCTP1_TPID";
    String CEP_FDN1 = "CEP_FDN1";
    String SRCTP1_PTPID = "SRCTP1_PTPID";
    String SINKTP1_TPID = "SINKTP1_TPID";
    String SINKTP1_PTPID = "SINKTP1_PTPID";
    String CEP_FDN2 = "CEP_FDN2";
    String SRCTP2_TPID = "SRCTP2_TPID";
    String CEP_FDN3 = "CEP_FDN3";
    String SRCTP2_PTPID = "SRCTP2_PTPID";
    String SINKTP2_TPID = "SINKTP2_TPID";
    String CEP_FDN4 = "CEP_FDN4";
    String SINKTP2_PTPID = "SINKTP2_PTPID";
    /**
     * Holds "serverconnid", the same value as SERVERCONNID further down, so the two names match
     * equal keys.
     */
    String SERVER_CONN_ID="serverconnid";
    String ACTUAL_EFFECTIVE_RATE="actualeffectiverate";
    String MAX_FREQ = "maxfreq";
    String MIN_FREQ = "minfreq";
    String NC_ID = "ncid";
    String TAPI_PARAMETER_SYNC = "firstTimeUpdateCEP";
    String PHOTONIC_MEDIA_SERVICE_INTERFACE_POINT_SPEC="tapi-photonic-media:photonic-media-service-interface-point-spec";
    String PARENT_NODE_EDGE_POINTS ="parent-node-edge-points";
    String PARENTUUIDS="parentuuids";
    String TOPOUUID ="topoUuid";
    String NEPUUID="nepUuid";
    String CONNUUID="connUuid";
    String X="X";
    String UUID_PARENT = "uuid_parent";
    String CARDCATEGORY="CARDCATEGORY";
    String PHOTONIC_CARD = "PHOTONIC_CARD";
    String FTPID = "ftpid";
    String ASSOCIATEDPTPID = "ASSOCIATEDPTPID";
    String FTP_TP_TYPE = "2";
    String SWITCH_CONTROL = "switch-control";
    String TAPI_REF = "tapi-ref";
    String TAPIREF = "tapi_ref";
    String TAPI_REFERENCE = "TAPI_REF";
    String TP_TASK = "tpTask";
    String TP_LAYERRATE_TASK = "tpLayerRateTask";
    String ASON_CONNECTION_TASK = "asonConnectionIdsTask";
    String LINE_MODE_PROFILE_TASK = "lineModeProfileDataTask";
    String SELF_CONNECTION_TASK = "selfConnectionDataTask";
    String CEP_TASK = "cepTask";
    /**
     * Contains a %d placeholder, so String.format must supply one integer. For example, format
     * with 5000 gives "...exceeds the high water mark 5000...".
     */
    String NETWORK_SIZE_ERROR_MSG ="Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.";
    String ADDITIONAL_TEXT = "additional-text";
    /**
     * Protection type codes as text: "3" for the Y-cable type and "2" for the protected type.
     * Compare them as strings.
     */
    String Y_CABLE_PROTECTION_TYPE="3";
    String PROTECTED_PROTECTION_TYPE="2";
    String SET = "set";
    String PAYLOAD = "payload";
    String CONNECTION_QUERY = "CONNECTION_QUERY";
    String CONNECTIVITY_QUERY = "CONNECTIVITY_QUERY";
    String SIP_UUID_LIST = "SIP_UUID_LIST";
    String CONNECTION_UUID_LIST = "CONNECTION_UUID_LIST";
    String CONNECTIVITY_UUID_LIST = "CONNECTIVITY_UUID_LIST";
    String LINK_UUID_LIST = "LINK_UUID_LIST";
    String NODE_UUID_LIST = "NODE_UUID_LIST";
    String DEVICE_UUID_LIST = "DEVICE_UUID_LIST";
    String SIP_UUID_QUEUE = "SIP_UUID_QUEUE";
    /**
     * These queue keys hold values ending in "_MAP", unlike SIP_UUID_QUEUE, whose value ends in
     * "_QUEUE". Lookups must use the string value, not the field name.
     */
    String CONNECTION_UUID_QUEUE = "CONNECTION_UUID_MAP";
    String CONNECTIVITY_UUID_QUEUE = "CONNECTIVITY_UUID_MAP";
    String LINK_UUID_QUEUE = "LINK_UUID_MAP";
    String NODE_UUID_QUEUE = "NODE_UUID_MAP";
    String DEVICE_UUID_QUEUE = "DEVICE_UUID_MAP";
    /**
     * A prefix ending in an underscore, so "temp_" + name gives, for example, "temp_node".
     */
    String TEMP = "temp_";
    String OPENING_SQUARE_BRACKET = "[";
    String END_POINTS_QUERY = "END_POINT_QUERY";
    String PTPNATIVENAME = "PTPNATIVENAME";
    String YES = "Yes";
    /* nrctClog constants*/
    String CLOG_PM_MODIFY_IN_PROGRESS_MESSAGE =  "PM Modification request has been submitted";
    String CLOG_NAME_MODIFY_IN_PROGRESS_MESSAGE =  " connection name being changed to new name:";
    String CLOG_RESTORATION_TYPE_MODIFY_IN_PROGRESS =  "Restoration mode being applied on connection:";
    String CLOG_REVERSION_MODE_MODIFY_IN_PROGRESS =  "Reversion mode being applied on connection:";
    String CLOG_PATH_ALARM_MOVE_MAX_MODIFY_IN_PROGRESS =  "Path alarm move max attempt being set for connection:";
    String CLOG_PATH_ALARM_MOVE_HOLD_MODIFY_IN_PROGRESS =  "Path alarm move hold off time being set for connection:";
    String CLOG_CONFIGURE_BACKUP_ROUTE_IN_PROGRESS = "configureBackupRoute request submitted for connection";
    String CLOG_CLEAR_BACKUP_ROUTE_IN_PROGRESS = "clearBackupRoute request submitted for connection";
    String CLOG_REQUEST_COMPLETED = "Request processing completed";
    String CLOG_LATENCY_MODIFY_IN_PROGRESS_MESSAGE = "Latency modify request submitted for connection:";
    String CLOG_ALARM_MODIFY_IN_PROGRESS_MESSAGE = "Alarm profile being modified to:";
    String CLOG_LIFECYCLE_STATE_MODIFY_IN_PROGRESS_MESSAGE = "Lifecycle State of the connection being moved to:";
    String CLOG_ADMIN_STATE_MODIFY_IN_PROGRESS_MESSAGE = "Admin state of connection being moved to:";
    String CLOG_PROTECTION_SWITCH_DIRECTION_MODIFY_IN_PROGRESS_MESSAGE = "Connection protection switch direction being modified to:";
    String CLOG_PROTECTION_SWITCH_MODIFY_IN_PROGRESS_MESSAGE = "Connection protection modification being done:";
    String CLOG_PROTECTION_RESTORATION_MODIFY_IN_PROGRESS_MESSAGE = "Connection restoration modification being done:";
    /**
     * An Integer, not an int, and 200 is above the -128..127 range that Integer.valueOf is
     * guaranteed to share, so compare it with equals or after unboxing.
     */
    Integer DSR_RATE=200;
    String CEPUUID = "cepUuid";
    String LOWER_CONNECTION_AVC = "lower-connection-avc";
    String LOWER_CONNECTION = "lower-connection";
    String SERVERCONNID="serverconnid";
    String PROTECTIONTYPE="PROTECTIONTYPE";
    /**
     * Server protection codes as strings "9" and "11" through "14". SNCP_SERVER_PROTECTED, "14",
     * has the same text as TP_GROUPT_TYPE_VALUE_14 further down.
     */
    String OCHP_SERVER_PROTECTED = "9";
    String SNC_N_SERVER_PROTECTED = "11";
    String SNC_I_SERVER_PROTECTED = "12";
    String SNC_NC_SERVER_PROTECTED = "13";
    String SNCP_SERVER_PROTECTED = "14";
    String END_POINT = "end-point";
    String LAYER_PROTOCOL_CONSTRAINT = "layer-protocol-constraint";
    String SNCN = "SNCN";
    String SNCI = "SNCI";
    String SOURCETYPE = "sourceType";
    /*alarm query specific constants*/
    String ALARMTYPE = "alarmtype";
    String ALARM_TYPE_EALARMS = "EALARMS";
    String ALARM_TYPE_CORR_ALARMS = "CORR_ALARM";
    /**
     * Object kinds numbered "1" to "5" as text. INT_1 to INT_4 below hold the same first four
     * values, so either set matches the same strings.
     */
    String INT_DEVICE_1 = "1";
    String INT_EQUIPMENT_2 = "2";
    String INT_PTP_3 = "3";
    String INT_CTP_4 = "4";
    String INT_FTP_5 = "5";

    String PROBCAUSE = "PROBCAUSE";
    String ADDITIONALINFO = "ADDITIONALINFO";
    String NATIVE_NAME = "NATIVE_NAME";
    String NOTIFIEDSA = "NOTIFIEDSA";
    /**
     * Differs from NOTIFIEDSA on the line above only in case, so equals tells them apart and
     * equalsIgnoreCase does not.
     */
    String notifiedSA = "notifiedSA";
    String SEVERITY = "SEVERITY";
    String EQUIPMENT_OBJECT_TYPE_DEVICE = "EQUIPMENT_OBJECT_TYPE_DEVICE";
    String EQUIPMENT_OBJECT_TYPE_EQUIPMENT = "EQUIPMENT_OBJECT_TYPE_EQUIPMENT";
    String CONNECTIVITY_OBJECT_TYPE_CONNECTION = "CONNECTIVITY_OBJECT_TYPE_CONNECTION";
    String CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT = "CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT";
    String EQUIPMENT_NAME = "EQUIPMENT_NAME";
    String TARGETOBJECTTYPE="targetobjecttype";
    String TARGETOBJECTIDENTIFIER="target_object_uuid";
    String TARGETOBJECTNAME="target_object_name";
    String INT_1 = "1";
    String INT_2 = "2";
    String INT_3 = "3";
    String INT_4 = "4";

    String NATIVE_INFO = "NATIVE_INFO";
    String ALR_IDENTITY = "alr_identity";

    String CS_PAYLOAD_PRESENT = "CS_PAYLOAD_PRESENT";

    String CONNECTIVITY_CONTEXT_RESULTEXECUTOR = "Connectivity-Context-ResultExecutor";
    String CONNECTIVITY_CONTEXT_QUERYEXECUTOR = "Connectivity-Context-QueryExecutor";
    String ELEMENTID = "elementId";
    String UPDATE_ALARM = "UPDATE_ALARM";
    String PROBABLECAUSEQUALIFIER = "probableCauseQualifier";
    String NATIVEEMSNAME = "nativeEmsName";
    String ADDITIONALTEXT = "additionalText";
    /**
     * Already escaped for regular-expression use, so it suits String.split.
     * "a|b".split(PIPE_DELIMITER) gives "a" and "b", while a bare "|" in split matches the empty
     * string and splits between every character.
     */
    String PIPE_DELIMITER = "\\|";
    String ADDITIONALINFOMAP = "additionalInfoMap";
    String EVENTID = "eventId";
    String NEFIRSTDETECTEDTIME = "neFirstDetectedTime";
    String THRESHOLD = "THRESHOLD";
    String EVENT_TIME_STAMP = "event-time-stamp";
    String TAPIREFATTR = "tapiRef";
    String TAPIREF_UPPER_CASE = "TAPIREF";
    /**
     * Includes the trailing "=", so a value follows directly: "tapi-ref=" + x.
     */
    String TAPIREF_EQUALS = "tapi-ref=";
    String DEVICE_CONST = "DEVICE";
    String EQUIPMENT_CONST = "EQUIPMENT";
    String CONNECTION_CONST = "CONNECTION";
    /**
     * Holds "CONNECTION_END_POINT", the same string as CONNECTION_END_POINT_CONST further down.
     */
    String CEP_CONST = "CONNECTION_END_POINT";
    String RAISE_ALARMS = "raiseAlarms";
    String OTUCNI="OTUCNI";
    String CS_NAME_ATTRIBUTE_LIST="CsNameAttributeList";
    String A_END_PLUGGABLE_MODULE_TYPE="AEnd_pluggableModuleType";
    String A_END_PLUGGABLE_MODULE_SUBTYPE="AEnd_pluggableModuleSubType";
    String Z_END_PLUGGABLE_MODULE_TYPE="ZEnd_pluggableModuleType";
    String Z_END_PLUGGABLE_MODULE_SUBTYPE="ZEnd_pluggableModuleSubType";
    String ALARMID="alarmid";
    String CONNECTION_END_POINT_CONST="CONNECTION_END_POINT";
    String DB_PAYLOAD_STRING ="dbPayloadString";
    String WORK ="work";

    String SERVER_ID = "serverId";
    String NODE_CONST = "NODE";
    String NODE_EDGE_POINT = "NODE_EDGE_POINT";
    String SERVICE_INTERFACE_POINT_CONST = "SERVICE_INTERFACE_POINT";
    String LINK_CONST = "LINK";
    String CONNECTIVITY_SERVICE_CONST = "CONNECTIVITY_SERVICE";
    String LOWERCONNECTION = "LOWERCONNECTION";
    String EQUIPMENT_HOLDER = "EQUIPMENT_HOLDER";
    String ACCESS_PORT_CONST = "ACCESS_PORT";
    String CARD = "CARD";
    String ODUFLEXI = "ODUFLEXi";
    String L2 = "-L2";
    String ODU4I = "ODU4i";
    /**
     * The text "14" despite the numeric name, so compare it with a string rather than an int.
     */
    String TP_GROUPT_TYPE_VALUE_14 = "14";
    String BACKUPROUTE = "BACKUPROUTE";

    /**
     * Single-digit strings. "0" and "1" here equal the other "0" and "1" constants in this
     * interface, such as PATH_ALARM_MOVE_MAX_ATTEMPTS_DISABLED and INT_1.
     */
    String NUMBER_ZERO = "0";
    String NUMBER_ONE = "1";

    /**
     * Not a plain boolean word. Boolean.parseBoolean("Boolean_true") returns false, so this value
     * has to be matched with equals, not parsed.
     */
    String BOOLEAN_TRUE = "Boolean_true";
}

/*
 * Flattens incoming network notifications into HashMap records keyed by the string constants
 * declared below, so consumers read one record shape whatever the transport. Two families of
 * static converters do the work: the Comet ones take a Bayeux Message plus its already-decoded
 * data map and read channel, id and ObjectIdentifier from the message, while the Kafka ones take
 * only the decoded map and use the topic name as the channel. Where nested values arrive as
 * escaped JSON text, the message is regenerated through the shared JacksonJSONContextClient,
 * unescaped by string replacement and re-read with the shared ObjectMapper. Most converters return
 * a one-element list; the port converters return one record per TP of a WANIF group, the
 * protected-connection converters can return null, and the alarm converter returns an empty list
 * when parsing fails. No converter calls another, only the private getStringValue helper, so no
 * call order is required.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.cometd.bayeux.Message;
import org.cometd.common.JSONContext;
import org.cometd.common.JacksonJSONContextClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * Every member is static; the methods read the shared JSON helpers and the logger but assign no
 * static field, so concurrent callers share only those helpers.
 */
public class CometUtil {

    /**
     * Several debug and trace calls below are wrapped in level checks, so building toString output
     * for large maps is skipped when those levels are off.
     */
    private static Logger logger = LoggerFactory.getLogger(CometUtil.class);
    /**
     * Values written under the type or eventType key: the SNC converters map sncState to
     * NOTIF_CREATE or NOTIF_DELETE, and the Kafka protected-connection converter always tags its
     * record NOTIF_MODIFY. These fields lack final, so they are not compile-time constants and are
     * read at run time.
     */
    public static String NOTIF_MODIFY = "Modify";
    public static String NOTIF_SYNCHRONIZE = "Synchronize";
    public static String NOTIF_DELETE = "Delete";
    public static String NOTIF_CREATE = "Create";
    public static String NOTIF_ADD = "Add";
    /**
     * COMMON_CREATE and COMMON_DELETE are the only notifType values that can satisfy the
     * converters' equipmentCreation test; COMMON_MODIFY does not qualify.
     */
    public static String COMMON_CREATE = "NT_OBJECT_CREATION";
    public static String COMMON_DELETE = "NT_OBJECT_DELETION";
    public static String COMMON_MODIFY = "NT_ATTRIBUTE_VALUE_CHANGE";
    public static String COMMON_TERMINATION_POINT = "OT_TERMINATION_POINT";
    public static String COMMON_EQUIPMENT_HOLDER = "OT_EQUIPMENT_HOLDER";
    /**
     * The equipment value the equipmentCreation test requires, compared with equals against the
     * data map's equipment entry.
     */
    public static String COMMON_EQUIPMENT = "OT_EQUIPMENT";
    public static String COMMON_MANAGED_ELEMENT = "OT_MANAGED_ELEMENT";

    // For node notifications
    public static String NODE_FDN_PREFIX = "N";
    public static String IDENTIFIER = "IDENTIFIER";
    public static String UUIDIDENTIFIER = "UUIDIDENTIFIER";
    public static String SUB_NODE_FDN_PREFIX = "n";
    public static String TOPO_FDN_PREFIX = "topo:N";
    public static String CONN_FDN_PREFIX = "connection-nc";
    public static String LINK_FDN_PREFIX = "link-nc";
    public static String CONNSVC_FDN_PREFIX = "connservice-";
    public static String LWRCONN_FDN_PREFIX = "connection-snc";
    public static String DSR_POSTFIX = "-dsr";
    public static String DSR_LAYER_RATE = "DSR";
    public static String DIGITAL_OTN = "DIGITAL_OTN";

    public static String NODE_ROOT_FDN_PREFIX = "topo:root";
    public static String NEP_FDN_PREFIX = "nepn";
    public static String CEP_FDN_PREFIX = "cepn";
    public static String SIP_UUID = "mapped-service-interface-point";

    public static String CET_CREATE = "CET_CREATE";
    public static String CET_MODIFY = "CET_MODIFY";
    public static String CET_VIRTUAL_TO_REAL = "CET_VIRTUAL_TO_REAL";
    public static String NEW_CONNECTION_NAME = "newConnectionName";

    public static final String CHANGED_ATTRIBUTE_FOR_TARGET_NAME = "ChangedAttributeForTargetName";
    /**
     * CLASS and CLASSNAME hold the same text, so either one addresses the same map entry; likewise
     * ID and TARGET_ID below both equal the id key.
     */
    public final static String CLASS = "className";
    public final static String CHANNEL = "channel";
    public final static String CHANNELNAME = "channelName";
    public final static String ATTRIBUTES = "attributes";
    public final static String TYPE = "type";
    /**
     * One key serves three roles: the targetObj map's id, the top-level message or map id copied
     * to notificationID, and the id of each output record.
     */
    public final static String ID = "id";
    public final static String TARGET_ID = "id";
    public final static String NPR_TL_ID = "nprTlId";
    public final static String GUI_LABEL = "guiLabel";
    public static final String ENDTOENDOTNTRAILLABEL = "endToEndOtnTrailLabel";
    public final static String NODE_TYPE = "nodeType";
    public final static String NE_TYPE = "neType";
    public final static String NE_ID = "neId";
    public final static String EQUIPMENT_NAME = "eqName";
    public final static String EQUIPID = "equipid";
    public final static String PRODUCT_NAME = "productName";
    public final static String VERSION = "version";
    public final static String LOCATION = "location";
    public final static String SITE_NAME = "siteName";
    public final static String SITE_ID = "siteId";
    public final static String COMMUNICATION_STATE = "communicationState";
    public final static String SUPERVISION_STATE = "supervisionState";
    public final static String SERVICE_STATE = "serviceState";
    public final static String OPERATIONAL_STATE = "operationalState";
    public final static String STATE = "state";
    public final static String NETWORK_ELEMENT_IP = "ipAddress";
    public final static String SEQUENCE_NUM = "sequenceNum";
    public final static String CLASSNAME = "className";
    public final static String TIMESTAMP = "timestamp";
    public final static String LAYERRATE = "layerRate";
    /**
     * Field name looked up with findValue in the Comet protected-connection converter, where the
     * first data field found anywhere in the message tree is taken.
     */
    public final static String DATA = "data";
    /**
     * Presence of this key selects the full assembly branch in convertMessageData and
     * convertKafkaMessageData; its value must then be a map carrying id, myClass and optionally
     * key.
     */
    public final static String TARGETOBJ = "targetObj";
    /**
     * Output key for the notification id, taken from the message or map id, or, for WANIF port
     * records, from each TP id.
     */
    public final static String NOTIFICATIONID = "notificationID";
    public final static String MYCLASS = "myClass";
    public final static String RECEIVEDDATE = "receivedDate";
    public final static String CREATIONDATE = "creationDate";
    public static final String PRENAME    = "_NAME";

    // For SIP Notifications
    public static final String SIP_NAME = "SIP_NAME";

    // For NEP Notifications
    public static final String NEP_NAME = "NEP_NAME";

    /**
     * NOTIF_TYPE, EQUIPMENT and KEY are read from the incoming data map and copied under the same
     * names, the first two when the equipment test passes and KEY whenever targetObj carries a
     * non-null value.
     */
    public static final String NOTIF_TYPE = "notifType";
    public static final String EQUIPMENT = "equipment";
    public static final String PRIMARY_STATE = "primaryState";
    /**
     * Differs from PRIMARY_STATE just above in spelling; the port converters write their fixed
     * primary state under PRIMARY_STATE.
     */
    public static final String PRIMARYSTATE = "Primary State";
    public static final String SECONDARY_STATE = "secondaryState";
    public static final String KEY = "key";
    public static final String EXPECTED_EQUIPMENT_TYPE = "expectedEquipmentType";
    public static final String SHELF_TYPE = "shelfType";
    public static final String A1_NE_NAME = "a1NeName";
    public static final String Z1_NE_NAME = "z1NeName";
    public static final String OS = "OS";
    public static final String LINK_OS_LAYER_RATE = "os";
    public static final String ODU2 = "ODU2";
    public static final String ODU = "odu";
    public static final String OTU = "OTU";
    public static final String OTSIGTUNNEL = "OTSIGTUNNEL";
    public static final String OTSIGTUNNEL_LP = "OTSIGTunnel";
    public static final String OTSIG = "OTSIG";
    public static final String OTU_POSTFIX = "x";

    //bulk creation changes
    public static final String AGG_EDGE_PREFIX = "anepn";
    public static final String AGG_EDGE_COL_PREFIX = ":";
    public static final String AGG_EDGE_SHELF_PREFIX = ":shelf-";
    public static final String AGG_EDGE_SLOT_PREFIX = ":slot-";
    public static final String AGG_EDGE_CARD_PORT_PREFIX = ":card:port-";
    public static final String SIGNAL_TYPE = "signalType";

    public static final String ODU_LAYER = "ODU";

    // WDMPart specific Connection Add changes
    public static final String TRAIL = "trail";
    public static final String DOWNLOAD_DISABLE_STATE = "DownloadDisableState";
    public static final String COMMS_STATE = "commsState";
    public static final String ORDER_STEP = "orderStep";
    public static final String ORDER_TYPE = "orderType";
    public static final String NETWORK_REVERSION_MODE = "networkReversionMode";
    public static final String CLIENT_REVERSION_MODE = "clientReversionMode";
    public static final String OPSA_REVERSION_MODE = "opsarevertivemode";
    public static final String OPSA_REVERSION_MODE_2 = "opsaRevertiveMode";
    public static final String OPSA_WAIT_TO_RESTORE = "opsawaittorestore";
    public static final String IS_OPSA_WAIT_TO_RESTORE = "isopsawaittorestore";
    public static final String IS_OPSA_REVERSION_MODE = "isopsaRevertiveMode";
    public static final String REVERSIONMODE = "reversionMode";
    public static final String OPSB_REVERSION_MODE = "opsbRevertiveMode";
    public static final String SHELF = "SHELF";
    public static final String SLOT = "SLOT";

    public static final String ROUTING_STATE = "routingSt";
    public static final String TRAIL_WORK_STATE = "trailWrkSt";
    public static final String SNCP_SWITCH_ST = "sncpSwitchSt";
    public static final String TRAIL_WORK_STATE_SWITCH_MANAGING = "TrsWrkState_switchManaging";
    public static final String REROUTED = "rerouted";

    public static final String DEFAULTREROUTE = "defaultRerouting";
    public static final String DEFAULTREVERSMODE = "defaultReversionMode";

    public static final String TPPORTROLE = "TPPORTROLE";

    //  Wavemanager specific notification parameters
    public static final String DIRECTION = "direction";

    //LinkNotif
    public static final String ADMINISTRATIVE_STATE = "administrative-state";
    public static final String LIFECYCLE_STATE = "lifecycle-state";
    public static final String OPERATIONALSTATE = "operational-state";
    public static final String SUPERVISED = "supervised";
    public static final String DECLARED = "declared";
    public static final String ACTIVATING = "activating";
    public static final String DEACTIVATING = "deactivating";
    public static final String NOT_PROVIDED = "not provided";

    public static final String PARTIALLY_SUPERVISED = "partially supervised";
    public static final String TRANSIENT = "transient";
    public static final String AVAILABLE = "_available";
    public static final String PARTIALLY = "_partially";
    public static final String INVARIANTCONNID = "invariantConnId";

  //NodeNotif
    public static final String TOPOLOGYUUID = "topology-uuid";

    // Connection Add changes
    public static final String SHELFTYPE = "shelfType";
    public static final String ORDER_TYPE_OT_ADD = "OT_ADD";
    public static final String ORDER_STEP_CST_IN_EFFECT = "CST_IN_EFFECT";
    public static final String ORDER_TYPE_OT_REARRANGE = "OT_REARRANGE";
    public static final String ORDER_TYPE_OT_DELETE = "OT_DELETE";
    public static final String SERVICE_STATE_ON = "ON";
    public static final String OPERATIONAL_STATE_UP = "UP";

    // WDM connections related
    public static final String DSR = "dsr";
    public static final String A1PORTNAME = "a1PortName";
    public static final String Z1PORTNAME = "z1PortName";
    public static final String ENABLE_REVERT_MODE = "enable";
    public static final String DISABLE_REVERT_MODE = "disable";
    public static final String ENABLED = "enabled";
    public static final String DISABLED = "disabled";
    public static final String REVERSION_MODE = "reversion-mode";
    public static final String NON_REVERTIVE = "NON-REVERTIVE";
    public static final String REVERTIVE = "REVERTIVE";
    public static final String ALL_PATH_COST = "allPathCost";
    public static final String LATENCY = "latency";
    /**
     * Field searched for in the re-parsed PhysicalConn message, and also the output key for the
     * resulting set of guiLabel maps.
     */
    public static final String SHARED_RISK_GRP = "sharedRiskGroups";
    public static final String NW_HOLD_OFF_TIME = "networkHoldOffTime";
    public static final String CLIENT_HOLD_OFF_TIME = "clientHoldOffTime";
    public static final String HOLD_OFF_TIME = "HoldOffTime";
    public static final String LATENCY_CHARACTERISTIC = "latency-characteristic";
    public static final String COST_CHARACTERISTIC = "cost-characteristic";
    public static final String RISK_CHARACTERISTIC = "risk-characteristic";
    public static final String RISK_CHARACTERISTIC_NAME = "risk-characteristic-name";
    public static final String SRG_NOT_PRESENT = "notpresent";
    public static final String HOLDOFF_TIME = "hold-off-time";
    public static final String WTR_TIME = "wtrTime";
    public static final String NETWORK_WTR_TIME = "networkWtrTime";
    public static final String CLIENT_WTR_TIME = "clientWtrTime";
    public static final String AVC_CHANGED_ATTRIBUTES_EVENT_PARSED = "avcChangedAttributesParsed";

    // TL1 Layer Changes
    public static final String ROOT = "root";
    public static final String CONDITION = "condition";
    public static final String NPRNEID = "nprNeId";
    public static final String ANEP = "anep";
    public static final String SPLIT = "-";
    public static final String NEID = "neid";

    public static final String RACKNUM = "rackNumber";
    public static final String SHELFNUM = "shelfNumber";
    public static final String SLOTNUM = "slotNumber";
    public static final String PORTNUM = "portNumber";

    public final static String CPENN = "cepn:";
    public final static String CPEN = "cepn";
    public final static String NEP = "node-edge-point";
    public final static String SIP = "service-interface-point";
    public final static String CEP = "connection-end-point";

    // PM Changes
    public static final String SWITCH_PARAM_LIST = "switchParamList";
    public static final String LAYERPROTOCOLNAME = "layer-protocol-name";

    public static final String CARDNAME = "cardName";
    public static final String ACTIVE_IP_ADDRESS = "activeIpAddress";
    public static final String PRODUCTNAME = "productName";
    public static final String EXTERNALNETWORK = "External Network";

    // Proteciton Actions:

    public static final String CONNECTIONNAME = "CONNECTIONNAME";
    public static final String UUID = "UUID";
    public static final String PARENTUUID = "PARENTUUID";
    //Wavemanager Restructuring
    public static final String PM15MIN = "pm15min";
    public static final String PM_15MIN_COLLECTION = "pm15MinuteCollectionType";
    public static final String PM_15MIN_TP = "pm15MinuteTPMonitoring";
    public static final String PM_15MIN_ENABLE = "PM_15M_ENABLE";
    public static final String PM_15MIN_PORT = "PM_15M_MONITORING_PORTS";
    public static final String PM_ENABLE = "PM_ENABLE";
    public static final String PM_MONITORING_PORTS = "PM_MONITORING_PORTS";
    public static final String PM24HR = "pm24hour";
    public static final String PM_24HR_COLLECTION = "pm24HourCollectionType";
    public static final String PM_24HR_TP = "pm24HourTPMonitoring";
    public static final String PM_24HR_ENABLE = "PM_24H_ENABLE";
    public static final String PM_24HR_PORT = "PM_24H_MONITORING_PORTS";

    //Tapi notification constants
    public static final String SFD = "SFD";

    //Protection specific attributes
    public static final String CONNECTIONID = "ConnectionId";
    public static final String APSGROUPID  = "apsGroupId";
    public static final String USERLABEL = "userlabel";
    public static final String SELECTIONREASON = "selection-reason";
    public static final String SWITCHDIRECTION = "switch-direction";
    public static final String SWREQ = "swreq";
    public static final String SWITCHMODE = "SwitchMode";
    public static final String NETWORK_SWITCHMODE = "networkSwitchMode";
    public static final String IS_COORDINATED_SWITCHING_BOTH_ENDS = "is-coordinated-switching-both-ends";
    public static final String SELECTEDROUTE = "selected-route";
    public static final String ACTUNIT = "actunit";
    public static final String CONNECTIONRATE = "ConnectionRate";
    public static final String CKTID = "cktid";

    //LinkNotification parsing
    public static final String NAME = "name";
    public static final String VALUE = "value";

    //SnC
    public static final String TRANSITIONEDPROTOCOL  = "transitioned-layer-protocol-name";

    // TAPI Notification common attributes name
    public static final String LAYER_PROTOCOL_QUALIFIER_VALUE = "layer-protocol-qualifier";
    public static final String CEPQUALIFIER  = "layer-protocol-qualifier";
    public static final String SUPPORTEDQUALIFIER = "supported-cep-layer-protocol-qualifier-instances";

    public static final String NODEUUID = "node-uuid";
    public static final String ENDPOINTS_ONLY = "End-points only";
    public static final String ALL = "All";
    public static final String COLLECT = "COLLECT";

    //OTNL NOTIFICATION
    /****************************
    * cardName
    * fdn
    * fdnUuid
    * sipUuid
    * cepLayerRate
    * eqName
    * /***************************/
    
    public static final String cardName = "cardName";
    public static final String fdn = "fdn";
    public static final String fdnUuid = "fdnUuid";
    public static final String sipUuid = "sipUuid";
    public static final String cepLayerRate = "cepLayerRate";
    public static final String eqName = "eqName";

    public static final String neId = "neId";

    // For Notification
    public final static String SERVICE_INTERFACE_POINT_FDN = "SERVICE_INTERFACE_POINT_FDN";
    public final static String TPNAME = "TPNAME";
    public final static String INPUTRATE = "INPUTRATE";

    public static final String DEVICEUUID = "device-uuid";
    public static final String EQUIPMENTUUID = "equipment-uuid";
    public static final String LINKCONNID  = "linkConnId";

    public static final String ADMINSTATE = "adminState";
    public static final String ADMIN_STATE ="ADMIN_STATE";
    public static final String LAYERPROTOCOLQUALIFIER = "LAYERPROTOCOLQUALIFIER";
    public static final String LAYERPROTOCOLQUALIFIERINDB = "LAYERPROTOCOLQUALIFIERINDB";
    public static final String SERVICEINTERFACEPOINT1 = "SERVICEINTERFACEPOINT1";
    public static final String SERVICEINTERFACEPOINT2 = "SERVICEINTERFACEPOINT2";
    public static final String SERVICEINTERFACEPOINT3 = "SERVICEINTERFACEPOINT3";
    public static final String SERVICEINTERFACEPOINT4 = "SERVICEINTERFACEPOINT4";

    public static final String SERVICEINTERFACEPOINT1_UUID = "SERVICEINTERFACEPOINT1_UUID";
    public static final String SERVICEINTERFACEPOINT2_UUID = "SERVICEINTERFACEPOINT2_UUID";
    public static final String SERVICEINTERFACEPOINT3_UUID = "SERVICEINTERFACEPOINT3_UUID";
    public static final String SERVICEINTERFACEPOINT4_UUID = "SERVICEINTERFACEPOINT4_UUID";

    public static final String SRCNODE1NNETYPE = "SRCNODE1NNETYPE";
    public static final String SRCNODE2NNETYPE = "SRCNODE2NNETYPE";

    public static final String PROTECTIONTYPE = "PROTECTIONTYPE";

    public static final String SERVICEINTERFACEPOINTFDN = "SERVICEINTERFACEPOINTFDN";
    public static final String SERVICEINTERFACEPOINTUUID = "SERVICEINTERFACEPOINTUUID";

    // Queue Message specific parameters
    public static final String SERVICELAYER = "service-layer";
    public static final String OTSLAYER = "OTS";
    public static final String EFFECTIVERATE = "EFFECTIVERATE";
    public static final String CONNECTION = "connection";

    public static final String OPS = "OPS";

    public static final String SERVICE_STATE_AINS = "AINS";
    public static final String OPERATIONAL_STATE_ENABLED = "OPERATIONALSTATE_ENABLED";
    public static final String OPERATIONAL_STATE_DEGRADED = "OPERATIONSTATE_DEGRADED";
    public static final String DEGRADED = "DEGRADED";
    public static final String SERVICESTATE_INSERVICE = "SERVICESTATE_INSERVICE";

    public static final String SIGNALTYPE = "SIGNAL_TYPE";
    public static final String PHOTONICOCS = "1830PSS-OCS";
    public static final String EMLNETYPE = "emlNeType";

    /**
     * TPID, TP_NAME, OLDATTRLIST, EVENTTYPE and ATTRLIST are the port data map's input keys;
     * TP_NAME also names the output entry holding the TP name map.
     */
    public static final String TPID = "tpId";
    public static final String TP_NAME = "tpName";
    public static final String OLDATTRLIST = "oldAttrList";
    public static final String EVENTTYPE = "eventType";
    public static final String ATTRLIST = "attrList";

    public static final String RESILIENCE_TYPE = "resilience-type";

    public static final String ET_CREATE = "ET_CREATED";
    public static final String ET_MODIFY = "ET_MODIFIED";
    public static final String ET_DELETE = "ET_DELETED";

    public static final String PTPNAME = "ptpName";
    public static final String NENAME = "neName";
    public static final String PATH = "PATH";

    public static final String OMSP = "DPT_OMSP";
    public static final String OLP = "DPT_OLP";
    public static final String PROTECTION_TYPE = "displayProtectionType";
    public static final String CONNECTION_EVENT = "CONNECTION_EVENT";
    public static final String CONNECTION_NAME = "CONNECTION_NAME";
    public static final String RESPONSESTATUS = "responseStatus";
    public static final String FAILED = "FAILED";
    public static final String COMPLETED = "COMPLETED";
    public static final String PRIMARYCONNECTIONIDS = "PRIMARYCONNECTIONIDs";
    public static final String MODULEPRIMARYSTATE  = "modulePrimaryState";
    public static final String CONNECTION_ID = "CONNECTIONID";

    public static final String PHOTONICPHN = "1830PSS-PHN";
    public static final String EFFECTIVE_RATE = "effectiveRate";

    public static final String APORTID = "aPortId";
    public static final String ZPORTID = "zPortId";
    public static final String ANODEID = "aNodeId";
    public static final String ZNODEID = "zNodeId";

    public static final String DISPLAYPROTECTIONTYPE = "displayProtectionType";
    public static final String DPTYCABLE = "DPT_YCABLE";
    public static final String DPT_OPSA = "DPT_OPSA";
    public static final String DPT_OPSB = "DPT_OPSB";
    public static final String DPT_SNC_NC = "DPT_SNC_NC";
    public static final String DPT_SNC_N = "DPT_SNC_N";
    public static final String DPT_SERVER_PROTECTED_OPSA = "DPT_SERVER_PROTECTED_OPSA";
    public static final String SERVER_PROTECTED = "SERVER_PROTECTED";
    public static final String DPT_PROTECTED = "DPT_PROTECTED";
    public static final String NETWAITTORESTORETIME = "networkWaitToRestoreTime";
    public static final String WAITTORESTORETIME = "wait-to-revert-time";
    public static final String MISC_CONN_PARAMS = "miscConnectionParams";
    public static final String WAVELITESHELFFORWLM = "WLM200-0-0";
    public static final String WAVELITESHELFFORWLA = "WLA200-0-0";
    // AVC notifications related
    public static final String EVENT_TYPE = "eventType";
    /**
     * Read as a map by the generic converters but as a list of name/value entries by the SNC
     * converters, so its expected shape depends on the converter.
     */
    public static final String ADDITIONALINFO = "additionalInfo";
    public static final String NEWCONNID  = "newConnectionID";
    public static final String NEWINVCONNID = "newInvariantConnId";
    public static final String OLDCONNID = "oldConnectionID";
    public static final String OLDINVCONNID = "oldInvariantConnId";
    public static final String CET_REARRANGE = "CET_REARRANGE";
    public static final String CET_STATE_CHANGE = "CET_STATE_CHANGE";
    public static final String CET_ADD = "CET_ADD";
    public static final String SERVER_CONNECTION = "server-connection";
    /**
     * Same text as OBJECT_IDENTIFIER further down, so both constants address one entry.
     */
    public static final String OBJECTIDENTIFIER = "ObjectIdentifier";
    public static final String TAPI_UUID_ID = "uuid-identifier";
    // Wavekey related parameters
    public static final String PROFILEID = "ProfileId";
    public static final String WAVEKEY = "wavekeyConfiguration";
    public static final String WAVEKEYTYPE = "wavekeyType";
    public static final String PSDXA = "PSDXA";
    public static final String YCABLE = "YCABLE";
    public static final String PSD_CLIENT = "PORT-1-1-CLIENT";
    public static final String SERVICENAME = "SERVICE_NAME";
    public static final String SR_NO_REQUEST = "SR_NO_REQUEST";
    
    //port-sync notifications during the new system installation
    public static final String JOB_EVENT_CHANNEL = "/oms1350/events/otn/prov/jobEvent/";
    public static final String PORT_SYNC_TYPE = "4";
    public static final String PORT_SYNC_SUCCESS_MSG = " Ports Sync is completed";
    public static final String NBI_INFO_ON_NE_SYNC_COMPLETION = "Port sync has been completed for WSNOC NE : ";
    public static final String NRCT_NE_SYNC_COMPLETION = ". Corresponding WSRC objects synchronization is complete";
    public static final String NRCT_NE_SYNC_PARTIAL_COMPLETION = ". Corresponding WSRC objects synchronization is partially complete";
    
    
    // For SHELF related parameters
    public static final String SHELF_PSS24X = "1830 PSS-24x";
    public static final String SHELF_OCS = "1830 PSS-64";
    public static final String DFC12 = "DFC12";
    public static final String S4X400 = "S4X400";
    public static final String PORT = "port";

    public static final String CONNECTIONIDS = "CONNECTION_ID";
    public static final String NODENOTIF   = "NODENOTIF";
    public static final String PORTNOTIF   = "PORTNOTIF";
    public static final String CONNNOTIF   = "CONNNOTIF";
    public static final String TPTYPE0   = "tptype-0";
    public static final String TPTYPE1   = "tptype-1";
    public static final String TPTYPE2   = "tptype-2";
    public static final String OMS = "OMS";
    public static final String OTS = "OTS";
    public static final String OCH = "OCH";
    public static final String CONNECTIONUUID = "MAPPED_CONNECTION_UUID";

    // Card mode related parameters
    public static final String SRG_CONSTANT ="[]";
    public static final String CMWT1 = "CMWT1";
    public static final String CMWT2 = "CMWT2";
    public static final String CMWT3 = "CMWT3";
    public static final String CMWT4 = "CMWT4";
    public static final String CMWT5 = "CMWT5";
    public static final String CMWT6 = "CMWT6";
    public static final String CMWT7 = "CMWT7";
    public static final String CMWT8 = "CMWT8";
    public static final String CMWT9 = "CMWT9";
    public static final String CMWT10 = "CMWT10";

   // Snc Notification related parameters
    public static final String SNCID = "sncId";
    public static final String SNC_ID = "SNCID";
    public static final String SNCNAME = "SNCNAME";
    public static final String SRCTP = "SRCTP";
    public static final String SINKTP = "SINKTP";
    public static final String LAYERRATENAME = "LAYERRATENAME";
    public static final String CONNECTION_FDN = "CONNECTION_FDN";
    
    public static final String SRCTP1_TPID = "SRCTP1_TPID";
    public static final String SRCTP2_TPID = "SRCTP2_TPID";
    public static final String SINKTP1_TPID = "SINKTP1_TPID";
    public static final String SINKTP2_TPID = "SINKTP2_TPID";
    public static final String SRCTP1_TPNATIVENAME = "SRCTP1_TPNATIVENAME";
    public static final String SRCTP2_TPNATIVENAME = "SRCTP2_TPNATIVENAME";
    public static final String SINKTP1_TPNATIVENAME = "SINKTP1_TPNATIVENAME";
    public static final String SINKTP2_TPNATIVENAME = "SINKTP2_TPNATIVENAME";
    public static final String CONNECTION_ENDPOINT = "CONNECTION_ENDPOINT";
    public static final String NODE_EDGE_POINT = "NODE_EDGE_POINT";
    public static final String CONNECTIONDIRECTION = "CONNECTIONDIRECTION";
    public static final String CLIENT_NEP = "clientNep";
    public static final String CONNECTION_UUID = "connectionUuid";
    /**
     * RATE, SNCSTATE and USRLABEL are private: RATE and USRLABEL are input keys of the SNC map and
     * SNCSTATE an additionalInfo name. The output label goes under USERLABEL, whose text differs
     * from USRLABEL only in case.
     */
    private static final String RATE = "rate";
    public static final String SNC_NAME = "sncName";
    private static final String SNCSTATE = "sncState";

    private static final String USRLABEL = "userLabel";

    public static final String NMC = "NMC";
    public static final String CMWT = "CMWT";
    public static final String Auto = "Auto";
    
    public static final String GxModel  = "1830GX";
 // Notifications
    public static final String INVENTORY_ID = "INVENTORY_ID";
    public static final String PTPID = "PTPID";

    public static final String PARAMETERNAME = "parametername";
    public static final String PARAMETERVALUE = "networkparametervalue";

    public static final String CEPUUID = "connection-end-point-uuid";
 // SiP Notification:
    public static final String RESILIENCE_CONSTRAINT = "resilience-constraint";
    public static final String CONNECTIVITY_CONSTRAINT = "connectivity-constraint";
    public static final String TOPOLOGY_CONSTRAINT = "topology-constraint";
    public static final String NEPUUID = "node-edge-point-uuid";
    public static final String ACCESSPORT = "access-port";
    
 // Equipment Notification
    public static final String NE_NAME = "NE_NAME";
    public static final String NE_NAME_VAL = "NENAME";
    public static final String GRPID = "grpId";   
    public static final String OTNNAME = "otnObjectName"; 
    public static final String EQUIPMENT_TYPE = "EQUIPMENT_TYPE";

    public static final String TRUE = "true";
    public static final String FALSE = "false";
    public static final String LINE_PROTECTION_CARD = "LINE_PROTECTION_CARD";
    public static final String PHN_MATRIX_PACKS = "PHN_MATRICS_PACKS";
    public static final String SLOTID = "SlotId";

    
    //SSL Changes
    public static final String SECURITY_PROTOCOL = "security.protocol";
    public static final String SSL_KEYSTORE_PASSWORD = "ssl.keystore.password";
    public static final String SSL_KEYSTORE_LOCATION = "ssl.keystore.location";
    public static final String SSL_TRUSTSTORE_PASSWORD = "ssl.truststore.password";
    public static final String SSL_TRUSTSTORE_LOCATION = "ssl.truststore.location";
    
    // TAPI Notification  
    public static final String NODE_EDGE_POINT_UUID = "NODE_EDGE_POINT_UUID";
    public static final String NODE_EDGE_POINT_FDN = "NODE_EDGE_POINT_FDN";
    public static final String SIPUUID = "SIPUUID";
    public static final String CEPLAYERRATENAME = "CEPLAYERRATENAME";
    public static final String NEP_QUALIFIER = "NEP_QUALIFIER";
    public static final String TPNATIVENAME = "TPNATIVENAME";
    public static final String SIP_QUALIFIER = "SIP_QUALIFIER";
       
    public static final String ODU3E2 = ",ODU3E2";
    public static final String ODU3 = "ODU3";
    public static final String ODU2E = ",ODU2E";
    

    public static final String SUPPORTABLESPECTRUM = "supportable-spectrum";
    
    public static final String NODE_UUID = "NODE_UUID"; 
    public static final String DISPLAYNAME = "DISPLAYNAME";
    
    public static final String HANDLE = "handle"; 
    public static final String UNSPECIFIED = "UNSPECIFIED";
    
    public static final String TPSLOTINFO = "TPSLOTINFO";
    
    
    public static final String SERVICE_INTERFACE_POINT = "SERVICE_INTERFACE_POINT";
    public static final String NODE = "NODE";
    public static final String LINK = "LINK";
    public static final String CONNECTIONS = "CONNECTION";
    public static final String OBJECT_IDENTIFIER = "ObjectIdentifier";
    public static final String SLOTINFO = "SLOTINFO";
    public static final String TAPI_NEP_QUALIFIER = "TAPI_NEP_QUALIFIER";
    
    public static final String A2PORTID = "a2PortId";
    public static final String Z2PORTID = "z2PortId";
    public static final String NODEEQUIPID = "NODEEQUIPID";
    public static final String NODE_GUI_NAME = "NODE_GUI_NAME";
    public static final String NODE_NEID = "NODE_NEID";
    public static final String LINK_LAYER_RATE = "LINK_LAYER_RATE";
    public static final String ACCESS_PORT_ID = "ACCESS_PORT_ID";
    public static final String ACCESS_PORT_SUPPORTS_NEP = "tapi-equipment:access-port-supports-nep";
    public static final String ACCESS_PORT_NAME = "ACCESS_PORT_NAME";
    
    public static final String MC_LINK_NAME = "MC_LINK_NAME";
    public static final String CONNECTION_LAYER_RATE = "CONNECTION_LAYER_RATE";
    public static final String LINK_CREATION = "LINK_CREATION";
    public static final String CLIENT_NEP_POINT = "client-node-edge-point";
    public static final String AVAILABLECAPACITY = "availableCapacity";
    public static final String PATHALARMOVEMAXATTEMPT = "pathAlarmMoveMaxAttempt";
    public static final String PATHALARMOVEHOLDOFFTIME = "pathAlarmMoveHoldOffTime";
    public static final String AVAILCAPACITY = "available-capacity";
    public static final String TOTAL_POTENTIAL_CAPACITY = "total-potential-capacity";
    
    
    //constants for mc notifications
    public static final String EMLDOMID = "EMLDOMID";
    /**
     * SNC output keys; the converters fill ATPID, ZTPID, A1TPID and Z1TPID from a1EndPort,
     * z1EndPort, a2EndPort and z2EndPort in that order, so the second A/Z pair lands in the keys
     * numbered 1.
     */
    public static final String ATPID = "ATPID";
    public static final String ZTPID = "ZTPID";
    public static final String A1TPID = "A1TPID";
    public static final String Z1TPID = "Z1TPID";
    public static final String CONN_MC_LAYER = "CONN_MC_LAYER";
    public static final String CONN_MC_NAME = "CONN_MC_NAME";
    public static final String MC = "MC";
    public static final String A_MC_PORTID = "A_MC_PORTID";
    public static final String Z_MC_PORTID = "Z_MC_PORTID";
    
    //for postprocessor redesign
    public static final String TP_ID = "TPID";

    //constants for port notifications
    public static final String INPUT_TPID = "INPUTTPID";
    public static final String NEP_UUID = "NEP_UUID";
    public static final String CEP_FDN = "CEP_FDN";
    public static final String A1_MC_PORTID = "A1_MC_PORTID";
    public static final String Z1_MC_PORTID = "Z1_MC_PORTID";
    
    
    
    public static final String SRG_PRESENT    = "SRG_PRESENT";
    public static final String SRGPRESENT   = "srgPresent";
    public static final String LINK_UUID = "LINK_UUID";    
    /**
     * Input keys of the SNC map for the four end ports, consumed by both SNC converters.
     */
    public static final String A1ENDPORT = "a1EndPort";
    public static final String Z1ENDPORT = "z1EndPort";
    public static final String A2ENDPORT = "a2EndPort";
    public static final String Z2ENDPORT = "z2EndPort";
    
    public static final String INSTALLED_OBJ_TYPE = "installedObjectType";
    public static final String UNPLUGGED = "UNPLUGGED";
    public static final String UNKNOWN = "UNKNOWN";
    public static final String NOTAPP = "NOTAPP";
    public static final String PLUGGABLEMODULETYPE = "pluggableModuleType";
    
    public static final String TPTYPE = "TPTYPE";
    public static final String A2_NE_NAME = "a2NeName";
    public static final String Z2_NE_NAME = "z2NeName";
    public static final String A2PORTNAME = "a2PortName";
    public static final String Z2PORTNAME = "z2PortName";
  
    public static final String TRANSPONDERQUERY = "TRANSPONDERQUERY";
    public static final String PHNQUERY = "PHNQUERY";
    public static final String OCSQUERY =  "OCSQUERY";

    
    public static final String REVERSIONMODES = "REVERSIONMODE";
    public static final String DEFAULTREROUTING = "DEFAULTREROUTING";
    public static final String DEFAULTREVERSIONMODE = "DEFAULTREVERSIONMODE";
    public static final String CHANGEDATTRIBUTE = "changedAttribute";
    public static final String SENDONLYTOUICOMET = "sendOnlyToUIComet";
    
    public static final String ORDER_ACTION = "ORDER_ACTION";

    //added for TPType Update 
    public static final String PM_15MIN_COLLECTIONTYPE = "PM_15MIN_COLLECTIONTYPE";
    public static final String PM_24HR_TP_MONITORING = "PM_24HR_TP_MONITORING";
    public static final String USERACTION = "User action";
    
    public static final String MSG = "msg";
    public static final String SEQUENCE_NUMBER = "NotifSequenceNumber";

    public static final String GELOCATION = "geographical-location";
    public static final String GRIDTYPE =  "gridType";
    public static final String GRIDTYPE_STANDARD = "standard";
    
    //OTSI
    public static final String GRIDSTEPSIZE = "GridStepSize";
    
    public static final String AENETPID = "AENETPID";
    public static final String ZENETPID = "ZENETPID";
    
    /**
     * Added for changes related to etp enhancement
     */

    public static final String A2ENETPID = "A2ENETPID";
    public static final String Z2ENETPID = "Z2ENETPID";
    public static final String A1_ENE_TPID = "a1EneTpid";
    public static final String A2_ENE_TPID = "a2EneTpid";
    public static final String Z1_ENE_TPID = "z1EneTpid";
    public static final String Z2_ENE_TPID = "z2EneTpid";

    public static final String Z2TPID = "Z2TPID";
    public static final String A2TPID = "A2TPID";

    public static final String ISCAPCONSTRAINEDPORT = "ISCAPCONSTRAINEDPORT";
    public static final String SERVERINVARIANTCONNECTIONID = "SERVER_INVARIANT_CONN_ID";

    public static final String SERVICECONNNAME = "serviceConnName";
    
    public static final String MODEL = "MODEL";
    public static final String LINE = "LINE";
    public static final String OPTICAL_TRANSPONDER_UPLINK = "OPTICAL_TRANSPONDER_UPLINK";
    public static final String CLASSIFICATION = "CLASSIFICATION";
    public static final String UPLINKCARD = "UplinkCard";
    public static final String NETCONFNE = "NetconfNE";
    public static final String MODEL_LOWER_CASE = "model";
    //added for logical port
    public static final String WANIF_PORT_GROUP_TYPE="wanifGrpTypeObject";
    public static final String WANIFTPLIST="WanifTpList";
    public static final String WANIFTPADDITIONALINFO="WanifTpAdditionalInfo";
    public static final String TPGROUPTYPE="tpGrpType";
    
    // Added for WANIF BackUp Route
    public static final String BACKUPROUTE = "backupRoute";
    
    //add for  tapi Notify
    public static final String TPCONSTRAINT = "TPconstraint";
    //add for  tapi Notify
    public static final String SERVICE_INTERFACE_POINT_UUID = "SERVICE_INTERFACE_POINT_UUID";
    
    

    /**
     * Turns a Bayeux Message or a JsonNode back into JSON text; a single instance is shared by
     * every caller of the static methods.
     */
    private static JSONContext.Client jsonContext = new JacksonJSONContextClient();
    /**
     * Shared Jackson mapper for readTree and readValue; the SNC and alarm converters also create
     * local mappers for convertValue.
     */
    private static ObjectMapper objectMapper = new ObjectMapper();
    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";

  //smart connection changes
    public static final String CS_DEFINE_STATE_FLAG = "CS_DEFINE_STATE_FLAG";
    public static final String  SWITCH_REASON = "switchReason";
    public static final String FTPNAME = "ftpName";
    public static final String MATRIXPORT  = "MATRIXPORT";

    //Power Equalisation changes
    public static final String EVENTSOURCE = "eventSource";
    public static final String EXPECTED_POWER = "Expected_Power";
    public static final String REQUEST_EVENT = "REQUEST_EVENT";
    public static final String INPROGRESS    = "IN_PROGRESS";
    public static final String ADMIN_STATE_LOCKED = "AdminState_locked";

    // constants for Eicon NRCT
    public final static String DEFAULT_PRIORITY = "defaultPriority";
    public static final String DEFAULT_SETUP_PRIORITY = "defaultSetupPriority";
    public final static String WAIT_FOR_SERVER_RESTORATION = "waitForServerRestoration";

    public final static String ALARM_ENABLING = "alarmEnabling";
    public final static String A_END_FECTYPE = "AEndFecType";
    public final static String Z_END_FECTYPE = "ZEndFecType";
    public final static String ALARM_PROFILE = "ALARM_PROFILE";
    public final static String A_END_FEC_TYPE = "A_END_FEC_TYPE";
    public final static String Z_END_FEC_TYPE = "Z_END_FEC_TYPE";
    public final static String FEC_TYPE = "FEC_TYPE";
    public final static String END_POINT = "end-point";

    // Topology modernization constants
    public final static String CSTPLANNED = "CST_PLANNED";
    public final static String STEP_STATE = "stepState";

    // Delete SIP notification params
    public final static String DELETE_LINK_SIP = "DELETE_LINK_SIP";
    public final static String SUPPORTED_CEP_LPQ_LIST = "SUPPORTED_CEP_LAYER_PROTOCOL_QUALIFER_LIST";


    //added for physical port
    public final static String UNV32 = "UNV32";

    //For PSIM Shelf
    public static final String PSIMSHELF = "PSIMSHELF";
    public static final String PSI2MSHELF = "PSI2MSHELF";

    //Check type of trail is partial or full partial.
    public static final String CAPACITY = "capacity";
    public static final String NEWBANDWIDTH = "newBandwidth";
    public static final String REQUESTED_CAPACITY = "requested-capacity";

    //Trail Trace Validation
    public static final String TRAILTRACEACTUALTX   = "TrailTraceActualTx";
    public static final String TRAILTRACEEXPECTEDRX = "TrailTraceExpectedRx";

    //C+L upgradation changes
    public static final String OLDPROFILEID = "oldProfileId";
    public static final String NEWPROFILEID = "newProfileId";
    public static final String OLDOTUTYPE = "oldOtuType";
    public static final String NEWOTUTTYPE = "newOtuType";

  //Alarm Handling
    public static final String JSONMESSAGE="jsonMessage";
    public static final String ALARMEVENTLIST="alarmEventList";
    public static final String COMMONDATA="commonData";
    public static final String EVENTSTATE="eventState";
    public static final String CLEAR="Clear";
    public static final String RAISE = "Raise";
    /**
     * Copied from the parsed alarm JSON to the output record when present.
     */
    public static final String DISCRIMINATOR = "discriminator";

    /**
     * Builds one record from a Comet message. With a targetObj entry it assembles a new map of
     * attributes, type, equipment fields when the equipment test passes, eventType,
     * additionalInfo, a numeric id, myClass and key; without one the data map is reused directly.
     * Both shapes then receive channel, notificationID and ObjectIdentifier, and records on the
     * PhysicalConn channel also receive a set of shared risk group labels parsed from the raw
     * message. A channel argument with text overrides the message's own channel.
     */
    public static List<HashMap> convertMessageData(Message aInMessage, HashMap lDataMap, String channel) {
        HashMap lData = new HashMap();
        List<HashMap> lDataList = new ArrayList<HashMap>();

        // Without targetObj the data map itself is returned, not a copy: each later put of
        // channel, notificationID, ObjectIdentifier or sharedRiskGroups lands in the caller's map.
        if (!lDataMap.containsKey("targetObj")) {
            lData = lDataMap;
            //Added attributes event type attributes for covering the scenarios of (COMMON_EQUIPMENT) Modify events. 
            HashMap lAttributeMap = (HashMap)lDataMap.get(ATTRIBUTES);
            if(lAttributeMap != null)
            {
             lData.put(ATTRIBUTES, lAttributeMap);
            }
        } else {
            // A missing attributes entry becomes an empty map, so consumers of this branch can
            // read attributes without a null check.
            HashMap lAttributeMap = (HashMap) lDataMap.get(ATTRIBUTES);

            if (lAttributeMap != null) {
                lData.put(ATTRIBUTES, lAttributeMap);
            } else {
                lData.put(ATTRIBUTES, new HashMap<>());
            }

            // Copied even when absent, so in this branch the type key always exists, possibly with
            // a null value.
            lData.put(TYPE, lDataMap.get(TYPE));//type is Create, Delete, Modify

            // For common equipment notifications add equipment, notifType and eqName attributes
            boolean equipmentCreation = lDataMap.containsKey(NOTIF_TYPE) &&
                (lDataMap.get(NOTIF_TYPE).equals(COMMON_CREATE) || lDataMap.get(NOTIF_TYPE).equals(COMMON_DELETE)) &&
                lDataMap.containsKey(EQUIPMENT) && (lDataMap.get(EQUIPMENT).equals(COMMON_EQUIPMENT)) &&
                lDataMap.containsKey(EQUIPMENT_NAME) &&
                (!(lDataMap.get(EQUIPMENT_NAME).toString().toLowerCase().contains("slot"))) &&
                lDataMap.get(EQUIPMENT_NAME).toString().contains("-") &&
                lDataMap.get(EQUIPMENT_NAME).toString().split("-").length <= 3;

            // equipmentCreation requires notifType COMMON_CREATE or COMMON_DELETE, equipment
            // COMMON_EQUIPMENT, and an eqName that contains no slot in any letter case, has a dash
            // and splits on dashes into at most three parts. So 1-2 and 1-2-3 pass, 1-2-3-4 fails
            // with four parts, Slot-1 fails the slot check and 12 fails for lack of a dash. A
            // trailing dash adds no part, since split drops trailing empty strings: 1-2-3- still
            // counts three. Deletion notifications pass too.
            if(equipmentCreation) {

                lData.put(NOTIF_TYPE,lDataMap.get(NOTIF_TYPE));
                lData.put(EQUIPMENT,lDataMap.get(EQUIPMENT));
                // neId is copied only when present; it also replaces the targetObj id further down
                // for qualifying equipment records.
                if (lDataMap.containsKey(NE_ID)) {
                     lData.put(NE_ID,lDataMap.get(NE_ID));
                }
                lData.put(EQUIPMENT_NAME, lDataMap.get(EQUIPMENT_NAME));

                // Setting shelf/card type
                if (lDataMap.containsKey(CometUtil.EQUIPMENT_TYPE)) {
                    lData.put(EQUIPMENT_TYPE,lDataMap.get(EQUIPMENT_TYPE));
                }

            }


            // For eventType attribute in equipment add and remove
            if (lDataMap.get(EVENTTYPE) != null) {
                // Copied only when non-null, so an absent eventType stays absent instead of
                // becoming a null-valued key.
                lData.put(EVENTTYPE,lDataMap.get(EVENTTYPE));
            }

            // adding additional Info parameter to the hashmap
            HashMap lAdditionalInfo = null;
            // The instanceof check drops a non-map additionalInfo, such as a list or text, instead
            // of letting the cast throw.
            if (lDataMap.get(ADDITIONALINFO) instanceof Map)
                lAdditionalInfo = (HashMap) lDataMap.get(ADDITIONALINFO);
            if (lAdditionalInfo != null) {
                lData.put(ADDITIONALINFO, lAdditionalInfo);
            }


            // targetObj must hold a map here, because its id, myClass and key are read from it
            // directly.
            HashMap lTargetObjMap = (HashMap) lDataMap.get(TARGETOBJ);
            // The target id is copied unchanged when it is the text null, the empty string, or not
            // a String at all, such as a number or null; only a non-empty string goes on to be
            // parsed. A Long 42 is therefore stored as 42 directly, while the string 42 is parsed
            // below into the long 42.
            if ("null".equals(lTargetObjMap.get(ID)) || !(lTargetObjMap.get(ID) instanceof String)
                    || ((String) lTargetObjMap.get(ID)).isEmpty()) {
                lData.put(ID, lTargetObjMap.get(ID));
            } else {
                // Equipment records that carry neId take their id from neId instead of the
                // targetObj id. neId must then be a numeric string: a NumberFormatException from
                // this parse is not caught and leaves the method.
                if(equipmentCreation && lDataMap.containsKey(NE_ID)){
                    lData.put(ID, Long.parseLong((String) lDataMap.get(NE_ID)));
                }
                else {
                    String targetIdValue = (String) lTargetObjMap.get(ID);
                    // Any other non-empty id must parse as a long. For abc the error is logged and
                    // the record has no id entry at all, so consumers must tolerate a missing id.
                    try {
                        long parsedTargetId = Long.parseLong(targetIdValue);
                        lData.put(ID, parsedTargetId);
                    } catch (NumberFormatException e) {
                        logger.error("Error parsing target ID: {} " + e.getMessage());
                    }
                }
            }
            // myClass is always written, even as null, while key is added only when targetObj has
            // a non-null value for it.
            lData.put(MYCLASS, lTargetObjMap.get(MYCLASS));
            if (lTargetObjMap.get(KEY) != null) {
                lData.put(KEY, lTargetObjMap.get(KEY));
            }
        }
        // StringUtils.hasText rejects null, empty and whitespace-only text, so a channel argument
        // of two spaces falls back to the message's own channel.
        if(StringUtils.hasText(channel))
        {
            lData.put(CHANNEL, channel);
        }
        else {
            lData.put(CHANNEL, aInMessage.get(CHANNEL));
        }
        // notificationID is the Bayeux message's own id, not the target object's id.
        lData.put(NOTIFICATIONID, aInMessage.get(ID));
        // ObjectIdentifier prefers the message's value and falls back to the data map's value only
        // when the message has none.
        lData.put(OBJECTIDENTIFIER,(aInMessage.get(OBJECTIDENTIFIER)==null)?lDataMap.get(OBJECTIDENTIFIER):aInMessage.get(OBJECTIDENTIFIER));
        // The resolved channel must not be null, because it is converted to text here. Only
        // records on this one channel get the JSON re-parse below; all others go straight to the
        // return.
        if (lData.get(CHANNEL).toString().equals("/oms1350/events/npr/PhysicalConn")) {
            JsonNode lMessage = null;
            try {
                // Regenerates the whole Bayeux message as JSON text so nested payloads can be
                // searched as one tree.
                String lJsonString = jsonContext.getGenerator().generate(aInMessage);
                // The replacements drop escaped newlines, then every backslash, then the quotes
                // around embedded objects, turning JSON carried as a string into a nested object.
                // The fragment "d":"{\"g\":1}" loses its backslashes to become "d":"{"g":1}", and
                // removing the quote before { and after } gives "d":{"g":1}. The newline step must
                // come first, because once backslashes are gone an escaped newline would leave a
                // stray n.
                lMessage = objectMapper
                        .readTree(lJsonString.replace("\\n", "").replace("\\", "").replace("\"{", "{").replace("}\"", "}"));
                // findValue returns the first sharedRiskGroups field met in a depth-first walk of
                // the whole tree, wherever it is nested; iterating that node yields its array
                // elements.
                JsonNode lSrgGrp = lMessage.findValue(SHARED_RISK_GRP);
                if (lSrgGrp != null) {
                    // A set of single-entry maps: HashMap equality is by content, so two groups
                    // both labelled g1 collapse into one entry.
                    HashSet<HashMap<String, String>> lSrgList = new HashSet<>();
                    for (JsonNode lSrg : lSrgGrp) {
                        HashMap<String, String> lSrgMap = new HashMap<>();
                        // Each group element is searched for its own first guiLabel field, and
                        // textValue supplies the label text.
                        lSrgMap.put(GUI_LABEL, lSrg.findValue(GUI_LABEL).textValue());
                        lSrgList.add(lSrgMap);
                    }
                    lData.put(SHARED_RISK_GRP, lSrgList);
                }
            } catch (JsonProcessingException e) {
                // A parse failure is only printed; the record is still returned, just without the
                // shared risk group entry.
                e.printStackTrace();
   }

        }
        // This converter always returns a list holding exactly one record.
        lDataList.add(lData);

        return lDataList;
    }

    /**
     * Builds one protection switch record from the Comet message alone. The message is turned into
     * JSON, the first data field anywhere in it is located and re-read, and its switchReason and
     * connectionId are copied. The copied values are Jackson JsonNode objects, not strings, and
     * connectionId is stored under both ID and CONNECTIONID. Any exception is logged as a warning
     * and the record built so far, possibly empty, is still returned; the one null return happens
     * when the re-read data node is null.
     */
    public static List<HashMap> convertMessageDataForProtectedConnection(Message aInMessage) {
        HashMap notifMap = new HashMap();
        List<HashMap> notifMapList = new ArrayList<HashMap>();
        String lJsonString;
        JsonNode node = null;
        try {
            lJsonString = jsonContext.getGenerator().generate(aInMessage);
            node = objectMapper.readTree(lJsonString);
            if (node != null) {
                // getStringValue searches the whole tree, so the channel comes from the first
                // channel field met in a depth-first walk, which may be a nested one.
                notifMap.put(CHANNEL, getStringValue(CHANNEL,node));
                JsonNode newDataNode = node.findValue(DATA);
                // The data node is regenerated as text and parsed again, giving a separate tree
                // with the same content; fields are then read with get, so only its direct
                // children count.
                lJsonString = jsonContext.getGenerator().generate(newDataNode);
                newDataNode = objectMapper.readTree(lJsonString);
                if(newDataNode == null) {
                    return null;
                }
                // get returns null for an absent field, so switchReason or connectionId may be
                // stored as null values.
                notifMap.put("switchReason", newDataNode.get("switchReason"));
                notifMap.put(ID, newDataNode.get("connectionId"));
                notifMap.put(CONNECTIONID, newDataNode.get("connectionId"));
            }
        } catch (Exception e) {
            // Catches every exception, so a malformed message still yields a one-element list
            // holding whatever was set before the failure.
            logger.warn("Exception while parsing notification object :- {}", e.getMessage());
        }
        notifMapList.add(notifMap);
        return notifMapList;
    }

    /**
     * Returns the text of the first matching field at any depth, or null when there is none;
     * textValue also gives null when the match is a number or an object. The tree is searched
     * twice when the field exists.
     */
    private static String getStringValue(String attValue, JsonNode node) {
        if(node.findValue(attValue) != null) {
            return node.findValue(attValue).textValue();
        }
        return null;
    }

    /**
     * Builds port records. When the group type names a WANIF group it emits one record per TP in
     * WanifTpList, all sharing the group's NE name, old attributes and event type; otherwise it
     * emits a single record from tpId, tpName, oldAttrList, eventType and attrList. In both
     * branches the channel comes from the message.
     */
    public static List<HashMap> convertMessageDataForPort(Message aInMessage, HashMap lDataMap) {
        HashMap lData = null;
        List lDataList = new ArrayList();
        // The group type is compared ignoring case, so wanifgrouptype also selects this branch;
        // the value must be a String or the cast fails.
        if ((lDataMap.get(WANIF_PORT_GROUP_TYPE) != null) && "WanifGroupType".equalsIgnoreCase((String) lDataMap.get(WANIF_PORT_GROUP_TYPE)) ) {
        	HashMap<String, String> wanifTpList = (HashMap<String, String>) lDataMap.get(WANIFTPLIST);
        	HashMap<String, String> wanifPtpName = (HashMap<String, String>) lDataMap.get(TP_NAME);
        	// In the group branch the tpName map must be present, because its neName is read
        	// directly, and WanifTpList must map each TP id to its native name.
        	String neName = wanifPtpName.get("neName");
        	// HashMap iteration order, not input order, decides the order of the emitted records;
        	// an empty WanifTpList yields an empty list.
        	for (Map.Entry<String, String> wanifTp : wanifTpList.entrySet()){
        		logger.debug("WANIF TPID:{}, TPNativeName:{}", wanifTp.getKey(), wanifTp.getValue());
        		lData = new HashMap();
        		HashMap<String, String> tpName = new HashMap<String, String>();
        		tpName.put("NE_NAME",neName);
        		logger.debug("TP Name before: {}",tpName);
        		// Attributes come from the Comet message itself, not from the data map, and the
        		// same map instance goes into every record of the group, so a change made through
        		// one record shows in all of them.
        		HashMap attrList = (HashMap) aInMessage.get(WANIFTPADDITIONALINFO);
        		tpName.put("ptpName", wanifTp.getValue());
        		logger.debug("TP Name after: {}",tpName);
                // Each record's id, notificationID and ObjectIdentifier are all the TP id, and its
                // tpName is a fresh map holding NE_NAME and ptpName. Entries 101 to p1 and 102 to
                // p2 under NE n1 give two records with ids 101 and 102 and tpName maps
                // {NE_NAME=n1, ptpName=p1} and {NE_NAME=n1, ptpName=p2}.
                lData.put(ID, wanifTp.getKey());
                lData.put(TP_NAME, tpName);
                lData.put(OLDATTRLIST, (HashMap) lDataMap.get(OLDATTRLIST));
                lData.put(EVENTTYPE, lDataMap.get(EVENTTYPE));
                lData.put(ATTRIBUTES, attrList);
                lData.put(CHANNEL, aInMessage.get(CHANNEL));
                lData.put(NOTIFICATIONID, wanifTp.getKey());
                lData.put(OBJECTIDENTIFIER, wanifTp.getKey());
                // Stored as a Boolean; in this branch it is always true, because the group type
                // was already found to be non-null.
                lData.put(WANIF_PORT_GROUP_TYPE, lDataMap.get(WANIF_PORT_GROUP_TYPE)!=null);
                lData.put(TPGROUPTYPE, lDataMap.get(TPGROUPTYPE));
                // Every group record receives this same fixed primary state text, regardless of
                // the input.
                lData.put(PRIMARY_STATE, "OOS-AU");
                logger.debug("WANIF PTP data added to List:{}", lData);
                lDataList.add(lData);
        	}
        }
        else {
            lData = new HashMap();
            // The single record's id is the tpId value and its attributes the attrList map, while
            // notificationID is the message's own id, so id and notificationID may differ.
            lData.put(ID, lDataMap.get(TPID));
            lData.put(TP_NAME, (HashMap) lDataMap.get(TP_NAME));
            lData.put(OLDATTRLIST, (HashMap) lDataMap.get(OLDATTRLIST));
            lData.put(EVENTTYPE, lDataMap.get(EVENTTYPE));
            lData.put(ATTRIBUTES, (HashMap) lDataMap.get(ATTRLIST));
            lData.put(CHANNEL, aInMessage.get(CHANNEL));
            lData.put(NOTIFICATIONID, aInMessage.get(ID));
            // ObjectIdentifier prefers the message's value and falls back to the data map's value
            // only when the message has none.
            lData.put(OBJECTIDENTIFIER, (aInMessage.get(OBJECTIDENTIFIER)==null)?lDataMap.get(OBJECTIDENTIFIER):aInMessage.get(OBJECTIDENTIFIER));
            // True whenever the group type key has any non-null value, even one other than
            // WanifGroupType; false only when it is missing or null.
            lData.put(WANIF_PORT_GROUP_TYPE, lDataMap.get(WANIF_PORT_GROUP_TYPE)!=null);
            lData.put(TPGROUPTYPE, lDataMap.get(TPGROUPTYPE));
            lDataList.add(lData);
        }
        logger.debug("TP List:{}", lDataList);
        return lDataList;
    }

    /**
     * This method is used to unmarshal the incoming message into attribute
     * map
     *
     * @return list holding the converted attribute map
     */
    public static List<HashMap> convertMessageDataForSnc(Message aInMessage, HashMap lCometMsg) {

        // Builds one SNC record from the Comet message. sncName and userlabel come from the data
        // map; everything else needs the message re-parsed as JSON, whose additionalInfo list
        // supplies sncId and sncState, followed by rate, channel and the four end ports. If the
        // JSON cannot be parsed, only sncName and userlabel are set and the one-element list is
        // still returned.
        HashMap lData = new HashMap();
        List<HashMap> lDataList = new ArrayList<HashMap>();

        ObjectMapper objMapper = new ObjectMapper();
        JsonNode lMessageJson = null;

        // Unescape embedded JSON strings so they are parsed as nested objects
        String lJsonString = jsonContext.getGenerator().generate(aInMessage);
        // This path removes every backslash and rewrites only two boundary patterns. The fragment
        // "i":"{\"n\":\"v\"}" loses its backslashes to become "i":"{"n":"v"}", then ":"{ becomes
        // ":{ and "}" becomes "}, giving "i":{"n":"v"}.
        String content = lJsonString.replace("\\", "").replace("\":\"{", "\":{").replace("\"}\"", "\"}");

        if (logger.isTraceEnabled()) {
            logger.trace("SNC event: {}", content);
        }

        // A parse failure is only logged: lMessageJson stays null and the whole JSON-dependent
        // block below is skipped.
        try {
            lMessageJson = objMapper.readTree(content);
        } catch (IOException e) {
            logger.warn("IOException occurred: {}",e);
        }

        if (logger.isDebugEnabled()) {
            logger.debug("JSON node is null? {}", (lMessageJson == null) ? "True" : lMessageJson.toString());
        }


        //adding the sncName, userLabel attribute name and value to the hashmap
        HashMap lSncName = (HashMap) lCometMsg.get(SNC_NAME);
        // sncName is expected as a map or null. When it wraps the name under the sncName key, the
        // inner value is stored; otherwise the whole map is kept as the name.
        if (lSncName != null) {
            if (lSncName.containsKey("sncName")) {
                lData.put(SNC_NAME, lSncName.get("sncName"));
            } else {
                lData.put(SNC_NAME, lSncName);
            }
        }

        // The input key userLabel and the output key userlabel differ only in case, so both
        // spellings occur in the flow.
        lData.put(USERLABEL, lCometMsg.get(CometUtil.USRLABEL));

        if (lMessageJson != null) {
            //getting the marshalled sncId value
            if (logger.isDebugEnabled()) {
                logger.debug("SNC Message JSON format: {}", lMessageJson.asText());
            }

            // The first additionalInfo field anywhere in the tree is taken, whatever its nesting.
            JsonNode lAddnInfo = lMessageJson.findValue(ADDITIONALINFO);

            if (logger.isDebugEnabled()) {
                logger.debug("JSON node is null? {}", (lAddnInfo == null) ? "True" : lAddnInfo.toString());
            }

            TypeReference<List<HashMap<String, String>>> typeRef = new TypeReference<List<HashMap<String, String>>>() {};

            // use the  objectMapper to parse json string into List of objects
            List<HashMap<String, String>> lAdditionalInfo = objMapper.convertValue(lAddnInfo, typeRef);

            // convertValue above gives null when no additionalInfo field was found, which leads to
            // the else branch and leaves id, ObjectIdentifier and type unset.
            if (lAdditionalInfo != null)
            {
                lData.put(ADDITIONALINFO, lAdditionalInfo);

                for (HashMap lInfo : lAdditionalInfo) {

                     if (logger.isDebugEnabled()) {
                         logger.debug("Additional Info :{}", lInfo);
                     }

                    // An sncId entry sets both id and ObjectIdentifier to its value; if several
                    // entries carry sncId, the last one wins.
                    if (SNCID.equals(lInfo.get(NAME))) {
                        lData.put(ID, lInfo.get(VALUE));
                        lData.put(OBJECTIDENTIFIER, lInfo.get(VALUE));
                    }
                    if (SNCSTATE.equals(lInfo.get(NAME))) {
                        // sncState 3 gives Create and 0 gives Delete; any other value, such as 1,
                        // writes a null type, so the type key exists but holds null. The entry's
                        // value must be non-null, since equals is called on it.
                        lData.put(TYPE, lInfo.get(VALUE).equals("3") ? NOTIF_CREATE : (lInfo.get(VALUE).equals("0") ? NOTIF_DELETE : null));
                    }
                }

            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("AdditionalInfo not found");
                }
            }


            // Set only when the message parsed, although these values come from the data map; the
            // end ports shift names, with a2EndPort going to A1TPID and z2EndPort to Z1TPID.
            lData.put(LAYERRATE, lCometMsg.get(RATE));
            lData.put(CHANNEL, aInMessage.get(CHANNEL));
            lData.put(ATPID, lCometMsg.get(A1ENDPORT));
            lData.put(ZTPID, lCometMsg.get(Z1ENDPORT));
            lData.put(A1TPID, lCometMsg.get(A2ENDPORT));
            lData.put(Z1TPID, lCometMsg.get(Z2ENDPORT));

            if (logger.isDebugEnabled()) {
                logger.debug("SNC converted HashMap : {} ", lData.toString());
            }
        }
        // A single record is returned in every case, including the unparsed one.
        lDataList.add(lData);

        return lDataList;
    }
    /**
     * This method is used to convert the incoming kafka message into attribute
     * map
     *
     * @return list holding the converted attribute map
     */
    public static List<HashMap> convertKafkaMessageDataForSnc(HashMap lCometMsg,String lTopics) {

        // Kafka counterpart of convertMessageDataForSnc: the decoded map already holds
        // additionalInfo as structured data, so no JSON text is regenerated or unescaped, and the
        // topic becomes the channel. Unlike the Comet version, the additionalInfo key is written
        // even when null, and rate, channel and end ports are always set.
        HashMap lData = new HashMap();
        List<HashMap> lDataList = new ArrayList<HashMap>();
        ObjectMapper objMapper = new ObjectMapper();

        //adding the sncName, userLabel attribute name and value to the hashmap
        HashMap lSncName = (HashMap) lCometMsg.get(SNC_NAME);
        // Same unwrap as the Comet version; SNC_NAME and the literal used there share the text
        // sncName.
        if (lSncName != null) {
            if (lSncName.containsKey(SNC_NAME)) {
                lData.put(SNC_NAME, lSncName.get(SNC_NAME));
            } else {
                lData.put(SNC_NAME, lSncName);
            }
        }

        lData.put(USERLABEL, lCometMsg.get(CometUtil.USRLABEL));

        // additionalInfo, when present, is a list of name/value objects.
        TypeReference<List<HashMap<String, String>>> typeRef = new TypeReference<List<HashMap<String, String>>>() {};

        // use the  objectMapper to parse String additionalInfo into List of objects
        List<HashMap<String, String>> lAdditionalInfo = objMapper.convertValue(lCometMsg.get(ADDITIONALINFO), typeRef);

        // Written unconditionally, so a missing additionalInfo appears as a null-valued key in the
        // record.
        lData.put(ADDITIONALINFO, lAdditionalInfo);

        // Without additionalInfo there is no sncId or sncState to read.
        if (lAdditionalInfo != null) {
            for (HashMap lInfo : lAdditionalInfo) {

                if (logger.isDebugEnabled()) {
                    logger.debug("Additional Info :{}", lInfo);
                }

                // sncId sets id and ObjectIdentifier with the last entry winning, and sncState
                // maps 3 to Create, 0 to Delete and any other value to a null type, just as in the
                // Comet converter.
                if (SNCID.equals(lInfo.get(NAME))) {
                    lData.put(ID, lInfo.get(VALUE));
                    lData.put(OBJECTIDENTIFIER, lInfo.get(VALUE));
                }
                if (SNCSTATE.equals(lInfo.get(NAME))) {
                    lData.put(TYPE, lInfo.get(VALUE).equals("3") ? NOTIF_CREATE : (lInfo.get(VALUE).equals("0") ? NOTIF_DELETE : null));
                }
            }
        }


        // Written whatever additionalInfo held, so every record has these six keys, each possibly
        // null.
        lData.put(LAYERRATE, lCometMsg.get(RATE));
        lData.put(CHANNEL, lTopics);
        lData.put(ATPID, lCometMsg.get(A1ENDPORT));
        lData.put(ZTPID, lCometMsg.get(Z1ENDPORT));
        lData.put(A1TPID, lCometMsg.get(A2ENDPORT));
        lData.put(Z1TPID, lCometMsg.get(Z2ENDPORT));

        if (logger.isDebugEnabled()) {
            logger.debug("SNC converted HashMap : {} ", lData.toString());
        }

        lDataList.add(lData);

        return lDataList;
    }

    /**
     * This method is used to convert the incoming Kafka message into attribute
     * map
     *
     * @return list of converted attribute maps
     */
    public static List<HashMap> convertKafkaMessageDataForPort(HashMap lCometMsg,String lTopics) {
        // Kafka counterpart of convertMessageDataForPort, with the topic as channel. The group
        // branch reads the shared attributes from the map's WanifTpAdditionalInfo instead of a
        // message, and the single-record branch takes notificationID from the map's id and
        // ObjectIdentifier from the map alone, with no fallback.
        HashMap lData = null;
        List lDataList = new ArrayList();
        if ((lCometMsg.get(WANIF_PORT_GROUP_TYPE) != null) && "WanifGroupType".equalsIgnoreCase((String) lCometMsg.get(WANIF_PORT_GROUP_TYPE))) {
            HashMap<String, String> wanifTpList = (HashMap<String, String>) lCometMsg.get(WANIFTPLIST);
            HashMap<String, String> wanifPtpName = (HashMap<String, String>) lCometMsg.get(TP_NAME);
            String neName = wanifPtpName.get("neName");
            for (Map.Entry<String, String> wanifTp : wanifTpList.entrySet()){
                logger.debug("WANIF TPID:{}, TPNativeName:{}",wanifTp.getKey(),wanifTp.getValue());
                lData = new HashMap();
                HashMap<String, String> tpName = new HashMap<String, String>();
                tpName.put("NE_NAME",neName);
                logger.debug("TP Name before: {}",tpName);
                // Looked up on each pass, yet the same instance ends up in every record of the
                // group.
                HashMap attrList = (HashMap) lCometMsg.get(WANIFTPADDITIONALINFO);
                tpName.put("ptpName", wanifTp.getValue());
                logger.debug("TP Name after: {}",tpName);
                lData.put(ID, wanifTp.getKey());
                lData.put(TP_NAME, tpName);
                lData.put(OLDATTRLIST, (HashMap) lCometMsg.get(OLDATTRLIST));
                lData.put(EVENTTYPE, lCometMsg.get(EVENTTYPE));
                lData.put(ATTRIBUTES, attrList);
                lData.put(CHANNEL, lTopics);
                lData.put(NOTIFICATIONID, wanifTp.getKey());
                lData.put(OBJECTIDENTIFIER, wanifTp.getKey());
                lData.put(WANIF_PORT_GROUP_TYPE, lCometMsg.get(WANIF_PORT_GROUP_TYPE)!=null);
                lData.put(TPGROUPTYPE, lCometMsg.get(TPGROUPTYPE));
                // The same fixed primary state as in the Comet group branch, set on every group
                // record.
                lData.put(PRIMARY_STATE, "OOS-AU");
                logger.debug("WANIF PTP data added to List:{}", lData);
                lDataList.add(lData);
           }
        }
        else
        {
            lData = new HashMap();
            // id comes from tpId while notificationID comes from the map's id, so the two can
            // differ.
            lData.put(ID, lCometMsg.get(TPID));
            lData.put(TP_NAME, (HashMap) lCometMsg.get(TP_NAME));
            lData.put(OLDATTRLIST, (HashMap) lCometMsg.get(OLDATTRLIST));
            lData.put(EVENTTYPE, lCometMsg.get(EVENTTYPE));
            lData.put(ATTRIBUTES, (HashMap) lCometMsg.get(ATTRLIST));
            lData.put(CHANNEL, lTopics);
            lData.put(NOTIFICATIONID, lCometMsg.get(ID));
            lData.put(OBJECTIDENTIFIER, lCometMsg.get(OBJECTIDENTIFIER));
            lData.put(WANIF_PORT_GROUP_TYPE, lCometMsg.get(WANIF_PORT_GROUP_TYPE)!=null);
            lData.put(TPGROUPTYPE, lCometMsg.get(TPGROUPTYPE));
            lDataList.add(lData);
        }
        logger.debug("TP List:{}", lDataList);
        return lDataList;
    }

    /**
     * This method is used to convert the incoming Kafka message into attribute
     * map
     *
     * @return list holding the converted attribute map
     */
    public static List<HashMap> convertKafkaMessageData(HashMap lDataMap,String lTopics) {
        // Kafka counterpart of convertMessageData without the PhysicalConn step. A map without
        // targetObj is returned as the record itself; otherwise a new record is assembled with the
        // same equipment test and id parsing. The topic always becomes the channel, and
        // notificationID and ObjectIdentifier come from the map's own id and ObjectIdentifier.
        HashMap lData = new HashMap();
        List lDataList = new ArrayList();

        if (!lDataMap.containsKey(TARGETOBJ)) {
            // The caller's map is the record in this branch, so the channel put at the end
            // overwrites any channel it already held.
            lData = lDataMap;
            //Added attributes event type attributes for covering the scenarios of (COMMON_EQUIPMENT) Modify events. 
            HashMap lAttributeMap = (HashMap)lDataMap.get(ATTRIBUTES);
            if(lAttributeMap != null)
            {
             lData.put(ATTRIBUTES, lAttributeMap);
            }
        } else {
            HashMap lAttributeMap = (HashMap) lDataMap.get(ATTRIBUTES);

            if (lAttributeMap != null) {
                lData.put(ATTRIBUTES, lAttributeMap);
            } else {
                lData.put(ATTRIBUTES, new HashMap<>());
            }

            lData.put(TYPE, lDataMap.get(TYPE));//type is Create, Delete, Modify

            // For common equipment notifications add equipment, notifType and eqName attributes
            boolean equipmentCreation = lDataMap.containsKey(NOTIF_TYPE) &&
                (lDataMap.get(NOTIF_TYPE).equals(COMMON_CREATE) || lDataMap.get(NOTIF_TYPE).equals(COMMON_DELETE)) &&
                lDataMap.containsKey(EQUIPMENT) && (lDataMap.get(EQUIPMENT).equals(COMMON_EQUIPMENT)) &&
                lDataMap.containsKey(EQUIPMENT_NAME) &&
                (!(lDataMap.get(EQUIPMENT_NAME).toString().toLowerCase().contains("slot"))) &&
                lDataMap.get(EQUIPMENT_NAME).toString().contains("-") &&
                lDataMap.get(EQUIPMENT_NAME).toString().split("-").length <= 3;

            // Same equipment test as the Comet converter: eqName 1-2-3 with notifType
            // COMMON_DELETE and equipment COMMON_EQUIPMENT passes, while eqName slot-1 does not.
            if(equipmentCreation) {

                lData.put(NOTIF_TYPE,lDataMap.get(NOTIF_TYPE));
                lData.put(EQUIPMENT,lDataMap.get(EQUIPMENT));

                if (lDataMap.containsKey(NE_ID)) {
                    lData.put(NE_ID,lDataMap.get(NE_ID));
                }
                lData.put(EQUIPMENT_NAME, lDataMap.get(EQUIPMENT_NAME));

                // Setting shelf/card type
                if (lDataMap.containsKey(EQUIPMENT_TYPE)) {
                    lData.put(EQUIPMENT_TYPE,lDataMap.get(EQUIPMENT_TYPE));
                }
                
            }


            // For eventType attribute in equipment add and remove
            if (lDataMap.get(EVENTTYPE) != null) {
                lData.put(EVENTTYPE,lDataMap.get(EVENTTYPE));
            }

            // adding additional Info parameter to the hashmap
            HashMap lAdditionalInfo = (HashMap) lDataMap.get(ADDITIONALINFO);
            // additionalInfo is cast straight to HashMap here without the instanceof check of the
            // Comet version, so a non-map value such as a list throws ClassCastException.
            if (lAdditionalInfo != null) {
                lData.put(ADDITIONALINFO, lAdditionalInfo);
            }


            HashMap lTargetObjMap = (HashMap) lDataMap.get(TARGETOBJ);
            if ("null".equals(lTargetObjMap.get(ID)) || !(lTargetObjMap.get(ID) instanceof String)
                    || ((String) lTargetObjMap.get(ID)).isEmpty()) {
                lData.put(ID, lTargetObjMap.get(ID));
            } else {
                // neId must be a numeric string here as well, because this parse is not inside the
                // try below.
                if(equipmentCreation && lDataMap.containsKey(NE_ID)){
                    lData.put(ID, Long.parseLong((String) lDataMap.get(NE_ID)));
                }
                else {
                    // A failed parse logs the offending text and leaves the record without an id,
                    // as in the Comet version.
                    Object targetIdValue = lTargetObjMap.get(ID);
                    if (targetIdValue instanceof String) {
                        String targetIdStringValue = (String) targetIdValue;
                        try {
                            lData.put(ID, Long.parseLong(targetIdStringValue));
                        } catch (NumberFormatException e) {
                            logger.error("NumberFormat Exception on {}: exception:{}", targetIdStringValue, e.getMessage());
                        }
                    } else {
                        logger.error("Non-string value found for TARGET_ID: {}", targetIdValue);
                    }
                }
            }
            lData.put(MYCLASS, lTargetObjMap.get(MYCLASS));
            if (lTargetObjMap.get(KEY) != null) {
                lData.put(KEY, lTargetObjMap.get(KEY));
            }
        }
        // The topic always becomes the channel; unlike the Comet converter, no channel argument or
        // message channel is consulted.
        lData.put(CHANNEL, lTopics);
        // Both branches read notificationID and ObjectIdentifier from the input map, which in the
        // pass-through branch is the record itself.
        lData.put(NOTIFICATIONID, lDataMap.get(ID));
        lData.put(OBJECTIDENTIFIER,(lDataMap.get(OBJECTIDENTIFIER)));
        lDataList.add(lData);

        return lDataList;
    }

    /**
     * Builds a protection switch record from the decoded Kafka map. It returns null, not an empty
     * list, when switchReason is missing, empty or only whitespace, so callers must check for
     * null. Otherwise the record carries switchReason, connectionId under both ID and
     * CONNECTIONID, the topic as channel and NOTIF_MODIFY as eventType, with values copied as
     * plain objects rather than JsonNodes.
     */
    public static List<HashMap> convertKafkaMessageDataForProtectedConnection(HashMap lDataMap,String lTopics) {

        HashMap lData = new HashMap();
        List lDataList = new ArrayList();
        // switchReason must be a String or absent; any other type fails this cast before the text
        // check runs.
        String switchReason = (String) lDataMap.get("switchReason");
        if (!StringUtils.hasText(switchReason)) {
            return null;
        }
        lData.put("switchReason", lDataMap.get("switchReason"));
        lData.put(ID, lDataMap.get("connectionId"));
        lData.put(CONNECTIONID, lDataMap.get("connectionId"));
        lData.put(CHANNEL, lTopics);
        lData.put(EVENTTYPE, NOTIF_MODIFY);

        lDataList.add(lData);
        return lDataList;
    }

    /**
     * Builds one alarm record from the map's jsonMessage text. The text is parsed into a map, and
     * its discriminator and alarmEventList are copied. Each alarm with a tapi_ref contributes its
     * commonData under that tapi_ref, plus elementId and a Clear or Raise eventType. Alarms
     * without tapi_ref are set aside so that only valid ones are listed, unless none are valid.
     * Any exception is logged and leaves an empty list, because the record is added only at the
     * end of the try.
     */
    public static List<HashMap> convertKafkaMessageDataForAlarms(HashMap lDataMap,String lTopic) {
        
        logger.info("Processing message:{}", lDataMap);
        HashMap lData =new HashMap();
        List lDataList = new ArrayList();
        ObjectMapper objMapper = new ObjectMapper();
        // Object-valued maps are needed here, because each alarm nests commonData and eventSource
        // maps.
        TypeReference<List<HashMap<String, Object>>> typeRef = new TypeReference<List<HashMap<String, Object>>>() {};
        
                try {
                        // Parse the jsonString to a raw Map
                        Map<String, Object> lAttributeMap = objectMapper.readValue( (String) lDataMap.get(JSONMESSAGE), Map.class);
                        // readValue yields null when the text is the JSON literal null; the record
                        // then carries an empty jsonMessage map instead of alarm data.
                        if(lAttributeMap != null) {
                            
                            if (lAttributeMap.get(DISCRIMINATOR) != null) {
                                lData.put(DISCRIMINATOR, lAttributeMap.get(DISCRIMINATOR));
                            }
                            
                            //lAlarmEventList stores unflattened object data 
                            List<HashMap<String, Object>> lAlarmEventList = objMapper.convertValue(lAttributeMap.get(ALARMEVENTLIST), typeRef);
                            List<HashMap<String, Object>> lInvalidObjects = new ArrayList<>();
                            // A missing alarmEventList is replaced by an empty list, so the loop
                            // then does nothing.
                            for(HashMap<String, Object> alarm : (lAlarmEventList != null ? lAlarmEventList : new ArrayList<HashMap<String, Object>>())) {
                                HashMap<String, Object> alarmMap = new HashMap<>();
                                // tapi-ref, elementId and eventType are single entries overwritten
                                // for each alarm, so after the loop they reflect the last alarm
                                // that set them; tapi-ref is written even when that alarm's
                                // tapi_ref is null.
                                lData.put("tapi-ref", alarm.get("tapi_ref"));
                                if(alarm.get("tapi_ref") != null ) {
                                    if(alarm.get("commonData") != null) {
                                        HashMap<String, Object> commonData = (HashMap<String, Object>) alarm.get("commonData");
                                        alarmMap.put("commonData", commonData);
                                        HashMap<String, Object> eventSource = (HashMap<String, Object>) commonData.get("eventSource");
                                        if(eventSource != null ) {
                                            lData.put("elementId", eventSource.get("elementId"));
                                        }
                                        // Categorizing Alarms as Clear or Raise event type
                                        int eventState = (int) commonData.get(EVENTSTATE);
                                        // eventState must decode as an Integer; 2 gives Clear and
                                        // any other number, such as 1, gives Raise.
                                        lData.put("eventType",(eventState == 2 ? CLEAR : RAISE ));
                                    }
                                    if(!alarmMap.isEmpty()) {
                                    // Each valid alarm's wrapped commonData is stored with its
                                    // tapi_ref value as the key, so two alarms sharing a tapi_ref
                                    // keep only the later one; an alarm without commonData adds
                                    // nothing here.
                                    lData.put(alarm.get("tapi_ref"), alarmMap);
                                    }
                                }  else {
                                    // Alarms without tapi_ref are collected so they can be
                                    // subtracted from the list below.
                                    lInvalidObjects.add(alarm);
                                }
                            }
                            if(lAlarmEventList != null && !lAlarmEventList.isEmpty()) {
                                // CollectionUtils.subtract returns a new list of the alarms minus
                                // one occurrence per invalid entry, compared by map content. With
                                // three alarms of which one lacks tapi_ref, two remain and are
                                // stored; if all three lack it the difference is empty and the
                                // original full list is stored instead.
                                List<HashMap<String, Object>> validAlarmList = (List<HashMap<String, Object>>) CollectionUtils.subtract(lAlarmEventList, lInvalidObjects);
                                if(validAlarmList != null && !validAlarmList.isEmpty()) {
                                    lData.put(ALARMEVENTLIST, validAlarmList);
                                }else {
                                    lData.put(ALARMEVENTLIST, lAlarmEventList);
                                }
                            }
                        }
                        else {
                            lData.put(JSONMESSAGE, new HashMap<>());
                        }
                      // The channel is set on every record that reaches this point, including the
                      // one that carries the empty jsonMessage map.
                      lData.put(CHANNEL, lTopic);
                      lDataList.add(lData);
                }
                catch (Exception e) {
                    // Exceptions from parsing, from casts or from a missing eventState end up
                    // here, and the returned list stays empty.
                    logger.error("Exception occurred while parsing alarm event:", e);

                }
        return lDataList;
    }
}

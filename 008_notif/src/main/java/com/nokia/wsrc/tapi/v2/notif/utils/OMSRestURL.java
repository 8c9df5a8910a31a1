/*
 * Defines string constants for event subscriptions. Some are slash-separated channel paths, most
 * of them built by prefixing "/oms1350" or "/oms1350/events". The others are dot-separated topic
 * names that largely mirror those paths. The class holds no methods or state. Every value is a
 * compile-time constant expression, so Java inlines it into the classes that use it, and changing
 * one means recompiling those callers.
 */
package com.nokia.wsrc.tapi.v2.notif.utils;

public class OMSRestURL {

	//base context
	public static final String OMS_1350 = "/oms1350";

	public static final String DATA = "/data";

	//Subscribe preFix
	public static final String COMET_PREFIX = OMS_1350 + "/events";

	/**
	 * Unlike COMET_NPR_TRAIL_CHANNEL, which resolves to "/oms1350/events/npr/Trail", this value
	 * omits the "/oms1350" context, so the two strings are not interchangeable.
	 */
	public static final String DATA_NPR_TRAIL = "/events/npr/Trail";

	public static final String COMET_NPR_NE_CHANNEL = COMET_PREFIX + "/npr/Ne";

	public static final String COMET_NPR_NODE_CHANNEL = COMET_PREFIX + "/npr/Node";

	public static final String COMET_NPR_PHYSICALCONN_CHANNEL = COMET_PREFIX + "/npr/PhysicalConn";

	public static final String COMET_OTN_PHYSICALLINK_CHANNEL = COMET_PREFIX + "/otn/physicalLink";

	public static final String COMET_OTN_PATH_CHANNEL = COMET_PREFIX + "/otn/path";

	public static final String COMET_OTN_TRAIL_CHANNEL = COMET_PREFIX + "/otn/trail";

	public static final String COMET_OTN_LOPC_CHANNEL = COMET_PREFIX + "/otn/lopc";

	public static final String COMET_OTN_SUBNODE_CHANNEL = COMET_PREFIX + "/otn/subnode";

	public static final String COMET_OTN_SNC_EVENT_CHANNEL = COMET_PREFIX + "/otn/routingDisplay/sncEvent";

	/**
	 * Built from OMS_1350 rather than COMET_PREFIX, so it resolves to
	 * "/oms1350/eventseqm/nsp/equipmentevents", outside the "/oms1350/events" tree.
	 */
	public static final String COMET_EQM_NSP_EQUIPMENT_EVENTS = OMS_1350 + "/eventseqm/nsp/equipmentevents";

	public static final String COMET_NPR_TRAIL_CHANNEL = COMET_PREFIX + "/npr/Trail";

	/**
	 * Has no "/oms1350" context; its dot-separated counterpart is event_notif_common.
	 */
	public static final String COMET_EVENT_NOTIF_COM_CHANNEL = "/event/notif/common";

	public static final String COMET_OTN_PROV_CHANNEL_PREFIX = COMET_PREFIX + "/otn/prov/jobEvent/";

	public static final String COMET_OTN_ROUTE_PSEEVENT_GROUP_CHANNEL = COMET_PREFIX + "/otn/protectionGroup";

	public static final String COMET_OTN_ROUTE_PSEEVENT_CHANNEL = COMET_PREFIX + "/otn/routingDisplay/pseEvent";

	public static final String COMET_OTN_PORT_ROUTING_DISPLAY_EVENT = COMET_PREFIX + "/otn/routingDisplay/tpEvent";

	public static final String COMET_OTN_ALL_JOB_EVENTS = COMET_OTN_PROV_CHANNEL_PREFIX + "**";

	public static final String COMET_OTN_INTERNAL_EVENTS = "/mcp/wsrc/internal/events";
	
	/**
	 * Written as a literal but equal to COMET_PREFIX + "/map/node/", so a change to COMET_PREFIX
	 * or OMS_1350 does not reach it or COMET_MAP_NODE.
	 */
	public static final String COMET_MAP_NODE_PREFIX = "/oms1350/events/map/node/";

	public static final String COMET_MAP_NODE = COMET_MAP_NODE_PREFIX + "**";

	public static final String COMET_OTN_OMS_SPAN =COMET_PREFIX+"/otn/omsspan";

	//Topic Names

	public static final String event_notif_common = "event.notif.common";

	/**
	 * Topic names in this block mirror channel paths with the leading slash dropped and slashes
	 * turned into dots, e.g. "/oms1350/events/npr/Ne" becomes "oms1350.events.npr.Ne", and
	 * "/event/notif/common" becomes "event.notif.common".
	 */
	public static final String oms1350_events_npr_Ne = "oms1350.events.npr.Ne";

	public static final String oms1350_events_otn_routingDisplay_tpEvent = "oms1350.events.otn.routingDisplay.tpEvent";

	public static final String oms1350_events_npr_PhysicalConn = "oms1350.events.npr.PhysicalConn";
	
	public static final String oms1350_events_npr_Trail = "oms1350.events.npr.Trail";

	public static final String oms1350_events_otn_prov_jobEvent = "oms1350.events.otn.prov.jobEvent";

	public static final String oms1350_events_otn_protectionGroup = "oms1350.events.otn.protectionGroup";

	public static final String oms1350_events_otn_lopc = "oms1350.events.otn.lopc";

	public static final String oms1350_events_otn_path = "oms1350.events.otn.path";

	public static final String oms1350_events_otn_physicalLink = "oms1350.events.otn.physicalLink";

	public static final String oms1350_events_otn_trail = "oms1350.events.otn.trail";

	public static final String oms1350_events_map_node = "oms1350.events.map.node";

	public static final String oms1350_events_otn_omsspan = "oms1350.events.otn.omsspan";

	// Comet Channel

	public static final String COMET_FM_EVENTS = "/server/events/alarmEvent/**";

	//Topic Names

	public static final String FM_EVENTS_TOPIC = "fm.events.alarms";

	public static final String oms1350_events_map_node_delete = "oms1350.events.map.node.delete";

	public static final String OTN_APP_SERVER_EVENTS = "otnapp.server.events";
	
	/**
	 * Slash form of OTN_APP_SERVER_EVENTS, without the "/oms1350" context.
	 */
	public static final String COMET_OTN_APP_SERVER_EVENTS = "/otnapp/server/events";

	public static final String oms1350_events_npr_LinkAson = "oms1350.events.npr.LinkAson";

	/**
	 * Literal equal to COMET_PREFIX + "/npr/LinkAson", pairing with the topic name above it.
	 */
	public static final String comet_oms1350_events_npr_LinkAson = "/oms1350/events/npr/LinkAson";
}

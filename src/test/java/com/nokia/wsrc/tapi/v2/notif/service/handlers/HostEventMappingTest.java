/*
 * Tests the mapping layer inside the running application: the manager's topic-to-channel table
 * and, per handler, the steps a host message goes through. The map helper chains these steps.
 * convertKafkaMessage parses the raw map for a channel into messages, and convert turns the first
 * into a NotificationMessage, or null when the message is dropped. tapiMsgPostProcess then expands
 * that into the TAPI notifications to send. One test inserts database rows first so a handler can
 * resolve end points, and one calls the capacity utility directly.
 */
package com.nokia.wsrc.tapi.v2.notif.service.handlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.service.IOmsEventMsgHandler;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationManager;
import com.nokia.wsrc.tapi.v2.notif.utils.CometUtil;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotifAvailabelCapacityUtil;

import standin.StandIns;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.kafka.config.KafkaListenerEndpointRegistry;

/**
 * How host events are mapped: each consumed topic to the channel of a registered handler, and host messages to TAPI
 * notifications by the handlers.
 */
class HostEventMappingTest extends StandInApplicationTest {

    @Autowired TapiNotificationManager manager;
    @Autowired KafkaListenerEndpointRegistry listeners;
    @Autowired OmsNprNeChannelHandler neHandler;
    @Autowired OmsInternalEventsChannelHandler internalHandler;
    @Autowired OmsOtnPathChannelHandler pathHandler;
    /**
     * Injected by bean name, as is the SNC handler below.
     */
    @Autowired @Qualifier("OmsOtnAllJobEventsChannelHandler") OmsOtnAllJobEventsChannelHandler jobHandler;
    @Autowired @Qualifier("OmsOtnSncEventChannelHandler") OmsOtnSncEventChannelHandler sncHandler;
    @Autowired TapiNotifAvailabelCapacityUtil capacityUtil;

    @Test
    void everyConsumedTopicHasAHandler() {
        // The alarm topic maps to a channel of a different name, so the table is a lookup rather
        // than a renaming; a numbered job topic falls under the wildcard jobEvent channel, and an
        // empty topic has no channel.
        assertEquals("/server/events/alarmEvent/**", manager.getChannelDetailsFromTopics("fm.events.alarms"));
        assertEquals("/oms1350/events/otn/prov/jobEvent/**", manager.getChannelDetailsFromTopics("oms1350.events.otn.prov.jobEvent.42"));
        assertNull(manager.getChannelDetailsFromTopics(""));
        List<String> channels = manager.getSupportedEventChannels();
        assertTrue(channels.containsAll(List.of("/oms1350/events/otn/subnode", "/oms1350/events/map/node/**")), channels.toString());
        // Every topic of every listener container except mncsyspref must resolve to a supported
        // channel, so adding a listener topic without a handler fails here.
        listeners.getListenerContainers().stream().flatMap(c -> Arrays.stream(c.getContainerProperties().getTopics()))
                .filter(topic -> !"mncsyspref".equals(topic))
                .forEach(topic -> assertTrue(channels.contains(manager.getChannelDetailsFromTopics(topic)), topic));
    }

    List<TapiNotificationNotificationcontextEventNotification> map(IOmsEventMsgHandler handler, String channel, String event) throws Exception {
        // The event JSON is read into a raw HashMap, and only the first converted message is
        // carried on.
        HashMap message = handler.convertKafkaMessage(new ObjectMapper().readValue(event, HashMap.class), channel).get(0);
        NotificationMessage notification = handler.convert(message);
        // null means convert dropped the message, which differs from the empty list returned when
        // post-processing drops it.
        return notification == null ? null : handler.tapiMsgPostProcess(notification);
    }

    /**
     * NE event whose attributes JSON is supplied by the caller.
     */
    static String neEvent(String type, int neId, String attributes) {
        return "{\"type\":\"" + type + "\",\"targetObj\":{\"className\":\"NE\",\"id\":\"" + neId + "\",\"key\":\"NE-" + neId + "\"},"
                + "\"attributes\":" + attributes + "}";
    }

    @Test
    void neEventsBecomeDeviceNotifications() throws Exception {
        String ne = "/oms1350/events/npr/Ne";
        TapiNotificationNotificationcontextEventNotification created = map(neHandler, ne, neEvent("Create", 9201, "{\"productName\":\"1830PSS-32\"}")).get(0);
        assertEquals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION, created.getEventNotificationType());
        assertEquals(TapiObjectType.EQUIPMENT_OBJECT_TYPE_DEVICE, created.getTargetObjectType());

        TapiNotificationNotificationcontextEventNotification deleted = map(neHandler, ne, neEvent("Delete", 9201, "{}")).get(0);
        assertEquals(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION, deleted.getEventNotificationType());
        // A Delete of the same NE gives the same identifier, so the identifier is derived from the
        // NE rather than generated.
        assertEquals(created.getTargetObjectIdentifier(), deleted.getTargetObjectIdentifier());

        // Dropped by convert: an External Network product, a Modify changing only latitude, and a
        // Synchronize.
        assertNull(map(neHandler, ne, neEvent("Create", 9202, "{\"productName\":\"External Network\"}")));
        assertNull(map(neHandler, ne, neEvent("Modify", 9203, "{\"latitude\":\"48.1\"}")));
        assertNull(map(neHandler, ne, neEvent("Synchronize", 9204, "{}")));

        HashMap delete = neHandler.convertKafkaMessage(new ObjectMapper().readValue(neEvent("Delete", 9205, "{}"), HashMap.class), ne).get(0);
        HashMap create = neHandler.convertKafkaMessage(new ObjectMapper().readValue(neEvent("Create", 9205, "{}"), HashMap.class), ne).get(0);
        // Decode keys differ by type: a Delete is keyed by its type alone, any other event by
        // channel plus NE id, here /oms1350/events/npr/Ne-9205.
        assertEquals("Delete", neHandler.getKeyForDecodeMessage(delete, ne));
        assertEquals(ne + "-9205", neHandler.getKeyForDecodeMessage(create, ne));
    }

    @Test
    void internalConnectionEventsBecomeServiceChanges() throws Exception {
        String channel = "/mcp/wsrc/internal/events";
        // Internal event layout with the service uuid as %s.
        String event = "{\"type\":\"CONNECTION_EVENT\",\"targetObj\":{\"className\":\"svc-1\",\"id\":\"\",\"key\":\"\"},"
                + "\"attributes\":{\"msg\":\"Provisioning failed\",\"CONNECTION_ID\":0,\"uuid\":\"%s\",\"CONNECTION_NAME\":\"svc-1\"}}";
        TapiNotificationNotificationcontextEventNotification change = map(internalHandler, channel,
                String.format(event, "0b1c2d3e-0000-4000-8000-000000000003")).get(0);
        assertEquals(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE, change.getEventNotificationType());
        assertEquals(TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE, change.getTargetObjectType());
        // The target identifier comes from the uuid attribute, the target name from
        // CONNECTION_NAME, and the first additional info carries msg.
        assertEquals("0b1c2d3e-0000-4000-8000-000000000003", change.getTargetObjectIdentifier());
        assertEquals("svc-1", change.getTargetObjectName().get(0).getValue());
        assertEquals("Provisioning failed", change.getAdditionalInfo().get(0).getValue());
        // An empty uuid attribute makes convert drop the event.
        assertNull(map(internalHandler, channel, String.format(event, "")));
    }

    @Test
    void createdServiceNotificationNamesItsEndPoints() throws Exception {
        // Inserts connection 49 and one component from srcneid 31 to sinkneid 32; the connection
        // is closed before mapping, relying on JDBC's default auto-commit so the handler sees the
        // rows.
        try (Connection c = StandIns.getRunning().getDatabase().connect(); Statement st = c.createStatement()) {
            st.executeUpdate("insert into networkconnection (connectionid, invariantconnid, connectionname, connectiontype, connectionrate,"
                    + " effectiverate, connectionstate, connectiondirection, displayprotectiontype, serviceconnection) values (49, 49, 'EVENT-C-D', 0, 4, '10GbE', 2, '1', 0, 1)");
            st.executeUpdate("insert into nccomponent (nccomponentid, connectionid, nccomponenttype, srcneid, srcptpid, srctpid, sinkneid,"
                    + " sinkptpid, sinktpid) values (491, 49, 1, 31, 3101, 3101, 32, 3201, 3201)");
        }
        String event = "{\"type\":\"Create\",\"targetObj\":{\"className\":\"path\",\"id\":\"49\",\"key\":\"EVENT-C-D\"},\"attributes\":"
                + "{\"eventType\":\"CET_CREATE\",\"guiLabel\":\"EVENT-C-D\",\"invariantConnId\":\"49\",\"layerRate\":\"10GbE\",\"effectiveRate\":\"10GbE\"}}";
        // The handler may return several notifications; the creation is picked out and must name a
        // service interface point at both end points.
        TapiNotificationNotificationcontextEventNotification created = map(pathHandler, "/oms1350/events/otn/path", event).stream()
                .filter(n -> n.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_OBJECT_CREATION).findFirst().get();
        assertEquals(2, created.getConnectivityService().getEndPoint().stream()
                .filter(e -> e.getServiceInterfacePoint().getServiceInterfacePointUuid() != null).count(), created.toString());
    }

    @Test
    void failedConnectionJobWithoutOrderActionIsStillReported() throws Exception {
        // A FAILED connection job without an order action attribute.
        String event = "{\"type\":\"CONNECTION_EVENT\",\"targetObj\":{\"className\":\"job\",\"id\":\"\",\"key\":\"\"},\"attributes\":"
                + "{\"responseStatus\":\"FAILED\",\"msg\":\"Provisioning failed\",\"serviceConnName\":\"DSR-JOB-1\",\"CONNECTION_NAME\":\"DSR-JOB-1\"}}";
        List<TapiNotificationNotificationcontextEventNotification> out = map(jobHandler, "/oms1350/events/otn/prov/jobEvent/7", event);
        // It still yields exactly one notification, carrying msg as its first additional info.
        assertEquals(1, out.size());
        assertEquals("Provisioning failed", out.get(0).getAdditionalInfo().get(0).getValue());
    }

    @Test
    void portSyncJobForAnUnknownNeSendsNoNotification() throws Exception {
        String event = "{\"type\":\"JOB_EVENT\",\"targetObj\":{\"className\":\"job\",\"id\":\"\",\"key\":\"\"},\"attributes\":"
                + "{\"responseStatus\":\"COMPLETED\",\"SYNCH_TYPE\":\"4\",\"msg\":\"Ports Sync is completed\",\"SYNCH_OBJNAME\":\"NO-SUCH-NE\"}}";
        // For an NE name the database lacks, convert keeps the message but post-processing returns
        // an empty list, which equals List.of() and is not null.
        assertEquals(List.of(), map(jobHandler, "/oms1350/events/otn/prov/jobEvent/7", event));
    }

    @Test
    void sncEventWithoutAdditionalInfoHasNoType() throws Exception {
        // An SNC event without additional info converts to a message with no TYPE entry.
        HashMap message = sncHandler.convertKafkaMessage(new ObjectMapper().readValue("{\"sncName\":{\"sncName\":\"SNC-1\"},\"rate\":\"ODU2\"}",
                HashMap.class), "/oms1350/events/otn/routingDisplay/sncEvent").get(0);
        assertNull(message.get(CometUtil.TYPE));
    }

    @Test
    void linkCapacityNotificationsLeaveTheChangedAttributesOfTheirEvent() {
        TapiNotificationNotificationcontextEventNotification event = new TapiNotificationNotificationcontextEventNotification();
        event.setTargetObjectIdentifier("10");
        event.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        // The changed-attribute list is a mutable ArrayList, so any in-place change by the utility
        // would show in the last assertion.
        event.setAttributeValueChange(new TapiNotificationAttributeValueChange().changedAttributes(new ArrayList<>(List.of("lifecycle-state"))));
        HashMap message = new HashMap();
        message.put("available-capacity", "{\"value-name\":\"available-capacity\"}");
        List<TapiNotificationNotificationcontextEventNotification> out = new ArrayList<>();
        // Must add a link notification to out while leaving the source event's changed attributes
        // as they were.
        capacityUtil.prepareAvailableCapacityForLink(new NotificationMessage(event, message), out);
        assertTrue(out.stream().anyMatch(n -> n.getTargetObjectType() == TapiObjectType.TOPOLOGY_OBJECT_TYPE_LINK), out.toString());
        assertEquals(List.of("lifecycle-state"), event.getAttributeValueChange().getChangedAttributes());
    }
}

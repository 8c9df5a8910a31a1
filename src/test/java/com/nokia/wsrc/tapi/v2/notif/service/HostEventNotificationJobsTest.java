/*
 * Sends host events end to end through the running application and checks where they arrive. Each
 * test creates subscriptions over RESTCONF and opens SSE streams whose lines are collected into
 * queues. It then puts an event on a broker topic or hands one to an internal publisher, and waits
 * for a data line holding a given text. The helpers create, connect, nextData, query and publish
 * are the shared steps: subscribe, then connect, then publish, then read. Stored notifications are
 * checked afterwards by polling the event-notification queries until they answer. Tests that
 * create subscriptions delete them at their end.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncUtil;
import com.nokia.wsrc.tapi.v2.connectivity.service.impl.TapiKakfaProducer;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.common.config.ConfigResource;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.kafka.config.KafkaListenerEndpointRegistry;
import org.springframework.kafka.test.utils.ContainerTestUtils;

/**
 * Host events through the running service: an event put on the embedded broker goes through the notification
 * manager, its handler and the worker queues to the TAPI topic and to the SSE clients whose filters let it through.
 */
class HostEventNotificationJobsTest extends StandInApplicationTest {

    /**
     * Base path of the notification context; SUB is its subscription list, addressed per entry as
     * SUB=uuid and per stream as SUB/sse/uuid in the tests below.
     */
    static final String CTX = "/data/tapi-common:context/tapi-notification:notification-context";
    static final String SUB = CTX + "/notif-subscription";

    /**
     * Supplies the broker address, read under NrctNotificationConstants.BOOTSTRAP_SERVERS, to the
     * test's own producer and admin client.
     */
    @Autowired Environment environment;
    @Autowired KafkaListenerEndpointRegistry listeners;
    @Autowired TapiSyncNotificationPublisher syncPublisher;
    @Autowired TapiNotifcationTopicCreator topicCreator;
    @Autowired TapiSyncUtil syncUtil;
    /**
     * Publishes internal event maps straight into the service, without going through a producer of
     * the test.
     */
    @Autowired TapiKakfaProducer internalEvents;
    /**
     * Stopped and started again by one test to check that delivery survives a restart.
     */
    @Autowired TapiNotificationManager manager;

    @BeforeEach
    void listenersAssigned() {
        // Blocks before each test until every auto-started container has partitions for as many
        // topics as it subscribes, so an event published at the start of a test finds its consumer
        // ready; containers without auto-startup are skipped because they would never be assigned.
        listeners.getListenerContainers().stream().filter(c -> c.isAutoStartup())
                .forEach(c -> ContainerTestUtils.waitForAssignment(c, c.getContainerProperties().getTopics().length));
    }

    /**
     * Creates a subscription and returns its uuid, taken as the last path segment of the Location
     * header of the POST response; the filter text is placed inside the subscription-filter array,
     * so create("") sends an empty array.
     */
    String create(String filter) {
        HttpHeaders headers = new HttpHeaders();
        // The body is sent with the RESTCONF YANG JSON media type.
        headers.setContentType(MediaType.parseMediaType("application/yang-data+json"));
        String body = "{\"tapi-notification:notif-subscription\":{\"subscription-filter\":[" + filter + "]}}";
        // getLocation() returns null when the response has no Location header, so a failed create
        // ends in a NullPointerException at this line.
        String location = rest.exchange(SUB, HttpMethod.POST, new HttpEntity<>(body, headers), String.class).getHeaders().getLocation().toString();
        return location.substring(location.lastIndexOf('/') + 1);
    }

    /** An SSE client: the lines of the stream, read on another thread. */
    BlockingQueue<String> connect(String path) throws Exception {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        // Uses the JDK client because the body is an open-ended stream: ofLines hands each line to
        // the queue as it arrives, on a client thread, while the test goes on.
        HttpClient.newHttpClient().sendAsync(HttpRequest.newBuilder(URI.create(rest.getRootUri() + path)).build(), HttpResponse.BodyHandlers.ofLines())
                .thenAccept(response -> response.body().forEach(lines::add));
        // The first line must be the session comment within 20 seconds; if the stream never opens,
        // poll returns null and the assertion fails.
        assertEquals(":SSE session established.", lines.poll(20, TimeUnit.SECONDS));
        return lines;
    }

    /** The first notification on the stream that holds the given text, or null when none comes in time. */
    static String nextData(BlockingQueue<String> lines, long seconds, String text) throws InterruptedException {
        // Deadline in milliseconds; for example, seconds = 30 gives now + 30000.
        long end = System.currentTimeMillis() + seconds * 1000;
        // Each poll waits for the time left but at least 1 ms, so a passed deadline never gives a
        // zero or negative timeout; non-matching lines are consumed and lost, and the loop ends
        // only when a poll times out, so steadily arriving lines can keep it going past the
        // deadline.
        for (String line; (line = lines.poll(Math.max(1, end - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) != null; ) {
            // Only SSE data lines count; every other line is skipped.
            if (line.startsWith("data:") && line.contains(text)) {
                return line;
            }
        }
        return null;
    }

    /** The status of a query of the stored notifications, once the notification is on the TAPI topic (or after 20 s). */
    HttpStatus query(String path) throws InterruptedException {
        // Starts as NOT_FOUND so the loop runs at least once.
        HttpStatus status = HttpStatus.NOT_FOUND;
        // Up to 40 tries 500 ms apart, about 20 s, stopping at the first status other than 404;
        // the sleep sits in the update clause, so it also runs once after the deciding request,
        // and a 404 after all tries is returned as is.
        for (int i = 0; i < 40 && status == HttpStatus.NOT_FOUND; i++, Thread.sleep(500)) {
            // The code goes through its numeric value to become an HttpStatus that compares with
            // the constants.
            status = HttpStatus.valueOf(rest.getForEntity(path, String.class).getStatusCode().value());
        }
        return status;
    }

    void publish(String topic, String event) throws Exception {
        // A fresh producer per call, configured with only the broker address and string
        // serializers.
        Properties props = new Properties();
        props.put("bootstrap.servers", environment.getProperty(NrctNotificationConstants.BOOTSTRAP_SERVERS));
        try (KafkaProducer<String, String> producer = new KafkaProducer<>(props, new StringSerializer(), new StringSerializer())) {
            // get() blocks until the broker acknowledges the record, so the event is on the topic
            // before the test starts waiting; try-with-resources closes the producer afterwards.
            producer.send(new ProducerRecord<>(topic, event)).get();
        }
    }

    /**
     * Host NE event: the given type, a target of class NE with the id and key NE-<id> (NE-9101 for
     * 9101), and a product attribute.
     */
    static String neEvent(String type, int neId) {
        return "{\"type\":\"" + type + "\",\"targetObj\":{\"className\":\"NE\",\"id\":\"" + neId + "\",\"key\":\"NE-" + neId + "\"},"
                + "\"attributes\":{\"productName\":\"1830PSS-32\"}}";
    }

    static String uuidOf(String data) {
        // Pulls the event-notification uuid out of an SSE data line; the leading .* is greedy, so
        // the last such uuid in the line wins, and a line without the pattern comes back
        // unchanged.
        return data.replaceAll(".*event-notification\":\\{\"uuid\":\"([^\"]+)\".*", "$1");
    }

    @Test
    void hostEventReachesTheSseSubscribersItsFiltersLetThrough() throws Exception {
        // Two subscriptions on different object types, plus an event-stream client filtered on the
        // device type (%3D and %27 are the URL encodings of = and ').
        String devices = create("{\"requested-object-types\":[\"EQUIPMENT_OBJECT_TYPE_DEVICE\"]}");
        String services = create("{\"requested-object-types\":[\"CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE\"]}");
        BlockingQueue<String> deviceClient = connect(SUB + "/sse/" + devices);
        BlockingQueue<String> serviceClient = connect(SUB + "/sse/" + services);
        BlockingQueue<String> streamClient = connect("/streams/sse/TAPI_NOTIFICATION?filter=object-type%3D%27tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE%27");

        publish("oms1350.events.npr.Ne", neEvent("Create", 9101));

        String data = nextData(deviceClient, 30, "EQUIPMENT_OBJECT_TYPE_DEVICE");
        assertNotNull(data, "no notification reached the device subscriber");
        assertTrue(data.contains("\"event-notification-type\":\"NOTIFICATION_TYPE_OBJECT_CREATION\""), data);
        // This uuid identifies the same notification on the other clients and in the stored
        // queries.
        String uuid = uuidOf(data);
        assertNotNull(nextData(streamClient, 10, uuid));
        // The service subscriber must not get it; 1 s is enough because the device client already
        // received it.
        assertNull(nextData(serviceClient, 1, uuid));

        // stored on the TAPI notification topic: read back by the event-notification queries
        assertEquals(HttpStatus.OK, query(CTX + "/event-notification=" + uuid));
        assertTrue(rest.getForObject(CTX + "/event-notification=" + uuid, String.class).contains("NOTIFICATION_TYPE_OBJECT_CREATION"));
        // The notification is also found under the subscription that received it, and through a
        // target-object-name entry keyed NE_NAME.
        assertEquals(HttpStatus.OK, query(SUB + "=" + devices + "/event-notification=" + uuid));
        assertEquals(HttpStatus.OK, query(CTX + "/event-notification=" + uuid + "/target-object-name=NE_NAME"));
        // A random uuid is never stored, so this is a plain 404 without polling.
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CTX + "/event-notification=" + UUID.randomUUID(), String.class).getStatusCode());

        // Removes both subscriptions and closes every event-stream connection so later tests start
        // without them.
        rest.delete(SUB + "=" + devices);
        rest.delete(SUB + "=" + services);
        rest.delete("/streams/sse/connections");
    }

    @Test
    void internalEventReachesTheSubscribersWithItsText() throws Exception {
        // A subscription with an empty filter list, which this test expects to receive the
        // internal event.
        String uuid = create("");
        BlockingQueue<String> client = connect(SUB + "/sse/" + uuid);
        // Random service uuid, used both as the event's target and as the text searched for on the
        // stream.
        String service = UUID.randomUUID().toString();
        // as the connectivity-service create publishes a failure (ConnectivityProvServiceImpl.sendAvc)
        HashMap<String, Object> event = new HashMap<>();
        // Data in the internal-event layout: type CONNECTION_EVENT, a target named after the
        // service, and attributes with the failure message, connection id and name, and the
        // service uuid.
        event.put("data", Map.of("type", "CONNECTION_EVENT", "targetObj", Map.of("className", "CS-internal", "id", "", "key", ""),
                "attributes", Map.of("msg", "Create failed: no route", "CONNECTION_ID", 0, "uuid", service, "CONNECTION_NAME", "CS-internal")));
        // The channel travels next to the data; it is the same channel that HostEventMappingTest
        // feeds to the internal-events handler.
        event.put("channel", "/mcp/wsrc/internal/events");
        internalEvents.publish(event);

        String data = nextData(client, 30, service);
        assertNotNull(data, "the internal event did not reach the subscriber");
        // The failure message must appear as the additional-text value and the connection name as
        // a value.
        assertTrue(data.contains("\"value-name\":\"additional-text\",\"value\":\"Create failed: no route\"")
                && data.contains("\"value\":\"CS-internal\""), data);
        rest.delete(SUB + "=" + uuid);
    }

    @Test
    void eventsWaitInTheWorkerQueuesWhileASyncPausesThem() throws Exception {
        String uuid = create("");
        BlockingQueue<String> client = connect(SUB + "/sse/" + uuid);
        // While paused, events must wait in the worker queues; the last wait checks that they were
        // held rather than lost.
        syncUtil.pauseTapiNotificationProcessing();
        try {
            publish("oms1350.events.npr.Ne", neEvent("Create", 9102));
            // Nothing may reach the client during 3 s while paused.
            assertNull(nextData(client, 3, "EQUIPMENT_OBJECT_TYPE_DEVICE"));
        } finally {
            // Resumed in finally so a failed assertion does not leave processing paused for the
            // other tests.
            syncUtil.resumeTapiNotiticationProcessing();
        }
        // After resuming, the held event arrives within 20 s.
        assertNotNull(nextData(client, 20, "EQUIPMENT_OBJECT_TYPE_DEVICE"));
        rest.delete(SUB + "=" + uuid);
    }

    @Test
    void eventsReachTheSubscribersAfterTheServiceIsStoppedAndStartedAgain() throws Exception {
        // The manager is restarted before subscribing, so the subscription and stream belong to
        // the restarted service.
        manager.stop();
        manager.start();
        String uuid = create("");
        BlockingQueue<String> client = connect(SUB + "/sse/" + uuid);
        publish("oms1350.events.npr.Ne", neEvent("Create", 9103));
        assertNotNull(nextData(client, 30, "EQUIPMENT_OBJECT_TYPE_DEVICE"), "no notification after the restart");
        rest.delete(SUB + "=" + uuid);
    }

    @Test
    void sseConnectionsAreListedAndClosed() throws Exception {
        // One subscription stream and one unfiltered event stream; their queues are dropped
        // because only the server-side list is checked.
        String uuid = create("");
        connect(SUB + "/sse/" + uuid);
        connect("/streams/sse/TAPI_NOTIFICATION");
        String snapshot = rest.getForObject("/streams/sse/connections/snapshot", String.class);
        // The snapshot lists subscription streams by uuid and marks event-stream connections with
        // isStreamService.
        assertTrue(snapshot.contains("\"subscription-uuid\":\"" + uuid + "\"") && snapshot.contains("\"isStreamService\":true"), snapshot);

        // Closing the one subscription connection empties that list; closing an unknown uuid
        // answers 400.
        rest.delete("/streams/sse/connection/" + uuid);
        assertTrue(rest.getForObject("/streams/sse/connections/snapshot", String.class).contains("\"subscriptionSvcConnections\":[]"));
        assertEquals(HttpStatus.BAD_REQUEST, rest.exchange("/streams/sse/connection/" + UUID.randomUUID(), HttpMethod.DELETE, null, String.class).getStatusCode());

        rest.delete("/streams/sse/connections");
        assertTrue(rest.getForObject("/streams/sse/connections/snapshot", String.class).contains("\"streamConnections\":[]"));
        // object-type== is passed as a URI variable so the template encodes it; the malformed
        // expression is rejected with 400 when the stream is opened.
        assertEquals(HttpStatus.BAD_REQUEST, rest.getForEntity("/streams/sse/TAPI_NOTIFICATION?filter={f}", String.class, "object-type==").getStatusCode());
        rest.delete(SUB + "=" + uuid);
    }

    @Test
    void syncNotificationIsPublishedToEveryConnectedSubscriber() throws Exception {
        // The subscription asks only for connectivity services, yet the sync notification has no
        // target object type and gets through by its additional-text name, as
        // TapiNotificationFilterTest shows.
        String uuid = create("{\"requested-object-types\":[\"CONNECTIVITY_OBJECT_TYPE_CONNECTIVITY_SERVICE\"]}");
        BlockingQueue<String> client = connect(SUB + "/sse/" + uuid);
        // A hand-built sync notification: an attribute value change with one changed attribute, an
        // additional-text name and one additional-info entry sync-id = 7.
        TapiNotificationNotificationcontextEventNotification sync = new TapiNotificationNotificationcontextEventNotification();
        sync.setUuid(UUID.randomUUID().toString());
        sync.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
        TapiCommonNameAndValue text = new TapiCommonNameAndValue();
        text.setValueName("additional-text");
        text.setValue("T-API sync test");
        sync.setName(List.of(text));
        TapiNotificationAttributeValueChange change = new TapiNotificationAttributeValueChange();
        change.setChangedAttributes(List.of("{\"path\":\"sync-state\"}"));
        sync.setAttributeValueChange(change);
        TapiCommonNameAndValue info = new TapiCommonNameAndValue();
        info.setValueName("sync-id");
        info.setValue("7");
        sync.setAdditionalInfo(List.of(info));

        // Given to the publisher directly; it must still reach the stream and be stored on the
        // TAPI topic.
        syncPublisher.publishTapiSyncNotification(sync);

        assertNotNull(nextData(client, 10, "T-API sync test"));
        assertEquals(HttpStatus.OK, query(CTX + "/event-notification=" + sync.getUuid()));
        assertTrue(rest.getForObject(CTX + "/event-notification=" + sync.getUuid() + "/attribute-value-change", String.class).contains("sync-state"));
        assertTrue(rest.getForObject(CTX + "/event-notification=" + sync.getUuid() + "/additional-info=sync-id", String.class).contains("\"value\":\"7\""));
        // The same additional-info entry is reachable under the subscription too.
        assertEquals(HttpStatus.OK, rest.getForEntity(SUB + "=" + uuid + "/event-notification=" + sync.getUuid() + "/additional-info=sync-id", String.class).getStatusCode());
        // names are no longer looked up in stored notifications
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CTX + "/event-notification=" + sync.getUuid() + "/name=additional-text", String.class).getStatusCode());
        rest.delete(SUB + "=" + uuid);
    }

    @Test
    void notificationTopicsAreCreatedWithTheirRetention() throws Exception {
        // Prepares the topics; both the configured TAPI topic and the internal events topic must
        // then carry retention.ms 21600000.
        topicCreator.prepareTapiNotificationTopic();
        // all().get() blocks until the broker describes the topic; try-with-resources closes the
        // admin client.
        try (AdminClient admin = AdminClient.create(Map.of("bootstrap.servers", environment.getProperty(NrctNotificationConstants.BOOTSTRAP_SERVERS)))) {
            for (String topic : List.of(environment.getProperty("tapi.notification.service.broker.kafka.topic"), "mcp.wsrc.internal.events")) {
                ConfigResource resource = new ConfigResource(ConfigResource.Type.TOPIC, topic);
                assertEquals("21600000", admin.describeConfigs(List.of(resource)).all().get().get(resource).get("retention.ms").value());
            }
        }
    }

    @Test
    void hostAlarmBecomesFaultNotificationRaisedAndCleared() throws Exception {
        // Reads the devices of the physical context and keeps the uuid of the one whose name JSON
        // holds NE-B; if several match, the last wins, and if none does the test fails.
        JsonNode devices = new ObjectMapper().readTree(rest.getForObject("/data/tapi-common:context/tapi-equipment:physical-context", String.class))
                .path("tapi-equipment:physical-context").path("device");
        String device = null;
        for (JsonNode d : devices) {
            if (d.path("name").toString().contains("\"NE-B\"")) {
                device = d.path("uuid").asText();
            }
        }
        assertNotNull(device);
        String uuid = create("");
        BlockingQueue<String> client = connect(SUB + "/sse/" + uuid);
        // Template: %d sets eventState and %s the probable-cause qualifier; additionalText holds
        // the qualifier and a native name separated by |, and the alarm travels as a JSON string
        // inside a jsonMessage field.
        String alarm = "{\"discriminator\":\"NEW_ALARM\",\"alarmEventList\":[{\"tapi_ref\":\"tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=" + device + "\","
                + "\"commonData\":{\"eventSource\":{\"elementId\":\"2\"},\"eventState\":%d,\"sourceType\":1,\"eventId\":9301,\"nativeEmsName\":\"NE-B\","
                + "\"neFirstDetectedTime\":1796126400,\"severity\":\"1\"},\"probableCauseQualifier\":\"%s\",\"additionalText\":\"PSU_FAIL|Power supply failure\",\"notifiedSA\":\"1\"}]}";
        ObjectMapper json = new ObjectMapper();

        // The unmapped alarm goes first; the next FM_ALARM_EVENT line must name ALR_PSU_FAIL, so
        // the unmapped one must not produce a notification ahead of it.
        publish("fm.events.alarms", json.writeValueAsString(Map.of("jsonMessage", String.format(alarm, 1, "NOT_MAPPED"))));
        publish("fm.events.alarms", json.writeValueAsString(Map.of("jsonMessage", String.format(alarm, 1, "PSU_FAIL"))));
        String raised = nextData(client, 30, "FM_ALARM_EVENT");
        assertNotNull(raised, "no alarm notification");
        // State 1 is expected as active: the device is the target, the qualifier becomes the
        // condition name, severity 1 becomes CRITICAL and the native name is the text after |.
        assertTrue(raised.contains("\"target-object-identifier\":\"" + device + "\"") && raised.contains("\"detected-condition-name\":\"tapi-common:ALR_PSU_FAIL\"")
                && raised.contains("SIMPLE_DETECTOR_STATE_ACTIVE") && raised.contains("\"perceived-severity\":\"CRITICAL\"")
                && raised.contains("\"detected-condition-native-name\":\"Power supply failure\"") && raised.contains("2026-12-01T12:00:00.00Z"), raised);

        // The same alarm with eventState 2 must come out as a clear for the same device.
        publish("fm.events.alarms", json.writeValueAsString(Map.of("jsonMessage", String.format(alarm, 2, "PSU_FAIL"))));
        String cleared = nextData(client, 30, "FM_ALARM_EVENT");
        assertNotNull(cleared, "no clear notification");
        assertTrue(cleared.contains("SIMPLE_DETECTOR_STATE_CLEAR") && cleared.contains(device), cleared);
        rest.delete(SUB + "=" + uuid);
    }
}

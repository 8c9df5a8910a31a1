/*
 * Drives the notification-context REST endpoints end to end. It covers create, read, update and
 * delete of subscriptions, their name and filter sub-resources, listing and clearing the whole
 * context, the subscription limit and invalid input. Every request goes through call with the
 * yang-data JSON type, and create takes each new uuid from the Location header. Most tests delete
 * what they create, so the shared subscription store and its limit stay usable by the other tests.
 * stored reads the persisted copy to check that changes reach the database as well as the REST
 * reply.
 */
package com.nokia.wsrc.tapi.v2.notif.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionState;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.SubscriptionContext;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

/**
 * The notification context jobs through the running service: the context, subscriptions, their names and filters,
 * and the errors the controller checks for.
 */
class NotificationContextJobsTest extends StandInApplicationTest {

    /**
     * The context path. Subscriptions live under SUB and are keyed as SUB=<uuid>, and their event
     * streams are found under SUB/sse/<uuid>.
     */
    static final String CTX = "/data/tapi-common:context/tapi-notification:notification-context";
    static final String SUB = CTX + "/notif-subscription";

    @Autowired
    TapiNotificationManager manager;

    @Autowired
    NotificationDbTaskManager dbTaskManager;

    /** The subscription as stored in the database, read back as at start. */
    SubscriptionContext stored(String uuid) {
        // Scans all persisted subscriptions. Both a null list and no match give null.
        List<SubscriptionContext> contexts = dbTaskManager.getNotifSubscriptionContexts();
        return contexts == null ? null : contexts.stream().filter(c -> uuid.equals(c.getSubscriptionUuid())).findFirst().orElse(null);
    }

    /**
     * Sends the body (null for GET and DELETE) with the yang-data JSON type and returns the raw
     * response. TestRestTemplate returns error statuses as responses rather than throwing.
     */
    ResponseEntity<String> call(HttpMethod method, String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.parseMediaType("application/yang-data+json"));
        return rest.exchange(path, method, new HttpEntity<>(body, headers), String.class);
    }

    /** Creates a subscription and returns its uuid, taken from the SSE location the service answers with. */
    String create(String subscription) {
        // The body is wrapped under the module-qualified key that the controller expects.
        ResponseEntity<String> created = call(HttpMethod.POST, SUB, "{\"tapi-notification:notif-subscription\":" + subscription + "}");
        assertEquals(HttpStatus.CREATED, created.getStatusCode());
        String location = created.getHeaders().getLocation().toString();
        assertTrue(location.startsWith(SUB + "/sse/"), location);
        // Takes the last path segment, so SUB/sse/<uuid> gives <uuid>.
        return location.substring(location.lastIndexOf('/') + 1);
    }

    @Test
    void subscriptionIsCreatedReadUpdatedAndDeleted() {
        String uuid = create("{\"name\":[{\"value-name\":\"SUB\",\"value\":\"crud\"}]}");
        assertTrue(call(HttpMethod.GET, SUB + "=" + uuid, null).getBody().contains("\"value\":\"crud\""));

        // A PUT carrying only the state must keep the existing name, as the read below checks.
        String update = "{\"tapi-notification:notif-subscription\":{\"subscription-state\":\"SUSPENDED\"}}";
        assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.PUT, SUB + "=" + uuid, update).getStatusCode());
        String read = call(HttpMethod.GET, SUB + "=" + uuid, null).getBody();
        assertTrue(read.contains("\"subscription-state\":\"SUSPENDED\"") && read.contains("\"value\":\"crud\""), read);
        // The update must also reach the stored copy, not only the REST reply.
        assertEquals(TapiNotificationSubscriptionState.SUSPENDED, stored(uuid).getSubscriptionState());
        assertEquals("crud", stored(uuid).getName().get(0).getValue());

        // A PUT on an unknown uuid creates the subscription under that uuid and answers 201 with
        // its SSE location.
        String byPut = "12345678-aaaa-bbbb-cccc-1234567890ab";
        ResponseEntity<String> put = call(HttpMethod.PUT, SUB + "=" + byPut, "{\"tapi-notification:notif-subscription\":{}}");
        assertEquals(HttpStatus.CREATED, put.getStatusCode());
        assertEquals(SUB + "/sse/" + byPut, put.getHeaders().getLocation().toString());

        assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.DELETE, SUB + "=" + uuid, null).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.GET, SUB + "=" + uuid, null).getStatusCode());
        assertNull(stored(uuid));
        // A second delete of the same uuid finds nothing.
        assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.DELETE, SUB + "=" + uuid, null).getStatusCode());
        assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.DELETE, SUB + "=" + byPut, null).getStatusCode());
    }

    @Test
    void postCreatesTheSubscriptionUnderTheUuidOfItsBody() {
        String uuid = "12345678-aaaa-bbbb-cccc-0000000000b0";
        // A uuid given in the body is used as the subscription key instead of a generated one.
        assertEquals(uuid, create("{\"uuid\":\"" + uuid + "\"}"));
        assertEquals(HttpStatus.OK, call(HttpMethod.GET, SUB + "=" + uuid, null).getStatusCode());
        call(HttpMethod.DELETE, SUB + "=" + uuid, null);
    }

    @Test
    void subscriptionNamesAreAddedChangedAndRemoved() {
        String uuid = create("{}");
        String name = SUB + "=" + uuid + "/name";
        // POSTing a name whose value-name is already present conflicts, while PUT on name=X
        // replaces it and answers 201. A body without a name is a bad request.
        assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, name, "{\"name\":{\"value-name\":\"X\",\"value\":\"1\"}}").getStatusCode());
        assertEquals(HttpStatus.CONFLICT, call(HttpMethod.POST, name, "{\"name\":{\"value-name\":\"X\",\"value\":\"2\"}}").getStatusCode());
        assertEquals(HttpStatus.CREATED, call(HttpMethod.PUT, name + "=X", "{\"name\":{\"value-name\":\"X\",\"value\":\"3\"}}").getStatusCode());
        assertTrue(call(HttpMethod.GET, name + "=X", null).getBody().contains("\"value\":\"3\""));
        assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.DELETE, name + "=X", null).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.GET, name + "=X", null).getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, name, "{}").getStatusCode());
        call(HttpMethod.DELETE, SUB + "=" + uuid, null);
    }

    @Test
    void subscriptionFilterIsAddedOnce() {
        String uuid = create("{}");
        // Object types are sent bare and read back with the tapi-equipment module prefix.
        String filter = "{\"tapi-notification:subscription-filter\":{\"requested-object-types\":[\"EQUIPMENT_OBJECT_TYPE_DEVICE\"]}}";
        assertEquals(HttpStatus.CREATED, call(HttpMethod.POST, SUB + "=" + uuid + "/subscription-filter", filter).getStatusCode());
        assertTrue(call(HttpMethod.GET, SUB + "=" + uuid, null).getBody()
                .contains("\"requested-object-types\":[\"tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE\"]"));
        // A second filter for the same subscription conflicts, and a filter for an unknown
        // subscription gives 404.
        assertEquals(HttpStatus.CONFLICT, call(HttpMethod.POST, SUB + "=" + uuid + "/subscription-filter", filter).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.POST, SUB + "=00000000-0000-0000-0000-000000000000/subscription-filter", filter).getStatusCode());
        call(HttpMethod.DELETE, SUB + "=" + uuid, null);
    }

    @Test
    void notificationContextListsAndDeletesAllSubscriptions() {
        String first = create("{\"name\":[{\"value-name\":\"SUB\",\"value\":\"ctx-1\"}]}");
        String second = create("{\"name\":[{\"value-name\":\"SUB\",\"value\":\"ctx-2\"}]}");
        String context = call(HttpMethod.GET, CTX, null).getBody();
        // The context reply carries a service description and both subscription uuids.
        assertTrue(context.contains("T-API 2.5.1 notification service") && context.contains(first) && context.contains(second), context);

        // Deleting the context removes every subscription and answers 204 when some existed. A
        // repeat delete on the now empty context answers 200.
        assertEquals(HttpStatus.NO_CONTENT, call(HttpMethod.DELETE, CTX, null).getStatusCode());
        context = call(HttpMethod.GET, CTX, null).getBody();
        assertFalse(context.contains(first) || context.contains(second), context);
        assertEquals(HttpStatus.OK, call(HttpMethod.DELETE, CTX, null).getStatusCode());
    }

    @Test
    void tooManySubscriptionsAreRefused() {
        List<String> created = new ArrayList<>();
        try {
            // Fills the store up to the manager's limit, counting any subscriptions already
            // present. Both POST and PUT-create must then get 429, and the finally block removes
            // only the subscriptions added here.
            while (!manager.isMaxSubscriptionServicesReached()) {
                created.add(create("{}"));
            }
            assertEquals(HttpStatus.TOO_MANY_REQUESTS, call(HttpMethod.POST, SUB, "{\"tapi-notification:notif-subscription\":{}}").getStatusCode());
            assertEquals(HttpStatus.TOO_MANY_REQUESTS,
                    call(HttpMethod.PUT, SUB + "=12345678-aaaa-bbbb-cccc-000000000001", "{\"tapi-notification:notif-subscription\":{}}").getStatusCode());
        } finally {
            created.forEach(uuid -> call(HttpMethod.DELETE, SUB + "=" + uuid, null));
        }
    }

    @Test
    void invalidRequestsAreRefused() {
        // A malformed body uuid answers 404, a body without the wrapping key answers 400, and a
        // uuid already in use answers 409.
        assertEquals(HttpStatus.NOT_FOUND, call(HttpMethod.POST, SUB, "{\"tapi-notification:notif-subscription\":{\"uuid\":\"not-a-uuid\"}}").getStatusCode());
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.POST, SUB, "{}").getStatusCode());
        String uuid = create("{}");
        assertEquals(HttpStatus.CONFLICT, call(HttpMethod.POST, SUB, "{\"tapi-notification:notif-subscription\":{\"uuid\":\"" + uuid + "\"}}").getStatusCode());
        call(HttpMethod.DELETE, SUB + "=" + uuid, null);
        // Once the subscription is deleted, a request for its SSE stream is refused with 400.
        assertEquals(HttpStatus.BAD_REQUEST, call(HttpMethod.GET, SUB + "/sse/" + uuid, null).getStatusCode());
    }
}

/*
 * Exercises the mapping between object identifiers and uuids through the running application. POST
 * /data/uuid turns a list of identifiers into a uuid list for each identifier, and GET
 * /data/objectIdentifier turns a uuid and an object type back into the identifier. Before each
 * test, StartSync.await waits for the start sync to report COMPLETED, so the SIPs of ports 1001
 * and 2001 exist. blockedWhileASyncRuns changes the flags of the shared TapiSyncChecker singleton
 * and restores them in finally, because every application test runs in the same context.
 */
package com.nokia.nrct.tapi.objectidentifier.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;

/**
 * Object identifier (ObjectIdentifierRestServiceImpl) on the SIPs that the start's sync made of the 10GbE client
 * ports 1001 and 2001 (stubs/db/data-api.sql).
 */
class ObjectIdentifierJobsTest extends StandInApplicationTest {

    /**
     * A well-formed uuid that, as the NOT_FOUND asserts show, no synced object carries. The tests
     * reuse it wherever any unknown uuid will do.
     */
    static final String NO_SUCH_UUID = "00000000-0000-4000-8000-000000000000";

    /**
     * Returns the response whatever its status, since TestRestTemplate does not throw on 4xx or
     * 5xx. The object type is joined into the query string as it is, so only plain type names are
     * passed here.
     */
    ResponseEntity<String> postUuid(String objectType, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/yang-data+json"));
        return rest.postForEntity("/data/uuid?object-type=" + objectType, new HttpEntity<>(body, headers), String.class);
    }

    /**
     * The uuid and type go in as URI template variables, so the template expansion encodes them.
     */
    ResponseEntity<String> getIdentifier(String uuid, String objectType) {
        return rest.getForEntity("/data/objectIdentifier?uuid={u}&object-type={t}", String.class, uuid, objectType);
    }

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    @Test
    void uuidsOfIdentifiersAndIdentifierOfAUuid() {
        ResponseEntity<String> uuids = postUuid("SERVICE_INTERFACE_POINT", "{\"ObjectIdentifier\":[\"1001\",\"2001\",\"9999\"]}");
        assertEquals(HttpStatus.OK, uuids.getStatusCode());
        // The whole body must match. 1001 and 2001 each map to exactly one 36-character uuid, the
        // unknown 9999 maps to an empty list, and the keys come in this order. Group 1 captures
        // the uuid of 1001 for the reverse lookup.
        Matcher m = Pattern.compile("\\{\"1001\":\\[\"([0-9a-f-]{36})\"\\],\"2001\":\\[\"[0-9a-f-]{36}\"\\],\"9999\":\\[\\]\\}")
                .matcher(uuids.getBody());
        assertTrue(m.matches(), uuids.getBody());
        // The reverse lookup accepts the object type in lower case and answers with the bare
        // identifier as the body.
        assertEquals("1001", getIdentifier(m.group(1), "service_interface_point").getBody());
        // the uuid is known only under its own object type
        assertEquals(HttpStatus.NOT_FOUND, getIdentifier(m.group(1), "NODE").getStatusCode());
    }

    @Test
    void unknownUuidIsNotFound() {
        ResponseEntity<String> r = getIdentifier(NO_SUCH_UUID, "SERVICE_INTERFACE_POINT");
        assertEquals(HttpStatus.NOT_FOUND, r.getStatusCode());
        // The 404 body is a JSON message that names the uuid asked for.
        assertEquals("{\"message\":\"Invalid uuid : " + NO_SUCH_UUID + "\"}", r.getBody());
    }

    @Test
    void unknownObjectTypeOrEmptyListIsABadRequest() {
        // An object type outside the accepted set gives 400, naming the type, even though the uuid
        // is also unknown.
        ResponseEntity<String> type = getIdentifier(NO_SUCH_UUID, "PORT");
        assertEquals(HttpStatus.BAD_REQUEST, type.getStatusCode());
        assertTrue(type.getBody().contains("Invalid object-type (PORT)"), type.getBody());
        assertEquals(HttpStatus.BAD_REQUEST, postUuid("PORT", "{\"ObjectIdentifier\":[\"1001\"]}").getStatusCode());
        // NODE is a valid type, yet an empty identifier list is still refused with 400.
        ResponseEntity<String> empty = postUuid("NODE", "{\"ObjectIdentifier\":[]}");
        assertEquals(HttpStatus.BAD_REQUEST, empty.getStatusCode());
        assertTrue(empty.getBody().contains("must list the ObjectIdentifier values"), empty.getBody());
    }

    @Test
    void blockedWhileASyncRuns() {
        // Both flags are saved so the finally block can put them back. If the in-progress flag
        // were left set, every later test's wait in StandInApplicationTest would spin for up to
        // 600 × 100 ms = 60 s.
        TapiSyncChecker sync = TapiSyncChecker.getInstance();
        boolean enabled = sync.isTapiSyncEnabled();
        boolean inProgress = sync.isTapiSyncInprogress();
        // With blocking enabled and a sync marked in progress, both the GET and the POST are
        // refused with 500 and a JSON message.
        sync.setTapiSyncEnabled(true);
        sync.setTapiSyncInprogress(true);
        try {
            ResponseEntity<String> get = getIdentifier(NO_SUCH_UUID, "NODE");
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, get.getStatusCode());
            assertTrue(MediaType.APPLICATION_JSON.isCompatibleWith(get.getHeaders().getContentType()));
            assertTrue(get.getBody().contains("T-API sync is in-progress"), get.getBody());
            ResponseEntity<String> post = postUuid("NODE", "{\"ObjectIdentifier\":[\"1\"]}");
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, post.getStatusCode());
            assertTrue(post.getBody().contains("T-API sync is in-progress"), post.getBody());
        } finally {
            sync.setTapiSyncInprogress(inProgress);
            sync.setTapiSyncEnabled(enabled);
        }
        // Once the flags are restored, the same call reaches the lookup again and gets 404, so the
        // earlier 500 came only from the flags.
        assertEquals(HttpStatus.NOT_FOUND, getIdentifier(NO_SUCH_UUID, "NODE").getStatusCode());
    }
}

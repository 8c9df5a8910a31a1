/*
 * Checks three answers of the application's controller exception handling through HTTP calls on
 * the inherited rest client. An unmapped method becomes a 500 naming the exception, and a stream
 * connect while the HA state is standby becomes a 503. A malformed notification filter becomes a
 * 400 whose body is the bare parser message. The HA test changes shared monitor state and puts it
 * back in a finally block, so the other tests in the same context are unaffected.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.util.ReflectionTestUtils;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.utils.HaStateInfo;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;

/**
 * The answers of ControllerExceptionHandler that the job tests don't already show (404 unknown uuid, 400 invalid
 * parameter/fields, 429 same call, 500 sync): its catch-all, the HA state (503) and the notification filter (400,
 * plain message).
 */
class ControllerExceptionHandlerJobsTest extends StandInApplicationTest {

    /**
     * The HA state is read from this shared bean; the standby test overwrites its private
     * haStateInfo field and must restore it.
     */
    @Autowired
    NrctHaStateMonitor haStateMonitor;

    @Test
    void anyOtherExceptionIsAnInternalErrorNamingItsRootCause() {
        // No PUT mapping exists for this path, so Spring raises
        // HttpRequestMethodNotSupportedException. The catch-all turns it into a 500 whose JSON
        // message is the exception's simple class name, a colon and its message.
        ResponseEntity<String> r = rest.exchange("/yang-library-version", HttpMethod.PUT, null, String.class);
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, r.getStatusCode());
        assertEquals("{\"message\":\"HttpRequestMethodNotSupportedException: Request method 'PUT' is not supported\"}", r.getBody());
    }

    @Test
    void streamConnectOnAStandbyNodeIsUnavailable() {
        // Kept so the finally block can put the original state back; otherwise later tests in the
        // same context would also see a standby node.
        HaStateInfo before = haStateMonitor.getHaStateInfo();
        long now = System.currentTimeMillis();
        // Writes the private field directly, so no monitor logic runs; the first state argument,
        // standby, is the one the 503 message names.
        ReflectionTestUtils.setField(haStateMonitor, "haStateInfo",
                new HaStateInfo(NrctHaState.HA_STATE_STANDBY, NrctHaState.HA_STATE_ACTIVE, true, now, now, "test"));
        try {
            ResponseEntity<String> r = rest.getForEntity("/streams/sse/TAPI_NOTIFICATION", String.class);
            assertEquals(HttpStatus.SERVICE_UNAVAILABLE, r.getStatusCode());
            assertTrue(r.getBody().contains("running in HA_STATE_STANDBY mode. Please retry on the ACTIVE machine"), r.getBody());
        } finally {
            ReflectionTestUtils.setField(haStateMonitor, "haStateInfo", before);
        }
    }

    @Test
    void invalidNotificationFilterIsABadRequestWithItsMessage() {
        // The filter goes in as a URI variable so "((" is encoded rather than read as part of the
        // path; the unbalanced parentheses fail the filter parse.
        ResponseEntity<String> r = rest.getForEntity("/streams/sse/TAPI_NOTIFICATION?filter={f}", String.class, "((");
        assertEquals(HttpStatus.BAD_REQUEST, r.getStatusCode());
        // Only the start of the body is checked, and it is the raw message, not the
        // {"message":...} JSON of the other errors.
        assertTrue(r.getBody().startsWith("Error detected in input string: \"((\""), r.getBody());
    }
}

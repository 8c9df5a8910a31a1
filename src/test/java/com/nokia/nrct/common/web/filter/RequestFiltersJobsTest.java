/*
 * Exercises two servlet filters over real HTTP: the root redirect, and the HA filter that blocks
 * writes on standby nodes. The HA state is forced by stopping the monitor's scheduled check, then
 * replacing its haStateInfo field by reflection. The finally block restarts the monitor with init,
 * so later tests see a node that accepts writes again.
 */
package com.nokia.nrct.common.web.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.util.ReflectionTestUtils;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.utils.HaStateInfo;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;

/**
 * The servlet filters: RequestRedirectFilter sends the root to the Swagger UI; the HA filter (FilterConfig)
 * lets only GETs through on a standby node. The node's HA state is set on NrctHaStateMonitor as its check would.
 */
class RequestFiltersJobsTest extends StandInApplicationTest {

    /**
     * A read-only path under /data, used as the GET that must still pass on a standby node.
     */
    static final String CAPABILITIES = "/data/ietf-restconf-monitoring:restconf-state/capabilities";

    @LocalServerPort
    int port;

    @Autowired
    NrctHaStateMonitor haStateMonitor;

    @Test
    void rootRedirectsToTheSwaggerUi() throws IOException {
        // Redirects are turned off so the 302 and its Location header can be seen directly; a
        // client that follows redirects would only report the UI page's status.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/").openConnection();
        connection.setInstanceFollowRedirects(false);
        // The Location header is absolute and carries the random server port.
        assertEquals(302, connection.getResponseCode());
        assertEquals("http://localhost:" + port + "/swagger-ui.html", connection.getHeaderField("Location"));
        connection.disconnect();
    }

    /**
     * A write under /data with the yang-data+json content type and one identifier. It returns 200
     * on an active node, as the last assertion shows.
     */
    ResponseEntity<String> postUuid() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/yang-data+json"));
        return rest.postForEntity("/data/uuid?object-type=NODE", new HttpEntity<>("{\"ObjectIdentifier\":[\"1\"]}", headers), String.class);
    }

    /**
     * Replaces the whole haStateInfo object by reflection, with the given state in both state
     * arguments and both times set to now.
     */
    void setHaState(NrctHaState state) {
        long now = System.currentTimeMillis();
        ReflectionTestUtils.setField(haStateMonitor, "haStateInfo", new HaStateInfo(state, state, false, now, now, "test"));
    }

    @Test
    void standbyNodeServesOnlyReads() throws InterruptedException {
        // the monitor's periodic check would re-read the HA role file and overwrite the state set here
        haStateMonitor.destroy();
        ((ExecutorService) ReflectionTestUtils.getField(haStateMonitor, "scheduler")).awaitTermination(10, TimeUnit.SECONDS);
        // finally restarts the monitor even if an assertion fails; without it, later tests would
        // run with the forced standby state.
        try {
            setHaState(NrctHaState.HA_STATE_STANDBY);
            // Reads still pass on standby.
            assertEquals(HttpStatus.OK, rest.getForEntity(CAPABILITIES, String.class).getStatusCode());
            ResponseEntity<String> write = postUuid();
            // The filter rejects the write with 500 and a plain-text message naming the HA state.
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, write.getStatusCode());
            assertEquals("WS-RC T-API is running in HA_STATE_STANDBY mode. Please retry on the ACTIVE machine", write.getBody());
            // Hot standby blocks writes too; only the start of the message is checked.
            setHaState(NrctHaState.HA_STATE_HOT_STANDBY);
            assertTrue(postUuid().getBody().startsWith("WS-RC T-API is running in HA_STATE_HOT_STANDBY mode"));
            // paths outside /data, /sync, /streams and /bulk-inventory are not filtered
            assertEquals("admin-tools is off", rest.exchange("/swagger-config/admin-tools", HttpMethod.PUT,
                    new HttpEntity<>(Map.of("admin", false)), String.class).getBody());
        } finally {
            // Restarts the scheduled check that was stopped before the try.
            haStateMonitor.init();
        }
        // After init, the write is accepted again.
        assertEquals(HttpStatus.OK, postUuid().getStatusCode());
    }
}

/*
 * Drives create, modify and delete of connectivity services through HTTP calls on the running
 * application, then checks the result through GET reads, the host database and the host command
 * log. send, service and sip build the requests. createAndGet posts a 10GbE service between two
 * client ports and polls the GET by uuid until it answers 200. Tests that create use a random
 * uuid, so the services they add don't collide across tests. Only the delete test touches the
 * synced service 41; the others only read 40 or act on services they created.
 */
package com.nokia.wsrc.tapi.v2.connectivity;

import static com.nokia.wsrc.tapi.v2.connectivity.ConnectivityContextJobsTest.CONTEXT;
import static com.nokia.wsrc.tapi.v2.connectivity.ConnectivityContextJobsTest.NO_SUCH_UUID;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.HttpStatusCode;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.StandInApplicationTest;

import standin.StandIns;

/**
 * Connectivity service create (POST), modify (PUT) and delete (DELETE) through ConnectivityProvServiceImpl and the
 * host connection service, and the checks of ConnectivityServiceValidator they rest on.
 */
class ConnectivityServiceProvisioningTest extends StandInApplicationTest {

    /**
     * Paths are relative to the connectivity context; the body may be null, as for DELETE.
     */
    private ResponseEntity<String> send(HttpMethod method, String path, String body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/yang-data+json"));
        return rest.exchange(CONTEXT + path, method, new HttpEntity<>(body, headers), String.class);
    }

    /**
     * Wraps the given JSON members into a one-element connectivity-service list inside the
     * context, the shape the POST expects.
     */
    private static String service(String fields) {
        return "{\"tapi-connectivity:connectivity-context\":{\"connectivity-service\":[{" + fields + "}]}}";
    }

    /** The uuid of the service-interface-point of that name (NE:port). */
    private String sip(String name) throws Exception {
        // Only uuid and name are asked, to keep the listing small; the whole list is read again on
        // each call.
        JsonNode sips = new ObjectMapper().readTree(rest.getForObject("/data/tapi-common:context?fields={f}", String.class,
                "service-interface-point(uuid;name)")).path("tapi-common:context").path("service-interface-point");
        for (JsonNode sip : sips) {
            // Compares on the JSON text of the name list, so the name must match a whole quoted
            // value, e.g. "NE-C:1-1-3-1".
            if (sip.path("name").toString().contains("\"value\":\"" + name + "\"")) {
                return sip.path("uuid").asText();
            }
        }
        // Fails the test, rather than returning null, when no point carries that name.
        throw new AssertionError("no service-interface-point " + name + " in " + sips);
    }

    /** Creates a 10GbE service between the client ports of NE-C and NE-D; its GET by uuid once the host announced it. */
    private ResponseEntity<String> createAndGet(String uuid, String name) throws Exception {
        // Template for one end point: the first %s is the local-id and the second is the
        // service-interface-point uuid.
        String endPoint = "{\"local-id\":\"%s\",\"layer-protocol-name\":\"DSR\",\"layer-protocol-qualifier\":\"tapi-dsr:"
                + "DIGITAL_SIGNAL_TYPE_10_GigE_LAN\",\"service-interface-point\":{\"service-interface-point-uuid\":\"%s\"},"
                + "\"direction\":\"BIDIRECTIONAL\"}";
        ResponseEntity<String> created = send(HttpMethod.POST, "", service("\"uuid\":\"" + uuid + "\",\"name\":[{\"value-name\":"
                + "\"SERVICE_NAME\",\"value\":\"" + name + "\"}],\"layer-protocol-name\":\"DSR\",\"layer-protocol-qualifier\":"
                + "\"tapi-dsr:DIGITAL_SIGNAL_TYPE_10_GigE_LAN\",\"connectivity-constraint\":{\"requested-capacity\":{\"total-size\":"
                + "{\"value\":10,\"unit\":\"tapi-common:CAPACITY_UNIT_GBPS\"}}},\"end-point\":[" + String.format(endPoint, "1", sip("NE-C:1-1-3-1"))
                + "," + String.format(endPoint, "2", sip("NE-D:1-1-3-1")) + "]"));
        // A successful create answers 200 (not 201), with the body shown on failure.
        assertEquals(HttpStatus.OK, created.getStatusCode(), created.getBody());
        // The Location header points at the new service and ends with a slash.
        assertEquals(CONTEXT + "/connectivity-service=" + uuid + "/", String.valueOf(created.getHeaders().getLocation()));
        ResponseEntity<String> r = null;
        // Polls every 500 ms for up to 30 s until the GET answers 200. The first pass always runs,
        // so r is set; the sleep runs after each attempt, including the last.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && (r == null || r.getStatusCode() != HttpStatus.OK); Thread.sleep(500)) {
            r = rest.getForEntity(CONTEXT + "/connectivity-service=" + uuid, String.class);
        }
        assertEquals(HttpStatus.OK, r.getStatusCode(), r.getBody());
        return r;
    }

    @Test
    void createdServiceIsProvisionedOnTheHostAndReturnedByItsUuid() throws Exception {
        // A fresh uuid keeps this service apart from the synced ones and from those of other
        // tests.
        String uuid = UUID.randomUUID().toString();
        String body = createAndGet(uuid, "CREATED-C-D").getBody();
        assertTrue(body.contains("\"uuid\":\"" + uuid + "\"") && body.contains("{\"value-name\":\"SERVICE_NAME\",\"value\":\"CREATED-C-D\"}")
                && body.contains("\"service-interface-point-uuid\":\"" + sip("NE-C:1-1-3-1") + "\"")
                && body.contains("\"layer-protocol-qualifier\":\"tapi-dsr:DIGITAL_SIGNAL_TYPE_10_GigE_LAN\"")
                && body.contains("\"requested-capacity\":{\"total-size\":{\"value\":10,"), body);
    }

    @Test
    void modifyRenamesTheServiceOnTheHost() throws Exception {
        String uuid = UUID.randomUUID().toString();
        createAndGet(uuid, "TO-RENAME-C-D");
        // The PUT body carries only the uuid and the new name; the GET that follows must show the
        // new name.
        ResponseEntity<String> r = send(HttpMethod.PUT, "/connectivity-service=" + uuid, "{\"tapi-connectivity:connectivity-service\":"
                + "{\"uuid\":\"" + uuid + "\",\"name\":[{\"value-name\":\"SERVICE_NAME\",\"value\":\"RENAMED-C-D\"}]}}");
        assertEquals(HttpStatus.OK, r.getStatusCode(), r.getBody());
        String body = rest.getForObject(CONTEXT + "/connectivity-service=" + uuid, String.class);
        assertTrue(body.contains("{\"value-name\":\"SERVICE_NAME\",\"value\":\"RENAMED-C-D\"}"), body);
    }

    @Test
    void modifyEnablesPmOnTheHost() throws Exception {
        String uuid = UUID.randomUUID().toString();
        createAndGet(uuid, "PM-C-D");
        // PM is switched on through name entries, not through a separate attribute, and is read
        // back the same way.
        ResponseEntity<String> r = send(HttpMethod.PUT, "/connectivity-service=" + uuid, "{\"tapi-connectivity:connectivity-service\":"
                + "{\"uuid\":\"" + uuid + "\",\"name\":[{\"value-name\":\"PM_15M_ENABLE\",\"value\":\"Enabled\"},"
                + "{\"value-name\":\"PM_15M_MONITORING_PORTS\",\"value\":\"End-points only\"}]}}");
        assertEquals(HttpStatus.OK, r.getStatusCode(), r.getBody());
        String body = rest.getForObject(CONTEXT + "/connectivity-service=" + uuid, String.class);
        assertTrue(body.contains("{\"value-name\":\"PM_15M_ENABLE\",\"value\":\"Enabled\"}"), body);
    }

    @Test
    void deleteRemovesTheServiceFromTheHostAndLogsTheCommand() throws Exception {
        // Service 41 is the synced service that no other test reads, so deleting it leaves the
        // other tests' data in place.
        String uuid = ConnectivityContextJobsTest.uuidOf(rest, "CONNECTIVITY_SERVICE", "41");
        assertEquals(HttpStatus.OK, send(HttpMethod.DELETE, "/connectivity-service=" + uuid, null).getStatusCode());
        // Checks the host table directly: no networkconnection row with identifier 41 may remain.
        try (Connection c = StandIns.getRunning().getDatabase().connect();
                PreparedStatement ps = c.prepareStatement("select count(*) from networkconnection where connectionid = 41");
                ResultSet rs = ps.executeQuery()) {
            rs.next();
            assertEquals(0, rs.getInt(1));
        }
        // the command log's start entry, and its stop, which is posted from the entry TapiConnCacheService kept for it
        List<JsonNode> log = StandIns.getRunning().getHostRestServer().getCommandLog();
        // orElseThrow fails the test when no start entry for this delete was logged.
        JsonNode start = log.stream().filter(m -> "SERVICE-C-D-2".equals(m.path("objectName").asText())
                && "Delete Connectivity Service".equals(m.path("operation").asText())).findFirst().orElseThrow();
        // The stop entry is matched to the start entry by requestId and must have the status
        // Success.
        assertTrue(log.stream().anyMatch(m -> m.path("requestId").asText().equals(start.path("requestId").asText())
                && "Success".equals(m.path("status").asText())), log.toString());
        // the next sync drops the service from the inventory
        rest.postForObject("/sync/trigger-tapi-sync", null, String.class);
        HttpStatusCode status = null;
        // Polls every 500 ms for up to 60 s until the GET answers 404; status stays null if no
        // attempt ran.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && status != HttpStatus.NOT_FOUND; Thread.sleep(500)) {
            status = rest.getForEntity(CONTEXT + "/connectivity-service=" + uuid, String.class).getStatusCode();
        }
        assertEquals(HttpStatus.NOT_FOUND, status);
    }

    @Test
    void deleteOfAServiceTheHostNoLongerHoldsRemovesItFromTheInventory() throws Exception {
        String uuid = UUID.randomUUID().toString();
        createAndGet(uuid, "GONE-C-D");
        // Removes the host row behind the application's back; exactly one row must go, or the
        // setup is wrong.
        try (Connection c = StandIns.getRunning().getDatabase().connect();
                PreparedStatement ps = c.prepareStatement("delete from networkconnection where connectionname = ?")) {
            ps.setString(1, "GONE-C-D");
            assertEquals(1, ps.executeUpdate());
        }
        // The delete still answers 200 although the host no longer holds the service.
        ResponseEntity<String> r = send(HttpMethod.DELETE, "/connectivity-service=" + uuid, null);
        assertEquals(HttpStatus.OK, r.getStatusCode(), r.getBody());
        // No polling here: the service is gone from the inventory as soon as the delete returns.
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CONTEXT + "/connectivity-service=" + uuid, String.class).getStatusCode());
    }

    @Test
    void deleteOfAMalformedOrUnknownUuidIsNotFound() {
        // For DELETE, a malformed uuid and an unknown one both give 404; the PUT test below gives
        // 400 for the malformed one.
        assertEquals(HttpStatus.NOT_FOUND, send(HttpMethod.DELETE, "/connectivity-service=bad", null).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, send(HttpMethod.DELETE, "/connectivity-service=" + NO_SUCH_UUID, null).getStatusCode());
    }

    @Test
    void createRejectsABodyWithoutServiceLayerOrQualifier() {
        // A context with no service at all is rejected before any field checks.
        assertEquals(HttpStatus.BAD_REQUEST, send(HttpMethod.POST, "", "{\"tapi-connectivity:connectivity-context\":{}}").getStatusCode());
        ResponseEntity<String> noLayer = send(HttpMethod.POST, "",
                service("\"layer-protocol-qualifier\":\"tapi-dsr:DIGITAL_SIGNAL_TYPE_10_GigE_LAN\""));
        assertEquals(HttpStatus.BAD_REQUEST, noLayer.getStatusCode());
        assertTrue(noLayer.getBody().contains("layer-protocol-name is mandatory"), noLayer.getBody());
        ResponseEntity<String> noQualifier = send(HttpMethod.POST, "", service("\"layer-protocol-name\":\"DSR\""));
        assertEquals(HttpStatus.BAD_REQUEST, noQualifier.getStatusCode());
        assertTrue(noQualifier.getBody().contains("layer-protocol-qualifier is mandatory"), noQualifier.getBody());
    }

    @Test
    void createOverAnExistingServiceIsAConflict() {
        String uuid = ConnectivityContextJobsTest.uuidOf(rest, "CONNECTIVITY_SERVICE", "40");
        // The body lacks a qualifier, yet the answer is a 409 and not a 400, so an existing uuid
        // is reported before the missing qualifier.
        ResponseEntity<String> r = send(HttpMethod.POST, "", service("\"uuid\":\"" + uuid + "\",\"layer-protocol-name\":\"DSR\""));
        assertEquals(HttpStatus.CONFLICT, r.getStatusCode());
        assertTrue(r.getBody().contains("already exists"), r.getBody());
    }

    @Test
    void modifyChecksThePathUuidAgainstTheBodyAndTheInventory() {
        String uuid = ConnectivityContextJobsTest.uuidOf(rest, "CONNECTIVITY_SERVICE", "40");
        String empty = "{\"tapi-connectivity:connectivity-service\":{}}";
        // Unlike DELETE, a malformed path uuid on PUT is a 400.
        assertEquals(HttpStatus.BAD_REQUEST, send(HttpMethod.PUT, "/connectivity-service=bad", empty).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND, send(HttpMethod.PUT, "/connectivity-service=" + NO_SUCH_UUID, empty).getStatusCode());
        // The path names an existing service while the body names another uuid; the mismatch is a
        // 400 with a non-empty message.
        ResponseEntity<String> mismatch = send(HttpMethod.PUT, "/connectivity-service=" + uuid,
                "{\"tapi-connectivity:connectivity-service\":{\"uuid\":\"" + NO_SUCH_UUID + "\"}}");
        assertEquals(HttpStatus.BAD_REQUEST, mismatch.getStatusCode());
        assertFalse(mismatch.getBody().isEmpty());
    }
}

/*
 * Reads the connectivity context of the running application after its start-up sync and checks the
 * answers of the connectivity GET endpoints. It covers the whole listing, uuid-only and chunked
 * field selections, depth 1, single service, connection and connection-end-point reads, and 404s
 * for unknown uuids. uuidOf maps a host identifier to the uuid the sync gave it through the
 * /data/uuid endpoint; the provisioning tests reuse it with CONTEXT and NO_SUCH_UUID. The last
 * test calls a photonic end point handler bean directly on a JDBC row.
 */
package com.nokia.wsrc.tapi.v2.connectivity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiPhotonicMediaConnectivityServiceEndPointHandler;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyRange;

import standin.StandIns;

/**
 * The connectivity read jobs on the host data of stubs/db/data-connectivity.sql (trail 30 TRAIL-C-D, services 40
 * SERVICE-C-D-1 and 41 SERVICE-C-D-2), synced at start.
 */
class ConnectivityContextJobsTest extends StandInApplicationTest {

    /**
     * Also imported by the provisioning tests, so every connectivity path in both files starts
     * here.
     */
    static final String CONTEXT = "/data/tapi-common:context/tapi-connectivity:connectivity-context";
    /**
     * A well-formed uuid that the tests expect no object to carry; each use expects a 404.
     */
    static final String NO_SUCH_UUID = "00000000-0000-4000-8000-000000000000";

    /** The uuid the sync gave to the host object with this identifier (connection id). */
    static String uuidOf(TestRestTemplate rest, String objectType, String identifier) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/yang-data+json"));
        // The body lists the identifiers to resolve, and the object-type query parameter tells
        // which kind of host object they name.
        String body = rest.postForObject("/data/uuid?object-type=" + objectType,
                new HttpEntity<>("{\"ObjectIdentifier\":[\"" + identifier + "\"]}", headers), String.class);
        // Picks the first 36-character uuid in the array keyed by the identifier. The identifier
        // is put into the pattern unescaped; the callers pass plain digits such as "40".
        Matcher m = Pattern.compile("\"" + identifier + "\":\\[\"([0-9a-f-]{36})\"").matcher(body);
        assertTrue(m.find(), body);
        return m.group(1);
    }

    @Test
    void contextListsTheHostServicesAndConnectionsWithTheirDetails() {
        ResponseEntity<String> r = rest.getForEntity(CONTEXT, String.class);
        assertEquals(HttpStatus.OK, r.getStatusCode());
        // Checks the names of a service and a trail from the host data, and the 10GbE LAN
        // qualifier one of them carries.
        String body = r.getBody();
        assertTrue(body.contains("{\"value-name\":\"SERVICE_NAME\",\"value\":\"SERVICE-C-D-1\"}")
                && body.contains("{\"value-name\":\"CONNECTION_NAME\",\"value\":\"TRAIL-C-D\"}"), body);
        assertTrue(body.contains("tapi-dsr:DIGITAL_SIGNAL_TYPE_10_GigE_LAN"), body);
    }

    @Test
    void uuidFieldsListEveryServiceAndChunkedMarksTheLastChunk() {
        String services = rest.getForObject(CONTEXT + "?fields={f}", String.class, "connectivity-service(uuid)");
        // Splitting on "uuid" gives one piece more than the number of matches, e.g. a body with
        // three matches splits into four pieces, hence the minus one.
        assertTrue(services.split("\"uuid\"").length - 1 >= 3, services);
        // chunked=true makes the answer carry an is-last-chunk flag, and the last chunk of the
        // listing sets it to true.
        String chunked = rest.getForObject(CONTEXT + "?chunked=true&fields={f}", String.class, "connection(uuid)");
        assertTrue(chunked.split("\"uuid\"").length - 1 >= 3 && chunked.contains("\"is-last-chunk\":true"), chunked);
    }

    /** State, lifecycle and the sorted service-interface-point uuids of its end points. */
    static String statesAndEndPoints(JsonNode service) {
        // The uuids are sorted so that a different end-point order between the listing and the
        // single read doesn't fail the comparison.
        return service.path("operational-state") + " " + service.path("lifecycle-state") + " "
                + service.path("end-point").findValuesAsText("service-interface-point-uuid").stream().sorted().toList();
    }

    @Test
    void listedServicesHaveTheEndPointsAndStatesOfTheirReadByUuid() throws Exception {
        ObjectMapper json = new ObjectMapper();
        JsonNode services = json.readTree(rest.getForObject(CONTEXT, String.class)).path("tapi-connectivity:connectivity-context").path("connectivity-service");
        // Guards against an empty or end-point-less list, which would make the loop below compare
        // nothing.
        assertTrue(services.toString().contains("\"end-point\""), services.toString());
        for (JsonNode listed : services) {
            // Each listed service is read again by its own uuid, and the two views must agree on
            // states and end points.
            JsonNode read = json.readTree(rest.getForObject(CONTEXT + "/connectivity-service=" + listed.path("uuid").asText(), String.class));
            assertEquals(statesAndEndPoints(read.path("tapi-connectivity:connectivity-service")), statesAndEndPoints(listed), listed.path("uuid").asText());
        }
    }

    /** The lower connections (SNC-A-20) are listed by the connectivity context alone, not by the common context. */
    @Test
    void commonContextReadRightAfterTheConnectivityContextLeavesOutLowerConnections() {
        // The same "connection" selection is asked twice: directly on the connectivity context,
        // then nested under it from the common context. The two reads run one after the other.
        String own = rest.getForObject(CONTEXT + "?fields={f}", String.class, "connection");
        String common = rest.getForObject("/data/tapi-common:context?fields={f}", String.class,
                "tapi-connectivity:connectivity-context(connection)");
        assertTrue(own.contains("\"value\":\"SNC-A-20\""), own);
        // The trail appears in both reads; the lower connection appears only in the connectivity
        // context's own read.
        assertTrue(common.contains("\"value\":\"TRAIL-C-D\"") && !common.contains("\"value\":\"SNC-A-20\""), common);
    }

    @Test
    void depthOneGivesAnEmptyContext() {
        // Depth 1 keeps only the top container, so its object is empty.
        assertEquals("{\"tapi-connectivity:connectivity-context\":{}}", rest.getForObject(CONTEXT + "?depth=1", String.class));
    }

    @Test
    void connectionByUuid() {
        // Resolves host identifier 40 as a CONNECTION; the connection it names carries the name
        // SERVICE-C-D-1.
        String uuid = uuidOf(rest, "CONNECTION", "40");
        String body = rest.getForObject(CONTEXT + "/connection=" + uuid, String.class);
        assertTrue(body.contains("\"uuid\":\"" + uuid + "\"") && body.contains("\"value\":\"SERVICE-C-D-1\"")
                && body.contains("\"layer-protocol-name\":\"DSR\"") && body.contains("\"direction\":\"BIDIRECTIONAL\""), body);
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CONTEXT + "/connection=" + NO_SUCH_UUID, String.class).getStatusCode());
    }

    @Test
    void connectionEndPointsOfAConnectionAreListedUnderTheirNep() {
        // Captures the first connection-end-point reference in the listing, with its four uuids in
        // key order: group 1 topology, 2 node, 3 node edge point, 4 connection end point.
        Matcher ref = Pattern.compile("\"connection-end-point\":\\[\\{\"topology-uuid\":\"([0-9a-f-]{36})\",\"node-uuid\":\"([0-9a-f-]{36})\","
                + "\"node-edge-point-uuid\":\"([0-9a-f-]{36})\",\"connection-end-point-uuid\":\"([0-9a-f-]{36})\"")
                .matcher(rest.getForObject(CONTEXT, String.class));
        assertTrue(ref.find());
        // The cep-list hangs below its owning node edge point in the topology tree, so its path is
        // built from the first three captured uuids.
        String cepList = "/data/tapi-common:context/tapi-topology:topology-context/topology=" + ref.group(1) + "/node=" + ref.group(2)
                + "/owned-node-edge-point=" + ref.group(3) + "/tapi-connectivity:cep-list";
        String list = rest.getForObject(cepList, String.class);
        assertTrue(list.contains("\"uuid\":\"" + ref.group(4) + "\""), list);
        String cep = rest.getForObject(cepList + "/connection-end-point=" + ref.group(4), String.class);
        assertTrue(cep.startsWith("{\"tapi-connectivity:connection-end-point\":{\"uuid\":\"" + ref.group(4) + "\"")
                && cep.contains("\"node-edge-point-uuid\":\"" + ref.group(3) + "\""), cep);
        // A well-formed but unknown uuid under a real node edge point is a 404, not an empty
        // answer.
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(cepList + "/connection-end-point=" + NO_SUCH_UUID, String.class).getStatusCode());
    }

    @Test
    void unknownConnectivityServiceAndNepAreNotFound() {
        assertEquals(HttpStatus.NOT_FOUND,
                rest.getForEntity(CONTEXT + "/connectivity-service=" + NO_SUCH_UUID, String.class).getStatusCode());
        // Every level of the path is unknown, and the cep-list read still answers 404 rather than
        // an empty list.
        String nep = "/data/tapi-common:context/tapi-topology:topology-context/topology=" + NO_SUCH_UUID + "/node=" + NO_SUCH_UUID
                + "/owned-node-edge-point=" + NO_SUCH_UUID + "/tapi-connectivity:cep-list";
        assertEquals(HttpStatus.NOT_FOUND, rest.exchange(nep, HttpMethod.GET, null, String.class).getStatusCode());
    }

    @Autowired
    TapiPhotonicMediaConnectivityServiceEndPointHandler photonicEndPoints;

    @Test
    void spectrumOfAWavelengthRunsFromItsLowerToItsUpperFrequency() throws Exception {
        // Opens a JDBC connection to the running database only to get a real ResultSet whose
        // frequency column holds '1550'.
        try (Connection c = StandIns.getRunning().getDatabase().connect(); Statement st = c.createStatement();
                ResultSet rs = st.executeQuery("select '1550' as frequency from dual")) {
            // Moves to the single row; the handler reads the current row.
            rs.next();
            TapiPhotonicMediaFrequencyRange spectrum = photonicEndPoints.populateTapiPhotonicMediaOtsiMcSpectrumConfigPac(rs).getSpectrum();
            // Only the order of the two bounds is checked, not their values.
            assertTrue(spectrum.getLowerFrequency() < spectrum.getUpperFrequency(), spectrum.toString());
        }
    }
}

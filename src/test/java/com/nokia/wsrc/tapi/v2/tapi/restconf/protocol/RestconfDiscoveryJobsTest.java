/*
 * Checks the RESTCONF discovery endpoints against the running server: host-meta, the YANG library
 * and the module files it points to, version and capabilities, event streams, and the identity
 * listing. Absolute locations in the answers are built from the request's host and the random port
 * the server got, which @LocalServerPort supplies. Tests that need a chosen Host header go through
 * getWithHost over a raw socket; the rest use the shared client.
 */
package com.nokia.wsrc.tapi.v2.tapi.restconf.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;

/**
 * RESTCONF discovery (TapiRestconfProtocolController) on the YANG modules of yangfilesv2/.
 */
class RestconfDiscoveryJobsTest extends StandInApplicationTest {

    static final String STREAMS = "/data/ietf-restconf-monitoring:restconf-state/streams";

    /**
     * The port the embedded server was started on, needed both to open the raw socket and to
     * predict absolute locations in answers.
     */
    @LocalServerPort
    int port;

    /** A GET sent with the given Host header (HTTP clients set their own), answered as status line and body. */
    String getWithHost(String path, String host) throws IOException {
        try (Socket socket = new Socket("localhost", port)) {
            OutputStream out = socket.getOutputStream();
            // A minimal HTTP/1.1 request written by hand. Connection: close makes the server end
            // the connection after its answer, so readAllBytes returns at end of stream instead of
            // blocking.
            out.write(("GET " + path + " HTTP/1.1\r\nHost: " + host + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            // The raw answer comes back as one string, headers included, so callers match the
            // status line with startsWith and the body with contains.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void hostMetaAnswersOnlyOnTheRestconfPorts() throws IOException {
        // The Host header is the only thing that differs: port 8080, or no port, is accepted. The
        // client's Host carries the random server port and is refused with a 400 naming that port.
        // So the check is on the Host header's port, not the port the socket reached.
        String answer = getWithHost("/data/well-known/host-meta", "localhost:8080");
        assertTrue(answer.startsWith("HTTP/1.1 200") && answer.contains("{\"links\":[{\"rel\":\"restconf\"}]}"), answer);
        String defaultPort = getWithHost("/data/well-known/host-meta", "localhost");
        assertTrue(defaultPort.startsWith("HTTP/1.1 200"), defaultPort);
        ResponseEntity<String> other = rest.getForEntity("/data/well-known/host-meta", String.class);
        assertEquals(HttpStatus.BAD_REQUEST, other.getStatusCode());
        assertTrue(other.getBody().contains("Invalid port (" + port + ") for non-secured"), other.getBody());
    }

    @Test
    void yangLibraryListsTheModulesAndEachLocationServesItsFile() {
        String library = rest.getForObject("/data/ietf-yang-library:yang-library", String.class);
        // The location joins the client's host and port, the module name and its revision.
        String location = "http://localhost:" + port + "/yang-modules/tapi-common/2023-10-31";
        assertTrue(library.contains("\"name\":\"tapi-2.5.1-modules\"") && library.contains("\"location\":\"" + location + "\"")
                && library.contains("\"name\":\"tapi-connectivity\""), library);
        // Following that location on the same server must return the module's source text.
        String module = rest.getForObject(location, String.class);
        assertTrue(module.startsWith("module tapi-common {") && module.contains("urn:onf:otcc:yang:tapi-common"), module);
    }

    @Test
    void yangLibraryLocationsFollowTheHostOfEachRequest() throws IOException {
        // Asked with an IP address as Host, the locations carry that address; through the client
        // they carry localhost. So locations are built per request, not once at start.
        String byAddress = getWithHost("/data/ietf-yang-library:yang-library", "127.0.0.1:" + port);
        assertTrue(byAddress.contains("\"location\":\"http://127.0.0.1:" + port + "/yang-modules/tapi-common/2023-10-31\""), byAddress);
        String byName = rest.getForObject("/data/ietf-yang-library:yang-library", String.class);
        assertTrue(byName.contains("\"location\":\"http://localhost:" + port + "/yang-modules/tapi-common/2023-10-31\""), byName);
    }

    @Test
    void importedModulesAreListedImportOnlyAndServedToo() {
        String library = rest.getForObject("/data/ietf-yang-library:yang-library", String.class);
        // The import-only section must start after tapi-common and before ietf-yang-types, so
        // tapi-common is a full module and ietf-yang-types only imported. A missing key gives -1
        // and fails the first comparison.
        int importOnly = library.indexOf("\"import-only-module\":[");
        assertTrue(importOnly > library.indexOf("\"name\":\"tapi-common\"")
                && library.indexOf("\"name\":\"ietf-yang-types\"") > importOnly, library);
        assertTrue(library.contains("\"schema\":[{\"name\":\"tapi-2.5.1-schema\",\"module-set\":[\"tapi-2.5.1-modules\"]}],"
                + "\"datastore\":[{\"name\":\"ds:tapi-2.5.1-datastore\",\"schema-set\":[\"tapi-2.5.1-schema\"]}]"), library);
        // Import-only modules are served from the same path scheme as full ones.
        assertTrue(rest.getForObject("/yang-modules/ietf-yang-types/2013-07-15", String.class).startsWith("module ietf-yang-types {"));
    }

    @Test
    void yangModuleOfUnknownNameOrRevisionIsRejected() {
        // Name and revision are checked separately, and each has its own exact JSON message.
        ResponseEntity<String> name = rest.getForEntity("/yang-modules/no-such-module/2023-10-31", String.class);
        assertEquals(HttpStatus.BAD_REQUEST, name.getStatusCode());
        assertEquals("{\"message\":\"Invalid YANG module name (no-such-module).\"}", name.getBody());
        ResponseEntity<String> revision = rest.getForEntity("/yang-modules/tapi-common/2020-01-01", String.class);
        assertEquals(HttpStatus.BAD_REQUEST, revision.getStatusCode());
        assertEquals("{\"message\":\"Invalid YANG module revision date (2020-01-01).\"}", revision.getBody());
    }

    @Test
    void yangLibraryVersionAndCapabilities() {
        // The version leaf is answered under its module-prefixed key, and the capabilities must
        // include depth, fields and filter.
        assertEquals("{\"ietf-restconf:yang-library-version\":\"2019-01-04\"}", rest.getForObject("/yang-library-version", String.class));
        String capabilities = rest.getForObject("/data/ietf-restconf-monitoring:restconf-state/capabilities", String.class);
        assertTrue(capabilities.contains("urn:ietf:params:restconf:capability:depth:1.0")
                && capabilities.contains("urn:ietf:params:restconf:capability:fields:1.0")
                && capabilities.contains("urn:ietf:params:restconf:capability:filter:1.0"), capabilities);
    }

    @Test
    void streamsAndTheirJsonLocation() {
        // The stream's SSE address, built from the client's host and the server port like the
        // module locations.
        String sse = "http://localhost:" + port + "/streams/sse/TAPI_NOTIFICATION";
        String streams = rest.getForObject(STREAMS, String.class);
        assertTrue(streams.contains("\"name\":\"TAPI_NOTIFICATION\"") && streams.contains("\"replay-support\":false")
                && streams.contains("{\"encoding\":\"json\",\"location\":\"" + sse + "\"}"), streams);
        // Asked for the location leaf alone, the server answers it wrapped in its module-prefixed
        // key.
        assertEquals("{\"ietf-restconf-monitoring:location\":\"" + sse + "\"}",
                rest.getForObject(STREAMS + "/stream=TAPI_NOTIFICATION/access=json/location", String.class));
    }

    @Test
    void streamLocationRejectsUnknownStreamEncodingAndXml() {
        // Three separate 400s: an unknown stream, an unknown encoding, and xml, which is
        // recognised but not served.
        ResponseEntity<String> stream = rest.getForEntity(STREAMS + "/stream=NO_SUCH/access=json/location", String.class);
        assertEquals(HttpStatus.BAD_REQUEST, stream.getStatusCode());
        assertTrue(stream.getBody().contains("Invalid T-API event stream name (NO_SUCH)."), stream.getBody());
        ResponseEntity<String> encoding = rest.getForEntity(STREAMS + "/stream=TAPI_NOTIFICATION/access=cbor/location", String.class);
        assertEquals(HttpStatus.BAD_REQUEST, encoding.getStatusCode());
        assertTrue(encoding.getBody().contains("Invalid encoding type (cbor)"), encoding.getBody());
        ResponseEntity<String> xml = rest.getForEntity(STREAMS + "/stream=TAPI_NOTIFICATION/access=xml/location", String.class);
        assertEquals(HttpStatus.BAD_REQUEST, xml.getStatusCode());
        assertTrue(xml.getBody().contains("XML encoding is not supported"), xml.getBody());
    }

    @Test
    void identitiesListEachBaseWithItsDerivedIdentities() {
        String identities = rest.getForObject("/data/yang/identities", String.class);
        assertTrue(identities.contains("\"version\":\"2.5.1\""), identities);
        // Keys have the form "NAME (module,revision)". The derived list is cut from the base key
        // to the first ']' after it, so the checks stay within that base's array, provided its
        // entries hold no ']'.
        int base = identities.indexOf("\"LAYER_PROTOCOL_QUALIFIER (tapi-common,2023-10-31)\":[");
        assertTrue(base >= 0, identities);
        String derived = identities.substring(base, identities.indexOf(']', base));
        assertTrue(derived.contains("\"DIGITAL_SIGNAL_TYPE (tapi-dsr,2023-10-31)\"")
                && derived.contains("\"ODU_TYPE (tapi-digital-otn,2023-10-31)\""), derived);
    }
}

/*
 * Tests the topology read endpoints over HTTP through the inherited rest client and parses each
 * reply with Jackson. The node, NEP and link UUIDs are generated by the start-up sync, so each
 * test first reads the whole topology. The helpers then find objects in it by their name entries,
 * and the tests build request paths from the UUIDs found. Each read by UUID is paired with a read
 * of a UUID that no object has, and expects NOT_FOUND with a fixed message. The last test checks
 * how the depth, fields and chunked query parameters cut down the context reply.
 */
package com.nokia.wsrc.tapi.v2.topology;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.StandInApplicationTest;

/**
 * The topology read jobs on the host data of stubs/db/data-topology.sql: NEs TOPO-A, TOPO-B, TOPO-C with a
 * transponder card OTX4 in slot 1/2 each (one node each), client port C1 and line ports L1 (L2 on TOPO-B and
 * TOPO-C), links TOPO-LINK-A-B and TOPO-LINK-B-C, TOPO-C's L2 towards the external-network NE EXT-1, and a photonic
 * card PHX9 on TOPO-A and TOPO-B (PHOTONIC nodes) joined by the OMS link TOPO-OMS-A-B; and (stubs/db/data-wavelite.sql)
 * the Wavelite NE WL-1 in system mode 'Transponder' with the same card.
 */
class TopologyContextJobsTest extends StandInApplicationTest {

    /**
     * Root of every request path in this class; the topology, node, NEP and link paths are
     * appended to it.
     */
    static final String CONTEXT = "/data/tapi-common:context/tapi-topology:topology-context";
    static final String NO_SUCH_UUID = "00000000-0000-4000-8000-000000000000";
    /**
     * Static because JUnit makes a new instance for each test, so the flag lasts across tests.
     * Once one test has seen the sync complete, every later startUpSyncDone skips its loop.
     */
    static boolean synced;

    private final ObjectMapper json = new ObjectMapper();

    /** The start-up sync fills the topology's UUID tables; the jobs are read once it is done. */
    @BeforeEach
    void startUpSyncDone() throws Exception {
        // Polls at most 240 times with 500 ms between tries, so it waits about two minutes at
        // most. Once the status holds "COMPLETED", the sleep is 0, so the last poll adds no delay.
        for (int i = 0; !synced && i < 240; i++) {
            synced = rest.getForObject("/sync/get-tapi-sync-status", String.class).contains("\"COMPLETED\"");
            Thread.sleep(synced ? 0 : 500);
        }
        // Fails the test when the loop ran out without seeing the sync complete.
        assertTrue(synced, "the start-up sync did not complete");
    }

    JsonNode get(String path) throws Exception {
        ResponseEntity<String> r = rest.getForEntity(path, String.class);
        // Checks the status before parsing and passes the body as the message, so an error reply
        // shows its body instead of causing a JSON parse failure.
        assertEquals(HttpStatus.OK, r.getStatusCode(), r.getBody());
        return json.readTree(r.getBody());
    }

    JsonNode topology() throws Exception {
        // Takes the first topology of the context; the tests expect the context to hold one root
        // topology.
        return get(CONTEXT).path("tapi-topology:topology-context").path("topology").get(0);
    }

    /**
     * Gives the value of the first name entry whose value-name matches, or null when the object
     * has no such entry.
     */
    static String name(JsonNode object, String valueName) {
        for (JsonNode n : object.path("name")) {
            if (valueName.equals(n.path("value-name").asText())) {
                return n.path("value").asText();
            }
        }
        return null;
    }

    /** The node of the card OTX4-1-2 of the NE. */
    static JsonNode node(JsonNode topology, String ne) {
        for (JsonNode n : topology.path("node")) {
            // The trailing slash matters: the card node's NW-NE-NAME is "/ne=TOPO-A/..." while the
            // PHOTONIC node's is exactly "/ne=TOPO-A" (see the photonic test). So this always
            // picks the OTX4 card node.
            if (name(n, "NW-NE-NAME").startsWith("/ne=" + ne + "/")) {
                return n;
            }
        }
        throw new AssertionError("no node of " + ne + " in " + topology);
    }

    static JsonNode nep(JsonNode node, String port, String layer) {
        for (JsonNode e : node.path("owned-node-edge-point")) {
            // NEP names are the card name plus the port, e.g. "OTX4-1-2-L1". The layer is needed
            // because one port carries several NEPs, e.g. L1 has both PHOTONIC_MEDIA and
            // DIGITAL_OTN.
            if (("OTX4-1-2-" + port).equals(name(e, "NEP_NAME")) && layer.equals(e.path("layer-protocol-name").asText())) {
                return e;
            }
        }
        throw new AssertionError("no " + layer + " NEP on " + port + " in " + node);
    }

    static JsonNode link(JsonNode topology, String linkName) {
        for (JsonNode l : topology.path("link")) {
            if (linkName.equals(name(l, "LINK_NAME"))) {
                return l;
            }
        }
        throw new AssertionError("no link " + linkName + " in " + topology);
    }

    String nodePath(JsonNode topology, JsonNode node) {
        // Builds e.g. CONTEXT + "/topology=<topology uuid>/node=<node uuid>" from the UUIDs read
        // out of the full topology.
        return CONTEXT + "/topology=" + topology.path("uuid").asText() + "/node=" + node.path("uuid").asText();
    }

    @Test
    void contextListsTheNodesTheirNepsAndTheLinks() throws Exception {
        JsonNode topology = topology();
        JsonNode b = node(topology, "TOPO-B");
        assertEquals("OTX4-1-2", name(b, "NODE_NAME"));
        nep(b, "C1", "DSR");
        nep(b, "L1", "DIGITAL_OTN");
        nep(b, "L2", "PHOTONIC_MEDIA");
        // TOPO-A has only C1 and L1, so exactly three NEPs: C1 DSR, L1 PHOTONIC_MEDIA and L1
        // DIGITAL_OTN. TOPO-B and TOPO-C add NEPs for L2.
        assertEquals(3, node(topology, "TOPO-A").path("owned-node-edge-point").size(), node(topology, "TOPO-A").toString());
        assertEquals("BIDIRECTIONAL", link(topology, "TOPO-LINK-A-B").path("direction").asText());
        assertEquals("ENABLED", link(topology, "TOPO-LINK-A-B").path("operational-state").asText());
        // Same direction check is not repeated here; this only checks that the B-C link is
        // reported as disabled while A-B is enabled.
        assertEquals("DISABLED", link(topology, "TOPO-LINK-B-C").path("operational-state").asText());
    }

    @Test
    void nwTopologyServiceNamesTheRootTopology() throws Exception {
        JsonNode service = get(CONTEXT + "/nw-topology-service").path("tapi-topology:nw-topology-service");
        // The service must name the same UUID as the topology listed in the context.
        assertEquals(topology().path("uuid").asText(), service.path("topology").get(0).path("topology-uuid").asText());
    }

    @Test
    void topologyByUuidAndAnUnknownTopology() throws Exception {
        String uuid = topology().path("uuid").asText();
        JsonNode topology = get(CONTEXT + "/topology=" + uuid).path("tapi-topology:topology");
        assertEquals(uuid, topology.path("uuid").asText());
        node(topology, "TOPO-C");
        ResponseEntity<String> unknown = rest.getForEntity(CONTEXT + "/topology=" + NO_SUCH_UUID, String.class);
        assertEquals(HttpStatus.NOT_FOUND, unknown.getStatusCode());
        // The error body must carry the unknown UUID in this exact wording.
        assertTrue(unknown.getBody().contains("Invalid T-API topology UUID (" + NO_SUCH_UUID + ")"), unknown.getBody());
    }

    /** The shallow read (depth 2) and the UUID-only field read check the topology UUID as the full read does. */
    @Test
    void anUnknownTopologyIsNotFoundAtLowDepthAndForUuidFields() throws Exception {
        // Each query variant must still check the UUID and answer 404 rather than an empty
        // topology.
        for (String query : List.of("?depth=2", "?fields=node(uuid)")) {
            ResponseEntity<String> unknown = rest.getForEntity(CONTEXT + "/topology=" + NO_SUCH_UUID + query, String.class);
            assertEquals(HttpStatus.NOT_FOUND, unknown.getStatusCode(), query + " " + unknown.getBody());
        }
        JsonNode uuids = get(CONTEXT + "/topology=" + topology().path("uuid").asText() + "?fields=node(uuid)").path("tapi-topology:topology");
        // At least the three OTX4 card nodes; other nodes such as the PHOTONIC ones and WL-1 can
        // also be listed, hence >= rather than ==.
        assertTrue(uuids.path("node").size() >= 3, uuids.toString());
    }

    @Test
    void nodeByUuidAndAnUnknownNode() throws Exception {
        JsonNode topology = topology();
        JsonNode a = node(topology, "TOPO-A");
        JsonNode node = get(nodePath(topology, a)).path("tapi-topology:node");
        assertEquals(a.path("uuid").asText(), node.path("uuid").asText());
        nep(node, "C1", "DSR");
        nep(node, "L1", "PHOTONIC_MEDIA");
        ResponseEntity<String> unknown = rest.getForEntity(
                CONTEXT + "/topology=" + topology.path("uuid").asText() + "/node=" + NO_SUCH_UUID, String.class);
        assertEquals(HttpStatus.NOT_FOUND, unknown.getStatusCode());
        assertTrue(unknown.getBody().contains("Invalid T-API node UUID (" + NO_SUCH_UUID + ")"), unknown.getBody());
    }

    @Test
    void ownedNodeEdgePointsWithTheirLayerQualifiers() throws Exception {
        JsonNode topology = topology();
        JsonNode a = node(topology, "TOPO-A");
        String path = nodePath(topology, a) + "/owned-node-edge-point=";
        // The L1 photonic NEP's first qualifier is OTSiMC, and its OTN NEP's below is ODU4.
        JsonNode line = get(path + nep(a, "L1", "PHOTONIC_MEDIA").path("uuid").asText()).path("tapi-topology:owned-node-edge-point");
        assertEquals("tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_OTSiMC",
                line.path("supported-cep-layer-protocol-qualifier-instances").get(0).path("layer-protocol-qualifier").asText());
        JsonNode odu = get(path + nep(a, "L1", "DIGITAL_OTN").path("uuid").asText()).path("tapi-topology:owned-node-edge-point");
        assertEquals("tapi-digital-otn:ODU_TYPE_ODU4",
                odu.path("supported-cep-layer-protocol-qualifier-instances").get(0).path("layer-protocol-qualifier").asText());
        JsonNode client = get(path + nep(a, "C1", "DSR").path("uuid").asText()).path("tapi-topology:owned-node-edge-point");
        // Matched anywhere in the NEP JSON, not at a fixed path.
        assertTrue(client.toString().contains("DIGITAL_SIGNAL_TYPE_10_GigE_LAN"), client.toString());
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(path + NO_SUCH_UUID, String.class).getStatusCode());
    }

    @Test
    void interDomainPlugIdOnlyTowardsAnExternalNetwork() throws Exception {
        JsonNode topology = topology();
        JsonNode c = node(topology, "TOPO-C");
        String path = nodePath(topology, c) + "/owned-node-edge-point=";
        JsonNode pac = get(path + nep(c, "L2", "PHOTONIC_MEDIA").path("uuid").asText() + "/inter-domain-plug-id-pac")
                .path("tapi-topology:inter-domain-plug-id-pac");
        // Both plug ids come from the host data of TOPO-C's L2 port towards EXT-1.
        assertEquals("EXT1-PORT1", pac.path("plug-id-inter-domain-remote-id").asText());
        assertEquals("TOPOC-L2", pac.path("plug-id-inter-domain-local-id").asText());
        // A NEP with no external neighbour answers OK with a bare "{}", not 404 and not the
        // wrapped pac key.
        assertEquals("{}", rest.getForObject(path + nep(c, "L1", "PHOTONIC_MEDIA").path("uuid").asText()
                + "/inter-domain-plug-id-pac", String.class));
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(path + NO_SUCH_UUID + "/inter-domain-plug-id-pac", String.class).getStatusCode());
        JsonNode a = node(topology, "TOPO-A");
        // TOPO-C's NEP UUID is asked for under TOPO-A's node path. The 404 message names the node
        // UUID, written "uuid" here unlike the "UUID" of the node read.
        ResponseEntity<String> otherNode = rest.getForEntity(nodePath(topology, a) + "/owned-node-edge-point="
                + nep(c, "L2", "PHOTONIC_MEDIA").path("uuid").asText() + "/inter-domain-plug-id-pac", String.class);
        assertEquals(HttpStatus.NOT_FOUND, otherNode.getStatusCode());
        assertTrue(otherNode.getBody().contains("Invalid T-API node uuid (" + a.path("uuid").asText() + ")"), otherNode.getBody());
    }

    static String qualifier(JsonNode nep) {
        // path(0) rather than get(0) gives a missing node instead of null when the list is absent,
        // so the result is "" rather than an exception.
        return nep.path("supported-cep-layer-protocol-qualifier-instances").path(0).path("layer-protocol-qualifier").asText();
    }

    @Test
    void photonicNodesCarryOmsAndOchNepsJoinedByTheOmsLink() throws Exception {
        JsonNode topology = topology();
        List<String> omsEnds = new ArrayList<>();
        for (String ne : List.of("TOPO-A", "TOPO-B")) {
            JsonNode photonic = null;
            for (JsonNode n : topology.path("node")) {
                // Keeps the last node whose NW-NE-NAME is exactly "/ne=TOPO-A" (or TOPO-B), which
                // is the PHOTONIC node, not the OTX4 card node.
                photonic = ("/ne=" + ne).equals(name(n, "NW-NE-NAME")) ? n : photonic;
            }
            assertEquals("PHOTONIC", name(photonic, "NODE_NAME"), topology.toString());
            List<String> qualifiers = new ArrayList<>();
            for (JsonNode e : photonic.path("owned-node-edge-point")) {
                // Every NEP of a PHOTONIC node must belong to the PHX9 line port.
                assertEquals("PHX9-1-5-LINE", name(e, "NEP_NAME"));
                qualifiers.add(qualifier(e));
                if (qualifier(e).endsWith("_OMS")) {
                    // Stored as "nodeUuid/nepUuid", the same form the link ends are turned into
                    // below.
                    omsEnds.add(photonic.path("uuid").asText() + "/" + e.path("uuid").asText());
                }
            }
            // TreeSet comparison ignores order and duplicates, so the node's qualifiers must be
            // exactly OCH and OMS, neither missing nor any other.
            assertEquals(new TreeSet<>(List.of("tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_OCH",
                    "tapi-photonic-media:PHOTONIC_LAYER_QUALIFIER_OMS")), new TreeSet<>(qualifiers));
        }
        List<String> ends = new ArrayList<>();
        link(topology, "TOPO-OMS-A-B").path("node-edge-point").forEach(
                e -> ends.add(e.path("node-uuid").asText() + "/" + e.path("node-edge-point-uuid").asText()));
        // The OMS link's ends must be exactly the OMS NEPs of the two PHOTONIC nodes.
        assertEquals(new TreeSet<>(omsEnds), new TreeSet<>(ends));
    }

    @Test
    void linkByUuidJoinsTheLineNepsOfItsEnds() throws Exception {
        JsonNode topology = topology();
        String topologyPath = CONTEXT + "/topology=" + topology.path("uuid").asText();
        JsonNode link = get(topologyPath + "/link=" + link(topology, "TOPO-LINK-A-B").path("uuid").asText())
                .path("tapi-topology:link");
        List<String> ends = new ArrayList<>();
        link.path("node-edge-point").forEach(e -> ends.add(e.path("node-uuid").asText() + "/" + e.path("node-edge-point-uuid").asText()));
        JsonNode a = node(topology, "TOPO-A");
        JsonNode b = node(topology, "TOPO-B");
        // Link A-B ends on the L1 PHOTONIC_MEDIA NEP of each card node, compared as "node/nep"
        // sets.
        assertEquals(new TreeSet<>(List.of(a.path("uuid").asText() + "/" + nep(a, "L1", "PHOTONIC_MEDIA").path("uuid").asText(),
                b.path("uuid").asText() + "/" + nep(b, "L1", "PHOTONIC_MEDIA").path("uuid").asText())), new TreeSet<>(ends));
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(topologyPath + "/link=" + NO_SUCH_UUID, String.class).getStatusCode());
    }

    /** A Wavelite NE's client NEP takes its qualifiers from the port rates the host serves for its type, release and mode. */
    @Test
    void waveliteClientNepGetsTheHostPortRates() throws Exception {
        // The WL-1 node is found by node(), so its NW-NE-NAME also starts with "/ne=WL-1/" and its
        // client NEP is named OTX4-1-2-C1.
        assertEquals("tapi-dsr:DIGITAL_SIGNAL_TYPE_10_GigE_LAN", qualifier(nep(node(topology(), "WL-1"), "C1", "DSR")));
    }

    @Test
    void depthFieldsAndChunkedShapeTheContext() throws Exception {
        // Depth 1 gives the context key with an empty object, compared as the exact body text.
        assertEquals("{\"tapi-topology:topology-context\":{}}", rest.getForObject(CONTEXT + "?depth=1", String.class));
        JsonNode uuidsOnly = get(CONTEXT + "?depth=3").path("tapi-topology:topology-context");
        assertEquals(topology().path("uuid").asText(), uuidsOnly.path("topology").get(0).path("uuid").asText());
        // Depth 3 still gives the topology UUID but no node list.
        assertFalse(uuidsOnly.path("topology").get(0).has("node"), uuidsOnly.toString());
        // The field list goes in as a URI variable, so RestTemplate expands and encodes its
        // parentheses.
        String fields = rest.getForObject(CONTEXT + "?fields={f}", String.class, "topology(node(uuid))");
        // Counts "uuid" keys: n occurrences split the body into n + 1 pieces, so three node UUIDs
        // give length 4 and a count of 3. The fields reply must carry no name lists.
        assertTrue(fields.split("\"uuid\"").length - 1 >= 3 && !fields.contains("\"name\""), fields);
        String chunked = rest.getForObject(CONTEXT + "?chunked=true&fields={f}", String.class, "topology(node(uuid))");
        // The chunked reply must hold the same UUIDs and mark its chunk as the last one.
        assertTrue(chunked.split("\"uuid\"").length - 1 >= 3 && chunked.contains("\"is-last-chunk\":true"), chunked);
    }
}

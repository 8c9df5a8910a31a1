/*
 * Checks the rows the topology sync writes into the node, NEP and link UUID mapper tables. It
 * reads them directly through JDBC and calls the sync helper itself. Like the read tests, each
 * test first waits until the start-up sync reports COMPLETED, through a static flag. The resync
 * tests snapshot rows, run a sync and compare, so a UUID that changed shows up as an unequal row.
 * Tests that alter host or mapper rows resync afterwards, and one restores its host change in a
 * finally block, because all tests share one database.
 */
package com.nokia.wsrc.tapi.v2.topology.sync.service.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncType;

/**
 * The topology sync helpers fill the UUID tables from the host tables of stubs/db/data-topology.sql under the FDNs
 * the read queries look them up by; a later sync keeps every UUID and drops the NEPs of ports the host no longer has.
 */
class TapiTopologySyncJobsTest extends StandInApplicationTest {

    /**
     * The NEP rows of NEs 11, 12 and 13, selected by FDN prefix and ordered by FDN so that two
     * reads compare equal as lists.
     */
    static final String TOPO_NEPS = "select fdn, uuid, parentuuid from tapi_node_edge_point_uuid_fdn_mapper"
            + " where fdn like 'nepn11:%' or fdn like 'nepn12:%' or fdn like 'nepn13:%' order by fdn";
    static boolean synced;

    @Autowired
    @Qualifier("primaryNamedParameterJdbcTemplate")
    private NamedParameterJdbcTemplate jdbc;

    @Autowired
    private TapiTopologySyncHelper topologySync;

    @BeforeEach
    void startUpSyncDone() throws Exception {
        for (int i = 0; !synced && i < 240; i++) {
            synced = rest.getForObject("/sync/get-tapi-sync-status", String.class).contains("\"COMPLETED\"");
            Thread.sleep(synced ? 0 : 500);
        }
        assertTrue(synced, "the start-up sync did not complete");
    }

    List<String> strings(String sql) {
        // No named parameters are used; rows come back in the query's own order.
        return jdbc.queryForList(sql, Map.of(), String.class);
    }

    List<Map<String, Object>> rows(String sql) {
        return jdbc.queryForList(sql, Map.of());
    }

    @Test
    void nodesNepsAndLinksGetUuidsUnderTheirFdns() {
        // One string per row through SQL concatenation: FDN "n11-OTX4-1-2", NE id 11, slot info
        // "1/2" and identifier "100-1102".
        assertEquals(List.of("n11-OTX4-1-2 11 1/2 100-1102"), strings("select fdn || ' ' || neid || ' ' || tpslotinfo"
                + " || ' ' || uuididentifier from tapi_node_uuid_fdn_mapper where neid = 11 and equipid = 1102"));
        // Three NEPs for the slot-2 card of NE 11: the DSR NEP on C1 and the ODU4 and OTSiMC NEPs
        // on L1.
        assertEquals(List.of("nepn11:DSR:shelf-1:slot-2:card:port-C1", "nepn11:ODU4:shelf-1:slot-2:card:port-L1",
                "nepn11:OTSiMC:shelf-1:slot-2:card:port-L1"),
                strings("select fdn from tapi_node_edge_point_uuid_fdn_mapper where fdn like 'nepn11:%slot-2:%' order by fdn"));
        // Connection 1101's link joins termination points 11022 and 12022.
        assertEquals(List.of("link-nc1101-otu4 11022 12022"),
                strings("select fdn || ' ' || atpid || ' ' || ztpid from tapi_link_uuid_fdn_mapper where identifier = '1101'"));
    }

    @Test
    void aLaterSyncKeepsEveryUuid() {
        List<Map<String, Object>> before = rows(TOPO_NEPS);
        List<Map<String, Object>> nodesBefore = rows("select fdn, uuid from tapi_node_uuid_fdn_mapper order by fdn");
        // Called with null, where the one-NE test passes an NE id.
        topologySync.performTapiTopologySync(TapiSyncType.TOPOLOGY_CONTEXT, null);
        // List-of-map equality, so each row must keep its FDN, UUID and parent UUID and no row may
        // be added or lost.
        assertEquals(before, rows(TOPO_NEPS));
        assertEquals(nodesBefore, rows("select fdn, uuid from tapi_node_uuid_fdn_mapper order by fdn"));
    }

    @Test
    void aSyncOfOneNeBringsBackItsNepsAndLeavesTheOthers() {
        String others = "select fdn || ' ' || uuid from tapi_node_edge_point_uuid_fdn_mapper where fdn like 'nepn11:%' or fdn like 'nepn13:%' order by fdn";
        List<String> before = strings(others);
        List<Map<String, Object>> linksBefore = rows("select fdn, uuid from tapi_link_uuid_fdn_mapper order by fdn");
        // Removes all of NE 12's NEPs first, so the one-NE sync has to create them again.
        jdbc.update("delete from tapi_node_edge_point_uuid_fdn_mapper where fdn like 'nepn12:%'", Map.of());
        topologySync.performTapiTopologySync(TapiSyncType.TOPOLOGY_CONTEXT, "12");
        // NE 12 has L1 and L2, so five NEPs come back: C1 DSR, plus ODU4 and OTSiMC for each line
        // port.
        assertEquals(List.of("nepn12:DSR:shelf-1:slot-2:card:port-C1", "nepn12:ODU4:shelf-1:slot-2:card:port-L1",
                "nepn12:ODU4:shelf-1:slot-2:card:port-L2", "nepn12:OTSiMC:shelf-1:slot-2:card:port-L1",
                "nepn12:OTSiMC:shelf-1:slot-2:card:port-L2"),
                strings("select fdn from tapi_node_edge_point_uuid_fdn_mapper where fdn like 'nepn12:%slot-2:%' order by fdn"));
        // The NEP rows of NEs 11 and 13 must keep their UUIDs through a sync of NE 12 alone.
        assertEquals(before, strings(others));
        assertEquals(linksBefore, rows("select fdn, uuid from tapi_link_uuid_fdn_mapper order by fdn"));
    }

    @Test
    void theLinkOfAConnectionTheHostNoLongerHasGoesAtTheNextSync() {
        String gone = "select fdn from tapi_link_uuid_fdn_mapper where identifier = '1901'";
        // A link row for connection 1901, which the host tables do not have, so the next sync must
        // delete it.
        jdbc.update("insert into tapi_link_uuid_fdn_mapper (uuid, fdn, identifier, layerrate) values"
                + " ('00000000-0000-4000-8000-000000001901', 'link-nc1901-otu4', '1901', 'otu4')", Map.of());
        topologySync.performTapiTopologySync(TapiSyncType.TOPOLOGY_CONTEXT, null);
        assertEquals(List.of(), strings(gone));
        // The link of connection 1101 still exists on the host and must survive the same sync.
        assertEquals(List.of("link-nc1101-otu4"), strings("select fdn from tapi_link_uuid_fdn_mapper where identifier = '1101'"));
    }

    @Test
    void theNepOfAPortTheHostNoLongerHasGoesAtTheNextSync() {
        String c1 = "select fdn from tapi_node_edge_point_uuid_fdn_mapper where identifier = '13021'";
        assertEquals(List.of("nepn13:DSR:shelf-1:slot-2:card:port-C1"), strings(c1));
        try {
            // Setting tpstate to 0 takes port C1 out of what the sync reads, so its NEP row must
            // go.
            jdbc.update("update tp set tpstate = 0 where tpid = 13021", Map.of());
            topologySync.performTapiTopologySync(TapiSyncType.TOPOLOGY_CONTEXT, null);
            assertEquals(List.of(), strings(c1));
        } finally {
            jdbc.update("update tp set tpstate = 1 where tpid = 13021", Map.of());
            topologySync.performTapiTopologySync(TapiSyncType.TOPOLOGY_CONTEXT, null);
        }
        // The NEP is back under the same FDN; its UUID is not checked and may be new.
        assertEquals(List.of("nepn13:DSR:shelf-1:slot-2:card:port-C1"), strings(c1));
    }
}

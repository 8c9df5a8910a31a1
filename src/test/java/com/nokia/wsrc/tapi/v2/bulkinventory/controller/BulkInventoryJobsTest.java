/*
 * Drives bulk inventory generation over REST. A POST to /bulk-inventory/context-type=<type> starts
 * a background run; /status is polled until COMPLETED; a GET then downloads the file and a DELETE
 * removes it. generate wraps this sequence, including a second poll, because the download can
 * still report the run in progress just after COMPLETED. Some tests use ReflectionTestUtils to set
 * the private scalabilityWaterMark and topologycontextLock fields of the shared
 * BulkInventoryServiceImpl bean, or set flags of the TapiSyncChecker singleton. Each such test
 * resets them in finally, since all application tests share the context.
 */
package com.nokia.wsrc.tapi.v2.bulkinventory.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.test.util.ReflectionTestUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.controller.service.impl.BulkInventoryServiceImpl;
import com.nokia.wsrc.tapi.v2.common.StartSync;
import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;

/**
 * Bulk inventory (BulkInventoryApiImpl, BulkInventoryServiceImpl): a file of a context type is made in the
 * background, its status polled, then downloaded and deleted. The common context holds the SIPs of
 * stubs/db/data-api.sql.
 */
class BulkInventoryJobsTest extends StandInApplicationTest {

    /**
     * The context type is appended right after the "=".
     */
    static final String BULK = "/bulk-inventory/context-type=";

    @Autowired
    BulkInventoryServiceImpl bulkInventoryService;

    /**
     * Returns the downloaded file body, and a null fields value sends no query. The method waits
     * at most 100 × 200 ms = 20 s for COMPLETED, then at most 50 × 100 ms = 5 s more for the
     * download to stop answering with the in-progress message.
     */
    String generate(String contextType, String fields) throws InterruptedException {
        String query = fields == null ? "" : "?fields=" + fields;
        assertEquals(HttpStatus.OK, rest.postForEntity(BULK + contextType + query, null, String.class).getStatusCode());
        // Starting from an empty string makes the first check fail, so the status is polled at
        // least once.
        String status = "";
        for (int i = 0; i < 100 && !status.contains("\"state\":\"COMPLETED\""); i++) {
            Thread.sleep(200);
            status = rest.getForObject(BULK + contextType + "/status", String.class);
        }
        // The status must show progress 100 and the requested inventory type, and name a file
        // ending in " <type>.json", with the space before the name.
        assertTrue(status.contains("\"state\":\"COMPLETED\",\"progress\":\"100\",\"inventory-type\":\"" + contextType + "\"")
                && status.contains(" " + contextType + ".json\""), status);
        // the run lets go of its context type just after it writes COMPLETED
        String file = rest.getForObject(BULK + contextType, String.class);
        for (int i = 0; i < 50 && file.contains("generation request is in progress"); i++) {
            Thread.sleep(100);
            file = rest.getForObject(BULK + contextType, String.class);
        }
        return file;
    }

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    @Test
    void commonContextFileIsMadeDownloadedAndDeleted() throws InterruptedException {
        String file = generate("common-context", null);
        // The file is pretty-printed ("value" with a space on each side of the colon). It holds
        // the context name and the SIP names of both NEs.
        assertTrue(file.contains("\"value\" : \"" + NrctConstants.NRCT_TAPI + "\"") && file.contains("\"value\" : \"NE-A:1-1-2-1\"")
                && file.contains("\"value\" : \"NE-B:1-1-2-1\""), file);
        assertEquals(HttpStatus.OK, rest.exchange(BULK + "common-context", HttpMethod.DELETE, null, String.class).getStatusCode());
        ResponseEntity<String> gone = rest.getForEntity(BULK + "common-context", String.class);
        // After a DELETE, a download is a 500 whose message says the file is not found.
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, gone.getStatusCode());
        assertTrue(gone.getBody().contains("Bulk inventory data file for common-context not found."), gone.getBody());
        // A second DELETE reports the missing file in its body; its status is not checked.
        ResponseEntity<String> again = rest.exchange(BULK + "common-context", HttpMethod.DELETE, null, String.class);
        assertTrue(again.getBody().contains("Bulk inventory data file not found for common-context"), again.getBody());
    }

    @Test
    void fieldsOfTheCommonContextApplyToItsServiceInterfacePoints() throws InterruptedException {
        // The plain and the parenthesised forms of the fields value must give the same selection.
        for (String fields : new String[] { "name", "(name)" }) {
            String file = generate("common-context", fields);
            assertTrue(file.contains("\"value\" : \"NE-A:1-1-2-1\""), file);
            // Splitting on the key yields one more piece than there are occurrences, so a length
            // of 2 means exactly one "uuid" key in the file, even though the SIP name of NE-A is
            // still present.
            assertEquals(1, file.split("\"uuid\"").length - 1, file);
        }
    }

    @Test
    void fullContextFileHoldsEverySubContext() throws InterruptedException {
        String file = generate("context", null);
        assertTrue(file.contains("\"tapi-connectivity:connectivity-context\"") && file.contains("\"tapi-topology:topology-context\"")
                && file.contains("\"tapi-equipment:physical-context\"") && file.contains("\"service-interface-point\""), file);
    }

    @Test
    void largeNetworkFullContextOfPhysicalAndTopologyIsValidJson() throws Exception {
        // above the water mark the full context is written in chunks through temp files
        ReflectionTestUtils.setField(bulkInventoryService, "scalabilityWaterMark", -1);
        try {
            // The file must still parse as one JSON document with both sub-contexts, which checks
            // that the chunks written through temp files are joined correctly.
            String file = generate("context", "physical-context;topology-context");
            JsonNode context = new ObjectMapper().readTree(file);
            assertTrue(context.has("tapi-equipment:physical-context") && context.has("tapi-topology:topology-context"), file);
        } finally {
            // The field is set back to 600000, not to a saved value, so later tests rely on that
            // being the bean's own setting.
            ReflectionTestUtils.setField(bulkInventoryService, "scalabilityWaterMark", 600000);
        }
    }

    @Test
    void aRunningGenerationRefusesAnotherStartAndTheFile() {
        // Setting the lock makes topology-context look like it has a run going. A start is then
        // refused with 500, and both GET and DELETE answer with the in-progress message. The lock
        // is cleared in finally; left set, it would refuse every later topology-context request.
        ReflectionTestUtils.setField(bulkInventoryService, "topologycontextLock", true);
        try {
            ResponseEntity<String> start = rest.postForEntity(BULK + "topology-context", null, String.class);
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, start.getStatusCode());
            assertTrue(start.getBody().contains("A bulk inventory generation request is already in progress for topology-context"),
                    start.getBody());
            for (HttpMethod method : new HttpMethod[] { HttpMethod.GET, HttpMethod.DELETE }) {
                ResponseEntity<String> file = rest.exchange(BULK + "topology-context", method, null, String.class);
                assertTrue(file.getBody().contains("Bulk inventory generation request is in progress for topology-context"),
                        file.getBody());
            }
        } finally {
            ReflectionTestUtils.setField(bulkInventoryService, "topologycontextLock", false);
        }
    }

    @Test
    void unknownContextTypeIsRefused() {
        // An unknown context type is refused with 500 and named in the message, even on the status
        // path.
        ResponseEntity<String> r = rest.getForEntity(BULK + "no-such-context/status", String.class);
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, r.getStatusCode());
        assertTrue(r.getBody().contains("Invalid BulkInvContextType (no-such-context)"), r.getBody());
    }

    @Test
    void startIsBlockedWhileASyncRuns() {
        TapiSyncChecker sync = TapiSyncChecker.getInstance();
        boolean inProgress = sync.isTapiSyncInprogress();
        boolean enabled = sync.isTapiSyncEnabled();
        // Blocking is disabled but a sync is marked in progress, and a start is still refused.
        sync.setTapiSyncEnabled(false);
        sync.setTapiSyncInprogress(true);
        try {
            ResponseEntity<String> r = rest.postForEntity(BULK + "physical-context", null, String.class);
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, r.getStatusCode());
            assertTrue(r.getBody().contains("T-API sync is in-progress"), r.getBody());
            // reads are refused only while the sync blocking is enabled
            assertEquals(HttpStatus.OK, rest.getForEntity(BULK + "physical-context/status", String.class).getStatusCode());
        } finally {
            // Both flags are restored so the next test's sync wait does not spin.
            sync.setTapiSyncInprogress(inProgress);
            sync.setTapiSyncEnabled(enabled);
        }
    }
}

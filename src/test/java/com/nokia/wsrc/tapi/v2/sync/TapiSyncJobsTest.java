/*
 * Drives the inventory sync through its REST API and the shared TapiSyncChecker singleton. Tests
 * trigger syncs by type and poll the status endpoint until the sync is no longer in progress. They
 * then read the context endpoints or the host's command log. Some tests change shared state
 * directly (the checker's flags, a tapi_parameter row, or a table name) and put it back in finally
 * blocks, so later tests see the service as before. Every test first waits for the start-up sync,
 * so a sync left running from boot cannot mix with the one under test.
 */
package com.nokia.wsrc.tapi.v2.sync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;
import com.nokia.wsrc.tapi.v2.sync.service.helper.TapiSyncHelper;

import standin.StandIns;

/**
 * Inventory sync from start to status (TapiSyncServiceImpl, TapiSyncHelper): the sync the service runs at start
 * gives UUIDs to the objects of every part of the stand-in host network (stubs/db/host-data.sql and the parts'
 * data files), a typed sync and its status, and the sync blocking of TapiSyncAspect.
 */
class TapiSyncJobsTest extends StandInApplicationTest {

    static final String CONTEXT = "/data/tapi-common:context";
    static final String STATUS = "/sync/get-tapi-sync-status";
    /**
     * Matches one uuid attribute in compact JSON: 36 characters of hex digits and hyphens.
     */
    static final String UUID = "\"uuid\":\"[0-9a-f-]{36}\"";

    @Autowired
    private TapiSyncHelper tapiSyncHelper;

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    /**
     * Passes when the body holds at least one uuid anywhere and a name value for each given name;
     * it does not tie any uuid to a particular name.
     */
    static void assertSynced(String body, String... names) {
        assertTrue(Pattern.compile(UUID).matcher(body).find(), body);
        for (String name : names) {
            assertTrue(body.contains("\"value\":\"" + name + "\""), name + " in " + body);
        }
    }

    /** Triggers a sync of the type and waits until its status is no longer in progress. */
    String syncAndAwait(String type) throws InterruptedException {
        rest.postForEntity("/sync/trigger-tapi-sync?syncType=" + type, null, String.class);
        // Starting from an empty string makes the loop condition true on the first pass, so the
        // status is fetched at least once.
        String status = "";
        // Polls at most 100 times, 100 ms apart, about 10 seconds. It stops once the status names
        // this sync type, shows no INPROGRESS and the checker flag is down. The type check skips a
        // status left over from an earlier sync. After the limit the last status is returned as it
        // is, so the caller's assert prints it.
        for (int i = 0; i < 100 && (!status.contains("\"tapi-sync-type\":\"" + type + "\"") || status.contains("INPROGRESS")
                || TapiSyncChecker.getInstance().isTapiSyncInprogress()); i++) {
            Thread.sleep(100);
            status = rest.getForObject(STATUS, String.class);
        }
        return status;
    }

    @Test
    void startUpSyncGivesUuidsToEveryPart() {
        // Each read covers one part of the network (service interface points, topology,
        // connectivity, equipment, OMS spans), and a known name from each part must appear next to
        // some uuid.
        assertSynced(rest.getForObject(CONTEXT + "?fields=service-interface-point", String.class), "NE-A:1-1-2-1");
        assertSynced(rest.getForObject(CONTEXT + "/tapi-topology:topology-context", String.class),
                "TRANSPONDER-1-2", "OTX4-1-2");
        assertSynced(rest.getForObject(CONTEXT + "/tapi-connectivity:connectivity-context", String.class),
                "SERVICE-A-B", "LINK-A-B");
        assertSynced(rest.getForObject(CONTEXT + "/tapi-equipment:physical-context", String.class), "NE-A");
        assertSynced(rest.getForObject("/nokia/oms-span/", String.class), "OMS-A-B");
        // the alarms got their TAPI references in the same sync, before its alarm sync
        String fm = rest.getForObject(CONTEXT + "/tapi-fm:fault-management-context", String.class);
        assertTrue(Pattern.compile(UUID).matcher(fm).find() && fm.contains("\"detected-condition-name\":\"tapi-common:ALR_LOS\""), fm);
        String status = rest.getForObject(STATUS, String.class);
        // After the start-up sync, the status must show it completed, with every object synced.
        assertTrue(status.contains("\"tapi-sync-state\":\"COMPLETED\"") && status.contains("\"tapi-objects-sync-completion\":\"100%\""),
                status);
    }

    @Test
    void typedSyncAndItsStatus() throws InterruptedException {
        ResponseEntity<String> trigger = rest.postForEntity("/sync/trigger-tapi-sync?syncType=oms-span", null, String.class);
        assertEquals(HttpStatus.OK, trigger.getStatusCode());
        // The trigger answers at once with a fixed text; the sync itself runs on and is awaited
        // below.
        assertEquals("T-API sync has been triggered successfully", trigger.getBody());
        String status = "";
        // The same wait as syncAndAwait, but judged by the status endpoint alone, without the
        // checker flag.
        for (int i = 0; i < 100 && (!status.contains("\"tapi-sync-type\":\"oms-span\"") || status.contains("INPROGRESS")); i++) {
            Thread.sleep(100);
            status = rest.getForObject(STATUS, String.class);
        }
        assertTrue(status.contains("\"tapi-sync-state\":\"COMPLETED\"") && status.contains("\"tapi-sync-type\":\"oms-span\""), status);
        assertSynced(rest.getForObject("/nokia/oms-span/", String.class), "OMS-A-B");

        // An unknown sync type is refused with a 500 whose message names the syncType parameter.
        ResponseEntity<String> invalid = rest.postForEntity("/sync/trigger-tapi-sync?syncType=everything", null, String.class);
        assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, invalid.getStatusCode());
        assertTrue(invalid.getBody().contains("Invalid value found for param 'syncType'"), invalid.getBody());
    }

    @Test
    void blockedDuringSyncWhileTheStartUpSyncRuns() {
        String delete = CONTEXT + "/tapi-connectivity:connectivity-context/connectivity-service=00000000-0000-4000-8000-000000000000";
        TapiSyncChecker sync = TapiSyncChecker.getInstance();
        // The flags are saved first because the checker is a singleton shared across the
        // application context. They are restored in finally, so a failed assert cannot leave later
        // tests seeing a sync in progress.
        boolean enabled = sync.isTapiSyncEnabled();
        boolean inProgress = sync.isTapiSyncInprogress();
        // a sync the service started itself (not through the API): only @BlockedDuringSync calls are refused
        sync.setTapiSyncEnabled(false);
        sync.setTapiSyncInprogress(true);
        try {
            ResponseEntity<String> blocked = rest.exchange(delete, HttpMethod.DELETE, null, String.class);
            assertEquals(HttpStatus.INTERNAL_SERVER_ERROR, blocked.getStatusCode());
            assertTrue(blocked.getBody().contains("T-API sync is in-progress. Please wait for the outstanding sync request to complete"),
                    blocked.getBody());
            // Reads such as the status stay open during the sync, while a second trigger is
            // refused with its own message.
            assertEquals(HttpStatus.OK, rest.getForEntity(STATUS, String.class).getStatusCode());
            ResponseEntity<String> again = rest.postForEntity("/sync/trigger-tapi-sync", null, String.class);
            assertTrue(again.getBody().contains("T-API sync is already in-progress"), again.getBody());
        } finally {
            sync.setTapiSyncInprogress(inProgress);
            sync.setTapiSyncEnabled(enabled);
        }
        ResponseEntity<String> after = rest.exchange(delete, HttpMethod.DELETE, null, String.class);
        // Only the absence of the sync message is checked, whatever else the delete answers;
        // String.valueOf keeps a null body from failing the check.
        assertFalse(String.valueOf(after.getBody()).contains("T-API sync is in-progress"), after.getBody());
    }

    @Test
    void syncCompletionTimeShowsMillisecondsBelowAHundred() throws Exception {
        // Writes the completion time straight into the row that the status reads, with a
        // milliseconds part of 7. This checks that the value is printed as three digits, .007.
        try (Connection c = StandIns.getRunning().getDatabase().connect();
                PreparedStatement ps = c.prepareStatement("update tapi_parameter set updated_time = ? where parameter_name = ?")) {
            ps.setTimestamp(1, Timestamp.valueOf("2024-01-02 03:04:05.007"));
            ps.setString(2, "tapiSyncState");
            // Exactly one row must change, so the tapiSyncState row must already exist after the
            // start-up sync.
            assertEquals(1, ps.executeUpdate());
        }
        String status = rest.getForObject(STATUS, String.class);
        // Date and hour are left open, because converting the local timestamp to the Z form can
        // shift them; seconds and milliseconds stay 05.007.
        assertTrue(Pattern.compile("\"sync-completion-time\":\"[0-9-]+T[0-9:]+:05\\.007Z\"").matcher(status).find(), status);
    }

    @Test
    void aStartUpSyncAfterAnApiSyncLogsNothingUnderThatRequest() throws InterruptedException {
        // An API sync of the OMS spans comes first, so the host's command log holds entries under
        // a request id.
        syncAndAwait("oms-span");
        List<JsonNode> log = StandIns.getRunning().getHostRestServer().getCommandLog();
        // reduce((a, b) -> b) keeps the last matching entry, the one from the sync just run.
        // orElseThrow fails the test if that operation was never logged.
        String requestId = log.stream().filter(m -> "T-API Synchronize OMS Span".equals(m.path("operation").asText()))
                .reduce((a, b) -> b).orElseThrow().path("requestId").asText();
        // Counts that request's entries before the full sync runs.
        long entries = log.stream().filter(m -> requestId.equals(m.path("requestId").asText())).count();

        // the sync the service runs at start, with no request of its own
        tapiSyncHelper.startTapiSyncProcess(false, null, null);
        String status = "";
        // Allows up to 600 polls, about a minute, for a full sync. Matching on full-sync keeps the
        // earlier oms-span status from ending the wait.
        for (int i = 0; i < 600 && (!status.contains("\"tapi-sync-type\":\"full-sync\"") || status.contains("INPROGRESS")
                || TapiSyncChecker.getInstance().isTapiSyncInprogress()); i++) {
            Thread.sleep(100);
            status = rest.getForObject(STATUS, String.class);
        }
        assertTrue(status.contains("\"tapi-sync-state\":\"COMPLETED\""), status);
        // An unchanged count shows the full sync wrote nothing under the earlier API request id;
        // the whole log is printed on failure.
        assertEquals(entries, log.stream().filter(m -> requestId.equals(m.path("requestId").asText())).count(), log.toString());
    }

    @Test
    void aFailedAlarmSyncEndsTheSyncFailed() throws Exception {
        try (Connection c = StandIns.getRunning().getDatabase().connect(); Statement st = c.createStatement()) {
            // Renaming the pathal table makes the alarm sync fail. The inner finally names the
            // table back before any assert, even if waiting throws, so later tests find it again.
            st.execute("alter table pathal rename to pathal_away");
            String status;
            try {
                status = syncAndAwait("fault-management");
            } finally {
                st.execute("alter table pathal_away rename to pathal");
            }
            assertTrue(status.contains("\"tapi-sync-state\":\"FAILED\""), status);
        }
        // A fresh fault-management sync with the table restored, and the wait after it, leave a
        // successful status behind for the tests that follow.
        rest.postForEntity("/sync/trigger-tapi-sync?syncType=fault-management", null, String.class);
        StartSync.await(rest);
    }
}

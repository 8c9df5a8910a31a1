/*
 * Exercises the OMS span endpoints through the running application. The span list is read first,
 * each span's uuid is picked out by its name, and single spans are then fetched by that uuid. The
 * expected ports, connections and operational states are those of the two spans named in the class
 * comment. Each test first waits for the start-up sync to finish, so the span data is in place
 * before anything is read.
 */
package com.nokia.wsrc.tapi.v2.oms;

import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.NO_SUCH_UUID;
import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.uuidOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;

/**
 * The OMS span jobs (OmsSpanApiController, TapiOmsSpanserviceImpl, TapiOmsSpanDaoImpl) on the spans OMS-A-B
 * (stubs/db/host-data.sql, over connection 10, enabled) and OMS-C-D (stubs/db/data-equipment.sql, over the trail 30,
 * disabled).
 */
class OmsSpanJobsTest extends StandInApplicationTest {

    static final String CONTEXT = "/nokia/oms-span/";

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    /**
     * Finds the uuid written directly before a name entry with the given value in compact JSON. It
     * relies on uuid being serialised just before the name list, with no spaces. The name goes
     * into the regex unquoted, which works for names like OMS-A-B that hold no regex
     * metacharacters. If there is no match, the test fails and shows the whole body.
     */
    static String spanUuid(String context, String name) {
        Matcher m = Pattern.compile("\"uuid\":\"([0-9a-f-]{36})\",\"name\":\\[\\{\"value-name\":\"name\",\"value\":\"" + name + "\"")
                .matcher(context);
        assertTrue(m.find(), context);
        return m.group(1);
    }

    @Test
    void contextListsEverySpanWithItsEndsAndConnections() {
        String body = rest.getForObject(CONTEXT, String.class);
        assertTrue(body.startsWith("{\"tapi-oms-span-nokia:oms-span-context\":{\"oms-span\":["), body);
        spanUuid(body, "OMS-A-B");
        spanUuid(body, "OMS-C-D");
        assertTrue(body.contains("{\"value-name\":\"a1-port\",\"value\":\"NE-A:1-1-2-L1\"},{\"value-name\":\"z1-port\",\"value\":\"NE-B:1-1-2-L1\"}"), body);
        // Each span must list the uuid of the connection it runs over, looked up through uuidOf by
        // kind and id: 10 for OMS-A-B and 30 for OMS-C-D.
        assertTrue(body.contains("{\"connection-uuid\":\"" + uuidOf(rest, "CONNECTION", "10") + "\"}")
                && body.contains("{\"connection-uuid\":\"" + uuidOf(rest, "CONNECTION", "30") + "\"}"), body);
    }

    @Test
    void spanByUuid() {
        String uuid = spanUuid(rest.getForObject(CONTEXT, String.class), "OMS-C-D");
        String body = rest.getForObject("/nokia/oms-span=" + uuid + "/", String.class);
        // The single-span answer has a different root key from the list, and it must hold only the
        // span asked for, hence the check that OMS-A-B is absent.
        assertTrue(body.startsWith("{\"tapi-oms-span-nokia:oms-span\":{\"uuid\":\"" + uuid + "\"") && body.contains("\"value\":\"OMS-C-D\"")
                && body.contains("\"value\":\"NE-C:1-1-3-2\"") && !body.contains("OMS-A-B"), body);
    }

    @Test
    void unknownOrMalformedSpanUuidIsNotFound() {
        // A well-formed uuid that matches no span and a string that is not a uuid at all must both
        // give 404, with the same message echoing the input.
        for (String uuid : new String[] { NO_SUCH_UUID, "not-a-uuid" }) {
            ResponseEntity<String> r = rest.getForEntity("/nokia/oms-span=" + uuid + "/", String.class);
            assertEquals(HttpStatus.NOT_FOUND, r.getStatusCode());
            assertTrue(r.getBody().contains("Invalid OMS span UUID (" + uuid + ")"), r.getBody());
        }
    }

    @Test
    void hostStateCodeZeroIsEnabledAnyOtherDisabled() {
        String body = rest.getForObject(CONTEXT, String.class);
        // (?s) lets .* cross line breaks, and the lazy .*? binds each span to the first
        // operational-state after its name, so the state checked is that span's own and not one
        // further on.
        assertTrue(body.matches("(?s).*\"value\":\"OMS-A-B\".*?\"operational-state\":\"ENABLED\".*"), body);
        assertTrue(body.matches("(?s).*\"value\":\"OMS-C-D\".*?\"operational-state\":\"DISABLED\".*"), body);
    }
}

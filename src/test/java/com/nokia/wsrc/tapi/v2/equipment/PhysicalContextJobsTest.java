/*
 * Exercises the physical-context read endpoints and the equipment sync over HTTP against the
 * seeded host data. It also provides helpers that the other equipment and fault tests import.
 * uuidOf asks the service which uuid the sync gave a host object, so tests never hard-code uuids.
 * syncAndWait starts a sync of one type and polls its status until it completes. Every test first
 * waits for the start-up sync through StartSync, so its lookups run on synced data.
 */
package com.nokia.wsrc.tapi.v2.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;

/**
 * The physical-context jobs (TapiEquipmentServiceImpl, TapiEquipmentDaoImpl) and the equipment sync on the host data
 * of stubs/db/host-data.sql: NEs A (1) and B (2) of EML domain 100, each with a shelf (100, 200) holding a
 * transponder card (101, 201) with ports 1001/1002 and 2001/2002.
 */
public class PhysicalContextJobsTest extends StandInApplicationTest {

    /**
     * Base RESTCONF path of the physical context. Tests append query parameters or device=,
     * equipment= and access-port= keys to it.
     */
    static final String CONTEXT = "/data/tapi-common:context/tapi-equipment:physical-context";
    /**
     * A well-formed uuid that the tests expect to match no object. The fault tests import it too.
     */
    public static final String NO_SUCH_UUID = "00000000-0000-4000-8000-000000000000";

    /** The uuid the sync gave to the host object of this type and identifier (as /data/uuid tells it). */
    public static String uuidOf(TestRestTemplate rest, String objectType, String identifier) {
        // The /data/uuid endpoint takes a list of host identifiers in a POST body of the yang-data
        // JSON type.
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/yang-data+json"));
        String body = rest.postForObject("/data/uuid?object-type=" + objectType,
                new HttpEntity<>("{\"ObjectIdentifier\":[\"" + identifier + "\"]}", headers), String.class);
        // Captures the first 36-character hex-and-dash uuid listed under the identifier. For
        // example, for "100-2" the reply must contain "100-2":["<uuid>".
        Matcher m = Pattern.compile("\"" + identifier + "\":\\[\"([0-9a-f-]{36})\"").matcher(body);
        // The failure message is the whole reply, so a missing mapping shows what the service
        // actually answered.
        assertTrue(m.find(), body);
        return m.group(1);
    }

    /** Triggers a typed sync and waits until its status says COMPLETED. */
    public static void syncAndWait(TestRestTemplate rest, String syncType) throws InterruptedException {
        // The trigger must answer 200 before polling starts.
        assertEquals(HttpStatus.OK, rest.postForEntity("/sync/trigger-tapi-sync?syncType=" + syncType, null, String.class).getStatusCode());
        String status = "";
        // Polls every 100 ms, at most 200 times (about 20 seconds), until the status names this
        // sync type and no longer says INPROGRESS. The empty starting status forces at least one
        // read.
        for (int i = 0; i < 200 && (!status.contains("\"tapi-sync-type\":\"" + syncType + "\"") || status.contains("INPROGRESS")); i++) {
            Thread.sleep(100);
            status = rest.getForObject("/sync/get-tapi-sync-status", String.class);
        }
        // The loop can end by running out of tries, so the final check requires both COMPLETED and
        // the sync type.
        assertTrue(status.contains("\"tapi-sync-state\":\"COMPLETED\"") && status.contains("\"tapi-sync-type\":\"" + syncType + "\""), status);
    }

    /**
     * The primary data source, used to change host mapping rows directly.
     */
    @Autowired
    @Qualifier("primaryNamedParameterJdbcTemplate")
    NamedParameterJdbcTemplate jdbc;

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    @Test
    void contextListsTheDevicesWithTheirEquipmentAndAccessPorts() {
        // The full context must list both seeded devices, together with NE, equipment and port
        // names.
        String body = rest.getForObject(CONTEXT, String.class);
        assertTrue(body.contains("\"uuid\":\"" + uuidOf(rest, "DEVICE", "100-1") + "\"")
                && body.contains("\"uuid\":\"" + uuidOf(rest, "DEVICE", "100-2") + "\""), body);
        assertTrue(body.contains("{\"value-name\":\"NE_NAME\",\"value\":\"NE-A\"}") && body.contains("{\"value-name\":\"NE_NAME\",\"value\":\"NE-B\"}")
                && body.contains("{\"value-name\":\"EQUIPMENT_NAME\",\"value\":\"TRANSPONDER-1-2\"}")
                && body.contains("{\"value-name\":\"PORT_NAME\",\"value\":\"1-1-2-L1\"}"), body);
    }

    @Test
    void depthFieldsAndChunked() {
        // depth=1 stops at the container, so the context comes back empty.
        assertEquals("{\"tapi-equipment:physical-context\":{}}", rest.getForObject(CONTEXT + "?depth=1", String.class));
        // fields=device(uuid) keeps only the device uuids and drops equipment and names. The value
        // goes through a URI template variable, so its parentheses and semicolons are encoded.
        String devices = rest.getForObject(CONTEXT + "?fields={f}", String.class, "device(uuid)");
        assertTrue(devices.contains(uuidOf(rest, "DEVICE", "100-2")) && !devices.contains("\"equipment\"") && !devices.contains("\"name\""), devices);
        // The nested selection keeps only the shelf's uuid and the uuids of its contained holders.
        // The holder of card 201 sits in shelf 200.
        String nested = rest.getForObject(CONTEXT + "?fields={f}", String.class, "device(uuid;equipment(uuid;contained-holder(uuid)))");
        assertTrue(nested.contains("{\"uuid\":\"" + uuidOf(rest, "EQUIPMENT", "100-200") + "\",\"contained-holder\":[{\"uuid\":\""
                + uuidOf(rest, "EQUIPMENT_HOLDER", "100-201") + "\"}]}") && !nested.contains("\"access-port\""), nested);
        // The chunked reply must still carry the selected uuids and mark its last chunk.
        String chunked = rest.getForObject(CONTEXT + "?chunked=true&fields={f}", String.class, "device(uuid)");
        assertTrue(chunked.contains(uuidOf(rest, "DEVICE", "100-1")) && chunked.contains("\"is-last-chunk\":true"), chunked);
    }

    @Test
    void deviceEquipmentAndAccessPortByUuid() {
        // Device B, its card and its first port, each looked up by host identifier.
        String device = uuidOf(rest, "DEVICE", "100-2");
        String card = uuidOf(rest, "EQUIPMENT", "100-201");
        String port = uuidOf(rest, "ACCESS_PORT", "2001");
        String body = rest.getForObject(CONTEXT + "/device=" + device, String.class);
        assertTrue(body.startsWith("{\"tapi-equipment:device\":{\"uuid\":\"" + device + "\"") && body.contains("\"value\":\"NE-B\"")
                && body.contains("\"uuid\":\"" + card + "\"") && body.contains("\"uuid\":\"" + port + "\""), body);
        body = rest.getForObject(CONTEXT + "/device=" + device + "/equipment=" + card, String.class);
        assertTrue(body.contains("\"uuid\":\"" + card + "\"") && body.contains("\"value\":\"TRANSPONDER-1-2\"")
                && body.contains("\"category\":\"CIRCUIT_PACK\""), body);
        // The port of host identifier 2001 carries port name 1-1-2-1 and points back to its card
        // through equipment-uuid.
        body = rest.getForObject(CONTEXT + "/device=" + device + "/access-port=" + port, String.class);
        assertTrue(body.contains("{\"value-name\":\"PORT_NAME\",\"value\":\"1-1-2-1\"}") && body.contains("\"equipment-uuid\":\"" + card + "\""), body);
    }

    /** The host card date 260101 (yyMMdd) is midnight UTC of that day, in the 24-hour form with a tenth of a second. */
    @Test
    void manufactureDateOfACardIsMidnightOfItsHostDate() {
        // Card 101 of NE A. Its host manufacture date must come out as midnight UTC in the form
        // shown.
        String body = rest.getForObject(CONTEXT + "/device=" + uuidOf(rest, "DEVICE", "100-1") + "/equipment="
                + uuidOf(rest, "EQUIPMENT", "100-101"), String.class);
        assertTrue(body.contains("\"manufacture-date\":\"20260101000000.0+0000\""), body);
    }

    @Test
    void unknownDeviceEquipmentAndAccessPortAreNotFound() {
        String device = uuidOf(rest, "DEVICE", "100-2");
        // An unknown uuid at any level of the path gives 404, even when the parent device exists.
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CONTEXT + "/device=" + NO_SUCH_UUID, String.class).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND,
                rest.getForEntity(CONTEXT + "/device=" + device + "/equipment=" + NO_SUCH_UUID, String.class).getStatusCode());
        assertEquals(HttpStatus.NOT_FOUND,
                rest.getForEntity(CONTEXT + "/device=" + device + "/access-port=" + NO_SUCH_UUID, String.class).getStatusCode());
    }

    @Test
    void equipmentSyncFillsTheUuidTablesAndKeepsTheUuids() throws InterruptedException {
        // Pairs of object type and host identifier whose uuids must survive a resync unchanged.
        // Shelf 100 and card 201 cover both equipment kinds, and the holder shares the card's
        // identifier.
        String[][] objects = { { "DEVICE", "100-1" }, { "EQUIPMENT", "100-100" }, { "EQUIPMENT", "100-201" },
                { "EQUIPMENT_HOLDER", "100-201" }, { "ACCESS_PORT", "1002" }, { "ACCESS_PORT", "2001" } };
        String[] before = new String[objects.length];
        for (int i = 0; i < objects.length; i++) {
            before[i] = uuidOf(rest, objects[i][0], objects[i][1]);
        }
        // a host port whose mapping is gone gets a new one
        assertEquals(1, jdbc.getJdbcTemplate().update("delete from tapi_access_port_uuid_fdn_mapper where identifier = '1001'"));
        syncAndWait(rest, "physical-context");
        // The port whose row was deleted has a uuid again after the sync.
        assertFalse(uuidOf(rest, "ACCESS_PORT", "1001").isEmpty());
        for (int i = 0; i < objects.length; i++) {
            assertEquals(before[i], uuidOf(rest, objects[i][0], objects[i][1]), objects[i][0] + " " + objects[i][1]);
        }
        // The shelf and the card must not share a uuid.
        assertFalse(before[1].equals(before[2]));
    }
}

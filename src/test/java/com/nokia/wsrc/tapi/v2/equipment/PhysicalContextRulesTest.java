/*
 * Checks the mapping rules behind physical-context reads against the seeded host data. Equipment
 * type gives the category, provisioned versus actual type gives the mismatch flag, and NE state
 * codes give the device states. Asking for an object under a device it does not belong to, or with
 * a malformed uuid, must give 404. The equipment helper builds paths from host identifiers through
 * uuidOf, and each test first waits for the start-up sync.
 */
package com.nokia.wsrc.tapi.v2.equipment;

import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.CONTEXT;
import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.uuidOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;

/**
 * The rules the physical context rests on: the host equipment type gives the category, the provisioned and actual
 * types the mismatch flag, the NE's host state codes the device states; an object asked under another device (or a
 * malformed uuid) is not found.
 */
class PhysicalContextRulesTest extends StandInApplicationTest {

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    /**
     * Reads one equipment entry under its device. Both are given as host identifiers, such as
     * "100-2" and "100-200".
     */
    String equipment(String device, String equipment) {
        return rest.getForObject(CONTEXT + "/device=" + uuidOf(rest, "DEVICE", device) + "/equipment=" + uuidOf(rest, "EQUIPMENT", equipment),
                String.class);
    }

    @Test
    void shelfIsARackHoldingItsCardsAndMatchesItsProvisionedType() {
        // Shelf 200 of NE B is a rack whose provisioned and actual types agree. Its holder for
        // card 201 is named after that card.
        String shelf = equipment("100-2", "100-200");
        assertTrue(shelf.contains("\"category\":\"RACK\"") && shelf.contains("\"is-expected-actual-mismatch\":false")
                && shelf.contains("{\"value-name\":\"HOLDER_NAME\",\"value\":\"TRANSPONDER-1-2\"}")
                && shelf.contains("\"uuid\":\"" + uuidOf(rest, "EQUIPMENT_HOLDER", "100-201") + "\""), shelf);
    }

    @Test
    void cardIsACircuitPackAndAnotherActualTypeIsAMismatch() {
        // Card 201 on NE B must report a mismatch and carry its host serial number.
        String card = equipment("100-2", "100-201");
        assertTrue(card.contains("\"category\":\"CIRCUIT_PACK\"") && card.contains("\"is-expected-actual-mismatch\":true")
                && card.contains("\"serial-number\":\"SN-B-0001\""), card);
    }

    @Test
    void hostStateCodesGiveTheDeviceStates() {
        // fields=name limits the reply to the name list, which is where the device states are
        // carried as name values.
        String device = rest.getForObject(CONTEXT + "/device=" + uuidOf(rest, "DEVICE", "100-1") + "?fields=name", String.class);
        assertTrue(device.contains("{\"value-name\":\"administrative-state\",\"value\":\"UNLOCKED\"}")
                && device.contains("{\"value-name\":\"operational-state\",\"value\":\"ENABLED\"}")
                && device.contains("{\"value-name\":\"lifecycle-state\",\"value\":\"INSTALLED\"}"), device);
    }

    @Test
    void equipmentOrPortOfAnotherDeviceAndMalformedUuidsAreNotFound() {
        String deviceB = uuidOf(rest, "DEVICE", "100-2");
        String cardA = uuidOf(rest, "EQUIPMENT", "100-101");
        // Card 101 of NE A is asked for under NE B. The uuid exists but belongs to another device,
        // so the reply is 404 with a message naming both uuids.
        ResponseEntity<String> r = rest.getForEntity(CONTEXT + "/device=" + deviceB + "/equipment=" + cardA, String.class);
        assertEquals(HttpStatus.NOT_FOUND, r.getStatusCode());
        assertTrue(r.getBody().contains("Invalid T-API equipment UUID (" + cardA + ") for device (" + deviceB + ")"), r.getBody());
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CONTEXT + "/device=" + deviceB + "/access-port="
                + uuidOf(rest, "ACCESS_PORT", "1001"), String.class).getStatusCode());
        // A device key that is not a uuid also yields 404, with a message naming the key.
        r = rest.getForEntity(CONTEXT + "/device=not-a-uuid", String.class);
        assertEquals(HttpStatus.NOT_FOUND, r.getStatusCode());
        assertTrue(r.getBody().contains("Invalid T-API device UUID (not-a-uuid)"), r.getBody());
    }
}

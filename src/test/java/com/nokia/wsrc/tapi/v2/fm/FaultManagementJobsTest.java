/*
 * Tests the fault-management side. The start-up sync writes references into host alarm rows, the
 * alarm sync turns referenced alarms into detected conditions, and the context and
 * active-condition reads are built from those. Each test waits for the start-up sync and then runs
 * a fault-management sync, so the condition table reflects the alarm table before any assertion.
 * Condition uuids are read straight from the database by alarm id, while target uuids come from
 * uuidOf, so the two sources are checked against each other.
 */
package com.nokia.wsrc.tapi.v2.fm;

import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.NO_SUCH_UUID;
import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.syncAndWait;
import static com.nokia.wsrc.tapi.v2.equipment.PhysicalContextJobsTest.uuidOf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;

/**
 * The fault-management jobs: the alarm references the start-up sync writes (TapiSyncUtil), the alarm sync
 * (TapiAlarmSyncServiceImpl, TapiAlarmSyncHelper, TapiFaultManagementSyncDaoImpl) and the context and active
 * condition reads (FaultManagementRetrievalServiceImpl, FaultManagementDaoImpl) on the host alarms 5001 (port
 * 1-1-2-L1 of NE A, LOS), 5002 (card 101, EQPT_MISMATCH), 5003 (NE B, PSU_FAIL) of stubs/db/host-data.sql and 5101
 * (unmapped cause), 5102 (no reference) of stubs/db/data-equipment.sql.
 */
class FaultManagementJobsTest extends StandInApplicationTest {

    /**
     * Base path of the fault-management context. Active conditions are keyed under it by uuid.
     */
    static final String CONTEXT = "/data/tapi-common:context/tapi-fm:fault-management-context";

    @Autowired
    @Qualifier("primaryNamedParameterJdbcTemplate")
    NamedParameterJdbcTemplate jdbc;

    /**
     * Runs before every test, so an alarm row added or removed outside the service is reflected
     * after the sync here.
     */
    @BeforeEach
    void alarmSyncDone() throws InterruptedException {
        StartSync.await(rest);
        syncAndWait(rest, "fault-management");
    }

    /**
     * Returns the uuid the sync gave the condition of one host alarm. queryForObject throws if
     * that alarm has no condition row.
     */
    String conditionOf(long alarmId) {
        return jdbc.queryForObject("select uuid from tapi_fm_detected_condition where identifier = :id", Map.of("id", alarmId),
                String.class);
    }

    /**
     * Returns the tapi_ref column of one host alarm, which is null when the start-up sync gave the
     * alarm no reference.
     */
    String tapiRefOf(long alarmId) {
        return jdbc.queryForObject("select tapi_ref from ealarms where ealarmid = :id", Map.of("id", alarmId), String.class);
    }

    @Test
    void startUpSyncGivesTheHostAlarmsTheirTapiReferences() {
        // The NE-level alarm points at device B, the card alarm at card 101, and the port alarm at
        // a connection end point of the topology context.
        assertTrue(tapiRefOf(5003).endsWith("/tapi-equipment:physical-context/device=" + uuidOf(rest, "DEVICE", "100-2")), tapiRefOf(5003));
        assertTrue(tapiRefOf(5002).endsWith("/equipment=" + uuidOf(rest, "EQUIPMENT", "100-101")), tapiRefOf(5002));
        assertTrue(tapiRefOf(5001).matches("tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/.*/connection-end-point=[0-9a-f-]{36}"),
                tapiRefOf(5001));
        // Alarm 5102 has nothing to map to, so its reference stays null.
        assertNull(tapiRefOf(5102));
    }

    @Test
    void contextListsTheActiveConditionOfEveryReferencedMappedAlarm() {
        String body = rest.getForObject(CONTEXT, String.class);
        // Only the three mapped alarms are checked here; the unmapped ones are checked in a
        // separate test.
        for (long alarm : new long[] { 5001, 5002, 5003 }) {
            assertTrue(body.contains("\"uuid\":\"" + conditionOf(alarm) + "\""), alarm + " in " + body);
        }
        assertTrue(body.contains("\"detected-condition-name\":\"tapi-common:ALR_LOS\"")
                && body.contains("\"detected-condition-name\":\"tapi-common:ALR_EQPT_MISMATCH\"")
                && body.contains("\"detected-condition-name\":\"tapi-common:ALR_PSU_FAIL\""), body);
    }

    @Test
    void activeConditionByUuid() {
        String uuid = conditionOf(5003);
        String device = uuidOf(rest, "DEVICE", "100-2");
        // Alarm 5003 of NE B targets the device, with a dri path under /restconf and the NE name.
        String body = rest.getForObject(CONTEXT + "/active-condition=" + uuid, String.class);
        assertTrue(body.startsWith("{\"tapi-fm:active-condition\":{\"uuid\":\"" + uuid + "\""), body);
        assertTrue(body.contains("\"target-object-type\":\"tapi-equipment:EQUIPMENT_OBJECT_TYPE_DEVICE\"")
                && body.contains("\"target-object-identifier\":\"" + device + "\"")
                && body.contains("\"target-object-dri\":\"/restconf/data/tapi-common:context/tapi-equipment:physical-context/device=" + device + "\"")
                && body.contains("{\"value-name\":\"NE_NAME\",\"value\":\"NE-B\"}"), body);
        // Severity, service effect, detector category and native text all come from the host row
        // of the alarm.
        assertTrue(body.contains("\"perceived-severity\":\"CRITICAL\"") && body.contains("\"service-affecting\":\"SERVICE_AFFECTING\"")
                && body.contains("\"detector-category\":\"DETECTOR_CATEGORY_EQUIPMENT\"")
                && body.contains("\"detected-condition-native-name\":\"Power supply failure on NE-B\""), body);
    }

    @Test
    void unknownOrMalformedActiveConditionUuidIsNotFound() {
        // An unknown well-formed uuid and a malformed one both give 404, but with different
        // messages.
        ResponseEntity<String> r = rest.getForEntity(CONTEXT + "/active-condition=" + NO_SUCH_UUID, String.class);
        assertEquals(HttpStatus.NOT_FOUND, r.getStatusCode());
        assertTrue(r.getBody().contains("Invalid uuid : " + NO_SUCH_UUID), r.getBody());
        r = rest.getForEntity(CONTEXT + "/active-condition=not-a-uuid", String.class);
        assertEquals(HttpStatus.NOT_FOUND, r.getStatusCode());
        assertTrue(r.getBody().contains("Invalid Uuid Structure not-a-uuid"), r.getBody());
    }

    @Test
    void alarmsWithAnUnmappedCauseOrNoReferenceGiveNoActiveCondition() {
        // Neither the alarm with an unmapped cause nor the unreferenced one may get a condition
        // row.
        List<Long> ids = jdbc.queryForList("select identifier from tapi_fm_detected_condition where identifier in (5101, 5102)",
                Map.of(), Long.class);
        assertTrue(ids.isEmpty(), ids.toString());
    }

    @Test
    void hostCodesGiveSeverityServiceAffectingTargetAndTime() {
        // Port alarm 5001 maps to MAJOR with a connectivity detector, and its event time is given
        // in UTC with two fraction digits.
        String port = rest.getForObject(CONTEXT + "/active-condition=" + conditionOf(5001), String.class);
        assertTrue(port.contains("\"target-object-type\":\"tapi-connectivity:CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT\"")
                && port.contains("{\"value-name\":\"CEP_NAME\",\"value\":\"1-1-2-L1\"}") && port.contains("\"perceived-severity\":\"MAJOR\"")
                && port.contains("\"detector-category\":\"DETECTOR_CATEGORY_CONNECTIVITY\"")
                && port.contains("\"event-time-stamp\":\"2026-12-01T10:00:00.00Z\""), port);
        // Card alarm 5002 maps to MINOR and not service affecting.
        String card = rest.getForObject(CONTEXT + "/active-condition=" + conditionOf(5002), String.class);
        assertTrue(card.contains("\"target-object-type\":\"tapi-equipment:EQUIPMENT_OBJECT_TYPE_EQUIPMENT\"")
                && card.contains("{\"value-name\":\"EQUIPMENT_NAME\",\"value\":\"TRANSPONDER-1-2\"}")
                && card.contains("\"perceived-severity\":\"MINOR\"") && card.contains("\"service-affecting\":\"NOT_SERVICE_AFFECTING\""), card);
    }

    @Test
    void alarmSyncAddsTheConditionOfANewAlarmAndRemovesItOnceTheAlarmIsGone() throws InterruptedException {
        // The new alarm reuses the reference of alarm 5003, so it targets device B without a
        // reference of its own being built.
        Map<String, Object> alarm = Map.of("id", 5199L, "ref", tapiRefOf(5003));
        // The host codes are inserted as strings. Severity '4' must come out as WARNING in the
        // read below.
        jdbc.update("insert into ealarms (ealarmid, neid, sourcetype, nativeprobcause, severity, notifiedsa, additionaltext, "
                + "firstoccurancetime, tapi_ref) values (:id, 2, '1', 'PSU_FAIL', '4', '0', 'Second supply on NE-B', '1796130120', :ref)", alarm);
        syncAndWait(rest, "fault-management");
        String uuid = conditionOf(5199);
        String body = rest.getForObject(CONTEXT + "/active-condition=" + uuid, String.class);
        assertTrue(body.contains("\"perceived-severity\":\"WARNING\"") && body.contains("Second supply on NE-B"), body);

        // Once the alarm row is gone, the next sync must drop its condition, so reading the
        // condition by uuid turns to 404.
        jdbc.update("delete from ealarms where ealarmid = :id", alarm);
        syncAndWait(rest, "fault-management");
        assertEquals(HttpStatus.NOT_FOUND, rest.getForEntity(CONTEXT + "/active-condition=" + uuid, String.class).getStatusCode());
    }
}

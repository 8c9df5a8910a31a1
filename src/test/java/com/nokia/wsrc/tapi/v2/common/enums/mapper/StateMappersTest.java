/*
 * Checks the tables that turn host codes into TAPI states by calling each mapper directly, with no
 * Spring context. The direction, operational-state, lifecycle-state and common operational-state
 * mappers take an entity and a code, and the entity selects the table. The same code can therefore
 * map differently per entity; for example, direction code 1 means BIDIRECTIONAL for CONNECTION and
 * for DIRECTION, while NODE has no table at all. TapiCommonAdminStateMapper is a static call on
 * two codes.
 */
package com.nokia.wsrc.tapi.v2.common.enums.mapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.nokia.wsrc.tapi.v2.common.enums.TapiDirection;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;

/**
 * The host codes → TAPI states the row mappers and event handlers rely on.
 */
class StateMappersTest {

    @Test
    void hostDirectionCodesGiveTheModelsForwardingDirection() {
        TapiDirectionMapper mapper = new TapiDirectionMapper();
        // the connection, link and service mappers read the result as TapiCommonForwardingDirection.valueOf(getState())
        String[][] cases = {{"0", "UNIDIRECTIONAL"}, {"1", "BIDIRECTIONAL"}, {"7", "UNDEFINED_OR_UNKNOWN"}, {null, "UNDEFINED_OR_UNKNOWN"}};
        // For all three entities, code 0 gives UNIDIRECTIONAL and 1 gives BIDIRECTIONAL, while an
        // unknown 7 or a null falls back to UNDEFINED_OR_UNKNOWN. Going through valueOf makes the
        // test fail if getState returns a name the model enum lacks.
        for (TapiEntity entity : new TapiEntity[] {TapiEntity.CONNECTION, TapiEntity.LINK, TapiEntity.CONNECTIVITY_SERVICE}) {
            for (String[] c : cases) {
                TapiDirection direction = mapper.getMappedValue(entity, c[0]);
                assertEquals(TapiCommonForwardingDirection.valueOf(c[1]), TapiCommonForwardingDirection.valueOf(direction.getState()), entity + " " + c[0]);
            }
        }
        // The DIRECTION entity uses its own table, in which 2 and 3 give OUTPUT and INPUT.
        assertEquals(TapiDirection.BIDIRECTIONAL, mapper.getMappedValue(TapiEntity.DIRECTION, "1"));
        assertEquals(TapiDirection.OUTPUT, mapper.getMappedValue(TapiEntity.DIRECTION, "2"));
        assertEquals(TapiDirection.INPUT, mapper.getMappedValue(TapiEntity.DIRECTION, "3"));
        // An entity with no direction table throws IllegalArgumentException rather than returning
        // a default.
        assertThrows(IllegalArgumentException.class, () -> mapper.getMappedValue(TapiEntity.NODE, "1"));
    }

    @Test
    void deviceStatesMapAsTheNodesOfTheirNe() {
        TapiOperationalStateMapper operational = new TapiOperationalStateMapper();
        // Device codes 0 and 1 both give ENABLED and code 2 gives DISABLED, while in the lifecycle
        // table code 2 gives INSTALLED and code 1 gives PLANNED.
        assertEquals(TapiOperationalState.ENABLED, operational.getMappedValue(TapiEntity.DEVICE, "0"));
        assertEquals(TapiOperationalState.ENABLED, operational.getMappedValue(TapiEntity.DEVICE, "1"));
        assertEquals(TapiOperationalState.DISABLED, operational.getMappedValue(TapiEntity.DEVICE, "2"));
        TapiLifecycleStateMapper lifecycle = new TapiLifecycleStateMapper();
        assertEquals(TapiLifecycleState.INSTALLED, lifecycle.getMappedValue(TapiEntity.DEVICE, "2"));
        assertEquals(TapiLifecycleState.PLANNED, lifecycle.getMappedValue(TapiEntity.DEVICE, "1"));
        // The admin state is LOCKED unless the first code is 2 and the second is 0. For example,
        // ("2","3") and ("1","0") both lock.
        assertEquals("UNLOCKED", TapiCommonAdminStateMapper.getAdminStateValue("2", "0"));
        assertEquals("LOCKED", TapiCommonAdminStateMapper.getAdminStateValue("2", "3"));
        assertEquals("LOCKED", TapiCommonAdminStateMapper.getAdminStateValue("1", "0"));
    }

    @Test
    void endPointOperationalStateFollowsThePortsAdminState() {
        TapiOperationalStateMapper operational = new TapiOperationalStateMapper();
        // Both end-point entities map the port state strings: OOS-AU gives DISABLED and IS-NR
        // gives ENABLED.
        for (TapiEntity entity : new TapiEntity[] {TapiEntity.SERVICE_INTERFACE_POINTS, TapiEntity.CONNECTIVITY_SERVICE_END_POINTS}) {
            assertEquals(TapiOperationalState.DISABLED, operational.getMappedValue(entity, "OOS-AU"), entity.name());
            assertEquals(TapiOperationalState.ENABLED, operational.getMappedValue(entity, "IS-NR"), entity.name());
        }
        assertEquals(TapiCommonOperationalState.DISABLED, new TapiCommonOperationalStateMapper().getMappedValue(TapiEntity.CONNECTION_ENDPOINT, "OOS-AU"));
        assertEquals(TapiLifecycleState.PENDING_REMOVAL, new TapiLifecycleStateMapper().getMappedValue(TapiEntity.CONNECTION, "5"));
        // For CONNECTION, lifecycle code 5 gives PENDING_REMOVAL, and an unrecognised code such as
        // "x" falls back to INSTALLED instead of throwing.
        assertEquals(TapiLifecycleState.INSTALLED, new TapiLifecycleStateMapper().getMappedValue(TapiEntity.CONNECTION, "x"));
    }
}

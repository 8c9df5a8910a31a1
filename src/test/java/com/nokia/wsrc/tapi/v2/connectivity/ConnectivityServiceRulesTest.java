/*
 * Checks how RouteConstraintHandler turns the connectivity and topology constraints of a request
 * body into routing constraints on a CreateConnectionInfo, resolved against the seeded host
 * inventory. It also checks how ConnectivityServiceValidator rejects malformed modify requests.
 * Request bodies are written as JSON strings and read into the generated service model by service,
 * so each case states only the fields it needs.
 */
package com.nokia.wsrc.tapi.v2.connectivity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.connectivity.service.impl.RouteConstraintHandler;
import com.nokia.wsrc.tapi.v2.connectivity.utils.ConnectivityServiceValidator;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;

/**
 * The rules the create and modify jobs rest on: the route constraints of a request resolved against the host
 * inventory (RouteConstraintHandler) and the checks of ConnectivityServiceValidator.
 */
class ConnectivityServiceRulesTest extends StandInApplicationTest {

    /**
     * Shared with the connectivity jobs test, so both look up the same uuid that the tests expect
     * no host object to carry.
     */
    private static final String NO_SUCH_UUID = ConnectivityContextJobsTest.NO_SUCH_UUID;

    @Autowired
    private RouteConstraintHandler constraints;

    @Autowired
    private ConnectivityServiceValidator validator;

    /**
     * Each call builds a fresh ObjectMapper. The JSON uses the hyphenated model property names,
     * such as "connectivity-constraint".
     */
    private static TapiConnectivityConnectivitycontextConnectivityService service(String json) throws Exception {
        return new ObjectMapper().readValue(json, TapiConnectivityConnectivitycontextConnectivityService.class);
    }

    @Test
    void connectionInclusionBecomesATrailConstraintOfTheHostRequest() throws Exception {
        // Resolves the uuid the sync gave host connection 30, so the constraint below names a real
        // trail.
        String trail = ConnectivityContextJobsTest.uuidOf(rest, "CONNECTION", "30");
        CreateConnectionInfo connInfo = new CreateConnectionInfo();
        // The single excluded connection must yield exactly one constraint map. Its name, layer
        // rate and end NEs come from the host trail, not from the request body.
        constraints.updateConnectionConstraints(connInfo,
                service("{\"connectivity-constraint\":{\"connection-exclusion\":[{\"connection-uuid\":\"" + trail + "\"}]}}"), true, "");
        assertEquals(1, connInfo.getRoutingConstraints().size());
        Map<String, String> constraint = connInfo.getRoutingConstraints().get(0);
        assertEquals("EXCLUDE", constraint.get("constraint"));
        assertEquals("Trail", constraint.get("type"));
        assertEquals("TRAIL-C-D", constraint.get("name"));
        assertEquals("OTU4", constraint.get("layerRate"));
        // Compared as a set because the test does not depend on which NE ends up as the A end.
        assertEquals(Set.of("NE-C", "NE-D"), Set.of(constraint.get("aNeName"), constraint.get("zNeName")));
        assertEquals("Service", constraint.get("role"));
    }

    @Test
    void constraintsNamingUnknownObjectsRejectTheRequest() throws Exception {
        CreateConnectionInfo connInfo = new CreateConnectionInfo();
        // Each update call below names an object the inventory lacks. Node and link misses raise
        // RequestValidationException, while a diversity exclusion on an unknown service raises
        // InvalidUuidException.
        assertThrows(RequestValidationException.class, () -> constraints.updateNodeConstraints(connInfo,
                service("{\"topology-constraint\":[{\"include-node\":[{\"node-uuid\":\"" + NO_SUCH_UUID + "\"}]}]}"), ""));
        assertThrows(RequestValidationException.class, () -> constraints.updateLinkConstraints(connInfo,
                service("{\"topology-constraint\":[{\"exclude-link\":[{\"link-uuid\":\"" + NO_SUCH_UUID + "\"}]}]}"), true, ""));
        assertThrows(InvalidUuidException.class, () -> constraints.updateDiversityExclusion(connInfo,
                service("{\"connectivity-constraint\":{\"diversity-exclusion\":[{\"connectivity-service-uuid\":\"" + NO_SUCH_UUID + "\"}]}}"), true, false));
        // An empty co-route inclusion, with no service named in it, is refused as a validation
        // error.
        assertThrows(RequestValidationException.class, () -> constraints.updateCoRouteInclusion(connInfo,
                service("{\"connectivity-constraint\":{\"coroute-inclusion\":{}}}"), true, false));
        // No failing call may leave a partial constraint behind on the shared connInfo.
        assertTrue(connInfo.getRoutingConstraints().isEmpty());
    }

    @Test
    void modifyRequestsAreCheckedForUuidNameAndEndPoints() throws Exception {
        // A malformed path uuid and a null body both give RequestValidationException. A
        // well-formed uuid of no known service gives InvalidUuidException instead.
        assertThrows(RequestValidationException.class, () -> validator.validateCSPutUuid("not-a-uuid", service("{}")));
        assertThrows(RequestValidationException.class, () -> validator.validateCSPutUuid(NO_SUCH_UUID, null));
        assertThrows(InvalidUuidException.class, () -> validator.validateCSPutUuid(NO_SUCH_UUID, service("{}")));
        CreateConnectionInfo connInfo = new CreateConnectionInfo();
        // With no connection name set, the modify check fails. Once the name is set, an endpoint
        // count of 5 is still refused while 4 is accepted.
        assertThrows(RequestValidationException.class, () -> validator.validateModifyService(connInfo, service("{}")));
        connInfo.setConnectionName("SERVICE-C-D-1");
        connInfo.setEndpointNum(5);
        assertThrows(RequestValidationException.class, () -> validator.validateModifyService(connInfo, service("{}")));
        connInfo.setEndpointNum(4);
        validator.validateModifyService(connInfo, service("{}"));
    }
}

/*
 * Exercises GETs of the TAPI common context and of single SIPs, with the fields, depth and chunked
 * query parameters, against the two synced SIPs. sipOfPort1001 gets the uuid of port 1001 through
 * the object identifier POST, so the asserts can name a real SIP. The last three tests drive the
 * TapiSameCallBlocking bean directly. processApiRequest marks a call of a path with given fields
 * and depth as running, and completeApiRequest ends it; in between, a request for that path with
 * other parameters gets 429. Each mark is completed in finally, because a leftover mark would
 * block context calls in all later tests.
 */
package com.nokia.wsrc.tapi.v2.common.newcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;
import com.nokia.wsrc.tapi.v2.common.constants.NrctConstants;
import com.nokia.wsrc.tapi.v2.controller.service.impl.TapiSameCallBlocking;

/**
 * Common context and service-interface-point GETs (DataApiController, ServiceHandlerImpl) on the two SIPs of
 * stubs/db/data-api.sql (client ports 1001 of NE-A and 2001 of NE-B).
 */
class CommonContextJobsTest extends StandInApplicationTest {

    static final String CONTEXT = "/data/tapi-common:context";
    /**
     * The SIP uuid is appended right after the "=".
     */
    static final String SIP = CONTEXT + "/service-interface-point=";
    static final String NO_SUCH_UUID = "00000000-0000-4000-8000-000000000000";

    @Autowired
    TapiSameCallBlocking sameCallBlocking;

    /** The uuid the SIP sync gave to client port 1001 of NE-A. */
    String sipOfPort1001() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.valueOf("application/yang-data+json"));
        String body = rest.postForObject("/data/uuid?object-type=SERVICE_INTERFACE_POINT",
                new HttpEntity<>("{\"ObjectIdentifier\":[\"1001\"]}", headers), String.class);
        // find is used instead of matches, so other keys in the body are ignored and only the uuid
        // of 1001 is captured.
        Matcher m = Pattern.compile("\"1001\":\\[\"([0-9a-f-]{36})\"").matcher(body);
        assertTrue(m.find(), body);
        return m.group(1);
    }

    @BeforeEach
    void startSyncDone() throws InterruptedException {
        StartSync.await(rest);
    }

    @Test
    void contextHoldsItsNameAndTheServiceInterfacePoints() {
        String context = rest.getForObject(CONTEXT, String.class);
        // The body must open with the context's own uuid and carry the context name under
        // value-name CONTEXT_NAME.
        assertTrue(context.startsWith("{\"tapi-common:context\":{\"uuid\":\"")
                && context.contains("{\"value-name\":\"CONTEXT_NAME\",\"value\":\"" + NrctConstants.NRCT_TAPI + "\"}"), context);
        assertTrue(context.contains("\"service-interface-point\":[") && context.contains("\"value\":\"NE-A:1-1-2-1\"")
                && context.contains("\"value\":\"NE-B:1-1-2-1\""), context);
        // The fields value is passed as a template variable, so its parentheses and semicolons are
        // encoded. Selecting only SIP uuids must leave no name in the body.
        String uuids = rest.getForObject(CONTEXT + "?fields={f}", String.class, "service-interface-point(uuid)");
        assertTrue(uuids.contains("{\"uuid\":\"" + sipOfPort1001() + "\"}") && !uuids.contains("\"name\""), uuids);
        String chunked = rest.getForObject(CONTEXT + "?chunked=true&fields={f}", String.class, "service-interface-point(uuid)");
        // The chunked form carries the same selection and must end with the is-last-chunk flag set
        // to true.
        assertTrue(chunked.contains("{\"uuid\":\"" + sipOfPort1001() + "\"}") && chunked.endsWith("\"is-last-chunk\":true}}"), chunked);
        // depth=1 cuts the context down to an empty object.
        assertEquals("{\"tapi-common:context\":{}}", rest.getForObject(CONTEXT + "?depth=1", String.class));
    }

    @Test
    void uuidsOfOneSubContextBesideOtherFieldsKeepTheOtherSections() {
        String sip = "{\"uuid\":\"" + sipOfPort1001() + "\"}";
        // Asking for SIP uuids together with a sub-context's uuids keeps both sections: the
        // physical context here and the connectivity context below.
        String physical = rest.getForObject(CONTEXT + "?fields={f}", String.class,
                "service-interface-point(uuid);tapi-equipment:physical-context(device(uuid))");
        assertTrue(physical.contains(sip) && physical.contains("\"tapi-equipment:physical-context\":{\"device\":[{\"uuid\":"), physical);
        String connectivity = rest.getForObject(CONTEXT + "?fields={f}", String.class,
                "service-interface-point(uuid);tapi-connectivity:connectivity-context(connection(uuid))");
        assertTrue(connectivity.contains(sip) && connectivity.contains("\"tapi-connectivity:connectivity-context\":{\"connection\":[{\"uuid\":"),
                connectivity);
    }

    @Test
    void serviceInterfacePointByUuidWithDepthAndFields() {
        String uuid = sipOfPort1001();
        String sip = rest.getForObject(SIP + uuid, String.class);
        // The SIP of port 1001 must be a DSR SIP with the 10 GigE LAN signal type.
        assertTrue(sip.startsWith("{\"tapi-common:service-interface-point\":{\"uuid\":\"" + uuid + "\"")
                && sip.contains("\"layer-protocol-name\":\"DSR\"") && sip.contains("tapi-dsr:DIGITAL_SIGNAL_TYPE_10_GigE_LAN"), sip);
        assertEquals("{\"tapi-common:service-interface-point\":{}}", rest.getForObject(SIP + uuid + "?depth=1", String.class));
        // fields=name keeps only the name list, so the body must contain no uuid, not even the
        // SIP's own.
        String names = rest.getForObject(SIP + uuid + "?fields=name", String.class);
        assertTrue(names.startsWith("{\"tapi-common:service-interface-point\":{\"name\":[") && !names.contains("uuid")
                && names.contains("\"value\":\"NE-A:1-1-2-1\""), names);
    }

    @Test
    void invalidFieldsAndUnknownUuidAreRejected() {
        // A missing closing parenthesis is refused with 400 and an unbalanced-parentheses message.
        // On the SIP path, "name((" is refused the same way.
        ResponseEntity<String> fields = rest.getForEntity(CONTEXT + "?fields={f}", String.class, "service-interface-point(uuid");
        assertEquals(HttpStatus.BAD_REQUEST, fields.getStatusCode());
        assertTrue(fields.getBody().contains("unbalanced parentheses"), fields.getBody());
        assertEquals(HttpStatus.BAD_REQUEST, rest.getForEntity(SIP + sipOfPort1001() + "?fields={f}", String.class, "name((").getStatusCode());
        ResponseEntity<String> unknown = rest.getForEntity(SIP + NO_SUCH_UUID, String.class);
        assertEquals(HttpStatus.NOT_FOUND, unknown.getStatusCode());
        // An unknown SIP uuid gets 404 with a JSON message naming it.
        assertEquals("{\"message\":\"Invalid uuid : " + NO_SUCH_UUID + "\"}", unknown.getBody());
    }

    @Test
    void sameContextCallWithOtherParametersWaitsForTheRunningOne() {
        // Marks a context call with fields "name" and no depth as running. A call with depth=1
        // differs in its parameters, so it gets 429 until the mark is completed.
        sameCallBlocking.processApiRequest(CONTEXT, "name", null);
        try {
            ResponseEntity<String> other = rest.getForEntity(CONTEXT + "?depth=1", String.class);
            assertEquals(HttpStatus.TOO_MANY_REQUESTS, other.getStatusCode());
            assertTrue(other.getBody().contains("Already a request of this API is in progress"), other.getBody());
        } finally {
            sameCallBlocking.completeApiRequest(CONTEXT, "name", null, "GET " + CONTEXT + "?fields=name");
        }
        assertEquals(HttpStatus.OK, rest.getForEntity(CONTEXT + "?depth=1", String.class).getStatusCode());
    }

    @Test
    void contextCallStaysBlockedUntilTheLastOfTwoSameCallsEnds() {
        // With two marks and a single completion, the context stays blocked, so running calls are
        // counted rather than just flagged. Only the second completion lets depth=1 through again.
        sameCallBlocking.processApiRequest(CONTEXT, "name", null);
        sameCallBlocking.processApiRequest(CONTEXT, "name", null);
        sameCallBlocking.completeApiRequest(CONTEXT, "name", null, "GET " + CONTEXT + "?fields=name");
        try {
            assertEquals(HttpStatus.TOO_MANY_REQUESTS, rest.getForEntity(CONTEXT + "?depth=1", String.class).getStatusCode());
        } finally {
            sameCallBlocking.completeApiRequest(CONTEXT, "name", null, "GET " + CONTEXT + "?fields=name");
        }
        assertEquals(HttpStatus.OK, rest.getForEntity(CONTEXT + "?depth=1", String.class).getStatusCode());
    }

    @Test
    void sameContextCallWithTheSameParametersGoesAhead() {
        // The mark has depth "1" and no fields, the same parameters as the request. The request is
        // therefore not refused and returns its normal empty-context body.
        sameCallBlocking.processApiRequest(CONTEXT, null, "1");
        try {
            assertEquals("{\"tapi-common:context\":{}}", rest.getForObject(CONTEXT + "?depth=1", String.class));
        } finally {
            sameCallBlocking.completeApiRequest(CONTEXT, null, "1", "GET " + CONTEXT + "?depth=1");
        }
    }
}

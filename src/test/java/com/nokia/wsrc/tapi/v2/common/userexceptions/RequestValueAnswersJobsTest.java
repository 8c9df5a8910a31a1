/*
 * Checks, through live requests on the common context, three answers to request values. A GET
 * without fields returns every sub-context. A fields value with an unclosed parenthesis is
 * rejected as a 400 that names the fault. A POST whose enumerated value the model refuses is a 400
 * carrying the model's message in a JSON "message" member.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.common.StartSync;

/**
 * Answers that rest on 004 rules, through running requests: a request without fields gets every sub-context of the
 * common context (NestedContext), malformed fields are a 400 naming the fault, and a body value the model rejects
 * is a 400 with the model's own message (ControllerExceptionHandler's catch-all on AttributeValidationException).
 */
class RequestValueAnswersJobsTest extends StandInApplicationTest {

    /**
     * Root path of the common context; the notification POST below is appended to it.
     */
    static final String CONTEXT = "/data/tapi-common:context";

    @Test
    void contextWithoutFieldsHoldsEverySubContext() throws InterruptedException {
        StartSync.await(rest);
        String context = rest.getForObject(CONTEXT, String.class);
        // Each key is checked with its opening bracket: service-interface-point is an array with
        // no module prefix, and the three others are objects with their module prefix.
        for (String part : new String[] {"\"service-interface-point\":[", "\"tapi-connectivity:connectivity-context\":{",
                "\"tapi-topology:topology-context\":{", "\"tapi-equipment:physical-context\":{"}) {
            assertTrue(context.contains(part), part + " in " + context);
        }
        // The "(" after service-interface-point is never closed, so NestedContext validation fails
        // before any data is read.
        ResponseEntity<String> bad = rest.getForEntity(CONTEXT + "?fields={f}", String.class, "service-interface-point(uuid");
        assertEquals(HttpStatus.BAD_REQUEST, bad.getStatusCode());
        // The offending fields value is quoted inside the message, so its quotes appear escaped
        // twice: once in the JSON and once in the Java literal.
        assertEquals("{\"message\":\"Invalid fields \\\"service-interface-point(uuid\\\": unbalanced parentheses\"}", bad.getBody());
    }

    @Test
    void bodyValueTheModelRejectsIsABadRequestWithItsMessage() {
        HttpHeaders headers = new HttpHeaders();
        // Body requests are sent as YANG JSON, the same media type the provisioning tests use.
        headers.setContentType(MediaType.parseMediaType("application/yang-data+json"));
        // Only subscription-state is given, with a value outside its enumeration, so the model's
        // validation rejects it before anything is created.
        ResponseEntity<String> r = rest.exchange(CONTEXT + "/tapi-notification:notification-context/notif-subscription", HttpMethod.POST,
                new HttpEntity<>("{\"tapi-notification:notif-subscription\":{\"subscription-state\":\"BOGUS\"}}", headers), String.class);
        assertEquals(HttpStatus.BAD_REQUEST, r.getStatusCode());
        assertEquals("{\"message\":\"Invalid subscription-state : (BOGUS)\"}", r.getBody());
    }
}

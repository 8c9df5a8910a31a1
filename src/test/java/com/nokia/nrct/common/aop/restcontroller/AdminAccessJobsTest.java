/*
 * Runs HTTP requests against the running application to check the per-method access rule. Each
 * request names its user either through the X-Remote-User header, via as, or through basic auth.
 * The tests cover a refusal and its error body, access granted by the method FAD or by the admin
 * FAD, and paths open to a user with no FAD.
 */
package com.nokia.nrct.common.aop.restcontroller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;

/**
 * Access check (NrctAdminAccessAspect): a signed-in user needs the FAD of the request's method (WSRC<Method>API)
 * or WSRCAdminAPI, as the host stand-in lists them (standin.host.user.<user>.fad: admin has WSRCAdminAPI, viewer
 * WSRCGetAPI, nobody none).
 */
class AdminAccessJobsTest extends StandInApplicationTest {

    /**
     * Sends no body, only the user header. The body is read as a String so the error JSON can be
     * searched as text. Non-2xx statuses come back as a response the tests assert on.
     */
    ResponseEntity<String> as(String user, HttpMethod method, String path) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-Remote-User", user);
        return rest.exchange(path, method, new HttpEntity<>(headers), String.class);
    }

    @Test
    void userWithoutTheMethodsFadIsForbidden() {
        // "nobody" holds no FAD, so even a GET is refused, and the message names the method.
        ResponseEntity<String> r = as("nobody", HttpMethod.GET, "/yang-library-version");
        assertEquals(HttpStatus.FORBIDDEN, r.getStatusCode());
        // Both the message and the status field are checked. Passing the body as the assertion
        // message shows it when the check fails.
        assertTrue(r.getBody().contains("\"message\":\"User does not have access to GET APIs\"")
                && r.getBody().contains("\"status\":403"), r.getBody());
        // viewer's GET FAD does not cover POST. This case uses basic auth rather than the header,
        // so both ways of naming the user are exercised.
        ResponseEntity<String> post = rest.withBasicAuth("viewer", "x")
                .postForEntity("/bulk-inventory/context-type=physical-context", null, String.class);
        assertEquals(HttpStatus.FORBIDDEN, post.getStatusCode());
        assertTrue(post.getBody().contains("User does not have access to POST APIs"), post.getBody());
    }

    @Test
    void methodFadOrAdminFadGivesAccess() {
        // viewer passes both with the header and with basic auth.
        assertEquals(HttpStatus.OK, as("viewer", HttpMethod.GET, "/yang-library-version").getStatusCode());
        assertEquals(HttpStatus.OK, rest.withBasicAuth("viewer", "x").getForEntity("/yang-library-version", String.class).getStatusCode());
        // admin passes on the admin FAD alone, including a path under /bulk-inventory.
        assertEquals(HttpStatus.OK, as("admin", HttpMethod.GET, "/yang-library-version").getStatusCode());
        assertEquals(HttpStatus.OK, as("admin", HttpMethod.GET, "/bulk-inventory/context-type=physical-context/status").getStatusCode());
    }

    @Test
    void versionsAndApiDocsAreOpenToEveryUser() {
        // "nobody" is let through here, so these paths bypass the check. The version body contains
        // "T-API : ".
        ResponseEntity<String> versions = as("nobody", HttpMethod.GET, "/data/get-version");
        assertEquals(HttpStatus.OK, versions.getStatusCode());
        assertTrue(versions.getBody().contains("T-API : "), versions.getBody());
        assertEquals(HttpStatus.OK, as("nobody", HttpMethod.GET, "/v3/api-docs/swagger-config").getStatusCode());
    }
}

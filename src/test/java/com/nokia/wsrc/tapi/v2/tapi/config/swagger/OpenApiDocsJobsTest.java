/*
 * Reads the OpenAPI endpoints of the running application. The swagger-config lists the groups, the
 * ungrouped doc and the TAPI group carry the public paths, and the admin-tools group is switched
 * by a PUT to /swagger-config/admin-tools. The admin test turns the flag on and always turns it
 * off again in finally. The other test therefore sees it off whatever order they run in.
 */
package com.nokia.wsrc.tapi.v2.tapi.config.swagger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

import com.nokia.nrct.tapi.StandInApplicationTest;

/**
 * OpenAPI docs (SwaggerConfig): the public group lists the TAPI paths, the admin-tools group lists the private
 * ones only while TapiSwaggerConfigController's admin flag is on.
 */
class OpenApiDocsJobsTest extends StandInApplicationTest {

    static final String ADMIN_TOOLS = "/v3/api-docs/admin-tools";

    @Test
    void publicGroupListsTheTapiPathsButNotThePrivateOnes() {
        String config = rest.getForObject("/v3/api-docs/swagger-config", String.class);
        assertTrue(config.contains("\"name\":\"TAPI v2.5.1\"") && config.contains("\"name\":\"admin-tools\""), config);
        String all = rest.getForObject("/v3/api-docs", String.class);
        assertTrue(all.contains("\"title\":\"WSRC REST APIs\"") && all.contains("\"version\":\"25.6.0\"") && all.contains("\"/data/tapi-common:context\""), all);
        // The group name holds spaces and dots, so it is passed as a URI variable for the template
        // to encode, not pasted into the path.
        ResponseEntity<String> docs = rest.getForEntity("/v3/api-docs/{group}", String.class, "TAPI v2.5.1");
        assertEquals(HttpStatus.OK, docs.getStatusCode());
        String paths = docs.getBody();
        assertTrue(paths.contains("\"/data/tapi-common:context\"") && paths.contains("\"/data/objectIdentifier\"")
                && paths.contains("\"/bulk-inventory/context-type={context-type}\"")
                && paths.contains("\"/data/tapi-common:context/tapi-topology:topology-context\""), paths);
        // The identities path belongs to admin-tools and must not show up in the public group.
        assertFalse(paths.contains("\"/data/yang/identities\""), paths);
    }

    @Test
    void adminToolsGroupFollowsTheAdminFlag() {
        try {
            assertEquals("admin-tools is on", setAdmin(true));
            assertTrue(rest.getForObject(ADMIN_TOOLS, String.class).contains("\"/data/yang/identities\""));
            // A second switch-on answers the same text, so the call sets the flag rather than
            // toggling it.
            assertEquals("admin-tools is on", setAdmin(true));
        } finally {
            assertEquals("admin-tools is off", setAdmin(false));
        }
        // With the flag off, the group still answers, but without the private path.
        assertFalse(rest.getForObject(ADMIN_TOOLS, String.class).contains("\"/data/yang/identities\""));
    }

    /**
     * Sends {"admin": true} or {"admin": false} as the JSON body and returns the reply text, which
     * callers compare with the on or off message.
     */
    String setAdmin(boolean admin) {
        return rest.exchange("/swagger-config/admin-tools", HttpMethod.PUT,
                new HttpEntity<>(Map.of("admin", admin)), String.class).getBody();
    }
}

/*
 * Tests the change-log page built from two API descriptions. NrctSwaggerDiffMain.main takes the
 * name of a previous description file plus either a second file name or a host, diffs the two, and
 * writes the HTML page Util.JSP_FILE_NAME under generated_files of getCommonResourePath. The tests
 * write their inputs into swagger_json_files/previous_version of that same path and delete the
 * page first. A page found afterwards was therefore written by the run under test. compareV2Raw is
 * also called directly, to compare a Swagger 2.0 description with an OpenAPI 3 one. One test sets
 * the system property tapi.swagger.json.url and clears it in finally.
 */
package com.nokia.nrct.tapi.swaggerdiff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class NrctSwaggerDiffMainTest {

    /**
     * OLD has /data/kept with query parameter depth, plus /data/removed-endpoint. NEW keeps
     * /data/kept with fields in place of depth, drops removed-endpoint and adds a POST
     * /data/added-endpoint. A diff of the two therefore shows one new, one missing and one changed
     * endpoint.
     */
    private static final String OLD = "{\"swagger\":\"2.0\",\"info\":{\"version\":\"1.0\",\"title\":\"t\"},\"paths\":{"
            + "\"/data/kept\":{\"get\":{\"parameters\":[{\"name\":\"depth\",\"in\":\"query\",\"type\":\"string\"}],"
            + "\"responses\":{\"200\":{\"description\":\"ok\"}}}},"
            + "\"/data/removed-endpoint\":{\"get\":{\"responses\":{\"200\":{\"description\":\"ok\"}}}}}}";
    private static final String NEW = "{\"swagger\":\"2.0\",\"info\":{\"version\":\"2.0\",\"title\":\"t\"},\"paths\":{"
            + "\"/data/kept\":{\"get\":{\"parameters\":[{\"name\":\"fields\",\"in\":\"query\",\"type\":\"string\"}],"
            + "\"responses\":{\"200\":{\"description\":\"ok\"}}}},"
            + "\"/data/added-endpoint\":{\"post\":{\"responses\":{\"200\":{\"description\":\"ok\"}}}}}}";

    @Test
    void writesTheChangeLogPageOfTwoDescriptionFiles() throws Exception {
        // The inputs go under the same resource path from which main reads and to which it writes.
        Path base = Paths.get(NrctSwaggerDiffMain.getCommonResourePath());
        Path previous = base.resolve("swagger_json_files").resolve("previous_version");
        Files.writeString(previous.resolve("old-api.json"), OLD);
        Files.writeString(previous.resolve("new-api.json"), NEW);
        Path page = base.resolve("generated_files").resolve(Util.JSP_FILE_NAME);
        // The page is deleted first so the asserts read only what this run writes.
        Files.deleteIfExists(page);

        // Here both arguments are file names in previous_version.
        NrctSwaggerDiffMain.main(new String[] {"old-api.json", "new-api.json"});

        String html = Files.readString(page);
        assertTrue(html.contains("/data/added-endpoint"));
        assertTrue(html.contains("/data/removed-endpoint"));
        // The parameter change on /data/kept shows on the page as both the new fields and the old
        // depth.
        assertTrue(html.contains("fields") && html.contains("depth"));
        assertTrue(html.contains(Util.TAPI_URL));
    }

    @Test
    void comparesTheRunningServicesOpenApi3DescriptionWithASwagger2One() {
        // This description is OpenAPI 3.0.1. The parameter type sits under schema and the response
        // body is a $ref into components. Against OLD, the asserts expect no new endpoint,
        // removed-endpoint as the one missing endpoint, and a single changed endpoint.
        String current = "{\"openapi\":\"3.0.1\",\"info\":{\"version\":\"2.0\",\"title\":\"t\"},\"paths\":{"
                + "\"/data/kept\":{\"get\":{\"parameters\":[{\"name\":\"fields\",\"in\":\"query\","
                + "\"schema\":{\"type\":\"string\"}}],\"responses\":{\"200\":{\"description\":\"ok\",\"content\":"
                + "{\"application/json\":{\"schema\":{\"$ref\":\"#/components/schemas/Ctx\"}}}}}}}},"
                + "\"components\":{\"schemas\":{\"Ctx\":{\"type\":\"object\",\"properties\":{\"uuid\":{\"type\":\"string\"}}}}}}";
        SwaggerDiffNrct diff = SwaggerDiffNrct.compareV2Raw(OLD, current);
        assertEquals(0, diff.getNewEndpoints().size());
        assertEquals("/data/removed-endpoint", diff.getMissingEndpoints().get(0).getPathUrl());
        assertEquals(1, diff.getChangedEndpoints().size());
    }

    @Test
    void fetchesTheCurrentDescriptionFromTheGivenAddress() throws Exception {
        Path base = Paths.get(NrctSwaggerDiffMain.getCommonResourePath());
        Files.writeString(base.resolve("swagger_json_files").resolve("previous_version").resolve("old-api.json"), OLD);
        Path page = base.resolve("generated_files").resolve(Util.JSP_FILE_NAME);
        Files.deleteIfExists(page);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api-docs", exchange -> {
            byte[] body = NEW.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("tapi.swagger.json.url", "http://no-such-host.invalid:" + server.getAddress().getPort() + "/api-docs");
        try {
            NrctSwaggerDiffMain.main(new String[] {"old-api.json", "127.0.0.1"});
        } finally {
            // Clearing the property and stopping the server in finally keeps them from reaching
            // other tests, even when main throws.
            System.clearProperty("tapi.swagger.json.url");
            server.stop(0);
        }
        assertTrue(Files.readString(page).contains("/data/added-endpoint"));
    }

    @Test
    void writesNothingWhenAFileIsMissing() throws Exception {
        Path page = Paths.get(NrctSwaggerDiffMain.getCommonResourePath()).resolve("generated_files")
                .resolve(Util.JSP_FILE_NAME);
        Files.deleteIfExists(page);
        // Neither file exists in previous_version. main must return without throwing and write no
        // page.
        NrctSwaggerDiffMain.main(new String[] {"no-such-api.json", "other.json"});
        assertFalse(Files.exists(page));
    }
}

package com.nokia.nrct.tapi;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

class NrctApplicationTest extends StandInApplicationTest {

    @Test
    void startsOnTheStandInsAndServesTheTapiContext() {
        ResponseEntity<String> context = rest.getForEntity("/data/tapi-common:context", String.class);
        assertEquals(200, context.getStatusCode().value());
        assertTrue(context.getBody().contains("\"tapi-common:context\""));
        assertTrue(context.getBody().contains("\"uuid\""));
    }
}

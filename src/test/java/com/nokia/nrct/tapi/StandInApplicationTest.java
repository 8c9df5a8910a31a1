package com.nokia.nrct.tapi;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

/**
 * Base of the tests that run a job through the whole application, started as the README's start command starts it:
 * NrctApplication with the settings of stubs/standin.properties (surefire passes user.config.properties.file), so
 * the host stand-ins (database, REST server, Kafka broker) start in the same JVM. All such tests share one context.
 */
@SpringBootTest(classes = NrctApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class StandInApplicationTest {

    @Autowired
    protected TestRestTemplate rest;
}

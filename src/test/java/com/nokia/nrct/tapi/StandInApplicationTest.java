package com.nokia.nrct.tapi;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;

/**
 * Base of the tests that run a job through the whole application, started as the README's start command starts it:
 * NrctApplication with the settings of stubs/standin.properties (surefire passes user.config.properties.file), so
 * the host stand-ins (database, REST server, Kafka broker) start in the same JVM. All such tests share one context.
 * Each test begins once the inventory sync that the start triggers is over, as a client would wait for it.
 */
@SpringBootTest(classes = NrctApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class StandInApplicationTest {

    @Autowired
    protected TestRestTemplate rest;

    @BeforeEach
    void awaitSyncEnd() throws InterruptedException {
        for (int i = 0; i < 600 && TapiSyncChecker.getInstance().isTapiSyncInprogress(); i++) {
            Thread.sleep(100);
        }
    }
}

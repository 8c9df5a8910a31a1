package com.nokia.wsrc.tapi.v2.common;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.springframework.boot.test.web.client.TestRestTemplate;

/** The application tests that read synced host data wait for the sync the service runs at start. */
public final class StartSync {

    private StartSync() {
    }

    public static void await(TestRestTemplate rest) throws InterruptedException {
        String status = "";
        for (int i = 0; i < 300 && !status.contains("\"tapi-sync-state\":\"COMPLETED\""); i++) {
            if (i > 0) {
                Thread.sleep(200);
            }
            status = rest.getForObject("/sync/get-tapi-sync-status", String.class);
        }
        assertTrue(status.contains("\"tapi-sync-state\":\"COMPLETED\""), status);
    }
}

/*
 * Names the four HA states a node can be in and reads the current one from a role file on disk.
 * getCurrentState starts from STAND_ALONE and changes it only when the file is a readable regular
 * file whose first line, trimmed and upper-cased, is ACTIVE, STANDBY or HOTSTANDBY.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum NrctHaState {
    HA_STATE_ACTIVE,
    HA_STATE_STANDBY,
    HA_STATE_HOT_STANDBY,
    HA_STATE_STAND_ALONE;

    private static final Logger logger = LoggerFactory.getLogger(NrctHaState.class.getName());

    /**
     * Reads the file on each call without caching, so a role change on disk shows at the next
     * call; a missing or unreadable file gives STAND_ALONE.
     */
    public static NrctHaState getCurrentState() {
        Path lPath = Paths.get("/nfmt/data/HA/HaRole.cfg");
        NrctHaState lHaState = NrctHaState.HA_STATE_STAND_ALONE;
        if (Files.isRegularFile(lPath) && (Files.isReadable(lPath))) {
            try (BufferedReader lReader = Files.newBufferedReader(lPath)) {
                String lLine = lReader.readLine();
                if (lLine != null) {
                    // Locale.ENGLISH keeps upper-casing independent of the default locale (for
                    // example, the Turkish dotted i), so " active " becomes ACTIVE and matches.
                    lLine = lLine.trim().toUpperCase(Locale.ENGLISH);
                    switch (lLine) {
                        case "ACTIVE":
                            lHaState = HA_STATE_ACTIVE;
                            break;
                        case "STANDBY":
                            lHaState = HA_STATE_STANDBY;
                            break;
                        case "HOTSTANDBY":
                            lHaState = HA_STATE_HOT_STANDBY;
                            break;
                        // Any other text, such as HOT_STANDBY with an underscore, falls back to
                        // STAND_ALONE.
                        default:
                            lHaState = HA_STATE_STAND_ALONE;
                    }
                }
            } catch (IOException e) {
                // Read failures are logged at info level and swallowed, so the caller still gets
                // the state assigned so far, normally STAND_ALONE.
                if (logger.isInfoEnabled()) {
                    logger.info("IOException: ",e);
                }
            } catch (Exception e) {
                if (logger.isInfoEnabled()) {
                    logger.info("Exception: ", e);
                }
            }
        }
        return lHaState;
    }
}

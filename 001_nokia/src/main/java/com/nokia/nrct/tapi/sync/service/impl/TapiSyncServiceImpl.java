/*
 * Serves the sync endpoints and runs a startup hook, but only when the property tapiVersion is
 * Tapi213. Trigger and status calls are passed to TapiSyncHelper, and the trigger first checks any
 * syncType it is given. Once the application is ready, a node that is not on standby refreshes
 * card data and stores a licence dividend factor. A sync then starts unless the startup flag turns
 * it off or the shared TapiSyncChecker reports one already in progress. The version call joins the
 * configured T-API version, a line parsed from a build-info script and the current HA state.
 */
package com.nokia.nrct.tapi.sync.service.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.common.annotation.NonAdminProtected;
import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.userexceptions.TapiSyncException;
import com.nokia.nrct.tapi.common.utils.DefaultProp;
import com.nokia.nrct.tapi.common.utils.NrctHaState;
import com.nokia.nrct.tapi.common.utils.TapiSyncChecker;
import com.nokia.nrct.tapi.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncStatus;
import com.nokia.nrct.tapi.model.model.proprietary.TapiSyncType;
import com.nokia.nrct.tapi.sync.service.TapiSyncService;
import com.nokia.nrct.tapi.sync.service.helper.TapiSyncHelper;

import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * matchIfMissing is false, so if tapiVersion is absent or has any other value this controller is
 * not created and none of its routes or startup work exist.
 */
@RestController("tapi-sync-controller")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiSyncServiceImpl implements TapiSyncService {

    @Autowired
    TapiSyncHelper tapiSyncHelper;

    @Autowired
    private Environment environment;

    /**
     * getTapiVersions passes this path to bash -c and runs it as a command line.
     */
    private String version_script_path = "/nfmt/app/common/buildInfo/version.sh";

    @Value("${nrct.tapi.version:2.1.3}")
    private String tapiVersion;

    @Value("${wsrc.tapi.version.v2:2.5.1}")
    private String tapiVersion2;

    /**
     * Despite its name, this holds the raw tapiVersion text; getTapiVersions compares it with
     * Tapi213 to choose between tapiVersion and tapiVersion2.
     */
    @Value("${tapiVersion:Tapi213}")
    private String isTapiV2Enabled;

    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    /**
     * The request is captured once in the constructor, and both sync-start paths pass it to the
     * helper.
     */
    private final HttpServletRequest request;

    @Autowired
    private ConnectionDaoImpl connectionDaoImpl;

    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Value("${nfmt-access-enabled-via-stores:true}")
    private boolean nfmtAccessEnabled;

    /**
     * This is the shared singleton, and onApplicationEvent reads its in-progress flag before
     * starting a sync.
     */
    private TapiSyncChecker tapiSyncChecker = TapiSyncChecker.getInstance();

    /**
     * Neither licence property has a default, so if either is undefined the placeholder cannot be
     * resolved and the bean is not created.
     */
    @Value("${licencepoint.dividend.factor.default.val}")
    private String dividend_val;

    @Value("${licencepoint.dividend.factor}")
    private String dividend_key;

    /**
     * The field holds a reference to the static DefaultProp.map, so lookups see whatever that map
     * contains when the event fires.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    @Autowired
    public TapiSyncServiceImpl(final ObjectMapper objectMapper, final HttpServletRequest request) {
        this.request = request;
    }

    private static final Logger log = LoggerFactory.getLogger(TapiSyncServiceImpl.class);

    @Override
    @SyncInterceptor
    public ResponseEntity<String> triggerTapiSync(
            @RequestParam(name = "syncType", required = false) final String syncType) {

        // A null syncType is allowed and asks for a full sync; a value that fromValue cannot map
        // to a TapiSyncType is rejected before the helper is called.
        if (syncType != null && TapiSyncType.fromValue(syncType) == null) {
            if (log.isErrorEnabled())
                log.error("Error : Invalid value found for param 'syncType' : {} . Aborting T-API sync trigger... ",
                        syncType);
            throw new TapiSyncException(
                    "Error : Invalid value found for param 'syncType'. Please provide a valid parameter value");
        }
        // True marks a user-requested sync, while the startup path passes false; the helper's
        // status string becomes the 200 body.
        return new ResponseEntity<String>(tapiSyncHelper.startTapiSyncProcess(true, syncType, request), HttpStatus.OK);
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiSyncStatus> getTapiSyncStatus() {
        return new ResponseEntity<TapiSyncStatus>(tapiSyncHelper.getTapiSyncStatus(), HttpStatus.OK);
    }

    @EventListener(ApplicationReadyEvent.class)
    public void onApplicationEvent() {
        // Card type and classifier refreshes run only on a node that is neither standby nor hot
        // standby, and only when nfmt access is enabled (default true).
        if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby()) {
            if (nfmtAccessEnabled) {
                connectionDaoImpl.updateTapiCardTypes();
                connectionDaoImpl.updateTapiCardClassifier(true);
            }
        }

        // The flag is read when the event fires, and an unset property counts as enabled.
        String triggerTapiSyncOnStartup = environment.getProperty("tapi.trigger.sync.onstartup");
        String dividend = cacheMap.get(dividend_key);
        // For example, if the key is missing or maps to "", the configured default dividend_val is
        // stored instead.
        if (dividend == null || dividend.isEmpty()) {
            dividend = dividend_val;
            log.info("Empty value received for {} , using default value", dividend_key);
        }
        // The HA check is repeated here, so a standby node also skips the parameter write even
        // though it resolves the dividend.
        if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby())
            tapiParameterDao.updateTapiParameter("nrct.licensepointconsumption.licensePointDividendFactor", dividend);

        // Only an absent flag or "true" in any letter case starts a sync; "false" or any other
        // text skips it.
        if (triggerTapiSyncOnStartup == null || triggerTapiSyncOnStartup.equalsIgnoreCase(Boolean.TRUE.toString())) {
            // If a sync is already running, no second startup sync is launched and the event only
            // logs.
            if (!tapiSyncChecker.isTapiSyncInprogress()) {
                if (log.isInfoEnabled())
                    log.info("Application context has been refreshed..Triggering T-API Sync..");
                tapiSyncHelper.startTapiSyncProcess(false, null, request);
            } else {
                if (log.isInfoEnabled())
                    log.info("T-API sync is already in-progress, skipping this application context refresh event");
            }
        } else {
            if (log.isInfoEnabled())
                log.info(" 'tapi.trigger.sync.onstartup' is set to false. Skipping WSRC T-API sync on startup");
        }
    }

    @Override
    @NonAdminProtected
    public ResponseEntity<List<String>> getTapiVersions() {
        List<String> versions = new ArrayList<>();

        // For example, with isTapiV2Enabled at its default Tapi213 and the default
        // nrct.tapi.version, the first entry is "T-API : 2.1.3".
        versions.add(new StringBuilder("T-API : ")
                .append("Tapi213".equals(isTapiV2Enabled) ? tapiVersion : tapiVersion2)
                .toString());

        // the build info script prints the release; the WS-RC line carries the version after its label
        ProcessBuilder processBuilder = new ProcessBuilder();
        processBuilder.command("bash", "-c", version_script_path);
        // Error output is thrown away, so the script cannot block while writing to an error pipe
        // that nobody reads.
        processBuilder.redirectError(ProcessBuilder.Redirect.DISCARD);

        String nrctVersion = null;
        try {
            Process process = processBuilder.start();
            // Closing the script's input gives it end-of-file at once instead of leaving it
            // waiting for input.
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {

                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains("WS-RC")) {
                        // The offset 5 skips the five characters of the label; a line "WS-RC
                        // abc" gives "WS-RC : abc".
                        nrctVersion = new StringBuilder("WS-RC : ")
                                .append(line.substring(line.indexOf("WS-RC") + 5, line.length()).trim())
                                .toString();
                        log.info("wsrcVersion = {}", nrctVersion);
                        break;
                    }
                }
                while (reader.readLine() != null) {
                    // the remaining output is read so the script can finish
                }
            }
            // Waiting happens only after the output is fully read, so a full output pipe cannot
            // stall the script while this thread waits.
            int exitVal = process.waitFor();
            // The release entry is added only when the script exits with 0 and a labelled line was
            // found; otherwise only the exit code is logged.
            if (exitVal == 0 && nrctVersion != null) {
                versions.add(nrctVersion);
            } else {
                log.error("Error in getTapiVersions, exitVal = {}", exitVal);
            }

            // The HA state is added even when the script fails, but not when an exception leaves
            // the try block first.
            NrctHaState lNrctHaState = haStateMonitor.getCurrentHaState();
            versions.add(new StringBuilder("HA-STATE : ")
                    .append(lNrctHaState)
                    .toString());

        } catch (IOException e) {
            // Both exceptions are logged and the response is still 200; if start itself fails, the
            // list holds only the T-API entry.
            log.error("IOException, Unable to read WSRC version");
        } catch (InterruptedException e) {
            log.error("InterruptedException, Unable to read WSRC version");
        }
        return new ResponseEntity<List<String>>(versions, HttpStatus.OK);
    }

    /**
     * Returns the request bound to the current thread, or null when none is bound, because
     * currentRequestAttributes throws when called outside a request.
     */
    private HttpServletRequest getRequest() {
        HttpServletRequest request = null;
        try {
            ServletRequestAttributes attr = (ServletRequestAttributes) RequestContextHolder.currentRequestAttributes();
            request = attr.getRequest();
        } catch (Exception e) {
            log.info("Ignoring the exception : ", e);
            log.info("And proceeding futher...");
        }
        return request;
    }
}

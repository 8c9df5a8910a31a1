/*
 * Exposes REST endpoints that start a T-API sync and report its status, and both pass straight to
 * TapiSyncHelper. When the application is ready, it refreshes card data, stores the licence-point
 * dividend factor and may start a sync of its own. The version endpoint builds a list of labelled
 * strings. It tries the REST lookup first, falls back to running a shell script, and adds the HA
 * state last. The shared TapiSyncChecker stops a startup sync from being started while another
 * sync is already running.
 */
package com.nokia.wsrc.tapi.v2.sync.service.impl;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.annotation.NonAdminProtected;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.utils.NrctHaState;
import com.nokia.wsrc.tapi.v2.common.utils.TapiSyncChecker;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectionDaoImpl;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncStatus;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncType;
import com.nokia.wsrc.tapi.v2.sync.service.TapiSyncService;
import com.nokia.wsrc.tapi.v2.sync.service.helper.TapiSyncHelper;

import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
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
import org.springframework.util.ObjectUtils;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 *
 * This class is implementation of TapiSyncService for T-API sync trigger both
 * manual and through interface event
 *
 */
@RestController("tapi-sync-controller")
// active when tapiVersion is Tapi251 or not set
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSyncServiceImpl implements TapiSyncService {

    @Autowired
    TapiSyncHelper tapiSyncHelper;

    @Autowired
    private Environment environment;

    /**
     * Run through bash only when the REST lookup returns no version; its stdout is scanned for the
     * first line that contains WSRC.
     */
    private String version_script_path = "/nfmt/app/common/buildInfo/version.sh";

    /**
     * Queried through omsRestTemplate; the JSON reply is expected to hold an installedProducts
     * array whose entries have productName and productVersion.
     */
    @Value("${nrct.tapi.version.url:https://ws-ingress:58443/systemmonitor/sysadmin/data/system/getVersion}")
    private String version_url;

    /**
     * Serves as the product name to match in the REST reply and as the marker to find in the
     * script output; its five characters match the +5 offset used when cutting the script line.
     */
    private String WSRC="WS-RC";

    @Value("${nrct.tapi.version:2.1.3}")
    private String tapiVersion;

    @Value("${wsrc.tapi.version.v2:2.5.1}")
    private String tapiVersion2;

    /**
     * Only the exact value Tapi251 selects tapiVersion2 in getTapiVersions; any other value
     * reports tapiVersion.
     */
    @Value("${tapiVersion:Tapi251}")
    private String isTapiV2Enabled;


    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    private final HttpServletRequest request;

    @Autowired
    private ConnectionDaoImpl connectionDaoImpl;

    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Autowired
    StatefulRestTemplate omsRestTemplate;

    /**
     * Gates only the card type and classifier refresh at startup, not the dividend parameter
     * update.
     */
    @Value("${nfmt-access-enabled-via-stores:true}")
    private boolean nfmtAccessEnabled;

    /**
     * Shared singleton; its in-progress flag decides whether the startup sync is skipped.
     */
    private TapiSyncChecker tapiSyncChecker = TapiSyncChecker.getInstance();

    @Value("${licencepoint.dividend.factor.default.val}")
    private String dividend_val;

    /**
     * Key looked up in cacheMap; dividend_val is used when the lookup gives nothing.
     */
    @Value("${licencepoint.dividend.factor}")
    private String dividend_key;

    /**
     * Holds the same map object as DefaultProp.map, so it sees whatever that map contains when the
     * application is ready.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    private static final Logger log = LoggerFactory.getLogger(TapiSyncServiceImpl.class);

    @Autowired
    public TapiSyncServiceImpl(ObjectMapper objectMapper, HttpServletRequest request) {
        this.request = request;
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<String> triggerTapiSync(@RequestParam(name = "syncType", required = false) final String syncType) {

        // A null syncType is allowed and passed on as null. A value that TapiSyncType.fromValue
        // cannot map fails here, before any sync work begins.
        if (syncType != null && TapiSyncType.fromValue(syncType) == null) {
            if (log.isErrorEnabled()) log.error("Error : Invalid value found for param 'syncType' : {} . Aborting T-API sync trigger... ", syncType);
            throw new TapiSyncException("Error : Invalid value found for param 'syncType'. Please provide a valid parameter value");
        }
        // Passes true, where the startup path passes false, together with the injected request.
        // The helper's returned string becomes the 200 response body.
        return new ResponseEntity<>(tapiSyncHelper.startTapiSyncProcess(true, syncType, request), HttpStatus.OK);

    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiSyncStatus> getTapiSyncStatus() {
        return new ResponseEntity<>(tapiSyncHelper.getTapiSyncStatus(), HttpStatus.OK);
    }

    @EventListener({ApplicationReadyEvent.class})
    public void onApplicationEvent() {
        // Card types and classifiers are refreshed only on a node that is neither standby nor hot
        // standby, and only when nfmtAccessEnabled is set.
        if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby() && nfmtAccessEnabled ) {
            connectionDaoImpl.updateTapiCardTypes();
            connectionDaoImpl.updateTapiCardClassifier(true);
        }

        String triggerTapiSyncOnStartup = environment.getProperty("tapi.trigger.sync.onstartup");
        String dividend  = cacheMap.get(dividend_key);

        // Both a missing key and an empty string fall back to the configured default, so a blank
        // cached value is never stored.
        if ((dividend == null) || (dividend.isEmpty())) {
            dividend = dividend_val;

            log.info("Empty value received for {} , using default value", dividend_key);
        }

        // This uses the same HA check as the card refresh but does not depend on
        // nfmtAccessEnabled, so the factor is written on any active node.
        if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby()) {
            tapiParameterDao.updateTapiParameter("nrct.licensepointconsumption.licensePointDividendFactor", dividend);
        }

        // sync on startup unless the property is set to something other than true
        if (triggerTapiSyncOnStartup != null && !triggerTapiSyncOnStartup.equalsIgnoreCase(Boolean.TRUE.toString())) {
            if (log.isInfoEnabled()) log.info(" 'tapi.trigger.sync.onstartup' is set to false. Skipping WSRC T-API sync on startup");
        } else if (!tapiSyncChecker.isTapiSyncInprogress()) {
            if (log.isInfoEnabled()) log.info("Application context has been refreshed..Triggering T-API Sync..");
            tapiSyncHelper.startTapiSyncProcess(false, null, request);
        } else {
            if (log.isInfoEnabled()) log.info("T-API sync is already in-progress, skipping " +
                    "this application context refresh event");
        }

    }

    @Override
    @NonAdminProtected
    public ResponseEntity<List<String>> getTapiVersions() {
        List<String> versions = new ArrayList<>();
        // This picks one of the two configured version strings for the first entry, which is
        // always present in the response.
        String tapiVersionType = "Tapi251".equals(isTapiV2Enabled) ? tapiVersion2 : tapiVersion;
        versions.add(new StringBuilder("T-API : ").append(tapiVersionType).toString());
        String nrctVersion = null;
        String wsrcVersionRest= null;
        try {
             wsrcVersionRest = getVersionFromRest();
             //Get from version.sh as backup plan if rest call fails
            if(ObjectUtils.isEmpty(wsrcVersionRest)) {
                log.warn("Could not get the version information from REST hence falling back to script");
                ProcessBuilder processBuilder = new ProcessBuilder();
                processBuilder.command("bash", "-c", version_script_path);
                // Stderr is discarded so the script cannot stall on an unread error stream while
                // only stdout is consumed.
                processBuilder.redirectError(ProcessBuilder.Redirect.DISCARD);
                Process process = processBuilder.start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                     OutputStream outputStream = process.getOutputStream()) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains(WSRC)) {
                        // The +5 skips past the WSRC marker and trim removes surrounding spaces.
                        // For example, a line consisting of the marker, a space and 9.1 gives
                        // "WS-RC : 9.1". Any other character after the marker, such as a colon,
                        // stays in the result.
                        nrctVersion = new StringBuilder("WS-RC : ").append(line.substring(line.indexOf(WSRC) + 5, line.length()).trim()).toString();
                        log.info("wsrcVersion = {}", nrctVersion);
                        break;
                    }
                }
                while (reader.readLine() != null) {
                    // the remaining output is read so the script can finish
                }
                // The version is added only when the script exits with 0 and a matching line was
                // found. Otherwise the exit value is logged and no product entry is added.
                int exitVal = process.waitFor();
                if (exitVal == 0 && nrctVersion != null) {
                    versions.add(nrctVersion);
                } else {
                    log.error("Error in getTapiVersions, exitVal = {}", exitVal);
                }
                }
            }else {
                versions.add(new StringBuilder("WS-RC : ").append(wsrcVersionRest).toString());
            }

            // The HA state is appended after either version path, but any exception thrown earlier
            // jumps to the catch and leaves it out.
            NrctHaState lNrctHaState = haStateMonitor.getCurrentHaState();

            versions.add(new StringBuilder("HA-STATE : ").append(lNrctHaState).toString());
        } catch (Exception e) {
            log.error("Exception, Unable to read WSRC version, Exception :{}",e );
        }
        // The response is always 200. On failure the list may hold only the T-API entry, or that
        // entry plus the product version.
        return new ResponseEntity<>(versions, HttpStatus.OK);
    }

    /**
     * Returns the productVersion of the first installedProducts entry whose productName equals
     * WSRC. It returns null when the reply is null, the array is missing, there is no match, the
     * matched entry has no version, or the call throws, because the exception is only logged.
     */
    private String getVersionFromRest() {

        String productVersion = null;
        try {
            log.debug("Url to get the version : {}",version_url);
            JsonNode jsonResponse = omsRestTemplate.getForObject(version_url, JsonNode.class);
            log.debug("Response from rest call : JsonNode : {}",jsonResponse);

            if (jsonResponse != null) {
                JsonNode jsonNodeProduct = jsonResponse.get("installedProducts");
                if( jsonNodeProduct != null ){
                    Iterator itr = jsonNodeProduct.iterator();

                    while (itr.hasNext()) {
                        JsonNode objNode = (JsonNode) itr.next();
                        String productName = objNode.get("productName")!=null ? objNode.get("productName").asText():null;
                        if(productName!=null && WSRC.equals(productName)){
                            productVersion=objNode.get("productVersion")!=null ? objNode.get("productVersion").asText():null;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error("Unable to get the version via rest call, Error :{}",e );
        }

        log.debug("WSRC version : {}",productVersion);
        return productVersion;
    }

    /**
     * Reads the current request from RequestContextHolder and returns null, after logging, when no
     * request attributes are bound to the thread.
     */
    private HttpServletRequest getRequest() {
        HttpServletRequest request = null;
        try {
            ServletRequestAttributes attr = (ServletRequestAttributes)
                    RequestContextHolder.currentRequestAttributes();
            request = attr.getRequest();
        } catch (Exception e) {
            log.info("Ignoring the exception : ", e);
            log.info("And proceeding futher...");
        }
        return request;
    }
}

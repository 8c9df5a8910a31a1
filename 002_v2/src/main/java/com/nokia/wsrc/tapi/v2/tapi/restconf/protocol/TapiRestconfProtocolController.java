/*
 * Serves the RESTCONF protocol endpoints of the T-API server: host-meta discovery, the event
 * stream list and per-stream SSE subscription, query capabilities, the yang-library version and
 * document, raw YANG module text, a dump of identity hierarchies, and private SSE connection
 * management. Every YANG-based answer comes from one yangtools SchemaContext that getSchemaContext
 * builds from the YANG_FILES_DIR directory (copying it out of a jar if needed) and keeps in
 * cacheService. Two module-name sets split modules into import-only and implemented; each is
 * filled lazily by its synchronized init method, and the imported set must be filled before the
 * implemented one. URLs handed to clients are built from the request scheme, the first Host header
 * and the servlet context path.
 */
package com.nokia.wsrc.tapi.v2.tapi.restconf.protocol;

import com.nokia.wsrc.tapi.v2.common.annotation.TAPI_Private;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.HaStateException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidParameterException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidRestconfNotificationFilter;
import com.nokia.wsrc.tapi.v2.common.userexceptions.MaxSseConnectionsException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.ResourceMissingException;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionState;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Access;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Capabilities;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.CapabilitiesQueryParameters;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.CapabilitiesWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.DataStore;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Encoding;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.HostMetaData;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Location;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.ModuleSet;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Schema;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.SseConnectionSnapshot;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Stream;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.StreamNameEnum;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Streams;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.StreamsWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.SubModule;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.TapiRestconfHostMetaData;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.YangLibrary;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.YangLibraryVersion;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.YangLibraryWrapper;
import com.nokia.wsrc.tapi.v2.notif.service.SubscriptionContext;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationManager;
import com.nokia.wsrc.tapi.v2.notif.service.TapiSseStreamServer;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.RestconfNotificationFilter;
import com.nokia.wsrc.tapi.v2.notif.service.restconf.filter.TapiNotificationFilterLogicalExpressionParser;

import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.model.api.Deviation;
import org.opendaylight.yangtools.yang.model.api.FeatureDefinition;
import org.opendaylight.yangtools.yang.model.api.IdentitySchemaNode;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * T-API RESTCONF Protocol Module Controller.
 *
 */
@RestController("tapi-restconf-protocol")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiRestconfProtocolController implements TapiRestconfProtocolApi {
    /**
     * Most rejections below are logged at info level just before the matching exception is thrown.
     */
    private static final Logger logger = LoggerFactory.getLogger(TapiRestconfProtocolController.class);

    /**
     * Prefix only; YangLibraryWrapperGet appends "@", the scheme and the Host header, so each
     * host/scheme pair gets its own cached document.
     */
    private static final String RESOURCE_KEY_YANG_MODULES_STATE = "resource_key_yang_modules_state";
    /**
     * Single cache key for the built SchemaContext, shared by every method that calls
     * getSchemaContext.
     */
    private static final String RESOURCE_KEY_YANG_SCHEMA_CONTEXT = "resource_key_yang_schema_context";
    /**
     * Classpath directory holding the .yang files; also used as the prefix of the temporary copy
     * directory.
     */
    private static final String YANG_FILES_DIR = "yangfilesv2";
    /**
     * Written unchanged as the content-id of every yang-library document built here.
     */
    private static final String Content_ID = "862abfa7-5346-40d7-a63c-ad0926b09497";
    /**
     * These three templates are filled with the TAPI version from notificationManager; for a
     * version string v they give tapi-v-modules, tapi-v-schema and ds:tapi-v-datastore, and the
     * document links them by name: schema lists the module set, datastore lists the schema.
     */
    private static final String MODULE_SET_NAME = "tapi-%s-modules";
    private static final String SCHEMA_NAME = "tapi-%s-schema";
    private static final String DATASTORE_NAME = "ds:tapi-%s-datastore";

    /**
     * Supplies the context path that prefixes every generated URL and the host-meta entry.
     */
    @Autowired
    private ServletContext servletContext;

    /**
     * Source of SSE connection limits, subscription contexts, connection snapshot and deletion,
     * and the TAPI version string.
     */
    @Autowired
    private TapiNotificationManager notificationManager;

    /**
     * Consulted only by eventStreamSseConnect, to refuse subscriptions on a standby node.
     */
    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    /**
     * Turns a subscription UUID into the SseEmitter returned to the client.
     */
    @Autowired
    private TapiSseStreamServer sseStreamServer;

    /**
     * Holds the SchemaContext and the per-host yang-library documents.
     */
    @Autowired
    private TapiCacheService cacheService;

    // contains all TAPI yang schemas implemented in this server
    private final Set<String> serverImplementedYangModuleNames = new HashSet<>();

    // contains imported yang schemas
    private final Set<String> serverImportedYangModuleNames = new HashSet<>();

    /**
     * Stays null until a module whose name contains "ietf-yang-library" is found, so the search is
     * repeated on every call until it succeeds.
     */
    private String yangLibraryModuleRevision; // cached value after first time invocation

    /** Copy of the YANG files when they are read from a packaged jar. */
    private Path yangFilesCopyDir;

    /**
     * Returns the RESTCONF root for this deployment, but only after checking that the request
     * scheme matches the port taken from the Host header.
     */
    @Override
    public ResponseEntity<TapiRestconfHostMetaData> hostMetaGet(HttpHeaders headers, HttpServletRequest servletRequest) {
        boolean lSecureFlag = servletRequest.isSecure();
        int lPort = 0;
        InetSocketAddress host = headers.getHost();
        if (host != null) {
            lPort = host.getPort();
            if (lPort == 0) {
                lPort = lSecureFlag ? 443 : 80;
            }
        }
        // Scheme and port must agree: plain requests are accepted only on 80 or 8080 and secure
        // ones only on 443 or 8443. A Host header without a port means the scheme's default port;
        // a request without a Host header keeps port 0 and is always rejected.
        if (!((!lSecureFlag && (lPort == 80 || lPort == 8080)) || (lSecureFlag && (lPort == 443 || lPort == 8443)))) {
            // The message names the ports expected for the request's scheme, so a client can tell
            // which side of the rule it broke.
            String lErrorMsg =
                    String.format("Invalid port (%d) for %s retrieving of RESTCONF well-known host-meta data. Expected ports: %s",
                            lPort,
                            (lSecureFlag) ? "secured" : "non-secured",
                            (lSecureFlag) ? "443 or 8443" : "80 or 8080");
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new RequestValidationException(lErrorMsg);
        }

        // The host-meta entry pairs the relation "restconf" with the servlet context path.
        String lContextPath = servletContext.getContextPath();
        TapiRestconfHostMetaData lMetaData = new TapiRestconfHostMetaData();
        lMetaData.setHostMetaData(new HostMetaData("restconf", lContextPath));
        return new ResponseEntity<>(lMetaData, HttpStatus.OK);
    }

    /**
     * Builds one Stream per StreamNameEnum value; each gets replay disabled and a single JSON
     * access entry whose location is the same URL eventStreamLocationGet returns for that stream.
     */
    @Override
    public ResponseEntity<StreamsWrapper> eventStreamsGet(HttpServletRequest servletRequest) {
        Streams lEventStreams = new Streams();
        for (StreamNameEnum lEnum : StreamNameEnum.values()) {
            Stream lEventStream = new Stream();
            lEventStream.setName(lEnum.toString());
            String lDescription = null;
            // Only TAPI_NOTIFICATION carries a description; every other stream is sent with a null
            // description.
            if (lEnum == StreamNameEnum.TAPI_NOTIFICATION) {
                lDescription = "default T-API event stream";
            }
            lEventStream.setDescription(lDescription);
            lEventStream.setReplaySupport(false);
            Access lLocationAccess = new Access();
            lLocationAccess.setEncoding(Encoding.JSON);
            lLocationAccess.setLocation(generateStreamSvcSseLocationUrl(lEnum, servletRequest));
            lEventStream.addAccessItem(lLocationAccess);
            lEventStreams.addStream(lEventStream);
        }
        return new ResponseEntity<>(new StreamsWrapper(lEventStreams),
                HttpStatus.OK);
    }

    /**
     * Checks run in a fixed order (HA state, stream name, filter syntax, connection limit) and
     * each throws its own exception before any subscription exists, so a rejected request leaves
     * no state behind in notificationManager.
     */
    @Override
    public SseEmitter eventStreamSseConnect(String name, String filter) {
        // Both standby variants are refused; any other HA state is allowed through.
        if (haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
            String lErrorMsg = "WSRC T-API is running in " + haStateMonitor.getCurrentHaState() +
                    " mode. Please retry on the ACTIVE machine";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new HaStateException(lErrorMsg);
        }
        // getValue yields null for an unknown name, which is turned into a request validation
        // error.
        StreamNameEnum lStreamNameEnum = StreamNameEnum.getValue(name);
        if (lStreamNameEnum == null) {
            String lErrorMsg = "Invalid T-API event stream name (" + name + ").";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new RequestValidationException(lErrorMsg);
        }
        // The filter is parsed before the connection limit is checked, so a malformed filter is
        // reported even when the limit is also reached.
        RestconfNotificationFilter lRestconfFilter = generateRestconfNotificationFilter(filter);
        if (lRestconfFilter.isErrorOccurred()) {
            if (logger.isInfoEnabled()) {
                logger.info(lRestconfFilter.getErrorMsg());
            }
            throw new InvalidRestconfNotificationFilter(lRestconfFilter.getErrorMsg());
        }
        // The limit is checked only here, immediately before the subscription context is created.
        if (notificationManager.isMaxSseConnectionsReached()) {
            String lErrorMsg = "Max number of simultaneous SSE connections (" + notificationManager.getSseConnectionsMax() +
                    ") is reached.";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new MaxSseConnectionsException(lErrorMsg);
        }
        // The subscription is registered under the enum's string form, the same name used in the
        // stream URLs.
        SubscriptionContext lSubscriptionContext = notificationManager.createStreamSvcSubscriptionContext(lStreamNameEnum.toString(),
                lRestconfFilter);
        // The context is marked ACTIVE before the emitter exists, and the emitter is looked up by
        // the subscription's UUID.
        lSubscriptionContext.setSubscriptionState(TapiNotificationSubscriptionState.ACTIVE);
        return sseStreamServer.handleSseConnectionWithId(lSubscriptionContext.getSubscriptionUuid());
    }

    /**
     * Runs the logical-expression parser over the raw filter text: translate first, and validate
     * only when translation succeeds; the parser's input, error flag and error message are copied
     * into the returned filter either way.
     */
    private RestconfNotificationFilter generateRestconfNotificationFilter(String aInFilter) {
        TapiNotificationFilterLogicalExpressionParser lLogicalExpressionParser =
        new TapiNotificationFilterLogicalExpressionParser(aInFilter);
        //Performing the translation followed by the validation process
        if (lLogicalExpressionParser.translate()) {
            lLogicalExpressionParser.validate();
        }
        RestconfNotificationFilter lFilter = new RestconfNotificationFilter();
        lFilter.setInput(lLogicalExpressionParser.getInput());
        lFilter.setErrorOccurred(lLogicalExpressionParser.isErrorOccurred());
        lFilter.setErrorMsg(lLogicalExpressionParser.getErrorMsg());
        // A token list is set only when parsing succeeded and produced non-blank output; otherwise
        // the filter list is left unset.
        if (!lFilter.isErrorOccurred()) {
            String lOutput = lLogicalExpressionParser.getOutput();
            if (StringUtils.hasText(lOutput)) {
                // Splits on single spaces, so an output of "x y z" becomes [x, y, z]; two adjacent
                // spaces would yield an empty token between them.
                lFilter.setFilter(Arrays.asList((lOutput.split(" "))));
            }
        }
        if (logger.isInfoEnabled()) {
            logger.info(lFilter.toString());
        }
        return lFilter;
    }

    /**
     * Validates the stream name and then the encoding; the result is the same SSE URL that
     * eventStreamsGet advertises.
     */
    @Override
    public ResponseEntity<Location> eventStreamLocationGet(String name, String encoding, HttpServletRequest servletRequest) {
        StreamNameEnum lStreamNameEnum = StreamNameEnum.getValue(name);
        if (lStreamNameEnum == null) {
            String lErrorMsg = "Invalid T-API event stream name (" + name + ").";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }
        // An encoding that Encoding.getValue does not recognise yields null and is rejected here.
        Encoding lEncoding = Encoding.getValue(encoding);
        if (lEncoding == null) {
            String lErrorMsg = "Invalid encoding type (" + encoding + "). Expected value: json";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }
        // XML is a recognised encoding but still refused, so only JSON reaches the response.
        if (lEncoding == Encoding.XML) {
            String lErrorMsg = "XML encoding is not supported in this release. Expected value: json";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }
        Location lLocation = new Location();
        lLocation.setLocation(generateStreamSvcSseLocationUrl(lStreamNameEnum, servletRequest));
        return new ResponseEntity<>(lLocation, HttpStatus.OK);
    }

    @Override
    @TAPI_Private
    public ResponseEntity<SseConnectionSnapshot> sseConnectionSnapshotGet() {
        // Passes the notification manager's snapshot straight through with status 200.
        return new ResponseEntity<>(notificationManager.getSseConnectionSnapshot(), HttpStatus.OK);
    }

    /**
     * Advertises exactly three query-parameter capabilities: depth, fields and filter.
     */
    @Override
    public ResponseEntity<CapabilitiesWrapper> restconfCapabilitiesGet() {
        Capabilities lCapabilities = new Capabilities();
        lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("depth"));
        lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("fields"));
        lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("filter"));
        return new ResponseEntity<>(new CapabilitiesWrapper(lCapabilities),
                HttpStatus.OK);
    }

    /**
     * Answers with the revision, formatted yyyy-MM-dd, of the yang-library module in the schema
     * context, using the cached field after the first success.
     */
    @Override
    public ResponseEntity<YangLibraryVersion> yangLibraryVersionGet() {
        YangLibraryVersion lYangLibraryVersion = new YangLibraryVersion();

        // calculate only once and cached for subsequent calls
        if (yangLibraryModuleRevision != null) {
            lYangLibraryVersion.setVersion(yangLibraryModuleRevision);
            return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.OK);
        }

        SchemaContext lSchemaContext = getSchemaContext();
        if (lSchemaContext == null) {
            // A missing schema context gives 500 with an empty version and leaves the field null
            // for a retry.
            return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        for (org.opendaylight.yangtools.yang.model.api.Module lModule : lSchemaContext.getModules()) {
            // A substring match, so the first module in iteration order whose name contains the
            // text wins.
            if (lModule.getName().contains("ietf-yang-library")) {
                String lPattern = "yyyy-MM-dd";
                SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(lPattern);
                yangLibraryModuleRevision = lSimpleDateFormat.format(lModule.getRevision());
                break;
            }
        }

        if (yangLibraryModuleRevision == null) {
            // No matching module also gives 500 with an empty body.
            return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        lYangLibraryVersion.setVersion(yangLibraryModuleRevision);

        return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.OK);
    }

    /**
     * Builds the yang-library document from every module in the schema context and caches it under
     * RESOURCE_KEY_YANG_MODULES_STATE together with the request scheme and Host header. Later calls
     * with the same scheme and Host header return the cached copy, so its module and submodule
     * locations always match the request that gets them.
     */
    @Override
    public ResponseEntity<YangLibraryWrapper> YangLibraryWrapperGet(HttpServletRequest servletRequest) throws MalformedURLException {

        String lCacheKey = RESOURCE_KEY_YANG_MODULES_STATE + "@" + (servletRequest.isSecure() ? "https://" : "http://")
                + servletRequest.getHeader("host");
        YangLibraryWrapper lYangModulesState = cacheService.getIfPresent(lCacheKey, YangLibraryWrapper.class);
        if (lYangModulesState != null) {
            if (logger.isInfoEnabled()) {
                // The log shows the base key constant rather than the full per-host key.
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(), Thread.currentThread().getId(),
                        "YangModulesState", RESOURCE_KEY_YANG_MODULES_STATE);
            }
            return new ResponseEntity<>(lYangModulesState, HttpStatus.OK);
        }

        SchemaContext lSchemaContext = getSchemaContext();
        // Nothing is cached on this path, so a later request tries again.
        if (lSchemaContext == null) {
            return new ResponseEntity<>(new YangLibraryWrapper(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

        YangLibrary yangLibrary = new YangLibrary();
        ModuleSet moduleSet = new ModuleSet();
        Schema schema = new Schema();
        DataStore datastore = new DataStore();
        String lPattern = "yyyy-MM-dd";
        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(lPattern);
        // The import-only set must be filled before the loop, which uses it to sort modules into
        // import-only and implemented lists.
        initServerImportedYangModuleNames();
        String lTapiVersion = notificationManager.getTapiVersion();

        // Each schema module becomes a protocol Module with name, revision, location URL,
        // namespace, features, deviations and submodules.
        for (org.opendaylight.yangtools.yang.model.api.Module lOdlYangModule : lSchemaContext.getModules()) {
            String lModuleName = lOdlYangModule.getName();
            com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Module lModule = new com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Module();
            lModule.setName(lModuleName);
            String lRevision = lSimpleDateFormat.format(lOdlYangModule.getRevision());
            lModule.setRevision(lRevision);
            // The location is this server's URL for fetching the module text, built from the
            // current request.
            String lSchemaData = generateSchemaData(lModuleName, lRevision, servletRequest);
            lModule.setLocation(lSchemaData);
            lModule.setNamespace(lOdlYangModule.getNamespace().toString());
            if (!lOdlYangModule.getFeatures().isEmpty()) {
                for (FeatureDefinition lFeatureDefinition : lOdlYangModule.getFeatures()) {
                    // Features are reported as the QName string of each feature definition.
                    lModule.addFeature(lFeatureDefinition.getQName().toString());
                }
            }
            if (!lOdlYangModule.getDeviations().isEmpty()) {
                for (Deviation lDeviation : lOdlYangModule.getDeviations()) {
                    // Only the last component of the deviation's target path is kept, as local
                    // name and formatted revision.
                    QName lQName = lDeviation.getTargetPath().getLastComponent();
                    lModule.addDeviation(new com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Deviation(lQName.getLocalName(),
                            lQName.getFormattedRevision()));
                }
            }
            if (!lOdlYangModule.getSubmodules().isEmpty()) {
                for (org.opendaylight.yangtools.yang.model.api.Module lOdlSubModule : lOdlYangModule.getSubmodules()) {
                    SubModule lSubModule = new SubModule();
                    lSubModule.setName(lOdlSubModule.getName());
                    String lSubModuleRevision = lSimpleDateFormat.format(lOdlSubModule.getRevision());
                    lSubModule.setRevision(lSubModuleRevision);
                    // Submodules get their own schema URL, built the same way as the parent
                    // module's location.
                    String lSubModuleSchemaData = generateSchemaData(lOdlSubModule.getName(), lSubModuleRevision, servletRequest);
                    lSubModule.setSchema(lSubModuleSchemaData);
                    lModule.addSubModule(lSubModule);
                }
            }
            // Names in the fixed import-only set go to the import-only list; every other module
            // counts as implemented.
            if (serverImportedYangModuleNames.contains(lModuleName)) {
                moduleSet.addImportOnlyModule(lModule);
            } else {
                moduleSet.addModule(lModule);
            }
        }

        moduleSet.setName(String.format(MODULE_SET_NAME, lTapiVersion));
        schema.setName(String.format(SCHEMA_NAME, lTapiVersion));

        ArrayList<String> moduleSetNameList = new ArrayList<>();
        moduleSetNameList.add(String.format(MODULE_SET_NAME, lTapiVersion));
        schema.setModuleSetNameList(moduleSetNameList);

        datastore.setName(String.format(DATASTORE_NAME, lTapiVersion));
        ArrayList<String> schemasetname = new ArrayList<>();
        schemasetname.add(String.format(SCHEMA_NAME, lTapiVersion));
        datastore.setSchemaSetNameList(schemasetname);

        yangLibrary.addModuleSet(moduleSet);
        yangLibrary.addDataStore(datastore);
        yangLibrary.addSchema(schema);
        yangLibrary.setContentid(Content_ID);

        lYangModulesState = new YangLibraryWrapper();
        lYangModulesState.setYangLibrary(yangLibrary);

        // Only successful builds reach the cache; both error paths return earlier.
        cacheService.put(lCacheKey, lYangModulesState);

        return new ResponseEntity<>(lYangModulesState, HttpStatus.OK);
    }

    /**
     * Fills the implemented set once with every schema module not in the import-only set; an empty
     * set means not yet filled, so a null context leaves it empty and the next call retries.
     * Calling the synchronized getSchemaContext from here works because Java monitors are
     * reentrant.
     */
    private synchronized void initServerImplementedYangModuleNames() {
        if (!serverImplementedYangModuleNames.isEmpty()) {
            return;
        }

        // Must run first, because the exclusion below reads the import-only set.
        initServerImportedYangModuleNames();

        SchemaContext lContext = getSchemaContext();
        if (lContext == null) {
            logger.warn("Unable to get yang SchemaContext.");
            return;
        }

        for (org.opendaylight.yangtools.yang.model.api.Module lModule : lContext.getModules()) {
            if (serverImportedYangModuleNames.contains(lModule.getName())) {
                continue;
            }
            serverImplementedYangModuleNames.add(lModule.getName());
        }
    }

    /**
     * Fills the import-only set with seven fixed module names; the emptiness check makes repeated
     * calls no-ops.
     */
    private synchronized void initServerImportedYangModuleNames() {
        if (!serverImportedYangModuleNames.isEmpty()) {
            return;
        }
        serverImportedYangModuleNames.add("ietf-datastores");
        serverImportedYangModuleNames.add("ietf-inet-types");
        serverImportedYangModuleNames.add("ietf-yang-types");
        serverImportedYangModuleNames.add("tapi-eth");
        serverImportedYangModuleNames.add("tapi-path-computation");
        serverImportedYangModuleNames.add("tapi-streaming");
        serverImportedYangModuleNames.add("tapi-virtual-network");
    }

    /**
     * Returns the cached context when present; otherwise builds it from the YANG directory and
     * caches it only when the build returns non-null, so a failed build is retried on the next
     * call.
     */
    private synchronized SchemaContext getSchemaContext() {
        SchemaContext lContext = cacheService.getIfPresent(RESOURCE_KEY_YANG_SCHEMA_CONTEXT, SchemaContext.class);
        if (lContext != null) {
            return lContext;
        }

        Path lYangFilesDir = getYangFilesDir();
        if (lYangFilesDir == null) {
            String lErrorMsg = "The internal directory of YANG modules not found.";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            // A missing directory is thrown as ResourceMissingException rather than returned as
            // null, so callers' null checks only cover a failed build.
            throw new ResourceMissingException(lErrorMsg);
        }

        // The helper is given the directory path as a string and returns the parsed context or
        // null.
        OdlYangtoolsContextHelper lContextHelper = new OdlYangtoolsContextHelper();
        lContext = lContextHelper.buildSchemaContext(lYangFilesDir.toString());
        if (lContext != null) {
            cacheService.put(RESOURCE_KEY_YANG_SCHEMA_CONTEXT, lContext);
        }

        return lContext;
    }

    /**
     * The YANG_FILES_DIR directory on disk. From a packaged jar its classpath entries are no files,
     * so they are copied once into a temporary directory. Null when the directory is missing.
     */
    private synchronized Path getYangFilesDir() {
        // A null URL means the directory is not on the classpath at all.
        URL lPathUrl = getClass().getClassLoader().getResource(YANG_FILES_DIR);
        if (lPathUrl == null) {
            return null;
        }
        try {
            // An exploded classpath directory is used in place, with no copy.
            if ("file".equals(lPathUrl.getProtocol())) {
                return Paths.get(lPathUrl.toURI());
            }
            // The copy happens once per controller instance; later calls reuse yangFilesCopyDir.
            if (yangFilesCopyDir == null) {
                Path lDir = Files.createTempDirectory(YANG_FILES_DIR);
                for (Resource lYangFile : new PathMatchingResourcePatternResolver(getClass().getClassLoader())
                        .getResources("classpath*:" + YANG_FILES_DIR + "/*.yang")) {
                    try (InputStream lIn = lYangFile.getInputStream()) {
                        Files.copy(lIn, lDir.resolve(lYangFile.getFilename()));
                    }
                }
                // Set only after every file is copied, so an interrupted copy is never reused and
                // the next call starts a new temporary directory.
                yangFilesCopyDir = lDir;
            }
            return yangFilesCopyDir;
        } catch (IOException | URISyntaxException e) {
            // Any copy or URI failure is logged and reported as a missing directory to the caller.
            logger.warn("Unable to read the YANG modules of {}: {}", lPathUrl, e.toString());
            return null;
        }
    }

    /**
     * Returns the text of one YANG module after four checks: both parameters have text, the name
     * is a known module, the YANG directory exists, and a file for that name and revision is
     * found.
     */
    @Override
    public String yangModuleFileGet(String name, String revision) {
        if (!StringUtils.hasText(name) || !StringUtils.hasText(revision)) {
            String lErrorMsg = String.format("Invalid parameters: module name (%s), module revision (%s)", name, revision);
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }

        // The second call returns at once when the implemented init has already filled the
        // import-only set.
        initServerImplementedYangModuleNames();
        initServerImportedYangModuleNames();

        Set<String> allYangModuleName = new HashSet<>();
        // Known names are all schema modules plus the seven fixed import-only names.
        allYangModuleName.addAll(serverImplementedYangModuleNames);
        allYangModuleName.addAll(serverImportedYangModuleNames);
        if (!allYangModuleName.contains(name)) {
            String lErrorMsg = String.format("Invalid YANG module name (%s).", name);
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }

        Path lPath = getYangFilesDir();
        if (lPath == null) {
            String lErrorMsg = "Internal directory of YANG modules not found.";
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new ResourceMissingException(lErrorMsg);
        }

        String lRequestedYangFileName = null;
        String yangFileNameNoDate = name + ".yang";
        String yangFileNameWithDate = name + "@" + revision + ".yang";
        // check if the yang file exists in the yang files directory
        String[] lYangFileNames = lPath.toFile().list();
        boolean lFound = false;
        for (String lYangFileName : lYangFileNames) {
            if (lYangFileName == null || lYangFileName.isEmpty()) {
                continue;
            }
            // A dated file must match name@revision exactly; an undated file matches on name and
            // is accepted only if the schema context gives that module the requested revision.
            if (lYangFileName.contains("@")) {
                if (lYangFileName.equals(yangFileNameWithDate)) {
                    lFound = true;
                    lRequestedYangFileName = lYangFileName;
                    break;
                }
            } else { // no revision date
                if (lYangFileName.equals(yangFileNameNoDate)) {
                    if (isValidYangFileRevision(name, revision)) {
                        lFound = true;
                        lRequestedYangFileName = lYangFileName;
                    }
                    // The scan stops at the first undated name match even when the revision check
                    // fails, leaving lFound false.
                    break;
                }
            }
        }
        // Any miss, including a module file that is simply absent, is reported as a bad revision
        // date.
        if (!lFound) {
            String lErrorMsg = String.format("Invalid YANG module revision date (%s).", revision);
            if (logger.isInfoEnabled()) {
                logger.info(lErrorMsg);
            }
            throw new InvalidParameterException(lErrorMsg);
        }

        // found the internal yang module, read the contents and return the content back to the client.
        lRequestedYangFileName = lPath.toFile().getAbsolutePath() + "/" + lRequestedYangFileName;

        // Preallocates room for two million characters.
        StringBuilder lContent = new StringBuilder(2_000_000);
        // FileReader decodes with the platform default charset, and every line is rewritten with
        // the platform line separator.
        try (BufferedReader br = new BufferedReader(new FileReader(lRequestedYangFileName))) {
            String lStrLine;
            // Read lines from the file, returns null when end of stream is reached
            while ((lStrLine = br.readLine()) != null) {
                lContent.append(lStrLine);
                lContent.append(System.lineSeparator());
            }
        } catch (FileNotFoundException e) {
            // Read failures are logged only; whatever was appended before the failure is returned
            // as the body.
            if (logger.isInfoEnabled()) {
                logger.info("FileNotFoundException raised: ", e);
            }
        } catch (IOException e) {
            if (logger.isInfoEnabled()) {
                logger.info("IOException raised: ", e);
            }
        }

        return lContent.toString();
    }

    private String generateSchemaData(String aInModuleName, String aInModuleRevision, HttpServletRequest aInServletRequest) {
        String lSchemaData = "";
        Enumeration<String> lHostHeaderEnum = aInServletRequest.getHeaders("host");
        if (lHostHeaderEnum != null && lHostHeaderEnum.hasMoreElements()) {
            boolean lSecureFlag = aInServletRequest.isSecure();
            lSchemaData = (lSecureFlag ? "https://" : "http://") + lHostHeaderEnum.nextElement();
        }
        lSchemaData += servletContext.getContextPath() + "/yang-modules/" + aInModuleName + "/" + aInModuleRevision;

        return lSchemaData;
    }

    /**
     * Same scheme and host rule as generateSchemaData, ending in /streams/sse/ plus the enum's
     * string form, so an absent Host header gives a relative URL.
     */
    private String generateStreamSvcSseLocationUrl(StreamNameEnum aInStreamNameEnum, HttpServletRequest servletRequest) {
        Enumeration<String> lHostHeaderEnum = servletRequest.getHeaders("host");
        String lLocationUrl = "";
        if (lHostHeaderEnum != null && lHostHeaderEnum.hasMoreElements()) {
            boolean lSecureFlag = servletRequest.isSecure();
            lLocationUrl = (lSecureFlag ? "https://" : "http://") + lHostHeaderEnum.nextElement();
        }
        lLocationUrl += servletContext.getContextPath() + "/streams/sse/" + aInStreamNameEnum.toString();
        return lLocationUrl;
    }

    @Override
    @TAPI_Private
    public ResponseEntity<Void> sseConnectionsDelete() {
        // Closing is delegated to the notification manager; the response is 200 unless it throws.
        notificationManager.deleteAllSseConnections();
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @Override
    @TAPI_Private
    public ResponseEntity<Void> sseConnectionUuidDelete(String uuid) {
        // No existence check happens here; any outcome other than an exception from the manager
        // yields 200.
        notificationManager.deleteSseConnection(uuid);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    /**
     * Builds a map from each base identity to the identities derived from it, collecting links
     * from both directions: each identity's own bases and each identity's derived list. Keys and
     * values use the form "local (nsTail,revision)", where nsTail is the namespace text after its
     * last colon; a namespace "urn:x:tapi-common" gives tapi-common. The map is also logged in
     * full.
     */
    @Override
    @TAPI_Private
    public ResponseEntity<TAPI_Identities> tapiYangIdentitiesGet() {
        SchemaContext lContext = getSchemaContext();
        if (lContext == null) {
            return new ResponseEntity<>(new TAPI_Identities(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

        if (logger.isInfoEnabled()) {
            logger.info("\n============================================\n");
        }

        Map<String, List<String>> myIdentitiesList = new HashMap<>();
        for (org.opendaylight.yangtools.yang.model.api.Module lModule : lContext.getModules()) {
            if (logger.isInfoEnabled()) {
                logger.info("Module: " + lModule.getName());
            }
            // Modules without identities add nothing to the map.
            if (lModule.getIdentities().isEmpty()) {
                if (logger.isInfoEnabled()) {
                    logger.info("");
                }
                continue;
            }
            for (IdentitySchemaNode lIdentity : lModule.getIdentities()) {
                boolean lBaseFlag = true;
                // First pass: the identity is listed under every one of its base identities.
                for (IdentitySchemaNode lBase : lIdentity.getBaseIdentities()) {
                    String lBaseNameSpace = lBase.getQName().getNamespace().toString();
                    String lKey = String.format("%s (%s,%s)",
                            lBase.getQName().getLocalName(),
                            lBaseNameSpace.substring(lBaseNameSpace.lastIndexOf(":") + 1),
                            lBase.getQName().getFormattedRevision());
                    // lBaseFlag makes the Base header log once per identity in each pass, not once
                    // per link.
                    if (lBaseFlag) {
                        if (logger.isInfoEnabled()) {
                            logger.info("\tBase: " + lKey);
                        }
                        lBaseFlag = false;
                    }
                    List<String> lList = myIdentitiesList.get(lKey);
                    if (lList == null) {
                        lList = new LinkedList<>();
                        myIdentitiesList.put(lKey, lList);
                    }
                    String lNameSpace = lIdentity.getQName().getNamespace().toString();
                    String lValue = String.format("%s (%s,%s)",
                            lIdentity.getQName().getLocalName(),
                            lNameSpace.substring(lNameSpace.lastIndexOf(":") + 1),
                            lIdentity.getQName().getFormattedRevision());
                    // The linear contains check removes duplicates, so a link found both from the
                    // base side and the derived side is listed once.
                    if (!lList.contains(lValue)) {
                        lList.add(lValue);
                        if (logger.isInfoEnabled()) {
                            logger.info("\t\t\t\t" + lValue);
                        }
                    } else {
                        if (logger.isInfoEnabled()) {
                            logger.info("Base " + lKey + " has already have the derived " + lValue);
                        }
                    }
                }
                // Second pass: the current identity is the key and each of its derived identities
                // is a value.
                lBaseFlag = true;
                for (IdentitySchemaNode lDerived : lIdentity.getDerivedIdentities()) {
                    String lBaseNameSpace = lIdentity.getQName().getNamespace().toString();
                    String lKey = String.format("%s (%s,%s)",
                            lIdentity.getQName().getLocalName(),
                            lBaseNameSpace.substring(lBaseNameSpace.lastIndexOf(":") + 1),
                            lIdentity.getQName().getFormattedRevision());
                    if (lBaseFlag) {
                        if (logger.isInfoEnabled()) {
                            logger.info("\tBase: " + lKey);
                        }
                        lBaseFlag = false;
                    }
                    List<String> lList = myIdentitiesList.get(lKey);
                    if (lList == null) {
                        lList = new LinkedList<>();
                        myIdentitiesList.put(lKey, lList);
                    }
                    String lNameSpace = lDerived.getQName().getNamespace().toString();
                    String lValue = String.format("%s (%s,%s)",
                            lDerived.getQName().getLocalName(),
                            lNameSpace.substring(lNameSpace.lastIndexOf(":") + 1),
                            lDerived.getQName().getFormattedRevision());
                    if (!lList.contains(lValue)) {
                        lList.add(lValue);
                        if (logger.isInfoEnabled()) {
                            logger.info("\t\t\t\t" + lValue);
                        }
                    } else {
                        if (logger.isInfoEnabled()) {
                            logger.info("Base " + lKey + " has already have the derived " + lValue);
                        }
                    }
                }
            }
        }
        if (logger.isInfoEnabled()) {
            logger.info("\n============================================\n");
        }
        // Logs the final map in HashMap iteration order, which is unspecified.
        for (Map.Entry<String, List<String>> lEntry : myIdentitiesList.entrySet()) {
            String lKey = lEntry.getKey();
            List<String> lData = lEntry.getValue();
            if (logger.isInfoEnabled()) {
                logger.info("\nBase: " + lKey);
            }
            for (String lElement : lData) {
                if (logger.isInfoEnabled()) {
                    logger.info("\t\t\t\t" + lElement);
                }
            }
        }
        if (logger.isInfoEnabled()) {
            logger.info("Done");
        }
        TapiInfo tapiInfo = new TapiInfo();
        tapiInfo.setVersion(notificationManager.getTapiVersion());
        // The generation date is the time this response is built, not when the schema was loaded.
        tapiInfo.setDateGenerated(new Date());
        TAPI_Identities tapiIdentities = new TAPI_Identities();
        tapiIdentities.setTapiInfo(tapiInfo);
        tapiIdentities.setTapiIdentities(myIdentitiesList);
        return new ResponseEntity<>(tapiIdentities, HttpStatus.OK);
    }

    /**
     * True only when the first module with exactly this name has a formatted revision equal to the
     * given string; false when no module matches or no context is built.
     */
    private boolean isValidYangFileRevision(String aInYangModuleName, String aInRevision) {
        SchemaContext lContext = getSchemaContext();
        if (lContext == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to build yang schema context");
            }
            return false;
        }
        boolean lFlag = false;
        for (org.opendaylight.yangtools.yang.model.api.Module lModule : lContext.getModules()) {
            if (lModule.getName().equals(aInYangModuleName)) {
                lFlag = lModule.getQNameModule().getFormattedRevision().equals(aInRevision);
                break;
            }
        }
        return lFlag;
    }

}

/*
 * Serves the RESTCONF protocol side of a T-API server as a Spring REST controller: host-meta
 * discovery, event stream listing and SSE subscription, capabilities, the YANG library, raw YANG
 * module files and a few private maintenance endpoints. Stream and module URLs are built from the
 * request's scheme, its first Host header and the servlet context path, so responses depend on how
 * the client addressed the server. YANG data comes from one OpenDaylight schema context, built
 * from a classpath directory and kept in the injected cache service; the assembled YANG library is
 * also cached, once per scheme and host. Two name sets, filled lazily under the instance lock,
 * split modules into implemented and import-only ones and decide which module files may be
 * downloaded. An SSE connection must pass HA-state, stream-name, filter and connection-limit
 * checks before the notification manager creates a subscription, whose UUID the SSE server uses
 * for the emitter.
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
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URL;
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
import org.opendaylight.yangtools.yang.model.api.Module;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * Registered as a bean only when the tapiVersion property equals Tapi251 or is not set at all;
 * with any other value this controller and its endpoints do not exist.
 */
@RestController("tapi-restconf-protocol")
@ConditionalOnProperty(
        name = "tapiVersion",
        havingValue = "Tapi251",
        matchIfMissing = true
)
public class TapiRestconfProtocolController implements TapiRestconfProtocolApi{

    private final static Logger logger = LoggerFactory.getLogger(TapiRestconfProtocolController.class);

    /**
     * Cache key prefix for the assembled YANG library; the request's scheme and Host header are
     * appended to it, so each distinct address gets its own entry.
     */
    private static final String RESOURCE_KEY_YANG_MODULES_STATE = "resource_key_yang_modules_state";
    /**
     * Cache key of the single parsed schema context that every YANG endpoint here reads; only a
     * non-null context is ever stored under it.
     */
    private static final String RESOURCE_KEY_YANG_SCHEMA_CONTEXT = "resource_key_yang_schema_context";
    /**
     * Classpath directory holding the .yang files; it is both parsed into the schema context and
     * listed when a module file is served.
     */
    private static final String YANG_FILES_DIR = "yangfilesv2";
    /**
     * Fixed content id written into every YANG library response, so it stays the same when the
     * modules or the host change.
     */
    private static final String Content_ID = "862abfa7-5346-40d7-a63c-ad0926b09497";
    /**
     * Format patterns filled with the TAPI version from the notification manager; with version V
     * they give tapi-V-modules, tapi-V-schema and ds:tapi-V-datastore, and the schema and
     * datastore refer to each other through these same names.
     */
    private static final String MODULE_SET_NAME = "tapi-%s-modules";
    private static final String SCHEMA_NAME = "tapi-%s-schema";
    private static final String DATASTORE_NAME = "ds:tapi-%s-datastore";

    @Autowired
    private ServletContext servletContext;

    @Autowired
    private TapiNotificationManager notificationManager;

    /**
     * Consulted before an SSE stream is opened; standby and hot-standby nodes refuse the
     * connection.
     */
    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    @Autowired
    private TapiSseStreamServer sseStreamServer;

    /**
     * Holds both the schema context and the per-host YANG library results, so a rebuild happens
     * only when an entry is absent.
     */
    @Autowired
    private TapiCacheService cacheService;

    /**
     * Filled by initServerImplementedYangModuleNames with every schema module not in the
     * import-only set; the two sets together decide which names yangModuleFileGet accepts. An
     * empty set means not yet filled, so a failed fill is retried on the next call.
     */
    private final Set<String> serverImplementedYangModuleNames = new HashSet<>();
    /**
     * Fixed list of import-only module names, filled on first use; YangLibraryWrapperGet uses it
     * to put modules in the import-only list instead of the module list.
     */
    private final Set<String> serverImportedYangModuleNames = new HashSet<>();

    /**
     * Revision of the ietf-yang-library module in yyyy-MM-dd form, found once and then reused; it
     * stays null until a lookup succeeds.
     */
    private String yangLibraryModuleRevision;

    /**
     * Returns .well-known host-meta data for RESTCONF.
     */
    @Override
    public ResponseEntity<TapiRestconfHostMetaData> hostMetaGet(HttpHeaders headers,
                                                                HttpServletRequest servletRequest) {
        // The scheme and the port must agree: a plain request needs 80 or 8080, a secure one needs
        // 443 or 8443. For example, HTTPS on 8080 is rejected. With no Host header the port stays
        // 0 and is rejected too. A Host header without an explicit port means the scheme's default
        // port.
        boolean lSecureFlag = servletRequest.isSecure();
        int lPort = 0;
        InetSocketAddress host = headers.getHost();
        if (host != null) lPort = host.getPort();
        if (host != null && lPort == 0) lPort = lSecureFlag ? 443 : 80;
        if (!((!lSecureFlag && (lPort == 80 || lPort == 8080)) || (lSecureFlag && (lPort == 443 || lPort == 8443)))) {
            String lErrorMsg = String.format("Invalid port (%d) for %s retrieving of RESTCONF well-known host-meta " +
                            "data. Expected ports: %s", lPort,
                    lSecureFlag ? "secured" : "non-secured", lSecureFlag ? "443 or 8443" : "80 or 8080");
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new RequestValidationException(lErrorMsg);
        }

        // The servlet context path becomes the RESTCONF root in the host-meta data; a webapp at
        // the server root has an empty context path, so the root value is empty.
        String lContextPath = servletContext.getContextPath();
        TapiRestconfHostMetaData lMetaData = new TapiRestconfHostMetaData();
        lMetaData.setHostMetaData(new HostMetaData("restconf", lContextPath));

        return new ResponseEntity<TapiRestconfHostMetaData>(lMetaData, HttpStatus.OK);
    }

    /**
     * Returns event streams supported by the RESTCONF server.
     */
    @Override
    public ResponseEntity<StreamsWrapper> eventStreamsGet(HttpServletRequest servletRequest) {
        Streams lEventStreams = new Streams();
        // One stream entry for each StreamNameEnum constant, in declaration order; only
        // TAPI_NOTIFICATION gets a description, the others carry null.
        for(StreamNameEnum lEnum: StreamNameEnum.values()) {
            Stream lEventStream = new Stream();
            lEventStream.setName(lEnum.toString());
            String lDescription = null;
            if(lEnum == StreamNameEnum.TAPI_NOTIFICATION) lDescription = "default T-API event stream";
            lEventStream.setDescription(lDescription);
            // Replay is reported as unsupported for every stream, and each stream gets a single
            // JSON access entry whose location is the SSE URL built from this request.
            lEventStream.setReplaySupport(false);

            Access lLocationAccess = new Access();
            lLocationAccess.setEncoding(Encoding.JSON);
            lLocationAccess.setLocation(generateStreamSvcSseLocationUrl(lEnum, servletRequest));
            lEventStream.addAccessItem(lLocationAccess);

            lEventStreams.addStream(lEventStream);
        }

        return new ResponseEntity<StreamsWrapper>(new StreamsWrapper(lEventStreams), HttpStatus.OK);
    }

    /**
     * Establishes SSE connection with the server using an SSE stream specified by the T-API event stream name.
     * <p>
     * Params: name (type = string): The name of the T-API event stream.<br>
     *         filter (type = string): Specifies the streaming data filter expression, in Logical Expression Data
     *         Model structure (canonical form of boolean logic expression).
     */
    @Override
    public SseEmitter eventStreamSseConnect(String name, String filter) {
        //Check HA state, throw HaStateException in standby nodes
        if(haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby()) {
            String lErrorMsg = "WSRC T-API is running in " + haStateMonitor.getCurrentHaState() +
                    " mode. Please retry on the ACTIVE machine";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new HaStateException(lErrorMsg);
        }

        //Check "name" param
        StreamNameEnum lStreamNameEnum = StreamNameEnum.getValue(name);
        // StreamNameEnum.getValue returns null for an unknown name, which here becomes a
        // RequestValidationException, whereas eventStreamLocationGet reports the same case as an
        // InvalidParameterException.
        if(lStreamNameEnum == null) {
            String lErrorMsg = "Invalid T-API event stream name (" + name + ").";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new RequestValidationException(lErrorMsg);
        }

        //Handle optional "filter" param
        RestconfNotificationFilter lRestconfFilter = generateRestconfNotificationFilter(filter);
        // The filter helper does not throw for a bad expression; it sets an error flag and a
        // message, and these are turned into InvalidRestconfNotificationFilter here.
        if(lRestconfFilter.isErrorOccurred()) {
            if (logger.isInfoEnabled()) logger.info(lRestconfFilter.getErrorMsg());
            throw new InvalidRestconfNotificationFilter(lRestconfFilter.getErrorMsg());
        }

        //Check if the max number of SSE connections has reached
        if(notificationManager.isMaxSseConnectionsReached()) {
            String lErrorMsg = "Max number of simultaneous SSE connections (" +
                    notificationManager.getSseConnectionsMax() + ") is reached.";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new MaxSseConnectionsException(lErrorMsg);
        }

        //All checks are done, start subscription
        SubscriptionContext lSubscriptionContext =
                notificationManager.createStreamSvcSubscriptionContext(lStreamNameEnum.toString(), lRestconfFilter);

        // The context is set to ACTIVE before the emitter is returned; the SSE server is given
        // only the subscription UUID, which ties the emitter to this context.
        lSubscriptionContext.setSubscriptionState(TapiNotificationSubscriptionState.ACTIVE);
        return sseStreamServer.handleSseConnectionWithId(lSubscriptionContext.getSubscriptionUuid());
    }

    /**
     * Runs the logical-expression parser over the raw filter text and copies the outcome into a
     * RestconfNotificationFilter. validate runs only when translate returns true, so a translation
     * failure skips validation, but the error flag and message are copied in every case. On
     * success the parser output is split on single spaces into tokens, so output "x y z" becomes
     * the three tokens x, y and z; blank output leaves the token list unset.
     */
    private RestconfNotificationFilter generateRestconfNotificationFilter(String aInFilter) {
        TapiNotificationFilterLogicalExpressionParser lLogicalExpressionParser =
                new TapiNotificationFilterLogicalExpressionParser(aInFilter);

        if(lLogicalExpressionParser.translate()) lLogicalExpressionParser.validate();

        RestconfNotificationFilter lFilter = new RestconfNotificationFilter();
        lFilter.setInput(lLogicalExpressionParser.getInput());
        lFilter.setErrorOccurred(lLogicalExpressionParser.isErrorOccurred());
        lFilter.setErrorMsg(lLogicalExpressionParser.getErrorMsg());
        if(!lFilter.isErrorOccurred()) {
            String lOutput = lLogicalExpressionParser.getOutput();
            if(StringUtils.hasText(lOutput)) lFilter.setFilter(Arrays.asList(lOutput.split(" ")));
        }

        // Every filter, failed or not, is logged at info level before it is returned.
        if (logger.isInfoEnabled()) logger.info(lFilter.toString());
        return lFilter;
    }

    /**
     * Returns streaming URL of an SSE stream specified by the T-API event stream name and encoding.
     */
    @Override
    public ResponseEntity<Location> eventStreamLocationGet(String name, String encoding,
                                                           HttpServletRequest servletRequest) {
        //Check "name" param
        StreamNameEnum lStreamNameEnum = StreamNameEnum.getValue(name);
        if(lStreamNameEnum == null) {
            String lErrorMsg = "Invalid T-API event stream name (" + name + ").";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new InvalidParameterException(lErrorMsg);
        }

        //Check "encoding" param
        Encoding lEncoding = Encoding.getValue(encoding);
        // Encoding.getValue gives null for an unrecognized string; a value that maps to XML is
        // refused next even though it parses, so JSON is what reaches the URL builder.
        if(lEncoding == null) {
            String lErrorMsg = "Invalid encoding type (" + encoding + "). Expected value: json";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new InvalidParameterException(lErrorMsg);
        }
        if(lEncoding == Encoding.XML) {
            String lErrorMsg = "XML encoding is not supported in this release. Expected value: json";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new InvalidParameterException(lErrorMsg);
        }

        // The location is the same SSE URL that eventStreamsGet reports for this stream name.
        Location lLocation = new Location();
        lLocation.setLocation(generateStreamSvcSseLocationUrl(lStreamNameEnum, servletRequest));
        return new ResponseEntity<Location>(lLocation, HttpStatus.OK);
    }

    @Override
    @TAPI_Private
    public ResponseEntity<SseConnectionSnapshot> sseConnectionSnapshotGet() {
        // Private endpoint that returns the notification manager's current snapshot of SSE
        // connections as it is.
        return new ResponseEntity<SseConnectionSnapshot>(notificationManager.getSseConnectionSnapshot(), HttpStatus.OK);
    }

    /**
     * Returns RESTCONF server's capabilities.
     */
    @Override
    public ResponseEntity<CapabilitiesWrapper> restconfCapabilitiesGet() {
        Capabilities lCapabilities = new Capabilities();
        // Advertises the depth, fields and filter query parameters as capability identifiers; no
        // other query parameters are listed.
        lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("depth"));
        lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("fields"));
        lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("filter"));

        return new ResponseEntity<CapabilitiesWrapper>(new CapabilitiesWrapper(lCapabilities), HttpStatus.OK);
    }

    /**
     * Returns version of the YANG library.
     */
    @Override
    public ResponseEntity<YangLibraryVersion> yangLibraryVersionGet() {
        YangLibraryVersion lYangLibraryVersion = new YangLibraryVersion();

        //Check if the ietf-yang-library revision date already found
        if(yangLibraryModuleRevision != null) {
            lYangLibraryVersion.setVersion(yangLibraryModuleRevision);
            return new ResponseEntity<YangLibraryVersion>(lYangLibraryVersion, HttpStatus.OK);
        }

        SchemaContext lSchemaContext = getSchemaContext();
        // Reached only while no revision has been found yet; a null schema context gives a 500
        // whose body has no version set.
        if(lSchemaContext == null) {
            return new ResponseEntity<YangLibraryVersion>(lYangLibraryVersion, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        for(Module lModule: lSchemaContext.getModules()) {
            // Matching is by substring, and the first module whose name contains ietf-yang-library
            // wins; its revision is formatted as yyyy-MM-dd and kept in the field, so later calls
            // skip this scan.
            if(lModule.getName().contains("ietf-yang-library")) {
                String lPattern = "yyyy-MM-dd";
                SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(lPattern);
                this.yangLibraryModuleRevision = lSimpleDateFormat.format(lModule.getRevision());
                break;
            }
        }

        // With no such module in the schema context the field stays null, so the call answers 500
        // and the scan is run again on the next call.
        if(yangLibraryModuleRevision == null) {
            return new ResponseEntity<YangLibraryVersion>(lYangLibraryVersion, HttpStatus.INTERNAL_SERVER_ERROR);
        }

        lYangLibraryVersion.setVersion(yangLibraryModuleRevision);
        return new ResponseEntity<YangLibraryVersion>(lYangLibraryVersion, HttpStatus.OK);
    }

    /**
     * Returns the YANG library data (module set, schema and datastore) of the server's YANG modules.
     * The result is cached.
     */
    @Override
    public ResponseEntity<YangLibraryWrapper> YangLibraryWrapperGet(HttpServletRequest servletRequest)
            throws MalformedURLException {
        //Check if the YangLibraryWrapper data is recently retrieved
        // Cached per scheme and Host header, since the module location URLs are built from them.
        String lCacheKey = RESOURCE_KEY_YANG_MODULES_STATE + "@" + (servletRequest.isSecure() ? "https://" : "http://")
                + servletRequest.getHeader("host");
        YangLibraryWrapper lYangModulesState = cacheService.getIfPresent(lCacheKey,
                YangLibraryWrapper.class);
        if(lYangModulesState != null) {
            if (logger.isInfoEnabled()) {
                logger.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
                        Thread.currentThread().getName(),
                        Thread.currentThread().getId(), "YangModulesState", lCacheKey);
            }
            return new ResponseEntity<YangLibraryWrapper>(lYangModulesState, HttpStatus.OK);
        }

        // On a cache miss the schema context is fetched; if it cannot be built the caller gets 500
        // with an empty wrapper and nothing is cached.
        SchemaContext lSchemaContext = getSchemaContext();
        if(lSchemaContext == null) {
            return new ResponseEntity<YangLibraryWrapper>(new YangLibraryWrapper(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

        //Compose YangLibrary entity
        YangLibrary lYangLibrary = new YangLibrary();
        ModuleSet lModuleSet = new ModuleSet();
        Schema lSchema = new Schema();
        DataStore lDataStore = new DataStore();

        String lPattern = "yyyy-MM-dd";
        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat(lPattern);

        //Populate server imported YANG module names
        initServerImportedYangModuleNames();

        //Populate module set
        String lTapiVersion = notificationManager.getTapiVersion();
        // Each schema module becomes one entry carrying name, formatted revision, a download URL
        // built from this request, namespace, features and deviations; the import-only set must
        // already be filled here, because it picks the target list at the end of each pass.
        for(Module lOdlYangModule : lSchemaContext.getModules()) {
            String lModuleName = lOdlYangModule.getName();

            //Module
            com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Module lModule =
                    new com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Module();
            lModule.setName(lModuleName);
            String lRevision = lSimpleDateFormat.format(lOdlYangModule.getRevision());
            lModule.setRevision(lRevision);
            String lSchemaData = generateSchemaData(lModuleName, lRevision, servletRequest);
            lModule.setLocation(lSchemaData);
            lModule.setNamespace(lOdlYangModule.getNamespace().toString());
            if(!lOdlYangModule.getFeatures().isEmpty()) {
                for (FeatureDefinition lFeatureDefinition: lOdlYangModule.getFeatures()) {
                    // Each feature is listed as its full QName string, not only its local name.
                    lModule.addFeature(lFeatureDefinition.getQName().toString());
                }
            }
            if(!lOdlYangModule.getDeviations().isEmpty()) {
                for(Deviation lDeviation : lOdlYangModule.getDeviations()) {
                    // Only the last component of a deviation's target path is reported, as its
                    // local name and formatted revision.
                    QName lQName = lDeviation.getTargetPath().getLastComponent();
                    lModule.addDeviation(new com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Deviation(
                            lQName.getLocalName(), lQName.getFormattedRevision()));
                }
            }

            //SubModule(s)
            if(!lOdlYangModule.getSubmodules().isEmpty()) {
                // Submodules are nested under their parent module with their own revision and
                // download URL; they are not added to the module set on their own.
                for(Module lOdlSubModule : lOdlYangModule.getSubmodules()) {
                    SubModule lSubModule = new SubModule();
                    lSubModule.setName(lOdlSubModule.getName());
                    String lSubModuleRevision = lSimpleDateFormat.format(lOdlSubModule.getRevision());
                    lSubModule.setRevision(lSubModuleRevision);
                    String lSubModuleSchemaData = generateSchemaData(lOdlSubModule.getName(),
                            lSubModuleRevision, servletRequest);
                    lSubModule.setSchema(lSubModuleSchemaData);

                    lModule.addSubModule(lSubModule);
                }
            }

            //ImportOnlyModule(s) or Module(s)
            if(serverImportedYangModuleNames.contains(lModuleName)) {
                // Names in the fixed import-only set go to the import-only list; every other
                // schema module is reported as an implemented module.
                lModuleSet.addImportOnlyModule(lModule);
            } else {
                lModuleSet.addModule(lModule);
            }
        }

        // The module set, schema and datastore are linked by name: the schema lists the module set
        // name and the datastore lists the schema name, all made from the same TAPI version.
        lModuleSet.setName(String.format(MODULE_SET_NAME, lTapiVersion));
        lSchema.setName(String.format(SCHEMA_NAME, lTapiVersion));
        List<String> lModuleSetNameList = new ArrayList<>();
        lModuleSetNameList.add(String.format(MODULE_SET_NAME, lTapiVersion));
        lSchema.setModuleSetNameList(lModuleSetNameList);

        lDataStore.setName(String.format(DATASTORE_NAME, lTapiVersion));
        List<String> lSchemasetname = new ArrayList<>();
        lSchemasetname.add(String.format(SCHEMA_NAME, lTapiVersion));
        lDataStore.setSchemaSetNameList(lSchemasetname);

        lYangLibrary.addModuleSet(lModuleSet);
        lYangLibrary.addDataStore(lDataStore);
        lYangLibrary.addSchema(lSchema);
        // The content id is the fixed constant and is not derived from the module list.
        lYangLibrary.setContentid(Content_ID);

        //Create YangLibraryWrapper entity
        lYangModulesState = new YangLibraryWrapper();
        lYangModulesState.setYangLibrary(lYangLibrary);

        // Only a fully built wrapper is cached under the scheme-and-host key; later requests with
        // the same key return it for as long as the entry is present.
        cacheService.put(lCacheKey, lYangModulesState);

        return new ResponseEntity<YangLibraryWrapper>(lYangModulesState, HttpStatus.OK);
    }

    /**
     * Fills the implemented-name set once with every module of the schema context whose name is
     * not in the import-only set. The import-only set is filled first, because the filter depends
     * on it. If the schema context is null the method logs and returns with the set still empty,
     * so the next caller tries again; synchronized keeps two callers from filling the set at the
     * same time.
     */
    private synchronized void initServerImplementedYangModuleNames() {
        if(!serverImplementedYangModuleNames.isEmpty()) return;

        initServerImportedYangModuleNames();

        SchemaContext lContext = getSchemaContext();
        if(lContext == null) {
            logger.warn("Unable to get yang SchemaContext.");
            return;
        }

        for(Module lModule : lContext.getModules()) {
            if(serverImportedYangModuleNames.contains(lModule.getName())) {
                continue;
            }
            serverImplementedYangModuleNames.add(lModule.getName());
        }
    }

    /*
     * Names of the YANG modules reported as import-only modules.
     */
    private synchronized void initServerImportedYangModuleNames() {
        // An already filled set returns at once, so the seven names are added only on the first
        // call.
        if(!serverImportedYangModuleNames.isEmpty()) return;

        this.serverImportedYangModuleNames.add("ietf-datastores");
        this.serverImportedYangModuleNames.add("ietf-inet-types");
        this.serverImportedYangModuleNames.add("ietf-yang-types");
        this.serverImportedYangModuleNames.add("tapi-eth");
        this.serverImportedYangModuleNames.add("tapi-path-computation");
        this.serverImportedYangModuleNames.add("tapi-streaming");
        this.serverImportedYangModuleNames.add("tapi-virtual-network");
    }

    /**
     * Returns the cached schema context, or builds it from the YANG directory on the classpath and
     * caches it. A missing directory throws ResourceMissingException. A build that yields null is
     * returned but not cached, so each later call attempts the build again. Being synchronized,
     * concurrent callers in this controller wait for one build instead of each parsing the files.
     */
    private synchronized SchemaContext getSchemaContext() {
        SchemaContext lContext = cacheService.getIfPresent(RESOURCE_KEY_YANG_SCHEMA_CONTEXT, SchemaContext.class);
        if(lContext != null) return lContext;

        URL lPathUrl = getClass().getClassLoader().getResource(YANG_FILES_DIR);
        if (lPathUrl == null) {
            String lErrorMsg = "The internal directory of YANG modules not found.";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new ResourceMissingException(lErrorMsg);
        }
        OdlYangtoolsContextHelper lContextHelper = new OdlYangtoolsContextHelper();
        lContext = lContextHelper.buildSchemaContext(lPathUrl.getPath());
        if(lContext != null) {
            cacheService.put(RESOURCE_KEY_YANG_SCHEMA_CONTEXT, lContext);
        }

        return lContext;
    }

    /**
     * Returns a YANG module of the specified module name and revision date.
     * <p>
     * Parameters: name (name of the YANG module without '.yang' extension)<br>
     *             revision (the revision date of module in 'yyyy-MM-dd' format)
     */
    @Override
    public String yangModuleFileGet(String name, String revision) {
        // A null or blank name or revision is rejected before any file or schema work is done.
        if(!(StringUtils.hasText(name) && StringUtils.hasText(revision))) {
            String lErrorMsg = String.format("Invalid parameters: module name (%s), module revision (%s)",
                    name, revision);
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new InvalidParameterException(lErrorMsg);
        }

        //Check if "name" param is a WSRC supported YANG name
        initServerImplementedYangModuleNames();
        // Both sets are filled before the lookup, so import-only modules can be downloaded too; if
        // the schema context cannot be built, only the seven import-only names are accepted.
        initServerImportedYangModuleNames();
        Set<String> allYangModuleName = new HashSet<>();
        allYangModuleName.addAll(serverImplementedYangModuleNames);
        allYangModuleName.addAll(serverImportedYangModuleNames);
        if(!allYangModuleName.contains(name)) {
            String lErrorMsg = String.format("Invalid YANG module name (%s).", name);
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new InvalidParameterException(lErrorMsg);
        }

        URL lPathUrl = getClass().getClassLoader().getResource(YANG_FILES_DIR);
        if (lPathUrl == null) {
            String lErrorMsg = "Internal directory of YANG modules not found.";
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new ResourceMissingException(lErrorMsg);
        }

        String lRequestedYangFileName = null;
        String yangFileNameNoDate = name + ".yang";
        String yangFileNameWithDate = name + "@" + revision + ".yang";
        Path lPath = Paths.get(lPathUrl.getPath());
        String[] lYangFileNames = lPath.toFile().list();
        boolean lFound = false;
        for(String lYangFileName: lYangFileNames) {
            if(lYangFileName == null || lYangFileName.isEmpty()) {
                continue;
            }
            if(lYangFileName.contains("@")) {
                if(lYangFileName.equals(yangFileNameWithDate)) {
                    lFound = true;
                    lRequestedYangFileName = lYangFileName;
                    break;
                }
            } else {
                if(lYangFileName.equals(yangFileNameNoDate)) {
                    /*
                     * Verify if "revision" param matches with the searched YANG file revision
                     * (extracted by the OdlSchemaContext)
                     */
                    if(isValidYangFileRevision(name, revision)) {
                        lFound = true;
                        lRequestedYangFileName = lYangFileName;
                    }
                    break;
                }
            }
        }

        // Any miss, whether no matching file or a wrong revision, is reported as an invalid
        // revision date, since the name was already checked against the known sets.
        if(!lFound) {
            String lErrorMsg = String.format("Invalid YANG module revision date (%s).", revision);
            if (logger.isInfoEnabled()) logger.info(lErrorMsg);
            throw new InvalidParameterException(lErrorMsg);
        }

        // The absolute path is joined to the file name with a forward slash.
        lRequestedYangFileName =
                lPath.toFile().getAbsolutePath() + "/" + lRequestedYangFileName;

        // The buffer is preallocated at two million characters. Lines are rebuilt with the
        // platform line separator, so the file's own line endings are replaced. A failure to open
        // or read the file is only logged, and whatever was read before it, possibly an empty
        // string, is returned with no error status.
        StringBuilder lContent = new StringBuilder(2000000);
        try (BufferedReader br = new BufferedReader(new FileReader(lRequestedYangFileName))) {
            String lStrLine;

            // Reading line by line from the
            // file until a null is returned
            while ((lStrLine = br.readLine()) != null) {
                lContent.append(lStrLine);
                lContent.append(System.lineSeparator());
            }
        } catch (FileNotFoundException e) {
            if(logger.isInfoEnabled()) logger.info("FileNotFoundException raised: ", e);
        } catch (IOException e) {
            if(logger.isInfoEnabled()) logger.info("IOException raised: ", e);
        }

        return lContent.toString();
    }

    /**
     * Builds the download URL of one module or submodule from the scheme, the first Host header
     * value, the context path and yang-modules/name/revision. With no Host header the result is
     * only the path, for example /ctx/yang-modules/m/R.
     */
    private String generateSchemaData(String aInModuleName, String aInModuleRevision,
                                      HttpServletRequest aInServletRequest) {
        String lSchemaData = "";
        Enumeration lHostHeaderEnum = aInServletRequest.getHeaders("host");
        if(lHostHeaderEnum != null && lHostHeaderEnum.hasMoreElements()) {
            boolean lSecureFlag = aInServletRequest.isSecure();
            lSchemaData = (lSecureFlag ? "https://" : "http://") + lHostHeaderEnum.nextElement();
        }
        lSchemaData += servletContext.getContextPath() + "/yang-modules/" + aInModuleName + "/" + aInModuleRevision;

        return lSchemaData;
    }

    /**
     * Same scheme, host and context path construction as generateSchemaData, ending in
     * streams/sse/ and the stream constant's string form; with no Host header only the path is
     * returned.
     */
    private String generateStreamSvcSseLocationUrl(StreamNameEnum aInStreamNameEnum,
                                                   HttpServletRequest servletRequest) {

        Enumeration lHostHeaderEnum = servletRequest.getHeaders("host");
        String lLocationUrl = "";
        if(lHostHeaderEnum != null && lHostHeaderEnum.hasMoreElements()) {
            boolean lSecureFlag = servletRequest.isSecure();
            lLocationUrl = (lSecureFlag ? "https://" : "http://") + lHostHeaderEnum.nextElement();
        }
        lLocationUrl += servletContext.getContextPath() + "/streams/sse/" + aInStreamNameEnum.toString();

        return lLocationUrl;
    }

    @Override
    @TAPI_Private
    public ResponseEntity<Void> sseConnectionsDelete() {
        // Private endpoint: removal is delegated to the notification manager, and this method
        // answers 200 whenever that call returns without throwing.
        notificationManager.deleteAllSseConnections();
        return new ResponseEntity<Void>(HttpStatus.OK);
    }

    @Override
    @TAPI_Private
    public ResponseEntity<Void> sseConnectionUuidDelete(String uuid) {
        // Same delegation for a single connection by UUID; the status is 200 as long as the
        // manager does not throw.
        notificationManager.deleteSseConnection(uuid);
        return new ResponseEntity<Void>(HttpStatus.OK);
    }

    /**
     * Private endpoint that maps each base identity to the identities derived from it across all
     * modules of the schema context, logging the map as it is built; a null context gives 500 with
     * an empty body.
     */
    @Override
    @TAPI_Private
    public ResponseEntity<TAPI_Identities> tapiYangIdentitiesGet() {
        SchemaContext lContext = getSchemaContext();
        if (lContext == null) {
            return new ResponseEntity<TAPI_Identities>(new TAPI_Identities(), HttpStatus.INTERNAL_SERVER_ERROR);
        }

        if (logger.isInfoEnabled()) logger.info("\n============================================\n");
        // Keys and entries share one text form: local name, then the namespace part after the last
        // colon and the revision; namespace urn:a:b gives b, so identities with the same local
        // name, namespace tail and revision share one key.
        Map<String, List<String>> myIdentitiesList = new HashMap<>();

        for (Module lModule : lContext.getModules()) {
            if (logger.isInfoEnabled()) logger.info("Module: " + lModule.getName());
            if (lModule.getIdentities().isEmpty()) {
                if (logger.isInfoEnabled()) logger.info("");
                continue;
            }

            // First pass: each identity is listed under every base it names.
            for (IdentitySchemaNode lIdentity : lModule.getIdentities()) {
                boolean lBaseFlag = true;
                for (IdentitySchemaNode lBase : lIdentity.getBaseIdentities()) {
                    String lBaseNameSpace = lBase.getQName().getNamespace().toString();
                    String lKey = String.format("%s (%s,%s)", lBase.getQName().getLocalName(),
                            lBaseNameSpace.substring(lBaseNameSpace.lastIndexOf(":") + 1),
                            lBase.getQName().getFormattedRevision());
                    // The flag only makes the Base header appear once in the log per identity; it
                    // has no effect on the map.
                    if (lBaseFlag) {
                        if (logger.isInfoEnabled()) logger.info("\tBase: " + lKey);
                        lBaseFlag = false;
                    }

                    List<String> lList = myIdentitiesList.get(lKey);
                    if (lList == null) {
                        lList = new LinkedList<>();
                        myIdentitiesList.put(lKey, lList);
                    }

                    String lNameSpace = lIdentity.getQName().getNamespace().toString();
                    String lValue = String.format("%s (%s,%s)", lIdentity.getQName().getLocalName(),
                            lNameSpace.substring(lNameSpace.lastIndexOf(":") + 1),
                            lIdentity.getQName().getFormattedRevision());
                    // The contains check drops repeats, which matter because the second pass meets
                    // many of the same base and derived pairs from the other side; LinkedList
                    // keeps insertion order.
                    if (!lList.contains(lValue)) {
                        lList.add(lValue);
                        if (logger.isInfoEnabled()) logger.info("\t\t\t\t" + lValue);
                    } else {
                        if (logger.isInfoEnabled()) logger.info("Base " + lKey + " has already have the derived " + lValue);
                    }
                }

                //Check DerivedIdentities too
                lBaseFlag = true;
                // Second pass: the identity itself is the key and its derived identities are the
                // entries, so a derivation is recorded whether the scan reaches the base or the
                // derived identity.
                for (IdentitySchemaNode lDerived : lIdentity.getDerivedIdentities()) {
                    String lBaseNameSpace = lIdentity.getQName().getNamespace().toString();
                    String lKey = String.format("%s (%s,%s)", lIdentity.getQName().getLocalName(),
                            lBaseNameSpace.substring(lBaseNameSpace.lastIndexOf(":") + 1),
                            lIdentity.getQName().getFormattedRevision());
                    if (lBaseFlag) {
                        if (logger.isInfoEnabled()) logger.info("\tBase: " + lKey);
                        lBaseFlag = false;
                    }

                    List<String> lList = myIdentitiesList.get(lKey);
                    if (lList == null) {
                        lList = new LinkedList<>();
                        myIdentitiesList.put(lKey, lList);
                    }

                    String lNameSpace = lDerived.getQName().getNamespace().toString();
                    String lValue = String.format("%s (%s,%s)", lDerived.getQName().getLocalName(),
                            lNameSpace.substring(lNameSpace.lastIndexOf(":") + 1),
                            lDerived.getQName().getFormattedRevision());
                    if (!lList.contains(lValue)) {
                        lList.add(lValue);
                        if (logger.isInfoEnabled()) logger.info("\t\t\t\t" + lValue);
                    } else {
                        if (logger.isInfoEnabled()) logger.info("Base " + lKey + " has already have the derived " + lValue);
                    }
                }
            }
        }

        if (logger.isInfoEnabled()) logger.info("\n============================================\n");
        // The final dump walks a HashMap, so bases are logged in no fixed order, while each base's
        // list keeps its insertion order.
        for (Map.Entry<String, List<String>> lEntry : myIdentitiesList.entrySet()) {
            String lKey = lEntry.getKey();
            List<String> lData = lEntry.getValue();
            if (logger.isInfoEnabled()) logger.info("\nBase: " + lKey);
            for (String lElement: lData) {
                if (logger.isInfoEnabled()) logger.info("\t\t\t\t" + lElement);
            }
        }
        if (logger.isInfoEnabled()) logger.info("Done");

        //Prepare response
        TapiInfo tapiInfo = new TapiInfo();
        // The response carries the notification manager's TAPI version and the time of this call
        // next to the map.
        tapiInfo.setVersion(notificationManager.getTapiVersion());
        tapiInfo.setDateGenerated(new Date());

        TAPI_Identities tapiIdentities = new TAPI_Identities();
        tapiIdentities.setTapiInfo(tapiInfo);
        tapiIdentities.setTapiIdentities(myIdentitiesList);

        return new ResponseEntity<TAPI_Identities>(tapiIdentities, HttpStatus.OK);
    }

    /**
     * Checks whether the given revision matches the revision of the named module in the schema context.
     */
    private boolean isValidYangFileRevision(String aInYangModuleName, String aInRevision) {
        SchemaContext lContext = getSchemaContext();
        if (lContext == null) {
            if (logger.isErrorEnabled()) {
                logger.error("Unable to build yang schema context");
            }
            return false;
        }

        // Only the first module with exactly this name is compared; a null context or no such
        // module gives false, as does a module whose revision differs.
        boolean lFlag = false;
        for (Module lModule : lContext.getModules()) {
            if(lModule.getName().equals(aInYangModuleName)) {
                // The revision is compared as formatted text, so the request must use the same
                // yyyy-MM-dd form to match.
                lFlag = lModule.getQNameModule().getFormattedRevision().equals(aInRevision);
                break;
            }
        }

        return lFlag;
    }
}

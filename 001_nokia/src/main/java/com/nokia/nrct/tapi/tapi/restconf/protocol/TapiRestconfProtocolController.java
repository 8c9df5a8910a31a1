/*
 * Serves the RESTCONF protocol endpoints of the T-API server: well-known host metadata,
 * event-stream listing and location lookup, SSE subscription, capabilities, the YANG library
 * version, YANG modules-state and raw YANG module files, plus private SSE connection
 * administration. The YANG methods share a lazily filled set of module names the server exposes,
 * and build an OpenDaylight yangtools SchemaContext from the "yangfiles" classpath directory
 * whenever they need fresh schema data. Stream and schema URLs are assembled from the request's
 * scheme, its first Host header and the servlet context path, so different clients can receive
 * different URLs. Modules-state is cached per scheme and host, and the yang-library revision is
 * kept in a field once found. An SSE connect passes HA-state, stream-name, filter and
 * connection-limit checks in that order before a subscription is created and bound to an emitter.
 */
package com.nokia.nrct.tapi.tapi.restconf.protocol;

import com.nokia.nrct.common.aop.restcontroller.NrctAdminAccessAspect;
import com.nokia.nrct.tapi.common.annotation.TAPI_Private;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.service.TapiCacheService;
import com.nokia.nrct.tapi.common.userexceptions.HaStateException;
import com.nokia.nrct.tapi.common.userexceptions.InvalidParameterException;
import com.nokia.nrct.tapi.common.userexceptions.InvalidRestconfNotificationFilter;
import com.nokia.nrct.tapi.common.userexceptions.MaxSseConnectionsException;
import com.nokia.nrct.tapi.common.userexceptions.RequestValidationException;
import com.nokia.nrct.tapi.common.userexceptions.ResourceMissingException;
import com.nokia.nrct.tapi.model.model.TapiNotificationSubscriptionState;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Access;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Capabilities;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.CapabilitiesQueryParameters;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.CapabilitiesWrapper;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.ConformanceEnumType;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Encoding;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.HostMetaData;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Location;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.ModulesState;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.SseConnectionSnapshot;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Stream;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.StreamNameEnum;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Streams;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.StreamsWrapper;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.SubModule;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.TapiRestconfHostMetaData;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.YangLibraryVersion;
import com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.YangModulesState;
import com.nokia.nrct.tapi.notif.service.SubscriptionContext;
import com.nokia.nrct.tapi.notif.service.TapiNotificationManager;
import com.nokia.nrct.tapi.notif.service.TapiSseStreamServer;
import com.nokia.nrct.tapi.notif.service.restconf.filter.RestconfNotificationFilter;
import com.nokia.nrct.tapi.notif.service.restconf.filter.TapiNotificationFilterLogicalExpressionParser;

import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.model.api.Deviation;
import org.opendaylight.yangtools.yang.model.api.FeatureDefinition;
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
 * The bean exists only when the property tapiVersion equals Tapi213; if the property is absent,
 * the controller is not created.
 */
@RestController("tapi-restconf-protocol")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class TapiRestconfProtocolController implements TapiRestconfProtocolApi{

	private static final Logger logger = LoggerFactory.getLogger(TapiRestconfProtocolController.class);
	/**
	 * Prefix of the cache key; yangModulesStateGet appends the scheme and Host header so each pair
	 * gets its own cached entry.
	 */
	private static final String RESOURCE_KEY_YANG_MODULES_STATE = "resource_key_yang_modules_state";
	/**
	 * Classpath directory holding the .yang files; both getSchemaContext and yangModuleFileGet
	 * resolve it, and yangModuleFileGet lists it through java.io.File, so it must resolve to a
	 * filesystem directory.
	 */
	private static final String YANG_FILES_DIR = "yangfiles";
	/**
	 * Fixed module-set id placed in every modules-state response, whatever modules the schema
	 * context holds.
	 */
	private static final String MODULE_SET_UUID = "a99a9e75-c511-401b-8c0e-146a2c68f625";
	
	@Autowired
	private ServletContext servletContext;
	
	@Autowired
	private TapiNotificationManager notificationManager;

	@Autowired
	private NrctHaStateMonitor haStateMonitor;

	@Autowired
	private TapiSseStreamServer sseStreamServer;
	
	@Autowired
	private TapiCacheService cacheService;
	
	/**
	 * Names of the YANG modules this server exposes; filled once by
	 * initServerImplementedYangModuleNames and used both to filter modules-state and as the
	 * allow-list for file downloads.
	 */
	private final Set<String> serverImplementedYangModuleNames = new HashSet<>();
	/**
	 * yyyy-MM-dd revision of the ietf-yang-library module; stays null until a lookup finds that
	 * module, so each call rebuilds the schema context until one does.
	 */
	private String yangLibraryModuleRevision;
	
	//////////////////////////////////////////////////////////////////////////////////////
	// /.well-known/ PATHS
	//
	@Override
	public ResponseEntity<TapiRestconfHostMetaData> hostMetaGet(HttpHeaders headers, HttpServletRequest servletRequest) {
	
		// Plain connections must arrive on port 80 or 8080 and secure ones on 443 or 8443. With no
		// Host header the port stays 0 and the request is rejected. Spring reports a Host header
		// without an explicit port as port 0, which means the scheme's default port.
		boolean lSecureFlag = servletRequest.isSecure();
		int     lPort = 0;
		InetSocketAddress host = headers.getHost();
		// For example a TLS request with Host "srv:8443" keeps 8443 and is accepted, while a plain
		// request with Host "srv:9000" fails the check below.
		if ( host != null ) { lPort = host.getPort(); if ( lPort == 0 ) { lPort = lSecureFlag ? 443 : 80; } }
				
		if ( (!lSecureFlag && (lPort != 80) && (lPort != 8080)) || // not secure connection
		     (lSecureFlag && (lPort != 443) && (lPort != 8443)) )  // secure connection
		{
			String lErrorMsg = String.format("Invalid port (%d) for %s retrieving of RESTCONF well-known host-meta data. Expected ports: %s",
					                          lPort, lSecureFlag ? "secured" : "non-secured", lSecureFlag ? "443 or 8443" : "80 or 8080");
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new RequestValidationException(lErrorMsg);
		}
		
		// The returned metadata points clients at the context path as the RESTCONF root; with
		// context path "/tapi" the link is ("restconf", "/tapi").
		String lContextPath = servletContext.getContextPath();
		TapiRestconfHostMetaData lMetaData = new TapiRestconfHostMetaData();
		
		lMetaData.setHostMetaData(new HostMetaData("restconf", lContextPath));
				
		return new ResponseEntity<>(lMetaData, HttpStatus.OK);
	}		
	
	//////////////////////////////////////////////////////////////////////////////////////
	// /restconf/ PATHS
	//
	@Override
	public ResponseEntity<StreamsWrapper> eventStreamsGet(HttpServletRequest servletRequest)
	{
		// One Stream entry is produced per enum constant, in declaration order.
		StreamNameEnum []      lEventStreamNames = StreamNameEnum.values();
		Streams lEventStreams = new Streams();
		
		for( StreamNameEnum lEnum: lEventStreamNames ) {
			Stream lEventStream = new Stream();
			lEventStream.setName(lEnum.toString());
			
			String lDescription = null;
			// Only the TAPI_NOTIFICATION stream gets a description; every other stream's
			// description is null.
			if ( lEnum == StreamNameEnum.TAPI_NOTIFICATION ) {
				lDescription = "default T-API event stream";
			}
			
			lEventStream.setDescription(lDescription);
			lEventStream.setReplaySupport(false);
			Access lLocationAccess = new Access();
			lLocationAccess.setEncoding(Encoding.JSON);
			// The single JSON access entry uses the same URL builder as eventStreamLocationGet, so
			// both endpoints report identical locations.
			lLocationAccess.setLocation(generateStreamSvcSseLocationUrl(lEnum, servletRequest));
			lEventStream.addAccessItem(lLocationAccess);
			lEventStreams.addStream(lEventStream); 
		}
		
		return new ResponseEntity<>(new StreamsWrapper(lEventStreams), HttpStatus.OK);
	}
	
	/**
	 * The emitter is handed back to Spring to keep the connection open, so it is not closed here.
	 */
	@SuppressWarnings ("resource")
	@Override
	public SseEmitter eventStreamSseConnect(String name, String filter) {
		// The HA check runs first, so a standby node neither parses the filter nor creates a
		// subscription.
		if ( haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby() ) {
			String lErrorMsg = "WSRC T-API is running in " + haStateMonitor.getCurrentHaState() + " mode. Please retry on the ACTIVE machine";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new HaStateException(lErrorMsg); 
		}

		// getValue yields null for an unknown name, which is reported as a request validation
		// error.
		StreamNameEnum lStreamNameEnum = StreamNameEnum.getValue(name);
		if ( lStreamNameEnum == null ) {
			String lErrorMsg = "Invalid T-API event stream name (" + name + ").";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new RequestValidationException(lErrorMsg);
		}
		
		// Translation and validation errors both surface through the filter's error flag, and its
		// message is passed on in the exception.
		RestconfNotificationFilter lRestconfFilter = generateRestconfNotificationFilter(filter);
		if ( lRestconfFilter.isErrorOccurred() ) {
			if ( logger.isInfoEnabled() ) {
				logger.info(lRestconfFilter.getErrorMsg());
			}

			throw new InvalidRestconfNotificationFilter(lRestconfFilter.getErrorMsg());
		}
		
		// The limit is checked only after the request itself has been validated, so a malformed
		// request is reported as such even when the limit is reached.
		if ( notificationManager.isMaxSseConnectionsReached() ) {
			String lErrorMsg = "Max number of simultaneous SSE connections (" + notificationManager.getSseConnectionsMax() + ") is reached.";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new MaxSseConnectionsException(lErrorMsg);
		}

		// The subscription is marked ACTIVE before the emitter is obtained, and the emitter is
		// obtained by the subscription's UUID, tying this connection to that subscription.
		SubscriptionContext lSubscriptionContext = notificationManager.createStreamSvcSubscriptionContext(lStreamNameEnum.toString(), lRestconfFilter);
		lSubscriptionContext.setSubscriptionState(TapiNotificationSubscriptionState.ACTIVE);
		return sseStreamServer.handleSseConnectionWithId(lSubscriptionContext.getSubscriptionUuid());
	}
	
	/**
	 * Runs the parser's translate step and, only if it succeeds, its validate step; errors from
	 * either stage end up in the returned filter's error flag and message, which callers must
	 * check.
	 */
	private RestconfNotificationFilter generateRestconfNotificationFilter(String aInFilter) {
		TapiNotificationFilterLogicalExpressionParser lLogicalExpressionParser = new TapiNotificationFilterLogicalExpressionParser(aInFilter);
		if ( lLogicalExpressionParser.translate() ) {
			lLogicalExpressionParser.validate();
		}
		
		RestconfNotificationFilter lFilter = new RestconfNotificationFilter();
		lFilter.setInput(lLogicalExpressionParser.getInput());
		lFilter.setErrorOccurred(lLogicalExpressionParser.isErrorOccurred());
		lFilter.setErrorMsg(lLogicalExpressionParser.getErrorMsg());

		// The parsed token list is set only on success and only when the optimized output has
		// text; otherwise the filter list stays unset.
		if ( lFilter.isErrorOccurred() == false ) {
			String lOutput = lLogicalExpressionParser.getOutput();
			if ( StringUtils.hasText(lOutput) ) {
			    // TODO: should be check that input filter is without '(' or ')' symbols?
				lFilter.setFilter(Arrays.asList(lOutput.split(" "))); // set the converted optimized filter.
			}
		}
		
		// The whole filter, including any error message, is logged on every call.
		if ( logger.isInfoEnabled() ) {
			logger.info(lFilter.toString());
		}
		
		return lFilter;
	}	
	
	@Override
	public ResponseEntity<Location> eventStreamLocationGet(String name, String encoding, HttpServletRequest servletRequest)
	{
		// Unknown names here raise InvalidParameterException, whereas eventStreamSseConnect raises
		// RequestValidationException for the same case.
		StreamNameEnum lStreamNameEnum = StreamNameEnum.getValue(name);
		if ( lStreamNameEnum == null ) {
			String lErrorMsg = "Invalid T-API event stream name (" + name + ").";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new InvalidParameterException(lErrorMsg);
		}
		
		Encoding lEncoding = Encoding.getValue(encoding);
		if ( lEncoding == null ) {
			String lErrorMsg = "Invalid encoding type (" + encoding + "). Expected value: json";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}
			
			throw new InvalidParameterException(lErrorMsg);
		}
		
		// XML is a recognized encoding but is refused here, so only JSON reaches the location
		// lookup.
		if ( lEncoding == Encoding.XML ) {
			String lErrorMsg = "XML encoding is not supported in this release. Expected value: json";
			if ( logger.isInfoEnabled() ) {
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
		return new ResponseEntity<>(notificationManager.getSseConnectionSnapshot(), HttpStatus.OK);
	}
	
	@Override
	public ResponseEntity<CapabilitiesWrapper> restconfCapabilitiesGet()
	{
		Capabilities lCapabilities = new Capabilities();
		// Advertises the depth, fields and filter query parameters, each in the identifier form
		// built by CapabilitiesQueryParameters.
		lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("depth"));
		lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("fields"));
		lCapabilities.add(CapabilitiesQueryParameters.getCapabilityIdentifier("filter"));
		
		return new ResponseEntity<>(new CapabilitiesWrapper(lCapabilities), HttpStatus.OK);
	}
			
	@Override
	public ResponseEntity<YangLibraryVersion> yangLibraryVersionGet() {
		YangLibraryVersion lYangLibraryVersion = new YangLibraryVersion();
		
		// Fast path: once the revision has been found, no schema context is built again.
		if ( yangLibraryModuleRevision != null ) {
			lYangLibraryVersion.setVersion(yangLibraryModuleRevision);
		    return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.OK);
		}
					
		SchemaContext lSchemaContext = getSchemaContext();
		if ( lSchemaContext == null ) {
			// A null schema context yields 500 with an empty version body.
			return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		for( org.opendaylight.yangtools.yang.model.api.Module lModule : lSchemaContext.getModules() ) {
			// The match is by substring, so the first module in iteration order whose name
			// contains "ietf-yang-library" supplies the revision.
			if ( lModule.getName().contains("ietf-yang-library") ) {
				String lPattern = "yyyy-MM-dd";
		        // SimpleDateFormat is not thread-safe, so a new instance is made per call instead
		        // of being shared.
		        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat( lPattern );
		        
		        yangLibraryModuleRevision = lSimpleDateFormat.format(lModule.getRevision()); 
		        break;
			}
		}
		
		// No matching module yields 500 and leaves the field null, so the next call searches
		// again.
		if ( yangLibraryModuleRevision == null ) {
			return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		lYangLibraryVersion.setVersion(yangLibraryModuleRevision);
	    
		return new ResponseEntity<>(lYangLibraryVersion, HttpStatus.OK);
	}

	@Override
	public ResponseEntity<YangModulesState> yangModulesStateGet(HttpServletRequest servletRequest) {

		// The modules-state is built once per scheme and Host header and then served from the
		// cache, since its schema URLs are built from them.
		String lCacheKey = RESOURCE_KEY_YANG_MODULES_STATE + "|" + (servletRequest.isSecure() ? "https" : "http") + "|" + servletRequest.getHeader("host");
		// A cache hit returns the stored object directly, skipping the schema parse.
		YangModulesState lYangModulesState = cacheService.getIfPresent(lCacheKey, YangModulesState.class);
		if ( lYangModulesState != null ) {
			if ( logger.isInfoEnabled() ) {
				logger.info( "Thread ({}/{}) has got the {} data for key ({}) from the cache service.", 
						Thread.currentThread().getName(), Thread.currentThread().getId(), "YangModulesState", lCacheKey); 
			}
			
			return new ResponseEntity<>(lYangModulesState, HttpStatus.OK);
		}
			
		// getSchemaContext also fills the module-name set, which the contains check below depends
		// on; the set must not be read before this call.
		SchemaContext lSchemaContext = getSchemaContext();
		if ( lSchemaContext == null ) {
			return new ResponseEntity<>(new YangModulesState(), HttpStatus.INTERNAL_SERVER_ERROR);
		}
		
		ModulesState lModulesState = new ModulesState();
		lModulesState.setModuleSetId(getModuleSetId());
		
		String lPattern = "yyyy-MM-dd";
        SimpleDateFormat lSimpleDateFormat = new SimpleDateFormat( lPattern );
		
		for( org.opendaylight.yangtools.yang.model.api.Module lOdlYangModule : lSchemaContext.getModules() )
		{
			String lModuleName = lOdlYangModule.getName();
			// Modules in the schema directory that are not in the exposed set are left out of the
			// response.
			if ( !serverImplementedYangModuleNames.contains(lModuleName) ) {
				continue;
			}
						
			com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Module lModule = new com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Module();
			lModule.setName(lModuleName);
			String lRevision = lSimpleDateFormat.format(lOdlYangModule.getRevision());
			lModule.setRevision(lRevision);
			String lSchemaData = generateSchemaData(lModuleName, lRevision, servletRequest);
			lModule.setSchema(lSchemaData);
			lModule.setNamespace(lOdlYangModule.getNamespace().toString());
						
			if ( !lOdlYangModule.getFeatures().isEmpty() ) {
				for( FeatureDefinition lFeatureDefinition : lOdlYangModule.getFeatures() ) {
					lModule.addFeature(lFeatureDefinition.getQName().toString());
				}
			}
			
			if ( !lOdlYangModule.getDeviations().isEmpty() ) {
				for( Deviation lDeviation : lOdlYangModule.getDeviations() ) {
					// Each deviation is reduced to the local name and formatted revision of the
					// last component of its target path.
					QName lQName = lDeviation.getTargetPath().getLastComponent();
					lModule.addDeviation(new com.nokia.nrct.tapi.model.model.tapi.restconf.protocol.Deviation(lQName.getLocalName(), lQName.getFormattedRevision()));
				}
			}
			
			// Every listed module is reported with conformance type IMPLEMENT.
			lModule.setConformanceType(ConformanceEnumType.IMPLEMENT);
			
			if ( !lOdlYangModule.getSubmodules().isEmpty() ) { 
				for( org.opendaylight.yangtools.yang.model.api.Module lOdlSubModule : lOdlYangModule.getSubmodules() ) {				
					SubModule lSubModule = new SubModule();
					lSubModule.setName(lOdlSubModule.getName());
					
					String lSubModuleRevision = lSimpleDateFormat.format(lOdlSubModule.getRevision());
					lSubModule.setRevision(lSubModuleRevision);
					// Submodules get their own schema URL, built the same way as the parent
					// module's.
					String lSubModuleSchemaData = generateSchemaData(lOdlSubModule.getName(), lSubModuleRevision, servletRequest);
					lSubModule.setSchema(lSubModuleSchemaData);
					lModule.addSubModule(lSubModule);
				}				
			}
				
			lModulesState.addModule(lModule);
		}
		
		lYangModulesState = new YangModulesState();
		lYangModulesState.setModulesState(lModulesState);
		
		// Stored under the scheme and host key so later requests from the same pair reuse this
		// result.
		cacheService.put(lCacheKey, lYangModulesState);
		return new ResponseEntity<>(lYangModulesState, HttpStatus.OK);
	}
	
	/**
	 * Fills the ten exposed module names once; locking on the set keeps concurrent first callers
	 * from filling it twice, and the isEmpty check makes later calls return at once.
	 */
	private void initServerImplementedYangModuleNames() {
		synchronized (serverImplementedYangModuleNames) {
			if ( !serverImplementedYangModuleNames.isEmpty()) {
				return;
			}
			
			serverImplementedYangModuleNames.add("tapi-common");
			serverImplementedYangModuleNames.add("tapi-connectivity");
			serverImplementedYangModuleNames.add("tapi-connectivity-nokia");
			serverImplementedYangModuleNames.add("tapi-dsr");
			serverImplementedYangModuleNames.add("tapi-equipment");
			serverImplementedYangModuleNames.add("tapi-notification");
			serverImplementedYangModuleNames.add("tapi-odu");
			serverImplementedYangModuleNames.add("tapi-photonic-media");
			serverImplementedYangModuleNames.add("tapi-photonic-media-nokia");
			serverImplementedYangModuleNames.add("tapi-topology");
		}
	}
	
	private String getModuleSetId() {		
		return MODULE_SET_UUID;
	}

	/**
	 * Ensures the name set is filled, resolves the YANG directory or throws
	 * ResourceMissingException, then builds a new schema context from its path through
	 * OdlYangtoolsContextHelper; nothing is cached here, and a null context is passed on for
	 * callers to turn into 500.
	 */
	private SchemaContext getSchemaContext() {
		initServerImplementedYangModuleNames();
		URL lPathUrl = getClass().getClassLoader().getResource(YANG_FILES_DIR);
		
		if ( lPathUrl == null ) {
			String lErrorMsg = "The internal directory of YANG modules not found.";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new ResourceMissingException(lErrorMsg);
		}
		
		OdlYangtoolsContextHelper lContextHelper = new OdlYangtoolsContextHelper();
		return lContextHelper.buildSchemaContext(lPathUrl.getPath());
	}

	@Override
	public String yangModuleFileGet(String name, String revision)
	{
		//////////////////////////////////////////////////////////////////////////////////
		// module name syntax checking:
		if ( !StringUtils.hasText(name) || !StringUtils.hasText(revision) ) {
			// A null or blank name or revision is rejected before any file access.
			String lErrorMsg = String.format("Invalid parameters: module name (%s), module revision (%s)", name, revision);
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new InvalidParameterException(lErrorMsg);
		}
		
		// The set must be filled before the allow-list check, or an empty set would reject every
		// name.
		initServerImplementedYangModuleNames();
		
		if ( !serverImplementedYangModuleNames.contains(name) ) {
			String lErrorMsg = String.format("Invalid YANG module name (%s).", name);
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new InvalidParameterException(lErrorMsg);
		}
		/////////////////////////////////////////////////////////////////////////////////	
		
		URL lPathUrl = getClass().getClassLoader().getResource(YANG_FILES_DIR);
		
		if ( lPathUrl == null ) {
			String lErrorMsg = "Internal directory of YANG modules not found.";
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new ResourceMissingException(lErrorMsg);
		}
		
		String lRequestedYangFileName = name + "@" + revision + ".yang";
		Path lPath = Paths.get(lPathUrl.getPath());
		final String[] lYangFileNames = lPath.toFile().list();
		
		boolean lFound = false;
		// Only an exact match against a directory entry passes, so the revision must appear
		// exactly as in the file name; since the name already passed the allow-list, a miss is
		// reported as a bad revision.
		for(String lYangFileName: lYangFileNames ) {
			if ( lRequestedYangFileName.equals(lYangFileName) ) {
				lFound = true;
				break;
			}
		}
		
		if ( !lFound ) {
			String lErrorMsg = String.format("Invalid YANG module revision date (%s).", revision);
			if ( logger.isInfoEnabled() ) {
				logger.info(lErrorMsg);
			}

			throw new InvalidParameterException(lErrorMsg);
		}
		
		lRequestedYangFileName = lPath.toFile().getAbsolutePath() + "/" + lRequestedYangFileName;
		
		// Starts with room for about two million characters, so large modules need few buffer
		// resizes.
		StringBuilder lContent = new StringBuilder( 2_000_000 ); // ~2MB
		
		try ( BufferedReader br = new BufferedReader( new FileReader(lRequestedYangFileName))) {
            String strLine;
          
            while( (strLine = br.readLine( )) != null )
            {
                // Lines are re-joined with the platform line separator, so the returned text uses
                // the host's line endings.
                lContent.append( strLine ).append(System.lineSeparator());
            }
        }
        catch ( final FileNotFoundException e ) {
        	if ( logger.isInfoEnabled() ) {
				logger.info("FileNotFoundException raised: ", e);
			}
        }
        catch ( final IOException e ) {
        	if ( logger.isInfoEnabled() ) {
				logger.info("IOException raised: ", e);
			}
        }
		   
		return lContent.toString();
	}
	
	private String generateSchemaData(String aInModuleName, String aInModuleRevision, HttpServletRequest aInServletRequest)
	{
		String lSchemaData = "";
		
		Enumeration lHostHeaderEnum = aInServletRequest.getHeaders("host");
		if ( lHostHeaderEnum != null && lHostHeaderEnum.hasMoreElements() )
		{
			boolean lSecureFlag = aInServletRequest.isSecure();
			// The Host header value is used as sent, so any port it carries stays in the URL.
			lSchemaData = ( lSecureFlag ? "https://" : "http://") + (String)lHostHeaderEnum.nextElement();
		}
		
		lSchemaData += servletContext.getContextPath() + "/yang-modules/" + aInModuleName + "/" + aInModuleRevision;
		
		return lSchemaData;
	}
		
	/**
	 * With no Host header the URL is relative, starting at the context path; the stream segment is
	 * the enum's toString value.
	 */
	private String generateStreamSvcSseLocationUrl(StreamNameEnum aInStreamNameEnum, HttpServletRequest servletRequest)
	{
		// <scheme>://<host>[:<port>]<context-path>/streams/sse/<name>
		Enumeration lHostHeaderEnum = servletRequest.getHeaders("host");
		String lLocationUrl = "";
		
		if ( lHostHeaderEnum != null && lHostHeaderEnum.hasMoreElements() )
		{
			boolean lSecureFlag = servletRequest.isSecure();
			lLocationUrl = ( lSecureFlag ? "https://" : "http://") + (String)lHostHeaderEnum.nextElement();
		}
		
		lLocationUrl += servletContext.getContextPath() + "/streams/sse/" + aInStreamNameEnum.toString();
		
		return lLocationUrl;
	}
	
	@Override
	@TAPI_Private
	public ResponseEntity<Void> sseConnectionsDelete() {
		// Closes every SSE connection through the notification manager and answers 200 unless the
		// manager throws.
		notificationManager.deleteAllSseConnections();
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@Override
	@TAPI_Private
	public ResponseEntity<Void> sseConnectionUuidDelete(String uuid) {
		// The UUID is passed to the manager without checks here, and the response is 200 unless
		// the manager throws.
		notificationManager.deleteSseConnection(uuid);
		return new ResponseEntity<>(HttpStatus.OK);
	}
}

/*
 * Provisions TAPI connectivity services by turning request objects into CreateConnectionInfo
 * deploy data and sending them through ConnectionService over omsRestTemplate. Create validates
 * the request, builds constraints, maps the uuid to the connection name and hands the final post
 * to a fixed thread pool. The pool's DeployTask reports failure through the operation log, record
 * cleanup and a published event, so start() must run before any create. Modify classifies a PUT as
 * exactly one kind of change and dispatches it to a single handler. Operation-log sessions are
 * cached in connCache under the operation title joined to the connection name, and every
 * invokeClogService call rebuilds that key.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service.impl;
import com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data.OtnConnectionRequest;
import com.nokia.oms.ason.common.factoryMessage.RequestStatus;
import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms.restclient.models.CreateConnectionInfo;
import com.nokia.oms.restclient.services.ClogRestService;
import com.nokia.oms.restclient.services.v2.ConnectionService;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;
import com.nokia.wsrc.tapi.v2.common.dao.I_CommonRetrievalDao;
import com.nokia.wsrc.tapi.v2.common.service.AbstractBaseService;
import com.nokia.wsrc.tapi.v2.common.service.TapiClogService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NfmtErrorHandlerException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.NfmtReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityServiceQueryBuilder;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityRowMappers;
import com.nokia.wsrc.tapi.v2.connectivity.dao.rowmapper.ConnectivityServiceDetailsMapper;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.TapiConnCacheService;
import com.nokia.wsrc.tapi.v2.connectivity.utils.ConnectivityServiceValidator;
import com.nokia.wsrc.tapi.v2.connectivity.utils.NfmtServiceUtility;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonForwardingDirection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResilienceConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityServiceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyProtectionType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyResilienceType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyRestorationPolicy;

import jakarta.annotation.Resource;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.RequestMethod;
import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonCapacity;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonServiceInterfacePointRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;
import org.springframework.util.StringUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurable;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.ClientConfigurableParent;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.Constraints;
import com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation.PreconfiguredConstraints;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.Locale;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.springframework.util.CollectionUtils;
import com.nokia.oms.restclient.models.LowerContainer;
import com.nokia.oms.restclient.reqresp.models.TeLinkWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityserviceTopologyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityProtectionRole;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchDirectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiBackupRoute;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiRouteObjectType;
import java.util.LinkedHashMap;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityProtectionService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySelectionControl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivitySwitchOperation;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiBackupRouteRole;
import java.util.Collections;
import java.util.Optional;
import java.util.Arrays;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityResiliencyRouteConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityReversionMode;
import com.belvevan.oms1350.ason.common.AsonResponse;
import com.belvevan.oms1350.ason.common.NprResponse;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nokia.oms.restclient.models.BulkPMRequest;
import com.nokia.oms.restclient.models.ServiceOrder;
import jakarta.servlet.http.HttpServletRequest;
import java.sql.ResultSet;
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * Connectivity provisioning service implementation, including the modify-connectivity logic:
 * building ASON/SNC and constraint updates, deploying changes to the network, and checking
 * for multiple simultaneous modifications. Active when tapiVersion is Tapi251 or the property is absent.
 */
@Service("connectivityProvService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityProvServiceImpl extends AbstractBaseService implements I_ConnectivityProvService {
    private static final Logger logger = LoggerFactory.getLogger(ConnectivityProvServiceImpl.class);
    @Autowired
    private ConnectionService connService;
    @Autowired
    protected Environment environment;
    @Autowired
    ConnectivityReterivalDao connectivityReterivalDao;
    @Autowired
    RouteConstraintHandler constraintHandler;
    @Autowired
    StatefulRestTemplate omsRestTemplate;
    @Autowired
    private NfmtReterivalDao nfmtReterivalDao;
    @Autowired
    NfmtServiceUtility nfmtServiceUtility;
    @Qualifier("tapiUuidFdnMapperDaoImpl")
    @Autowired
    TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;
    @Autowired
    DeployInfoBuilder deployInfoBuilder;
    @Autowired
    ConnectivityServiceValidator tapiValidator;
    @Resource(name = "pmDefaultMappings")
    private Map<String, String> pmDefaultMappings;
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
    @Autowired
    private ConnectivityServiceQueryBuilder connectivityServiceQueryBuilder;
    @Autowired
    private ConnectivityRowMappers connectivityRowMappers;
    @Autowired
    private ConnectivityServiceDetailsMapper connectivityServiceDetailsMapper;
    @Autowired
    private ClogRestService clogRestService;
    @Autowired
    private TapiConnCacheService connCache;
    @Autowired
    private Environment env;
    /**
     * Maps from a layer-protocol qualifier name to the service rate placed in the deploy request.
     * createConnectivityService picks one of the three maps by the payload's layer name and
     * qualifier.
     */
    @Resource
    @Qualifier("signalTypeDsrProperties")
    private Map<String, String> signalTypeDsrMap;
    @Resource
    @Qualifier("signalTypeOduProperties")
    private Map<String, String> signalTypeOduMap;
    @Resource
    @Qualifier("signalTypePhotonicMediaProperties")
    private Map<String, String> signalTypePhontonicMap;
    /**
     * Only the key set is used. The keys are the model field names that the lighter payload keeps
     * when unsupported attributes are cleared.
     */
    @Resource
    @Qualifier("ccaSupportedAttributeForCSV2")
    private Map<String, String> ccaSupportedAttributeForCS;
    @Autowired
    private I_CommonRetrievalDao commonRetrievalDaoImpl;
    // Holds the DSR service name and uuid of a ZR request while its tunnel is being created
    public static ThreadLocal<Map<String, String>> ZRServiceName = new ThreadLocal<Map<String, String>>() {
        // initialValue returns null, so get() yields null on any thread that has not called set().
        // createConnectivityService treats null and an empty map alike as "not the tunnel part of
        // a ZR request".
        @Override
        protected Map<String, String> initialValue() {
            return null;
        }
    };
    /**
     * Static, so the numbering is shared by all instances and continues across a stop and a new
     * start. After threads 1 to 16 exist, a restarted pool begins at 17.
     */
    private static final AtomicInteger threadNumber = new AtomicInteger(1);
    /**
     * Created in start() and shut down in stop(). It is null until start() runs, and
     * scheduleCallback needs it.
     */
    private ExecutorService executor;

    /**
     * Defaults for the pool and queue sizes, used when nrct.tapi.prov.poolsize or
     * nrct.tapi.prov.queuesize is not set.
     */
    private static final int POOL_SIZE = 16;
    private static final int QUEUE_SIZE = 10000;

    @Autowired
    private TapiKakfaProducer tapiKakfaProducer;
    /**
     * LINE_MODE_PROFILEID values that mark a DSR create as a ZR request. ZrProfiles maps each
     * value to itself, so profilesForZR can test membership with a non-null lookup.
     * Collectors.toMap would throw IllegalStateException if a value were listed twice.
     */
    String[] profiles = {"512", "513", "514", "515", "517"};
    Map<String, Object> ZrProfiles = Stream.of(profiles).map(Function.identity()).map(str -> str)
            .collect(Collectors.toMap(Function.identity(), str -> str));
    /**
     * Built in the same way as ZrProfiles, with each listed unit number mapped to itself.
     */
    String[] mainActiveUnit = {"1", "3", "7", "9", "13"};
    Map<String, Object> mainActiveUnitMap = Stream.of(mainActiveUnit).map(Function.identity()).map(str -> str)
            .collect(Collectors.toMap(Function.identity(), str -> str));

    @Override
    public void start() {
        // Core and maximum size are equal, so the pool keeps a fixed number of threads and the
        // zero keep-alive never retires any of them. The queue is bounded. Once poolSize tasks are
        // running and queueSize tasks are waiting, the default abort policy of ThreadPoolExecutor
        // makes execute throw RejectedExecutionException back to the create caller.
        int poolSize = env.getProperty("nrct.tapi.prov.poolsize", Integer.class, POOL_SIZE);
        int queueSize = env.getProperty("nrct.tapi.prov.queuesize", Integer.class, QUEUE_SIZE);
        executor = new ThreadPoolExecutor(poolSize, poolSize,
                0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize),
                new ThreadFactory() {
                    // Threads are named with the shared counter. The first three are
                    // ConnSvcProvThread-1, ConnSvcProvThread-2 and ConnSvcProvThread-3.
                    @Override public Thread newThread(Runnable r) {return new Thread(r, "ConnSvcProvThread-"+ threadNumber.getAndIncrement());}
                });
    }

    @Override
    public void stop() {
        // shutdownNow interrupts running deploy tasks and discards queued ones. A create that was
        // accepted but not yet posted is then never sent, and sendRequst2Nfmt never reports it.
        if(executor != null) executor.shutdownNow();
    }

    @Override
    /**
     * Creates a connectivity service with the specified parameters.
     */
    public boolean createConnectivityService(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
        logger.debug("inputParams- uuid:{}, connectivityService = {}", uuid, connectivityService);
        // Returns the path uuid when one is given and the body uuid otherwise. Conflicting or
        // malformed uuids are rejected before any deploy data is built.
        uuid = validateUuid(uuid, connectivityService);
        CreateConnectionInfo connInfo = new CreateConnectionInfo();
        TapiCommonLayerProtocolName layerProtocol = tapiValidator.validate(uuid, connectivityService, true, connInfo, 0L);
        // Checked on every create rather than once at startup. An invalid configured default fails
        // each request with RequestValidationException before anything is sent.
        validatePMDefaultMappings(pmDefaultMappings);
        // Non-empty only during the nested create that handleZRProvisioningRequest makes for the
        // tunnel. Copying the DSR name and uuid into this connInfo lets the asynchronous deploy
        // task report and clean up the DSR service. That task runs on a pool thread, where this
        // ThreadLocal is not visible.
        Map<String, String> ZRDsr = ZRServiceName.get();
        if (ZRDsr != null && !ZRDsr.isEmpty()) {
            String ZRDsrName = ZRDsr.get("ZRDsrName");
            String serviceUuid = ZRDsr.get("ZRServiceUuid");
            connInfo.setServiceConnName(ZRDsrName);
            connInfo.setServiceUuid(serviceUuid);
        }
        // ZR requests are provisioned through a tunnel service
        if (isZRProvisioningRequest(connectivityService, layerProtocol)) {
            // The ZR branch returns without deploying the DSR service itself. Only the nested
            // tunnel create inside it follows the normal path below.
            return handleZRProvisioningRequest(uuid, connectivityService, connInfo);
        }
        boolean isTransparent = false;
        // The validator can return a layer that differs from the one the payload names. Such a
        // mismatch marks the service as transparent, and that flag changes how co-route inclusion
        // and diversity exclusion are built.
        if(!layerProtocol.equals(connectivityService.getLayerProtocolName())) {
            isTransparent = true;
        }
        connectivityService.setUuid(uuid);
        // An empty result means the request asks for no explicit container. A non-empty result is
        // checked against the default container below and then flagged as explicit.
        String serviceContainerRate = nfmtServiceUtility.getServiceContainerRate(connectivityService, layerProtocol);
        //set the required connInfo parameters for deploy request
        if(TapiCommonLayerProtocolName.DSR.equals(connectivityService.getLayerProtocolName())) {
            connInfo.setServiceRate(signalTypeDsrMap.get(connectivityService.layerProtocolQualifierNameGet()));
        } else if(TapiCommonLayerProtocolName.DIGITAL_OTN.equals(connectivityService.getLayerProtocolName())
                && connectivityService.layerProtocolQualifierNameGet().contains("OTSiMCA")){
            connInfo.setServiceRate(signalTypePhontonicMap.get(connectivityService.layerProtocolQualifierNameGet()));
        }else if(TapiCommonLayerProtocolName.DIGITAL_OTN.equals(connectivityService.getLayerProtocolName())) {
            connInfo.setServiceRate(signalTypeOduMap.get(connectivityService.layerProtocolQualifierNameGet()));
        } else {
            connInfo.setServiceRate(signalTypePhontonicMap.get(connectivityService.layerProtocolQualifierNameGet()));
        }

        logger.debug("serviceRate: {}, serviceContainerRate {}", connInfo.getServiceRate(), serviceContainerRate);
        // The default container is derived from the service rate, and an explicit container must
        // match it, ignoring case. Example: if the default is ODU2, a request for odu2 is accepted
        // and flagged explicit, while a request for ODU4 throws InvalidUuidException.
        String defaultContainer = nfmtServiceUtility.getContainerFromServiceRate(connInfo.getServiceRate(), serviceContainerRate);
        if(!serviceContainerRate.isEmpty() && !defaultContainer.equalsIgnoreCase(serviceContainerRate)) {
            throw new InvalidUuidException("Connectivity service container type unsupported for the service rate:  " + serviceContainerRate);
        }
        if(!serviceContainerRate.isEmpty()) {
            connInfo.setExplicitContainer(true);
        }
        connInfo.setContainer(serviceContainerRate.isEmpty()? defaultContainer : serviceContainerRate);
        // true selects the create variant of the deploy builder; handleModify calls the same
        // builder with false.
        deployInfoBuilder.buildCreateServiceRequest(connectivityService, connInfo, layerProtocol, true);

        // An empty role applies the constraints without a work or protect role. Modify passes WORK
        // or PROTECT only when it remaps constraints onto low-order ODUs during a reroute.
        String role = "";
        constraintHandler.updateNodeConstraints(connInfo, connectivityService, role);
        constraintHandler.updateLinkConstraints(connInfo, connectivityService, true, role);
        constraintHandler.updateConnectionConstraints(connInfo, connectivityService, true, role);
        // Co-route inclusion and diversity exclusion take isTransparent, because their handling
        // depends on whether the validator changed the layer.
        constraintHandler.updateCoRouteInclusion(connInfo, connectivityService, true, isTransparent);
        constraintHandler.updateDiversityExclusion(connInfo, connectivityService, true, isTransparent);
        nfmtServiceUtility.updateAsonDetails(connectivityService, connInfo);

        logger.info("buildCreateConnRequest, connInfo = {}", connInfo);
        String lResult = null;
        OtnConnectionRequest connectionrequest = new OtnConnectionRequest();
        // The session opens before the deploy call, so failures from that call can be reported on
        // it. Its key is "Create Connectivity Service" followed directly by the connection name,
        // with no separator, and every later report must rebuild that exact string.
        invokeClogStart(connectivityService,connInfo);
        try {
            // DSR services and alien-wavelength services go through createServiceConnection. ODU
            // and photonic services are infrastructure connections whose trail rate is set to the
            // service rate. connectionrequest is filled here and posted later by DeployTask.
            if (layerProtocol.equals(TapiCommonLayerProtocolName.DSR) || connInfo.isAlienWavelengthService()) {
                lResult = connService.createServiceConnection(omsRestTemplate, connInfo, connectionrequest, true, false, false, false);
            } else if (layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN) || layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA)) {
                connInfo.setTrailRate(connInfo.getServiceRate());
                lResult = connService.createInfraConnection(omsRestTemplate, connInfo, connectionrequest, true);
            }
        } catch (RequestValidationException e) {
            invokeClogService("Create Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, e.getMessage());
            throw e;
        } catch (Exception e) {
            logger.info("createConnectivityService NFMT failure, please check NFMT log: exception {}", e);
            invokeClogService("Create Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, e.getMessage());
            throw new NfmtErrorHandlerException("createConnectivityService request preparation failure, exception " + e.getMessage());
        }

        // A null result means the preparation succeeded. The uuid record is written before the
        // task is queued. handleNameUUIDMap throws if the name is already mapped, and in that case
        // nothing is queued.
        if(lResult == null) {
            handleNameUUIDMap(uuid, connInfo.getConnectionName(), connectivityService);
            // Returns true as soon as the task is queued. The outcome of the post is reported only
            // through the clog session, the cleanup of the uuid record and the published event.
            scheduleCallback(connInfo, connectionrequest, layerProtocol, uuid, connectivityService.getName());
            return true;
        } else {
            logger.info("createConnectivityService failure:  {}", lResult);
            invokeClogService("Create Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, lResult);
            throw new NfmtErrorHandlerException("Create ConnectivityService failure: " + lResult);
        }
    }

    private void invokeClogStart(TapiConnectivityConnectivitycontextConnectivityService connectivityService,CreateConnectionInfo connInfo) {
        //invoking clog start
        NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), connectivityService.toString(), RequestMethod.POST, connInfo.getConnectionName(),
                "Create Connectivity Service");
        // submitStartClogRequest may return null. Nothing is cached then, and every later
        // invokeClogService call for this key only logs at debug level.
        if(clogMessageWrapper != null){
            clogRestService.postStartOpMessage(clogMessageWrapper);
            connCache.put("Create Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
        }
    }

    private boolean handleZRProvisioningRequest(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {
        // Creates a tunnel service instead of deploying the DSR directly. The ThreadLocal is set
        // before the nested create so the tunnel's connInfo carries the DSR name and uuid. It is
        // removed in finally so a reused request thread cannot carry it into a later request, even
        // when the nested create throws.
        try {
            logger.info("ZR Provisioning Request  : {}  ", connectivityService);
            // Throws before any state changes when two names share a value-name, when a value is
            // null, or when the SERVICE_NAME is too long.
            Map<String, String> nameMap = validateZRProvisioningRequest(connectivityService);
            String name = nameMap.get("SERVICE_NAME");
            Map<String, String> ZRDsr = new HashMap<>();
            ZRDsr.put("ZRDsrName", name);
            ZRDsr.put("ZRServiceUuid", uuid);
            ZRServiceName.set(ZRDsr);
            // The tunnel is named after the DSR service: a SERVICE_NAME of svcA gives svcA_Tunnel.
            // Every other name entry is copied unchanged into the tunnel payload.
            nameMap.put("SERVICE_NAME", name + "_Tunnel");
            TapiConnectivityConnectivitycontextConnectivityService tunnelPayload = buildTunnelPayload(connectivityService, nameMap);
            // The tunnel gets a random uuid from buildTunnelPayload. Its uuid record, clog session
            // and asynchronous deploy are handled entirely by this nested call, which may throw
            // and skip the DSR steps below.
            createConnectivityService(tunnelPayload.getUuid(), tunnelPayload);
            connInfo.setConnectionName(name);
            // Opens a second session under the DSR name. If the tunnel deploy fails,
            // sendRequst2Nfmt closes this session as Failed through connCrInfo.getServiceConnName.
            invokeClogStart(connectivityService, connInfo);
            logger.info("ZR Provisioning Request for tunnel submitted");
            // Maps the client's DSR uuid to the DSR name while only the tunnel is being deployed.
            // This throws if the DSR name is already mapped.
            handleNameUUIDMap(uuid, name, connectivityService);
            return true;
        } finally {
            ZRServiceName.remove();
        }
    }

    private TapiConnectivityConnectivitycontextConnectivityService buildTunnelPayload(TapiConnectivityConnectivitycontextConnectivityService dsrCsPayload, Map<String, String> nameMap) {
        // Construct tunnel connectivity service request
        TapiConnectivityConnectivitycontextConnectivityService tunnelCsPayload = new TapiConnectivityConnectivitycontextConnectivityService();

        // Set tunnel service name
        tunnelCsPayload.setName(populateNameForZRTunnel(nameMap));

        // Set operational, administrative and lifecycle state
        tunnelCsPayload.setOperationalState(dsrCsPayload.getOperationalState());
        // All three states are taken from the DSR request unchanged; everything else in the tunnel
        // payload is set explicitly below.
        tunnelCsPayload.setAdministrativeState(dsrCsPayload.getAdministrativeState());
        tunnelCsPayload.setLifecycleState(dsrCsPayload.getLifecycleState());

        // Generate a new UUID for tunnel
        tunnelCsPayload.setUuid(UUID.randomUUID().toString());

        // Set forwarding direction
        tunnelCsPayload.setDirection(TapiCommonForwardingDirection.BIDIRECTIONAL);

        // Set connectivity constraint
        tunnelCsPayload.setConnectivityConstraint(new TapiConnectivityConnectivityConstraint());
        // The tunnel is always a bidirectional point-to-point DIGITAL_OTN service with an OTSiMCA
        // qualifier, whatever the direction and service type of the DSR request.
        tunnelCsPayload.getConnectivityConstraint().setServiceType(TapiConnectivityServiceType.POINT_TO_POINT_CONNECTIVITY);

        // Set layer protocol name and qualifier
        tunnelCsPayload.setLayerProtocolName(TapiCommonLayerProtocolName.DIGITAL_OTN);
        tunnelCsPayload.setLayerProtocolQualifier(TapiLayerProtocolQualifier_Identities.PhotonicMedia.PHOTONIC_LAYER_QUALIFIER_OTSiMCA);

        // Copy topology constraint from the input payload
        tunnelCsPayload.setTopologyConstraint(dsrCsPayload.getTopologyConstraint());

        // Copy corouteInclusion from the input connectivity constraint
        tunnelCsPayload.getConnectivityConstraint().setCorouteInclusion(dsrCsPayload.getConnectivityConstraint() != null ? dsrCsPayload.getConnectivityConstraint().getCorouteInclusion() : null);

        // Set resilience constraint for restorationPolicy and protectionType
        TapiTopologyResilienceType resilienceType = new TapiTopologyResilienceType();
        // Protection and restoration are fixed to none for the tunnel. Only the topology
        // constraint and co-route inclusion carry over from the DSR request.
        resilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
        resilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
        tunnelCsPayload.setResilienceConstraint(new TapiConnectivityResilienceConstraint());
        tunnelCsPayload.getResilienceConstraint().setResilienceType(resilienceType);

        // Build the tunnel end points from the DSR service end points
        List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints = buildTunnelEndPointsFromDSREndpoints(dsrCsPayload.getEndPoint());
        // Fewer than two endpoints means the DSR SIPs could not be traced to OTSIGTunnel line
        // SIPs. The request fails here, before the nested create runs, so no record or session
        // exists yet.
        if (tunnelEndPoints.size() < 2) {
            logger.warn("Create ConnectivityService failure: EndPoints are not available: {}", tunnelEndPoints);
            throw new NfmtErrorHandlerException("Create ConnectivityService failure: EndPoints are not available ");
        }
        tunnelCsPayload.setEndPoint(tunnelEndPoints);
        return tunnelCsPayload;
    }

    private List<TapiCommonNameAndValue> populateNameForZRTunnel(Map<String, String> nameMap) {
        // nameMap came from Collectors.toMap, which builds a HashMap. The output order therefore
        // does not follow the order of the request's names.
        return nameMap.entrySet().stream().map(mapper -> {
            TapiCommonNameAndValue name = new TapiCommonNameAndValue();
            name.setValue(mapper.getValue());
            name.setValueName(mapper.getKey());
            return name;
        }).collect(Collectors.toList());
    }

	private List<TapiConnectivityConnectivityServiceEndPoint> buildTunnelEndPointsFromDSREndpoints(List<TapiConnectivityConnectivityServiceEndPoint> dsrEndPoints) {
		// Traces each DSR endpoint from its client SIP to the line side. The path runs from the
		// SIP uuid to the SIP record's identifier (the client TP id), then to the line TP id from
		// the server's client-line map, then to SIP records with that identifier. Only records
		// whose qualifier contains OTSIGTunnel are kept. The sets drop duplicates, so two DSR
		// endpoints on the same line TP yield one tunnel endpoint.
		List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints = new ArrayList<>();
		// Fetch SIP corresponding to mapping        
        Set<String> sipUuids = dsrEndPoints.stream().map(endPoint ->endPoint.getServiceInterfacePoint().getServiceInterfacePointUuid()).collect(Collectors.toSet());

		final List<TapiServiceInterfacePointUuidFdnMapper> sipMapper = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(sipUuids, "uuid", ElementTypeEnum.SERVICE_INTERFACE_POINT);		
		// Fetch Line sip corresponding to Trail Termination Point
		Set<String> lineTpids=sipMapper.stream().map(clientToLine->getLineTpsFromClientTps(clientToLine.getIdentifier())).filter(StringUtils::hasText).collect(Collectors.toSet());
		// Fetch the SIP details for TPT of the Line
		logger.debug("Line Tpids of ZR request : {} ", lineTpids);
		// Second lookup, this time by identifier. The hasText filter above has already removed
		// client TPs for which no line TP was found, and one REST call was made per SIP record.
		final List<TapiServiceInterfacePointUuidFdnMapper> sipList = (List) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(lineTpids, "identifier", ElementTypeEnum.SERVICE_INTERFACE_POINT);		
		tunnelEndPoints=sipList.stream().filter(sips->sips.getLayerProtocolQualifier().contains("OTSIGTunnel")).
		map(mapper->commonRetrievalDaoImpl.getTapiCommonServiceInterfacePointDetail(mapper.getUuid(),TapiObjectDepthEnumType.DEPTH_DEFAULT)).
		map(siptoEndPoint->{
			TapiConnectivityConnectivityServiceEndPoint tunnelEndPoint=mapEndPointFromSip(siptoEndPoint);			
			return tunnelEndPoint;
			}).collect(Collectors.toList());
		
		// Capacity and the OTSiA endpoint spec are attached only to the first tunnel endpoint. The
		// capacity comes from the first DSR endpoint, and the spec from the first DSR layer
		// constraint that has one.
		mapCapacity(dsrEndPoints,tunnelEndPoints);
		mapOtsiACsepSpec(dsrEndPoints,tunnelEndPoints);
		logger.debug("ZR Tunnel Endpoints  : {} ", tunnelEndPoints);
		return tunnelEndPoints;
	}
	private void mapOtsiACsepSpec(List<TapiConnectivityConnectivityServiceEndPoint> dsrEndPoints, List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints) {
		// Collects every OTSiA spec across all DSR endpoint layer constraints, but only the first
		// one found is used. A new layer-protocol constraint holding it is added to the first
		// tunnel endpoint. With no spec or no tunnel endpoints, nothing changes.
		List<TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1> otsiaCsep = new ArrayList<>();
		for (TapiConnectivityConnectivityServiceEndPoint endPoint : dsrEndPoints) {
			if(endPoint.getLayerProtocolConstraint() != null) {
				for (TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint lpc : endPoint.getLayerProtocolConstraint()) {
					if(lpc.getOtsiaConnectivityServiceEndPointSpec() != null) {
						otsiaCsep.add(lpc.getOtsiaConnectivityServiceEndPointSpec());
					}
				}
			}
		}
		if (otsiaCsep != null && !otsiaCsep.isEmpty()) {
			TapiPhotonicMediaOtsiaConnectivityServiceEndPointSpecV1 otsiACsep = otsiaCsep.get(0);
			if (tunnelEndPoints != null && !tunnelEndPoints.isEmpty()) {
				TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint tunnelConstraint = new TapiConnectivityConnectivityserviceendpointLayerProtocolConstraint();
				tunnelConstraint.setOtsiaConnectivityServiceEndPointSpec(otsiACsep);
				tunnelEndPoints.get(0).addLayerProtocolConstraintItem(tunnelConstraint);
			}
		}
	}

	
	private void mapCapacity(List<TapiConnectivityConnectivityServiceEndPoint> dsrEndPoints, List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints) {
		// Copies the first DSR endpoint's capacity, which may itself be null, onto the first
		// tunnel endpoint. The other tunnel endpoints get no capacity, because mapEndPointFromSip
		// sets none.
		List<TapiCommonCapacity> dsrCapacity = dsrEndPoints.stream().map(endPoint ->endPoint.getCapacity()).collect(Collectors.toList());
		if(dsrCapacity != null && !dsrCapacity.isEmpty()) {
			TapiCommonCapacity endPoint1Capacity = dsrCapacity.get(0);
			if(tunnelEndPoints != null && !tunnelEndPoints.isEmpty()) {
				tunnelEndPoints.get(0).setCapacity(endPoint1Capacity);	
			}	
		}
	}
	private String getLineTpsFromClientTps(String clientTpId) {
		// Fetches the server's client-line map for one client TP and returns the tpId of the first
		// item only. An empty response or an empty item list gives null, and the caller drops null
		// with hasText.
		String connCreatUrl= omsRestTemplate.getUrlPrefix() + "/data/otn/clientLineMap/" + clientTpId;
		JsonNode response=omsRestTemplate.getForObject(connCreatUrl,JsonNode.class);
		if(response==null) {
			logger.warn("{} returned empty response! Hence, skipping step to fetch line TPs from client TPs", connCreatUrl);
			return null;
		}
		Iterator<JsonNode> groupIt =response.get("items").iterator();
		if(groupIt.hasNext()) {
			JsonNode n=groupIt.next();
			String lineTpId = n.get("tpId").asText();
			return lineTpId;
		}
		return null;
	}
	private TapiConnectivityConnectivityServiceEndPoint mapEndPointFromSip(TapiCommonContextServiceInterfacePoint tunnel) {
		// The endpoint reuses the SIP's three states and its layer name, and refers to the SIP by
		// uuid. It always gets the OTSiMCA qualifier, matching the tunnel service that
		// buildTunnelPayload builds.
		TapiConnectivityConnectivityServiceEndPoint endPoint=new TapiConnectivityConnectivityServiceEndPoint();
		endPoint.setAdministrativeState(tunnel.getAdministrativeState());
		endPoint.setLifecycleState(tunnel.getLifecycleState());
		endPoint.setOperationalState(tunnel.getOperationalState());
		endPoint.setLayerProtocolName(tunnel.getLayerProtocolName());
		endPoint.setServiceInterfacePoint(new TapiCommonServiceInterfacePointRef().serviceInterfacePointUuid(tunnel.getUuid()));
		endPoint.setLayerProtocolQualifier(TapiLayerProtocolQualifier_Identities.PhotonicMedia.PHOTONIC_LAYER_QUALIFIER_OTSiMCA);
		return endPoint;

	}

	private Map<String, String> validateZRProvisioningRequest(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Collectors.toMap throws IllegalStateException when two names share a value-name, and
		// NullPointerException when a value is null. With the 193 limit, the longest tunnel name
		// is 200 characters: 193 plus the 7 of "_Tunnel".
		Map<String, String> nameMap = connectivityService.getName().stream()
				.collect(Collectors.toMap(TapiCommonNameAndValue::getValueName, TapiCommonNameAndValue::getValue));
		String name = nameMap.get("SERVICE_NAME");
		if (name != null && name.length() > 193) {
			logger.warn("Connectivity service  Name Exceeds Maximum length Permitted : {} ", name);
			throw new RequestValidationException("Connectivity service  Name Exceeds Maximum length Permitted : " + name);
		}
		return nameMap;
	}
	private boolean isZRProvisioningRequest(TapiConnectivityConnectivitycontextConnectivityService connectivityService,
				TapiCommonLayerProtocolName layerProtocol) {
		// Only DSR deployments qualify, and only when a LINE_MODE_PROFILEID name entry holds one
		// of the listed profiles. Example: DSR with LINE_MODE_PROFILEID 514 is a ZR request. DSR
		// with 516, or an ODU service with 514, is not.
		if(TapiCommonLayerProtocolName.DSR.name().equals(layerProtocol.name()))
     		return connectivityService.getName().stream().anyMatch(predicate -> 
					("LINE_MODE_PROFILEID".equals(predicate.getValueName()) && profilesForZR(predicate.getValue())));
		return false;
	}

	private boolean profilesForZR(String profileId) {
		// Exact string match: " 514" with a leading space or "0514" is not treated as a ZR
		// profile.
		return ZrProfiles.get(profileId)!=null;
	}

	private String validateUuid(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService){
		// Resolves the service uuid from the path uuid and the body uuid. Both null: rejected.
		// Path null: the body uuid must match the 8-4-4-4-12 hex pattern and is returned. Both
		// present: both must match the pattern and be equal, and the path uuid is returned.
		// Example: path null with body 3f2504e0-4f89-11d3-9a0c-0305e82c3301 returns that body
		// uuid.
		String finalUuid = uuid;
		if(uuid == null && connectivityService.getUuid() == null){
            logger.debug("Connectivity service UUID not provided in request and payload:{}", uuid);
            throw new InvalidUuidException("Connectivity service UUID not provided in request and payload : ");
        }else if(uuid == null && !Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", connectivityService.getUuid())){
        	logger.debug("Connectivity service UUID provided in payload :{} invalid or missing or unsupported,", connectivityService.getUuid());
        	throw new InvalidUuidException("Connectivity service UUID provided in payload invalid or missing or unsupported : " + connectivityService.getUuid());
		}else if(uuid != null  && connectivityService.getUuid() != null && (!Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", uuid) || !Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", connectivityService.getUuid()))){
			logger.debug("Connectivity service UUID provided in payload:{} , request:{} invalid or missing or unsupported,", connectivityService.getUuid(), uuid);
			throw new InvalidUuidException("Connectivity service UUID provided in payload: " + connectivityService.getUuid() + ", request: " + uuid + " invalid or missing or unsupported");
		}else if(uuid != null  && connectivityService.getUuid() != null && !uuid.equals(connectivityService.getUuid())){
			throw new InvalidUuidException("Connectivity service UUID provided in request and body is not matching, uuid in request : " + uuid + ", body uuid: " + connectivityService.getUuid());
		}
		if(uuid == null){
			finalUuid = connectivityService.getUuid();
		}
		return finalUuid;
	}

	private void isProvisioningRequestContainsPMData(List<TapiCommonNameAndValue> names, String fdn){
        // Turns the PM name entries into stored PM settings. An *_ENABLE value equal to Enabled
        // after trimming (case-sensitive) becomes true, and anything else false. A
        // *_MONITORING_PORTS value of All becomes 1, and anything else 2. Example: PM_15M_ENABLE="
        // Enabled" with PM_15M_MONITORING_PORTS=Some gives pm15m true and ports 2. Other names are
        // ignored.
        TapiConnectivityServicePMdata pmData=new TapiConnectivityServicePMdata();
        for (TapiCommonNameAndValue nameAndValue: names){
            switch(nameAndValue.getValueName()) {
                case "PM_15M_ENABLE":
                    pmData.setPm15m(nameAndValue.getValue().trim().equals("Enabled") ? "true" : "false");
                    break;
                case "PM_15M_MONITORING_PORTS":
                    pmData.setPm15MonitoringPorts(nameAndValue.getValue().trim().equals("All") ? "1" : "2");
                    break;
                case "PM_24H_ENABLE":
                    pmData.setPm24h(nameAndValue.getValue().trim().equals("Enabled") ? "true" : "false");
                    break;
                case "PM_24H_MONITORING_PORTS":
                    pmData.setPm24MonitoringPorts(nameAndValue.getValue().trim().equals("All") ? "1" : "2");
                    break;
            }
        }
        // Persisted only when at least one enable flag was given. Monitoring-port settings on
        // their own are dropped.
        if(isPMDataConfigured(pmData)){
            pmData.setFdn(fdn);
            tapiUuidFdnMapperDaoImpl.persistPMData(pmData);
        }
    }

	private boolean isPMDataConfigured(TapiConnectivityServicePMdata pmData){
        // Looks only at the two enable flags and not at the monitoring ports.
        if(pmData.getPm15m()==null && pmData.getPm24h() == null){
            return false;
        }
        return true;
    }

	private  void validatePMDefaultMappings(Map<String, String> pmDefaultMappings){
        // Checks the four known keys, comparing values after trimming. pm15min and pm24hr must be
        // true or false, and tpmonitor15 and tpmonitor24 must be 0, 1 or 2. Other keys are not
        // checked, and the first bad value throws.
        for (Map.Entry<String,String> mappings: pmDefaultMappings.entrySet()){
            switch(mappings.getKey()) {
                case "pm15min":
                    if(!(mappings.getValue().trim().equals("true") || mappings.getValue().trim().equals("false"))){
                        throw new RequestValidationException("Connectivity service  Default value pm15min: invalid ");
                    }
                    break;
                case "tpmonitor15":
                    if(!(mappings.getValue().trim().equals("0") || mappings.getValue().trim().equals("1") || mappings.getValue().trim().equals("2"))){
                        throw new RequestValidationException("Connectivity service  Default value tpmonitor15: invalid ");
                    }
                    break;
                case "pm24hr":
                    if(!(mappings.getValue().trim().equals("true") || mappings.getValue().trim().equals("false"))){
                        throw new RequestValidationException("Connectivity service  Default value pm24hr: invalid ");
                    }
                    break;
                case "tpmonitor24":
                    if(!(mappings.getValue().trim().equals("0") || mappings.getValue().trim().equals("1") || mappings.getValue().trim().equals("2"))){
                        throw new RequestValidationException("Connectivity service  Default value tpmonitor24: invalid ");
                    }
                    break;
            }
        }
    }

	private void handleNameUUIDMap(String uuid, String connectionName, TapiConnectivityConnectivitycontextConnectivityService connectivityService){

		logger.info("Temporary FDN-UUID committed into DB FDN= {}, uuid={}", connectionName, uuid);
		// An existing record for the name rejects the request, so two creates with the same name
		// cannot both be queued. When a deploy fails, sendRequst2Nfmt deletes the record again,
		// which frees the name.
		if(tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(connectionName, ElementTypeEnum.CONNECTIVITY_SERVICE) != null){
			logger.info("The service with the specified name {} is still under creation, please wait it to finish", connectionName);
			throw new  RequestValidationException("The service with the specified name is still under creation, please wait it to finish");
		}
		HashMap <String, String> addnlFields = new HashMap<>();  
		// Uses the POST mode of getLighterPayloadFromFile, which sets unsupported fields to null
		// on connectivityService itself before serialising. A null result from a serialisation
		// error is passed on unchanged.
		addnlFields.put("payload", getLighterPayloadFromFile(connectivityService, null));
		// The record is tagged with element type CONNECTIVITY_SERVICE and inserted-by
		// PROVISIONING. Cleanup, delete and modify look it up with the same element type.
		tapiUuidFdnMapperDaoImpl.setUuid(uuid, connectionName, null, addnlFields, ElementTypeEnum.CONNECTIVITY_SERVICE, InsertedByEnum.PROVISIONING.name());
	}
		
	/**
	 * Builds a lighter JSON payload of the connectivity service.
	 * On reroute, constraint fields are taken from the modify payload; when path restoration is
	 * modified, preconfigured constraints are taken from the modify payload; all attributes that are
	 * not client configurable are set to their empty values.
	 */
	private String getLighterPayload(TapiConnectivityConnectivitycontextConnectivityService connectivityService, 
			boolean isReroutePerformed, boolean isPathRestorationModified, TapiConnectivityConnectivitycontextConnectivityService modifyPayload) {
		// Works on the passed object, not a copy: lightCSObj is the same reference as
		// connectivityService, so the caller's object is modified. Fields come from
		// getDeclaredFields of the runtime class, so inherited fields are not visited.
		TapiConnectivityConnectivitycontextConnectivityService lightCSObj = connectivityService;
		Class<?> lightCsPayloadClass = lightCSObj.getClass();
		TapiConnectivityConnectivitycontextConnectivityService emptyCSObj = new TapiConnectivityConnectivitycontextConnectivityService();
		try {
			for (Field f : lightCsPayloadClass.getDeclaredFields()) {
				// Reroute branch for ClientConfigurableParent fields. The constraint sub-fields
				// come from the modify payload, and everything else keeps the stored value.
				if(isReroutePerformed && f.isAnnotationPresent(ClientConfigurableParent.class)) {
					Object payloadAttrFieldValueFromTapiClient = FieldUtils.readField(f, modifyPayload, true);
					Object payloadAttrFieldValueFromDB= FieldUtils.readField(f, lightCSObj, true);
					// Single-object parent. If the modify payload has none, the stored value is
					// cleared. Otherwise only the @Constraints sub-fields are copied into the
					// stored object, and an empty one is built with the no-arg constructor if none
					// is stored. A parent type with no @Constraints fields is left untouched.
					if(f.isAnnotationPresent(ClientConfigurableParent.class) && f.getType() != List.class) {
						// Capture field having Constraints annotations
						List<Field> fieldsWithConstraintsForConnectivityOrRoutingConstraintObject = FieldUtils.getFieldsListWithAnnotation(f.getType(), Constraints.class);
						if(!CollectionUtils.isEmpty(fieldsWithConstraintsForConnectivityOrRoutingConstraintObject)) {
							if(payloadAttrFieldValueFromTapiClient == null) {
								FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromTapiClient, true);
							} else {
								if(payloadAttrFieldValueFromDB == null) {
									payloadAttrFieldValueFromDB = f.getType().getDeclaredConstructor().newInstance();
								}
								for (Field fieldWithConstraint : fieldsWithConstraintsForConnectivityOrRoutingConstraintObject) {
									Object payLoadFieldWithConstraintValue= null;
									payLoadFieldWithConstraintValue = FieldUtils.readField(fieldWithConstraint, payloadAttrFieldValueFromTapiClient, true);
									FieldUtils.writeField(fieldWithConstraint, payloadAttrFieldValueFromDB, payLoadFieldWithConstraintValue, true);
								}
								FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromDB, true);
							}
						}
					} else if (f.isAnnotationPresent(ClientConfigurableParent.class) && f.getType() == List.class) {
						// Take the whole list from the modify payload if its element type has Constraints fields
						Type genericType = f.getGenericType();
						// A list-typed parent is replaced whole by the modify payload's list, null
						// included, when the element type declares @Constraints fields. A raw List
						// with no type argument is skipped.
						if (genericType instanceof ParameterizedType) {
							ParameterizedType parameterizedType = (ParameterizedType) genericType;
							Type[] typeArguments = parameterizedType.getActualTypeArguments();
							for (Type typeArgument : typeArguments) {
								if (typeArgument instanceof Class<?>) {
									Class<?> elementType = (Class<?>) typeArgument;
									List<Field> fieldsWithConstraintsForTopologyConstraintClass = FieldUtils.getFieldsListWithAnnotation(elementType, Constraints.class);
									if(!CollectionUtils.isEmpty(fieldsWithConstraintsForTopologyConstraintClass)) {
										FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromTapiClient, true);
										break;
									}
								}
							}
						}
					}
				} else if (isPathRestorationModified && f.isAnnotationPresent(PreconfiguredConstraints.class)) {
	              // When path restoration changes, fields marked PreconfiguredConstraints are
	              // taken from the modify payload, even when that value is null.
	              Object payloadAttrFieldValue= FieldUtils.readField(f, modifyPayload, true);
	              FieldUtils.writeField(lightCSObj, f.getName(), payloadAttrFieldValue, true);
				} else if (!f.isAnnotationPresent(ClientConfigurable.class) 
				        && !f.isAnnotationPresent(ClientConfigurableParent.class)) {
					// A field with neither annotation is reset to the value it has in emptyCSObj,
					// a freshly constructed instance.
					lightCSObj = (TapiConnectivityConnectivitycontextConnectivityService)setNonClientConfigurableAttributesAsEmpty(lightCSObj, f, lightCsPayloadClass, emptyCSObj);
				} else if (f.isAnnotationPresent(ClientConfigurableParent.class)) {
					// Checking nested object
					Object csAttributeValue = FieldUtils.readField(f, lightCSObj, true);
					if (f.getType() == List.class && csAttributeValue != null) {
						// Reassigning attr only changes the loop variable. The reset takes effect
						// because setNonClientConfigurableAttributesAsEmpty writes into the
						// element object itself.
						for (Object attr : (ArrayList<Object>)csAttributeValue) {
							Class<?> attributeClass = attr.getClass();
							Object emptyCopyObject = attributeClass.getDeclaredConstructor().newInstance();
							for (Field attrClassField : FieldUtils.getAllFieldsList(attributeClass)) {
								attr = setNonClientConfigurableAttributesAsEmpty(attr, attrClassField, attributeClass, emptyCopyObject);
							}
						}
					} else {
					    if (csAttributeValue != null) {
							Class<?> attributeClass = csAttributeValue.getClass();
							Object emptyCopyObject = attributeClass.getDeclaredConstructor().newInstance();
							for (Field attrClassField : FieldUtils.getAllFieldsList(attributeClass)) {
									csAttributeValue = setNonClientConfigurableAttributesAsEmpty(csAttributeValue, attrClassField, attributeClass, emptyCopyObject);
							}
						}						
					}
				}
			}
			if(lightCSObj == null) {
				return null;
			}
			logger.debug("Lighter payload object:{}",lightCSObj);
			// A new ObjectMapper with default settings is used on every call, so null fields are
			// written as JSON nulls.
			return (new ObjectMapper()).writeValueAsString(lightCSObj);
		} catch (Exception e) {
			// Any reflection or serialisation error is only logged, and the method returns null
			// instead of throwing.
			logger.error("Exception occurred while generating and persisting lighter payload:{}",e);
		}
		return null;		
	}
	
	
    /**
     * Builds a lighter JSON payload using the CCA supported attributes.
     * Without a stored payload or without a modify payload, all unsupported attributes are cleared;
     * with both, the supported attributes set in the modify payload are copied onto the stored one.
     */
	public String getLighterPayloadFromFile(TapiConnectivityConnectivitycontextConnectivityService connectivityService,TapiConnectivityConnectivitycontextConnectivityService modifyPayload) {

		// The mode is chosen by which arguments are null. POST (stored object only) and
		// no-stored-payload (modify only): every field whose name is not a key of
		// ccaSupportedAttributeForCS is set to null on that object. PUT (both): supported fields
		// that are non-null in the modify payload overwrite the stored object. Both null: the
		// field lookup on a null class throws, which is logged, and null is returned.
		Set<String> ccaSupportList = ccaSupportedAttributeForCS.keySet();
		try {
			TapiConnectivityConnectivitycontextConnectivityService lightCSObj = null;
			Class<?> lightCsPayloadClass = null;
			boolean createFirstTimePayload = true;
			if(connectivityService != null && modifyPayload == null) {
				/* This is the POST use case */
				lightCSObj = connectivityService;
				lightCsPayloadClass = lightCSObj.getClass();
				createFirstTimePayload = true;
				logger.debug("POST payload : {}",connectivityService);
			} else if (connectivityService != null && modifyPayload != null) {
				/* This is the PUT use case */
				lightCSObj = connectivityService;
				lightCsPayloadClass = lightCSObj.getClass();
				createFirstTimePayload = false;
				logger.debug("Db payload : {} , PUT payload : {}",connectivityService, modifyPayload);
			} else if (connectivityService == null && modifyPayload != null) {
				lightCSObj = modifyPayload;
				lightCsPayloadClass = lightCSObj.getClass();
				createFirstTimePayload = true;
				logger.debug("DB payload null , PUT payload : {}",modifyPayload);
			}
			// getAllFieldsList includes inherited fields, unlike getLighterPayload. Matching is by
			// Java field name, so the supported keys must be field names.
			for (Field f : FieldUtils.getAllFieldsList(lightCsPayloadClass)) {
				String attributeName = f.getName();
				// Example in POST mode: with supported keys {name, uuid}, a non-null direction is
				// set to null while name and uuid stay.
				if(createFirstTimePayload && !ccaSupportList.contains(attributeName)) {
					Object csAttributeValue = FieldUtils.readField(f, lightCSObj, true);
					if(csAttributeValue !=null) {
						FieldUtils.writeField(f, lightCSObj, null, true);
					}
				} else if (!createFirstTimePayload && ccaSupportList.contains(attributeName)) {
					Object payloadAttrFieldValueFromTapiClientModify = FieldUtils.readField(f, modifyPayload, true);
					if(payloadAttrFieldValueFromTapiClientModify != null) {
						// A supported @Constraints field present in the modify payload first
						// clears whichever stored topology or connectivity constraint the modify
						// payload omits. A PUT that sends only one constraint kind therefore
						// replaces the stored constraints instead of mixing old and new kinds.
						if(f.isAnnotationPresent(Constraints.class)) {
						    if(modifyPayload.getTopologyConstraint() == null) {
								lightCSObj.setTopologyConstraint(null);
							} 
							if(modifyPayload.getConnectivityConstraint() == null) {
								lightCSObj.setConnectivityConstraint(null);
							}
						}
						// Values are assigned, not merged, so a supplied list replaces the stored
						// list as a whole.
						FieldUtils.writeField(f, lightCSObj, payloadAttrFieldValueFromTapiClientModify, true);
					}
				}
			}
			if(lightCSObj == null) {
				return null;
			}
			logger.debug("Lighter payload object:{}",lightCSObj);
			return (new ObjectMapper()).writeValueAsString(lightCSObj);
		} catch (Exception e) {
			logger.error("Exception occurred while generating and persisting lighter payload:{}",e);
		}
		return null;		
	}

	
	/**
	 * Reads the stored payload of the connectivity service and merges the modify payload into it.
	 * The result is put into the returned map under "dbPayloadString".
	 *
	 * @param modifyConnectivityService
	 * @param uuid
	 * @return the stored fields of the connectivity service, or null if none are found
	 */
	public Map<String, String> getModifyDbPayloadString(
			TapiConnectivityConnectivitycontextConnectivityService modifyConnectivityService, String uuid) {
				
		String dbPayloadString = null;
		// Reads only the payload column of the record for this uuid. A null map means no record
		// exists, and null is returned without building anything.
		Map<String, String> connectivityServiceMap = tapiUuidFdnMapperDaoImpl.getTapiObjectForSpecificField(ElementTypeEnum.CONNECTIVITY_SERVICE, "payload", "uuid", uuid);

		if(connectivityServiceMap != null) {
			dbPayloadString = connectivityServiceMap.get("payload");    
	        TapiConnectivityConnectivitycontextConnectivityService dbPayload = null;
	        ObjectMapper objMapper = new ObjectMapper();
	        try {
	        	// A record without a stored payload gets one rebuilt from the current retrieval of
	        	// the service, trimmed in POST mode.
	        	if(dbPayloadString == null) {
		    		// No stored payload: build one from the retrieved connectivity service
		    		TapiConnectivityConnectivitycontextConnectivityService serverCsRetrieval = connectivityReterivalDao.getTapiConnectivityConnectivityService(uuid, TapiObjectDepthEnumType.DEPTH_DEFAULT);
		    		String manualPayloadOfCsRetrieval = this.getLighterPayloadFromFile(serverCsRetrieval,null);
		    		dbPayloadString = manualPayloadOfCsRetrieval;
	            }
	        	// The text is parsed back into a fresh object, and the modify payload is merged
	        	// into it in PUT mode. On a JSON error, dbPayloadString keeps the unmerged text
	        	// that was read or rebuilt above.
	        	if(dbPayloadString != null) {
	        		dbPayload = objMapper.readValue(dbPayloadString, TapiConnectivityConnectivitycontextConnectivityService.class);
	        		dbPayloadString = this.getLighterPayloadFromFile(dbPayload,modifyConnectivityService);   
	        	}   
			} catch (JsonProcessingException e) {
				logger.debug("Not able to create lighter payload for {}",modifyConnectivityService);
			}
		// The result is added to the map the DAO returned, under dbPayloadString, beside the
		// original payload entry.
		connectivityServiceMap.put("dbPayloadString",dbPayloadString);
		}

		return connectivityServiceMap;
	}




	private Object setNonClientConfigurableAttributesAsEmpty(Object obj, Field f, Class<?> c, Object emptyObj) {
		// Does nothing for ClientConfigurable or ClientConfigurableParent fields. For any other
		// field, a non-null value is replaced by the same field's value in emptyObj, which every
		// caller builds freshly. Primitives therefore return to their defaults and objects to
		// whatever the no-arg constructor sets. Errors are logged, and the object is returned as
		// far as it got.
		try {
			Method setterMethod = null;
			if (!f.isAnnotationPresent(ClientConfigurable.class) && !f.isAnnotationPresent(ClientConfigurableParent.class)) {

				logger.debug("Setting non client configurable attributes as empty for object:{}, fieldName:{}, fieldClass:{}", obj, f.getName(), c.getName());
					// The value is read by field name from obj, so the field must exist on obj's
					// class or on one of its superclasses.
					Object attrClassFieldValue = FieldUtils.readField(obj, f.getName(), true);
					Object emptyAttrClassFieldValue = FieldUtils.readField(emptyObj, f.getName(), true);
					if(attrClassFieldValue != null) {
						FieldUtils.writeField(f, obj, emptyAttrClassFieldValue, true);
					}
			}
		} catch (Exception e) {
			logger.error("Exception occurred while generating and persisting lighter payload:{}",e);
		}
		return obj;
	}

	private String capitalizeFieldName(String name) {
		// Upper-cases the first character with the English locale, so the result does not depend
		// on the server's default locale. Example: restorationPolicy becomes RestorationPolicy.
		// null is returned unchanged.
		if(name == null) {
			return name;
		}
		return name.substring(0, 1).toUpperCase(Locale.ENGLISH) + name.substring(1);
	}

	private void cleanupUUIDIfConnectionNotPresentinNFMT(String connectionName, String uuid) {
		// Removes the record written by handleNameUUIDMap after a failed deploy, so the name can
		// be used again. A SQL failure is only logged, and the record then stays.
		try {
			if (tapiUuidFdnMapperDaoImpl.isUuidExist(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE)) {
				tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE);
			}
		} catch (SQLException e) {
			logger.error(
					"cleanupUUID by UUID, deletion failed for uuid : {}, connectioName : {}, exception : {} ",
					uuid, connectionName, e.toString());
		}
	}

	private long handleModifyService(String uuid,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {

		// Resolves the stored connection id and name for the uuid. A request SERVICE_NAME that
		// differs from the stored name marks a rename and keeps the old name, and no SERVICE_NAME
		// means the stored name is used. Example: stored svc1 and request svc2 gives a rename from
		// svc1 to svc2, while stored svc1 and request svc1 changes nothing. If no name is stored,
		// only a warning is logged.
		long serviceConnId = nfmtServiceUtility.getConnectionIdFromServiceUUID(uuid);
        Map<String, String> serviceDetails = connectivityReterivalDao.getServiceNameByConnectionId(serviceConnId);          
        String connectionName=serviceDetails.get("connectionName");  
        if (connectionName != null) {
            String inputConnectionName=connInfo.getConnectionName();
            if (inputConnectionName != null && !inputConnectionName.isEmpty()) {
                if (!connectionName.equals(inputConnectionName)) {
                	connInfo.setModifyServiceName(true);
                	connInfo.setOldConnectionName(connectionName);
                }
            }
            else {
            	connInfo.setConnectionName(connectionName);
            }
        } else {
            logger.warn("Connection name not found for serviceConnId {}", serviceConnId);
        }
        return serviceConnId;
	}

	@Override
	public boolean modifyConnectivityService(final String uuid,
			final TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.debug("inputParams- uuid:{}, connectivityService = {}", uuid,
				connectivityService);
		final CreateConnectionInfo connInfo;
		boolean isTransparent = false;
		String pm15min = null;
		String pm24hr = null;
		String pm15monitoringports = null;
		String pm24hrmonitoringports = null;
		String computeLatency = null;
		String pathAlarmMoveMaxAttempt = null;
		String pathAlarmMoveHoldOffTime = null;
		String pathrestoration = null;
		String alarmProfile = null;
		String errMsg = "";
		// The validator checks the path uuid against the body, and the path uuid is then forced
		// onto the body so later lookups and logs use it.
		tapiValidator.validateCSPutUuid(uuid, connectivityService);
		connectivityService.setUuid(uuid);

		connInfo = new CreateConnectionInfo();
		// Stays null unless the request gives OPEN_SNCP as TRUE or FALSE. A stored value may
		// replace it later for ASON-protected services.
		connInfo.setOpenSNCP(null);
		// Name entries are scanned once, and a later entry with the same value-name overwrites an
		// earlier one.
		if (connectivityService.getName() != null) {
			for (final TapiCommonNameAndValue nameAndValue : connectivityService.getName()) {
				switch (nameAndValue.getValueName()) {
				case "SERVICE_NAME":
					connInfo.setConnectionName(nameAndValue.getValue());
					break;
				case "PM_15M_ENABLE":
					pm15min = nameAndValue.getValue();
					break;
				case "PM_24H_ENABLE":
					pm24hr = nameAndValue.getValue();
					break;
				case "PM_15M_MONITORING_PORTS":
					pm15monitoringports = nameAndValue.getValue();
					break;
				case "PM_24H_MONITORING_PORTS":
					pm24hrmonitoringports = nameAndValue.getValue();
					break;
				case "COMPUTE_LATENCY":
					computeLatency = nameAndValue.getValue();
					break;
				case "PATH_ALARM_MOVEMENT_MAX_ATTEMPT":
					pathAlarmMoveMaxAttempt = nameAndValue.getValue();
					break;
				case "PATH_ALARM_MOVEMENT_HOLD_OFF_TIME":
					pathAlarmMoveHoldOffTime = nameAndValue.getValue();
					break;
				case "OPEN_SNCP":
					// A null OPEN_SNCP value is rejected. Any text other than TRUE or FALSE
					// (case-insensitive) is accepted and ignored.
					final String sncp = nameAndValue.getValue();
					if (sncp == null) {
						throw new RequestValidationException(
								"Connectivity service OPEN_SNCP invalid " + sncp);
					}
					if (sncp.equalsIgnoreCase("FALSE")) {
						connInfo.setOpenSNCP("false");
					} else if (sncp.equalsIgnoreCase("TRUE")) {
						connInfo.setOpenSNCP("true");
					}
					break;
				case "ALARM_PROFILE":
					alarmProfile = nameAndValue.getValue();
					connInfo.setAlarmProfile(alarmProfile);
					break;
				default:
					break;
				}
			}
		}
		// Must run after the name scan, because it compares the parsed SERVICE_NAME with the
		// stored one and fills the name when none was given.
		final long serviceConnId = handleModifyService(uuid, connectivityService, connInfo);
		connInfo.setUseServiceTemplate(true);
		connInfo.setconnectionId(serviceConnId);

		// false marks this call as a modify. The returned layer can change further down if the ODU
		// lookup fails and the DSR retry succeeds.
		TapiCommonLayerProtocolName layerProtocol = tapiValidator.validate(uuid,
				connectivityService, false, connInfo, serviceConnId);
		// Each flag detects one kind of change from what the request contains, not by comparing
		// with stored values. The ASON check is the exception: it reads the current settings.
		final boolean isAlarmProfileModified = isAlarmProfileModifySupported(alarmProfile);
		final boolean isFecModeModified = isFecModeModified(connectivityService);
		final boolean isLifecycleStateModified = isLifecycleStateModifySupported(connectivityService);
		final boolean isAdminStateModified = isAdminStateModifySupported(connectivityService);
		// Filled only when an explicit route is enabled. Insertion order is the backup-route
		// sequence sent to the server.
		final Map<Integer, TeLinkWrapper> backUpRouteMap = new LinkedHashMap<>();
		// PM counts as modified only when an enable value and its monitoring-ports value arrive
		// together, for the 15-minute or the 24-hour pair.
		final boolean isPmModified = isPMDataConfigured(pm15min, pm24hr, pm15monitoringports,
				pm24hrmonitoringports);
		final boolean isNameModified = connInfo.getModifyServiceName();
		// Any explicit-route value in a resiliency route constraint marks path restoration. This
		// also turns off reroute detection and skips the ASON protection-type check.
		final boolean isPathRestorationModified = isPathRestorationModified(connectivityService);
		if (isPathRestorationModified) {
			pathrestoration = getExplicitRoute(connectivityService);
			logger.debug("isPathRestorationModified : {}, pathrestoration : {}",
					isPathRestorationModified, pathrestoration);
		}
		// Control-plane connection id. null or -1 means the service has no ASON SNC, which the
		// ASON check and the switch handlers test for.
		final Integer sdhConnId = connectivityReterivalDao.getSdhConnectionId(serviceConnId);
		final boolean isAsonSncModified = areAsonParamsModifiedAndSupported(connectivityService,
				serviceConnId, sdhConnId, layerProtocol, isPathRestorationModified);
		final boolean isReroutePerformed = isRerouteEnabled(connectivityService);
		final boolean isLatencyModified = isLatencyModified(computeLatency);
		final boolean isPathAlarmParamsModified = isPathAlarmParamsModified(pathAlarmMoveMaxAttempt,
				pathAlarmMoveHoldOffTime);
		final boolean isProtectionSwitchModified = isProtectionSwitchModified(connectivityService);
		final boolean isProtectionDirectionModified = isProtectionDirectionModified(
				connectivityService);
		final boolean isWaitToRevertModified = isWaitToRevertModified(connectivityService);
		
              // A switch direction is applied only together with a switch operation. A request
              // whose first operation has a direction but no operation type is therefore rejected.
              if (isProtectionDirectionModified && !isProtectionSwitchModified) {
			throw new RequestValidationException(
					"Connectivity service switch-direction-control "
							+ TapiConnectivitySwitchDirectionControl.A_Z + " or "
							+ TapiConnectivitySwitchDirectionControl.Z_A
							+ " cannot be modified when protection-switch-control is not present in the modify request");
		}
		final boolean isProtectionControlModified = isProtectionControlModified(
				connectivityService);
		final boolean isRestorationControlModified = isRestorationControlModified(
				connectivityService);

		// Allows at most one kind of change per request. Path restoration is not counted, and ASON
		// and path-alarm changes count as one. An ASON change with a path-alarm change passes,
		// while a PM change with a rename throws.
		checkifMultipleModificationsPerformed(isPmModified, isNameModified, isAsonSncModified,
				isReroutePerformed, isLatencyModified, isPathAlarmParamsModified,
				isProtectionSwitchModified, isProtectionControlModified,
				isRestorationControlModified, isLifecycleStateModified, isAdminStateModified,
				isAlarmProfileModified, isFecModeModified, isWaitToRevertModified);

		// A non-empty ODU-flex resizing value on connInfo makes the request eligible for redeploy
		// even when no other flag is set.
		final boolean isOduFlexResizing = !(connInfo.isOduFlexResizing().isEmpty());
		
		// These change kinds open the modify session here. The other kinds open their own session
		// in their handlers, and handleModify opens one again just before deploying.
		if (isPmModified || isNameModified || isAsonSncModified || isLatencyModified
				|| isPathAlarmParamsModified || isPathRestorationModified) {
			final NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(
					getRequest(), connectivityService.toString(), RequestMethod.PUT,
					connInfo.getConnectionName(), "Modify Connectivity Service");
			if (clogMessageWrapper != null) {
				clogRestService.postStartOpMessage(clogMessageWrapper);
				connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						clogMessageWrapper);
			}
		}
		// A PM change is posted directly as a bulk PM request and returns true. An error from the
		// post propagates to the caller.
		if (isPmModified) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing, "PM Modification request has been submitted");
			buildNFMTRequest(buildPMRequest(serviceConnId, connInfo.getConnectionName(), pm15min,
					pm15monitoringports, pm24hr, pm24hrmonitoringports));
			logger.info("ConnectivityService modify PM successful");
			return true;
		} else if (isNameModified) {
			// The Executing message records both the old name and the new name of the rename.
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing,
					connInfo.getOldConnectionName().concat(" connection name being changed to new name:")
							.concat(connInfo.getConnectionName()));
			connService.modifyConnectionName(connInfo, omsRestTemplate);
			return true;
		} else if (isPathRestorationModified && pathrestoration.equalsIgnoreCase("ENABLED")) {
			boolean isConnectionPresent = false;
			if (connectivityService.getPreconfiguredBackupRoute() == null
					|| connectivityService.getPreconfiguredBackupRoute().isEmpty()) {
				errMsg = "preconfigured-backup-route is mandatory when explicit-route is set to true";
					invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
							RequestStatus.Failed, errMsg);
					throw new RequestValidationException(errMsg);
			}
			for (final TapiBackupRoute backupRoute : connectivityService
					.getPreconfiguredBackupRoute()) {
				if (backupRoute == null) {
					errMsg = "Connectivity service preconfigured-backup-route cannot be set when preconfigured-backup-route object is null in the modify request";
					invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
							RequestStatus.Failed, errMsg);
					throw new RequestValidationException(errMsg);
				}
				if (TapiRouteObjectType.CONNECTION.equals(backupRoute.getRouteObjectType())) {
					isConnectionPresent = true;
					break;
				}
			}
			if (!isConnectionPresent) {
				errMsg = "Connectivity service preconfigured-backup-route cannot be set when CONNECTION reference is not present in the modify request";
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, errMsg);
				throw new RequestValidationException(errMsg);
			}
			// Backup-route hops are numbered from 1 in list order. A NODE hop resolves to its 3R,
			// and any other type resolves to the TeLink of the referenced connection. Example:
			// [CONNECTION c1, NODE n1] gives {1: TeLink of c1, 2: 3R of n1}. A hop whose lookup
			// returns blank text is skipped and does not use up a number.
			int sequence = 1;
			TeLinkWrapper tw;
			for (final TapiBackupRoute routePathVal : connectivityService
					.getPreconfiguredBackupRoute()) {
				if (routePathVal != null) {
					final String routeUuid = routePathVal.getUuid();
					if (routePathVal.getRouteObjectType() != null
							&& TapiRouteObjectType.NODE
								.equals(routePathVal.getRouteObjectType())) {
						// Any lookup failure becomes a RequestValidationException naming the uuid,
						// after the session is closed as Failed.
						try {
							final String threeR = connectivityReterivalDao.getTeLink(routeUuid);
							if (StringUtils.hasText(threeR)) {
								tw = new TeLinkWrapper();
								tw.setThreeR(threeR);
								tw.setRole(setRole(routePathVal.getRole()));
								backUpRouteMap.put(sequence, tw);
								sequence++;
							}
						} catch (Exception e) {
							errMsg = "Unable to find the corresponding ThreeR for the given node  : "
									+ routeUuid;
							invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
									RequestStatus.Failed, errMsg);
							throw new RequestValidationException(errMsg);
						}
					} else {
						try {
							// queryForObject throws EmptyResultDataAccessException when no row
							// matches and IncorrectResultSizeDataAccessException when several do.
							// Both are caught below.
							String getTeLink = "select telinkid from ason_connec ascon join tapi_connection_uuid_fdn_mapper con "
									+ " on con.identifier = ascon.otnmapper where con.uuid = :connectionuuid";
							Map<String, Object> parameters = new HashMap<>();
							parameters.put("connectionuuid", routeUuid);
							final String teLink = namedParameterJdbcTemplateForSmallQuery.queryForObject(
									getTeLink, parameters, String.class);
							if (StringUtils.hasText(teLink)) {
								tw = new TeLinkWrapper();
								tw.setTelink(teLink);
								tw.setRole(setRole(routePathVal.getRole()));
								backUpRouteMap.put(sequence, tw);
								sequence++;
							}
						} catch (Exception e) {
							errMsg = "Unable to find the corresponding TeLink for the given connection  : "
									+ routeUuid;
							invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
									RequestStatus.Failed, errMsg);
							throw new RequestValidationException(errMsg);
						}
					}
				} else {
					// A null hop after the first CONNECTION entry, which the earlier check stops
					// short of, is rejected here.
					errMsg = "Connectivity service preconfigured-backup-route cannot be set when preconfigured-backup-route object is null in the modify request";
					invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
							RequestStatus.Failed, errMsg);
					throw new RequestValidationException(errMsg);
				}
			}						
		}
		// ASON, path-alarm and path-restoration changes share one request, and for a disable
		// backUpRouteMap stays empty. The handler closes the session itself on success. A failure
		// closes it here, and the exception is rethrown unchanged.
		if (isAsonSncModified || isPathAlarmParamsModified || isPathRestorationModified) {
			try {
				buildModifyAsonSncRequest(connectivityService, serviceConnId, sdhConnId,
						connInfo.getConnectionName(), isAsonSncModified, isPathRestorationModified,
						pathAlarmMoveMaxAttempt, pathAlarmMoveHoldOffTime, pathrestoration,
						backUpRouteMap);
				return true;
			} catch (Exception e) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, e.getMessage());
				throw e;
			}
		} else if (isLatencyModified) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing,
					"Latency modify request submitted for connection:".concat(connInfo.getConnectionName()));
			// Only the value true is deployed. COMPUTE_LATENCY=false passes the multi-change check
			// but is rejected here.
			if (computeLatency != null && computeLatency.equalsIgnoreCase("true")) {
				connService.buildComputeLatencyRequest(connInfo, omsRestTemplate, computeLatency);
				logger.info("ComputeLatency request successful");
				return true;
			} else {
				throw new RequestValidationException("Invalid value for modify ");
			}
		} else {
			// The stored ASON parameters are read first for the remaining change kinds. With
			// several entries, the last one iterated is kept, and its key is the connection
			// category.
			final Map<String, Map<String, String>> categoryMap = connectivityReterivalDao
					.getASONDetailByConnectionId(connInfo.getconnectionId());
			Map<String, String> connmap = new HashMap<>();
			String connectionCategory = null;
			for (Map.Entry<String, Map<String, String>> lSet : categoryMap.entrySet()) {
				connectionCategory = lSet.getKey();
				connmap = lSet.getValue();
			}
			connmap = categoryMap.get(connectionCategory);
			final String sbnAsonProtection = connmap.get("sbnConnParam_ASONprotection");
			// For ASON-protected connections, a stored OPEN_SNCP value replaces the one from the
			// request, so the switch handlers use the configured setting.
			if (StringUtils.hasText(sbnAsonProtection)
					&& !sbnAsonProtection.equalsIgnoreCase("None")) {
				final String openSncp = connmap.get("sbnConnParam_OpenSNCP");
				if (StringUtils.hasText(openSncp)) {
					connInfo.setOpenSNCP(openSncp);
				}
			}
			// May set ASON routed and category CP on connInfo. The switch and protection handlers
			// branch on these values.
			populateConnectionCategory(connInfo, connectionCategory, sbnAsonProtection);

			if (isPmModified || isNameModified || isAsonSncModified || isReroutePerformed
					|| isLatencyModified || isOduFlexResizing || isProtectionSwitchModified
					|| isProtectionControlModified || isProtectionDirectionModified
					|| isRestorationControlModified || isLifecycleStateModified
					|| isAdminStateModified || isAlarmProfileModified || isFecModeModified
					|| isWaitToRevertModified) {
				boolean lqueryResult = false;
				// DIGITAL_OTN and PHOTONIC_MEDIA are looked up as ODU-type connections. If a
				// DIGITAL_OTN lookup fails, it is retried as non-ODU, since
				// layerProtocol.equals(DSR) is false in this branch. A successful retry marks the
				// service transparent and treats it as DSR from here on.
				final boolean isOdu = layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)
						|| layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
				lqueryResult = connService.populateModifyRequestDetails(connInfo, omsRestTemplate,
						isOdu);
				if (!lqueryResult && layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN)) {
					lqueryResult = connService.populateModifyRequestDetails(connInfo, omsRestTemplate,
							layerProtocol.equals(TapiCommonLayerProtocolName.DSR));
					if (lqueryResult) {
						logger.info("This is transparent service OCS request name {}, rate= {}",
								connInfo.getConnectionName(), connInfo.getServiceRate());
						isTransparent = true;
						layerProtocol = TapiCommonLayerProtocolName.DSR;
					}
				}
				// Handlers are tried in a fixed order, and the first applicable one returns. Each
				// failure closes the session as Failed and rethrows.
				if (isAlarmProfileModified) {
					try {
						modifyAlarmProfile(connInfo, connectivityService);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isLifecycleStateModified) {
					try {
						modifyLifecycleState(connInfo, connectivityService);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isAdminStateModified) {
					try {
						modifyAdminState(connInfo, connectivityService);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				// A direction together with a switch operation goes to the per-direction handler.
				// A switch operation without a direction goes to modifyProtectionSwitch below.
				if (isProtectionDirectionModified && isProtectionSwitchModified) {
					try {
						modifyProtectionSwitchDirection(connInfo, connectivityService, sdhConnId);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isProtectionSwitchModified) {
					try {
						modifyProtectionSwitch(connInfo, connectivityService, sdhConnId);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				if (isRestorationControlModified) {
					try {
						modifyRestorationControl(connInfo, connectivityService, sdhConnId);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				// ADD_PROTECTION is not handled here. It falls through to a full redeploy, after
				// its routing constraints are checked below.
				if (isProtectionControlModified && !(TapiConnectivityProtectionControl.ADD_PROTECTION.name()
						.equals(connectivityService.getProtectionControl().name()))) {
					try {
						modifyProtectionControl(connInfo, connectivityService, layerProtocol);
						return true;
					} catch (Exception e) {
						invokeClogService(
								"Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				// ADD_PROTECTION must carry routing constraints. Either the connectivity
				// constraint has a connection inclusion or exclusion, or the first topology
				// constraint has an include or exclude link; later topology constraints are not
				// inspected.
				if (isProtectionControlModified && TapiConnectivityProtectionControl.ADD_PROTECTION
						.name().equals(connectivityService.getProtectionControl().name())) {
					if (connectivityService.getTopologyConstraint() == null
							&& (connectivityService.getConnectivityConstraint() == null
							|| (connectivityService.getConnectivityConstraint().getConnectionInclusion() == null
							&& connectivityService.getConnectivityConstraint().getConnectionExclusion() == null))) {
						if (logger.isErrorEnabled()) {
							logger.error(
									"Not Allowed: {} operation attempted without passing "
											+ "connection constraints for connection :{}",
									connectivityService.getProtectionControl().name(),
									connectivityService.getUuid());
						}
						throw new RequestValidationException("Not Allowed: "
								+ connectivityService.getProtectionControl().name()
								+ " is attempted on connection without passing routing constraints");
					} else if (connectivityService.getTopologyConstraint() != null
							&& (connectivityService
									.getTopologyConstraint().get(0)).getIncludeLink() == null
							&& (connectivityService
									.getTopologyConstraint().get(0)).getExcludeLink() == null) {
						if (logger.isErrorEnabled()) {
							logger.error(
									"Not Allowed: {} operation attempted without passing "
											+ "connection constraints for connection :{}",
									connectivityService.getProtectionControl().name(),
									connectivityService.getUuid());
						}
						throw new RequestValidationException("Not Allowed: "
								+ connectivityService.getProtectionControl().name()
								+ " is attempted on connection without passing routing constraints");
					}
				}
				// The L-band flag is set before any redeploy, so handleModify deploys with it.
				final Boolean isLBand = connectivityReterivalDao.isLBandConnection(serviceConnId);
				if (Boolean.TRUE.equals(isLBand)) {
					connInfo.setLBand("true");
				}
				// FEC and wait-to-revert changes redeploy the whole service without constraint
				// remapping or role, passing the wait-to-revert flag through.
				if (isFecModeModified || isWaitToRevertModified) {
					try {
					    handleModify(connInfo, connectivityService, layerProtocol, isTransparent, false, "",
								isProtectionControlModified, isFecModeModified, isReroutePerformed,
								isWaitToRevertModified);
						return true;
					} catch (Exception e) {
						invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
								RequestStatus.Failed, e.getMessage());
						throw e;
					}
				}
				boolean constraintRemap = false;
				boolean result = false;
				int index = 0;
				String role = "";
				// For a managed-plane (MP) DSR path, or an ODU lopc or trail, the constraints are
				// remapped onto the low-order ODU server connections rather than the service
				// itself.
				if (!isProtectionControlModified) {
					final String connectionType = connInfo.getConnectionType();
					final boolean isPath = connectionType.equalsIgnoreCase("path")
							&& layerProtocol.equals(TapiCommonLayerProtocolName.DSR);
					final boolean isTrail = ((connectionType.equalsIgnoreCase("lopc")
							|| connectionType.equalsIgnoreCase("trail"))
							&& layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN));
					if ((isPath || isTrail) && connInfo.getCategory().equals("MP")) {
						final List<LowerContainer> serverDetails = nfmtReterivalDao
								.getLowerODUDetails((int) connInfo.getconnectionId(), isPath);
						// index counts every server entry, not only remapped ones. With a reroute,
						// the first listed server gets WORK and each later one gets PROTECT.
						// Example: servers [s1 category 1, s2 category 2, s3 category 1] remap s1
						// as WORK and s3 as PROTECT. connInfo is overwritten for each server, and
						// only the last handleModify result is kept.
						for (final LowerContainer lc : serverDetails) {
							index++;
							final String scategory = lc.getScategory();
							// Integer.parseInt throws NumberFormatException for a non-numeric
							// server id.
							final int loOduConnectionId = Integer.parseInt(lc.getServerid());
							if (scategory != null && scategory.equals("1")) {
								// Change DSR service to its low-order ODU
								connInfo.setconnectionId(loOduConnectionId);
								connInfo.setConnectionName(lc.getServername());
								connInfo.setTrailRate(lc.getServerrate());
								connInfo.setIsLoOdu(true);
								connService.populateModifyRequestDetails(connInfo, omsRestTemplate, true);
								logger.info("Change DSR service to its low-order ODU id = {}, name = {}",
										connInfo.getconnectionId(), connInfo.getConnectionName());
								constraintRemap = true;
								if (isReroutePerformed) {
									role = (index == 1 ? TapiConnectivityProtectionRole.WORK.toString()
											: TapiConnectivityProtectionRole.PROTECT.toString());
								}
								result = handleModify(connInfo, connectivityService,
										layerProtocol, isTransparent, constraintRemap, role,
										isProtectionControlModified, isFecModeModified,
										isReroutePerformed, false);
							}
						}
					}
				} if (constraintRemap) {
					return result;
				}
				// Without remapping, the service itself is redeployed with the modified
				// constraints and an empty role.
				return handleModify(connInfo, connectivityService, layerProtocol, isTransparent,
						constraintRemap, role, isProtectionControlModified, isFecModeModified,
						isReroutePerformed, false);
			} else {
				// Reached when the request carries no recognised change, for example only unknown
				// name entries.
				logger.error("No attribute modification is attempted or invalid values in the input");
				throw new RequestValidationException("No attribute modification is attempted");
			}
		}
	}

	private String setRole(TapiBackupRouteRole role) {
		// Maps a backup-route role to the string sent with the hop. null maps to main,
		// WORK_AND_PROTECT to main&spare, PROTECT to spare, and any other role to main.
		if (role == null) {
			return "main";
		} else if (role.equals(TapiBackupRouteRole.WORK_AND_PROTECT)) {
			return "main&spare";
		} else if (role.equals(TapiBackupRouteRole.PROTECT)) {
			return "spare";
		} else {
			return "main";
		}

	}

	/* FEC modification: a DSR service with a non-empty FEC_TYPE on any end point */
	private boolean isFecModeModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Any DSR endpoint with a non-blank FEC_TYPE name entry counts. Services at other layers
		// are never FEC changes.
		if (TapiCommonLayerProtocolName.DSR.equals(connectivityService.getLayerProtocolName()) && !CollectionUtils.isEmpty(connectivityService.getEndPoint())) {
			for(TapiConnectivityConnectivityServiceEndPoint endPoint: connectivityService.getEndPoint()) {
				if(!CollectionUtils.isEmpty(endPoint.getName())) {
					for(TapiCommonNameAndValue nameValuePair : endPoint.getName()) {
						if("FEC_TYPE".equals(nameValuePair.getValueName()) && StringUtils.hasText(nameValuePair.getValue()))
							return true;
					}
				}
			}
		}
		return false;
	}

	/*--- start : part of CS Modify ---*/

	private boolean isAlarmProfileModifySupported(String alarmProfile) {
		// A blank or missing ALARM_PROFILE value counts as no change.
		return StringUtils.hasText(alarmProfile);
	}

	private void modifyAlarmProfile(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.info("Inside modifyAlarmProfile... Connection Name:{}, Connection isAlarmProfie: {}",
				connInfo.getConnectionName(), connectivityService.getName());
		// Opens its own session, because the generic start in modifyConnectivityService does not
		// cover alarm-profile changes.
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Only the first ALARM_PROFILE entry is applied. ENABLED and DISABLED are matched ignoring
		// case, and any other value, USE_NE_VALUE included, selects the system-default profile.
		for (TapiCommonNameAndValue nameValue : connectivityService.getName()) {
			if (!"ALARM_PROFILE".equals(nameValue.getValueName()))
				continue;
			if ("ENABLED".equalsIgnoreCase(nameValue.getValue()))
				modifyAlarmProfileCS(connInfo, "ENABLED", "NtwConnManualEnableASAP", "Cmd_EnableAlarmProfile");
			else if ("DISABLED".equalsIgnoreCase(nameValue.getValue()))
				modifyAlarmProfileCS(connInfo, "DISABLED", "NtwConnManualDisableASAP", "Cmd_DisableAlarmReporting");
			else
				modifyAlarmProfileCS(connInfo, "USE_NE_VALUE", "NtwConnManualSysDefaultASAP",
						"Cmd_SysDefaultAlarmProfile");
			break;
		}
	}

	private void modifyAlarmProfileCS(CreateConnectionInfo connInfo, String alarmProfile, String typeNtwConn,
			String tag) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Alarm profile being modified to:".concat(alarmProfile));
		// A null result means success, and the Executing message leaves the session open. A
		// non-null result closes it as Failed and becomes the exception message.
		String result = connService.performAlarmProfileModification(connInfo, omsRestTemplate, alarmProfile, typeNtwConn, tag);
		logger.info("modifyAlarmProfileCS, response = {}", result);
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private boolean isLifecycleStateModifySupported(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Any non-null lifecycle state counts as a change, including states the switch below does
		// not handle.
		return connectivityService.getLifecycleState() != null;
	}

	private void modifyLifecycleState(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.info("Inside modifyLifecycleState... Connection Name:{}, Connection Lifecycle State: {}",
				connInfo.getConnectionName(), connectivityService.getLifecycleState());
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Only POTENTIAL_AVAILABLE, POTENTIAL_BUSY and INSTALLED lead to a server request. Other
		// states fall to default and nothing is sent.
		switch (connectivityService.getLifecycleState()) {
		case POTENTIAL_AVAILABLE:
			modifyLifecycleStateCS(connInfo, TapiCommonLifecycleState.POTENTIAL_AVAILABLE, "NtwConnAllocate",
					"Cmd_Allocate");
			break;
		case POTENTIAL_BUSY:
			modifyLifecycleStateCS(connInfo, TapiCommonLifecycleState.POTENTIAL_BUSY, "NtwConnImplement", "Cmd_Implement");
			break;
		case INSTALLED:
			modifyLifecycleStateCS(connInfo, TapiCommonLifecycleState.INSTALLED, "NtwConnCommission",
					"Cmd_CommissionInService");
			break;
		default:
			break;
		}
	}

	private void modifyLifecycleStateCS(CreateConnectionInfo connInfo,
			TapiCommonLifecycleState lifecycleState, String typeNtwConn, String tag) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Lifecycle State of the connection being moved to:".concat(lifecycleState.name()));
		String result = connService.performLifecycleStateModification(connInfo, omsRestTemplate, lifecycleState, typeNtwConn, tag);
		logger.info("modifyLifecycleStateCS, response = {}", result);
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private boolean isAdminStateModifySupported(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Any non-null administrative state counts as a change.
		return connectivityService.getAdministrativeState() != null;
	}

	private void modifyAdminState(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		logger.info("Inside modifyAdminState... Connection Name:{}, Connection Admin State: {}",
				connInfo.getConnectionName(), connectivityService.getAdministrativeState());
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		// Only LOCKED and UNLOCKED are sent. Any other state falls to default and nothing is sent.
		switch (connectivityService.getAdministrativeState()) {
		case LOCKED:
			modifyAdminStateCS(connInfo, TapiCommonAdministrativeState.LOCKED, "DisableServiceState", "Cmd_ServiceState_Disable");
			break;
		case UNLOCKED:
			modifyAdminStateCS(connInfo, TapiCommonAdministrativeState.UNLOCKED, "EnableServiceState", "Cmd_ServiceState_Enable");
			break;
		default:
			break;
		}
	}

	private void modifyAdminStateCS(CreateConnectionInfo connInfo,
			TapiCommonAdministrativeState adminState, String type, String tag) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Admin state of connection being moved to:".concat(adminState.name()));
		String result = connService.performAdminStateModification(connInfo, omsRestTemplate, adminState, type, tag);
		logger.info("modifyAdminStateCS, response = {}", result);
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private void modifyRestorationControl(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, Integer sdhConnId) {
		if (logger.isInfoEnabled()) {
			logger.info(
					"Inside modifyRestorationControl... Connection Name:{}, Connection Restoration Control: {}, Protection Type: {}, ASON Routed: {}",
					connInfo.getConnectionName(), connectivityService.getRestorationControl().name(),
					connInfo.getProtectionDetail(), connInfo.getAsonRouted());
		}
		// Called only when restoration control is non-null, which both the log above and the
		// switch below rely on.
		String result = null;
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
				"Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		if (connectivityService.getRestorationControl() != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Executing,
					"Connection restoration modification being done:".concat(connectivityService.getRestorationControl().name()));
		}
		// Switch to nominal and forced switch to nominal differ only in the request type.
		// Converting the current route to nominal uses its own call, and any non-null result fails
		// the session.
		switch (connectivityService.getRestorationControl()) {
		case SWITCH_TO_NOMINAL:
			result = connService.switchToNominal(connInfo, connectivityService, "F_POP_nominal", sdhConnId ,omsRestTemplate);
			break;
		case FORCE_SWITCH_TO_NOMINAL:
			result = connService.switchToNominal(connInfo, connectivityService, "F_POP_nominalForced", sdhConnId ,omsRestTemplate);
			break;
		case CONVERT_CURRENT_TO_NOMINAL:
			result = connService.switchCurrentToNominal(connInfo, connectivityService, sdhConnId, omsRestTemplate);
			logger.info("modifyRestorationControl, response = {}", result);
			if (result != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			break;
		default:
			break;
		}
		if (result != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
					RequestStatus.Failed, result);
			throw new NfmtErrorHandlerException(result);
		}
	}

	private boolean isRestorationControlModified(
			TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		return connectivityService.getRestorationControl() != null;
	}

	private void modifyProtectionSwitchDirection(CreateConnectionInfo connInfo,
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// Uses the first switch operation's type and direction. Each of the five supported types
		// has a request per direction, with A_Z using end type 1 and Z_A end type 0. Example:
		// MANUAL with Z_A sends F_POP_swMngManualSpareZA for end type 0. Other operation types are
		// rejected, and an empty operation list only logs a warning.
		TapiConnectivitySelectionControl operationType = null;
		TapiConnectivitySwitchDirectionControl switchDirectionControl = null;
		TapiConnectivityConnectivityProtectionService connectivityProtectionService = connectivityService.getConnectivityProtectionService();
		List<TapiConnectivitySwitchOperation> switchOperations = Optional.ofNullable(connectivityProtectionService)
				.map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
				.orElse(Collections.emptyList());
		if (!switchOperations.isEmpty() && switchOperations.get(0) != null) {
			operationType = switchOperations.get(0).getOperationType();
			switchDirectionControl = switchOperations.get(0).getSwitchDirectionControl();
			connInfo.setOperationType(operationType);
			connInfo.setSwitchDirectionControl(switchDirectionControl);
			// The caller only checks that a direction is present, so a missing type is caught
			// here, before the session opens.
			if (operationType == null) {
				throw new RequestValidationException(
						"connectivity-service/connectivity-protection-service/switch-operation/operation-type is mandatory to modify switch-direction-control");
			}
			logger.info(
					"Inside modifyProtectionSwitchDirection... Connection Name:{}, Connection Switch Control: {}, Protection Type: {}, ASON Routed: {}, Connection Switch Direction Control: {}",
					connInfo.getConnectionName(), connInfo.getOperationType().name(), connInfo.getProtectionDetail(),
					connInfo.getAsonRouted(), connInfo.getSwitchDirectionControl());
			NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
					connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(),
					"Modify Connectivity Service");
			if (clogMessageWrapper != null) {
				clogRestService.postStartOpMessage(clogMessageWrapper);
				connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
			}
			// end type "1" is used for the A_Z direction, "0" for Z_A
			switch (operationType) {
			case FORCED:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedSpareAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedSpareZA", "0");
					break;
				default:
					break;
				}
				break;
			case FORCED_TO_WORK:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedMainAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngForcedMainZA", "0");
					break;
				default:
					break;
				}
				break;
			case MANUAL:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualSpareAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualSpareZA", "0");
					break;
				default:
					break;
				}
				break;
			case MANUAL_TO_WORK:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualMainAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngManualMainZA", "0");
					break;
				default:
					break;
				}
				break;
			case NORMAL:
				switch (switchDirectionControl) {
				case A_Z:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngReleaseAZ", "1");
					break;
				case Z_A:
					modifyProtectionDirection(connInfo, sdhConnId, "F_POP_swMngReleaseZA", "0");
					break;
				default:
					break;
				}
				break;
			default:
				throw new RequestValidationException(
						"Wrong protection-switch-control value is selected. protection-switch-control : "
								+ connInfo.getOperationType());
			}
		} else {
			logger.warn("Invalid protection switch operation type for CS {}", connectivityService.getUuid());
		}
	}

	private void modifyProtectionDirection(CreateConnectionInfo connInfo, int sdhConnId, String dirSwitch, String endType) {
		invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
				"Connection protection switch direction being modified to:".concat(dirSwitch));
		// Collects the ASON switch objects for the chosen end. The request is sent only for an
		// ASON-routed connection with at least one such object, passed as a comma-separated list,
		// and fails otherwise.
		Set<String> lSet = connectivityReterivalDao.getAsonConnintopid(sdhConnId ,endType) ;
		if (StringUtils.hasText(connInfo.getAsonRouted()) && "true".equalsIgnoreCase(connInfo.getAsonRouted())
				&& lSet != null && !lSet.isEmpty()) {
			String result = connService.performProtectionSwitchOperationPerDirection(connInfo, dirSwitch, omsRestTemplate, sdhConnId ,String.join(",", lSet));
			logger.info("modifyProtectionDirection, response = {}", result);
			if (result != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()),
						RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed,
					"Failed to modify Switch Direction. Either connection is not ASON routed or Not able to find ASON SNC Switch objects for the conenction");
			throw new NfmtErrorHandlerException(
					"Failed to modify Switch Direction. Either connection is not ASON routed or Not able to find ASON SNC Switch objects for the conenction");
		}

	}

	/*--- End : part of CS Modify ---*/


	private void modifyProtectionSwitch(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// Handles a switch operation without a direction. It counts endpoints for OpenSNCP
		// services, then dispatches by operation type to a handler that picks the control plane,
		// the managed plane or both.
		TapiConnectivitySelectionControl operationType = null;
		TapiConnectivityConnectivityProtectionService connectivityProtectionService = connectivityService.getConnectivityProtectionService();
		List<TapiConnectivitySwitchOperation> switchOperations = Optional.ofNullable(connectivityProtectionService).map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
				.orElse(Collections.emptyList());
		// A missing or null first operation is only logged, and the method returns without opening
		// a session.
		if (switchOperations.isEmpty() || switchOperations.get(0) == null) {
			logger.warn("Invalid protection switch operation type for CS {}", connectivityService.getUuid());
			return;
		}
		operationType = switchOperations.get(0).getOperationType();
		connInfo.setOperationType(operationType);
		logger.info("Inside modifyProtectionSwitch... Connection Name:{}, Connection Switch Control: {}, Protection Type: {}, ASON Routed: {}, isOpenSNCP :{}",
				connInfo.getConnectionName(), operationType.name(), connInfo.getProtectionDetail(), connInfo.getAsonRouted(), connInfo.getOpenSNCP());
		Map<String, String> connectionParameter = null;
		// The regen parameter is fetched only for protected OCHP services. It decides the extra
		// Success message at the end.
		if(connInfo.getProtectedService().equals("true") && connInfo.getProtectionDetail().equals("OCHP")) {
			connectionParameter = getExistingConnectionParameter(connInfo.getconnectionId(), "involvesRegen");
		}

		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(),
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(), "Modify Connectivity Service");
		if (clogMessageWrapper != null) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		if (operationType != null) {
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Executing,
					"Connection protection modification being done:".concat(operationType.name()));
		}
		// Counts distinct endpoints from the four port ids. The first from-port and to-port count
		// when non-empty. Each second port counts only when non-empty and different from both
		// first ports. Example: from p1, to p3, from2 p1, to2 p4 gives 3. With both second ports
		// empty the count is 2, which the handlers treat as two-ended. The port ids must be
		// non-null.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true")) {
			int endNum = 0;
			if(!connInfo.getFromPortId().isEmpty()) {
				endNum ++;
			}
			if(!connInfo.getFromPortId2().isEmpty() && !connInfo.getFromPortId().equals(connInfo.getFromPortId2()) 
					&& !connInfo.getToPortId().equals(connInfo.getFromPortId2())) {
				endNum ++;
			}
			if(!connInfo.getToPortId().isEmpty()) {
				endNum ++;
			}
			if(!connInfo.getToPortId2().isEmpty() && !connInfo.getFromPortId().equals(connInfo.getToPortId2())
					&& !connInfo.getToPortId().equals(connInfo.getToPortId2())) {
				endNum ++;
			}
			connInfo.setEndpointNum(endNum);
		}
		switch (operationType) {
			case FORCED:
				modifyForceSwitchToProtection(connInfo, connectivityService, sdhConnId);
				break;
			case FORCED_TO_WORK:
				modifyForceSwitchToWorking(connInfo, connectivityService, sdhConnId);
				break;
			case MANUAL:
				modifyManualSwitchToProtection(connInfo, connectivityService, sdhConnId);
				break;
			case MANUAL_TO_WORK:
				modifyManualSwitchToWorking(connInfo, connectivityService, sdhConnId);
				break;
			case NORMAL:
				modifyProtectionRelease(connInfo, connectivityService, sdhConnId);
				break;
			case LOCK_OUT:
				modifyProtectionLockout(connInfo, connectivityService, sdhConnId);
				break;
			case SYNCHRONIZE_SWITCH_POSITION:
				modifySynchronizeSwitchPosition(connInfo, connectivityService, sdhConnId);
				break;
			case EXERCISE:
				modifyExercise(connInfo, connectivityService, sdhConnId);
				break;
			default:
				break;
		}
		// Display protection type 9 closes the session as Success here when involvesRegen is true
		// or the service rate is OTSIGTunnel.
		if(connectionParameter != null && connectionParameter.getOrDefault("displayProtectionType", "NA").equals("9")) {
			if(connectionParameter.getOrDefault("involvesRegen", "false").equals("true")) {	// clog service only for 3R ocpp
				logger.info("Sending clog service to success OCHP 3R case");
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success,null);
			} else if(connInfo.getServiceRate().equals("OTSIGTunnel")) {
				logger.info("Sending clog service to success OCHP Otisig case");
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success,null);
			}
		}
	}

	private void modifyProtectionLockout(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// Lockout on an OpenSNCP service of any endpoint count goes to the managed plane only. An
		// ASON-routed service with a control-plane id is rejected, and any other service goes to
		// the managed plane.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true")) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on OpenSNCP connection. Hence, triggering operation only on Managed plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			}
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPLockout", omsRestTemplate);
			logger.info("modifyProtectionLockout, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			if (logger.isWarnEnabled()) {
				logger.warn(
						"Switch operation {} being attempted on an ason routed connection which is not supported. Hence, skipping it",
						connInfo.getOperationType().name());
			}
			String result = "ERROR: " + connInfo.getOperationType().name() + " is not supported for given connectivity-service. Please check the request.";
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
			throw new RequestValidationException(result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPLockout", omsRestTemplate);
			logger.info("modifyProtectionLockout, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	private void modifySynchronizeSwitchPosition(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// The switch handlers share one pattern. A two-ended OpenSNCP service goes to the control
		// plane first and then the managed plane, and a control-plane failure stops before the
		// managed-plane call. An ASON-routed service with a control-plane id goes to the control
		// plane only, and that branch closes the session as Success. Anything else goes to the
		// managed plane only.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			} 

			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswSynchro", omsRestTemplate, sdhConnId);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "SynchronizeSwitch", omsRestTemplate);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if(connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswSynchro", omsRestTemplate, sdhConnId);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "SynchronizeSwitch", omsRestTemplate);
			logger.info("modifySynchronizeSwitchPosition, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	private void modifyManualSwitchToWorking(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// Same plane selection as modifySynchronizeSwitchPosition, using the manual switch-to-main
		// requests.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			}
			// Only for 2 ended
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualMain", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualMain", omsRestTemplate);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if(connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualMain", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualMain", omsRestTemplate);
			logger.info("modifyManualSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	private void modifyManualSwitchToProtection(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// Same plane selection as modifySynchronizeSwitchPosition, using the manual
		// switch-to-spare requests.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			} 
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualSpare", omsRestTemplate);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if(connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngManualSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPManualSpare", omsRestTemplate);
			logger.info("modifyManualSwitchToProtection, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}

	private void modifyForceSwitchToWorking(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		// Same plane selection as modifySynchronizeSwitchPosition, using the forced switch-to-main
		// requests.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			if (logger.isInfoEnabled()) {
				logger.info(
						"Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}",
						connInfo.getOperationType().name(), connInfo.getConnectionName());
			}
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngForcedMain", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPForceMain", omsRestTemplate);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			String result = connService.performProtectionSwitchOperationOnCP(connInfo, "F_POP_TranspswMngForcedMain", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, result);
		} else {
			String result = connService.performProtectionSwitchOperationOnMP(connInfo, "ConnSNCPForceMain", omsRestTemplate);
			logger.info("modifyForceSwitchToWorking, response = {}", result);
			if(result!=null){
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, result);
				throw new NfmtErrorHandlerException(result);
			}
		}
	}
	
	private void modifyForceSwitchToProtection(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		String str = "";
    	// Same plane selection as modifySynchronizeSwitchPosition, using the forced
    	// switch-to-spare requests.
    	if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			// Two-ended OpenSNCP connection: switch on both control and managed plane
			if (logger.isInfoEnabled()) {
				logger.info("Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}", connInfo.getOperationType().name(), connInfo.getConnectionName());
			}	
			// Perform "ForcedSwitchtoProtection" on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswForcedSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			// Perform "ForcedSwitchtoProtection" on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPForceSpare", omsRestTemplate);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			// ForcedSwitchtoProtection on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswForcedSpare", omsRestTemplate, sdhConnId);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, str);
		} else {
			// ForcedSwitchtoProtection on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPForceSpare", omsRestTemplate);
			logger.info("modifyForceSwitchToProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} 
	}
	
	private void modifyProtectionRelease(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		String str = "";
		// Same plane selection as modifySynchronizeSwitchPosition, using the release requests.
		if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true") && connInfo.getEndpointNum() == 2) {
			// Two-ended OpenSNCP connection: release on both control and managed plane
			if (logger.isInfoEnabled()) {
				logger.info("Switch operation: {} being attempted on two-ended OpenSNCP connection. Hence, triggering operation each on Managed plane and control plane interface for connection : {}", connInfo.getOperationType().name(), connInfo.getConnectionName());
			}	
			// Perform "Release" on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswMngRelease", omsRestTemplate, sdhConnId);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			// Perform "Release" on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPRelease", omsRestTemplate);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			// Perform "Release" on Control Plane
			str = connService.performProtectionSwitchOperationOnCP (connInfo, "F_POP_TranspswMngRelease", omsRestTemplate, sdhConnId);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Success, str);
		} else {
			// Perform "Release" on Managed Plane
			str = connService.performProtectionSwitchOperationOnMP (connInfo, "ConnSNCPRelease", omsRestTemplate);
			logger.info("modifyProtectionRelease, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		}
	}
	
	private void modifyExercise(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService, int sdhConnId) {
		String str = "";
    	// Exercise follows the lockout pattern. The managed plane handles OpenSNCP and plain
    	// services, and ASON-routed services are rejected.
    	if(connInfo.getOpenSNCP() != null && connInfo.getOpenSNCP().equalsIgnoreCase("true")) {
			// OpenSNCP connection: exercise on managed plane only
			if (logger.isInfoEnabled()) {
				logger.info("Switch operation: {} being attempted on OpenSNCP connection. Hence, triggering operation only on Managed plane interface for connection : {}", connInfo.getOperationType().name(), connInfo.getConnectionName());
			}	
			// Perform "Exercise" on Managed Plane
			str = connService.performExerciseOperationOnMP (connInfo, "ConnSNCPExercise", "Cmd_Exercise", omsRestTemplate);
			logger.info("modifyExercise, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else if (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() && "true".equalsIgnoreCase(connInfo.getAsonRouted()) && sdhConnId != -1) {
			if (logger.isWarnEnabled()) {
				logger.warn("Switch operation {} being attempted on an ason routed connection which is not supported. Hence, skipping it", connInfo.getOperationType().name());
			}	
			// Exercise is not supported on the control plane; reject the request
			str = "Exercise cannot be performed on the control plane connection.Please check the request.";
			invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
			throw new RequestValidationException(str);
		} else {
			// Perform "Exercise" on Managed Plane
			str = connService.performExerciseOperationOnMP (connInfo, "ConnSNCPExercise", "Cmd_Exercise", omsRestTemplate);
			logger.info("modifyExercise, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} 
	}
	
	private void modifyProtectionControl(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			TapiCommonLayerProtocolName layerProtocol) {
		// Maps each protection-control value to a handler with a leg or routing type and a command
		// tag. ASON removals go to the control plane and need ASON routing. Managed removals and
		// adds go to the managed plane. Plain ADD_PROTECTION has no case and does nothing here.
		String protectionControl="";
		if (null != connectivityService.getProtectionControl()) {
			//Convert the enum to a string
			protectionControl = connectivityService.getProtectionControl().name();
		}
		logger.info("Inside modifyProtectionControl... Connection Name:{}, Connection Protection Control: {}, Protection Type: {}, ASON Routed: {}", connInfo.getConnectionName(), protectionControl, connInfo.getProtectionDetail(), connInfo.getAsonRouted());
		// Submit CLOG start operation request
		NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), 
				connectivityService.toString(), RequestMethod.PUT, connInfo.getConnectionName(), 
				"Modify Connectivity Service");
		if (null != clogMessageWrapper) {
			clogRestService.postStartOpMessage(clogMessageWrapper);
			// Cache the CLOG message for this connection
			connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
		}
		switch(connectivityService.getProtectionControl())  {
		//Protection Control Parameters are : 1. REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH
		//2. REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH 3. ADD_ASON_PROTECTION_SYSTEM_ROUTED
		//4. REMOVE_PROTECTION_RETAIN_WORK_PATH 5. REMOVE_PROTECTION_RETAIN_PROTECT_PATH 6. ADD_PROTECTION_SYSTEM_ROUTED
		//7. ADD_PROTECTION_OPENSNCP
		case  REMOVE_ASON_PROTECTION_RETAIN_WORK_PATH:
			modifyRemoveProtectionASON(connInfo, connectivityService, "protection", "Cmd_Auto_RemoveProtectionleg");
			break;

		case  REMOVE_ASON_PROTECTION_RETAIN_PROTECT_PATH:  
			modifyRemoveProtectionASON(connInfo, connectivityService, "service", "Cmd_Auto_RemoveServiceleg");
			break;

		case  REMOVE_PROTECTION_RETAIN_WORK_PATH:
			modifyRemoveProtection(connInfo, connectivityService, layerProtocol, "protection", "Cmd_Managed_RemoveProtectionleg");
			break;
			
		case  REMOVE_PROTECTION_RETAIN_PROTECT_PATH:
			modifyRemoveProtection(connInfo, connectivityService, layerProtocol, "service", "Cmd_Managed_RemoveServiceleg");
			break;
			
		case  ADD_PROTECTION_SYSTEM_ROUTED:
			//ConnectionAddProtectionSystemRouted
			modifyAddProtectionSystemRouted(connInfo, connectivityService, "soft", false, "Cmd_Managed_AddProtection");
			break;
			
		case  ADD_PROTECTION_OPENSNCP:
			//OpenSNCPConnectionAddProtection
			modifyAddProtectionSystemRouted(connInfo, connectivityService, "soft", true, "Cmd_Managed_AddProtection_OpenSNCP");
			break;
			
		case  ADD_ASON_PROTECTION_SYSTEM_ROUTED:
			//ASONConnectionAddProtectionSystemRouted
			modifyAddProtectionSystemRoutedASON(connInfo, connectivityService, "hard", "Cmd_Auto_AddProtection");
			break;
		default:
			break;
		}
	}
	
	private void modifyRemoveProtectionASON(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			String type, String tag) {
		String str = "", protectionControl="";
		// Removal is allowed only for the listed display protection types on an ASON-routed
		// connection. Otherwise a RequestValidationException is thrown, and the caller's catch
		// closes the session as Failed.
		if (isProtectionTypeSupported(connInfo) && isAsonRouted(connInfo)) {
			str = connService.performRemoveProtectionOnCP(connInfo, type, tag, omsRestTemplate);
			logger.info("modifyRemoveProtectionASON, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			if (null != connectivityService.getProtectionControl()) {
				protectionControl = connectivityService.getProtectionControl().name();
				logger.warn("Remove protection {} is being attempted on unsupported protection type connection. Hence, skipping it", protectionControl);
				str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
				throw new RequestValidationException(str);
			}
		} 
	}
	
	private void modifyRemoveProtection(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			TapiCommonLayerProtocolName layerProtocol, String type, String tag) {
		String str = "", protectionControl="";
		// Like the ASON variant but without the ASON-routed requirement, and sent to the managed
		// plane.
		if (isProtectionTypeSupported(connInfo)) {
			str = connService.performRemoveProtectionOnMP(connInfo, type, tag, omsRestTemplate);
			logger.info("modifyRemoveProtection, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			if (null != connectivityService.getProtectionControl()) {
				protectionControl = connectivityService.getProtectionControl().name();
				logger.warn("Remove protection {} is being attempted on unsupported protection type connection. Hence, skipping it", protectionControl);
				str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
				throw new RequestValidationException(str);
			}
		} 
	}

	private void modifyAddProtectionSystemRouted(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			String type, boolean isOpenSNCP, String tag) {
		String str = "", protectionControl="";
		// Adding protection requires an unprotected connection, which is display protection type
		// 1. isOpenSNCP selects the OpenSNCP form of the managed-plane add.
		if (isUnProtectedConnection(connInfo)) {
			str = connService.performAddProtectionOnMP(connInfo, type, tag, isOpenSNCP, omsRestTemplate);
			logger.info("modifyAddProtectionSystemRouted, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			protectionControl = connectivityService.getProtectionControl().name();
			logger.warn("Add protection {} is being attempted on unsupported connection. Hence, skipping it", protectionControl);
			str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
			throw new RequestValidationException(str);
		}
	}
	
	private void modifyAddProtectionSystemRoutedASON(CreateConnectionInfo connInfo, 
			TapiConnectivityConnectivitycontextConnectivityService connectivityService,
			String type, String tag) {
		String str = "", protectionControl="";
		// ASON variant: the same unprotected check, with routing type hard, sent to the control
		// plane.
		if (isUnProtectedConnection(connInfo)) {
			str = connService.performAddProtectionOnCP(connInfo, type, tag, omsRestTemplate);
			logger.info("modifyAddProtectionSystemRoutedCP, response = {}", str);
			if (str != null) {
				invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, str);
				throw new NfmtErrorHandlerException(str);
			}
		} else {
			protectionControl = connectivityService.getProtectionControl().name();
			logger.warn("Add protection {} is being attempted on unsupported connection. Hence, skipping it", protectionControl);
			str = "ERROR: " + protectionControl + " is not supported for given connectivity-service. Please check the request.";
			throw new RequestValidationException(str);
		}
	}
	
	private boolean isProtectionTypeSupported(CreateConnectionInfo connInfo) {
		// Example: a connection with display protection type 11 allows removal, while one with
		// type 1 does not.
		boolean isProtectionTypeSupported = false;
		// Display protection types for which protection removal is supported
		List<Integer> supportedProtectionType = new ArrayList<Integer>(
				Arrays.asList(6, 8, 11, 12, 14, 15, 16, 17, 19));
		int displayProtectionType = connectivityReterivalDao.getDisplayProtectionTypeByConnectionName(connInfo.getConnectionName());
		if (supportedProtectionType.contains(displayProtectionType)) {
			isProtectionTypeSupported = true;
		}
		return isProtectionTypeSupported;
	}
	
	private boolean isUnProtectedConnection(CreateConnectionInfo connInfo) {
		boolean isUnProtectedConnection = false;
		// The type is looked up by connection name, so connInfo must carry the stored name;
		// handleModifyService fills it when the request gives none.
		int displayProtectionType = connectivityReterivalDao.getDisplayProtectionTypeByConnectionName(connInfo.getConnectionName());
		// Display protection type 1 denotes an unprotected connection
		if (displayProtectionType == 1) {
			isUnProtectedConnection = true;
		}
		return isUnProtectedConnection;
	}
	
	private boolean isProtectionSwitchModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
	    // True only when the first switch operation exists and has a type. Optional.map turns a
	    // null type into an empty Optional.
	    return Optional.ofNullable(connectivityService.getConnectivityProtectionService())
	            .map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
	            .filter(list -> !list.isEmpty() && list.get(0) != null)
	            .map(list -> list.get(0).getOperationType())
	            .isPresent();
	}
	
	private boolean isProtectionDirectionModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
	    // True only when the first switch operation exists and has a direction, whether or not it
	    // has a type.
	    return Optional.ofNullable(connectivityService.getConnectivityProtectionService())
	            .map(TapiConnectivityConnectivityProtectionService::getSwitchOperation)
	            .filter(list -> !list.isEmpty() && list.get(0) != null)
	            .map(list -> list.get(0).getSwitchDirectionControl())
	            .isPresent();
	}
	
	private boolean isProtectionControlModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
	    return connectivityService.getProtectionControl() != null;
	}
	
	private boolean isAsonRouted(CreateConnectionInfo connInfo) {
		// Only the text true, in any case, counts; null or empty means not ASON routed.
		return (connInfo.getAsonRouted() != null && !connInfo.getAsonRouted().isEmpty() 
				&& "true".equalsIgnoreCase(connInfo.getAsonRouted())); 
	}


	private boolean handleModify(CreateConnectionInfo connInfo, TapiConnectivityConnectivitycontextConnectivityService connectivityService, TapiCommonLayerProtocolName layerProtocol, boolean isTransparent, boolean constraintRemap, String role, boolean isProtectionControlModified, boolean isFecModeModified, boolean isReroutePerformed, boolean isWaitToRevertModified) {
		// Redeploys the service with the modified data. It refreshes port details and ASON state
		// from storage, rebuilds the deploy info and constraints in modify mode, validates, then
		// sends through the service path or the infrastructure path. It returns true or throws
		// NfmtErrorHandlerException.
		String modifyOperation = null;
		TapiConnectivityConnectivitycontextConnectivityService modifyRequest = new TapiConnectivityConnectivitycontextConnectivityService();
		Map<String, String> modifyAttributes = new HashMap<>();
		NbiClogMessageWrapper clogMessageWrapper = null;

		this.nfmtServiceUtility.populateModifyPortDetails(connInfo, layerProtocol);
		
		if(logger.isDebugEnabled()) {
			logger.debug("serviceRate: {}, serviceContainerRate {}", connInfo.getServiceRate(), connInfo.getContainer());
		}

		// Reads the ASON details the same way as modifyConnectivityService: the last entry
		// iterated wins.
		Map<String, Map<String, String>> categoryMap = this.connectivityReterivalDao.getASONDetailByConnectionId(connInfo.getconnectionId());
		Map<String, String> connmap = new HashMap<>();
		String connectionCategory = null;
		for (Map.Entry<String, Map<String, String>> lSet : categoryMap.entrySet()) {
			connectionCategory = lSet.getKey();
			connmap = lSet.getValue();
		}
		connmap = categoryMap.get(connectionCategory);
		String sbnAsonProtection = connmap.get("sbnConnParam_ASONprotection");
		String asonTunnelType = connmap.get("sbnConnParam_ASONConnectionType");
		
		// The stored OPEN_SNCP is copied for ASON-protected services, and also for ADD_PROTECTION
		// whenever any ASON protection text exists, None included. ADD_PROTECTION also sets the
		// protection type to SNCP.
		if((StringUtils.hasText(sbnAsonProtection) && !sbnAsonProtection.equalsIgnoreCase("None")) || (isProtectionControlModified && TapiConnectivityProtectionControl.ADD_PROTECTION.equals(connectivityService.getProtectionControl()) && StringUtils.hasText(sbnAsonProtection))){
			String openSncp = connmap.get("sbnConnParam_OpenSNCP");
			
			if(StringUtils.hasText(openSncp)) {
				connInfo.setOpenSNCP(openSncp);
			}
			if(isProtectionControlModified && TapiConnectivityProtectionControl.ADD_PROTECTION.equals(connectivityService.getProtectionControl())){
				connInfo.setProtectionType("SNCP");
			}
		}
		
		populateConnectionCategory(connInfo, connectionCategory, sbnAsonProtection);
		
		// UNTERM_TUNNEL maps to UNTERMINATED and TERM_TUNNEL to TERMINATED, both marked as MRN
		// tunnels. OVERLAY keeps its name with MRN false. Any other value leaves the tunnel fields
		// unset.
		if(StringUtils.hasText(asonTunnelType) && !asonTunnelType.equalsIgnoreCase("NONE")) {
			if(asonTunnelType.equals("UNTERM_TUNNEL")) {
				connInfo.setAsonTunnel("UNTERMINATED");
				connInfo.setMrnTunnel("true");
			} else if(asonTunnelType.equals("TERM_TUNNEL")) {
				connInfo.setAsonTunnel("TERMINATED");
				connInfo.setMrnTunnel("true");
			} else if(asonTunnelType.equals("OVERLAY")) {
				connInfo.setAsonTunnel("OVERLAY");
				connInfo.setMrnTunnel("false");
			}
		}
		
		deployInfoBuilder.buildCreateServiceRequest(connectivityService, connInfo, layerProtocol, false);
		
		// Connection constraints come first here, unlike in create. All calls use create=false
		// together with the role chosen for low-order ODU remapping.
		this.constraintHandler.updateConnectionConstraints(connInfo, connectivityService, false, role);
		this.constraintHandler.updateNodeConstraints(connInfo, connectivityService, role);
		this.constraintHandler.updateLinkConstraints(connInfo, connectivityService, false, role);
		this.constraintHandler.updateCoRouteInclusion(connInfo, connectivityService, false, isTransparent);
		this.constraintHandler.updateDiversityExclusion(connInfo, connectivityService, false, isTransparent);
		this.nfmtServiceUtility.updateAsonDetails(connectivityService, connInfo);

		// Validated after the constraints are built, so the check sees the final deploy data.
		tapiValidator.validateModifyService(connInfo, connectivityService);

		if(logger.isInfoEnabled())
			logger.info("buildCreateConnRequest, connInfo = {}", connInfo);

		String lResult = null;
		try {
            OtnConnectionRequest connectionrequest = new OtnConnectionRequest();
            // DSR without remapping goes through the service path with the protection, FEC and
            // wait-to-revert flags. Remapped low-order ODUs go through the infrastructure path and
            // keep the server rate set by the remap loop. Plain ODU and photonic services use
            // their service rate as trail rate.
            if(layerProtocol.equals(TapiCommonLayerProtocolName.DSR) && !constraintRemap) {
            	clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), connectivityService.toString(), RequestMethod.PUT,  connInfo.getConnectionName(), "Modify Connectivity Service");
            	if (null != clogMessageWrapper) {
					clogRestService.postStartOpMessage(clogMessageWrapper);
					connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
				}
            	
            	lResult = this.connService.createServiceConnection(omsRestTemplate, connInfo, connectionrequest, false, isProtectionControlModified, isFecModeModified, isWaitToRevertModified);
            } else if (layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN) || layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA) || constraintRemap) {
            	if(!constraintRemap){
        			connInfo.setTrailRate(connInfo.getServiceRate());
        		}
            	clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest(), connectivityService.toString(), RequestMethod.PUT,  connInfo.getConnectionName(), "Modify Connectivity Service");
            	if (null != clogMessageWrapper) {
					clogRestService.postStartOpMessage(clogMessageWrapper);
					connCache.put("Modify Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
				}
            	lResult = this.connService.createInfraConnection(omsRestTemplate, connInfo, connectionrequest, false);
            }

            // A non-null result closes the session as Failed and throws; the catch below wraps
            // anything thrown in the try.
            if(lResult != null) {
                if(logger.isInfoEnabled())
                    logger.info("ConnectivityService NFMT response failure, please check NFMT log: exception {}", lResult);
                
                invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, lResult);
                throw new NfmtErrorHandlerException("Modify ConnectivityService WSNOC response failure, please check WSNOC log: " + lResult);
            }

            if(logger.isInfoEnabled())
                logger.info("ConnectivityService modify deploy successful");

        } catch (Exception e) {
            if(logger.isInfoEnabled())
                logger.info("modifyConnectivityService NFMT failure, please check NFMT log: exception {}", e);
            
            invokeClogService("Modify Connectivity Service".concat(connInfo.getConnectionName()), RequestStatus.Failed, e.getMessage());
            throw new NfmtErrorHandlerException("modifyConnectivityService WSNOC failure, please check WSNOC log: exception "+ e.getMessage());
        }
		
		return lResult == null;
	}
	
	private void populateConnectionCategory(CreateConnectionInfo connInfo, String connectionCategory, String sbnAsonProtection) {
		// The stored category is transformed first. A managed-plane connection is marked ASON
		// routed with category CP only when an ASON protection other than NONE is configured. Any
		// other connection is marked CP unless it is edge HO. A null category changes nothing, and
		// a non-numeric one throws NumberFormatException.
		if (null != connectionCategory) {
			int transformedConnCategory = this.connectivityServiceDetailsMapper
					.getTransformedConnCategory(Integer.parseInt(connectionCategory));
			if (this.connectivityServiceDetailsMapper.isManagedPlaneConn(transformedConnCategory)) {
				if (StringUtils.hasText(sbnAsonProtection) && !sbnAsonProtection.equalsIgnoreCase("NONE")) {
					connInfo.setAsonRouted("true");
					connInfo.setCategory("CP");
				}
			} else {
				if (!connectivityServiceDetailsMapper.isEdgeHo(transformedConnCategory)) {
					connInfo.setAsonRouted("true");
					connInfo.setCategory("CP");
				}
			}
		}
	}
	
	private boolean isLatencyModified(String computeLatency) {
		return StringUtils.hasText(computeLatency);
	}
	
	private boolean isWaitToRevertModified(TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
		// Counts only when the resilience constraint carries a wait-to-revert time.
		return connectivityService.getResilienceConstraint() != null && connectivityService.getResilienceConstraint().getWaitToRevertTime() != null ;
	}
	
	private boolean isPathRestorationModified(TapiConnectivityConnectivitycontextConnectivityService modifyRequest) {
		
		// isExplicitRoute being TRUE or FALSE is the same as it being non-null. Any route
		// constraint that states an explicit-route value therefore marks a path-restoration
		// change.
		if ((modifyRequest.getResilienceConstraint() == null || modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint() == null)) {
				return false;
	    }
	    
		for (TapiConnectivityResiliencyRouteConstraint rrc: modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint()) {
			if (rrc.getTopologyConstraint() != null && rrc.getTopologyConstraint().isExplicitRoute() != null
					&& (Boolean.TRUE.equals(rrc.getTopologyConstraint().isExplicitRoute()) || Boolean.FALSE.equals(rrc.getTopologyConstraint().isExplicitRoute()))) {
					return true;
			}
		}
		return false;
	}
	
	private String getExplicitRoute(TapiConnectivityConnectivitycontextConnectivityService modifyRequest) {
		
		// The first route constraint with an explicit-route value decides: true gives ENABLED and
		// false gives DISABLED. With none, empty text is returned.
		if ((modifyRequest.getResilienceConstraint() == null || modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint() == null)) {
			return "";
	    }
	    
		for (TapiConnectivityResiliencyRouteConstraint rrc: modifyRequest.getResilienceConstraint().getResiliencyRouteConstraint()) {
			if (rrc.getTopologyConstraint() != null && rrc.getTopologyConstraint().isExplicitRoute() != null) {
				if (Boolean.TRUE.equals(rrc.getTopologyConstraint().isExplicitRoute())) {
					return "ENABLED";
				} else if(Boolean.FALSE.equals(rrc.getTopologyConstraint().isExplicitRoute())) {
					return "DISABLED";
				}
			}
		}
		return "";
	}
	
	private boolean isPathAlarmParamsModified(String pathAlarmMoveMaxAttempt, String pathAlarmMoveHoldOffTime) {
		// Either path-alarm value on its own counts.
		return StringUtils.hasText(pathAlarmMoveMaxAttempt) || StringUtils.hasText(pathAlarmMoveHoldOffTime);
	}
	
	
	
	private void buildModifyAsonSncRequest(TapiConnectivityConnectivitycontextConnectivityService connectivityService, long serviceConnId, int sdhConnId, String connectionName, boolean isAsonSncModified, boolean isPathRestorationModified, String pathAlarmMoveMaxAttempt, String pathAlarmMoveHoldOffTime, String pathrestoration, Map<Integer, TeLinkWrapper> backUpRouteMap) {
		// Maps the resilience constraint to ASON SNC modes. A protection type name containing
		// DYNAMIC_RESTORATION gives on-the-fly restoration, and one containing
		// PRE_COMPUTED_RESTORATION gives pre-calculated restoration. NO_PROTECTION and
		// ONE_PLUS_ONE_PROTECTION give no restoration. NON_REVERTIVE gives manual reversion and
		// REVERTIVE automatic.
		String restorationType = null;
		String reversionMode  = null;
		
		if(isAsonSncModified) {
	        if (connectivityService.getResilienceConstraint() != null) {
	        	if(connectivityService.getResilienceConstraint().getResilienceType() != null && connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() != null) {
	        		if(connectivityService.getResilienceConstraint().getResilienceType().getProtectionType().name().contains(TapiTopologyProtectionType.DYNAMIC_RESTORATION.name())) {
	        			restorationType = "RestorationMode_onTheFly";
	        			
	        		} else if (connectivityService.getResilienceConstraint().getResilienceType().getProtectionType().name().contains(TapiTopologyProtectionType.PRE_COMPUTED_RESTORATION.name())) {
	        			restorationType = "RestorationMode_preCalculated";
	        			
	        		} else if (connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() == TapiTopologyProtectionType.NO_PROTECTION ||
	        				   connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() == TapiTopologyProtectionType.NO_PROTECTION ||
	        				   connectivityService.getResilienceConstraint().getResilienceType().getProtectionType() == TapiTopologyProtectionType.ONE_PLUS_ONE_PROTECTION) {
	        			restorationType = "RestorationMode_noRestoration";
	        			
	        		}
	        	}

	        	if(connectivityService.getResilienceConstraint().getReversionMode() != null) {
	        		if(connectivityService.getResilienceConstraint().getReversionMode() == TapiConnectivityReversionMode.NON_REVERTIVE) {
	        			reversionMode = "ReversionMode_manual";
	        		} else if(connectivityService.getResilienceConstraint().getReversionMode() == TapiConnectivityReversionMode.REVERTIVE) {
	        			reversionMode = "ReversionMode_automatic";
	        		}
	        	}
	        }
	        
			// An ASON change that yields neither mode ends here without a request. For a
			// path-alarm or path-restoration change alone, both modes stay null and are sent as
			// null.
			if(restorationType == null && reversionMode == null) {
				return;
			}
		}

		// Executing messages only add progress lines. The session is closed below by the Success
		// or Failed call.
		if(restorationType != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Restoration mode being applied on connection:".concat(restorationType));
    	}
		
		if(reversionMode != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Reversion mode being applied on connection:".concat(reversionMode));
    	}
		
		if(pathAlarmMoveMaxAttempt != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Path alarm move max attempt being set for connection:".concat(pathAlarmMoveMaxAttempt));
		}
		
		if(pathAlarmMoveHoldOffTime != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "Path alarm move hold off time being set for connection:".concat(pathAlarmMoveHoldOffTime));
		}
		
		if ((pathrestoration !=null) && StringUtils.hasText(pathrestoration) &&  isPathRestorationModified) {
			switch(pathrestoration.toUpperCase()) {
				case "ENABLED":
					invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "configureBackupRoute request submitted for connection");
					break;
				
				case "DISABLED":
					invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Executing, "clearBackupRoute request submitted for connection");
					break;
			}
			
		}
		
    	// One request carries every change, and each null argument is passed as null.
    	String response = this.connService.modifyAsonSNC(reversionMode, restorationType, sdhConnId, omsRestTemplate, connectionName, pathAlarmMoveMaxAttempt,pathAlarmMoveHoldOffTime,pathrestoration,backUpRouteMap, connectivityService);
    	logger.info("modifyAsonSNC, response = {}", response);

		if(response != null) {
			invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Failed, response);
            throw new NfmtErrorHandlerException(response);
        }
	
	    invokeClogService("Modify Connectivity Service".concat(connectionName), RequestStatus.Success, response);
    }


	private void checkifMultipleModificationsPerformed(boolean isPmModified, boolean isNameModified, boolean isAsonSncModified, boolean isReroutePerformed, boolean isLatencyModified, boolean isPathAlarmsModified, boolean isProtectionSwitchModified, boolean isProtectionControlModified, boolean isRestorationControlModified, boolean isLifecycleStateModified, boolean isAdminStateModified, boolean isAlarmProfileModified, boolean isFecModeModified, boolean isWaitToRevertModified) throws RequestValidationException {
		// Counts each change category once and returns normally for zero or one.
		int counter = 0;
		if(isPmModified) {
			counter = counter + 1;
		}
		if(isNameModified) {
			counter = counter + 1;
		}
		if(isLifecycleStateModified) {
			counter = counter + 1;
		}
		if(isAdminStateModified) {
			counter = counter + 1;
		}
		if(isAsonSncModified || isPathAlarmsModified) {
			counter = counter + 1;
		}
		if(isReroutePerformed) {
			counter = counter + 1;
		}
		if(isLatencyModified) {
			counter = counter + 1;
		}
		if(isProtectionSwitchModified) {
			counter = counter + 1;
		}
		if(isRestorationControlModified) {
			counter = counter + 1;
		}
		if(isProtectionControlModified) {
			counter = counter + 1;
		}
		if(isAlarmProfileModified) {
			counter = counter + 1;
		}
		if(isFecModeModified) {
			counter = counter + 1;
		}
		if(isWaitToRevertModified) {
			counter = counter + 1;
		}
		if(counter > 1) {
			throw new RequestValidationException("Multiple modifications are not supported in a single request.");
		}
	}

	private boolean isRerouteEnabled(final TapiConnectivityConnectivitycontextConnectivityService connectivityService) {

		// Decides whether the request changes routing and so needs a redeploy. ADD_PROTECTION and
		// explicit-route changes are excluded first. After that a SLICE_ID_CONSTRAINT or
		// CONSTRAINT_MODE name entry counts, then any non-empty include or exclude link or node in
		// a topology constraint. Connectivity constraints are checked only when there is no
		// topology list, and the routing objective or maximum delay only when both are absent.
		if ((connectivityService.getProtectionControl() != null) && 
				(TapiConnectivityProtectionControl.ADD_PROTECTION.name().equals(connectivityService.getProtectionControl().name()))) {
			return false;
		}
		if(isPathRestorationModified(connectivityService))
			return false;

		if (connectivityService.getName() != null ){
			for (TapiCommonNameAndValue nameAndValue: connectivityService.getName()){
				String name = nameAndValue.getValueName();
				// Name matching is case-insensitive, and the first matching entry returns true at
				// once.
				if (name.equalsIgnoreCase("SLICE_ID_CONSTRAINT") || name.equalsIgnoreCase("CONSTRAINT_MODE")){ //first check for name attr
					return true;
				}
			}
		}

		// A topology list with no link or node entries returns false, without checking the
		// connectivity or routing constraints.
		if (connectivityService.getTopologyConstraint()!= null ){
			for (TapiConnectivityConnectivityserviceTopologyConstraint topoConstraint : connectivityService.getTopologyConstraint()) {
				if (((topoConstraint.getIncludeLink() != null) && !topoConstraint.getIncludeLink().isEmpty()) || 
						((topoConstraint.getExcludeLink() != null) && !topoConstraint.getExcludeLink().isEmpty())) {
					return true;
				}
				if (((topoConstraint.getIncludeNode() != null) && !topoConstraint.getIncludeNode().isEmpty()) || 
						((topoConstraint.getExcludeNode() != null) && !topoConstraint.getExcludeNode().isEmpty())) {
					return true;
				}
			}	
		} else if (connectivityService.getConnectivityConstraint() != null){ // check only if topo is null
			// A non-empty connection inclusion or exclusion, a non-empty diversity exclusion, or
			// any co-route inclusion counts.
			if(((connectivityService.getConnectivityConstraint().getConnectionInclusion() != null )&& (!connectivityService.getConnectivityConstraint().getConnectionInclusion().isEmpty()))  || 
					((connectivityService.getConnectivityConstraint().getConnectionExclusion() != null) && ((!connectivityService.getConnectivityConstraint().getConnectionExclusion().isEmpty())))){
				return true;     
			} else if ((connectivityService.getConnectivityConstraint().getDiversityExclusion() != null && (!connectivityService.getConnectivityConstraint().getDiversityExclusion().isEmpty()))  ||
					connectivityService.getConnectivityConstraint().getCorouteInclusion() != null ){
				return true;     		
			}
		} else if (connectivityService.getRoutingConstraint() != null) { // RoutingConstraint is checked only if topology and connectivity constraints are null
			if (connectivityService.getRoutingConstraint().getRouteObjectiveFunction() != null || connectivityService.getRoutingConstraint().getMaxAllowedDelay() != null) {
				return true;
			}
		}
		return false; 
	}

	private boolean areAsonParamsModifiedAndSupported(final TapiConnectivityConnectivitycontextConnectivityService modifyRequest,
			final long connectionId, final Integer sdhConnid, final TapiCommonLayerProtocolName layerProtocol, final boolean isPathRestorationModified) 
					throws RequestValidationException {

		// A reversion-mode change on a service without a control-plane id is not treated as an
		// ASON change.
		if(modifyRequest.getResilienceConstraint()!=null && modifyRequest.getResilienceConstraint().getReversionMode()!=null && (sdhConnid==null || sdhConnid == -1)){
			return false;
		}

		// A protection type or reversion mode counts as an ASON SNC change only when there are no
		// preconfigured backup routes and no explicit-route change.
		if (modifyRequest.getResilienceConstraint() != null && ((modifyRequest.getResilienceConstraint().getResilienceType() != null 
				&& modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null) || 
				modifyRequest.getResilienceConstraint().getReversionMode() != null) && 
				modifyRequest.getPreconfiguredBackupRoute() == null && !isPathRestorationModified) {
			// DSR without a control-plane id is quietly not an ASON change, while other layers
			// without one are rejected.
			if (layerProtocol == TapiCommonLayerProtocolName.DSR && (sdhConnid == null || sdhConnid == -1)) {
				return false;
			}
			if (sdhConnid == null || sdhConnid == -1) {
				logger.error("areAsonParamsModifiedAndSupported, Restoration and Reversion mode modification is supported only on control plane connectivity services");
				throw new RequestValidationException("Protection type and Reversion mode modification is supported only on control plane connectivity services");
			}

			/* If the modify operation is already applied, then an exception should be thrown. */
			final String query = connectivityServiceQueryBuilder.getAsonSncDetailsQuery();
			final Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("CONNECTIONID", connectionId);

			// Reads the current ASON SNC settings. queryForObject throws when no row matches, and
			// that exception propagates to the caller.
			TapiConnectivityConnectivitycontextConnectivityService currentParameters = 
					namedParameterJdbcTemplateForSmallQuery.queryForObject(query, parameters, connectivityRowMappers.
							getTapiConnectivityConnectivityServiceAsonSncDetailsRowMapper(TapiObjectDepthEnumType.DEPTH_DEFAULT));

			// Rejects a change that changes nothing. Example: current REVERTIVE with requested
			// REVERTIVE throws, and so does a requested protection type equal to the current one.
			if (modifyRequest.getResilienceConstraint().getReversionMode() != null && currentParameters != null && 
					currentParameters.getResilienceConstraint() != null && 
					modifyRequest.getResilienceConstraint().getReversionMode() == currentParameters.getResilienceConstraint().getReversionMode()) {
				logger.error("areAsonParamsModifiedAndSupported, Reversion mode being modified is already set on the connectivity service.");
				throw new RequestValidationException("Reversion mode being modified is already set on the " + 
						"connectivity service.");
			} else if (modifyRequest.getResilienceConstraint().getResilienceType() != null && currentParameters != null && 
					currentParameters.getResilienceConstraint() != null) {
				if (modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() == 
						currentParameters.getResilienceConstraint().getResilienceType().getProtectionType()){
					logger.error("areAsonParamsModifiedAndSupported, Protection type being modified is already " + 
							"set on the connectivity service.");
					throw new RequestValidationException("Protection type being modified is already set on the " + 
							"connectivity service.");
				}
				// A current type whose name contains ONE_PLUS_ONE_PROTECTION with a requested type
				// of exactly ONE_PLUS_ONE_PROTECTION is accepted. A move between a 1+1 type and a
				// non-1+1 type, in either direction, is rejected by the next two checks.
				if (currentParameters.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						currentParameters.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION") &&
						(modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().equals("ONE_PLUS_ONE_PROTECTION"))) {
					return true;
				}
				if (modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION") &&
						(currentParameters.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						!currentParameters.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION"))) {
					logger.error("areAsonParamsModifiedAndSupported 1, Modification of protection type on managed plane is not supported");
					throw new RequestValidationException("Modification of protection type on managed plane is not supported");
				}
				if (currentParameters.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						currentParameters.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION") &&
						(modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
						!modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().contains("ONE_PLUS_ONE_PROTECTION"))) {
					logger.error("areAsonParamsModifiedAndSupported 2, Modification of protection type on managed plane is not supported");
					throw new RequestValidationException("Modification of protection type on managed plane is not supported");
				}
			}
			// Remaining requests whose type name ends in ONE_PROTECTION are rejected.
			// Restoration-type and reversion changes reach the true below.
			if (modifyRequest.getResilienceConstraint().getResilienceType() != null &&
					modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType() != null && 
					modifyRequest.getResilienceConstraint().getResilienceType().getProtectionType().toString().endsWith("ONE_PROTECTION")) {
				// Changing protection type is not supported
				logger.error("areAsonParamsModifiedAndSupported 3, Modification of protection type on managed plane is not supported");
				throw new RequestValidationException("Modification of protection type on managed plane is not supported");
			}
			return true;
		}
		return false;
	}

	private boolean isPMDataConfigured(final String pm15min, final String pm24hr, final String pm15monitoringports, 
			final String pm24hrmonitoringports) {
		// Example: PM_15M_ENABLE with PM_15M_MONITORING_PORTS counts, while PM_15M_ENABLE alone
		// does not.
		return ((StringUtils.hasText(pm15min) && StringUtils.hasText(pm15monitoringports)) || 
				(StringUtils.hasText(pm24hr) && StringUtils.hasText(pm24hrmonitoringports)));
	}
	
	@Override
	public boolean deleteConnectivityServiceById(final String uuid){

		String lResult = null;	

		if (logger.isDebugEnabled()) {
			logger.debug("Layer: Service, class: ConnectivityProvServiceImpl, method: deleteConnectivityServiceById, inputParams: uuid:{}", uuid);
		}

		// Only a well-formed uuid is accepted; a null uuid makes Pattern.matches throw
		// NullPointerException.
		if(!Pattern.matches("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}", uuid)){	
			if (logger.isDebugEnabled()) {
				logger.debug("deleteConnectivityServiceById UUID:{} invalid or missing or unsupported,", uuid);
			}
			throw new InvalidUuidException("Connectivity service deleteConnectivityService UUID: invalid " + uuid);        
		}

		// -1 means no connection exists for this uuid. Only the local record is then removed, and
		// the method reports success.
		long serviceConnId = nfmtServiceUtility.getConnectionIdFromServiceUUID(uuid);
		Map<String, String> serviceDetails = connectivityReterivalDao.getServiceNameByConnectionId(serviceConnId);
		String connectionName = serviceDetails.get("connectionName");

		if (logger.isInfoEnabled()) {
			logger.info("deleteConnectivityServiceById, service connid = {}, service name {}", serviceConnId, connectionName);
		}

		if (serviceConnId != -1) {
			try {
				NbiClogMessageWrapper clogMessageWrapper = TapiClogService.submitStartClogRequest(getRequest() , "", RequestMethod.DELETE, connectionName, 
						"Delete Connectivity Service");
				if (clogMessageWrapper != null) {
					clogRestService.postStartOpMessage(clogMessageWrapper);
					connCache.put(("Delete Connectivity Service".concat(connectionName)), clogMessageWrapper);
				}
				if (logger.isInfoEnabled()) {
					logger.info("Calling NFMT Delete {}", connectionName);
				}
				// Control-plane tunnel connections are not deleted directly. Categories 15 and 14,
				// and category 5 with a terminated or unterminated tunnel type, get their NPA link
				// locked instead, and only when no server relation rides on them. The map is empty
				// when no row matches.
				Map<String, Object> controlPlaneMap = getDetailForControlPlane(serviceConnId);
				if ( null != controlPlaneMap ) {
					int connectionCategory = (Integer) controlPlaneMap.get("connectionCategory");
					String asonConnectionType = (String) controlPlaneMap.get("asonConnectionType");
					if (connectionCategory == 15 || connectionCategory == 14 ||
							(connectionCategory == 5 && ("TERM_TUNNEL".equals(asonConnectionType) 
									|| "UNTERM_TUNNEL".equals(asonConnectionType)))) {
						// The rejection thrown here is caught by the catch below, which closes the
						// session as Failed and rethrows it wrapped.
						int count = getDetailsForConserverrelation(String.valueOf(serviceConnId));
						if (count > 0) {
							throw new NfmtErrorHandlerException("Delete order operation cannot be performed on Connection : "+connectionName+", because "
									+"there is path riding on this connection");
						} else {
							return lockedNPALink(controlPlaneMap);
						}
					}
				} 
				// A non-null result is handled after the try: the session closes as Failed and the
				// method throws.
				lResult = connService.deleteServiceConnection(omsRestTemplate, serviceConnId, connectionName);
				if (logger.isInfoEnabled()) {
					logger.info("ConnectivityService delete deploy sent to NFMT");
				}
				
			} catch (Exception e) {
				if (logger.isInfoEnabled()) {
					logger.info("deleteConnectivityService NFMT failure, please check NFMT log: exception {}", e.getMessage());
				}
				invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Failed, e.getMessage());
				throw new NfmtErrorHandlerException(
						"Delete ConnectivityService WSNOC failure, please check WSNOC log: exception " + e.getMessage());
			}
		} else {
			removeDBEntry(uuid);
		}
		// Success closes the delete session. In the -1 case no session was opened, so the call
		// only logs.
		if (lResult == null ) {
			if (logger.isInfoEnabled()) {
				logger.info("ConnectivityService delete deploy successful");
			}
			invokeClogService("Delete Connectivity Service" + connectionName, RequestStatus.Success, null);
		} else {
			if (logger.isInfoEnabled()){
				logger.info("ConnectivityService NFMT response failure, please check NFMT log: exception {}", lResult);
			}
			invokeClogService("Delete Connectivity Service".concat(connectionName), RequestStatus.Failed, lResult );
			throw new NfmtErrorHandlerException(
					"Delete ConnectivityService WSNOC response failure, please check WSNOC log: " + lResult);
		}
		return lResult == null;
	}
	
	private boolean lockedNPALink(Map<String, Object> controlPlaneMap) {
		// Locks the NPA link recorded for the tunnel under its own session. On a not-OK response,
		// the message tag of the first AsonResponse, if any, becomes the error text. The catch
		// rethrows every failure, that one included, with this text, which is null when no tag was
		// found.
		int lockedLinkId = (Integer) controlPlaneMap.get("lockedLinkId");
		String asonConnectionName = (String) controlPlaneMap.get("asonConnectionName");
		String errorMsg = null;
		try {
			if (logger.isInfoEnabled()){
				logger.info("NPA link loked result asonConnectionName {}: ", asonConnectionName);
			}
			NbiClogMessageWrapper clogMessageWrapperLockedLink = TapiClogService.submitStartClogRequest(getRequest(), "",
					RequestMethod.POST, asonConnectionName, "Admin State change - Lock Link" );
			if (clogMessageWrapperLockedLink != null ) {
				clogRestService.postStartOpMessage(clogMessageWrapperLockedLink);
				connCache.put(("Admin State change - Lock Link".concat(asonConnectionName)), clogMessageWrapperLockedLink);
			}
			NprResponse unlockResp = connService.lockNPALink(omsRestTemplate, lockedLinkId);
			if (logger.isInfoEnabled()) {
				logger.info("NPA link locked result {}: ", unlockResp);
			}
			if (!unlockResp.isOk()) {
				ObjectMapper mapper = new ObjectMapper();
				List<Object> nobject = unlockResp.getResponseList();
				List<AsonResponse> responseList = null;
				// Converting through a JsonNode turns the untyped response list into AsonResponse
				// objects.
				JsonNode jsonNode = mapper.valueToTree(nobject);	
				responseList = mapper.convertValue(jsonNode, new TypeReference<List<AsonResponse>>() {});
				if (!responseList.isEmpty() && null != responseList.get(0).getMessagetag()) {
					errorMsg = responseList.get(0).getMessagetag();
				}
				throw new NfmtErrorHandlerException("NPA locked link get failed, "+errorMsg);
			} else {
				return true;
			}
		} catch (Exception e) {
			invokeClogService("Admin State change - Lock Link".concat(asonConnectionName), RequestStatus.Failed, errorMsg);
			throw new NfmtErrorHandlerException("NPA locked link get failed due to "+errorMsg);
		}

	}

    private Map<String, Object> getDetailForControlPlane(long connectionId) {
        // Builds one row per connection: its category, the ASON tunnel joined through
        // SDHCONNECTIONID, and the ASON connection type picked from the parameter rows by
        // max(decode(...)). The left joins keep a connection without ASON data, and rs.getInt then
        // yields 0 for the missing link id.
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append(
                " SELECT NC.CONNECTIONCATEGORY as CONNECTIONCATEGORY, ASON_CONNEC.CONNECTID as LOCK_LINK_ID, ASON_CONNEC.USERLABEL as ASON_CONNETION_NAME, "
                        + " max(decode(conparm.CONNECTIONPARAMETERNAME,'sbnConnParam_ASONConnectionType',conparm.CONNECTIONPARAMETERVALUE)) ASON_CONNECTIONTYPE ");
        queryBuilder.append(
                " FROM NETWORKCONNECTION NC LEFT JOIN ASON_CONNEC "
                        + "ASON_CONNEC on (NC.SDHCONNECTIONID =ASON_CONNEC.TUNNELTRAILID ) ");
        queryBuilder.append(
                " LEFT join CONNECTIONPARAMETERS conparm on (NC.connectionid =conparm.connectionid ) ");
        queryBuilder.append(" WHERE NC.CONNECTIONID = :connectionId group by CONNECTIONCATEGORY, ASON_CONNEC.CONNECTID, ASON_CONNEC.USERLABEL ");
        String query = String.valueOf(queryBuilder);
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connectionId", connectionId);
        return namedParameterJdbcTemplateForSmallQuery.query(query, parameters, new ResultSetExtractor<Map<String, Object>>() {

            public Map<String, Object> extractData(ResultSet rs) throws SQLException, DataAccessException {
                Map<String, Object> lResult = new HashMap<String, Object>();
                // Only the first row is used. No row gives an empty map, not null.
                if (rs.next()) {
                    if (logger.isTraceEnabled()) {
                        logger.trace("getServiceNameByConnectionId, "
                                        + "SERVICE_NAME : {}",
                                rs.getString("ASON_CONNETION_NAME"));
                    }
                    lResult.put("connectionCategory", rs.getInt("CONNECTIONCATEGORY"));
                    lResult.put("lockedLinkId", rs.getInt("LOCK_LINK_ID"));
                    lResult.put("asonConnectionName", rs.getString("ASON_CONNETION_NAME"));
                    lResult.put("asonConnectionType", rs.getString("ASON_CONNECTIONTYPE"));
                }
                return lResult;
            }
        });
    }

    private int getDetailsForConserverrelation(String serverconnid) throws SQLException {
        // A null count is treated as 1, which blocks the delete as if a path were riding on the
        // connection.
        String query = "select count(*) from connserverrelation where serverconnid = :serverconnid";
        Map<String, String> params = new HashMap<>();
        params.put("serverconnid", serverconnid);
        Integer count = namedParameterJdbcTemplate.queryForObject(query, params, Integer.class);
        if (count != null) {
            return count;
        }
        logger.info("Unable to reterive the data from DB for connectionId :{}", serverconnid);
        return 1;
    }

    private void removeDBEntry(String uuid) {
        // Failures are only logged, and the delete still reports success.
        try {
            if (logger.isInfoEnabled()) {
                logger.info("Delete connectivity service FDN entry when it is not in NFMT");
            }
            tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(uuid, ElementTypeEnum.CONNECTIVITY_SERVICE);
        } catch (SQLException e) {
            logger.warn("SQL Exception when deleteing connectivity service FDN-UUID map : {}", e.getMessage());
        } catch (Exception e) {
            logger.warn("Exception when deleteing connectivity service FDN-UUID map : {}", e.getMessage());
        }
    }

    private void buildNFMTRequest(BulkPMRequest pmRequest) {
        // Posts the bulk PM request with the NBICLIENTAPP header. The response body is only
        // trace-logged, so failure shows only as an exception from the post.
        String connCreatUrl = omsRestTemplate.getUrlPrefix() +  "/data/otn/Connection/bulkpm";
        HttpHeaders headers = new HttpHeaders();
        headers.add("NBICLIENTAPP", "WSRC T-API");
        HttpEntity<BulkPMRequest> pmReq = new HttpEntity<>(pmRequest, headers);
        JsonNode resp = omsRestTemplate.postForObject(connCreatUrl, pmReq, JsonNode.class);
        if (resp != null) {
            if (logger.isTraceEnabled()) {
            logger.trace(resp.asText());
            }
        }
    }

    private BulkPMRequest buildPMRequest(long connId, String conname, String pM15Configured, String pm15MonitoringPorts, String pM24Configured, String  pm24MonitoringPorts) {
        // Each period uses the request values when both enable and ports were given, and the
        // stored values for that period otherwise. Example: a request with 15-minute values only
        // takes its 24-hour values from CONNECTIONPARAMETERS. The other fields are fixed: data and
        // direction 0, report info 1 for 15 minutes and 0 for 24 hours.
        BulkPMRequest request = new BulkPMRequest();
        request.setOperation("Bulk Modify PM");
        // The order fields come from the newest service order; without one they stay unset.
        prepareOrderDetails(request, connId);
        request.setConnectionName(conname);
        Map<String, String> existingPmValues = getExisitngPMvalues(connId);
        if (pM15Configured != null && pm15MonitoringPorts != null) {
            request.setPm15min(pM15Configured);
            request.setTpmonitor15(pm15MonitoringPorts);
        } else if (existingPmValues != null && !existingPmValues.isEmpty()) {
            request.setPm15min(existingPmValues.get("pm15MinuteCollectionType"));
            request.setTpmonitor15(existingPmValues.get("pm15MinuteTPMonitoring"));

        }
        request.setPmdata15("0");
        request.setDirection15("0");
        request.setReportinfo15("1");

        if (pM24Configured != null && pm24MonitoringPorts != null) {
            request.setPm24hr(pM24Configured);
            request.setTpmonitor24(pm24MonitoringPorts);
        } else if (existingPmValues != null && !existingPmValues.isEmpty()) {
            request.setPm24hr(existingPmValues.get("pm24HourCollectionType"));
            request.setTpmonitor24(existingPmValues.get("pm24HourTPMonitoring"));

        }
        request.setPmdata24("0");
        request.setDirection24("0");
        request.setReportinfo24("0");
        return request;
    }


    private Map<String, String> getExisitngPMvalues(long connId) {
        // Returns parameter name to value for the four PM parameters, or an empty map when none
        // are stored. The extractor's map belongs to a new anonymous instance per call, so calls
        // do not share it.
        return namedParameterJdbcTemplate.query("select CONNECTIONPARAMETERNAME,CONNECTIONPARAMETERVALUE from CONNECTIONPARAMETERS " +
                "where CONNECTIONPARAMETERNAME in ('pm15MinuteCollectionType','pm15MinuteTPMonitoring','pm24HourCollectionType','pm24HourTPMonitoring') and connectionid =" + connId, new ResultSetExtractor<Map<String, String>>() {
            Map<String, String> pm = new HashMap<String, String>();

            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                while (rs.next()) {
                    pm.put(rs.getString("CONNECTIONPARAMETERNAME"), rs.getString("CONNECTIONPARAMETERVALUE"));
                }
                return pm;
            }

        });
    }

    private Map<String, String> getExistingConnectionParameter(long connId, String paramName){
        // Returns the requested parameter together with CONNECTIONID and displayProtectionType.
        // With several rows, later rows overwrite earlier ones. With no row, the map is empty, and
        // the caller's getOrDefault calls fall back to their defaults.
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("select conpm.connectionid , conpm.connectionparametername,conpm.connectionparametervalue,nc.displayprotectiontype ");
        queryBuilder.append(" from connectionparameters conpm join networkconnection nc on nc.connectionid=conpm.connectionid ");
        queryBuilder.append(" where conpm.connectionid=:connId and conpm.connectionparametername=:paramName ");

        Map<String, Object> parameters = new HashMap<>();
        parameters.put("connId", connId);
        parameters.put("paramName", paramName);
        return namedParameterJdbcTemplate.query(queryBuilder.toString(), parameters, new ResultSetExtractor<Map<String, String>>() {
            Map<String, String> regenParam = new HashMap<>();
            @Override
            public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                while (rs.next()) {
                    // The value is keyed by the parameter name as stored, so the caller reads it
                    // back as involvesRegen.
                    regenParam.put(rs.getString("CONNECTIONPARAMETERNAME"), rs.getString("CONNECTIONPARAMETERVALUE"));
                    regenParam.put("CONNECTIONID", rs.getString("CONNECTIONID"));
                    regenParam.put("displayProtectionType", rs.getString("displayProtectionType"));
                }
                return regenParam;
            }
        });
    }

    private void prepareOrderDetails(BulkPMRequest pmData, long connId) {
        // Rows are sorted by order id descending, so element 0 is the newest order.
        List<ServiceOrder> serviceOrders = namedParameterJdbcTemplate.query("select * from serviceorder where connectionid = " + connId +
                " order by orderid desc ", (rs, i) -> {
            ServiceOrder so1 = new ServiceOrder();

            so1.setConnectionId(rs.getLong("connectionid"));
            so1.setOrderId(rs.getLong("orderid"));
            so1.setOrderNumber(rs.getString("ordernumber"));
            so1.setOrderType(rs.getInt("ordertype"));
            so1.setOrderState(rs.getInt("orderstate"));
            so1.setOrderStackId(rs.getLong("orderstackid"));
            so1.setReceivedDate(rs.getLong("receiveddate"));
            return so1;
        });

        if (!serviceOrders.isEmpty()) {
            ServiceOrder so = serviceOrders.get(0);
            pmData.setConnectionid(String.valueOf(connId));
            pmData.setOrderid(String.valueOf(so.getOrderId()));
            pmData.setOrdernumber(String.valueOf(so.getOrderNumber()));
        }
    }

protected void handlePostCreate(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, String uuid, TapiCommonLayerProtocolName layerProtocol, List<TapiCommonNameAndValue> names) {
	 // PM data is persisted unless the service is DSR deployed from a service template. The
	 // connection name of connectionrequest is the FDN stored with the PM data.
	 if ((layerProtocol.equals(TapiCommonLayerProtocolName.DSR) && !connCrInfo.getUseServiceTemplate())
     		|| !layerProtocol.equals(TapiCommonLayerProtocolName.DSR)) {
     	isProvisioningRequestContainsPMData(names, connectionrequest.getConnectionname());
     }
}

    private void sendRequst2Nfmt(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, String uuid,
    		TapiCommonLayerProtocolName layerProtocol, List<TapiCommonNameAndValue> names) {
        // Runs on a pool thread through DeployTask, so there is no request context and clog
        // reporting works through connCache keys only. An exception or a non-null result closes
        // the create session as Failed, deletes the uuid record and publishes an event. For a ZR
        // tunnel, the DSR's session, record and event are handled in place of the tunnel's event.
        String lResult = null;
        try {
        	lResult = connService.PostConnectivityServiceRequest(omsRestTemplate, connectionrequest, true);
		} catch (Exception e) {

			if (logger.isInfoEnabled()) {
				logger.info("createConnectivityService NFMT failure, please check NFMT log: exception {}",
						e.getMessage());
			}
            invokeClogService("Create Connectivity Service".concat(connectionrequest.getConnectionname()), RequestStatus.Failed, e.getMessage());

			cleanupUUIDIfConnectionNotPresentinNFMT(connectionrequest.getConnectionname(), uuid);
			if (StringUtils.hasText(connCrInfo.getServiceUuid())) {
				invokeClogService("Create Connectivity Service".concat(connCrInfo.getServiceConnName()),
						RequestStatus.Failed, e.getMessage());
				sendAvc(connCrInfo.getServiceConnName(), e.getMessage(), connCrInfo.getServiceUuid());
				cleanupUUIDIfConnectionNotPresentinNFMT(connCrInfo.getServiceConnName(), connCrInfo.getServiceUuid());
				logger.warn("createConnectivityService cleanup DSR service  {}, uuid : {}",
						connCrInfo.getServiceConnName(), connCrInfo.getServiceUuid());
			}else {
				sendAvc(connectionrequest.getConnectionname(), e.getMessage(), uuid);
			}
			return;
		}

        if (lResult == null) {
        	if (logger.isInfoEnabled()) {
                logger.info("ConnectivityService create deploy successful");
            }
        	handlePostCreate(connCrInfo, connectionrequest, uuid, layerProtocol, names);
        } else {
        	if (logger.isInfoEnabled()) {
                logger.info(
                        "createConnectivityService NFMT response failure, please check NFMT log: exception {}",
                        lResult);
            }
			// A legacy Y-cable rejection is retried once in standard mode: the service request is
			// rebuilt and a new task is queued to post it.
			if (connCrInfo.getHasYCable().equalsIgnoreCase("Yes")
					&& lResult.contains("Legacy Y-Cable Protection is not supported")) {
				connCrInfo.setYCableMode("standard");
				if (logger.isInfoEnabled()) {
					logger.info("Y-Cable Legacy mode not support, re-try with standard mode");
				}
				connService.createServiceConnection(omsRestTemplate, connCrInfo, connectionrequest, true, false, false, false);
				scheduleCallback(connCrInfo, connectionrequest, layerProtocol, uuid, names);
			} else {
				invokeClogService("Create Connectivity Service".concat(connectionrequest.getConnectionname()),
						RequestStatus.Failed, lResult);
				cleanupUUIDIfConnectionNotPresentinNFMT(connectionrequest.getConnectionname(), uuid);
				if (StringUtils.hasText(connCrInfo.getServiceUuid())) {
					invokeClogService("Create Connectivity Service".concat(connCrInfo.getServiceConnName()),
							RequestStatus.Failed, lResult);
					sendAvc(connCrInfo.getServiceConnName(), lResult, connCrInfo.getServiceUuid());
					cleanupUUIDIfConnectionNotPresentinNFMT(connCrInfo.getServiceConnName(),
							connCrInfo.getServiceUuid());
					logger.warn("createConnectivityService cleanup DSR service  {}, uuid : {}",
							connCrInfo.getServiceConnName(), connCrInfo.getServiceUuid());
				} else {
					sendAvc(connectionrequest.getConnectionname(), lResult, uuid);
				}
			}
        }
    }

    private void sendAvc(String connectionName, String errorMsg, String uuid) {
        // Publishes a CONNECTION_EVENT on the internal events channel carrying the error text, the
        // uuid and the connection name. The connection id is always 0, and the target object's
        // class name is the connection name.
        HashMap<String, Object> map1 = new HashMap<>();
        HashMap lAttributes = new HashMap();
        HashMap lData = new HashMap();
        HashMap lTargetObject = new HashMap();

        lAttributes.put("msg", errorMsg);
        lAttributes.put("CONNECTION_ID", 0);
        lAttributes.put("uuid", uuid);
        lAttributes.put("CONNECTION_NAME", connectionName);

        lTargetObject.put("className", connectionName);
        lTargetObject.put("id", "");
        lTargetObject.put("key", "");

        lData.put("type", "CONNECTION_EVENT");
        lData.put("targetObj", lTargetObject);
        lData.put("attributes", lAttributes);
        map1.put("data", lData);
        map1.put("channel", "/mcp/wsrc/internal/events");

        tapiKakfaProducer.publish(map1);

    }

    private void scheduleCallback(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, TapiCommonLayerProtocolName layerProtocol, String uuid, List<TapiCommonNameAndValue> names) {
        // Queues the post. execute throws RejectedExecutionException when the pool is full or shut
        // down, and executor must already exist, which start() ensures.
        if (logger.isDebugEnabled()) {
            logger.debug("Create Callback thread and start it.");
        }
        DeployTask task = new DeployTask(connCrInfo, connectionrequest, layerProtocol, uuid, names);
        executor.execute(task);
    }

    private class DeployTask implements Runnable
    {
        /**
         * Carries the deploy inputs to a pool thread. connCrInfo and connectionrequest are the
         * same objects the caller built, so they must not be changed after scheduling.
         */
        private String uuid;
        private OtnConnectionRequest connectionrequest;
        private CreateConnectionInfo connCrInfo;
        private List<TapiCommonNameAndValue> names;
        TapiCommonLayerProtocolName layerProtocol;

        public DeployTask(CreateConnectionInfo connCrInfo, OtnConnectionRequest connectionrequest, TapiCommonLayerProtocolName layerProtocol, String uuid, List<TapiCommonNameAndValue> names) {
            this.uuid = uuid;
            this.connectionrequest = connectionrequest;
            this.connCrInfo = connCrInfo;
            this.layerProtocol = layerProtocol;
            this.names = names;

        }

        public void run() {
			sendRequst2Nfmt(connCrInfo, connectionrequest, uuid, layerProtocol, names);
        }
    }

    protected HttpServletRequest getRequest() {
        HttpServletRequest request = null;
        // currentRequestAttributes throws IllegalStateException outside a request thread, for
        // example on a deploy pool thread. The exception is logged and null is returned.
        try {
            ServletRequestAttributes attr = (ServletRequestAttributes)
                    RequestContextHolder.currentRequestAttributes();
            request = attr.getRequest();
        } catch (Exception e) {

            logger.info("Ignoring the exception : {}", e.getMessage());
            logger.info("And proceeding futher...");
        }

        return request;

    }

    public void invokeClogService(String key, RequestStatus status, String message){
        // Looks up the start wrapper cached under key. A non-null message posts an intermediate
        // line. Any status other than Executing posts the stop message and drops the key, so later
        // calls with the same key only log. Example: Executing with text adds a line; Failed with
        // text adds the line and closes; Success with null only closes.
        NbiClogMessageWrapper msgWrapper = (NbiClogMessageWrapper) connCache.getIfPresent(key);
        if (msgWrapper != null) {
            if(message != null){
                NbiClogMessageWrapper clogIntMsg = TapiClogService.submitIntermediateClogRequest(msgWrapper.getSessionId(), msgWrapper.getRequestId(), message);
                clogRestService.postIntermediateOpMessage(clogIntMsg);
            }
            if (!RequestStatus.Executing.equals(status)) {
                NbiClogMessageWrapper clogMsg = TapiClogService.submitStopClogRequest(msgWrapper.getSessionId(), msgWrapper.getRequestId(), status);
                clogRestService.postStopOpMessage(clogMsg);
                connCache.remove(key);
            }
        } else {
            logger.debug("Object unavailable in cache. Hence skipping CLOG invocation");
        }
    }
    
/* Replaces the last '-' of the given FDN with '_'. */
		public static String sipFdnForZR(final String fdn) {
			// Expects the FDN to contain at least one '-'. Example: NE-1-2 becomes NE-1_2.
			int index = fdn.lastIndexOf("-");
			char[] arr = fdn.toCharArray();
			arr[index] = '_';
			return new String(arr);
		}

}

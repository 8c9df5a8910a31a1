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
    @Resource
    @Qualifier("signalTypeDsrProperties")
    private Map<String, String> signalTypeDsrMap;
    @Resource
    @Qualifier("signalTypeOduProperties")
    private Map<String, String> signalTypeOduMap;
    @Resource
    @Qualifier("signalTypePhotonicMediaProperties")
    private Map<String, String> signalTypePhontonicMap;
    @Resource
    @Qualifier("ccaSupportedAttributeForCSV2")
    private Map<String, String> ccaSupportedAttributeForCS;
    @Autowired
    private I_CommonRetrievalDao commonRetrievalDaoImpl;
    // Holds the DSR service name and uuid of a ZR request while its tunnel is being created
    public static ThreadLocal<Map<String, String>> ZRServiceName = new ThreadLocal<Map<String, String>>() {
        // A null initial value makes get() return null on threads that are not inside a ZR
        // request, and the caller checks for that.
        @Override
        protected Map<String, String> initialValue() {
            return null;
        }
    };
    private static final AtomicInteger threadNumber = new AtomicInteger(1);
    private ExecutorService executor;

    private static final int POOL_SIZE = 16;
    private static final int QUEUE_SIZE = 10000;

    @Autowired
    private TapiKakfaProducer tapiKakfaProducer;
    String[] profiles = {"512", "513", "514", "515", "517"};
    /**
     * Each profile string maps to itself, so the map serves as a lookup set. A duplicate entry in
     * the array makes toMap throw IllegalStateException when the bean is built.
     */
    Map<String, Object> ZrProfiles = Stream.of(profiles).map(Function.identity()).map(str -> str)
            .collect(Collectors.toMap(Function.identity(), str -> str));
    String[] mainActiveUnit = {"1", "3", "7", "9", "13"};
    /**
     * This is built the same way as ZrProfiles, so duplicate unit strings also fail construction.
     */
    Map<String, Object> mainActiveUnitMap = Stream.of(mainActiveUnit).map(Function.identity()).map(str -> str)
            .collect(Collectors.toMap(Function.identity(), str -> str));

    @Override
    public void start() {
        int poolSize = env.getProperty("nrct.tapi.prov.poolsize", Integer.class, POOL_SIZE);
        int queueSize = env.getProperty("nrct.tapi.prov.queuesize", Integer.class, QUEUE_SIZE);
        // This is a fixed-size pool with a bounded queue, 16 threads and 10000 queued tasks by
        // default. When the queue is full, the default rejection policy makes submit throw instead
        // of blocking.
        executor = new ThreadPoolExecutor(poolSize, poolSize,
                0L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(queueSize),
                new ThreadFactory() {
                    // The counter is static, so thread numbers keep increasing across instances
                    // and across stop/start: ConnSvcProvThread-1, -2, and so on.
                    @Override public Thread newThread(Runnable r) {return new Thread(r, "ConnSvcProvThread-"+ threadNumber.getAndIncrement());}
                });
    }

    @Override
    public void stop() {
        // The guard covers stop() before start(). shutdownNow interrupts running tasks and drops
        // the queued ones.
        if(executor != null) executor.shutdownNow();
    }

    @Override
    /**
     * Creates a connectivity service with the specified parameters.
     */
    public boolean createConnectivityService(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService) {
        logger.debug("inputParams- uuid:{}, connectivityService = {}", uuid, connectivityService);
        // The uuid may be replaced here, and everything below uses the returned value.
        uuid = validateUuid(uuid, connectivityService);
        CreateConnectionInfo connInfo = new CreateConnectionInfo();
        TapiCommonLayerProtocolName layerProtocol = tapiValidator.validate(uuid, connectivityService, true, connInfo, 0L);
        validatePMDefaultMappings(pmDefaultMappings);
        // A non-empty map here means this call is the nested tunnel request of a ZR provisioning.
        // The tunnel connection then carries the DSR service name and uuid.
        Map<String, String> ZRDsr = ZRServiceName.get();
        if (ZRDsr != null && !ZRDsr.isEmpty()) {
            String ZRDsrName = ZRDsr.get("ZRDsrName");
            String serviceUuid = ZRDsr.get("ZRServiceUuid");
            connInfo.setServiceConnName(ZRDsrName);
            connInfo.setServiceUuid(serviceUuid);
        }
        // ZR requests are provisioned through a tunnel service
        if (isZRProvisioningRequest(connectivityService, layerProtocol)) {
            return handleZRProvisioningRequest(uuid, connectivityService, connInfo);
        }
        boolean isTransparent = false;
        // The service counts as transparent when the validated layer differs from the layer named
        // in the request. This flag drives co-route inclusion and diversity exclusion.
        if(!layerProtocol.equals(connectivityService.getLayerProtocolName())) {
            isTransparent = true;
        }
        // The payload gets the validated uuid so the builders and constraint handlers below see
        // the same value.
        connectivityService.setUuid(uuid);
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
        String defaultContainer = nfmtServiceUtility.getContainerFromServiceRate(connInfo.getServiceRate(), serviceContainerRate);
        // An explicit container must match the default container for the service rate, ignoring
        // case. An empty container means the default is used, and the request is not marked
        // explicit.
        if(!serviceContainerRate.isEmpty() && !defaultContainer.equalsIgnoreCase(serviceContainerRate)) {
            throw new InvalidUuidException("Connectivity service container type unsupported for the service rate:  " + serviceContainerRate);
        }
        if(!serviceContainerRate.isEmpty()) {
            connInfo.setExplicitContainer(true);
        }
        connInfo.setContainer(serviceContainerRate.isEmpty()? defaultContainer : serviceContainerRate);
        deployInfoBuilder.buildCreateServiceRequest(connectivityService, connInfo, layerProtocol, true);

        String role = "";
        constraintHandler.updateNodeConstraints(connInfo, connectivityService, role);
        constraintHandler.updateLinkConstraints(connInfo, connectivityService, true, role);
        constraintHandler.updateConnectionConstraints(connInfo, connectivityService, true, role);
        constraintHandler.updateCoRouteInclusion(connInfo, connectivityService, true, isTransparent);
        constraintHandler.updateDiversityExclusion(connInfo, connectivityService, true, isTransparent);
        nfmtServiceUtility.updateAsonDetails(connectivityService, connInfo);

        logger.info("buildCreateConnRequest, connInfo = {}", connInfo);
        String lResult = null;
        OtnConnectionRequest connectionrequest = new OtnConnectionRequest();
        // The clog start is posted before the REST call, so every failure report below has a
        // matching start under the same "Create Connectivity Service" + connection name key.
        invokeClogStart(connectivityService,connInfo);
        try {
            if (layerProtocol.equals(TapiCommonLayerProtocolName.DSR) || connInfo.isAlienWavelengthService()) {
                lResult = connService.createServiceConnection(omsRestTemplate, connInfo, connectionrequest, true, false, false, false);
            } else if (layerProtocol.equals(TapiCommonLayerProtocolName.DIGITAL_OTN) || layerProtocol.equals(TapiCommonLayerProtocolName.PHOTONIC_MEDIA)) {
                // Infrastructure connections take their trail rate from the service rate resolved
                // above.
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

        // A null result means the request was accepted. Only then are the name-UUID mapping stored
        // and the completion callback scheduled. A non-null result is the error text.
        if(lResult == null) {
            handleNameUUIDMap(uuid, connInfo.getConnectionName(), connectivityService);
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
        // With no wrapper, no start message is posted and nothing is cached for this connection
        // name.
        if(clogMessageWrapper != null){
            clogRestService.postStartOpMessage(clogMessageWrapper);
            connCache.put("Create Connectivity Service".concat(connInfo.getConnectionName()), clogMessageWrapper);
        }
    }

    /**
     * The DSR name and uuid go into the thread-local before the nested tunnel call, so that call
     * tags its own connInfo with them. If the tunnel call throws, no clog start is posted for the
     * DSR and no name-UUID mapping is stored.
     */
    private boolean handleZRProvisioningRequest(String uuid, TapiConnectivityConnectivitycontextConnectivityService connectivityService, CreateConnectionInfo connInfo) {
        try {
            logger.info("ZR Provisioning Request  : {}  ", connectivityService);
            Map<String, String> nameMap = validateZRProvisioningRequest(connectivityService);
            String name = nameMap.get("SERVICE_NAME");
            Map<String, String> ZRDsr = new HashMap<>();
            ZRDsr.put("ZRDsrName", name);
            ZRDsr.put("ZRServiceUuid", uuid);
            ZRServiceName.set(ZRDsr);
            // The tunnel reuses the validated name map with a suffix. For example, "svcA" becomes
            // "svcA_Tunnel", while the DSR keeps "svcA".
            nameMap.put("SERVICE_NAME", name + "_Tunnel");
            TapiConnectivityConnectivitycontextConnectivityService tunnelPayload = buildTunnelPayload(connectivityService, nameMap);
            createConnectivityService(tunnelPayload.getUuid(), tunnelPayload);
            // The tunnel call used its own connInfo. This one gets the DSR name only now, so the
            // clog start and the name-UUID mapping refer to the DSR.
            connInfo.setConnectionName(name);
            invokeClogStart(connectivityService, connInfo);
            logger.info("ZR Provisioning Request for tunnel submitted");
            handleNameUUIDMap(uuid, name, connectivityService);
            return true;
        } finally {
            // Clear the map even when the tunnel request throws. Otherwise a pooled request thread
            // would carry this ZR name and uuid into a later, unrelated create call.
            ZRServiceName.remove();
        }
    }

    /**
     * Builds a bidirectional point-to-point DIGITAL_OTN/OTSiMCA tunnel with a fresh random uuid,
     * no protection and restoration policy NA. States and topology constraint come from the DSR
     * request.
     */
    private TapiConnectivityConnectivitycontextConnectivityService buildTunnelPayload(TapiConnectivityConnectivitycontextConnectivityService dsrCsPayload, Map<String, String> nameMap) {
        // Construct tunnel connectivity service request
        TapiConnectivityConnectivitycontextConnectivityService tunnelCsPayload = new TapiConnectivityConnectivitycontextConnectivityService();

        // Set tunnel service name
        tunnelCsPayload.setName(populateNameForZRTunnel(nameMap));

        // Set operational, administrative and lifecycle state
        tunnelCsPayload.setOperationalState(dsrCsPayload.getOperationalState());
        tunnelCsPayload.setAdministrativeState(dsrCsPayload.getAdministrativeState());
        tunnelCsPayload.setLifecycleState(dsrCsPayload.getLifecycleState());

        // Generate a new UUID for tunnel
        tunnelCsPayload.setUuid(UUID.randomUUID().toString());

        // Set forwarding direction
        tunnelCsPayload.setDirection(TapiCommonForwardingDirection.BIDIRECTIONAL);

        // Set connectivity constraint
        tunnelCsPayload.setConnectivityConstraint(new TapiConnectivityConnectivityConstraint());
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
        resilienceType.setProtectionType(TapiTopologyProtectionType.NO_PROTECTION);
        resilienceType.setRestorationPolicy(TapiTopologyRestorationPolicy.NA);
        tunnelCsPayload.setResilienceConstraint(new TapiConnectivityResilienceConstraint());
        tunnelCsPayload.getResilienceConstraint().setResilienceType(resilienceType);

        // Build the tunnel end points from the DSR service end points
        List<TapiConnectivityConnectivityServiceEndPoint> tunnelEndPoints = buildTunnelEndPointsFromDSREndpoints(dsrCsPayload.getEndPoint());
        // A point-to-point tunnel needs both ends. With fewer than two, the request fails before
        // any tunnel is submitted.
        if (tunnelEndPoints.size() < 2) {
            logger.warn("Create ConnectivityService failure: EndPoints are not available: {}", tunnelEndPoints);
            throw new NfmtErrorHandlerException("Create ConnectivityService failure: EndPoints are not available ");
        }
        tunnelCsPayload.setEndPoint(tunnelEndPoints);
        return tunnelCsPayload;
    }

    /**
     * Each map entry becomes one name entry, with the map key as value name and the map value as
     * value.
     */
    private List<TapiCommonNameAndValue> populateNameForZRTunnel(Map<String, String> nameMap) {
        return nameMap.entrySet().stream().map(mapper -> {
            TapiCommonNameAndValue name = new TapiCommonNameAndValue();
            name.setValue(mapper.getValue());
            name.setValueName(mapper.getKey());
            return name;
        }).collect(Collectors.toList());
    }

}

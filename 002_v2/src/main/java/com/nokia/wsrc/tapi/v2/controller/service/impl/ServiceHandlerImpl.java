package com.nokia.wsrc.tapi.v2.controller.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.service.I_TapiCommonService;
import com.nokia.wsrc.tapi.v2.common.service.TapiCacheService;
import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidRestFieldsException;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.utils.TransactionHelper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.FieldsFilter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.NestedContext;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityContextRetrieval;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.TapiConnectivityTransaction;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.TapiCepRefWrapper;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityProvService;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityReterivalService;
import com.nokia.wsrc.tapi.v2.connectivity.utils.TapiConnectivityServiceUtil;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.equipment.service.TapiEquipmentService;
import com.nokia.wsrc.tapi.v2.equipment.service.impl.TapiEquipmentServiceImpl;
import com.nokia.wsrc.tapi.v2.fm.service.FaultManagementRetrievalService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpan;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;
import com.nokia.wsrc.tapi.v2.oms.span.service.I_TapiOmsSpanService;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyContextUtils;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.TapiTopologyTransaction;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiTopologyLinkReterivalService;
import com.nokia.wsrc.tapi.v2.topology.service.I_TopologyNodeReterivalService;
import com.nokia.wsrc.tapi.v2.topology.service.I_TopologyReterivalService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.dao.DataAccessException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Spring registers this bean only when the tapiVersion property is Tapi251 or is not set at all,
 * because matchIfMissing is true; with any other value this handler is not created.
 */
@Component
@ConditionalOnProperty(name="tapiVersion",havingValue="Tapi251",matchIfMissing = true)
public class ServiceHandlerImpl {
	
    private static final Logger logger = LoggerFactory.getLogger(TapiTopologyContextUtils.class);

	@Autowired
	private I_ConnectivityReterivalService connectivityReterivalService;
	
	@Autowired
	private I_ConnectivityProvService connectivityProvService;
	
	@Autowired
	private I_TapiTopologyLinkReterivalService tapiTopologyLinkReterivalServiceImpl;
	
	@Autowired
	private TapiEquipmentServiceImpl tapiEquipmentServiceImpl;
	
	@Autowired
	private I_TopologyReterivalService topologyReterivalService;

	@Autowired
	private I_TopologyNodeReterivalService topologyNodeReterivalService;
	
	
	/**
	 * Lazy injection makes Spring supply a proxy, so the real TapiTopologyContextUtils bean is
	 * resolved on its first use rather than when this handler is built.
	 */
	@Autowired
	@Lazy
	private TapiTopologyContextUtils tapiTopologyContextUtils;

	@Autowired
	private I_TapiCommonService tapiCommonService;

	@Autowired
	TapiEquipmentService tapiEquipmentService;

	@Autowired
	private TapiQueryResourceRegistryService resourceRegistry;
	
	@Autowired
	private FieldsFilter fieldsFilter;

	@Autowired
	TapiEquipmentDao tapiEquipmentDao;
	
	
	/**
	 * Uses the JDBC template registered as primaryNamedParameterJdbcTemplate; in this class only
	 * the SIP uuid query runs through it.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	@Autowired
	private TapiConnectivityTransaction tapiConnectivityTransaction;

	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	@Autowired
	private ConnectivityContextRetrieval connectivityContextRetrieval;
	
	@Autowired
	private TapiTopologyTransaction tapiTopologyTransaction;

	@Autowired
	private TapiConnectivityServiceUtil tapiConnectivityServiceUtil;

    @Autowired
    private FaultManagementRetrievalService faultManagementRetrievalService;

	/**
	 * This named logger carries the delete response and the common-context messages (progress,
	 * timing and section warnings); the class's other logger handles the warnings from the
	 * shortcut paths, the modify flow and the SIP query.
	 */
	private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");
	
	/**
	 * One monitor shared by all requests on this singleton. It is held around several
	 * fieldsFilter.apply calls and some ResponseEntity constructions, and it is handed to the
	 * equipment service when that service emits the physical context.
	 */
	private final Object lock = new Object();

	/**
	 * Base name for the registry key of the common context; getContextDetails combines it with the
	 * depth and the field-derived cache key, so each depth and field shape gets its own key.
	 */
	private static final String KEY_COMMON_CONTEXT = "resource_key_common_context";

	@Autowired
	private TapiCacheService tapiCacheService;

	@Autowired
	private TransactionHelper txHelper;
	
    @Autowired
    private I_TapiOmsSpanService tapiOmsSpanService;
	
	public ResponseEntity<TapiTopologyNetworkTopologyService> getTapiTopologyNetworkTopologyService(
			TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		// The depth and fields go to the retrieval service first; the result is then filtered
		// while the shared lock is held.
		TapiTopologyNetworkTopologyService topology = topologyReterivalService
				.getTapiTopologyNetworkTopologyService(aInDepthEnum, aInFields);
		synchronized(lock)
		{
			topology = fieldsFilter.apply(topology, aInFields);
		}
		
		return new ResponseEntity(topology, HttpStatus.OK);
	}

	public ResponseEntity<ResponseBodyEmitter> getTapiTopologyContext(TapiObjectDepthEnumType aInDepthEnum,
			String aInFields, Boolean chunked) {
		// The chunked flag is passed straight to the topology service, which supplies the emitter.
		ResponseBodyEmitter responseBodyEmitter = topologyReterivalService.getTapiTopologyContext(aInDepthEnum, aInFields, chunked);
		ResponseEntity<ResponseBodyEmitter> tapiTopologyContext = null;
		// A null emitter from the service becomes 429 Too Many Requests with no body; any other
		// emitter is returned with 200.
		if (responseBodyEmitter != null) {
			synchronized (lock) {
				tapiTopologyContext = new ResponseEntity<>(responseBodyEmitter, HttpStatus.OK);
			}
		} else {
			tapiTopologyContext = new ResponseEntity<>(HttpStatus.TOO_MANY_REQUESTS);
		}
		return tapiTopologyContext;
	}

	public ResponseEntity<ResponseBodyEmitter> getTapiTopologyById(String uuid, TapiObjectDepthEnumType aInDepthEnum,
			String aInFields, boolean chunked) {
		ResponseBodyEmitter emitter = null;
		// Same contract as the whole-context call: 200 with the emitter, or 429 when the service
		// returned no emitter for this uuid.
		emitter = topologyReterivalService.getTapiTopologyById(uuid, aInDepthEnum, aInFields, chunked);
		ResponseEntity<ResponseBodyEmitter> tapiTopology = null;
		if (emitter != null) {
			synchronized (lock) {
				tapiTopology = new ResponseEntity<>(emitter, HttpStatus.OK);
			}
		} else {
			tapiTopology = new ResponseEntity<>(HttpStatus.TOO_MANY_REQUESTS);
		}
		
		return tapiTopology;
	}
	
	public ResponseEntity<TapiTopologyLink> getTapiTopologyLink(String uuid, String linkUuid,
			TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		// validateFields runs before any lookup; when it fails, InvalidRestFieldsException carries
		// NestedContext's error message and the retrieval service is never called.
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		// The link is fetched at the requested depth only; the fields string is applied afterwards
		// by the filter.
		TapiTopologyLink lTapiTopologyLink = tapiTopologyLinkReterivalServiceImpl.getTapiTopologyLink(uuid, linkUuid, aInDepthEnum);
		lTapiTopologyLink = fieldsFilter.apply(lTapiTopologyLink, aInFields);
		return new ResponseEntity<>(lTapiTopologyLink, HttpStatus.OK);
	}

	public ResponseEntity<TapiTopologyNode> getTapiTopologyNode(String uuid, String nodeUuid,
			TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		try
		{
		// The shortcut needs a non-null fields string and a depth that is still above DEPTH_1
		// after one decrement. Any exception in this block, including one from a null depth, is
		// logged, and the full node retrieval below runs instead.
		if(aInDepthEnum.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && aInFields!=null)
		{
			lNestedContext.searchForTopLevelNestedContext("owned-node-edge-point");
			if(lNestedContext.isContextFound())
			{
				String normalizedOriginalField = lNestedContext.getFields().trim();
				// isSingleField is true only when the trimmed fields string is exactly the
				// owned-node-edge-point nested context, so a request that also names other node
				// fields takes the full path.
				boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
				// Only a sub-context of exactly uuid qualifies; the node then carries just the
				// owned node edge point uuids from tapiTopologyContextUtils and is returned
				// without fieldsFilter.apply.
				if((lNestedContext.getSubContextString()!=null && lNestedContext.getSubContextString().equals("uuid")) && isSingleField)
				{
						TapiTopologyNode lTapiTopologyNode = new TapiTopologyNode();
						lTapiTopologyNode = tapiTopologyContextUtils.getTopologyNodeWithOwnedNodeEdgePointUuids(nodeUuid);
						return new ResponseEntity<>(lTapiTopologyNode, HttpStatus.OK);	
				}
			}
		}
		}
		catch(Exception e)
		{
			logger.warn("Error occurred while preparing the topology node context : {}" , e.toString());
		}
		// Full path: the service builds the node at the requested depth, and the filter then keeps
		// only the requested fields.
		TapiTopologyNode lTapiTopologyNode = topologyNodeReterivalService.getTapiTopologyNode(uuid , nodeUuid, aInDepthEnum);
		lTapiTopologyNode = fieldsFilter.apply(lTapiTopologyNode, aInFields);
		return new ResponseEntity<>(lTapiTopologyNode, HttpStatus.OK);
	}

	public ResponseEntity<TapiTopologyNodeOwnedNodeEdgePoint> getTapiOwnedNodeEdgePoint(String uuid, String nodeUuid,
			String ownedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		// Validation has already passed, so a malformed fields string never reaches the retrieval
		// service; the edge point is filtered after it is built.
		TapiTopologyNodeOwnedNodeEdgePoint lOwnedNodeEdgePoint = topologyNodeReterivalService.getTapiOwnedNodeEdgePoint(uuid, nodeUuid, ownedNodeEdgePointUuid, aInDepthEnum);
		lOwnedNodeEdgePoint = fieldsFilter.apply(lOwnedNodeEdgePoint, aInFields);
		return new ResponseEntity<>(lOwnedNodeEdgePoint, HttpStatus.OK);
	}

	public ResponseEntity<TapiTopologyInterDomainPlugIdPac> getInterDomainPlugId(String uuid, String nodeUuid,
			String ownedNodeEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		// The plug id is looked up under the topology, node and edge point uuids, then trimmed by
		// the same fields string that was validated above.
		TapiTopologyInterDomainPlugIdPac plugId = topologyNodeReterivalService.getInterDomainPlugId(uuid, nodeUuid, ownedNodeEdgePointUuid, aInDepthEnum);
		plugId = fieldsFilter.apply(plugId, aInFields);
		return new ResponseEntity<>(plugId, HttpStatus.OK);
	}

	public ResponseEntity<TapiConnectivityConnectivitycontextConnection> getConnectionById(
			String uuid, TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		// The connection is built at the requested depth without the fields string; field
		// selection happens only in the filter on the next step.
		TapiConnectivityConnectivitycontextConnection lConnectivityConnection 
			= connectivityReterivalService.getConnectionById(uuid, aInDepthEnum);

		lConnectivityConnection = fieldsFilter.apply(lConnectivityConnection, aInFields);
		return new ResponseEntity<>(lConnectivityConnection, HttpStatus.OK);
	}

	public ResponseEntity<TapiConnectivityConnectivitycontextConnectivityService> getTapiConnectivityConnectivityService(
			String uuid, TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		// The connectivity service lookup ignores the fields string; the filter applied afterwards
		// reduces it to the requested fields.
		TapiConnectivityConnectivitycontextConnectivityService lConnectivityService
			= connectivityReterivalService.getTapiConnectivityConnectivityService(uuid, aInDepthEnum);
		lConnectivityService = fieldsFilter.apply(lConnectivityService, aInFields);
		return new ResponseEntity<>(lConnectivityService, HttpStatus.OK);
	}

	public ResponseEntity<Void> deleteConnectivityServiceById(String uuid) {
		// The provisioning service reports the delete result as a boolean; this method maps true
		// to 200 and false to 400.
		boolean isDeleted = connectivityProvService.deleteConnectivityServiceById(uuid);
	    HttpStatus httpStatus = null;
		if(isDeleted) {
			httpStatus = HttpStatus.OK;

			// Only a successful delete evicts the cached connectivity service with this uuid, so a
			// failed delete leaves any cached copy in place.
			tapiCacheService.remove(uuid, TapiConnectivityConnectivitycontextConnectivityService.class);
		}else {
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		ResponseEntity<Void> responseEntity = new ResponseEntity<>( httpStatus);	
		log.info("Response = {}", responseEntity);
		return responseEntity;
	}

	public boolean createConnectivityService(String uuid,
			TapiConnectivityConnectivitycontextConnectivityService bodyParam) {
		// The provisioning result is returned unchanged; create does no cache eviction and stores
		// no payload copy.
		return connectivityProvService.createConnectivityService(uuid, bodyParam);
	}

	public boolean modifyConnectivityService(String uuid,
			TapiConnectivityConnectivitycontextConnectivityService bodyParam) {
		TapiConnectivityConnectivitycontextConnectivityService modifyPayload = null;
		try {
			// Writing bodyParam to JSON and reading it back gives a separate copy of the request,
			// so whatever connectivityProvService does to bodyParam afterwards does not alter the
			// payload stored below.
			ObjectMapper objectMapper = new ObjectMapper();
			String modifyPayloadString =  objectMapper.writeValueAsString(bodyParam);
			modifyPayload = objectMapper.readValue(modifyPayloadString,TapiConnectivityConnectivitycontextConnectivityService.class);
		}catch (JsonProcessingException e) {
			// When cloning fails the copy stays null: the modify still runs, but the payload save
			// below is skipped.
			logger.debug("not able to clone modifyPayload {}",bodyParam);
		}
		boolean isSuccess = connectivityProvService.modifyConnectivityService(uuid, bodyParam);
		// The copy is stored only after a successful modify; a failure while storing is logged and
		// does not change the returned result.
		if(isSuccess && modifyPayload!= null) {
			try {
				tapiConnectivityServiceUtil.updateCsModifyPayload(modifyPayload, uuid);
			}catch(Exception ex) {
				logger.error("Not able to save modify payload in db exception :{}",ex);
			}
		}
		return isSuccess;
	}

	public ResponseEntity<TapiConnectivityCeplistConnectionEndPoint> getConnectionEndPointDetailsById(
			String uuid, String nodeUuid, String ownedNodeEdgePointUuid, String connectionEndPointUuid,
			TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		// A fields string that fails validation stops the request before the four-level uuid
		// lookup of the connection end point.
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		TapiConnectivityCeplistConnectionEndPoint lConnectivityConnectionEndPoint 
			= connectivityReterivalService.getConnectionEndPointDetailsById(uuid, nodeUuid, ownedNodeEdgePointUuid, connectionEndPointUuid,aInDepthEnum);
		lConnectivityConnectionEndPoint = fieldsFilter.apply(lConnectivityConnectionEndPoint, aInFields);
		return new ResponseEntity<>(lConnectivityConnectionEndPoint,HttpStatus.OK);
	}

	public ResponseEntity<ResponseBodyEmitter> getTapiConnectivityTapiContextDetails(TapiObjectDepthEnumType aInDepthEnum,
			String aInFields, boolean chunked) {

		// The service is called with its third flag set to false; as with the other emitter
		// getters, a null emitter is answered with 429 Too Many Requests.
		ResponseBodyEmitter responseBodyEmitter =  connectivityReterivalService.getTapiConnectivityTapiContextDetails(aInDepthEnum, aInFields,false, chunked);
		ResponseEntity<ResponseBodyEmitter> connectivityResponse = null;
		if (null != responseBodyEmitter) {
			synchronized (lock) {
				connectivityResponse = new ResponseEntity<>(responseBodyEmitter, HttpStatus.OK);
			}
		} else {
			connectivityResponse = new ResponseEntity<>(HttpStatus.TOO_MANY_REQUESTS);
		}
		return connectivityResponse;
	}
	
	public ResponseBodyEmitter getDataContext(TapiObjectDepthEnumType aInDepthEnum, String aInFields, boolean chunked) {
		// Thin public entry to the common-context builder; the paths in this class send to the
		// emitter before returning it, so the caller receives an emitter that has already been
		// written to.
		ResponseBodyEmitter emitter = getContextDetails(aInDepthEnum, aInFields, chunked);
		return emitter;
	}
	
	
	private ResponseBodyEmitter getContextDetails(TapiObjectDepthEnumType aInDepthEnum, String aInFields, boolean chunked) {
		// Start time for the elapsed-time logs written after the context has been sent.
		long start = System.currentTimeMillis();
		TapiCommonContextWrapper contextWrapper = new TapiCommonContextWrapper();
		TapiCommonContext tapiCommonTapiContext = null;
		// The fields string is parsed for the common context; it drives the empty-selection check
		// below and, through generateCacheKey, the registry key.
		TapiRestFields lFields = fieldsFilter.getTapiFields(aInFields, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_COMMON);
		// This emitter is written to on the request thread before it is returned;
		// ResponseBodyEmitter buffers data sent before Spring MVC takes it over.
		ResponseBodyEmitter emitter = new ResponseBodyEmitter();
		
		if(lFields.noTapiCommonContextComponents()) {
			// User specified aInFields not match any top level nested context (components of TAPI common context).
			// Constructs and return an empty TAPI common context.
			log.info("User specified fields \"{}\" does not match any components of T-API Common Context. Return an empty common context.", aInFields);
			tapiCommonTapiContext = new TapiCommonContext();
			try {
				contextWrapper.setTapiCommoncontext(tapiCommonTapiContext);
				emitter.send(contextWrapper);
			}catch(Exception e) {
				emitter.completeWithError(e);
			}
			emitter.complete();
			return emitter;
		}
		
		// At DEPTH_1 or lower no section is queried: a skeleton with empty name, empty sections
		// and an empty SIP list is sent, carrying only the uuid read from the reference table.
		if(!aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			//Get Tapi common Context from reference table
			 TapiCommonContext tapiCommonTapiContextFromRef = tapiCommonService.getTapiCommonTapiContextRef();
			 tapiCommonTapiContext = new TapiCommonContext();
			 tapiCommonTapiContext.setName(new ArrayList<>());
			 tapiCommonTapiContext.setConnectivityContext(new TapiConnectivityContextConnectivityContext());
			 tapiCommonTapiContext.setPhysicalContext(new TapiEquipmentPhysicalContext());
			 tapiCommonTapiContext.setTopologyContext(new TapiTopologyTopologyContext());
			 tapiCommonTapiContext.setServiceInterfacePoint(new ArrayList<TapiCommonContextServiceInterfacePoint>());
			 tapiCommonTapiContext.setUuid(tapiCommonTapiContextFromRef.getUuid());
			 try {
				contextWrapper.setTapiCommoncontext(tapiCommonTapiContext);
				emitter.send(contextWrapper);
			 }catch(Exception e) {
				emitter.completeWithError(e);
			 }
			emitter.complete();
			return emitter;
		}
		
		// The key is KEY_COMMON_CONTEXT plus the depth plus the field cache key, so two requests
		// with the same depth and field shape map to the same cached result; only the non-chunked
		// path reads or writes it.
		String lResourceKey = resourceRegistry.getRegistrationKey(KEY_COMMON_CONTEXT, aInDepthEnum, lFields.generateCacheKey(TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_COMMON));
		boolean lResourceRegistered = false;
		
		// Reference context whose name and uuid are copied into every chunk in chunked mode.
		tapiCommonTapiContext = tapiCommonService.getTapiCommonTapiContextRef();
		
		// One NestedContext is re-pointed at each top-level section in turn by
		// searchForTopLevelNestedContext, and isContextFound, getSubContextString and
		// getNestedContextString describe only the last search, so each read must stay right after
		// its own search.
		NestedContext lNestedContext = new NestedContext(aInFields);
		lNestedContext.searchForTopLevelNestedContext("service-interface-point");
		List<String> sipUuidsList = new ArrayList<String>();
		Queue<List<String>> sipUuidsQueue = new LinkedList<>();
		
		if(lNestedContext.isContextFound())
		{
			// All SIP uuids are loaded whenever the SIP section is requested; in chunked mode they
			// are also split into a queue of sub-lists by tapiCommonUtil under the common-context
			// name.
			sipUuidsList = getSIPUuidsList();
			
			if(chunked)
			{
				sipUuidsQueue = tapiCommonUtil.getChunkedQueue(sipUuidsList,"common-context");
			}
			// uuid-only SIP shortcut: when the trimmed fields string is exactly the SIP nested
			// context and its sub-context is uuid, getSIPUUIDDetails answers from the uuid list on
			// a new emitter, and the other sections are never touched.
			if(lNestedContext.getSubContextString()!=null && lNestedContext.getSubContextString().equals("uuid"))
			{
				if(lNestedContext.getFields().trim().equals(lNestedContext.getNestedContextString()))
				{
					emitter = getSIPUUIDDetails(chunked, sipUuidsList, sipUuidsQueue);
					return emitter;
				}
			}
		}
		
		lNestedContext.searchForTopLevelNestedContext("connectivity-context");
		// Queues and lists start empty, so sections that are not requested still put empty entries
		// into the maps built below, and processCommonContextChunks never gets a null queue.
		Queue<List<String>> connectionIdQueue = new LinkedList<>();
		Queue<List<String>> connectivityServiceIdQueue = new LinkedList<>();
		List<String> connectionIdsList = new ArrayList<String>();
		List<String> connectivityIdsList = new ArrayList<String>();
		
		// These maps receive the futures started by getQueries; they stay empty when the
		// connectivity section is not requested.
		Map<String, CompletableFuture> connectivityQueriesResult = new HashMap<String, CompletableFuture>();
		 CompletableFuture<Map<String, Map<String, String>>> connectionParameterData = null;
		Map<String, CompletableFuture<Object>> queries = new HashMap<String, CompletableFuture<Object>>();
		Map<String, CompletableFuture<Object>> endPointqueries = new HashMap<String, CompletableFuture<Object>>();
		// The executors exist only once the full connectivity build starts; the finally block
		// shuts them down after processCommonContextChunks has finished with them on this thread.
		ExecutorService resultHandlerExecutor = null;
		ExecutorService queryExecutor = null;
		try {
			if(lNestedContext.isContextFound())
			{
				// Connection ids and connectivity-service ids are loaded and, in chunked mode,
				// split separately, so the two queues can have different lengths.
				connectionIdsList = tapiConnectivityTransaction.getConnectionIdsList();
				connectivityIdsList = tapiConnectivityTransaction.getConnectivityServiceIdsList();
				
				if(chunked)
				{
					connectionIdQueue = tapiCommonUtil.getChunkedQueue(connectionIdsList,"connectivity-context");
					connectivityServiceIdQueue = tapiCommonUtil.getChunkedQueue(connectivityIdsList,"connectivity-context");
				}
	
				String lSubContextString = lNestedContext.getSubContextString();
				TapiRestFields lconnFields = fieldsFilter.getTapiFields(lSubContextString, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_CONN);
				// Because of the && short-circuit, the uuid-only connectivity helper runs only
				// when the whole trimmed fields string is the connectivity nested context; when it
				// returns true the emitter is returned at once, before any executor is created.
				boolean result = null != aInFields && aInFields.trim().equals(lNestedContext.getNestedContextString())
						&& connectivityContextRetrieval.populateConnectivityContextUuidDetails(lconnFields, chunked, connectionIdQueue, connectionIdsList, connectivityServiceIdQueue, connectivityIdsList, emitter, false);
				if(result) {
					return emitter;
				}
				
				// connectivityContextRetrieval supplies separate pools for result handling and for
				// queries; both are shut down in the finally block.
				resultHandlerExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-ResultExecutor");
				queryExecutor = connectivityContextRetrieval.getNewExecutor("Connectivity-Context-QueryExecutor");
				// The connection-parameter future started here is the one later handed to
				// getContext.
				connectionParameterData = connectivityContextRetrieval.getConnectionParametersData(resultHandlerExecutor);
				// getQueries starts the connectivity futures before the topology and physical
				// sections are prepared; its three maps are unpacked by the keys it sets, with
				// unchecked casts.
				Map<String, Object> queriesResultMap = getQueries(connectionParameterData, queryExecutor, resultHandlerExecutor);
				queries = (Map<String, CompletableFuture<Object>>) queriesResultMap.get("CONNECTION_QUERY");
				connectivityQueriesResult = (Map<String, CompletableFuture>) queriesResultMap.get("CONNECTIVITY_QUERY");
				endPointqueries = (Map<String, CompletableFuture<Object>>) queriesResultMap.get("END_POINT_QUERY");
			}
			
			lNestedContext.searchForTopLevelNestedContext("topology-context");
			Queue<List<String>> nodeIdQueue = new LinkedList<>();
			Queue<List<String>> linkIdQueue = new LinkedList<>();
			List<String> nodeIdsList = new ArrayList<String>();
			List<String> linkIdsList = new ArrayList<String>();
			if(lNestedContext.isContextFound())
			{
				
				// Node and link ids are loaded separately and, in chunked mode, split into their
				// own queues under the node and link names.
				nodeIdsList = tapiTopologyTransaction.getNodeIdsList();
				linkIdsList = tapiTopologyTransaction.getLinkIdsList();
				
				if(chunked)
				{
					nodeIdQueue = tapiCommonUtil.getChunkedQueue(nodeIdsList,"node");
					linkIdQueue = tapiCommonUtil.getChunkedQueue(linkIdsList,"link");
				}
				
				String lSubContextString = lNestedContext.getSubContextString();
				TapiRestFields ltopiFields = fieldsFilter.getTapiFields(lSubContextString, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_TOPO);
				// Same shortcut rule for topology: getTopologyContextUuidFields runs only when the
				// trimmed fields string equals the topology nested context, and a true result
				// returns the emitter immediately. The null check on aInFields guards the trim.
				boolean result = null != aInFields && aInFields.trim().equals(lNestedContext.getNestedContextString())
						&& tapiTopologyContextUtils.getTopologyContextUuidFields(ltopiFields, aInDepthEnum, chunked, nodeIdQueue, nodeIdsList, linkIdQueue, linkIdsList, emitter, false);
				if(result) {
					return emitter;
				}
				
			}
	
			CompletableFuture<TapiEquipmentPhysicalContext> equipmentPhyscialContext = null;
			lNestedContext.searchForTopLevelNestedContext("physical-context");
			Queue<List<String>> deviceQueue = new LinkedList<>();
			List<String> deviceIdsList = new ArrayList<String>();
			if(lNestedContext.isContextFound())
			{
				
				// Device uuids for the physical section; in chunked mode they are split under the
				// physical-context name.
				deviceIdsList = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);
				if(chunked)
				{
					deviceQueue = tapiCommonUtil.getChunkedQueue(deviceIdsList, "physical-context");
				}
				
				// The shortcut applies only when the whole trimmed field string is the physical
				// context. A true result means the physical-context UUIDs were already sent and the
				// emitter completed.
				boolean result = null != aInFields && aInFields.trim().equals(lNestedContext.getNestedContextString())
						&& getPhysicalContextUuid(chunked, tapiCommonTapiContext, emitter, lNestedContext, deviceQueue, deviceIdsList, aInDepthEnum);
				if(result) {
					return emitter;
				}
			}
			
			// These are the full uuid lists for each kind. In non-chunked mode getContext reads
			// them directly, and in chunked mode processCommonContextChunks replaces them per
			// chunk with sub-lists polled from the queues.
			Map<String, List<String>> uuidsListMap = new HashMap<String, List<String>>();
			uuidsListMap.put("SIP_UUID_LIST", sipUuidsList);
			uuidsListMap.put("CONNECTION_UUID_LIST", connectionIdsList);
			uuidsListMap.put("CONNECTIVITY_UUID_LIST", connectivityIdsList);
			uuidsListMap.put("LINK_UUID_LIST", linkIdsList);
			uuidsListMap.put("NODE_UUID_LIST", nodeIdsList);
			uuidsListMap.put("DEVICE_UUID_LIST", deviceIdsList);
	
			// The queue keys end in _MAP while the list keys end in _LIST, and
			// processCommonContextChunks reads exactly these six names; a renamed key would give
			// it a null queue.
			Map<String, Queue<List<String>>> uuidsQueueMap = new HashMap<String, Queue<List<String>>>();
			uuidsQueueMap.put("SIP_UUID_QUEUE", sipUuidsQueue);
			uuidsQueueMap.put("CONNECTION_UUID_MAP", connectionIdQueue);
			uuidsQueueMap.put("CONNECTIVITY_UUID_MAP", connectivityServiceIdQueue);
			uuidsQueueMap.put("LINK_UUID_MAP", linkIdQueue);
			uuidsQueueMap.put("NODE_UUID_MAP", nodeIdQueue);
			uuidsQueueMap.put("DEVICE_UUID_MAP", deviceQueue);
			// The cache lookup, the computation, the sending and the completion all happen in
			// processCommonContextChunks, which returns the same emitter it was given.
			emitter = processCommonContextChunks(aInDepthEnum, aInFields, chunked, start, tapiCommonTapiContext, lFields,
					emitter, lResourceKey, lResourceRegistered, connectivityQueriesResult, connectionParameterData,
					queries,  uuidsListMap, uuidsQueueMap, endPointqueries, queryExecutor);
			
			// This timing log covers the whole request, including the chunked path; the
			// non-chunked compute path also writes its own timing line.
			log.info("time taken for computing T-API Common Context of depth ({}): {} ", aInDepthEnum.getDepth(), (System.currentTimeMillis() - start));
			
			return emitter;
		}finally {
			if(resultHandlerExecutor != null) {
				resultHandlerExecutor.shutdown();
			}
			if(queryExecutor != null) {
				queryExecutor.shutdown();
			}
			
		}
	}

	private ResponseBodyEmitter processCommonContextChunks(TapiObjectDepthEnumType aInDepthEnum, String aInFields,
			boolean chunked, long start, TapiCommonContext tapiCommonTapiContext, TapiRestFields lFields,
			ResponseBodyEmitter emitter, String lResourceKey, boolean lResourceRegistered,
			Map<String, CompletableFuture> connectivityQueriesResult,
			CompletableFuture<Map<String, Map<String, String>>> connectionParameterData,
			Map<String, CompletableFuture<Object>> queries, Map<String, List<String>> uuidsListMap,
			Map<String, Queue<List<String>>> uuidsQueueMap, Map<String, CompletableFuture<Object>> endPointqueries,
			ExecutorService queryExecutor) {
		
		// These queue names must match the ones set in getContextDetails, which always stores a
		// non-null queue for each of the six kinds.
		Queue<List<String>> sipUuidsQueue = uuidsQueueMap.get("SIP_UUID_QUEUE");
		Queue<List<String>> connectionIdQueue = uuidsQueueMap.get("CONNECTION_UUID_MAP");
		Queue<List<String>> connectivityServiceIdQueue = uuidsQueueMap.get("CONNECTIVITY_UUID_MAP");
		Queue<List<String>> linkUuidsQueue = uuidsQueueMap.get("LINK_UUID_MAP");
		Queue<List<String>> nodeUuidsQueue = uuidsQueueMap.get("NODE_UUID_MAP");
		Queue<List<String>> deviceUuidsQueue = uuidsQueueMap.get("DEVICE_UUID_MAP");
		// chunkCount is the largest of the six queue sizes, which equals the number of loop passes
		// because each pass polls at most one entry per queue. For example, 3 connection, 1
		// connectivity, 2 SIP, 0 link, 5 node and 0 device chunks give chunkCount 5.
		if(chunked) {
			int chunkCount = 0;
			if(connectionIdQueue.size() >= connectivityServiceIdQueue.size()) {
				chunkCount = connectionIdQueue.size();
			}else {
				chunkCount = connectivityServiceIdQueue.size();
			}
			
			if(chunkCount < sipUuidsQueue.size())
				chunkCount = sipUuidsQueue.size();
			
			if (chunkCount < linkUuidsQueue.size())
				chunkCount = linkUuidsQueue.size();

			if (chunkCount < nodeUuidsQueue.size())
				chunkCount = nodeUuidsQueue.size();
			
			if (chunkCount < deviceUuidsQueue.size())
				chunkCount = deviceUuidsQueue.size();

			int counter = 0;

			// Each pass takes the next sub-list from every queue that still has one and an empty
			// list for the others; in the example above, passes 4 and 5 carry only node uuids.
			while (!sipUuidsQueue.isEmpty() || !connectionIdQueue.isEmpty() || !connectivityServiceIdQueue.isEmpty() || !linkUuidsQueue.isEmpty() || !nodeUuidsQueue.isEmpty() || !deviceUuidsQueue.isEmpty()) {
				uuidsListMap = new HashMap<>();
				
				List<String> sipUuidsSubList = new ArrayList<>();
				if(!sipUuidsQueue.isEmpty()) {
					sipUuidsSubList = sipUuidsQueue.poll();
				}
				
				List<String> connectionUuidsSubList = new ArrayList<>();
				if (!connectionIdQueue.isEmpty()) {
						connectionUuidsSubList = connectionIdQueue.poll();
				}
				
				List<String> connectivityUuidSubList = new ArrayList<>();
				if (!connectivityServiceIdQueue.isEmpty()) {
						connectivityUuidSubList = connectivityServiceIdQueue.poll();
				}
				
				List<String> nodeUuidSubList = new ArrayList<>();
				if (!nodeUuidsQueue.isEmpty()) {
						nodeUuidSubList = nodeUuidsQueue.poll();
				}
				
				List<String> linkUuidSubList = new ArrayList<>();
				if (!linkUuidsQueue.isEmpty()) {
					linkUuidSubList = linkUuidsQueue.poll();
				}
				
				List<String> deviceUuidSubList = new ArrayList<>();
				if (!deviceUuidsQueue.isEmpty()) {
					deviceUuidSubList = deviceUuidsQueue.poll();
				}
				
				Map<String, List<String>> uuidsSubListMap = new HashMap<String, List<String>>();
				uuidsSubListMap.put("CONNECTION_UUID_LIST", connectionUuidsSubList);
				uuidsSubListMap.put("CONNECTIVITY_UUID_LIST", connectivityUuidSubList);
				uuidsSubListMap.put("SIP_UUID_LIST", sipUuidsSubList);
				uuidsSubListMap.put("NODE_UUID_LIST", nodeUuidSubList);
				uuidsSubListMap.put("LINK_UUID_LIST", linkUuidSubList);
				uuidsSubListMap.put("DEVICE_UUID_LIST", deviceUuidSubList);
				// Each chunk builds a fresh context through getContext from its sub-lists only,
				// which also starts and shuts down a new four-thread pool per chunk. Name and uuid
				// are copied from the reference context because getContext leaves them unset.
				TapiCommonContext commonContext = getContext(aInDepthEnum, uuidsSubListMap, lFields.getFields(), queries, connectivityQueriesResult, connectionParameterData, chunked, endPointqueries, queryExecutor);
				commonContext.setName(tapiCommonTapiContext.getName());
				commonContext.setUuid(tapiCommonTapiContext.getUuid());
				synchronized(lock)
				{
					commonContext = fieldsFilter.apply(commonContext, aInFields);
				}
				// The pre-increment counts this pass, and the pass that reaches chunkCount is
				// flagged last. When all queues are empty the loop never runs, nothing is flagged,
				// and the emitter is completed with no message.
				if (chunkCount == ++counter) {
					commonContext.setIsLastChunk(true);
				} else {
					commonContext.setIsLastChunk(false);
				}
				try {
					TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
					wrapper.setTapiCommoncontext(commonContext);
					emitter.send(wrapper);
				}catch(Exception e) {
					emitter.completeWithError(e);
				}
				
			}
			// Completion comes only after every chunk has been sent.
			emitter.complete();
			return emitter;
		}else {
			// Non-chunked: a result already cached under this key is reused, so repeated requests
			// with the same depth and field shape skip the computation.
			tapiCommonTapiContext = resourceRegistry.getCachedResultIfPresent(lResourceKey, TapiCommonContext.class);
			
			if (lResourceRegistered) {
				if (resourceRegistry.shouldWaitForResult()) {
					if (log.isInfoEnabled()) {
						log.info("Thread ({}/{}) is waiting for result of type ({}) on key ({}).",
								Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiCommonContext", lResourceKey);
					}
		
					tapiCommonTapiContext = resourceRegistry.waitForResult(TapiCommonContext.class);
		
					if (tapiCommonTapiContext != null) {
						if (log.isInfoEnabled()) {
							log.info(
									"Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
									Thread.currentThread().getName(), Thread.currentThread().getId(), "TapiCommonContext", lResourceKey);
						}
						
					}else {
						if (log.isInfoEnabled()) {
							log.info("Thread ({}/{}) has got cached result (null) for key ({}).",
									Thread.currentThread().getName(), Thread.currentThread().getId(), lResourceKey);
						}
					}
					TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
					wrapper.setTapiCommoncontext(tapiCommonTapiContext);
					try {
						emitter.send(wrapper);
						emitter.complete();
						return emitter;
					}catch(Exception e) {
						emitter.completeWithError(e);
					}
				}
		
				
				if (log.isInfoEnabled()) {

					log.info("T-API Common Context: thread ({}/{}) is computing common context response of depth ({}).",
							Thread.currentThread().getName(), Thread.currentThread().getId(), aInDepthEnum.getDepth());
				}
			}
			
			// On a cache hit, the request's own fields string is applied to the cached context
			// under the lock before it is sent.
			if (tapiCommonTapiContext != null) {
				if (log.isInfoEnabled()) {
					
					log.info("Thread ({}/{}) has got the {} data for key ({}) from the cache service.",
							Thread.currentThread().getName(), Thread.currentThread().getId(), 
							"TapiCommonContext", lResourceKey);
				}
				try {
					synchronized(lock) 
					{
						tapiCommonTapiContext = fieldsFilter.apply(tapiCommonTapiContext, aInFields);
					}
					TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
					wrapper.setTapiCommoncontext(tapiCommonTapiContext);
					emitter.send(wrapper);
				}catch(Exception e) {
					emitter.completeWithError(e);
				}
				emitter.complete();
				return emitter;
			}
			
			try {
				// register decides whether this thread owns the key; only the owner publishes the
				// result and unregisters in the finally block.
				lResourceRegistered = resourceRegistry.register(lResourceKey);
				
				// The reference context is read again here for name and uuid, not taken from the
				// parameter.
				tapiCommonTapiContext = tapiCommonService.getTapiCommonTapiContextRef();
				
				TapiCommonContext commonContext = getContext(aInDepthEnum, uuidsListMap, lFields.getFields(), queries, connectivityQueriesResult, connectionParameterData, chunked, endPointqueries, queryExecutor);
				commonContext.setName(tapiCommonTapiContext.getName());
				commonContext.setUuid(tapiCommonTapiContext.getUuid());
				
				if (lResourceRegistered) {
					// The context is published before fieldsFilter.apply runs on it, so the
					// registry receives the context exactly as getContext built it for this key.
					resourceRegistry.setResultAndNotifyAll(commonContext);
				}
				
				synchronized(lock) 
				{
					commonContext = fieldsFilter.apply(commonContext, aInFields);
				}
				
				TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
				wrapper.setTapiCommoncontext(commonContext);
				emitter.send(wrapper);
				emitter.complete();
				log.info("time taken for computing T-API Common Context of depth ({}): {} ", aInDepthEnum.getDepth(), (System.currentTimeMillis() - start));
				
				return emitter;
			}catch(Exception e) {
				emitter.completeWithError(e);
				return emitter;
			}finally {
				if (lResourceRegistered) {
					resourceRegistry.unregister();
				}
			} 
		}
	}
	
	/**
	 * Answers a physical-context request that asks only for UUIDs. It returns true after sending
	 * and completing the emitter. It returns false when the fields do not qualify or when an
	 * exception is caught before any send, and the caller then builds the full context. An
	 * exception after a send completes the emitter with that error and returns true.
	 */
	public boolean getPhysicalContextUuid(boolean chunked, TapiCommonContext tapiCommonTapiContext, ResponseBodyEmitter responseBodyEmitter, NestedContext lNestedContext, Queue<List<String>> deviceIdQueue, List<String> deviceIdsList, TapiObjectDepthEnumType aInDepthEnum)
	{
		TapiCommonContextWrapper wrapper = null;
		try
		{
			String lSubContextString = lNestedContext.getSubContextString();
		
			// The physical-context sub-context string is parsed as equipment-context fields, which
			// decide whether this shortcut applies.
			TapiRestFields lconnFields = fieldsFilter.getTapiFields(lSubContextString, TapiRestFields.TapiContextEnumType.TAPI_CONTEXT_EQUIP);
			
			// Device uuids qualify at any depth; access-port or equipment uuids qualify when the
			// depth is still above DEPTH_1 after one decrement; contained-holder uuids qualify
			// only when it is above DEPTH_1 after two decrements. A depth that passes one
			// decrement but not two accepts access-port uuids yet returns false for
			// contained-holder ones.
			if ((lconnFields.isTapiContext_with_UUIDField("device")) || ((aInDepthEnum.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
					&& ((lconnFields.isTapiContext_with_UUIDField("access-port") || (lconnFields.isTapiContext_with_UUIDField("equipment"))))
					|| (aInDepthEnum.decrement().decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && lconnFields.isTapiContext_with_UUIDField("contained-holder")))) {

				if (chunked) {
					// chunkCount is fixed before polling, so the pass that drains the queue is
					// flagged last; an empty queue sends nothing, yet the emitter is still
					// completed and true is returned.
					int chunkCount = deviceIdQueue.size();
					int counter = 0;
					while (!deviceIdQueue.isEmpty()) {
						List<String> deviceUuidsChunked = deviceIdQueue.poll();
						// Each chunk holds the physical context for its device sub-list only; the
						// wrapping common context carries nothing else, not even the
						// common-context uuid or name.
						TapiEquipmentPhysicalContext tapiEquipPhyContext = tapiEquipmentServiceImpl.getPhysicalContextUuidFields(lconnFields, aInDepthEnum, deviceUuidsChunked);
						counter++;
						TapiCommonContext tapiCommonTapiContextWithChunk = new TapiCommonContext();
						if (chunkCount == counter) {
							tapiCommonTapiContextWithChunk.setIsLastChunk(true);
						} else {
							tapiCommonTapiContextWithChunk.setIsLastChunk(false);
						}
						tapiCommonTapiContextWithChunk.setPhysicalContext(tapiEquipPhyContext);
						wrapper = new TapiCommonContextWrapper();
						wrapper.setTapiCommoncontext(tapiCommonTapiContextWithChunk);
						responseBodyEmitter.send(wrapper);
					}
				
				} else {
					// Non-chunked: one message holding the physical context for the full device
					// list.
					TapiEquipmentPhysicalContext tapiEquipPhyContext = tapiEquipmentServiceImpl.getPhysicalContextUuidFields(lconnFields, aInDepthEnum, deviceIdsList);
					TapiCommonContext tapiCommonTapiContextWithChunk = new TapiCommonContext();
					tapiCommonTapiContextWithChunk.setPhysicalContext(tapiEquipPhyContext);
					wrapper = new TapiCommonContextWrapper();
					wrapper.setTapiCommoncontext(tapiCommonTapiContextWithChunk);
					responseBodyEmitter.send(wrapper);
				}
				responseBodyEmitter.complete();
				return true;
			}
		}catch(Exception e)
		{
			logger.warn("Error occurred while preparing the topology fields with uuid by topology uuid : {0}" , e);
			// wrapper is assigned just before each send, so a non-null value means the failure
			// came once a send had been prepared; the emitter is then ended with the error, and
			// true keeps the caller from building the full context.
			if (wrapper != null) {
				responseBodyEmitter.completeWithError(e);
				return true;
			}
		}
		return false;
	}
	
	public Map<String, Object> getQueries(CompletableFuture<Map<String, Map<String, String>>> connectionParameterData, ExecutorService queryExecutor, ExecutorService resultHandlerExecutor) {
		// The result keys CONNECTION_QUERY, CONNECTIVITY_QUERY and END_POINT_QUERY are read back
		// by getContextDetails with unchecked casts, so the value types stored here must match
		// those casts.
		Map<String, Object> queriesResultMap = new HashMap<String, Object>();
		Map<String, CompletableFuture> connectivityQueriesResult = new HashMap<String, CompletableFuture>();
		Map<String, CompletableFuture<Object>> queries = new HashMap<String, CompletableFuture<Object>>();
		// CEP data is started first because the same future feeds the connection-detail queries
		// and is also stored in the connectivity task map.
		CompletableFuture<Map<String,TapiCepRefWrapper>> cepTask = connectivityContextRetrieval.getCEPData(resultHandlerExecutor);
		connectionParameterData = connectivityContextRetrieval.getConnectionParametersData(resultHandlerExecutor);
		
		CompletableFuture<Map<String,String>> serverProtectedConnectionList = connectivityContextRetrieval.getServerProtectedConnectionList(resultHandlerExecutor);
		
		
		// PM name and value preparation takes the connection-parameter future, and the
		// connection-detail queries take the CEP, parameter, PM and server-protected futures, so
		// these calls follow their input order.
		CompletableFuture<Object> pmCompletableData =  connectivityContextRetrieval.prepareNameAndValuePMDetails(queryExecutor, connectionParameterData);
		queries =   connectivityContextRetrieval.executeConnectionDetailsQueriesAsync(queryExecutor, resultHandlerExecutor, cepTask, connectionParameterData, pmCompletableData, serverProtectedConnectionList);
		// These five lookups run on the result-handling pool; together with cepTask they are
		// stored under fixed names in connectivityQueriesResult, which getContext passes on to
		// connectivityContextRetrieval.
		CompletableFuture<Map<String,Map<String,String>>> tpTask = connectivityContextRetrieval.getTpParametersData(resultHandlerExecutor);
		CompletableFuture<Map<String, String>> tpLayerRateTask =  connectivityContextRetrieval.getLayerRateQualifierForTp(resultHandlerExecutor);
		CompletableFuture<Set<String>> asonConnectionIdsTask = connectivityContextRetrieval.getASONConnectionIdsData(resultHandlerExecutor);
		CompletableFuture<Map<String,HashMap<String,String>>> lineModeProfileDataTask = connectivityContextRetrieval.getLineModeProfileDataMap(resultHandlerExecutor);
		CompletableFuture<Map<String,String>> selfConnectionDataTask = connectivityContextRetrieval.getSelfConnectionData(resultHandlerExecutor);

		connectivityQueriesResult.put("tpTask",tpTask);
		connectivityQueriesResult.put("tpLayerRateTask",tpLayerRateTask);
		connectivityQueriesResult.put("asonConnectionIdsTask",asonConnectionIdsTask);
		connectivityQueriesResult.put("lineModeProfileDataTask",lineModeProfileDataTask);
		connectivityQueriesResult.put("selfConnectionDataTask",selfConnectionDataTask);
		connectivityQueriesResult.put("cepTask",cepTask);
		
		// End-point queries take only the two pools and no earlier future as input.
		Map<String,CompletableFuture<Object>> endPointqueries =   connectivityContextRetrieval.executeConnectivityEndPointsQueriesAsync(queryExecutor, resultHandlerExecutor);
		queriesResultMap.put("CONNECTION_QUERY", queries);
		queriesResultMap.put("CONNECTIVITY_QUERY", connectivityQueriesResult);
		queriesResultMap.put("END_POINT_QUERY", endPointqueries);
		return queriesResultMap;
	}
	

	private TapiCommonContext getContext(TapiObjectDepthEnumType aInDepthEnum, Map<String, List<String>> uuidsListMap, String aInFields,
			Map<String, CompletableFuture<Object>> queries, Map<String, CompletableFuture> connectivityQueriesResult, CompletableFuture<Map<String, Map<String, String>>> connectionParameterData, boolean chunked, Map<String, CompletableFuture<Object>> endPointqueries, ExecutorService queryExecutor) {
		// Message template with three %s slots: the fields string, the section key and the section
		// label.
		String lMsgFormatString = "T-API Common Context: User specified fields \"%s\" does not match %s. Skip %s.";
		TapiCommonContext tapiCommonTapiContext = new TapiCommonContext();
		// A four-thread pool is created per call, one thread for each possible section, and every
		// thread gets the same name; the finally block shuts it down.
		ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				return new Thread(r, "getDataContextBasedOnDepth");
			}
		});
		try {
			// Sections are searched one after another on this single NestedContext, and each
			// sub-context read belongs to the search just before it.
			NestedContext lNestedContext = new NestedContext(aInFields);
			CompletableFuture<TapiCommonContext> sip = null;
			lNestedContext.searchForTopLevelNestedContext("service-interface-point");
			if (lNestedContext.isContextFound()) {
				List<String> sipUuidsList = uuidsListMap.get("SIP_UUID_LIST");
				// The SIP task starts only for a non-empty uuid list; a null or empty list leaves
				// sip null, which later yields an empty SIP list. Every section is built one depth
				// level below the context through decrement().
				if (null != sipUuidsList && !sipUuidsList.isEmpty()) {
					// Only the SIP list of the context returned here is used; its other parts are
					// dropped.
					sip = CompletableFuture.supplyAsync(() -> tapiCommonService.getTapiCommonTapiContextDetail(aInDepthEnum.decrement(), sipUuidsList), executor);
				}
			} else {
				if (log.isInfoEnabled()) {
					log.info(String.format(lMsgFormatString, aInFields, "service-interface-point", "service interface points"));
				}
			}

			CompletableFuture<TapiConnectivityContextConnectivityContext> connectivityContext = null;
			lNestedContext.searchForTopLevelNestedContext("connectivity-context");
			if (lNestedContext.isContextFound()) {
				String lSubContextString = lNestedContext.getSubContextString();
				List<String> connectionUuidsList = uuidsListMap.get("CONNECTION_UUID_LIST");
				List<String> connectivityUuidsList = uuidsListMap.get("CONNECTIVITY_UUID_LIST");
				// Connectivity starts when either uuid list is non-empty; when both are empty the
				// section becomes an empty connectivity context.
				if((null != connectionUuidsList && !connectionUuidsList.isEmpty()) || (null != connectivityUuidsList && !connectivityUuidsList.isEmpty())) {
				// Chunked and non-chunked modes call different retrieval methods with the same
				// arguments, including the true flag.
				if (chunked) {
					connectivityContext = CompletableFuture.supplyAsync(
							() -> connectivityContextRetrieval.getTapiConnectivityTapiContextDetails(
									connectionUuidsList, connectivityUuidsList, connectionParameterData,
									queries, connectivityQueriesResult, aInDepthEnum.decrement(), lSubContextString,
									true, endPointqueries, queryExecutor),
							executor);
				} else {
					connectivityContext = CompletableFuture.supplyAsync(
							() -> connectivityContextRetrieval.getTapiConnectivityContextDetails(
									connectionUuidsList, connectivityUuidsList, connectionParameterData,
									queries, connectivityQueriesResult, aInDepthEnum.decrement(), lSubContextString,
									true, endPointqueries, queryExecutor),
							executor);
				}
					}
			} else {
				if (log.isInfoEnabled()) {
					log.info(String.format(lMsgFormatString, aInFields, "connectivity-context", "connectivity-context"));
				}
			}

			CompletableFuture<TapiTopologyTopologyContext> topologyContext = null;
			lNestedContext.searchForTopLevelNestedContext("topology-context");
			if (lNestedContext.isContextFound()) {
				String lSubContextString = lNestedContext.getSubContextString();
				List<String> nodeUuidsList = uuidsListMap.get("NODE_UUID_LIST");
				List<String> linkUuidsList = uuidsListMap.get("LINK_UUID_LIST");
				// Topology does not check for empty lists: a chunk that has only SIP uuids still
				// runs the topology builder with empty node and link lists.
				if (chunked) {
					topologyContext = CompletableFuture.supplyAsync(
							() -> tapiTopologyContextUtils.prepareTapiTopologyContext(nodeUuidsList, linkUuidsList,
									aInDepthEnum.decrement(), lSubContextString),
							executor);
				} else {
					topologyContext = CompletableFuture.supplyAsync(
							() -> tapiTopologyContextUtils.prepareTopologyContext(nodeUuidsList, linkUuidsList,
									aInDepthEnum.decrement(), lSubContextString),
							executor);
				}

			} else {
				if (log.isInfoEnabled()) {
					log.info(String.format(lMsgFormatString, aInFields, "topology-context", "topology-context"));
				}
			}

			CompletableFuture<TapiEquipmentPhysicalContext> equipmentPhyscialContext = null;
			lNestedContext.searchForTopLevelNestedContext("physical-context");
			if (lNestedContext.isContextFound()) {
				String lSubContextString = lNestedContext.getSubContextString();
				// In chunked mode the physical context is built only for this chunk's device
				// uuids, inside a transaction from txHelper; the non-chunked path builds the whole
				// physical context and ignores the device list.
				if (chunked) {
					List<String> deviceUuids = uuidsListMap.get("DEVICE_UUID_LIST");
					equipmentPhyscialContext = CompletableFuture.supplyAsync(
							() -> txHelper.processInTransaction(() -> tapiEquipmentService.getEquipPhyCxtForDeviceList(
									aInDepthEnum.decrement(), deviceUuids, lSubContextString)),
							executor);
				} else {
					equipmentPhyscialContext = CompletableFuture.supplyAsync(
							() -> tapiEquipmentService.getTapiEquipmentPhysicalContext(aInDepthEnum.decrement(),
									lSubContextString),
							executor);
				}
			} else {
				if (log.isInfoEnabled()) {
					log.info(String.format(lMsgFormatString, aInFields, "physical-context", "physical-context"));
				}
			}
				

			// Set TAPI common context fields
			try {
				// The futures are joined in the fixed order connectivity, SIP, topology, physical.
				// All were started before the first get blocks, so the wait is about as long as
				// the slowest section, not the sum of all four.
				if (connectivityContext != null) {
					tapiCommonTapiContext.setConnectivityContext(connectivityContext.get());
				} else {
					tapiCommonTapiContext.setConnectivityContext(new TapiConnectivityContextConnectivityContext());
				}
			} catch (Exception e) {
				// A failed section is logged and its setter is skipped, so that field stays as the
				// new TapiCommonContext left it while the other sections are still set.
				log.warn("Exception while setting connectivity context with {} : {} ", aInDepthEnum.name(),e.getMessage());
			}

			try {
				if (sip != null) {
					tapiCommonTapiContext.setServiceInterfacePoint(sip.get().getServiceInterfacePoint());
				} else {
					tapiCommonTapiContext.setServiceInterfacePoint(new ArrayList<TapiCommonContextServiceInterfacePoint>());
				}
			} catch (Exception e) {
				log.warn("Exception while setting sip  with {} : {} ", aInDepthEnum.name(),e.getMessage());
			}
			
			try {
				if (topologyContext != null) {
					tapiCommonTapiContext.setTopologyContext(topologyContext.get());
				} else {
					tapiCommonTapiContext.setTopologyContext(new TapiTopologyTopologyContext());
				}
			} catch (Exception e) {
				log.warn("Exception while setting topology context  with {} : {} ", aInDepthEnum.name(),e.getMessage());
			}

			try {
				if (equipmentPhyscialContext != null) {
					tapiCommonTapiContext.setPhysicalContext(equipmentPhyscialContext.get());
				} else {
					tapiCommonTapiContext.setPhysicalContext(new TapiEquipmentPhysicalContext());
				}
			} catch (Exception e) {
				log.warn("Exception while setting physical context  with {} : {} ", aInDepthEnum.name(),e.getMessage());
			}
		}catch(Exception e) {
			log.warn("Exception while setting physical context  with {} : {} ", aInDepthEnum.name(),e.getMessage());
		}finally {
			// Shutdown sits in the finally block so the pool threads are released even when the
			// section wiring throws; tasks already running are not interrupted.
			executor.shutdown();
			log.info("getDataContextBasedOnDepth Excecutor has shutdown");
		}

		return tapiCommonTapiContext;
	}
	
	public ResponseEntity<TapiCommonContextServiceInterfacePoint> getTapiCommonServiceInterfacePointDetail(String uuid,
			TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		ResponseEntity<TapiCommonContextServiceInterfacePoint> contextTapiCommonServiceInterfacePoint = null;
		// The SIP detail is fetched at the requested depth and then reduced to the requested
		// fields.
		TapiCommonContextServiceInterfacePoint tapiCommonServiceInterfacePoint = tapiCommonService.getTapiCommonServiceInterfacePointDetail(uuid, aInDepthEnum);
		tapiCommonServiceInterfacePoint = fieldsFilter.apply(tapiCommonServiceInterfacePoint, aInFields);
		contextTapiCommonServiceInterfacePoint = new ResponseEntity<>(tapiCommonServiceInterfacePoint, HttpStatus.OK);
		return contextTapiCommonServiceInterfacePoint;
	}

	
	public ResponseEntity<TapiCommonContext> getTapiCommonTapiContextDetail() {
		return null;
	}
	
	public void getEquipmentPhysicalContextAndEmit(TapiObjectDepthEnumType aInDepthEnum, String aInFields, ResponseBodyEmitter emitter, Boolean isChunked ) {
		// The whole build and emission is delegated; the shared lock is passed along with the
		// emitter and the chunked flag.
		tapiEquipmentService.getTapiEquipmentPhysicalContextAndEmitResponse(aInDepthEnum,aInFields,emitter,isChunked,lock);
	}
	
	public ResponseEntity<TapiEquipmentEquipment> getDataContextPhysicalContextDeviceuuidEquipmentequipmentUuid(String uuid,
			String equipmentUuid, TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		
		try
		{
			// contained-holder shortcut: it needs the undecremented depth above DEPTH_1, a
			// non-null fields string, and a trimmed fields string that is exactly the
			// contained-holder nested context with sub-context uuid.
			lNestedContext.searchForTopLevelNestedContext("contained-holder");
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && aInFields!=null && lNestedContext.isContextFound())
			{
				String normalizedOriginalField = lNestedContext.getFields().trim();
				boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
				if((lNestedContext.getSubContextString()!=null && lNestedContext.getSubContextString().equals("uuid")) && isSingleField)
				{
					TapiEquipmentEquipment equipment = new TapiEquipmentEquipment();
					
					// The reply equipment holds only the holders returned by tapiEquipmentDao and
					// is not passed through fieldsFilter.apply.
					List<TapiEquipmentHolder> tapiEquipmentHolderList = tapiEquipmentDao.getTapiEquipmentContainerHolderUuidDetails(equipmentUuid);
					
					equipment.setContainedHolder(tapiEquipmentHolderList);
					
					return new ResponseEntity<>(equipment, HttpStatus.OK);
				}
			}
		}
		catch(Exception e)
		{
			// Any error in the shortcut is logged, and the full equipment retrieval below answers
			// instead.
			logger.warn("Error occurred while preparing the equipment context : {}" , e.toString());
		}
		
		// Full path: the equipment is built at the requested depth and then trimmed to the
		// requested fields.
		TapiEquipmentEquipment equipment = tapiEquipmentService.getTapiEquipment(uuid, equipmentUuid, aInDepthEnum);
		equipment = fieldsFilter.apply(equipment, aInFields);
		return new ResponseEntity<>(equipment, HttpStatus.OK);
    }

	public ResponseEntity<TapiEquipmentAccessPort> getDataContextPhysicalContextDeviceuuidAccessPortaccessPortUuid(
			String uuid, String accessPortUuid, TapiObjectDepthEnumType depth, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		TapiEquipmentAccessPort eqAccessPort = tapiEquipmentService.getTapiEquipmentAccessPort(uuid,accessPortUuid,depth);
		// Unlike the equipment and device getters, the access-port result is filtered while the
		// shared lock is held.
		synchronized(lock)
		{
			eqAccessPort = fieldsFilter.apply(eqAccessPort, aInFields);
		}
		return new ResponseEntity<>(eqAccessPort, HttpStatus.OK);
	}

	public ResponseEntity<TapiEquipmentDevice> getDataContextPhysicalContextDeviceUuid(String uuid, TapiObjectDepthEnumType aInDepthEnum,
			String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		try
		{
			// Device shortcuts need a depth above DEPTH_1 and non-null fields; they are tried in
			// the order access-port uuids, equipment uuids, then contained holders inside
			// equipment, and the first match returns.
			if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && aInFields!=null)
			{
				TapiEquipmentDevice deviceResponse = new TapiEquipmentDevice();
				lNestedContext.searchForTopLevelNestedContext("access-port");
				if(lNestedContext.isContextFound())
				{
					String normalizedOriginalField = lNestedContext.getFields().trim();
					boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
					if((lNestedContext.getSubContextString()!=null && lNestedContext.getSubContextString().equals("uuid")) && isSingleField)
					{
						// The reply device holds only this device's access ports as returned by
						// the DAO, with no fields filter.
						List<TapiEquipmentAccessPort> tapiAccessPortList = tapiEquipmentDao.getTapiEquipmentAccessPortUuidDetails(uuid);
						deviceResponse.setAccessPort(tapiAccessPortList);
						return new ResponseEntity<>(deviceResponse, HttpStatus.OK);
					}
				}
				
				lNestedContext.searchForTopLevelNestedContext("equipment");
				if(lNestedContext.isContextFound())
				{
					String normalizedOriginalField = lNestedContext.getFields().trim();
					boolean isSingleField = lNestedContext.getNestedContextString().equals(normalizedOriginalField);
					if((lNestedContext.getSubContextString()!=null && lNestedContext.getSubContextString().equals("uuid")) && isSingleField)
					{
						List<TapiEquipmentEquipment> tapiEquipmentList = tapiEquipmentDao.getTapiEquipmentEquipmentsUuidDetails(uuid);
						
						deviceResponse.setEquipment(tapiEquipmentList);
						return new ResponseEntity<>(deviceResponse, HttpStatus.OK);

					}
					
					// The equipment sub-context is parsed again as its own NestedContext to look
					// for contained-holder inside it; isSingleField still refers to the equipment
					// section covering the whole fields string.
					NestedContext lNestedContext1 = new NestedContext(lNestedContext.getSubContextString());
					lNestedContext1.searchForTopLevelNestedContext("contained-holder");
					
					// This nested case needs one more depth level: the depth must still be above
					// DEPTH_1 after one decrement.
					if(aInDepthEnum.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && lNestedContext1.isContextFound())
					{
						if((lNestedContext1.getSubContextString()!=null && lNestedContext1.getSubContextString().equals("uuid")) && isSingleField)
						{
							List<TapiEquipmentEquipment> tapiEquipmentList = tapiEquipmentDao.getTapiEquipmentEquipmentsUuidDetails(uuid);
							
							List<TapiEquipmentEquipment> tapiEquipList = new ArrayList<TapiEquipmentEquipment>();
							
							// There is one holder lookup per equipment of the device, so the
							// number of DAO calls grows with the equipment count; each returned
							// entry carries only its contained holders.
							for(TapiEquipmentEquipment tapiEquipment: tapiEquipmentList)
							{
								List<TapiEquipmentHolder> tapiEquipmentHolderList = tapiEquipmentDao.getTapiEquipmentContainerHolderUuidDetails(tapiEquipment.getUuid());
								
								TapiEquipmentEquipment tapiEquip = new TapiEquipmentEquipment();
								
								tapiEquip.setContainedHolder(tapiEquipmentHolderList);
								
								tapiEquipList.add(tapiEquip);
							}
							
							deviceResponse.setEquipment(tapiEquipList);
							return new ResponseEntity<>(deviceResponse, HttpStatus.OK);
						}
					}
				}
				
			}
		}
		catch(Exception e)
		{
			// A failure in any device shortcut is logged, and the full device retrieval below
			// answers instead.
			logger.warn("Error occurred while preparing the equipment context : {}" , e.toString());
		}
		
		// Full path: the device is built at the requested depth and then trimmed to the requested
		// fields.
		TapiEquipmentDevice deviceResponse = tapiEquipmentService.getTapiEquipmentDevice(uuid, aInDepthEnum);
		deviceResponse = fieldsFilter.apply(deviceResponse, aInFields);
		return new ResponseEntity<>(deviceResponse, HttpStatus.OK);
	}

	public ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList> getConnectionEndPointListDetailsByNEPId(
			String uuid, String nodeUuid, String ownedNodeEdgePointUuid,
			TapiObjectDepthEnumType aInDepthEnum, String aInFields) {
		NestedContext lNestedContext = new NestedContext(aInFields);
		if(!lNestedContext.validateFields()) {
			throw new InvalidRestFieldsException(lNestedContext.getErrorMsg());
		}
		// The CEP list for one owned node edge point is fetched at the requested depth, then
		// filtered by the validated fields.
		TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList tapiConnectivityCepList = connectivityReterivalService.getConnectionEndPointDetailsByNEPId(uuid, nodeUuid, ownedNodeEdgePointUuid, aInDepthEnum);
		tapiConnectivityCepList = fieldsFilter.apply(tapiConnectivityCepList, aInFields);
		return new ResponseEntity<>(tapiConnectivityCepList, HttpStatus.OK);
	}


	public ResponseEntity<TapiOmsSpanWrapper> getOmsConnectionByUuid(String uuid) {
		// The span is wrapped without any fields filter, and this method always answers 200 for
		// whatever the service returns.
		TapiOmsSpan tapiOmsSpan = tapiOmsSpanService.getOmsSpanById(uuid);
		TapiOmsSpanWrapper wrapper = new TapiOmsSpanWrapper();
		wrapper.setTapiOmsSpan(tapiOmsSpan);
		return new ResponseEntity<>(wrapper, HttpStatus.OK);
	}
	
	public ResponseEntity<TapiOmsSpanContextWrapper> getOmsConnectionDetails() {
		// All OMS spans come back as one context in a wrapper with 200; there is no depth or
		// fields handling here.
		TapiOmsSpanContext tapiOmsSpan = tapiOmsSpanService.getOmsSpanDetails();
		TapiOmsSpanContextWrapper wrapper = new TapiOmsSpanContextWrapper();
		wrapper.setTapiOmsSpanContext(tapiOmsSpan);
		return new ResponseEntity<>(wrapper, HttpStatus.OK);
	}
	
	private ResponseBodyEmitter getSIPUUIDDetails(boolean chunked, List<String> sipUuidsList, Queue<List<String>> sipUuidsQueue)
	{
		// This path uses its own emitter, so the one created in getContextDetails is dropped.
		ResponseBodyEmitter emitter = new ResponseBodyEmitter();
		TapiCommonContext tapiCommonTapiContext = null;
		if(chunked)
		{
			// Chunked mode sends one message per queue entry and flags the last; a queue of 3
			// sub-lists gives counts 1, 2 and 3, and only the third message has isLastChunk true.
			// An empty queue sends nothing and the emitter is simply completed.
			int chunkCount = sipUuidsQueue.size();
			int counter = 0;
			while(!sipUuidsQueue.isEmpty())
			{
				List<TapiCommonContextServiceInterfacePoint> sipAvailable = new ArrayList<>();
				List<String> sipUuidsSubList = sipUuidsQueue.poll();
				
				// A null or empty sub-list still produces a message, with an empty SIP list.
				if (null != sipUuidsSubList && !sipUuidsSubList.isEmpty()) {
					for (String uuid : sipUuidsSubList) {
						TapiCommonContextServiceInterfacePoint serviceInterfacePoint = new TapiCommonContextServiceInterfacePoint();
						serviceInterfacePoint.setUuid(uuid);
						sipAvailable.add(serviceInterfacePoint);
					}
				}

				tapiCommonTapiContext = new TapiCommonContext();
				
				tapiCommonTapiContext.setServiceInterfacePoint(sipAvailable);

				if (chunkCount == ++counter) {
					tapiCommonTapiContext.setIsLastChunk(true);
				} else {
					tapiCommonTapiContext.setIsLastChunk(false);
				}
				try {
					TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
					wrapper.setTapiCommoncontext(tapiCommonTapiContext);
					emitter.send(wrapper);
				}catch(Exception e) {
					emitter.completeWithError(e);
				}
			}
			emitter.complete();
			return emitter;
		}else {
			// Non-chunked mode sends a single message with every uuid, and isLastChunk is not set.
			List<TapiCommonContextServiceInterfacePoint> sipAvailable = new ArrayList<>();
			if (null != sipUuidsList && !sipUuidsList.isEmpty()) {
				for (String uuid : sipUuidsList) {
					TapiCommonContextServiceInterfacePoint serviceInterfacePoint = new TapiCommonContextServiceInterfacePoint();
					serviceInterfacePoint.setUuid(uuid);
					sipAvailable.add(serviceInterfacePoint);
				}
			}

			tapiCommonTapiContext = new TapiCommonContext();
			
			tapiCommonTapiContext.setServiceInterfacePoint(sipAvailable);
			try {
				TapiCommonContextWrapper wrapper = new TapiCommonContextWrapper();
				wrapper.setTapiCommoncontext(tapiCommonTapiContext);
				emitter.send(wrapper);
			}catch(Exception e) {
				emitter.completeWithError(e);
			}
			emitter.complete();
			return emitter;
		}
	}
	
	
	public List<String> getSIPUuidsList()
	{
		// Each call runs the query again; nothing is cached here.
		return populateSIPUuidsList();
	}
	
	
	private List<String> populateSIPUuidsList()
	{
		// Reads every uuid from the SIP uuid mapper table with no parameters and no ORDER BY, so
		// the order is whatever the database returns.
		return  namedParameterJdbcTemplate.query(" select uuid from tapi_service_interface_point_uuid_fdn_mapper ",  new ResultSetExtractor<List<String>>() {
			@Override
			public List<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
				List<String> sipUuidsList = new ArrayList<String>();
				try {
					while (rs.next()) {
						sipUuidsList.add(rs.getString("uuid"));
					}
				} catch (SQLException e) {
					// A SQLException while reading rows is logged, and the uuids read so far are
					// returned, so a caller can receive a partial list.
					logger.warn("Exception while populating populateConnectionIdsList : {} ", e.getMessage());
				}
				return sipUuidsList;
			}
		});
	}
	public List<TapiCommonContextServiceInterfacePoint> getSipUuidList(List<String> sipUuidsSubList) {
		// The same uuid-only conversion as in getSIPUUIDDetails; null or empty input yields an
		// empty list, never null.
		List<TapiCommonContextServiceInterfacePoint> sipAvailable = new ArrayList<>();
		if (null != sipUuidsSubList && !sipUuidsSubList.isEmpty()) {
			for (String uuid : sipUuidsSubList) {
				TapiCommonContextServiceInterfacePoint serviceInterfacePoint = new TapiCommonContextServiceInterfacePoint();
				serviceInterfacePoint.setUuid(uuid);
				sipAvailable.add(serviceInterfacePoint);
			}
		}
		return sipAvailable;
	}
	
    public TapiFmContextFaultManagementContextWrapper getFaultManagementContext() {
	    // The fault-management context wrapper is returned exactly as the retrieval service built
	    // it.
	    TapiFmContextFaultManagementContextWrapper tapiFmContextFaultManagementContextWrapper =  faultManagementRetrievalService.getFaultManagementContext();
        return tapiFmContextFaultManagementContextWrapper;
    }

    public TapiFmFaultmanagementcontextActiveConditionWrapper getFaultManagementContextByActiveConditionUuid(String uuid) {
        // The active condition with this uuid is fetched and its wrapper returned unchanged.
        TapiFmFaultmanagementcontextActiveConditionWrapper tapiFmContextFaultManagementContextActiveConditionWrapper = faultManagementRetrievalService.getFaultManagementContextByUuid(uuid);
        return tapiFmContextFaultManagementContextActiveConditionWrapper;
    }
}

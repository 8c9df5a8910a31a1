/*
 * Serves REST routes under /data for creating, updating, deleting and reading connectivity
 * services, and for reading connections, connection end points, end-point lists and the whole
 * connectivity context. Each read parses the depth parameter first. When depth is at most 1 it
 * returns a wrapper holding an empty object; otherwise it asks the service handler for one level
 * less and puts the handler's body into a fresh wrapper. Writes are marked to be blocked during
 * sync, while reads pass through the sync interceptor. The context read also checks the network
 * size against a threshold, and its work sits between same-call blocking start and completion
 * calls.
 */
package com.nokia.nrct.tapi.connectivity.newcontroller;

import com.nokia.nrct.tapi.common.annotation.BlockedDuringSync;
import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.common.userexceptions.ScalabilityControlException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.connectivity.utils.ConnectivityServiceValidator;
import com.nokia.nrct.tapi.controller.service.impl.ServiceHandlerImpl;
import com.nokia.nrct.tapi.controller.service.impl.TapiSameCallBlocking;
import com.nokia.nrct.tapi.model.model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.nrct.tapi.model.model.TapiConnectivityCeplistConnectionEndPointWrapper;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnection;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnectionWrapper;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnectivityContext;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnectivityContextWrapper;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.nrct.tapi.model.model.TapiConnectivityConnectivitycontextConnectivityServiceWrapper;
import com.nokia.nrct.tapi.model.model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.nrct.tapi.model.model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper;

import io.swagger.v3.oas.annotations.Parameter;

import jakarta.servlet.http.HttpServletRequest;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * The bean exists only when the tapiVersion property equals Tapi213; if the property is absent, no
 * bean is created and none of these routes are served.
 */
@RestController("tapi-connectivity-service-data")
@ConditionalOnProperty(
        name = "tapiVersion",
        havingValue = "Tapi213",
        matchIfMissing = false
)
public class DataApiController implements DataApi {
    /**
     * The logger uses the fixed category NRCT_Controller rather than this class, so its output
     * goes wherever that shared category is configured.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");
    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;
    
    @Autowired
    private ConnectivityServiceValidator connServiceValidator;
    
    /**
     * Only the context read uses the request, to take the URI and the full URL that key the
     * same-call blocking.
     */
    @Autowired
    private HttpServletRequest request;

	/**
	 * processApiRequest is called before the context is built and completeApiRequest after it.
	 * Both get the same URI, fields and depth, so the two calls refer to the same request.
	 */
	@Autowired
	private TapiSameCallBlocking tapiSameCallBlocking;

	@Autowired
	private TapiContextApiScalabilityControl scalabilityControl;
	/**
	 * This is the default for scalabilityWaterMarkHigh, the limit the context read compares the
	 * network size against.
	 */
	private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;

    /**
     * The handler's response entity is returned unchanged, so the status and any body come
     * entirely from deleteConnectivityServiceById.
     */
    @Override
	@BlockedDuringSync
    public ResponseEntity<Void> dataContextConnectivityServiceuuidDeleteUpdated(@Parameter(description = "Id of connectivity-service", required = true) @PathVariable("uuid") String uuid) {
    	log.info(" Method : Delete /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={}/", uuid);
        return serviceHandlerImpl.deleteConnectivityServiceById(uuid);
    }

    @Override
	@SyncInterceptor
    public ResponseEntity<TapiConnectivityConnectionWrapper> dataContextConnectionuuidGetUpdated(@Parameter(description = "Id of connection", required = true) @PathVariable("uuid") String uuid, String depth, String fields) {
        log.info(" Method : GET /data/context/connectivity-context/connection/{}/", uuid);
        // The depth string is parsed once, and the resulting enum decides both the branch and the
        // depth passed down to the handler.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiConnectivityConnectionWrapper connWrapper = new TapiConnectivityConnectionWrapper();
        // Depth 1 yields an empty object; deeper requests are resolved with one level less
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	// The wrapper itself takes one level, so the handler gets one less; for example, depth
        	// 3 fetches the connection at depth 2. Only the handler's body is kept.
        	connWrapper.setConnection(serviceHandlerImpl.getConnectionById(uuid, lDepthEnum.decrement(), fields).getBody());
        }
        else {
        	connWrapper.setConnection(new TapiConnectivityConnection());
        }
        // Because only the body was taken from the handler, this method answers 200 OK whenever it
        // returns, whatever status the handler produced.
        ResponseEntity<TapiConnectivityConnectionWrapper> response = new ResponseEntity<TapiConnectivityConnectionWrapper>(connWrapper, HttpStatus.OK);
    	// At debug level the whole response is logged; at info level only its status is.
    	if(log.isDebugEnabled())
    	{
    		log.debug("Response = {}", response);
    	}
    	if(log.isInfoEnabled())
    	{
    		log.info("Response Status = {}", response.getStatusCode());
    	}
    	return response;
    }

    @Override
	@SyncInterceptor
    public ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper> dataContextConnectivityServiceuuidGetUpdated(String uuid,String depth, String fields){

        
        log.info("Method : GET /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=/"+uuid+"/");
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper> response = null;
        TapiConnectivityConnectivitycontextConnectivityServiceWrapper connServiceWrapper = new TapiConnectivityConnectivitycontextConnectivityServiceWrapper();
        
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	// The handler's status is dropped here too; the wrapper gets only its body, fetched at
        	// one level less than requested.
        	connServiceWrapper.setConnectivityService(serviceHandlerImpl.getTapiConnectivityConnectivityService(uuid, lDepthEnum.decrement(), fields).getBody());
        }
        else {
        	TapiConnectivityConnectivitycontextConnectivityService lConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
            // At depth 1 the four boolean flags are set to null explicitly, so they leave the
            // shallow object empty instead of carrying any value the model constructor may assign.
            lConnectivityService.setIsLockOut(null);
            lConnectivityService.setIsCoordinatedSwitchingBothEnds(null);
            lConnectivityService.setIsFrozen(null);
            lConnectivityService.setIsExclusive(null);
            connServiceWrapper.setConnectivityService(lConnectivityService);
        }
        
        response = new ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper>(connServiceWrapper, HttpStatus.OK);
    	if(log.isDebugEnabled())
    	{
    		log.debug("Response = {}", response);
    	}
    	if(log.isInfoEnabled())
    	{
    		log.info("Response Status = {}", response.getStatusCode());
    	}
        return response;
    }
    
    @Override
    @BlockedDuringSync
    public ResponseEntity<Void> dataContextConnectivityServiceuuidPutUpdated(@Parameter(description = "Id of connectivity-service", required = true) @PathVariable("uuid") String uuid,@Parameter(description = "tapi connectivity service to be added or updated") @Valid @RequestBody final TapiConnectivityConnectivitycontextConnectivityServiceWrapper bodyParam) {
        log.info(" Method : PUT /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={}/", uuid);
        log.info("Payload : {}", bodyParam);
        // Only the inner connectivity service of the payload is passed on, and the uuid always
        // comes from the path. A true result maps to 204 No Content and false to 400 Bad Request.
        boolean isSuccess =serviceHandlerImpl.modifyConnectivityService(uuid , bodyParam.getConnectivityService());
        HttpStatus httpStatus = null;
        if(isSuccess)
        	httpStatus = HttpStatus.NO_CONTENT;
        else
        	httpStatus = HttpStatus.BAD_REQUEST;
        ResponseEntity<Void> response = new ResponseEntity<Void>(httpStatus);
        log.info("Response = {}", response);
        return response;
    }

    @Override
	@SyncInterceptor
    public ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper> dataContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidConnectionEndPointconnectionEndPointUuidGetUpdated(@Parameter(description = "Id of topology", required = true) @PathVariable("uuid") String uuid,@Parameter(description = "Id of node", required = true) @PathVariable("node-uuid") String nodeUuid,@Parameter(description = "Id of owned-node-edge-point", required = true) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,@Parameter(description = "Id of connection-end-point", required = true) @PathVariable("connection-end-point-uuid") String connectionEndPointUuid, String depth, String fields) {
        ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper> response = null;
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiConnectivityCeplistConnectionEndPointWrapper cepWrapper = new TapiConnectivityCeplistConnectionEndPointWrapper();
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	// The four path ids are passed in order: topology, node, owned node edge point, then
        	// connection end point. The depth passed is one less than requested.
        	cepWrapper.setConnectionEndPoint(serviceHandlerImpl.getConnectionEndPointDetailsById(uuid,nodeUuid, ownedNodeEdgePointUuid,connectionEndPointUuid, lDepthEnum.decrement(), fields).getBody());
        }
        else {
        	cepWrapper.setConnectionEndPoint(new TapiConnectivityCeplistConnectionEndPoint());
        }
    	// Unlike the sibling reads, this one does no request or response logging and always
    	// answers 200 OK.
    	response = new ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper>(cepWrapper, HttpStatus.OK);
        return response;
    }

	@Override
	@SyncInterceptor
	public ResponseEntity<ResponseBodyEmitter> dataContextConnectivityContextGetUpdated(String depth, String fields, Boolean chunked) {

		// A missing chunked flag counts as false, so unboxing it in the shallow branch below
		// cannot fail on null.
		if (chunked == null)
			chunked = false;
		// The size check runs before same-call blocking starts, so a rejected request throws
		// without processApiRequest ever being called and needs no completion.
		int networkSize = scalabilityControl.fetchNetworkSize();

		// Large networks must use the bulk-inventory API instead
		if (networkSize > scalabilityWaterMarkHigh) {
			// The comparison is strict: with the default limit of 1000000, a network of 1000000
			// ports is still served, while 1000001 throws.
			String lMsg = String.format(
					"Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.",
					scalabilityWaterMarkHigh);
			throw new ScalabilityControlException(lMsg);
		}

		String apiKey = request.getRequestURI();
		// The full URL is read before the try block so that the finally block can pass it to
		// completeApiRequest.
		String fullUrl = tapiSameCallBlocking.getFullUrl(request);
		// This call sits outside the try block, so if it throws, the finally block does not run
		// and completeApiRequest is not called.
		tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
		try {

			TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
			TapiConnectivityConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityConnectivityContextWrapper();
			// This emitter is used only in the shallow branch; the deeper branch replaces it with
			// the emitter the handler returns.
			ResponseBodyEmitter emitter = new ResponseBodyEmitter();
			if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				// The chunked flag is passed down, so the handler decides how the deeper context
				// is streamed.
				emitter = serviceHandlerImpl.getTapiConnectivityTapiContextDetails(lDepthEnum.decrement(), fields, chunked)
						.getBody();
			} else {
				TapiConnectivityConnectivityContext lContext = new TapiConnectivityConnectivityContext();
				if (chunked) {
					// In chunked mode the single empty chunk is marked as last, so the client can
					// tell the stream has already ended.
					lContext.setIsLastChunk(true);
				}
				connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);

				try {
					// The emitter is sent to and completed here; if that fails, it is completed
					// with the error, and the response below still carries it with status 200.
					emitter.send(connectivityContextWrapper);
					emitter.complete();
				} catch (Exception e) {
					log.warn("Exception while populating connectivityContext : {}", e.getMessage());
					emitter.completeWithError(e);
				}
			}
			
			ResponseEntity<ResponseBodyEmitter> response = new ResponseEntity<ResponseBodyEmitter>(emitter, HttpStatus.OK);
			if (log.isDebugEnabled()) {
				log.debug("Response = {}", response);
			}
			if (log.isInfoEnabled()) {
				log.info("Response Status = {}", response.getStatusCode());
			}
			
			return response;
		} finally {
			// Completion runs on every exit from the try block, whether it returns normally or
			// throws, so each started call gets its matching completion.
			tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
		}
	}


	@Override
	@SyncInterceptor
	public ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper> dataContextTopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidCepListGetUpdated(String uuid,
			String nodeUuid, String ownedNodeEdgePointUuid, String depth, String fields) {
		
		ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper> response = null;
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper cepListWrapper = new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper();   
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	// The topology, node and owned node edge point ids choose the end-point list; the
        	// handler's status is dropped and 200 is returned.
        	cepListWrapper.setTapiConnectivitycepList(serviceHandlerImpl.getConnectionEndPointListDetailsByNEPId(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
        }
        else {
        	cepListWrapper.setTapiConnectivitycepList(new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList());
        }
    	response = new ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper>(cepListWrapper, HttpStatus.OK);
        return response;
	}
    
    
    @Override
    @BlockedDuringSync
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextPost(@Valid final TapiConnectivityConnectivityContextWrapper bodyParam) {
        log.info(" Method : POST /data/tapi-common:context/tapi-connectivity:connectivity-context/");
        log.info("Payload : {}", bodyParam);
        ResponseEntity<Void> responseEntity = null;
        
        // An invalid payload returns 400 straight away, without the debug logging at the end.
        if(connServiceValidator.isValidConnectivityContextPayload(bodyParam)) {
        	
        	TapiConnectivityConnectivitycontextConnectivityService connectivityService =
        	bodyParam.getTapiConnectivityconnectivityContext().getConnectivityService().get(0);        	
        	// The id passed to creation is the result of validateUuid, while the Location header
        	// below is built from the service object's getUuid.
        	boolean isSuccess = serviceHandlerImpl.createConnectivityService(connServiceValidator.validateUuid(connectivityService), connectivityService);
        	if(isSuccess)
        	{
    			HttpHeaders responseHeaders = new HttpHeaders();
    			responseHeaders.set(HttpHeaders.LOCATION, "/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service="+connectivityService.getUuid()+"/");
    			// A successful creation answers 200 OK with a Location header pointing at the new
    			// service's data path.
    			responseEntity = new ResponseEntity<Void>(responseHeaders, HttpStatus.OK);
        	}
        	else
        		responseEntity = new ResponseEntity<Void>(HttpStatus.BAD_REQUEST);
        }
        else
        {
        	return new ResponseEntity<Void>( HttpStatus.BAD_REQUEST);
        }
        if(log.isDebugEnabled())
    	{
    		log.debug("Response = {}", responseEntity);
    	}
        return responseEntity;
    }

	/**
	 * This instance field is set from SCALABILITY_CONTROL_WATER_MARK_MAX and is only read, in the
	 * context read's size check.
	 */
	private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;
    
}

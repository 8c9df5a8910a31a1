/*
 * Serves REST handlers for the TAPI connectivity data tree: reads of a connection, a connectivity
 * service, a connection end point, a CEP list and the whole connectivity context, plus create,
 * replace and delete of connectivity services. Each read turns the depth parameter into a
 * TapiObjectDepthEnumType. Above DEPTH_1 it asks ServiceHandlerImpl for the child object with the
 * depth after decrement(), and otherwise it returns a wrapper holding an empty model object.
 * Writes pass the payload to ServiceHandlerImpl and map its boolean result to 200 or 400. The
 * full-context read is also gated by a network-size watermark and wrapped in paired
 * TapiSameCallBlocking calls.
 */
package com.nokia.wsrc.tapi.v2.connectivity.newcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.annotation.BlockedDuringSync;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.ScalabilityControlException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.utils.ConnectivityServiceValidator;
import com.nokia.wsrc.tapi.v2.controller.service.impl.ServiceHandlerImpl;
import com.nokia.wsrc.tapi.v2.controller.service.impl.TapiSameCallBlocking;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPointWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityServiceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper;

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

@RestController("tapi-connectivity-service-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi {

    /**
     * Uses the fixed logger category "NRCT_Controller" rather than the class name, so this output
     * appears under that category.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private ConnectivityServiceValidator connServiceValidator;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    /**
     * Upper limit of physical ports for serving the full connectivity context in one call.
     */
    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;
    /**
     * Starts at the maximum, and nothing in this class reassigns it. A network size of exactly
     * 1000000 is still served; 1000001 is refused.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    private final ObjectMapper objectMapper;

    /**
     * Held in a field of a singleton controller. Spring injects a proxy that resolves to the
     * request of the current thread, so getRequestURI reflects the call being handled.
     */
    private final HttpServletRequest request;

    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

	@SyncInterceptor
	@Override
	public ResponseEntity<TapiConnectivityConnectivitycontextConnectionWrapper> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectionuuidGet(@Parameter(description = "Id of connection",required=true) @PathVariable("uuid") String uuid
        , String depth, String fields
    )
    {
        log.info(" Method : GET /data/context/connectivity-context/connection/{}/", uuid);
        // Depth arrives as a raw string; getValue receives the logger along with it.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiConnectivityConnectivitycontextConnectionWrapper connWrapper = new TapiConnectivityConnectivitycontextConnectionWrapper();
        // At DEPTH_1 or below the client gets only the wrapper, holding an empty Connection.
        // Deeper requests pass one level fewer to the handler, because the wrapper takes the outer
        // level.
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // Only the body of the handler's ResponseEntity is kept. Its status is dropped, and
            // this method answers 200 whatever the handler returned.
            connWrapper.setConnection(serviceHandlerImpl.getConnectionById(uuid, lDepthEnum.decrement(), fields).getBody());
        } else {
            connWrapper.setConnection(new TapiConnectivityConnectivitycontextConnection());
        }
        final ResponseEntity<TapiConnectivityConnectivitycontextConnectionWrapper> responseEntity = new ResponseEntity<>(connWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", responseEntity);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", responseEntity.getStatusCode());
        }
        return responseEntity;
    }

	@BlockedDuringSync
	@Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidDelete(@Parameter(description = "Id of connectivity-service",required=true) @PathVariable("uuid") String uuid
    ) {
        log.info(" Method : Delete /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={}/", uuid);
        // Returns the handler's ResponseEntity unchanged, so the status code for a delete is
        // decided entirely in ServiceHandlerImpl.
        return serviceHandlerImpl.deleteConnectivityServiceById(uuid);

    }

	@SyncInterceptor
	@Override
    public ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidGet(String uuid,
        String depth, String fields) {
        log.info("Method : GET /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=/" + uuid + "/");
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper> responseEntity = null;
        TapiConnectivityConnectivitycontextConnectivityServiceWrapper connServiceWrapper = new TapiConnectivityConnectivitycontextConnectivityServiceWrapper();
        // Same depth rule as the connection read: DEPTH_1 or less yields an empty
        // ConnectivityService inside the wrapper, with no handler call.
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            connServiceWrapper.setConnectivityService(serviceHandlerImpl.getTapiConnectivityConnectivityService(uuid, lDepthEnum.decrement(), fields).getBody());
        } else {
            TapiConnectivityConnectivitycontextConnectivityService lConnectivityService =  new TapiConnectivityConnectivitycontextConnectivityService();
            connServiceWrapper.setConnectivityService(lConnectivityService);
        }
        responseEntity = new ResponseEntity<>(connServiceWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", responseEntity);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", responseEntity.getStatusCode());
        }
        return responseEntity;
    }

    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidPut(@Parameter(description = "Id of connectivity-service",required=true) @PathVariable("uuid") String uuid
            ,@Parameter(description = "tapi connectivity service to be added or updated" )  @Valid
            @RequestBody TapiConnectivityConnectivitycontextConnectivityServiceWrapper bodyParam){
        log.info(" Method : PUT /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={}", uuid);
        log.info("Payload : {}", bodyParam);
        // The target id comes from the path and the content from the body's connectivityService.
        // The body has already passed @Valid before this line runs.
        boolean isSuccess = serviceHandlerImpl.modifyConnectivityService(uuid, bodyParam.getConnectivityService());
        HttpStatus httpStatus = null;
        // A false result from the handler becomes 400 with no body; true becomes 200 with no body.
        if (isSuccess) {
            httpStatus = HttpStatus.OK;
        } else {
            httpStatus = HttpStatus.BAD_REQUEST;
        }
        final ResponseEntity<Void> responseEntity = new ResponseEntity<>(httpStatus);
        // Logged at info without a level guard, unlike the reads, which log the full entity only
        // at debug.
        log.info("Response = {}", responseEntity);
        return responseEntity;
    }

    @SyncInterceptor
    @Override
    public ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListConnectionEndPointconnectionEndPointUuidGet(@Parameter(description = "Id of topology",required=true) @PathVariable("uuid") String uuid
            , @Parameter(description = "Id of node",required=true) @PathVariable("node-uuid") String nodeUuid
            , @Parameter(description = "Id of owned-node-edge-point",required=true) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid
            , @Parameter(description = "Id of connection-end-point",required=true) @PathVariable("connection-end-point-uuid") String connectionEndPointUuid
            , String depth, String fields){
        // Unlike the other reads, this one writes no request or response log lines.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiConnectivityCeplistConnectionEndPointWrapper cepWrapper = new TapiConnectivityCeplistConnectionEndPointWrapper();
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // The four path ids are forwarded in order: topology, node, owned node edge point,
            // connection end point.
            cepWrapper.setConnectionEndPoint(
                    serviceHandlerImpl
                    .getConnectionEndPointDetailsById(uuid, nodeUuid, ownedNodeEdgePointUuid, connectionEndPointUuid, lDepthEnum.decrement(), fields).getBody());
        } else {
            cepWrapper.setConnectionEndPoint(new TapiConnectivityCeplistConnectionEndPoint());
        }
        return new ResponseEntity<>(cepWrapper, HttpStatus.OK);
    }

    @SyncInterceptor
    @Override
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiConnectivityconnectivityContextGet(String depth, String fields, Boolean chunked) {
        // A missing query flag means unchunked. Later code unboxes chunked in an if, which would
        // throw NullPointerException on null.
        if (chunked == null) {
            chunked = false;
        }

        // Refuse service if the number of physical ports in the Network
        // exceeds the watermark
        int networkSize = scalabilityControl.fetchNetworkSize();
        // The size check runs before processApiRequest. A rejected call therefore never registers
        // with tapiSameCallBlocking and needs no matching completeApiRequest.
        if (networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format(
                    "Physical ports in the" + " network exceeds the high water mark %d. bulk-inventory "
                            + "API must be used to get the context.",
                    scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(lMsg);
        }

        // The key is the URI path only. fields and depth are passed alongside it, so two calls
        // with the same path but different query values are told apart by those arguments.
        String apiKey = request.getRequestURI();
        // Computed before the try block so the finally clause has it for completeApiRequest.
        String fullUrl = tapiSameCallBlocking.getFullUrl(request);
        // Called outside the try. If registration throws, the finally clause does not run and
        // completeApiRequest is not called for this request.
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
        try {
            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
            TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
        // A fresh emitter serves the shallow case. In the deep branch it is replaced by the
        // emitter the handler returns.
        ResponseBodyEmitter emitter= new ResponseBodyEmitter();
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // In the deep branch the chunked flag goes to the handler, which produces the stream.
            // This method then only wraps the returned emitter.
            emitter =  serviceHandlerImpl.getTapiConnectivityTapiContextDetails( lDepthEnum.decrement(), fields, chunked).getBody();
        } else {
            TapiConnectivityContextConnectivityContext lContext = new TapiConnectivityContextConnectivityContext();
            // For a chunked shallow response, the single chunk sent is flagged as the last, so a
            // chunk-reading client knows the stream has ended.
            if (chunked) {
                lContext.setIsLastChunk(true);
            }
            connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
            try {
                // The single wrapper is sent and the emitter completed at once. Spring holds data
                // sent before the emitter is returned until it is attached to the response.
                emitter.send(connectivityContextWrapper);

            emitter.complete();
                }catch(Exception e){
                // A failure is logged and the emitter is ended with completeWithError, but the
                // method still returns 200 with that emitter.
                log.warn("Exception while populating connectivityContext : {}",e.getMessage());
                    emitter.completeWithError(e);
                }

        }
        final ResponseEntity<ResponseBodyEmitter> contextTapiConnectivityConnectivityContextWrapper=new ResponseEntity<ResponseBodyEmitter>(emitter, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextTapiConnectivityConnectivityContextWrapper);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", contextTapiConnectivityConnectivityContextWrapper.getStatusCode());
        }
        return contextTapiConnectivityConnectivityContextWrapper;
    } finally {
        // Runs as soon as the method returns or throws, which is when the emitter is handed to
        // Spring. It is not tied to the emitter's completion. The same apiKey, fields and depth
        // used for processApiRequest are passed back here.
        tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
    }

    }

    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextPost(
            @Valid TapiConnectivityContextConnectivityContextWrapper bodyParam) {
        log.info(" Method : POST /data/tapi-common:context/tapi-connectivity:connectivity-context/");
        log.info("Payload : {}", bodyParam);
        // A payload failing the validator gets 400 with no body, and the handler is never called.
        if (connServiceValidator.isValidConnectivityContextPayload(bodyParam)) {
            // Only the first entry of the connectivity-service list is created; any further
            // entries in the body are ignored.
            TapiConnectivityConnectivitycontextConnectivityService connectivityService = bodyParam
                    .getTapiConnectivityconnectivityContext().getConnectivityService().get(0);
            // The id argument is the value returned by connServiceValidator.validateUuid for this
            // service, not a raw field of the payload.
            final boolean isSuccess = serviceHandlerImpl.createConnectivityService(
                    connServiceValidator.validateUuid(connectivityService), connectivityService);
            final ResponseEntity<Void> responseEntity;
            if (isSuccess) {
                HttpHeaders responseHeaders = new HttpHeaders();
                // getUuid is read after the create call, and the header path ends with "/".
                // Success is reported as 200 with this Location header.
                responseHeaders.set("Location", "/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=" + connectivityService.getUuid() +"/");
                responseEntity = new ResponseEntity<>(responseHeaders, HttpStatus.OK);
            } else {
                responseEntity = new ResponseEntity<>(HttpStatus.BAD_REQUEST);
            }
            if (log.isDebugEnabled()) {
                log.debug("Response = {}", responseEntity);
            }
            return responseEntity;
        }
        return new ResponseEntity<>(HttpStatus.BAD_REQUEST);
    }

    @SyncInterceptor
    @Override
    public ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListGet(String uuid, String nodeUuid,
            String ownedNodeEdgePointUuid, String depth, String fields) {
        // Same depth rule as the other reads. At DEPTH_1 or below the wrapper holds an empty CEP
        // list. Deeper requests pass topology, node and owned node edge point ids to the handler
        // with the depth after decrement().
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper cepListWrapper = new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper();
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            cepListWrapper.setTapiConnectivitycepList(
                    serviceHandlerImpl.getConnectionEndPointListDetailsByNEPId(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
        } else {
            cepListWrapper.setTapiConnectivitycepList(new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList());
        }
        return new ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper>(cepListWrapper, HttpStatus.OK);
    }

}

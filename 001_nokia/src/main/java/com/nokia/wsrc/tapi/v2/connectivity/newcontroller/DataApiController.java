/*
 * Spring REST controller for the TAPI connectivity data endpoints. It reads a connection, a
 * connectivity service, a connection end point, a CEP list or the whole connectivity context, and
 * it creates, updates or deletes connectivity services. Each read turns the depth string into
 * TapiObjectDepthEnumType. Above DEPTH_1 it asks ServiceHandlerImpl for the object one level
 * shallower and wraps the returned body; otherwise it returns a wrapper around an empty model
 * object. The context read also checks network size against a water mark and runs between
 * processApiRequest and completeApiRequest on TapiSameCallBlocking. Writes pass the payload to the
 * service handler and map its boolean result to 200 or 400.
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

/**
 * Spring registers this bean only when the tapiVersion property equals Tapi251 or is absent,
 * because matchIfMissing is true.
 */
@RestController("tapi-connectivity-service-data")
@ConditionalOnProperty(name = "tapiVersion",havingValue = "Tapi251",matchIfMissing = true)
public class DataApiController implements DataApi{

    /**
     * The logger uses a fixed category name rather than the class name, so output goes to the
     * NRCT_Controller category.
     */
    private static final Logger   log                             = LoggerFactory.getLogger("NRCT_Controller");

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private ConnectivityServiceValidator connServiceValidator;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    /**
     * Upper bound for the network size that fetchNetworkSize reports; above it the context GET
     * refuses the request.
     */
    private static final int      SCALABILITY_CONTROL_WATER_MARK_MAX      = 1000000;
    /**
     * This is the threshold the context GET compares against; nothing in this class changes it
     * from its initial 1,000,000.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    private final ObjectMapper objectMapper;

    /**
     * Read only by the context GET, which takes the request URI as the blocking key and the full
     * URL for completion.
     */
    private final HttpServletRequest request;

    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiConnectivityConnectivitycontextConnectionWrapper> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectionuuidGet(@Parameter(description = "Id of connection",required=true) @PathVariable("uuid") String uuid
,String depth
,String fields
) {
        log.info(" Method : GET /data/context/connectivity-context/connection/{}/",uuid);
        // The logger is passed so getValue can report on the depth string it parses; the result
        // decides whether the handler is called.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
        TapiConnectivityConnectivitycontextConnectionWrapper connWrapper = new TapiConnectivityConnectivitycontextConnectionWrapper();
            // Above DEPTH_1 the handler gets lDepthEnum.decrement(), one level less than
            // requested. At DEPTH_1 or below, no lookup is made and the caller receives only an
            // empty connection object.
            if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
                // Only the handler's body is used and cast; its status code is dropped, so this
                // endpoint answers 200 whenever no exception is thrown.
                connWrapper.setConnection(
                        (TapiConnectivityConnectivitycontextConnection) 
                        serviceHandlerImpl.getConnectionById(uuid, lDepthEnum.decrement(),fields).getBody());
            }
            else{
                connWrapper.setConnection(new TapiConnectivityConnectivitycontextConnection());
            }
            // The raw ResponseEntity type lets the same variable serve the debug and info logging
            // that follows.
            ResponseEntity responseEntity = new ResponseEntity<TapiConnectivityConnectivitycontextConnectionWrapper>(connWrapper,HttpStatus.OK);
            // The full wrapper appears only at debug level; info level records just the status.
            if(log.isDebugEnabled()){
                log.debug("Response = {}",responseEntity);
            }
            if(log.isInfoEnabled()){
                log.info("Response Status = {}",responseEntity.getStatusCode());
            }
            return responseEntity;
           
    }

    @Override
    @BlockedDuringSync
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidDelete(@Parameter(description = "Id of connectivity-service",required=true) @PathVariable("uuid") String uuid) {
        log.info(" Method : Delete /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={}/",uuid);
        // The handler's ResponseEntity is returned unchanged, so it alone chooses the status and
        // headers of a delete.
        return serviceHandlerImpl.deleteConnectivityServiceById(uuid);
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidGet(
        String uuid
        ,String depth
        ,String fields
        ) {
        log.info("Method : GET /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=/"+uuid+"/");
        // Same depth rule as the connection GET: a level above DEPTH_1 triggers a lookup one level
        // shallower.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
        ResponseEntity responseEntity = null;
        TapiConnectivityConnectivitycontextConnectivityServiceWrapper connServiceWrapper =
         new TapiConnectivityConnectivitycontextConnectivityServiceWrapper();
            if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
                connServiceWrapper.setConnectivityService(
                        (TapiConnectivityConnectivitycontextConnectivityService) 
                        serviceHandlerImpl.getTapiConnectivityConnectivityService(uuid, lDepthEnum.decrement(),fields).getBody());
            }
            else{
                // At shallow depth the response still carries a connectivity-service element, just
                // an empty one.
                TapiConnectivityConnectivitycontextConnectivityService lConnectivityService = new TapiConnectivityConnectivitycontextConnectivityService();
                connServiceWrapper.setConnectivityService(lConnectivityService);
            }
            responseEntity = new ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper>(connServiceWrapper,HttpStatus.OK);
            if(log.isDebugEnabled()){
                log.debug("Response = {}",responseEntity);
            }
            if(log.isInfoEnabled()){
                log.info("Response Status = {}",responseEntity.getStatusCode());
            }
            return responseEntity;
    }

    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidPut(@Parameter(description = "Id of connectivity-service",required=true) @PathVariable("uuid") String uuid
,@Parameter(description = "tapi connectivity service to be added or updated" ) @Valid @RequestBody TapiConnectivityConnectivitycontextConnectivityServiceWrapper bodyParam) {             
        log.info(" Method : PUT /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={}",uuid);
        // The whole payload is logged at info level on every PUT.
        log.info("Payload : {}",bodyParam);
        // The uuid comes from the path and the service from the body wrapper; the handler alone
        // decides success.
        boolean isSuccess = serviceHandlerImpl.modifyConnectivityService(uuid,bodyParam.getConnectivityService());
        HttpStatus httpStatus = null;
        // True maps to 200 and false to 400; neither response has a body.
        if(isSuccess)
            httpStatus = HttpStatus.OK;
        else
            httpStatus = HttpStatus.BAD_REQUEST;
        ResponseEntity responseEntity = new ResponseEntity<Void>(httpStatus);
        log.info("Response = {}",responseEntity);
        return responseEntity;
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListConnectionEndPointconnectionEndPointUuidGet(
        @Parameter(description = "Id of topology",required=true) @PathVariable("uuid") String uuid
        ,@Parameter(description = "Id of node",required=true) @PathVariable("node-uuid") String nodeUuid
        ,@Parameter(description = "Id of owned-node-edge-point",required=true) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid
        ,@Parameter(description = "Id of connection-end-point",required=true) @PathVariable("connection-end-point-uuid") String connectionEndPointUuid
        ,String depth
        ,String fields
        ) {
        // The four path ids name the topology, node, owned node edge point and connection end
        // point, in that order, and are passed to the handler in the same order.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
        TapiConnectivityCeplistConnectionEndPointWrapper cepWrapper = new TapiConnectivityCeplistConnectionEndPointWrapper();
            if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
                cepWrapper.setConnectionEndPoint(
                        (TapiConnectivityCeplistConnectionEndPoint) serviceHandlerImpl.getConnectionEndPointDetailsById(uuid, nodeUuid, 
                        ownedNodeEdgePointUuid, connectionEndPointUuid, lDepthEnum.decrement(),fields).getBody());
            }else{
                cepWrapper.setConnectionEndPoint(new TapiConnectivityCeplistConnectionEndPoint());
            }
            return new ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper>(cepWrapper,HttpStatus.OK);          
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiConnectivityconnectivityContextGet(String depth
,String fields
,Boolean chunked
) {

        // Needed because the shallow branch unboxes chunked in an if; a null Boolean would throw a
        // NullPointerException there.
        if(chunked == null)
            chunked = false;

        // Large networks must use the bulk-inventory API instead of this call
        final int networkSize = scalabilityControl.fetchNetworkSize();
        // The check is strictly greater: 1,000,000 ports passes, 1,000,001 throws
        // ScalabilityControlException before any request is registered with tapiSameCallBlocking.
        if (networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
            throw new ScalabilityControlException (lMsg);
        }
        // getRequestURI excludes the query string, so fields and depth are passed separately to
        // form the full identity of the call.
        final String apiKey = request.getRequestURI();

        // The full URL is captured before the try block because the finally block needs it after
        // the work is done.
        String fullUrl = tapiSameCallBlocking.getFullUrl(request);
        // This call sits outside the try block. If it throws, completeApiRequest is not called.
        // Once it returns, the finally block always calls completeApiRequest with the same key,
        // fields and depth.
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
        try{
            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
            TapiConnectivityContextConnectivityContextWrapper connectivityContextWrapper = new TapiConnectivityContextConnectivityContextWrapper();
            // A fresh emitter is created up front; in the deep branch it is replaced by the
            // emitter the handler returns.
            ResponseBodyEmitter emitter = new ResponseBodyEmitter();
            if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
                // The chunked flag is forwarded so the handler can choose chunked output; its body
                // is cast to the emitter returned here.
                emitter = (ResponseBodyEmitter) serviceHandlerImpl.getTapiConnectivityTapiContextDetails(lDepthEnum.decrement(), fields, chunked).getBody();
            } else{
                TapiConnectivityContextConnectivityContext lContext = new TapiConnectivityContextConnectivityContext();
                // With chunked output the single empty context is both the first and the last
                // chunk, so it is marked as the last chunk.
                if (chunked) lContext.setIsLastChunk(true);
                connectivityContextWrapper.setTapiConnectivityconnectivityContext(lContext);
                try {
                    // The empty context is sent and the emitter completed before the entity is
                    // returned, so this branch is finished when the caller receives it.
                    emitter.send(connectivityContextWrapper);
                    emitter.complete();
                } catch (Exception e) {
                    log.warn("Exception while populating connectivityContext : {}", e.getMessage());
                    // A send failure is logged and ends the emitter with the error instead of
                    // propagating, so the response entity is still built with OK.
                    emitter.completeWithError(e);
                }
            }

            ResponseEntity contextTapiConnectivityConnectivityContextWrapper = new ResponseEntity<ResponseBodyEmitter>(emitter, HttpStatus.OK);
            if (log.isDebugEnabled()) {
                log.debug("Response = {}", contextTapiConnectivityConnectivityContextWrapper);
            }
            if (log.isInfoEnabled()) {
                log.info("Response Status = {}", contextTapiConnectivityConnectivityContextWrapper.getStatusCode());
            }
            return contextTapiConnectivityConnectivityContextWrapper;
        }finally{
            // Runs as soon as the method returns or throws after registration; it does not wait
            // for a handler-supplied emitter to finish sending.
            tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
        }
    }

    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextPost(@Valid TapiConnectivityContextConnectivityContextWrapper bodyParam) {
        log.info(" Method : POST /data/tapi-common:context/tapi-connectivity:connectivity-context/");
        log.info("Payload : {}",bodyParam);
        // An invalid payload yields 400 without calling the service handler.
        if(connServiceValidator.isValidConnectivityContextPayload(bodyParam)) {

            TapiConnectivityConnectivitycontextConnectivityService connectivityService =
                    (TapiConnectivityConnectivitycontextConnectivityService)bodyParam.getTapiConnectivityconnectivityContext().getConnectivityService().get(0);
            // The value returned by validateUuid for this service is the id passed to
            // createConnectivityService, together with the service itself.
            boolean isSuccess = serviceHandlerImpl.createConnectivityService(connServiceValidator.validateUuid(connectivityService), connectivityService);

            ResponseEntity responseEntity = null;
            if(isSuccess) {
                HttpHeaders responseHeaders = new HttpHeaders();
                // The Location header is built from getUuid() read after creation, e.g. uuid u1
                // gives
                // /data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service=u1/.
                responseHeaders.set("Location",
                        "/data/tapi-common:context/tapi-connectivity:connectivity-context/"
                                + "connectivity-service=" + connectivityService.getUuid() + "/");

                // Success is reported as 200 with the Location header and no body.
                responseEntity = new ResponseEntity<Void>(responseHeaders,HttpStatus.OK);
            } else {
                // A handler failure gives 400 without a Location header.
                responseEntity = new ResponseEntity<Void>(HttpStatus.BAD_REQUEST);
            }
            if(log.isDebugEnabled()){
                log.debug("Response = {}",responseEntity);
            }
            return responseEntity;
        }
        else {
            return new ResponseEntity<Void>(HttpStatus.BAD_REQUEST);
        }
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper>
     dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListGet(
        String uuid
        ,String nodeUuid
        ,String ownedNodeEdgePointUuid
        ,String depth
        ,String fields
        ) {
            // Same depth rule as the other reads: only above DEPTH_1 is the handler asked, with
            // one level less.
            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
           TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper cepListWrapper =
                    new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper();
            if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)){
                // The CEP list for the owned node edge point given by topology, node and edge
                // point ids is cast and wrapped; the handler's status is discarded.
                cepListWrapper.setTapiConnectivitycepList(
                        (TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList) 
                        serviceHandlerImpl.getConnectionEndPointListDetailsByNEPId(uuid, nodeUuid, 
                        ownedNodeEdgePointUuid , lDepthEnum.decrement(),fields).getBody());
            }
            else{
                // At shallow depth the wrapper holds an empty CEP list object, so the field is
                // still present in the response.
                cepListWrapper.setTapiConnectivitycepList(
                new TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList());
            }
            // Always 200 when no exception is thrown, and nothing is logged.
            return new ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper>(cepListWrapper,HttpStatus.OK);          
    }

}

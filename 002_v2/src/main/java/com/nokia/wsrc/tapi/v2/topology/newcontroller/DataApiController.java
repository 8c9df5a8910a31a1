/*
 * Spring REST controller for read-only GET requests on the topology branch of a TAPI context: the
 * topology context, the network topology service, one topology by uuid, and a link, node, owned
 * node edge point or inter-domain plug id inside it. Every handler turns the depth query string
 * into a TapiObjectDepthEnumType. Above depth 1 it delegates to ServiceHandlerImpl with the
 * decremented depth and unwraps the body. At depth 1 it answers with an empty model object in its
 * wrapper. The context and topology handlers stream through a ResponseBodyEmitter and first refuse
 * to run when scalabilityControl reports a network larger than the water mark; the two
 * context-level handlers also bracket their work with tapiSameCallBlocking process/complete calls.
 */
package com.nokia.wsrc.tapi.v2.topology.newcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.ScalabilityControlException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.controller.service.impl.ServiceHandlerImpl;
import com.nokia.wsrc.tapi.v2.controller.service.impl.TapiSameCallBlocking;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPac;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPacWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyServiceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePointWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopology;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyLinkWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyNodeWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologycontextTopologyWrapper;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * The bean is registered under this name and only when the tapiVersion property equals Tapi251 or
 * is not set at all, so another implementation of DataApi can take over for other values.
 */
@RestController("tapi-topology-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi {

    /**
     * Named logger category instead of the class name, so all controller output lands under the
     * NRCT_Controller logger configuration.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    private final ObjectMapper objectMapper;

    /**
     * Read on each call for the request URI, the full URL and a header; the controller is a
     * singleton, so this relies on Spring injecting a proxy that resolves to the current thread's
     * request.
     */
    private final HttpServletRequest request;

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;
    /**
     * Upper bound on network size for the streaming endpoints; the check uses a strict
     * greater-than, so a size of exactly 1000000 is served and 1000001 is rejected.
     */
    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    /**
     * Streams the whole topology context, optionally in chunks, after the size guard and inside a
     * same-call registration that is always released in finally.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiTopologytopologyContextGet(String depth,
                                                                                                   String fields,
                                                                                                   Boolean chunked) {

        //provide default value if not passed
        if (chunked == null) {
            // Defaulting here matters because chunked is a Boolean and the later if (chunked)
            // unboxes it, which would throw a NullPointerException on null.
            chunked = false;
        }

        // The size guard runs before processApiRequest, so a rejected call never registers with
        // tapiSameCallBlocking and needs no matching completeApiRequest.
        int networkSize = scalabilityControl.fetchNetworkSize();
        if (networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d." +
                    " bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);

            // Propagates out of the handler; the HTTP status the client sees depends on how this
            // exception is mapped elsewhere.
            throw new ScalabilityControlException(lMsg);
        }

        /*
		 * Get the Full URL - query string after the context root
         */
        String apiKey = request.getRequestURI();
        // The full URL is captured before registration so the finally block can hand the same
        // value to completeApiRequest; apiKey is the path only, with fields and depth passed
        // separately.
        String fullUrl = tapiSameCallBlocking.getFullUrl(request);
        // Called outside the try, so if registration itself throws, completeApiRequest is not run
        // for this call.
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
        try {
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/");
            // The logger is passed in so the depth parser can log under this controller's
            // category.
            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

            TapiTopologyTopologyContextWrapper topoContextWrapper = new TapiTopologyTopologyContextWrapper();
            // This emitter is only used in the depth-1 branch; the deeper branch replaces it with
            // the one the service handler fills.
            ResponseBodyEmitter emitter = new ResponseBodyEmitter();

            // depth greater than 1
            if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // The service handler receives the decremented depth because the context level
                // itself uses one level; chunked is forwarded so the handler decides how the
                // stream is split.
                emitter = serviceHandlerImpl.getTapiTopologyContext(lDepthEnum.decrement(), fields, chunked).getBody();
            } else { // depth equals 1

                TapiTopologyTopologyContext tapiTopologyTopologyContext = new TapiTopologyTopologyContext();

                if (chunked) {
                    // With chunked output the single message is also the final one, so it is
                    // flagged as the last chunk to let the client stop reading.
                    tapiTopologyTopologyContext.setIsLastChunk(true);
                }
                // set the topology context and send it on emitter
                topoContextWrapper.setTapiTopologytopologyContext(tapiTopologyTopologyContext);
                try {
                    // The send happens before the emitter is returned; ResponseBodyEmitter holds
                    // such early sends and writes them once Spring has set up the response, and
                    // complete() closes the stream after that.
                    emitter.send(topoContextWrapper);
                    emitter.complete();
                } catch (Exception e) {
                    log.warn("Exception while populating TopologyContext : {}", e.getMessage());
                    // Ends the stream with the error so the async response does not stay open
                    // after a failed send.
                    emitter.completeWithError(e);
                }
            }
            // Status is 200 in both branches; a failure inside the stream is reported through the
            // emitter, not through this status.
            ResponseEntity<ResponseBodyEmitter> tapiTopologyContext = new ResponseEntity<>(emitter, HttpStatus.OK);

            if (log.isInfoEnabled()) {
                log.info("Response Status = {}", tapiTopologyContext.getStatusCode());
            }
            return tapiTopologyContext;
        } finally {
            // Runs on normal return and on any exception after registration, with the same key,
            // fields, depth and URL, so the same-call entry is always cleared.
            tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
        }
    }

    /**
     * Returns the network topology service as one JSON body; unlike the context call there is no
     * size guard and no chunking, but the same same-call bracket applies.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyNetworkTopologyServiceWrapper> dataTapiCommoncontextTapiTopologytopologyContextNwTopologyServiceGet(String depth, String fields) {

        /*
		 * Get the Full URL - query string after the context root
         */
        String apiKey = request.getRequestURI();
        String fullUrl = tapiSameCallBlocking.getFullUrl(request);
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
        try {
            log.info("Method: GET /data/tapi-common:context/tapi-topology:topology-context/nw-topology-service/");
            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

            TapiTopologyNetworkTopologyServiceWrapper topoNetworkServiceWrapper = new TapiTopologyNetworkTopologyServiceWrapper();

            // depth greater than 1
            if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // Only the body of the service handler's ResponseEntity is kept; its status and
                // headers are dropped and this method always answers 200.
                topoNetworkServiceWrapper.setTapiTopologynetworkTopologyService(serviceHandlerImpl.getTapiTopologyNetworkTopologyService(lDepthEnum.decrement(), fields).getBody());
            } else { // depth equals 1
                // At depth 1 the caller gets an empty object, which still gives the wrapper a
                // non-null service entry.
                topoNetworkServiceWrapper.setTapiTopologynetworkTopologyService(new TapiTopologyNetworkTopologyService());
            }
            ResponseEntity<TapiTopologyNetworkTopologyServiceWrapper> tapiTopologyNetworkTopologyService = new ResponseEntity<>(topoNetworkServiceWrapper, HttpStatus.OK);

            // Logs the full response only at debug level, since rendering it can be large.
            if (log.isDebugEnabled()) {
                log.debug("Response = {}", tapiTopologyNetworkTopologyService);
            }
            if (log.isInfoEnabled()) {
                log.info("Response Status = {}", tapiTopologyNetworkTopologyService.getStatusCode());
            }

            return tapiTopologyNetworkTopologyService;
        } finally {
            tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
        }
    }

    /**
     * Streams one topology selected by uuid; it applies the same size guard and chunk default as
     * the context call but does not register with tapiSameCallBlocking.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, String depth,
            String fields, Boolean chunked) {

        log.info("Method: GET /data/context/topology-context/topology=" + uuid);

        //provide default value if not passed
        if (chunked == null) {
            // Same null default as the context call, needed before the unboxed if (chunked) below.
            chunked = false;
        }

        // The guard runs before any depth parsing or work, so an oversized network is rejected
        // without touching the service handler.
        int networkSize = scalabilityControl.fetchNetworkSize();
        if (networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d." +
                    " bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);

            throw new ScalabilityControlException(lMsg);
        }

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyTopologycontextTopologyWrapper topoWrapper = new TapiTopologyTopologycontextTopologyWrapper();
        ResponseBodyEmitter emitter = new ResponseBodyEmitter();

        // depth greater than 1
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // The uuid is forwarded with the decremented depth and chunk flag; the returned
            // emitter replaces the local one.
            emitter = serviceHandlerImpl.getTapiTopologyById(uuid, lDepthEnum.decrement(), fields, chunked).getBody();
        } else { // depth equals 1
            // At depth 1 the topology is an empty object rather than null.
            topoWrapper.setTopology(new TapiTopologyTopology());      // set new topology

            if(chunked) {
                // Here the last-chunk flag sits on the wrapper, whereas the context call sets it
                // on the inner context object.
                topoWrapper.setIsLastChunk(true);
            }
            try {
                // On an IOException from send or complete only a warning is logged and the 200
                // response below is still returned.
                emitter.send(topoWrapper);
                emitter.complete();
            } catch (IOException e) {
                log.warn("Exception while populating topology context with uuid : {0}", e);
            }
        }

        ResponseEntity<ResponseBodyEmitter> tapiTopology = new ResponseEntity<>(emitter, HttpStatus.OK);
        log.info("Response Status = {}", tapiTopology.getStatusCode());
        return tapiTopology;
    }

    /**
     * Returns one link of a topology as a plain JSON body; no size guard, chunking or same-call
     * bracket applies.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyTopologyLinkWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidLinklinkUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of link", required = true, schema = @Schema()) @PathVariable("link-uuid") String linkUuid, String depth,
            String fields) {

        if (log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/link={}/", uuid, linkUuid);
        }
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyTopologyLinkWrapper linkWrapper = new TapiTopologyTopologyLinkWrapper();

        // depth greater than 1
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // The topology uuid and link uuid together select the link; depth is decremented
            // before it is passed on.
            linkWrapper.setLink(serviceHandlerImpl.getTapiTopologyLink(uuid, linkUuid, lDepthEnum.decrement(), fields).getBody());
        } else { // depth equals 1
            // Depth 1 yields an empty link object inside the wrapper.
            linkWrapper.setLink(new TapiTopologyLink());
        }

        ResponseEntity<TapiTopologyTopologyLinkWrapper> contextTopologyLink = new ResponseEntity<>(linkWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextTopologyLink);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", contextTopologyLink.getStatusCode());
        }
        return contextTopologyLink;
    }

    /**
     * Returns one node of a topology, following the same depth split as the link call.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyTopologyNodeWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema()) @PathVariable("node-uuid") String nodeUuid, String depth,
            String fields) {

        if (log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/", uuid, nodeUuid);
        }
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyTopologyNodeWrapper nodeWrapper = new TapiTopologyTopologyNodeWrapper();

        // depth greater than 1
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // Both path ids go to the service handler, which resolves the node within the given
            // topology.
            nodeWrapper.setNode(serviceHandlerImpl.getTapiTopologyNode(uuid, nodeUuid, lDepthEnum.decrement(), fields).getBody());
        } else { // depth equals 1
            // An empty node object is the depth-1 answer.
            nodeWrapper.setNode(new TapiTopologyNode());
        }

        ResponseEntity<TapiTopologyTopologyNodeWrapper> contextTopologyNode = new ResponseEntity<>(nodeWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextTopologyNode);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", contextTopologyNode.getStatusCode());
        }
        return contextTopologyNode;
    }

    /**
     * Returns one owned node edge point, addressed by topology, node and edge point uuids, with
     * the same depth split.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyNodeOwnedNodeEdgePointWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema()) @PathVariable("node-uuid") String nodeUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of owned-node-edge-point", required = true, schema = @Schema()) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
            String depth, String fields) {

        if (log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/owned-node-edge-point={}/", uuid, nodeUuid, ownedNodeEdgePointUuid);
        }

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyNodeOwnedNodeEdgePointWrapper nepWrapper = new TapiTopologyNodeOwnedNodeEdgePointWrapper();

        // depth greater than 1
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // All three ids are needed to locate the edge point; only the body of the handler's
            // response is used.
            nepWrapper.setOwnedNodeEdgePoint(serviceHandlerImpl.getTapiOwnedNodeEdgePoint(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
        } else { // depth equals 1
            // Depth 1 gives an empty edge point object.
            nepWrapper.setOwnedNodeEdgePoint(new TapiTopologyNodeOwnedNodeEdgePoint());
        }

        ResponseEntity<TapiTopologyNodeOwnedNodeEdgePointWrapper> contextOwnedNodeEdgePoint = new ResponseEntity<>(nepWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextOwnedNodeEdgePoint);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", contextOwnedNodeEdgePoint.getStatusCode());
        }
        return contextOwnedNodeEdgePoint;
    }

    /**
     * Returns the inter-domain plug id pac of one owned node edge point, addressed by the same
     * three path ids.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyInterDomainPlugIdPacWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidInterDomainPlugIdPacGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema()) @PathVariable("node-uuid") String nodeUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of owned-node-edge-point", required = true, schema = @Schema()) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
            String depth, String fields) {

        request.getHeader("Accept");
        log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/owned-node-edge-point={}/name={inter-domain-plug-id}/", uuid, nodeUuid, ownedNodeEdgePointUuid);

        // Depth parsing and the depth-1 split match the other single-object handlers.
        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiTopologyInterDomainPlugIdPacWrapper nameWrapper = new TapiTopologyInterDomainPlugIdPacWrapper();

        // depth greater than 1
        if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // The decremented depth and fields go to the service handler, and the body it returns
            // is placed in the wrapper.
            nameWrapper.setInterDomainPlugIdPac(serviceHandlerImpl.getInterDomainPlugId(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
        } else { // depth equals 1
            // Depth 1 gives an empty pac object in the wrapper.
            nameWrapper.setInterDomainPlugIdPac(new TapiTopologyInterDomainPlugIdPac());
        }

        ResponseEntity<TapiTopologyInterDomainPlugIdPacWrapper> plugId = new ResponseEntity<>(nameWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", plugId);
        }
        // Unlike the other handlers this status line is logged without an isInfoEnabled check.
        log.info("Response Status = {}", plugId.getStatusCode());

        return plugId;
    }
}

/*
 * Spring REST controller that answers GET reads of the TAPI topology context and the objects
 * nested in it: the network topology service, whole topologies, links, nodes, owned node edge
 * points and an inter-domain plug id name. Each handler parses the depth string into
 * TapiObjectDepthEnumType; above DEPTH_1 it asks ServiceHandlerImpl for the inner object with the
 * decremented depth, otherwise it returns a wrapper around an empty model object. The context and
 * topology-by-uuid handlers first compare the network size from scalabilityControl with
 * scalabilityWaterMarkHigh and throw before doing any work. The service and context handlers
 * bracket their work with tapiSameCallBlocking, calling processApiRequest before a try block and
 * completeApiRequest in its finally block.
 */
package com.nokia.nrct.tapi.topology.newcontroller;

import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.common.userexceptions.ScalabilityControlException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.controller.service.impl.ServiceHandlerImpl;
import com.nokia.nrct.tapi.controller.service.impl.TapiSameCallBlocking;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValueWrapper;
import com.nokia.nrct.tapi.model.model.TapiTopologyLink;
import com.nokia.nrct.tapi.model.model.TapiTopologyLinkWrapper;
import com.nokia.nrct.tapi.model.model.TapiTopologyNetworkTopologyService;
import com.nokia.nrct.tapi.model.model.TapiTopologyNetworkTopologyServiceWrapper;
import com.nokia.nrct.tapi.model.model.TapiTopologyNode;
import com.nokia.nrct.tapi.model.model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.nrct.tapi.model.model.TapiTopologyNodeOwnedNodeEdgePointWrapper;
import com.nokia.nrct.tapi.model.model.TapiTopologyTopology;
import com.nokia.nrct.tapi.model.model.TapiTopologyTopologyContext;
import com.nokia.nrct.tapi.model.model.TapiTopologyTopologyContextWrapper;
import com.nokia.nrct.tapi.model.model.TapiTopologyTopologyNodeWrapper;
import com.nokia.nrct.tapi.model.model.TapiTopologyTopologycontextTopologyWrapper;

import io.swagger.v3.oas.annotations.Parameter;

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
 * Registered under the bean name "tapi-topology-data". Because matchIfMissing is false, the
 * controller exists only when the tapiVersion property is present and equals Tapi213.
 */
@RestController("tapi-topology-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class DataApiController implements DataApi {

    /**
     * Uses the fixed logger name "NRCT_Controller" rather than the class name, so its output is
     * grouped under that logger category.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    /**
     * Compared with fetchNetworkSize() using a strict greater-than, so with the default of 1000000
     * a network of exactly 1000000 passes and 1000001 is rejected.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;


    /**
     * Returns the nw-topology-service wrapped as a plain JSON body rather than streamed.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyNetworkTopologyServiceWrapper> dataContextNwTopologyServiceGetUpdated(String depth, String fields)
    {
        // The URI, fields and depth together identify the call for tapiSameCallBlocking, and the
        // same three values must reach both processApiRequest and completeApiRequest.
        String requestInfo = request.getRequestURI();

        // The full URL is computed before processing starts but is only handed over at completion
        // in the finally block.
        String lApiURL = tapiSameCallBlocking.getFullUrl(request);

        // Called outside the try, so if processApiRequest itself throws, the finally block is
        // skipped and completeApiRequest is not called for this request.
        tapiSameCallBlocking.processApiRequest(requestInfo, fields, depth);
        try
        {
            log.info("Method: GET /data/tapi-common:context/tapi-topology:topology-context/nw-topology-service/");

            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

            TapiTopologyNetworkTopologyServiceWrapper topoNetworkServiceWrapper = new TapiTopologyNetworkTopologyServiceWrapper();

            // A depth of DEPTH_1 or lower yields only the wrapper with an empty service object; a
            // deeper request passes depth.decrement() so the handler builds the inner object one
            // level shallower than the wrapper.
            if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
                topoNetworkServiceWrapper.setNwTopologyService(serviceHandlerImpl.getTapiTopologyNetworkTopologyService(lDepthEnum.decrement(), fields).getBody());
            else
                topoNetworkServiceWrapper.setNwTopologyService(new TapiTopologyNetworkTopologyService());

            ResponseEntity<TapiTopologyNetworkTopologyServiceWrapper> tapiTopologyNetworkTopologyService = new ResponseEntity<>(topoNetworkServiceWrapper, HttpStatus.OK);

            // The full response is logged only at debug level; info level gets just the status.
            if (log.isDebugEnabled())
                log.debug("Response = {}", tapiTopologyNetworkTopologyService);

            if (log.isInfoEnabled())
                log.info("Response Status = {}", tapiTopologyNetworkTopologyService.getStatusCode());

            return tapiTopologyNetworkTopologyService;
        }
        finally {
            // Runs on both normal return and exception, so a request that passed processApiRequest
            // is always completed.
            tapiSameCallBlocking.completeApiRequest(requestInfo, fields, depth, lApiURL);
        }
    }

    /**
     * Streams the whole topology context through a ResponseBodyEmitter; a null chunked flag is
     * treated as false.
     */
    @Override
    public ResponseEntity<ResponseBodyEmitter> dataContextTopologyContextGetUpdated(String depth, String fields, Boolean chunked) {
        if (chunked == null)
            chunked = false;

        // The size check comes before processApiRequest, so a rejected request never registers
        // with tapiSameCallBlocking and the ScalabilityControlException propagates to the caller.
        final int networkSize = scalabilityControl.fetchNetworkSize();
        // check if network is too big
        if (networkSize > scalabilityWaterMarkHigh)
        {
            // The message reports the threshold in force, not the measured network size.
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(lMsg);
        }

        String requestInfo = request.getRequestURI();

        String lApiURL = tapiSameCallBlocking.getFullUrl(request);

        tapiSameCallBlocking.processApiRequest(requestInfo, fields, depth);
        try
        {
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/");

            TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

            TapiTopologyTopologyContextWrapper topoContextWrapper = new TapiTopologyTopologyContextWrapper();
            // This fresh emitter is used only in the shallow branch; in the deep branch it is
            // replaced by the emitter the service handler returns.
            ResponseBodyEmitter responseEmitter = new ResponseBodyEmitter();
            if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
            {
                // Only the body of the returned entity is kept; it is rewrapped below with status
                // 200, so any status or headers set by the service handler are dropped.
                ResponseEntity<ResponseBodyEmitter> respEntity = (serviceHandlerImpl.getTapiTopologyContext(lDepthEnum.decrement(), fields, chunked));
                responseEmitter = respEntity.getBody();
            }
            else
            {
                TapiTopologyTopologyContext tapiTopologyTopologyContext = new TapiTopologyTopologyContext();
                // In chunked mode the single empty context is flagged as the last chunk, so a
                // client reading chunks knows the stream ends here.
                if (chunked)
                    tapiTopologyTopologyContext.setIsLastChunk(true);
                topoContextWrapper.setTapiTopologytopologyContext(tapiTopologyTopologyContext);

                try
                {
                    // send writes the wrapper and complete ends the response; if either fails,
                    // completeWithError ends it with the exception instead.
                    responseEmitter.send(topoContextWrapper);
                    responseEmitter.complete();
                }
                catch (Exception ex)
                {
                    log.warn("Exception while populating TopologyContext : {}", ex.getMessage());
                    responseEmitter.completeWithError(ex);
                }
            }

            // The status is always OK here; problems during emission reach the client through the
            // emitter, not through this status.
            ResponseEntity<ResponseBodyEmitter> tapiTopologyContext = new ResponseEntity<>(responseEmitter, HttpStatus.OK);

            if (log.isInfoEnabled())
                log.info("Response Status = {}", tapiTopologyContext.getStatusCode());

            return tapiTopologyContext;
        }
        finally {
            tapiSameCallBlocking.completeApiRequest(requestInfo, fields, depth, lApiURL);
        }
    }

    /**
     * Streams a single topology selected by uuid, with the same size check as the context read but
     * without tapiSameCallBlocking registration.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataContextTopologyuuidGetUpdated(@Parameter(description = "Id of topology", required = true) @PathVariable("uuid") String uuid, String depth, String fields, Boolean chunked) {


        log.info("Method: GET /data/context/topology-context/topology="+uuid);

        if (chunked == null)
            chunked = false;

        // The size check runs after the request line is logged, so rejected requests still appear
        // in the info log.
        final int networkSize = scalabilityControl.fetchNetworkSize();
        // check if network is too big
        if (networkSize > scalabilityWaterMarkHigh)
        {
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(lMsg);
        }

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyTopologycontextTopologyWrapper topoWrapper = new TapiTopologyTopologycontextTopologyWrapper();
        ResponseBodyEmitter responseEmitter = new ResponseBodyEmitter();
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
        {
            // As with the context read, only the emitter body of the service handler's response is
            // used.
            ResponseEntity<ResponseBodyEmitter> respEntity = serviceHandlerImpl.getTapiTopologyById(uuid, lDepthEnum.decrement(), fields, chunked);
            responseEmitter = respEntity.getBody();
        }
        else
        {
            topoWrapper.setTopology(new TapiTopologyTopology());
            // Here the last-chunk flag is set on the wrapper itself, whereas the context read sets
            // it on the inner context object.
            if (chunked)
                topoWrapper.setIsLastChunk(true);
            try
            {
                responseEmitter.send(topoWrapper);
                responseEmitter.complete();
            }
            catch (IOException ex)
            {
                // An IOException from send or complete is only logged; the method still returns
                // the emitter with status OK.
                log.warn("Exception while populating topology context with uuid : {0}", ex);
            }
        }

        ResponseEntity<ResponseBodyEmitter> tapiTopology = new ResponseEntity<>(responseEmitter, HttpStatus.OK);

        log.info("Response Status = {}", tapiTopology.getStatusCode());

        return tapiTopology;
    }

    /**
     * Returns one link of a topology; both uuids are handed to the service handler unchanged.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyLinkWrapper> dataContextTopologyuuidLinklinkUuidGetUpdated(
            @Parameter(description = "Id of topology", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "Id of link", required = true) @PathVariable("link-uuid") String linkUuid, String depth, String fields) {

        if(log.isInfoEnabled())
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/link={}/",uuid,linkUuid);

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyLinkWrapper linkWrapper = new TapiTopologyLinkWrapper();
        // Depth DEPTH_1 or lower returns an empty link without calling the service handler; deeper
        // requests pass depth.decrement().
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
            linkWrapper.setLink(serviceHandlerImpl.getTapiTopologyLink(uuid, linkUuid, lDepthEnum.decrement(), fields).getBody());
        else
            linkWrapper.setLink(new TapiTopologyLink());

        ResponseEntity<TapiTopologyLinkWrapper> contextTopologyLink = new ResponseEntity<>(linkWrapper, HttpStatus.OK);

        if (log.isDebugEnabled())
            log.debug("Response = {}", contextTopologyLink);

        if (log.isInfoEnabled())
            log.info("Response Status = {}", contextTopologyLink.getStatusCode());

        return contextTopologyLink;

    }

    /**
     * Returns one node of a topology, following the same depth rule as the link read.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyTopologyNodeWrapper> dataContextTopologyuuidNodenodeUuidGetUpdated(String uuid, String nodeUuid, String depth, String fields) {

        if(log.isInfoEnabled())
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/",uuid,nodeUuid);

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyTopologyNodeWrapper nodeWrapper = new TapiTopologyTopologyNodeWrapper();
        // Only the body of the service handler's response is kept and rewrapped with status OK.
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
            nodeWrapper.setNode(serviceHandlerImpl.getTapiTopologyNode(uuid, nodeUuid, lDepthEnum.decrement(), fields).getBody());
        else
            nodeWrapper.setNode(new TapiTopologyNode());

        ResponseEntity<TapiTopologyTopologyNodeWrapper> contextTopologyNode = new ResponseEntity<>(nodeWrapper, HttpStatus.OK);

        if (log.isDebugEnabled())
            log.debug("Response = {}", contextTopologyNode);

        if (log.isInfoEnabled())
            log.info("Response Status = {}", contextTopologyNode.getStatusCode());

        return contextTopologyNode;

    }

    /**
     * Returns one owned node edge point addressed by topology, node and edge point uuids.
     */
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiTopologyNodeOwnedNodeEdgePointWrapper> dataContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidGetUpdated(
            @Parameter(description = "Id of topology", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of node", required = true) @PathVariable("node-uuid") String nodeUuid,
            @Parameter(description = "Id of owned-node-edge-point", required = true) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid, String depth, String fields) {

        if(log.isInfoEnabled())
            log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/owned-node-edge-point={}/",uuid,nodeUuid,ownedNodeEdgePointUuid);

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiTopologyNodeOwnedNodeEdgePointWrapper nepWrapper = new TapiTopologyNodeOwnedNodeEdgePointWrapper();
        // The three uuids are passed in path order to the service handler; a shallow depth returns
        // an empty edge point instead.
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
            nepWrapper.setOwnedNodeEdgePoint(serviceHandlerImpl.getTapiOwnedNodeEdgePoint(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
        else
            nepWrapper.setOwnedNodeEdgePoint(new TapiTopologyNodeOwnedNodeEdgePoint());

        ResponseEntity<TapiTopologyNodeOwnedNodeEdgePointWrapper> contextOwnedNodeEdgePoint = new ResponseEntity<>(nepWrapper,HttpStatus.OK);

        if (log.isDebugEnabled())
            log.debug("Response = {}", contextOwnedNodeEdgePoint);

        if (log.isInfoEnabled())
            log.info("Response Status = {}", contextOwnedNodeEdgePoint.getStatusCode());

        return contextOwnedNodeEdgePoint;

    }

    /**
     * Returns the name-and-value entry for an inter-domain plug id on an owned node edge point.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidInterDomainIdGetUpdated(String uuid, String nodeUuid, String ownedNodeEdgePointUuid, String interDomainPlugId, String depth, String fields) {

        log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/owned-node-edge-point={}/name={inter-domain-plug-id}/",uuid,nodeUuid,ownedNodeEdgePointUuid,interDomainPlugId);

        TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

        TapiCommonNameAndValueWrapper nameWrapper = new TapiCommonNameAndValueWrapper();
        // The service handler's result is stored as the wrapper's name; at DEPTH_1 or lower an
        // empty TapiCommonNameAndValue is used.
        if(lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1))
            nameWrapper.setName(serviceHandlerImpl.getInterDomainPlugId(uuid, nodeUuid, ownedNodeEdgePointUuid, interDomainPlugId, lDepthEnum.decrement(), fields).getBody());
        else
            nameWrapper.setName(new TapiCommonNameAndValue());

        ResponseEntity<TapiCommonNameAndValueWrapper> plugId = new ResponseEntity<>(nameWrapper,HttpStatus.OK);

        if (log.isDebugEnabled())
            log.debug("Response = {}", plugId);

        // Unlike the other handlers, the status is logged without an isInfoEnabled guard.
        log.info("Response Status = {}", plugId.getStatusCode());

        return plugId;

    }

    /**
     * Field injection fills this before any request is handled, so the size checks in the context
     * and topology reads can rely on it even though it is declared last.
     */
    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

}

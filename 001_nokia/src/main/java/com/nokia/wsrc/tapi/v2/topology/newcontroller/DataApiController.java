/*
 * Serves the read-only GET endpoints for the TAPI topology context, covering the whole context,
 * the network topology service, one topology, and one link, node, owned node edge point or
 * inter-domain plug id. Each handler parses the requested depth. Above depth 1 it asks
 * ServiceHandlerImpl for the object one level shallower; otherwise it returns an empty model
 * object inside its wrapper. The two streaming endpoints (whole context and topology by uuid)
 * first refuse to run when the network exceeds a size limit. The context and nw-topology-service
 * handlers also register the call with TapiSameCallBlocking and always release it in a finally
 * block.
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
 * The bean is created when the tapiVersion property is Tapi251 or is not set at all, so this
 * controller is the default choice.
 */
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@RestController("tapi-topology-data")
public class DataApiController implements DataApi {

	private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

	private final ObjectMapper objectMapper;
	/**
	 * The request is used to build the blocking key from its URI and the full URL passed to
	 * completeApiRequest.
	 */
	private final HttpServletRequest request;

	@Autowired
	private ServiceHandlerImpl serviceHandlerImpl;

	@Autowired
	private TapiSameCallBlocking tapiSameCallBlocking;

	/**
	 * Supplies the current network size that the streaming endpoints compare against
	 * scalabilityWaterMarkHigh.
	 */
	@Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;

    /**
     * The limit starts at the maximum, and nothing in this class lowers it. A network of 1,000,000
     * ports is served; one of 1,000,001 is rejected.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
		this.objectMapper = objectMapper;
		this.request = request;
	}

	/**
	 * Streams the whole topology context through a ResponseBodyEmitter. Deep requests are
	 * delegated to the service handler, and shallow ones get a single empty-context message.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiTopologytopologyContextGet(String depth,
			String fields, Boolean chunked) {

		// A missing chunked parameter means non-chunked, so the later unboxing in if (chunked)
		// cannot throw a NullPointerException.
		if (chunked == null) {
			chunked = false;
		}
		
		// The size check runs before the call is registered with tapiSameCallBlocking. A rejected
		// request therefore throws without ever needing completeApiRequest.
		int networkSize = scalabilityControl.fetchNetworkSize();
        if(networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(lMsg);
        }

		// The request URI, together with fields and depth, identifies the call for same-call
		// blocking. The same triple must be passed to completeApiRequest to release it.
		String apiKey = request.getRequestURI();
		String fullUrl = tapiSameCallBlocking.getFullUrl(request);
		// This call sits outside the try block, so if it throws, completeApiRequest is not run for
		// this request.
		tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
		try {
			log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/");
			TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
			TapiTopologyTopologyContextWrapper topoContextWrapper = new TapiTopologyTopologyContextWrapper();
			ResponseBodyEmitter emitter = new ResponseBodyEmitter();
			// The wrapper level is produced here, so the service is asked for one level less. For
			// depth 1 or lower, only an empty context is sent.
			if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				emitter = serviceHandlerImpl.getTapiTopologyContext(lDepthEnum.decrement(), fields, chunked).getBody();
			} else {
				TapiTopologyTopologyContext tapiTopologyTopologyContext = new TapiTopologyTopologyContext();
				// In chunked mode the single empty chunk is flagged as the last one, so the client
				// knows the stream is done after one message.
				if (chunked) {
					tapiTopologyTopologyContext.setIsLastChunk(true);
				}
				topoContextWrapper.setTapiTopologytopologyContext(tapiTopologyTopologyContext);
				// The emitter is filled and completed here, before it is returned. A send failure
				// ends the stream with that error instead of leaving it open.
				try {
					emitter.send(topoContextWrapper);
					emitter.complete();
				} catch (Exception e) {
					log.warn("Exception while populating TopologyContext : {}", e.getMessage());
					emitter.completeWithError(e);
				}
			}
			// The status is always 200 once this point is reached. Failures inside the emitter
			// show up in the stream, not in the status code.
			ResponseEntity tapiTopologyContext = new ResponseEntity(emitter, HttpStatus.OK);
			if (log.isInfoEnabled()) {
				log.info("Response Status = {}", tapiTopologyContext.getStatusCode());
			}
			return tapiTopologyContext;

		} finally {
			// Runs on both the return path and any exception after registration, so a failed call
			// never keeps later identical calls blocked.
			tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
		}

	}

	/**
	 * Returns the network topology service object, either filled by the service handler at depth
	 * greater than 1 or empty otherwise, and wrapped for the response body.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<TapiTopologyNetworkTopologyServiceWrapper> dataTapiCommoncontextTapiTopologytopologyContextNwTopologyServiceGet(
			String depth, String fields) {
		String apiKey = request.getRequestURI();
		String fullUrl = tapiSameCallBlocking.getFullUrl(request);
		// This endpoint is registered and released the same way as the context endpoint but has no
		// network size check.
		tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
		try {
			log.info("Method: GET /data/tapi-common:context/tapi-topology:topology-context/nw-topology-service/");
			TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
			TapiTopologyNetworkTopologyServiceWrapper topoNetworkServiceWrapper = new TapiTopologyNetworkTopologyServiceWrapper();
			if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				topoNetworkServiceWrapper
						.setTapiTopologynetworkTopologyService(serviceHandlerImpl.getTapiTopologyNetworkTopologyService(lDepthEnum.decrement(), fields).getBody());
			} else {
				// At depth 1 or lower the client gets an empty service object instead of null, so
				// the wrapper always has content.
				topoNetworkServiceWrapper.setTapiTopologynetworkTopologyService(new TapiTopologyNetworkTopologyService());
			}

			ResponseEntity tapiTopologyNetworkTopologyService = new ResponseEntity(topoNetworkServiceWrapper,
					HttpStatus.OK);
			// Logging the whole entity is guarded so the response is only turned into text when
			// debug output is enabled.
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
	 * Streams one topology selected by uuid. It uses the same size check and chunked handling as
	 * the context endpoint but no same-call blocking.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidGet(
			@Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, String depth,
			String fields, Boolean chunked) {
		log.info("Method: GET /data/context/topology-context/topology=" + uuid);
		
		// Defaults a missing chunked flag to false, for the same unboxing reason as in the context
		// endpoint.
		if (chunked == null) {
			chunked = false;
		}
		
		// The size check runs before depth parsing, so an oversized network is rejected regardless
		// of the depth asked for.
		int networkSize = scalabilityControl.fetchNetworkSize();
        if(networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(lMsg);
        }

		TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
		TapiTopologyTopologycontextTopologyWrapper topoWrapper = new TapiTopologyTopologycontextTopologyWrapper();
		ResponseBodyEmitter emitter = new ResponseBodyEmitter();
		// For depth greater than 1, the uuid and the reduced depth go to the service handler, and
		// its emitter becomes the response body.
		if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			emitter = serviceHandlerImpl.getTapiTopologyById(uuid, lDepthEnum.decrement(), fields, chunked).getBody();
		} else {
			topoWrapper.setTopology(new TapiTopologyTopology());
			// Here the last-chunk flag is set on the wrapper itself, unlike the context endpoint,
			// which sets it on the inner context object.
			if (chunked) {
				topoWrapper.setIsLastChunk(true);
			}
			try {
				emitter.send(topoWrapper);
				emitter.complete();
			} catch (IOException e) {
				log.warn("Exception while populating topology context with uuid : {0}" , e);
			}
		}
		ResponseEntity tapiTopology = new ResponseEntity(emitter, HttpStatus.OK);
		log.info("Response Status = {}", tapiTopology.getStatusCode());
		return tapiTopology;
	}

	/**
	 * Returns one link of a topology, addressed by topology uuid and link uuid. Like the node
	 * endpoints, it needs no size check or same-call blocking.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<TapiTopologyTopologyLinkWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidLinklinkUuidGet(
			@Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
			@Parameter(in = ParameterIn.PATH, description = "Id of link", required = true, schema = @Schema()) @PathVariable("link-uuid") String linkUuid, String depth,
			String fields) {

		if (log.isInfoEnabled()) {
			log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/link={}/",
					uuid, linkUuid);
		}
		TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
		TapiTopologyTopologyLinkWrapper linkWrapper = new TapiTopologyTopologyLinkWrapper();
		// The service handler receives both ids and a depth one level below the request, and its
		// body goes straight into the wrapper.
		if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			linkWrapper.setLink(serviceHandlerImpl.getTapiTopologyLink(uuid, linkUuid, lDepthEnum.decrement(), fields).getBody());
		} else {
			// Shallow requests get an empty link without a service lookup, so the ids are not
			// checked in that case.
			linkWrapper.setLink(new TapiTopologyLink());
		}

		ResponseEntity contextTopologyLink = new ResponseEntity(linkWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()) {
			log.debug("Response = {}", contextTopologyLink);
		}
		if (log.isInfoEnabled()) {
			log.info("Response Status = {}", contextTopologyLink.getStatusCode());
		}
		return contextTopologyLink;
	}

	/**
	 * Returns one node of a topology, addressed by topology and node uuid, with the same depth
	 * rule: delegate above depth 1, empty node otherwise.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<TapiTopologyTopologyNodeWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidGet(
			@Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
			@Parameter(in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema()) @PathVariable("node-uuid") String nodeUuid, String depth,
			String fields) {
		if (log.isInfoEnabled()) {
			log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/",
					uuid, nodeUuid);
		}
		TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
		TapiTopologyTopologyNodeWrapper nodeWrapper = new TapiTopologyTopologyNodeWrapper();
		if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			nodeWrapper.setNode(serviceHandlerImpl.getTapiTopologyNode(uuid, nodeUuid, lDepthEnum.decrement(), fields).getBody());
		} else {
			nodeWrapper.setNode(new TapiTopologyNode());
		}

		ResponseEntity contextTopologyNode = new ResponseEntity(nodeWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()) {
			log.debug("Response = {}", contextTopologyNode);
		}
		if (log.isInfoEnabled()) {
			log.info("Response Status = {}", contextTopologyNode.getStatusCode());
		}
		return contextTopologyNode;
	}

	/**
	 * Returns one owned node edge point, addressed by topology, node and edge point uuid,
	 * following the same depth-based delegation as the link and node endpoints.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<TapiTopologyNodeOwnedNodeEdgePointWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidGet(
			@Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
			@Parameter(in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema()) @PathVariable("node-uuid") String nodeUuid,
			@Parameter(in = ParameterIn.PATH, description = "Id of owned-node-edge-point", required = true, schema = @Schema()) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
			String depth, String fields) {
		if (log.isInfoEnabled()) {
			log.info("Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/owned-node-edge-point={}/",
					uuid, nodeUuid, ownedNodeEdgePointUuid);
		}
		TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
		TapiTopologyNodeOwnedNodeEdgePointWrapper nepWrapper = new TapiTopologyNodeOwnedNodeEdgePointWrapper();
		if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			// All three path ids are passed in order along with the reduced depth, so the handler
			// resolves the edge point within that node and topology.
			nepWrapper.setOwnedNodeEdgePoint(serviceHandlerImpl.getTapiOwnedNodeEdgePoint(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
		} else {
			nepWrapper.setOwnedNodeEdgePoint(new TapiTopologyNodeOwnedNodeEdgePoint());
		}

		ResponseEntity contextOwnedNodeEdgePoint = new ResponseEntity(nepWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()) {
			log.debug("Response = {}", contextOwnedNodeEdgePoint);
		}
		if (log.isInfoEnabled()) {
			log.info("Response Status = {}", contextOwnedNodeEdgePoint.getStatusCode());
		}
		return contextOwnedNodeEdgePoint;
	}

	/**
	 * Returns the inter-domain plug id pac of an owned node edge point. It uses the same three ids
	 * and depth rule as the edge point endpoint.
	 */
	@Override
	@SyncInterceptor
	public ResponseEntity<TapiTopologyInterDomainPlugIdPacWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidInterDomainPlugIdPacGet(
			@Parameter(in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
			@Parameter(in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema()) @PathVariable("node-uuid") String nodeUuid,
			@Parameter(in = ParameterIn.PATH, description = "Id of owned-node-edge-point", required = true, schema = @Schema()) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
			String depth, String fields) {
		request.getHeader("Accept");
		log.info(
				"Method : GET /data/tapi-common:context/tapi-topology:topology-context/topology={}/node={}/owned-node-edge-point={}/name={inter-domain-plug-id}/",
				uuid, nodeUuid, ownedNodeEdgePointUuid);
		TapiObjectDepthEnumType lDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
		TapiTopologyInterDomainPlugIdPacWrapper nameWrapper = new TapiTopologyInterDomainPlugIdPacWrapper();
		// Above depth 1 the pac comes from the service handler; at depth 1 or lower an empty pac
		// is wrapped without any lookup.
		if (lDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			nameWrapper.setInterDomainPlugIdPac(serviceHandlerImpl.getInterDomainPlugId(uuid, nodeUuid, ownedNodeEdgePointUuid, lDepthEnum.decrement(), fields).getBody());
		} else {
			nameWrapper.setInterDomainPlugIdPac( new TapiTopologyInterDomainPlugIdPac());
		}

		ResponseEntity plugId = new ResponseEntity(nameWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()) {
			log.debug("Response = {}", plugId);
		}
		// Unlike the other plain endpoints, the status is logged without an isInfoEnabled guard,
		// which is harmless because only the status code is formatted.
		log.info("Response Status = {}", plugId.getStatusCode());
		return plugId;
	}
}

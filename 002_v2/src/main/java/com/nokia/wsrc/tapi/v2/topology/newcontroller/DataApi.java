/*
 * Declares the read-only HTTP GET contract for a topology tree, described with OpenAPI annotations
 * so that the generated documentation and the request routing come from the same declarations. The
 * URL paths nest: the whole context, then one topology by uuid, then a link or node inside it,
 * then an owned-node-edge-point inside that node, then its inter-domain plug-id data. Each
 * operation accepts optional depth and fields query strings, and the two broadest reads also
 * accept a hidden chunked flag. No state is shared between calls, and no call has to come before
 * another.
 */
package com.nokia.wsrc.tapi.v2.topology.newcontroller;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * The tag name here is the same string that every operation below lists in its tags, so all seven
 * operations appear under one group in the generated documentation. If this name changes, each
 * operation's tags must change too, or the operations will fall under a separate group.
 */
@Tag (name = "tapi-topology", description = "T-API topology API")
public interface DataApi
{

    // Reads the entire topology context, which can be the largest payload this API returns, so it
    // returns a ResponseBodyEmitter rather than a typed body; that lets the implementation write
    // the response in pieces after the handler returns. The schema named in the 200 response only
    // shapes the documentation, not what is actually emitted. The chunked parameter is hidden from
    // the docs and is a boxed Boolean, so it is null when the client omits it and the
    // implementation must handle that case. depth and fields arrive as raw strings and are not
    // checked here; for example, depth=unbounded and depth=3 both reach the method unchanged.
    @Operation (summary = "returns tapi.topology.context.TopologyContext", description = "This API will list topology instances and its details present in the system. The details include the links, nodes and owned-node-edge-point present in the topology instances.", tags =
                    {
                    "tapi-topology" })
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.TopologyContext", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContextWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error")
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiTopologytopologyContextGet (
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields,
                    @Parameter (hidden = true) @RequestParam (value = "chunked", required = false) Boolean chunked);

    // Returns the network topology service entry as a typed wrapper, so Spring serializes the
    // whole object in one piece; there is no chunked flag or streaming here. This path adds one
    // literal segment to the context path and has no path variables, so any uuid filtering can
    // come only from the fields parameter. The 400 response is documentation only; the status
    // actually sent depends on what the implementation puts in the ResponseEntity.
    @Operation (summary = "returns tapi.topology.NetworkTopologyService", description = "This API returns all the UUIDs of the root topology instances present in the system.", tags =
                    {
                    "tapi-topology" })
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.NetworkTopologyService", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyServiceWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error")
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context/nw-topology-service", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyServiceWrapper> dataTapiCommoncontextTapiTopologytopologyContextNwTopologyServiceGet (
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields);

    // Streams one topology chosen by the {uuid} segment, and takes the same hidden chunked flag as
    // the whole-context read. The name in @PathVariable must match the placeholder in the mapping
    // exactly, so renaming either one without the other stops the value from binding. Note that
    // "topology={uuid}" is one path segment: for a request ending in topology=abc, Spring binds
    // uuid to abc. The trailing comma inside the responses array is legal Java for annotation
    // arrays and adds no extra entry.
    @Operation (summary = "returns tapi.topology.topologycontext.Topology", description = "This API will give the details of the topology instance present in the system based on the provided topology UUID. The details include the links, nodes and owned-node-edge-point present in the topology instance.", tags = "tapi-topology")
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.topologycontext.Topology", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologycontextTopologyWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error"),
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidGet (
                    @Parameter (in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema ()) @PathVariable ("uuid") String uuid,
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields,
                    @Parameter (hidden = true) @RequestParam (value = "chunked", required = false) Boolean chunked);

    // Fetches one link inside a topology and returns it as a typed wrapper. Both identifiers come
    // from the path, and both are required, so a request that is missing either segment does not
    // match this mapping at all. The placeholder link-uuid contains a hyphen, which a Java
    // parameter name cannot, so the explicit "link-uuid" value in @PathVariable is what connects
    // it to the linkUuid argument. Dropping that value would break the binding.
    @Operation (summary = "returns tapi.topology.topology.Link", description = "This API will provide the details of the link with the provided link UUID from a given topology instance.", tags =
                    {
                    "tapi-topology" })
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.topology.Link", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyLinkWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error")
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}/link={link-uuid}", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyLinkWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidLinklinkUuidGet (
                    @Parameter (in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema ()) @PathVariable ("uuid") String uuid,
                    @Parameter (in = ParameterIn.PATH, description = "Id of link", required = true, schema = @Schema ()) @PathVariable ("link-uuid") String linkUuid,
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields);

    // Fetches one node inside a topology and follows the same pattern as the link read. The
    // "node-uuid" placeholder is bound by its explicit @PathVariable name to nodeUuid, since the
    // hyphen rules out relying on the parameter name. The uuid segment is still passed separately,
    // so the implementation can resolve the node within that topology rather than globally.
    // Changing the node={node-uuid} segment here would also change the base of the two deeper
    // paths below, which repeat it literally.
    @Operation (summary = "returns tapi.topology.topology.Node", description = "This API will provide details of the node with the provided node UUID from a given topology instance.", tags =
                    {
                    "tapi-topology" })
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.topology.Node", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyNodeWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error")
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}/node={node-uuid}", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyNodeWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidGet (
                    @Parameter (in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema ()) @PathVariable ("uuid") String uuid,
                    @Parameter (in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema ()) @PathVariable ("node-uuid") String nodeUuid,
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields);

    // Fetches one owned-node-edge-point and needs all three identifiers: topology, node and edge
    // point, in that order in the path. Each one is bound by the explicit hyphenated name of its
    // placeholder. Since the mapping spells out the full chain, a request that skips the node
    // segment matches nothing here. The response is a typed wrapper, so large results are not
    // streamed as the context and topology reads are.
    @Operation (summary = "returns tapi.topology.node.OwnedNodeEdgePoint", description = "This API will provide details of the owned-node-edge-point with the provided owned-node-edge-point UUID and node UUID from a given topology instance.", tags =
                    {
                    "tapi-topology" })
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.node.OwnedNodeEdgePoint", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePointWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error")
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}/node={node-uuid}/owned-node-edge-point={owned-node-edge-point-uuid}", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePointWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidGet (
                    @Parameter (in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema ()) @PathVariable ("uuid") String uuid,
                    @Parameter (in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema ()) @PathVariable ("node-uuid") String nodeUuid,
                    @Parameter (in = ParameterIn.PATH, description = "Id of owned-node-edge-point", required = true, schema = @Schema ()) @PathVariable ("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields);

    // Returns the inter-domain plug-id data of one owned-node-edge-point, using the same three
    // path identifiers as the edge-point read plus a literal trailing segment. The limits in the
    // description, covering which edge points it applies to and the two allowed plug-id names, are
    // documentation text only. Nothing in this signature checks them, so any such check has to be
    // done by the implementation. As with the other reads, depth and fields are passed through as
    // raw optional strings, and they are null when the client omits them.
    @Operation (summary = "returns tapi.topology.InterDomainPlugIdPac", description = "This API will retrieve the details of the inter-domain-plug-id for OTSiMC owned-node-edge-point based on provided owned-node-edge-point UUID and node UUID from a given topology instance.<br> Note, inter-domain-plug-id is applicable only on managed node OTSiMC NEP that is connected to External NE. <br> Allowed values for inter-domain-plug-id : plug-id-inter-domain-local-id, plug-id-inter-domain-remote-id.", tags = "tapi-topology")
    @ApiResponses (value =
                    {
                    @ApiResponse (responseCode = "200", description = "tapi.topology.InterDomainPlugIdPac", content = @Content (mediaType = "application/yang-data+json",
                                    schema = @Schema (implementation = com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPacWrapper.class))),
                    @ApiResponse (responseCode = "400", description = "Internal error")
    })
    @RequestMapping (value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}/node={node-uuid}/owned-node-edge-point={owned-node-edge-point-uuid}/inter-domain-plug-id-pac", produces =
            { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyInterDomainPlugIdPacWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidInterDomainPlugIdPacGet (
                    @Parameter (in = ParameterIn.PATH, description = "Id of topology", required = true, schema = @Schema ()) @PathVariable ("uuid") String uuid,
                    @Parameter (in = ParameterIn.PATH, description = "Id of node", required = true, schema = @Schema ()) @PathVariable ("node-uuid") String nodeUuid,
                    @Parameter (in = ParameterIn.PATH, description = "Id of owned-node-edge-point", required = true, schema = @Schema ()) @PathVariable ("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
                    @Parameter (description = "Depth of the response tree. Supported values: 1 – 65535, unbounded") @RequestParam (required = false) String depth,
                    @Parameter (description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040") @RequestParam (required = false) String fields);
}

/*
 * Declares the Spring MVC request mappings and OpenAPI metadata for the connectivity branch of a
 * RESTCONF-style data tree. It covers reading connections, connectivity services, the whole
 * connectivity context and connection end points under a topology node edge point, and creating,
 * replacing and deleting connectivity services. The interface holds no logic: an implementing
 * controller supplies each method, and Spring picks one by path template plus HTTP method, binding
 * path segments, optional query strings and validated JSON bodies to its parameters. The read
 * operations take the same optional depth and fields query strings as raw text, so parsing and
 * range checks belong to the implementation.
 */
package com.nokia.wsrc.tapi.v2.connectivity.newcontroller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPointWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityServiceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper;

import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Groups the interface's operations under one documentation tag; each of the eight operations
 * repeats the same tag name in its own Operation annotation, so renaming the tag means changing it
 * in all nine places.
 */
@io.swagger.v3.oas.annotations.tags.Tag(name = "tapi-connectivity", description = "T-API connectivity service API")
public interface DataApi {

    /**
     * Read-only lookup of one connection by the uuid path segment, which Spring copies from after
     * "connection=" as plain text, so any format check falls to the implementation. depth and
     * fields are optional query strings that arrive as null when omitted and are not parsed here;
     * a value such as depth=unbounded or depth=70000 reaches the implementation unchanged and must
     * be checked there. The returned ResponseEntity lets the implementation set the status, since
     * the annotations only document 200 and 500 and enforce nothing. A request whose Accept header
     * excludes application/yang-data+json is refused by Spring before this method runs.
     */
    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiConnectivityconnectivityContextConnectionuuidGet", description = "For every connection UUID listed in the connectivity service details API, the connection details API can be used to retrieve details of a connection.\r\n" +
            "Every connection which can be controlled from TAPI(modify, delete) should also be exported as a connectivity service in TAPI. Connections are read-only objects. No operations can be performed on connection objects.\r\n" +
            "Connection details retrieval will give the following details of a network connection : \r\n" +
            "Connection Name and UUID\r\n" +
            "admin, operational, lifecycle states of the connectivity service\r\n" +
            "Layer protocol of the connection\r\n" +
            "List of lower connections(cross connects) used by the connection\r\n" +
            "Switch control details of the connection, protection and restoration details (including switches occurred and the reasons for switching)\r\n" +
            "Route, the sequence connection end points which are taken by the connection\r\n" +
            "List of connection end point references\r\n" +
            "Direction of the connection", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "TapiConnectivityConnectivitycontextConnectionWrapper"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "500",
            description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-connectivity:connectivity-context/connection={uuid}", produces = {"application/yang-data+json",}, method = RequestMethod.GET)
    ResponseEntity<TapiConnectivityConnectivitycontextConnectionWrapper> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectionuuidGet(
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of connection", required = true) @PathVariable("uuid") String uuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded",
                    required = false) @RequestParam(required = false) String depth,
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040",
                    required = false) @RequestParam(required = false) String fields);


    /**
     * Removes the connectivity service named by the uuid path segment. This mapping shares its
     * path with the GET and PUT below, and Spring tells the three apart only by HTTP method, so
     * changing the path here alone would split one resource into two. No produces attribute is
     * declared, so no Accept check applies, and the Void type means the response carries only
     * status and headers; the implementation chooses between the documented 200 and 204.
     */
    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidDelete", description = "This API will delete an exisitng connectivity service in the system. \r\n" +
            "Mandatary input parameters is uuid in the DELET request.", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "Ok"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "204",
            description = "Object deleted"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "500",
            description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={uuid}", method = RequestMethod.DELETE)
    ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidDelete(
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of connectivity-service", required = true) @PathVariable("uuid") String uuid);


    /**
     * Fetches one connectivity service by uuid, with the same optional depth and fields query
     * strings as the connection lookup, both null when omitted. Spring serializes the returned
     * wrapper as the JSON body, so fields added to that model class appear in the response without
     * any change here. Handling of an unknown uuid is left to the implementation, since only 200
     * and 500 are documented.
     */
    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidGet", description = "This API can be used to retrieve details of a connectivity service. The input for the API will be the UUID of the connectivity service.\r\n" +
            "The response of the API will have the following details:\r\n" +
            "admin, operational, lifecycle states of the connectivity service\r\n" +
            "Name, which provide the service name\r\n" +
            "Layer protocol of the service\r\n" +
            "Details of protection, restoration of the service and other attributes related to protection and restoration\r\n" +
            "Two or more Connectivity service end points, which are the references to service interface points being used to create the connectivity service.\r\n" +
            "List of connections : The network connections which are created automatically or which at already available in the system, that are being used as servers to realize the current connectivity service. Once the connectivity service is realized, it will also be considered as a connection. \r\n" +
            "Ex : A multilayer DSR connectivity service will have the DSR, ODUj, ODUk, OTUk and the OMS network connections as the list of connections being used.\r\n", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "TapiConnectivityConnectivitycontextConnectivityServiceWrapper"), @io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "500", description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={uuid}", produces = {"application/yang-data+json",}, method = RequestMethod.GET)
    ResponseEntity<TapiConnectivityConnectivitycontextConnectivityServiceWrapper> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidGet(
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of connectivity-service", required = true) @PathVariable("uuid") String uuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded",
                    required = false) @RequestParam(required = false) String depth,
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040",
                    required = false) @RequestParam(required = false) String fields);


    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidPut", description = "This API will modify an exisitng connectivity service in the system. Currently only modifying route constraints and service name are supported. \r\n" +
            "Mandatary input parameters are uuid, and optionly route constraints or service name othat need to be modified in the PUT request.", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "Ok"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "201",
            description = "Object created"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "204",
            description = "Object modified"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "400",
            description = "Request invalid"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "500",
            description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-connectivity:connectivity-context/connectivity-service={uuid}", produces = {"application/yang-data+json",}, consumes = {"application/yang-data+json",}, method = RequestMethod.PUT)
    ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextConnectivityServiceuuidPut(
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of connectivity-service", required = true) @PathVariable("uuid") String uuid,
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "tapi Connectivity Service to be added or updated") @Valid @RequestBody TapiConnectivityConnectivitycontextConnectivityServiceWrapper connectivityService);


    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListConnectionEndPointconnectionEndPointUuidGet", description = "This API will retrieve the details of a connection end point which belongs to the given owned node edge point. The owned node edge point represents the CTP group at every layer of the physical port in TAPI, whereas the connection end point represents a particular CTP instance which is being used in a network connection. The connection end point details will include the admin, operational, lifecycle states and the layer protocol which the connection end point belongs to. It will also have reference to the parent node edge point to which the connection end point belongs to.", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "TapiConnectivityCeplistConnectionEndPointWrapper"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "500",
            description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}/node={node-uuid}/owned-node-edge-point={owned-node-edge-point-uuid}/tapi-connectivity:cep-list/connection-end-point={connection-end-point-uuid}", produces = {"application/yang-data+json",}, method = RequestMethod.GET)
    ResponseEntity<TapiConnectivityCeplistConnectionEndPointWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListConnectionEndPointconnectionEndPointUuidGet(
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of topology", required = true) @PathVariable("uuid") String topologyUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of node", required = true) @PathVariable("node-uuid") String nodeUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of owned-node-edge-point", required = true) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of connection-end-point", required = true) @PathVariable("connection-end-point-uuid") String connectionEndPointUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded",
                    required = false) @RequestParam(required = false) String depth,
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040",
                    required = false) @RequestParam(required = false) String fields);


    @io.swagger.v3.oas.annotations.Operation(summary = "returns tapi.connectivity.context.ConnectivityContext", description = "Augments the base TAPI Context with ConnectivityContext model.", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "TapiConnectivityContextConnectivityContextWrapper", content = @Content(schema = @Schema(implementation = TapiConnectivityContextConnectivityContextWrapper.class))),
            @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "500", description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-connectivity:connectivity-context", produces = {"application/yang-data+json",}, method = RequestMethod.GET)
    ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiConnectivityconnectivityContextGet(
            @io.swagger.v3.oas.annotations.Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded",
                    required = false) @RequestParam(required = false) String depth,
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040",
                    required = false) @RequestParam(required = false) String fields,
            @io.swagger.v3.oas.annotations.Parameter(required = false, hidden = true) @RequestParam(value = "chunked", required = false) Boolean chunked);


    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiConnectivityconnectivityContextPost", description = "This API will create a new connectivity service with service layer DSR(all DSR rates), ODU(ODUj, ODUk) or PHOTONIC_MEDIA(OTUk and OCH as OTSi)  in the system.\r\n" +
            "Mandatary input parameters such as uuid, service name, service Layer, administrative state, connectivity service end point and their details are needed \r\n" +
            "for in the POST request. Depend on the current setup, a multilayer DSR connectivity service can be either created with single step(DSR and its server \r\n" +
            "ODU connectivity service) or 2 steps.", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "Ok"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "201",
            description = "Object created"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "400",
            description = "Request invalid"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "409",
            description = "Object already exists"), @io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "500",
            description = "Internal server error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-connectivity:connectivity-context", produces = {"application/yang-data+json",}, consumes = {"application/yang-data+json",}, method = RequestMethod.POST)
    ResponseEntity<Void> dataTapiCommoncontextTapiConnectivityconnectivityContextPost(
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "tapi ConnectivityContext to be added to list") @Valid @RequestBody TapiConnectivityContextConnectivityContextWrapper connectivityContext);


    /**
     * Lists every connection end point under one owned node edge point. Its path is the
     * single-end-point path without the final connection-end-point segment, so the two mappings
     * coexist: a URL ending at tapi-connectivity:cep-list reaches this method, while one with a
     * further connection-end-point= segment reaches the single lookup. Path variable binding and
     * the optional depth and fields query strings follow the same rules as that lookup. Only 200
     * and 500 are documented, so an unknown topology, node or edge point has no declared status of
     * its own.
     */
    @io.swagger.v3.oas.annotations.Operation(summary = "", operationId = "dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListGet", description = "This API will retrieve the details of all the connection end point which belongs to the given owned node edge point. The owned node edge point represents the CTP group at every layer of the physical port in TAPI, whereas the connection end point represents a particular CTP instance which is being used in a network connection. The connection end point details will include the admin, operational, lifecycle states and the layer protocol which the connection end point belongs to. It will also have reference to the parent node edge point to which the connection end point belongs to.", tags = {"tapi-connectivity",})
    @io.swagger.v3.oas.annotations.responses.ApiResponses(value = {@io.swagger.v3.oas.annotations.responses.ApiResponse(responseCode = "200",
            description = "TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper"), @io.swagger.v3.oas.annotations.responses.ApiResponse(
            responseCode = "500", description = "Internal error")})
    @RequestMapping(value = "/data/tapi-common:context/tapi-topology:topology-context/topology={uuid}/node={node-uuid}/owned-node-edge-point={owned-node-edge-point-uuid}/tapi-connectivity:cep-list", produces = {"application/yang-data+json",}, method = RequestMethod.GET)
    ResponseEntity<TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepListWrapper> dataTapiCommoncontextTapiTopologytopologyContextTopologyuuidNodenodeUuidOwnedNodeEdgePointownedNodeEdgePointUuidTapiConnectivitycepListGet(
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of topology", required = true) @PathVariable("uuid") String topologyUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of node", required = true) @PathVariable("node-uuid") String nodeUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Id of owned-node-edge-point", required = true) @PathVariable("owned-node-edge-point-uuid") String ownedNodeEdgePointUuid,
            @io.swagger.v3.oas.annotations.Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded",
                    required = false) @RequestParam(required = false) String depth,
            @io.swagger.v3.oas.annotations.Parameter(
                    description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040",
                    required = false) @RequestParam(required = false) String fields);

}

/*
 * Declares the RESTCONF-style protocol endpoints of the T-API server as a Spring MVC interface:
 * host metadata, event stream listing, stream location and SSE subscription, SSE connection
 * snapshot and deletion, capabilities, YANG library data, module file download and the identity
 * graph. An implementing controller inherits the mappings and supplies the bodies. The OpenAPI
 * annotations only document operations and response codes; they produce none of the listed codes,
 * so the implementation has to return those itself.
 */
package com.nokia.wsrc.tapi.v2.tapi.restconf.protocol;

import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.CapabilitiesWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.Location;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.SseConnectionSnapshot;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.StreamsWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.TapiRestconfHostMetaData;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.YangLibraryVersion;
import com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol.YangLibraryWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletRequest;

import java.net.MalformedURLException;

import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.method.annotation.SseEmitter;

/**
 * Names the tag that every operation below also lists, so the generated docs show all of them in
 * one section.
 */
@Tag(name = "tapi-restconf-protocol", description = "T-API RESTCONF Procotocl API")
public interface TapiRestconfProtocolApi {

  /**
   * Receives all request headers as HttpHeaders along with the raw servlet request, which gives
   * the implementation both the parsed headers and the request itself. The path is
   * /data/well-known/host-meta exactly as written, and the output is plain application/json rather
   * than yang-data.
   */
  @Operation(
        summary = "returns RestconfHostMetaData",
        operationId = "HostMetaGet",
        description = "This API will generate T-API (RESTCONF) well-known host-meta data. This allows clients to easily discover configuration and service-related information without needing to hard-code or guess server details. It follows a format like XML or JSON to represent this information in a structured way",
        tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "RestconfHostMetaData"),
        @ApiResponse(responseCode = "400", description = "Bad Request"),
        @ApiResponse(responseCode = "500", description = "Internal error") })
        @GetMapping(
            value = "/data/well-known/host-meta",
            produces = { "application/json" })
        ResponseEntity<TapiRestconfHostMetaData> hostMetaGet(@RequestHeader HttpHeaders headers, HttpServletRequest request);

    /**
     * The path uses the RESTCONF module:container form, ietf-restconf-monitoring:restconf-state
     * followed by /streams. Only the servlet request is passed through; no headers or parameters
     * are bound.
     */
    @Operation(
        summary = "returns Streams",
        operationId = "EventStreamsGet",
        description = "The T-API Event Streams API provides a comprehensive interface for accessing and listing supported event streams within the T-API framework using the RESTCONF protocol. This API enables users to discover real-time event data related to network operations, facilitating enhanced monitoring and automation.",
        tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
        @ApiResponse(
            responseCode = "200",
            description = "The request is successful, and the API returned a list of supported T-API (RESTCONF) event streams objects in JSON format."),
        @ApiResponse(
            responseCode = "500",
            description = "The server encountered an internal server error that prevented it from fulfilling the request.") })
        @GetMapping(
            value = "/data/ietf-restconf-monitoring:restconf-state/streams",
            produces = { "application/yang-data+json" })
        ResponseEntity<StreamsWrapper> eventStreamsGet(HttpServletRequest request);
   
    /**
     * Returns a Spring SseEmitter instead of a ResponseEntity, so the response stays open and
     * events are written as the emitter sends them, as text/event-stream. The id path variable
     * selects the stream, and filter is optional and is null when the query omits it; for example,
     * /streams/sse/s1 binds id "s1" and filter null.
     */
    @Operation(
        summary = "returns SseEmitter",
        operationId = "EventStreamSseConnect",
        description = "This API will make an SSE connection to the specified T-API event stream.",
        tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "SseEmitter"),
        @ApiResponse(responseCode = "400", description = "Bad Request"),
        @ApiResponse(responseCode = "429", description = "Too Many Requests"),
        @ApiResponse(responseCode = "500", description = "Internal error"),
        @ApiResponse(responseCode = "503", description = "Service Unavailable") })
        @GetMapping(
            value = "/streams/sse/{id}",
            produces = { "text/event-stream" })
          SseEmitter eventStreamSseConnect(@Parameter(description = "Stream Name",required=true) @PathVariable("id") String id, @Parameter(description = "Filter for filtering notification events",required=false) @RequestParam(required=false) String filter);
    
    /**
     * Both variables sit inside key-style segments, so .../streams/stream=s1/access=json/location
     * binds name "s1" and encoding "json". The servlet request is also passed, giving the
     * implementation the details of the incoming request.
     */
    @Operation(
        summary = "returns Location",
        operationId = "EventStreamLocationGet",
        description = "This API will return the location of the specified T-API event stream.",
        tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "Location"),
        @ApiResponse(responseCode = "400", description = "Bad Request"),
        @ApiResponse(responseCode = "500", description = "Internal error") })
        @GetMapping(
            value = "/data/ietf-restconf-monitoring:restconf-state/streams/stream={name}/access={encoding}/location",
            produces = { "application/yang-data+json" })
       ResponseEntity<Location> eventStreamLocationGet(@Parameter(description = "Stream Name",required=true) @PathVariable("name") String name,@Parameter(description = "Encoding Type",required=true) @PathVariable("encoding") String encoding, HttpServletRequest request);

    /**
     * Takes no input, and its body is a snapshot of the SSE connections that exist at the moment
     * of the call.
     */
    @Operation(
        summary = "returns SseConnectionSnapshot",
        operationId = "SseConnectionSnapshotGet",
        description = "This API will return a list of all SSE connections to the server.",
        tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "SseConnectionSnapshot"),
        @ApiResponse(responseCode = "500", description = "Internal error") })
    @GetMapping(
        value = "/streams/sse/connections/snapshot",
        produces = { "application/yang-data+json" })
    ResponseEntity<SseConnectionSnapshot> sseConnectionSnapshotGet();

    /**
     * Takes no input and reports the server's RESTCONF capabilities, which the description defines
     * as the supported query parameters.
     */
    @Operation(
        summary = "returns Capabilities",
        operationId = "RestconfCapabilitiesGet",
        description = "The purpose of this API to give user an information about all RESTCONF capabilities supported by the server. API Response is a list of supported query parameters.",
        tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
       @ApiResponse(
            responseCode = "200",
            description = "The request is successful, and the API returned a list of supported query parameters."),
       @ApiResponse(
            responseCode = "500",
            description = "The server encountered an internal server error that prevented it from fulfilling the request.") })
    @GetMapping(
            value = "/data/ietf-restconf-monitoring:restconf-state/capabilities",
            produces = { "application/yang-data+json" })
    ResponseEntity<CapabilitiesWrapper> restconfCapabilitiesGet();

    /**
     * Declares the checked MalformedURLException, so an implementation may let a URL construction
     * failure escape; Spring's exception handling then decides what the client receives.
     */
    @Operation(
        summary = "returns YangLibraryVersion",
        operationId = "YangLibraryVersionGet",
        description = "This API will return the revision date of 'ietf-yang-library' YANG module implemented by this server.",
        tags = { "tapi-restconf-protocol" })
  @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "YangLibraryVersion"),
        @ApiResponse(responseCode = "500", description = "Internal error") })
    @GetMapping(
            value = "/yang-library-version",
            produces = { "application/yang-data+json" })
    ResponseEntity<YangLibraryVersion> yangLibraryVersionGet() throws MalformedURLException;

   /**
    * The method name starts with an upper-case letter, unlike the other methods here, and an
    * implementing class must override it under exactly that name. It also receives the servlet
    * request and may throw MalformedURLException.
    */
   @Operation(
    summary = "returns YangModulesState",
    operationId = "YangLibraryWrapperGet",
    description = "This API will return a list of summary of all the YANG modules implemented by the server.",
    tags = { "tapi-restconf-protocol" })
   @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "YangLibraryWrapper"),
        @ApiResponse(responseCode = "500", description = "Internal error")})
    @GetMapping(
            value = "/data/ietf-yang-library:yang-library",
            produces = { "application/yang-data+json" })
    ResponseEntity<YangLibraryWrapper> YangLibraryWrapperGet(HttpServletRequest request) throws MalformedURLException;
        

    /**
     * Returns the module text as a plain String with text/plain content. The hyphenated path
     * variables are bound through explicit names, so /yang-modules/m/r1 gives moduleName "m" and
     * moduleRevision "r1".
     */
    @Operation(
            summary = "returns YangModuleFile",
            operationId = "YangModuleFileGet",
            description = "This API will fetch the specified YANG module file if it is implemented by this server.",
            tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "YangModuleFile"),
            @ApiResponse(responseCode = "400", description = "Bad Request"),
            @ApiResponse(responseCode = "500", description = "Internal error") })
    @GetMapping(
                value = "/yang-modules/{module-name}/{module-revision}",
                produces = { "text/plain" })
            String yangModuleFileGet( @Parameter(description = "YANG module name", required = true) @PathVariable("module-name") String moduleName,@Parameter(description = "YANG module revision", required = true) @PathVariable("module-revision") String moduleRevision);

    /**
     * Removes all SSE connections; ResponseEntity<Void> means only a status and headers are sent,
     * never a body.
     */
    @Operation(
            summary = "",
            operationId = "SseConnectionsDelete",
            description = "This API will delete all existing SSE connections.",
            tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
                @ApiResponse(responseCode = "200", description = "SSE connections deleted"),
                @ApiResponse(responseCode = "500", description = "Internal error"),
                @ApiResponse(responseCode = "503", description = "Service Unavailable")})
    @DeleteMapping(
                    value = "/streams/sse/connections",
                produces = { "application/yang-data+json" })
    ResponseEntity<Void> sseConnectionsDelete();

    /**
     * Removes the single SSE connection selected by the uuid path variable and, like the bulk
     * delete, sends no body. Its path uses the singular "connection" segment, while the bulk
     * delete uses "connections".
     */
    @Operation(
                    summary = "",
                    operationId = "SseConnectionUuidDelete",
                    description = "This API will delete the specified SSE connection.",
                    tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = { 
                        @ApiResponse(responseCode = "200", description = "Object deleted"),
                        @ApiResponse(responseCode = "400", description = "Bad Request"),
                        @ApiResponse(responseCode = "500", description = "Internal error"),
                        @ApiResponse(responseCode = "503", description = "Service Unavailable") })
    @DeleteMapping(
                            value = "/streams/sse/connection/{uuid}",
            
            produces = { "application/yang-data+json" })
    ResponseEntity<Void> sseConnectionUuidDelete(@Parameter(description = "UUID",required=true) @PathVariable("uuid") String uuid);

    /**
     * Takes no input and returns a TAPI_Identities body, which Jackson writes with the "tapi-info"
     * and "tapi-identities" keys.
     */
    @Operation(
            summary = "returns a graph of derivation of YANG identities",
            operationId = "TapiYangIdentitiesGet",
            description = "This API will return a graph of all YANG identities defined in all the YANG modules implemented by the server.",
            tags = { "tapi-restconf-protocol" })
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "A derivation graph of all YANG identities"),
            @ApiResponse(responseCode = "500", description = "Internal error")})
    @GetMapping(
                value = "/data/yang/identities",
                produces = { "application/yang-data+json" })
            ResponseEntity<TAPI_Identities> tapiYangIdentitiesGet();

}

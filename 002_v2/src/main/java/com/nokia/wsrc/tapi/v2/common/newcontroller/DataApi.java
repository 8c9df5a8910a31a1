/*
 * Declares two read operations on the RESTCONF-style resource "/data/tapi-common:context". Both
 * produce application/yang-data+json and both take optional depth and fields query parameters as
 * raw strings for the implementation to interpret. One returns a single service-interface-point
 * selected by uuid as a fully built wrapper. The other returns the whole context through a
 * ResponseBodyEmitter, so the body can be sent in pieces after the handler returns.
 */
package com.nokia.wsrc.tapi.v2.common.newcontroller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePointWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextWrapper;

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

@Tag(name = "tapi-common", description = "T-API common API")
public interface DataApi {

    /**
     * The uuid comes from the text after "service-interface-point=", so the literal prefix and the
     * variable share one path segment. Depth is documented as 1 to 65535 or unbounded but is
     * declared as String, so parsing is left to the implementation.
     */
    @Operation(summary = "returns tapi.common.context.ServiceInterfacePoint", description = "This API will provide the details of the service-interface-point whose UUID is being passed in the input.", tags={ "tapi-common", })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "tapi.common.context.ServiceInterfacePoint", content = @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonContextServiceInterfacePointWrapper.class))),
        @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common" + ":context/service-interface-point={uuid}",
        produces = { "application/yang-data+json" }, 
        method = RequestMethod.GET)
    ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> dataTapiCommoncontextServiceInterfacePointuuidGet(@Parameter(in = ParameterIn.PATH, description = "Id of service-interface-point", required=true, schema=@Schema()) @PathVariable("uuid") String uuid, @Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded", required = false) @RequestParam(required = false) String depth, @Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required = false) @RequestParam(required = false) String fields);


    /**
     * The chunked flag is hidden from the generated documentation yet still bound from the query
     * string; being a Boolean, it is null when the parameter is absent. The return type wraps an
     * emitter, although the documented schema is TapiCommonContextWrapper.
     */
    @Operation(summary = "returns tapi.common.Context", description = "This API will provide the response which has all details - service-interface-point, topology-context, connectivity-context and physical-context.", tags={ "tapi-common", })
    @ApiResponses(value = { 
        @ApiResponse(responseCode = "200", description = "tapi.common.Context", content = @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonContextWrapper.class))),
        @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common" + ":context",
        produces = { "application/yang-data+json" }, 
        method = RequestMethod.GET)
    ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextGet(@Parameter(description = "Depth of the response tree. Supported values: 1 – 65535, unbounded", required = false) @RequestParam(required = false) String depth, @Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required = false) @RequestParam(required = false) String fields, @Parameter(description = "", required = false, hidden = true) @RequestParam(value = "chunked", required = false) Boolean chunked);

}

/*
 * Declares the two read-only OMS span REST endpoints as a Spring MVC interface, with OpenAPI
 * annotations that describe them in the generated docs. An implementing controller inherits the
 * request mappings and only supplies the method bodies. Path, media type and HTTP method are
 * therefore changed here, not in the implementation. Both endpoints produce
 * application/yang-data+json.
 */
package com.nokia.wsrc.tapi.v2.oms.span.controller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Groups these operations under the "data" tag in the generated API docs; each operation also
 * lists its own "tapi-oms-span" tag.
 */
@Tag(name = "data", description = "the data API")
public interface OmsSpanApi {

    /**
     * The uuid sits inside the segment after the literal "oms-span=", so GET /nokia/oms-span=abc/
     * binds uuid to "abc", and the trailing slash is part of the mapped path. The 200 and 500
     * entries only document responses and do not set any status.
     */
    @Operation(summary = "",
            operationId = "dataOmsSpanUuidGet",
            description = "Returns an OMS span object whose UUID is provided in the input. " +
                    "Following details will be part of the response.\r\n" +
                    "UUID, \r\n" +
                    "OMS span name, \r\n" +
                    "Operational state, \r\n" +
                    "Span endpoints in the format NE:PORT(upto 4 ports in case of unidirectional amplifiers)\r\n" +
                    "List of OMS connection UUIDs\r\n",
            tags = {"tapi-oms-span"})
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "TapiOmsSpan"),
            @ApiResponse(responseCode = "500", description = "Internal server error")
    })
    @RequestMapping(value = "/nokia" + "/oms-span={uuid}" + "/",
            produces = { "application/yang-data+json" },
            method = RequestMethod.GET)
    ResponseEntity<TapiOmsSpanWrapper> dataOmsSpanUuidGet(@Parameter(description = "UUID of OMS Span",required=true) @PathVariable("uuid") String uuid);
    
    
    /**
     * Lists every OMS span and takes no path variable or parameter. The deprecation appears only
     * in the description text, so the endpoint stays mapped and is documented as a normal
     * operation.
     */
    @Operation(summary = "",
            operationId = "dataOmsSpanDetailGet",
            description = "Deprecated.</br>" +
                    "This API will list the details of all the OMS Span. \r\n" +
                    "Following details will be part of the response.\r\n" +
                    "UUID, \r\n" +
                    "OMS span name, \r\n" +
                    "Operational state, \r\n" +
                    "Span endpoints in the format NE:PORT(upto 4 ports in case of unidirectional amplifiers)\r\n" +
                    "List of OMS connection UUIDs\r\n",
            tags = {"tapi-oms-span"})
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "TapiOmsSpanDetail"),
            @ApiResponse(responseCode = "500", description = "Internal server error")
    })
    @RequestMapping(value = "/nokia" + "/oms-span" + "/",
            produces = { "application/yang-data+json" }, 
            method = RequestMethod.GET)
    ResponseEntity<TapiOmsSpanContextWrapper> dataOmsSpanDetailGet();
}

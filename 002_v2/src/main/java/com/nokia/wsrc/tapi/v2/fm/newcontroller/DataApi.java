package com.nokia.wsrc.tapi.v2.fm.newcontroller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;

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

/**
 * Groups the fault-management endpoints under one OpenAPI tag. Unlike the equipment endpoints,
 * these take no depth, fields or chunked parameters.
 */
@Tag(name = "tapi-fm", description = "T-API fault-management API")
public interface DataApi {

    /**
     * Read of a single active condition selected by its UUID path segment. The documented 400
     * response is labelled as an internal error rather than bad input, and the description lines
     * are joined with CRLF for display.
     */
    @Operation(
        summary = "returns tapi.fm.faultmanagementcontext.ActiveCondition",
        description = "This API can be used to retrieve details of an active condition instance."
        	+ "The input for this API will be UUID of the active condition.\r\n"
        	+ "The response of the API will have the following details:\r\n"
        	+ "Target object details on which the fault has been detected.\r\n"
        	+ "Detected-info that will capture details of the alarm such as probable cause, severity, alarm name, category.",
        tags = { "tapi-fm" })
    @ApiResponses(
        value = {
                @ApiResponse(
                    responseCode = "200",
                    description = "tapi.fm.faultmanagementcontext.ActiveCondition",
                    content = @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiFmFaultmanagementcontextActiveConditionWrapper.class))
                ),
                
                @ApiResponse(
                        responseCode = "400",
                        description = "Internal error")
            })
    @RequestMapping(
        value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}",
        produces = { "application/yang-data+json" },
        method = RequestMethod.GET)
    ResponseEntity<TapiFmFaultmanagementcontextActiveConditionWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);


    /**
     * Read of the whole fault-management context with no parameters. Implementations return the
     * wrapper type, which carries the active condition list.
     */
    @Operation(
        summary = "returns tapi.fm.context.FaultManagementContext",
        description = "Augments the base TAPI Context with FaultManagementContext model. Captures the list of active condition instances",
        tags = { "tapi-fm" })
    @ApiResponses(
        value = {
                @ApiResponse(
                    responseCode = "200",
                    description = "tapi.fm.context.FaultManagementContext",
                    content = @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiFmContextFaultManagementContextWrapper.class))
                ),
                
                @ApiResponse(
                        responseCode = "400",
                        description = "Internal error")
            })
    @RequestMapping(
        value = "/data/tapi-common:context/tapi-fm:fault-management-context",
        produces = { "application/yang-data+json" },
        method = RequestMethod.GET)
    ResponseEntity<TapiFmContextFaultManagementContextWrapper> dataTapiCommoncontextTapiFmfaultManagementContextGet();

}

/*
 * Spring MVC takes the paths, HTTP methods, request parameters and media types from the
 * annotations here, and the implementing bean supplies only the method bodies. The Swagger
 * annotations shape the generated OpenAPI description: every operation is tagged "nokia-api", and
 * @Hidden keeps triggerTapiSync out of that description even though its POST mapping still serves
 * requests. Because syncType is optional, a request without it reaches the method as null, which
 * the operation text ties to a full sync.
 */
package com.nokia.wsrc.tapi.v2.sync.service;

import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncStatus;

import io.swagger.v3.oas.annotations.Hidden;
import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * REST API for triggering T-API sync and reading its status and the supported T-API versions.
 */

@Tag(name = "nokia-api", description = "Nokia API")
public interface TapiSyncService {

    /**
     * TriggerTapiSync.
     *
     * @param syncType String
     */
    @Hidden
    @Operation(summary = "TriggerTapiSync", operationId = "TriggerTapiSync", description = "This API triggers the WSRC to sync with WSNOC. The response of the API will be a string, which represents the trigger status. "
            + "When no 'syncType' is provided, WSRC will trigger a full T-API sync. "
            + "When valid 'syncType' is provided, WSRC will perform T-API sync only for the objects corresponding to the given context.", tags = { "nokia-api" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "String"), @ApiResponse(responseCode = "500", description = "Internal error") })
    @PostMapping("/sync/trigger-tapi-sync")
    public ResponseEntity<String> triggerTapiSync(@Parameter(description = "Valid syncType values are 'physical-context', 'common-context',"
            + "'topology-context','connectivity-context'", required = false) @RequestParam(name = "syncType", required = false) String syncType);

    /**
     * Takes no input and maps GET /sync/get-tapi-sync-status; the produces setting limits the
     * mapping to clients that accept application/json, so Spring rejects other Accept headers with
     * 406 Not Acceptable before the method runs. Only 200 and 500 are listed as documented
     * responses.
     */
    @Operation(summary = "returns TAPISyncStatus", operationId = "GetTapiSyncStatus", description = "This API retrieves the status of WS-RC start-up sync.", tags = { "nokia-api" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "TapiSyncStatus"), @ApiResponse(responseCode = "500", description = "Internal error") })
    @GetMapping(value = "/sync/get-tapi-sync-status", produces = "application/json")
    public ResponseEntity<TapiSyncStatus> getTapiSyncStatus();

    /**
     * Return T-API Version.
     *
     * @return ResponseEntity of List&lt;String&gt;
     */
    @Operation(summary = "returns VersionDetails", operationId = "GetTapiVersions", description = "This API lists the versions of T-API supported by server, along with software release version", tags = {
            "nokia-api" })
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "The request is successful, and the API returned TapiVersion along with software version details."),
            @ApiResponse(responseCode = "500", description = "Internal error") })
    @GetMapping(path = "/data/get-version")
    public ResponseEntity<List<String>> getTapiVersions();
}

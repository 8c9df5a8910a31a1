/*
 * Declares the HTTP contract for file-based bulk inventory, with every operation keyed by a
 * context-type path variable written in the segment form "context-type={value}". A client starts
 * generation with the POST, polls the GET ending in /status, then fetches the file with the plain
 * GET or removes it with the DELETE. The POST is described as asynchronous and as replacing any
 * earlier file for the same context type. Spring MVC reads the mappings and OpenAPI metadata from
 * these annotations, so the implementing controller only supplies method bodies, and changing a
 * path or method here changes the public endpoint.
 */
package com.nokia.wsrc.tapi.v2.bulkinventory.controller;

import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.BulkInvStatus;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.servlet.http.HttpServletResponse;

import java.io.FileNotFoundException;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Tag(name = "nokia-bulk-inventory", description = "File Based Bulk Inventory API")
public interface BulkInventoryApi {

	/**
	 * POST, DELETE and the download GET all map this exact path, so only the HTTP method tells the
	 * three apart. The method returns void, so the response body is empty and the status comes
	 * from Spring's default unless the implementation changes it; fields is optional and may
	 * arrive as null.
	 */
	@Operation(summary = "creates BulkInventoryFile", operationId = "createWSRCBulkInventoryFile", description = "This API will generate a bulk data file containing the required context data."
			+ "If there is any existing bulk inventory data file for the same input context-type, this request will overwrite the old file."
			+ "This is an asynchronous request."
			+ "The status of bulk inventory data file generation can be checked with GET API /bulk-inventory/context-type={context-type}/status/." , tags = "nokia-bulk-inventory")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Ok"),
			@ApiResponse(responseCode = "201", description = "Object created"),
			@ApiResponse(responseCode = "400", description = "Request invalid"),
			@ApiResponse(responseCode = "500", description = "Internal server error"),
			@ApiResponse(responseCode = "403", description = "Forbidden"), })
	@RequestMapping(value = "/bulk-inventory/context-type={context-type}", produces = { "application/json" }, method = RequestMethod.POST)

	void createWsrcBulkInventoryFile(
			@Parameter(description = "Valid context types : 'context', 'physical-context', 'common-context','topology-context','connectivity-context'", required = true) @PathVariable("context-type") String contextType,
			@Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required = false) @RequestParam(required = false) String fields);

	/**
	 * Only this operation returns a body through its return type: a BulkInvStatus serialized as
	 * JSON, which lets a client poll the progress of a generation started by the POST.
	 */
	@Operation(summary = "returns BulkInventoryFileStatus", operationId = "getWSRCBulkInventoryFileStatus", description = "This API gets the details of current active bulk data request.", tags = "nokia-bulk-inventory")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "BulkDataStatus"),
			@ApiResponse(responseCode = "200", description = "Ok"),
			@ApiResponse(responseCode = "500", description = "Internal error"),
			@ApiResponse(responseCode = "403", description = "Forbidden"), })
	@RequestMapping(value = "/bulk-inventory/context-type={context-type}/status", produces = { "application/json" }, method = RequestMethod.GET)

	ResponseEntity<BulkInvStatus> getWSRCBulkInventoryStatus(
			@Parameter(description = "Valid context types : 'context', 'physical-context', 'common-context','topology-context','connectivity-context'", required = true) @PathVariable("context-type") String contextType);

	/**
	 * Declares the checked FileNotFoundException so an implementation can let it propagate to
	 * Spring's exception handling instead of catching it.
	 */
	@Operation(summary = "removes BulkInventoryFile", operationId = "deleteWSRCBulkInventoryFile", description = "This API will delete an already generated bulk inventory data file.", tags = "nokia-bulk-inventory")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Ok"),
			@ApiResponse(responseCode = "201", description = "Object created"),
			@ApiResponse(responseCode = "400", description = "Request invalid"),
			@ApiResponse(responseCode = "500", description = "Internal server error"),
			@ApiResponse(responseCode = "403", description = "Forbidden"), })
	@RequestMapping(value = "/bulk-inventory/context-type={context-type}", method = RequestMethod.DELETE)

	void deleteWsrcBulkInventoryFile(
			@Parameter(description = "Valid context types : 'context', 'physical-context', 'common-context','topology-context','connectivity-context'", required = true) @PathVariable("context-type") String contextType)
			throws FileNotFoundException;

	/**
	 * Takes the raw HttpServletResponse so the file can be written straight to the output stream
	 * rather than returned as a value; unlike the POST, no produces type is declared here.
	 */
	@Operation(summary = "returns BulkInventoryFile", operationId = "downloadWSRCBulkInventoryFile", description = "This API can be used to download the generated bulk inventory data file.", tags = "nokia-bulk-inventory")
	@ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Ok"),
			@ApiResponse(responseCode = "500", description = "Internal error"),
			@ApiResponse(responseCode = "403", description = "Forbidden"), })
	@RequestMapping(value = "/bulk-inventory/context-type={context-type}", method = RequestMethod.GET)

	void downloadWsrcBulkInventoryFile(
			@Parameter(description = "Valid context types : 'context', 'physical-context', 'common-context','topology-context','connectivity-context'", required = true) @PathVariable("context-type") String contextType,HttpServletResponse response)
			throws FileNotFoundException;

}

/*
 * Declares one PUT endpoint, /swagger-config/admin-tools, which takes a JSON SwaggerAdminInfo body
 * and answers in plain text. The request mapping and the OpenAPI annotations sit on the interface,
 * so an implementing controller gets them without restating them.
 */
package com.nokia.wsrc.tapi.v2.tapi.config.swagger;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * Switches the "admin-tools" OpenAPI group on or off. The answer is the text
 * "admin-tools is on" or "admin-tools is off".
 */
@Tag(name = "tapi-swagger-config", description = "OpenAPI documentation settings")
public interface TapiSwaggerConfigApi {

    /**
     * Spring rejects a request whose body is not application/json before this method runs. The 400
     * and 403 entries are documentation only and are not raised here.
     */
    @Operation(summary = "sets the admin-tools flag", operationId = "setSwaggerConfigAdminFlag", description = "Shows (admin=true) or hides (admin=false) the admin-tools API group of the API documentation.", tags = { "tapi-swagger-config" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "Ok"),
            @ApiResponse(responseCode = "400", description = "Request invalid"),
            @ApiResponse(responseCode = "403", description = "Forbidden") })
    @RequestMapping(value = "/swagger-config/admin-tools", consumes = { "application/json" }, produces = { "text/plain" }, method = RequestMethod.PUT)
    String setSwaggerConfigAdminFlag(@RequestBody SwaggerAdminInfo aInAdminInfo);
}

/*
 * Declares the Spring MVC GET endpoints for the equipment physical context, with OpenAPI
 * annotations that document them. There are four endpoints: the whole physical context, one device
 * by UUID, and one equipment item or access port under a device. Each produces
 * application/yang-data+json and accepts optional depth and fields query parameters. The
 * whole-context call returns a ResponseBodyEmitter so the body can be streamed, and it takes an
 * extra hidden chunked flag. Implementing controllers pick up the mappings and supply the
 * behaviour.
 */
package com.nokia.wsrc.tapi.v2.equipment.newcontroller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPortWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDeviceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipmentWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContextWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Keys are embedded in path segments as device={uuid}, and hyphenated path variable names such as
 * access-port-uuid bind to camelCase parameters. depth and fields arrive as raw strings or null,
 * so a value like unbounded or a number outside the documented 1 to 65535 range passes through the
 * mapping unchecked; parsing and validation happen in the implementation. Each operation declares
 * only a 200 response with its wrapper schema and a 400 response.
 */
@Tag(name = "tapi-equipment", description = "T-API equipment API")
public interface DataApi {

    /**
     * returns tapi.equipment.AccessPort
     * This API will provide the details of the access-port based on the provided access-port UUID and device UUID.
     *
     * @return tapi.equipment.AccessPort (status code 200)
     * or Internal error (status code 400)
     */
    @Operation(
            tags = {
                    "tapi-equipment"
            },
            summary = "returns tapi.equipment.AccessPort",
            description = "This API will provide the details of the access-port based on the provided access-port UUID and device UUID.",
            responses = {
                    @ApiResponse(responseCode = "200", description = "tapi.equipment.AccessPort", content =  {
                            @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiEquipmentAccessPortWrapper.class))
                    }),

                    @ApiResponse(responseCode = "400", description = "Internal error")
            }
    )
    @RequestMapping(
            method = RequestMethod.GET,
            value = "/data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/access-port={access-port-uuid}",
            produces = {
                    "application/yang-data+json"
            }
    )
    ResponseEntity<TapiEquipmentAccessPortWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidAccessPortaccessPortUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required=true, schema=@Schema())
            @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of access-port", required=true, schema=@Schema())
            @PathVariable("access-port-uuid") String accessPortUuid,
            @Parameter(description = "Depth of the response tree. Supported values: 1 \u2013 65535, unbounded", required=false)
            @RequestParam(required = false) String depth,
            @Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required=false)
            @RequestParam(required = false) String fields
    );


    /**
     * returns tapi.equipment.Equipment
     * This API will provide the details of the equipment based on the provided equipment UUID and device UUID.
     *
     * @return tapi.equipment.Equipment (status code 200)
     * or Internal error (status code 400)
     */
    @Operation(
            tags = {
                    "tapi-equipment"
            },
            summary = "returns tapi.equipment.Equipment",
            description = "This API will provide the details of the equipment based on the provided equipment UUID and device UUID.",
            responses = {
                    @ApiResponse(responseCode = "200", description = "tapi.equipment.Equipment", content =  {
                            @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiEquipmentEquipmentWrapper.class))
                    }),

                    @ApiResponse(responseCode = "400", description = "Internal error")
            }
    )
    @RequestMapping(
            method = RequestMethod.GET,
            value = "/data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/equipment={equipment-uuid}",
            produces = {
                    "application/yang-data+json"
            }
    )
    ResponseEntity<TapiEquipmentEquipmentWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidEquipmentequipmentUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required=true, schema=@Schema())
            @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of equipment", required=true, schema=@Schema())
            @PathVariable("equipment-uuid") String equipmentUuid,
            @Parameter(description = "Depth of the response tree. Supported values: 1 \u2013 65535, unbounded", required=false)
            @RequestParam(required = false) String depth,
            @Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required=false)
            @RequestParam(required = false) String fields
    );


    /**
     * returns tapi.equipment.Device
     * This API will provide the details of the device for the provided device UUID.
     *
     * @return tapi.equipment.Device (status code 200)
     * or Internal error (status code 400)
     */
    @Operation(
            tags = {
                    "tapi-equipment"
            },
            summary = "returns tapi.equipment.Device",
            description = "This API will provide the details of the device for the provided device UUID.",
            responses = {
                    @ApiResponse(responseCode = "200", description = "tapi.equipment.Device", content =  {
                            @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiEquipmentDeviceWrapper.class))
                    }),

                    @ApiResponse(responseCode = "400", description = "Internal error")
            }
    )
    @RequestMapping(
            method = RequestMethod.GET,
            value = "/data/tapi-common:context/tapi-equipment:physical-context/device={uuid}",
            produces = {
                    "application/yang-data+json"
            }
    )
    ResponseEntity<TapiEquipmentDeviceWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required=true, schema=@Schema())
            @PathVariable("uuid") String uuid,
            @Parameter(description = "Depth of the response tree. Supported values: 1 \u2013 65535, unbounded", required=false)
            @RequestParam(required = false) String depth,
            @Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required=false)
            @RequestParam(required = false) String fields
    );


    /**
     * returns tapi.equipment.PhysicalContext
     * This API will provide the details of all devices, corresponding equipments and access-port available in the inventory.
     *
     * @return tapi.equipment.PhysicalContext (status code 200)
     * or Internal error (status code 400)
     */
    @Operation(
            tags = {
                    "tapi-equipment"
            },
            summary = "returns tapi.equipment.PhysicalContext",
            description = "This API will provide the details of all devices, corresponding equipments and access-port available in the inventory.",
            responses = {
                    @ApiResponse(responseCode = "200", description = "tapi.equipment.PhysicalContext", content =  {
                            @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiEquipmentPhysicalContextWrapper.class))
                    }),

                    @ApiResponse(responseCode = "400", description = "Internal error")
            }
    )
    @RequestMapping(
            method = RequestMethod.GET,
            value = "/data/tapi-common:context/tapi-equipment:physical-context",
            produces = {
                    "application/yang-data+json"
            }
    )
    ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiEquipmentphysicalContextGet(
            @Parameter(description = "Depth of the response tree. Supported values: 1 \u2013 65535, unbounded", required=false)
            @RequestParam(required = false) String depth,
            @Parameter(description = "Fields for filtering the response tree. For supported values and usage, please refer to RFC8040", required=false)
            @RequestParam(required = false) String fields,
            @Parameter(hidden = true, required=false)
            @RequestParam(value = "chunked", required = false)  Boolean chunked
    );

}

/*
 * Serves GET requests for the equipment physical context and for one device, one equipment or one
 * access port inside it. Each handler parses the requested depth. It asks ServiceHandlerImpl for
 * the filled-in object only when that depth is deeper than DEPTH_1, passing the depth one level
 * lower because the wrapper uses up a level. The whole-context GET also checks the network size
 * against a high water mark and registers the call with TapiSameCallBlocking. It then streams the
 * result through a ResponseBodyEmitter and releases the registration in a finally block.
 */
package com.nokia.wsrc.tapi.v2.equipment.newcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.common.aop.restcontroller.NrctAdminAccessAspect;
import com.nokia.wsrc.common.v2.aop.sync.TapiSyncAspect;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.ScalabilityControlException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.controller.service.impl.ServiceHandlerImpl;
import com.nokia.wsrc.tapi.v2.controller.service.impl.TapiSameCallBlocking;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPortWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDeviceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipmentWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContextWrapper;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Registered under the bean name "tapi-equipment-controller", and created only when the
 * tapiVersion property is Tapi251 or is not set at all, so another controller can take these
 * routes under a different version.
 */
@RestController(value = "tapi-equipment-controller")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi {

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    /**
     * Largest network size served by the whole-context GET before callers are sent to the
     * bulk-inventory API.
     */
    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;

    /**
     * Compared against the network size with a strict greater-than. With the default 1000000, a
     * size of 1000000 is still served and 1000001 is rejected.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX; // Default value

    /**
     * Named logger shared under "NRCT_Controller" rather than one named after this class.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");
    private final ObjectMapper objectMapper;

    /**
     * Read only by the whole-context GET, to build the same-call key and the full URL of the
     * current request.
     */
    private final HttpServletRequest request;

    public DataApiController(ObjectMapper objectMapper,
            HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiEquipmentAccessPortWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidAccessPortaccessPortUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of access-port", required = true, schema = @Schema()) @PathVariable("access-port-uuid") String accessPortUuid,
            String depth, String fields) {
        log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/access-port={access-port-uuid}/", uuid, accessPortUuid);

        // Parsed first because the depth alone decides whether the service layer is called at all.
        TapiObjectDepthEnumType currentDepth = TapiObjectDepthEnumType.getValue(depth, log);
        TapiEquipmentAccessPortWrapper wrapper = new TapiEquipmentAccessPortWrapper();
        // At DEPTH_1 or shallower, only the wrapper level is returned, so the service is skipped.
        // Deeper requests fetch the access port with one level fewer, since the wrapper takes up a
        // level.
        if (currentDepth.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // Only the body of the service's ResponseEntity is kept. Its status is dropped, and
            // this method always answers 200 OK.
            wrapper.setAccessPort(serviceHandlerImpl.getDataContextPhysicalContextDeviceuuidAccessPortaccessPortUuid(
                    uuid, accessPortUuid, currentDepth.decrement(), fields).getBody());
        } else {
            // An empty access port is set instead of leaving the field null, so a shallow request
            // still gets a wrapper holding an object.
            wrapper.setAccessPort(new TapiEquipmentAccessPort());
        }
        ResponseEntity responseEntity = new ResponseEntity<TapiEquipmentAccessPortWrapper>(wrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}" , responseEntity);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", responseEntity.getStatusCode());
        }
        return responseEntity;

    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiEquipmentEquipmentWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidEquipmentequipmentUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of equipment", required = true, schema = @Schema()) @PathVariable("equipment-uuid") String equipmentUuid,
            String depth, String fields) {
        if (log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/equipment={equipment-uuid}/", uuid, equipmentUuid);
        }
        TapiObjectDepthEnumType currentDepth = TapiObjectDepthEnumType.getValue(depth, log);
        TapiEquipmentEquipmentWrapper wrapper = new TapiEquipmentEquipmentWrapper();
        // Same depth rule as the access-port GET: the equipment is fetched with one level fewer
        // only when the depth is past DEPTH_1.
        if (currentDepth.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            wrapper.setEquipment(serviceHandlerImpl.getDataContextPhysicalContextDeviceuuidEquipmentequipmentUuid(uuid, equipmentUuid,
                    currentDepth.decrement(), fields).getBody());
        } else {
            // Empty equipment for shallow requests, so no service lookup is made for the device or
            // equipment ids.
            wrapper.setEquipment(new TapiEquipmentEquipment());
        }
        ResponseEntity contextEquipment = new ResponseEntity<TapiEquipmentEquipmentWrapper>(wrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextEquipment);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", contextEquipment.getStatusCode());
        }
        return contextEquipment;
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiEquipmentDeviceWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            String depth, String fields) {
        if (log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/", uuid);
        }
        TapiEquipmentDeviceWrapper wrapper = new TapiEquipmentDeviceWrapper();
        // The wrapper is created before parsing here. Either order works, because neither step
        // depends on the other.
        TapiObjectDepthEnumType currentDepth = TapiObjectDepthEnumType.getValue(depth, log);
        // Device lookup takes only the device uuid, the reduced depth and the fields filter.
        if (currentDepth.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            wrapper.setDevice(serviceHandlerImpl.getDataContextPhysicalContextDeviceUuid(uuid, currentDepth.decrement(), fields)
                    .getBody());
        } else {
            wrapper.setDevice(new TapiEquipmentDevice());
        }

        ResponseEntity responseEntity = new ResponseEntity<TapiEquipmentDeviceWrapper>(wrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", responseEntity);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", responseEntity.getStatusCode());
        }
        return responseEntity;
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiEquipmentphysicalContextGet(String depth,
                                                                                                   String fields,
                                                                                                   Boolean chunked) {
        // A missing chunked query value is treated as false, so the unboxing in the branches below
        // cannot fail on null.
        if (chunked == null)
            chunked = false;

        // The size check runs before the same-call registration, so a rejected request throws
        // without ever holding a registration that would need releasing.
        int networkSize = scalabilityControl.fetchNetworkSize();
        if (networkSize > scalabilityWaterMarkHigh) {
            String message = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.",
                    scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(message);
        }
        // The key is the URI path without the query string. Fields and depth are passed next to it
        // on both the register and the complete calls.
        String apiKey = request.getRequestURI();
        String url = tapiSameCallBlocking.getFullUrl(request);

        // Called outside the try block. If this registration throws, completeApiRequest is not run
        // for this request.
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
        try {
            ResponseBodyEmitter emitter = new ResponseBodyEmitter();
            if (log.isInfoEnabled()) {
                log.info("Method: GET /data/tapi-common:context/tapi-equipment:physical-context/");
            }
            TapiObjectDepthEnumType currentDepth = TapiObjectDepthEnumType.getValue(depth, log);
            if (currentDepth.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // The service writes the context into the emitter itself, using the chunked flag
                // to decide how the data is split.
                serviceHandlerImpl.getEquipmentPhysicalContextAndEmit(currentDepth.decrement(), fields, emitter, chunked);
            } else {
                try {
                    TapiEquipmentPhysicalContextWrapper wrapper = new TapiEquipmentPhysicalContextWrapper();
                    wrapper.setTapiEquipmentphysicalContext(new TapiEquipmentPhysicalContext());
                    // With chunking, the one empty chunk is flagged as last so the client knows no
                    // more chunks follow.
                    if (chunked) { //if chunked is true, create dummy chunk and set is-last flag to true
                        wrapper.getTapiEquipmentphysicalContext().setIsLastChunk((true));
                    }
                    // The send and the complete both happen here, before the emitter is returned,
                    // so the shallow response is fully written up front.
                    emitter.send(wrapper);
                    emitter.complete();
                } catch (Exception ex) {
                    log.error("Exception occurred during tapi equipment physical context emit: {}", ex.toString());
                    // A send failure is logged and passed to the emitter as an error instead of
                    // being thrown, so the method still returns 200 with that emitter.
                    emitter.completeWithError(ex);
                }
            }
            // Logged as OK in both branches. Errors inside the emitter are reported only through
            // completeWithError.
            log.info("Response Status = {}", HttpStatus.OK);
            HttpHeaders httpHeaders = new HttpHeaders();
            // The YANG data JSON media type is set explicitly, because the body is an emitter and
            // not a typed object.
            httpHeaders.add(HttpHeaders.CONTENT_TYPE, "application/yang-data+json");
            return new ResponseEntity<>(emitter, httpHeaders, HttpStatus.OK);
        } finally {
            // Runs on every return or exception after a successful registration, so the same key,
            // fields and depth are released together with the full URL.
            tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, url);
        }

    }

}

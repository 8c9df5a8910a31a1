/*
 * Answers GET requests for the equipment physical context and for one device, equipment or access
 * port inside it. Every handler parses the requested depth and, only when it exceeds DEPTH_1, asks
 * ServiceHandlerImpl for the object at one depth lower; otherwise it returns an empty object in
 * its wrapper. The whole-context handler first rejects networks above a size limit. It then
 * registers the call with TapiSameCallBlocking and streams the result through a
 * ResponseBodyEmitter, and a finally block pairs that registration with completeApiRequest.
 */
package com.nokia.nrct.tapi.equipment.newcontroller;

import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.common.userexceptions.ScalabilityControlException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.controller.service.impl.ServiceHandlerImpl;
import com.nokia.nrct.tapi.controller.service.impl.TapiSameCallBlocking;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPort;
import com.nokia.nrct.tapi.model.model.TapiEquipmentAccessPortWrapper;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDevice;
import com.nokia.nrct.tapi.model.model.TapiEquipmentDeviceWrapper;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipment;
import com.nokia.nrct.tapi.model.model.TapiEquipmentEquipmentWrapper;
import com.nokia.nrct.tapi.model.model.TapiEquipmentPhysicalContext;
import com.nokia.nrct.tapi.model.model.TapiEquipmentPhysicalContextWrapper;

import io.swagger.v3.oas.annotations.Parameter;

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
 * The bean is created only when the property tapiVersion equals Tapi213; because matchIfMissing is
 * false, an absent property leaves these endpoints unregistered.
 */
@RestController("tapi-equipment-controller")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class DataApiController implements DataApi {

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private HttpServletRequest request;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;
    
    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;
    
    /**
     * Highest network size that dataContextPhysicalContextGetUpdated will serve. The constant is a
     * compile-time constant, so this forward reference yields 1000000.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;
    
    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;
        
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiEquipmentAccessPortWrapper> dataContextPhysicalContextDeviceuuidAccessPortaccessPortUuidGetUpdated(@Parameter(description = "Id of Device",required=true) @PathVariable("uuid") String uuid,@Parameter(description = "Id of Access Port",required=true) @PathVariable("access-port-uuid") String accessPortUuid,String depth,String fields) {
    	if (log.isInfoEnabled()){
            log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/access-port={access-port-uuid}/", uuid, accessPortUuid);
    	}
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiEquipmentAccessPortWrapper tapiEquipmentAccessPortWrapper = new TapiEquipmentAccessPortWrapper();
        // The wrapper accounts for one level, so the nested object is fetched with one level less.
        // For example, depth 3 is passed on as DEPTH_2, while depth 1 or below yields an empty
        // TapiEquipmentAccessPort and the service is never called.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	// Only the body of the service response is kept; its status is dropped, and the reply
        	// built below always carries 200.
        	tapiEquipmentAccessPortWrapper.setAccessPort(this.serviceHandlerImpl.getDataContextPhysicalContextDeviceuuidAccessPortaccessPortUuid(uuid,accessPortUuid, aInDepthEnum.decrement(), fields).getBody());
        } else {
        	tapiEquipmentAccessPortWrapper.setAccessPort(new TapiEquipmentAccessPort());
        }
        ResponseEntity<TapiEquipmentAccessPortWrapper> response = new ResponseEntity<>(tapiEquipmentAccessPortWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()){
			log.debug("Response = {}", response);
		}
        if (log.isInfoEnabled()){
            log.info("Response Status = {}", response.getStatusCode());
        }
        return response;    	
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiEquipmentEquipmentWrapper> dataContextPhysicalContextDeviceuuidEquipmentequipmentUuidGetUpdated(@Parameter(description = "Id of Device",required=true) @PathVariable("uuid") String uuid,@Parameter(description = "Id of Equipment",required=true) @PathVariable("equipment-uuid") String equipmentUuid,String depth,String fields) {
    	if (log.isInfoEnabled()){
            log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/equipment={equipment-uuid}/", uuid, equipmentUuid);
    	}

        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        TapiEquipmentEquipmentWrapper tapiEquipmentEquipmentWrapper = new TapiEquipmentEquipmentWrapper();
        // Same depth rule as the access-port handler: one level is taken for the wrapper, and at
        // DEPTH_1 or below an empty TapiEquipmentEquipment is returned without a service call.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	tapiEquipmentEquipmentWrapper.setEquipment(this.serviceHandlerImpl.getDataContextPhysicalContextDeviceuuidEquipmentequipmentUuid(uuid,equipmentUuid, aInDepthEnum.decrement(), fields).getBody());
        }  else {
        	tapiEquipmentEquipmentWrapper.setEquipment(new TapiEquipmentEquipment());
        }
        ResponseEntity<TapiEquipmentEquipmentWrapper> response = new ResponseEntity<>(tapiEquipmentEquipmentWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()){
			log.debug("Response = {}", response);
		}
        if (log.isInfoEnabled()){
            log.info("Response Status = {}", response.getStatusCode());
        }
        return response;	
    }

    @Override
    @SyncInterceptor
    public ResponseEntity<TapiEquipmentDeviceWrapper> dataContextPhysicalContextDeviceuuidGetUpdated(@Parameter(description = "Id of Device",required=true) @PathVariable("uuid") String uuid,String depth,String fields) {
    	
    	if (log.isInfoEnabled()){
            log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/",uuid);
    	}
        TapiEquipmentDeviceWrapper tapiEquipmentDeviceWrapper = new TapiEquipmentDeviceWrapper();
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
        // Same depth rule again: the device is fetched at one level less, or replaced by an empty
        // TapiEquipmentDevice when the depth is not above DEPTH_1.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	tapiEquipmentDeviceWrapper.setDevice(this.serviceHandlerImpl.getDataContextPhysicalContextDeviceUuid(uuid, aInDepthEnum.decrement(), fields).getBody());
        } else {
        	tapiEquipmentDeviceWrapper.setDevice(new TapiEquipmentDevice());
        }
        ResponseEntity<TapiEquipmentDeviceWrapper> response = new ResponseEntity<>(tapiEquipmentDeviceWrapper, HttpStatus.OK);
		if (log.isDebugEnabled()){
			log.debug("Response = {}", response);
		}
        if (log.isInfoEnabled()){
            log.info("Response Status = {}", response.getStatusCode());
        }
        return response;
    }
    
    
    @Override
    @SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataContextPhysicalContextGetUpdated(String depth,String fields,Boolean chunked) {
    	// Defaulting to false keeps the later if (chunked) from unboxing a null Boolean.
    	if(null == chunked) 
    		chunked = false;
    	
    	// The comparison is strict, so a size equal to the limit is allowed: 1000000 passes and
    	// 1000001 throws. Because the check runs before processApiRequest, a rejected call never
    	// registers with the blocker and needs no completeApiRequest.
    	int size = scalabilityControl.fetchNetworkSize();

        // Check if it is within scalability water marks
        if (size > scalabilityWaterMarkHigh) {
            String error = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.",scalabilityWaterMarkHigh );
            throw new ScalabilityControlException(error);
        }
        
        // The key is the request path without the query string, so fields and depth are passed
        // alongside it to tell calls on the same path apart.
        String apiKey = request.getRequestURI();
        String url    = tapiSameCallBlocking.getFullUrl(request);
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);

        // The finally block makes completeApiRequest run after processApiRequest whether building
        // the emitter succeeds or throws.
        try {
            final ResponseBodyEmitter emitter = new ResponseBodyEmitter();
            log.info("Method: GET /data/tapi-common:context/tapi-equipment:physical-context/");

            TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth,log);
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                // On this path the service handler writes to the emitter and is responsible for
                // completing it.
                this.serviceHandlerImpl.getEquipmentPhysicalContextAndEmit(aInDepthEnum.decrement(), fields,emitter, chunked);
            } else {
                try{
                    TapiEquipmentPhysicalContextWrapper tapiEquipmentPhysicalContextWrapper = new TapiEquipmentPhysicalContextWrapper();
                    tapiEquipmentPhysicalContextWrapper.setTapiEquipmentphysicalContext(new TapiEquipmentPhysicalContext());
                    // A chunked client receives exactly one chunk here, so that chunk is marked as
                    // the last one.
                    if(chunked) {
                        tapiEquipmentPhysicalContextWrapper.getTapiEquipmentphysicalContext().setIsLastChunk(true);
                    }
                    // Send followed by complete ends the stream with a single object. A failure is
                    // logged and ends the emitter with an error instead of propagating, so the
                    // method still returns 200 with the emitter.
                    emitter.send(tapiEquipmentPhysicalContextWrapper);
                    emitter.complete();
                }
                catch (Exception ex){
                    log.error("Exception occurred during tapi equipment physical context emit: {}", ex.toString());
                    emitter.completeWithError(ex);
                }
            }
            log.info("Response Status = {}", HttpStatus.OK);
            HttpHeaders responseHeaders = new HttpHeaders();
            // The body is labelled with the yang-data JSON media type rather than plain JSON.
            responseHeaders.add("Content-Type", "application/yang-data+json");
            return new ResponseEntity<>(emitter, responseHeaders, HttpStatus.OK);
        }
        finally {
            tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, url);
        }
	  }
}

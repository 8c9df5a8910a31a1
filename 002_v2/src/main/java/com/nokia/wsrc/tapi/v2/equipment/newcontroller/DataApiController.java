/*
 * Serves read-only GET requests for the equipment physical context and for one device, equipment
 * item or access port inside it, and leaves the lookups to the service handler. Each handler turns
 * the raw depth value into a depth enum. Above depth 1 it asks the service for the child object
 * one level shallower; otherwise it returns a wrapper holding an empty object. The whole-context
 * call works differently: it checks network size against a high-water mark, serialises identical
 * calls through the same-call blocker and streams its body through a ResponseBodyEmitter.
 */
package com.nokia.wsrc.tapi.v2.equipment.newcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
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
 * Controller class corresponding to Equipment and related operations.
 *
 */
@RestController("tapi-equipment-controller")
@ConditionalOnProperty(
	    name = "tapiVersion",havingValue="Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi{

    /**
     * Service layer that builds the requested objects; every handler here calls it only when the
     * requested depth exceeds 1.
     */
    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;
	
    /**
     * Gate for the physical-context call: processApiRequest is called before the work and
     * completeApiRequest in a finally block, so every request that passes the gate also releases
     * it.
     */
    @Autowired
	private TapiSameCallBlocking tapiSameCallBlocking;
	
	/**
	 * Supplies the network size that the physical-context call compares against
	 * scalabilityWaterMarkHigh before doing any work.
	 */
	@Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

	private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 1000000;
	/**
	 * Ceiling on network size for the whole physical-context GET; above it the call throws
	 * ScalabilityControlException instead of building the context. In the code shown it keeps the
	 * constant's value of 1,000,000.
	 */
	private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;
	

    // Get the Log
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    private final ObjectMapper objectMapper;

    /**
     * Used only by the physical-context call, which keys the same-call blocking on its URI and
     * builds the full URL from it.
     */
    private final HttpServletRequest request;
    
    public DataApiController(final ObjectMapper objectMapper, final HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    /**
     * This method handles <code>GET</code> request for returning of
     * <code>TapiEquipmentAccessPortWrapper</code>
     */
    @Override
	@SyncInterceptor
    public ResponseEntity<TapiEquipmentAccessPortWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidAccessPortaccessPortUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of access-port", required = true, schema = @Schema()) @PathVariable("access-port-uuid") String accessPortUuid,
            final String depth, final String fields) {

    	log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/access-port={access-port-uuid}/",uuid, accessPortUuid);
        // Depth arrives as a raw string that may be absent; getValue maps it to the enum that
        // decides below whether the child object is fetched at all.
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        
        TapiEquipmentAccessPortWrapper accessPortWrapper = new TapiEquipmentAccessPortWrapper(); 
        // The wrapper counts as one level. Depth 3 fetches the access port at depth 2 through
        // decrement(), while depth 1 or lower returns an empty access port rather than a null one.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	
        	// Only the body of the service response is kept and its status is dropped, so this
        	// method answers 200 on every path that returns normally.
        	accessPortWrapper.setAccessPort(serviceHandlerImpl.getDataContextPhysicalContextDeviceuuidAccessPortaccessPortUuid(uuid, accessPortUuid, aInDepthEnum.decrement(), fields).getBody());
        	
        } else {
        	
        	accessPortWrapper.setAccessPort(new TapiEquipmentAccessPort());
        }

        ResponseEntity<TapiEquipmentAccessPortWrapper> responseEntity = new ResponseEntity<>(accessPortWrapper, HttpStatus.OK);
        
        // The level check avoids rendering the whole response entity to a string when debug
        // logging is off.
        if(log.isDebugEnabled()) 
        	{
        	log.debug("Response = {}", responseEntity);
        	}
        if(log.isInfoEnabled()) 
        	{
        	log.info("Response Status = {}",responseEntity.getStatusCode());
        	}
        return responseEntity;
    }

    /**
     * This method handles <code>GET</code> request for returning of
     * <code>TapiEquipmentEquipmentWrapper</code>
     */
    @Override
	@SyncInterceptor
    public ResponseEntity<TapiEquipmentEquipmentWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidEquipmentequipmentUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of equipment", required = true, schema = @Schema()) @PathVariable("equipment-uuid") String equipmentUuid,
            final String depth, final String fields) {

        if(log.isInfoEnabled()) 
    	{
        	log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/equipment={equipment-uuid}/",uuid, equipmentUuid);
    	}
    TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
    TapiEquipmentEquipmentWrapper equipmentWrapper = new TapiEquipmentEquipmentWrapper(); 
    // This follows the same depth rule as the access-port call: above depth 1 the equipment is
    // fetched one level shallower, otherwise an empty equipment object is returned.
    if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
    	equipmentWrapper.setEquipment(serviceHandlerImpl.getDataContextPhysicalContextDeviceuuidEquipmentequipmentUuid(uuid, equipmentUuid, aInDepthEnum.decrement(), fields).getBody());
    } else {
    	equipmentWrapper.setEquipment(new TapiEquipmentEquipment());
    }
    ResponseEntity<TapiEquipmentEquipmentWrapper> contextEquipment = new ResponseEntity<>(equipmentWrapper, HttpStatus.OK);
    if(log.isDebugEnabled()) 
	{
    	log.debug("Response = {}",contextEquipment);
	}
    
    if(log.isInfoEnabled()) 
	{
    	log.info("Response Status = {}",contextEquipment.getStatusCode());
	}
       return contextEquipment;
    }

    /**
     * This method handles <code>GET</code> request for returning of
     * <code>TapiEquipmentDeviceWrapper</code>
     */
    @Override
	@SyncInterceptor
    public ResponseEntity<TapiEquipmentDeviceWrapper> dataTapiCommoncontextTapiEquipmentphysicalContextDeviceuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of device", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            final String depth, final String fields) {
        if(log.isInfoEnabled()) 
    	{
        	log.info("Method : GET /data/tapi-common:context/tapi-equipment:physical-context/device={uuid}/",uuid);
    	}

        TapiEquipmentDeviceWrapper deviceWrapper = new TapiEquipmentDeviceWrapper();
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        // This follows the same depth rule: above depth 1 the device is fetched at the decremented
        // depth, otherwise an empty device is returned with status 200.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
        	deviceWrapper.setDevice(serviceHandlerImpl.getDataContextPhysicalContextDeviceUuid(uuid, aInDepthEnum.decrement(), fields).getBody());
        } else {
        	deviceWrapper.setDevice(new TapiEquipmentDevice());
        }  
        ResponseEntity<TapiEquipmentDeviceWrapper> responseEntity = new ResponseEntity<>(deviceWrapper, HttpStatus.OK);
        if(log.isDebugEnabled()) 
		{
        	log.debug("Response = {}", responseEntity);
		}
        if(log.isInfoEnabled()) 
		{
        	log.info("Response Status = {}",responseEntity.getStatusCode());
		}
           return responseEntity;
    }

    /**
     * This method handles <code>GET</code> request for returning of
     * <code>TapiEquipmentPhysicalContextWrapper</code>
     */
    @Override
	@SyncInterceptor
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextTapiEquipmentphysicalContextGet(final String depth, final String fields, final Boolean chunked) {

		// A missing chunked parameter is treated as false, so the later unboxed comparison and the
		// service call never receive null.
		Boolean chunkedVar = chunked;
		if (chunkedVar == null) {
			chunkedVar = false;
		}

    	// Fetch network Size
		int networkSize = scalabilityControl.fetchNetworkSize();
		// The check runs before the same-call gate is entered, so an oversized network is rejected
		// without waiting and needs no matching completeApiRequest. With the default mark,
		// 1,000,001 ports throws and exactly 1,000,000 passes.
		if (networkSize > scalabilityWaterMarkHigh) {
			String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. "
					+ "bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
			throw new ScalabilityControlException(lMsg);
		}

		
        // The URI, together with fields and depth, identifies identical calls for blocking. The
        // full URL is captured here because the completion call in the finally block needs it.
        String apiKey = request.getRequestURI();
        String fullUrl = tapiSameCallBlocking.getFullUrl(request);
        
        //If same call is coming in, this API will wait till earlier API execution complete
        tapiSameCallBlocking.processApiRequest(apiKey,fields,depth);
		
        // Everything after processApiRequest sits inside try, so completeApiRequest runs on every
        // exit path, including exceptions from the service handler.
        try
        {
	        // This one emitter instance is what the response carries. It is passed to the service
	        // handler on the deep path and filled directly on the shallow path.
	        ResponseBodyEmitter emitter = new ResponseBodyEmitter();
	        if(log.isInfoEnabled()) 
			{
	        	log.info("Method: GET /data/tapi-common:context/tapi-equipment:physical-context/");
			}
	        
	        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
	        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
	        
	        	// Depth is decremented here too, so the context's children are requested one level
	        	// shallower than the client asked for.
	        	serviceHandlerImpl.getEquipmentPhysicalContextAndEmit(aInDepthEnum.decrement(), fields, emitter, chunkedVar);
	        	
	        } else {
	        	// At depth 1 or below, a single empty physical context is sent and the emitter is
	        	// completed at once. If sending fails, the error is logged and the stream ends
	        	// with that error instead of propagating, so the method still returns its 200
	        	// entity.
	        	try
	        	{
	        		TapiEquipmentPhysicalContextWrapper equipPhysicalContextWrapper = new TapiEquipmentPhysicalContextWrapper();
	        		equipPhysicalContextWrapper.setTapiEquipmentphysicalContext(new TapiEquipmentPhysicalContext());
	        		// When chunking is requested, the only message sent is flagged as the last
	        		// chunk.
	        		if(chunkedVar==true) {
	        			equipPhysicalContextWrapper.getTapiEquipmentphysicalContext().setIsLastChunk(true);
	        		}
	        		emitter.send(equipPhysicalContextWrapper);
	        		emitter.complete();
	        	} catch (Exception ex) {
	        		log.error("Exception occurred during tapi equipment physical context emit: {}",ex.toString());
	        		emitter.completeWithError(ex);
	        	}
	        }
	        log.info("Response Status = {}",HttpStatus.OK);
	       	        
	        HttpHeaders httpHeaders = new HttpHeaders();
			httpHeaders.add("Content-Type",  "application/yang-data+json");
	        // Returned with status 200 whichever branch ran; on the shallow path, failures show up
	        // only through the emitter's error completion.
	        return new ResponseEntity<>(emitter,httpHeaders, HttpStatus.OK);
        }
        finally
        {
        	// Releases the gate taken by processApiRequest using the same key, fields and depth,
        	// plus the full URL captured before the try.
        	tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
        }
    }

}

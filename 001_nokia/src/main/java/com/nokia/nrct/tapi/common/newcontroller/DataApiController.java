/*
 * Serves two REST GET endpoints for the TAPI common context, and is active only when the property
 * tapiVersion equals Tapi213. Both endpoints parse the depth parameter. Above DEPTH_1 they call
 * serviceHandlerImpl with the depth decremented by one level; otherwise they return a wrapper
 * holding an empty object. The context endpoint first rejects networks above the port water mark.
 * It then registers the call with tapiSameCallBlocking, streams the body through a
 * ResponseBodyEmitter, and releases the registration in a finally block.
 */
package com.nokia.nrct.tapi.common.newcontroller;

import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.common.userexceptions.ScalabilityControlException;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.nrct.tapi.controller.service.impl.ServiceHandlerImpl;
import com.nokia.nrct.tapi.controller.service.impl.TapiSameCallBlocking;
import com.nokia.nrct.tapi.model.model.TapiCommonContext;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePoint;
import com.nokia.nrct.tapi.model.model.TapiCommonContextServiceInterfacePointWrapper;
import com.nokia.nrct.tapi.model.model.TapiCommonContextWrapper;

import jakarta.servlet.http.HttpServletRequest;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

@RestController(value = "nrct-tapi-common-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
@Slf4j(topic = "NRCT_Controller")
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
	     * Scalability high water mark (physical ports) for the whole network.
	     * Above it the context must be fetched through the bulk-inventory API.
	     */
	    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX=20000*30;

	    /**
	     * Starts at 20000*30 = 600000 ports. The check uses a strict greater-than, so a network of
	     * exactly 600000 ports is still served.
	     */
	    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;
	
	
	@Override	
    @SyncInterceptor
	public ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> dataContextServiceInterfacePointuuidGetUpdated(String uuid,
            @RequestParam(required = false) String depth,
            @RequestParam(required = false) String fields) {
		
		if(log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/service-interface-point=/{}", uuid);
        }
		
		TapiCommonContextServiceInterfacePointWrapper sipWrapper = new TapiCommonContextServiceInterfacePointWrapper();

		// The depth string may be null because the parameter is optional; the log is passed in so
		// getValue can report on the input it converts.
		TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

		// The decremented depth is what reaches the handler, so the depth the handler sees is one
		// level lower than the depth in the request.
		if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiCommonContextServiceInterfacePoint contextTapiCommonServiceInterfacePoint = 
					serviceHandlerImpl.getTapiCommonServiceInterfacePointDetail(uuid, aInDepthEnum.decrement(), fields).
					getBody();
			
			sipWrapper.setServiceInterfacePoint(contextTapiCommonServiceInterfacePoint);
			
		} else  {
			// At DEPTH_1 or below no handler call is made, and uuid is not used, so any uuid
			// yields the same empty service interface point.
			sipWrapper.serviceInterfacePoint(new TapiCommonContextServiceInterfacePoint());
		}
		

		ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> contextServiceInterfacePointWrapper= null;
		
		contextServiceInterfacePointWrapper = new ResponseEntity<>(sipWrapper, HttpStatus.OK);


		if(log.isDebugEnabled()) {
            log.debug("Response = {}", contextServiceInterfacePointWrapper);
        }
		
		if(log.isInfoEnabled()) {
            log.info("Response Status = {}", contextServiceInterfacePointWrapper.getStatusCode());
        }
		
		return contextServiceInterfacePointWrapper;

	}
	
	
	@Override	
	@SyncInterceptor
	public ResponseEntity<ResponseBodyEmitter> dataContextGetUpdated(
			@RequestParam(value = "depth", required = false) String depth,
			@RequestParam(value = "fields", required = false) String fields,
			Boolean chunked) {
		
		
		// A missing chunked parameter defaults to FALSE, so getDataContext always receives a
		// non-null Boolean.
		if(chunked==null) {
			chunked = Boolean.FALSE;
		}
		int networkSize = scalabilityControl.fetchNetworkSize();
		// This check runs before processApiRequest, so a rejected request is never registered and
		// needs no completeApiRequest.
		if (networkSize > scalabilityWaterMarkHigh) {
	        String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. bulk-inventory API must be used to get the context.",
	                                         scalabilityWaterMarkHigh);
	        throw new ScalabilityControlException(lMsg);
	    }
		// apiKey is the request URI, which excludes the query string. That is why fields and depth
		// are passed separately to processApiRequest and completeApiRequest.
		String apiKey = request.getRequestURI();	
		String fullUrl =  tapiSameCallBlocking.getFullUrl(request);
		// This call sits outside the try block. If it throws, the finally block does not run, and
		// completeApiRequest is not called for this request.
		tapiSameCallBlocking.processApiRequest(apiKey, fields, depth); 
			
		try {
			ResponseBodyEmitter emitter = new ResponseBodyEmitter();
			log.info("Method : GET /data/tapi-common:context/ : with depth : {}", depth);

			TapiCommonContextWrapper contextWrapper = new TapiCommonContextWrapper();

			TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);

			if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
				// The handler's emitter replaces the one created above, and the handler's emitter
				// becomes the response body.
				emitter = serviceHandlerImpl.getDataContext(aInDepthEnum.decrement(), fields, chunked);

			} else {
				try {

					TapiCommonContext context = new TapiCommonContext();	
					contextWrapper.setTapiCommoncontext(context);

					// The shallow context is sent as a single object and the stream is then
					// completed. If either step fails, completeWithError ends the stream instead
					// of leaving it open.
					emitter.send(contextWrapper);
					emitter.complete();
				} catch (Exception e) {
					log.warn("Exception while populating connectivityContext : {}", e.getMessage());
					emitter.completeWithError(e);
				}

			}

			// The entity is built with status OK, including when the emitter above was completed
			// with an error.
			ResponseEntity<ResponseBodyEmitter> responseEntity = new ResponseEntity<>(emitter, HttpStatus.OK);
			log.info("Response Status = {}", responseEntity.getStatusCode());
			return responseEntity;
		} finally {
			/*
			 * Always complete the API request, even when an error occurred
			 */
			tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
		}
		
	}


}

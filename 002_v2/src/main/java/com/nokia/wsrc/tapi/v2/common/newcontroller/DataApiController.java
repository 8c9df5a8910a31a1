/*
 * Answers the two tapi-common context reads. The service-interface-point lookup builds its wrapper
 * synchronously. The full-context read first rejects networks above a port threshold, then
 * registers the call with TapiSameCallBlocking, obtains a ResponseBodyEmitter either from
 * ServiceHandlerImpl or filled locally with an empty context, and releases the registration in a
 * finally block. In both reads the wrapper object counts as one depth level, so the service is
 * asked for the decremented depth, and a depth of 1 or less yields an empty object without calling
 * the service.
 */
package com.nokia.wsrc.tapi.v2.common.newcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.userexceptions.ScalabilityControlException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.controller.service.impl.ServiceHandlerImpl;
import com.nokia.wsrc.tapi.v2.controller.service.impl.TapiSameCallBlocking;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextServiceInterfacePointWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonContextWrapper;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

@RestController("nrct-tapi-common-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi {

    /**
     * Logs under the fixed name NRCT_Controller rather than this class name, so log configuration
     * must target that name.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    private final ObjectMapper objectMapper;

    /**
     * Injected once into this singleton controller; Spring supplies a proxy that resolves to the
     * current request, whose URI keys the same-call blocking.
     */
    private final HttpServletRequest request;

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;
    
    /**
     * Default high water mark for physical ports. The full-context read is refused when the
     * fetched network size is strictly greater, so 600000 passes and 600001 fails.
     */
    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 600000;
    
    /** This variable is used to make a threshold limit on API. If network size is
     * greater than this the API will not be allowed to call. */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    
    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    @Override
    public ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> dataTapiCommoncontextServiceInterfacePointuuidGet(@Parameter(in = ParameterIn.PATH, description = "Id of service-interface-point", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,String depth,String fields) {
        if(log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/service-interface-point=/{}", uuid);
        }
        TapiCommonContextServiceInterfacePointWrapper sipWrapper = new TapiCommonContextServiceInterfacePointWrapper();

        // Parses the optional depth string into the enum; the logger is passed in for the parser's
        // own messages.
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType
            .getValue(depth, log);

        // Above depth 1 the service fetches the point one level shallower than requested, since
        // the wrapper itself uses a level; otherwise an empty point object is returned without
        // calling the service.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) { 
            // Decrement depth in call
            TapiCommonContextServiceInterfacePoint contextTapiCommonServiceInterfacePoint = serviceHandlerImpl
                .getTapiCommonServiceInterfacePointDetail(uuid,
                    aInDepthEnum.decrement(), fields).getBody();
            sipWrapper.setServiceInterfacePoint(contextTapiCommonServiceInterfacePoint);
        } else {
            sipWrapper.serviceInterfacePoint(new TapiCommonContextServiceInterfacePoint());
        }

        ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> contextServiceInterfacePointWrapper = null;
        contextServiceInterfacePointWrapper = new ResponseEntity<TapiCommonContextServiceInterfacePointWrapper>(sipWrapper, HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextServiceInterfacePointWrapper);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}",contextServiceInterfacePointWrapper.getStatusCode());
        }
        return contextServiceInterfacePointWrapper;
    }

    @Override
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextGet(String depth,String fields,Boolean chunked) {
        // Normalizes the optional flag so getDataContext receives false when the parameter is
        // absent.
        if(chunked == null)
        {
            chunked = false;
        }
        
        /* check for network scalability - if the network size exceeds threshold
         * method shall be aborted*/
        int networkSize = scalabilityControl.fetchNetworkSize();
        // Checked before the same-call registration, so a rejected request never needs
        // completeApiRequest.
        if (networkSize > scalabilityWaterMarkHigh)
                {
                String lMsg = String.format("Physical ports in the network exceeds the high water mark %d. " + "bulk-inventory API must be used to get the context.", scalabilityWaterMarkHigh);
                throw new ScalabilityControlException(lMsg);
                }
                
        String apiKey = request.getRequestURI();
        String fullUrl = tapiSameCallBlocking.getFullUrl(request);
        // Registers this URI with the requested fields and depth. The call sits outside the try,
        // so if it throws, completeApiRequest is not called for it.
        tapiSameCallBlocking.processApiRequest(apiKey,fields,depth);
        try
            {
        ResponseBodyEmitter emitter = new ResponseBodyEmitter();
        log.info("Method : GET /data/tapi-common:context/ : with depth : {}", depth); 

        TapiCommonContextWrapper contextWrapper = new TapiCommonContextWrapper();    
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType
            .getValue(depth, log);

        // For deeper requests, the service's own emitter replaces the one created above.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) { 
            // Decrement depth in call
            emitter = serviceHandlerImpl.getDataContext(aInDepthEnum.decrement(),fields,chunked);
        } else {
            // Sends before the emitter is returned to Spring; the emitter holds such early sends
            // until the response is attached. On failure the emitter is completed with the error
            // instead of the method throwing.
            try {
                TapiCommonContext context = new TapiCommonContext();
                contextWrapper.setTapiCommoncontext(context);
                 emitter.send(contextWrapper);
                 emitter.complete();
            } catch (Exception e) {
                log.warn("Exception while populating connectivityContext : {}", e.getMessage());
                emitter.completeWithError(e);
            }
        }    
        ResponseEntity<ResponseBodyEmitter> responseEntity = 
            new ResponseEntity<ResponseBodyEmitter>(emitter, HttpStatus.OK);
        log.info("Response Status = {}",responseEntity.getStatusCode());
        return responseEntity;
    }
        finally 
            {
            // Runs as soon as this method returns, whether or not the emitter has finished
            // writing, and also when the service throws.
            tapiSameCallBlocking.completeApiRequest(apiKey,fields,depth,fullUrl);
            }
    }

}

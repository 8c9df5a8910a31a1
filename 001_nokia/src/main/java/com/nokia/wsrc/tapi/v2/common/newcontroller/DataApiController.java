/*
 * Serves two read endpoints of the TAPI common data tree: one service interface point by uuid, and
 * the whole context as a streamed ResponseBodyEmitter. Both parse the depth parameter. When it is
 * above one level, they hand the decremented depth and the field filter to the service handler.
 * Otherwise they return a wrapper around an empty object. The context endpoint first rejects
 * networks above the size ceiling, then registers the call with the same-call blocking service and
 * completes it in a finally block.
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

    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    private final ObjectMapper objectMapper;

    /**
     * Spring injects a request-scoped proxy for HttpServletRequest, so each call on this singleton
     * sees the URI of the request it is serving.
     */
    private final HttpServletRequest request;

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    @Autowired
    private TapiSameCallBlocking tapiSameCallBlocking;

    @Autowired
    private TapiContextApiScalabilityControl scalabilityControl;

    private static final int SCALABILITY_CONTROL_WATER_MARK_MAX = 600000;

    /**
     * Port-count ceiling for the full-context endpoint. Only a size strictly greater than this is
     * rejected, so a network of exactly 600000 still passes.
     */
    private int scalabilityWaterMarkHigh = SCALABILITY_CONTROL_WATER_MARK_MAX;

    @org.springframework.beans.factory.annotation.Autowired
    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    @Override
    public ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> dataTapiCommoncontextServiceInterfacePointuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of service-interface-point", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            String depth, String fields) {
        if (log.isInfoEnabled()) {
            log.info("Method : GET /data/tapi-common:context/service-interface-point=/{}", uuid);
        }
        TapiCommonContextServiceInterfacePointWrapper sipWrapper = new TapiCommonContextServiceInterfacePointWrapper();
        TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
        // Only a depth above one fetches the point. The wrapper uses up one level, so the handler
        // receives the decremented depth. At depth one or below, the reply carries an empty point
        // object.
        if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
            // The handler's ResponseEntity is unwrapped and only its body is kept, so its status
            // is dropped and this method answers 200 every time.
            TapiCommonContextServiceInterfacePoint contextTapiCommonServiceInterfacePoint = (TapiCommonContextServiceInterfacePoint) serviceHandlerImpl
                    .getTapiCommonServiceInterfacePointDetail(uuid, aInDepthEnum.decrement(), fields).getBody();
            sipWrapper.setServiceInterfacePoint(contextTapiCommonServiceInterfacePoint);
        } else {
            sipWrapper.serviceInterfacePoint(new TapiCommonContextServiceInterfacePoint());
        }
        ResponseEntity<TapiCommonContextServiceInterfacePointWrapper> contextServiceInterfacePointWrapper = null;
        contextServiceInterfacePointWrapper = new ResponseEntity<TapiCommonContextServiceInterfacePointWrapper>(sipWrapper,
                HttpStatus.OK);
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", contextServiceInterfacePointWrapper);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}", contextServiceInterfacePointWrapper.getStatusCode());
        }
        return contextServiceInterfacePointWrapper;
    }

    @Override
    public ResponseEntity<ResponseBodyEmitter> dataTapiCommoncontextGet(String depth, String fields, Boolean chunked) {
        // A missing chunked flag means non-chunked streaming.
        chunked = (chunked == null ? false : chunked);

        // The size check runs before the request is registered with the blocking service, so a
        // rejected call leaves nothing that needs the matching complete call.
        int networkSize = scalabilityControl.fetchNetworkSize();
        if (networkSize > scalabilityWaterMarkHigh) {
            String lMsg = String.format(
                    "Physical ports in the network exceeds the high water mark %d. "
                            + "bulk-inventory API must be used to get the context.",
                    scalabilityWaterMarkHigh);
            throw new ScalabilityControlException(lMsg);
        }

        // The request URI is the key used for both register and complete. The full URL is captured
        // now because the finally block passes it on.
        final String apiKey = request.getRequestURI();
        final String fullUrl = tapiSameCallBlocking.getFullUrl(request);

        // If this call throws, the try has not yet begun, so completeApiRequest is not run.
        tapiSameCallBlocking.processApiRequest(apiKey, fields, depth);
        try {
            ResponseBodyEmitter emitter = new ResponseBodyEmitter();
            log.info("Method : GET /data/tapi-common:context/ : with depth : {}", depth);
            TapiCommonContextWrapper contextWrapper = new TapiCommonContextWrapper();
            TapiObjectDepthEnumType aInDepthEnum = TapiObjectDepthEnumType.getValue(depth, log);
            // Above depth one, the handler builds and returns the emitter. Otherwise the fresh
            // emitter created above is sent an empty context and completed at once.
            if (aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
                emitter = serviceHandlerImpl.getDataContext(aInDepthEnum.decrement(), fields, chunked);
            } else {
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
            ResponseEntity<ResponseBodyEmitter> responseEntity = new ResponseEntity<ResponseBodyEmitter>(emitter, HttpStatus.OK);
            log.info("Response Status = {}", responseEntity.getStatusCode());
            return responseEntity;
        } finally {
            // Runs whether the body returns or throws, and releases the registration made above
            // with the same key, fields and depth.
            tapiSameCallBlocking.completeApiRequest(apiKey, fields, depth, fullUrl);
        }
    }
}

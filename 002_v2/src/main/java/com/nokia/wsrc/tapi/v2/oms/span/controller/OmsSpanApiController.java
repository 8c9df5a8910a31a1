/*
 * Serves the OMS span endpoints declared by the interface by logging each request and its response
 * and handing the work to the shared service handler, whose ResponseEntity is returned unchanged.
 * The bean is registered only when the tapiVersion property is Tapi251 or is absent.
 */
package com.nokia.wsrc.tapi.v2.oms.span.controller;

import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.controller.service.impl.ServiceHandlerImpl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiOmsSpanWrapper;

import io.swagger.v3.oas.annotations.Parameter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

@RestController("tapi-oms-span")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsSpanApiController implements OmsSpanApi {

    /**
     * Logs under the fixed name "NRCT_Controller" rather than this class, so its output follows
     * that logger's level and appenders.
     */
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller"); 

    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;


    @Override
    @SyncInterceptor
    public ResponseEntity<TapiOmsSpanWrapper> dataOmsSpanUuidGet(
            @Parameter(description = "Id of Oms Span", required = true)
            @PathVariable("uuid") String uuid) {
        // The isInfoEnabled and isDebugEnabled guards skip the log calls when those levels are
        // off; the debug line prints the whole response, while the info line prints only its
        // status.
        if(log.isInfoEnabled()){ log.info(" Method : GET /nokia/oms-span={}/", uuid); }
        // Delegates the lookup by uuid to getOmsConnectionByUuid, so both status and body come
        // from the handler.
        ResponseEntity<TapiOmsSpanWrapper> responseEntity = serviceHandlerImpl.getOmsConnectionByUuid(uuid);
        if(log.isDebugEnabled()){ log.debug("Response = {}", responseEntity); }
        if(log.isInfoEnabled()){ log.info("Response Status = {}", responseEntity.getStatusCode()); }
        return responseEntity;
    }
    
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiOmsSpanContextWrapper> dataOmsSpanDetailGet() {
        if(log.isInfoEnabled()){ log.info(" Method : GET /nokia/oms-span/" ); }
        // Fetches the full OMS span list through getOmsConnectionDetails, with the same logging as
        // the lookup by uuid.
        ResponseEntity<TapiOmsSpanContextWrapper> responseEntity = serviceHandlerImpl.getOmsConnectionDetails();
        if(log.isDebugEnabled()){ log.debug("Response = {}", responseEntity); }
        if(log.isInfoEnabled()){ log.info("Response Status = {}", responseEntity.getStatusCode()); }
        return responseEntity;
    }

}

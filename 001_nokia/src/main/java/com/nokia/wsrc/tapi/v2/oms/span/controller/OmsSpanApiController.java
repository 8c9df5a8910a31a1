/*
 * Both endpoints follow the same path: log the request at info level, hand the work to
 * ServiceHandlerImpl, log the full response at debug level and its status at info level, then
 * return the handler's ResponseEntity unchanged. The controller holds no state of its own beyond
 * the injected handler, so each call depends only on what the handler returns.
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

/**
 * The bean is registered as "tapi-oms-span" and only when the tapiVersion property equals Tapi251
 * or is not set at all.
 */
@RestController("tapi-oms-span")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class OmsSpanApiController implements OmsSpanApi {

  /**
   * Logs under the fixed name "NRCT_Controller" rather than the class name, so level settings must
   * target that name.
   */
  private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

  @Autowired private ServiceHandlerImpl serviceHandlerImpl;

  @Override
  @SyncInterceptor
  public ResponseEntity<TapiOmsSpanWrapper> dataOmsSpanUuidGet(
      @Parameter(description = "Id of Oms Span", required = true) @PathVariable("uuid")
          String uuid) {
    if (log.isInfoEnabled()) {
      log.info(" Method : GET /nokia/oms-span={}/", uuid);
    }
    // getStatusCode is called on this result below without a null check, so the handler must
    // return a non-null entity.
    ResponseEntity<TapiOmsSpanWrapper> result = serviceHandlerImpl.getOmsConnectionByUuid(uuid);
    // The guard skips building the response text unless debug is on, since the whole entity, body
    // included, is printed.
    if (log.isDebugEnabled()) {
      log.debug("Response = {}", result);
    }
    if (log.isInfoEnabled()) {
      log.info("Response Status = {}", result.getStatusCode());
    }
    return result;
  }

  @Override
  @SyncInterceptor
  public ResponseEntity<TapiOmsSpanContextWrapper> dataOmsSpanDetailGet() {
    if (log.isInfoEnabled()) {
      log.info(" Method : GET /nokia/oms-span/");
    }
    ResponseEntity<TapiOmsSpanContextWrapper> result = serviceHandlerImpl.getOmsConnectionDetails();
    if (log.isDebugEnabled()) {
      log.debug("Response = {}", result);
    }
    if (log.isInfoEnabled()) {
      log.info("Response Status = {}", result.getStatusCode());
    }
    return result;
  }
}

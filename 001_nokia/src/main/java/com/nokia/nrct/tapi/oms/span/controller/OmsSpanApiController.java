/*
 * Serves two read-only span endpoints. Each one delegates to the injected service handler and
 * returns the handler's response entity unchanged, logging the call, the full response at debug
 * level and the status at info level.
 */
package com.nokia.nrct.tapi.oms.span.controller;

import com.nokia.nrct.tapi.common.annotation.SyncInterceptor;
import com.nokia.nrct.tapi.controller.service.impl.ServiceHandlerImpl;
import com.nokia.nrct.tapi.model.model.TapiOmsSpan;
import com.nokia.nrct.tapi.model.model.TapiOmsSpanContext;

import io.swagger.v3.oas.annotations.Parameter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * The bean exists only when the property tapiVersion equals Tapi213; if the property is missing or
 * has any other value, these endpoints are not registered.
 */
@RestController("tapi-oms-span")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class OmsSpanApiController implements OmsSpanApi {

	private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

	@Autowired
	private ServiceHandlerImpl serviceHandlerImpl;

	@Override
	@SyncInterceptor
	public ResponseEntity<TapiOmsSpan> dataOmsSpanUuidGet(
			@Parameter(description = "Id of Oms Span", required = true) @PathVariable("uuid") String uuid) {

		// The level guards skip building log arguments when that level is off; the same pattern
		// repeats in both methods.
		if (log.isInfoEnabled()) {
			log.info(" Method : GET /vendor/oms-span={}/", uuid);
		}
		// The path uuid is passed on as received, and any not-found or error status comes from the
		// handler's entity rather than from this controller.
		ResponseEntity<TapiOmsSpan> responseEntity = this.serviceHandlerImpl.getOmsConnectionByUuid(uuid);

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
	public ResponseEntity<TapiOmsSpanContext> dataOmsSpanDetailGet() {

		if (log.isInfoEnabled()) {
			log.info(" Method : GET /vendor/oms-span/");
		}
		ResponseEntity<TapiOmsSpanContext> responseEntity = this.serviceHandlerImpl.getOmsConnectionDetails();

		if (log.isDebugEnabled()) {
			log.debug("Response = {}", responseEntity);
		}
		if (log.isInfoEnabled()) {
			log.info("Response Status = {}", responseEntity.getStatusCode());
		}

		return responseEntity;
	}
}

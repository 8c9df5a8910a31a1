/*
 * Serves REST read endpoints for fault-management data under a common context. These cover active
 * conditions, their detected conditions, and event notifications. Only two endpoints return live
 * data: the whole fault-management context, and one active condition by uuid. Both fetch it from
 * the injected service handler and wrap it with status 200. Every other endpoint checks the
 * request's Accept header. When it asks for JSON, the endpoint parses a fixed sample JSON literal
 * into the declared wrapper type and returns it with 501 Not Implemented. Otherwise it returns 501
 * with no body.
 */
package com.nokia.wsrc.tapi.v2.fm.newcontroller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.annotation.SyncInterceptor;
import com.nokia.wsrc.tapi.v2.controller.service.impl.ServiceHandlerImpl;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValueWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPmParameterValueWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriodWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectedConditionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectorInfoWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmPmMetricInfoWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmSimpleDetectorWrapper;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring registers this controller under the bean name tapi-fm-data. It is created only when the
 * property tapiVersion equals Tapi251 or is not set at all. For example, tapiVersion=Tapi251 or a
 * missing property keeps it, while any other value drops it. In that case these routes are served
 * only if some other bean implements them.
 */
@RestController ("tapi-fm-data")
@ConditionalOnProperty(
    name = "tapiVersion",
    havingValue = "Tapi251",
    matchIfMissing = true
)
public class DataApiController implements DataApi {

    // One shared logger for the class. It is used for request and response tracing in the live
    // handlers and for parse failures in the sample handlers.
    private static final Logger log = LoggerFactory.getLogger(DataApiController.class);

    // The Spring-supplied Jackson mapper. The sample handlers use it to turn their JSON literals
    // into wrapper objects, so its configuration decides whether those literals parse.
    private final ObjectMapper objectMapper;

    // Field-injected service handler. Only the two handlers that return status 200 call it, and it
    // is their single source of data.
    @Autowired
    private ServiceHandlerImpl serviceHandlerImpl;

    // The current HTTP request. Handlers read it only to get the Accept header, and they read it
    // inside each call rather than caching it at construction.
    private final HttpServletRequest request;

    // Constructor injection for the mapper and the request. The service handler is not set here;
    // Spring injects it into its field after construction, so it is not usable inside this
    // constructor.
    @Autowired
    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    // Handles the additional-info entry of an active condition. Neither uuid nor valueName affects
    // the result, because the body comes from a fixed literal. This literal is a name object whose
    // value-name and value are placeholder strings.
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidAdditionalInfovalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
,@Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required=true, schema=@Schema()) @PathVariable("value-name") String valueName
) {
        // The header may be absent, in which case this is null. The null check on the next line
        // routes that case to the bodiless 501 at the end.
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                // Jackson parses the literal on every call, and the result goes out with 501, not
                // 200. A client therefore receives a well-formed example body alongside a status
                // saying the operation is not implemented.
                return new ResponseEntity<TapiCommonNameAndValueWrapper>(objectMapper.readValue("{\n  \"name\" : {\n    \"value-name\" : \"value-name\",\n    \"value\" : \"value\"\n  }\n}", TapiCommonNameAndValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                // Reached only if the literal fails to parse into the wrapper type, for example
                // after the wrapper's fields change. The client then sees 500 with no body instead
                // of the sample.
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        // Fallback for requests that did not ask for JSON. The status is still 501, but no body is
        // attached.
        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Detector-info of an active condition. The JSON path returns a sample with is-acknowledge
    // false, service-affecting SERVICE_AFFECTING and perceived-severity CRITICAL, so those enum
    // spellings must stay accepted by the wrapper for the parse to succeed.
    @Override
    public ResponseEntity<TapiFmDetectorInfoWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionDetectorInfoGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmDetectorInfoWrapper>(objectMapper.readValue("{\n  \"detector-info\" : {\n    \"detector-category\" : \"detector-category\",\n    \"is-acknowledge\" : false,\n    \"service-affecting\" : \"SERVICE_AFFECTING\",\n    \"perceived-severity\" : \"CRITICAL\"\n  }\n}", TapiFmDetectorInfoWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmDetectorInfoWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmDetectorInfoWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Detected condition of an active condition. Its sample is the largest literal here: it nests
    // simple-detector, detector-info and pm-metric-info inside detected-condition. A change to any
    // of those nested wrapper types can make this parse fail and turn the reply into 500.
    @Override
    public ResponseEntity<TapiFmDetectedConditionWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmDetectedConditionWrapper>(objectMapper.readValue("{\n  \"detected-condition\" : {\n    \"simple-detector\" : {\n      \"simple-detector-state\" : \"simple-detector-state\"\n    },\n    \"detector-info\" : {\n      \"detector-category\" : \"detector-category\",\n      \"is-acknowledge\" : false,\n      \"service-affecting\" : \"SERVICE_AFFECTING\",\n      \"perceived-severity\" : \"CRITICAL\"\n    },\n    \"detected-condition-qualifier\" : \"detected-condition-qualifier\",\n    \"oam-job\" : \"oam-job\",\n    \"detected-condition-name\" : \"detected-condition-name\",\n    \"detected-condition-native-name\" : \"detected-condition-native-name\",\n    \"detected-condition-native-info\" : \"detected-condition-native-info\",\n    \"pm-metric-info\" : {\n      \"threshold-configured-value\" : {\n        \"pm-parameter-unit\" : \"pm-parameter-unit\",\n        \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n        \"pm-parameter-value\" : \"pm-parameter-value\"\n      },\n      \"granularity-period\" : {\n        \"unit\" : \"YEARS\",\n        \"value\" : 0\n      }\n    }\n  }\n}", TapiFmDetectedConditionWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmDetectedConditionWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmDetectedConditionWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // PM-metric-info of an active condition. The sample holds a threshold-configured-value and a
    // granularity-period of unit YEARS and value 0. This is the same sub-tree that sits inside the
    // detected-condition sample above.
    @Override
    public ResponseEntity<TapiFmPmMetricInfoWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmPmMetricInfoWrapper>(objectMapper.readValue("{\n  \"pm-metric-info\" : {\n    \"threshold-configured-value\" : {\n      \"pm-parameter-unit\" : \"pm-parameter-unit\",\n      \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n      \"pm-parameter-value\" : \"pm-parameter-value\"\n    },\n    \"granularity-period\" : {\n      \"unit\" : \"YEARS\",\n      \"value\" : 0\n    }\n  }\n}", TapiFmPmMetricInfoWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmPmMetricInfoWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmPmMetricInfoWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Granularity-period of an active condition's PM metric. On the JSON path it returns unit
    // YEARS, value 0 with status 501, whatever uuid was given.
    @Override
    public ResponseEntity<TapiCommonTimePeriodWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoGranularityPeriodGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonTimePeriodWrapper>(objectMapper.readValue("{\n  \"granularity-period\" : {\n    \"unit\" : \"YEARS\",\n    \"value\" : 0\n  }\n}", TapiCommonTimePeriodWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonTimePeriodWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonTimePeriodWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Threshold configured value of an active condition's PM metric. The sample fills the unit,
    // value type and value with placeholder strings equal to their own key names.
    @Override
    public ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoThresholdConfiguredValueGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(objectMapper.readValue("{\n  \"threshold-configured-value\" : {\n    \"pm-parameter-unit\" : \"pm-parameter-unit\",\n    \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n    \"pm-parameter-value\" : \"pm-parameter-value\"\n  }\n}", TapiCommonPmParameterValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Threshold observed value of an active condition's PM metric. This handler parses the exact
    // literal used by the configured-value handler, under the threshold-configured-value key, so
    // both endpoints return identical bodies.
    @Override
    public ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoThresholdObservedValueGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(objectMapper.readValue("{\n  \"threshold-configured-value\" : {\n    \"pm-parameter-unit\" : \"pm-parameter-unit\",\n    \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n    \"pm-parameter-value\" : \"pm-parameter-value\"\n  }\n}", TapiCommonPmParameterValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Simple-detector of an active condition's detected condition. The JSON path yields a single
    // simple-detector-state placeholder, sent with 501.
    @Override
    public ResponseEntity<TapiFmSimpleDetectorWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionSimpleDetectorGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmSimpleDetectorWrapper>(objectMapper.readValue("{\n  \"simple-detector\" : {\n    \"simple-detector-state\" : \"simple-detector-state\"\n  }\n}", TapiFmSimpleDetectorWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmSimpleDetectorWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmSimpleDetectorWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Live lookup of one active condition, marked with SyncInterceptor like the context getter.
    // Unlike the sample handlers, it ignores the Accept header and always builds a 200 response
    // from the service result. Any exception thrown by the service propagates out of this method.
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiFmFaultmanagementcontextActiveConditionWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        // The uuid is logged at info level on every call, with no level guard. SLF4J still skips
        // formatting when info is off.
        log.info("Method : /data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/ uuid = {}", uuid);
        // The uuid is passed through unchanged, with no validation here. Whatever the service
        // returns, including null, becomes the response body.
        TapiFmFaultmanagementcontextActiveConditionWrapper tapiFmContextFmContextWrapper = serviceHandlerImpl.getFaultManagementContextByActiveConditionUuid(uuid);
        // The status is fixed at 200 regardless of the body. A null result from the service
        // therefore produces 200 with an empty body, not 404.
        ResponseEntity<TapiFmFaultmanagementcontextActiveConditionWrapper> responseEntity = new ResponseEntity<TapiFmFaultmanagementcontextActiveConditionWrapper>(tapiFmContextFmContextWrapper,
            HttpStatus.OK);
        // The placeholder defers the ResponseEntity toString, so the body is rendered only when
        // debug logging is on.
        log.debug("Response = {}", responseEntity);
        log.info("Response Status = {}",responseEntity.getStatusCode());
        return responseEntity;
    }

    // Name entry of an active condition, keyed by valueName. It returns the same name sample as
    // the additional-info and target-object-name handlers, so the three cannot be told apart by
    // body.
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
,@Parameter(in = ParameterIn.PATH, description = "Id of name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonNameAndValueWrapper>(objectMapper.readValue("{\n  \"name\" : {\n    \"value-name\" : \"value-name\",\n    \"value\" : \"value\"\n  }\n}", TapiCommonNameAndValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Target-object-name entry of an active condition. The response wrapper and literal match the
    // other name handlers; neither path variable influences the reply.
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidTargetObjectNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
,@Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonNameAndValueWrapper>(objectMapper.readValue("{\n  \"name\" : {\n    \"value-name\" : \"value-name\",\n    \"value\" : \"value\"\n  }\n}", TapiCommonNameAndValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Delete of the whole fault-management context. It always answers 501 with no body, and no
    // data is removed.
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiFmfaultManagementContextDelete()
 {
        // The header value is fetched but plays no part in the result. The reply is the same for
        // JSON and non-JSON clients.
        String accept = request.getHeader("Accept");
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Live getter for the entire fault-management context, also marked with SyncInterceptor. It
    // takes no path variables and always answers 200 with whatever the service handler returns.
    @Override
    @SyncInterceptor
    public ResponseEntity<TapiFmContextFaultManagementContextWrapper> dataTapiCommoncontextTapiFmfaultManagementContextGet()
 {
        // Explicit level guards wrap each log call here, in contrast to the unguarded calls in the
        // active-condition getter. Output is the same; only the logging call itself is skipped
        // when the level is off.
        if (log.isInfoEnabled()) {
            log.info("Method : /data/tapi-common:context/tapi-fm:fault-management-context");
        }
        // The whole context comes from one service call with no filtering or paging in this layer.
        // The response size therefore depends entirely on what the service returns.
        TapiFmContextFaultManagementContextWrapper tapiFmContextFmContextWrapper = serviceHandlerImpl.getFaultManagementContext();
        ResponseEntity<TapiFmContextFaultManagementContextWrapper> responseEntity = new ResponseEntity<TapiFmContextFaultManagementContextWrapper>(tapiFmContextFmContextWrapper,
            HttpStatus.OK);
        // Logs the full response, including the body, only at debug level. With a large context
        // this line can produce very long log entries.
        if (log.isDebugEnabled()) {
            log.debug("Response = {}", responseEntity);
        }
        if (log.isInfoEnabled()) {
            log.info("Response Status = {}",responseEntity.getStatusCode());
        }
        return responseEntity;
    }

    // Detector-info of an event notification's detected condition. The body and status are the
    // same as the active-condition detector-info handler; the uuid here names an event
    // notification but is not read.
    @Override
    public ResponseEntity<TapiFmDetectorInfoWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionDetectorInfoGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmDetectorInfoWrapper>(objectMapper.readValue("{\n  \"detector-info\" : {\n    \"detector-category\" : \"detector-category\",\n    \"is-acknowledge\" : false,\n    \"service-affecting\" : \"SERVICE_AFFECTING\",\n    \"perceived-severity\" : \"CRITICAL\"\n  }\n}", TapiFmDetectorInfoWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmDetectorInfoWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmDetectorInfoWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Detected condition of an event notification. It parses the same large nested literal as the
    // active-condition variant and returns it with 501 when JSON is requested.
    @Override
    public ResponseEntity<TapiFmDetectedConditionWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmDetectedConditionWrapper>(objectMapper.readValue("{\n  \"detected-condition\" : {\n    \"simple-detector\" : {\n      \"simple-detector-state\" : \"simple-detector-state\"\n    },\n    \"detector-info\" : {\n      \"detector-category\" : \"detector-category\",\n      \"is-acknowledge\" : false,\n      \"service-affecting\" : \"SERVICE_AFFECTING\",\n      \"perceived-severity\" : \"CRITICAL\"\n    },\n    \"detected-condition-qualifier\" : \"detected-condition-qualifier\",\n    \"oam-job\" : \"oam-job\",\n    \"detected-condition-name\" : \"detected-condition-name\",\n    \"detected-condition-native-name\" : \"detected-condition-native-name\",\n    \"detected-condition-native-info\" : \"detected-condition-native-info\",\n    \"pm-metric-info\" : {\n      \"threshold-configured-value\" : {\n        \"pm-parameter-unit\" : \"pm-parameter-unit\",\n        \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n        \"pm-parameter-value\" : \"pm-parameter-value\"\n      },\n      \"granularity-period\" : {\n        \"unit\" : \"YEARS\",\n        \"value\" : 0\n      }\n    }\n  }\n}", TapiFmDetectedConditionWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmDetectedConditionWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmDetectedConditionWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // PM-metric-info of an event notification's detected condition. Its sample is the
    // threshold-configured-value plus a granularity-period of YEARS and 0, the same as the
    // active-condition branch.
    @Override
    public ResponseEntity<TapiFmPmMetricInfoWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmPmMetricInfoWrapper>(objectMapper.readValue("{\n  \"pm-metric-info\" : {\n    \"threshold-configured-value\" : {\n      \"pm-parameter-unit\" : \"pm-parameter-unit\",\n      \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n      \"pm-parameter-value\" : \"pm-parameter-value\"\n    },\n    \"granularity-period\" : {\n      \"unit\" : \"YEARS\",\n      \"value\" : 0\n    }\n  }\n}", TapiFmPmMetricInfoWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmPmMetricInfoWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmPmMetricInfoWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Granularity-period of an event notification's PM metric. On the JSON path it answers unit
    // YEARS, value 0, and otherwise 501 with no body.
    @Override
    public ResponseEntity<TapiCommonTimePeriodWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoGranularityPeriodGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonTimePeriodWrapper>(objectMapper.readValue("{\n  \"granularity-period\" : {\n    \"unit\" : \"YEARS\",\n    \"value\" : 0\n  }\n}", TapiCommonTimePeriodWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonTimePeriodWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonTimePeriodWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Threshold configured value of an event notification's PM metric. It uses the same
    // placeholder literal as the active-condition configured-value handler.
    @Override
    public ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoThresholdConfiguredValueGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(objectMapper.readValue("{\n  \"threshold-configured-value\" : {\n    \"pm-parameter-unit\" : \"pm-parameter-unit\",\n    \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n    \"pm-parameter-value\" : \"pm-parameter-value\"\n  }\n}", TapiCommonPmParameterValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Threshold observed value of an event notification's PM metric. Like its active-condition
    // counterpart, it parses the threshold-configured-value literal, so its reply matches the
    // configured-value endpoint.
    @Override
    public ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoThresholdObservedValueGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(objectMapper.readValue("{\n  \"threshold-configured-value\" : {\n    \"pm-parameter-unit\" : \"pm-parameter-unit\",\n    \"pm-parameter-value-type\" : \"pm-parameter-value-type\",\n    \"pm-parameter-value\" : \"pm-parameter-value\"\n  }\n}", TapiCommonPmParameterValueWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonPmParameterValueWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

    // Simple-detector of an event notification's detected condition, and the last sample handler.
    // A JSON client gets the single simple-detector-state placeholder with 501; any other client
    // gets 501 with no body.
    @Override
    public ResponseEntity<TapiFmSimpleDetectorWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionSimpleDetectorGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid
) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiFmSimpleDetectorWrapper>(objectMapper.readValue("{\n  \"simple-detector\" : {\n    \"simple-detector-state\" : \"simple-detector-state\"\n  }\n}", TapiFmSimpleDetectorWrapper.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiFmSimpleDetectorWrapper>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiFmSimpleDetectorWrapper>(HttpStatus.NOT_IMPLEMENTED);
    }

}

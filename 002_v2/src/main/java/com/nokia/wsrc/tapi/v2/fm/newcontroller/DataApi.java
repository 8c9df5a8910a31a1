/*
 * Declares the Spring MVC request mappings and OpenAPI metadata for the fault-management part of
 * the API. It covers reading the whole fault-management context, reading one active condition,
 * reading the nested parts of an active condition or of an event notification's detected
 * condition, and deleting the context. Every mapping except the DELETE is a GET that produces
 * application/yang-data+json and returns a wrapper type. A path segment written as name={uuid}
 * carries a list key, which @PathVariable binds to a parameter. Implementing classes inherit these
 * mappings, so a controller supplies only the method bodies.
 */
package com.nokia.wsrc.tapi.v2.fm.newcontroller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValueWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonPmParameterValueWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonTimePeriodWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmContextFaultManagementContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectedConditionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmDetectorInfoWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmFaultmanagementcontextActiveConditionWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmPmMetricInfoWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiFmSimpleDetectorWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Tag(name = "tapi-fm", description = "T-API fault-management API")
public interface DataApi {

    /**
     * The uuid in the last path segment selects one active condition. The documented responses are
     * 200 with the wrapper schema and 400. The description is built from concatenated strings
     * joined by \r\n, so those separators become part of the published text.
     */
    @Operation(
        summary = "returns tapi.fm.faultmanagementcontext.ActiveCondition",
        description = "This API can be used to retrieve details of an active condition instance."
        	+ "The input for this API will be UUID of the active condition.\r\n"
        	+ "The response of the API will have the following details:\r\n"
        	+ "Target object details on which the fault has been detected.\r\n"
        	+ "Detected-info that will capture details of the alarm such as probable cause, severity, alarm name, category.",
        tags = { "tapi-fm" })
    @ApiResponses(
        value = {
                @ApiResponse(
                    responseCode = "200",
                    description = "tapi.fm.faultmanagementcontext.ActiveCondition",
                    content = @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiFmFaultmanagementcontextActiveConditionWrapper.class))
                ),
                
                @ApiResponse(
                        responseCode = "400",
                        description = "Internal error")
            })
    @RequestMapping(
        value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}",
        produces = { "application/yang-data+json" },
        method = RequestMethod.GET)
    ResponseEntity<TapiFmFaultmanagementcontextActiveConditionWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);


    /**
     * Takes no parameters and returns the whole fault-management context wrapper. The DELETE
     * mapping at the end of the interface uses the same path.
     */
    @Operation(
        summary = "returns tapi.fm.context.FaultManagementContext",
        description = "Augments the base TAPI Context with FaultManagementContext model. Captures the list of active condition instances",
        tags = { "tapi-fm" })
    @ApiResponses(
        value = {
                @ApiResponse(
                    responseCode = "200",
                    description = "tapi.fm.context.FaultManagementContext",
                    content = @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiFmContextFaultManagementContextWrapper.class))
                ),
                
                @ApiResponse(
                        responseCode = "400",
                        description = "Internal error")
            })
    @RequestMapping(
        value = "/data/tapi-common:context/tapi-fm:fault-management-context",
        produces = { "application/yang-data+json" },
        method = RequestMethod.GET)
    ResponseEntity<TapiFmContextFaultManagementContextWrapper> dataTapiCommoncontextTapiFmfaultManagementContextGet();

    /**
     * The parts of an active condition and of a notification's detected condition below are
     * answered with 501 (not implemented) by the controller.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/additional-info={value-name}", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidAdditionalInfovalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * detector-info sits under detected-condition, which has no key of its own in the path, so the
     * active condition's uuid is the only key needed.
     */
    @Operation(summary = "returns tapi.fm.DetectorInfo", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition/detector-info", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmDetectorInfoWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionDetectorInfoGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the full detected condition of one active condition. Its detector-info,
     * pm-metric-info and simple-detector parts also have their own mappings, which extend this
     * path by one segment.
     */
    @Operation(summary = "returns tapi.fm.DetectedCondition", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmDetectedConditionWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the PM metric info inside the detected condition; its granularity period and both
     * threshold values are also mapped separately one segment deeper.
     */
    @Operation(summary = "returns tapi.fm.PmMetricInfo", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition/pm-metric-info", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmPmMetricInfoWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the granularity period as a TimePeriod wrapper; the event-notification branch
     * further down maps the same leaf under its own path.
     */
    @Operation(summary = "returns tapi.common.TimePeriod", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition/pm-metric-info/granularity-period", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonTimePeriodWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoGranularityPeriodGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Configured and observed thresholds share the PmParameterValue wrapper, so only the final
     * path segment, and the method name that follows it, tells the two apart.
     */
    @Operation(summary = "returns tapi.common.PmParameterValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition/pm-metric-info/threshold-configured-value", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoThresholdConfiguredValueGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the observed counterpart of the configured threshold above, with the same wrapper
     * type and the same single uuid key.
     */
    @Operation(summary = "returns tapi.common.PmParameterValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition/pm-metric-info/threshold-observed-value", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionPmMetricInfoThresholdObservedValueGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the simple detector of the active condition's detected condition; like the other
     * parts, it is keyed only by the active-condition uuid.
     */
    @Operation(summary = "returns tapi.fm.SimpleDetector", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/detected-condition/simple-detector", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmSimpleDetectorWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidDetectedConditionSimpleDetectorGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Reads one entry of the active condition's name list. The list is keyed by value-name, so two
     * path variables are needed: the condition uuid and the entry's name.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/name={value-name}", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * Reads one entry of the target-object-name list by its value-name. It uses the same
     * NameAndValue wrapper as name and additional-info; only the list segment in the path differs.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context/active-condition={uuid}/target-object-name={value-name}", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiFmfaultManagementContextActiveConditionuuidTargetObjectNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of active-condition", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * The event-notification branch mirrors the active-condition detected-condition mappings, but
     * here uuid identifies an event notification. The detected-condition segment carries the
     * tapi-fm: module prefix because it sits inside the notification module's tree.
     */
    @Operation(summary = "returns tapi.fm.DetectorInfo", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition/detector-info", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmDetectorInfoWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionDetectorInfoGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the whole detected condition attached to one event notification, using the same
     * wrapper type as the active-condition version.
     */
    @Operation(summary = "returns tapi.fm.DetectedCondition", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmDetectedConditionWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the PM metric info under a notification's detected condition; its granularity period
     * and thresholds have their own mappings below.
     */
    @Operation(summary = "returns tapi.fm.PmMetricInfo", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition/pm-metric-info", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmPmMetricInfoWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the granularity period for a notification, using the same TimePeriod wrapper as the
     * active-condition branch.
     */
    @Operation(summary = "returns tapi.common.TimePeriod", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition/pm-metric-info/granularity-period", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonTimePeriodWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoGranularityPeriodGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the configured threshold for a notification; it is separated from the observed value
     * only by the last path segment.
     */
    @Operation(summary = "returns tapi.common.PmParameterValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition/pm-metric-info/threshold-configured-value", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoThresholdConfiguredValueGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the observed threshold for a notification, with the same PmParameterValue wrapper as
     * the configured one.
     */
    @Operation(summary = "returns tapi.common.PmParameterValue", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition/pm-metric-info/threshold-observed-value", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonPmParameterValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionPmMetricInfoThresholdObservedValueGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Returns the simple detector for a notification's detected condition; this is the last
     * mapping in the event-notification branch.
     */
    @Operation(summary = "returns tapi.fm.SimpleDetector", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/tapi-fm:detected-condition/simple-detector", produces = { "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiFmSimpleDetectorWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTapiFmdetectedConditionSimpleDetectorGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * This mapping is a DELETE on the same path as the context GET. It declares no produces value
     * and returns ResponseEntity<Void>, so a successful call carries no body.
     */
    @Operation(summary = "removes tapi.fm.context.FaultManagementContext", tags = { "tapi-fm" })
    @RequestMapping(value = "/data/tapi-common:context/tapi-fm:fault-management-context", method = RequestMethod.DELETE)
    ResponseEntity<Void> dataTapiCommoncontextTapiFmfaultManagementContextDelete();

}

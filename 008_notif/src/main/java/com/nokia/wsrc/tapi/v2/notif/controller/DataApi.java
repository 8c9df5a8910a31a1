/*
 * Declares the HTTP contract for a notification service. Each abstract method binds one HTTP
 * method and path under the notification-context resource, and an implementing controller supplies
 * the behaviour while inheriting the routing, body binding and validation from these annotations.
 * Resources nest from the context to a subscription, then to that subscription's names, filters or
 * event notifications, and a second branch reaches event notifications straight from the context.
 * Writes cover only the whole context (delete), subscriptions, their names and filters, while
 * every event-notification operation is a GET. Payloads travel as YANG-data JSON wrapper types,
 * and the OpenAPI annotations shape only the generated documentation, not dispatch.
 */
package com.nokia.wsrc.tapi.v2.notif.controller;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValueWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChangeWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationContextNotificationContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationEventNotificationWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationSubscriptionServiceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotificationWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilterWrapper;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.validation.Valid;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Tag(name = "tapi-notification", description = "T-API notification API")
public interface DataApi {

    /**
     * Takes no path variable and no body, so one call addresses the entire notification context at
     * once. It shares its path with the GET that follows, and Spring tells the two apart only by
     * HTTP method. The Void return leaves the implementation to pick just the status code and
     * headers, and no response body is ever written.
     */
    @Operation(summary = "removes tapi.notification.context.NotificationContext", description = "This API deletes all existing notification subscription services.", tags = {
            "tapi-notification" })
    @ApiResponses(value = {
            @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "204", description = "Object deleted") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context", method = RequestMethod.DELETE)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextDelete();

    /**
     * The produces list ties this handler to application/yang-data+json. Spring rejects a request
     * whose Accept header excludes that type before the implementation runs. The returned wrapper
     * is serialised by the configured message converters, so its JSON field names come from the
     * wrapper class, not from this interface.
     */
    @Operation(summary = "returns tapi.notification.context.NotificationContext", description = "This API retrieves all existing notification subscription services.", tags = {
            "tapi-notification" })
    @ApiResponses(value = {
            @ApiResponse(responseCode = "200", description = "tapi.notification.context.NotificationContext", content = {
                    @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiNotificationContextNotificationContextWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiNotificationContextNotificationContextWrapper> dataTapiCommoncontextTapiNotificationnotificationContextGet();

    @Operation(summary = "creates tapi.notification.NotificationSubscriptionService", description = "This API creates a new notification subscription based on the inputs provided and returns a UUID for reference\n\n" +
            "### Note that for notification-subscription-service, the subscription-filter multiplicity is changed from 1 to list (0..*). \n" +
            "- Normally the user is likely to configure one subscription-filter for each subscription service.\n" +
            "- However, under certain circumstances, the user may want to configure more than one subscription-filter for a subscription service.\n" +
            "- The possible use-case to configure a list of subscription-filters is given below:\n" +
            "   - The user may want to configure each subscription-filter for a separate type of events.\n" +
            "   - A list of subscription-filters may represent a list of separate types of events.\n" +
            "- The assumption is, the relationship among the filters of a list is assumed *logical OR*.\n\n", tags = { "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "201", description = "Object created"),
            @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "409", description = "Object already exists") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription", consumes = {
            "application/yang-data+json" }, method = RequestMethod.POST)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionPost(
            @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.NotificationSubscriptionService to be added to list", schema = @Schema()) @Valid @RequestBody TapiNotificationNotificationSubscriptionServiceWrapper notificationSubscriptionService);

    /**
     * The segment "notif-subscription={uuid}" mixes a literal prefix and a variable in one path
     * segment. The uuid therefore cannot contain a slash: for example,
     * ".../notif-subscription=abc-1" binds uuid to "abc-1". The value arrives as a raw String with
     * no format check at this layer. The same path also serves the GET and PUT below, chosen by
     * HTTP method.
     */
    @Operation(summary = "removes tapi.notification.NotificationSubscriptionService", description = "This API deletes the subscription service that maps to the uuid given by user.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "204", description = "Object deleted") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}", method = RequestMethod.DELETE)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidDelete(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * The same uuid binding as the delete above applies here. The response uses the same wrapper
     * type that the POST and PUT accept as a request body, so a fetched subscription has the shape
     * a client would send back.
     */
    @Operation(summary = "returns tapi.notification.NotificationSubscriptionService", description = "This API retrieves the subscription service details corresponding to the UUID given by user", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.notification.NotificationSubscriptionService", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiNotificationNotificationSubscriptionServiceWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiNotificationNotificationSubscriptionServiceWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * The subscription is identified twice, once by the uuid in the path and once by whatever the
     * body wrapper holds. Nothing at this layer ties the two together, so keeping them consistent
     * is up to the implementation. The implementation also chooses between the created and
     * modified statuses listed, and the body must pass the same validation and content-type checks
     * as the POST.
     */
    @Operation(summary = "creates or updates tapi.notification.NotificationSubscriptionService", description = "This API creates or updates the subscription service that maps to the given UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "201", description = "Object created"),
            @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "204", description = "Object modified") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}", consumes = {
            "application/yang-data+json" }, method = RequestMethod.PUT)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidPut(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.NotificationSubscriptionService to be added or updated", schema = @Schema()) @Valid @RequestBody TapiNotificationNotificationSubscriptionServiceWrapper notificationSubscriptionService);

    /**
     * The path uuid selects the parent subscription, and the validated body is the single
     * name-value entry to add under it. No entry key appears in the path, so the entry's name
     * comes only from the body. This is the collection-level counterpart of the keyed name routes
     * that follow.
     */
    @Operation(summary = "creates tapi.common.NameAndValue", description = "This API creates name-value entry for a subscription service against the UUID given by user.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "201", description = "Object created"),
            @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "409", description = "Object already exists") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/name", consumes = {
            "application/yang-data+json" }, method = RequestMethod.POST)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamePost(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.DEFAULT, description = "tapi.common.NameAndValue to be added to list", schema = @Schema()) @Valid @RequestBody TapiCommonNameAndValueWrapper nameAndValue);

    @Operation(summary = "removes tapi.common.NameAndValue", description = "This API deletes the name-value combination in a subscription service corresponding to the given UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "204", description = "Object deleted") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/name={value-name}", method = RequestMethod.DELETE)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameDelete(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * Shares its path with the delete above and the PUT below, and Spring separates the three by
     * HTTP method alone. Both keys are plain path strings, so both the subscription and the entry
     * are located by exact text supplied by the caller.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API fetches only the particular name-value pair given as input for a subscription service that maps to the UUID", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/name={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * Takes three inputs: the subscription key, the entry key from the path, and the validated
     * body. As with the subscription PUT, nothing here links valueName to any name carried inside
     * the body, so keeping them in step is left to the implementation, along with choosing between
     * the created and modified statuses.
     */
    @Operation(summary = "creates or updates tapi.common.NameAndValue", description = "This API updates name-value pair for the subscription service that maps to the UUID given.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "201", description = "Object created"),
            @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "204", description = "Object modified") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/name={value-name}", consumes = {
            "application/yang-data+json" }, method = RequestMethod.PUT)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNamePut(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName,
            @Parameter(in = ParameterIn.DEFAULT, description = "tapi.common.NameAndValue to be added or updated", schema = @Schema()) @Valid @RequestBody TapiCommonNameAndValueWrapper nameAndValue);

    /**
     * The path nests three keys: the subscription, then an event notification inside it, then an
     * additional-info entry. Here "value-name" names an additional-info entry rather than a name
     * entry, even though the parameter name is the same. For example,
     * ".../notif-subscription=s1/event-notification=e7/additional-info=k" binds uuid "s1",
     * eventNotificationUuid "e7" and valueName "k".
     */
    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API gets the additional-info details for the notification that maps to the given notification UUID within the specified subscription service UUID. The additional-info is returned in name-value pair format.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/event-notification={event-notification-uuid}/additional-info={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidAdditionalInfovalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * Looks up an event notification through its subscription and needs both keys. The declared
     * return type is the same wrapper as the context-level event-notification lookup below, so
     * both routes hand back one shape. Read access is the only operation declared under this
     * subscription-scoped branch.
     */
    @Operation(summary = "returns tapi.notification.EventNotification", description = "Retrieves the details of an event notification identified by the given event-notification UUID within the specified subscription service UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.notification.EventNotification", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiNotificationEventNotificationWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/event-notification={event-notification-uuid}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid);

    /**
     * Has the same three path variables as the additional-info route above and differs only in the
     * literal "name=" of the final segment. A typo in that literal would silently route requests
     * to a different handler or to none at all.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API returns the name attribute in name-value format of the notification messsage that maps to the given UUID within the associated subscription service UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/event-notification={event-notification-uuid}/name={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * This is the third sibling of the two routes above, and the final segment literal
     * "target-object-name=" is what selects it. Like them, it answers with one name-value wrapper
     * for the single entry keyed by valueName.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API retrieves the target-object-name available in the notification that maps to the given UUID within the  associated subscription service UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/event-notification={event-notification-uuid}/target-object-name={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidTargetObjectNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * The path uuid selects the subscription, and each call appends one validated filter from the
     * body. No filter key appears in the path, so any duplicate detection behind the listed
     * conflict status depends on the implementation comparing body contents.
     */
    @Operation(summary = "creates tapi.notification.SubscriptionFilter", description = "This API creates a subscription-filter object to the subscription service that maps to the given UUID", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "201", description = "Object created"),
            @ApiResponse(responseCode = "400", description = "Internal error"),
            @ApiResponse(responseCode = "409", description = "Object already exists") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription={uuid}/subscription-filter", consumes = {
            "application/yang-data+json" }, method = RequestMethod.POST)
    ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidSubscriptionFilterPost(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.SubscriptionFilter to be added to list", schema = @Schema()) @Valid @RequestBody TapiNotificationSubscriptionFilterWrapper subscriptionFilter);

    /**
     * From here on, routes hang directly off the context. In this branch the variable "uuid"
     * identifies an event notification, not a subscription, even though the name matches the
     * subscription routes above. The "attribute-value-change" segment has no key, so the route
     * returns the single change record for one notification.
     */
    @Operation(summary = "returns tapi.notification.AttributeValueChange", description = "This API gets the changed-attribute details for the notification that maps to the event notification UUID given. ", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.notification.AttributeValueChange", content = {
            @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiNotificationAttributeValueChangeWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/attribute-value-change", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiNotificationAttributeValueChangeWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAttributeValueChangeGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    /**
     * Mirrors the subscription-scoped additional-info route but needs only the event-notification
     * key. For example, ".../event-notification=e7/additional-info=k" binds uuid "e7" and
     * valueName "k". Both routes return the same name-value wrapper type.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API gets the additional-info details for the event notification that maps to the given event notification UUID. The additional-info is returned in name-value pair format.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/additional-info={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAdditionalInfovalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * Returns the same wrapper type as the subscription-scoped event-notification GET above, so a
     * client can reach one notification shape with or without knowing its subscription. As across
     * this branch, only the produces check and path binding happen before the implementation runs.
     */
    @Operation(summary = "returns tapi.notification.notificationcontext.EventNotification", description = "This API retrieves the event notification corresponding to the given UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.notification.notificationcontext.EventNotification", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiNotificationNotificationcontextEventNotificationWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid);

    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API fetches only the particular name-value pair  for the event notification that maps to the given event notification UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/name={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

    /**
     * The last of the read-only context-level routes. Only the "target-object-name=" literal
     * separates it from the name and additional-info siblings, and all three share the same two
     * path variables and the same name-value response wrapper.
     */
    @Operation(summary = "returns tapi.common.NameAndValue", description = "This API retrieves the target-object-name available in the event notification that maps to the given UUID.", tags = {
            "tapi-notification" })
    @ApiResponses(value = { @ApiResponse(responseCode = "200", description = "tapi.common.NameAndValue", content = { @Content(mediaType = "application/yang-data+json", schema = @Schema(implementation = TapiCommonNameAndValueWrapper.class)) }),
            @ApiResponse(responseCode = "400", description = "Internal error") })
    @RequestMapping(value = "/data/tapi-common:context/tapi-notification:notification-context/event-notification={uuid}/target-object-name={value-name}", produces = {
            "application/yang-data+json" }, method = RequestMethod.GET)
    ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTargetObjectNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName);

}

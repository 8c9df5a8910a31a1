/*
 * Serves the REST operations under the notification context by delegating to two services.
 * TapiNotificationManager owns the subscription services and their names and filters, and
 * TapiNotificationQueryManager reads stored event notifications and their leaves. Public endpoint
 * methods unwrap the JSON wrapper bodies and pass the inner object to dataContext helper methods.
 * Those helpers validate the input, check subscription capacity before asking the manager to
 * create, and build the Location header for a new subscription. Lookups that find nothing answer
 * 404, a missing wrapper body answers 500, and manager statuses are passed through unchanged. The
 * bean is only registered when the tapiVersion property is Tapi251 or absent.
 */
package com.nokia.wsrc.tapi.v2.notif.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.userexceptions.NotifSubscribeException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.RequestValidationException;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValueWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChange;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationAttributeValueChangeWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationContextNotificationContextWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationChannel;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationSubscriptionService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationSubscriptionServiceWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotificationWrapper;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilter;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationSubscriptionFilterWrapper;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationManager;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationQueryManager;

import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * DataApiController supports the Notification Services.
 * Every public method is intercepted by the NrctAdminAccessAspect, which is woven in at build time.
 */
@RestController("tapi-notification-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue ="Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi {

    /**
     * Shared logger, written only when subscription capacity is reached and when a fixed JSON
     * response cannot be parsed.
     */
    private static final Logger log = LoggerFactory.getLogger(DataApiController.class);
    /**
     * URI template for the Location header of a newly created subscription service. buildAndExpand
     * fills the single {id} placeholder, so a subscription uuid "abc" yields a path ending in
     * notif-subscription/sse/abc.
     */
    private static final String SSE_CONNECTION_URL_PATH = "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription/sse/{id}";

    /**
     * Read only by the notification-channel GET methods further down, which parse a fixed JSON
     * text with it.
     */
    private final ObjectMapper objectMapper;
    /**
     * Request scoped to the current call, consulted only for its Accept header by the
     * notification-channel GET methods.
     */
    private final HttpServletRequest request;

    /**
     * Owns the subscription services. Every create, update, delete, name and filter operation here
     * goes through it, and the HttpStatus it returns becomes the response status as is.
     */
    @Autowired
    TapiNotificationManager manager;

    /**
     * Reads event notifications. Its generic query result is cast by each caller to the type that
     * matches the QueryGetDataTypeEnum it passed.
     */
    @Autowired
    TapiNotificationQueryManager queryManager;

    @Autowired
    NrctHaStateMonitor haStateMonitor;

    /**
     * Constructor injection fills only the two final fields. The manager, query manager and HA
     * monitor are field-injected after construction, so they are not usable inside this
     * constructor.
     */
    @Autowired
    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }

    /**
     * DELETE /data/tapi-common:context/tapi-notification:notification-context : Deletes all subscription services below '/tapi-notification
     *
     * @return status returned by the notification manager
     * @implNote implements
     * operationId=dataTapiCommoncontextTapiNotificationnotificationContextDelete
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextDelete() {
        HttpStatus lHttpStatus = null;
        // The manager alone decides the outcome. The controller adds no body or headers, so a
        // failed bulk delete is visible to the client only through this status.
        lHttpStatus = manager.deleteSubscriptionServices();
        return new ResponseEntity<>(lHttpStatus);
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context : return all Notification service contexts
     *
     * @return success (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextGet
     */
    @Override
    public ResponseEntity<TapiNotificationContextNotificationContextWrapper> dataTapiCommoncontextTapiNotificationnotificationContextGet() {
        TapiNotificationContextNotificationContextWrapper notifContextWrapper;

        notifContextWrapper = new TapiNotificationContextNotificationContextWrapper();
        // Whatever the manager returns is wrapped without a check, so this endpoint answers 200
        // even when there are no contexts.
        notifContextWrapper.setTapiNotificationnotificationContext(manager.getTapiNotificationSvcContexts());

        return new ResponseEntity<>(notifContextWrapper, HttpStatus.OK);

    }

    /**
     * POST /data/tapi-common:context/tapi-notification:notification-context/notif-subscription : creates a new subscription service.
     *
     * @param body tapi.notification.NotificationSubscriptionService to be added to list. (required)
     * @return created (status code 201)
     * or Conflict (status code 409)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionPost
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionPost(@Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.NotificationSubscriptionService to be added to list", schema = @Schema()) @Valid @RequestBody TapiNotificationNotificationSubscriptionServiceWrapper body) {
        ResponseEntity<Void> lResponseEntity;

        // A null wrapper is answered with 500 rather than a validation error. A wrapper whose
        // inner notif-subscription is null still reaches the helper, which then throws
        // RequestValidationException.
        if (body != null) {
            // The helper's response, including its Location header on 201, is returned unchanged.
            lResponseEntity = dataContextNotificationContextNotifSubscriptionPost(body.getNotifSubscription());
        } else {
            lResponseEntity = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }

        return lResponseEntity;
    }

    /**
     * DELETE /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid} : Removes the element with specified uuid.
     *
     * @param uuid Id of notif-subscription (required)
     * @return status returned by the notification manager
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidDelete
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidDelete(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid) {
        // The path uuid goes straight to the manager; an unknown uuid results in whatever status
        // the manager chooses.
        return new ResponseEntity<>(manager.deleteSubscriptionService(uuid));
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid} : gets the element with specified uuid.
     *
     * @param uuid Id of notif-subscription (required)
     * @return success (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidGet
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationSubscriptionServiceWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidGet(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid) {
        TapiNotificationNotificationSubscriptionServiceWrapper lSubscriptionServiceWrapper = null;

        lSubscriptionServiceWrapper = new TapiNotificationNotificationSubscriptionServiceWrapper();
        // The manager returns null for an unknown uuid, so the wrapper is built first and its
        // content is tested afterwards to choose between 200 and 404.
        lSubscriptionServiceWrapper.setNotifSubscription(manager.getSubscriptionService(uuid));

        if (lSubscriptionServiceWrapper.getNotifSubscription() != null) {
            return new ResponseEntity<>(lSubscriptionServiceWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * PUT /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid} : creates or updates the element with specified uuid.
     *
     * @param uuid Id of notif-subscription (required)
     * @param body tapi.notification.NotificationSubscriptionService to be added or updated (required)
     * @return status of the update
     * or created (status code 201)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidPut
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidPut(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.NotificationSubscriptionService to be added or updated", schema = @Schema()) @Valid @RequestBody TapiNotificationNotificationSubscriptionServiceWrapper body) {
        ResponseEntity<Void> lResponseEntity;

        if (body != null) {
            // Unlike the POST, the path uuid is forwarded, so the helper can either update the
            // existing service with that id or create a new one under it.
            lResponseEntity = dataContextNotificationContextNotifSubscriptionuuidPut(uuid, body.getNotifSubscription());
        } else {
            // Same rule as the POST: a missing wrapper is answered with 500, not 400.
            lResponseEntity = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }

        return lResponseEntity;
    }

    /**
     * POST /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/name : creates a new element for notif-subscription uuid.
     *
     * @param uuid Id of notif-subscription (required)
     * @param body tapi.common.NameAndValue to be added to list. (required)
     * @return status returned by the notification manager
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamePost
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamePost(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.DEFAULT, description = "tapi.common.NameAndValue to be added to list", schema = @Schema()) @Valid @RequestBody TapiCommonNameAndValueWrapper body) {
        HttpStatus lHttpStatus;

        if (body != null) {
            // Only the wrapped name-and-value object is forwarded; the wrapper's other content is
            // ignored. The manager both adds the entry and picks the status, for example when the
            // subscription uuid does not exist.
            lHttpStatus = manager.subscriptionServiceCreateNameAndValue(uuid, body.getName());
            return new ResponseEntity<>(lHttpStatus);
        } else {
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }

    }

    /**
     * DELETE /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/name/{value-name} : delete the element with specified uuid and value-name.
     *
     * @param uuid      Id of notif-subscription (required)
     * @param valueName Id of name (required)
     * @return status returned by the notification manager
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameDelete
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameDelete(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {
        HttpStatus lHttpStatus;

        // Both path segments are passed through. Whether an unknown subscription and an unknown
        // name give different statuses is decided entirely by the manager.
        lHttpStatus = manager.subscriptionServiceDeleteNameAndValue(uuid, valueName);
        return new ResponseEntity<>(lHttpStatus);
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/name/{value-name} : gets the element with specified uuid and value-name
     *
     * @param uuid      Id of notif-subscription (required)
     * @param valueName Id of name (required)
     * @return success (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {
        TapiCommonNameAndValueWrapper nameValueWrapper;

        nameValueWrapper = new TapiCommonNameAndValueWrapper();
        // A null from the manager means the subscription or the named entry was not found.
        nameValueWrapper.setName(manager.subscriptionServiceGetNameAndValue(uuid, valueName));

        if (nameValueWrapper.getName() != null) {
            // The prefix is set only on the success path, to the same "tapi-notification" value
            // used by every name-and-value GET in this class.
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * PUT /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/name/{value-name} : creates or updates the element with specified uuid and value-name.
     *
     * @param uuid      Id of notif-subscription (required)
     * @param valueName Id of name (required)
     * @param body      tapi.common.NameAndValue to be added or updated (required)
     * @return status returned by the notification manager
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNamePut
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNamePut(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName, @Parameter(in = ParameterIn.DEFAULT, description = "tapi.common.NameAndValue to be added or updated", schema = @Schema()) @Valid @RequestBody TapiCommonNameAndValueWrapper body) {
        HttpStatus lHttpStatus;

        if (body != null) {
            // The name in the path and the name-and-value in the body are both handed to the
            // manager, which decides whether to update an existing entry or create one and how to
            // treat the two if they differ.
            lHttpStatus = manager.subscriptionServiceUpdateNameAndValue(uuid, valueName, body.getName());
            return new ResponseEntity<>(lHttpStatus);

        } else {
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/event-notification/{event-notification-uuid}/additional-info/{value-name} : returns the element at the leaf node additional-info with uuid = event-notification-uuid under the list for notif-subscription uuid
     *
     * @param uuid                  Id of notif-subscription (required)
     * @param eventNotificationUuid Id of event-notification (required)
     * @param valueName             Id of additional-info (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidAdditionalInfovalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidAdditionalInfovalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid, @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {

        // The cast relies on the query manager returning a TapiCommonNameAndValue for
        // ADDITIONAL_INFO. If any other type were returned, a ClassCastException would be thrown
        // before the null check. Here the lookup is scoped by the subscription uuid.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(uuid, eventNotificationUuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.ADDITIONAL_INFO);
        TapiCommonNameAndValueWrapper nameValueWrapper;

        // A null result, because the subscription, the notification or the named entry is missing,
        // maps to 404 with no body.
        if (lNameAndValue != null) {
            nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/event-notification/{event-notification-uuid}: returns the element with notif-subscription uuid and event-notification uuid.
     *
     * @param uuid                  Id of notif-subscription (required)
     * @param eventNotificationUuid Id of event-notification (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidGet
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidGet(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid) {

        // Both ids are given, so the event notification is looked up within that subscription. The
        // context-level variant below passes null for the subscription.
        TapiNotificationNotificationcontextEventNotification lNotification = queryManager.notificationGet(uuid, eventNotificationUuid);
        TapiNotificationNotificationcontextEventNotificationWrapper notifWrapper;

        if (lNotification != null) {
            notifWrapper = new TapiNotificationNotificationcontextEventNotificationWrapper();
            notifWrapper.setEventNotification(lNotification);
            return new ResponseEntity<>(notifWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/event-notification/{event-notification-uuid}/name/{value-name} : returns the element at the leaf node name with uuid = event-notification-uuid under the list for notif-subscription uuid
     *
     * @param uuid                  Id of notif-subscription (required)
     * @param eventNotificationUuid Id of event-notification (required)
     * @param valueName             Id of name (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidNamevalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid, @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {

        // Same flow as the additional-info lookup, but the NAME selector makes the query manager
        // search the notification's name list.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(uuid, eventNotificationUuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.NAME);
        TapiCommonNameAndValueWrapper nameValueWrapper;

        if (lNameAndValue != null) {
            nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/event-notification/{event-notification-uuid}/target-object-name/{value-name} : returns the element at the leaf node target-object-name with uuid = event-notification-uuid under the list for notif-subscription uuid
     *
     * @param uuid                  Id of notif-subscription (required)
     * @param eventNotificationUuid Id of event-notification (required)
     * @param valueName             Id of target-object-name (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidTargetObjectNamevalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidTargetObjectNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid, @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {

        // The TARGET_OBJECT selector targets the notification's target-object-name list. The
        // result is still cast to TapiCommonNameAndValue, so the query manager must return that
        // type for this selector.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(uuid, eventNotificationUuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.TARGET_OBJECT);
        TapiCommonNameAndValueWrapper nameValueWrapper;

        if (lNameAndValue != null) {
            nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * POST /data/tapi-common:context/tapi-notification:notification-context/notif-subscription/{uuid}/subscription-filter : creates a new element for notif-subscription uuid.
     *
     * @param uuid Id of notif-subscription (required)
     * @param body tapi.notification.SubscriptionFilter to be added to list. (required)
     * @return status returned by the notification manager
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidSubscriptionFilterPost
     */
    @Override
    public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidSubscriptionFilterPost(@Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.SubscriptionFilter to be added to list", schema = @Schema()) @Valid @RequestBody TapiNotificationSubscriptionFilterWrapper body) {
        ResponseEntity<Void> lResponseEntity;

        if (body != null) {
            // The inner filter is unwrapped here. If it is null, the helper throws
            // RequestValidationException instead of returning a status.
            lResponseEntity = dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPost(uuid, body.getSubscriptionFilter());
        } else {
            lResponseEntity = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }

        return lResponseEntity;
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/event-notification/{uuid}/attribute-value-change : returns the element at the leaf node attribute-value-change with uuid
     *
     * @param uuid Id of event-notification (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAttributeValueChangeGet
     */
    @Override
    public ResponseEntity<TapiNotificationAttributeValueChangeWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAttributeValueChangeGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid) {

        // The subscription uuid and value name are both null, so the event notification is found
        // by its own uuid alone. The CHANGED_ATTRIBUTES selector must yield a
        // TapiNotificationAttributeValueChange, or the cast fails.
        TapiNotificationAttributeValueChange lChangedAttr = (TapiNotificationAttributeValueChange) queryManager.notificationQueryDateGet(null, uuid, null, TapiNotificationQueryManager.QueryGetDataTypeEnum.CHANGED_ATTRIBUTES);
        TapiNotificationAttributeValueChangeWrapper attributeValueChangeWrapper;

        // A null result means the notification or its attribute-value-change is absent, and the
        // client receives 404.
        if (lChangedAttr != null) {
            attributeValueChangeWrapper = new TapiNotificationAttributeValueChangeWrapper();
            attributeValueChangeWrapper.setAttributeValueChange(lChangedAttr);
            return new ResponseEntity<>(attributeValueChangeWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/event-notification/{uuid}/additional-info/{value-name} : returns the element at the leaf node additional-info with uuid
     *
     * @param uuid      Id of event-notification (required)
     * @param valueName Id of additional-info (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAdditionalInfovalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAdditionalInfovalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {

        // Context-level counterpart of the subscription-scoped additional-info GET. Passing null
        // as the subscription uuid asks the query manager to search by event-notification uuid
        // only.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(null, uuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.ADDITIONAL_INFO);
        TapiCommonNameAndValueWrapper nameValueWrapper;

        if (lNameAndValue != null) {
            nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/event-notification/{uuid} : gets the element with specified uuid.
     *
     * @param uuid Id of event-notification (required)
     * @return success (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidGet
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid) {

        // A null subscription uuid makes this a context-wide lookup, for example GET
        // .../event-notification/n1 finds n1 whichever subscription produced it, as far as the
        // query manager allows.
        TapiNotificationNotificationcontextEventNotification lNotification = queryManager.notificationGet(null, uuid);
        TapiNotificationNotificationcontextEventNotificationWrapper notifWrapper;

        if (lNotification != null) {
            notifWrapper = new TapiNotificationNotificationcontextEventNotificationWrapper();
            notifWrapper.setEventNotification(lNotification);
            return new ResponseEntity<>(notifWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/event-notification/{uuid}/name/{value-name} : returns the element at the leaf node name with uuid
     *
     * @param uuid      Id of event-notification (required)
     * @param valueName Id of name (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidNamevalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {

        // Context-level NAME lookup. Apart from the null subscription argument, it follows the
        // same cast, null check and prefix handling as the subscription-scoped version.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(null, uuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.NAME);
        TapiCommonNameAndValueWrapper nameValueWrapper;

        if (lNameAndValue != null) {
            nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);

        }
    }

    /**
     * GET /data/tapi-common:context/tapi-notification:notification-context/event-notification/{uuid}/target-object-name/{value-name} : returns the element at the leaf node target-object-name with uuid
     *
     * @param uuid      Id of event-notification (required)
     * @param valueName Id of target-object-name (required)
     * @return Ok (status code 200)
     * @implNote implements operationId=dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTargetObjectNamevalueNameGet
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTargetObjectNamevalueNameGet(@Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true, schema = @Schema()) @PathVariable("uuid") String uuid, @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true, schema = @Schema()) @PathVariable("value-name") String valueName) {

        // Context-level TARGET_OBJECT lookup. A missing match yields 404, and a hit is wrapped
        // with the "tapi-notification" prefix.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(null, uuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.TARGET_OBJECT);
        TapiCommonNameAndValueWrapper nameValueWrapper;

        if (lNameAndValue != null) {
            nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }

    /**
     * Creates a subscription service with an id chosen by the manager. It validates the payload
     * first, then the capacity, and only then creates, so the manager is never asked to create
     * past its configured maximum. It returns 201 with a Location header, 409 or 500, and throws
     * on invalid input or when capacity is reached.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionPost(@Parameter(description = "tapi notification subscription service to be created") @Valid @RequestBody TapiNotificationNotificationSubscriptionService bodyParam) {

        // Reached when the wrapper was present but its inner subscription was null. The exception
        // replaces any status response, so how the client sees it depends on the application's
        // exception handling.
        if (bodyParam == null) {
            throw new RequestValidationException("Notif subscription in the payload is empty/invalid");
        }
        // Capacity is checked by a separate call before creating. For example, if
        // getSubscriptionMax returns 10 and the limit is reached, the thrown message reads
        // "Maximum number of notification subscriptions allowed is 10 ...".
        if (manager.isMaxSubscriptionServicesReached()) {
            if (log.isInfoEnabled()) {
                log.info("Max configured subscription sessions are reached.");
            }
            throw new NotifSubscribeException(
                    String.format(
                            "Maximum number of notification subscriptions allowed is %d. Please delete unused subscriptions to create a new one.",
                            manager.getSubscriptionMax()));
        }
        // Passing null lets the manager choose the uuid. The returned string carries three
        // outcomes: the text "CONFLICT" (HttpStatus.CONFLICT.name()) signals a clash, null signals
        // failure, and any other value is the new uuid.
        String lUuid = manager.createSubscriptionService(null, bodyParam);
        // The constant is compared against the returned string, so the conflict test works even
        // when lUuid is null.
        if (HttpStatus.CONFLICT.name().equals(lUuid)) {
            return new ResponseEntity<>(HttpStatus.CONFLICT);
        } else if (lUuid != null) {
            final HttpHeaders lHttpHeaders = new HttpHeaders();
            // The Location header is built from the uuid the manager returned, because the client
            // did not supply one. For example, a returned "abc" gives a path ending in sse/abc.
            lHttpHeaders.setLocation(UriComponentsBuilder
                    .newInstance().path(SSE_CONNECTION_URL_PATH)
                    .buildAndExpand(lUuid).toUri());
            return new ResponseEntity<>(lHttpHeaders, HttpStatus.CREATED);
        } else {
            // A null uuid from the manager is reported as 500 with no further detail.
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelDelete(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<TapiNotificationNotificationChannel> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelGet(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiNotificationNotificationChannel>(objectMapper.readValue("\"\"", TapiNotificationNotificationChannel.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<TapiNotificationNotificationChannel>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamePost(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "tapi.common.NameAndValue to be added to list") @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNameDelete(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<TapiCommonNameAndValue> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNameGet(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonNameAndValue>(objectMapper.readValue("{  \"value-name\" : \"value-name\",  \"value\" : \"value\"}", TapiCommonNameAndValue.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonNameAndValue>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNamePost(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName, @Parameter(description = "tapi.common.NameAndValue to be added to list") @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam) {

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNamePut(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName, @Parameter(description = "tapi.common.NameAndValue to be added or updated") @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelPost(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "tapi.notification.NotificationChannel to be added to list") @Valid @RequestBody TapiNotificationNotificationChannel tapiNotificationNotificationChannelBodyParam) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelPut(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "tapi.notification.NotificationChannel to be added or updated") @Valid @RequestBody TapiNotificationNotificationChannel tapiNotificationNotificationChannelBodyParam) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    /**
     * Create-or-update under a client-chosen uuid. An existing subscription is updated and the
     * manager's status is returned. Otherwise capacity is checked and a new service is created
     * under the path uuid, with the same three-way result encoding as the POST helper.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidPut(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "tapi notification subscription service to be created or updated") @Valid @RequestBody TapiNotificationNotificationSubscriptionService bodyParam) {

        // Same validation as the POST helper: a present wrapper with a null inner subscription
        // throws instead of returning a status.
        if (bodyParam == null) {
            throw new RequestValidationException("Notif Subscription in the payload is empty/invalid");
        }

        ResponseEntity<Void> lResponseEntity = null;

        // check if uuid is present under notif-subscription list
        if (manager.hasSubscriptionService(uuid)) {
            // An update never produces a Location header; the response carries only the manager's
            // status.
            HttpStatus lStatus = manager.updateSubscriptionService(uuid, bodyParam);
            lResponseEntity = new ResponseEntity<>(lStatus);
        } else {
            // Capacity is checked only on the create branch, so an update is always allowed.
            // Unlike the POST helper, which throws NotifSubscribeException, reaching the limit
            // here returns 429.
            if (manager.isMaxSubscriptionServicesReached()) {
                if (log.isInfoEnabled()) {
                    log.info("Max configured subscription sessions are reached.");
                }
                return new ResponseEntity<>(HttpStatus.TOO_MANY_REQUESTS);
            }
            // The path uuid is passed in, so the new service is keyed by the client's id.
            // "CONFLICT", null and any other string are interpreted as in the POST helper.
            String lUuid = manager.createSubscriptionService(uuid, bodyParam);
            if (HttpStatus.CONFLICT.name().equals(lUuid)) {
                lResponseEntity = new ResponseEntity<>(HttpStatus.CONFLICT);
            } else if (lUuid != null) {
                final HttpHeaders lHttpHeaders = new HttpHeaders();
                // The Location is expanded from the path uuid rather than from lUuid. For example,
                // PUT .../notif-subscription/abc that creates a new service answers 201 with a
                // Location ending in sse/abc.
                lHttpHeaders.setLocation(UriComponentsBuilder
                        .newInstance().path(SSE_CONNECTION_URL_PATH)
                        .buildAndExpand(uuid).toUri());
                lResponseEntity = new ResponseEntity<>(lHttpHeaders, HttpStatus.CREATED);
            } else {
                // A null from the manager on the create branch is reported as 500.
                lResponseEntity = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }
        return lResponseEntity;
    }

    /**
     * Adds one subscription filter to the subscription identified by uuid. Whether that
     * subscription exists, and the resulting status, are decided by the manager.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPost(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid, @Parameter(description = "tapi notification subscription filter to be added to list") @Valid @RequestBody TapiNotificationSubscriptionFilter bodyParam) {
        HttpStatus lStatus = null;

        if (bodyParam != null) {
            // The manager's status is returned as is, with no body or Location header.
            lStatus = manager.subscriptionServiceCreateFilter(uuid, bodyParam);
            return new ResponseEntity<>(lStatus);
        }
        // Only reached when the filter is null, which happens when a wrapper arrives without an
        // inner subscription filter. The caller has already answered a null wrapper with 500.
        throw new RequestValidationException("Subscription filter in the payload is empty/invalid");
    }

    public ResponseEntity<Void> dataContextNotificationContextPost(@Parameter(description = "tapi.notification.NotificationContext to be added to list") @Valid @RequestBody TapiNotificationNotificationContext tapiNotificationNotificationContextBodyParam) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextPut(@Parameter(description = "tapi.notification.NotificationContext to be added or updated") @Valid @RequestBody TapiNotificationNotificationContext tapiNotificationNotificationContextBodyParam) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

}

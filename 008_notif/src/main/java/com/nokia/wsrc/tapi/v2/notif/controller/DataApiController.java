/*
 * Serves the notification-context part of the REST data API: subscription services with their name
 * lists and filters, plus read-only lookups of event notifications. The long wrapper endpoints
 * unwrap the request body and either call the manager directly or hand the inner object to the
 * shorter dataContext helper methods further down. Subscription state lives in
 * TapiNotificationManager, and notification lookups go through TapiNotificationQueryManager; a
 * null from either is turned into 404 or 500. Creation checks the subscription limit first, then
 * creates, and reads the returned string to choose 409, 500 or 201 with a Location header pointing
 * at the SSE connection path.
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
 * Registered under a fixed bean name, and created only when the property tapiVersion equals
 * Tapi251 or is not set, so a different value leaves this controller out entirely.
 */
@RestController("tapi-notification-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class DataApiController implements DataApi {

  /**
   * Used only for the limit-reached info message and for serialization errors.
   */
  private static final Logger log = LoggerFactory.getLogger(DataApiController.class);

  private final ObjectMapper objectMapper;

  /**
   * Read only for its Accept header, per call.
   */
  private final HttpServletRequest request;

  /**
   * The {id} placeholder is filled by buildAndExpand with a subscription uuid; for uuid "abc" the
   * Location becomes .../notif-subscription/sse/abc, which is where the client opens its event
   * stream.
   */
  private static final String SSE_CONNECTION_URL_PATH =
      "/data/tapi-common:context/tapi-notification:notification-context/notif-subscription/sse/{id}";

  /**
   * Owns subscription-service state: create, update, delete, the limit check and the name and
   * filter lists; most write endpoints return its HttpStatus unchanged.
   */
  @Autowired
  TapiNotificationManager manager;

  /**
   * Answers the event-notification lookups; its notificationQueryDateGet returns a value that
   * callers cast according to the QueryGetDataTypeEnum they pass.
   */
  @Autowired
  TapiNotificationQueryManager queryManager;

  @Autowired
  NrctHaStateMonitor haStateMonitor;

  /**
   * The constructor receives the mapper and request, which are final. The three manager fields are
   * filled by field injection after construction, so they must not be used inside the constructor.
   */
  @org.springframework.beans.factory.annotation.Autowired
  public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
    this.objectMapper = objectMapper;
    this.request = request;
  }

  /**
   * Removes every subscription service at once; the manager decides the status, which is passed
   * back as is.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextDelete() {
    HttpStatus lStatus = manager.deleteSubscriptionServices();
    return new ResponseEntity<Void>(lStatus);
  }

  /**
   * Always answers 200. Whatever the manager returns, including null, is put in the wrapper
   * without a check.
   */
  @Override
  public ResponseEntity<TapiNotificationContextNotificationContextWrapper> dataTapiCommoncontextTapiNotificationnotificationContextGet() {
    TapiNotificationContextNotificationContextWrapper notifContextWrapper = new TapiNotificationContextNotificationContextWrapper();
    notifContextWrapper.setTapiNotificationnotificationContext(manager.getTapiNotificationSvcContexts());
    return new ResponseEntity<TapiNotificationContextNotificationContextWrapper>(notifContextWrapper, HttpStatus.OK);
  }

  /**
   * The body wraps a single notif-subscription. A missing body yields 500 here instead of a
   * validation error. A body whose inner subscription is null reaches the helper, which throws
   * RequestValidationException.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionPost(
       @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.NotificationSubscriptionService to be added to list", schema = @Schema()) @Valid @RequestBody TapiNotificationNotificationSubscriptionServiceWrapper body) {
    if (body != null) {
      // Delegates so that the POST and its helper share one path for the limit check, conflict
      // detection and Location header.
      return dataContextNotificationContextNotifSubscriptionPost(body.getNotifSubscription());
    }
    
    return new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
   }

  /**
   * Deletes one subscription by uuid; an unknown uuid gives whatever status the manager picks.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidDelete(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid) {
    return new ResponseEntity<Void>(manager.deleteSubscriptionService(uuid));
   }

  /**
   * Builds the wrapper first and then tests its content. A null from the manager means an unknown
   * uuid and gives 404 with no body.
   */
  @Override
  public ResponseEntity<TapiNotificationNotificationSubscriptionServiceWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidGet(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid) {
    TapiNotificationNotificationSubscriptionServiceWrapper lSubscriptionServiceWrapper =
        new TapiNotificationNotificationSubscriptionServiceWrapper();
    lSubscriptionServiceWrapper.setNotifSubscription(manager.getSubscriptionService(uuid));

    if (lSubscriptionServiceWrapper.getNotifSubscription() == null) {
      return new ResponseEntity<TapiNotificationNotificationSubscriptionServiceWrapper>(HttpStatus.NOT_FOUND);
    }

    return new ResponseEntity<TapiNotificationNotificationSubscriptionServiceWrapper>(lSubscriptionServiceWrapper,
        HttpStatus.OK);
  }

  /**
   * Same unwrapping as the POST. The uuid from the path decides whether the helper updates an
   * existing service or creates one under that id.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidPut(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.NotificationSubscriptionService to be added or updated", schema = @Schema()) @Valid @RequestBody TapiNotificationNotificationSubscriptionServiceWrapper body) {
    if (body != null) {
      // The helper may throw RequestValidationException if the wrapper holds no subscription.
      return dataContextNotificationContextNotifSubscriptionuuidPut(uuid, body.getNotifSubscription());
    }
    
    return new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
   }

  /**
   * The wrapper's name field holds a single NameAndValue, which the manager adds to the
   * subscription's name list. The status says whether the subscription exists and the add
   * succeeded.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamePost(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.DEFAULT, description = "tapi.common.NameAndValue to be added to list", schema = @Schema()) @Valid @RequestBody TapiCommonNameAndValueWrapper body) {
     if (body != null) {
       // body.getName() may itself be null; checking it is left to the manager.
       HttpStatus lStatus =  manager.subscriptionServiceCreateNameAndValue(uuid, body.getName());
       return new ResponseEntity<Void>(lStatus);
     }
     
     return new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * value-name picks the entry to remove from the subscription's name list; a missing subscription
   * or entry is reported only through the manager's status.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameDelete(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.PATH, description = "Id of name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName) {
     HttpStatus lStatus= manager.subscriptionServiceDeleteNameAndValue(uuid, valueName);
     return new ResponseEntity<Void>(lStatus);
  }

  /**
   * Looks up one name entry of a subscription; a null from the manager, whether for a missing
   * subscription or a missing entry, gives 404.
   */
  @Override
  public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNameGet(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.PATH, description = "Id of name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName) {
     TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
     nameValueWrapper.setName(manager.subscriptionServiceGetNameAndValue(uuid, valueName));

     if (nameValueWrapper.getName() == null) {
       return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
     }
     
     // Every successful NameAndValue response in this controller carries this same prefix. It is
     // set only after the null check, so a 404 has no body at all.
     nameValueWrapper.setPrefix("tapi-notification");
     return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
   }

  /**
   * valueName selects the entry to replace and body.getName() gives the new content. A null body
   * gives 500 without calling the manager.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidNamevalueNamePut(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.PATH, description = "Id of name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName,
       @Parameter(in = ParameterIn.DEFAULT, description = "tapi.common.NameAndValue to be added or updated", schema = @Schema()) @Valid @RequestBody TapiCommonNameAndValueWrapper body) {
    if (body != null) {
      HttpStatus lStatus = manager.subscriptionServiceUpdateNameAndValue(uuid, valueName, body.getName());
      return new ResponseEntity<Void>(lStatus);
    }
    
    return new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
   }

    /**
     * Looks up one additional-info entry of a notification that is reached through a subscription.
     * The uuid is the subscription and event-notification-uuid is the notification inside it.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper>
        dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidAdditionalInfovalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true,
                schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true,
                schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true,
                schema = @Schema()) @PathVariable("value-name") String valueName) {
        // The ADDITIONAL_INFO type makes the query manager return a NameAndValue, hence the cast;
        // any other object type returned would throw ClassCastException here and not give 404.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(
            uuid, eventNotificationUuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.ADDITIONAL_INFO);
        // Non-null means the subscription, the notification and the named entry were all found.
        // Any miss collapses into the 404 below.
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
        }
        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
    }
    /**
     * Fetches a whole event notification scoped to a subscription; notificationGet takes the
     * subscription uuid first and the notification uuid second.
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper>
        dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true,
                schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true,
                schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid) {
        TapiNotificationNotificationcontextEventNotification lNotification =
            queryManager.notificationGet(uuid, eventNotificationUuid);
        // Null covers both an unknown subscription and an unknown notification; neither case is
        // told apart in the response.
        if (lNotification != null) {
            TapiNotificationNotificationcontextEventNotificationWrapper notifWrapper =
                new TapiNotificationNotificationcontextEventNotificationWrapper();
            notifWrapper.setEventNotification(lNotification);
            return new ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper>( notifWrapper, HttpStatus.OK);
        }
        return new ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper>(HttpStatus.NOT_FOUND);
    }

  /**
   * Same flow as the additional-info lookup, but the NAME type makes the query manager search the
   * notification's name list.
   */
  @Override
  public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidNamevalueNameGet(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid,
       @Parameter(in = ParameterIn.PATH, description = "Id of name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName) {
      // The cast assumes that a NAME query returns a NameAndValue.
      TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager
          .notificationQueryDateGet(uuid, eventNotificationUuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.NAME);
      if (lNameAndValue != null) {
          TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
          nameValueWrapper.setName(lNameAndValue);
          nameValueWrapper.setPrefix("tapi-notification");
          return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
      }
      return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
   }

    /**
     * TARGET_OBJECT selects the notification's target-object-name list; the result is wrapped like
     * the other name lookups.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidEventNotificationeventNotificationUuidTargetObjectNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required = true,
                schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true,
                schema = @Schema()) @PathVariable("event-notification-uuid") String eventNotificationUuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true,
                schema = @Schema()) @PathVariable("value-name") String valueName) {

        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(uuid,
            eventNotificationUuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.TARGET_OBJECT);
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
        }
        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
    }

  /**
   * Unwraps one subscription filter and passes it to the helper, which throws
   * RequestValidationException if the inner filter is null; a null body gives 500 here.
   */
  @Override
  public ResponseEntity<Void> dataTapiCommoncontextTapiNotificationnotificationContextNotifSubscriptionuuidSubscriptionFilterPost(
       @Parameter(in = ParameterIn.PATH, description = "Id of notif-subscription", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.DEFAULT, description = "tapi.notification.SubscriptionFilter to be added to list", schema = @Schema()) @Valid @RequestBody TapiNotificationSubscriptionFilterWrapper body) {
    if (body != null) {
      return dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPost(uuid, body.getSubscriptionFilter());
    }
    
    return new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
   }

  /**
   * This endpoint and the others below it reach a notification directly from the context, without
   * a subscription, so null is passed for the subscription uuid. For CHANGED_ATTRIBUTES no value
   * name is needed either.
   */
  @Override
  public ResponseEntity<TapiNotificationAttributeValueChangeWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAttributeValueChangeGet(
       @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid) {
      // The CHANGED_ATTRIBUTES type returns a TapiNotificationAttributeValueChange rather than a
      // NameAndValue, so the cast differs from the other lookups.
      TapiNotificationAttributeValueChange lChangedAttr = (TapiNotificationAttributeValueChange) queryManager
          .notificationQueryDateGet(null, uuid, null, TapiNotificationQueryManager.QueryGetDataTypeEnum.CHANGED_ATTRIBUTES);
      if (lChangedAttr != null) {
          TapiNotificationAttributeValueChangeWrapper attributeValueChangeWrapper =
              new TapiNotificationAttributeValueChangeWrapper();
          attributeValueChangeWrapper.setAttributeValueChange(lChangedAttr);
          return new ResponseEntity<TapiNotificationAttributeValueChangeWrapper>(
              attributeValueChangeWrapper, HttpStatus.OK);
      }
      return new ResponseEntity<TapiNotificationAttributeValueChangeWrapper>(HttpStatus.NOT_FOUND);
   }

    /**
     * Context-level version of the additional-info lookup: the only path uuid is the notification
     * uuid, passed in second position after a null subscription uuid.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidAdditionalInfovalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true,
                schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of additional-info", required = true,
                schema = @Schema()) @PathVariable("value-name") String valueName) {

        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(null,
            uuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.ADDITIONAL_INFO);
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
        }
        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
    }

  /**
   * Passing null as the subscription uuid asks the query manager to find the notification by its
   * own uuid alone.
   */
  @Override
  public ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidGet(
       @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid) {
      TapiNotificationNotificationcontextEventNotification lNotification = queryManager.notificationGet(null, uuid);
      if (lNotification != null) {
          TapiNotificationNotificationcontextEventNotificationWrapper notifWrapper =
              new TapiNotificationNotificationcontextEventNotificationWrapper();
          notifWrapper.setEventNotification(lNotification);
          return new ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper>(notifWrapper, HttpStatus.OK);
      }
      return new ResponseEntity<TapiNotificationNotificationcontextEventNotificationWrapper>(HttpStatus.NOT_FOUND);
   }

  /**
   * Context-level name lookup: null subscription uuid, the notification uuid from the path, and
   * the NAME type.
   */
  @Override
  public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidNamevalueNameGet(
       @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required=true, schema=@Schema()) @PathVariable("uuid") String uuid,
       @Parameter(in = ParameterIn.PATH, description = "Id of name", required=true, schema=@Schema()) @PathVariable("value-name") String valueName) {

      TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager
          .notificationQueryDateGet(null, uuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.NAME);
      if (lNameAndValue != null) {
          TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
          nameValueWrapper.setName(lNameAndValue);
          nameValueWrapper.setPrefix("tapi-notification");
          return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
      }
      return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
   }

    /**
     * Context-level target-object-name lookup; a miss at any level ends in 404.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataTapiCommoncontextTapiNotificationnotificationContextEventNotificationuuidTargetObjectNamevalueNameGet(
            @Parameter(in = ParameterIn.PATH, description = "Id of event-notification", required = true,
                schema = @Schema()) @PathVariable("uuid") String uuid,
            @Parameter(in = ParameterIn.PATH, description = "Id of target-object-name", required = true,
                schema = @Schema()) @PathVariable("value-name") String valueName) {

        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager
            .notificationQueryDateGet(null, uuid, valueName, TapiNotificationQueryManager.QueryGetDataTypeEnum.TARGET_OBJECT);
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            nameValueWrapper.setPrefix("tapi-notification");
            return new ResponseEntity<TapiCommonNameAndValueWrapper>(nameValueWrapper, HttpStatus.OK);
        }
        return new ResponseEntity<TapiCommonNameAndValueWrapper>(HttpStatus.NOT_FOUND);
    }
  
   /**
   * Creates a notification subscription service and answers with the location of its SSE connection.
   *
   * @param bodyParam tapi notification subscription service to be created
   */
   public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionPost(@Parameter(description = "tapi notification subscription service to be created") @Valid @RequestBody TapiNotificationNotificationSubscriptionService bodyParam) {
       // Checked before the limit, so an empty payload is rejected even when the limit is reached.
       if (bodyParam == null) {
           throw new RequestValidationException("Notif subscription in the payload is empty/invalid");
       }

       // The limit is checked before the create call, so no subscription is built when the check
       // fails. Here the limit ends in a NotifSubscribeException, whose HTTP status is chosen
       // outside this controller.
       if (manager.isMaxSubscriptionServicesReached()) {
         // Guarding the call skips the log call when INFO is off.
         if (log.isInfoEnabled()) {
           log.info("Max configured subscription sessions are reached.");
         }
         // The message includes the configured limit: with a maximum of 10 it reads "Maximum
         // number of notification subscriptions allowed is 10. ...".
         throw new NotifSubscribeException(String.format("Maximum number of notification subscriptions allowed is %d. Please delete unused subscriptions to create a new one.", manager.getSubscriptionMax()));
       }

       // A null id asks the manager to choose the uuid itself. The returned string carries either
       // the new uuid, the text "CONFLICT" or null.
       String lUuid = manager.createSubscriptionService(null, bodyParam);
       // The manager reports a clash by returning the enum name "CONFLICT" in place of a uuid.
       // That is why the check runs before the null check, and why a real uuid spelled CONFLICT
       // would be read as a clash.
       if (HttpStatus.CONFLICT.name().equals(lUuid)){
           return new ResponseEntity<Void>(HttpStatus.CONFLICT);   
       }
       // A non-null, non-conflict string is the new uuid. It fills the SSE path, so a uuid "abc"
       // gives 201 with Location .../notif-subscription/sse/abc.
       if (lUuid != null) {
           HttpHeaders lHttpHeaders = new HttpHeaders();       
           // newInstance starts from an empty builder, so the Location is a relative path with no
           // scheme or host.
           lHttpHeaders.setLocation(UriComponentsBuilder.newInstance()
                    .path(SSE_CONNECTION_URL_PATH)
                    .buildAndExpand(lUuid).toUri());
           return new ResponseEntity<Void>(lHttpHeaders, HttpStatus.CREATED);
       }
       else {
           // A null uuid means creation failed for a reason the manager did not name as a
           // conflict.
           return new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
       }
   }

        public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelDelete(
                @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid) {
            return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
        }


    public ResponseEntity<TapiNotificationNotificationChannel>
        dataContextNotificationContextNotifSubscriptionuuidNotificationChannelGet(
            @Parameter(description = "Id of notif-subscription",
                required = true) @PathVariable("uuid") String uuid) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiNotificationNotificationChannel>(
                    objectMapper.readValue("\"\"", TapiNotificationNotificationChannel.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<TapiNotificationNotificationChannel>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiNotificationNotificationChannel>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamePost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
        @Parameter(description = "tapi.common.NameAndValue to be added to list")  @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam) {
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void>
        dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNameDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName) {
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<TapiCommonNameAndValue>
        dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNameGet(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<TapiCommonNameAndValue>(objectMapper.readValue(
                    "{  \"value-name\" : \"value-name\",  \"value\" : \"value\"}",
                    TapiCommonNameAndValue.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<TapiCommonNameAndValue>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<TapiCommonNameAndValue>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void>
        dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNamePost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName,
        @Parameter(description = "tapi.common.NameAndValue to be added to list")  @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam) {
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNamePut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName,
        @Parameter(description = "tapi.common.NameAndValue to be added or updated")  @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam) {
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelPost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
        @Parameter(description = "tapi.notification.NotificationChannel to be added to list")  @Valid @RequestBody TapiNotificationNotificationChannel tapiNotificationNotificationChannelBodyParam) {
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelPut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
        @Parameter(description = "tapi.notification.NotificationChannel to be added or updated")  @Valid @RequestBody TapiNotificationNotificationChannel tapiNotificationNotificationChannelBodyParam) {
        return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
    }

  
  /**
   * Creates or updates a sub-resource under "notif-subscription" resource.
   *
   * @param uuid Id of notif-subscription (required)
   * @param bodyParam tapi notification subscription service to be created or updated
   */
   public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidPut(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
  		 @Parameter(description = "tapi notification subscription service to be created or updated") @Valid @RequestBody TapiNotificationNotificationSubscriptionService bodyParam) {
 	   // A null body is reported through RequestValidationException, whose status mapping is
 	   // outside this controller. This check runs before any lookup of the uuid.
 	   if (bodyParam == null) {
 		      throw new RequestValidationException("Notif Subscription in the payload is empty/invalid");
 		 }
 	   
       // Every branch below either assigns this or returns early, so it is never returned as null.
       ResponseEntity<Void> lResponseEntity = null;
      
       // Existence decides between update and create. An existing uuid is never checked against
       // the limit, because an update does not add a subscription.
       if (manager.hasSubscriptionService(uuid)) {
    	   // The update's status, including failures, is passed back unchanged and no Location
    	   // header is sent.
    	   HttpStatus lStatus = manager.updateSubscriptionService(uuid, bodyParam);
    	   lResponseEntity = new ResponseEntity<Void>(lStatus);   
       } else {
           // Unlike the POST helper, reaching the limit here gives 429 directly and throws no
           // exception.
           if (manager.isMaxSubscriptionServicesReached()) {
             if (log.isInfoEnabled()) {
               log.info("Max configured subscription sessions are reached.");
             }
             return new ResponseEntity<Void>(HttpStatus.TOO_MANY_REQUESTS);
           }
           
           // Unlike POST, the client's uuid is passed, so the manager creates the service under
           // that id. It can still report "CONFLICT", for example when the body clashes with
           // another service.
           String lUuid = manager.createSubscriptionService(uuid, bodyParam);
           if (HttpStatus.CONFLICT.name().equals(lUuid)) {
               return new ResponseEntity<Void>(HttpStatus.CONFLICT);
           }
    	   if (lUuid != null) {
    		   HttpHeaders lHttpHeaders = new HttpHeaders();
               // The Location is built from the path uuid, not from the string the manager
               // returned; for PUT .../notif-subscription/abc it points at .../sse/abc.
               lHttpHeaders.setLocation(UriComponentsBuilder.newInstance()
                        .path(SSE_CONNECTION_URL_PATH)
                        .buildAndExpand(uuid).toUri());
    		   lResponseEntity = new ResponseEntity<Void>(lHttpHeaders, HttpStatus.CREATED);
    	   } else {
    		   // A null from the manager means creation failed without a named conflict.
    		   lResponseEntity = new ResponseEntity<Void>(HttpStatus.INTERNAL_SERVER_ERROR);
    	   }
       }

       return lResponseEntity;
  }

  /**
   * Creates a subscription filter under the "notif-subscription" resource.
   *
   * @param uuid Id of notif-subscription (required)
   * @param bodyParam tapi.notification.SubscriptionFilter to be added to list
   */
  public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPost(@Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
		  @Parameter(description = "tapi notification subscription filter to be added to list") @Valid @RequestBody TapiNotificationSubscriptionFilter bodyParam) {
    // Adds the filter to the subscription's filter list. The manager's status covers an unknown
    // uuid and any rejected filter.
    if (bodyParam != null) {
    	HttpStatus lStatus = manager.subscriptionServiceCreateFilter(uuid, bodyParam);
    	return new ResponseEntity<Void>(lStatus);   
     }
     // Reached only for a null filter. The wrapper endpoint above sends a wrapper that has no
     // inner filter to this point.
     throw new RequestValidationException("Subscription filter in the payload is empty/invalid");
  }

  public ResponseEntity<Void> dataContextNotificationContextPost(@Parameter(description = "tapi.notification.NotificationContext to be added to list") @Valid @RequestBody TapiNotificationNotificationContext tapiNotificationNotificationContextBodyParam) {
    return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
  }

  public ResponseEntity<Void> dataContextNotificationContextPut(@Parameter(description = "tapi.notification.NotificationContext to be added or updated") @Valid @RequestBody TapiNotificationNotificationContext tapiNotificationNotificationContextBodyParam) {
    return new ResponseEntity<Void>(HttpStatus.NOT_IMPLEMENTED);
  }

}

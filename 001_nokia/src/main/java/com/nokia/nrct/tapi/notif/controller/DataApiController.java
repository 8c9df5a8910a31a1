package com.nokia.nrct.tapi.notif.controller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.userexceptions.NotifSubscribeException;
import com.nokia.nrct.tapi.common.userexceptions.RequestValidationException;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValue;
import com.nokia.nrct.tapi.model.model.TapiCommonNameAndValueWrapper;
import com.nokia.nrct.tapi.model.model.TapiNotificationNameAndValueChange;
import com.nokia.nrct.tapi.model.model.TapiNotificationNameAndValueChangeWrapper;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotification;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationChannel;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationContext;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationContextWrapper;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationSubscriptionService;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationSubscriptionServiceWrapper;
import com.nokia.nrct.tapi.model.model.TapiNotificationNotificationWrapper;
import com.nokia.nrct.tapi.model.model.TapiNotificationSubscriptionFilter;
import com.nokia.nrct.tapi.model.model.TapiNotificationSubscriptionFilterWrapper;
import com.nokia.nrct.tapi.model.model.unused.TapiNotificationAlarmInfo;
import com.nokia.nrct.tapi.model.model.unused.TapiNotificationTcaInfo;
import com.nokia.nrct.tapi.notif.service.TapiNotificationManager;
import com.nokia.nrct.tapi.notif.service.TapiNotificationQueryManager;
import com.nokia.nrct.tapi.notif.service.TapiNotificationQueryManager.QueryGetDataTypeEnum;

import io.swagger.v3.oas.annotations.Parameter;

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
 * This class implements REST API for notification subscriptions and notifications
 *
 */
@RestController("tapi-notification-data")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
public class DataApiController implements DataApi {

    private static final Logger log = LoggerFactory.getLogger(DataApiController.class);

    /**
     * Used here only to parse the fixed JSON samples that go out with 501 responses; it never
     * touches request bodies, which Spring binds before the methods run.
     */
    private final ObjectMapper objectMapper;

    /**
     * Read inside the handler methods only to get the Accept header of the call being served, so
     * the sample-body endpoints can decide between a JSON sample and an empty 501.
     */
    private final HttpServletRequest request;	

    /**
     * Instantiates a new Data api controller.
     *
     * @param objectMapper the object mapper
     * @param request      the request
     */
    @Autowired
    public DataApiController(ObjectMapper objectMapper, HttpServletRequest request) {
        this.objectMapper = objectMapper;
        this.request = request;
    }
    
    /**
     * Notif subscription manager
     */
    @Autowired
    TapiNotificationManager manager;
    
    /**
     * Notif query manager
     */
    @Autowired
    TapiNotificationQueryManager queryManager;
    
    @Autowired
    NrctHaStateMonitor haStateMonitor;
    

    /**
     * Removes all subscription services in a single manager call; the manager picks the status,
     * which goes back with no body, so a 404 or 500 here comes from the manager and not from this
     * controller.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextDeleteUpdated(
    ) {
        HttpStatus lStatus = manager.deleteSubscriptionServices();
        
        return new ResponseEntity<>(lStatus);
    }

    /**
     * Creates a subscription whose id the manager assigns and returns it as a Location under /sse;
     * the wrapper-taking POST delegates here, so the checks below also guard that path.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionPost(
            @Parameter(description = "tapi notification subscription service to be created" )  @Valid @RequestBody
            TapiNotificationNotificationSubscriptionService bodyParam
    ) {
        
        // Kept even with @RequestBody because the wrapper POST passes getNotifSubscription(),
        // which can be null when the JSON lacks the inner object; a null then ends here as a
        // validation error rather than reaching the manager.
        if (bodyParam == null)
        {
            throw new RequestValidationException("Notif subscription in the payload is empty/invalid");
        }
        
        // Max subscription reached
        if (manager.isMaxSubscriptionServicesReached()) {
            if (log.isInfoEnabled()) {
                log.info("Max configured subscription sessions are reached.");
            }
            throw new NotifSubscribeException(String.format("Maximum number of notification subscriptions allowed is %d. "
                    + "Please delete unused subscriptions to create a new one.", manager.getSubscriptionMax()));
        }

        // Passes no id, so the returned string is the only source of the new subscription's id; it
        // may also be the text "CONFLICT" or null, handled below.
        String lUuid = manager.createSubscriptionService(null, bodyParam);
        // The manager signals a clash by returning the enum name "CONFLICT" as the id string; this
        // test must come before the non-null test, since the sentinel is itself non-null and would
        // otherwise be taken for a real id.
        if (HttpStatus.CONFLICT.name().equals(lUuid))
        {
            return new ResponseEntity<>(HttpStatus.CONFLICT);
        } else if (lUuid != null) {
            
            HttpHeaders lHttpHeaders = new HttpHeaders();
            // Built with newInstance(), so the Location is a bare path with no scheme or host; for
            // a returned id "a1b2" it becomes /sse/a1b2, with the id substituted into the {id}
            // template.
            lHttpHeaders.setLocation(UriComponentsBuilder.newInstance().path("/sse/{id}").buildAndExpand(lUuid)
                    .toUri());

            return new ResponseEntity<>(lHttpHeaders, HttpStatus.CREATED);
            	
        }
        else  {
            
            // Reached only when the manager returns null, meaning it produced neither an id nor
            // the conflict sentinel.
            return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
        }
       
    }


    /**
     * Deletes one subscription by path id; the manager decides the status, for example when the id
     * is unknown, and it is returned as is.
     */
    @Override
    public ResponseEntity<Void> dataContextTapiNotificationContextNotifSubscriptionuuidDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid
    ) {
        return new ResponseEntity<>(manager.deleteSubscriptionService(uuid));
    }


    /**
     * Removes the name/value entry keyed by value-name from the subscription's own name list, not
     * from its filter; the status comes from the manager.
     */
    @Override
    public ResponseEntity<Void> dataContextTapiNotificationContextNotifSubscriptionuuidNamevalueNameDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName
    ) {
        HttpStatus lStatus = manager.subscriptionServiceDeleteNameAndValue(uuid, valueName);
        
        
        return new ResponseEntity<>(lStatus);

    }
    
    /**
     * Answers 501 for every id without reading the path or calling either manager.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501 in both branches; only the body differs, and the body is added only when the
     * client accepts JSON.
     */
    public ResponseEntity<TapiNotificationNotificationChannel> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelGet(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid
    ) {
        // contains() rather than equals() so that values such as "application/json;charset=UTF-8"
        // or a list of several types still select the JSON branch; a missing header skips straight
        // to the bodiless 501.
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<>(objectMapper.readValue("\"\"", TapiNotificationNotificationChannel.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                // Parsing a fixed literal can only fail if the model class cannot bind it, and
                // then the caller gets 500 instead of 501.
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamePost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi.common.NameAndValue to be added to list" )  @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501 for any uuid and value-name.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNameDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);

       
    }


    /**
     * Same Accept-header pattern as the channel GET: a JSON client gets a fixed name/value sample
     * with 501, any other client gets an empty 501.
     */
    public ResponseEntity<TapiCommonNameAndValue> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNameGet(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName
    ) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                // The sample sets value-name and value to their own field names, so clients see
                // the shape of a name/value pair, never real data.
                return new ResponseEntity<>(objectMapper.readValue("{  \"value-name\" : \"value-name\",  \"value\" : \"value\"}", TapiCommonNameAndValue.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json", e);
                return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501; path and body are ignored.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNamePost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName,
            @Parameter(description = "tapi.common.NameAndValue to be added to list" )  @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501; path and body are ignored.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelNamevalueNamePut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName,
            @Parameter(description = "tapi.common.NameAndValue to be added or updated" )  @Valid @RequestBody TapiCommonNameAndValue tapiCommonNameAndValueBodyParam
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);

    }


    /**
     * Answers 501 without adding any channel.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelPost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi.notification.NotificationChannel to be added to list" )  @Valid @RequestBody TapiNotificationNotificationChannel tapiNotificationNotificationChannelBodyParam
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501 without changing any channel.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNotificationChannelPut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi.notification.NotificationChannel to be added or updated" )  @Valid @RequestBody TapiNotificationNotificationChannel tapiNotificationNotificationChannelBodyParam
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Subscription-scoped alarm info is not looked up: a JSON client gets a fixed alarm-info
     * sample with 501, any other client an empty 501.
     */
    public ResponseEntity<TapiNotificationAlarmInfo> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidAlarmInfoGet(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of notification", required = true) @PathVariable("notification-uuid") String notificationUuid
    ) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                // Sample fields: probable-cause set to its own name, is-transient false, and
                // service-affecting and perceived-severity as empty objects.
                return new ResponseEntity<>(objectMapper.readValue("{  \"probable-cause\" : \"probable-cause\",  \"service-affecting\" : { },  \"is-transient\" : false,  \"perceived-severity\" : { }}", TapiNotificationAlarmInfo.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Subscription-scoped threshold-crossing info follows the same pattern, with a fixed TCA
     * sample only for JSON clients and 501 in every case.
     */
    public ResponseEntity<TapiNotificationTcaInfo> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidTcaInfoGet(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of notification", required = true) @PathVariable("notification-uuid") String notificationUuid
    ) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                // Sample values are placeholders: threshold-value 0, both flags false, the string
                // fields set to their own names and the enum-like fields left as empty objects.
                return new ResponseEntity<>(objectMapper.readValue("{  \"threshold-crossing\" : { },  \"threshold-parameter\" : \"threshold-parameter\",  \"is-transient\" : false,  \"threshold-value\" : 0,  \"perceived-severity\" : { },  \"suspect-interval-flag\" : false,  \"measurement-interval\" : \"measurement-interval\"}", TapiNotificationTcaInfo.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Create-or-update under a caller-chosen id: an existing id is updated, a new one is created
     * under that exact id, and the wrapper PUT delegates here, so its inner null also lands in the
     * check below.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidPut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi notification subscription service to be created or updated" )  @Valid @RequestBody TapiNotificationNotificationSubscriptionService bodyParam
    ) {
        
        if (bodyParam == null)
        {
            throw new RequestValidationException("Notif Subscription in the payload is empty/invalid");
        }

        // Set on every branch except the limit case, which returns directly.
        ResponseEntity lResponseEntity = null;
                
        // The limit is checked only on the create branch, so an existing subscription can still be
        // updated when the table is full.
        if (manager.hasSubscriptionService(uuid))
        {
            // Update
            HttpStatus lStatus =  manager.updateSubscriptionService(uuid, bodyParam);
            lResponseEntity = new ResponseEntity<>(lStatus);
        }
        else
        {
            // Max subscription reached
            if (manager.isMaxSubscriptionServicesReached()) {
                if (log.isInfoEnabled()) {
                    log.info("Max configured subscription sessions are reached.");
                }
                // Unlike the POST, which throws NotifSubscribeException, a full table here returns
                // 429 directly with no message body.
                return new ResponseEntity<>(HttpStatus.TOO_MANY_REQUESTS);
            }
            else
            {
                // Unlike the POST, the path id is handed to the manager, and the same three
                // outcomes apply: "CONFLICT", an id string, or null.
                String lUuid = manager.createSubscriptionService(uuid, bodyParam);
                if (HttpStatus.CONFLICT.name().equals(lUuid)) {
                    lResponseEntity = new ResponseEntity<>(HttpStatus.CONFLICT);
                } else if (lUuid != null) {
                    
                    HttpHeaders lHttpHeaders = new HttpHeaders();
                    // Builds the Location from the path id rather than the returned string, for
                    // example PUT .../notif-subscription=x1 giving /sse/x1.
                    lHttpHeaders.setLocation(UriComponentsBuilder.newInstance().path("/sse/{id}").buildAndExpand(uuid)
                            .toUri());

                    lResponseEntity = new ResponseEntity<>(lHttpHeaders, HttpStatus.CREATED);
                            	
                }
                else  {
                    lResponseEntity = new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
                }                   
            }
        }
        
        return lResponseEntity;

    }


    /**
     * Removes the whole filter of the given subscription; the outcome, such as an unknown id, is
     * the manager's status.
     */
    @Override
    public ResponseEntity<Void> dataContextTapiNotificationContextNotifSubscriptionuuidSubscriptionFilterDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid
    ) {
        HttpStatus lStatus =  manager.deleteSubscriptionFilter(uuid);
        return new ResponseEntity<>(lStatus);

    }


    /**
     * Adds one name/value pair to the subscription's filter; the wrapper variant delegates here,
     * so a wrapper without an inner name ends in the validation exception below.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamePost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi NameAndValue to be added to list" )  @Valid @RequestBody TapiCommonNameAndValue bodyParam
    ) {
        if (bodyParam != null) {
            HttpStatus lStatus =  manager.subscriptionServiceFilterCreateNameAndValue(uuid, bodyParam);
            return new ResponseEntity<>(lStatus);
        }
        else {
            throw new RequestValidationException("Name and Value in the payload is empty/invalid");
        }
    }


    /**
     * Deletes the filter's name/value entry keyed by value-name; the status comes from the
     * manager.
     */
    @Override
    public ResponseEntity<Void> dataContextTapiNotificationContextNotifSubscriptionuuidSubscriptionFilterNamevalueNameDelete(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName
    ) {
       HttpStatus lStatus =  manager.subscriptionServiceFilterDeleteNameAndValue(uuid, valueName);
       return new ResponseEntity<>(lStatus);

    }


    /**
     * Replaces the filter entry identified by value-name with the body; the path key and the body
     * are passed separately, so the manager receives both and resolves any mismatch between them.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamevalueNamePut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "Id of name", required = true) @PathVariable("value-name") String valueName,
            @Parameter(description = "tapi NameAndValue to be added or updated" )  @Valid @RequestBody TapiCommonNameAndValue bodyParam
    ) {
        if (bodyParam != null) {
            HttpStatus lStatus = manager.subscriptionServiceFilterUpdateNameAndValue(uuid, valueName, bodyParam);
            return new ResponseEntity<>(lStatus);
        }
        else {
            throw new RequestValidationException("Name value in the payload is empty/invalid");
        }
    }
    

    /**
     * Creates a filter on the subscription from the body; a null, either direct or from an empty
     * wrapper, is rejected before the manager is called.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPost(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi notification subscription filter to be added to list" )  @Valid @RequestBody TapiNotificationSubscriptionFilter bodyParam
    ) {
        if (bodyParam != null) {
            HttpStatus lStatus = manager.subscriptionServiceCreateFilter(uuid, bodyParam);
            return new ResponseEntity<>(lStatus);
        }
        else {
            throw new RequestValidationException("Subscription filter in the payload is empty/invalid");
        }
    }


    /**
     * Creates or replaces the subscription's filter; the manager returns the status, and a null
     * body is rejected the same way as on POST.
     */
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPut(
            @Parameter(description = "Id of notif-subscription", required = true) @PathVariable("uuid") String uuid,
            @Parameter(description = "tapi notification subscription filter to be added or updated" )  @Valid @RequestBody TapiNotificationSubscriptionFilter bodyParam
    ) {
        if (bodyParam != null) {
            HttpStatus lStatus =  manager.subscriptionServiceUpdateFilter(uuid, bodyParam);
            return new ResponseEntity<>(lStatus);
        }
        else {
            throw new RequestValidationException("Subscription filter in the payload is empty/invalid");
        }
    }


    /**
     * Notification-level alarm info, keyed by notification id alone: a fixed alarm-info sample
     * goes to JSON clients, and the status is 501 either way.
     */
    public ResponseEntity<TapiNotificationAlarmInfo> dataContextNotificationContextNotificationuuidAlarmInfoGet(
            @Parameter(description = "Id of notification", required = true) @PathVariable("uuid") String uuid
    ) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<>(objectMapper.readValue("{  \"probable-cause\" : \"probable-cause\",  \"service-affecting\" : { },  \"is-transient\" : false,  \"perceived-severity\" : { }}", TapiNotificationAlarmInfo.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Notification-level TCA info, keyed by notification id alone: a fixed TCA sample goes to JSON
     * clients, and the status is 501 either way.
     */
    public ResponseEntity<TapiNotificationTcaInfo> dataContextNotificationContextNotificationuuidTcaInfoGet(
            @Parameter(description = "Id of notification", required = true) @PathVariable("uuid") String uuid
    ) {
        String accept = request.getHeader("Accept");
        if (accept != null && accept.contains("application/json")) {
            try {
                return new ResponseEntity<>(objectMapper.readValue("{  \"threshold-crossing\" : { },  \"threshold-parameter\" : \"threshold-parameter\",  \"is-transient\" : false,  \"threshold-value\" : 0,  \"perceived-severity\" : { },  \"suspect-interval-flag\" : false,  \"measurement-interval\" : \"measurement-interval\"}", TapiNotificationTcaInfo.class), HttpStatus.NOT_IMPLEMENTED);
            } catch (IOException e) {
                log.error("Couldn't serialize response for content type application/json : {}", e);
                return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
            }
        }

        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501; the whole context cannot be created through this endpoint.
     */
    public ResponseEntity<Void> dataContextNotificationContextPost(
            @Parameter(description = "tapi.notification.NotificationContext to be added to list" )  @Valid @RequestBody TapiNotificationNotificationContext tapiNotificationNotificationContextBodyParam
    ) {
        
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }


    /**
     * Answers 501; the whole context cannot be replaced through this endpoint.
     */
    public ResponseEntity<Void> dataContextNotificationContextPut(
            @Parameter(description = "tapi.notification.NotificationContext to be added or updated" )  @Valid @RequestBody TapiNotificationNotificationContext tapiNotificationNotificationContextBodyParam
    ) {
        return new ResponseEntity<>(HttpStatus.NOT_IMPLEMENTED);
    }

    
    /**
     * Always answers 200: whatever the manager returns for the contexts, including an empty or
     * null value, is put into the wrapper unchecked.
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationContextWrapper> dataContextNotificationContextGetUpdated(){
        
        TapiNotificationNotificationContextWrapper notifContextWrapper = new TapiNotificationNotificationContextWrapper();
        
        
        notifContextWrapper.setTapiNotificationnotificationContext(manager.getTapiNotificationSvcContexts());
        
        return new ResponseEntity<>(notifContextWrapper, HttpStatus.OK);
    }
    
    
    /**
     * Unwraps the subscription and reuses the plain POST, so the limit check, sentinel handling
     * and Location header behave the same; a null inner subscription is rejected there, while a
     * null wrapper gets 500 here.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionPostUpdated(
            TapiNotificationNotificationSubscriptionServiceWrapper bodyParam) {
        
        if (bodyParam != null) {
            
            return dataContextNotificationContextNotifSubscriptionPost(bodyParam.getNotifSubscription());
            
        }
            
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * Stores the manager's lookup in the wrapper first and then tests it, so an unknown id shows
     * up as null and becomes 404 with no body.
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationSubscriptionServiceWrapper> dataContextNotificationContextNotifSubscriptionuuidGetUpdated(
            String uuid) {
        
        TapiNotificationNotificationSubscriptionServiceWrapper lSubscriptionServiceWrapper = new TapiNotificationNotificationSubscriptionServiceWrapper();
        
        lSubscriptionServiceWrapper.setNotifSubscription(manager.getSubscriptionService(uuid));
        
        if (lSubscriptionServiceWrapper.getNotifSubscription() != null) {
        
            return new ResponseEntity<>(lSubscriptionServiceWrapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }   
    }
    
    /**
     * Unlike the filter variants, the inner name is passed to the manager unchecked, so a wrapper
     * without a name reaches the manager as null and its status decides the reply.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNamePostUpdated(String uuid,
            TapiCommonNameAndValueWrapper bodyParam) {
        
        if (bodyParam != null) {
        
            HttpStatus lStatus = manager.subscriptionServiceCreateNameAndValue(uuid, bodyParam.getName());
            return new ResponseEntity<>(lStatus);
            
        }
        
            
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * Returns the subscription's name/value entry keyed by value-name, or 404 when the manager
     * finds none.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotifSubscriptionuuidNamevalueNameGetUpdated(String uuid, String valueName) {
        
        TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            
        nameValueWrapper.setName(manager.subscriptionServiceGetNameAndValue(uuid, valueName));
        
        if (nameValueWrapper.getName() != null) {
        
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }   
    }
    
    /**
     * Updates the subscription's name/value entry keyed by value-name with the wrapper's inner
     * pair, passed unchecked; only a null wrapper is answered here, with 500.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidNamevalueNamePutUpdated(String uuid,
            String valueName, TapiCommonNameAndValueWrapper bodyParam) {
        
        if (bodyParam != null) {
            HttpStatus lStatus = manager.subscriptionServiceUpdateNameAndValue(uuid, valueName, bodyParam.getName());
            return new ResponseEntity<>(lStatus);
        }
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * The query manager serves several kinds of data through one method, and the enum picks which;
     * the cast depends on ADDITIONAL_INFO yielding a TapiCommonNameAndValue, and null means the
     * subscription, notification or entry was not found.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidAdditionalInfovalueNameGetUpdated(
            String uuid, String notificationUuid, String valueName) {

        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue) queryManager.notificationQueryDateGet(uuid,
                notificationUuid, valueName, QueryGetDataTypeEnum.ADDITIONAL_INFO);

        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

    }
    
    /**
     * Same lookup with CHANGED_ATTRIBUTES, for which the result is cast to the change type holding
     * a name with old and new values rather than a plain pair.
     */
    @Override
    public ResponseEntity<TapiNotificationNameAndValueChangeWrapper> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidChangedAttributesvalueNameGetUpdated(
            String uuid, String notificationUuid, String valueName) {
        
        TapiNotificationNameAndValueChange lChangedAttribute = (TapiNotificationNameAndValueChange) queryManager
                .notificationQueryDateGet(uuid, notificationUuid, valueName, QueryGetDataTypeEnum.CHANGED_ATTRIBUTES);

        if (lChangedAttribute != null) {
            TapiNotificationNameAndValueChangeWrapper nameValueChangeWrapper = new TapiNotificationNameAndValueChangeWrapper();
            nameValueChangeWrapper.setChangedAttributes(lChangedAttribute);
            return new ResponseEntity<>(nameValueChangeWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
        
    }
    
    
    /**
     * Fetches the whole notification within the given subscription and wraps it; any miss in the
     * lookup becomes 404.
     */
    @Override
    public ResponseEntity<TapiNotificationNotificationWrapper> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidGetUpdated(
            String uuid, String notificationUuid) {
        
        TapiNotificationNotification lNotification = queryManager.notificationGet(uuid,
                notificationUuid);
        if (lNotification != null) {
            TapiNotificationNotificationWrapper notifWrapper = new TapiNotificationNotificationWrapper();
            notifWrapper.setNotification(lNotification);
            return new ResponseEntity<>(notifWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

    }
    
    
    /**
     * NAME selects the notification's own name list; the cast and 404 rule match the
     * additional-info lookup.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidNamevalueNameGetUpdated(
            String uuid, String notificationUuid, String valueName) {
        
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue)queryManager.notificationQueryDateGet(uuid, notificationUuid, valueName, QueryGetDataTypeEnum.NAME);
        
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }   
    }
    
    /**
     * TARGET_OBJECT selects names of the object the notification refers to; the cast and 404 rule
     * are the same.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotifSubscriptionuuidNotificationnotificationUuidTargetObjectNamevalueNameGetUpdated(
            String uuid, String notificationUuid, String valueName) {
        
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue)queryManager.notificationQueryDateGet(uuid, notificationUuid, valueName, QueryGetDataTypeEnum.TARGET_OBJECT);
        
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }   
    }
    
    
    /**
     * Unwraps and reuses the plain PUT, so create-or-update, the 429 limit reply and the Location
     * rule all apply; only a null wrapper is answered here, with 500.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidPutUpdated(String uuid,
            TapiNotificationNotificationSubscriptionServiceWrapper bodyParam) {
        if (bodyParam != null) {
            return dataContextNotificationContextNotifSubscriptionuuidPut(uuid, bodyParam.getNotifSubscription());
        }
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * Returns the subscription's filter wrapped, or 404 when the manager has none for that id.
     */
    @Override
    public ResponseEntity<TapiNotificationSubscriptionFilterWrapper> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterGetUpdated(
            String uuid) {
        
       
        TapiNotificationSubscriptionFilter lFilter = manager.getSubscriptionFilter(uuid);
        
        if (lFilter != null) {
            TapiNotificationSubscriptionFilterWrapper subscriptionFilterWrapper = new TapiNotificationSubscriptionFilterWrapper();
            subscriptionFilterWrapper.setSubscriptionFilter(lFilter);           
            return new ResponseEntity<>(subscriptionFilterWrapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
    }
    
    /**
     * Delegates to the plain filter-name POST, whose null check turns a missing inner name into a
     * validation error; only a null wrapper gives 500.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamePostUpdated(
            String uuid, TapiCommonNameAndValueWrapper bodyParam) {
        if (bodyParam != null) {
            return dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamePost(uuid, bodyParam.getName());
        }
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * Looks up the filter's entry keyed by value-name; a null from the manager becomes 404.
     */
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamevalueNameGetUpdated(
            String uuid, String valueName) {
        
       
        TapiCommonNameAndValue lNameAndValue = manager.subscriptionServiceFilterGetNameAndValue(uuid, valueName);
        
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueWrapper = new TapiCommonNameAndValueWrapper();
            nameValueWrapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueWrapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
    }
    
    /**
     * Delegates to the plain filter-entry PUT with the same path key, so a missing inner pair is
     * rejected there.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamevalueNamePutUpdated(
            String uuid, String valueName, TapiCommonNameAndValueWrapper bodyParam) {
        
        if (bodyParam != null) {
            return dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterNamevalueNamePut(uuid, valueName, bodyParam.getName());
        }
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * Delegates to the plain filter POST; a wrapper lacking the inner filter ends in its
     * validation exception.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPostUpdated(
            String uuid, TapiNotificationSubscriptionFilterWrapper bodyParam) {
        if (bodyParam != null) {
            return dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPost(uuid, bodyParam.getSubscriptionFilter());
        }
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    /**
     * Delegates to the plain filter PUT in the same way.
     */
    @Override
    public ResponseEntity<Void> dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPutUpdated(
            String uuid, TapiNotificationSubscriptionFilterWrapper bodyParam) {
        
        if (bodyParam != null) {
            return dataContextNotificationContextNotifSubscriptionuuidSubscriptionFilterPut(uuid, bodyParam.getSubscriptionFilter());
        }
        return new ResponseEntity<>(HttpStatus.INTERNAL_SERVER_ERROR);
    }
    
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotificationuuidAdditionalInfovalueNameGetUpdated(
            String uuid, String valueName) {
        
        // Passes null for the subscription id, unlike the subscription-scoped additional-info
        // query, so the notification is named by its own uuid alone.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue)queryManager.notificationQueryDateGet(null, uuid, valueName, QueryGetDataTypeEnum.ADDITIONAL_INFO);
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueMapper = new TapiCommonNameAndValueWrapper();
            nameValueMapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueMapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }  
        
    }
    
    @Override
    public ResponseEntity<TapiNotificationNameAndValueChangeWrapper> dataContextNotificationContextNotificationuuidChangedAttributesvalueNameGetUpdated(
            String uuid, String valueName) {
    
        
        // Notification-level changed-attribute lookup with no subscription id; the cast and 404
        // rule are as in the scoped form.
        TapiNotificationNameAndValueChange lChangedAttr = (TapiNotificationNameAndValueChange) queryManager
                .notificationQueryDateGet(null, uuid, valueName, QueryGetDataTypeEnum.CHANGED_ATTRIBUTES);
        
        
        if (lChangedAttr != null) {
            TapiNotificationNameAndValueChangeWrapper nameValueChangeWrapper = new TapiNotificationNameAndValueChangeWrapper();
            nameValueChangeWrapper.setChangedAttributes(lChangedAttr);
            return new ResponseEntity<>(nameValueChangeWrapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
    }
    
    @Override
    public ResponseEntity<TapiNotificationNotificationWrapper> dataContextNotificationContextNotificationuuidGetUpdated(
            String uuid) {
        
        // Notification-level fetch with a null subscription id; a miss becomes 404.
        TapiNotificationNotification lNotification = queryManager
                .notificationGet(null, uuid);
        if (lNotification != null) {
            TapiNotificationNotificationWrapper notifWrapper = new TapiNotificationNotificationWrapper();
            notifWrapper.setNotification(lNotification);
            return new ResponseEntity<>(notifWrapper, HttpStatus.OK);
        } else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }

    }
    
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotificationuuidNamevalueNameGetUpdated(
            String uuid, String valueName) {
        
        // Notification-level NAME lookup, with the same null subscription id and the same cast.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue)queryManager.notificationQueryDateGet(null, uuid, valueName, QueryGetDataTypeEnum.NAME);
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueMapper = new TapiCommonNameAndValueWrapper();
            nameValueMapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueMapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
        
    
    }
    
    
    @Override
    public ResponseEntity<TapiCommonNameAndValueWrapper> dataContextNotificationContextNotificationuuidTargetObjectNamevalueNameGetUpdated(
            String uuid, String valueName) {
        
        
        // Notification-level TARGET_OBJECT lookup, with the same null subscription id; a miss
        // becomes 404.
        TapiCommonNameAndValue lNameAndValue = (TapiCommonNameAndValue)queryManager.notificationQueryDateGet(null, uuid, valueName, QueryGetDataTypeEnum.TARGET_OBJECT);
        if (lNameAndValue != null) {
            TapiCommonNameAndValueWrapper nameValueMapper = new TapiCommonNameAndValueWrapper();
            nameValueMapper.setName(lNameAndValue);
            return new ResponseEntity<>(nameValueMapper, HttpStatus.OK);
        }
        else {
            return new ResponseEntity<>(HttpStatus.NOT_FOUND);
        }
    }
    
    
    
   
}

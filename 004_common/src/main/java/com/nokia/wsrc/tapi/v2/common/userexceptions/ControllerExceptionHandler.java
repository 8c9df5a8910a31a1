/*
 * Spring MVC advice that turns exceptions escaping controllers into HTTP responses, registered
 * only when tapiVersion is Tapi251 or unset. Most handlers wrap the exception message in an
 * ErrorMessage body, log it to the NRCT_Controller logger and pick a status: 400 for validation,
 * parameter and field errors, 403 for restricted users, 404 for unknown UUIDs, 409 for duplicates,
 * 429 for subscription, SSE-limit and in-progress cases, 503 for HA state, and 500 otherwise.
 * Spring chooses the handler whose declared type is nearest the thrown one, so the Exception.class
 * handler only gets types with no closer match.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

import com.nokia.wsrc.tapi.v2.model.v2model.AttributeValidationException;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;

@ControllerAdvice
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ControllerExceptionHandler {

  /**
   * A fixed logger name is used instead of one derived from this class, so log configuration must
   * name NRCT_Controller to route or filter these entries.
   */
  private static final Logger logger = LoggerFactory.getLogger("NRCT_Controller");

  /**
   * A lookup for an unknown or malformed UUID reaches the client as 404 Not Found.
   */
  @ExceptionHandler(value = InvalidUuidException.class)
  public ResponseEntity<ErrorMessage> handleInvalidUuidException(InvalidUuidException e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Invalid Uuid Exception : {} ", msg);
    if (logger.isErrorEnabled()) {
      // e.toString() records only the class name and message; handlers that need the whole trace
      // use ExceptionUtils.getStackTrace instead.
      logger.error("Exception stackTrace: {}", e.toString());
    }
    return new ResponseEntity<>(msg, HttpStatus.NOT_FOUND);
  }

  /**
   * NfmtErrorHandlerException maps to 500, with the full stack trace logged.
   */
  @ExceptionHandler(value = NfmtErrorHandlerException.class)
  public ResponseEntity<ErrorMessage> handleNfmtErrorHandlerException(NfmtErrorHandlerException e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
    }
    return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * Request validation failures map to 400, with the exception message as the text the client
   * sees.
   */
  @ExceptionHandler(value = RequestValidationException.class)
  public ResponseEntity<ErrorMessage> handleRequestValidationException(RequestValidationException e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", e.toString());
    }
    return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
  }

  /**
   * Attempts to create an object that already exists map to 409 Conflict.
   */
  @ExceptionHandler(value = RequestObjectAlreadyExistsException.class)
  public ResponseEntity<ErrorMessage> handleRequestObjectAlreadyExistsException(RequestObjectAlreadyExistsException e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", e.toString());
    }
    return new ResponseEntity<>(msg, HttpStatus.CONFLICT);
  }

  /**
   * The parameter is typed Exception, but the annotation value means Spring routes only
   * TapiSyncException here; the result is 500 with the full trace logged.
   */
  @ExceptionHandler(value = TapiSyncException.class)
  public ResponseEntity<ErrorMessage> handleTapiSyncException(Exception e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
    }
    return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
  }


  /**
   * Exception handler
   *
   * @param e Exception to be trapped
   * @return Response Entity
   */
  @ExceptionHandler(value = UserRestrictedException.class)
  public ResponseEntity<ErrorMessage> handleUserRestrictedException(Exception e) {

    // Restricted users get 403 Forbidden, and the exception message is passed to the client
    // unchanged.
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("UserRestrictedException occurred : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
    }
    return new ResponseEntity<>(msg, HttpStatus.FORBIDDEN);
  }

  /**
   * Failures to obtain a UUID map to 500.
   */
  @ExceptionHandler(value = GetUuidException.class)
  public ResponseEntity<ErrorMessage> handleGetUuidSyncException(Exception e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
    }
    // Only this handler sets Content-Type to JSON explicitly; the others leave the media type of
    // the ErrorMessage body to Spring's content negotiation.
    HttpHeaders headers = new HttpHeaders();
    headers.setContentType(MediaType.APPLICATION_JSON);
    return new ResponseEntity<>(msg, headers, HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * Catch-all for any exception without a nearer handler in this class; because Exception is the
   * most distant type, Spring picks it last.
   */
  @ExceptionHandler(value = Exception.class)
  public ResponseEntity<ErrorMessage> handleException(Exception e) {

    // getRootCauseMessage describes the deepest cause as its short class name, a colon and its
    // message, so a wrapped NumberFormatException yields text beginning "NumberFormatException: ".
    ErrorMessage msg = new ErrorMessage(ExceptionUtils.getRootCauseMessage(e));

    logger.error("Exception occurred : {} ", msg);

    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", ExceptionUtils.getStackTrace(e));
    }
    // When the deepest cause is an AttributeValidationException, the input is treated as a client
    // error: the body is rebuilt from its bare message, without the class-name prefix, and 400 is
    // returned instead of 500.
    if ((ExceptionUtils.getRootCause(e)) instanceof AttributeValidationException) {
      msg = new ErrorMessage(ExceptionUtils.getRootCause(e).getMessage());
      return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
    }


    return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * Refused notification subscriptions map to 429 Too Many Requests.
   */
  @ExceptionHandler(value = NotifSubscribeException.class)
  public ResponseEntity<ErrorMessage> notifSubscribeException(NotifSubscribeException e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());

    logger.error("Exception occured : {} ", msg);
    if (logger.isErrorEnabled()) {
      logger.error("Exception stackTrace: {}", e.toString());
    }
    return new ResponseEntity<>(msg, HttpStatus.TOO_MANY_REQUESTS);
  }

  /**
   * HA state problems map to 503 Service Unavailable.
   */
  @ExceptionHandler(HaStateException.class)
  public ResponseEntity<ErrorMessage> handleHaStateException(HaStateException e) {

    ErrorMessage msg = new ErrorMessage(e.getMessage());
    // With the exception as the last argument and no placeholder for it, SLF4J logs the message
    // text followed by the full stack trace.
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.SERVICE_UNAVAILABLE);
  }

  /**
   * This handler alone returns the bare message string as the body rather than the ErrorMessage
   * object, still with 400.
   */
  @ExceptionHandler(InvalidRestconfNotificationFilter.class)
  public ResponseEntity<String> handleRestconfFilterException(InvalidRestconfNotificationFilter e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg.getMessage(), HttpStatus.BAD_REQUEST);
  }

  /**
   * Exceeding the SSE connection limit maps to 429 Too Many Requests.
   */
  @ExceptionHandler(MaxSseConnectionsException.class)
  public ResponseEntity<ErrorMessage> handleMaxSseConnectionsException(MaxSseConnectionsException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.TOO_MANY_REQUESTS);
  }

  /**
   * Invalid parameters map to 400 Bad Request.
   */
  @ExceptionHandler(InvalidParameterException.class)
  public ResponseEntity<ErrorMessage> handleInvalidParameterException(InvalidParameterException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
  }

  /**
   * Missing resources map to 500 rather than 404.
   */
  @ExceptionHandler(ResourceMissingException.class)
  public ResponseEntity<ErrorMessage> handleResourceMissingException(ResourceMissingException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * ScalabilityControlException maps to 500.
   */
  @ExceptionHandler(ScalabilityControlException.class)
  public ResponseEntity<ErrorMessage> handleScalabilityControlException(ScalabilityControlException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * InvalidRestFieldsException maps to 400 Bad Request.
   */
  @ExceptionHandler(InvalidRestFieldsException.class)
  public ResponseEntity<ErrorMessage> handleRestFieldsException(InvalidRestFieldsException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.BAD_REQUEST);
  }

  /**
   * SseSessionInitialCommentMsgException maps to 500.
   */
  @ExceptionHandler(SseSessionInitialCommentMsgException.class)
  public ResponseEntity<ErrorMessage> handleSseSessionInitialCommentMsgException(SseSessionInitialCommentMsgException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.INTERNAL_SERVER_ERROR);
  }

  /**
   * A request that is already in progress maps to 429 Too Many Requests.
   */
  @ExceptionHandler(ApiRequestInProgressException.class)
  public ResponseEntity<ErrorMessage> handleApiRequestInProgressException (ApiRequestInProgressException e) {
    ErrorMessage msg = new ErrorMessage(e.getMessage());
    logger.error("Exception occurred: ", e);
    return new ResponseEntity<>(msg, HttpStatus.TOO_MANY_REQUESTS);
  }
}

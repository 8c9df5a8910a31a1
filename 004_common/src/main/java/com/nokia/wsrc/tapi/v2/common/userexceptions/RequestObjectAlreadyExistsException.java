/*
 * Unchecked exception that ControllerExceptionHandler answers with 409 Conflict.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class RequestObjectAlreadyExistsException extends RuntimeException {

  public RequestObjectAlreadyExistsException(String s) {
    super(s);
  }
}

/*
 * Unchecked exception that ControllerExceptionHandler answers with 400 Bad Request.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class RequestValidationException extends RuntimeException {
  
  public RequestValidationException(String s) {
    super(s);
  }
}

/*
 * Unchecked exception that ControllerExceptionHandler answers with 400 Bad Request.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class InvalidParameterException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public InvalidParameterException(String s) {
    super(s);
  }
}

/*
 * Unchecked exception with no dedicated handler, so the catch-all in ControllerExceptionHandler
 * answers it with 500.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class InvalidFdnException extends RuntimeException {
  
  private static final long serialVersionUID = 1L;
  
  public InvalidFdnException(String s) {
    super(s);
  }
}

/*
 * Unchecked exception that ControllerExceptionHandler answers with 500 Internal Server Error.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class ScalabilityControlException extends RuntimeException {
  public ScalabilityControlException(String message) {
    super(message);
  }
}

/*
 * Unchecked exception that ControllerExceptionHandler answers with 500 and a JSON content type.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class GetUuidException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public GetUuidException(String s) {
    super(s);
  }
}

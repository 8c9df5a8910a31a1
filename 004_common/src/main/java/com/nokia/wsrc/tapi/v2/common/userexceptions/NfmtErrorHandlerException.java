/*
 * Unchecked exception that ControllerExceptionHandler answers with 500, logging the full trace.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class NfmtErrorHandlerException extends RuntimeException {

  public NfmtErrorHandlerException(String s) {
    super(s);
  }
}

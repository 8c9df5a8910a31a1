/*
 * Unchecked exception that ControllerExceptionHandler answers with 400 Bad Request.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class InvalidRestFieldsException extends RuntimeException {
    public InvalidRestFieldsException(String message) { super(message); }
}

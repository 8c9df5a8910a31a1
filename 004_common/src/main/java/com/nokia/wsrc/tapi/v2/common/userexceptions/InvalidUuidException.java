/*
 * Unchecked exception that ControllerExceptionHandler answers with 404 Not Found.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class InvalidUuidException extends RuntimeException {
    public InvalidUuidException(String s) {
        super(s);
    }
}

/*
 * Unchecked exception that ControllerExceptionHandler answers with 503 Service Unavailable.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class HaStateException extends RuntimeException {
    public HaStateException(String message) {
        super(message);
    }
}

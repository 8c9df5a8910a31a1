/*
 * Unchecked exception that ControllerExceptionHandler answers with 500, not 404.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class ResourceMissingException extends RuntimeException {
    public ResourceMissingException(String message) {
        super(message);
    }
}

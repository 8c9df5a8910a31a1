package com.nokia.wsrc.tapi.v2.common.userexceptions;

/**
 * ControllerExceptionHandler maps this to 403 Forbidden.
 */
public class UserRestrictedException extends RuntimeException {

    /**
     * Constructor with a message
     *
     * @param s Error message for the exception
     */
    public UserRestrictedException(String s) {
        super(s);
    }
}

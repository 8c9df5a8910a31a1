/*
 * Unchecked exception that ControllerExceptionHandler answers with 429 Too Many Requests.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class NotifSubscribeException extends RuntimeException {


    public NotifSubscribeException(String s) {
        super(s);
    }
}

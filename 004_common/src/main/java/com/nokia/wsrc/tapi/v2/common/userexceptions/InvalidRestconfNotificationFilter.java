/*
 * Unchecked exception answered with 400 and a plain-string body instead of ErrorMessage.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class InvalidRestconfNotificationFilter extends RuntimeException {
    public InvalidRestconfNotificationFilter(String message) { super(message); }
}

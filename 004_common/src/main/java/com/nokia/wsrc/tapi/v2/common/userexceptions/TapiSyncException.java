/*
 * Unchecked exception that ControllerExceptionHandler answers with 500, logging the full trace.
 */
package com.nokia.wsrc.tapi.v2.common.userexceptions;

public class TapiSyncException extends RuntimeException{
    private static final long serialVersionUID = 1L;

    public TapiSyncException(String s) {
        super(s);
    }
}

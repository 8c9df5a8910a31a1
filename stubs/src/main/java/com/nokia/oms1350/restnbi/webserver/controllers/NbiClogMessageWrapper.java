// Stand-in for the host library's command-log message: one start, intermediate or stop entry of an
// operation in the host's command log, sent as JSON by ClogRestService.
package com.nokia.oms1350.restnbi.webserver.controllers;

import com.nokia.oms.ason.common.factoryMessage.RequestStatus;

public class NbiClogMessageWrapper {

    private String sessionId;
    private String requestId;
    private String userName;
    private String clientAddress;
    private String operation;
    private String objectName;
    private String requestMethod;
    private String requestBody;
    private String message;
    private RequestStatus status;
    private long timestamp = System.currentTimeMillis();

    public NbiClogMessageWrapper() {
    }

    public NbiClogMessageWrapper(String sessionId, String requestId) {
        this.sessionId = sessionId;
        this.requestId = requestId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(String clientAddress) {
        this.clientAddress = clientAddress;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(String requestMethod) {
        this.requestMethod = requestMethod;
    }

    public String getRequestBody() {
        return requestBody;
    }

    public void setRequestBody(String requestBody) {
        this.requestBody = requestBody;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RequestStatus getStatus() {
        return status;
    }

    public void setStatus(RequestStatus status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "NbiClogMessageWrapper [sessionId=" + sessionId + ", requestId=" + requestId + ", operation=" + operation
                + ", objectName=" + objectName + ", status=" + status + ", message=" + message + "]";
    }
}

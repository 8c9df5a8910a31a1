// Stand-in for the host library's connection request body: what services.v2.ConnectionService sends to
// the host to create or modify a connection: its name, the operation, and every provisioning parameter
// of the CreateConnectionInfo it was built from.
package com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class OtnConnectionRequest {

    private String connectionname;
    private String operation;
    private long connectionId;
    private Map<String, Object> parameters = new LinkedHashMap<>();

    public String getConnectionname() {
        return connectionname;
    }

    public void setConnectionname(String connectionname) {
        this.connectionname = connectionname;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public long getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    @Override
    public String toString() {
        return "OtnConnectionRequest [connectionname=" + connectionname + ", operation=" + operation
                + ", connectionId=" + connectionId + ", parameters=" + parameters + "]";
    }
}

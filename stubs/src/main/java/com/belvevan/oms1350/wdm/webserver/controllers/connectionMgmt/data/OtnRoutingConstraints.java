// Stand-in for the host library's routing constraints of a connection request: the link connections
// (by id) the route must use, as chosen from the host's link-connection lists by
// services.v2.ConnectionService.
package com.belvevan.oms1350.wdm.webserver.controllers.connectionMgmt.data;

import java.util.ArrayList;
import java.util.List;

public class OtnRoutingConstraints {

    private List<String> includedLinkConnections = new ArrayList<>();

    public List<String> getIncludedLinkConnections() {
        return includedLinkConnections;
    }

    public void setIncludedLinkConnections(List<String> includedLinkConnections) {
        this.includedLinkConnections = includedLinkConnections;
    }

    @Override
    public String toString() {
        return "OtnRoutingConstraints [includedLinkConnections=" + includedLinkConnections + "]";
    }
}

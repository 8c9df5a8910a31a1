// Stand-in for the host library's backup-route hop: a TE link or a node (3R) of a preconfigured backup route
// with its role (main, spare, main&spare), sent in an ASON SNC modify request.
package com.nokia.oms.restclient.reqresp.models;

public class TeLinkWrapper {

    private String telink;
    private String threeR;
    private String role;

    public String getTelink() {
        return telink;
    }

    public void setTelink(String telink) {
        this.telink = telink;
    }

    public String getThreeR() {
        return threeR;
    }

    public void setThreeR(String threeR) {
        this.threeR = threeR;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    @Override
    public String toString() {
        return "TeLinkWrapper [" + "telink=" + telink + ", " + "threeR=" + threeR + ", " + "role=" + role + "]";
    }
}

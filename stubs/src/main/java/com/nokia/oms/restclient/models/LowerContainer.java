// Stand-in for the host library's lower-order container: one server connection (low-order ODU) of a
// service, as read from the host tables.
package com.nokia.oms.restclient.models;

public class LowerContainer {

    private String servername;
    private String serverid;
    private String serverrate;
    private String scategory;

    public String getServername() {
        return servername;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public String getServerid() {
        return serverid;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }

    public String getServerrate() {
        return serverrate;
    }

    public void setServerrate(String serverrate) {
        this.serverrate = serverrate;
    }

    public String getScategory() {
        return scategory;
    }

    public void setScategory(String scategory) {
        this.scategory = scategory;
    }

    @Override
    public String toString() {
        return "LowerContainer [" + "servername=" + servername + ", " + "serverid=" + serverid + ", " + "serverrate=" + serverrate + ", " + "scategory=" + scategory + "]";
    }
}

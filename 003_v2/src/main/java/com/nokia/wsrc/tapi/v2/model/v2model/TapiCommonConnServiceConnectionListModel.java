/*
 * Holds three strings that describe one connection: a server connection id, a rate and a uuid. The
 * only constructor sets all three, and any of them may be null; the setters replace them one at a
 * time. There is no equals or hashCode, so two holders with the same values are still different
 * objects.
 */
package com.nokia.wsrc.tapi.v2.model.v2model;

public class TapiCommonConnServiceConnectionListModel{

    private String serverConnid = null;
    private String connectionRate = null;
    private String connectionUuid = null;

    public TapiCommonConnServiceConnectionListModel(String serverConnid, String connectionRate, String connectionUuid) {
        this.serverConnid = serverConnid;
        this.connectionRate = connectionRate;
        this.connectionUuid = connectionUuid;
    }

    public String getServerConnid() {
        return serverConnid;
    }

    public void setServerConnid(String serverConnid) {
        this.serverConnid = serverConnid;
    }

    public String getConnectionRate() {
        return connectionRate;
    }

    public void setConnectionRate(String connectionRate) {
        this.connectionRate = connectionRate;
    }
    
    public String getConnectionUuid() {
        return connectionUuid;
    }

    public void setConnectionUuid(String  connectionUuid) {
        this.connectionUuid =  connectionUuid;
    }

}

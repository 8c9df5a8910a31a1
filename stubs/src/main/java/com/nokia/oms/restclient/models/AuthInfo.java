// Stand-in for the host library's login settings: where the host server is and whom to sign in as.
package com.nokia.oms.restclient.models;

public class AuthInfo {

    private String serverIP;
    private String serverPort;
    private String serverUser;
    private String serverPwd;
    private String presentationIP;
    private String msgNotif;
    private String nspServerIp;
    private String haProxyPort;

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public String getServerPort() {
        return serverPort;
    }

    public void setServerPort(String serverPort) {
        this.serverPort = serverPort;
    }

    public String getServerUser() {
        return serverUser;
    }

    public void setServerUser(String serverUser) {
        this.serverUser = serverUser;
    }

    public String getServerPwd() {
        return serverPwd;
    }

    public void setServerPwd(String serverPwd) {
        this.serverPwd = serverPwd;
    }

    public String getPresentationIP() {
        return presentationIP;
    }

    public void setPresentationIP(String presentationIP) {
        this.presentationIP = presentationIP;
    }

    public String getMsgNotif() {
        return msgNotif;
    }

    public void setMsgNotif(String msgNotif) {
        this.msgNotif = msgNotif;
    }

    public String getNspServerIp() {
        return nspServerIp;
    }

    public void setNspServerIp(String nspServerIp) {
        this.nspServerIp = nspServerIp;
    }

    public String getHaProxyPort() {
        return haProxyPort;
    }

    public void setHaProxyPort(String haProxyPort) {
        this.haProxyPort = haProxyPort;
    }

    /** The password is left out. */
    @Override
    public String toString() {
        return "AuthInfo [serverIP=" + serverIP + ", serverPort=" + serverPort + ", serverUser=" + serverUser
                + ", presentationIP=" + presentationIP + ", msgNotif=" + msgNotif + ", nspServerIp=" + nspServerIp
                + ", haProxyPort=" + haProxyPort + "]";
    }
}

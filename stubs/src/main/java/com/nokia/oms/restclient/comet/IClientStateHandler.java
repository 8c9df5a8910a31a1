// Stand-in for the host library's CometD client-state callback: told when the event connection to the
// host is ready, failed or closed.
package com.nokia.oms.restclient.comet;

public interface IClientStateHandler {

    void connectionReady(String aInURLPrefix);

    void connectionFailed(String aInURLPrefix);

    void connectionClosed(String aInURLPrefix);
}

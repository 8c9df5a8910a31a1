// Stand-in for the host's single sign-on helper: who is calling and with which authorisation group.
package com.nokia.ws.common.sso.interfaces;

public interface ISSOUtil {

    boolean isAuthenticated();

    String getUserName();

    String getAuthorizationGroup();
}

// Stand-in for the host library's secret vault client: hands out the trust-store and key-store
// passwords. Here they are read from the settings nrct-truststore-password / nrct-keystore-password
// (empty when unset, never null).
package com.nokia.oms.restclient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class SecretVaultConfiguration {

    @Autowired
    private Environment environment;

    public String getTrustStorePwd() {
        return environment.getProperty("nrct-truststore-password", "");
    }

    public String getKeyStorePwd() {
        return environment.getProperty("nrct-keystore-password", "");
    }
}

// Stand-in for the host library's first connection service (built for tapiVersion Tapi213 only, where
// nothing calls it): holds the single-step-template default that connection requests use.
package com.nokia.oms.restclient.services;

public class ConnectionService {

    private boolean useSinlgeStepTemplate = true;

    public void setUseSinlgeStepTemplate(boolean useSinlgeStepTemplate) {
        this.useSinlgeStepTemplate = useSinlgeStepTemplate;
    }
}

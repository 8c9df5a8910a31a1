// Stand-in for the host library's command-log client: records the start, progress and end of each
// operation in the host's command log, POSTing the message as JSON to
// {prefix}/data/commandlog/start | intermediate | stop. A failing command log does not fail the operation:
// the error is logged.
package com.nokia.oms.restclient.services;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.oms1350.restnbi.webserver.controllers.NbiClogMessageWrapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestClientException;

public class ClogRestService {

    private static final Logger logger = LoggerFactory.getLogger(ClogRestService.class);

    @Autowired
    private StatefulRestTemplate restTemplate;

    public void postStartOpMessage(NbiClogMessageWrapper aInMessage) {
        post("start", aInMessage);
    }

    public void postIntermediateOpMessage(NbiClogMessageWrapper aInMessage) {
        post("intermediate", aInMessage);
    }

    public void postStopOpMessage(NbiClogMessageWrapper aInMessage) {
        post("stop", aInMessage);
    }

    private void post(String aInKind, NbiClogMessageWrapper aInMessage) {
        if (aInMessage == null) {
            return;
        }
        String prefix = restTemplate.getUrlPrefix();
        if (!StringUtils.hasText(prefix)) {
            logger.warn("Command log {} not sent, not signed in to the host: {}", aInKind, aInMessage);
            return;
        }
        try {
            restTemplate.postForObject(prefix + "/data/commandlog/" + aInKind, aInMessage, String.class);
        } catch (RestClientException e) {
            logger.error("Command log {} failed for {}: {}", aInKind, aInMessage, e.getMessage());
        }
    }
}

package com.nokia.wsrc.tapi.v2.controller.service.impl;

import com.nokia.wsrc.tapi.v2.common.userexceptions.ApiRequestInProgressException;
import com.nokia.wsrc.tapi.v2.common.utils.ApiData;
import com.nokia.wsrc.tapi.v2.notif.service.handlers.SendTapiBlockingNotification;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

/**
 * The `TapiSameCallBlocking` class in Java is a Spring component that manages API request processing by blocking conflicting calls of the same API while one is in progress and sending notifications upon completion.
 */

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiSameCallBlocking
{
    @Autowired
    private SendTapiBlockingNotification sendTapiBlockingNotification;
    private static final Logger log = LoggerFactory.getLogger("NRCT_Controller");

    private TapiSameCallBlocking()
    {
    }
    /**
     * A global ConcurrentMap to store API request data.
     */
    private static final ConcurrentMap<String, ApiData> globalMap = new ConcurrentHashMap<>();

    /**
     * Number of matching requests in progress per apiKey.
     */
    private static final ConcurrentMap<String, Integer> activeCounts = new ConcurrentHashMap<>();

    /**
     * Process an API request and check for conflicts with the same API.
     * If a request of the same API with a different depth or fields is still in progress,
     * throwing an ApiRequestInProgressException.
     */

    public void processApiRequest(String apiKey,String fields, String depth)
    {
        if(apiKey!=null) {
            log.info("ApiKey value {}",apiKey);
            // The get, the compare and the put run under one lock so that two requests for the
            // same key cannot both pass the check. A ConcurrentHashMap alone does not make this
            // sequence atomic.
            synchronized (globalMap) {
                ApiData apiData = globalMap.get(apiKey);
                if (apiData != null) {
                    // Reject the request if one of this API is in progress with a different depth or fields
                    if (!Objects.equals(apiData.getFields(), fields) || !Objects.equals(apiData.getDepth(), depth)) {
                        String errorMessage = String.format("Already a request of this API is in progress, API: %s, depth: %s, and fields: %s. Please try again later.", apiKey, apiData.getDepth(), apiData.getFields());
                        throw new ApiRequestInProgressException(errorMessage);
                    }
                }
                // Only one entry is held per apiKey, with a count of the matching requests still
                // running. The entry is removed when the last of them completes.
                globalMap.put(apiKey, new ApiData(depth, fields));
                activeCounts.merge(apiKey, 1, Integer::sum);
            }
        }
        else {
            log.error("Unable to access requestUrl ");
        }
    }

    /**
     * Complete an API request and remove it from the global map.
     */

    public void completeApiRequest(String apiKey, String fields, String depth,String fullUrl)
    {
        // Removal and the COMPLETED notification share the lock with processApiRequest, so a new
        // request for this key waits until the notification has been sent. The notification is
        // sent even when no entry existed.
        synchronized (globalMap) {
            Integer remaining = activeCounts.computeIfPresent(apiKey, (k, c) -> c > 1 ? c - 1 : null);
            if (remaining == null) {
                globalMap.remove(apiKey);
            }
            sendTapiBlockingNotification.sendNotification(fullUrl,"COMPLETED");
            log.info("Request for API: {}, depth: {}, and field: {} completed.", apiKey, depth, fields);
        }
    }

    public String getFullUrl(HttpServletRequest request)
    {
        // Builds "METHOD URI[?query]", for example "GET /data/tapi-common:context?depth=2". The
        // '?' is added only when a query string exists.
        StringBuilder fullUrlBuffer = new StringBuilder(request.getMethod());
        fullUrlBuffer.append(' ').append(request.getRequestURI());
        String queryString = request.getQueryString();
        if (queryString != null) {
            fullUrlBuffer.append('?').append(queryString);
        }
        return fullUrlBuffer.toString();
    }
}

/*
 * Holds fallback property values in a static map filled once when the class loads, keyed by
 * property name. The defaults cover notification subscription limits and reroute wait, scalability
 * control flags and watermarks, a licence dividend factor, a network size refresh interval, a
 * duplicate cache timeout and several chunk sizes. All values are stored as text, so callers must
 * parse them. The map is static and public, so it is reachable whether or not the Spring bean is
 * created.
 */
package com.nokia.wsrc.tapi.v2.common.utils;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class DefaultProp {

    public static Map<String, String> map = new HashMap<String, String>();
    static {
        map.put("NRCT_TAPI_NOTIFICATION_SUBSCRIPTION_MAX", "20");
        map.put("NRCT_TAPI_NOTIFICATION_WAIT_REROUTE_CONNECTION", "5000");
        map.put("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_ENABLED", "true");
        map.put("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_WATERMARK", "600000");
        map.put("NRCT_TAPI_CONTEXT_SCALABILITY_CONTROL_WATERMARK_HIGH", "1000000");
        map.put("NRCT_TAPI_LICENSEPOINT_DIVIDEND_FACTOR", "100");
        map.put("NRCT_TAPI_NETWORK_SIZE_REFRESH_INTERVAL", "3600");
        map.put("NRCT_TAPI_CHUNK_SIZE", "5000");
        map.put("WSRC_DUPLICATE_CACHE_TIMEOUT", "5");
        map.put("WSRC_SIP_CHUNK_SIZE", "50000");
        map.put("WSRC_NODE_CHUNK_SIZE", "2000");
        map.put("WSRC_LINK_CHUNK_SIZE", "20000");
        map.put("WSRC_DEVICE_CHUNK_SIZE", "500");
        map.put("WSRC_CONNECTIVITY_CHUNK_SIZE", "10000");
    }
}

/*
 * Jackson-mapped response body for the YANG identities endpoint, holding metadata under
 * "tapi-info" and a map from string keys to string lists under "tapi-identities".
 */
package com.nokia.wsrc.tapi.v2.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class TAPI_Identities {
    @JsonProperty("tapi-info")
    TapiInfo tapiInfo;

    /**
     * Holds whatever map the setter was given and is null until it is set.
     */
    @JsonProperty("tapi-identities")
    Map<String, List<String>> tapiIdentities;

    public TapiInfo getTapiInfo() {
        return tapiInfo;
    }

    public Map<String, List<String>> getTapiIdentities() {
        return tapiIdentities;
    }

    public void setTapiInfo(TapiInfo tapiInfo) {
        this.tapiInfo = tapiInfo;
    }

    public void setTapiIdentities( Map<String, List<String>> tapiIdentities) {
        this.tapiIdentities = tapiIdentities;
    }
}

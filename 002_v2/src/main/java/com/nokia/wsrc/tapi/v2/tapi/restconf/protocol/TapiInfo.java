/*
 * Metadata block of the identities response, with a fixed default description and a version and
 * generation date that callers set.
 */
package com.nokia.wsrc.tapi.v2.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class TapiInfo {
    @JsonProperty("version")
    String version;

    @JsonProperty("description")
    String description = "Yang identities defined across various TAPI modules and their dependencies";

    @JsonProperty("date-generated")
    Date dateGenerated;

    public String getVersion() {
        return version;
    }

    /**
     * Returns the Date's toString text, so setDateGenerated must be called first or this throws
     * NullPointerException.
     */
    public String getDateGenerated() {
        return dateGenerated.toString();
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDateGenerated(Date dateGenerated) {
        this.dateGenerated = dateGenerated;
    }
}

/*
 * Wraps Streams under the namespaced key "ietf-restconf-monitoring:streams".
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

public class StreamsWrapper
{
@JsonProperty("ietf-restconf-monitoring:streams")
private Streams streams = null;

    public StreamsWrapper(final Streams streams)
    {
        this.streams=streams;
    }
}

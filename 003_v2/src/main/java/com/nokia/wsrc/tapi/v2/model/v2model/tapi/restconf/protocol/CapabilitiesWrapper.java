/*
 * Wraps a Capabilities instance so that it serializes under the namespaced key
 * "ietf-restconf-monitoring:capabilities".
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CapabilitiesWrapper
{
@JsonProperty("ietf-restconf-monitoring:capabilities")
private Capabilities capabilities = null;

public CapabilitiesWrapper(final Capabilities capabilities){
    this.capabilities=capabilities;
}
}

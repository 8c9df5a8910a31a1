/*
 * Module conformance values, serialized as the lowercase strings "implement" and "import".
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum ConformanceEnumType {
    @JsonProperty("implement")
       IMPLEMENT,
    @JsonProperty("import")
       IMPORT;
}

/*
 * Wraps a YangLibrary under the namespaced key "ietf-yang-library:yang-library"; NON_EMPTY omits
 * the key while the library is null.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class YangLibraryWrapper
{
    @JsonProperty("ietf-yang-library:yang-library")
    private YangLibrary yangLibrary;

    public YangLibrary getYangLibrary()
    {
        return yangLibrary;
    }

    public void setYangLibrary(final YangLibrary yangLibrary)
    {
        this.yangLibrary = yangLibrary;
    }
    
}

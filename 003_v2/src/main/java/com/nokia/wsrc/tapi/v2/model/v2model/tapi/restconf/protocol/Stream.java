package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.annotation.Validated;

/**
 * One entry of the ietf-restconf-monitoring streams list. Fields never set are left out of the
 * JSON.
 */
@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Stream
{
    @JsonProperty("name")
    private String name = null;

    @JsonProperty("description")
    private String description = null;

    @JsonProperty("replay-support")
    private Boolean replaySupport = null;

    @JsonProperty("access")
    private List<Access> access = null;

    public Stream(){
    }

    public void setName(final String name){
        this.name=name;
    }

    public void setDescription(final String description){
        this.description=description;
    }

    public void setReplaySupport(final Boolean replaySupport){
        this.replaySupport=replaySupport;
    }

    /**
     * The list is created on the first add.
     */
    public void addAccessItem(final Access aInAccess){
        if(access == null){
            access=new ArrayList<>();
        }
        access.add(aInAccess);
    }
}

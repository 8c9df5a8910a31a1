/*
 * Accumulates Stream entries into the "stream" array, creating the list on first use so that an
 * empty Streams omits the key under NON_EMPTY.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.tapi.restconf.protocol;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.springframework.validation.annotation.Validated;

@Validated
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class Streams {
	@JsonProperty("stream")
    private List<Stream> streamList = null;
	
        /**
         * Unlike the add methods in ModuleSet, this has no null check, so a null argument is
         * appended as a list element.
         */
        public void addStream(final Stream eventStream){
            if(streamList == null){
                streamList=new ArrayList<Stream>();
            }
            streamList.add(eventStream);
        }
}

/*
 * Jackson serializer that reads only getPrefix and getName from the wrapper; nothing else in it is
 * written.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.custom.annotation;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValueWrapper;

import java.io.IOException;

//for writing a TapiCommonNameAndValueWrapper as a json object
// e.g. { "name" : <name_value> } or { "<prefix>:name" : <name_value> }
public class TapiCustomNameAndValueWrapperSerializer extends JsonSerializer<TapiCommonNameAndValueWrapper> {

    public TapiCustomNameAndValueWrapperSerializer() {
    }

    @Override
    public void serialize(TapiCommonNameAndValueWrapper value, JsonGenerator jgen, SerializerProvider serializers)
            throws IOException {
        // start object
        jgen.writeStartObject();
        // Only a null prefix gives the plain key. An empty prefix still yields ":name".
        jgen.writeFieldName(value.getPrefix() != null ? value.getPrefix() + ":name" : "name");
        // writeObject serializes the name according to its runtime type rather than writing it as
        // raw text.
        jgen.writeObject(value.getName());
        // end object
        jgen.writeEndObject();
    }

}

package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonDc_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the deserializator for TapiCommonDc
 */
public class TapiCommonDcDeserializer extends StdDeserializer<TapiCommonDc>
{
    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiCommonDcDeserializer utility class.
     */
    public TapiCommonDcDeserializer() {
        // Delegates with a null value class so that Jackson can build this deserializer without
        // arguments.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiCommonDc.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiCommonDc object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiCommonDc deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

        // Needs a parser that carries a codec, as parsers made by an ObjectMapper do. readTree
        // consumes the full value, nested content included.
        JsonNode lNode = jp.getCodec().readTree(jp);
        // Non-text nodes are not rejected: a number such as 3 becomes "3", and an object or array
        // becomes "".
        String lName = lNode.asText();
        // The name is not checked here; the lookup alone decides the result.
        return TapiCommonDc_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiCommonDcDeserializer utility class.
     * @param vc (Class) - class to be deserialized.
     */
    public TapiCommonDcDeserializer(Class<?> vc) {
        super(vc);
    }
}

package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiProfileType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiProfileType_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the de-serialize for TapiProfileType.
 */
public class TapiProfileTypeDeserializer extends StdDeserializer<TapiProfileType>
{
    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiProfileTypeDeserializer utility class.
     */
    public TapiProfileTypeDeserializer()
    {
        // Needed so that Jackson can construct this deserializer without arguments. The value
        // class is left null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiProfileType.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiProfileType object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiProfileType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException
    {

        // The full current value is read into a tree and consumed, nested content included.
        JsonNode lNode = jp.getCodec().readTree(jp);
        // Text of the node: true gives "true", 4 gives "4", and an object or array gives "".
        String lName = lNode.asText();
        // The name is passed to getValue as is, and its result is returned unchanged.
        return TapiProfileType_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiProfileTypeDeserializer utility class.
     * @param vc (Class) - class to be de-serialized.
     */
    public TapiProfileTypeDeserializer(Class<?> vc)
    {
        // vc becomes the type reported by handledType(); it may be null.
        super(vc);
    }

}

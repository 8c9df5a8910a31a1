package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the de-serializator for TapiObjectType.
 */
public class TapiObjectTypeDeserializer extends StdDeserializer<TapiObjectType>
{

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiObjectTypeDeserializer utility class.
     */
    public TapiObjectTypeDeserializer()
    {
        // Jackson instantiates a deserializer given by class through this no-argument constructor.
        // The value class becomes null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiObjectType.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiObjectType object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiObjectType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException
    {

        // Reading a tree consumes the current value whole, so the parser moves past any object or
        // array.
        JsonNode lNode = (JsonNode)jp.getCodec().readTree(jp);
        // A number such as 2 yields "2", and a container yields "".
        String lName = lNode.asText();
        // No check is made on the name; getValue's result is returned unchanged.
        return TapiObjectType_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiObjectTypeDeserializer utility class.
     * @param t (Class) - class to be de-serialized.
     */
    public TapiObjectTypeDeserializer(Class<TapiObjectType> t)
    {
        // Accepts only this class or null as the handled type.
        super(t);
    }

}

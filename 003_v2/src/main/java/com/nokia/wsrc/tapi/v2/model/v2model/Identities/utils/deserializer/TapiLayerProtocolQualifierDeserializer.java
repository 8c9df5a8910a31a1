package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the deserialize for TapiLayerProtocolQualifier.
 */
public class TapiLayerProtocolQualifierDeserializer extends StdDeserializer<TapiLayerProtocolQualifier>
{

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiLayerProtocolQualifierDeserializer utility class.
     */
    public TapiLayerProtocolQualifierDeserializer()
    {
        // A public no-argument constructor is what Jackson uses to create the deserializer. The
        // value class is passed as null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiLayerProtocolQualifier.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jsonParser (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiLayerProtocolQualifier object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiLayerProtocolQualifier deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException
    {

        // The cast fixes readTree's generic result as JsonNode. The read still consumes the entire
        // current value, nested parts included.
        JsonNode lNode = (JsonNode)jsonParser.getCodec().readTree(jsonParser);
        // Containers give "" and scalars give their literal text, e.g. 1.5 gives "1.5".
        String lName = lNode.asText();
        // The name goes to getValue unchecked, and its result is returned unchanged.
        return TapiLayerProtocolQualifier_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiLayerProtocolQualifierDeserializer utility class.
     * @param t (Class) - class to be deserialized.
     */
    public TapiLayerProtocolQualifierDeserializer(Class<TapiLayerProtocolQualifier> t)
    {
        // The narrower parameter type only accepts this class or null.
        super(t);
    }
}

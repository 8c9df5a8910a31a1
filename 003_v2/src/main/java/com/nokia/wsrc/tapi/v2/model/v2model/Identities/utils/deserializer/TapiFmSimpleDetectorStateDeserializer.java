package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmSimpleDetectorState;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmSimpleDetectorState_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the de-serializator for TapiFmSimpleDetectorState.
 */
public class TapiFmSimpleDetectorStateDeserializer extends StdDeserializer<TapiFmSimpleDetectorState>
{
    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiFmSimpleDetectorStateDeserializer utility class.
     */
    public TapiFmSimpleDetectorStateDeserializer()
    {
        // Lets Jackson instantiate this deserializer without arguments. The value class is
        // recorded as null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiFmSimpleDetectorState.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jsonParser (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiFmSimpleDetectorState object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiFmSimpleDetectorState deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException
    {

        // A JSON null is normally resolved through getNullValue(), which defaults to null, without
        // calling this method. Any other value is read whole into a tree.
        JsonNode lNode = jsonParser.getCodec().readTree(jsonParser);
        // Scalars are turned into text, e.g. 12 into "12". Objects and arrays become "".
        String lName = lNode.asText();
        // The result of getValue is returned as is.
        return TapiFmSimpleDetectorState_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiFmSimpleDetectorStateDeserializer utility class.
     * @param vc (Class) - class to be deserialized.
     */
    public TapiFmSimpleDetectorStateDeserializer(Class<?> vc)
    {
        // Records vc as the handled type, which may be null.
        super(vc);
    }
}

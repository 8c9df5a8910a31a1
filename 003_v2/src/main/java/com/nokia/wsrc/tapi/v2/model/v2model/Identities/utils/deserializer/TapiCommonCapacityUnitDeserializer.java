package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonCapacityUnit;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonCapacityUnit_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the deserializator for TapiCommonCapacityUnit
 */
public class TapiCommonCapacityUnitDeserializer extends StdDeserializer<TapiCommonCapacityUnit>
{

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiCommonCapacityUnitDeserializer utility class.
     */
    public TapiCommonCapacityUnitDeserializer() {
        // Jackson creates a deserializer named by class through its public no-argument
        // constructor. The null value class makes handledType() return null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiCommonCapacityUnit.
     *
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiCommonCapacityUnit 
     * @see TapiCommonCapacityUnit
     * @throws IOException 
     * @throws JsonProcessingException 
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiCommonCapacityUnit deserialize(JsonParser jp, com.fasterxml.jackson.databind.DeserializationContext ctxt) throws IOException {

        // Reads the whole current value as a tree. An object or array is fully consumed, and the
        // parser ends after it.
        JsonNode lNode = jp.getCodec().readTree(jp);
        // asText gives "" for an object or array, and the literal text for numbers and booleans,
        // e.g. 5 becomes "5".
        String lName = lNode.asText();
        // Whatever getValue returns for the name is passed on unchanged, null included.
        return TapiCommonCapacityUnit_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiCommonCapacityUnitDeserializer utility class.
     * @param vc (Class) - class to be deserialized.
     */
    public TapiCommonCapacityUnitDeserializer(Class<?> vc) {
        super(vc);
    }
}

package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonMetricValueType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiCommonMetricValueType_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the deserializator for TapiCommonMetricValueType
 */
public class TapiCommonMetricValueTypeDeserializer extends StdDeserializer<TapiCommonMetricValueType>
{
    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiCommonMetricValueTypeDeserializer utility class.
     */
    public TapiCommonMetricValueTypeDeserializer() {
        // This no-argument form lets Jackson create the deserializer reflectively. Passing null
        // means no value class is recorded.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiCommonMetricValueType.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiCommonMetricValueType object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiCommonMetricValueType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException
    {

        // Reading a tree consumes the value whole, so the parser is left after it even when the
        // value is an object or array.
        JsonNode lNode = jp.getCodec().readTree(jp);
        // Textual value of the node: true becomes "true", and any container yields the empty
        // string.
        String lName = lNode.asText();
        // The result is exactly what getValue gives for that name.
        return TapiCommonMetricValueType_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiCommonMetricValueTypeDeserializer utility class.
     * @param vc (Class) - class to be deserialized.
     */
    public TapiCommonMetricValueTypeDeserializer(Class<?> vc)
    {
        // vc is stored as the value class that handledType() reports.
        super(vc);
    }
}

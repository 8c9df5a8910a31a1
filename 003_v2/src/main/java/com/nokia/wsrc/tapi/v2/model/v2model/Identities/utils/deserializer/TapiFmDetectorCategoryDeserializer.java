package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmDetectorCategory;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmDetectorCategory_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the deserializator for TapiFmDetectorCategory
 */
public class TapiFmDetectorCategoryDeserializer extends StdDeserializer<TapiFmDetectorCategory>
{

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiFmDetectorCategoryDeserializer utility class.
     */
    public TapiFmDetectorCategoryDeserializer() {
        // Jackson needs a public no-argument constructor to instantiate this class by itself. Here
        // the value class stays null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiFmDetectorCategory.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiFmDetectorCategory object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiFmDetectorCategory deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {

        // The entire current JSON value is read into a node, so no tokens of it are left for the
        // caller.
        JsonNode lNode = jp.getCodec().readTree(jp);
        // Only the node's text is used: 7 gives "7", false gives "false", and an object or array
        // gives "".
        String lName = lNode.asText();
        // No case change or trimming happens before the lookup.
        return TapiFmDetectorCategory_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiFmDetectorCategoryDeserializer utility class.
     * @param vc (Class) - class to be deserialized.
     */
    public TapiFmDetectorCategoryDeserializer(Class<?> vc) {
        // The class passed here becomes handledType(); it may be null.
        super(vc);
    }
}

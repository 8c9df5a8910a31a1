package com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities.TapiNotificationNotificationType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities.TapiNotificationNotificationType_Identities;

import java.io.IOException;

/**
 *<b>DESCRIPTION:</b><br/>
 * Provides the de-serialize for TapiNotificationNotificationType.
 */
public class TapiNotificationNotificationTypeDeserializer extends StdDeserializer<TapiNotificationNotificationType>
{
    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiNotificationNotificationTypeDeserializer utility class.
     */
    public TapiNotificationNotificationTypeDeserializer()
    {
        // The no-argument constructor lets Jackson create the deserializer on its own. It forwards
        // null, so handledType() returns null.
        this(null);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * This is a worker method to 'cast' the equivalent string to the Tapi identif ref, TapiNotificationNotificationType.
     * 
     *<b>INPUT PARAMETERS:</b>
     * @param jp (JsonParser) - parser
     * @param ctxt (DeserializationContext) - context
     * 
     *<b>RETURN VALUE:</b>
     * @return the 'casted' TapiNotificationNotificationType object
     * @see com.fasterxml.jackson.databind.deser.std.StdDeserializer#deserialize(com.fasterxml.jackson.core.JsonParser, com.fasterxml.jackson.databind.DeserializationContext)
     */
    @Override
    public TapiNotificationNotificationType deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException
    {

        // The parser must carry a codec, as parsers from an ObjectMapper do. The whole value is
        // read as a tree and consumed.
        JsonNode lNode = (JsonNode)jp.getCodec().readTree(jp);
        // Any node kind is accepted: numbers and booleans give their text, and objects or arrays
        // give the empty string.
        String lName = lNode.asText();
        // Whatever getValue maps the name to is returned, null included.
        return TapiNotificationNotificationType_Identities.getValue(lName);
    }

    /**
     *<b>DESCRIPTION:</b><br/>
     * instantiate an TapiNotificationNotificationTypeDeserializer utility class.
     * @param vc (Class) - class to be deserialized.
     */
    public TapiNotificationNotificationTypeDeserializer(Class<TapiNotificationNotificationType> vc)
    {
        // vc is kept as the value class that handledType() reports.
        super(vc);
    }
}

package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities.TapiFmFM;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiNotificationNotificationTypeDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

/**<BR><BR>
 *NOTIFICATION - List of supported notification types.<BR><BR>
 */
@Schema(description = "List of supported notification types.",
        example = "NOTIFICATION_TYPE_OBJECT_CREATION",
        oneOf = {Notification_TYPE_OBJECT_CREATION.class,
                 Notification_TYPE_OBJECT_DELETION.class,
                 Notification_TYPE_ATTRIBUTE_VALUE_CHANGE.class,
                 TapiFmFM.class})
@JsonDeserialize(using = TapiNotificationNotificationTypeDeserializer.class)
public interface TapiNotificationNotificationType extends Identity {}

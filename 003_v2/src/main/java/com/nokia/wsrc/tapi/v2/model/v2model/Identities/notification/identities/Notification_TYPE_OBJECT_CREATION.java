package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * NOTIFICATION_TYPE_OBJECT_CREATION.<BR><BR>
 */
@Schema(name = "NOTIFICATION_TYPE_OBJECT_CREATION",
        description = "The notification of an object instance creation event.")
public interface Notification_TYPE_OBJECT_CREATION extends TapiNotificationNotificationType {}

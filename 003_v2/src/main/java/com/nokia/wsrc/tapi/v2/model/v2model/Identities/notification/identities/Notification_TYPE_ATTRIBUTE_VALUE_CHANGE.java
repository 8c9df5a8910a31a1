package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE.<BR><BR>
 */
@Schema(name = "NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE",
        example = "NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE",
        description = "The notification of an attribute value change event.")
public interface Notification_TYPE_ATTRIBUTE_VALUE_CHANGE extends TapiNotificationNotificationType {}

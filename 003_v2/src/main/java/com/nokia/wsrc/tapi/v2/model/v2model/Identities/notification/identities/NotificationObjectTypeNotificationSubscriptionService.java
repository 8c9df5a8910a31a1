package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE.<BR><BR>
 */
@Schema(name = "NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE")
public interface NotificationObjectTypeNotificationSubscriptionService extends TapiNotificationObjectType {}

/*
 * Declares the notification object-type identity, which the API schema documents with a single
 * allowed form, the subscription service type.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(example = "NOTIFICATION_OBJECT_TYPE_NOTIFICATION_SUBSCRIPTION_SERVICE",
        oneOf = NotificationObjectTypeNotificationSubscriptionService.class)
public interface TapiNotificationObjectType extends TapiObjectType {}

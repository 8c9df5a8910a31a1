/*
 * Supertype of the two notification types, alarm event and threshold crossing alert, under the
 * notification type hierarchy; its schema offers them as oneOf alternatives.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities.TapiNotificationNotificationType;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(
        example = "FM_ALARM_EVENT",
        oneOf = {
            Fm_ALARM_EVENT.class,
            Fm_THRESHOLD_CROSSING_ALERT.class
        })
public interface TapiFmFM extends TapiNotificationNotificationType {
}

/*
 * Empty marker interface that names the FM_ALARM_EVENT alternative among the TapiFmFM notification
 * types, carrying a schema description.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(
        name = "FM_ALARM_EVENT",
        description = "The notification of a detected condition event, specifically an alarm detected on a given resource.")
public interface Fm_ALARM_EVENT extends TapiFmFM {
}

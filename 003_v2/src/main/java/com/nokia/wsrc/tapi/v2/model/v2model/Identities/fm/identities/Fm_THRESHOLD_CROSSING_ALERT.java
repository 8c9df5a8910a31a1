/*
 * Empty marker interface that names the FM_THRESHOLD_CROSSING_ALERT alternative among the TapiFmFM
 * notification types; its schema also uses that value as the example.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(
        name = "FM_THRESHOLD_CROSSING_ALERT",
        example = "FM_THRESHOLD_CROSSING_ALERT",
        description = "The notification of a detected condition event, specifically a threshold crossing alert detected on a given resource.")
public interface Fm_THRESHOLD_CROSSING_ALERT extends TapiFmFM {
}

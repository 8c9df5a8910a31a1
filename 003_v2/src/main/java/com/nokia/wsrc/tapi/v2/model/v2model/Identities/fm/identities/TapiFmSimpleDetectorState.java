/*
 * Declares the fault-management detector-state identity type, which carries the prefix and name
 * accessors of Identity.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiFmSimpleDetectorStateDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Swagger documents the value as one of five schemas selected by a "type" discriminator. Jackson
 * reads it through the named custom deserializer instead of default binding.
 */
@Schema(
        description = "The state of the Detector. The Detector state accounts for the time characteristics of the detected Condition.",
        example = "SIMPLE_DETECTOR_STATE_ACTIVE",
        discriminatorProperty = "type",
        oneOf = {Simple_DETECTOR_STATE_ACTIVE.class, Simple_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR.class, Simple_DETECTOR_STATE_FLEETING.class, Simple_DETECTOR_STATE_CLEAR.class, Simple_DETECTOR_STATE_INTERMITTENT.class}
)
@JsonDeserialize(using = TapiFmSimpleDetectorStateDeserializer.class)
public interface TapiFmSimpleDetectorState extends Identity {
}

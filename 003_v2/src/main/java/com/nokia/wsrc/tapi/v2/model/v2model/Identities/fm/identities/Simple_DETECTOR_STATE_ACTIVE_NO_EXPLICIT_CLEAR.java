/*
 * Empty marker interface that names the SIMPLE_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR alternative
 * of the simple detector state type.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "SIMPLE_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR")
public interface Simple_DETECTOR_STATE_ACTIVE_NO_EXPLICIT_CLEAR extends TapiFmSimpleDetectorState { }

/*
 * Empty marker interface that names the DETECTOR_CATEGORY_CONNECTIVITY alternative in the detector
 * category schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "DETECTOR_CATEGORY_CONNECTIVITY")
public interface Detector_CATEGORY_CONNECTIVITY extends TapiFmDetectorCategory { }

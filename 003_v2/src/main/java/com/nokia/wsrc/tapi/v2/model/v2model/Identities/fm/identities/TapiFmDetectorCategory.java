/*
 * Common supertype for the detector category identities, extending Identity directly. Jackson
 * reads JSON into it through TapiFmDetectorCategoryDeserializer, while the OpenAPI annotation
 * lists six marker interfaces as oneOf alternatives with ENVIRONMENT as the example. The concrete
 * constants are kept in TapiFmDetectorCategory_Identities.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.fm.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiFmDetectorCategoryDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

@JsonDeserialize(using = TapiFmDetectorCategoryDeserializer.class)
@Schema(
        example = "DETECTOR_CATEGORY_ENVIRONMENT",
        oneOf = {
            Detector_CATEGORY_ENVIRONMENT.class,
            Detector_CATEGORY_PROCESSING.class,
            Detector_CATEGORY_CONNECTIVITY.class,
            Detector_CATEGORY_EQUIPMENT.class,
            Detector_CATEGORY_SECURITY.class,
            Detector_CATEGORY_UNDEFINED.class

        })
public interface TapiFmDetectorCategory extends Identity {
}

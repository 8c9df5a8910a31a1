/*
 * Marker subtype of the photonic layer qualifier, named PHOTONIC_LAYER_QUALIFIER_OTSiMCA in the
 * API schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "PHOTONIC_LAYER_QUALIFIER_OTSiMCA")
public interface PHOTONIC_LAYER_QUALIFIER_OTSiMCA extends TapiPhotonicMediaPhotonicLayerQualifier {

}

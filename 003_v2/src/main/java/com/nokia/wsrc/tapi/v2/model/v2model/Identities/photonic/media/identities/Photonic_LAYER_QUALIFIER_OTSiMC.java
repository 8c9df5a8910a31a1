/*
 * Marker subtype of the photonic layer qualifier, named PHOTONIC_LAYER_QUALIFIER_OTSiMC in the API
 * schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "PHOTONIC_LAYER_QUALIFIER_OTSiMC")
public interface Photonic_LAYER_QUALIFIER_OTSiMC extends TapiPhotonicMediaPhotonicLayerQualifier {

}

/*
 * Declares the photonic media layer qualifier as a kind of the common layer protocol qualifier,
 * and tells the OpenAPI schema that a value is one of fourteen named variants.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * The oneOf list names the fourteen marker interfaces beside this one, so adding a variant means
 * adding both an interface and an entry here.
 */
@Schema(oneOf = {PHOTONIC_LAYER_QUALIFIER_OTSiMCA.class, Photonic_LAYER_QUALIFIER_OTSiA.class, Photonic_LAYER_QUALIFIER_OTS_OMS.class, Photonic_LAYER_QUALIFIER_OMSA.class, Photonic_LAYER_QUALIFIER_OTS.class, Photonic_LAYER_QUALIFIER_MCA.class, Photonic_LAYER_QUALIFIER_OTS_MEDIA.class, Photonic_LAYER_QUALIFIER_OS_MEDIA.class, Photonic_LAYER_QUALIFIER_OTSA.class, Photonic_LAYER_QUALIFIER_OMS.class, Photonic_LAYER_QUALIFIER_OCH.class, Photonic_LAYER_QUALIFIER_MC.class, Photonic_LAYER_QUALIFIER_OTSiMC.class, Photonic_LAYER_QUALIFIER_OTSi.class}, example = "PHOTONIC_LAYER_QUALIFIER_OCH")
public interface TapiPhotonicMediaPhotonicLayerQualifier extends TapiLayerProtocolQualifier {
}

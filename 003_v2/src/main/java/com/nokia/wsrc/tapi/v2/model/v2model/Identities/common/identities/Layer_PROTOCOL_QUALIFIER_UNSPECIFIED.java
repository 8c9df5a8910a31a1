package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Schema-only marker for one oneOf choice of TapiLayerProtocolQualifier; the identity constant never implements it.
 */
@Schema(name = "LAYER_PROTOCOL_QUALIFIER_UNSPECIFIED")
public interface Layer_PROTOCOL_QUALIFIER_UNSPECIFIED extends TapiLayerProtocolQualifier {

}

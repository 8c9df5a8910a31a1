/*
 * Marker type that groups every identity usable as a layer protocol qualifier. It adds no members
 * to Identity, and its schema offers five alternatives: the unspecified value plus four qualifier
 * families from other modules. Reading JSON into this type is routed through a dedicated
 * deserializer.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOduType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOtuType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.dsr.identities.TapiDsrDigitalSignalType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.photonic.media.identities.TapiPhotonicMediaPhotonicLayerQualifier;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiLayerProtocolQualifierDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Jackson cannot construct an interface directly, so incoming JSON for this type goes through
 * TapiLayerProtocolQualifierDeserializer to produce a concrete identity.
 */
@JsonDeserialize(using = TapiLayerProtocolQualifierDeserializer.class)
@Schema(
        description = "This enumeration is used to qualify the sub-layers (if applicable) for a specific LayerProtocol.",
        example = "ODU_TYPE_ODU0",
        oneOf = {
                Layer_PROTOCOL_QUALIFIER_UNSPECIFIED.class,
                TapiDsrDigitalSignalType.class,
                TapiDigitalOtnOduType.class,
                TapiDigitalOtnOtuType.class,
                TapiPhotonicMediaPhotonicLayerQualifier.class
        }
)
public interface TapiLayerProtocolQualifier extends Identity {
}

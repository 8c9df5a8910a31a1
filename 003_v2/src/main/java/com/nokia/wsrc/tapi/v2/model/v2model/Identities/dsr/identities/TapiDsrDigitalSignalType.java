package com.nokia.wsrc.tapi.v2.model.v2model.Identities.dsr.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiLayerProtocolQualifier;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * TAPI TAPI-DSR DIGITAL_SIGNAL_TYPE identity, one family of layer protocol qualifiers. The
 * constants live in TapiDsrDigitalSignalType_Identities.
 */
@Schema(
        description = "DIGITAL_SIGNAL_TYPE",
        example = "DIGITAL_SIGNAL_TYPE_100_GigE"
)
public interface TapiDsrDigitalSignalType extends TapiLayerProtocolQualifier {
}

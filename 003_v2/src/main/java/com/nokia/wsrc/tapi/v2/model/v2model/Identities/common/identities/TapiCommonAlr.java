package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * TAPI TAPI-COMMON ALR identity: the alarm kinds of a detected condition. The constants live in
 * TapiCommonAlr_Identities; reading one from JSON goes through the TapiCommonDc deserializer.
 */
@Schema(
        description = "ALR",
        example = "ALR_LOS"
)
public interface TapiCommonAlr extends TapiCommonDc {
}

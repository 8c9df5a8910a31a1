package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Schema-only marker for one oneOf choice of TapiCommonDc; the identity constant never implements it.
 */
@Schema(name = "DC_NATIVE")
public interface Dc_NATIVE extends TapiCommonDc {

}

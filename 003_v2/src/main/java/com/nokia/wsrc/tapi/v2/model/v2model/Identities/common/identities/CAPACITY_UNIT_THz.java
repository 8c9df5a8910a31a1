package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Schema-only marker for one oneOf choice of TapiCommonCapacityUnit; the identity constant never implements it.
 */
@Schema(name = "CAPACITY_UNIT_THz")
public interface CAPACITY_UNIT_THz extends TapiCommonCapacityUnit {

}

package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Schema-only marker for one oneOf choice of TapiCommonPm; the identity constant never implements it.
 */
@Schema(name = "PM_FEC_UNCORRECTABLE_BITS")
public interface Pm_FEC_UNCORRECTABLE_BITS extends TapiCommonPm {

}

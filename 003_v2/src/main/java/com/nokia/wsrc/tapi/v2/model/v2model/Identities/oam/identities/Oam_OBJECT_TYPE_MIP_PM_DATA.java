package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * OAM_OBJECT_TYPE_MIP_PM_DATA.<BR><BR>
 */
@Schema(name = "OAM_OBJECT_TYPE_MIP_PM_DATA")
public interface Oam_OBJECT_TYPE_MIP_PM_DATA extends TapiOamObjectType {}

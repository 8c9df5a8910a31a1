package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * OAM_OBJECT_TYPE_MEP.<BR><BR>
 */
@Schema(name = "OAM_OBJECT_TYPE_MEP")
public interface Oam_OBJECT_TYPE_MEP extends TapiOamObjectType {}

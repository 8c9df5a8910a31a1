package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR.<BR><BR>
 */
@Schema(name = "OAM_OBJECT_TYPE_OAM_JOB_DESCRIPTOR")
public interface Oam_OBJECT_TYPE_OAM_JOB_DESCRIPTOR extends TapiOamObjectType {}

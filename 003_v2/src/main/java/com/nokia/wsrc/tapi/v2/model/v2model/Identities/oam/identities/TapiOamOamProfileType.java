package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiProfileType;

import io.swagger.v3.oas.annotations.media.Schema;

/**<BR><BR>
 *OAM - List of supported OAM profile types.<BR><BR>
 */
@Schema(example = "OAM_PROFILE_TYPE_OAM",
        oneOf = OAM_PROFILE_TYPE_OAM.class)
public interface TapiOamOamProfileType extends TapiProfileType {}

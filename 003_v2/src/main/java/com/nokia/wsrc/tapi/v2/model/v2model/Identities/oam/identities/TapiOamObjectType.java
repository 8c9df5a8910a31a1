/*
 * Declares the OAM object-type identity, a TapiObjectType whose API schema lists seventeen marker
 * interfaces as its allowed forms.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Each oneOf entry is a marker interface that extends this type and carries its schema name, e.g.
 * OAM_OBJECT_TYPE_MEP. A new object type needs both its interface and an entry here to appear in
 * the schema.
 */
@Schema(example = "OAM_OBJECT_TYPE_OAM_JOB",
        oneOf = {Oam_OBJECT_TYPE_OAM_JOB.class,
                 Oam_OBJECT_TYPE_OAM_JOB_SERVICE.class,
                 Oam_OBJECT_TYPE_OAM_JOB_DESCRIPTOR.class,
                 Oam_OBJECT_TYPE_OAM_PROFILE.class,
                 Oam_OBJECT_TYPE_OAM_SERVICE.class,
                 Oam_OBJECT_TYPE_OAM_SERVICE_POINT.class,
                 Oam_OBJECT_TYPE_OAM_PM_DATA.class,
                 Oam_OBJECT_TYPE_CURRENT_DATA.class,
                 Oam_OBJECT_TYPE_HISTORY_DATA.class,
                 Oam_OBJECT_TYPE_PM_PARAMETER_CONFIG.class,
                 Oam_OBJECT_TYPE_PM_DATA.class,
                 Oam_OBJECT_TYPE_CEP_PM_DATA.class,
                 Oam_OBJECT_TYPE_MEG.class,
                 Oam_OBJECT_TYPE_MEP.class,
                 Oam_OBJECT_TYPE_MEP_PM_DATA.class,
                 Oam_OBJECT_TYPE_MIP.class,
                 Oam_OBJECT_TYPE_MIP_PM_DATA.class})
public interface TapiOamObjectType extends TapiObjectType{}

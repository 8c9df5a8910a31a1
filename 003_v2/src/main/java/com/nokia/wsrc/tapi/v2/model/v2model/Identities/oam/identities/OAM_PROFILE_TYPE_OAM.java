package com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities;

/**
 * OAM_PROFILE_TYPE_OAM.<BR><BR>
 */
public interface OAM_PROFILE_TYPE_OAM extends TapiOamOamProfileType {}

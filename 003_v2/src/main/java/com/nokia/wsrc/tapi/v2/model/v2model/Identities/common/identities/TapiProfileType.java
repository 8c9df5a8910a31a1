/*
 * Marker type grouping profile-type identities. Jackson deserializes it through
 * TapiProfileTypeDeserializer instead of its default bean rules, and the OpenAPI schema declares
 * it as one of the topology or OAM profile types.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities.TapiOamOamProfileType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities.TapiTopologyTopologyProfileType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiProfileTypeDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

@JsonDeserialize(using = TapiProfileTypeDeserializer.class)
@Schema(oneOf = {
        TapiTopologyTopologyProfileType.class, TapiOamOamProfileType.class })
public interface TapiProfileType extends Identity {

}

/*
 * Marker subtype of TapiObjectType whose OpenAPI schema name and example are both
 * OBJECT_TYPE_PROFILE.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "OBJECT_TYPE_PROFILE", example = "OBJECT_TYPE_PROFILE")
public interface TapiObjectTypeProfile extends TapiObjectType {

}

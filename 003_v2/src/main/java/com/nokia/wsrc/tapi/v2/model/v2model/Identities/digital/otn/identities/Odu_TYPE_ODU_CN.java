/*
 * Marker type for the ODU_TYPE_ODU_CN schema, one ODU type alternative.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "ODU_TYPE_ODU_CN")
public interface Odu_TYPE_ODU_CN extends TapiDigitalOtnOduType  {

}

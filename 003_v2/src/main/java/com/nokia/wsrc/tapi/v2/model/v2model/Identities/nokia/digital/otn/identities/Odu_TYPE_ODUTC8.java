/*
 * Empty marker interface extending TapiDigitalOtnNokiaOduType, named ODU_TYPE_ODUTC8 in Swagger
 * schemas.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.digital.otn.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(
    name = "ODU_TYPE_ODUTC8"
)
public interface Odu_TYPE_ODUTC8 extends TapiDigitalOtnNokiaOduType  {

}

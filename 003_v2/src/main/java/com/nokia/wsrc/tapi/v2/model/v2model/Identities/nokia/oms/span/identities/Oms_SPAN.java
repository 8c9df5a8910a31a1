/*
 * Marker type that gives the OMS_SPAN identity its own named OpenAPI schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.oms.span.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name="OMS_SPAN")
public interface Oms_SPAN extends TapiNokiaObjectType
{

}

/*
 * Extends the common TapiObjectType with one extra identity, OMS_SPAN, listed as its only OpenAPI
 * oneOf choice.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.oms.span.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(example="OMS_SPAN",
    oneOf=Oms_SPAN.class)
  public interface TapiNokiaObjectType extends TapiObjectType
  {
  }

package com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity;

import io.swagger.v3.oas.annotations.media.Schema;

public interface Identity {
  // hidden so that it does not appear in Swagger docs
  @Schema(hidden = true)
  public String getPrefix();
  // hidden so that it does not appear in Swagger docs
  @Schema(hidden = true)
  public String getName();

  // hidden so that it does not appear in Swagger docs
  @Schema(hidden = true)
  public String getPrefixedName();

  // hidden so that it does not appear in Swagger docs
  @Schema(hidden = true)
  default String getDefaultNameRepresentation(){
    // Implementations here serialize through this, so their JSON carries the prefixed form, e.g.
    // "tapi-fm:FM_ALARM_EVENT".
    return getPrefixedName();
  };
}

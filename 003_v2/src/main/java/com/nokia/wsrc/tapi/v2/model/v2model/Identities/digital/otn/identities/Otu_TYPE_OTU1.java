/*
 * Marker type for the OTU_TYPE_OTU1 schema, one OTU type alternative.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "OTU_TYPE_OTU1")
public interface Otu_TYPE_OTU1 extends TapiDigitalOtnOtuType {

}

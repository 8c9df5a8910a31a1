/*
 * Common identity type whose JSON form is read by TapiCommonDcDeserializer. The OpenAPI schema
 * describes it as one of three listed implementations, chosen by the "type" property.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiCommonDcDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

@JsonDeserialize(using = TapiCommonDcDeserializer.class)
@Schema(
	discriminatorProperty = "type",
	example = "ALR_BDI",
	oneOf= {
		Dc_NATIVE.class,
		TapiCommonAlr.class,
		TapiCommonPm.class,
	}
)
public interface TapiCommonDc extends Identity {
}

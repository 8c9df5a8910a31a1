/*
 * Marker type that gives the DIGITAL_SIGNAL_TYPE_25_GigE identity its own named OpenAPI schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.dsr.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name="DIGITAL_SIGNAL_TYPE_25_GigE")
public interface Digital_SIGNAL_TYPE_25_GigE extends TapiDsrNokiaDigitalSignalType{

}

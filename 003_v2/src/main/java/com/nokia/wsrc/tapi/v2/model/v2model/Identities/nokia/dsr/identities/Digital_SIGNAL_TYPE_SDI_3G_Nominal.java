/*
 * Marker type that gives the DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal identity its own named OpenAPI
 * schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.dsr.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name="DIGITAL_SIGNAL_TYPE_SDI_3G_Nominal")
public interface Digital_SIGNAL_TYPE_SDI_3G_Nominal extends TapiDsrNokiaDigitalSignalType{

}

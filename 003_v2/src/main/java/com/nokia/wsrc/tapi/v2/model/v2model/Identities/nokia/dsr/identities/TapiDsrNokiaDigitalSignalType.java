/*
 * Extends TapiDsrDigitalSignalType with nine extra signal-type identities and presents them in the
 * OpenAPI schema as alternatives.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.dsr.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.dsr.identities.TapiDsrDigitalSignalType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Keep this oneOf list in step with the constants in TapiDsrNokiaDigitalSignalType_Identities, so
 * the documented choices match the names that lookup accepts.
 */
@Schema(example="DIGITAL_SIGNAL_TYPE_GigE_CONV",
oneOf={Digital_SIGNAL_TYPE_GigE_CONV.class,
Digital_SIGNAL_TYPE_OTU_0.class,
Digital_SIGNAL_TYPE_SDI_1G5_Nominal.class,
Digital_SIGNAL_TYPE_SDI_3G_Nominal.class,
Digital_SIGNAL_TYPE_SDI_1G5_Subrate.class,
Digital_SIGNAL_TYPE_SDI_3G_Subrate.class,
Digital_SIGNAL_TYPE_100_GigE_LAN.class,
Digital_SIGNAL_TYPE_800_GigE.class,
Digital_SIGNAL_TYPE_25_GigE.class
})
public interface TapiDsrNokiaDigitalSignalType extends TapiDsrDigitalSignalType 
{
}

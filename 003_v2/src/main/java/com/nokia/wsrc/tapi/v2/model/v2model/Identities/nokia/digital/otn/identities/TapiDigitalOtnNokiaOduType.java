package com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.digital.otn.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.digital.otn.identities.TapiDigitalOtnOduType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 *  Abstract ODU types (to be extended by vendors)
 */
@Schema(
    example= "ODU_TYPE_ODU_CBR",
    oneOf={
        Odu_TYPE_ODU_CBR.class,
        Odu_TYPE_ODU_GFP.class,
        Odu_TYPE_ODU4I.class,
        Odu_TYPE_ODU_CNI.class,
        Odu_TYPE_ODU_FLEXI.class,
        Odu_TYPE_ODU_GPP_HAO.class,
        Odu_TYPE_ODUTC4.class,
        Odu_TYPE_ODUTC1.class,
        Odu_TYPE_ODU3E2.class,
        Odu_TYPE_ODUTC8.class,
        Odu_TYPE_ODU_FLEXG.class,
        Odu_TYPE_ODUFLEXGx4.class
    }
)
public interface TapiDigitalOtnNokiaOduType extends TapiDigitalOtnOduType {

}

/*
 * Declares capacity units as an identity type whose concrete unit variants are listed for the API
 * schema. JSON input is mapped to an instance by a custom Jackson deserializer.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiCommonCapacityUnitDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Jackson uses the named deserializer whenever this interface is the target type. The Swagger
 * schema advertises the listed unit classes as alternatives, with "CAPACITY_UNIT_GB" as the sample
 * value.
 */
@JsonDeserialize(using = TapiCommonCapacityUnitDeserializer.class)
@Schema(example="CAPACITY_UNIT_GB", oneOf= {
        CAPACITY_UNIT_Hz.class,
        CAPACITY_UNIT_KHz.class,
        CAPACITY_UNIT_MHz.class,
        CAPACITY_UNIT_GHz.class,
        CAPACITY_UNIT_THz.class,
        CAPACITY_UNIT_B.class,
        CAPACITY_UNIT_KB.class,
        CAPACITY_UNIT_MB.class,
        CAPACITY_UNIT_GB.class,
        CAPACITY_UNIT_TB.class,
        CAPACITY_UNIT_BPS.class,
        CAPACITY_UNIT_KBPS.class,
        CAPACITY_UNIT_MBPS.class,
        CAPACITY_UNIT_GBPS.class,
        CAPACITY_UNIT_TBPS.class
})
public interface TapiCommonCapacityUnit extends Identity {
    //empty interface
}

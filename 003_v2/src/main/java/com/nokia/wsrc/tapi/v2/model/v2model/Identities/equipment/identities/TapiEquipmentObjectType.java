/*
 * Common supertype for the equipment object type identities, placed under the shared
 * TapiObjectType. It declares no members of its own, and its OpenAPI annotation enumerates the
 * allowed values through marker interfaces.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * The oneOf list names the same nine values that TapiEquipmentObjectType_Identities builds as
 * constants, so adding or removing a value means changing both places.
 */
@Schema(
        example = "EQUIPMENT_OBJECT_TYPE_ACCESS_PORT",
        oneOf = {
            Equipment_OBJECT_TYPE_EQUIPMENT.class,
            Equipment_OBJECT_TYPE_HOLDER.class,
            Equipment_OBJECT_TYPE_DEVICE.class,
            Equipment_OBJECT_TYPE_ACCESS_PORT.class,
            Equipment_OBJECT_TYPE_PHYSICAL_ROUTE.class,
            Equipment_OBJECT_TYPE_PHYSICAL_ROUTE_ELEMENT.class,
            Equipment_OBJECT_TYPE_PHYSICAL_SPAN.class,
            Equipment_OBJECT_TYPE_ABSTRACT_STRAND.class,
            Equipment_OBJECT_TYPE_STRAND_JOINT.class
        })
public interface TapiEquipmentObjectType extends TapiObjectType {
}

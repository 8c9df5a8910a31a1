/*
 * Empty marker interface that names the EQUIPMENT_OBJECT_TYPE_EQUIPMENT alternative in the
 * equipment object type schema.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "EQUIPMENT_OBJECT_TYPE_EQUIPMENT")
public interface Equipment_OBJECT_TYPE_EQUIPMENT extends TapiEquipmentObjectType { }

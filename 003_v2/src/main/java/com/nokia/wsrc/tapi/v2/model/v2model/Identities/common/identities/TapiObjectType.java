package com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities.TapiConnectivityObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.equipment.identities.TapiEquipmentObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.identity.Identity;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.nokia.oms.span.identities.TapiNokiaObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.notification.identities.TapiNotificationObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.oam.identities.TapiOamObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities.TapiPathComputationObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.topology.identities.TapiTopologyObjectType;
import com.nokia.wsrc.tapi.v2.model.v2model.Identities.utils.deserializer.TapiObjectTypeDeserializer;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * The list of TAPI Global Object Class types on which Notification signals can
 * be raised.
 */
@JsonDeserialize(using = TapiObjectTypeDeserializer.class)
@Schema(description = "The list of TAPI Global Object Class types on which Notification signals can be raised.", oneOf = {
        TapiObjectTypeTapiContext.class,
        TapiObjectTypeProfile.class, TapiObjectTypeServiceInterfacePoint.class,
        TapiEquipmentObjectType.class, TapiConnectivityObjectType.class, TapiNotificationObjectType.class,
        TapiTopologyObjectType.class,
        TapiOamObjectType.class, TapiPathComputationObjectType.class,
        TapiNokiaObjectType.class })

public interface TapiObjectType extends Identity {

}

/*
 * Marker subtype of TapiConnectivityObjectType with no members, published under the schema name
 * CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT in OpenAPI output.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name="CONNECTIVITY_OBJECT_TYPE_LAYER_PROTOCOL_CONSTRAINT")
public interface ConnectivityObjectTypeLayerProtocolConstraint extends TapiConnectivityObjectType {
}

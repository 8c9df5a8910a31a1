/*
 * Common type for the connectivity object-type identities; it extends TapiObjectType and adds no
 * methods, only OpenAPI schema metadata.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.connectivity.Identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * The oneOf names the eleven marker interfaces of this package, so the generated schema offers
 * each value as an alternative, and the example is the bare name of the route identity.
 */
@Schema(
        example = "CONNECTIVITY_OBJECT_TYPE_ROUTE",
        oneOf = {
                ConnectivityObjectTypeConnectivityService.class,
                ConnectivityObjectTypeConnectivityServiceEndPoint.class,
                ConnectivityObjectTypeConnection.class,
                ConnectivityObjectTypeConnectionEndPoint.class,
                ConnectivityObjectTypeLayerProtocolConstraint.class,
                ConnectivityObjectTypeRoute.class,
                ConnectivityObjectTypeResilienceRoute.class,
                ConnectivityObjectTypeResilienceRouteConstraint.class,
                ConnectivityObjectTypeResilienceConstraint.class,
                ConnectivityObjectTypeSwitch.class,
                ConnectivityObjectTypeSwitchControl.class
        }
)
public interface TapiConnectivityObjectType extends TapiObjectType {
}

/*
 * Path-computation object types as a subtype of TapiObjectType. Its Swagger schema lists the six
 * marker interfaces as oneOf alternatives, one per allowed value, with the path computation
 * service as the example. The markers exist only in this schema metadata.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities;

import com.nokia.wsrc.tapi.v2.model.v2model.Identities.common.identities.TapiObjectType;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(example = "PATH_COMPUTATION_OBJECT_TYPE_PATH_COMPUTATION_SERVICE", oneOf = {PathComputation_OBJECT_TYPE_PATH_COMPUTATION_SERVICE.class , PathComputation_OBJECT_TYPE_PATH_OPTIMIZATION_CONSTRAINT.class ,PathComputation_OBJECT_TYPE_PATH.class ,PathComputation_OBJECT_TYPE_PATH_OBJECTIVE_FUNCTION.class ,PathComputation_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT.class , PathComputation_OBJECT_TYPE_TOPOLOGY_CONSTRAINT.class} )
public interface TapiPathComputationObjectType extends TapiObjectType{
    
}

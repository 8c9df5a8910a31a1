/*
 * An empty marker interface that names the PATH_COMP_PATH_SERVICE_END_POINT schema alternative in
 * generated OpenAPI docs.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "PATH_COMPUTATION_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT")
public interface PathComputation_OBJECT_TYPE_PATH_COMP_PATH_SERVICE_END_POINT extends TapiPathComputationObjectType{
    
}

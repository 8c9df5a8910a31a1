/*
 * An empty marker interface that names the PATH_COMPUTATION_OBJECT_TYPE_PATH schema alternative
 * for OpenAPI.
 */
package com.nokia.wsrc.tapi.v2.model.v2model.Identities.pathComputation.identities;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(name = "PATH_COMPUTATION_OBJECT_TYPE_PATH")
public interface PathComputation_OBJECT_TYPE_PATH extends TapiPathComputationObjectType{
    
}

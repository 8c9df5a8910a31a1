package com.nokia.wsrc.tapi.v2.topology.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;

import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Read access to the topology context and topology service.
 */
public interface TopologyReterivalDao
{

    /**
     * Returns a Spring ResponseBodyEmitter rather than a model, so the body is written through the
     * emitter instead of being returned whole.
     */
    public ResponseBodyEmitter getTapiTopologyContext(TapiObjectDepthEnumType objectDepth,
            String parentUuid, boolean includeInterdomainPlugIdValue);


    public TapiTopologyNetworkTopologyService getTapiTopologyService(
            TapiObjectDepthEnumType objectDepth);


    /**
     * Unlike the other lookups, this takes no depth or uuid.
     */
    public TapiTopologyTopologyContext getTapiTopologyContextRef();


    /**
     * get the Topology details from database for given topology Uuid
     *
     * @param topologyUuid
     * @param objectDepth: enum type-includes shallow and deep
     * @return
     */
    public ResponseBodyEmitter getTapiTopologyById(final String topologyUuid,
                                                   final TapiObjectDepthEnumType objectDepth, String parentUuid,
                                                   boolean includeInterdomainPlugIdValue) throws InvalidUuidException;


    /**
     * Get Cep details of a specific Nep for the given nepUuid
     * 
     * @param topologyId
     * @param nepUuid
     * @param nodeUuid
     * @param objectDepth
     * @return
     */
    public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList getTapiConnectivityConnectionEndPointsByNEP(
            String topologyId, String nepUuid, String nodeUuid,
                    final TapiObjectDepthEnumType objectDepth);

}

/*
 * Declares read operations for topology links: link references and full links listed by topology
 * UUID, and one link looked up by link and topology UUID at a requested object depth.
 */
package com.nokia.wsrc.tapi.v2.topology.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;

import java.util.List;

public interface TapiTopologyLinkReterivalDao
{

    /**
     * Every method here reports a bad UUID through the checked InvalidUuidException.
     */
    public List<TapiTopologyLinkRef> getTapiTopologyLinkRefs(final String topologyUuuid)
        throws InvalidUuidException;


    public TapiTopologyLink getTapiTopologyLink(final String linkUuuid, final String topologyUuuid,
            final TapiObjectDepthEnumType objectDepth) throws InvalidUuidException;


    public List<TapiTopologyLink> getTapiTopologyLinks(final String topologyUuid)
        throws InvalidUuidException;

}

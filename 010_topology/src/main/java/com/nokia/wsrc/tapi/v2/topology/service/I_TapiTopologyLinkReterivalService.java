/*
 * Declares read access to topology links: the refs of all links in a topology, one link by
 * topology and link uuid at a given depth, and every full link of a topology. Each of the three
 * may throw InvalidUuidException.
 */
package com.nokia.wsrc.tapi.v2.topology.service;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;

import java.util.List;

/**
 * 
 * This interface contains various functions
 * used to retrieve Tapi Topology Link Details.
 *
 */
public interface I_TapiTopologyLinkReterivalService {

	 public List<TapiTopologyLinkRef> getTapiTopologyLinkRefs(String topologyUuid) throws InvalidUuidException;
	
	 public TapiTopologyLink getTapiTopologyLink(String topologyUuid, String linkUuid,
			TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException;
	 
	 public List<TapiTopologyLink> getTapiTopologyLinks(String topologyUuid) throws InvalidUuidException;
}

/*
 * Forwards each link lookup unchanged to the injected TapiTopologyLinkReterivalDao, with no
 * validation, caching or mapping, so results and InvalidUuidException come straight from the dao.
 * The bean is registered as tapiTopologyLinkReterivalServiceImpl only when tapiVersion is Tapi251
 * or absent.
 */
package com.nokia.wsrc.tapi.v2.topology.service.impl;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologyLinkReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiTopologyLinkReterivalService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

/**
 * This service implementation contains various functions
 * used to retrieve Tapi Topology Link Details using the link dao.
 *
 */
@Service("tapiTopologyLinkReterivalServiceImpl")
@ConditionalOnProperty(name="tapiVersion",havingValue = "Tapi251", matchIfMissing=true)
public class TapiTopologyLinkReterivalServiceImpl implements I_TapiTopologyLinkReterivalService{

	/**
	 * The injected dao does all the work; this service holds no other state.
	 */
	@Autowired
	private TapiTopologyLinkReterivalDao tapiTopologyLinkReterivalDaoimpl;
	

	@Override
	public List<TapiTopologyLinkRef> getTapiTopologyLinkRefs(String topologyUuid) throws InvalidUuidException {
		return tapiTopologyLinkReterivalDaoimpl.getTapiTopologyLinkRefs(topologyUuid);
	}


	/**
	 * The depth reaches the dao as given; no validity check happens here.
	 */
	@Override
	public TapiTopologyLink getTapiTopologyLink(String topologyUuid,String linkUuid, TapiObjectDepthEnumType aInDepthEnum)
			throws InvalidUuidException {
		return tapiTopologyLinkReterivalDaoimpl.getTapiTopologyLink(topologyUuid,linkUuid,aInDepthEnum);
	}

	@Override
	public List<TapiTopologyLink> getTapiTopologyLinks(String topologyUuid) throws InvalidUuidException {
		return tapiTopologyLinkReterivalDaoimpl.getTapiTopologyLinks(topologyUuid);
	}

}

/*
 * Declares the top-level topology reads. The context and a topology by uuid come back as Spring
 * ResponseBodyEmitter objects, so the body is written to the client asynchronously rather than
 * returned whole. The network topology service and the context reference come back as plain model
 * objects. Only the by-uuid call declares InvalidUuidException.
 */
package com.nokia.wsrc.tapi.v2.topology.service;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNetworkTopologyService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyTopologyContext;

import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * 
 * This is Tapi Topology specific interface class contains various functions
 * used to retrieve Tapi Topology Details.
 *
 */
public interface I_TopologyReterivalService {

	public ResponseBodyEmitter getTapiTopologyContext(TapiObjectDepthEnumType aInDepthEnum, 
			String aInFilter, Boolean aInFlag);

	public TapiTopologyNetworkTopologyService getTapiTopologyNetworkTopologyService(TapiObjectDepthEnumType aInDepthEnum,
					 String uuidnetworktopologyservice);

	public ResponseBodyEmitter getTapiTopologyById(String uuid, TapiObjectDepthEnumType aInDepthEnum, String fields,boolean ispartial ) throws InvalidUuidException;


	public TapiTopologyTopologyContext getTapiTopologyContextRef();

}

/*
 * Declares the read side of connectivity data: single connections, connection end points,
 * connectivity services and the whole connectivity context, each fetched by identifiers plus a
 * depth setting. It also declares list getters and a group of sync operations that return nothing.
 * The context details call differs from the rest because it hands back a Spring
 * ResponseBodyEmitter, so its body is written to the response after the method returns rather than
 * coming back as a model object.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;

import java.util.List;

import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

public interface I_ConnectivityReterivalService {

	public TapiConnectivityConnectivitycontextConnection getConnectionById(String connectionId,
			TapiObjectDepthEnumType aInDepthEnum);

	public TapiConnectivityCeplistConnectionEndPoint getConnectionEndPointDetailsById(String uuid,
			String nodeUuid, String ownedNodeEdgePointUuid, String connectionEndPointUuid,
			TapiObjectDepthEnumType aInDepthEnum);

	public List<TapiConnectivityConnectivityServiceRef> getTapiConnectivityConnectivityServiceRef();

	/**
	 * The only method here that declares a checked exception, so callers must handle
	 * InvalidUuidException.
	 */
	public TapiConnectivityConnectivitycontextConnectivityService getTapiConnectivityConnectivityService(
			String connectivityServiceId, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException;

	public TapiConnectivityContextConnectivityContext getTapiConnectivityTapiContext();

	/**
	 * Callers receive a ResponseBodyEmitter, which a Spring MVC handler can return so the body is
	 * sent as content is emitted rather than all at once.
	 */
	public ResponseBodyEmitter getTapiConnectivityTapiContextDetails(TapiObjectDepthEnumType aInDepthEnum,
			String fields, boolean isCommonContextRetrieval, boolean chunked);

	public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList getConnectionEndPointDetailsByNEPId(
			String uuid, String nodeUuid, String topologyNodeOwnedEdgePointUuid, TapiObjectDepthEnumType aInDepthEnum);

	/**
	 * The sync methods take no arguments and return void, so any outcome shows only through the
	 * side effects of the implementation.
	 */
	public void TapiSyncForConnectivityService();

	public void TapiSyncForConnection();

	public void TapiSyncForLowerConnection();

	public List<TapiConnectivityConnectivitycontextConnectivityService> getConnectivityServiceRefList();

	public List<TapiConnectivityConnection> getConnectionRefList();

	public TapiConnectivityContextConnectivityContext getConnectivityContextRef();

	public void TapiSyncForConnectionEndPoint();

}

/*
 * Implements the connectivity read side by forwarding each call to a DAO and returning the DAO's
 * result as is; no caching, validation or exception handling happens here. Connectivity services,
 * connections, context data and the sync operations go to ConnectivityReterivalDao. End points
 * looked up through an owned node edge point go to TopologyReterivalDao. The bean exists only when
 * the tapiVersion property is Tapi251 or absent.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.ConnectivityReterivalDao;
import com.nokia.wsrc.tapi.v2.connectivity.dao.impl.ConnectivityContextRetrieval;
import com.nokia.wsrc.tapi.v2.connectivity.service.I_ConnectivityReterivalService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList;
import com.nokia.wsrc.tapi.v2.topology.dao.TopologyReterivalDao;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Registered under the name connectivityReterivalService, so injections by that name resolve to
 * this class.
 */
@Service("connectivityReterivalService")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class ConnectivityReterivalServiceImpl implements I_ConnectivityReterivalService {

	@Autowired
	ConnectivityReterivalDao connectivityReterivalDao;

	@Autowired
	TopologyReterivalDao topologyReterivalDao;

	@Autowired
	ConnectivityContextRetrieval connectivityContextRetrieval;

	/**
	 * API to get the details of Connection based on input connection uuid
	 * 
	 * @param connectionId
	 * @param aInDepthEnum
	 */
	@Override
	public TapiConnectivityConnectivitycontextConnection getConnectionById(String connectionId,
			TapiObjectDepthEnumType aInDepthEnum) {
		// The depth value is passed through untouched, and the DAO handles any unknown or null id.
		return connectivityReterivalDao.getConnectionById(connectionId, aInDepthEnum);
	}

	/**
	 * API to get the details of Connection End Point based on input connection end
	 * point uuid
	 * 
	 * @param uuid
	 * @param nodeUuid
	 * @param ownedNodeEdgePointUuid
	 * @param connectionEndPointUuid
	 * @param aInDepthEnum
	 */
	@Override
	public TapiConnectivityCeplistConnectionEndPoint getConnectionEndPointDetailsById(String uuid,
			String nodeUuid, String ownedNodeEdgePointUuid, String connectionEndPointUuid,
			TapiObjectDepthEnumType aInDepthEnum) {
		// Adds a fixed true as the fifth argument, so callers cannot choose that DAO flag; the
		// four ids go through in the order uuid, node, owned edge point, end point.
		return connectivityReterivalDao.getTapiConnectivityConnectionEndPointById(uuid, nodeUuid, ownedNodeEdgePointUuid,
				connectionEndPointUuid, true, aInDepthEnum);
	}

	/**
	 * API to get the list of Connectivity Service References
	 * 
	 */
	@Override
	@Deprecated
	public List<TapiConnectivityConnectivityServiceRef> getTapiConnectivityConnectivityServiceRef() {
		return connectivityReterivalDao.getTapiConnectivityConnectivityServiceRef();
	}

	/**
	 * API to get the details of Connectivity Service based on input connectivity
	 * service uuid
	 * 
	 * @param connectivityServiceId
	 * @param aInDepthEnum
	 * @throws InvalidUuidException
	 */
	@Override
	public TapiConnectivityConnectivitycontextConnectivityService getTapiConnectivityConnectivityService(
			String connectivityServiceId, TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException {
		// An InvalidUuidException thrown by the DAO reaches the caller unchanged.
		return connectivityReterivalDao.getTapiConnectivityConnectivityService(connectivityServiceId, aInDepthEnum);
	}

	/**
	 * API to get the T-api Connectivity Context.
	 */
	@Override
	@Deprecated
	public TapiConnectivityContextConnectivityContext getTapiConnectivityTapiContext() {

		return connectivityReterivalDao.getTapiConnectivityTapiContext();
	}

	/** Streams the connectivity context details through a ResponseBodyEmitter */
	@Override
	public ResponseBodyEmitter getTapiConnectivityTapiContextDetails(TapiObjectDepthEnumType aInDepthEnum, String fields,
			boolean isCommonContextRetrieval, boolean chunked) {
		// The emitter comes straight from the DAO, so what it writes and when, including chunked
		// mode, is decided there; this method returns as soon as the DAO hands the emitter back.
		return connectivityReterivalDao.getTapiConnectivityTapiContextDetails(aInDepthEnum, fields,
				isCommonContextRetrieval, chunked);
	}

	@Override
	public TapiConnectivityContextTopologycontextTopologyNodeOwnednodeedgepointCepList getConnectionEndPointDetailsByNEPId(
			String uuid, String nodeUuid, String topologyNodeOwnedEdgePointUuid,
			TapiObjectDepthEnumType aInDepthEnum) {
		// Unlike the other lookups, this one uses the topology DAO and returns the CEP list for
		// one owned node edge point rather than a single end point.
		return topologyReterivalDao.getTapiConnectivityConnectionEndPointsByNEP(uuid, nodeUuid,
				topologyNodeOwnedEdgePointUuid, aInDepthEnum);
	}

	@Override
	public void TapiSyncForConnectivityService() {
		// The four sync methods take no arguments and return nothing; each just triggers the DAO
		// method of the same name.
		connectivityReterivalDao.TapiSyncForConnectivityService();
	}

	@Override
	public void TapiSyncForConnection() {
		connectivityReterivalDao.TapiSyncForConnection();
	}

	@Override
	public void TapiSyncForLowerConnection() {
		connectivityReterivalDao.TapiSyncForLowerConnection();
	}

	@Override
	public List<TapiConnectivityConnectivitycontextConnectivityService> getConnectivityServiceRefList() {
		// These three getters return the DAO's objects directly, with no copy made here, so
		// changes a caller makes reach whatever the DAO returned.
		return connectivityReterivalDao.getConnectivityServiceRefList();
	}

	@Override
	public List<TapiConnectivityConnection> getConnectionRefList() {
		return connectivityReterivalDao.getConnectionRefList();
	}

	@Override
	public TapiConnectivityContextConnectivityContext getConnectivityContextRef() {
		return connectivityReterivalDao.getConnectivityContextRef();
	}

	@Override
	public void TapiSyncForConnectionEndPoint() {
		connectivityReterivalDao.TapiSyncForConnectionEndPoint();
	}
}

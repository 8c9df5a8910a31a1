/*
 * Declares the read side of the TAPI connectivity data layer. It covers lookups of connections,
 * connection end points, connectivity services and the connectivity context, plus lookups from a
 * connection id or name to service, ASON, protection, admin state and constraint data, and the
 * four TapiSync operations. Object lookups take a TapiObjectDepthEnumType argument. The context
 * details call hands back a Spring ResponseBodyEmitter instead of the data itself. Connection ids
 * are typed as long, int or Integer depending on the method, so callers convert at each call.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtConstraintData;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityCeplistConnectionEndPoint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivityServiceRef;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnection;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityConnectivitycontextConnectivityService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiConnectivityContextConnectivityContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

public interface ConnectivityReterivalDao {

	TapiConnectivityConnectivitycontextConnection getConnectionById(String connId,
			TapiObjectDepthEnumType depthEnum);

	TapiConnectivityCeplistConnectionEndPoint getTapiConnectivityConnectionEndPointById(String contextId,
			String connectivityId, String connId, String endPointId, boolean isObjectForNotification, TapiObjectDepthEnumType depthEnum);

	List<TapiConnectivityConnectivityServiceRef> getTapiConnectivityConnectivityServiceRef();

	/**
	 * This is the only method here that declares a checked exception, so every caller must handle
	 * InvalidUuidException for the service UUID it passes.
	 */
	TapiConnectivityConnectivitycontextConnectivityService getTapiConnectivityConnectivityService(
			String connectivityServiceUuid, TapiObjectDepthEnumType depthEnum) throws InvalidUuidException;

	TapiConnectivityContextConnectivityContext getTapiConnectivityTapiContext();

	 /**
	  * The four TapiSync methods take no arguments and return nothing, so their effect is visible
	  * only through what the implementation changes.
	  */
	 void TapiSyncForConnectivityService();

	 void TapiSyncForConnection();

	 void TapiSyncForLowerConnection();

	 void TapiSyncForConnectionEndPoint();
	 
	 boolean isLBandConnection(long connectionId);
	 
	/**
	 * A ResponseBodyEmitter lets the implementation write the response body in pieces, so the
	 * returned object is a channel to the HTTP response rather than the context data.
	 */
	public ResponseBodyEmitter getTapiConnectivityTapiContextDetails(TapiObjectDepthEnumType depthEnum,String layer,boolean isForROADMFDN, boolean censusOnly);
	
	public Map<String , String> getServiceNameByConnectionId(long connectionId);
	
	public int getConnectionIdFromName(String connectionName);
	
	public Map<String, String> getServiceDetailByServiceName(String serviceName);

	public int getDisplayProtectionTypeByConnectionName(String connectionName);
	
	public String getNprNeidFromNeName(String fdn);

	public String getNeNameFromNprNeid(Long neId);
	
	public NfmtConstraintData getLinkForConstraints(Integer connectionId);
	
	public List<NfmtConstraintData> getPhysicalLinksFromConnId(int connectionId);
	
	public NfmtConstraintData getCoRoutedTunnelByConnId(int connectionId);
	
	String getTeLink(String uuid);
	
	public Integer getAsonTypeFromNodeId(Integer nodeId);

	 List<TapiConnectivityConnectivitycontextConnectivityService> getConnectivityServiceRefList();

	List<TapiConnectivityConnection> getConnectionRefList();

	TapiConnectivityContextConnectivityContext getConnectivityContextRef();

	/**
	 * This takes the same ids, notification flag and depth as
	 * getTapiConnectivityConnectionEndPointById, plus an end point object the caller already
	 * holds.
	 */
	TapiConnectivityCeplistConnectionEndPoint getTapiConnectivityConnectionEndPointByUuid(String contextId, String connectivityId, String connId,
			String endPointId, boolean isObjectForNotification, TapiObjectDepthEnumType depthEnum, TapiConnectivityCeplistConnectionEndPoint tapiConnectivityCEP);
	
	Map<String,Map<String, String>> getASONDetailByConnectionId(long connectionId);
	
	public Integer getSdhConnectionId(long connectionId);
	
	public Integer getAdminState(long connectionId);

	TapiConnectivityConnectivitycontextConnectivityService getTapiConnectivityConnectivityServiceObjectForNotification(
			String connectivityServiceUuid);
	
	Set<String> getAsonConnintopid(long value, String key);
}

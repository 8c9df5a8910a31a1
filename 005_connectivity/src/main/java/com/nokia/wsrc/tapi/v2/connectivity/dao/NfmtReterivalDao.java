/*
 * Declares lookups against network element, port and connection data, keyed by termination point
 * ids, port names, NE ids or connection ids. The results cover NE and card details, port signal
 * type, rate, parameters and pairing, 3R constraint ids, connection orders and associated ports,
 * lower ODU containers, time slots, bandwidth and OTU type. Most results come back as strings or
 * string maps, which leaves parsing to the callers.
 */
package com.nokia.wsrc.tapi.v2.connectivity.dao;

import com.nokia.oms.restclient.models.LowerContainer;
import com.nokia.wsrc.tapi.v2.connectivity.dao.models.NfmtNeNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;

import java.util.List;
import java.util.Map;

public interface NfmtReterivalDao {

	NfmtNeNode getNfmtNeDetails(int tpId);

	String getCardNameFromPtpid(int tpId);

	/**
	 * The template is chosen from the target layer rate, the node id, the layer protocol and the
	 * isWavelength, is3r and isWildCard flags, and is returned as a string map.
	 */
	Map<String, String> getNfmtTemplate(String targetLayerRate, boolean isWavelength, String nodeId, boolean is3r, TapiCommonLayerProtocolName layerProtocolName, boolean isWildCard);

	String getPortSignalType(Integer tpId);

	String getPortParameterName(String tpName);

	String getPortParameterFromName(Integer tpId, String fieldName);

	String getPortRate(Integer tpId);

	Map<String, String> getPortDetails(Integer ctp);

	Map<String, String> getNeModelVersionFromPtpid(Integer ceId);

	Map<String, String> getAssociatedPortsFromConnection(Integer connId);

	List<LowerContainer> getLowerODUDetails(Integer lowOdupto, boolean removeODUFlex);

	Map<String, String> getConnectionOrders(Integer connId);
	
	int getConnectedPortId(Integer port);
	
	List<Integer> getConnectedPortPairId(Integer portId);
	
	String getPortNameFromTpid(Integer portId);
	
	Map<String, String> getPortFromTpidAndRate(Integer portId, String layerRate);
	
	boolean isConnectvityServiceInfra(Long connId);
	
	boolean isCSAdminStateUnlocked(Long connId);
	
	int getPortTpidFromPortNameNeId( Integer neNprId, String portName);
	
	String get3RConstraintidFromPortNameNeId( Integer neNprId, String portName);
	
	String get3RConstraintPairRate( Integer neNprId, String portName,String itPort);
	
	Map<String, String> getNprneidFromTpid(Integer portId);
	
	String getServiceTimeSlot(String serviceName, Long connId);

	Integer getCurrentBandwidth(Long connId, String connectionRate);
	int getConnidFromPtpid(int port);

	Map <String, String> getLcNumberAndLayerrate(int portId, String direction);
	
	String getOtuType(Long connId, String connectionRate);

	String get3RConstraintidFromPortNameNeIdByPort2(Integer neId, String portName);
	
	
}

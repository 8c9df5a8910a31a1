/*
 * Builds TapiTopologyNode objects from either a sub-node record or an equipment record, and
 * returns null when the record has no UUID. Both paths set the UUID and lifecycle state INSTALLED,
 * add name entries and layer protocols chosen from keywords in the name (the equipment path does
 * so only above DEPTH_1), and map administrative and operational states from the primary state.
 * Owned node edge points are filled in last through I_TapiGetNodeEdgePointDetailsService, which
 * receives the Wavelite and SAPI/DAPI maps unchanged. For sub nodes named "OPS-...", a database
 * lookup of the protection card decides whether the node counts as photonic.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.oms.restclient.StatefulRestTemplate;
import com.nokia.wsrc.tapi.v2.common.enums.EnumValuesMapper;
import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonAdministrativeState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLifecycleState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonOperationalState;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNode;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyNodeOwnedNodeEdgePoint;
import com.nokia.wsrc.tapi.v2.topology.service.I_TapiGetNodeEdgePointDetailsService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Lazy
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologyNodeUtils{
	private static final Logger logger = LoggerFactory.getLogger(TapiTopologyNodeUtils.class);
	@Autowired
	StatefulRestTemplate omsRestTemplate;

	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Autowired
	private I_TapiGetNodeEdgePointDetailsService tapiGetNodeEdgePointDetailsService;

	/**
	 * With skipOnepRetrieval set, the node is returned without edge points; otherwise they are
	 * fetched at DEPTH_DEFAULT whatever depth the caller works at.
	 */
	public TapiTopologyNode prepareTapiTopologyNode(SubNodeData aInSubNodeData, boolean skipOnepRetrieval , 
			Map<String, WaveliteNe> aInWaveliteModeDetails, Map<String, TapiSapiDapiModel> sapiDapi, boolean skipCepNepDetail){
		String lSubNodeUuid = aInSubNodeData.getUuid();
		String lSubNodeName = aInSubNodeData.getSubNodeName();
		String lNeID = aInSubNodeData.getNeID();

		if(logger.isDebugEnabled())
			logger.debug("Prepare T-API Topology Node for {}.", lSubNodeName);

		// Callers must expect null: a sub node with no UUID mapping is dropped, not built
		// partially.
		if (lSubNodeUuid == null){
			if (logger.isInfoEnabled()){
				logger.info("No UUID mapping for T-API node fdn ({}).",aInSubNodeData.getFdn());
			}
			return null;
		}

		// Sub-node names list only NODE_NAME; the equipment variant also adds NW-NE-NAME.
		TapiTopologyNode tapiTopologyNode = new TapiTopologyNode();
		List<TapiTopologyNodeOwnedNodeEdgePoint> tapiTopologyNodeEdgePoints  = null;
		tapiTopologyNode.setUuid(lSubNodeUuid);
		List<TapiCommonNameAndValue> nameList = new ArrayList<TapiCommonNameAndValue>();
		TapiCommonNameAndValue nodeNameAndValue = new TapiCommonNameAndValue();
		nodeNameAndValue.setValueName("NODE_NAME");
		nodeNameAndValue.setValue(lSubNodeName);
		nameList.add(nodeNameAndValue);
		tapiTopologyNode.setName(nameList);
		tapiTopologyNode.setLifecycleState(TapiCommonLifecycleState.INSTALLED);

		// OPS sub nodes backed by an OPSFLEX card are line protection and treated as photonic
		boolean isLineProtectionCard=false;
		// The check uses the raw name from the record, so it is case-sensitive and needs the dash.
		if(aInSubNodeData.getSubNodeName().startsWith("OPS-")) {
			try {
				String protectionCardName = this.getProtectionCardName(lSubNodeName, lNeID);

				if(StringUtils.hasText(protectionCardName) && protectionCardName.equals("OPSFLEX")) { 
					isLineProtectionCard=true;
				}
			} catch (Exception e) {
				// queryForObject throws when no row, or more than one distinct card name, is
				// found; the node is then dropped by returning null.
				logger.warn("The protection card ({})  is not found for NE ({})",lSubNodeName, lNeID );
				return null;
			}
		}
		
		// Example: "PHOTONIC-1", or "OPS-2" on an OPSFLEX card, gives PHOTONIC_MEDIA; "OPS-2" on
		// any other card falls through to DIGITAL_OTN plus DSR.
		if(lSubNodeName.contains("PHOTONIC") || lSubNodeName.contains("SVAC") || lSubNodeName.contains("MVAC") 
				|| isLineProtectionCard) {
			tapiTopologyNode.setLayerProtocolName(Arrays.asList(new TapiCommonLayerProtocolName[] { TapiCommonLayerProtocolName.PHOTONIC_MEDIA }));
		}else {
			tapiTopologyNode.setLayerProtocolName(Arrays.asList(new TapiCommonLayerProtocolName[]{TapiCommonLayerProtocolName.DIGITAL_OTN,
					TapiCommonLayerProtocolName.DSR}));
		}

		// States are set before the early return, so nodes built without edge points still carry
		// them.
		prepareTapiAdminAndOperationalState(tapiTopologyNode, aInSubNodeData.getSubNodePrimaryState());
		if (skipOnepRetrieval) {
			return tapiTopologyNode;
		}
		tapiTopologyNodeEdgePoints = tapiGetNodeEdgePointDetailsService.getAllNodeEdgePointsDetailsForNode(lSubNodeUuid, TapiObjectDepthEnumType.DEPTH_DEFAULT,aInWaveliteModeDetails, sapiDapi, skipCepNepDetail);
		tapiTopologyNode.setOwnedNodeEdgePoint(tapiTopologyNodeEdgePoints);
		return tapiTopologyNode;
	}


	/**
	 * A null primary state leaves both states unset; both mappers look the value up under the
	 * EQUIPMENT entity, and each cast expects its mapper to return the matching enum type.
	 */
	private void prepareTapiAdminAndOperationalState(TapiTopologyNode tapiTopologyNode, String primaryState){
		if (primaryState != null){
			EnumValuesMapper enumValuesMapper = new TapiCommonAdminStateMapper();
			tapiTopologyNode.setAdministrativeState( (TapiCommonAdministrativeState)enumValuesMapper.getMappedValue(TapiEntity.EQUIPMENT,primaryState) );
			enumValuesMapper = new TapiCommonOperationalStateMapper();
			tapiTopologyNode.setOperationalState( (TapiCommonOperationalState)enumValuesMapper.getMappedValue(TapiEntity.EQUIPMENT,primaryState) );
		}
	}
	
	/**
	 * Matches the exact name or names extending it after a "-", so "OPS-1" does not match "OPS-10";
	 * any "%" or "_" in the name acts as a wildcard in the LIKE branch.
	 */
	private String getProtectionCardName(String tpNativeName, String neId) {
		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("select distinct tpcardname as cardname from tp t ");
		queryBuilder.append("join ason_ne n on t.neid = n.wdmnodehandle ");
		queryBuilder.append("where n.neid = :nprNeId and (t.tpnativeName = :tpName or t.tpnativeName like :tpNativeName) ");

		Map<String, String> params = new HashMap<String, String>();
		params.put("nprNeId", neId);
		params.put("tpName", tpNativeName);
		params.put("tpNativeName", tpNativeName.concat("-%"));
		// Expects exactly one row: distinct merges repeated names of the same card, but two
		// different card names raise an exception, which the caller catches.
		return namedParameterJdbcTemplate.queryForObject(queryBuilder.toString(), params,String.class);
	} 


	/**
	 * Depth controls detail: names and layer protocols are filled only above DEPTH_1, and edge
	 * points only when the record's isNepsPerNode flag is set.
	 */
	public TapiTopologyNode prepareTapiTopologyNode(EquipmentData aInEqmData, TapiObjectDepthEnumType aInDepthEnum, Map<String, WaveliteNe> aInWaveliteModeDetails, Map<String, TapiSapiDapiModel> sapiDapi, boolean skipCepNepDetail){
		// This is checked before anything else, so an invalid depth returns null even for a valid
		// record.
		if (aInDepthEnum.isInvalid()){
			if (logger.isInfoEnabled())
				logger.info("Invalid depth detected. Please check the code.");
			return null;
		}

		String lEqmUuid = aInEqmData.getUuid();

		String lEqmName = aInEqmData.getEqmName();

		if(logger.isDebugEnabled())
			logger.debug("Prepare T-API Topology Node for {}.", lEqmName);

		if (lEqmUuid == null){
			if (logger.isInfoEnabled())
				logger.info("UUID for T-API node fdn ({}) is null.",aInEqmData.getFdn());
			return null;
		}
		TapiTopologyNode tapiTopologyNode =  new TapiTopologyNode();
		tapiTopologyNode.setUuid(lEqmUuid);
		List<TapiCommonNameAndValue> nameList = new ArrayList<TapiCommonNameAndValue>();
		// When depth is not greater than DEPTH_1, the name list stays empty rather than null.
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			TapiCommonNameAndValue nodeNameAndValue = new TapiCommonNameAndValue();
			nodeNameAndValue.setValueName("NODE_NAME");
			nodeNameAndValue.setValue(lEqmName);
			nameList.add(nodeNameAndValue);
			TapiCommonNameAndValue lTapiNodeNwNeName = new TapiCommonNameAndValue();
			lTapiNodeNwNeName.setValueName("NW-NE-NAME");
			lTapiNodeNwNeName.setValue(aInEqmData.getNwNeNameForTapiNode());
			nameList.add(lTapiNodeNwNeName);
		}

		tapiTopologyNode.setName(nameList);
		tapiTopologyNode.setLifecycleState(TapiCommonLifecycleState.INSTALLED);
		if(aInDepthEnum.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)) {
			// Here any name containing "OPS" counts as photonic with no card lookup, unlike the
			// sub-node variant, which requires an OPSFLEX card.
			if(lEqmName.contains("PHOTONIC") || lEqmName.contains("SVAC") || lEqmName.contains("MVAC") || lEqmName.contains("OPS") ) {
				tapiTopologyNode.setLayerProtocolName(Arrays.asList(new TapiCommonLayerProtocolName[] { TapiCommonLayerProtocolName.PHOTONIC_MEDIA }));
			}else {
				tapiTopologyNode.setLayerProtocolName(Arrays.asList(new TapiCommonLayerProtocolName[]{TapiCommonLayerProtocolName.DIGITAL_OTN,
						TapiCommonLayerProtocolName.DSR}));
			}
		}else {
			// At shallow depth the layer list is empty, not null.
			tapiTopologyNode.setLayerProtocolName(new ArrayList<TapiCommonLayerProtocolName>());
		}

		prepareTapiAdminAndOperationalState(tapiTopologyNode, aInEqmData.getPrimaryState());
		if(aInEqmData.isNepsPerNode()) {
			List<TapiTopologyNodeOwnedNodeEdgePoint> tapiTopologyNodeEdgePoints  = null;
			// Passes the caller's depth through, unlike the sub-node variant's fixed
			// DEPTH_DEFAULT.
			tapiTopologyNodeEdgePoints = tapiGetNodeEdgePointDetailsService.getAllNodeEdgePointsDetailsForNode(lEqmUuid, aInDepthEnum, aInWaveliteModeDetails, sapiDapi, skipCepNepDetail);
			tapiTopologyNode.setOwnedNodeEdgePoint(tapiTopologyNodeEdgePoints);
		}
		return tapiTopologyNode;
	}

}

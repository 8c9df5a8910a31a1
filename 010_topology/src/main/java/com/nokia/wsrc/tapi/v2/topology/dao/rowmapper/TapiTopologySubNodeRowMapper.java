/*
 * Provides Spring JDBC extractors that turn sub-node rows and equipment rows into SubNodeData and
 * EquipmentData objects. For each type there is one extractor that groups every valid row by NE
 * id, and one that reads only the first row. Both kinds of extractor for a type share the same
 * row-conversion method, which returns null when a required column is null. The calling code
 * supplies the SQL, and its result set must contain every column named by the constants.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.rowmapper;

import com.nokia.wsrc.tapi.v2.topology.dao.impl.EquipmentData;
import com.nokia.wsrc.tapi.v2.topology.dao.impl.SubNodeData;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;

@Repository("TapiTopologySubNodeRowMapper")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiTopologySubNodeRowMapper {

	private static final Logger logger = LoggerFactory.getLogger(TapiTopologySubNodeRowMapper.class.getName());

	private static final String FDN = "FDN";
	private static final String MODEL = "MODEL";

	/**
	 * Both UUID constants name the same column, so sub-node and equipment queries must each expose
	 * their id as UUID.
	 */
	private static final String EQM_UUID = "UUID";
	private static final String SUBNODE_UUID = "UUID";
	private static final String SUBNODE_ID = "SUBNODEID";
	private static final String NE_ID = "NEID";
	private static final String CARD_STATE = "CARDSTATE";
	private static final String SHELF_STATE = "SHELFSTATE";
	private static final String COMMUNICATION_STATE = "COMMUNICATIONSTATE";
	private static final String CONF_DOWNLOAD_STATE = "CONFDOWNLDST";
	private static final String SUPERVISION_STATE = "SUPERVISIONSTATE";

	private static final String NE_STATE = "NESTATE";
	private static final String EQM_STATE = "EQMSTATE";
	private static final String NE_NAME = "NENAME";
	private static final String DISPLAY_NAME = "displayname";

	/**
	 * Rows with a missing required field are skipped. Each NE id maps to a LinkedList of its
	 * sub-nodes in row order, and an empty result set gives an empty map.
	 */
	public ResultSetExtractor<Map<String, List<SubNodeData>>> getAllSubNodesDetailsExtractor() {
		return new ResultSetExtractor<Map<String, List<SubNodeData>>>(){

			@Override
			public Map<String, List<SubNodeData>> extractData(ResultSet rs) throws SQLException, DataAccessException {
				// This is only the HashMap's initial capacity; the map still grows past it.
				int lCapacity = 2857;
				Map<String, List<SubNodeData>> lSubNodesMap = new HashMap<>(lCapacity);

				while (rs.next())
				{
					SubNodeData lSubNodeData = processSubNodeData(rs);
					if (lSubNodeData == null)
						continue;

					List<SubNodeData> lSubNodeList = lSubNodesMap.get(lSubNodeData.getNeID());
					if (lSubNodeList == null)
					{
						lSubNodeList = new LinkedList<>();
						lSubNodesMap.put(lSubNodeData.getNeID(), lSubNodeList);
					}
					lSubNodeList.add(lSubNodeData);
				}

				return lSubNodesMap;
			}
		};
	}

	/**
	 * Reads only the first row. The result is null when there are no rows or when the first row is
	 * invalid, and later rows are never examined.
	 */
	public ResultSetExtractor<SubNodeData> getSingleSubNodeDetailsExtractor() {
		return new ResultSetExtractor<SubNodeData>(){

			@Override
			public SubNodeData extractData(ResultSet rs) throws SQLException, DataAccessException {
				SubNodeData lSubNodeData = null;
				if (rs.next())
				{
					lSubNodeData = processSubNodeData(rs);
				}
				return lSubNodeData;
			}
		};
	}

	/**
	 * All columns are read before validation, so a column missing from the result set throws
	 * SQLException even for optional fields. The fields fdn, uuid, subnodeid and neid are
	 * required; a null in any of them is logged at info level and gives null.
	 */
	private SubNodeData processSubNodeData(ResultSet rs) throws SQLException {
		String fdn = rs.getString(FDN);
		String uuid = rs.getString(SUBNODE_UUID);
		String subnodeid = rs.getString(SUBNODE_ID);
		String neid = rs.getString(NE_ID);
		String cardState = rs.getString(CARD_STATE);
		String shelfState = rs.getString(SHELF_STATE);
		// By JDBC rules getInt returns 0 for SQL NULL, so a null state is indistinguishable from
		// 0.
		int communicationState = rs.getInt(COMMUNICATION_STATE);
		int confDownldState = rs.getInt(CONF_DOWNLOAD_STATE);
		int supervisionState = rs.getInt(SUPERVISION_STATE);
		String model = rs.getString(MODEL);

		if ((fdn == null) || (uuid == null) || (subnodeid == null) || (neid == null))
		{
			if (logger.isInfoEnabled())
				logger.info("Invalid subnode data retrieved from DB: fdn ({}), uuid ({}), subnodeid ({}), neid ({}).", fdn, uuid, subnodeid, neid);
			return null;
		}

		SubNodeData lSubNodeData = new SubNodeData(fdn, uuid, subnodeid, neid);
		lSubNodeData.setCardState(cardState);
		lSubNodeData.setShelfState(shelfState);
		lSubNodeData.setCommunicationState(communicationState);
		lSubNodeData.setConfDownloadState(confDownldState);
		lSubNodeData.setSupervisionState(supervisionState);
		lSubNodeData.setModel(model);
		return lSubNodeData;
	}

	/**
	 * Same grouping as getAllSubNodesDetailsExtractor, keyed by NE id, with each row converted by
	 * processEqmData.
	 */
	public ResultSetExtractor<Map<String, List<EquipmentData>>> getAllEqmDataDetailsExtractor() {
		return new ResultSetExtractor<Map<String, List<EquipmentData>>>(){

			@Override
			public Map<String, List<EquipmentData>> extractData(ResultSet rs) throws SQLException, DataAccessException {
				int lCapacity = 2857;
				Map<String, List<EquipmentData>> lEqmDataMap = new HashMap<>(lCapacity);

				while (rs.next())
				{
					EquipmentData lEqmData = processEqmData(rs);
					if (lEqmData == null)
						continue;

					List<EquipmentData> lEqmDataList = lEqmDataMap.get(lEqmData.getNeID());
					if (lEqmDataList == null)
					{
						lEqmDataList = new LinkedList<>();
						lEqmDataMap.put(lEqmData.getNeID(), lEqmDataList);
					}
					lEqmDataList.add(lEqmData);
				}

				return lEqmDataMap;
			}
		};
	}

	/**
	 * Reads only the first row and returns null when there are no rows or the first row is
	 * invalid.
	 */
	public ResultSetExtractor<EquipmentData> getSingleEqmDataDetailsExtractor() {
		return new ResultSetExtractor<EquipmentData>(){

			@Override
			public EquipmentData extractData(ResultSet rs) throws SQLException, DataAccessException {
				EquipmentData lEqmData = null;
				if (rs.next())
				{
					lEqmData = processEqmData(rs);
				}
				return lEqmData;
			}
		};
	}

	/**
	 * The fields fdn, uuid and neid are required; name, state and model may be null. NESTATE is
	 * read with getInt, so SQL NULL becomes 0.
	 */
	private EquipmentData processEqmData(ResultSet rs) throws SQLException {
		String fdn = rs.getString(FDN);
		String uuid = rs.getString(EQM_UUID);
		String neid = rs.getString(NE_ID);
		String eqmState = rs.getString(EQM_STATE);
		int neState = rs.getInt(NE_STATE);
		String neName = rs.getString(NE_NAME);
		String eqName = rs.getString(DISPLAY_NAME);
		String model = rs.getString(MODEL);

		if ((fdn == null) || (uuid == null) || (neid == null))
		{
			if (logger.isInfoEnabled())
				logger.info("Invalid equipment data retrieved from DB: fdn ({}), uuid ({}), neid ({}).", fdn, uuid, neid);
			return null;
		}

		EquipmentData lEqmData = new EquipmentData();
		lEqmData.setFdn(fdn);
		lEqmData.setUuid(uuid);
		lEqmData.setNeID(neid);
		lEqmData.setEqmState(eqmState);
		lEqmData.setNeState(neState);
		lEqmData.setNeName(neName);
		lEqmData.setEqmName(eqName);
		lEqmData.setNodeModel(model);
		return lEqmData;
	}

}

/*
 * Declares the persistence contract for translating between TAPI object UUIDs and FDNs. It also
 * covers storing and reading related records: notification target mappings, subscription contexts,
 * service interface points, connection endpoints, node edge points and PM data. Most operations
 * take an ElementTypeEnum argument that tells the implementation which kind of element a lookup,
 * save or delete concerns. Many fetch methods are generic and return whatever type the caller
 * assigns the result to. The delete methods and the notification mapper lookup declare
 * SQLException, so callers must handle database failure there.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNotifUuidTargetObjMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface TapiUuidFdnMapperDao {
	/**
	 * Declares InvalidUuidException as a checked exception, and is the only method here that does,
	 * so every caller of this lookup must catch or rethrow it.
	 */
	String getFdn(String uuid, ElementTypeEnum elementType) throws InvalidUuidException;

	/**
	 * Overloaded by the six-argument getUuid further down, which adds a clientId and takes a raw
	 * HashMap instead of Map<String, String>; the compiler picks between them by argument count.
	 */
	String getUuid(String fdn, String impactField, String parentuuid, Map<String, String> columnVsValue,
			ElementTypeEnum elementType);

	String getParentUuid(String uuid, ElementTypeEnum elementType);

	String getUuidMappedToFdn(String aNCP, ElementTypeEnum elementType);

	String getPersistedUuid(String fdn, String identifier, String parentUuid, Map<String, String> columnVsValue,
			ElementTypeEnum elementType);

	boolean isUuidExist(String uuid, ElementTypeEnum elementType);

	/**
	 * Takes a raw HashMap, so entry types are not checked at compile time, and a caller holding
	 * only a Map reference must pass an actual HashMap instance.
	 */
	String setUuid(String existingUuid, String fdn, String identifier, HashMap columnVsValue,
			ElementTypeEnum elementType, String clientId);

	/**
	 * SQLException is checked, so each caller of this and the other delete methods must handle a
	 * database failure explicitly; saveSubscriptionContext and the persist methods declare no
	 * checked exception.
	 */
	void deleteRecordByFdn(String fdn, ElementTypeEnum elementType) throws SQLException;

	void deleteRecordByUuid(String uuid, ElementTypeEnum elementType) throws SQLException;

	/**
	 * Unlike the other lookups, this one takes five plain strings and no ElementTypeEnum, returns
	 * the notification mapper entity itself and declares SQLException.
	 */
	public TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String uuid,
            String fdn,
            String alarmRaised,
            String objectType,
            String objectId) throws SQLException;

	void deleteNotifRecordByUuid(String uuid, ElementTypeEnum elementType) throws SQLException;

	void saveSubscriptionContext(String uuid, String tapiClient);

	List<TapiNotificationSubscriptionMapper> getSubscriptionContextList();

	void deleteTapiSubscriptionServiceObj(String uuid) throws SQLException;

	/**
	 * Takes the same (uuid, tapiClient) pair as saveSubscriptionContext, so callers choose between
	 * the two by method alone.
	 */
	void updateORCreateSubscriptionContext(String uuid, String tapiClient);

	String getUuid(String fdn, String identifer, String parentUuid, String clientId, HashMap columnVsValue,
			ElementTypeEnum accessPort);

	String getFdnForLayerRate(String layerRate, ElementTypeEnum servicetype);

	Map<String, String> getTapiObjectForSpecificField(ElementTypeEnum serviceInterfacePointUuidFdnMapper, String conditionalField,
			String conditionalValue, String requiredField);

	String getUuidForConnection(String uuid, ElementTypeEnum accessPort);

	String getNodeParentUuid(String uuid, ElementTypeEnum elementType);

	String getNEPParentUuid(String uuid, String layerrate, ElementTypeEnum elementType);

	/**
	 * Bulk form: the map's String keys come with TapiServiceInterfacePointUuidFdnMapper values, so
	 * one call covers many service interface points.
	 */
	void persistSipUuidList(Map<String, TapiServiceInterfacePointUuidFdnMapper> uuidVsOduServiceInterfacePointUuidFdnMapper);

	String getPersistedUuidForSip(String buildSipPath, String sipLayerRate, ElementTypeEnum tapiNodeEdgePoint, String parentuuid, String clientId);

	void persistPMData(TapiConnectivityServicePMdata data);

	TapiConnectivityServicePMdata retrievePMData(String uuid);

	List<String> getUuidForSipDelete(String fdn, ElementTypeEnum serviceType);

	List<String> getUuidForAccessPort(String fdn, ElementTypeEnum accessPort);

	String getUuidMappedToIdentifier(String fdn, ElementTypeEnum tapiCommonNodeEdgePointTopologyPk);

	/**
	 * Both this and handleBatchFailure take Map<String, Object>, so any entity can be passed and
	 * type checks move from compile time to run time inside the implementation.
	 */
	void persistGenericUuidList(Map<String, Object> nodeUuidVstnodeEdgAzNcp);

	void handleBatchFailure(Map<String, Object> nodeEdgePointAndConnectionsFdnVsUuidMap);

	/**
	 * Returns the whole TapiNodeEdgePointUuidFdnMapper entity rather than a single UUID string, so
	 * callers get every mapped column at once.
	 */
	TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String fdn, ElementTypeEnum NodeEdgePoint);

	String getMappedUuidForFdn(String fdn, ElementTypeEnum elementType);

	/**
	 * Overloaded by deleteTapiObjects(String, ElementTypeEnum), which takes one field value
	 * instead of a list and returns an int instead of nothing.
	 */
	void deleteTapiObjects(List<String> list, ElementTypeEnum elementTypePneMapper);

	<T> T fetchSingleRecord(String criteria, Object record, ElementTypeEnum elementType);

	<T> boolean updateOrCreateRecord(T entity);

	void updateTapiObject(List<Object> list, ElementTypeEnum elementTypePneMapper);

	String getObjectIdentifier(String fieldId, ElementTypeEnum elementType);

	List<String> getUuidFromUuidIdentifier(String fieldName, ElementTypeEnum elementType);

	<T> T fetchAllRecord(String criteria, String condition, ElementTypeEnum elementType);

	int deleteTapiObjects(String field, ElementTypeEnum elementType);

	/**
	 * As with the other generic fetch methods, T appears only in the return type, so the caller's
	 * assignment fixes it; a mismatch with the object the implementation returns fails with
	 * ClassCastException at the call site, not at compile time.
	 */
	public <T> T fetchRecord(String criteria,
            String condition,
            ElementTypeEnum elementType);

	<T> T fetchNepRecordForLink(String criteria, Set<String> condition, ElementTypeEnum elementType);

	<T> T fetchTapiRecords(Set<String> condition, ElementTypeEnum elementType);

	<T> boolean createRecord(T entity);

	<T> T fetchAllRecords(String criteria, String condition, ElementTypeEnum elementType);

	<T> T fetchAllRecord(String fieldName1, String fieldValue1, String fieldName2, ElementTypeEnum elementType);

	<T> T fetchAllRecordsByIdentifier(String fdn, String identifier, String parentuuid, String insertedby,
			ElementTypeEnum elementType);

	<T> T fetchRecordsWithEq(String criteria, String condition, ElementTypeEnum elementType);

	<T> T fetchTapiRecords(Set<String> condition, String fieldName, ElementTypeEnum elementType);

	/**
	 * Returns an int, unlike persistConnectionEndPoints below, which takes many endpoint mappers
	 * keyed by String and returns nothing.
	 */
	int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper mapper);

	void persistConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> endpointAndServiceFdnVsUuidMap);

	<T> T fetchRecordEquals(String fieldName, String fieldValue, ElementTypeEnum elementType);

	<T> T fetchConnectionFromCEP(Object nepKey, Object cepKey, ElementTypeEnum elementType);

	
}

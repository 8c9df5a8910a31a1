/*
 * Declares the storage contract for equipment-side model objects (devices, equipment, holders and
 * access ports), addressed either by UUIDs or by Fdn-style identifier strings. Several lookups
 * come in two steps: one method returns a HashMap of string fields, and a partner takes that same
 * map and builds a model object, as with getEquipmentAccessPortDetails followed by
 * populateEquipmentAccessPortDetails. Operations that can act on any kind take an ElementTypeEnum
 * to pick it. The interface holds no state; implementations own all storage and caches.
 */
package com.nokia.wsrc.tapi.v2.equipment.dao;

import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentConnectorPinAddress;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiEquipmentRefObjectModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface TapiEquipmentDao {
	Map<String, List<TapiEquipmentAccessPort>> getTapiEquipmentAccessPortDetails(
			TapiObjectDepthEnumType depth);

	/**
	 * Even for a single UUID the result is a List, so callers must handle an empty list or more
	 * than one entry instead of expecting one object.
	 */
	List<TapiEquipmentAccessPort> getTapiEquipmentAccessPortUuidDetails(
			String accessportuuid);

	Map<String, List<TapiEquipmentEquipment>> getTapiEquipmentEquipmentsDetails(
			TapiObjectDepthEnumType depth);

	List<TapiEquipmentEquipment> getTapiEquipmentEquipmentsUuidDetails(
			String equipmentsuuid);

	List<TapiEquipmentHolder> getTapiEquipmentContainerHolderUuidDetails(String uuid);

	List<TapiEquipmentDevice> getTapiEquipmentDeviceDetails(TapiObjectDepthEnumType last);

	List<String> getTapiEquipmentDeviceUuidDetails();

	public Map<String,String> getAllDeviceDetails();

	public List<String> getListOfIdentifiers(ElementTypeEnum elementType, String childFdn);

	public List<String> getListOfUuids(ElementTypeEnum elementType);
	/**
	 * Each outer key maps to its own map of string fields, so one call returns several records for
	 * the given elementType and childFdn.
	 */
	public Map<String, Map<String, String>> getAllEquipmentDetails(ElementTypeEnum elementType, String childFdn);
	public Map<String, Map<String, String>> getAllAccessPortDetails(String equipmentFDN);

	/**
	 * The list is typed Object, so the type system does not tie its elements to elementType;
	 * callers must pass objects of the kind that argument names. updateEquipmentObjects has the
	 * same shape and the same rule.
	 */
	public void persistEquipmentObjects(List<Object> objects, ElementTypeEnum elementType);

	public void deleteEquipmentObjects(List<String> listOfIdentifiers, ElementTypeEnum elementType);

	/**
	 * Declares the checked InvalidUuidException, so every caller must catch or rethrow it; the
	 * same holds for getTapiEquipmentAccessPortRef, checkAccessPortUuidsAndPopulateIdentifier and
	 * checkEquipmentUuidsAndPopulateIdentifier.
	 */
	public TapiEquipmentEquipment getTapiEquipmentRef(String parentFdn,
			String childFdn, TapiObjectDepthEnumType last) throws InvalidUuidException;

	public TapiEquipmentAccessPort getTapiEquipmentAccessPortRef(
			String equipmentFdn, String accessPortFdn,
			TapiObjectDepthEnumType deviceRefObjectDepthValue) throws InvalidUuidException;

	public String getUuidMappedToIdentifier(String identifier, ElementTypeEnum elementType);

	public String persistEquipmentIdentifier(String string, String connectorIdentifier,String parentFdn, String parentName,
			ElementTypeEnum accessPort, String connectorType, String connectorid);

	public HashMap<String, String> getTapiDeviceDetailForNotification(String equipmentId);

	/**
	 * Overloaded with the two-String getTapiEquipmentDetailForNotification further down. This form
	 * takes a field map and returns a model object, while that one takes a type and an id and
	 * returns a field map. Java picks between them by argument types.
	 */
	public TapiEquipmentEquipment getTapiEquipmentDetailForNotification(HashMap <String, String> detailMap);

	public HashMap<String, String> getTapiEquipmentDetailsForNotification(String parentFdn, String childFdn);

	public HashMap<String, String> getTapiEquipmentHolderDetailMapForNotification(String equipmentId, String equipmentName);

	public TapiEquipmentHolder getTapiEquipmentHolderDetailForNotification(HashMap<String, String> holderDetailMap);

	public HashMap<String, String> getEquipmentAccessPortDetails(String equipmentId, String portId);

	public TapiEquipmentConnectorPinAddress populateEquipmentAccessPortDetails(HashMap<String, String> portMap);

	public HashMap<String, String> getEquipIdForEquipment(String equipmentId, String portId);

	public  TapiEquipmentDevice getgetTapiEquipmentDeviceRef(String deviceFdn, TapiObjectDepthEnumType lower);

	public HashMap<String, String> getEquipIdForEquipmentHolder(String equipmentFdn);

	public void deleteTapiEquipmentObject(String identifier, ElementTypeEnum elementType);

	/**
	 * These cache builders differ by value type. The plain ones return string-valued maps, and the
	 * Full ones return Boolean-valued maps, with one of each for several object kinds.
	 */
	HashMap<String, String> prepareDeviceCache();
	HashMap<String, String> prepareEquipmentCache();
	HashMap<String, String> prepareEquipmentHolderCache();
	public HashMap<String, Boolean> prepareEquipmentFullCache();
	public HashMap<String, Boolean> prepareEquipmentHolderFullCache();
	public HashMap<String, String> prepareAccessPortCache();
	public HashMap<String, Boolean> prepareAccessPortFullCache();

	public String getEquipmentTypeForNotification(String equipmentFdn, String accessPortFdn);

	public HashMap<String, String> getTapiOCSEquipmentDetailsForNotification(String eqId, String cardPos);

	public List<HashMap<String, String>> getTapiOCSEquipmentForNotification(String eqId);

	public void updateEquipmentObjects(List<Object> objects, ElementTypeEnum elementType);

	public HashMap<String, String> getTapiEquipmentDetailForNotification(String type, String equipmentID);

	public TapiEquipmentRefObjectModel getTapiEquipmentRefObjects(String string,String string1);

	public void removeStaleEntriesForEquipment();
	public void removeStaleEntriesForEquipmentHolder();

	public TapiEquipmentRefObjectModel getTapiEquipmentObjects(String string,
			String string2);

	public TapiAccessPortUuidFdnMapper checkAccessPortUuidsAndPopulateIdentifier(
			String accessportuuid, String type) throws InvalidUuidException;
	public String checkEquipmentUuidsAndPopulateIdentifier(
			String type, String eqtype) throws InvalidUuidException;
}

/*
 * Reads the TAPI physical context (devices, equipment, holders and access ports) and keeps four
 * UUID mapping tables in step with host equipment ids. Read methods check device, equipment and
 * port UUIDs against those tables. They then run query text from TapiEquipmentRetrievalQueries
 * through the JDBC template and hand the rows to TapiEquipmentRowMappers to build model objects.
 * Sync methods read whole tables into maps and caches, write mapping entities through the
 * Hibernate session, and delete by identifier or by orphaned parent. Event-handler methods mostly
 * fetch one row as a map, or store one new mapping. Every public method runs inside the
 * class-level transaction, which the Hibernate session needs.
 */
package com.nokia.wsrc.tapi.v2.equipment.dao;

import com.nokia.wsrc.tapi.v2.common.enums.TapiEntity;
import com.nokia.wsrc.tapi.v2.common.enums.TapiLifecycleState;
import com.nokia.wsrc.tapi.v2.common.enums.TapiOperationalState;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiCommonAdminStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiLifecycleStateMapper;
import com.nokia.wsrc.tapi.v2.common.enums.mapper.TapiOperationalStateMapper;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.equipment.mapper.TapiEquipmentRowMappers;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.helper.TapiEquipmentRetrievalQueries;
import com.nokia.wsrc.tapi.v2.equipment.util.TapiEquipmentUtil;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentConnectorPinAddress;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentHolder;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiEquipmentRefObjectModel;

import jakarta.annotation.Resource;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * Reads the physical context (devices, equipment, holders, access ports) from the host tables and
 * the project's equipment UUID tables, and keeps those UUID tables in step for the sync helpers
 * and the event handlers.
 */
@Transactional("primaryHibernateTransactionManager")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@Repository("tapiEquipmentDao")
public class TapiEquipmentDaoImpl implements TapiEquipmentDao {

	private static final Logger logger = LoggerFactory.getLogger(TapiEquipmentDaoImpl.class);

	/**
	 * The equipment attributes that the row mappers read, bound as :attributename.
	 */
	private static final String EQUIPMENT_ATTRIBUTES = String.join(",", TapiEquipmentUtil.installedObjectType,
			TapiEquipmentUtil.actualtype, TapiEquipmentUtil.expectedEquipmentType, TapiEquipmentUtil.provisionedtype,
			TapiEquipmentUtil.clei, TapiEquipmentUtil.vendor, TapiEquipmentUtil.tnCardCompanyID,
			TapiEquipmentUtil.tnShelfRiCompanyID, TapiEquipmentUtil.tnSfpPortModuleVendor,
			TapiEquipmentUtil.sfpConfigVendorName, TapiEquipmentUtil.tnCardTemperature,
			TapiEquipmentUtil.tnCardTemperatureTolerance, TapiEquipmentUtil.tnSfpPortMaximumCaseTemperature,
			TapiEquipmentUtil.sfpDiagModuleTemperatureCelsius, TapiEquipmentUtil.tnSfpPortUnitPartNum,
			TapiEquipmentUtil.tnCardManufacturingPartNumber, TapiEquipmentUtil.tnShelfRiManufacturingPartNumber,
			TapiEquipmentUtil.tnSfpPortModuleVendorSerNo, TapiEquipmentUtil.partnum,
			TapiEquipmentUtil.installedPartNumber, TapiEquipmentUtil.slEntPhysicalFirmwareRev,
			TapiEquipmentUtil.ShelfPowerCapacity, TapiEquipmentUtil.actualPowerDraw,
			TapiEquipmentUtil.ShelfRemainingPowerCapacity, TapiEquipmentUtil.tnShelfRiDate, TapiEquipmentUtil.tnCardDate,
			TapiEquipmentUtil.tnSfpPortDate, TapiEquipmentUtil.date, TapiEquipmentUtil.slEntPhysicalProductionDate,
			TapiEquipmentUtil.installedSerialNumber, TapiEquipmentUtil.installedShelfSerialNumber,
			TapiEquipmentUtil.slEntPhysicalSerialNum, TapiEquipmentUtil.tnCardSerialNumber,
			TapiEquipmentUtil.tnShelfSerialNumber, TapiEquipmentUtil.tnShelfRiSerialNumber, TapiEquipmentUtil.serial,
			TapiEquipmentUtil.tnCardCapacity, TapiEquipmentUtil.sfpDiagRxInputPower,
			TapiEquipmentUtil.sfpDiagTxOutputPower, TapiEquipmentUtil.sfpDiagHighRxPowerAlmThreshold,
			TapiEquipmentUtil.sfpDiagLowRxPowerAlmThreshold, (String) TapiEquipmentUtil.tnShelfRiSWPartNum,
			(String) TapiEquipmentUtil.tnCardSWPartNum, (String) TapiEquipmentUtil.tnSfpPortSWPartNum,
			(String) TapiEquipmentUtil.swpartnum);

	/**
	 * Matched with String.matches, so the whole value must be 8-4-4-4-12 hex digits of either
	 * case; surrounding braces or spaces fail.
	 */
	private static final String UUID_PATTERN = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";

	/**
	 * Runs all raw SQL here, both the lookups and the bulk deletes.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Used only for entity writes, through getSession.
	 */
	@Autowired
	private SessionFactory sessionFactory;

	/**
	 * Supplies the SQL text for every query that is not written inline in this class.
	 */
	@Autowired
	private TapiEquipmentRetrievalQueries tapiEquipmentRetrievalQueries;

	/**
	 * Turns row maps, or result sets, into model objects; this class only gathers and renames the
	 * columns it expects.
	 */
	@Autowired
	private TapiEquipmentRowMappers tapiEquipmentRowMappers;

	/**
	 * Used only by getUuidMappedToIdentifier.
	 */
	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	/**
	 * Only the "ExcludeL2Cards" entry is read; a missing entry binds null.
	 */
	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardType;

	/**
	 * Hibernate's current-session lookup; it works here because every public method runs in the
	 * class-level transaction.
	 */
	private Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	/**
	 * Maps an element type to its mapping table, whose name is then spliced into SQL text, so only
	 * these four fixed names can reach a query.
	 */
	private static String tableOf(ElementTypeEnum elementType) {
		// Each case returns, so no fall-through is possible.
		switch (elementType) {
		case DEVICE:
			return "tapi_device_uuid_fdn_mapper";
		case EQUIPMENT:
			return "tapi_equipment_uuid_fdn_mapper";
		case EQUIPMENT_HOLDER:
			return "tapi_equipment_holder_uuid_fdn_mapper";
		case ACCESS_PORT:
			return "tapi_access_port_uuid_fdn_mapper";
		default:
			// Any other enum value fails before any SQL is built.
			throw new IllegalArgumentException("Not an equipment element type: " + elementType);
		}
	}

	/**
	 * One map per row, keyed by each column label in upper and in lower case (the database gives
	 * unquoted aliases in upper case; the readers ask for e.g. "EQUIPID" but also "uuididentifier").
	 */
	private static final RowMapper<HashMap<String, String>> ROW_AS_MAP = (ResultSet rs, int rowNum) -> {
		// A fresh map per row, so rows never share state.
		HashMap<String, String> row = new HashMap<>();
		ResultSetMetaData metaData = rs.getMetaData();
		for (int i = 1; i <= metaData.getColumnCount(); i++) {
			// Stores each value under both case forms of its label, for example label "equipId"
			// gives keys "EQUIPID" and "equipid"; the label's own mixed-case form is not stored.
			row.put(metaData.getColumnLabel(i).toUpperCase(Locale.ENGLISH), rs.getString(i));
			// The same column is read a second time for the lower-case key.
			row.put(metaData.getColumnLabel(i).toLowerCase(Locale.ENGLISH), rs.getString(i));
		}
		// All columns are kept, so callers can test containsKey even when a value is null.
		return row;
	};

	/**
	 * Runs the query and keeps only the first row.
	 */
	private HashMap<String, String> firstRow(String query, Map<String, ?> params) {
		List<HashMap<String, String>> rows = namedParameterJdbcTemplate.query(query, params, ROW_AS_MAP);
		// No row gives an empty, mutable map rather than null, so callers test isEmpty and may add
		// keys.
		return rows.isEmpty() ? new HashMap<>() : rows.get(0);
	}

	/**
	 * Takes alternating name, value arguments; an odd count throws ArrayIndexOutOfBoundsException,
	 * and a non-String name throws ClassCastException.
	 */
	private static Map<String, Object> params(Object... keyValues) {
		Map<String, Object> params = new HashMap<>();
		for (int i = 0; i < keyValues.length; i += 2) {
			// A repeated name keeps its last value.
			params.put((String) keyValues[i], keyValues[i + 1]);
		}
		return params;
	}

	/**
	 * Child UUIDs of one parent, sorted by uuid so that lists come out in a stable order.
	 */
	private List<String> uuidsUnder(ElementTypeEnum elementType, String parentUuid) {
		return namedParameterJdbcTemplate.queryForList(
				"select uuid from " + tableOf(elementType) + " where parentuuid = :parentuuid order by uuid",
				params("parentuuid", parentUuid), String.class);
	}

	// ---------------------------------------------------------------- read side (physical context)

	@Override
	public Map<String, List<TapiEquipmentAccessPort>> getTapiEquipmentAccessPortDetails(TapiObjectDepthEnumType depth) {
		// A LinkedHashMap keeps keys in first-seen order, which the ORDER BY makes sorted by
		// parent UUID.
		Map<String, List<TapiEquipmentAccessPort>> result = new LinkedHashMap<>();
		// Groups every access port under its parent UUID, for example rows (A,1),(A,2),(B,3) give
		// {A:[1,2], B:[3]}; each port carries only its uuid.
		namedParameterJdbcTemplate.query("select parentuuid, uuid from tapi_access_port_uuid_fdn_mapper order by parentuuid, uuid",
				Collections.emptyMap(), (ResultSet rs) -> {
					TapiEquipmentAccessPort port = new TapiEquipmentAccessPort();
					port.setUuid(rs.getString("uuid"));
					// computeIfAbsent creates the list on a parent's first row and appends on
					// every later one.
					result.computeIfAbsent(rs.getString("parentuuid"), k -> new ArrayList<>()).add(port);
				});
		return result;
	}

	@Override
	public List<TapiEquipmentAccessPort> getTapiEquipmentAccessPortUuidDetails(String deviceUuid) {
		List<TapiEquipmentAccessPort> ports = new ArrayList<>();
		// An unknown or null deviceUuid simply matches no rows, so the result is an empty list,
		// not an error.
		for (String uuid : uuidsUnder(ElementTypeEnum.ACCESS_PORT, deviceUuid)) {
			TapiEquipmentAccessPort port = new TapiEquipmentAccessPort();
			port.setUuid(uuid);
			ports.add(port);
		}
		return ports;
	}

	@Override
	public Map<String, List<TapiEquipmentEquipment>> getTapiEquipmentEquipmentsDetails(TapiObjectDepthEnumType depth) {
		// Same grouping as for access ports, applied to the equipment table.
		Map<String, List<TapiEquipmentEquipment>> result = new LinkedHashMap<>();
		namedParameterJdbcTemplate.query("select parentuuid, uuid from tapi_equipment_uuid_fdn_mapper order by parentuuid, uuid",
				Collections.emptyMap(), (ResultSet rs) -> {
					TapiEquipmentEquipment equipment = new TapiEquipmentEquipment();
					equipment.setUuid(rs.getString("uuid"));
					// Each equipment object carries only its uuid here.
					result.computeIfAbsent(rs.getString("parentuuid"), k -> new ArrayList<>()).add(equipment);
				});
		return result;
	}

	@Override
	public List<TapiEquipmentEquipment> getTapiEquipmentEquipmentsUuidDetails(String deviceUuid) {
		// Only the uuids under the device are filled in; no other attributes are read.
		List<TapiEquipmentEquipment> equipments = new ArrayList<>();
		for (String uuid : uuidsUnder(ElementTypeEnum.EQUIPMENT, deviceUuid)) {
			TapiEquipmentEquipment equipment = new TapiEquipmentEquipment();
			equipment.setUuid(uuid);
			equipments.add(equipment);
		}
		return equipments;
	}

	@Override
	public List<TapiEquipmentHolder> getTapiEquipmentContainerHolderUuidDetails(String equipmentUuid) {
		List<TapiEquipmentHolder> holders = new ArrayList<>();
		// Holders are stored with their equipment as parent, so the parent passed here is an
		// equipment UUID.
		for (String uuid : uuidsUnder(ElementTypeEnum.EQUIPMENT_HOLDER, equipmentUuid)) {
			TapiEquipmentHolder holder = new TapiEquipmentHolder();
			holder.setUuid(uuid);
			holders.add(holder);
		}
		return holders;
	}

	@Override
	public List<TapiEquipmentDevice> getTapiEquipmentDeviceDetails(TapiObjectDepthEnumType depth) {
		List<TapiEquipmentDevice> devices = new ArrayList<>();
		// Devices come in uuid order from the mapping table.
		for (String uuid : getTapiEquipmentDeviceUuidDetails()) {
			// Each device is fully built in turn, costing three or four queries per device.
			devices.add(getgetTapiEquipmentDeviceRef(uuid, depth));
		}
		return devices;
	}

	@Override
	public List<String> getTapiEquipmentDeviceUuidDetails() {
		// Delegates to the generic table read, which already sorts by uuid.
		return getListOfUuids(ElementTypeEnum.DEVICE);
	}

	/**
	 * Builds one device (an unknown uuid raises InvalidUuidException): its NE details, its equipment (with their holders) and its access ports.
	 */
	@Override
	public TapiEquipmentDevice getgetTapiEquipmentDeviceRef(String deviceUuid, TapiObjectDepthEnumType depth) {
		// Fails before any detail query when the UUID is malformed or not mapped.
		checkDeviceUuid(deviceUuid);
		// An NE with no row gives an empty map; the device is still built from that empty map.
		HashMap<String, String> neDetails = firstRow(tapiEquipmentRetrievalQueries.getNeDetailsForDevice(),
				params("uuid", deviceUuid));
		// Must run before the row mapper is called, since it adds the state keys the mapper reads.
		addDeviceStates(neDetails);
		List<HashMap<String, String>> equipmentDetails = new ArrayList<>();
		// Without an NE id there is no host equipment to look up, so the equipment list stays
		// empty.
		if (neDetails.get(TapiEquipmentUtil.NEID) != null) {
			// The attribute list goes in as a single comma-joined string parameter next to the NE
			// id.
			equipmentDetails = namedParameterJdbcTemplate.query(tapiEquipmentRetrievalQueries.getEquipmentDetailsForDevice(),
					params("neid", neDetails.get(TapiEquipmentUtil.NEID), "attributename", EQUIPMENT_ATTRIBUTES), ROW_AS_MAP);
		}
		// Access ports are looked up by the device UUID itself, so they are read even when the NE
		// row is missing.
		List<HashMap<String, String>> accessPortDetails = new ArrayList<>();
		for (HashMap<String, String> row : namedParameterJdbcTemplate.query(
				tapiEquipmentRetrievalQueries.getAccessPortDetailsForDevice(), params("uuid", deviceUuid), ROW_AS_MAP)) {
			// Copies the upper-case aliases into a new map keyed by the names the row mapper
			// reads; the lower-case duplicates and all other columns are dropped.
			HashMap<String, String> port = new HashMap<>();
			port.put(TapiEquipmentUtil.DISPLAYNAME, row.get("DISPLAYNAME"));
			port.put(TapiEquipmentUtil.CARDNAME, row.get("CARDNAME"));
			port.put(TapiEquipmentUtil.EQUIPMENTUUID, row.get("EQUIPMENTUUID"));
			port.put(TapiEquipmentUtil.ACCESSPORTUUID, row.get("ACCESSPORTUUID"));
			port.put(TapiEquipmentUtil.Wavelite_Type, row.get("WAVELITE_TYPE"));
			port.put(TapiEquipmentUtil.Wavelite_Mode, row.get("WAVELITE_MODE"));
			port.put(TapiEquipmentUtil.GROUPTYPE, row.get("GROUPTYPE"));
			accessPortDetails.add(port);
		}
		// Assembly of the device object itself is left to the row mappers.
		return tapiEquipmentRowMappers.populateTapiEquipmentDevice(deviceUuid, neDetails, equipmentDetails,
				accessPortDetails, depth);
	}

	/**
	 * Adds the TAPI states that the device name list shows, from the NE's host states.
	 */
	private void addDeviceStates(HashMap<String, String> neDetails) {
		// No NE row means there are no host states to map.
		if (neDetails.isEmpty()) {
			return;
		}
		// Reads the upper-case keys that ROW_AS_MAP stores.
		try {
			neDetails.put("administrative-state", TapiCommonAdminStateMapper.getAdminStateValue(
					neDetails.get("SUPERVISIONSTATE"), neDetails.get("DOWNLOADDISABLESTATE")));
			// The operational state comes from the communication state, and the lifecycle state
			// below from the supervision state.
			TapiOperationalState operationalState = new TapiOperationalStateMapper().getMappedValue(TapiEntity.DEVICE,
					neDetails.get("COMMUNICATIONSTATE"));
			neDetails.put("operational-state", operationalState.getState());
			TapiLifecycleState lifecycleState = new TapiLifecycleStateMapper().getMappedValue(TapiEntity.DEVICE,
					neDetails.get("SUPERVISIONSTATE"));
			neDetails.put("lifecycle-state", lifecycleState.getState());
		} catch (Exception e) {
			// Any mapping failure is only logged, and keys already added stay; for example, if the
			// operational mapping throws, administrative-state is kept but the other two are
			// absent.
			logger.warn("Device states not mapped for NE {} : {}", neDetails.get(TapiEquipmentUtil.NEID), e.toString());
		}
	}

	@Override
	public TapiEquipmentEquipment getTapiEquipmentRef(String deviceUuid, String equipmentUuid,
			TapiObjectDepthEnumType depth) throws InvalidUuidException {
		// Throws for a bad device UUID, a malformed equipment UUID, or equipment not under this
		// device; otherwise gives the host equipment id.
		String equipId = checkEquipmentUuidsAndPopulateIdentifier(deviceUuid, equipmentUuid);
		List<HashMap<String, String>> rows = namedParameterJdbcTemplate.query(
				tapiEquipmentRetrievalQueries.getEquipmentDetails(),
				params("equipid", equipId, "attributename", EQUIPMENT_ATTRIBUTES), ROW_AS_MAP);
		// A mapped equipment whose host row is gone still returns an object, carrying only its
		// uuid.
		if (rows.isEmpty()) {
			TapiEquipmentEquipment equipment = new TapiEquipmentEquipment();
			equipment.setUuid(equipmentUuid);
			return equipment;
		}
		// Extra rows are ignored; only the first is mapped.
		return tapiEquipmentRowMappers.populateTapiEquipment(rows.get(0), deviceUuid, equipmentUuid, depth);
	}

	@Override
	public TapiEquipmentAccessPort getTapiEquipmentAccessPortRef(String deviceUuid, String accessPortUuid,
			TapiObjectDepthEnumType depth) throws InvalidUuidException {
		// Note the argument order: the access-port UUID comes first, unlike in the equipment
		// check.
		TapiAccessPortUuidFdnMapper mapper = checkAccessPortUuidsAndPopulateIdentifier(accessPortUuid, deviceUuid);
		// The extractor receives the whole result set and is given the port's equipment reference
		// from the mapping row.
		TapiEquipmentAccessPort port = namedParameterJdbcTemplate.query(tapiEquipmentRetrievalQueries.getAccessPortUuidDetail(),
				params("tpid", mapper.getIdentifier()), tapiEquipmentRowMappers.getEquipmentAccessPortExtractor(
						mapper.getEquipmentRef(), accessPortUuid, depth));
		// When the extractor yields null, a bare port with only its uuid is returned instead.
		if (port == null) {
			port = new TapiEquipmentAccessPort();
			port.setUuid(accessPortUuid);
		}
		return port;
	}

	/**
	 * The access port named by accessportuuid, which must belong to the device deviceUuid.
	 */
	@Override
	public TapiAccessPortUuidFdnMapper checkAccessPortUuidsAndPopulateIdentifier(String accessportuuid,
			String deviceUuid) throws InvalidUuidException {
		// The device is checked first, so a bad device UUID is reported even when the port UUID is
		// also bad.
		checkDeviceUuid(deviceUuid);
		// The format check runs before the query, so malformed values never reach the database.
		if (accessportuuid == null || !accessportuuid.matches(UUID_PATTERN)) {
			throw new InvalidUuidException("Invalid T-API access-port UUID (" + accessportuuid + ").");
		}
		// Filtering by both uuid and parentuuid ensures that a valid port UUID belonging to a
		// different device is rejected.
		List<TapiAccessPortUuidFdnMapper> mappers = namedParameterJdbcTemplate.query(
				"select identifier, uuid, parentuuid, equipmentref from tapi_access_port_uuid_fdn_mapper where uuid = :uuid and parentuuid = :parentuuid",
				params("uuid", accessportuuid, "parentuuid", deviceUuid), (ResultSet rs, int rowNum) -> {
					TapiAccessPortUuidFdnMapper mapper = new TapiAccessPortUuidFdnMapper();
					mapper.setIdentifier(rs.getString("identifier"));
					mapper.setUuid(rs.getString("uuid"));
					mapper.setParentUuid(rs.getString("parentuuid"));
					mapper.setEquipmentRef(rs.getString("equipmentref"));
					return mapper;
				});
		// No match means the port is unknown or belongs to another device; the message names both
		// UUIDs.
		if (mappers.isEmpty()) {
			throw new InvalidUuidException("Invalid T-API access-port UUID (" + accessportuuid + ") for device (" + deviceUuid + ").");
		}
		// Should several rows match, only the first is used.
		return mappers.get(0);
	}

	/**
	 * The host equipment id of the equipment equipmentUuid, which must belong to the device
	 * deviceUuid.
	 */
	@Override
	public String checkEquipmentUuidsAndPopulateIdentifier(String deviceUuid, String equipmentUuid)
			throws InvalidUuidException {
		// Same three-step check as for access ports: device, then format, then membership.
		checkDeviceUuid(deviceUuid);
		if (equipmentUuid == null || !equipmentUuid.matches(UUID_PATTERN)) {
			throw new InvalidUuidException("Invalid T-API equipment UUID (" + equipmentUuid + ").");
		}
		// Returns only the identifier column, the host equipment id used by the detail query.
		List<String> identifiers = namedParameterJdbcTemplate.queryForList(
				"select identifier from tapi_equipment_uuid_fdn_mapper where uuid = :uuid and parentuuid = :parentuuid",
				params("uuid", equipmentUuid, "parentuuid", deviceUuid), String.class);
		if (identifiers.isEmpty()) {
			throw new InvalidUuidException("Invalid T-API equipment UUID (" + equipmentUuid + ") for device (" + deviceUuid + ").");
		}
		// The first match wins when several rows exist.
		return identifiers.get(0);
	}

	/**
	 * The single UUID check that the device, equipment and access-port paths share.
	 */
	private void checkDeviceUuid(String deviceUuid) throws InvalidUuidException {
		// The conditions short-circuit, so the count query runs only for a well-formed UUID; a
		// count of zero means the UUID is not mapped.
		if (deviceUuid == null || !deviceUuid.matches(UUID_PATTERN) || namedParameterJdbcTemplate.queryForObject(
				"select count(*) from tapi_device_uuid_fdn_mapper where uuid = :uuid", params("uuid", deviceUuid), Integer.class) == 0) {
			throw new InvalidUuidException("Invalid T-API device UUID (" + deviceUuid + ").");
		}
	}

	// ---------------------------------------------------------------- sync side

	@Override
	public Map<String, String> getAllDeviceDetails() {
		// Keyed by host identifier, holding the mapped device UUID, in query order.
		Map<String, String> devices = new LinkedHashMap<>();
		namedParameterJdbcTemplate.query(tapiEquipmentRetrievalQueries.getAllDeviceDetailsQuery(), Collections.emptyMap(),
				(ResultSet rs) -> {
					// A repeated identifier keeps the UUID from its last row.
					devices.put(rs.getString("identifier"), rs.getString("uuid"));
				});
		return devices;
	}

	/**
	 * Equipment or holders of the NE neId (all NEs when null), keyed by host equipment id; each
	 * value holds the row's uuid (null when not mapped yet), parent_uuid, name, uuididentifier and,
	 * for equipment, ne_id.
	 */
	@Override
	public Map<String, Map<String, String>> getAllEquipmentDetails(ElementTypeEnum elementType, String neId) {
		// A null neId is still bound, so the query text decides whether that means all NEs.
		Map<String, Object> params = params("neid", neId);
		String query;
		// Any type other than EQUIPMENT, DEVICE included, falls to the holder query.
		if (elementType == ElementTypeEnum.EQUIPMENT) {
			query = tapiEquipmentRetrievalQueries.getAllEquipmentDetailsQuery();
			// The card-exclusion parameter exists only for the equipment query.
			params.put("ExcludeL2Cards", cardType.get("ExcludeL2Cards"));
		} else {
			query = tapiEquipmentRetrievalQueries.getAllEquipmentHolderDetailsQuery();
		}
		Map<String, Map<String, String>> details = new LinkedHashMap<>();
		// Each row becomes a small map of fixed keys, so callers don't depend on column case.
		namedParameterJdbcTemplate.query(query, params, (ResultSet rs) -> {
			Map<String, String> row = new HashMap<>();
			row.put("uuid", rs.getString("uuid"));
			row.put("parent_uuid", rs.getString("parent_uuid"));
			row.put("name", rs.getString("name"));
			row.put("uuididentifier", rs.getString("uuididentifier"));
			// Only the equipment query returns an ne_id column; reading it for holders would fail.
			if (elementType == ElementTypeEnum.EQUIPMENT) {
				row.put("ne_id", rs.getString("ne_id"));
			}
			// A repeated identifier replaces the earlier row's map.
			details.put(rs.getString("identifier"), row);
		});
		return details;
	}

	/**
	 * Access ports of the NE neUuid (all NEs when empty), keyed by tp id; each value is a one-entry
	 * map from "parentUuid#equipmentRef#uuidIdentifier#previousEquipmentRef" to the stored UUID
	 * (null when not mapped yet).
	 */
	@Override
	public Map<String, Map<String, String>> getAllAccessPortDetails(String neUuid) {
		Map<String, Map<String, String>> details = new LinkedHashMap<>();
		// A null, empty or blank NE id is bound as null.
		namedParameterJdbcTemplate.query(tapiEquipmentRetrievalQueries.getAllAccesPortDetailsQuery(),
				params("neid", StringUtils.hasText(neUuid) ? neUuid : null), (ResultSet rs) -> {
					Map<String, String> entry = new HashMap<>();
					// Builds the composite key with "#"; a null column appears as the text "null",
					// for example "P#E#null#E0" when uuididentifier is null.
					entry.put(rs.getString("parent_uuid") + "#" + rs.getString("equip_ref") + "#"
							+ rs.getString("uuididentifier") + "#" + rs.getString("prev_equip_ref"), rs.getString("uuid"));
					// Each identifier keeps one single-entry map, from its last row.
					details.put(rs.getString("identifier"), entry);
				});
		return details;
	}

	@Override
	public List<String> getListOfIdentifiers(ElementTypeEnum elementType, String parentUuid) {
		// A null parent drops the WHERE clause and returns every identifier in the table; the
		// unused parameter is then ignored.
		String query = "select identifier from " + tableOf(elementType)
				+ (parentUuid == null ? "" : " where parentuuid = :parentuuid");
		// Copied into a new ArrayList so that callers can change the list.
		return new ArrayList<>(namedParameterJdbcTemplate.queryForList(query, params("parentuuid", parentUuid), String.class));
	}

	@Override
	public List<String> getListOfUuids(ElementTypeEnum elementType) {
		// Sorted by uuid, which fixes the order in which devices are built.
		return new ArrayList<>(namedParameterJdbcTemplate.queryForList(
				"select uuid from " + tableOf(elementType) + " order by uuid", Collections.emptyMap(), String.class));
	}

	@Override
	public void persistEquipmentObjects(List<Object> objects, ElementTypeEnum elementType) {
		// Writes go through the current transaction's session.
		Session session = getSession();
		for (Object object : objects) {
			// persist schedules an insert for each entity, which is written at flush.
			session.persist(object);
		}
		// The flush must come before the clear, or the pending inserts would be discarded.
		session.flush();
		// Detaches every entity in the session, including any the caller loaded earlier in this
		// transaction, which keeps large batches from building up in memory.
		session.clear();
	}

	@Override
	public void updateEquipmentObjects(List<Object> objects, ElementTypeEnum elementType) {
		// Same flush-then-clear cycle as for persisting.
		Session session = getSession();
		for (Object object : objects) {
			// merge copies each object's state onto a managed instance; the objects passed in stay
			// detached.
			session.merge(object);
		}
		session.flush();
		session.clear();
	}

	@Override
	public void deleteEquipmentObjects(List<String> listOfIdentifiers, ElementTypeEnum elementType) {
		// Returns before any SQL runs when the list is null or empty.
		if (listOfIdentifiers == null || listOfIdentifiers.isEmpty()) {
			return;
		}
		String query;
		// Picks the identifier-based deletion query for the element type.
		switch (elementType) {
		case DEVICE:
			query = tapiEquipmentRetrievalQueries.getDeviceDeletionQuery();
			break;
		case EQUIPMENT:
			query = tapiEquipmentRetrievalQueries.getEquipmentDeletionQuery();
			break;
		case EQUIPMENT_HOLDER:
			query = tapiEquipmentRetrievalQueries.getEquipmentHolderDeletionQuery();
			break;
		default:
			// ACCESS_PORT, like any other type not listed, uses the access-port query.
			query = tapiEquipmentRetrievalQueries.getAccessPortDeletionQuery();
			break;
		}
		// The template expands the list into one placeholder per identifier.
		namedParameterJdbcTemplate.update(query, params("identifiersToBeDeleted", listOfIdentifiers));
	}

	@Override
	public void deleteTapiEquipmentObject(String uuid, ElementTypeEnum elementType) {
		// Deletes by mapped UUID, using a different set of queries from the identifier-based bulk
		// delete.
		String query;
		switch (elementType) {
		case DEVICE:
			query = tapiEquipmentRetrievalQueries.getEqmDeviceDeletionQuery();
			break;
		case EQUIPMENT:
			query = tapiEquipmentRetrievalQueries.getEquipmetDeleteQuery();
			break;
		case EQUIPMENT_HOLDER:
			query = tapiEquipmentRetrievalQueries.getEquipmetHolderDeletionQuery();
			break;
		// Every type not listed above, ACCESS_PORT included, lands here.
		default:
			query = tapiEquipmentRetrievalQueries.getAccessPortDeleteQuery();
			break;
		}
		// A null uuid is bound as is; nothing is checked first.
		namedParameterJdbcTemplate.update(query, params("uuid", uuid));
	}

	/**
	 * identifier → insertedBy of every stored row of the table.
	 */
	private HashMap<String, String> insertedByCache(ElementTypeEnum elementType) {
		// Reads whole tables, so its size grows with the table.
		HashMap<String, String> cache = new HashMap<>();
		namedParameterJdbcTemplate.query("select identifier, insertedby from " + tableOf(elementType),
				Collections.emptyMap(), (ResultSet rs) -> {
					// A repeated identifier keeps the insertedby value from its last row.
					cache.put(rs.getString("identifier"), rs.getString("insertedby"));
				});
		return cache;
	}

	/**
	 * "identifier#parentuuid#equipname#uuididentifier" of every stored row of the table, so that a
	 * synced row that matches one needs no update.
	 */
	private HashMap<String, Boolean> fullCache(ElementTypeEnum elementType) {
		// Used as a set: every value is TRUE, and only key presence matters.
		HashMap<String, Boolean> cache = new HashMap<>();
		// Access ports have no equipname column, so their equipment reference fills the name slot.
		String nameColumn = elementType == ElementTypeEnum.ACCESS_PORT ? "equipmentref" : "equipname";
		// The alias "name" lets one key builder serve all three tables.
		namedParameterJdbcTemplate.query("select identifier, parentuuid, " + nameColumn + " as name, uuididentifier from "
				+ tableOf(elementType), Collections.emptyMap(), (ResultSet rs) -> {
					// For example identifier "I1", parent "P", name "N" and a null uuididentifier
					// give the key "I1#P#N#null"; a synced row built the same way can be looked up
					// directly.
					cache.put(rs.getString("identifier") + "#" + rs.getString("parentuuid") + "#" + rs.getString("name")
							+ "#" + rs.getString("uuididentifier"), Boolean.TRUE);
				});
		return cache;
	}

	@Override
	public HashMap<String, String> prepareDeviceCache() {
		// identifier → insertedBy for devices; there is no full cache for devices.
		return insertedByCache(ElementTypeEnum.DEVICE);
	}

	@Override
	public HashMap<String, String> prepareEquipmentCache() {
		// identifier → insertedBy for equipment.
		return insertedByCache(ElementTypeEnum.EQUIPMENT);
	}

	@Override
	public HashMap<String, String> prepareEquipmentHolderCache() {
		// identifier → insertedBy for holders.
		return insertedByCache(ElementTypeEnum.EQUIPMENT_HOLDER);
	}

	@Override
	public HashMap<String, Boolean> prepareEquipmentFullCache() {
		// Composite-key set for equipment rows.
		return fullCache(ElementTypeEnum.EQUIPMENT);
	}

	@Override
	public HashMap<String, Boolean> prepareEquipmentHolderFullCache() {
		// Composite-key set for holder rows.
		return fullCache(ElementTypeEnum.EQUIPMENT_HOLDER);
	}

	@Override
	public HashMap<String, String> prepareAccessPortCache() {
		// identifier → insertedBy for access ports.
		return insertedByCache(ElementTypeEnum.ACCESS_PORT);
	}

	@Override
	public HashMap<String, Boolean> prepareAccessPortFullCache() {
		// Composite-key set for access ports, with equipmentref in the name slot.
		return fullCache(ElementTypeEnum.ACCESS_PORT);
	}

	/**
	 * Deletes equipment whose device mapping is gone.
	 */
	@Override
	public void removeStaleEntriesForEquipment() {
		// If the device table held a NULL uuid, NOT IN would be unknown for every row and nothing
		// would be deleted.
		namedParameterJdbcTemplate.update("delete from tapi_equipment_uuid_fdn_mapper where parentuuid not in "
				+ "(select uuid from tapi_device_uuid_fdn_mapper)", Collections.emptyMap());
	}

	/**
	 * Deletes holders whose equipment mapping is gone.
	 */
	@Override
	public void removeStaleEntriesForEquipmentHolder() {
		// Holders hang off equipment, so running this after the equipment clean-up also removes
		// holders whose equipment was deleted just before.
		namedParameterJdbcTemplate.update("delete from tapi_equipment_holder_uuid_fdn_mapper where parentuuid not in "
				+ "(select uuid from tapi_equipment_uuid_fdn_mapper)", Collections.emptyMap());
	}

	// ---------------------------------------------------------------- event handlers

	@Override
	public String getUuidMappedToIdentifier(String identifier, ElementTypeEnum elementType) {
		// Delegates to the shared UUID mapper DAO.
		return tapiUuidFdnMapperDaoImpl.getUuidMappedToIdentifier(identifier, elementType);
	}

	/**
	 * Stores a new mapping for identifier under parentUuid and returns its UUID.
	 */
	@Override
	public String persistEquipmentIdentifier(String identifier, String parentUuid, String equipmentRef, String name,
			ElementTypeEnum elementType, String uuidIdentifier, String neId) {
		// The UUID is created here, before the type is known, and returned only when a row is
		// stored.
		String uuid = Uuid.generateUuid();
		Object mapper;
		// Each type fills only the fields its table keeps; devices take no parent, and only access
		// ports take equipmentRef.
		switch (elementType) {
		case DEVICE: {
			TapiDeviceUuidFdnMapper device = new TapiDeviceUuidFdnMapper();
			device.setUuid(uuid);
			device.setIdentifier(identifier);
			device.setUuidIdentifier(uuidIdentifier);
			// Tagging the row as NOTIFICATION lets the insertedBy caches tell it apart from rows
			// inserted by other means.
			device.setInsertedBy(InsertedByEnum.NOTIFICATION.name());
			// A device's reference path holds its own UUID.
			device.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device=" + uuid);
			mapper = device;
			break;
		}
		case EQUIPMENT: {
			TapiEquipmentUuidFdnMapper equipment = new TapiEquipmentUuidFdnMapper();
			equipment.setUuid(uuid);
			equipment.setIdentifier(identifier);
			equipment.setParentUuid(parentUuid);
			equipment.setEquipName(name);
			equipment.setNeId(neId);
			equipment.setUuidIdentifier(uuidIdentifier);
			equipment.setInsertedBy(InsertedByEnum.NOTIFICATION.name());
			// An equipment's path nests its UUID under its parent device's UUID.
			equipment.setTapiRef("tapi-ref=/data/tapi-common:context/tapi-equipment:physical-context/device="
					+ parentUuid + "/equipment=" + uuid);
			mapper = equipment;
			break;
		}
		// Holders and access ports get no tapiRef here.
		case EQUIPMENT_HOLDER: {
			TapiEquipmentHolderUuidFdnMapper holder = new TapiEquipmentHolderUuidFdnMapper();
			holder.setUuid(uuid);
			holder.setIdentifier(identifier);
			holder.setParentUuid(parentUuid);
			holder.setEquipName(name);
			holder.setUuidIdentifier(uuidIdentifier);
			holder.setInsertedBy(InsertedByEnum.NOTIFICATION.name());
			mapper = holder;
			break;
		}
		case ACCESS_PORT: {
			TapiAccessPortUuidFdnMapper port = new TapiAccessPortUuidFdnMapper();
			port.setUuid(uuid);
			port.setIdentifier(identifier);
			port.setParentUuid(parentUuid);
			port.setEquipmentRef(equipmentRef);
			port.setUuidIdentifier(uuidIdentifier);
			port.setInsertedBy(InsertedByEnum.NOTIFICATION.name());
			mapper = port;
			break;
		}
		default:
			// An unhandled type stores nothing and returns null.
			return null;
		}
		// Not flushed here; the insert is written when the transaction flushes or commits.
		getSession().persist(mapper);
		return uuid;
	}

	@Override
	public HashMap<String, String> getTapiDeviceDetailForNotification(String neId) {
		// Returns an empty map when the NE has no row.
		HashMap<String, String> device = firstRow(tapiEquipmentRetrievalQueries.getDeviceDetailsForNotification(), params("neid", neId));
		// The handlers read the download-disable state under the name getNeDetailsForDevice gives it.
		if (device.containsKey("CONFDOWNLDST")) {
			// The copy goes under the upper-case key only; CONFDOWNLDST itself stays in the map.
			device.put("DOWNLOADDISABLESTATE", device.get("CONFDOWNLDST"));
		}
		return device;
	}

	@Override
	public TapiEquipmentEquipment getTapiEquipmentDetailForNotification(HashMap<String, String> detailMap) {
		// Object building is left to the row mappers.
		return tapiEquipmentRowMappers.populateTapiEquipmentDetailForNotification(detailMap);
	}

	@Override
	public HashMap<String, String> getTapiEquipmentDetailsForNotification(String neId, String displayName) {
		// Returns the first matching row as a map, or an empty map when there is none.
		return firstRow(tapiEquipmentRetrievalQueries.getEquipmentDetailsForNotification(),
				params("neid", neId, "displayname", displayName, "attributename", EQUIPMENT_ATTRIBUTES));
	}

	@Override
	public HashMap<String, String> getTapiEquipmentDetailForNotification(String neId, String displayName) {
		// Same result as the plural-named method, under another name.
		return getTapiEquipmentDetailsForNotification(neId, displayName);
	}

	@Override
	public HashMap<String, String> getTapiEquipmentHolderDetailMapForNotification(String neId, String equipmentName) {
		// The holder is found by NE and equipment name; the name is bound as displayname.
		return firstRow(tapiEquipmentRetrievalQueries.getEquipmentHolderDetailsForNotification(),
				params("neid", neId, "displayname", equipmentName));
	}

	@Override
	public TapiEquipmentHolder getTapiEquipmentHolderDetailForNotification(HashMap<String, String> holderDetailMap) {
		// Converts the detail map into a holder object through the row mappers.
		return tapiEquipmentRowMappers.getTapiEquipmentHolderDetailMapForNotification(holderDetailMap);
	}

	/**
	 * Details of the access port tpId; portName is the equipment name a pluggable port sits in.
	 */
	@Override
	public HashMap<String, String> getEquipmentAccessPortDetails(String tpId, String portName) {
		// Empty map when the port has no row.
		HashMap<String, String> row = firstRow(tapiEquipmentRetrievalQueries.getEquipmentAccessPortDetailsForNotification(),
				params("tpid", tpId, "eqname", portName));
		// ROW_AS_MAP stores every column, so this test is true whenever the query returned that
		// column, even with a null value.
		if (row.containsKey("WAVELITE_NAME")) {
			// Copies the upper-case aliases to the names the row mapper reads.
			row.put(TapiEquipmentUtil.Wavelite_Name, row.get("WAVELITE_NAME"));
			row.put(TapiEquipmentUtil.Wavelite_Type, row.get("WAVELITE_TYPE"));
			row.put(TapiEquipmentUtil.Wavelite_Mode, row.get("WAVELITE_MODE"));
		}
		return row;
	}

	@Override
	public TapiEquipmentConnectorPinAddress populateEquipmentAccessPortDetails(HashMap<String, String> portMap) {
		// Builds the connector-pin address from the port map through the row mappers.
		return tapiEquipmentRowMappers.getTapiEquipmentAccessPortDetailMapForNotification(portMap);
	}

	@Override
	public HashMap<String, String> getEquipIdForEquipment(String neId, String displayName) {
		// The first matching row, or an empty map.
		return firstRow(tapiEquipmentRetrievalQueries.getEquipIdForEquipment(),
				params("neid", neId, "displayname", displayName));
	}

	@Override
	public HashMap<String, String> getEquipIdForEquipmentHolder(String displayName) {
		// Matches by display name alone, without an NE.
		return firstRow(tapiEquipmentRetrievalQueries.getEquipIdForEquipmentHolder(), params("displayname", displayName));
	}

	@Override
	public String getEquipmentTypeForNotification(String neId, String displayName) {
		// Only the first column of each row is read.
		List<String> types = namedParameterJdbcTemplate.queryForList(tapiEquipmentRetrievalQueries.getEquipmentTypeQuery(),
				params("neid", neId, "displayname", displayName), String.class);
		// No row gives null, unlike the map-returning lookups, which give an empty map.
		return types.isEmpty() ? null : types.get(0);
	}

	@Override
	public HashMap<String, String> getTapiOCSEquipmentDetailsForNotification(String neId, String displayName) {
		// The same parameters as the plain equipment lookup, with the OCS query text.
		return firstRow(tapiEquipmentRetrievalQueries.getOCSEquipmentDetailsForNotification(),
				params("neid", neId, "displayname", displayName, "attributename", EQUIPMENT_ATTRIBUTES));
	}

	@Override
	public List<HashMap<String, String>> getTapiOCSEquipmentForNotification(String equipId) {
		// Every row is returned, bound as equipId with its camel-case name.
		return namedParameterJdbcTemplate.query(tapiEquipmentRetrievalQueries.getOCSEquipmentForNotification(),
				params("equipId", equipId), ROW_AS_MAP);
	}

	@Override
	public TapiEquipmentRefObjectModel getTapiEquipmentRefObjects(String neId, String displayName) {
		// Both public variants share the same builder and differ only in query text.
		return refObject(tapiEquipmentRetrievalQueries.getEquipmentReferenceObjectsForNotification(), neId, displayName);
	}

	@Override
	public TapiEquipmentRefObjectModel getTapiEquipmentObjects(String neId, String displayName) {
		// Uses the equipment-only query text.
		return refObject(tapiEquipmentRetrievalQueries.getEquipmentForNotification(), neId, displayName);
	}

	private TapiEquipmentRefObjectModel refObject(String query, String neId, String displayName) {
		// Takes the first row only.
		HashMap<String, String> row = firstRow(query, params("neid", neId, "displayname", displayName));
		// No row gives null rather than an empty object, so callers must check for null.
		if (row.isEmpty()) {
			return null;
		}
		TapiEquipmentRefObjectModel refObject = new TapiEquipmentRefObjectModel();
		// The constant keys must equal the all-upper or all-lower form of the query aliases, since
		// those are the only keys ROW_AS_MAP stores.
		refObject.setEquipidUuid(row.get(TapiEquipmentUtil.EQUIPMENTUUID));
		refObject.setEquipType(row.get(TapiEquipmentUtil.EQUIPTYPE));
		refObject.setEquipmentHolderUuid(row.get(TapiEquipmentUtil.EQUIPMENTHOLDERUUID));
		refObject.setXfpEquipmentHolderUuid(row.get(TapiEquipmentUtil.XFPEQUIPMENTHOLDERUUID));
		return refObject;
	}
}

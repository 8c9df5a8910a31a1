/*
 * Serves T-API equipment reads by delegating to TapiEquipmentDao and building
 * TapiEquipmentPhysicalContext objects from lookups made one device at a time. A request for the
 * whole context fetches every device uuid and passes the list to getEquipPhyCxtForDeviceList. The
 * streaming path uses the same builder for each chunk. It splits the device uuids into chunks,
 * builds and field-filters one context per chunk, sends each on a ResponseBodyEmitter, and then
 * completes the emitter. A separate uuid-only builder attaches access-port, equipment and holder
 * uuids, chosen by depth and by the requested fields, without loading full device objects.
 */
package com.nokia.wsrc.tapi.v2.equipment.service.impl;

import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.FieldsFilter;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiRestFields;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.equipment.service.TapiEquipmentService;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContext;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

/**
 * Builds the physical context (devices with their equipment and access ports) through the
 * equipment dao.
 */
@Service("tapiEquipmentServiceImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiEquipmentServiceImpl implements TapiEquipmentService {

	private static final Logger log = LoggerFactory.getLogger(TapiEquipmentServiceImpl.class);

	@Autowired
	private TapiEquipmentDao tapiEquipmentDao;

	@Autowired
	private TapiCommonUtil tapiCommonUtil;

	@Autowired
	private FieldsFilter fieldsFilter;

	/**
	 * The access port accessPortUuid of the device deviceUuid.
	 */
	@Override
	public TapiEquipmentAccessPort getTapiEquipmentAccessPort(String deviceUuid, String accessPortUuid,
			TapiObjectDepthEnumType depth) {
		return tapiEquipmentDao.getTapiEquipmentAccessPortRef(deviceUuid, accessPortUuid, depth);
	}

	/**
	 * The equipment equipmentUuid of the device deviceUuid.
	 */
	@Override
	public TapiEquipmentEquipment getTapiEquipment(String deviceUuid, String equipmentUuid,
			TapiObjectDepthEnumType depth) {
		return tapiEquipmentDao.getTapiEquipmentRef(deviceUuid, equipmentUuid, depth);
	}

	@Override
	public TapiEquipmentPhysicalContext getTapiEquipmentPhysicalContext(TapiObjectDepthEnumType depth, String fields) {
		// Device uuids are read from the dao on every call, so the result follows the rows stored
		// at that moment.
		return getEquipPhyCxtForDeviceList(depth, tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE), fields);
	}

	/**
	 * Sends the physical context to resEmitter, one message per chunk of devices when chunked
	 * (the last one flagged isLastChunk), and completes it.
	 */
	@Override
	public void getTapiEquipmentPhysicalContextAndEmitResponse(TapiObjectDepthEnumType depth, String fields,
			ResponseBodyEmitter resEmitter, boolean chunked, Object lock) {
		// The start time is taken before the dao query, so the logged duration covers fetching,
		// building, filtering and sending.
		long start = System.currentTimeMillis();
		try {
			List<String> deviceUuids = tapiEquipmentDao.getListOfUuids(ElementTypeEnum.DEVICE);
			if (chunked) {
				Queue<List<String>> deviceQueue = tapiCommonUtil.getChunkedQueue(deviceUuids, "physical-context");
				// With no devices the queue is empty and the loop below would send nothing. A
				// single context flagged as the last chunk is sent instead, so the client still
				// receives an end marker.
				if (deviceQueue.isEmpty()) {
					TapiEquipmentPhysicalContext context = new TapiEquipmentPhysicalContext();
					context.setIsLastChunk(true);
					emit(resEmitter, context, fields, lock);
				}
				while (!deviceQueue.isEmpty()) {
					TapiEquipmentPhysicalContext context = getEquipPhyCxtForDeviceList(depth, deviceQueue.poll(), fields);
					// The flag is computed after poll, so with three chunks the messages carry
					// false, false, true.
					context.setIsLastChunk(deviceQueue.isEmpty());
					emit(resEmitter, context, fields, lock);
				}
			} else {
				emit(resEmitter, getEquipPhyCxtForDeviceList(depth, deviceUuids, fields), fields, lock);
			}
			// This line is reached only when every send succeeded, and completing it ends the HTTP
			// response normally.
			resEmitter.complete();
		} catch (Exception e) {
			log.error("Exception occurred during tapi equipment physical context emit: {}", e.toString());
			// Any failure, including an IOException from a send inside emit, ends the response
			// with the error instead. Chunks after the failing one are not sent.
			resEmitter.completeWithError(e);
		}
		// This runs after both normal and failed completion, so the time is logged either way.
		if (log.isInfoEnabled()) {
			log.info("time taken for computing T-API physical context of depth ({}): {}", depth.getDepth(),
					(System.currentTimeMillis() - start));
		}
	}

	private void emit(ResponseBodyEmitter resEmitter, TapiEquipmentPhysicalContext context, String fields, Object lock)
			throws java.io.IOException {
		// The flag is read before filtering because the filter may return a different object or
		// null, which would lose it.
		Boolean isLastChunk = context.getIsLastChunk();
		// The filter is not thread safe; the caller's lock serialises it with its own filtering.
		synchronized (lock) {
			context = fieldsFilter.apply(context, fields);
		}
		// When the filter leaves nothing, an empty context is still sent so that the message
		// carries the chunk flag.
		if (context == null) {
			context = new TapiEquipmentPhysicalContext();
		}
		context.setIsLastChunk(isLastChunk);
		TapiEquipmentPhysicalContextWrapper wrapper = new TapiEquipmentPhysicalContextWrapper();
		wrapper.setTapiEquipmentphysicalContext(context);
		// This may throw IOException once the client has gone; the exception propagates to the
		// caller's catch block.
		resEmitter.send(wrapper);
	}

	/**
	 * A physical context whose devices carry their uuid only.
	 */
	@Override
	public TapiEquipmentPhysicalContext getTapiEquipmentDeviceUuids() {
		TapiEquipmentPhysicalContext context = new TapiEquipmentPhysicalContext();
		List<TapiEquipmentDevice> devices = new ArrayList<>();
		// One device is built per stored uuid, and no other attribute is loaded.
		for (String uuid : tapiEquipmentDao.getTapiEquipmentDeviceUuidDetails()) {
			TapiEquipmentDevice device = new TapiEquipmentDevice();
			device.setUuid(uuid);
			devices.add(device);
		}
		context.setDevice(devices);
		return context;
	}

	/**
	 * The device deviceUuid; an unknown uuid raises InvalidUuidException.
	 */
	@Override
	public TapiEquipmentDevice getTapiEquipmentDevice(String deviceUuid, TapiObjectDepthEnumType depth) {
		return tapiEquipmentDao.getgetTapiEquipmentDeviceRef(deviceUuid, depth);
	}

	/**
	 * The physical context limited to the devices deviceIdentifierList; each device is one depth
	 * level below the context.
	 */
	@Override
	public TapiEquipmentPhysicalContext getEquipPhyCxtForDeviceList(TapiObjectDepthEnumType depth,
			List<String> deviceIdentifierList, String fields) {
		TapiEquipmentPhysicalContext context = new TapiEquipmentPhysicalContext();
		List<TapiEquipmentDevice> devices = new ArrayList<>();
		// At DEPTH_1 or lower, or with a null list, the context still gets an empty device list
		// rather than none.
		if (depth.isGreaterThan(TapiObjectDepthEnumType.DEPTH_1) && deviceIdentifierList != null) {
			for (String deviceUuid : deviceIdentifierList) {
				// Each device is fetched one depth level lower than the context, with one dao call
				// per uuid in list order.
				devices.add(tapiEquipmentDao.getgetTapiEquipmentDeviceRef(deviceUuid, depth.decrement()));
			}
		}
		context.setDevice(devices);
		return context;
	}

	/**
	 * The physical context for a request that asks for uuids only: the devices deviceUuids with,
	 * as the fields ask, the uuids of their access ports, equipment and contained holders.
	 */
	public TapiEquipmentPhysicalContext getPhysicalContextUuidFields(TapiRestFields fields, TapiObjectDepthEnumType depth,
			List<String> deviceUuids) {
		// Access ports need the depth to stay above DEPTH_1 after one decrement, and "access-port"
		// must be named among the uuid fields.
		boolean withAccessPorts = depth.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)
				&& fields.isTapiContext_with_UUIDField("access-port");
		// Holders lie one level deeper again, inside equipment, which is why the depth is
		// decremented twice.
		boolean withHolders = depth.decrement().decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)
				&& fields.isTapiContext_with_UUIDField("contained-holder");
		// Holders are attached to equipment objects, so asking for holders forces equipment to
		// load even when equipment uuids were not requested.
		boolean withEquipment = withHolders || (depth.decrement().isGreaterThan(TapiObjectDepthEnumType.DEPTH_1)
				&& fields.isTapiContext_with_UUIDField("equipment"));
		TapiEquipmentPhysicalContext context = new TapiEquipmentPhysicalContext();
		List<TapiEquipmentDevice> devices = new ArrayList<>();
		for (String deviceUuid : deviceUuids) {
			// Each device is built from its uuid alone; the device itself is never read from the
			// dao on this path.
			TapiEquipmentDevice device = new TapiEquipmentDevice();
			device.setUuid(deviceUuid);
			if (withAccessPorts) {
				device.setAccessPort(tapiEquipmentDao.getTapiEquipmentAccessPortUuidDetails(deviceUuid));
			}
			if (withEquipment) {
				List<TapiEquipmentEquipment> equipments = tapiEquipmentDao.getTapiEquipmentEquipmentsUuidDetails(deviceUuid);
				if (withHolders) {
					for (TapiEquipmentEquipment equipment : equipments) {
						// This makes one dao call per equipment, keyed by that equipment's uuid.
						equipment.setContainedHolder(tapiEquipmentDao.getTapiEquipmentContainerHolderUuidDetails(equipment.getUuid()));
					}
				}
				device.setEquipment(equipments);
			}
			devices.add(device);
		}
		context.setDevice(devices);
		return context;
	}
}

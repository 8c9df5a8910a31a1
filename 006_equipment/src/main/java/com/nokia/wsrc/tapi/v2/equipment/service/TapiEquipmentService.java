/*
 * Declares the read operations for TAPI equipment data: access ports, equipment, devices and the
 * physical context. Most of them take a TapiObjectDepthEnumType depth along with identifiers, an
 * NE uuid or a layer protocol name. One variant hands the physical context to a Spring
 * ResponseBodyEmitter instead of returning it.
 */
package com.nokia.wsrc.tapi.v2.equipment.service;

import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentAccessPort;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentDevice;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentEquipment;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiEquipmentPhysicalContext;

import java.util.List;

import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyEmitter;

public interface TapiEquipmentService {

    TapiEquipmentAccessPort getTapiEquipmentAccessPort(String accessPortUuid, String neId, TapiObjectDepthEnumType depth);

    TapiEquipmentEquipment getTapiEquipment(String layerProtocolName, String equipmentUuid, TapiObjectDepthEnumType depth);

    TapiEquipmentPhysicalContext getTapiEquipmentPhysicalContext(TapiObjectDepthEnumType depth, String identifier);

    /**
     * Returns nothing, so callers get the result only through the supplied emitter; it takes the
     * same depth and identifier as getTapiEquipmentPhysicalContext.
     */
    void getTapiEquipmentPhysicalContextAndEmitResponse(TapiObjectDepthEnumType depth, String identifier,
                                                        ResponseBodyEmitter resEmitter, boolean isSyncRequested, Object inventoryMap);

    TapiEquipmentPhysicalContext getTapiEquipmentDeviceUuids();

    TapiEquipmentDevice getTapiEquipmentDevice(String layerProtocolName, TapiObjectDepthEnumType depth);

    TapiEquipmentPhysicalContext getEquipPhyCxtForDeviceList(TapiObjectDepthEnumType depth,
		                                                     List<String> deviceIdentifierList,
                                                             String neUuid);

}

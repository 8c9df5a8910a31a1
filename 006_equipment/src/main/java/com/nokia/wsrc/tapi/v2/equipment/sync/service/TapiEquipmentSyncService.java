package com.nokia.wsrc.tapi.v2.equipment.sync.service;

import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiSyncType;

/**
 * Single-operation contract that syncs equipment objects for the given sync type and NE.
 */
public interface TapiEquipmentSyncService {

    /**
     * Synchronizes different equipment related attributes, like access port, device.
     *
     * @param tapiResource  tapi resource
     * @param neUuid Uuid of ne.
     */
    void performTapiEquipmentSync(TapiSyncType tapiResource, String neUuid);

}

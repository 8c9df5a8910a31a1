package com.nokia.wsrc.tapi.v2.notif.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.wsrc.tapi.v2.common.utils.CacheIdentifierUuidForTapiObjects;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonGetCardTypes;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.Uuid;
import com.nokia.wsrc.tapi.v2.enums.TapiNotificationType;
import com.nokia.wsrc.tapi.v2.enums.TapiObjectType;
import com.nokia.wsrc.tapi.v2.equipment.dao.TapiEquipmentDao;
import com.nokia.wsrc.tapi.v2.equipment.sync.service.helper.TapiEquipmentRetrievalQueries;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonLayerProtocolName;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiCommonNameAndValue;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.ChangedOperationType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaFrequencyConstraint;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumBand;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiPhotonicMediaSpectrumCapabilityPac;
import com.nokia.wsrc.tapi.v2.model.v2model.proprietary.TapiEquipmentRefObjectModel;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationDbTaskManager;
import com.nokia.wsrc.tapi.v2.notif.service.NotificationMessage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Range;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.core.env.Environment;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * Spring creates this bean lazily and only when the property tapiVersion has the required value or
 * is not set at all.
 */
@Lazy
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotificationCommonDeleteUtil extends TapiNotificationCommonUtil
{
    /**
     * Injected by bean name; most lookups and deletes of SIP, NEP, node, access port, link,
     * connection, CEP, holder and equipment mapper rows in this class go through it.
     */
    @Qualifier("tapiNotificationUuidFdnMapperDaoImpl")
    @Autowired
    private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

    /**
     * Used for equipment and device rows keyed by identifier or uuid, as opposed to the fdn-based
     * mapper DAO above.
     */
    @Autowired
    TapiEquipmentDao tapiEquipmentDao;

    /**
     * Supplies tpid lookups from port and node, card name and model details, connectivity-service
     * counts, orphan-uuid queries, FTP NEP details and the root topology uuid.
     */
    @Autowired
    NotificationDbTaskManager dbTaskManager;

    /**
     * Kept in step with the mapper tables: SIP and NEP entries are removed after their rows are
     * deleted, keyed by tpid or identifier.
     */
    @Autowired
    CacheIdentifierUuidForTapiObjects tapiLookUpCache;

    /**
     * Template for the ad hoc SQL in this class; a List bound to a name such as tpIds expands into
     * an IN list.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    @Autowired
    private TapiEquipmentRetrievalQueries tapiEquipmentRetrievalQueries;

    /**
     * Read only for the pause before re-counting a connectivity service that is being deleted.
     */
    @Autowired
    private Environment environment;
    
    @Autowired
    private TapiNotifServiceInterfacePointUtil serviceInterfacePointUtil;

    /**
     * Returns the parentuuid of one equipment row, which is used as the device uuid of deleted
     * equipment; queryForObject throws when no row matches.
     */
    private String EQUIPMENT_PARENT_UUID_QUERY = " select parentuuid from tapi_equipment_uuid_fdn_mapper where uuid = :uuid ";

    private static final Logger logger = LoggerFactory.getLogger(TapiNotificationCommonDeleteUtil.class);

    /**
     * Handles a deleted port. SIP events for the tpid come first, then the NEP, access port,
     * holder and equipment events for the port, and both are appended to lNotificationMsgList in
     * that order. The cache entry keyed by tpid is dropped only for a kind that produced at least
     * one event, so a port without SIP rows leaves its SIP cache entry alone. Exceptions from the
     * SIP step are not caught here.
     */
    public void populatedeleteSipAndNepNotification(NotificationMessage aInNotification,
                                                    List<TapiNotificationNotificationcontextEventNotification>  lNotificationMsgList,
                                                    String portName, String tpid, String ftpName) {
        List<TapiNotificationNotificationcontextEventNotification> lSipDeleteList = populatePortDeleteNotificationForSips(aInNotification, tpid);
        if(lSipDeleteList != null && !lSipDeleteList.isEmpty()) {
            lNotificationMsgList.addAll(lSipDeleteList);
            tapiLookUpCache.deleteEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid);
        }
        // The NEP step catches and logs its own failures, so it returns an empty list rather than
        // throwing.
        List<TapiNotificationNotificationcontextEventNotification> lNepDeleteList = populateFdnForNepAndAccessPortDeleteNotificationsForPort(aInNotification,
                portName, tpid, ftpName);
        if(lNepDeleteList != null && !lNepDeleteList.isEmpty()) {
            lNotificationMsgList.addAll(lNepDeleteList);
            tapiLookUpCache.deleteEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, tpid);
        }
    }
    /**
     * Finds, deletes and returns the SIP uuids of one card port. The port name is split on '-'.
     * With five or more parts, parts 2, 3 and 4 are used; otherwise parts 1, 2 and 3. Example:
     * "P-1-5-L1" gives shelf 1, slot 5 and suffix L1, so the fdn is
     * "sipn<target>:%:shelf-1:slot-5:card:%L1". A blank name returns null. A name with fewer than
     * four parts throws inside the try and also returns null.
     */
    private List<String> populateFdnForSipDeleteNotifications(NotificationMessage aInNotification,
            String portName) {
        if (StringUtils.hasText(portName)) {
            List<String> listUuid = null;
            // The tpid comes from the comet attribute ObjectIdentifier and is used only as the
            // cache key for the per-uuid removals below.
            String tpid = getAttrValue("ObjectIdentifier",aInNotification.getCometMsg());
            try {
                String[] lListEqName = portName.split("-");
                String fdn = null;
                if(lListEqName.length > 4) {
                    fdn = "sipn"
                            .concat(aInNotification.getNotification().getTargetObjectIdentifier())
                            .concat(":%:shelf-")
                            .concat(lListEqName[2]).concat(":slot-").concat(lListEqName[3])
                            .concat(":card:%")
                            .concat(lListEqName[4]);
                } else {
                    fdn = "sipn"
                            .concat(aInNotification.getNotification().getTargetObjectIdentifier())
                            .concat(":%:shelf-")
                            .concat(lListEqName[1]).concat(":slot-").concat(lListEqName[2])
                            .concat(":card:%")
                            .concat(lListEqName[3]);
                }
                // getUuidForSipDelete receives the fdn string with its literal % segments.
                listUuid = tapiUuidFdnMapperDaoImpl.getUuidForSipDelete(fdn, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                // If the delete or a cache removal throws, the catch still falls through to return
                // the fetched uuids, so callers build events for them.
                if (listUuid != null && !listUuid.isEmpty()) {
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                    listUuid.stream().forEach(uuid -> tapiLookUpCache.deleteUuidEntryForGivenIdentifierInTapiCache(
                            ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid, uuid));
                }
            } catch (Exception e) {
                logger.warn("Exception while retriving data from NFMT : {}", e);
            }
            return listUuid;
        }
        return null;
    }

    /**
     * Builds one SIP deletion event per uuid found for the card port in portName. Returns an empty
     * list, never null, when nothing matched or the lookup failed.
     */
    public List<TapiNotificationNotificationcontextEventNotification> populateDeleteNotificationForSips(NotificationMessage aInNotification,
            String portName) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listSIPUuid = populateFdnForSipDeleteNotifications(aInNotification, portName);
        if (listSIPUuid != null && !listSIPUuid.isEmpty()) {
            for (String sipUuid : listSIPUuid) {
                listNotification.add(populateNotification(aInNotification, sipUuid, null,
                        TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
            }
        }
        return listNotification;
    }

    /**
     * Builds one event from the incoming one. It makes a shallow copy, points it at uuid, gives it
     * a new event uuid and timestamp and the given object type, and clears the name and layer
     * protocol. An incoming attribute-value-change becomes object-deletion; any other type is
     * copied unchanged. Every list-building method in this class goes through here or through an
     * overload that takes an ElementTypeEnum.
     */
    public TapiNotificationNotificationcontextEventNotification populateNotification(NotificationMessage aInNotification,
            String uuid, Map<String, String> dataMap, TapiObjectType tapiNotificationObjectType) {
        TapiNotificationNotificationcontextEventNotification notification = createShallowCopy(aInNotification
                .getNotification());
        if (notification.getAdditionalInfo() != null)
        {
            // Clearing makes sure none of the incoming event's additional-info pairs appear on the
            // per-object event.
            notification.getAdditionalInfo().clear();
        }
        notification.setTargetObjectIdentifier(uuid);
        // A fresh uuid for each event keeps the many events built from one incoming message
        // distinct.
        notification.setUuid(Uuid.generateUuid());
        notification.setTargetObjectType(tapiNotificationObjectType);
        notification.setTargetObjectName(null);
        notification.setLayerProtocolName(null);
        notification.setEventTimeStamp(generateEventTimeStamp());
        if(notification.getEventNotificationType() == TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE) {
            notification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_OBJECT_DELETION);
        }
        return notification;
    }

    /**
     * Deletes one equipment-type object whose identifier is neid and returns its event. Returns
     * null when no uuid is mapped or when the lookup or delete fails. For EQUIPMENT_HOLDER, the
     * device and equipment uuids are read with queryForMap, which throws unless exactly one row
     * comes back. That exception is not caught here, and the query's device-uuid replaces any
     * deviceUuid passed in.
     */
    public TapiNotificationNotificationcontextEventNotification populateDeleteNotificationForEquipment(
            NotificationMessage aInNotification, String neid, String deviceUuid, ElementTypeEnum elementTypeEnum) {
        HashMap<String, String> dataMap = new HashMap<>();
        if(StringUtils.hasText(deviceUuid)) {
            dataMap.put("device-uuid", deviceUuid);
        }
        if (elementTypeEnum.equals(ElementTypeEnum.EQUIPMENT_HOLDER)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", neid);
            // The holder query comes from TapiEquipmentRetrievalQueries and is bound with the
            // single parameter id = neid; a null column value makes toString throw.
            Map<String, Object> result = namedParameterJdbcTemplateForSmallQuery.queryForMap(tapiEquipmentRetrievalQueries.getDeviceEquipmentDetailsForEquipHolderNotification(), params);
            dataMap.put("device-uuid", result.get("device-uuid").toString());
            dataMap.put("equipment-uuid", result.get("equipment-uuid").toString());
        }
        // The row is deleted before the event is built, so a null uuid here means nothing was
        // deleted.
        String uuid = populateFdnForEquipmentDeleteNotifications(aInNotification, neid, elementTypeEnum);
        if (StringUtils.hasText(uuid)) {
            return populateNotification(aInNotification, uuid, dataMap, elementTypeEnum);
        }
        return null;
    }

    /**
     * Maps neid to a uuid, deletes that object and returns the uuid. DAO exceptions are swallowed
     * without a log and reported as null, the same as an unmapped identifier.
     */
    private String populateFdnForEquipmentDeleteNotifications(NotificationMessage aInNotification,
            String neid, ElementTypeEnum elementTypeEnum) {
        if (StringUtils.hasText(neid)) {
            try {
                String uuid = tapiEquipmentDao.getUuidMappedToIdentifier(neid, elementTypeEnum);
                if (!StringUtils.hasText(uuid))
                {
                    return null;
                }
                tapiEquipmentDao.deleteTapiEquipmentObject(uuid, elementTypeEnum);
                return uuid;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Like populateDeleteNotificationForSips but for a whole card: the fdn ends at ":card:%" with
     * no port suffix, and the lookup cache is not touched.
     */
    public List<TapiNotificationNotificationcontextEventNotification> populateDeleteNotificationForNodeSip(
            NotificationMessage aInNotification, String portName) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listSIPUuid = populateFdnForSipDeleteNotification(aInNotification, portName);
        if (listSIPUuid != null && !listSIPUuid.isEmpty()) {
            for (String sipUuid : listSIPUuid) {
                listNotification.add(populateNotification(aInNotification, sipUuid, null,
                        TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
            }
        }
        return listNotification;
    }

    /**
     * With four or more parts, parts 2 and 3 are used as shelf and slot; otherwise parts 1 and 2.
     * Example: "C-1-5" gives "sipn<target>:%:shelf-1:slot-5:card:%". A null name, or one with
     * fewer than three parts, throws inside the try and returns null.
     */
    private List<String> populateFdnForSipDeleteNotification(NotificationMessage aInNotification,
            String portName) {
        List<String> listUuid = null;
        try {
            String[] lListEqName = portName.split("-");
            String fdn = null;
            if(lListEqName.length > 3) {
                fdn = "sipn"
                    .concat(aInNotification.getNotification().getTargetObjectIdentifier())
                    .concat(":%:shelf-").concat(lListEqName[2])
                    .concat(":slot-").concat(lListEqName[3]).concat(":card:%");
            } else {
                fdn = "sipn"
                        .concat(aInNotification.getNotification().getTargetObjectIdentifier())
                        .concat(":%:shelf-").concat(lListEqName[1])
                        .concat(":slot-").concat(lListEqName[2]).concat(":card:%");
            }
            listUuid = tapiUuidFdnMapperDaoImpl.getUuidForSipDelete(fdn, ElementTypeEnum.SERVICE_INTERFACE_POINT);
            // A null or empty result is returned as-is, and callers treat both as no match.
            if (listUuid == null || listUuid.isEmpty())
            {
                return listUuid;
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listUuid;
    }

    /**
     * Generic delete by fdn. It maps the fdn to a single uuid, deletes that record by uuid and
     * returns its event. Returns null when the fdn is blank or unmapped, or when the DAO throws.
     */
    public TapiNotificationNotificationcontextEventNotification populateDeleteNotification(NotificationMessage aInNotification,
            String fdn, ElementTypeEnum elementTypeEnum) {
        String uuid = populateFdnForDeleteNotifications(aInNotification, fdn, elementTypeEnum);
        if (StringUtils.hasText(uuid)) {
            return populateNotification(aInNotification, uuid, null, elementTypeEnum);
        }
        return null;
    }

    /**
     * Exceptions are swallowed without a log and reported as null, so callers cannot tell a
     * failure from a missing mapping.
     */
    private String populateFdnForDeleteNotifications(NotificationMessage aInNotification, String fdn,
            ElementTypeEnum elementTypeEnum) {
        if (StringUtils.hasText(fdn)) {
            try {
                String uuid = tapiUuidFdnMapperDaoImpl.getUuidMappedToFdn(fdn, elementTypeEnum);
                if (!StringUtils.hasText(uuid))
                {
                    return null;
                }
                tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(uuid, elementTypeEnum);
                return uuid;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Card removal. It finds every NEP whose fdn matches the card's shelf and slot, then every
     * access port that shares each NEP's identifier. Access ports are deleted and reported first,
     * then NEPs, so access-port events come before NEP events in the returned list. Port names are
     * parsed as in populateFdnForSipDeleteNotification: "C-1-5" gives
     * "nepn<target>:%:shelf-1:slot-5:card:%". Any exception is logged and the events built so far
     * are returned.
     */
    public List<TapiNotificationNotificationcontextEventNotification> populateFdnForNepAndAccessPortDeleteNotificationsForCard(
            NotificationMessage aInNotification, String portName) {
        List<TapiNodeEdgePointUuidFdnMapper> listTapiNodeEdgePointUuidFdnMapper = null;
        List<TapiAccessPortUuidFdnMapper> listTapiAccessPortUuidFdnMapper = null;
        // Maps each NEP uuid to its parent uuid. The keys remove duplicate NEPs and the values
        // become the node-uuid entries.
        Map<String, String> lListNepUuid = new HashMap<>();
        Set<String> lListNepIdentifier = new HashSet<>();
        // Sets, so that NEPs sharing one identifier do not collect the same access port twice.
        Set<String> lListAccessUuid = new HashSet<>();
        Map<String, String> lMapAccessUuidDeviceUuid = new HashMap<>();
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<>();
        try {
            String[] lListEqName = portName.split("-");
            String fdn = null;
            if(lListEqName.length > 3) {
                fdn = "nepn"
                        .concat(aInNotification.getNotification().getTargetObjectIdentifier())
                        .concat(":%:shelf-").concat(lListEqName[2])
                        .concat(":slot-").concat(lListEqName[3]).concat(":card:%");
            } else {
                fdn = "nepn"
                        .concat(aInNotification.getNotification().getTargetObjectIdentifier())
                        .concat(":%:shelf-").concat(lListEqName[1])
                        .concat(":slot-").concat(lListEqName[2]).concat(":card:%");
            }
            // The unchecked cast assumes the DAO returns NEP mapper rows for NODE_EDGE_POINT.
            listTapiNodeEdgePointUuidFdnMapper = (List<TapiNodeEdgePointUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                    .fetchAllRecord("fdn", fdn, ElementTypeEnum.NODE_EDGE_POINT);
            if (listTapiNodeEdgePointUuidFdnMapper != null && !listTapiNodeEdgePointUuidFdnMapper.isEmpty()) {
                for (TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper : listTapiNodeEdgePointUuidFdnMapper) {
                    lListNepUuid.put(tapiNodeEdgePointUuidFdnMapper.getUuid(),tapiNodeEdgePointUuidFdnMapper.getParentuuid());
                    lListNepIdentifier.add(tapiNodeEdgePointUuidFdnMapper.getIdentifier());

                    // Access ports are looked up once per NEP row, so a card with n NEPs costs n
                    // extra DAO calls.
                    listTapiAccessPortUuidFdnMapper = (List<TapiAccessPortUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                            .fetchAllRecord("identifier",
                                    tapiNodeEdgePointUuidFdnMapper.getIdentifier(),
                                    ElementTypeEnum.ACCESS_PORT);
                    if (listTapiAccessPortUuidFdnMapper != null && !listTapiAccessPortUuidFdnMapper.isEmpty()) {
                        for (TapiAccessPortUuidFdnMapper tapiAccessPortUuidFdnMapper : listTapiAccessPortUuidFdnMapper) {
                            lListAccessUuid.add(tapiAccessPortUuidFdnMapper.getUuid());
                            lMapAccessUuidDeviceUuid.put(tapiAccessPortUuidFdnMapper.getUuid(),
                                    tapiAccessPortUuidFdnMapper.getParentUuid());
                        }
                    }
                }

                // All access ports are deleted in one call before any of their events are built.
                if (lListAccessUuid != null && !lListAccessUuid.isEmpty()) {
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(
                            lListAccessUuid.stream().collect(Collectors.toList()),
                            ElementTypeEnum.ACCESS_PORT);
                    for (String accessUuid : lListAccessUuid) {
                        HashMap<String, String> dataMap = new HashMap<>();
                        dataMap.put("device-uuid", lMapAccessUuidDeviceUuid.get(accessUuid));
                        listNotification
                                .add(populateNotification(aInNotification, accessUuid, dataMap,
                                        TapiObjectType.EQUIPMENT_OBJECT_TYPE_ACCESS_PORT));
                    }
                }

                // All NEP rows go in one call; their cache entries are dropped only after the
                // delete returns, so a failed delete leaves the cache as it was.
                if (lListNepUuid != null && !lListNepUuid.isEmpty()) {
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(new ArrayList<>(lListNepUuid.keySet()) ,
                            ElementTypeEnum.NODE_EDGE_POINT);
                    lListNepIdentifier.stream().forEach(identifier -> tapiLookUpCache.deleteEntryInTapiCache(
                            ElementTypeEnum.NODE_EDGE_POINT, identifier));
                    // One map is reused for every NEP; each put overwrites node-uuid before the
                    // next event is built.
                    Map<String, String> parentMap = new HashMap<>(1);
                    for(Map.Entry<String, String> nepEntry : lListNepUuid.entrySet()) {
                        String nepUuid = nepEntry.getKey();
                        parentMap.put("node-uuid", nepEntry.getValue());
                        TapiNotificationNotificationcontextEventNotification nepNotif =
                                populateNotification(aInNotification, nepUuid, parentMap,
                                    ElementTypeEnum.NODE_EDGE_POINT);
                        listNotification.add(nepNotif);
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listNotification;
    }

    /**
     * Runs three deletes in a fixed order. Connectivity-service events (with their SIPs) come
     * first, then CEP and connection events, then link events. The connection step has no catch of
     * its own, so an exception there also skips the link step.
     */
    public void populateDeleteNotificationForLinkConnectionConnService(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification) {
        populateDeleteNotificationForConnectivityService(lNotificationMsgList, aInNotification,
                ElementTypeEnum.CONNECTIVITY_SERVICE);
        populateDeleteNotificationForConnection(lNotificationMsgList, aInNotification, ElementTypeEnum.CONNECTION);
        populateDeleteNotificationForLink(lNotificationMsgList, aInNotification, ElementTypeEnum.LINK);

    }

    /**
     * Deletes the connectivity service named by the comet attribute invariantConnId, but only
     * after checkServiceIsPresentInDb has returned true. The service event is added only when
     * exactly one row was deleted, while its PM data rows are deleted by fdn whatever that count
     * was. Next, each endpoint port whose name contains "-BP" has its SIP looked up by tpid and
     * deleted, with an event when exactly one row went. A non-numeric id makes Integer.valueOf
     * throw, and that failure, like any other, is logged and ends the method.
     */
    public void populateDeleteNotificationForConnectivityService(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, ElementTypeEnum elementTypeEnum) {
        try {
            String invariantId = getAttrValue("invariantConnId",
                    aInNotification.getCometMsg());
            // The short-circuit skips the database wait entirely when the attribute is blank.
            if (StringUtils.hasText(invariantId) && checkServiceIsPresentInDb(invariantId)) {
                TapiConnectivityServiceUuidFdnMapper tapiConnService = (TapiConnectivityServiceUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                        .fetchSingleRecord("identifier", invariantId, elementTypeEnum);
                if (tapiConnService != null) {
                    int count = tapiUuidFdnMapperDaoImpl.deleteTapiObjects(invariantId, elementTypeEnum);
                    if (count == 1) {
                        TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                aInNotification, tapiConnService.getUuid(), null, elementTypeEnum);
                        if (tapiNotificationNotification != null) {
                            lNotificationMsgList.add(tapiNotificationNotification);
                        }
                    }
                    // PM data rows are removed by the service's fdn rather than by its identifier.
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(tapiConnService.getFdn(),
                            ElementTypeEnum.CONNECTIVITY_SERVICE_PM_DATA);
                    // Port names and node ids from the comet message identify the two ends; only
                    // the port names are checked before use.
                    String aPortName = getAttrValue("a1PortName", aInNotification.getCometMsg());
                    String zPortName = getAttrValue("z1PortName", aInNotification.getCometMsg());
                    String aNodeId = getAttrValue("aNodeId", aInNotification.getCometMsg());
                    String zNodeId = getAttrValue("zNodeId", aInNotification.getCometMsg());
                    // The a and z sides are handled the same way: tpid from port name and node id,
                    // SIP by that tpid, event only when the delete count is exactly 1. A null tpid
                    // skips the side silently; a missing SIP is logged at info.
                    if (aPortName != null && aPortName.contains("-BP")) {
                        String tpid = dbTaskManager.getTpidFromNodeIdAndPortName(aPortName, aNodeId);
                        if (tpid != null) {
                            TapiServiceInterfacePointUuidFdnMapper sipUuid = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                                    .fetchSingleRecord("identifier", tpid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                            if (sipUuid != null) {
                                int sipcount = tapiUuidFdnMapperDaoImpl.deleteTapiObjects(
                                        tpid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                if (sipcount == 1) {
                                    TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                            aInNotification, sipUuid.getUuid(), null,
                                            ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                    if (tapiNotificationNotification != null) {
                                        lNotificationMsgList.add(tapiNotificationNotification);
                                    }
                                }
                            } else {
                                logger.info("SIP not found for port:{} to publish delete event", aPortName);
                            }
                        }
                    }
                    if (zPortName != null && zPortName.contains("-BP")) {
                        String tpid = dbTaskManager.getTpidFromNodeIdAndPortName(zPortName, zNodeId);
                        if (tpid != null) {
                            TapiServiceInterfacePointUuidFdnMapper sipUuid = (TapiServiceInterfacePointUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                                    .fetchSingleRecord("identifier", tpid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                            if (sipUuid != null) {
                                int sipcount = tapiUuidFdnMapperDaoImpl.deleteTapiObjects(
                                        tpid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                if (sipcount == 1) {
                                    TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                            aInNotification, sipUuid.getUuid(), null,
                                            ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                    if (tapiNotificationNotification != null) {
                                        lNotificationMsgList.add(tapiNotificationNotification);
                                    }
                                }
                            } else {
                                logger.info("SIP not found for port:{} to publish delete event", zPortName);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Exception while deleting Connectivity Service Notification:{}", e);
        }
    }

    /**
     * Returns true only when the service count for the id is zero. If the first count is positive,
     * it sleeps for nrct.tapi.notification.wait.cs.delete milliseconds (default 2000), then
     * re-counts up to five times with no pause between counts and stops at the first zero.
     * Example: counts 2, then 1, then 0 return true after two re-counts; counts that stay at 1
     * return false.
     */
    private boolean checkServiceIsPresentInDb(String invariantId) {
        int count = dbTaskManager.getConnectivityServiceCount(Integer.valueOf(invariantId));
        if (count > 0) {
            try {
                // sleep is static, so this pauses the calling thread. If it is interrupted, the
                // stack trace is printed and the re-counts still run.
                Thread.currentThread().sleep(environment.getProperty("nrct.tapi.notification.wait.cs.delete", Integer.class, 2000));
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            int maxRetry = 5;
            for (int minRetry = 0; minRetry < maxRetry; minRetry++) {
                count = dbTaskManager.getConnectivityServiceCount(Integer.valueOf(invariantId));
                if (count == 0) {
                    // Setting the counter to the limit ends the loop after this pass, so count
                    // keeps the zero.
                    minRetry = maxRetry;
                }
            }
        }
        if (count == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Deletes every connection row whose identifier is the event's target. For each removed row it
     * works out which of its endpoint tpids are used nowhere else and deletes and reports their
     * CEPs. OCH rows also get SIP spectrum updates, and each row ends with the connection's own
     * event. Events for one row therefore run CEPs, then OCH SIP changes, then the connection.
     * Only the CEP delete is wrapped in a catch, so other failures reach the caller.
     */
    public void populateDeleteNotificationForConnection(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, ElementTypeEnum elementTypeEnum) {
        logger.info("Inside populateDeleteNotificationForConnection :: CometMsg:{} for connectionid:{}",
                aInNotification.getCometMsg(), aInNotification.getNotification().getTargetObjectIdentifier());
        String connId = aInNotification.getNotification().getTargetObjectIdentifier();
        if (StringUtils.hasText(connId)) {
            List<TapiConnectionUuidFdnMapper> ltapiConnectionUuidFdnMapperList = (List<TapiConnectionUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                    .fetchAllRecord("identifier", connId, elementTypeEnum);
            if (ltapiConnectionUuidFdnMapperList != null
                    && !ltapiConnectionUuidFdnMapperList.isEmpty()) {
                // All rows for connId are removed in one call before the loop; the list fetched
                // above still drives the per-row work.
                tapiUuidFdnMapperDaoImpl.deleteTapiObjects(connId, elementTypeEnum);
                for (TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper : ltapiConnectionUuidFdnMapperList) {
                    Set<String> params = new HashSet<>();
                    params.add(tapiConnectionUuidFdnMapper.getA1Tpid());
                    params.add(tapiConnectionUuidFdnMapper.getZ1Tpid());
                    params.add(tapiConnectionUuidFdnMapper.getA2Tpid());
                    params.add(tapiConnectionUuidFdnMapper.getZ2Tpid());
                    // Removing the singleton null drops absent endpoints, so a row with only a1
                    // and z1 yields a two-element set, and repeated tpids collapse into one.
                    params.removeAll(Collections.singleton(null));
                    // tempParams is the same set object as params. Tpids removed by the retain
                    // calls below are therefore also missing from params when it is passed to
                    // getOTSiOrMcSpecDetailsForConnDelete.
                    Set<String> tempParams = params;
                    String layerRate = tapiConnectionUuidFdnMapper.getLayerRate();
                    boolean isVirtualMCPresent = false;
                    // For MC rates, tpids that are endpoints of a connection found in both
                    // base_networkconnection and the connection mapper are removed, and any drop
                    // in size marks a virtual MC. Example: {101,102} shrinking to {102} sets the
                    // flag. The size is read beforehand because the retain call shrinks and
                    // returns the same set.
                    if(StringUtils.hasText(layerRate) && layerRate.equalsIgnoreCase("MC"))
                    {
                        int preParamSize = 0;
                        int postParamSize = 0;
                        if(tempParams != null && !tempParams.isEmpty()) {
                            preParamSize = tempParams.size();
                        }
                        tempParams = retainEndPointsIfVirtualMCConnectionPresent(tempParams);
                        if(tempParams != null && !tempParams.isEmpty()) {
                            postParamSize = tempParams.size();
                        }
                        if(preParamSize > postParamSize) {
                            isVirtualMCPresent = true;
                        }
                    }

                    String conn_fdn = tapiConnectionUuidFdnMapper.getFdn();
                    // When no virtual MC was found, tpids used as source or sink by any network
                    // connection component are also removed, so CEPs are deleted only for
                    // endpoints no other connection uses.
                    if(!isVirtualMCPresent && tempParams != null) {
                        retainEndPointsIfConnectionPresent(tempParams, conn_fdn);
                    }

                    // CEP mapper rows are fetched for whatever tpids remain; an empty set still
                    // goes to the DAO.
                    List<TapiConnectionEndpointUuidFdnMapper> cepMapperList = (List<TapiConnectionEndpointUuidFdnMapper>) tapiUuidFdnMapperDaoImpl.fetchTapiRecords(tempParams, ElementTypeEnum.CONNECTION_END_POINT);
                    List<String> cepUUidList = cepMapperList != null ? cepMapperList.stream().map(cep -> cep.getUuid()).collect(Collectors.toList()) : null;
                    if (cepUUidList != null && !cepUUidList.isEmpty()) {
                        // A failed CEP delete is logged with the connection id and skips this
                        // row's CEP events, but the loop still goes on to build the connection
                        // event.
                        try {
                            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(cepUUidList, ElementTypeEnum.CONNECTION_END_POINT);
                            for(TapiConnectionEndpointUuidFdnMapper cepFdnMapper : cepMapperList) {
                                Map<String, String> parentDataMap = new HashMap<>();
                                parentDataMap.put("tapi-ref", cepFdnMapper.getTapiRef());
                                TapiNotificationNotificationcontextEventNotification tapiNotificationNotification =
                                        populateNotification(aInNotification, cepFdnMapper.getUuid(), parentDataMap,
                                        ElementTypeEnum.CONNECTION_END_POINT);
                                if (tapiNotificationNotification != null)
                                {
                                    lNotificationMsgList.add(tapiNotificationNotification);
                                }
                            }
                        }catch(Exception e) {
                            logger.warn("Error occurred while deleting the connection end point for connection : {}", connId);

                        }
                    }
                    // Spectrum handling applies to rates that start with OTU and contain no X, or
                    // that equal OCH. Example: "otu4" qualifies, "OTU4X" does not, and "och" does.
                    // SIP events from the spec details are added to the list only for OCH.
                    if(StringUtils.hasText(layerRate) &&
                            ((layerRate.toUpperCase().startsWith("OTU") &&
                                    !layerRate.toUpperCase(Locale.ENGLISH).contains("X"))
                                    || "OCH".equalsIgnoreCase(layerRate))) {
                        // Receives params after any tpids were removed above, since it is the same
                        // set as tempParams.
                        Set<HashMap<String, String>> lMapSet = dbTaskManager.getOTSiOrMcSpecDetailsForConnDelete(params);
                        for (HashMap<String, String> lMap : lMapSet) {
                            String sipUuid = lMap.get("UUID");
                            if (StringUtils.hasText(sipUuid)) {
                                TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                        aInNotification, sipUuid, null,
                                        ElementTypeEnum.SERVICE_INTERFACE_POINT);
                                if (tapiNotificationNotification != null) {
                                    // Each OCH SIP event gets a spectrum spec built from the row's
                                    // FREQUENCY, plus the name "nodeName:portName" under SIP_NAME
                                    // when both parts are present, and the PHOTONIC_MEDIA layer.
                                    if ("OCH".equalsIgnoreCase(layerRate)) {
                                        populateMediaChannelForOchLayerrate(lMap.get("FREQUENCY"),
                                                tapiNotificationNotification);
                                        String portName = lMap.get("PORT_NAME");
                                        String nodeName = lMap.get("NODE_NAME");
                                        if (StringUtils.hasText(portName) && StringUtils.hasText(nodeName)) {
                                            tapiNotificationNotification.setTargetObjectName(populateName("SIP_NAME", nodeName + ":" + portName));
                                        }
                                        tapiNotificationNotification.setLayerProtocolName(TapiCommonLayerProtocolName.PHOTONIC_MEDIA);
                                        // The SIP is reported as changed rather than deleted,
                                        // which overrides the object-deletion type that
                                        // populateNotification may have set.
                                        tapiNotificationNotification.setEventNotificationType(TapiNotificationType.NOTIFICATION_TYPE_ATTRIBUTE_VALUE_CHANGE);
                                        lNotificationMsgList.add(tapiNotificationNotification);
                                    }
                                }
                            }
                        }
                    }
                    TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                            aInNotification, tapiConnectionUuidFdnMapper.getUuid(), null, elementTypeEnum);
                    if (tapiNotificationNotification != null) {
                        lNotificationMsgList.add(tapiNotificationNotification);
                    }
                }
            }
        }

    }

    /**
     * Wraps one name/value pair in a new single-element list.
     */
    private List<TapiCommonNameAndValue> populateName(String name, String value) {
        List<TapiCommonNameAndValue> lName = new ArrayList<>();
        TapiCommonNameAndValue lCommonNameAndValue = new TapiCommonNameAndValue();
        lCommonNameAndValue.setValueName(name);
        lCommonNameAndValue.setValue(value);
        lName.add(lCommonNameAndValue);
        return lName;
    }

    /**
     * Removes from tempParams, in place, every tpid that is the source or sink of an nccomponent
     * row joined to networkconnection; the extractor's return value is discarded, so the caller
     * sees only that change. An fdn containing "os" (case-sensitive) checks all connections; any
     * other fdn checks only connections whose connectionrate is not 20. Example: {101,102} and a
     * row with src 101 and sink 300 leaves {102}. Any failure, including a null fdn, is logged and
     * leaves the set as it was at that point.
     */
    private void retainEndPointsIfConnectionPresent(Set<String> tempParams, String conn_fdn) {
        try {
            boolean isOSConn = conn_fdn.contains("os");
            String filterCondition = isOSConn ? " where srctpid in (:tpIds) or sinktpid in (:tpIds) " :
                " where nw.connectionrate!=20 and (srctpid in (:tpIds) or sinktpid in (:tpIds)) ";
            if (!tempParams.isEmpty()) {
                Map<String, List<String>> paramsMap = new HashMap<>();
                paramsMap.put("tpIds", new ArrayList<>(tempParams));
                // The filter is joined into the SQL as text; the tpids themselves are bound as the
                // tpIds list.
                namedParameterJdbcTemplateForSmallQuery.query("select nc.srctpid, "
                        + "nc.sinktpid, "
                        + "nc.connectionid "
                        + "	from nccomponent nc "
                        + "join networkconnection nw "
                        + "on nc.connectionid=nw.connectionid "
                        + filterCondition
                        , paramsMap, (ResultSetExtractor<Set<String>>) rs -> {
                            while(rs.next()) {
                                String srcTp = rs.getString("srctpid");
                                String sinkTp = rs.getString("sinktpid");
                                // remove returns true only the first time, so each freed tpid is
                                // logged once even if several rows use it.
                                if(tempParams.remove(srcTp)) {
                                    logger.info("ConnectionID  : {}  is using tpId : {}, skipping CEP deletion ", rs.getString("connectionid"),srcTp);
                                }
                                if(tempParams.remove(sinkTp)) {
                                    logger.info("ConnectionID  : {}  is using tpId : {}, skipping CEP deletion ", rs.getString("connectionid"),sinkTp);
                                }

                            }
                            return tempParams;
                        }
                );
            }
        }catch(Exception e) {
            logger.warn("Connection EndPoint details is not present in DB");
        }

    }

    /**
     * Removes, in place, each tpid that is an a1, z1, a2 or z2 endpoint of a connection-mapper row
     * whose identifier also appears in base_networkconnection, and returns the same set. An empty
     * set returns at once without a query, and query failures are not caught here.
     */
    private Set<String> retainEndPointsIfVirtualMCConnectionPresent(Set<String> tempParams) {
        if (!tempParams.isEmpty()) {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select tp.tpid tpid, tcufm.identifier identifier from base_networkconnection nc ");
            queryBuilder.append("join tapi_connection_uuid_fdn_mapper tcufm on ");
            queryBuilder.append("nc.connectionid = tcufm.identifier join tp tp on tp.tpid in (:tpIds) and ");
            queryBuilder.append("tp.tpid in (tcufm.a1tpid,tcufm.z1tpid,tcufm.a2tpid,tcufm.z2tpid)");
            Map<String, List<String>> paramsMap = new HashMap<>();
            paramsMap.put("tpIds", new ArrayList<>(tempParams));
            return namedParameterJdbcTemplateForSmallQuery
                    .query(queryBuilder.toString(), paramsMap, new ResultSetExtractor<Set<String>>() {

                        @Override
                        public Set<String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                            while (rs.next()) {
                                String tpid = rs.getString("tpid");
                                String identifier = rs.getString("identifier");
                                // Blank tpids from the join are ignored; a hit is logged with the
                                // connection identifier that uses it.
                                if (StringUtils.hasText(tpid) && tempParams.remove(tpid)) {
                                    logger.info("Virtual MC ConnectionID  : {}  is using tpId : {}, skipping CEP deletion ",
                                            identifier, tpid);
                                }

                            }
                            return tempParams;
                        }
                    });
        }
        return tempParams;
    }

    /**
     * Processes each link row whose identifier is the event target. First come the optional
     * line-SIP deletes, then the NEP deletes, then the link event. The four NEP calls pair atpid
     * with a1PortName, ztpid with z1PortName, a1tpid with a2PortName and z1tpid with z2PortName.
     * The OTS test uses equals against lowercase "ots", so it is case-sensitive.
     */
    public void populateDeleteNotificationForLink(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, ElementTypeEnum elementTypeEnum) {
        // Every failure in this method is logged and otherwise ignored. Rows already deleted stay
        // deleted, and events already added stay in the list.
        try {
            String connId = aInNotification.getNotification().getTargetObjectIdentifier();
            if (StringUtils.hasText(connId)) {
                // All link rows for the identifier are deleted in one call before any per-row
                // work, so a later failure still leaves them deleted.
                List<TapiLinkUuidFdnMapper> tapiLinkUuidFdnMapper = (List<TapiLinkUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                        .fetchAllRecord("identifier", connId, elementTypeEnum);
                if (tapiLinkUuidFdnMapper != null && !tapiLinkUuidFdnMapper.isEmpty()) {
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(connId, elementTypeEnum);
                    for (TapiLinkUuidFdnMapper linkMapper : tapiLinkUuidFdnMapper) {
                        populateDeleteNotificationForLinkSIPs(linkMapper, lNotificationMsgList,
                                aInNotification);

                        if ("OTS".toLowerCase(Locale.ENGLISH).equals(linkMapper.getLayerrate())) {
                            populateDeleteNotificationForNEP(lNotificationMsgList, aInNotification, linkMapper.getAtpid(),
                                    ElementTypeEnum.NODE_EDGE_POINT,
                                    getAttrValue("a1PortName", aInNotification.getCometMsg()));
                            populateDeleteNotificationForNEP(lNotificationMsgList, aInNotification, linkMapper.getZtpid(),
                                    ElementTypeEnum.NODE_EDGE_POINT,
                                    getAttrValue("z1PortName", aInNotification.getCometMsg()));
                            populateDeleteNotificationForNEP(lNotificationMsgList, aInNotification, linkMapper.getA1tpid(),
                                    ElementTypeEnum.NODE_EDGE_POINT,
                                    getAttrValue("a2PortName", aInNotification.getCometMsg()));
                            populateDeleteNotificationForNEP(lNotificationMsgList, aInNotification, linkMapper.getZ1tpid(),
                                    ElementTypeEnum.NODE_EDGE_POINT,
                                    getAttrValue("z2PortName", aInNotification.getCometMsg()));
                        } else {
                            // For non-OTS links, getFtpDetailsForEndPoint returns NEP uuids mapped
                            // to parent uuids. All of them are deleted in one call and one NEP
                            // event is added per entry. An empty result only logs the link as JSON
                            // at debug level.
                            Map<String, String> lListUuid = dbTaskManager.getFtpDetailsForEndPoint(linkMapper);
                            Map<String, String> parentMap = new HashMap<>(1);
                            if (lListUuid != null && !lListUuid.isEmpty()) {
                                tapiUuidFdnMapperDaoImpl.deleteTapiObjects(new ArrayList<>(lListUuid.keySet())  , ElementTypeEnum.NODE_EDGE_POINT);
                                for(Map.Entry<String, String> nepEntry : lListUuid.entrySet()) {
                                    String nepUuid = nepEntry.getKey();
                                    parentMap.put("node-uuid", nepEntry.getValue());
                                    TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                            aInNotification, nepUuid, parentMap, ElementTypeEnum.NODE_EDGE_POINT);
                                    if (tapiNotificationNotification != null) {
                                        lNotificationMsgList.add(tapiNotificationNotification);
                                    }
                                }
                            } else {
                                // A new ObjectMapper serializes the link row for the debug
                                // message. A serialization failure goes to the outer catch and
                                // skips this link's event and all later links.
                                String linkMapperValue = new ObjectMapper().writeValueAsString(linkMapper);
                                logger.debug("No FTP NEP found for link with details {}", linkMapperValue);
                            }
                        }
                        TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                aInNotification, linkMapper.getUuid(), null, elementTypeEnum);
                        if (tapiNotificationNotification != null) {
                            lNotificationMsgList.add(tapiNotificationNotification);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Exception while deleting Link Notification:{}", e);
        }
    }

    /**
     * Runs only when the comet message has a DELETE_LINK_SIP key, whatever its value. It uses the
     * same tpid and port-name pairing as the NEP calls in populateDeleteNotificationForLink.
     */
    private void populateDeleteNotificationForLinkSIPs(TapiLinkUuidFdnMapper linkMapper,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification) {
        if (aInNotification.getCometMsg().containsKey("DELETE_LINK_SIP")) {
            populateDeleteNotificationForLinkSIP(lNotificationMsgList, aInNotification, linkMapper.getAtpid(),
                    getAttrValue("a1PortName", aInNotification.getCometMsg()));
            populateDeleteNotificationForLinkSIP(lNotificationMsgList, aInNotification, linkMapper.getZtpid(),
                    getAttrValue("z1PortName", aInNotification.getCometMsg()));
            populateDeleteNotificationForLinkSIP(lNotificationMsgList, aInNotification, linkMapper.getA1tpid(),
                    getAttrValue("a2PortName", aInNotification.getCometMsg()));
            populateDeleteNotificationForLinkSIP(lNotificationMsgList, aInNotification, linkMapper.getZ1tpid(),
                    getAttrValue("z2PortName", aInNotification.getCometMsg()));
        }
    }

    /**
     * Skips a tpid that is blank or "0" and a blank port name. The card name, model and
     * classification for the tpid go to isLineSIP, and only line SIPs are deleted; when no details
     * are found, nulls are passed. populateDeleteNotificationForLinkSip always returns a list,
     * possibly empty, and its events are appended here.
     */
    private void populateDeleteNotificationForLinkSIP(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, String tpid, String portName) {
        if (StringUtils.hasText(tpid) && !tpid.equals("0") && StringUtils.hasText(portName)) {
            String cardName = null;
            String model = null;
            String classification = null;
            Map<String, String> lCardNameAndModelMap = dbTaskManager
                    .getCardNameAndNodeModelFromTpId(tpid);
            if (lCardNameAndModelMap != null && !lCardNameAndModelMap.isEmpty()) {
                cardName = lCardNameAndModelMap.get("cardName");
                model = lCardNameAndModelMap.get("MODEL");
                classification = lCardNameAndModelMap.get("CLASSIFICATION");
            }
            logger.debug("populateDeleteNotificationForLinkSIP : cardName:{} ,model:{} ,tpid:{} ,portName: {} ,classification:{}", cardName, model, tpid, portName, classification);
            // Only a port that isLineSIP accepts loses its SIP rows and cache entry; any other
            // port is logged and left alone.
            if (serviceInterfacePointUtil.isLineSIP(portName, cardName, model, classification)) {
                List<TapiNotificationNotificationcontextEventNotification> lSipDeleteList = populateDeleteNotificationForLinkSip(
                        lNotificationMsgList, aInNotification, tpid, portName);
                logger.debug("populateDeleteNotificationForLinkSIP lSipDeleteList : {} ", lSipDeleteList.size());
                if (lSipDeleteList != null && !lSipDeleteList.isEmpty()) {
                    lNotificationMsgList.addAll(lSipDeleteList);
                }
            }else {
                logger.debug("Not Line Link SIP  ,Do not delete..{} : {} : ", tpid, portName);
            }
        }

    }

    /**
     * Fetches the SIP rows for the single tpid, deletes them by tpid, drops the tpid's cache entry
     * and returns one event per fetched row. The list passed in is not changed here. Returns an
     * empty list when the guard fails or nothing matched.
     */
    private List<TapiNotificationNotificationcontextEventNotification> populateDeleteNotificationForLinkSip(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, String tpid, String portName) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        if (StringUtils.hasText(tpid) && !tpid.equals("0") && StringUtils.hasText(portName)) {

            Set<String> identifiers = new HashSet<String>();
            identifiers.add(tpid);
            List<TapiServiceInterfacePointUuidFdnMapper> lTapiSIPUuidFdnMapperList = (List<TapiServiceInterfacePointUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                    .fetchTapiRecords(identifiers, ElementTypeEnum.SERVICE_INTERFACE_POINT);
            if (lTapiSIPUuidFdnMapperList != null && !lTapiSIPUuidFdnMapperList.isEmpty()) {
                tapiUuidFdnMapperDaoImpl.deleteTapiObjects(tpid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
                tapiLookUpCache.deleteEntryInTapiCache(ElementTypeEnum.SERVICE_INTERFACE_POINT, tpid);
                for (TapiServiceInterfacePointUuidFdnMapper lTapiSIPUuidFdnMapper : lTapiSIPUuidFdnMapperList) {
                    listNotification.add(populateNotification(aInNotification, lTapiSIPUuidFdnMapper.getUuid(),
                            null, TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
                }
            }
        }
        return listNotification;
    }

    /**
     * Uses the same guard as the SIP path. If validateNEPForDeletion allows it, every NEP row for
     * the tpid is fetched; otherwise only rows with layerrate OTS. Nothing happens when the first
     * row's fdn contains "-C", and only that first row is checked. A single row is deleted by uuid
     * and several rows by tpid. One event is added per fetched row, each with node-uuid from its
     * parent, and then the tpid's cache entry is removed.
     */
    private void populateDeleteNotificationForNEP(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, String tpid, ElementTypeEnum elementTypeEnum,
            String portName) {
        if (StringUtils.hasText(tpid) && !tpid.equals("0") && StringUtils.hasText(portName)) {
            List<TapiNodeEdgePointUuidFdnMapper> tapiNepUuidFdnMapper = null;
            if(validateNEPForDeletion(tpid)) {
                // Passing null for the second column and value leaves the identifier as the only
                // filter.
                tapiNepUuidFdnMapper = (List<TapiNodeEdgePointUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                        .fetchAllRecordsByIdentifier("identifier",tpid, null,null, elementTypeEnum);
            }
            else {
                tapiNepUuidFdnMapper = (List<TapiNodeEdgePointUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                        .fetchAllRecordsByIdentifier("identifier",tpid, "layerrate","OTS", elementTypeEnum);
            }
            // One map is reused across the loop below; each NEP overwrites node-uuid before its
            // event is built.
            Map<String, String> parentMap = new HashMap<>(1);
            if (tapiNepUuidFdnMapper != null && !tapiNepUuidFdnMapper.isEmpty()) {
                if(!tapiNepUuidFdnMapper.get(0).getFdn().contains("-C")){
                    if(tapiNepUuidFdnMapper.size() == 1){
                        List<String> nepUUIDList=new ArrayList<>();
                        nepUUIDList.add(tapiNepUuidFdnMapper.get(0).getUuid());
                        tapiUuidFdnMapperDaoImpl.deleteTapiObjects(nepUUIDList, elementTypeEnum);
                        logger.info("validateNEPForDeletion deleteTapiObjects via UUID  ");
                    }
                    else{
                        logger.info("validateNEPForDeletion deleteTapiObjects via tpid : ");
                        tapiUuidFdnMapperDaoImpl.deleteTapiObjects(tpid, elementTypeEnum);
                    }
                    for(TapiNodeEdgePointUuidFdnMapper nep: tapiNepUuidFdnMapper) {
                        parentMap.put("node-uuid", nep.getParentuuid());
                        TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(
                                aInNotification, nep.getUuid(), parentMap, elementTypeEnum);
                        if (tapiNotificationNotification != null) {
                            lNotificationMsgList.add(tapiNotificationNotification);
                        }
                    }
                    tapiLookUpCache.deleteEntryInTapiCache(ElementTypeEnum.NODE_EDGE_POINT, tpid);
            }}
        }
    }

    /**
     * Returns false when no card name is known, which limits deletion to OTS rows. Cards in
     * getOcsCardList or getPhnCardList, and models containing the checked marker, go to
     * isValidNEPDeletion. Any other named card returns true.
     */
    private boolean validateNEPForDeletion(String tpid) {
        String cardName = null;
        String model = null;
        Map<String, String> lCardNameAndModelMap = dbTaskManager.getCardNameAndNodeModelFromTpId(tpid);
        if (lCardNameAndModelMap != null && !lCardNameAndModelMap.isEmpty()) {
            cardName = lCardNameAndModelMap.get("cardName");
            model = lCardNameAndModelMap.get("MODEL");
        }
        if(StringUtils.hasText(cardName)){
            if (TapiCommonGetCardTypes.getOcsCardList.contains(cardName)
                    || TapiCommonGetCardTypes.getPhnCardList.contains(cardName)
                    || (StringUtils.hasText(model) && model.contains("1830ONE"))) {
                return isValidNEPDeletion(tpid, cardName);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true when validatePortDeletion returns the string "0". For a card in getPhnCardList,
     * a "0" from validatePortDeletionForPhotonicCard also returns true. The counts are compared as
     * strings, so any other text, such as "00", returns false.
     */
    private boolean isValidNEPDeletion(String tpid, String cardName) {
        String counts = dbTaskManager.validatePortDeletion(tpid);
        if (StringUtils.hasText(counts) && counts.equals("0")) {
            return true;
        } else if (TapiCommonGetCardTypes.getPhnCardList.contains(cardName)) {
            String countsForPhotonicCard = dbTaskManager.validatePortDeletionForPhotonicCard(tpid);
            if (StringUtils.hasText(countsForPhotonicCard) && countsForPhotonicCard.equals("0")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Device removal cascade. The connection and link steps act on mapper rows whose identifier no
     * longer appears in networkconnection, not on rows filtered by this device. Lower connections
     * are removed the same way but produce no events. The SIP and node steps use fdn patterns
     * built from the device identifier. The device's own event comes last, so the list reads
     * connections, links, SIPs, nodes, device.
     */
    public void populateDeleteNotificationForDevice(NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList) {
        List<TapiNotificationNotificationcontextEventNotification> connDeleteList = populateDeviceDeleteNotificationForConnection(
                aInNotification);
        if (connDeleteList != null && !connDeleteList.isEmpty()) {
            lNotificationMsgList.addAll(connDeleteList);
        }

        populateDeviceDeleteNotificationForLowerConnection(aInNotification);

        List<TapiNotificationNotificationcontextEventNotification> linkDeleteList = populateDeviceDeleteNotificationForLink(
                aInNotification);
        if (linkDeleteList != null && !linkDeleteList.isEmpty()) {
            lNotificationMsgList.addAll(linkDeleteList);
        }

        List<TapiNotificationNotificationcontextEventNotification> lSipDeleteList = populateDeviceDeleteNotificationForSips(
                aInNotification);
        if (lSipDeleteList != null && !lSipDeleteList.isEmpty()) {
            lNotificationMsgList.addAll(lSipDeleteList);
        }

        List<TapiNotificationNotificationcontextEventNotification> lNepDeleteList = populateDeviceDeleteNotificationForNode(
                aInNotification);
        if (lNepDeleteList != null && !lNepDeleteList.isEmpty()) {
            lNotificationMsgList.addAll(lNepDeleteList);
        }

        // The device is deleted by its identifier through the equipment path, with no device uuid
        // passed in.
        TapiNotificationNotificationcontextEventNotification notificationNotification = populateDeleteNotificationForEquipment(
                aInNotification, aInNotification.getNotification().getTargetObjectIdentifier(), null,
                ElementTypeEnum.DEVICE);
        if (notificationNotification != null) {
            lNotificationMsgList.add(notificationNotification);
        }
    }

    /**
     * One SIP event per uuid that matches "sipn<target>%"; an empty list when there are none.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> populateDeviceDeleteNotificationForSips(
            NotificationMessage aInNotification) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listSIPUuid = populateFdnForSipDeleteNotifications(aInNotification);
        if (listSIPUuid != null && !listSIPUuid.isEmpty()) {
            for (String sipUuid : listSIPUuid) {
                listNotification.add(populateNotification(aInNotification, sipUuid, null,
                        TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
            }
        }
        return listNotification;
    }

    /**
     * Example: target "12" gives the fdn "sipn12%". Failures are logged, and whatever was fetched,
     * possibly null, is returned.
     */
    private List<String> populateFdnForSipDeleteNotifications(NotificationMessage aInNotification) {
        List<String> listUuid = null;
        try {
            String fdn = "sipn".concat(
                    aInNotification.getNotification().getTargetObjectIdentifier())
                    .concat("%");
            listUuid = tapiUuidFdnMapperDaoImpl.getUuidForSipDelete(fdn,
                    ElementTypeEnum.SERVICE_INTERFACE_POINT);
            if (listUuid == null || listUuid.isEmpty())
            {
                return listUuid;
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listUuid;
    }

    /**
     * One NODE event per uuid matched by the node fdn pattern.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> populateDeviceDeleteNotificationForNode(
            NotificationMessage aInNotification) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listNepUuid = populateFdnForNodeDeleteNotifications(aInNotification);
        if (listNepUuid != null && !listNepUuid.isEmpty()) {
            for (String nepUuid : listNepUuid) {
                TapiNotificationNotificationcontextEventNotification notification = populateNotification(
                        aInNotification, nepUuid, null, ElementTypeEnum.NODE);
                listNotification.add(notification);
            }
        }
        return listNotification;
    }

    /**
     * Calls getUuidForSipDelete with NODE and the pattern "n<target>%", for example "n12%", then
     * deletes every matched node row.
     */
    private List<String> populateFdnForNodeDeleteNotifications(NotificationMessage aInNotification) {
        List<String> listUuid = null;
        try {
            String fdn = "n".concat(
                    aInNotification.getNotification().getTargetObjectIdentifier())
                    .concat("%");
            listUuid = tapiUuidFdnMapperDaoImpl.getUuidForSipDelete(fdn, ElementTypeEnum.NODE);
            if (listUuid == null || listUuid.isEmpty())
            {
                return listUuid;
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.NODE);
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listUuid;
    }

    /**
     * Selects link uuids whose identifier has no networkconnection row, then deletes them and
     * returns them. The query does not use the notification at all.
     */
    private List<String> populateFdnForLinkDeleteNotifications(NotificationMessage aInNotification) {
        List<String> listUuid = null;
        try {
            String query = "select uuid from tapi_link_uuid_fdn_mapper where identifier not in (select connectionid from networkconnection)";
            listUuid = dbTaskManager.getUuid(query);
            if (listUuid == null || listUuid.isEmpty())
            {
                return listUuid;
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.LINK);
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listUuid;
    }

    /**
     * Same orphan query, run against snc.sncid for lower-connection rows.
     */
    private List<String> populateFdnForLowerConnectionDeleteNotifications(
            NotificationMessage aInNotification) {
        List<String> listUuid = null;
        try {
            String query = "select uuid from tapi_lowerconnection_uuid_fdn_mapper where identifier not in (select sncid from snc)";
            listUuid = dbTaskManager.getUuid(query);
            if (listUuid == null || listUuid.isEmpty())
            {
                return listUuid;
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.LOWERCONNECTION);
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listUuid;
    }

    /**
     * Same orphan query, run against networkconnection.connectionid for connection rows.
     */
    private List<String> populateFdnForConnectionDeleteNotifications(
            NotificationMessage aInNotification) {
        List<String> listUuid = null;
        try {
            String query = "select uuid from tapi_connection_uuid_fdn_mapper where identifier not in (select connectionid from networkconnection)";
            listUuid = dbTaskManager.getUuid(query);
            if (listUuid == null || listUuid.isEmpty())
            {
                return listUuid;
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listUuid, ElementTypeEnum.CONNECTION);
        } catch (Exception e) {
            logger.warn("Exception while retriving data from NFMT : {}", e);
        }
        return listUuid;
    }

    /**
     * One link event per orphaned link uuid that was found and deleted.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> populateDeviceDeleteNotificationForLink(
            NotificationMessage aInNotification) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listLinkUuid = populateFdnForLinkDeleteNotifications(aInNotification);
        if (listLinkUuid != null && !listLinkUuid.isEmpty()) {
            for (String linkUuid : listLinkUuid) {
                listNotification.add(populateNotification(aInNotification, linkUuid, null,
                        TapiObjectType.TOPOLOGY_OBJECT_TYPE_LINK));
            }
        }
        return listNotification;
    }

    /**
     * One connection event per orphaned connection uuid that was found and deleted.
     */
    protected List<TapiNotificationNotificationcontextEventNotification> populateDeviceDeleteNotificationForConnection(
            NotificationMessage aInNotification) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listConnUuid = populateFdnForConnectionDeleteNotifications(aInNotification);
        if (listConnUuid != null && !listConnUuid.isEmpty()) {
            for (String connUuid : listConnUuid) {
                listNotification.add(populateNotification(aInNotification, connUuid, null,
                        TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION));
            }
        }
        return listNotification;
    }

    /**
     * Deletes orphaned lower-connection rows and discards the returned uuids, so no events come
     * out of this step.
     */
    protected void populateDeviceDeleteNotificationForLowerConnection(
            NotificationMessage aInNotification) {
        populateFdnForLowerConnectionDeleteNotifications(aInNotification);
    }

    /**
     * Equipment removal by identifier and target name, reading equipment objects first and ref
     * objects as a fallback. The device uuid comes from EQUIPMENT_PARENT_UUID_QUERY, and since
     * queryForObject throws when no row exists, that exception leaves this method. Events come in
     * the order holders, access ports, XFP holder, equipment.
     */
    public List<TapiNotificationNotificationcontextEventNotification> populateDeleteNotificationForEquipment(
            NotificationMessage aInNotification, String identifier, String targetName) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();

        TapiEquipmentRefObjectModel equipRefObject = tapiEquipmentDao.getTapiEquipmentObjects(
                identifier, targetName);
        if (equipRefObject == null) {
            equipRefObject = tapiEquipmentDao.getTapiEquipmentRefObjects(
                    identifier, targetName);
        }
        // nothing to delete without an equipment uuid, or for equipment of type 6
        if (equipRefObject == null || !StringUtils.hasText(equipRefObject.getEquipidUuid())
        		|| "6".equals(equipRefObject.getEquipType())) {
            return listNotification;
        }
        Map<String, String> params = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        params.put("uuid", equipRefObject.getEquipidUuid());
        // Bound to the equipment uuid, so the device uuid is the equipment row's parentuuid.
        String deviceUuid =namedParameterJdbcTemplateForSmallQuery.queryForObject(EQUIPMENT_PARENT_UUID_QUERY, params, String.class);
        populateDeleteNotificationForEquipmentHolder(equipRefObject.getEquipmentHolderUuid(), deviceUuid,
                equipRefObject.getEquipidUuid(), aInNotification, listNotification, ElementTypeEnum.EQUIPMENT_HOLDER);
        populateDeleteNotificationForAccessPort(equipRefObject.getEquipidUuid(), deviceUuid,
                aInNotification, listNotification, ElementTypeEnum.ACCESS_PORT);
        populateDeleteNotificationForXFPEquipmentHolder(equipRefObject.getXfpEquipmentHolderUuid(), deviceUuid,
                equipRefObject.getEquipidUuid(), aInNotification, listNotification, ElementTypeEnum.EQUIPMENT_HOLDER);
        // The equipment event is added only when exactly one equipment row was deleted.
        if (tapiUuidFdnMapperDaoImpl.deleteTapiObjects(equipRefObject.getEquipidUuid(), ElementTypeEnum.EQUIPMENT) == 1) {
            dataMap.put("device-uuid", deviceUuid);
            listNotification.add(populateNotification(aInNotification, equipRefObject.getEquipidUuid(),
                    dataMap, TapiObjectType.EQUIPMENT_OBJECT_TYPE_EQUIPMENT));
        }
        return listNotification;
    }

    /**
     * The holder field may hold a comma-separated list. After duplicates are removed only the
     * first uuid is deleted, and its event is added only when that delete removed exactly one row.
     * Example: "h1,h2,h1" becomes "h1,h2", and only h1 is handled.
     */
    private void populateDeleteNotificationForXFPEquipmentHolder(String xfpEquipFolderUuid, String deviceUuid,
            String equipmentUuid, NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> listNotification,
            ElementTypeEnum equipmentHolder) {

        if (StringUtils.hasText(xfpEquipFolderUuid)) {
            List<String> lListUuid = Arrays
                    .asList(populateUniqueKey(xfpEquipFolderUuid).split(","));
            if (lListUuid != null && !lListUuid.isEmpty() && tapiUuidFdnMapperDaoImpl
                    .deleteTapiObjects(lListUuid.get(0), ElementTypeEnum.EQUIPMENT_HOLDER) == 1) {

                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("device-uuid", deviceUuid);
                dataMap.put("equipment-uuid", equipmentUuid);
                listNotification.add(populateNotification(aInNotification, lListUuid.get(0), dataMap,
                        TapiObjectType.EQUIPMENT_OBJECT_TYPE_HOLDER));
            }
        }
    }

    /**
     * Deletes every distinct uuid of the comma-separated list in one call and adds one holder
     * event for each, without checking the delete count. A null input does nothing.
     */
    private void populateDeleteNotificationForEquipmentHolder(String eq_holder_identifiers, String deviceUuid,
            String equipmentUuid, NotificationMessage aInNotification,
            List<TapiNotificationNotificationcontextEventNotification> listNotification,
            ElementTypeEnum equipmentHolder) {
        List<String> lListUuid = eq_holder_identifiers != null
                ? Arrays.asList(populateUniqueKey(eq_holder_identifiers).split(",")) : null;
        if (lListUuid != null && !lListUuid.isEmpty()) {
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(lListUuid, ElementTypeEnum.EQUIPMENT_HOLDER);
            for (String uuid : lListUuid) {
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("device-uuid", deviceUuid);
                dataMap.put("equipment-uuid", equipmentUuid);
                listNotification.add(populateNotification(aInNotification, uuid, dataMap,
                        TapiObjectType.EQUIPMENT_OBJECT_TYPE_HOLDER));
            }
        }
    }

    /**
     * Drops repeated comma-separated items and keeps the first-seen order: "a,b,a" gives "a,b". An
     * empty string comes back empty, and split then turns it into a one-element list holding "".
     */
    private String populateUniqueKey(String uuid) {
        return Arrays.stream(uuid.split(",")).distinct().collect(Collectors.joining(","));
    }

    /**
     * Called with the equipment uuid. getUuidForAccessPort returns the access-port uuids for it;
     * they are deleted together and each gets an event.
     */
    private void populateDeleteNotificationForAccessPort(String acess_port_uuid, String deviceUuid, NotificationMessage aInNotification,
                                                         List<TapiNotificationNotificationcontextEventNotification> listNotification,
                                                         ElementTypeEnum equipmentHolder) {
        if (StringUtils.hasText(acess_port_uuid)) {
            List<String> lListIdentifier = tapiUuidFdnMapperDaoImpl.getUuidForAccessPort(acess_port_uuid,
                    ElementTypeEnum.ACCESS_PORT);
            if (lListIdentifier != null && !lListIdentifier.isEmpty()) {
                tapiUuidFdnMapperDaoImpl.deleteTapiObjects(lListIdentifier, ElementTypeEnum.ACCESS_PORT);
                for (String uuid : lListIdentifier) {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("device-uuid", deviceUuid);
                    listNotification.add(populateNotification(aInNotification, uuid, dataMap,
                            TapiObjectType.EQUIPMENT_OBJECT_TYPE_ACCESS_PORT));
                }
            }
        }

    }

    // Port Id deleted
    public List<TapiNotificationNotificationcontextEventNotification> populateFdnForNepAndAccessPortDeleteNotificationsForPort(
            NotificationMessage aInNotification, String portName, String tpid, String ftpName) {
        // Port deletion from one SQL row set that joins the port's NEPs to access ports and
        // equipment. The access port goes first, then FTP CEPs when ftpName is set, then NEPs.
        // After that comes either the equipment with its holder, when the equipment name equals
        // portName, or the holders named portName under that equipment. With no NEP row it falls
        // back to the access port read by tpid and that port's equipment reference. Each event is
        // added before its row is deleted, so after an exception the returned list can hold events
        // whose delete never ran.
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<>();
        try {
            Map<String, String> params = new HashMap<>(1);
            params.put("tpid", tpid);
            dbTaskManager.fetchRootTopologyUUID();
            StringBuilder queryBuilder = new StringBuilder();
            // LISTAGG joins all NEP uuids of a group into one comma-separated string ordered by
            // uuid, such as "u1,u2". The left joins keep NEP rows that have no access port or
            // equipment.
            queryBuilder.append(
                    "     select LISTAGG( nepmap.uuid, ',') WITHIN GROUP (ORDER BY nepmap.uuid) as nepuuid,nepmap.parentuuid as nodeuuid, accessmap.uuid accessuuid,equipmap.uuid as equipuuid, accessmap.parentuuid as deviceuuid,equipmap.equipname as equipname,   ");
            queryBuilder.append("     equipmap.identifier equipId   ");
            queryBuilder.append("     from tapi_node_edge_point_uuid_fdn_mapper nepmap   ");
            queryBuilder.append(
                    "     left join tapi_access_port_uuid_fdn_mapper accessmap on accessmap.identifier=nepmap.identifier   ");
            queryBuilder.append(
                    "     left join tapi_equipment_uuid_fdn_mapper equipmap on equipmap.uuid=accessmap.equipmentref   ");
            queryBuilder.append("     where nepmap.identifier=:tpid   ");
            queryBuilder.append(
                    "     group by accessmap.uuid,equipmap.uuid,equipmap.equipname,equipmap.identifier,nepmap.parentuuid,accessmap.parentuuid   ");
            String query = queryBuilder.toString();
            Map<String, String> nepAccessPortMap = new HashMap<>();
            // Every row writes into the same map, so when the query returns several groups the
            // last one wins. The map stays empty when the tpid has no NEP.
            namedParameterJdbcTemplateForSmallQuery.query(query, params, new RowMapper<Object>() {
                @Override
                public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
                    nepAccessPortMap.put("NEPUUID", rs.getString("nepUuid"));
                    nepAccessPortMap.put("ACCESSUUID", rs.getString("accessuuid"));
                    nepAccessPortMap.put("EQUIPUUID", rs.getString("equipuuid"));
                    nepAccessPortMap.put("EQUIPID", rs.getString("equipId"));
                    nepAccessPortMap.put("EQUIPNAME", rs.getString("equipname"));
                    nepAccessPortMap.put("NODEUUID", rs.getString("nodeuuid"));
                    nepAccessPortMap.put("device-uuid", rs.getString("deviceuuid"));
                    return nepAccessPortMap;
                }
            });

            TapiAccessPortUuidFdnMapper lTapiAccessPortUuidFdnMapper = null;
            TapiEquipmentHolderUuidFdnMapper lTapiEquipmentHolderUuidFdnMapper = null;
            List<TapiEquipmentHolderUuidFdnMapper> listTapiEquipmentHolderPortUuidFdnMapper = null;

            Set<String> lListEquipmentHolderUuid = new HashSet<>();
            String parentUuid = null;
            String deviceUuid = null;
            if (nepAccessPortMap != null && !nepAccessPortMap.isEmpty()) {
                String lNepUuid = nepAccessPortMap.get("NEPUUID");
                String accessUuid = nepAccessPortMap.get("ACCESSUUID");
                String equipUuid = nepAccessPortMap.get("EQUIPUUID");
                String equipid = nepAccessPortMap.get("EQUIPID");
                String equipName = nepAccessPortMap.get("EQUIPNAME");
                String nodeUuid = nepAccessPortMap.get("NODEUUID");
                deviceUuid = nepAccessPortMap.get("device-uuid");
                // The access port is reported and deleted by uuid only when the join found one.
                if (StringUtils.hasText(accessUuid)) {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("device-uuid", deviceUuid);
                    listNotification.add(populateNotification(aInNotification, accessUuid, dataMap,
                            TapiObjectType.EQUIPMENT_OBJECT_TYPE_ACCESS_PORT));
                    tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(accessUuid, ElementTypeEnum.ACCESS_PORT);
                }

                if (StringUtils.hasText(lNepUuid)) {
                    // CEPs under the port's NEPs are reported and deleted before the NEP events,
                    // and only when ftpName is set.
                    if (StringUtils.hasText(ftpName)) {
                        populateCepDeleteEventForFtpPort(tpid, listNotification, aInNotification);
                    }
                    // Splitting the aggregated string gives back the individual NEP uuids, which
                    // all share the group's node uuid.
                    String[] nepUuidList = (String.valueOf(lNepUuid)).split(",");
                    Map<String, String> parentMap = new HashMap<>(1);
                    parentMap.put("node-uuid", nodeUuid);
                    if (nepUuidList != null) {
                        for (String nepUuid : nepUuidList) {
                            TapiNotificationNotificationcontextEventNotification notification = populateNotification(
                                    aInNotification, nepUuid, parentMap, ElementTypeEnum.NODE_EDGE_POINT);
                            listNotification.add(notification);
                        }
                        tapiUuidFdnMapperDaoImpl.deleteTapiObjects(Arrays.asList(nepUuidList), ElementTypeEnum.NODE_EDGE_POINT);
                    }
                }

                if (StringUtils.hasText(equipUuid) && StringUtils.hasText(equipName)) {

                    // When the equipment name equals the port name, the port has its own
                    // equipment. Its holder, found by the equipment identifier, and the equipment
                    // itself are both reported and deleted, sharing one dataMap. Otherwise the
                    // equipment becomes the parent for the holder search below.
                    if (equipName.equals(portName)) {
                        HashMap<String, String> dataMap = new HashMap<>();
                        dataMap.put("device-uuid", deviceUuid);
                        lTapiEquipmentHolderUuidFdnMapper = (TapiEquipmentHolderUuidFdnMapper) tapiUuidFdnMapperDaoImpl
                                .fetchSingleRecord("identifier", equipid, ElementTypeEnum.EQUIPMENT_HOLDER);
                        if (lTapiEquipmentHolderUuidFdnMapper != null) {
                            dataMap.put("equipment-uuid", lTapiEquipmentHolderUuidFdnMapper.getParentUuid());
                            listNotification.add(populateNotification(aInNotification,
                                    lTapiEquipmentHolderUuidFdnMapper.getUuid(),
                                    dataMap, TapiObjectType.EQUIPMENT_OBJECT_TYPE_HOLDER));
                            tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(lTapiEquipmentHolderUuidFdnMapper.getUuid(),
                                    ElementTypeEnum.EQUIPMENT_HOLDER);
                        }
                        listNotification.add(populateNotification(aInNotification,
                                equipUuid, dataMap, TapiObjectType.EQUIPMENT_OBJECT_TYPE_EQUIPMENT));
                        tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(equipUuid, ElementTypeEnum.EQUIPMENT);
                    } else {
                        parentUuid = equipUuid;
                    }
                }
            } else {
                // Fallback when no NEP row exists: the access port is read directly by tpid,
                // reported and deleted, and its equipment reference becomes the parent.
                lTapiAccessPortUuidFdnMapper = (TapiAccessPortUuidFdnMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("identifier", tpid, ElementTypeEnum.ACCESS_PORT);
                if (lTapiAccessPortUuidFdnMapper != null) {
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put("device-uuid", lTapiAccessPortUuidFdnMapper.getParentUuid());
                    deviceUuid = lTapiAccessPortUuidFdnMapper.getParentUuid();
                    listNotification.add(populateNotification(aInNotification, lTapiAccessPortUuidFdnMapper.getUuid(),
                            dataMap, TapiObjectType.EQUIPMENT_OBJECT_TYPE_ACCESS_PORT));
                    tapiUuidFdnMapperDaoImpl.deleteRecordByUuid(lTapiAccessPortUuidFdnMapper.getUuid(), ElementTypeEnum.ACCESS_PORT);
                    parentUuid = lTapiAccessPortUuidFdnMapper.getEquipmentRef();
                }
            }

            // Holders named portName under parentUuid are deleted in one call, and a set keeps
            // each uuid once. Example: port "P-1-5-L1" under equipment E deletes holders with
            // equipName "P-1-5-L1" and parentUuid E.
            if (StringUtils.hasText(portName) && StringUtils.hasText(parentUuid)) {
                listTapiEquipmentHolderPortUuidFdnMapper = (List<TapiEquipmentHolderUuidFdnMapper>) tapiUuidFdnMapperDaoImpl
                        .fetchAllRecordsByIdentifier("equipName", portName, "parentUuid",
                                parentUuid, ElementTypeEnum.EQUIPMENT_HOLDER);
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("device-uuid", deviceUuid);
                dataMap.put("equipment-uuid", parentUuid);
                if (listTapiEquipmentHolderPortUuidFdnMapper != null
                        && !listTapiEquipmentHolderPortUuidFdnMapper.isEmpty()) {
                    for (TapiEquipmentHolderUuidFdnMapper tapiEquipmentHolderUuidFdnMapper : listTapiEquipmentHolderPortUuidFdnMapper) {
                        lListEquipmentHolderUuid.add(tapiEquipmentHolderUuidFdnMapper.getUuid());
                    }
                }
                if (lListEquipmentHolderUuid != null && !lListEquipmentHolderUuid.isEmpty()) {
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(lListEquipmentHolderUuid.stream().collect(Collectors.toList()),
                            ElementTypeEnum.EQUIPMENT_HOLDER);
                    for (String equipmentHolderUuid : lListEquipmentHolderUuid) {
                        listNotification.add(
                                populateNotification(aInNotification, equipmentHolderUuid, dataMap, TapiObjectType.EQUIPMENT_OBJECT_TYPE_HOLDER));
                    }
                }
            }
        } catch (Exception e) {
            logger.warn("Exception while deleting the NEP records from TAPI table : {}", e);
        }
        return listNotification;
    }

    /**
     * Reports and deletes every CEP whose parent NEP has the tpid as its identifier; the SQL
     * converts the parameter with To_Number. The map built for each CEP holds a tapi-ref path made
     * from the root topology uuid and the node, NEP and CEP uuids. Map keys remove duplicate CEP
     * uuids. Each CEP is deleted right after its event is added, and exceptions go to the caller's
     * catch.
     */
    private void populateCepDeleteEventForFtpPort(String tpid,
            List<TapiNotificationNotificationcontextEventNotification> listNotification,
            NotificationMessage aInNotification) {
        Map<String, String> params = new HashMap<>(1);
        params.put("tpid", tpid);
        StringBuilder fetchAllFTPCEPQueryBuilder = new StringBuilder();
        fetchAllFTPCEPQueryBuilder.append("select distinct cep.uuid cepUuid, ");
        fetchAllFTPCEPQueryBuilder.append("tn.uuid as nepUuid , tn.parentuuid as nodeUuid ");
        fetchAllFTPCEPQueryBuilder.append(
                "from tapi_connection_endpoint_uuid_fdn_mapper cep ");
        fetchAllFTPCEPQueryBuilder.append(
                "join tapi_node_edge_point_uuid_fdn_mapper tn on tn.uuid = cep.parentuuid ");
        fetchAllFTPCEPQueryBuilder.append(
                "and tn.identifier = To_Number(:tpid) ");
        Map<String, String> ftpCepUuidsRefmap = new HashMap<>();
        String topologyUuid = dbTaskManager.fetchRootTopologyUUID();
        namedParameterJdbcTemplateForSmallQuery.query(fetchAllFTPCEPQueryBuilder.toString(), params,
                new RowCallbackHandler() {
                    @Override
                    public void processRow(ResultSet rs) throws SQLException {
                        // Example: topology T, node N, NEP P and CEP C give a path ending in
                        // "/topology=T/node=N/owned-node-edge-point=P/tapi-connectivity:cep-list/connection-end-point=C".
                        String dri =  "/restconf/data/tapi-common:context/tapi-topology:topology-context/topology="+topologyUuid
                                +"/node="+rs.getString("nodeUuid")+"/owned-node-edge-point=" +rs.getString("nepUuid")+
                                "/tapi-connectivity:cep-list/connection-end-point="+rs.getString("cepUuid");
                        ftpCepUuidsRefmap.put(rs.getString("cepUuid"), dri);

                    }
                });
        if (!ftpCepUuidsRefmap.isEmpty()) {
            for (Map.Entry<String, String> cepEntry : ftpCepUuidsRefmap.entrySet()) {
                String cepUuid = cepEntry.getKey();
                if (StringUtils.hasText(cepUuid)) {
                    Map<String, String> dataMap = new HashMap<>();
                    dataMap.put("tapi-ref", cepEntry.getValue());
                    listNotification.add(populateNotification(aInNotification, cepUuid, dataMap,
                            TapiObjectType.CONNECTIVITY_OBJECT_TYPE_CONNECTION_END_POINT));
                    tapiUuidFdnMapperDaoImpl.deleteTapiObjects(cepUuid, ElementTypeEnum.CONNECTION_END_POINT);
                }
            }
        }
    }

    /**
     * Deletes the span mapped to the event target and reports it only when exactly one row was
     * deleted. Failures are logged, and the list keeps the events it already had.
     */
    public void populateDeleteNotificationForOmsSpan(
            List<TapiNotificationNotificationcontextEventNotification> lNotificationMsgList,
            NotificationMessage aInNotification, ElementTypeEnum elementTypeEnum) {
        try {
            String spanId = aInNotification.getNotification().getTargetObjectIdentifier();
            if (StringUtils.hasText(spanId)) {
                TapiOmsSpanUuidMapper tapiOmsSpanUuidMapper = (TapiOmsSpanUuidMapper) tapiUuidFdnMapperDaoImpl.fetchSingleRecord("identifier", spanId, elementTypeEnum);
                if (tapiOmsSpanUuidMapper != null) {
                    int count = tapiUuidFdnMapperDaoImpl.deleteTapiObjects(spanId, elementTypeEnum);
                    if (count == 1) {
                        TapiNotificationNotificationcontextEventNotification tapiNotificationNotification = populateNotification(aInNotification, tapiOmsSpanUuidMapper.getUuid(), null,
                                elementTypeEnum);
                        if (tapiNotificationNotification != null) {
                            lNotificationMsgList.add(tapiNotificationNotification);
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.error("Exception while deleting Oms Span Notification:{}", e);
        }

    }

    /**
     * fetchAllRecords returns SIP uuid strings here, not mapper rows. All events are built first,
     * then all rows are deleted in one call. Exceptions are not caught, so they leave
     * populatedeleteSipAndNepNotification as well.
     */
    public List<TapiNotificationNotificationcontextEventNotification> populatePortDeleteNotificationForSips(
            NotificationMessage aInNotification, String tpid) {
        List<TapiNotificationNotificationcontextEventNotification> listNotification = new ArrayList<TapiNotificationNotificationcontextEventNotification>();
        List<String> listSIPUuid = (List<String>) tapiUuidFdnMapperDaoImpl
                .fetchAllRecords("identifier", tpid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        if (listSIPUuid != null && !listSIPUuid.isEmpty()) {
            for (String sipUuid : listSIPUuid) {
                listNotification.add(populateNotification(aInNotification, sipUuid, null,
                        TapiObjectType.OBJECT_TYPE_SERVICE_INTERFACE_POINT));
            }
            tapiUuidFdnMapperDaoImpl.deleteTapiObjects(listSIPUuid, ElementTypeEnum.SERVICE_INTERFACE_POINT);
        }
        return listNotification;
    }

    /**
     * Blank or null values are skipped; any other value is recorded as a REPLACE change.
     */
    protected void populateChangedAttributeInfo(TapiNotificationNotificationcontextEventNotification aInNotification,
            String valueName, String value) {
        if(StringUtils.hasText(value)) {
            populateChangedAttributeInfo(aInNotification, valueName, value, ChangedOperationType.REPLACE);
        }
    }

    /**
     * Given a frequency, the spec holds the one band that contains it, and a frequency outside
     * both bands adds nothing. Without a frequency, the spec lists both fixed bands, l first and
     * then c. The spec is serialized to JSON and recorded as a REPLACE change under
     * tapi-photonic-media:photonic-media-service-interface-point-spec; a serialization failure is
     * logged and nothing is recorded. A non-numeric frequency throws from parseFloat and is not
     * caught here.
     */
    public void populateMediaChannelForOchLayerrate(String frequency,
            TapiNotificationNotificationcontextEventNotification aInNotification) {
        TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = null;
        if (StringUtils.hasText(frequency)) {
            TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrum(frequency);
            if (lTapiPhotonicMediaSpectrumBand != null) {
                lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
                TapiPhotonicMediaSpectrumCapabilityPac mcPool = new TapiPhotonicMediaSpectrumCapabilityPac();
                List<TapiPhotonicMediaSpectrumBand> supportableSpectrum = new ArrayList<>();
                supportableSpectrum.add(lTapiPhotonicMediaSpectrumBand);
                mcPool.setSupportableSpectrum(supportableSpectrum);
                lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec.setSpectrumCapabilityPac(mcPool);
            }
        } else {
            lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency();
        }
        if (lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec != null) {
            try {
                populateChangedAttributeInfo(aInNotification, "tapi-photonic-media:photonic-media-service-interface-point-spec",
                        new ObjectMapper().writeValueAsString(lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec));
            } catch (JsonProcessingException e) {
                logger.warn("Exception while parsing the Media spec object for SIP");
            }
        }
    }

    /**
     * Converts the frequency f to (10000 + f) / 100 and picks the band whose inclusive range holds
     * it. Example: "9150" gives 191.5, inside 191.275 to 196.075, so the band 191275000 to
     * 196075000 is built. "8800" gives 188.0 in the other band. "9100" gives 191.0, which lies
     * between the bands, and returns null.
     */
    public TapiPhotonicMediaSpectrumBand populateSupportableSpectrum(String frequency) {
        if (StringUtils.hasText(frequency)) {
            double cUpperFrequency = 196.075;
            double cLowerFrequency = 191.275;
            double lLowerFrequency = 186.075;
            double lUpperFrequency = 190.875;
            Range<Double> cBandRange = Range.between(cLowerFrequency, cUpperFrequency);
            Range<Double> lBandRange = Range.between(lLowerFrequency, lUpperFrequency);
            // Parsing as float before widening to double can shift the last digits, which matters
            // only for values at a band edge.
            float freq = Float.parseFloat(frequency);
            double freqValue = (10000 + freq) / 100.0;
            if (cBandRange.contains(freqValue)) {
                // Bounds are scaled by 1,000,000 and rounded to int; 196075000 still fits, since
                // int tops out near 2.1 billion.
                TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(cLowerFrequency * 1000000)), String.valueOf((int) Math.round(cUpperFrequency * 1000000)));
                return lTapiPhotonicMediaCentralFrequencyBand;
            } else if (lBandRange.contains(freqValue)) {
                TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(lLowerFrequency * 1000000)), String.valueOf((int) Math.round(lUpperFrequency * 1000000)));
                return lTapiPhotonicMediaCentralFrequencyBand;
            }
        }
        return null;
    }

    /**
     * Multiplies both bounds by 1,000,000 again as long, so 191275000 becomes 191275000000000, and
     * attaches an empty frequency constraint.
     */
    public TapiPhotonicMediaSpectrumBand populateTapiPhotonicMediaSpectrumBand(String lowerFreq, String upperFreq) {
        TapiPhotonicMediaSpectrumBand centralFrequencyBand = new TapiPhotonicMediaSpectrumBand();
        centralFrequencyBand.setLowerFrequency(Long.parseLong(lowerFreq) * 1000000);
        centralFrequencyBand.setUpperFrequency(Long.parseLong(upperFreq) * 1000000);
        TapiPhotonicMediaFrequencyConstraint lTapiPhotonicMediaFrequencyConstraint = new TapiPhotonicMediaFrequencyConstraint();
        centralFrequencyBand.setFrequencyConstraint(lTapiPhotonicMediaFrequencyConstraint);
        return centralFrequencyBand;
    }

    /**
     * Fixed spec that lists both bands, each scaled the same way as in
     * populateSupportableSpectrum.
     */
    private TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec populateTapiPhotonicMediaMediaChannelServiceInterfacePointSpecForFixedFrequency() {
        TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec = new TapiPhotonicMediaPhotonicMediaServiceInterfacePointSpec();
        TapiPhotonicMediaSpectrumCapabilityPac lTapiPhotonicMediaMediaChannelPoolCapabilityPac = new TapiPhotonicMediaSpectrumCapabilityPac();
        List<TapiPhotonicMediaSpectrumBand> lListTapiPhotonicMediaSpectrumBand = new ArrayList<>();
        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("186.075", "190.875");
        lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
        lTapiPhotonicMediaSpectrumBand = populateSupportableSpectrumForFixedFrequency("191.275", "196.075");
        lListTapiPhotonicMediaSpectrumBand.add(lTapiPhotonicMediaSpectrumBand);
        lTapiPhotonicMediaMediaChannelPoolCapabilityPac.setSupportableSpectrum(lListTapiPhotonicMediaSpectrumBand);
        if (lTapiPhotonicMediaMediaChannelPoolCapabilityPac != null) {
            lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec
                    .setSpectrumCapabilityPac(lTapiPhotonicMediaMediaChannelPoolCapabilityPac);
            return lTapiPhotonicMediaMediaChannelServiceInterfacePointSpec;
        }
        return null;
    }

    /**
     * Example: "186.075" becomes 186075000, then 186075000000000 inside
     * populateTapiPhotonicMediaSpectrumBand.
     */
    private TapiPhotonicMediaSpectrumBand populateSupportableSpectrumForFixedFrequency(String lowerFrequency,String upperFrequency) {
        TapiPhotonicMediaSpectrumBand lTapiPhotonicMediaCentralFrequencyBand = populateTapiPhotonicMediaSpectrumBand(String.valueOf((int) Math.round(Double.parseDouble(lowerFrequency) * 1000000)), String.valueOf((int) Math.round(Double.parseDouble(upperFrequency) * 1000000)));
        return lTapiPhotonicMediaCentralFrequencyBand;
    }

    /**
     * Deletes the equipment object by uuid through tapiEquipmentDao without checking any result,
     * then returns its event. A blank uuid returns null and deletes nothing.
     */
    public TapiNotificationNotificationcontextEventNotification populateDeleteNotificationByUuid(
            NotificationMessage aInNotification, String uuid, String deviceUuid, ElementTypeEnum elementTypeEnum) {
        if (StringUtils.hasText(uuid)) {
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("device-uuid", deviceUuid);
            tapiEquipmentDao.deleteTapiEquipmentObject(uuid, elementTypeEnum);
            return populateNotification(aInNotification, uuid, dataMap, elementTypeEnum);
        }
        return null;
    }
}

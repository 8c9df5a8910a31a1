/*
 * Keeps the mapping between TAPI object uuids and network fdns in per-type mapper tables, and the
 * notification, subscription and PM data records used when notifications are handled. The bean is
 * active only when the tapiVersion property is Tapi251 or is absent. Most methods turn an
 * ElementTypeEnum into an entity class with getElementType, then build a JPA criteria query on
 * that class over the current Hibernate session, so one method serves many tables. New mappings
 * are built by createGenericTapiUuidFdnMapper or createSipNotifTapiUuidFdnMapper; these use the
 * caller's uuid or else a random one. Connection end points are written by the MERGE in
 * insertUpdateToCEPUuidFdnMapper, and bulk deletes and NEP identifier updates run as native SQL
 * through the named-parameter JDBC template.
 */
package com.nokia.wsrc.tapi.v2.notif.dao;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiActiveConditionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiLowerConnectionUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNodeUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNotifUuidTargetObjMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiParameter;
import com.nokia.wsrc.tapi.v2.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.InsertedByEnum;

import jakarta.persistence.Query;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * TapiNotificationUuidFdnMapperDaoImpl.java-
 * TAPI dao class implementing dao methods related to notification & uuid
 *         population purpose using Session
 *
 */
@Transactional(value = "secondaryHibernateTransactionManager")
@Repository("tapiNotificationUuidFdnMapperDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotificationUuidFdnMapperDaoImpl implements TapiUuidFdnMapperDao {

    @Qualifier("secondarySessionFactory")
    @Autowired(required = true)
    private SessionFactory sessionFactory;

    /**
     * Runs the native SQL of this class: the topo:root lookup, the batched and single deletes, the
     * NEP identifier updates and the CEP MERGE. These statements address table and column names
     * directly, not entity names.
     */
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    private static final Logger logger = LoggerFactory.getLogger(TapiNotificationUuidFdnMapperDaoImpl.class);

    /**
     * Returns the session bound to the running transaction rather than opening a new one, so every
     * method in one transaction shares a single persistence context and its pending writes.
     */
    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    /**
     * Selects the fdn column of the mapper table for the type where uuid equals the argument.
     * uniqueResult gives null when no row matches and throws when more than one row matches. A
     * missing row and a row whose fdn is empty both end in InvalidUuidException; for example, a
     * row with uuid "u1" and fdn "" is reported as an invalid uuid.
     */
    public String getFdn(String uuid, ElementTypeEnum elementTypeEnum) throws InvalidUuidException {

        Session session = getSession();
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid)).select(root.get("fdn"));
        String fdn = session.createQuery(criteriaQuery).uniqueResult();
        if (fdn != null && !fdn.isEmpty()) {
            return fdn;
        } else {
            throw new InvalidUuidException("Invalid uuid : " + uuid);
        }
    }

    /**
     * Runs the same uuid-to-fdn query as getFdn but answers with a boolean. A row that exists but
     * has a null or empty fdn counts as absent. setUuid and deleteNotifRecordByUuid use this
     * result to decide whether to create or remove.
     */
    public boolean isUuidExist(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid)).select(root.get("fdn"));
        String fdn = session.createQuery(criteriaQuery).uniqueResult();
        if (fdn != null && !fdn.isEmpty()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Passes parentUuid, identifier and the extra fields straight to the generic creator with no
     * provided uuid, so a fresh random uuid is returned for each call, even for an fdn that is
     * already mapped.
     */
    @Override
    public String getPersistedUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields,
            ElementTypeEnum elementTypeEnum) {

        Session session = getSession();
        // Always creates a new mapping; no lookup of an existing uuid is done
        return createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, null, identifier,
                addnlFields);
    }

    /**
     * Returns the uuid already mapped to the fdn, or creates a mapping when there is none. For
     * example, fdn "F" with stored uuid "u7" returns "u7" and writes nothing. An unmapped "F" gets
     * a new random uuid through createGenericTapiUuidFdnMapper. When several rows share the fdn,
     * the first element of the unordered result list is returned.
     */
    public String getUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields,
            ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List result = checkUuidExist(session, fdn, elementTypeEnum);
        if (result.isEmpty())
            return createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, null, identifier,
                    addnlFields);
        else
            return String.valueOf(result.get(0));
    }

    /**
     * Registers a uuid the caller has chosen. If isUuidExist already finds that uuid with a
     * non-empty fdn, the uuid is returned and the stored fdn is left as it is. Otherwise a mapping
     * is created with this uuid as the provided uuid and a null parent uuid.
     */
    public String setUuid(String uuid, String fdn, String identifier, HashMap addnlFields,
            ElementTypeEnum elementTypeEnum, String insertedBy) {
        Session session = getSession();
        if (!isUuidExist(uuid, elementTypeEnum)) {
            return createGenericTapiUuidFdnMapper(session, fdn, null, elementTypeEnum, uuid, identifier, addnlFields);
        }
        return uuid;

    }

    /**
     * Finds the parent uuid of an fdn. NODE and LINK ignore the fdn: their parent is the topology
     * root held as the topo:root value in tapi_parameter. Every other type reads the parentuuid
     * column of the row whose fdn matches. That column is null when no row matches, and the read
     * throws when more than one row matches.
     */
    @Override
    public String getParentUuid(String fdn, ElementTypeEnum elementTypeEnum) {

        Session session = getSession();
        String result = null;
        if (ElementTypeEnum.NODE.equals(elementTypeEnum) || ElementTypeEnum.LINK.equals(elementTypeEnum)) {
            // The extractor moves to the first row and reads its parameter_value. Only that one
            // row is used, whatever number of rows the query returns.
            String topo = namedParameterJdbcTemplate.query(
                    " " + "select parameter_name, parameter_value from tapi_parameter "
                            + "where parameter_name = 'topo:root' " + "",
                    rs -> {
                        rs.next();
                        return rs.getString("parameter_value");
                    });
            result = topo;
            return result;
        } else {
            // This branch needs the resolved entity to have a parentuuid attribute; types whose
            // entity lacks it fail when the criteria path is built.
            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);
            result = session.createQuery(criteriaQuery.select(root.get("parentuuid"))
                    .where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
            return result;
        }

    }

    /**
     * Looks up the uuid mapped to an exact fdn and turns a non-null value into a String. The
     * method returns null when no row matches and throws from uniqueResult when more than one row
     * matches.
     */
    @Override
    public String getUuidMappedToFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject = session.createQuery(criteriaQuery.select(root.get("uuid"))
                .where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        if (resultObject != null) {
            result = String.valueOf(resultObject);
        }
        return result;
    }

    /**
     * Maps each element type to the entity class that backs its table. Several enum values share a
     * class: NODE, PHOTONICNODE and NEPNODE all give the node mapper, and
     * LOWER_CONNECTION_END_POINT shares the CEP mapper. A value not listed hits the default case
     * and gives null; fetchSingleRecord checks for that null, while the other callers pass the
     * result straight to the criteria API.
     */
    private Class getElementType(ElementTypeEnum elementTypeEnum) {
        Class elementType = null;
        switch (elementTypeEnum) {
            case NODE:
            case PHOTONICNODE:
            case NEPNODE:
                elementType = TapiNodeUuidFdnMapper.class;
                break;
            case LINK:
            case MCLINK:
                elementType = TapiLinkUuidFdnMapper.class;
                break;
            case NODE_EDGE_POINT:
                elementType = TapiNodeEdgePointUuidFdnMapper.class;
                break;
            case CONNECTION:
            case MCCONNECTION:
                elementType = TapiConnectionUuidFdnMapper.class;
                break;
            case CONNECTION_END_POINT:
            case LOWER_CONNECTION_END_POINT:
                elementType = TapiConnectionEndpointUuidFdnMapper.class;
                break;
            case CONNECTIVITY_SERVICE:
                elementType = TapiConnectivityServiceUuidFdnMapper.class;
                break;
            case LOWERCONNECTION:
                elementType = TapiLowerConnectionUuidFdnMapper.class;
                break;
            case SERVICE_INTERFACE_POINT:
                elementType = TapiServiceInterfacePointUuidFdnMapper.class;
                break;
            case ACCESS_PORT:
                elementType = TapiAccessPortUuidFdnMapper.class;
                break;
            case DEVICE:
                elementType = TapiDeviceUuidFdnMapper.class;
                break;
            case EQUIPMENT:
                elementType = TapiEquipmentUuidFdnMapper.class;
                break;
            case EQUIPMENT_HOLDER:
                elementType = TapiEquipmentHolderUuidFdnMapper.class;
                break;
            case NOTIF_UUID:
                elementType = TapiNotifUuidTargetObjMapper.class;
                break;
            case OMS_SPAN:
                elementType = TapiOmsSpanUuidMapper.class;
                break;
            case TAPI_NOTIFICATION_SUBSCRIPTION:
                elementType = TapiNotificationSubscriptionMapper.class;
                break;
            case TAPI_PARAMETER:
                elementType = TapiParameter.class;
                break;
            case CONNECTIVITY_SERVICE_PM_DATA:
                elementType = TapiConnectivityServicePMdata.class;
                break;
            case ACTIVE_CONDITION:
                elementType = TapiActiveConditionMapper.class;
                break;
            default:
                break;
        }
        return elementType;
    }

    /**
     * Creates and persists a service interface point mapping marked as inserted by NOTIFICATION. A
     * null or empty providedUuid is replaced with a random UUID. The returned uuid is the one
     * written into the new entity.
     */
    private String createSipNotifTapiUuidFdnMapper(Session session, String fdn, String identifer,
            ElementTypeEnum elementTypeEnum, String providedUuid, String sipLayerProtocolQualifier,
            String objectIdentifier) {
        String uuid = null;
        if (providedUuid != null && !providedUuid.isEmpty()) {
            uuid = providedUuid;
        } else {
            uuid = UUID.randomUUID().toString();
        }

        // Constructor argument order for this entity is fdn, uuid, layer protocol qualifier,
        // identifier, insertedBy, object identifier. This differs from the order used by several
        // other mapper constructors.
        TapiServiceInterfacePointUuidFdnMapper tapiServiceInterfacePointUuidFdnMapper = new TapiServiceInterfacePointUuidFdnMapper(
                fdn, uuid, sipLayerProtocolQualifier, identifer, InsertedByEnum.NOTIFICATION.name(),
                objectIdentifier);
        // persist makes the entity managed. The INSERT is issued when the session flushes, so
        // constraint errors surface then rather than on this line.
        session.persist(tapiServiceInterfacePointUuidFdnMapper);
        if (logger.isTraceEnabled()) {
            logger.trace("SIP UUID: {} for SIP fdn:{}. Value set:{}",
                    tapiServiceInterfacePointUuidFdnMapper.getUuid(), fdn, uuid);
        }
        return tapiServiceInterfacePointUuidFdnMapper.getUuid();
    }

    /**
     * Builds and persists the mapper entity matching the element type and returns its uuid. Every
     * type except the node types tags the row as inserted by NOTIFICATION. For any type not in the
     * switch, such as MCLINK or SERVICE_INTERFACE_POINT, the method reaches the default case: it
     * returns the chosen uuid and persists no row.
     */
    private String createGenericTapiUuidFdnMapper(Session session, String fdn, String parentUuid,
            ElementTypeEnum elementTypeEnum, String providedUuid, String identifier, Map<String, String> addnFields) {
        String uuid = null;
        TapiLinkUuidFdnMapper tapiLinkUuidFdnMapper;
        TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointNodUuidFdnMapper;
        TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper;
        TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper;
        TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper;
        TapiLowerConnectionUuidFdnMapper tapiLowerConnectionUuidFdnMapper;
        // A non-empty uuid from the caller is kept; null or empty means a new random UUID. The
        // deprecated getUuid and setUuid rely on this to store a uuid chosen elsewhere.
        if (providedUuid != null && !providedUuid.isEmpty()) {
            uuid = providedUuid;
        } else {
            uuid = UUID.randomUUID().toString();
        }
        switch (elementTypeEnum) {
            case NODE:
            case PHOTONICNODE:
            case NEPNODE:
                // Node mappings store only fdn and uuid. The third constructor argument is null,
                // and parentUuid, identifier and the extra fields are not stored for nodes.
                TapiNodeUuidFdnMapper tapiNodeUuidFdnMapper = new TapiNodeUuidFdnMapper(fdn, uuid, null);
                session.persist(tapiNodeUuidFdnMapper);
                return tapiNodeUuidFdnMapper.getUuid();

            case LINK:
                // LINK, NODE_EDGE_POINT and CONNECTION call get on addnFields without a null
                // check, so callers must pass a map for these types. Keys that are absent simply
                // give null values.
                tapiLinkUuidFdnMapper = new TapiLinkUuidFdnMapper(fdn, uuid, identifier,
                        InsertedByEnum.NOTIFICATION.name());
                tapiLinkUuidFdnMapper.setUuidIdentifier(addnFields.get("ObjectIdentifier"));
                session.persist(tapiLinkUuidFdnMapper);
                return tapiLinkUuidFdnMapper.getUuid();

            case NODE_EDGE_POINT:
                // A NEP row takes its parent uuid from the caller and its layer rate from the
                // "layerRate" entry. Its object identifier comes from the "ObjectIdentifier"
                // entry, passed as the last constructor argument.
                tapiNodeEdgePointNodUuidFdnMapper = new TapiNodeEdgePointUuidFdnMapper(fdn, uuid, parentUuid, null,
                        identifier, addnFields.get("layerRate"), InsertedByEnum.NOTIFICATION.name(),
                        addnFields.get("ObjectIdentifier"));
                session.persist(tapiNodeEdgePointNodUuidFdnMapper);
                return tapiNodeEdgePointNodUuidFdnMapper.getUuid();

            case CONNECTION:
                // The connection constructor takes uuid before fdn, the reverse of the link
                // constructor above, so swapping these arguments would store each value in the
                // wrong column.
                tapiConnectionUuidFdnMapper = new TapiConnectionUuidFdnMapper(uuid, fdn, identifier,
                        InsertedByEnum.NOTIFICATION.name());
                tapiConnectionUuidFdnMapper.setUuidIdentifier(addnFields.get("ObjectIdentifier"));
                session.persist(tapiConnectionUuidFdnMapper);
                return tapiConnectionUuidFdnMapper.getUuid();

            case CONNECTION_END_POINT:
                if (logger.isDebugEnabled()) {
                    logger.debug("Persisting CEP with fields: CEP FDN :{}, CEP UUID :{}, PARENTUUID :{}, IDENTIFIER :{}",
                            fdn, uuid, parentUuid, identifier);
                }
                // The CEP entity is built with a null last constructor argument. The merge below
                // reads its layer rate, uuid identifier and parent uuids from whatever this entity
                // holds after construction.
                tapiConnectionEndpointUuidFdnMapper = new TapiConnectionEndpointUuidFdnMapper(fdn, uuid, parentUuid,
                        identifier, InsertedByEnum.NOTIFICATION.name(), null);
                // the identifier is also used as the uuid identifier of the CEP
                tapiConnectionEndpointUuidFdnMapper.setUuidIdentifier(identifier);
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "Set CEP with fields: CEP FDN :{}, CEP UUID :{}, PARENTUUID :{}, SNCID :{}, IDENTIFIER :{}",
                            tapiConnectionEndpointUuidFdnMapper.getFdn(), tapiConnectionEndpointUuidFdnMapper.getUuid(),
                            tapiConnectionEndpointUuidFdnMapper.getParentuuid(),
                            tapiConnectionEndpointUuidFdnMapper.getIdentifier());
                }

                // CEPs do not go through session.persist. They use the JDBC merge, so they are
                // written at once, and an existing row with the same fdn is updated in place. If
                // that write fails, an IllegalStateException is thrown instead of returning the
                // uuid.
                if (insertUpdateToCEPUuidFdnMapper(tapiConnectionEndpointUuidFdnMapper) == 0) {
                    throw new IllegalStateException("CEP mapping could not be written for fdn: " + fdn);
                }
                return tapiConnectionEndpointUuidFdnMapper.getUuid();

            // Only connectivity services accept a null extra-field map; both ids then stay null.
            // The "invariantConnId" value is passed in two constructor positions, and the object
            // identifier becomes the uuid identifier.
            case CONNECTIVITY_SERVICE:
                String invariantId = null;
                String objectIdentifier = null;
                if (addnFields != null) {
                    invariantId = addnFields.get("invariantConnId");
                    objectIdentifier = addnFields.get("ObjectIdentifier");
                }

                tapiConnectivityServiceUuidFdnMapper = new TapiConnectivityServiceUuidFdnMapper(uuid, fdn, invariantId,
                        InsertedByEnum.NOTIFICATION.name(), invariantId);
                tapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(objectIdentifier);
                session.persist(tapiConnectivityServiceUuidFdnMapper);
                return tapiConnectivityServiceUuidFdnMapper.getUuid();

            case LOWERCONNECTION:
                // The lower connection stores parentUuid, and the identifier is passed in two
                // constructor positions, the second after insertedBy.
                tapiLowerConnectionUuidFdnMapper = new TapiLowerConnectionUuidFdnMapper(uuid, fdn, parentUuid, identifier,
                        InsertedByEnum.NOTIFICATION.name(), identifier);
                session.persist(tapiLowerConnectionUuidFdnMapper);
                return tapiLowerConnectionUuidFdnMapper.getUuid();
            // No entity is created for this type, so the returned uuid has no row behind it in any
            // mapper table.
            default:
                return uuid;

        }

    }

    /**
     * Collects every uuid mapped to an exact fdn, turned into strings. Objects.toString with a
     * null default keeps a null column as null instead of the text "null". An unmapped fdn gives
     * an empty list, which the two getUuid methods use as the signal to create a mapping.
     */
    @SuppressWarnings("unchecked")
    private List<Object> checkUuidExist(Session session, String fdn, ElementTypeEnum elementTypeEnum) {
        List<Object> result = new ArrayList<>();

        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);

        List uuid = session.createQuery(criteriaQuery.select(root.get("uuid"))
                .where(criteriaBuilder.equal(root.get("fdn"), fdn))).getResultList();
        result = (List<Object>) uuid.stream().map(object -> Objects.toString(object, null)).collect(Collectors.toList());
        return result;

    }

    /**
     * Loads every entity of the type whose fdn matches and removes each one. No match is a silent
     * no-op. Any exception while querying or removing is logged and rethrown as SQLException with
     * the cause text in the message. The success debug line is only reached when no exception
     * occurred.
     */
    @Override
    public void deleteRecordByFdn(String fdn, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {

            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn));
            // remove only schedules each deletion. The DELETE statements run at the next flush, so
            // a database error raised then surfaces outside this try block, not as the
            // SQLException below.
            for (Object entity : session.createQuery(criteriaQuery).getResultList()) {
                session.remove(entity);
            }
        } catch (Exception e) {
            logger.error("deletion of record with fdn : {} of elementType {} failed.Exception e:{}", fdn,
                    elementTypeEnum, e);
            throw new SQLException("Error occurred on deletion : " + e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("deletion of fdn : {} of elementType {} succeeded.", fdn, elementTypeEnum);
        }
    }

    /**
     * Removes the single entity whose uuid matches, or does nothing when there is none. If more
     * than one row shares the uuid, uniqueResult throws, and that failure is rethrown as
     * SQLException carrying only the message.
     */
    @Override
    public void deleteRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {

        Session session = getSession();
        try {

            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
            Object entity = session.createQuery(criteriaQuery).uniqueResult();
            if (entity != null) {
                session.remove(entity);
            }
        } catch (Exception e) {
            logger.error("deletion of record with uuid : {} of elementType {} failed", uuid, elementTypeEnum);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }

        if (logger.isDebugEnabled()) {
            logger.debug("deletion of uuid : {} of elementType {} succeeded.", uuid, elementTypeEnum);
        }

    }

    /**
     * Creates and persists a new notification record rather than looking one up; each call adds a
     * row. The constructor takes the target object type before the notification type, an order
     * that differs from this method's parameter list.
     */
    public TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String uuid, String targetObjIdentifier,
            String notificationType, String eventTimeStamp, String targetObjectype) throws SQLException {
        Session session = getSession();
        TapiNotifUuidTargetObjMapper tapiNotifUuidTargetObjMapper = new TapiNotifUuidTargetObjMapper(uuid,
                targetObjIdentifier, targetObjectype, notificationType, eventTimeStamp);
        session.persist(tapiNotifUuidTargetObjMapper);
        return tapiNotifUuidTargetObjMapper;

    }

    /**
     * Removes the row of the given type whose uuid matches, if isUuidExist finds one with a
     * non-empty fdn. Afterwards it always bulk-deletes the notification records whose target
     * object identifier is that uuid, even when no row of the given type was found. Failures of
     * the first step become SQLException before the cleanup runs.
     */
    @Override
    public void deleteNotifRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {

        Session session = getSession();
        try {
            if (isUuidExist(uuid, elementTypeEnum)) {
                Class elementType = getElementType(elementTypeEnum);
                CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
                CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
                Root<?> root = criteriaQuery.from(elementType);
                criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
                // The entity found by uniqueResult is passed straight to remove. This relies on
                // the isUuidExist check just above having seen the row within the same
                // transaction.
                session.remove(session.createQuery(criteriaQuery).uniqueResult());
                if (logger.isDebugEnabled()) {
                    logger.debug("DbTaskManager: deletion of uuid ({}) for elementType ({}) succeeded.", uuid,
                            elementTypeEnum);
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("DbTaskManager: entry of uuid ({}) for elementType ({}) is not found.", uuid,
                            elementTypeEnum);
                }
            }
        } catch (Exception e) {
            logger.error("deletion of record with Uuid : {} of elementType {} failed", uuid, elementTypeEnum);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());

        }
        // Placed after the try block so the notification cleanup also runs on the not-found path.
        // A failure in the cleanup raises its own SQLException.
        deleteNotifRecordByTargetObjIdentifier(session, uuid, ElementTypeEnum.NOTIF_UUID);
    }

    /**
     * Bulk-deletes notification records by target object identifier with one HQL statement. The
     * entity name is built from the class's simple name, so it must match the mapped entity name.
     * executeUpdate runs the delete at once and bypasses the persistence context, so instances of
     * these records already loaded in the session are not updated. Any element type other than
     * NOTIF_UUID only logs a warning.
     */
    private void deleteNotifRecordByTargetObjIdentifier(Session session, String uuid, ElementTypeEnum elementTypeEnum)
            throws SQLException {
        if (elementTypeEnum == ElementTypeEnum.NOTIF_UUID) {
            // delete the notification uuid entries whose target object identifier is the given uuid
            String lQueryString = "delete " + TapiNotifUuidTargetObjMapper.class.getSimpleName()
                    + " where targetObjectIdentifier = :targetObjectID";
            org.hibernate.query.Query lQuery = session.createQuery(lQueryString);
            lQuery.setParameter("targetObjectID", uuid);
            try {
                int lResult = lQuery.executeUpdate();
                if (logger.isDebugEnabled()) {
                    logger.debug(
                            "DbTaskManager: deletion of TargetObjectIdentifier ({}) of elementType ({}) succeeded. Result ({}).",
                            uuid, elementTypeEnum, lResult);
                }
            } catch (Exception e) {
                logger.error("DbTaskManager: deletion of record with TargetObjectIdentifier {} of elementType {} failed.", uuid,
                        elementTypeEnum);
                throw new SQLException("Error occurred on deletion: " + e.getMessage());
            }
        } else {
            if (logger.isWarnEnabled()) {
                logger.warn(
                        "DbTaskManager: unable to clean up notification uuid table. Reason: invalid ElementTypeEnum ({}).",
                        elementTypeEnum);
            }
        }
    }

    /**
     * Persists a new subscription row holding the subscription uuid and its content. persist is
     * meant for a new entity; updateORCreateSubscriptionContext is the path for a subscription
     * that may already be stored.
     */
    @Override
    public void saveSubscriptionContext(String subscriptionUuid, String subscriptionContent) {

        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(
                subscriptionUuid, subscriptionContent);
        getSession().persist(tapiNotificationSubscriptionMapper);
    }

    /**
     * Returns every stored subscription with no filter, as the full list of entities, or an empty
     * list when none is stored.
     */
    @Override
    public List<TapiNotificationSubscriptionMapper> getSubscriptionContextList() {
        Session session = getSession();
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder
                .createQuery(TapiNotificationSubscriptionMapper.class);
        Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
        Query query = session.createQuery(criteriaQuery.select(root));
        return query.getResultList();

    }

    /**
     * Removes the subscription with the given uuid if it exists; a missing one is a no-op. More
     * than one match, or any other failure in the query or removal, is logged with the exception
     * and rethrown as SQLException.
     */
    @Override
    public void deleteTapiSubscriptionServiceObj(String uuid) throws SQLException {

        Session session = getSession();
        try {
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder
                    .createQuery(TapiNotificationSubscriptionMapper.class);
            Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
            criteriaQuery.select(root).where(criteriaBuilder.equal(root.get("uuid"), uuid));
            TapiNotificationSubscriptionMapper entity = session.createQuery(criteriaQuery).uniqueResult();
            if (entity != null) {
                session.remove(entity);
            }

        } catch (Exception e) {
            logger.error("deletion of record with Subscription Uuid: {} failed. Exception : {}", uuid, e);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());

        }

        logger.debug("deletion of Subscription Uuid : {}  succeeded.", uuid);

    }

    /**
     * Builds a fresh instance from the uuid and content and hands it to saveOrUpdate. Hibernate
     * decides between insert and update from the instance's identifier state, so a subscription
     * that is already stored has its content replaced.
     */
    @Override
    public void updateORCreateSubscriptionContext(String subscriptionUuid, String subscriptionContent) {

        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(
                subscriptionUuid, subscriptionContent);
        getSession().saveOrUpdate(tapiNotificationSubscriptionMapper);

    }

    /**
     * Same lookup-or-create as the five-argument getUuid, except that a new mapping uses fUuid as
     * its uuid. Example: unmapped fdn "F" with fUuid "u1" stores and returns "u1". If "F" already
     * maps to "u9", then "u9" is returned and fUuid is ignored.
     */
    @Deprecated
    public String getUuid(String fdn, String fUuid, String parentUuid, String identifier, HashMap addnlFields,
            ElementTypeEnum elementTypeEnum) {

        Session session = getSession();
        List result = checkUuidExist(session, fdn, elementTypeEnum);
        if (result.isEmpty()) {
            return createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, fUuid, identifier,
                    addnlFields);
        } else {
            return String.valueOf(result.get(0));
        }
    }

    /**
     * Returns the one fdn that starts with the given text, using LIKE with a trailing %. It
     * returns null when none starts with it and throws when several do. Any % or _ inside the
     * argument also acts as a LIKE wildcard, since it is not escaped.
     */
    @Override
    public String getFdnForLayerRate(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("fdn")).where(criteriaBuilder.like(root.get("fdn"), fdn + "%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;

    }

    /**
     * Reads the fdn, identifier and one requested attribute of the rows where the filterCriteria
     * attribute equals filterValue. Each row overwrites the same three keys, so the map holds only
     * the last row returned. No rows, or a null field or criteria name, gives an empty map.
     */
    @Override
    public Map<String, String> getTapiObjectForSpecificField(ElementTypeEnum elementTypeEnum, String fieldToBeFetched,
            String filterCriteria, String filterValue) {
        if (fieldToBeFetched == null || filterCriteria == null) {
            return new HashMap<>();
        }

        Map<String, String> tapiRecords = new HashMap<>();
        Session session = getSession();

        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<Object[]> criteriaQuery = criteriaBuilder.createQuery(Object[].class);
        Root<?> root = criteriaQuery.from(elementType);
        // The requested attribute is looked up in lower case, while the map key below keeps the
        // caller's spelling. For example, "LayerRate" reads attribute "layerrate" but is stored
        // under "LayerRate". The filter attribute name is used exactly as given.
        criteriaQuery = criteriaQuery.multiselect(root.get("FDN".toLowerCase(Locale.ENGLISH)),
                root.get("identifier"), root.get(fieldToBeFetched.toLowerCase(Locale.ENGLISH)));

        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get(filterCriteria), filterValue));
        List<Object[]> resultList = session.createQuery(criteriaQuery).getResultList();

        for (Object[] values : resultList) {
            // The fdn value is converted with toString without a null check, while identifier and
            // the requested field keep null as null.
            tapiRecords.put("FDN".toLowerCase(Locale.ENGLISH), values[0].toString());
            tapiRecords.put("identifier", values[1] != null ? values[1].toString() : null);
            tapiRecords.put(fieldToBeFetched, values[2] != null ? values[2].toString() : null);
        }
        return tapiRecords;
    }

    /**
     * Returns the uuid of the one row whose fdn starts with the argument, using a prefix LIKE. It
     * returns null when no row matches and throws when more than one does.
     */
    @Override
    public String getUuidForConnection(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), fdn + "%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;

    }

    /**
     * Reads the parentuuid column of the row with the given uuid. It returns null when that column
     * is null or no row exists.
     */
    @Override
    public String getNodeParentUuid(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);

        criteriaQuery = criteriaQuery.select(root.get("parentuuid"))
                .where(criteriaBuilder.equal(root.get("uuid"), uuid));

        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Returns the parent uuid of a NEP and fills it only when it is still empty. Example: stored
     * null with argument "P" sets and returns "P". Stored "Q" returns "Q" and ignores "P". A
     * missing row, or an entity that is not a NEP mapper, gives null. The loaded entity is already
     * managed, so the change is written at flush.
     */
    @Override
    public String getNEPParentUuid(String uuid, String parentUuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;

        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
        Object resultObject = session.createQuery(criteriaQuery).uniqueResult();
        if (resultObject != null && resultObject instanceof TapiNodeEdgePointUuidFdnMapper) {
            TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) resultObject;
            if (tapiNodeEdgePointUuidFdnMapper.getParentuuid() == null) {
                tapiNodeEdgePointUuidFdnMapper.setParentuuid(parentUuid);
                session.merge(tapiNodeEdgePointUuidFdnMapper);
            }
            result = tapiNodeEdgePointUuidFdnMapper.getParentuuid();
        }
        return result;

    }

    public void persistSipUuidList(Map<String, TapiServiceInterfacePointUuidFdnMapper> tapiSipMapperList) {
        // Intentionally left empty.
    }

    /**
     * Always creates a new SIP mapping with a random uuid. No lookup by fdn happens first, so each
     * call adds a row even for an fdn already stored.
     */
    @Override
    public String getPersistedUuidForSip(String fdn, String identifier, ElementTypeEnum elementTypeEnum,
            String sipLayerProtocolQualifier, String objectIdentifier) {

        if (logger.isDebugEnabled()) {
            logger.debug("SIP FDN :{}, SIP Layer Protocol Qualifier : {}, ObjectIdentifier: {}", fdn,
                    sipLayerProtocolQualifier, objectIdentifier);
        }

        Session session = getSession();

        // This method handles persisting the fdn associated with following object
        // SIP

        return createSipNotifTapiUuidFdnMapper(session, fdn, identifier, elementTypeEnum, null,
                sipLayerProtocolQualifier, objectIdentifier);
    }

    /**
     * Persists the PM data entity exactly as the caller built it; the insert happens at the next
     * flush.
     */
    public void persistPMData(TapiConnectivityServicePMdata pmData) {

        Session session = getSession();

        session.persist(pmData);

    }

    /**
     * Returns the PM data whose fdn equals the argument. It gives null when there is none and
     * throws from uniqueResult when several rows share the fdn.
     */
    @Override
    public TapiConnectivityServicePMdata retrievePMData(String fdn) {
        Session session = getSession();
        TapiConnectivityServicePMdata tapiConnectivityServicePMdata = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiConnectivityServicePMdata> criteriaQuery = criteriaBuilder
                .createQuery(TapiConnectivityServicePMdata.class);
        Root<TapiConnectivityServicePMdata> root = criteriaQuery.from(TapiConnectivityServicePMdata.class);
        tapiConnectivityServicePMdata = session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn)))
                .uniqueResult();
        return tapiConnectivityServicePMdata;

    }

    /**
     * Returns the uuids of all rows whose fdn ends with the argument, using a leading %. For
     * example, "X" matches both "A/X" and "X". No match gives an empty list.
     */
    @Override
    public List<String> getUuidForSipDelete(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List result = null;
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), "%" + fdn));
        result = session.createQuery(criteriaQuery).getResultList();
        return (List<String>) result;

    }

    /**
     * Returns every uuid whose equipmentRef equals the argument. This works only for entity types
     * that have an equipmentRef attribute.
     */
    @Override
    public List<String> getUuidForAccessPort(String equipRef, ElementTypeEnum elementTypeEnum) {

        Session session = getSession();
        List result = null;
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid"))
                .where(criteriaBuilder.equal(root.get("equipmentRef"), equipRef));
        result = session.createQuery(criteriaQuery).getResultList();
        return (List<String>) result;

    }

    public void persistGenericUuidList(Map<String, Object> tapiMapperObjects) {
        // Intentionally left empty.
    }

    public void handleBatchFailure(Map<String, Object> mapConnectionEndPointToInsert) {
        // Intentionally left empty.
    }

    /**
     * Returns the uuid of the row whose identifier equals the argument, or null when there is
     * none. Any exception, including the one uniqueResult throws when several rows share the
     * identifier, is logged as a warning and also gives null. Callers cannot tell a failure from a
     * missing row.
     */
    @Override
    public String getUuidMappedToIdentifier(String identifier, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List uuidList = new ArrayList<>();
        String result = null;
        try {
            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);

            criteriaQuery = criteriaQuery.select(root.get("uuid"))
                    .where(criteriaBuilder.equal(root.get("identifier"), identifier));
            result = session.createQuery(criteriaQuery).uniqueResult();

        } catch (Exception e) {
            logger.warn(
                    " Error occurred while fetching of records for given identifier : {} of elementType {} failed. Exception : {}",
                    identifier, elementTypeEnum, e.toString());
            if (logger.isDebugEnabled()) {
                logger.debug("fetching of records for given identifier : {} of elementType {} succeeded : {}",
                        identifier, elementTypeEnum, uuidList);
            }
        }
        return result;
    }

    /**
     * Returns the whole NEP mapper entity for an exact fdn, or null. Errors such as several
     * matching rows, or an entity that cannot be cast to the NEP mapper, are logged and also end
     * in null.
     */
    @Override
    public TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String fdn, ElementTypeEnum elementTypeEnum) {

        try {
            Session session = getSession();
            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            return (TapiNodeEdgePointUuidFdnMapper) session
                    .createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        } catch (Exception e) {
            logger.warn("Exception while fetching NEP Data:{}", e.getMessage());
        }
        return null;

    }

    /**
     * Suffix-match version of getUuidMappedToFdn: the uuid of the one row whose fdn ends with the
     * argument. It returns null for no match and throws for several.
     */
    @Override
    public String getMappedUuidForFdn(String fdn, ElementTypeEnum elementTypeEnum) {

        String result = null;
        Session session = getSession();
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        result = session.createQuery(criteriaQuery.select(root.get("uuid"))
                .where(criteriaBuilder.like(root.get("fdn"), "%" + fdn))).uniqueResult();
        return result;
    }

    /**
     * Deletes rows of one table with native SQL in batches of ids. Most types match the uuid
     * column. LOWER_CONNECTION_END_POINT and ACTIVE_CONDITION match identifier instead, and the
     * former deletes from the CEP table. The table is chosen before the empty check, and a null or
     * empty list returns without running SQL.
     */
    @Override
    public void deleteTapiObjects(List<String> fdnsToBeDeleted, ElementTypeEnum elementType) {

        String query = null;
        switch (elementType) {
            case NODE:
                query = "delete from tapi_node_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case LINK:
                query = "delete from tapi_link_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case NODE_EDGE_POINT:
                query = "delete from TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case CONNECTION:
                query = "delete from tapi_connection_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case CONNECTION_END_POINT:
                query = "delete from TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case LOWER_CONNECTION_END_POINT:
                query = "delete from TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER where identifier in (:fdnsToBeDeleted)";
                break;
            case LOWERCONNECTION:
                query = "delete from tapi_lowerconnection_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case SERVICE_INTERFACE_POINT:
                query = "delete from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case ACCESS_PORT:
                query = "delete from tapi_access_port_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case EQUIPMENT:
                query = "delete from tapi_equipment_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case EQUIPMENT_HOLDER:
                query = "delete from tapi_equipment_holder_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case ACTIVE_CONDITION:
                query = "delete from tapi_fm_detected_condition where identifier in (:fdnsToBeDeleted)";
                break;
            default:
                break;
        }
        if (fdnsToBeDeleted == null || fdnsToBeDeleted.isEmpty())
            return;
        // Splits the ids into consecutive chunks of at most 500 so each IN list stays bounded. For
        // example, 1203 ids run three statements of 500, 500 and 203. A failing chunk is logged
        // and skipped while the later chunks still run, so a partial delete is possible.
        for (List subList : Lists.partition(fdnsToBeDeleted, 500)) {
            if (!subList.isEmpty()) {
                // The named-parameter template expands a collection value into one placeholder per
                // element of the IN list.
                Map params = ImmutableMap.of("fdnsToBeDeleted", subList);
                try {
                    namedParameterJdbcTemplate.update(query, params);
                } catch (Exception e) {
                    logger.warn("Error Occurred : Skipping the deletion of  records for {} : {} ", elementType, e);
                }
            }
        }

    }

    /**
     * Applies updates per record. NEP records must be HashMaps holding an IDENTIFIER value and
     * either an fdn or a UUID key. Identifier and uuidIdentifier both get the IDENTIFIER value.
     * For example, {fdn:"F", IDENTIFIER:"I"} updates the row with fdn "F". Connection,
     * connectivity service and lower connection records must be entities of that type and are
     * merged. Other types are ignored.
     */
    @Override
    public void updateTapiObject(List<Object> objectsToUpdate, ElementTypeEnum elementType) {

        for (Object record : objectsToUpdate) {
            switch (elementType) {
                case NODE_EDGE_POINT:
                    Map params = (HashMap) record;
                    String query = null;
                    // An fdn key takes priority; the uuid-keyed statement runs only when the map
                    // has no fdn key, and then it needs a UUID key.
                    if (params.containsKey("fdn")) {
                        query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where fdn = :fdn";
                        namedParameterJdbcTemplate.update(query, params);
                    } else {
                        query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where uuid = :UUID";
                        namedParameterJdbcTemplate.update(query, params);
                    }
                    break;
                case CONNECTION:
                    // merge copies the record's state onto a managed instance, inserting or
                    // updating at flush; the record object itself stays detached.
                    getSession().merge((TapiConnectionUuidFdnMapper) record);
                    break;
                case CONNECTIVITY_SERVICE:
                    getSession().merge((TapiConnectivityServiceUuidFdnMapper) record);
                    break;
                case LOWERCONNECTION:
                    getSession().merge((TapiLowerConnectionUuidFdnMapper) record);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Fetches the one entity whose attribute aInKeyName equals aInKeyValue. An element type with
     * no mapped class is logged and gives null. No match also gives null, and more than one match
     * throws from uniqueResult. The result is cast unchecked to whatever type the caller expects.
     */
    @Override
    public <T> T fetchSingleRecord(String aInKeyName, Object aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Object result = null;
        Class elementType = getElementType(aInElementTypeEnum);
        if (elementType == null) {
            logger.error("Element type is null for ElementTypeEnum: {}", aInElementTypeEnum);
            return null;
        }
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject = session.createQuery(criteriaQuery.select(root)
                .where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue))).uniqueResult();
        result = resultObject != null ? resultObject : result;

        return (T) result;

    }

    /**
     * merge inserts or updates depending on whether a row with the record's identifier exists. The
     * caller's object is not the managed instance afterwards, so later changes to it are not
     * saved. The method returns true whenever merge does not throw.
     */
    @Override
    public <T> boolean updateOrCreateRecord(T aInRecord) {
        Session session = getSession();
        session.merge(aInRecord);
        return true;

    }

    /**
     * Returns null for every input.
     */
    @Override
    public String getObjectIdentifier(String uuid, ElementTypeEnum elementTypeEnum) {
        return null;

    }

    /**
     * Returns null for every input.
     */
    @Override
    public List<String> getUuidFromUuidIdentifier(String objectIdentifier, ElementTypeEnum elementTypeEnum) {
        return null;
    }

    /**
     * Returns, as an unchecked cast, the list of entities whose aInKeyName attribute ends with
     * aInKeyValue. For example, key "fdn" with value "P1" matches "A/P1". No match gives an empty
     * list.
     */
    @Override
    public <T> T fetchAllRecord(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        Class elementType = getElementType(aInElementTypeEnum);
        List result = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root).where(criteriaBuilder.like(root.get(aInKeyName), "%" + aInKeyValue));
        result = session.createQuery(criteriaQuery).getResultList();
        return (T) result;

    }

    /**
     * Runs one native delete and returns the number of rows removed. The column compared differs
     * by type: uuid for CONNECTION_END_POINT, EQUIPMENT and EQUIPMENT_HOLDER, fdn for PM data, and
     * identifier for the rest. Unlike the batched overload, exceptions from the template reach the
     * caller.
     */
    @Override
    public int deleteTapiObjects(String identifier, ElementTypeEnum elementType) {

        Map params = new HashMap();
        params.put("identifier", identifier);
        String query = null;
        switch (elementType) {
            case LINK:
                query = "delete from tapi_link_uuid_fdn_mapper where identifier =:identifier";
                break;
            case NODE_EDGE_POINT:
                query = "delete from tapi_node_edge_point_uuid_fdn_mapper where identifier =:identifier";
                break;
            case CONNECTION:
                query = "delete from tapi_connection_uuid_fdn_mapper where identifier =:identifier";
                break;
            case CONNECTION_END_POINT:
                query = "delete from tapi_connection_endpoint_uuid_fdn_mapper where uuid =:identifier";
                break;
            case CONNECTIVITY_SERVICE:
                query = "delete from tapi_connectivity_service_uuid_fdn_mapper where identifier =:identifier";
                break;
            case LOWERCONNECTION:
                query = "delete from tapi_lowerconnection_uuid_fdn_mapper where identifier =:identifier";
                break;
            case SERVICE_INTERFACE_POINT:
                query = "delete from tapi_service_interface_point_uuid_fdn_mapper where identifier =:identifier";
                break;
            case EQUIPMENT:
                query = "delete from tapi_equipment_uuid_fdn_mapper where uuid =:identifier";
                break;
            case EQUIPMENT_HOLDER:
                query = "delete from tapi_equipment_holder_uuid_fdn_mapper where uuid =:identifier";
                break;
            case OMS_SPAN:
                query = "delete from TAPI_OMS_SPAN where identifier =:identifier";
                break;
            case CONNECTIVITY_SERVICE_PM_DATA:
                query = "delete from TAPI_CONNECTIVITY_SERVICE_PM_DATA where fdn =:identifier";
                break;
            case ACTIVE_CONDITION:
                query = "delete from tapi_fm_detected_condition where identifier = :identifier";
                break;
            default:
                break;
        }

        return namedParameterJdbcTemplate.update(query, params);
    }

    /**
     * Finds an entity by exact identifier and a layer rate pattern, then picks one result. When
     * the layer rate is "OTSiMC", the stored rate must end with it. Any other rate only has to
     * occur somewhere in the stored rate, so "ODU" matches "xODU2y".
     */
    @Override
    public <T> T fetchRecord(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {

        Session session = getSession();
        Class entityType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(entityType);
        Root<?> root = criteriaQuery.from(entityType);
        if (StringUtils.hasText(layerRate) && "OTSiMC".equals(layerRate)) {
            criteriaQuery.select(root).where(criteriaBuilder.and(
                    criteriaBuilder.like(root.get("layerrate"), "%" + layerRate),
                    criteriaBuilder.equal(root.get("identifier"), ptpid)));
        } else {
            criteriaQuery.select(root)
                    .where(criteriaBuilder.and(
                            criteriaBuilder.like(root.get("layerrate"), "%" + layerRate + "%"),
                            criteriaBuilder.equal(root.get("identifier"), ptpid)));
        }

        // Execute the query
        List results = session.createQuery(criteriaQuery).getResultList();
        // With several matches, the first NEP whose fdn does not contain ptpid wins. For example,
        // NEPs with fdns "N/ptp1" and "N/x" for ptpid "ptp1" return the second. Otherwise, and for
        // a single match, the first row is returned; no rows give null.
        if (results.size() > 1) {
            // Prefer a NEP whose fdn does not contain the ptp id
            for (Object record : results) {
                if (record instanceof TapiNodeEdgePointUuidFdnMapper) {
                    TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper) record;
                    if (!nep.getFdn().contains(ptpid)) {
                        return (T) record;
                    }

                }
            }
        }
        return (T) (results.size() > 0 ? results.get(0) : null);
    }

    /**
     * Exact-match variant of fetchRecord: layer rate and identifier must both be equal. It applies
     * the same NEP preference among several results, returns the first row otherwise, and returns
     * null when there are no rows.
     */
    public <T> T fetchRecordEquals(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {

        Session session = getSession();
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Predicate predicate1 = criteriaBuilder.equal(root.get("layerrate"), layerRate);
        Predicate predicate2 = criteriaBuilder.equal(root.get("identifier"), ptpid);
        Predicate finalPredicate = criteriaBuilder.and(predicate1, predicate2);
        List results = session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();
        if (results.size() > 1) {
            // Prefer a NEP whose fdn does not contain the ptp id
            for (Object record : results) {
                if (record instanceof TapiNodeEdgePointUuidFdnMapper) {
                    TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper) record;
                    if (!nep.getFdn().contains(ptpid)) {
                        return (T) record;
                    }

                }
            }
        }
        return (T) (results.size() > 0 ? results.get(0) : null);
    }

    /**
     * Returns all entities whose layer rate contains the given rate and whose identifier is in
     * tpidSet. The result is the full list cast to the caller's type rather than a single record.
     */
    @Override
    public <T> T fetchNepRecordForLink(String layerRate, Set<String> tpidSet, ElementTypeEnum aInElementTypeEnum) {

        Session session = getSession();
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Predicate predicate1 = criteriaBuilder.like(root.get("layerrate"), "%" + layerRate + "%");
        Predicate predicate2 = root.get("identifier").in(tpidSet);

        Predicate finalPredicate = criteriaBuilder.and(predicate1, predicate2);
        return (T) session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();
    }

    /**
     * persist requires a new entity; the insert happens at flush, so the returned true only means
     * the entity was accepted by the session.
     */
    @Override
    public <T> boolean createRecord(T aInRecord) {
        Session session = getSession();
        session.persist(aInRecord);
        return true;

    }

    /**
     * Returns the uuid values, not the entities, of every row whose aInKeyName attribute equals
     * aInKeyValue.
     */
    @Override
    public <T> T fetchAllRecords(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root.get("uuid"));
        criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));

        return (T) session.createQuery(criteriaQuery).getResultList();

    }

    /**
     * Returns the values of the attribute named by identifier for every row whose aInKeyName
     * equals aInKeyValue. For example, ("fdn", "F", "uuid", NODE_EDGE_POINT) gives the uuids of
     * the NEPs with fdn "F".
     */
    public <T> T fetchAllRecord(String aInKeyName, String aInKeyValue, String identifier,
            ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        return (T) session.createQuery(criteriaQuery.select(root.get(identifier))).getResultList();

    }

    /**
     * Filters on aInKeyName always, and also on aInSecondKeyName when aInSecondValue has text. A
     * null, empty or blank second value drops that condition.
     */
    @Override
    public <T> T fetchAllRecordsByIdentifier(String aInKeyName, String aInKeyValue, String aInSecondKeyName,
            String aInSecondValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        if (StringUtils.hasText(aInSecondValue)) {
            criteriaQuery.select(root)
                    .where(criteriaBuilder.and(criteriaBuilder.equal(root.get(aInSecondKeyName), aInSecondValue),
                            criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)));
        } else {
            criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        }
        return (T) session.createQuery(criteriaQuery).getResultList();

    }

    /**
     * Returns the entities whose identifier is one of identifierSet, as a list cast to the
     * caller's type.
     */
    @Override
    public <T> T fetchTapiRecords(Set<String> identifierSet, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(root.get("identifier").in(identifierSet));
        return (T) session.createQuery(criteriaQuery).getResultList();

    }

    /**
     * Returns every entity whose aInKeyName attribute equals aInKeyValue; no match gives an empty
     * list.
     */
    public <T> T fetchRecordsWithEq(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        return (T) session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)))
                .getResultList();
    }

    /**
     * Generalises fetchTapiRecords to any attribute: the entities whose attribute named by key is
     * in values.
     */
    @Override
    public <T> T fetchTapiRecords(Set<String> values, String key, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();

        List<T> t = null;
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(root.get(key).in(values));
        return (T) session.createQuery(criteriaQuery).getResultList();

    }

    /**
     * A row matches when tpId equals any of the four tp ids and layerRate is equal; the two
     * predicates passed to where are combined with AND. uniqueResult returns null for no
     * match and throws for more than one distinct row.
     */
    public <T> T fetchConnectionFromCEP(Object tpId, Object layerRate, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);

        criteriaQuery.select(root).where(criteriaBuilder.or(criteriaBuilder.equal(root.get("a1Tpid"), tpId),
                criteriaBuilder.equal(root.get("z1Tpid"), tpId), criteriaBuilder.equal(root.get("a2Tpid"), tpId),
                criteriaBuilder.equal(root.get("z2Tpid"), tpId)), criteriaBuilder.and(
                        criteriaBuilder.equal(root.get("layerRate"), layerRate))).distinct(true);
        return (T) session.createQuery(criteriaQuery).uniqueResult();
    }

    /**
     * Writes one CEP row with a MERGE keyed on fdn. A matching row has every other column
     * overwritten; otherwise a row is inserted. The INSERT lists no columns, so its values follow
     * the table's column order: fdn, uuid, parentuuid, identifier, insertedby, layerrate,
     * uuididentifier, tapi_ref, parentuuids. Any exception is logged and gives 0, which
     * createGenericTapiUuidFdnMapper turns into an IllegalStateException.
     */
    @Override
    public int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper) {

        Map<String, Object> parameters = new HashMap<>(10);
        parameters.put("fdn", tapiConnectionEndpointUuidFdnMapper.getFdn());
        parameters.put("uuid", tapiConnectionEndpointUuidFdnMapper.getUuid());
        parameters.put("identifier", tapiConnectionEndpointUuidFdnMapper.getIdentifier());
        parameters.put("parentuuid", tapiConnectionEndpointUuidFdnMapper.getParentuuid());
        parameters.put("insertedby", tapiConnectionEndpointUuidFdnMapper.getInsertedby());
        parameters.put("layerrate", tapiConnectionEndpointUuidFdnMapper.getLayerRate());
        parameters.put("uuididentifier", tapiConnectionEndpointUuidFdnMapper.getUuidIdentifier());
        parameters.put("parentuuids", tapiConnectionEndpointUuidFdnMapper.getParentuuids());

        int result = 0;
        try {
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("\tmerge into tapi_connection_endpoint_uuid_fdn_mapper target ");
            // The source is a single row built from bind values; only its fdn takes part in the ON
            // match.
            queryBuilder.append("\tusing (select :fdn fdn, :identifier identifier from dual) source ");
            queryBuilder.append("\ton (target.fdn=source.fdn)");
            queryBuilder.append("\tWHEN MATCHED THEN UPDATE SET uuid=:uuid ,");
            queryBuilder.append("    target.parentuuid=:parentuuid ,");
            queryBuilder.append("    target.identifier=:identifier,");
            queryBuilder.append("    target.insertedby=:insertedby,");
            queryBuilder.append("    target.layerrate=:layerrate,");
            queryBuilder.append("    target.uuididentifier=:uuididentifier,");
            // tapi_ref is assembled in SQL from the topo:root parameter, the NEP's own parent
            // uuid, the CEP's parentuuid and its uuid. Example: root "T", parent NEP "N1" whose
            // parentuuid is "D1", uuid "C1" gives
            // "tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology=T/node=D1/owned-node-edge-point=N1/tapi-connectivity:cep-list/connection-end-point=C1".
            queryBuilder.append(
                    "    target.tapi_ref= 'tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology='|| ");
            queryBuilder.append(
                    "    (select tparam.parameter_value from tapi_parameter tparam where tparam.parameter_name = 'topo:root')||");
            queryBuilder.append(
                    "    '/node='||(select nep.parentuuid from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:parentuuid)||");
            queryBuilder.append("    '/owned-node-edge-point='||:parentuuid||");
            queryBuilder.append("    '/tapi-connectivity:cep-list/connection-end-point='||:uuid, ");
            queryBuilder.append("    target.parentuuids=:parentuuids ");
            queryBuilder.append("\twhen NOT MATCHED then ");
            // The insert branch builds tapi_ref with the same expression as the update branch, so
            // both paths store the same reference format.
            queryBuilder.append("\tINSERT VALUES (:fdn,:uuid,:parentuuid,");
            queryBuilder.append(
                    "\t:identifier,:insertedby,:layerrate,:uuididentifier,'tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology='|| ");
            queryBuilder.append(
                    "    (select tparam.parameter_value from tapi_parameter tparam where tparam.parameter_name = 'topo:root')||");
            queryBuilder.append(
                    "    '/node='||(select nep.parentuuid from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:parentuuid)||");
            queryBuilder.append("    '/owned-node-edge-point='||:parentuuid||");
            queryBuilder.append("    '/tapi-connectivity:cep-list/connection-end-point='||:uuid,:parentuuids)");

            // The template returns the number of rows the MERGE changed, normally 1 for either the
            // update or the insert path.
            result = namedParameterJdbcTemplate.update(queryBuilder.toString(), parameters);
            logger.info("CEP object added in db");
        } catch (Exception e) {
            logger.error("Error while adding cep object : {}", e.getMessage());
        }

        return result;
    }

    public void persistConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> updateCEPList) {
        // Intentionally left empty.
    }

}

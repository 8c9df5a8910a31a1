/*
 * Keeps the mapping between network object fdn strings and UUID strings in a set of entity tables,
 * and also stores notification records, notification subscriptions and connectivity-service PM
 * data. Most methods first turn an ElementTypeEnum into an entity class with getElementType. They
 * then build a Criteria query on that class's "uuid", "fdn", "parentuuid" or "identifier"
 * attribute through the session bound to the current transaction. Bulk deletes, map-based NEP
 * updates, the topology-root lookup and the CEP upsert instead run native SQL through the
 * named-parameter JDBC template on the same secondary store. New mappings are made in
 * createGenericTapiUuidFdnMapper or createSipNotifTapiUuidFdnMapper, which keep a caller-supplied
 * UUID or generate a random one and mark the row as inserted by NOTIFICATION. Lookups that find
 * nothing return null or an empty list, except getFdn, which throws InvalidUuidException.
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
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

/**
 * DAO class for elements in TAPI tables.
 *
 **/
@Transactional("secondaryHibernateTransactionManager")
@Repository("tapiNotificationUuidFdnMapperDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiNotificationUuidFdnMapperDaoImpl implements TapiUuidFdnMapperDao {

    /**
     * Hibernate session factory for the secondary data source, chosen by bean name. Injection is
     * required, so the repository cannot be created without it. Every Criteria query, persist,
     * merge and remove in this class goes through sessions it supplies.
     */
    @Qualifier("secondarySessionFactory")
    @Autowired(required = true)
    private SessionFactory sessionFactory;


    /**
     * Native SQL access to the same secondary store. It is used wherever this class names tables
     * directly: bulk deletes, NEP identifier updates, the topology-root parameter read and the CEP
     * merge statement.
     */
    @Qualifier("secondaryNamedParameterJdbcTemplate")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;


    /**
     * Uses getCurrentSession, so the session belongs to the transaction that Spring opened for the
     * class-level transactional annotation. Callers must not close it. Persisted or merged
     * entities are flushed with that transaction, not at the moment of the call.
     */
    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    private static final Logger logger = LoggerFactory.getLogger(TapiNotificationUuidFdnMapperDaoImpl.class);

    /**
     * Reads the fdn column of the element's table where uuid equals the argument. uniqueResult
     * yields null when no row matches and throws when several do. A null or empty fdn is turned
     * into InvalidUuidException carrying the uuid, so a successful call never returns a blank
     * value.
     */
    public String getFdn(String uuid, ElementTypeEnum elementTypeEnum) throws InvalidUuidException {
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal
                (root.get("uuid"), uuid)).select(root.get("fdn"));
        String uniqueResult = session.createQuery(criteriaQuery).uniqueResult();
        if (uniqueResult != null && !uniqueResult.isEmpty()) {
            return uniqueResult;
        } else {
            throw new InvalidUuidException("Invalid uuid : " + uuid);
        }
    }

    /**
     * Runs the same uuid-to-fdn query as getFdn but reports the outcome as a boolean. A row whose
     * fdn is null or empty counts as absent: a row with uuid "u1" and fdn "" gives false. setUuid
     * and deleteNotifRecordByUuid rely on this to decide whether to create or remove a row.
     */
    public boolean isUuidExist(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal
                (root.get("uuid"), uuid)).select(root.get("fdn"));
        String uuidExistResult = session.createQuery(criteriaQuery).uniqueResult();
        if (uuidExistResult != null && !uuidExistResult.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Always creates a new mapping and never checks whether the fdn is already mapped. It passes
     * null as the provided UUID, so a random UUID is generated. For element types that the
     * creation switch does not handle, that UUID is returned without any row being stored.
     */
    @Override
    public String getPersistedUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        return createGenericTapiUuidFdnMapper(session,
                fdn, parentUuid, elementTypeEnum, null, identifier, addnlFields);
    }

    /**
     * Get-or-create by fdn. If checkUuidExist finds one or more UUIDs for the fdn, the first one
     * in query order is returned. Otherwise a new mapping with a random UUID and the given parent,
     * identifier and extra fields is created.
     */
    public String getUuid(String fdn, String parentUuid, String identifier, Map<String,String> addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<Object> result = checkUuidExist(session, fdn, elementTypeEnum);
        if (result.isEmpty()) {
            return createGenericTapiUuidFdnMapper(session, fdn, parentUuid,
                    elementTypeEnum, null, identifier, addnlFields);
        }
        return String.valueOf(result.get(0));
    }

    /**
     * Creates a mapping under the caller's UUID only when isUuidExist finds no row with a
     * non-empty fdn for it. In every other case the same UUID is handed back untouched. The parent
     * UUID is always null on this path, and a null or empty uuid makes the creation step generate
     * a random one.
     */
    public String setUuid(String uuid, String fdn, String identifier, HashMap addnlFields, ElementTypeEnum elementTypeEnum, String insertedBy) {
        Session session = getSession();
        if (!isUuidExist(uuid, elementTypeEnum)) {
            return createGenericTapiUuidFdnMapper(session, fdn, null,
                    elementTypeEnum, uuid, identifier, addnlFields);
        }
        return uuid;
    }

    /**
     * NODE and LINK have no stored parent column here, so their parent is the topology root. That
     * root is read by native SQL from the tapi_parameter row named 'topo:root', and the fdn is
     * ignored. Every other type reads the parentuuid column of the row whose fdn matches, giving
     * null when none does.
     */
    @Override
    public String getParentUuid(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        if (!(ElementTypeEnum.NODE.equals(elementTypeEnum) || ElementTypeEnum.LINK.equals(elementTypeEnum))) {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);
            result = session.createQuery(criteriaQuery.select(root.get("parentuuid")).where(criteriaBuilder.equal
                    (root.get("fdn"), fdn))).uniqueResult();
        } else {
            result = namedParameterJdbcTemplate.query(" select parameter_name, parameter_value from tapi_parameter where parameter_name = 'topo:root' ", (ResultSetExtractor<String>) rs -> {
                // The extractor reads only the first row of the result, moving the cursor onto it
                // before reading parameter_value.
                rs.next();
                return rs.getString("parameter_value");
            });
        }
        return result;
    }

    @Override
    public String getUuidMappedToFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject = session.createQuery(criteriaQuery.select(root.get("uuid"))
                .where(criteriaBuilder.equal
                        (root.get("fdn"), fdn))).uniqueResult();
        if (resultObject != null) {
            result = String.valueOf(resultObject);
        }
        return result;
    }

    /**
     * Several enum constants share one entity class. PHOTONICNODE and NEPNODE query the node
     * table, MCLINK the link table, MCCONNECTION the connection table, and
     * LOWER_CONNECTION_END_POINT the CEP table. Any constant not listed falls to default and
     * yields null, and in this class only fetchSingleRecord checks for that.
     */
    private Class getElementType(ElementTypeEnum elementTypeEnum) {
        Class<?> elementType = null;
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

    /* To persist the UUID fdn mapping record for SIP record */

    private String createSipNotifTapiUuidFdnMapper(Session session, String fdn, String identifer, ElementTypeEnum
            elementTypeEnum, String providedUuid, String sipLayerProtocolQualifier, String objectIdentifier) {
        // A non-empty provided UUID is kept as is, and null or "" is replaced by a random type-4
        // UUID string.
        String uuid = null;
        if (providedUuid != null && !providedUuid.isEmpty()) {
            uuid = providedUuid;
        } else {
            uuid = UUID.randomUUID().toString();
        }

        // Builds the SIP row from fdn, the chosen UUID, the layer-protocol qualifier, the
        // identifier, the NOTIFICATION marker and the object identifier. It is persisted into the
        // current session, and the UUID is read back from the entity before returning.
        TapiServiceInterfacePointUuidFdnMapper tapiServiceInterfacePointUuidFdnMapper =
                new TapiServiceInterfacePointUuidFdnMapper(fdn, uuid, sipLayerProtocolQualifier, identifer, InsertedByEnum.NOTIFICATION.name(),
                        objectIdentifier);
        session.persist(tapiServiceInterfacePointUuidFdnMapper);
        // The level check avoids building the argument array when trace logging is off.
        if (logger.isTraceEnabled()) {
            logger.trace("SIP UUID: {} for SIP fdn:{}. Value set:{}", new Object[]{tapiServiceInterfacePointUuidFdnMapper.getUuid(), fdn, uuid});
        }
        return tapiServiceInterfacePointUuidFdnMapper.getUuid();
    }

    /* To persist the UUID fdn mapping record for CEP, LowerConnection record etc. */

    private String createGenericTapiUuidFdnMapper(Session session, String fdn,
                                                  String parentUuid, ElementTypeEnum elementTypeEnum,
                                                  String providedUuid, String identifier, Map<String, String> addnFields) {
        // The provided UUID wins when non-empty. For example, "abc" is stored as is, while null or
        // "" gets UUID.randomUUID, so callers that must control the key pass it through
        // providedUuid.
        String uuid = null;
        if (providedUuid != null && !providedUuid.isEmpty()) {
            uuid = providedUuid;
        } else {
            uuid = UUID.randomUUID().toString();
        }

        // Each branch builds the entity for one table, stores it and returns its UUID. Which
        // arguments are used differs per branch, and the extra-fields keys read are
        // "ObjectIdentifier", "layerRate" and "invariantConnId".
        switch (elementTypeEnum) {
            case NODE:
            case PHOTONICNODE:
            case NEPNODE:
                // Node rows store only fdn and UUID. Parent UUID, identifier and extra fields are
                // ignored for all three node constants.
                TapiNodeUuidFdnMapper tapiNodeUuidFdnMapper = new TapiNodeUuidFdnMapper(fdn, uuid, null);
                session.persist(tapiNodeUuidFdnMapper);
                return tapiNodeUuidFdnMapper.getUuid();
            case LINK:
                // The LINK branch reads addnFields without a null check, so callers must pass a
                // non-null map here. The same holds for NODE_EDGE_POINT and CONNECTION.
                TapiLinkUuidFdnMapper tapiLinkUuidFdnMapper = new TapiLinkUuidFdnMapper(fdn, uuid, identifier, InsertedByEnum.NOTIFICATION.name());
                tapiLinkUuidFdnMapper.setUuidIdentifier(addnFields.get("ObjectIdentifier"));
                session.persist(tapiLinkUuidFdnMapper);
                return tapiLinkUuidFdnMapper.getUuid();

            case NODE_EDGE_POINT:
                // The NEP row keeps the parent UUID and takes its layer rate and object identifier
                // from the extra fields. A missing key simply stores null for that column.
                TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointNodUuidFdnMapper = new TapiNodeEdgePointUuidFdnMapper(fdn, uuid,
                        parentUuid, null, identifier, addnFields.get("layerRate"), InsertedByEnum.NOTIFICATION.name(),
                        addnFields.get("ObjectIdentifier"));
                session.persist(tapiNodeEdgePointNodUuidFdnMapper);
                return tapiNodeEdgePointNodUuidFdnMapper.getUuid();

            case CONNECTION:
                // This constructor takes the UUID before the fdn, unlike the node and link
                // constructors.
                TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper = new TapiConnectionUuidFdnMapper(uuid, fdn, identifier, InsertedByEnum.NOTIFICATION.name());
                tapiConnectionUuidFdnMapper.setUuidIdentifier(addnFields.get("ObjectIdentifier"));
                session.persist(tapiConnectionUuidFdnMapper);
                return tapiConnectionUuidFdnMapper.getUuid();

            // CEP rows are not persisted through the session. They are written by the native MERGE
            // in insertUpdateToCEPUuidFdnMapper, which matches on fdn. An existing CEP row with
            // the same fdn therefore gets this new UUID, parent and identifier instead of causing
            // a duplicate.
            case CONNECTION_END_POINT:
                if (logger.isDebugEnabled()) {
                    logger.debug("Persisting CEP with fields: CEP FDN :{}, CEP UUID :{}, PARENTUUID :{}, IDENTIFIER :{}",
                            fdn, uuid, parentUuid, identifier);
                }
                TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper =
                        new TapiConnectionEndpointUuidFdnMapper(fdn, uuid, parentUuid, identifier, InsertedByEnum.NOTIFICATION.name(), null);
                // uuidIdentifier is set to the same value as identifier for CEPs.
                tapiConnectionEndpointUuidFdnMapper.setUuidIdentifier(identifier);
                if (logger.isDebugEnabled()) {
                    logger.debug("Set CEP with fields: CEP FDN :{}, CEP UUID :{}, PARENTUUID :{}, SNCID :{}, IDENTIFIER :{}",
                            tapiConnectionEndpointUuidFdnMapper.getFdn(),
                            tapiConnectionEndpointUuidFdnMapper.getUuid(),
                            tapiConnectionEndpointUuidFdnMapper.getParentuuid(),
                            tapiConnectionEndpointUuidFdnMapper.getIdentifier());
                }
                // insertUpdateToCEPUuidFdnMapper catches its own errors and returns 0. This check
                // turns that silent outcome into an unchecked exception, so the caller does not
                // receive a UUID that was never stored.
                if (insertUpdateToCEPUuidFdnMapper(tapiConnectionEndpointUuidFdnMapper) == 0) {
                    throw new IllegalStateException("CEP mapping was not stored for fdn : " + fdn);
                }
                return tapiConnectionEndpointUuidFdnMapper.getUuid();
            case CONNECTIVITY_SERVICE:
                // Unlike LINK and NODE_EDGE_POINT, this branch accepts a null extra-fields map,
                // leaving the invariant id and object identifier null.
                String invariantId = null;
                String objectIdentifier=null;
                if (addnFields != null) {
                    invariantId = addnFields.get("invariantConnId");
                    objectIdentifier=addnFields.get("ObjectIdentifier");
                }
                TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper =
                        new TapiConnectivityServiceUuidFdnMapper(uuid, fdn, invariantId, InsertedByEnum.NOTIFICATION.name(),invariantId);
                tapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(objectIdentifier);
                session.persist(tapiConnectivityServiceUuidFdnMapper);
                return tapiConnectivityServiceUuidFdnMapper.getUuid();
            case LOWERCONNECTION:
                // The identifier fills two constructor positions, and the parent UUID is kept.
                TapiLowerConnectionUuidFdnMapper tapiLowerConnectionUuidFdnMapper =
                        new TapiLowerConnectionUuidFdnMapper(uuid, fdn, parentUuid, identifier, InsertedByEnum.NOTIFICATION.name(), identifier);
                session.persist(tapiLowerConnectionUuidFdnMapper);
                return tapiLowerConnectionUuidFdnMapper.getUuid();

            default:
                // Types without a branch, such as MCLINK, LOWER_CONNECTION_END_POINT or
                // SERVICE_INTERFACE_POINT, store nothing. They get back the chosen UUID alone. SIP
                // rows are created through createSipNotifTapiUuidFdnMapper instead.
                return uuid;
        }
    }

    /**
     * Returns every UUID mapped to the fdn, in query order, or an empty list when none exists.
     * getUuid and the deprecated overload use the first entry.
     */
    private List<Object> checkUuidExist(Session session, String fdn, ElementTypeEnum elementTypeEnum) {

        List<Object> result = new ArrayList<>();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        List<?> resultList = session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal
                (root.get("fdn"), fdn))).getResultList();

        // Objects.toString with a null default keeps a null column as null instead of turning it
        // into the text "null".
        result = resultList.stream().map(object -> Objects.toString(object, null))
                .collect(Collectors.toList());
        return result;
    }

    @Override
    public void deleteRecordByFdn(String fdn, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn));
            for (Object entity : session.createQuery(criteriaQuery).getResultList()) {
                session.remove(entity);
            }
        } catch (Exception e) {
            logger.error("deletion of record with fdn : {} of elementType {} failed." +
                    "Exception e:{}", fdn, elementTypeEnum, e);
            throw new SQLException("Error occurred on deletion : " + e);
        }
        if (logger.isDebugEnabled()) {
            logger.debug("deletion of fdn : {} of elementType {} succeeded.", fdn, elementTypeEnum);
        }

    }

    @Override
    public void deleteRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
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
     * Builds and persists a new notification record and returns the managed entity, despite the
     * getter-style name. The constructor takes the target object type before the notification
     * type, which is a different order from this method's parameters.
     */
    public TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String uuid, String targetObjIdentifier,
                                                                        String notificationType, String eventTimeStamp,
                                                                        String targetObjectype) throws SQLException {
        Session session = getSession();
        TapiNotifUuidTargetObjMapper tapiNotifUuidTargetObjMapper =
                new TapiNotifUuidTargetObjMapper(uuid, targetObjIdentifier, targetObjectype, notificationType, eventTimeStamp);
        session.persist(tapiNotifUuidTargetObjMapper);
        return tapiNotifUuidTargetObjMapper;
    }

    @Override
    public void deleteNotifRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {

            if (isUuidExist(uuid, elementTypeEnum)) {
                Class<?> elementType = getElementType(elementTypeEnum);

                CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
                CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
                Root<?> root = criteriaQuery.from(elementType);
                criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
                // isUuidExist has just confirmed a row, so uniqueResult returns an entity here
                // rather than null within the same transaction.
                session.remove(session.createQuery(criteriaQuery).uniqueResult());
                if (logger.isDebugEnabled()) {
                    logger.debug("DbTaskManager: deletion of uuid ({}) for elementType ({}) succeeded.", uuid, elementTypeEnum);
                }
            } else {
                if (logger.isDebugEnabled()) {
                    logger.debug("DbTaskManager: entry of uuid ({}) for elementType ({}) is not found.", uuid, elementTypeEnum);
                }
            }
        } catch (Exception e) {
            logger.error("deletion of record with Uuid : {} of elementType {} failed", uuid, elementTypeEnum);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }

        //Delete target Object Identifier
        deleteNotifRecordByTargetObjIdentifier(session, uuid, ElementTypeEnum.NOTIF_UUID);
    }


    /*
     * Helper to delete notification record by target object identifier
     */
    private void deleteNotifRecordByTargetObjIdentifier(Session session, String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {

        // Only NOTIF_UUID is accepted. For any other type the method logs a warning and deletes
        // nothing, and its one caller always passes NOTIF_UUID.
        if (elementTypeEnum != ElementTypeEnum.NOTIF_UUID) {
            if (logger.isWarnEnabled()) {
                logger.warn("DbTaskManager: unable to clean up notification uuid table. Reason: invalid ElementTypeEnum ({}).", elementTypeEnum);
            }
            return;
        }

        // HQL bulk delete named by the entity's simple class name. Like any bulk statement it goes
        // straight to the database, so notification entities already loaded in this session are
        // not updated by it.
        String lQueryString = "delete " + TapiNotifUuidTargetObjMapper.class.getSimpleName() + " where targetObjectIdentifier = :targetObjectID";
        Query lQuery = session.createQuery(lQueryString);
        lQuery.setParameter("targetObjectID", uuid);

        try {
            // executeUpdate returns the number of deleted rows, and zero is treated as success.
            int lResult = lQuery.executeUpdate();
            if (logger.isDebugEnabled()) {
                logger.debug("DbTaskManager: deletion of TargetObjectIdentifier ({}) of elementType ({}) succeeded. Result ({}).", uuid, elementTypeEnum, lResult);
            }
        } catch (Exception e) {
            logger.error("DbTaskManager: deletion of record with TargetObjectIdentifier {} of elementType {} failed.", uuid, elementTypeEnum);
            throw new SQLException("Error occurred on deletion: " + e.getMessage());
        }
    }

    @Override
    public void saveSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper =
                new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
        getSession().persist(tapiNotificationSubscriptionMapper);
    }

    @Override
    public List<TapiNotificationSubscriptionMapper> getSubscriptionContextList() {
        Session session = getSession();
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder.createQuery(TapiNotificationSubscriptionMapper.class);
        Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
        Query query = session.createQuery(criteriaQuery.select(root));
        return query.getResultList();
    }

    @Override
    public void deleteTapiSubscriptionServiceObj(String uuid) throws SQLException {
        Session session = getSession();
        try {
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder.createQuery(TapiNotificationSubscriptionMapper.class);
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

    @Override
    public void updateORCreateSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper =
                new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
        getSession().saveOrUpdate(tapiNotificationSubscriptionMapper);
    }

    @Deprecated
    public String getUuid(String fdn, String fUuid,
                          String parentUuid, String identifier,
                          HashMap addnlFields,
                          ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<Object> result = checkUuidExist(session, fdn, elementTypeEnum);
        if (result.isEmpty()) {
            return createGenericTapiUuidFdnMapper(session, fdn, parentUuid,
                    elementTypeEnum, fUuid, identifier, addnlFields);
        }
        return String.valueOf(result.get(0));
    }

    @Override
    public String getFdnForLayerRate(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("fdn")).where(criteriaBuilder.like
                (root.get("fdn"), fdn + "%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    @Override
    public Map<String, String> getTapiObjectForSpecificField(ElementTypeEnum elementTypeEnum, String fieldToBeFetched,
                                                             String filterCriteria, String filterValue) {
        if (fieldToBeFetched != null && filterCriteria != null) {
            Map<String, String> tapiRecords = new HashMap();
            Session session = getSession();
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<Object[]> criteriaQuery = criteriaBuilder.createQuery(Object[].class);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.multiselect(root.get("FDN".toLowerCase(Locale.ENGLISH)), root.get("identifier"), root.get(fieldToBeFetched.toLowerCase(Locale.ENGLISH)));
            criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get(filterCriteria), filterValue));
            List<Object[]> resultList = session.createQuery(criteriaQuery).getResultList();
            // The three keys are rewritten for every row, so with several matches the map holds
            // only the last row's values.
            for (Object[] values : resultList) {
                // The fdn column is expected to be non-null, since only identifier and the
                // requested field are checked before toString.
                tapiRecords.put("FDN".toLowerCase(Locale.ENGLISH), values[0].toString());
                tapiRecords.put("identifier", values[1] != null ? values[1].toString() : null);
                tapiRecords.put(fieldToBeFetched, values[2] != null ? values[2].toString() : null);
            }
            return tapiRecords;
        }
        return new HashMap<String, String>();
    }

    @Override
    public String getUuidForConnection(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like
                (root.get("fdn"), fdn + "%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    @Override
    public String getNodeParentUuid(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("parentuuid")).where(criteriaBuilder.equal(root.get("uuid"), uuid));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }


    @Override
    public String getNEPParentUuid(String uuid, String parentUuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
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
        // no-op in this implementation
    }

    @Override
    public String getPersistedUuidForSip(String fdn, String identifier, ElementTypeEnum elementTypeEnum,
                                         String sipLayerProtocolQualifier, String objectIdentifier) {
        if (logger.isDebugEnabled()) {
            logger.debug("SIP FDN :{}, SIP Layer Protocol Qualifier : {}, ObjectIdentifier: {}",
                    fdn, sipLayerProtocolQualifier, objectIdentifier);
        }

        Session session = getSession();
        return createSipNotifTapiUuidFdnMapper(session,
                fdn, identifier, elementTypeEnum, null, sipLayerProtocolQualifier, objectIdentifier);
    }

    public void persistPMData(TapiConnectivityServicePMdata pmData) {
        // Persists the given PM data entity into the current session, so it is written when the
        // transaction flushes.
        Session session = getSession();
        session.persist(pmData);
    }

    @Override
    public TapiConnectivityServicePMdata retrievePMData(String fdn) {
        Session session = getSession();
        TapiConnectivityServicePMdata tapiConnectivityServicePMdata = null;

        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();

        CriteriaQuery<TapiConnectivityServicePMdata> criteriaQuery =
                criteriaBuilder.createQuery(TapiConnectivityServicePMdata.class);
        Root<?> root = criteriaQuery.from(TapiConnectivityServicePMdata.class);
        tapiConnectivityServicePMdata = session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        return tapiConnectivityServicePMdata;
    }

    @Override
    public List<String> getUuidForSipDelete(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like
                (root.get("fdn"), "%" + fdn));
        result = session.createQuery(criteriaQuery).getResultList();
        return result;
    }

    @Override
    public List<String> getUuidForAccessPort(String equipRef, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("equipmentRef"), equipRef));
        result = session.createQuery(criteriaQuery).getResultList();
        return result;
    }

    public void persistGenericUuidList(Map<String, Object> tapiMapperObjects) {
        // no-op in this implementation
    }

    public void handleBatchFailure(Map<String, Object> mapConnectionEndPointToInsert) {
        // no-op in this implementation
    }

    @Override
    public String getUuidMappedToIdentifier(String identifier, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> uuidList = new ArrayList<>();
        String result = null;
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("identifier"), identifier));
            result = session.createQuery(criteriaQuery).uniqueResult();
            return result;
        } catch (Exception e) {
            logger.warn(" Error occurred while fetching of records for given identifier : {} of elementType " +
                    "{} failed. Exception : {}", identifier, elementTypeEnum, e.toString());

        }
        if (logger.isDebugEnabled()) {
            logger.debug("fetching of records for given identifier : {} of elementType {} succeeded : {}", identifier, elementTypeEnum, uuidList);
        }
        return result;
    }

    @Override
    public TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String fdn, ElementTypeEnum elementTypeEnum) {
        try {
            Session session = getSession();
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            return (TapiNodeEdgePointUuidFdnMapper) session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        } catch (Exception e) {
            logger.warn("Exception while fetching NEP Data:{}", e.getMessage());
            return null;
        }
    }

    @Override
    public String getMappedUuidForFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        String result = null;
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        result = session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like
                (root.get("fdn"), "%" + fdn))).uniqueResult();
        return result;
    }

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
        }
        if (fdnsToBeDeleted != null && !fdnsToBeDeleted.isEmpty()) {
            // Lists.partition splits the values into chunks of at most 500, one statement each,
            // keeping every IN list at 500 values or fewer. For example, 1200 values give chunks
            // of 500, 500 and 200.
            for (List<String> subList : Lists.partition(fdnsToBeDeleted, 500)) {

                // skip empty sublists
                if (!subList.isEmpty()) {
                    ImmutableMap<String, ?> params = ImmutableMap.of("fdnsToBeDeleted", subList);
                    // A failing chunk is logged and skipped, and the remaining chunks are still
                    // attempted, so the delete can be partial.
                    try {
                        namedParameterJdbcTemplate.update(query, params);
                    } catch (Exception e) {
                        logger.warn("Error Occurred : Skipping the deletion of  records for {} : {} ", elementType, e);
                    }
                }
            }
        }

    }

    @Override
    public void updateTapiObject(List<Object> objectsToUpdate, ElementTypeEnum elementType) {
        for (Object record : objectsToUpdate) {
            switch (elementType) {
                case NODE_EDGE_POINT:
                    // For NEP the record must be a HashMap. Its "IDENTIFIER" value is written to
                    // both identifier and uuidIdentifier. The row is chosen by "fdn" when that key
                    // is present, otherwise by the "UUID" key.
                    Map<String, String> params = (HashMap) record;
                    if (params.containsKey("fdn")) {
                        String query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where fdn = :fdn";
                        namedParameterJdbcTemplate.update(query, params);
                    } else {
                        String query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where uuid = :UUID";
                        namedParameterJdbcTemplate.update(query, params);
                    }
                    break;
                case CONNECTION:
                    getSession().merge((TapiConnectionUuidFdnMapper) record);
                    break;
                case CONNECTIVITY_SERVICE:
                    getSession().merge((TapiConnectivityServiceUuidFdnMapper) record);
                    break;
                case LOWERCONNECTION:
                    getSession().merge((TapiLowerConnectionUuidFdnMapper) record);
                    break;
            }
        }
    }

    @Override
    public <T> T fetchSingleRecord(String aInKeyName, Object aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        T result = null;

        // getElementType returns null for unmapped element types
        Class<?> elementType = getElementType(aInElementTypeEnum);
        if (elementType == null) {
            logger.error("Element type is null for ElementTypeEnum: {}", aInElementTypeEnum);
            return null;
        }

        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = (CriteriaQuery) criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject = session.createQuery(criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue))).uniqueResult();
        result = (resultObject != null ? (T) resultObject : result);
        return result;
    }

    @Override
    public <T> boolean updateOrCreateRecord(T aInRecord) {
        getSession().merge(aInRecord);
        return true;
    }

    /**
     * Always returns null in this implementation.
     */
    public String getObjectIdentifier(String uuid, ElementTypeEnum elementTypeEnum) {
        return null;
    }

    /**
     * Always returns null in this implementation.
     */
    public List<String> getUuidFromUuidIdentifier(String objectIdentifier, ElementTypeEnum elementTypeEnum) {
        return null;
    }

    @Override
    public <T> T fetchAllRecord(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<T> elementType = (Class<T>) getElementType(aInElementTypeEnum);
        List<T> result = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root).where(criteriaBuilder.like(root.get(aInKeyName), "%" + aInKeyValue));
        result = session.createQuery(criteriaQuery).getResultList();
        return (T) result;
    }

    @Override
    public int deleteTapiObjects(String identifier, ElementTypeEnum elementType) {
        Map<String, Object> params = new HashMap<>();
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
        }
        return namedParameterJdbcTemplate.update(query, params);
    }

    @Override
    public <T> T fetchRecord(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<T> entityType = (Class<T>) getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(entityType);
        Root<T> root = criteriaQuery.from(entityType);

        if (StringUtils.hasText(layerRate) && "OTSiMC".equals(layerRate)) {
            criteriaQuery.select(root).where(
                    criteriaBuilder.and(criteriaBuilder.like(root.get("layerrate"), "%" + layerRate),
                            criteriaBuilder.equal(root.get("identifier"), ptpid)));
        } else {
            criteriaQuery.select(root).where(
                    criteriaBuilder.and(criteriaBuilder.like(root.get("layerrate"), "%" + layerRate + "%"),
                            criteriaBuilder.equal(root.get("identifier"), ptpid)));
        }

        List<T> results = session.createQuery(criteriaQuery).getResultList();

        // With several matches, the first node-edge-point whose fdn does not contain ptpid is
        // preferred. Otherwise the first row is returned, and null when nothing matched.
        if (results.size() > 1) {
            for (T record : results) {
                if (record instanceof TapiNodeEdgePointUuidFdnMapper nep) {
                    String fdn = nep.getFdn();
                    if (!fdn.contains(ptpid)) {
                        return record;
                    }
                }
            }
        }

        return results.size() > 0 ? results.get(0) : null;
    }

    public <T> T fetchRecordEquals(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {
        // Same tie-break as fetchRecord, but both layer rate and identifier must be equal, with no
        // pattern matching.
        Session session = getSession();
        Class<T> elementType = (Class<T>) getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);

        Predicate predicate1 = criteriaBuilder.equal(root.get("layerrate"), layerRate);
        Predicate predicate2 = criteriaBuilder.equal(root.get("identifier"), ptpid);
        Predicate finalPredicate = criteriaBuilder.and(predicate1, predicate2);

        List<T> results = session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();

        if (results.size() > 1) {
            for (T record : results) {
                if (record instanceof TapiNodeEdgePointUuidFdnMapper nep) {
                    String fdn = nep.getFdn();
                    if (!fdn.contains(ptpid)) {
                        return record;
                    }
                }
            }
        }

        return results.size() > 0 ? results.get(0) : null;
    }

    @Override
    public <T> T fetchNepRecordForLink(String layerRate, Set<String> tpidSet, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Predicate predicate1 = criteriaBuilder.like(root.get("layerrate"), "%" + layerRate + "%");
        Predicate predicate2 = root.get("identifier").in(tpidSet);
        Predicate finalPredicate = criteriaBuilder.and(predicate1, predicate2);
        return (T) session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();
    }

    @Override
    public <T> boolean createRecord(T aInRecord) {
        getSession().persist(aInRecord);
        return true;
    }

    @Override
    public <T> T fetchAllRecords(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root.get("uuid"));
        criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        return (T) session.createQuery((CriteriaQuery) criteriaQuery).getResultList();
    }

    /**
     * The identifier argument names the attribute to project, which need not be the "identifier"
     * attribute. The result is the list of that attribute's values for rows whose key attribute
     * equals the key value.
     */
    public <T> T fetchAllRecord(String aInKeyName, String aInKeyValue, String identifier, ElementTypeEnum aInElementTypeEnum) {

        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        return (T) session.createQuery(criteriaQuery.select(root.get(identifier))).getResultList();
    }

    @Override
    public <T> T fetchAllRecordsByIdentifier(String aInKeyName, String aInKeyValue, String aInSecondKeyName, String aInSecondValue,
                                             ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        if (StringUtils.hasText(aInSecondValue)) {
            criteriaQuery.select(root).where(
                    criteriaBuilder.and(criteriaBuilder.equal(root.get(aInSecondKeyName), aInSecondValue),
                            criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)));
        } else {
            criteriaQuery.select(root).where(
                    criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        }
        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    @Override
    public <T> T fetchTapiRecords(Set<String> identifierSet, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<T> elementType = (Class<T>) getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(root.get("identifier").in(identifierSet));
        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    /**
     * Returns all entities whose named attribute equals the value, as a list typed as T.
     */
    public <T> T fetchRecordsWithEq(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        return (T) session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue))).getResultList();
    }

    @Override
    public <T> T fetchTapiRecords(Set<String> values, String key, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        T t = null;
        Class<T> elementType = (Class<T>) getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(root.get(key).in(values));
        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    public <T> T fetchConnectionFromCEP(Object tpId, Object layerRate, ElementTypeEnum aInElementTypeEnum) {
        // A row matches when tpId equals any of its four endpoint ids and its layer rate equals
        // the given one, since where with two predicates combines them with AND.
        // getSingleResultOrNull gives null for no match and throws when several distinct rows
        // match.
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(
                criteriaBuilder.or(
                        criteriaBuilder.equal(root.get("a1Tpid"), tpId),
                        criteriaBuilder.equal(root.get("z1Tpid"), tpId),
                        criteriaBuilder.equal(root.get("a2Tpid"), tpId),
                        criteriaBuilder.equal(root.get("z2Tpid"), tpId)
                ),
                criteriaBuilder.and(

                        criteriaBuilder.equal(root.get("layerRate"), layerRate)
                )
        ).distinct(true);

        return (T) session.createQuery(criteriaQuery).getSingleResultOrNull();
    }

    @Override
    public int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper) {

        // Eight named parameters are bound, and the initial capacity of 10 only sizes the map.
        Map<String, String> parameters = new HashMap<String, String>(10);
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
            // The source is a one-row select supplying the fdn. The identifier column is selected
            // but only fdn takes part in the ON condition.
            queryBuilder.append("\tusing (select :fdn fdn, :identifier identifier from dual) source ");
            queryBuilder.append("\ton (target.fdn=source.fdn)");
            queryBuilder.append("\tWHEN MATCHED THEN UPDATE SET uuid=:uuid ,");
            queryBuilder.append("    target.parentuuid=:parentuuid ,");
            queryBuilder.append("    target.identifier=:identifier,");
            queryBuilder.append("    target.insertedby=:insertedby,");
            queryBuilder.append("    target.layerrate=:layerrate,");
            queryBuilder.append("    target.uuididentifier=:uuididentifier,");
            // tapi_ref is built inside SQL from the 'topo:root' parameter, the parent of the CEP's
            // NEP, the NEP UUID and the CEP UUID. With root R, NEP N whose parentuuid is node D,
            // and CEP C, it reads
            // "tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology=R/node=D/owned-node-edge-point=N/tapi-connectivity:cep-list/connection-end-point=C".
            queryBuilder.append("    target.tapi_ref= 'tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology='|| ");
            queryBuilder.append("    (select tparam.parameter_value from tapi_parameter tparam where tparam.parameter_name = 'topo:root')||");
            queryBuilder.append("    '/node='||(select nep.parentuuid from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:parentuuid)||");
            queryBuilder.append("    '/owned-node-edge-point='||:parentuuid||");
            queryBuilder.append("    '/tapi-connectivity:cep-list/connection-end-point='||:uuid, ");
            queryBuilder.append("    target.parentuuids=:parentuuids ");
            queryBuilder.append("\twhen NOT MATCHED then ");
            // INSERT VALUES lists no columns, so the table's column order must be fdn, uuid,
            // parentuuid, identifier, insertedby, layerrate, uuididentifier, tapi_ref,
            // parentuuids.
            queryBuilder.append("\tINSERT VALUES (:fdn,:uuid,:parentuuid,");
            queryBuilder.append("\t:identifier,:insertedby,:layerrate,:uuididentifier,'tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology='|| ");
            queryBuilder.append("    (select tparam.parameter_value from tapi_parameter tparam where tparam.parameter_name = 'topo:root')||");
            queryBuilder.append("    '/node='||(select nep.parentuuid from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:parentuuid)||");
            queryBuilder.append("    '/owned-node-edge-point='||:parentuuid||");
            queryBuilder.append("    '/tapi-connectivity:cep-list/connection-end-point='||:uuid,:parentuuids)");
            result = namedParameterJdbcTemplate.update(queryBuilder.toString(), parameters);
            // Logged after any update that does not throw, whatever row count was returned.
            logger.info("CEP object added in db");
        } catch (Exception e) {
            logger.error("Error while adding cep object : {}", e.getMessage());
        }
        return result;
    }

    public void persistConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> updateCEPList) {
        // no-op in this implementation
    }
}

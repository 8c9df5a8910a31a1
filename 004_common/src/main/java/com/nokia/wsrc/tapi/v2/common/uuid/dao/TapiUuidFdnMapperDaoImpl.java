/*
 * Maps network object identifiers (fdn strings) to UUID strings and back, keeping one mapper
 * entity per element kind and picking the entity class for each ElementTypeEnum through
 * getElementType. Most lookups build a JPA criteria query against the Hibernate session bound to
 * the current Spring transaction. Bulk reads, chunked deletes, merges and alarm batch updates go
 * through two named-parameter JDBC templates with hand-written SQL. Creation goes through
 * createGenericTapiUuidFdnMapper, which getUuid, getPersistedUuid, setUuid and
 * persistFdnWithParentUuid share, so a new element kind needs a case there and in getElementType.
 * persistSipUuidList alone opens its own stateless session and transaction instead of using the
 * shared session.
 */
package com.nokia.wsrc.tapi.v2.common.uuid.dao;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.userexceptions.TapiSyncException;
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
import jakarta.persistence.criteria.Selection;

import java.sql.ResultSet;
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
import org.hibernate.StatelessSession;
import org.hibernate.Transaction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Primary;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Transactional("primaryHibernateTransactionManager")
@Repository("tapiUuidFdnMapperDaoImpl")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@Primary
public class TapiUuidFdnMapperDaoImpl implements TapiUuidFdnMapperDao {

    /**
     * Source of both the transaction-bound session used by most methods and the stateless session
     * opened in persistSipUuidList.
     */
    @Autowired(required = true)
    private SessionFactory sessionFactory;

    /**
     * Template for the heavier JDBC work: bulk SIP reads, per-entry SIP updates, CEP merges,
     * chunked deletes and alarm batch updates.
     */
    @Qualifier("primaryNamedParameterJdbcTemplate")
    @Autowired
    protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    /**
     * Used only for the two SIP count queries in getAllRecordsForSip and the topo:root lookup in
     * getParentUuid.
     */
    @Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
    @Autowired
    private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

    /**
     * Returns the session already bound to the running Spring transaction rather than opening one,
     * so every entity change made here is written or discarded together with that transaction.
     */
    private Session getSession() {
        return sessionFactory.getCurrentSession();
    }

    private static final Logger logger = LoggerFactory.getLogger(TapiUuidFdnMapperDaoImpl.class);

    /**
     * Looks up the fdn of the row whose uuid matches, in the mapper table for the given kind. A
     * missing row, a null fdn and an empty fdn all end in InvalidUuidException; if several rows
     * share the uuid, uniqueResult throws instead of picking one.
     */
    @SuppressWarnings({"JpaQlInspection"})
    @Override
    public String getFdn(String uuid, ElementTypeEnum elementTypeEnum) throws InvalidUuidException {
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid)).select(root.get("fdn"));
        String uniqueResult = session.createQuery(criteriaQuery).uniqueResult();
        if(uniqueResult!=null && !uniqueResult.isEmpty()){
            return uniqueResult;
        }else{
            throw new InvalidUuidException("Invalid uuid : "+uuid);
        }
    }

    /**
     * Runs the same uuid-to-fdn query as getFdn but answers with a boolean. A row whose fdn is
     * null or empty counts as absent, so setUuid treats such a uuid as new and goes on to create
     * another mapper for it.
     */
    @Override
    public boolean isUuidExist(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid)).select(root.get("fdn"));
        String uniqueResult = session.createQuery(criteriaQuery).uniqueResult();
        if(uniqueResult!=null && !uniqueResult.isEmpty()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Skips the fdn lookup that getUuid performs and goes straight to creation with a fresh random
     * UUID, so two calls for one fdn produce two different uuids.
     */
    @Override
    public String getPersistedUuid(String fdn,String parentUuid, String identifier, Map<String,String> addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        return createGenericTapiUuidFdnMapper(session,fdn,parentUuid,elementTypeEnum,null,identifier,addnlFields);
    }

    /**
     * Get-or-create: returns the first uuid already mapped to fdn for this kind, and only when
     * none exists creates a mapper with a random UUID. When several rows share the fdn, the first
     * row of the unordered result is the one returned.
     */
    @Override
    public String getUuid(String fdn, String parentUuid, String identifier, Map<String,String> addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<Object> result = checkUuidExist(session,fdn,elementTypeEnum);
        if(result.isEmpty())
            return createGenericTapiUuidFdnMapper(session,fdn,parentUuid,elementTypeEnum,null,identifier,addnlFields);
        else
            return  String.valueOf(result.get(0));
    }

    /**
     * Registers a caller-chosen uuid. A new uuid for a connectivity service gets its own mapper
     * carrying insertedBy and the optional payload; a new uuid of another kind goes through
     * createGenericTapiUuidFdnMapper. For a uuid that already exists, only connectivity services
     * are touched: their fdn is moved to the new value. The passed uuid is returned, except that a
     * null or empty uuid for a non-connectivity kind is replaced by a random one.
     */
    @Override
    public String setUuid(String uuid, String fdn, String identifier, HashMap addnlFields, ElementTypeEnum elementTypeEnum, String insertedBy) {
        Session session = getSession();
        if(!isUuidExist(uuid,elementTypeEnum)){
            if(elementTypeEnum==ElementTypeEnum.CONNECTIVITY_SERVICE){
                TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper = new TapiConnectivityServiceUuidFdnMapper();
                tapiConnectivityServiceUuidFdnMapper.setFdn(fdn);
                tapiConnectivityServiceUuidFdnMapper.setUuid(uuid);
                tapiConnectivityServiceUuidFdnMapper.setInsertedby(insertedBy);
                // payload is the only addnlFields entry read here; its value is cast to String, so
                // any other type raises ClassCastException.
                if(addnlFields!=null && addnlFields.get("payload")!=null)
                    tapiConnectivityServiceUuidFdnMapper.setPayload((String)addnlFields.get("payload"));
                session.saveOrUpdate(tapiConnectivityServiceUuidFdnMapper);
                return uuid;
            }
            else
                return createGenericTapiUuidFdnMapper(session,fdn,null,elementTypeEnum,uuid,identifier,addnlFields);
        }
        else{
            if(elementTypeEnum==ElementTypeEnum.CONNECTIVITY_SERVICE) {
                TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper = null;
                CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
                CriteriaQuery<TapiConnectivityServiceUuidFdnMapper> criteriaQuery = criteriaBuilder.createQuery(TapiConnectivityServiceUuidFdnMapper.class);
                Root<TapiConnectivityServiceUuidFdnMapper> root = criteriaQuery.from(TapiConnectivityServiceUuidFdnMapper.class);
                criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
                tapiConnectivityServiceUuidFdnMapper = session.createQuery(criteriaQuery).uniqueResult();
                if (tapiConnectivityServiceUuidFdnMapper == null) {
                    logger.error("TapiUuidFdnMapperDaoImpl.setUuid() -- tapiConnectivityServiceUuidFdnMapper is null");
                }
                if(tapiConnectivityServiceUuidFdnMapper != null) {
                    String currentFdn = tapiConnectivityServiceUuidFdnMapper.getFdn();
                    // Only a changed fdn causes a write. That write also overwrites identifier and
                    // stamps PROVISIONING as insertedby, whatever insertedBy the caller passed.
                    // currentFdn is non-null at this point because isUuidExist has already
                    // required a non-empty fdn for this uuid.
                    if(!currentFdn.equals(fdn)) {
                        tapiConnectivityServiceUuidFdnMapper.setFdn(fdn);
                        tapiConnectivityServiceUuidFdnMapper.setIdentifier(identifier);
                    	tapiConnectivityServiceUuidFdnMapper.setInsertedby(InsertedByEnum.PROVISIONING.toString());
                        session.saveOrUpdate(tapiConnectivityServiceUuidFdnMapper);
                        if (logger.isInfoEnabled()) {
                            logger.info("Updated connectivity service FDN to {} from {}", fdn, currentFdn);
                        }
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug("CONNECTIVITY_SERVICE FDN matches, no need to update {}", fdn);
                        }
                    }
                } else {
                    if (logger.isErrorEnabled()) {
                        logger.error("TapiConnectivityServiceUuidFdnMapper is null");
                    }
                }
            }
            return uuid;
        }
    }

    /**
     * For NODE and LINK the parent is not read from the row: every node and link gets the shared
     * topo:root value from tapi_parameter, and fdn is not used. Other kinds read parentuuid from
     * the row with this fdn. That gives null when no row matches and an exception from
     * uniqueResult when several do.
     */
    @Override
    public String getParentUuid(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        if(ElementTypeEnum.NODE.equals(elementTypeEnum) || ElementTypeEnum.LINK.equals(elementTypeEnum)) {
            logger.trace("Inside if block getParentUuid");
            // The extractor reads only the first row the cursor returns and takes its
            // parameter_value column as the result.
            result = namedParameterJdbcTemplateForSmallQuery.query(" select parameter_name, parameter_value from tapi_parameter where parameter_name = 'topo:root' ", (ResultSetExtractor<String>) rs -> {
                rs.next();
                logger.trace("Parameter value:{}", rs.getString("parameter_value"));
                return rs.getString("parameter_value");
            });
        }
        else {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);
            result = session.createQuery(criteriaQuery.select(root.get("parentuuid")).where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        }
        return result;
    }

    /**
     * Reverse of getFdn without the exception: returns null when no row has this fdn. A found
     * value is turned into its string form with String.valueOf.
     */
    @Override
    public String getUuidMappedToFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject = session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        if(resultObject!=null) {
            result = String.valueOf(resultObject);
        }
        return result;
    }

    /**
     * Central switch from element kind to mapper entity class, and every lookup depends on it.
     * Several kinds share one table: PHOTONICNODE and NEPNODE with NODE, MCLINK with LINK,
     * MCCONNECTION with CONNECTION, LOWER_CONNECTION_END_POINT with CONNECTION_END_POINT. A
     * constant without a case yields null, and a null argument makes the switch throw
     * NullPointerException.
     */
    @SuppressWarnings("rawtypes")
	private Class getElementType(ElementTypeEnum elementTypeEnum){
        Class<?> elementType = null;
        switch (elementTypeEnum){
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
        }
        return elementType;
    }

    /**
     * Builds and stores the mapper for one new fdn, using providedUuid when it is non-empty and a
     * random UUID otherwise. It handles fewer kinds than getElementType. MCLINK, MCCONNECTION,
     * SERVICE_INTERFACE_POINT and any other kind without a case store nothing here and simply get
     * the chosen uuid back. Connection end points are not persisted through the session but handed
     * to insertUpdateToCEPUuidFdnMapper.
     */
    @SuppressWarnings({"deprecation"})
    private String createGenericTapiUuidFdnMapper(Session session,String fdn, String parentUuid, ElementTypeEnum elementTypeEnum, String providedUuid,String identifier, Map<String,String> addnlFields){
        String uuid = null;
        // An empty providedUuid is treated like null, so a caller passing an empty string still
        // receives a newly generated uuid.
        if(providedUuid != null && !providedUuid.isEmpty()){
            uuid = providedUuid;
        }
        else {
            uuid = UUID.randomUUID().toString();
        }
        switch (elementTypeEnum){
            case NODE:
            case PHOTONICNODE:
            case NEPNODE:
                // parentUuid is kept only for node edge points, connection end points and lower
                // connections. The node, link, connection and connectivity-service mappers are
                // built without it.
                TapiNodeUuidFdnMapper tapiNodeUuidFdnMapper = new TapiNodeUuidFdnMapper(fdn,uuid,null);
                session.persist(tapiNodeUuidFdnMapper);
                return tapiNodeUuidFdnMapper.getUuid();
            case LINK:
                TapiLinkUuidFdnMapper tapiLinkUuidFdnMapper = new TapiLinkUuidFdnMapper(fdn,uuid,null,null);
                session.persist(tapiLinkUuidFdnMapper);
                return tapiLinkUuidFdnMapper.getUuid();
            case NODE_EDGE_POINT:
                TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointNodUuidFdnMapper = new TapiNodeEdgePointUuidFdnMapper(fdn,uuid,parentUuid,null,null,null,null);
                session.persist(tapiNodeEdgePointNodUuidFdnMapper);
                return tapiNodeEdgePointNodUuidFdnMapper.getUuid();
            case CONNECTION:
                // Constructor argument order differs by class: the connection,
                // connectivity-service and lower-connection mappers take uuid before fdn, while
                // the others take fdn first.
                TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper = new TapiConnectionUuidFdnMapper(uuid,fdn,null,null);
                session.persist(tapiConnectionUuidFdnMapper);
                return tapiConnectionUuidFdnMapper.getUuid();
            case CONNECTION_END_POINT:
                TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper = new TapiConnectionEndpointUuidFdnMapper(fdn,uuid,parentUuid,null,null,null);
                // The end-point uuid is returned whatever insertUpdateToCEPUuidFdnMapper reports,
                // because its int result is discarded.
                insertUpdateToCEPUuidFdnMapper(tapiConnectionEndpointUuidFdnMapper);
                return tapiConnectionEndpointUuidFdnMapper.getUuid();
            case CONNECTIVITY_SERVICE:
                TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper = new TapiConnectivityServiceUuidFdnMapper(uuid,fdn,null,null,null);
                session.persist(tapiConnectivityServiceUuidFdnMapper);
                return tapiConnectivityServiceUuidFdnMapper.getUuid();
            case LOWERCONNECTION:
                TapiLowerConnectionUuidFdnMapper tapiLowerConnectionUuidFdnMapper = new TapiLowerConnectionUuidFdnMapper(uuid,fdn,parentUuid,null,null);
                session.persist(tapiLowerConnectionUuidFdnMapper);
                return tapiLowerConnectionUuidFdnMapper.getUuid();
       }
        return uuid;
    }

    /**
     * Returns every uuid mapped to fdn for the kind as strings, or an empty list when there are
     * none. It uses getResultList, so duplicate fdn rows do not throw as they would with
     * uniqueResult. Objects.toString keeps a null uuid as null rather than the text "null".
     */
    private List<Object> checkUuidExist(Session session,String fdn,ElementTypeEnum elementTypeEnum){
        List<Object> result = new ArrayList<>();
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        List<?> resultList = session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("fdn"), fdn))).getResultList();

        result = resultList.stream()
                .map(object -> Objects.toString(object, null))
                .collect(Collectors.toList());
        return result;
    }

    /**
     * Deletes the single row with this fdn through the session and does nothing when none matches.
     * Any failure, including several rows sharing the fdn, is logged and rethrown as SQLException,
     * so callers handle one checked exception type.
     */
    @Override
    public void deleteRecordByFdn(String fdn, ElementTypeEnum elementTypeEnum) throws SQLException {

        Session session = getSession();
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn));
            Object entity = session.createQuery(criteriaQuery).uniqueResult();
            if(entity != null)
                session.remove(entity);
        } catch (Exception e) {
            logger.error("deletion of record with fdn : {} of elementType {} failed.Exception e:{}", fdn, elementTypeEnum, e);
            throw new SQLException("Error occurred on deletion : " + e);
        }
        logger.debug("deletion of fdn : {} of elementType {} succeeded.", fdn, elementTypeEnum);
    }

    /**
     * Same flow as deleteRecordByFdn, keyed on uuid. The SQLException here carries only the
     * cause's message, and the error log omits the exception itself.
     */
    @Override
    public void deleteRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException{

        Session session = getSession();
        try {
            Class<?> elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
            Object entity = session.createQuery(criteriaQuery).uniqueResult();
            if(entity != null)
                session.remove(entity);
        } catch (Exception e) {
            logger.error("deletion of record with uuid : {} of elementType {} failed", uuid, elementTypeEnum);
            throw new SQLException("Error occurred on deletion : " + e.getMessage());
        }
        logger.debug("deletion of uuid : {} of elementType {} succeeded.", uuid, elementTypeEnum);
    }

    /**
     * Despite the lookup-style name, it builds a new notification mapper and persists it on every
     * call, then returns the managed instance. The constructor receives elementTypeEnum third,
     * ahead of notificationType and eventTimeStamp, which is a different order from this method's
     * parameters.
     */
    @Override
    public TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String uuid, String targetObjIdentifier, String notificationType, String eventTimeStamp, String elementTypeEnum) throws SQLException{
        Session session = getSession();
        TapiNotifUuidTargetObjMapper tapiNotifUuidTargetObjMapper = new TapiNotifUuidTargetObjMapper(uuid,targetObjIdentifier,elementTypeEnum,notificationType,eventTimeStamp);
        session.persist(tapiNotifUuidTargetObjMapper);
        return tapiNotifUuidTargetObjMapper;
    }

    /**
     * Runs in two steps. First it removes the row with this uuid for the given kind when
     * isUuidExist finds one. Then it removes every NOTIF_UUID row whose target object is that
     * uuid. The second step runs even when the first found nothing, but not when the first threw,
     * because the SQLException leaves the method before it.
     */
    @Override
    public void deleteNotifRecordByUuid(String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        Session session = getSession();
        try {
            if (isUuidExist(uuid, elementTypeEnum)) {
                Class<?> elementType = getElementType(elementTypeEnum);
                CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
                CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
                Root<?> root = criteriaQuery.from(elementType);
                criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
                // isUuidExist has just matched a row with this uuid, which is why the query result
                // goes to remove without a null check.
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
        deleteNotifRecordByTargetObjIdentifier(session, uuid, ElementTypeEnum.NOTIF_UUID);
    }

    /**
     * Only NOTIF_UUID passes this guard; any other kind is logged at info level and the method
     * returns without deleting anything.
     */
    private void deleteNotifRecordByTargetObjIdentifier(Session session, String uuid, ElementTypeEnum elementTypeEnum) throws SQLException {
        if(elementTypeEnum != ElementTypeEnum.NOTIF_UUID) {
            if (logger.isInfoEnabled()) {
                logger.info("DbTaskManager: unable to clean up notification uuid table. Reason: invalid ElementTypeEnum ({}).", elementTypeEnum);
            }
            return;
        }

        // HQL bulk delete that names the entity by its simple class name. It goes straight to the
        // database and does not evict TapiNotifUuidTargetObjMapper instances already loaded into
        // this session.
        String lQueryString = "delete " + TapiNotifUuidTargetObjMapper.class.getSimpleName() +" where targetObjectIdentifier = :targetObjectID";
        Query lQuery = session.createQuery(lQueryString);
        lQuery.setParameter("targetObjectID", uuid);
        try {
            // executeUpdate returns the number of deleted rows, which is zero when the uuid was
            // never a notification target.
            int lResult = lQuery.executeUpdate();
            if (logger.isDebugEnabled()) {
                logger.debug("DbTaskManager: deletion of TargetObjectIdentifier ({}) of elementType ({}) succeeded. Result ({}).", uuid, elementTypeEnum, lResult);
            }
        } catch (Exception e) {
            if (logger.isErrorEnabled()) {
                logger.error("DbTaskManager: deletion of record with TargetObjectIdentifier {} of elementType {} failed.", uuid, elementTypeEnum);
            }
            throw new SQLException("Error occurred on deletion: " + e.getMessage());
        }
    }

    /**
     * Uses persist, which treats the mapper as a new row. updateORCreateSubscriptionContext stores
     * the same data with saveOrUpdate instead.
     */
    @Override
    public void saveSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
        getSession().persist(tapiNotificationSubscriptionMapper);
    }

    /**
     * Returns every stored subscription with no filter or ordering, or an empty list when there
     * are none.
     */
    @Override
    public List<TapiNotificationSubscriptionMapper> getSubscriptionContextList() {
        Session session = getSession();
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder.createQuery(TapiNotificationSubscriptionMapper.class);
        Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
        criteriaQuery.select(root);
        List<TapiNotificationSubscriptionMapper> resultList = session.createQuery(criteriaQuery).getResultList();
        return resultList;
    }

    /**
     * Removes the subscription with this uuid if one exists, and a missing uuid is silently
     * ignored. Query or removal failures are logged and rethrown as SQLException.
     */
    @Override
    public void deleteTapiSubscriptionServiceObj(String uuid) throws SQLException {
        Session session = getSession();
        try {
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<TapiNotificationSubscriptionMapper> criteriaQuery = criteriaBuilder.createQuery(TapiNotificationSubscriptionMapper.class);
            Root<TapiNotificationSubscriptionMapper> root = criteriaQuery.from(TapiNotificationSubscriptionMapper.class);
            criteriaQuery.select(root).where(criteriaBuilder.equal(root.get("uuid"), uuid));
            TapiNotificationSubscriptionMapper entity  = session.createQuery(criteriaQuery).uniqueResult();
            if(entity != null)
                session.remove(entity);
        } catch (Exception e) {
            logger.error("deletion of record with Subscription Uuid: {} failed. Exception : {}", uuid, e);
            throw new SQLException("Error occurred on deletion : "+e.getMessage());
        }
        logger.debug("deletion of Subscription Uuid : {}  succeeded.", uuid);
    }

    /**
     * Builds a fresh instance and hands it to saveOrUpdate. Whether an insert or an update results
     * is therefore left to Hibernate's handling of the instance, not to a lookup here.
     */
    @Override
    public void updateORCreateSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
        TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
        getSession().saveOrUpdate(tapiNotificationSubscriptionMapper);
    }

    /**
     * Older get-or-create variant. It matches the five-argument getUuid, except that fUuid, when
     * non-empty, becomes the uuid of a newly created mapper.
     */
    @Override
    @Deprecated
    @SuppressWarnings("rawtypes")
	public String getUuid(String fdn, String fUuid, String parentUuid, String identifier, HashMap addnlFields, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<Object> result = checkUuidExist(session,fdn,elementTypeEnum);
        if(result.isEmpty())
            return createGenericTapiUuidFdnMapper(session,fdn,parentUuid,elementTypeEnum,fUuid,identifier,addnlFields);
        else {
            return String.valueOf(result.get(0));
        }
    }

    /**
     * Prefix search: fdn is matched with LIKE fdn%, so any stored fdn that starts with the
     * argument matches, and a % or _ inside the argument acts as a wildcard. No match gives null,
     * and several matches make uniqueResult throw.
     */
    @Override
    @SuppressWarnings("JpaQlInspection")
    public String getFdnForLayerRate(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("fdn")).where(criteriaBuilder.like(root.get("fdn"), fdn+"%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Inserts every map value through a stateless session that has its own transaction, committed
     * once after the loop; map keys are ignored. Stateless inserts bypass the persistence context,
     * so getSession() does not track these entities. Any failure is logged and rethrown as the
     * unchecked TapiSyncException, and the finally block closes the stateless session on every
     * path.
     */
    @Override
    public void persistSipUuidList(Map<String, TapiServiceInterfacePointUuidFdnMapper> tapiSipMapper){
        StatelessSession stateLessSession = sessionFactory.openStatelessSession();
        Transaction tx = stateLessSession.beginTransaction();
        try {
            for (Map.Entry<String, TapiServiceInterfacePointUuidFdnMapper> mapper : tapiSipMapper.entrySet()) {
                stateLessSession.insert(mapper.getValue());
            }
            tx.commit();
        } catch(Exception e){
            logger.error("ERROR occured on persisting T-API SIP during sync: {}",e.getMessage());
            throw new TapiSyncException(e.getMessage());
	    } finally {
            stateLessSession.close();
        }
    }


    /**
     * Returns a flat map with the keys fdn, identifier and fieldToBeFetched, taken from rows whose
     * filterCriteria attribute equals filterValue. The same three keys are overwritten for each
     * row, so with several matches only the last row's values remain, and with no match the map is
     * empty.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> getTapiObjectForSpecificField(ElementTypeEnum elementTypeEnum, String fieldToBeFetched, String filterCriteria, String filterValue) {
        // A null field name or filter name returns an empty map before any query is built.
        if(fieldToBeFetched==null || filterCriteria==null)
           return new HashMap<>();

        Map<String, String> tapiRecords = new HashMap<>();
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<Object[]> criteriaQuery = criteriaBuilder.createQuery(Object[].class);
        Root<?> root = criteriaQuery.from(elementType);
        // The attribute is read with fieldToBeFetched lower-cased, while the map key keeps the
        // caller's spelling. For example, passing layerRate reads attribute layerrate and stores
        // its value under layerRate. filterCriteria is used exactly as given.
        criteriaQuery = criteriaQuery
                .multiselect(root.get("FDN".toLowerCase(Locale.ENGLISH)),root.get("identifier"),root.get(fieldToBeFetched.toLowerCase(Locale.ENGLISH)));
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get(filterCriteria), filterValue));
        List<Object[]> resultList = session.createQuery(criteriaQuery).getResultList();
        for (Object[] values : resultList){
            tapiRecords.put("FDN".toLowerCase(Locale.ENGLISH),values[0].toString());
            // Null identifier and field values become null map entries rather than being left out;
            // values[0] gets no such null guard.
            tapiRecords.put("identifier", values[1] != null ? values[1].toString() : null);
            tapiRecords.put(fieldToBeFetched,values[2] != null ? values[2].toString() : null);
        }
        return tapiRecords;
    }


    /**
     * Same prefix LIKE and single-result rule as getFdnForLayerRate, but returns the uuid of the
     * matching row.
     */
    @Override
    @SuppressWarnings("JpaQlInspection")
    public String getUuidForConnection(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), fdn+"%"));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Reads parentuuid by uuid rather than by fdn, and returns null when the uuid is unknown.
     */
    @Override
    public String getNodeParentUuid(String uuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery =  criteriaQuery.select(root.get("parentuuid")).where(criteriaBuilder.equal(root.get("uuid"), uuid));
        result = session.createQuery(criteriaQuery).uniqueResult();
        return result;
    }

    /**
     * Returns the parent uuid of the node edge point with this uuid, first filling it with
     * parentUuid if it is still null; an existing parent is kept. A missing row, or a kind whose
     * entity is not TapiNodeEdgePointUuidFdnMapper, yields null.
     */
    @Override
    public String getNEPParentUuid(String uuid, String parentUuid, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        String result = null;
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get("uuid"), uuid));
        Object resultObject =  session.createQuery(criteriaQuery).uniqueResult();
        if (resultObject!= null && resultObject instanceof TapiNodeEdgePointUuidFdnMapper) {
            TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper = (TapiNodeEdgePointUuidFdnMapper) resultObject;
            if(tapiNodeEdgePointUuidFdnMapper.getParentuuid() == null){
                tapiNodeEdgePointUuidFdnMapper.setParentuuid(parentUuid);
                // merge on an instance this session already manages returns that same instance;
                // the new parentuuid is written when the session flushes.
                session.merge(tapiNodeEdgePointUuidFdnMapper);
            }
            result = tapiNodeEdgePointUuidFdnMapper.getParentuuid();
        }
        return result;
    }

    /**
     * Get-or-create for service interface points. An existing fdn returns its first uuid.
     * Otherwise a SIP mapper is persisted with a random uuid, the given layer-protocol qualifier
     * and NOTIFICATION as insertedby.
     */
    @Override
    public String getPersistedUuidForSip(String fdn,String uuid, ElementTypeEnum elementTypeEnum,String sipLayerProtocolQualifier, String objectIdentifier) {
        Session session = getSession();
        String result = null;
        List<Object> list = checkUuidExist(session,fdn,elementTypeEnum);
        if(list.isEmpty()) {
            result = UUID.randomUUID().toString();
            session.persist(new TapiServiceInterfacePointUuidFdnMapper(fdn, result, sipLayerProtocolQualifier, null,InsertedByEnum.NOTIFICATION.name()));
        } else
            result = String.valueOf(list.get(0));
        return result;
    }

    @Override
    public void persistPMData(TapiConnectivityServicePMdata pmData) {
        Session session = getSession();
        session.persist(pmData);
    }

    @Override
    @SuppressWarnings("JpaQlInspection")
    public TapiConnectivityServicePMdata retrievePMData(String fdn) {
        Session session = getSession();
        TapiConnectivityServicePMdata tapiConnectivityServicePMdata = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<TapiConnectivityServicePMdata> criteriaQuery = criteriaBuilder.createQuery(TapiConnectivityServicePMdata.class);
        Root<?> root = criteriaQuery.from(TapiConnectivityServicePMdata.class);
        tapiConnectivityServicePMdata =  session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        return tapiConnectivityServicePMdata;
    }

    /**
     * Suffix search (LIKE %fdn) that returns every matching uuid, so a short argument can match
     * many rows; an empty list means no match.
     */
    @Override
    public List<String> getUuidForSipDelete(String fdn, ElementTypeEnum elementTypeEnum) {
        Session session = getSession();
        List<String> result = null;
        Class<?> elementType = getElementType(elementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.like(root.get("fdn"), "%"+fdn));
        result = session.createQuery(criteriaQuery).getResultList();
        return result;
    }

    /**
     * Issues one SQL update per entry, taking the key as uuid and the value as the new
     * layerProtocolQualifier. An unknown uuid updates zero rows without raising an error.
     */
    public void updateTapiSipLayerRateQualifier(Map<String,String> layerRateQualifierMap) throws SQLException {
        for (Map.Entry<String,String> entrySet : layerRateQualifierMap.entrySet()) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("uuid", entrySet.getKey());
            parameters.put("layerRateProtocol", entrySet.getValue());
            namedParameterJdbcTemplate.update("update Tapi_Service_Interface_Point_Uuid_Fdn_Mapper set layerProtocolQualifier = :layerRateProtocol where uuid = :uuid", parameters);
        }
    }

    /**
     * Creates a mapper with the caller's uuid and parent through createGenericTapiUuidFdnMapper
     * and does not first check whether the fdn is already mapped.
     */
    public void persistFdnWithParentUuid(String fdn, String uuid, String parentUuid, String identifier, HashMap addnlFields, ElementTypeEnum elementType) {
        Session session = getSession();
        createGenericTapiUuidFdnMapper(session,fdn,parentUuid,elementType,uuid,parentUuid,null);
    }


    @SuppressWarnings({"Duplicates", "rawtypes"})
    public Map<String, String> getAllRecordsForSip() {
        Integer lCapacity = namedParameterJdbcTemplateForSmallQuery.queryForObject("select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER",
                new HashMap<String, String>(), Integer.class);
        if(lCapacity != null) {
            // size the map so that all records fit below a 0.7 load factor
            lCapacity = ((lCapacity*100)/70);
            // Worked example: 1000 rows give 1000*100/70 = 1428; 5 rows give 7, which is raised to
            // the HashMap default of 16.
            if(lCapacity < 16) {
                lCapacity = 16;
            }
            Map<String, String> tapiSipRecords = new HashMap<>(lCapacity);
            // The extractor fills the map captured from the enclosing method and returns null, so
            // the method returns tapiSipRecords rather than the query's result. The count and the
            // select are separate queries, so the sizing is only an estimate if rows change in
            // between.
            namedParameterJdbcTemplate.query("select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER", new ResultSetExtractor<String>() {
                @Override
                public String extractData(ResultSet rs) throws SQLException, DataAccessException {
                    while (rs.next()) {
                        String fdn = rs.getString("fdn");
                        String uuid = rs.getString("uuid");
                        String layerRateProtocol = rs.getString("layerprotocolqualifier");
                        if (layerRateProtocol != null) {
                            tapiSipRecords.put(fdn, uuid.concat("#").concat(layerRateProtocol));
                        }
                    }
                    return null;
                }
            });
            return tapiSipRecords;
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "Duplicates", "rawtypes"})
    public Map<String, String> getAllRecordsForSip(String partialfdn) {
        Map<String,Object> params = new HashMap<>();
        params.put("fdn",partialfdn.concat("%"));
        Integer sipRecordCount = namedParameterJdbcTemplateForSmallQuery.queryForObject("select count(*) from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn",
                params, Integer.class);
        if(sipRecordCount != null) {
            if(sipRecordCount==0)
                return new HashMap<>();
            sipRecordCount = ((sipRecordCount*100)/70) ;
            if(sipRecordCount < 16) {
                sipRecordCount = 16;
            }
            Map<String, String> tapiSipRecords = new HashMap<>(sipRecordCount);
            return namedParameterJdbcTemplate.query("select fdn,uuid,layerprotocolqualifier from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where fdn like :fdn",
                    params, new ResultSetExtractor<Map<String, String>>() {
                @Override
                public Map<String, String> extractData(ResultSet rs) throws SQLException, DataAccessException {
                    logger.trace("get all records for sip for fdn : {}",partialfdn);
                    while (rs.next()) {
                        String fdn = rs.getString("fdn");
                        String uuid = rs.getString("uuid");
                        String layerRateProtocol = rs.getString("layerprotocolqualifier");
                        if (layerRateProtocol != null) {
                            tapiSipRecords.put(fdn, uuid.concat("#").concat(layerRateProtocol));
                        }
                    }
                    return tapiSipRecords;
                }
            });
        }
        // Reached only when the count query returns null, because a zero count has already
        // returned an empty map.
        logger.debug("Unable to retrieve data from DB for fdn = {}",partialfdn);
        return null;
    }


    @Override
    @SuppressWarnings({"JpaQlInspection","unchecked"})
    public List<String> getUuidForAccessPort(String equipRef,ElementTypeEnum elementTypeEnum){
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

    @SuppressWarnings({"rawtypes", "unused"})
    @Override
    public void persistGenericUuidList(Map<String, Object> tapiMapperObjects){
        Session session = getSession();
        for (Map.Entry<String, Object> mapper : tapiMapperObjects.entrySet()) {
            session.persist(mapper.getValue());
        }
    }

    @Override
    public void handleBatchFailure(Map<String,Object> mapConnectionEndPointToInsert){
        for (List<Object> subList : Lists.partition(new ArrayList<>(mapConnectionEndPointToInsert.values()), 500)) {
            // Re-keys each chunk by fdn. Two records with the same fdn in one chunk make
            // Collectors.toMap throw IllegalStateException, so the input must not repeat an fdn.
            Map<String, Object> toBePersist = subList.stream().collect(Collectors.toMap(mapper -> ((TapiConnectionEndpointUuidFdnMapper) mapper).getFdn(), mapper->mapper));
            toBePersist.values().stream().forEach(value -> {
                TapiConnectionEndpointUuidFdnMapper valuecep=(TapiConnectionEndpointUuidFdnMapper)value;
                String fdn = valuecep.getFdn();
                String uuid = valuecep.getUuid();
                String parentuuid = valuecep.getParentuuid();
                String identifier = valuecep.getIdentifier();
                String layerRate = valuecep.getLayerRate();
                String insertedby = valuecep.getInsertedby();
                String uuidIdentifier = valuecep.getUuidIdentifier();

                Map<String, String> parameters = new HashMap<>();
                parameters.put("fdn",fdn);
                parameters.put("uuid",uuid);
                parameters.put("parentuuid",parentuuid);
                parameters.put("identifier",identifier);
                parameters.put("insertedby",insertedby);
                parameters.put("layerRate",layerRate);
                parameters.put("uuidIdentifier",uuidIdentifier);

                StringBuilder queryBuilder = new StringBuilder();
                // The USING subquery selects the bound values from dual as a one-row source named
                // d, so that MERGE can compare d.fdn with the table's fdn.
                queryBuilder.append("MERGE INTO TAPI_CONNECTION_ENDPOINT_UUID_FDN_MAPPER t USING ");
                queryBuilder.append("(select ");queryBuilder.append(":fdn");queryBuilder.append(" as fdn, ");
                queryBuilder.append(":uuid");queryBuilder.append(" as uuid, ");
                queryBuilder.append(":parentuuid");queryBuilder.append(" as parentuuid, ");
                queryBuilder.append(":identifier");queryBuilder.append(" as identifier, ");
                queryBuilder.append(":insertedby");queryBuilder.append(" as insertedby, ");
                queryBuilder.append(":layerRate");queryBuilder.append(" as layerRate, ");
                queryBuilder.append(":uuidIdentifier");queryBuilder.append(" as uuidIdentifier ");
                queryBuilder.append("from dual ) d ");
                queryBuilder.append("ON (t.fdn = d.fdn)" + "    WHEN MATCHED THEN ");
                queryBuilder.append("UPDATE SET t.uuid = d.uuid, t.parentuuid = d.parentuuid, t.identifier = d.identifier, ");
                queryBuilder.append("t.layerRate = d.layerRate, t.insertedby = d.insertedby, t.uuidIdentifier = d.uuidIdentifier ");
                queryBuilder.append("WHEN NOT MATCHED THEN ");
                queryBuilder.append("INSERT (fdn, uuid, parentuuid, identifier, insertedby, layerRate, uuidIdentifier) ");
                queryBuilder.append("VALUES (d.fdn, d.uuid, d.parentuuid, d.identifier, d.insertedby, d.layerRate, d.uuidIdentifier) ");
                String mergeQuery = String.valueOf(queryBuilder);
                // Parameters are bound by name, so a null field is sent as SQL NULL and, when the
                // fdn matches, overwrites the stored column.
                namedParameterJdbcTemplate.update(mergeQuery,parameters);
            });
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "unused"})
    public String getUuidMappedToIdentifier(String identifier, ElementTypeEnum elementTypeEnum){
        Session session = getSession();
        List<String> uuidList = new ArrayList<>();
        String result = null;

        try {
            @SuppressWarnings("rawtypes")
            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
            Root<?> root = criteriaQuery.from(elementType);
            criteriaQuery = criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("identifier"), identifier));
            result = session.createQuery(criteriaQuery).uniqueResult();
        } catch (Exception e) {
            logger.warn(" Error occurred while fetching of records for given identifier : {} of elementType {} failed. Exception : {}",
                    identifier, elementTypeEnum, e.toString());
            if (logger.isDebugEnabled()) {
                logger.debug("fetching of records for given identifier : {} of elementType {} succeeded : {}",
                        identifier, elementTypeEnum, uuidList);
            }
            return result;
        }
        return result;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String fdn, ElementTypeEnum elementTypeEnum) {
        try {
            Session session = getSession();
            Class elementType = getElementType(elementTypeEnum);
            CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
            CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
            Root<?> root = criteriaQuery.from(elementType);
            return (TapiNodeEdgePointUuidFdnMapper) session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get("fdn"), fdn))).uniqueResult();
        } catch (Exception e) {
            logger.warn("Exception while fetching NEP Data : {}", e.getMessage());
            return null;
        }
    }

    @Override
    @SuppressWarnings("JpaQlInspection")
    public String getMappedUuidForFdn(String fdn, ElementTypeEnum elementTypeEnum) {
        String result = null;
        Session session = getSession();
        Class<?> elementType = getElementType(elementTypeEnum);
        if (elementType == null) {
            logger.error("Element type is null for ElementTypeEnum: {}", elementTypeEnum);
            return null;
        }

        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        result = session.createQuery(criteriaQuery.select(root.get("uuid"))
                .where(criteriaBuilder.like(root.get("fdn"), "%"+fdn))).uniqueResult();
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
            case LOWERCONNECTION:
                query = "delete from tapi_lowerconnection_uuid_fdn_mapper where uuid in (:fdnsToBeDeleted)";
                break;
            case SERVICE_INTERFACE_POINT:
                query = "delete from TAPI_SERVICE_INTERFACE_POINT_UUID_FDN_MAPPER where uuid in (:fdnsToBeDeleted)";
                break;
            case ACCESS_PORT:
                query = "delete from tapi_access_port_uuid_fdn_mapper where identifier in (:fdnsToBeDeleted)";
                break;
            case ACTIVE_CONDITION:
                query = "delete from tapi_fm_detected_condition where identifier in (:fdnsToBeDeleted)";
            default:
                break;
        }
        // Example: 1200 values produce chunks of 500, 500 and 200, and each chunk runs one delete
        // statement.
        if(null != fdnsToBeDeleted && !fdnsToBeDeleted.isEmpty()) {
            for (List<String> subList : Lists.partition(fdnsToBeDeleted, 500)) {
                ImmutableMap<String, ?> params = ImmutableMap.of("fdnsToBeDeleted", subList);
                if (!subList.isEmpty()) {
                    try {
                            namedParameterJdbcTemplate.update(query, params);
                    } catch (Exception e) {
                        logger.warn("Error Occurred : Skipping the deletion of  records for {} : {} ",elementType, e);
                    }
                }
            }
        }
    }
    @Override
    public <T> T fetchSingleRecord(String aInKeyName, Object aInKeyValue, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        T result = null;
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Object resultObject = session.createQuery(criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue))).uniqueResult();
        result = resultObject != null ? (T) resultObject : result;
        return result;
    }

    @Override
    public <T> boolean updateOrCreateRecord(T aInRecord){
        getSession().saveOrUpdate(aInRecord);
        return true;
    }

    /**
     * One update per entry, taking the key as uuid and the value as the new uuididentifier.
     */
    public void updateTapiSipUuidIdentifier(Map<String,String> uuidIdentifierUpdate){
        for (Map.Entry<String,String> entrySet : uuidIdentifierUpdate.entrySet()) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("uuid", entrySet.getKey());
            parameters.put("uuididentifier", entrySet.getValue());
            namedParameterJdbcTemplate.update("update Tapi_Service_Interface_Point_Uuid_Fdn_Mapper set uuididentifier = :uuididentifier where uuid = :uuid", parameters);
        }
    }

    /**
     * tpId may sit in any of the four end-point columns; all where() arguments are ANDed, so
     * layerRate must also match. uniqueResult gives null for no row and throws for more
     * than one.
     */
    @Override
    public <T> T fetchConnectionFromCEP(Object tpId, Object layerRate, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(criteriaBuilder.or(criteriaBuilder.equal(root.get("a1Tpid"), tpId),
                criteriaBuilder.equal(root.get("z1Tpid"), tpId), criteriaBuilder.equal(root.get("a2Tpid"), tpId),
                        criteriaBuilder.equal(root.get("z2Tpid"), tpId)),
                criteriaBuilder.and(criteriaBuilder.equal(root.get("layerRate"), layerRate))).distinct(true);
        return (T) session.createQuery(criteriaQuery).uniqueResult();
    }

    /**
     * Same per-entry pattern as updateTapiSipUuidIdentifier, but it writes the identifier column.
     */
    public void updateTapiSipIdentifier(Map<String,String> uuidIdentifierUpdate){
        for (Map.Entry<String,String> entrySet : uuidIdentifierUpdate.entrySet()) {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("uuid", entrySet.getKey());
            parameters.put("identifier", entrySet.getValue());
            namedParameterJdbcTemplate.update("update Tapi_Service_Interface_Point_Uuid_Fdn_Mapper set identifier = :identifier where uuid = :uuid", parameters);
        }
    }

    @Override
    public void updateTapiObject(List<Object> objectsToUpdate, ElementTypeEnum elementType) {
        TapiLowerConnectionUuidFdnMapper lowerobj1;
        for(Object record : objectsToUpdate){
            switch (elementType) {
                case CONNECTION:
                    TapiConnectionUuidFdnMapper connobj = (TapiConnectionUuidFdnMapper) record;
                    // load returns a reference without querying, so a uuid with no row fails only
                    // when the setter first touches it. update on an instance the session already
                    // manages adds nothing; the copied values are written at flush.
                    TapiConnectionUuidFdnMapper connobj1 = getSession()
                      .load(TapiConnectionUuidFdnMapper.class, connobj.getUuid());
                    connobj1.setUuidIdentifier(connobj.getUuidIdentifier());
                    getSession().update(connobj1);
                    break;

                case CONNECTIVITY_SERVICE:
                    TapiConnectivityServiceUuidFdnMapper csObj = (TapiConnectivityServiceUuidFdnMapper) record;
                    TapiConnectivityServiceUuidFdnMapper csObj1 = getSession()
                    .load(TapiConnectivityServiceUuidFdnMapper.class, csObj.getUuid());
                    csObj1.setUuidIdentifier(csObj.getUuidIdentifier());
                    getSession().update(csObj1);
                    break;

                case LOWERCONNECTION:
                    TapiLowerConnectionUuidFdnMapper lowerobj = (TapiLowerConnectionUuidFdnMapper) record;
                    lowerobj1 = getSession()
                    .load(TapiLowerConnectionUuidFdnMapper.class, lowerobj.getUuid());
                    lowerobj1.setUuidIdentifier(lowerobj.getUuidIdentifier());
                    lowerobj1.setParentuuid(lowerobj.getParentuuid());
                    getSession().update(lowerobj1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getObjectIdentifier(String uuid, ElementTypeEnum elementTypeEnum) {
      Session session = getSession();
      String result = null;
      @SuppressWarnings("rawtypes")
      Class elementType = getElementType(elementTypeEnum);
      CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
      CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
      Root<?> root = criteriaQuery.from(elementType);
      result = session.createQuery(criteriaQuery.select(root.get("uuidIdentifier")).where(criteriaBuilder.equal(root.get("uuid"), uuid ))).uniqueResult();
      if(result !=null && !result.isEmpty()){
        return result;
      }
      else{
        throw new InvalidUuidException("Invalid uuid : "+uuid);
      }
    }

    @Override
    public List<String> getUuidFromUuidIdentifier(String objectIdentifier, ElementTypeEnum elementTypeEnum) {
      Session session = getSession();
      List<String> result = null;
      @SuppressWarnings("rawtypes")
      Class elementType = getElementType(elementTypeEnum);
      CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
      CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
      Root<?> root = criteriaQuery.from(elementType);
      result = session.createQuery(criteriaQuery.select(root.get("uuid")).where(criteriaBuilder.equal(root.get("uuidIdentifier"), objectIdentifier))).getResultList();
      return result;
    }

    @Override
    public<T>  T fetchAllRecord(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        Class<T> elementType = getElementType(aInElementTypeEnum);
        List<T> result = null;
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.select(root).where(criteriaBuilder.like(root.get(aInKeyName), "%"+aInKeyValue));
        result = (List<T>) session.createQuery(criteriaQuery).getResultList();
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
                query = "delete from tapi_connection_endpoint_uuid_fdn_mapper where identifier =:identifier";
                break;
            case CONNECTIVITY_SERVICE:
                query = "delete from tapi_connectivity_service_uuid_fdn_mapper where identifier =:identifier";
                break;
            case SERVICE_INTERFACE_POINT:
                query = "delete from tapi_service_interface_point_uuid_fdn_mapper where identifier =:identifier";
                break;
            case OMS_SPAN:
                query = "delete from TAPI_OMS_SPAN where identifier =:identifier";
                break;
            case ACTIVE_CONDITION:
                query = "delete from tapi_fm_detected_condition where identifier = :identifier";
                break;
            default:
                break;
        }
       return namedParameterJdbcTemplate.update(query, params);
    }

    @Override
   public<T> T fetchRecord(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum){
        Session session =getSession();
        Class<T> entityType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(entityType);
        Root<T> root = criteriaQuery.from(entityType);

        if(StringUtils.hasText(layerRate) && "OTSi".equals(layerRate)){
            // '%' is a char, so '%'+layerRate is string concatenation and yields %OTSi.
            criteriaQuery.select(root).where(criteriaBuilder.and(criteriaBuilder.like(root.get("layerrate"), '%'+layerRate), criteriaBuilder.equal(root.get("identifier"),ptpid)));
        }
        else {
            criteriaQuery.select(root).where(criteriaBuilder.and(criteriaBuilder.like(root.get("layerrate"), '%'+layerRate+'%'), criteriaBuilder.equal(root.get("identifier"),ptpid)));
        }
        List<T> results = session.createQuery(criteriaQuery).getResultList();

        // Example: for ptpid P1, hits with fdns N/P1/a and N/b return the second one, because only
        // its fdn lacks P1.
        if(results.size()>1){
            for(T record : results){
                if(record instanceof TapiNodeEdgePointUuidFdnMapper){
                    TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper)record;
                    if(!nep.getFdn().contains(ptpid)){
                        return record;
                    }
                }
            }
        }

        return results.size() > 0 ? results.get(0) : null;
    }

    @Override
    public<T> T fetchRecordEquals(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum){
        Session session =getSession();
        Class<T> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);
        Predicate predicate1 = criteriaBuilder.equal(root.get("layerrate"),layerRate);
        Predicate predicate2 = criteriaBuilder.equal(root.get("identifier"),ptpid);
        Predicate finalPredicate = criteriaBuilder.and(predicate1, predicate2);
        List<T> results = session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();

        if(results.size()>1){
            for(T record : results){
                if(record instanceof TapiNodeEdgePointUuidFdnMapper){
                    TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper)record;
                    if(!nep.getFdn().contains(ptpid)){
                        return record;
                    }
                }
            }
        }

        return results.size() > 0 ? results.get(0) : null;
    }

    @Override
    public<T> T fetchNepRecordForLink(String layerRate, Set<String> tpidSet, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        Predicate predicate1 = criteriaBuilder.like(root.get("layerrate"), '%'+layerRate+'%');
        Predicate predicate2 = root.get("identifier").in(tpidSet);
        Predicate finalPredicate = criteriaBuilder.and(predicate1,predicate2);
        return (T) session.createQuery(criteriaQuery.where(finalPredicate)).getResultList();
    }

    @Override
    public <T> boolean createRecord(T aInRecord) {
        getSession().persist(aInRecord);
        return true;
    }

    @Override
    public <T> T fetchAllRecords(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root.get("uuid"));
        criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        return (T)session.createQuery(criteriaQuery).getResultList();
    }

    @Override
    public <T> T fetchAllRecord(String aInKeyName, String aInKeyValue, String identifier, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        criteriaQuery = criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        return (T) session.createQuery(criteriaQuery.select(root.get(identifier))).getResultList();
    }

    @Override
    public <T> T fetchAllRecordsByIdentifier(String aInKeyName, String aInKeyValue, String aInSecondKeyName, String aInSecondValue, ElementTypeEnum aInElementTypeEnum) {
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        if(StringUtils.hasText(aInSecondValue)) {
            criteriaQuery.select(root).where(criteriaBuilder.and(criteriaBuilder.equal(root.get(aInSecondKeyName),aInSecondValue),criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)));
        }else{
            criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
        }
        return (T)session.createQuery(criteriaQuery).getResultList();
    }

    @Override
    public<T> T fetchTapiRecords(Set<String> identifierSet, ElementTypeEnum aInElementTypeEnum){

        Session session = getSession();
        Class<T> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<T> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<T> root = criteriaQuery.from(elementType);
        criteriaQuery.select(root).where(root.get("identifier").in(identifierSet));

        return (T) session.createQuery(criteriaQuery).getResultList();
    }

    @Override
    public <T> T fetchRecordsWithEq(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        return (T)session.createQuery(criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName),aInKeyValue))).getResultList();
    }

    @Override
    public<T> T fetchTapiRecords(Set<String> values, String key, ElementTypeEnum aInElementTypeEnum){
        Session session = getSession();
        @SuppressWarnings("rawtypes")
        Class<?> elementType = getElementType(aInElementTypeEnum);
        CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
        CriteriaQuery<?> criteriaQuery = criteriaBuilder.createQuery(elementType);
        Root<?> root = criteriaQuery.from(elementType);
        return (T) session.createQuery(criteriaQuery.where(root.get(key).in(values))).getResultList();
    }

    @Override
    public int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper){
        return 0;
    }

    @Override
    public void persistConnectionEndPoints(Map<String, TapiConnectionEndpointUuidFdnMapper> tapiMapperObjects){
        Session session = getSession();
        for (Map.Entry<String, TapiConnectionEndpointUuidFdnMapper> mapper : tapiMapperObjects.entrySet()) {
            session.saveOrUpdate(mapper.getValue());
        }
    }

    @SuppressWarnings({"Duplicates","unused"})
    public void updateFmAlarmObjects(Map<String, String> alarmIdMap, String alarmType) {
        try {
            String query = null;
			int batchSize = 10;
			List<SqlParameterSource> args = new ArrayList<>();
            switch (alarmType) {
                case "EALARMS":
                    query = "update ealarms set tapi_ref =:tapiRef where ealarmid =:identifier";
                    break;
                case "CORR_ALARM":
                    query = "update pathal set tapi_ref =:tapiRef where objalmid =:identifier";
                    break;
                default:
                    break;
            }
            if (query != null) {
            	for (Map.Entry<String, String> alarm : alarmIdMap.entrySet()) {
            		SqlParameterSource source = new MapSqlParameterSource().addValue("tapiRef", alarm.getValue())
            				.addValue("identifier", alarm.getKey());
            	    args.add(source);
            	    // Example: 23 entries send batches of 10 and 10 inside the loop, then the
            	    // remaining 3 below. Clearing args lets the same list collect the next batch.
            	    if(args.size() == batchSize) {
                    	int[] updateCounts = namedParameterJdbcTemplate.batchUpdate(query, args.toArray(new SqlParameterSource[args.size()]));
                    	logger.debug("Total records updated:{} for alarmType:{}", updateCounts, alarmType);
                    	args.clear();
                    }
            	}
            	if (!args.isEmpty()) {
            		int[] updateCounts = namedParameterJdbcTemplate.batchUpdate(query, args.toArray(new SqlParameterSource[args.size()]));
                	logger.debug("Total records updated:{} for alarmType:{}", updateCounts, alarmType);
            	}
            }
        } catch (Exception e) {
            logger.error("Exception occurred while updating tapi_ref in alarms table:{}", e);
        }
    }
    
    /**
     * Runs the DDL through the underlying JdbcTemplate; any failure, such as the table not
     * existing, is only logged.
     */
    public void dropTempAlarmTapiRefTable() {
    	try {
    		String sql = "DROP TABLE TEMP_ALARM_TAPI_REF";
    		namedParameterJdbcTemplate.getJdbcTemplate().execute(sql);
    	} catch (Exception e) {
    		logger.error("Exception occurred while dropping table:{}", e);
    	}
    	
    }
}

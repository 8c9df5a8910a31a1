/*
 * Stores and looks up mappings between generated UUIDs and FDN strings for many TAPI element kinds
 * in the secondary database. Most work goes through the current Hibernate session. Raw SQL goes
 * through a named-parameter JDBC template: the topology-root read, bulk deletes, node-edge-point
 * identifier updates and a MERGE for connection end points. Criteria queries built from an
 * ElementTypeEnum use getElementType to pick the entity class, then filter on attributes such as
 * uuid, fdn, identifier or layerrate, so the chosen entity must have them. The create paths
 * getUuid, getPersistedUuid and setUuid share createGenericTapiUuidFdnMapper, which picks or
 * generates the uuid and passes InsertedByEnum.NOTIFICATION to every constructor except the node
 * one. getSession returns the session bound to the running transaction, which the @Transactional
 * annotations for the secondary Hibernate transaction manager supply.
 */
package com.nokia.nrct.tapi.notif.dao;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.nokia.nrct.tapi.common.userexceptions.InvalidUuidException;
import com.nokia.nrct.tapi.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.nrct.tapi.common.uuid.entity.TapiAccessPortUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectionEndpointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectionUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectivityServicePMdata;
import com.nokia.nrct.tapi.common.uuid.entity.TapiConnectivityServiceUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiDeviceUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentHolderUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiEquipmentUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiLinkUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiLowerConnectionUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNodeEdgePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiNotificationSubscriptionMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiOmsSpanUuidMapper;
import com.nokia.nrct.tapi.common.uuid.entity.TapiParameter;
import com.nokia.nrct.tapi.common.uuid.entity.TapiServiceInterfacePointUuidFdnMapper;
import com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum;
import com.nokia.nrct.tapi.common.uuid.utils.InsertedByEnum;

import jakarta.persistence.Query;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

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
 * Public methods join or start a transaction on the secondary Hibernate transaction manager. The
 * bean is registered only when the tapiVersion property equals Tapi213; a missing property does
 * not match.
 */
@Transactional("secondaryHibernateTransactionManager")
@Repository("tapiNotificationUuidFdnMapperDaoImpl")
@ConditionalOnProperty(name="tapiVersion", havingValue="Tapi213", matchIfMissing = false)
public class TapiNotificationUuidFdnMapperDaoImpl implements TapiUuidFdnMapperDao{
	/**
	 * Source of the transaction-bound session used by the Criteria queries and persist calls;
	 * several methods call getCurrentSession directly instead of getSession, which within one
	 * transaction gives the same session.
	 */
	@Qualifier("secondarySessionFactory")
	@Autowired(required=true)
	private SessionFactory sessionFactory;
	
	/**
	 * JDBC template for plain SQL: the topology-root parameter read, the uuid and identifier based
	 * deletes, the node-edge-point identifier updates and the CEP MERGE. Statements sent through
	 * it do not go through the Hibernate session.
	 */
	@Qualifier("secondaryNamedParameterJdbcTemplate")
	@Autowired
	protected NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;
	
	/**
	 * Returns the session bound to the running transaction; with Spring's session context, calling
	 * it outside such a transaction fails instead of opening a new session.
	 */
	private Session getSession(){
		return sessionFactory.getCurrentSession();
	}
	
	private static final Logger logger = LoggerFactory.getLogger(TapiNotificationUuidFdnMapperDaoImpl.class	);

	@Transactional("secondaryHibernateTransactionManager")
	public String getFdn(String uuid, ElementTypeEnum elementTypeEnum) throws InvalidUuidException {
		Session session = getSession();
		String fdn = null;
		Class<?> elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		query = query.where(builder.equal(root.get("uuid"), uuid)).select(root.<String>get("fdn"));
		fdn = session.createQuery(query).uniqueResult();
		if (fdn == null || fdn.isEmpty()) {
			throw new InvalidUuidException("Invalid uuid : "+uuid);
		}				
		return fdn;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	public boolean isUuidExist(String uuid, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String fdn = null;
		Class<?> elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		query = query.where(builder.equal(root.get("uuid"), uuid)).select(root.<String>get("fdn"));
		fdn = session.createQuery(query).uniqueResult();
		if (fdn == null || fdn.isEmpty()) {
			return false;
		} else {
			return true;
		}
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getPersistedUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields, ElementTypeEnum elementTypeEnum) {
		String uuid = null;
		Session session = getSession();
		uuid = createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, null, identifier, addnlFields);
		return uuid;
	}

	@Transactional("secondaryHibernateTransactionManager")
	public String getUuid(String fdn, String parentUuid, String identifier, Map<String, String> addnlFields, ElementTypeEnum elementTypeEnum) {
		String uuid = null;
		Session session = getSession();
		List<Object> result = checkUuidExist(session, fdn, elementTypeEnum);	
		if (result.isEmpty()) {
			uuid = createGenericTapiUuidFdnMapper(session, fdn, parentUuid, elementTypeEnum, null, identifier, addnlFields);
		} else {
			// When several rows share the fdn, the first uuid in the query result is used; the
			// query sets no order, so which row comes first is up to the database.
			uuid = String.valueOf(result.get(0));
		}
		return uuid;
	}

	@Transactional("secondaryHibernateTransactionManager")
	public String setUuid(String uuid, String fdn, String identifier, HashMap addnlFields, ElementTypeEnum elementTypeEnum, String insertedBy) {
		String tmpUuid = null;
		Session session = getSession();
		if (!isUuidExist(uuid, elementTypeEnum)) {
			tmpUuid = createGenericTapiUuidFdnMapper(session, fdn, null, elementTypeEnum, uuid, identifier, addnlFields);
		} else {
			tmpUuid = uuid;
		}
		return tmpUuid;
	}

	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getParentUuid(String fdn, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String parentUuid = null;
		if(ElementTypeEnum.NODE.equals(elementTypeEnum) || ElementTypeEnum.LINK.equals(elementTypeEnum)) {
			String sqlQuery = " select parameter_name, parameter_value from tapi_parameter"+
					" where parameter_name = 'topo:root' ";
			parentUuid = namedParameterJdbcTemplate.query(sqlQuery, (ResultSet rs1) ->{
				rs1.next();
				logger.trace("Parameter value:{}", rs1.getString("parameter_value"));
				return rs1.getString("parameter_value");
			});
		}
		else {
			Class<?> elementType = getElementType(elementTypeEnum);		
			CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
			CriteriaQuery<String> query = builder.createQuery(String.class);
			Root<?> root = query.from(elementType);
			parentUuid = (String)sessionFactory.getCurrentSession().createQuery( 
					query.select(root.<String>get("parentuuid"))
					.where(builder.equal(root.get("fdn"), fdn))).uniqueResult();
		}
		return parentUuid;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getUuidMappedToFdn(String fdn, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String mappedUuid = null;
		Class<?> elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		Object obj = session.createQuery( 
				query.select(root.<String>get("uuid"))
				.where(builder.equal(root.get("fdn"), fdn))).uniqueResult();
		if(obj != null) {
			mappedUuid = String.valueOf(obj);
		}
		return mappedUuid;
	}
			
	/**
	 * Maps an element type to the entity class whose table holds its mappings. Several values
	 * share a class: NODE, PHOTONICNODE and NEPNODE use the node mapper, LINK and MCLINK the link
	 * mapper, CONNECTION and MCCONNECTION the connection mapper, CONNECTION_END_POINT and
	 * LOWER_CONNECTION_END_POINT the CEP mapper. Values not listed give null.
	 */
	private Class getElementType(com.nokia.nrct.tapi.common.uuid.utils.ElementTypeEnum elementTypeEnum) {
		Class elementType=null;
		switch (elementTypeEnum) {
			case NODE:
			case PHOTONICNODE:
			case NEPNODE:
				elementType = com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper.class;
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
			default:
				break;
		}
		return elementType;
	}

	/**
	 * Builds and stores one mapping row for the element type and returns its uuid. LINK,
	 * NODE_EDGE_POINT and CONNECTION read addnFields without a null check, so callers must pass a
	 * map for them; CONNECTIVITY_SERVICE accepts null. Types without a case, such as MCLINK,
	 * MCCONNECTION or LOWER_CONNECTION_END_POINT, reach default and get the uuid back with nothing
	 * written.
	 */
	private String createGenericTapiUuidFdnMapper(Session session, String fdn, String parentUuid, ElementTypeEnum elementTypeEnum, String providedUuid, String identifier, Map<String, String> addnFields) {
		String uuid = null;
		// An empty provided uuid is treated like null, so a caller passing an empty string still
		// receives a random uuid.
		if((providedUuid == null) || (providedUuid.isEmpty()) ){
			uuid = UUID.randomUUID().toString();
		} else { // set provided uuid.
			uuid = providedUuid;
		}
		
			switch (elementTypeEnum) {
				case NODE:
				case PHOTONICNODE:
				case NEPNODE:
					// Node types store only fdn and uuid; parentUuid, identifier and addnFields
					// are ignored here and no inserted-by marker is passed.
					com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper tapiNodeUuidFdnMapper = new com.nokia.nrct.tapi.common.uuid.entity.TapiNodeUuidFdnMapper(fdn, uuid, null);
					session.persist(tapiNodeUuidFdnMapper);
					return (tapiNodeUuidFdnMapper.getUuid());
				case LINK:
					// identifier fills the identifier column and the ObjectIdentifier entry of
					// addnFields fills uuidIdentifier; a missing key leaves uuidIdentifier null.
					TapiLinkUuidFdnMapper tapiLinkUuidFdnMapper = new TapiLinkUuidFdnMapper(fdn, uuid, identifier, InsertedByEnum.NOTIFICATION.name());
					tapiLinkUuidFdnMapper.setUuidIdentifier(addnFields.get("ObjectIdentifier"));
					session.persist(tapiLinkUuidFdnMapper);
					return tapiLinkUuidFdnMapper.getUuid();
				case NODE_EDGE_POINT:
					// Layer rate and object identifier come from the addnFields keys layerRate and
					// ObjectIdentifier; parentUuid links the NEP to its owner, and the fourth
					// constructor argument is null.
					TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointNodUuidFdnMapper = new TapiNodeEdgePointUuidFdnMapper(fdn, uuid, parentUuid, null, identifier, addnFields.get("layerRate"), InsertedByEnum.NOTIFICATION.name(),addnFields.get("ObjectIdentifier"));
					session.persist(tapiNodeEdgePointNodUuidFdnMapper);
					return (tapiNodeEdgePointNodUuidFdnMapper.getUuid());
				case CONNECTION:
					// Argument order differs from the link mapper: here uuid comes before fdn.
					TapiConnectionUuidFdnMapper tapiConnectionUuidFdnMapper = new TapiConnectionUuidFdnMapper(uuid, fdn, identifier, InsertedByEnum.NOTIFICATION.name());
					tapiConnectionUuidFdnMapper.setUuidIdentifier(addnFields.get("ObjectIdentifier"));
					session.persist(tapiConnectionUuidFdnMapper);
					return (tapiConnectionUuidFdnMapper.getUuid());
				case CONNECTION_END_POINT:
					if(logger.isDebugEnabled()) {
						logger.debug("Persisting CEP with fields: CEP FDN :{}, CEP UUID :{}, PARENTUUID :{}, IDENTIFIER :{}",fdn, uuid , parentUuid ,identifier);
					}
					// The CEP gets identifier both as identifier and, on the next line, as
					// uuidIdentifier, while layer rate stays null. tapi_ref is not set on the
					// entity; the MERGE computes it from the parent node edge point.
					TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper = new TapiConnectionEndpointUuidFdnMapper(fdn, uuid, parentUuid, identifier, InsertedByEnum.NOTIFICATION.name(), null);
					tapiConnectionEndpointUuidFdnMapper.setUuidIdentifier(identifier);
					if(logger.isDebugEnabled()) {
						logger.debug("Set CEP with fields: CEP FDN :{}, CEP UUID :{}, PARENTUUID :{}, SNCID :{}, IDENTIFIER :{}",
								tapiConnectionEndpointUuidFdnMapper.getFdn(),
								tapiConnectionEndpointUuidFdnMapper.getUuid() ,
								tapiConnectionEndpointUuidFdnMapper.getParentuuid() ,
								tapiConnectionEndpointUuidFdnMapper.getIdentifier());
					}
					// CEPs go through the JDBC MERGE instead of session.persist, so a repeated fdn
					// updates the existing row instead of adding one. When the MERGE fails, an
					// IllegalStateException is thrown instead of returning the uuid.
					if (insertUpdateToCEPUuidFdnMapper(tapiConnectionEndpointUuidFdnMapper) == 0) {
						throw new IllegalStateException("CEP mapping could not be written for fdn: " + fdn);
					}
					return (tapiConnectionEndpointUuidFdnMapper.getUuid());
				case CONNECTIVITY_SERVICE:
					// invariantConnId goes to two constructor positions with the same value; with
					// a null map both stay null, and so does uuidIdentifier.
					String invariantId = null;
					String objectIdentifier = null;
					if(addnFields != null) {
						invariantId = addnFields.get("invariantConnId");
						objectIdentifier = addnFields.get("ObjectIdentifier");

					}
					TapiConnectivityServiceUuidFdnMapper tapiConnectivityServiceUuidFdnMapper = new TapiConnectivityServiceUuidFdnMapper(uuid, fdn, invariantId, InsertedByEnum.NOTIFICATION.name(),invariantId);
					tapiConnectivityServiceUuidFdnMapper.setUuidIdentifier(objectIdentifier);
					session.persist(tapiConnectivityServiceUuidFdnMapper);
					return (tapiConnectivityServiceUuidFdnMapper.getUuid());
				case LOWERCONNECTION:
					// identifier fills both the identifier position and the last constructor
					// position, and parentUuid ties the lower connection to its parent.
					TapiLowerConnectionUuidFdnMapper tapiLowerConnectionUuidFdnMapper = new TapiLowerConnectionUuidFdnMapper(uuid, fdn, parentUuid, identifier, InsertedByEnum.NOTIFICATION.name(), identifier);
					session.persist(tapiLowerConnectionUuidFdnMapper);
					return (tapiLowerConnectionUuidFdnMapper.getUuid());
				default:
					return uuid;
			}	
	}

	/**
	 * Lists every uuid mapped to the fdn, possibly none. Objects.toString with a null default
	 * keeps a null uuid as null instead of the text 'null'. The builder comes from the passed
	 * session and the query from getSession(); callers here pass getSession(), so both are the
	 * current session.
	 */
	private List<Object> checkUuidExist(Session session, String fdn, ElementTypeEnum elementTypeEnum) {
		List<Object> result = new ArrayList<> ();
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);

		 List<String> list = getSession().createQuery(query.select(root.<String>get("uuid"))
				.where(builder.equal(root.get("fdn"), fdn))).getResultList();
		result = list.stream()
				.map(object -> Objects.toString(object, null))
				.collect(Collectors.toList());
		return result;
	}

	@SuppressWarnings("unchecked")
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void deleteRecordByFdn(String fdn, ElementTypeEnum elementTypeEnum) throws SQLException {

		// promptly delete the record from table.
		Session session = getSession();
		try {
			Class elementType = getElementType(elementTypeEnum);
			CriteriaBuilder builder=session.getCriteriaBuilder();
	        CriteriaQuery query = builder.createQuery(elementType);
	        Root root = query.from(elementType);
	        query = query.where(builder.equal(root.get("fdn"), fdn));
			for (Object entity : session.createQuery(query).getResultList()) {
				session.remove(entity);
			}
		}
		catch (Exception e){
			logger.error("deletion of record with fdn : {} of elementType {} failed", fdn, elementTypeEnum);
			throw new SQLException("Error occurred on deletion : " + e.getMessage());
		}
		if (logger.isDebugEnabled()) {
			logger.debug("deletion of fdn : {} of elementType {} succeeded.", fdn, elementTypeEnum);
		}
	}

	@SuppressWarnings("unchecked")
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void deleteRecordByUuid(String aUuid, ElementTypeEnum elementTypeEnum) throws SQLException {

		Session session = getSession();
		try {
			Class elementType = getElementType(elementTypeEnum);
			CriteriaBuilder builder = session.getCriteriaBuilder();
			CriteriaQuery query = builder.createQuery(elementType);
			Root root = query.from(elementType);
			query = query.where(builder.equal(root.get("uuid"), aUuid));
			Object result = session.createQuery(query).uniqueResult();
			// TODO: check if there is a need to check foreign key constraint before deletion.
			if (result != null) {
				session.remove(result);
			}
		} catch (Exception e) {
			logger.error("deletion of record with uuid : {} of elementType {} failed", aUuid, elementTypeEnum);
			throw new SQLException("Error occurred on deletion : " + e.getMessage());
		}
		if (logger.isDebugEnabled()) {
			logger.debug("deletion of uuid : {} of elementType {} succeeded.", aUuid, elementTypeEnum);
		}
	}

	@Transactional("secondaryHibernateTransactionManager")
	@SuppressWarnings("unchecked")
	public com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper getTapiNotifUuidTargetObjMapper(String aUuid, String targetObjIdentifier, String notificationType, String eventTimeStamp, String targetObjectype) throws SQLException {

		Session session = getSession();
		com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper tapiNotifUuidTargetObjMapper = new com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper(aUuid, targetObjIdentifier, targetObjectype, notificationType, eventTimeStamp);
		session.persist(tapiNotifUuidTargetObjMapper);
		return tapiNotifUuidTargetObjMapper;
	}
	
	@SuppressWarnings("unchecked")
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void deleteNotifRecordByUuid(String aUuid, ElementTypeEnum elementTypeEnum) throws SQLException{

		Session session = getSession();
		try {
			if(isUuidExist(aUuid, elementTypeEnum)) {
				Class elementType = getElementType(elementTypeEnum);
				CriteriaBuilder builder=session.getCriteriaBuilder();
				CriteriaQuery query = builder.createQuery(elementType);
				Root root = query.from(elementType);
				query = query.where(builder.equal(root.get("uuid"), aUuid));
				//TODO: check if there is a need to check foreign key constraint before deletion.
				session.remove( session.createQuery(query).uniqueResult() );
				if(logger.isDebugEnabled()) {
					logger.debug("DbTaskManager: deletion of uuid ({}) for elementType ({}) succeeded.", aUuid, elementTypeEnum);
				}
			} else {
				if(logger.isDebugEnabled()) {
					logger.debug("DbTaskManager: entry of uuid ({}) for elementType ({}) is not found.", aUuid, elementTypeEnum);
				}
			}
		}
		catch (Exception e){
			logger.error("deletion of record with Uuid : {} of elementType {} failed", aUuid, elementTypeEnum);
			throw new SQLException("Error occurred on deletion : "+e.getMessage());			
		}

		// Called outside the try block, so its own SQLException reaches the caller directly with
		// its own log message.
		deleteNotifRecordByTargetObjIdentifier(session,aUuid,ElementTypeEnum.NOTIF_UUID);

	}
	@SuppressWarnings("unchecked")
	@Transactional("secondaryHibernateTransactionManager")
	private void deleteNotifRecordByTargetObjIdentifier(Session session, String aUuid, ElementTypeEnum elementTypeEnum) throws SQLException{


		if (elementTypeEnum != ElementTypeEnum.NOTIF_UUID) {
			if(logger.isWarnEnabled()) {
				logger.warn("DbTaskManager: unable to clean up notification uuid table. Reason: invalid ElementTypeEnum ({}).", elementTypeEnum);
			}
			return;
		}
		
		String lQueryString = "delete " +  com.nokia.nrct.tapi.common.uuid.entity.TapiNotifUuidTargetObjMapper.class.getSimpleName() + " where targetObjectIdentifier = :targetObjectID";
		Query lQuery = session.createQuery(lQueryString);
		
		lQuery.setParameter("targetObjectID", aUuid);
		//Execute.
		try {
			// nbRes is the number of deleted rows; zero is logged as success as well.
			int nbRes = lQuery.executeUpdate();
			if(logger.isDebugEnabled()) {
				logger.debug("DbTaskManager: deletion of TargetObjectIdentifier ({}) of elementType ({}) succeeded. Result ({}).", aUuid, elementTypeEnum, nbRes);
			}
		} catch (Exception e){
			logger.error("DbTaskManager: deletion of record with TargetObjectIdentifier {} of elementType {} failed.", aUuid, elementTypeEnum);
			throw new SQLException("Error occurred on deletion: "+e.getMessage());
		}
	
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void saveSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
	    TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
		getSession().persist(tapiNotificationSubscriptionMapper);
		
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public List<TapiNotificationSubscriptionMapper> getSubscriptionContextList() {
		 Session session = getSession();
         CriteriaBuilder builder = session.getCriteriaBuilder();
         CriteriaQuery<TapiNotificationSubscriptionMapper>  query = builder.createQuery(TapiNotificationSubscriptionMapper.class);
         Root root = query.from(TapiNotificationSubscriptionMapper.class);
         Query lQuery = session.createQuery( query.select(root));
        
         return (List<TapiNotificationSubscriptionMapper>)lQuery.getResultList();
	}

	@SuppressWarnings("unchecked")
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void deleteTapiSubscriptionServiceObj(String aUuid) throws SQLException{
	   
		Session session = getSession();
		try {
			CriteriaBuilder builder=session.getCriteriaBuilder();
			CriteriaQuery<TapiNotificationSubscriptionMapper> query = builder.createQuery(TapiNotificationSubscriptionMapper.class);
			Root<TapiNotificationSubscriptionMapper> root = query.from(TapiNotificationSubscriptionMapper.class);
			query.select(root).where(builder.equal(root.get("uuid"), aUuid));
			TapiNotificationSubscriptionMapper result = (TapiNotificationSubscriptionMapper)session.createQuery( query).uniqueResult();
			if(result != null) {
				session.remove(result);
			}
		}
		catch (Exception e){
			logger.error("deletion of record with Subscription Uuid: {} failed", aUuid);
			throw new SQLException("Error occurred on deletion : "+e.getMessage());			
		}
		if (logger.isDebugEnabled()) {
			logger.debug("deletion of Subscription Uuid : {}  succeeded.", aUuid);
		}
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void updateORCreateSubscriptionContext(String subscriptionUuid, String subscriptionContent) {
		TapiNotificationSubscriptionMapper tapiNotificationSubscriptionMapper = new TapiNotificationSubscriptionMapper(subscriptionUuid, subscriptionContent);
		getSession().saveOrUpdate(tapiNotificationSubscriptionMapper);
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getFdnForLayerRate(String fdn, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String mappedFdn = null;
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		query = query.select(root.<String>get("fdn")).where(builder.like(root.<String>get("fdn"), fdn+"%"));		
		mappedFdn = session.createQuery(query).uniqueResult();
		return mappedFdn;
	}

	@Transactional("secondaryHibernateTransactionManager")
	public Map<String, String> getTapiObjectForSpecificField(ElementTypeEnum elementTypeEnum, String fieldToBeFetched, String filterCriteria, String filterValue) {
		if( fieldToBeFetched != null && filterCriteria != null) {
			Session session = getSession();
			List<Object[]> getAllTapiObject = new ArrayList<Object[]>();
			Map<String, String> tapiRecords = new HashMap<String, String>();
			CriteriaBuilder builder = session.getCriteriaBuilder();
			Class<?> entityType = getElementType(elementTypeEnum);
			CriteriaQuery query = builder.createQuery(String.class);
			Root<?> root = query.from(entityType);						
			query.multiselect(root.<Object[]>get(fieldToBeFetched.toLowerCase()), root.<Object[]>get("fdn")).where(builder.equal(root.<Object[]>get(filterCriteria), filterValue));
			getAllTapiObject = (List<Object[]>)session.createQuery(query).getResultList();
			for(Object[] record : getAllTapiObject) {				
				tapiRecords.put("fdn", record[1].toString());
				// A null field value stays null in the map rather than becoming the text 'null'.
				tapiRecords.put(fieldToBeFetched, record[0] != null ? record[0].toString() : null);
			}
			return tapiRecords;
		}
		return new HashMap<String, String>();
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getUuidForConnection(String fdn, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String mappedUuid = null;
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);		
		query = query.select(root.<String>get("uuid")).where(builder.like(root.<String>get("fdn"), fdn+"%"));		
		mappedUuid = session.createQuery(query).uniqueResult();
		return mappedUuid;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getNodeParentUuid(String uuid, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String parentUuid = null;
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		query = query.select(root.<String>get("parentuuid")).where(builder.equal(root.get("uuid"), uuid));
		parentUuid = session.createQuery(query).uniqueResult();		
		return parentUuid;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getNEPParentUuid(String uuid, String parentUuid, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		String parentUUID=null;
		Object resultObject=null;
		String result=null;
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<?> query = builder.createQuery(elementType);
		
		Root<?> root = query.from(elementType);	
		 query=query.where(builder.equal(root.get("uuid"), uuid));
		
		resultObject= session.createQuery(query).uniqueResult();
		if(resultObject!=null) {
		if(resultObject instanceof TapiNodeEdgePointUuidFdnMapper) {
			   TapiNodeEdgePointUuidFdnMapper tapiNodeEdgePointUuidFdnMapper=(TapiNodeEdgePointUuidFdnMapper) resultObject;
			   if(tapiNodeEdgePointUuidFdnMapper.getParentuuid()==null) {
				   tapiNodeEdgePointUuidFdnMapper.setParentuuid(parentUuid);
				   // The entity came from this session's query, so it is managed; the change is
				   // written at flush or commit.
				   session.merge(tapiNodeEdgePointUuidFdnMapper);
			   }
			
			
		   result=tapiNodeEdgePointUuidFdnMapper.getParentuuid();
		   
		}
		
		}
		return result;

	}
	
	
	
	public void persistSipUuidList(Map<String, TapiServiceInterfacePointUuidFdnMapper> tapiSipMapperList) {
		// no-op in this implementation
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getPersistedUuidForSip(String fdn, String uuid,ElementTypeEnum elementTypeEnum, String sipLayerProtocolQualifier,String objectIdentifier) {
		Session session=getSession();
		String result=null;

		List<Object> list=checkUuidExist(session, fdn, elementTypeEnum);	
		if(list.isEmpty()) {
			result=UUID.randomUUID().toString();
			TapiServiceInterfacePointUuidFdnMapper tapiServiceInterfacePointUuidFdnMapper=new TapiServiceInterfacePointUuidFdnMapper(fdn,result, sipLayerProtocolQualifier, null, InsertedByEnum.NOTIFICATION.name());
			session.persist(tapiServiceInterfacePointUuidFdnMapper);
		}
		else {
			result=String.valueOf(list.get(0));
		}
		
		return result;
	}	
	
	@Transactional("secondaryHibernateTransactionManager")
	public void persistPMData(TapiConnectivityServicePMdata pmData) {
		Session session=getSession();
		session.persist(pmData);		
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public TapiConnectivityServicePMdata retrievePMData(String fdn) {
		Session session=getSession();
		TapiConnectivityServicePMdata tapiConnectivityServicePMdata=null;
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<?> query = builder.createQuery(TapiConnectivityServicePMdata.class);
		Root<?> root = query.from(TapiConnectivityServicePMdata.class);
		tapiConnectivityServicePMdata=(TapiConnectivityServicePMdata) session.createQuery(
				query.where(builder.equal(root.get("fdn"), fdn))).uniqueResult(); 
		return tapiConnectivityServicePMdata;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public List<String> getUuidForSipDelete(String fdn, ElementTypeEnum elementTypeEnum){
		Session session=getSession();
		List result =null;
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		query = query.select(root.<String>get("uuid")).where(builder.like(root.<String>get("fdn"), "%"+fdn));
		result = session.createQuery(query).getResultList();
		return result;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public List<String> getUuidForAccessPort(String equipRef, ElementTypeEnum elementTypeEnum) {
		Session session=getSession();
		List result =null;
		Class elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		query = query.select(root.<String>get("uuid")).where(builder.equal(root.get("equipmentRef"), equipRef));
		result = session.createQuery(query).getResultList();
		return result;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	public void persistGenericUuidList(Map<String, Object> tapiMapperObjects) {
		// no-op in this implementation
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	public void handleBatchFailure(Map<String, Object> mapConnectionEndPointToInsert)
	{
		// no-op in this implementation
	}
		
	
	@Override
	@Transactional("secondaryHibernateTransactionManager")
	public String  getUuidsMappedToIdentifier(String identifier, ElementTypeEnum elementTypeEnum) {
		Session session = getSession();
		List<String>uuidList = new ArrayList<String>();
		String result = null;
		try {
			Class elementType = getElementType(elementTypeEnum);
			CriteriaBuilder builder = session.getCriteriaBuilder();
			CriteriaQuery<String> query = builder.createQuery(String.class);
			Root<?> root = query.from(elementType);
			query = query.select(root.<String>get("uuid")).where(builder.equal(root.get("identifier"), identifier));
			result = (String) session.createQuery(query).uniqueResult();
			return result;
		} catch (Exception e){
			logger.warn(" Error occurred while fetching of records for given identifier : {} of elementType {} failed. Exception : {}", identifier, elementTypeEnum, e.toString());
			if (logger.isDebugEnabled()) {
				logger.debug("fetching of records for given identifier : {} of elementType {} succeeded : {}",identifier, elementTypeEnum, uuidList);
			}
			return result;
		}
	}

	@Override
	@Transactional("secondaryHibernateTransactionManager")
	public TapiNodeEdgePointUuidFdnMapper getUuidForNEP(String fdn, ElementTypeEnum elementTypeEnum) {
		try {
			Class<?> elementType = getElementType(elementTypeEnum);
			CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
			CriteriaQuery<?> query = builder.createQuery(elementType);
			Root<?> root = query.from(elementType);
			return (TapiNodeEdgePointUuidFdnMapper)sessionFactory.getCurrentSession().createQuery( 
					query.where(builder.equal(root.get("fdn"), fdn))).uniqueResult();
		}
		catch (Exception e) {
			logger.warn("Exception while fetching NEP Data:{}",e.getMessage());
			return null;
		}
		}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getMappedUuidForFdn(String fdn, ElementTypeEnum elementTypeEnum) {
		String result = null;
		Class<?> elementType = getElementType(elementTypeEnum);
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery<String> query = builder.createQuery(String.class);
		Root<?> root = query.from(elementType);
		result =sessionFactory.getCurrentSession().createQuery( 
				query.select(root.<String>get("uuid"))
				.where(builder.like(root.get("fdn"), "%"+fdn))).uniqueResult();
		return result;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void deleteTapiObjects(List<String> fdnsToBeDeleted, ElementTypeEnum elementType) {
		
		String query = null;
		switch(elementType) {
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
		default:
			break;
		}
		
		// A null or empty list returns here, before any SQL runs.
		if(fdnsToBeDeleted == null || fdnsToBeDeleted.isEmpty()) {
			return ;
		}
		
		// Values are sent in slices of 500 to bound each IN list. Example: 1,234 uuids give slices
		// of 500, 500 and 234, so three DELETE statements run.
		int partitionLen = 500;
		List<List<String>> partitions = Lists.partition(fdnsToBeDeleted, partitionLen);
		for(List<String> partition : partitions){
			if(partition.isEmpty())
				continue;
			ImmutableMap<String, List<String>> params = ImmutableMap.of("fdnsToBeDeleted",
					partition);
			try {
				// A failing slice is logged and skipped while later slices still run, so the
				// caller gets no exception and the deletion can end with only some slices applied.
				namedParameterJdbcTemplate.update(query, params);
			}
			catch (Exception e){
				logger.warn("Error Occurred : Skipping the deletion of  records for {} : {} ", elementType, e);
			}
		}
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public void updateTapiObject(List<Object> objectsToUpdate, ElementTypeEnum elementType) {
		
		for(Object record : objectsToUpdate) {
			switch(elementType){
				case NODE_EDGE_POINT:
					HashMap<String, String> params = (HashMap<String, String>)record;
					// With an 'fdn' key the row is found by fdn, otherwise by the 'UUID' key; in
					// both cases the 'IDENTIFIER' value is written to identifier and
					// uuidIdentifier. Parameter names are matched exactly as spelled in the
					// statement.
					if( params.containsKey("fdn")) {
						String query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where fdn = :fdn";
						namedParameterJdbcTemplate.update(query, params);
					} else {
					String query = "update TAPI_NODE_EDGE_POINT_UUID_FDN_MAPPER set identifier = :IDENTIFIER, uuidIdentifier = :IDENTIFIER where uuid = :UUID";
					namedParameterJdbcTemplate.update(query, params);
					}
					break;
				case CONNECTION:
					sessionFactory.getCurrentSession().merge((TapiConnectionUuidFdnMapper)record);
					break;
				case CONNECTIVITY_SERVICE:
					sessionFactory.getCurrentSession().merge((TapiConnectivityServiceUuidFdnMapper)record);
					break;			
				case LOWERCONNECTION:
					sessionFactory.getCurrentSession().merge((TapiLowerConnectionUuidFdnMapper)record);
					break;
			default:
				break;
			}
		}
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchSingleRecord(String aInKeyName, Object aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
		Session session=getSession();
        Object result=null;
		Class elementType = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery query = builder.createQuery(elementType);
		Root root = query.from(elementType);
		Object resultObject=sessionFactory.getCurrentSession().createQuery( 
				query.select(root).where(builder.equal(root.get(aInKeyName), aInKeyValue))).uniqueResult();
		
		        result=resultObject!=null?resultObject:result;
	  
	    return (T) result;
		
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> boolean updateOrCreateRecord(T aInRecord) {
		Session session=getSession();

			session.saveOrUpdate(aInRecord);
		
			return true;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public String getObjectIdentifier(String uuid, ElementTypeEnum elementTypeEnum){
		return null;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public List<String> getUuidFromUuidIdentifier(String objectIdentifier, ElementTypeEnum elementTypeEnum){
		return null;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchAllRecord(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
		Session session=getSession();
		Class  elementType=getElementType(aInElementTypeEnum);
		List result = null;
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery query = builder.createQuery(elementType);
		Root root = query.from(elementType);
		query = query.select(root).where(builder.like(root.get(aInKeyName), "%"+aInKeyValue));
		result = session.createQuery(query).getResultList();
		return (T) result;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public int deleteTapiObjects(String identifier, ElementTypeEnum elementType) {
		
		Map<String, String> params = new HashMap<>();
		params.put("identifier", identifier);
		
		String query = null;
		switch(elementType) {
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
			default:
				break;
		}
		
		return namedParameterJdbcTemplate.update(query, params);
		
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchRecord(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {
		Session session = getSession();
		Class<?> entityType  = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery query = builder.createQuery(entityType);
		Root root = query.from(entityType);
		if(StringUtils.hasText(layerRate) && "OTSi".equals(layerRate)) {
			query.select(root).where(builder.and(builder.like(root.get("layerrate"), "%"+layerRate), builder.equal(root.get("identifier"), ptpid)));
		}else {
			query.select(root).where(builder.and(builder.like(root.get("layerrate"), "%"+layerRate+"%"), builder.equal(root.get("identifier"), ptpid)));
		}
		List<?> results = session.createQuery(query).getResultList();
		// With several matches, the first node edge point whose fdn does not contain ptpid wins;
		// if none qualifies, or only one row came back, the first row is returned, and an empty
		// result gives null.
		if(results.size() > 1) {
			for(Object record : results) {
				if(record instanceof TapiNodeEdgePointUuidFdnMapper) {
					TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper)record;
					if(!nep.getFdn().contains(ptpid)) {
						return (T) record;
					}
				}
			}
		}		
		return (T) (results.size() > 0 ? results.get(0) : null); //NOSONAR
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchRecordEquals(String layerRate, String ptpid, ElementTypeEnum aInElementTypeEnum) {
		Session session = getSession();
		Class elementType  = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery<?> query = builder.createQuery(elementType);
		Root<?> root = query.from(elementType);

		Predicate predicate1= builder.equal(root.get("layerrate"), layerRate);
        Predicate predicate2= builder.equal(root.get("identifier"), ptpid);
        Predicate finalPredicate=builder.and(predicate1,predicate2);
		List<?> results= session.createQuery(query.where(finalPredicate)).getResultList();
        
        if(results.size() > 1) {
			for(Object record : results) {
				if(record instanceof TapiNodeEdgePointUuidFdnMapper) {
					TapiNodeEdgePointUuidFdnMapper nep = (TapiNodeEdgePointUuidFdnMapper)record;
					if(!nep.getFdn().contains(ptpid)) {
						return (T) record;
					}
				}
			}
		}
		return (T) (results.size() > 0 ? results.get(0) : null);
	}

	@Override
	@Transactional("secondaryHibernateTransactionManager")
	public <T> T fetchNepRecordForLink(String layerRate, Set<String> tpidSet, ElementTypeEnum aInElementTypeEnum) {
		Session session = getSession();
		Class elmenetType  = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery<?> query = builder.createQuery(elmenetType);
		Root<?> root = query.from(elmenetType);
		if("OTSi".equals(layerRate)) {
			query= query.where(builder.like(root.get("layerrate"), "%"+layerRate));
		}else if("OTSIGTUNNEL".equals(layerRate.toUpperCase(Locale.ENGLISH))) {
			query= query.where(builder.like(root.get("layerrate"), "%"+layerRate));
		}
		else {
			query= query.where(builder.like(root.get("layerrate"), "%"+layerRate+"%"));
		}
		Object t = null;
		List<?> resultList = session.createQuery(query).getResultList();
		if(resultList != null && resultList.size() > 0) {
			t = resultList.get(0);
		}
		return (T)t;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> boolean createRecord(T aInRecord) {
		Session session = getSession();
		session.persist(aInRecord);
		return true;
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchAllRecords(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {

		Session session = getSession();
		Class elementType = getElementType(aInElementTypeEnum);
		
		CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
		CriteriaQuery<String> criteriaQuery = criteriaBuilder.createQuery(String.class);
		
		Root<?> root = criteriaQuery.from(elementType);		
		criteriaQuery.select(root.<String>get("uuid"));
		
		criteriaQuery.where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
		
		return (T) (session.createQuery(criteriaQuery)).getResultList();
	
	}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchAllRecordsByIdentifier(String aInKeyName, String aInKeyValue, String aInSecondKeyName, String aInSecondValue, ElementTypeEnum aInElementTypeEnum) {
		
			Session session = getSession();
			Class elementType = getElementType(aInElementTypeEnum);
			CriteriaBuilder criteriaBuilder = session.getCriteriaBuilder();
			CriteriaQuery criteriaQuery = criteriaBuilder.createQuery(elementType);
			
			Root root = criteriaQuery.from(elementType);		

			if (StringUtils.hasText(aInSecondValue)) {
				criteriaQuery.select(root).where(criteriaBuilder.and(criteriaBuilder.equal(root.get(aInSecondKeyName), aInSecondValue) ,
						criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue)));
			}
			else {
				criteriaQuery.select(root).where(criteriaBuilder.equal(root.get(aInKeyName), aInKeyValue));
			}
			
			return (T) (session.createQuery(criteriaQuery)).getResultList();
		}

	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public <T> T fetchTapiRecords(Set<String> identifierSet, ElementTypeEnum aInElementTypeEnum) {
		Session session = getSession();
		Class<?> elementType  = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = session.getCriteriaBuilder();
		CriteriaQuery query = builder.createQuery(elementType);
		Root root = query.from(elementType);
		query.select(root).where(root.get("identifier").in(identifierSet));
		return (T) (session.createQuery(query)).getResultList();
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	public <T> T fetchRecordsWithEq(String aInKeyName, String aInKeyValue, ElementTypeEnum aInElementTypeEnum) {
		Session session = getSession();
		Class elementType = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery<?> query = builder.createQuery(elementType);
		Root<?> root = query.from(elementType);
		return (T) (session.createQuery(query.where(builder.equal(root.get(aInKeyName), aInKeyValue))).getResultList());
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	public <T> T fetchTapiRecords(Set<String> values, String key, ElementTypeEnum aInElementTypeEnum) {
		Session session = getSession();
		Class elementType  = getElementType(aInElementTypeEnum);
		CriteriaBuilder builder = sessionFactory.getCurrentSession().getCriteriaBuilder();
		CriteriaQuery<?> query = builder.createQuery(elementType);
		Root<?> root = query.from(elementType);
		List<?> results= session.createQuery(query.where(root.get(key).in(values))).getResultList();
		return (T) results;
	}
	
	@Transactional("secondaryHibernateTransactionManager")
	@Override
	public int insertUpdateToCEPUuidFdnMapper(TapiConnectionEndpointUuidFdnMapper tapiConnectionEndpointUuidFdnMapper)
	{
		Map<String, Object> parameters = new HashMap<>(10);
        parameters.put("fdn", tapiConnectionEndpointUuidFdnMapper.getFdn());
        parameters.put("uuid", tapiConnectionEndpointUuidFdnMapper.getUuid());
        parameters.put("identifier", tapiConnectionEndpointUuidFdnMapper.getIdentifier());
        parameters.put("parentuuid", tapiConnectionEndpointUuidFdnMapper.getParentuuid());
        parameters.put("insertedby", tapiConnectionEndpointUuidFdnMapper.getInsertedby());
        parameters.put("layerrate", tapiConnectionEndpointUuidFdnMapper.getLayerRate());
        parameters.put("uuididentifier", tapiConnectionEndpointUuidFdnMapper.getUuidIdentifier());
        parameters.put("parentuuids", tapiConnectionEndpointUuidFdnMapper.getParentuuids());
        int result=0;
        try {
	        StringBuilder queryBuilder=new StringBuilder();
	        queryBuilder.append("\tmerge into tapi_connection_endpoint_uuid_fdn_mapper target ");
	        // The source row carries the bound fdn; a target row with the same fdn takes the
	        // update branch, so a repeated fdn never adds a second row through this statement.
	        queryBuilder.append("\tusing (select :fdn fdn, :identifier identifier from dual) source ");
	        queryBuilder.append("\ton (target.fdn=source.fdn)");
	        queryBuilder.append("\tWHEN MATCHED THEN UPDATE SET uuid=:uuid ,");
	        queryBuilder.append("    target.parentuuid=:parentuuid ,");
	        queryBuilder.append("    target.identifier=:identifier,");
	        queryBuilder.append("    target.insertedby=:insertedby,");
	        queryBuilder.append("    target.layerrate=:layerrate,");
	        queryBuilder.append("    target.uuididentifier=:uuididentifier,");
	        // tapi_ref is a path from the topology root through parent node, owning NEP and CEP.
	        // Example: with topology root R, a CEP parentuuid P whose NEP row has parentuuid N,
	        // and CEP uuid C, the fixed prefix is followed by R, '/node=N',
	        // '/owned-node-edge-point=P' and
	        // '/tapi-connectivity:cep-list/connection-end-point=C/'.
	        queryBuilder.append("    target.tapi_ref= 'tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology='|| ");
	        queryBuilder.append("    (select tparam.parameter_value from tapi_parameter tparam where tparam.parameter_name = 'topo:root')||"); 
	        queryBuilder.append("    '/node='||(select nep.parentuuid from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:parentuuid)||");
	        queryBuilder.append("    '/owned-node-edge-point='||:parentuuid||");
	        queryBuilder.append("    '/tapi-connectivity:cep-list/connection-end-point='||:uuid||'/', ");
	        queryBuilder.append("    target.parentuuids=:parentuuids ");
	        queryBuilder.append("\twhen NOT MATCHED then ");
	        // INSERT VALUES has no column list, so the nine values must follow the table's column
	        // order: fdn, uuid, parentuuid, identifier, insertedby, layerrate, uuididentifier,
	        // tapi_ref, parentuuids; a change to the table's columns needs a matching change here.
	        queryBuilder.append("\tINSERT VALUES (:fdn,:uuid,:parentuuid,");
	        queryBuilder.append("\t:identifier,:insertedby,:layerrate,:uuididentifier,'tapi-ref=/data/tapi-common:context/tapi-topology:topology-context/topology='|| ");
	        queryBuilder.append("    (select tparam.parameter_value from tapi_parameter tparam where tparam.parameter_name = 'topo:root')||"); 
	        queryBuilder.append("    '/node='||(select nep.parentuuid from tapi_node_edge_point_uuid_fdn_mapper nep where nep.uuid=:parentuuid)||");
	        queryBuilder.append("    '/owned-node-edge-point='||:parentuuid||");
	        queryBuilder.append("    '/tapi-connectivity:cep-list/connection-end-point='||:uuid||'/',:parentuuids)");
	        // Runs through JDBC, so a CEP entity already loaded in the Hibernate session keeps its
	        // old values until it is reloaded.
	        result=namedParameterJdbcTemplate.update(queryBuilder.toString(), parameters);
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

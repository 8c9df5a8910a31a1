/*
 * Reads TAPI topology links from the database through Spring JDBC: one link by UUID, the link
 * references of the root topology, or all of its full links. Each entry point first checks that
 * the UUIDs have the 8-4-4-4-12 hex form and that the topology UUID is the root one. The
 * single-link path works with a resource registry so that concurrent requests for the same key
 * share one computation: a registered thread either waits for another thread's result or computes
 * and publishes its own, and unregisters in a finally block. Row mapping is delegated to
 * TapiTopologyRowMappers, which is fed lookup caches built by TopologyReterivalDaoImpl.
 */
package com.nokia.wsrc.tapi.v2.topology.dao.impl;

import com.nokia.wsrc.tapi.v2.common.service.TapiQueryResourceRegistryService;
import com.nokia.wsrc.tapi.v2.common.userexceptions.InvalidUuidException;
import com.nokia.wsrc.tapi.v2.common.uuid.dao.TapiUuidFdnMapperDao;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.ElementTypeEnum;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiObjectDepthEnumType;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLink;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiTopologyLinkRef;
import com.nokia.wsrc.tapi.v2.topology.dao.TapiTopologyLinkReterivalDao;
import com.nokia.wsrc.tapi.v2.topology.dao.querybuilders.TopologyQueryBuilder;
import com.nokia.wsrc.tapi.v2.topology.dao.rowmapper.TapiTopologyRowMappers;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Lazy;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository("tapiTopologyLinkReterivalDaoImpl")
@ConditionalOnProperty(name ="tapiVersion",havingValue="Tapi251",matchIfMissing=true)
public class TapiTopologyLinkReterivalDaoImpl implements TapiTopologyLinkReterivalDao{
	private static final Logger logger = LoggerFactory.getLogger(TapiTopologyLinkReterivalDaoImpl.class);

	@Autowired
	private TapiTopologyRowMappers topologyRowMappers;

	/**
	 * Primary template, used by the two list queries that cover every link; the single-link lookup
	 * uses the separate small-query template below.
	 */
	@Qualifier("primaryNamedParameterJdbcTemplate")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	@Qualifier("namedParameterJdbcTemplatePrimaryForSmallQuery")
	@Autowired
	private NamedParameterJdbcTemplate namedParameterJdbcTemplateForSmallQuery;

	@Autowired
	private TopologyQueryBuilder topologyQueryBuilder;

	@Autowired
	private TapiUuidFdnMapperDao tapiUuidFdnMapperDaoImpl;

	@Autowired
	private TapiTopologyContextUtils topologyContextUtils;

	@Autowired 
	@Lazy
	private TopologyReterivalDaoImpl topologyReterivalDaoImpl;

	@Autowired
	private TapiQueryResourceRegistryService resourceRegistry;

	/**
	 * Defaults to true, which skips the cache lookup in getTapiTopologyLink; only false consults
	 * the registry cache first.
	 */
	@Value("${nrct.tapi.cache.individual.byPass:true}")
	private boolean isBypassCache;

	@Resource
	@Qualifier("cardType")
	private Map<String, String> cardTypeInfo;

	/**
	 * Pattern.matches needs the whole string to match, so surrounding spaces or braces fail; hex
	 * digits may be upper or lower case.
	 */
	private static String pattern = "[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}";
	/**
	 * Carries the requested topology UUID for the current thread while a query runs; each set
	 * pairs with remove() in a finally block so pooled threads keep no stale value.
	 */
	public static ThreadLocal<String> parentUuid = new ThreadLocal<String>() {
		protected String initialValue() {
			return "";
		}
	};
	@Override
	public TapiTopologyLink getTapiTopologyLink(String aInTopologyUuid, String aInLinkUuid,TapiObjectDepthEnumType aInDepthEnum) throws InvalidUuidException{
		checkIfUuidisValid(aInTopologyUuid);
		checkIfUuidisValid(aInLinkUuid);
		topologyContextUtils.validateTapiRootTopologyUUID(aInTopologyUuid,logger);
		// Built from the link UUID and depth; the same key names both the cache entry and the
		// registration slot.
		String lResourceKey = resourceRegistry.getRegistrationKey(aInLinkUuid,aInDepthEnum,null);

		TapiTopologyLink tapiTopologyLink = null;
		if (isBypassCache == false){
			tapiTopologyLink = resourceRegistry.getCachedResultIfPresent(lResourceKey,TapiTopologyLink.class);
		}

		if (tapiTopologyLink != null){
			if (logger.isInfoEnabled()){
				logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",Thread.currentThread().getName(),Thread.currentThread().getId(),"TapiTopologyLink",lResourceKey);
			}
			return tapiTopologyLink;
		}

		// register true and shouldWaitForResult true: another thread is computing, so wait and
		// return its result, even null. register true otherwise: this thread computes and must
		// publish. register false: compute without publishing.
		boolean lResourceRegistered = false;
		try{
			lResourceRegistered = resourceRegistry.register(lResourceKey);

			if (lResourceRegistered){
				if (resourceRegistry.shouldWaitForResult()){
					if (logger.isInfoEnabled()){
						logger.info("Thread ({}/{}) is waiting for result of type ({}) on UUID ({}).", Thread.currentThread().getName(),Thread.currentThread().getId(),"TapiTopologyLink",lResourceKey);
					}

					tapiTopologyLink = resourceRegistry.waitForResult(TapiTopologyLink.class);
					if (tapiTopologyLink != null){
						if (logger.isInfoEnabled()){
							logger.info("Thread ({}/{}) has got the {} data for UUID ({}) from the cache service.",Thread.currentThread().getName(),Thread.currentThread().getId(),"TapiTopologyLink",lResourceKey);
						}
					}else{
						if (logger.isInfoEnabled()){
							logger.info("getTapiTopologyLink: thread ({}/{}) has got cached result (null) for UUID ({}).",Thread.currentThread().getName(),Thread.currentThread().getId(),lResourceKey);
						}
					}
					return tapiTopologyLink;
				}else{
					if (logger.isInfoEnabled()){
						logger.info("getTapiTopologyLink: thread ({}/{}) is computing topology link for UUID ({}).",Thread.currentThread().getName(),Thread.currentThread().getId(),lResourceKey);
					}
				}
			}

			// Set only after the cache and wait paths are passed; the finally block clears it on
			// every exit from the try.
			parentUuid.set(aInTopologyUuid);

			String lLinkFdn = tapiUuidFdnMapperDaoImpl.getFdn(aInLinkUuid,ElementTypeEnum.LINK);
			if (logger.isTraceEnabled()){
				logger.trace("Layer: Repository, class: TopologyLinkReterivalDaoImpl, method: getTopologyLink, param: topologyUuid:{} linkUuid:{}",aInTopologyUuid, lLinkFdn);
			}

			// Limit 3 keeps any later dashes in the third part; the second part minus "nc" is the
			// numeric connection id, e.g. "A-nc12-B-C" gives ["A","nc12","B-C"] and connId 12. A
			// second part that is not numeric after the strip throws NumberFormatException.
			String[] inputLink = lLinkFdn.split("-",3);
			int connId = Integer.parseInt(inputLink[1].replace("nc", ""));
			Map<String, Object> mapParams = new HashMap<String, Object>();
			mapParams.put("linkFdn", lLinkFdn);
			mapParams.put("connId", connId);

			if (logger.isDebugEnabled()){
				logger.debug("query for Link: {}", topologyQueryBuilder.getTopologyLinkDetailsRetrievalQuery());
				logger.debug("query parameter linkFdn: {}", lLinkFdn);
			}
			List<String> linkUuidList = new ArrayList<String>(); 
			// The extractor receives the ENE cache, the profile cache for this connection id, the
			// requested depth and an empty list to fill; its return value becomes the link.
			tapiTopologyLink = namedParameterJdbcTemplateForSmallQuery.query(topologyQueryBuilder.getTopologyLinkDetailsRetrievalQuery(), mapParams,
					topologyRowMappers.getLinkDetailsExtractor(aInTopologyUuid, topologyReterivalDaoImpl.prepareEneCache(), topologyReterivalDaoImpl.prepareProfileCache(String.valueOf(connId)),aInDepthEnum,linkUuidList));

			if(logger.isDebugEnabled()){
				logger.debug("Link:{}",tapiTopologyLink);
			}
			// Publishing before leaving lets waiting threads receive this result, null included;
			// callers that did not register skip it.
			if (lResourceRegistered){
				resourceRegistry.setResultAndNotifyAll(tapiTopologyLink);		
			}
		}finally{
			// Runs on every exit, including a waiter's early return and exceptions thrown by the
			// query.
			parentUuid.remove();

			if (lResourceRegistered){
				resourceRegistry.unregister();
			}
		}
		return tapiTopologyLink;
	}
	@Override
	public List<TapiTopologyLinkRef> getTapiTopologyLinkRefs(String topologyUuid) throws InvalidUuidException {
		// No registry or cache is used here; every call queries the database.
		checkIfUuidisValid(topologyUuid);
		topologyContextUtils.validateTapiRootTopologyUUID(topologyUuid,logger);
		// Set only after validation, so an invalid UUID throws before anything is stored; the
		// value is cleared before the null filtering below.
		parentUuid.set(topologyUuid);
		List<String> allTLList;
		try {

		// Every returned ref carries the caller's topologyUuid; the root topology fdn is only logged.
		String topologyFdn = topologyContextUtils.getTapiRootTopologyFdn();
		if(logger.isTraceEnabled()){
			logger.debug("Layer: Repository, class: TopologyLinkReterivalDaoImpl, method: getTopologyLinkIds, param: topologyUuid:{}",topologyFdn);
		}
		Map<String, Object> mapParams = new HashMap<String, Object>();
		String query = topologyQueryBuilder.getTapiTopologyLinksRetrievalQuery();
		// The parameter map is empty, so the query takes no bind values and lists the link UUIDs
		// of the whole topology.
		allTLList = namedParameterJdbcTemplate.query(query, mapParams,topologyRowMappers.getTopologicalLinkIdsRowMapper());
		} finally {
			parentUuid.remove();
		}
		// Drops every null entry the row mapper produced before refs are built.
		allTLList.removeAll(Collections.singleton(null));
		return mapUuidsToTapiTopologyLinkRef(allTLList, topologyUuid);
	}

	/**
	 * Wraps each UUID in a ref paired with the caller's topology UUID, keeping list order.
	 */
	private List<TapiTopologyLinkRef> mapUuidsToTapiTopologyLinkRef(List<String> linkUuidsList, String topologyUuid) {
		return linkUuidsList.stream().map(uuid -> {
			TapiTopologyLinkRef tapiTopologyLinkRef = new TapiTopologyLinkRef();
			tapiTopologyLinkRef.setLinkUuid(uuid);
			tapiTopologyLinkRef.setTopologyUuid(topologyUuid);
			return tapiTopologyLinkRef;
		}).collect(Collectors.toList());
	}

	@Override
	public List<TapiTopologyLink> getTapiTopologyLinks(String topologyUuid) throws InvalidUuidException {
		// Unlike the ref listing, this method does not set parentUuid; full links are built at
		// DEPTH_DEFAULT from the NEP, ENE and profile caches, and null links are removed
		// afterwards.
		checkIfUuidisValid(topologyUuid);
		topologyContextUtils.validateTapiRootTopologyUUID(topologyUuid,logger);

		if(logger.isTraceEnabled()){
			logger.trace("Layer: Repository, class: TopologyLinkReterivalDaoImpl, method: getTopologyLinkIds, param: topologyUuid:{}",topologyUuid);
		}
		Map<String, Object> mapParams = new HashMap<String, Object>();
		String query = topologyQueryBuilder.getTapiTopologyLinksRetrievalQuery();
		List<String> linkUuid = new ArrayList<String>();
		List<TapiTopologyLink> allTLList = namedParameterJdbcTemplate.query(query, mapParams, topologyRowMappers.getLinkRowMapper(topologyUuid,topologyReterivalDaoImpl.prepareNepCache(),topologyReterivalDaoImpl.prepareEneCache(), topologyReterivalDaoImpl.prepareProfileCache(), TapiObjectDepthEnumType.DEPTH_DEFAULT,linkUuid));
		allTLList.removeAll(Collections.singleton(null));
		return allTLList;
	}

	/**
	 * Logs and throws InvalidUuidException for any UUID that does not match the pattern.
	 */
	private void checkIfUuidisValid(String uuid) throws InvalidUuidException {
		if (!Pattern.matches(pattern, uuid)) {
			logger.error("Invalid uuid Structure: {} ", uuid);
			throw new InvalidUuidException("Invalid uuid Structure " + uuid);
		}
	}

}

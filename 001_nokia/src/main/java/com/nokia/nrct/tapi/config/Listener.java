/*
 * Applies runtime updates of system-preference properties to running services, and exists only
 * when tapiVersion is Tapi213 and FETCH_WSRC_CONFIG_FROM_SYS_PREF is true. publishEvent walks the
 * keys of the shared DefaultProp map and passes each key also present in the update to
 * updateValue. updateValue matches the key against property names held in @Value fields, converts
 * the value with validate (falling back to a configured default) and writes the string form back
 * into the shared map. For most keys it also pushes the value into the owning service.
 */
package com.nokia.nrct.tapi.config;

import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.utils.DefaultProp;
import com.nokia.nrct.tapi.common.utils.TapiCommonUtil;
import com.nokia.nrct.tapi.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.nrct.tapi.controller.service.impl.BulkInventoryServiceImpl;
import com.nokia.nrct.tapi.notif.service.TapiNotificationCacheService;
import com.nokia.nrct.tapi.notif.service.TapiNotificationManager;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
@ConditionalOnExpression("#{environment.getProperty('FETCH_WSRC_CONFIG_FROM_SYS_PREF')=='true'}")
@PropertySource("classpath:/system-preference-property-constants.properties")
public class Listener {
	
private static final Logger logger = LoggerFactory.getLogger(Listener.class);

@Autowired
TapiContextApiScalabilityControl tapiContextApiScalabilityControl;

@Autowired
TapiNotificationManager tapiNotificationManager;

@Autowired
TapiParameterDao tapiParameterDao; 

@Autowired
BulkInventoryServiceImpl bulkInventoryServiceImpl;
	
@Autowired
TapiNotificationCacheService tapiNotificationCacheService;

@Autowired
TapiCommonUtil tapiCommonUtil;
	
private Set<String> propKey;

@Value("${notification.subscription.max}")
private String notificationSubscriptionMax;

@Value("${notification.wait.reroute.connection}")
private String rerouteConnection;

@Value("${context.scalability.control.enabled}")
private String scalabilityControlEnabled;

@Value("${context.scalability.control.watermark}")
private String watermark;

@Value("${context.scalability.control.watermark.high}")
private String watermarkHigh;

@Value("${licencepoint.dividend.factor}")
private String dividend;

@Value("${network.size.refresh.interval}")
private String refreshInterval;

@Value("${chunk.size}")
private String chunkSize;

//For Wsrc
@Value("${duplicate.notification.cache.timeout}")
private String wsrcDuplicateCacheExpire;

@Value("${deviceChunk.size}")
private String deviceChunkSize;

@Value("${nodeChunk.size}")
private String nodeChunkSize;

@Value("${linkChunk.size}")
private String linkChunkSize;

@Value("${sipChunk.size}")
private String sipChunkSize;

@Value("${connectivityChunk.size}")
private String connectivityChunkSize;



/**
 * The .default.val fields hold fallback values as strings; updateValue parses the numeric and
 * boolean ones before calling validate, so a non-numeric default throws even when the new value is
 * valid.
 */
@Value("${notification.wait.reroute.connection.default.val}")
private String rerouteConnection_val;

@Value("${context.scalability.control.enabled.default.val}")
private String scalabilityControlEnabledVal;

@Value("${context.scalability.control.watermark.default.val}")
private String watermark_val;

@Value("${context.scalability.control.watermark.high.default.val}")
private String watermarkHigh_val;

@Value("${licencepoint.dividend.factor.default.val}")
private String dividend_val;

@Value("${network.size.refresh.interval.default.val}")
private String refreshInterval_val;


@Value("${notification.subscription.max.default.val}")
private String notificationSubscriptionMaxVal;

@Value("${chunk.size.default.val}")
private String chunkSizeVal;

//default values for wsrc 
@Value("${duplicate.notification.cache.timeout.default.val}")
private String wsrcDuplicateCacheExpireDefaulVal;

@Value("${deviceChunk.size.default.val}")
private String deviceChunkSizeVal;

@Value("${nodeChunk.size.default.val}")
private String nodeChunkSizeVal;

@Value("${linkChunk.size.default.val}")
private String linkChunkSizeVal;

@Value("${sipChunk.size.default.val}")
private String sipChunkSizeVal;

@Value("${connectivityChunk.size.default.val}")
private String connectivityChunkSizeVal;

/**
 * The same map object as DefaultProp.map, so every replace below is seen by any other code holding
 * that map; replace only changes keys already present.
 */
private Map<String, String> cacheMap = DefaultProp.map;

public void publishEvent(Map<String, String> updatedMap) {
	// Iteration is over the cached keys, not the update, so unknown update keys are ignored: with
	// cached keys {a, b} and an update of {b, c}, only b is applied.
	Iterator<String> itr = cacheMap.keySet().iterator();
	while(itr.hasNext()) {
		String key = itr.next();
		if(updatedMap.containsKey(key)) {
			// The lock on this is taken per key, so concurrent publishEvent calls serialise each
			// single update but may interleave between keys.
			synchronized (this){
				updateValue(key, updatedMap.get(key));
			}
		}
	}
}

@SuppressWarnings("unchecked")
private void updateValue(String key, String newValue) {
	try{
	// Branches are tried in order and the first property name equal to key wins; each one
	// validates, stores the normalised string, then notifies its service if it has one.
	if(key.equals(scalabilityControlEnabled)) {
		// Boolean.parseBoolean never throws, so any value other than "true" in any case, such as
		// "yes", is stored as "false" rather than the default.
		Boolean val = validate(newValue, Boolean.class,
				Boolean.parseBoolean(scalabilityControlEnabledVal));
		cacheMap.replace(key, val.toString());
		tapiContextApiScalabilityControl.setEnabled(val);
		logger.info("updated {} ",scalabilityControlEnabled);
	}else if(key.equals(watermark)){
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(watermark_val));
		cacheMap.replace(key, val.toString());
		tapiContextApiScalabilityControl.setScalabilityWaterMark(val);
		logger.info("updated {} ",watermark);
	}else if(key.equals(watermarkHigh)){
		Integer val = validate(newValue, Integer.class,
				Integer.parseInt(watermarkHigh_val));
		cacheMap.replace(key, val.toString());
		tapiContextApiScalabilityControl.setScalabilityWaterMarkHigh(val);
		logger.info("updated {} ",watermarkHigh);
	}else if(key.equals(refreshInterval)){
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(refreshInterval_val));
		cacheMap.replace(key, val.toString());
		tapiContextApiScalabilityControl.setRefreshInterval(val);
		logger.info("updated {} ",refreshInterval);
	}else if(key.equals(dividend)){
		// Kept as a raw string: only an empty value falls back to the default, and the result is
		// also persisted through tapiParameterDao under the license-point dividend parameter name.
		String val = validate(newValue, String.class, dividend_val);
		cacheMap.replace(key, val);
		tapiParameterDao.updateTapiParameter("nrct.licensepointconsumption.licensePointDividendFactor", val);
		logger.info("updated {} ",dividend);
	}else if(key.equals(notificationSubscriptionMax)) {
		String val = validate(newValue, String.class, notificationSubscriptionMaxVal);
		cacheMap.replace(key, val);
		// The manager is given the value from its own getTapiNotificationSvcSubscriptionMax, not
		// val, after the cache entry has been replaced.
		tapiNotificationManager.setSubscriptionMax(
				tapiNotificationManager.getTapiNotificationSvcSubscriptionMax());
		logger.info("updated {} ",notificationSubscriptionMax);
	}else if(key.equals(chunkSize)) {
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(chunkSizeVal));
		cacheMap.replace(key, val.toString());

		bulkInventoryServiceImpl.setChunkSize(val);
		logger.info("updated chunks size {} ",val);
	}else if(key.equals(wsrcDuplicateCacheExpire)){
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(wsrcDuplicateCacheExpireDefaulVal));
		cacheMap.replace(key, val.toString());
		tapiNotificationCacheService.initWSRCNotifCache();
		tapiNotificationCacheService.setWsrcDuplicateCacheExpireTimeout(val);
		logger.info("updated duplicate Cache value {} ",wsrcDuplicateCacheExpire);
	}else if(key.equals(deviceChunkSize)) {
		// This and the following chunk-size branches notify no service, so the new size is visible
		// only through the shared map.
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(deviceChunkSizeVal));
		cacheMap.replace(key,val.toString());
		logger.info("updated device chunks size {} ",val);
	}else if(key.equals(nodeChunkSize)) {
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(nodeChunkSizeVal));
		cacheMap.replace(key, val.toString());
		logger.info("updated node chunks size {} ",val);
	}else if(key.equals(linkChunkSize)) {
		Integer val = validate(newValue, Integer.class, 
				Integer.parseInt(linkChunkSizeVal));
		cacheMap.replace(key, val.toString());
		logger.info("updated link chunks size {} ",val);
	}else if(key.equals(sipChunkSize)) {
		Integer val = validate(newValue, Integer.class,
				Integer.parseInt(sipChunkSizeVal));
		cacheMap.replace(key, val.toString());
		logger.info("updated sip chunks size {} ",val);
	}else if(key.equals(connectivityChunkSize)) {
		Integer val = validate(newValue, Integer.class,
				Integer.parseInt(connectivityChunkSizeVal));
		cacheMap.replace(key, val.toString());
		logger.info("updated connectivity-context chunk size {} ",val);
	}else {
		logger.info("No keys matched with NRCT property list");
	}
    
	}catch (Exception e) {
		// Any failure, including an unparseable default, is rethrown unchecked, which also stops
		// publishEvent from applying the remaining keys.
		throw new RuntimeException(e);
	}
  }

/**
 * Converts value to the requested type by its simple class name, using defaultValue when
 * conversion fails; types other than String, Boolean and Integer give null, as does a null value
 * for String, whose NullPointerException is logged at the outer catch.
 */
public <R> R validate(String value, Class<R> type, R defaultValue) {
	R val = null;
	try {
		switch (type.getSimpleName()) {
		case "String": {
			if (!value.isEmpty()) {
				val = (R) value;
			} else
				val = defaultValue;
			break;
		}
		case "Boolean":
			try {
				val = (R) Boolean.valueOf(Boolean.parseBoolean(value));
			} catch (Exception e) {
				val = defaultValue;
			}
			break;
		case "Integer":
			try {
				// Integer.parseInt does not trim, so " 12 " or "12.0" throws and the default is
				// used; a null value also lands in that fallback.
				val = (R) Integer.valueOf(Integer.parseInt(value));
			} catch (Exception e) {
				val = defaultValue;
			}
			break;
		default:
			return null;
		}
		return val;
	} catch (Exception e) {
		logger.error("Exception while fetching property:{}. Exception:{}",propKey,e);
	}
	return null;
}

}

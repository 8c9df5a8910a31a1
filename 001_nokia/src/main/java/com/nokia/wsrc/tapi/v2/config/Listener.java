/*
 * Applies system-preference property changes at runtime, both to the shared default-property map
 * and to the services that use those values. Most injected fields hold a property key name, and a
 * matching field holds that key's default text. publishEvent walks the keys of the shared map and,
 * for each key present in the incoming map, calls updateValue under the instance lock. updateValue
 * matches the key against the names and converts the new text with validate, falling back to the
 * default. It then writes the result back into the shared map and, for several keys, pushes it
 * into the owning service.
 */
package com.nokia.wsrc.tapi.v2.config;

import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;
import com.nokia.wsrc.tapi.v2.common.utils.TapiCommonUtil;
import com.nokia.wsrc.tapi.v2.common.uuid.utils.TapiContextApiScalabilityControl;
import com.nokia.wsrc.tapi.v2.controller.service.impl.BulkInventoryServiceImpl;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationCacheService;
import com.nokia.wsrc.tapi.v2.notif.service.TapiNotificationManager;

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

/**
 * The bean is registered only when tapiVersion is Tapi251 or unset and the environment property
 * FETCH_WSRC_CONFIG_FROM_SYS_PREF is exactly the string true. The named properties file supplies
 * the key names and defaults injected below.
 */
@Component
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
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

    /**
     * These fields hold the names of property keys, not their values, and updateValue compares
     * each incoming key against them.
     */
    @Value("${notification.subscription.max}")
    private String notificationSubscriptionMax;

    @Value("${notification.wait.reroute.connection}")
    private String rerouteConnection;

    @Value("${context.scalability.control.enabled}")
    private String scalabilityControlEnabled;

    @Value("${context.scalability.control.watermark}")
    private String watermark;

    @Value("${context.scalability.control.watermark.high}")
    private java.lang.String watermarkHigh;

    @Value("${licencepoint.dividend.factor}")
    private String dividend;

    @Value("${network.size.refresh.interval}")
    private String refreshInterval;

    @Value("${chunk.size}")
    private String chunkSize;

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
     * Default texts used when a new value is rejected. The Integer defaults are parsed with
     * Integer.parseInt before validate is called, so a non-numeric default fails the update even
     * when the new value is valid.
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
     * Refers to the static DefaultProp map itself, so every replace below changes that shared map
     * for all its readers.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    public void publishEvent(
            Map<String, String> updatedMap
            ) {
        // Iterates the shared map's keys, so incoming keys that are not already in it are ignored.
        // replace only swaps values, so the key set does not change during the iteration.
        for (Iterator<String> itr = cacheMap.keySet().iterator(); itr.hasNext();) {
            String key = itr.next();
            if (updatedMap.containsKey(key)) {
                // Each key's validate, store and apply sequence runs under this instance's lock,
                // so concurrent events cannot interleave within one update. The loop itself is not
                // locked.
                synchronized (this) {
                    updateValue(key, updatedMap.get(key));
                }
            }
        }
    }

    /**
     * Any exception in a branch, including an unparseable default, is rethrown as
     * RuntimeException. That ends the publishEvent loop and leaves later keys unchanged.
     */
    private void updateValue(String key, String s) {
        try {
            // Branches are tested in order, and the first name equal to the key is the only one
            // applied.
            if (key.equals(scalabilityControlEnabled)) {
                // The stored text is the normalised Boolean, so TRUE is written back as true.
                Boolean val = validate(s,Boolean.class, Boolean.parseBoolean(scalabilityControlEnabledVal));
                cacheMap.replace(key, val.toString());
                tapiContextApiScalabilityControl.setEnabled(val);
                logger.info("updated {} ", scalabilityControlEnabled);

            } else if (key.equals(watermark)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(watermark_val));
                cacheMap.replace(key, val.toString());
                tapiContextApiScalabilityControl.setScalabilityWaterMark(val );
                logger.info("updated {} ", watermark);

            } else if (key.equals(watermarkHigh)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(watermarkHigh_val));
                cacheMap.replace(key, val.toString());
                tapiContextApiScalabilityControl.setScalabilityWaterMarkHigh(val);
                logger.info("updated {} ", watermarkHigh);

            } else if (key.equals(refreshInterval)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(refreshInterval_val));
                cacheMap.replace(key, val.toString());
                tapiContextApiScalabilityControl.setRefreshInterval(val);
                logger.info("updated {} ", refreshInterval);

            } else if (key.equals(dividend)) {
                String val = validate(s,String.class, dividend_val);
                cacheMap.replace(key, val);
                // The dividend is kept as raw text under a fixed parameter name, and only an empty
                // value is replaced by the default.
                tapiParameterDao.updateTapiParameter("nrct.licensepointconsumption.licensePointDividendFactor", val);
                logger.info("updated {} ", dividend);

            } else if (key.equals(notificationSubscriptionMax)) {
                String val = validate(s,String.class, notificationSubscriptionMaxVal);
                cacheMap.replace(key, val);
                // val is written to the map but not passed here. The manager's limit is set from
                // the value its own getter reports.
                tapiNotificationManager.setSubscriptionMax(tapiNotificationManager.getTapiNotificationSvcSubscriptionMax());
                logger.info("updated {} ", notificationSubscriptionMax);

            } else if (key.equals(chunkSize)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(chunkSizeVal));
                cacheMap.replace(key, val.toString());
                bulkInventoryServiceImpl.setChunkSize(val);
                logger.info("updated chunks size {} ", val);

            }  else if (key.equals(wsrcDuplicateCacheExpire)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(wsrcDuplicateCacheExpireDefaulVal));
                cacheMap.replace(key, val.toString());
                // The notification cache is re-initialised before the new timeout is set.
                tapiNotificationCacheService.initWSRCNotifCache();
                tapiNotificationCacheService.setWsrcDuplicateCacheExpireTimeout(val);
                logger.info("updated duplicate Cache value {} ", wsrcDuplicateCacheExpire);

            }  else if (key.equals(deviceChunkSize)) {
                // This and the other per-type chunk sizes below only update the shared map, and no
                // service is called for them here.
                Integer val = validate(s,Integer.class, Integer.parseInt(deviceChunkSizeVal));
                cacheMap.replace(key, val.toString());
                logger.info("updated device chunks size {} ", val);

            }  else if (key.equals(nodeChunkSize)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(nodeChunkSizeVal));
                cacheMap.replace(key, val.toString());
                logger.info("updated node chunks size {} ", val);

            } else if (key.equals(linkChunkSize)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(linkChunkSizeVal));
                cacheMap.replace(key, val.toString());
                logger.info("updated link Chunks size {} ", val);

            } else if (key.equals(sipChunkSize)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(sipChunkSizeVal));
                cacheMap.replace(key, val.toString());
                logger.info("updated sip chunks size {} ", val);

            } else if (key.equals(connectivityChunkSize)) {
                Integer val = validate(s,Integer.class, Integer.parseInt(connectivityChunkSizeVal));
                cacheMap.replace(key, val.toString());
                logger.info("updated connectivity-context chunks size {} ", val);

            } else {
                // Reached when a shared-map key appears in the update but matches none of the
                // names. Its value is left unchanged.
                logger.info("No keys matched with NRCT property list");
            }
        }catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts text to the requested type and falls back to the default in the cases below. Only
     * String, Boolean and Integer are handled, and any other type returns null. For Integer, 42
     * gives 42, while abc or null gives the default.
     */
    public <R> R validate(String value, Class<R> type, R defaultValue) {
        R val = null;
        try {
            switch (type.getSimpleName()) {
            case "String":
                // Only an empty string takes the default. A null value throws here, and the outer
                // catch logs it before null is returned.
                val = value.isEmpty() ? defaultValue : (R) value; break;
            case "Boolean":
                val = null;
                try{
                    // parseBoolean does not throw, so any text other than true in any letter case,
                    // including null, gives false and the default is not reached.
                    val = (R) Boolean.valueOf(Boolean.parseBoolean(value));
                }catch(Exception e){
                    val = defaultValue;
                }
                break;

            case "Integer":
                val = null;
                try {
                    val = (R) Integer.valueOf(Integer.parseInt(value));
                }catch(Exception e) {
                    val = defaultValue;
                }
                break;}
            return val;
        }catch(Exception e) {
            // Reached through the String case with a null value. The exception is only logged, so
            // the caller receives null and uses it as the new value.
            logger.error("Exception while fetching property:{}. Exception:{} ", propKey, e);
        }
        return null;
    }
}

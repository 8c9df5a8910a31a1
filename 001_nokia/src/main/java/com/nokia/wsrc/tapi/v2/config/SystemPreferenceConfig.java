/*
 * Spring service that mirrors system-preference values into a shared cache and applies later
 * changes that arrive over Kafka. At startup it loads the NRCT properties, overwrites every key of
 * the DefaultProp map with its loaded value, and writes the licence-point dividend factor through
 * the DAO unless this node is on standby. It then creates a single-thread executor. Each Kafka
 * message is handed to that executor, parsed as a JSON map, passed to the commons config service
 * and then published through the listener.
 */
package com.nokia.wsrc.tapi.v2.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nfmt.spcms.config.SystemPreferencesCommonService;
import com.nokia.nfmt.spcms.config.SystemPreferencesCommonsConfigService;
import com.nokia.wsrc.tapi.v2.common.dao.TapiParameterDao;
import com.nokia.wsrc.tapi.v2.common.service.NrctHaStateMonitor;
import com.nokia.wsrc.tapi.v2.common.utils.DefaultProp;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.DependsOn;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Service;

/**
 * The bean exists only after sysPrefDatasource, only when tapiVersion is Tapi251 or absent, and
 * only when FETCH_WSRC_CONFIG_FROM_SYS_PREF is exactly 'true'.
 */
@DependsOn("sysPrefDatasource")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
@ConditionalOnExpression("#{environment.getProperty('FETCH_WSRC_CONFIG_FROM_SYS_PREF')=='true'}")
@Service
@ComponentScan({"com.nokia.nfmt.spcms.config"})

public class SystemPreferenceConfig {

    @Autowired
    private SystemPreferencesCommonService config;

    @Autowired
    private SystemPreferencesCommonsConfigService configService;

    private static final Logger logger = LoggerFactory.getLogger(SystemPreferenceConfig.class);

    @Autowired
    private TapiParameterDao tapiParameterDao;

    @Autowired
    private Listener listener;

    // Holds a key name that is looked up in cacheMap, not the factor itself.
    @Value("${licencepoint.dividend.factor}")
    private String dividend;

    @Value("${licencepoint.dividend.factor.default.val}")
    private String dividend_val;

    // This is the same map object as DefaultProp.map, so values replaced here are seen by everyone
    // who reads DefaultProp.map.
    private Map<String, String> cacheMap = DefaultProp.map;

    private ExecutorService executorForUpdatingValues;

    @Autowired
    private NrctHaStateMonitor haStateMonitor;

    @PostConstruct
    public void loadSystemProperty() {
        logger.info("Start loading properties: value in cache");
        try {
            // Properties must be loaded before updateCacheMap, which reads them back with
            // getPropertyValue.
            config.loadAllProperties("NRCT");
            updateCacheMap();
            // The database write is skipped when the HA monitor reports standby or hot standby.
            if (!(haStateMonitor.isHaStateStandby() || haStateMonitor.isHaStateHotStandby())) {
                tapiParameterDao.updateTapiParameter("nrct.licensepointconsumption.licensePointDividendFactor", cacheMap.get(dividend));
            }
        } catch (Exception e) {
            // Any failure here, including the RuntimeException wrapped by updateCacheMap, is only
            // logged, so startup carries on.
            logger.error("Exception while loading system preferences : {0}", e);
        }
        logger.info("End loading properties: value in cache");
        logger.info("Loading of sys-pref properties complete");
        // The executor is created even after a failed load, so Kafka updates can still be applied.
        createExecutor();
    }

    private void createExecutor() {
        // One thread with an unbounded queue: updates are applied one at a time in arrival order,
        // and the Kafka listener call never has an update rejected. All threads share one name.
        executorForUpdatingValues = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(@NotNull Runnable r) {
                return new Thread(r, "tapi-dynamic-value-updateThread");
            }
        });
        logger.info("Executor for dynamic value updates is created");
    }

    @KafkaListener(topics = "mncsyspref", containerFactory = "tapiKafkaListenerContainerFactory", batch = "false")
    public void listenWithFilter(String message) {
        logger.info("Received Message in kafka listener ");
        // The Kafka thread returns as soon as the task is queued; parsing and updates run later on
        // the executor thread.
        executorForUpdatingValues.execute(new Runnable() {
            @Override
            public void run() {
                updateValues(message);
            }
        });
    }

    private void updateValues(String message) {
        logger.info("Start : updating values");
        Map<String, String> updatedMap = null;
        try {
            // A null message is skipped, but 'End' is still logged.
            if (message != null) {
                ObjectMapper mapper = new ObjectMapper();
                // Malformed JSON throws here and is caught below, so that message is dropped and
                // no update is applied.
                updatedMap = mapper.readValue(message, Map.class);
                logger.debug("*** updatedMap : {}", updatedMap);
                // The config service is updated before the event is published through the
                // listener.
                configService.updateLatestValuesFromKafka(updatedMap);
                listener.publishEvent(updatedMap);
            }
            logger.info("End : updating values");
        } catch (Exception e) {
            logger.error("Exception in listenWithFilter() : ", e);
        }

    }

    @PreDestroy
    public void destroy() {
        if (executorForUpdatingValues != null) {
            // shutdown lets tasks already queued finish but accepts no new ones.
            executorForUpdatingValues.shutdown();
        }
        logger.info("tapi-dynamic-value-updateThread destroyed");

    }

    private void updateCacheMap() {
        // Only existing keys are overwritten and none are added. For example, key k ends up
        // holding config.getPropertyValue(k). If one lookup throws, the loop stops, and the keys
        // after it keep their old values.
        Set<String> keys = cacheMap.keySet();
        for (String key : keys) {
            try {
                cacheMap.replace(key, config.getPropertyValue(key));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}

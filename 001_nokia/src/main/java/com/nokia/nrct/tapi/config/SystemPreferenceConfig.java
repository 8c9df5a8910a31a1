package com.nokia.nrct.tapi.config;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nfmt.spcms.config.SystemPreferencesCommonService;
import com.nokia.nfmt.spcms.config.SystemPreferencesCommonsConfigService;
import com.nokia.nrct.tapi.common.dao.TapiParameterDao;
import com.nokia.nrct.tapi.common.service.NrctHaStateMonitor;
import com.nokia.nrct.tapi.common.utils.DefaultProp;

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
 * The sys-pref datasource must be ready before loadSystemProperty reads properties.
 */
@DependsOn("sysPrefDatasource")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi213", matchIfMissing = false)
@ConditionalOnExpression("#{environment.getProperty('FETCH_WSRC_CONFIG_FROM_SYS_PREF')=='true'}")
@Service
@ComponentScan("com.nokia.nfmt.spcms.config")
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

    @Value("${licencepoint.dividend.factor}")
    private String dividend;

    @Value("${licencepoint.dividend.factor.default.val}")
    private String dividend_val;


    /**
     * Same map object as DefaultProp.map, so updateCacheMap changes it in place.
     */
    private Map<String, String> cacheMap = DefaultProp.map;

    private ExecutorService executorForUpdatingValues;  // to give a thread to update values received from kafka message

    @Autowired
    private NrctHaStateMonitor haStateMonitor;


    /**
     * this method runs after construction of Bean
     * Loads all the NRCT properties
     * Refreshes the default map values from the loaded properties
     * Stores the dividend factor as TAPI parameter when not on a standby node
     */
    @PostConstruct
    public void loadSystemProperty() {
        logger.info("Start loading properties: value in cache");
        // Any failure here is only logged and startup continues. The executor is still created
        // below, so the listener can run.
        try {
            config.loadAllProperties("NRCT");
            updateCacheMap();

            // Only a node that is neither standby nor hot standby writes the dividend factor.
            if (!haStateMonitor.isHaStateStandby() && !haStateMonitor.isHaStateHotStandby()) {
                // dividend holds the key name. The value is null if that key is not in the map.
                tapiParameterDao.updateTapiParameter("nrct.licensepointconsumption.licensePointDividendFactor",
                        cacheMap.get(dividend));
            }
        } catch (Exception e) {
            logger.error("Exception while loading system preferences : {0}", e);

        }
        logger.info("End loading properties: value in cache");
        logger.info("Loading of sys-pref properties complete");

        //Create executor to update values
        createExecutor();

    }

    /**
     * Creating executor for concurrent thread execution for updating value
     */
    private void createExecutor() {

        // One thread and an unbounded queue: messages are applied one at a time in arrival order
        // and are not rejected while earlier updates are still running.
        executorForUpdatingValues = new ThreadPoolExecutor(
                1,
                1,
                0L,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(@NotNull Runnable r) {
                        // All pool threads share this one name.
                        return new Thread(r, "tapi-dynamic-value-updateThread");
                    }
                }
        );
        logger.info("Executor for dynamic value updates is created");
    }



    /**
     * Listener receives the message and hands it to the executor
     * Runnable to update value in a thread
     * @param message to be listened
     */
    @KafkaListener(topics = "mncsyspref",
            containerFactory = "tapiKafkaListenerContainerFactory")
    public void listenWithFilter(String message) {
        logger.info("Received Message in kafka listener ");
        // Updates run off the listener thread on a single thread, so messages are applied
        // in arrival order.
        executorForUpdatingValues.execute(new Runnable() {
            @Override
            public void run() {
                updateValues(message);
            }
        });
    }

    /**
     * Retrieves the values from the message
     * Updates the config service with the latest values
     * Calls the publish event
     * @param message string message receive
     */
    private void updateValues(String message) {
        logger.info("Start : updating values");
        Map<String, String> updatedMap = null;
        try {
            // A null message is skipped and only the end is logged.
            if (message != null) {
                ObjectMapper mapper = new ObjectMapper();
                updatedMap = mapper.readValue(message, Map.class);

                logger.debug("*** updatedMap : {}", updatedMap);

                configService.updateLatestValuesFromKafka(updatedMap);
                listener.publishEvent(updatedMap);
            }
            logger.info("End : updating values");
        } catch (Exception e) {
            logger.error("Exception in listenWithFilter() : ", e);
        }
    }

    /**
     * Destroy method to release resources
     * Shutdown executor
     */
    @PreDestroy
    public void destroy() {
        // Null if this bean was never initialised. shutdown lets queued updates finish but does
        // not wait for them.
        if (executorForUpdatingValues != null) {
            executorForUpdatingValues.shutdown();
        }
        logger.info("tapi-dynamic-value-updateThread destroyed");
    }

    private void updateCacheMap() {
        Set<String> keys = cacheMap.keySet();
        for (String key : keys) {
            try {
                // replace only changes keys already in the map, so the key set stays that of
                // DefaultProp.map. One failing key aborts the loop, leaving later keys unchanged.
                cacheMap.replace(key, config.getPropertyValue(key));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}

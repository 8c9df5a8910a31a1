package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.oms.restclient.SecretVaultConfiguration;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import java.io.IOException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.consumer.Consumer;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.ConsumerRecords;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;
import org.springframework.stereotype.Component;

/**
 * <p>
 * This class manages the Kafka consumers used by the T-API notification service
 * to read the T-API v2 notification messages from the Kafka topic.
 * </p>
 *
 * <p>
 * However, if the T-API notification service is explicitly specified as
 * bypassing the Kafka broker/consumer, named as {@code tapi.notification.without.kafka}
 * in the service configuration, then no notification is retrieved from the Kafka topic.
 * </p>
 */
@Component("KafkaConsumerManager")
@ConditionalOnProperty
		(
		name = "tapiVersion",
		havingValue = "Tapi251",
		matchIfMissing = true
		)
public class KafkaConsumerManager 
{
    // Default size of the consumer group id pool.
    // The pool size specifies the max number of simultaneous query session supported
    // in the T-API notification service.
    private  static int GROUP_ID_POOL_SIZE = 10;
    
    //kafka topic
    private static final String KAFKA_TOPIC = "tapi.notification.service.broker.kafka.topic";
	
    // System property for user to configure the number of simultaneous query
    // sessions supported in the T-API notification service.
    private static final String QUERY_CONCURRENT_SESSIONS_MAX = "nrct.tapi.notification.query.concurrent.sessions.max";
    
    // When this property is "true" in any letter case, retrieve returns null without creating a
    // consumer; a missing or other value means notifications are read from Kafka.
    private static final String NOTIFICATION_WITHOUT_KAFKA = "tapi.notification.without.kafka";
    
    // Consumer group-id prefix used when creating a pool of consumer group-ids for the purpose
    // of supporting simultaneous Kafka queries.
    private static final String GROUP_ID_PREFIX = "group-id-";
    
    // Logger for the TAPI Kafka consumer manager class.
    private static final Logger logger = LoggerFactory.getLogger(KafkaConsumerManager.class);
    
    @Autowired
	private Environment environment;
    
    
    // Object mapper is used to convert the consumed message into the desired format:
    // a TapiNotificationNotificationcontextEventNotification object.
    private  ObjectMapper objectMapper;
    
    // Configured size of the consumer group id pool.
    private int groupIdPoolSize = GROUP_ID_POOL_SIZE;
    
    // Pool of consumer group ids being maintained by this consumer manager.
    private ConsumerGroupIdPool consumerGroupIdPool;
    
    // Written once by init and read by retrieve on request threads; volatile makes the value init
    // sets visible to them. It stays false until init reaches that step, so an earlier retrieve
    // still queries Kafka.
    private volatile boolean bypassKafka = false;
    
    @Autowired
    private SecretVaultConfiguration secretVaultConfiguration;
    
    // Compared with "true" exactly and case-sensitively, unlike the store-access flag, which is
    // trimmed and matched in any case. Spring fails startup if this placeholder cannot be
    // resolved.
    @Value("${securityVault.passwordEnabled}")
    private String securityVaultPassEnabled;
    
    @Autowired
    TapiNotificationCommonUtil tapiNotificationCommonUtil;
    
    // Bounded set of consumer group-ids that caps concurrent queries: each query holds one id from
    // allocate until free. allocate and free lock the same list, so no id is handed out twice at
    // once.
    private static class ConsumerGroupIdPool
    {
        // Log the entire pool in debug mode
        
        private static final Logger logger = LoggerFactory.getLogger(ConsumerGroupIdPool.class.getName());
        
        
        // Core data structure holding a collection of the string group-ids managed in the pool.
        private List<String> groupIdPool;
        
        // Configured size of the group-id pool.
        private int size;
        
        // Consumer group-id prefix for this pool.
        private String groupIdPrefix;
        
        
        /**
         * Initializes the group-id pool to hold a collection of the specified number of
         * uniquely identified group-ids, based on the configured prefix.
         *
         * @param aInPoolSize specifies the size of the consumer group-id pool. Each
         * consumer group-id might be allocated to a particular Kafka consumer to perform one-time
         * queries: retrieving one message from the Kafka topic.
         * @param aInGroupIdPrefix specifies the group-id prefix for this pool.
         * The prefix is concatenated with an integer number to formulate the group-id.
         */
        public ConsumerGroupIdPool(final int aInPoolSize, final String aInGroupIdPrefix)
        {
            // size is only used in log output; the number of ids actually available is the list
            // length.
            size = aInPoolSize;
            
            groupIdPrefix = aInGroupIdPrefix;
            groupIdPool = new LinkedList<String>();
            
            // Generate the pool of group-ids by simply concatenating an integer number
            // to the group-id prefix as follows: group-id-0, group-id-1, ....
            if (logger.isInfoEnabled())
            {
                logger.info(
                        "T-API Kafka consumer group-id pool is initialized with the pool size of {}.\n" +
                        "Valid group ids are listed below:", size);
            }
            // With size 3 and prefix "group-id-" the pool holds group-id-0, group-id-1 and
            // group-id-2 in that order.
            for (int i = 0; i < size; i++)
            {
                groupIdPool.add(groupIdPrefix + i);
                if (logger.isInfoEnabled())
                {
                    logger.info("     Consumer group-id: {}{}",
                            groupIdPrefix + i, (i < size ? ";" : "."));
                }
            }
        }
        
        
        /**
         * Allocates a consumer group-id from the pool, if the pool is valid and not empty; and then
         * returns the allocated consumer group-id. Meanwhile, the allocated consumer group-id is
         * removed from the pool. If the pool is empty, {@code null} is returned.
         *
         * @return a valid consumer group-id that could be subsequently used when creating
         * a Kafka consumer. {@code null} if a valid consumer group-id cannot be allocated from
         * the pool.
         */
        public String allocate()
        {
            String lGroupId = null;
            
            
            // LinkedList is not thread-safe, and the empty check and the removal must happen as
            // one step, so both run under the list's monitor, the same lock free uses.
            synchronized (groupIdPool)
            {
                if (groupIdPool.isEmpty())
                {
                    if (logger.isInfoEnabled())
                    {
                        logger.info("All ({}) group-ids have been allocated. " +
                                "The pool is empty at the moment. " +
                                "Please wait for a while and try again.", size);
                    }
                    // null means every id is in use; TapiKafkaConsumer reports this as the session
                    // limit being reached.
                    return null;
                }
                
                // Retrieve the first group-id from the pool and remove it from the pool.
                lGroupId = groupIdPool.remove(0);
                if (logger.isDebugEnabled())
                {
                    if (!groupIdPool.isEmpty())
                    {
                        logger.debug(
                                "After allocating group-id ({}), " +
                                "all available consumer group-ids are listed below:",
                                lGroupId);
                        for (int i = 0; i < groupIdPool.size(); i++)
                        {
                            logger.debug("\tConsumer group-id: {}{}",
                                    groupIdPool.get(i), (i < size ? ";" : "."));
                        }
                    }
                    else
                    {
                        logger.debug(
                                "After allocating group-id ({}), the group-id pool is now empty.",
                                lGroupId);
                    }
                }
                
                return lGroupId;
            }
        }
        
        
        /**
         * Frees up the specified consumer group-id by placing it back into the pool, allowing it
         * to be reused. If the specified consumer group-id is already in the pool, it will not be
         * added into the pool once again; this method just returns back regardless.
         *
         * @param aInGroupId specifies the group id to be freed up.
         */
        private void free(final String aInGroupId)
        {
            // Quick sanity check on the specified group-id.
            if (aInGroupId == null)
            {
                if (logger.isWarnEnabled())
                {
                    logger.warn("Unable to free invalid consumer group-id (null).");
                }
                // A consumer that found the pool empty has a null id and still calls close, which
                // ends up here.
                return;
            }
            
            // Same lock as allocate, so the contains check and the add cannot interleave with a
            // concurrent allocate or free.
            synchronized (groupIdPool)
            {
                // Avoid returning an already existing consumer group-id to the pool.
                if (groupIdPool.contains(aInGroupId))
                {
                    if (logger.isWarnEnabled())
                    {
                        logger.warn("Consumer group-id ({}) is already in the group-id pool.",
                                aInGroupId);
                    }
                    // Freeing an id twice leaves the pool unchanged, so it never holds the same id
                    // twice and never holds more entries than were generated.
                    return;
                }
                else
                {
                    // Freed ids go to the tail while allocate takes from the head, so ids are
                    // reused in first-in, first-out order.
                    groupIdPool.add(aInGroupId);
                    
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("After freeing up group-id ({}), " +
                                "all available consumer group-ids are listed below:", aInGroupId);
                        for (int i = 0; i < groupIdPool.size(); i++)
                        {
                            logger.debug("\tConsumer group-id: {}{}",
                                    groupIdPool.get(i), (i < size ? ";" : "."));
                        }
                    }
                }
            }
        }
    }
    
    
    /**
     * The inner class represents a TAPI notification {@code Kafka} consumer. A single consumer
     * is designated to execute a one-time Kafka query operation/task. The consumer is assigned
     * a unique consumer group-id, which is allocated from the consumer group-id pool,
     * associated with the parent {@code KafkaConsumerManager} instance.
     *
     * <p>
     * All transient data associated with the query operation in Kafka, such as the associated
     * Kafka consumer and consumer group-id, is maintained within the inner class.
     * </p>
     */
    private static class TapiKafkaConsumer
    {
        // Parent KafkaConsumerManager instance
        private KafkaConsumerManager manager;
        
        // Consumer associated with this instance.
        private Consumer<String, String> consumer;
        
        // Consumer group-id allocated for this consumer.
        private String groupId;
        
        
        /**
         * Allocates a group-id and builds a consumer only if one was available. With an exhausted
         * pool the consumer stays null; callers must check getConsumer and still call close.
         */
        public TapiKafkaConsumer(final KafkaConsumerManager aInManager)
        {
            manager = aInManager;
            
			groupId = aInManager.allocateGroupIdFromPool();
			if (groupId == null && logger.isInfoEnabled())
			{
				logger.info("T-API notification query service supports up to {} simultaneous query sessions. " +
						"Maximum query sessions are reached. " +
						"Please wait for a while and try again later.",
						aInManager.groupIdPoolSize);
			}
            
            // Create the associated Kafka consumer.
			if (groupId != null)
			{
				try
				{
					consumer = aInManager.createConsumer(groupId);
				}
				catch (RuntimeException e)
				{
					aInManager.freeGroupIdBackToPool(groupId);
					throw e;
				}
			}
        }
		
		public Consumer<String, String> getConsumer()
		{
			return consumer;
		}
        
        /**
         * Closes the Kafka consumer before returning the id. This prevents a new session from
         * getting the id while this consumer still uses it. A null id is passed on to free, which
         * logs a warning and ignores it.
         */
        public void close()
        {
			if (consumer != null)
			{
				consumer.close();
			}
            manager.freeGroupIdBackToPool(groupId);
        }
    }
    
    
    // Requires init to have built the pool; before that the pool field is null.
    private String allocateGroupIdFromPool()
    {
        return consumerGroupIdPool.allocate();
    }
    
    
    private void freeGroupIdBackToPool(final String aInGroupId)
    {
        consumerGroupIdPool.free(aInGroupId);
    }
    
    
    /**
     * Initializes the Kafka consumer manager for T-API notification query service.
     *
     * @return {@code true}, if and only if the consumer manager is successfully
     * initialized and ready for bringing its consumer(s) to life; {@code false}
     * otherwise.
     */
    public boolean init()
    {
    	
    	// Any exception during setup is logged and turns into a false return instead of
    	// propagating.
    	try
    	{
	        String lSessionsMax = environment.getProperty(QUERY_CONCURRENT_SESSIONS_MAX);
	        if (lSessionsMax != null && !lSessionsMax.isEmpty())
	        {
	            // isNumeric accepts only digits, so "-1" and "2.5" fall to the else branch and the
	            // default of 10 stays. A digit string too large for an int passes this check.
	            // parseInt then throws, which the outer catch turns into a false return.
	            if (StringUtils.isNumeric(lSessionsMax))
	            {
	                int lSize = Integer.parseInt(lSessionsMax);
	                // "0" passes the digit check but is rejected here, so the pool always has at
	                // least one id.
	                if (lSize >= 1)
	                {
	                    groupIdPoolSize = lSize;
	                }
	                else if (logger.isInfoEnabled())
	                {
	                    logger.info("T-API notification service, " +
	                                "invalid configuration ({}) for \"{}\". " +
	                                "Default value shall be used instead.", lSize,
	                                QUERY_CONCURRENT_SESSIONS_MAX);
	                }
	            }
	            else if (logger.isInfoEnabled())
	            {
	                logger.info("T-API notification service, " +
	                            "invalid configuration ({}) for \"{}\". " +
	                            "Default value shall be used instead.", lSessionsMax,
	                            QUERY_CONCURRENT_SESSIONS_MAX);
	            }
	        }
	        
	        if (logger.isInfoEnabled())
	        {
	            logger.info("T-API notification service, max ({}) concurrent {} " +
	                        "supported for notification query.", groupIdPoolSize,
	                        groupIdPoolSize == 1 ? "session is" : "sessions are");
	        }
	        
	        // Prepare the consumer group id pool.
	        consumerGroupIdPool = new ConsumerGroupIdPool(groupIdPoolSize, GROUP_ID_PREFIX);
	        
	        
	        // Retrieve the bootstrap servers from the microservice
	        // configuration. Note that the specified bootstrap servers must be valid and reachable.
	        String lBootstrapServers = this.getBootStrapServer();
	        // The pool is already built at this point, so a false return still leaves it in place.
	        if (lBootstrapServers == null || lBootstrapServers.isEmpty())
	        {
	            if (logger.isWarnEnabled())
	            {
	                logger.warn("Unable to initialize Kafka consumer manager for T-API " +
	                        "notification service. Reason: invalid bootstrap servers " +
	                        "({}) configuration.", lBootstrapServers);
	            }
	            return false;
	        }
	        
			       
	        // Kafka topic
	        String lKafkaTopic = environment.getProperty(KAFKA_TOPIC);
	        if (lKafkaTopic == null || lKafkaTopic.isEmpty())
	        {
	            if (logger.isWarnEnabled())
	            {
	                logger.warn("Unable to initialize Kafka consumer manager for T-API " +
	                        "notification service. Reason: invalid Kafka topic " +
	                        "({}) configuration.", lKafkaTopic);
	            }
	            return false;
	        }
	        
	        
	        // Temporarily test out the creation of the Kafka consumer. We don't really need to use
	        // the created consumer for polling the Kafka broker at the initialization stage.
	        TapiKafkaConsumer lConsumer = new TapiKafkaConsumer(this);
	        // Builds one consumer and returns its id at once. An exception while building or
	        // closing it makes init return false before bypassKafka is set.
	        lConsumer.close();
	        
	        
	        // Prepare the ObjectMapper to be used for converting the consumed message
	        // into a TapiNotificationNotificationcontextEventNotification object.
	        objectMapper = new ObjectMapper();
	        
	        
	        // Check whether the T-API notification service needs to bypass the Kafka broker/consumer.
	        // If the T-API notification service is configured to do so, notifications are not
	        // retrieved from the Kafka topic.
	        bypassKafka = Boolean.valueOf(environment.getProperty(NOTIFICATION_WITHOUT_KAFKA));
	        // Boolean.valueOf above yields true only for "true" in any case; null or any other
	        // text leaves Kafka consumption on.
	        if (logger.isInfoEnabled())
	        {
	            logger.info("{} notification messages from the Kafka topic.",
	                    bypassKafka ? "Bypass consuming" : "Consume" );
	        }
	        if (logger.isInfoEnabled())
	        {
	            logger.info("T-API notification service Kafka consumer manager is " +
	                    "initialized. Bootstrap servers: [{}] and Kafka topic ({}).",
	                    lBootstrapServers, lKafkaTopic);
	        }
	        
	        return true;
    	}
    	catch(Exception e)
    	{
    		logger.warn("Exception occurred while initialising KafkaConsumerManager:{}",e.toString());
    		return false;
    	}
    }
    
    // Reads the nfmt.kafka.connectionstring property; returns null when it is unset.
    private String getBootStrapServer() 
    {
    	String kafkaBootStrapServer=environment.getProperty(NrctNotificationConstants.BOOTSTRAP_SERVERS);
    	return kafkaBootStrapServer;
	}

	/**
     * Starts up the Kafka consumer manager.
     *
     * @return {@code true}, if and only if the consumer manager is successfully
     * started; {@code false} otherwise.
     */
    public boolean start()
    {
        // Does no work; always returns true.
        if (logger.isInfoEnabled())
        {
            logger.info("T-API notification service Kafka consumer manager is started successfully.");
        }
        
        return true;
    }

    
    // Each call builds a new consumer for the given group-id, reading partition 0 of the
    // configured topic from its first offset. Servers and topic are re-read from the environment
    // on every call.
    private Consumer<String, String> createConsumer(final String aInGroupId)
	{
		// Retrieve the bootstrap servers from the microservice
		// configuration. Note that the specified bootstrap servers must be valid and reachable.
		String lBootstrapServers = this.getBootStrapServer();
		
		// Retrieve the Kafka topic, which should be used by the Kafka broker to store
		// the T-API notification messages.
		String lKafkaTopic = environment.getProperty(KAFKA_TOPIC);
		
		// The specified group-id should be a valid non-null string.
		String lGroupId = aInGroupId;
		
		// Prepare the key-value properties for creating T-API Kafka consumer.
		Map<String, Object> configProps = new HashMap<>();
		configProps.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, lBootstrapServers);
		
		// The group id of a consumer determines whether the consumer is using the group management
		// functionality of the Kafka broker/consumer APIs or not. If the group id is null, then
		// the consumer will still receive all messages sent to the topic, but the consumer will not
		// be part of a consumer group.
		// When multiple consumer instances share the same group id, the consumed messages are
		// routed to only one of the consumers. Otherwise, the consumed messages will be
		// copied/replicated to all the consumers.
		configProps.put(ConsumerConfig.GROUP_ID_CONFIG, lGroupId);
		
		// Keys and values are read as strings; values are parsed as JSON later in fetchMassage.
		configProps.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
		configProps.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
		
		
		// Store settings are added only when this property is "true" after trimming, in any case.
		final String enableKafkaSecurity=environment.getProperty("nfmt-access-enabled-via-stores");
		if(enableKafkaSecurity != null && "true".equalsIgnoreCase(enableKafkaSecurity.trim()))
		{
			if("true".equals(securityVaultPassEnabled)) {
				try {
					// If a password lookup throws, the error is logged and no consumer is built.
					configProps.put("ssl.truststore.password",secretVaultConfiguration.getTrustStorePwd());
					configProps.put("ssl.keystore.password",secretVaultConfiguration.getKeyStorePwd());
					logger.info("got the passowrds in KafkaConsumerManager");
				}catch(Exception e) {
					logger.warn("Exception while decrypting password : {}",e.getMessage());
					throw new IllegalStateException("Unable to decrypt Kafka store password", e);
				}
				// Both stores use the JVM's default keystore type.
				configProps.put("ssl.keystore.type",KeyStore.getDefaultType());
				configProps.put("ssl.truststore.type",KeyStore.getDefaultType());
			}else {
				tapiNotificationCommonUtil.setKafkaPropertiesForDevEnv(configProps);
			}
			// Locations and protocol are set in both branches; unset properties are put into the
			// map as null values.
			configProps.put("ssl.truststore.location",environment.getProperty("nrct-truststore"));
			configProps.put("ssl.keystore.location",environment.getProperty("nrct-keystore"));
			configProps.put("security.protocol",environment.getProperty("nrct-secure-protocol"));
			
		
		}
		
		// Offsets are committed every 100 ms under the pooled group-id. They do not change where a
		// new query starts, because seekToBeginning below resets each new consumer to the first
		// offset.
		configProps.put("enable.auto.commit", true);
		configProps.put("auto.commit.interval.ms", 100);
		
		ConsumerFactory<String, String> lConsumerFactory = new DefaultKafkaConsumerFactory<>(configProps);
		Consumer<String, String> lConsumer = lConsumerFactory.createConsumer();
		
		// Assign the consumer to the topic partition.
		// We could simply specify the Kafka topic, but need to know which partition specifically to read from.
		TopicPartition lTopicPartition = new TopicPartition(lKafkaTopic, 0);
		// assign takes partitions manually, so there is no group rebalancing. Only partition 0 is
		// read; records on other partitions of the topic are never seen by retrieve.
		lConsumer.assign(Arrays.asList(lTopicPartition));
		
		// Extremely important here! Note that the "group.id" setting just makes the consumer
		// work in the consumer grouping mode. It is still necessary to load some messages from
		// the beginning of the topic before starting to poll the Kafka broker.
		lConsumer.seekToBeginning(Arrays.asList(lTopicPartition));
		
		return lConsumer;
	}
	
	
    /**
     * Retrieves and consumes a TAPI notification message from the Kafka topic,
     * given its notification ID. The notification ID is used as a filter to find
     * a specific TAPI notification message.
     *
     * @param uuid specifies a unique identifier for the notification to be retrieved.
	 * 
     * @return notification instance associated with the specified notification ID.
     * May return {@code null} if the associated notification object does not exist;
     * or there are too many simultaneous query requests.
     */
    TapiNotificationNotificationcontextEventNotification retrieve(String uuid)
    {
    	// Bypass yields null, the same result as "not found" or "too many sessions", so callers
    	// cannot tell these cases apart.
    	if (bypassKafka)
    	{
    		return null;
    	}
    	
    	TapiKafkaConsumer lTapiKafkaConsumer = null;
    	TapiNotificationNotificationcontextEventNotification lNotification = null;
    	
    	try
    	{
			// Takes one id from the pool; a null consumer below means all ids are in use.
			lTapiKafkaConsumer = new TapiKafkaConsumer(this);
			// The maximum query sessions/tasks allowed for the query service have been reached.
			// No consumer is available to handle new query requests.
			if (lTapiKafkaConsumer.getConsumer() == null)
			{
				return null;
			}
			
			// Scans from the start of partition 0 until a match or the end of the partition.
			lNotification = fetchMassage(lTapiKafkaConsumer.getConsumer(), uuid);
    	}
    	catch (Exception e)
    	{
    		if (logger.isWarnEnabled())
    		{
    			logger.warn("Exception: cause {}, message {}, stack trace {}.",
						e.getCause(), e.getMessage(), (Object[]) e.getStackTrace());
    		}
    		// lNotification is only assigned after fetchMassage returns, so this is null whenever
    		// an exception occurred.
    		return lNotification;
    	}
    	finally
    	{
    		// Runs on every path that built a TapiKafkaConsumer, including the early return above,
    		// so its id goes back to the pool.
    		if (lTapiKafkaConsumer != null)
    		{
    			lTapiKafkaConsumer.close();
    		}
    	}

        return lNotification;
    }
    
    
	// Returns only record values, in the order Kafka delivered them; keys and offsets are dropped.
	// The list is empty if nothing arrives within the 100 ms poll timeout.
	private List<String> fetchRecords(Consumer<String, String> aInConsumer)
	{
		List<String> lMessages = new LinkedList<>();
		
		// Each poll returns the next batch of records. Configured to wait for 100ms if
		// messages are not immediately available.
		ConsumerRecords<String, String> lConsumerRecords = aInConsumer.poll(100);
		if (lConsumerRecords != null && lConsumerRecords.count() > 0)
		{
			Iterator<ConsumerRecord<String, String>> lItr = lConsumerRecords.iterator();
			while (lItr.hasNext())
			{
				ConsumerRecord<String, String> lConsumerRecord = lItr.next();
				lMessages.add(lConsumerRecord.value());
			}
		}
		
		return lMessages;
	}

	
	// True when the consumer's position has reached the end offset of each assigned partition.
	private boolean reachedEnd(Consumer<String, String> aInConsumer)
	{
		Map<TopicPartition, Long> lEndOffsets = aInConsumer.endOffsets(aInConsumer.assignment());
		for (Map.Entry<TopicPartition, Long> lEntry : lEndOffsets.entrySet())
		{
			if (aInConsumer.position(lEntry.getKey()) < lEntry.getValue())
			{
				return false;
			}
		}
		return true;
	}

	// Returns the first record whose uuid equals aInUuid, so when a uuid was published more than
	// once the earliest record wins. An empty poll ends the search with null only when the
	// consumer's position has reached the end offset of its assigned partition.
	private TapiNotificationNotificationcontextEventNotification fetchMassage(Consumer<String, String> aInConsumer, String aInUuid)
	{
		List<String> lMessages = null;
		TapiNotificationNotificationcontextEventNotification lNotification = null;
		
		while (true)
		{
			lMessages = fetchRecords(aInConsumer);
			// No more records available, so bail out.
			if (lMessages.isEmpty())
			{
				if (reachedEnd(aInConsumer))
				{
					return null;
				}
				continue;
			}
			
			for (String lMessage : lMessages)
			{
				try
				{
					lNotification = objectMapper.readValue(
							lMessage, TapiNotificationNotificationcontextEventNotification.class);
					// aInUuid must not be null: a null throws here and retrieve returns null. A
					// message with a null uuid simply does not match.
					if (aInUuid.equals(lNotification.getUuid()))
					{
						return lNotification;
					}
				}
				catch (IOException e)
				{
					// Unparseable messages are logged and skipped; the scan continues with the
					// next one.
					if (logger.isInfoEnabled())
					{
						logger.info("Unable to read value from JSON {}. Reason: " +
								"Cause {}, Message {}.", lMessage,
								e.getCause(), e.getMessage());
					}
				}
			}
		}
	}
}

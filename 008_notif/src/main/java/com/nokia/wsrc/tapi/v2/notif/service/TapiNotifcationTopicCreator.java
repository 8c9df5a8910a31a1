/*
 * At startup, when `tapi.notification.create.kafka.topic` is `true`, builds admin client
 * properties, adding SSL settings when they are enabled, and makes sure two topics exist: the one
 * named by `tapi.notification.service.broker.kafka.topic` and `mcp.wsrc.internal.events`. A
 * missing topic is created with one partition and the configured replication and retention. A
 * topic that already exists has its `retention.ms` overwritten instead. All failures are logged
 * and never leave the `@PostConstruct` method.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.oms.restclient.SecretVaultConfiguration;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import jakarta.annotation.PostConstruct;

import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutionException;

import org.apache.kafka.clients.admin.AdminClient;
import org.apache.kafka.clients.admin.AlterConfigOp;
import org.apache.kafka.clients.admin.AlterConfigsResult;
import org.apache.kafka.clients.admin.ConfigEntry;
import org.apache.kafka.clients.admin.CreateTopicsResult;
import org.apache.kafka.clients.admin.ListTopicsResult;
import org.apache.kafka.clients.admin.NewTopic;
import org.apache.kafka.clients.admin.TopicListing;
import org.apache.kafka.common.config.ConfigResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Creates the kafka topic required for T-API Notification Service.
 *
 */
@Component("tapiNotifcationTopicCreator")
@ConditionalOnProperty(name = "tapiVersion",havingValue="Tapi251",matchIfMissing=true)
public class TapiNotifcationTopicCreator {
	@Autowired
    Environment environment;

	 @Autowired
	 private SecretVaultConfiguration secretVaultConfiguration;
	 @Value("${securityVault.passwordEnabled}")
		private String securityVaultPassEnabled;
	 
	 @Autowired
	 TapiNotificationCommonUtil tapiNotificationCommonUtil;
	 
	private static final Logger logger = LoggerFactory.getLogger(TapiNotifcationTopicCreator.class);
	
	private static final String CREATE_TAPI_NOTIF_TOPIC = "tapi.notification.create.kafka.topic";
	private static final String TAPI_NOTIF_TOPIC = "tapi.notification.service.broker.kafka.topic";
	private static final String TAPI_NOTIF_TOPIC_REPLICATION="tapi.notification.kafka.topic.replication";
	private static final String TAPI_NOTIF_TOPIC_RETENTION_MS="tapi.notification.kafka.topic.retention.ms";
	/**
	 * Default retention of 6 hours: 6 × 3600 × 1000 = 21,600,000 ms.
	 */
	private static final Long TOPIC_RETENTION_MS = 6 * 3600 * 1000L;

	
	@PostConstruct
	public void prepareTapiNotificationTopic() {

		// If the property is absent, or set to anything other than `true` (case-insensitive), no
		// topic work is done.
		if(environment.getProperty(CREATE_TAPI_NOTIF_TOPIC) != null) {
			if("true".equalsIgnoreCase(environment.getProperty(CREATE_TAPI_NOTIF_TOPIC))){
				try{
					logger.info("Creating kafka topic using admin client");
					String kafkaBootStrapServers = getBootStrapServer();
					String kafkaTopic = environment.getProperty(TAPI_NOTIF_TOPIC);
					String provKafkaTopic = "mcp.wsrc.internal.events";
					Properties props = new Properties();
					props.put("bootstrap.servers",kafkaBootStrapServers);
					String enableKafkaSecurity = environment.getProperty("nfmt-access-enabled-via-stores");
					// SSL settings are added only when this property, trimmed, equals `true`
					// ignoring case; otherwise the client uses only the bootstrap servers.
					if (enableKafkaSecurity != null && "true".equalsIgnoreCase(enableKafkaSecurity.trim())) {
						// This check is case-sensitive. Vault passwords use the platform default
						// keystore type; the other branch lets the util write its values into the
						// same `Properties` through a raw cast.
						if("true".equals(securityVaultPassEnabled)) {
							 try {
								props.put("ssl.truststore.password", secretVaultConfiguration.getTrustStorePwd());
								props.put("ssl.keystore.password", secretVaultConfiguration.getKeyStorePwd());
								props.put("ssl.keystore.type", KeyStore.getDefaultType());
								props.put("ssl.truststore.type", KeyStore.getDefaultType());
								logger.info("got the passwords in TapiNotifcationTopicCreator");
							} catch (Exception e) {
								logger.warn("Exception while decrypting password : {}", e.getMessage());
								// The rethrown exception reaches the outer catch, which logs it
								// and skips both topics.
								throw e;
							}
						} else {
							Map<String, Object> configProp = (Map<String, Object>) (Map) props;
							tapiNotificationCommonUtil.setKafkaPropertiesForDevEnv(configProp);
							logger.info("got the password and store type in TapiNotifcationTopicCreator from environment");
						}
						// Store locations and the protocol are set in both password branches.
						props.put("ssl.truststore.location", environment.getProperty("nrct-truststore"));
						props.put("ssl.keystore.location", environment.getProperty("nrct-keystore"));
						props.put("security.protocol", environment.getProperty("nrct-secure-protocol"));
					}					
					
					
					// Try-with-resources closes the admin client once both topics have been
					// handled.
					try(AdminClient adminClient = AdminClient.create(props)){
						long kafkaTopicRetentionMs = environment.getProperty(TAPI_NOTIF_TOPIC_RETENTION_MS,Long.class,TOPIC_RETENTION_MS);
						
						createOrUpdateKafkaTopic(kafkaTopic, adminClient,kafkaTopicRetentionMs);
						// This second topic is reached only if handling the first did not throw;
						// errors from listing topics or updating retention propagate out of
						// `createOrUpdateKafkaTopic`.
						createOrUpdateKafkaTopic(provKafkaTopic, adminClient,kafkaTopicRetentionMs);
						
						
					}
					
					
				}catch(Exception e){
					logger.error("Error occurred while listening kafka client to create the kafka topic :  {} ", e);
				}
			}
		}
	}
	
	private void createOrUpdateKafkaTopic(String kafkaTopic, AdminClient adminClient,long kafkaTopicRetentionMs) throws InterruptedException, ExecutionException {
		if(!isTopicAvailable(kafkaTopic,adminClient)){
			try{
				// Partition count is fixed at 1; replication comes from the property, defaulting
				// to 1.
				int kafkaTopicPartition=1;
				short kafkaTopicReplication=environment.getProperty(TAPI_NOTIF_TOPIC_REPLICATION,Short.class,(short)1);
							
				Map<String, String> lTopicConfig= new HashMap<String, String>();
				lTopicConfig.put("retention.ms", String.valueOf(kafkaTopicRetentionMs));
				NewTopic newTopic = new NewTopic(kafkaTopic, kafkaTopicPartition, kafkaTopicReplication).configs(lTopicConfig);
				CreateTopicsResult createTopicsResult = adminClient.createTopics(Collections.singleton(newTopic));
				logger.info("createTopicsResult : {}", createTopicsResult);
				// Blocks until the broker confirms creation. A failure is logged and swallowed
				// here, so the caller goes on to the next topic.
				createTopicsResult.values().get(kafkaTopic).get();
				logger.info("Tapi Kafka topic : {}  has been created successfully",kafkaTopic);
			}catch(Exception e){
				logger.error("Error occurred while creating topic {} : {}.", kafkaTopic, e);
			}	
		}else{
			logger.info("Kafka Topic : {}  is already present.",kafkaTopic);
			// Every startup resets an existing topic's retention to the configured value; failures
			// propagate to the caller.
			updateKafkaTopicRetentionMs(adminClient,kafkaTopic,String.valueOf(kafkaTopicRetentionMs));		
		}
	}
	
	private boolean isTopicAvailable(String kafkaTopic, AdminClient adminClient) throws InterruptedException, ExecutionException
	{
		ListTopicsResult listTopics = adminClient.listTopics();
		Collection<TopicListing> topicListings = listTopics.listings().get();
		// Lists every topic on the cluster and requires an exact name match.
		return topicListings.stream().anyMatch(topicList -> topicList.name().equals(kafkaTopic));
	}
	
	private String getBootStrapServer(){ 		
		return environment.getProperty("nfmt.kafka.connectionstring");
	}
	

    /**
     * A `SET` operation through `incrementalAlterConfigs` changes only `retention.ms` and leaves
     * the topic's other settings alone. `all().get()` waits for the change and throws a broker
     * failure as `ExecutionException`.
     */
    private void updateKafkaTopicRetentionMs(AdminClient aInAdminClient, String aInTopicName,String aInRetentionMs)
        throws ExecutionException, InterruptedException {
        ConfigResource lResource = new ConfigResource(ConfigResource.Type.TOPIC, aInTopicName);
        ConfigEntry lRetentionEntry = new ConfigEntry("retention.ms", aInRetentionMs);
        AlterConfigOp lAlterConfigOp =
            new AlterConfigOp(lRetentionEntry, AlterConfigOp.OpType.SET);
        Map<ConfigResource, java.util.Collection<AlterConfigOp>> lConfigs =
            new HashMap<ConfigResource, java.util.Collection<AlterConfigOp>>(1);
        lConfigs.put(lResource, Arrays.asList(lAlterConfigOp));
        AlterConfigsResult alterConfigsResult = aInAdminClient.incrementalAlterConfigs(lConfigs);
        alterConfigsResult.all().get(); 
    }
	
	
}

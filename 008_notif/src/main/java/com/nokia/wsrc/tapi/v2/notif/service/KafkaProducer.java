package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nfmt.sna.commonLib.AESEncrypter;
import com.nokia.oms.restclient.SecretVaultConfiguration;
import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.producer.ProducerConfig;
import org.apache.kafka.common.serialization.StringSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.core.ProducerFactory;
import org.springframework.stereotype.Component;

/**
 * Builds one KafkaTemplate in init and sends each notification as JSON to the configured topic. It
 * is active under the same tapiVersion condition as KafkaConsumerManager.
 */
@Component("KafkaProducer")
@ConditionalOnProperty
		(
		name = "tapiVersion",
		havingValue = "Tapi251",
		matchIfMissing = true
		)
public class KafkaProducer 
{
	private static final Logger logger = LoggerFactory.getLogger(KafkaProducer.class);

	@Autowired
	private Environment environment;

	// Null until init succeeds; a publish before that fails inside the try and is only logged.
	private KafkaTemplate<String, String> producer;

	private ObjectMapper objectMapper;
	
	// The Kafka topic to which the generated TAPI notification messages are
	// to be sent.
	private String kafkaTopic;
	
	@Autowired
	private AESEncrypter decrypter;
	
	@Autowired
	private SecretVaultConfiguration secretVaultConfiguration;
	
	// Matched against "true" exactly and case-sensitively; Spring fails startup if the placeholder
	// is unresolved.
	@Value("${securityVault.passwordEnabled}")
	private String securityVaultPassEnabled;
	
	/**
	 * Performs some necessary initialization prior to {@code start}. Essentially,
	 * this method determines whether the publisher is ready for bringing up the producer.
	 * A successful initialization is achieved if only the bootstrap servers are valid
	 * and the Kafka topic is properly configured.
	 * 
	 * @return {@code true} if and only if the notification service is ready for
	 * further enhancing the service composition in {@code start}; {@code false}
	 * otherwise.
	 */
	public boolean init() 
	{
		try 
		{
			// Retrieve the bootstrap servers from the microservice
			// configuration. Note that the specified bootstrap servers must be valid and reachable.
			String lBootstrapServers = getBootStrapServer();
			if (lBootstrapServers == null || lBootstrapServers.isEmpty()) 
			{
				if (logger.isWarnEnabled()) 
				{
					logger.warn("Unable to initialize the Kafka producer for T-API notification service. " +
							"Reason: invalid bootstrap servers ({}) configuration.", lBootstrapServers);
				}
				return false;
			}
			
			
			// Retrieve the Kafka topic, which should be used by the Kafka broker to store
			// the T-API notification messages.		
			kafkaTopic = environment.getProperty("tapi.notification.service.broker.kafka.topic");
			// The property key is the same one KafkaConsumerManager reads as KAFKA_TOPIC; both
			// must name the same topic for retrieve to find published messages.
			if (kafkaTopic == null || kafkaTopic.isEmpty()) 
			{
				if (logger.isWarnEnabled()) 
				{
					logger.warn("Unable to initialize the Kafka producer for T-API notification service. " +
							"Reason: invalid Kafka topic ({}) configuration.", kafkaTopic);
				}
				return false;
			}
			
			
			// The key-value properties for creating T-API Kafka producer.
			Map<String, Object> configProps = new HashMap<>();
			configProps.put(ProducerConfig.BOOTSTRAP_SERVERS_CONFIG, lBootstrapServers);
			configProps.put(ProducerConfig.KEY_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
			configProps.put(ProducerConfig.VALUE_SERIALIZER_CLASS_CONFIG, StringSerializer.class);
			
			
			final String enableKafkaSecurity=environment.getProperty("nfmt-access-enabled-via-stores");
			// Store settings apply only when the flag is "true" after trimming, in any case,
			// mirroring the consumer side.
			if(enableKafkaSecurity != null && "true".equalsIgnoreCase(enableKafkaSecurity.trim()))
			{
				if("true".equals(securityVaultPassEnabled)) {
					try {
						// A failed password lookup is logged and init reports failure.
						configProps.put("ssl.truststore.password",secretVaultConfiguration.getTrustStorePwd());
						configProps.put("ssl.keystore.password",secretVaultConfiguration.getKeyStorePwd());
						logger.info("got the passwords in kafkaproducer");
					}catch(Exception e) {
						logger.error("Exception while decrypting password"+e.getMessage());
						return false;
					}
					configProps.put("ssl.keystore.type",KeyStore.getDefaultType());
					configProps.put("ssl.truststore.type",KeyStore.getDefaultType());
				}else {
					tapiNotificationCommonUtil.setKafkaPropertiesForDevEnv(configProps);
				}
				// Applied in both branches; unset properties go into the map as null.
				configProps.put("ssl.truststore.location",environment.getProperty("nrct-truststore"));
				configProps.put("ssl.keystore.location",environment.getProperty("nrct-keystore"));
				configProps.put("security.protocol",environment.getProperty("nrct-secure-protocol"));
				
			}
				
			// Create the Kafka producer used for sending T-API notification messages
			// to the Kafka topic.
			ProducerFactory<String, String> lProducerFactory = new DefaultKafkaProducerFactory<>(configProps);
			producer = new KafkaTemplate<>(lProducerFactory);
			
			objectMapper = new ObjectMapper();
			
			
			if (logger.isInfoEnabled()) 
			{
				logger.info("T-API notification service Kafka producer is initialized. " +
						"Bootstrap servers: [{}] and Kafka topic ({}).", 
						lBootstrapServers, kafkaTopic);
			}
		}
		catch (Exception e)
		{
			// Any setup exception is logged and reported as a false return.
			logger.error("Exception occurred while initialising KafkaProducer:{}",e.toString());
			return false;
		}
		
		return true;
	}
	
	// Reads the nfmt.kafka.connectionstring property; null when unset.
	private String getBootStrapServer() 
	{
	String kafkaBootStrapServer=environment.getProperty(NrctNotificationConstants.BOOTSTRAP_SERVERS);
	return kafkaBootStrapServer;
	}
	
	/**
	 * Starts up the notification message publisher.
	 * 
	 * @return {@code true} if and only if the notification service is ready for
	 * further bringing up the producer; {@code false} otherwise.
	 */
	public boolean start() 
	{	
		if (logger.isInfoEnabled()) 
		{
			logger.info("T-API notification service Kafka producer is started successfully.");
		}
		
		return true;
	}

    
	/**
	 * Sends T-API notification messages to the configured Kafka topic.
	 * 
	 * @param message the notification to be serialized to JSON and sent
	 */
	public void publish(final TapiNotificationNotificationcontextEventNotification message) 
	{	
		try 
		{
			String lMsgToSend = objectMapper.writeValueAsString(message);
			// Sent without a key and without waiting on the returned future, so delivery failures
			// after this call are not reported here. The partition is chosen by the producer's
			// partitioner; the consumer side reads only partition 0.
			producer.send(kafkaTopic, lMsgToSend);
		}
		catch (JsonProcessingException e) 
		{
			if (logger.isWarnEnabled()) 
			{
				logger.warn("Unable to publish notification message: id ({}), type ({}). " +
						"Reason: cause ({}), message ({}).", 
						message.getUuid(), message.getEventNotificationType(), 
						e.getCause(), e.getMessage());
			}
		}
		catch (Exception e)
		{
			// Other failures, including use before init, are logged here rather than passed to the
			// caller.
			if (logger.isWarnEnabled()) 
			{
				logger.warn("Unable to publish notification message: id ({}), type ({}). " +
						"Reason: cause ({}), message ({}).", 
						message.getUuid(), message.getEventNotificationType(), 
						e.getCause(), e.getMessage());
			}		
		}
	}
	
	@Autowired
	TapiNotificationCommonUtil tapiNotificationCommonUtil;
	
}

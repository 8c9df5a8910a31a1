/*
 * Builds a Kafka producer at bean start-up and publishes internal events as JSON strings to one
 * fixed topic. init takes the producer settings from the broker and port properties. When a flag
 * property enables it, init also adds SSL store settings and passwords from the secret vault. It
 * then creates the KafkaTemplate and ObjectMapper that publish relies on. Any failure in init is
 * only logged, so the bean still starts, possibly with those fields still null.
 */
package com.nokia.wsrc.tapi.v2.connectivity.service.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nokia.nfmt.sna.commonLib.AESEncrypter;
import com.nokia.oms.restclient.SecretVaultConfiguration;

import jakarta.annotation.PostConstruct;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.common.serialization.StringSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.kafka.core.DefaultKafkaProducerFactory;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Component;

@Component("TapiKakfaProducer")
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiKakfaProducer {
	private static final Logger logger = LoggerFactory.getLogger(TapiKakfaProducer.class);

	/**
	 * SpringBoot environment to retrieve NRCT property values.
	 */
	@Autowired
	private Environment environment;

	/**
	 * Kafka producer that will be used to send internal notifications.
	 */
	private KafkaTemplate<String, String> producer;

	/**
	 * Json Object mapper to convert Event object into JSON strings.
	 */
	private ObjectMapper objectMapper;

	/**
	 * Kafka topic that is used to send internal notifications. It is set to
	 * 'mcp.wsrc.internal.events'.
	 */
	private String kafkaTopic;


	@Autowired
	private AESEncrypter decrypter;
	
	@Value("${KAFKA_TRUSTSTORE}")
    private String kafkaTruststore;
	
	@Value("${KAFKA_KEYSTORE}")
    private String kafkaKeystore;
	
	@Value("${KAFKA_SECURE_PROTOCOL}")
    private String kafkaSecureProtocol;
	
	@Value("${KAFKA_BROKER}")
    private String kafkaBroker;
	
	@Value("${NFMT_KAFKA_SECURE_PORT}")
    private String kafkaBrokerPort;

    /**
     * A {@link SecretVaultConfiguration} instance for retrieving truststore and keystore passwords
     */
	@Autowired
	private SecretVaultConfiguration secretVaultConfiguration;
	
	/**
	 * Initializes the Kafka producer and the JSON object mapper after bean
	 * construction.
	 */
	@PostConstruct
	public void init() {
		try {
			// The broker and port come from @Value placeholders without defaults, so a missing
			// property stops bean creation before init runs.
			String lBootstrapServers = getBootstrapServers();

			kafkaTopic = "mcp.wsrc.internal.events";
			Map<String, Object> configProps = new HashMap<>();


			configProps.put("bootstrap.servers", lBootstrapServers);

			configProps.put("key.serializer", StringSerializer.class);

			configProps.put("value.serializer", StringSerializer.class);
			
			String enableKafkaSecurity = environment.getProperty("nfmt-access-enabled-via-stores");
	        if (enableKafkaSecurity != null) {
				// Security is on only for the value true, ignoring case and surrounding spaces; a
				// missing property or any other value leaves out every SSL setting.
				if ("true".equalsIgnoreCase(enableKafkaSecurity.trim())) {

					// A failed password lookup is logged and passed to the outer catch, so no
					// producer is built without its store passwords.
					try {
						String trustStorePassword = secretVaultConfiguration.getTrustStorePwd();
						configProps.put("ssl.truststore.password", trustStorePassword);
						String keyStorePassword = secretVaultConfiguration.getKeyStorePwd();
						configProps.put("ssl.keystore.password", keyStorePassword);
						logger.info("got the passwords in TapiKakfaProducer");
					} catch (Exception e) {
						logger.warn("Exception while decrypting password : {}", e.getMessage());
						throw e;
					}


					// Store paths and protocol come from the nrct-* properties, and both stores
					// use the JVM's default keystore type.
					configProps.put("ssl.truststore.location", environment.getProperty("nrct-truststore"));
					configProps.put("ssl.keystore.location", environment.getProperty("nrct-keystore"));
					configProps.put("security.protocol", environment.getProperty("nrct-secure-protocol"));
					configProps.put("ssl.keystore.type", KeyStore.getDefaultType());
					configProps.put("ssl.truststore.type", KeyStore.getDefaultType());

				}
	        }

			// Keys and values are both serialized as plain strings, matching the String-typed
			// template.
			producer = new KafkaTemplate<String, String>(new DefaultKafkaProducerFactory<>(configProps));

			objectMapper = new ObjectMapper();
			logger.info("Message 111111 {} {}", producer, objectMapper);

			if (logger.isInfoEnabled()) {
				logger.info("T-API Kafka producer is initialized. Bootstrap servers: [{}] and Kafka topic ({}).",
						lBootstrapServers, kafkaTopic);
			}

		} catch (Exception e) {
            logger.error("Exception occurred while initialising KafkaProducer:{}", e.toString());
        }
	}

	/**
	 * This method is used to publish the kafka message on the topic
	 *
	 * @param message
	 */

	public void publish(HashMap<String, Object> message) {
		try {
			objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
			// Only the data entry of the map is sent, and other keys are ignored; a missing data
			// entry is written as the JSON text null. No record key is given, so the producer
			// picks the partition.
			String lMsgToSend = objectMapper.writeValueAsString(message.get("data"));
			// The send result is not awaited, so only errors thrown while handing the record to
			// the template reach the catch blocks below.
			producer.send(kafkaTopic, lMsgToSend);
		} catch (JsonProcessingException e) {
			if (logger.isWarnEnabled()) {
				logger.warn("Unable to publish notification message for internal jobEvent: ", e);
			}
		} catch (Exception e) {

			// If init failed, a null mapper or producer makes the calls above throw; that lands
			// here and is logged as a warning rather than rethrown.
			if (logger.isWarnEnabled()) {
				logger.warn("Unable to publish notification message for internal event:"
						+ ".Reason: cause ({}), message ({}).", e.getCause(), e.getMessage());
			}
		}
	}

	public String getBootstrapServers() {
		// Joins broker and port with a colon, so broker B and port P give the single bootstrap
		// entry B:P.
		return kafkaBroker + ":"+ kafkaBrokerPort;
	}
}

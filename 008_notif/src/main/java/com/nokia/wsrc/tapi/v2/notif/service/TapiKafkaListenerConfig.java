/*
 * Builds the Kafka consumer settings for the notification listeners from the Spring Environment
 * and wraps them in a container factory. Bootstrap servers, group id and String deserializers are
 * always set. SSL store locations and the protocol are added only when store access is switched
 * on. Store passwords then come from the secret vault, or from TapiNotificationCommonUtil when
 * vault passwords are off.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.oms.restclient.SecretVaultConfiguration;
import com.nokia.wsrc.tapi.v2.notif.utils.TapiNotificationCommonUtil;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.kafka.annotation.EnableKafka;
import org.springframework.kafka.config.ConcurrentKafkaListenerContainerFactory;
import org.springframework.kafka.core.DefaultKafkaConsumerFactory;

/**
 * The listener container factory named by the @KafkaListener methods. Kafka auto-configuration is
 * excluded at start, so listener annotations are enabled here. Records are delivered in batches as
 * String key and value, from the same bootstrap servers the producer and the query consumers use.
 */
@Configuration
@EnableKafka
@ConditionalOnProperty(name = "tapiVersion", havingValue = "Tapi251", matchIfMissing = true)
public class TapiKafkaListenerConfig {

	private static final Logger logger = LoggerFactory.getLogger(TapiKafkaListenerConfig.class);

	@Autowired
	private Environment environment;

	@Autowired
	private SecretVaultConfiguration secretVaultConfiguration;

	@Autowired
	private TapiNotificationCommonUtil tapiNotificationCommonUtil;

	@Bean
	public ConcurrentKafkaListenerContainerFactory<String, String> tapiKafkaListenerContainerFactory() {
		Map<String, Object> configProps = new HashMap<>();
		configProps.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, environment.getProperty(NrctNotificationConstants.BOOTSTRAP_SERVERS));
		// Listeners use the group id wsrc-tapi-notification unless the property overrides it, and
		// consumers sharing one id split the topic partitions between them.
		configProps.put(ConsumerConfig.GROUP_ID_CONFIG, environment.getProperty("tapi.notification.kafka.consumer.group.id", "wsrc-tapi-notification"));
		configProps.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
		configProps.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class);
		final String enableKafkaSecurity = environment.getProperty("nfmt-access-enabled-via-stores");
		// This switch is trimmed and matched ignoring case, whereas the vault flag below must be
		// exactly "true".
		if (enableKafkaSecurity != null && "true".equalsIgnoreCase(enableKafkaSecurity.trim())) {
			if ("true".equals(environment.getProperty("securityVault.passwordEnabled"))) {
				try {
					configProps.put("ssl.truststore.password", secretVaultConfiguration.getTrustStorePwd());
					configProps.put("ssl.keystore.password", secretVaultConfiguration.getKeyStorePwd());
				} catch (Exception e) {
					logger.warn("Exception while decrypting password : {}", e.getMessage());
					// Rethrowing stops creation of this bean, so the listeners do not start
					// without store passwords.
					throw new IllegalStateException("Unable to decrypt Kafka store password", e);
				}
				// Both store types follow the JVM default KeyStore type, so the store files must
				// be in that format.
				configProps.put("ssl.keystore.type", KeyStore.getDefaultType());
				configProps.put("ssl.truststore.type", KeyStore.getDefaultType());
			} else {
				tapiNotificationCommonUtil.setKafkaPropertiesForDevEnv(configProps);
			}
			// These entries are set on both password branches, and a missing property puts a null
			// value in the map.
			configProps.put("ssl.truststore.location", environment.getProperty("nrct-truststore"));
			configProps.put("ssl.keystore.location", environment.getProperty("nrct-keystore"));
			configProps.put("security.protocol", environment.getProperty("nrct-secure-protocol"));
		}
		ConcurrentKafkaListenerContainerFactory<String, String> lFactory = new ConcurrentKafkaListenerContainerFactory<>();
		lFactory.setConsumerFactory(new DefaultKafkaConsumerFactory<>(configProps));
		// In batch mode each listener method receives the records of a poll as a list instead of
		// one record per call.
		lFactory.setBatchListener(true);
		return lFactory;
	}
}

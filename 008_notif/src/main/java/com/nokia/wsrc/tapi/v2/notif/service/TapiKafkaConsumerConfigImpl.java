/*
 * Receives batches of records from the listed Kafka topics and passes each one to a single
 * background thread, which parses the record value as JSON into a map and hands it, along with its
 * topic, to `tapiNotificationManager`. The bean is created only when `tapiVersion` is `Tapi251` or
 * unset and `nrct-kafa-enabled` is `true`. The executor is built in `@PostConstruct` and shut down
 * in `@PreDestroy`, so dispatching works only between those two callbacks.
 */
package com.nokia.wsrc.tapi.v2.notif.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import jakarta.annotation.PostConstruct;
import jakarta.annotation.PreDestroy;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.kafka.annotation.KafkaListener;
import org.springframework.stereotype.Service;

/**
 *
 * The implementation class to configure Kafka Consumer for T-API Notifications
 *
 */
@Service
@ConditionalOnProperty(name = "tapiVersion",havingValue="Tapi251",matchIfMissing=true)
@ConditionalOnExpression("#{environment.getProperty('nrct-kafa-enabled')=='true'}")
public class TapiKafkaConsumerConfigImpl {
	private static final Logger logger= LoggerFactory.getLogger(TapiKafkaConsumerConfigImpl.class);	
	
	/**
	 * Has one worker thread, so messages from all topics are handled one at a time in the order
	 * they were submitted.
	 */
	private ExecutorService executorForDispatchCometMessage;
	
	@Autowired
	private TapiNotificationManager tapiNotificationManager;
	
	@KafkaListener(topics = {"event.notif.common",
			"oms1350.events.npr.Ne", "oms1350.events.otn.routingDisplay.tpEvent", "oms1350.events.npr.PhysicalConn", "oms1350.events.npr.Trail",
			"oms1350.events.otn.prov.jobEvent", "oms1350.events.otn.protectionGroup", "oms1350.events.otn.lopc",
			"oms1350.events.otn.path", "oms1350.events.otn.physicalLink", "oms1350.events.otn.trail",
			"oms1350.events.otn.omsspan", "oms1350.events.otn.routingDisplay.sncEvent","mcp.wsrc.internal.events", "otnapp.server.events",
			"oms1350.events.npr.LinkAson", "fm.events.alarms"}, containerFactory = "tapiKafkaListenerContainerFactory")
	public void receivedMessage(List<ConsumerRecord<String, String>> records) {
		// The listener thread only queues each record and returns without waiting for parsing or
		// processing.
		for(ConsumerRecord<String, String> record : records) {
			processKafkaMessage(record.value(), record.topic());
		}
	}
	
	private void processKafkaMessage(String kafkaMsg, String topic) {
		try {
			// If 200000 tasks are already waiting, or the executor has been shut down, the default
			// rejection policy throws, and the catch below logs the error and drops the message.
			executorForDispatchCometMessage.execute(new Runnable() {
				@Override
				public void run() {
					processKafkaMessageToNotification(kafkaMsg, topic);
				}
			});
		} catch (Exception e) {
			logger.error("Could not submit Kafka message due to an Exception  : {}", e.getMessage());
		}
	}
	
	private void processKafkaMessageToNotification(String kafkaMsg, String topic){
		HashMap lHashMap= null;
		try {
			// Only JSON parse failures are caught here; an exception thrown by the manager ends
			// this task on the executor thread.
			lHashMap = new ObjectMapper().readValue(kafkaMsg, HashMap.class);

			tapiNotificationManager.processKafkaMessage(lHashMap, topic);
		} catch (JsonProcessingException e) {
			logger.warn("Could not submit Kafka message due to Parsing Exception  : {}", e.getMessage());
		}
	}
	
	
	@PostConstruct
	public void loadExecutorForKafka() {
		createExecutorForKafka();
	}

	/**
	 * Stops the dispatch executor when the bean is destroyed, so its worker thread ends.
	 */
	@PreDestroy
	public void shutdownExecutorForKafka() {
		executorForDispatchCometMessage.shutdown();
	}

	private void createExecutorForKafka() {
		// Core and maximum size are both 1, so the keep-alive time never applies, and the named
		// thread factory makes the worker easy to find in thread dumps.
		executorForDispatchCometMessage = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(200000), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable runnable) {
						return new Thread(runnable, "wsrc-notification-manager-dispatchThread");
					}
				});

	}

}

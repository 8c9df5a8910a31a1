package com.nokia.wsrc.tapi.v2.notif.service;

import com.nokia.wsrc.tapi.v2.model.v2model.TapiNotificationNotificationcontextEventNotification;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 *
 * Publishes the T-API messages to Kafka topic.
 *
 */
@Component("TapiNotificationBrokerPublisher")
@ConditionalOnProperty(name = "tapiVersion",havingValue="Tapi251",matchIfMissing=true)
public class TapiNotificationBrokerPublisher implements Runnable {

	private static final Logger logger = LoggerFactory.getLogger(TapiNotificationBrokerPublisher.class.getName());

	/**
	 * This parameter is used to disable publishing notification messages on the Kafka topic.
	 */
	private static final String NOTIFICATION_WITHOUT_KAFKA = "tapi.notification.without.kafka";
	/**
	 * Caps the backlog. Messages offered beyond 100000 pending are dropped.
	 */
	private static final int PUBLISHER_QUEUE_SIZE = 100000;
	/**
	 * Volatile so the worker thread sees the flag cleared by stop().
	 */
	volatile boolean running = false;
	private volatile Thread worker;
	private LinkedBlockingQueue<TapiNotificationNotificationcontextEventNotification> queue = new LinkedBlockingQueue<TapiNotificationNotificationcontextEventNotification>(PUBLISHER_QUEUE_SIZE);
	@Autowired
	private KafkaProducer kafkaProducer;
	@Autowired
	private Environment environment;
	private boolean bypassKafka = false;

	/**
	 * Check if the publisher thread is running or not.
	 * @return TRUE if the publisher thread is running
	 */
	private boolean isRunning(){
		return running;
	}//end of the method 'private boolean isRunning()'	


	/**
	 * This is required to init Kafka producer
	 * @return FALSE if the Kafka producer failed to initialize, otherwise TRUE
	 */
	public boolean init(){
		// is already running?
		if(isRunning()){
			return true;
		}

		// Read only on the first init before start. If start() runs without init(), publishing
		// stays enabled.
		bypassKafka  = environment.getProperty(NOTIFICATION_WITHOUT_KAFKA, Boolean.class, false);
		if(logger.isInfoEnabled()){
			logger.info("{} notification messages to the Kafka topic.",
					(bypassKafka ? "Bypass publishing" : "Publish"));
		}

		// The Kafka producer is initialized only when publishing is not bypassed.
		if(!bypassKafka && !(kafkaProducer.init())){
			if(logger.isInfoEnabled()){
				logger.info("Unable to initialize T-API notification service broker publisher. Reason: Kafka producer failed to initialize.");
			}
			return false;
		}

		if(logger.isInfoEnabled()){
			logger.info("T-API notification service broker publisher is initialized.");
		}
		return true;
	}//end of the method 'public boolean init()'
	
	

	/**
	 * Starts the publisher thread and the Kafka producer.
	 * @return always TRUE
	 */
	public boolean start(){

		// is already running?
		if(isRunning()){
			return true;
		}

		// The producer is started even in bypass mode. The flag is set before the thread starts,
		// so the loop does not exit at once.
		kafkaProducer.start();
		running = true;
		worker = new Thread(this);
		worker.start();

		if(logger.isInfoEnabled()){
			logger.info("T-API notification service broker publisher is started successfully.");
		}
		return true;
	}//end of the method 'public boolean start()'

	public void stop(){
		// The worker is interrupted so that a blocked take() returns and the loop exits.
		running = false;
		Thread t = worker;
		worker = null;
		if(t != null){
			t.interrupt();
		}
	}

	/**
	 * Insert the message in the publisher queue.
	 * @param aInMessage the notification to publish
	 */
	public void enQueue(TapiNotificationNotificationcontextEventNotification aInMessage){
		// offer() never blocks the caller. A full queue drops the message, e.g. 100000 pending
		// logs as 100% full.
		if(!queue.offer(aInMessage)){
			if(logger.isInfoEnabled()){
				logger.info("Failed to append a message in the publisher queue. Current queue size is ({}), which is {}% full.",queue.size(), (queue.size()*100/PUBLISHER_QUEUE_SIZE));
			}
		}
	}//end of the method 'public void enQueue(TapiNotificationNotificationcontextEventNotification aInMessage)'

	/**
	 * The thread will exit only upon receiving the stop command
	 */
	@Override
	public void run() {
		while (isRunning() && Thread.currentThread() == worker) {
			try {
				TapiNotificationNotificationcontextEventNotification message = queue.take();
				// In bypass mode messages are still taken and discarded, which keeps the queue
				// from filling.
				if(bypassKafka){
					continue;
				}
				kafkaProducer.publish(message);

			} catch (InterruptedException e) {
				if(logger.isWarnEnabled()){
					logger.warn("Interrupted Exception, while reading from the publisher queue. Message: {}; Cause: {}.", e.getMessage(), e.getCause());
				}
			}catch (Exception e) {
				if(logger.isWarnEnabled()){
					logger.warn("Exception, while reading from the publisher queue. Message: {}; Cause: {}.", e.getMessage(), e.getCause());
				}
			}
		}

		if(logger.isInfoEnabled()){
			logger.info("T-API notification service broker publisher is terminated.");
		}
	}//end of the method 'public void run()'


}

/*
 * Publishes an event map through TapiKakfaProducer, then reads the broker topic with a separate
 * consumer until a record carrying a random marker shows up. That record must be a JSON object
 * with the event type and without the channel entry, which shows that only the data part is sent.
 */
package com.nokia.wsrc.tapi.v2.connectivity;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import com.nokia.nrct.tapi.StandInApplicationTest;
import com.nokia.wsrc.tapi.v2.connectivity.service.impl.TapiKakfaProducer;

import standin.StandIns;

/** TapiKakfaProducer publishes the "data" entry of an event as JSON on the internal events topic of the broker. */
class TapiKakfaProducerTest extends StandInApplicationTest {

    @Autowired
    private TapiKakfaProducer producer;

    @Test
    void publishedEventDataArrivesOnTheInternalEventsTopic() {
        // The random marker tells this run's record apart from any other record on the shared
        // topic.
        String marker = UUID.randomUUID().toString();
        HashMap<String, Object> event = new HashMap<>();
        event.put("data", Map.of("type", "CONNECTION_EVENT", "attributes", Map.of("uuid", marker)));
        event.put("channel", "/mcp/wsrc/internal/events");
        producer.publish(event);

        // A new group id per run, together with the earliest offset, lets the consumer see the
        // record even though it was published before the subscription.
        Map<String, Object> config = Map.of("bootstrap.servers", StandIns.getRunning().getKafka().getBrokersAsString(),
                "group.id", "connjobs-" + marker, "auto.offset.reset", "earliest",
                "key.deserializer", StringDeserializer.class, "value.deserializer", StringDeserializer.class);
        boolean found = false;
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(config)) {
            // The record is expected on the dotted topic name, although the event gives its
            // channel in slash form.
            consumer.subscribe(List.of("mcp.wsrc.internal.events"));
            // Polls in 500 ms steps for up to 20 seconds and stops as soon as one record matches.
            long end = System.currentTimeMillis() + 20000;
            while (!found && System.currentTimeMillis() < end) {
                for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(500))) {
                    found |= record.value().contains(marker) && record.value().startsWith("{\"")
                            && record.value().contains("\"type\":\"CONNECTION_EVENT\"") && !record.value().contains("channel");
                }
            }
        }
        assertTrue(found);
    }
}

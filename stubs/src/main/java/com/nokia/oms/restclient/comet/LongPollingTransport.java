// Stand-in for the host library's CometD HTTP transport: sends each batch of Bayeux messages as one JSON
// POST to the host's CometD address (java.net.http) and hands the answer back to the BayeuxClient.
package com.nokia.oms.restclient.comet;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.cometd.bayeux.Message;
import org.cometd.client.transport.HttpClientTransport;
import org.cometd.client.transport.TransportListener;
import org.cometd.common.JacksonJSONContextClient;
import org.cometd.common.TransportException;

public class LongPollingTransport extends HttpClientTransport {

    private final HttpClient httpClient = HttpClient.newHttpClient();
    private final Supplier<String> tokenSupplier;
    private final Set<CompletableFuture<?>> inFlight = ConcurrentHashMap.newKeySet();

    public LongPollingTransport(String url, Supplier<String> tokenSupplier) {
        super("long-polling", url, jacksonOptions(), null);
        this.tokenSupplier = tokenSupplier;
    }

    /** Bayeux messages are read and written with Jackson. */
    private static Map<String, Object> jacksonOptions() {
        Map<String, Object> options = new HashMap<>();
        options.put(JSON_CONTEXT_OPTION, new JacksonJSONContextClient());
        return options;
    }

    @Override
    public boolean accept(String version) {
        return true;
    }

    @Override
    public void send(TransportListener listener, List<Message.Mutable> messages) {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(getURL()))
                .header("Content-Type", "application/json;charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(generateJSON(messages)));
        String token = tokenSupplier.get();
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        listener.onSending(messages);
        CompletableFuture<HttpResponse<String>> future = httpClient.sendAsync(builder.build(),
                HttpResponse.BodyHandlers.ofString());
        inFlight.add(future);
        future.whenComplete((response, failure) -> {
            inFlight.remove(future);
            if (failure != null) {
                listener.onFailure(failure, messages);
            } else if (response.statusCode() != 200) {
                Map<String, Object> fields = new HashMap<>();
                fields.put("httpCode", response.statusCode());
                listener.onFailure(new TransportException(fields), messages);
            } else {
                try {
                    listener.onMessages(parseMessages(response.body()));
                } catch (ParseException e) {
                    listener.onFailure(e, messages);
                }
            }
        });
    }

    @Override
    public void abort(Throwable failure) {
        inFlight.forEach(f -> f.cancel(true));
        inFlight.clear();
    }
}

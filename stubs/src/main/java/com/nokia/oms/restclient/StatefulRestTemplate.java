// Stand-in for the host library's session-keeping REST client: a Spring RestTemplate that signs in to
// the host server once (POST {prefix}/data/auth/login with the AuthInfo user and password, answer
// {"token": ...}) and sends that token on every later request; getUrlPrefix() is the host address, taken
// from the setting nrct.host.url, else http://{auth.server.ip}:{auth.server.port}. Host events come
// through a CometD client at {prefix}/cometd when the AuthInfo message-notification flag
// (tapi.message.notif.enabled) is "true".
package com.nokia.oms.restclient;

import com.fasterxml.jackson.databind.JsonNode;
import com.nokia.oms.restclient.comet.IClientStateHandler;
import com.nokia.oms.restclient.comet.LongPollingTransport;
import com.nokia.oms.restclient.models.AuthInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.cometd.bayeux.Channel;
import org.cometd.bayeux.client.ClientSession;
import org.cometd.bayeux.client.ClientSessionChannel;
import org.cometd.client.BayeuxClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.util.StringUtils;
import org.springframework.web.client.RestTemplate;

public class StatefulRestTemplate extends RestTemplate {

    private static final Logger logger = LoggerFactory.getLogger(StatefulRestTemplate.class);

    /** Setting naming the host server's URL prefix, e.g. http://localhost:8543 */
    public static final String HOST_URL_SETTING = "nrct.host.url";

    private static final long LOGIN_RETRY_SECONDS = 10;

    @Autowired(required = false)
    private Environment environment;

    private volatile String urlPrefix = "";
    private volatile String token;
    private volatile AuthInfo authInfo;
    private boolean useCertificateBasedAuth;
    private boolean useOkHttpClient;

    private final List<IClientStateHandler> clientStateHandlers = new CopyOnWriteArrayList<>();
    private volatile BayeuxClient cometClient;
    private volatile boolean cometConnected;
    private ScheduledExecutorService loginPoller;

    public StatefulRestTemplate() {
        super();
        getInterceptors().add((request, body, execution) -> {
            String lToken = token;
            if (lToken != null && !request.getHeaders().containsKey("Authorization")) {
                request.getHeaders().setBearerAuth(lToken);
            }
            return execution.execute(request, body);
        });
    }

    /** The host address once signed in; empty before. */
    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUseCertificateBasedAuth(boolean useCertificateBasedAuth) {
        this.useCertificateBasedAuth = useCertificateBasedAuth;
    }

    /** Kept for the callers; this stand-in always uses the JDK HTTP client of RestTemplate. */
    public void setUseOkHttpClient(boolean useOkHttpClient) {
        this.useOkHttpClient = useOkHttpClient;
    }

    /**
     * Signs in to the host. With certificate-based access the TLS client certificate of the JVM settings
     * identifies the service and no token is fetched. Returns true once signed in; throws when the host
     * cannot be reached or refuses the user.
     */
    public boolean initializeRestTemplate(AuthInfo aInAuthInfo) {
        this.authInfo = aInAuthInfo;
        String prefix = resolveUrlPrefix(aInAuthInfo);
        logger.info("Signing in to host {} (certificate-based: {}, OkHttp requested: {})", prefix,
                useCertificateBasedAuth, useOkHttpClient);
        if (!useCertificateBasedAuth) {
            Map<String, String> credentials = new HashMap<>();
            credentials.put("user", aInAuthInfo.getServerUser());
            credentials.put("password", aInAuthInfo.getServerPwd());
            token = null;
            JsonNode answer = postForObject(prefix + "/data/auth/login", credentials, JsonNode.class);
            if (answer == null || !answer.hasNonNull("token")) {
                throw new IllegalStateException("Host " + prefix + " returned no session token for user "
                        + aInAuthInfo.getServerUser());
            }
            token = answer.get("token").asText();
        }
        urlPrefix = prefix;
        logger.info("Signed in to host {}", prefix);
        return true;
    }

    private String resolveUrlPrefix(AuthInfo aInAuthInfo) {
        String configured = environment != null ? environment.getProperty(HOST_URL_SETTING)
                : System.getProperty(HOST_URL_SETTING);
        if (StringUtils.hasText(configured)) {
            return configured.trim().replaceAll("/+$", "");
        }
        if (aInAuthInfo == null || !StringUtils.hasText(aInAuthInfo.getServerIP())) {
            throw new IllegalStateException("No host address: set " + HOST_URL_SETTING + " or auth.server.ip");
        }
        String scheme = useCertificateBasedAuth ? "https" : "http";
        return scheme + "://" + aInAuthInfo.getServerIP().trim() + ":" + aInAuthInfo.getServerPort().trim();
    }

    /** Retries the sign-in in the background until it succeeds, then starts the event client. */
    public synchronized void pollNfmtAuthentication() {
        if (loginPoller != null) {
            return;
        }
        loginPoller = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "host-login-poller");
            t.setDaemon(true);
            return t;
        });
        loginPoller.scheduleWithFixedDelay(() -> {
            try {
                if (initializeRestTemplate(authInfo)) {
                    initializeComet();
                    synchronized (StatefulRestTemplate.this) {
                        if (loginPoller != null) {
                            loginPoller.shutdown();
                            loginPoller = null;
                        }
                    }
                }
            } catch (Exception e) {
                logger.warn("Host sign-in failed, retrying in {} s: {}", LOGIN_RETRY_SECONDS, e.getMessage());
            }
        }, LOGIN_RETRY_SECONDS, LOGIN_RETRY_SECONDS, TimeUnit.SECONDS);
    }

    /** Starts the CometD client on {prefix}/cometd when host event messaging is on. */
    public synchronized void initializeComet() {
        if (authInfo == null || !"true".equalsIgnoreCase(authInfo.getMsgNotif())) {
            logger.info("Host event messaging over CometD is off (tapi.message.notif.enabled)");
            return;
        }
        if (cometClient != null) {
            return;
        }
        final String prefix = urlPrefix;
        BayeuxClient client = new BayeuxClient(prefix + "/cometd", new LongPollingTransport(prefix + "/cometd", () -> token));
        client.getChannel(Channel.META_CONNECT).addListener((ClientSessionChannel.MessageListener) (channel, message) -> {
            boolean wasConnected = cometConnected;
            cometConnected = message.isSuccessful();
            if (cometConnected && !wasConnected) {
                clientStateHandlers.forEach(h -> h.connectionReady(prefix));
            } else if (!cometConnected && wasConnected) {
                clientStateHandlers.forEach(h -> h.connectionFailed(prefix));
            }
        });
        client.getChannel(Channel.META_DISCONNECT).addListener((ClientSessionChannel.MessageListener) (channel, message) -> {
            if (message.isSuccessful()) {
                cometConnected = false;
                clientStateHandlers.forEach(h -> h.connectionClosed(prefix));
            }
        });
        cometClient = client;
        client.handshake(reply -> {
            if (!reply.isSuccessful()) {
                logger.warn("CometD handshake with {} failed: {}", prefix, reply);
            }
        });
    }

    public boolean isCometClientConnected() {
        BayeuxClient client = cometClient;
        return client != null && client.isConnected();
    }

    public void registerClientStateHandler(IClientStateHandler aInHandler) {
        if (!clientStateHandlers.contains(aInHandler)) {
            clientStateHandlers.add(aInHandler);
        }
    }

    public void subscribe(String aInChannel, ClientSessionChannel.MessageListener aInListener,
            ClientSession.MessageListener aInCallback) {
        BayeuxClient client = cometClient;
        if (client == null) {
            throw new IllegalStateException("CometD client is not started");
        }
        client.getChannel(aInChannel).subscribe(aInListener, aInCallback);
    }

    public void unSubscribe(String aInChannel) {
        BayeuxClient client = cometClient;
        if (client != null) {
            client.getChannel(aInChannel).unsubscribe();
        }
    }

    /** Stops the sign-in poller and the event client and signs out of the host. */
    public synchronized void stop() {
        if (loginPoller != null) {
            loginPoller.shutdownNow();
            loginPoller = null;
        }
        if (cometClient != null) {
            cometClient.disconnect(1000);
            cometClient = null;
        }
        String prefix = urlPrefix;
        if (token != null && StringUtils.hasText(prefix)) {
            try {
                postForObject(prefix + "/data/auth/logout", null, String.class);
            } catch (Exception e) {
                logger.debug("Host sign-out failed: {}", e.getMessage());
            }
        }
        token = null;
        urlPrefix = "";
    }
}

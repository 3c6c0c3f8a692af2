package app.net.interceptors;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.device.PrefsStore;
import okhttp3.OkHttpClient;

/**
 * Hands out the OkHttp clients, one per client type (0 the API, 4 the log upload, 8 the ad log),
 * and names the production hosts that the test interceptors rewrite. Every client carries
 * TestUrlInterceptor, so the test-host setting (AppFlags test env + PrefsStore test_uri_*) applies;
 * the API client also carries TokenInterceptor, which sends the signed-in user's token.
 */
public final class ClientManager {
    public static final String apiDomain = "https://api.video.example/";
    public static final String mediaDomain = "https://media.video.example/";

    private static final ClientManager INSTANCE = new ClientManager();

    private final Map<Integer, OkHttpClient> clients = new HashMap<>();

    private ClientManager() {
    }

    public static ClientManager getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getClient(int type) {
        OkHttpClient client = clients.get(type);
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new TestUrlInterceptor());
            if (type == 0) {
                builder.addInterceptor(new TokenInterceptor());
            }
            client = builder.build();
            clients.put(type, client);
        }
        return client;
    }

    /**
     * Drops the clients made so far together with their open connections; the next getClient
     * makes a new one.
     */
    public synchronized void clearClients() {
        for (OkHttpClient client : clients.values()) {
            client.connectionPool().evictAll();
        }
        clients.clear();
    }

    /**
     * A value the network layer keeps in PrefsStore (such as the server-given "fudid").
     */
    public String getString(String key, String defaultValue) {
        return PrefsStore.getInstance().getString(key, defaultValue);
    }
}

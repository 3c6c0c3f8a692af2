package app.core.lib.base.common;

import app.net.interceptors.ClientManager;

/**
 * The server environment (production or test, see AppFlags.isTestEnv and the test_uri_* entries
 * of PrefsStore), which the network layer reads per request.
 */
public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Called after the environment was switched: the HTTP clients and their open connections to
     * the hosts of the old environment are dropped, so the next requests start afresh.
     */
    public void reload() {
        ClientManager.getInstance().clearClients();
    }
}

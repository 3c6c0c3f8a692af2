package com.yixia.ytb.datalayer.api;

import app.net.interceptors.ClientManager;

/**
 * Base URLs of the servers the data layer talks to. Every URL ends with "/" so that the relative
 * endpoint paths of the Retrofit services resolve under it.
 * <p>
 * These are the production hosts. A run points the app at other servers through the app's own
 * test-host setting: in test mode app.net.interceptors.TestUrlInterceptor swaps configDomain
 * (and the api/log domains) for the hosts stored in PrefsStore under test_uri_bb_config,
 * test_uri_bb_api and test_uri_bb_log_api; the api and log hosts are ClientManager's apiDomain and
 * mediaDomain.
 */
public final class UrlConstants {

    /**
     * Host of the config server (global and custom config, uploads, share config).
     */
    public static final String configDomain = "https://config.video.example/";

    /**
     * Host of the test servers; only the test URLs below are built on it.
     */
    public static final String testDomain = "http://test.video.example/";

    /**
     * Base of DataApi.
     */
    public static final String API_URL = ClientManager.apiDomain;

    /**
     * Base of ConfigApi.
     */
    public static final String CLOUD_URL = configDomain;

    /**
     * Base of the statistics log upload (LoggerApi.uploadLog).
     */
    public static final String LOGGER_URL = ClientManager.mediaDomain;

    /**
     * Base of the ad log upload (LoggerApi.uploadAdLog, whose path holds the adlog segment).
     */
    public static final String AD_LOGGER_URL = LOGGER_URL;

    /**
     * Ad log base used instead of AD_LOGGER_URL in debug mode with the test server on.
     */
    public static final String AD_LOGGER_TEST_URL = testDomain;

    private UrlConstants() {
    }

    public static final class Media {
        /**
         * Deletes the user's own videos (param videoIds).
         */
        public static final String DELETE_MEDIA_URL = API_URL + "v3/video/del.json";

        private Media() {
        }
    }

    public static final class Share {
        /**
         * Per-channel share texts and images for one item.
         */
        public static final String SHARE_ITEM_CONFIG = configDomain + "v1/config/share.json";

        private Share() {
        }
    }
}

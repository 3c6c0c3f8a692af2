package com.download.v1.utils;

/**
 * Facts about the app the downloads send along.
 */
public class AppUtils {
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "Android" : agent;
    }
}

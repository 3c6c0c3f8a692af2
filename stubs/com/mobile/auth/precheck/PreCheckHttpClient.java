// Stand-in for the carrier number-auth SDK's com.mobile.auth.precheck.PreCheckHttpClient (a closed SDK):
// a plain HTTP client that sends a GET (with headers, over a given Network when there is one) or a POST on
// a background thread and hands the response body, or null when the request fails, to the callback.
package com.mobile.auth.precheck;

import android.net.Network;

import com.mobile.auth.common.AuthLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreCheckHttpClient {

    public interface HttpResponseCallback {
        void onResponse(String result);
    }

    private static final int TIMEOUT_MS = 10000;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public void request(final String url, final HashMap<String, String> headers, final Network network,
                        final HttpResponseCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(send(url, headers, network, null));
            }
        });
    }

    public void post(final String url, final String body, final HttpResponseCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(send(url, null, null, body));
            }
        });
    }

    private static String send(String url, Map<String, String> headers, Network network, String body) {
        HttpURLConnection connection = null;
        try {
            URL target = new URL(url);
            connection = (HttpURLConnection) (network != null ? network.openConnection(target) : target.openConnection());
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                } finally {
                    out.close();
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                AuthLogger.error("http " + connection.getResponseCode() + " " + url);
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            AuthLogger.error("http request failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

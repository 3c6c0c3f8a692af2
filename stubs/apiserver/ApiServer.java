package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.core.lib.base.common.config.AppFlags;
import app.device.PrefsStore;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands for the app's own backend, which can't be had: the API server behind DataApi (JSON POSTs),
 * the config server behind ConfigApi (form POSTs to v1/config/...), the log servers behind LoggerApi
 * and the file host of the media, covers and uploads. It is a local okhttp MockWebServer; its
 * Dispatcher hands each request to an ApiStore, which answers from stubs/apiserver/catalogue.json
 * and keeps what the app posts. The app reaches it only through its test-host setting (PrefsStore
 * test_env_switch and test_uri_bb_api / test_uri_bb_config / test_uri_bb_log_api), see
 * {@link #pointAppAt}.
 */
public final class ApiServer {
    private final MockWebServer server = new MockWebServer();
    private final ApiStore store;
    private volatile long mediaDelayMs;

    public ApiServer() {
        store = ApiStore.load();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
    }

    public void start() throws IOException {
        server.start();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Base URL of the server, such as http://localhost:40123/ */
    public String url() {
        return server.url("/").toString();
    }

    public ApiStore store() {
        return store;
    }

    /**
     * Writes the app's test-host setting so that its API, config and log hosts all lead here: the
     * engineer-mode test switch (AppFlags test env) and the three test_uri_* entries of PrefsStore,
     * the names that EngineerModeFragment writes and TestUrlInterceptor reads.
     */
    public void pointAppAt() {
        AppFlags.setTestEnv(true);
        PrefsStore prefs = PrefsStore.getInstance();
        prefs.putString(PrefsStore.testUriBbApi, url());
        prefs.putString(PrefsStore.testUriBbConfig, url());
        prefs.putString(PrefsStore.testUriBbLogApi, url());
        prefs.putString("test_uri_bb_ad_log", url());
    }

    /** Sends the files slowly, 1 KiB every delayMs (0: at once), as a slow network does. */
    public void slowFiles(long delayMs) {
        mediaDelayMs = delayMs;
    }

    /** URL and length in ms of every media file the catalogue's videos play. */
    public Map<String, Integer> mediaFiles() {
        return store.mediaFiles(url());
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String base = url.scheme() + "://" + url.host() + ":" + url.port() + "/";
        String path = url.encodedPath().substring(1);
        try {
            if ("GET".equals(request.getMethod())) {
                return file(path, request.getHeader("Range"));
            }
            if (path.startsWith("upload/")) {
                store.saveUpload(path.substring("upload/".length()), request.getHeader("Content-Type"),
                        request.getBody().readByteArray());
                return json(ApiStore.ok(new JsonObject()));
            }
            JsonObject params = params(request);
            JsonElement data;
            synchronized (store) {
                data = store.handle(path, params, base);
            }
            if (data == null) {
                return new MockResponse().setResponseCode(404).setBody("no such endpoint: " + path);
            }
            // the log hosts answer plain text (LoggerApi reads a String)
            if (data.isJsonPrimitive()) {
                return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                        .setBody(data.getAsString());
            }
            return json(ApiStore.ok(data));
        } catch (ApiStore.ApiError e) {
            return json(e.envelope());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    /** A stored or catalogue file; a "bytes=from-[to]" Range gets its part (206), as the download workers ask. */
    private MockResponse file(String path, String range) {
        byte[] bytes = store.upload(path);
        String type = store.uploadType(path);
        if (bytes == null && path.startsWith("media/") && path.indexOf('/', 6) < 0) {
            String name = store.mediaFile(path.substring(6));
            name = name == null ? path.substring(6) : name;
            bytes = resource(name);
            type = name.endsWith(".wav") ? "audio/wav" : name.endsWith(".png") ? "image/png"
                    : "application/octet-stream";
        }
        if (bytes == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            int from = Integer.parseInt(ends[0].trim());
            int to = ends.length > 1 && !ends[1].trim().isEmpty()
                    ? Math.min(Integer.parseInt(ends[1].trim()), bytes.length - 1) : bytes.length - 1;
            if (from >= bytes.length || from > to) {
                return new MockResponse().setResponseCode(416).setHeader("Content-Range", "bytes */" + bytes.length);
            }
            return throttled(new MockResponse().setResponseCode(206).setHeader("Content-Type", type)
                    .setHeader("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length)
                    .setBody(new Buffer().write(bytes, from, to - from + 1)));
        }
        return throttled(new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes)));
    }

    private MockResponse throttled(MockResponse response) {
        long delay = mediaDelayMs;
        return delay > 0 ? response.throttleBody(1024, delay, java.util.concurrent.TimeUnit.MILLISECONDS) : response;
    }

    static byte[] resource(String name) {
        try (InputStream in = ApiServer.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            Buffer buffer = new Buffer();
            buffer.readFrom(in);
            return buffer.readByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * DataApi posts a JSON map, ConfigApi a form; both end up as one JSON object. Query
     * parameters join them (a body key wins).
     */
    private static JsonObject params(RecordedRequest request) {
        JsonObject params = new JsonObject();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.addProperty(name, url.queryParameter(name));
        }
        String body = request.getBody().readUtf8();
        String type = String.valueOf(request.getHeader("Content-Type"));
        if (body.isEmpty()) {
            return params;
        }
        if (type.contains("json") || body.startsWith("{")) {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) {
                for (String key : parsed.getAsJsonObject().keySet()) {
                    JsonElement value = parsed.getAsJsonObject().get(key);
                    params.add(key, value == null ? JsonNull.INSTANCE : value);
                }
            } else {
                params.add("_body", parsed);
            }
        } else if (type.contains("form")) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                try {
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    params.addProperty(key, value);
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        } else {
            params.addProperty("_body", body);
        }
        return params;
    }

    private static MockResponse json(JsonObject envelope) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(envelope.toString());
    }

    static String utf8(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

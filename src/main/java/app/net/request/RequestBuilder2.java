/*
 * Abstract fluent builder that collects a request's URL, parameters, headers, timeouts and cache,
 * retry and policy settings, then hands the request to a subclass. Every setter returns this cast
 * to R, so a subclass declared with itself as R keeps its own type through a chain of calls.
 * execute stores the callback, which also becomes the converter, and calls doRequest only for http
 * or https URLs; executeSync and convert call performRequest on the calling thread instead.
 * Subclasses read the stored callback and converter through the getters and report outcomes
 * through deliverResponse and deliverError, which choose the thread via isMainThreadCallback.
 */
package app.net.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.callback.ResultCallback;
import app.net.converter.ResponseConverter;
import app.net.util.NetUtils;
import tv.yixia.component.third.net.model.NetException;
import tv.yixia.component.third.net.model.NetRequest;
import tv.yixia.component.third.net.model.NetResponse;
import tv.yixia.component.third.net.model.RawResponse;
import video.yixia.tv.lab.logger.LogUtils;

public abstract class RequestBuilder2<T, R extends RequestBuilder2> implements NetRequest {

    /**
     * Handler bound to the main looper, used to post callback invocations there; it refers to the
     * builder only through a weak reference.
     */
    private static class CallbackHandler extends Handler {

        WeakReference<RequestBuilder2> owner;

        CallbackHandler(RequestBuilder2 owner) {
            super(Looper.getMainLooper());
            this.owner = new WeakReference<RequestBuilder2>(owner);
        }
    }

    protected String url;
    protected String label;
    /**
     * Holds boxed numbers, booleans, strings or JSON values; stringParams flattens them to text. A
     * later put for the same key replaces the earlier value.
     */
    protected final Map<String, Object> params;
    private ResultCallback<T> callback;
    private ResponseConverter<T> converter;
    protected final Map<String, String> headers;
    protected String tag;
    protected int policy;
    protected String cacheKey;
    protected int retryCount;
    /**
     * Thread override read by isMainThreadCallback: 0 leaves the choice to policy, 1 forces
     * main-thread delivery, -1 forces delivery on the current thread.
     */
    protected int forceNetwork = 0;
    protected long timeout;
    protected long readTimeout;
    protected long writeTimeout;
    protected String contentType = "application/json; charset=utf-8";
    protected boolean contentTypeSet = false;
    private CallbackHandler handler;

    /**
     * Created on first use, and only the main-thread branches of deliverError and deliverResponse
     * call this, so builders that deliver on the calling thread never allocate a handler.
     */
    private Handler handler() {
        if (handler == null) {
            handler = new CallbackHandler(this);
        }
        return handler;
    }

    public RequestBuilder2(String url) {
        this.url = url;
        this.params = new HashMap<>();
        this.headers = new HashMap<String, String>();
    }

    public R setTimeout(long timeout) {
        this.timeout = timeout;
        return (R) this;
    }

    public R clearParams() {
        this.params.clear();
        return (R) this;
    }

    public R removeParam(String key) {
        this.params.remove(key);
        return (R) this;
    }

    public R setPolicy(int policy) {
        this.policy = policy;
        return (R) this;
    }

    public R setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R setContentType(String type) {
        this.contentType = type;
        this.contentTypeSet = true;
        return (R) this;
    }

    public R setTag(String tag) {
        this.tag = tag;
        return (R) this;
    }

    public R setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return (R) this;
    }

    /**
     * A null or empty key is dropped; a null value is stored as an empty string, so the headers
     * never hold null.
     */
    public R addHeader(@NonNull String key, @Nullable String val) {
        if (!TextUtils.isEmpty(key)) {
            this.headers.put(key, val == null ? "" : val);
        }
        return (R) this;
    }

    public R addHeaders(Map<String, String> headers) {
        if ((headers != null) && (!headers.isEmpty())) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                String key = item.getKey();
                String value = item.getValue();
                if (!TextUtils.isEmpty(key)) {
                    this.headers.put(key, value == null ? "" : value);
                }
            }
        }
        return (R) this;
    }

    /**
     * Unlike addParam, entries are copied without checking keys, so empty keys and null values
     * from the map are kept; a null or empty map is ignored.
     */
    public R addParams(@NonNull Map<String, Object> params) {
        if ((params != null) && (params.size() > 0)) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /**
     * Each addParam overload ignores a null or empty key and boxes the value, e.g. 3 is stored as
     * Integer 3 and later becomes "3" in stringParams.
     */
    public R addParam(@NonNull String key, double val) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, val);
        }
        return (R) this;
    }

    public R addParam(@NonNull String key, float val) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, val);
        }
        return (R) this;
    }

    public R addParam(@NonNull String key, int val) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, val);
        }
        return (R) this;
    }

    public R addParam(@NonNull String key, long val) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, val);
        }
        return (R) this;
    }

    /**
     * A null value is stored as null here and only becomes an empty string in stringParams.
     */
    public R addParam(@NonNull String key, @Nullable String val) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, val);
        }
        return (R) this;
    }

    public R addParam(@NonNull String key, JSONArray arr) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, arr);
        }
        return (R) this;
    }

    public R addParam(@NonNull String key, JSONObject json) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, json);
        }
        return (R) this;
    }

    public R addParam(@NonNull String key, boolean val) {
        if (!TextUtils.isEmpty(key)) {
            this.params.put(key, val);
        }
        return (R) this;
    }

    public R addParams2(@NonNull Map<String, String> params) {
        if ((params != null) && (params.size() > 0)) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /**
     * Once called, the override cannot return to 0, so the policy no longer affects thread choice
     * for this builder.
     */
    public R setForceNetwork(boolean force) {
        this.forceNetwork = force ? 1 : -1;
        return (R) this;
    }

    /**
     * The override from setForceNetwork wins; otherwise the listed policy values give false and
     * any other value, including the default 0, gives true. Example: policy 2 without an override
     * returns false, while policy 0 returns true and the callback is posted to the main looper.
     */
    boolean isMainThreadCallback() {
        if (this.forceNetwork == 1) {
            return true;
        } else if (this.forceNetwork == -1) {
            return false;
        }
        // these policies deliver their results on the calling thread
        if (this.policy == 3
                || this.policy == 2
                || this.policy == 4
                || this.policy == 7
                || this.policy == 201
                || this.policy == 8) {
            return false;
        }
        return true;
    }

    public R setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return (R) this;
    }

    /**
     * Builds a new map on each call: {n=3, d=1.5, s=null} becomes {n="3", d="1.5", s=""}, and JSON
     * values use their toString text.
     */
    Map<String, String> stringParams() {
        Map<String, String> result = new HashMap<String, String>();
        if (params != null && !params.isEmpty()) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                result.put(entry.getKey(), entry.getValue() == null ? "" : "" + entry.getValue());
            }
        }
        return result;
    }

    protected abstract void doRequest();

    protected abstract RawResponse performRequest() throws IOException;

    public abstract String getEndpoint();

    /**
     * When posting, this method returns at once and onFailure runs later on the main thread;
     * otherwise it runs synchronously on the current thread. deliverResponse follows the same rule
     * for onSuccess.
     */
    void deliverError(@NonNull ResultCallback<T> callback, @NonNull NetException error) {
        if (isMainThreadCallback()) {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(error);
                }
            });
        } else {
            callback.onFailure(error);
        }
    }

    void deliverResponse(@NonNull ResultCallback<T> callback, @NonNull NetResponse<T> response) {
        if (isMainThreadCallback()) {
            handler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(response);
                }
            });
        } else {
            callback.onSuccess(response);
        }
    }

    public void execute(@Nullable ResultCallback<T> callback) {
        this.callback = callback;
        // The same object serves as converter, replacing any converter left by an earlier convert
        // call.
        this.converter = callback;
        // Any other URL throws IllegalArgumentException when LogUtils.isDebug() is true; otherwise
        // a non-null callback receives a failure with code -1004, and a null callback gets
        // nothing.
        if (URLUtil.isHttpsUrl(this.url) || URLUtil.isHttpUrl(this.url)) {
            doRequest();
        } else {
            if (LogUtils.isDebug()) {
                throw new IllegalArgumentException("NetGo:params invalid");
            } else if (callback != null) {
                callback.onFailure(new NetException.Builder(-1004).message("NetGo:params invalid").build());
            }
        }
    }

    /**
     * Runs synchronously. A null converter throws NullPointerException before any request is made;
     * any exception from the converter is wrapped in an IOException, and a null result from
     * executeSync is passed to the converter as is.
     */
    public T convert(ResponseConverter<T> converter) throws IOException {
        NetUtils.checkNotNull(converter, "converter can't be null");
        this.converter = converter;
        RawResponse rawResponse = executeSync();
        try {
            return converter.convert(rawResponse);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public RawResponse executeSync() throws IOException {
        if (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) {
            return performRequest();
        } else {
            if (LogUtils.isDebug()) {
                throw new IllegalArgumentException("NetGo:params invalid");
            }
        }
        // Reached when the URL is not http or https and LogUtils.isDebug() is false, so callers
        // must handle a null response.
        return null;
    }

    protected ResultCallback<T> getCallback() {
        if (this.callback != null) {
            return this.callback;
        } else {
            return null;
        }
    }

    protected ResponseConverter<T> getConverter() {
        if (this.converter != null) {
            return this.converter;
        } else {
            return null;
        }
    }
}

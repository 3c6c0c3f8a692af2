/*
 * doRequest hands the work to TaskExecutor; the task calls performRequest, which builds the OkHttp
 * request with the headers and tag and runs it synchronously. The result then becomes either a
 * NetResponse, through the converter, or a NetException, and goes out through deliverResponse or
 * deliverError. Timeouts set on the builder make a one-off copy of the shared API client.
 */
package app.net.request;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.net.callback.ResultCallback;
import app.net.converter.ResponseConverter;
import app.net.interceptors.ClientManager;
import app.net.util.GsonProvider;
import app.net.util.TaskExecutor;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import tv.yixia.component.third.net.model.NetException;
import tv.yixia.component.third.net.model.NetResponse;
import tv.yixia.component.third.net.model.RawResponse;

/**
 * A POST of the params to the url on the API client (ClientManager type 0): as JSON by default,
 * as a form when the content type says so. Tried again up to retryCount times when no answer comes.
 */
public class PostRequest<T> extends RequestBuilder2<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getEndpoint() {
        return url;
    }

    @Override
    protected void doRequest() {
        TaskExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // With a null callback the request is still sent; only the delivery is skipped.
                ResultCallback<T> callback = getCallback();
                try {
                    RawResponse raw = performRequest();
                    // A non-success status is delivered as a NetException with the status code and
                    // the raw body as its message, and the converter is never called.
                    if (!raw.isSuccessful()) {
                        if (callback != null) {
                            deliverError(callback, new NetException.Builder(raw.getCode()).message(raw.getBody()).build());
                        }
                        return;
                    }
                    ResponseConverter<T> converter = getConverter();
                    // With no converter the success carries a null body; a converter exception,
                    // such as bad JSON, lands in the catch below.
                    T body = converter == null ? null : converter.convert(raw);
                    if (callback != null) {
                        deliverResponse(callback, new NetResponse<T>(raw.getCode(), body));
                    }
                } catch (Exception e) {
                    // Network failures after all attempts and conversion errors both arrive as
                    // code -1, with the exception as cause.
                    if (callback != null) {
                        deliverError(callback, new NetException.Builder(-1).message(String.valueOf(e.getMessage())).cause(e).build());
                    }
                }
            }
        });
    }

    @Override
    protected RawResponse performRequest() throws IOException {
        Request.Builder builder = new Request.Builder().url(url).post(body());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        OkHttpClient client = client();
        IOException failure = null;
        // Runs retryCount + 1 times, and once when retryCount is 0 or negative, so retryCount 2
        // allows up to three calls. Only an IOException leads to another try: any answer, even an
        // error status, returns at once, and each response is closed after its body has been read.
        for (int i = 0; i <= Math.max(0, retryCount); i++) {
            try (Response response = client.newCall(builder.build()).execute()) {
                return new RawResponse(response.code(), response.body() == null ? "" : response.body().string());
            } catch (IOException e) {
                failure = e;
            }
        }
        // The loop runs at least once, so this is the IOException of the last attempt.
        throw failure;
    }

    private RequestBody body() {
        // A content type containing "form" sends the string params as form fields; any other type
        // sends them as one JSON object under that media type.
        if (contentType != null && contentType.contains("form")) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : stringParams().entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        return RequestBody.create(MediaType.parse(contentType), GsonProvider.getGson().toJson(stringParams()));
    }

    private OkHttpClient client() {
        OkHttpClient client = ClientManager.getInstance().getClient(0);
        // Zero or negative values keep the cached client; with timeout 5000 only the connect
        // timeout becomes 5 s, while read and write stay at the client's 20 s.
        if (timeout <= 0 && readTimeout <= 0 && writeTimeout <= 0) {
            return client;
        }
        // newBuilder shares the cached client's connection pool and interceptors, so the token and
        // test-host interceptors still apply.
        OkHttpClient.Builder builder = client.newBuilder();
        if (timeout > 0) {
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeout > 0) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }
        if (writeTimeout > 0) {
            builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }
}

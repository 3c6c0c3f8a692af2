/*
 * An OkHttp interceptor that rewrites each outgoing request whose URL contains
 * ClientManager.apiDomain, substituting the baseUrl given at construction, then logs the final URL
 * and passes the request down the chain.
 */
package app.net.interceptors;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import video.yixia.tv.lab.logger.LogUtils;

class HostReplaceInterceptor implements Interceptor {

    final String baseUrl;

    HostReplaceInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        boolean replace = false;
        // The match is a plain substring test, and String.replace swaps every occurrence anywhere
        // in the URL text, including path or query, not only the host.
        if (url.contains(ClientManager.apiDomain)) {
            url = url.replace(ClientManager.apiDomain, baseUrl);
            replace = true;
        }
        if (replace) {
            // The request is rebuilt only when a substitution happened; otherwise the original
            // object goes on unchanged.
            request = request.newBuilder().url(url).build();
        }
        LogUtils.d("NetModuleTag", "request url: " + request.url());
        return chain.proceed(request);
    }
}

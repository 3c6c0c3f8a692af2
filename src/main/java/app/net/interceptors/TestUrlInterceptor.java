/*
 * An OkHttp interceptor that, when AppFlags reports a test environment, redirects requests aimed
 * at one of four known domains to test base URLs read from PrefsStore. It also marks every request
 * with a NoEncrypt header whenever network encryption is off. It then logs the final URL and
 * proceeds. The four private getters share one pattern: a stored preference with a built-in
 * default.
 */
package app.net.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.core.lib.base.common.config.AppFlags;
import app.device.PrefsStore;
import com.yixia.ytb.datalayer.api.UrlConstants;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import video.yixia.tv.lab.logger.LogUtils;

class TestUrlInterceptor implements Interceptor {

    /**
     * The empty check also covers a key that was saved as an empty string, which getString's
     * default alone would return unchanged.
     */
    private String bbApiUrl() {
        String url = PrefsStore.getInstance().getString(
                "test_uri_bb_api", "http://192.168.124.218:8430/");
        if (TextUtils.isEmpty(url)) {
            url = "http://192.168.124.218:8430/";
        }
        return url;
    }

    private String bbConfigUrl() {
        String url = PrefsStore.getInstance().getString(
                "test_uri_bb_config", "http://192.168.132.70:31042/");
        if (TextUtils.isEmpty(url)) {
            url = "http://192.168.132.70:31042/";
        }
        return url;
    }

    private String bbLogApiUrl() {
        String url = PrefsStore.getInstance().getString(
                "test_uri_bb_log_api", "http://203.0.113.31:80/");
        if (TextUtils.isEmpty(url)) {
            url = "http://203.0.113.31:80/";
        }
        return url;
    }


    private String bbAdLogTestUrl() {
        String url = PrefsStore.getInstance().getString(
                "test_uri_bb_ad_log", "http://192.168.123.137:8080/");
        if (TextUtils.isEmpty(url)) {
            url = "http://192.168.123.137:8080/";
        }
        return url;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        boolean replace = false;
        // In test mode, known production hosts are redirected to test servers
        if (AppFlags.isTestEnv()) {
            // The else-if chain means only the first matching domain is rewritten, so a URL
            // containing both apiDomain and mediaDomain goes to the api test URL only. Each
            // replace swaps all occurrences of that domain.
            if (url.contains(ClientManager.apiDomain)) {
                url = url.replace(ClientManager.apiDomain, bbApiUrl());
                replace = true;
            } else if(url.contains(ClientManager.mediaDomain)) {
                url = url.replace(ClientManager.mediaDomain, bbLogApiUrl());
                replace = true;
            } else if(url.contains(UrlConstants.configDomain)) {
                url = url.replace(UrlConstants.configDomain, bbConfigUrl());
                replace = true;
            } else if(url.contains(UrlConstants.testDomain)) {
                url = url.replace(UrlConstants.testDomain, bbAdLogTestUrl());
                replace = true;
            }

        }
        // Rebuilding happens either after a rewrite or whenever encryption is off, even with no
        // rewrite. In that case url still holds the original text, so only the header changes.
        if (replace || !AppFlags.isNetEncryption()) {
            Request.Builder builder = request.newBuilder().url(url);
            if (!AppFlags.isNetEncryption()) {
                // addHeader appends rather than sets, so an existing NoEncrypt header would remain
                // alongside this one.
                builder.addHeader("NoEncrypt", "1");
            }
            request = builder.build();
        }
        LogUtils.d("NetModuleTag", "request url: " + request.url());
        return chain.proceed(request);
    }
}

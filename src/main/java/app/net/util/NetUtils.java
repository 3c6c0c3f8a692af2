/*
 * Static request helpers: a null check, parsing a URL's query into decoded pairs as a map or
 * Bundle, appending URL-encoded parameters to a URL, and three tests that classify an exception.
 * The three tests share one loop that examines the exception and then its causes, at most five
 * throwables in all, and stops at the first match.
 */
package app.net.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URLEncoder;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLException;

public class NetUtils {

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    @NonNull
    public static Map<String, String> parseQuery(String url) {
        Map<String, String> deliverParams = new HashMap<>();
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String query = uri.getEncodedQuery();
                if (!TextUtils.isEmpty(query)) {
                    String[] params = query.split("&");
                    for (String param : params) {
                        String[] _pair = param.split("=", 2);
                        deliverParams.put(Uri.decode(_pair[0]), _pair.length >= 2 ? Uri.decode(_pair[1]) : "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deliverParams;
    }

    @NonNull
    public static Bundle parseQueryBundle(String url) {
        Map<String, String> map = parseQuery(url);
        Bundle bundle = new Bundle();
        if (!map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        return bundle;
    }

    public static String appendQuery(String url, Map<String, String> params) {

        if (params == null || params.isEmpty() || TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(url);
            // An '&' or '?' after the first character is taken to mean a query already exists, so
            // the new pairs join with '&'; otherwise '?' starts the query.
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                stringBuilder.append('&');
            } else {
                stringBuilder.append('?');
            }
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = URLEncoder.encode(entry.getValue(), "UTF-8");
                stringBuilder.append(entry.getKey());
                stringBuilder.append('=');
                stringBuilder.append(value);
                stringBuilder.append('&');
            }

            // Drops the '&' left after the last pair; the map is non-empty here, so there is
            // always one to remove.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return url;
    }

    public static boolean isSocketPermissionError(Exception e) {
        if (e == null) {
            return false;
        }

        int loop = 0;
        int maxLoop = 5; // 防止循环太多次
        boolean isCauseBy = false;
        Throwable curExp = e;
        while ((loop < maxLoop) && (curExp != null)) {
            loop++;
            // Only a SocketException whose message contains one of the two listed fragments
            // counts; other exception types with such messages are passed over.
            if (curExp instanceof SocketException) {
                String message = curExp.getMessage();
                if (message != null && (message.contains("AliPermission") || message.contains("Permission denied"))) {
                    isCauseBy = true;
                    break;
                }
            }

            curExp = curExp.getCause();
        }
        return isCauseBy;
    }

    public static boolean isSslError(Exception e) {
        if (e == null) {
            return false;
        }

        int loop = 0;
        int maxLoop = 5; // 防止循环太多次
        boolean isCauseBy = false;
        Throwable curExp = e;
        while ((loop < maxLoop) && (curExp != null)) {
            loop++;
            // Any SSLException or CertificateException among the examined throwables counts,
            // whatever its message.
            if (curExp instanceof SSLException || curExp instanceof CertificateException) {
                isCauseBy = true;
                break;
            }

            curExp = curExp.getCause();
        }
        return isCauseBy;
    }

    // 返回此布尔值，以确定调用是否被取消 java.io.IOException: Canceled
    public static boolean isCanceledError(Exception e) {
        if (e == null) {
            return false;
        }
        int loop = 0;
        int maxLoop = 5; // 防止循环太多次
        boolean isCauseBy = false;
        Throwable curExp = e;
        while ((loop < maxLoop) && (curExp != null)) {
            loop++;
            // The match is a case-sensitive substring test, so any IOException subclass whose
            // message contains "Canceled" counts.
            if (curExp instanceof IOException) {
                String message = curExp.getMessage();
                if (message != null && message.contains("Canceled")) {
                    isCauseBy = true;
                    break;
                }
            }
            curExp = curExp.getCause();
        }
        return isCauseBy;
    }
}

package app.net.interceptors;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yixia.ytb.datalayer.entities.user.KgUserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Puts the signed-in user's token (_token) into the JSON body of each API request that carries none, so that the
 * server knows whose like, favourite, history or list a request is; without a token a request is anonymous.
 */
class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String token = KgUserInfo.getInstance().getToken();
        RequestBody body = request.body();
        MediaType type = body != null ? body.contentType() : null;
        if (TextUtils.isEmpty(token) || type == null || !"json".equals(type.subtype())) {
            return chain.proceed(request);
        }
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        try {
            JSONObject json = new JSONObject(buffer.readUtf8());
            if (!json.has("_token")) {
                json.put("_token", token);
                request = request.newBuilder().method(request.method(), RequestBody.create(type, json.toString())).build();
            }
        } catch (JSONException notAnObject) {
            // a body that is no JSON object goes as it is
        }
        return chain.proceed(request);
    }
}

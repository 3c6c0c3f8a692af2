/*
 * Converts between JSON text and objects without letting errors escape: fromJson gives null for
 * null, empty or unparsable input, and toJson gives "{}" for null input or a failed conversion,
 * printing the stack trace on each failure. The Class overload uses GsonProvider.getGson and the
 * Type overload GsonProvider.getTypeGson, while getGson here lazily builds its own separate Gson
 * instance.
 */
package app.net.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class GsonUtils {

    private static Gson gson;

    public static <T> T fromJson(String json, Class<T> clazz) {
        T result = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = GsonProvider.getGson();
            try {
                result = gson.fromJson(json, clazz);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Suited to generic targets, e.g. a ParameterizedTypeImpl with raw type List and argument Foo
     * to read a List of Foo; the result is cast to T unchecked.
     */
    public static <T> T fromJson(String json, Type Type) {
        T result = null;
        if (!TextUtils.isEmpty(json)) {
            Gson gson = GsonProvider.getTypeGson();
            try {
                result = gson.fromJson(json, Type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static Gson getGson() {
        if (gson == null) {
            synchronized (GsonUtils.class) {
                if (gson == null) {
                    gson = new Gson();
                }
            }
        }
        return gson;
    }

    public static String toJson(Object src) {
        String result = "{}";
        if (src == null) {
            return result;
        }

        Gson gson = GsonProvider.getGson();
        try {
            result = gson.toJson(src);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }
}

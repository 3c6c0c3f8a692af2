package app.net.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The shared Gson instances: a plain one, and one for typed (generic) parsing that accepts lenient
 * JSON and maps with complex keys.
 */
public final class GsonProvider {
    private static final Gson gson = new Gson();
    private static final Gson typeGson = new GsonBuilder().setLenient().enableComplexMapKeySerialization().create();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static Gson getTypeGson() {
        return typeGson;
    }
}

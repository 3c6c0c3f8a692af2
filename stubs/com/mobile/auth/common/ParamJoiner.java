// Stand-in for the carrier number-auth SDK's com.mobile.auth.common.ParamJoiner (a closed SDK): turns a JSON
// object's fields into key=value pairs joined by a separator, in the object's order; bad JSON gives "".
package com.mobile.auth.common;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class ParamJoiner {

    private ParamJoiner() {
    }

    public static String join(String json, String separator) {
        if (json == null || json.isEmpty()) {
            return "";
        }
        try {
            JSONObject object = new JSONObject(json);
            StringBuilder joined = new StringBuilder();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (joined.length() > 0) {
                    joined.append(separator);
                }
                joined.append(key).append('=').append(object.optString(key));
            }
            return joined.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}

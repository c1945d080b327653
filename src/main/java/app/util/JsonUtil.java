/*
 * Reads a string field and falls back to the default when the object is null or getString throws
 * JSONException, as it does for a missing key.
 */
package app.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static String getJsonString(JSONObject object, String name, String defaultValue) {
        if (object == null) {
            return defaultValue;
        }

        String value = defaultValue;
        try {
            value = object.getString(name);
        } catch (JSONException e) {
        }
        return value;
    }
}

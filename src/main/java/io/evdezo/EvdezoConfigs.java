/*
 * Reads remote config values from one JSON string kept in private preferences. Every getter goes
 * through stored, which re-reads and re-parses the whole string on each call, so nothing is cached
 * and a newly stored string is seen at once. The getters differ only in the type check that
 * chooses between the stored value and the default, and getList builds on getJSONArray.
 * AppContext.context must already be set, which building EvdezoRn does.
 */
package io.evdezo;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompts.AppContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote config values kept in the app's preferences (one JSON object, key to value). Each
 * getter gives the stored value when one of its type is stored, else the caller's default.
 */
@Instrumented
public final class EvdezoConfigs {
    private static final String PREFS = "_EVDEZO_CONFIGS_SP";
    private static final String KEY_CONFIGS = "configs";

    /**
     * Null when no configs string is stored, when it is not valid JSON, or when the key is absent;
     * a key stored as JSON null comes back as JSONObject.NULL, which no getter's type check
     * accepts, so the default wins.
     */
    private static Object stored(String key) {
        String json = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_CONFIGS, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json).opt(key);
        } catch (JSONException e) {
            HSLLogger.printStackTrace(e);
            return null;
        }
    }

    public static String getString(String key, String defaultValue) {
        Object value = stored(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static double getDouble(String key, double defaultValue) {
        Object value = stored(key);
        // Any JSON number passes: a stored 3 gives 3.0, while a stored string "3" gives the
        // default.
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        Object value = stored(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static JSONObject getJSONObject(String key, JSONObject defaultValue) {
        Object value = stored(key);
        return value instanceof JSONObject ? (JSONObject) value : defaultValue;
    }

    public static JSONArray getJSONArray(String key, JSONArray defaultValue) {
        Object value = stored(key);
        return value instanceof JSONArray ? (JSONArray) value : defaultValue;
    }

    public static List<Object> getList(String key, List<Object> defaultValue) {
        // Passing null here lets an absent or non-array value fall through to the caller's list
        // default; the list's elements keep their JSON types, so nested objects stay JSONObject.
        JSONArray array = getJSONArray(key, null);
        if (array == null) {
            return defaultValue;
        }
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.opt(i));
        }
        return list;
    }
}

package io.evdezo.core.filters;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.base.utils.HSLInternalUtils;
import io.evdezo.core.logger.HSLLogger;
import io.evdezo.prompts.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * The user the SDK works for and that user's attributes, public and private, kept per user in the
 * app's preferences: switching users brings back the attributes set earlier for that user.
 */
@Instrumented
public final class HSLFiltersInternal {
    private static final String PREFS = "_EVDEZO_FILTERS_SP";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String PUBLIC_ATTRIBUTES = "attributes:";
    private static final String PRIVATE_ATTRIBUTES = "private_attributes:";

    private static HSLFiltersInternal instance;

    public static synchronized HSLFiltersInternal getInstance() {
        if (instance == null) {
            instance = new HSLFiltersInternal();
        }
        return instance;
    }

    // Looked up on each call, so the store follows the context the SDK was last given.
    private SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The id set through setUserId, else this device's own id, made on first use.
     */
    public synchronized String getUniqueId() {
        SharedPreferences prefs = prefs();
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId != null) {
            return userId;
        }
        String deviceId = prefs.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public synchronized void setUserId(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).apply();
        HSLLogger.d("User set: " + userId);
    }

    /**
     * value is a String, Double or Boolean; a key holds one value, so a new one replaces it
     * whatever its type.
     */
    public synchronized void putAttribute(String key, Object value, boolean isPrivate) {
        JSONObject attributes = read(isPrivate);
        try {
            attributes.put(key, value);
        } catch (JSONException e) {
            HSLLogger.printStackTrace(e);
            return;
        }
        write(isPrivate, attributes);
    }

    /**
     * Numbers come back as Double, the one number type attributes take. Null when the key is not
     * set for the current user.
     */
    public synchronized Object getAttribute(String key, boolean isPrivate) {
        Object value = read(isPrivate).opt(key);
        return value instanceof Number ? ((Number) value).doubleValue() : value;
    }

    /**
     * Removes the key from both the public and the private attributes of the current user.
     */
    public synchronized void clearAttribute(String key) {
        for (boolean isPrivate : new boolean[]{false, true}) {
            JSONObject attributes = read(isPrivate);
            attributes.remove(key);
            write(isPrivate, attributes);
        }
    }

    /**
     * Drops the current user's attributes and the user id, so the SDK works for the device again.
     */
    public synchronized void clear() {
        String uniqueId = getUniqueId();
        prefs().edit()
                .remove(PUBLIC_ATTRIBUTES + uniqueId)
                .remove(PRIVATE_ATTRIBUTES + uniqueId)
                .remove(KEY_USER_ID)
                .apply();
    }

    private String attributesKey(boolean isPrivate) {
        return (isPrivate ? PRIVATE_ATTRIBUTES : PUBLIC_ATTRIBUTES) + getUniqueId();
    }

    private JSONObject read(boolean isPrivate) {
        return HSLInternalUtils.readJsonObject(prefs(), attributesKey(isPrivate));
    }

    private void write(boolean isPrivate, JSONObject attributes) {
        prefs().edit().putString(attributesKey(isPrivate), attributes.toString()).apply();
    }
}

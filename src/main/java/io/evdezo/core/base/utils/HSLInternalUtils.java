package io.evdezo.core.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.logger.HSLLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

@Instrumented
public final class HSLInternalUtils {

    public static String getDeviceLanguageCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * The app's version name, or null when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            HSLLogger.printStackTrace(e);
            return null;
        }
    }

    /**
     * The JSON object stored under key, or an empty one when none is stored or it can't be read.
     */
    public static JSONObject readJsonObject(SharedPreferences prefs, String key) {
        String json = prefs.getString(key, null);
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                HSLLogger.printStackTrace(e);
            }
        }
        return new JSONObject();
    }
}

package io.evdezo.core.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.logger.HSLLogger;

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
}

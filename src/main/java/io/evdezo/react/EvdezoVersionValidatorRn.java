/*
 * Keeps the React application context it is constructed with and exposes validateVersion, which
 * takes an Android version string reported by the React Native side.
 */
package io.evdezo.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class EvdezoVersionValidatorRn {
    private ReactApplicationContext reactContext;

    // Flag to track if warning has already been checked
    private boolean versionWarningChecked = false;

    public EvdezoVersionValidatorRn(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public void validateVersion(final String rnReportedAndroidVersion) {
    }
}

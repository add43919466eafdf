/*
 * Abstract React Native bridge module whose getName reports NAME. Subclasses must implement the
 * two @Keep, @ReactMethod methods, and each takes one module-name string and returns nothing to
 * JavaScript.
 */
package com.moengage.react.geofence;

import androidx.annotation.Keep;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class NativeMoEngageGeofenceSpec extends ReactContextBaseJavaModule implements TurboModule {

    /**
     * getName returns this string, so it is the name JavaScript uses to look this module up.
     */
    public static final String NAME = "MoEReactGeofence";

    public NativeMoEngageGeofenceSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Keep
    @ReactMethod
    public abstract void startGeofenceMonitoring(String moduleName);

    @Keep
    @ReactMethod
    public abstract void stopGeofenceMonitoring(String moduleName);
}

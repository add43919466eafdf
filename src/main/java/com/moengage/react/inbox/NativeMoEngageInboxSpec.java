/*
 * Abstract React Native bridge module, named by NAME, that fixes the signatures subclasses must
 * implement. Every method receives its arguments as one raw string. fetchAllMessages and
 * getUnClickedCount hand their results back through a Promise, while trackMessageClicked and
 * deleteMessage return nothing to JavaScript.
 */
package com.moengage.react.inbox;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONException;

@Instrumented
public abstract class NativeMoEngageInboxSpec extends ReactContextBaseJavaModule implements TurboModule {
    public static final String NAME = "MoEReactInbox";

    public NativeMoEngageInboxSpec(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Keep
    @ReactMethod
    public abstract void fetchAllMessages(String rawArgs, Promise promise);

    @Keep
    @ReactMethod
    public abstract void trackMessageClicked(String rawArgs);

    @Keep
    @ReactMethod
    public abstract void deleteMessage(String rawArgs);

    /**
     * Only this method declares the checked JSONException, so only its implementations may throw
     * it.
     */
    @Keep
    @ReactMethod
    public abstract void getUnClickedCount(String rawArgs, Promise promise) throws JSONException;

}

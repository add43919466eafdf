/*
 * Bridges error-reporting calls from JavaScript to an ErrorAnalysisModuleImpl that this module
 * builds from the React context. Each argument, including the Promise, passes through unchanged,
 * so the implementation decides when the JavaScript side is resolved or rejected.
 */
package com.solraren.rn;

import com.solraren.rn.erroranalysis.ErrorAnalysisModuleImpl;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class ErrorAnalysisModule extends NativeErrorAnalysisModuleSpec {
    private final ErrorAnalysisModuleImpl implementation;

    public ErrorAnalysisModule(ReactApplicationContext context) {
        super(context);
        // Unlike CSEventEmitterModule, which receives its implementation, this module creates its
        // own, so each module instance owns a separate one.
        implementation = new ErrorAnalysisModuleImpl(context);
    }

    @Override
    public String getName() {
        return "ErrorAnalysisModule";
    }

    @Override
    @ReactMethod
    public void triggerNativeCrash() {
        implementation.triggerNativeCrash();
    }

    @Override
    @ReactMethod
    public void reportJavascriptError(ReadableMap error, Promise promise) {
        implementation.reportJavascriptError(error, promise);
    }

    @Override
    @ReactMethod
    public void setURLMaskingPatterns(ReadableArray patterns) {
        implementation.setURLMaskingPatterns(patterns);
    }
}

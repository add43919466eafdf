/*
 * Forwards listener registration calls from JavaScript to a CSEventEmitterModuleImpl that the
 * caller supplies, so the listener state lives in that shared object and not in this module.
 */
package com.solraren.rn;

import com.solraren.rn.eventEmitter.CSEventEmitterModuleImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class CSEventEmitterModule extends NativeCSEventEmitterModuleSpec {
    private final CSEventEmitterModuleImpl implementation;

    public CSEventEmitterModule(ReactApplicationContext context, CSEventEmitterModuleImpl implementation) {
        super(context);
        this.implementation = implementation;
    }

    @Override
    @ReactMethod
    public void addListener(String listenerName) {
        implementation.addListener(listenerName);
    }

    @Override
    public String getName() {
        return "CSEventEmitterModule";
    }

    @Override
    @ReactMethod
    public void removeListener(String listenerName) {
        implementation.removeListener(listenerName);
    }

    @Override
    @ReactMethod
    public void removeListeners(double count) {
        // JavaScript numbers arrive as doubles, and the cast truncates toward zero, so 2.9 passes
        // 2 and NaN passes 0.
        implementation.removeListeners((int) count);
    }
}

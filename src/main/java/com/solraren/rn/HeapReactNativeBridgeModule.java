/*
 * Both directions pass through the one NativeCallbackBridge that the constructor builds, with this
 * module as the bridge's InvocationEventSender. JS calls into Java by way of handleInvocation, and
 * the bridge calls back out through sendInvocationEvent. JS then replies through handleResult.
 */
package com.solraren.rn;

import analytics.InvocationEventSender;
import analytics.NativeCallbackBridge;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Hands JavaScript's calls to the Java runtime through NativeCallbackBridge, and sends the runtime's
 * invocations to JavaScript as "invocation" device events, whose callbacks come back through
 * handleResult.
 */
public class HeapReactNativeBridgeModule extends NativeHeapReactNativeBridgeModuleSpec implements InvocationEventSender {
    /**
     * JS has to subscribe to this name on the device event emitter to receive invocations.
     */
    static final String INVOCATION_EVENT = "invocation";

    private final NativeCallbackBridge bridge;

    public HeapReactNativeBridgeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        bridge = new NativeCallbackBridge(reactContext, this);
    }

    /**
     * Left empty, like removeListeners: no listener count is kept here, so sendInvocationEvent
     * emits even when nothing is subscribed.
     */
    @Override
    @ReactMethod
    public void addListener(String eventName) {
    }

    @Override
    @ReactMethod
    public void removeListeners(double count) {
    }

    @Override
    @ReactMethod
    public void handleInvocation(String method, ReadableMap args, Promise promise) {
        bridge.invokeMethod(method, args, promise);
    }

    @Override
    @ReactMethod
    public void handleResult(String eventID, ReadableMap result, String error) {
        // The event id, result and error go to the bridge unchanged; any matching of a reply to
        // its invocation happens inside the bridge.
        bridge.emitCallback(eventID, result, error);
    }

    @Override
    public void sendInvocationEvent(WritableMap event) {
        // Unlike CSEventEmitterModuleImpl.sendEvent, this emits with no check for listeners.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(INVOCATION_EVENT, event);
    }
}

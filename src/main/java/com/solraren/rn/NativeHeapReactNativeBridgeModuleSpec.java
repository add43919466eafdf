/*
 * Declares the abstract native module that JavaScript finds under the name
 * HeapReactNativeBridgeModule, whose four bridge methods a subclass implements. addListener and
 * removeListeners are the listener pair that React Native's NativeEventEmitter expects on a
 * module. handleInvocation answers through a Promise, while handleResult takes an event ID, a
 * result map and an error string and returns nothing to JavaScript.
 */
package com.solraren.rn;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class NativeHeapReactNativeBridgeModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "HeapReactNativeBridgeModule";

  public NativeHeapReactNativeBridgeModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void addListener(String eventName);

  /**
   * The count is a double because JavaScript numbers cross the bridge as doubles, and any
   * conversion to a whole number is up to the subclass.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void removeListeners(double count);

  @ReactMethod
  @DoNotStrip
  public abstract void handleInvocation(String method, ReadableMap args, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void handleResult(String eventID, ReadableMap result, String error);
}

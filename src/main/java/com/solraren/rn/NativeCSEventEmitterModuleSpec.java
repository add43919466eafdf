/*
 * Abstract base that declares the three listener methods JavaScript may call on the module
 * registered under NAME, leaving their bodies to subclasses; the class also implements the
 * TurboModule interface.
 */
package com.solraren.rn;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class NativeCSEventEmitterModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "CSEventEmitterModule";

  public NativeCSEventEmitterModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @annotations.SpecMethod
  public abstract void addListener(String eventName);

  @ReactMethod
  @annotations.SpecMethod
  public abstract void removeListener(String eventName);

  /**
   * count is a double because JavaScript numbers cross the bridge as doubles; CSEventEmitterModule
   * casts it to int.
   */
  @ReactMethod
  @annotations.SpecMethod
  public abstract void removeListeners(double count);
}

/*
 * Declares the abstract native module that JavaScript finds under the name ErrorAnalysisModule. A
 * subclass implements three bridge methods: one forces a native crash, one reports a JavaScript
 * error and answers through a Promise, and one sets URL masking patterns. @DoNotStrip keeps these
 * methods through code shrinking so the bridge can still find them.
 */
package com.solraren.rn;

import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class NativeErrorAnalysisModuleSpec extends ReactContextBaseJavaModule implements TurboModule {
  public static final String NAME = "ErrorAnalysisModule";

  public NativeErrorAnalysisModuleSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @DoNotStrip
  public abstract void triggerNativeCrash();

  /**
   * Only this method takes a Promise, so only it can answer its JavaScript caller, and resolving
   * or rejecting that Promise is the subclass's job.
   */
  @ReactMethod
  @DoNotStrip
  public abstract void reportJavascriptError(ReadableMap error, Promise promise);

  @ReactMethod
  @DoNotStrip
  public abstract void setURLMaskingPatterns(ReadableArray patterns);
}

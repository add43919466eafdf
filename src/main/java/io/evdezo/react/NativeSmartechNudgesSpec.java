/*
 * Declares, as abstract methods, the JavaScript-callable surface of a native module named
 * SmartechNudges, which a concrete subclass must implement. As a ReactContextBaseJavaModule and
 * TurboModule, it is found by the name that getName returns. Every bridged method except
 * onBackButtonPressed returns void and runs asynchronously, so methods that produce a value hand
 * it back through a Callback argument instead.
 */
package io.evdezo.react;

import annotations.SpecMethod;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.turbomodule.core.interfaces.TurboModule;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class NativeSmartechNudgesSpec extends ReactContextBaseJavaModule implements TurboModule {
  /**
   * JavaScript resolves the module by this exact string, so changing it breaks every JS-side
   * lookup of the module.
   */
  public static final String NAME = "SmartechNudges";

  public NativeSmartechNudgesSpec(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  @SpecMethod
  public abstract void setUserId(String identity);

  @ReactMethod
  @SpecMethod
  public abstract void setUserProperty(String key, String value);

  /**
   * The Callback is the only way a result reaches JavaScript here, and a React Native Callback may
   * be invoked at most once per call.
   */
  @ReactMethod
  @SpecMethod
  public abstract void logEvent(String message, String json, ReadableMap properties, Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void isUsedInMap(String message, String screen, ReadableMap properties, Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void getInteractionMaps(Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void getString(String message, String json, Callback callback);

  /**
   * JavaScript numbers cross the bridge as double, which is why numeric parameters here,
   * removeListeners' count included, are double rather than int.
   */
  @ReactMethod
  @SpecMethod
  public abstract void getDouble(String message, double json, Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void getBoolean(String message, boolean json, Callback callback);

  /**
   * ReadableArray and ReadableMap are read-only views of JavaScript arrays and objects as
   * converted by the bridge.
   */
  @ReactMethod
  @SpecMethod
  public abstract void getList(String message, ReadableArray array, Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void getJSONObject(String message, ReadableMap properties, Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void getJSONArray(String message, ReadableArray array, Callback callback);


  @ReactMethod
  @SpecMethod
  public abstract void clear();

  @ReactMethod
  @SpecMethod
  public abstract void putPrivateStringAttribute(String key, String value);

  @ReactMethod
  @SpecMethod
  public abstract void putPrivateDoubleAttribute(String key, double value);

  @ReactMethod
  @SpecMethod
  public abstract void putPrivateBooleanAttribute(String key, boolean value);

  @ReactMethod
  @SpecMethod
  public abstract void putStringAttribute(String key, String value);

  @ReactMethod
  @SpecMethod
  public abstract void putDoubleAttribute(String key, double value);

  @ReactMethod
  @SpecMethod
  public abstract void putBooleanAttribute(String key, boolean value);
  @ReactMethod
  @SpecMethod
  public abstract void clearAttribute(String key);

  @ReactMethod
  @SpecMethod
  public abstract void onSetScreen(String screenName);
  @ReactMethod
  @SpecMethod
  public abstract void onUnsetScreen();

  /**
   * addListener and removeListeners are the pair NativeEventEmitter calls on a module as JS
   * subscriptions are added and removed, with count giving how many were removed.
   */
  @ReactMethod
  @SpecMethod
  public abstract void addListener(String eventName);
  @ReactMethod
  @SpecMethod
  public abstract void removeListeners(double count);
  @ReactMethod
  @SpecMethod
  public abstract void deRegisterListener();

  @ReactMethod
  @SpecMethod
  public abstract void registerEvdezoActionListenerWithActionName(String actionName);

  @ReactMethod
  @SpecMethod
  public abstract void removeEvdezoActionListenerForAction(String actionName);

  @ReactMethod
  @SpecMethod
  public abstract void registerEvdezoTrackerListener();

  @ReactMethod
  @SpecMethod
  public abstract void registerEvdezoDeeplinkListener();

  @ReactMethod
  @SpecMethod
  public abstract void getEvdezoData(String screenName, String key, ReadableMap defaultFontMap, Callback callback);

  @ReactMethod
  @SpecMethod
  public abstract void showToast(String title, boolean isShow);

  /**
   * Runs synchronously on the JavaScript thread and returns its boolean directly, so the JS caller
   * waits until it finishes and the implementation must stay quick.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  @SpecMethod
  public abstract boolean onBackButtonPressed();

  @ReactMethod
  @SpecMethod
  public abstract void setAppFont(String fontName);
  @ReactMethod
  @SpecMethod
  public abstract void setTypeface(String json);
  @ReactMethod
  @SpecMethod
  public abstract void setNativeID();
}

/*
 * Exposes a React Native TurboModule that forwards each JavaScript call to helper classes. Some
 * calls go through per-module instances built from the React context, such as the tracker listener
 * and config readers. Others go to class-level functions on EvdezoRn, EvdezoUserRn and
 * EvdezoTrackerRn. Results go back to JavaScript through the Callback arguments. getEvdezoData and
 * isUsedInMap have no Android behavior beyond a log line and a fixed callback value.
 */
package io.evdezo.react

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class SmartechNudgesModule constructor(reactContext: ReactApplicationContext) :
  NativeSmartechNudgesSpec(reactContext) {

  /**
   * Each helper is constructed with this module's React context when the module is created.
   */
  private val evdezoRn = EvdezoRn(reactContext)
  private val evdezoUserRn = EvdezoUserRn(reactContext)
  private val evdezoConfigsRn = EvdezoConfigsRn(reactContext)
  private val evdezoTrackerRn = EvdezoTrackerRn(reactContext)
  private val evdezoLogsRn = EvdezoLogsRn(reactContext)


  /**
   * Must match the name EvdezoReactPackage looks up in getModule and lists in its module info.
   */
  override fun getName() = NAME

  override fun addListener(eventName: String) {
      // Not implemented
  }
  override fun removeListeners(count: Double) {
      // Not implemented
  }

  override fun deRegisterListener() {
      evdezoTrackerRn.deRegisterListener()
  }

  /**
   * Uses the class-level EvdezoUserRn functions rather than the evdezoUserRn instance, as do the
   * other user attribute methods below.
   */
  override fun clear() {
      EvdezoUserRn.clear()
  }

  override fun clearAttribute(key: String) {
      EvdezoUserRn.clearAttribute(key)
  }

  /**
   * Has no override, so it is not one of the spec's methods; it passes the tag and message to the
   * log helper.
   */
  fun e(tag: String, message: String) {
      evdezoLogsRn.e(tag, message)
  }

  override fun setUserId(id: String) {
      EvdezoUserRn.setUserId(id)
  }

  /**
   * Makes the same call as putStringAttribute, so the two are interchangeable for string values.
   */
  override fun setUserProperty(key: String, value: String) {
      EvdezoUserRn.putStringAttribute(key, value)
  }

  override fun putBooleanAttribute(key: String, value: Boolean) {
      EvdezoUserRn.putBooleanAttribute(key, value)
  }

  override fun putDoubleAttribute(key: String, value: Double) {
      EvdezoUserRn.putDoubleAttribute(key, value)
  }

  override fun putPrivateBooleanAttribute(key: String, value: Boolean) {
      EvdezoUserRn.putPrivateBooleanAttribute(key, value)
  }

  override fun putPrivateDoubleAttribute(key: String, value: Double) {
      EvdezoUserRn.putPrivateDoubleAttribute(key, value)
  }

  override fun putPrivateStringAttribute(key: String, value: String) {
      EvdezoUserRn.putPrivateStringAttribute(key, value)
  }

  override fun putStringAttribute(key: String, value: String) {
      EvdezoUserRn.putStringAttribute(key, value)
  }

  /**
   * The result reaches JavaScript through the callback, not as a return value.
   */
  override  fun getInteractionMaps(callback: Callback) {
      EvdezoRn.getInteractionMaps(callback)
  }

  override fun onSetScreen(screen: String) {
      EvdezoRn.onSetScreen(screen)
  }

  override fun onUnsetScreen() {
      EvdezoRn.onUnsetScreen()
  }

  override fun onBackButtonPressed() = EvdezoRn.onBackButtonPressed()

  override fun setNativeID() {
      EvdezoRn.setNativeID()
  }

  override fun showToast(msg: String, duration: Boolean) {
      EvdezoRn.showToast(msg, duration)
  }

  override fun setAppFont(font: String) {
      EvdezoRn.setAppFont(font)
  }

  override fun setTypeface(fontFamily: String) {
      EvdezoRn.setTypeface(fontFamily)
  }

  /**
   * Listener registration and removal go through the evdezoTrackerRn instance.
   */
  override fun registerEvdezoTrackerListener() {
      evdezoTrackerRn.registerEvdezoTrackerListener()
  }

  override fun registerEvdezoActionListenerWithActionName(actionName: String) {
      evdezoTrackerRn.registerEvdezoActionListenerWithActionName(actionName)
  }

  override fun registerEvdezoDeeplinkListener() {
      evdezoTrackerRn.registerEvdezoDeeplinkListener()
  }

  override fun removeEvdezoActionListenerForAction(actionName: String) {
      evdezoTrackerRn.removeEvdezoActionListenerForAction(actionName)
  }

  override fun logEvent(eventName: String, vendor: String, evdezoProperties: ReadableMap, callback: Callback) {
      // Unlike the listener methods, event logging uses the class-level EvdezoTrackerRn function.
      EvdezoTrackerRn.logEvent(eventName, vendor, evdezoProperties, callback)
  }

  /**
   * The key, default and callback all go to the config helper, which decides what value the
   * callback gets.
   */
  override fun getDouble(configKey: String, defaultValue: Double, callback: Callback) {
      evdezoConfigsRn.getDouble(configKey, defaultValue, callback)
  }

  override fun getBoolean(configKey: String, defaultValue: Boolean, callback: Callback) {
     evdezoConfigsRn.getBoolean(configKey, defaultValue, callback)
  }

  override fun getString(configKey: String, defaultValue: String, callback: Callback) {
     evdezoConfigsRn.getString(configKey, defaultValue, callback)
  }

  override fun getList(configKey: String, defaultValue: ReadableArray, callback: Callback) {
     evdezoConfigsRn.getList(configKey, defaultValue, callback)
  }

  override fun getJSONObject(configKey: String, defaultValue: ReadableMap, callback: Callback) {
     evdezoConfigsRn.getJSONObject(configKey, defaultValue, callback)
  }

  override fun getJSONArray(configKey: String, defaultValue: ReadableArray, callback: Callback) {
     evdezoConfigsRn.getJSONArray(configKey,defaultValue, callback)
  }


  override fun getEvdezoData(
    eventName: String,
    vendor: String,
    properties: ReadableMap?,
    callback: Callback
  ) {
      // Logs at debug level through LogInstrumentation and still invokes the callback with null,
      // so the JavaScript caller gets an answer.
      LogInstrumentation.d(NAME, "getEvdezoData is not implemented on Android platform")
      callback.invoke(null)
  }

  override fun isUsedInMap(event: String, vendor: String, properties: ReadableMap?, callback: Callback) {
      LogInstrumentation.d(NAME, "isUsedInMap is not implemented on Android platform")
      // Always answers false on Android, whatever event, vendor or properties are passed.
      callback.invoke(false)
  }

  companion object {
    /**
     * Returned by getName and reused by EvdezoReactPackage as its module name.
     */
    const val NAME = "SmartechNudges"
  }
}

/*
 * Connects the SDK's tracker, deep link and action callbacks to JS: each listener turns what it
 * receives into a device event emitted through the React context, and logEvent passes the SDK's
 * merged properties back through a callback. The tracker and deep link listeners are fields, so
 * one instance registers and deregisters the same objects.
 */
package io.evdezo.react

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import io.evdezo.Evdezo
import io.evdezo.EvdezoTracker

/**
 * Events for the SDK, and the SDK's listeners, which hand what they get to JS as device events.
 */
class EvdezoTrackerRn(private val reactContext: ReactApplicationContext) {
  private fun emit(eventName: String, data: Any?) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, data)
  }

  /**
   * Built once per instance, so deRegisterListener hands EvdezoTracker the very object that was
   * registered and its identity check matches.
   */
  private val trackerListener = EvdezoTracker.Listener { eventName, vendor, properties ->
    emit(TRACKER_EVENT, Arguments.createMap().apply {
      putString("eventName", eventName)
      putString("vendor", vendor)
      putMap("properties", toWritableMap(properties))
    })
  }

  private val deepLinkListener = Evdezo.DeepLinkListener { url -> emit(DEEP_LINK_EVENT, url) }

  fun registerEvdezoTrackerListener() = EvdezoTracker.registerListener(trackerListener)

  fun deRegisterListener() = EvdezoTracker.deRegisterListener(trackerListener)

  fun registerEvdezoDeeplinkListener() = Evdezo.registerDeepLinkListener(deepLinkListener)

  /**
   * A new lambda per call; Evdezo keys action listeners by name, so registering a name again
   * replaces its earlier listener.
   */
  fun registerEvdezoActionListenerWithActionName(actionName: String) =
    Evdezo.registerActionListener(actionName) { action -> emit(ACTION_EVENT, action) }

  fun removeEvdezoActionListenerForAction(actionName: String) = Evdezo.removeActionListener(actionName)

  companion object {
    const val TRACKER_EVENT = "EvdezoTrackerEvent"
    const val DEEP_LINK_EVENT = "EvdezoDeepLinkEvent"
    const val ACTION_EVENT = "EvdezoActionEvent"

    /**
     * The callback gets the event's properties as the SDK logged them.
     */
    fun logEvent(eventName: String, vendor: String, properties: ReadableMap, callback: Callback) {
      // The returned map holds the SDK's own properties overlaid with the caller's, converted for
      // JS.
      callback.invoke(toWritableMap(EvdezoTracker.logEvent(eventName, vendor, properties.toHashMap())))
    }
  }
}

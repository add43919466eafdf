package com.solraren.rn.eventEmitter

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.modules.core.DeviceEventManagerModule

/**
 * The one emitter the Solraren modules share: counts the JS listeners and sends the SDK's events to
 * JS as device events while any listener is registered.
 */
class CSEventEmitterModuleImpl(private val reactContext: ReactApplicationContext) {
    @Volatile
    var listenerCount = 0
        private set

    @Synchronized
    fun addListener(eventName: String) {
        listenerCount++
    }

    @Synchronized
    fun removeListener(eventName: String) {
        removeListeners(1)
    }

    /** The count never goes below zero. */
    @Synchronized
    fun removeListeners(count: Int) {
        listenerCount = maxOf(0, listenerCount - count)
    }

    /** Sends [body] to JS as the device event [eventName]; nothing goes out while no listener is registered. */
    fun sendEvent(eventName: String, body: Any?) {
        if (listenerCount == 0) return
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java).emit(eventName, body)
    }
}

/*
 * Passes calls straight through to a JavaInvocationBridge built once from the React context and
 * event sender. Method invocations carry their Promise along, and callback results are forwarded
 * by callbackId and scope, either as a Dynamic value or as a map.
 */
package analytics

import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import app.bridge.invocation.JavaInvocationBridge

/**
 * Wrapper around [JavaInvocationBridge] that forwards method invocations and callback results.
 */
class NativeCallbackBridge(
    private val reactContext: ReactApplicationContext,
    private val eventEmitter: InvocationEventSender,
) {
    private val callbackBridge = JavaInvocationBridge(reactContext, eventEmitter)

    fun invokeMethod(
        method: String,
        arguments: ReadableMap,
        promise: Promise,
    ) {
        // The Promise is handed on, and this class never resolves or rejects it itself.
        callbackBridge.invokeMethod(method, arguments, promise)
    }

    fun resolveCallback(
        callbackId: String,
        result: Dynamic?,
        scope: String?,
    ) {
        callbackBridge.resolveDynamicCallback(callbackId, result, scope)
    }

    fun emitCallback(
        callbackId: String,
        args: ReadableMap?,
        scope: String?,
    ) {
        // Unlike resolveCallback, the payload here is a possibly null ReadableMap, routed to
        // resolveMapCallback.
        callbackBridge.resolveMapCallback(callbackId, args, scope)
    }

    fun onDestroy() {
    }

    fun onTrimMemory(level: Int) {
    }
}

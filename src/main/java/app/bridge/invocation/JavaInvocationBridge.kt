/*
 * Connects React Native and a JavaRuntime in both directions. Calls from JavaScript come in
 * through invokeMethod, which runs on the caller's thread and settles the Promise. Callback
 * results and outgoing invocation events go through dispatch, which runs them on one lazily
 * created worker thread in submission order. The bridge registers itself as the runtime's listener
 * when constructed, so runtime invocations arrive in onInvocation and are sent out as "invocation"
 * events.
 */
package app.bridge.invocation

import analytics.InvocationEventSender
import bridge.BadArgumentsException
import bridge.JavaRuntime
import bridge.NotImplementedException
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Dynamic
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import nl.Logger
import v9.toKotlinMap
import v9.toKotlinValue
import v9.toReactValue
import v9.toWritableMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Bridges React Native calls to the Java runtime and forwards runtime invocations as events. */
class JavaInvocationBridge(
    private val reactContext: ReactApplicationContext,
    private val eventEmitter: InvocationEventSender,
) : JavaRuntime.InvocationListener {

    /**
     * Declared before the init block, so it already exists when setListener is called there.
     */
    private val methodHandler = JavaRuntime(reactContext)

    private val executor: ExecutorService by lazy {
        Executors.newSingleThreadExecutor()
    }

    init {
        methodHandler.setListener(this)
    }

    /**
     * Locking the executor keeps the shutdown check and the submit together for all callers that
     * lock the same object. Once the executor is shut down, blocks are dropped without running or
     * being logged.
     */
    fun dispatch(block: () -> Unit) {
        // Use a single thread for all script bridge methods
        // in order to guarantee ordered execution of the
        // methods.
        synchronized(executor) {
            if (!executor.isShutdown) {
                executor.execute { runSafely(block) }
            }
        }
    }

    fun invokeMethod(
        method: String,
        arguments: ReadableMap,
        promise: Promise
    ) {
        // Catch order matters. The two specific exceptions map to NOT_IMPLEMENTED and BAD_ARGS and
        // must come before the Throwable catch, which rejects everything else as UNKNOWN. A null
        // result resolves the promise with null.
        try {
            @Suppress("UNCHECKED_CAST")
            val args = arguments.toKotlinMap() as Map<Any, Any>
            val result = methodHandler.invoke(method, args)
            promise.resolve(result?.toReactValue())
        } catch (e: NotImplementedException) {
            promise.reject("NOT_IMPLEMENTED", "The method $method is not implemented in the Java runtime.", e)
        } catch (e: BadArgumentsException) {
            promise.reject("BAD_ARGS", "Invalid arguments sent to $method in the Java runtime. See logs for details.", e)
        } catch (e: Throwable) {
            promise.reject("UNKNOWN", "An unknown error occurred while calling $method in the Java runtime. See logs for details.", e)
        }
    }

    fun resolveDynamicCallback(callbackId: String, value: Dynamic?, error: String?) {
        dispatch {
            methodHandler.resolveCallback(callbackId, value?.toKotlinValue(), error)
        }
    }

    fun resolveMapCallback(callbackId: String, value: ReadableMap?, error: String?) {
        dispatch {
            methodHandler.resolveCallback(callbackId, value?.toKotlinMap(), error)
        }
    }

    override fun onInvocation(method: String, arguments: Map<String, Any?>?, id: String?) {
        dispatch {
            try {
                val event = Arguments.createMap().apply {
                    putString("type", "invocation")
                    putString("method", method)
                    if (arguments != null) {
                        putMap("arguments", arguments.toWritableMap())
                    }
                    if (id != null) {
                        putString("callbackId", id)
                    }
                }
                eventEmitter.sendInvocationEvent(event)
            } catch (e: Throwable) {
                // Resolving with an error lets the waiting runtime callback finish instead of
                // waiting. Without an id the failure is swallowed here and never reaches the
                // logging in runSafely.
                if (id != null) {
                    methodHandler.resolveCallback(id, null, "Sending invocation failed with $e.")
                }
            }
        }
    }

    companion object {
        /**
         * ThreadDeath is rethrown so thread termination still proceeds. Every other failure is
         * logged rather than escaping the executor task.
         */
        private fun runSafely(block: () -> Unit) {
            try {
                block()
            } catch (e: Throwable) {
                if (e is ThreadDeath) {
                    throw e
                }
                Logger.e("Heap encountered an error in the runtime bridge", "HeapReactNativeBridge", e)
            }
        }
    }
}

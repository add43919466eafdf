package bridge

import analytics.model.PaConfig
import android.content.Context
import app.lifecycle2.HeapBridge
import io.heap.core.Heap
import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import logging.Logger
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * The Java side of product analytics as a script runtime reaches it: [invoke] runs a Heap call by
 * its name; attached to Heap as a runtime bridge, it invokes the script through its listener and
 * waits until the script answers the invocation's callback.
 */
class JavaRuntime(private val context: Context) : RuntimeBridge {
    interface InvocationListener {
        fun onInvocation(method: String, arguments: Map<String, Any?>?, id: String?)
    }

    @Volatile
    private var listener: InvocationListener? = null

    private val callbacks = ConcurrentHashMap<String, CompletableDeferred<Any?>>()

    private val nextCallbackId = AtomicLong()

    /** With a listener the script can be reached, so the runtime attaches itself to Heap. */
    fun setListener(listener: InvocationListener) {
        this.listener = listener
        Heap.withHeapApi(context, true) { it.attachRuntimeBridge(this, Date()) }
    }

    /** The call's result, or null for calls that give none. */
    @Throws(NotImplementedException::class, BadArgumentsException::class)
    fun invoke(method: String, args: Map<Any, Any>): Any? {
        when (method) {
            "startRecording" -> {
                val envId = args.string(method, "envId")
                Heap.withHeapApi(context, true) { it.startRecording(envId, HeapBridge.options ?: Options()) }
            }
            "stopRecording" -> Heap.stopRecording()
            "track" -> Heap.track(args.string(method, "event"), args.map(method, "properties"), Date(), null, null)
            "identify" -> Heap.identify(args.string(method, "identity"))
            "resetIdentity" -> Heap.resetIdentity()
            "addUserProperties" -> Heap.addUserProperties(args.map(method, "properties"))
            "addEventProperties" -> Heap.addEventProperties(args.map(method, "properties"))
            "removeEventProperty" -> Heap.removeEventProperty(args.string(method, "name"))
            "clearEventProperties" -> Heap.clearEventProperties()
            "getUserId" -> return Heap.getUserId()
            "getSessionId" -> return Heap.getSessionId()
            "getIdentity" -> return Heap.getIdentity()
            "getEnvironmentId" -> return Heap.getEnvironmentId()
            else -> throw NotImplementedException(method)
        }
        return null
    }

    /** The script's answer to an invocation: its value, or the error it reports. */
    fun resolveCallback(id: String, value: Any?, error: String?) {
        val callback = callbacks.remove(id) ?: return Logger.info("No invocation waits for callback $id.")
        if (error != null) callback.completeExceptionally(IllegalStateException(error)) else callback.complete(value)
    }

    override suspend fun onStartRecording(config: PaConfig) {
        invokeScript("onStartRecording", mapOf("environmentId" to config.environmentId?.toString()))
    }

    override suspend fun onStopRecording() {
        invokeScript("onStopRecording", null)
    }

    private suspend fun invokeScript(method: String, arguments: Map<String, Any?>?): Any? {
        val listener = listener ?: return null
        val id = nextCallbackId.incrementAndGet().toString()
        val callback = CompletableDeferred<Any?>().also { callbacks[id] = it }
        listener.onInvocation(method, arguments, id)
        return try {
            callback.await().also { Logger.info("The script answered $method: $it") }
        } catch (e: CancellationException) {
            callbacks.remove(id)
            throw e
        } catch (e: IllegalStateException) {
            Logger.error("The script answered $method with the error ${e.message}")
            null
        }
    }

    private fun Map<Any, Any>.string(method: String, name: String): String =
        (this[name] as? String)?.takeIf { it.isNotEmpty() } ?: bad(method, "$name must be a non-empty string")

    /** An absent map is empty; as in the SDK's other bridges, a null value rejects the whole map. */
    private fun Map<Any, Any>.map(method: String, name: String): Map<String?, Any?> {
        val value = this[name] ?: return emptyMap()
        val map = value as? Map<*, *> ?: bad(method, "$name must be a map")
        if (map.values.any { it == null }) bad(method, "$name must not hold null values")
        return map.entries.associate { (k, v) -> k?.toString() to v }
    }

    private fun bad(method: String, message: String): Nothing {
        Logger.error("$method: $message")
        throw BadArgumentsException(message)
    }
}

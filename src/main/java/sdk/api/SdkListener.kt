package sdk.api

import io.heap.core.Options
import io.heap.core.api.plugin.contract.RuntimeBridge
import java.util.Date

/** What the product analytics SDK does once it exists: start, record and pause, as HeapBridge calls it. */
interface SdkListener {
    fun initialize()

    fun startRecording(paEnvId: String, options: Options)

    fun markStarted(date: Date)

    fun pause()

    fun resume()

    fun attachRuntimeBridge(bridge: RuntimeBridge, timestamp: Date)
}

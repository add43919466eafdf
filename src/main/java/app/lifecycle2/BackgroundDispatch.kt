/*
 * Wraps an application-background event and its captured time as a no-argument function. Invoking
 * it notifies each source, then each runtime bridge, on the calling thread.
 */
package app.lifecycle2

import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import kotlinx.coroutines.runBlocking
import java.util.Date

internal class BackgroundDispatch(
    private val sources: List<Source>,
    private val bridges: Set<RuntimeBridge>,
    private val time: Date,
) : () -> Unit {
    // Each plugin is notified in turn, blocking until it has handled the event.
    private fun dispatchBackground() {
        sources.forEach { source -> runBlocking { source.onApplicationBackgrounded(time) } }
        // Runs only once all sources have returned, in the set's iteration order.
        bridges.forEach { bridge -> runBlocking { bridge.onApplicationBackgrounded(time) } }
    }

    override fun invoke() {
        dispatchBackground()
    }
}

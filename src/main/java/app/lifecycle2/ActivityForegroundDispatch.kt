/*
 * Wraps an activity-foreground event as a no-argument function, so it can run later. Invoking it
 * passes the captured activity and time to each source in list order, then to each runtime bridge.
 */
package app.lifecycle2

import activity.ActivityRef
import io.heap.core.api.plugin.contract.RuntimeBridge
import io.heap.core.api.plugin.contract.Source
import kotlinx.coroutines.runBlocking
import java.util.Date

internal class ActivityForegroundDispatch(
    private val sources: List<Source>,
    private val bridges: Set<RuntimeBridge>,
    private val ref: ActivityRef,
    private val time: Date,
) : () -> Unit {
    // Each plugin is notified in turn, blocking until it has handled the event.
    private fun dispatchActivityForeground() {
        sources.forEach { source -> runBlocking { source.onActivityForegrounded(ref, time) } }
        // Bridges start only after every source has returned. An exception from any handler skips
        // the handlers after it.
        bridges.forEach { bridge -> runBlocking { bridge.onActivityForegrounded(ref, time) } }
    }

    override fun invoke() {
        dispatchActivityForeground()
    }
}

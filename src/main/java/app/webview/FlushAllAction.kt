/*
 * Flushes the event recorder of every tracker in the registry, without arguments.
 */
package app.webview

internal class FlushAllAction : () -> Unit {
    override operator fun invoke() {
        for ((_, host) in EventTrackerRegistry.trackers) {
            host.eventRecorder.flush()
        }
    }
}

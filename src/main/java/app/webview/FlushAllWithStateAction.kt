/*
 * Flushes each registered tracker's event recorder, handing every flush the FlushState given at
 * construction.
 */
package app.webview

internal class FlushAllWithStateAction(private val stateProvider: FlushState) : () -> Unit {
    override operator fun invoke() {
        for ((_, host) in EventTrackerRegistry.trackers) {
            host.eventRecorder.flush(stateProvider)
        }
    }
}

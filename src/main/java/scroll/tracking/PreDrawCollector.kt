/*
 * Turns the controller's pre-draw signals into view-tree scans. start collects preDrawEvents
 * through a debounce of debounceDelay and suspends for as long as it collects. For each signal
 * that gets through, PreDrawEmitter runs attachToDecorView on the activity that is attached at
 * that moment.
 */
package scroll.tracking

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce

internal class PreDrawCollector(private val controller: ScrollWatcherController) {
    suspend fun start() {
        controller.preDrawEvents
            .debounce(ScrollWatcherController.debounceDelay)
            .collect(PreDrawEmitter(controller))
    }
}

private class PreDrawEmitter(private val controller: ScrollWatcherController) :
    FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // If the reference is null or its activity has been collected, the signal is dropped and
        // no scan runs.
        val activity = controller.attachedActivityRef?.get()
        if (activity != null) {
            ScrollWatcherController.LOG.info("preDrawFlow")
            controller.attachToDecorView(activity)
        }
    }
}

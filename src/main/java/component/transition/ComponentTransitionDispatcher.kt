/*
 * Reports fragment visibility changes as component transitions while autocapture is on. dispatch
 * bundles both lists and the active contexts into a ComponentTransitionEvent, runs it through
 * EventPipeline with a ComponentTransitionFilter, and the pipeline's callback hands the result to
 * Heap.
 */
package component.transition

import autocapture.AutocaptureState
import filters.ComponentTransitionFilter
import io.heap.core.Heap
import pageview.PageviewProvider
import pipeline.EventPipeline

internal object ComponentTransitionDispatcher {
    fun dispatch(invisibleToVisible: List<RttEntity>, visibleToInvisible: List<RttEntity>) {
        if (AutocaptureState.isEnabled()) {
            val activeContexts = ActiveContextTracker.getActiveContexts()
            val transitionEvent = ComponentTransitionEvent(invisibleToVisible, visibleToInvisible, activeContexts)
            // Pageview and active contexts are read once, before the pipeline runs. sourceInfo is
            // read later, inside the callback, whose lists and contexts come from its argument
            // rather than from transitionEvent.
            val pageview = PageviewProvider.currentPageview()

            EventPipeline.process(transitionEvent, ComponentTransitionFilter(), {
                Heap.trackComponentTransition(
                    it.invisibleToVisible,
                    it.visibleToInvisible,
                    sourceInfo = AutocaptureState.sourceInfo(),
                    pageview = pageview,
                    activeContexts = it.activeContexts
                )
            })

        }

    }
}

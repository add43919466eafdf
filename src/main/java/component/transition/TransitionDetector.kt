/*
 * Finds which fragments became visible or invisible between passes by diffing a stored snapshot
 * against FragmentSetTracker's current set. Both sets are turned into RttEntity lists sorted by
 * event time, and any differences go to ComponentTransitionDispatcher. Config change callbacks
 * move a three-state flag that gates entity building.
 */
package component.transition

import android.os.Handler
import android.os.Looper
import errors.ErrorHandler
import lifecycle.LifecycleCallbacks

internal class TransitionDetector : FragmentSetTracker.FragmentSetChangedCallback,
    LifecycleCallbacks.BackgroundListener {

    companion object {
        private val instance = TransitionDetector()

        fun getInstance(): TransitionDetector = instance
    }

    /**
     * Set by the config change callbacks below. Only CONFIG_CHANGE_COMPLETED lets toEntities build
     * entries, and a finished pass resets it.
     */
    private var state: ConfigChangeState = ConfigChangeState.NO_CONFIG_CHANGE_DETECTED

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Starts empty, so the first pass reports every current fragment as invisibleToVisible.
     */
    private var previousFragmentSet: MutableSet<Any?> = LinkedHashSet()

    // Compares the last seen fragment set with the current one and reports the visibility changes
    private val detectTransitions = Runnable {
        try {
            if (ErrorHandler.isDisabled()) return@Runnable
            val previousEntities = toEntities(previousFragmentSet)
            val currentEntities = toEntities(FragmentSetTracker.getInstance().fragmentSet)
            // The lists are differenced by equality. Previous A,B and current B,C give
            // visibleToInvisible [A] and invisibleToVisible [C]. Each remove drops one match.
            val visibleToInvisible = previousEntities.toMutableList()
            currentEntities.forEach { visibleToInvisible.remove(it) }
            val invisibleToVisible = currentEntities.toMutableList()
            previousEntities.forEach { invisibleToVisible.remove(it) }
            if (visibleToInvisible.isNotEmpty() || invisibleToVisible.isNotEmpty()) {
                ComponentTransitionDispatcher.dispatch(
                    invisibleToVisible.map { it!! },
                    visibleToInvisible.map { it!! }
                )
            }
            if (state == ConfigChangeState.CONFIG_CHANGE_COMPLETED) {
                state = ConfigChangeState.NO_CONFIG_CHANGE_DETECTED
            }
            // Copied into a new set so that later changes to the tracker's set do not alter this
            // snapshot.
            previousFragmentSet = LinkedHashSet<Any?>().also {
                it.addAll(FragmentSetTracker.getInstance().fragmentSet)
            }
        } catch (death: ThreadDeath) {
            // ThreadDeath is rethrown so that a stopping thread is not swallowed by the catch-all
            // below.
            throw death
        } catch (t: Throwable) {
            ErrorHandler.report(t)
        }
    }

    private fun toEntities(set: Set<Any?>): List<RttEntity?> {
        val rttEntityList = mutableListOf<RttEntity?>()
        set.forEach {
            // entries can only be rebuilt once a configuration change has completed
            if (state != ConfigChangeState.CONFIG_CHANGE_COMPLETED) {
                // With a non-empty set, this exception ends the pass in the catch above, so
                // nothing is dispatched and the snapshot and state keep their values. An empty set
                // yields an empty list.
                throw NullPointerException()
            }
            rttEntityList.add(
                ModuleListener.onPageEntry(it, params = null)
            )
        }
        // Ordered by eventTime, ascending. The stable sort keeps set order for equal times.
        return rttEntityList.sortedWith(EventComparator())
    }

    private class EventComparator : Comparator<RttEntity?> {
        override fun compare(o1: RttEntity?, o2: RttEntity?): Int = o1!!.eventTime().compareTo(o2!!.eventTime())
    }

    override fun onConfigChangeStarted() {
        state = ConfigChangeState.CONFIG_CHANGE_STARTED
    }

    override fun onConfigChangeCompleted() {
        state = ConfigChangeState.CONFIG_CHANGE_COMPLETED
    }

    private enum class ConfigChangeState {
        NO_CONFIG_CHANGE_DETECTED,
        CONFIG_CHANGE_STARTED,
        CONFIG_CHANGE_COMPLETED
    }
}

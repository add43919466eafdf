/*
 * Holds the current fragment set as a singleton that TransitionDetector reads and snapshots, and
 * records foreground and background changes through lifecycle callbacks.
 */
package component.transition

import android.os.Handler
import android.os.Looper
import lifecycle.LifecycleCallbacks
import java.util.LinkedList

internal class FragmentSetTracker(private val fragmentSetChangedCallback: FragmentSetChangedCallback) :
    LifecycleCallbacks.ForegroundListener {

    private var isForeground: Boolean = false

    private val fragments: LinkedList<Any?> = LinkedList()

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Insertion-ordered and mutable from outside. TransitionDetector copies it rather than keeping
     * a reference.
     */
    val fragmentSet: MutableSet<Any?> = LinkedHashSet()

    companion object {
        private val instance = FragmentSetTracker(TransitionDetector.getInstance())

        fun getInstance(): FragmentSetTracker = instance
    }

    interface FragmentSetChangedCallback

    override fun onForeground() {
        isForeground = true
    }

    override fun onBackground() {
        isForeground = false
        // poll removes the head of the list and returns null on an empty list instead of throwing.
        fragments.poll()
    }
}

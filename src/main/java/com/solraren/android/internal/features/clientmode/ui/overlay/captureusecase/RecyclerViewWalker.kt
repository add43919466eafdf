/*
 * Tracks which adapter positions of a RecyclerView are attached by listening for child attach and
 * detach events. Every attach, every run of walkRunnable and the lifecycle onStop hand the live
 * RecyclerView to a walk step (AttachWalk, ScheduledWalk, StopWalk) built around this instance.
 * All such access goes through withRecyclerView. recyclerViewRef must therefore be assigned before
 * any callback fires, and nothing happens once the view has been collected.
 */
package com.solraren.android.internal.features.clientmode.ui.overlay.captureusecase

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import walker.AttachWalk
import walker.ScheduledWalk
import walker.StopWalk
import walker.WalkTracker

/**
 * Helper class to keep track of user navigation in a [RecyclerView]
 */
@SuppressWarnings("TooManyFunctions")
internal class RecyclerViewWalker : RecyclerView.OnChildAttachStateChangeListener, DefaultLifecycleObserver {
    /**
     * [LinkedHashSet] used to keep track of the item positions that are attached.
     * Order of insertion is preserved and duplicates are not allowed.
     */
    val attachedPositions = linkedSetOf<Int>()

    val trackedPositions = linkedSetOf<Int>()

    /**
     * Runnable placed on the message queue to schedule a walk.
     */
    val walkRunnable = Runnable { scheduleWalk() }

    val walkTracker = WalkTracker()

    /**
     * Hold the [RecyclerView] currently attached. This is initialized lazily.
     */
    lateinit var recyclerViewRef: WeakReference<RecyclerView>

    /**
     * Callback that listens to the current status of the walk.
     */
    var onWalkCallback: ((reachedPosition: Int) -> Unit)? = null

    var pendingPositions: List<Int>? = null

    private fun scheduleWalk() {
        withRecyclerView(ScheduledWalk(this))
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        withRecyclerView(StopWalk(this))
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        withRecyclerView { notNullableRv ->
            val itemPosition = notNullableRv.layoutManager?.getPosition(view)
            itemPosition?.run {
                attachedPositions -= this
            }
        }
    }

    @SuppressWarnings("ReturnCount", "NestedBlockDepth")
    override fun onChildViewAttachedToWindow(view: View) {
        withRecyclerView { notNullableRv ->
            val itemPosition = notNullableRv.layoutManager?.getPosition(view)
            itemPosition?.run {
                attachedPositions += this
            }
            // The attach walk runs on every attach, even when no position could be read.
            initialiseWalkBack()
        }
    }

    private fun initialiseWalkBack() {
        withRecyclerView(AttachWalk(this))
    }

    fun hasViewAt(rv: RecyclerView, position: Int): Boolean {
        // Throws IllegalStateException with this message when the RecyclerView has no
        // LayoutManager.
        val layoutManager = checkNotNull(rv.layoutManager) {
            "RecyclerView should have a LayoutManager"
        }
        // True while a view is laid out for that adapter position, whether or not it is on screen.
        return layoutManager.findViewByPosition(position) != null
    }

    fun isViewFullyVisible(rv: RecyclerView, position: Int): Boolean {
        val layoutManager = checkNotNull(rv.layoutManager) {
            "RecyclerView should have a LayoutManager"
        }

        val view = layoutManager.findViewByPosition(position)
        if (view != null) {
            val containerBounds = Rect()
            rv.getGlobalVisibleRect(containerBounds)
            val childBounds = Rect()
            view.getGlobalVisibleRect(childBounds)
            // Rect.contains is false for an empty child rect, so a child with no visible area
            // never counts as fully visible.
            val allVisible = containerBounds.contains(childBounds)
            // Also requires the visible rect to match the measured size. Example: a 200px-tall
            // child with 50px clipped has a 150px visible rect, so the check fails even inside the
            // container.
            val allParentVisible = view.measuredHeight == childBounds.height() && view.measuredWidth == childBounds.width()
            if (allVisible && allParentVisible) {
                return true
            }
        }
        return false
    }

    fun withRecyclerView(func: (RecyclerView) -> Unit) {
        // Skips func when the weak reference has been cleared.
        recyclerViewRef.get()?.let(func)
    }
}

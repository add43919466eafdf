/*
 * Walks a view tree depth-first and reports to the listener each view whose screen bounds overlap
 * a given rectangle, along with the overlap. Each child is clipped against its parent's
 * intersection, so the reported area can only shrink as the walk descends.
 */
package view.visibility

import viewfilter.ViewFilter
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

internal class ViewVisibilityTraverser(
    val listener: VisibilityListener,
    val filter: ViewFilter,
) {
    // reuses the same temporary array for every location lookup
    private val location = IntArray(size = 2)

    private fun View.getScreenRect(): Rect {
        this.getLocationOnScreen(location)
        return Rect(
            /* left = */ location[0],
            /* top = */ location[1],
            /* right = */ location[0] + this.width,
            /* bottom = */ location[1] + this.height,
        )
    }

    fun collectVisibleViews(
        view: View,
        rect: Rect,
    ) {
        // A true result drops the view and its whole subtree.
        if (filter.test(view)) {
            return
        }

        // Rect.intersect narrows the receiver to the overlap in place; false means no overlap,
        // which prunes the subtree.
        val intersection = view.getScreenRect()
            .takeIf { it.intersect(rect) }
            ?: return

        listener.onViewVisible(view, intersection)

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                // INVISIBLE and GONE children are skipped.
                if (child.visibility == View.VISIBLE) {
                    collectVisibleViews(child, intersection)
                }
            }
        }
    }
}

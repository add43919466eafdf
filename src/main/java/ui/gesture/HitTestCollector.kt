/*
 * Gathers nodes whose clipped bounds contain the point (x, y) into the caller-owned list.
 * ViewTreeWalker calls it for each node it visits, so later entries lie higher in z-order or
 * deeper in the tree.
 */
package ui.gesture

import android.graphics.Rect
import androidx.core.view.b0_2
import app.accessibility.node.ViewNode
import tree.ScrollableNode
import view.visibility.VisibilityListener

class HitTestCollector(
    val collected: ArrayList<ScrollableNode>,
    private val x: Int,
    private val y: Int
) : VisibilityListener<ScrollableNode> {

    override fun accept(element: ScrollableNode, clippedBounds: Rect) {
        // Empty rectangles are rejected. The b0_2.R check applies only to ViewNode elements.
        if (
            element.isVisible &&
            clippedBounds.width() > 0 &&
            clippedBounds.height() > 0 &&
            clippedBounds.contains(x, y) &&
            (element !is ViewNode || b0_2.R(element.view)) &&
            !element.isExcluded()
        ) {
            collected.add(element)
        }
    }
}

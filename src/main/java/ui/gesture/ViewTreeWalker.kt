/*
 * Walks a node tree depth first for hit testing. Each node that is not hidden or filtered out is
 * clipped to its parent's bounds and passed to the HitTestCollector. Its visible children are then
 * visited in z-order.
 */
package ui.gesture

import android.graphics.Rect
import filter.ViewFilter
import app.accessibility.node.ViewNode
import tree.ScrollableNode

class ViewTreeWalker(
    private val visitor: HitTestCollector,
    private val viewFilter: ViewFilter,
    nodeFactory: ViewNode.NodeFactory
) {

    /**
     * Orders by elevation, then by index in parent, so lower nodes are visited first and higher
     * ones are collected later.
     */
    object ZOrderComparator : Comparator<ScrollableNode> {
        override fun compare(o1: ScrollableNode, o2: ScrollableNode): Int {
            val result = o1.elevation.compareTo(o2.elevation)
            return if (result == 0) {
                o1.indexInParent.compareTo(o2.indexInParent)
            } else {
                result
            }
        }
    }


    fun traverse(node: ScrollableNode, clippedBounds: Rect) {
        if (node.isHidden() || (node is ViewNode && viewFilter.test(node.view))) {
            return
        }

        val nodeBounds = node.bounds
        // Rect.intersect narrows nodeBounds to the overlap in place, so children are clipped to
        // it. No overlap skips the whole subtree.
        if (!nodeBounds.intersect(clippedBounds)) {
            return
        }

        visitor.accept(node, nodeBounds)

        node.children
            .sortedWith(ZOrderComparator)
            .forEach { child ->
                if (child.isVisible) {
                    // The child receives the clipped bounds of this node as its limit.
                    traverse(child, nodeBounds)
                }
            }
    }
}

/*
 * Builds a BridgeTarget whose path is the keys of a node and all its ancestors, root first, joined
 * by '>'. The path is computed once in init, so later changes to the tree are not reflected in
 * getPath.
 */
package ui.gesture

import android.view.View
import bridge.BridgeTarget
import app.accessibility.node.ViewNode
import resources.getResourceEntryNameOr
import tree.ScrollableNode

class NodePath(uiNode: ScrollableNode) : BridgeTarget {
    private val path: String

    init {
        if (uiNode is ViewNode) {
            val view = uiNode.view
            if (view.id != 0) {
                getResourceEntryNameOr(view.context, view.id, null)
            } else {
                val parentView = view.parent as? View
                if (parentView != null) {
                    getResourceEntryNameOr(parentView.context, parentView.id, null)
                }
            }
        }

        // Prepending while walking up the parents puts the root first. For example, root A, child
        // B and node C give A>B>C.
        val path: List<ScrollableNode> = mutableListOf<ScrollableNode>().also {
            var node: ScrollableNode? = uiNode
            while (node != null) {
                it.add(0, node)
                node = node.parent
            }
        }
        this.path = path.joinToString(">", transform = ElementKeySelector)
    }

    override fun getPath(): String {
        return path
    }
}

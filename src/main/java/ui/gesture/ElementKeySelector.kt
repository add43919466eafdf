/*
 * Maps a node to its key, used as the transform when joining node paths.
 */
package ui.gesture

import tree.ScrollableNode

internal object ElementKeySelector : (ScrollableNode) -> CharSequence {
    override fun invoke(node: ScrollableNode): CharSequence {
        return node.key()
    }
}

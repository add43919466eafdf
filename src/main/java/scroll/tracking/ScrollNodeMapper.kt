/*
 * Filter for the decor-view scan; it keeps the nodes for which scrollNode() returns true.
 */
package scroll.tracking

import node.ScrollableNode

internal object ScrollNodeMapper : (ScrollableNode) -> Boolean {
    override fun invoke(node: ScrollableNode) = node.scrollNode()
}

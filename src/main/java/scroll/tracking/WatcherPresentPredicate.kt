/*
 * Filter that keeps only scrollable nodes that already have a watcher.
 */
package scroll.tracking

import node.ScrollableNode

internal object WatcherPresentPredicate : (ScrollableNode) -> Boolean {
    override fun invoke(node: ScrollableNode) = node.watcher != null
}

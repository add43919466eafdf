/*
 * Builds a tree of CapturedItem objects from a view tree and takes long scrolling screenshots of
 * scrollable nodes when a region is configured. captureAll starts at the root node. captureNode
 * decides for each node whether to scroll-capture it or descend into it. captureRecursive builds a
 * plain item and walks the children back through captureNode. statusMessage is shared state that
 * captureAll and each scroll capture overwrite, so the last writer wins.
 */
package app.scroll

import android.graphics.Rect
import app.accessibility.node.ViewNode
import capture.CapturedItem
import kotlinx.coroutines.withContext
import scrolling.ScrollableNode
import scrolling.findNodes
import serialization.CapturedItemFactory
import settings.ScrollConfig
import stitching.PageBitmapCollector
import stitching.ScrollBitmapBuilder
import viewbitmap.ViewBitmapProvider

class ScrollCapturer(
    val provider: CaptureDependencies,
    val config: ScrollConfig,
    val rootNode: ViewNode
) {
    /**
     * With no configured region, no node is scroll-captured, and every visible node goes through
     * captureRecursive.
     */
    val isBoundless = config.region == null
    var statusMessage: String? = null

    suspend fun captureNode(node: ScrollableNode, clipBounds: Rect?, hasConstraint: Boolean): CapturedItem? {
        if (node.isHidden()) {
            return null
        }

        // A node is scroll-captured only when a region exists, no constraint applies and the node
        // has a scrollable.
        if (isBoundless || hasConstraint || node.scrollable() == null) {
            return captureRecursive(node, clipBounds, hasConstraint)
        }

        val scroller = Scroller(this, PageBitmapCollector(), ScrollBitmapBuilder(), node)
        val item = scroller.run()

        scroller.bitmap()?.let {
            // The status text is built from the stitched bitmap on the default dispatcher.
            statusMessage = withContext(provider.dispatcherDefault) {
                BitmapStatusBuilder(it).build()
            }
        }

        return item
    }


    suspend fun captureAll(): CapturedItem {
        val viewBitmap = ViewBitmapProvider(provider.viewBitmapProviderFactory.viewSource).provide()
        statusMessage = withContext(provider.dispatcherDefault) {
            StatusMapper(viewBitmap, this@ScrollCapturer).map()
        }
        val item = CapturedItemFactory.createCapturedItem(rootNode, statusMessage, isBoundless, null)

        val parentBounds = rootNode.getBounds()
        if (!config.recursive) {
            // Without recursion only the scrollable nodes of the whole tree are captured
            val nodes: Iterable<ScrollableNode> = rootNode.findNodes(false, predicate = { it.scrollable() != null })
            val children = mutableListOf<CapturedItem>()

            nodes.forEach { node ->
                val capturedItem = captureNode(node, parentBounds, false)
                if (capturedItem != null) {
                    children.add(capturedItem)
                }
            }

            item.children = children
        } else {
            // With recursion, only the root's direct children start here; deeper levels are
            // reached through captureRecursive.
            val nodes: Iterable<ScrollableNode> = rootNode.getChildren()
            val children = mutableListOf<CapturedItem>()

            nodes.forEach { node ->
                val capturedItem = captureNode(node, parentBounds, false)
                if (capturedItem != null) {
                    children.add(capturedItem)
                }
            }

            item.children = children
        }

        return item
    }

    suspend fun captureRecursive(node: ScrollableNode, clipBounds: Rect?, hasConstraint: Boolean): CapturedItem? {
        val bounds = node.getBounds()

        // When Rect.intersect returns true, it shrinks bounds to the overlap, so the item below
        // and its children get the clipped rectangle. A null clip leaves bounds whole.
        val intersects = clipBounds == null || bounds.intersect(clipBounds)

        if (!intersects) {
            return null
        }

        val item = CapturedItemFactory.createCapturedItem(node, null, isBoundless, bounds)

        if (node is ViewNode) {
            provider.externalViewsProcessor.process(node.view, item)
        }

        // A non-recursive configuration returns the node's item without any children.
        if (!config.recursive) {
            return item
        }

        val nodes = node.getChildren()
        val children = mutableListOf<CapturedItem>()

        // Each child uses this node's clipped bounds as its clip rectangle and inherits
        // hasConstraint.
        nodes.forEach { child ->
            val capturedItem = captureNode(child, bounds, hasConstraint)

            if (capturedItem != null) {
                children.add(capturedItem)
            }
        }

        item.children = children

        return item
    }
}

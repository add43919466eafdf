/*
 * Finishes a scroll capture. It clears the stitched bitmap and resets the builder fields, then
 * restores the scroller and its optional parent to their initial state. It also records the
 * scrolled content height on the item when a scroll result exists.
 */
package app.scroll

import capture.CapturedItem
import kotlinx.coroutines.CoroutineScope
import scrolling.ScrollerState

class RestoreScrollerState(
    private val owner: Scroller,
    private val scroller: ScrollerState,
    private val parentScroller: ScrollerState?,
    private val scrollResult: ScrollerState.ScrollResult?,
    private val item: CapturedItem,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmapBuilder = owner.bitmapBuilder
        bitmapBuilder.bitmap?.recycle()
        bitmapBuilder.bitmap = null
        bitmapBuilder.count = 0
        bitmapBuilder.maxPixels = 12000000
        bitmapBuilder.scale = 1.0
        owner.logger.debug("Restoring scroller initial state")
        scroller.restore()
        owner.logger.debug("Restoring parent scroller")
        parentScroller?.restore()
        // Without a scroll result, the item's content height is left unchanged.
        if (scrollResult != null) {
            val totalHeight = scrollResult.height()
            owner.setContentHeight(item, totalHeight)
        }
        owner.logger.debug("Scroller done")
    }
}

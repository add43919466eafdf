/*
 * Draws one scrolled page into the running stitched bitmap. It takes a view bitmap, may hand the
 * top, page and bottom strips to the collector, crops the page rectangle, and appends that crop
 * below the rows already drawn. The builder's count holds the unscaled rows written so far, and
 * scale maps those rows to stored pixels. Both values are read and written here and reset by
 * buildResultItem and RestoreScrollerState, so pages must be drawn in scroll order.
 */
package app.scroll

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import kotlinx.coroutines.CoroutineScope
import scrolling.ScrollerState
import stitching.ScrollBitmapBuilder
import viewbitmap.ViewBitmap

internal class DrawPageBitmap(
    private val viewBitmap: ViewBitmap,
    private val owner: Scroller,
    private val pageScroller: ScrollerState.PageResult,
    private val scrollContainerRect: Rect,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = viewBitmap.get(owner.screenshotRequest)

        // The overlay strips and the visible page go to the collector only when the configured
        // region is this scrollable node.
        if (owner.capturer.config.region?.id() == owner.scrollableNode.id()) {
            if (pageScroller.isTopOverlay()) {
                owner.collector.add(bitmap, Rect(0, 0, bitmap.width, scrollContainerRect.top))
            }

            val visibleRect = pageScroller.pageRect()
            owner.collector.add(bitmap, Rect(0, visibleRect.top, bitmap.width, visibleRect.bottom))
            if (pageScroller.isBottomOverlay()) {
                owner.collector.add(bitmap, Rect(0, scrollContainerRect.bottom, bitmap.width, bitmap.height))
            }
        }

        val pageRect = pageScroller.pageRect()
        val bitmapBuilder = owner.bitmapBuilder
        val bitmapWidth = pageRect.width()
        val bitmapHeight = pageRect.height()
        if (bitmapWidth > 0 && bitmapHeight > 0) {
            val newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, bitmapBuilder.config)
            val canvas = Canvas(newBitmap)
            val srcRectF = RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat())
            canvas.drawBitmap(bitmap, pageRect, srcRectF, null)
            // Total height is counted in unscaled rows: 2000 rows already written plus an 800-row
            // page gives 2800.
            val totalHeight = bitmapBuilder.count + newBitmap.height


            if (bitmapBuilder.bitmap == null) {
                bitmapBuilder.bitmap = Bitmap.createBitmap(newBitmap.width, totalHeight, bitmapBuilder.config)
            } else if (bitmapBuilder.bitmap!!.height / bitmapBuilder.scale < totalHeight) {
                val currentBitmap = bitmapBuilder.bitmap!!
                val oldScale = bitmapBuilder.scale
                // Reserves 1.5 times the rows needed so that not every page forces a resize; for
                // example, 2800 becomes 4200.
                val newHeight = (totalHeight * 1.5f).toInt()


                var calculatedPixels = (newHeight * bitmapBuilder.scale).toInt() * currentBitmap.width


                // Halve the scale until the enlarged bitmap fits into the pixel budget
                while (calculatedPixels > bitmapBuilder.maxPixels) {
                    // Halving the scale halves both width and height, so the pixel estimate is
                    // divided by four and is not recomputed.
                    bitmapBuilder.scale /= 2.0
                    calculatedPixels /= 4
                }


                // This is the ratio of the new scale to the old one, and it is 1.0 when no halving
                // happened. The old content is redrawn at this ratio into the larger bitmap.
                val scaleFactor = bitmapBuilder.scale / oldScale
                if (scaleFactor != 1.0) {
                    val log = ScrollBitmapBuilder.log
                    val width = (bitmapBuilder.bitmap!!.width / bitmapBuilder.scale).toInt()
                    log.debug("Rescaling bitmap from ${oldScale} to ${bitmapBuilder.scale}. Width: $width, old height: ${bitmapBuilder.count}, new height: $newHeight, max number of pixels: ${bitmapBuilder.maxPixels}.")
                }

                val newWidth = (currentBitmap.width * scaleFactor).toInt()
                val newHeightScaled = (newHeight * bitmapBuilder.scale).toInt()
                val scaledBitmap = Bitmap.createBitmap(newWidth, newHeightScaled, bitmapBuilder.config)
                scaledBitmap.eraseColor(-1)
                val scaledCanvas = Canvas(scaledBitmap)
                val srcRect = Rect(0, 0, currentBitmap.width, currentBitmap.height)
                val dstRect = Rect(0, 0, scaledBitmap.width, (currentBitmap.height * scaleFactor).toInt())
                scaledCanvas.drawBitmap(currentBitmap, srcRect, dstRect, null)
                // The old bitmap is recycled only after its content has been copied into the
                // scaled one.
                currentBitmap.recycle()
                bitmapBuilder.bitmap = scaledBitmap
            }


            bitmapBuilder.bitmap?.let { bitmap ->
                val canvas2 = Canvas(bitmap)
                val srcRect2 = Rect(0, 0, newBitmap.width, newBitmap.height)
                // Destination rows start at count times scale. With a count of 2000 and a scale of
                // 0.5, the page lands at row 1000, and its width is halved too.
                val dstRect2 = Rect(
                    0,
                    (bitmapBuilder.count * bitmapBuilder.scale).toInt(),
                    (newBitmap.width * bitmapBuilder.scale).toInt(),
                    ((newBitmap.height + bitmapBuilder.count) * bitmapBuilder.scale).toInt()
                )
                canvas2.drawBitmap(newBitmap, srcRect2, dstRect2, null)
            }

            newBitmap.recycle()
            // Count advances by the unscaled page height, which matches how totalHeight is
            // computed.
            bitmapBuilder.count += bitmapHeight
        }
    }
}

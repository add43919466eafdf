/*
 * Turns the stitched bitmap held in the owner's bitmap builder into a CapturedItem for one scroll
 * container, then resets the builder so the next scroll capture starts empty. Pages must already
 * have been drawn into the builder, or a request of positive size fails.
 */
package app.scroll

import capture.CapturedItem
import scrolling.ScrollerState
import serialization.ScreenshotDescriptor
import serialization.ViewNodeDescriptor
import viewbitmap.ViewBitmapProvider

internal suspend fun buildResultItem(
    owner: Scroller,
    scroller: ScrollerState,
    maxHeight: Int,
): CapturedItem {
    val scrollContainerRect = scroller.bounds()
    val imageHeight = maxHeight

    val bitmapBuilder = owner.bitmapBuilder
    // A zero width or height skips drawing and yields a null screenshot; otherwise a missing
    // stitched bitmap throws. Output size is multiplied by the builder scale, so a width of 1080
    // at scale 0.5 draws 540 pixels wide.
    val bitmap = if (scrollContainerRect.width() > 0 && imageHeight > 0) {
        bitmapBuilder.bitmap?.let {
            ViewBitmapProvider.MergedBitmap(
                it,
                true
            ).draw(
                x = 0,
                y = 0,
                width = (scrollContainerRect.width() * bitmapBuilder.scale).toInt(),
                height = (imageHeight * bitmapBuilder.scale).toInt(),
            )
        } ?: throw IllegalStateException("Cannot generate merged bitmap!")
    } else {
        null
    }

    // The reset must stay after the draw call above; it restores the same values that
    // RestoreScrollerState sets.
    bitmapBuilder.bitmap?.recycle()
    bitmapBuilder.bitmap = null
    bitmapBuilder.count = 0
    bitmapBuilder.maxPixels = 12000000
    bitmapBuilder.scale = 1.0

    val selectorDescriptor = ViewNodeDescriptor("item", null, 0, "item:eq(0)")
    val screenshotDescriptor = ScreenshotDescriptor(
        scrollContainerRect.width(),
        imageHeight,
        scrollContainerRect.left,
        scrollContainerRect.top,
        0.0f,
        bitmap,
        "#00FFFFFF",
        true,
        1.0f
    )

    return CapturedItem().apply {
        selector = selectorDescriptor.toJson()
        screenshot = screenshotDescriptor.toJson()
    }
}

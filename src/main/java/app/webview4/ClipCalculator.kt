/*
 * Clips a rectangle given as position and size against a clip area, reporting the clipped bounds
 * and the fraction of the original area left. One ClipState and one Point are reused for every
 * call, so each result is overwritten by the next clipTo or pointDifference call and must be read
 * or copied first. The companion helpers test size and overlap without touching that state.
 */
package app.webview4

import android.graphics.Point
import android.graphics.Rect

class ClipCalculator {
    class ClipState {
        val bounds = Rect()
        var scale = 0f

        companion object
    }

    private val state = ClipState()
    private val point = Point()

    private fun computeScale(originalWidth: Int, originalHeight: Int, isClipped: Boolean) =
        if (isClipped) {
            val originalArea = originalWidth * originalHeight
            val boundsArea = state.bounds.run {
                width() * height()
            }
            (if (originalArea == 0 || boundsArea == 0) {
                1f
            } else {
                boundsArea / originalArea.toFloat()
            })
        } else {
            0f
        }

    /**
     * Clips the given rectangle to the clip area. The returned scale is the remaining fraction
     * of the original area, or 0 when nothing was clipped.
     *
     * @see Rect
     */
    fun clipTo(left: Int, top: Int, width: Int, height: Int, clipLeft: Int, clipTop: Int, clipWidth: Int, clipHeight: Int): ClipState {
        state.bounds.apply {
            this.left = left
            this.top = top
            this.right = left + width
            this.bottom = top + height
        }
        var isClipped = false
        // Each edge is only ever pulled inward, so a rectangle already inside the clip area keeps
        // its bounds and gets scale 0.
        if (state.bounds.left < clipLeft) {
            isClipped = true
            state.bounds.left = clipLeft
        }
        if (state.bounds.top < clipTop) {
            isClipped = true
            state.bounds.top = clipTop
        }
        if (state.bounds.right > (clipLeft + clipWidth)) {
            isClipped = true
            state.bounds.right = clipLeft + clipWidth
        }
        if (state.bounds.bottom > (clipTop + clipHeight)) {
            isClipped = true
            state.bounds.bottom = clipTop + clipHeight
        }
        state.scale = computeScale(width, height, isClipped)

        return state
    }

    fun pointDifference(aLeft: Int, aTop: Int, bLeft: Int, bTop: Int) = point.apply {
        x = aLeft - bLeft
        y = aTop - bTop
    }

    companion object {
        fun hasPositiveSize(width: Int, height: Int) = width > 0 && height > 0

        /**
         * The comparisons are strict, so rectangles that only share an edge do not intersect, such
         * as a at x 0 with width 10 and b at x 10.
         */
        fun intersects(aLeft: Int, aTop: Int, aWidth: Int, aHeight: Int, bLeft: Int, bTop: Int, bWidth: Int, bHeight: Int) =
            aLeft + aWidth > bLeft && aTop + aHeight > bTop && aLeft < bLeft + bWidth && aTop < bTop + bHeight
    }
}

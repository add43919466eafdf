package app.snapshot.crop

import android.graphics.Bitmap
import android.graphics.Rect
import app.capture.CapturedItem

/**
 * Crops captured views against the horizontal line cropY, editing each view's json in place.
 */
internal class BitmapCropper(private val cropY: Int,
                             private val scaleConverter: ScaleConverter,
                             private val bitmap : Bitmap) : (CapturedItem) -> Unit {

    // Views starting below the crop line lose their bitmap; views crossing it are cut at the line.
    override fun invoke(jsonView: CapturedItem) {
        val y = jsonView.json.getInt("y")
        if (y > cropY) {
            jsonView.json.remove("bmp")
            return
        }
        val height = jsonView.json.getInt("height")
        // Bottom edge of the view. Example: y 100 and height 50 give 150, so with cropY 120 the
        // height becomes 20.
        val relativeOffsetY = y + height
        if (relativeOffsetY > cropY) {
            val x = jsonView.json.getInt("x")
            val width = jsonView.json.getInt("width")
            val cropRect = Rect(x, y, x + width, cropY)
            jsonView.json.put("height", cropRect.height())
            // A view starting exactly at cropY loses its bmp; any other empty rect leaves an
            // existing bmp as it is.
            if (cropRect.height() <= 0) {
                jsonView.json.remove("bmp")
            } else if (!cropRect.isEmpty && jsonView.json.has("bmp")) {
                val croppedBitmap = scaleConverter.crop(cropRect, bitmap)
                jsonView.json.put("bmp", croppedBitmap)
            }
        }
    }
}

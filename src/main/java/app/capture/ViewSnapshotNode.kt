/*
 * Implements SnapshotNode for an ordinary View. captureBitmap fetches the view's bitmap from
 * ViewSnapshotCache using the ViewLight id and masking override. getBackgroundColor reports a
 * ViewGroup's solid background colour. Masking is never skipped and the node always reports itself
 * capturable.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import norlavo.SnapshotNode
import norlavo.ViewLight

/**
 * Captures a Bitmap Thumbnail of a View
 */
internal class ViewSnapshotNode(
    val view: View,
    val viewLight: ViewLight,
    val viewCache: ViewSnapshotCache
) : SnapshotNode {
    /**
     * Null until captureBitmap runs, and stays null for compose views.
     */
    override var bitmap: Bitmap? = null
        private set

    override fun shouldSkipMasking(): Boolean {
        return false
    }

    override fun isCapturable() = true

    override fun captureBitmap() {
        // Matches any class name containing this text; such views keep whatever bitmap they
        // already had.
        if (view.javaClass.name.contains("AndroidComposeView")) return

        // A null maskingOverride on the ViewLight is passed to the cache as false.
        bitmap =
            viewCache
                .obtain(
                    view,
                    viewLight.id,
                    maskingOverride = viewLight.maskingOverride ?: false
                )
                .bitmapHolder.bitmap()
    }

    override fun getBackgroundColor(): Int? {
        // Null for non-ViewGroup views and for backgrounds that are not a ColorDrawable.
        if (view !is ViewGroup) return null

        return (view.background as? ColorDrawable)?.color
    }
}

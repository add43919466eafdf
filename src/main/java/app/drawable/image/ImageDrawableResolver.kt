/*
 * Resolves only images that are lb.DrawableImage, returning their drawable; any other image yields
 * null.
 */
package app.drawable.image

import android.graphics.drawable.Drawable

internal class ImageDrawableResolver : kb.ImageResolver {
    override fun canResolve(image: lb.Image): Boolean {
        return image is lb.DrawableImage
    }

    override fun resolveDrawable(image: lb.Image): Drawable? {
        return (image as? lb.DrawableImage)?.drawable
    }
}

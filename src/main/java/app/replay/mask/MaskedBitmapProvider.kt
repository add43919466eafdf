package app.replay.mask

import android.graphics.Bitmap
import app.bitmap.RecyclableBitmapScale
import app.masking.rules.MaskingRulesRepository
import app.remoteconfig.RemoteConfigFeature
import app.view.ViewLight
import app.webview4.StackTraces
import kotlin.math.min

internal class MaskedBitmapProvider(private val norlaVoConfiguration: MaskingRulesRepository) {

    fun selectScaledBitmap(viewBitmap: Bitmap, viewLight: ViewLight, recyclableBitmapScale: RecyclableBitmapScale): Bitmap? {
        var scaledBitmap: Bitmap? = null
        // A null isImageMasked counts as not masked, so the original bitmap is returned.
        if (viewLight.isImageMasked == true) {
            var bitmapScale = if (viewLight.maskingId != null) {
                2  // Views with a masking id use the finest of the scaled bitmaps.
            } else {
                if (StackTraces.isFeatureEnabled(
                        norlaVoConfiguration.stateManager,
                        RemoteConfigFeature.SESSION_REPLAY_HARMONIZED_MASKING
                    )
                ) {
                    8  // Coarsest scale when harmonized masking is enabled.
                } else {
                    4  // Scale used for the other masked images.
                }
            }
            // Clamps the index to the last entry of scaledBitmaps. For example, 8 with a count of
            // 5 gives 4. The count must be at least 1.
            bitmapScale = min(bitmapScale, (recyclableBitmapScale.count - 1))
            scaledBitmap = recyclableBitmapScale.scaledBitmaps[bitmapScale].bitmap
        } else {
            scaledBitmap = viewBitmap  // Use the original bitmap.
        }
        return scaledBitmap
    }
}

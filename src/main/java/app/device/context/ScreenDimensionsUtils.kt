/*
 * Converts raw screen pixels into a ScreenDimensions message in density-independent units, adding
 * the orientation, an aspect ratio and, when the platform resource exists, the status bar height.
 * Returns null only when no screen size is available.
 */
package app.device.context

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import app.unified.model.ScreenOrientation
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsContextProtos.ScreenDimensions
import kotlin.math.roundToInt

internal fun buildScreenDimensions(context: Context): ScreenDimensions? {
    val screenSize = DisplayMetricsProvider.getScreenSize(context) ?: return null
    val orientation = getScreenOrientation(context)
    val statusBarHeight = getStatusBarHeight(context)
    // Width over height, scaled by 1000 and truncated: 1080 by 2400 gives 450.
    val ascpectRatio = (screenSize.width * 1000f / screenSize.height).toInt()

    // Pixels are divided by density and rounded: 2400 px at density 2.75 gives 873 dp.
    return ScreenDimensions.newBuilder()
        .setHeightDp((screenSize.height / screenSize.density).roundToInt())
        .setWidthDp((screenSize.width / screenSize.density).roundToInt())
        .setDensity(screenSize.density)
        .setAspectRatio(ascpectRatio)
        .setOrientation(orientation)
        .apply { if (statusBarHeight != null) setStatusBarHeight(statusBarHeight) }
        .build()
}

@Suppress("DEPRECATION")
private fun isTelevision(context: Context): Boolean {
    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager != null && uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
}

private fun getStatusBarHeight(context: Context): Int? {
    // The status bar height is looked up by name as a platform dimension. A missing resource gives
    // id zero, which becomes null.
    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resId <= 0) return null
    return runCatching { context.resources.getDimensionPixelSize(resId) }.getOrNull()


}

private fun getScreenOrientation(context: Context): ScreenOrientation {
    // A television is always reported as landscape. Other devices map portrait and landscape
    // directly, and any other configuration value to unknown.
    if (isTelevision(context)) return ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE
    return when (context.resources.configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> ScreenOrientation.SCREEN_ORIENTATION_PORTRAIT
        Configuration.ORIENTATION_LANDSCAPE -> ScreenOrientation.SCREEN_ORIENTATION_LANDSCAPE
        else -> ScreenOrientation.SCREEN_ORIENTATION_UNKNOWN
    }
}

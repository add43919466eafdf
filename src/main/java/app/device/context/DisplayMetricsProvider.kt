/*
 * Reads the screen's pixel width, height and density, choosing a lookup by API level. Returns null
 * when the lookup throws or its result fails the isValid check.
 */
package app.device.context

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.annotation.RequiresApi

internal object DisplayMetricsProvider {
    @Suppress("DEPRECATION", "NewApi")
    private fun getDisplayMetricsLegacy(context: Context): ScreenSize? {
        return runCatching {
            // This return leaves getDisplayMetricsLegacy with null when the window service is
            // missing. runCatching turns any thrown exception into null.
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager ?: return null
            DisplayMetrics().also { wm.defaultDisplay.getRealMetrics(it) }
                .let { ScreenSize(it.widthPixels, it.heightPixels, it.density) }
        }.getOrNull()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getDisplayMetricsApi30(context: Context): ScreenSize? {
        return runCatching {
            context.resources.displayMetrics.let { ScreenSize(it.widthPixels, it.heightPixels, it.density) }
        }.getOrNull()
    }

    @SuppressLint("NewApi")
    fun getScreenSize(context: Context): ScreenSize? {
        // Both lookups go through the application context rather than the passed component.
        val safeCtx = context.applicationContext
        val metrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDisplayMetricsApi30(safeCtx)
        } else {
            getDisplayMetricsLegacy(safeCtx)
        }
        return metrics?.takeIf { it.isValid }
    }
}

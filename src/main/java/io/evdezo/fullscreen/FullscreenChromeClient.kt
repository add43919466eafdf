/*
 * Shows a WebView's HTML5 fullscreen content, such as video, on top of the activity window and
 * hides the system bars while it is shown. onShowCustomView adds the page's view to the decor
 * FrameLayout at full size, saves the old system UI flags and the WebView callback, then calls
 * enterImmersiveMode. onHideCustomView removes the view, brings the bars back (insets controller
 * on API 30+, saved flags below that) and tells the WebView through the callback. customView,
 * customViewCallback and savedSystemUiVisibility are the shared state and are filled by show
 * before hide reads them. On older APIs, a visibility listener calls updateControls to reapply the
 * fullscreen layout and flags when they change.
 */
package io.evdezo.fullscreen

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import io.evdezo.R
import io.evdezo.core.logger.HSLLogger
import io.evdezo.util.WindowProvider

class FullscreenChromeClient(private val activity: Activity) : WebChromeClient() {

    /**
     * Captured in onShowCustomView before any flags change, and read back only on the pre-API-30
     * path of onHideCustomView.
     */
    private var savedSystemUiVisibility = 0
    /**
     * Non-null only between onShowCustomView and onHideCustomView; it is cleared right after
     * onCustomViewHidden is called.
     */
    private var customViewCallback: CustomViewCallback? = null
    /**
     * Also serves as the "fullscreen is active" flag that onShowCustomView checks before showing a
     * new view.
     */
    private var customView: View? = null

    /**
     * Gives the WebView a 10x10 ARGB_8888 bitmap, whose pixels start as zero and so are fully
     * transparent, to use as the poster for videos.
     */
    override fun getDefaultVideoPoster(): Bitmap {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
    }

    override fun onHideCustomView() {
        try {
            // Same decor FrameLayout that onShowCustomView added the view to.
            val decor = WindowProvider.getWindow(activity).decorView as FrameLayout
            decor.removeView(customView)
            // Clearing this lets the next onShowCustomView show its view instead of taking its
            // exit branch.
            customView = null

            val window = WindowProvider.getWindow(activity)
            // API 30+ lets the decor fit the system windows again and shows the bars; older APIs
            // restore the flags saved on entry.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(true)
                val controller =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController else null
                if (controller != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        controller.show(WindowInsets.Type.systemBars())
                    }
                }
            } else {
                window.decorView.systemUiVisibility = savedSystemUiVisibility
            }

            // Signals the WebView that fullscreen ended; any exception in this block is only
            // logged, and the steps after it are skipped.
            customViewCallback!!.onCustomViewHidden()
            customViewCallback = null
        } catch (e: java.lang.Exception) {
            HSLLogger.d("Exception in onHideCustomView of WebView $e")
        }
    }

    private fun enterImmersiveMode(window: Window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController else null
            if (controller != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Hidden bars can be revealed briefly by a swipe and hide again on their own.
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(WindowInsets.Type.systemBars())
                }
            }
        } else {
            // The layout flags let content draw behind the bars, and IMMERSIVE keeps the hidden
            // navigation bar hidden until the user swipes.
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN)

            // Relies on customView already being set, which onShowCustomView does before calling
            // this method.
            customView!!.setOnSystemUiVisibilityChangeListener { visibility: Int ->
                updateControls(
                    this,
                    visibility
                )
            }
        }
    }

    override fun onShowCustomView(
        paramView: View,
        paramCustomViewCallback: CustomViewCallback
    ) {
        try {
            // A second call while a view is showing only ends the current one: the new view is not
            // added and its callback is not stored.
            if (customView != null) {
                // we were already in Fullscreen mode, so act like we are done with the current one
                onHideCustomView()
                return
            }
            customView = paramView
            // Read before the view is added and the flags change, so the restore goes back to the
            // state from before fullscreen.
            savedSystemUiVisibility =
                WindowProvider.getWindow(activity).decorView.systemUiVisibility
            customViewCallback = paramCustomViewCallback

            // Mark the custom view so it is ignored
            customView?.setTag(R.id.evdezo_ignore_view, true)

            val decor: View = WindowProvider.getWindow(activity).decorView
            (decor as FrameLayout).addView(customView, FrameLayout.LayoutParams(-1, -1))

            val window = WindowProvider.getWindow(activity)
            enterImmersiveMode(window)
        } catch (e: java.lang.Exception) {
            HSLLogger.d("Exception in onShowCustomView of WebView $e")
        }
    }

    companion object {

        // Keeps the custom view stretched over the whole window and the system bars hidden
        private fun updateControls(finalView: FullscreenChromeClient, visibility: Int) {
            try {
                // The visibility argument is not read; every call resets the layout to the same
                // values.
                val currentView = finalView.customView!!
                // The cast holds because onShowCustomView added the view to a FrameLayout with
                // FrameLayout.LayoutParams.
                val lp = currentView.layoutParams as FrameLayout.LayoutParams
                lp.bottomMargin = 0
                lp.topMargin = 0
                lp.leftMargin = 0
                lp.rightMargin = 0
                lp.height = -1
                lp.width = -1
                finalView.customView!!.layoutParams = lp

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val window = WindowProvider.getWindow(finalView.activity)
                    window.setDecorFitsSystemWindows(false)
                } else {
                    // Reapplies the same flag set as enterImmersiveMode, so the bars hide again
                    // after the system shows them.
                    finalView.activity.window.decorView.systemUiVisibility = (
                            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_IMMERSIVE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
                            )
                }
            } catch (e: java.lang.Exception) {
                HSLLogger.d("Exception in updateControls of WebView $e")
            }
        }
    }
}

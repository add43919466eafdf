/*
 * Classifies views by a class path string and decides whether a view may be skipped during a scan.
 * Paths are matched by substrings following '>' separators, marking web views (including Flutter
 * platform-view web views) and plain Flutter views. isScannable recurses through view groups,
 * treating zero-size views, React Native debugging overlays, and visible, transparent, non-web
 * containers holding only such children as scannable.
 */
package app.webview4

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup

object WebViewDetector {
    private fun isFlutterWebViewPath(path: String) = path.contains(">FlutterView")
        && (path.contains(">PlatformViewWrapper") || path.contains(">FlutterMutatorView"))
        && path.contains("WebView")

    private fun hasOnlyIgnorableChildren(group: ViewGroup) = (0..<group.childCount).map(group::getChildAt).all { isScannable(it) }

    private fun isDebuggingOverlay(view: View, getClassName: (View) -> String): Boolean = getClassName(view).run {
        // A ReactViewGroup whose single child is a DebuggingOverlay also counts as an overlay.
        this == "com.facebook.react.views.debuggingoverlay.DebuggingOverlay" || (view is ViewGroup && this == "com.facebook.react.views.view.ReactViewGroup" && view.childCount == 1 && getClassName(view.getChildAt(0)) == "com.facebook.react.views.debuggingoverlay.DebuggingOverlay")
    }

    private fun isWebViewClass(path: String) = (path.endsWith(".FlutterView") || path.endsWith("WebView"))
    fun isFlutterViewPath(path: String) = path.contains(">FlutterView")
        && (!path.contains(">PlatformViewWrapper") && !path.contains(">FlutterMutatorView"))

    fun isWebViewOrFlutterPath(path: String?) = null != path && (isWebViewPath(path) || isFlutterViewPath(path))
    fun isWebViewPath(path: String) = path.contains(">WebView")
        || path.contains(">RNCWebView")
        || path.contains(">CapacitorWebView")
        || path.contains(">SystemWebView")
        || isFlutterWebViewPath(path)

    fun isScannable(view: View, getClassName: (View) -> String = { aView -> aView.javaClass.name }): Boolean = view.run {
        width == 0 || height == 0 || isDebuggingOverlay(this, getClassName)
            || (this is ViewGroup && getClassName(this).let { className ->
            if (className == "androidx.compose.ui.platform.AndroidComposeView") {
                // A non-empty Compose host view is rejected, and this return exits isScannable
                // itself, not only the let block.
                return false
            }
            // Only a ProtectionLayout with fewer than three ancestors is accepted here.
            if (parent?.parent?.parent == null && className == "androidx.core.view.insets.ProtectionLayout") {
                return true
            }
            // a background counts as absent when it is missing or a fully transparent colour
            return@let !isWebViewClass(className) && visibility == View.VISIBLE && background.let {
                null == it || (it is ColorDrawable && it.color ushr 24 == 0)
            } && (childCount == 0 || (childCount > 0 && hasOnlyIgnorableChildren(this)))
        })
    }
}

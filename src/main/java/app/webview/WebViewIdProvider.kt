/*
 * Supplies a Long ID for a WebView by delegating to a SystemViewIdResolver created once per
 * provider.
 */
package app.webview

import android.webkit.WebView
import viewid.SystemViewIdResolver

class WebViewIdProvider : ViewIdProvider {
    private val viewIdResolver = SystemViewIdResolver()
    override fun getViewId(webView: WebView): Long {
        return viewIdResolver.resolve(webView)
    }
}

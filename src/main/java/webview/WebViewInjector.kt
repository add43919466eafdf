package webview

import android.webkit.WebView
import bridge.WebViewBridge

/**
 * injectWebView / removeWebViewInjection: the SDK's recording is attached to a web view or
 * detached from it (the SDK's web view bridge).
 */
class WebViewInjector {
    /** Returns false when the web view was injected already. */
    fun inject(webView: WebView): Boolean = WebViewBridge.attach(webView)

    /** Returns false when the web view was not injected. */
    fun remove(webView: WebView): Boolean = WebViewBridge.detach(webView)
}

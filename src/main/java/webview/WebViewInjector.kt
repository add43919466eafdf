package webview

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the web views the SDK is injected into (injectWebView / removeWebViewInjection): an injected
 * web view gets the SDK's JavaScript interface, which hands each message the page posts to [onMessage].
 */
class WebViewInjector {
    private val injected = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())

    /** What a page's messages go to; set by the SDK's module. */
    var onMessage: (String) -> Unit = {}

    fun isInjected(webView: WebView): Boolean = webView in injected

    /** Returns false when the web view was injected already. */
    fun inject(webView: WebView): Boolean {
        if (!injected.add(webView)) return false
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(Bridge(), INTERFACE_NAME)
        return true
    }

    /** Returns false when the web view was not injected. */
    fun remove(webView: WebView): Boolean {
        if (!injected.remove(webView)) return false
        webView.removeJavascriptInterface(INTERFACE_NAME)
        return true
    }

    private inner class Bridge {
        @android.webkit.JavascriptInterface
        fun postMessage(message: String) = onMessage(message)
    }

    companion object {
        const val INTERFACE_NAME = "CSQ"
    }
}

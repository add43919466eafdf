package bridge

import android.webkit.WebView
import java.util.Collections
import java.util.WeakHashMap

/** The web views the SDK records: JavaScript is turned on in each, and an attached one is kept. */
object WebViewBridge {
    private val attached = Collections.newSetFromMap(WeakHashMap<WebView, Boolean>())

    fun isAttached(webView: WebView) = webView in attached

    fun prepare(webView: WebView) {
        webView.settings.javaScriptEnabled = true
    }

    /** Returns false when the web view was attached already. */
    fun attach(webView: WebView): Boolean {
        prepare(webView)
        return attached.add(webView)
    }

    /** Returns false when the web view was not attached. */
    fun detach(webView: WebView): Boolean = attached.remove(webView)
}

/*
 * Wraps the tracker's webViewApi in a new WebViewMessageHandler, or returns null while that API is
 * unset.
 */
package app.webview

import app.webview3.WebViewMessageHandler

internal class WrapperFactory(private val host: EventTracker) : () -> WebViewMessageHandler? {
    override operator fun invoke(): WebViewMessageHandler? {
        val api = host.webViewApi ?: return null
        return WebViewMessageHandler(api)
    }
}

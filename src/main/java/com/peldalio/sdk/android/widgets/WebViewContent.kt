/*
 * Shows a WebView and a progress bar. The WebView is created once, and its clients pass page
 * starts and permission requests to the newest callbacks through a remembered array. The update
 * block loads a URL only when it differs from the one kept in the view's tag, and the progress
 * bar's visibility follows isLoading on each recomposition.
 */
package com.peldalio.sdk.android.widgets

import android.graphics.Bitmap
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.peldalio.sdk.android.utils.extensions.handleWebViewPermission

/**
 * The embed page in a WebView: loads [webViewUrl] when it changes, reports every page the WebView
 * starts to [onWebViewUrlChanged], and shows a progress indicator while [isLoading].
 */
@Composable
internal fun WebViewContent(
    modifier: Modifier = Modifier,
    webViewUrl: String?,
    isLoading: Boolean,
    isCentered: Boolean = false,
    onWebViewUrlChanged: (String) -> Unit,
    onRequestPermissions: ((Array<String>, (Boolean) -> Unit) -> Unit)? = null,
) {
    val context = LocalContext.current
    // The WebView keeps the callbacks of the latest composition.
    val callbacks = remember { arrayOfNulls<Any>(2) }
    // Rewritten on every recomposition; the clients read the array when they fire, so they use the
    // latest lambdas, not those captured when the WebView was made.
    callbacks[0] = onWebViewUrlChanged
    callbacks[1] = onRequestPermissions

    AndroidView(
        modifier = modifier,
        factory = { viewContext ->
            WebView(viewContext).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    // Fires for every page the WebView starts, including ones the page navigates
                    // to itself, not just webViewUrl.
                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        @Suppress("UNCHECKED_CAST")
                        (callbacks[0] as (String) -> Unit).invoke(url)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    // The current permission callback, possibly null, is passed on with the
                    // request.
                    override fun onPermissionRequest(request: PermissionRequest) {
                        @Suppress("UNCHECKED_CAST")
                        request.handleWebViewPermission(context, callbacks[1] as ((Array<String>, (Boolean) -> Unit) -> Unit)?)
                    }
                }
            }
        },
        update = { webView ->
            // Loaded once per URL, so recompositions with the same URL keep the page.
            if (webViewUrl != null && webView.tag != webViewUrl) {
                // The tag holds the last loaded URL; passing that same URL again after the page
                // moved elsewhere does not reload.
                webView.tag = webViewUrl
                webView.loadUrl(webViewUrl)
            }
        },
    )
    AndroidView(
        factory = { viewContext -> ProgressBar(viewContext) },
        update = { progress -> progress.visibility = if (isLoading) View.VISIBLE else View.GONE },
    )
}

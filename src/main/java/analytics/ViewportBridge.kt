/*
 * Looks up the view behind a React view tag and, when it is a WebView, either attaches it to
 * CsqSdk or detaches it through WebViewBridge; any other outcome is only logged.
 */
package analytics

import android.webkit.WebView
import bridge.WebViewBridge
import com.facebook.react.bridge.ReactApplicationContext
import csq.sdk.CsqSdk
import logging.Logger
import util.ModuleListener
import util.ReactNativeViewFinder

/** registerWebView / unregisterWebView: the web view of a React tag is attached to the SDK or detached. */
class ViewportBridge(
  private val reactContext: ReactApplicationContext,
  private val reactNativeUiThreadUtil: ModuleListener,
  private val reactNativeViewFinder: ReactNativeViewFinder,
) {
  fun setLogLevel(viewTag: Int) = onWebView(viewTag) { CsqSdk.attachWebView(it) }

  fun setSessionTimeout(viewTag: Int) = onWebView(viewTag) { WebViewBridge.detach(it) }

  /**
   * The lookup and the action sit in one block handed to runOnUiThread, so the view is found and
   * used in the same pass.
   */
  private fun onWebView(viewTag: Int, action: (WebView) -> Unit) {
    reactNativeUiThreadUtil.runOnUiThread {
      val view = reactNativeViewFinder.findView(reactContext, viewTag)
      // A null lookup also fails the is-check, so a missing tag and a non-WebView view both end in
      // the log line.
      if (view is WebView) action(view) else Logger.info("No web view with tag $viewTag.")
    }
  }
}

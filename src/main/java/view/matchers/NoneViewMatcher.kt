/*
 * A ViewMatcher that matches no view; its constructor argument is not stored, so it never changes
 * a composite's any-check.
 */
package view.matchers

import android.view.View
import android.view.ViewGroup
import webview.WebViewWidgetFactory

internal class NoneViewMatcher(nullWebviewWidgetFactory: WebViewWidgetFactory?) : ViewMatcher {
    override fun matches(thisView: View, withThisParent: ViewGroup): Boolean {
        return false
    }
}

/*
 * Recognizes an ImageView inside a swipe-to-refresh layout by testing the parent with
 * StackTraces.containsClassName against two names.
 */
package view.matchers

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.webview4.StackTraces

/**
 * Matches an [ImageView] whose parent is a layout named `SwipeRefreshLayout`
 * or `SwipeToRefreshLayout`.
 */
internal class SwipeRefreshImageViewMatcher : ViewMatcher {
    override fun matches(thisView: View, withThisParent: ViewGroup): Boolean {
        // Short-circuits: the parent is checked only for ImageViews, and the second name only when
        // the first does not match.
        return thisView is ImageView &&
            (
                StackTraces.containsClassName(
                    withThisParent,
                    "SwipeRefreshLayout"
                ) ||
                    StackTraces.containsClassName(
                        withThisParent,
                        "SwipeToRefreshLayout"
                    )
                )
    }
}

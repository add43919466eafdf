/*
 * Combines three ViewMatchers and reports a match when any one matches, checking them in list
 * order and stopping at the first.
 */
package view.matchers

import android.view.View
import android.view.ViewGroup
import sdkinit.ServiceLocator

internal class CompositeViewMatcher : ViewMatcher {
    /**
     * Reading lazyInstance.value initializes that lazy when this matcher is built; the value is
     * not used.
     */
    private val matchers = ServiceLocator.lazyInstance.value.let {
        listOf(
            SwipeRefreshImageViewMatcher(),
            NoneViewMatcher(null),
            NoSystemUiLayoutFlagViewMatcher()
        )
    }

    override fun matches(thisView: View, withThisParent: ViewGroup): Boolean =
        matchers.any { it.matches(thisView, withThisParent) }
}

package view.matchers

import android.view.View
import android.view.ViewGroup

/** Tells whether a view, under the given parent, is one this matcher picks out. */
internal interface ViewMatcher {
    fun matches(thisView: View, withThisParent: ViewGroup): Boolean
}

/*
 * Matches instances of AppCompat's ActionBarOverlayLayout.NoSystemUiLayoutFlagView, looking the
 * class up by name so the code still runs without AppCompat; if the class is not found, nothing
 * matches.
 */
package view.matchers

import android.view.View
import android.view.ViewGroup

internal class NoSystemUiLayoutFlagViewMatcher : ViewMatcher {
    override fun matches(thisView: View, withThisParent: ViewGroup): Boolean =
        noSystemUiLayoutFlagViewClass?.isInstance(thisView) == true

    private companion object {
        /**
         * lazy caches the lookup result, null included, so a missing class is searched for only
         * once.
         */
        val noSystemUiLayoutFlagViewClass: Class<*>? by lazy {
            // The class may be missing at runtime
            try {
                Class.forName(
                    "androidx.appcompat.widget.ActionBarOverlayLayout\$NoSystemUiLayoutFlagView"
                )
            } catch (_: ClassNotFoundException) {
                null
            }
        }
    }
}

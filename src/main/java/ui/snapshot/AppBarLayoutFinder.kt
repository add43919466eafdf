/*
 * Delegates to StackTraces.findViewByClassName with the name "AppBarLayout", returning its
 * possibly null view.
 */
package ui.snapshot

import android.view.View
import app.webview4.StackTraces

object AppBarLayoutFinder : Function1<View, View?> {
    override fun invoke(view: View): View? {
        return StackTraces.findViewByClassName(view, "AppBarLayout")
    }
}

/*
 * Holds a weakly referenced scroll view together with a Point scroll state; no logic.
 */
package ui.snapshot

import android.graphics.Point
import java.lang.ref.WeakReference

class ScrollStates {
    class ScrollState(
        val scrollViewRef: WeakReference<*>,
        val scrollState: Point
    )
}

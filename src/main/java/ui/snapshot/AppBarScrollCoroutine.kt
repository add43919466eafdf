/*
 * Turns on scrolling for the view, measures how far the target view moved, and shrinks it by that
 * amount. It then scrolls the target view by the same amount and returns a snapshot that restore
 * later uses to undo the change.
 */
package ui.snapshot

import android.view.View
import java.lang.ref.WeakReference

suspend fun AppBarController.scrollUp(view: View, targetView: View): AppBarController.AppBarSnapshot {
    // The layout-params height is read before anything changes, so restore can put back the
    // original value.
    val snapshot = AppBarController.AppBarSnapshot(
        WeakReference(view),
        WeakReference(targetView),
        targetView.layoutParams.height
    )

    // heightDelta is the target view's y after the enabled layout minus its y before, truncated;
    // e.g. y going from 0 to -56.5 gives -56, so the new height becomes height + 56 and scrollBy
    // moves by -56.
    val heightDelta = with(targetView) {
        val startY = y

        AppBarController.setScrollEnabled(this@scrollUp, view, true)
        view.awaitLayout()

        (y - startY).toInt()
    }

    targetView.layoutParams = targetView.layoutParams.apply {
        height = targetView.height - heightDelta
    }

    targetView.awaitLayout()
    targetView.scrollBy(0, heightDelta)

    return snapshot
}

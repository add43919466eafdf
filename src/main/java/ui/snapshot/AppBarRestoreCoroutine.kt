/*
 * Reverses scrollUp: sets the target view's layout height back to the snapshot's saved value,
 * calls setScrollEnabled with false, then suspends until the view is laid out.
 */
package ui.snapshot

import android.view.View

suspend fun AppBarController.restore(
    view: View,
    snapshot: AppBarController.AppBarSnapshot,
    controller: AppBarController,
    targetView: View,
): Unit {
    targetView.apply {
        layoutParams = layoutParams.apply {
            this.height = snapshot.originalHeight
        }
    }

    AppBarController.setScrollEnabled(controller, view, false)

    view.awaitLayout()
}

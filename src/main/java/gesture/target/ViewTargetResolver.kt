/*
 * Turns a tap's screen coordinates into a GestureResult that holds a position in dp and a path. It
 * walks from the tapped view up through its View parents, collects each registered scroll watcher
 * and picks the outermost one that reports itself scrollable. Without such a scroller, or when its
 * view reference is gone, the position stays in screen terms under the [root] path. Otherwise the
 * tap is made relative to the scroller's content, and the path comes from the scroller's tap ref
 * or a discard marker.
 */
package gesture.target

import android.view.View
import app.gesture.GestureTarget
import app.remoteconfig.RemoteConfigFeature
import app.webview4.StackTraces
import device.DeviceInfo
import gesture.result.GestureResult
import logging.Logger
import scroll.core.ScrollableTracker
import scroll.tracking.ScrollWatcherController
import scroll.tracking.ScrollerTracker
import sdk.state.SdkStateManager

class ViewTargetResolver(private val deviceInfo: DeviceInfo, private val stateManager: SdkStateManager) :
    TargetResolver {

    private val logger = Logger("TargetPositionResolverForViews")

    override fun resolve(gestureTarget: GestureTarget, x: Int, y: Int): GestureResult {
        logger.debug("Tap ${gestureTarget.view.javaClass.simpleName}, $x, $y")

        // Collect the scroll watchers of the target view and all of its parents

        var container: View? = gestureTarget.view
        // Filled innermost first, so the last entry belongs to the outermost watched ancestor.
        val parents = mutableListOf<ScrollableTracker>()

        while (container != null) {
            val scrollWatcherTag = ScrollWatcherController.getScrollWatcher(container)
            if (scrollWatcherTag != null) {
                parents.add(scrollWatcherTag)
            }

            val parent = container.parent

            // The walk stops at the first parent that is not a View, such as the view hierarchy's
            // root.
            container = if (parent is View) {
                parent
            } else {
                null
            }
        }

        logger.debug("Parent scrollers: ${parents.joinToString()}")

        // Use the outermost scrollable parent, if there is one.
        val lastScroller = parents.lastOrNull { scroller -> scroller.isScrollable() }
        // Only a ScrollerTracker exposes a view reference. Any other tracker, or a cleared
        // reference, leads to the screen-coordinate branch.
        val scrollerView = (lastScroller as? ScrollerTracker)?.viewRef?.get()

        if (lastScroller == null || scrollerView == null) {
            // No scroller found, use screen coordinates
            val finalX = deviceInfo.toDp(x)
            val finalY = deviceInfo.toDp(y)

            logger.debug("Final pos ${finalX}, ${finalY}")

            return GestureResult(
                target = GestureResult.Target(
                    path = "[root]",
                    position = GestureResult.Position(finalX, finalY)
                )
            )
        }

        val containerPos = IntArray(2)
        scrollerView.getLocationOnScreen(containerPos)

        // Makes the tap relative to the scroller's on-screen origin, then adds the scroll offset
        // to reach content coordinates. For example, a tap at x 500 on a scroller placed at 100
        // and scrolled by 300 gives 700 before dp conversion.
        val tapRelativeX = x - containerPos[0]
        val containerX = lastScroller.scrollX() + tapRelativeX
        val finalX = deviceInfo.toDp(containerX)
        val tapRelativeY = y - containerPos[1]
        val containerY = lastScroller.scrollY() + tapRelativeY
        val finalY = deviceInfo.toDp(containerY)

        logger.debug("Final pos $finalX, $finalY inside ${scrollerView.javaClass.simpleName}: pos ${containerPos[0]}, ${containerPos[1]} / scroll ${lastScroller.scrollX()}, ${lastScroller.scrollY()}")

        // If the feature is enabled and we are scrolling, we return special identifier to avoid this event to be recognized as a valid TAP.
        val path =
            if (lastScroller.isScrolling() && StackTraces.isFeatureEnabled(stateManager, RemoteConfigFeature.DISABLE_ANALYTICS_TAP_ON_SCROLLING)) {
                "[cs_internal_discard]"
            } else null
                ?: lastScroller.getTapRef() ?: "0"

        // path is never null here. The elvis chain sits inside the else branch, so outside the
        // discard case the path is the tracker's tap ref, or "0" when that is null.
        return GestureResult(target = GestureResult.Target(path = path, position = GestureResult.Position(finalX, finalY)))
    }
}

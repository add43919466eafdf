/*
 * Converts a tap's pixel coordinates on a gesture target into a dp position, relative to a scroll
 * container where possible. It reads the node from a UnifiedGestureTargetPayload, gathers
 * scrollable ancestors that have scroll info, and picks the last one with a ref. With such a
 * scroller, the position is offset from its top-left and shifted by its scroll. Without one, the
 * raw coordinates go under the '[root]' ref. Feature flags from the SdkStateManager can drop the
 * result or mark it for discard.
 */
package ui.gesture

import config.RemoteConfigFlag
import device.DeviceInfo
import app.gesture.GestureTarget
import logging.Logger
import app.accessibility.node.ViewNode
import gesture.target.TargetResolver
import result.GestureResult
import sdk.state.SdkStateManager
import tree.collectScrollables
import util.isFeatureEnabled

class UnifiedTargetPositionResolver(
    private val deviceInfo: DeviceInfo,
    private val stateManager: SdkStateManager
) : TargetResolver {

    private val logger = Logger("UnifiedTargetPositionResolver")

    override fun resolvePosition(gestureTarget: GestureTarget, x: Int, y: Int): GestureResult? {
        logger.debug("Tap ${gestureTarget.view.javaClass.simpleName}, $x, $y")

        // Any other payload kind makes the whole call return null.
        return (gestureTarget.payload as? UnifiedGestureTargetPayload)?.let {
            val parentScrollers = collectScrollables(it.node, true)
                .filter { s -> s.scrollInfo != null }

            logger.debug("Parent scrollers: ${parentScrollers.joinToString()}")

            // Scrollers without a ref are skipped. If none has a ref, the root branch below runs.
            val scrollableTarget = parentScrollers.lastOrNull { s -> s.scrollInfo?.ref != null }
            val scrollable = scrollableTarget?.scrollInfo

            if (scrollableTarget != null && scrollable != null) {
                val bounds = scrollableTarget.bounds
                val vLeft = bounds.left
                val vTop = bounds.top

                // The name is only used for logging. A scroller that is not a ViewNode is reported
                // only when both heatmap flags are on; otherwise the tap is dropped by returning
                // null.
                val pluginName: String = when (scrollableTarget) {
                    is ViewNode -> scrollableTarget.view.javaClass.simpleName
                    else ->
                        if (
                            stateManager.isFeatureEnabled(RemoteConfigFlag.HEATMAP) &&
                            stateManager.isFeatureEnabled(RemoteConfigFlag.HEATMAP_COMPOSE)
                        ) {
                            "${scrollableTarget.name} / ${scrollableTarget.label()}"
                        } else {
                            return null
                        }
                }

                val scrollX = scrollable.scrollX
                val scrollY = scrollable.scrollY

                // For example, a tap at x=300 in a scroller whose left edge is 100 and which is
                // scrolled by 50 gives 250 px, which toDp then converts.
                val dpx = deviceInfo.toDp(x - vLeft + scrollX)
                val dpy = deviceInfo.toDp(y - vTop + scrollY)

                logger.debug(
                    "Final pos $dpx, $dpy inside $pluginName: pos $vLeft, $vTop / " +
                        "scroll $scrollX, $scrollY"
                )
                // Discardable scroll info gets the discard ref only while the flag is on. A
                // missing ref falls back to "0".
                val ref = if (
                    scrollable.isDiscardable() && stateManager.isFeatureEnabled(
                        RemoteConfigFlag.DISABLE_ANALYTICS_TAP_ON_SCROLLING
                    )
                ) {
                    "[cs_internal_discard]"
                } else {
                    scrollable.ref ?: "0"
                }

                return GestureResult(
                    target = GestureResult.Target(
                        ref = ref,
                        position = GestureResult.Position(dpx, dpy)
                    )
                )
            } else {
                // With no usable scroller, the screen coordinates are converted unchanged.
                val dpx = deviceInfo.toDp(x)
                val dpy = deviceInfo.toDp(y)
                logger.debug("Final pos $dpx, $dpy")

                return GestureResult(
                    target = GestureResult.Target(
                        ref = "[root]",
                        position = GestureResult.Position(dpx, dpy)
                    )
                )
            }
        }
    }
}

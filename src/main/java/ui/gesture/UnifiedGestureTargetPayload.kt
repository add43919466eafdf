/*
 * Payload that carries the chosen node so position resolution can read it back.
 */
package ui.gesture

import app.gesture.GestureTarget
import tree.ScrollableNode

data class UnifiedGestureTargetPayload(
    val node: ScrollableNode,
) : GestureTarget.Payload

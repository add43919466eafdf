/*
 * Builds a bridge target id by joining the descriptor's bridgeId, the literal flutter and the
 * given path with pipes, e.g. b1|flutter|x.
 */
package bridge.event

import bridge.core.BridgeTarget
import bridge.core.EventDescriptor

internal class BridgeEventTarget(descriptor: EventDescriptor, eventBridgeTargetPath: String): BridgeTarget {
    private val path: String

    init {
        path = "${descriptor.bridgeId}|flutter|$eventBridgeTargetPath"
    }

    override fun getTargetId(): String {
        return path
    }
}

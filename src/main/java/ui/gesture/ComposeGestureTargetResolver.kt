/*
 * Turns a hierarchy request into a gesture target. It picks the last scroll container in the
 * request's node list, or the first node if there is none. It then finds an Android view: the
 * chosen node's own view if it is a ViewNode, otherwise that of the first ViewNode after it in the
 * list. Any other request kind gives null.
 */
package ui.gesture

import bridge.ComposeInterfaceProvider
import app.gesture.GestureTarget
import gesture.GestureTargetResolver
import app.accessibility.node.ViewNode
import util.toReadOnlyList

class ComposeGestureTargetResolver(
    private val composeInterfaceProvider: ComposeInterfaceProvider
) : GestureTargetResolver {

    override fun resolve(request: GestureTargetResolver.Request): GestureTarget? {
        if (request is GestureTargetResolver.Request.Hierarchy) {
            val nodeHierarchy = request.nodes

            val scrollables = nodeHierarchy.lastOrNull { it.isScrollContainer() }
            val firstNode = scrollables ?: nodeHierarchy.firstOrNull() ?: return null

            val view = if (firstNode is ViewNode) {
                firstNode.view
            } else {
                // The search starts just after the chosen node, so a node at index 2 of 5 checks
                // indices 3 and 4 only.
                val nodes = nodeHierarchy.toReadOnlyList()
                val viewNode = nodes
                    .subList(nodes.indexOf(firstNode) + 1, nodes.size)
                    .also { composeInterfaceProvider.get() }
                    .firstOrNull { it is ViewNode } as? ViewNode

                viewNode?.view ?: return null
            }

            return GestureTarget(
                view,
                UnifiedGestureTargetPayload(firstNode),
                !firstNode.isScrollContainer()
            )
        }
        return null
    }
}

/*
 * Holds the view filter and node factory that a hit test uses.
 */
package ui.gesture

import filter.ViewFilter
import app.accessibility.node.ViewNode

class HitTestParams(
    val viewFilter: ViewFilter,
    val context: ViewNode.NodeFactory
)

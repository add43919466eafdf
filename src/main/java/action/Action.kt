/*
 * Abstract base holding the ActionType that subclasses pass through its constructor.
 */
package action

import actionmodel.ActionType

abstract class Action(@JvmField val actionType: ActionType) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}

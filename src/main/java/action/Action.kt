package action

import types.ActionType

abstract class Action(@JvmField val actionType: ActionType) {
    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}

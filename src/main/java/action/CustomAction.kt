package action

import actionmodel.ActionType

/**
 * Action model for custom actions.
 * Stores the action type and the key-value pairs associated with the action.
 */
class CustomAction(action: ActionType, @JvmField val keyValuePairs: Map<*, *>?) : Action(action) {
    /**
     * Leaves out the action type; a null map prints as "null".
     */
    override fun toString(): String {
        return "CustomAction(keyValuePairs=$keyValuePairs)"
    }
}

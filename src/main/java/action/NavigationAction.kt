package action

import actionmodel.ActionType
import actionmodel.NavigationType

/**
 * Stores the navigation details such as the url and the navigation type.
 */
class NavigationAction(
    action: ActionType,
    @JvmField val navigationType: NavigationType,
    @JvmField val navigationUrl: String,
    @JvmField val keyValuePairs: Map<*, *>?
) : Action(action) {
    /**
     * The url is quoted so an empty or space-padded value stays visible; the action type is left
     * out.
     */
    override fun toString(): String {
        return "NavigationAction(navigationType=$navigationType, navigationUrl='$navigationUrl', keyValuePairs=$keyValuePairs)"
    }
}

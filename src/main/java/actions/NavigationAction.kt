package actions

import types.ActionType
import types.NavigationType

/** Opens [value] (a deep link, a rich landing page or a screen name) with [kvPair]. */
class NavigationAction(
    actionType: ActionType,
    val navigationType: NavigationType,
    val value: String,
    val kvPair: Map<String, Any>
) : Action(actionType)

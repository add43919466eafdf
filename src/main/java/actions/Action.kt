package actions

import types.ActionType

/** What a click on an inbox message does. */
open class Action(val actionType: ActionType)

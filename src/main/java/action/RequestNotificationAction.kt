package action

import actionmodel.ActionType

/**
 * Stores the details about the request notification permission action
 */
class RequestNotificationAction internal constructor(action: ActionType, private val requestCount: Int) : Action(action) {
    /**
     * requestCount is private, so this string is the only member here exposing it.
     */
    override fun toString(): String {
        return "RequestNotificationAction(requestCount=$requestCount)"
    }
}

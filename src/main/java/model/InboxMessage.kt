package model

import actions.Action
import org.json.JSONObject
import java.util.Date

/**
 * An inbox message: [receivedTime] and [expiry] are ISO-8601 strings, [payload] the push payload
 * it came with.
 */
data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val text: TextContent,
    val actions: List<Action>,
    val isClicked: Boolean,
    val tag: String,
    val receivedTime: String,
    val expiry: String,
    val media: MediaContent?,
    val payload: JSONObject,
    val groupKey: String? = null,
    val notificationId: String? = null,
    val sentTime: Date? = null
)

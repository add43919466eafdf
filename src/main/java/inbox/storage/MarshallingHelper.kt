/*
 * Turns rows of the inbox MESSAGES table into InboxEntity or InboxMessage objects. Both row
 * readers take the stored payload from column 2, pass it through DataSecurity.decryptValue with
 * this helper's SdkInstance and parse it as JSON. They read the other fields by fixed column
 * position: 0 id, 1 received time, 3 click status, 4 expiry, 5 tag and 6 campaign id. For
 * InboxMessage, the payload is further split into text, one navigation action and an optional
 * image. Any exception while reading a row makes that row yield null, and cursorToInboxEntities
 * drops such rows.
 */
package inbox.storage

import actions.Action
import actions.NavigationAction
import android.content.Context
import android.database.Cursor
import com.moengage.campaigns.core.model.AccessibilityData
import com.moengage.pushbase.internal.PayloadParser
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import entity.InboxEntity
import logging.Logger
import model.InboxMessage
import model.MediaContent
import model.TextContent
import org.json.JSONObject
import sdk.SdkInstance
import security.DataSecurity
import types.ActionType
import types.MediaType
import types.NavigationType
import utils.DateUtils
import utils.TimeProvider
import utils.toMap
import java.util.ArrayList
import java.util.Date

internal class MarshallingHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "InboxCore_4.3.0_MarshallingHelper"

    /**
     * Checks, in order, for a gcm_notificationType of gcm_webNotification (a deep link to
     * moe_webUrl, else gcm_webUrl), then for gcm_webUrl (a rich landing page), and otherwise uses
     * the screen name in gcm_activityName. getString throws when a needed key is missing, so the
     * calling reader returns null.
     */
    private fun getNavigationActions(payload: JSONObject): List<Action> {
        val navigationType: NavigationType
        val navigationUrl: String
        when {
            "gcm_webNotification" == payload.getString("gcm_notificationType") -> {
                navigationType = NavigationType.DEEP_LINK
                navigationUrl = if (payload.has("moe_webUrl")) {
                    payload.getString("moe_webUrl")
                } else {
                    payload.getString("gcm_webUrl")
                }
            }
            payload.has("gcm_webUrl") -> {
                navigationType = NavigationType.RICH_LANDING
                navigationUrl = payload.getString("gcm_webUrl")
            }
            else -> {
                navigationType = NavigationType.SCREEN_NAME
                navigationUrl = payload.getString("gcm_activityName")
            }
        }

        val navigationAction = NavigationAction(
            ActionType.NAVIGATION,
            navigationType,
            navigationUrl,
            payload.toMap()
        )
        val onClickAction = navigationAction

        return listOf(onClickAction)
    }

    fun cursorToMessage(cursor: Cursor): InboxEntity? {
        return try {
            val data = cursor.getString(2)
            val dataString = DataSecurity.decryptValue(context, sdkInstance, data)
            val payload = JSONObject(dataString)

            // A null or blank campaign id column falls back to gcm_campaign_id in the payload; if
            // that key is missing too, the row yields null.
            var campaignId = cursor.getString(6)
            if (campaignId.isNullOrBlank()) {
                campaignId = payload.getString("gcm_campaign_id")
            }

            val inboxEntity = InboxEntity(
                id = cursor.getLong(0),
                campaignId = campaignId,
                status = cursor.getInt(3),
                tags = cursor.getString(5),
                receivedAt = TimeProvider.toMillis(
                    DateUtils.toIsoString(
                        Date(cursor.getLong(1))
                    )
                ),
                expiryAt = TimeProvider.toMillis(
                    DateUtils.toIsoString(
                        Date(cursor.getLong(4))
                    )
                ),
                data = JSONObjectInstrumentation.toString(payload)
            )
            return inboxEntity
        } catch (throwable: Throwable) {
            Logger.print(1, throwable, message = { "$tag cursorToInboxEntity() : " })
            null
        }
    }

    /**
     * Returns no media unless gcm_image_url is present; alt text comes from the iat key, but only
     * when moeFeatures exists and has that key.
     */
    private fun getImageComponent(payload: JSONObject, moeFeatures: JSONObject?): MediaContent? {
        if (!payload.has("gcm_image_url")) {
            return null
        }
        val accessibilityData =
            if (moeFeatures?.has("iat") == true) {
                val altText = moeFeatures.getString("iat")
                AccessibilityData(altText)
            } else {
                null
            }
        return MediaContent(
            type = MediaType.IMAGE,
            url = payload.getString("gcm_image_url"),
            accessibility = accessibilityData
        )
    }

    fun cursorToInboxEntity(cursor: Cursor): InboxMessage? {
        return try {
            val data = cursor.getString(2)
            val dataString = DataSecurity.decryptValue(context, sdkInstance, data)
            val payload = JSONObject(dataString)
            var campaignId = cursor.getString(6)
            if (campaignId.isNullOrBlank()) {
                campaignId = payload.getString("gcm_campaign_id")
            }
            // moeFeatures is held as a JSON string inside the payload, so it is parsed again; a
            // malformed value throws and drops the row.
            val moeFeatures = if (payload.has("moeFeatures")) {
                JSONObject(payload.getString("moeFeatures"))
            } else {
                null
            }
            val inboxMessage = InboxMessage(
                id = cursor.getLong(0),
                campaignId = campaignId,
                text = TextContent(
                    payload.getString("gcm_title"),
                    payload.getString("gcm_alert"),
                    payload.optString("gcm_subtext", "")
                ),
                actions = getNavigationActions(payload),
                isClicked = cursor.getInt(3) == 1,
                tag = cursor.getString(5),
                receivedTime = DateUtils.toIsoString(Date(cursor.getLong(1))),
                expiry = DateUtils.toIsoString(Date(cursor.getLong(4))),
                media = getImageComponent(payload, moeFeatures),
                payload = payload,
                // Delivery time is stored in seconds; -1 means it is not available.
                sentTime = PayloadParser().parse(
                    sdkInstance,
                    payload
                ).timestamp.takeIf {
                    it != -1L
                }?.run {
                    // Seconds are scaled to milliseconds for Date; for example, 90 becomes 90000.
                    Date(this * 1000)
                }
            )
            return inboxMessage
        } catch (throwable: Throwable) {
            Logger.print(1, throwable, message = { "$tag cursorToMessage() : " })
            null
        }
    }

    fun cursorToInboxEntities(cursor: Cursor): List<InboxMessage> {
        // The cursor must already be on its first row, because the do-while converts the current
        // row before calling moveToNext.
        val inboxMessages = ArrayList<InboxMessage>(cursor.count)
        do {
            cursorToInboxEntity(cursor)?.let { inboxMessages.add(it) }
        } while (cursor.moveToNext())
        return inboxMessages
    }
}

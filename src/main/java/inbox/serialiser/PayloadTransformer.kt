/*
 * Converts inbox messages between org.json objects and model types in both directions.
 * inboxMessage reads a stored message, resolves its SDK instance and builds its actions, text and
 * media through the parse helpers. inboxMessageToJson and the ToJson helpers write the same keys
 * back through SdkConfigBuilder. Enum values are written lowercased or as fixed strings and read
 * back by uppercasing or by a matching when, so each pair round-trips. The parse methods throw
 * JSONException on missing required keys, while inboxMessageToJson catches failures and returns
 * null.
 */
package inbox.serialiser

import actions.Action
import actions.NavigationAction
import app.inbox.InstanceInboxMessage
import com.moengage.pushbase.internal.B1_2
import mapper.JsonMapper
import model.InboxMessage
import model.MediaContent
import model.TextContent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import registry.SdkInstanceRegistry
import types.ActionType
import types.MediaType
import types.NavigationType
import utils.DateUtils
import utils.MapUtils
import utils.SdkConfigBuilder
import java.util.Date

internal class PayloadTransformer {

    private val tag = "PayloadTransformer"

    /**
     * Uppercases actionType before valueOf, so "navigation" maps to NAVIGATION. An unknown name
     * makes valueOf throw IllegalArgumentException. As a when expression without else, it must
     * name every ActionType constant.
     */
    @Throws(JSONException::class)
    fun parseAction(actionJson: JSONObject): Action? = when (
        val type = ActionType
            .valueOf(actionJson.getString("actionType").uppercase())
    ) {
        ActionType.NAVIGATION -> navigationAction(type, actionJson)
    }

    @Throws(JSONException::class)
    fun parseActions(actionArray: JSONArray): List<Action> {
        val actions = ArrayList<Action>(actionArray.length())
        // Any element that fails to parse throws out of the loop, so no partial list is returned.
        // Null actions are simply left out.
        for (i in 0 until actionArray.length()) {
            val actionJson = actionArray.getJSONObject(i)
            val action = parseAction(actionJson)
            action?.let { actions.add(it) }
        }

        return actions
    }

    @Throws(JSONException::class)
    fun serialiseActions(actionList: List<Action>): JSONArray {
        val actions = JSONArray()
        for (action in actionList) {
            when (action.actionType) {
                // The cast requires NAVIGATION actions to be NavigationAction instances, or a
                // ClassCastException propagates.
                ActionType.NAVIGATION -> actions.put(navigationActionToJson(action as NavigationAction))
            }
        }

        return actions
    }

    @Throws(JSONException::class)
    fun inboxMessage(inboxData: JSONObject): InstanceInboxMessage {
        val data = inboxData.getJSONObject("data")
        val payload = data.getJSONObject("payload")
        val instanceMeta = JsonMapper.parseInstanceMeta(inboxData)

        // Required fields use get calls, which throw JSONException when a key is missing. tag
        // falls back to "general", media to null via optJSONObject, and groupKey and
        // notificationId to null when their key is absent.
        val id = data.getLong("id")
        val campaignId = data.getString("campaignId")
        val text = parseText(data.getJSONObject("text"))
        val actions = parseActions(data.getJSONArray("action"))
        val isClicked = data.getBoolean("isClicked")
        val tag = data.optString("tag", "general")
        val receivedTime = data.getString("receivedTime")
        val expiry = data.getString("expiry")
        val media = parseMedia(data.optJSONObject("media"))

        val groupKey =
            if (data.has("groupKey")) data.getString("groupKey") else null

        val notificationId =
            if (data.has("notificationId")) data.getString("notificationId") else null
        // Fails with IllegalStateException when the registry has no instance for the value from
        // instanceMeta.a(), so no message is built.
        val voyagerSdkInstance = SdkInstanceRegistry.getSdkInstance(
            instanceMeta.a(),
        ) ?: throw IllegalStateException(
            "Couldn't find SdkInstance for appId: ${instanceMeta.a()}",
        )
        val expiryDuration = B1_2().B(voyagerSdkInstance, payload).a()
        // the parsed value is in seconds, -1 when absent
        val expiryTime = if (expiryDuration == -1L) null else Date(1000 * expiryDuration)
        val inboxMessage = InboxMessage(
            id,
            campaignId,
            text,
            actions,
            isClicked,
            tag,
            receivedTime,
            expiry,
            media,
            payload = payload,
            groupKey = groupKey,
            notificationId = notificationId,
            sentTime = expiryTime,
        )

        return InstanceInboxMessage(
            instanceMeta = instanceMeta,
            inboxMessage = inboxMessage,
        )
    }

    fun inboxMessageToJson(message: InboxMessage): JSONObject? {
        // Any Exception while building is logged and turned into null, so serialiseInboxMessages
        // drops that message instead of failing.
        return try {
            val json: JSONObject = SdkConfigBuilder()
                .putLong("id", message.id)
                .putString("campaignId", message.campaignId)
                .putJsonObject("text", textToJson(message.text))
                .putJsonArray("action", serialiseActions(message.actions))
                .putBoolean("isClicked", message.isClicked)
                .putString("receivedTime", message.receivedTime)
                .putString("expiry", message.expiry)
                .putString("tag", message.tag)
                .putJsonObject("payload", message.payload)
                .putJsonObject("text", textToJson(message.text))
                .putString("groupKey", message.groupKey)
                .putString("notificationId", message.notificationId)
                .putString(
                    "sentTime",
                    message.sentTime?.let { DateUtils.toUtcString(it) },
                )
                .apply {
                    // media is written only when present, matching the optJSONObject read in
                    // inboxMessage.
                    message.media?.let { putJsonObject("media", mediaToJson(it)) }
                }.build()
            json
        } catch (t: Exception) {
            LogTag.get().log(1, t) { "$tag inboxMessageToJson() " }
            null
        }
    }

    @Throws(JSONException::class)
    fun parseMedia(jsonObject: JSONObject?): MediaContent? {
        // Null input gives null, which is how a message without media is parsed.
        if (jsonObject == null) return null
        // The type string is uppercased to match the constant name, and mediaToJson lowercases it
        // again.
        val type = MediaType.valueOf(
            jsonObject.getString("type")
                .uppercase(),
        )
        val url = jsonObject.getString("url")
        val accessibility = JsonMapper.parseAccessibility(jsonObject)
        return MediaContent(type, url, accessibility)
    }

    @Throws(JSONException::class)
    fun mediaToJson(mediaContent: MediaContent): JSONObject {
        val mediaJson = SdkConfigBuilder()
            .putString("type", mediaContent.type.toString().lowercase())
            .putString("url", mediaContent.url)
        mediaContent.accessibility?.let {
            mediaJson.putJsonObject("accessibility", JsonMapper.accessibilityToJson(it))
        }
        return mediaJson.build()
    }

    @Throws(JSONException::class)
    fun navigationAction(actionType: ActionType, actionJson: JSONObject): NavigationAction {
        // navigationType must be one of the three exact strings handled by
        // navigationTypeFromString. value and kvPair are required keys.
        val type = navigationTypeFromString(actionJson.getString("navigationType"))
        val value = actionJson.getString("value")
        val kvPair = MapUtils.toMap(actionJson.getJSONObject("kvPair"))
        return NavigationAction(actionType, type, value, kvPair)
    }

    @Throws(JSONException::class)
    fun navigationActionToJson(navigationAction: NavigationAction): JSONObject {
        // actionType is lowercased here and uppercased again in parseAction.
        val actionJson = SdkConfigBuilder()
            .putString("actionType", navigationAction.actionType.toString().lowercase())
            .putString("navigationType", navigationTypeToString(navigationAction.navigationType))
            .putString("value", navigationAction.value)
            .putJsonObject("kvPair", JsonMapper.kvPairToJson(navigationAction.kvPair))
        return actionJson.build()
    }

    /**
     * Inverse of navigationTypeFromString: DEEP_LINK is written as "deepLink" and read back to
     * DEEP_LINK.
     */
    fun navigationTypeToString(navigationType: NavigationType): String = when (navigationType) {
        NavigationType.DEEP_LINK -> "deepLink"
        NavigationType.RICH_LANDING -> "richLanding"
        NavigationType.SCREEN_NAME -> "screenName"
    }

    /**
     * Matching is case-sensitive, so "DeepLink" throws IllegalStateException like any unknown
     * string.
     */
    fun navigationTypeFromString(navigationString: String): NavigationType = when (navigationString) {
        "deepLink" -> NavigationType.DEEP_LINK
        "richLanding" -> NavigationType.RICH_LANDING
        "screenName" -> NavigationType.SCREEN_NAME
        else -> throw IllegalStateException("Unsupported Navigation type")
    }

    @Throws(JSONException::class)
    fun parseText(textJson: JSONObject): TextContent {
        val title = textJson.getString("title")
        val message = textJson.getString("message")
        // summary is optional and defaults to an empty string, while title and message throw
        // JSONException when missing.
        val summary = textJson.optString("summary", "")
        return TextContent(title, message, summary)
    }

    fun textToJson(textContent: TextContent): JSONObject {
        val textJson = SdkConfigBuilder()
            .putString("title", textContent.title)
            .putString("message", textContent.message)
            .putString("summary", textContent.summary)
        return textJson.build()
    }
}

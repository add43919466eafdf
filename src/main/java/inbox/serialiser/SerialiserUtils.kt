/*
 * Top-level helpers that wrap inbox data into response JSON. The first builds accountMeta plus a
 * data object holding the serialised messages and the platform name "android". The last builds a
 * one-key object for the unclicked count.
 */
package inbox.serialiser

import mapper.JsonMapper
import model.InboxData
import model.InboxMessage
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val tag = "MoEInboxPlugin_5.2.0_Utils"

@Throws(JSONException::class)
fun inboxDataToJson(data: InboxData): JSONObject =
    JSONObject().also {
        it.put(
            "accountMeta",
            JsonMapper.accountMetaToJson(data.accountMeta),
        )
        it.put(
            "data",
            JSONObject()
                .put("messages", serialiseInboxMessages(data.messages))
                .put("platform", "android"),
        )
    }

internal fun serialiseInboxMessages(messages: List<InboxMessage>): JSONArray {
    val jsonArray = JSONArray()
    try {
        LogTag.get().log { "$tag serialiseInboxMessages() : " }
        // Each message gets a fresh PayloadTransformer, and messages that serialise to null are
        // skipped. A Throwable stops the loop but keeps the entries already added.
        messages.forEach { PayloadTransformer().inboxMessageToJson(it)?.let { json -> jsonArray.put(json) } }
    } catch (t: Throwable) {
        LogTag.get().log(1, t) { "$tag serialiseInboxMessages() : " }
    }
    return jsonArray
}

@Throws(JSONException::class)
internal fun Long.unClickedCountToJson(): JSONObject =
    JSONObject().also {
        it.put("unClickedCount", this)
    }

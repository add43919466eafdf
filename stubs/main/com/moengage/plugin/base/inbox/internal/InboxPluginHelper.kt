// Stand-in for MoEngage's inbox plugin base (an AAR, not served): the calls of the React module,
// handed on to the tree's inbox (storage in inbox.storage, JSON in inbox.serialiser). A payload
// names the app id ({"accountMeta": {"appId"}}, and for a message "data" as the serialiser
// writes it); an app id without an SDK instance gives null.
package com.moengage.plugin.base.inbox.internal

import android.content.Context
import com.moengage.plugin.base.internal.model.InstanceMeta
import database.DataAccessor
import inbox.serialiser.PayloadTransformer
import inbox.storage.LocalRepository
import inbox.storage.LocalRepositoryImpl
import mapper.JsonMapper
import model.InboxData
import org.json.JSONObject
import registry.SdkInstanceRegistry
import inbox.serialiser.unClickedCountToJson as countToJson

class InboxPluginHelper {

    fun fetchAllMessages(context: Context, payload: String): InboxData? {
        val instanceMeta = JsonMapper.parseInstanceMeta(JSONObject(payload))
        return repository(context, instanceMeta)?.let { InboxData(instanceMeta, it.fetchAllMessages()) }
    }

    fun getUnClickedMessagesCount(context: Context, payload: String): JSONObject? =
        repository(context, JsonMapper.parseInstanceMeta(JSONObject(payload)))?.getUnClickedMessageCount()?.countToJson()

    fun trackMessageClicked(context: Context, payload: String) {
        val message = PayloadTransformer().inboxMessage(JSONObject(payload))
        repository(context, message.instanceMeta)?.markMessageClicked(message.inboxMessage)
    }

    fun deleteMessage(context: Context, payload: String) {
        val message = PayloadTransformer().inboxMessage(JSONObject(payload))
        repository(context, message.instanceMeta)?.deleteMessage(message.inboxMessage)
    }

    private fun repository(context: Context, instanceMeta: InstanceMeta): LocalRepository? {
        val sdkInstance = SdkInstanceRegistry.getSdkInstance(instanceMeta.a()) ?: return null
        return LocalRepositoryImpl(context, DataAccessor.getInstance(context, sdkInstance), sdkInstance)
    }
}

package mapper

import android.content.ContentValues
import android.content.Context
import entity.InboxEntity
import sdk.SdkInstance

/** An [InboxEntity] as the MESSAGES row to insert; the database gives the row its id. */
object MessageMapper {
    fun toContentValues(context: Context, sdkInstance: SdkInstance, entity: InboxEntity) = ContentValues().apply {
        put("gtime", entity.receivedAt)
        put("msg", entity.data)
        put("msgclicked", entity.status)
        put("msgttl", entity.expiryAt)
        put("msg_tag", entity.tags)
        put("campaign_id", entity.campaignId)
    }
}

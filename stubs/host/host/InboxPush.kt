// Stand-in for MoEngage's push side, which is not in the tree: it stores the inbox messages that
// pushes bring in the MESSAGES table of the running MoEngage instance, before the calls run.
// An inbox data file is {"messages": [push payload, ...]}. A message is received at its payload's
// sent time (moe_sent_time, seconds; the time of storing when absent), is tagged with "msg_tag"
// ("general" when absent) and expires at "moe_inbox_expiry" (seconds; 30 days after receipt when
// absent).
package host

import android.content.Context
import com.moengage.core.MoEngage
import com.moengage.pushbase.internal.PayloadParser
import database.DataAccessor
import entity.InboxEntity
import mapper.MessageMapper
import org.json.JSONObject
import registry.SdkInstanceRegistry
import java.io.File
import java.io.PrintStream
import java.util.concurrent.TimeUnit

object InboxPush {
  fun store(context: Context, file: File, out: PrintStream) {
    val sdkInstance = SdkInstanceRegistry.getSdkInstance(MoEngage.instance!!.appId)!!
    val database = DataAccessor.getInstance(context, sdkInstance).dbAdapter()
    val messages = JSONObject(file.readText()).getJSONArray("messages")
    for (i in 0 until messages.length()) {
      val payload = messages.getJSONObject(i)
      val sent = PayloadParser().parse(sdkInstance, payload).timestamp
      val received = if (sent == -1L) System.currentTimeMillis() else TimeUnit.SECONDS.toMillis(sent)
      val expiry = payload.optLong("moe_inbox_expiry", -1L).takeIf { it != -1L }?.let { TimeUnit.SECONDS.toMillis(it) }
        ?: (received + TimeUnit.DAYS.toMillis(30))
      val entity = InboxEntity(-1, payload.getString("gcm_campaign_id"), 0, payload.optString("msg_tag", "general"),
        received, expiry, payload.toString())
      val id = database.insert("MESSAGES", MessageMapper.toContentValues(context, sdkInstance, entity))
      out.println("inbox: stored ${entity.campaignId} as message $id")
    }
  }
}

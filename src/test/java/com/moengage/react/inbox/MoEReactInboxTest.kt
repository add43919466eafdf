/*
 * Loads two inbox messages from a temporary JSON file before each test. It then checks through the
 * React module how they come back: field mapping, order, unclicked count, clicks and deletes.
 * Message c1 was sent at 1000 and c2 at 2000, so a fetch lists c2 first and index 1 is c1. Clicks
 * and deletes send a fetched message back wrapped with the account. A copy whose id is changed to
 * 99 has no effect.
 */
package com.moengage.react.inbox

import ae.elnetia.android.MainApplication
import com.facebook.react.bridge.PromiseImpl
import host.HostRunner
import host.InboxPush
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.PrintStream

@RunWith(HostRunner::class)
class MoEReactInboxTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  private val module get() = app.reactHost.nativeModules["MoEReactInbox"] as MoEReactInbox
  private val account = """{"accountMeta":{"appId":"YOUR_MOENGAGE_APP_ID"}}"""

  @Before
  fun storeMessages() {
    val file = File.createTempFile("inbox", ".json").apply { deleteOnExit() }
    file.writeText(
      """{"messages":[
        {"gcm_campaign_id":"c1","gcm_notificationType":"gcm_webNotification","gcm_title":"T1","gcm_alert":"A1",
         "gcm_webUrl":"https://example.org/1","gcm_image_url":"https://example.org/1.png","moe_sent_time":1000},
        {"gcm_campaign_id":"c2","gcm_notificationType":"normal notification","gcm_title":"T2","gcm_alert":"A2",
         "gcm_subtext":"S2","gcm_activityName":"Home","msg_tag":"offers","moe_sent_time":2000}]}"""
    )
    // InboxPush.store takes the file for this app, and its printed output is discarded.
    InboxPush.store(app, file, PrintStream(java.io.OutputStream.nullOutputStream()))
  }

  private fun answer(call: (PromiseImpl) -> Unit): String {
    // Stays "none" if neither callback runs before the call returns, so a reply that arrives later
    // reads as none.
    var answer = "none"
    call(PromiseImpl({ answer = it[0] as String }, { answer = "reject ${it[0]}" }))
    return answer
  }

  private fun messages(): JSONArray = JSONObject(answer { module.fetchAllMessages(account, it) })
    .getJSONObject("data").getJSONArray("messages")

  private fun count(payload: String = account) = answer { module.getUnClickedCount(payload, it) }

  /** A message as the JS side sends it back: fetched, with the account. */
  private fun sent(message: JSONObject) = JSONObject(account).put("data", message).toString()

  @Test
  fun fetchAllMessagesGivesTheStoredMessagesNewestFirst() {
    val json = JSONObject(answer { module.fetchAllMessages(account, it) })
    assertEquals("YOUR_MOENGAGE_APP_ID", json.getJSONObject("accountMeta").getString("appId"))
    val messages = json.getJSONObject("data").getJSONArray("messages")
    assertEquals(listOf("c2", "c1"), (0 until messages.length()).map { messages.getJSONObject(it).getString("campaignId") })
    val (second, first) = messages.getJSONObject(0) to messages.getJSONObject(1)
    assertEquals("""{"title":"T2","message":"A2","summary":"S2"}""", second.getJSONObject("text").toString())
    assertEquals("offers", second.getString("tag"))
    // moe_sent_time 2000 comes out as 2000 seconds after the epoch, 00:33:20 UTC.
    assertEquals("1970-01-01T00:33:20.000Z", second.getString("receivedTime"))
    // c2 carries gcm_activityName, so its first action navigates to a screen; c1 carries
    // gcm_webUrl and gcm_image_url, which give a URL action and image media.
    assertEquals("screenName", second.getJSONArray("action").getJSONObject(0).getString("navigationType"))
    assertEquals("https://example.org/1", first.getJSONArray("action").getJSONObject(0).getString("value"))
    assertEquals("image", first.getJSONObject("media").getString("type"))
  }

  @Test
  fun getUnClickedCountCountsTheStoredMessagesAndZeroForAnotherApp() {
    assertEquals("""{"unClickedCount":2}""", count())
    // Another app id gets a count of zero, not a reject.
    assertEquals("""{"unClickedCount":0}""", count("""{"accountMeta":{"appId":"OTHER"}}"""))
  }

  @Test
  fun trackMessageClickedMarksTheMessageClicked() {
    // Index 1 is c1; with its id changed to 99 the click matches no message, and the count stays
    // 2.
    module.trackMessageClicked(sent(messages().getJSONObject(1).put("id", 99)))
    assertEquals("""{"unClickedCount":2}""", count())
    module.trackMessageClicked(sent(messages().getJSONObject(1)))
    assertEquals("""{"unClickedCount":1}""", count())
    assertEquals(listOf(false, true), messages().let { m -> (0 until m.length()).map { m.getJSONObject(it).getBoolean("isClicked") } })
  }

  @Test
  fun deleteMessageRemovesItFromTheNextFetch() {
    // Index 0 is c2; once it is deleted, c1 is first and the only message left.
    module.deleteMessage(sent(messages().getJSONObject(0).put("id", 99)))
    assertEquals(2, messages().length())
    module.deleteMessage(sent(messages().getJSONObject(0)))
    assertEquals("c1", messages().getJSONObject(0).getString("campaignId"))
    assertEquals(1, messages().length())
  }
}

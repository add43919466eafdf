/*
 * Checks LocalRepositoryImpl against rows written straight into the MESSAGES table through
 * MessageMapper, so each test sets the stored payload, status, campaign id and receive time. The
 * expectations fix how rows read back: clicked only for status 1, rows missing gcm_title or
 * gcm_notificationType left out of fetches but still counted, fetches ordered newest receivedAt
 * first, and each message's navigation action taken from its notification type.
 */
package inbox.storage

import ae.elnetia.android.MainApplication
import database.DataAccessor
import entity.InboxEntity
import host.HostRunner
import mapper.MessageMapper
import model.InboxMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import registry.SdkInstanceRegistry
import types.NavigationType
import actions.NavigationAction

@RunWith(HostRunner::class)
class LocalRepositoryImplTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  /**
   * Lazy, so the lookup happens inside a test after the application has started; !! fails the test
   * if none is registered.
   */
  private val sdkInstance by lazy { SdkInstanceRegistry.getSdkInstance("YOUR_MOENGAGE_APP_ID")!! }
  private val accessor by lazy { DataAccessor.getInstance(app, sdkInstance) }
  private val repository by lazy { LocalRepositoryImpl(app, accessor, sdkInstance) }

  /**
   * Inserts one row built from an entity with id -1 and returns what insert gives back, which the
   * tests use as the message id.
   */
  private fun store(payload: String, status: Int = 0, campaignId: String = "", receivedAt: Long = 0) =
    accessor.dbAdapter().insert(
      "MESSAGES",
      MessageMapper.toContentValues(app, sdkInstance, InboxEntity(-1, campaignId, status, "general", receivedAt, 0, payload))
    )

  /**
   * Each readable message here carries exactly one action; single() fails the test otherwise.
   */
  private fun navigation(message: InboxMessage) = (message.actions.single() as NavigationAction).let { it.navigationType to it.value }

  @Test
  fun clickedOnlyWhenStatusIsOneAndMarkingCountsRowsUpdated() {
    store("""{"gcm_campaign_id":"a","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""", status = 1)
    val id = store("""{"gcm_campaign_id":"b","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""", status = 2)
    // isClicked is true only for status 1, and status 2 reads as not clicked, yet the unclicked
    // count for these two rows is 0.
    assertEquals(listOf(true, false), repository.fetchAllMessages().sortedBy { it.id }.map { it.isClicked })
    assertEquals(0L, repository.getUnClickedMessageCount())
    // Returns the number of rows updated: 0 for an id with no row, 1 for the stored one.
    assertEquals(0, repository.markMessageClickedById(99))
    assertEquals(1, repository.markMessageClickedById(id))
    assertEquals(listOf(true, true), repository.fetchAllMessages().map { it.isClicked })
  }

  @Test
  fun deleteRemovesOnlyTheMessageWithThatId() {
    store("""{"gcm_campaign_id":"a","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""")
    store("""{"gcm_campaign_id":"b","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""")
    val messages = repository.fetchAllMessages()
    // Deletion goes by id, so a copy with id 99 removes nothing.
    assertEquals(0, repository.deleteMessage(messages[0].copy(id = 99)))
    assertEquals(1, repository.deleteMessage(messages[0]))
    assertEquals(listOf(messages[1].id), repository.fetchAllMessages().map { it.id })
    repository.deleteAllMessages()
    assertEquals(0L, repository.getUnClickedMessageCount())
  }

  @Test
  fun unreadableRowsAreSkippedButCountedAndCampaignIdFallsBackToThePayload() {
    store("""{"gcm_campaign_id":"from-payload","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""", receivedAt = 1)
    // Without gcm_title this row is left out of fetchAllMessages but still counted.
    store("""{"gcm_campaign_id":"x","gcm_notificationType":"n","gcm_alert":"no title","gcm_activityName":"S"}""", receivedAt = 2)
    store("""{"gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""", campaignId = "column", receivedAt = 3)
    // Newest receivedAt first; the first row's empty campaign id column falls back to the
    // payload's value, while the third row's column value is used.
    assertEquals(listOf("column", "from-payload"), repository.fetchAllMessages().map { it.campaignId })
    assertEquals(3L, repository.getUnClickedMessageCount())
  }

  @Test
  fun navigationFollowsTheNotificationType() {
    // With both keys present, the web notification deep-links to moe_webUrl.
    store("""{"gcm_campaign_id":"web","gcm_notificationType":"gcm_webNotification","gcm_title":"t","gcm_alert":"m","moe_webUrl":"a","gcm_webUrl":"b"}""", receivedAt = 4)
    store("""{"gcm_campaign_id":"web2","gcm_notificationType":"gcm_webNotification","gcm_title":"t","gcm_alert":"m","gcm_webUrl":"b"}""", receivedAt = 3)
    store("""{"gcm_campaign_id":"rich","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_webUrl":"c"}""", receivedAt = 2)
    store("""{"gcm_campaign_id":"screen","gcm_notificationType":"n","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""", receivedAt = 1)
    // No gcm_notificationType, so this row is skipped and four rows map to four actions.
    store("""{"gcm_campaign_id":"none","gcm_title":"t","gcm_alert":"m","gcm_activityName":"S"}""", receivedAt = 0)
    assertEquals(
      listOf(NavigationType.DEEP_LINK to "a", NavigationType.DEEP_LINK to "b", NavigationType.RICH_LANDING to "c", NavigationType.SCREEN_NAME to "S"),
      repository.fetchAllMessages().map(::navigation)
    )
  }
}

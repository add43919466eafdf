/*
 * Writes the user identifier given at construction into an event builder's user-identifier payload
 * as its userId.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.solraren.proto.unifiedanalytics.ingest.v1.userIdentifierEvent

internal class UserIdentifierAction(
  private val userIdentifier: String,
) : (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {

  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setUserIdentifier(
      userIdentifierEvent {
        userId = userIdentifier
      },
    )
  }
}

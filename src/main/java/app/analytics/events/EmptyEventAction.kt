/*
 * Marks an event as app-hide by setting that payload to the empty protobuf message, so it carries
 * no data of its own.
 */
package app.analytics.events

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos
import com.google.protobuf.Empty

object EmptyEventAction : (UnifiedAnalyticsEnvelopeProtos.Event.Builder) -> Unit {
  override fun invoke(eventBuilder: UnifiedAnalyticsEnvelopeProtos.Event.Builder) {
    eventBuilder.setAppHide(
      Empty.getDefaultInstance(),
    )
  }
}

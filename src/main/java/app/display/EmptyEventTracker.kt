/*
 * Passes the default empty protobuf message to the event builder's G method.
 */
package app.display

import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event
import com.google.protobuf.Empty

internal object EmptyEventTracker : (Event.Builder) -> Unit {
  override fun invoke(it: Event.Builder) {
    it.G(Empty.getDefaultInstance())
  }
}

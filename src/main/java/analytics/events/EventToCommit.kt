/*
 * Holds one event together with the batch header and SDK state snapshot it is committed with.
 */
package analytics.events

import analytics.model.SdkStateSnapshot
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.BatchHeader
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsEnvelopeProtos.Event

internal data class EventToCommit(
    val event: Event,
    val batchHeader: BatchHeader,
    val state: SdkStateSnapshot,
)

// The generated messages of UnifiedAnalyticsEnvelopeProtos.proto stand as top-level classes named UnifiedAnalyticsEnvelopeProtos$Message;
// Kotlin names them UnifiedAnalyticsEnvelopeProtos.Message, as protoc's outer class would hold them.
package com.solraren.proto.unifiedanalytics.ingest.v1

object UnifiedAnalyticsEnvelopeProtos {
    typealias BatchHeader = `UnifiedAnalyticsEnvelopeProtos$BatchHeader`
    typealias Event = `UnifiedAnalyticsEnvelopeProtos$Event`
    typealias EventBatch = `UnifiedAnalyticsEnvelopeProtos$EventBatch`
    typealias EventBatch_EventsOnly = `UnifiedAnalyticsEnvelopeProtos$EventBatch_EventsOnly`
    typealias EventBatch_HeaderOnly = `UnifiedAnalyticsEnvelopeProtos$EventBatch_HeaderOnly`
    typealias EventHeader = `UnifiedAnalyticsEnvelopeProtos$EventHeader`
    typealias EventInfo = `UnifiedAnalyticsEnvelopeProtos$EventInfo`
}

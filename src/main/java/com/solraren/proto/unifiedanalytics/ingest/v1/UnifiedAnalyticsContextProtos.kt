// The generated messages of UnifiedAnalyticsContextProtos.proto stand as top-level classes named UnifiedAnalyticsContextProtos$Message;
// Kotlin names them UnifiedAnalyticsContextProtos.Message, as protoc's outer class would hold them.
package com.solraren.proto.unifiedanalytics.ingest.v1

object UnifiedAnalyticsContextProtos {
    typealias ContextInfo = `UnifiedAnalyticsContextProtos$ContextInfo`
    typealias ScreenDimensions = `UnifiedAnalyticsContextProtos$ScreenDimensions`
    typealias ScreenviewInfo = `UnifiedAnalyticsContextProtos$ScreenviewInfo`
    typealias SessionInfo = `UnifiedAnalyticsContextProtos$SessionInfo`
    typealias UserInfo = `UnifiedAnalyticsContextProtos$UserInfo`
}

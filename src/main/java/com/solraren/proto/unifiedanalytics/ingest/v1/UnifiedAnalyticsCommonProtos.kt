// The generated messages of UnifiedAnalyticsCommonProtos.proto stand as top-level classes named UnifiedAnalyticsCommonProtos$Message;
// Kotlin names them UnifiedAnalyticsCommonProtos.Message, as protoc's outer class would hold them.
package com.solraren.proto.unifiedanalytics.ingest.v1

object UnifiedAnalyticsCommonProtos {
    typealias ApplicationInfo = `UnifiedAnalyticsCommonProtos$ApplicationInfo`
    typealias DeviceInfo = `UnifiedAnalyticsCommonProtos$DeviceInfo`
    typealias ElementNode = `UnifiedAnalyticsCommonProtos$ElementNode`
    typealias EnvironmentInfo = `UnifiedAnalyticsCommonProtos$EnvironmentInfo`
    typealias EventIdentifier = `UnifiedAnalyticsCommonProtos$EventIdentifier`
    typealias LibraryInfo = `UnifiedAnalyticsCommonProtos$LibraryInfo`
    typealias ScreenCustomVariable = `UnifiedAnalyticsCommonProtos$ScreenCustomVariable`
    typealias URL = `UnifiedAnalyticsCommonProtos$URL`
    typealias UserIdentifier = `UnifiedAnalyticsCommonProtos$UserIdentifier`
    typealias Value = `UnifiedAnalyticsCommonProtos$Value`
}

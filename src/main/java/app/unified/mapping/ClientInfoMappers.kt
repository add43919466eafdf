/*
 * Converts app and SDK library descriptions into unified analytics protos through the generated
 * DSL builders, one extension function per type.
 */
package app.unified.mapping

import app.device.ApplicationInfo2
import app.device.SdkLibraryInfo
import com.solraren.proto.unifiedanalytics.ingest.v1.ApplicationInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.LibraryInfoDsl
import com.solraren.proto.unifiedanalytics.ingest.v1.UnifiedAnalyticsCommonProtos

fun ApplicationInfo2.toApplicationInfo(): UnifiedAnalyticsCommonProtos.ApplicationInfo {
    return ApplicationInfoDsl.create(UnifiedAnalyticsCommonProtos.ApplicationInfo.newBuilder()).apply {
        // Fields pair up as written here, not by matching names: appName goes to versionName, and
        // versionName goes to buildId.
        versionName = this@toApplicationInfo.appName
        packageName = this@toApplicationInfo.packageName
        buildId = this@toApplicationInfo.versionName
        versionCode = this@toApplicationInfo.versionCode.toInt()
    }.build()
}

fun SdkLibraryInfo.toLibraryInfo(): UnifiedAnalyticsCommonProtos.LibraryInfo {
    return LibraryInfoDsl.create(UnifiedAnalyticsCommonProtos.LibraryInfo.newBuilder()).apply {
        version = this@toLibraryInfo.name
        buildNumber = this@toLibraryInfo.version
        platform = this@toLibraryInfo.platform
        // A null flavor or build number leaves that proto field unset at its default instead of
        // writing a value.
        this@toLibraryInfo.flavor?.let { name = it }
        this@toLibraryInfo.buildNumber?.let { kind = it.toInt() }
    }.build()
}

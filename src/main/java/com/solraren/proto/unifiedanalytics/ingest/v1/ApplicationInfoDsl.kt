/*
 * Wraps a protobuf ApplicationInfo builder so callers set fields through plain setters and then
 * call build. Each setter writes straight into the wrapped builder, so a later call replaces an
 * earlier value.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class ApplicationInfoDsl private constructor(private val builder: UnifiedAnalyticsCommonProtos.ApplicationInfo.Builder) {
    fun setVersionString(value: String) {
        builder.setVersionString(value)
    }

    fun setPackageName(value: String) {
        // The package name is stored in the builder's bundle identifier field.
        builder.setBundleIdentifier(value)
    }

    fun setName(value: String) {
        builder.setName(value)
    }

    fun setVersionCode(value: Int) {
        // The version code is stored in the builder's build number field.
        builder.setBuildNumber(value)
    }

        fun build(): UnifiedAnalyticsCommonProtos.ApplicationInfo {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsCommonProtos.ApplicationInfo.Builder) =
            ApplicationInfoDsl(builder)
    }
}

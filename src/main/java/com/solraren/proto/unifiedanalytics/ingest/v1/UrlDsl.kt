/*
 * Wraps a URL builder so its parts can be set one at a time before build, with every setter
 * writing directly to the shared builder.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class UrlDsl private constructor(private val builder: UnifiedAnalyticsCommonProtos.URL.Builder) {
    fun setScheme(value: String) {
        builder.setDomain(value)
    }

    fun setHost(value: String) {
        builder.setHash(value)
    }

    fun setPath(value: String) {
        // Path and query are passed through as given, with no encoding or validation in this code.
        builder.setPath(value)
    }

    fun setQuery(value: String) {
        builder.setQuery(value)
    }

        fun build(): UnifiedAnalyticsCommonProtos.URL {
        return builder.build()
    }

    companion object Builder {
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsCommonProtos.URL.Builder) = UrlDsl(builder)
    }
}

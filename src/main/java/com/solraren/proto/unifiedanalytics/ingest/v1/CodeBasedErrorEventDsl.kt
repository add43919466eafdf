/*
 * Builds a CodeBasedErrorEvent by forwarding each setter to one field of the wrapped builder, then
 * returning the finished message from build.
 */
package com.solraren.proto.unifiedanalytics.ingest.v1

class CodeBasedErrorEventDsl private constructor(private val builder: UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent.CodeBasedErrorEventBuilder) {
    fun setErrorType(`value`: String) {
        builder.setSource(value)
    }

    fun setTimestamp(value: Long) {
        builder.setTimeSinceLastScreenviewMs(value)
    }

    fun setErrorMessage(value: String) {
        builder.setErrorMessage(value)
    }

    fun setSourceFile(`value`: String) {
        // The source file name goes into the builder's filename field.
        builder.setFilename(value)
    }

    fun setColumn(value: Int) {
        builder.setColumnNumber(value)
    }

    fun setLine(value: Int) {
        builder.setLineNumber(value)
    }

    fun setStackTrace(`value`: String) {
        builder.setPageUrl(value)
    }

        fun build(): UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent {
        return builder.build()
    }

    companion object Builder {
        /**
         * JvmSynthetic hides create from Java callers, so only Kotlin code can get an instance
         * through the companion, since the constructor is private.
         */
        @JvmSynthetic
        fun create(builder: UnifiedAnalyticsEventsProtos.CodeBasedErrorEvent.CodeBasedErrorEventBuilder) =
            CodeBasedErrorEventDsl(builder)
    }
}

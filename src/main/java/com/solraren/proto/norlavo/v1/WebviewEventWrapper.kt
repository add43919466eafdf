/*
 * Wraps a WebviewEvent protobuf builder that holds a URL and a timestamp; the result of build is
 * the value EventWrapper.setWebviewEvent takes.
 */
package com.solraren.proto.norlavo.v1

internal class WebviewEventWrapper private constructor(private val builder: SessionRecordingV1.WebviewEvent.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.WebviewEvent.Builder): WebviewEventWrapper {
            return WebviewEventWrapper(builder)
        }
    }

    fun build(): SessionRecordingV1.WebviewEvent {
        return builder.build()
    }

    fun setUrl(value: String) {
        builder.url = value
    }

    fun setTimestamp(value: Long) {
        builder.timestamp = value
    }
}

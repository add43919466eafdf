/*
 * Wraps an EndOfScreenView protobuf builder whose only field set here is the timestamp; callers
 * call setTimestamp and then build to get the message.
 */
package com.solraren.proto.norlavo.v1

internal class EndOfScreenViewWrapper private constructor(private val builder: SessionRecordingV1.EndOfScreenView.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.EndOfScreenView.Builder): EndOfScreenViewWrapper {
            return EndOfScreenViewWrapper(builder)
        }
    }

    fun build(): SessionRecordingV1.EndOfScreenView {
        return builder.build()
    }

    fun setTimestamp(value: Long) {
        builder.timestamp = value
    }
}

/*
 * Wraps an AppStateChange protobuf builder so callers set the state and timestamp through plain
 * methods and then call build to get the message.
 */
package com.solraren.proto.norlavo.v1

internal class AppStateChangeWrapper private constructor(private val builder: SessionRecordingV1.AppStateChange.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.AppStateChange.Builder): AppStateChangeWrapper {
            return AppStateChangeWrapper(builder)
        }
    }

    /**
     * The builder stays usable, so a later setter call shows up in the next build.
     */
    fun build(): SessionRecordingV1.AppStateChange {
        return builder.build()
    }

    fun setState(value: SessionRecordingV1.AppStateChange.State) {
        builder.state = value
    }

    fun setTimestamp(value: Long) {
        builder.timestamp = value
    }
}

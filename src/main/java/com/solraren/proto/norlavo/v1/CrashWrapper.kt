/*
 * Wraps a Crash protobuf builder: callers fill in the timestamp, message, thread id and sequence
 * through the setters and call build to get the message.
 */
package com.solraren.proto.norlavo.v1

internal class CrashWrapper private constructor(private val builder: SessionRecordingV1.Crash.Builder) {

    companion object {
        fun wrap(builder: SessionRecordingV1.Crash.Builder): CrashWrapper {
            return CrashWrapper(builder)
        }
    }

    fun build(): SessionRecordingV1.Crash {
        return builder.build()
    }

    fun setTimestamp(value: Long) {
        builder.timestamp = value
    }

    fun setMessage(value: String) {
        builder.message = value
    }

    fun setThreadId(value: Long) {
        builder.threadId = value
    }

    /**
     * The sequence is stored as given, with no ordering or uniqueness check here.
     */
    fun setSequence(value: Long) {
        builder.sequence = value
    }
}

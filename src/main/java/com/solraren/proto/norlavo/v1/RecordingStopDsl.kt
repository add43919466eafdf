/*
 * Holds a RecordingStop builder and sets its stop reason and timestamp. build returns the message
 * from the fields set so far.
 */
package com.solraren.proto.norlavo.v1

/**
 * DSL wrapper around the RecordingStop builder.
 */
class RecordingStopDsl private constructor(private val builder: SessionRecordingV1.RecordingStop.Builder) {
    fun build(): SessionRecordingV1.RecordingStop = builder.build()
    fun setReason(value: SessionRecordingV1.RecordingStop.Reason) { builder.reason = value }
    fun setTimestamp(value: Long) { builder.timestamp = value }

    companion object {
        /**
         * This is the only entry point, because the constructor is private.
         */
        fun wrap(builder: SessionRecordingV1.RecordingStop.Builder): RecordingStopDsl = RecordingStopDsl(builder)
    }
}

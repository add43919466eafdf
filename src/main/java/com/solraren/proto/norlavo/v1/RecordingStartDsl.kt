/*
 * Holds a RecordingStart builder and sets its enabled flag, config and timestamp through plain
 * setters. build returns the message from whatever has been set so far.
 */
package com.solraren.proto.norlavo.v1

/**
 * DSL wrapper around the RecordingStart builder.
 */
class RecordingStartDsl private constructor(private val builder: SessionRecordingV1.RecordingStart.Builder) {
    fun build(): SessionRecordingV1.RecordingStart = builder.build()
    fun setEnabled(value: Boolean) { builder.enabled = value }
    fun setConfig(value: SessionRecordingV1.RecordingStart.Config) { builder.config = value }
    fun setTimestamp(value: Long) { builder.timestamp = value }

    companion object {
        /**
         * This is the only way to get an instance, since the constructor is private. The wrapper
         * keeps the caller's builder, so each setter edits it in place.
         */
        fun wrap(builder: SessionRecordingV1.RecordingStart.Builder): RecordingStartDsl = RecordingStartDsl(builder)
    }
}

/*
 * Holds a ScreenView builder whose only exposed field is the timestamp. build returns the message.
 */
package com.solraren.proto.norlavo.v1

/**
 * DSL wrapper around the ScreenView builder.
 */
class ScreenViewDsl private constructor(private val builder: SessionRecordingV1.ScreenView.Builder) {
    fun build(): SessionRecordingV1.ScreenView = builder.build()
    fun setTimestamp(value: Long) { builder.timestamp = value }

    companion object {
        /**
         * This is the only factory, since the constructor is private.
         */
        fun wrap(builder: SessionRecordingV1.ScreenView.Builder): ScreenViewDsl = ScreenViewDsl(builder)
    }
}

/*
 * Holds a StyleMutation builder and sets the style, node id and timestamp on it. Each setter
 * writes one field on its own, so they can be called in any order before build.
 */
package com.solraren.proto.norlavo.v1

/**
 * DSL wrapper around the StyleMutation builder.
 */
class StyleMutationDsl private constructor(private val builder: SessionRecordingV1.StyleMutation.Builder) {
    fun build(): SessionRecordingV1.StyleMutation = builder.build()
    fun setStyle(value: SessionRecordingV1.ViewStyle) { builder.style = value }

    fun setNodeId(value: Long) { builder.nodeId = value }
    fun setTimestamp(value: Long) { builder.timestamp = value }

    companion object {
        fun wrap(builder: SessionRecordingV1.StyleMutation.Builder): StyleMutationDsl = StyleMutationDsl(builder)
    }
}

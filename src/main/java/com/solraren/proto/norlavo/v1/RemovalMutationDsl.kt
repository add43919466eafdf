/*
 * Holds a RemovalMutation builder and writes the node id and parent id onto it. build then returns
 * the message.
 */
package com.solraren.proto.norlavo.v1

/**
 * DSL wrapper around the RemovalMutation builder.
 */
class RemovalMutationDsl private constructor(private val builder: SessionRecordingV1.RemovalMutation.Builder) {
    fun build(): SessionRecordingV1.RemovalMutation = builder.build()
    fun setNodeId(value: Long) { builder.nodeId = value }
    fun setParentId(value: Long) { builder.parentId = value }

    companion object {
        /**
         * The builder is kept by reference rather than copied, so the caller's builder sees every
         * change.
         */
        fun wrap(builder: SessionRecordingV1.RemovalMutation.Builder): RemovalMutationDsl = RemovalMutationDsl(builder)
    }
}

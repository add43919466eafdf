package io.heap.core.common.proto

import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Timestamp

/**
 * A tracked event (`Message`: id 1, environment 2, user 3, session 4, name 5, properties 6, time 7,
 * source library 8, identity 9) and the batch the upload sends (`MessageBatch`: messages 1, whether
 * the batch is complete 2). Builders and accessors go by the short names the uploader calls.
 */
object TrackProtos {
    class Message(
        val id: String,
        val environmentId: String,
        val userId: String,
        val sessionId: String?,
        val name: String?,
        val properties: Map<String, CommonProtos.Value>,
        val time: Timestamp,
        val source: String?,
        val identity: String?,
    ) : LiteMessage() {
        /** The user the message is of: its identity, if identified. */
        class User(private val identity: String?) {
            fun u(): String? = identity
        }

        fun K() = User(identity)

        override fun write(out: CodedOutputStream) {
            out.string(1, id)
            out.string(2, environmentId)
            out.string(3, userId)
            out.string(4, sessionId)
            out.string(5, name)
            out.valueMap(6, properties)
            out.timestamp(7, time)
            out.string(8, source)
            out.string(9, identity)
        }
    }

    class MessageBatch private constructor(private val messages: List<Message>, private val complete: Boolean) : LiteMessage() {
        fun t(): List<Message> = messages

        override fun write(out: CodedOutputStream) {
            messages.forEach { out.message(1, it) }
            out.writeBool(2, complete)
        }

        class Builder {
            private val messages = mutableListOf<Message>()
            private var complete = false

            fun D(values: List<Message>) = apply { messages += values }

            fun E(value: Boolean) = apply { complete = value }

            fun t(): Any = MessageBatch(messages.toList(), complete)
        }

        companion object {
            fun u() = Builder()
        }
    }
}

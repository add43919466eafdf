/*
 * Builds the identity message through a builder whose setters each fill one field. Serialization
 * comes from LiteMessage, which writes fields 1 to 6 in order.
 */
package io.heap.core.common.proto

import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Timestamp

/**
 * An identity as the upload sends it: environment 1, user 2, identity 3, time 4, device id 5,
 * whether the user's earlier data joins the identity 6.
 */
object IdentifyProtos {
    class UserIdentification private constructor(
        val environmentId: String,
        val userId: String,
        val identity: String,
        val time: Timestamp?,
        val deviceId: String,
        val merge: Boolean,
    ) : LiteMessage() {
        override fun write(out: CodedOutputStream) {
            out.string(1, environmentId)
            out.string(2, userId)
            out.string(3, identity)
            out.timestamp(4, time)
            out.string(5, deviceId)
            // Unlike the string fields, the flag goes through writeBool and is not passed through
            // the emptiness check, so field 6 is written even when false.
            out.writeBool(6, merge)
        }

        class Builder {
            private var environmentId = ""
            private var userId = ""
            private var identity = ""
            private var time: Timestamp? = null
            private var deviceId = ""
            private var merge = false

            fun D(value: String) = apply { environmentId = value }
            fun I(value: String) = apply { userId = value }
            fun E(value: String) = apply { identity = value }
            fun G(value: Timestamp) = apply { time = value }
            fun F(value: String) = apply { deviceId = value }
            fun H(value: Boolean) = apply { merge = value }
            /**
             * The result is typed Any, so a caller must cast it to UserIdentification before
             * calling toByteArray.
             */
            fun t(): Any = UserIdentification(environmentId, userId, identity, time, deviceId, merge)
        }

        companion object {
            /**
             * Each call returns a fresh builder with empty strings, no time and the flag false.
             */
            fun v() = Builder()
        }
    }
}

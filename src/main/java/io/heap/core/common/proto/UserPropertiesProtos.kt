/*
 * Builds the user properties message through a builder whose setters each fill one field.
 * Serialization comes from LiteMessage, which writes fields 1 to 6 in order.
 */
package io.heap.core.common.proto

import com.google.protobuf.CodedOutputStream

/**
 * User properties as the upload sends them: environment 1, user 2, properties 3, device 4,
 * library 5, device id 6.
 */
object UserPropertiesProtos {
    class UserProperties private constructor(
        val environmentId: String,
        val userId: String,
        val properties: Map<String, CommonProtos.Value>,
        val device: String,
        val library: String,
        val deviceId: String,
    ) : LiteMessage() {
        override fun write(out: CodedOutputStream) {
            out.string(1, environmentId)
            out.string(2, userId)
            // Each property goes out as its own entry message in field 3, so an empty map writes
            // nothing for the field.
            out.valueMap(3, properties)
            out.string(4, device)
            out.string(5, library)
            out.string(6, deviceId)
        }

        class Builder {
            private var environmentId = ""
            private var userId = ""
            /**
             * The map passed to D is kept as given, not copied.
             */
            private var properties: Map<String, CommonProtos.Value> = emptyMap()
            private var device = ""
            private var library = ""
            private var deviceId = ""

            fun E(value: String) = apply { environmentId = value }
            fun I(value: String) = apply { userId = value }
            fun D(value: Map<String, CommonProtos.Value>) = apply { properties = value }
            fun G(value: String) = apply { device = value }
            fun F(value: String) = apply { library = value }
            fun H(value: String) = apply { deviceId = value }
            /**
             * The result is typed Any, so a caller must cast it to UserProperties before
             * serializing.
             */
            fun t(): Any = UserProperties(environmentId, userId, properties, device, library, deviceId)
        }

        companion object {
            fun y() = Builder()
        }
    }
}

/*
 * Writes a CustomFieldValue as the bare primitive it wraps rather than as an object, so a custom
 * field reaches the payload as true, 1.5 or "x". It only serializes: reading a value back through
 * this serializer always fails.
 */
package com.peldalio.shared.datasource.network.serializers

import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CustomFieldValueSerializer : KSerializer<CustomFieldValue> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            serialName = "CustomFieldValue",
            kind = PrimitiveKind.STRING,
        )

    /**
     * Any decode through this serializer throws NotImplementedError, so it suits outgoing payloads
     * only.
     */
    override fun deserialize(decoder: Decoder): CustomFieldValue {
        throw NotImplementedError("Deserialization is not implemented")
    }

    override fun serialize(
        encoder: Encoder,
        value: CustomFieldValue,
    ) {
        // Each case picks the encoder call that matches the wrapped type, so IntValue(3) is
        // written as 3 and StringValue("a") as "a".
        when (value) {
            is CustomFieldValue.BooleanValue -> encoder.encodeBoolean(value.value)
            is CustomFieldValue.FloatValue -> encoder.encodeFloat(value.value)
            is CustomFieldValue.DoubleValue -> encoder.encodeDouble(value.value)
            is CustomFieldValue.StringValue -> encoder.encodeString(value.value)
            is CustomFieldValue.IntValue -> encoder.encodeInt(value.value)
        }
    }
}

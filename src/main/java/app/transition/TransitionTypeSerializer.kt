/*
 * Serializes transition type integers as strings: 1, 2 and 4 map to "enter", "exit" and "dwell" in
 * both directions. Any other integer or string throws IllegalArgumentException.
 */
package app.transition

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TransitionTypeSerializer : KSerializer<Int> {

    /**
     * STRING kind, so formats write a bare string instead of a number.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("transitionType", PrimitiveKind.STRING)

    /**
     * Only exact values match; 3, for example, has no name and throws before anything is encoded.
     */
    fun encodeTransitionType(encoder: Encoder, value: Int) {
        val transitionString = when (value) {
            1 -> "enter"
            2 -> "exit"
            4 -> "dwell"
            else -> throw IllegalArgumentException("Invalid transition type: $value")
        }
        encoder.encodeString(transitionString)
    }

    /**
     * Matching is case-sensitive, so "Enter" throws.
     */
    override fun deserialize(decoder: Decoder): Int =
        when (decoder.decodeString()) {
            "enter" -> 1
            "exit" -> 2
            "dwell" -> 4
            else -> throw IllegalArgumentException("Invalid transition type")
        }

    /**
     * Delegates so that the integer-to-string mapping lives in one place.
     */
    override fun serialize(encoder: Encoder, value: Int) {
        encodeTransitionType(encoder, value)
    }
}

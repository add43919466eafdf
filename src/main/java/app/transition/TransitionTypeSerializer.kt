package app.transition

import ro.b_2
import to.e_2
import to.f_2
import to.l_2

internal object TransitionTypeSerializer : b_2<Int> {

    override val descriptor: f_2 =
        l_2.c("transitionType", e_2.i_2)

    /**
     * Only 1, 2 and 4 map to "enter", "exit" and "dwell". Any other value, including sums such as
     * 3, throws instead of writing a string.
     */
    fun encodeTransitionType(encoder: uo.f_2, value: Int) {
        val transitionString = when (value) {
            1 -> "enter"
            2 -> "exit"
            4 -> "dwell"
            else -> throw IllegalArgumentException("Invalid transition type: $value")
        }
        encoder.G(transitionString)
    }

    /**
     * Only these three exact lowercase names decode. Anything else throws.
     */
    override fun deserialize(decoder: uo.e_2): Int =
        when (decoder.z()) {
            "enter" -> 1
            "exit" -> 2
            "dwell" -> 4
            else -> throw IllegalArgumentException("Invalid transition type")
        }

    override fun serialize(encoder: uo.f_2, value: Int) {
        encodeTransitionType(encoder, value)
    }
}

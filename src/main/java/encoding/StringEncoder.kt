package encoding

import java.util.Base64

/**
 * Turns text into Base64 of its UTF-8 bytes, so JSON can travel as one URL parameter.
 */
object StringEncoder {
    fun encode(value: String): String = Base64.getEncoder().encodeToString(value.encodeToByteArray())
}

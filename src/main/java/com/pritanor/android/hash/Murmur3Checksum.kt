package com.pritanor.android.hash

import com.pritanor.android.logger.SMTLogger
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.zip.Checksum

@Instrumented
class Murmur3Checksum() : Checksum {
    private val seed: Int = 0 // fixed seed
    private var hash: Int = seed
    private var totalLength: Int = 0

    // The current number of bytes that are buffered in tail.
    private var tailLength: Int = 0
    private var tail: Int = 0


    /** Efficiently updates the hash with `b`, as if it had called [.update] for each value.  */
    fun appendBytes(b: ByteArray) {
        update(b, 0, b.size)
    }
    /**
     * Works on a local copy, so reading the value leaves state unchanged and more bytes can
     * follow.
     */
    override fun getValue(): Long {
        var h = hash
        try {
            // Leftover 1-3 bytes are mixed into h without the rotate-and-multiply step applied to
            // full words.
            if (tailLength > 0) {
                var k = tail * C1
                k = Integer.rotateLeft(k, 15)
                k = k * C2

                h = h xor k
            }

            h = h xor totalLength

            // fmix32
            h = h xor (h ushr 16)
            h = h * -0x7a143595
            h = h xor (h ushr 13)
            h = h * -0x3d4d51cb
            h = h xor (h ushr 16)
        } catch (th: Throwable){
            SMTLogger.printStackTrace(th)
        }
        // The mask reads the signed result as unsigned, e.g. -1 becomes 4294967295.
        return h.toLong() and 0XffffffffL
    }

    /**
     * tail is not cleared here because a tailLength of 0 makes the next byte overwrite it.
     */
    override fun reset() {
        hash = seed
        tailLength = 0
        totalLength = 0
    }

    override fun update(b: Int) {

        when (tailLength) {
            0 -> {
                tail = 0xff and b
                tailLength = 1
            }
            1 -> {
                tail = tail or ((0xff and b) shl 8)
                tailLength = 2
            }
            2 -> {
                tail = tail or ((0xff and b) shl 16)
                tailLength = 3
            }
            3 -> {
                tail = tail or ((0xff and b) shl 24)
                mixWord(tail)
                tailLength = 0
            }
        }
        totalLength++
    }

    /**
     * Mix in a block of 4 bytes of data. K is mixed in then hash is mixed.
     */
    private fun mixWord(k1: Int ){
        var k = k1
        k *= C1
        k = Integer.rotateLeft(k, 15)
        k *= C2

        hash = hash xor k
        hash = Integer.rotateLeft(hash, 13)
        hash = hash * 5 - 0x19ab949c
    }

    override fun update(b: ByteArray, offset: Int, length: Int) {
        var off = offset
        var len = length
        // First consume until at word boundary.
        while (tailLength != 0 && len > 0) {
            update(b[off].toInt())
            off++
            len--
        }

        // Consume word at a time.
        val remainder = len and 0x03
        // Example: 7 bytes with an empty tail mix one word, buffer 3 bytes, and totalLength
        // becomes 7.
        val limit = off + len - remainder
        var i = off

        while (i < limit) {
            mixWord(reader.readInt(b, i))
            i += 4
        }

        totalLength += (limit - off)
        len -= (limit - off)

        // Consume remainder.
        for (i in 0 until len) {
            update(b[limit + i].toInt())
        }
    }

    companion object {
        private const val C1 = -862048943
        private const val C2 = 0x1b873593
        private val reader = WordReader.getInstance()
    }
}

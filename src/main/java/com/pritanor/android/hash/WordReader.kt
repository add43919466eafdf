/*
 * Supplies the shared little-endian reader that Murmur3Checksum uses to turn each 4-byte block
 * into an Int.
 */
package com.pritanor.android.hash

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class WordReader() {
    abstract fun readInt(bytes: ByteArray, index: Int): Int
    private class LittleEndianReader : WordReader() {
        /**
         * Needs index+3 inside the array; bytes 01 02 03 04 give 0x04030201.
         */
        override fun readInt(bytes: ByteArray, index: Int): Int {
            var byteInteger = ((bytes[index].toInt() and 0xFF)) //left part
            byteInteger = byteInteger or ((bytes[index + 1].toInt() and 0xFF)shl 8)
            byteInteger = byteInteger or ((bytes[index + 2].toInt() and 0xFF)shl 16)
            // No mask is needed here, because shifting by 24 drops the sign-extended high bits
            // anyway.
            byteInteger = byteInteger or ((bytes[index + 3].toInt()) shl 24)
            return byteInteger
        }
    }
    companion object {
        private val littleEndianReader: WordReader = LittleEndianReader()
        private val instance: WordReader = littleEndianReader
        @JvmStatic
        fun getInstance(): WordReader {
            return instance
        }
    }
}

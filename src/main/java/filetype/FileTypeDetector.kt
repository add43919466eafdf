/*
 * Finds a stream's file type by reading a fixed-size prefix and checking it against the built-in
 * registry first, then against any extra matchers in list order. The prefix size is set at
 * construction to the longest signature any of them needs. A single shared instance is created
 * lazily, and strict mode decides whether the opt-in type may be reported.
 */
package filetype

import ea.a_2
import ea.p_2
import java.io.IOException
import java.io.InputStream

class FileTypeDetector private constructor() {
    private val registry: SignatureRegistry = SignatureRegistry()
    private var signatures: List<FileType.Matcher>? = null
    private var headerSize: Int = 0
    private var strict: Boolean
    @Throws(IOException::class)
    fun detectType(stream: InputStream): FileType {
        val headerCapacity = headerSize
        val entireFile = ByteArray(headerCapacity)
        // Matchers are given readLength along with the buffer, not the buffer's size.
        val readLength: Int = readPrefix(headerCapacity, stream, entireFile)
        var knownTypeOrUnknown = this.registry.match(entireFile, readLength)
        // The opt-in type only counts as a match in strict mode.
        if (knownTypeOrUnknown == DefaultFileTypes.OPT_IN_TYPE && !this.strict) {
            knownTypeOrUnknown = FileType.UNKNOWN
        }
        // UNKNOWN is checked by identity, so the first result that is not that shared instance is
        // returned.
        if (knownTypeOrUnknown !== FileType.UNKNOWN) {
            return knownTypeOrUnknown
        }
        val signatures = this.signatures
        if (signatures != null) {
            for (matcher in signatures) {
                val deferredType = matcher.match(entireFile, readLength)
                if (deferredType !== FileType.UNKNOWN) {
                    return deferredType
                }
            }
        }
        return FileType.UNKNOWN
    }

    /**
     * Registry signatures of up to 8 bytes plus one matcher needing 12 bytes give a 12-byte
     * header.
     */
    private fun loadSignatures() {
        val registryHeaderLength = this.registry.maxSignatureLength()
        var maxHeaderSize = registryHeaderLength
        for (matcher in this.signatures.orEmpty()) {
            maxHeaderSize = kotlin.math.max(maxHeaderSize, matcher.signatureLength)
        }
        this.headerSize = maxHeaderSize
    }

    fun setStrict(strict: Boolean): FileTypeDetector {
        this.strict = strict
        return this
    }

    /**
     * This block runs after the property initializers above, so registry already exists when
     * loadSignatures reads its length.
     */
    init {
        this.strict = false
        this.loadSignatures()
    }

    companion object {
        private val lazyInstanceHolder: Lazy<FileTypeDetector> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileTypeDetector()
        }

        @JvmStatic
        val instance: FileTypeDetector
            get() = lazyInstanceHolder.value

        @Throws(IOException::class)
        fun detectOrThrow(stream: InputStream): FileType {
            return instance.detectType(stream)
        }

        @JvmStatic
        fun detectSafely(stream: InputStream): FileType {
            return try {
                detectOrThrow(stream)
            } catch (throwable: IOException) {
                throw p_2.a(throwable)
            }
        }

        @Throws(IOException::class)
        private fun readPrefix(headerSize: Int, stream: InputStream, buffer: ByteArray): Int {
            // detectType always passes a buffer of exactly headerSize, so this check holds for its
            // calls.
            return if (buffer.size >= headerSize) {
                // With mark support, the stream is reset in finally, even on error, so later
                // readers start again from the first byte.
                if (stream.markSupported()) {
                    try {
                        stream.mark(headerSize)
                        a_2.b(stream, buffer, 0, headerSize)
                    } finally {
                        stream.reset()
                    }
                } else {
                    a_2.b(stream, buffer, 0, headerSize)
                }
            } else {
                throw IllegalStateException("Check failed.".toString())
            }
        }
    }
}

/*
 * Gzip-compresses byte arrays into an optionally supplied in-memory stream and inflates them back
 * into one array.
 */
package app.webview4

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object Gzip {
    fun compress(content: ByteArray, byteArrayOutputStream: ByteArrayOutputStream = ByteArrayOutputStream()) =
        GZIPOutputStream(byteArrayOutputStream).use { gzipOutputStream ->
            gzipOutputStream.write(content)
            // Closing before toByteArray writes the gzip trailer into the buffer, and the later
            // close from use adds nothing.
            gzipOutputStream.close()
            byteArrayOutputStream.toByteArray()
        }

    @Throws(IOException::class)
    fun decompress(content: ByteArray) =
        GZIPInputStream(ByteArrayInputStream(content)).use {
            it.readBytes()
        }
}

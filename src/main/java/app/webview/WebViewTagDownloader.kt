package app.webview

import store.LocalStore
import app.init.SdkInitializer
import logging.Logger
import app.network.HttpClient
import app.webview4.WebViewBuildConfig
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus

/**
 * The limit counts bytes of the UTF-8 encoding, not characters.
 */
private const val MAX_SIZE = 1000000

public class WebViewTagDownloader() {
    internal val httpClient: HttpClient = HttpClient()

    internal val buildConfig: WebViewBuildConfig = WebViewBuildConfig()

    /**
     * Path of the app's files directory, or null when no context is available.
     */
    internal val cacheDir: String? = SdkInitializer.instance?.context?.filesDir?.path

    /**
     * Everything launched in this scope runs on the IO dispatcher, under a name that identifies
     * it.
     */
    internal val scope = CoroutineScope(context = Dispatchers.IO) + CoroutineName(name = "WebViewTagDownloader")

    /**
     * Do some basic tag sanitization: the tag must not exceed the maximum size and must not contain
     * control characters.
     */
    internal fun validateTag(tagData: String): Boolean {
        // tag can't exceed max size
        val tagDataBytes = tagData.toByteArray(charset = Charsets.UTF_8).size
        // Example: 500,000 characters of two UTF-8 bytes each make exactly 1,000,000 bytes, which
        // is allowed. One more byte is rejected.
        if (tagDataBytes > MAX_SIZE) {
            logger.error("[WebView] Attempting to download a WebView tag that is exceedingly large.")
            LocalStore.instance.track(
                eventName = "webview_tag_sanitization_failed",
                extraParameters = mapOf(
                    "reason" to "size_exceeded",
                    "size_bytes" to tagDataBytes.toString(),
                ),
            )
            // Each failing check logs, tracks one event and stops there.
            return false
        }
        // disallow control characters
        for (i in tagData.indices) {
            // Only characters below 0x20 are checked. Tab, line feed and carriage return are
            // allowed, and values from 0x20 up always pass.
            val char = tagData[i]
            // Control characters are 0x00-0x1F, with exceptions for tab
            // But also accept 0x0A (Line Feed) and 0x0D (Carriage Return)
            if (char < 0x20.toChar() && char != 0x09.toChar() && char != 0x0A.toChar() && char != 0x0D.toChar()) {
                logger.error("[WebView] Attempting to download a WebView tag that contains control characters.")
                LocalStore.instance.track(
                    eventName = "webview_tag_sanitization_failed",
                    extraParameters = mapOf(
                        "reason" to "control_characters",
                    ),
                )
                return false
            }
        }
        return true
    }

    /**
     * Deletes the cached tag file, if present.
     */
    internal fun deleteCachedTag() {
        val cachedTagFileString = "$cacheDir${File.separator}tag.js"
        try {
            val tagFile = File(cachedTagFileString)
            if (tagFile.exists()) {
                tagFile.delete()
                logger.info("[WebView] Deleted cached tag")
            }
        } catch (e: IOException) {
            logger.error("[WebView] Failed to delete tag data")
        }
    }

    /**
     * This is declared after the methods but is set during construction, before any method can
     * run.
     */
    internal val logger: Logger = Logger("WebViewTagDownloader")

}

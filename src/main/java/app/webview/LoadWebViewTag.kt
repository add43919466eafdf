package app.webview

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the WebView tag from the local cache if it exists and hands it to [onCachedTag] on the main
 * dispatcher. If the local cache cannot be read, it is deleted and a new tag is downloaded.
 * If there is no local cache, a new tag is downloaded.
 */
public suspend fun LoadWebViewTag(
    downloader: WebViewTagDownloader,
    onTagNotAvailable: (reason: String) -> Unit,
    tagId: String,
    tagVersion: String,
    packageName: String,
    onDownloaded: () -> Unit,
    onCachedTag: (tagData: String) -> Unit,
) {
    // If the cached file is missing, this block is skipped and a fresh download is started
    // instead.
    val cachedTagFileString = "${downloader.cacheDir}${File.separator}tag.js"
    val tagFile = File(cachedTagFileString)
    if (tagFile.exists()) {
        val localCachedTagPath = "${downloader.cacheDir}${File.separator}tag.js"
        val localCachedTagData = try {
            // The whole file is read as UTF-8, and `use` closes the reader even when reading
            // throws.
            InputStreamReader(FileInputStream(File(localCachedTagPath)), Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            downloader.logger.error("[WebView] Failed to read local tag data")
            null
        }
        if (localCachedTagData != null) {
            // onCachedTag always runs on the main dispatcher, and the early return means no
            // download starts.
            withContext(Dispatchers.Main) {
                onCachedTag(localCachedTagData)
            }
            return
        } else {
            // The unreadable file is deleted before the caller is notified, so the next load will
            // not find it.
            downloader.deleteCachedTag()
            onTagNotAvailable("[WebView] Cached WebView tag failed sanitization, attempting fresh download")
        }
    }

    // The download runs on downloader.scope and is not awaited, so this function can return before
    // it finishes.
    downloader.scope.launch {
        downloader.downloadTag(
            tagId = tagId,
            tagVersion = tagVersion,
            packageName = packageName,
            onTagNotAvailable = onTagNotAvailable,
            onDownloaded = onDownloaded
        )
    }
}

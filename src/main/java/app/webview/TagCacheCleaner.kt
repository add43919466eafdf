package app.webview

import java.io.File

/**
 * Deletes every `.js` file in the cache directory except the current `tag.js`.
 */
public suspend fun WebViewTagDownloader.TagCacheCleaner() {
    val cache = this.cacheDir
    // A null or empty files path leaves nothing to clean.
    if (cache.isNullOrEmpty()) return
    val fs = File(cache).listFiles { file -> isStaleTagFile(file) }
    // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
    fs?.forEach { f -> f.delete() }
}

private fun isStaleTagFile(file: File): Boolean {
    return file.isFile && file.name.endsWith(".js") && file.name != "tag.js"
}

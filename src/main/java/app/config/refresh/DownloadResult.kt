/*
 * The three outcomes of one download; only Success carries the body and ETag.
 */
package app.config.refresh

sealed class DownloadResult {
    data class Success(val config: String, val eTag: String) : DownloadResult()
    object NotModified : DownloadResult()
    object Failure : DownloadResult()
}

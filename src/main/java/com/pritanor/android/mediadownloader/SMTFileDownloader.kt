/*
 * Opens an HttpURLConnection to url and passes its input stream, together with a target file from
 * SMTDownloaderUtility.getDownloadFile, to saveFileToInternalStorage. Whatever that save call
 * returns is what download returns. A null url, or any Throwable while fetching or saving, gives
 * null after logging. The connection and stream are released in finally on every path.
 */
package com.pritanor.android.mediadownloader

import android.content.Context
import com.pritanor.android.logger.SMTLogger
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

internal class SMTFileDownloader(val context: Context, val url: String?, var type: String, val isForInbox: Boolean = false) {

    private val TAG = SMTFileDownloader::class.java.simpleName

    @Suppress("NestedBlockDepth")
    fun download(): String? {

        var urlFilePath: String? = null
        var inputStream: InputStream? = null
        var httpConnection: HttpURLConnection? = null

        if (url != null) {
            try {

                httpConnection = URL(url).openConnection() as HttpURLConnection
                // Reading inputStream throws when the connection cannot be made, so an unreachable
                // url fails before any target file is resolved.
                inputStream = httpConnection.inputStream

                val file = SMTDownloaderUtility.getDownloadFile(context, url, type, isForInbox)

                if (inputStream != null) {
                    urlFilePath = SMTDownloaderUtility.saveFileToInternalStorage(inputStream, file)
                }

            } catch (t: Throwable) {
                SMTLogger.printStackTrace(t)
                SMTLogger.e(TAG, t.message.toString())
            } finally {
                // Cleanup failures are only logged, so they never change the value already held in
                // urlFilePath.
                try {
                    httpConnection?.disconnect()
                    inputStream?.close()
                } catch (t: Throwable) {
                    SMTLogger.printStackTrace(t)
                    SMTLogger.e(TAG, t.message.toString())
                }
            }
        }

        return urlFilePath
    }
}

package app.state.migration

import android.content.Context
import app.device.Logger
import com.solraren.proto.state.v1.LegacyState.LegacyHeapSdkState
import java.io.File
import java.io.FileInputStream

internal class LegacyHeapStateLoader(
    private val context: Context,
) {

    /**
     * Legacy heap state files found by the last load, kept so they can be deleted later.
     */
    private var heapStateFiles: List<File> = emptyList()

    fun loadLegacyState(): LegacyHeapSdkState? {
        return try {
            // Stored before parsing, so a parse failure can still delete every matching file. A
            // null filesDir yields an empty list.
            heapStateFiles =
                context.filesDir?.listFiles()
                    .orEmpty()
                    .filter { it.name.startsWith(LEGACY_HEAP_FILE_PREFIX) }
                    .sortedWith(ModifiedTimeComparator())

            // Only the newest file is parsed. Older ones are kept only for deletion.
            heapStateFiles
                .firstOrNull()
                ?.let { file ->
                    FileInputStream(file).use {
                        LegacyHeapSdkState.parseFrom(it)
                    }
                }
        } catch (e: Exception) {
            Logger.errorWithThrowable(
                message = "Exception while loading legacy heap state",
                e = e,
            )

            // An unreadable state is discarded, so the next load does not fail on the same files.
            deleteLegacyFiles()

            null
        }
    }

    /**
     * Deletes the files found by the last load. Each delete is guarded separately, so one failure
     * does not stop the rest.
     */
    fun deleteLegacyFiles() {
        heapStateFiles.forEach {
            try {
                it.delete()
            } catch (e: Exception) {
                Logger.errorWithThrowable(
                    message = "Exception while deleting legacy heap state file: ${it.path}",
                    e = e,
                )
            }
        }
    }

    /**
     * A Comparator which compares two files ensuring that those with the most recent modified
     * timestamp are returned before the items with older modified timestamps.
     */
    internal class ModifiedTimeComparator : Comparator<File> {
        override fun compare(file1: File, file2: File): Int {
            // Arguments are reversed to sort newest first. lastModified is 0 for missing files, so
            // they sort last.
            return file2.lastModified().compareTo(file1.lastModified())
        }
    }

    companion object {
        private const val LEGACY_HEAP_FILE_PREFIX = "heap-state-"
    }
}

/*
 * Maps a file to its bare name, dropping any parent directories.
 */
package app.srm.upload

import java.io.File

internal object FileNameMapper : (File) -> String {
    override fun invoke(file: File): String = file.name
}

// Stand-in for androidx.core's FileProvider (androidx.core is an AAR): a content provider that
// serves the files under the roots of a <paths> XML resource, each file by
// content://<authority>/<root name>/<path under the root>. Android's host attaches it from the
// manifest (not exported, granting URI permissions), then calls openFile, query and getType.
// Roots: <files-path> and <cache-path>, the ones the tree's paths resources use.
package androidx.core.content

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import org.xmlpull.v1.XmlPullParser

open class FileProvider protected constructor(private val resourceId: Int) : ContentProvider() {
  private val roots = HashMap<String, File>()

  override fun onCreate(): Boolean = true

  override fun attachInfo(context: Context, info: ProviderInfo) {
    super.attachInfo(context, info)
    if (info.exported) throw SecurityException("Provider must not be exported")
    if (!info.grantUriPermissions) throw SecurityException("Provider must grant uri permissions")
    // Paths come only from the constructor's resource id, whereas androidx.core's FileProvider,
    // when built with no id, reads them from the provider's android.support.FILE_PROVIDER_PATHS
    // meta-data.
    context.resources.getXml(resourceId).use { parser ->
      while (parser.next() != XmlPullParser.END_DOCUMENT) {
        if (parser.eventType != XmlPullParser.START_TAG || parser.name == "paths") continue
        // Any tag other than files-path and cache-path throws here, and an empty name is accepted,
        // whereas androidx.core's FileProvider skips unknown tags, also serves the external paths
        // and throws on an empty name.
        val base = when (parser.name) {
          "files-path" -> context.filesDir
          "cache-path" -> context.cacheDir
          else -> throw IllegalArgumentException("Paths tag <${parser.name}> is not served here")
        }
        roots[parser.getAttributeValue(null, "name")] =
          File(base, parser.getAttributeValue(null, "path") ?: "").canonicalFile
      }
    }
  }

  private fun fileForUri(uri: Uri): File {
    val root = roots[uri.pathSegments.firstOrNull()]
      ?: throw IllegalArgumentException("Unable to find configured root for $uri")
    val file = File(root, uri.pathSegments.drop(1).joinToString("/")).canonicalFile
    if (!file.path.startsWith(root.path + File.separator)) {
      throw SecurityException("Resolved path jumped beyond configured root")
    }
    return file
  }

  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
    return ParcelFileDescriptor.open(fileForUri(uri), ParcelFileDescriptor.parseMode(mode))
  }

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
    val file = fileForUri(uri)
    val columns = (projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE))
      .filter { it == OpenableColumns.DISPLAY_NAME || it == OpenableColumns.SIZE }
    return MatrixCursor(columns.toTypedArray(), 1).apply {
      addRow(columns.map { if (it == OpenableColumns.DISPLAY_NAME) file.name else file.length() })
    }
  }

  override fun getType(uri: Uri): String =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileForUri(uri).extension.lowercase())
      ?: "application/octet-stream"

  override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("No external inserts")

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
    throw UnsupportedOperationException("No external updates")

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
    if (fileForUri(uri).delete()) 1 else 0
}

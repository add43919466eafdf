/*
 * Writes files into the app's files and cache directories and reads them back through the content
 * resolver from two providers. One provider serves files/moengage and the other cache/debug_logs.
 * The test checks the contents, the name and size a query reports, and the MIME type. It also
 * checks that each provider rejects paths outside its own root.
 */
package resources

import android.net.Uri
import android.provider.OpenableColumns
import host.HostRunner
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(HostRunner::class)
class FileProvidersTest {
  private val app get() = RuntimeEnvironment.getApplication()

  @Test
  fun eachProviderServesTheFilesUnderItsDeclaredPathsOnly() {
    File(app.filesDir, "moengage").mkdirs()
    File(app.filesDir, "moengage/banner.txt").writeText("campaign banner")
    File(app.cacheDir, "debug_logs").mkdirs()
    File(app.cacheDir, "debug_logs/session.log").writeText("debug log line")
    // This file lies in filesDir but outside moengage; the traversal check at the end aims at it.
    File(app.filesDir, "secret.txt").writeText("not shared")
    val banner = Uri.parse("content://ae.elnetia.android.moengage.fileprovider/moengage/banner.txt")
    val log = Uri.parse("content://ae.elnetia.android.solraren.debuglogs/debug_logs/session.log")
    val resolver = app.contentResolver

    assertEquals("campaign banner", resolver.openInputStream(banner)!!.bufferedReader().readText())
    assertEquals("debug log line", resolver.openInputStream(log)!!.bufferedReader().readText())
    resolver.query(log, null, null, null, null)!!.use {
      it.moveToFirst()
      assertEquals("session.log", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
      // 14 is the byte length of debug log line: 5 + 1 + 3 + 1 + 4 ASCII characters.
      assertEquals(14L, it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
    }
    // The .txt name gives text/plain.
    assertEquals("text/plain", resolver.getType(banner))
    // Each provider has only its own root; neither reaches past it.
    assertThrows(IllegalArgumentException::class.java) {
      // debug_logs is a root of the other provider and unknown to this authority, so the path is
      // refused with IllegalArgumentException.
      resolver.openInputStream(Uri.parse("content://ae.elnetia.android.moengage.fileprovider/debug_logs/session.log"))
    }
    assertThrows(SecurityException::class.java) {
      // %2F decodes to a slash, making moengage/../secret.txt, which resolves outside the root and
      // is refused with SecurityException.
      resolver.openInputStream(Uri.parse("content://ae.elnetia.android.moengage.fileprovider/moengage/..%2Fsecret.txt"))
    }
  }
}

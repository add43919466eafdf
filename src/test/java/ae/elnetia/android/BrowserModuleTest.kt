/*
 * Checks that the BrowserOpener React module starts a URL with FLAG_ACTIVITY_NEW_TASK. The target
 * is the browser that resolves the generic web intent when it can take the URL; otherwise the
 * intent has no package, so any browsable activity can take it. Intent resolution is faked through
 * Robolectric's package manager shadow.
 */
package ae.elnetia.android

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(HostRunner::class)
class BrowserModuleTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  private val url = "https://example.org/a"

  /**
   * Registers a fake activity named pkg.Browser that resolves the given intent.
   */
  private fun browser(intent: Intent, pkg: String) {
    shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
      activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Browser" }
    })
  }

  private fun module() = app.reactHost.nativeModules["BrowserOpener"] as BrowserModule

  @Test
  fun opensUrlInDefaultBrowser() {
    browser(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")), "org.browser")
    module().openUrl(url)
    val started = shadowOf(app).nextStartedActivity
    assertEquals(Uri.parse(url), started.data)
    assertEquals("org.browser", started.`package`)
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
  }

  @Test
  fun fallsBackToAnyBrowserWhenDefaultCannotTakeIt() {
    browser(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com")), "org.browser")
    browser(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), "org.other")
    // With activity checking on, a started intent must resolve. Only org.other's browsable entry
    // matches this URL, and the test expects the started intent to carry no package.
    shadowOf(app).checkActivities(true)
    module().openUrl(url)
    val started = shadowOf(app).nextStartedActivity
    assertEquals(Uri.parse(url), started.data)
    assertNull(started.`package`)
  }
}

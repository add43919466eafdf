/*
 * Checks what the application's start leaves behind: Smartech's install-or-update tracking, the
 * kept MoEngage instance with its notification icon, the registered BrowserOpener module, and the
 * listener that tags views rendered with the ignore id.
 */
package ae.elnetia.android

import android.view.View
import b.StatusMapper
import com.facebook.react.uimanager.util.ReactFindViewUtil
import com.moengage.core.MoEngage
import com.pritanor.android.Smartech
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import host.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(HostRunner::class)
class StartTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication

  @Test
  fun startRecordsInstallThenUpdateOnce() {
    val smartech = Smartech.getInstance(WeakReference(app))
    val before = smartech.trackedEvents.size
    // The start already recorded app_installed, so a second call with the same version must add no
    // event.
    smartech.trackAppInstallUpdateBySmartech()
    assertEquals("the start recorded the install; a second start with the same version adds nothing",
      before, smartech.trackedEvents.size)
    assertEquals("app_installed", smartech.trackedEvents.last().eventName)

    // Changing versionName in the shadow package info makes the next call see an update, which
    // adds exactly one app_updated event.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.0.0"
    smartech.trackAppInstallUpdateBySmartech()
    assertEquals("app_updated", smartech.trackedEvents.last().eventName)
    assertEquals(before + 1, smartech.trackedEvents.size)
  }

  @Test
  fun startKeepsMoEngageInstanceAndLoadsReactNative() {
    val moEngage = MoEngage.instance
    assertNotNull(moEngage)
    assertSame(app, moEngage!!.application)
    assertEquals(b.NotificationIcons.smallIcon, moEngage.notificationConfig!!.smallIcon)
    assertTrue("BrowserOpener" in app.reactHost.nativeModules)
  }

  @Test
  fun viewTagListenerMarksOnlyIgnoredViews() {
    val ignored = View(app)
    val other = View(app)
    // notifyViewRendered passes each view's native id to the registered listeners; only the ignore
    // id should set the tag, and the other view keeps none.
    ReactFindViewUtil.notifyViewRendered(ignored, "evdezo_ignore_view")
    ReactFindViewUtil.notifyViewRendered(other, "something_else")
    assertEquals(true, ignored.getTag(StatusMapper.tagKey))
    assertNull(other.getTag(StatusMapper.tagKey))
    // Pins the tag key to a fixed resource id value.
    assertEquals(2131362244, StatusMapper.tagKey)
  }
}

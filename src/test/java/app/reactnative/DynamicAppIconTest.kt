/*
 * Drives the dynamic app icon native module from the React host. It reads the current icon,
 * rejects an empty name and switches to the Orange alias. It then checks that the package's launch
 * intent targets that alias and that a fresh MainActivity still reports Orange. Every promise
 * appends to the shared results list, so the final assertion also fixes the order of the calls.
 */
package app.reactnative

import ae.elnetia.android.MainActivity
import ae.elnetia.android.MainApplication
import android.content.ComponentName
import android.content.pm.PackageManager
import com.computools.reactnativedynamicappicon.ReactNativeDynamicAppIconModule
import com.facebook.react.bridge.PromiseImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import host.HostRunner
import org.robolectric.RuntimeEnvironment

@RunWith(HostRunner::class)
class DynamicAppIconTest {
  private val app get() = RuntimeEnvironment.getApplication() as MainApplication
  private val results = mutableListOf<String>()
  /**
   * A getter, so each use builds a new PromiseImpl, and results keep every resolve or reject value
   * in call order.
   */
  private val promise get() = PromiseImpl({ results += "resolve ${it[0]}" }, { results += "reject ${it[0]}" })

  @Test
  fun changeIconEnablesAliasThatTheNextLaunchReports() {
    val first = Robolectric.buildActivity(MainActivity::class.java).setup()
    val module = app.reactHost.nativeModules["ReactNativeDynamicAppIcon"] as ReactNativeDynamicAppIconModule
    module.getIcon(promise)
    module.changeIcon("", promise)
    module.changeIcon("Orange", promise)
    val alias = ComponentName(app, "ae.elnetia.android.MainActivityOrange")
    assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(alias))

    first.pause().stop().destroy()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    assertEquals(alias, launch.component)
    Robolectric.buildActivity(MainActivity::class.java, launch).setup()
    module.getIcon(promise)
    assertEquals(listOf("resolve Default", "reject EMPTY_ICON_STRING", "resolve Orange", "resolve Orange"), results)
  }
}

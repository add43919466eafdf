/*
 * Starts the app process: onCreate initializes the Smartech SDK, registers a listener that tags
 * native views by nativeID, configures and initializes MoEngage with notification settings, and
 * only then loads React Native. The ReactHost is not built in onCreate; it is created lazily on
 * the first read of reactHost and reused afterwards, combining the autolinked package list with
 * ExtraPackage.
 */
package ae.elnetia.android

import Kf.DataCenter
import android.app.Application
import android.content.Context
import android.view.View
import b.ExtraPackage
import b.NotificationChannels
import b.NotificationIcons
import b.StatusMapper
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeApplicationEntryPoint
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.uimanager.util.ReactFindViewUtil
import com.moengage.core.MoEngage
import com.moengage.core.config.NotificationConfig
import com.pritanor.android.Smartech
import com.newrelic.agent.android.instrumentation.Instrumented
import ij.MoEngageInitializer
import java.lang.ref.WeakReference

@Instrumented
class MainApplication : Application(), ReactApplication {

  /**
   * Called for each view whose nativeID is in the registered set; it marks the view by storing
   * true under StatusMapper.tagKey.
   */
  class ViewTagListener : ReactFindViewUtil.OnMultipleViewsFoundListener {
    override fun onViewFound(view: View, nativeID: String) {
      view.setTag(StatusMapper.tagKey, true)
    }
  }

  private val reactHostLazy: Lazy<ReactHost> = lazy {
    // The ReactHost is built with the application context.
    return@lazy createReactHost(applicationContext)
  }

  override val reactHost: ReactHost
    get() = reactHostLazy.value

  override fun onCreate() {
    super.onCreate()

    Smartech.getInstance(WeakReference<Application>(this)).apply {
      initializeSdk(this@MainApplication)
      trackAppInstallUpdateBySmartech()
    }

    val views = HashSet<String>()
    views.add("evdezo_ignore_view")
    // Registered before React Native loads, so views carrying the nativeID evdezo_ignore_view are
    // tagged when found.
    ReactFindViewUtil.addViewsListener(ViewTagListener(), views)

    val builder = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID", DataCenter.DATA_CENTER_1)
        .configureNotificationMetaData(NotificationConfig(
          NotificationIcons.smallIcon,
          NotificationIcons.largeIcon,
          NotificationChannels.defaultChannel,
          true,
          false,
          true
        ))

    MoEngageInitializer.initialize(applicationContext, builder, true)

    ReactNativeApplicationEntryPoint.loadReactNative(this)
  }

  private fun createReactHost(context: Context): ReactHost {
    // Combines the autolinked packages with ExtraPackage appended last; the lazy holder means this
    // runs once per process.
    val packages = PackageList(this).packages
    return DefaultReactHost.getDefaultReactHost(
        context = context,
        packageList = packages + listOf(ExtraPackage())
    )
  }
}

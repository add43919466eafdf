// Stand-in for the MoEngage SDK's instance and builder (its core is not in the tree; AARs not
// served): the configuration MainApplication gives, kept as the running instance.
package com.moengage.core

import Kf.DataCenter
import android.app.Application
import com.moengage.core.config.NotificationConfig

/**
 * The SDK's instance, built from the configuration that the application gives at start.
 */
class MoEngage private constructor(
  val application: Application,
  val appId: String,
  val dataCenter: DataCenter,
  val notificationConfig: NotificationConfig?,
  val isLifecycleAware: Boolean
) {

  class Builder(
    internal val application: Application,
    internal val appId: String,
    internal val dataCenter: DataCenter
  ) {
    internal var notificationConfig: NotificationConfig? = null

    fun configureNotificationMetaData(config: NotificationConfig): Builder {
      notificationConfig = config
      return this
    }

    internal fun build(lifecycleAware: Boolean) =
      MoEngage(application, appId, dataCenter, notificationConfig, lifecycleAware)
  }

  companion object {
    /** The running instance, kept from initialisation on. */
    @Volatile
    @JvmStatic
    var instance: MoEngage? = null
      internal set
  }
}

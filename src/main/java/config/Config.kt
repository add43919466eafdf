package config

import app.config.refresh.ConfigurationAutoRefresher
import app.config.refresh.ConfigurationDownloader
import app.device.BuildInfo
import app.network.HttpClient
import core.CsqCore

/**
 * The remote configuration: whether the stored one enables collection, and its tracker, which
 * downloads it at start and each time the app comes back to the front.
 */
internal object Config {
    val enabled: Boolean
        get() = CsqCore.stateManager.session().buildSdkConfig().accountConfig().enabledForCollection()

    val tracker: ConfigurationAutoRefresher by lazy {
        ConfigurationAutoRefresher(CsqCore.stateManager, ConfigurationDownloader(HttpClient(), BuildInfo("release")))
    }
}

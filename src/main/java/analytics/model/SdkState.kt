package analytics.model

import com.solraren.proto.state.v1.RemoteConfig
import java.net.URL

/**
 * A snapshot of the SDK's state: the current session (its start and last event), and the remote configuration with its ETag.
 * A session lasts remoteSessionTimeout after its last event.
 */
data class SdkState(
    val packageName: String,
    val sessionStart: Long = 0L,
    val sessionTimestamp: Long = 0L,
    val remoteSessionTimeout: Long = 0L,
    val remoteConfiguration: RemoteConfig.RemoteConfiguration? = null,
    val eTag: String = "",
    val dataSourceId: Long? = null,
    val isFullyStopped: Boolean = false,
    val timestamp: Long = System.currentTimeMillis(),
) {
    val appInfo: AppInfo
        get() = AppInfo(AppInfo.Tracking(remoteConfiguration?.csProjectId?.takeIf { it > 0 }?.toString()))

    val infoBuilder: InfoBuilder
        get() = InfoBuilder(packageName)

    /** The state as it stands now: an expired session counts as none. */
    fun withTimestamp(now: Long = System.currentTimeMillis()): SdkState =
        if (sessionTimestamp > 0L && now - sessionTimestamp > remoteSessionTimeout) {
            copy(sessionStart = 0L, sessionTimestamp = 0L, remoteSessionTimeout = 0L, timestamp = now)
        } else {
            copy(timestamp = now)
        }

    fun buildSdkConfig(): Settings = Settings(remoteConfiguration)

    class AppInfo(val tracking: Tracking) {
        class Tracking(val projectId: String?)
    }

    class InfoBuilder(private val packageName: String) {
        fun build(): Info = Info(packageName)

        class Info(val packageName: String)
    }

    class Settings(private val configuration: RemoteConfig.RemoteConfiguration?) {
        fun accountConfig(): AccountConfig = AccountConfig(configuration?.projectConfigurations?.projectConfig)
    }

    /** Where and whether events are collected, as the remote configuration says. */
    class AccountConfig(private val projectConfig: RemoteConfig.ProjectConfig?) {
        fun baseUrl(): URL? = projectConfig?.endpoint?.takeIf { it.isNotBlank() }?.let { runCatching { URL(it) }.getOrNull() }

        fun enabledForCollection(): Boolean = projectConfig?.enabled == true
    }

    /** A saved change: the state before and after it. */
    class StateChange(val original: SdkState, val current: SdkState, val timestamp: Long = current.timestamp)
}

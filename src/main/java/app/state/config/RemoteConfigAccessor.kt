/*
 * Reads project config from the state manager on every access; the version is the session
 * timestamp narrowed to Int.
 */
package app.state.config

import com.solraren.proto.state.v1.RemoteConfig
import sdk.state.SdkStateManager

class RemoteConfigAccessor(
    private val stateManager: SdkStateManager,
) {
    val projectConfig: RemoteConfig.ProjectConfig
        get() = stateManager.projectConfig

    val configVersion: Int
        get() = stateManager.sessionTimestamp.toInt()
}

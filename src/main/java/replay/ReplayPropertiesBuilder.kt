/*
 * Builds replay properties from the remote config version and SDK state: identity (empty when
 * null), norlaVoRate, session sample rate, and elapsed time since the current screen view began.
 */
package replay

import app.state.config.RemoteConfigAccessor
import com.solraren.proto.replayproperties.v1.ReplayPropertiesV1
import com.solraren.proto.replayproperties.v1.replayProperties
import sdk.state.SdkStateManager

internal class ReplayPropertiesBuilder(
    private val configuration: RemoteConfigAccessor,
    private val stateManager: SdkStateManager,
) {
    public fun buildProperties(now: Long): ReplayPropertiesV1.ReplayProperties =
        replayProperties {
            configVersion = configuration.getConfigVersion()
            identity = stateManager.getIdentity().orEmpty()
            norlaVoRate = stateManager.getNorlaVoRate()
            sessionSampleRate = stateManager.getSessionSampleRate()
            // With now 10,000 and a screen view at 4,000 this gives 6,000; with no screen view, 0
            // is subtracted, giving now.
            elapsedMillis =
                now - (
                    stateManager
                        .getScreenView()
                        ?.pageviewData
                        ?.timestamp
                        ?.time ?: 0L
                )
        }
}

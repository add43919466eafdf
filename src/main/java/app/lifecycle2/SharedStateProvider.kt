/*
 * Each invocation fetches the lifecycle manager from the CoreSdkRegistry instance rather than
 * keeping a cached reference.
 */
package app.lifecycle2

import sdk.core.CoreSdkRegistry
import sdk.state.SdkStateManager

object SharedStateProvider: () -> SdkStateManager {
  override operator fun invoke(): SdkStateManager =
    CoreSdkRegistry.getInstance().lifecycleManager()
}

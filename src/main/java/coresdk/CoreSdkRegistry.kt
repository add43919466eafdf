package coresdk

import android.content.Context
import core.CsqCore
import sdk.state.SdkStateManager

/** Hands the started core to what waits for it: the core starts first if it has not yet. */
object CoreSdkRegistry {
    class CoreSdk(val stateManager: SdkStateManager)

    fun whenReady(context: Context, block: (CoreSdk) -> Unit) {
        CsqCore.start(context)
        block(CoreSdk(CsqCore.stateManager))
    }
}

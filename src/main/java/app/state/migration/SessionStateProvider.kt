package app.state.migration

import android.content.Context
import sdk.state.SdkStateManager
import app.device.DeviceInfoProvider
import app.device.DeviceSource
import app.device.Logger
import com.solraren.proto.state.v1.SdkStateBuilder
import com.solraren.proto.state.v1.State.SdkState

/**
 * Builds the initial state by migrating legacy shared preferences and legacy heap state.
 */
class SessionStateProvider(
    private val context: Context,
) {
    /**
     * Lazy, so nothing is built until loadInitialState needs it.
     */
    private val legacyLoader: LegacyHeapStateLoader by lazy { LegacyHeapStateLoader(context) }

    private val storeFactory: DeviceSource.Factory by lazy { DeviceInfoProvider.LazyFactory(context) }

    /**
     * Load the legacy state and attempt to migrate it to the current version.
     * Returns null when the migrations left the empty state unchanged.
     */
    fun loadInitialState(): SdkStateManager? {
        // Used as the baseline: if the migrations change nothing, no SdkStateManager is created.
        val emptyState = SdkStateBuilder.factory.create(SdkState.newBuilder()).build()
        val newState = emptyState
            .migrate(context)
            .migrateLegacyState(legacyLoader, context)

        // Proto equality compares values, so a rebuilt but identical state still counts as
        // unchanged.
        return newState.takeIf { it != emptyState }?.also {
            Logger.debug(message = "DXA Migration Initial state loaded with migrations applied $it")
        }?.let {
            // The store is created only when there is migrated state to hold.
            SdkStateManager(state = it, store = storeFactory.create())
        }
    }
}

package core

import android.content.Context
import app.solraren.init.StateChangeListener
import app.solraren.init.initSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import eventstore.PendingEventStore
import sdk.state.SdkStateManager

/**
 * The SDK's core: start runs the SDK's initialization (initSdk) on the main thread, and the
 * core holds the one state manager and the event store.
 */
object CsqCore {
    private lateinit var applicationContext: Context

    /** Made on first use, once initSdk has attached LocalStore. */
    val stateManager: SdkStateManager by lazy { SdkStateManager(applicationContext) }

    /** The events waiting for upload (the app's database). */
    internal val eventStore by lazy { PendingEventStore.PendingEventStoreProvider(applicationContext) }

    @JvmStatic
    fun start(context: Context) {
        applicationContext = context.applicationContext
        StateChangeListener.scope.launch(Dispatchers.Main.immediate) { initSdk(context) }
    }
}

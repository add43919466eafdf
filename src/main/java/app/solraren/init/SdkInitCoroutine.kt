/*
 * Runs SDK setup as a suspend function. Settings load on the shared single-threaded dispatcher.
 * Singletons, bridges, config, lifecycle tracking and the startup notifier are then set up on the
 * caller's context. Bootstrap starts at once or after a later state change, and any failure is
 * logged and swallowed.
 */
package app.solraren.init

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import settings.ModuleSettings
import com.solraren.android.internal.features.initialize.SolrarenModule
import store.LocalStore
import core.CsqCore
import config.Config
import diagnostics.logException
import tracking.ActivityTracking.ScreenTracker
import tracking.LifecycleTracker
import kotlinx.coroutines.withContext
import replay.SdkConfig

internal suspend fun initSdk(context: Context) {
    try {
        // A context that isn't an Application throws here, and the catch below logs it.
        val application = context as Application
        // Load the module settings on the background thread.
        val moduleSettings = withContext(StateChangeListener.dispatcher) {
            val ms = ModuleSettings.load(context)
            LocalStore.attach(application)
            ms
        }
        // Runs after the store is attached inside the block above; the trace closes once the
        // notifier has started.
        LocalStore.startTrace("sdk_initialize")

        // Creates the module singleton only on first run so later calls reuse it; the bridges
        // below read its bridgeManager.
        if (CsApplicationModule.instance == null) {
            CsApplicationModule.instance = CsApplicationModule(application)
            CsApplicationModule.logger.debug("CsApplicationModule singleton is now initialized.")
        }
        val solrarenModule = SolrarenModule.getInstance(context)
        val bridges = SdkBridges(
            bridgeManager = CsApplicationModule.instance!!.bridgeManager,
            liveActivityProvider = solrarenModule.liveActivityProvider,
            captureTouchEvent = solrarenModule.captureTouchEvent,
        )
        val stateManager = CsqCore.stateManager
        SdkConfig.setup(
            application,
            moduleSettings,
            bridges,
            stateManager
        )

        if (ApplicationHolder.instance == null) {
            ApplicationHolder.instance = ApplicationHolder(application)
        }

        val freeDiskStorageWarmer = Config.enabled
        Config.tracker.start()

        StateChangeListener.logger.log("Solraren SDK 4.50.0 starting in app: ${application.packageName}")

        val processLifecycleObserver =
            ProcessLifecycleOwner.get()
        LifecycleTracker(ScreenTracker(application), processLifecycleObserver)

        StartupNotifier.start(context)
        LocalStore.endTrace("sdk_initialize")

        // A positive timestamp means a session exists, so bootstrap starts now; otherwise the
        // listener starts it when the remote session timeout changes.
        if (CsqCore.stateManager.sessionTimestamp > 0L) {
            Bootstrap.instance.start()
        } else {
            CsqCore.stateManager.addObserver(StateChangeListener)
        }
    } catch (t: Throwable) {
        StateChangeListener.logger.log("Something went wrong, Solraren SDK couldn't be initialized. $t")
        StateChangeListener.logger.logException("Failed to initialize Solraren SDK.", t)
    }
}

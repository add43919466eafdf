package replay

import android.app.Application
import app.solraren.init.SdkBridges
import sdk.state.SdkStateManager
import settings.ModuleSettings

/** The configuration that the start sets up once: the application, its settings, bridges and state. */
internal object SdkConfig {
    lateinit var application: Application
        private set
    lateinit var moduleSettings: ModuleSettings
        private set
    lateinit var bridges: SdkBridges
        private set
    lateinit var stateManager: SdkStateManager
        private set

    fun setup(application: Application, moduleSettings: ModuleSettings, bridges: SdkBridges, stateManager: SdkStateManager) {
        this.application = application
        this.moduleSettings = moduleSettings
        this.bridges = bridges
        this.stateManager = stateManager
    }
}

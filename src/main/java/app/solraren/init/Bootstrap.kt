package app.solraren.init

import app.device.NetworkStateMonitor
import app.upload.UploadOrchestrator
import app.upload.UploaderService
import core.CsqCore

/**
 * Starts the SDK's collection once a session stands: the upload of the stored events, which runs
 * while the configuration enables collection (the orchestrator follows each saved state).
 */
internal class Bootstrap private constructor() {
    private var orchestrator: UploadOrchestrator? = null

    @Synchronized
    fun start() {
        val stateManager = CsqCore.stateManager
        val uploads = orchestrator ?: UploadOrchestrator(
            UploaderService(),
            CsqCore.eventStore.dataStoreOperations,
            stateManager,
            NetworkStateMonitor(ApplicationHolder.instance!!.application),
        ).also { orchestrator = it }
        val state = stateManager.session()
        if (!state.isFullyStopped && state.buildSdkConfig().accountConfig().enabledForCollection()) {
            uploads.startUploading()
        }
    }

    companion object {
        val instance: Bootstrap by lazy { Bootstrap() }

        fun initialize() = instance.start()
    }
}

package app.upload

import analytics.model.SdkState
import analytics.model.SdkState.StateChange
import datastore.DataStoreUploaderOperations
import logging.Logger
import app.device.NetworkStateMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import sdk.state.SdkStateManager
import sdk.state.StateListener
import java.net.URL
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

/**
 * Schedules automatic batch uploads based on network connectivity and SDK state.
 */
internal class UploadOrchestrator(
    private val uploaderService: UploaderService,
    private val dataStoreOperations: DataStoreUploaderOperations,
    private val stateManager: SdkStateManager,
    private val networkStatus: NetworkStateMonitor,
    private val uploadIntervalMs: Long = stateManager.localPaConfig.uploader.uploadIntervalMillis,
) : StateListener {
    /**
     * This value never changes after construction. Each success waits this interval again.
     */
    private var currentInterval = uploadIntervalMs

    // 4x user interval
    private var backoffInterval = currentInterval * 4

    private var uploadJob: Job? = null

    /**
     * Parallelism of one keeps the loop's work on one thread at a time.
     */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))
    private val running = AtomicBoolean(false)
    private val logger = Logger("UploadOrchestrator")

    init {
        // Observing state changes is what drives start and stop. Nothing uploads until handleState
        // or a direct startUploading call.
        stateManager.addObserver(this)
    }

    /**
     * Executes the core upload loop.
     *
     * Uploads events with retry, and adaptively adjusts the upload interval based on result.
     * Resets interval on success; applies backoff on failure. Stops when coroutine is cancelled
     * or uploading is stopped.
     */
    private suspend fun uploadLoop() {
        // The first upload waits a full interval after start, with no immediate upload.
        var nextInterval = currentInterval
        // running is checked once per iteration. stopUploading also cancels the job, which
        // interrupts delay.
        while (coroutineContext.isActive && running.get()) {
            delay(nextInterval)
            val baseUrl = getBaseUrl()
            // Connectivity and base URL are re-read every cycle, so configuration changes apply
            // without a restart.
            val success = if (networkStatus.isConnected() && baseUrl != null) {
                val sdkState = stateManager.session()
                // Upload events via UploaderService with retry logic
                uploaderService.uploadWithRetry(
                    dataStoreOperations = dataStoreOperations,
                    session = sdkState,
                    url = baseUrl,
                )
            } else {
                val reason = buildString {
                    if (baseUrl == null) {
                        append("no valid base URL configured")
                    } else {
                        append("no active network connection")
                    }
                }
                logger.info(
                    "Upload cycle skipped \u2013 " +
                        reason + ". ACME will try again later.",
                )
                false
            }

            // Backoff does not compound. With a 60,000 ms interval, any failure waits 240,000 ms,
            // and the next success returns to 60,000 ms.
            nextInterval = when {
                success -> {
                    currentInterval
                }

                else -> {
                    backoffInterval
                }
            }
        }
    }

    /**
     * Retrieves the base URL from the account configuration.
     *
     * @return The base URL or null if not set.
     */
    private fun getBaseUrl(): URL? {
        val sessionState = stateManager.session()
        val sdkConfig = sessionState.buildSdkConfig()
        val endpointConfig = sdkConfig.accountConfig()
        return endpointConfig.baseUrl()
    }

    /**
     * Handles changes in the state of the SDK.
     *
     * Starts or stops the upload loop based on SDK and data collection status.
     *
     * @param state The current state of the SDK.
     */
    private fun handleState(state: SdkState) {
        // This runs on every save and every service attach or detach. Repeated calls only log,
        // since the running flag makes start and stop idempotent.
        val shouldStartUploading = !state.isFullyStopped && state.buildSdkConfig().accountConfig().enabledForCollection()

        if (shouldStartUploading) {
            startUploading()
        } else {
            logger.logDebug(
                "BatchUploaderOrchestrator: Condition not met - " +
                    "state.isFullyStopped: " +
                    state.isFullyStopped +
                    "  enabledForCollection is " +
                    state.buildSdkConfig().accountConfig().enabledForCollection() +
                    ".",
            )
            stopUploading()
        }
    }

    /**
     * Starts the batch upload routine.
     * Launches a coroutine that regularly checks the network status and uploads batches of
     * data when appropriate.
     */
    fun startUploading(): Boolean {
        // compareAndSet lets exactly one caller launch the loop. Any concurrent or repeated start
        // returns false.
        if (!running.compareAndSet(false, true)) {
            logger.warn("Upload orchestrator is already running. Call to startUploading will be ignored.")
            return false
        }
        uploadJob = scope.launch {
            uploadLoop()
        }
        // This logs the constructor interval, the same value as currentInterval.
        logger.logDebug("UploaderOrchestrator started with upload interval: " + uploadIntervalMs + " ms")
        return true
    }

    /**
     * Stops the ongoing batch upload routine, if active.
     */
    fun stopUploading() {
        // getAndSet makes a second stop a no-op and keeps a stale job from being cancelled twice.
        if (!running.getAndSet(false)) return
        // Cancelling interrupts delay or an in-progress upload at its next suspension point.
        uploadJob?.cancel()
        uploadJob = null
    }

    /**
     * Called when the current state is successfully saved.
     *
     * @param stateManager The current SDK manager instance.
     * @param stateChange An object capturing the difference between the previous and current state.
     */
    override fun onSaved(stateManager: SdkStateManager, stateChange: StateChange) {
        handleState(stateChange.current)
    }

    /**
     * Called when services are attached.
     *
     * @param stateManager The current SDK manager instance.
     * @param stateChange An object capturing the difference between the previous and current state.
     */
    override fun onServicesAttached(
        stateManager: SdkStateManager,
        service: List<*>,
        stateChange: StateChange,
    ) {
        handleState(stateChange.current)
    }

    /**
     * Called when services are detached.
     *
     * @param stateManager The current SDK manager instance.
     * @param stateChange An object capturing the difference between the previous and current state.
     */
    override fun onServicesDetached(
        stateManager: SdkStateManager,
        service: List<*>,
        stateChange: StateChange,
    ) {
        handleState(stateChange.current)
    }
}

/*
 * Uploads stored events on a schedule, on a dedicated background thread. startUploading keeps the
 * collaborators, starts the thread and posts one runnable; each run uploads or skips, then reposts
 * itself with the success or failure delay while running stays set. When the app is in the
 * background and the config does not allow background uploads, one flush is allowed, and a return
 * to the foreground re-arms it through onAppStateChanged. stop removes the listener and pending
 * run and quits the looper, and the instance cannot be started again.
 */
package upload

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import api.DataUploaderService
import api.EventStore
import errors.ExceptionHandler
import errors.StorageException
import lifecycle.AppVisibilityTracker
import logging.Logger
import network.Loopers
import network.NetworkChecker
import sdk.state.SdkStateManager
import java.util.concurrent.atomic.AtomicBoolean

class UploadCoordinator(
        context: Context
) : api.UploadCoordinator, control.UploadControl {

    /**
     * The other two intervals are derived from this: success equals it and failure is four times
     * it, so 15000 gives 60000.
     */
    private var baseIntervalMillis: Long = 15000 // default base rate
    /**
     * Starts true so the first background run may flush once; getAndSet clears it on use and a
     * foreground change sets it again.
     */
    private val finalFlushPending = AtomicBoolean(true)
    /**
     * Reads baseIntervalMillis, so that field must stay declared above these two.
     */
    private var successIntervalMillis = getBaseIntervalMillis()
    private var failureIntervalMillis = getBaseIntervalMillis() * 4

    private val running = AtomicBoolean(false)
    private val stopped = AtomicBoolean(false)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val networkChecker: NetworkChecker
    private val handlerThread: HandlerThread
    /**
     * Assigned only in startUploading; stop checks running first and throws before reaching it
     * when start never ran.
     */
    private lateinit var handler: Handler
    private lateinit var envId: String
    private lateinit var dataUploaderService: DataUploaderService
    private lateinit var dataStoreUploaderOperations: EventStore
    private lateinit var stateManager: SdkStateManager
    private var lastAttemptTime: Long = 0
    /**
     * The same instance is reposted after each run, so at most one pending copy exists per
     * postDelayed chain.
     */
    private val uploadRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (running.get()) {
                    // Checked before and after the upload so a disabled state stops the loop
                    // instead of rescheduling.
                    if (ExceptionHandler.isDisabled()) {
                        stop()
                        return
                    }
                    val paConfig = stateManager.localPaConfig

                    val uploadSuccessful: Boolean
                    val intervalMillis: Long

                    // If we're in the background (and we're not exempt), we should not make
                    // a network call.
                    val inForeground = AppVisibilityTracker.isInForeground()
                    if (!inForeground && !paConfig.behavior.uploadInBackground) {
                        // getAndSet lets only one background run claim the final flush until the
                        // flag is re-armed.
                        if (finalFlushPending.getAndSet(false)) {
                            Logger.info("Uploads disabled in background. Allowing one final background flush before pausing.")
                            uploadSuccessful = dataUploaderService.upload(
                                    dataStoreUploaderOperations,
                                    stateManager,
                                    paConfig.uploader.maxBatchCount,
                                    paConfig.uploader.maxBatchSize
                            )
                            intervalMillis = if (uploadSuccessful) successIntervalMillis else failureIntervalMillis
                        } else {
                            Logger.info("Uploads disabled in background. Acme will try again later.")
                            uploadSuccessful = false
                            intervalMillis = failureIntervalMillis
                        }
                    } else if (!networkChecker.hasActiveConnection()) {
                        Logger.info("No active network connection found. Acme will try again later.")
                        uploadSuccessful = false
                        // Lack of a connection is retried at the success interval, not the longer
                        // failure interval.
                        intervalMillis = successIntervalMillis
                    } else {
                        uploadSuccessful = dataUploaderService.upload(
                                dataStoreUploaderOperations,
                                stateManager,
                                paConfig.uploader.maxBatchCount,
                                paConfig.uploader.maxBatchSize
                        )
                        intervalMillis = if (uploadSuccessful) successIntervalMillis else failureIntervalMillis
                    }
                    onUploadFinished(uploadSuccessful)

                    if (ExceptionHandler.isDisabled()) {
                        stop()
                        return
                    }

                    // running may have been cleared during the upload; then no repost happens and
                    // the loop ends.
                    if (running.get()) {
                        // Schedule the next upload 'intervalMillis' from now.
                        lastAttemptTime = System.currentTimeMillis()
                        handler.postDelayed(this, intervalMillis)
                    }
                }
            } catch (t: ThreadDeath) {
                // ThreadDeath is rethrown; any other Throwable goes to ExceptionHandler and skips
                // the repost, which ends the loop.
                throw t;
            } catch (t: Throwable) {
                ExceptionHandler.handle(t);
            }
        }
    }

    class Factory(context: Context) : api.UploadCoordinator.Factory {
        /**
         * lazy makes every create call on this factory return the same coordinator.
         */
        private val coordinator = lazy { UploadCoordinator(context) }

        override fun create(): api.UploadCoordinator {
            return coordinator.value
        }
    }

    init {
        networkChecker = NetworkChecker(context)

        // Long-lived thread on which uploads run.
        handlerThread = HandlerThread("acme-net-handler", Process.THREAD_PRIORITY_BACKGROUND)
    }

    override fun onAppStateChanged(state: AppVisibilityTracker.VisibilityState) {
        // Only the foreground state re-arms the flush; other states are ignored.
        when (state) {
            AppVisibilityTracker.VisibilityState.VISIBILITY_STATE_APP_FOREGROUND ->
                finalFlushPending.set(true)

            else -> {}
        }
    }

    /**
     * Sets the number of milliseconds between uploads used when the last upload succeeded.
     */
    override fun setBaseIntervalMillis(intervalMillis: Long) {
        // Zero or negative values are ignored. A run already posted keeps its old delay; new
        // values apply from the next scheduling.
        if (intervalMillis <= 0) {
            return
        }

        baseIntervalMillis = intervalMillis
        successIntervalMillis = intervalMillis
        failureIntervalMillis = intervalMillis * 4
    }

    override fun startUploading(envId: String, dataUploaderService: DataUploaderService, dataStoreUploaderOperations: EventStore, stateManager: SdkStateManager): Boolean {
        if (stopped.get()) {
            throw StorageException("Upload coordinator cannot be used after being stopped.")
        }
        // A second call while running returns false and keeps the first collaborators.
        if (!running.get()) {
            this.envId = envId
            this.dataUploaderService = dataUploaderService
            this.dataStoreUploaderOperations = dataStoreUploaderOperations
            this.stateManager = stateManager
            running.set(true)
            handlerThread.start()
            handler = Handler(handlerThread.getLooper())
            // The first run waits one success interval rather than running at once.
            handler.postDelayed(uploadRunnable, successIntervalMillis)

            AppVisibilityTracker.addListener(this)
        } else {
            Logger.warn("Upload coordinator is already running. Call to startUploading will be ignored.")
            return false
        }
        return true
    }

    /**
     * Returns the live flag, so callers can read or change the coordinator's state through it.
     */
    fun getFinalFlushPendingState(): AtomicBoolean {
        return finalFlushPending
    }

    fun getBaseIntervalMillis(): Long {
        return baseIntervalMillis
    }

    fun getSuccessIntervalMillis(): Long {
        return successIntervalMillis
    }

    fun getFailureIntervalMillis(): Long {
        return failureIntervalMillis
    }

    private fun onUploadFinished(success: Boolean) {
    }

    override fun stop() {
        // stopped is set before running is checked, so stopping a coordinator that never started
        // still marks it stopped and then throws.
        if (stopped.getAndSet(true)) {
            throw StorageException("Upload coordinator cannot be used after being stopped.")
        }
        if (!running.getAndSet(false)) {
            throw StorageException("Uploader cannot be stopped if it's not running.")
        }

        AppVisibilityTracker.removeListener(this)

        // Removes the pending run; a run already executing can finish, but it sees running false
        // and does not repost.
        handler.removeCallbacks(uploadRunnable)

        val looper = handler.getLooper()
        Loopers.quit(looper)
    }
}

/*
 * Keeps the SDK's remote configuration current: start() downloads once right away and then watches
 * the process lifecycle so that each later resume triggers another download. Downloads run in the
 * scope, which by default is one worker thread under a SupervisorJob, so one failed download does
 * not cancel the scope. The downloadJob field lets at most one download be active when a new one
 * is requested. A successful result is parsed and mapped before sdkStateManager saves it, and a
 * not-modified result resets the configuration; both state calls run on the main thread.
 */
package app.config.refresh

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.device.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.state.SdkStateManager
import java.util.concurrent.Executors

internal class ConfigurationAutoRefresher(
    private val sdkStateManager: SdkStateManager,
    private val configurationDownloader: ConfigurationDownloader,
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher()),    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    private val configMapper: ProjectConfigParser = ProjectConfigParser(),
) {


    fun start() {
        Logger.debug(message = "ConfigurationAutoRefresher - Activating...")
        startDownload()
        // The observer is registered on the main dispatcher because androidx Lifecycle requires
        // addObserver on the main thread; immediate skips a re-dispatch when start() is already
        // called from main.
        scope.launch(Dispatchers.Main.immediate) {
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Starts true because a newly added observer is caught up to the owner's current state, so a
     * process that is already resumed fires onResume straight away; start() has already downloaded
     * by then.
     */
    private var skipNextResume = true
    private var downloadJob: Job? = null

    private val lifecycleObserver : DefaultLifecycleObserver = object
        : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (skipNextResume) {
                // Skip first resume because we just started
                skipNextResume = false
                return
            }
            startDownload()
        }
    }


    private fun startDownload() {
        // If a download job is already running, don't start a new one
        if (downloadJob?.isActive == true) {
            Logger.info(message = "Configuration download already in progress. Skipping.")
            return
        }
        downloadJob = scope.launch {
            Logger.debug(message = "ConfigurationAutoRefresher - Starting download...")
            val sessionManagerState = sdkStateManager.getSession()
            val downloadResult = configurationDownloader.downloadConfiguration(sessionManagerState)

            when (downloadResult) {
                is DownloadResult.Success -> {
                    val projectConfig = configMapper.parseRootConfig(downloadResult.config)
                    // A config that fails to parse is dropped silently and the stored
                    // configuration stays as it was.
                    if (projectConfig != null) {
                        val remoteConfig = configMapper.toRemoteConfiguration(projectConfig)
                        // State updates are switched to the main thread while parsing and network
                        // work stay on the scope's thread.
                        withContext(Dispatchers.Main) {
                            sdkStateManager.saveConfiguration(remoteConfig, downloadResult.eTag)
                        }
                    }
                }
                is DownloadResult.NotModified -> {
                    withContext(Dispatchers.Main) {
                        sdkStateManager.resetConfiguration()
                    }
                }
                is DownloadResult.Failure -> {
                    // Do nothing, as the error is already logged
                }
            }
        }
    }
}

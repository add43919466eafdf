/*
 * Holds the debugger screen's data as LiveData fields and does its repository work inside tasks
 * handed to sdkInstance.taskHandler. Construction runs scheduleInit, which reads the stored
 * DebuggerLogConfig, checks it against the current time, and then loads remote config and debug
 * traces from DebuggerRepository. enableDebuggerLogs2 and disableDebuggerLogs2 make their
 * repository calls first and call m on the LiveData fields only after those return, so a thrown
 * error is logged and those m calls never run. Each task catches every Throwable and logs it at
 * priority 1 under logTag.
 */
package debugger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.moengage.core.internal.model.logging.DebuggerLogConfig

import java.util.UUID

import time.TimeProvider

import state.DebuggerState

import core.SdkUtils

import sdk.SdkInstance

import repository.DebuggerRepository

/**
 * SDKDebugger: v2.2.0
 * The DebuggerViewModel class used in the debugger module.
 * Stores LiveData objects like DebuggerState, DebuggerLogConfig, RemoteConfig and DebugTraces.
 *
 */

class DebuggerViewModel(
    private val logLevel: Int,
    private val sdkInstance: SdkInstance,
    private val repository: DebuggerRepository
) : ViewModel() {

    private val logTag =  "SDKDebugger_2.2.0_DebuggerViewModel"

    /**
     * Starts as LOADING until the init task or an enable or disable call passes a new state to it.
     */
    private val debuggerState = MutableLiveData<DebuggerState>(DebuggerState.LOADING)
    private val debuggerConfig = MutableLiveData<DebuggerLogConfig>()
    /**
     * Typed Any because it holds whatever fetchRemoteConfig returns; debugTraces likewise holds
     * what fetchDebugTraces returns.
     */
    private val remoteConfig = MutableLiveData<Any>()
    private val debugTraces = MutableLiveData<Any>()


    /**
     * Fetching starts as soon as the model is constructed, so the factory's create call already
     * begins the init task.
     */
    init {
        scheduleInit()
    }

    /**
     * Initializes the viewModel.
     */
    private fun scheduleInit() {
        sdkInstance.taskHandler.execute {
            try {
                sdkInstance.logger.log {
                    "$logTag init(): "
                }
                val fetchedConfig = repository.fetchDebuggerConfig()
                // When isDebuggerEnabled reports false for the fetched config at the current time,
                // enableDebuggerLogs2 is called with the constructor's logLevel, which hands off a
                // separate task that saves a fresh two-hour config and a new session id; otherwise
                // ENABLED is passed straight to debuggerState.
                if (!SdkUtils.isDebuggerEnabled(fetchedConfig, TimeProvider.now())) {
                    enableDebuggerLogs2(logLevel)
                } else {
                    debuggerState.m(DebuggerState.ENABLED)
                }
                // The fetched config is passed on in both branches, before remote config and
                // traces are fetched; if an earlier step throws, none of the later fetches run.
                debuggerConfig.m(fetchedConfig)
                remoteConfig.m(repository.fetchRemoteConfig())
                debugTraces.m(repository.fetchDebugTraces())
            } catch (e: Throwable) {
                sdkInstance.logger.log(
                    priority = 1,
                    throwable = e,
                    message = {
                        "$logTag init(): "
                    }
                )
            }
        }
    }

    /**
     * Updates the log expiry time set in the debugger.
     */
    fun updateDebuggerExpiry2(logLevel: Int) {
        sdkInstance.taskHandler.execute {
            try {
                sdkInstance.logger.log {
                    "$logTag updateDebuggerExpiry(): "
                }
                // 120 * 60 * 1000 is 7,200,000 ms; with now = 1,000,000 the expiry becomes
                // 8,200,000. The product is computed in Int and fits well inside Int range before
                // being added to now.
                val newTimeDebuggerLog = TimeProvider.now() + 120 * 60 * 1000 // 2 hours
                debuggerConfig.m(
                    DebuggerLogConfig(
                        logLevel = logLevel,
                        isLoggingEnabled = true,
                        expiresAt = newTimeDebuggerLog
                    )
                )
                // Repository writes happen only inside this check; the saved config is a
                // separately built DebuggerLogConfig carrying the same three values as the one
                // passed to debuggerConfig.
                if (debuggerConfig.f() != null) {
                    // update the repository
                    repository.saveDebuggerConfig(
                        DebuggerLogConfig(
                            logLevel = logLevel,
                            isLoggingEnabled = true,
                            expiresAt = newTimeDebuggerLog
                        )
                    )
                    // Each expiry extension also starts a new log session id.
                    repository.saveLogSessionId(generateLogSessionId())
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(
                    priority = 1,
                    throwable = t,
                    message = {
                        "$logTag updateDebuggerExpiry(): "
                    }
                )
            }
        }
    }

    /**
     * Disables the debugger.
     */
    fun disableDebuggerLogs2() {
        sdkInstance.taskHandler.execute {
            try {
                sdkInstance.logger.log {
                    "$logTag disableDebuggerLogs(): "
                }
                val newDebuggerConfig = DebuggerLogConfig.a()
                // Stored config and traces are cleared before m is called on either LiveData
                // field, so if either clear throws, neither m call runs.
                repository.clearDebuggerConfig()
                repository.clearDebugTraces()
                debuggerConfig.m(newDebuggerConfig)
                debuggerState.m(DebuggerState.DISABLED)
            } catch (t: Throwable) {
                sdkInstance.logger.log(
                    priority = 1,
                    throwable = t,
                    message = {
                        "$logTag disableDebuggerLogs(): "
                    }
                )
            }
        }
    }

    /**
     * Enables the debugger and creates a new session id.
     * @param logLevel The log level of the debugger.
     */
    fun enableDebuggerLogs2(logLevel: Int) {
        sdkInstance.taskHandler.execute {
            try {
                sdkInstance.logger.log {
                    "$logTag enableDebuggerLogs(): logLevel = $logLevel"
                }
                val newDebuggerConfig = DebuggerLogConfig(
                    logLevel = logLevel,
                    isLoggingEnabled = true,
                    expiresAt = TimeProvider.now() + 120 * 60 * 1000 // 2 hours
                )
                // Order is session id, then config, then flushDebuggerState; the m calls with the
                // new config and ENABLED run only after all three return.
                repository.saveLogSessionId(generateLogSessionId())
                repository.saveDebuggerConfig(newDebuggerConfig)
                repository.flushDebuggerState()
                debuggerConfig.m(newDebuggerConfig)
                debuggerState.m(DebuggerState.ENABLED)
            } catch (t: Throwable) {
                sdkInstance.logger.log(
                    priority = 1,
                    throwable = t,
                    message = {
                        "$logTag enableDebuggerLogs(): "
                    }
                )
            }
        }
    }

    /**
     * Generates a new session id.
     */
    private fun generateLogSessionId(): String {
        // Example: now = 1700 gives "1700-" followed by a random UUID string, so two ids made in
        // the same millisecond still differ.
        return "${TimeProvider.now()}-${UUID.randomUUID()}"
    }

    /**
     * The getters return the mutable fields typed as read-only LiveData, so callers cannot post
     * values through them.
     */
    fun getDebuggerState(): LiveData<DebuggerState> {
        return debuggerState
    }

    fun getDebuggerConfig(): LiveData<DebuggerLogConfig> {
        return debuggerConfig
    }

    fun getRemoteConfig(): LiveData<Any> {
        return remoteConfig
    }

    fun getDebugTraces(): LiveData<Any> {
        return debugTraces
    }
}

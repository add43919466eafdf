/*
 * Reacts to SDK state changes for the FCM module and acts only on SDK_DE_INITIALISED; every other
 * state type is ignored. A synchronous change tears down FCM state on the calling thread, while an
 * asynchronous one is handed to the instance's task handler. Teardown can clear the global
 * instance holder and then de-initialises the modules for the configured SDK type.
 */
package push.fcm

import app.task.TaskJob
import executor.ExecutionConfig
import executor.ExecutionType
import lifecycle.InstanceHolder
import lifecycle.ModuleManager
import sdk.SdkInstance
import state.StateData
import state.StateListener
import state.StateType

class FcmStateObserver(private val sdkInstance: SdkInstance) : StateListener {

    private val tag = "FCM_8.2.0_FcmStateObserver"

    override fun onStateChange(data: StateData) {
        try {
            sdkInstance.logger.log(message = { "$tag onStateChange(): data: $data" })
            when (data.stateType) {
                StateType.SDK_DE_INITIALISED -> {
                    val executionType = ExecutionType.SUBMIT_RUNNABLE
                    val executionConfig: ExecutionConfig = ExecutionConfig.RunnableConfig()
                    // Synchronous state changes are handled on the calling thread.
                    if (!data.isAsync) {
                        deInitialise(data)
                        return
                    }
                    // With executionType set to SUBMIT_RUNNABLE, the async path goes through
                    // taskHandler.submitRunnable, so onStateChange returns before deInitialise
                    // runs.
                    when (executionType) {
                        ExecutionType.SUBMIT_JOB -> {
                            val jobConfig = executionConfig as ExecutionConfig.JobConfig
                            sdkInstance.taskHandler.submit(
                                TaskJob(jobConfig.tag, jobConfig.isSynchronous, Runnable { deInitialise(data) })
                            )
                        }

                        ExecutionType.SUBMIT_RUNNABLE -> {
                            sdkInstance.taskHandler.submitRunnable(Runnable { deInitialise(data) })
                        }

                        ExecutionType.EXECUTE_JOB -> {
                            val jobConfig = executionConfig as ExecutionConfig.JobConfig
                            sdkInstance.taskHandler.execute(
                                TaskJob(jobConfig.tag, jobConfig.isSynchronous, Runnable { deInitialise(data) })
                            )
                        }

                        ExecutionType.EXECUTE_RUNNABLE -> {
                            sdkInstance.taskHandler.executeRunnable(Runnable { deInitialise(data) })
                        }
                    }
                }

                else -> {}
            }
        } catch (throwable: Throwable) {
            // Scheduling errors are logged and not rethrown to the caller; errors inside the
            // submitted runnable are caught by deInitialise itself.
            sdkInstance.logger.log(1, throwable, message = { "$tag onStateChange(): " })
        }
    }

    private fun deInitialise(data: StateData) {
        try {
            sdkInstance.logger.log(message = { "$tag deInitialise(): " })
            // The metadata flag must be exactly true to clear the global InstanceHolder. Any other
            // value skips that step, and ModuleManager is still de-initialised afterwards.
            if (data.metaData.getBoolean("shouldDeInitialiseGlobalInstance") == true) {
                InstanceHolder.deInitialise()
            }
            ModuleManager.deInitialise(sdkInstance.coreConfig.sdkType)
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable, message = { "$tag deInitialise(): " })
        }
    }
}

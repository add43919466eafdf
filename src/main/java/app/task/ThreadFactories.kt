/*
 * Builds named thread factories from a name and an optional instance name combined by
 * ThreadNames.buildTagName; the SDK variant takes the instance name from SdkInstance.
 */
package app.task

import app.threading.NamedThreadFactory
import app.threading.ThreadNames
import java.util.concurrent.ThreadFactory
import sdk.SdkInstance

@Suppress("Unused")
object ThreadFactories {
    @JvmStatic
    fun createThreadFactory(
        name: String?,
        instanceName: String? = null,
    ): ThreadFactory {
        return NamedThreadFactory.create(ThreadNames.buildTagName(name, instanceName))
    }

    @JvmStatic
    fun createThreadFactoryForSdk(
        name: String?,
        sdkInstance: SdkInstance,
    ): ThreadFactory {
        return createThreadFactory(name, sdkInstance.instanceName)
    }
}

/*
 * Fetches demo intents for an access token by passing the call to a sandbox module built on this
 * instance's own network module.
 */
package com.peldalio.sdk.android.network

import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.di.SandboxModule
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class DemoIntentUseCase {
    /**
     * Built on first use and reused only by this instance.
     */
    private val networkModule by lazy {
        NetworkModule(
            EnvironmentConstants.ENVIRONMENT,
            false,
            "4.0.15",
        )
    }

    private val sandboxModule by lazy {
        SandboxModule(networkModule)
    }

    suspend fun getDemoIntents(accessToken: String) =
        sandboxModule.sandboxUseCase.getDemoIntents(accessToken)
}

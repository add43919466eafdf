/*
 * Logs in with email and password by passing the call to an auth module built on this instance's
 * own lazily created network module.
 */
package com.peldalio.sdk.android.network

import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.AuthModule
import com.peldalio.shared.di.NetworkModule
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class LoginUseCase {
    private val networkModule by lazy {
        NetworkModule(
            EnvironmentConstants.ENVIRONMENT,
            false,
            "4.0.15",
        )
    }

    private val authModule by lazy {
        AuthModule(networkModule)
    }

    /**
     * The result is returned exactly as the auth use case gives it.
     */
    suspend fun login(email: String, password: String) =
        authModule.authUseCase.login(email, password)
}

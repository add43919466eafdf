/*
 * Builds one AuthUseCase from the NetworkModule's auth service on first access and reuses it
 * afterwards.
 */
package com.peldalio.shared.di

import com.peldalio.shared.interacators.auth.AuthUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AuthModule(
    private val networkModule: NetworkModule
) {
    val authUseCase by lazy {
        AuthUseCase(networkModule.authService)
    }
}

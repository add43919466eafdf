/*
 * Creates a SandboxUseCase around the NetworkModule's sandbox service on first access and keeps
 * that single instance.
 */
package com.peldalio.shared.di

import com.peldalio.shared.interacators.sandbox.SandboxUseCase
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class SandboxModule(
    private val networkModule: NetworkModule,
) {
    val sandboxUseCase by lazy {
        SandboxUseCase(networkModule.sandboxService)
    }
}

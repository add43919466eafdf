/*
 * Fetches demo intents from SandboxService and rethrows any failure as the error
 * ErrorMapper.mapThrowable returns.
 */
package com.peldalio.shared.interacators.sandbox

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.datasource.services.SandboxService
import com.peldalio.shared.errorhandling.ErrorMapper

class SandboxUseCase(
    private val sandboxService: SandboxService
) {

    /**
     * Every Throwable is caught and mapped, not just network failures.
     */
    suspend fun getDemoIntents(accessToken: String): DemoIntentResponse = try {
        sandboxService.getDemoIntents(accessToken)
    } catch (throwable: Throwable) {
        throw ErrorMapper.mapThrowable(throwable)
    }
}

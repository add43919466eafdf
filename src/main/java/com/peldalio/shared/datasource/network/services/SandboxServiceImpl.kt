/*
 * Fetches demo intents with a GET to d/sandbox/demo-intents/ through the injected BaseService. The
 * access token goes in an Authorization header with a Bearer prefix, and the response comes back
 * as a DemoIntentResponse.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.peldalio.shared.datasource.services.SandboxService

internal class SandboxServiceImpl(private val sandboxService: BaseService) : SandboxService {
    override suspend fun getDemoIntents(accessToken: String): DemoIntentResponse {
        return sandboxService.get {
            header("Authorization", "Bearer $accessToken")
            endpoint(endpoint = "d/sandbox/demo-intents/")
        }
    }
}

/*
 * Suspending contract that fetches demo intents with an access token and returns a
 * DemoIntentResponse.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.sandbox.DemoIntentResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface SandboxService {

    suspend fun getDemoIntents(accessToken: String): DemoIntentResponse
}

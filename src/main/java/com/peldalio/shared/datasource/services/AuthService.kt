/*
 * Suspending contract that turns an email and password into an AuthResponse.
 */
package com.peldalio.shared.datasource.services

import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AuthService {

    suspend fun login(email: String, password: String): AuthResponse
}

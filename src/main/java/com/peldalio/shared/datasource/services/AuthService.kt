package com.peldalio.shared.datasource.services

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AuthService {

    /**
     * Returns the server result wrapped in NetworkResponse rather than throwing.
     */
    suspend fun login(email: String, password: String): NetworkResponse<AuthenticationData>
}

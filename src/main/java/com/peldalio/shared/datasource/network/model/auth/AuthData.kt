/*
 * Pairs a user with an auth token, and either one decodes as null when absent.
 */
package com.peldalio.shared.datasource.network.model.auth

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class AuthData(val user: User? = null, val token: AuthToken? = null)

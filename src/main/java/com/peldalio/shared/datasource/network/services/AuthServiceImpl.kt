/*
 * Logs a user in by posting the email and password, wrapped in a LoginRequest, to users/login
 * through the injected BaseService. The response comes back as an AuthResponse.
 */
package com.peldalio.shared.datasource.network.services

import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.model.auth.AuthResponse
import com.peldalio.shared.datasource.network.model.auth.LoginRequest
import com.peldalio.shared.datasource.services.AuthService

internal class AuthServiceImpl(private val authService: BaseService) : AuthService {
    override suspend fun login(email: String, password: String): AuthResponse {
        return authService.post {
            endpoint(endpoint = "users/login")
            body(LoginRequest(email = email, password = password))
        }
    }
}

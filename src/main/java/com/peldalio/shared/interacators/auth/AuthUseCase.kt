/*
 * Runs a login through AuthService and returns its result as is; any failure is rethrown as
 * whatever ErrorMapper.mapThrowable returns.
 */
package com.peldalio.shared.interacators.auth

import com.peldalio.shared.datasource.services.AuthService
import com.peldalio.shared.errorhandling.ErrorMapper

class AuthUseCase(private val authService: AuthService) {

    suspend fun login(email: String, password: String) = try {
        authService.login(email, password)
    } catch (throwable: Throwable) {
        throw ErrorMapper.mapThrowable(throwable)
    }
}

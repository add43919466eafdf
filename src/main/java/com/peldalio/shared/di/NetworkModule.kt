/*
 * Wires the HTTP layer by building Ktor clients and wrapping them in two BaseService instances,
 * one for environment.baseUrl and one for environment.vaultUrl. Each BaseService and service is
 * lazy, so it is created once per NetworkModule and only when first read. Auth, payment and
 * sandbox share one BaseService, while the vault service gets its own.
 */
package com.peldalio.shared.di

import com.peldalio.shared.datasource.network.KtorClientFactory
import com.peldalio.shared.datasource.network.base.BaseService
import com.peldalio.shared.datasource.network.services.AuthServiceImpl
import com.peldalio.shared.datasource.network.services.PaymentServiceImpl
import com.peldalio.shared.datasource.network.services.SandboxServiceImpl
import com.peldalio.shared.datasource.network.services.VaultServiceImpl
import com.peldalio.shared.datasource.services.AuthService
import com.peldalio.shared.datasource.services.PaymentService
import com.peldalio.shared.datasource.services.SandboxService
import com.peldalio.shared.util.Environment
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class NetworkModule(
    private val environment: Environment,
    enableLogs: Boolean,
    sdkVersion: String
) {
    private val httpClient = KtorClientFactory().build(environment.debuggable || enableLogs, sdkVersion)

    private val ktorClientFactory = KtorClientFactory()
    /**
     * The first build flag is true for Staging or when enableLogs is true, so any other
     * environment passes false unless enableLogs is set.
     */
    private val baseService by lazy {
        BaseService(
            httpClient = ktorClientFactory.build(environment == Environment.Staging || enableLogs, sdkVersion),
            baseUrl = environment.baseUrl,
            enableLogs = enableLogs
        )
    }
    /**
     * Uses the same factory and flag but makes its own build call, so the vault BaseService does
     * not reuse the main service's client object.
     */
    private val baseVaultService by lazy {
        BaseService(
            httpClient = ktorClientFactory.build(environment == Environment.Staging || enableLogs, sdkVersion),
            baseUrl = environment.vaultUrl,
            enableLogs = enableLogs
        )
    }

    val authService: AuthService by lazy {
        AuthServiceImpl(
            baseService
        )
    }

    val paymentService: PaymentService by lazy {
        PaymentServiceImpl(
            baseService
        )
    }

    val sandboxService: SandboxService by lazy {
        SandboxServiceImpl(
            baseService
        )
    }

    /**
     * With no declared type, this exposes VaultServiceImpl itself rather than the VaultService
     * interface.
     */
    val vaultService by lazy {
        VaultServiceImpl(
            baseVaultService
        )
    }
}

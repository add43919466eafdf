/*
 * Lazily builds a PaymentUseCase and a CardCollector. Both get the same lazily created payment
 * service from NetworkModule, and the collector is also given the vault service.
 */
package com.peldalio.shared.di

import com.peldalio.shared.interacators.payment.PaymentUseCase
import com.peldalio.shared.securevault.collectors.CardCollector
import com.peldalio.shared.util.DefaultLogManager
import com.peldalio.shared.util.LoggerSeverity
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PaymentInformationModule(
    private val networkModule: NetworkModule
) {
    /**
     * Runs on each construction and sets the global DefaultLogManager severity to None, overriding
     * any earlier setting.
     */
    init {
        DefaultLogManager.setSeverity(LoggerSeverity.None)
    }

    val payment by lazy {
        PaymentUseCase(
            paymentService = networkModule.paymentService
        )
    }

    val cardCollector by lazy {
        CardCollector(
            vaultService = networkModule.vaultService,
            paymentService = networkModule.paymentService
        )
    }
}

package com.peldalio.sdk.android.di

import com.peldalio.sdk.android.bank.BankAccountActivityViewModel
import com.peldalio.sdk.android.card.CardActivityViewModel
import com.peldalio.sdk.android.payment.PaymentActivityViewModel
import com.peldalio.sdk.android.payout.PayoutActivityViewModel
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.collectors.CardCollector
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin module defining all the dependencies for the PeldaLio SDK.
 *
 * This module provides:
 * - NetworkModule: Core networking layer
 * - PaymentInformationModule: Payment API layer
 * - ViewModels: Shared ViewModels used by the Activity layer
 * - CardCollector: taken from the PaymentInformationModule instance
 */
val peldaLioModule: Module = module(false) {
    // Network layer
    val networkModule = NetworkModule(
        EnvironmentConstants.ENVIRONMENT,
        EnvironmentConstants.ENVIRONMENT.debuggable,
        "4.0.15"
    )
    // networkModule is built once, when this module value is first created. The lambda ignores
    // scope and parameters, so every resolve returns that same object.
    single { networkModule }

    // Payment information layer - provides payment API services
    //
    // The paymentModule is created outside the definition so that the same
    // instance backs both its own single and the CardCollector single.
    val paymentModule = PaymentInformationModule(networkModule)
    // The instance also receives the networkModule above, so the whole SDK shares one network
    // layer.
    single { paymentModule }

    // ViewModels for the activity layer
    // These receive the PaymentInformationModule and are created per request
    // With the Factory kind, each resolve builds a new view model. All of them receive the single
    // PaymentInformationModule registered above.

    // BankAccountActivityViewModel
    factory { BankAccountActivityViewModel(get<PaymentInformationModule>()) }

    // CardActivityViewModel
    factory { CardActivityViewModel(get<PaymentInformationModule>()) }

    // PaymentActivityViewModel
    factory { PaymentActivityViewModel(get<PaymentInformationModule>()) }

    // PayoutActivityViewModel
    factory { PayoutActivityViewModel(get<PaymentInformationModule>()) }

    // CardCollector - reuses the same instance from paymentModule
    // paymentModule.cardCollector is read when the definition is resolved, not when the module is
    // built.
    single<CardCollector> { paymentModule.cardCollector }
}

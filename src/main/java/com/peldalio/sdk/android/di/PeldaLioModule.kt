package com.peldalio.sdk.android.di

import com.peldalio.sdk.android.bank.BankAccountActivityViewModel
import com.peldalio.sdk.android.card.CardActivityViewModel
import com.peldalio.sdk.android.payment.PaymentActivityViewModel
import com.peldalio.sdk.android.payout.PayoutActivityViewModel
import com.peldalio.sdk.android.utils.EnvironmentConstants
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.securevault.collectors.CardCollector

/**
 * Koin module defining all the dependencies for the PeldaLio SDK.
 *
 * This module provides:
 * - NetworkModule: Core networking layer
 * - PaymentInformationModule: Payment API layer
 * - ViewModels: Shared ViewModels used by the Activity layer
 * - CardCollector: taken from the PaymentInformationModule instance
 */
val peldaLioModule: Mo.a_2 = Uo.a_2.b(false) { module: Mo.a_2 ->
    // Network layer
    val networkModule = NetworkModule(
        EnvironmentConstants.ENVIRONMENT,
        EnvironmentConstants.ENVIRONMENT.debuggable,
        "4.0.15"
    )
    // networkModule is built once, when this module value is first created. The lambda ignores
    // scope and parameters, so every resolve returns that same object.
    val networkDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        NetworkModule::class,
        null,
        { _: So.a_2, _: Oo.a_2 -> networkModule },
        Ho.d_2.Singleton,
        emptyList()
    )
    val networkFactory = Ko.f_2(networkDefinition)
    module.f(networkFactory)
    // Only the Singleton definitions make this extra module.g call when module.e() holds. The
    // Factory view model definitions below skip it.
    if (module.e()) {
        module.g(networkFactory)
    }
    Ho.e_2(module, networkFactory)

    // Payment information layer - provides payment API services
    //
    // The paymentModule is created outside the definition so that the same
    // instance backs both its own single and the CardCollector single.
    val paymentModule = PaymentInformationModule(networkModule)
    // The instance also receives the networkModule above, so the whole SDK shares one network
    // layer.
    val paymentDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        PaymentInformationModule::class,
        null,
        { _: So.a_2, _: Oo.a_2 -> paymentModule },
        Ho.d_2.Singleton,
        emptyList()
    )
    val paymentFactory = Ko.f_2(paymentDefinition)
    module.f(paymentFactory)
    if (module.e()) {
        module.g(paymentFactory)
    }
    Ho.e_2(module, paymentFactory)

    // ViewModels for the activity layer
    // These receive the PaymentInformationModule and are created per request

    // BankAccountActivityViewModel
    val bankAccountDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        BankAccountActivityViewModel::class,
        null,
        { scope: So.a_2, _: Oo.a_2 ->
            BankAccountActivityViewModel(scope.b(PaymentInformationModule::class, null, null))
        },
        Ho.d_2.Factory,
        emptyList()
    )
    // With the Factory kind, each resolve builds a new view model. All of them receive the single
    // PaymentInformationModule registered above.
    val bankAccountFactory = Ko.a_2(bankAccountDefinition)
    module.f(bankAccountFactory)
    Ho.e_2(module, bankAccountFactory)

    // CardActivityViewModel
    val cardDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        CardActivityViewModel::class,
        null,
        { scope: So.a_2, _: Oo.a_2 ->
            CardActivityViewModel(scope.b(PaymentInformationModule::class, null, null))
        },
        Ho.d_2.Factory,
        emptyList()
    )
    val cardFactory = Ko.a_2(cardDefinition)
    module.f(cardFactory)
    Ho.e_2(module, cardFactory)

    // PaymentActivityViewModel
    val paymentViewModelDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        PaymentActivityViewModel::class,
        null,
        { scope: So.a_2, _: Oo.a_2 ->
            PaymentActivityViewModel(scope.b(PaymentInformationModule::class, null, null))
        },
        Ho.d_2.Factory,
        emptyList()
    )
    val paymentViewModelFactory = Ko.a_2(paymentViewModelDefinition)
    module.f(paymentViewModelFactory)
    Ho.e_2(module, paymentViewModelFactory)

    // PayoutActivityViewModel
    val payoutDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        PayoutActivityViewModel::class,
        null,
        { scope: So.a_2, _: Oo.a_2 ->
            PayoutActivityViewModel(scope.b(PaymentInformationModule::class, null, null))
        },
        Ho.d_2.Factory,
        emptyList()
    )
    val payoutFactory = Ko.a_2(payoutDefinition)
    module.f(payoutFactory)
    Ho.e_2(module, payoutFactory)

    // CardCollector - reuses the same instance from paymentModule
    val cardCollectorDefinition = Ho.b_2(
        Qo.d_2.e.a(),
        CardCollector::class,
        null,
        { _: So.a_2, _: Oo.a_2 -> paymentModule.cardCollector },
        Ho.d_2.Singleton,
        emptyList()
    )
    // paymentModule.cardCollector is read when the definition is resolved, not when the module is
    // built.
    val cardCollectorFactory = Ko.f_2(cardCollectorDefinition)
    module.f(cardCollectorFactory)
    if (module.e()) {
        module.g(cardCollectorFactory)
    }
    Ho.e_2(module, cardCollectorFactory)
}

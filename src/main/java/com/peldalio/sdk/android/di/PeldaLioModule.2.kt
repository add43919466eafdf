package com.peldalio.sdk.android.di

import com.peldalio.sdk.android.bank.BankAccountActivityViewModel
import com.peldalio.sdk.android.card.CardActivityViewModel
import com.peldalio.sdk.android.payment.PaymentActivityViewModel
import com.peldalio.sdk.android.payout.PayoutActivityViewModel
import com.peldalio.shared.di.PaymentInformationModule

/**
 * The screens' view models in peldaLioModule (PeldaLioModule.kt); they join it with the screens.
 */
val peldaLioModule: Mo.a_2 = Uo.a_2.b(false) { module: Mo.a_2 ->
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

}

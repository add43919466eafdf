/*
 * Acts on the view model's effects on the activity. It is a suspend function object, so it can
 * serve as a collector.
 */
package com.peldalio.sdk.android.bank

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class BankAccountActivityOnCreateEffectCollector(private val activity: BankAccountActivity) : suspend (BankAccountContract.Effect) -> Unit {
    override suspend fun invoke(effect: BankAccountContract.Effect) {
        when (effect) {
            is BankAccountContract.Effect.SetResult -> {
                // Passes the resolved bank account status to the activity's setResult overload.
                activity.setResult(effect.bankAccountStatus)
            }
        }
    }
}

/*
 * Function object that forwards each UI event unchanged to the view model's setEvent.
 */
package com.peldalio.sdk.android.bank

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class BankAccountActivityOnCreateEventHandler(private val viewModel: BankAccountActivityViewModel) : (BankAccountContract.Event) -> Unit {
    override fun invoke(event: BankAccountContract.Event) {
        viewModel.setEvent(event)
    }
}

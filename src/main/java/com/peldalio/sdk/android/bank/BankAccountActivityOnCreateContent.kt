/*
 * Draws the bank-account screen from the activity's view model. It passes the current view state
 * to BankAccountContent and wires UI events back to that view model.
 */
package com.peldalio.sdk.android.bank

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class BankAccountActivityOnCreateContent(private val activity: BankAccountActivity) {
    @Composable
    operator fun invoke() {
        BankAccountContent(
            state = activity.viewModel.viewState.value,
            onEvent = remember(activity.viewModel) {
                // Keyed on the view model, so the same handler is kept across recompositions and
                // replaced only when the view model changes.
                BankAccountActivityOnCreateEventHandler(activity.viewModel)
            }
        )
    }
}

/*
 * Creates or reuses the bank-account view model through Koin. The instance is stored in the
 * activity's ViewModelStore, so the same store returns the same instance. Creation extras come
 * from extrasProducer when one is given and otherwise from the activity defaults. The qualifier
 * and parameters are passed through to the resolver unchanged.
 */
package com.peldalio.sdk.android.bank

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Instrumented
internal class BankAccountActivityViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> BankAccountActivityViewModel {
    override fun invoke(): BankAccountActivityViewModel {
        val normalizedDefaultExtras = extrasProducer?.invoke()
            ?: owner.defaultViewModelCreationExtras
        return resolveViewModel(
            BankAccountActivityViewModel::class,
            owner.viewModelStore,
            null,
            normalizedDefaultExtras,
            qualifier,
            owner.getKoinScope(),
            parameters
        )
    }
}

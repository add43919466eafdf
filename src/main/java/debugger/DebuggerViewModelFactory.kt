/*
 * Builds DebuggerViewModel for a ViewModelProvider, giving it a repository made from the
 * application context and the supplied SdkInstance.
 */
package debugger

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import factory.DebuggerRepositoryFactory

import sdk.SdkInstance

/**
 * v2.2.0
 * The DebuggerViewModelFactory class used to instantiate the DebuggerViewModel
 *
 */
class DebuggerViewModelFactory(
    private val logLevel: Int ,
    private val sdkInstance: SdkInstance,
    private val context: Context
) : ViewModelProvider.Factory {

    private val logTag =  "SDKDebugger_2.2.0_DebuggerViewModelFactory"

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            // Only this model class is handled here; any other class, or a Throwable thrown while
            // building, falls through to super.create.
            if (modelClass.isAssignableFrom(DebuggerViewModel::class.java)) {
                // The repository is built from applicationContext, not from the Context handed to
                // the factory.
                val dbvm = DebuggerViewModel(
                    logLevel,
                    sdkInstance,
                    DebuggerRepositoryFactory.createRepository(context.applicationContext, sdkInstance)
                )

                // Unchecked cast, valid because isAssignableFrom held for DebuggerViewModel.
                return dbvm as T
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(
                priority = 1,
                throwable = t,
                message = {
                    "$logTag create(): "
                }
            )
        }
        return super.create(modelClass)
    }
}

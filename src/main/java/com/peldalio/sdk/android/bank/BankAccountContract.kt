/*
 * Defines the state, inputs and outputs of the bank account flow. State defaults to an
 * uninitialized, not-loading screen with every optional field null. Event carries inputs in: Init
 * with an intent id, and OnWebViewUrlChanged with a new URL. Effect carries the final status out.
 */
package com.peldalio.sdk.android.bank

import com.peldalio.sdk.android.base.BaseCallback
import com.peldalio.sdk.android.base.BaseListener
import com.peldalio.sdk.android.base.BaseState
import com.peldalio.sdk.android.model.embed.EmbedStyle

class BankAccountContract {
    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val bankAccountStatus: BankAccountStatus? = null,
        val embedStyle: EmbedStyle? = null,
        val isLoading: Boolean = false,
        val webViewUrl: String? = null,
    ) : BaseState

    sealed class Event : BaseListener {
        data class Init(val intentId: String?) : Event()
        data class OnWebViewUrlChanged(val url: String?) : Event()
    }

    sealed class Effect : BaseCallback {
        /**
         * The status is non-null, so every SetResult holds a concrete outcome.
         */
        data class SetResult(val bankAccountStatus: BankAccountStatus) : Effect()
    }
}

/*
 * Defines the messages of the payout screen: Init and OnWebViewUrlChanged events go from the UI to
 * the view model, State holds what PayoutContent renders, and the SetResult effect carries the
 * finished PayoutData back to PayoutScreen's onResult.
 */
package com.peldalio.sdk.android.payout

import com.peldalio.sdk.android.base.BaseCallback
import com.peldalio.sdk.android.base.BaseListener
import com.peldalio.sdk.android.base.BaseState
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.shared.datasource.network.model.payout.PayoutData

class PayoutContract {

    sealed class Event : BaseListener {
        data class Init(
            val intentId: String?,
            val url: String?,
            val isUrlRendering: Boolean?,
            val embedStyle: EmbedStyle?
        ) : Event()

        data class OnWebViewUrlChanged(val url: String?) : Event()
    }

    /**
     * Every field has a default, so State() describes a screen that is not initialized, not
     * loading and has no URL.
     */
    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val url: String? = null,
        val isUrlRendering: Boolean? = null,
        val payoutData: PayoutData? = null,
        val embedStyle: EmbedStyle? = null,
        val isLoading: Boolean = false,
        val webViewUrl: String? = null
    ) : BaseState

    sealed class Effect : BaseCallback {
        data class SetResult(val paymentData: PayoutData) : Effect()
    }
}

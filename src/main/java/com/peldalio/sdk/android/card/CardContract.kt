/*
 * Defines the card screen's state, the events the UI sends to CardActivityViewModel and the single
 * SetResult effect that returns the fetched card status.
 */
package com.peldalio.sdk.android.card

import com.peldalio.sdk.android.base.BaseCallback
import com.peldalio.sdk.android.base.BaseListener
import com.peldalio.sdk.android.base.BaseState
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CardContract {
    /**
     * The defaults describe a screen that is not yet initialized and has no URL; Init fills
     * intentId, embedStyle and isInitialized.
     */
    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val cardData: CardStatus? = null,
        val embedStyle: EmbedStyle? = null,
        val isLoading: Boolean = false,
        val webViewUrl: String? = null,
    ) : BaseState

    @Instrumented
    sealed class Event : BaseListener {
        /**
         * intentId is nullable here, but the view model rejects null or empty values on the first
         * Init.
         */
        data class Init(
            val intentId: String?,
            val embedStyle: EmbedStyle?,
        ) : Event()

        data class OnWebViewUrlChanged(
            val url: String?,
        ) : Event()
    }

    @Instrumented
    sealed class Effect : BaseCallback {
        data class SetResult(
            val cardData: CardStatus,
        ) : Effect()
    }
}

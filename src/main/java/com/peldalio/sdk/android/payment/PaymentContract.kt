/*
 * Groups the state, incoming events and outgoing effects of a payment screen into one contract,
 * with each tied to a base type from the SDK's base package. Events carry input in, State holds
 * what the screen shows, and Effects carry one-off results or navigation out.
 */
package com.peldalio.sdk.android.payment

import com.peldalio.sdk.android.base.BaseCallback
import com.peldalio.sdk.android.base.BaseListener
import com.peldalio.sdk.android.base.BaseState
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

class PaymentContract {
    /**
     * Defaults describe a screen that is not initialized and not loading, with nothing set; the
     * nullable Booleans keep "not given" apart from false.
     */
    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val url: String? = null,
        val isUrlRendering: Boolean? = null,
        val isSubscriptionEmbed: Boolean? = null,
        val paymentData: PaymentInformation? = null,
        val embedStyle: EmbedStyle? = null,
        val isLoading: Boolean = false,
        val webViewUrl: String? = null,
    ) : BaseState

    sealed class Event : BaseListener {
        /**
         * Its fields match the State fields of the same names.
         */
        data class Init(
            val intentId: String?,
            val url: String?,
            val isUrlRendering: Boolean?,
            val isSubscriptionEmbed: Boolean?,
            val embedStyle: EmbedStyle?,
        ) : Event()

        /**
         * The url may be null.
         */
        data class OnWebViewUrlChanged(
            val googlePayLauncher: GooglePayLauncher,
            val url: String?
        ) : Event()
    }

    sealed class Effect : BaseCallback {
        data class SetResult(val paymentData: IntentDetails) : Effect()

        /**
         * Both card lists default to null, so callers may omit them.
         */
        data class ToGooglePay(
            val amount: Double,
            val currency: String,
            val countryCode: String,
            val gateway: String,
            val gatewayMerchantId: String,
            val merchantId: String,
            val merchantName: String,
            val intentId: String,
            val allowedCardNetworks: List<String>? = null,
            val allowedCardAuthMethods: List<String>? = null,
        ) : Effect()
    }
}
